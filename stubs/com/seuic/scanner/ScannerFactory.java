// Stand-in for the SEUIC scanner SDK (device vendor library, not on Maven Central): only the members the app calls.
package com.seuic.scanner;

import android.content.Context;

public class ScannerFactory {
    public static Scanner getScanner(Context context) { throw new RuntimeException("Stub!"); }
}
