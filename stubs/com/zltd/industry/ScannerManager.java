// Stand-in for the Newland Symphone industry SDK (device vendor library, not on Maven Central): only the members the app calls.
package com.zltd.industry;

public class ScannerManager {
    public interface IScannerStatusListener {
        void onScannerResultChanage(byte[] result);

        void onScannerStatusChanage(int status);
    }

    public static ScannerManager getInstance() { throw new RuntimeException("Stub!"); }

    public boolean scannerEnable(boolean enable) { throw new RuntimeException("Stub!"); }
    public void addScannerStatusListener(IScannerStatusListener listener) { throw new RuntimeException("Stub!"); }
    public void removeScannerStatusListener(IScannerStatusListener listener) { throw new RuntimeException("Stub!"); }
    public void startKeyHoldScan() { throw new RuntimeException("Stub!"); }
    public void stopKeyHoldScan() { throw new RuntimeException("Stub!"); }
    public void stopContinuousScan() { throw new RuntimeException("Stub!"); }
}
