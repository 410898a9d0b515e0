/*
 * Adapts the RFIDFactory interface onto a ReaderHelp reader object. connectCom or
 * connectSerialPort creates the ReaderHelp, retries Connect once after 500 ms and registers
 * TagCallbackImpl; most other operations first check isReaderInit and return -1, "" or null when
 * it fails. Tags the reader reports flow through TagCallbackImpl to the static IRfidCallback and
 * ITag6BCallback listeners set by registerCallback and tag6BCallback. The inventorying flag is set
 * when StartRead returns 0 and cleared by StopReadCallBack or a new connection, so the start
 * methods never launch a second read. Inventory settings are changed by reading the
 * ReaderParameter from GetInventoryPatameter, editing fields and writing it back with
 * SetInventoryPatameter.
 */
package com.obrovik.usdk.impl;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.rfid.trans.MaskClass;
import com.rfid.trans.ReadTag;
import com.rfid.trans.ReaderHelp;
import com.rfid.trans.ReaderParameter;
import com.rfid.trans.TagCallback;
import com.obrovik.usdk.bean.CustomRegionBean;
import com.obrovik.usdk.bean.RfidParameter;
import com.obrovik.usdk.rfid.aidl.IRfidCallback;
import com.obrovik.usdk.rfid.aidl.ITag6BCallback;
import com.obrovik.usdk.rfid.aidl.RfidDate;
import com.obrovik.usdk.rfid.util.DataTransform;
import com.obrovik.usdk.util.ConvertUtils;
import com.obrovik.usdk.util.LogUtils;
import com.obrovik.usdk.util.OtgUtils;
import com.obrovik.usdk.util.StringTool;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 皇睿rfid
 */
public class RFIDRoyalRayImpl implements RFIDFactory {
    private static final String TAG = "RFIDRoyalRayImpl";
    private boolean isDebug = true;
    private ReaderHelp mReaderHelp;
    /**
     * Set true only after a Connect call returns 0, and cleared by disConnect or a failed connect;
     * together with a non-null mReaderHelp it forms the isReaderInit gate. volatile makes a write
     * from one thread visible to reads on others.
     */
    private volatile boolean isConnected = false;
    /**
     * A single instance, handed to each new ReaderHelp only after a successful connect.
     */
    private TagCallbackImpl mTagCallback = new TagCallbackImpl();
    /**
     * The last mode passed to setQueryMode while the reader was initialised, returned as is by
     * getQueryMode; it starts at 0.
     */
    private int mixQuery = 0;
    /**
     * Passed as the third Connect argument; nothing in this class changes it, so every connect
     * passes 1, even after enableLog(false).
     */
    private int logswitch = 1;
    /**
     * True from a StartRead that returns 0 until StopReadCallBack; stopInventory does not clear
     * it, so a new start waits for that callback.
     */
    private boolean inventorying = false;

