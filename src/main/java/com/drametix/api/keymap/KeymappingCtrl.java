/*
 * Gives one object that reads and changes hardware key mappings through whichever remote
 * key-remapping service the device offers. The constructor picks one service from device flags and
 * installed packages, and that service's connection callback fills one of four binder fields. Each
 * key-mapping operation binds first, then uses isAidl to choose a path. When one of the three
 * newer interfaces is connected, the call goes over the binder and the reply is reduced to an
 * error code and message. Otherwise enabling and adding export the settings to the cache folder,
 * rewrite them through ConfigWriter and import them back, while reset, export and import call the
 * matching service or KeyAPI operation directly, all while a service-handler ticket is held.
 */
package com.drametix.api.keymap;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.android.settings.IProgrammableKeyAidl;
import com.drametix.api.app.AppManagementCtrl;
import com.drametix.api.file.FileCtrl;
import com.drametix.api.file.helper.FileCtrlHelper;
import com.drametix.api.file.helper.FileHelper;
import com.drametix.api.machine.Machine;
import com.drametix.api.util.ServiceHandler;
import com.drametix.dmservice.IKeyremapCtrlAidl;

import java.util.ArrayList;
import java.util.List;

/**
 * Only one instance exists per process: getInstance creates it on the first call, and later calls
 * return the same object and ignore their context argument.
 */
public class KeymappingCtrl {
	private static final String TAG = "SDK.KeymapCtrl";
	private static final String PKG_API_SERVICE = "com.drametix.dmservice";
	private static final String PKG_API_SERVICE_PROGRAMMABLEKEY = "com.drametix.programmablekey";
	private static final String CLS_API_SERVICE_PROGRAMMABLEKEY = "com.drametix.programmablekey.ProgrammableKeyService";
	/**
	 * PKG_API_SERVICE_NEW and PKG_API_SERVICE_WD200 hold the same package, but the HT730 branch
	 * binds by package plus action and the WD200 branch binds by explicit component.
	 */
	private static final String PKG_API_SERVICE_NEW = "com.android.settings";
	private static final String PKG_API_SERVICE_WD200 = "com.android.settings";
	private static final String CLS_API_SERVICE_WD200 = "com.android.settings.hijack.service.IProgrammableKeyService";
	private static final String ACTION_BIND_SERVICE = "com.drametix.dmservice.action.keymap";
	private static final String ACTION_BIND_SERVICE_NEW = "com.drametix.programmablekey.action.bind";
	/**
	 * importKeyMappings refuses a folder unless both of these files exist in it.
	 */
	private static final String FILENAME_KEYS_CONFIG = "keys_config.txt";
	private static final String FILENAME_DEFAULT_KEYCODES = "default_keycodes.txt";
	private static KeymappingCtrl Instance = null;

	/**
	 * Application context taken in the constructor; it is used for package queries, file helpers,
	 * AppManagementCtrl and the KeyAPI calls.
	 */
	private Context context = null;
	/**
	 * Binder for the PKG_API_SERVICE fallback; only exportSettings, importSettings and
	 * resetSetting use it, and isAidl does not count it.
	 */
	private IKeyremapCtrlAidl keyremapCtrlAidl = null;
	/**
	 * These three are each set by their own connection callback and cleared on disconnect or
	 * binding death; every dispatch helper tries them in the order programmableKeyAidl,
	 * wd200ProgrammableKeyAidl, programmableKeyApiAidl.
	 */
	private IProgrammableKeyAidl programmableKeyAidl = null;
	private com.drametix.api.IProgrammableKeyAidl  programmableKeyApiAidl = null;
	private com.android.settings.hijack.IProgrammableKeyAidl wd200ProgrammableKeyAidl = null;
	/**
	 * Static and created once, so the service chosen by the first constructor call holds for the
	 * whole process, and only one connection callback is ever made.
	 */
	private static ServiceHandler mServiceHandler = null;
	/**
	 * Staging folder, with a trailing slash, that runProgrammableKeySettingActivity exports to and
	 * imports from during the file-based round trip.
	 */
	private String tmpFilePath = null;
	private ConfigWriter configWriter = null;

	/** Execution result success/fail **/
	public static final int RESULT_CODE_SUCCESS = 0;
	public static final int RESULT_CODE_ERROR = 1;

	public static final String TAG_ENABLED                 = "KeyRemapEnabled";
	public static final String TAG_KEY                     = "Key";
	public static final String TAG_KEY_NAME                = "KeyName";
	public static final String TAG_KEY_CODE                = "KeyCode";
	public static final String TAG_BROADCAST_KEY_DOWN      = "BroadcastKeyDown";
	public static final String TAG_BROADCAST_KEY_UP        = "BroadcastKeyUp";
	public static final String TAG_ACTION                  = "Action";
	public static final String TAG_ACTION_PARAMS           = "ActionParams";
	public static final String TAG_START_ACTIVITY_PARAMS   = "StartActivityParams";
	public static final String TAG_PARAM                   = "Param";
	public static final String TAG_VALUE                   = "Value";
	public static final String TAG_WAKEUP                  = "Wakeup";

	/** result bundle tag **/
	public static final String BUNDLE_ERROR_CODE 	= "errorCode";
	public static final String BUNDLE_ERROR_MSG 	= "errorMsg";

