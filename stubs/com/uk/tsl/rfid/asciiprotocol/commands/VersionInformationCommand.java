// Stand-in for the TSL ASCII protocol library (device vendor library, not on Maven Central; only device/Reader.java is bundled in src/main/java): only the members the app and Reader call.
package com.uk.tsl.rfid.asciiprotocol.commands;

public class VersionInformationCommand implements IAsciiCommand {
    public String getSerialNumber() { throw new RuntimeException("Stub!"); }
    public String getBluetoothAddress() { throw new RuntimeException("Stub!"); }
}
