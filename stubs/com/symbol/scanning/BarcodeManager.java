// Stand-in for the legacy Zebra scanning API (device vendor library, not on Maven Central): only the members the app calls.
package com.symbol.scanning;

public class BarcodeManager {
    public BarcodeManager() { throw new RuntimeException("Stub!"); }

    public Scanner getDevice(ScannerInfo scannerInfo) { throw new RuntimeException("Stub!"); }
}
