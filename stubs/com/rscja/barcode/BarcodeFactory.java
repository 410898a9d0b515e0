// Stand-in for the Chainway barcode SDK (device vendor library, not on Maven Central): only the members the app calls.
package com.rscja.barcode;

public class BarcodeFactory {
    public static BarcodeFactory getInstance() { throw new RuntimeException("Stub!"); }

    public BarcodeDecoder getBarcodeDecoder() { throw new RuntimeException("Stub!"); }
}
