package com.drametix.api.uapps;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.drametix.api.util.BroadcastHandler;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Modifies the configuration of the RFID2KEY app through broadcast requests and their replies.
 */
public class RFID2KeyCtrl {
    private final String TAG = "DrametixSDK";

    /**
     * Static, so every instance uses the application context of the most recently constructed
     * instance.
     */
    private static Context mContext = null;
    private static String ctxPkgName = null;
    /**
     * Lock and condition are static and created when the class loads, so all instances share one
     * request slot: a request holds the lock from sending until its reply or timeout.
     */
    private static ReentrantLock mLocker = new ReentrantLock();
    private static Condition mCondition = mLocker.newCondition();

    private final String BUNDLE_ERROR_CODE = "errorCode";
    private final String BUNDLE_ERROR_MSG = "errorMsg";

    private final int RESULT_CODE_ERROR = 1;
    private final int RESULT_CODE_SUCCESS = 0;

    private final String RFID2KEY_PACKAGENAME = "com.drametix.rfid2key";

    /**
     * Action:export settings.
     *
     * Extra parameters:
     * "filepath" / String / The target file path to export settings to.
     * "packageName" / String / The package name of the calling application.
     */
    private final String RFID2KEY_EXPORT = "com.drametix.rfid2key.export";

    /**
     * Action:import settings.
     *
     * Extra parameters:
     * "filepath" / String / The target file path to import settings from.
     * "passcode" / String(Nullable) / The passcode set to the file.
     * "packageName" / String / The package name of the calling application.
     */
    private final String RFID2KEY_IMPORT = "com.drametix.rfid2key.import";

    /**
     * Action:set mode.
     *
     * Extra parameters:
     * "mode" / Boolean / The value of modes.
     * "passcode" / String(Nullable) / The passcode set to the file
     * "packageName" / String / The package name of the calling application.
     */
    private final String RFID2KEY_SETMODE = "com.drametix.rfid2key.setmode";

    /**
     * Action:reset settings.
     *
     * Extra parameters:
     * "passcode" / String(Nullable) / The passcode set to the file
     * "packageName" / String / The package name of the calling application.
     */
    private final String RFID2KEY_RESET = "com.drametix.rfid2key.reset";

    /**
     * Action:receiving data from rfid2key.
     */
    private final String RFID2KEY_DATA = "com.drametix.rfid2key.data";

    /**
     * Action:receiving the reply to an import request.
     *
     * Extra parameters:
     * "result" / int / The value of result. If the value is 0 then it succeeded, otherwise, it failed to import.
     * "message" / String / If result is not 0 then this parameter will have the error message.
     * "packageName" / String / The package name of the calling application.
     */
    private final String RFID2KEY_IMPORT_REPLY = "com.drametix.rfid2key.import.reply";

    /**
     * Action:receiving the reply to an export request.
     *
     * Extra parameters:
     * "result" / int / The value of result. If the value is 0 then it succeeded, otherwise, it failed to export.
     * "message" / String / If result is not 0 then this parameter will have the error message.
     * "packageName" / String / The package name of the calling application.
     */
    private final String RFID2KEY_EXPORT_REPLY = "com.drametix.rfid2key.export.reply";

    /**
     * Action:receiving the reply to a reset request.
     *
     * Extra parameters:
     * "result" / int / The value of result. If the value is 0 then it succeeded, otherwise, it failed to reset.
     * "message" / String / If result is not 0 then this parameter will have the error message.
     * "packageName" / String / The package name of the calling application.
     */
    private final String RFID2KEY_RESET_REPLY = "com.drametix.rfid2key.reset.reply";

    /**
     * Action:receiving the reply to a set mode request.
     *
     * Extra parameters:
     * "result" / int / The value of result. If the value is 0 then it succeeded, otherwise, it failed to set the mode.
     * "message" / String / If result is not 0 then this parameter will have the error message.
     * "packageName" / String / The package name of the calling application.
     */
    private final String RFID2KEY_SETMODE_REPLY = "com.drametix.rfid2key.setmode.reply";

