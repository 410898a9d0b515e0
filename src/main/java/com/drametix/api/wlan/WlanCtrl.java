/*
 * Wraps the WLAN service's remote interface so that every operation hands the caller a Bundle,
 * whether or not the call reached the service. Construction sets up one shared ServiceHandler,
 * whose connection callback stores or clears the remote binder. It also checks once per process
 * whether the service package is installed. Each public operation runs in the same order: check
 * arguments locally, ask for a bind (refused on the main thread), take a ticket from the handler,
 * call the binder if it is set, copy the reply into a fresh Bundle, and release the ticket. The
 * binder, handler, context and check state are static, so all instances share one connection.
 */
package com.drametix.api.wlan;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.drametix.api.util.ServiceHandler;
import com.drametix.dmservice.IWlanCtrlAidl;

import java.util.List;

/**
 * Client for the WLAN service in com.drametix.dmservice. Public methods report failures in the
 * returned Bundle under errorCode and errorMsg rather than throwing. This covers bad input, a
 * missing binder and a remote exception.
 */
public class WlanCtrl {
    private static final String TAG = "DrametixSDK";

    /**
     * Values stored under BUNDLE_ERROR_CODE. Replies are read with Bundle.getInt, which yields 0
     * for a missing key, so a service reply that carries no errorCode at all reads as
     * RESULT_CODE_SUCCESS.
     */
    public static final int RESULT_CODE_SUCCESS = 0;
    public static final int RESULT_CODE_ERROR = 1;

    public static final String BUNDLE_ERROR_CODE = "errorCode";
    public static final String BUNDLE_ERROR_MSG = "errorMsg";

    public static final String BUNDLE_ENABLED = "enabled";

    /**
     * The action and package are handed to ServiceHandler for binding, and the package name is
     * also the one checkWlanCtrlService looks for among installed applications.
     */
    private static final String ACTION_BIND_SERVICE = "com.drametix.dmservice.action.wlan";
    private static final String PKG_API_SERVICE = "com.drametix.dmservice";
    /**
     * Set by onServiceConnected and cleared by onServiceDisconnected and onBindingDied. Every
     * public call tests it for null right before use. Because it is static, a disconnect seen
     * through any instance clears it for all of them.
     */
    private static IWlanCtrlAidl WlanCtrlAidl;
    /**
     * Created only by the first constructor call, so it keeps that call's application context and
     * the callback built then for the life of the process.
     */
    private static ServiceHandler mServiceHandler;
    /**
     * Overwritten by each constructor call. Only the application context is stored, so this static
     * field never holds on to an Activity passed in as the context.
     */
    private static Context mContext;

    /**
     * Static, so the package scan in checkWlanCtrlService runs at most once per process, however
     * many instances are built.
     */
    private static int mServiceChecked = -1;  // -1: not checked, 0: not found, 1: found

    /**
     * Any Context may be passed, since only its application context is kept. The handler setup and
     * the package check each run only while their static state is still unset, so later
     * constructions just refresh mContext.
     */
    public WlanCtrl(Context context) {
        mContext = context.getApplicationContext();

        if (mServiceHandler == null) {
            // The callback is built once and shared. No second ServiceHandler is ever made, so an
            // instance built later from another context still binds through the first one.
            mServiceHandler = new ServiceHandler(mContext, PKG_API_SERVICE, ACTION_BIND_SERVICE,
                    createServiceConnectionCallback());
        }

        if (mServiceChecked == -1) {
            checkWlanCtrlService();
        }
    }

    /**
     * Walks every installed application looking for PKG_API_SERVICE and records 1 on the first
     * match or 0 if the loop ends without one. The guard at the top turns repeat calls into no-ops
     * once either value is stored.
     */
    private void checkWlanCtrlService() {
        if (mServiceChecked != -1)
            return;

        // Flag 0 asks for the default ApplicationInfo fields, which include packageName, the only
        // field the loop reads.
        List<ApplicationInfo> packages =
                mContext.getPackageManager().getInstalledApplications(0);
        for (ApplicationInfo packageInfo : packages) {
            // An exact, case-sensitive comparison of the whole package name.
            if (packageInfo.packageName.equals(PKG_API_SERVICE)) {
                Log.i(TAG,"WlanCtrl, package " + PKG_API_SERVICE + " is found.");
                mServiceChecked = 1;
                // Returning here keeps the not-found log and the 0 below for the case where no
                // entry matched.
                return;
            }
        }
        Log.e(TAG,"WlanCtrl, package " + PKG_API_SERVICE + " is not found");
        mServiceChecked = 0;
    }

    /**
     * Builds a new Bundle holding only the two error keys. Most public methods pass the remote
     * reply through this, so any other key the service adds is dropped unless the method copies it
     * explicitly.
     */
    private Bundle setBundleResult(int errorCode, String errorMsg) {
        Bundle result = new Bundle();
        result.putInt(BUNDLE_ERROR_CODE, errorCode);
        result.putString(BUNDLE_ERROR_MSG, errorMsg);

        return result;
    }

