/*
 * Reads and toggles device modules such as GPS, WLAN, camera, keyboards and doze mode by passing a
 * module name to one of several bound system services over AIDL, then returning the service's
 * reply Bundle with errorCode and errorMsg added. The constructor chooses services by device type
 * (Machine.WD200, Machine.HT730 or any other) and by whether com.drametix.dmiservice is installed.
 * It creates static ServiceHandler instances whose connection callbacks fill static AIDL proxy
 * fields. DCMO_Get and DCMO_Set normalize the name with correctItemName, send doze mode to
 * getDozeMode or setDozeMode, request binding, take handler tickets, pick a proxy by which fields
 * are non-null, then release the tickets. Handlers, proxies and flags are static, so state set
 * through one instance is seen by every other.
 */
package com.drametix.api.dmi;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.drametix.api.machine.Machine;
import com.drametix.api.util.ServiceHandler;
import com.drametix.api.util.ServiceHandler.ServiceConnectionCallback;
import com.drametix.dmi.IDmiAidl;
import com.drametix.dmi.IDmilAidl;
import com.drametix.dmservice.IDmiCtrlAidl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * DCMO(Device Controller Management Object) API
 * This class allows Input method controller
 */
public class DmiCtrl {
    /**
     * Package of the DM service, bound with two actions: ACTION_BIND_SERVICE feeds DmiCtrlAidl and
     * ACTION_BIND_SERVICE_DCMO feeds DmiCtrlAidlOld. checkDmiCtrlService looks for this package.
     */
    private static final String PKG_API_SERVICE = "com.drametix.dmservice";
    private static final String ACTION_BIND_SERVICE = PKG_API_SERVICE + ".action.dmi";
    private static final String ACTION_BIND_SERVICE_DCMO = PKG_API_SERVICE + ".action.Dcmo";

    /**
     * Package of the DMI service. On the path for devices other than WD200 and HT730 it is bound
     * by explicit component built from CLS_API_SERVICE_NEW_DMI; the WD200 and HT730 paths bind it
     * by string literals with the same package and action.
     */
    private static final String PKG_API_SERVICE_NEW_DMI = "com.drametix.dmiservice";
    private static final String ACTION_BIND_SERVICE_NEW_DMI = PKG_API_SERVICE_NEW_DMI + ".action.bind";
    private static final String CLS_API_SERVICE_NEW_DMI = PKG_API_SERVICE_NEW_DMI + ".DmiService";
    /**
     * Set when com.drametix.dmiservice is installed on a device that is neither WD200 nor HT730. It
     * selects the new DMI binding and the name mapping in correctItemName.
     */
    private static boolean NewPackageFlag = false;

    private static final String TAG = "DrametixSDK";
    /**
     * Serializes the check-and-set of mServiceChecked in checkDmiCtrlService and checkDMIService.
     */
    private static final Object DmiCtrlLock = new Object();
    /**
     * Three states: -1 not checked yet, 0 package absent, 1 package present. It is static, so one
     * value is shared across all instances and both check methods.
     */
    private static int mServiceChecked = -1;

    public static final String BUNDLE_ERROR_CODE = "errorCode";
    public static final String BUNDLE_ERROR_MSG = "errorMsg";

    /**
     * The result that service returns to user
     */
    public static final String KEY_MODULE = "Module";
    /**
     * Typed differently by service: DmiCtrlAidl and DmiCtrlAidlOld replies hold a boolean here,
     * while the Set replies of wd200DmilAidl and dmiAidl hold an int that is compared with
     * RESULT_CODE_SUCCESS.
     */
    public static final String KEY_STATUS = "Status";
    public static final String KEY_RESULT = "Result";
    public static final String KEY_MESSAGE = "Message";

    /**
     * The value of Status Get by DCMO_Get
     */
    public static final int DISABLE = 0x0;
    public static final int ENABLE = 0x1;
    /**
     * Also the starting status in every dispatch branch, so it is what gets logged when no proxy
     * answers.
     */
    public static final int NOT_SUPPORT = 0x2;

    /**
     * Values written under BUNDLE_ERROR_CODE by setBundleResult.
     */
    public static final int RESULT_CODE_SUCCESS = 0x0;
    public static final int RESULT_CODE_ERROR = 0x1;

    /**
     * Input method controller
     */
    public static final String DMI_GPS = "GPS";
    public static final String DMI_WWAN = "WWAN";
    public static final String DMI_WLAN = "WLAN";
    public static final String DMI_CAMERA = "Camera";
    public static final String DMI_BLUETOOTH = "Bluetooth";
    public static final String DMI_TOUCH = "Touch";
    public static final String DMI_USB = "USB";
    public static final String DMI_VIRTUAL_KEYBOARD = "VirtualKeyboard";
    public static final String DMI_PHYSICAL_KEYBOARD = "PhysicalKeyboard";
    public static final String DMI_FLASHLIGHT = "Flashlight";
    public static final String DMI_USB_MTP_MODE = "UsbMtpMode";
    /**
     * Never reaches the main dispatch; DCMO_Get and DCMO_Set hand it to getDozeMode and
     * setDozeMode, which use only DmiCtrlAidl and DmiCtrlAidlOld.
     */
    public static final String DMI_DOZE_MODE = "DozeMode";

    /**
     * Legacy module names used by correctItemName when com.drametix.dmiservice is absent on devices
     * other than WD200 and HT730.
     */
    private static final String DMI_GPS_OLD = "gps";
    private static final String DMI_USB_OLD = "usb";
    private static final String DMI_VIRTUAL_KEYBOARD_OLD = "ime";
    private static final String DMI_PHYSICAL_KEYBOARD_OLD = "keyboard";
    private static final String DMI_FLASHLIGHT_OLD = "flash";
    private static final String DMI_USB_MTP_MODE_OLD = "usb_mtp_mode";

