/*
 * Lets an app ask the separate dmservice package, through a bound AIDL proxy, to write logcat to a
 * file for a given number of seconds and later to stop that capture by pid. The constructor stores
 * the application context, creates one process-wide ServiceHandler whose callback keeps the static
 * proxy current, and scans once for the service package. Each public call returns
 * ERROR_UNSUPPORTED when the package is known to be missing, otherwise tries to bind, takes a
 * ticket, calls the proxy if one is held and releases the ticket. Both calls return a fresh Bundle
 * keyed by errorCode and errorMsg.
 */
package com.drametix.api.debugging;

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
import com.drametix.dmservice.IDebuggingCtrlAidl;

import java.util.List;

public class DebuggingCtrl {
	private final static String PKG_API_SERVICE = "com.drametix.dmservice";
	private final static String ACTION_BIND_SERVICE = "com.drametix.dmservice.action.debugging";
	private final static String TAG = "DrametixSDK";

	public final static int RESULT_CODE_SUCCESS = 0;
	public final static int RESULT_CODE_ERROR = 1;
	public final static String BUNDLE_ERROR_CODE = "errorCode";
	public final static String BUNDLE_ERROR_MSG = "errorMsg";

	public final static String ERROR_UNSUPPORTED = "Unsupported device";

	/**
	 * Static, so every instance shares one proxy; only the connection callback writes it, and it
	 * is null until a connect and again after a disconnect or binding death.
	 */
	private static IDebuggingCtrlAidl DebuggingCtrlAidl;
	private static ServiceHandler mServiceHandler;
	private static Context mContext;

	private final static int SERVICE_NOT_CHECKED = -1;
	private final static int SERVICE_NOT_EXISTED = 0;
	private final static int SERVICE_EXISTED = 1;

	/**
	 * Holds the cached scan result, shared by all instances and never reset, so a package
	 * installed after the first scan is not noticed.
	 */
	private static int mServiceChecked = SERVICE_NOT_CHECKED;

	private final String ENABLE = "enable";
	private final String DISABLE = "disable";

	public DebuggingCtrl(Context context) {
		// Each new instance overwrites the shared context, but the handler below is built only
		// once, with whichever context came first.
		mContext = context.getApplicationContext();
		if (mServiceHandler == null) {
			mServiceHandler = new ServiceHandler(mContext, PKG_API_SERVICE, ACTION_BIND_SERVICE,
					createServiceConnectionCallback());
		}

		// Check if com.drametix.dmservice is installed or not.
		if (mServiceChecked == SERVICE_NOT_CHECKED) {
			checkDebuggingCtrlService();
		}
	}

