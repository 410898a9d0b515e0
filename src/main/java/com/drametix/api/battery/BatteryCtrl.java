package com.drametix.api.battery;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.drametix.api.util.ServiceHandler;
import com.drametix.dmservice.IBatteryCtrlAidl;

import java.util.List;

/**
 * Client for the battery queries of the service in PKG_API_SERVICE. Every public getter goes
 * through execAidl and returns a Bundle with errorCode and errorMsg, plus the service's own keys
 * on a reply.
 */
public class BatteryCtrl {

    /**
     * Error Code.
     * success
     */
    public static final int RESULT_CODE_SUCCESS = 0;
    /**
     * Error Code.
     * failed
     */
    public static final int RESULT_CODE_ERROR = 1;

    /**
     * The key of returned error code.
     */
    private final String BUNDLE_ERROR_CODE = "errorCode";
    /**
     * The key of returned error message.
     */
    private final String BUNDLE_ERROR_MSG = "errorMsg";
    /**
     * Drametix API service
     */
    private final String PKG_API_SERVICE = "com.drametix.dmservice";
    /**
     * Binding action.
     */
    private final String ACTION_BIND_SERVICE = PKG_API_SERVICE + ".action.battery";

    /**
     * Static and shared by all instances, while mServiceHandler belongs to each instance. Set on
     * connect, cleared on disconnect or binding death.
     */
    private static IBatteryCtrlAidl iBatteryCtrlAidl = null;
    private final String TAG = "BatteryCtrl";

    /**
     * The application context.
     */
    private final Context mContext;
    /**
     * -1 means not checked, 1 means found, 0 means not found. It is static, so the scan runs at
     * most once per process.
     */
    private static int mServiceChecked = -1;
    /**
     * The service handler instance.
     */
    ServiceHandler mServiceHandler;

    /**
     * Constructor
     *
     * @param context The context; its application context is kept.
     */
    public BatteryCtrl(Context context) {
        mContext = context.getApplicationContext();
        // The instance field is always null at this point, so each instance builds its own
        // handler.
        if (mServiceHandler == null) {
            mServiceHandler = new ServiceHandler(mContext, PKG_API_SERVICE, ACTION_BIND_SERVICE, createServiceConnectionCallback());
        }

        if (mServiceChecked == -1) {
            checkService();
        }
    }