    /**
     * Main handler bound by tryToBindService. Its target depends on the constructor branch: the
     * DMI service on WD200, HT730 or when the new package exists, otherwise the DM service.
     */
    private static ServiceHandler mServiceHandler;
    /**
     * Binds the DM service for DmiCtrlAidl; on the path without the new package it is the same
     * object as mServiceHandler. tryToBindDMService creates it lazily when it is still null.
     */
    private static ServiceHandler mDmServiceHandler;
    /**
     * Binds the DCMO action of the DM service on every device type; feeds DmiCtrlAidlOld.
     */
    private static ServiceHandler mServiceHandlerOld;
    /**
     * Each proxy below is written by exactly one callback factory: set on connection, set back to
     * null on disconnection or binding death. Dispatch code treats null as "not available".
     */
    private static IDmiCtrlAidl DmiCtrlAidlOld;
    private static IDmiCtrlAidl DmiCtrlAidl;
    private static IDmilAidl wd200DmilAidl;
    private static IDmiAidl dmiAidl;
    /**
     * The application context is kept so the static handlers do not hold on to the caller's
     * context.
     */
    private Context mContext;

    /**
     * Handlers are created only while their static fields are null, so once the first instance
     * sets them, later instances reuse them. NewPackageFlag, by contrast, is recomputed on every
     * construction on the non-WD200, non-HT730 path.
     */
    public DmiCtrl(Context context) {
        mContext = context.getApplicationContext();
        // WD200 binds the DMI service through a callback that fills wd200DmilAidl; the package
        // check result here is replaced at the end of the constructor.
        if (Machine.WD200) {
            if (mServiceHandler == null) {
                mServiceHandler = new ServiceHandler(mContext, "com.drametix.dmiservice", "com.drametix.dmiservice.action.bind",
                        createWD200DMIServiceConnectionCallback());
            }
            if (mServiceChecked == -1) {
                checkDMIService();
            }
        }else if (Machine.HT730) {
            if (mServiceHandler == null) {
                mServiceHandler = new ServiceHandler(mContext, "com.drametix.dmiservice", "com.drametix.dmiservice.action.bind",
                        createDMIServiceConnectionCallback());
            }
            if (mServiceChecked == -1) {
                checkDMIService();
            }
            // Without this reset checkDmiCtrlService would return at once with the result of
            // checkDMIService.
            mServiceChecked = -1;
            if ((mDmServiceHandler == null)) {
                mDmServiceHandler = new ServiceHandler(mContext, PKG_API_SERVICE, ACTION_BIND_SERVICE,
                        createServiceConnectionCallback());
            }
            if (mServiceChecked == -1) {
                checkDmiCtrlService();
            }
        } else {
            // Decides both the binding target below and the naming scheme used by correctItemName.
            NewPackageFlag = checkPkgExist(PKG_API_SERVICE_NEW_DMI);
            if (mServiceHandler == null) {
                if (NewPackageFlag) {
                    Log.i(TAG, "DmiCtrl, com.drametix.dmiservice is Exist...");
                    ComponentName cName = new ComponentName(PKG_API_SERVICE_NEW_DMI, CLS_API_SERVICE_NEW_DMI);
                    mServiceHandler = new ServiceHandler(mContext, cName, ACTION_BIND_SERVICE_NEW_DMI,
                            createDMIServiceConnectionCallback());
                } else {
                    // With both fields pointing at one handler, tryToBindService and
                    // tryToBindDMService bind the same service.
                    mDmServiceHandler = mServiceHandler = new ServiceHandler(mContext, PKG_API_SERVICE, ACTION_BIND_SERVICE,
                            createServiceConnectionCallback());

                }
            }
            if (mServiceChecked == -1) {
                checkDmiCtrlService();
            }
        }
        // mServiceChecked is shared by both package checks, so it is reset before each check.
        // After the constructor it holds only the result of this last check: 1 if
        // com.drametix.dmservice is installed, 0 if not. DCMO_Get and DCMO_Set require 1 on every
        // service path, including the WD200 and HT730 ones.
        mServiceChecked = -1;
        // Created on every device type; DCMO_Get and DCMO_Set use it on the isOldDcmoAidl path,
        // and the doze methods use it as their fallback.
        if ((mServiceHandlerOld == null)) {
            mServiceHandlerOld = new ServiceHandler(mContext, PKG_API_SERVICE, ACTION_BIND_SERVICE_DCMO,
                    createServiceConnectionCallbackOld());
        }
        if (mServiceChecked == -1) {
            checkDmiCtrlService();
        }

    }

    /**
     * Linear search over the full installed-package list; false when the package is missing or the
     * list is empty.
     */
    private boolean checkPkgExist(String pkgName) {
        boolean res = false;
        List<String> allPkgNameList = getAllInstalledPkgNameList();
        if (allPkgNameList.contains(pkgName)) {
            res = true;
        }
        return res;
    }

