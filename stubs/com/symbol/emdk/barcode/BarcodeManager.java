// Stand-in for the Zebra EMDK (device vendor library, not on Maven Central): only the members the app calls.
package com.symbol.emdk.barcode;

public class BarcodeManager {
    public enum DeviceIdentifier { DEFAULT }

    public Scanner getDevice(DeviceIdentifier deviceIdentifier) { throw new RuntimeException("Stub!"); }
}
