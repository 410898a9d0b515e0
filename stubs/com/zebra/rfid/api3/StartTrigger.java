// Stand-in for the Zebra RFID API3 SDK (device vendor library, not on Maven Central): only the members the app calls.
package com.zebra.rfid.api3;

public class StartTrigger {
    public START_TRIGGER_TYPE getTriggerType() { throw new RuntimeException("Stub!"); }
    public void setTriggerType(START_TRIGGER_TYPE type) { throw new RuntimeException("Stub!"); }
}
