/*
 * Client for a WLAN advanced-settings service in another package that imports or exports settings
 * through a folder and applies power-save and roaming values. Each public call binds through one
 * shared ServiceHandler and holds a ticket for the duration of the call. It then calls the AIDL
 * proxy stored by the connection callback, releases the ticket, and reports the outcome as a
 * Bundle of errorCode and errorMsg. All state is static and shared by every instance, including
 * the proxy, which becomes null on disconnect or binding death. Calls must run off the main
 * thread, because there the binding is skipped and the proxy may still be null.
 */
package com.drametix.api.wlan;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.drametix.api.file.FileCtrl;
import com.drametix.api.util.ServiceHandler;
import com.drametix.dmservice.IWlanAdvancedCtrlAidl;

import java.io.File;
import java.util.List;

public class WlanAdvancedCtrl {
    private static final String TAG = "DrametixSDK";
    private static final String PKG_API_SERVICE = "com.drametix.dmservice";
    private static final String ACTION_BIND_SERVICE = "com.drametix.dmservice.action.wlanadvanced";
    /**
     * The errorCode values used in every returned Bundle: 0 for success and 1 for error.
     */
    public static final int RESULT_CODE_SUCCESS = 0;
    public static final int RESULT_CODE_ERROR = 1;
    public static final String BUNDLE_ERROR_CODE = "errorCode";
    public static final String BUNDLE_ERROR_MSG = "errorMsg";

    private static Context mContext;
    private static ServiceHandler mServiceHandler;
    /**
     * Set by the connection callback and cleared on disconnect or binding death; each call checks
     * it for null instead of checking the bind result.
     */
    private static IWlanAdvancedCtrlAidl WlanAdvancedCtrlAidl;
    /**
     * Created lazily by getInstance; the public constructor also works and shares the same static
     * state.
     */
    private static WlanAdvancedCtrl Instance;
    /**
     * -1 means the package scan has not run yet, 1 means the package was found and 0 means it was
     * not.
     */
    private static int mServiceChecked = -1;

    public static WlanAdvancedCtrl getInstance(Context context) {
        if (Instance == null) {
            Instance = new WlanAdvancedCtrl(context);
        }
        return Instance;
    }

    /**
     * Only the first construction creates the ServiceHandler, so it keeps the first application
     * context even when later instances replace mContext.
     */
    public WlanAdvancedCtrl(Context context) {
        mContext = context.getApplicationContext();
        if (mServiceHandler == null) {
            mServiceHandler = new ServiceHandler(mContext,
                    PKG_API_SERVICE,
                    ACTION_BIND_SERVICE,
                    createServiceConnectionCallback());
        }

        if (mServiceChecked == -1) {
            checkWlanAdvancedCtrlService();
        }
    }

    /**
     * The scan runs once per process; this early return keeps a later constructor from repeating
     * it.
     */
    private void checkWlanAdvancedCtrlService() {
        if (mServiceChecked != -1) {
            return;
        }

        PackageManager pm = mContext.getPackageManager();
        List<ApplicationInfo> appInfos = pm.getInstalledApplications(0);
        for (ApplicationInfo packInfo : appInfos) {
            String packName = packInfo.packageName;
            if (packName.equals(PKG_API_SERVICE)) {
                Log.i(TAG, "WlanAdvancedCtrl, package " + PKG_API_SERVICE + " is found.");
                mServiceChecked = 1;
                return;
            }
        }

        Log.e(TAG, "WlanAdvancedCtrl, package " + PKG_API_SERVICE + " is not found");
        mServiceChecked = 0;
    }

