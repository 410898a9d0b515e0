package com.drametix.api.keymap;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * Helps to access Key Mapping UI
 *
 * KeyMappingAPI  to handle import/export/reset functions
 *
 * {@link #importSettings(Context)}
 * {@link #exportSettings(Context)}
 * {@link #resetSettings(Activity, int)}
 */
public class KeyAPI {
    /**
     * Each call starts a Settings activity by explicit component. If that activity is absent on
     * the device, starting it throws ActivityNotFoundException.
     */
    public static final String PKG_NAME = "com.android.settings";
    public static final String CLS_NAME_IMPORT = "com.android.settings.ProgrammableKeyImport";
    public static final String CLS_NAME_EXPORT = "com.android.settings.ProgrammableKeyExport";
    public static final String CLS_NAME_RESET = "com.android.settings.ProgrammableKeyReset";
    public static final String EXTRA_FILE_PATH = "filepath";


    /**
     * Import default file.
     * @param activity
     * @param requestCode
     */
    public static void importSettings(Activity activity, int requestCode) {
        importSettings(activity, null, requestCode);
    }

    /**
     * Import default file.
     * @param context
     */
    public static void importSettings(Context context) {
        importSettings(context, null);
    }


    /**
     * Import a specific file
     * @param context
     * @param destPath - indicate source directory to import configurations of program keys
     */
    public static void importSettings(Context context, String destPath) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(PKG_NAME, CLS_NAME_IMPORT));
        // A null or empty path adds no extra, leaving the file location to the Settings activity.
        if (destPath != null && destPath.length() > 0)
            intent.putExtra(EXTRA_FILE_PATH, destPath);

        // Android requires this flag when an activity is started from a non-Activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    /**
     * Import a specific file
     * @param activity
     * @param requestCode
     * @param destPath - indicate source directory to import configurations of program keys
     */
    public static void importSettings(Activity activity, String destPath, int requestCode) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(PKG_NAME, CLS_NAME_IMPORT));
        if (destPath != null && destPath.length() > 0)
            intent.putExtra(EXTRA_FILE_PATH, destPath);

        // The outcome arrives in the calling activity's onActivityResult, tagged with requestCode.
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Export default file
     * @param activity
     * @param requestCode
     */
    public static void exportSettings(Activity activity, int requestCode) {
        exportSettings(activity, null, requestCode);
    }

    /**
     * Export default file
     * @param context
     */
    public static void exportSettings(Context context) {
        exportSettings(context, null);
    }

    /**
     * Export to a specific directory.
     * @param context
     * @param destPath
     */
    public static void exportSettings(Context context, String destPath) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(PKG_NAME, CLS_NAME_EXPORT));
        if (destPath != null && destPath.length() > 0)
            intent.putExtra(EXTRA_FILE_PATH, destPath);

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Export to a specific file
     * @param activity
     * @param destPath
     * @param requestCode
     */
    public static void exportSettings(Activity activity, String destPath, int requestCode) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(PKG_NAME, CLS_NAME_EXPORT));
        if (destPath != null && destPath.length() > 0)
            intent.putExtra(EXTRA_FILE_PATH, destPath);

        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Reset settings of program keys
     * @param activity
     * @param requestCode
     */
    public static void resetSettings(Activity activity, int requestCode) {
        Intent intent = new Intent();
        // No file path is passed here.
        intent.setComponent(new ComponentName(PKG_NAME, CLS_NAME_RESET));
        activity.startActivityForResult(intent, requestCode);
    }

    public static void resetSettings(Context context) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(PKG_NAME, CLS_NAME_RESET));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

}
