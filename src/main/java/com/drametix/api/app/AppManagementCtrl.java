/*
 * Exposes app management (install, remove, enable and disable, list queries, default-app settings,
 * permission grants, OS update and shell commands) as blocking calls on a remote AppCtrl service
 * reached through AIDL. On TB85 machines, shell commands go to a separate DM general service
 * instead. Each public method validates its arguments, calls tryToBindService (which binds from a
 * helper thread and waits a few seconds for onServiceConnected), calls the remote proxy, and wraps
 * the outcome in a Bundle holding errorCode (0 success, 1 error) and errorMsg. Connection state,
 * context and handler are static, so all instances share one binding, and the last constructed
 * instance sets the context. Installs choose between installing in-process, streaming the apk
 * through a pipe, or letting the service read storage, then block up to 20 seconds for the service
 * callback. Calls made on the main thread skip binding, so they fail with "AppCtrlAidl is null"
 * unless a binding already exists.
 */
package com.drametix.api.app;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.drametix.api.file.FileCtrl;
import com.drametix.api.file.helper.FileCtrlHelper;
import com.drametix.api.machine.Machine;
import com.drametix.api.util.InternalExecutor;
import com.drametix.api.util.ServiceHandler;
import com.drametix.appctrlapi.aidl.IAppCtrlAidl;
import com.drametix.appctrlapi.aidl.IAppCtrlAidlCallback;
import com.drametix.dmservice.IGeneralCtrlAidl;
import com.drametix.lib.appctrl.AppCtrl;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * AppManagementCtrl APIs collection <br/>
 *
 */
public class AppManagementCtrl {
    private static final String TAG = "DrametixSDK";
    /**
     * checkServiceIsInstalled searches for this package, and bindService targets it with an
     * explicit intent whose action is the constant on the next line.
     */
    private static final String PKG_API_SERVICE = "com.drametix.appctrlservice";
    private static final String ACTION_BIND_SERVICE = "com.drametix.appctrlapi.aidl";
    /**
     * Proxy to the AppCtrl service, set in onServiceConnected and cleared in
     * onServiceDisconnected. Every public method tests it for null after tryToBindService to learn
     * whether binding worked.
     */
    private static IAppCtrlAidl mAppCtrlAidl;
    /**
     * Holds -1 until checkServiceIsInstalled runs, then 1 if the AppCtrl service package is
     * installed or 0 if not. Because it is static, the package scan happens once per process, and
     * a value of 0 makes installApp choose in-process run mode 0.
     */
    private static int mServiceChecked = -1;
    /**
     * Every constructor stores the application context here; the static binding code, the unbind
     * runnable and the install helpers all use it.
     */
    private static Context mContext;
    /**
     * Main-looper handler that runs runnableUnbindService; each constructor replaces it with a new
     * handler on the same looper.
     */
    private static Handler mHandler;
    /**
     * True from onServiceConnected until onServiceDisconnected. While it is true, unbindService
     * posts nothing.
     */
    private static boolean serviceHandler;

    /** DMService */
    private static IGeneralCtrlAidl GeneralCtrlAidl;
    /**
     * Binder helper for the DM general service, created only on TB85 machines by the first
     * constructor call there. It stays null on other machines, so tryToBindDMService is only
     * reachable through the TB85 branch of runSysCmd.
     */
    private static ServiceHandler mDMServiceHandler;
    /**
     * Same -1, 1, 0 meaning as mServiceChecked, but for the DM service package; it is written once
     * by checkDMGeneralService.
     */
    private static int mDMServiceChecked = -1;
    private static final String PKG_API_DMSERVICE = "com.drametix.dmservice";
    private static final String ACTION_BIND_DMSERVICE = "com.drametix.dmservice.action.general";

    /**
     * setBundleResult writes these errorCode values, and callers of the public methods compare
     * against them.
     */
    public static final int RESULT_CODE_SUCCESS = 0;
    public static final int RESULT_CODE_ERROR = 1;

    // Remote service connection
    private static ServiceConnection serviceConnection;
    /**
     * True between onServiceConnected and onServiceDisconnected. bindService creates a new
     * ServiceConnection only when this is false and serviceConnection is null.
     */
    private static boolean isServiceConnected;

    // Lock used while binding the AppCtrl service
    private static final Object mLocker = new Object();

    // for intent command result
    public static final String BUNDLE_RESULT_CMD = "SysCmdResult";
    // for error code/message
    public static final String BUNDLE_ERROR_CODE = "errorCode";
    public static final String BUNDLE_ERROR_MSG = "errorMsg";
    // for result to get all match app communication info
    public static final String BUNDLE_RESULT_APP_NAME_LIST = "AppNameList";
    /**
     * The package-name list methods store their ArrayList under this key; the app-name list
     * methods use BUNDLE_RESULT_APP_NAME_LIST instead.
     */
    public static final String BUNDLE_RESULT_PKG_NAME_LIST = "PkgNameList";
    /**
     * queryIntentService stores its list of service names under this key.
     */
    public static final String BUNDLE_RESULT_SERVICEINFO_NAME_LIST = "ServiceInfoNameList";
    /**
     * getAppInfoByAppName and getAppInfoByPkgName store their nested Bundle of string fields under
     * this key.
     */
    public static final String BUNDLE_RESULT_APP_INFO = "AppInfo";

    /**
     * Constructor
     *
     * @param context
     */
    public AppManagementCtrl(Context context) {
        // Storing the application context means the static field holds a context that lives as
        // long as the process rather than the caller's, which may be short-lived.
        mContext = context.getApplicationContext();
        // Each construction replaces the shared handler; it always posts to the main looper,
        // whatever thread constructs the object.
        mHandler = new Handler(mContext.getMainLooper());

        // Check the Drametix API service is installed and persists
        if (mServiceChecked == -1) {
            // The scan runs only on the first construction in the process; later instances reuse
            // the cached 0 or 1.
            checkServiceIsInstalled(); // check if AppCtrl package ready to be bound or not
        }

        // TB85: general service of the DM service
        if (Machine.TB85) {
            // The DM handler is created lazily and kept across instances, and its connection
            // callback is created once together with it.
            if (mDMServiceHandler == null) {
                // The callback built here keeps GeneralCtrlAidl current, and runSysCmd reads that
                // proxy after binding.
                mDMServiceHandler = new ServiceHandler(mContext, PKG_API_DMSERVICE, ACTION_BIND_DMSERVICE, createDMServiceConnectionCallback());
            }
            if (mDMServiceChecked == -1) {
                checkDMGeneralService();
            }
        }
    }

    /**
     * @brief Check whether the DM service package is installed
     * @exception none
     */
    private void checkDMGeneralService() {
        // Once a 0 or 1 is cached, repeated calls return immediately without rescanning.
        if (mDMServiceChecked != -1) {
            return;
        }

        PackageManager pkgManager = mContext.getPackageManager();
        // Scans every installed application (flags 0) and compares package names exactly. The
        // first match ends the scan with 1; an empty or non-matching list leaves 0.
        List<ApplicationInfo> packages = pkgManager.getInstalledApplications(0);
        for (ApplicationInfo pkgInfo : packages) {
            if (pkgInfo.packageName.equals(PKG_API_DMSERVICE)) {
                Log.i(TAG, "GeneralCtrl, package " + PKG_API_DMSERVICE + " is found.");
                mDMServiceChecked = 1;
                return;
            }
        }
        Log.e(TAG, "GeneralCtrl, package " + PKG_API_DMSERVICE + " is not found");
        mDMServiceChecked = 0;
    }

    /**
     * @brief the callback function after the DM service has been invoked
     * @exception none
     */
    private ServiceHandler.ServiceConnectionCallback createDMServiceConnectionCallback() {
        return new ServiceHandler.ServiceConnectionCallback() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder iService) {
                // Get the reference of the service
                Log.i(TAG, String.format("GeneralCtrl, Service %s is connected",
                        name.getShortClassName()));
                // asInterface wraps the raw binder in the generated proxy that runSysCmd calls on
                // TB85.
                GeneralCtrlAidl = IGeneralCtrlAidl.Stub.asInterface(iService);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                Log.i(TAG, String.format("GeneralCtrl, Service %s is disconnected",
                        name.getShortClassName()));
                // Both disconnection and binding death clear the proxy, so runSysCmd reports
                // "GeneralCtrlAidl NULL" until the helper binds again.
                GeneralCtrlAidl = null;
            }

