/*
 * Exposes system clock settings (NTP server, time and time-zone mode, manual date and time, time
 * zone, and 12- or 24-hour format) by forwarding each call to a remote service in another package,
 * reached through an AIDL interface that ServiceHandler binds. The remote handle, the handler, the
 * context and the package-check result are static, so every instance shares one binding and one
 * connection callback. Each public method checks its input, asks for a bind, takes a ticket, calls
 * the service through a local copy of the handle, copies the reply's error code and message into a
 * new Bundle, and then releases the ticket. Input errors, a missing handle and exceptions from the
 * remote call all come back as RESULT_CODE_ERROR with a message in the Bundle.
 */
package com.drametix.api.clock;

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
import com.drametix.dmservice.IClockCtrlAidl;

import java.util.List;
import java.util.regex.Pattern;

/**
 * The ClockCtrl class provides related functions of system time.
 */
public class ClockCtrl {

    /**
     * Constant BUNDLE_ERROR_CODE is the key of error code of Bundle.
     */
    public static final String BUNDLE_ERROR_CODE = "errorCode";
    /**
     * Constant BUNDLE_ERROR_MSG is the key of error message of Bundle.
     */
    public static final String BUNDLE_ERROR_MSG  = "errorMsg";
    /**
     * Constant RESULT_CODE_SUCCESS is used in BUNDLE_ERROR_CODE.
     * It indicates operation success.
     */
    public static final int RESULT_CODE_SUCCESS = 0;
    /**
     * Constant RESULT_CODE_ERROR is used in BUNDLE_ERROR_CODE.
     * It indicates operation fail.
     */
    public static final int RESULT_CODE_ERROR = 1;

    private static final String TAG = "DrametixSDK";

    /**
     * ServiceHandler is given this package and intent action to locate and bind the remote clock
     * service, and the installed-package scan looks for the same package name.
     */
    private static final String PKG_API_SERVICE = "com.drametix.dmservice";
    private static final String ACTION_BIND_SERVICE = "com.drametix.dmservice.action.clock";

    /**
     * Only the connection callback writes this handle: it is set on connect and cleared on
     * disconnect or on binding death. Callers read it once into a local variable, so a clear on
     * another thread cannot land between their null check and the remote call.
     */
    private static IClockCtrlAidl ClockCtrlAidl;
    private static int mServiceChecked = -1; /* -1: Not Check, 0: Not Found, 1: Found */
    /**
     * Both fields are static. A second ClockCtrl overwrites mContext but reuses the first
     * ServiceHandler, which keeps whatever context it was built with.
     */
    private static Context mContext;
    private static ServiceHandler mServiceHandler;

    /**
     * Use Context to construct ClockCtrl.
     * Will check if the service provided by Drametix in List.
     * @param context: Context for Clock Control
     */
    public ClockCtrl(Context context) {
        // Storing the application context keeps this static field from holding an Activity or
        // another short-lived context.
        mContext = context.getApplicationContext();

        // The handler is built once, by the first instance, and later instances share it along
        // with its single connection callback.
        if (null == mServiceHandler) {
            mServiceHandler = new ServiceHandler(mContext, PKG_API_SERVICE,
                    ACTION_BIND_SERVICE, createServiceConnectionCallback());
        }

        // The scan sets mServiceChecked to 0 or 1, so it runs at most once for the life of the
        // class, no matter how many instances are created.
        if (mServiceChecked == -1){
            checkClockCtrlService();
        }
    }

    /** @hide */
    private void checkClockCtrlService() {

        // This guard repeats the constructor's check, so a second call returns early without
        // scanning again.
        if (mServiceChecked != -1){
            return;
        }

        boolean found = false;
        PackageManager packageManager = mContext.getPackageManager();
        // Flag 0 asks for the plain list of installed applications, and each entry is compared by
        // exact package name until the first match.
        List<ApplicationInfo> packages = packageManager
                .getInstalledApplications(0);
        for (ApplicationInfo packageInfo : packages) {
            if (packageInfo.packageName.equals(PKG_API_SERVICE)) {
                found = true;
                break;
            }
        }
        // The outcome is only logged and stored in mServiceChecked. tryToBindService does not read
        // it, so a bind is still attempted later even when the package was not found.
        if (found) {
            Log.i(TAG, "ClockCtrl, package " + PKG_API_SERVICE
                    + " is found.");
            mServiceChecked = 1;
        } else {
            Log.e(TAG, "ClockCtrl, package " + PKG_API_SERVICE
                    + " is not found");
            mServiceChecked = 0;
        }
    }

