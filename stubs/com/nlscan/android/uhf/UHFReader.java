// Stand-in for the Newland UHF SDK (device vendor library, not on Maven Central): only the members the app calls.
package com.nlscan.android.uhf;

public class UHFReader {
    public static String bytes_Hexstr(byte[] bytes) { throw new RuntimeException("Stub!"); }
}
