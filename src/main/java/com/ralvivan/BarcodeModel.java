/*
 * Drives a barcode scanner module over a serial port and collects the bytes it sends back. A
 * single instance is chosen by getInstance from an explicit model type or from the device model.
 * init opens the port, pushes each non-empty received chunk into a bounded queue and settles on a
 * ScanStrategy. Each ModelType carries one ScanStrategy that holds timing values and, once
 * attached, a back reference to this model; its pollResponse and clearQueue read that model's
 * queue. scanOnce and stopScan either call the device barcode module's trigger or, for CZ100,
 * write a command byte to the port.
 */
package com.ralvivan;

import android.os.SystemClock;

import com.ralvivan.support.openapi.StBarcodeScanner;
import com.ralvivan.support.util.RequestDispatcher;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;

final class BarcodeModel {
    /**
     * 型号
     */
    public enum ModelType {
        /**
         * Each constant's strategy object is created once with the enum, so attaching it to an
         * owner changes that shared instance.
         */
        CZ100(new ScanStrategy(400, 3000, 75) {
            @Override
            public void scanOnce() {
                ProfileBlock.logVerbose("BarcodeModelSZ100", "scanOnce:send U");
                try {
                    // Sends one 'U' byte; an I/O failure is rethrown unchecked because scanOnce
                    // declares no checked exception.
                    owner.getSerialPort().transmit(new byte[]{'U'});
                } catch (IOException e) {
                    e.printStackTrace();
                    throw new IllegalStateException(e);
                }
            }

            // Empty override: nothing is sent to stop this module, unlike the default that stops
            // the trigger.
            @Override
            public void stopScan() {
            }
        }),

        /**
         * The other three constants keep the default trigger-based scanOnce and stopScan and
         * differ only in delayMs.
         */
        CompatibleTrigPin(new ScanStrategy(175, 3000, 75) {
        }),

        BarcodeScannerModelH(new ScanStrategy(10000, 3000, 75) {
        }),

        BarcodeScannerModelJ(new ScanStrategy(1600, 3000, 75) {
        });

        private final ScanStrategy driver;

        ModelType(ScanStrategy driver) {
            this.driver = driver;
        }

        /**
         * Returns the same strategy instance held by the constant after setting its owner; no new
         * object is made.
         */
        private ScanStrategy createDriver(BarcodeModel owner) {
            ScanStrategy strategy = driver.attach(owner);
            return strategy;
        }

        /**
         * Only the H and J constants map to a scanner module; CZ100 and CompatibleTrigPin give
         * null.
         */
        public final StBarcodeScanner.Module getScannerModule() {
            switch (this) {
                case BarcodeScannerModelH:
                    return StBarcodeScanner.Module.module_h;
                case BarcodeScannerModelJ:
                    return StBarcodeScanner.Module.module_j;
                default:
                    return null;
            }
        }

        /**
         * Inverse of getScannerModule; a null module or any other module gives null, which
         * getInstance treats as a request to choose by device model.
         */
        public static final ModelType fromModule(StBarcodeScanner.Module module) {
            if (module == null) {
                return null;
            }
            switch (module) {
                case module_h:
                    return BarcodeScannerModelH;
                case module_j:
                    return BarcodeScannerModelJ;
                default:
                    return null;
            }
        }
    }

    /**
     * 驱动策略
     */
    public abstract static class ScanStrategy {
        /**
         * Milliseconds waitBeforeRead sleeps after the port opens, for example 10000 for
         * BarcodeScannerModelH.
         */
        protected final int delayMs;
        /**
         * Stored and exposed through getTimeoutMs; it is 3000 for all four constants.
         */
        protected final int timeoutMs;
        /**
         * Minimum spacing in ms that BarcodeScannerBase.scanOnce keeps between the last received
         * data and the next scan.
         */
        protected final int unitSize;
        /**
         * Set by attach; pollResponse and clearQueue dereference it, so attach must run before
         * they are called.
         */
        protected BarcodeModel owner;

        private ScanStrategy(int delayMs, int timeoutMs, int unitSize) {
            this.delayMs = delayMs;
            this.timeoutMs = timeoutMs;
            this.unitSize = unitSize;
        }

        private final ScanStrategy attach(BarcodeModel owner) {
            this.owner = owner;
            return this;
        }

        /**
         * 单次采集
         */
        public void scanOnce() {
            Device.getInstance().getBarcodeModule().triggerScan();
        }


