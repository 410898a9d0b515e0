// Stand-in for the Zebra RFID API3 SDK (device vendor library, not on Maven Central): only the members the app calls.
package com.zebra.rfid.api3;

public class AntennaRfConfig {
    public void setTransmitPowerIndex(int index) { throw new RuntimeException("Stub!"); }
    public void setrfModeTableIndex(long index) { throw new RuntimeException("Stub!"); }
    public void setTari(long tari) { throw new RuntimeException("Stub!"); }
}
