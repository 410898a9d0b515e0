// Stand-in for the Zebra RFID API3 SDK (device vendor library, not on Maven Central): only the members the app calls.
package com.zebra.rfid.api3;

public class SingulationControl {
    public Action Action;

    public void setSession(SESSION session) { throw new RuntimeException("Stub!"); }

    public static class Action {
        public void setInventoryState(INVENTORY_STATE state) { throw new RuntimeException("Stub!"); }
        public void setSLFlag(SL_FLAG flag) { throw new RuntimeException("Stub!"); }
    }
}
