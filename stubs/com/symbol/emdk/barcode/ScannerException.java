// Stand-in for the Zebra EMDK (device vendor library, not on Maven Central): only the members the app calls.
package com.symbol.emdk.barcode;

public class ScannerException extends Exception {
}
