/*
 * Controls a model B or model B2 transceiver through one shared controller, whose model is fixed
 * by the first getInstance() call. start() claims the radio module for the matching radio model
 * and opens its serial port. Its callback either signals an acknowledgement byte or parses an
 * eight-byte tag frame for the listener of that model. transmit() sends one command byte.
 * sendAndAwaitAck() sends another and blocks for up to about a second for the acknowledgement,
 * coordinating with the callback through the responseReceived flag and its monitor. stop() closes
 * the port and releases the module.
 */
package com.ralvivan;

import android.os.SystemClock;

import com.ralvivan.function.openapi.unstable.StLf;
import com.ralvivan.support.util.DebugLog;
import com.ralvivan.support.util.RequestDispatcher.ByteUtils;
import com.ralvivan.support.util.RequestDispatcher.Connector2;

import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public class LfModelBController {
    /**
     * Created lazily in getInstance() and never replaced, so the model of the first request stays
     * bound for the life of the process.
     */
    private static LfModelBController INSTANCE;
    /**
     * Set by the callback when the acknowledgement arrives and cleared by sendAndAwaitAck(). Its
     * monitor is also the wait/notify lock shared by the two threads.
     */
    final AtomicBoolean responseReceived = new AtomicBoolean(false);
    /**
     * Only the listener that matches model is ever called; the other one is stored but ignored.
     */
    volatile StLf.TransceiverModelB.TagInfoListener listenerB;
    volatile StLf.TransceiverModelB2.TagInfoListener listenerB2;
    Connector2 port;
    Thread callbackThread;
    final StLf.TransceiverModel model;
    /**
     * The radio model passed to activate() in start(), derived once from model in the constructor.
     */
    private final DeviceManager2.IotHandle.RadioModule.RadioModel lfModel;

    private LfModelBController(StLf.TransceiverModel model) {
        if (null == model) {
            throw new IllegalArgumentException();

        }
        this.model = model;
        // The anonymous Callable only hosts the switch. resolveRadioModel() is called directly, so
        // the mapping runs here and an unsupported model makes the constructor throw.
        this.lfModel = new Callable<DeviceManager2.IotHandle.RadioModule.RadioModel>() {
            @Override
            public DeviceManager2.IotHandle.RadioModule.RadioModel call() throws Exception {
                return this.resolveRadioModel();
            }

            public DeviceManager2.IotHandle.RadioModule.RadioModel resolveRadioModel() {
                switch (model) {
                    case TransceiverModelB:
                        return DeviceManager2.IotHandle.RadioModule.RadioModel.TransceiverModelB;
                    case TransceiverModelB2:
                        return DeviceManager2.IotHandle.RadioModule.RadioModel.TransceiverModelB2;
                    default:
                        throw new IllegalArgumentException("unsupported lf model on this class ,there must be some bug in sdk");
                }
            }
        }.resolveRadioModel();
    }

    public static final LfModelBController getInstance(StLf.TransceiverModel model) {
        if (null == model) {
            throw new IllegalArgumentException("null is not allowed");
        }
        // Unsupported models are rejected before the lock is taken, so no instance is ever created
        // for them.
        if ((model != StLf.TransceiverModel.TransceiverModelB) && (model != StLf.TransceiverModel.TransceiverModelB2)) {
            throw new IllegalArgumentException("unsupported model " + model);
        }

        synchronized (LfModelBController.class) {
            if (null == INSTANCE) {
                INSTANCE = new LfModelBController(model);
            }
        }

        // For example, getInstance(TransceiverModelB) followed by getInstance(TransceiverModelB2)
        // returns the B instance first and then throws, naming both models.
        if (INSTANCE.model != model) {
            throw new IllegalArgumentException(
                    "a different model is not allowed, pre model is " + INSTANCE.model + " current model is " + model
            );
        }

        return INSTANCE;
    }


    public synchronized boolean start() {
        if (null != port) {
            throw new IllegalStateException("this instance had been inited");
        }

        if (Thread.currentThread() == callbackThread) {
            throw new IllegalStateException("Do not call this method in call back thread");
        }
        // If any radio model is already active, start() returns false instead of taking over the
        // module.
        if (DeviceManager2.getInstance().getIotHandle().getRadioModule().getActiveModels().size() != 0) {
            return false;
        }

        DeviceManager2.getInstance().getIotHandle().getRadioModule().activate(lfModel);

        // Cleared so that the callback of this session records its own delivering thread on its
        // first frame.
        callbackThread = null;


        port = Connector2.create(
                DeviceManager2.getInstance().getIotHandle().getRadioModule().getSerialPort(),
                19200
        );

        port.setDataListener(new Connector2.DataListener() {
            @Override
            public void onData(byte[] bytes) {
                DebugLog.logVerbose("LfModelB134K6830Impl", "\u6536\u5230\u539f\u59cb\u4fe1\u606f\uff1a" + (ByteUtils.toSpacedHex(bytes)));

                // Only the first delivery records the thread; the command methods then refuse to
                // run on it.
                if (LfModelBController.this.callbackThread == null) {
                    LfModelBController.this.callbackThread = Thread.currentThread();
                }

                // a single 0xB1 byte acknowledges the 0xBB command
                if (bytes.length == 1 && bytes[0] == (byte) 0xB1) {
                    // The flag is set and the waiter notified under the same monitor that
                    // sendAndAwaitAck() holds until it waits, so the waiter either sees the flag
                    // or is woken.
                    synchronized (responseReceived) {
                        responseReceived.set(true);
                        responseReceived.notifyAll();
                    }
                } else {


                    // A frame is parsed only when a listener for the bound model is set; with none
                    // set, frames are dropped without any check. Parse failures throw out of
                    // onData and never reach the listener.
                    switch (LfModelBController.this.model) {
                        case TransceiverModelB:
                            StLf.TransceiverModelB.TagInfoListener listenerB = LfModelBController.this.listenerB;
                            if (null != listenerB) {
                                listenerB.onNewTag(ModelBTagFrame.parse(LfModelBController.this.model, bytes).toModelB());
                            }
                            break;
                        case TransceiverModelB2:
                            StLf.TransceiverModelB2.TagInfoListener listenerB2 = LfModelBController.this.listenerB2;
                            if (null != listenerB2) {
                                listenerB2.onNewTag(ModelBTagFrame.parse(LfModelBController.this.model, bytes).toModelB2());
                            }
                            break;
                        default:
                            throw new IllegalStateException("unknown model :" + model);
                    }
                }
            }
        });
        try {
            port.open();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            // The reentrant monitor lets start() call stop() to close the port and release the
            // module, so a failed open leaves the controller stopped and able to restart.
            LfModelBController.this.stop();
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
            DebugLog.logVerbose("LfModelB134K6830Impl", "transmite");
            // Sends the single command byte 0xAA. Unlike sendAndAwaitAck(), this does not wait for
            // any reply.
            byte[] bytes = new byte[]{(byte) 0xAA};
            port.transmit(bytes);
        } catch (IOException e) {
            e.printStackTrace();
            // I/O failures surface as an unchecked exception, with the IOException as its cause.
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns TRUE when the single-byte ack arrives within about 1000 ms, FALSE when the 0xBB byte
     * cannot be sent, otherwise null.
     */
    public synchronized Boolean sendAndAwaitAck() {
        if (null == port) {
            throw new IllegalStateException("this instance has not been inited");
        }

        if (Thread.currentThread() == callbackThread) {
            throw new IllegalStateException("Do not call this method in call back thread");
        }
        // The monitor is held while the flag is cleared, the byte is sent and wait begins, so a
        // fast acknowledgement can set the flag only after wait releases the monitor. wait
        // releases only this monitor, not the controller's, so other synchronized methods block
        // for up to about a second.
        synchronized (responseReceived) {
            responseReceived.set(false);


            try {
                byte[] bytes = new byte[]{(byte) 0xBB};
                port.transmit(bytes);
            } catch (IOException e) {
                e.printStackTrace();
                // A failed send returns FALSE at once, without waiting.
                return false;
            }


            long timeouMs = 1000;

            // Clears any pending interrupt so that wait() does not throw straight away. The
            // interrupt status is restored after the loop.
            boolean hasInterrupted = Thread.interrupted();

            // Elapsed time is recomputed before each wait. If an interrupt arrives at 300 ms, the
            // next wait lasts about 700 ms; once 1000 ms have passed, the loop ends without
            // waiting again.
            for (
                    long totalTimeTaken = 0, startTimpPoint = SystemClock.elapsedRealtime();
                    timeouMs - (totalTimeTaken = SystemClock.elapsedRealtime() - startTimpPoint)> 0;
            ) {
                try {
                    responseReceived.wait(timeouMs - totalTimeTaken);
                    // Any normal return from wait ends the loop, whether by notify, timeout or
                    // spurious wakeup; the flag then decides the result.
                    break;
                } catch (InterruptedException e) {
                    hasInterrupted = true;
                    e.printStackTrace();
                }
            }
            if (hasInterrupted) {
                Thread.currentThread().interrupt();
            }
            if (responseReceived.get()) {
                return true;
            }


        }

        // A null result means nothing was acknowledged in time, which callers can tell apart from
        // the FALSE of a failed send.
        return null;
    }

    public void setListenerB(StLf.TransceiverModelB.TagInfoListener listener) {
        this.listenerB = listener;
    }

    public void setListenerB2(StLf.TransceiverModelB2.TagInfoListener listener) {
        this.listenerB2 = listener;
    }

    public static class ModelBTagFrame {
        private final int countryCode;
        private final long uid;

        /**
         * Requires exactly eight bytes whose XOR over all of them is 0x00 for model B and 0x3B for
         * model B2. Anything else throws IllegalArgumentException.
         */
        public static ModelBTagFrame parse(StLf.TransceiverModel model, byte[] tagInfoRawBytes) {


            if (tagInfoRawBytes == null) {
                throw new IllegalArgumentException();
            }

            if (tagInfoRawBytes.length != 8) {
                throw new IllegalArgumentException();

            }

            byte checkSumFallowInfo = 0;

            for (int i = 0; i < 8; i++) {
                checkSumFallowInfo ^= tagInfoRawBytes[i];
            }


            switch (model) {
                case TransceiverModelB:
                    if (checkSumFallowInfo != (byte) 0x00) {
                        throw new IllegalArgumentException();
                    }
                    break;
                case TransceiverModelB2:
                    if (checkSumFallowInfo != (byte) 0x3B) {
                        throw new IllegalArgumentException();
                    }
                    break;
                default:
                    throw new IllegalStateException("unknown TransceiverModel:" + model);
            }


            // Bytes 1 and 0 are passed in reverse array order to form the country code, and bytes
            // 6 down to 2 likewise form the uid. Byte 7 takes part only in the XOR check.
            int countryCode = (int) ByteUtils.toLongBigEndian(tagInfoRawBytes[1], tagInfoRawBytes[0]);


            long real =
                    ByteUtils.toLongBigEndian(
                            tagInfoRawBytes[6],
                            tagInfoRawBytes[5],
                            tagInfoRawBytes[4],
                            tagInfoRawBytes[3],
                            tagInfoRawBytes[2]
                    );

            return new ModelBTagFrame(
                    countryCode,
                    real
            );
        }

        private ModelBTagFrame(int countryCode, long uid) {
            this.countryCode = countryCode;
            this.uid = uid;
        }

        public int getCountryCode() {
            return countryCode;
        }

        public long getUid() {
            return uid;
        }

        /**
         * Returns a new view over this frame's values for the model B listener type; toModelB2()
         * does the same for model B2.
         */
        public StLf.TransceiverModelB.TagInfo toModelB() {
            return new StLf.TransceiverModelB.TagInfo() {
                @Override
                public int countryCode() {
                    return getCountryCode();
                }

                @Override
                public long uid() {
                    return getUid();
                }

            };
        }
        public StLf.TransceiverModelB2.TagInfo toModelB2() {
            return new StLf.TransceiverModelB2.TagInfo() {
                @Override
                public int countryCode() {
                    return getCountryCode();
                }

                @Override
                public long uid() {
                    return getUid();
                }

            };
        }
    }
}
