// Stand-in for the Honeywell RFID service SDK (device vendor library, not on Maven Central): only the members the app calls.
package com.honeywell.rfidservice;

import android.content.Context;

public class RfidManager {
    public static RfidManager getInstance(Context context) { throw new RuntimeException("Stub!"); }

    public void addEventListener(EventListener listener) { throw new RuntimeException("Stub!"); }
    public void removeEventListener(EventListener listener) { throw new RuntimeException("Stub!"); }
    public boolean connect(String address) { throw new RuntimeException("Stub!"); }
    public void disconnect() { throw new RuntimeException("Stub!"); }
    public boolean isConnected() { throw new RuntimeException("Stub!"); }
    public void createReader() { throw new RuntimeException("Stub!"); }
}
