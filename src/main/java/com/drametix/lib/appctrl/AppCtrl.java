/*
 * Controls apps on an Android device: it installs, removes, starts, stops, enables, disables and
 * clears them, lists installed and running packages, grants permissions and sets preferred
 * activities. Each install runs on an InstallerMonitor thread. That thread either streams the APK
 * through a pipe to a bound AIDL service in another package, or writes it into a PackageInstaller
 * session. The caller waits on the monitor for up to two minutes until setResult marks it
 * finished. Shell work goes through runSysCmd, which feeds one command to an sh process on a
 * CommandMonitor thread. The context, the service probe result, the binding and the install task
 * list are static, so every instance shares them.
 */
package com.drametix.lib.appctrl;

import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageDeleteObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.util.Log;

import com.drametix.appctrlapi.aidl.IAppCtrlAidl;
import com.drametix.appctrlapi.aidl.IAppCtrlAidlCallback;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class AppCtrl {

	/**
	 * Static and overwritten by each constructor, so all instances and the static binding code use
	 * the most recently supplied context.
	 */
	private static Context mContext;
	public static final String ACTION_INSTALL_COMPLETE = "com.drametix.appctrl.INSTALL_COMPLETE";
	/**
	 * Key for the session id on the install-complete broadcast, so a receiver can tell which
	 * session the broadcast belongs to.
	 */
	static final String EXTRA_IM_SESSION_ID = "IM_SESSION_ID";

	/**
	 * Matched as a substring of Build.MODEL in RemoveApp; on a match, removal always takes the
	 * reflective uninstall path.
	 */
	static final String MODLE_HT510A = "HT510";
	
	private static final String PKG_API_SERVICE = "com.drametix.appctrlservice";
	private static final String ACTION_BIND_SERVICE = "com.drametix.appctrlapi.aidl";

	/**
	 * Set by onServiceConnected and cleared by onServiceDisconnected or the unbind runnable; null
	 * means there is no usable binding.
	 */
	static private IAppCtrlAidl appCtrlAidl;
	static private boolean isServiceConnected;
	/**
	 * Non-null while a bind is pending or active; bindAppCtrlService checks it so it does not bind
	 * a second time.
	 */
	private static ServiceConnection serviceConnection;
	/**
	 * Service probe state: -1 not yet checked, 0 service package not installed, 1 installed so
	 * installs go through it, 2 this code is running inside the service package itself. Because it
	 * is static, the probe runs at most once per process.
	 */
	private static int mServiceChecked = -1;
	private static final String LOG_TAG = "appctrl";
	/**
	 * Guards the probe and the binding, and is also the monitor that bindAppCtrlService waits on
	 * and the connection callbacks notify.
	 */
	private static final Object appCtrlLock = new Object();
	/**
	 * Created lazily by the service install and update paths, and shared by the pipe tasks, the
	 * update poller and the unbind runnable.
	 */
	private static Executor executor;
	/**
	 * Each InstallerMonitor adds itself when constructed and removes itself in finishSession; the
	 * unbind runnable waits until this list is empty.
	 */
	private static ArrayList<InstallerMonitor> installTaskList = new ArrayList<>();
	private ActivityManager activityManager;
	/**
	 * Per-instance lock that serialises the lazy fetch and use of activityManager.
	 */
	private Object amLock;
	private Handler mainHandler;
	/**
	 * Non-null while an unbind task is queued or running, so repeated calls do not queue a second
	 * one.
	 */
	private Runnable unbindRunnable;

	/**
	 * The handler on the main looper is where PackageInstaller session callbacks are delivered
	 * later; the probe runs only while the state is still unchecked.
	 */
	public AppCtrl(Context context) {
		Log.v(LOG_TAG, "Create AppCtrl instance");
		mContext = context;
		this.mainHandler = new Handler(mContext.getMainLooper());
		this.amLock = new Object();
		if (mServiceChecked == -1) {
			checkAppCtrlService();
		}
	}

	/**
	 * A service whose package is the service package itself is marked 2, so execute never routes
	 * installs back through a binding to itself.
	 */
	public AppCtrl(Service service) {
		mContext = service;
		this.mainHandler = new Handler(mContext.getMainLooper());

		this.amLock = new Object();
		if (service.getApplicationInfo().packageName.equalsIgnoreCase(PKG_API_SERVICE)) {
			mServiceChecked = 2;
		} else {
			checkAppCtrlService();
		}
	}

	/**
	 * Uses double-checked state under appCtrlLock, so concurrent constructors scan the installed
	 * application list only once and all see the same outcome.
	 */
	private void checkAppCtrlService() {
		synchronized (appCtrlLock) {
			if (mServiceChecked != -1) {
				return;
			}
			List<ApplicationInfo> list = mContext.getPackageManager().getInstalledApplications(0);
			for (ApplicationInfo applicationInfo : list) {
				if (applicationInfo.packageName.equals(PKG_API_SERVICE)) {
					Log.d(LOG_TAG, "appctrlservice is found");
					mServiceChecked = 1;
					return;
				}
			}
			Log.d(LOG_TAG, "appctrlservice is not found");
			mServiceChecked = 0;
		}
	}

	/**
	 * 此為新安裝方法 使用新的package installer去安裝所帶入的APK路徑
	 * 
	 * @param strMITPath
	 *            APK file path
	 * @param pkgName
	 *            - APP package name
	 * @return 0 - successfully 1 - fail
	 * @example InstallApp("/HelloAndroid.apk", "com.example.helloandroid.test");
	 * 
	 */
	public int InstallApp(String strMITPath, String pkgName)
	{
		int ret = 1;

		// This check only logs. The real guard is in installByPackageInstaller, which returns
		// false at once for a missing file, and that gives 1 here.
		File f = new File(strMITPath);
		if (f.exists()) {
			Log.d(LOG_TAG, "file exists with File.exist()");
		} else {
			Log.d(LOG_TAG, "file doesn't exist with File.exist()");
		}

		Log.d(LOG_TAG, "apk path = " + strMITPath);

		// Blocks the calling thread for up to two minutes while the install runs on its own
		// thread; true maps to 0 and false to 1.
		if (installByPackageInstaller(mContext, strMITPath, pkgName)) {
			Log.d(LOG_TAG, "InstallApp(),  Install Name Check ok ");
			ret = 0;
		} else {
			ret = 1;
		}
		return ret;
	}

	/**
	 * @param strMITPath
	 *            APK file path
	 * @param pkgName
	 *            - APP package name
	 * @param resultIntent
	 *            - the caller can set a PendingIntent as result
	 * @return 0 - successfully 1 - fail
	 * @example InstallApp("/HelloAndroid.apk", "com.example.helloandroid.test",
	 *          resultIntent);
	 */
	public int InstallApp(String strMITPath, String pkgName, PendingIntent resultIntent)
	{
		int ret = 1;

		// Only logged; a missing file is rejected inside installByPackageInstaller and surfaces as
		// 1.
		File f = new File(strMITPath);
		if (f.exists()) {
			Log.d(LOG_TAG, "file exists with File.exist()");
		} else {
			Log.d(LOG_TAG, "file doesn't exist with File.exist()");
		}

		Log.d(LOG_TAG, "apk path = " + strMITPath);

		// The result intent replaces the internal broadcast only on the PackageInstaller path; the
		// service path never reads it.
		if (installByPackageInstaller(mContext, strMITPath, pkgName, resultIntent)) {
			Log.d(LOG_TAG, "InstallApp(),  Install Name Check ok ");
			ret = 0;
		} else {
			ret = 1;
		}
		return ret;
	}

	/**
	 * Returns at once when a connection exists or is pending. Otherwise it creates the connection,
	 * binds, and waits up to 10 s for onServiceConnected. On a timeout it returns with appCtrlAidl
	 * still null, and the pipe install task then fails with a RemoteException.
	 */
	private static synchronized void bindAppCtrlService()
	{
		synchronized (appCtrlLock)
		{
			Log.v(LOG_TAG, "Start bindAppCtrlService");
			if (serviceConnection != null || isServiceConnected)
			{
				Log.v(LOG_TAG, String.format("Not bind, serviceConn=%b, isSrvConned=%b"
						, serviceConnection == null, isServiceConnected));
				Log.v(LOG_TAG, "Completed bindAppCtrlService");
				return;
			}

			serviceConnection = new ServiceConnection()
			{
				@Override
				public void onServiceConnected(ComponentName name, IBinder service)
				{
					Log.d(LOG_TAG, String.format("Service %s is connected", name.getShortClassName()));
					// The interface is assigned before notify, so the thread woken in
					// bindAppCtrlService sees it.
					appCtrlAidl = IAppCtrlAidl.Stub.asInterface(service);
					isServiceConnected = true;
					synchronized (appCtrlLock)
					{
						Log.v(LOG_TAG, "appCtrlLock notify at connected");
						appCtrlLock.notify();
					}
				}

				@Override
				public void onServiceDisconnected(ComponentName name)
				{
					Log.d(LOG_TAG, String.format("Service %s is disconnected", name.getShortClassName()));
					// All three fields are cleared, so the next bindAppCtrlService call starts a
					// fresh binding instead of returning early.
					isServiceConnected = false;
					appCtrlAidl = null;
					serviceConnection = null;
					synchronized (appCtrlLock)
					{
						Log.v(LOG_TAG, "appCtrlLock notify at disconnected");
						appCtrlLock.notify();
					}
				}
			};
			// A held interface means the service is already bound, so only a fresh connection
			// object is installed and no new bind is issued.
			if (appCtrlAidl == null)
			{
				final Intent intent = new Intent(ACTION_BIND_SERVICE);
				intent.setPackage(PKG_API_SERVICE);
				Log.d(LOG_TAG, "Binding appctrl service");
				mContext.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
			}

			try
			{
				Log.v(LOG_TAG, "appCtrlLock wait");
				// wait releases appCtrlLock. The callback's synchronized block cannot notify until
				// this thread is waiting, so the notify is not lost if the connection arrives
				// quickly.
				appCtrlLock.wait(10000);
			} catch (InterruptedException e)
			{
				e.printStackTrace();
			}
			Log.v(LOG_TAG, "Completed bindAppCtrlService");
		}
	}
	
	/**
	 * Queues one background task that waits for running installs to end and then unbinds. The
	 * check and assignment of unbindRunnable happen under the class lock, so two callers cannot
	 * queue two tasks.
	 */
	private void unbindAppCtrlService()
	{
		synchronized (AppCtrl.class)
		{
			if (unbindRunnable != null)
			{
				return;
			}
			unbindRunnable = new Runnable()
			{
				@Override
				public void run()
				{
					// Polls every 100 ms so that the binding stays up while any other install that
					// may be using the service is still in flight.
					while (installTaskList.size() > 0)
					{
						try
						{
							Thread.sleep(100);
						} catch (InterruptedException e)
						{
							e.printStackTrace();
						}
					}
					if (serviceConnection != null)
					{
						synchronized (serviceConnection)
						{
							if (mContext != null)
							{
								Log.d(LOG_TAG, "Start unbindService");
								mContext.unbindService(serviceConnection);
								// State is cleared by hand because onServiceDisconnected is not
								// called for an explicit unbindService.
								isServiceConnected = false;
								appCtrlAidl = null;
								serviceConnection = null;
							}
						}
					} else
					{
						Log.d(LOG_TAG, "Service has disconnected");
					}
					// Resetting the field lets a later install queue a new unbind.
					unbindRunnable = null;
				}
			};
			executor.execute(unbindRunnable);
		}
	}

	/**
	 * 移除APP
	 * 
	 * @param pkgName
	 *            - APP package name
	 * @return 0 - successfully 1 - fail
	 */
	public int RemoveApp(String pkgName) {
		// Picks the removal path in this order: a model-string match uses reflection, SDK below 21
		// uses the pm shell command, SDK 26 and up uses reflection, and SDK 21 to 25 uses
		// PackageInstaller and then polls. An empty name returns 1 without acting.
		int ret = 1;
		String cmd = "";
		Log.d(LOG_TAG, "RemoveApp(), pkgName=" + pkgName);
		if (!pkgName.equals("")) {
			if (Build.MODEL.contains(MODLE_HT510A)) {
				Log.d(LOG_TAG, "MODEL=HT510, use UninstallApp2");
				ret = UninstallApp2(pkgName);
			} else {
				// Build.VERSION.SDK is the string form of the API level, so it is parsed before
				// the comparison; for example "19" gives 19.0, which is below 21.0.
				if (Float.parseFloat(Build.VERSION.SDK) < 21.0f) {
					cmd = "/system/bin/pm uninstall " + shellQuote(pkgName);
					// String.valueOf turns a null from runSysCmd (timeout or I/O failure) into
					// "null", which lacks "success", so ret stays 1.
					String result = String.valueOf(runSysCmd(cmd)).toLowerCase();
					if (result.contains("success")) {
						ret = 0;
					}
				}
				// Android version >= 21
				else {
					// Android 8.0 and above
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
						return UninstallApp2(pkgName);
					} else {
						Intent intent = new Intent();
						// The outcome sent to this PendingIntent is not read here; success is
						// judged by polling the installed list below.
						PendingIntent sender = PendingIntent.getActivity(
								mContext, 0, intent, 0);
						PackageInstaller mPackageInstaller = mContext
								.getPackageManager().getPackageInstaller();
						mPackageInstaller.uninstall(pkgName, sender.getIntentSender());

						try {
							// A 2 s pause, then up to ten checks one second apart, so the method
							// gives up after about 12 s.
							Thread.sleep(2000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}

						for (int i = 0; i < 10; i++) {
							Log.d(LOG_TAG, "Remove check!!");
							try {
								Thread.sleep(1000);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}

							// checkPkgNameInstallOrNot returns 1 when the package is absent from
							// the user-installed list, which is counted as removed.
							if (checkPkgNameInstallOrNot(pkgName) == 1) {
								ret = 0;
								break;
							}
						}
					}
				}
			}
		}
		return ret;
	}
	
	/**
	 * Calls the hidden PackageManager.deletePackage through reflection with flags 0, then waits up
	 * to 10 s on the same object it gave to the PackageDeleteObserver. A missing method or a
	 * failed invoke skips the wait, and the result then depends only on the observer's code.
	 */
	private int UninstallApp2(String pkgName) {
		Object result = new Object();
		PackageDeleteObserver observer = new PackageDeleteObserver(result);
		PackageManager pm = mContext.getPackageManager();
		Method uninstall = null;
		try {
			uninstall = pm.getClass().getMethod("deletePackage", new Class[] {
					String.class, IPackageDeleteObserver.class, int.class });

		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
		if (uninstall != null) {
			try {
				uninstall.invoke(pm, pkgName, observer, 0);
				synchronized (result) {
					// A timeout here is not an error; the observer's return code is checked either
					// way below.
					result.wait(10000);
				}

			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		// 1: delete succeeded
		if (observer.getReturnCode() != 1) {
			return 1;
		}
		
		return 0;
	}

	/**
	 * 啟動APP 需帶入要啟動的APP package name, 以其 launch activity 啟動
	 * 
	 * @param pkgName
	 *            - APP package name
	 * @return 0 - successfully 1 - fail
	 */
	public int ActivateApp(String pkgName) {
		
		// An empty class name, from an empty package name or a package with no launch intent,
		// still reaches am start below as "pkg/" unless the package name is empty.
		String className = getClassNameFormPkgName(pkgName);
		Log.d(LOG_TAG, "ActivateApp(),  pkgName : " + pkgName);
		Log.d(LOG_TAG, "ActivateApp(),  className : " + className);
		int ret = 1;
		if (!pkgName.equals("")) {
			String cmd = "am start -n " + shellQuote(pkgName + "/" + className);
			String result = String.valueOf(runSysCmd(cmd)).toLowerCase();
			// Output is lowercased. For example "Starting: Intent { ... }" passes, while any text
			// containing "error" fails even when a start line is present.
			if (result.contains("starting") && !result.contains("error"))
				ret = 0;
		}
		return ret;
	}

	/**
	 * 關閉APP 必須要帶入APP的package name
	 * 
	 * @param pkgName
	 *            - APP package name
	 * @return 0 - successfully 1 - fail
	 */
	public int DeactivateApp(String pkgName) {
		int ret = 1;
		Log.d(LOG_TAG, "DeactivateApp(),  pkgName : " + pkgName);
		// Force-stop runs once for each process whose name equals the package; processes named
		// with a suffix, such as "pkg:remote", do not match.
		List<ActivityManager.RunningAppProcessInfo> appListInfo = getRunningProcessList();
		
		for (int j = 0; j < appListInfo.size(); j++) {
			if (pkgName.equals(appListInfo.get(j).processName)) {
				Log.d(LOG_TAG, "DeactivateApp(), Apps pkgName: " + appListInfo.get(j).processName);
				String cmd = "/system/bin/am force-stop " + shellQuote(pkgName);
				runSysCmd(cmd);
			}
		}
		
		// Polls once a second for up to 10 s. A package that was not running is usually confirmed
		// stopped on the first check, so the call returns 0 after about one second.
		for (int i = 0; i < 10; i++) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			if (isActionAchieved("Deactive", pkgName)) {
				Log.d(LOG_TAG, "Deactive check!!");
				ret = 0;
				break;
			}
		}
		
		if (ret != 0) {
			Log.d(LOG_TAG, String.format("Deactivate %s failed", pkgName));
		}
		
		return ret;
	}
	
	/**
	 * 啟用APP 需帶入APP package name 
	 * @param pkgName
	 *            - APP package name
	 * @return 0 - successfully 1 - fail
	 */
	
	public int EnableApp(String pkgName)
	{
		int ret = 1;
		try
		{
			// The package name is quoted for the shell. A null result from runSysCmd makes
			// contains throw, which the catch below turns into 1.
			String result = runSysCmd(String.format("pm enable %s", shellQuote(pkgName)));
			// Success needs the exact confirmation phrase with the unquoted name, for example
			// "Package com.a new state: enabled".
			ret = result.contains(String.format("Package %s new state: enabled", pkgName)) ? 0 : 1;
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return ret;
	}
	
	
	/**
	 * 停用APP 必須要帶入APP的package name 
	 * @param pkgName
	 *            - APP package name
	 * @return 0 - successfully 1 - fail
	 */
	public int DisableApp(String pkgName)
	{
		int ret = 1;
		try
		{
			String result = runSysCmd(String.format("pm disable %s", shellQuote(pkgName)));
			// Same matching rule as EnableApp, with "disabled" as the expected new state.
			ret = result.contains(String.format("Package %s new state: disabled", pkgName)) ? 0 : 1;
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return ret;
	}
	
	/**
	 * 清除APP資料
	 * @param pkgName
	 *            - APP package name
	 * @return 0 - successfully 1 - fail
	 */
	public int ClearAppData(String pkgName)
	{
		int ret = 1;
		try
		{
			String result = runSysCmd(String.format("pm clear %s", shellQuote(pkgName)));
			// The match is case-sensitive on "Success"; a null result throws and is caught,
			// leaving 1.
			ret = result.contains("Success") ? 0 : 1;
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return ret;
	}
	
	/**
	 * 用來判別執行某動作後是否達到預期結果
	 * 
	 * @param action
	 *            - 選擇Active 還是 Deactive 來當做是否達到預期目的的判斷
	 * @param pkgName
	 *            - APP package name
	 * @return
	 */
	private boolean isActionAchieved(String action, String pkgName) {

		// Works on process names, so only a process named exactly after the package counts as
		// running.
		List<String> rapList = GetRunningPkgNameList();
		
		// "Active" is true only when the package is found. "Deactive" is true when it is absent or
		// the list is empty. Any other action string gives false.
		if (action.equals("Active")) {
			//Active action: check this APP is in runnable list?
			if (!rapList.isEmpty()) {
				for (String rPkg : rapList) {
					if(rPkg.equals(pkgName))
						return true;
				}	
			}
		} else if (action.equals("Deactive")) {
			//Deactive action: check this APP is not in runnable list?
			if (!rapList.isEmpty()) {
				for (String rPkg : rapList) {
					if(rPkg.equals(pkgName))
						return false;
				}
			}else
				Log.e(LOG_TAG, "Cannot get running app list");
			
			//not got pkgnames, still treat this action is deactived.
			return true; 

		}
		return false;
	}

	/**
	 * 取得正在執行的APP list
	 * 
	 * @return APPNAME list
	 */
	public List<String> GetRunningAppNameList() {
		List<String> appname = new ArrayList<String>();
		String result = "";
		String pkgNm = "";
		PackageManager pm = mContext.getPackageManager();
		// Labels are looked up only among user-installed and updated system apps, so running plain
		// system apps and suffixed process names give "" and are skipped.
		List<ActivityManager.RunningAppProcessInfo> appListInfo = getRunningProcessList();
		List<ApplicationInfo> packages = getUserInstallApps(mContext);

		for (int j = 0; j < appListInfo.size(); j++) {
			pkgNm = appListInfo.get(j).processName;
			// get appname for package name from activity manager
			result = getAppNameFormPackageName(pkgNm, pm, packages);
			if (!result.equals("")) {
				appname.add(result);
			}
		}
		return appname;
	}
	
	/**
	 * 取得正在執行的PKG list
	 * @return
	 */
	
	public List<String> GetRunningPkgNameList()
	{
		List<String> pkgNameList = new ArrayList<String>();
		String pkgName = "";
		// Returns raw process names, which can include suffixed names and names that are not
		// packages.
		List<ActivityManager.RunningAppProcessInfo> appListInfo = getRunningProcessList();

		for (int j = 0; j < appListInfo.size(); j++) {
			pkgName = appListInfo.get(j).processName;
			pkgNameList.add(pkgName);
		}
		
		return pkgNameList;
	}

	/**
	 * 抓所有安裝的applicaiton info return APPNAME list
	 * @return
	 */
	public List<String> GetInstallAppNameList() {
		List<String> appname = new ArrayList<String>();
		
		String labelname = "";
		PackageManager pm = mContext.getPackageManager();
		// Covers non-system apps and updated system apps; an app whose label is empty is skipped,
		// and duplicate labels are kept.
		List<ApplicationInfo> packages = getUserInstallApps(mContext);
		
		for (ApplicationInfo packageinfo : packages) {
			try {
				labelname = pm.getApplicationLabel(packageinfo).toString();
				if (!labelname.equals("")) {
					Log.d(LOG_TAG, "GetInstallAppNameList(), Add labelname: " + labelname);
					appname.add(labelname);
				}
			} catch (NullPointerException e) {
				e.printStackTrace();
			}
		}

		return appname;
	}
	
	/**
	 * 抓所有安裝的applicaiton pkgname
	 * @return
	 */
	public List<String> GetInstallPkgNameList() {
		List<String> pkgname = new ArrayList<String>();
		
		String pkgNm = "";
		PackageManager pm = mContext.getPackageManager();
		// Same source set as GetInstallAppNameList, returning package names instead of labels.
		List<ApplicationInfo> packages = getUserInstallApps(mContext);
		
		for (ApplicationInfo packageinfo : packages) {
			try {
				pkgNm = packageinfo.packageName;
				if (!pkgNm.equals("")) {
					Log.d(LOG_TAG, "GetInstallPkgNameList(), Add pkgName: " + pkgNm);
					pkgname.add(pkgNm);
				}
			} catch (NullPointerException e) {
				e.printStackTrace();
			}
		}

		return pkgname;
	}
	
	/**
	 * 抓所有內建的系統 application info
	 * @return
	 */
	public List<String> GetBuiltinSystemAppNameList() {
		List<String> appname = new ArrayList<String>();
		String labelname = "";
		PackageManager pm = mContext.getPackageManager();
		// Uses the uid-based built-in filter in getBuiltinSystemApps, not the system flag.
		List<ApplicationInfo> packages = getBuiltinSystemApps(mContext);
		
		for (ApplicationInfo packageinfo : packages) {
			try {
				labelname = pm.getApplicationLabel(packageinfo).toString();
				if (!labelname.equals("")) {
					Log.d(LOG_TAG, "GetBuiltinSystemAppNameList(), Add labelname: " + labelname);
					appname.add(labelname);
				}
			} catch (NullPointerException e) {
				e.printStackTrace();
			}
		}

		return appname;
	}
	
	/**
	 * 抓所有內建的系統 application 的pkgname
	 * @return
	 */
	public List<String> GetBuiltinSystemPkgNameList() {
		List<String> pkgnameList = new ArrayList<String>();
		
		String pkgNm = "";
		PackageManager pm = mContext.getPackageManager();
		List<ApplicationInfo> packages = getBuiltinSystemApps(mContext);
		
		for (ApplicationInfo packageinfo : packages) {
			try {
				pkgNm = packageinfo.packageName;
				if (!pkgNm.equals("")) {
					Log.d(LOG_TAG, "GetBuiltinSystemPkgNameList(), Add pkgName: " + pkgNm);
					pkgnameList.add(pkgNm);
				}
			} catch (NullPointerException e) {
				e.printStackTrace();
			}
		}

		return pkgnameList;
	}
	
	
	/**
	 * 抓所有disabled 的app info
	 * @return
	 */
	public List<String> GetDisabledAppNameList() {
		List<String> appname = new ArrayList<String>();
		String labelname = "";
		PackageManager pm = mContext.getPackageManager();
		// Starts from every installed application and keeps only those whose enabled flag is
		// false.
		List<ApplicationInfo> packages = getAllInstallApps(mContext);
		
		for (ApplicationInfo packageinfo : packages) {
			try {
				if ( (!packageinfo.packageName.equals("")) && (!packageinfo.enabled) ) {
					labelname = pm.getApplicationLabel(packageinfo).toString();
					if (!labelname.equals("")) {
						Log.d(LOG_TAG, "GetDisabledAppNameList(), Add labelname: " + labelname);
						appname.add(labelname);
					}
				}
			} catch (NullPointerException e) {
				e.printStackTrace();
			}
		}

		return appname;
	}
	
	/**
	 * 抓所有disabled 的pkg name
	 * @return
	 */
	public List<String> GetDisabledPkgNameList() {
		List<String> pkgname = new ArrayList<String>();
		
		String pkgNm = "";
		PackageManager pm = mContext.getPackageManager();
		// Same filter as GetDisabledAppNameList, returning package names.
		List<ApplicationInfo> packages = getAllInstallApps(mContext);
		
		for (ApplicationInfo packageinfo : packages) {
			try {
				if ( (!packageinfo.packageName.equals("")) && (!packageinfo.enabled) ) {
					pkgNm = packageinfo.packageName;
					Log.d(LOG_TAG, "GetDisabledPkgNameList(), Add pkgName: " + pkgNm);
					pkgname.add(pkgNm);
				}
			} catch (NullPointerException e) {
				e.printStackTrace();
			}
		}

		return pkgname;
	}
	
	
	/**
	 * 抓所有安裝的applicaiton info
	 * @return return APPNAME list
	 */
	public List<String> GetAllAppNameList() {
		List<String> appname = new ArrayList<String>();
		String labelname = "";
		PackageManager pm = mContext.getPackageManager();
		// getAllInstallApps keeps every application, so this is the label of every installed app
		// with a non-empty package name and label.
		List<ApplicationInfo> packages = getAllInstallApps(mContext);
		
		for (ApplicationInfo packageinfo : packages) {
			try {
				if ( (!packageinfo.packageName.equals(""))) {
					labelname = pm.getApplicationLabel(packageinfo).toString();
					if (!labelname.equals("")) {
						Log.d(LOG_TAG, "GetAllAppNameList(), Add labelname: " + labelname);
						appname.add(labelname);
					}
				}
			} catch (NullPointerException e) {
				e.printStackTrace();
			}
		}

		return appname;
	}
	
	/**
	 * 抓所有安裝的applicaiton pkgname
	 * @return
	 */
	public List<String> GetAllPkgNameList() {
		List<String> pkgname = new ArrayList<String>();
		
		PackageManager pm = mContext.getPackageManager();
		// Every installed package name in the order the package manager returns them.
		List<ApplicationInfo> packages = getAllInstallApps(mContext);
		
		for (ApplicationInfo packageinfo : packages) {
			try {
				if ( (!packageinfo.packageName.equals(""))) {
					pkgname.add(packageinfo.packageName);
				}
			} catch (NullPointerException e) {
				e.printStackTrace();
			}
		}
		
		return pkgname;
	}
	
	/**
	 * Updating FW with specific ZIP file path (eMMC is OK~).  
	 * @param specificPath Specify full path, such as "externalSD/update.zip" or "internalSD/update.zip", it depends on device.
	 */
	public void OSUpdate(String specificPath) {
		String className = null;
		String pkgName = null;

		Log.d(LOG_TAG, "OSUpdate(), MODEL:" + Build.MODEL);
		// The first matching model substring decides which updater activity is launched; any model
		// that matches none of them falls to the generic updater.
		if (Build.MODEL.contains("HG700")) {
			pkgName = "com.drametix.mobolink.ficosupdate";
			className = "com.drametix.mobolink.ficosupdate.UpdateActivity";
		} else if (Build.MODEL.contains("PA700") ||
				Build.MODEL.contains("TB120") ||
				Build.MODEL.contains("PA720") ||
				Build.MODEL.contains("PA692") ||
				Build.MODEL.contains("TB128") ||
				Build.MODEL.contains("HT1")) {
			pkgName = "com.innocomm.genericupdate";
			className = "com.innocomm.genericupdate.UpdateActivity";
		} else { // All other devices
			pkgName = "com.drametix.genericupdate";
			className = "com.drametix.genericupdate.UpdateActivity";
		}

		Intent startIntent = new Intent(Intent.ACTION_VIEW);
		// A new task is needed because the stored context may not be an activity.
		startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startIntent.setClassName(pkgName, className);
		startIntent.putExtra("auto", true);
		// The updater receives the zip path and an auto flag as extras.
		startIntent.putExtra("specificPath", specificPath);
		mContext.startActivity(startIntent);
	}

	

	private static String shellQuote(String arg) {
		// Wraps the argument in single quotes and rewrites each embedded quote as '\'' so the
		// shell keeps it literal; for example ab'c becomes 'ab'\''c'.
		return "'" + arg.replace("'", "'\\''") + "'";
	}

	/**
	 * Returns the combined stdout and stderr only when the shell exited within 120 s; otherwise it
	 * returns null, and all callers treat null as failure.
	 */
	public String runSysCmd(String cmd) {
		String fd = null;
		Log.d(LOG_TAG, "command = " + cmd);
		ProcessBuilder pb = new ProcessBuilder("sh");
		Process process = null;
		CommandMonitor cm = null;
		try {
			process = pb.start();
			cm = new CommandMonitor(process, cmd);
			cm.start();
			//will be terminated after timeout.
			Log.d(LOG_TAG, "monitor start!!");
			//avoid shell not closed properly.
			cm.join(120000);		
			if (cm.getExitValue() != null) {
				fd = cm.getFeedBack();
				Log.d(LOG_TAG, "ExitValue = " + cm.getExitValue());
			} else {
				Log.d(LOG_TAG, "ExitValue = null");
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			// The interrupt is passed on to the monitor thread before the stack trace is logged.
			cm.interrupt();
			e.printStackTrace();
		} finally {
			// process is only non-null after cm has been created, so this check never reads a null
			// cm; a shell without a recorded exit value is destroyed.
			if (process != null && cm.getExitValue() == null) {
				process.destroy(); // destroy process still running.
			}
		}
		Log.d(LOG_TAG, "fd = " + fd);
		return fd;
	}

	/*
	 * 以下為 internal usage
	 */
	private class CommandMonitor extends Thread {
		/**
		 * Runs one command in an already started shell process and records its output and exit
		 * value for runSysCmd to read after join.
		 */
		private String command = null;
		private String feedback = null;
		private Integer exitValue = null;
		private Process process;

		OutputStream out = null;
		BufferedReader reader;
		BufferedReader errorReader;
		StringBuilder sb = new StringBuilder();

		public CommandMonitor(Process process, String command) {
			this.process = process;
			this.command = command;
			// A newline is appended so the shell executes the line as soon as it is read.
			this.command += "\n";
		}

		public Integer getExitValue() {
			return exitValue;
		}

		public String getFeedBack() {
			return feedback;
		}

		@Override
		public void run() {
			shellExecute();
		}

		private void shellExecute() {
			Log.d(LOG_TAG, "shell execute");
			try {
				reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
				errorReader = new BufferedReader(new InputStreamReader(process.getErrorStream()));
				out = process.getOutputStream();
				if (!command.isEmpty()) {
					out.write(command.getBytes());
					out.flush();
					Log.d(LOG_TAG, "Send Command");
				}
				// Sending exit makes the shell end after the command, so stdout reaches end of
				// stream and the read loop below terminates.
				out.write("exit\n".getBytes());
				out.flush();
				Log.d(LOG_TAG, "after exit");

				// stdout is drained fully before stderr is read, and both go into the same buffer,
				// so callers that search for a phrase match text from either stream.
				while (true) {
					String line = "";
					line = reader.readLine();
					if (line == null) {
						break;
					}
					sb.append(line);
					sb.append("\n");
				}
				Log.d(LOG_TAG, "feedback of reader = " + sb.toString());

				// get errorStream feeds
				while (true) {
					String line = "";
					line = errorReader.readLine();
					if (line == null) {
						break;
					}
					sb.append(line);
					sb.append("\n");
				}
				Log.d(LOG_TAG, "feedback of errorReader = " + sb.toString());
				// waitFor runs only after both streams are drained, and it sets the exit value
				// that runSysCmd uses to decide success.
				exitValue = process.waitFor(); 
			
			} catch (IOException e) {
				e.printStackTrace();
			} catch (InterruptedException e) {
				e.printStackTrace();
			} finally {
				closeStream();
			}
			// Assigned even after an exception, so feedback holds whatever was read; runSysCmd
			// ignores it unless an exit value was recorded.
			feedback = sb.toString();
		}

		private void closeStream() {
			try {
				if (reader != null) {
					reader.close();
				}
				if (errorReader != null) {
					errorReader.close();
				}
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Installs an APK in a worker thread, either through the appctrl service or the PackageInstaller,
	 * and notifies waiters on this object when finished.
	 */
	class InstallerMonitor extends Thread {
		private PackageInstaller packageInstaller;
		private PendingIntent resultIntent;
		private AppInstallerSessionCallback sessionCallback;
		/**
		 * Stays 0 until a PackageInstaller session is created; it is also the request code of the
		 * completion broadcast.
		 */
		private int sessionId = 0;
		private Context context;
		private String strPath;
		private String pkgName;
		private boolean result;
		/**
		 * Written by worker or callback threads without the monitor lock and read by the waiting
		 * caller, so it is volatile for visibility.
		 */
		private volatile boolean finished;

		InstallerMonitor(Context context, String strPath, String pkgName) {
			this.context = context;
			this.strPath = strPath;
			this.pkgName = pkgName;
			result = false;
			// Registered before the thread starts, so an unbind task queued by an earlier install
			// waits for this one as well.
			synchronized (installTaskList) {
				installTaskList.add(this);
			}
		}

		public void setResultIntent(PendingIntent resultIntent) {
			this.resultIntent = resultIntent;
		}

		/**
		 * Example routing: installing the service package from an ordinary app (state 0 or 1)
		 * takes the update path; with state 1 other packages stream to the service; states 0 and 2
		 * use PackageInstaller.
		 */
		void execute() {
			if (PKG_API_SERVICE.equals(pkgName) && mServiceChecked != 2) {
				updateAppCtrlService();
			} else if (mServiceChecked == 1) {
				installAppByService(strPath, pkgName);
			} else {
				installAppByPackageInstaller();
			}
		}

		boolean getResult() {
			return result;
		}

		/**
		 * result is written before the volatile finished flag, so a waiter that sees finished also
		 * sees the result. The notify is left to each caller.
		 */
		void setResult(boolean result) {
			this.result = result;
			finished = true;
			finishSession();
		}

		public int getSessionId() {
			return sessionId;
		}

		private IntentSender createIntentSender(Context context, int sessionId) {
			Intent intent = new Intent(ACTION_INSTALL_COMPLETE);
			// The broadcast is limited to this app's package and carries the session id for
			// matching.
			intent.setPackage(mContext.getPackageName());
			intent.putExtra(EXTRA_IM_SESSION_ID, sessionId);
			// Using the session id as the request code keeps a distinct PendingIntent for each
			// session, so its extra is not shared with an earlier one that has an equal intent.
			return PendingIntent.getBroadcast(context, sessionId, intent, 0).getIntentSender();
		}

		@Override
		public void run() {
			execute();
		}

		private void finishSession() {
			// The callback is unregistered whenever one was registered, even when no session was
			// created.
			if (sessionCallback != null) {
				Log.d(LOG_TAG, String.format("Unregister session callback %d ", sessionId));
				packageInstaller.unregisterSessionCallback(sessionCallback);
			}
			synchronized (installTaskList) {
				installTaskList.remove(this);
			}
		}

		private void closeQuietly(Closeable c) {
			if (c != null) {
				try {
					c.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		private void installAppByPackageInstaller() {
			// The callback is registered before the session is created so no session event is
			// missed, and it runs on the main thread through mainHandler.
			packageInstaller = context.getPackageManager().getPackageInstaller();
			PackageInstaller.SessionParams params = new PackageInstaller.SessionParams(
					PackageInstaller.SessionParams.MODE_FULL_INSTALL);
			sessionCallback = new AppInstallerSessionCallback(this);
			packageInstaller.registerSessionCallback(sessionCallback, mainHandler);
			PackageInstaller.Session session = null;
			FileInputStream in = null;
			OutputStream out = null;
			try {
				in = new FileInputStream(new File(strPath));
				sessionId = packageInstaller.createSession(params);
				session = packageInstaller.openSession(sessionId);
				// Length -1 tells the session the size is unknown; the entry name includes the
				// session id, for example appctrl42.
				out = session.openWrite(String.format("appctrl%d", sessionId), 0, -1);
				byte[] buffer = new byte[65536];
				int read;
				while ((read = in.read(buffer)) != -1) {
					out.write(buffer, 0, read);
				}
				session.fsync(out);
				// Streams are closed before commit, as the session requires; the finally block
				// closes them again on the error path.
				in.close();
				out.close();
				if (resultIntent != null) {
					// On success nothing sets the result here; it is set later from outside this
					// method through the registered callback object or the commit target.
					session.commit(resultIntent.getIntentSender());
				} else {
					session.commit(createIntentSender(context, sessionId));
				}
			} catch (IOException e) {
				e.printStackTrace();
				// An I/O failure finishes the task at once and wakes the waiting caller.
				setResult(false);
				synchronized (this) {
					notify();
				}
			} finally {
				closeQuietly(in);
				closeQuietly(out);
				if (session != null) {
					session.close();
				}
			}
		}

		private void installAppByService(String apkPath, final String pkgName) {
			// May block up to 10 s for the connection; if it is not made, the install task below
			// fails with a RemoteException.
			bindAppCtrlService();
			if (executor == null) {
				executor = Executors.newCachedThreadPool();
			}
			FileInputStream apkStream;
			try {
				apkStream = new FileInputStream(apkPath);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				// A missing APK is not fatal here; the writer then just closes the pipe, and the
				// service reads an empty stream.
				apkStream = null;
			}
			ParcelFileDescriptor[] pipe = new ParcelFileDescriptor[0];
			try {
				pipe = ParcelFileDescriptor.createPipe();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// Two tasks share the pipe: one writes the APK into the write side, and the other
			// hands the read side to the service.
			final ParcelFileDescriptor readSide = pipe[0];
			final ParcelFileDescriptor writeSide = pipe[1];
			final FileInputStream finalFis = apkStream;

			// write the APK into the pipe
			executor.execute(new Runnable() {
				@Override
				public void run() {
					OutputStream out = null;
					try {
						// Closing this stream closes the write side, which gives the service's
						// reader end of stream.
						out = new ParcelFileDescriptor.AutoCloseOutputStream(writeSide);
						byte[] buffer = new byte[4096];
						if (finalFis != null) {
							while (finalFis.available() > 0) {
								out.write(buffer, 0, finalFis.read(buffer));
							}
						}
						out.flush();
					} catch (IOException e) {
						e.printStackTrace();
					} finally {
						if (finalFis != null) {
							try {
								finalFis.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
						try {
							out.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			});

			// let the service read the pipe and install the APK
			executor.execute(new Runnable() {
				@Override
				public void run() {
					try {
						// A local copy is taken so a disconnect cannot null the field between the
						// check and the calls.
						final IAppCtrlAidl aidl = appCtrlAidl;
						if (aidl == null) {
							throw new RemoteException("appctrl service is not connected");
						}
						// The service first copies the streamed bytes to a path of its own, and
						// that path is then passed to installApp.
						String streamedPath = aidl.streamApk(readSide, pkgName);
						Log.v(LOG_TAG, String.format("Streamed apk to %s", streamedPath));
						aidl.installApp(streamedPath, pkgName, new IAppCtrlAidlCallback.Stub() {
							@Override
							public void installAppCallback(String installedPkg, int resultCode) throws RemoteException {
								// Result code 0 from the service means success; any other code is
								// failure.
								if (resultCode == 0) {
									setResult(true);
								} else {
									setResult(false);
								}
								synchronized (InstallerMonitor.this) {
									InstallerMonitor.this.notify();
								}
							}
						});
					} catch (RemoteException e) {
						e.printStackTrace();
						setResult(false);
						synchronized (InstallerMonitor.this) {
							InstallerMonitor.this.notify();
						}
					} finally {
						try {
							// The local read side is closed once the calls return or fail.
							readSide.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			});
		}

		/**
		 * Runs the normal install, then judges success by whether the package's update time grows.
		 * The service may restart during its own update, which is why this polling is used.
		 */
		private void updateAppCtrlService() {
			final long prevUpdateTime = getLastUpdateTime(pkgName);
			// A one-element array lets the anonymous runnable update a value captured from a final
			// local.
			final long[] lastUpdateTime = {prevUpdateTime};
			if (mServiceChecked == 1) {
				installAppByService(strPath, pkgName);
			} else {
				installAppByPackageInstaller();
			}
			if (executor == null) {
				executor = Executors.newCachedThreadPool();
			}
			// the service may be restarted by its own update, so poll the update time instead of waiting for a callback
			executor.execute(new Runnable() {
				@Override
				public void run() {
					int retry = 0;
					// Checks every 500 ms; retry passes 10 on the 11th check, so the poll gives up
					// after about 5.5 s.
					while (lastUpdateTime[0] == prevUpdateTime) {
						try {
							Thread.sleep(500);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						// The maximum keeps the value from going down; for example a previous time
						// of 1000 followed by a reading of 2000 ends the loop as updated.
						lastUpdateTime[0] = Math.max(lastUpdateTime[0], getLastUpdateTime(pkgName));
						if (++retry > 10) {
							break;
						}
					}
					long updated = lastUpdateTime[0];
					// Any increase counts as success; a package that was absent before starts at
					// 0, so a first install also counts.
					if (updated > prevUpdateTime) {
						setResult(true);
					} else {
						setResult(false);
					}
					synchronized (InstallerMonitor.this) {
						InstallerMonitor.this.notify();
					}
				}
			});
		}

		private long getLastUpdateTime(String pkg) {
			try {
				long firstInstallTime = context.getPackageManager().getPackageInfo(pkg, 0).firstInstallTime;
				long lastUpdateTime = context.getPackageManager().getPackageInfo(pkg, 0).lastUpdateTime;
				Log.v(LOG_TAG, String.format("%s firstInstallTime: %d, lastUpdateTime: %d", pkg,
						firstInstallTime, lastUpdateTime));
				// The larger of the two times is returned; 0 when the package is not installed.
				return Math.max(lastUpdateTime, firstInstallTime);
			} catch (NameNotFoundException e) {
				e.printStackTrace();
				return 0L;
			}
		}
	}

	/**
	 * @return 取得目前正在activity 中的APP process
	 */
	private List<ActivityManager.RunningAppProcessInfo> getRunningProcessList()
	{
		List<ActivityManager.RunningAppProcessInfo> appListInfo = new ArrayList<ActivityManager.RunningAppProcessInfo>();
		// Copies the running process list under amLock into a new list, so callers can iterate
		// over their own list.
		synchronized (amLock)
		{
			if (activityManager == null)
			{
				activityManager = (ActivityManager) (mContext.getSystemService(Context.ACTIVITY_SERVICE));
			}
			List<ActivityManager.RunningAppProcessInfo> actInfo = activityManager.getRunningAppProcesses();
			for (ActivityManager.RunningAppProcessInfo p : actInfo)
			{
				appListInfo.add(p);
			}
		}
		return appListInfo;
	}
	
	/**
	 * @return 取得使用者安裝的APP (含更新過的系統APP)
	 */
	private List<ApplicationInfo> getUserInstallApps(Context context) {
		PackageManager pm = context.getPackageManager();
		List<ApplicationInfo> packages = pm.getInstalledApplications(0);
		List<ApplicationInfo> filters = new ArrayList<>();
		for (ApplicationInfo packageinfo : packages) {
			if ((packageinfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) {
				filters.add(packageinfo);
			} else if ((packageinfo.flags & ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM) {
				// all system installed apps
				Log.d(LOG_TAG, "getUserInstallApps(), System APP : " + pm.getApplicationLabel(packageinfo).toString());
			} else {
				filters.add(packageinfo);
			}
		}
		return filters;
	}

	/*
	 * Discription: get all install application_info                       
	 * 
	 */
	private List<ApplicationInfo> getAllInstallApps(Context context) {
		PackageManager pm = context.getPackageManager();
		List<ApplicationInfo> packages = pm.getInstalledApplications(0);
		List<ApplicationInfo> filters = new ArrayList<>();
		// Every branch adds the entry, so the result is every installed application, in order.
		for (ApplicationInfo packageinfo : packages) {
			if ((packageinfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) {
				filters.add(packageinfo);
			} else if ((packageinfo.flags & ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM) {
				// all system installed apps
				filters.add(packageinfo);
			} else {
				filters.add(packageinfo);
			}
		}
		return filters;
	}
	
	
	
	/*
	 * Discription: get all built-in system application_info from package manager                       
	 * 
	 */
	private List<ApplicationInfo> getBuiltinSystemApps(Context context) {
		PackageManager pm = context.getPackageManager();
		List<ApplicationInfo> packages = pm.getInstalledApplications(0);
		List<ApplicationInfo> filters = new ArrayList<>();
		for (ApplicationInfo packageinfo : packages) {
			// Updated system apps are excluded; of the rest, only entries whose uid is 1000 are
			// kept.
			if ((packageinfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) {
				continue;
			} else {
				if (packageinfo.uid==1000) {
					// add built-in system apps
					filters.add(packageinfo);
				} else {				
					continue;
				}
			}
		}
		return filters;
	}

	

	/**
	 * Returns 0 when the package is in the user-installed list and 1 otherwise, so a plain system
	 * app always reports 1.
	 */
	private int checkPkgNameInstallOrNot(String pkgName) {
		int ret = 1;
		List<ApplicationInfo> packages = getUserInstallApps(mContext);
		for (ApplicationInfo packageinfo : packages) {
			try{
				if (pkgName.equals(packageinfo.packageName)) {
					Log.d(LOG_TAG, "checkAppInstallOrNot(),  Installed pkg name: " + pkgName);
					ret = 0;
					break;
				}
			}catch(NullPointerException e)
			{
				e.printStackTrace();
			}
		}
		return ret;
	}

	
	/**
	 * Returns the class of the package's launch activity, or "" for an empty name or a package
	 * with no launch intent.
	 */
	public String getClassNameFormPkgName(String mPkgName) {
		String clsName = "";
		PackageManager pm = mContext.getPackageManager();
		if (!mPkgName.equals("")) {
			Intent nfcIntent = pm.getLaunchIntentForPackage(mPkgName);
			if (nfcIntent != null) {
				clsName = nfcIntent.getComponent().getClassName();
				Log.d(LOG_TAG, "getClassNameFormPkgName(),  className:" + clsName);
			}
		}
		return clsName;
	}

	/**
	 * Label of the first entry with this package name, or "" when none matches or the label is
	 * null.
	 */
	private String getAppNameFormPackageName(String pkgName, PackageManager pm, List<ApplicationInfo> packages) {
		String appname = "";
		for (ApplicationInfo packageinfo : packages) {
			if (pkgName.equals(packageinfo.packageName)) {
				if (pm.getApplicationLabel(packageinfo) != null) {
					appname = pm.getApplicationLabel(packageinfo).toString();
				}
				break;
			}
		}
		return appname;
	}
	
	@SuppressWarnings("unused")
	private int checkAppVerNameInstallOrNot(String strMITPath, String pkgName) {
		int ret = 1;
		String app_ver_name1 = "";
		String app_ver_name2 = "";
		app_ver_name1 = getAppDataFromApk("VersionName", strMITPath);
		app_ver_name2 = getAppDataFromInstalledApp("VersionName", pkgName);
		Log.d(LOG_TAG, "checkAppVerNameInstallOrNot(), inApkAppVerName:" + app_ver_name1 + ", installAppVerName:"
				+ app_ver_name2);

		if (!app_ver_name1.equals(app_ver_name2)) {
			ret = 1;
		} else {
			ret = 0;
		}
		return ret;
	}

	private String getAppDataFromApk(String operation, String ApkFilePath) {
		String result = "NULL";
		Log.d(LOG_TAG, "getAppDataFromApk(), operation = " + operation);
		Log.d(LOG_TAG, "getAppDataFromApk(), ApkFilePath = " + ApkFilePath);
		PackageManager pm = mContext.getPackageManager();
		PackageInfo Pinfo = pm.getPackageArchiveInfo(ApkFilePath, 0);

		if (Pinfo == null) {
			Log.d(LOG_TAG, "getAppDataFromApk(), Use ApkFilePath to get PackageInfo, PackageInfo is null.");
			return result;
		}

		// Source paths are pointed at the APK so that loadLabel can read resources from the
		// archive rather than from an installed copy.
		Pinfo.applicationInfo.sourceDir = ApkFilePath;
		Pinfo.applicationInfo.publicSourceDir = ApkFilePath;

		// An unknown operation leaves data as "", so the method returns "" rather than "NULL".
		String data = "";
		if (operation.equals("AppName")) {
			data = (String) Pinfo.applicationInfo.loadLabel(pm);
		}
		if (operation.equals("PackageName")) {
			data = Pinfo.packageName;
		}
		if (operation.equals("VersionCode")) {
			data = Integer.toString(Pinfo.versionCode);
		}
		if (operation.equals("VersionName")) {
			data = Pinfo.versionName;
		}

		if(data == null)
			Log.d(LOG_TAG, "getAppDataFromApk(), result is null.");
		else {
			Log.d(LOG_TAG, "getAppDataFromApk(), result is " + data);
			result = data;
		}

		return result;
	}

	private String getAppDataFromInstalledApp(String operation, String s_pkgName) {
		PackageManager pm = mContext.getPackageManager();
		PackageInfo Pinfo = null;
		Log.d(LOG_TAG, "getAppDataFromInstalledApp(), PackageName=" + s_pkgName);
		String result = "";

		// An empty name or an unknown package gives "NULL"; an unsupported operation gives "".
		if (s_pkgName.equals("")) {
			Log.d(LOG_TAG, "getAppDataFromInstalledApp(), pkgName=" + s_pkgName + ", PackageName Not Fuond.");
			return "NULL";
		}

		try {
			Pinfo = pm.getPackageInfo(s_pkgName, 0);
			if (Pinfo == null) {
				Log.d(LOG_TAG, "getAppDataFromInstalledApp(), Use PackageName to get PackageInfo, PackageInfo is null.");
				return "NULL";
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return "NULL";
		}

		if (operation.equals("VersionCode")) {
			result = Integer.toString(Pinfo.versionCode);
			Log.d(LOG_TAG, "getAppDataFromInstalledApp(), PackageName=" + s_pkgName + ", versionCode=" + result);
		}

		if (operation.equals("VersionName")) {
			// versionName may be null, in which case null is returned.
			result = Pinfo.versionName;
			Log.d(LOG_TAG, "getAppDataFromInstalledApp(), PackageName=" + s_pkgName + ", versionName=" + result);
		}

		return result;
	}

	/**
	 * Returns false at once when the file is missing. Otherwise it waits up to 120 s for the
	 * install to set its result. It returns whatever result is set at that point, which stays false
	 * when nothing set it.
	 */
	private boolean installByPackageInstaller(Context context, String strMITPath, String pkgName) {
		boolean bResult = false;
		File f = new File(strMITPath);
		if (!f.exists()) {
			return bResult;
		}
		// Constructing the task registers it in installTaskList before the thread starts.
		final InstallerMonitor installTask = new InstallerMonitor(context, strMITPath, pkgName);
		installTask.start();
		Log.d(LOG_TAG, String.format("install '%s' By PackageInstaller, wait 2 min", strMITPath));
		try {
			synchronized (installTask) {
				// The install thread's own end also wakes a wait on it, so the wait goes on until
				// a result is set.
				long deadline = System.currentTimeMillis() + 120 * 1000;
				while (!installTask.finished && System.currentTimeMillis() < deadline)
					installTask.wait(Math.max(1, deadline - System.currentTimeMillis()));
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
			return false;
		}
		// An unbind is queued only in service mode, and also after a timeout; an interrupt returns
		// earlier without queueing one.
		if (mServiceChecked == 1) {
			unbindAppCtrlService();
		}
		return installTask.getResult();
	}

	private boolean installByPackageInstaller(Context context, String strMITPath, String pkgName,
			PendingIntent resultIntent) {
		boolean bResult = false;
		File f = new File(strMITPath);
		if (!f.exists()) {
			return bResult;
		}

		final InstallerMonitor installTask = new InstallerMonitor(context, strMITPath, pkgName);
		// Must be set before start, because the install thread reads it when it commits the
		// session.
		installTask.setResultIntent(resultIntent);
		installTask.start();
		
		Log.d(LOG_TAG, String.format("install '%s' By PackageInstaller, wait 2 min", strMITPath));
		try {
			synchronized (installTask) {
				// The install thread's own end also wakes a wait on it, so the wait goes on until
				// a result is set.
				long deadline = System.currentTimeMillis() + 120 * 1000;
				while (!installTask.finished && System.currentTimeMillis() < deadline)
					installTask.wait(Math.max(1, deadline - System.currentTimeMillis()));
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
			return false;
		}
		// Same unbind rule as the variant without a result intent.
		if (mServiceChecked == 1) {
			unbindAppCtrlService();
		}
		return installTask.getResult();
	}

	/**
	 * 将PackageInfo 转换為 New MapString<String,String>
	 * 
	 * @param packageInfo
	 * @return
	 */
	private Map<String, String> packageInfo2AppMapInfo(PackageInfo packageInfo) {
		// Produces two keys, AppVersionName (which can hold null) and AppVersionCode.
		Map<String, String> appInfoMap = new HashMap<String, String>();
		appInfoMap.put("AppVersionName", packageInfo.versionName);
		appInfoMap.put("AppVersionCode", String.valueOf(packageInfo.versionCode));
		return appInfoMap;
	}

	/**
	 * 取得指定appName 的Version info
	 * 
	 * @param appName
	 *            指定 APP name
	 * @return Map {AppVersionName, AppVersionCode}
	 */
	public Map<String, String> getAppInfoByAppName(String appName) {
		Map<String, String> appinfo = new HashMap<String, String>();
		PackageManager pm = mContext.getPackageManager();
		List<ApplicationInfo> packages = pm.getInstalledApplications(0);
		for (ApplicationInfo packageinfo : packages) {
			// The first application with an equal label wins; the map stays empty when none
			// matches or the package lookup fails.
			if (pm.getApplicationLabel(packageinfo).equals(appName)) {
				try {
					appinfo = packageInfo2AppMapInfo(pm.getPackageInfo(packageinfo.packageName, 0));
				} catch (NameNotFoundException e) {
					e.printStackTrace();
				}
				break;
			}
		}
		Log.d(LOG_TAG, appinfo.toString());
		return appinfo;
	}

	/**
	 * 取得指定Package name 的Version info
	 * 
	 * @param pkgName
	 *            指定 Package name
	 * @return Map {AppVersionName, AppVersionCode}
	 */
	public Map<String, String> getAppInfoByPkgName(String pkgName) {
		Map<String, String> appinfo = new HashMap<String, String>();
		PackageManager pm = mContext.getPackageManager();
		List<ApplicationInfo> packages = pm.getInstalledApplications(0);
		for (ApplicationInfo packageinfo : packages) {
			// Searches all installed applications; an unknown package gives an empty map.
			if (packageinfo.packageName.equals(pkgName)) {
				try {
					appinfo = packageInfo2AppMapInfo(pm.getPackageInfo(packageinfo.packageName, 0));
				} catch (NameNotFoundException e) {
					e.printStackTrace();
				}
				break;
			}
		}
		Log.d(LOG_TAG, appinfo.toString());
		return appinfo;
	}
	
	/**
	 * Returns null when no activity resolves; otherwise a one-entry map holding the activity class
	 * name.
	 */
	public Map<String, String> resolveActivity(String action, String[] categoryArray, String pkg) {
		Map<String, String> result = new HashMap<String, String>();
		Intent intent = new Intent(action);
		for (String c : categoryArray) {
			intent.addCategory(c);
		}
		intent.setPackage(pkg);
		PackageManager pm = mContext.getPackageManager();
		ResolveInfo info = pm.resolveActivity(intent, 0);
		
		if (info != null) {
			String i = info.activityInfo.name;
			result.put("ResolveInfo_ActivityInfoName", i);
		} else {
			return null;
		}

		return result;
	}
	
	public List<String> queryIntentService(String action, String pkg) {
		List<String> result = new ArrayList<String>();
		Intent intent = new Intent(action);
		intent.setPackage(pkg);
		PackageManager pm = mContext.getPackageManager();
		List<ResolveInfo> resolves = pm.queryIntentServices(intent, 0);
		
		// Gives the class names of matching services, an empty list when none match, and null only
		// if the query itself returns null.
		if (resolves != null) {
			for (ResolveInfo resolve : resolves) {
				String i = resolve.serviceInfo.name;
				result.add(i);
			}
		} else {
			return null;
		}

		return result;
	}

	@SuppressWarnings("deprecation")
	public boolean grantAppPermission(String pkg, String[] permissions) {
		PackageInfo pkgInfo;
		int uid;
		try {
			pkgInfo = mContext.getPackageManager().getPackageInfo(pkg, PackageManager.GET_PERMISSIONS);
			// A null array means every permission the package requests; a package that requests
			// none returns true at once.
			if (permissions == null) {
				if (pkgInfo.requestedPermissions == null) {
					return true;
				} else {
					permissions = pkgInfo.requestedPermissions;
				}
			} 
		} catch (NameNotFoundException e1) {
			e1.printStackTrace();
			return false;
		}
	
		for (String permission : permissions) {
			// The overlay permission cannot be granted with pm grant, so the hidden
			// AppOpsManager.setMode is called through reflection with mode 0 (MODE_ALLOWED) for
			// the package's uid.
			if (permission.equals("android.permission.SYSTEM_ALERT_WINDOW")) {
				PackageManager pm = mContext.getPackageManager();
				int hasOverlay = 0;
				try {
					ApplicationInfo ai = pm.getApplicationInfo(pkg, 0);
					uid = ai.uid;
				} catch (NameNotFoundException e) {
					e.printStackTrace();
					return false;
				}
				
				AppOpsManager appOps = (AppOpsManager) mContext
						.getSystemService(Context.APP_OPS_SERVICE);
			
				try {
					Method setMode = AppOpsManager.class.getDeclaredMethod("setMode", int.class, int.class, String.class, int.class);
					// 24: op code of SYSTEM_ALERT_WINDOW
					setMode.invoke(appOps, 24, uid, pkg, hasOverlay);
				} catch (Exception e) {
					e.printStackTrace();
					return false;
				}
			} else {
				// The command output is not checked, so shell grants cannot make the method return
				// false; only the overlay path and a package lookup can.
				runSysCmd("/system/bin/pm grant " + shellQuote(pkg) + " " + shellQuote(permission));
			}
		}
		
		return true;
	}
	
	/**
	 * Some activities has overlap capabilities with another app list, system can't decide which one to start. 
	 * So we need to set the default app manually to forbid the system popup the app list for us to choose.
	 * 
	 * @param action via the Intent to be matched
	 * @param categoryArray via the Intent to be matched
	 * @param defPkgName package name of the default app
	 * @param defActivityName activity name of the default app
	 * @return true - successfully to set default app 
	 */
	@SuppressWarnings("deprecation")
	public boolean setDefaultApp(String action, String[] categoryArray, String defPkgName, String defActivityName){
		boolean successfully = false;
		PackageManager pm = mContext.getPackageManager();
		IntentFilter filter = new IntentFilter();
		Intent defIntent = new Intent(action, null);
		filter.addAction(action);
		for(String s : categoryArray){
			filter.addCategory(s);
			defIntent.addCategory(s);
		}
		
		// Every activity that currently handles the intent goes into the set, so the new
		// preference covers the full set of choices.
		List<ResolveInfo> list = pm.queryIntentActivities(defIntent, 0);
		ComponentName[] set = new ComponentName[list.size()];
		int i = 0;
		for(ResolveInfo info: list){
			set[i] =  new ComponentName(info.activityInfo.applicationInfo.packageName, info.activityInfo.name);
			i++;
		}
		
		ComponentName defComp = new ComponentName(defPkgName, defActivityName);
		// MATCH_CATEGORY_EMPTY is the match level recorded with the filter that has this action
		// and these categories.
		pm.addPreferredActivity(filter, IntentFilter.MATCH_CATEGORY_EMPTY, set, defComp);
		
		//check default app is setting successfully or not.
		ResolveInfo resultInfo = pm.resolveActivity(defIntent, PackageManager.MATCH_DEFAULT_ONLY);
		
		if (resultInfo != null && resultInfo.activityInfo.packageName.equals(defPkgName) && 
				resultInfo.activityInfo.name.equals(defActivityName)) {
			successfully = true;
		} else if (resultInfo != null){
			Log.w(LOG_TAG, String.format("SetDefaultApp check failed, resultInfo = %s/%s", 
					resultInfo.activityInfo.packageName, resultInfo.activityInfo.name));
		} else {
			Log.w(LOG_TAG, String.format("SetDefaultApp check failed, resultInfo = null"));
		}
		return successfully;
	}
	
	/**
	 * Clears the preferred activities of each named package and always returns true.
	 */
	public boolean clearDefaultApp (String[] pkgName){
		PackageManager pm = mContext.getPackageManager();
		for (String s: pkgName) {
			pm.clearPackagePreferredActivities(s);
		}
		
		return true;
	}
	
	public boolean clearDefaultApp(String action, String[] categoryArray) {
		boolean successfully = false;
		PackageManager pm = mContext.getPackageManager();
		Intent defIntent = new Intent(action, null);
		
		for (String s : categoryArray) {
			defIntent.addCategory(s);
		}
		
        // Finds the activities that handle the action with these categories; their packages are
        // the ones whose preferences are cleared.
        List<ResolveInfo> list = pm.queryIntentActivities(defIntent, 0);
        int size = list.size();
        ComponentName[] set = new ComponentName[size];

        int i = 0;
        for(ResolveInfo info: list){
            set[i] = new ComponentName(info.activityInfo.applicationInfo.packageName, info.activityInfo.name);
            i++;
        }
        
        // A package with several matching activities is cleared once for each of them; the result
        // is true whenever at least one activity matched.
        if (size > 0 ) {
        	for (i = 0; i < size; i++) {
        		pm.clearPackagePreferredActivities(set[i].getPackageName());
        	}
        	
        	successfully = true;
        }

        return successfully;
	}
}