    /**
     * The three callback methods are the only writers of the shared binder field. They turn the
     * raw IBinder into the AIDL proxy on connect and null it on disconnect or binding death, so
     * later calls take the "WlanCtrlAidl is null." branch instead of calling a dead proxy.
     */
    private ServiceHandler.ServiceConnectionCallback createServiceConnectionCallback() {
        return new ServiceHandler.ServiceConnectionCallback() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                Log.i(TAG, String.format("WlanCtrl, Service %s is connected", name.getShortClassName()));
                // Stub.asInterface wraps the IBinder in a proxy for the remote service, or returns
                // the local object when the service lives in the same process.
                WlanCtrlAidl = IWlanCtrlAidl.Stub.asInterface(service);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                Log.i(TAG, String.format("WlanCtrl, Service %s is disconnected", name.getShortClassName()));
                WlanCtrlAidl = null;
            }

            @Override
            public void onBindingDied(ComponentName name) {
                // Cleared the same way as a disconnect, but without a log entry.
                WlanCtrlAidl = null;

            }
        };
    }

    /**
     * Throws only when the calling thread has a Looper and that Looper is the context's main
     * looper. A worker thread with no Looper gets null from myLooper() and passes.
     */
    private void ensureNotOnMainThread(Context context) throws IllegalStateException {
        final Looper looper = Looper.myLooper();
        if (looper != null && looper == context.getMainLooper()) {
            final IllegalStateException exception = new IllegalStateException(
                    "calling this from your main thread can lead to deadlock");
            throw exception;
        }
    }

    /**
     * Returns false without trying to bind when called on the main thread, and otherwise returns
     * whatever ServiceHandler.bindService returns. Callers ignore this value and decide by the
     * null test on WlanCtrlAidl, so a proxy connected earlier is still used after a refused bind.
     */
    private boolean tryToBindService() {
        // Binding waits for the service, so it is refused on the main thread.
        try {
            ensureNotOnMainThread(mContext);
        } catch(IllegalStateException e) {
            // The refusal is printed, not rethrown, so the public methods keep their promise of
            // reporting failures in the Bundle.
            e.printStackTrace();
            return false;
        }

        return mServiceHandler.bindService();
    }

    /**
     * Sends a Wi-Fi profile for ssid to the service and returns only errorCode and errorMsg from
     * the reply. The other methods below follow this same flow, each with its own local checks and
     * its own choice of which reply keys reach the caller.
     */
    public Bundle setWifiProfile(String ssid, String passphrase, int securityType) {
        // The passphrase is masked in the log, while ssid and the security type are written as
        // given.
        Log.i(TAG, "WlanCtrl, setWifiProfile(), ssid:" + ssid + ", password: ******, securityMode:" + securityType);
        // TextUtils.isEmpty is true for both null and "", so either one returns an error before
        // any bind attempt or ticket. That is why this early return needs no releaseTicket.
        if (TextUtils.isEmpty(ssid))
            return setBundleResult(RESULT_CODE_ERROR, "WlanCtrl, setWifiProfile failed: ssid cannot be empty.");

        Bundle result;

        // The boolean result is not used here. Whether the remote call happens is decided by the
        // null check on WlanCtrlAidl a few lines down.
        tryToBindService();
        // The ticket is taken before the null check and released after the whole if/else. The
        // success path, the catch path and the null-binder path all fall through to the single
        // releaseTicket call.
        long ticket = mServiceHandler.getTicket();
        // If no connection callback has set the binder yet, or it was cleared, the else branch
        // reports an error without any remote call.
        if (WlanCtrlAidl != null) {
            try {
                result =  WlanCtrlAidl.setWifiProfile(ssid, passphrase, securityType);

                // The reply is rebuilt from its two error keys. A reply missing errorCode becomes
                // 0 (success) through getInt's default. A null reply throws NullPointerException
                // here, and the catch below turns that into RESULT_CODE_ERROR.
                int errorCode = result.getInt(BUNDLE_ERROR_CODE);
                String errorMsg = result.getString(BUNDLE_ERROR_MSG);
                result = setBundleResult(errorCode, errorMsg);
            } catch (Exception e) {
                e.printStackTrace();
                String msg = String.format("WlanCtrlAidl.setWifiProfile exception: %s", e.getMessage());
                result = setBundleResult(RESULT_CODE_ERROR, msg);
            }
        } else {
            // This is what callers see whenever no connection callback has set the binder,
            // including a bind refused on the main thread with no earlier connection.
            result = setBundleResult(RESULT_CODE_ERROR, "WlanCtrlAidl is null.");
        }
        mServiceHandler.releaseTicket(ticket);

        return result;
    }

    /**
     * Same flow as setWifiProfile. The raw reply is held in a separate response so that
     * SecurityMode can be copied after the error keys. If the service omits SecurityMode, the
     * caller gets 0.
     */
    public Bundle getWifiProfile(String ssid) {
        Log.i(TAG, "WlanCtrl, getWifiProfile(), ssid=" + ssid);
        if (TextUtils.isEmpty(ssid))
            return setBundleResult(RESULT_CODE_ERROR, "WlanCtrl, getWifiProfile failed: ssid cannot be empty.");

        Bundle result;

        tryToBindService();
        long ticket = mServiceHandler.getTicket();
        if (WlanCtrlAidl != null) {
            try {
                Bundle response =  WlanCtrlAidl.getWifiProfile(ssid);

                int errorCode = response.getInt(BUNDLE_ERROR_CODE);
                String errorMsg = response.getString(BUNDLE_ERROR_MSG);
                result = setBundleResult(errorCode, errorMsg);
                result.putInt("SecurityMode", response.getInt("SecurityMode"));
                Log.i(TAG, "WlanCtrl, getWifiProfile(), SecurityMode=" + response.getInt("SecurityMode"));
            } catch (Exception e) {
                e.printStackTrace();
                String msg = String.format("WlanCtrlAidl.getWifiProfile exception: %s", e.getMessage());
                result = setBundleResult(RESULT_CODE_ERROR, msg);
            }
        } else {
            result = setBundleResult(RESULT_CODE_ERROR, "WlanCtrlAidl is null.");
        }
        mServiceHandler.releaseTicket(ticket);

        return result;
    }

    /**
     * Only ssid is checked locally. The assignment mode, address, prefixLength, gateway and both
     * DNS values go to the service exactly as given, and the reply is cut to its error keys.
     */
    public Bundle setIpAssignmentProfile(String ssid, int ipAssignment, String ipAddress, int prefixLength, String gateway, String dns1, String dns2) {
        Log.i(TAG, "WlanCtrl, setIpAssignmentProfile(), ssid:" + ssid + ", ipAssignment: " + ipAssignment + ", ipAddress:" + ipAddress
                + ", prefixLength: " + prefixLength + ", gateway: " + gateway + ", dns1: " + dns1 + ", dns2: " + dns2);
        if (TextUtils.isEmpty(ssid))
            return setBundleResult(RESULT_CODE_ERROR, "WlanCtrl, setIpAssignmentProfile failed: ssid cannot be empty.");

        Bundle result;

        tryToBindService();
        long ticket = mServiceHandler.getTicket();
        if (WlanCtrlAidl != null) {
            try {
                result =  WlanCtrlAidl.setIpAssignmentProfile(ssid, ipAssignment, ipAddress, prefixLength, gateway, dns1, dns2);

                int errorCode = result.getInt(BUNDLE_ERROR_CODE);
                String errorMsg = result.getString(BUNDLE_ERROR_MSG);
                result = setBundleResult(errorCode, errorMsg);
            } catch (Exception e) {
                e.printStackTrace();
                String msg = String.format("WlanCtrlAidl.setIpAssignmentProfile exception: %s", e.getMessage());
                result = setBundleResult(RESULT_CODE_ERROR, msg);
            }
        } else {
            result = setBundleResult(RESULT_CODE_ERROR, "WlanCtrlAidl is null.");
        }
        mServiceHandler.releaseTicket(ticket);

        return result;
    }

    /**
     * Copies six named fields from the reply after the error keys. Missing keys come back as 0 for
     * the ints and null for the strings. For example, a reply holding only errorCode=0 yields
     * IpAssignment 0 and IpAddress null, and still reads as success.
     */
    public Bundle getIpAssignmentProfile(String ssid) {
        Log.i(TAG, "WlanCtrl, getIpAssignmentProfile(), ssid:" + ssid);
        if (TextUtils.isEmpty(ssid))
            return setBundleResult(RESULT_CODE_ERROR, "WlanCtrl, getIpAssignmentProfile failed: ssid cannot be empty.");

        Bundle result;

        tryToBindService();
        long ticket = mServiceHandler.getTicket();
        if (WlanCtrlAidl != null) {
            try {
                Bundle response =  WlanCtrlAidl.getIpAssignmentProfile(ssid);

                int errorCode = response.getInt(BUNDLE_ERROR_CODE);
                String errorMsg = response.getString(BUNDLE_ERROR_MSG);
                result = setBundleResult(errorCode, errorMsg);

                // Reading into locals first lets the same values be both logged and copied into
                // result.
                int ipAssignment = response.getInt("IpAssignment");
                String ipAddress = response.getString("IpAddress");
                int prefixLength = response.getInt("PrefixLength");
                String gateway = response.getString("Gateway");
                String dns1 = response.getString("Dns1");
                String dns2 = response.getString("Dns2");

                Log.i(TAG, "WlanCtrl, getIpAssignmentProfile(), ssid:" + ssid + ", ipAssignment: " + ipAssignment + ", ipAddress:"
                        + ipAddress + ", prefixLength: " + prefixLength + ", gateway: " + gateway + ", dns1: " + dns1 + ", dns2: " + dns2);
                result.putInt("IpAssignment", ipAssignment);
                result.putString("IpAddress", ipAddress);
                result.putInt("PrefixLength", prefixLength);
                result.putString("Gateway", gateway);
                result.putString("Dns1", dns1);
                result.putString("Dns2", dns2);
            } catch (Exception e) {
                e.printStackTrace();
                String msg = String.format("WlanCtrlAidl.getIpAssignmentProfile exception: %s", e.getMessage());
                result = setBundleResult(RESULT_CODE_ERROR, msg);
            }
        } else {
            result = setBundleResult(RESULT_CODE_ERROR, "WlanCtrlAidl is null.");
        }
        mServiceHandler.releaseTicket(ticket);

        return result;
    }

    /**
     * Only ssid is checked locally. proxySetting, port, the PAC URL, host and exclusion list are
     * forwarded unchanged, and only the error keys of the reply are returned.
     */
    public Bundle setProxyProfile(String ssid, int proxySetting, String pacFileUrl, String host, int port, String excList) {
        Log.i(TAG, "WlanCtrl, setProxyProfile(), ssid:" + ssid + ", proxySetting: " + proxySetting + ", pacUrl:" + pacFileUrl
                + ", host: " + host + ", excList: " + excList);
        if (TextUtils.isEmpty(ssid))
            return setBundleResult(RESULT_CODE_ERROR, "WlanCtrl, setProxyProfile failed: ssid cannot be empty.");

        Bundle result;

        tryToBindService();
        long ticket = mServiceHandler.getTicket();
        if (WlanCtrlAidl != null) {
            try {
                result =  WlanCtrlAidl.setProxyProfile(ssid, proxySetting, pacFileUrl, host, port, excList);

                int errorCode = result.getInt(BUNDLE_ERROR_CODE);
                String errorMsg = result.getString(BUNDLE_ERROR_MSG);
                result = setBundleResult(errorCode, errorMsg);
            } catch (Exception e) {
                e.printStackTrace();
                String msg = String.format("WlanCtrlAidl.setProxyProfile exception: %s", e.getMessage());
                result = setBundleResult(RESULT_CODE_ERROR, msg);
            }
        } else {
            result = setBundleResult(RESULT_CODE_ERROR, "WlanCtrlAidl is null.");
        }
        mServiceHandler.releaseTicket(ticket);

        return result;
    }

    /**
     * The reply is read and returned under ProxySettings, PacFileUrl, Host, Port and ExcList, so
     * callers must use these capitalized keys. For example, a reply without Port gives Port 0.
     */
    public Bundle getProxyProfile(String ssid) {
        Log.i(TAG, "WlanCtrl, getProxyProfile(), ssid:" + ssid);
        if (TextUtils.isEmpty(ssid))
            return setBundleResult(RESULT_CODE_ERROR, "WlanCtrl, getProxyProfile failed: ssid cannot be empty.");

        Bundle result;

        tryToBindService();
        long ticket = mServiceHandler.getTicket();
        if (WlanCtrlAidl != null) {
            try {
                Bundle response =  WlanCtrlAidl.getProxyProfile(ssid);

                int errorCode = response.getInt(BUNDLE_ERROR_CODE);
                String errorMsg = response.getString(BUNDLE_ERROR_MSG);
                result = setBundleResult(errorCode, errorMsg);

                int proxySetting = response.getInt("ProxySettings");
                String pacFileUrl = response.getString("PacFileUrl");
                String host = response.getString("Host");
                int port = response.getInt("Port");
                String excList = response.getString("ExcList");

                Log.i(TAG, "WlanCtrl, getProxyProfile(), ssid:" + ssid + ", ProxySettings: " + proxySetting + ", PacFileUrl:" + pacFileUrl
                        + ", Host: " + host + ", Port: " + port + ", ExcList: " + excList);
                result.putInt("ProxySettings", proxySetting);
                result.putString("PacFileUrl", pacFileUrl);
                result.putString("Host", host);
                result.putInt("Port", port);
                result.putString("ExcList", excList);
            } catch (Exception e) {
                e.printStackTrace();
                String msg = String.format("WlanCtrlAidl.getProxyProfile exception: %s", e.getMessage());
                result = setBundleResult(RESULT_CODE_ERROR, msg);
            }
        } else {
            result = setBundleResult(RESULT_CODE_ERROR, "WlanCtrlAidl is null.");
        }
        mServiceHandler.releaseTicket(ticket);

        return result;
    }

    /**
     * The outcome of the delete is carried by errorCode and errorMsg alone, because every other
     * reply key is dropped by the rebuild.
     */
    public Bundle deleteProfile(String ssid) {
        Log.i(TAG, "WlanCtrl, deleteProfile(), ssid:" + ssid);
        if (TextUtils.isEmpty(ssid))
            return setBundleResult(RESULT_CODE_ERROR, "WlanCtrl, deleteProfile failed: ssid cannot be empty.");

        Bundle result;

        tryToBindService();
        long ticket = mServiceHandler.getTicket();
        if (WlanCtrlAidl != null) {
            try {
                result =  WlanCtrlAidl.deleteProfile(ssid);

                int errorCode = result.getInt(BUNDLE_ERROR_CODE);
                String errorMsg = result.getString(BUNDLE_ERROR_MSG);
                result = setBundleResult(errorCode, errorMsg);
            } catch (Exception e) {
                e.printStackTrace();
                String msg = String.format("WlanCtrlAidl.deleteProfile exception: %s", e.getMessage());
                result = setBundleResult(RESULT_CODE_ERROR, msg);
            }
        } else {
            result = setBundleResult(RESULT_CODE_ERROR, "WlanCtrlAidl is null.");
        }
        mServiceHandler.releaseTicket(ticket);

        return result;
    }

    /**
     * The reply is cut down to errorCode and errorMsg, so any answer the caller gets must be
     * encoded in those two keys. Other keys the service may add do not survive.
     */
    public Bundle isProfileExisted(String ssid) {
        Log.i(TAG, "WlanCtrl, isProfileExisted(), ssid:" + ssid);
        if (TextUtils.isEmpty(ssid))
            return setBundleResult(RESULT_CODE_ERROR, "WlanCtrl, isProfileExisted failed: ssid cannot be empty.");

        Bundle result;

        tryToBindService();
        long ticket = mServiceHandler.getTicket();
        if (WlanCtrlAidl != null) {
            try {
                result =  WlanCtrlAidl.isProfileExisted(ssid);

                int errorCode = result.getInt(BUNDLE_ERROR_CODE);
                String errorMsg = result.getString(BUNDLE_ERROR_MSG);
                result = setBundleResult(errorCode, errorMsg);
            } catch (Exception e) {
                e.printStackTrace();
                String msg = String.format("WlanCtrlAidl.isProfileExisted exception: %s", e.getMessage());
                result = setBundleResult(RESULT_CODE_ERROR, msg);
            }
        } else {
            result = setBundleResult(RESULT_CODE_ERROR, "WlanCtrlAidl is null.");
        }
        mServiceHandler.releaseTicket(ticket);

        return result;
    }

    /**
     * Only errorCode and errorMsg of the service reply reach the caller. The ssid is logged again
     * after the ticket is taken.
     */
    public Bundle connectProfile(String ssid) {
        Log.i(TAG, "WlanCtrl, connectProfile(), ssid:" + ssid);
        if (TextUtils.isEmpty(ssid))
            return setBundleResult(RESULT_CODE_ERROR, "WlanCtrl, connectProfile failed: ssid cannot be empty.");

        Bundle result;

        tryToBindService();
        long ticket = mServiceHandler.getTicket();
        Log.i(TAG, "WlanCtrl, connectProfile(), ssid:" + ssid);
        if (WlanCtrlAidl != null) {
            try {
                result =  WlanCtrlAidl.connectProfile(ssid);

                int errorCode = result.getInt(BUNDLE_ERROR_CODE);
                String errorMsg = result.getString(BUNDLE_ERROR_MSG);
                result = setBundleResult(errorCode, errorMsg);
            } catch (Exception e) {
                e.printStackTrace();
                String msg = String.format("WlanCtrlAidl.connectProfile exception: %s", e.getMessage());
                result = setBundleResult(RESULT_CODE_ERROR, msg);
            }
        } else {
            result = setBundleResult(RESULT_CODE_ERROR, "WlanCtrlAidl is null.");
        }
        mServiceHandler.releaseTicket(ticket);

        return result;
    }

    /**
     * Takes no argument, so there is no local check and every call attempts the bind. The reply's
     * ssid is copied under the lower-case key "ssid", and it is null when the service leaves it
     * out.
     */
    public Bundle getConnectedProfile() {
        Bundle result;

        tryToBindService();
        long ticket = mServiceHandler.getTicket();
        Log.i(TAG, "WlanCtrl, getConnectedProfile()");
        if (WlanCtrlAidl != null) {
            try {
                Bundle response =  WlanCtrlAidl.getConnectedProfile();

                int errorCode = response.getInt(BUNDLE_ERROR_CODE);
                String errorMsg = response.getString(BUNDLE_ERROR_MSG);
                result = setBundleResult(errorCode, errorMsg);

                String ssid = response.getString("ssid");
                Log.i(TAG, "WlanCtrl, getConnectedProfile(), ssid=" + ssid);
                result.putString("ssid", ssid);
            } catch (Exception e) {
                e.printStackTrace();
                String msg = String.format("WlanCtrlAidl.getConnectedProfile exception: %s", e.getMessage());
                result = setBundleResult(RESULT_CODE_ERROR, msg);
            }
        } else {
            result = setBundleResult(RESULT_CODE_ERROR, "WlanCtrlAidl is null.");
        }
        mServiceHandler.releaseTicket(ticket);

        return result;
    }

    /**
     * No argument to check, so the whole outcome is the errorCode and errorMsg from the service,
     * or the local error for a null binder or an exception.
     */
    public Bundle removeAllProfiles() {
        Bundle result;

        tryToBindService();
        long ticket = mServiceHandler.getTicket();
        Log.i(TAG, "WlanCtrl, removeAllProfiles()");
        if (WlanCtrlAidl != null) {
            try {
                result =  WlanCtrlAidl.removeAllProfiles();

                int errorCode = result.getInt(BUNDLE_ERROR_CODE);
                String errorMsg = result.getString(BUNDLE_ERROR_MSG);
                result = setBundleResult(errorCode, errorMsg);
            } catch (Exception e) {
                e.printStackTrace();
                String msg = String.format("WlanCtrlAidl.removeAllProfiles exception: %s", e.getMessage());
                result = setBundleResult(RESULT_CODE_ERROR, msg);
            }
        } else {
            result = setBundleResult(RESULT_CODE_ERROR, "WlanCtrlAidl is null.");
        }
        mServiceHandler.releaseTicket(ticket);

        return result;
    }

    /**
     * As with isProfileExisted, the reply is reduced to its error keys before it is returned.
     */
    public Bundle isProfilesEmpty() {
        Bundle result;

        tryToBindService();
        long ticket = mServiceHandler.getTicket();
        Log.i(TAG, "WlanCtrl, isProfilesEmpty()");
        if (WlanCtrlAidl != null) {
            try {
                result =  WlanCtrlAidl.isProfilesEmpty();

                int errorCode = result.getInt(BUNDLE_ERROR_CODE);
                String errorMsg = result.getString(BUNDLE_ERROR_MSG);
                result = setBundleResult(errorCode, errorMsg);
            } catch (Exception e) {
                e.printStackTrace();
                String msg = String.format("WlanCtrlAidl.isProfilesEmpty exception: %s", e.getMessage());
                result = setBundleResult(RESULT_CODE_ERROR, msg);
            }
        } else {
            result = setBundleResult(RESULT_CODE_ERROR, "WlanCtrlAidl is null.");
        }
        mServiceHandler.releaseTicket(ticket);

        return result;
    }

    /**
     * Only 0, 1 and 2 pass the range check. For example, -1 or 3 returns RESULT_CODE_ERROR at
     * once, without a bind attempt or a ticket.
     */
    public Bundle setCaptivePortalMode(int mode) {
        Log.i(TAG, "WlanCtrl, setCaptivePortalMode(), mode=" + mode);
        if (mode < 0 || mode > 2)
            return setBundleResult(RESULT_CODE_ERROR, "WlanCtrl, setCaptivePortalMode failed: mode is out of range (0,1,2).");

        Bundle result;

        tryToBindService();
        long ticket = mServiceHandler.getTicket();

        if (WlanCtrlAidl != null) {
            try {
                result =  WlanCtrlAidl.setCaptivePortalMode(mode);

                int errorCode = result.getInt(BUNDLE_ERROR_CODE);
                String errorMsg = result.getString(BUNDLE_ERROR_MSG);
                result = setBundleResult(errorCode, errorMsg);
            } catch (Exception e) {
                e.printStackTrace();
                String msg = String.format("WlanCtrlAidl.setCaptivePortalMode exception: %s", e.getMessage());
                result = setBundleResult(RESULT_CODE_ERROR, msg);
            }
        } else {
            result = setBundleResult(RESULT_CODE_ERROR, "WlanCtrlAidl is null.");
        }
        mServiceHandler.releaseTicket(ticket);

        return result;
    }

    /**
     * Only emptiness is checked. The URL text is not parsed here, so a malformed but non-empty
     * string is left for the service to judge.
     */
    public Bundle setCaptivePortalHttpUrl(String url) {
        Log.i(TAG, "WlanCtrl, setCaptivePortalHttpUrl(), url=" + url);
        if (TextUtils.isEmpty(url))
            return setBundleResult(RESULT_CODE_ERROR, "WlanCtrl, setCaptivePortalHttpUrl failed: url cannot be empty.");

        Bundle result;

        tryToBindService();
        long ticket = mServiceHandler.getTicket();

        if (WlanCtrlAidl != null) {
            try {
                result =  WlanCtrlAidl.setCaptivePortalHttpUrl(url);

                int errorCode = result.getInt(BUNDLE_ERROR_CODE);
                String errorMsg = result.getString(BUNDLE_ERROR_MSG);
                result = setBundleResult(errorCode, errorMsg);
            } catch (Exception e) {
                e.printStackTrace();
                String msg = String.format("WlanCtrlAidl.setCaptivePortalHttpUrl exception: %s", e.getMessage());
                result = setBundleResult(RESULT_CODE_ERROR, msg);
            }
        } else {
            result = setBundleResult(RESULT_CODE_ERROR, "WlanCtrlAidl is null.");
        }
        mServiceHandler.releaseTicket(ticket);

        return result;
    }

    /**
     * The flag travels as an int. Any value other than 0 or 1, such as 2, is rejected locally
     * before binding.
     */
    public Bundle setCaptivePortalUseHttps(int mode) {
        Log.i(TAG, "WlanCtrl, setCaptivePortalUseHttps(), mode=" + mode);
        if (mode != 0 && mode != 1)
            return setBundleResult(RESULT_CODE_ERROR, "WlanCtrl, setCaptivePortalUseHttps failed: mode is out of range (0 or 1).");

        Bundle result;

        tryToBindService();
        long ticket = mServiceHandler.getTicket();

        if (WlanCtrlAidl != null) {
            try {
                result =  WlanCtrlAidl.setCaptivePortalUseHttps(mode);

                int errorCode = result.getInt(BUNDLE_ERROR_CODE);
                String errorMsg = result.getString(BUNDLE_ERROR_MSG);
                result = setBundleResult(errorCode, errorMsg);
            } catch (Exception e) {
                e.printStackTrace();
                String msg = String.format("WlanCtrlAidl.setCaptivePortalUseHttps exception: %s", e.getMessage());
                result = setBundleResult(RESULT_CODE_ERROR, msg);
            }
        } else {
            result = setBundleResult(RESULT_CODE_ERROR, "WlanCtrlAidl is null.");
        }
        mServiceHandler.releaseTicket(ticket);

        return result;
    }

    /**
     * The same emptiness check as setCaptivePortalHttpUrl, with the value sent to the HTTPS setter
     * on the service.
     */
    public Bundle setCaptivePortalHttpsUrl(String url) {
        Log.i(TAG, "WlanCtrl, setCaptivePortalHttpsUrl(), url=" + url);
        if (TextUtils.isEmpty(url))
            return setBundleResult(RESULT_CODE_ERROR, "WlanCtrl, setCaptivePortalHttpsUrl failed: url cannot be empty.");

        Bundle result;

        tryToBindService();
        long ticket = mServiceHandler.getTicket();

        if (WlanCtrlAidl != null) {
            try {
                result =  WlanCtrlAidl.setCaptivePortalHttpsUrl(url);

                int errorCode = result.getInt(BUNDLE_ERROR_CODE);
                String errorMsg = result.getString(BUNDLE_ERROR_MSG);
                result = setBundleResult(errorCode, errorMsg);
            } catch (Exception e) {
                e.printStackTrace();
                String msg = String.format("WlanCtrlAidl.setCaptivePortalHttpsUrl exception: %s", e.getMessage());
                result = setBundleResult(RESULT_CODE_ERROR, msg);
            }
        } else {
            result = setBundleResult(RESULT_CODE_ERROR, "WlanCtrlAidl is null.");
        }
        mServiceHandler.releaseTicket(ticket);

        return result;
    }

    /**
     * Both true and false are forwarded with no local check, so every call attempts the bind and
     * takes a ticket.
     */
    public Bundle setWifiAdapter(boolean enabled) {
        Bundle result;

        tryToBindService();
        long ticket = mServiceHandler.getTicket();
        Log.i(TAG, "WlanCtrl, setWifiAdapter(), enabled: " + enabled);
        if (WlanCtrlAidl != null) {
            try {
                result =  WlanCtrlAidl.setWifiAdapter(enabled);

                int errorCode = result.getInt(BUNDLE_ERROR_CODE);
                String errorMsg = result.getString(BUNDLE_ERROR_MSG);
                result = setBundleResult(errorCode, errorMsg);
            } catch (Exception e) {
                e.printStackTrace();
                String msg = String.format("WlanCtrlAidl.setWifiAdapter exception: %s", e.getMessage());
                result = setBundleResult(RESULT_CODE_ERROR, msg);
            }
        } else {
            result = setBundleResult(RESULT_CODE_ERROR, "WlanCtrlAidl is null.");
        }
        mServiceHandler.releaseTicket(ticket);

        return result;
    }

    /**
     * The log labels cACert as certPath and leaves out anonymousId, which is still sent to the
     * service. Only ssid is required locally.
     */
    public Bundle setWifiEnterpriseProfile(String ssid, String cACert, String identity, String anonymousId) {
        Log.i(TAG, "WlanCtrl, setWifiEnterpriseProfile(), ssid=" + ssid + ", certPath=" + cACert + ", identity=" + identity);
        if (TextUtils.isEmpty(ssid))
            return setBundleResult(RESULT_CODE_ERROR, "WlanCtrl, setWifiEnterpriseProfile failed: ssid cannot be empty.");

        Bundle result;

        tryToBindService();
        long ticket = mServiceHandler.getTicket();

        if (WlanCtrlAidl != null) {
            try {
                result =  WlanCtrlAidl.setWifiEnterpriseProfile(ssid, cACert, identity, anonymousId);

                int errorCode = result.getInt(BUNDLE_ERROR_CODE);
                String errorMsg = result.getString(BUNDLE_ERROR_MSG);
                result = setBundleResult(errorCode, errorMsg);
            } catch (Exception e) {
                e.printStackTrace();
                String msg = String.format("WlanCtrlAidl.setWifiEnterpriseProfile exception: %s", e.getMessage());
                result = setBundleResult(RESULT_CODE_ERROR, msg);
            }
        } else {
            result = setBundleResult(RESULT_CODE_ERROR, "WlanCtrlAidl is null.");
        }
        mServiceHandler.releaseTicket(ticket);

        return result;
    }

    /**
     * Unlike the methods above, the service reply is returned as it came, with every key it holds
     * and no rebuild. Nothing here reads the reply, so a null reply reaches the caller as null
     * instead of an error Bundle.
     */
    public Bundle getWifiRandomizedMacStatus(String ssid) {
        Log.i(TAG, "WlanCtrl, getWifiRandomizedMacStatus(), ssid=" + ssid);
        if (TextUtils.isEmpty(ssid))
            return setBundleResult(RESULT_CODE_ERROR, "WlanCtrl, getWifiRandomizedMacStatus failed: ssid cannot be empty.");

        Bundle result;

        tryToBindService();
        long ticket = mServiceHandler.getTicket();

        if (WlanCtrlAidl != null) {
            try {
                // The remote method is getWifiRandomizedMac; only the wrapper's name carries
                // Status.
                result =  WlanCtrlAidl.getWifiRandomizedMac(ssid);
            } catch (Exception e) {
                e.printStackTrace();
                String msg = String.format("WlanCtrlAidl.getWifiRandomizedMacStatus exception: %s", e.getMessage());
                result = setBundleResult(RESULT_CODE_ERROR, msg);
            }
        } else {
            result = setBundleResult(RESULT_CODE_ERROR, "WlanCtrlAidl is null.");
        }
        mServiceHandler.releaseTicket(ticket);

        return result;
    }

    /**
     * Also returns the service reply unchanged instead of rebuilding it from the error keys, so a
     * null reply is passed on as null.
     */
    public Bundle setWifiRandomizedMac(String ssid, boolean enabled) {
        Log.i(TAG, "WlanCtrl, setWifiRandomizedMac(), ssid=" + ssid + ", enabled=" + enabled);
        if (TextUtils.isEmpty(ssid))
            return setBundleResult(RESULT_CODE_ERROR, "WlanCtrl, setWifiRandomizedMac failed: ssid cannot be empty.");

        Bundle result;

        tryToBindService();
        long ticket = mServiceHandler.getTicket();

        if (WlanCtrlAidl != null) {
            try {
                result =  WlanCtrlAidl.setWifiRandomizedMac(ssid, enabled);
            } catch (Exception e) {
                e.printStackTrace();
                String msg = String.format("WlanCtrlAidl.setWifiRandomizedMac exception: %s", e.getMessage());
                result = setBundleResult(RESULT_CODE_ERROR, msg);
            }
        } else {
            result = setBundleResult(RESULT_CODE_ERROR, "WlanCtrlAidl is null.");
        }
        mServiceHandler.releaseTicket(ticket);

        return result;
    }

    /**
     * Starts from the error keys and then putAll copies every key of the reply over them, so the
     * result holds the full reply. If the reply lacks errorCode, the 0 written by setBundleResult
     * stays and reads as success.
     */
    public Bundle getWLANMACAddress() {
        Bundle result;

        tryToBindService();
        long ticket = mServiceHandler.getTicket();

        if (WlanCtrlAidl != null) {
            try {
                Bundle response =  WlanCtrlAidl.getWLANMACAddress();
                int errorCode = response.getInt(BUNDLE_ERROR_CODE);
                String errorMsg = response.getString(BUNDLE_ERROR_MSG);
                result = setBundleResult(errorCode, errorMsg);
                // putAll overwrites errorCode and errorMsg only when the reply has them, and adds
                // all other reply keys under their own names.
                result.putAll(response);
            } catch (Exception e) {
                e.printStackTrace();
                String msg = String.format("WlanCtrlAidl.getWLANMACAddress exception: %s", e.getMessage());
                result = setBundleResult(RESULT_CODE_ERROR, msg);
            }
        } else {
            result = setBundleResult(RESULT_CODE_ERROR, "WlanCtrlAidl is null.");
        }
        mServiceHandler.releaseTicket(ticket);

        return result;
    }
    /**
     * Same merge as getWLANMACAddress: the error keys first, then every key of the reply copied
     * in.
     */
    public Bundle getWLANIpAddress() {
        Bundle result;

        tryToBindService();
        long ticket = mServiceHandler.getTicket();

        if (WlanCtrlAidl != null) {
            try {
                Bundle response =  WlanCtrlAidl.getWLANIpAddress();
                int errorCode = response.getInt(BUNDLE_ERROR_CODE);
                String errorMsg = response.getString(BUNDLE_ERROR_MSG);
                result = setBundleResult(errorCode, errorMsg);
                result.putAll(response);
            } catch (Exception e) {
                e.printStackTrace();
                String msg = String.format("WlanCtrlAidl.getWLANIpAddress exception: %s", e.getMessage());
                result = setBundleResult(RESULT_CODE_ERROR, msg);
            }
        } else {
            result = setBundleResult(RESULT_CODE_ERROR, "WlanCtrlAidl is null.");
        }
        mServiceHandler.releaseTicket(ticket);

        return result;

    }

    /**
     * Same merge as getWLANMACAddress, so the caller reads the signal values under whatever keys
     * the service uses.
     */
    public Bundle getWLANSignalStrength() {
        Bundle result;

        tryToBindService();
        long ticket = mServiceHandler.getTicket();

        if (WlanCtrlAidl != null) {
            try {
                Bundle response =  WlanCtrlAidl.getWLANSignalStrength();
                int errorCode = response.getInt(BUNDLE_ERROR_CODE);
                String errorMsg = response.getString(BUNDLE_ERROR_MSG);
                result = setBundleResult(errorCode, errorMsg);
                result.putAll(response);
            } catch (Exception e) {
                e.printStackTrace();
                String msg = String.format("WlanCtrlAidl.getWLANSignalStrength exception: %s", e.getMessage());
                result = setBundleResult(RESULT_CODE_ERROR, msg);
            }
        } else {
            result = setBundleResult(RESULT_CODE_ERROR, "WlanCtrlAidl is null.");
        }
        mServiceHandler.releaseTicket(ticket);

        return result;
    }
    /**
     * Same merge as getWLANMACAddress. A null reply throws in getInt and is reported through the
     * catch as RESULT_CODE_ERROR.
     */
    public Bundle getWLANConnectState() {
        Bundle result;

        tryToBindService();
        long ticket = mServiceHandler.getTicket();

        if (WlanCtrlAidl != null) {
            try {
                Bundle response =  WlanCtrlAidl.getWLANConnectState();
                int errorCode = response.getInt(BUNDLE_ERROR_CODE);
                String errorMsg = response.getString(BUNDLE_ERROR_MSG);
                result = setBundleResult(errorCode, errorMsg);
                result.putAll(response);
            } catch (Exception e) {
                e.printStackTrace();
                String msg = String.format("WlanCtrlAidl.getWLANConnectState exception: %s", e.getMessage());
                result = setBundleResult(RESULT_CODE_ERROR, msg);
            }
        } else {
            result = setBundleResult(RESULT_CODE_ERROR, "WlanCtrlAidl is null.");
        }
        mServiceHandler.releaseTicket(ticket);

        return result;
    }
}