	private void checkDebuggingCtrlService() {
		if (mServiceChecked != SERVICE_NOT_CHECKED) {
			return;
		}
		List<ApplicationInfo> packages;
		PackageManager pm;
		pm = mContext.getPackageManager();
		packages = pm.getInstalledApplications(0);
		for (ApplicationInfo packageInfo : packages) {
			if (packageInfo.packageName.equals(PKG_API_SERVICE)) {
				Log.i(TAG, "DebuggingCtrl, package " + PKG_API_SERVICE + " is found.");
				mServiceChecked = SERVICE_EXISTED;
				return;
			}
		}
		Log.e(TAG, "DebuggingCtrl, package " + PKG_API_SERVICE + " is not found");
		mServiceChecked = SERVICE_NOT_EXISTED;
	}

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
				Log.i(TAG, String.format("DebuggingCtrl, Service %s is connected", name.getShortClassName()));
				DebuggingCtrlAidl = IDebuggingCtrlAidl.Stub.asInterface(service);
			}

			@Override
			public void onServiceDisconnected(ComponentName name) {
				Log.i(TAG, String.format("DebuggingCtrl, Service %s is disconnected", name.getShortClassName()));
				DebuggingCtrlAidl = null;
			}

			@Override
			public void onBindingDied(ComponentName name) {
				DebuggingCtrlAidl = null;
			}
		};
	}

	/**
	 * Looper.myLooper() is null on threads without a looper, and those pass; only a thread whose
	 * looper is the app's main looper is rejected.
	 */
	private void ensureNotOnMainThread(Context context) throws IllegalStateException {

		Looper looper = Looper.myLooper();
		if ((looper != null) && (looper == context.getMainLooper())) {
			throw new IllegalStateException("calling this from your main thread can lead to deadlock");
		}
	}

	// Do not bind service on main Thread.
	private boolean tryToBindService() {
		// On the main thread binding is skipped and false is returned instead of throwing; callers
		// ignore the result and go on with whatever proxy is already held, so such a call can end
		// in "DebuggingCtrlAidl is null."
		try {
			ensureNotOnMainThread(mContext);
		} catch (IllegalStateException e) {
			e.printStackTrace();
			return false;
		}
		return mServiceHandler.bindService();
	}

	public Bundle saveLogcatFile(String filePath, long seconds) {
		Log.i(TAG, "DebuggingCtrl, saveLogcatFile(), filePath=" + filePath + ", seconds=" + seconds);
		Bundle result;
		if (TextUtils.isEmpty(filePath))
			return setBundleResult(RESULT_CODE_ERROR, "DebuggingCtrl, saveLogcatFile failed: filePath cannot be empty.");
		if (mServiceChecked == SERVICE_NOT_EXISTED)
			return setBundleResult(RESULT_CODE_ERROR, ERROR_UNSUPPORTED);
		tryToBindService();
		// This call takes an immortal ticket where stopSaveLogcat takes an ordinary one; either
		// kind is released below on every path, because exceptions from the proxy are caught.
		long ticket = mServiceHandler.getImmortalTicket();
		// Reads the static once, so a disconnect that nulls it between the check and the call
		// cannot cause a NullPointerException here.
		IDebuggingCtrlAidl aidl = DebuggingCtrlAidl;
		if (aidl != null) {
			try {
				result = aidl.saveLogcatFile(filePath, seconds);
				// Only errorCode, errorMsg and Pid are copied into a new bundle; Bundle.getInt
				// gives 0 for a missing key, so a reply without errorCode reads as
				// RESULT_CODE_SUCCESS and one without Pid yields pid 0. A null reply throws here
				// and the catch turns it into an error bundle.
				int errorCode = result.getInt(BUNDLE_ERROR_CODE);
				String errorMsg = result.getString(BUNDLE_ERROR_MSG);
				int pid = result.getInt("Pid");
				result = setBundleResult(errorCode, errorMsg);
				result.putInt("Pid", pid);
			} catch (Exception e) {
				e.printStackTrace();
				result = setBundleResult(RESULT_CODE_ERROR,
						String.format("DebuggingCtrlAidl.saveLogcatFile exception: %s", e.getMessage()));
			}
		} else {
			result = setBundleResult(RESULT_CODE_ERROR, "DebuggingCtrlAidl is null.");
		}
		mServiceHandler.releaseTicket(ticket);
		return result;
	}

	/**
	 * Unlike saveLogcatFile, no argument is validated; any pid, including 0, is forwarded to the
	 * service.
	 */
	public Bundle stopSaveLogcat(int pid) {
		if (mServiceChecked == SERVICE_NOT_EXISTED)
			return setBundleResult(RESULT_CODE_ERROR, ERROR_UNSUPPORTED);
		tryToBindService();
		Bundle result;
		long ticket = mServiceHandler.getTicket();
		Log.i(TAG, "DebuggingCtrl, stopSaveLogcat(), pid=" + pid);
		IDebuggingCtrlAidl aidl = DebuggingCtrlAidl;
		if (aidl != null) {
			try {
				result = aidl.stopSaveLogcat(pid);
				int errorCode = result.getInt(BUNDLE_ERROR_CODE);
				String errorMsg = result.getString(BUNDLE_ERROR_MSG);
				result = setBundleResult(errorCode, errorMsg);
			} catch (Exception e) {
				e.printStackTrace();
				result = setBundleResult(RESULT_CODE_ERROR,
						String.format("DebuggingCtrlAidl.stopSaveLogcat exception: %s", e.getMessage()));
			}
		} else {
			result = setBundleResult(RESULT_CODE_ERROR, "DebuggingCtrlAidl is null.");
		}
		mServiceHandler.releaseTicket(ticket);
		return result;
	}

}
