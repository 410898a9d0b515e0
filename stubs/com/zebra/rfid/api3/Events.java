// Stand-in for the Zebra RFID API3 SDK (device vendor library, not on Maven Central): only the members the app calls.
package com.zebra.rfid.api3;

public class Events {
    public void addEventsListener(RfidEventsListener listener) throws InvalidUsageException, OperationFailureException { throw new RuntimeException("Stub!"); }
    public void removeEventsListener(RfidEventsListener listener) throws InvalidUsageException, OperationFailureException { throw new RuntimeException("Stub!"); }
    public void setHandheldEvent(boolean enable) { throw new RuntimeException("Stub!"); }
    public void setTagReadEvent(boolean enable) { throw new RuntimeException("Stub!"); }
    public void setAttachTagDataWithReadEvent(boolean enable) { throw new RuntimeException("Stub!"); }
}
