// Stand-in for the DSIC barcode tray service interface (device vendor library, not on Maven Central): only the members the app calls.
package app.dsic.barcodetray;

import android.os.IBinder;
import android.os.RemoteException;

public interface IBarcodeInterface {
    void ScanStart() throws RemoteException;
    void ScanStop() throws RemoteException;
    void SetRecvType(int type) throws RemoteException;

    abstract class Stub {
        public static IBarcodeInterface asInterface(IBinder binder) { throw new RuntimeException("Stub!"); }
    }
}
