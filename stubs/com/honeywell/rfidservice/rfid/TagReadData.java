// Stand-in for the Honeywell RFID service SDK (device vendor library, not on Maven Central): only the members the app calls.
package com.honeywell.rfidservice.rfid;

public class TagReadData {
    public String getEpcHexStr() { throw new RuntimeException("Stub!"); }
    public int getRssi() { throw new RuntimeException("Stub!"); }
    public long getTime() { throw new RuntimeException("Stub!"); }
    public int getReadCount() { throw new RuntimeException("Stub!"); }
}
