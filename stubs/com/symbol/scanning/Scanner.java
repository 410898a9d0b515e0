// Stand-in for the legacy Zebra scanning API (device vendor library, not on Maven Central): only the members the app calls.
package com.symbol.scanning;

public class Scanner {
    public interface DataListener {
        void onData(ScanDataCollection scanDataCollection);
    }

    public void addDataListener(DataListener listener) { throw new RuntimeException("Stub!"); }
    public void removeDataListener(DataListener listener) { throw new RuntimeException("Stub!"); }
    public void enable() { throw new RuntimeException("Stub!"); }
    public void disable() { throw new RuntimeException("Stub!"); }
    public void read() { throw new RuntimeException("Stub!"); }
    public void cancelRead() { throw new RuntimeException("Stub!"); }
}
