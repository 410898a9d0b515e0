// Stand-in for the Honeywell OS service SDK (device vendor library, not on Maven Central): only the members the app calls.
package com.honeywell.osservice.sdk;

import android.content.Context;

public class DeviceManager {
    public static DeviceManager getInstance(Context context) { throw new RuntimeException("Stub!"); }

    public String getSerialNumber() { throw new RuntimeException("Stub!"); }
}
