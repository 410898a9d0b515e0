// Stand-in for the Motorola/Zebra ASCII SDK for RFD8500 readers (device vendor library, not on Maven Central): only the members the app calls.
package com.motorolasolutions.ASCII_SDK;

public class ASCIIProcessor {
    public static String getCommandString(Command command) { throw new RuntimeException("Stub!"); }
    public static IMsg getReplyMsg(String reply, MetaData metaData) { throw new RuntimeException("Stub!"); }
}
