// Stand-in for the Hyatta HDMS SDK (device vendor library, not on Maven Central): only the members the app calls.
package com.hyatta.hdms;

public class HDMSManager {
    public enum MODULE_TYPE { SCANNER, DEVICE_CONTROL }

    public static HDMSManager getInstance() { throw new RuntimeException("Stub!"); }

    public Object getModuleManager(MODULE_TYPE type) { throw new RuntimeException("Stub!"); }
}
