// Stand-in for the SEUIC scanner SDK (device vendor library, not on Maven Central): only the members the app calls.
package com.seuic.scanner;

public class ScannerKey {
    public static int open() { throw new RuntimeException("Stub!"); }
    public static int getKeyEvent() { throw new RuntimeException("Stub!"); }
    public static void close() { throw new RuntimeException("Stub!"); }
}
