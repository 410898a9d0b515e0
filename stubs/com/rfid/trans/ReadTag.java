// Stand-in for the serial UHF reader library (com.rfid.trans) that the bundled com/obrovik SDK drives (device vendor library, not on Maven Central): only the members the bundled code uses.
package com.rfid.trans;

public class ReadTag {
    public String epcId;
    public String memId;
    public int antId;
    public int rssi;
    public int phase;
}