            @Override
            public void onBindingDied(ComponentName name) {
                GeneralCtrlAidl = null;
            }
        };
    }

    /**
     * @brief Binds the DM general service; returns false when called on the main thread
     */
    private boolean tryToBindDMService() {
        // Binding is refused on the main thread: the IllegalStateException from
        // ensureNotOnMainThread is printed, false is returned, and GeneralCtrlAidl is left as it
        // was.
        try {
            ensureNotOnMainThread(mContext);
        } catch (IllegalStateException e) {
            e.printStackTrace();
            return false;
        }
        // The boolean comes straight from ServiceHandler.bindService. runSysCmd ignores it and
        // checks GeneralCtrlAidl instead.
        return mDMServiceHandler.bindService();
    }

    /**
     * Check if API service is installed
     */
    private void checkServiceIsInstalled() {
        // Same cached scan as checkDMGeneralService, but for the AppCtrl service package; the
        // result decides installApp's run mode.
        if (mServiceChecked != -1) {
            return;
        }

        PackageManager pkgManager = mContext.getPackageManager();
        List<ApplicationInfo> packages = pkgManager.getInstalledApplications(0);
        for (ApplicationInfo pkgInfo : packages) {
            if (pkgInfo.packageName.equals(PKG_API_SERVICE)) {
                Log.i(TAG, "AppCtrl, package " + PKG_API_SERVICE + " is found.");
                mServiceChecked = 1;
                return;
            }
        }
        Log.e(TAG, "AppCtrl, package " + PKG_API_SERVICE + " is not found");
        mServiceChecked = 0;
    }

    /**
     * Get the package name of the APK file.
     *
     * @param apkPath The path of APK file <br/>
     *                (starting with the internal storage path. ex: sdcard/Download/update.apk) <br/>
     * @return app pkgName
     */
    public String getAppPackageName(String apkPath) {
        // Reads the package name from a copy of the apk. The bytes are read with FileCtrlHelper,
        // written to "tempApk" under the external cache directory, parsed by PackageManager from
        // that copy, and the copy is then deleted.
        PackageManager pm = mContext.getPackageManager();
        FileCtrlHelper dfu = new FileCtrlHelper(mContext);
        String pkgName = null;

        try {
            File filesDir = new File(mContext.getExternalCacheDir(), "tempApk");
            // readFile returns the whole apk as one byte array, so memory use grows with the apk
            // size.
            byte[] apkByte = dfu.readFile(apkPath);
            dfu.writeFile(filesDir.getPath(), apkByte);

            // getPackageArchiveInfo returns null for a file it cannot parse. The dereference on
            // the next line then throws NullPointerException, which the catch turns into a null
            // return.
            PackageInfo packgeInfo = pm.getPackageArchiveInfo(filesDir.getPath(), 0);
            pkgName = packgeInfo.packageName;

            if (!dfu.delete(filesDir.getPath())) {
                Log.w(TAG, "AppManagementCtrl getAppPackageName: failed to delete tempApk");
            }
        } catch (Exception e) {
            // Any failure in reading, writing or parsing ends here and the method returns null.
            // installApp then reports an inconsistent package name, because pkgName.equals(null)
            // is false.
            dfu.closeFileStream();
        }
        return pkgName;
    }

    /**
     * set Bundle for intent extra return data
     *
     * @param errorCode 0:success 1:error
     * @param errorMsg  description.
     */
    private Bundle setBundleResult(int errorCode, String errorMsg) {
        // Every result Bundle starts with exactly these two keys; callers add extra keys such as
        // lists, command output or app info afterwards.
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_ERROR_CODE, errorCode);// 0: success 1: error
        bundle.putString(BUNDLE_ERROR_MSG, errorMsg);
        return bundle;
    }

    /**
     * A null argument is ignored and close failures are only printed, so cleanup paths that use
     * this helper do not throw from it.
     */
    private static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static void ensureNotOnMainThread(Context context) throws IllegalStateException {
        Looper looper = Looper.myLooper();
        // Throws only when the calling thread's looper is the main looper. Worker threads without
        // a looper, or with their own looper, pass.
        if (looper != null && looper == context.getMainLooper()) {
            throw new IllegalStateException("calling this from your main thread can lead to deadlock");
        }
    }

    /**
     * Try to bind service.
     */
    private void tryToBindService() {
        try {
            // onServiceConnected is delivered on the main thread, so waiting for it there could
            // only time out. For that reason a main-thread call returns without binding at all.
            ensureNotOnMainThread(mContext);
        } catch (IllegalStateException e) {
            e.printStackTrace();
            return;
        }
        // Binding runs on a separate thread so this caller can cap its own wait at 5000 ms,
        // independently of the up-to-3000 ms wait inside bindService.
        BindServiceMonitor bindSrvMonitor = new BindServiceMonitor(mContext);
        bindSrvMonitor.start();

        try {
            synchronized (bindSrvMonitor) {
                // Checking finished under the monitor lock covers the case where the thread
                // completed and notified before this wait began; without the check, that case
                // would cost the full 5 seconds.
                if (!bindSrvMonitor.finished) {
                    // Returns on the thread's notify or after 5 seconds. The thread is not stopped
                    // on timeout, and callers judge success only by re-reading mAppCtrlAidl.
                    bindSrvMonitor.wait(5000);
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Worker thread that runs the static bindService and then flags completion on its own monitor,
     * which tryToBindService waits on.
     */
    class BindServiceMonitor extends Thread {
        private Context context;
        private boolean finished;

        public BindServiceMonitor(Context context) {
            this.context = context;
        }

        @Override
        public void run() {
            execute();
            // finished is set and notify is called under the same lock the waiter holds. The
            // waiter therefore either sees finished as true before waiting or receives this
            // notify.
            synchronized (this) {
                finished = true;
                notify();
            }
        }

        void execute() {
            bindService();
        }
    }

    private static boolean isServiceHandlerHeld() {
        return serviceHandler;
    }

    private static void holdServiceHandler() {
        serviceHandler = true;
    }

    /**
     * The flag is cleared before the call because unbindService schedules the delayed unbind only
     * when the flag is false.
     */
    private static void releaseServiceHandler() {
        serviceHandler = false;
        unbindService();
    }

    /**
     * Static synchronized serializes concurrent callers on the class lock. mLocker is also held,
     * so the connection callbacks, which notify on mLocker, cannot run between the bind request
     * and the wait.
     */
    private static synchronized void bindService() {
        synchronized (mLocker) {
            boolean bindSuccess = false;
            // A new connection object is made only when none exists and nothing is connected.
            // Otherwise the existing one is reused, for example while an earlier bind is still
            // pending.
            if (serviceConnection == null && !isServiceConnected) {
                serviceConnection = new ServiceConnection() {
                    @Override
                    public void onServiceConnected(ComponentName name, IBinder iService) {
                        // Get the reference of the service
                        Log.i(TAG, String.format("AppCtrl, Service %s is connected",
                                name.getShortClassName()));
                        // The proxy is published before notifying, so the woken bindService
                        // caller, and then its public method, see a non-null mAppCtrlAidl.
                        mAppCtrlAidl = IAppCtrlAidl.Stub.asInterface(iService);
                        isServiceConnected = true;
                        // While the handler is marked as held, unbindService schedules no delayed
                        // unbind for this live connection.
                        holdServiceHandler();
                        synchronized (mLocker) {
                            Log.v(TAG, "AppCtrl, Locker notify at connected");
                            // Wakes the bindService call waiting on mLocker. This main-thread
                            // callback can only take the lock once that caller is inside wait or
                            // has left its synchronized block.
                            mLocker.notify();
                        }
                    }

                    @Override
                    public void onServiceDisconnected(ComponentName name) {
                        Log.i(TAG, String.format("AppCtrl, Service %s is disconnected",
                                name.getShortClassName()));
                        // Resets all connection state so the next bindService sees
                        // serviceConnection null and isServiceConnected false, and builds a fresh
                        // connection.
                        isServiceConnected = false;
                        mAppCtrlAidl = null;
                        // Unbinding and clearing the connection lets the next bindService call
                        // create and bind a new one.
                        try {
                            // Ends this binding so the discarded connection object gets no further
                            // callbacks; any exception, such as for a connection that is already
                            // unbound, is printed and ignored.
                            mContext.unbindService(this);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        serviceConnection = null;
                        serviceHandler = false;
                        synchronized (mLocker) {
                            Log.v(TAG, "AppCtrl, Locker notify at disconnected");
                            // Also wakes a waiting bindService call, which then returns with
                            // mAppCtrlAidl null, so its public method reports an error.
                            mLocker.notify();
                        }
                    }
                };
            } else {
                // Reached when a connection object already exists or is connected; the bind below
                // still runs if the proxy is null.
                Log.e(TAG, String.format("AppCtrl, Not bind, isSrvConnNull=%b, isSrvConned=%b",
                        serviceConnection == null, isServiceConnected));
            }

            // Skips binding once the proxy is present, so repeated public calls on a live
            // connection cost only the thread hop and the lock.
            if (mAppCtrlAidl == null) {
                Intent intent = new Intent(ACTION_BIND_SERVICE);
                // setPackage makes the intent explicit, naming the AppCtrl service package, which
                // bindService needs in order to target a service.
                intent.setPackage(PKG_API_SERVICE);
                Log.i(TAG, "AppCtrl, Binding AppCtrlService");
                // bindSuccess is false when nothing matches the intent. In that case no wait
                // happens and the caller sees a null proxy.
                bindSuccess = mContext.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
            }

            try {
                Log.i(TAG, "AppCtrl, Locker wait for 3 sec.");
                if (bindSuccess) {
                    // Waits at most 3 seconds, and a connect or disconnect notify ends it sooner.
                    // There is no loop, so the outcome is judged only by mAppCtrlAidl afterwards.
                    mLocker.wait(3000);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    private static void unbindService() {
        // Nothing is scheduled while a connection holds the handler. Removing any pending post
        // first makes this a debounce: three calls 200 ms apart give one unbind 1000 ms after the
        // last call.
        if (!isServiceHandlerHeld()) {
            mHandler.removeCallbacks(runnableUnbindService);
            mHandler.postDelayed(runnableUnbindService, 1000);
        }
    }

    private static Runnable runnableUnbindService = new Runnable() {
        public void run() {
            synchronized (mLocker) {
                if (serviceConnection != null) {
                    try {
                        // Runs on the main thread under mLocker, so it cannot interleave with a
                        // bindService call that holds the lock; failures to unbind are printed.
                        mContext.unbindService(serviceConnection);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Log.e(TAG, "AppCtrl, unbind service failed, servConn is null");
                }
            }
        }
    };

    /**
     * Install app
     *
     * @param apkFilePath The path of APK file <br/> (starting with the internal storage path. ex: sdcard/Download/a.apk) <br/>
     * @param pkgName     The package name of the APK file <br/>
     * @return errorCode and the Result message. <br/>
     * errorCode: 0:success, 1:error <br/>
     */
    public Bundle installApp(String apkFilePath, String pkgName) {
        Log.i(TAG, String.format("AppCtrl, installApp(%s, %s)", apkFilePath, pkgName));

        // The -1 survives only if no branch below assigns a mode, which would route to the default
        // error case.
        int runMode = -1;

        if (TextUtils.isEmpty(apkFilePath) || TextUtils.isEmpty(pkgName)) {
            return setBundleResult(RESULT_CODE_ERROR, "Cannot be empty");
        }

        FileCtrlHelper fileCtrlHelper = new FileCtrlHelper(mContext);
        // An apk that FileCtrlHelper reports as missing ends the call before any service or
        // permission check.
        if (!fileCtrlHelper.exists(apkFilePath)) {
            return setBundleResult(RESULT_CODE_ERROR, "APK not found");
        }

        boolean isAPKFileAccessible = false;
        File apkFile = new File(apkFilePath);
        // isAPKFileAccessible means this process can read the path directly with java.io. It
        // drives both the permission gate below and the run-mode choice.
        if (apkFile.exists() && apkFile.canRead()) {
            isAPKFileAccessible = true;
        }

        // Fails early only when the file is unreadable, this app lacks READ_EXTERNAL_STORAGE and
        // the DM service package is not installed. With the DM service present, installStreamedApp
        // can still open the file through FileCtrl.
        if (!isAPKFileAccessible) {
            // 权限检查
            if (mContext.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // do not have permission, and file cannot read
                if (!checkPkgExist(PKG_API_DMSERVICE)) {
                    // do not have dmservice
                    return setBundleResult(RESULT_CODE_ERROR, "file can't read and do not have dmservice");
                }
            }
        }

        // check that the package name and the apk file name are consistent
        String appPackageName = getAppPackageName(apkFilePath);
        // The package name parsed from the apk must equal the caller's pkgName exactly; a null
        // parse result also lands in this error.
        if (!pkgName.equals(appPackageName)) {
            return setBundleResult(RESULT_CODE_ERROR, "Inconsistent package name: apk is " + appPackageName);
        }

        /*
         * Run modes:
         * 0: install locally through AppCtrl (AppCtrlService not installed)
         * 1: stream the apk to AppCtrlService
         * 2: let AppCtrlService install from storage, falling back to mode 1
         */
        if (mServiceChecked == 0) {
            // Without the AppCtrl service, AppCtrl installs in this process, whatever permissions
            // are held.
            Log.d(TAG, "installApp: AppCtrlService cannot be bound, run mode 0");
            runMode = 0;
        } else if (mContext != null
                && (mContext.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            // app holds READ_EXTERNAL_STORAGE
            if (!isAPKFileAccessible) {
                // Example: service installed, READ_EXTERNAL_STORAGE held here, but File.canRead is
                // false. That gives mode 2: the service reads the path itself, and streaming
                // happens only if that fails.
                Log.d(TAG, "installApp: Permission check failed, run mode 2");
                runMode = 2;
            } else {
                Log.d(TAG, "installApp: Permission check succeed, run mode 1");
                runMode = 1;
            }
        } else {
            // Without the permission here, a readable file streams in mode 1. An unreadable one
            // uses mode 2 only if the service package holds READ_EXTERNAL_STORAGE; otherwise it
            // uses mode 1, where installStreamedApp falls back to the DM FileCtrl.
            if (isAPKFileAccessible) {
                Log.d(TAG, "installApp: Permission check succeed, run mode 1");
                runMode = 1;
            } else if (mContext.getPackageManager().checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE,
                    "com.drametix.appctrlservice")
                    == PackageManager.PERMISSION_GRANTED) {
                // the service may read the file itself
                Log.d(TAG, "installApp: app don't have permission.READ_EXTERNAL_STORAGE, run mode 2");
                runMode = 2;
            } else {
                Log.d(TAG, "installApp: run mode 1");
                runMode = 1;
            }
        }

        Bundle result;
        switch (runMode) {
            case 0:
                // Mode 0 installs through AppCtrl in this process; an int result of 0 maps to
                // success and anything else to error.
                int retValue = new AppCtrl(mContext).InstallApp(apkFilePath, pkgName);
                result = (retValue == 0) ? setBundleResult(RESULT_CODE_SUCCESS, "install succeeded")
                        : setBundleResult(RESULT_CODE_ERROR, String.format("install failed"));
                break;
            case 1:
                result = installStreamedApp(apkFilePath, pkgName);
                break;
            case 2:
                // install from storage first, stream the apk if that fails
                result = installStorageApp(apkFilePath, pkgName);
                // Any nonzero errorCode from the storage attempt, including its timeout, triggers
                // a second attempt by streaming. The two attempts together can block for up to
                // about 40 seconds.
                if (result.getInt(BUNDLE_ERROR_CODE) != 0) {
                    result = installStreamedApp(apkFilePath, pkgName);
                }
                break;
            default:
                result = setBundleResult(RESULT_CODE_ERROR, "install failed, all mode cannot be executed");
        }

        return result;
    }

    /**
     * Install app
     *
     * @param apkFilePath   The path of APK file <br/> (starting with the internal storage path. ex: sdcard/Download/a.apk) <br/>
     * @param pkgName       The package name of the APK file <br/>
     * @param permissionAll <br/>
     *                      {"android.permission.ACCESS_FINE_LOCATION",
     *                      "android.permission.ACCESS_COARSE_LOCATION",
     *                      "android.permission.READ_EXTERNAL_STORAGE"
     *                      }
     * @return errorCode and the Result message. <br/>
     * errorCode: 0:success, 1:error <br/>
     */
    public Bundle installApp(String apkFilePath, String pkgName, String permissionAll[]) {
        //install app
        Bundle result = installApp(apkFilePath, pkgName);

        //install success => grant permission
        if (result.getInt(BUNDLE_ERROR_CODE) == RESULT_CODE_SUCCESS) {
            // Permissions are granted only after a successful install, and the grant result
            // replaces the install result, so success here means both steps succeeded.
            result = grantAppPermission(pkgName, permissionAll);
        }

        return result;
    }

    /*
     *  Streams the apk through a pipe to the AppCtrl service, which then installs it.
     */
    private Bundle installStreamedApp(String apkFilePath, String pkgName) {
        Log.i(TAG, String.format("AppCtrl, installStreamedApp(%s, %s)", apkFilePath, pkgName));
        if (TextUtils.isEmpty(apkFilePath)) {
            return setBundleResult(RESULT_CODE_ERROR, "AppCtrl, installStreamedApp failed: apkFilePath cannot be empty.");
        } else if (TextUtils.isEmpty(pkgName)) {
            return setBundleResult(RESULT_CODE_ERROR, "AppCtrl, installStreamedApp failed: pkgName cannot be empty.");
        }

        // The one-element array lets the anonymous callback, running on another thread, hand its
        // Bundle back. It stays null until the callback or an exception handler fills it.
        Bundle[] execResult = new Bundle[1];
        Bundle result = null;

        // bind service
        tryToBindService();

        //input:
        FileInputStream fis = null;
        FileCtrl dmserverFileCtrl = null;
        try {
            // A direct open is tried first. FileNotFoundException covers both absence and lack of
            // read access, and either switches to the DM service's FileCtrl.
            fis = new FileInputStream(apkFilePath);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // 尝试从DM服务获取文件流
            dmserverFileCtrl = FileCtrl.getInstance(mContext);
        }

        if (fis == null) {
            // Asks the DM service for a descriptor on the path. A null Bundle or a missing
            // "ParcelFileDescriptor" entry ends the install with an error before any pipe is
            // created.
            Bundle fileCreateResult = dmserverFileCtrl.createFileStream(apkFilePath, true);
            ParcelFileDescriptor PFD = (fileCreateResult == null) ? null
                    : (ParcelFileDescriptor) fileCreateResult.getParcelable("ParcelFileDescriptor");
            if (PFD == null) {
                return setBundleResult(RESULT_CODE_ERROR, "AppCtrl, installStreamedApp failed: cannot open apk file.");
            }
            fis = new FileInputStream(PFD.getFileDescriptor());
            Log.i(TAG, String.format("AppCtrl, create fileinputstream using dmservice FileCtrl"));
        }

        // This final copy can be captured by the writer runnable below.
        final FileInputStream finalFis = fis;

        //output:
        ParcelFileDescriptor[] pipe;
        pipe = new ParcelFileDescriptor[0];
        try {
            // The pipe links the writer task to the service: the read end goes to streamApk and
            // the write end receives the apk bytes.
            pipe = ParcelFileDescriptor.createPipe();
        } catch (IOException e) {
            e.printStackTrace();
        }
        final ParcelFileDescriptor readSide = pipe[0];
        final ParcelFileDescriptor writeSide = pipe[1];

        // Two executor tasks run at the same time, one pumping the file into the write end while
        // the other hands the read end to the service, so the writer is not stuck on a full pipe
        // with no reader.
        if (mAppCtrlAidl != null) {
            InternalExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    OutputStream fos = null;
                    try {
                        // Closing fos in finally also closes writeSide, which signals end-of-file
                        // to the service on the read end.
                        fos = new ParcelFileDescriptor.AutoCloseOutputStream(writeSide);

                        int total = 0;
                        byte[] buf = new byte[1024 * 4];
                        if (finalFis != null) {
                            // Copies 4 KiB chunks while available() reports unread bytes. For an
                            // 8200-byte file this means three reads: 4096, 4096 and 8.
                            while (finalFis.available() > 0) {
                                final int read = finalFis.read(buf); // 输入流转输出流的过程
                                fos.write(buf, 0, read);
                                total += read;
                            }
                        }

                        // If the loop copied nothing, the whole apk is read through FileCtrlHelper
                        // and written in one call.
                        if (0 == total) {
                            // nothing was read from the stream, read the file through FileCtrlHelper
                            FileCtrlHelper helper = new FileCtrlHelper(AppManagementCtrl.mContext);
                            fos.write(helper.readFile(apkFilePath));
                        }
                        fos.flush();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        // finally closes the input stream and then fos. The service's read can
                        // only complete once the write end is closed here.
                        try {
                            if (finalFis != null) {
                                finalFis.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (fos != null) {
                            try {
                                fos.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });

            InternalExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // streamApk consumes the read end and returns a path on the service side,
                        // which installApp then uses in place of the caller's path.
                        final String streamedPath = mAppCtrlAidl.streamApk(readSide, pkgName);
                        Log.v(TAG, String.format("Streamed apk to %s", streamedPath));

                        mAppCtrlAidl.installApp(streamedPath, pkgName, new IAppCtrlAidlCallback.Stub() {
                            @Override
                            public void installAppCallback(String apkFilePath, int result) throws RemoteException {
                                // Runs on a binder thread. It stores the Bundle first, then
                                // notifies under this instance's monitor, which the waiting caller
                                // releases while inside wait.
                                if (result == 0) {
                                    execResult[0] = setBundleResult(RESULT_CODE_SUCCESS, String.format("install %s successful", pkgName));
                                } else {
                                    execResult[0] = setBundleResult(RESULT_CODE_ERROR, String.format("install %s failed", pkgName));
                                }
                                synchronized (AppManagementCtrl.this) {
                                    AppManagementCtrl.this.notify();
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Remote and other failures also fill execResult and notify, so the caller
                        // returns at once instead of waiting out the 20 seconds.
                        execResult[0] = setBundleResult(RESULT_CODE_ERROR, String.format("install %s failed: %s", pkgName, e.getMessage()));
                        synchronized (AppManagementCtrl.this) {
                            AppManagementCtrl.this.notify();
                        }
                    } finally {
                        // Closes this process's read-end descriptor once streamApk and installApp
                        // have been called; the install result still arrives through the callback.
                        closeQuietly(readSide);
                    }
                }
            });
        } else {
            // With no proxy, neither task is started, so the input stream and both pipe ends are
            // closed here. The pre-set result also skips the wait below.
            result = setBundleResult(RESULT_CODE_ERROR, "AppCtrlAidl is null");
            closeQuietly(finalFis);
            closeQuietly(readSide);
            closeQuietly(writeSide);
        }

        synchronized (this) {
            try {
                // Checking both values under the lock avoids waiting when the callback has already
                // finished. Otherwise this waits up to 20 seconds, ended early by a notify from
                // the callback or the error path.
                if (result == null && execResult[0] == null) {
                    wait(20 * 1000);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                result = setBundleResult(RESULT_CODE_ERROR, "AppCtrl, Locker wait failed in installApp()");
            }
        }

        Bundle callbackResult = execResult[0];       // 使用数组解决变量匿名引用的方式
        if (null != callbackResult) {
            // A callback Bundle takes priority over any earlier result, even one set by an
            // interrupt. With neither, the install is reported as failed, which is the timeout
            // case.
            result = callbackResult;
        } else if (result == null) {
            result = setBundleResult(RESULT_CODE_ERROR, String.format("failed to install %s", pkgName));
        }
        return result;
    }   //end installStreamedApp()

    private Bundle installStorageApp(String apkFilePath, String pkgName) {
        Log.i(TAG, String.format("AppCtrl, installStorageApp(%s, %s)", apkFilePath, pkgName));
        if (TextUtils.isEmpty(apkFilePath)) {
            return setBundleResult(RESULT_CODE_ERROR, "AppCtrl, installStorageApp failed: apkFilePath cannot be empty.");
        } else if (TextUtils.isEmpty(pkgName)) {
            return setBundleResult(RESULT_CODE_ERROR, "AppCtrl, installStorageApp failed: pkgName cannot be empty.");
        }

        // bind service
        tryToBindService();

        Bundle[] execResult = new Bundle[1];

        // The service is asked to install directly from apkFilePath, so it needs its own read
        // access to that path; no pipe or local file reading is involved.
        InternalExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // If binding failed, mAppCtrlAidl is null and this call throws
                    // NullPointerException. The catch below turns that into an error result with a
                    // notify, so the caller does not wait 20 seconds.
                    mAppCtrlAidl.installApp(apkFilePath, pkgName, new IAppCtrlAidlCallback.Stub() {
                        @Override
                        public void installAppCallback(String apkFilePath, int result) {
                            if (result == 0) {
                                execResult[0] = setBundleResult(RESULT_CODE_SUCCESS, String.format("install %s successful", pkgName));
                            } else {
                                execResult[0] = setBundleResult(RESULT_CODE_ERROR, String.format("install %s failed", pkgName));
                            }
                            synchronized (AppManagementCtrl.this) {
                                AppManagementCtrl.this.notify();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    execResult[0] = setBundleResult(RESULT_CODE_ERROR, String.format("install %s failed: %s", pkgName, e.getMessage()));
                    synchronized (AppManagementCtrl.this) {
                        AppManagementCtrl.this.notify();
                    }
                }
            }
        });

        Bundle result = null;
        synchronized (this) {
            try {
                // Same check under the lock as in installStreamedApp, so a callback that already
                // arrived is not missed; without a callback, the wait ends after 20 seconds.
                if (execResult[0] == null) {
                    wait(20 * 1000);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                result = setBundleResult(RESULT_CODE_ERROR, "AppCtrl, Locker wait failed in installApp()");
            }
        }

        Bundle callbackResult = execResult[0];       // 使用数组解决变量匿名引用的方式
        if (null != callbackResult) {
            result = callbackResult;
        } else if (result == null) {
            // The timeout message names both the package and the path. installApp's mode 2 treats
            // it like any other error and falls back to streaming.
            result = setBundleResult(RESULT_CODE_ERROR, String.format("failed to install %s directly from %s", pkgName, apkFilePath));
        }
        return result;
    }   //end installStorageApp()

    /**
     * Uninstall app
     *
     * @param pkgName The package name of the APK file <br/>
     * @return errorCode and the Result message. <br/>
     * errorCode: 0:success, 1:error <br/>
     */
    public Bundle removeApp(String pkgName) {
        Log.i(TAG, String.format("AppCtrl, removeApp(%s)", pkgName));
        Bundle result = null;

        if (TextUtils.isEmpty(pkgName)) {
            return setBundleResult(RESULT_CODE_ERROR,
                    "AppCtrl, removeApp failed: pkgName cannot be empty.");
        }

        // bind service
        tryToBindService();

        if (mAppCtrlAidl != null) {
            try {
                // The service returns 0 on success. Any other value, and any exception including
                // RemoteException, becomes errorCode 1 with a fixed message.
                int retValue = mAppCtrlAidl.removeApp(pkgName);
                result = (retValue == 0) ? setBundleResult(RESULT_CODE_SUCCESS,
                        "AppCtrl, removeApp success") : setBundleResult(RESULT_CODE_ERROR, "AppCtrl, removeApp failed");

            } catch (Exception e) {
                e.printStackTrace();
                result = setBundleResult(RESULT_CODE_ERROR, "AppCtrl, removeApp failed");
            }
        } else {
            result = setBundleResult(RESULT_CODE_ERROR, "AppCtrlAidl is null");
        }
        return result;
    }

    /**
     * Activate app
     *
     * @param packageName The package name of the application <br/>
     * @return errorCode and the Result message. <br/>
     * errorCode: 0:success, 1:error <br/>
     */
    public Bundle activateApp(String packageName) {
        Log.i(TAG, String.format("AppCtrl, activateApp(%s)", packageName));
        Bundle result = null;

        if (TextUtils.isEmpty(packageName)) {
            return setBundleResult(RESULT_CODE_ERROR,
                    "AppCtrl, activateApp failed: pkgName cannot be empty.");
        }

        // bind service
        tryToBindService();

        if (mAppCtrlAidl != null) {
            try {
                // Same flow as removeApp, except that an exception's message is appended to
                // errorMsg.
                int retValue = mAppCtrlAidl.activateApp(packageName);
                result = (retValue == 0) ? setBundleResult(RESULT_CODE_SUCCESS,
                        "AppCtrl, activateApp success") : setBundleResult(RESULT_CODE_ERROR, "AppCtrl, activateApp failed");

            } catch (Exception e) {
                e.printStackTrace();
                result = setBundleResult(RESULT_CODE_ERROR, String.format("AppCtrl, activateApp failed: %s", e.getMessage()));
            }
        } else {
            result = setBundleResult(RESULT_CODE_ERROR, "AppCtrlAidl is null");
        }
        return result;
    }

    /**
     * Deactivate app
     *
     * @param packageName The package name of the application <br/>
     * @return errorCode and the Result message. <br/>
     * errorCode: 0:success, 1:error <br/>
     */
    public Bundle deactivateApp(String packageName) {
        Log.i(TAG, String.format("AppCtrl, deactivateApp(%s)", packageName));
        Bundle result = null;

        if (TextUtils.isEmpty(packageName)) {
            return setBundleResult(RESULT_CODE_ERROR,
                    "AppCtrl, deactivateApp failed: pkgName cannot be empty.");
        }

        // bind service
        tryToBindService();

        if (mAppCtrlAidl != null) {
            try {
                // Service result 0 means deactivated; a nonzero value or an exception maps to
                // errorCode 1.
                int retValue = mAppCtrlAidl.deactivateApp(packageName);
                result = (retValue == 0) ? setBundleResult(RESULT_CODE_SUCCESS,
                        "AppCtrl, deactivateApp success") : setBundleResult(RESULT_CODE_ERROR, "AppCtrl, deactivateApp failed");

            } catch (Exception e) {
                e.printStackTrace();
                result = setBundleResult(RESULT_CODE_ERROR, String.format("AppCtrl, deactivateApp failed: %s", e.getMessage()));
            }
        } else {
            result = setBundleResult(RESULT_CODE_ERROR, "AppCtrlAidl is null");
        }
        return result;
    }

    /**
     * Enable one Application
     *
     * @param packageName The package name of the application <br/>
     * @return errorCode and the Result message. <br/>
     * errorCode: 0:success, 1:error <br/>
     */
    public Bundle enableApp(String packageName) {
        Log.i(TAG, String.format("AppCtrl, enableApp(%s)", packageName));
        Bundle result = null;

        if (TextUtils.isEmpty(packageName)) {
            return setBundleResult(RESULT_CODE_ERROR,
                    "AppCtrl, enableApp failed: pkgName cannot be empty.");
        }

        // bind service
        tryToBindService();

        if (mAppCtrlAidl != null) {
            try {
                // Only a return of 0 counts as enabled; the package name is passed to the service
                // unchanged.
                int retValue = mAppCtrlAidl.enableApp(packageName);
                result = (retValue == 0) ? setBundleResult(RESULT_CODE_SUCCESS,
                        "AppCtrl, enableApp success") : setBundleResult(RESULT_CODE_ERROR, "AppCtrl, enableApp failed");

            } catch (Exception e) {
                e.printStackTrace();
                result = setBundleResult(RESULT_CODE_ERROR, String.format("AppCtrl, enableApp failed: %s", e.getMessage()));
            }
        } else {
            result = setBundleResult(RESULT_CODE_ERROR, "AppCtrlAidl is null");
        }
        return result;
    }

    /**
     * Disable one Application
     *
     * @param packageName The package name of the application <br/>
     * @return errorCode and the Result message. <br/>
     * errorCode: 0:success, 1:error <br/>
     */
    public Bundle disableApp(String packageName) {
        Log.i(TAG, String.format("AppCtrl, disableApp(%s)", packageName));
        Bundle result = null;

        if (TextUtils.isEmpty(packageName)) {
            return setBundleResult(RESULT_CODE_ERROR,
                    "AppCtrl, disableApp failed: pkgName cannot be empty.");
        }

        // bind service
        tryToBindService();

        if (mAppCtrlAidl != null) {
            try {
                // Only a return of 0 counts as disabled; a null proxy after binding is reported
                // before any remote call.
                int retValue = mAppCtrlAidl.disableApp(packageName);
                result = (retValue == 0) ? setBundleResult(RESULT_CODE_SUCCESS,
                        "AppCtrl, disableApp success") : setBundleResult(RESULT_CODE_ERROR, "AppCtrl, disableApp failed");

            } catch (Exception e) {
                e.printStackTrace();
                result = setBundleResult(RESULT_CODE_ERROR, String.format("AppCtrl, disableApp failed: %s", e.getMessage()));
            }
        } else {
            result = setBundleResult(RESULT_CODE_ERROR, "AppCtrlAidl is null");
        }
        return result;
    }

    /**
     * Clear the data of the specific one application
     *
     * @param packageName The package name of the application <br/>
     * @return errorCode and the Result message. <br/>
     * errorCode: 0:success, 1:error <br/>
     */
    public Bundle clearAppData(String packageName) {
        Log.i(TAG, String.format("AppCtrl, clearAppData(%s)", packageName));
        Bundle result = null;

        if (TextUtils.isEmpty(packageName)) {
            return setBundleResult(RESULT_CODE_ERROR,
                    "AppCtrl, clearAppData failed: pkgName cannot be empty.");
        }

        // bind service
        tryToBindService();

        if (mAppCtrlAidl != null) {
            try {
                // Only a return of 0 counts as cleared; exception text is carried in errorMsg.
                int retValue = mAppCtrlAidl.clearAppData(packageName);
                result = (retValue == 0) ? setBundleResult(RESULT_CODE_SUCCESS,
                        "AppCtrl, clearAppData success") : setBundleResult(RESULT_CODE_ERROR, "AppCtrl, clearAppData failed");

            } catch (Exception e) {
                e.printStackTrace();
                result = setBundleResult(RESULT_CODE_ERROR, String.format("AppCtrl, clearAppData failed: %s", e.getMessage()));
            }
        } else {
            result = setBundleResult(RESULT_CODE_ERROR, "AppCtrlAidl is null");
        }
        return result;
    }

    /**
     * Get the running application name list
     *
     * @return List[] The list of running application name <br/>
     */
    public Bundle getRunningAppNameList() {
        Bundle result = null;

        // bind service
        tryToBindService();

        // This log line runs after binding, unlike the public methods that log their arguments
        // first.
        Log.i(TAG, String.format("AppCtrl, getRunningAppNameList()"));

        if (mAppCtrlAidl != null) {
            try {
                List<String> data = mAppCtrlAidl.getRunningAppNameList();
                if (null != data) {
                    result = setBundleResult(RESULT_CODE_SUCCESS, "AppCtrl, getRunningAppNameList success");
                    // The raw cast needs the returned List to be an ArrayList; any other List type
                    // throws ClassCastException, which the catch reports as an error.
                    result.putStringArrayList(BUNDLE_RESULT_APP_NAME_LIST, (ArrayList) data);
                } else {
                    // A null list from the service is an error, while an empty list is a success
                    // carrying an empty ArrayList.
                    result = setBundleResult(RESULT_CODE_ERROR, "AppCtrl, getRunningAppNameList failed");
                }
            } catch (Exception e) {
                e.printStackTrace();
                result = setBundleResult(RESULT_CODE_ERROR, String.format("AppCtrl, getRunningAppNameList failed: %s", e.getMessage()));
            }
        } else {
            result = setBundleResult(RESULT_CODE_ERROR, "AppCtrlAidl is null");
        }

        return result;
    }

    /**
     * Get the running application package name list
     *
     * @return List[] The list specific running application package name <br/>
     */
    public Bundle getRunningPkgNameList() {
        Bundle result = null;

        // bind service
        tryToBindService();

        Log.i(TAG, String.format("AppCtrl, getRunningPkgNameList()"));

        if (mAppCtrlAidl != null) {
            try {
                List<String> data = mAppCtrlAidl.getRunningPkgNameList();
                if (null != data) {
                    result = setBundleResult(RESULT_CODE_SUCCESS, "AppCtrl, getRunningPkgNameList success");
                    // Package names go under BUNDLE_RESULT_PKG_NAME_LIST, not the app-name key
                    // used by getRunningAppNameList.
                    result.putStringArrayList(BUNDLE_RESULT_PKG_NAME_LIST, (ArrayList) data);
                } else {
                    result = setBundleResult(RESULT_CODE_ERROR, "AppCtrl, getRunningPkgNameList failed");
                }
            } catch (Exception e) {
                e.printStackTrace();
                result = setBundleResult(RESULT_CODE_ERROR, String.format("AppCtrl, getRunningPkgNameList failed: %s", e.getMessage()));
            }
        } else {
            result = setBundleResult(RESULT_CODE_ERROR, "AppCtrlAidl is null");
        }

        return result;
    }

    /**
     * Get the installation application name list
     *
     * @return List[] The list of installed app name <br/>
     */
    public Bundle getInstallAppNameList() {
        Bundle result = null;

        // bind service
        tryToBindService();

        Log.i(TAG, String.format("AppCtrl, getInstallAppNameList()"));

        if (mAppCtrlAidl != null) {
            try {
                List<String> data = mAppCtrlAidl.getInstallAppNameList();
                if (null != data) {
                    result = setBundleResult(RESULT_CODE_SUCCESS, "AppCtrl, getInstallAppNameList success");
                    // Uses the same ArrayList cast and the same null-is-error rule as the
                    // running-app lists.
                    result.putStringArrayList(BUNDLE_RESULT_APP_NAME_LIST, (ArrayList) data);
                } else {
                    result = setBundleResult(RESULT_CODE_ERROR, "AppCtrl, getInstallAppNameList failed");
                }

            } catch (Exception e) {
                e.printStackTrace();
                result = setBundleResult(RESULT_CODE_ERROR, String.format("AppCtrl, getInstallAppNameList failed: %s", e.getMessage()));
            }
        } else {
            result = setBundleResult(RESULT_CODE_ERROR, "AppCtrlAidl is null");
        }

        return result;
    }

    /**
     * Get the installation application pkgName list
     *
     * @return List[] The list of installed app pkgName <br/>
     */
    public Bundle getInstallPkgNameList() {
        Bundle result = null;

        // bind service
        tryToBindService();

        Log.i(TAG, String.format("AppCtrl, getInstallPkgNameList()"));

        if (mAppCtrlAidl != null) {
            try {
                List<String> data = mAppCtrlAidl.getInstallPkgNameList();
                if (null != data) {
                    result = setBundleResult(RESULT_CODE_SUCCESS, "AppCtrl, getInstallPkgNameList success");
                    // Package names of installed apps go under BUNDLE_RESULT_PKG_NAME_LIST.
                    result.putStringArrayList(BUNDLE_RESULT_PKG_NAME_LIST, (ArrayList) data);
                } else {
                    result = setBundleResult(RESULT_CODE_ERROR, "AppCtrl, getInstallPkgNameList failed");
                }

            } catch (Exception e) {
                e.printStackTrace();
                result = setBundleResult(RESULT_CODE_ERROR, String.format("AppCtrl, getInstallPkgNameList failed: %s", e.getMessage()));
            }
        } else {
            result = setBundleResult(RESULT_CODE_ERROR, "AppCtrlAidl is null");
        }

        return result;
    }

    /**
     * Get the built-in system application name list
     *
     * @return List[] The list of built-in system app name <br/>
     */
    public Bundle getBuiltinSystemAppNameList() {
        Bundle result = null;

        // bind service
        tryToBindService();

        Log.i(TAG, String.format("AppCtrl, getBuiltinSystemAppNameList()"));

        if (mAppCtrlAidl != null) {
            try {
                List<String> data = mAppCtrlAidl.getBuiltinSystemAppNameList();
                if (null != data) {
                    result = setBundleResult(RESULT_CODE_SUCCESS, "AppCtrl, getBuiltinSystemAppNameList success");
                    // Built-in system app names share BUNDLE_RESULT_APP_NAME_LIST with the other
                    // app-name lists, so callers tell them apart only by which method they called.
                    result.putStringArrayList(BUNDLE_RESULT_APP_NAME_LIST, (ArrayList) data);
                } else {
                    result = setBundleResult(RESULT_CODE_ERROR, "AppCtrl, getBuiltinSystemAppNameList failed");
                }

            } catch (Exception e) {
                e.printStackTrace();
                result = setBundleResult(RESULT_CODE_ERROR, String.format("AppCtrl, getBuiltinSystemAppNameList failed: %s", e.getMessage()));
            }
        } else {
            result = setBundleResult(RESULT_CODE_ERROR, "AppCtrlAidl is null");
        }

        return result;
    }

    /**
     * Get the built-in system application pkgName list
     *
     * @return List[] The list of built-in system app pkgName <br/>
     */
    public Bundle getBuiltinSystemPkgNameList() {
        Bundle result = null;

        // bind service
        tryToBindService();

        Log.i(TAG, String.format("AppCtrl, getBuiltinSystemPkgNameList()"));

        if (mAppCtrlAidl != null) {
            try {
                List<String> data = mAppCtrlAidl.getBuiltinSystemPkgNameList();
                if (null != data) {
                    result = setBundleResult(RESULT_CODE_SUCCESS, "AppCtrl, getBuiltinSystemPkgNameList success");
                    // Same key and cast rule as the other package-name lists.
                    result.putStringArrayList(BUNDLE_RESULT_PKG_NAME_LIST, (ArrayList) data);
                } else {
                    result = setBundleResult(RESULT_CODE_ERROR, "AppCtrl, getBuiltinSystemPkgNameList failed");
                }

            } catch (Exception e) {
                e.printStackTrace();
                result = setBundleResult(RESULT_CODE_ERROR, String.format("AppCtrl, getBuiltinSystemPkgNameList failed: %s", e.getMessage()));
            }
        } else {
            result = setBundleResult(RESULT_CODE_ERROR, "AppCtrlAidl is null");
        }

        return result;
    }

    /**
     * Get the disabled application name list
     *
     * @return List[] The list of disabled app name <br/>
     */
    public Bundle getDisabledAppNameList() {
        Bundle result = null;

        // bind service
        tryToBindService();

        Log.i(TAG, String.format("AppCtrl, getDisabledAppNameList()"));

        if (mAppCtrlAidl != null) {
            try {
                List<String> data = mAppCtrlAidl.getDisabledAppNameList();
                if (null != data) {
                    result = setBundleResult(RESULT_CODE_SUCCESS, "AppCtrl, getDisabledAppNameList success");
                    // A null list is an error; an empty list means success with no disabled apps.
                    result.putStringArrayList(BUNDLE_RESULT_APP_NAME_LIST, (ArrayList) data);
                } else {
                    result = setBundleResult(RESULT_CODE_ERROR, "AppCtrl, getDisabledAppNameList failed");
                }

            } catch (Exception e) {
                e.printStackTrace();
                result = setBundleResult(RESULT_CODE_ERROR, String.format("AppCtrl, getDisabledAppNameList failed: %s", e.getMessage()));
            }
        } else {
            result = setBundleResult(RESULT_CODE_ERROR, "AppCtrlAidl is null");
        }

        return result;
    }

    /**
     * Get the disabled application pkgName list
     *
     * @return List[] The list of disabled app pkgName <br/>
     */
    public Bundle getDisabledPkgNameList() {
        Bundle result = null;

        // bind service
        tryToBindService();

        Log.i(TAG, String.format("AppCtrl, getDisabledPkgNameList()"));

        if (mAppCtrlAidl != null) {
            try {
                List<String> data = mAppCtrlAidl.getDisabledPkgNameList();
                if (null != data) {
                    result = setBundleResult(RESULT_CODE_SUCCESS, "AppCtrl, getDisabledPkgNameList success");
                    // Disabled package names go under BUNDLE_RESULT_PKG_NAME_LIST.
                    result.putStringArrayList(BUNDLE_RESULT_PKG_NAME_LIST, (ArrayList) data);
                } else {
                    result = setBundleResult(RESULT_CODE_ERROR, "AppCtrl, getDisabledPkgNameList failed");
                }

            } catch (Exception e) {
                e.printStackTrace();
                result = setBundleResult(RESULT_CODE_ERROR, String.format("AppCtrl, getDisabledPkgNameList failed: %s", e.getMessage()));
            }
        } else {
            result = setBundleResult(RESULT_CODE_ERROR, "AppCtrlAidl is null");
        }

        return result;
    }

    /**
     * Get all application name list
     *
     * @return List[] The list of all app name <br/>
     */
    public Bundle getAllAppNameList() {
        Bundle result = null;

        // bind service
        tryToBindService();

        Log.i(TAG, String.format("AppCtrl, getAllAppNameList()"));

        if (mAppCtrlAidl != null) {
            try {
                List<String> data = mAppCtrlAidl.getAllAppNameList();
                if (null != data) {
                    result = setBundleResult(RESULT_CODE_SUCCESS, "AppCtrl, getAllAppNameList success");
                    // The all-apps name list uses the same key as every other app-name list.
                    result.putStringArrayList(BUNDLE_RESULT_APP_NAME_LIST, (ArrayList) data);
                } else {
                    result = setBundleResult(RESULT_CODE_ERROR, "AppCtrl, getAllAppNameList failed");
                }

            } catch (Exception e) {
                e.printStackTrace();
                result = setBundleResult(RESULT_CODE_ERROR, String.format("AppCtrl, getAllAppNameList failed: %s", e.getMessage()));
            }
        } else {
            result = setBundleResult(RESULT_CODE_ERROR, "AppCtrlAidl is null");
        }

        return result;
    }

    /**
     * Get all application pkgName list
     *
     * @return List[] The list of all app pkgName (include disabled) <br/>
     */
    public Bundle getAllPkgNameList() {
        Bundle result = null;

        // bind service
        tryToBindService();

        Log.i(TAG, String.format("AppCtrl, getAllPkgNameList()"));

        if (mAppCtrlAidl != null) {
            try {
                List<String> data = mAppCtrlAidl.getAllPkgNameList();
                if (null != data) {
                    result = setBundleResult(RESULT_CODE_SUCCESS, "AppCtrl, getAllPkgNameList success");
                    // The all-apps package list uses the same key and ArrayList cast as the other
                    // package-name lists.
                    result.putStringArrayList(BUNDLE_RESULT_PKG_NAME_LIST, (ArrayList) data);
                } else {
                    result = setBundleResult(RESULT_CODE_ERROR, "AppCtrl, getAllPkgNameList failed");
                }

            } catch (Exception e) {
                e.printStackTrace();
                result = setBundleResult(RESULT_CODE_ERROR, String.format("AppCtrl, getAllPkgNameList failed: %s", e.getMessage()));
            }
        } else {
            result = setBundleResult(RESULT_CODE_ERROR, "AppCtrlAidl is null");
        }

        return result;
    }

    /**
     * OS update
     *
     * @param updateZipPath The path of zip file.<br/>
     * @return errorCode and the Result message. <br/>
     * errorCode: 0:success, 1:error <br/>
     */
    public Bundle osUpdate(String updateZipPath) {
        Log.i(TAG, String.format("AppCtrl, osUpdate(%s)", updateZipPath));
        Bundle result = null;

        if (TextUtils.isEmpty(updateZipPath)) {
            return setBundleResult(RESULT_CODE_ERROR,
                    "AppCtrl, osUpdate failed: updateZipPath cannot be empty.");
        }

        // bind service
        tryToBindService();

        if (mAppCtrlAidl != null) {
            try {
                // The remote call's outcome is not inspected here, so success only means the call
                // completed without throwing.
                mAppCtrlAidl.osUpdate(updateZipPath);
                result = setBundleResult(RESULT_CODE_SUCCESS, "AppCtrl, osUpdate success");

            } catch (Exception e) {
                e.printStackTrace();
                result = setBundleResult(RESULT_CODE_ERROR, String.format("AppCtrl, osUpdate failed: %s", e.getMessage()));
            }
        } else {
            result = setBundleResult(RESULT_CODE_ERROR, "AppCtrlAidl is null");
        }
        return result;
    }

    /**
     * Run system args.<p>
     * Extra: AppManagementCtrl.BUNDLE_RESULT_CMD<br/>
     *
     * @param cmd intent Command, EX:"reboot", "reboot recovery", "pm grant com.drametix.api android.permission.KILL_BACKGROUND_PROCESSES"
     * @return cmdResult, errorCode and the Result message. <br/>
     * errorCode: 0:success, 1:error <br/>
     */
    public Bundle runSysCmd(String cmd) {
        Log.i(TAG, String.format("AppCtrl, runSysCmd(%s)", cmd));
        Bundle result;

        if (TextUtils.isEmpty(cmd)) {
            return setBundleResult(RESULT_CODE_ERROR,
                    "AppCtrl, runSysCmd failed: command cannot be empty.");
        }
        // TB85 machines send commands to the DM general service instead of AppCtrl; both paths put
        // the returned string under BUNDLE_RESULT_CMD.
        if (Machine.TB85) {
            // bind service
            tryToBindDMService();

            // tryToBindDMService's boolean is not used; a null proxy, for example after a
            // main-thread call returned false, is what yields the error.
            if (GeneralCtrlAidl != null) {
                try {
                    String data = GeneralCtrlAidl.runSysCmd(cmd);
                    result = setBundleResult(RESULT_CODE_SUCCESS, "AppCtrl, runSysCmd success");
                    // The command output is stored as returned, even if null, and the result is
                    // still a success.
                    result.putString(BUNDLE_RESULT_CMD, data);
                } catch (Exception e) {
                    e.printStackTrace();
                    result = setBundleResult(RESULT_CODE_ERROR, String.format("AppCtrl, runSysCmd failed: %s", e.getMessage()));
                }
            } else {
                result = setBundleResult(RESULT_CODE_ERROR, String.format("AppCtrl, runSysCmd failed: GeneralCtrlAidl NULL"));
            }
        } else {
            // bind service
            tryToBindService();

            if (mAppCtrlAidl != null) {
                try {
                    String data = mAppCtrlAidl.runSysCmd(cmd);
                    result = setBundleResult(RESULT_CODE_SUCCESS, "AppCtrl, runSysCmd success");
                    // Same result shape as the TB85 path, but produced by the AppCtrl service.
                    result.putString(BUNDLE_RESULT_CMD, data);
                } catch (Exception e) {
                    e.printStackTrace();
                    result = setBundleResult(RESULT_CODE_ERROR, String.format("AppCtrl, runSysCmd failed: %s", e.getMessage()));
                }
            } else {
                result = setBundleResult(RESULT_CODE_ERROR, "AppCtrlAidl is null");
            }
        }
        return result;
    }

    /**
     * Get the APP information by specify APP name
     *
     * @param appName
     * @return result with APP relative information
     */
    public Bundle getAppInfoByAppName(String appName) {
        Log.i(TAG, String.format("AppCtrl, getAppInfoByAppName(%s)", appName));
        Bundle result;

        if (TextUtils.isEmpty(appName)) {
            return setBundleResult(RESULT_CODE_ERROR,
                    "AppCtrl, getAppInfoByAppName failed: appName cannot be empty.");
        }

        // bind service
        tryToBindService();

        if (mAppCtrlAidl != null) {
            try {
                // A null map throws NullPointerException at keySet and is reported through the
                // catch. Each value is cast to String, so a non-String value also ends in the
                // catch.
                Map data = mAppCtrlAidl.getAppInfoByAppName(appName);
                Bundle appData = new Bundle();
                for (String key : (Set<String>) data.keySet()) {
                    appData.putString(key, (String) data.get(key));
                }

                // An empty map yields an empty Bundle, which is reported as an app that is not
                // installed or cannot be parsed.
                if (appData.isEmpty()) {
                    result = setBundleResult(RESULT_CODE_ERROR,
                            "AppCtrl, getAppInfoByAppName failed: App is not installed or cannot be parsed");
                } else {
                    result = setBundleResult(RESULT_CODE_SUCCESS,
                            "AppCtrl, getAppInfoByAppName success");
                    result.putBundle(BUNDLE_RESULT_APP_INFO, appData);
                }
            } catch (Exception e) {
                e.printStackTrace();
                result = setBundleResult(RESULT_CODE_ERROR,
                        String.format("AppCtrl, getAppInfoByAppName failed: %s", e.getMessage()));
            }
        } else {
            result = setBundleResult(RESULT_CODE_ERROR, "AppCtrlAidl is null");
        }

        return result;
    }

    /**
     * Get the APP information by specify package name.
     *
     * @param pkgName
     * @return result with APP relative information
     */
    public Bundle getAppInfoByPkgName(String pkgName) {
        Log.i(TAG, String.format("AppCtrl, getAppInfoByPkgName(%s)", pkgName));
        Bundle result;

        if (TextUtils.isEmpty(pkgName)) {
            return setBundleResult(RESULT_CODE_ERROR,
                    "AppCtrl, getAppInfoByPkgName failed: pkgName cannot be empty.");
        }

        // bind service
        tryToBindService();

        if (mAppCtrlAidl != null) {
            try {
                Map data = mAppCtrlAidl.getAppInfoByPkgName(pkgName);
                Bundle appData = new Bundle();
                // Copies the service's map key by key into a nested Bundle, under the same rules
                // as getAppInfoByAppName.
                for (String key : (Set<String>) data.keySet()) {
                    appData.putString(key, (String) data.get(key));
                }

                if (appData.isEmpty()) {
                    result = setBundleResult(RESULT_CODE_ERROR,
                            String.format("AppCtrl, getAppInfoByPkgName failed: App is not installed or cannot be parsed"));
                } else {
                    result = setBundleResult(RESULT_CODE_SUCCESS,
                            "AppCtrl, getAppInfoByPkgName success");
                    result.putBundle(BUNDLE_RESULT_APP_INFO, appData);
                }
            } catch (Exception e) {
                e.printStackTrace();
                result = setBundleResult(RESULT_CODE_ERROR,
                        String.format("AppCtrl, getAppInfoByPkgName failed: %s", e.getMessage()));
            }
        } else {
            result = setBundleResult(RESULT_CODE_ERROR, "AppCtrlAidl is null");
        }

        return result;
    }

    /**
     * Set the default app for an intent.<p>
     *
     * @param action      IntentAction
     * @param categories  IntentCateg
     * @param packageName APP package name
     * @param className   APP class name
     * @return result is success or not
     */
    public Bundle setDefaultApp(String action, String[] categories, String packageName, String className) {
        Log.i(TAG, String.format("AppCtrl, setDefaultApp(%s, %s, %s, %s)", action, categories.toString(), packageName, className));
        Bundle result;

        if (TextUtils.isEmpty(action)) {
            return setBundleResult(RESULT_CODE_ERROR,
                    "AppCtrl, setDefaultApp failed: action cannot be empty.");
        }
        // An empty categories array is rejected before any binding happens.
        if (categories.length < 1) {
            return setBundleResult(RESULT_CODE_ERROR,
                    "AppCtrl, setDefaultApp failed: categories is Empty.");
        }
        if (TextUtils.isEmpty(packageName)) {
            return setBundleResult(RESULT_CODE_ERROR,
                    "AppCtrl, setDefaultApp failed: packageName cannot be empty.");
        }
        if (TextUtils.isEmpty(className)) {
            return setBundleResult(RESULT_CODE_ERROR,
                    "AppCtrl, setDefaultApp failed: activityName cannot be empty.");
        }

        // bind service
        tryToBindService();

        if (mAppCtrlAidl != null) {
            try {
                // The service answers with a boolean, and false maps to errorCode 1.
                boolean data = mAppCtrlAidl.setDefaultApp(action, categories, packageName, className);
                result = (data) ? setBundleResult(RESULT_CODE_SUCCESS,
                        "AppCtrl, setDefaultApp success") : setBundleResult(RESULT_CODE_ERROR, "AppCtrl, setDefaultApp failed");

            } catch (Exception e) {
                e.printStackTrace();
                result = setBundleResult(RESULT_CODE_ERROR, String.format("AppCtrl, setDefaultApp failed: %s", e.getMessage()));
            }
        } else {
            result = setBundleResult(RESULT_CODE_ERROR, "AppCtrlAidl is null");
        }

        return result;
    }

    /**
     * @param action     IntentAction
     * @param categories IntentCateg
     * @param pkgName    APP package name
     * @return The APP information by APP intent's action.
     */
    public Bundle resolveActivity(String action, String[] categories, String pkgName) {
        Log.i(TAG, String.format("AppCtrl, resolveActivityName(%s, %s)", categories.toString(), pkgName));
        Bundle result;

        if (TextUtils.isEmpty(action)) {
            return setBundleResult(RESULT_CODE_ERROR,
                    "AppCtrl, resolveActivity failed: action cannot be empty.");
        }
        // An empty categories array is rejected here, as in setDefaultApp.
        if (categories.length < 1) {
            return setBundleResult(RESULT_CODE_ERROR,
                    "AppCtrl, resolveActivity failed: categories is Empty.");
        }
        if (TextUtils.isEmpty(pkgName)) {
            return setBundleResult(RESULT_CODE_ERROR,
                    "AppCtrl, resolveActivity failed: packageName cannot be empty.");
        }

        // bind service
        tryToBindService();

        if (mAppCtrlAidl != null) {
            try {
                Map data = mAppCtrlAidl.resolveActivity(action, categories, pkgName);
                if (data != null) {
                    result = setBundleResult(RESULT_CODE_SUCCESS,
                            "AppCtrl, resolveActivity success");
                    // Each map entry is copied as a string directly into the result Bundle,
                    // alongside errorCode and errorMsg, not into a nested Bundle as the
                    // getAppInfoBy methods do.
                    for (Object dataObj : data.entrySet()) {
                        Map.Entry entry = (Map.Entry) dataObj;
                        result.putString((String) entry.getKey(), (String) entry.getValue());
                    }
                } else {
                    result = setBundleResult(RESULT_CODE_ERROR,
                            "AppCtrl, resolveActivity failed");
                }
            } catch (Exception e) {
                e.printStackTrace();
                result = setBundleResult(RESULT_CODE_ERROR,
                        String.format("AppCtrl, resolveActivity failed: %s", e.getMessage()));
            }
        } else {
            result = setBundleResult(RESULT_CODE_ERROR, "AppCtrlAidl is null");
        }

        return result;
    }

    /**
     * Query the services of a package that handle the intent action.<p>
     *
     * @param action  IntentAction
     * @param pkgName APP package name
     * @return The service info names for the intent's action.
     */
    public Bundle queryIntentService(String action, String pkgName) {
        Log.i(TAG, String.format("AppCtrl, queryIntentService(%s, %s)", action, pkgName));
        Bundle result;

        if (TextUtils.isEmpty(action)) {
            return setBundleResult(RESULT_CODE_ERROR,
                    "AppCtrl, queryIntentService failed: action cannot be empty.");
        }
        if (TextUtils.isEmpty(pkgName)) {
            return setBundleResult(RESULT_CODE_ERROR,
                    "AppCtrl, queryIntentService failed: packageName cannot be empty.");
        }
        // bind service
        tryToBindService();

        if (mAppCtrlAidl != null) {
            try {
                List<String> data = mAppCtrlAidl.queryIntentService(action, pkgName);
                if (null != data) {
                    result = setBundleResult(RESULT_CODE_SUCCESS, "AppCtrl, queryIntentService success");
                    // The list goes under BUNDLE_RESULT_SERVICEINFO_NAME_LIST and needs the same
                    // ArrayList cast as the list getters.
                    result.putStringArrayList(BUNDLE_RESULT_SERVICEINFO_NAME_LIST, (ArrayList) data);
                } else {
                    result = setBundleResult(RESULT_CODE_ERROR, "AppCtrl, queryIntentService failed");
                }
            } catch (Exception e) {
                e.printStackTrace();
                result = setBundleResult(RESULT_CODE_ERROR,
                        String.format("AppCtrl, queryIntentService failed: %s", e.getMessage()));
            }
        } else {
            result = setBundleResult(RESULT_CODE_ERROR, "AppCtrlAidl is null");
        }

        return result;
    }

    /**
     * clear default apps.<p>
     *
     * @param packageNames packageName
     * @return success or not
     */
    public Bundle clearDefaultApps(String[] packageNames) {
        Log.i(TAG, String.format("AppCtrl, clearDefaultApps(%s)", packageNames.toString()));
        Bundle result;

        // An empty array is rejected before binding or any package lookup.
        if (packageNames.length < 1) {
            return setBundleResult(RESULT_CODE_ERROR,
                    "AppCtrl, clearDefaultApps failed: packages is Empty.");
        }

        // bind service
        tryToBindService();

        if (mAppCtrlAidl != null) {
            try {
                // Validation uses this process's PackageManager view rather than the service's, so
                // every name must appear in the local installed list.
                final List<String> installPkgNameList = getAllInstalledPkgNameList();
                String invalidNameList = "";

                // Collects all unknown names in input order, joined by ", ". For ["a", "b", "c"]
                // with b and c missing, the message ends with "b, c", and a missing name given
                // twice appears twice.
                for (String pkgName : packageNames) {
                    if (!installPkgNameList.contains(pkgName)) {
                        if (invalidNameList.isEmpty()) {
                            invalidNameList = pkgName;
                        } else {
                            invalidNameList = invalidNameList.concat(", " + pkgName);
                        }
                    }
                }

                if (!invalidNameList.isEmpty()) {
                    // Returns from inside try before any remote call, so nothing is cleared if
                    // even one name is unknown.
                    return setBundleResult(RESULT_CODE_ERROR,
                            "AppCtrl, clearDefaultApps failed: invalid name: " + invalidNameList);
                }

                boolean data = mAppCtrlAidl.clearDefaultAppsByPackages(packageNames);
                result = (data) ? setBundleResult(RESULT_CODE_SUCCESS,
                        "AppCtrl, clearDefaultApps success") : setBundleResult(RESULT_CODE_ERROR, "AppCtrl, clearDefaultApps failed");

            } catch (Exception e) {
                e.printStackTrace();
                result = setBundleResult(RESULT_CODE_ERROR, String.format("AppCtrl, clearDefaultApps failed: %s", e.getMessage()));
            }
        } else {
            result = setBundleResult(RESULT_CODE_ERROR, "AppCtrlAidl is null");
        }

        return result;
    }

    /**
     * Gets the list of currently installed packages. <br/>
     *
     * @return List of packages pkgNames installed on the device(disabled app would be included).
     */
    private List<String> getAllInstalledPkgNameList() {

        // Lists installed applications with flags 0 and returns their package names.
        List<ApplicationInfo> rawAppList = mContext.getPackageManager().getInstalledApplications(0);
        List<ApplicationInfo> appList = new ArrayList();

        // every branch keeps the app, so all installed apps are listed
        for (ApplicationInfo appInfo : rawAppList) {
            if ((appInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)
                    == ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) {
                // updated system app
                appList.add(appInfo);
            } else if ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 1) {
                appList.add(appInfo);
            } else {
                appList.add(appInfo);
            }
        }

        //add the pkgName to the list.
        List<String> hasAppInfoList = new ArrayList<>();
        for (ApplicationInfo info : appList) {
            try {
                // Empty names are skipped. A null packageName makes equals throw
                // NullPointerException, which is caught so that entry is skipped and the loop
                // continues.
                if (!info.packageName.equals("")) {
                    hasAppInfoList.add(info.packageName);
                }
            } catch (NullPointerException npe) {
                npe.printStackTrace();
            }
        }
        // Order follows PackageManager's list, and duplicates are not removed.
        return hasAppInfoList;
    }

    /**
     * clear default apps.<p>
     *
     * @param action     IntentAction
     * @param categories IntentCateg
     * @return success or not
     */
    public Bundle clearDefaultApps(String action, String[] categories) {
        Log.i(TAG, String.format("AppCtrl, clearDefaultApps(%s, %s)", action, categories.toString()));
        Bundle result;

        if (TextUtils.isEmpty(action)) {
            return setBundleResult(RESULT_CODE_ERROR,
                    "AppCtrl, clearDefaultApps failed: action cannot be empty.");
        }
        if (categories.length < 1) {
            return setBundleResult(RESULT_CODE_ERROR,
                    "AppCtrl, clearDefaultApps failed: categories is Empty.");
        }

        // bind service
        tryToBindService();

        if (mAppCtrlAidl != null) {
            try {
                // Clears defaults by intent action and categories rather than by package; false
                // from the service maps to errorCode 1.
                boolean data = mAppCtrlAidl.clearDefaultApps(action, categories);
                result = (data) ? setBundleResult(RESULT_CODE_SUCCESS,
                        "AppCtrl, clearDefaultApps success") : setBundleResult(RESULT_CODE_ERROR, "AppCtrl, clearDefaultApps failed");

            } catch (Exception e) {
                e.printStackTrace();
                result = setBundleResult(RESULT_CODE_ERROR, String.format("AppCtrl, clearDefaultApps failed: %s", e.getMessage()));
            }
        } else {
            result = setBundleResult(RESULT_CODE_ERROR, "AppCtrlAidl is null");
        }

        return result;
    }

    private boolean checkPkgExist(String pkgName) {
        // Builds the full installed list on every call and does a linear contains. installApp uses
        // it only when the apk is unreadable and READ_EXTERNAL_STORAGE is missing.
        return getAllInstalledPkgNameList().contains(pkgName);
    }

    /**
     * Grant the Application permission
     *
     * @param packageName The package name of the application <br/>
     * @param permission  The process of permission
     * @return errorCode and the Result message. <br/>
     * errorCode: 0:success, 1:error <br/>
     */
    public Bundle grantAppPermission(String packageName, String[] permission) {
        Log.i(TAG, String.format("AppCtrl, grantAppPermission(%s)", packageName));
        Bundle result;

        if (TextUtils.isEmpty(packageName)) {
            return setBundleResult(RESULT_CODE_ERROR,
                    "AppCtrl, grantAppPermission failed: packageName cannot be empty.");
        }

        // bind service
        tryToBindService();

        if (mAppCtrlAidl != null) {
            try {
                // The permission array is passed through unchecked, so a null or empty array is
                // left to the service. A true result maps to success with the "executed" message.
                boolean isSuccess = mAppCtrlAidl.grantAppPermission(packageName, permission);
                result = isSuccess ? setBundleResult(RESULT_CODE_SUCCESS,
                        "AppCtrl, grantAppPermission executed") : setBundleResult(RESULT_CODE_ERROR, "AppCtrl, grantAppPermission failed");
            } catch (Exception e) {
                e.printStackTrace();
                result = setBundleResult(RESULT_CODE_ERROR, String.format("AppCtrl, grantAppPermission failed: %s", e.getMessage()));
            }
        } else {
            result = setBundleResult(RESULT_CODE_ERROR, "AppCtrlAidl is null");
        }
        return result;
    }

}//end class