    /**
     * Receives the reader's tag and stop events and forwards them to whichever static listeners
     * are set at the time.
     */
    private class TagCallbackImpl implements TagCallback {
        @Override
        public void tagCallback(ReadTag tidTag) {
            log("------------  tagCallback(): " + tidTag.epcId + ", " + tidTag.memId + ", " + tidTag.antId + ", " + tidTag.rssi + ", " + tidTag.phase);
            //处理数据
            try {
                // A null memId becomes "" so the listener always gets a string; the rssi becomes a
                // String by concatenation, and a tag goes to both listeners when both are
                // registered.
                if (tidTag.memId == null)
                    tidTag.memId = "";
                if (mIRfidCallback != null)
                    mIRfidCallback.onInventoryTag(tidTag.epcId, tidTag.memId, "" + tidTag.rssi);
                if (mITag6BCallback != null)
                    mITag6BCallback.onInventory6BTag(tidTag.epcId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void StopReadCallBack() {
            // Clearing the flag first is what lets startInventory, startRead or
            // iso180006BInventory start again, even if the listener call below throws.
            inventorying = false;
            log("------------- StopReadCallBack() --------------");
            try {
                if (mIRfidCallback != null)
                    mIRfidCallback.onInventoryTagEnd();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Static, so all instances share one listener of each kind; a new registration replaces the
     * previous one.
     */
    private static IRfidCallback mIRfidCallback = null;
    private static ITag6BCallback mITag6BCallback = null;

    @Override
    public boolean setOtgEnable(boolean enable) {
        // The caller is blocked for 1.5 s after the switch whatever the result.
        boolean ret = OtgUtils.setPOGOPINEnable(enable);
        SystemClock.sleep(1500);
        return ret;
    }

    @Override
    public boolean isReaderInit() {
        return (mReaderHelp != null) && isConnected;
    }

    /**
     * Always switches OTG on and disconnects a live reader before creating a fresh ReaderHelp;
     * inventorying is reset because the new reader has no read running.
     */
    @Override
    public boolean connectCom(String port, int baud) {
        inventorying = false;
        setOtgEnable(true);
        int iRet;
        if (mReaderHelp != null && mReaderHelp.isConnect()) {
            mReaderHelp.DisConnect();
        }
        mReaderHelp = new ReaderHelp();
        iRet = mReaderHelp.Connect(port, baud, logswitch);
        log("connectCom:  port:" + port + "   baud == " + baud + "    iRet == " + iRet);
        // One retry after 500 ms; the second attempt's code alone decides the result.
        if (iRet != 0) {
            SystemClock.sleep(500);
            iRet = mReaderHelp.Connect(port, baud, logswitch);
        }

        if (iRet == 0) {
            // The tag callback is only registered on success, so a failed connect never delivers
            // tags.
            mReaderHelp.SetCallBack(mTagCallback);
            isConnected = true;
            return true;
        } else {
            log("      connectCom() --> false");
            isConnected = false;
            return false;
        }
    }

    @Override
    public boolean connectSerialPort(String port, int baud) {
        // Returns true at once when the current reader is connected, leaving isConnected and the
        // callback as they are; unlike connectCom it does not touch OTG, and a non-null but
        // unconnected reader is replaced without DisConnect.
        if (mReaderHelp != null && mReaderHelp.isConnect()) {
            log("mReaderHelp isConnect() ");
            return true;
        }
        inventorying = false;
        int iRet;
        mReaderHelp = new ReaderHelp();
        iRet = mReaderHelp.Connect(port, baud, logswitch);
        log("connectSerialPort()  :  port:" + port + "   baud == " + baud + "    iRet == " + iRet);
        if (iRet != 0) {
            SystemClock.sleep(500);
            iRet = mReaderHelp.Connect(port, baud, logswitch);
        }

        if (iRet == 0) {
            mReaderHelp.SetCallBack(mTagCallback);
            isConnected = true;
            return true;
        } else {
            log("      connectSerialPort() --> false");
            isConnected = false;
            return false;
        }
    }

    @Override
    public boolean disConnect() {
        log("disConnect()  ");
        // Returns true only when DisConnect returns 0. mReaderHelp is nulled whatever the code,
        // but if DisConnect throws it stays set; isConnected is cleared in every path, so
        // isReaderInit is false afterwards either way.
        boolean ret = false;
        try {
            if (mReaderHelp != null) {
                int iRet = mReaderHelp.DisConnect();
                ret = (iRet == 0);
                log("disConnect:" + iRet);
            } else {
                log("disConnect()  mReaderHelp == null ");
                ret = false;
            }
            mReaderHelp = null;
        } catch (Exception e) {
            e.printStackTrace();
            log("disConnect()  Exception:" + e.getMessage());
        }
        isConnected = false;
        return ret;
    }

    @Override
    public boolean isConnected() {
        log("isConnected:" + isConnected);
        return isConnected;
    }

    @Override
    public int sendCommand(byte[] command) {
        if (!isReaderInit()) {
            return -1;
        }
        log("sendCommand:" + StringTool.byteArrayToString(command, 0, command.length));
        if (!isReaderInit()) {
        }
        return -1;
    }

    @Override
    public int startInventory(byte btSession/*盘点会话，0~3 : 会话S0~S3，4：自动选择*/) {
        if (!isReaderInit()) {
            return -1;
        }

        int iRet = 0;
        if (!inventorying) {
            ReaderParameter readerParameter = mReaderHelp.GetInventoryPatameter();
            readerParameter.Session = (byte) ((btSession == 4) ? -1 : btSession);
            mReaderHelp.SetInventoryPatameter(readerParameter);
            log("StartRead()   btSession:" + readerParameter.Session);
            iRet = mReaderHelp.StartRead();
            if (iRet == 0)
                inventorying = true;
        }
        return iRet;
    }

    @Override
    public int stopInventory() {
        if (isReaderInit()) {
            log("StopRead()");
            mReaderHelp.StopRead();
            return 0;
        }
        return -1;
    }

    @Override
    public String getFirmwareVersion() {//固件版本
        if (isReaderInit()) {
            log("getFirmwareVersion");
            try {
                byte[] pbtVer = new byte[2],
                        pbtPower = new byte[1],
                        pbtRegion = new byte[1],
                        pbtLaser = new byte[1],
                        pbtInterface = new byte[1];
                int iRet = mReaderHelp.GetReaderInformation(pbtVer, pbtPower,
                        pbtRegion, pbtLaser, pbtInterface);
                if (iRet == 0) {
                    String major = String.valueOf(pbtVer[0]);
                    int len = major.length();
                    String minor = String.valueOf(pbtVer[1]);
                    len = minor.length();
                    return major + "." + minor;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    @Override
    public RfidDate getFrequencyRegion() {//获取当前频率区域
        if (isReaderInit()) {
            log("getFrequencyRegion");
            try {
                RfidDate mobj = null;
                byte[] pbtVer = new byte[2],
                        pbtPower = new byte[1],
                        pbtRegion = new byte[1],
                        pbtLaser = new byte[1],
                        pbtInterface = new byte[1];
                int iRet = mReaderHelp.GetReaderInformation(pbtVer, pbtPower,
                        pbtRegion, pbtLaser, pbtInterface);
                if (iRet == 0) {
                    mobj = new RfidDate();
                    mobj.setbtRegion((byte) pbtRegion[0]);
                    mobj.setbtWorkAntenna((byte) 0xAA);
                    mobj.setbtFrequencyStart(pbtInterface[0]);
                    mobj.setbtFrequencyEnd(pbtLaser[0]);
                    return mobj;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public String getReaderTemperature() {//获取模块内的温度
        if (isReaderInit()) {
            try {
                String iRet = mReaderHelp.GetRFIDTempreture();
                log("getReaderTemperature:" + iRet);
                return iRet;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    @Override
    public int iso180006BInventory() {//寻找6B卡
        log("iso180006BInventory()");
        if (!isReaderInit()) {
            return -1;
        }
        int iRet = 0;
        if (!inventorying) {
            ReaderParameter readerParameter = mReaderHelp.GetInventoryPatameter();
            readerParameter.IvtType = 5;//选择6B标签类型为盘点模式
            mReaderHelp.SetInventoryPatameter(readerParameter);

            // A 100 ms pause between writing the parameters and StartRead.
            SystemClock.sleep(100);
            log("iso180006BInventory()     StartRead()");
            iRet = mReaderHelp.StartRead();
            if (iRet == 0)
                inventorying = true;
        }
        return iRet;
    }

    @Override
    public int iso180006BLockTag(byte[] pEPC, byte bMask) {//锁卡
        log("iso180006BLockTag()");
        if (!isReaderInit()) {
            return -1;
        }
        int iRet = -1;
        // Each 6B tag operation tries up to five times, stops at the first 0 and returns the last
        // code, so five failures return the fifth failure's code.
        for (int i = 0; i < 5; i++) {
            iRet = mReaderHelp.Lock_6B(bMask, pEPC);
            if (iRet == 0)
                break;
        }
        return iRet;
    }

    @Override
    public int iso180006BQueryLockTag(byte[] pEPC, byte LockBank) {//查询锁定状态
        log("iso180006BQueryLockTag()");
        if (!isReaderInit()) {
            return -1;
        }
        int iRet = -1;
        // tmp receives the lock state from CheckLock_6B but is discarded; the caller only gets the
        // status code.
        byte[] tmp = new byte[1];
        for (int i = 0; i < 5; i++) {
            iRet = mReaderHelp.CheckLock_6B(LockBank, pEPC, tmp);
            if (iRet == 0)
                break;
        }
        return iRet;
    }

    @Override
    public int iso180006BReadTag(byte[] pEPC, byte bAddr, byte bLen) {//读数据
        log("iso180006BInventory()");
        if (!isReaderInit()) {
            return -1;
        }
        int iRet = -1;
        // Masking with 0xFF keeps lengths of 128 to 255 positive; the bytes read into data are not
        // returned to the caller.
        byte[] data = new byte[bLen & 0xFF];
        for (int i = 0; i < 5; i++) {
            iRet = mReaderHelp.ReadData_6B(bAddr, pEPC, bLen, data);
            if (iRet == 0)
                break;
        }
        return iRet;
    }

    @Override
    public int iso180006BWriteTag(byte[] pEPC, byte bstartAddr, byte bWriteDataLen, byte[] data) {//写数据
        if (!isReaderInit()) {
            return -1;
        }
        int iRet = -1;
        for (int i = 0; i < 5; i++) {
            iRet = mReaderHelp.WriteData_6B(bstartAddr, pEPC, bWriteDataLen, data);
            log("WriteData_6B:" + iRet);
            if (iRet == 0)
                break;
        }
        return iRet;
    }

    @Override
    public int killTag(String epc, byte[] accessPassword) {//销卡
        if (isReaderInit()) {
            if (TextUtils.isEmpty(epc)) {
                return 0xFF;
            }
            byte[] epclen = StringTool.hexStringToBytes(epc);
            byte[] errorCode = new byte[1];
            int ret = mReaderHelp.Kill_G2((byte) (epclen.length / 2), epclen, accessPassword, errorCode);
            log("killTag:" + ret);
            if (ret == 0xFC) {
                ret = errorCode[0];
            }
            return ret;
        }
        return -1;
    }

    @Override
    public int lockTag(String epc, byte[] accessPassword, byte lockMem, byte lockType) {//锁卡
        if (isReaderInit()) {
            // Unlike killTag there is no empty check; the length is halved the same way and only
            // the first of the two errorcode bytes replaces a 0xFC return.
            byte[] epcbytes = StringTool.hexStringToBytes(epc);
            byte len = (byte) (epcbytes.length / 2);
            byte[] errorcode = new byte[2];
            int ret = mReaderHelp.Lock_G2(len, epcbytes, lockMem, lockType, accessPassword, errorcode);
            if (ret == 0xFC) {
                ret = errorcode[0];
            }
            log("lockTag:" + ret);
            return ret;
        }
        return -1;
    }

    @Override
    public int writeTag(String epc, byte[] accessPassword, byte memBank, byte wordAdd, byte wordCnt, byte[] wframe) {//写数据
        if (isReaderInit()) {
            if (TextUtils.isEmpty(epc)) {
                return 0xFF;
            }
            String psStr = ConvertUtils.bytesToHexString(wframe);
            String accPwdStr = ConvertUtils.bytesToHexString(accessPassword);
            int ret = mReaderHelp.WriteData_G2(psStr, epc, memBank, wordAdd, accPwdStr);
            log("writeTag:" + ret);
            return ret;
        }
        return -1;
    }

    @Override
    public String readTag(String epc, byte btMemBank, byte btWordAdd, byte btWordCnt, byte[] password) {//读TAG
        String pwd = ConvertUtils.bytesToHexString(password);
        log("readTag：" + pwd + ", btMemBank:" + btMemBank + ", btWordAdd:" + btWordAdd + ", epc:" + epc + ", btWordCnt:" + btWordCnt);
        String ret = "";
        if (isReaderInit()) {
            try {
                ret = mReaderHelp.ReadData_G2(epc, btMemBank, btWordAdd, btWordCnt, pwd);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    @Override
    public int setFrequencyRegion(byte btRegion, byte btStartRegion, byte btEndRegion) {//设置频率
        int iRet = -1;
        if (isReaderInit()) {
            log("setFrequencyRegion btRegion:" + btRegion + ", btStartRegion:" + btStartRegion + ", btEndRegion:" + btEndRegion);
            try {
                iRet = mReaderHelp.SetRegion(btRegion, btEndRegion, btStartRegion);
                log("setFrequencyRegion:" + iRet);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return iRet;
    }

    @Override
    public void setQueryMode(int type) {//设置盘点模式
        if (!isReaderInit()) {
            return;
        }
        mixQuery = type;
        ReaderParameter readerParameter = mReaderHelp.GetInventoryPatameter();
        if (mixQuery == 1) {
            log("setQueryMode()  混合查询TID");
            readerParameter.IvtType = 1;
            readerParameter.Memory = 2;
            readerParameter.WordPtr = 0;
            readerParameter.Length = 6;
        } else if (mixQuery == 0) {
            log("setQueryMode()  查询EPC");
            readerParameter.IvtType = 0;
        } else if (mixQuery == 3) {
            log("setQueryMode()  查询EPC");
            readerParameter.IvtType = 2;
        } else if (mixQuery == 2) {
            readerParameter.IvtType = 1;
            readerParameter.Memory = 3;
            readerParameter.WordPtr = 0;
            readerParameter.Length = 6;
        }
        mReaderHelp.SetInventoryPatameter(readerParameter);
    }

    @Override
    public int getQueryMode() {//获取盘点模式
        log("getQueryMode");
        return mixQuery;
    }

    @Override
    public int GetReaderType() {
        if (!isReaderInit()) {
            return -1;
        }
        return mReaderHelp.GetReaderType();
    }

    @Override
    public int setOutputPower(byte power) {
        if (isReaderInit()) {
            int ret = mReaderHelp.SetRfPower(power);
            log("setOutputPower:" + power + ", iRet:" + ret);
            return ret;
        }
        return -1;
    }

    @Override
    public int getOutputPower() {
        if (isReaderInit()) {
            log("getOutputPower");
            byte[] pbtVer = new byte[2],
                    pbtPower = new byte[1],
                    pbtRegion = new byte[1],
                    pbtLaser = new byte[1],
                    pbtInterface = new byte[1];
            int iRet = mReaderHelp.GetReaderInformation(pbtVer, pbtPower,
                    pbtRegion, pbtLaser, pbtInterface);
            log("getOutputPower:" + iRet);
            if (iRet == 0) {
                return pbtPower[0];
            } else {
                if (iRet < 0) {
                    return iRet;
                }
            }
        }
        return -1;
    }

    @Override
    public void registerCallback(IRfidCallback cb, int event) {
        if (cb != null)
            mIRfidCallback = cb;
    }

    @Override
    public void unregisterCallback(IRfidCallback cb, int event) {
        try {
            if (cb != null && mIRfidCallback == cb)
                mIRfidCallback = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void tag6BCallback(ITag6BCallback cb) {
        if (cb != null)
            mITag6BCallback = cb;
    }

    @Override
    public void cancelTag6BCallback(ITag6BCallback cb) {
        try {
            if (cb != null && mITag6BCallback == cb)
                mITag6BCallback = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getModule() {
        return "royalRay";
    }

    private void log(String msg) {
        // isDebug is never changed in this class, so every message reaches LogUtils.v.
        if (isDebug)
            LogUtils.v(TAG, msg);
    }

    @Override
    public int writeEpcString(String oldEPC, String newEPC) {
        if (isReaderInit()) {
            int ret = mReaderHelp.WriteEPC_G2(oldEPC, newEPC);
            log("writeEpcString:" + ret);
            return ret;
        }
        return -1;
    }

    @Override
    public int writeEpc(byte bWriteLen, byte[] bPC, byte[] bNewEPC) {
        if (isReaderInit()) {
            byte[] errorCode = new byte[1];
            int ret = mReaderHelp.WriteEPC_G2((byte) (bPC.length / 2), bPC, bNewEPC, errorCode);
            log("writeEpc:" + ret);
            if (ret == 0xFC) {
                ret = errorCode[0];
            }
            return ret;
        }
        return -1;
    }

    @Override
    public int writeTagByTid(String TID, byte MemBank, byte WordPtr, byte[] wData, String Pwd) {
        if (isReaderInit()) {
            int ret = mReaderHelp.WriteDataByTID(TID, MemBank, WordPtr, wData, Pwd);
            log("writeTagByTid:" + ret);
            return ret;
        }
        return -1;
    }

    @Override
    public int setScanInterval(int interval) {//单位ms
        if (isReaderInit()) {
            if (interval >= 0 && interval <= 200) {
                ReaderParameter readerParameter = mReaderHelp.GetInventoryPatameter();
                readerParameter.Interval = interval;
                mReaderHelp.SetInventoryPatameter(readerParameter);
            } else {
                return 0xFF;
            }
            return 0;
        }
        return -1;
    }

    @Override
    public int getScanInterval() {
        if (isReaderInit()) {
            return mReaderHelp.GetInventoryPatameter().Interval;
        }
        return -1;
    }

    /**********************************************************************
     * Function:StartRead
     * @Description 启动循环查询EPC命令  启动后会一直循环查询EPC
     *
     *@return 操作状态，0成功，不为0时返回错误码
     **********************************************************************/
    @Override
    public int startRead() {
        // Unlike startInventory, returns -1 rather than 0 when a read is already running, and
        // changes no parameters before StartRead.
        if (!isReaderInit()) {
            return -1;
        }
        int iRet = -1;
        if (!inventorying) {
            log("StartRead() ");
            if (mReaderHelp != null) {
                iRet = mReaderHelp.StartRead();
                if (iRet == 0)
                    inventorying = true;
            }
        }
        return iRet;
    }

    /**********************************************************************
     * Function:ScanRfid
     * @Description 主动模式启动单次查询EPC
     **********************************************************************/
    @Override
    public void scanRfid() {
        // Does not change the inventorying flag.
        if (isReaderInit()) {
            log("ScanRfid() ");
            if (mReaderHelp != null) {
                mReaderHelp.ScanRfid();
            }
        }
    }

    /**********************************************************************
     * Function:SetInventoryPatameter
     * @Description 设置盘点参数
     **********************************************************************/
    @Override
    public void setInventoryParameter(RfidParameter rp) {
        // -100 in a numeric field, "00000000" as the password and null mask arrays all mean keep
        // the reader's current value; an RfidParameter with Session 1 and every other number -100
        // changes only Session. rp and rp.Password must be non-null.
        if (!isReaderInit()) {
            return;
        }

        ReaderParameter r = mReaderHelp.GetInventoryPatameter();
        if (rp.Antenna != -100)
            r.Antenna = rp.Antenna;
        if (rp.IvtType != -100)
            r.IvtType = rp.IvtType;
        if (rp.Interval != -100)
            r.Interval = rp.Interval;
        if (rp.Length != -100)
            r.Length = rp.Length;
        if (rp.ComAddr != -100)
            r.ComAddr = rp.ComAddr;
        if (rp.MaskLen != -100)
            r.MaskLen = rp.MaskLen;
        if (rp.MaskMem != -100)
            r.MaskMem = rp.MaskMem;
        if (rp.Memory != -100)
            r.Memory = rp.Memory;
        if (!rp.Password.equals("00000000"))
            r.Password = rp.Password;
        if (rp.QValue != -100)
            r.QValue = rp.QValue;
        if (rp.ScanTime != -100)
            r.ScanTime = rp.ScanTime;
        if (rp.Session != -100)
            r.Session = rp.Session;
        if (rp.WordPtr != -100)
            r.WordPtr = rp.WordPtr;
        if (rp.MaskAdr != null)
            r.MaskAdr = rp.MaskAdr;
        if (rp.MaskData != null)
            r.MaskData = rp.MaskData;
        mReaderHelp.SetInventoryPatameter(r);
    }

    /**********************************************************************
     * Function:GetInventoryPatameter
     * @Description 获取盘点参数
     **********************************************************************/
    @Override
    public RfidParameter getInventoryParameter() {
        // Copies the fields one by one; MaskData and MaskAdr are assigned by reference, so both
        // objects hold the same arrays.
        if (isReaderInit()) {
            ReaderParameter rp = mReaderHelp.GetInventoryPatameter();
            if (rp != null) {
                RfidParameter mrp = new RfidParameter();
                mrp.MaskData = rp.MaskData;
                mrp.WordPtr = rp.WordPtr;
                mrp.Session = rp.Session;
                mrp.MaskAdr = rp.MaskAdr;
                mrp.ScanTime = rp.ScanTime;
                mrp.QValue = rp.QValue;
                mrp.Password = rp.Password;
                mrp.Memory = rp.Memory;
                mrp.MaskMem = rp.MaskMem;
                mrp.MaskLen = rp.MaskLen;
                mrp.ComAddr = rp.ComAddr;
                mrp.Length = rp.Length;
                mrp.Interval = rp.Interval;
                mrp.IvtType = rp.IvtType;
                mrp.Antenna = rp.Antenna;
                return mrp;
            }
        }
        return null;
    }

    @Override
    public String getDeviceId() {
        if (isReaderInit()) {
            return mReaderHelp.GetDeviceID();
        }
        return "";
    }

    @Override
    public int setCustomRegion(byte band, int cntSpace, int cntNum, int startF, int dwelltime) {
        if (isReaderInit()) {
            return mReaderHelp.SetCustomRegion(band, cntSpace, cntNum, startF, dwelltime);
        }
        return -1;
    }

    @Override
    public CustomRegionBean getCustomRegion() {
        if (isReaderInit()) {
            CustomRegionBean mobj = new CustomRegionBean();
            int ret = mReaderHelp.GetCustomRegion(mobj.band, mobj.FreSpace, mobj.FreNum, mobj.StartFre);
            if (ret != 0) {
                log("getCustomRegion fail:" + ret);
            }
            return mobj;
        }
        return null;
    }

    @Override
    public byte[] getProfile() {
        if (isReaderInit()) {
            byte[] profile = new byte[1];
            int ret = mReaderHelp.GetProfile(profile);
            if (ret == 0) {
                return profile;
            }
        }
        return null;
    }

    @Override
    public int setProfile(byte profile) {
        if (isReaderInit()) {
            return mReaderHelp.SetProfile(profile);
        }
        return -1;
    }

    /**
     * 设置过滤条件
     *
     * @param memBank 分区 0：保留区 1：EPC区  2：TID区  3：用户区.
     * @param startWordAddress 起始地址
     * @param maskLen 掩码长度，须为大于0的偶数
     * @param maskData 过滤内容（十六进制字符串）
     *
     * @return 0成功，0xFF参数错误，-1失败
     */
    @Override
    public int addMask(int memBank, int startWordAddress, int maskLen, String maskData) {
        // startWordAddress is multiplied by 4 and split into a high and low byte: 8 gives 32, so
        // MaskAdr is {0, 32}. MaskLen is maskLen times 4 cast to a byte, so 8 gives 32 while 64
        // wraps to 0. An odd or non-positive maskLen returns 0xFF, and an exception during
        // building or adding returns -1.
        MaskClass maskClass = null;
        if (isReaderInit()) {
            try {
                if (maskLen <= 0 || maskLen % 2 != 0) {
                    return 0xFF;
                }
                maskClass = new MaskClass();
                int tmp = startWordAddress * 4;
                maskClass.MaskAdr[0] = (byte) (tmp >> 8);
                maskClass.MaskAdr[1] = (byte) (tmp);
                maskClass.MaskMem = (byte) memBank;
                maskClass.MaskLen = (byte) ((maskLen) * 4);
                maskClass.MaskData = DataTransform.hexStringToBytes2(maskData);
                // Log.e always logs, whether or not isDebug is set.
                Log.e(TAG, "addMask: " + maskClass.MaskAdr[0] + "  " + maskClass.MaskAdr[1] + " " + maskClass.MaskMem + " " + maskClass.MaskLen + "  " + Arrays.toString(maskClass.MaskData));
                mReaderHelp.AddMaskList(maskClass);
                return 0;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    @Override
    public String readDataByTid(String tid, byte MemBank, byte WordPtr, byte WordCnt, byte[] AccessPassword) {
        if (isReaderInit()) {
            return mReaderHelp.ReadDataByTID(tid, MemBank, WordPtr, WordCnt, AccessPassword);
        }
        return null;
    }

    @Override
    public int clearMask() {
        if (isReaderInit()) {
            mReaderHelp.ClearMaskList();
            return 0;
        }
        return -1;
    }

    @Override
    public int setFocus(int ivalue) {
        byte[] pbtCfg = {(byte) (ivalue & 0xFF)};
        if (isReaderInit()) {
            return mReaderHelp.SetCfgParameter((byte) 0x00, (byte) 8, pbtCfg, 1);
        }
        return -1;
    }

    @Override
    public int getFocus() {
        if (isReaderInit()) {
            // Returns the signed byte only when the reader reports exactly one byte; any other
            // length or a non-zero code gives -1.
            int iRet = -1;
            byte[] buffer = new byte[250];
            int[] outLen = new int[1];
            iRet = mReaderHelp.GetCfgParameter((byte) 8, buffer, outLen);
            if (iRet == 0 && outLen[0] == 1) {
                return buffer[0];
            }
        }
        return -1;
    }

    @Override
    public boolean isLive() {
        boolean ret = false;
        if (isReaderInit()) {
            byte[] pbtVer = new byte[2],
                    pbtPower = new byte[1],
                    pbtRegion = new byte[1],
                    pbtLaser = new byte[1],
                    pbtInterface = new byte[1];
            int iRet = mReaderHelp.GetReaderInformation(pbtVer, pbtPower,
                    pbtRegion, pbtLaser, pbtInterface);
            if (iRet == 0) {
                ret = true;
            }
        }
        return ret;
    }

    @Override
    public int setRange(int range) {
        // Config 16 is four bytes with the value in the last byte; only the low eight bits of
        // range are sent.
        byte[] pbtCfg = {0, 0, 0, (byte) (range & 0xFF)};
        if (isReaderInit()) {
            return mReaderHelp.SetCfgParameter((byte) 0x00, (byte) 16, pbtCfg, 4);
        }
        return -1;
    }

    @Override
    public int getRange() {
        // Requires exactly four bytes and returns the last one unsigned, 0 to 255: a stored byte
        // of -56 reads as 200.
        if (isReaderInit()) {
            int iRet = -1;
            byte[] buffer = new byte[250];
            int[] outLen = new int[1];
            iRet = mReaderHelp.GetCfgParameter((byte) 16, buffer, outLen);
            if (iRet == 0 && outLen[0] == 4) {
                return 0xFF & buffer[3];
            }
        }
        return -1;
    }

    @Override
    public int killTagByTid(byte bKillPwd, byte[] killPwd, byte[] bTid) {//Kill指定TID的TAG
        if (isReaderInit()) {
            byte[] errorCode = new byte[1];
            int ret = mReaderHelp.KillbyTID(bKillPwd, killPwd, bTid, errorCode);
            log("killTagByTid():" + ret);
            if (ret == 0xFC) {
                ret = errorCode[0];
            }
            return ret;
        }
        return -1;
    }

    @Override
    public int lockbyTID(byte bLockPwd, byte[] lockPwd, byte bLockAction, byte bMemBank, byte[] bTid) {
        if (isReaderInit()) {
            byte[] errorCode = new byte[1];
            int ret = mReaderHelp.LockbyTID(bLockPwd, lockPwd, bLockAction, bMemBank, bTid, errorCode);
            log("killTagByTid():" + ret);
            if (ret == 0xFC) {
                ret = errorCode[0];
            }
            return ret;
        }
        return -1;
    }

    @Override
    public int inventorySingle() {
        int ret = -1;
        if (isReaderInit()) {
            try {
                mReaderHelp.InventorySingle_G2();
                ret = 0;
            } catch (Exception e) {
                e.printStackTrace();
            }
            log("inventorySingle():" + ret);
            return ret;
        }
        return -1;
    }

    @Override
    public int setDwellTime(int dwellTime) {
        if (!isReaderInit() || mReaderHelp.ModuleType != 2) {
            return -1;
        }
        int ret = mReaderHelp.GetInventoryPatameter().Interval;
        byte[] cfg = {(byte) ret, (byte) (dwellTime + 2), 1};
        return mReaderHelp.SetCfgParameter((byte) 0x00, (byte) 7, cfg, 3);
    }

    @Override
    public int getDwellTime() {
        if (!isReaderInit() || mReaderHelp.ModuleType != 2) {
            return -1;
        }
        int iRet = -1;
        byte[] buffer = new byte[30];
        int[] outLen = new int[1];
        iRet = mReaderHelp.GetCfgParameter((byte) 7, buffer, outLen);
        // Only a three-byte reply is accepted, and the middle byte is read as a signed value.
        if (iRet == 0 && outLen[0] == 3) {
            return buffer[1] - 2;
        }
        return -1;
    }

    @Override
    public int startInventoryLed(int wordnum, List<String> uhfTIDArr) {
        if (isReaderInit()) {
            List<MaskClass> uhfMaskList = new ArrayList<>();
            for (String tid : uhfTIDArr) {
                MaskClass tidMask = new MaskClass();
                tidMask.MaskAdr[0] = 0;
                tidMask.MaskAdr[1] = 32;
                tidMask.MaskMem = 0x01;
                tidMask.MaskLen = (byte) ((tid.length()) * 4);
                tidMask.MaskData = DataTransform.hexStringToBytes2(tid);
                uhfMaskList.add(tidMask);
            }
            return mReaderHelp.StartInventoryLed(wordnum, uhfMaskList);
        }
        return -1;
    }

    @Override
    public void stopInventoryLed() {
        if (isReaderInit()) {
            mReaderHelp.StopInventoryLed();
        }
    }

    @Override
    public void enableLog(boolean enable) {
        LogUtils.enableLog(enable);
        if (isReaderInit()) {
            mReaderHelp.SetLogSwitch(enable ? 1 : 0);
        }
    }

    @Override
    public int inventoryOnce(byte btAdr, byte btQValue, byte btSession, byte btMaskMem, byte bAdr, byte bLen) {
        int iRet = -1;
        if (isReaderInit()) {
            try {
                iRet = mReaderHelp.InventoryOnce(btAdr, btQValue, btSession, btMaskMem, (byte) 0x80, bAdr, bLen);
            } catch (Exception e) {
                e.printStackTrace();
            }
            log("InventoryOnce():" + iRet);
        }

        return iRet;
    }

    @Override
    public int inventoryOnceMix(byte btAdr, byte btQValue, byte btSession, byte btTarget, byte btMaskMem, byte[] btMaskAdr, byte btMaskLen, byte[] btMaskData) {
        int iRet = -1;
        if (isReaderInit()) {
            try {
                iRet = mReaderHelp.InventoryMix_G2(btAdr, btQValue, btSession, btTarget, btMaskMem, btMaskAdr, btMaskLen, btMaskData);
            } catch (Exception e) {
                e.printStackTrace();
            }

            log("InventoryOnce():" + iRet);
        }

        return iRet;
    }
}