        /**
         * 停止采集
         */
        public void stopScan() {
            Device.getInstance().getBarcodeModule().stopTrigger();
        }


        /**
         * Blocks up to timeoutMs for the next received chunk and returns null if that time passes
         * with nothing queued.
         */
        public final byte[] pollResponse(int timeoutMs) throws InterruptedException {
            return owner.receiveQueue.poll(timeoutMs, TimeUnit.MILLISECONDS);
        }

        public final void clearQueue() {
            owner.receiveQueue.clear();
        }

        public final int getTimeoutMs() {
            return timeoutMs;
        }

        public final int getUnitSize() {
            return unitSize;
        }

        /**
         * Sleeps delayMs, then drops anything received meanwhile so later reads start from an
         * empty queue; it always returns true.
         */
        protected final boolean waitBeforeRead() throws InterruptedException, IOException {
            Thread.sleep(delayMs);
            owner.clearQueue();
            return true;
        }
    }

    public enum ModelState {
        Initing, Inited, Uniniting, Uninited
    }


    private static final String TAG = "BarcodeModelAbstract";

    /**
     * Built from the barcode module's port name and baud rate; opened in init, closed when init
     * fails or in uninit.
     */
    private final RequestDispatcher.Connector2 serialPort;

    protected ScanStrategy driver;


    /**
     * init moves it to Initing and then Inited, and uninit moves it to Uniniting and then
     * Uninited.
     */
    private ModelState state;

    /**
     * Holds at most 1000 chunks, and waiting threads are served in order; offer drops a chunk when
     * the queue is full.
     */
    private final ArrayBlockingQueue<byte[]> receiveQueue;

    private static BarcodeModel instance;

    /**
     * Returns the existing instance whatever type is passed, so only the first call's argument
     * counts. With a null type, the device models ST327, ST306B, ST307, ST917 and ST908 get
     * CompatibleTrigPin and others get no preset driver. If the device model is null, no instance
     * is made and null is returned.
     */
    public static final synchronized BarcodeModel getInstance(ModelType type) {
        if (instance != null) {
            return instance;
        }
        if (type != null) {
            instance = new BarcodeModel(type);
        } else {
            Device.DeviceModel deviceModel = Device.getInstance().getDeviceModel();
            if (deviceModel != null) {
                switch (deviceModel) {
                    case ST327:
                    case ST306B:
                    case ST307:
                    case ST917:
                    case ST908:
                        instance = new BarcodeModel(ModelType.CompatibleTrigPin);
                        break;
                    default:
                        instance = new BarcodeModel(null);
                        break;
                }

            }
        }
        return instance;
    }

    /**
     * The switch lists all four ModelType constants, so any non-null type gets a driver; a null
     * type leaves driver null for startDriver to detect.
     */
    protected BarcodeModel(final ModelType type) {
        this.serialPort = RequestDispatcher.Connector2.create(
                Device.getInstance().getBarcodeModule().getPortName(),
                Device.getInstance().getBarcodeModule().getBaudRate()
        );
        this.state = ModelState.Uninited;
        this.receiveQueue = new ArrayBlockingQueue<byte[]>(1000,
                true);
        if (type != null) {
            switch (type) {
                case CompatibleTrigPin:
                case CZ100:
                case BarcodeScannerModelH:
                case BarcodeScannerModelJ:
                    driver = type.createDriver(this);
                    break;
            }
        }

    }


    /**
     * Throws unless the state is Uninited, and returns false without changing anything when the
     * barcode module already has holders.
     */
    public synchronized boolean init() throws InterruptedException {
        if (getState() != ModelState.Uninited) {
            ProfileBlock.logDebug(TAG, "init:State" + getState().toString());
            throw new IllegalStateException();
        }
        ProfileBlock.logDebug(TAG, "init");


        if (Device.getInstance().getBarcodeModule().getHolders().size() != 0) {
            return false;
        }
        // The module is acquired before the port opens; the finally block resets and releases it
        // if start-up fails.
        Device.getInstance().getBarcodeModule().acquire();
        state = ModelState.Initing;
        receiveQueue.clear();
        boolean result = false;
        try {
            serialPort.setDataListener(new RequestDispatcher.Connector2.DataListener() {

                @Override
                public void onData(byte[] data) {
                    // Empty chunks and a lone zero byte are dropped so they never reach readers.
                    if (data == null || data.length == 0 || (data.length == 1) && data[0] == 0) {
                        return;
                    }
                    RequestDispatcher.LogHelper.BytesLog.logVerbose(TAG,
                            "收到串口来的回复：", data);
                    receiveQueue.offer(data);
                }
            });
            try {
                serialPort.open();
                // An IOException from open or from the driver leaves result false, which takes the
                // failure path below.
                result = startDriver();
            } catch (IOException e) {
                e.printStackTrace();
            }

        } finally {
            // On success the state becomes Inited; otherwise the port, module and state are put
            // back as they were before init.
            if (result) {
                state = ModelState.Inited;
            } else {
                serialPort.close();
                state = ModelState.Uninited;
                Device.getInstance().getBarcodeModule().reset();
                Device.getInstance().getBarcodeModule().release();
            }
        }
        return result;
    }


