/*
 * Controls a home-screen launcher package and its kiosk settings. It changes the default HOME
 * activity through AppManagementCtrl and keeps plain-text config files in the public Downloads
 * directory, which it writes and reads through FileCtrl. Every public method returns a Bundle from
 * setBundleResult, holding errorCode (0 success, 1 error) and errorMsg. Config file names depend
 * on isElauncherVersionCodeLessThan: an installed launcher below version 10400 gets the older
 * names, while a newer or missing package gets the newer ones. setEnabled also saves and restores
 * system launcher packages in SharedPreferences through enableResentApps. mContext is static, so
 * each new instance replaces the context that all instances use.
 */
package com.drametix.api.uapps;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.drametix.api.app.AppManagementCtrl;
import com.drametix.api.file.FileCtrl;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class ElauncherCtrl {

    public static final int RESULT_CODE_SUCCESS = 0;
    public static final int RESULT_CODE_ERROR = 1;
    public static final String BUNDLE_ERROR_CODE = "errorCode";
    public static final String BUNDLE_ERROR_MSG = "errorMsg";

    private static final String TAG = "DrametixSDK";

    private static final String SDCARD_PATH = "/storage/sdcard1";
    private static final String USB_PATH = "/storage/otgusb";
    private static final String FLASH_STORAGE = "/storage/FlashStorage";

    private static Context mContext;
    private FileCtrl mFileCtrl;
    private AppManagementCtrl mAppManagementCtrl;


    private static final String PKG_ELAUNCHER = "com.ute.eu.ELauncher";
    private static final String APP_ACTION = "android.intent.action.MAIN";
    private static final String[] APP_CATEGORY = {"android.intent.category.HOME", "android.intent.category.DEFAULT"};
    private static final String ACTIVITY_ELAUNCHER = "com.ute.eu.ELauncher.Launcher";
    /**
     * Launcher versionCode from which KioskApp.txt, LauncherApp.txt and PinCode.txt are used.
     * Installed versions below it get ELauncher.ini and 12Monitor.txt instead, and setPINCode
     * refuses them.
     */
    private static final int ELAUNCHER_VERSION_CODE_WITH_NEW_CONFIGS = 10400;

    /**
     * Constructor
     */
    public ElauncherCtrl(Context context) {
        // Holding the application context rather than the caller's component keeps the static
        // field valid for the whole process.
        mContext = context.getApplicationContext();
        mAppManagementCtrl = new AppManagementCtrl(mContext);
        mFileCtrl = FileCtrl.getInstance(mContext);
    }

    /**
     * Builds the result shape used by every public method. Callers compare errorCode with 0, and
     * getInt returns 0 for a Bundle that lacks the key.
     */
    private Bundle setBundleResult(int errorCode, String errorMsg) {
        Bundle result = new Bundle();
        result.putInt(BUNDLE_ERROR_CODE, errorCode);
        result.putString(BUNDLE_ERROR_MSG, errorMsg);
        return result;
    }

    /**
     * Enable/disable the function of EMDK ELauncher.
     * @param enabled false - disable EMDK ELauncher, true - enable EMDK ELauncher
     * @return Bundle:
     *                BUNDLE_ERROR_CODE:
     *                        0 (RESULT_CODE_SUCCESS): success
     *                        1 (RESULT_CODE_ERROR): error
     *                BUNDLE_ERROR_MSG: Error message
     */
    public Bundle setEnabled(boolean enabled) {
        Log.i(TAG, "ElauncherCtrl, setEnabled(), enabled: " + enabled);

        // Takes the inverted flag. Enabling the launcher saves the names of system launcher
        // packages (false branch), and disabling it re-enables saved and disabled launcher
        // packages (true branch). This runs before the default-home change below.
        enableResentApps(!enabled);

        Bundle uninstallResult;

        if (enabled) {
            // Clears any defaults registered for MAIN with the HOME and DEFAULT categories, then
            // registers the launcher activity as the default for that same filter.
            mAppManagementCtrl.clearDefaultApps(APP_ACTION, APP_CATEGORY);
            uninstallResult = mAppManagementCtrl.setDefaultApp(APP_ACTION, APP_CATEGORY, PKG_ELAUNCHER, ACTIVITY_ELAUNCHER);
        } else {
            // Disabling only clears defaults held by the launcher package and does not set a new
            // default here.
            uninstallResult = mAppManagementCtrl.clearDefaultApps(new String[]{PKG_ELAUNCHER});
        }

        // Sends a HOME intent in both branches, after the default change. Its outcome does not
        // affect the returned code.
        startLauncher();

        // Only the Bundle from the default-app call decides the result; neither enableResentApps
        // nor startLauncher is checked.
        int errorCode = uninstallResult.getInt(BUNDLE_ERROR_CODE);
        if (errorCode == 0)
            return setBundleResult(RESULT_CODE_SUCCESS, "ElauncherCtrl, setEnabled success");

        return setBundleResult(RESULT_CODE_ERROR, "ElauncherCtrl, setEnabled failed");
    }

    /**
     * Starts whatever activity resolves MAIN plus HOME. FLAG_ACTIVITY_NEW_TASK is required because
     * mContext is an application context, not an Activity.
     */
    private void startLauncher() {
        Intent intent = new Intent(APP_ACTION);
        intent.addCategory(APP_CATEGORY[0]);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * With enable true, it deactivates the launcher package and re-enables every disabled package
     * whose name contains com.android.launcher. It then clears the saved list and re-enables each
     * name that was stored in it. With enable false, it only stores the newline-joined names of
     * matching system packages under launcher_list.
     */
    void enableResentApps(boolean enable) {
        ArrayList<String> arrayDestination;
        String strList;
        // Mode 0 is MODE_PRIVATE. The same file and key link the saving branch (false) to the
        // restoring branch (true).
        SharedPreferences pref = mContext.getSharedPreferences("system_launcher", 0);
        if(enable)
        {
            mAppManagementCtrl.deactivateApp("com.ute.eu.ELauncher");
            String str = pref.getString("launcher_list", "");
            // An empty string gives zero names rather than the single empty name that split would
            // return. A limit of -1 keeps any trailing empty entries.
            String[] DestinationList = str.isEmpty() ? new String[0] : str.split("\n", -1);
            // The disabled packages arrive under the PkgNameList key. A null or empty list skips
            // the re-enable loop.
            Bundle result_b = mAppManagementCtrl.getDisabledPkgNameList();
            arrayDestination = result_b.getStringArrayList("PkgNameList");
            if(arrayDestination!= null && arrayDestination.size()!= 0)
            {
                for ( String PkgName: arrayDestination ) {
                    if(PkgName.contains("com.android.launcher"))
                    {
                        mAppManagementCtrl.enableApp(PkgName);
                        mAppManagementCtrl.enableApp(PkgName);
                    }
                }
            }
            // The list has already been read into DestinationList, so clearing it here does not
            // lose the names. A second call with true finds nothing saved to restore.
            pref.edit().putString("launcher_list","").commit();
            if(DestinationList.length==0)
            {
                return;
            }
            else{
                for (String PkgName: DestinationList ) {
                    mAppManagementCtrl.enableApp(PkgName);
                }
            }
        }
        else {
            arrayDestination = new ArrayList<String>();
            strList = "";
            // Only packages returned by getSystemPackageInfos are scanned, so non-system apps and
            // system apps whose sourceDir lies under /data/app/ are never saved.
            ArrayList<PackageInfo> arrSysPkgInfo = getSystemPackageInfos();
            for(PackageInfo pInfo:arrSysPkgInfo)
            {
                if(pInfo.packageName.contains("com.android.launcher")) {
                    arrayDestination.add(pInfo.packageName);
                }
            }

            // Joins the names with a newline between them and none at the ends, so [a, b] becomes
            // "a\nb". With no matches, an empty string is stored, which the restoring branch reads
            // as no names.
            for (int i = 0; i < arrayDestination.size(); i++) {
                if (!strList.isEmpty()) {
                    strList = strList + "\n" + arrayDestination.get(i);
                } else {
                    strList = arrayDestination.get(i);
                }
            }
            pref.edit().putString("launcher_list",strList).commit();
        }

    }

    /**
     * Returns installed packages that carry FLAG_SYSTEM and whose sourceDir does not start with
     * /data/app/. The order is the one getInstalledPackages gives.
     */
    private ArrayList<PackageInfo> getSystemPackageInfos() {
        ArrayList<PackageInfo> arrRL = new ArrayList<>();
        ArrayList<String> arrRNL = new ArrayList<>();
        List<PackageInfo> packageInfos = mContext.getPackageManager().getInstalledPackages(0);
        for (PackageInfo pInfo : packageInfos) {
            arrRNL.add(pInfo.packageName);
            boolean isSysApp = (pInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
            boolean isSysUpd = pInfo.applicationInfo.sourceDir.startsWith("/data/app/");
            // A non-short-circuit & on two booleans gives the same result as && here, since both
            // sides are already computed.
            if (isSysApp & !isSysUpd) {
                arrRL.add(pInfo);
            }
        }
        return arrRL;
    }

    /**
     * Set a default application to ELauncher.
     * @param pkg: Package name
     * @return Bundle:
     *                BUNDLE_ERROR_CODE:
     *                        0 (RESULT_CODE_SUCCESS): success
     *                        1 (RESULT_CODE_ERROR): error
     *                BUNDLE_ERROR_MSG: Error message
     */
    public Bundle setKioskApp(String pkg) {
        Log.i(TAG, "ElauncherCtrl, setKioskApp(), pkg: " + pkg);
        // Null or empty pkg fails before any file is created or written.
        if (TextUtils.isEmpty(pkg))
            return setBundleResult(RESULT_CODE_ERROR, "ElauncherCtrl, setKioskApp() failed: pkg cannot be empty.");


        // Uses the newer file name by default. Launcher versions below 10400 switch to
        // ELauncher.ini, the same file setMode toggles.
        File fConfig = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS) + File.separator + "KioskApp.txt");

        if (isElauncherVersionCodeLessThan(ELAUNCHER_VERSION_CODE_WITH_NEW_CONFIGS)) {
            fConfig = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS) + File.separator + "ELauncher.ini");
        }
        if (!fConfig.exists()) {
            try {
                fConfig.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // The file gets one line; for example, pkg "com.example.app" gives
        // packageName=com.example.app. setMode later comments this line out with // or restores
        // it.
        String strToWrite = String.format("packageName=%s", pkg);
        Bundle result = mFileCtrl.writeUTF8ToFile(fConfig.getPath(), strToWrite);
        int errorCode = result.getInt(BUNDLE_ERROR_CODE);
        if (errorCode == 0) {
            return setBundleResult(RESULT_CODE_SUCCESS, "ElauncherCtrl, setEnabled success");
        }

        return setBundleResult(RESULT_CODE_ERROR, "ElauncherCtrl, setEnabled failed");
    }

    /**
     * Set the application list that user can launch
     * @param apps Application list; each application is separated by a comma
     * @return Bundle:
     *                BUNDLE_ERROR_CODE:
     *                        0 (RESULT_CODE_SUCCESS): success
     *                        1 (RESULT_CODE_ERROR): error
     *                BUNDLE_ERROR_MSG: Error message
     */
    public Bundle setLauncherAppList(String apps) {
        Log.i(TAG, "ElauncherCtrl, setLauncherAppList(), apps: " + apps);
        // Null or empty apps fails before any file is touched.
        if (TextUtils.isEmpty(apps))
            return setBundleResult(RESULT_CODE_ERROR, "ElauncherCtrl, setLauncherAppList() failed: apps cannot be empty.");


        File fConfig = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS) + File.separator + "LauncherApp.txt");
        // Same version rule as setKioskApp: versions below 10400 get 12Monitor.txt.
        if (isElauncherVersionCodeLessThan(ELAUNCHER_VERSION_CODE_WITH_NEW_CONFIGS)) {
            fConfig = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS) + File.separator + "12Monitor.txt");
        }
        if (!fConfig.exists()) {
            try {
                fConfig.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                // Here a failed file creation returns an error at once, without attempting the
                // write.
                return setBundleResult(RESULT_CODE_ERROR, "ElauncherCtrl, setEnabled failed, create new file fail.");
            }
        }

        // replaceAll treats "," as a regex matching a literal comma, so "a,b,c" becomes
        // "a\r\nb\r\nc". Spaces around the commas are kept in the names.
        apps = apps.replaceAll(",", "\r\n");
        Bundle result = mFileCtrl.writeUTF8ToFile(fConfig.getPath(), apps);
        int errorCode = result.getInt(BUNDLE_ERROR_CODE);
        if (errorCode == 0) {
            return setBundleResult(RESULT_CODE_SUCCESS, "ElauncherCtrl, setEnabled success");
        }

        return setBundleResult(RESULT_CODE_ERROR, "ElauncherCtrl, setEnabled failed");
    }

    /**
     * Set the wallpaper of ELauncher
     * @param path Wallpaper path
     * @return Bundle:
     *                BUNDLE_ERROR_CODE:
     *                        0 (RESULT_CODE_SUCCESS): success
     *                        1 (RESULT_CODE_ERROR): error
     *                BUNDLE_ERROR_MSG: Error message
     */
    public Bundle setWallpaper(String path) {
        Log.i(TAG, "ElauncherCtrl, setWallpaper(), path: " + path);
        if (TextUtils.isEmpty(path))
            return setBundleResult(RESULT_CODE_ERROR, "ElauncherCtrl, setWallpaper() failed: path cannot be empty.");


        File pubDownloadPath = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS);
        // The destination name is fixed as Wallpaper.png whatever format the source file has.
        File pubDownloadFile = new File(pubDownloadPath, "Wallpaper.png");
        File setFile = new File(path);
        // Reads the error code with the literal key, which equals BUNDLE_ERROR_CODE.
        int copy_result = mFileCtrl.copyFile(setFile.getPath(), pubDownloadFile.getPath()).getInt("errorCode");
        if (copy_result == 0) {
            // The launcher is asked to reload its configuration only after a successful copy.
            reloadElauncherConfig();
            return setBundleResult(RESULT_CODE_SUCCESS, "ElauncherCtrl, setWallpaper success");
        } else {
            return setBundleResult(RESULT_CODE_ERROR, "ElauncherCtrl, setWallpaper failed");
        }
    }

    /**
     * Set the password of ELauncher
     * @param pincode Password
     * @return Bundle:
     *                BUNDLE_ERROR_CODE:
     *                        0 (RESULT_CODE_SUCCESS): success
     *                        1 (RESULT_CODE_ERROR): error
     *                BUNDLE_ERROR_MSG: Error message
     */
    public Bundle setPINCode(String pincode) {
        // The PIN value itself is masked in the log.
        Log.i(TAG, "ElauncherCtrl, setPINCode(), PIN: ****");

        File pubDownloadPath = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS);
        File pincodeFile = new File(pubDownloadPath.getPath() + File.separator + "PinCode.txt");

        // Installed launchers below 10400 are refused before any file is created. A missing
        // launcher package passes this check, because the version helper returns false.
        if (isElauncherVersionCodeLessThan(ELAUNCHER_VERSION_CODE_WITH_NEW_CONFIGS)) {
            Log.w(TAG, "setPINCode, ELauncher is not supported");
            return setBundleResult(RESULT_CODE_ERROR,"ElauncherCtrl, setPINCode failed, ELauncher is not supported.");
        }

        if (!pincodeFile.exists()) {
            try {
                pincodeFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                return setBundleResult(RESULT_CODE_ERROR, "ElauncherCtrl, setPINCode failed, create new file fail.");
            }
        }
        // The PIN string becomes the whole file content, replacing anything there before.
        Bundle result = mFileCtrl.writeUTF8ToFile(pincodeFile.getPath(), pincode);
        int errorCode = result.getInt(BUNDLE_ERROR_CODE);
        if (errorCode == 0) {
            return setBundleResult(RESULT_CODE_SUCCESS, "ElauncherCtrl, setPINCode success");
        } else {
            return setBundleResult(RESULT_CODE_ERROR, "ElauncherCtrl, setPINCode failed");
        }
    }


    /**
     * Sets kiosk mode
     * @param mode Kiosk mode. 0: launcher, 1: kiosk
     * @return Bundle:
     *                BUNDLE_ERROR_CODE:
     *                        0 (RESULT_CODE_SUCCESS): success
     *                        1 (RESULT_CODE_ERROR): error
     *                BUNDLE_ERROR_MSG: Error message
     */
    public Bundle setMode(int mode) {
        Log.i(TAG, "ElauncherCtrl, setMode(), mode:" + mode);
        // Only 0 (launcher) and 1 (kiosk) pass.
        if (mode != 0 && mode != 1)
            return setBundleResult(RESULT_CODE_ERROR, "ElauncherCtrl, setMode failed: mode is out of range (0 or 1).");

        File pubDownloadPath = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS);

        // Same file, chosen by the same version rule, that setKioskApp writes. Kiosk mode
        // therefore needs that file to exist first.
        File kioskModeFile = new File(pubDownloadPath, "KioskApp.txt");
        if (isElauncherVersionCodeLessThan(ELAUNCHER_VERSION_CODE_WITH_NEW_CONFIGS)) {
            kioskModeFile = new File(pubDownloadPath, "ELauncher.ini");
        }

        if (mode != 0 && mode != 1)
            return setBundleResult(RESULT_CODE_ERROR, "ElauncherCtrl, setMode failed, parameter mode is out of range (0 or 1).");

        // With no file, mode 0 needs no change and returns success, while mode 1 fails because
        // there is no line to activate.
        if (!kioskModeFile.exists()) {
            if (mode == 0) {
                return setBundleResult(RESULT_CODE_SUCCESS, "ElauncherCtrl, setMode Launcher mode success");
            } else if (mode == 1) {
                return setBundleResult(RESULT_CODE_ERROR, "ElauncherCtrl, setMode failed, kioskmode setting file was not existed.");
            }
        } else {
            String content = "";
            boolean beginOfFile = true;

            try {
                // The file bytes are expected under the Data key. A Bundle without that key counts
                // as a read failure.
                Bundle readFile = mFileCtrl.readFromFile(kioskModeFile.getPath());
                if (!readFile.containsKey("Data")) {
                    Log.e(TAG, "ElauncherCtrl, setMode: Failed to read kiosk mode settings file");
                    return setBundleResult(RESULT_CODE_ERROR, "ElauncherCtrl, setMode, Failed to read kiosk mode settings file");
                }

                // InputStreamReader without a charset uses the platform default, which is UTF-8 on
                // Android.
                BufferedReader br = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(readFile.getByteArray("Data"))));

                String line;
                while ((line = br.readLine()) != null) {
                    // Lines are rejoined with \n between them and none after the last one. Because
                    // readLine strips \r\n, CRLF endings are written back as LF and a final line
                    // break is dropped.
                    if (beginOfFile) {
                        beginOfFile = false;
                    } else {
                        content = content + "\n";
                    }
                    // Mode 1 removes one leading // from each line that has one; mode 0 adds // to
                    // each line that lacks it. For example, packageName=x becomes //packageName=x
                    // under mode 0 and returns to packageName=x under mode 1. Repeating a mode
                    // leaves the file unchanged.
                    if (mode == 1) {
                        if (line.startsWith("//")) {
                            content = content + line.substring(2);
                        } else {
                            content = content + line;
                        }
                    } else if (mode == 0) {
                        if (line.startsWith("//")) {
                            content = content + line;
                        } else {
                            content = content + "//" + line;
                        }
                    }
                }
                br.close();

                // Rewrites the whole file with the toggled content.
                Bundle result = mFileCtrl.writeUTF8ToFile(kioskModeFile.getPath(), content);
                int errorCode = result.getInt(BUNDLE_ERROR_CODE);
                if (errorCode == 0) {
                    return setBundleResult(RESULT_CODE_SUCCESS, "ElauncherCtrl, setMode success");
                } else {
                    return setBundleResult(RESULT_CODE_ERROR, "ElauncherCtrl, setMode failed to write to kioskmode setting file.");
                }
            } catch (IOException e) {
                e.printStackTrace();
                return setBundleResult(RESULT_CODE_ERROR, "ElauncherCtrl, setMode failed to write to kioskmode setting file. IOException.");
            }
        }
        return null;
    }

    /**
     * Starts the ReloadConfigActivity component of the launcher package, and only when that
     * package is installed. setClassName takes the package name first (held in className) and then
     * the full activity class name (held in methodName).
     */
    private void reloadElauncherConfig() {
        if (!isAppInstalled(PKG_ELAUNCHER))
            return;
        String className = "com.ute.eu.ELauncher";
        String methodName = "com.ute.eu.ELauncher.ReloadConfigActivity";
        Intent intent = new Intent();
        intent.setClassName(className, methodName);
        // The flags keep the started activity out of history and recents and skip its animation.
        // FLAG_ACTIVITY_NEW_TASK is required when starting from an application context.
        int flag = Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_TASK |
                Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_NEW_TASK;
        intent.setFlags(flag);
        mContext.startActivity(intent);
    }

    private boolean isAppInstalled(String packageName) {
        PackageManager pm = mContext.getPackageManager();

        // Scans all installed packages one by one; the GET_META_DATA data is not read by this
        // check.
        List<PackageInfo> packages = pm.getInstalledPackages(PackageManager.GET_META_DATA);
        for (PackageInfo packageInfo : packages) {
            if (packageInfo.packageName.equals(packageName))
                return true;
        }
        return false;
    }

    /**
     * Returns true only when the launcher package is installed and its versionCode is below the
     * argument. For example, 10399 against 10400 is true and 10400 is false. A missing package
     * returns false, so callers keep the newer file names.
     */
    private boolean isElauncherVersionCodeLessThan(int versionCode) {
        PackageInfo packageInfo;
        PackageManager packageManager = mContext.getPackageManager();
        try {
            packageInfo = packageManager.getPackageInfo(PKG_ELAUNCHER, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
        if (packageInfo.versionCode < versionCode) {
            return true;
        }

        return false;
    }
}
