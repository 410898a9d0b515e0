// Stand-in for the Zebra EMDK (device vendor library, not on Maven Central): only the members the app calls.
package com.symbol.emdk.barcode;

public class ScannerConfig {
    public DecoderParams decoderParams;

    public static class DecoderParams {
        public I2of5 i2of5;
    }

    public static class I2of5 {
        public boolean enabled;
    }
}
