// Stand-in for the iData device API (device vendor library, not on Maven Central): only the members the app calls.
package com.idata.api;

import android.content.Context;

public class DeviceApi {
    public static DeviceApi getInstance(Context context) { throw new RuntimeException("Stub!"); }

    public void init() { throw new RuntimeException("Stub!"); }
    public String getDeviceSN() { throw new RuntimeException("Stub!"); }
}
