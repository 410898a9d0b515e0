package com.drametix.api.display;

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
import com.drametix.api.util.ServiceHandler.ServiceConnectionCallback;
import com.drametix.dmservice.IDisplayCtrlAidl;

import java.security.InvalidParameterException;
import java.util.List;

/**
 * Display API
 */
public class DisplayCtrl {

    private static final String TAG = "DrametixSDK";
    private static final String PKG_API_SERVICE = "com.drametix.dmservice";
    private static final String ACTION_BIND_SERVICE = "com.drametix.dmservice.action.display";
    /**
     * These statics are shared by every DisplayCtrl in the process. The first constructor creates
     * the handler and its connection callback, and later instances reuse them.
     */
    private static ServiceHandler mServiceHandler = null;
    private static IDisplayCtrlAidl DisplayCtrlAidl = null;
    private static int mServiceChecked = -1;
    private static Context mContext = null;

    public static final String ERROR_UNSUPPORTED = "Unsupported device";

    public static final String BUNDLE_ERROR_CODE = "errorCode";
    public static final String BUNDLE_ERROR_MSG = "errorMsg";
    public static final String BUNDLE_GLOVE_MODE = "GloveMode";

    public static final int RESULT_CODE_SUCCESS = 0;
    public static final int RESULT_CODE_ERROR = 1;

    /**
     * These are compared against the lowercased input in getBoolean, so they must stay lowercase.
     */
    private final String ENABLE = "enable";
    private final String DISABLE = "disable";

    /**
     *  Define screen orientation.
     */
    public final static int SCREEN_ROTATION_DISABLE   = 0;// disable screen rotation
    public final static int SCREEN_ROTATION_PORTRAIT  = 1;// portrait mode
    public final static int SCREEN_ROTATION_LANDSCAPE = 2;// landscape mode
    public final static int SCREEN_ROTATION_REVERSE_PORTRAIT  = 3;// reverse portrait mode
    public final static int SCREEN_ROTATION_REVERSE_LANDSCAPE = 4;// reverse landscape mode
    public final static int SCREEN_ROTATION_AUTO = 5;// according to physical orientation

    public DisplayCtrl(Context context) {
        // The application context is kept because the field is static and outlives any single
        // Activity. Each new instance overwrites it.
        mContext = context.getApplicationContext();
        if(mServiceHandler == null) {
            mServiceHandler = new ServiceHandler(context.getApplicationContext(),
                    PKG_API_SERVICE, ACTION_BIND_SERVICE, createServiceConnectionCallback());
        }

        // The constructor skips the scan after the first check, and checkDisplayCtrlService
        // repeats the same guard.
        if(mServiceChecked == -1) {
            checkDisplayCtrlService();
        }
    }

    private void checkDisplayCtrlService() {
        if(mServiceChecked != -1) {
            return;
        }

        final PackageManager pm = mContext.getPackageManager();
        // Flag 0 asks for no extra metadata; only package names are compared. On newer Android
        // releases the list can leave out packages the app is not declared to see, and the service
        // is then recorded as not found.
        final List<ApplicationInfo> pkgAppsList = pm.getInstalledApplications(0);
        for (ApplicationInfo pkg : pkgAppsList) {
            if(pkg.packageName.equals(PKG_API_SERVICE)){
                Log.i(TAG, "DisplayCtrl, package " + PKG_API_SERVICE + " is found.");
                // 1 means installed, 0 means not installed, and -1 means not checked yet. Once set
                // to 0 or 1, the package list is not scanned again in this process.
                mServiceChecked = 1;
                return;
            }
        }

        Log.e(TAG, "DisplayCtrl, package " + PKG_API_SERVICE + " is not found");
        mServiceChecked = 0;
    }

    /**
     * The result always holds exactly the code and message. Methods that return data add their own
     * keys after this call.
     */
    private Bundle setBundleResult(int code, String msg) {
        Bundle result;

        result = new Bundle();
        result.putInt(BUNDLE_ERROR_CODE, code);
        result.putString(BUNDLE_ERROR_MSG, msg);

        return result;
    }

