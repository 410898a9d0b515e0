// Stand-in for the Chainway barcode SDK (device vendor library, not on Maven Central): only the members the app calls.
package com.rscja.deviceapi.entity;

public class BarcodeEntity {
    public String getBarcodeData() { throw new RuntimeException("Stub!"); }
    public int getBarcodeSymbology() { throw new RuntimeException("Stub!"); }
}
