/*
 * Maintains a JSON settings file at ConfigFilePath holding serverURL and seven boolean flags. Each
 * single-value setter logs and then calls SetData. SetData loads the current file through
 * LoadMoboLinkConfigFileToJsonObject with any missing keys defaulted, replaces one key, and writes
 * the whole object back through FileCtrl. SetMoboLinkConfig instead writes a fresh object built
 * only from its arguments. Every public method returns a Bundle with errorCode 0 or 1 and an
 * errorMsg.
 */
package com.drametix.api.uapps;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.drametix.api.file.FileCtrl;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class MoboLinkCtrl {

    public static final int RESULT_CODE_SUCCESS = 0;
    public static final int RESULT_CODE_ERROR = 1;
    public static final String BUNDLE_ERROR_CODE = "errorCode";
    public static final String BUNDLE_ERROR_MSG = "errorMsg";

    private static final String TAG = "DrametixSDK";
    private static Context mContext;

    private final String SERVER_URL = "serverURL";
    private final String REBOOTSTRAP = "rebootstrap";
    private final String SHOW_UI = "showUI";
    private final String AUTO_RUN = "autoRun";
    private final String CONNECTION_NOTIFICATION = "connectionNotification";
    private final String EVENT_NOTIFICATION = "eventNotification";
    private final String MESSAGE_NOTIFICATION = "messageNotification";
    private final String USER_CONFIGURABLE = "userConfigurable";
    /**
     * Fixed path on shared storage; every load and write in the class uses it.
     */
    private static String ConfigFilePath = "/sdcard/MoboLink.conf";

    public MoboLinkCtrl(Context context) {
        mContext = context.getApplicationContext();
    }

    private Bundle setBundleResult(int errorCode, String errorMsg) {
        Bundle result = new Bundle();
        result.putInt(BUNDLE_ERROR_CODE, errorCode);
        result.putString(BUNDLE_ERROR_MSG, errorMsg);
        return result;
    }

    /**
     * Set serverURL to MoboLink configuration file
     * @param serverURL arg
     * @return Bundle
     *                BUNDLE_ERROR_CODE
     *                        0 (RESULT_CODE_SUCCESS): success
     *                        1 (RESULT_CODE_ERROR): error
     *                BUNDLE_ERROR_MSG: Error message
     */
    public Bundle SetServerURL(String serverURL) {
        Log.i(TAG, "MoboLinkCtrl, SetServerURL(), serverURL:" + serverURL);
        // Null or empty input fails before the pattern check.
        if(TextUtils.isEmpty(serverURL))
            return setBundleResult(RESULT_CODE_ERROR, "invalid parameters");

        Pattern p = Pattern.compile("https?://(www\\.)?[-a-zA-Z0-9@:%._+~#=]{1,256}\\.[a-zA-Z0-9()]{1,6}\\b([-a-zA-Z0-9()@:%_+.~#?&/=]*)");
        if(!p.matcher(serverURL).matches())
            return setBundleResult(RESULT_CODE_ERROR, "invalid parameters");

        // Only a URL that passed both checks reaches the file.
        return SetData(SERVER_URL, serverURL);
    }

    /**
     * Set rebootstrap(True or False) to MoboLink configuration file
     * @param rebootstrap arg
     * @return Bundle
     *                BUNDLE_ERROR_CODE
     *                        0 (RESULT_CODE_SUCCESS): success
     *                        1 (RESULT_CODE_ERROR): error
     *                BUNDLE_ERROR_MSG: Error message
     */
    public Bundle SetRebootstrap(Boolean rebootstrap) {
        Log.i(TAG, "MoboLinkCtrl, SetRebootstrap(), rebootstrap:" + rebootstrap);
        // A null Boolean is passed through unchanged to SetData.
        return SetData(REBOOTSTRAP, rebootstrap);
    }

    /**
     * Set showUI(True or False) to MoboLink configuration file
     * @param showUI arg
     * @return Bundle
     *                BUNDLE_ERROR_CODE
     *                        0 (RESULT_CODE_SUCCESS): success
     *                        1 (RESULT_CODE_ERROR): error
     *                BUNDLE_ERROR_MSG: Error message
     */
    public Bundle SetShowUI(Boolean showUI) {
        Log.i(TAG, "MoboLinkCtrl, SetRebootstrap(), SetShowUI:" + showUI);
        return SetData(SHOW_UI, showUI);
    }

    /**
     * Set connectionNotification(True or False) to MoboLink configuration file
     * @param connectionNotification arg
     * @return Bundle
     *                BUNDLE_ERROR_CODE
     *                        0 (RESULT_CODE_SUCCESS): success
     *                        1 (RESULT_CODE_ERROR): error
     *                BUNDLE_ERROR_MSG: Error message
     */
    public Bundle SetConnectionNotification(Boolean connectionNotification) {
        Log.i(TAG, "MoboLinkCtrl, SetConnectionNotification(), connectionNotification:" + connectionNotification);
        return SetData(CONNECTION_NOTIFICATION, connectionNotification);
    }

    /**
     * Set eventNotification(True or False) to MoboLink configuration file
     * @param eventNotification arg
     * @return Bundle
     *                BUNDLE_ERROR_CODE
     *                        0 (RESULT_CODE_SUCCESS): success
     *                        1 (RESULT_CODE_ERROR): error
     *                BUNDLE_ERROR_MSG: Error message
     */
    public Bundle SetEventNotification(Boolean eventNotification) {
        Log.i(TAG, "MoboLinkCtrl, SetEventNotification(), eventNotification:" + eventNotification);
        return SetData(EVENT_NOTIFICATION, eventNotification);
    }

    /**
     * Set userConfigurable (True or False) to MoboLink configuration file
     * @param userConfigurable arg
     * @return Bundle
     *                BUNDLE_ERROR_CODE
     *                        0 (RESULT_CODE_SUCCESS): success
     *                        1 (RESULT_CODE_ERROR): error
     *                BUNDLE_ERROR_MSG: Error message
     */
    public Bundle SetUserConfigurable(Boolean userConfigurable) {
        Log.i(TAG, "MoboLinkCtrl, SetUserConfigurable(), userConfigurable:" + userConfigurable);
        return SetData(USER_CONFIGURABLE, userConfigurable);
    }

    /**
     * Set autoRun(True or False) to MoboLink configuration file
     * @param autoRun arg
     * @return Bundle
     *                BUNDLE_ERROR_CODE
     *                        0 (RESULT_CODE_SUCCESS): success
     *                        1 (RESULT_CODE_ERROR): error
     *                BUNDLE_ERROR_MSG: Error message
     */
    public Bundle SetAutoRun(Boolean autoRun) {
        Log.i(TAG, "MoboLinkCtrl, SetAutoRun(), autoRun:" + autoRun);
        return SetData(AUTO_RUN, autoRun);
    }

    /**
     * Performs a read-modify-write of a single key, so the other keys in the file keep their
     * values. The success Bundle is built first, and only an exception from loading, parsing,
     * putting or writing replaces it with an error carrying the exception message.
     */
    private Bundle SetData(String name, Object data) {
        Bundle result = setBundleResult(RESULT_CODE_SUCCESS, "MoboLinkCtrl, Set" + name + " success");
        try {
            JSONObject jsonObject = LoadMoboLinkConfigFileToJsonObject();
            // A null serverURL is stored as an empty string. For any other key, a null data
            // removes the key, because JSONObject.put drops a name given null; the next load then
            // restores its default.
            jsonObject.put(name, ((name.equals(SERVER_URL)) && data==null ? "" : data));
            // JSONObject.toString escapes / as \/. The first replace undoes that, so a\/b becomes
            // a/b, and the second turns each doubled backslash into a single one.
            FileCtrl.getInstance(mContext).writeUTF8ToFile(ConfigFilePath, jsonObject.toString().replace("\\/", "/").replace("\\\\","\\"));
        } catch (Exception ex) {
            result = setBundleResult(RESULT_CODE_ERROR, String.format("MoboLinkCtrl, Set" + name + " exception: %s", ex.getMessage()));
        }
        return result;

    }

    /**
     * Set MoboLink configuration file
     * @param serverURL arg
     * @param rebootstrap arg
     * @param showUI arg
     * @param connectionNotification arg
     * @param eventNotification arg
     * @param userConfigurable arg
     * @param autoRun arg
     * @return Bundle
     *                BUNDLE_ERROR_CODE
     *                        0 (RESULT_CODE_SUCCESS): success
     *                        1 (RESULT_CODE_ERROR): error
     *                BUNDLE_ERROR_MSG: Error message
     */
    public Bundle SetMoboLinkConfig(String serverURL, Boolean rebootstrap, Boolean showUI, Boolean connectionNotification, Boolean eventNotification, Boolean userConfigurable, Boolean autoRun) {
        // The success result is prepared up front and replaced only if building or writing the
        // object throws.
        Bundle result = setBundleResult(RESULT_CODE_SUCCESS, "MoboLinkCtrl, SetMoboLinkCtrl success");
        Log.i(TAG, "MoboLinkCtrl, SetMoboLinkConfig(), " +
                    "serverUrl:" + serverURL + ", " +
                    "rebootstrap:" + rebootstrap + ", " +
                    "showUI:" + showUI + ", " +
                    "connectionNotification:" + connectionNotification + ", " +
                    "eventNotification:" + eventNotification + ", " +
                    "userConfigurable:" + userConfigurable + ", " +
                    "autoRun:" + autoRun);
        // Matches the load default, so the file always carries a string for serverURL.
        if(serverURL == null)
            serverURL = "";

        try {
            // Starts from an empty object rather than the loaded file, so messageNotification and
            // any other existing keys are not kept. A null Boolean argument leaves its key out,
            // since put with null removes the name.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(SERVER_URL, serverURL);
            jsonObject.put(REBOOTSTRAP, rebootstrap);
            jsonObject.put(SHOW_UI, showUI);
            jsonObject.put(AUTO_RUN, autoRun);
            jsonObject.put(CONNECTION_NOTIFICATION, connectionNotification);
            jsonObject.put(EVENT_NOTIFICATION, eventNotification);
            jsonObject.put(USER_CONFIGURABLE, userConfigurable);
            FileCtrl.getInstance(mContext).writeUTF8ToFile(ConfigFilePath, jsonObject.toString().replace("\\/", "/").replace("\\\\","\\"));

        } catch (Exception ex) {
            result = setBundleResult(RESULT_CODE_ERROR, String.format("MoboLinkCtrl, SetMoboLinkConfig exception: %s", ex.getMessage()));
        }
        return result;
    }

    /**
     * Returns the parsed file with any absent key set to its default: empty serverURL, showUI and
     * userConfigurable true, and every other flag false. When the file does not exist, it returns
     * an object holding only those defaults. Invalid JSON throws JSONException, which reaches the
     * caller's catch.
     */
    private JSONObject LoadMoboLinkConfigFileToJsonObject() throws JSONException, IOException, Exception {
        File mApkConfig = new File(ConfigFilePath);
        JSONObject jsonObject = new JSONObject();
        if (mApkConfig.exists()) {
            BufferedReader bufferedReader = new BufferedReader(new FileReader(ConfigFilePath));
            StringBuilder stringBuilder = new StringBuilder();
            try {
                String line = bufferedReader.readLine();
                while (line != null) {
                    // Lines are joined without separators before parsing; JSON treats line breaks
                    // between tokens as whitespace, so the result is unchanged.
                    stringBuilder.append(line);
                    line = bufferedReader.readLine();
                }
            } finally {
                // The finally block closes the reader even when readLine throws.
                bufferedReader.close();
            }
            Log.d(TAG, "json=" + stringBuilder.toString());

            jsonObject = new JSONObject(stringBuilder.toString());
            // Keys already present keep their stored values, whatever their type; only absent keys
            // receive defaults.
            if (!jsonObject.has(SERVER_URL)) {
                jsonObject.put(SERVER_URL, "");
            }
            if (!jsonObject.has(REBOOTSTRAP)) {
                jsonObject.put(REBOOTSTRAP, false);
            }
            if (!jsonObject.has(SHOW_UI)) {
                jsonObject.put(SHOW_UI, true);
            }
            if (!jsonObject.has(AUTO_RUN)) {
                jsonObject.put(AUTO_RUN, false);
            }
            if (!jsonObject.has(CONNECTION_NOTIFICATION)) {
                jsonObject.put(CONNECTION_NOTIFICATION, false);
            }
            if (!jsonObject.has(EVENT_NOTIFICATION)) {
                jsonObject.put(EVENT_NOTIFICATION, false);
            }
            if (!jsonObject.has(MESSAGE_NOTIFICATION)) {
                jsonObject.put(MESSAGE_NOTIFICATION, false);
            }
            if (!jsonObject.has(USER_CONFIGURABLE)) {
                jsonObject.put(USER_CONFIGURABLE, true);
            }
        } else {
            // Same defaults as those filled in for a file that lacks keys.
            jsonObject.put(SERVER_URL, ""); // string
            jsonObject.put(REBOOTSTRAP, false);
            jsonObject.put(SHOW_UI, true);
            jsonObject.put(AUTO_RUN, false);
            jsonObject.put(CONNECTION_NOTIFICATION, false);
            jsonObject.put(EVENT_NOTIFICATION, false);
            jsonObject.put(MESSAGE_NOTIFICATION, false);
            jsonObject.put(USER_CONFIGURABLE, true);
        }
        return jsonObject;
    }

    }
