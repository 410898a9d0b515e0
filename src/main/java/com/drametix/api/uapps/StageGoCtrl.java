/*
 * Sends configuration requests to the StageGo 2 app as package-targeted broadcasts and turns each
 * reply into a result Bundle. Each public setter follows the same steps: refuse the main thread,
 * ask the broadcast handler to register the result receiver, take a ticket, lock, send, wait up to
 * 500 ms on the shared condition, and judge the shared reply string. It then clears the reply,
 * unlocks and releases the ticket. The receiver stores the reply under the same lock and signals
 * the waiting caller. The context, lock, condition and reply slot are static, so every instance
 * shares them.
 */
package com.drametix.api.uapps;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import com.drametix.api.util.BroadcastHandler;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Instances differ only in their broadcast handler; all request and reply state lives in static
 * fields.
 */
public class StageGoCtrl {

    private static final String TAG = "DrametixSDK";

    /**
     * The receiver reads an enrollment token from the token extra when a broadcast carries this
     * action.
     */
    private static final String MOBOLINK_API_ACTION = "mobolink.api.action";
    /**
     * Every outgoing request uses this action, and the request kind is chosen by which Api key is
     * present as an extra.
     */
    private static final String STAGEGO_API_ACTION = "stagego.api.action";
    /**
     * StageGo replies carry this action, and it is the only action in the receiver's filter.
     */
    private static final String STAGEGO_API_RESULT_ACTION = "ActionStageGoResult";

    /**
     * Each request is limited to this package through setPackage.
     */
    private static final String STAGEGO_2_PACKAGE_NAME = "com.drametix.stagego2";


    /**
     * This field is static, so each constructor call overwrites it for all instances. It is used
     * to send broadcasts, to read the package name and for the main-looper checks.
     */
    private static Context mContext = null;
    /**
     * This handler owns mResultReceiver and hands out the ticket each request holds from before
     * locking until after unlocking.
     */
    private BroadcastHandler mBroadcastHandler;

    /**
     * Value of BUNDLE_ERROR_CODE in every returned Bundle; a setter returns 0 only when the reply
     * was exactly "Success".
     */
    public static final int RESULT_CODE_SUCCESS = 0;
    public static final int RESULT_CODE_ERROR = 1;
    public static final String BUNDLE_ERROR_CODE = "errorCode";
    public static final String BUNDLE_ERROR_MSG = "errorMsg";

    /**
     * Holds the reply string from the latest StageGo result. The receiver writes it only under
     * mLocker while a caller waits, and each caller resets it to null before unlocking. Null means
     * no usable reply arrived.
     */
    private static String mResult = null;

    /**
     * Created once when the class loads and shared afterwards, so a signal from any instance's
     * receiver wakes whichever caller is waiting.
     */
    private static ReentrantLock mLocker = new ReentrantLock();
    private static Condition mCondition = mLocker.newCondition();

    /**
     * The receiver identifies a reply by which of these keys it contains, mostly the same key the
     * matching request was sent with.
     */
    private static class Api {
        private static final String KEY_SOURCE_PACKAGE_NAME = "PackageName";
        private static final String KEY_SET_REPORT_PATH = "SetReportPath";
        private static final String KEY_MAX_NUMBER_OF_REPORTS_SAVED = "MaxNumberOfReportsSaved";
        private static final String KEY_ENABLE_BOOTUP_SCRIPT = "EnableBootupScript";
        private static final String KEY_SET_BOOTUP_SCRIPTS = "SetBootupScripts";
        private static final String KEY_LOAD_AND_RUN = "LoadAndRun";
        /**
         * The receiver reads these three keys from load-and-run replies; none of the setters here
         * sends them.
         */
        private static final String KEY_LOAD_AND_RUN_RESULT = "Result";
        private static final String KEY_LOAD_AND_RUN_REPORT_PATH = "ReportPath";
        private static final String KEY_LOAD_AND_RUN_FAIL_ITEMS = "FailItems";
        private static final String KEY_EXECUTE_COMMAND = "ExecuteCommand";
        private static final String KEY_RETURN_DATA = "ReturnData";

        private static final String KEY_ENROLLMENT_TOKEN = "token";

        private static final String KEY_SETTING_PASSCODE = "SettingPasscode";
        private static final String KEY_SCAN_MODE = "ScanMode";

    }