    public ModelState getState() {
        return state;
    }


    /**
     * Does nothing when already Uninited; otherwise it clears pending data, closes the port, then
     * releases and resets the module.
     */
    public synchronized void uninit() {
        ProfileBlock.logDebug(TAG, "uninit");
        if (state == ModelState.Uninited) {
            return;
        }
        state = ModelState.Uniniting;
        receiveQueue.clear();
        serialPort.close();
        Device.getInstance().getBarcodeModule().release();
        Device.getInstance().getBarcodeModule().reset();
        state = ModelState.Uninited;
    }


    /**
     * Joins every chunk queued at this moment into one array without waiting, so chunks of 3 and 5
     * bytes give 8 bytes; returns null when the queue is empty.
     */
    private final byte[] readResponse() {
        final byte[] firstResponse = receiveQueue.poll();
        if (firstResponse == null) {
            return null;
        } else {
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            try {
                os.write(firstResponse);
            } catch (IOException e) {
                e.printStackTrace();
            }
            for (; ; ) {
                byte[] more = receiveQueue.poll();
                if (more != null) {
                    try {
                        os.write(more);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    break;
                }
            }
            return os.toByteArray();
        }
    }

    protected final void clearQueue() {
        receiveQueue.clear();
    }

    protected final RequestDispatcher.Connector2 getSerialPort() {
        return serialPort;
    }


    public synchronized ScanStrategy getDriver() {
        return driver;
    }

    /**
     * A preset driver only waits and clears the queue; without one the module is probed and CZ100
     * or CompatibleTrigPin is attached.
     */
    protected boolean startDriver() throws InterruptedException, IOException {
        if (driver != null) {
            return driver.waitBeforeRead();
        }
        final ModelType type = identifyModel();
        switch (type) {
            case CompatibleTrigPin:
            case CZ100:
                break;
            // identifyModel returns only CZ100 or CompatibleTrigPin, so the current probe never
            // reaches this branch.
            default:
                throw new IllegalStateException("新模块需要加入本分枝选择");
        }
        driver = type.createDriver(this);
        return true;
    }


    /**
     * Writes a single zero byte, then asks probeCz100; any result other than CZ100 falls back to
     * CompatibleTrigPin.
     */
    private synchronized ModelType identifyModel() throws IOException {
        getSerialPort().transmit(new byte[1]);
        ModelType type;
        if ((type = probeCz100()) != null) {
            return type;
        } else {
            ProfileBlock.logVerbose(TAG, "不是Cz100");
            return ModelType.CompatibleTrigPin;
        }
    }

    private synchronized ModelType probeCz100() throws IOException {
        ProfileBlock.logVerbose(TAG, "开始识别Cz100");

        // Fixed byte sequence that is searched for in the module's reply.
        final byte[] testBytes = new byte[]{102, 102, 116, 32, 115, 99, 97, 110, 32, 105, 110, 105, 116, 32, 50, 48, 49, 49, 95, 48, 50, 13, 10};
        // Waits 200 ms so the reply can arrive before the queue is drained.
        SystemClock.sleep(200);
        ProfileBlock.logVerbose(TAG, "已等200ms");
        byte[] response = readResponse();
        if (response != null && 0 < response.length) {
            // A negative indexOf means the sequence is absent, so the module is not taken to be
            // CZ100.
            if (0 > RequestDispatcher.ByteUtils.indexOf(response, testBytes)) {
                return null;
            } else {
                ProfileBlock.logVerbose(TAG, "发现是富立叶Cz100");
                return ModelType.CZ100;
            }
        } else {
            return null;
        }
    }
}
