// Stand-in for the legacy Zebra scanning API (device vendor library, not on Maven Central): only the members the app calls.
package com.symbol.scanning;

import java.util.ArrayList;

public class ScanDataCollection {
    public enum LabelType { UNDEFINED }

    public static class ScanData {
        public String getData() { throw new RuntimeException("Stub!"); }
        public LabelType getLabelType() { throw new RuntimeException("Stub!"); }
    }

    public ArrayList<ScanData> getScanData() { throw new RuntimeException("Stub!"); }
}
