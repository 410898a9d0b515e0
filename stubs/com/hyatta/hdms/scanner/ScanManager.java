// Stand-in for the Hyatta HDMS SDK (device vendor library, not on Maven Central): only the members the app calls.
package com.hyatta.hdms.scanner;

import com.hyatta.scanner.IDecodeCallback;

public class ScanManager {
    public void setDecodeMode(int mode) { throw new RuntimeException("Stub!"); }
    public void addDecodeCallback(IDecodeCallback callback) { throw new RuntimeException("Stub!"); }
    public void removeDecodeCallback(IDecodeCallback callback) { throw new RuntimeException("Stub!"); }
    public void open() { throw new RuntimeException("Stub!"); }
    public void close() { throw new RuntimeException("Stub!"); }
    public void startDecode() { throw new RuntimeException("Stub!"); }
    public void stopDecode() { throw new RuntimeException("Stub!"); }
}
