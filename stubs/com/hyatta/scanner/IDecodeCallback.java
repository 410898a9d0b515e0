// Stand-in for the Hyatta scanner AIDL callback (device vendor library, not on Maven Central): only the members the app calls.
package com.hyatta.scanner;

import android.os.Bundle;
import android.os.RemoteException;

public interface IDecodeCallback {
    void onDecodeComplete(Bundle bundle) throws RemoteException;

    abstract class Stub implements IDecodeCallback {
    }
}
