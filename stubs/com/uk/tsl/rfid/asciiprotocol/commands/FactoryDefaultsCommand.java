// Stand-in for the TSL ASCII protocol library (device vendor library, not on Maven Central; only device/Reader.java is bundled in src/main/java): only the members the app and Reader call.
package com.uk.tsl.rfid.asciiprotocol.commands;

import com.uk.tsl.rfid.asciiprotocol.enumerations.TriState;

public class FactoryDefaultsCommand implements IAsciiCommand {
    public FactoryDefaultsCommand() { throw new RuntimeException("Stub!"); }

    public TriState getResetParameters() { throw new RuntimeException("Stub!"); }
    public void setResetParameters(TriState value) { throw new RuntimeException("Stub!"); }
}
