/*
 * Wraps a bound scanner service behind static methods: an init overload binds to the service by
 * intent action and package. When the connection arrives, it stores the IScanner proxy and
 * registers a result callback. Every other method forwards to that proxy only while it is
 * non-null, so calls made before binding completes or after a disconnect do nothing, and queries
 * return a default value. All state is static and shared across the process, and deInit must run
 * before another init can make a fresh binding. Most remote failures are printed and swallowed,
 * but the scan-key and network methods rethrow them as unchecked exceptions.
 */
package com.obnovia.scanner;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.tools.XCImage;

public class XcBarcodeScanner {
    /**
     * Serves as the bound flag: it is non-null from init until deInit, and while it is set, both
     * init overloads return early without binding again.
     */
    public static ServiceConnection serviceConnection;
    /**
     * Assigned only in onServiceConnected and cleared on disconnect or deInit; every forwarding
     * method tests it for null before calling through.
     */
    public static IScanner scanService;
    /**
     * Stored on every init call, even when init returns early, but the registered stub calls the
     * parameter captured at binding time rather than this field.
     */
    public static ScannerResult resultCallback;
    /**
     * Same as the plain result field: a later init replaces this value, but the stub registered at
     * binding keeps calling the callback it captured.
     */
    public static ScannerSymResult symResultCallback;

