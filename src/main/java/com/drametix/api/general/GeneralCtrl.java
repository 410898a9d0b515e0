/*
 * Wraps calls to a device-management service reached over AIDL and returns each outcome as a
 * Bundle with errorCode and errorMsg. The constructor creates the shared ServiceHandler once and
 * scans once for the service package; the handler's callback sets or clears the static proxy as
 * the binding comes and goes. Each public call tries to bind, takes a ticket from the handler,
 * calls the proxy when it is set, copies the reply into a new Bundle and releases the ticket
 * before returning. On the main thread no bind is attempted, so the call works only if the proxy
 * is already set.
 */
package com.drametix.api.general;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.drametix.api.util.ServiceHandler;
import com.drametix.dmservice.IGeneralCtrlAidl;

import java.util.Collections;
import java.util.List;

/**
 * Client for the com.drametix.dmservice bound service. All state is static, so every instance in
 * the process shares one connection, one ServiceHandler and one check result.
 */
public class GeneralCtrl {
    private static final String TAG = "DrametixSDK";

    public static final int RESULT_CODE_SUCCESS = 0;
    public static final int RESULT_CODE_ERROR = 1;

    public static final String BUNDLE_ERROR_CODE = "errorCode";
    public static final String BUNDLE_ERROR_MSG = "errorMsg";

    private static final String PKG_API_SERVICE = "com.drametix.dmservice";
    private static final String ACTION_BIND_SERVICE = "com.drametix.dmservice.action.general";
    /**
     * Set and cleared only by the connection callback; while it is null every call returns the
     * "GeneralCtrlAidl is null." error.
     */
    private static IGeneralCtrlAidl GeneralCtrlAidl = null;
    /**
     * Overwritten by each constructor call with that caller's application context.
     */
    private static Context mContext = null;
    private static ServiceHandler mServiceHandler = null;

    /**
     * The constructor runs the package scan only while this is -1, so the scan happens at most
     * once per process once it succeeds.
     */
    private static int mServiceChecked = -1; // -1:None ; 0:not found ; 1:found


    public GeneralCtrl(Context context) {
        mContext = context.getApplicationContext();
        // Only the first instance builds the handler, so that instance's callback is the one that
        // keeps the shared proxy up to date.
        if (mServiceHandler == null) {
            mServiceHandler = new ServiceHandler(mContext, PKG_API_SERVICE, ACTION_BIND_SERVICE, createServiceConnectionCallback());
        }

        if (mServiceChecked == -1) {
            checkGeneralCtrlService();
        }
    }


    private void checkGeneralCtrlService() {
        if (mServiceChecked != -1) {
            return;
        }

        PackageManager pkgMgr = mContext.getPackageManager();
        // Flag 0 asks for no extra metadata; only package names are compared.
        List<ApplicationInfo> applications = pkgMgr.getInstalledApplications(0);
        for (ApplicationInfo appInfo : applications) {
            if (appInfo.packageName.equals(PKG_API_SERVICE)) {
                Log.i(TAG, "GeneralCtrl, package " + PKG_API_SERVICE + " is found.");
                mServiceChecked = 1;
                break;
            }
        }
        // No match, including an empty list, records 0, so later constructions skip the scan.
        if (mServiceChecked != 1) {
            Log.e(TAG, "GeneralCtrl, package " + PKG_API_SERVICE + " is not found");
            mServiceChecked = 0;
        }
    }


    private Bundle setBundleResult(int errorCode, String errorMsg) {
        Bundle result = new Bundle();
        result.putInt(BUNDLE_ERROR_CODE, errorCode);
        result.putString(BUNDLE_ERROR_MSG, errorMsg);
        return result;
    }


    /**
     * The callback writes the static proxy, so a connection made through any instance serves all
     * of them.
     */
    private ServiceHandler.ServiceConnectionCallback createServiceConnectionCallback() {
        return new ServiceHandler.ServiceConnectionCallback() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                Log.i(TAG, String.format("GeneralCtrl, Service %s is connected", name.getShortClassName()));
                GeneralCtrlAidl = IGeneralCtrlAidl.Stub.asInterface(service);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                Log.i(TAG, String.format("GeneralCtrl, Service %s is disconnected", name.getShortClassName()));
                GeneralCtrlAidl = null;
            }

