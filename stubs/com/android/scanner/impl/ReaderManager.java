// Stand-in for the SUPOIN (Proton) scanner SDK (device vendor library, not on Maven Central): only the members the app calls.
package com.android.scanner.impl;

public class ReaderManager {
    public static ReaderManager getInstance() { throw new RuntimeException("Stub!"); }

    public boolean GetActive() { throw new RuntimeException("Stub!"); }
    public void SetActive(boolean active) { throw new RuntimeException("Stub!"); }
    public boolean isEnableScankey() { throw new RuntimeException("Stub!"); }
    public void setEnableScankey(boolean enable) { throw new RuntimeException("Stub!"); }
    public int getOutPutMode() { throw new RuntimeException("Stub!"); }
    public void setOutPutMode(int mode) { throw new RuntimeException("Stub!"); }
    public int getEndCharMode() { throw new RuntimeException("Stub!"); }
    public void setEndCharMode(int mode) { throw new RuntimeException("Stub!"); }
    public void setTransmitCode(int code) { throw new RuntimeException("Stub!"); }
    public void stopScanAndDecode() { throw new RuntimeException("Stub!"); }
    public void Release() { throw new RuntimeException("Stub!"); }
}
