// Stand-in for the Motorola/Zebra ASCII SDK for RFD8500 readers (device vendor library, not on Maven Central): only the members the app calls.
package com.motorolasolutions.ASCII_SDK;

public class Command_Read extends Command {
    public Param_ReportConfig ReportConfig;

    public Command_Read() { throw new RuntimeException("Stub!"); }

    public void setBank(ENUM_MEMORY_BANK bank) { throw new RuntimeException("Stub!"); }
    public void setLength(short length) { throw new RuntimeException("Stub!"); }
    public void setOffset(short offset) { throw new RuntimeException("Stub!"); }
}
