/*
 * Wraps a separate analytics service, reached through an AIDL binding, behind a controller whose
 * public methods each return a Bundle carrying errorCode and errorMsg. Every remote method follows
 * the same path: it checks its string arguments locally, tries a bind through the shared
 * ServiceHandler, takes a ticket, calls the matching service method if the binder proxy is
 * connected, stamps the result Bundle, and releases the ticket. Only the connection callback given
 * to ServiceHandler sets and clears the binder proxy, so a call made before the connection
 * completes reports an error instead of waiting. History export fetches seven fixed history
 * targets and writes each one as semicolon-separated text through FileCtrl streams.
 */
package com.drametix.api.analytics;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.drametix.analyticsservice.AnalyticServiceAidlInterface;
import com.drametix.api.file.FileCtrl;
import com.drametix.api.util.ServiceHandler;

import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Callers can use getInstance for the shared controller, but the constructor is public too. All
 * instances share the static service handler and the install-check state, while the binder proxy
 * field belongs to each instance.
 */
class AnalyticsCtrl {

    /**
     * Package that checkServiceIsInstalled looks for, and the bind target passed to ServiceHandler
     * together with the action below.
     */
    private static final String PKG_API_SERVICE = "com.drametix.analyticsservice";

    private static final String ACTION_BIND_SERVICE = "com.drametix.analyticsservice.action.API";

    /**
     * errorCode value stamped on a result only when the remote call returned a non-null Bundle.
     * Every other outcome uses RESULT_CODE_ERROR.
     */
    public static final int RESULT_CODE_SUCCESS = 0;

    public static final int RESULT_CODE_ERROR   = 1;

    /**
     * Keys under which every returned Bundle carries the result code and message. On success they
     * are written into the service's own Bundle and replace any values the service stored under
     * the same keys.
     */
    public static final String BUNDLE_ERROR_CODE = "errorCode";

    public static final String BUNDLE_ERROR_MSG = "errorMsg";

    private static final String TAG = "DrametixSDK";

    /**
     * Key whose value in a QueryHistoryData reply is read as an ArrayList of per-record Bundles
     * during export.
     */
    private static final String KEY_HISTORY_LIST = "HistoryList";

    /**
     * Record key that, when present, is written as the first column of each exported line and
     * skipped in the loop over the remaining keys.
     */
    private static final String EXTRA_HISTORY_DATETIME = "DateTime";

    /**
     * Column separator for exported files. Although the files are named .csv, fields are joined by
     * semicolons, and the trailing separator on each line is removed.
     */
    private static final String SPLIT = ";";

    /**
     * Process-wide install-check state: -1 means not yet checked, 1 means the package was found
     * and 0 means it was not. Only checkServiceIsInstalled writes it, and the two reads here just
     * keep the scan to one run.
     */
    private static int mServiceChecked = -1;

    /**
     * Built by the first constructor call and reused by every later instance, so its context and
     * connection callback come from that first instance.
     */
    private static ServiceHandler mServiceHandler;

    /**
     * Application context, so the statically held controller does not keep the component that
     * passed in context alive.
     */
    private Context mContext;

    /**
     * Shared controller returned by getInstance.
     */
    private static AnalyticsCtrl mInstance;

    /**
     * Binder proxy to the service. It is null until onServiceConnected runs and becomes null again
     * after a disconnect or binding death. Each remote method reads it once per call and treats
     * null as a failed call.
     */
    private AnalyticServiceAidlInterface mAnalyticsAidl;

    /**
     * Failure flag for the current export. exportHistoryData clears it before writing, and
     * writeHistoryDataToFile sets it when a write throws, because that method returns no status of
     * its own.
     */
    private boolean mHistoryWriteFailed;

    private static final SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public AnalyticsCtrl(Context context) {

        // Keeps the application context rather than the caller's, so the static instance holds no
        // component-scoped context.
        mContext = context.getApplicationContext();
        // The handler is static and built only once. The callback created here captures this
        // instance, so connection events update mAnalyticsAidl only on the instance that first
        // built the handler.
        if (mServiceHandler == null) {
            mServiceHandler = new ServiceHandler(mContext, PKG_API_SERVICE,
                    ACTION_BIND_SERVICE, createServiceConnectionCallback());
        }

        // The package scan runs at most once per process, because later constructions find
        // mServiceChecked already set to 0 or 1.
        if (mServiceChecked == -1) {
            checkServiceIsInstalled();
        }
    }

