// Stand-in for the missing part of the Movfast scan-service client (com.obnovia.scanner; XcBarcodeScanner is bundled in src/main/java): only the members the bundled and app code call.
package com.obnovia.scanner;

/**
 * Gets the decoded text first and the symbology name second.
 */
public interface ScannerSymResult {
    void onResult(String result, String symResult);
}
