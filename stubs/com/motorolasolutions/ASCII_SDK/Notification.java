// Stand-in for the Motorola/Zebra ASCII SDK for RFD8500 readers (device vendor library, not on Maven Central): only the members the app calls.
package com.motorolasolutions.ASCII_SDK;

public class Notification implements IMsg {
    public MSG_TYPE getMsgType() { throw new RuntimeException("Stub!"); }
    public NOTIFICATION_TYPE getNotificationType() { throw new RuntimeException("Stub!"); }
}
