/*
 * Queries Bluetooth details from a separate service package through an AIDL proxy, and returns
 * each answer as a Bundle holding an error code and message plus the service's own keys. The first
 * constructor creates one shared ServiceHandler and checks once whether the service package is
 * installed. The connection callback stores the proxy in a static field, and every query reads
 * that field. Each query tries to bind, takes a ticket from the handler, copies the proxy into a
 * local, calls it, and releases the ticket before returning.
 */
package com.drametix.api.bluetooth;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.drametix.api.util.ServiceHandler;
import com.drametix.dmservice.IBluetoothCtrlAidl;

import java.util.Iterator;
import java.util.List;

public class BluetoothCtrl {
    private static final String TAG = "DrametixSDK";

    private static final String ACTION_BIND_SERVICE = "com.drametix.dmservice.action.bluetooth";
    private static final String PKG_API_SERVICE = "com.drametix.dmservice";
    /**
     * Shared by all instances, and the install check runs only while this is -1, so the package
     * scan happens once per process after it stores 0 or 1.
     */
    private static int mServiceChecked = -1; //-1:not check, 0:not found, 1:found

    private static BluetoothCtrl mInstance = null;
    private Context mContext = null;
    /**
     * Written only by the connection callback; each query copies it into a local first, so a
     * disconnect after the null check cannot clear the reference that query is using.
     */
    private static IBluetoothCtrlAidl mBluetoothCtrlAidl = null;
    /**
     * Created by the first constructor and reused by later instances, so the connection callback
     * it holds comes from the first instance.
     */
    private static ServiceHandler mServiceHandler = null;

    public static final int RESULT_CODE_SUCCESS = 0;
    public static final int RESULT_CODE_ERROR = 1;
    public static final String RESULT_KEY_BT_MAC = "getBluetoothMacAddress";

    public static final String BUNDLE_ERROR_CODE = "errorCode";
    public static final String BUNDLE_ERROR_MSG = "errorMsg";

    public BluetoothCtrl(Context context) {
        mContext = context.getApplicationContext();
        if (mServiceHandler == null) { // First, new a ServiceHandler Object
            mServiceHandler = new ServiceHandler(mContext, PKG_API_SERVICE, ACTION_BIND_SERVICE, createServiceConnectionCallback());
        }
        if (mServiceChecked == -1) {
            checkServiceIsInstalled();
        }
    }

