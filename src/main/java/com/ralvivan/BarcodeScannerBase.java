/*
 * Wraps the BarcodeModel singleton for callers: it starts the model, runs a background thread that
 * hands every received chunk to the listener, and spaces scan requests apart. start2 initialises
 * the model and replaces any earlier poll thread. scanOnce and stopScan require the model to be
 * Inited, and shutdown stops the thread and uninitialises the model. lastScanTime is set whenever
 * data arrives, and scanOnce uses it to wait out the driver's unit size.
 */
package com.ralvivan;

import android.os.SystemClock;

import com.ralvivan.support.openapi.StBarcodeScanner;
import com.ralvivan.support.util.RequestDispatcher;

public class BarcodeScannerBase {
    private volatile StBarcodeScanner.BarcodeScannedLisener userListener;
    private static final String TAG = "StBarcodeScannerBase";
    private final BarcodeModel model;
    private volatile long lastScanTime = 0;
    private Thread pollThread;
    private static BarcodeScannerBase instance;

    /**
     * Only the first call's module is used; later calls return the same object.
     */
    public static synchronized BarcodeScannerBase getInstance(StBarcodeScanner.Module moduleH) {
        if (instance == null) {
            instance = new BarcodeScannerBase(moduleH);
        }
        return instance;
    }

    private BarcodeScannerBase(StBarcodeScanner.Module moduleH) {
        this.model = BarcodeModel.getInstance(BarcodeModel.ModelType.fromModule(moduleH));
    }

    public void setListener(StBarcodeScanner.BarcodeScannedLisener listener) {
        this.userListener = listener;
    }

    public void shutdown() {
        if (pollThread != null) {
            pollThread.interrupt();
        }
        model.uninit();
    }

    private final StBarcodeScanner.BarcodeScannedLisener proxyListener = new StBarcodeScanner.BarcodeScannedLisener() {
        @Override
        public void onBarcodeScanned(byte[] data) {
            lastScanTime = SystemClock.elapsedRealtime();
            ProfileBlock.logDebug(TAG, "base barcodeScannedLisenerProxy:" + RequestDispatcher.ByteUtils.toSpacedHex(data));
            StBarcodeScanner.BarcodeScannedLisener listener = userListener;
            if (listener != null) {
                ProfileBlock.logDebug(TAG, "base Lisener:" + RequestDispatcher.ByteUtils.toSpacedHex(data));
                listener.onBarcodeScanned(data);
            }
        }
    };


    public boolean isReady() {
        return model.getState() == BarcodeModel.ModelState.Inited;
    }

    /**
     * Sleeps so at least unitSize ms pass after the last received data; with unitSize 75 and 30 ms
     * elapsed, it sleeps 45 ms.
     */
    public void scanOnce() {
        if (!isReady()) {
            throw new IllegalStateException();
        }
        final long span = SystemClock.elapsedRealtime() - lastScanTime;
        final long sleep = model.getDriver().getUnitSize() - span;
        if (sleep > 0) {
            SystemClock.sleep(sleep);
        }
        model.getDriver().scanOnce();
    }

    public void stopScan() throws IllegalStateException {
        if (!isReady()) {
            throw new IllegalStateException();
        }
        model.getDriver().stopScan();
    }

    /**
     * The poll thread is started even when init returns false.
     */
    public boolean start2() throws InterruptedException {
        boolean inited = model.init();
        // Waits for the old thread to end so two pollers never share the queue; if this thread is
        // interrupted while waiting, its interrupt flag is restored.
        if (pollThread != null && pollThread.isAlive()) {
            pollThread.interrupt();
            try {
                pollThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
                Thread.currentThread().interrupt();
            }
        }
        pollThread = new Thread() {
            @Override
            public void run() {
                // Discards data queued before this thread began reading.
                model.getDriver().clearQueue();
                for (; ; ) {
                    try {
                        byte[] response;
                        // Waits up to 1000000 ms for each poll; a null result just loops again.
                        response = model.getDriver().pollResponse(1000000);
                        ProfileBlock.logDebug(TAG, "POLL:" + RequestDispatcher.ByteUtils.toSpacedHex(response));
                        if (response == null) {
                            continue;
                        }
                        proxyListener.onBarcodeScanned(response);
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                        break;
                    } catch (InterruptedException e) {
                        ProfileBlock.logDebug(TAG, "POLL:" + e.getMessage());
                        break;
                    }
                }
            }
        };
        pollThread.start();
        return inited;
    }


}
