/*
 * Wraps a remote service, reached by package and bind action, in calls that manage APN profiles,
 * switch airplane mode and query network state, each returning a Bundle. The service handler,
 * binder proxy, context and package-check flag are static, so every instance shares them. Each
 * public call checks its input where it has any, then tries to bind, takes a ticket from the
 * handler and reads the proxy into a local. It then makes the remote call, copies errorCode and
 * errorMsg (plus any extra keys) into a new Bundle and releases the ticket. The connection
 * callback sets the proxy on connect and clears it on disconnect or binding death.
 */
package com.drametix.api.apn;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.drametix.api.util.ServiceHandler;
import com.drametix.dmservice.IApnCtrlAidl;

import java.util.ArrayList;
import java.util.List;

/**
 * <h3>概述</h3>
 *  此类提供基本得操作接入点地址设置信息得接口。应用场景可以分为以下几个部分
 * <ul>
 *     <li>访问接入点地址得信息</li>
 *     <li>添加一个接入点地址的信息</li>  
 *     <li>删除所有的接入点消息</li>
 *     <li>更新一个接入点地址信息</li>
 *     <li>设置启用的接入点</li>
 *     <li>获取启用的接入点信息</li>
 *     <li>飞行模式设置</li>
 * </ul>
 */
public class ApnCtrl {
    /**
     * Package name that the install scan looks for; it is also passed, with the bind action, to
     * the service handler.
     */
    private static final String PKG_API_SERVICE = "com.drametix.dmservice";
    private static final String ACTION_BIND_SERVICE = "com.drametix.dmservice.action.apn";
    /**
     * Static and created by the first constructor only. Later instances reuse it, so the
     * connection callback of the first instance is the one bound.
     */
    private static ServiceHandler mServiceHandler;
    /**
     * Written only by the connection callback. It is null before the first connect and after a
     * disconnect or binding death, and every public call reads it at call time.
     */
    private static IApnCtrlAidl ApnCtrlAidl;
    /**
     * Static application context, overwritten by each constructor call.
     */
    private static Context mContext;
    private final String ENABLE = "enable";
    private final String DISABLE = "disable";
    private static final String TAG = "DrametixSDK";

    /**
     * error result
     */
    public static final String BUNDLE_ERROR_CODE = "errorCode";
    /**
     * Key under which setBundleResult stores the message, and under which each remote result's
     * message is read.
     */
    public static final String BUNDLE_ERROR_MSG = "errorMsg";
    public static final String ERROR_UNSUPPORTED = "Unsupported device";

   /**
    *  bundle return success
    */
    public static final int RESULT_CODE_SUCCESS = 0;

   /**
    * bundle return failed
    */
    public static final int RESULT_CODE_ERROR = 1;


    /**
     * @param context
     *
     */
    public ApnCtrl(Context context) {
        // The application context is stored rather than the passed one, so the static field does
        // not hold a shorter-lived component such as an activity.
        mContext = context.getApplicationContext();
        // Only the first instance creates the handler. The current context is passed, but a
        // handler created earlier keeps the context it was given.
        if(mServiceHandler == null) {
            mServiceHandler = new ServiceHandler(mContext, PKG_API_SERVICE, ACTION_BIND_SERVICE, createServiceConnectionCallback());
        }
        // The flag is static, so the install scan runs at most once per process; after the first
        // scan it holds 0 or 1 and no shown code resets it.
        if(mServiceChecked == -1){
            checkApnCtrlService(); //check for first time
        }
    }

    /**
     * check if service is existed
     * 
     */
    private static int mServiceChecked = -1;
    /**
     * check service
     * 
     * 
     * @See mServiceChecked
     */
    private void checkApnCtrlService(){
        // Flag values are -1 for not yet checked, 1 for found and 0 for not found. The guard
        // repeats the constructor's check, so a direct call returns at once after the first scan.
        if (mServiceChecked != -1)
            return;
        final PackageManager pm = mContext.getPackageManager();
        // Flag 0 asks for no extra data per package, and each entry is compared to the package
        // name by exact string equality.
        List<ApplicationInfo> apps = pm.getInstalledApplications(0);
        for (ApplicationInfo app : apps) {
            String apkName = app.packageName;
            if (apkName.equals(PKG_API_SERVICE)) {
                Log.i(TAG, "ApnCtrl, package " + PKG_API_SERVICE + " is found.");
                // Stops at the first match, so a later entry is never examined.
                mServiceChecked = 1;
                return;
            }
        }
        Log.e(TAG, "ApnCtrl, package " + PKG_API_SERVICE + " is not found");
        // Reached only after the whole list is scanned without a match, which includes an empty
        // list.
        mServiceChecked = 0;
    }
    