    /**
     * Builds the two-entry result Bundle: errorCode, which is RESULT_CODE_SUCCESS or
     * RESULT_CODE_ERROR, and a human-readable errorMsg.
     */
    private Bundle setBundleResult(int errorCode, String errorMsg) {
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_ERROR_CODE, errorCode);
        bundle.putString(BUNDLE_ERROR_MSG, errorMsg);
        return bundle;
    }

    /**
     * Maps a reply broadcast to a single result string, logs it, and hands it to the waiting
     * caller.
     */
    private BroadcastReceiver mResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Bundle mres = intent.getExtras();
            // A broadcast without an action or extras is ignored, so any waiting caller simply
            // times out.
            if (action == null || mres == null)
                return;

            String result = null;
            String data = null;
            String debugMsg = null;

            if (action.equals(MOBOLINK_API_ACTION)) {
                // For this action only the token extra is taken as the result.
                result = intent.getStringExtra(Api.KEY_ENROLLMENT_TOKEN);
                debugMsg = "[token] result="+result;

            }

            // These checks are separate ifs, so when a reply holds several keys the last match in
            // this order wins. For example, a reply with both SetReportPath and ScanMode yields
            // the ScanMode value.
            if (action.equals(STAGEGO_API_RESULT_ACTION)) {
                if (mres.containsKey(Api.KEY_SET_REPORT_PATH)) {
                    result = intent.getStringExtra(Api.KEY_SET_REPORT_PATH);
                    debugMsg = "[report path] result="+result;
                }

                if (mres.containsKey(Api.KEY_MAX_NUMBER_OF_REPORTS_SAVED)) {
                    result = intent.getStringExtra(Api.KEY_MAX_NUMBER_OF_REPORTS_SAVED);
                    debugMsg = "[max number of reports saved] result="+result;
                }

                if (mres.containsKey(Api.KEY_ENABLE_BOOTUP_SCRIPT)) {
                    result = intent.getStringExtra(Api.KEY_ENABLE_BOOTUP_SCRIPT);
                    debugMsg = "[enable/disable bootup script] result="+result;
                }

                if (mres.containsKey(Api.KEY_SET_BOOTUP_SCRIPTS)) {
                    result = intent.getStringExtra(Api.KEY_SET_BOOTUP_SCRIPTS);
                    debugMsg = "[set bootup scripts] result="+result;
                }

                if (mres.containsKey(Api.KEY_SETTING_PASSCODE)) {
                    result = intent.getStringExtra(Api.KEY_SETTING_PASSCODE);
                    debugMsg = "[set setting passcode] result="+result;
                }

                if (mres.containsKey(Api.KEY_SCAN_MODE)) {
                    result = intent.getStringExtra(Api.KEY_SCAN_MODE);
                    debugMsg = "[set scan mode] result="+result;
                }

                // A load-and-run reply needs both Result and ReportPath. FailItems, when present,
                // only extends the log line.
                if (mres.containsKey(Api.KEY_LOAD_AND_RUN_RESULT)
                        && mres.containsKey(Api.KEY_LOAD_AND_RUN_REPORT_PATH)) {
                    result = intent.getStringExtra(Api.KEY_LOAD_AND_RUN_RESULT);

                    String reportPath = intent.getStringExtra(Api.KEY_LOAD_AND_RUN_REPORT_PATH);
                    debugMsg = "[load and run] result="+result+", report path="+reportPath;
                    if (mres.containsKey(Api.KEY_LOAD_AND_RUN_FAIL_ITEMS)) {
                        String failItems = intent.getStringExtra(Api.KEY_LOAD_AND_RUN_FAIL_ITEMS);
                        debugMsg = "[load and run] result="+result+", report path="+reportPath+", fail items="+failItems;
                    }
                }
                if (mres.containsKey(Api.KEY_EXECUTE_COMMAND)) {
                    // Without ReturnData the result keeps whatever an earlier branch set, or null,
                    // and callers treat null as failure.
                    if (mres.containsKey(Api.KEY_RETURN_DATA)) {
                        result = intent.getStringExtra(Api.KEY_EXECUTE_COMMAND);
                        data = intent.getStringExtra(Api.KEY_RETURN_DATA);
                        debugMsg = "[execute command] result="+result+", return data="+data;
                    } else {
                        debugMsg = "[execute command] report path = null";
                    }
                }
            }

            if (debugMsg != null)
                Log.d(TAG, "StageGoCtrl, mResultReceiver, "+debugMsg);

            // This is written under the lock and only while a caller is waiting, so a reply that
            // comes after the caller gave up is not kept for the next request. The waiting caller
            // holds the lock until await releases it, so the signal below can only fire while the
            // caller is actually waiting.
            mLocker.lock();
            // Both hasWaiters and signal require the current thread to hold mLocker, or they throw
            // IllegalMonitorStateException. That is why the lock is taken first.
            if (mLocker.hasWaiters(mCondition))
                mResult = result;

            // wake up the caller waiting for the StageGo reply
            mCondition.signal();
            mLocker.unlock();
        }
    };

    /**
     * constructor
     *
     * @param context
     */
    public StageGoCtrl(Context context) {
        // The application context is kept instead of the passed one, so the static field does not
        // hold on to a shorter-lived context.
        mContext = context.getApplicationContext();
        IntentFilter filter = new IntentFilter(STAGEGO_API_RESULT_ACTION);
        // The receiver is only handed over here; each setter asks for registration again before it
        // sends.
        mBroadcastHandler = new BroadcastHandler(context, filter, mResultReceiver);

        // The lock and the condition are rebuilt together, so the condition always belongs to the
        // current lock.
        if(mLocker == null) {
            mLocker = new ReentrantLock();
            mCondition = mLocker.newCondition();
        }
    }

    /**
     * Throws only when the calling thread's looper is the context's main looper; threads with no
     * looper pass.
     */
    private void ensureNotOnMainThread(Context context) throws IllegalStateException {
        Looper looper = Looper.myLooper();
        if (looper != null && looper == context.getMainLooper()) {
            IllegalStateException e = new IllegalStateException(
                "calling this from your main thread can lead to deadlock");
            throw e;
        }
    }

    /**
     * Returns false without registering when called on the main thread, and otherwise returns
     * whatever the handler reports.
     */
    private boolean tryToRegisterBroadcastReciver() {
        boolean registerOK = true;
        try {
            ensureNotOnMainThread(mContext);
        } catch(IllegalStateException e) {
            e.printStackTrace();
            registerOK = false;
        }
        if (registerOK) {
            registerOK = mBroadcastHandler.RegisterBroadcastReciver();
        }
        return registerOK;
    }

    /**
     * Set Report Path to StageGo 2
     *
     * @param filepath : report path
     */

    public Bundle setReportPath(String filepath) {

        // Starts as the success Bundle and is replaced by an error Bundle on any failure below.
        Bundle bundle = setBundleResult(RESULT_CODE_SUCCESS, "StageGoCtrl, setReportPath success");
        Log.i(TAG, "StageGoCtrl, setReportPath(), filepath:"+filepath);
        // The reply is delivered on the main thread, so waiting there can only time out.
        if (Looper.myLooper() == mContext.getMainLooper()) {
            return setBundleResult(RESULT_CODE_ERROR, "StageGoCtrl, setReportPath failed: cannot be called from the main thread.");
        }
        // The registration result is ignored, so the request is sent even if registration reported
        // false; without a registered receiver the wait would time out.
        tryToRegisterBroadcastReciver();

        // The ticket is taken before locking and released after unlocking, on both the normal and
        // the exception path.
        long Ticket = mBroadcastHandler.getTicket();
        // The lock is held from before the send until await, so the receiver, which also locks,
        // cannot store or signal until this thread is waiting. Await releases the lock while
        // waiting.
        mLocker.lock();
        try {
            Intent it = new Intent(STAGEGO_API_ACTION);
            it.setPackage(STAGEGO_2_PACKAGE_NAME);
            it.putExtra(Api.KEY_SOURCE_PACKAGE_NAME, mContext.getPackageName());
            it.putExtra(Api.KEY_SET_REPORT_PATH, filepath);
            mContext.sendBroadcast(it);

            // The boolean returned by await is ignored. A timeout or a spurious wakeup leaves
            // mResult null, which the next check turns into an error.
            mCondition.await(500, TimeUnit.MILLISECONDS);

            // The match is exact and case-sensitive, so "success" or "Fail" both give errorCode 1.
            if ((mResult==null) || (mResult.equals("Success")==false))
                bundle = setBundleResult(RESULT_CODE_ERROR, "StageGoCtrl, setReportPath fail");
        } catch (Exception e) {
            e.printStackTrace();
            bundle = setBundleResult(RESULT_CODE_ERROR, "StageGoCtrl, setReportPath fail");
        }

        // The reply is cleared while the lock is still held, so a later request cannot read this
        // one's reply.
        mResult = null;
        mLocker.unlock();
        mBroadcastHandler.releaseTicket(Ticket);

        return bundle;
    }

    /**
     * Set Report Max Num to StageGo 2
     *
     * @param num :report maximum number
     *
     */
    public Bundle setReportMaxNum(int num) {
        Bundle bundle = setBundleResult(RESULT_CODE_SUCCESS, "StageGoCtrl, setReportMaxNum success");
        Log.i(TAG, "StageGoCtrl, setReportMaxNum(), num:"+num);
        if (Looper.myLooper() == mContext.getMainLooper()) {
            return setBundleResult(RESULT_CODE_ERROR, "StageGoCtrl, setReportMaxNum failed: cannot be called from the main thread.");
        }
        tryToRegisterBroadcastReciver();

        long Ticket = mBroadcastHandler.getTicket();
        mLocker.lock();
        try {
            Intent it = new Intent(STAGEGO_API_ACTION);
            it.setPackage(STAGEGO_2_PACKAGE_NAME);
            it.putExtra(Api.KEY_SOURCE_PACKAGE_NAME, mContext.getPackageName());
            // The count is sent as an int extra, while the reply is still read as a string.
            it.putExtra(Api.KEY_MAX_NUMBER_OF_REPORTS_SAVED, num);
            mContext.sendBroadcast(it);

            mCondition.await(500, TimeUnit.MILLISECONDS);

            if ((mResult==null) || (mResult.equals("Success")==false))
                bundle = setBundleResult(RESULT_CODE_ERROR, "StageGoCtrl, setReportMaxNum fail");
        } catch (Exception e) {
            e.printStackTrace();
            bundle = setBundleResult(RESULT_CODE_ERROR, "StageGoCtrl, setReportMaxNum fail");
        }

        mResult = null;
        mLocker.unlock();
        mBroadcastHandler.releaseTicket(Ticket);

        return bundle;
    }

    /**
     * Enabled/Disable Bootup Script
     * @param enabled
     */
    public Bundle enabledBootupScript(boolean enabled) {
        Bundle bundle = setBundleResult(RESULT_CODE_SUCCESS, "StageGoCtrl, enabledBootupScript success");
        Log.i(TAG, "StageGoCtrl, enabledBootupScript(), enabled:"+enabled);
        if (Looper.myLooper() == mContext.getMainLooper()) {
            return setBundleResult(RESULT_CODE_ERROR, "StageGoCtrl, enabledBootupScript failed: cannot be called from the main thread.");
        }
        tryToRegisterBroadcastReciver();

        long Ticket = mBroadcastHandler.getTicket();
        mLocker.lock();
        try {
            Intent it = new Intent(STAGEGO_API_ACTION);
            it.setPackage(STAGEGO_2_PACKAGE_NAME);
            it.putExtra(Api.KEY_SOURCE_PACKAGE_NAME, mContext.getPackageName());
            // Sent as a boolean extra; the reply string must still be "Success".
            it.putExtra(Api.KEY_ENABLE_BOOTUP_SCRIPT, enabled);
            mContext.sendBroadcast(it);

            mCondition.await(500, TimeUnit.MILLISECONDS);

            if ((mResult==null) || (mResult.equals("Success")==false))
                bundle = setBundleResult(RESULT_CODE_ERROR, "StageGoCtrl, enabledBootupScript fail");
        } catch (Exception e) {
            e.printStackTrace();
            bundle = setBundleResult(RESULT_CODE_ERROR, "StageGoCtrl, enabledBootupScript fail");
        }

        mResult = null;
        mLocker.unlock();
        mBroadcastHandler.releaseTicket(Ticket);

        return bundle;
    }

    /**
     * Set bootup scripts with file paths.
     *
     * @param filepaths : multiple file names separated by a comma(,)
     */
    public Bundle setBootupScript(String filepaths) {

        // Commas become newlines before sending, so "a.sh,b.sh" is sent as "a.sh\nb.sh". A null
        // argument throws NullPointerException here, before the main-thread check.
        String sFilepaths = filepaths.replaceAll(",", "\n");

        Bundle bundle = setBundleResult(RESULT_CODE_SUCCESS, "StageGoCtrl, setBootupScript success");
        Log.i(TAG, "StageGoCtrl, setBootupScript(), filepath:"+filepaths);
        if (Looper.myLooper() == mContext.getMainLooper()) {
            return setBundleResult(RESULT_CODE_ERROR, "StageGoCtrl, setBootupScript failed: cannot be called from the main thread.");
        }
        tryToRegisterBroadcastReciver();

        long Ticket = mBroadcastHandler.getTicket();
        mLocker.lock();
        try {
            Intent it = new Intent(STAGEGO_API_ACTION);
            it.setPackage(STAGEGO_2_PACKAGE_NAME);
            it.putExtra(Api.KEY_SOURCE_PACKAGE_NAME, mContext.getPackageName());
            it.putExtra(Api.KEY_SET_BOOTUP_SCRIPTS, sFilepaths);
            mContext.sendBroadcast(it);

            mCondition.await(500, TimeUnit.MILLISECONDS);

            if ((mResult==null) || (mResult.equals("Success")==false))
                bundle = setBundleResult(RESULT_CODE_ERROR, "StageGoCtrl, setBootupScript fail");
        } catch (Exception e) {
            e.printStackTrace();
            bundle = setBundleResult(RESULT_CODE_ERROR, "StageGoCtrl, setBootupScript fail");
        }

        mResult = null;
        mLocker.unlock();
        mBroadcastHandler.releaseTicket(Ticket);

        return bundle;
    }


    /**
     * Set Passcode to StageGo
     *
     * @param passcode : pass code
     *
     */
    public Bundle setPasscode(String passcode) {

        Bundle bundle = setBundleResult(RESULT_CODE_SUCCESS, "StageGoCtrl, setPasscode success");
        // The passcode itself is never written to the log.
        Log.i(TAG, "StageGoCtrl, setPasscode(), setPasscode: ****");
        if (Looper.myLooper() == mContext.getMainLooper()) {
            return setBundleResult(RESULT_CODE_ERROR, "StageGoCtrl, setPasscode failed: cannot be called from the main thread.");
        }
        tryToRegisterBroadcastReciver();

        long Ticket = mBroadcastHandler.getTicket();
        mLocker.lock();
        try {
            Intent it = new Intent(STAGEGO_API_ACTION);
            it.setPackage(STAGEGO_2_PACKAGE_NAME);

            it.putExtra(Api.KEY_SOURCE_PACKAGE_NAME, mContext.getPackageName());
            // The passcode goes out as a plain string extra, limited to the StageGo 2 package by
            // setPackage.
            it.putExtra(Api.KEY_SETTING_PASSCODE, passcode);
            mContext.sendBroadcast(it);

            mCondition.await(500, TimeUnit.MILLISECONDS);


            if ((mResult==null) || (mResult.equals("Success")==false))
                bundle = setBundleResult(RESULT_CODE_ERROR, "StageGoCtrl, setPasscode fail");

        } catch (Exception e) {
            e.printStackTrace();
            bundle = setBundleResult(RESULT_CODE_ERROR, "StageGoCtrl, setPasscode fail");
        }

        mResult = null;
        mLocker.unlock();
        mBroadcastHandler.releaseTicket(Ticket);

        return bundle;
    }


    /**
     * Set Scan Mode to StageGo
     *
     * @param scanMode : scan mode
     *
     */
    public Bundle setScanMode(String scanMode) {

        Bundle bundle = setBundleResult(RESULT_CODE_SUCCESS, "StageGoCtrl, setScanMode success");
        Log.i(TAG, "StageGoCtrl, setScanMode(), scanMode:"+scanMode);
        if (Looper.myLooper() == mContext.getMainLooper()) {
            return setBundleResult(RESULT_CODE_ERROR, "StageGoCtrl, setScanMode failed: cannot be called from the main thread.");
        }
        tryToRegisterBroadcastReciver();

        long Ticket = mBroadcastHandler.getTicket();
        mLocker.lock();
        try {
            Intent it = new Intent(STAGEGO_API_ACTION);
            it.setPackage(STAGEGO_2_PACKAGE_NAME);

            it.putExtra(Api.KEY_SOURCE_PACKAGE_NAME, mContext.getPackageName());
            // The scan mode string is passed through unchecked; StageGo's reply alone decides
            // success.
            it.putExtra(Api.KEY_SCAN_MODE, scanMode);
            mContext.sendBroadcast(it);

            mCondition.await(500, TimeUnit.MILLISECONDS);


            if ((mResult==null) || (mResult.equals("Success")==false))
                bundle = setBundleResult(RESULT_CODE_ERROR, "StageGoCtrl, setScanMode fail");

        } catch (Exception e) {
            e.printStackTrace();
            bundle = setBundleResult(RESULT_CODE_ERROR, "StageGoCtrl, setScanMode fail");
        }

        // This is the same cleanup order as the other setters: reset, unlock, then release the
        // ticket.
        mResult = null;
        mLocker.unlock();
        mBroadcastHandler.releaseTicket(Ticket);

        return bundle;
    }

}
