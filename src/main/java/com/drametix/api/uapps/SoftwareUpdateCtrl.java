/*
 * Changes the Software Update app's (USUS) configuration by sending broadcasts to its ApiReceiver
 * component, and for export by polling the file system until the result appears. updateConfig
 * chains the other methods. It validates the arguments, exports the current configuration to a
 * cache file, then reads and decrypts it with Encryption. It rewrites the matching key=value
 * lines, encrypts the text and writes it back, and importSettings hands the path to USUS. Each
 * method returns a Bundle holding errorCode (0 success, 1 error) and errorMsg. The context is a
 * static field set by the constructor, so the latest instance's context serves all instances, and
 * a constructor call must come first.
 */
package com.drametix.api.uapps;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.drametix.api.file.FileCtrl;
import com.drametix.api.file.helper.FileHelper;
import com.drametix.api.util.Encryption;

import java.io.File;

/**
 * Controls the configuration of the Software Update app (USUS) through broadcasts.
 */
public class SoftwareUpdateCtrl {

    /*--------------------------------------------------------
     *
     *  Define
     *
     *-------------------------------------------------------*/
    public static final String BUNDLE_ERROR_CODE = "errorCode";
    public static final String BUNDLE_ERROR_MSG = "errorMsg";

    /**
     * Result codes are compared against the errorCode that FileCtrl.exists returns, so the two
     * classes share the same 0/1 convention.
     */
    public static final int RESULT_CODE_ERROR = 1;
    public static final int RESULT_CODE_SUCCESS = 0;

    /**
     * Every request uses this one action, and the "function" extra picks import, export or reset.
     */
    private static final String ACTION_USUS_API = "usus.API";
    private static final String TAG = "DrametixSDK";

    private static final String PKG_USUS = "com.drametix.usus";
    /**
     * Used with setClassName so each broadcast is explicit and goes only to this receiver class in
     * the USUS package.
     */
    private static final String CLS_USUS_API = PKG_USUS + ".ApiReceiver";

    private static Context mContext = null;

    /**
     * These are prefixes of lines in the decrypted configuration text; updateConfig replaces any
     * line that starts with one of them with a "key=value" line.
     */
    private static final String CONF_KEY_SERVER_URL = "ServerUrl";
    private static final String CONF_KEY_OP_MODE = "OperationMode";
    private static final String CONF_KEY_POLICY_INSTALLED = "AppUpdatesPolicy";
    private static final String CONF_KEY_POLICY_INSTALLED_LIST = "SelectedApps";
    private static final String CONF_KEY_POLICY_NEW = "NewAppsPolicy";
    private static final String CONF_KEY_PASSCODE = "Passcode";
    /**
     * Values of the "function" extra that USUS's receiver dispatches on.
     */
    static final String FUNC_IMPORT = "import";
    static final String FUNC_EXPORT = "export";
    static final String FUNC_RESET = "reset";
    /**
     * Appended to the external cache directory to form the working file that updateConfig exports,
     * edits and re-imports.
     */
    private static final String CONF_FILE = "/usus_config.stxt";

    /*--------------------------------------------------------
     *
     *  Functions
     *
     *-------------------------------------------------------*/
    public SoftwareUpdateCtrl(Context context){
        mContext = context.getApplicationContext();
    }

    /**
     * The second argument becomes errorMsg; the returned Bundle is the result format of every
     * public method here.
     */
    @SuppressWarnings("SameParameterValue")
    private Bundle setBundleResult(int riResult, String percentage){
        Bundle response = new Bundle();
        response.putInt(BUNDLE_ERROR_CODE , riResult);
        response.putString(BUNDLE_ERROR_MSG , percentage);
        return response;
    }