    /**
     * set return bundle
     * 
     * 
     * @param errorCode 0: success, others: fail
     * @param errorMsg message
     */
    private  Bundle setBundleResult(int errorCode, String errorMsg){
        // Always a new Bundle holding exactly these two keys. The message may be null, since
        // callers pass the service's message through unchanged.
        Bundle bundle =new Bundle();
        bundle.putInt(BUNDLE_ERROR_CODE, errorCode);
        bundle.putString(BUNDLE_ERROR_MSG, errorMsg);
        return bundle;
    }

    /**
     * onServiceConnected & onServiceDisconnected parameters
     *
     * @return
     */
    private ServiceHandler.ServiceConnectionCallback createServiceConnectionCallback() {
        // The callback is handed to the handler once, when the handler is created, and it writes
        // the shared static proxy that every instance reads.
        ServiceHandler.ServiceConnectionCallback serviceConnectionCallback = new ServiceHandler.ServiceConnectionCallback() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                Log.i(TAG, String.format("ApnCtrl, Service %s is connected", name.getShortClassName()));
                // asInterface wraps the binder in the generated proxy, or returns the local
                // implementation if the service runs in the same process.
                ApnCtrlAidl = IApnCtrlAidl.Stub.asInterface(service);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                Log.i(TAG, String.format("ApnCtrl, Service %s is disconnected", name.getShortClassName()));
                // Clearing the proxy sends later calls into their "ApnCtrlAidl is null." branch
                // instead of a stale binder.
                ApnCtrlAidl = null;
            }

