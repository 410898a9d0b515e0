// Stand-in for the Hyatta HDMS SDK (device vendor library, not on Maven Central): only the members the app calls.
package com.hyatta.hdms.device;

public class DeviceControlManager {
    public String getDeviceSN() { throw new RuntimeException("Stub!"); }
}
