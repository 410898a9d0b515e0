/*
 * Wraps one RFIDStubImpl instance and forwards each reader operation to it. Most methods turn
 * thrown exceptions into a fixed fallback value, so callers check return values instead of
 * catching. The constructors can start a background connect: init opens /dev/ttyHSL0 at 115200
 * baud, initPogo goes through enablePogo, and powerAndConnect first switches on the pogo pin
 * through OtgUtils and pauses 1.5 seconds. Each background path reports its boolean outcome
 * through an InitListener. release disconnects and drops the delegate. After that, each
 * null-guarded method skips the reader and returns its fallback (-1, false, null or an empty
 * string).
 */
package com.obrovik.usdk.rfid;

import android.os.RemoteException;
import android.os.SystemClock;

import com.obrovik.usdk.RFIDStubImpl;
import com.obrovik.usdk.bean.CustomRegionBean;
import com.obrovik.usdk.bean.RfidParameter;
import com.obrovik.usdk.listener.InitListener;
import com.obrovik.usdk.rfid.aidl.IRfidCallback;
import com.obrovik.usdk.rfid.aidl.ITag6BCallback;
import com.obrovik.usdk.rfid.aidl.RfidDate;
import com.obrovik.usdk.rfid.util.DataTransform;
import com.obrovik.usdk.util.OtgUtils;

import java.util.List;

/**
 * There is no synchronization. The delegate and listener fields are read and written both from the
 * caller's thread and from the worker threads started by init, initPogo and powerAndConnect.
 */
public class RfidManager {

    /**
     * This is the delegate that every call goes through. Every constructor creates it, and only
     * release sets it to null, which is why most methods null-check it before use. No method here
     * recreates it, so a released instance stays unusable.
     */
    private RFIDStubImpl mRFIDStubImpl;

    /**
     * Set by the two listener constructors. It receives the result of init and initPogo, and the
     * result of powerAndConnect when that call was given a null callback.
     */
    private InitListener mStatusListener;
    /**
     * Stored by powerAndConnect and never cleared. A later powerAndConnect(null) overwrites it
     * with null, so that call reports to mStatusListener instead.
     */
    private InitListener mListener;

    /**
     * Nothing is opened here. Connecting is left to the caller through connect, connectCom,
     * connectSerialPort, the three-argument connect or powerAndConnect.
     */
    public RfidManager() {
        mRFIDStubImpl = new RFIDStubImpl();
    }

    /**
     * The listener is stored before init starts, so the worker thread finds it when it reports.
     * The report may arrive before or after this constructor returns.
     */
    public RfidManager(InitListener callback) {
        mRFIDStubImpl = new RFIDStubImpl();
        this.mStatusListener = callback;
        init();
    }

    /**
     * Choosing this overload is what runs initPogo instead of init. The listener is assigned first
     * for the same reason as in the other listener constructor.
     */
    public RfidManager(InitListener callback, boolean isPogo) {
        mRFIDStubImpl = new RFIDStubImpl();
        this.mStatusListener = callback;
        initPogo();
    }

    /**
     * Behaves exactly like connectSerialPort. It returns false on any exception and after release.
     */
    public boolean connect() {
        return connectSerialPort();
    }

