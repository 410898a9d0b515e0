/*
 * Gives callers a Bundle-returning way to turn the NFC adapter on or off by binding to a separate
 * service package and calling it through INfcCtrlAidl. The constructor stores the application
 * context, creates one ServiceHandler on first use and checks once whether the service package is
 * installed. All of this lives in static fields, so every instance shares one connection, one
 * proxy and one check result. The connection callback sets or clears the proxy, and setNfcAdapter
 * binds, takes a ticket from the handler, calls the proxy when present and releases the ticket
 * before returning.
 */
package com.drametix.api.nfc;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.drametix.api.util.ServiceHandler;
import com.drametix.dmservice.INfcCtrlAidl;

import java.util.List;

public class NfcCtrl {
    private static final String ACTION_BIND_SERVICE = "com.drametix.dmservice.action.nfc";
    private static final String PKG_API_SERVICE = "com.drametix.dmservice";

    /**
     * Every Bundle this class returns carries these two keys, with errorCode set to
     * RESULT_CODE_SUCCESS (0) or RESULT_CODE_ERROR (1).
     */
    public static final String BUNDLE_ERROR_CODE = "errorCode";
    public static final String BUNDLE_ERROR_MSG = "errorMsg";
    public static final int RESULT_CODE_SUCCESS = 0;
    public static final int RESULT_CODE_ERROR = 1;

    /**
     * -1 means not checked yet, 1 means the service package was found and 0 means it was not;
     * being static, the check runs at most once per process.
     */
    private static int mServiceChecked = -1;
    private static Context mContext = null;
    private static ServiceHandler mServiceHandler = null;
    /**
     * Written only by the connection callback and null until the service connects or after it
     * disconnects or its binding dies; setNfcAdapter reads it to choose between calling the
     * service and returning an error.
     */
    private static INfcCtrlAidl NfcCtrlAidl = null;
    private static final String TAG = "DrametixSDK";

    public NfcCtrl(Context context) {
        // Only the application context is kept, since this static field outlives any single
        // caller.
        mContext = context.getApplicationContext();
        // The first instance creates the handler with its callback; later instances reuse both.
        if (mServiceHandler == null) {
            mServiceHandler = new ServiceHandler(mContext, PKG_API_SERVICE, ACTION_BIND_SERVICE, createServiceConnectionCallback());
        }
        if (mServiceChecked == -1) {
            checkNfcCtrlService();
        }
    }

    private void checkNfcCtrlService() {
        // Repeats the caller's test so a second call after a finished check does nothing.
        if (mServiceChecked != -1) {
            return;
        }
        PackageManager packageManager = mContext.getPackageManager();
        // Flags 0 lists installed applications without extra metadata; the loop stops at the first
        // exact package-name match.
        List<ApplicationInfo> applicationInfoList = packageManager.getInstalledApplications(0);
        boolean found = false;
        for (ApplicationInfo app : applicationInfoList) {
            if (app.packageName.equals(PKG_API_SERVICE)) {
                Log.i(TAG, "NfcCtrl, package " + PKG_API_SERVICE + " is found.");
                found = true;
                break;
            }
        }
        if (found == true) {
            mServiceChecked = 1;
        } else {
            Log.e(TAG, "NfcCtrl, package " + PKG_API_SERVICE + " is not found");
            mServiceChecked = 0;
        }
    }

    /**
     * Builds a new Bundle holding only the two result keys.
     */
    private Bundle setBundleResult(int resultCode, String resultMsg) {
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_ERROR_CODE, resultCode);
        bundle.putString(BUNDLE_ERROR_MSG, resultMsg);
        return bundle;
    }

    private ServiceHandler.ServiceConnectionCallback createServiceConnectionCallback() {
        ServiceHandler.ServiceConnectionCallback callback = new ServiceHandler.ServiceConnectionCallback() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                Log.i(TAG, String.format("NfcCtrl, Service %s is connected", name.getShortClassName()));
                NfcCtrlAidl = INfcCtrlAidl.Stub.asInterface(service);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                Log.i(TAG, String.format("NfcCtrl, Service %s is disconnected", name.getShortClassName()));
                NfcCtrlAidl = null;
            }

            @Override
            public void onBindingDied(ComponentName name) {
                // Clearing the proxy here as well means later calls report "NfcCtrlAidl is null."
                // instead of using a dead binder.
                NfcCtrlAidl = null;
            }
        };
        return callback;
    }

    /**
     * Looper.myLooper() is null on threads without a looper, so those pass; only a call made on
     * the application's main thread throws.
     */
    private void ensureNotOnMainThread(Context context) throws IllegalStateException {
        Looper looper = Looper.myLooper();
        if (looper != null && looper == context.getMainLooper()) {
            throw new IllegalStateException("calling this from your main thread can lead to deadlock");
        }
    }

    /**
     * On the main thread the exception is printed and false is returned without binding; callers
     * here ignore the return value and test the proxy instead.
     */
    private boolean tryToBindService() {
        try {
            ensureNotOnMainThread(mContext);
        } catch (IllegalStateException e) {
            e.printStackTrace();
            return false;
        }
        return mServiceHandler.bindService();
    }

    public Bundle setNfcAdapter(boolean enabled) {
        Bundle bundle = null;

        tryToBindService();

        long ticket = mServiceHandler.getTicket();
        Log.i(TAG, "NfcCtrl, setNfcAdapter(), enabled: " + enabled);

        // Right after a first bind the connection may not have arrived yet, so the proxy can still
        // be null and the error branch is taken.
        if (NfcCtrlAidl != null) {
            try {
                bundle = NfcCtrlAidl.setNfcAdapter(enabled);
                // Copies only errorCode and errorMsg from the service reply into a fresh Bundle,
                // dropping any other keys; a null reply throws NullPointerException here, which
                // the catch turns into an error result.
                int resultCode = bundle.getInt(BUNDLE_ERROR_CODE);
                String resultMsg = bundle.getString(BUNDLE_ERROR_MSG);
                bundle = setBundleResult(resultCode, resultMsg);
            } catch (Exception e) {
                e.printStackTrace();
                bundle = setBundleResult(RESULT_CODE_ERROR, String.format("NfcCtrlAidl.setNfcAdapter exception: %s", e.getMessage()));
            }
        } else {
            bundle = setBundleResult(RESULT_CODE_ERROR, "NfcCtrlAidl is null.");
        }
        // Reached on every path because the catch absorbs all exceptions, so the ticket taken
        // above is always released.
        mServiceHandler.releaseTicket(ticket);
        return bundle;
    }
}