    /**
     * This API will update your configuration file for the Software Update APP (USUS).
     * It exports the current configuration, replaces the given values and imports the result.
     *
     * @param serverURL                server URL, must not be empty
     * @param setOperationMode         operation mode, 0 to 3
     * @param setAppUpdatesPolicy      update policy for installed apps, 0 to 2
     * @param setSelectedAppList       selected apps, must not be empty
     * @param setNewAppsPolicy         policy for new apps, 0 or 1
     * @param setPasscode              passcode written to the configuration
     */
    public Bundle updateConfig(String serverURL, int setOperationMode, int setAppUpdatesPolicy, String setSelectedAppList, int setNewAppsPolicy, String setPasscode) {
        Log.i(TAG, "SoftwareUpdateCtrl, updateConfig(), serverUrl:" + serverURL + ", opmode:" + setOperationMode
                + ", policyInstalled:" + setAppUpdatesPolicy + ", selectedApps:" + setSelectedAppList + ", policyNew:" + setNewAppsPolicy
                + ", passcode:***");
        byte byteData[] = null;

        // The empty checks and the range checks below all return before any file is touched.
        if (TextUtils.isEmpty(serverURL)) {
            return setBundleResult(RESULT_CODE_ERROR, "SoftwareUpdateCtrl, updateConfig() failed: serverUrl cannot be empty.");
        }

        if (TextUtils.isEmpty(setSelectedAppList)) {
            return setBundleResult(RESULT_CODE_ERROR, "SoftwareUpdateCtrl, updateConfig() failed: selectedApps cannot be empty.");
        }
        setBundleResult(RESULT_CODE_SUCCESS, "StageGoCtrl, setReportPath success");
        // 1. check parameters
        if (setOperationMode != 0 && setOperationMode != 1 && setOperationMode != 2 && setOperationMode != 3) {
            // Valid operation modes are 0 to 3; for example, 4 returns this generic error.
            return setBundleResult(RESULT_CODE_ERROR, "SoftwareUpdateCtrl, updateConfig failed");
        }

        if (setAppUpdatesPolicy != 0 && setAppUpdatesPolicy != 1 && setAppUpdatesPolicy != 2) {
            return setBundleResult(RESULT_CODE_ERROR, "SoftwareUpdateCtrl, updateConfig failed");
        }

        if (setNewAppsPolicy != 0 && setNewAppsPolicy != 1) {
            return setBundleResult(RESULT_CODE_ERROR, "SoftwareUpdateCtrl, updateConfig failed");
        }

        // 2. export settings to file
        final String path = mContext.getExternalCacheDir().getPath() + CONF_FILE;
        File file = new File(path);
        // Deleting a stale copy first means the existence wait below can only succeed on a freshly
        // exported file.
        if(file.exists()){
            file.delete();
        }

        // The returned Bundle is not checked; the file check below and the read after it decide
        // whether to go on.
        exportSettings(path);
        // Sleeps 100 ms per check and stops once nTry reaches 11, so it waits at most about 1.1 s,
        // then continues whether or not the file exists.
        int nTry = 0;
        while(!file.exists()) {
            try {
                Thread.sleep(100);
            } catch (Exception ignored) {}
            if(++nTry > 10)
                break;
        }

        // 3. read from exported file
        String setData = null;
        FileCtrl fileCtrl = FileCtrl.getInstance(mContext);
        try {
            // The Bundle's "Data" byte array holds the encrypted file content, which is decrypted
            // and decoded as UTF-8; any exception here returns an error carrying the exception
            // message.
            Bundle readBundle = fileCtrl.readFromFile(path);
            byteData = readBundle.getByteArray("Data");

            byte[] decrypted = Encryption.Decrypt(byteData);
            setData = new String(decrypted, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return setBundleResult(RESULT_CODE_ERROR, String.format("SoftwareUpdateCtrl, updateConfig IOException: %s", e.getMessage()));
        }

        // 4. modify parameters and write to file
        String[] sLines = setData.split("\n");

        // Each line gets the first matching prefix in this else-if order. Lines with no known
        // prefix stay unchanged, and keys missing from the file are not added. For example,
        // "OperationMode=0" with setOperationMode 2 becomes "OperationMode=2".
        for (int i = 0; i < sLines.length; ++i) {
            if (sLines[i].startsWith(CONF_KEY_SERVER_URL) && serverURL != null) {
                sLines[i] = String.format("%s=%s", CONF_KEY_SERVER_URL, serverURL);
            } else if (sLines[i].startsWith(CONF_KEY_OP_MODE) &&
                    setOperationMode != -1) {
                sLines[i] = String.format("%s=%d", CONF_KEY_OP_MODE, setOperationMode);
            } else if (sLines[i].startsWith(CONF_KEY_POLICY_INSTALLED) &&
                    setAppUpdatesPolicy != -1) {
                sLines[i] = String.format("%s=%d", CONF_KEY_POLICY_INSTALLED, setAppUpdatesPolicy);
            } else if (sLines[i].startsWith(CONF_KEY_POLICY_INSTALLED_LIST) && setSelectedAppList != null) {
                sLines[i] = String.format("%s=%s", CONF_KEY_POLICY_INSTALLED_LIST, setSelectedAppList);
            } else if (sLines[i].startsWith(CONF_KEY_POLICY_NEW)) {
                sLines[i] = String.format("%s=%d", CONF_KEY_POLICY_NEW, setNewAppsPolicy);
            } else if (sLines[i].startsWith(CONF_KEY_PASSCODE)) {
                sLines[i] = String.format("%s=%s", CONF_KEY_PASSCODE, setPasscode);
            }
        }

        // split drops trailing empty strings, so text made only of newlines gives zero lines and
        // ends here, while an empty text gives one empty line and continues.
        if(sLines.length<1)
            return setBundleResult(RESULT_CODE_ERROR, "SoftwareUpdateCtrl, updateConfig failed. config is empty");
        // Rejoins the lines with "\n"; trailing newlines in the original text are not restored.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(sLines[0]);
        for(int i =1;i<sLines.length;i++){
            stringBuilder.append("\n").append(sLines[i]);
        }
        setData = stringBuilder.toString();

        try{
            byteData = setData.getBytes("UTF-8");

            // The re-encrypted text overwrites the same cache file that importSettings then passes
            // to USUS.
            byte[] encrypted = Encryption.Encrypt(byteData);
            fileCtrl.writeToFile(path, encrypted);

        }catch(Exception e){
            e.printStackTrace();
            return setBundleResult(RESULT_CODE_ERROR, String.format("SoftwareUpdateCtrl, updateConfig Exception: %s", e.getMessage()));
        }

        // 5. import the configuration
        Bundle response = importSettings(path);
        // Success only means importSettings found the file and sent the broadcast; USUS's own
        // import result is not awaited.
        if(response.getInt(BUNDLE_ERROR_CODE) == RESULT_CODE_SUCCESS){
            return setBundleResult(RESULT_CODE_SUCCESS , "SoftwareUpdateCtrl, updateConfig success");
        }else{
            return setBundleResult(RESULT_CODE_ERROR, "SoftwareUpdateCtrl, updateConfig failed");
        }
    }

    /**
     * With this API, you can export configuration file to a target path.
     *
     * @param filepath including the filename
     */
    public Bundle exportSettings(String filepath) {
        Log.i(TAG, "SoftwareUpdateCtrl, exportSettings(), filepath:" + filepath);
        if (TextUtils.isEmpty(filepath)) {
            return setBundleResult(RESULT_CODE_ERROR, "SoftwareUpdateCtrl, exportSettings() failed: filepath cannot be empty.");
        }

        // The success bundle is returned as soon as the exported file is seen.
        Bundle response = setBundleResult(RESULT_CODE_SUCCESS, "SoftwareUpdateCtrl, exportSettings success");
        try {

            // The converted path is both what USUS is told to write and what is polled below.
            filepath = FileHelper.getPathForPA760A9AndEA630A9(mContext, filepath);
            Intent apiIntent = new Intent(ACTION_USUS_API);
            apiIntent.putExtra("function", FUNC_EXPORT);
            apiIntent.putExtra("path", filepath);
            apiIntent.setClassName(PKG_USUS,CLS_USUS_API);
            mContext.sendBroadcast(apiIntent);

            // check file is created
            long timeout = System.currentTimeMillis() + 5000;// get timeout
            FileCtrl fileCtrl = FileCtrl.getInstance(mContext);
            Bundle existBundle;
            // Polls every 100 ms until FileCtrl.exists reports success or 5 s have passed. A file
            // that appears after 350 ms is found on the fourth check. An errorCode other than 0 or
            // 1 also ends the loop, and the success bundle is returned.
            do {
                Thread.sleep(100);

                existBundle = fileCtrl.exists(filepath);
                if(existBundle.getInt(BUNDLE_ERROR_CODE) == RESULT_CODE_SUCCESS)
                    return response;

                if(System.currentTimeMillis() > timeout)
                    return setBundleResult(RESULT_CODE_ERROR, "SoftwareUpdateCtrl, exportSettings failed");
            } while (existBundle.getInt(BUNDLE_ERROR_CODE) == RESULT_CODE_ERROR);
        }catch(Exception e){
            // An interrupted sleep and any failure in the path conversion or the broadcast also
            // end up here as an error result.
            e.printStackTrace();
            response = setBundleResult(RESULT_CODE_ERROR, String.format("SoftwareUpdateCtrl, exportSettings Exception: %s", e.getMessage()));
        }
        return response;
    }

    /**
     * With this API, you can import configuration file from a private path.
     *
     * @param filepath including the filename
     */
    public Bundle importSettings(String filepath) {
        Log.i(TAG, "SoftwareUpdateCtrl, importSettings(), filepath:" + filepath);
        if (TextUtils.isEmpty(filepath)) {
            return setBundleResult(RESULT_CODE_ERROR, "SoftwareUpdateCtrl, importSettings() failed: filepath cannot be empty.");
        }

        // The success bundle is returned right after the broadcast is sent; no reply from USUS is
        // read.
        Bundle response = setBundleResult(RESULT_CODE_SUCCESS, "SoftwareUpdateCtrl, importSettings success");
        try {
            //check if file exists
            filepath = FileHelper.getPathForPA760A9AndEA630A9(mContext, filepath);
            FileCtrl fileCtrl = FileCtrl.getInstance(mContext);
            // The existence check runs on the converted path, and a missing file returns an error
            // without sending anything.
            Bundle fileExists = fileCtrl.exists(filepath);
            if (fileExists.getInt(BUNDLE_ERROR_CODE) == RESULT_CODE_ERROR) {
                return setBundleResult(RESULT_CODE_ERROR, "SoftwareUpdateCtrl, importSettings failed");
            }
            Intent apiIntent = new Intent(ACTION_USUS_API);
            apiIntent.putExtra("function", FUNC_IMPORT);
            apiIntent.putExtra("path", filepath);
            apiIntent.setClassName(PKG_USUS,CLS_USUS_API);
            mContext.sendBroadcast(apiIntent);
        }catch(Exception e){
            e.printStackTrace();
            response = setBundleResult(RESULT_CODE_ERROR, String.format("SoftwareUpdateCtrl, importSettings Exception: %s", e.getMessage()));
        }
        return response;
    }


    /**
     * With this API, you can reset the configuration.
     */
    public Bundle resetSettings() {
        // The reset broadcast carries only the function extra, and success means only that it was
        // sent.
        Bundle response = setBundleResult(RESULT_CODE_SUCCESS, "SoftwareUpdateCtrl, resetSettings success");
        Log.i(TAG, "SoftwareUpdateCtrl, resetSettings()");

        try {
            Intent apiIntent = new Intent(ACTION_USUS_API);
            apiIntent.putExtra("function", FUNC_RESET);
            apiIntent.setClassName(PKG_USUS,CLS_USUS_API);
            mContext.sendBroadcast(apiIntent);
        }catch(Exception e){
            e.printStackTrace();
            response = setBundleResult(RESULT_CODE_ERROR, String.format("SoftwareUpdateCtrl, resetSettings Exception: %s", e.getMessage()));
        }
        return response;
    }

    /*--------------------------------------------------------
     *
     *  Keys and Actions
     *  key for parameters
     *-------------------------------------------------------*/
    public static final String KEY_ACTION = "ususAction";
    public static final String KEY_STEP = "ususStep";
    public static final String KEY_CONF_FILE_PATH = "ususConfFilePath";
    public static final String KEY_SERVER_URL = "ususServerURL";
    public static final String KEY_OP_MODE = "ususOpMode";
    public static final String KEY_POLICY_INSTALLED = "ususUpdatePolicyInstalled";
    public static final String KEY_POLICY_INSTALLED_LIST = "ususUpdatePolicyInstalledAppList";
    public static final String KEY_POLICY_NEW = "ususUpdatePolicyNew";
    public static final String KEY_PASSCODE = "ususPasscode";
}
