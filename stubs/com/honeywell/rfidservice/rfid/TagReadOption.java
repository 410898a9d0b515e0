// Stand-in for the Honeywell RFID service SDK (device vendor library, not on Maven Central): only the members the app calls.
package com.honeywell.rfidservice.rfid;

public class TagReadOption {
    public void setRssi(boolean include) { throw new RuntimeException("Stub!"); }
}
