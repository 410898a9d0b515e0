// Stand-in for the missing service interface of the bundled ScanWizard client (com.quariza.scanwizard.sdk): only the members the bundled code calls.
package com.quariza.scanwizard.sdk;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IMSRSdkInterface extends IInterface {
    String getBluetoothMacAddress() throws RemoteException;
    void connect(String macAddress, int connectModel) throws RemoteException;
    void disconnect() throws RemoteException;
    int getOutputMode() throws RemoteException;
    void setOutputMode(int mode) throws RemoteException;
    void setBroadcastCfg(String action, String dataLabel, String rawDataLabel) throws RemoteException;
    MSRBroadcastCfg getBroadcastCfg() throws RemoteException;
    void setDecodedCallback(MSRDecodedCallback callback) throws RemoteException;

    abstract class Stub {
        public static IMSRSdkInterface asInterface(IBinder binder) { throw new RuntimeException("Stub!"); }
    }
}