    /**
     * Creates the shared controller on first use. The context from the first call is the one kept,
     * and contexts passed later are ignored.
     */
    public static AnalyticsCtrl getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new AnalyticsCtrl(context);
        }
        return mInstance;
    }

    /**
     * Scans installed applications for the service package and records 1 or 0 in mServiceChecked.
     * The early return turns repeated calls into no-ops.
     */
    private void checkServiceIsInstalled() {
        if (mServiceChecked != -1) return;

        // Flag 0 asks PackageManager for no extra metadata, since only the package name is
        // compared.
        List<ApplicationInfo> packages = mContext.getPackageManager().getInstalledApplications(0);
        for(ApplicationInfo packageInfo : packages) {
            if(packageInfo.packageName.equals(PKG_API_SERVICE)) {
                Log.i(TAG, "AnalyticsCtrl, package "+PKG_API_SERVICE+" is found.");
                mServiceChecked = 1;
                return;
            }
        }

        Log.e(TAG, "AnalyticsCtrl, package "+PKG_API_SERVICE+" is not found");
        mServiceChecked = 0;
    }

    /**
     * Builds a new result Bundle that holds only the code and message. It is used for local
     * validation failures, a missing binder proxy, null remote replies and RemoteExceptions.
     */
    private Bundle setBundleResult(int errorCode, String errorMessage) {
        Bundle results = new Bundle();
        results.putInt(BUNDLE_ERROR_CODE, errorCode);
        results.putString(BUNDLE_ERROR_MSG, errorMessage);
        return results;
    }

    /**
     * Writes the code and message onto an existing Bundle and returns that same Bundle, so the
     * service's reply payload is kept alongside the status.
     */
    private Bundle setBundleResult(Bundle bundle, int errorCode, String errorMessage) {
        bundle.putInt(BUNDLE_ERROR_CODE, errorCode);
        bundle.putString(BUNDLE_ERROR_MSG, errorMessage);
        return bundle;
    }

    /**
     * Throws when the current thread's Looper is the context's main Looper. Threads with no
     * Looper, where myLooper returns null, pass the check, as do background HandlerThreads.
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
     * Tries a bind unless called on the main thread, where it prints the exception and returns
     * false without calling bindService. Every caller ignores this return value and then checks
     * mAnalyticsAidl, so on the main thread a call succeeds only if an earlier connection is still
     * held.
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
     * Callback handed to ServiceHandler. Its three methods are the only places that write
     * mAnalyticsAidl.
     */
    private ServiceHandler.ServiceConnectionCallback createServiceConnectionCallback() {

        return new ServiceHandler.ServiceConnectionCallback() {

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                Log.i(TAG, String.format("AnalyticsCtrl, Service %s is connected", name.getShortClassName()));
                // Stub.asInterface wraps the raw binder in the AIDL proxy, or returns the local
                // object when the service runs in the same process.
                mAnalyticsAidl = AnalyticServiceAidlInterface.Stub.asInterface(service);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                Log.i(TAG, String.format("AnalyticsCtrl, Service %s is disconnected", name.getShortClassName()));
                // Clearing the proxy makes the next remote method report "AnalyticsCtrlAidl is
                // null" instead of calling a dead binder, until a new connection arrives.
                mAnalyticsAidl = null;
            }

            @Override
            public void onBindingDied(ComponentName name) {
                // Clears the proxy the same way as a disconnect, without logging.
                mAnalyticsAidl = null;
            }

        };

    }

    /**
     * Pattern shared by the remote methods below. Null or empty strings are rejected before any
     * bind or ticket, so those early returns never touch ServiceHandler. After that, the bind
     * attempt, ticket, call and release run in this order. Example: if the proxy is connected and
     * the service returns Bundle B, the caller gets B with errorCode 0 and errorMsg added. A null
     * reply, or no proxy, yields a new Bundle with errorCode 1.
     */
    public Bundle SetDataQueryTime(String requestPackage, long queryTime, String target) {
        Log.i(TAG, String.format("AnalyticsCtrl, SetDataQueryTime(%s, %s, %s)",
                requestPackage,
                queryTime,
                target));

        // TextUtils.isEmpty treats null and "" alike, so both fail here.
        if (TextUtils.isEmpty(requestPackage)) {
            return setBundleResult(RESULT_CODE_ERROR, "AnalyticsCtrl, SetDataQueryTime failed: requestPackage cannot be empty.");
        }

        if (TextUtils.isEmpty(target)) {
            return setBundleResult(RESULT_CODE_ERROR, "AnalyticsCtrl, SetDataQueryTime failed: target cannot be empty.");
        }

        // The bind status is not checked. Whether the call goes ahead depends only on
        // mAnalyticsAidl below, which the connection callback may not have set yet on the first
        // call.
        tryToBindService();
        Bundle result;
        // The ticket is taken after the bind attempt and held across the remote call.
        // releaseTicket at the end receives this same value.
        long ticket = mServiceHandler.getTicket();
        if (mAnalyticsAidl != null) {
            try {
                // The binder call runs synchronously on this thread, and queryTime is passed on as
                // given, with no range check.
                result = mAnalyticsAidl.SetDataQueryTime(requestPackage, queryTime, target);
                if (result != null) {
                    // The return value is ignored because the status is written into result
                    // itself.
                    setBundleResult(result, RESULT_CODE_SUCCESS, "AnalyticsCtrl, SetDataQueryTime success");
                } else {
                    result = setBundleResult(RESULT_CODE_ERROR, "AnalyticsCtrl, SetDataQueryTime has null result");
                }

            } catch (RemoteException e) {
                e.printStackTrace();
                // The exception's message is embedded in errorMsg so the caller can see why the
                // binder call failed.
                result = setBundleResult(RESULT_CODE_ERROR, String.format("AnalyticsAidl.SetDataQueryTime RemoteException: %s", e.getMessage()));
            }
        } else {
            result = setBundleResult(RESULT_CODE_ERROR, "AnalyticsCtrlAidl is null");
        }

        // Reached from the success, null-reply, RemoteException and no-proxy branches alike, so
        // none of those paths leaves the ticket held.
        mServiceHandler.releaseTicket(ticket);
        return result;
    }

    /**
     * Same flow as SetDataQueryTime but without a time argument. Both strings must be non-empty
     * before any bind or ticket.
     */
    public Bundle RollbackDataQueryTime(String requestPackage, String target) {

        Log.i(TAG, String.format("AnalyticsCtrl, RollbackDataQueryTime(%s, %s)",
                requestPackage,
                target));

        if (TextUtils.isEmpty(requestPackage)) {
            return setBundleResult(RESULT_CODE_ERROR, "AnalyticsCtrl, RollbackDataQueryTime failed: requestPackage cannot be empty.");
        }

        if (TextUtils.isEmpty(target)) {
            return setBundleResult(RESULT_CODE_ERROR, "AnalyticsCtrl, RollbackDataQueryTime failed: target cannot be empty.");
        }

        tryToBindService();
        Bundle result;
        long ticket = mServiceHandler.getTicket();
        if (mAnalyticsAidl != null) {
            try {
                result = mAnalyticsAidl.RollbackDataQueryTime(requestPackage, target);
                if (result != null) {
                    setBundleResult(result, RESULT_CODE_SUCCESS, "AnalyticsCtrl, RollbackDataQueryTime success");
                } else {
                    result = setBundleResult(RESULT_CODE_ERROR, "AnalyticsCtrl, RollbackDataQueryTime has null result");
                }

            } catch (RemoteException e) {
                e.printStackTrace();
                result = setBundleResult(RESULT_CODE_ERROR, String.format("AnalyticsAidl.RollbackDataQueryTime RemoteException: %s", e.getMessage()));
            }
        } else {
            result = setBundleResult(RESULT_CODE_ERROR, "AnalyticsCtrlAidl is null");
        }

        mServiceHandler.releaseTicket(ticket);
        return result;
    }

    /**
     * Same validation and ticket flow. Whatever payload the service puts in its reply reaches the
     * caller unchanged, apart from the two status keys.
     */
    public Bundle GetUnreadData(String requestPackage, String target) {
        Log.i(TAG, String.format("AnalyticsCtrl, GetUnreadData(%s, %s)",
                requestPackage,
                target));

        if (TextUtils.isEmpty(requestPackage)) {
            return setBundleResult(RESULT_CODE_ERROR, "AnalyticsCtrl, GetUnreadData failed: requestPackage cannot be empty.");
        }

        if (TextUtils.isEmpty(target)) {
            return setBundleResult(RESULT_CODE_ERROR, "AnalyticsCtrl, GetUnreadData failed: target cannot be empty.");
        }

        tryToBindService();
        Bundle result;
        long ticket = mServiceHandler.getTicket();
        if (mAnalyticsAidl != null) {
            try {
                result = mAnalyticsAidl.GetUnreadData(requestPackage, target);
                if (result != null) {
                    setBundleResult(result, RESULT_CODE_SUCCESS, "AnalyticsCtrl, GetUnreadData success");
                } else {
                    result = setBundleResult(RESULT_CODE_ERROR, "AnalyticsCtrl, GetUnreadData has null result");
                }

            } catch (RemoteException e) {
                e.printStackTrace();
                result = setBundleResult(RESULT_CODE_ERROR, String.format("AnalyticsAidl.GetUnreadData RemoteException: %s", e.getMessage()));
            }
        } else {
            result = setBundleResult(RESULT_CODE_ERROR, "AnalyticsCtrlAidl is null");
        }

        mServiceHandler.releaseTicket(ticket);
        return result;
    }

    /**
     * startTime and endTime are forwarded unchecked. There is no ordering or sign test here, so a
     * startTime later than endTime is passed through as is.
     */
    public Bundle QueryPeriodData(String requestPackage, String target, long startTime, long endTime) {
        Log.i(TAG, String.format("AnalyticsCtrl, QueryPeriodData(%s, %s,%s, %s)",
                requestPackage,
                target,
                startTime,
                endTime));

        if (TextUtils.isEmpty(requestPackage)) {
            return setBundleResult(RESULT_CODE_ERROR, "AnalyticsCtrl, QueryPeriodData failed: requestPackage cannot be empty.");
        }

        if (TextUtils.isEmpty(target)) {
            return setBundleResult(RESULT_CODE_ERROR, "AnalyticsCtrl, QueryPeriodData failed: target cannot be empty.");
        }

        tryToBindService();
        Bundle result;
        long ticket = mServiceHandler.getTicket();
        if (mAnalyticsAidl != null) {
            try {
                result = mAnalyticsAidl.QueryPeriodData(requestPackage, target, startTime, endTime);
                if (result != null) {
                    setBundleResult(result, RESULT_CODE_SUCCESS, "AnalyticsCtrl, QueryPeriodData success");
                } else {
                    result = setBundleResult(RESULT_CODE_ERROR, "AnalyticsCtrl, QueryPeriodData has null result");
                }

            } catch (RemoteException e) {
                e.printStackTrace();
                result = setBundleResult(RESULT_CODE_ERROR, String.format("AnalyticsAidl.QueryPeriodData RemoteException: %s", e.getMessage()));
            }
        } else {
            result = setBundleResult(RESULT_CODE_ERROR, "AnalyticsCtrlAidl is null");
        }

        mServiceHandler.releaseTicket(ticket);
        return result;
    }

    /**
     * Takes no strings, so there is no local validation and no early return: every call tries a
     * bind, takes a ticket and releases it. The log line comes after the bind attempt and ticket,
     * unlike in the other methods.
     */
    public Bundle enableService(boolean enable) {
        tryToBindService();
        Bundle result;
        long ticket = mServiceHandler.getTicket();
        Log.i(TAG, String.format("AnalyticsCtrl, enableService(%b)", enable));
        if (mAnalyticsAidl != null) {
            try {
                result = mAnalyticsAidl.EnableService(enable);
                if (result != null) {
                    setBundleResult(result, RESULT_CODE_SUCCESS, "AnalyticsCtrl, enableService success");
                } else {
                    result = setBundleResult(RESULT_CODE_ERROR, "AnalyticsCtrl, enableService has null result");
                }

            } catch (RemoteException e) {
                e.printStackTrace();
                result = setBundleResult(RESULT_CODE_ERROR, String.format("AnalyticsAidl.EnableService RemoteException: %s", e.getMessage()));
            }
        } else {
            result = setBundleResult(RESULT_CODE_ERROR, "AnalyticsCtrlAidl is null");
        }

        mServiceHandler.releaseTicket(ticket);
        return result;
    }

    /**
     * Set enable or disable a record type
     */
    public Bundle enableAnalysis(String packageName, String target, boolean enable) {

        // The package argument is named packageName here, but it is validated and forwarded the
        // same way as requestPackage elsewhere.
        Log.i(TAG, String.format("AnalyticsCtrl, enableAnalysis(%s, %s, %b)", packageName, target, enable));
        if (TextUtils.isEmpty(packageName)) {
            return setBundleResult(RESULT_CODE_ERROR, "AnalyticsCtrl, enableAnalysis failed: packageName cannot be empty.");
        }

        if (TextUtils.isEmpty(target)) {
            return setBundleResult(RESULT_CODE_ERROR, "AnalyticsCtrl, enableAnalysis failed: target cannot be empty.");
        }

        tryToBindService();
        Bundle result;
        long ticket = mServiceHandler.getTicket();
        if (mAnalyticsAidl != null) {
            try {
                result = mAnalyticsAidl.EnableAnalysis(packageName, target, enable);
                if (result != null) {
                    setBundleResult(result, RESULT_CODE_SUCCESS, "AnalyticsCtrl, enableAnalysis success");
                } else {
                    result = setBundleResult(RESULT_CODE_ERROR, "AnalyticsCtrl, enableAnalysis has null result");
                }

            } catch (RemoteException e) {
                e.printStackTrace();
                result = setBundleResult(RESULT_CODE_ERROR, String.format("AnalyticsAidl.EnableAnalysis RemoteException: %s", e.getMessage()));
            }
        } else {
            result = setBundleResult(RESULT_CODE_ERROR, "AnalyticsCtrlAidl is null");
        }

        mServiceHandler.releaseTicket(ticket);
        return result;
    }


    /**
     * Query the latest record of the target type.
     */
    public Bundle queryLatestData(String requestPackage, String target) {
        // Same two-string validation. A null reply from QueryLatestData is reported as an error,
        // not as an empty result.
        Log.i(TAG, String.format("AnalyticsCtrl, queryLatestData(%s, %s)",
                requestPackage,
                target));

        if (TextUtils.isEmpty(requestPackage)) {
            return setBundleResult(RESULT_CODE_ERROR, "AnalyticsCtrl, queryLatestData failed: requestPackage cannot be empty.");
        }

        if (TextUtils.isEmpty(target)) {
            return setBundleResult(RESULT_CODE_ERROR, "AnalyticsCtrl, queryLatestData failed: target cannot be empty.");
        }

        tryToBindService();
        Bundle result;
        long ticket = mServiceHandler.getTicket();
        if (mAnalyticsAidl != null) {
            try {
                result = mAnalyticsAidl.QueryLatestData(requestPackage, target);
                if (result != null) {
                    setBundleResult(result, RESULT_CODE_SUCCESS, "AnalyticsCtrl, queryLatestData success");
                } else {
                    result = setBundleResult(RESULT_CODE_ERROR, "AnalyticsCtrl, queryLatestData has null result");
                }

            } catch (RemoteException e) {
                e.printStackTrace();
                result = setBundleResult(RESULT_CODE_ERROR, String.format("AnalyticsAidl.QueryLatestData RemoteException: %s", e.getMessage()));
            }
        } else {
            result = setBundleResult(RESULT_CODE_ERROR, "AnalyticsCtrlAidl is null");
        }

        mServiceHandler.releaseTicket(ticket);
        return result;
    }

    /**
     * Query the history event count of the target.
     */
    public Bundle queryCount(String requestPackage, String target) {
        // The count, if any, comes back inside the service's Bundle. This method only adds the
        // status keys and reads nothing from the reply.
        Log.i(TAG, String.format("AnalyticsCtrl, queryCount(%s, %s)",
                requestPackage,
                target));

        if (TextUtils.isEmpty(requestPackage)) {
            return setBundleResult(RESULT_CODE_ERROR, "AnalyticsCtrl, queryCount failed: requestPackage cannot be empty.");
        }

        if (TextUtils.isEmpty(target)) {
            return setBundleResult(RESULT_CODE_ERROR, "AnalyticsCtrl, queryCount failed: target cannot be empty.");
        }

        tryToBindService();
        Bundle result;
        long ticket = mServiceHandler.getTicket();
        if (mAnalyticsAidl != null) {
            try {
                result = mAnalyticsAidl.QueryCount(requestPackage, target);
                if (result != null) {
                    setBundleResult(result, RESULT_CODE_SUCCESS, "AnalyticsCtrl, queryCount success");
                } else {
                    result = setBundleResult(RESULT_CODE_ERROR, "AnalyticsCtrl, queryCount has null result");
                }

            } catch (RemoteException e) {
                e.printStackTrace();
                result = setBundleResult(RESULT_CODE_ERROR, String.format("AnalyticsAidl.QueryCount RemoteException: %s", e.getMessage()));
            }
        } else {
            result = setBundleResult(RESULT_CODE_ERROR, "AnalyticsCtrlAidl is null");
        }

        mServiceHandler.releaseTicket(ticket);
        return result;
    }

    /**
     * Public form of the call that processHistoryData makes for each target. Here the caller
     * chooses requestPackage, whereas export always uses this app's own package name.
     */
    public Bundle queryHistoryData(String requestPackage, String target) {
        Log.i(TAG, String.format("AnalyticsCtrl, queryHistoryData(%s, %s)",
                requestPackage,
                target));

        if (TextUtils.isEmpty(requestPackage)) {
            return setBundleResult(RESULT_CODE_ERROR, "AnalyticsCtrl, queryHistoryData failed: requestPackage cannot be empty.");
        }

        if (TextUtils.isEmpty(target)) {
            return setBundleResult(RESULT_CODE_ERROR, "AnalyticsCtrl, queryHistoryData failed: target cannot be empty.");
        }

        tryToBindService();
        Bundle result;
        long ticket = mServiceHandler.getTicket();
        if (mAnalyticsAidl != null) {
            try {
                result = mAnalyticsAidl.QueryHistoryData(requestPackage, target);
                if (result != null) {
                    setBundleResult(result, RESULT_CODE_SUCCESS, "AnalyticsCtrl, queryHistoryData success");
                } else {
                    result = setBundleResult(RESULT_CODE_ERROR, "AnalyticsCtrl, queryHistoryData has null result");
                }

            } catch (RemoteException e) {
                e.printStackTrace();
                result = setBundleResult(RESULT_CODE_ERROR, String.format("AnalyticsAidl.QueryHistoryData RemoteException: %s", e.getMessage()));
            }
        } else {
            result = setBundleResult(RESULT_CODE_ERROR, "AnalyticsCtrlAidl is null");
        }

        mServiceHandler.releaseTicket(ticket);
        return result;
    }


    /**
     * Set the monitoring interval of the target type.
     */
    public Bundle setMonitoringInterval(String requestPackage, String target, String interval) {
        // interval stays a String and is checked only for null or empty. No parsing or range check
        // happens here, so a non-numeric value such as "abc" passes this layer.
        Log.i(TAG, String.format("AnalyticsCtrl, setMonitoringInterval(%s, %s, %s)",
                requestPackage,
                target,
                interval));

        if (TextUtils.isEmpty(requestPackage)) {
            return setBundleResult(RESULT_CODE_ERROR, "AnalyticsCtrl, setMonitoringInterval failed: requestPackage cannot be empty.");
        }

        if (TextUtils.isEmpty(target)) {
            return setBundleResult(RESULT_CODE_ERROR, "AnalyticsCtrl, setMonitoringInterval failed: target cannot be empty.");
        }

        if (TextUtils.isEmpty(interval)) {
            return setBundleResult(RESULT_CODE_ERROR, "AnalyticsCtrl, setMonitoringInterval failed: interval cannot be empty.");
        }

        tryToBindService();
        Bundle result;
        long ticket = mServiceHandler.getTicket();
        if (mAnalyticsAidl != null) {
            try {
                result = mAnalyticsAidl.SetMonitoringInterval(requestPackage, target, interval);
                if (result != null) {
                    setBundleResult(result, RESULT_CODE_SUCCESS, "AnalyticsCtrl, setMonitoringInterval success");
                } else {
                    result = setBundleResult(RESULT_CODE_ERROR, "AnalyticsCtrl, setMonitoringInterval has null result");
                }

            } catch (RemoteException e) {
                e.printStackTrace();
                result = setBundleResult(RESULT_CODE_ERROR, String.format("AnalyticsAidl.SetMonitoringInterval RemoteException: %s", e.getMessage()));
            }
        } else {
            result = setBundleResult(RESULT_CODE_ERROR, "AnalyticsCtrlAidl is null");
        }

        mServiceHandler.releaseTicket(ticket);
        return result;
    }

    /**
     * Set Cap of history data (number of history data items)
     */
    public Bundle setHistoryCap(String requestPackage, String target, String historyCap) {
        // historyCap is sent as text, and only null and empty values are refused here, so "0" or
        // "-5" reach the service.
        Log.i(TAG, String.format("AnalyticsCtrl, setHistoryCap(%s, %s, %s)",
                requestPackage,
                target,
                historyCap));

        if (TextUtils.isEmpty(requestPackage)) {
            return setBundleResult(RESULT_CODE_ERROR, "AnalyticsCtrl, setHistoryCap failed: requestPackage cannot be empty.");
        }

        if (TextUtils.isEmpty(target)) {
            return setBundleResult(RESULT_CODE_ERROR, "AnalyticsCtrl, setHistoryCap failed: target cannot be empty.");
        }

        if (TextUtils.isEmpty(historyCap)) {
            return setBundleResult(RESULT_CODE_ERROR, "AnalyticsCtrl, setHistoryCap failed: historyCap cannot be empty.");
        }

        tryToBindService();
        Bundle result;
        long ticket = mServiceHandler.getTicket();
        if (mAnalyticsAidl != null) {
            try {
                result = mAnalyticsAidl.SetHistoryCap(requestPackage, target, historyCap);
                if (result != null) {
                    setBundleResult(result, RESULT_CODE_SUCCESS, "AnalyticsCtrl, setHistoryCap success");
                } else {
                    result = setBundleResult(RESULT_CODE_ERROR, "AnalyticsCtrl, setHistoryCap has null result");
                }

            } catch (RemoteException e) {
                e.printStackTrace();
                result = setBundleResult(RESULT_CODE_ERROR, String.format("AnalyticsAidl.SetHistoryCap RemoteException: %s", e.getMessage()));
            }
        } else {
            result = setBundleResult(RESULT_CODE_ERROR, "AnalyticsCtrlAidl is null");
        }

        mServiceHandler.releaseTicket(ticket);
        return result;
    }


    /**
     * Clean the history event of the target type
     */
    public Bundle cleanHistoryData(String requestPackage, String target) {
        // Same flow. The reported status reflects only whether the service replied with a non-null
        // Bundle.
        Log.i(TAG, String.format("AnalyticsCtrl, cleanHistoryData(%s, %s)",
                requestPackage,
                target));

        if (TextUtils.isEmpty(requestPackage)) {
            return setBundleResult(RESULT_CODE_ERROR, "AnalyticsCtrl, cleanHistoryData failed: requestPackage cannot be empty.");
        }

        if (TextUtils.isEmpty(target)) {
            return setBundleResult(RESULT_CODE_ERROR, "AnalyticsCtrl, cleanHistoryData failed: target cannot be empty.");
        }

        tryToBindService();
        Bundle result;
        long ticket = mServiceHandler.getTicket();
        if (mAnalyticsAidl != null) {
            try {
                result = mAnalyticsAidl.CleanHistoryData(requestPackage, target);
                if (result != null) {
                    setBundleResult(result, RESULT_CODE_SUCCESS, "AnalyticsCtrl, cleanHistoryData success");
                } else {
                    result = setBundleResult(RESULT_CODE_ERROR, "AnalyticsCtrl, cleanHistoryData has null result");
                }

            } catch (RemoteException e) {
                e.printStackTrace();
                result = setBundleResult(RESULT_CODE_ERROR, String.format("AnalyticsAidl.CleanHistoryData RemoteException: %s", e.getMessage()));
            }
        } else {
            result = setBundleResult(RESULT_CODE_ERROR, "AnalyticsCtrlAidl is null");
        }

        mServiceHandler.releaseTicket(ticket);
        return result;
    }

    /**
     * Reset the count variable of the target type to the specify value
     *
     * @param count          Count value
     */
    public Bundle resetCountTo(String requestPackage, String target, int count) {
        // count is an int forwarded without bounds, so zero and negative values go through. The
        // log formats it with %d.
        Log.i(TAG, String.format("AnalyticsCtrl, resetCountTo(%s, %s, %d)",
                requestPackage,
                target,
                count));

        if (TextUtils.isEmpty(requestPackage)) {
            return setBundleResult(RESULT_CODE_ERROR, "AnalyticsCtrl, resetCountTo failed: requestPackage cannot be empty.");
        }

        if (TextUtils.isEmpty(target)) {
            return setBundleResult(RESULT_CODE_ERROR, "AnalyticsCtrl, resetCountTo failed: target cannot be empty.");
        }

        tryToBindService();
        Bundle result;
        long ticket = mServiceHandler.getTicket();
        if (mAnalyticsAidl != null) {
            try {
                result = mAnalyticsAidl.ResetCountTo(requestPackage, target, count);
                if (result != null) {
                    setBundleResult(result, RESULT_CODE_SUCCESS, "AnalyticsCtrl, resetCountTo success");
                } else {
                    result = setBundleResult(RESULT_CODE_ERROR, "AnalyticsCtrl, resetCountTo has null result");
                }

            } catch (RemoteException e) {
                e.printStackTrace();
                result = setBundleResult(RESULT_CODE_ERROR, String.format("AnalyticsAidl.ResetCountTo RemoteException: %s", e.getMessage()));
            }
        } else {
            result = setBundleResult(RESULT_CODE_ERROR, "AnalyticsCtrlAidl is null");
        }

        mServiceHandler.releaseTicket(ticket);
        return result;
    }

    /**
     * Set criteria of the target type
     */
    public Bundle setCriteria(String requestPackage, String target, String criteria) {
        // Three strings must be non-empty before any bind or ticket, and criteria is forwarded as
        // opaque text.
        Log.i(TAG, String.format("AnalyticsCtrl, setCriteria(%s, %s, %s)",
                requestPackage,
                target,
                criteria));

        if (TextUtils.isEmpty(requestPackage)) {
            return setBundleResult(RESULT_CODE_ERROR, "AnalyticsCtrl, setCriteria failed: requestPackageName cannot be empty.");
        }

        if (TextUtils.isEmpty(target)) {
            return setBundleResult(RESULT_CODE_ERROR, "AnalyticsCtrl, setCriteria failed: target cannot be empty.");
        }

        if (TextUtils.isEmpty(criteria)) {
            return setBundleResult(RESULT_CODE_ERROR, "AnalyticsCtrl, setCriteria failed: criteria cannot be empty.");
        }

        tryToBindService();
        Bundle result;
        long ticket = mServiceHandler.getTicket();
        if (mAnalyticsAidl != null) {
            try {
                result = mAnalyticsAidl.SetCriteria(requestPackage, target, criteria);
                if (result != null) {
                    setBundleResult(result, RESULT_CODE_SUCCESS, "AnalyticsCtrl, setCriteria success");
                } else {
                    result = setBundleResult(RESULT_CODE_ERROR, "AnalyticsCtrl, setCriteria has null result");
                }

            } catch (RemoteException e) {
                e.printStackTrace();
                result = setBundleResult(RESULT_CODE_ERROR, String.format("AnalyticsAidl.SetCriteria RemoteException: %s", e.getMessage()));
            }
        } else {
            result = setBundleResult(RESULT_CODE_ERROR, "AnalyticsCtrlAidl is null");
        }

        mServiceHandler.releaseTicket(ticket);
        return result;
    }

    /**
     * Register or unregister for callback event of the target type
     */
    public Bundle registerEvent(String recipientPackageName, String target, boolean enable) {
        // enable chooses register or unregister, and both go through the same RegisterEvent call
        // with the boolean passed on. The checked package is the recipient, not a requester.
        Log.i(TAG, String.format("AnalyticsCtrl, registerEvent(%s, %s, %b)",
                recipientPackageName,
                target,
                enable));

        if (TextUtils.isEmpty(recipientPackageName)) {
            return setBundleResult(RESULT_CODE_ERROR, "AnalyticsCtrl, registerEvent failed: recipientPackageName cannot be empty.");
        }

        if (TextUtils.isEmpty(target)) {
            return setBundleResult(RESULT_CODE_ERROR, "AnalyticsCtrl, registerEvent failed: target cannot be empty.");
        }

        tryToBindService();
        Bundle result;
        long ticket = mServiceHandler.getTicket();
        if (mAnalyticsAidl != null) {
            try {
                result = mAnalyticsAidl.RegisterEvent(recipientPackageName, target, enable);
                if (result != null) {
                    setBundleResult(result, RESULT_CODE_SUCCESS, "AnalyticsCtrl, registerEvent success");
                } else {
                    result = setBundleResult(RESULT_CODE_ERROR, "AnalyticsCtrl, registerEvent has null result");
                }

            } catch (RemoteException e) {
                e.printStackTrace();
                result = setBundleResult(RESULT_CODE_ERROR, String.format("AnalyticsAidl.RegisterEvent RemoteException: %s", e.getMessage()));
            }
        } else {
            result = setBundleResult(RESULT_CODE_ERROR, "AnalyticsCtrlAidl is null");
        }

        mServiceHandler.releaseTicket(ticket);
        return result;
    }

    /**
     * Export history data TO A FOLDER
     */
    public Bundle exportHistoryData(String folderpath) {
        // Differs from the single-call methods: it uses getImmortalTicket instead of getTicket and
        // runs several remote queries plus file writes under that one ticket. It reports success
        // unless a RemoteException escaped or a write set mHistoryWriteFailed.
        Log.i(TAG, String.format("AnalyticsCtrl, exportHistoryData(%s)", folderpath));

        // This check also guarantees processHistoryData a non-empty path, which it needs because
        // it reads the last character without checking the length.
        if (TextUtils.isEmpty(folderpath)) {
            return setBundleResult(RESULT_CODE_ERROR, "AnalyticsCtrl, registerEvent failed: folderpath cannot be empty.");
        }

        tryToBindService();
        Bundle result;
        long ticket = mServiceHandler.getImmortalTicket();
        // Checked once here. processHistoryData checks again because it reads the field itself
        // before querying.
        if (mAnalyticsAidl != null) {
            try {
                // Cleared before each export so that a failure from an earlier export does not
                // carry over.
                mHistoryWriteFailed = false;
                processHistoryData(folderpath);
                // A target whose query returned null writes no file and does not set the flag, so
                // a completed status can mean fewer than seven files.
                if (mHistoryWriteFailed) {
                    result = setBundleResult(RESULT_CODE_ERROR, "AnalyticsCtrl, exportHistoryData failed to write history data");
                } else {
                    result = setBundleResult(RESULT_CODE_SUCCESS, "AnalyticsCtrl, exportHistoryData completed");
                }
            } catch (RemoteException e) {
                e.printStackTrace();
                // A RemoteException from any of the seven queries stops the export at that target.
                // Files written before it stay on disk.
                result = setBundleResult(RESULT_CODE_ERROR, String.format("AnalyticsAidl.RegisterEvent RemoteException: %s", e.getMessage()));
            }
        } else {
            result = setBundleResult(RESULT_CODE_ERROR, "AnalyticsCtrlAidl is null");
        }

        // Released on every outcome, including the failure branches above.
        mServiceHandler.releaseTicket(ticket);
        return result;
    }

    /**
     * Queries history for seven fixed targets in order: Battery, Storage, Wifi, Wwan, Drop,
     * UsbInsert, WarmBoot. It always passes this app's own package name and writes each non-null
     * reply to its own file under folderpath. A RemoteException ends the sequence at the failing
     * target.
     */
    private void processHistoryData(String folderpath) throws RemoteException {

        FileCtrl fileCtrl = FileCtrl.getInstance(mContext);

        // Ensures a trailing slash. For example, "out" becomes "out/", and a path already ending
        // in '/' is left as is.
        if (folderpath.charAt(folderpath.length() - 1) != '/') {
            folderpath += "/";
        }

        // FileCtrl is given the slash-terminated folder path before any file inside it is opened.
        fileCtrl.createFile(folderpath);
        Bundle[] bundleHistoryPairs = new Bundle[8];

        if (mAnalyticsAidl != null) {

            /** Battery */
            bundleHistoryPairs[0] = mAnalyticsAidl.QueryHistoryData(mContext.getPackageName(), "Battery");
            // A null reply skips this target without flagging a failure, and the next target is
            // still queried.
            if (bundleHistoryPairs[0] != null) {
                writeHistoryDataToFile(folderpath + "/battery.csv", bundleHistoryPairs[0]);
            }

            /** Storage*/
            bundleHistoryPairs[1] = mAnalyticsAidl.QueryHistoryData(mContext.getPackageName(), "Storage");
            if (bundleHistoryPairs[1] != null) {
                writeHistoryDataToFile(folderpath + "/storage.csv", bundleHistoryPairs[1]);
            }

            /** Wifi */
            bundleHistoryPairs[2] = mAnalyticsAidl.QueryHistoryData(mContext.getPackageName(), "Wifi");
            if (bundleHistoryPairs[2] != null) {
                writeHistoryDataToFile(folderpath + "/wifi.csv", bundleHistoryPairs[2]);
            }

            /** Wwan */
            bundleHistoryPairs[3] = mAnalyticsAidl.QueryHistoryData(mContext.getPackageName(), "Wwan");
            if (bundleHistoryPairs[3] != null) {
                writeHistoryDataToFile(folderpath + "/wwan.csv", bundleHistoryPairs[3]);
            }

            /** Drop */
            bundleHistoryPairs[4] = mAnalyticsAidl.QueryHistoryData(mContext.getPackageName(), "Drop");
            if (bundleHistoryPairs[4] != null) {
                writeHistoryDataToFile(folderpath + "/drop.csv", bundleHistoryPairs[4]);
            }

            /** Usb Insert */
            bundleHistoryPairs[5] = mAnalyticsAidl.QueryHistoryData(mContext.getPackageName(), "UsbInsert");
            if (bundleHistoryPairs[5] != null) {
                writeHistoryDataToFile(folderpath + "/usb_insert.csv", bundleHistoryPairs[5]);
            }

            /** Warm Boot */
            bundleHistoryPairs[6] = mAnalyticsAidl.QueryHistoryData(mContext.getPackageName(), "WarmBoot");
            if (bundleHistoryPairs[6] != null) {
                writeHistoryDataToFile(folderpath + "/warm_boot.csv", bundleHistoryPairs[6]);
            }

        }
    }

    /**
     * Writes one history reply as text: a header line of column names taken from the first record,
     * then one line per record. The stream is opened before the list is checked, so an absent or
     * empty list still produces an empty file. Any exception during writing sets
     * mHistoryWriteFailed, and the stream is still flushed, closed and released.
     */
    private void writeHistoryDataToFile(String filepath, Bundle historyData) {

        // Unchecked cast, which yields null when the key is absent.
        ArrayList<Bundle> bundleList = (ArrayList<Bundle>)historyData.getSerializable(KEY_HISTORY_LIST);

        FileCtrl fileCtrl = FileCtrl.getInstance(mContext);
        // The returned Bundle supplies a stream id, later passed to closeFileStream, and a
        // ParcelFileDescriptor for writing.
        Bundle fsResult = fileCtrl.createFileStream(filepath, false);
        final long fsid = fsResult.getLong("FileStreamID");
        final ParcelFileDescriptor pfd = fsResult.getParcelable("ParcelFileDescriptor");
        // AutoCloseOutputStream closes the ParcelFileDescriptor when the stream is closed, so
        // fos.close below also releases the descriptor.
        final FileOutputStream fos = new ParcelFileDescriptor.AutoCloseOutputStream(pfd);

        // Write Data
        if (bundleList != null &&
                bundleList.size() > 0) {

            try {

                Bundle bundle = bundleList.get(0);
                Set<String> keyList;
                // Columns come only from the first record, and later records are read with the
                // same keys. Keys that later records add are dropped, and keys they lack print as
                // "null", because StringBuilder appends a null value as that text.
                keyList = bundle.keySet();

                StringBuilder sb = new StringBuilder();
                // DateTime is placed first wherever keySet iteration would put it. The remaining
                // keys follow Bundle's keySet order.
                if (keyList.contains(EXTRA_HISTORY_DATETIME)) {
                    sb.append(EXTRA_HISTORY_DATETIME).append(SPLIT);
                }

                for (String key : keyList) {
                    Log.d(TAG, "writeHistoryDataToFile: found key " + key);
                    if (key.equals(EXTRA_HISTORY_DATETIME)) continue;

                    sb.append(key).append(SPLIT);
                }

                // Drops the trailing separator. Example: keys DateTime, Level and Temp build
                // "DateTime;Level;Temp;", which is trimmed to "DateTime;Level;Temp". If the first
                // record has no keys, sb is empty, this call throws, and the catch marks the
                // export as failed.
                sb.deleteCharAt(sb.length() - 1);
                // getBytes encodes with the platform default charset.
                fos.write(sb.toString().getBytes());
                fos.write("\n".getBytes());

                sb = new StringBuilder();

                for (Bundle bundleItem : bundleList) {
                    if (bundleItem.containsKey(EXTRA_HISTORY_DATETIME)) {
                        // Bundle.get returns the boxed value, which StringBuilder renders with
                        // toString. For example, an Integer 80 appends "80".
                        sb.append(bundleItem.get(EXTRA_HISTORY_DATETIME)).append(SPLIT);
                    }

                    for (String key : keyList) {
                        if (key.equals(EXTRA_HISTORY_DATETIME)) continue;

                        sb.append(bundleItem.get(key)).append(SPLIT);
                    }

                    // Same trim as the header: the values T, 80 and 30 become "T;80;30". A record
                    // without DateTime is written with one field fewer than the header.
                    sb.deleteCharAt(sb.length() - 1);
                    fos.write(sb.toString().getBytes());
                    fos.write("\n".getBytes());
                    // Empties the builder for the next record instead of allocating a new one.
                    sb.delete(0, sb.length());
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Writing this file stops at the failing record, and lines already written remain.
                // exportHistoryData reads the flag only after all targets have been processed.
                mHistoryWriteFailed = true;
            }
        }


        try {
            // Runs whether or not writing failed, so the descriptor is closed on both paths. A
            // close failure is only printed and does not set mHistoryWriteFailed.
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Releases FileCtrl's record of the stream opened above, by its id, after the descriptor
        // itself is closed.
        fileCtrl.closeFileStream(fsid);

    }

}