    private Bundle setBundleResult(int errorCode, String errorMsg) {
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_ERROR_CODE, errorCode);
        bundle.putString(BUNDLE_ERROR_MSG, errorMsg);
        return bundle;
    }

    private void checkService() {
        if (mServiceChecked != -1)
            return;

        PackageManager packageManager = mContext.getPackageManager();
        List<ApplicationInfo> packages =
                packageManager.getInstalledApplications(0);
        for (ApplicationInfo packageInfo : packages) {
            if (packageInfo.packageName.equals(PKG_API_SERVICE)) {
                Log.i(TAG, "BatteryCtrl, package " + PKG_API_SERVICE + " is found.");
                mServiceChecked = 1;
                return;
            }
        }

        Log.e(TAG, "BatteryCtrl, package " + PKG_API_SERVICE + " is not found");
        mServiceChecked = 0;
    }

    private ServiceHandler.ServiceConnectionCallback createServiceConnectionCallback() {
        return new ServiceHandler.ServiceConnectionCallback() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                Log.i(TAG, String.format("BatteryCtrl, Service %s is connected", name.getShortClassName()));
                iBatteryCtrlAidl = IBatteryCtrlAidl.Stub.asInterface(service);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                Log.i(TAG, String.format("BatteryCtrl, Service %s is disconnected", name.getShortClassName()));
                iBatteryCtrlAidl = null;
            }

            @Override
            public void onBindingDied(ComponentName name) {
                iBatteryCtrlAidl = null;
            }
        };
    }

    private void ensureNotOnMainThread(Context context)
            throws IllegalStateException {
        Looper looper = Looper.myLooper();
        if (looper != null && looper == context.getMainLooper()) {
            throw new IllegalStateException(
                    "calling this from your main thread can lead to deadlock");
        }
    }

    private boolean tryToBindService() {
        try {
            ensureNotOnMainThread(mContext);
        } catch (IllegalStateException e) {
            e.printStackTrace();
            return false;
        }
        return mServiceHandler.bindService();
    }

    /**
     * cmd selects the service method by name. Only the fixed names passed by the public getters
     * reach the switch.
     */
    private Bundle execAidl(String cmd) {
        if (TextUtils.isEmpty(cmd))
            return setBundleResult(RESULT_CODE_ERROR, "BatteryCtrl, execAidl failed: command cannot be empty.");

        Bundle bundle;
        tryToBindService();
        long ticket = mServiceHandler.getTicket();
        // The field is read again at each use instead of copied. If a disconnect clears it
        // mid-call, the call throws NullPointerException, which the catch reports as
        // RESULT_CODE_ERROR.
        if (iBatteryCtrlAidl != null) {
            try {
                Bundle b = null;
                // A name matching no case leaves b null, so b.getInt throws and the catch returns
                // RESULT_CODE_ERROR.
                switch (cmd) {
                    case "getChargingStatus":
                        b = iBatteryCtrlAidl.getChargingStatus();
                        break;
                    case "getCycleCount":
                        b = iBatteryCtrlAidl.getCycleCount();
                        break;
                    case "getDateOfManufacture":
                        b = iBatteryCtrlAidl.getDateOfManufacture();
                        break;
                    case "getBatteryLevel":
                        b = iBatteryCtrlAidl.getBatteryLevel();
                        break;
                    case "getPluggedInStatus":
                        b = iBatteryCtrlAidl.getPluggedInStatus();
                        break;
                    case "getSerialNumber":
                        b = iBatteryCtrlAidl.getSerialNumber();
                        break;
                    case "getStateOfHealth":
                        b = iBatteryCtrlAidl.getStateOfHealth();
                        break;
                    case "getTechnology":
                        b = iBatteryCtrlAidl.getTechnology();
                        break;
                    case "getTemperature":
                        b = iBatteryCtrlAidl.getTemperature();
                        break;
                    case "getVoltage":
                        b = iBatteryCtrlAidl.getVoltage();
                        break;
                }
                // A missing errorCode reads as 0, that is RESULT_CODE_SUCCESS.
                bundle = setBundleResult(b.getInt(BUNDLE_ERROR_CODE), b.getString(BUNDLE_ERROR_MSG));
                // Adds every reply key, such as "data". Keys already present are overwritten with
                // the reply's own values.
                bundle.putAll(b);
            } catch (Exception e) {
                e.printStackTrace();
                // cmd becomes part of the format string. The fixed names contain no '%', so only
                // e.getMessage() fills the placeholder.
                bundle = setBundleResult(RESULT_CODE_ERROR, String.format("BatteryCtrl." + cmd + " exception: %s", e.getMessage()));
            }
        } else {
            bundle = setBundleResult(RESULT_CODE_ERROR, "BatteryCtrl is null.");
        }

        // Reached on every path after getTicket, because all exceptions above are caught.
        mServiceHandler.releaseTicket(ticket);
        return bundle;
    }

    /**
     * Get battery charging status.
     * @return Bundle {errorCode: 0, errorMsg: "Success", data: true/false }
     *               {errorCode: 1, errorMsg: "Error Message} // data is absent
     */
    public Bundle getChargingStatus(){
        return execAidl("getChargingStatus");
    }
    /**
     * Get cycle count.
     * @return Bundle {errorCode: 0, errorMsg: "Success", data: String value }
     *               {errorCode: 1, errorMsg: "Error Message} // data is absent
     */
    public Bundle getCycleCount(){
        return execAidl("getCycleCount");
    }
    /**
     * Get date of manufacture.
     * @return Bundle {errorCode: 0, errorMsg: "Success", data: "2017/6/1" }
     *               {errorCode: 1, errorMsg: "Error Message} // data is absent
     */
    public Bundle getDateOfManufacture(){
        return execAidl("getDateOfManufacture");
    }
    /**
     * Get battery level.
     * @return Bundle {errorCode: 0, errorMsg: "Success", data: 80 }
     *               {errorCode: 1, errorMsg: "Error Message} // data is absent
     */
    public Bundle getBatteryLevel(){
        return execAidl("getBatteryLevel");
    }
    /**
     * Get plugged in status.
     * @return Bundle {errorCode: 0, errorMsg: "Success", data: String value }
     *               {errorCode: 1, errorMsg: "Error Message} // data is absent
     */
    public Bundle getPluggedInStatus(){
        return execAidl("getPluggedInStatus");
    }
    /**
     * Get serial number.
     * @return Bundle {errorCode: 0, errorMsg: "Success", data: "BATTERY ID" }
     *               {errorCode: 1, errorMsg: "Error Message} // data is absent
     */
    public Bundle getSerialNumber(){
        return execAidl("getSerialNumber");
    }
    /**
     * Get state of health.
     * @return Bundle {errorCode: 0, errorMsg: "Success", data: 90 }
     *               {errorCode: 1, errorMsg: "Error Message} // data is absent
     */
    public Bundle getStateOfHealth(){
        return execAidl("getStateOfHealth");
    }
    /**
     * Get battery technology.
     * @return Bundle {errorCode: 0, errorMsg: "Success", data: String value }
     *               {errorCode: 1, errorMsg: "Error Message} // data is absent
     */
    public Bundle getTechnology(){
        return execAidl("getTechnology");
    }
    /**
     * Get temperature.
     *
     * @return Bundle {errorCode: 0, errorMsg: "Success", data: 38.0 }
     *               {errorCode: 1, errorMsg: "Error Message} // data is absent
     */
    public Bundle getTemperature(){
        return execAidl("getTemperature");
    }

    /**
     * Get the battery voltage.
     *
     * @return Bundle {errorCode: 0, errorMsg: "Success", data: 3.7 }
     *               {errorCode: 1, errorMsg: "Error Message} // data is absent
     */
    public Bundle getVoltage() {
        return execAidl("getVoltage");
    }

}
