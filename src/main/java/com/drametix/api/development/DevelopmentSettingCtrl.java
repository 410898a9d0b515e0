/*
 * Lets an app switch three developer settings, freeform window support, forced resizable
 * activities and forced desktop mode on external displays, through the dmservice package's bound
 * AIDL proxy. The constructor and connection callback keep process-wide static state: one
 * ServiceHandler, one proxy set on connect and cleared on disconnect or binding death, and a
 * cached installed-package scan. Each setter tries to bind when off the main thread, takes a
 * ticket, sends one settings key and the boolean to setGenericItem, rebuilds the reply from its
 * errorCode and errorMsg, and releases the ticket.
 */
package com.drametix.api.development;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.drametix.api.util.ServiceHandler;
import com.drametix.dmservice.IDevelopmentSettingCtrlAidl;

import java.util.List;

public class DevelopmentSettingCtrl {
	private final static String PKG_API_SERVICE = "com.drametix.dmservice";
	private final static String ACTION_BIND_SERVICE = "com.drametix.dmservice.action.developmentsetting";
	private final static String TAG = "DrametixSDK_DevelopmentSetting";

	public final static int RESULT_CODE_SUCCESS = 0;
	public final static int RESULT_CODE_ERROR = 1;
	public final static String BUNDLE_ERROR_CODE = "errorCode";
	public final static String BUNDLE_ERROR_MSG = "errorMsg";

	private final static int SERVICE_NOT_CHECKED = -1;
	private final static int SERVICE_NOT_EXISTED = 0;
	private final static int SERVICE_EXISTED = 1;

	/**
	 * Keys sent to setGenericItem; the three setters differ only in which key they send and in
	 * their log and exception text.
	 */
	private final static String ENABLE_FREEFORM_SUPPORT_KEY = "enable_freeform_support";
	private final static String FORCE_RESIZABLE_KEY = "force_resizable_activities";
	private final static String FORCE_DESKTOP_MODE_KEY = "force_desktop_mode_on_external_displays";

	private static IDevelopmentSettingCtrlAidl SettingCtrlAidl;
	/**
	 * Written by the package scan, but none of the three setters reads it, so a missing package is
	 * not reported as unsupported and a call falls to the null-proxy branch unless a proxy is
	 * already connected.
	 */
	private static int mServiceChecked = SERVICE_NOT_CHECKED;

	private static Context mContext;
	private static ServiceHandler mServiceHandler;

	public DevelopmentSettingCtrl(Context context) {
		// Each new instance overwrites the shared context, while the handler is created only by
		// the first instance and keeps that first context.
		mContext = context.getApplicationContext();
		if (mServiceHandler == null) {
			mServiceHandler = new ServiceHandler(mContext, PKG_API_SERVICE, ACTION_BIND_SERVICE,
					createServiceConnectionCallback());
		}

		// Check if com.drametix.dmservice is installed or not.
		if (mServiceChecked == SERVICE_NOT_CHECKED) {
			checkSettingCtrlService();
		}
	}

	private void checkSettingCtrlService() {
		// Repeated here as well as in the constructor so a second call does nothing; the cached
		// result is never reset, so a package installed later is not seen.
		if (mServiceChecked != SERVICE_NOT_CHECKED) {
			return;
		}
		List<ApplicationInfo> packages;
		PackageManager pm;
		pm = mContext.getPackageManager();
		packages = pm.getInstalledApplications(0);
		for (ApplicationInfo packageInfo : packages) {
			if (packageInfo.packageName.equals(PKG_API_SERVICE)) {
				Log.i(TAG, "DevelopmentSettingCtrl, package " + PKG_API_SERVICE + " is found.");
				mServiceChecked = SERVICE_EXISTED;
				return;
			}
		}
		Log.e(TAG, "DevelopmentSettingCtrl, package " + PKG_API_SERVICE + " is not found");
		mServiceChecked = SERVICE_NOT_EXISTED;
	}

	private Bundle setBundleResult(int errorCode, String errorMsg) {
		Bundle bundle = new Bundle();
		bundle.putInt(BUNDLE_ERROR_CODE, errorCode);
		bundle.putString(BUNDLE_ERROR_MSG, errorMsg);
		return bundle;
	}

	private ServiceHandler.ServiceConnectionCallback createServiceConnectionCallback() {
		// Sole writer of SettingCtrlAidl; onBindingDied clears the proxy the same way as a
		// disconnect but without logging.
		return new ServiceHandler.ServiceConnectionCallback() {

			@Override
			public void onServiceConnected(ComponentName name, IBinder service) {
				Log.i(TAG, String.format("DevelopmentSettingCtrl, Service %s is connected", name.getShortClassName()));
				SettingCtrlAidl = IDevelopmentSettingCtrlAidl.Stub.asInterface(service);
			}

			@Override
			public void onServiceDisconnected(ComponentName name) {
				Log.i(TAG, String.format("DevelopmentSettingCtrl, Service %s is disconnected", name.getShortClassName()));
				SettingCtrlAidl = null;
			}

			@Override
			public void onBindingDied(ComponentName name) {
				SettingCtrlAidl = null;
			}
		};
	}

