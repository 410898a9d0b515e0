// Stand-in for the legacy Zebra scanning API (device vendor library, not on Maven Central): only the members the app calls.
package com.symbol.scanning;

public class ScannerInfo {
    public ScannerInfo(String deviceType, String decoderType) { throw new RuntimeException("Stub!"); }
}