	// Key mapping
	public static final String KEY_PROGRAMMABLE_KEY               = "ProgrammableKey";
	public static final String KEY_PROGRAMMABLE_UP_KEY            = "UpKey";
	public static final String KEY_PROGRAMMABLE_DOWN_KEY          = "DownKey";
	public static final String KEY_PROGRAMMABLE_WAKEUP            = "Wakeup";
	public static final String KEY_PROGRAMMABLE_BROADCAST_DOWN    = "BroadcastKeyDown";
	public static final String KEY_PROGRAMMABLE_BROADCAST_UP      = "BroadcastKeyUp";
	public static final String KEY_PROGRAMMABLE_START_ACTIVITY_KEY = "StartActivityKey";
	public static final String KEY_PROGRAMMABLE_UP_PARAMS         = "UpParams";
	public static final String KEY_PROGRAMMABLE_UP_VALUE          = "UpValue";
	public static final String KEY_PROGRAMMABLE_DOWN_PARAMS       = "DownParams";
	public static final String KEY_PROGRAMMABLE_DOWN_VALUE        = "DownValue";
	public static final String KEY_PROGRAMMABLE_START_ACTIVITY_PARAMS = "StartActivityParams";
	public static final String KEY_PROGRAMMABLE_START_ACTIVITY_PARAM  = "StartActivityParam";
	public static final String KEY_PROGRAMMABLE_START_ACTIVITY_VALUE  = "StartActivityValue";
	/**
	 * Each parameter Bundle passed to addKeyMappings carries one pair under these two names, for
	 * example Key="mode" and Value="scan".
	 */
	public static final String KEY_PROGRAMMABLE_PARAMS_KEY         = "Key";
	public static final String KEY_PROGRAMMABLE_PARAMS_VALUE       = "Value";
	public static final String KEY_PROGRAMMABLE_KEYS_SET             = "ProgrammableKeysSet";
	public static final String KEY_PROGRAMMABLE_KEY_NAME            = "KeyName";
	public static final String KEY_PROGRAMMABLE_KEY_CODE            = "KeyCode";
	public static final String KEY_RESET_PROGRAMMABLE_KEYS           = "ResetProgrammableKeys";
	public static final String KEY_EXPORT_PROGRAMMABLE_KEYS          = "ExportProgrammableKeys";
	public static final String KEY_EXPORT_PROGRAMMABLE_KEYS_ENABLE   = "ExportProgrammableKeysEnable";
	public static final String KEY_EXPORT_PROGRAMMABLE_KEYS_FILE_PATH = "ExportProgrammableKeysFilePath";
	public static final String KEY_IMPORT_PROGRAMMABLE_KEYS          = "ImportProgrammableKeys";
	public static final String KEY_IMPORT_PROGRAMMABLE_KEYS_ENABLE   = "ImportProgrammableKeysEnable";
	public static final String KEY_IMPORT_PROGRAMMABLE_KEYS_FILE_PATH = "ImportProgrammableKeysFilePath";

	public static volatile Intent tmpIntent = null;
	public static volatile Integer tmpResultCode = null;
	public static final int REQUEST_CODE_IMPORT = 10000;
	public static final int REQUEST_CODE_EXPORT = 10001;
	public static final String INTENT_RESULT_MESSAGE = "ResultMsg";
	public static final String ACTION_KEY_EXPORT = "export";
	public static final String ACTION_KEY_IMPORT = "import";

	/**
	 * The service is chosen in a fixed order: Machine.HT730 first, then Machine.WD200, then
	 * whether the programmable key package is installed, and otherwise the PKG_API_SERVICE action.
	 */
	private KeymappingCtrl(Context context) {
		this.context = context.getApplicationContext();
		if ( this.configWriter == null )
			this.configWriter = ConfigWriter.getInstance(this.context);
		// The format adds a trailing slash, so a cache directory of /storage/x/cache becomes
		// /storage/x/cache/.
		this.tmpFilePath = String.format("%s/", context.getExternalCacheDir().getAbsolutePath());
		// Because mServiceHandler is static, this block runs only while no handler exists yet.
		if (mServiceHandler == null ) {
			if (Machine.HT730) {
				mServiceHandler = new ServiceHandler(context, PKG_API_SERVICE_NEW, ACTION_BIND_SERVICE_NEW, createProgrammableKeyAidlServiceConnectionCallback());
			} else if (Machine.WD200) {
				ComponentName appName = new ComponentName(PKG_API_SERVICE_WD200, CLS_API_SERVICE_WD200);
				mServiceHandler = new ServiceHandler(context, appName,  createWD200ProgrammableKeyAidlServiceConnectionCallback());
			} else if(checkPkgExist(PKG_API_SERVICE_PROGRAMMABLEKEY)){
				Log.i(TAG, "KeymappingCtrl, " + PKG_API_SERVICE_PROGRAMMABLEKEY + " is Exist...");
				ComponentName serviceName = new ComponentName(PKG_API_SERVICE_PROGRAMMABLEKEY, CLS_API_SERVICE_PROGRAMMABLEKEY);
				mServiceHandler = new ServiceHandler(context, serviceName, ACTION_BIND_SERVICE_NEW, createProgrammableKeyApiAidlServiceConnectionCallback());
			}else {
				mServiceHandler = new ServiceHandler(context, PKG_API_SERVICE, ACTION_BIND_SERVICE, createServiceConnectionCallback());
			}
		}

	}

	/**
	 * Exact package-name match against every installed application that has a non-empty name.
	 */
	private boolean checkPkgExist(String pkgName) {
		return getAllInstalledPkgNameList().contains(pkgName);
	}

