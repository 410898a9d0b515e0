package com.drametix.api.scanner;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.drametix.api.file.FileCtrl;
import com.drametix.api.machine.Machine;
import com.drametix.api.util.ServiceHandler;
import com.drametix.dmservice.IScannerCtrlAidl;

import java.util.List;

/**
 * Client for the scanner settings calls of the com.drametix.dmservice service. All state is static,
 * so every instance shares one binding and one service handle.
 */
public class ScannerCtrl {

    private static final String TAG = "DrametixSDK";
    private static final String PKG_API_SERVICE = "com.drametix.dmservice";
    private static final String ACTION_BIND_SERVICE = "com.drametix.dmservice.action.scanner";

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

    /**
     * Holds the application context of the most recently constructed instance.
     */
    private static Context mContext = null;
    /**
     * -1 means not checked yet, 1 means the package is installed and 0 means it is not. The check
     * runs at most once per process.
     */
    private static int mServiceChecked = -1;
    /**
     * Set and cleared only by the connection callback, and read by every public call.
     */
    private static IScannerCtrlAidl ScannerCtrlAidl;
    private static ServiceHandler mServiceHandler;

    /**
     * The handler and its callback are created only by the first instance. Later instances reuse
     * them and only replace mContext.
     */
    public ScannerCtrl(Context context) {
        mContext = context.getApplicationContext();

        if (mServiceHandler == null) {
            mServiceHandler = new ServiceHandler(mContext, PKG_API_SERVICE, ACTION_BIND_SERVICE, createServiceConnectionCallback());
        }

        // A failed lookup stores 0, so the package list is not scanned again even if the service
        // is installed later.
        if (mServiceChecked == -1) {
            checkScannerCtrlService();
        }
    }

    /**
     * Check whether the console unit install API service or not.
     */
    private void checkScannerCtrlService() {
        if (mServiceChecked != -1) return;

        List<ApplicationInfo> appList = mContext.getPackageManager().getInstalledApplications(0);
        for (ApplicationInfo appInfo : appList) {
            if (appInfo.packageName.equals(PKG_API_SERVICE)) {
                Log.i(TAG, "ScannerCtrl, package " + PKG_API_SERVICE + " is found.");
                mServiceChecked = 1;
                return;
            }
        }
        Log.e(TAG, "ScannerCtrl, package " + PKG_API_SERVICE + " is not found");
        mServiceChecked = 0;
    }

    /**
     * Set error message into bundle.
     */
    private Bundle setBundleResult(int errorCode, String errorMsg) {
        // A new bundle keeps only the code and the message, so any other keys from the service
        // never reach the caller.
        Bundle mBundle = new Bundle();
        mBundle.putInt(BUNDLE_ERROR_CODE, errorCode);
        mBundle.putString(BUNDLE_ERROR_MSG, errorMsg);
        return mBundle;
    }

    /**
     * Create ServiceHandler.ServiceConnectionCallback.
     *
     * @see ServiceHandler
     */
    private ServiceHandler.ServiceConnectionCallback createServiceConnectionCallback() {
        return new ServiceHandler.ServiceConnectionCallback() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                Log.i(TAG, String.format("ScannerCtrl, Service %s is connected", name.getShortClassName()));
                // Stored in the static field, so a connection made through any instance serves all
                // of them.
                ScannerCtrlAidl = IScannerCtrlAidl.Stub.asInterface(service);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                Log.i(TAG, String.format("ScannerCtrl, Service %s is disconnected", name.getShortClassName()));
                // Clearing the handle makes later calls return the "is null" error instead of
                // calling a dead binder.
                ScannerCtrlAidl = null;
            }

