// Stand-in for the serial UHF reader library (com.rfid.trans) that the bundled com/obrovik SDK drives (device vendor library, not on Maven Central): only the members the bundled code uses.
package com.rfid.trans;

import java.util.List;

public class ReaderHelp {
    public int ModuleType;

    public int Connect(String port, int baud, int logSwitch) { throw new RuntimeException("Stub!"); }
    public int DisConnect() { throw new RuntimeException("Stub!"); }
    public boolean isConnect() { throw new RuntimeException("Stub!"); }
    public void SetCallBack(TagCallback callback) { throw new RuntimeException("Stub!"); }
    public void SetLogSwitch(int logSwitch) { throw new RuntimeException("Stub!"); }
    public ReaderParameter GetInventoryPatameter() { throw new RuntimeException("Stub!"); }
    public void SetInventoryPatameter(ReaderParameter parameter) { throw new RuntimeException("Stub!"); }
    public int StartRead() { throw new RuntimeException("Stub!"); }
    public void StopRead() { throw new RuntimeException("Stub!"); }
    public void ScanRfid() { throw new RuntimeException("Stub!"); }
    public void InventorySingle_G2() { throw new RuntimeException("Stub!"); }
    public int InventoryOnce(byte comAddr, byte qValue, byte session, byte maskMem, byte target, byte maskAdr, byte maskLen) { throw new RuntimeException("Stub!"); }
    public int InventoryMix_G2(byte comAddr, byte qValue, byte session, byte target, byte maskMem, byte[] maskAdr, byte maskLen, byte[] maskData) { throw new RuntimeException("Stub!"); }
    public int StartInventoryLed(int wordNum, List<MaskClass> masks) { throw new RuntimeException("Stub!"); }
    public void StopInventoryLed() { throw new RuntimeException("Stub!"); }
    public void AddMaskList(MaskClass mask) { throw new RuntimeException("Stub!"); }
    public void ClearMaskList() { throw new RuntimeException("Stub!"); }
    public int GetReaderInformation(byte[] version, byte[] power, byte[] band, byte[] maxFre, byte[] minFre) { throw new RuntimeException("Stub!"); }
    public int GetReaderType() { throw new RuntimeException("Stub!"); }
    public String GetRFIDTempreture() { throw new RuntimeException("Stub!"); }
    public String GetDeviceID() { throw new RuntimeException("Stub!"); }
    public int SetRfPower(byte power) { throw new RuntimeException("Stub!"); }
    public int SetRegion(byte band, byte maxFre, byte minFre) { throw new RuntimeException("Stub!"); }
    public int SetCustomRegion(byte band, int freSpace, int freNum, int startFre, int dwellTime) { throw new RuntimeException("Stub!"); }
    public int GetCustomRegion(int[] band, int[] freSpace, int[] freNum, int[] startFre) { throw new RuntimeException("Stub!"); }
    public int SetProfile(byte profile) { throw new RuntimeException("Stub!"); }
    public int GetProfile(byte[] profile) { throw new RuntimeException("Stub!"); }
    public int SetCfgParameter(byte option, byte cfgNo, byte[] cfgData, int length) { throw new RuntimeException("Stub!"); }
    public int GetCfgParameter(byte cfgNo, byte[] cfgData, int[] length) { throw new RuntimeException("Stub!"); }
    public int Lock_6B(byte address, byte[] uid) { throw new RuntimeException("Stub!"); }
    public int CheckLock_6B(byte address, byte[] uid, byte[] lockState) { throw new RuntimeException("Stub!"); }
    public int ReadData_6B(byte address, byte[] uid, byte length, byte[] data) { throw new RuntimeException("Stub!"); }
    public int WriteData_6B(byte address, byte[] uid, byte length, byte[] data) { throw new RuntimeException("Stub!"); }
    public String ReadData_G2(String epc, byte memBank, byte wordPtr, byte wordCount, String password) { throw new RuntimeException("Stub!"); }
    public int WriteData_G2(String data, String epc, byte memBank, byte wordPtr, String password) { throw new RuntimeException("Stub!"); }
    public int WriteEPC_G2(String oldEpc, String newEpc) { throw new RuntimeException("Stub!"); }
    public int WriteEPC_G2(byte wordCount, byte[] password, byte[] newEpc, byte[] errorCode) { throw new RuntimeException("Stub!"); }
    public String ReadDataByTID(String tid, byte memBank, byte wordPtr, byte wordCount, byte[] password) { throw new RuntimeException("Stub!"); }
    public int WriteDataByTID(String tid, byte memBank, byte wordPtr, byte[] password, String data) { throw new RuntimeException("Stub!"); }
    public int Kill_G2(byte epcLength, byte[] epc, byte[] password, byte[] errorCode) { throw new RuntimeException("Stub!"); }
    public int KillbyTID(byte tidLength, byte[] password, byte[] tid, byte[] errorCode) { throw new RuntimeException("Stub!"); }
    public int Lock_G2(byte epcLength, byte[] epc, byte select, byte setProtect, byte[] password, byte[] errorCode) { throw new RuntimeException("Stub!"); }
    public int LockbyTID(byte tidLength, byte[] password, byte select, byte setProtect, byte[] tid, byte[] errorCode) { throw new RuntimeException("Stub!"); }
}