    /**
     * Binding is asynchronous, so the proxy is not usable when this returns; callers must wait for
     * results to flow, or retry, before configuring the scanner.
     */
    public static void init(Context context, ScannerResult callback) {
        resultCallback = callback;
        // When a connection already exists, only the field above changes; the anonymous stub below
        // keeps the callback from the first init, so a second init with a new callback does not
        // redirect results.
        if (serviceConnection != null) {
            return;
        }
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // Turns the raw binder into the remote proxy that all other static methods use.
                scanService = IScanner.Stub.asInterface(service);
                try {
                    // Registering here rather than in init means the callback is registered again
                    // each time the system delivers a new connection, for example after the
                    // service process restarts.
                    scanService.registerCallback(new IScannerCallBack.Stub() {
                        @Override
                        public void onResult(String result) throws RemoteException {
                            callback.onResult(result);
                        }
                    });
                } catch (RemoteException e) {
                    // A failed registration still leaves scanService set, so commands work but no
                    // scan results are delivered.
                    e.printStackTrace();
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // serviceConnection is deliberately left non-null, so init keeps returning early;
                // Android reuses the same connection and calls onServiceConnected again if the
                // service comes back.
                scanService = null;
            }
        };
        Intent intent = new Intent();
        intent.setAction("com.obnovia.scannere3.scanservice");
        intent.setPackage("com.obnovia.scannere3");
        // BIND_AUTO_CREATE starts the service if needed; until onServiceConnected runs,
        // scanService is null and calls such as startScan are silently ignored.
        context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    public static void startScan() {
        if (scanService != null) {
            try {
                scanService.startScan();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public static void stopScan() {
        if (scanService != null) {
            try {
                scanService.stopScan();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public static void deInit(Context context) {
        if (serviceConnection != null) {
            // Unbinding with the same connection object used in init; both statics are then
            // cleared so the next init performs a fresh bind.
            context.unbindService(serviceConnection);
            serviceConnection = null;
            scanService = null;
        }
    }

    public static void setOutputMethod(String method) {
        if (scanService != null) {
            try {
                scanService.setOutputMethod(method);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public static void setScanResultBroadcast(String action, String category) {
        if (scanService != null) {
            try {
                scanService.setScanResultBroadcast(action, category);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * One entry point chooses between two remote calls, so passing false sends disableBarcodeType
     * rather than an enable flag.
     */
    public static void enableBarcodeType(String barcodeType, boolean enabled) {
        if (scanService != null) {
            try {
                if (enabled) {
                    scanService.enableBarcodeType(barcodeType);
                } else {
                    scanService.disableBarcodeType(barcodeType);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns false both when the type is disabled and when the service is unbound or the call
     * fails, so false alone cannot tell these cases apart.
     */
    public static boolean isBarcodeTypeEnabled(String barcodeType) {
        boolean result = false;
        if (scanService != null) {
            try {
                result = scanService.isBarcodeTypeEnabled(barcodeType);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static String getServiceVersion() {
        // Empty string is the result when unbound or on a remote failure.
        String result = "";
        if (scanService != null) {
            try {
                result = scanService.getServiceVersion();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Returns a fixed string held in this class; the context argument is not read.
     */
    public static String getSdkVersion(Context context) {
        return "1.1.5";
    }

    public static void enableSuccessIndicator(boolean enable) {
        if (scanService != null) {
            try {
                scanService.enableSuccessIndicator(enable);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public static void setScanRegionSize(int size) {
        // Only 0 through 8 pass through unchanged; anything else becomes 0. For example, 5 sends
        // 5, while 12 or -1 sends 0.
        int calSize = 0;
        switch (size) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                calSize = size;
                break;
            default:
                break;
        }
        // The range mapping above runs even when unbound, but its result is only used if the proxy
        // exists.
        if (scanService != null) {
            try {
                scanService.setScanRegionSize(calSize);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public static void setFlashLightsMode(int mode) {
        if (scanService != null) {
            try {
                scanService.setFlashLightsMode(mode);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public static void setAimerLightsMode(int mode) {
        if (scanService != null) {
            try {
                scanService.setAimerLightsMode(mode);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public static void setTextCase(String textCase) {
        if (scanService != null) {
            try {
                scanService.setTextCase(textCase);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public static void setTextPrefix(String prefix) {
        if (scanService != null) {
            try {
                scanService.setTextPrefix(prefix);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public static void setTextSuffix(String suffix) {
        if (scanService != null) {
            try {
                scanService.setTextSuffix(suffix);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public static void setLoopScanInterval(int loopScanInterval) {
        if (scanService != null) {
            try {
                scanService.setLoopScanInterval(loopScanInterval);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public static void setTimeout(int timeout) {
        if (scanService != null) {
            // Clamps to the range 1 to 9 before sending: 0 or -3 sends 1, 15 sends 9, and 4 is
            // sent unchanged. Clamping happens only inside the bound branch.
            if (timeout <= 0) {
                timeout = 1;
            } else if (timeout > 9) {
                timeout = 9;
            }
            try {
                scanService.setTimeout(timeout);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public static boolean isLoopScanRunning() {
        // Reports false when unbound or on failure, regardless of the service's actual loop state.
        boolean result = false;
        if (scanService != null) {
            try {
                result = scanService.isLoopScanRunning();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static void startLoopScan() {
        if (scanService != null) {
            try {
                scanService.startLoopScan();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public static void stopLoopScan() {
        if (scanService != null) {
            try {
                scanService.stopLoopScan();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Persisting, loading and resetting all happen on the service side; nothing is cached in this
     * class.
     */
    public static void saveSettings() {
        if (scanService != null) {
            try {
                scanService.saveSettings();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public static void loadSettings() {
        if (scanService != null) {
            try {
                scanService.loadSettings();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public static void resetSettings() {
        if (scanService != null) {
            try {
                scanService.resetSettings();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public static void setSuccessNotification(String successNotification) {
        if (scanService != null) {
            try {
                scanService.setSuccessNotification(successNotification);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public static void suspendScanService() {
        if (scanService != null) {
            try {
                scanService.suspendScanService();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public static void resumeScanService() {
        if (scanService != null) {
            try {
                scanService.resumeScanService();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public static boolean isScanServiceSuspending() {
        // False doubles as the unbound and failure result, just as in the other boolean queries.
        boolean result = false;
        if (scanService != null) {
            try {
                result = scanService.isScanServiceSuspending();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Registers an additional result callback only when a connection exists and the proxy has
     * already arrived; otherwise it does nothing, and it is not repeated on reconnection the way
     * the init registration is.
     */
    @Deprecated
    public static void registerInnerCallback(final ScannerResult callback) {
        if (serviceConnection != null) {
            if (scanService != null) {
                try {
                    scanService.registerInnerCallback(new IScannerCallBack.Stub() {
                        @Override
                        public void onResult(String result) throws RemoteException {
                            // Results arrive on a binder thread, so the callback must not assume
                            // it runs on the main thread.
                            callback.onResult(result);
                        }
                    });
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void setDataMatrixWithSeparators(boolean enable) {
        if (scanService != null) {
            try {
                scanService.setDataMatrixWithSeparators(enable);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public static void setDataMatrixMaxOutputLength(int length) {
        if (scanService != null) {
            try {
                scanService.setDataMatrixMaxOutputLength(length);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public static void setTextPrefix2(String prefix2) {
        if (scanService != null) {
            try {
                scanService.setTextPrefix2(prefix2);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public static void setTextSuffix1(String suffix1) {
        if (scanService != null) {
            try {
                scanService.setTextSuffix2(suffix1);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The mode and enable flag are passed through unchanged; no range check is applied here.
     */
    public static void setMultiBarcodes(int mode, boolean enable) {
        if (scanService != null) {
            try {
                scanService.setMultiBarcodes(mode, enable);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public static void setLeftScanKeyEnable(final boolean isLeftScanKeyEnabled) {
        // Copies the static proxy into a local so the null check and the call use the same
        // reference even if onServiceDisconnected clears the field in between.
        final IScanner service = scanService;
        if (service != null) {
            try {
                service.setLeftScanKeyEnable(isLeftScanKeyEnabled);
            } catch (RemoteException e) {
                // Unlike most methods here, a remote failure propagates to the caller as an
                // unchecked exception instead of being printed and ignored.
                throw new RuntimeException(e);
            }
        }
    }

    public static void setRightScanKeyEnable(final boolean isRightScanKeyEnabled) {
        final IScanner service = scanService;
        if (service != null) {
            try {
                service.setRightScanKeyEnable(isRightScanKeyEnabled);
            } catch (RemoteException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public static void setPoGoScanKeyEnable(final boolean isPoGoScanKeyEnabled) {
        final IScanner service = scanService;
        if (service != null) {
            try {
                service.setPoGoScanKeyEnable(isPoGoScanKeyEnabled);
            } catch (RemoteException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public static void setFrontScanKeyEnable(final boolean isFrontScanKeyEnabled) {
        final IScanner service = scanService;
        if (service != null) {
            try {
                service.setFrontScanKeyEnable(isFrontScanKeyEnabled);
            } catch (RemoteException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Uses the same local-copy and rethrow pattern as the scan-key setters, so callers must be
     * ready for a RuntimeException.
     */
    public static void forceNetWorkActivate() {
        final IScanner service = scanService;
        if (service != null) {
            try {
                service.forceNetWorkActivate();
            } catch (RemoteException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public static int getLicenseState() {
        // 0 is returned when unbound or when the remote call fails, so callers cannot distinguish
        // that from a real state of 0.
        int result = 0;
        if (scanService != null) {
            try {
                result = scanService.getLicenseState();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static void activateLicense() {
        if (scanService != null) {
            try {
                scanService.activateLicense();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shares serviceConnection with the other init, so whichever overload runs first decides which
     * callback is registered; calling this after the plain init has bound only stores
     * symResultCallback and registers nothing.
     */
    public static void init(Context context, ScannerSymResult callback) {
        symResultCallback = callback;
        if (serviceConnection != null) {
            return;
        }
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                scanService = IScanner.Stub.asInterface(service);
                try {
                    // Registers the symbology-aware callback, which delivers the decoded text
                    // together with a second string, instead of the plain result callback.
                    scanService.registerSymbologyResultCallback(new IScannerSymResultCallBack.Stub() {
                        @Override
                        public void onResult(String result, String symResult) throws RemoteException {
                            callback.onResult(result, symResult);
                        }
                    });
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                scanService = null;
            }
        };
        Intent intent = new Intent();
        intent.setAction("com.obnovia.scannere3.scanservice");
        intent.setPackage("com.obnovia.scannere3");
        context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Reads the proxy once into a local, then returns null when unbound or when the remote call
     * fails, so callers must null-check the image.
     */
    public static XCImage getLastDecodeImage() {
        final IScanner service = scanService;
        XCImage ret = null;
        if (service != null) {
            try {
                ret = service.getLastDecodeImage();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

}
