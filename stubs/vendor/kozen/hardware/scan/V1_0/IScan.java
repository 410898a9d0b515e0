// Stand-in for the Kozen scan HIDL interface (device vendor library, not on Maven Central): only the members the app calls.
package vendor.kozen.hardware.scan.V1_0;

import android.os.RemoteException;

public interface IScan {
    static IScan getService() throws RemoteException { throw new RuntimeException("Stub!"); }

    void setCallback(IScanCallback callback) throws RemoteException;
    void startDecode() throws RemoteException;
    void stopDecode() throws RemoteException;
}
