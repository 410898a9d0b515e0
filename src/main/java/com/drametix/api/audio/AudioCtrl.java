/*
 * Forwards audio-setting requests (notification sound, ringtone, dial-pad tones, touch sound,
 * vibrate-on-touch, stream volume) to a separate service package over a bound AIDL interface, and
 * reports each outcome as a Bundle holding errorCode and errorMsg. The first construction in the
 * process creates one shared ServiceHandler, whose callback fills or clears the static interface
 * field, and checks once whether the service package is installed. Each public method validates
 * any string or numeric argument, tries to bind from a non-main thread, takes a ticket from the
 * handler and calls the interface if it is connected. It then turns the reply or any exception
 * into a result Bundle and releases the ticket. All connection state is static, so every instance
 * shares one handler and one interface.
 */
package com.drametix.api.audio;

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
import com.drametix.dmservice.IAudioCtrlAidl;

import java.util.List;

public class AudioCtrl {

    /**
     * Error Code.
     * Success
     */
    public static final int RESULT_CODE_SUCCESS = 0;
    /**
     * Error Code.
     * Failed
     */
    public static final int RESULT_CODE_ERROR = 1;

    /**
     * Error Code Key in Bundle.
     */
    public static final String BUNDLE_ERROR_CODE = "errorCode";
    /**
     * Error Message Key in Bundle
     */
    public static final String BUNDLE_ERROR_MSG = "errorMsg";

    /**
     * Set by the connection callback on connect and cleared on disconnect or binding death. Being
     * static, every instance sees the same connection; the public methods copy it to a local
     * before use.
     */
    private static IAudioCtrlAidl AudioCtrlAidl = null;
    private static final String TAG = "DrametixSDK";

    /**
     * Drametix API service
     */
    private static final String PKG_API_SERVICE = "com.drametix.dmservice";
    /**
     * Binding action.
     */
    private static final String ACTION_BIND_SERVICE = PKG_API_SERVICE + ".action.audio";
    /**
     * -1 means not yet checked, 1 means the package was found, 0 means it was not; once it is 0 or
     * 1, later constructions skip the scan.
     */
    private static int mServiceChecked = -1;
    /**
     * Static and reassigned on every construction, so it holds the application context of the
     * latest instance, while the handler keeps the context it was first built with.
     */
    private static Context mContext;
    private static ServiceHandler mServiceHandler;

    /**
     * Constructor
     *
     * @param context The context; its application context is kept.
     */
    public AudioCtrl(Context context) {
        mContext = context.getApplicationContext();
        // Only the first instance in the process builds the handler; later instances reuse it and
        // the callback created here.
        if (mServiceHandler == null) {
            mServiceHandler = new ServiceHandler(mContext, PKG_API_SERVICE, ACTION_BIND_SERVICE, createServiceConnectionCallback());
        }

        if (mServiceChecked == -1) {
            checkAudioCtrlService();
        }
    }

    /**
     * Check the API service is installed.
     */
    private void checkAudioCtrlService() {
        // Guards against a second scan when called directly, even though the constructor already
        // checks the flag.
        if (mServiceChecked != -1)
            return;

        PackageManager packageManager = mContext.getPackageManager();
        // Flags 0 asks for the plain list of installed applications; the loop stops at the first
        // exact package-name match.
        List<ApplicationInfo> packages =
                packageManager.getInstalledApplications(0);
        for (ApplicationInfo packageInfo : packages) {
            if (packageInfo.packageName.equals(PKG_API_SERVICE)) {
                Log.i(TAG, "AudioCtrl, package " + PKG_API_SERVICE + " is found.");
                mServiceChecked = 1;
                return;
            }
        }

        Log.e(TAG, "AudioCtrl, package " + PKG_API_SERVICE + " is not found");
        // Only logged and recorded; construction still succeeds and calls proceed to try binding
        // anyway.
        mServiceChecked = 0;
    }

