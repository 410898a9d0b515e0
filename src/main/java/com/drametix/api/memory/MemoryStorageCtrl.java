/*
 * Forwards memory and storage size queries to an external service package over a bound interface
 * and returns each answer as a Bundle. Each public getter passes a fixed command name to execAidl,
 * which binds if it can, takes a ticket from the ServiceHandler, calls the matching method on the
 * shared proxy and releases the ticket. The proxy is static and is set or cleared only by the
 * connection callback, so every instance sees the same connection state. Callers always get a
 * Bundle with errorCode and errorMsg, never an exception.
 */
package com.drametix.api.memory;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.drametix.api.util.ServiceHandler;
import com.drametix.dmservice.IMemoryStorageCtrlAidl;

public class MemoryStorageCtrl {

    /*Error Code*/
    public static final int RESULT_CODE_ERROR = 1;

    /*Bundle Code*/
    private final String BUNDLE_ERROR_CODE = "errorCode";
    private final String BUNDLE_ERROR_MSG = "errorMsg";

    private static final String PKG_API_SERVICE = "com.drametix.dmservice";
    private static final String ACTION_BIND_SERVICE = "com.drametix.dmservice.action.memory";

    private final String TAG = "MemoryStorageCtrl";
    /**
     * Static state for the package check: -1 means not yet checked, 1 means the package was found
     * and 0 means it was not. It is set once per process and only logged here.
     */
    private static int mServiceChecked = -1;
    ServiceHandler mServiceHandler;

    private final Context mContext;
    /**
     * Shared by all instances. It is null until onServiceConnected runs, and again after a
     * disconnect or a dead binding.
     */
    private static IMemoryStorageCtrlAidl iMemoryStorageCtrlAidl;

    public MemoryStorageCtrl(Context context) {
        mContext = context.getApplicationContext();

        if (mServiceHandler == null) {
            mServiceHandler = new ServiceHandler(mContext, PKG_API_SERVICE, ACTION_BIND_SERVICE, createServiceConnectionCallback());
        }
        if (mServiceChecked == -1) {
            checkService();
        }
    }

