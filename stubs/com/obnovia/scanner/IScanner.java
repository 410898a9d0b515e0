// Stand-in for the missing part of the Movfast scan-service client (com.obnovia.scanner; XcBarcodeScanner is bundled in src/main/java): only the members the bundled and app code call.
package com.obnovia.scanner;

import android.os.IBinder;
import android.os.RemoteException;
import com.tools.XCImage;

public interface IScanner {
    void startScan() throws RemoteException;
    void stopScan() throws RemoteException;
    void setOutputMethod(String method) throws RemoteException;
    void setScanResultBroadcast(String action, String category) throws RemoteException;
    void enableBarcodeType(String barcodeType) throws RemoteException;
    void disableBarcodeType(String barcodeType) throws RemoteException;
    boolean isBarcodeTypeEnabled(String barcodeType) throws RemoteException;
    String getServiceVersion() throws RemoteException;
    void enableSuccessIndicator(boolean enable) throws RemoteException;
    void setScanRegionSize(int size) throws RemoteException;
    void setFlashLightsMode(int mode) throws RemoteException;
    void setAimerLightsMode(int mode) throws RemoteException;
    void setTextCase(String textCase) throws RemoteException;
    void setTextPrefix(String prefix) throws RemoteException;
    void setTextSuffix(String suffix) throws RemoteException;
    void setTextPrefix2(String prefix2) throws RemoteException;
    void setTextSuffix2(String suffix2) throws RemoteException;
    void setLoopScanInterval(int loopScanInterval) throws RemoteException;
    void setTimeout(int timeout) throws RemoteException;
    boolean isLoopScanRunning() throws RemoteException;
    void startLoopScan() throws RemoteException;
    void stopLoopScan() throws RemoteException;
    void saveSettings() throws RemoteException;
    void loadSettings() throws RemoteException;
    void resetSettings() throws RemoteException;
    void setSuccessNotification(String successNotification) throws RemoteException;
    void suspendScanService() throws RemoteException;
    void resumeScanService() throws RemoteException;
    boolean isScanServiceSuspending() throws RemoteException;
    void setDataMatrixWithSeparators(boolean enable) throws RemoteException;
    void setDataMatrixMaxOutputLength(int length) throws RemoteException;
    void setMultiBarcodes(int mode, boolean enable) throws RemoteException;
    void setLeftScanKeyEnable(boolean enable) throws RemoteException;
    void setRightScanKeyEnable(boolean enable) throws RemoteException;
    void setPoGoScanKeyEnable(boolean enable) throws RemoteException;
    void setFrontScanKeyEnable(boolean enable) throws RemoteException;
    void forceNetWorkActivate() throws RemoteException;
    int getLicenseState() throws RemoteException;
    void activateLicense() throws RemoteException;
    XCImage getLastDecodeImage() throws RemoteException;
    void registerCallback(IScannerCallBack callback) throws RemoteException;
    void registerInnerCallback(IScannerCallBack callback) throws RemoteException;
    void registerSymbologyResultCallback(IScannerSymResultCallBack callback) throws RemoteException;

    abstract class Stub {
        public static IScanner asInterface(IBinder binder) { throw new RuntimeException("Stub!"); }
    }
}
