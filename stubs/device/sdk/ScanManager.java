// Stand-in for the Point Mobile device SDK (device vendor library, not on Maven Central): only the members the app calls.
package device.sdk;

import device.common.DecodeResult;

public class ScanManager {
    public ScanManager() { throw new RuntimeException("Stub!"); }

    public int aDecodeGetResult(DecodeResult result) { throw new RuntimeException("Stub!"); }
    public void aDecodeSetTriggerMode(int mode) { throw new RuntimeException("Stub!"); }
    public void aDecodeSetResultType(int type) { throw new RuntimeException("Stub!"); }
    public int aDecodeGetResultType() { throw new RuntimeException("Stub!"); }
}
