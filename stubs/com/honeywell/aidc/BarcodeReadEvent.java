// Stand-in for the Honeywell AIDC SDK (device vendor library, not on Maven Central): only the members the app calls.
package com.honeywell.aidc;

public class BarcodeReadEvent {
    public String getBarcodeData() { throw new RuntimeException("Stub!"); }
    public String getCodeId() { throw new RuntimeException("Stub!"); }
}
