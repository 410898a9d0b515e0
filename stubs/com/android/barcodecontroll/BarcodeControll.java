// Stand-in for the iData barcode controller library (device vendor library, not on Maven Central): only the members the app calls.
package com.android.barcodecontroll;

public class BarcodeControll {
    public BarcodeControll() { throw new RuntimeException("Stub!"); }

    public void Barcode_open() { throw new RuntimeException("Stub!"); }
    public void Barcode_Close() { throw new RuntimeException("Stub!"); }
    public void Barcode_StartScan() { throw new RuntimeException("Stub!"); }
    public void Barcode_StopScan() { throw new RuntimeException("Stub!"); }
    public byte[] Barcode_Read() { throw new RuntimeException("Stub!"); }
}