            @Override
            public void onBindingDied(ComponentName name) {
                ScannerCtrlAidl = null;
            }
        };
    }

    /**
     * Simple check to avoid calling potentially long running synchronous calls from the Main Thread
     */
    private void ensureNotOnMainThread(final Context context) throws IllegalStateException {
        // A thread without a Looper gets null here and is allowed to continue.
        final Looper looper = Looper.myLooper();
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
            // The exception is swallowed and no bind is attempted. Callers ignore the return
            // value, so the outcome depends only on whether a handle already exists.
            ensureNotOnMainThread(mContext);
        } catch (IllegalStateException e) {
            e.printStackTrace();
            return false;
        }

        return mServiceHandler.bindService();
    }

    /**
     * Import settings of scanner from external storage.
     *
     * @param folderPath The folder path to store setting.xml.
     * @return Result bundle or message.
     */
    public Bundle importSettings(String folderPath) {
        Log.i(TAG, "ScannerCtrl, importSettings(), folderPath: " + folderPath);

        // Check folderPath is null or empty.
        if (TextUtils.isEmpty(folderPath))
            return setBundleResult(RESULT_CODE_ERROR, "ScannerCtrl, importSettings failed: folderPath cannot be empty.");

        // Check ScannerCtrlAidl is not null.
        Bundle mBundle;
        // The return value is not used. A main-thread call still reaches the service if an earlier
        // bind already connected.
        tryToBindService();

        // Every path past the empty-path check reaches releaseTicket, including the exception
        // path. Any new early return must release the ticket first.
        long Ticket = mServiceHandler.getTicket();

        // The field is read again when the call is made. If a disconnect clears it in between, the
        // resulting NullPointerException is caught below and becomes an error bundle.
        if (ScannerCtrlAidl != null) {
            try {
                // On these models, import goes through the EA-series service call. Every other
                // model uses the general call.
                if (Machine.EA300 || Machine.EA320 || Machine.EA500 || Machine.EA500Plus || Machine.EA510 || Machine.EA602 || Machine.HT510 || Machine.HT380) {
                    mBundle = ScannerCtrlAidl.importEaSeriesSettings(folderPath);
                }
                else {
                    mBundle = ScannerCtrlAidl.importSettings(folderPath);
                }

                // Bundle.getInt returns 0 for a missing key, so a reply without errorCode is
                // reported as RESULT_CODE_SUCCESS. A null reply throws and ends in the catch.
                mBundle = setBundleResult(mBundle.getInt(BUNDLE_ERROR_CODE), mBundle.getString(BUNDLE_ERROR_MSG));
            } catch (Exception e) {
                e.printStackTrace();
                // getMessage() can be null, which gives "exception: null".
                mBundle = setBundleResult(RESULT_CODE_ERROR, String.format("ScannerCtrlAidl.importSettings exception: %s", e.getMessage()));
            }
        } else {
            mBundle = setBundleResult(RESULT_CODE_ERROR, "ScannerCtrlAidl is null.");
        }

        mServiceHandler.releaseTicket(Ticket);

        return mBundle;
    }

    /**
     * Export settings of scanner to external storage.
     *
     * @param filePath The file path to store the exported setting.xml. ex:sdcard/123/setting.xml or sdcard.
     * @return Result bundle or message.
     */
    public Bundle exportSettings(String filePath) {
        Log.i(TAG, "ScannerCtrl, exportSettings(), filePath: " + filePath);

        // Check filePath is null or empty.
        if (TextUtils.isEmpty(filePath))
            return setBundleResult(RESULT_CODE_ERROR, "ScannerCtrl, exportSettings failed: folderPath cannot be empty.");

        // Check ScannerCtrlAidl is not null.
        Bundle mBundle;
        tryToBindService();

        long Ticket = mServiceHandler.getTicket();

        if (ScannerCtrlAidl != null) {
            try {
                if (Machine.EA300 || Machine.EA320 || Machine.EA500 || Machine.EA500Plus || Machine.EA510 || Machine.EA602 || Machine.HT510 || Machine.HT380) {
                    // On EA-series models the file is created locally before the service writes to
                    // it. A failure here is reported as an export exception.
                    FileCtrl.getInstance(mContext).createFile(filePath);
                    mBundle = ScannerCtrlAidl.exportEaSeriesSettings(filePath);
                }
                else {
                    mBundle = ScannerCtrlAidl.exportSettings(filePath);
                }

                mBundle = setBundleResult(mBundle.getInt(BUNDLE_ERROR_CODE), mBundle.getString(BUNDLE_ERROR_MSG));
            } catch (Exception e) {
                e.printStackTrace();
                mBundle = setBundleResult(RESULT_CODE_ERROR, String.format("ScannerCtrlAidl.exportSettings exception: %s", e.getMessage()));
            }
        } else {
            mBundle = setBundleResult(RESULT_CODE_ERROR, "ScannerCtrlAidl is null.");
        }

        mServiceHandler.releaseTicket(Ticket);

        return mBundle;
    }

    /**
     * Import settings of scanner from external storage, specifically for the EA series scanner.
     *
     * @param filePath The file path to store setting.xml.
     * @return Result bundle or message.
     */
    public Bundle importEaSeriesSettings(String filePath) {
        Log.i(TAG, "ScannerCtrl, importEaSeriesSettings(), filePath: " + filePath);

        // Check filePath is null or empty.
        if (TextUtils.isEmpty(filePath))
            return setBundleResult(RESULT_CODE_ERROR, "ScannerCtrl, importEaSeriesSettings failed: filePath cannot be empty.");

        // Check ScannerCtrlAidl is not null.
        Bundle mBundle;
        tryToBindService();

        long Ticket = mServiceHandler.getTicket();

        // The handle is copied once, so a disconnect between the check and the call cannot null
        // it.
        IScannerCtrlAidl aidl = ScannerCtrlAidl;
        if (aidl != null) {
            try {
                mBundle = aidl.importEaSeriesSettings(filePath);
                mBundle = setBundleResult(mBundle.getInt(BUNDLE_ERROR_CODE), mBundle.getString(BUNDLE_ERROR_MSG));
            } catch (Exception e) {
                e.printStackTrace();
                mBundle = setBundleResult(RESULT_CODE_ERROR, String.format("ScannerCtrlAidl.importEaSeriesSettings exception: %s", e.getMessage()));
            }
        } else {
            mBundle = setBundleResult(RESULT_CODE_ERROR, "ScannerCtrlAidl is null.");
        }

        mServiceHandler.releaseTicket(Ticket);

        return mBundle;
    }

    /**
     * Export settings of scanner to external storage, specifically for the EA series scanner.
     *
     * @param filePath The file path to store the exported setting.xml. ex:sdcard/123/setting.xml or sdcard.
     * @return Result bundle or message.
     */
    public Bundle exportEaSeriesSettings(String filePath) {
        Log.i(TAG, "ScannerCtrl, exportEaSeriesSettings(), filePath: " + filePath);

        // Check filePath is null or empty.
        if (TextUtils.isEmpty(filePath))
            return setBundleResult(RESULT_CODE_ERROR, "ScannerCtrl, exportEaSeriesSettings failed: filePath cannot be empty.");

        // Check ScannerCtrlAidl is not null.
        Bundle mBundle;
        tryToBindService();

        long Ticket = mServiceHandler.getTicket();

        // Same single read of the handle as in importEaSeriesSettings.
        IScannerCtrlAidl aidl = ScannerCtrlAidl;
        if (aidl != null) {
            try {
                mBundle = aidl.exportEaSeriesSettings(filePath);
                mBundle = setBundleResult(mBundle.getInt(BUNDLE_ERROR_CODE), mBundle.getString(BUNDLE_ERROR_MSG));
            } catch (Exception e) {
                e.printStackTrace();
                mBundle = setBundleResult(RESULT_CODE_ERROR, String.format("ScannerCtrlAidl.exportEaSeriesSettings exception: %s", e.getMessage()));
            }
        } else {
            mBundle = setBundleResult(RESULT_CODE_ERROR, "ScannerCtrlAidl is null.");
        }

        mServiceHandler.releaseTicket(Ticket);

        return mBundle;

    }

}