    public static BluetoothCtrl getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new BluetoothCtrl(context);
        }
        return mInstance;
    }

    /**
     * Scans the installed applications in order and stops at the first matching package name with
     * 1; only a full scan without a match stores 0.
     */
    private void checkServiceIsInstalled() {
        if(mServiceChecked != -1){
            return;
        }

        PackageManager pm = mContext.getPackageManager();
        List<ApplicationInfo> infoList = pm.getInstalledApplications(0);
        Iterator<ApplicationInfo> infoIterator = infoList.iterator();

        while (infoIterator.hasNext()) {
            if (infoIterator.next().packageName.equals(PKG_API_SERVICE)) {
                Log.i(TAG, "BluetoothCtrl, package " + PKG_API_SERVICE + " is found.");
                mServiceChecked = 1;
                return;
            }
        }

        Log.e(TAG, "BluetoothCtrl, package " + PKG_API_SERVICE + " is not found");
        mServiceChecked = 0;
    }

    /**
     * Starts a fresh Bundle holding only the two status keys; the public methods then layer the
     * service's data on top with putAll.
     */
    private Bundle setBundleResult(int error_code, String error_msg) {
        Bundle ret = new Bundle();
        ret.putInt(BUNDLE_ERROR_CODE, error_code);
        ret.putString(BUNDLE_ERROR_MSG, error_msg);
        return ret;
    }

    private Bundle setBundleResult(Bundle bundle, int error_code, String error_msg) {
        bundle.putInt(BUNDLE_ERROR_CODE, error_code);
        bundle.putString(BUNDLE_ERROR_MSG, error_msg);
        return bundle;
    }

    /**
     * A thread with no looper gets null from myLooper and passes; only a thread running the
     * context's main looper is rejected.
     */
    private void ensureNotOnMainThread(Context context) throws IllegalStateException {
        Looper looper = Looper.myLooper();
        if (looper != null && looper == context.getMainLooper()) {
            throw new IllegalStateException(
                    "calling this from your main thread can lead to deadlock");
        }
    }

    /**
     * On the main thread this logs and returns false instead of binding, so callers fall through
     * to the proxy null check and report an error Bundle.
     */
    private boolean tryToBindService() {
        try {
            ensureNotOnMainThread(mContext);
        } catch (IllegalStateException e){
            e.printStackTrace();
            return false;
        }
        return mServiceHandler.bindService();
    }

    private ServiceHandler.ServiceConnectionCallback createServiceConnectionCallback() {
        return new ServiceHandler.ServiceConnectionCallback() {

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                Log.i(TAG, String.format("BluetoothCtrl, Service %s is connected", name.getShortClassName()));
                mBluetoothCtrlAidl = IBluetoothCtrlAidl.Stub.asInterface(service);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                Log.i(TAG, String.format("BluetoothCtrl, Service %s is disconnected", name.getShortClassName()));
                mBluetoothCtrlAidl = null;
            }

            // A dead binding clears the proxy the same way a disconnect does, so later queries
            // return the null-proxy error instead of calling a dead binder.
            @Override
            public void onBindingDied(ComponentName name) {
                mBluetoothCtrlAidl = null;
            }
        };
    }

    /**
     * Get bluetooth mac address
     *
     * @return Bundle with the Bt mac address
     */
    public Bundle getMacAddress() {
        Bundle ret = null;
        tryToBindService();
        // Every branch below falls through to releaseTicket, so the ticket is returned whether the
        // call succeeds, throws or finds no proxy.
        long MyID = mServiceHandler.getTicket();
        Log.i(TAG, String.format("BluetoothCtrl, getMacAddress()"));

        IBluetoothCtrlAidl aidl = mBluetoothCtrlAidl;
        if (aidl != null) {
            try {
                Bundle macBundle = aidl.getBluetoothMacAddress();
                ret = setBundleResult(RESULT_CODE_SUCCESS, "Get MAC success");
                // putAll runs after the status keys are set, so an errorCode or errorMsg key in
                // the service's Bundle replaces the success values.
                ret.putAll(macBundle);
                // A missing MAC key yields an empty string rather than null under the second key.
                String macAddr = macBundle.getString(RESULT_KEY_BT_MAC, "");
                ret.putString("BluetoothMacAddress",macAddr);
            } catch (Exception e) {
                e.printStackTrace();
                ret = setBundleResult(RESULT_CODE_ERROR, String.format("BluetoothCtrlAidl.getMacAddress exception: %s", e.getMessage()));
            }
        } else {
            ret = setBundleResult(RESULT_CODE_ERROR, "BluetoothCtrlAidl is null");
        }

        mServiceHandler.releaseTicket(MyID);
        return ret;
    }

    /**
     * Get bluetooth connect status
     */
    public Bundle getBluetoothConnectStatus() {
        Bundle ret = null;
        tryToBindService();
        long MyID = mServiceHandler.getTicket();

        IBluetoothCtrlAidl aidl = mBluetoothCtrlAidl;
        if (aidl != null) {
            try {
                Bundle iBundle = aidl.getBluetoothConnectStatus();
                // Mirrors the service's own status; getInt returns 0, which equals
                // RESULT_CODE_SUCCESS, when the key is absent, so a reply without errorCode reads
                // as success, and a missing errorMsg gives null.
                ret = setBundleResult(iBundle.getInt(BUNDLE_ERROR_CODE), iBundle.getString(BUNDLE_ERROR_MSG));
                // Copies the remaining service keys, such as the status data itself, into the
                // result alongside the two status keys.
                ret.putAll(iBundle);
            } catch (Exception e) {
                e.printStackTrace();
                ret = setBundleResult(RESULT_CODE_ERROR, String.format("BluetoothCtrlAidl.getBluetoothConnectStatus exception: %s", e.getMessage()));
            }
        } else {
            ret = setBundleResult(RESULT_CODE_ERROR, "DrametixSDK is null.");
        }

        mServiceHandler.releaseTicket(MyID);
        return ret;
    }

    /**
     * Get bluetooth version
     */
    public Bundle getBluetoothVersion() {
        Bundle ret = null;
        tryToBindService();
        long MyID = mServiceHandler.getTicket();

        IBluetoothCtrlAidl aidl = mBluetoothCtrlAidl;
        if (aidl != null) {
            try {
                Bundle iBundle = aidl.getBluetoothVersion();
                // Same status mirroring as the connect-status query: a missing errorCode becomes
                // 0, meaning success.
                ret = setBundleResult(iBundle.getInt(BUNDLE_ERROR_CODE), iBundle.getString(BUNDLE_ERROR_MSG));
                ret.putAll(iBundle);
            } catch (Exception e) {
                e.printStackTrace();
                ret = setBundleResult(RESULT_CODE_ERROR, String.format("BluetoothCtrlAidl.getBluetoothVersion exception: %s", e.getMessage()));
            }
        } else {
            ret = setBundleResult(RESULT_CODE_ERROR, "BluetoothCtrlAidl is null.");
        }

        mServiceHandler.releaseTicket(MyID);
        return ret;
    }

    /**
     * Get active bluetooth profile
     */
    public Bundle getActiveBluetoothProfile() {
        Bundle ret = null;
        tryToBindService();
        long MyID = mServiceHandler.getTicket();

        IBluetoothCtrlAidl aidl = mBluetoothCtrlAidl;
        if (aidl != null) {
            try {
                Bundle iBundle = aidl.getActiveBluetoothProfile();
                // Same status mirroring as the connect-status query: a missing errorCode becomes
                // 0, meaning success.
                ret = setBundleResult(iBundle.getInt(BUNDLE_ERROR_CODE), iBundle.getString(BUNDLE_ERROR_MSG));
                ret.putAll(iBundle);
            } catch (Exception e) {
                e.printStackTrace();
                ret = setBundleResult(RESULT_CODE_ERROR, String.format("BluetoothCtrlAidl.getActiveBluetoothProfile exception: %s", e.getMessage()));
            }
        } else {
            ret = setBundleResult(RESULT_CODE_ERROR, "BluetoothCtrlAidl is null.");
        }

        mServiceHandler.releaseTicket(MyID);
        return ret;
    }

}