	private void ensureNotOnMainThread(Context context) throws IllegalStateException {

		Looper looper = Looper.myLooper();
		// A thread with no looper passes; only a thread running on the app's main looper throws.
		if ((looper != null) && (looper == context.getMainLooper())) {
			throw new IllegalStateException("calling this from your main thread can lead to deadlock");
		}
	}

	// Do not bind service on main Thread.
	private boolean tryToBindService() {
		// On the main thread the bind is skipped and false returned; setters ignore this result
		// and go on with whatever proxy is already held.
		try {
			ensureNotOnMainThread(mContext);
		} catch (IllegalStateException e) {
			e.printStackTrace();
			return false;
		}
		return mServiceHandler.bindService();
	}

	public Bundle setDesktopMode(boolean enabled) {
		tryToBindService();
		Bundle result;
		// The ticket is released below on every path, since exceptions from the proxy call are
		// caught rather than propagated.
		long ticket = mServiceHandler.getTicket();
		Log.i(TAG, "DevelopmentSettingCtrl, setDesktopMode(), enabled: " + enabled);
		// Local copy, so a concurrent disconnect that nulls the static field cannot cause a
		// NullPointerException between the check and the call.
		IDevelopmentSettingCtrlAidl aidl = SettingCtrlAidl;
		if (aidl != null) {
			try {
				result = aidl.setGenericItem(FORCE_DESKTOP_MODE_KEY, enabled);
				// Missing keys read as 0 and null, so a reply without errorCode counts as
				// RESULT_CODE_SUCCESS; any other keys the service returned are dropped by the
				// rebuild, and a null reply throws here and becomes an error bundle.
				int errorCode = result.getInt(BUNDLE_ERROR_CODE);
				String errorMsg = result.getString(BUNDLE_ERROR_MSG);
				result = setBundleResult(errorCode, errorMsg);
			} catch (Exception e) {
				e.printStackTrace();
				result = setBundleResult(RESULT_CODE_ERROR,
						String.format("SettingCtrlAidl.setDesktopMode exception: %s", e.getMessage()));
			}
		} else {
			// Reached whenever no proxy is held at call time, for example after a main-thread call
			// skipped binding or after the service disconnected.
			result = setBundleResult(RESULT_CODE_ERROR, "SettingCtrlAidl is null.");
		}
		mServiceHandler.releaseTicket(ticket);
		return result;
	}

	public Bundle setFreeformSupport(boolean enabled) {
		tryToBindService();
		Bundle result;
		long ticket = mServiceHandler.getTicket();
		Log.i(TAG, "DevelopmentSettingCtrl, setFreeformSupport(), enabled: " + enabled);
		IDevelopmentSettingCtrlAidl aidl = SettingCtrlAidl;
		if (aidl != null) {
			try {
				result = aidl.setGenericItem(ENABLE_FREEFORM_SUPPORT_KEY, enabled);
				int errorCode = result.getInt(BUNDLE_ERROR_CODE);
				String errorMsg = result.getString(BUNDLE_ERROR_MSG);
				result = setBundleResult(errorCode, errorMsg);
			} catch (Exception e) {
				e.printStackTrace();
				result = setBundleResult(RESULT_CODE_ERROR,
						String.format("SettingCtrlAidl.setFreeformSupport exception: %s", e.getMessage()));
			}
		} else {
			result = setBundleResult(RESULT_CODE_ERROR, "SettingCtrlAidl is null.");
		}
		mServiceHandler.releaseTicket(ticket);
		return result;
	}

	public Bundle setResizableActivities(boolean enabled) {
		tryToBindService();
		Bundle result;
		long ticket = mServiceHandler.getTicket();
		Log.i(TAG, "DevelopmentSettingCtrl, setResizableActivities(), enabled: " + enabled);
		IDevelopmentSettingCtrlAidl aidl = SettingCtrlAidl;
		if (aidl != null) {
			try {
				// Sends FORCE_RESIZABLE_KEY; apart from this key and its messages the flow matches
				// setDesktopMode step for step.
				result = aidl.setGenericItem(FORCE_RESIZABLE_KEY, enabled);
				int errorCode = result.getInt(BUNDLE_ERROR_CODE);
				String errorMsg = result.getString(BUNDLE_ERROR_MSG);
				result = setBundleResult(errorCode, errorMsg);
			} catch (Exception e) {
				e.printStackTrace();
				result = setBundleResult(RESULT_CODE_ERROR,
						String.format("SettingCtrlAidl.setResizableActivities exception: %s", e.getMessage()));
			}
		} else {
			result = setBundleResult(RESULT_CODE_ERROR, "SettingCtrlAidl is null.");
		}
		mServiceHandler.releaseTicket(ticket);
		return result;
	}

}