    /**
     * Runs on a worker thread. The connect result is reported through the given callback, or
     * through mStatusListener when the callback is null.
     */
    public void powerAndConnect(InitListener callback) {
        // The worker reads this field after its 1.5-second pause, not the parameter. If a second
        // call arrives during that pause, both workers report to the second call's callback.
        mListener = callback;
        new Thread() {
            public void run() {
                try {
                    // Powers the pogo-pin connector before connecting. The 1500 ms sleep keeps the
                    // connect attempt from starting at the same moment as power-on.
                    OtgUtils.setPOGOPINEnable(true);
                    SystemClock.sleep(1500);
                    boolean status = connect();
                    InitListener listener = mListener != null ? mListener : mStatusListener;
                    if (listener != null) {
                        listener.onStatus(status);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Runs connectCom on a new thread with a fixed path and rate. The no-argument connect uses the
     * same values but goes through connectSerialPort.
     */
    public void init() {
        new Thread() {
            public void run() {
                try {
                    System.currentTimeMillis();
                    boolean status = connectCom("/dev/ttyHSL0", 115200);
                    // A success is reported straight away. A failure is reported only after
                    // release has finished, so a listener that sees false finds the delegate
                    // already gone.
                    if (status) {
                        if (mStatusListener != null) {
                            mStatusListener.onStatus(status);
                        }
                    } else {
                        // release nulls the delegate and disables the pogo pin. After a failed
                        // init, every later null-guarded call on this instance returns its
                        // fallback, and a new RfidManager is needed to retry.
                        release();
                        if (mStatusListener != null) {
                            mStatusListener.onStatus(status);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Unlike init, a false from enablePogo is reported without calling release. The delegate
     * therefore stays in place for a later connect on the same instance.
     */
    public void initPogo() {
        new Thread() {
            public void run() {
                try {
                    boolean status = enablePogo(true);
                    if (mStatusListener != null) {
                        mStatusListener.onStatus(status);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * disConnect failures are printed and ignored, so the delegate is always dropped and the pin
     * always switched off. A second call skips the disconnect through the null check and only
     * repeats the pin switch.
     */
    public void release() {
        if (mRFIDStubImpl != null) {
            try {
                mRFIDStubImpl.disConnect();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            mRFIDStubImpl = null;
        }
        OtgUtils.setPOGOPINEnable(false);
    }

    /**
     * Passes raw command bytes through unchanged and returns the delegate's status. It returns -1
     * when released or when the call throws.
     */
    public int sendCommand(byte[] command) {
        int status = -1;
        if (mRFIDStubImpl != null) {
            try {
                status = mRFIDStubImpl.sendCommand(command);
            } catch (RemoteException | NullPointerException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return status;
    }

    /**
     * Private helper for initPogo. false covers three cases: the delegate reported failure, the
     * call threw, or the manager was released.
     */
    private boolean enablePogo(boolean isPogo) {
        boolean status = false;
        if (mRFIDStubImpl != null) {
            try {
                status = mRFIDStubImpl.enablePogo(isPogo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return status;
    }

    /**
     * Connects to any device path and baud rate the caller gives. init uses it with /dev/ttyHSL0
     * and 115200.
     */
    public boolean connectCom(String comPath, int baudRate) {
        boolean status = false;
        if (mRFIDStubImpl != null) {
            try {
                status = mRFIDStubImpl.connectCom(comPath, baudRate);
            } catch (RemoteException | NullPointerException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return status;
    }

    /**
     * Hard-wires the same port and rate that init passes to connectCom, but goes through the
     * delegate's connectSerialPort entry point instead.
     */
    public boolean connectSerialPort() {
        boolean status = false;
        if (mRFIDStubImpl != null) {
            try {
                status = mRFIDStubImpl.connectSerialPort("/dev/ttyHSL0", 115200);
            } catch (RemoteException | NullPointerException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return status;
    }

    /**
     * Forwards com, baudRate and zContext unchanged. It is separate from the no-argument connect,
     * which ends in connectSerialPort.
     */
    public boolean connect(String com, int baudRate, String zContext) {
        boolean status = false;
        if (mRFIDStubImpl != null) {
            try {
                status = mRFIDStubImpl.connect(com, baudRate, zContext);
            } catch (RemoteException | NullPointerException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return status;
    }

    /**
     * Unlike release, this keeps the delegate and leaves the pogo pin switched on. A later connect
     * call on the same instance can still reach the reader.
     */
    public boolean disConnect() {
        boolean status = false;
        if (mRFIDStubImpl != null) {
            try {
                status = mRFIDStubImpl.disConnect();
            } catch (RemoteException | NullPointerException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return status;
    }

    /**
     * false covers a closed link, a thrown call and a released manager alike. Callers cannot tell
     * these cases apart from the result.
     */
    public boolean isConnected() {
        boolean status = false;
        if (mRFIDStubImpl != null) {
            try {
                status = mRFIDStubImpl.isConnected();
            } catch (RemoteException | NullPointerException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return status;
    }

    /**
     * -1 is produced here for a released manager or a thrown call. Every other value comes
     * straight from the delegate.
     */
    public int startInventory(byte isAntiCollision) {
        int status = -1;
        if (mRFIDStubImpl != null) {
            try {
                status = mRFIDStubImpl.startInventory(isAntiCollision);
            } catch (RemoteException | NullPointerException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return status;
    }

    /**
     * Counterpart of startInventory, with the same -1 fallback.
     */
    public int stopInventory() {
        int status = -1;
        if (mRFIDStubImpl != null) {
            try {
                status = mRFIDStubImpl.stopInventory();
            } catch (RemoteException | NullPointerException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return status;
    }

    /**
     * Returns an empty string on failure, while getReaderTemperature returns null, so callers need
     * different failure checks for the two.
     */
    public String getFirmwareVersion() {
        String result = "";
        if (mRFIDStubImpl != null) {
            try {
                result = mRFIDStubImpl.getFirmwareVersion();
            } catch (RemoteException | NullPointerException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Returns null on failure or after release. Otherwise it returns whatever RfidDate the
     * delegate gives.
     */
    public RfidDate getFrequencyRegion() {
        RfidDate result = null;
        if (mRFIDStubImpl != null) {
            try {
                result = mRFIDStubImpl.getFrequencyRegion();
            } catch (RemoteException | NullPointerException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * -1 marks failure and should be checked before the value is reused, for example as the byte
     * argument of setOutputPower.
     */
    public int getOutputPower() {
        int result = -1;
        if (mRFIDStubImpl != null) {
            try {
                result = mRFIDStubImpl.getOutputPower();
            } catch (RemoteException | NullPointerException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Returns null, not an empty string, on failure or after release.
     */
    public String getReaderTemperature() {
        String result = null;
        if (mRFIDStubImpl != null) {
            try {
                result = mRFIDStubImpl.getReaderTemperature();
            } catch (RemoteException | NullPointerException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * The ISO 18000-6B group below forwards byte arrays and single-byte ids without checking their
     * length or content. Each returns -1 when released or on exception.
     */
    public int iso180006BInventory() {
        int result = -1;
        if (mRFIDStubImpl != null) {
            try {
                result = mRFIDStubImpl.iso180006BInventory();
            } catch (RemoteException | NullPointerException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public int iso180006BLockTag(byte[] accessPassword, byte epcId) {
        int result = -1;
        if (mRFIDStubImpl != null) {
            try {
                result = mRFIDStubImpl.iso180006BLockTag(accessPassword, epcId);
            } catch (RemoteException | NullPointerException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public int iso180006BQueryLockTag(byte[] dataAndCrc, byte epcId) {
        int result = -1;
        if (mRFIDStubImpl != null) {
            try {
                result = mRFIDStubImpl.iso180006BQueryLockTag(dataAndCrc, epcId);
            } catch (RemoteException | NullPointerException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public int iso180006BReadTag(byte[] uid, byte startAddress, byte length) {
        int result = -1;
        if (mRFIDStubImpl != null) {
            try {
                result = mRFIDStubImpl.iso180006BReadTag(uid, startAddress, length);
            } catch (RemoteException | NullPointerException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * length and dataAndCrc are forwarded separately, so nothing here checks them against each
     * other.
     */
    public int iso180006BWriteTag(byte[] uid, byte startAddress, byte length, byte[] dataAndCrc) {
        int result = -1;
        if (mRFIDStubImpl != null) {
            try {
                result = mRFIDStubImpl.iso180006BWriteTag(uid, startAddress, length, dataAndCrc);
            } catch (RemoteException | NullPointerException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Takes the EPC as a string and the password as bytes, while readTag and writeTag take the
     * password as a string. No format is converted on the way through.
     */
    public int killTag(String epc, byte[] zAccessPassword) {
        int result = -1;
        if (mRFIDStubImpl != null) {
            try {
                result = mRFIDStubImpl.killTag(epc, zAccessPassword);
            } catch (RemoteException | NullPointerException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * area and lockType are forwarded as raw bytes with no range check.
     */
    public int lockTag(String epc, byte[] accessPassword, byte area, byte lockType) {
        int result = -1;
        if (mRFIDStubImpl != null) {
            try {
                result = mRFIDStubImpl.lockTag(epc, accessPassword, area, lockType);
            } catch (RemoteException | NullPointerException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * An empty string means failure or a released manager. It cannot be told apart from an empty
     * result returned by the delegate.
     */
    public String readTag(String zAccessPassword, byte memBank, byte startAddress, byte dataLen
            , byte[] epc) {
        String result = "";
        if (mRFIDStubImpl != null) {
            try {
                result = mRFIDStubImpl.readTag(zAccessPassword, memBank, startAddress, dataLen, epc);
            } catch (RemoteException | NullPointerException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Region and channel bounds are forwarded as bytes without range checks. Note the argument
     * order: maxChannel comes before minChannel.
     */
    public int setFrequencyRegion(byte region, byte maxChannel, byte minChannel) {
        int result = -1;
        if (mRFIDStubImpl != null) {
            try {
                result = mRFIDStubImpl.setFrequencyRegion(region, maxChannel, minChannel);
            } catch (RemoteException | NullPointerException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * The power value is forwarded unchecked, and -1 is returned on failure.
     */
    public int setOutputPower(byte outputPower) {
        int result = -1;
        if (mRFIDStubImpl != null) {
            try {
                result = mRFIDStubImpl.setOutputPower(outputPower);
            } catch (RemoteException | NullPointerException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * dataLen and data are forwarded separately, so nothing here checks data.length against
     * dataLen.
     */
    public int writeTag(String zAccessPassword, byte[] epc, byte memBank, byte startAddress
            , byte dataLen, byte[] data) {
        int result = -1;
        if (mRFIDStubImpl != null) {
            try {
                result = mRFIDStubImpl.writeTag(zAccessPassword, epc, memBank, startAddress, dataLen, data);
            } catch (RemoteException | NullPointerException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * This method has no null check. After release, the NullPointerException falls into the
     * Exception catch, so the result stays unknown.
     */
    public String getModule() {
        String module = "unknown";
        try {
            module = mRFIDStubImpl.getModule();
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return module;
    }

    /**
     * Follows the same pattern as getModule: unknown on any failure, including a released manager.
     */
    public String getModuleFirmware() {
        String firmware = "unknown";
        try {
            firmware = mRFIDStubImpl.getModuleFirmware();
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return firmware;
    }

    /**
     * The callback's hashCode is passed as its key, so unregisterCallback must get the same
     * object, or one with the same hashCode, to match it. A null callback throws before reaching
     * the delegate, and that exception is only printed.
     */
    public void registerCallback(IRfidCallback callback) {
        if (mRFIDStubImpl != null) {
            try {
                mRFIDStubImpl.registerCallback(callback, callback.hashCode());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Uses the same hashCode key as registerCallback.
     */
    public void unregisterCallback(IRfidCallback callback) {
        if (mRFIDStubImpl != null) {
            try {
                mRFIDStubImpl.unregisterCallback(callback, callback.hashCode());
            } catch (RemoteException | NullPointerException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Hands the callback to the delegate as is, without the hashCode key that registerCallback
     * uses. cancelTag6BCallback takes the same object.
     */
    public void tag6BCallback(ITag6BCallback callback) {
        if (mRFIDStubImpl != null) {
            try {
                mRFIDStubImpl.tag6BCallback(callback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void cancelTag6BCallback(ITag6BCallback callback) {
        if (mRFIDStubImpl != null) {
            try {
                mRFIDStubImpl.cancelTag6BCallback(callback);
            } catch (RemoteException | NullPointerException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Takes both EPCs as strings, whereas writeEpc below takes them as raw bytes.
     */
    public int writeEpcString(String epcOld, String epcNew) {
        int result = -1;
        if (mRFIDStubImpl != null) {
            try {
                result = mRFIDStubImpl.writeEpcString(epcOld, epcNew);
            } catch (RemoteException | NullPointerException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public int writeEpc(byte isAccessPassword, byte[] accessPassword, byte[] epc) {
        int result = -1;
        if (mRFIDStubImpl != null) {
            try {
                result = mRFIDStubImpl.writeEpc(isAccessPassword, accessPassword, epc);
            } catch (RemoteException | NullPointerException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Addresses the tag by TID rather than EPC. The password string is forwarded unconverted,
     * unlike readDataByTid, which hex-decodes its password first.
     */
    public int writeTagByTid(String tidOld, byte memBank, byte startAddress, byte[] newData, String accessPassword) {
        int result = -1;
        if (mRFIDStubImpl != null) {
            try {
                result = mRFIDStubImpl.writeTagByTid(tidOld, memBank, startAddress, newData, accessPassword);
            } catch (RemoteException | NullPointerException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * The interval is forwarded unchecked. getScanInterval returns -1 on failure.
     */
    public int setScanInterval(int scanInterval) {
        int result = -1;
        if (mRFIDStubImpl != null) {
            try {
                result = mRFIDStubImpl.setScanInterval(scanInterval);
            } catch (RemoteException | NullPointerException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public int getScanInterval() {
        int result = -1;
        if (mRFIDStubImpl != null) {
            try {
                result = mRFIDStubImpl.getScanInterval();
            } catch (RemoteException | NullPointerException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Returns nothing, so a failed set is only printed. Read the value back with getQueryMode to
     * confirm it took effect.
     */
    public void setQueryMode(int queryMode) {
        if (mRFIDStubImpl != null) {
            try {
                mRFIDStubImpl.setQueryMode(queryMode);
            } catch (RemoteException | NullPointerException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public int getQueryMode() {
        int result = -1;
        if (mRFIDStubImpl != null) {
            try {
                result = mRFIDStubImpl.getQueryMode();
            } catch (RemoteException | NullPointerException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Wraps the delegate's GetReaderType. setCustomRegion and getCustomRegion branch on this
     * result and accept only 113 and 40.
     */
    public int getReaderType() {
        int result = -1;
        if (mRFIDStubImpl != null) {
            try {
                result = mRFIDStubImpl.GetReaderType();
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * startRead returns the delegate's status, while scanRfid below returns nothing. Both are
     * plain forwards with a -1 or silent fallback.
     */
    public int startRead() {
        int result = -1;
        if (mRFIDStubImpl != null) {
            try {
                result = mRFIDStubImpl.startRead();
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public void scanRfid() {
        if (mRFIDStubImpl != null) {
            try {
                mRFIDStubImpl.scanRfid();
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A failed set is only printed. getInventoryParameter returns null on failure or after
     * release.
     */
    public void setInventoryParameter(RfidParameter rfidParam) {
        if (mRFIDStubImpl != null) {
            try {
                mRFIDStubImpl.setInventoryParameter(rfidParam);
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public RfidParameter getInventoryParameter() {
        if (mRFIDStubImpl != null) {
            try {
                return mRFIDStubImpl.getInventoryParameter();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return null;
    }

    /**
     * Returns an empty string on failure or after release.
     */
    public String getDeviceId() {
        if (mRFIDStubImpl != null) {
            try {
                return mRFIDStubImpl.getDeviceId();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * Validates the frequencies, then rescales maxFre by reader type before calling the delegate.
     * It returns 255 for rejected input or an unsupported type, and -1 when released or on
     * exception.
     */
    public int setCustomRegion(byte dense_reader_channel, int maxFre, int MinFre, int FreSpace) {
        if (mRFIDStubImpl != null) {
            try {
                // Any of these rejections returns 255 before the reader is touched. Examples:
                // MinFre 61 fails, and maxFre 1000 fails because 1000 % 150 = 100. maxFre must be
                // a multiple of 150 even on type 40.
                if (FreSpace <= 0 || MinFre <= 0 || maxFre <= 0 || MinFre > 60 || (maxFre % 150) != 0)
                    return 255;
                // maxFre is divided by a per-type factor. For example, 900 becomes 6 on type 113
                // (900 / 150) and 90 on type 40 (900 / 10). The multiple-of-150 check makes the
                // type 113 division exact.
                int readerType = getReaderType();
                if (readerType == 113) {
                    maxFre = maxFre / 150;
                } else if (readerType == 40) {
                    maxFre = maxFre / 10;
                } else {
                    return 255;
                }
                // Passes 255 as a fixed second argument. dense_reader_channel, MinFre and FreSpace
                // go through unchanged.
                return mRFIDStubImpl.setCustomRegion(dense_reader_channel, 255, maxFre, MinFre, FreSpace);
            } catch (Exception e) {
                e.printStackTrace();
                return -1;
            }
        }
        return -1;
    }

    /**
     * Handles only types 113 and 40, and returns null for any other type without querying the
     * delegate. A null bean or an empty FreSpace throws inside the try and also yields null.
     */
    public CustomRegionBean getCustomRegion() {
        if (mRFIDStubImpl != null) {
            try {
                int readType = getReaderType();
                if (readType == 113 || readType == 40) {
                    CustomRegionBean bean = mRFIDStubImpl.getCustomRegion();
                    // Only the first FreSpace entry is scaled. A reported 6 reads as 900 on type
                    // 113 and as 60 on type 40.
                    if (readType == 113) {
                        bean.FreSpace[0] = bean.FreSpace[0] * 150;
                    } else {
                        bean.FreSpace[0] = bean.FreSpace[0] * 10;
                    }
                    return bean;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Returns null on failure. Otherwise it returns the profile bytes as the delegate gives them.
     */
    public byte[] getProfile() {
        if (mRFIDStubImpl != null) {
            try {
                return mRFIDStubImpl.getProfile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Takes the same dense_reader_channel byte as setCustomRegion's first argument, and returns -1
     * on failure.
     */
    public int setProfile(byte dense_reader_channel) {
        if (mRFIDStubImpl != null) {
            try {
                return mRFIDStubImpl.setProfile(dense_reader_channel);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    /**
     * Forwards membank, offset, length and payload unchanged. Both this and clearMask return -1
     * when released or on exception.
     */
    public int addMask(int membank, int offset, int length, String payload) {
        if (mRFIDStubImpl != null) {
            try {
                return mRFIDStubImpl.addMask(membank, offset, length, payload);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    public int clearMask() {
        if (mRFIDStubImpl != null) {
            try {
                return mRFIDStubImpl.clearMask();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    /**
     * The password is hex-decoded with DataTransform.hexStringToBytes before forwarding. A decode
     * failure lands in the catch and returns null, the same result as a released manager.
     */
    public String readDataByTid(String tid, byte membank, byte offset, byte length, String password) {
        if (mRFIDStubImpl != null) {
            try {
                byte[] pwd = DataTransform.hexStringToBytes(password);
                return mRFIDStubImpl.readDataByTid(tid, membank, offset, length, pwd);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * setFocus and getFocus forward the value unchanged and use -1 as the failure result.
     */
    public int setFocus(int offset) {
        if (mRFIDStubImpl != null) {
            try {
                return mRFIDStubImpl.setFocus(offset);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    public int getFocus() {
        if (mRFIDStubImpl != null) {
            try {
                return mRFIDStubImpl.getFocus();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    /**
     * Returns false when released or on exception, so it does not distinguish a silent reader from
     * a released manager.
     */
    public boolean isLive() {
        if (mRFIDStubImpl != null) {
            try {
                return mRFIDStubImpl.isLive();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * setRange and getRange forward unchanged and use -1 on failure.
     */
    public int setRange(int offset) {
        if (mRFIDStubImpl != null) {
            try {
                return mRFIDStubImpl.setRange(offset);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    public int getRange() {
        if (mRFIDStubImpl != null) {
            try {
                return mRFIDStubImpl.getRange();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    /**
     * This method and the forwards after it have no try block, so an exception from the delegate
     * reaches the caller. Only the released case is turned into -1.
     */
    public int killTagByTid(byte opt, byte[] tid, byte[] accesspwd) {
        if (mRFIDStubImpl != null) {
            return mRFIDStubImpl.killTagByTid(opt, tid, accesspwd);
        }
        return -1;
    }
    /**
     * Selects the tag by its TID bytes. Exceptions propagate here as they do in killTagByTid.
     */
    public int lockbyTID(byte opt, byte[] tid, byte lockArea, byte lockType, byte[] accessPwd) {
        if (mRFIDStubImpl != null) {
            return mRFIDStubImpl.lockbyTID(opt, tid, lockArea, lockType, accessPwd);
        }
        return -1;
    }

    /**
     * Returns the delegate's result directly. -1 comes from this class only after release.
     */
    public int inventorySingle() {
        if (mRFIDStubImpl != null) {
            return mRFIDStubImpl.inventorySingle();
        }
        return -1;
    }

    /**
     * The dwell value is forwarded unchecked. getDwellTime below returns -1 only after release.
     */
    public int setDwellTime(int time) {
        if (mRFIDStubImpl != null) {
            return mRFIDStubImpl.setDwellTime(time);
        }
        return -1;
    }

    public int getDwellTime() {
        if (mRFIDStubImpl != null) {
            return mRFIDStubImpl.getDwellTime();
        }
        return -1;
    }

    /**
     * Checks its arguments before reaching the delegate: powerValue must be 0 or 1, and epcList
     * must be non-null and non-empty. For example, powerValue 2 or an empty list returns -1
     * without touching the reader.
     */
    public int startInventoryLed(int powerValue, List<String> epcList) {
        if (mRFIDStubImpl == null || powerValue < 0 || powerValue > 1 ||
                epcList == null || epcList.size() == 0) {
            return -1;
        }
        return mRFIDStubImpl.startInventoryLed(powerValue, epcList);
    }

    /**
     * Does nothing after release, and there is no result to check.
     */
    public void stopInventoryLed() {
        if (mRFIDStubImpl != null) {
            mRFIDStubImpl.stopInventoryLed();
        }
    }

    /**
     * Toggles the delegate's logging, and is ignored after release.
     */
    public void enableLog(boolean value) {
        if (mRFIDStubImpl != null) {
            mRFIDStubImpl.enableLog(value);
        }
    }

    /**
     * All six bytes are forwarded unchanged. -1 means release, and exceptions propagate.
     */
    public int inventoryOnce(byte qes, byte defSession, byte mbank, byte qValue, byte tidlen, byte tidaddr) {
        if (mRFIDStubImpl != null) {
            return mRFIDStubImpl.inventoryOnce(qes, defSession, mbank, qValue, tidlen, tidaddr);
        }
        return -1;
    }

	/**
	 * Adds a tid array and access password to the inventoryOnce arguments. tidlen and tid are
	 * forwarded separately and not checked against each other.
	 */
	public int inventoryOnceMix(byte qes, byte defSession, byte mbank, byte qValue,byte tidlen,byte[] tid, byte tidaddr,byte[] accesspwd) {
		if (mRFIDStubImpl != null) {
			return mRFIDStubImpl.inventoryOnceMix(qes, defSession, mbank, qValue,tidlen, tid, tidaddr,accesspwd);
		}
		return -1;
	}
}
