// Stand-in for the Zebra EMDK (device vendor library, not on Maven Central): only the members the app calls.
package com.symbol.emdk.barcode;

public class Scanner {
    public enum TriggerType { SOFT_ALWAYS }

    public interface DataListener {
        void onData(ScanDataCollection scanDataCollection);
    }

    public void addDataListener(DataListener listener) { throw new RuntimeException("Stub!"); }
    public void read() throws ScannerException { throw new RuntimeException("Stub!"); }
    public void cancelRead() throws ScannerException { throw new RuntimeException("Stub!"); }
    public void enable() throws ScannerException { throw new RuntimeException("Stub!"); }
    public void disable() throws ScannerException { throw new RuntimeException("Stub!"); }
    public void release() throws ScannerException { throw new RuntimeException("Stub!"); }
    public boolean isReadPending() { throw new RuntimeException("Stub!"); }
    public boolean isEnabled() { throw new RuntimeException("Stub!"); }
    public TriggerType getTriggerType() { throw new RuntimeException("Stub!"); }
    public void setTriggerType(TriggerType triggerType) { throw new RuntimeException("Stub!"); }
    public ScannerConfig getConfig() throws ScannerException { throw new RuntimeException("Stub!"); }
    public void setConfig(ScannerConfig config) throws ScannerException { throw new RuntimeException("Stub!"); }
}