    private Bundle setBundleResult(int resultCode, String resultMsg) {
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_ERROR_CODE, resultCode);
        bundle.putString(BUNDLE_ERROR_MSG, resultMsg);
        return bundle;
    }

    private void checkService() {
        // Returns at once after the first check, so the installed-application scan runs at most
        // once per process.
        if (mServiceChecked != -1) return;

        // Scans every installed application and compares the package name exactly; the first match
        // sets the flag to 1 and stops the scan.
        for (ApplicationInfo packageInfo : mContext.getPackageManager().getInstalledApplications(0)) {
            if (packageInfo.packageName.equals(PKG_API_SERVICE)) {
                Log.i(TAG, "MemoryStorageCtrl, package " + PKG_API_SERVICE + " is found.");
                mServiceChecked = 1;
                return;
            }
        }
        Log.e(TAG, "MemoryStorageCtrl, package " + PKG_API_SERVICE + " is not found");
        mServiceChecked = 0;
    }

    private ServiceHandler.ServiceConnectionCallback createServiceConnectionCallback() {
        return new ServiceHandler.ServiceConnectionCallback() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                Log.i(TAG, String.format("MemoryStorageCtrl, Service %s is connected", name.getShortClassName()));
                iMemoryStorageCtrlAidl = IMemoryStorageCtrlAidl.Stub.asInterface(service);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                Log.i(TAG, String.format("MemoryStorageCtrl, Service %s is disconnected", name.getShortClassName()));
                iMemoryStorageCtrlAidl = null;
            }

            @Override
            public void onBindingDied(ComponentName name) {
                iMemoryStorageCtrlAidl = null;
            }
        };
    }

    /**
     * Throws only when the current thread's Looper is the app's main Looper; a thread with no
     * Looper passes.
     */
    private void ensureNotOnMainThread(final Context context) throws IllegalStateException {
        final Looper looper = Looper.myLooper();
        if (looper != null && looper == context.getMainLooper()) {
            final IllegalStateException exception = new IllegalStateException(
                    "calling this from your main thread can lead to deadlock");
            throw exception;
        }
    }

    /**
     * Returns false without binding when called on the main thread; otherwise it returns whatever
     * ServiceHandler.bindService reports.
     */
    private boolean tryToBindService() {
        try {
            ensureNotOnMainThread(mContext);
        } catch (IllegalStateException exception) {
            exception.printStackTrace();
            return false;
        }
        return mServiceHandler.bindService();
    }

    // Calls the service method named by keyword and merges its result into the returned bundle.
    private Bundle execAidl(String keyword) {
        // A null or empty keyword returns an error before any binding or ticket, so no ticket is
        // left to release.
        if (TextUtils.isEmpty(keyword)) {
            return setBundleResult(RESULT_CODE_ERROR, "MemoryStorageCtrl, execAidl failed: command cannot be empty.");
        }

        // The bind result is ignored; if no connection exists yet, the proxy stays null and the
        // else branch below reports the error.
        tryToBindService();
        // Taken before the call and released after both branches, so every path past the empty
        // check returns its ticket.
        long ticket = mServiceHandler.getTicket();
        Bundle bundle;

        if (iMemoryStorageCtrlAidl != null) {
            try {
                Bundle outBundle = null;
                // A keyword with no case leaves outBundle null; the getInt below then throws, and
                // the catch turns it into an error bundle.
                switch (keyword) {
                    case "getTotalRAMSize":
                        outBundle = iMemoryStorageCtrlAidl.getTotalRAMSize();
                        break;
                    case "getAvailableRAMSize":
                        outBundle = iMemoryStorageCtrlAidl.getAvailableRAMSize();
                        break;
                    case "getTotalInternalStorageSize":
                        outBundle = iMemoryStorageCtrlAidl.getTotalInternalStorageSize();
                        break;
                    case "getAvailableInternalStorageSize":
                        outBundle = iMemoryStorageCtrlAidl.getAvailableInternalStorageSize();
                        break;
                    case "getTotalExternalStorageSize":
                        outBundle = iMemoryStorageCtrlAidl.getTotalExternalStorageSize();
                        break;
                    case "getAvailableExternalStorageSize":
                        outBundle = iMemoryStorageCtrlAidl.getAvailableExternalStorageSize();
                        break;
                    case "getAvailableFlashSize":
                        outBundle = iMemoryStorageCtrlAidl.getAvailableFlashSize();
                        break;
                    case "getTotalFlashSize":
                        outBundle = iMemoryStorageCtrlAidl.getTotalFlashSize();
                        break;
                }

                // Copies errorCode and errorMsg first, then putAll adds every key from the
                // service, overwriting those two with the same values. A missing errorCode reads
                // as 0 from getInt.
                bundle = setBundleResult(outBundle.getInt(BUNDLE_ERROR_CODE), outBundle.getString(BUNDLE_ERROR_MSG));
                bundle.putAll(outBundle);
            } catch (Exception e) {
                e.printStackTrace();
                // For example, a failure in getTotalRAMSize gives
                // "MemoryStorageCtrl.getTotalRAMSize exception: " followed by the exception
                // message.
                bundle = setBundleResult(RESULT_CODE_ERROR, String.format("MemoryStorageCtrl.%s exception: %s", keyword, e.getMessage()));
            }
        } else {
            bundle = setBundleResult(RESULT_CODE_ERROR, "MemoryStorageCtrl is null.");
        }
        mServiceHandler.releaseTicket(ticket);
        return bundle;
    }

    /**
     * Each public getter passes a keyword that exactly matches one switch case in execAidl, so
     * renaming a case requires changing its getter too.
     */
    public Bundle getTotalRAMSize() {
        return execAidl("getTotalRAMSize");
    }

    public Bundle getAvailableRAMSize() {
        return execAidl("getAvailableRAMSize");
    }

    public Bundle getTotalInternalStorageSize() {
        return execAidl("getTotalInternalStorageSize");
    }

    public Bundle getAvailableInternalStorageSize() {
        return execAidl("getAvailableInternalStorageSize");
    }

    public Bundle getTotalExternalStorageSize() {
        return execAidl("getTotalExternalStorageSize");
    }

    public Bundle getAvailableExternalStorageSize() {
        return execAidl("getAvailableExternalStorageSize");
    }

    public Bundle getAvailableFlashSize() {
        return execAidl("getAvailableFlashSize");
    }

    public Bundle getTotalFlashSize() {
        return execAidl("getTotalFlashSize");
    }
}
