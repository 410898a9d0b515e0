/*
 * Declares the contract an RFID reader back end fulfils, covering connecting and disconnecting a
 * serial link, inventories, tag reads, writes, locks and kills, the iso180006B tag commands, radio
 * settings and listener registration. Code written against RFIDFactory can swap implementations,
 * and RFIDRodinBellImpl is the one shown. Most operations report an int status; that
 * implementation returns 0 when an inventory is started or a command is accepted and negative
 * values otherwise.
 */
package com.obrovik.usdk.impl;

import com.obrovik.usdk.bean.CustomRegionBean;
import com.obrovik.usdk.bean.RfidParameter;
import com.obrovik.usdk.rfid.aidl.IRfidCallback;
import com.obrovik.usdk.rfid.aidl.ITag6BCallback;
import com.obrovik.usdk.rfid.aidl.RfidDate;

import java.util.List;

public interface RFIDFactory {
    boolean setOtgEnable(boolean isEnable);
    boolean connectCom(String comPort, int baudRate);
    boolean connectSerialPort(String comPort, int baudRate);
    boolean isConnected();
    boolean disConnect();
    boolean isReaderInit();
    int GetReaderType();
    /**
     * RFIDRodinBellImpl returns 0 here without reading the byte array, because its isReaderInit
     * always reports true.
     */
    int sendCommand(byte[] order);
    void setQueryMode(int workMode);
    int getQueryMode();

    int inventoryOnce(byte readMem, byte wordPtr, byte readCnt, byte pwdData, byte pwdPermission, byte antID);

    int inventoryOnceMix(byte readFlag, byte readMem, byte wordPtr, byte readCnt, byte pwdPermission, byte[] pwdData, byte antEnable, byte[] antIDs);

    int startRead();

    /**
     * RFIDRodinBellImpl only logs the byte it receives here and does not pass it on to the
     * inventory loop it posts.
     */
    int startInventory(byte qValue);

    int startInventoryLed(int readMode, List<String> targetEPCList);

    void stopInventoryLed();

    /**
     * In RFIDRodinBellImpl this cancels both the loop started by startInventory and the one
     * started by iso180006BInventory, so one stop call ends either kind.
     */
    int stopInventory();
    int inventorySingle();
    boolean isLive();
    String getFirmwareVersion();
    RfidDate getFrequencyRegion();
    String getReaderTemperature();
    int iso180006BInventory();
    int iso180006BReadTag(byte[] targetAddr, byte memAddr, byte readByteCount);
    int iso180006BWriteTag(byte[] targetAddr, byte memAddr, byte writeByteCount, byte[] writeData);
    int iso180006BLockTag(byte[] targetAddr, byte memAddr);
    int iso180006BQueryLockTag(byte[] targetAddr, byte memAddr);
    int killTag(String epcTargetStr, byte[] accessPassword);
    int killTagByTid(byte btArea, byte[] pwdData,byte[] btTid);
    int lockTag(String epcTargetStr, byte[] pwdData, byte selectParam, byte lockParam);
    int lockbyTID(byte btArea, byte[] pwdData, byte selectParam, byte lockParam,byte[] pTID);
    int addMask(int memBank, int wordPtr, int maskLength, String maskData);
    int clearMask();
    String readDataByTid(String targetTidStr, byte btArea, byte btWordAddr, byte btWordCount,
                         byte[] pPassWord);
    String readTag(String targetTidStr, byte readMem, byte wordPtr, byte readCnt, byte[] pwdData);
    int setCustomRegion(byte baseFrep,int MinRepIndex,int MaxRepIndex,int Mpt,int Cnt);
    int setFrequencyRegion(byte freRegin,byte MaxFre,byte MinFre);
    void setInventoryParameter(RfidParameter rfidParameter);
    int getOutputPower();
    int setOutputPower(byte power);
    int setProfile(byte inValue);
    byte[] getProfile();
    int setDwellTime(int frequency);
    int getDwellTime();
    int writeEpc(byte rpc_value, byte[] rData,
                 byte[] btPassWord);
    int writeEpcString(String EPCString, String password);
    /**
     * 根据tid写入数据
     */
    int writeTagByTid(String tId, byte bank, byte startAddress, byte[] DataString, String pwd);
    int writeTag(String targetTidStr, byte[] writeData, byte btArea, byte btWordAdd, byte btWordCnt, byte[] pwdData);
    int setRange(int range);
    int getRange();
    int setFocus(int focus);
    int getFocus();
    String getModule();
    int getScanInterval();
    int setScanInterval(int interval);
    String getDeviceId();
    /**
     * RFIDRodinBellImpl keeps a single static slot: a later registration replaces the earlier one,
     * callbackId is never consulted, and a null callback is ignored.
     */
    void registerCallback(IRfidCallback callback, int callbackId);
    void unregisterCallback(IRfidCallback callback, int callbackId);
    /**
     * RFIDRodinBellImpl also stores this in a static field, so the latest registration is shared
     * by every instance.
     */
    void tag6BCallback(ITag6BCallback mITag6BCallback);
    void cancelTag6BCallback(ITag6BCallback mITag6BCallback);
    void enableLog(boolean debug);
    void scanRfid();
    CustomRegionBean getCustomRegion();
    RfidParameter getInventoryParameter();
}
