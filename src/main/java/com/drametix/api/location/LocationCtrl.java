package com.drametix.api.location;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.drametix.api.util.ServiceHandler;
import com.drametix.dmservice.ILocationCtrlAidl;

/**
 * Client for the location part of the dmservice package. Every public call binds on demand and
 * brackets the remote call with a ticket from the shared ServiceHandler. It always returns a
 * Bundle, so failures come back as RESULT_CODE_ERROR with a message rather than as exceptions.
 */
@SuppressWarnings("unused")
public class LocationCtrl {

    /**
     * These are the codes stored under BUNDLE_ERROR_CODE. A service reply without that key reads
     * as 0, which is success, because Bundle.getInt defaults to 0.
     */
    public static final int RESULT_CODE_SUCCESS = 0;
    public static final int RESULT_CODE_ERROR = 1;
    /**
     * These keys are used both to read the service reply and to write the returned Bundle, so they
     * must match the keys the service writes.
     */
    public static final String BUNDLE_ERROR_CODE = "errorCode";
    public static final String BUNDLE_ERROR_MSG = "errorMsg";
    private static final String TAG = "DrametixSDK";
    /**
     * This field is static, so the last constructed instance sets it for all of them. Only the
     * application context is kept, so no Activity is held by it.
     */
    private static Context mContext;

    private static final String PKG_API_SERVICE = "com.drametix.dmservice";
    private static final String ACTION_BIND_SERVICE = "com.drametix.dmservice.action.location";

    /**
     * -1 means not yet checked, 1 means the package was found, and 0 means it was not. Because the
     * field is static, the scan runs at most once per process.
     */
    private static int mServiceChecked = -1;
    /**
     * This handler is shared by all instances. Only the first constructor creates it, so its
     * context and callback come from that first call.
     */
    private static ServiceHandler mServiceHandler;

    /**
     * The interface is set only by the connection callbacks. It is null until connected and again
     * after a disconnect or a dead binding. Every call tests it and returns "LocationCtrlAidl is
     * null." instead of calling through.
     */
    private static ILocationCtrlAidl LocationCtrlAidl;


    /**
     * Construction does not bind. Binding is requested on each API call made from a thread that is
     * not the main thread.
     */
    public LocationCtrl(Context context) {
        mContext = context.getApplicationContext();
        if (mServiceHandler == null) {
            mServiceHandler = new ServiceHandler(mContext, PKG_API_SERVICE, ACTION_BIND_SERVICE, createServiceConnectionCallback());
        }
        if (mServiceChecked == -1) {
            checkLocationCtrlService();
        }
    }

    /**
     * Scans the installed applications for PKG_API_SERVICE and records the outcome in
     * mServiceChecked. On Android 11 and above, the list holds only packages visible to this app.
     */
    private void checkLocationCtrlService() {
        if (mServiceChecked != -1) return;

        for (ApplicationInfo packageInfo : mContext.getPackageManager().getInstalledApplications(0)) {
            if (packageInfo.packageName.equals(PKG_API_SERVICE)) {
                Log.i(TAG, "LocationCtrl, package " + PKG_API_SERVICE + " is found.");
                mServiceChecked = 1;
                return;
            }
        }
        Log.e(TAG, "LocationCtrl, package " + PKG_API_SERVICE + " is not found");
        mServiceChecked = 0;
    }

