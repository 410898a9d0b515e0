// Stand-in for the missing part of the Movfast scan-service client (com.obnovia.scanner; XcBarcodeScanner is bundled in src/main/java): only the members the bundled and app code call.
package com.obnovia.scanner;

import android.os.RemoteException;

public interface IScannerCallBack {
    void onResult(String result) throws RemoteException;

    abstract class Stub implements IScannerCallBack {
    }
}
