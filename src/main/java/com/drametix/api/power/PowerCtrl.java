/*
 * Lets callers factory reset or reboot the device and hold or release a wake lock by binding to
 * the service package and calling it through IPowerCtrlAidl. Context, ServiceHandler, install
 * check and proxy are static and shared by every instance, while the ticket list belongs to each
 * instance. ColdBoot and WarmBoot take a ticket around a single call and release it before
 * returning. acquireWakeLock stores an immortal ticket in the list without releasing it, and
 * releaseWakeLock releases every stored ticket, so both calls must go through the same instance
 * for those tickets to be released.
 */
package com.drametix.api.power;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.drametix.api.util.ServiceHandler;
import com.drametix.dmservice.IPowerCtrlAidl;

import java.util.ArrayList;
import java.util.List;

public class PowerCtrl {
    private static final String ACTION_BIND_SERVICE = "com.drametix.dmservice.action.Power";
    private static final String PKG_API_SERVICE = "com.drametix.dmservice";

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
     * Written only by the connection callback; null until connected and again after a disconnect
     * or a dead binding, which sends every public method to its error branch.
     */
    private static IPowerCtrlAidl PowerCtrlAidl = null;
    /**
     * Holds the immortal tickets taken by acquireWakeLock on this instance until releaseWakeLock
     * releases them all.
     */
    private List<Long> ticketList;
    private static final String TAG = "DrametixSDK";

    public PowerCtrl(Context context) {
        mContext = context.getApplicationContext();
        // The first instance creates the handler with its callback; later instances reuse both.
        if (mServiceHandler == null) {
            mServiceHandler = new ServiceHandler(mContext, PKG_API_SERVICE, ACTION_BIND_SERVICE, createServiceConnectionCallback());
        }
        if (mServiceChecked == -1) {
            checkPowerCtrlService();
        }
        // Each new instance starts with its own empty list.
        if (ticketList == null) {
            ticketList = new ArrayList<Long>();
        }
    }

    private void checkPowerCtrlService() {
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
                Log.i(TAG, "PowerCtrl, package " + PKG_API_SERVICE + " is found.");
                found = true;
                break;
            }
        }
        if (found == true) {
            mServiceChecked = 1;
        } else {
            Log.e(TAG, "PowerCtrl, package " + PKG_API_SERVICE + " is not found");
            mServiceChecked = 0;
        }
    }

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
                Log.i(TAG, String.format("PowerCtrl, Service %s is connected", name.getShortClassName()));
                PowerCtrlAidl = IPowerCtrlAidl.Stub.asInterface(service);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                Log.i(TAG, String.format("PowerCtrl, Service %s is disconnected", name.getShortClassName()));
                PowerCtrlAidl = null;
            }

            @Override
            public void onBindingDied(ComponentName name) {
                // Clearing the proxy here as well means later calls return "PowerCtrlAidl is
                // null." instead of using a dead binder.
                PowerCtrlAidl = null;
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
     * On the main thread the exception is printed and false is returned without binding; the
     * public methods ignore the return value and test the proxy instead.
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

    /**
     * Starts from a success Bundle with an empty message and adds the "Result" boolean from the
     * RunFactoryReset reply; for a reply holding Result=true the caller gets errorCode 0, errorMsg
     * "" and Result true.
     */
    public Bundle ColdBoot() {
        Bundle bundle = setBundleResult(RESULT_CODE_SUCCESS, "");
        tryToBindService();
        long ticket = mServiceHandler.getTicket();
        Log.i(TAG, "PowerCtrl, ColdBoot()...");

        if (PowerCtrlAidl != null) {
            try {
                // A reply without "Result" gives false from getBoolean, while a null reply throws
                // NullPointerException and goes to the catch.
                boolean bResult = PowerCtrlAidl.RunFactoryReset().getBoolean("Result");
                bundle.putBoolean("Result", bResult);
            } catch (Exception e) {
                e.printStackTrace();
                // The error path replaces the whole Bundle, so error results carry no "Result"
                // key.
                bundle = setBundleResult(RESULT_CODE_ERROR, String.format("PowerCtrlAidl.RunFactoryReset exception: %s", e.getMessage()));
            }
        } else {
            bundle = setBundleResult(RESULT_CODE_ERROR, "PowerCtrlAidl is null.");
        }
        mServiceHandler.releaseTicket(ticket);
        return bundle;
    }

    /**
     * Same shape as ColdBoot, but it calls RunReboot and reports that reply's "Result" boolean.
     */
    public Bundle WarmBoot() {
        Bundle bundle = setBundleResult(RESULT_CODE_SUCCESS, "");
        tryToBindService();
        long ticket = mServiceHandler.getTicket();
        Log.i(TAG, "PowerCtrl, WarmBoot()...");

        if (PowerCtrlAidl != null) {
            try {
                boolean bResult = PowerCtrlAidl.RunReboot().getBoolean("Result");
                bundle.putBoolean("Result", bResult);
            } catch (Exception e) {
                e.printStackTrace();
                bundle = setBundleResult(RESULT_CODE_ERROR, String.format("PowerCtrlAidl.RunReboot exception: %s", e.getMessage()));
            }
        } else {
            bundle = setBundleResult(RESULT_CODE_ERROR, "PowerCtrlAidl is null.");
        }
        mServiceHandler.releaseTicket(ticket);
        return bundle;
    }

    /**
     * Passes this application's package name and the timeout to the service and returns the
     * service's Bundle as is, unlike ColdBoot and WarmBoot, which build their own.
     */
    public Bundle acquireWakeLock(long timeout) {
        Bundle bundle = null;
        tryToBindService();
        Log.i(TAG, "PowerCtrl, acquireWakeLock(" + timeout + ")...");
        if (PowerCtrlAidl != null) {
            // Taken only when the proxy exists and kept even if the call below throws; it is not
            // released here but later by releaseWakeLock.
            long immortalTicket = mServiceHandler.getImmortalTicket();
            ticketList.add(immortalTicket);
            try {
                bundle = PowerCtrlAidl.acquireWakeLock(mContext.getPackageName(), timeout);
            } catch (Exception e) {
                e.printStackTrace();
                bundle = setBundleResult(RESULT_CODE_ERROR, String.format("PowerCtrlAidl.acquireWakeLock exception: %s", e.getMessage()));
            }
        } else {
            bundle = setBundleResult(RESULT_CODE_ERROR, "PowerCtrlAidl is null.");
        }
        return bundle;
    }

    /**
     * Asks the service to release this package's wake lock and then releases every ticket stored
     * by earlier acquireWakeLock calls on this instance.
     */
    public Bundle releaseWakeLock() {
        Bundle bundle = null;
        tryToBindService();
        Log.i(TAG, "PowerCtrl, releaseWakeLock()...");
        if (PowerCtrlAidl != null) {
            try {
                bundle = PowerCtrlAidl.releaseWakeLock(mContext.getPackageName());
            } catch (Exception e) {
                e.printStackTrace();
                bundle = setBundleResult(RESULT_CODE_ERROR, String.format("PowerCtrlAidl.releaseWakeLock exception: %s", e.getMessage()));
            }
            // Runs even when the service call threw; two earlier acquires followed by one release
            // free both tickets.
            for (long ticket : ticketList) {
                mServiceHandler.releaseTicket(ticket);
            }
            ticketList.clear();
        } else {
            bundle = setBundleResult(RESULT_CODE_ERROR, "PowerCtrlAidl is null.");
        }
        return bundle;
    }
}