    private static String ConfigFilePath = "/sdcard/RFID2Key.conf";

    private BroadcastHandler mBroadcastHandler = null;

    // Reply fields are static like the lock, so a reply stored by any instance's receiver is the
    // one the waiting caller reads.
    // action of the receiving broadcast message
    private static String rsAction = null;

    // result of the receiving broadcast message
    private static int riResult = 0;

    // message of the receiving broadcast message
    private static String rsMessage = null;

    // packageName of the receiving broadcast message
    private static String rsPkgName = null;

    /**
     * in the constructor, create a broadcast handler for the replies of RFID2KEY
     */
    public RFID2KeyCtrl(Context context) {
        // The application context is kept rather than the caller's, so the static field does not
        // hold on to an Activity.
        mContext = context.getApplicationContext();
        ctxPkgName = mContext.getPackageName();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(RFID2KEY_DATA);
        intentFilter.addAction(RFID2KEY_IMPORT_REPLY);
        intentFilter.addAction(RFID2KEY_EXPORT_REPLY);
        intentFilter.addAction(RFID2KEY_RESET_REPLY);
        intentFilter.addAction(RFID2KEY_SETMODE_REPLY);

        mBroadcastHandler = new BroadcastHandler(context,
                intentFilter,
                mReceiver);
    }

    /**
     * The code goes under "errorCode" and the second argument under "errorMsg", the keys callers
     * read.
     */
    private Bundle setBundleResult(int riResult, String percentage) {
        Bundle response = new Bundle();
        response.putInt(BUNDLE_ERROR_CODE, riResult);
        response.putString(BUNDLE_ERROR_MSG, percentage);
        return response;
    }

    /**
     * setup the Broadcast Receiver to receive broadcast message
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        String log;
        @Override
        public void onReceive(Context context, Intent intent) {
            //get action name from intent
            String action = intent.getAction();
            // A broadcast without an action changes no field and wakes no waiter.
            if (action == null) {
                return;
            }
            log = "Action = " + action + "\n";
            // The requester holds this lock from before sending until await releases it. A fast
            // reply therefore blocks here until the requester is waiting, and its signal is not
            // lost.
            mLocker.lock();
            switch (action) {
                // Data broadcasts store nothing but still signal below. The caller's action check
                // keeps such a wakeup from counting as a reply.
                case RFID2KEY_DATA:
                    break;
                case RFID2KEY_EXPORT_REPLY:
                case RFID2KEY_IMPORT_REPLY:
                case RFID2KEY_RESET_REPLY:
                case RFID2KEY_SETMODE_REPLY:
                    // A reply without a "result" extra reads as 0, which equals
                    // RESULT_CODE_SUCCESS.
                    log += "result = " + intent.getIntExtra("result", 0) + "\n";
                    log += "packageName = " + intent.getStringExtra("packageName") + "\n";
                    log += "message = " + intent.getStringExtra("message") + "\n";
                    rsAction = action;
                    riResult = intent.getIntExtra("result", 0);
                    rsMessage = intent.getStringExtra("message");
                    rsPkgName = intent.getStringExtra("packageName");
                    break;
            }

            Log.i(TAG, "RFID2KeyCtrl, BroadcastReceiver,action=" + action + ", " + log);

            // notify waiting thread, we got the response
            mCondition.signal();
            mLocker.unlock();
        }
    };

    /**
     * Throws only when the current thread's looper is the main looper. Threads with no looper
     * pass.
     */
    private void ensureNotOnMainThread(Context context) throws IllegalStateException {
        Looper looper = Looper.myLooper();
        if (looper != null && looper == context.getMainLooper()) {
            throw new IllegalStateException("calling this from your main thread can lead to deadlock");
        }
    }

