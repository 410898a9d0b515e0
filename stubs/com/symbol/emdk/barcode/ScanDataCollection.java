// Stand-in for the Zebra EMDK (device vendor library, not on Maven Central): only the members the app calls.
package com.symbol.emdk.barcode;

import java.util.ArrayList;

public class ScanDataCollection {
    public enum LabelType {
        CODE128, DATAMATRIX, EAN13, UPCA, UPCE0, UPCE1, EAN128, GS1_DATABAR, GS1_DATABAR_EXP, GS1_DATABAR_LIM, PDF417
    }

    public static class ScanData {
        public String getData() { throw new RuntimeException("Stub!"); }
        public LabelType getLabelType() { throw new RuntimeException("Stub!"); }
    }

    public ArrayList<ScanData> getScanData() { throw new RuntimeException("Stub!"); }
}
