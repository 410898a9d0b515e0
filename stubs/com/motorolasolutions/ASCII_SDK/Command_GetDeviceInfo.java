// Stand-in for the Motorola/Zebra ASCII SDK for RFD8500 readers (device vendor library, not on Maven Central): only the members the app calls.
package com.motorolasolutions.ASCII_SDK;

public class Command_GetDeviceInfo extends Command {
    public Command_GetDeviceInfo() { throw new RuntimeException("Stub!"); }
}