    private ServiceConnectionCallback createServiceConnectionCallback() {
        ServiceConnectionCallback callback = new ServiceConnectionCallback() {

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                Log.i(TAG, String.format("DisplayCtrl, Service %s is connected", name.getShortClassName()));
                // DisplayCtrlAidl is static, so one connection serves all instances. Every public
                // call tests this field rather than the handler.
                DisplayCtrlAidl = IDisplayCtrlAidl.Stub.asInterface(service);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                Log.i(TAG, String.format("DisplayCtrl, Service %s is disconnected", name.getShortClassName()));
                // Clearing the proxy makes later calls return the null error instead of calling
                // into a dead binder.
                DisplayCtrlAidl = null;
            }

            @Override
            public void onBindingDied(ComponentName name) {
                // A dead binding is handled like a disconnect: the proxy is cleared until a new
                // connection is reported.
                DisplayCtrlAidl = null;
            }

        };
        return callback;
    }

    private void ensureNotOnMainThread(Context context) throws IllegalStateException {
        Looper looper = Looper.myLooper();
        // Looper.myLooper() is null on a thread that never prepared a looper, so such threads
        // pass. Only the thread running the main looper is rejected.
        if (looper != null && looper == context.getMainLooper()){
            throw new IllegalStateException("calling this from your main thread can lead to deadlock");
        }
    }

    /**
     * On the main thread this returns false without asking the handler to bind. Callers ignore the
     * return value and decide only by whether DisplayCtrlAidl is set, so an unbound call ends in
     * the "DisplayCtrlAidl is null." result.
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
     * Matching ignores case and accepts "enable"/"true" as true and "disable"/"false" as false.
     * Any other text throws InvalidParameterException, and a null value throws
     * NullPointerException from toLowerCase.
     */
    private boolean getBoolean(String value) throws InvalidParameterException
    {
        if(ENABLE.equals(value.toLowerCase())) {
            return true;
        } else if(DISABLE.equals(value.toLowerCase())) {
            return false;
        } else if("true".equals(value.toLowerCase())) {
            return true;
        } else if("false".equals(value.toLowerCase())) {
            return false;
        } else {
            throw new InvalidParameterException(value);
        }
    }

    /**
     * Set display timeout.<br>
     * It's user configurable but this is used when you want to set it with a program.
     * You can set timeout to 2 mins, 5 mins ... etc.
     * @param timeout
     *        it's unit is millisecond.
     *
     * @return
     *        call error msg back to your program by got errorCode and errorMsg from the following bundles.
     */
    public Bundle SetDisplayTimeout(String timeout){
        tryToBindService();
        // The ticket is taken after the bind attempt and released on every path below. All
        // exceptions from the call are caught first, so releaseTicket is always reached before
        // returning.
        long ticket = mServiceHandler.getTicket();
        Bundle ret;

        Log.i(TAG, "DisplayCtrl, SetDisplayTimeout(), timeout=" + timeout);
        if(DisplayCtrlAidl != null){
            try {
                Bundle _ret;

                // The timeout string is passed on unchecked. Empty, null or non-numeric text is
                // left to the service to reject.
                _ret=DisplayCtrlAidl.SetDisplayTimeout(timeout);// Call Service AIDL
                // Only the code and message are copied into a new bundle. Bundle.getInt returns 0
                // for a missing key, so a reply without errorCode reads as RESULT_CODE_SUCCESS.
                ret=setBundleResult(_ret.getInt(BUNDLE_ERROR_CODE), _ret.getString(BUNDLE_ERROR_MSG));
            } catch (Exception e) {
                e.printStackTrace();
                ret = setBundleResult(RESULT_CODE_ERROR, String.format("DisplayCtrlAidl.SetDisplayTimeout exception: %s", e.getMessage()));
            }
        }
        else{
            ret=setBundleResult(RESULT_CODE_ERROR, "DisplayCtrlAidl is null.");
        }

        mServiceHandler.releaseTicket(ticket);
        return ret;
    }

    /**
     * Get the timeout of display<br>
     * A user could get current timeout setting. (Unit: ms)
     * @return
     *       error msg will be call back to your program by got errorCode and errorMsg from the following bundles.<br>
     *       you will also got a specific bundle named "DisplayTimeout" as a return value.
     *       e.g.:<br>
     *       errorCode:0<br>
     *       errorMsg:none<br>
     *       DisplayTimeout:60000
     */
    public Bundle GetDisplayTimeout(){
        tryToBindService();
        long ticket = mServiceHandler.getTicket();
        Bundle ret;

        Log.i(TAG, "DisplayCtrl, GetDisplayTimeout()");
        if(DisplayCtrlAidl != null){
            try {
                Bundle _ret;

                _ret=DisplayCtrlAidl.GetDisplayTimeout();// Call Service AIDL
                ret=setBundleResult(_ret.getInt(BUNDLE_ERROR_CODE), _ret.getString(BUNDLE_ERROR_MSG));
                // return value
                ret.putString("DisplayTimeout", _ret.getString("DisplayTimeout"));
                Log.i(TAG, "DisplayCtrl, GetDisplayTimeout(), DisplayTimeout=" + _ret.getString("DisplayTimeout"));
            } catch (Exception e) {
                e.printStackTrace();
                ret = setBundleResult(RESULT_CODE_ERROR, String.format("DisplayCtrlAidl.GetDisplayTimeout exception: %s", e.getMessage()));
            }
        }
        else{
            ret=setBundleResult(RESULT_CODE_ERROR, "DisplayCtrlAidl is null.");
        }

        mServiceHandler.releaseTicket(ticket);
        return ret;
    }

    /**
     * Let display stay-awake when "USB charger" or "AC charger" is plugged in.<br>
     * You can set it to let the display be turned off once long time running.
     *
     * @param isStayAwake
     *        0: False<br>
     *        1: True<br>
     * @return
     *        return value will be got by bundle of errorCode and errorMsg.
     */
    public Bundle SetStayAwake(int isStayAwake){
        Bundle ret;

        Log.i(TAG, "DisplayCtrl, SetStayAwake(), input=" + isStayAwake);
        // Only 0 and 1 reach the service. Any other value is rejected without binding.
        if( (isStayAwake == 0) || (isStayAwake == 1) ) {
            tryToBindService();
            long ticket = mServiceHandler.getTicket();
            if (DisplayCtrlAidl != null) {
                try {
                    Bundle _ret;

                    _ret = DisplayCtrlAidl.SetStayAwake(isStayAwake); // Call Service AIDL
                    ret = setBundleResult(_ret.getInt(BUNDLE_ERROR_CODE), _ret.getString(BUNDLE_ERROR_MSG));
                } catch (Exception e) {
                    e.printStackTrace();
                    ret = setBundleResult(RESULT_CODE_ERROR, String.format("DisplayCtrlAidl.SetStayAwake exception: %s", e.getMessage()));
                }
            } else {
                ret = setBundleResult(RESULT_CODE_ERROR, "DisplayCtrlAidl is null.");
            }
            // The release sits inside the valid-input branch because the ticket was only taken
            // there. Rejected input never binds and never takes a ticket.
            mServiceHandler.releaseTicket(ticket);
        }
        else {
            ret=setBundleResult(RESULT_CODE_ERROR, "DisplayCtrl, SetStayAwake failed: input is out of range (0 or 1).");
        }
        return ret;
    }

    /**
     * Get typeface's size<br>
     * User configurable.
     *
     * @return
     *        0: SMALL
     *        1: NORMAL
     *        2: LARGE
     *        will be call back to your program by Bundle which will got errorCode and erroMsg.<br>
     *        you will also got a specific bundle named "FontSize" as a return value.
     *        e.g.:<br>
     *        errorCode:0<br>
     *        errorMsg:none<br>
     *        FontSize:NORMAL
     */
    public Bundle GetFontSize(){
        tryToBindService();
        long ticket = mServiceHandler.getTicket();
        Bundle ret;

        Log.i(TAG, "DisplayCtrl, GetFontSize()");
        if(DisplayCtrlAidl != null){
            try {
                Bundle _ret;

                _ret=DisplayCtrlAidl.GetFontSize();// Call Service AIDL
                ret=setBundleResult(_ret.getInt(BUNDLE_ERROR_CODE), _ret.getString(BUNDLE_ERROR_MSG));
                // return value
                ret.putString("FontSize", _ret.getString("FontSize"));
                Log.i(TAG, "DisplayCtrl, GetFontSize(), FontSize=" + _ret.getString("FontSize"));
            } catch (Exception e) {
                e.printStackTrace();
                ret = setBundleResult(RESULT_CODE_ERROR, String.format("DisplayCtrlAidl.GetFontSize exception: %s", e.getMessage()));
            }
        }
        else{
            ret=setBundleResult(RESULT_CODE_ERROR, "DisplayCtrlAidl is null.");
        }

        mServiceHandler.releaseTicket(ticket);
        return ret;
    }

    /**
     * Get screen backlight level.
     *
     * @return
     *       brightness will be call back to your program by Bundle which will got errorCode and erroMsg.<br>
     *       you will also got a specific bundle named "ScreenBacklightLevel" as a return value.
     *       e.g.:<br>
     *       errorCode:0<br>
     *       errorMsg:none<br>
     *       ScreenBacklightLevel:255
     */
    public Bundle GetScreenBacklightLevel(){
        tryToBindService();
        long ticket = mServiceHandler.getTicket();
        Bundle ret;

        Log.i(TAG, "DisplayCtrl, GetScreenBacklightLevel()");
        if(DisplayCtrlAidl != null){
            try {
                Bundle _ret;

                _ret=DisplayCtrlAidl.GetScreenBacklightLevel();// Call Service AIDL
                ret=setBundleResult(_ret.getInt(BUNDLE_ERROR_CODE), _ret.getString(BUNDLE_ERROR_MSG));
                // return value
                ret.putInt("ScreenBacklightLevel", _ret.getInt("ScreenBacklightLevel"));
                Log.i(TAG, "DisplayCtrl, GetScreenBacklightLevel(), ScreenBacklightLevel=" + _ret.getInt("ScreenBacklightLevel"));
            } catch (Exception e) {
                e.printStackTrace();
                ret = setBundleResult(RESULT_CODE_ERROR, String.format("DisplayCtrlAidl.GetScreenBacklightLevel exception: %s", e.getMessage()));
            }
        }
        else{
            ret=setBundleResult(RESULT_CODE_ERROR, "DisplayCtrlAidl is null.");
        }

        mServiceHandler.releaseTicket(ticket);
        return ret;
    }

    /**
     * Set typeface's size<br>
     * User configurable.
     *
     * @param data
     *        SMALL
     *        NORMAL
     *        LARGE
     * @return
     *        call error msg back to your program by got errorCode and errorMsg from the following bundles.
     */
    public Bundle SetFontSize(String data){
        Bundle ret;

        Log.i(TAG, "DisplayCtrl, SetFontSize(), data=" + data);
        // TextUtils.isEmpty treats both null and "" as empty. Any other text, including names
        // other than SMALL, NORMAL or LARGE, is sent to the service.
        if(!(TextUtils.isEmpty(data))){
            tryToBindService();
            long ticket = mServiceHandler.getTicket();
            if (DisplayCtrlAidl != null) {
                try {
                    Bundle _ret;

                    _ret = DisplayCtrlAidl.SetFontSize(data);// Call Service AIDL
                    ret = setBundleResult(_ret.getInt(BUNDLE_ERROR_CODE), _ret.getString(BUNDLE_ERROR_MSG));
                } catch (Exception e) {
                    e.printStackTrace();
                    ret = setBundleResult(RESULT_CODE_ERROR, String.format("DisplayCtrlAidl.SetFontSize exception: %s", e.getMessage()));
                }
            } else {
                ret = setBundleResult(RESULT_CODE_ERROR, "DisplayCtrlAidl is null.");
            }
            mServiceHandler.releaseTicket(ticket);
        }
        else {
            ret=setBundleResult(RESULT_CODE_ERROR, "DisplayCtrl, SetFontSize failed: data cannot be empty.");
        }
        return ret;
    }

    /**
     * Set screen backlight level.<br>
     *
     * @param brightness
     *         range from 0 ~ 255
     *         set a value according to what you want
     *         if value isn't included in the range,
     *         an error msg will be
     *         called back to user by a bundle.
     * @return
     *        error msg will be call back to your program by got errorCode and errorMsg from the following bundles.
     */
    public Bundle SetScreenBacklightLevel(int brightness) {
        Bundle ret;

        Log.i(TAG, "DisplayCtrl, SetScreenBacklightLevel(), value=" + brightness);
        // The range is inclusive: 0 and 255 are sent, while -1 and 256 are rejected.
        if((brightness >= 0) && (brightness <= 255)){
            tryToBindService();
            long ticket = mServiceHandler.getTicket();
            if (DisplayCtrlAidl != null) {
                try {
                    Bundle _ret;

                    _ret = DisplayCtrlAidl.SetScreenBacklightLevel(brightness); // call service
                    ret = setBundleResult(_ret.getInt(BUNDLE_ERROR_CODE), _ret.getString(BUNDLE_ERROR_MSG));
                } catch (Exception e) {
                    e.printStackTrace();
                    ret = setBundleResult(RESULT_CODE_ERROR, String.format("DisplayCtrlAidl.SetScreenBacklightLevel exception: %s", e.getMessage()));
                }
            } else {
                ret = setBundleResult(RESULT_CODE_ERROR, "DisplayCtrlAidl is null.");
            }
            mServiceHandler.releaseTicket(ticket);
        }
        else{
            ret=setBundleResult(RESULT_CODE_ERROR, "DisplayCtrl, SetScreenBacklightLevel() failed: value is out of range (0-255).");
        }
        return ret;
    }

    /**
     * Set auto-brightness mode.
     *
     * @param mode
     *        0 or 1
     * @return
     *       error msg will be call back to your program by Bundle which will got errorCode and erroMsg.
     */
    public Bundle SetAutoBrightness(int mode) {
        Bundle ret;

        Log.i(TAG, "DisplayCtrl, SetAutoBrightness(), mode: " + mode);
        // Only 0 and 1 are accepted. Other values return an error before any binding or ticket.
        if((mode == 0) || (mode == 1)){
            tryToBindService();
            long ticket = mServiceHandler.getTicket();
            if (DisplayCtrlAidl != null) {
                try {
                    Bundle _ret;

                    _ret = DisplayCtrlAidl.SetAutoBrightness(mode);// Call Service AIDL
                    ret = setBundleResult(_ret.getInt(BUNDLE_ERROR_CODE), _ret.getString(BUNDLE_ERROR_MSG));
                } catch (Exception e) {
                    e.printStackTrace();
                    ret = setBundleResult(RESULT_CODE_ERROR, String.format("DisplayCtrlAidl.SetAutoBrightness exception: %s", e.getMessage()));
                }
            } else {
                ret = setBundleResult(RESULT_CODE_ERROR, "DisplayCtrlAidl is null.");
            }
            mServiceHandler.releaseTicket(ticket);
        }
        else{
            ret=setBundleResult(RESULT_CODE_ERROR, "DisplayCtrl, SetAutoBrightness failed: mode is out of range (0 or 1).");
        }
        return ret;
    }

    /**
     * Disable screen lock option in the "setting"
     * Not allowed user to disable the option of screen lock
     * in the option of setting.
     * @return
     *        error msg will be call back to your program by got errorCode and errorMsg from the following bundles.
     */
    public Bundle DisableScreenLock(){
        tryToBindService();
        long ticket = mServiceHandler.getTicket();
        Bundle ret;

        Log.i(TAG, "DisplayCtrl, DisableScreenLock()");
        if(DisplayCtrlAidl != null){
            try {
                Bundle _ret;

                _ret=DisplayCtrlAidl.DisableScreenLock();// call service
                ret=setBundleResult(_ret.getInt(BUNDLE_ERROR_CODE), _ret.getString(BUNDLE_ERROR_MSG));
            } catch (Exception e) {
                e.printStackTrace();
                ret = setBundleResult(RESULT_CODE_ERROR, String.format("DisplayCtrlAidl.DisableScreenLock exception: %s", e.getMessage()));
            }
        }
        else{
            ret=setBundleResult(RESULT_CODE_ERROR, "DisplayCtrlAidl is null.");
        }

        mServiceHandler.releaseTicket(ticket);
        return ret;
    }

    public Bundle SetAutoRotation(boolean enable) {
        Bundle ret;

        tryToBindService();
        long ticket = mServiceHandler.getTicket();
        Log.i(TAG, "DisplayCtrl, SetRotationLock(), enabled: " + enable);
        if(DisplayCtrlAidl != null) {
            try {
                Bundle _ret;

                // The boolean is sent directly, so no range check is needed before binding.
                _ret = DisplayCtrlAidl.SetAutoRotation(enable);
                ret = setBundleResult(_ret.getInt(BUNDLE_ERROR_CODE), _ret.getString(BUNDLE_ERROR_MSG));
            } catch (Exception e) {
                e.printStackTrace();
                ret = setBundleResult(RESULT_CODE_ERROR, String.format("DisplayCtrlAidl.SetAutoRotation exception: %s", e.getMessage()));
            }
        }
        else {
            ret = setBundleResult(RESULT_CODE_ERROR, "DisplayCtrlAidl is null.");
        }

        mServiceHandler.releaseTicket(ticket);

        return ret;
    }

    public Bundle SetScreenOrientation(int orientation) {
        Bundle ret;

        Log.i(TAG, "DisplayCtrl, SetScreenOrientation, orientation=" + orientation);
        // 0..5 covers SCREEN_ROTATION_DISABLE through SCREEN_ROTATION_AUTO. Keep this bound in
        // step with those constants.
        if( (orientation >= 0) && (orientation <= 5) ){// 5: auto / sensor mode
            tryToBindService();
            long ticket = mServiceHandler.getTicket();
            if (DisplayCtrlAidl != null) {
                try {
                    Bundle _ret;

                    _ret = DisplayCtrlAidl.SetScreenOrientation(orientation);// Call Service AIDL
                    ret = setBundleResult(_ret.getInt(BUNDLE_ERROR_CODE), _ret.getString(BUNDLE_ERROR_MSG));
                } catch (Exception e) {
                    e.printStackTrace();
                    ret = setBundleResult(RESULT_CODE_ERROR, String.format("DisplayCtrlAidl.SetScreenOrientation exception: %s", e.getMessage()));
                }
            } else {
                ret = setBundleResult(RESULT_CODE_ERROR, "DisplayCtrlAidl is null.");
            }
            mServiceHandler.releaseTicket(ticket);
        }
        else{
            ret = setBundleResult(RESULT_CODE_ERROR, "DisplayCtrl, SetScreenOrientation failed: orientation is out of range (0-5).");
        }

        return ret;
    }

    public Bundle ShowLockScreenNotification(boolean enable){
        tryToBindService();
        long ticket = mServiceHandler.getTicket();
        Bundle ret;

        Log.i(TAG, "DisplayCtrl, ShowLockScreenNotification(), show=" + enable);
        if(DisplayCtrlAidl != null){
            try {
                Bundle _ret;

                _ret=DisplayCtrlAidl.ShowLockScreenNotification(enable);
                ret=setBundleResult(_ret.getInt(BUNDLE_ERROR_CODE), _ret.getString(BUNDLE_ERROR_MSG));
            } catch (Exception e) {
                e.printStackTrace();
                ret = setBundleResult(RESULT_CODE_ERROR, String.format("DisplayCtrlAidl.SetLockScreenNotification exception: %s", e.getMessage()));
            }
        }
        else{
            ret=setBundleResult(RESULT_CODE_ERROR, "DisplayCtrlAidl is null.");
        }

        mServiceHandler.releaseTicket(ticket);
        return ret;
    }

    /**
     * Get Stay-awake status.
     *
     * @return
     *       0 or 1 will be call back to your program by Bundle which will got errorCode and erroMsg.<br>
     *       you will also got a specific bundle named "StayAwake" as a return value.
     *       e.g.:<br>
     *       errorCode:0<br>
     *       errorMsg:none<br>
     *       StayAwake:1
     */
    public Bundle GetStayAwake(){
        tryToBindService();
        long ticket = mServiceHandler.getTicket();
        Bundle ret;

        Log.i(TAG, "DisplayCtrl, GetStayAwake()");
        if(DisplayCtrlAidl != null){
            try {
                Bundle _ret;

                _ret=DisplayCtrlAidl.GetStayAwake();// Call Service AIDL
                ret=setBundleResult(_ret.getInt(BUNDLE_ERROR_CODE), _ret.getString(BUNDLE_ERROR_MSG));
                // return value
                ret.putInt("StayAwake", _ret.getInt("StayAwake"));
                Log.i(TAG, "DisplayCtrl, GetStayAwake(), StayAwake=" + _ret.getInt("StayAwake"));
            } catch (Exception e) {
                e.printStackTrace();
                ret = setBundleResult(RESULT_CODE_ERROR, String.format("DisplayCtrlAidl.GetStayAwake exception: %s", e.getMessage()));
            }
        }
        else{
            ret=setBundleResult(RESULT_CODE_ERROR, "DisplayCtrlAidl is null.");
        }

        mServiceHandler.releaseTicket(ticket);
        return ret;
    }

    public Bundle setDisplayBatteryPercentage(boolean enable){
        tryToBindService();
        long ticket = mServiceHandler.getTicket();
        Bundle ret;

        Log.i(TAG, "DisplayCtrl, setDisplayBatteryPercentage(), enabled: " + enable);
        if(DisplayCtrlAidl != null){
            try {
                Bundle _ret;

                // The flag is sent as given. The reply is reduced to its code and message.
                _ret=DisplayCtrlAidl.setDisplayBatteryPercentage(enable);// Call Service AIDL

                ret=setBundleResult(_ret.getInt(BUNDLE_ERROR_CODE), _ret.getString(BUNDLE_ERROR_MSG));
            } catch (Exception e) {
                e.printStackTrace();
                ret = setBundleResult(RESULT_CODE_ERROR, String.format("DisplayCtrlAidl.setDisplayBatteryPercentage exception: %s", e.getMessage()));
            }
        }
        else{
            ret=setBundleResult(RESULT_CODE_ERROR, "DisplayCtrlAidl is null.");
        }

        mServiceHandler.releaseTicket(ticket);
        return ret;
    }

    public Bundle getGloveMode() {
        Bundle ret;

        tryToBindService();
        long ticket = mServiceHandler.getTicket();
        Log.i(TAG, "DisplayCtrl, getGloveMode()");
        if(DisplayCtrlAidl != null) {
            try {
                // The service bundle is returned unchanged here, not rebuilt with setBundleResult.
                // Any keys it carries reach the caller as they are, and a null from the service is
                // returned as null rather than as an error bundle.
                ret = DisplayCtrlAidl.getGloveMode();
            } catch (Exception e) {
                e.printStackTrace();
                ret = setBundleResult(RESULT_CODE_ERROR, String.format("DisplayCtrlAidl.getGloveMode exception: %s", e.getMessage()));
            }
        }
        else {
            ret = setBundleResult(RESULT_CODE_ERROR, "DisplayCtrlAidl is null.");
        }
        mServiceHandler.releaseTicket(ticket);

        return ret;
    }

    public Bundle setGloveMode(boolean enabled) {
        Bundle ret;

        tryToBindService();
        long ticket = mServiceHandler.getTicket();
        Log.i(TAG, "DisplayCtrl, setGloveMode(), enabled: " + enabled);
        if(DisplayCtrlAidl != null) {
            try {
                // The result is passed back as-is, the same way as in getGloveMode.
                ret = DisplayCtrlAidl.setGloveMode(enabled);
            } catch (Exception e) {
                e.printStackTrace();
                ret = setBundleResult(RESULT_CODE_ERROR, String.format("DisplayCtrlAidl.setGloveMode exception: %s", e.getMessage()));
            }
        }
        else {
            ret = setBundleResult(RESULT_CODE_ERROR, "DisplayCtrlAidl is null.");
        }
        mServiceHandler.releaseTicket(ticket);

        return ret;
    }

    /**
     * Get screen pixel of phone<br>
     *
     * @return
     *       error msg will be call back to your program by Bundle which will got errorCode and erroMsg.<br>
     *       you will also got a specific bundle named "DisplayHeight, DisplayWidth" as a return value.
     *       e.g.:<br>
     *       errorCode:0<br>
     *       errorMsg:none<br>
     *       DisplayHeight:1280<br>
     *       DisplayWidth:720
     */
    public Bundle getScreenPixels(){
        tryToBindService();
        long ticket = mServiceHandler.getTicket();
        Bundle ret;

        // No log line is written before this call, unlike the setters and the other getters.
        if(DisplayCtrlAidl != null){
            try {
                Bundle _ret;

                _ret=DisplayCtrlAidl.getScreenPixels();
                ret=setBundleResult(_ret.getInt(BUNDLE_ERROR_CODE), _ret.getString(BUNDLE_ERROR_MSG));
                // putAll runs after setBundleResult, so the service's own errorCode and errorMsg
                // replace the copies just made, and every other key the service returned is passed
                // through. If the service left out either key, the value copied before stays: code
                // 0 and a null message.
                ret.putAll(_ret);
            } catch (Exception e) {
                e.printStackTrace();
                ret = setBundleResult(RESULT_CODE_ERROR, String.format("DisplayCtrlAidl.getScreenPixels exception: %s", e.getMessage()));
            }
        }
        else{
            ret=setBundleResult(RESULT_CODE_ERROR, "DisplayCtrlAidl is null.");
        }

        mServiceHandler.releaseTicket(ticket);
        return ret;
    }

    /**
     * Get the current screen's direction<br>
     *
     * @return
     *             error msg will be call back to your program by Bundle which will got errorCode and erroMsg.<br>
     *             you will also got specific bundles named "ScreenOrientation" as a return value.
     *             e.g.<br>
     *             errorCode:0<br>
     *             errorMsg:none<br>
     *             ScreenOrientation:portrait mode
     */
    public Bundle getScreenOrientation() {
        tryToBindService();
        long ticket = mServiceHandler.getTicket();
        Bundle ret;

        if(DisplayCtrlAidl != null) {
            try {
                Bundle _ret;

                _ret = DisplayCtrlAidl.getScreenOrientation();
                ret = setBundleResult(_ret.getInt(BUNDLE_ERROR_CODE), _ret.getString(BUNDLE_ERROR_MSG));
                // The service bundle is merged the same way as in getScreenPixels, so all of its
                // keys reach the caller next to errorCode and errorMsg.
                ret.putAll(_ret);
            } catch (Exception e) {
                e.printStackTrace();
                ret = setBundleResult(RESULT_CODE_ERROR, String.format("DisplayCtrlAidl.getScreenOrientation exception: %s", e.getMessage()));
            }
        }
        else {
            ret = setBundleResult(RESULT_CODE_ERROR, "DisplayCtrlAidl is null.");
        }

        mServiceHandler.releaseTicket(ticket);
        return ret;
    }
}