            @Override
            public void onBindingDied(ComponentName name) {
                // Binding death is treated the same as a disconnect: the proxy is cleared, but
                // nothing is logged.
                ApnCtrlAidl = null;
            }
        };
        return serviceConnectionCallback;
    }

    private void ensureNotOnMainThread(Context context) throws IllegalStateException {
        // myLooper is null on threads with no looper, and those threads pass the check. Only a
        // thread whose looper is the main looper is rejected.
        Looper looper = Looper.myLooper();
        if (looper != null && looper == context.getMainLooper()) {
          throw new IllegalStateException(
            "calling this from your main thread can lead to deadlock");
        }
    }

    /**
     * Binds the service, unless called from the main thread.
     *
     * @return
     */
    private boolean tryToBindService() {
        // On the main thread the exception is printed, not thrown, and false is returned without a
        // bind attempt. Public callers ignore the return value, so they go on to read whatever
        // proxy is already set.
        try {
            ensureNotOnMainThread(mContext);
        } catch (IllegalStateException e) {
            e.printStackTrace();
            return false;
        }
        // Returns the handler's own answer to the bind request.
        return mServiceHandler.bindService();
    }

    // #######################################################################################################
    // # Apn name
    // #######################################################################################################

    /**
     *  Adding an APN based on the contents of ContentValue
     *
     * <blockquote><pre>
     * Examples are as follow:
     *
     * ContentValues values = new ContentValues();
     *  values.put(APNName, "KDT");
     *  values.put(APN, "KDT.apn");
     *  values.put(NUMERIC, 10);
     *  values.put(MMSPROXY, "ea.btnc.sea.mms");
     *  values.put(MMSPORT, 46);
     *  values.put(MMSSC, "http://mms.wapedge.com");
     *  values.put(PROXY, "");
     *  values.put(PORT, "");
     *  values.put(USER, "KDT");
     *  values.put(PASSWORD, "KDT");
     *  values.put(SERVER, "");
     *  values.put(TYPE, "default");
     *  values.put(CARRIER_ENABLED, "ture");
     *  values.put(MCC, "001");
     *  values.put(MNC, "01");
     *  values.put(BEARER, 3);
     * </pre></blockquote><br>
     *
     * @param profileData
     * @return Bundle
     * @sample Bundle.errorCode: Success : 0, Failure : 1; Bundle.errorMessage: During failure，it will return detailed description of failed code, make full use of internal Log
     */
    public Bundle ApnAddProfile(String profileData)  {
        // profile data may hold the APN password, so only its length is logged
        Log.i(TAG, "ApnCtrl, ApnAddProfile(), profileData length: " + (profileData == null ? 0 : profileData.length()));
        // Null or empty input returns an error before any bind or ticket, so this path has no
        // ticket to release.
        if (TextUtils.isEmpty(profileData)) {
            String errorMsg = "ApnCtrl, ApnAddProfile failed: profileData cannot be empty.";
            return setBundleResult(RESULT_CODE_ERROR, errorMsg);
        }
        // The proxy is read after this call. If the connection callback has not set it by then,
        // the null branch below is taken.
        tryToBindService();
        Bundle bundle = null;
        // The ticket is held across the remote call. The try/catch keeps exceptions from escaping,
        // so the release below is reached on every path after this line.
        long ticket = mServiceHandler.getTicket();
        // A local copy keeps the null check and the call on the same reference, even if the
        // callback clears the static field in between.
        IApnCtrlAidl aidl = ApnCtrlAidl;
        if (aidl != null) {
            try {
                // If the service returns null, the getInt below throws NullPointerException, which
                // the catch turns into an error bundle.
                Bundle result =  aidl.ApnAddProfile(profileData);
                // getInt returns 0 when the key is missing, so a result with no errorCode reads as
                // RESULT_CODE_SUCCESS. Only errorCode and errorMsg are copied; other keys in the
                // service result are dropped.
                int errorCode = result.getInt(BUNDLE_ERROR_CODE);
                String errorMsg = result.getString(BUNDLE_ERROR_MSG);
                bundle = setBundleResult(errorCode, errorMsg);

            } catch (Exception e) {
                e.printStackTrace();
                // getMessage may be null, and then the message reads "ApnCtrlAidl.ApnAddProfile
                // exception: null".
                String errorMsg = String.format("ApnCtrlAidl.ApnAddProfile exception: %s", e.getMessage());
                bundle = setBundleResult(RESULT_CODE_ERROR, errorMsg);
            }
        } else {
            String errorMsg = "ApnCtrlAidl is null.";
            // The text has no format specifiers, so String.format returns it unchanged.
            bundle = setBundleResult(RESULT_CODE_ERROR, String.format(errorMsg));
        }
        // Released only after the result bundle is built, whether the call succeeded, failed or
        // the proxy was null.
        mServiceHandler.releaseTicket(ticket);
        return bundle;
    }


    /**
     *  Delete an APN from the APN system table by specifying APN Name
     *
     * @param apnName
     * @return Bundle, Success : 0, Failure : 1
     */
    public Bundle ApnDeleteProfile(String apnName)  {
        // Unlike the profile methods, the name is logged in full.
        Log.i(TAG, "ApnCtrl, ApnDeleteProfile(), apnName: " + apnName);
        // Rejected before binding or taking a ticket, as in the add method.
        if (TextUtils.isEmpty(apnName)) {
            String errorMsg = "ApnCtrl, ApnDeleteProfile failed: apnName cannot be empty.";
            return setBundleResult(RESULT_CODE_ERROR, errorMsg);
        }
        tryToBindService();
        Bundle bundle = null;
        long ticket = mServiceHandler.getTicket();
        IApnCtrlAidl aidl = ApnCtrlAidl;
        if (aidl != null) {
            try {
                // The service's errorCode and errorMsg decide success; this method sends nothing
                // beyond the name.
                Bundle result =  aidl.ApnDeleteProfile(apnName);
                int errorCode = result.getInt(BUNDLE_ERROR_CODE);
                String errorMsg = result.getString(BUNDLE_ERROR_MSG);
                bundle = setBundleResult(errorCode, errorMsg);

            } catch (Exception e) {
                e.printStackTrace();
                String errorMsg = String.format("ApnCtrlAidl.ApnDeleteProfile exception: %s", e.getMessage());
                bundle = setBundleResult(RESULT_CODE_ERROR, errorMsg);
            }
        } else {
            String errorMsg = "ApnCtrlAidl is null.";
            bundle = setBundleResult(RESULT_CODE_ERROR, String.format(errorMsg));
        }
        mServiceHandler.releaseTicket(ticket);
        return bundle;
    }

    /**
     * Determine whether the ApnName already exists in the APN system table
     *
     * @param apnName
     * @return Bundle
     */
    public Bundle ApnProfileIsExist(String apnName)  {
        // Existence is reported only through errorCode and errorMsg, because no other key is
        // copied back.
        Log.i(TAG, "ApnCtrl, ApnProfileIsExist(), apnName: " + apnName);
        if (TextUtils.isEmpty(apnName)) {
            String errorMsg = "ApnCtrl, ApnProfileIsExist failed: apnName cannot be empty.";
            return setBundleResult(RESULT_CODE_ERROR, errorMsg);
        }
        tryToBindService();
        Bundle bundle = null;
        long ticket = mServiceHandler.getTicket();
        IApnCtrlAidl aidl = ApnCtrlAidl;
        if (aidl != null) {
            try {
                // A missing errorCode in the result reads as 0, which a caller could take as a
                // positive answer.
                Bundle result =  aidl.ApnProfileIsExist(apnName);
                int errorCode = result.getInt(BUNDLE_ERROR_CODE);
                String errorMsg = result.getString(BUNDLE_ERROR_MSG);
                bundle = setBundleResult(errorCode, errorMsg);

            } catch (Exception e) {
                e.printStackTrace();
                String errorMsg = String.format("ApnCtrlAidl.ApnProfileIsExist exception: %s", e.getMessage());
                bundle = setBundleResult(RESULT_CODE_ERROR, errorMsg);
            }
        } else {
            String errorMsg = "ApnCtrlAidl is null.";
            bundle = setBundleResult(RESULT_CODE_ERROR, String.format(errorMsg));
        }
        mServiceHandler.releaseTicket(ticket);
        return bundle;
    }

    /**
     * Update a row to the APN system table based on the content of profile Data
     *
     * @param profileData
     * @return Bundle, Success : 0, Failure : 1
     */
    public Bundle ApnUpdateProfile(String profileData)  {

        // profile data may hold the APN password, so only its length is logged
        Log.i(TAG, "ApnCtrl, ApnUpdateProfile(), profileData length: " + (profileData == null ? 0 : profileData.length()));
        // Same guard as the add method: null or empty data fails before any remote work.
        if (TextUtils.isEmpty(profileData)) {
            String errorMsg = "ApnCtrl, ApnUpdateProfile failed: profileData cannot be empty.";
            return setBundleResult(RESULT_CODE_ERROR, errorMsg);
        }
        tryToBindService();
        Bundle bundle = null;
        long ticket = mServiceHandler.getTicket();
        IApnCtrlAidl aidl = ApnCtrlAidl;
        if (aidl != null) {
            try {
                // The whole profile string goes to the service, which decides which row to update.
                Bundle result = aidl.ApnUpdateProfile(profileData);
                int errorCode = result.getInt(BUNDLE_ERROR_CODE);
                String errorMsg = result.getString(BUNDLE_ERROR_MSG);
                bundle = setBundleResult(errorCode, errorMsg);

            } catch (Exception e) {
                e.printStackTrace();
                String errorMsg = String.format("ApnCtrlAidl.ApnUpdateProfile exception: %s", e.getMessage());
                bundle = setBundleResult(RESULT_CODE_ERROR, errorMsg);
            }
        } else {
            String errorMsg = "ApnCtrlAidl is null.";
            bundle = setBundleResult(RESULT_CODE_ERROR, String.format(errorMsg));
        }
        mServiceHandler.releaseTicket(ticket);

        return bundle;
    }

    /**
     * Delete all APNs in APN system table
     *
     * @return Bundle, Success : 0, Failure : 1
     */
    public Bundle ApnDeleteAll(){
        // With no input to check, binding and the ticket come first, and the log line follows
        // them.
        tryToBindService();
        Bundle bundle = null;
        long ticket = mServiceHandler.getTicket();

        Log.i(TAG, "ApnCtrl, ApnDeleteAll() ...");
        IApnCtrlAidl aidl = ApnCtrlAidl;
        if (aidl != null) {
            try {
                // A single remote call; the outcome is known only from the returned code and
                // message.
                Bundle result =  aidl.ApnDeleteAll();
                int errorCode = result.getInt(BUNDLE_ERROR_CODE);
                String errorMsg = result.getString(BUNDLE_ERROR_MSG);
                bundle = setBundleResult(errorCode, errorMsg);

            } catch (Exception e) {
                e.printStackTrace();
                String errorMsg = String.format("ApnCtrlAidl.ApnDeleteAll exception: %s", e.getMessage());
                bundle = setBundleResult(RESULT_CODE_ERROR, errorMsg);
            }
        } else {
            String errorMsg = "ApnCtrlAidl is null.";
            bundle = setBundleResult(RESULT_CODE_ERROR, String.format(errorMsg));
        }
        mServiceHandler.releaseTicket(ticket);
        return bundle;
    }

    /**
     * Set APN in APN system table to enable mode
     *
     * @param apnName
     * @return Bundle, Success : 0, Failure : 1
     */
    public Bundle ApnSetActiveProfile(String apnName)  {

        Log.i(TAG, "ApnCtrl, ApnSetActiveProfile(), apnName: " + apnName);
        // Rejected before binding, so no ticket is taken for an empty name.
        if (TextUtils.isEmpty(apnName)) {
            String errorMsg = "ApnCtrl, ApnSetActiveProfile failed: apnName cannot be empty.";
            return setBundleResult(RESULT_CODE_ERROR, errorMsg);
        }
        tryToBindService();
        Bundle bundle = null;
        long ticket = mServiceHandler.getTicket();
        IApnCtrlAidl aidl = ApnCtrlAidl;
        if (aidl != null) {
            try {
                // Returns only the code and message; it does not say which APN was active before.
                Bundle result =  aidl.ApnSetActiveProfile(apnName);
                int errorCode = result.getInt(BUNDLE_ERROR_CODE);
                String errorMsg = result.getString(BUNDLE_ERROR_MSG);
                bundle = setBundleResult(errorCode, errorMsg);

            } catch (Exception e) {
                e.printStackTrace();
                String errorMsg = String.format("ApnCtrlAidl.ApnSetActiveProfile exception: %s", e.getMessage());
                bundle = setBundleResult(RESULT_CODE_ERROR, errorMsg);
            }
        } else {
            String errorMsg = "ApnCtrlAidl is null.";
            bundle = setBundleResult(RESULT_CODE_ERROR, String.format(errorMsg));
        }
        mServiceHandler.releaseTicket(ticket);

        return bundle;
    }

    /**
     * Obtaining APN names of an profile in APN system table set to enable mode
     *
     * @return Bundle，bundle.ApnName is apnName（set to enable mode）
     */
    public Bundle ApnGetActivieProfileApnName() {
        // No input, so the method binds and takes the ticket at once.
        tryToBindService();
        Bundle bundle = null;
        long ticket = mServiceHandler.getTicket();
        Log.i(TAG, "ApnCtrl, ApnGetActivieProfileApnName()");
        IApnCtrlAidl aidl = ApnCtrlAidl;
        if (aidl != null) {
            try {
                Bundle result = aidl.ApnGetActivieProfileApnName();
                int errorCode = result.getInt(BUNDLE_ERROR_CODE);
                String errorMsg = result.getString(BUNDLE_ERROR_MSG);
                // getString gives null when the service omits ApnName, and the null is still
                // stored under ApnName below.
                String ApnName = result.getString("ApnName");
                bundle = setBundleResult(errorCode, errorMsg);
                // ApnName is added after the two result keys, so the returned bundle holds exactly
                // three keys on success.
                bundle.putString("ApnName", ApnName);
            } catch (Exception e) {
                e.printStackTrace();
                String errorMsg = String.format("ApnCtrlAidl.ApnGetActivieProfileApnName exception: %s", e.getMessage());
                bundle = setBundleResult(RESULT_CODE_ERROR, errorMsg);
            }
        } else {
            String errorMsg = "ApnCtrlAidl is null.";
            bundle = setBundleResult(RESULT_CODE_ERROR, String.format(errorMsg));
        }
        mServiceHandler.releaseTicket(ticket);

        return bundle;
    }

    /**
     * Obtaining APN names list from the APN system table
     *
     * @return Bundle， bundle.ApnNameList is ArrayList type， put all apnNames into the list
     */
    public Bundle ApnGetNameList() {
        // No input to check; binding and ticket come first, as in the other query methods.
        tryToBindService();
        Bundle bundle = null;
        long ticket = mServiceHandler.getTicket();

        Log.i(TAG, "ApnCtrl, ApnGetNameList()");
        IApnCtrlAidl aidl = ApnCtrlAidl;
        if (aidl != null) {
            try {
                Bundle result = aidl.ApnGetNameList();
                int errorCode = result.getInt(BUNDLE_ERROR_CODE);
                String errorMsg = result.getString(BUNDLE_ERROR_MSG);
                bundle = setBundleResult(errorCode, errorMsg);
                // getStringArrayList gives null if the key is absent or holds another type, and
                // that null is stored under ApnNameList unchanged.
                ArrayList<String> ApnNameList = result.getStringArrayList("ApnNameList");
                // The caller receives the list object read from the service result under the same
                // key.
                bundle.putStringArrayList("ApnNameList", ApnNameList);
            } catch (Exception e) {
                e.printStackTrace();
                String errorMsg = String.format("ApnCtrlAidl.ApnGetNameList exception: %s", e.getMessage());
                bundle = setBundleResult(RESULT_CODE_ERROR, errorMsg);
            }
        } else {
            String errorMsg = "ApnCtrlAidl is null.";
            bundle = setBundleResult(RESULT_CODE_ERROR, String.format(errorMsg));
        }
        mServiceHandler.releaseTicket(ticket);

        return bundle;
    }



    // Columns in APN Tables
    final String[] COLUMNS_OF_APN = new String[]{
            "_id",
            "name",
            "numeric",
            "mcc",
            "mnc",
            "apn",
            "user",
            "server",
            "password",
            "proxy",
            "port",
            "mmsproxy",
            "mmsport",
            "mmsc",
            "authtype",
            "type",
            "current",
            "protocol",
            "roaming_protocol",
            "carrier_enabled",
            "bearer",
            "mvno_type",
            "mvno_match_data"
    };

    /**
     * Obtain the information in apn table according to APN name; every column of COLUMNS_OF_APN
     * is copied from the service result into the returned bundle.
     *
     *<p><b>For details of information in apn table, refer to Content Provider content://telephony/carriers</b></p>
     *
     * @param apnName
     * @return Bundle，set bundle return value as per the database field obtained
     *
     */
    public Bundle ApnGetProfile(String apnName) {
        // The name appears in full in the log, like the other name-based calls.
        Log.i(TAG, "ApnCtrl, ApnGetProfile(), ApnName="+apnName);
        if (TextUtils.isEmpty(apnName)) {
            String errorMsg = "ApnCtrl, ApnGetProfile failed: apnName cannot be empty.";
            return setBundleResult(RESULT_CODE_ERROR, errorMsg);
        }
        tryToBindService();
        Bundle bundle = null;
        // The ticket is taken only after a non-empty name passes the check.
        long ticket = mServiceHandler.getTicket();
        IApnCtrlAidl aidl = ApnCtrlAidl;
        if (aidl != null) {
            try {
                Bundle result = aidl.ApnGetProfile(apnName);
                int errorCode = result.getInt(BUNDLE_ERROR_CODE);
                String errorMsg = result.getString(BUNDLE_ERROR_MSG);
                bundle = setBundleResult(errorCode, errorMsg);
                // Copies each of the 23 column names as a string. getString returns null for a
                // missing key or a non-String value, so a bearer stored as int 3 comes back as
                // null.
                for (int i=0; i<COLUMNS_OF_APN.length; i++) {
                    bundle.putString(COLUMNS_OF_APN[i], result.getString(COLUMNS_OF_APN[i]));
                    // the APN password is not written to the log
                    String logValue = "password".equals(COLUMNS_OF_APN[i]) ? "***" : result.getString(COLUMNS_OF_APN[i]);
                    // The log index follows the column array order, so index 8 is the password
                    // column.
                    Log.i(TAG, "ApnCtrl, ApnGetProfile(), COLUMNS_OF_APN["+i+"] = " + logValue);
                }

            } catch (Exception e) {
                e.printStackTrace();
                String errorMsg = String.format("ApnCtrlAidl.ApnGetProfile exception: %s", e.getMessage());
                bundle = setBundleResult(RESULT_CODE_ERROR, errorMsg);
            }
        } else {
            String errorMsg = "ApnCtrlAidl is null.";
            bundle = setBundleResult(RESULT_CODE_ERROR, String.format(errorMsg));
        }
        mServiceHandler.releaseTicket(ticket);

        return bundle;
    }

    /**
     * Turns airplane mode on or off.
     *
     * @return Bundle
     */
    public Bundle setAirplaneMode(boolean enabled) {
        // A boolean needs no check, so the method binds and takes the ticket at once.
        tryToBindService();
        Bundle bundle = null;
        long ticket = mServiceHandler.getTicket();

        Log.i(TAG, "ApnCtrl, setAirplaneMode(), enabled="+enabled);
        IApnCtrlAidl aidl = ApnCtrlAidl;
        if (aidl != null) {
            try {
                // The flag is passed straight to the service, and only the code and message come
                // back.
                Bundle result =  aidl.setAirplaneMode(enabled);
                int errorCode = result.getInt(BUNDLE_ERROR_CODE);
                String errorMsg = result.getString(BUNDLE_ERROR_MSG);
                bundle = setBundleResult(errorCode, errorMsg);
            } catch (Exception e) {
                e.printStackTrace();
                String errorMsg = String.format("ApnCtrlAidl.setAirplaneMode exception: %s", e.getMessage());
                bundle = setBundleResult(RESULT_CODE_ERROR, errorMsg);
            }
        } else {
            String errorMsg = "ApnCtrlAidl is null.";
            bundle = setBundleResult(RESULT_CODE_ERROR, String.format(errorMsg));
        }
        mServiceHandler.releaseTicket(ticket);

        return bundle;
    }



    /**Get the network type of the activated network.
     *
     *
     * @return  Bundle
     *
     */
    public Bundle getActiveNetworkBearers() {
        // No input; binding and ticket come first.
        tryToBindService();
        Bundle bundle = null;
        long ticket = mServiceHandler.getTicket();

        Log.i(TAG, "ApnCtrl, getActiveNetworkBearers() ...");
        IApnCtrlAidl aidl = ApnCtrlAidl;
        if (aidl != null) {
            try {
                Bundle result =  aidl.getActiveNetworkBearers();
                int errorCode = result.getInt(BUNDLE_ERROR_CODE);
                String errorMsg = result.getString(BUNDLE_ERROR_MSG);
                bundle = setBundleResult(errorCode, errorMsg);
                // putAll runs after the two keys are set, so service values overwrite them when
                // present. If errorCode is missing from the result, the 0 read above stays, and
                // errorMsg stays null.
                bundle.putAll(result);
            } catch (Exception e) {
                e.printStackTrace();
                String errorMsg = String.format("ApnCtrlAidl.getActiveNetworkBearers exception: %s", e.getMessage());
                bundle = setBundleResult(RESULT_CODE_ERROR, errorMsg);
            }
        } else {
            String errorMsg = "ApnCtrlAidl is null.";
            bundle = setBundleResult(RESULT_CODE_ERROR, String.format(errorMsg));
        }
        mServiceHandler.releaseTicket(ticket);

        return bundle;
    }

    /** Get device address of the wwan
     *
     *
     * @return  Bundle
     *
     */
    public Bundle getWWANIpAddress() {
        // Same shape as the bearer query: bind, ticket, then the remote call.
        tryToBindService();
        Bundle bundle = null;
        long ticket = mServiceHandler.getTicket();

        Log.i(TAG, "ApnCtrl, getWWANIpAddress() ...");
        IApnCtrlAidl aidl = ApnCtrlAidl;
        if (aidl != null) {
            try {
                Bundle result =  aidl.getWWANIpAddress();
                int errorCode = result.getInt(BUNDLE_ERROR_CODE);
                String errorMsg = result.getString(BUNDLE_ERROR_MSG);
                bundle = setBundleResult(errorCode, errorMsg);
                // Every key of the service result is passed through, so any address keys reach the
                // caller unchanged, alongside errorCode and errorMsg.
                bundle.putAll(result);
            } catch (Exception e) {
                e.printStackTrace();
                String errorMsg = String.format("ApnCtrlAidl.getWWANIpAddress exception: %s", e.getMessage());
                bundle = setBundleResult(RESULT_CODE_ERROR, errorMsg);
            }
        } else {
            String errorMsg = "ApnCtrlAidl is null.";
            bundle = setBundleResult(RESULT_CODE_ERROR, String.format(errorMsg));
        }
        mServiceHandler.releaseTicket(ticket);

        return bundle;
    }

    /**Gets the signal strength of a device at present
     *
     * @return  Bundle
     *
     */
    public Bundle getSignalStrength() {
        // No input to check before binding.
        tryToBindService();
        Bundle bundle = null;
        long ticket = mServiceHandler.getTicket();

        Log.i(TAG, "ApnCtrl, getSignalStrength() ...");
        IApnCtrlAidl aidl = ApnCtrlAidl;
        if (aidl != null) {
            try {
                Bundle result =  aidl.getSignalStrength();
                int errorCode = result.getInt(BUNDLE_ERROR_CODE);
                String errorMsg = result.getString(BUNDLE_ERROR_MSG);
                bundle = setBundleResult(errorCode, errorMsg);
                // Signal values come back under whatever keys the service used; this method adds
                // only errorCode and errorMsg.
                bundle.putAll(result);
            } catch (Exception e) {
                e.printStackTrace();
                String errorMsg = String.format("ApnCtrlAidl.getSignalStrength exception: %s", e.getMessage());
                bundle = setBundleResult(RESULT_CODE_ERROR, errorMsg);
            }
        } else {
            String errorMsg = "ApnCtrlAidl is null.";
            bundle = setBundleResult(RESULT_CODE_ERROR, String.format(errorMsg));
        }
        mServiceHandler.releaseTicket(ticket);

        return bundle;
    }

    /**Gets the data subscription id of the device.
     *
     * @return  Bundle
     *
     */
    public Bundle getDefaultDataSubscriptionId() {
        // Binds and takes the ticket before the log line.
        tryToBindService();
        Bundle bundle = null;
        long ticket = mServiceHandler.getTicket();

        Log.i(TAG, "ApnCtrl, getDefaultDataSubscriptionId() ...");
        IApnCtrlAidl aidl = ApnCtrlAidl;
        if (aidl != null) {
            try {
                Bundle result =  aidl.getDefaultDataSubscriptionId();
                int errorCode = result.getInt(BUNDLE_ERROR_CODE);
                String errorMsg = result.getString(BUNDLE_ERROR_MSG);
                bundle = setBundleResult(errorCode, errorMsg);
                // The whole result is copied, so the caller reads the subscription id under the
                // service's own key.
                bundle.putAll(result);
            } catch (Exception e) {
                e.printStackTrace();
                String errorMsg = String.format("ApnCtrlAidl.getDefaultDataSubscriptionId exception: %s", e.getMessage());
                bundle = setBundleResult(RESULT_CODE_ERROR, errorMsg);
            }
        } else {
            String errorMsg = "ApnCtrlAidl is null.";
            bundle = setBundleResult(RESULT_CODE_ERROR, String.format(errorMsg));
        }
        mServiceHandler.releaseTicket(ticket);

        return bundle;
    }

    /** Gets the support communication protocol type
     *
     *
     * @return  Bundle
     */
    public Bundle getSupportNetworkBearers() {
        // No input; same order of binding, ticket and remote call.
        tryToBindService();
        Bundle bundle = null;
        long ticket = mServiceHandler.getTicket();

        Log.i(TAG, "ApnCtrl, getSupportNetworkBearers() ...");
        IApnCtrlAidl aidl = ApnCtrlAidl;
        if (aidl != null) {
            try {
                Bundle result =  aidl.getSupportNetworkBearers();
                int errorCode = result.getInt(BUNDLE_ERROR_CODE);
                String errorMsg = result.getString(BUNDLE_ERROR_MSG);
                bundle = setBundleResult(errorCode, errorMsg);
                // All keys from the service are merged over the two result keys; a missing
                // errorCode still reads as success.
                bundle.putAll(result);
            } catch (Exception e) {
                e.printStackTrace();
                String errorMsg = String.format("ApnCtrlAidl.getSupportNetworkBearers exception: %s", e.getMessage());
                bundle = setBundleResult(RESULT_CODE_ERROR, errorMsg);
            }
        } else {
            String errorMsg = "ApnCtrlAidl is null.";
            bundle = setBundleResult(RESULT_CODE_ERROR, String.format(errorMsg));
        }
        // Released whether the call returned normally, threw, or found no proxy.
        mServiceHandler.releaseTicket(ticket);

        return bundle;
    }


}
