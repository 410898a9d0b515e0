/*
 * Controls the model C transceiver through one eagerly created controller. start() claims the
 * radio module, opens its serial port and installs a callback. The callback treats a lone 0xB2
 * byte as an acknowledgement and any other delivery as a six-byte tag frame for the listener set
 * through setListener(). transmit() sends a single 0xAA byte without waiting, sendAndAwaitAck()
 * sends 0xBB and waits for the acknowledgement, and stop() closes the port and releases the
 * module. The port field marks the started state that each operation checks.
 */
package com.ralvivan;

import android.os.SystemClock;

import com.ralvivan.function.openapi.unstable.StLf;
import com.ralvivan.support.util.RequestDispatcher.ByteUtils;
import com.ralvivan.support.util.RequestDispatcher.Connector2;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

public class LfModelCController {
    private static final LfModelCController INSTANCE = new LfModelCController();
    /**
     * Cleared by sendAndAwaitAck() and set by the callback, both under this object's monitor,
     * which also carries the wait and notify.
     */
    final AtomicBoolean responseReceived = new AtomicBoolean(false);
    private final StLf.TransceiverModelC.TagInfoListener forwarder = new StLf.TransceiverModelC.TagInfoListener() {
        @Override
        public void onNewTag(StLf.TransceiverModelC.TagInfo newTagArrival) {
            // The volatile listener is read once, so a setListener(null) between the check and the
            // call cannot cause a NullPointerException.
            StLf.TransceiverModelC.TagInfoListener innerListener = listener;
            if (null != innerListener)
                innerListener.onNewTag(newTagArrival);
        }
    };
    Connector2 port;
    /**
     * The first delivering thread of the current session; start() and the command methods refuse
     * to run on it.
     */
    Thread callbackThread;
    private volatile StLf.TransceiverModelC.TagInfoListener listener;

    private LfModelCController() {
    }

    public static final LfModelCController getInstance() {
        return INSTANCE;
    }


    public synchronized boolean start() {

        if (null != port) {
            throw new IllegalStateException("this instance had been inited");
        }

        if (Thread.currentThread() == callbackThread) {
            throw new IllegalStateException("Do not call this method in call back thread");
        }

        // If any radio model is active on the module, start() returns false instead of taking it
        // over.
        if (DeviceManager2.getInstance().getIotHandle().getRadioModule().getActiveModels().size() != 0) {
            return false;
        }
        DeviceManager2.getInstance().getIotHandle().getRadioModule().activate(DeviceManager2.IotHandle.RadioModule.RadioModel.TransceiverModelC);

        // Cleared so that a thread from an earlier session is no longer treated as the callback
        // thread.
        callbackThread = null;


        port =
                Connector2.create(
                        DeviceManager2.getInstance().getIotHandle().getRadioModule().getSerialPort(),
                        19200
                );

        port.setDataListener(new Connector2.DataListener() {
            @Override
            public void onData(byte[] bytes) {


                if (LfModelCController.this.callbackThread == null) {
                    LfModelCController.this.callbackThread = Thread.currentThread();
                }

                // a single 0xB2 byte acknowledges the 0xBB command
                if (bytes.length == 1 && bytes[0] == (byte) 0xB2) {
                    synchronized (responseReceived) {
                        responseReceived.set(true);
                        responseReceived.notifyAll();
                    }
                } else {

                    // A tag frame is built even when no listener is set. A delivery that is not
                    // exactly six bytes makes the constructor throw out of onData, and nothing
                    // reaches the listener.
                    LfModelCController.this.forwarder.onNewTag(new ModelCTagInfo(bytes));
                }
            }
        });
        try {
            port.open();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            // The reentrant monitor lets start() call stop(), so a failed open leaves port null
            // and the module released.
            LfModelCController.this.stop();
            return false;
        }
    }

    public synchronized void stop() {
        if (null != port) {
            port.close();

            DeviceManager2.getInstance().getIotHandle().getRadioModule().deactivate();
            DeviceManager2.getInstance().getIotHandle().getRadioModule().release();

            port = null;
            callbackThread = null;

        }
    }


    public synchronized void transmit() {
        if (null == port) {
            throw new IllegalStateException("this instance has not been inited");
        }

        if (Thread.currentThread() == callbackThread) {
            throw new IllegalStateException("Do not call this method in call back thread");
        }


        try {
            byte[] bytes = new byte[]{(byte) 0xAA};
            port.transmit(bytes);
        } catch (IOException e) {
            e.printStackTrace();
            // I/O failures surface as an unchecked exception, with the IOException as its cause.
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns TRUE when a lone 0xB2 arrives within about 1000 ms, FALSE when the 0xBB byte cannot be
     * sent, otherwise null. The monitor is held from clearing the flag until wait begins, so the
     * listener cannot notify before the wait starts.
     */
    public synchronized Boolean sendAndAwaitAck() {
        if (null == port) {
            throw new IllegalStateException("this instance has not been inited");
        }

        if (Thread.currentThread() == callbackThread) {
            throw new IllegalStateException("Do not call this method in call back thread");
        }
        synchronized (responseReceived) {
            responseReceived.set(false);


            try {
                byte[] bytes = new byte[]{(byte) 0xBB};
                port.transmit(bytes);
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }


            long timeouMs = 1000;

            // Clears a pending interrupt so that wait() does not throw immediately. The status is
            // restored after the loop.
            boolean hasInterrupted = Thread.interrupted();

            // Remaining time is recomputed before each wait. For example, after an interrupt at
            // 400 ms the next wait lasts about 600 ms, and at 1000 ms the loop stops.
            for (
                    long totalTimeTaken = 0, startTimpPoint = SystemClock.elapsedRealtime();
                    timeouMs - (totalTimeTaken = SystemClock.elapsedRealtime() - startTimpPoint)> 0;
            ) {
                try {
                    responseReceived.wait(timeouMs - totalTimeTaken);
                    // Notify, timeout and spurious wakeup all return the same way, so the flag is
                    // checked afterwards to tell them apart.
                    break;
                } catch (InterruptedException e) {
                    hasInterrupted = true;
                    e.printStackTrace();
                }
            }
            if (hasInterrupted) {
                Thread.currentThread().interrupt();
            }
            if (responseReceived.get())
                return true;
        }

        // Reached when no acknowledgement arrived in time.
        return null;
    }

    public void setListener(StLf.TransceiverModelC.TagInfoListener listener) {
        this.listener = listener;
    }

    public static class ModelCTagInfo extends StLf.TransceiverModelC.TagInfo {

        private final long uid;

        /**
         * Only the length is validated; there is no checksum, and byte 5 is not used for the uid.
         */
        private ModelCTagInfo(byte[] tagInfoRawBytes) {

            if (tagInfoRawBytes == null) {
                throw new IllegalArgumentException();
            }

            if (tagInfoRawBytes.length != 6) {
                throw new IllegalArgumentException();

            }

            // Bytes 0 to 4 are passed in array order, unlike the reversed order used for model B
            // frames.
            this.uid = ByteUtils.toLongBigEndian(
                    tagInfoRawBytes[0],
                    tagInfoRawBytes[1],
                    tagInfoRawBytes[2],
                    tagInfoRawBytes[3],
                    tagInfoRawBytes[4]
            );

        }

        @Override
        public long uid() {
            return uid;
        }
    }
}