	// 獲取系統已安裝應用的包名
	private List<String> getAllInstalledPkgNameList() {

		//獲取系統已安裝的包
		List<ApplicationInfo> appInfos = this.context.getPackageManager().getInstalledApplications(0);
		List<ApplicationInfo> cooked = new ArrayList<ApplicationInfo>();
		for (ApplicationInfo ai : appInfos){
			if ((ai.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == ApplicationInfo.FLAG_UPDATED_SYSTEM_APP){
				cooked.add(ai);
				continue;
			}
			if ((ai.flags & ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM){
				cooked.add(ai);
				continue;
			}
			cooked.add(ai);
		}
		//用來存儲獲取的包名 pkg name
		List<String> pkgName = new ArrayList<String>();
		// Empty names are skipped; a null packageName throws inside the try, is logged, and that
		// entry is left out.
		for (ApplicationInfo ai : cooked) {
			try {
				if(!(ai.packageName.equals(""))){
					pkgName.add(ai.packageName);
				}

			} catch (NullPointerException e) {
				e.printStackTrace();
			}
		}

		return pkgName;
	}

	/**
	 * Lazy creation; the passed context is used only when the instance is first built.
	 */
	public static KeymappingCtrl getInstance(Context context) {
		if ( Instance == null ) {
			Instance = new KeymappingCtrl(context);
		}
		return Instance;
	}

	/**
	 * enable or disable key mapping
	 *
	 * @param enabled true: enable, false: disable
	 * @return 	BUNDLE_ERROR_CODE: error code
	 * 			BUNDLE_ERROR_MSG: error message
	 */
	public Bundle enableKeyMapping(boolean enabled) {
		Log.i(TAG, String.format("enableKeyMapping %b", enabled));
		Bundle bundle = null;

		// Unsupported on TB85 Plus
		if (Machine.TB85Plus) {
			return setBundleResult(RESULT_CODE_ERROR, "device not supported");
		}

		// Binding comes first; isAidl then reflects whichever binder field the connection callback
		// has set so far.
		if (!mServiceHandler.bindService()) {
			return setBundleResult(RESULT_CODE_ERROR, "Bind KeymapService failed");
		}
		if (isAidl()) {
			return enableKeymapping(enabled);
		}

		// Used only to word the message, so enabled=false gives "Disable key remap success" or
		// "Disable key remap failed".
		String result = "Disable";
		if (enabled)
			result = "Enable";

		// The ticket is released after the try/catch, so it is returned on both success and
		// failure.
		long ticket = mServiceHandler.getImmortalTicket();
		try {
			// The order matters: export the current settings to tmpFilePath, write the enabled
			// flag through ConfigWriter, then import tmpFilePath back. Each step waits 500 ms, and
			// an exception from any step gives the failed bundle.
			runProgrammableKeySettingActivity(ACTION_KEY_EXPORT);
			configWriter.writeProgramKeyEnabledToXml(enabled);
			runProgrammableKeySettingActivity(ACTION_KEY_IMPORT);
			bundle = setBundleResult(RESULT_CODE_SUCCESS, String.format("%s key remap success", result));
		} catch (Exception e) {
			e.printStackTrace();
			bundle = setBundleResult(RESULT_CODE_ERROR, String.format("%s key remap failed", result));
		}
		mServiceHandler.releaseTicket(ticket);

		return bundle;
	}

	/**
	 * Add a keymapping
	 *
	 * @param keyName  (mandatory)
	 * @param keyCode  (mandatory)
	 * @param wakeup (mandatory)
	 * @param downAction (optional)
	 * @param downActionParams (optional)
	 * @param upAction (optional)
	 * @param upActionParams (optional)
	 * @param startActivityParams
	 * @return 	BUNDLE_ERROR_CODE: error code
	 * 			BUNDLE_ERROR_MSG: error message
	 *
	 */
	public Bundle addKeyMappings(String keyName, String keyCode, boolean wakeup,
								String downAction, Bundle[] downActionParams,
								String upAction, Bundle[] upActionParams, Bundle[] startActivityParams) {
		Log.i(TAG, String.format("addKeyMappings %s - %s", keyName, keyCode));
		Bundle bundle = null;

		if (Machine.TB85Plus) {
			return setBundleResult(RESULT_CODE_ERROR, "device not supported");
		}

		if (!mServiceHandler.bindService()) {
			return setBundleResult(RESULT_CODE_ERROR, "Bind KeymapService failed");
		}

		// Checked before parseKeyCode, which calls matches on keyCode directly.
		if (keyName == null || keyCode == null) {
			bundle = setBundleResult(RESULT_CODE_ERROR, "Key Name and Key Code shouldn't be null");
			return bundle;
		}

		// parseKeyCode normalises the code. Digits stay as they are, activity references must
		// resolve to an existing launcher activity, and a bare package becomes its first launcher
		// activity; null means the code could not be resolved.
		keyCode = parseKeyCode(keyCode);
		if (keyCode == null) {
			return setBundleResult(RESULT_CODE_ERROR, "invalid Key Code");
		}
		if (keyCode.matches("^\\d+$")) {	// start activity params are ignored for numeric key codes
			startActivityParams = null;
		}

		// On the binder path each Bundle[] is flattened into one Bundle keyed by each pair's Key.
		// Null entries are skipped, a repeated Key keeps the last Value, and one invalid pair
		// fails the whole call. Example: [{Key=a,Value=1}, null, {Key=a,Value=2}] becomes {a=2}.
		if (isAidl()) {
			Bundle upParams = null;
			// These stay null for a null or empty array; an array holding only null entries yields
			// an empty Bundle instead.
			Bundle downParams = null;
			if (downActionParams != null && downActionParams.length > 0) {
				downParams = new Bundle();
				for (Bundle downActionParam : downActionParams) {
					if (downActionParam == null) {
						continue;
					}
					String key = downActionParam.getString(KEY_PROGRAMMABLE_PARAMS_KEY);
					String value = downActionParam.getString(KEY_PROGRAMMABLE_PARAMS_VALUE);
					boolean isKeyValidate = isValidKeyOrValue(key);
					boolean isValueValidate = isValidKeyOrValue(value);
					if (isKeyValidate && isValueValidate) {
						downParams.putString(key, value);
					} else {
						return setBundleResult(RESULT_CODE_ERROR, "invalid Broadcast Down Parameters");
					}
				}
			}
			if (upActionParams != null && upActionParams.length > 0) {
				upParams = new Bundle();
				for (Bundle upActionParam : upActionParams) {
					if (upActionParam == null) {
						continue;
					}
					String key = upActionParam.getString(KEY_PROGRAMMABLE_PARAMS_KEY);
					String value = upActionParam.getString(KEY_PROGRAMMABLE_PARAMS_VALUE);
					boolean isKeyValidate = isValidKeyOrValue(key);
					boolean isValueValidate = isValidKeyOrValue(value);
					if (isKeyValidate && isValueValidate) {
						upParams.putString(key, value);
					} else {
						return setBundleResult(RESULT_CODE_ERROR, "invalid Broadcast Up Parameters");
					}
				}
			}
			Bundle activityParams = null;
			if (startActivityParams != null && startActivityParams.length > 0) {
				activityParams = new Bundle();
				for (Bundle startActivityParam : startActivityParams) {
					if (startActivityParam == null) {
						continue;
					}
					String key = startActivityParam.getString(KEY_PROGRAMMABLE_PARAMS_KEY);
					String value = startActivityParam.getString(KEY_PROGRAMMABLE_PARAMS_VALUE);
					boolean isKeyValidate = isValidKeyOrValue(key);
					boolean isValueValidate = isValidKeyOrValue(value);
					if (isKeyValidate && isValueValidate) {
						activityParams.putString(key, value);
					} else {
						return setBundleResult(RESULT_CODE_ERROR, "invalid Start Activity Parameters");
					}
				}
			}
			// The service receives the key code in the form parseKeyCode produced, together with
			// the flattened parameter Bundles or null.
			return setKeymappingByAidl(keyName, keyCode, wakeup, downAction, downParams, upAction, upParams, activityParams);
		}

		// On the file-based path the ticket is held from the export through the import.
		long ticket = mServiceHandler.getImmortalTicket();
		runProgrammableKeySettingActivity(ACTION_KEY_EXPORT);

		ProgramKeyEntity entity = generateProgramKeyEntity(keyName, keyCode, wakeup,
				downAction, downActionParams, upAction, upActionParams, startActivityParams);
		// An invalid parameter pair stops the call before anything is written or imported, and the
		// ticket is released on this early exit as well.
		if (entity == null) {
			mServiceHandler.releaseTicket(ticket);
			return setBundleResult(RESULT_CODE_ERROR, "invalid Parameters");
		}
		configWriter.writeProgramKeyEntityToXml(entity);

		runProgrammableKeySettingActivity(ACTION_KEY_IMPORT);
		bundle = setBundleResult(RESULT_CODE_SUCCESS, "Success");
		// A short extra pause after the import, which has already waited 500 ms, before the ticket
		// is released.
		sleep(100);
		mServiceHandler.releaseTicket(ticket);

		return bundle;
	}

	/**
	 * Reset to default key mappings
	 *
	 * @return BUNDLE_ERROR_CODE: error code
	 *           BUNDLE_ERROR_MSG: error message
	 */
	public Bundle resetKeyMappings() {
		Log.i(TAG, String.format("resetKeyMappings"));
		Bundle bundle = null;

		if (Machine.TB85Plus) {
			return setBundleResult(RESULT_CODE_ERROR, "device not supported");
		}

		if (!mServiceHandler.bindService()) {
			return setBundleResult(RESULT_CODE_ERROR, "Bind KeymapService failed");
		}

		// On the binder path the service's reduced reply is returned. Otherwise the reset goes
		// through resetSetting, which uses the fallback binder when it is connected and KeyAPI
		// when it is not.
		if (isAidl()) {
			return resetSettingsByAidl();
		}

		bundle = setBundleResult(RESULT_CODE_SUCCESS, "Success");
		long ticket = mServiceHandler.getImmortalTicket();
		resetSetting();
		mServiceHandler.releaseTicket(ticket);

		return bundle;
	}

	/**
	 * Reset single key mapping
	 *
	 * @param keyName (mandatory)
	 * @return BUNDLE_ERROR_CODE: error code
	 * 			BUNDLE_ERROR_MSG: error message
	 */
	public Bundle resetKeyMapping(String keyName) {
		// A single-key reset exists only on the binder path; resetKeymapping returns an error
		// bundle when none of the three interfaces is connected.
		return resetKeymapping(keyName);
	}

	/**
	 * Export key mapping files to a folder
	 *
	 * @param folderPath (mandatory) full folder path
	 * @return BUNDLE_ERROR_CODE: error code
	 *           BUNDLE_ERROR_MSG: error message
	 */
	public Bundle exportKeyMappings(String folderPath) {
		Log.i(TAG, String.format("exportKeyMappings %s", folderPath));
		Bundle bundle = null;

		// TextUtils.isEmpty covers both null and "", so the endsWith call below never sees null;
		// the second isEmpty test further down can no longer be true.
		if (TextUtils.isEmpty(folderPath)) {
			return setBundleResult(RESULT_CODE_ERROR, "KeymappingCtrl, exportKeyMappings failed: folderPath cannot be empty.");
		}

		if (Machine.TB85Plus) {
			return setBundleResult(RESULT_CODE_ERROR, "device not supported");
		}

		if (!mServiceHandler.bindService()) {
			return setBundleResult(RESULT_CODE_ERROR, "Bind KeymapService failed");
		}

		// check if the folderPath is valid
		FileCtrl fileCtrl = FileCtrl.getInstance(context);
		boolean isValid = FileHelper.isValidFolderPath(fileCtrl, folderPath, true);

		if (TextUtils.isEmpty(folderPath) || !isValid) {
			return setBundleResult(RESULT_CODE_ERROR, "invalid parameters");
		}

		// make sure folderPath ends with a slash
		if (!folderPath.endsWith("/")) {
			folderPath += "/";
		}
		Log.i(TAG, String.format("exportKeyMappings %s", folderPath));

		if (isAidl()) {
			return exportSettingsByAidl(folderPath);
		}

		bundle = setBundleResult(RESULT_CODE_SUCCESS, "Success");
		long ticket = mServiceHandler.getImmortalTicket();
		exportSettings(folderPath);
		mServiceHandler.releaseTicket(ticket);

		return bundle;
	}

	/**
	 * Import key mapping files from a folder
	 *
	 * @param folderPath (mandatory) full folder path
	 * @return BUNDLE_ERROR_CODE: error code
	 * 	         BUNDLE_ERROR_MSG: error message
	 */
	public Bundle importKeyMappings(String folderPath) {
		Log.i(TAG, String.format("importKeyMappings %s", folderPath));
		Bundle bundle = null;

		if (TextUtils.isEmpty(folderPath)) {
			return setBundleResult(RESULT_CODE_ERROR, "KeymappingCtrl, importKeyMappings failed: folderPath cannot be empty.");
		}

		if (Machine.TB85Plus) {
			return setBundleResult(RESULT_CODE_ERROR, "device not supported");
		}

		if (!mServiceHandler.bindService()) {
			return setBundleResult(RESULT_CODE_ERROR, "Bind KeymapService failed");
		}
		// check if the folderPath is valid and holds both config files
		FileCtrl fileCtrl = FileCtrl.getInstance(context);
		boolean isValid = FileHelper.isValidFolderPath(fileCtrl, folderPath, false);
		FileCtrlHelper fileCtrlHelper = new FileCtrlHelper(context);
		// Both file names are joined to the caller's folder by FileHelper.getFullFilePath, and
		// hasKeyConfig becomes false if either file is absent.
		String keyConfigFullPath = FileHelper.getFullFilePath(folderPath, FILENAME_KEYS_CONFIG);
		String defCodesFullPath = FileHelper.getFullFilePath(folderPath, FILENAME_DEFAULT_KEYCODES);

		boolean hasKeyConfig = true;
		if (!fileCtrlHelper.exists(keyConfigFullPath)
				|| !fileCtrlHelper.exists(defCodesFullPath)) {
			hasKeyConfig = false;
		}

		// Unlike exportKeyMappings, the folder path is passed on here without a trailing slash
		// being added.
		if (TextUtils.isEmpty(folderPath) || !isValid || !hasKeyConfig) {
			return setBundleResult(RESULT_CODE_ERROR, "invalid parameters");
		}

		if (isAidl()) {
			return importSettingsByAidl(folderPath);
		}

		bundle = setBundleResult(RESULT_CODE_SUCCESS, "Success");
		long ticket = mServiceHandler.getImmortalTicket();
		importSettings(folderPath);
		mServiceHandler.releaseTicket(ticket);

		return bundle;
	}

	/**
	 * Get key mapping with keyName
	 *
	 * @param keyName (mandatory)
	 * @return BUNDLE_ERROR_CODE: error code
	 * 			BUNDLE_ERROR_MSG: error message
	 */
	public Bundle getKeyMapping(String keyName) {
		return getKeymapping(keyName);
	}

	/**
	 * Blocks the calling thread for t milliseconds; an interrupt ends the wait early and is only
	 * logged.
	 */
	private void sleep(int t) {
		try {
			Thread.sleep(t);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Most results from this class have this shape, an int under errorCode and a String under
	 * errorMsg. The exceptions are the raw service replies that getKeymapping and resetKeymapping
	 * pass through.
	 */
	private Bundle setBundleResult(int code, String msg)	 {
		Bundle bundle = new Bundle();
		bundle.putInt(BUNDLE_ERROR_CODE, code);
		bundle.putString(BUNDLE_ERROR_MSG, msg);
		return bundle;
	}

	/**
	 * Callback for the PKG_API_SERVICE fallback: connecting stores the binder that the file-based
	 * helpers prefer, and disconnect or binding death clears it so they fall back to KeyAPI.
	 */
	private ServiceHandler.ServiceConnectionCallback createServiceConnectionCallback() {
		return new ServiceHandler.ServiceConnectionCallback() {

			@Override
			public void onServiceConnected(ComponentName name, IBinder service) {
				Log.i(TAG, String.format("KeymappingCtrl, Service %s is connected", name.getShortClassName()));
				keyremapCtrlAidl = IKeyremapCtrlAidl.Stub.asInterface(service);

			}

			@Override
			public void onServiceDisconnected(ComponentName name) {
				Log.i(TAG, String.format("KeymappingCtrl, Service %s is disconnected", name.getShortClassName()));
				keyremapCtrlAidl = null;
			}

			@Override
			public void onBindingDied(ComponentName name) {
				keyremapCtrlAidl = null;
			}
		};
	}

	// HT730 keymap service
	private ServiceHandler.ServiceConnectionCallback createProgrammableKeyAidlServiceConnectionCallback() {
		return new ServiceHandler.ServiceConnectionCallback() {

			@Override
			public void onServiceConnected(ComponentName name, IBinder service) {
				Log.i(TAG, String.format("KeymappingCtrl, Service %s is connected", name.getShortClassName()));
				programmableKeyAidl = IProgrammableKeyAidl.Stub.asInterface(service);
			}

			@Override
			public void onServiceDisconnected(ComponentName name) {
				Log.i(TAG, String.format("KeymappingCtrl, Service %s is disconnected", name.getShortClassName()));
				programmableKeyAidl = null;
			}

			@Override
			public void onBindingDied(ComponentName name) {
				programmableKeyAidl = null;
			}
		};
	}

	// programmable key package service
	private ServiceHandler.ServiceConnectionCallback createProgrammableKeyApiAidlServiceConnectionCallback() {
		return new ServiceHandler.ServiceConnectionCallback() {

			@Override
			public void onServiceConnected(ComponentName name, IBinder service) {
				Log.i(TAG, String.format("KeymappingCtrl, Service %s is connected", name.getShortClassName()));
				programmableKeyApiAidl = com.drametix.api.IProgrammableKeyAidl.Stub.asInterface(service);
			}

			@Override
			public void onServiceDisconnected(ComponentName name) {
				Log.i(TAG, String.format("KeymappingCtrl, Service %s is disconnected", name.getShortClassName()));
				programmableKeyApiAidl = null;
			}

			@Override
			public void onBindingDied(ComponentName name) {
				programmableKeyApiAidl = null;
			}
		};
	}

	// WD200 keymap service
	private ServiceHandler.ServiceConnectionCallback createWD200ProgrammableKeyAidlServiceConnectionCallback() {
		return new ServiceHandler.ServiceConnectionCallback() {

			@Override
			public void onServiceConnected(ComponentName name, IBinder service) {
				Log.i(TAG, String.format("KeymappingCtrl, Service %s is connected", name.getShortClassName()));
				wd200ProgrammableKeyAidl = com.android.settings.hijack.IProgrammableKeyAidl.Stub.asInterface(service);
			}

			@Override
			public void onServiceDisconnected(ComponentName name) {
				Log.i(TAG, String.format("KeymappingCtrl, Service %s is disconnected", name.getShortClassName()));
				wd200ProgrammableKeyAidl = null;
			}

			@Override
			public void onBindingDied(ComponentName name) {
				wd200ProgrammableKeyAidl = null;
			}
		};
	}

	private String parseKeyCode(String keyCode) {
		// Only plain digits such as "131" are returned unchanged; anything else must be an
		// activity reference or a package name.
		if (keyCode.matches("^\\d+$")) {
			// is digits
			return keyCode;
		}

		if (keyCode.contains("/")
				|| keyCode.contains(" ")) {
			String[] packageActivityName;
			boolean toLegacy = false;

			// A slash takes priority over a space. "com.example.app/com.example.app.Main" is read
			// as package then activity, and "com.example.app.Main com.example.app" is read as
			// activity then package.
			if (keyCode.contains("/")) {
				packageActivityName = keyCode.split("/");
				toLegacy = true;
			} else {
				packageActivityName = keyCode.split(" ");
			}

			// Exactly two non-empty parts are required: "a/b/c" splits into three, "a/" into one
			// and "/b" has an empty first part, so all three are rejected.
			if (packageActivityName.length != 2
					|| packageActivityName[0].length() <= 0
					|| packageActivityName[1].length() <= 0
			) {
				Log.w(TAG, String.format("The format of keyCode is wrong: %s", keyCode));
				return null;
			}

			String packageName = packageActivityName[toLegacy ? 0 : 1];
			String activityName = packageActivityName[toLegacy ? 1 : 0];
			// Both input spellings give the same output once the activity is found. The result is
			// package/activity when Machine.HT730 is set and activity then package otherwise; for
			// example, "Main pkg" becomes "pkg/Main" on HT730.
			boolean isActivityFound = activityExists(packageName, activityName);
			if (isActivityFound && Machine.HT730) {  // HT730 uses Legacy format
				return packageName + "/" + activityName;
			} else if (isActivityFound) {
				return activityName + " " + packageName;  // Current format
			} else {
				Log.w(TAG, String.format("the activity not found: %s", keyCode));
				return null;  // activity not found
			}
		}

		// Should be a single package name
		PackageManager manager = context.getPackageManager();
		Intent mainIntent = new Intent();
		mainIntent.setPackage(keyCode);
		mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		// MATCH_ALL asks PackageManager not to filter the results it would otherwise drop.
		List<ResolveInfo> rsList = manager.queryIntentActivities(mainIntent,PackageManager.MATCH_ALL);
		if (rsList == null || rsList.size() < 1) {
			Log.w(TAG, String.format("Didn't find Launcher activity in %s", keyCode));
			return null;
		}

		keyCode = rsList.get(0).activityInfo.name + " " + keyCode;
		Log.d(TAG, "parseKeyCode: resolve - " + keyCode);

		return keyCode;
	}

	/**
	 * Compares actName with the full class names of the package's launcher activities, so a short
	 * name such as ".Main" will not match. If none matches, it asks AppManagementCtrl to resolve
	 * MAIN/LAUNCHER for the package and accepts only an exact match on the resolved activity name.
	 */
	private boolean activityExists(String pkgName, String actName) {
		PackageManager manager = context.getPackageManager();
		Intent mainIntent = new Intent();
		mainIntent.setPackage(pkgName);
		mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		List<ResolveInfo> rsList = manager.queryIntentActivities(mainIntent,PackageManager.MATCH_ALL);
		if (rsList != null && rsList.size() > 0) {
			for(ResolveInfo ri : rsList) {
				if (ri.activityInfo.name.equals(actName)) {
					return true;
				}
			}
		}

		AppManagementCtrl appManagementCtrl = new AppManagementCtrl(context);
		String action = Intent.ACTION_MAIN;
		String[] categories = {Intent.CATEGORY_LAUNCHER};
		Bundle bundle = appManagementCtrl.resolveActivity(action, categories, pkgName);

		if (bundle.getInt("errorCode") == RESULT_CODE_SUCCESS) {
			if (actName.equals(bundle.getString("ResolveInfo_ActivityInfoName"))) {
				return true;
			}
		}

		return false;
	}

	private String parseKeyCodeNew(String keyCode){
		if (keyCode.matches("\\d+(?:\\.\\d+)?")) {
			// is digits,return keyCode
			return keyCode;
		}

		if (keyCode.contains("/")) {
			// is packagename/activityname,return keyCode
			return keyCode;
		}

		if (keyCode.contains(" ")) {
			// is activityName packagename,convert keyCode to packagename/activityname
			String[] keyCodeStr = keyCode.split(" ");
			String packageName;
			String activityName;
			if (!(keyCodeStr.length != 2 || keyCodeStr[0].length() <= 0
					|| keyCodeStr[1].length() <= 0)) {
				packageName = keyCodeStr[1];
				activityName = keyCodeStr[0];
				keyCode = packageName + "/" + activityName;
			}else{
				Log.w(TAG, String.format("The format of keyCode is wrong: %s", keyCode));
			}
		}else {
			//Single packageName
			PackageManager manager = context.getPackageManager();
			Intent mainIntent = new Intent();
			mainIntent.setPackage(keyCode);
			mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
			List<ResolveInfo> rsList = manager.queryIntentActivities(mainIntent,PackageManager.MATCH_ALL);
			// no found
			if (rsList == null) {
				Log.w(TAG, String.format("Didn't find Launcher activity in %s", keyCode));
			}else if(rsList.size() < 1){
				Log.w(TAG, String.format("Didn't find Launcher activity in %s", keyCode));
			}else {
				String launcherActivityName = rsList.get(0).activityInfo.name;
				keyCode = keyCode + "/" + launcherActivityName;
				Log.d(TAG, "parseKeyCode: resolve - " + keyCode);
			}
		}
		return keyCode;
	}

	/**
	 * No activity is started. Export writes the settings to tmpFilePath, import reads them back,
	 * and both then wait 500 ms. Any other action returns false at once without waiting.
	 */
	private boolean runProgrammableKeySettingActivity(String action) {
		Log.i(TAG, String.format("runProgrammableKeySettingActivity %s", action));

		if (action.equals(ACTION_KEY_EXPORT)) {
			exportSettings(tmpFilePath);
		} else if(action.equals(ACTION_KEY_IMPORT)) {
			importSettings(tmpFilePath);
		} else {
			return false;
		}

		sleep(500);

		return true;
	}

	/**
	 * Uses the fallback binder when it is connected and logs its exceptions. Without it, the
	 * static KeyAPI call runs, with the no-path overload used only for a null filePath; exceptions
	 * from KeyAPI leave this method.
	 */
	private void exportSettings(String filePath) {
		if (keyremapCtrlAidl != null) {
			try {
				keyremapCtrlAidl.exportSettings(filePath);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			if (filePath == null) {
				KeyAPI.exportSettings(context);
			} else {
				KeyAPI.exportSettings(context, filePath);
			}
		}
	}

	/**
	 * Counterpart of exportSettings with the same binder-first choice and the same null-path rule.
	 */
	private void importSettings(String filePath) {
		if (keyremapCtrlAidl != null) {
			try {
				keyremapCtrlAidl.importSettings(filePath);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			if (filePath == null) {
				KeyAPI.importSettings(context);
			} else {
				KeyAPI.importSettings(context, filePath);
			}
		}
	}

	/**
	 * Binder reset when the fallback is connected, with its exceptions logged; otherwise a KeyAPI
	 * reset.
	 */
	private void resetSetting() {
		if (keyremapCtrlAidl != null) {
			try {
				keyremapCtrlAidl.resetSettings();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			KeyAPI.resetSettings(context);
		}
	}

	/**
	 * Builds the entity for the file-based path, with wakeup stored as 1 or 0. A down or up part
	 * is added only when its action name is non-null, so parameters given without an action are
	 * dropped. Any invalid pair makes the whole result null.
	 */
	private ProgramKeyEntity generateProgramKeyEntity(String keyName, String keyCode, boolean wakeup,
													  String downAction, Bundle[] downActionParams,
													  String upAction, Bundle[] upActionParams, Bundle[] startActivityParams) {
		Log.i(TAG, String.format("generateProgramKeyEntity %s - %s", keyName, keyCode));
		ProgramKeyEntity entity = new ProgramKeyEntity();
		entity.setKeyName(keyName);
		entity.setKeyCode(keyCode);
		if (wakeup) {
			entity.setWakeUp(1);
		} else {
			entity.setWakeUp(0);
		}
		if (downAction != null) {
			BroadcastKeyDownEntity downKeyEntity = new BroadcastKeyDownEntity();
			downKeyEntity.setActionName(downAction);
			if (downActionParams != null && downActionParams.length > 0) {
				downKeyEntity = parseDownKeyEntity(downKeyEntity, downActionParams);
			}
			if (downKeyEntity == null) {
				return null;
			}
			entity.setKeyDownEntity(downKeyEntity);
		}
		if (upAction != null) {
			BroadcastKeyUpEntity upKeyEntity = new BroadcastKeyUpEntity();
			upKeyEntity.setActionName(upAction);
			if (upActionParams != null && upActionParams.length > 0) {
				upKeyEntity  = parseUpKeyEntity(upKeyEntity, upActionParams);
			}
			if (upKeyEntity == null) {
				return null;
			}
			entity.setKeyUpEntity(upKeyEntity);
		}
		// parseStartActivityParams returns null on an invalid pair, and addKeyMappings reports
		// that as "invalid Parameters".
		if( startActivityParams != null && startActivityParams.length > 0){
			entity = parseStartActivityParams(entity,startActivityParams);
		}

		return entity;
	}

	/**
	 * Adds each valid pair in order and skips null entries; the first invalid pair discards the
	 * entity. For example, [{Key=a,Value=1}, {Key=" b",Value=2}] yields null because " b" starts
	 * with a space.
	 */
	private BroadcastKeyDownEntity parseDownKeyEntity(BroadcastKeyDownEntity downKeyEntity, Bundle[] downActionParams) {
		if (downActionParams == null || downActionParams.length == 0) {
			return downKeyEntity;
		}

		for (Bundle downActionParam : downActionParams) {
			if (downActionParam == null) {
				continue;
			}
			String key = downActionParam.getString(KEY_PROGRAMMABLE_PARAMS_KEY);
			String value = downActionParam.getString(KEY_PROGRAMMABLE_PARAMS_VALUE);
			boolean isKeyValidate = isValidKeyOrValue(key);
			boolean isValueValidate = isValidKeyOrValue(value);
			if (isKeyValidate && isValueValidate) {
				downKeyEntity.addDownParams(key, value);
			} else {
				downKeyEntity = null;
				break;
			}
		}
		return downKeyEntity;
	}

	/**
	 * Same rules as parseDownKeyEntity, applied to the key-up entity.
	 */
	private BroadcastKeyUpEntity parseUpKeyEntity(BroadcastKeyUpEntity upKeyEntity, Bundle[] upActionParams) {
		if (upActionParams == null || upActionParams.length == 0) {
			return upKeyEntity;
		}

		for (Bundle upActionParam : upActionParams) {
			if (upActionParam == null) {
				continue;
			}
			String key = upActionParam.getString(KEY_PROGRAMMABLE_PARAMS_KEY);
			String value = upActionParam.getString(KEY_PROGRAMMABLE_PARAMS_VALUE);
			boolean isKeyValidate = isValidKeyOrValue(key);
			boolean isValueValidate = isValidKeyOrValue(value);
			if (isKeyValidate && isValueValidate) {
				upKeyEntity.addUpParams(key, value);
			} else {
				upKeyEntity = null;
				break;
			}
		}
		return upKeyEntity;
	}

	/**
	 * Same rules again: pairs are added to the entity itself, and an invalid pair returns null
	 * rather than the partly filled entity.
	 */
	private ProgramKeyEntity parseStartActivityParams(ProgramKeyEntity entity, Bundle[] startActivityParams) {
		if (startActivityParams == null || startActivityParams.length == 0) {
			return entity;
		}

		for (Bundle startActivityParam : startActivityParams) {
			if (startActivityParam == null) {
				continue;
			}
			String key = startActivityParam.getString(KEY_PROGRAMMABLE_PARAMS_KEY);
			String value = startActivityParam.getString(KEY_PROGRAMMABLE_PARAMS_VALUE);
			boolean isKeyValidate = isValidKeyOrValue(key);
			boolean isValueValidate = isValidKeyOrValue(value);
			if (isKeyValidate && isValueValidate) {
				entity.addStartActivityParamEntities(key, value);
			} else {
				entity = null;
				break;
			}
		}
		return entity;
	}

	/**
	 * Accepts a non-empty string that does not start with a space: "x" and "x " pass, while " x",
	 * "" and null fail.
	 */
	private boolean isValidKeyOrValue(String keyOrValue) {
		if (!TextUtils.isEmpty(keyOrValue)) {
			return !keyOrValue.startsWith(" ");
		}
		return false;
	}

	/**
	 * keyremapCtrlAidl is left out, so a connection to the fallback service still sends calls down
	 * the file-based path.
	 */
	private boolean isAidl() {
		return this.wd200ProgrammableKeyAidl != null || this.programmableKeyAidl != null || this.programmableKeyApiAidl != null;
	}
	
	/**
	 * Repeats the bind and isAidl checks, so a missing binder gives "AIDL is null". The reply is
	 * reduced to errorCode and errorMsg, with -1 when errorCode is absent. A null reply or a
	 * binder exception inside the try becomes RESULT_CODE_ERROR carrying the exception message.
	 */
	private Bundle importSettingsByAidl(String folderPath) {
		Bundle bundle = null;

		if (!mServiceHandler.bindService()) {
			return setBundleResult(RESULT_CODE_ERROR, "Bind KeymapService failed");
		}

		if (!isAidl()) {
			return setBundleResult(RESULT_CODE_ERROR, "AIDL is null");
		}
		try{
			if (programmableKeyAidl != null) {
				bundle = programmableKeyAidl.importSettings((folderPath));
			} else if ( wd200ProgrammableKeyAidl != null) {
				bundle = wd200ProgrammableKeyAidl.importSettings((folderPath));
			} else {
				bundle = programmableKeyApiAidl.importSettings((folderPath));
			}
			int errorCode = bundle.getInt(BUNDLE_ERROR_CODE, -1);
			String errorMsg = bundle.getString(BUNDLE_ERROR_MSG);
			bundle = setBundleResult(errorCode, errorMsg);
		} catch (Exception e) {
			e.printStackTrace();
			bundle = setBundleResult(RESULT_CODE_ERROR, e.getMessage());
		}

		return bundle;
	}

	/**
	 * Same dispatch order and result reduction as importSettingsByAidl, with the folder path
	 * already ending in a slash.
	 */
	private Bundle exportSettingsByAidl(String folderPath) {
		Bundle bundle = null;

		if (!mServiceHandler.bindService()) {
			return setBundleResult(RESULT_CODE_ERROR, "Bind KeymapService failed");
		}

		if (!isAidl()) {
			return setBundleResult(RESULT_CODE_ERROR, "AIDL is null");
		}

		try{
			if (programmableKeyAidl != null) {
				bundle = programmableKeyAidl.exportSettings((folderPath));
			} else if ( wd200ProgrammableKeyAidl != null) {
				bundle = wd200ProgrammableKeyAidl.exportSettings((folderPath));
			} else {
				bundle = programmableKeyApiAidl.exportSettings((folderPath));
			}
			int errorCode = bundle.getInt(BUNDLE_ERROR_CODE, -1);
			String errorMsg = bundle.getString(BUNDLE_ERROR_MSG);
			bundle = setBundleResult(errorCode, errorMsg);
		} catch (Exception e) {
			e.printStackTrace();
			bundle = setBundleResult(RESULT_CODE_ERROR, e.getMessage());
		}

		return bundle;
	}

	/**
	 * Same dispatch order and result reduction, with no arguments passed to the service.
	 */
	private Bundle resetSettingsByAidl() {
		Bundle bundle = null;

		if (!mServiceHandler.bindService()) {
			return setBundleResult(RESULT_CODE_ERROR, "Bind KeymapService failed");
		}

		if (!isAidl()) {
			return setBundleResult(RESULT_CODE_ERROR, "AIDL is null");
		}

		try{
			if (programmableKeyAidl != null) {
				bundle = programmableKeyAidl.resetSettings();
			} else if ( wd200ProgrammableKeyAidl != null) {
				bundle = wd200ProgrammableKeyAidl.resetSettings();
			} else {
				bundle = programmableKeyApiAidl.resetSettings();
			}
			int errorCode = bundle.getInt(BUNDLE_ERROR_CODE, -1);
			String errorMsg = bundle.getString(BUNDLE_ERROR_MSG);
			bundle = setBundleResult(errorCode, errorMsg);
		} catch (Exception e) {
			e.printStackTrace();
			bundle = setBundleResult(RESULT_CODE_ERROR, e.getMessage());
		}

		return bundle;
	}

	/**
	 * Receives the Bundles that addKeyMappings built, each either null or a flat Key-to-Value map;
	 * the service's reply is reduced to the error fields like the other helpers.
	 */
	private Bundle setKeymappingByAidl(String keyName, String keyCode,
									   boolean wakeup, String downAction, Bundle downActionParams,
									   String upAction, Bundle upActionParams, Bundle startActivityParams) {
		Bundle bundle = null;

		if (!mServiceHandler.bindService()) {
			return setBundleResult(RESULT_CODE_ERROR, "Bind KeymapService failed");
		}

		if (!isAidl()) {
			return setBundleResult(RESULT_CODE_ERROR, "AIDL is null");
		}

		try{
			if (programmableKeyAidl != null) {
				bundle = programmableKeyAidl.setKeymapping(keyName, keyCode, wakeup, downAction, downActionParams, upAction, upActionParams, startActivityParams);
			} else if ( wd200ProgrammableKeyAidl != null) {
				bundle = wd200ProgrammableKeyAidl.setKeymapping(keyName, keyCode, wakeup, downAction, downActionParams, upAction, upActionParams, startActivityParams);
			} else {
				bundle = programmableKeyApiAidl.setKeymapping(keyName, keyCode, wakeup, downAction, downActionParams, upAction, upActionParams, startActivityParams);
			}
			int errorCode = bundle.getInt(BUNDLE_ERROR_CODE, -1);
			String errorMsg = bundle.getString(BUNDLE_ERROR_MSG);
			bundle = setBundleResult(errorCode, errorMsg);
		} catch (Exception e) {
			e.printStackTrace();
			bundle = setBundleResult(RESULT_CODE_ERROR, e.getMessage());
		}

		return bundle;
	}

	/**
	 * Works only on the binder path. The service's reply is returned as it is, so any entries
	 * beyond the error fields reach the caller, and a null reply is returned as null.
	 */
	private Bundle getKeymapping(String keyName) {
		Bundle bundle = null;

		// Unsupported on TB85 Plus
		if (Machine.TB85Plus) {
			return setBundleResult(RESULT_CODE_ERROR, "device not supported");
		}

		if (!mServiceHandler.bindService()) {
			return setBundleResult(RESULT_CODE_ERROR, "Bind KeymapService failed");
		}

		if (!isAidl()) {
			return setBundleResult(RESULT_CODE_ERROR, "AIDL is null");
		}

		try{
			if (programmableKeyAidl != null) {
				bundle = programmableKeyAidl.getKeymapping(keyName);
			} else if ( wd200ProgrammableKeyAidl != null) {
				bundle = wd200ProgrammableKeyAidl.getKeymapping(keyName);
			} else {
				bundle = programmableKeyApiAidl.getKeymapping(keyName);
			}
		} catch (Exception e) {
			e.printStackTrace();
			bundle = setBundleResult(RESULT_CODE_ERROR, e.getMessage());
		}

		return bundle;
	}
	/**
	 * Also binder-only, and the reply is returned without being reduced to the error fields.
	 */
	private Bundle resetKeymapping(String keyName) {
		Bundle bundle = null;

		// Unsupported on TB85 Plus
		if (Machine.TB85Plus) {
			return setBundleResult(RESULT_CODE_ERROR, "device not supported");
		}

		if (!mServiceHandler.bindService()) {
			return setBundleResult(RESULT_CODE_ERROR, "Bind KeymapService failed");
		}

		if (!isAidl()) {
			return setBundleResult(RESULT_CODE_ERROR, "AIDL is null");
		}

		try{
			if (programmableKeyAidl != null) {
				bundle = programmableKeyAidl.resetKeymapping(keyName);
			} else if ( wd200ProgrammableKeyAidl != null) {
				bundle = wd200ProgrammableKeyAidl.resetKeymapping(keyName);
			} else {
				bundle = programmableKeyApiAidl.resetKeymapping(keyName);
			}
		} catch (Exception e) {
			e.printStackTrace();
			bundle = setBundleResult(RESULT_CODE_ERROR, e.getMessage());
		}

		return bundle;
	}

	/**
	 * enableKeyMapping calls this after its own successful bind; the single binder call takes the
	 * place of the file-based export, write and import sequence.
	 */
	private Bundle enableKeymapping(boolean enabled) {
		Bundle bundle = null;

		if (!mServiceHandler.bindService()) {
			return setBundleResult(RESULT_CODE_ERROR, "Bind KeymapService failed");
		}

		if (!isAidl()) {
			return setBundleResult(RESULT_CODE_ERROR, "AIDL is null");
		}

		try{
			if (programmableKeyAidl != null) {
				bundle = programmableKeyAidl.enableKeymapping(enabled);
			} else if ( wd200ProgrammableKeyAidl != null) {
				bundle = wd200ProgrammableKeyAidl.enableKeymapping(enabled);
			} else {
				bundle = programmableKeyApiAidl.enableKeymapping(enabled);
			}
			// result
			int errorCode = bundle.getInt(BUNDLE_ERROR_CODE, -1);
			String errorMsg = bundle.getString(BUNDLE_ERROR_MSG);
			bundle = setBundleResult(errorCode, errorMsg);
		} catch (Exception e) {
			e.printStackTrace();
			bundle = setBundleResult(RESULT_CODE_ERROR, e.getMessage());
		}

		return bundle;
	}

}
