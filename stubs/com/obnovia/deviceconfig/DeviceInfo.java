// Stand-in for the Movfast device-config SDK (device vendor library, not on Maven Central): only the members the app calls.
package com.obnovia.deviceconfig;

import android.content.Context;

public class DeviceInfo {
    public static void init(Context context) { throw new RuntimeException("Stub!"); }

    public static String getSN(Context context) { throw new RuntimeException("Stub!"); }
}
