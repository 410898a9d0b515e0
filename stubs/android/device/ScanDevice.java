// Stand-in for the non-public ScanDevice class of Urovo-style device ROMs (not in the Android SDK): only the members the app calls.
package android.device;

public class ScanDevice {
    public ScanDevice() { throw new RuntimeException("Stub!"); }

    public boolean openScan() { throw new RuntimeException("Stub!"); }
    public boolean stopScan() { throw new RuntimeException("Stub!"); }
    public boolean closeScan() { throw new RuntimeException("Stub!"); }
}
