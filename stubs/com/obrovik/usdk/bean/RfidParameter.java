// Stand-in for the missing part of the UHF RFID module SDK bundled in src/main/java/com/obrovik (device vendor library, not on Maven Central): only the members the bundled code uses.
package com.obrovik.usdk.bean;

public class RfidParameter {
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
