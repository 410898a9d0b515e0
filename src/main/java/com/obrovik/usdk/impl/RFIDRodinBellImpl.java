/*
 * Implements RFIDFactory with a few stateful parts: listener registration, debug logging and two
 * inventory loops run through a Handler on the main looper. startInventory and iso180006BInventory
 * set inventoryFlag and post a shared Runnable instance. stopInventory clears the flag and removes
 * both instances, which works because removeCallbacks matches by reference. The two listener slots
 * are static, so all instances read and replace the same registered objects. isReaderInit always
 * returns true, so every check on it passes.
 */
package com.obrovik.usdk.impl;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.obrovik.usdk.bean.CustomRegionBean;
import com.obrovik.usdk.bean.RfidParameter;
import com.obrovik.usdk.rfid.aidl.IRfidCallback;
import com.obrovik.usdk.rfid.aidl.ITag6BCallback;
import com.obrovik.usdk.rfid.aidl.RfidDate;
import com.obrovik.usdk.util.LogUtils;
import com.obrovik.usdk.util.OtgUtils;

import java.util.List;

public class RFIDRodinBellImpl implements RFIDFactory {

    private static final String TAG = "RFIDRodinBellImpl";
    /**
     * Static, so one registered inventory listener is shared by all instances; registerCallback
     * writes it and unregisterCallback clears it.
     */
    private static IRfidCallback mIRfidCallback = null;
    /**
     * Gates the output of log(); starts true.
     */
    private boolean isDebug = true;
    private static ITag6BCallback mITag6BCallback = null;
    private byte currentReadId = (byte) 0xFF;
    /**
     * Set true when either inventory loop is posted and false by stopInventory, so it does not
     * tell the two loop kinds apart.
     */
    private boolean inventoryFlag;
    /**
     * Each of these instances is reused for every post, so removeCallbacks in stopInventory and in
     * run can find and cancel it by reference.
     */
    private InventoryRunnable mInventroyRunnable = new InventoryRunnable();
    private Inventory6BRunnable mInventroy6BRunnable = new Inventory6BRunnable();
    /**
     * Bound to the main looper, so posted runnables execute on the main thread whichever thread
     * starts the inventory.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public boolean setOtgEnable(boolean isEnable) {
        // Passes the result of OtgUtils.setPOGOPINEnable straight back to the caller.
        return OtgUtils.setPOGOPINEnable(isEnable);
    }

    @Override
    public boolean connectCom(String path, int baudrate) {
        log("connectCom, port:" + path + ", baud:" + baudrate);
        // Power is switched on first, then the calling thread blocks for 150 ms; the method
        // returns false in every case.
        setOtgEnable(true);
        SystemClock.sleep(150);
        return false;
    }

    @Override
    public boolean connectSerialPort(String serialDeviceName, int baudrate) {
        return false;
    }

    @Override
    public boolean isConnected() {
        return false;
    }

    @Override
    public boolean disConnect() {
        log("disConnect()  " + "RegisteredCallbackCount() == ");
        return false;
    }

    @Override
    public boolean isReaderInit() {
        // Returns true unconditionally; for example, writeEpcString therefore always yields -6 and
        // never reaches its -1 fallback.
        return true;
    }

    @Override
    public int GetReaderType() {
        if (isReaderInit()) {

        }
        return -1;
    }

    @Override
    public int sendCommand(byte[] order) {
        if (isReaderInit()) {
            return 0;
        }
        return -1;
    }

    @Override
    public void setQueryMode(int workMode) {

    }

    @Override
    public int getQueryMode() {
        return 0;
    }

    @Override
    public int inventoryOnce(byte readMem, byte wordPtr, byte readCnt, byte pwdData, byte pwdPermission, byte antID) {
        return -1;
    }

    @Override
    public int inventoryOnceMix(byte readFlag, byte readMem, byte wordPtr, byte readCnt, byte pwdPermission, byte[] pwdData, byte antEnable, byte[] antIDs) {
        return -1;
    }

    @Override
    public int startRead() {
        return -1;
    }

    @Override
    public int startInventory(byte session) {
        log("customizedSessionTargetInventory, " + "btSession:" + session);
        if (isReaderInit()) {
            // The flag is set before posting, so it already reads true by the time the main looper
            // runs the posted runnable.
            inventoryFlag = true;
            mHandler.post(mInventroyRunnable);
            return 0;
        }
        return -1;
    }

    @Override
    public int stopInventory() {
        // Clears the flag, then drops any queued runs of both runnables; a run that is already
        // executing is not interrupted.
        inventoryFlag = false;
        mHandler.removeCallbacks(mInventroyRunnable);
        // The Inventory6BRunnable is removed here too, so this one call also stops a loop posted
        // by iso180006BInventory.
        mHandler.removeCallbacks(mInventroy6BRunnable);
        return 0;
    }

    @Override
    public int inventorySingle() {
        return -1;
    }

    @Override
    public int startInventoryLed(int session, List<String> targetEpcList) {
        return -1;
    }

    @Override
    public void stopInventoryLed() {

    }

    @Override
    public boolean isLive() {
        return false;
    }

    @Override
    public String getFirmwareVersion() {
        if (isReaderInit()) {
            log("getFirmwareVersion");
        }
        return "";
    }

    @Override
    public RfidDate getFrequencyRegion() {
        if (isReaderInit()) {
        }
        return null;
    }

    @Override
    public String getReaderTemperature() {
        if (isReaderInit()) {
        }
        return null;
    }

    @Override
    public int iso180006BInventory() {
        if (isReaderInit()) {
            inventoryFlag = true;
            mHandler.post(mInventroy6BRunnable);
        }
        // -1 is returned in both branches, including after the Inventory6BRunnable has been
        // posted.
        return -1;
    }

    @Override
    public int iso180006BReadTag(byte[] targetAddrHex, byte readAddr, byte readLen) {
        if (isReaderInit()) {
        }
        return -1;
    }

    @Override
    public int iso180006BWriteTag(byte[] targetAddrHex, byte writeAddr, byte dataLen, byte[] data) {
        if (isReaderInit()) {
        }
        return -1;
    }

    @Override
    public int iso180006BLockTag(byte[] targetAddrHex, byte lockAddr) {
        if (isReaderInit()) {
        }
        return -1;
    }

    @Override
    public int iso180006BQueryLockTag(byte[] targetAddrHex, byte lockAddr) {
        if (isReaderInit()) {

        }
        return -1;
    }

    @Override
    public int killTag(String password, byte[] killedEpc) {
        if (isReaderInit()) {
        }
        return -1;
    }

    @Override
    public int killTagByTid(byte memBank, byte[] password, byte[] tid) {
        return -6;
    }

    @Override
    public int lockTag(String password, byte[] epc, byte memBank, byte lockType) {
        if (isReaderInit()) {
        }
        return -1;
    }

    @Override
    public int lockbyTID(byte mem, byte[] accessPassword, byte lock, byte refresh, byte[] tid) {
        return -6;
    }

    @Override
    public int addMask(int maskIndex, int maskMem, int maskStart, String mask) {
        return -6;
    }

    @Override
    public int clearMask() {
        return -6;
    }

    @Override
    public String readDataByTid(String tId, byte bank, byte address, byte length, byte[] password) {

        return null;
    }

    @Override
    public String readTag(String password, byte readMem, byte wordPtr, byte readCnt, byte[] pwdData) {
        if (isReaderInit()) {

        }
        return "";
    }

    @Override
    public int setCustomRegion(byte base, int min, int max, int count, int space) {
        return -1;
    }

    @Override
    public int setFrequencyRegion(byte freRegin, byte MaxFre, byte MinFre) {
        if (isReaderInit()) {
        }

        return -1;
    }

    @Override
    public void setInventoryParameter(RfidParameter rfidParameter) {

    }

    @Override
    public int setOutputPower(byte power) {
        if (isReaderInit()) {
        }
        return -1;
    }

    @Override
    public int getOutputPower() {
        if (isReaderInit()) {
        }
        return -1;
    }

    @Override
    public int setProfile(byte inValue) {

        return -1;
    }

    @Override
    public byte[] getProfile() {
        return null;
    }

    @Override
    public int setDwellTime(int frequency) {
        return -6;
    }

    @Override
    public int getDwellTime() {
        return -6;
    }


    @Override
    public int writeTag(String targetTidStr, byte[] writeData, byte address, byte btWordAdd, byte btWordCnt, byte[] pwdData) {
        if (isReaderInit()) {

        }
        return -1;
    }


    @Override
    public void registerCallback(IRfidCallback callback, int callbackId) {
        // A null argument is ignored, so passing null cannot clear the slot; a second registration
        // overwrites the first.
        if (callback != null) {
            mIRfidCallback = callback;
        }
    }

    @Override
    public void unregisterCallback(IRfidCallback callback, int callbackId) {
        try {
            if (callback != null) {
                // Compared by reference, so only the object currently held clears the slot;
                // unregistering a callback that was already replaced has no effect.
                if (mIRfidCallback == callback) {
                    mIRfidCallback = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void tag6BCallback(ITag6BCallback mITag6BCallback) {
        // The parameter shadows the static field of the same name, which is why the assignment
        // qualifies the field with the class name.
        if (mITag6BCallback != null) {
            RFIDRodinBellImpl.mITag6BCallback = mITag6BCallback;
        }
    }

    @Override
    public void cancelTag6BCallback(ITag6BCallback mITag6BCallback) {
        try {
            if (mITag6BCallback != null) {
                // Reference comparison again: the slot is cleared only when the held listener is
                // this exact object.
                if (RFIDRodinBellImpl.mITag6BCallback == mITag6BCallback) {
                    RFIDRodinBellImpl.mITag6BCallback = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void enableLog(boolean debug) {

    }

    @Override
    public String getModule() {
        // Fixed identifier for this implementation, returned without consulting any connected
        // hardware.
        return "RodinBell";
    }


    private void log(String msg) {
        // Writes at verbose level through LogUtils under TAG, and only while isDebug is true.
        if (isDebug) {
            LogUtils.v(TAG, msg);
        }
    }

    @Override
    public int writeEpcString(String password, String epc) {
        if (isReaderInit()) {
            return -6;
        }
        return -1;
    }


    @Override
    public int writeEpc(byte address, byte[] writeData, byte[] pasword) {
        if (isReaderInit()) {
            return -6;
        }
        return -1;
    }

    @Override
    public int writeTagByTid(String tId, byte bank, byte address, byte[] length, String password) {
        if (isReaderInit()) {
            return -6;
        }
        return -1;
    }

    @Override
    public int setScanInterval(int interval) {
        if (isReaderInit()) {
            return -6;
        }
        return -1;
    }

    @Override
    public int getScanInterval() {
        if (isReaderInit()) {
            return -6;
        }
        return -1;
    }

    /**
     * Converts a hex string into bytes, two characters per byte, into an array of length/2 after
     * lowercasing. Example "0a1B": it becomes "0a1b" and an array of 2; i=0 reads '0','a' giving
     * 0x0A, i=1 reads '1','b' giving 0x1B, and at i=2 index 4 exceeds 3, so the array is returned.
     * A null argument throws NullPointerException at toLowerCase.
     */
    private byte[] hexStringToBytes(String hexString) {
        hexString = hexString.toLowerCase();
        final byte[] byteArray = new byte[hexString.length() >> 1];
        int index = 0;
        for (int i = 0; i < hexString.length(); i++) {
            // index advances by two per byte while i advances by one, so this check, not the loop
            // bound, ends the conversion once every character pair has been used.
            if (index > hexString.length() - 1) {
                return byteArray;
            }
            // Character.digit with radix 16 maps each hex character to 0 to 15; the high nibble is
            // shifted left four bits and ORed with the low one, and the cast keeps the low eight
            // bits.
            byte highDit = (byte) (Character.digit(hexString.charAt(index), 16) & 0xFF);
            byte lowDit = (byte) (Character.digit(hexString.charAt(index + 1), 16) & 0xFF);
            byteArray[i] = (byte) (highDit << 4 | lowDit);
            index += 2;
        }
        return byteArray;
    }


    @Override
    public CustomRegionBean getCustomRegion() {
        return null;
    }

    @Override
    public RfidParameter getInventoryParameter() {
        return null;
    }


    @Override
    public void scanRfid() {

    }

    @Override
    public String getDeviceId() {
        return null;
    }

    @Override
    public int setFocus(int readFocus) {
        return -6;
    }

    @Override
    public int getFocus() {
        return -6;
    }

    @Override
    public int setRange(int range) {
        return -6;
    }

    @Override
    public int getRange() {
        return -6;
    }


    /**
     * Posted by startInventory through mHandler; mInventroyRunnable holds its only instance.
     */
    private class InventoryRunnable implements Runnable {


        @Override
        public void run() {
            // Each run removes any further queued posts of this same instance, so the runnable
            // does not stay queued on the main looper.
            mHandler.removeCallbacks(this);
        }


    }

    private class Inventory6BRunnable implements Runnable {


        @Override
        public void run() {
            // Same self-removal as InventoryRunnable, for the loop that iso180006BInventory posts.
            mHandler.removeCallbacks(this);
        }


    }
}
