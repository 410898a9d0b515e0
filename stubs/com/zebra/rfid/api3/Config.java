// Stand-in for the Zebra RFID API3 SDK (device vendor library, not on Maven Central): only the members the app calls.
package com.zebra.rfid.api3;

public class Config {
    public Antennas Antennas;

    public void setTriggerMode(ENUM_TRIGGER_MODE mode, boolean enable) throws InvalidUsageException, OperationFailureException { throw new RuntimeException("Stub!"); }
    public void saveConfig() throws InvalidUsageException, OperationFailureException { throw new RuntimeException("Stub!"); }
    public void setStartTrigger(StartTrigger trigger) throws InvalidUsageException, OperationFailureException { throw new RuntimeException("Stub!"); }
    public void setStopTrigger(StopTrigger trigger) throws InvalidUsageException, OperationFailureException { throw new RuntimeException("Stub!"); }
}
