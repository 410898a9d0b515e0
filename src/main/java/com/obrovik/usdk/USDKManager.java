/*
 * Keeps one process-wide USDKManager holding a single RfidManager. init builds that manager or
 * reconnects it, disConnect and release drop it, and release also clears the singleton so the next
 * getInstance starts empty.
 */
package com.obrovik.usdk;

import com.obrovik.usdk.listener.InitListener;
import com.obrovik.usdk.rfid.RfidManager;
import com.obrovik.usdk.util.LogUtils;
import com.obrovik.usdk.util.OtgUtils;

/**
 * @Description SDK manger 类，所有接口入口
 */

public class USDKManager {
    private RfidManager mRfidManager;

    private USDKManager() {

    }

    /**
     * Declared volatile so that the double-checked locking in getInstance publishes a fully built
     * instance.
     */
    private static volatile USDKManager mInstance = null;

    /**
     * Only the first call constructs the manager; later calls reconnect its serial port when it
     * reports no connection.
     */
    public void init() {
        if (mRfidManager == null) {
            mRfidManager = new RfidManager();
        } else {
            if (!mRfidManager.isConnected()) {
                mRfidManager.connectSerialPort();
            }
        }
    }

    /**
     * Replaces any current manager without releasing it first.
     */
    public void init(InitListener listener){
        mRfidManager = new RfidManager(listener);
    }

    /**
     * 单例模式
     */
    public static USDKManager getInstance() {
        LogUtils.i("USDKManager", "getInstance");
        if (mInstance == null) {
            synchronized (USDKManager.class) {
                if (mInstance == null) {
                    mInstance = new USDKManager();
                }
            }
        }
        return mInstance;
    }

    public RfidManager getRfidManager() {
        LogUtils.v("USDKManager", "getRfidManager()");
        return mRfidManager;
    }

    /**
     * 释放资源
     */
    public void release() {
        LogUtils.v("USDKManager", "release()  ");
        if (mRfidManager != null) {
            mRfidManager.release();
            mRfidManager = null;
        } else {
            // Without a manager, only the pogo pin is switched off.
            OtgUtils.setPOGOPINEnable(false);
            LogUtils.v("USDKManager", "release()   mRfidManager = null");
        }
        if (mInstance != null) {
            mInstance = null;
        }
    }

    /**
     * 上电/下电
     */
    public void powerControll(boolean power) {
        LogUtils.v("USDKManager", "release()  ");
        OtgUtils.setPOGOPINEnable(power);
    }

    public void disConnect() {
        LogUtils.v("USDKManager", "release()  ");
        if (mRfidManager != null) {
            mRfidManager.disConnect();
            // Dropping the manager makes the next init() construct a new one rather than reconnect
            // the old one.
            mRfidManager = null;
        }
    }
}