    /**
     * Builds the result Bundle that every public method returns.
     */
    private Bundle setBundleResult(int resultCode, String msg) {
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_ERROR_CODE, resultCode);
        bundle.putString(BUNDLE_ERROR_MSG, msg);
        return bundle;
    }

    private ServiceHandler.ServiceConnectionCallback createServiceConnectionCallback() {
        return new ServiceHandler.ServiceConnectionCallback() {
            @Override
            public void onServiceConnected(ComponentName className, IBinder service) {
                Log.i(TAG, String.format("WlanCtrl, Service %s is connected", className.getShortClassName()));
                // ServiceHandler calls this before signalling its waiter, so the proxy is set by
                // the time bindService returns true.
                WlanAdvancedCtrlAidl = IWlanAdvancedCtrlAidl.Stub.asInterface(service);
            }

            @Override
            public void onServiceDisconnected(ComponentName className) {
                Log.i(TAG, String.format("WlanCtrl, Service %s is disconnected", className.getShortClassName()));
                WlanAdvancedCtrlAidl = null;
            }

            @Override
            public void onBindingDied(ComponentName className) {
                WlanAdvancedCtrlAidl = null;
            }
        };
    }

    private void ensureNotOnMainThread(Context context) throws IllegalStateException {
        Looper looper = Looper.myLooper();
        if (looper != null && looper == context.getMainLooper()) {
            throw new IllegalStateException("calling this from your main thread can lead to deadlock");
        }
    }

    /**
     * Returns false on the main thread without binding; callers ignore the return value and test
     * the proxy instead.
     */
    private boolean tryToBindService() {
        try {
            this.ensureNotOnMainThread(mContext);
        } catch (IllegalStateException e) {
            e.printStackTrace();
            return false;
        }
        return mServiceHandler.bindService();
    }

    /**
     * Requires WlanAdvanced.txt inside folderPath, checked through FileCtrl before the service is
     * asked to import; the service receives the folder, not the file path.
     */
    public Bundle importSettings(String folderPath) {
        Log.i(TAG, "WlanAdvancedCtrl, importSettings(), folderPath:" + folderPath);
        if(TextUtils.isEmpty(folderPath)) {
            return setBundleResult(RESULT_CODE_ERROR, "WlanAdvancedCtrl, importSettings failed: folderPath cannot be empty.");
        }

        Bundle result = setBundleResult(RESULT_CODE_SUCCESS, "Success");

        this.tryToBindService();
        // The ticket keeps the binding from being dropped during the call and is released on every
        // path below; the last release schedules the delayed unbind.
        long ticket = mServiceHandler.getTicket();

        if (WlanAdvancedCtrlAidl != null) {
            try {
                // An error code from FileCtrl.exists maps to "file not found", and the import is
                // not attempted.
                Bundle fileExist = FileCtrl.getInstance(mContext).exists((new File(folderPath, "WlanAdvanced.txt")).getPath());
                if(fileExist.getInt(BUNDLE_ERROR_CODE) == RESULT_CODE_ERROR){
                    result = setBundleResult(RESULT_CODE_ERROR, "file not found");
                }else if (folderPath != null) {
                    WlanAdvancedCtrlAidl.importSettings(folderPath);
                }else{
                    result = setBundleResult(RESULT_CODE_ERROR, "folderPath is null.");
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Covers a RemoteException from the service and anything thrown by the existence
                // check.
                result = setBundleResult(RESULT_CODE_ERROR, "WlanAdvancedCtrlAidl.importSettings exception.");
            }
        } else {
            result = setBundleResult(RESULT_CODE_ERROR, "WlanAdvancedCtrlAidl is null.");
        }
        mServiceHandler.releaseTicket(ticket);

        return result;
    }

    /**
     * After asking the service to export, it reports success only once WlanAdvanced.txt is seen in
     * folderPath.
     */
    public Bundle exportSettings(String folderPath) {
        Log.i(TAG, "WlanAdvancedCtrl, exportSettings(), folderPath:" + folderPath);
        if(TextUtils.isEmpty(folderPath)) {
            return setBundleResult(RESULT_CODE_ERROR, "WlanAdvancedCtrl, exportSettings failed: folderPath cannot be empty.");
        }
        Bundle result = setBundleResult(RESULT_CODE_SUCCESS, "Success");

        this.tryToBindService();
        long ticket = mServiceHandler.getTicket();

        // A local copy, so a disconnect callback that clears the static field during the call does
        // not change the reference used here.
        IWlanAdvancedCtrlAidl aidl = WlanAdvancedCtrlAidl;
        if (aidl != null) {
            try {
                if (folderPath != null) {
                    aidl.exportSettings(folderPath);
                    FileCtrl fileCtrl = FileCtrl.getInstance(mContext);
                    Bundle fileExist;
                    File file = new File(folderPath, "WlanAdvanced.txt");
                    // Polls every 100 ms until the file exists or five seconds pass; with the
                    // deadline at now plus 5000 ms, about 50 checks run before "file not found" is
                    // returned.
                    long intimeToShutDown = System.currentTimeMillis() + (5 * 1000);
                    do {
                        Thread.sleep(100);
                        fileExist = fileCtrl.exists(file.getPath());
                        if (fileExist.getInt(BUNDLE_ERROR_CODE) == RESULT_CODE_SUCCESS) {
                            break;
                        }
                        if (System.currentTimeMillis() > intimeToShutDown) {
                            result = setBundleResult(RESULT_CODE_ERROR, "file not found");
                            break;
                        }
                    } while (fileExist.getInt(BUNDLE_ERROR_CODE) == RESULT_CODE_ERROR);

                    if (fileExist.getInt(BUNDLE_ERROR_CODE) == RESULT_CODE_ERROR) {
                        result = setBundleResult(RESULT_CODE_ERROR, "file not found");
                    }

                } else {
                    result = setBundleResult(RESULT_CODE_ERROR, "folderPath is null.");
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Also reached when the sleep is interrupted, since InterruptedException is caught
                // here.
                result = setBundleResult(RESULT_CODE_ERROR, "WlanAdvancedCtrlAidl.exportSettings exception.");
            }
        } else {
            result = setBundleResult(RESULT_CODE_ERROR, "WlanAdvancedCtrlAidl is null.");
        }

        mServiceHandler.releaseTicket(ticket);

        return result;
    }

    /**
     * Accepted ranges, all inclusive: powerSaveMode 0 or 1, roamingTrigger 10 to 120, roamingDelta
     * 0 to 30, and roamingScanPeriod 0 to 60.
     */
    public Bundle setNewSetting(int powerSaveMode, int roamingTrigger, int roamingDelta, int roamingScanPeriod) {
        Bundle result = setBundleResult(RESULT_CODE_SUCCESS, "Success");

        this.tryToBindService();
        // Binding and the ticket come before validation, so even rejected input binds the service
        // briefly.
        long ticket = mServiceHandler.getTicket();

        Log.i(TAG, "WlanAdvancedCtrl, setNewSetting(), powerSaveMode:" + powerSaveMode
                    + ", roamingTrigger:" + roamingTrigger
                    + ", roamingDelta:" + roamingDelta
                    + ", roamingScanPeriod:" + roamingScanPeriod);
        String errorMessage ="";
        Boolean settingSucessed=true;
        // Every check runs and appends its message; for example, powerSaveMode 2 with roamingDelta
        // 31 yields both messages in one error.
        if(powerSaveMode != 0  && powerSaveMode != 1) {
            errorMessage+="PowerSaveMode out of range(0 or 1). ";
            settingSucessed=false;
        }
        if(roamingTrigger < 10 || roamingTrigger > 120) {
            errorMessage+="roamingTrigger out of range(10 ~ 120). ";
            settingSucessed=false;
        }
        if(roamingDelta < 0 || roamingDelta > 30) {
            errorMessage+="roamingDelta out of range(0 ~ 30). ";
            settingSucessed=false;
        }
        if(roamingScanPeriod < 0 || roamingScanPeriod > 60 ){
            errorMessage+="roamingScanPeriod out of range(0 ~ 60).";
            settingSucessed=false;
        }
        if (!settingSucessed){
            // The ticket is released on this early return too; otherwise the binding would stay
            // until the 30-second auto-release.
            mServiceHandler.releaseTicket(ticket);
            return setBundleResult(RESULT_CODE_ERROR, errorMessage);
        }
        IWlanAdvancedCtrlAidl aidl = WlanAdvancedCtrlAidl;
        if (aidl != null) {
            try {
                aidl.setNewSetting(powerSaveMode, roamingTrigger,roamingDelta,roamingScanPeriod);
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception from the service call becomes this error result, and the ticket
                // below is still released.
                result = setBundleResult(RESULT_CODE_ERROR, "WlanAdvancedCtrlAidl.setNewSetting exception.");
            }
        } else {
            result = setBundleResult(RESULT_CODE_ERROR, "WlanAdvancedCtrlAidl is null.");
        }

        mServiceHandler.releaseTicket(ticket);

        return result;
    }

}
