/*
 * Bridges callers to an RFID reader backend held in mRFIDFactory. enablePogo, connectCom and
 * connectSerialPort create that backend lazily from the mModule name, and connect does so through
 * connectCom; most of the remaining methods only forward to it. Until one of those creating
 * methods has run, the forwarding methods do nothing and return a sentinel: -1 for counts and
 * status codes, "" or null for strings and objects, false for booleans, and nothing for void
 * calls. So a connect or enablePogo call has to come first. rfidInit stands apart: it powers the
 * pogo pin and opens a serial port through its own ReaderHelp, with one retry, and leaves
 * mRFIDFactory untouched.
 */
package com.obrovik.usdk;

import android.os.SystemClock;
import android.text.TextUtils;

import com.rfid.trans.ReaderHelp;
import com.obrovik.usdk.bean.CustomRegionBean;
import com.obrovik.usdk.bean.RfidParameter;
import com.obrovik.usdk.impl.RFIDFactory;
import com.obrovik.usdk.impl.RFIDRodinBellImpl;
import com.obrovik.usdk.impl.RFIDRoyalRayImpl;
import com.obrovik.usdk.rfid.aidl.IRfidCallback;
import com.obrovik.usdk.rfid.aidl.ITag6BCallback;
import com.obrovik.usdk.rfid.aidl.RfidDate;
import com.obrovik.usdk.util.LogUtils;
import com.obrovik.usdk.util.OtgUtils;

import java.util.List;

public class RFIDStubImpl {

    /**
     * Selects the backend: "rodinBell" maps to RFIDRodinBellImpl, "royalRay" maps to
     * RFIDRoyalRayImpl, and any other value makes the creating methods return false. Nothing in
     * this class reassigns it, so the royalRay branch is the one taken.
     */
    private String mModule = "royalRay";
    /**
     * Null until a creating method runs. disConnect does not clear it, so after a disconnect the
     * next connect call reuses the same backend object, and the forwarding methods still reach it.
     */
    private RFIDFactory mRFIDFactory;