    /**
     * Set bundle result data.
     *
     * @param errorCode The error code.
     * @param errorMsg  The error message.
     */
    private Bundle setBundleResult(int errorCode, String errorMsg) {
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_ERROR_CODE, errorCode);
        bundle.putString(BUNDLE_ERROR_MSG, errorMsg);
        return bundle;
    }

    private ServiceHandler.ServiceConnectionCallback createServiceConnectionCallback() {
        return new ServiceHandler.ServiceConnectionCallback() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                Log.i(TAG, String.format("AudioCtrl, Service %s is connected", name.getShortClassName()));
                // asInterface wraps the raw binder in the typed proxy that the public methods call
                // through.
                AudioCtrlAidl = IAudioCtrlAidl.Stub.asInterface(service);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                Log.i(TAG, String.format("AudioCtrl, Service %s is disconnected", name.getShortClassName()));
                // While this is null, every public call that passes validation returns
                // "AudioCtrlAidl is null." until a later connect sets it again.
                AudioCtrlAidl = null;
            }

            @Override
            public void onBindingDied(ComponentName name) {
                AudioCtrlAidl = null;
            }
        };
    }

    /**
     * Looper.myLooper() is null on threads without a looper, and those pass; only a thread whose
     * looper is the main looper is rejected.
     */
    private void ensureNotOnMainThread(Context context)
            throws IllegalStateException {
        Looper looper = Looper.myLooper();
        if (looper != null && looper == context.getMainLooper()) {
            throw new IllegalStateException(
                    "calling this from your main thread can lead to deadlock");
        }
    }

    /**
     * On the main thread the exception is logged and false is returned without binding, so the
     * caller still goes on with whatever connection already exists.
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
     * Set the default notification sound.
     *
     * @param data The absolute path string.
     * @return Bundle {errorCode: 0, errorMsg: "Success"} or {errorCode: 1, errorMsg: "Error Message}
     */
    public Bundle setDefaultNotificationSound(String data) {
        Log.i(TAG, "AudioCtrl, setDefaultNotificationSound(), data: " + data);
        // TextUtils.isEmpty treats both null and "" as empty; returning here happens before any
        // bind attempt or ticket.
        if (TextUtils.isEmpty(data))
            return setBundleResult(RESULT_CODE_ERROR, "AudioCtrl, setDefaultNotificationSound failed: data cannot be empty.");

        // Its boolean result is not used; whether a connection is available is judged below by
        // reading the interface field.
        tryToBindService();
        Bundle bundle;
        // The ticket is taken before the interface is read and released after the try/catch, so it
        // is released whether the call succeeds, throws or finds no connection.
        long ticket = mServiceHandler.getTicket();
        // Reading the static field once means a disconnect callback clearing it mid-call cannot
        // turn the null check and the call into two different values.
        IAudioCtrlAidl aidl = AudioCtrlAidl;
        if (aidl != null) {
            try {
                Bundle b = aidl.setDefaultNotificationSound(data);
                // Only errorCode and errorMsg are copied from the service reply. Bundle.getInt
                // yields 0 for a missing key, so a reply without errorCode reads as
                // RESULT_CODE_SUCCESS.
                bundle = setBundleResult(b.getInt(BUNDLE_ERROR_CODE), b.getString(BUNDLE_ERROR_MSG));
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception, including a remote failure or a null reply, becomes
                // RESULT_CODE_ERROR with the exception message embedded.
                bundle = setBundleResult(RESULT_CODE_ERROR, String.format("AudioCtrlAidl.setDefaultNotificationSound exception: %s", e.getMessage()));
            }
        } else {
            bundle = setBundleResult(RESULT_CODE_ERROR, "AudioCtrlAidl is null.");
        }
        // Released after the result is built and before returning, pairing with the getTicket call
        // above.
        mServiceHandler.releaseTicket(ticket);
        return bundle;
    }

    /**
     * Set the ringtone sound.
     *
     * @param data The absolute path string.
     * @return Bundle {errorCode: 0, errorMsg: "Success"} or {errorCode: 1, errorMsg: "Error Message}
     */
    public Bundle setRingtoneSound(String data) {
        Log.i(TAG, "AudioCtrl, setRingtoneSound(), data: " + data);
        if (TextUtils.isEmpty(data))
            return setBundleResult(RESULT_CODE_ERROR, "AudioCtrl, setRingtoneSound failed: data cannot be empty.");

        // Reached only for a non-empty path; the same bind, ticket, call and release sequence as
        // setDefaultNotificationSound follows.
        tryToBindService();
        Bundle bundle;
        long ticket = mServiceHandler.getTicket();
        IAudioCtrlAidl aidl = AudioCtrlAidl;
        if (aidl != null) {
            try {
                Bundle b = aidl.setRingtoneSound(data);
                bundle = setBundleResult(b.getInt(BUNDLE_ERROR_CODE), b.getString(BUNDLE_ERROR_MSG));
            } catch (Exception e) {
                e.printStackTrace();
                bundle = setBundleResult(RESULT_CODE_ERROR, String.format("AudioCtrlAidl.setRingtoneSound exception: %s", e.getMessage()));
            }
        } else {
            bundle = setBundleResult(RESULT_CODE_ERROR, "AudioCtrlAidl is null.");
        }
        mServiceHandler.releaseTicket(ticket);
        return bundle;
    }

    /**
     * If you set it to 'true', you will hear tones when you
     * tap the screen buttons numbers.
     *
     * @param enabled true or false.
     * @return Bundle {errorCode: 0, errorMsg: "Success"} or {errorCode: 1, errorMsg: "Error Message}
     */
    public Bundle setDialPadTouchTones(boolean enabled) {
        // A boolean argument has no invalid value, so binding starts at once with no early-return
        // check.
        tryToBindService();
        Bundle bundle;
        long ticket = mServiceHandler.getTicket();
        Log.i(TAG, "AudioCtrl, setDialPadTouchTones(), enabled: " + enabled);
        IAudioCtrlAidl aidl = AudioCtrlAidl;
        if (aidl != null) {
            try {
                Bundle b = aidl.setDialPadTouchTones(enabled);
                bundle = setBundleResult(b.getInt(BUNDLE_ERROR_CODE), b.getString(BUNDLE_ERROR_MSG));
            } catch (Exception e) {
                e.printStackTrace();
                bundle = setBundleResult(RESULT_CODE_ERROR, String.format("AudioCtrlAidl.setDialPadTouchTones exception: %s", e.getMessage()));
            }
        } else {
            bundle = setBundleResult(RESULT_CODE_ERROR, "AudioCtrlAidl is null.");
        }
        mServiceHandler.releaseTicket(ticket);
        return bundle;
    }

    /**
     * If you set it to 'true', you will hear a sound
     * when each button is pressed on the screen.
     *
     * @param enabled true or false.
     * @return Bundle {errorCode: 0, errorMsg: "Success"} or {errorCode: 1, errorMsg: "Error Message}
     */
    public Bundle setTouchSound(boolean enabled) {
        // Same sequence as setDialPadTouchTones; only the remote method and the text of the error
        // message differ.
        tryToBindService();
        Bundle bundle;
        long ticket = mServiceHandler.getTicket();
        Log.i(TAG, "AudioCtrl, setTouchSound(), enabled: " + enabled);
        IAudioCtrlAidl aidl = AudioCtrlAidl;
        if (aidl != null) {
            try {
                Bundle b = aidl.setTouchSound(enabled);
                bundle = setBundleResult(b.getInt(BUNDLE_ERROR_CODE), b.getString(BUNDLE_ERROR_MSG));
            } catch (Exception e) {
                e.printStackTrace();
                bundle = setBundleResult(RESULT_CODE_ERROR, String.format("AudioCtrlAidl.setTouchSound exception: %s", e.getMessage()));
            }
        } else {
            bundle = setBundleResult(RESULT_CODE_ERROR, "AudioCtrlAidl is null.");
        }
        mServiceHandler.releaseTicket(ticket);
        return bundle;
    }


    /**
     * Sets whether the device will vibrate when the screen is touched.
     *
     * @param enabled true or false.
     * @return Bundle {errorCode: 0, errorMsg: "Success"} or {errorCode: 1, errorMsg: "Error Message}
     */
    public Bundle setVibrateOnTouch(boolean enabled) {
        // Same sequence again; a remote exception is reported under the setVibrateOnTouch name.
        tryToBindService();
        Bundle bundle;
        long ticket = mServiceHandler.getTicket();
        Log.i(TAG, "AudioCtrl, setVibrateOnTouch(), enabled: " + enabled);
        IAudioCtrlAidl aidl = AudioCtrlAidl;
        if (aidl != null) {
            try {
                Bundle b = aidl.setVibrateOnTouch(enabled);
                bundle = setBundleResult(b.getInt(BUNDLE_ERROR_CODE), b.getString(BUNDLE_ERROR_MSG));
            } catch (Exception e) {
                e.printStackTrace();
                bundle = setBundleResult(RESULT_CODE_ERROR, String.format("AudioCtrlAidl.setVibrateOnTouch exception: %s", e.getMessage()));
            }
        } else {
            bundle = setBundleResult(RESULT_CODE_ERROR, "AudioCtrlAidl is null.");
        }
        mServiceHandler.releaseTicket(ticket);
        return bundle;
    }

    /**
     * Set the volume level for the specified stream type.
     *
     * @param type         The stream type.
     *                     2: AudioManager.STREAM_RING
     *                     3: AudioManager.STREAM_MUSIC
     *                     4: AudioManager.STREAM_ALARM
     * @param volumeValue: 0 to 100
     * @return Bundle {errorCode: 0, errorMsg: "Success"} or {errorCode: 1, errorMsg: "Error Message}
     */
    public Bundle setVolume(int type, int volumeValue) {
        Bundle bundle;
        Log.i(TAG, "AudioCtrl, setVolume(), type: " + type + ", volumeValue=" + volumeValue);

        // Only types 2, 3 and 4 pass; for example type 5 or 1 returns the out-of-range error
        // without binding or taking a ticket.
        if ((type < 2 || type > 4))
            return setBundleResult(RESULT_CODE_ERROR, "AudioCtrl, setVolume failed: type is out of range (2, 3, 4).");
        // Bounds are inclusive: 0 and 100 pass, while -1 or 101 return an error before any bind.
        if (volumeValue < 0 || volumeValue > 100)
            return setBundleResult(RESULT_CODE_ERROR, "AudioCtrl, setVolume failed: volumeValue is out of range (0-100).");

        // Reached only after both range checks pass, so the service never receives an out-of-range
        // type or volume.
        tryToBindService();
        long ticket = mServiceHandler.getTicket();
        IAudioCtrlAidl aidl = AudioCtrlAidl;
        if (aidl != null) {
            try {
                Bundle b = aidl.setVolume(type, volumeValue);
                bundle = setBundleResult(b.getInt(BUNDLE_ERROR_CODE), b.getString(BUNDLE_ERROR_MSG));
            } catch (Exception e) {
                e.printStackTrace();
                bundle = setBundleResult(RESULT_CODE_ERROR, String.format("AudioCtrlAidl.setVolume exception: %s", e.getMessage()));
            }
        } else {
            bundle = setBundleResult(RESULT_CODE_ERROR, "AudioCtrlAidl is null.");
        }
        mServiceHandler.releaseTicket(ticket);
        return bundle;
    }

}
