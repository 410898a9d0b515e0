package com.drametix.api.security;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.drametix.api.util.ServiceHandler;
import com.drametix.dmservice.ISecurityCtrlAidl;

import java.util.List;

/**
 * Client for the security calls of the com.drametix.dmservice service. The binding, the handle and
 * the package check are static and shared by every instance.
 */
public class SecurityCtrl {

    private static final String TAG = "DrametixSDK";
    private static final String PKG_API_SERVICE = "com.drametix.dmservice";
    private static final String ACTION_BIND_SERVICE = "com.drametix.dmservice.action.security";

    /**
     * Define result operation when return the value.
     */
    public static final int RESULT_CODE_SUCCESS = 0;
    public static final int RESULT_CODE_ERROR = 1;

    /**
     * The error code will be stored by this bundle name.
     */
    public static final String BUNDLE_ERROR_CODE = "errorCode";

    /**
     * The error message will be stored by this bundle name.
     */
    public static final String BUNDLE_ERROR_MSG = "errorMsg";

    private static Context mContext = null;
    /**
     * -1 means not checked yet, 1 means the package was found and 0 means it was not. The value is
     * fixed after the first constructor call.
     */
    private static int mServiceChecked = -1;
    private static ISecurityCtrlAidl SecurityCtrlAidl;
    private static ServiceHandler mServiceHandler;

    public SecurityCtrl(Context context) {
        mContext = context.getApplicationContext();

        // Only the first instance creates the handler. The callback it registers updates the
        // static SecurityCtrlAidl for all instances.
        if (mServiceHandler == null) {
            mServiceHandler = new ServiceHandler(mContext, PKG_API_SERVICE, ACTION_BIND_SERVICE, createServiceConnectionCallback());
        }

        if (mServiceChecked == -1) {
            checkSecurityCtrlService();
        }
    }

    /**
     * Check whether the console unit install API service or not.
     */
    private void checkSecurityCtrlService() {
        if (mServiceChecked != -1) return;

        List<ApplicationInfo> appList = mContext.getPackageManager().getInstalledApplications(0);
        for (ApplicationInfo appInfo : appList) {
            if (appInfo.packageName.equals(PKG_API_SERVICE)) {
                Log.i(TAG, "SecurityCtrl, package " + PKG_API_SERVICE + " is found.");
                mServiceChecked = 1;
                return;
            }
        }
        Log.e(TAG, "SecurityCtrl, package " + PKG_API_SERVICE + " is not found");
        mServiceChecked = 0;
    }

    /**
     * Set error message into bundle.
     */
    private Bundle setBundleResult(int errorCode, String errorMsg) {
        Bundle mBundle = new Bundle();
        mBundle.putInt(BUNDLE_ERROR_CODE, errorCode);
        mBundle.putString(BUNDLE_ERROR_MSG, errorMsg);
        return mBundle;
    }

    /**
     * Create ServiceConnectionCallback.
     *
     * @see ServiceHandler
     */
    private ServiceHandler.ServiceConnectionCallback createServiceConnectionCallback() {
        return new ServiceHandler.ServiceConnectionCallback() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                Log.i(TAG, String.format("SecurityCtrl, Service %s is connected", name.getShortClassName()));
                SecurityCtrlAidl = ISecurityCtrlAidl.Stub.asInterface(service);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                Log.i(TAG, String.format("SecurityCtrl, Service %s is disconnected", name.getShortClassName()));
                // After a disconnect or a dead binding, calls return the "is null" error until a
                // later bind reconnects.
                SecurityCtrlAidl = null;
            }

            @Override
            public void onBindingDied(ComponentName name) {
                SecurityCtrlAidl = null;
            }
        };
    }

    /**
     * Simple check to avoid calling potentially long running synchronous calls from the Main Thread
     */
    private void ensureNotOnMainThread(final Context context) throws IllegalStateException {
        final Looper looper = Looper.myLooper();
        // Only the thread that owns the main Looper is rejected. Threads without a Looper pass.
        if (looper != null && looper == context.getMainLooper()) {
            throw new IllegalStateException("calling this from your main thread can lead to deadlock");
        }
    }

    /**
     * Before calling the AIDL function, call tryToBindService() to bind the service through the ServiceHandler.
     * Returns false without binding when called from the main thread.
     */
    private boolean tryToBindService() {
        /* Prevent calling this from Main Thread */
        try {
            ensureNotOnMainThread(mContext);
        } catch (IllegalStateException e) {
            e.printStackTrace();
            return false;
        }
        return mServiceHandler.bindService();
    }

    /**
     * Enable or disable ADB debugging
     *
     * @param enabled Whether enable ADB or not.
     * @return Result bundle or message.
     */
    public Bundle setAdbDebugging(boolean enabled) {
        Bundle mBundle;
        try {
            ensureNotOnMainThread(mContext);
        } catch (IllegalStateException e) {
            e.printStackTrace();
            return setBundleResult(RESULT_CODE_ERROR, e.getMessage());
        }
        // The result is ignored. If binding fails or is still pending, the null check below
        // produces the error bundle.
        tryToBindService();

        // The ticket is released on every path below, including after an exception.
        long Ticket = mServiceHandler.getTicket();

        Log.i(TAG, "SecurityCtrl, setAdbDebugging(), enabled: " + enabled);

        // The handle is copied once, so a concurrent disconnect cannot null it between the check
        // and the call.
        ISecurityCtrlAidl aidl = SecurityCtrlAidl;
        if (aidl != null) {
            try {
                mBundle = aidl.setAdbDebugging(enabled);
                // A reply without errorCode reads as 0, which is RESULT_CODE_SUCCESS.
                mBundle = setBundleResult(mBundle.getInt(BUNDLE_ERROR_CODE), mBundle.getString(BUNDLE_ERROR_MSG));
            } catch (Exception e) {
                e.printStackTrace();
                mBundle = setBundleResult(RESULT_CODE_ERROR, String.format("SecurityCtrlAidl.setAdbDebugging exception: %s", e.getMessage()));
            }
        } else {
            mBundle = setBundleResult(RESULT_CODE_ERROR, "SecurityCtrlAidl is null.");
        }

        mServiceHandler.releaseTicket(Ticket);
        return  mBundle;
    }

}
