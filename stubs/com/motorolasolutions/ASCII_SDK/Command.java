// Stand-in for the Motorola/Zebra ASCII SDK for RFD8500 readers (device vendor library, not on Maven Central): only the members the app calls.
package com.motorolasolutions.ASCII_SDK;

public abstract class Command implements IMsg {
    public MSG_TYPE getMsgType() { throw new RuntimeException("Stub!"); }
}