    private Bundle setBundleResult(int resultCode, String resultMsg) {
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_ERROR_CODE, resultCode);
        bundle.putString(BUNDLE_ERROR_MSG, resultMsg);
        return bundle;
    }

    private ServiceHandler.ServiceConnectionCallback createServiceConnectionCallback() {
        return new ServiceHandler.ServiceConnectionCallback() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                Log.i(TAG, String.format("LocationCtrl, Service %s is connected", name.getShortClassName()));
                // Every instance reads this static field, so one connection serves all
                // LocationCtrl objects.
                LocationCtrlAidl = ILocationCtrlAidl.Stub.asInterface(service);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                Log.i(TAG, String.format("LocationCtrl, Service %s is disconnected", name.getShortClassName()));
                LocationCtrlAidl = null;
            }

            @Override
            public void onBindingDied(ComponentName name) {
                // Clears the interface without logging. The next API call asks the ServiceHandler
                // to bind again.
                LocationCtrlAidl = null;
            }
        };
    }

    /**
     * Throws when the calling thread's Looper is the main Looper. Threads without a Looper pass
     * the check.
     */
    private void ensureNotOnMainThread(final Context context) throws IllegalStateException {
        final Looper looper = Looper.myLooper();
        if (looper != null && looper == context.getMainLooper()) {
            final IllegalStateException exception = new IllegalStateException(
                    "calling this from your main thread can lead to deadlock");
            throw exception;
        }
    }

    /**
     * Returns false without binding on the main thread. The exception is printed, not rethrown.
     */
    private boolean tryToBindService() {
        try {
            ensureNotOnMainThread(mContext);
        } catch (IllegalStateException exception) {
            exception.printStackTrace();
            return false;
        }

        return mServiceHandler.bindService();
    }

    /**
     * Set the operating mode for getting location.
     *
     * @param mode The location mode. On Android 9.0 and above any non-zero mode is set to 3 (high accuracy).
     * @return Bundle will provide the following information:
     * BUNDLE_ERROR_CODE : RESULT_CODE_SUCCESS if there is no error.
     * BUNDLE_ERROR_MSG : Error messages if errorCode are RESULT_CODE_ERROR.
     */
    public Bundle setLocationMode(int mode) {
        // The bind result is ignored. If no interface is set afterwards, for example on the main
        // thread with no earlier connection, the call falls into the null branch below.
        tryToBindService();
        // The ticket is released after the try/catch. It is therefore given back on success, after
        // an exception, and when the interface is null.
        long ticket = mServiceHandler.getTicket();
        Bundle bundle = null;

        Log.i(TAG, "LocationCtrl, setLocationMode(), mode: " + mode);
        // From API 28 (Android 9) every non-zero mode is sent as 3, and 0 is passed unchanged. For
        // example, mode 1 becomes 3 on API 28 but stays 1 on API 27.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (mode != 0) {
                Log.i(TAG, "LocationCtrl, setLocationMode(), Android >= v9.0 , mode !=0, mode set 3 (high accuracy)");
                mode = 3;
            }
        }

        if (LocationCtrlAidl != null) {
            try {
                Bundle tmpBundle = LocationCtrlAidl.setLocationMode(mode);
                // Only the code and message are copied here, so any other keys in the service
                // reply are dropped.
                bundle = setBundleResult(tmpBundle.getInt(BUNDLE_ERROR_CODE), tmpBundle.getString(BUNDLE_ERROR_MSG));
            } catch (Exception exception) {
                // Any exception becomes RESULT_CODE_ERROR with the exception's message. This
                // includes a RemoteException and the NullPointerException thrown by a null reply.
                exception.printStackTrace();
                bundle = setBundleResult(RESULT_CODE_ERROR,
                        String.format("LocationCtrlAidl.setLocationMode exception: %s", exception.getMessage()));
            }
        } else {
            bundle = setBundleResult(RESULT_CODE_ERROR, "LocationCtrlAidl is null.");
        }

        mServiceHandler.releaseTicket(ticket);
        return bundle;
    }

    /**
     * Gets the open status of GPS.
     *
     * @return Bundle will provide the following information:
     * BUNDLE_ERROR_CODE : RESULT_CODE_SUCCESS if there is no error.
     * BUNDLE_ERROR_MSG : Error messages if errorCode are RESULT_CODE_ERROR.
     * It also contains the values returned by the service.
     */
    public Bundle getGpsOpenStatus() {
        tryToBindService();
        long ticket = mServiceHandler.getTicket();
        Bundle bundle = null;

        if (LocationCtrlAidl != null) {
            try {
                Bundle tmpBundle = LocationCtrlAidl.getGpsOpenStatus();
                bundle = setBundleResult(tmpBundle.getInt(BUNDLE_ERROR_CODE), tmpBundle.getString(BUNDLE_ERROR_MSG));
                // putAll runs after setBundleResult, so the reply's own errorCode and errorMsg
                // replace the copied ones and every extra value is kept. If the reply lacks those
                // keys, the copied defaults stay: code 0 and a null message.
                bundle.putAll(tmpBundle);
            } catch (Exception exception) {
                exception.printStackTrace();
                bundle = setBundleResult(RESULT_CODE_ERROR,
                        String.format("LocationCtrlAidl.getGpsOpenStatus exception: %s", exception.getMessage()));
            }
        } else {
            bundle = setBundleResult(RESULT_CODE_ERROR, "LocationCtrlAidl is null.");
        }

        mServiceHandler.releaseTicket(ticket);
        return bundle;
    }

    /**
     * Gets the altitude.
     *
     * @return Bundle will provide the following information:
     * BUNDLE_ERROR_CODE : RESULT_CODE_SUCCESS if there is no error.
     * BUNDLE_ERROR_MSG : Error messages if errorCode are RESULT_CODE_ERROR.
     * It also contains the values returned by the service.
     */
    public Bundle getAltitude() {
        tryToBindService();
        long ticket = mServiceHandler.getTicket();
        Bundle bundle = null;

        if (LocationCtrlAidl != null) {
            try {
                Bundle tmpBundle = LocationCtrlAidl.getAltitude();
                bundle = setBundleResult(tmpBundle.getInt(BUNDLE_ERROR_CODE), tmpBundle.getString(BUNDLE_ERROR_MSG));
                // The reply keys are merged over the copied code and message, as in
                // getGpsOpenStatus.
                bundle.putAll(tmpBundle);
            } catch (Exception exception) {
                exception.printStackTrace();
                bundle = setBundleResult(RESULT_CODE_ERROR,
                        String.format("LocationCtrlAidl.getAltitude exception: %s", exception.getMessage()));
            }
        } else {
            bundle = setBundleResult(RESULT_CODE_ERROR, "LocationCtrlAidl is null.");
        }

        mServiceHandler.releaseTicket(ticket);
        return bundle;
    }

    /**
     * Gets the accuracy of the location.
     *
     * @return Bundle will provide the following information:
     * BUNDLE_ERROR_CODE : RESULT_CODE_SUCCESS if there is no error.
     * BUNDLE_ERROR_MSG : Error messages if errorCode are RESULT_CODE_ERROR.
     * It also contains the values returned by the service.
     */
    public Bundle getAccuracy() {
        tryToBindService();
        long ticket = mServiceHandler.getTicket();
        Bundle bundle = null;

        if (LocationCtrlAidl != null) {
            try {
                Bundle tmpBundle = LocationCtrlAidl.getAccuracy();
                bundle = setBundleResult(tmpBundle.getInt(BUNDLE_ERROR_CODE), tmpBundle.getString(BUNDLE_ERROR_MSG));
                // Same merge as getGpsOpenStatus. A reply without errorCode is reported as
                // success.
                bundle.putAll(tmpBundle);
            } catch (Exception exception) {
                exception.printStackTrace();
                bundle = setBundleResult(RESULT_CODE_ERROR,
                        String.format("LocationCtrlAidl.getAccuracy exception: %s", exception.getMessage()));
            }
        } else {
            bundle = setBundleResult(RESULT_CODE_ERROR, "LocationCtrlAidl is null.");
        }

        mServiceHandler.releaseTicket(ticket);
        return bundle;
    }

    /**
     * Gets the latitude.
     *
     * @return Bundle will provide the following information:
     * BUNDLE_ERROR_CODE : RESULT_CODE_SUCCESS if there is no error.
     * BUNDLE_ERROR_MSG : Error messages if errorCode are RESULT_CODE_ERROR.
     * It also contains the values returned by the service.
     */
    public Bundle getLatitude() {
        tryToBindService();
        long ticket = mServiceHandler.getTicket();
        Bundle bundle = null;

        if (LocationCtrlAidl != null) {
            try {
                Bundle tmpBundle = LocationCtrlAidl.getLatitude();
                bundle = setBundleResult(tmpBundle.getInt(BUNDLE_ERROR_CODE), tmpBundle.getString(BUNDLE_ERROR_MSG));
                bundle.putAll(tmpBundle);
            } catch (Exception exception) {
                exception.printStackTrace();
                bundle = setBundleResult(RESULT_CODE_ERROR,
                        String.format("LocationCtrlAidl.getLatitude exception: %s", exception.getMessage()));
            }
        } else {
            bundle = setBundleResult(RESULT_CODE_ERROR, "LocationCtrlAidl is null.");
        }

        mServiceHandler.releaseTicket(ticket);
        return bundle;
    }

    /**
     * Gets the longitude.
     *
     * @return Bundle will provide the following information:
     * BUNDLE_ERROR_CODE : RESULT_CODE_SUCCESS if there is no error.
     * BUNDLE_ERROR_MSG : Error messages if errorCode are RESULT_CODE_ERROR.
     * It also contains the values returned by the service.
     */
    public Bundle getLongitude() {
        tryToBindService();
        long ticket = mServiceHandler.getTicket();
        Bundle bundle = null;

        if (LocationCtrlAidl != null) {
            try {
                Bundle tmpBundle = LocationCtrlAidl.getLongitude();
                bundle = setBundleResult(tmpBundle.getInt(BUNDLE_ERROR_CODE), tmpBundle.getString(BUNDLE_ERROR_MSG));
                bundle.putAll(tmpBundle);
            } catch (Exception exception) {
                exception.printStackTrace();
                bundle = setBundleResult(RESULT_CODE_ERROR,
                        String.format("LocationCtrlAidl.getLongitude exception: %s", exception.getMessage()));
            }
        } else {
            bundle = setBundleResult(RESULT_CODE_ERROR, "LocationCtrlAidl is null.");
        }

        mServiceHandler.releaseTicket(ticket);
        return bundle;
    }

    /**
     * Gets the location provider.
     *
     * @return Bundle will provide the following information:
     * BUNDLE_ERROR_CODE : RESULT_CODE_SUCCESS if there is no error.
     * BUNDLE_ERROR_MSG : Error messages if errorCode are RESULT_CODE_ERROR.
     * It also contains the values returned by the service.
     */
    public Bundle getProvider() {
        tryToBindService();
        long ticket = mServiceHandler.getTicket();
        Bundle bundle = null;

        if (LocationCtrlAidl != null) {
            try {
                Bundle tmpBundle = LocationCtrlAidl.getProvider();
                bundle = setBundleResult(tmpBundle.getInt(BUNDLE_ERROR_CODE), tmpBundle.getString(BUNDLE_ERROR_MSG));
                bundle.putAll(tmpBundle);
            } catch (Exception exception) {
                exception.printStackTrace();
                bundle = setBundleResult(RESULT_CODE_ERROR,
                        String.format("LocationCtrlAidl.getProvider exception: %s", exception.getMessage()));
            }
        } else {
            bundle = setBundleResult(RESULT_CODE_ERROR, "LocationCtrlAidl is null.");
        }

        mServiceHandler.releaseTicket(ticket);
        return bundle;
    }

    /**
     * Gets the speed.
     *
     * @return Bundle will provide the following information:
     * BUNDLE_ERROR_CODE : RESULT_CODE_SUCCESS if there is no error.
     * BUNDLE_ERROR_MSG : Error messages if errorCode are RESULT_CODE_ERROR.
     * It also contains the values returned by the service.
     */
    public Bundle getSpeed() {
        tryToBindService();
        long ticket = mServiceHandler.getTicket();
        Bundle bundle = null;

        if (LocationCtrlAidl != null) {
            try {
                Bundle tmpBundle = LocationCtrlAidl.getSpeed();
                bundle = setBundleResult(tmpBundle.getInt(BUNDLE_ERROR_CODE), tmpBundle.getString(BUNDLE_ERROR_MSG));
                bundle.putAll(tmpBundle);
            } catch (Exception exception) {
                exception.printStackTrace();
                bundle = setBundleResult(RESULT_CODE_ERROR,
                        String.format("LocationCtrlAidl.getSpeed exception: %s", exception.getMessage()));
            }
        } else {
            bundle = setBundleResult(RESULT_CODE_ERROR, "LocationCtrlAidl is null.");
        }

        mServiceHandler.releaseTicket(ticket);
        return bundle;
    }

    /**
     * Gets the UTC time.
     *
     * @return Bundle will provide the following information:
     * BUNDLE_ERROR_CODE : RESULT_CODE_SUCCESS if there is no error.
     * BUNDLE_ERROR_MSG : Error messages if errorCode are RESULT_CODE_ERROR.
     * It also contains the values returned by the service.
     */
    public Bundle getUTCTime() {
        tryToBindService();
        long ticket = mServiceHandler.getTicket();
        Bundle bundle = null;

        if (LocationCtrlAidl != null) {
            try {
                Bundle tmpBundle = LocationCtrlAidl.getUTCTime();
                bundle = setBundleResult(tmpBundle.getInt(BUNDLE_ERROR_CODE), tmpBundle.getString(BUNDLE_ERROR_MSG));
                bundle.putAll(tmpBundle);
            } catch (Exception exception) {
                exception.printStackTrace();
                bundle = setBundleResult(RESULT_CODE_ERROR,
                        String.format("LocationCtrlAidl.getUTCTime exception: %s", exception.getMessage()));
            }
        } else {
            bundle = setBundleResult(RESULT_CODE_ERROR, "LocationCtrlAidl is null.");
        }

        mServiceHandler.releaseTicket(ticket);
        return bundle;
    }

    /**
     * Add Gps status listener.
     *
     * @return Bundle will provide the following information:
     * BUNDLE_ERROR_CODE : RESULT_CODE_SUCCESS if there is no error.
     * BUNDLE_ERROR_MSG : Error messages if errorCode are RESULT_CODE_ERROR.
     * It also contains the values returned by the service.
     */
    public Bundle addGpsStatusListener() {
        tryToBindService();
        long ticket = mServiceHandler.getTicket();
        Bundle bundle = null;

        if (LocationCtrlAidl != null) {
            try {
                Bundle tmpBundle = LocationCtrlAidl.addGpsStatusListener();
                bundle = setBundleResult(tmpBundle.getInt(BUNDLE_ERROR_CODE), tmpBundle.getString(BUNDLE_ERROR_MSG));
                // The reply is merged like the getters, so whatever the service returns for the
                // listener call reaches the caller.
                bundle.putAll(tmpBundle);
            } catch (Exception exception) {
                exception.printStackTrace();
                bundle = setBundleResult(RESULT_CODE_ERROR,
                        String.format("LocationCtrlAidl.addGpsStatusListener exception: %s", exception.getMessage()));
            }
        } else {
            bundle = setBundleResult(RESULT_CODE_ERROR, "LocationCtrlAidl is null.");
        }

        mServiceHandler.releaseTicket(ticket);
        return bundle;
    }

}
