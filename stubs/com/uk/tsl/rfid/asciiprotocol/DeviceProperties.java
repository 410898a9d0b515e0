// Stand-in for the TSL ASCII protocol library (device vendor library, not on Maven Central; only device/Reader.java is bundled in src/main/java): only the members the app and Reader call.
package com.uk.tsl.rfid.asciiprotocol;

import com.uk.tsl.rfid.asciiprotocol.commands.VersionInformationCommand;

public class DeviceProperties {
    public VersionInformationCommand getInformationCommand() { throw new RuntimeException("Stub!"); }
    public int getMinimumCarrierPower() { throw new RuntimeException("Stub!"); }
    public int getMaximumCarrierPower() { throw new RuntimeException("Stub!"); }
}