    /**
     * 初始化模块，失败时重试一次
     */
    public boolean rfidInit() throws Exception {
        // The pin is enabled first and then 1.5 s pass before the first Connect on /dev/ttyHSL0 at
        // 115200 baud, so the port is only opened after power has been applied for that long.
        OtgUtils.setPOGOPINEnable(true);
        // Held only in a local variable; no field keeps it after the method returns.
        ReaderHelp readerHelp = new ReaderHelp();
        SystemClock.sleep(1500);
        int openComport = readerHelp.Connect("/dev/ttyHSL0", 115200, 0);
        LogUtils.v( "RFIDStubImpl","open serial result:"+openComport);
        // A Connect result of 0 counts as success. Any other code leads to one retry after 500 ms,
        // so two failures cost about 2 s of sleeping before false is returned.
        if (openComport == 0) {
            return true;
        }
        SystemClock.sleep(500);
        int againOpenComport = readerHelp.Connect("/dev/ttyHSL0", 115200, 0);
        if (againOpenComport == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Builds the backend if none exists yet, then passes the flag to its setOtgEnable. A false
     * result comes either from that call or from an unrecognised mModule.
     */
    public boolean enablePogo(boolean PogoPW) {
        LogUtils.v( "RFIDStubImpl","enablePogo()" +
                "     module："+mModule);
        if (mRFIDFactory == null) {
            if (TextUtils.equals(mModule, "rodinBell")) {
                mRFIDFactory = new RFIDRodinBellImpl();
            } else if (TextUtils.equals(mModule, "royalRay")) {
                mRFIDFactory = new RFIDRoyalRayImpl();
            } else {
                mRFIDFactory = null;
                return false;
            }
        }
        return mRFIDFactory.setOtgEnable(PogoPW);
    }

    /**
     * 连接串口
     */
    public boolean connect(String deviceCode, int baudRate, String comport) throws Exception {
        // Passes deviceCode as the port name, and baudRate unchanged, to connectCom, which carries
        // out the lazy creation and the connection.
        return connectCom(deviceCode,baudRate);
    }

    /**
     * Creates the backend when it is missing, then opens the port through the backend's
     * connectCom. If the backend already reports a connection, true comes back without a second
     * open. Example: two calls in a row with a working reader open the port once, and the second
     * returns true from isConnected.
     */
    public boolean connectCom(String comport, int baudRate) throws Exception {
        LogUtils.v( "RFIDStubImpl","connectCom()" +
                "     module："+mModule);
        if (mRFIDFactory == null) {
            if (TextUtils.equals(mModule, "rodinBell")) {
                mRFIDFactory = new RFIDRodinBellImpl();
            } else if (TextUtils.equals(mModule, "royalRay")) {
                mRFIDFactory = new RFIDRoyalRayImpl();
            } else {
                mRFIDFactory = null;
                return false;
            }
        }
        if (mRFIDFactory != null && mRFIDFactory.isConnected()) {
            return true;
        }
        return mRFIDFactory.connectCom(comport, baudRate);
    }

    /**
     * Follows the same steps as connectCom, except that the final open goes through the backend's
     * connectSerialPort. The two entry points differ only in which backend method performs the
     * open.
     */
    public boolean connectSerialPort(String comport, int baudRate) throws Exception {
        LogUtils.v( "RFIDStubImpl","connectCom()" +
                "     module："+mModule);
        if (mRFIDFactory == null) {
            if (TextUtils.equals(mModule, "rodinBell")) {
                mRFIDFactory = new RFIDRodinBellImpl();
            } else if (TextUtils.equals(mModule, "royalRay")) {
                mRFIDFactory = new RFIDRoyalRayImpl();
            } else {
                mRFIDFactory = null;
                return false;
            }
        }
        if (mRFIDFactory != null && mRFIDFactory.isConnected()) {
            return true;
        }
        return mRFIDFactory.connectSerialPort(comport, baudRate);
    }

    /**
     * Returns false both when no backend exists and when the backend reports no connection, so
     * false alone does not mean that a disconnect attempt failed.
     */
    public boolean disConnect() throws Exception {
        if (mRFIDFactory != null && mRFIDFactory.isConnected()) {
            return mRFIDFactory.disConnect();
        }
        return false;
    }

    /**
     * False when no backend has been created; otherwise the backend's own answer.
     */
    public boolean isConnected() throws Exception {
        LogUtils.v( "RFIDStubImpl","isConnected");
        if (mRFIDFactory == null) {
            return false;
        }
        return mRFIDFactory.isConnected();
    }

    public int sendCommand(byte[] cmd) throws Exception {
        if (mRFIDFactory == null) {
            return -1;
        }
        return mRFIDFactory.sendCommand(cmd);
    }

    public int startInventory(byte power) throws Exception {
        if (mRFIDFactory == null) {
            return -1;
        }
        return mRFIDFactory.startInventory(power);
    }

    public int stopInventory() throws Exception {
        if (mRFIDFactory != null) {
            return mRFIDFactory.stopInventory();
        }
        return -1;
    }

    public String getFirmwareVersion() throws Exception {
        if (mRFIDFactory == null) {
            return "";
        }
        return mRFIDFactory.getFirmwareVersion();
    }

    public RfidDate getFrequencyRegion() throws Exception {
        if (mRFIDFactory == null) {
            return null;
        }
        return mRFIDFactory.getFrequencyRegion();
    }

    /**
     * Once a backend exists this answers 0 without asking it, so -1 only signals that no backend
     * has been created. getInventoryBufferTagCount, getReaderIdentifier, setTrigger,
     * setUartBaudrate and setWorkAntenna follow the same pattern, and their arguments are not
     * passed on.
     */
    public int getInventoryBuffer() throws Exception {
        if (mRFIDFactory == null) {
            return -1;
        }
        return 0;
    }

    public int getInventoryBufferTagCount() throws Exception {
        if (mRFIDFactory == null) {
            return -1;
        }
        return 0;
    }

    public int getOutputPower() throws Exception {
        if (mRFIDFactory == null) {
            return -1;
        }
        return mRFIDFactory.getOutputPower();
    }

    public int getReaderIdentifier() throws Exception {
        if (mRFIDFactory == null) {
            return -1;
        }
        return 0;
    }

    /**
     * Returns null when there is no backend, whereas getFirmwareVersion returns "" in the same
     * situation.
     */
    public String getReaderTemperature() throws Exception {
        if (mRFIDFactory == null) {
            return null;
        }
        return mRFIDFactory.getReaderTemperature();
    }

    public int iso180006BInventory() throws Exception {
        if (mRFIDFactory == null) {
            return -1;
        }
        return mRFIDFactory.iso180006BInventory();
    }

    public int iso180006BLockTag(byte[] iD, byte flg) throws Exception {
        if (mRFIDFactory == null) {
            return -1;
        }
        return mRFIDFactory.iso180006BLockTag(iD, flg);
    }

    public int iso180006BQueryLockTag(byte[] iD, byte flg) throws Exception {
        if (mRFIDFactory == null) {
            return -1;
        }
        return mRFIDFactory.iso180006BQueryLockTag(iD, flg);
    }

    public int iso180006BReadTag(byte[] iD, byte wordAdd, byte Num) throws Exception {
        if (mRFIDFactory == null) {
            return -1;
        }
        return mRFIDFactory.iso180006BReadTag(iD, wordAdd, Num);
    }

    public int iso180006BWriteTag(byte[] iD, byte wordAdd, byte flg, byte[] data) throws Exception {
        if (mRFIDFactory == null) {
            return -1;
        }
        return mRFIDFactory.iso180006BWriteTag(iD, wordAdd, flg, data);
    }

    public int killTag(String accessPassword, byte[] epc) throws Exception {
        if (mRFIDFactory == null) {
            return -1;
        }
        return mRFIDFactory.killTag(accessPassword, epc);
    }

    public int lockTag(String AccessPassword, byte[] epc, byte memoryBank, byte lockType) throws Exception {
        if (mRFIDFactory == null) {
            return -1;
        }
        return mRFIDFactory.lockTag(AccessPassword, epc, memoryBank, lockType);
    }

    /**
     * Returns "" rather than null when no backend exists. readDataByTid returns null in that case,
     * so callers handling both reads need to check for either value.
     */
    public String readTag(String AccessPassword, byte memoryBank, byte wordAddress, byte wordCount, byte[] epc) throws Exception {
        if (mRFIDFactory == null) {
            return "";
        }
        return mRFIDFactory.readTag(AccessPassword, memoryBank, wordAddress, wordCount, epc);
    }

    public int setFrequencyRegion(byte bank, byte mixConfig, byte fhssConfig) throws Exception {
        if (mRFIDFactory == null) {
            return -1;
        }
        return mRFIDFactory.setFrequencyRegion(bank, mixConfig, fhssConfig);
    }

    public int setOutputPower(byte outputPower) throws Exception {
        if (mRFIDFactory == null) {
            return -1;
        }
        return mRFIDFactory.setOutputPower(outputPower);
    }

    public int setTrigger(boolean b) throws Exception {
        if (mRFIDFactory == null) {
            return -1;
        }
        return 0;
    }

    public int setUartBaudrate(byte baudrate) throws Exception {
        if (mRFIDFactory == null) {
            return -1;
        }
        return 0;
    }

    public int setWorkAntenna(byte ant) throws Exception {
        if (mRFIDFactory == null) {
            return -1;
        }
        return 0;
    }

    public int writeTag(String AccessPassword, byte[] epc, byte memoryBank, byte writeAddr, byte writeData, byte[] epc16) throws Exception {
        if (mRFIDFactory == null) {
            return -1;
        }
        return mRFIDFactory.writeTag(AccessPassword, epc, memoryBank, writeAddr, writeData, epc16);
    }

    /**
     * With no backend the registration is dropped silently and not remembered. Callbacks
     * registered before a connect or enablePogo call therefore never reach the reader, so register
     * only after the backend has been created.
     */
    public void registerCallback(IRfidCallback mRfid, int port) throws Exception {
        if (mRFIDFactory == null) {
            return;
        }
        mRFIDFactory.registerCallback(mRfid, port);
    }

    /**
     * Ignored silently when no backend exists, just as registration is.
     */
    public void unregisterCallback(IRfidCallback mRfid, int port) throws Exception {
        if (mRFIDFactory == null) {
            return;
        }
        mRFIDFactory.unregisterCallback(mRfid, port);
    }

    public void tag6BCallback(ITag6BCallback mRfid) throws Exception {
        if (mRFIDFactory == null) {
            return;
        }
        mRFIDFactory.tag6BCallback(mRfid);
    }

    public void cancelTag6BCallback(ITag6BCallback mRfid) throws Exception {
        if (mRFIDFactory == null) {
            return;
        }
        mRFIDFactory.cancelTag6BCallback(mRfid);
    }

    public String getModule() throws Exception {
        if (mRFIDFactory == null) {
            return "";
        }
        return mRFIDFactory.getModule();
    }

    /**
     * Reduces the backend's module name to one letter: "rodinBell" gives "L" and "royalRay" gives
     * "R". An empty or null name gives "unknown", and any other name leaves the initial "" in
     * place. With no backend "" is returned as well, so "" alone cannot tell those two cases
     * apart.
     */
    public String getModuleFirmware() throws Exception {
        String firmware = "";
        if (mRFIDFactory == null) {
            return "";
        }
        String module = mRFIDFactory.getModule();
        if (TextUtils.isEmpty(module)) {
            firmware = "unknown";
        } else {
            if (TextUtils.equals(module, "rodinBell")) {
                firmware = "L";
            } else if (TextUtils.equals(module, "royalRay")) {
                firmware = "R";
            }
        }
        return firmware;
    }

    public int writeEpcString(String epc, String accessPassword) throws Exception {
        if (mRFIDFactory == null) {
            return -1;
        }
        return mRFIDFactory.writeEpcString(epc, accessPassword);
    }

    public int writeEpc(byte wNum, byte[] PC_EPC, byte[] AccessPassword) throws Exception {
        if (mRFIDFactory == null) {
            return -1;
        }
        return mRFIDFactory.writeEpc(wNum, PC_EPC, AccessPassword);
    }

    public int writeTagByTid(String TID, byte writeData, byte writeAddr, byte[] ePC, String accessPassword) throws Exception {
        if (mRFIDFactory == null) {
            return -1;
        }
        return mRFIDFactory.writeTagByTid(TID, writeData, writeAddr, ePC, accessPassword);
    }

    public int setScanInterval(int time) throws Exception {
        if (mRFIDFactory == null) {
            return -1;
        }
        return mRFIDFactory.setScanInterval(time);
    }

    public int getScanInterval() throws Exception {
        if (mRFIDFactory == null) {
            return -1;
        }
        return mRFIDFactory.getScanInterval();
    }

    public void setQueryMode(int mode) throws Exception {
        if (mRFIDFactory == null) {
            return;
        }
        mRFIDFactory.setQueryMode(mode);
    }

    public int getQueryMode() throws Exception {
        if (mRFIDFactory == null) {
            return -1;
        }
        return mRFIDFactory.getQueryMode();
    }

    public int GetReaderType() {
        if (mRFIDFactory == null) {
            return -1;
        }
        return mRFIDFactory.GetReaderType();
    }

    public int startRead() {
        if (mRFIDFactory != null) {
            return mRFIDFactory.startRead();
        }
        return -1;
    }

    public void scanRfid() {
        if (mRFIDFactory != null) {
            mRFIDFactory.scanRfid();
        }
    }

    /**
     * Dropped silently when no backend exists, so parameters set before connecting are not kept
     * anywhere.
     */
    public void setInventoryParameter(RfidParameter parameter) {
        if (mRFIDFactory != null) {
            mRFIDFactory.setInventoryParameter(parameter);
        }
    }

    public RfidParameter getInventoryParameter() {
        if (mRFIDFactory != null) {
            return mRFIDFactory.getInventoryParameter();
        }
        return null;
    }

    public String getDeviceId() {
        if (mRFIDFactory != null) {
            return mRFIDFactory.getDeviceId();
        }
        return "";
    }

    public int setCustomRegion(byte region, int channelNO, int channelNum, int intervalFrequency, int initialFrequency) {
        if (mRFIDFactory != null) {
            return mRFIDFactory.setCustomRegion(region, channelNO, channelNum, intervalFrequency, initialFrequency);
        }
        return -1;
    }

    public CustomRegionBean getCustomRegion() {
        if (mRFIDFactory != null) {
            return mRFIDFactory.getCustomRegion();
        }
        return null;
    }

    public byte[] getProfile() {
        if (mRFIDFactory != null) {
            return mRFIDFactory.getProfile();
        }
        return null;
    }

    public int setProfile(byte profile) {
        if (mRFIDFactory != null) {
            return mRFIDFactory.setProfile(profile);
        }
        return -1;
    }

    /**
     * Masks are handed straight to the backend. With no backend, -1 comes back and nothing is
     * stored here, so masks must be added after connecting; clearMask behaves the same way.
     */
    public int addMask(int matchMode, int MemBank, int dataOffset, String matchPattern) {
        if (mRFIDFactory != null) {
            return mRFIDFactory.addMask(matchMode, MemBank, dataOffset, matchPattern);
        }
        return -1;
    }

    public int clearMask() {
        if (mRFIDFactory != null) {
            return mRFIDFactory.clearMask();
        }
        return -1;
    }

    public String readDataByTid(String TID, byte MemBank, byte WordPtr, byte Num, byte[] Psd) {
        if (mRFIDFactory != null) {
            return mRFIDFactory.readDataByTid(TID, MemBank, WordPtr, Num, Psd);
        }
        return null;
    }

    public int setFocus(int focus) {
        if (mRFIDFactory != null) {
            return mRFIDFactory.setFocus(focus);
        }
        return -1;
    }

    public int getFocus() {
        if (mRFIDFactory != null) {
            return mRFIDFactory.getFocus();
        }
        return -1;
    }

    public boolean isLive() {
        if (mRFIDFactory != null) {
            return mRFIDFactory.isLive();
        }
        return false;
    }

    public int setRange(int range) {
        if (mRFIDFactory != null) {
            return mRFIDFactory.setRange(range);
        }
        return -1;
    }

    public int getRange() {
        if (mRFIDFactory != null) {
            return mRFIDFactory.getRange();
        }
        return -1;
    }

    /**
     * Returns 0 in every case, including when no backend exists, and does not forward any of its
     * parameters.
     */
    public int fastSwitchAntInventory(byte tagType, byte inv_mode, byte AdrTID, byte LenTID, byte TIDFlag, byte staticTime, byte qV, byte ant, byte ScanTime, byte session) throws Exception {
        return 0;
    }

    public int killTagByTid(byte WNum, byte[] wData, byte[] tid) {
        if (mRFIDFactory != null) {
            return mRFIDFactory.killTagByTid(WNum, wData, tid);
        }
        return -1;
    }

    public int lockbyTID(byte tidLen, byte[] tid, byte select, byte setProtect, byte[] password) {
        if (mRFIDFactory != null) {
            return mRFIDFactory.lockbyTID(tidLen, tid, select, setProtect, password);
        }
        return -1;
    }

    public int inventorySingle() {
        if (mRFIDFactory != null) {
            return mRFIDFactory.inventorySingle();
        }
        return -1;
    }

    public int setDwellTime(int time) {
        if (mRFIDFactory != null) {
            return mRFIDFactory.setDwellTime(time);
        }
        return -1;
    }

    public int getDwellTime() {
        if (mRFIDFactory != null) {
            return mRFIDFactory.getDwellTime();
        }
        return -1;
    }

    /**
     * Forwards ledNum and the list unchanged, and returns -1 when no backend exists.
     */
    public int startInventoryLed(int ledNum, List<String> leds) {
        if (mRFIDFactory != null) {
            return mRFIDFactory.startInventoryLed(ledNum, leds);
        }
        return -1;
    }

    public void stopInventoryLed() {
        if (mRFIDFactory != null) {
            mRFIDFactory.stopInventoryLed();
        }
    }

    /**
     * Has no effect before a backend exists, so logging cannot be switched on ahead of a connect
     * call.
     */
    public void enableLog(Boolean enable) {
        if (mRFIDFactory != null) {
            mRFIDFactory.enableLog(enable);
        }
    }

    public int inventoryOnce( byte AdrTID, byte LenTID, byte TIDFlag, byte dwell, byte Qvalue, byte session){
        if (mRFIDFactory != null) {
            return mRFIDFactory.inventoryOnce(AdrTID,LenTID,TIDFlag,dwell,Qvalue,session);
        }
        return -1;
    }
    /**
     * Forwards all eight arguments to the backend in the same order.
     */
    public int inventoryOnceMix( byte memBank, byte hasToAddress, byte address, byte hasToMask,
                                        byte maskAddress, byte[] maskData, byte dwell, byte[] session){
        if (mRFIDFactory != null) {
            return mRFIDFactory.inventoryOnceMix( memBank, hasToAddress, address, hasToMask, maskAddress,
                    maskData, dwell, session);
        }
        return -1;
    }
}