    /**
     * Returns the package names of installed applications, skipping empty names.
     */
    private List<String> getAllInstalledPkgNameList() {
        PackageManager pkgManager = mContext.getPackageManager();
        String pkgName;
        ApplicationInfo applicationInfo;
        // Flag 0 asks PackageManager for no extra metadata; only packageName is read.
        List<ApplicationInfo> appInfoList = pkgManager.getInstalledApplications(0);
        List<ApplicationInfo> wantlist = new ArrayList<ApplicationInfo>();
        for (int i = 0; i < appInfoList.size(); ++i) {
            if ((((ApplicationInfo) appInfoList.get(i)).flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 128) {
                wantlist.add((ApplicationInfo) appInfoList.get(i));
            } else if ((((ApplicationInfo) appInfoList.get(i)).flags & ApplicationInfo.FLAG_SYSTEM) == 1) {
                wantlist.add((ApplicationInfo) appInfoList.get(i));
            } else {
                wantlist.add((ApplicationInfo) appInfoList.get(i));
            }
        }

        List<String> pkgNameList = new ArrayList<>();
        Iterator<ApplicationInfo> iter = wantlist.iterator();
        while (iter.hasNext()) {
            applicationInfo = iter.next();
            try {
                pkgName = applicationInfo.packageName;
                if (!pkgName.equals("")) {
                    pkgNameList.add(pkgName);
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
        return pkgNameList;
    }


    /**
     * Returns at once if the flag is already decided, so callers reset it to -1 first when they
     * need a fresh scan. Otherwise it stops at the first matching package (flag 1) or, after the
     * full list, writes 0.
     */
    private void checkDmiCtrlService() {
        synchronized (DmiCtrlLock) {
            if (mServiceChecked != -1) {
                return;
            }

            PackageManager pkgManager = mContext.getPackageManager();
            List<ApplicationInfo> appInfoList = pkgManager.getInstalledApplications(0);
            Iterator<ApplicationInfo> iter = appInfoList.iterator();
            String pkgName;
            ApplicationInfo applicationInfo;
            while (iter.hasNext()) {
                applicationInfo = iter.next();
                pkgName = applicationInfo.packageName;
                if (pkgName.equals(PKG_API_SERVICE)) {
                    Log.i(TAG, "DmiCtrl, package " + PKG_API_SERVICE + " is found.");
                    mServiceChecked = 1;
                    return;
                }
            }

            Log.e(TAG, "DmiCtrl, package " + PKG_API_SERVICE + " is not found");
            mServiceChecked = 0;
        }
    }

    /**
     * Same as checkDmiCtrlService but for com.drametix.dmiservice, writing the same shared flag.
     */
    private void checkDMIService() {
        synchronized (DmiCtrlLock) {
            if (mServiceChecked != -1) {
                return;
            }

            PackageManager pkgManager = mContext.getPackageManager();
            List<ApplicationInfo> appInfoList = pkgManager.getInstalledApplications(0);
            Iterator<ApplicationInfo> iter = appInfoList.iterator();
            String pkgName;
            ApplicationInfo applicationInfo;
            while (iter.hasNext()) {
                applicationInfo = iter.next();
                pkgName = applicationInfo.packageName;
                if (pkgName.equals(PKG_API_SERVICE_NEW_DMI)) {
                    Log.i(TAG, "DmiCtrl, package " + PKG_API_SERVICE_NEW_DMI + " is found.");
                    mServiceChecked = 1;
                    return;
                }
            }

            Log.e(TAG, "DmiCtrl, package " + PKG_API_SERVICE_NEW_DMI + " is not found");
            mServiceChecked = 0;
        }
    }

    /**
     * Builds a new Bundle holding only errorCode and errorMsg; used when no service reply exists.
     */
    private Bundle setBundleResult(int result, String msg) {
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_ERROR_CODE, result);
        bundle.putString(BUNDLE_ERROR_MSG, msg);
        return bundle;
    }

    /**
     * Writes into the service's own reply so its Module, Status and Result keys stay next to
     * errorCode and errorMsg. Any keys of the same names already in b are overwritten.
     */
    private Bundle setBundleResult(Bundle b, int result, String msg) {
        b.putInt(BUNDLE_ERROR_CODE, result);
        b.putString(BUNDLE_ERROR_MSG, msg);
        return b;
    }

    /**
     * Builds a callback that fills DmiCtrlAidl with Stub.asInterface on connection and clears it
     * on disconnection or binding death, so DCMO_Get and DCMO_Set fall back to their other
     * branches.
     */
    private ServiceConnectionCallback createServiceConnectionCallback() {
        ServiceConnectionCallback callback = new ServiceConnectionCallback() {
            @Override
            public void onServiceConnected(ComponentName className, IBinder iService) {
                Log.i(TAG, String.format("DmiCtrl, Service %s is connected", className.getShortClassName()));
                DmiCtrlAidl = IDmiCtrlAidl.Stub.asInterface(iService);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                Log.i(TAG, String.format("DmiCtrl, Service %s is disconnected", name.getShortClassName()));
                DmiCtrlAidl = null;
            }

            @Override
            public void onBindingDied(ComponentName name) {
                DmiCtrlAidl = null;
            }
        };

        return callback;
    }

    /**
     * Same pattern, but it writes DmiCtrlAidlOld for the DCMO-action handler.
     */
    private ServiceConnectionCallback createServiceConnectionCallbackOld() {
        ServiceConnectionCallback callback = new ServiceConnectionCallback() {
            @Override
            public void onServiceConnected(ComponentName className, IBinder iService) {
                Log.i(TAG, String.format("DmiCtrl, Service %s is connected", className.getShortClassName()));
                DmiCtrlAidlOld = IDmiCtrlAidl.Stub.asInterface(iService);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                Log.i(TAG, String.format("DmiCtrl, Service %s is disconnected", name.getShortClassName()));
                DmiCtrlAidlOld = null;
            }

            @Override
            public void onBindingDied(ComponentName name) {
                DmiCtrlAidlOld = null;
            }
        };

        return callback;
    }

    /**
     * Same pattern for the WD200 DMI service; only this callback writes wd200DmilAidl.
     */
    private ServiceConnectionCallback createWD200DMIServiceConnectionCallback() {
        ServiceConnectionCallback callback = new ServiceConnectionCallback() {
            @Override
            public void onServiceConnected(ComponentName className, IBinder iService) {
                Log.i(TAG, String.format("DmiCtrl, DMIService %s is connected", className.getShortClassName()));
                wd200DmilAidl = IDmilAidl.Stub.asInterface(iService);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                Log.i(TAG, String.format("DmiCtrl, DMIService %s is disconnected", name.getShortClassName()));
                wd200DmilAidl = null;
            }

            @Override
            public void onBindingDied(ComponentName name) {
                wd200DmilAidl = null;
            }
        };

        return callback;
    }

    /**
     * Same pattern for the DMI service on HT730 and on other devices where the new package exists;
     * it writes dmiAidl.
     */
    private ServiceConnectionCallback createDMIServiceConnectionCallback() {
        ServiceConnectionCallback callback = new ServiceConnectionCallback() {
            @Override
            public void onServiceConnected(ComponentName className, IBinder iService) {
                Log.i(TAG, String.format("DmiCtrl, DMIService %s is connected", className.getShortClassName()));
                dmiAidl = IDmiAidl.Stub.asInterface(iService);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                Log.i(TAG, String.format("DmiCtrl, DMIService %s is disconnected", name.getShortClassName()));
                dmiAidl = null;
            }

            @Override
            public void onBindingDied(ComponentName name) {
                dmiAidl = null;
            }
        };

        return callback;
    }


    /**
     * Compares the calling thread's Looper with the main Looper; a thread with no Looper passes.
     */
    private void ensureNotOnMainThread(Context context) throws IllegalStateException {
        Looper looper = Looper.myLooper();
        if (looper != null && looper == context.getMainLooper()) {
            throw new IllegalStateException(
                    "calling this from your main thread can lead to deadlock");
        }
    }

    /**
     * On the main thread it returns false without binding. DCMO_Get and DCMO_Set ignore the result
     * and read the proxy fields anyway.
     */
    private boolean tryToBindService() {
        boolean bSuccess = false;
        try {
            ensureNotOnMainThread(mContext);
        } catch (IllegalStateException e) {
            e.printStackTrace();
            return false;
        }

        bSuccess = mServiceHandler.bindService();
        return bSuccess;
    }

    /**
     * Has no main-thread check. It creates mDmServiceHandler when it is null, which happens on
     * WD200 and on the new-package path.
     */
    private boolean tryToBindDMService() {
        boolean bSuccess = false;
        if (mDmServiceHandler == null) {
            mDmServiceHandler = new ServiceHandler(mContext, PKG_API_SERVICE, ACTION_BIND_SERVICE,
                    createServiceConnectionCallback());
        }
        bSuccess = mDmServiceHandler.bindService();
        return bSuccess;
    }

    /**
     * Same guard as tryToBindService, applied to the DCMO handler.
     */
    private boolean tryToBindServiceOld() {
        boolean bSuccess = false;
        try {
            ensureNotOnMainThread(mContext);
        } catch (IllegalStateException e) {
            e.printStackTrace();
            return false;
        }

        bSuccess = mServiceHandlerOld.bindService();
        return bSuccess;
    }

    /**
     * Get the input method status
     *
     * @param cmdData the name of input mehod
     * @return Bundle result
     * errorCode: 0 = Success. 1 = Error. If errorCode=1, Bundle will contain the key "errorMsg", with output information
     * Module: The name of input mehod
     * Status: input method status (0: disable, 1: enable, 2: not support)
     */
    public Bundle DCMO_Get(String cmdData) {
        // cmdData must not be null: correctItemName switches on it, and a switch on a null String
        // throws NullPointerException. Unlike DCMO_Set, this method has no empty check before that
        // point.
        Log.i(TAG, "DmiCtrl, DCMO_Get(" + cmdData + ")....");
        cmdData = correctItemName(cmdData);
        if (cmdData.equals(DMI_DOZE_MODE)){
            return getDozeMode();
        }
        Bundle retVal = null;
        // A connection that arrives after this call is not waited for; the proxy fields read below
        // may still be null, which selects the error branch.
        tryToBindService();
        // This ticket is released after the dispatch; the catch blocks keep AIDL exceptions from
        // skipping the release.
        long ticket = mServiceHandler.getTicket();

        long Dticket = -1;
        // Only HT730's "Scanner" module needs the DM service as well; the same condition guards
        // the release, and Dticket stays -1 otherwise.
        if (Machine.HT730 && cmdData.equals("Scanner")) {
            tryToBindDMService();
            Dticket = mDmServiceHandler.getTicket();
        }

        // Routing flags. Example: on HT730, "Scanner" with DmiCtrlAidl connected sets HTScanner,
        // and "WLAN" with dmiAidl connected sets HTDmi. WD200Dmi depends only on wd200DmilAidl.
        // ScannerService holds on any non-HT730 device once DmiCtrlAidl is connected.
        boolean HTScanner = (Machine.HT730 && cmdData.equals("Scanner") && DmiCtrlAidl != null) ? true : false;
        boolean HTDmi = (Machine.HT730 && !cmdData.equals("Scanner") && dmiAidl != null) ? true : false;
        boolean WD200Dmi = (wd200DmilAidl != null) ? true : false;
        boolean ScannerService = (!Machine.HT730 && DmiCtrlAidl != null) ? true : false;
        // Fallback for non-WD200, non-HT730 devices whose DmiCtrlAidl is not connected, provided
        // the DM service package was found.
        boolean isOldDcmoAidl = (DmiCtrlAidl == null && !Machine.WD200 && !Machine.HT730 && !cmdData.isEmpty() && mServiceChecked == 1) ? true : false;

        // mServiceChecked reflects the DM service check done at the end of the constructor, so
        // this branch needs that package on every device type.
        if ((HTScanner || HTDmi || WD200Dmi || ScannerService) && !cmdData.isEmpty() && mServiceChecked == 1){
            try {
                Boolean re = false;
                Bundle b = null;
                int status = NOT_SUPPORT;
                // Precedence follows the order of the tests: the DmiCtrlAidl proxy first, then
                // WD200, then the HT730 DMI proxy.
                if (HTScanner || ScannerService){
                    b = DmiCtrlAidl.GetModuleStatus(cmdData);
                    re = b.getBoolean(KEY_RESULT);
                    status = b.getInt(KEY_STATUS);
                } else if (WD200Dmi) {
                    b = wd200DmilAidl.GetModuleStatus(cmdData);
                    // These replies carry no boolean Result, so success is taken to mean both
                    // Module and Status are present, and that value is written back as Result.
                    re = b.containsKey(DmiCtrl.KEY_MODULE) && b.containsKey(DmiCtrl.KEY_STATUS);
                    b.putBoolean(KEY_RESULT, re);
                    status = b.getInt(DmiCtrl.KEY_STATUS);
                } else if (HTDmi) {
                    b = dmiAidl.GetModuleStatus(cmdData);
                    re = b.containsKey(DmiCtrl.KEY_MODULE) && b.containsKey(DmiCtrl.KEY_STATUS);
                    b.putBoolean(KEY_RESULT, re);
                    status = b.getInt(DmiCtrl.KEY_STATUS);
                }
                Log.i(TAG, "DmiCtrl, DCMO_Get, ServiceResult= " + re + ", ServiceStatus=" + status);
                if (re) {
                    retVal = setBundleResult(b, RESULT_CODE_SUCCESS, "DmiCtrl, DCMO_Get success");
                } else {
                    retVal = setBundleResult(b, RESULT_CODE_ERROR, "DmiCtrl, DCMO_Get fail");
                }
            } catch(Exception e) {
                e.printStackTrace();
                // The exception result is a fresh Bundle, so it has no Module or Status keys.
                retVal = setBundleResult(RESULT_CODE_ERROR, String.format("DmiCtrlAidl.GetModuleStatus exception: %s", e.getMessage()));
            }

        } else if (isOldDcmoAidl){
            tryToBindServiceOld();
            long ticket2 = mServiceHandlerOld.getTicket();
            try {
                Boolean re = false;
                Bundle b = null;
                int status = NOT_SUPPORT;

                // If both proxies are connected, both are queried: the dmiAidl reply replaces b
                // and status, while re keeps the DmiCtrlAidlOld value unless the new reply has
                // both Module and Status.
                if (DmiCtrlAidlOld != null) { //Old
                    b = DmiCtrlAidlOld.GetModuleStatus(cmdData);
                    re = b.getBoolean(KEY_RESULT);
                    status = b.getInt(KEY_STATUS);
                }
                if (dmiAidl != null) { //New
                    b = dmiAidl.GetModuleStatus(cmdData);
                    if (b.containsKey(DmiCtrl.KEY_MODULE) && b.containsKey(DmiCtrl.KEY_STATUS)) {
                        re = true;
                    }
                    b.putBoolean(KEY_RESULT, re);
                    status = b.getInt(KEY_STATUS);
                }
                Log.i(TAG, "DmiCtrl, DCMO_Get, ServiceResult= " + re + ", ServiceStatus=" + status);
                if (re) {
                    retVal = setBundleResult(b, RESULT_CODE_SUCCESS, "DmiCtrl, DCMO_Get success");
                } else {
                    retVal = setBundleResult(b, RESULT_CODE_ERROR, "DmiCtrl, DCMO_Get fail");
                }
            } catch(Exception e) {
                e.printStackTrace();
                retVal = setBundleResult(RESULT_CODE_ERROR, String.format("DmiCtrlAidl.GetModuleStatus exception: %s", e.getMessage()));
            }
            // Released inside this branch because the ticket is taken only here.
            mServiceHandlerOld.releaseTicket(ticket2);
        } else {
            // Reached when no proxy is connected or the DM service package was not found; the
            // caller gets errorCode 1.
            Log.e(TAG, "DmiCtrl, DmiCtrlAidl = null");
            retVal = setBundleResult(RESULT_CODE_ERROR, "DmiCtrlAidl = null");
        }
        mServiceHandler.releaseTicket(ticket);
        // The condition matches the acquisition above, because neither Machine.HT730 nor cmdData
        // changes in between.
        if (Machine.HT730 && cmdData.equals("Scanner")) {
            mDmServiceHandler.releaseTicket(Dticket);
        }

        return retVal;
    }

    /**
     * Enable or disable the input method.
     *
     * @param cmdData the name of input mehod
     * @param enable  0 : disable the input method ,  1: enable the input method ,  Other value : out of range
     * @return Bundle result
     * errorCode: 0 = Success. 1 = Error. If errorCode=1, Bundle will contain the key "errorMsg", with output information
     * Module: The name of input mehod
     * Status: input method status (0: disable,  1: enable, 2: not support, other value: error)
     */
    public Bundle DCMO_Set(String cmdData, int enable) {
        Log.i(TAG, "DmiCtrl, DCMO_Set, CmdData = " + cmdData + ", enable=" + enable);

        // TextUtils.isEmpty covers both null and "", so correctItemName below never sees a null
        // here.
        if ((TextUtils.isEmpty(cmdData))) {
            return setBundleResult(RESULT_CODE_ERROR, "DmiCtrl, DCMO_Set failed: cmdData cannot be empty.");
        }


        // Only 0 and 1 pass, so setDozeMode's invalid-value branch is not reached from here.
        if ((enable != ENABLE) && (enable != DISABLE)) {
            return setBundleResult(RESULT_CODE_ERROR, "DmiCtrl, DCMO_Set failed, parameter enable is out of range (0 or 1).");
        }

        // Validation runs on the caller's name and dispatch on the mapped one; for example, "GPS"
        // on a device without the new package is sent as "gps".
        cmdData = correctItemName(cmdData);
        Log.d(TAG, "DCMO_Set: cmdData after correction: " + cmdData);

        if (cmdData.equals(DMI_DOZE_MODE)){
            return setDozeMode(enable);
        }

        Bundle retVal = null;
        tryToBindService();
        long ticket = mServiceHandler.getTicket();

        long Dticket = -1;
        if (Machine.HT730 && cmdData.equals("Scanner")) {
            tryToBindDMService();
            Dticket = mDmServiceHandler.getTicket();
        }

        boolean HTScanner = (Machine.HT730 && cmdData.equals("Scanner") && DmiCtrlAidl != null) ? true : false;
        boolean HTDmi = (Machine.HT730 && !cmdData.equals("Scanner") && dmiAidl != null) ? true : false;
        boolean WD200Dmi = (wd200DmilAidl != null) ? true : false;
        boolean ScannerService = (!Machine.HT730 && DmiCtrlAidl != null) ? true : false;
        boolean isOldDcmoAidl = (DmiCtrlAidl == null && !Machine.WD200 && !Machine.HT730 && !cmdData.isEmpty() && mServiceChecked == 1) ? true : false;

        // Same routing as DCMO_Get; see the flags above.
        if ((HTScanner || HTDmi || WD200Dmi || ScannerService) && !cmdData.isEmpty() && mServiceChecked == 1){
            try {
                Boolean re = false;
                int status = NOT_SUPPORT;
                Bundle b = null;

                if (HTScanner || ScannerService){
                    if (enable == ENABLE){
                        b = DmiCtrlAidl.EnableModule(cmdData);
                    } else {
                        b = DmiCtrlAidl.DisableModule(cmdData);
                    }
                    // DmiCtrlAidl returns Result as a boolean, so it is read directly.
                    re = b.getBoolean(KEY_RESULT);
                    status = b.getInt(KEY_STATUS);
                } else if (WD200Dmi) {
                    if (enable == ENABLE) {
                        b = wd200DmilAidl.EnableModule(cmdData);
                    } else {
                        b = wd200DmilAidl.DisableModule(cmdData);
                    }
                    // Missing keys are reported as failure with NOT_SUPPORT. Otherwise the int
                    // Result is compared with 0, and the status is fetched by a second
                    // GetModuleStatus call that defaults to NOT_SUPPORT.
                    if (!b.containsKey(DmiCtrl.KEY_MODULE) || !b.containsKey(DmiCtrl.KEY_RESULT)) {
                        re = false;
                        status = DmiCtrl.NOT_SUPPORT;
                    } else {
                        re = b.getInt(DmiCtrl.KEY_RESULT) == DmiCtrl.RESULT_CODE_SUCCESS;
                        status = wd200DmilAidl.GetModuleStatus(cmdData).getInt(DmiCtrl.KEY_STATUS, DmiCtrl.NOT_SUPPORT);
                    }
                } else if (HTDmi) {
                    if (enable == ENABLE) {
                        b = dmiAidl.EnableModule(cmdData);
                    } else {
                        b = dmiAidl.DisableModule(cmdData);
                    }
                    if (!b.containsKey(DmiCtrl.KEY_MODULE) || !b.containsKey(DmiCtrl.KEY_RESULT)) {
                        re = false;
                        status = DmiCtrl.NOT_SUPPORT;
                    } else {
                        re = b.getInt(DmiCtrl.KEY_RESULT) == DmiCtrl.RESULT_CODE_SUCCESS;
                        status = dmiAidl.GetModuleStatus(cmdData).getInt(DmiCtrl.KEY_STATUS, DmiCtrl.NOT_SUPPORT);
                    }
                }
                Log.i(TAG, "DmiCtrl, DCMO_Set, ServiceResult= " + re + ", ServiceStatus=" + status);
                if (re) {
                    // If b is still null here, putInt throws NullPointerException, and the catch
                    // block turns that into an error bundle.
                    retVal = setBundleResult(b, DmiCtrl.RESULT_CODE_SUCCESS, "DmiCtrl, DCMO_Set success");
                } else {
                    retVal = setBundleResult(b, DmiCtrl.RESULT_CODE_ERROR, "DmiCtrl, DCMO_Set fail");
                }
                // Overwrites the service's Result with a boolean and Status with the computed
                // status, so callers see one format from every proxy in this branch.
                retVal.putBoolean(KEY_RESULT, re);
                retVal.putInt(KEY_STATUS, status);
            } catch (Exception e) {
                e.printStackTrace();
                retVal = setBundleResult(RESULT_CODE_ERROR, String.format("DmiCtrlAidl.DCMO_Set exception: %s", e.getMessage()));
            }

        } else if (isOldDcmoAidl){
            tryToBindServiceOld();
            long ticket2 = mServiceHandlerOld.getTicket();
            try {
                Boolean re = false;
                int status = NOT_SUPPORT;
                String msg = "";
                Bundle b = null;
                if (DmiCtrlAidlOld != null) { //Old
                    if (enable == ENABLE){
                        b = DmiCtrlAidlOld.EnableModule(cmdData);
                    } else {
                        b = DmiCtrlAidlOld.DisableModule(cmdData);
                    }
                    re = b.getBoolean(KEY_RESULT);
                    status = b.getInt(KEY_STATUS);
                }
                if (dmiAidl != null) { //New
                    if (enable == ENABLE) {
                        b = dmiAidl.EnableModule(cmdData);
                    } else {
                        b = dmiAidl.DisableModule(cmdData);
                    }
                    // A reply without Module or Result is read in the DmiCtrlAidl format;
                    // Bundle.getBoolean and getInt return false and 0 when a key is missing or has
                    // another type.
                    if (!b.containsKey(KEY_MODULE) || !b.containsKey(KEY_RESULT)) {// dmi old service does not have return value
                        re = b.getBoolean(KEY_RESULT);
                        status = b.getInt(KEY_STATUS);
                    } else {
                        if (b.getInt(KEY_RESULT) == RESULT_CODE_SUCCESS) {
                            re = true;
                        }
                        // A non-empty service message replaces the default success or fail text
                        // below.
                        msg = b.getString(KEY_MESSAGE);
                        // Re-reads the status after the change, since the Set reply's Status is
                        // not used in this case.
                        status = dmiAidl.GetModuleStatus(cmdData).getInt(KEY_STATUS, NOT_SUPPORT);
                    }
                }
                Log.i(TAG, "DmiCtrl, DCMO_Set, ServiceResult= " + re + ", ServiceStatus=" + status);
                if (re) {
                    if (TextUtils.isEmpty(msg)) {
                        retVal = setBundleResult(b, RESULT_CODE_SUCCESS, "DmiCtrl, DCMO_Set success");
                    } else {
                        retVal = setBundleResult(b, RESULT_CODE_SUCCESS, msg);
                    }
                } else {
                    if (TextUtils.isEmpty(msg)) {
                        retVal = setBundleResult(b, RESULT_CODE_ERROR, "DmiCtrl, DCMO_Set fail");
                    } else {
                        retVal = setBundleResult(b, RESULT_CODE_ERROR, msg);
                    }
                }
                retVal.putBoolean(KEY_RESULT, re);
                retVal.putInt(KEY_STATUS, status);
            } catch (Exception e) {
                e.printStackTrace();
                retVal = setBundleResult(RESULT_CODE_ERROR, String.format("DmiCtrlAidl.GetModuleStatus exception: %s", e.getMessage()));
            }
            // Released inside this branch because the ticket is taken only here.
            mServiceHandlerOld.releaseTicket(ticket2);
        } else {
            Log.e(TAG, "DmiCtrl, DCMO_Set, DmiCtrlAidl = null");
            retVal = setBundleResult(RESULT_CODE_ERROR, "DmiCtrlAidl = null");
        }
        mServiceHandler.releaseTicket(ticket);

        if (Machine.HT730 && cmdData.equals("Scanner")) {
            mDmServiceHandler.releaseTicket(Dticket);
        }
        return retVal;
    }


    /**
     * Get DOZE mode state.
     *
     * @return Bundle
     *      errorCode: 0 = Success. 1 = Error. If errorCode=1, Bundle will contain the key "errorMsg", with output information
     *      Module: The name of input mehod
     *      Status: input method status
     */
    private Bundle getDozeMode() {
        // No tickets are taken here. If DmiCtrlAidl is connected, the DCMO proxy is never tried.
        tryToBindDMService();

        if (DmiCtrlAidl != null) {
            try {
                Bundle b = DmiCtrlAidl.GetModuleStatus(DMI_DOZE_MODE);
                boolean re = b.getBoolean(KEY_RESULT);
                int status = b.getInt(KEY_STATUS);
                Log.i(TAG, "DmiCtrl, DCMO_Get, ServiceResult= " + re + ", ServiceStatus=" + status);

                // errorCode is set to success once the call returns; re and status are only
                // logged.
                return setBundleResult(b, RESULT_CODE_SUCCESS, "DmiCtrl, DCMO_Get success");
            } catch (Exception e) {
                e.printStackTrace();
                return setBundleResult(RESULT_CODE_ERROR, e.getMessage());
            }

        }

        // Tried only when DmiCtrlAidl is null; same handling as above.
        tryToBindServiceOld();
        if (DmiCtrlAidlOld != null) {
            try {
                Bundle b = DmiCtrlAidlOld.GetModuleStatus(DMI_DOZE_MODE);
                boolean re = b.getBoolean(KEY_RESULT);
                int status = b.getInt(KEY_STATUS);
                Log.i(TAG, "DmiCtrl, DCMO_Get, ServiceResult= " + re + ", ServiceStatus=" + status);

                return setBundleResult(b, RESULT_CODE_SUCCESS, "DmiCtrl, DCMO_Get success");
            } catch (Exception e) {
                e.printStackTrace();
                return setBundleResult(RESULT_CODE_ERROR, e.getMessage());
            }

        }

        Log.e(TAG, "DmiCtrl, getDozeMode, DmiCtrlAidl = null");
        return setBundleResult(RESULT_CODE_ERROR, "DmiCtrlAidl = null");
    }

    /**
     * Enable or disable DOZE mode.
     *
     * @param enable  0 : disable the input method ,  1: enable the input method ,  Other value : out of range
     * @return Bundle result
     *      errorCode: 0 = Success. 1 = Error. If errorCode=1, Bundle will contain the key "errorMsg", with output information
     *      Module: The name of input mehod
     *      Status: input method status (0: disable,  1: enable, 2: not support, other value: error)
     */
    private Bundle setDozeMode(int enable) {
        // status starts at -1 as a "no reply" marker, which the success test below checks.
        tryToBindDMService();

        if (DmiCtrlAidl != null) {
            try {
                Bundle b;
                boolean re = false;
                // Example: EnableModule replying Result true and Status 1 gives errorCode 0 with
                // Result true and Status 1.
                int status = -1;
                if (enable == DmiCtrl.ENABLE){
                    b = DmiCtrlAidl.EnableModule(DMI_DOZE_MODE);
                    re = b.getBoolean(KEY_RESULT);
                    status = b.getInt(DmiCtrl.KEY_STATUS);
                } else if (enable == DmiCtrl.DISABLE) {
                    b = DmiCtrlAidl.DisableModule(DMI_DOZE_MODE);
                    re = b.getBoolean(KEY_RESULT);
                    status = b.getInt(DmiCtrl.KEY_STATUS);
                } else {
                    b = setBundleResult(RESULT_CODE_ERROR, "enable is invalid: " + enable);
                }
                // When re is false, the reply bundle is returned with an error errorCode and
                // errorMsg added.
                if (re && (status != -1)) {
                    b = setBundleResult(b, DmiCtrl.RESULT_CODE_SUCCESS, "DmiCtrl, DCMO_Set success");
                    b.putBoolean(KEY_RESULT, re);
                    b.putInt(KEY_STATUS, status);
                } else if (enable == DmiCtrl.ENABLE || enable == DmiCtrl.DISABLE) {
                    b = setBundleResult(b, DmiCtrl.RESULT_CODE_ERROR, "DmiCtrl, DCMO_Set fail");
                }
                return b;
            } catch (Exception e) {
                e.printStackTrace();
                return setBundleResult(RESULT_CODE_ERROR, e.getMessage());
            }
        }

        // Fallback used only when DmiCtrlAidl is null; same steps as above with DmiCtrlAidlOld.
        tryToBindServiceOld();

        if (DmiCtrlAidlOld != null) {
            try {
                Bundle b;
                boolean re = false;
                int status = -1;
                if (enable == DmiCtrl.ENABLE){
                    b = DmiCtrlAidlOld.EnableModule(DMI_DOZE_MODE);
                    re = b.getBoolean(KEY_RESULT);
                    status = b.getInt(KEY_STATUS);
                } else if (enable == DmiCtrl.DISABLE) {
                    b = DmiCtrlAidlOld.DisableModule(DMI_DOZE_MODE);
                    re = b.getBoolean(KEY_RESULT);
                    status = b.getInt(KEY_STATUS);
                } else {
                    b = setBundleResult(RESULT_CODE_ERROR, "enable is invalid: " + enable);
                }
                // An out-of-range enable keeps the error bundle built above, because neither
                // condition matches it.
                if (re && (status != -1)) {
                    b = setBundleResult(b, DmiCtrl.RESULT_CODE_SUCCESS, "DmiCtrl, DCMO_Set success");
                    b.putBoolean(KEY_RESULT, re);
                    b.putInt(KEY_STATUS, status);
                } else if (enable == DmiCtrl.ENABLE || enable == DmiCtrl.DISABLE) {
                    b = setBundleResult(b, DmiCtrl.RESULT_CODE_ERROR, "DmiCtrl, DCMO_Set fail");
                }
                return b;
            } catch (Exception e) {
                e.printStackTrace();
                return setBundleResult(RESULT_CODE_ERROR, e.getMessage());
            }
        }

        // Reached when neither proxy is connected.
        Log.e(TAG, "DmiCtrl, setDozeMode, DmiCtrlAidl = null");
        return setBundleResult(RESULT_CODE_ERROR, "DmiCtrlAidl = null");
    }

    /**
     * Maps module names between the public constants and the lowercase legacy names. On devices
     * that are neither WD200 nor HT730 and lack com.drametix.dmiservice, "GPS" becomes "gps".
     * Everywhere else the legacy names match ignoring case, so "Gps" or "gps" becomes "GPS".
     * Unmapped names are returned exactly as given.
     */
    private String correctItemName(String input) {
        String output = "";
        // This branch is case-sensitive: "GPS" becomes "gps", while "Gps" is returned unchanged.
        if (!(Machine.WD200 || Machine.HT730) && !NewPackageFlag) {
            switch (input) {
                case "GPS":
                    output = DMI_GPS_OLD;
                    break;
                case "USB":
                    output = DMI_USB_OLD;
                    break;
                case "VirtualKeyboard":
                    output = DMI_VIRTUAL_KEYBOARD_OLD;
                    break;
                case "PhysicalKeyboard":
                    output = DMI_PHYSICAL_KEYBOARD_OLD;
                    break;
                case "Flashlight":
                    output = DMI_FLASHLIGHT_OLD;
                    break;
                case "UsbMtpMode":
                    output = DMI_USB_MTP_MODE_OLD;
                    break;
                default:
                    output = input;
                    break;
            }
        }else {
            // Lowercasing makes "GPS", "Gps" and "gps" all map to "GPS". A name such as
            // "Flashlight" lowercases to "flashlight", matches no case, and is returned unchanged.
            switch (input.toLowerCase()) {
                case "gps":
                    output = DMI_GPS;
                    break;
                case "usb":
                    output = DMI_USB;
                    break;
                case "ime":
                    output=DMI_VIRTUAL_KEYBOARD;
                    break;
                case "keyboard":
                    output=DMI_PHYSICAL_KEYBOARD;
                    break;
                case "flash":
                    output=DMI_FLASHLIGHT;
                    break;
                case "usb_mtp_mode":
                    output = DMI_USB_MTP_MODE;
                    break;
                default:
                    output = input;
                    break;
            }
        }
        return output;
    }
}
