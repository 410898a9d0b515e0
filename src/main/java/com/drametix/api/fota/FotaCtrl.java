/*
 * Starts a silent OS update by launching an update activity on the device and reports the outcome
 * as a Bundle holding an error code and message. silentOSUpdate rejects an empty path, picks the
 * target package and activity from substrings of the device model, passes the zip path as an
 * intent extra, and turns a missing activity into an error result.
 */
package com.drametix.api.fota;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

public class FotaCtrl {
    private static final String TAG = "DrametixSDK";

    public static final int RESULT_CODE_SUCCESS = 0;
    public static final int RESULT_CODE_ERROR = 1;

    public static final String BUNDLE_ERROR_CODE = "errorCode";
    public static final String BUNDLE_ERROR_MSG = "errorMsg";

    private Context mContext;

    public FotaCtrl(Context context) {
        mContext = context.getApplicationContext();
    }

    private Bundle setBundleResult(int errorCode, String errorMsg) {
        Bundle result = new Bundle();
        result.putInt(BUNDLE_ERROR_CODE, errorCode);
        result.putString(BUNDLE_ERROR_MSG, errorMsg);
        return result;
    }

    public Bundle silentOSUpdate(final String updateZipPath) {
        Log.i(TAG, "FotaCtrl, silentOSUpdate(), MODEL:" + Build.MODEL + ", updateZipPath:" + updateZipPath);
        if (TextUtils.isEmpty(updateZipPath))
            return setBundleResult(RESULT_CODE_ERROR, "FotaCtrl, silentOSUpdate failed: updateZipPath cannot be empty.");

        // Success here only means the activity was started; the update's own outcome is not
        // reported back through this Bundle.
        Bundle resultBundle = setBundleResult(RESULT_CODE_SUCCESS, "");

        String pkg = "com.drametix.genericupdate";
        String cls = "com.drametix.genericupdate.UpdateActivity";
        // The first matching model check wins; a model matching none of the substrings keeps the
        // default package and activity set just above.
        if (Build.MODEL.contains("HG700")) {
            pkg = "com.drametix.mobolink.ficosupdate";
            cls = "com.drametix.mobolink.ficosupdate.UpdateActivity";
        } else if (Build.MODEL.contains("PA700") || Build.MODEL.contains("TB120") || Build.MODEL.contains("PA720") || Build.MODEL.contains("PA692") || Build.MODEL.contains("TB128") || Build.MODEL.contains("HT1")) {
            pkg = "com.innocomm.genericupdate";
            cls = "com.innocomm.genericupdate.UpdateActivity";
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is needed because startActivity is called on the application context, not on an
        // activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClassName(pkg, cls);
        intent.putExtra("auto", true);
        intent.putExtra("specificPath", updateZipPath);
        try {
            mContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            resultBundle = setBundleResult(RESULT_CODE_ERROR, e.toString());
        }

        return resultBundle;
    }
}
