// Stand-in for the Kaicom PDA SDK (device vendor library, not on Maven Central): only the members the app calls.
package cn.kaicom.pda.sdk;

import android.content.Context;

public class KaicomPDAClient {
    public interface ScanObserver {
        void onScanResult(String result, Symbology symbology);
    }

    public static KaicomPDAClient newClient(Context context) { throw new RuntimeException("Stub!"); }

    public void create() { throw new RuntimeException("Stub!"); }
    public void destroy() { throw new RuntimeException("Stub!"); }
    public void registerScanObserver(ScanObserver observer) { throw new RuntimeException("Stub!"); }
    public void unregisterScanObserver(ScanObserver observer) { throw new RuntimeException("Stub!"); }
    public void enableSystemScan(boolean enable) { throw new RuntimeException("Stub!"); }
    public void setScanReceiveMode(ScanReceiveMode mode) { throw new RuntimeException("Stub!"); }
}
