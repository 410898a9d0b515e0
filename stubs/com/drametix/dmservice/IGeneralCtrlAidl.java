// Stand-in for the missing general-control service interface of the bundled Drametix client (com.drametix.api.general.GeneralCtrl): only the members it calls.
package com.drametix.dmservice;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

public interface IGeneralCtrlAidl {
    Bundle setLanguage(String language) throws RemoteException;
    Bundle setImeCurrentKeyboard(String data) throws RemoteException;
    Bundle getDeviceSerialNumber() throws RemoteException;
    Bundle getDeviceBuildNumber() throws RemoteException;

    abstract class Stub {
        public static IGeneralCtrlAidl asInterface(IBinder binder) { throw new RuntimeException("Stub!"); }
    }
}