            @Override
            public void onBindingDied(ComponentName name) {
                // A dead binding is handled like a disconnect, so later calls fall into the
                // null-proxy error until a new connection arrives.
                GeneralCtrlAidl = null;
            }
        };
    }


    /**
     * Throws only when the current thread has a looper and it is the context's main looper; worker
     * threads without a looper pass the check.
     */
    private void ensureNotOnMainThread(final Context context) throws IllegalStateException {
        final Looper looper = Looper.myLooper();
        if (looper != null && looper == context.getMainLooper()) {
            throw new IllegalStateException("calling this from your main thread can lead to deadlock");
        }
    }


    /**
     * Returns false without binding on the main thread, printing the stack trace instead of
     * throwing; otherwise returns what bindService reports. Callers ignore this value and go by
     * whether the proxy is set.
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
     * An empty language is rejected locally; otherwise the string goes to the service unchanged
     * and its reply code and message are returned.
     */
    public Bundle setLanguage(String language) {
        Log.i(TAG, "GeneralCtrl, setLanguage(), language: " + language);
        // This check runs before a ticket is taken, so the early return has nothing to release.
        if (TextUtils.isEmpty(language)) {
            return setBundleResult(RESULT_CODE_ERROR, "GeneralCtrl, setLanguage failed: language cannot be empty.");
        }

        tryToBindService();
        // Every path from here reaches releaseTicket, since exceptions from the service call are
        // caught inside.
        long apiServiceId = mServiceHandler.getTicket();

        Bundle resultBundle;
        if (GeneralCtrlAidl != null) {
            try {
                Bundle bundle = GeneralCtrlAidl.setLanguage(language);
                // Only errorCode and errorMsg are copied; a reply without errorCode reads as 0,
                // which is success. A null reply throws here and is turned into an error result by
                // the catch.
                resultBundle = setBundleResult(bundle.getInt("errorCode"), bundle.getString("errorMsg"));
            } catch (Exception e) {
                e.printStackTrace();
                resultBundle = setBundleResult(RESULT_CODE_ERROR, String.format("GeneralCtrlAidl.setLanguage exception: %s", e.getMessage()));
            }

        }
        else {
            resultBundle = setBundleResult(RESULT_CODE_ERROR, "GeneralCtrlAidl is null.");
        }

        mServiceHandler.releaseTicket(apiServiceId);
        return resultBundle;
    }


    public Bundle setImeCurrentKeyboard(String data) {
        Log.i(TAG, "GeneralCtrl, setImeCurrentKeyboard(), data: " + data);
        if (TextUtils.isEmpty(data)) {
            return setBundleResult(RESULT_CODE_ERROR, "GeneralCtrl, setImeCurrentKeyboard failed: data cannot be empty.");
        }

        tryToBindService();
        long apiServiceId = mServiceHandler.getTicket();

        Bundle resultBundle;
        if (GeneralCtrlAidl != null) {

            // It appears that the input method cannot be set by passing only the package name to the setImeCurrentKeyboard method
            // You need to pass the full category name in the ComponentName, such as: "com.drametix.echo42.imeunitech/.DrametixIME"，
            if (!data.contains("/")) {
                // A bare package such as "com.example.ime" is expanded to package/class form; when
                // the package has no IME service the lookup gives null and that value is sent on.
                data = getFullInputMethodString(data);
            }

            try {
                Bundle bundle = GeneralCtrlAidl.setImeCurrentKeyboard(data);
                resultBundle = setBundleResult(bundle.getInt("errorCode"), bundle.getString("errorMsg"));
            } catch (Exception e) {
                e.printStackTrace();
                resultBundle = setBundleResult(RESULT_CODE_ERROR, String.format("GeneralCtrlAidl.setImeCurrentKeyboard exception: %s", e.getMessage()));
            }

        }
        else {
            resultBundle = setBundleResult(RESULT_CODE_ERROR, "GeneralCtrlAidl is null.");
        }

        mServiceHandler.releaseTicket(apiServiceId);
        return resultBundle;
    }


    /**
     * In Android, the input method engine (IME) is usually a package name, but the set IME package name requires a full name
     * @param packageName The package name of the input method engine
     * @return Input method package name and class name
     */
    private String getFullInputMethodString(String packageName) {
        // Null or empty input returns null without querying the package manager.
        if ( packageName == null ) {
            return null;
        }

        if ( packageName.length() < 1 ) {
            return null;
        }

        String cmp = null;
        PackageManager pm = mContext.getPackageManager();
        // Matches services that declare the input-method action, restricted to the given package.
        Intent intent = new Intent("android.view.InputMethod", null);
        intent.setPackage(packageName);

        List<ResolveInfo> services = pm.queryIntentServices(intent, 0);
        // Sorting by display label makes the choice repeatable when a package holds more than one
        // IME; the first entry with service info is used.
        Collections.sort(services, new ResolveInfo.DisplayNameComparator(pm));

        for (ResolveInfo ri : services) {
            if ( ri.serviceInfo == null ) {
                continue;
            }

            // Example: package "com.example.ime" with service "com.example.ime.MyIme" gives
            // "com.example.ime/.MyIme", the short class form of a component string.
            cmp = packageName + "/" + ri.serviceInfo.name.replaceAll(packageName, "");
            Log.v(TAG, "getFullInputMethodString: cmp = " + cmp);
            break;
        }
        // Null when no service in the package resolved.
        return cmp;
    }


    /**
     * 获取设备序列号
     *
     * @return Device serial number
     */
    public Bundle getDeviceSerialNumber() {
        // No argument to check, so the call always goes through the bind and ticket steps.
        tryToBindService();
        long apiServiceId = mServiceHandler.getTicket();

        Bundle resultBundle;
        if (GeneralCtrlAidl != null) {
            try {
                Bundle bundle = GeneralCtrlAidl.getDeviceSerialNumber();
                resultBundle = setBundleResult(bundle.getInt("errorCode"), bundle.getString("errorMsg"));
                // putAll adds every key of the service reply, so the serial number comes back
                // under the service's own key alongside errorCode and errorMsg.
                resultBundle.putAll(bundle);
            } catch (Exception e) {
                e.printStackTrace();
                resultBundle = setBundleResult(RESULT_CODE_ERROR, String.format("GeneralCtrlAidl.getDeviceSerialNumber exception: %s", e.getMessage()));
            }
        }
        else {
            resultBundle = setBundleResult(RESULT_CODE_ERROR, "GeneralCtrlAidl is null.");
        }

        mServiceHandler.releaseTicket(apiServiceId);
        return resultBundle;
    }


    /**
     * 获取设备编译号
     *
     * @return 设备编译号
     */
    public Bundle getDeviceBuildNumber() {
        tryToBindService();
        long apiServiceId = mServiceHandler.getTicket();

        Bundle resultBundle;
        if (GeneralCtrlAidl != null) {
            try {
                Bundle bundle = GeneralCtrlAidl.getDeviceBuildNumber();
                resultBundle = setBundleResult(bundle.getInt("errorCode"), bundle.getString("errorMsg"));
                // As with the serial number, the build number is returned under whatever key the
                // service's reply uses.
                resultBundle.putAll(bundle);
            } catch (Exception e) {
                e.printStackTrace();
                resultBundle = setBundleResult(RESULT_CODE_ERROR, String.format("GeneralCtrlAidl.getDeviceBuildNumber exception: %s", e.getMessage()));
            }
        }
        else {
            resultBundle = setBundleResult(RESULT_CODE_ERROR, "GeneralCtrlAidl is null.");
        }

        mServiceHandler.releaseTicket(apiServiceId);
        return resultBundle;
    }
}
