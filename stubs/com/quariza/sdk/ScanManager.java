// Stand-in for the Quariza device SDK (device vendor library, not on Maven Central): only the members the app calls.
package com.quariza.sdk;

public class ScanManager {
    public ScanManager() { throw new RuntimeException("Stub!"); }

    public boolean setScanResultOutputMode(int mode) { throw new RuntimeException("Stub!"); }
    public String getBroadcastConfig(int key) { throw new RuntimeException("Stub!"); }
}
