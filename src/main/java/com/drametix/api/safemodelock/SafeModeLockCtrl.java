/*
 * Turns a safe mode lock on or off by launching an activity in the service package with the
 * setting passed as intent extras, instead of binding a service. One lazily created instance keeps
 * the application context, and setSafeModeLock checks the launcher name, builds the extras and
 * reports whether the activity could be started.
 */
package com.drametix.api.safemodelock;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

public class SafeModeLockCtrl {
    private static final String ACTIVITY_NAME = "com.drametix.dmservice.safemodelock.SafeModeLock";
    private static final String LOG_TAG = "DrametixSDK";
    private static SafeModeLockCtrl mInstance = null;

    private static final String PKG_API = "com.drametix.dmservice";
    private Context mContext = null;

    public static final String BUNDLE_ERROR_CODE = "errorCode";
    public static final String BUNDLE_ERROR_MSG = "errorMsg";
    public static final int RESULT_CODE_SUCCESS = 0;
    public static final int RESULT_CODE_ERROR = 1;

    private SafeModeLockCtrl(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * Only the first call's context is used; later calls return the existing instance and ignore
     * their argument.
     */
    public static SafeModeLockCtrl getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new SafeModeLockCtrl(context);
        }
        return mInstance;
    }

    private Bundle setBundleResult(int resultCode, String resultMsg) {
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_ERROR_CODE, resultCode);
        bundle.putString(BUNDLE_ERROR_MSG, resultMsg);
        return bundle;
    }

    public Bundle setSafeModeLock(boolean enable, String launcherPackageName) {
        Bundle bundle = null;
        // TextUtils.isEmpty is true for null and "", so an empty launcher name is rejected even
        // when disabling.
        if (TextUtils.isEmpty(launcherPackageName)) {
            bundle = setBundleResult(RESULT_CODE_ERROR, "SafeModeLockCtrl, setSafeModeLock failed: launcherPackageName cannot be empty.");
            return bundle;
        }

        bundle = new Bundle();
        // The launcher name is sent only when enabling; disabling sends enable=false alone.
        if (enable) {
            bundle.putBoolean("enable", true);
            bundle.putString("launcher", launcherPackageName);
        } else {
            bundle.putBoolean("enable", false);
        }

        Intent intent = new Intent();
        intent.setClassName(PKG_API, ACTIVITY_NAME);
        intent.putExtras(bundle);
        // Starting an activity from the application context, which is not an Activity, requires
        // FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            mContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            return setBundleResult(RESULT_CODE_ERROR, "SafeModeLockCtrl, setSafeModeLock failed: " + e.getMessage());
        }
        // Success means the activity launch was accepted, not that the lock has taken effect,
        // since startActivity returns no result.
        bundle = setBundleResult(RESULT_CODE_SUCCESS, "Start safe mode lock api successfully");
        return bundle;
    }
}