    // should be called from non-UI thread only, in UI thread ensureNotOnMainThread() will throw IllegalStateException
    private boolean tryToRegisterBroadcastReciver() {
        // On the main thread registration is skipped and false is returned. The callers below do
        // not check the return value.
        try {
            ensureNotOnMainThread(mContext);
        } catch (IllegalStateException ex) {
            ex.printStackTrace();
            return false;
        }

        return mBroadcastHandler.RegisterBroadcastReciver();
    }

    /**
     * With this API, you can import the settings configuration of RFID2KEY from a file.
     *
     * @param filepath target file path
     * @param passcode for file encryption
     * @return the result of importSettings, errorCode 0 on success, otherwise 1 (also when the filepath is empty).
     */
    public Bundle importSettings(String filepath, String passcode) {
        Log.i(TAG, "RFID2KeyCtrl, ImportSettings, filepath:" + filepath);

        if (TextUtils.isEmpty(filepath)) {
            return setBundleResult(RESULT_CODE_ERROR, "RFID2KeyCtrl, ImportSettings failed: filePath cannot be empty.");
        }

        Bundle response = setBundleResult(RESULT_CODE_ERROR, "RFID2KeyCtrl, ImportSettings fail");

        if (Looper.myLooper() == mContext.getMainLooper()) {
            return setBundleResult(RESULT_CODE_ERROR, "RFID2KeyCtrl, ImportSettings failed: cannot be called from the main thread.");
        }

        // register receiver to receive broadcast message
        tryToRegisterBroadcastReciver();

        // The ticket is held from before sending until after the lock is released.
        long ticket = mBroadcastHandler.getTicket();

        // get lock(mLocker) before send API
        mLocker.lock();
        // Clear any reply that arrived after an earlier request ended.
        ResetReceiveData();
        // Taking the lock before sendBroadcast is what keeps the receiver's signal from running
        // before await.
        try {
            Intent apiIntent = new Intent(RFID2KEY_IMPORT);
            apiIntent.setPackage(RFID2KEY_PACKAGENAME);
            apiIntent.putExtra("filepath", filepath);
            apiIntent.putExtra("passcode", passcode);
            apiIntent.putExtra("packageName", mContext.getPackageName());
            mContext.sendBroadcast(apiIntent);

            // waiting broadcast message, timeout is 5 seconds
            mCondition.await(5000, TimeUnit.MILLISECONDS);
            // Whether await timed out is not checked; only the stored reply fields decide. With no
            // reply, rsPkgName is still null, and the call below throws into the catch, giving the
            // error Bundle.
            Log.i(TAG, "RFID2KeyCtrl, ImportSettings, after await 5000ms");
            // Only an import reply addressed to this package counts. Any other wakeup leaves the
            // default error Bundle.
            if (rsPkgName.equals(ctxPkgName) && rsAction.equals(RFID2KEY_IMPORT_REPLY)) {
                if (riResult == RESULT_CODE_SUCCESS) {
                    response = setBundleResult(RESULT_CODE_SUCCESS, "RFID2KeyCtrl, ImportSettings success");
                } else {
                    response = setBundleResult(RESULT_CODE_ERROR, "RFID2KeyCtrl, ImportSettings fail, message:" + rsMessage);
                }
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            response = setBundleResult(RESULT_CODE_ERROR, "RFID2KeyCtrl, ImportSettings fail");
        } catch (Exception e) {
            e.printStackTrace();
            response = setBundleResult(RESULT_CODE_ERROR, "RFID2KeyCtrl, ImportSettings fail");
        }

        // Cleared while still holding the lock, so the next request cannot read this reply's
        // fields.
        ResetReceiveData();

        // release the lock(mLocker) after receive response of API
        mLocker.unlock();

        mBroadcastHandler.releaseTicket(ticket);

        return response;
    }

    /**
     * With this API, you can export the settings configuration of RFID2KEY to a file.
     *
     * @param filepath target path
     * @return the result of exportSettings, errorCode 0 on success, otherwise 1 (also when the filepath is empty).
     */
    public Bundle exportSettings(String filepath) {
        Log.i(TAG, "RFID2KeyCtrl, ExportSettings, filepath:" + filepath);

        if (TextUtils.isEmpty(filepath)) {
            return setBundleResult(RESULT_CODE_ERROR, "RFID2KeyCtrl, ExportSettings failed: filePath cannot be empty.");
        }

        Bundle response = setBundleResult(RESULT_CODE_ERROR, "RFID2KeyCtrl, ExportSettings fail");

        if (Looper.myLooper() == mContext.getMainLooper()) {
            return setBundleResult(RESULT_CODE_ERROR, "RFID2KeyCtrl, ExportSettings failed: cannot be called from the main thread.");
        }

        // register receiver to receive broadcast message
        tryToRegisterBroadcastReciver();

        long ticket = mBroadcastHandler.getTicket();

        // get lock(mLocker) before send API
        mLocker.lock();
        // Clear any reply that arrived after an earlier request ended.
        ResetReceiveData();
        // Same lock, send, wait and match sequence as importSettings, accepting only
        // RFID2KEY_EXPORT_REPLY.
        try {
            Intent apiIntent = new Intent(RFID2KEY_EXPORT);
            apiIntent.setPackage(RFID2KEY_PACKAGENAME);
            apiIntent.putExtra("filepath", filepath);
            apiIntent.putExtra("packageName", mContext.getPackageName());
            mContext.sendBroadcast(apiIntent);

            // waiting broadcast message, timeout is 5 seconds
            mCondition.await(5000, TimeUnit.MILLISECONDS);
            Log.i(TAG, "RFID2KeyCtrl, ExportSettings, after await 5000ms");
            if (rsPkgName.equals(ctxPkgName) && rsAction.equals(RFID2KEY_EXPORT_REPLY)) {
                if (riResult == RESULT_CODE_SUCCESS) {
                    response = setBundleResult(RESULT_CODE_SUCCESS, "RFID2KeyCtrl, ExportSettings success");
                } else {
                    response = setBundleResult(RESULT_CODE_ERROR, "RFID2KeyCtrl, ExportSettings fail, message:" + rsMessage);
                }
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            response = setBundleResult(RESULT_CODE_ERROR, "RFID2KeyCtrl, ExportSettings fail");
        } catch (Exception e) {
            e.printStackTrace();
            response = setBundleResult(RESULT_CODE_ERROR, "RFID2KeyCtrl, ExportSettings fail");
        }

        ResetReceiveData();

        // release the lock(mLocker) after receive response of API
        mLocker.unlock();

        mBroadcastHandler.releaseTicket(ticket);

        return response;
    }

    /**
     * With this API, you can reset the settings configuration of RFID2KEY.
     *
     * @param passcode for file encryption
     * @return the result of ResetSettings, errorCode 0 on success, otherwise 1.
     */
    public Bundle resetSettings(String passcode) {
        // No input check here; passcode may be null and is sent as is.
        Bundle response = setBundleResult(RESULT_CODE_ERROR, "RFID2KeyCtrl, ResetSettings fail");
        Log.i(TAG, "RFID2KeyCtrl, ResetSettings");

        if (Looper.myLooper() == mContext.getMainLooper()) {
            return setBundleResult(RESULT_CODE_ERROR, "RFID2KeyCtrl, ResetSettings failed: cannot be called from the main thread.");
        }

        // register receiver to receive broadcast message
        tryToRegisterBroadcastReciver();

        long ticket = mBroadcastHandler.getTicket();

        // get lock(mLocker) before send API
        mLocker.lock();
        // Clear any reply that arrived after an earlier request ended.
        ResetReceiveData();
        // Same sequence as importSettings, accepting only RFID2KEY_RESET_REPLY.
        try {
            Intent apiIntent = new Intent(RFID2KEY_RESET);
            apiIntent.setPackage(RFID2KEY_PACKAGENAME);
            apiIntent.putExtra("passcode", passcode);
            apiIntent.putExtra("packageName", mContext.getPackageName());
            mContext.sendBroadcast(apiIntent);

            // waiting broadcast message, timeout is 5 seconds
            mCondition.await(5000, TimeUnit.MILLISECONDS);
            Log.i(TAG, "RFID2KeyCtrl, ResetSettings, after await 5000ms");
            if (rsPkgName.equals(ctxPkgName) && rsAction.equals(RFID2KEY_RESET_REPLY)) {
                if (riResult == RESULT_CODE_SUCCESS) {
                    response = setBundleResult(RESULT_CODE_SUCCESS, "RFID2KeyCtrl, ResetSettings success");
                } else {
                    response = setBundleResult(RESULT_CODE_ERROR, "RFID2KeyCtrl, ResetSettings fail, message:" + rsMessage);
                }
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            response = setBundleResult(RESULT_CODE_ERROR, "RFID2KeyCtrl, ResetSettings fail");
        } catch (Exception e) {
            e.printStackTrace();
            response = setBundleResult(RESULT_CODE_ERROR, "RFID2KeyCtrl, ResetSettings fail");
        }

        ResetReceiveData();

        // release the lock(mLocker) after receive response of API
        mLocker.unlock();

        mBroadcastHandler.releaseTicket(ticket);

        return response;
    }

    /**
     * With this API, you can set the mode of RFID2KEY.
     *
     * @param mode New mode
     * @param passcode for file encryption
     * @return the result of setMode, errorCode 0 on success, otherwise 1.
     */
    public Bundle setMode(Boolean mode, String passcode) {
        Bundle response = setBundleResult(RESULT_CODE_ERROR, "RFID2KeyCtrl, SetMode fail");
        Log.i(TAG, "RFID2KeyCtrl, SetMode, mode:" + mode);

        if (Looper.myLooper() == mContext.getMainLooper()) {
            return setBundleResult(RESULT_CODE_ERROR, "RFID2KeyCtrl, SetMode failed: cannot be called from the main thread.");
        }

        // register receiver to receive broadcast message
        tryToRegisterBroadcastReciver();

        long ticket = mBroadcastHandler.getTicket();

        // get lock(mLocker) before send API
        mLocker.lock();
        // Clear any reply that arrived after an earlier request ended.
        ResetReceiveData();
        // Same sequence as importSettings, accepting only RFID2KEY_SETMODE_REPLY.
        try {
            Intent apiIntent = new Intent(RFID2KEY_SETMODE);
            apiIntent.setPackage(RFID2KEY_PACKAGENAME);
            apiIntent.putExtra("mode", mode);
            apiIntent.putExtra("passcode", passcode);
            apiIntent.putExtra("packageName", mContext.getPackageName());
            mContext.sendBroadcast(apiIntent);

            // waiting broadcast message, timeout is 5 seconds
            mCondition.await(5000, TimeUnit.MILLISECONDS);
            Log.i(TAG, "RFID2KeyCtrl, SetMode, after await 5000ms");
            if (rsPkgName.equals(ctxPkgName) && rsAction.equals(RFID2KEY_SETMODE_REPLY)) {
                if (riResult == RESULT_CODE_SUCCESS) {
                    response = setBundleResult(RESULT_CODE_SUCCESS, "RFID2KeyCtrl, SetMode success");
                } else {
                    response = setBundleResult(RESULT_CODE_ERROR, "RFID2KeyCtrl, SetMode fail, message:" + rsMessage);
                }
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            response = setBundleResult(RESULT_CODE_ERROR, "RFID2KeyCtrl, SetMode fail");
        } catch (Exception e) {
            e.printStackTrace();
            response = setBundleResult(RESULT_CODE_ERROR, "RFID2KeyCtrl, SetMode fail");
        }

        ResetReceiveData();

        // release the lock(mLocker) after receive response of API
        mLocker.unlock();

        mBroadcastHandler.releaseTicket(ticket);

        return response;
    }

    /**
     * These values equal the fields' initial values, so every request starts from the same state.
     */
    private void ResetReceiveData() {
        rsAction = null;
        riResult = 0;
        rsMessage = null;
        rsPkgName = null;
    }
}