    /** @hide */
    private Bundle setBundleResult(int ecode, String msg) {
        // Every Bundle handed back to callers is built here, so it always holds both errorCode and
        // errorMsg, and getters then add their one data key. msg can be null when a remote reply
        // carried no errorMsg.
        Bundle bundle = new Bundle();

        bundle.putInt(BUNDLE_ERROR_CODE, ecode);
        bundle.putString(BUNDLE_ERROR_MSG, msg);
        return bundle;
    }

    /** @hide */
    private ServiceHandler.ServiceConnectionCallback createServiceConnectionCallback() {

        // ServiceHandler invokes this callback on binding events, and it is the only code that
        // assigns ClockCtrlAidl.
        ServiceHandler.ServiceConnectionCallback scc = new ServiceHandler.ServiceConnectionCallback() {

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                Log.i(TAG,
                        String.format("ClockCtrl, Service %s is connected",
                                name.getShortClassName()));
                // Stub.asInterface wraps the binder in the generated proxy, or returns the local
                // object when the service runs in the same process. Every later remote call goes
                // through this handle.
                ClockCtrlAidl = IClockCtrlAidl.Stub.asInterface(service);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                Log.i(TAG,
                        String.format("ClockCtrl, Service %s is disconnected",
                                name.getShortClassName()));
                // After this clear, each public method returns "ClockCtrlAidl is null." with
                // RESULT_CODE_ERROR until a new connection sets the handle again.
                ClockCtrlAidl = null;
            }

            @Override
            public void onBindingDied(ComponentName name) {
                // A dead binding clears the handle the same way a disconnect does, but without
                // logging.
                ClockCtrlAidl = null;
            }

        };
        return scc;
    }

    /** @hide */
    private void ensureNotOnMainThread(Context context)
            throws IllegalStateException {
        // Looper.myLooper() is null on a thread without a looper, and that counts as off the main
        // thread. Only the thread that owns the main looper is rejected.
        Looper looper = Looper.myLooper();
        if (looper != null && looper == context.getMainLooper()) {
            throw new IllegalStateException(
                    "calling this from your main thread can lead to deadlock");
        }
    }

    /** @hide */
    private boolean tryToBindService() {
        boolean bindResult = false;
        try {
            // On the main thread the bind is skipped and false is returned. Callers ignore this
            // result and still use whatever handle an earlier bind left, so main-thread calls
            // succeed only if the service is already connected.
            ensureNotOnMainThread(mContext);
        } catch (IllegalStateException e) {
            e.printStackTrace();
            return false;
        }

        // The caller reads ClockCtrlAidl as soon as this returns, so the handle is used only if
        // onServiceConnected has already run by that point.
        bindResult = mServiceHandler.bindService();
        return bindResult;
    }

    /**
     * Set NTP server URL.
     * @param NTPServerURL The URL of NTP server
     * @return Bundle.
     */
    public Bundle setNTPServer(String NTPServerURL) {

        // ecode starts as RESULT_CODE_ERROR and changes only when a remote reply is read. The
        // empty-input, null-handle and exception paths therefore all report an error.
        Bundle bundle = null;
        int ecode = RESULT_CODE_ERROR;
        String msg = "";
        long callingToken = 0;

        Log.i(TAG, "ClockCtrl, SetNTPServer(), " + NTPServerURL);

        // TextUtils.isEmpty treats null and "" the same. This check runs before getTicket, so the
        // early return has no ticket to release, and the URL's format is not checked here.
        if (TextUtils.isEmpty(NTPServerURL)) {
            msg = "ClockCtrl, SetNTPServer failed: NTPServerURL cannot be empty.";
            return setBundleResult(ecode, msg);
        }

        tryToBindService();
        // The ticket is taken after the bind attempt and released below on every path, because all
        // exceptions from the remote call are caught.
        callingToken = mServiceHandler.getTicket();
        IClockCtrlAidl aidl = ClockCtrlAidl;

        if (aidl != null) {
            try {
                bundle = aidl.setNTPServer(NTPServerURL);
                // Bundle.getInt returns 0 when the key is missing, so a reply without errorCode
                // reads as RESULT_CODE_SUCCESS. A null reply throws NullPointerException here and
                // falls into the catch with ecode still 1.
                ecode = bundle.getInt(BUNDLE_ERROR_CODE);
                msg = bundle.getString(BUNDLE_ERROR_MSG);
                // Rebuilding the Bundle keeps only errorCode and errorMsg and drops any other keys
                // the service put in its reply.
                bundle = setBundleResult(ecode, msg);
            } catch (Exception e) {
                // This catches RemoteException from a dead service as well as runtime errors, and
                // reports the exception's message in errorMsg.
                e.printStackTrace();
                msg = String.format("ClockCtrlAidl.SetNTPServer exception: %s",
                        e.getMessage());
                bundle = setBundleResult(ecode, msg);
            }
        } else {
            msg = "ClockCtrlAidl is null.";
            bundle = setBundleResult(ecode, msg);
        }

        mServiceHandler.releaseTicket(callingToken);

        return bundle;
    }

    /**
     * Get NTP server URL.
     * @return Bundle. Use the "NtpServer" key to get NTP server URL.
     */
    public Bundle getNTPServer() {

        Bundle bundle = null;
        int ecode = RESULT_CODE_ERROR;
        String msg = "";
        String NTPServerURL = "";
        long callingToken = 0;

        // Getters take no input, so they skip validation and bind at once. Otherwise they follow
        // the same ticket and snapshot steps as the setters.
        tryToBindService();
        callingToken = mServiceHandler.getTicket();

        Log.i(TAG, "ClockCtrl, getNTPServer()..");

        IClockCtrlAidl aidl = ClockCtrlAidl;

        if (aidl != null) {
            try {
                Bundle result = aidl.getNTPServer();
                ecode = result.getInt(BUNDLE_ERROR_CODE);
                msg = result.getString(BUNDLE_ERROR_MSG);
                bundle = setBundleResult(ecode, msg);
                // "NtpServer" is copied only on success. On every failure path the returned Bundle
                // lacks this key, so a caller's getString on it yields null.
                NTPServerURL = result.getString("NtpServer");
                bundle.putString("NtpServer", NTPServerURL);
                Log.i(TAG, "ClockCtrl, getNTPServer(), NtpServer:" + NTPServerURL);
            } catch (Exception e) {
                e.printStackTrace();
                msg = String.format("ClockCtrlAidl.getNTPServer exception: %s",
                        e.getMessage());
                bundle = setBundleResult(ecode, msg);
            }
        } else {
            msg = "ClockCtrlAidl is null.";
            bundle = setBundleResult(ecode, msg);
        }

        mServiceHandler.releaseTicket(callingToken);

        return bundle;
    }

    /**
     * Set time mode. Mode can be auto or manual.
     * @param mode The '0' means manual mode and '1' means auto mode.
     * @return Bundle.
     */
    public Bundle setTimeMode(int mode) {

        Bundle bundle = null;
        int ecode = RESULT_CODE_ERROR;
        String msg = "";
        long callingToken = 0;

        Log.i(TAG, "ClockCtrl, setTimeMode(), mode: " + mode
                + " (0:manual, 1:auto)");

        // For example, mode 2 fails here with RESULT_CODE_ERROR and never reaches the service,
        // while 0 and 1 pass on.
        if ((mode != 0) && (mode != 1)) {
            msg = "ClockCtrl, setTimeMode failed: mode is out of range (0 or 1) .";
            return setBundleResult(ecode, msg);
        }

        tryToBindService();
        callingToken = mServiceHandler.getTicket();
        IClockCtrlAidl aidl = ClockCtrlAidl;

        if (aidl != null) {
            try {
                bundle = aidl.setTimeMode(mode);
                ecode = bundle.getInt(BUNDLE_ERROR_CODE);
                msg = bundle.getString(BUNDLE_ERROR_MSG);
                bundle = setBundleResult(ecode, msg);
            } catch (Exception e) {
                e.printStackTrace();
                msg = String.format("ClockCtrlAidl.setTimeMode exception: %s",
                        e.getMessage());
                bundle = setBundleResult(ecode, msg);
            }
        } else {
            msg = "ClockCtrlAidl is null.";
            bundle = setBundleResult(ecode, msg);
        }

        mServiceHandler.releaseTicket(callingToken);

        return bundle;
    }

    /**
     * Get time mode. Mode can be auto or manual.
     * @return Bundle. Use the "TimeMode" key to get the mode.
     */
    public Bundle getTimeMode() {

        Bundle bundle = null;
        int ecode = RESULT_CODE_ERROR;
        String msg = "";
        int mode = 0;
        long callingToken = 0;

        tryToBindService();
        callingToken = mServiceHandler.getTicket();
        IClockCtrlAidl aidl = ClockCtrlAidl;

        if (aidl != null) {
            try {
                // A null reply makes the next line throw, so mode keeps its initial 0.
                Bundle result = aidl.getTimeMode();
                ecode = result.getInt(BUNDLE_ERROR_CODE);
                msg = result.getString(BUNDLE_ERROR_MSG);
                bundle = setBundleResult(ecode, msg);
                mode = result.getInt("TimeMode");
                bundle.putInt("TimeMode", mode);
            } catch (Exception e) {
                e.printStackTrace();
                msg = String.format("ClockCtrlAidl.getTimeMode exception: %s",
                        e.getMessage());
                bundle = setBundleResult(ecode, msg);
            }
        } else {
            msg = "ClockCtrlAidl is null.";
            bundle = setBundleResult(ecode, msg);
        }

        // When the service was not reached, mode is still 0 and the log shows manual even though
        // nothing was read. The returned Bundle then has no TimeMode key.
        Log.i(TAG, "ClockCtrl, getTimeMode(), mode: " + mode
                + " (0:manual, 1:auto)");

        mServiceHandler.releaseTicket(callingToken);

        return bundle;
    }

    /**
     * Set manual date.
     * @param date The date of manual setting, [ex: "01/01/2017" (day/month/year)]
     * @return Bundle.
     */
    public Bundle setManualDate(String date) {

        Bundle bundle = null;
        int ecode = RESULT_CODE_ERROR;
        String msg = "";
        long callingToken = 0;

        Log.i(TAG, "ClockCtrl, setManualDate(), date: " + date
                + " [ex: " + "31/12/2019" + " (day/month/year)]");

        // Only emptiness is checked. A value such as "31/12/2019", or any other non-empty text, is
        // forwarded to the service unchanged.
        if (TextUtils.isEmpty(date)) {
            msg = "ClockCtrl, setManualDate failed: date cannot be empty.";
            return setBundleResult(ecode, msg);
        }

        tryToBindService();
        callingToken = mServiceHandler.getTicket();
        IClockCtrlAidl aidl = ClockCtrlAidl;

        if (aidl != null) {
            try {
                bundle = aidl.setManualDate(date);
                ecode = bundle.getInt(BUNDLE_ERROR_CODE);
                msg = bundle.getString(BUNDLE_ERROR_MSG);
                bundle = setBundleResult(ecode, msg);
            } catch (Exception e) {
                e.printStackTrace();
                msg = String.format(
                        "ClockCtrlAidl.setManualDate exception: %s", e.getMessage());
                bundle = setBundleResult(ecode, msg);
            }
        } else {
            msg = "ClockCtrlAidl is null.";
            bundle = setBundleResult(ecode, msg);
        }

        mServiceHandler.releaseTicket(callingToken);

        return bundle;
    }

    /**
     * Set manual time.
     * @param time The time of manual setting, [ex: "00:00" (hour/minute)]
     * @return Bundle.
     */
    public Bundle setManualTime(String time) {

        Bundle bundle = null;
        int ecode = RESULT_CODE_ERROR;
        String msg = "";
        long callingToken = 0;

        Log.i(TAG, "ClockCtrl, setManualTime(), time: " + time + " [ex: "
                + "23:59" + " (hour/minute)]");

        // As with the date, any non-empty string such as "23:59" is passed through without a
        // format check.
        if (TextUtils.isEmpty(time)) {
            msg = "ClockCtrl, setManualTime failed: time cannot be empty.";
            return setBundleResult(ecode, msg);
        }

        tryToBindService();
        callingToken = mServiceHandler.getTicket();
        IClockCtrlAidl aidl = ClockCtrlAidl;

        if (aidl != null) {
            try {
                bundle = aidl.setManualTime(time);
                ecode = bundle.getInt(BUNDLE_ERROR_CODE);
                msg = bundle.getString(BUNDLE_ERROR_MSG);
                bundle = setBundleResult(ecode, msg);
            } catch (Exception e) {
                e.printStackTrace();
                msg = String.format(
                        "ClockCtrlAidl.setManualTime exception: %s", e.getMessage());
                bundle = setBundleResult(ecode, msg);
            }
        } else {
            msg = "ClockCtrlAidl is null.";
            bundle = setBundleResult(ecode, msg);
        }

        mServiceHandler.releaseTicket(callingToken);

        return bundle;
    }

    /**
     * Get manual time.
     * @return Bundle.
     */
    public Bundle getManualTime() {

        Bundle bundle = null;
        int ecode = RESULT_CODE_ERROR;
        String msg = "";
        String time = "";
        long callingToken = 0;

        tryToBindService();
        callingToken = mServiceHandler.getTicket();
        IClockCtrlAidl aidl = ClockCtrlAidl;

        if (aidl != null) {
            try {
                Bundle result = aidl.getManualTime();
                ecode = result.getInt(BUNDLE_ERROR_CODE);
                msg = result.getString(BUNDLE_ERROR_MSG);
                bundle = setBundleResult(ecode, msg);
                // The value is read under "ManualTime" and copied under the same key. On failure
                // the key is absent from the returned Bundle.
                time = result.getString("ManualTime");
                bundle.putString("ManualTime", time);
            } catch (Exception e) {
                e.printStackTrace();
                msg = String.format("ClockCtrlAidl.getManualTime exception: %s",
                        e.getMessage());
                bundle = setBundleResult(ecode, msg);
            }
        } else {
            msg = "ClockCtrlAidl is null.";
            bundle = setBundleResult(ecode, msg);
        }

        // time keeps its initial value when no reply was read, so this log does not by itself show
        // whether the call succeeded.
        Log.i(TAG, "ClockCtrl, getManualTime(), manualtime: " + time);

        mServiceHandler.releaseTicket(callingToken);

        return bundle;
    }

    /**
     * Set time zone mode.
     * @param mode The '0' means manual mode and '1' means auto mode.
     * @return Bundle.
     */
    public Bundle setTimeZoneMode(int mode) {

        Bundle bundle = null;
        int ecode = RESULT_CODE_ERROR;
        String msg = "";
        long callingToken = 0;

        Log.i(TAG, "ClockCtrl, setTimeZoneMode(), mode: " + mode
                + " (0:manual, 1:auto)");

        // This uses the same 0-or-1 rule as setTimeMode. Any other value returns an error before a
        // bind or ticket is attempted.
        if ((mode != 0) && (mode != 1)) {
            msg = "ClockCtrl, setTimeZoneMode failed: mode is out of range (0 or 1).";
            return setBundleResult(ecode, msg);
        }

        tryToBindService();
        callingToken = mServiceHandler.getTicket();
        IClockCtrlAidl aidl = ClockCtrlAidl;

        if (aidl != null) {
            try {
                bundle = aidl.setTimeZoneMode(mode);
                ecode = bundle.getInt(BUNDLE_ERROR_CODE);
                msg = bundle.getString(BUNDLE_ERROR_MSG);
                bundle = setBundleResult(ecode, msg);
            } catch (Exception e) {
                e.printStackTrace();
                msg = String.format(
                        "ClockCtrlAidl.setTimeZoneMode exception: %s",
                        e.getMessage());
                bundle = setBundleResult(ecode, msg);
            }
        } else {
            msg = "ClockCtrlAidl is null.";
            bundle = setBundleResult(ecode, msg);
        }

        mServiceHandler.releaseTicket(callingToken);

        return bundle;
    }

    /**
     * Get time zone mode.
     * @return Bundle.
     */
    public Bundle getTimeZoneMode() {

        Bundle bundle = null;
        int ecode = RESULT_CODE_ERROR;
        String msg = "";
        int mode = 0;
        long callingToken = 0;

        tryToBindService();
        callingToken = mServiceHandler.getTicket();
        IClockCtrlAidl aidl = ClockCtrlAidl;

        if (aidl != null) {
            try {
                Bundle result = aidl.getTimeZoneMode();
                ecode = result.getInt(BUNDLE_ERROR_CODE);
                msg = result.getString(BUNDLE_ERROR_MSG);
                bundle = setBundleResult(ecode, msg);
                mode = result.getInt("TimeZoneMode");
                // Only this success path adds "TimeZoneMode". A caller's getInt on a failed result
                // yields 0, which matches manual, so the caller should check errorCode first.
                bundle.putInt("TimeZoneMode", mode);
            } catch (Exception e) {
                e.printStackTrace();
                msg = String.format(
                        "ClockCtrlAidl.getTimeZoneMode exception: %s",
                        e.getMessage());
                bundle = setBundleResult(ecode, msg);
            }
        } else {
            msg = "ClockCtrlAidl is null.";
            bundle = setBundleResult(ecode, msg);
        }

        // mode stays 0 on every failure path, so this line logs manual whenever the service was
        // not reached.
        Log.i(TAG, "ClockCtrl, getTimeZoneMode(), mode: " + mode
                + " (0:manual, 1:auto)");
        mServiceHandler.releaseTicket(callingToken);

        return bundle;
    }

    /**
     * Set time zone.
     * @param timeZone The timezone, [ex: "GMT+08:00"]
     * @return Bundle.
     */
    public Bundle setTimeZone(String timeZone) {

        Bundle bundle = null;
        int ecode = RESULT_CODE_ERROR;
        String msg = "";
        long callingToken = 0;

        Log.i(TAG, "ClockCtrl, setTimeZone(), timeZone: " + timeZone);

        // Only emptiness is checked before forwarding, so an ID like "GMT+08:00" or any other
        // non-empty text goes to the service as given.
        if (TextUtils.isEmpty(timeZone)) {
            msg = "ClockCtrl, setTimeZone failed: timeZone cannot be empty.";
            return setBundleResult(ecode, msg);
        }

        tryToBindService();
        callingToken = mServiceHandler.getTicket();
        IClockCtrlAidl aidl = ClockCtrlAidl;

        if (aidl != null) {
            try {
                bundle = aidl.setTimeZone(timeZone);
                ecode = bundle.getInt(BUNDLE_ERROR_CODE);
                msg = bundle.getString(BUNDLE_ERROR_MSG);
                bundle = setBundleResult(ecode, msg);
            } catch (Exception e) {
                e.printStackTrace();
                msg = String.format("ClockCtrlAidl.setTimeZone exception: %s",
                        e.getMessage());
                bundle = setBundleResult(ecode, msg);
            }
        } else {
            msg = "ClockCtrlAidl is null.";
            bundle = setBundleResult(ecode, msg);
        }

        mServiceHandler.releaseTicket(callingToken);

        return bundle;
    }

    /** @hide */
    private boolean checkTimeZoneFormat(String mString) {
        /* Check mString is match time zone format with Java Regular Expression */
        String timeZoneRegex = "GMT(\\+|\\-)([0-9]|0[0-9]|1[0-9]|2[0-3]):[0|3][0]$";
        // matches() requires the whole string to fit the pattern, so the trailing $ adds nothing.
        // Hours may be 0 to 23 with one or two digits, and minutes only 00 or 30: "GMT+08:00" and
        // "GMT-5:30" match, while "GMT+24:00", "GMT+08:15" and "UTC+08:00" do not. The pattern is
        // compiled again on each call.
        Pattern pattern = Pattern.compile(timeZoneRegex);
        boolean isMatched = pattern.matcher(mString).matches();
        return isMatched;
    }

    /**
     * Get time zone.
     * @return Bundle.
     */
    public Bundle getTimeZone() {

        Bundle bundle = null;
        int ecode = RESULT_CODE_ERROR;
        String msg = "";
        String timezone = "";
        long callingToken = 0;

        tryToBindService();
        callingToken = mServiceHandler.getTicket();
        IClockCtrlAidl aidl = ClockCtrlAidl;

        if (aidl != null) {
            try {
                Bundle result = aidl.getTimeZone();
                ecode = result.getInt(BUNDLE_ERROR_CODE);
                msg = result.getString(BUNDLE_ERROR_MSG);
                bundle = setBundleResult(ecode, msg);
                // The zone ID is copied under "TimeZone" only when a reply was read. Otherwise the
                // key is missing and the log below prints the initial value.
                timezone = result.getString("TimeZone");
                bundle.putString("TimeZone", timezone);
            } catch (Exception e) {
                e.printStackTrace();
                msg = String
                        .format(
                                "ClockCtrlAidl.getTimeZone exception: %s", e.getMessage());
                bundle = setBundleResult(ecode, msg);
            }
        } else {
            msg = "ClockCtrlAidl is null.";
            bundle = setBundleResult(ecode, msg);
        }

        Log.i(TAG, "ClockCtrl, getTimeZone(), ID:: " + timezone);
        mServiceHandler.releaseTicket(callingToken);

        return bundle;
    }

    /**
     * Sets time format.
     * @param timeFormat Time format 12 hours or 24 hours.
     *                "12" indicates 12 hours, and "24" indicates 24 hours.
     * @return Bundle.
     */
    public Bundle setTimeFormat(int timeFormat) {

        Bundle bundle = null;
        int ecode = RESULT_CODE_ERROR;
        String msg = "";
        long callingToken = 0;

        Log.i(TAG, "ClockCtrl, setTimeFormat(), timeformat: " + timeFormat);

        // For example, 13 is rejected here without binding or taking a ticket, and only 12 and 24
        // reach the service.
        if ((timeFormat != 12) && (timeFormat != 24)) {
            msg = "ClockCtrl, setTimeFormat failed: timeFormat is out of range (12 or 24).";
            return setBundleResult(ecode, msg);
        }

        tryToBindService();
        callingToken = mServiceHandler.getTicket();
        IClockCtrlAidl aidl = ClockCtrlAidl;

        if (aidl != null) {
            try {
                bundle = aidl.setTimeFormat(timeFormat);
                ecode = bundle.getInt(BUNDLE_ERROR_CODE);
                msg = bundle.getString(BUNDLE_ERROR_MSG);
                bundle = setBundleResult(ecode, msg);
            } catch (Exception e) {
                e.printStackTrace();
                msg = String.format(
                        "ClockCtrlAidl.setTimeFormat exception: %s", e.getMessage());
                bundle = setBundleResult(ecode, msg);
            }
        } else {
            msg = "ClockCtrlAidl is null.";
            bundle = setBundleResult(ecode, msg);
        }

        mServiceHandler.releaseTicket(callingToken);

        return bundle;
    }

    /**
     * Gets time format.
     * @return Bundle.
     */
    public Bundle getTimeFormat() {

        Bundle bundle = null;
        int ecode = RESULT_CODE_ERROR;
        String msg = "";
        // The default of 12 affects only the log line. On failure the returned Bundle has no
        // TimeFormat key, so a caller's getInt on it gives 0, not 12.
        int timeFormat = 12;
        long callingToken = 0;

        tryToBindService();
        callingToken = mServiceHandler.getTicket();
        IClockCtrlAidl aidl = ClockCtrlAidl;

        if (aidl != null) {
            try {
                Bundle result = aidl.getTimeFormat();
                ecode = result.getInt(BUNDLE_ERROR_CODE);
                msg = result.getString(BUNDLE_ERROR_MSG);
                bundle = setBundleResult(ecode, msg);
                // A reply without "TimeFormat" yields 0 here, and that 0 is passed on to the
                // caller as is.
                timeFormat = result.getInt("TimeFormat");
                bundle.putInt("TimeFormat", timeFormat);
            } catch (Exception e) {
                e.printStackTrace();
                msg = String.format(
                        "ClockCtrlAidl.getTimeFormat exception: %s", e.getMessage());
                bundle = setBundleResult(ecode, msg);
            }
        } else {
            msg = "ClockCtrlAidl is null.";
            bundle = setBundleResult(ecode, msg);
        }

        Log.i(TAG, "ClockCtrl, getTimeFormat(), timeformat: " + timeFormat);
        // The ticket is released after logging, on both the success and the failure paths,
        // matching the getTicket taken after the bind attempt.
        mServiceHandler.releaseTicket(callingToken);

        return bundle;
    }
}
