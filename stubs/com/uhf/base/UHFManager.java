// Stand-in for the iData UHF SDK (com.uhf.base; device vendor library, not on Maven Central): the members the app calls and those the bundled
// realid/rfidlib/MyLib overrides.
package com.uhf.base;

import android.content.Context;

public abstract class UHFManager {
    public Context con;
    public KeyInfo mKeyInfo;

    public static UHFManager getUHFImplSigleInstance(UHFModuleType type) { throw new RuntimeException("Stub!"); }

    public boolean powerOn() { throw new RuntimeException("Stub!"); }
    public boolean powerOff() { throw new RuntimeException("Stub!"); }
    public int powerGet() { throw new RuntimeException("Stub!"); }
    public boolean powerSet(int power) { throw new RuntimeException("Stub!"); }
    public boolean frequencyModeSet(int n) { throw new RuntimeException("Stub!"); }
    public int frequencyModeGet() { throw new RuntimeException("Stub!"); }
    public int frequencyModeGetNotFixedFreq() { throw new RuntimeException("Stub!"); }
    public boolean startInventoryTag() { throw new RuntimeException("Stub!"); }
    public boolean stopInventory() { throw new RuntimeException("Stub!"); }
    public String[] readTagFromBuffer() { throw new RuntimeException("Stub!"); }
    public boolean filterSet(int flag, int bank, int oft, String pwd, int size) { throw new RuntimeException("Stub!"); }
    public boolean filterSetGB(int flag,String fiterSetGB) { throw new RuntimeException("Stub!"); }
    public boolean lockMen(String pwd, int memBank, int oft, int userOlt, String userMem, int userTid, int area) { throw new RuntimeException("Stub!"); }
    public boolean lockGBTag(String pwd, int memBank, int oft, int userOlt, String userMem, int userTid, int area,int flagLock) { throw new RuntimeException("Stub!"); }
    public boolean unlockMen(String pwd, int memBank, int oft, int userOlt, String userMem, int userTid, int area) { throw new RuntimeException("Stub!"); }
    public boolean writeDataToEpc(String input_pwd, int oft, int input_len, String input_data) { throw new RuntimeException("Stub!"); }
    public boolean writeTag(String inputPwd, int area, int accessTimeOut, int tagLen, String tagAot, int aotFlag, int fileType, int len, String dataStr) { throw new RuntimeException("Stub!"); }
    public boolean writeGBTag(String inputPwd, int area, int accessTimeOut, int tagLen, String tagAot, int aotFlag, int fileType, int len, String dataStr) { throw new RuntimeException("Stub!"); }
    public String readTag(String inputPwd, int area, int olt, int tagLen, String aot, int offset, int fileType, int aptLen) { throw new RuntimeException("Stub!"); }
    public String readGBTag(String inputPwd, int area, int olt, int tagLen, String aot, int offset, int fileType, int aptLen) { throw new RuntimeException("Stub!"); }
    public boolean killTag(String pwd, int memBank, int oft, int passwordLength, String killPassword) { throw new RuntimeException("Stub!"); }
    public boolean killGBTag(String pwd, int memBank, int oft, int passwordLength, String killPassword) { throw new RuntimeException("Stub!"); }
    public String hardwareVerGet() { throw new RuntimeException("Stub!"); }
    public String firmwareVerGet() { throw new RuntimeException("Stub!"); }
    public boolean updateFirmware(String path, String name) { throw new RuntimeException("Stub!"); }
    public boolean updateFirmwareRm(String path, String type) { throw new RuntimeException("Stub!"); }
    public boolean readTagModeSet(int gear_Type, int session, int dr, int antsID) { throw new RuntimeException("Stub!"); }
    public int readTagModeGet() { throw new RuntimeException("Stub!"); }
    public boolean sessionModeSet(int S) { throw new RuntimeException("Stub!"); }
    public int sessionModeGet() { throw new RuntimeException("Stub!"); }
    public boolean inventoryModelSet(int modelType, boolean type) { throw new RuntimeException("Stub!"); }
    public int inventoryModelGet() { throw new RuntimeException("Stub!"); }
    public boolean setFasTidMode(int uiType) { throw new RuntimeException("Stub!"); }
    public boolean setTidRepetition(boolean value) { throw new RuntimeException("Stub!"); }
    public boolean inventoryWaitTime_Set(int waitTime, int scanTime, boolean save) { throw new RuntimeException("Stub!"); }
    public boolean slrInventoryModeSet(int uiInventoryMode) { throw new RuntimeException("Stub!"); }
    public int slrInventoryModelGet() { throw new RuntimeException("Stub!"); }
    public int[] inventoryWaitTime_Get() { throw new RuntimeException("Stub!"); }
    public int frequenceRange_Set(int iHmin, int iHmax, int[] freqTable, int loadType) { throw new RuntimeException("Stub!"); }
    public int[] frequenceRange_Get() { throw new RuntimeException("Stub!"); }
    public String getLibVer() { throw new RuntimeException("Stub!"); }
    public String getModuleTemp() { throw new RuntimeException("Stub!"); }
    public boolean setWriteMode(int nWriteMode) { throw new RuntimeException("Stub!"); }
    public boolean setRFIDProtocolStandard(int rfidStandard) { throw new RuntimeException("Stub!"); }
    public int getRFIDProtocolStandard() { throw new RuntimeException("Stub!"); }
    public String getUHFModuleType() { throw new RuntimeException("Stub!"); }
    public boolean powerTransmitted(int transmittedPower) { throw new RuntimeException("Stub!"); }
    public int getLossPower(int lossPower ) { throw new RuntimeException("Stub!"); }
    public boolean setQuickModeParams(int antN,int power,int session,int q,int inventoryMode) { throw new RuntimeException("Stub!"); }
    public int[] getPowerCompensationr() { throw new RuntimeException("Stub!"); }
    public boolean setPowerCompensationr(int antN,int powerCompensation,int readType,int rssiAdj,int slope,int area) { throw new RuntimeException("Stub!"); }
    public boolean unlockGBTag(String c,int bank, int start, int len, String strData,int type,int area,int elType) { throw new RuntimeException("Stub!"); }
}
