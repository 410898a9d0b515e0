// Stand-in for the Honeywell EzService SDK (device vendor library, not on Maven Central): only the members the app calls.
package com.honeywell.ezservice;

import android.content.Context;

public class EzServiceManager {
    public static void initService(Context context) { throw new RuntimeException("Stub!"); }
    public static String getSerialNumber() { throw new RuntimeException("Stub!"); }
    public static void destroyService(Context context) { throw new RuntimeException("Stub!"); }
}
