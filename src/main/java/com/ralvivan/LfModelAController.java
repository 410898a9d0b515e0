/*
 * Drives a model A transceiver through a single shared controller. start() claims the radio
 * module, opens its serial port and installs a data callback. sendReadCommand() and
 * sendSetCommand() write short ASCII commands, and stop() closes the port and releases the module.
 * Each received frame after the first is decoded into ModelATagInfo and passed through forwarder
 * to the listener set most recently. The port field serves as the started flag that every
 * operation checks.
 */
package com.ralvivan;

import com.ralvivan.function.openapi.unstable.StLf;
import com.ralvivan.support.util.RequestDispatcher.Connector2;

import java.io.IOException;

public class LfModelAController {
    /**
     * Created eagerly at class load, so getInstance() needs no locking and all callers share one
     * started state.
     */
    private static final LfModelAController INSTANCE = new LfModelAController();
    /**
     * Set by the first frame so that frame is dropped, and cleared in stop() so the next session
     * also drops its first frame.
     */
    private boolean firstFrameSkipped = false;
    private volatile StLf.TransceiverModelA.TagInfoListener listener;
    private final StLf.TransceiverModelA.TagInfoListener forwarder = new StLf.TransceiverModelA.TagInfoListener() {
        @Override
        public void onNewTag(StLf.TransceiverModelA.TagInfo newTagArrival) {
            // The volatile listener is read once into a local, so a setListener(null) on another
            // thread between the check and the call cannot cause a NullPointerException.
            StLf.TransceiverModelA.TagInfoListener innerListener = listener;
            if (null != innerListener)
                innerListener.onNewTag(newTagArrival);
        }
    };

    /**
     * Non-null from its creation in start() until stop(); start() refuses to run while it is set,
     * and the send methods refuse to run while it is not.
     */
    Connector2 port;
    /**
     * Records the thread that delivers frames, so that start() and the send methods can reject
     * being called from inside a listener callback.
     */
    Thread callbackThread;

    private LfModelAController() {
    }

    public static final LfModelAController getInstance() {
        return INSTANCE;
    }

    public synchronized boolean start() {

        if (null != port) {
            throw new IllegalStateException("this instance had been inited");
        }

        if (Thread.currentThread() == callbackThread) {
            throw new IllegalStateException("Do not call this method in call back thread");
        }
        // If any model is already active on the shared radio module, start() returns false instead
        // of throwing and leaves that model alone.
        if (DeviceManager2.getInstance().getIotHandle().getRadioModule().getActiveModels().size() != 0) {
            return false;
        }
        DeviceManager2.getInstance().getIotHandle().getRadioModule().activate(DeviceManager2.IotHandle.RadioModule.RadioModel.TransceiverModelA);

        callbackThread = null;

        port =
                Connector2.create(
                        DeviceManager2.getInstance().getIotHandle().getRadioModule().getSerialPort(),
                        9600
                );

        port.setDataListener(new Connector2.DataListener() {
            @Override
            public void onData(byte[] bytes) {
                // the first frame received after opening is discarded
                if (!firstFrameSkipped) {
                    firstFrameSkipped = true;
                    return;
                }
                // Overwritten on every delivered frame after the first, so the most recent
                // delivering thread is the one rejected.
                callbackThread = Thread.currentThread();

                // Bytes are decoded with the platform default charset. A frame that fails
                // ModelATagInfo validation throws from here, and the listener is not called.
                LfModelAController.this.forwarder.onNewTag(new ModelATagInfo(new String(bytes)));
            }
        });
        try {
            port.open();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            // The monitor is reentrant, so start() can call stop() to close the port and release
            // the module; a failed open leaves port null, and start() may be retried.
            LfModelAController.this.stop();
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
            firstFrameSkipped = false;
        }
    }

    public synchronized void sendReadCommand() {
        if (null == port) {
            throw new IllegalStateException("this instance had been inited");
        }

        if (Thread.currentThread() == callbackThread) {
            throw new IllegalStateException("Do not call this method in call back thread");
        }

        try {
            String cmd = "$R#";
            byte[] bytes = cmd.getBytes();
            port.transmit(bytes);
        } catch (IOException e) {
            e.printStackTrace();
            // I/O failures surface as an unchecked exception, with the IOException as its cause.
            throw new RuntimeException(e);
        }
    }

    public synchronized void sendSetCommand() {
        if (null == port) {
            throw new IllegalStateException("this instance had been inited");
        }

        if (Thread.currentThread() == callbackThread) {
            throw new IllegalStateException("Do not call this method in call back thread");
        }

        try {
            String cmd = "$S#";
            byte[] bytes = cmd.getBytes();
            port.transmit(bytes);
        } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }


    public void setListener(StLf.TransceiverModelA.TagInfoListener listener) {
        this.listener = listener;
    }

    public static class ModelATagInfo extends StLf.TransceiverModelA.TagInfo {

        private final long uid;
        private final int countryCode;
        private final TagType type;

        /**
         * Expects exactly 20 characters: '$' at 0, a type letter at 1, a decimal country code at
         * 2..4, a decimal tag id at 5..16, two hex checksum digits at 17..18 and '#' at 19. Any
         * mismatch throws IllegalArgumentException.
         */
        private ModelATagInfo(String frame) {

            if (null == frame) {
                throw new IllegalArgumentException();
            }

            if (frame.length() != 20) {
                throw new IllegalArgumentException();

            }
            if (!frame.startsWith("$")) {
                throw new IllegalArgumentException();
            }
            if (!frame.endsWith("#")) {
                throw new IllegalArgumentException();
            }


            // XOR of characters 1..16 must match the hex checksum at 17..18
            byte checkSum = 0;
            for (int i = 1; i < 17; i++) {
                checkSum ^= frame.charAt(i);
            }
            String origin = frame.substring(17, 19);
            // The hex digits are parsed as a short and then narrowed. For example, "A5" gives 165
            // and then byte -91, which is what the byte-typed XOR holds when its low eight bits
            // are 0xA5.
            byte originCheckSum = Short.valueOf(origin, 16).byteValue();
            if (checkSum != originCheckSum)
                throw new IllegalArgumentException();

            String typeStr = frame.substring(1, 2);
            String countryCodeStr = frame.substring(2, 5);

            String tagIdStr = frame.substring(5, 17);

            // An unknown type letter does not reject the frame; type() then returns null.
            if (typeStr.equals("E"))
                type = StLf.TransceiverModelA.TagInfo.TagType.EMID;
            else if (typeStr.equals("F"))
                type = StLf.TransceiverModelA.TagInfo.TagType.FDX_B;
            else
                type = null;
            // Parsing is decimal. Non-numeric text throws NumberFormatException, which is an
            // IllegalArgumentException, so every bad frame fails the same way.
            countryCode = Integer.valueOf(countryCodeStr);

            uid = Long.valueOf(tagIdStr);
        }

        @Override
        public int countryCode() {
            return countryCode;
        }

        @Override
        public long uid() {
            return uid;
        }

        @Override
        public TagType type() {
            return type;
        }
    }
}
