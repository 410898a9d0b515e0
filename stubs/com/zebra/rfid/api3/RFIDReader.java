// Stand-in for the Zebra RFID API3 SDK (device vendor library, not on Maven Central): only the members the app calls.
package com.zebra.rfid.api3;

public class RFIDReader {
    public Config Config;
    public Events Events;
    public Actions Actions;
    public ReaderCapabilities ReaderCapabilities;

    public boolean isConnected() { throw new RuntimeException("Stub!"); }
    public void connect() throws InvalidUsageException, OperationFailureException { throw new RuntimeException("Stub!"); }
    public void disconnect() throws InvalidUsageException, OperationFailureException { throw new RuntimeException("Stub!"); }
    public String getHostName() { throw new RuntimeException("Stub!"); }
}
