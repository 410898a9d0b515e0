// Stand-in for the Zebra RFID API3 SDK (device vendor library, not on Maven Central): only the members the app calls.
package com.zebra.rfid.api3;

public class RfidStatusEvents {
    public StatusEventData StatusEventData;

    public static class StatusEventData {
        public HandheldTriggerEventData HandheldTriggerEventData;

        public STATUS_EVENT_TYPE getStatusEventType() { throw new RuntimeException("Stub!"); }
    }

    public static class HandheldTriggerEventData {
        public HANDHELD_TRIGGER_EVENT_TYPE getHandheldEvent() { throw new RuntimeException("Stub!"); }
    }
}
