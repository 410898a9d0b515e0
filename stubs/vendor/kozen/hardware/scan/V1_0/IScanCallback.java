// Stand-in for the Kozen scan HIDL interface (device vendor library, not on Maven Central): only the members the app calls.
package vendor.kozen.hardware.scan.V1_0;

import android.os.RemoteException;

public interface IScanCallback {
    void onScanResult(String type, String barcode) throws RemoteException;
    void onTimeOut() throws RemoteException;

    abstract class Stub implements IScanCallback {
    }
}
