// Stand-in for the serial UHF reader library (com.rfid.trans) that the bundled com/obrovik SDK drives (device vendor library, not on Maven Central): only the members the bundled code uses.
package com.rfid.trans;

public class ReaderParameter {
    public int Antenna;
    public int ComAddr;
    public int Interval;
    public int IvtType;
    public int Length;
    public byte[] MaskAdr;
    public byte[] MaskData;
    public int MaskLen;
    public int MaskMem;
    public int Memory;
    public String Password;
    public int QValue;
    public int ScanTime;
    public int Session;
    public int WordPtr;
}
