// Stand-in for the Quariza device SDK (device vendor library, not on Maven Central): only the members the app calls.
package com.quariza.sdk;

public class DeviceManager {
    public DeviceManager() { throw new RuntimeException("Stub!"); }

    public String getDeviceId() { throw new RuntimeException("Stub!"); }
}
