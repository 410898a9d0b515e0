// Stand-in for the Honeywell RFID service SDK (device vendor library, not on Maven Central): only the members the app calls.
package com.honeywell.rfidservice.rfid;

public class AntennaPower {
    public int getReadPower() { throw new RuntimeException("Stub!"); }
    public void setReadPower(int power) { throw new RuntimeException("Stub!"); }
    public int getWritePower() { throw new RuntimeException("Stub!"); }
    public void setWritePower(int power) { throw new RuntimeException("Stub!"); }
}
