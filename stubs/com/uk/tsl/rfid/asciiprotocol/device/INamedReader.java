// Stand-in for the TSL ASCII protocol library (device vendor library, not on Maven Central; only device/Reader.java is bundled in src/main/java): only the members the app and Reader call.
package com.uk.tsl.rfid.asciiprotocol.device;

public interface INamedReader {
    String getDisplayName();

    String getDisplayInfoLine();
}
