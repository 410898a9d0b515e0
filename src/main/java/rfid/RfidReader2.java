/*
 * Drives an RFID reader module over a serial port. Public command methods set the reply mode and a
 * static callback, build a frame as a hex string and pass it to sendHex, which appends an XOR
 * checksum and writes it. A ReadThread started by open() polls the input stream and feeds bytes to
 * parseStream, which rebuilds frames that start with 0xBD and carry a length byte at index 3,
 * verifies the checksum and hands each good frame to dispatchFrame; that picks a handler by the
 * mode field, and the handler decodes status bytes and reports through readCallback,
 * resultCallback or rfidCallback on the reader thread. Because mode and the callbacks are single
 * shared fields, a reply is decoded by whichever command set them last, so one command's reply
 * must arrive before the next command changes them. During a firmware upgrade, incoming bytes
 * bypass the parser and go to the upgrader. Port path and baud rate must be set before open().
 */
package rfid;

import upgrade.FirmwareUpgrader;
import upgrade.UpgradeListener;

import android.content.Context;
import android.os.SystemClock;
import android.rmapi.listener.CallbackListener;
import android.rmapi.listener.RFID_Callbacklistener;
import android.rmapi.listener.Read_Callbacklistener;
import android.serialport.SerialPort;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements both callback interfaces with empty bodies; the callbacks that actually receive
 * results are the static fields below, set by each command method.
 */
public class RfidReader2 implements CallbackListener, RFID_Callbacklistener {
    /**
     * Selects the reply handler in dispatchFrame: 0 config replies, 1 inventory, 2 lock and kill,
     * 3 write, 4 read, 5 erase. resetResponse sets 0; the start* helpers set the others.
     */
    private int mode = 0;

    /**
     * The three callbacks are static, so they are shared by every instance, and each command
     * method overwrites the one it uses before sending.
     */
    private static Read_Callbacklistener readCallback;
    /**
     * Receives results of config, write, lock, kill, erase and firmware-upgrade operations;
     * handleConfigResponse calls it without a null check in most cases, so a config reply that
     * arrives before any callback was set throws on the reader thread.
     */
    private static CallbackListener resultCallback;
    /**
     * Receives inventory results from handleInventoryResponse; set by setCarrierChannel and
     * startMultiRead.
     */
    private static RFID_Callbacklistener rfidCallback;
    private OutputStream outputStream;
    private InputStream inputStream;
    private ReadThread readThread;
    private boolean opened;
    private String portPath;
    private int baudRate;
    private SerialPort serialPort;
    /**
     * Written only by ReadThread: first the count reported by available(), then the count actually
     * returned by read().
     */
    private int pendingBytes;
    private ArrayList<Object> pendingObjects = new ArrayList<>();
    private ArrayList<String> pendingStrings = new ArrayList<>();
    /**
     * Set true by selectTag and writeAccessPassword and inverted in handleConfigResponse when a
     * select reply (0x4B or 0x6B) reports failure.
     */
    private boolean busy = false;
    /**
     * Set to 1 by parseStream just before dispatchFrame and back to 0 by clearFrameFlag;
     * dispatchFrame does nothing while it is 0.
     */
    private int frameReady = 0;
    /**
     * Parser state: 1 means waiting for the 0xBD header byte, 2 means collecting the rest of a
     * frame into frameBuffer.
     */
    private int parseState = 1;
    /**
     * Bytes of the frame currently being assembled, header first; index 3 holds the payload length
     * once four bytes are in.
     */
    private List<Byte> frameBuffer = new ArrayList<>();
    /**
     * Accumulates whole erase-reply frames in handleEraseResponse until the closing frame arrives;
     * about one megabyte, far more than one 260-byte frame.
     */
    private byte[] bigBuffer = new byte[1024000];
    /**
     * Fill level of bigBuffer; reset to 0 when the closing frame is seen or when the next frame
     * would not fit.
     */
    private int bufferLength = 0;
    /**
     * Working values of the erase scan loop: total length of the sub-frame at scanOffset, and
     * where that sub-frame starts.
     */
    private int frameLength = 0;
    private int scanOffset = 0;
    /**
     * Copy of the latest frame routed to handleConfigResponse; resetResponse replaces it with a
     * fresh 10240-byte array, larger than any frame the parser can produce.
     */
    private byte[] responseBuffer = new byte[10240];
    private int responseLength = 0;
    /**
     * Built by startFirmwareUpgrade; ReadThread forwards raw input to it while upgrading is true,
     * and the listener callbacks clear that flag.
     */
    private FirmwareUpgrader upgrader;
    private boolean upgrading = false;

    /**
     * Background reader started by open(); it polls available() in a tight loop with no pause, so
     * the loop runs continuously until it is interrupted, the stream is null, or any Throwable
     * ends it.
     */
    private class ReadThread extends Thread {
        private ReadThread() {
        }

        @Override
        public void run() {
            super.run();
            // close() interrupts this thread; the check happens once per pass, between reads.
            while (!Thread.currentThread().isInterrupted()) {
                try {
                    if (RfidReader2.this.inputStream == null) { return; }
                    // available() lets read() be sized to exactly the bytes already waiting, so a
                    // pass with nothing pending does not block.
                    RfidReader2.this.pendingBytes = inputStream.available();
                    if (RfidReader2.this.pendingBytes != 0) {
                        byte[] buffer = new byte[RfidReader2.this.pendingBytes];
                        // read may return fewer bytes than requested; the buffer still keeps its
                        // full size when passed on.
                        RfidReader2.this.pendingBytes = RfidReader2.this.inputStream.read(buffer, 0, RfidReader2.this.pendingBytes);
                        if (RfidReader2.this.pendingBytes > 0) {
                            AppLogger.log("初始", "Data: " + HexUtils.toHex(buffer));
                            // While upgrading, bytes go to the upgrader as received and the frame
                            // parser sees none of them, so parser state is left as it was before
                            // the upgrade.
                            if (RfidReader2.this.upgrading) {
                                // 升级期间数据交给升级器处理
                                if (RfidReader2.this.upgrader != null) {
                                    RfidReader2.this.upgrader.handleData(buffer);
                                }
                            } else {
                                RfidReader2.this.parseStream(buffer);
                            }
                        }
                    }
                } catch (Throwable th) {
                    // Any failure, including one thrown by a callback invoked from parseStream, is
                    // logged and ends the thread; reading stays stopped until open() is called
                    // again.
                    AppLogger.log("error", String.valueOf(th.getMessage()));
                    th.printStackTrace();
                    return;
                }
            }
        }
    }

    /**
     * Requires setPortPath and setBaudRate first, since both refuse changes once opened is true.
     * Calling open twice starts a second reader thread.
     */
    public void open() {
        // The third argument is passed through as 0 to the SerialPort constructor.
        this.serialPort = new SerialPort(new File(this.portPath), this.baudRate, 0);
        this.outputStream = this.serialPort.getOutputStream();
        this.inputStream = this.serialPort.getInputStream();
        ReadThread readThread = new ReadThread();
        this.readThread = readThread;
        readThread.start();
        this.opened = true;
    }

    /**
     * Steps run in order: stop the reader thread, close both streams, close the port, then clear
     * opened so the port path and baud rate can be changed again.
     */
    public void close() {
        // Interrupting before closing the input stream keeps the thread from starting another pass
        // on a stream that is being closed.
        ReadThread readThread = this.readThread;
        if (readThread != null) {
            readThread.interrupt();
            this.readThread = null;
        }
        // The stream fields are closed but not set to null, so a sendHex after close writes to a
        // closed stream and only logs the IOException.
        InputStream inputStream = this.inputStream;
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        OutputStream outputStream = this.outputStream;
        if (outputStream != null) {
            try {
                outputStream.close();
            } catch (IOException er) {
                er.printStackTrace();
            }
        }

        // The port object is released and nulled; a later open() creates a new one from portPath
        // and baudRate.
        SerialPort serialPort = this.serialPort;
        if (serialPort != null) {
            serialPort.close();
            this.serialPort = null;
        }
        this.opened = false;
    }

    /**
     * Returns false and keeps the old value while the port is open; the new rate takes effect at
     * the next open().
     */
    public boolean setBaudRate(int value) {
        if (this.opened) {
            return false;
        }
        this.baudRate = value;
        return true;
    }

    public boolean setPortPath(String value) {
        if (this.opened) {
            return false;
        }
        this.portPath = value;
        return true;
    }

    /**
     * Parses a hex command string, appends the XOR checksum of all its bytes and writes the
     * result. Example: "BD003D00" becomes BD 00 3D 00 80, since BD^00^3D^00 = 80. Requires open()
     * first, because outputStream is null before that.
     */
    public void sendHex(String data) {
        byte[] dataBytes = HexUtils.fromHex(data);
        byte[] finalHex = new byte[dataBytes.length + 1];
        System.arraycopy(dataBytes, 0, finalHex, 0, dataBytes.length);
        // The checksum covers every byte including the 0xBD header, matching the check parseStream
        // applies to replies.
        finalHex[dataBytes.length] = computeChecksum(dataBytes);

        try {
            this.outputStream.write(finalHex);
            this.outputStream.flush();
            AppLogger.log("串口发送", HexUtils.toHex(finalHex));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes bytes unchanged with no checksum and no log; used by the firmware upgrader, whose
     * data already carries its own framing.
     */
    public void sendRaw(byte[] data) {
        byte[] finalHex = new byte[data.length];
        System.arraycopy(data, 0, finalHex, 0, data.length);
        try {
            this.outputStream.write(finalHex);
            this.outputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Synchronized with the blocks in resetReader and stopMultiRead that clear frameBuffer, so a
     * reset cannot interleave with a frame being built. Runs on the reader thread, and every
     * callback invoked from dispatchFrame runs inside this lock.
     */
    private synchronized void parseStream(byte[] data) {
        if (data == null) return;
        int currentByte = 0;

        // Parser state persists across calls, so a frame split over several reads is completed by
        // later calls.
        while (currentByte < data.length) {
            // In state 1 any byte other than 0xBD (-67 as a signed byte) is skipped, which
            // discards noise between frames.
            if (this.parseState == 1) {
                // 等待帧头 0xBD
                if (data[currentByte] == -67) {
                    this.frameBuffer.clear();
                    this.frameBuffer.add(data[currentByte]);
                    this.parseState = 2;
                }
            } else if (this.parseState == 2) {
                this.frameBuffer.add(data[currentByte]);
                // Example: BD 00 45 01 12 EB has length byte 01, so the expected total is 1 + 5 =
                // 6; when the sixth byte arrives the XOR of the first five (EB) matches the last
                // byte and the frame is dispatched.
                if (this.frameBuffer.size() > 3) {
                    int frameLength = HexUtils.toUnsigned(this.frameBuffer.get(3));
                    // A zero length byte drops the partial frame and returns to header search; the
                    // size checks below then see an empty buffer and do nothing for this byte.
                    if (frameLength == 0) {
                        this.frameBuffer.clear();
                        this.parseState = 1;
                    }

                    // The five extra bytes are header, the byte at index 1, the command byte, the
                    // length byte and the trailing checksum.
                    int totalExpectedLength = frameLength + 5;
                    // Because a check runs on every byte after index 3, the size normally reaches
                    // the expected total exactly; the greater-than branch only guards against a
                    // length read wrongly.
                    if (this.frameBuffer.size() == totalExpectedLength) {
                        byte[] wholeDataArr = new byte[this.frameBuffer.size()];

                        int checksum;
                        for (checksum = 0; checksum < this.frameBuffer.size(); ++checksum) {
                            wholeDataArr[checksum] = this.frameBuffer.get(checksum);
                        }

                        byte[] effectiveData = new byte[wholeDataArr.length - 1];
                        System.arraycopy(wholeDataArr, 0, effectiveData, 0, effectiveData.length);
                        // The int checksum and the byte from the frame are both sign-extended from
                        // bytes, so the == comparison holds exactly when the bytes are equal.
                        checksum = computeChecksum(effectiveData);
                        byte asciiChecksum = wholeDataArr[wholeDataArr.length - 1];
                        // On a mismatch the frame is dropped and scanning resumes at the next
                        // byte; bytes already collected are not searched again for 0xBD.
                        if (checksum == asciiChecksum) {
                            byte[] wholeData = new byte[effectiveData.length + 1];
                            this.frameBuffer.clear();
                            this.frameReady = 1;
                            this.parseState = 1;
                            // frameBuffer is cleared and state reset before dispatch, so a handler
                            // that triggers more input starts with a clean parser.
                            this.dispatchFrame(wholeDataArr);
                        } else {
                            this.frameBuffer.clear();
                            this.parseState = 1;
                            AppLogger.log("ContentValues", "RecieveInputStreamData: currentMsg.clear");
                        }
                    } else if (this.frameBuffer.size() > totalExpectedLength) {
                        this.frameBuffer.clear();
                        this.parseState = 1;
                        AppLogger.log("ContentValues", "RecieveInputStreamData: currentMsg.clear3");
                    }
                }
            }

            ++currentByte;
        }
    }
    private void clearFrameFlag() {
        this.frameReady = 0;
    }

    /**
     * Chooses the handler by the current mode, not by the frame's command byte, so the caller must
     * set mode before sending. A mode outside 0 to 5 drops the frame silently.
     */
    private void dispatchFrame(byte[] data) {
        // Guard tied to frameReady; parseStream sets it to 1 immediately before the call.
        if (this.frameReady > 0) {
            if (this.mode == 1) {
                AppLogger.log("盘点","Data: "+HexUtils.toHex(data));
                handleInventoryResponse(data);
            } else if (this.mode == 0) {
                AppLogger.log("设置","Data: "+HexUtils.toHex(data));
                handleConfigResponse(data);
            } else if (this.mode == 2) {
                handleLockResponse(data);
                AppLogger.log("锁定灭活标签","Data: "+HexUtils.toHex(data));
            } else if (this.mode == 3) {
                handleWriteResponse(data);
                AppLogger.log("写标签","Data: "+HexUtils.toHex(data));
            } else if (this.mode == 4) {
                handleReadTagResponse(data);
                AppLogger.log("读标签数据","Data: "+HexUtils.toHex(data));
            }else if (this.mode == 5) {
                handleEraseResponse(data);
                AppLogger.log("擦除标签数据","Data: "+HexUtils.toHex(data));
            }

            // Reset after the handler returns, so the flag is clear for the next frame.
            this.clearFrameFlag();
        }

    }



    /**
     * Called before each inventory command; also puts the parser back to header search, without
     * taking the parser lock.
     */
    private void startInventory() {
        this.mode = 1;
        this.parseState = 1;
    }
    /**
     * Decodes inventory replies for command 0x5C (92, from startMultiRead) and 0x3C (60, from
     * setCarrierChannel). Status 18 ends the run and is reported as success with an end message;
     * status 0 carries one tag record; other statuses report failure. Frames whose total length
     * disagrees with the length byte give no callback.
     */
    private void handleInventoryResponse(byte[] data) {
        if (data == null) return;
        byte[] frame = new byte[data.length];
        System.arraycopy(data,0,frame,0,data.length);
        // The command byte at index 2 echoes the request's command byte, which is what links a
        // reply to its request.
        byte recCmd = frame[2];
        if (recCmd == 92) {
            // The length byte is read as a signed byte here, so the sum matches frame.length only
            // for lengths below 0x80.
            int checkLen = frame[3] + 5;
            if (checkLen == frame.length) {
                byte inventoryStatus = frame[4];
                // Nonzero status means no tag record: 18 closes the inventory, anything else is a
                // failure.
                if (inventoryStatus != 0) {
                    if (inventoryStatus == 18) {

                        rfidCallback.rfid_Callback(true, "盘点结束");
                    } else {

                        rfidCallback.rfid_Callback(false, "盘点失败");
                    }
                } else if (frame.length < 16) {
                    rfidCallback.rfid_Callback(false, "盘点失败");
                } else {
                    // The byte at index 6 becomes the last field of the result, and the two bytes
                    // at 7 and 8 become the third field.
                    byte[] antennaIndex = new byte[1];
                    System.arraycopy(frame,6,antennaIndex,0,1);
                    int rssi =  HexUtils.toInt(antennaIndex,1);
                    byte[] epcData = new byte[2];
                    System.arraycopy(frame,7,epcData,0,epcData.length);
                    // EPC length byte at index 15, EPC bytes from index 16. Example: length 12
                    // puts the EPC at 16 to 27, and fits checks that those indices exist before
                    // copying.
                    int epcLen = 255 & frame[15];
                    // A zero EPC length or one that runs past the frame end is reported as a
                    // failure.
                    if (epcLen != 0 && fits(frame, 16, epcLen)) {
                        byte[] epcAry = new byte[epcLen];
                        System.arraycopy(frame,16,epcAry,0,epcAry.length);
                        System.arraycopy(frame,13,new byte[2],0,2);
                        // When the payload length is below epcLen + 13 there is no room for a TID
                        // field, so the first field of the result is a single space.
                        if (frame[3] < epcLen + 13) {
                            rfidCallback.rfid_Callback(true,  " ," + HexUtils.asciiToHex(HexUtils.toHex(epcAry)) + "," + HexUtils.asciiToHex(HexUtils.toHex(epcData)) + "," + rssi);
                        } else {
                            // Otherwise the byte right after the EPC (index epcLen + 16) is the
                            // TID length and the TID starts at epcLen + 17; with a 12-byte EPC
                            // that is index 28 and 29 onward.
                            checkLen = 255 & frame[epcLen + 16];
                            // A zero TID length is treated the same as no TID field.
                            if (checkLen == 0) {
                                rfidCallback.rfid_Callback(true,  " ," + HexUtils.asciiToHex(HexUtils.toHex(epcAry)) + "," + HexUtils.asciiToHex(HexUtils.toHex(epcData)) + "," + rssi);
                            } else if (!fits(frame, epcLen + 17, checkLen)) {
                                rfidCallback.rfid_Callback(false, "盘点失败");
                            } else {
                                byte[] tidData = new byte[checkLen];
                                System.arraycopy(frame,epcLen + 17, tidData,0, tidData.length);
                                rfidCallback.rfid_Callback(true,  HexUtils.asciiToHex(HexUtils.toHex(tidData)) + "," + HexUtils.asciiToHex(HexUtils.toHex(epcAry)) + "," + HexUtils.asciiToHex(HexUtils.toHex(epcData)) + "," + rssi);
                            }
                        }
                    } else {

                        rfidCallback.rfid_Callback(false, "盘点失败");
                    }
                }
            }
        } else if (recCmd == 60) {
            int checkLen = frame[3] + 5;
            if (checkLen == frame.length) {
                byte inventoryStatus = frame[4];
                if (inventoryStatus != 0) {
                    if (inventoryStatus == 18) {

                        rfidCallback.rfid_Callback(true, "盘点结束");
                    } else {

                        rfidCallback.rfid_Callback(false, "盘点失败");
                    }
                } else if (frame.length < 16) {
                    rfidCallback.rfid_Callback(false, "盘点失败");
                } else {
                    byte[] antennaIndex = new byte[1];
                    System.arraycopy(frame,6,antennaIndex,0,1);
                    int rssi =  HexUtils.toInt(antennaIndex,1);
                    byte[] epcData = new byte[2];
                    System.arraycopy(frame,7,epcData,0,epcData.length);
                    int epcLen = 255 & frame[15];
                    if (epcLen != 0 && fits(frame, 16, epcLen)) {
                        byte[] epcAry = new byte[epcLen];
                        System.arraycopy(frame,16,epcAry,0,epcAry.length);
                        // Result string fields, comma-separated: TID placeholder, EPC, the two
                        // bytes from index 7, and the value from index 6.
                        rfidCallback.rfid_Callback(true,  "tid = null," + HexUtils.asciiToHex(HexUtils.toHex(epcAry)) + "," + HexUtils.asciiToHex(HexUtils.toHex(epcData)) + "," + rssi);
                    } else {
                        rfidCallback.rfid_Callback(false, "盘点失败");
                    }
                }
            }
        }
    }

    /**
     * Sets read mode only; unlike startInventory it leaves the parser state alone.
     */
    private void startReadTag() {
        this.mode = 4;
    }
    /**
     * Decodes tag-read replies for 0x5E (94, from readTagBlock) and 0x3E (62, from readTagData).
     * Success needs status 0 at index 4 and tag status 0xFF (-1) at index 5; the data is then
     * located through two length bytes, both bounds-checked through lengthAt and fits.
     */
    private void handleReadTagResponse(byte[] data) {
        if (data == null) return;
        byte[] frame = new byte[data.length];
        System.arraycopy(data,0,frame,0,data.length);
        byte recCmd = frame[2];
        // Under 0x5E, status 0 with any tag status other than 0xFF produces no callback at all.
        if(recCmd == 94)
        {
            // Here the length byte is masked to 0 to 255, so long frames are also accepted.
            int checkLen = (frame[3] & 0xFF) + 5;
            if(checkLen == frame.length)
            {
                if (frame[4] == 0) {
                    if (frame[5] == -1) {
                        // EPC length at index 11; the EPC itself occupies 12 to 11 + epcLen.
                        int epcLen = lengthAt(frame, 11);
                        // The data-length byte follows the EPC and counts 16-bit words, hence the
                        // doubling. Example: EPC length 12 puts the word count at index 24; a
                        // count of 4 means 8 data bytes at 25 to 32. A missing EPC length
                        // propagates -1, which fits rejects.
                        int lenOfDataLen = epcLen < 0 ? -1 : lengthAt(frame, epcLen + 12) * 2;
                        // Any length that would read past the frame end becomes a failure callback
                        // instead of an exception.
                        if (fits(frame, epcLen + 13, lenOfDataLen)) {
                            byte[] getDataBuit = new byte[lenOfDataLen];
                            System.arraycopy(frame, epcLen + 13, getDataBuit, 0, getDataBuit.length);
                            readCallback.read_Callback(true, HexUtils.asciiToHex(HexUtils.toHex(getDataBuit)));
                        } else {
                            readCallback.read_Callback(false, "读取失败");
                        }
                    }
                } else {
                    readCallback.read_Callback(false, "读取失败");
                }
            }
        }
        else if(recCmd == 62)
        {
            // Same layout as the 0x5E branch; the difference is handling of the tag-status byte.
            int checkLen = (frame[3] & 0xFF) + 5;
            if(checkLen == frame.length)
            {
                if (frame[4] == 0) {
                    byte status = frame[5];
                    // Tag status 0xFF returns data, 18 returns failure, and any other value
                    // produces no callback.
                    if (status == -1) {
                        int epcLen = lengthAt(frame, 11);
                        int lenOfDataLen = epcLen < 0 ? -1 : lengthAt(frame, epcLen + 12) * 2;
                        if (fits(frame, epcLen + 13, lenOfDataLen)) {
                            byte[] getDataBuit = new byte[lenOfDataLen];
                            System.arraycopy(frame, epcLen + 13, getDataBuit, 0, getDataBuit.length);
                            readCallback.read_Callback(true, HexUtils.asciiToHex(HexUtils.toHex(getDataBuit)));
                        } else {
                            readCallback.read_Callback(false, "读取失败");
                        }
                    } else if (status == 18) {
                        readCallback.read_Callback(false, "读取失败");
                    }
                } else {
                    readCallback.read_Callback(false, "读取失败");
                }
            }
        }
    }

    /**
     * True when frame[offset, offset + length) lies inside the array; negative offsets or lengths,
     * including the -1 from lengthAt, are rejected. Written as offset <= frame.length - length so
     * the sum cannot overflow. Example: a 20-byte frame fits offset 16 length 4 but not length 5.
     */
    private static boolean fits(byte[] frame, int offset, int length) {
        return offset >= 0 && length >= 0 && offset <= frame.length - length;
    }

    /**
     * Unsigned value of frame[index], or -1 when the index is outside the array, so callers can
     * chain it into fits without their own bounds checks.
     */
    private static int lengthAt(byte[] frame, int index) {
        return index >= 0 && index < frame.length ? frame[index] & 0xFF : -1;
    }

    /**
     * Collects erase replies frame by frame in bigBuffer until the latest frame is the closing
     * frame, then strips that frame and walks the sub-frames before it, reporting success or
     * failure once per sub-frame through resultCallback.
     */
    private void handleEraseResponse(byte[] data) {
        if (data == null) return;
        // When the next frame would overflow, the buffer restarts at 0 and earlier frames are
        // discarded; a frame longer than the whole buffer is ignored.
        if (data.length > bigBuffer.length - bufferLength) {
            bufferLength = 0;
            if (data.length > bigBuffer.length) return;
        }
        // Each call receives exactly one whole frame from dispatchFrame, so the closing frame
        // always lands at the end of the buffer when it arrives.
        System.arraycopy(data, 0, bigBuffer, bufferLength, data.length);
        bufferLength += data.length;
        // 以结束帧 BD 00 45 01 12 EB 判断数据接收完毕
        if (bufferLength >= 6 && bigBuffer[bufferLength - 6] == -67 && bigBuffer[bufferLength - 5] == 0x00 && bigBuffer[bufferLength - 4] == 0x45 && bigBuffer[bufferLength - 3] == 0x01 && bigBuffer[bufferLength - 2] == 0x12 && bigBuffer[bufferLength - 1] == -21) {
            // Length is saved and the fill level reset first, so the buffer is ready for the next
            // batch whatever the scan finds.
            int receivedLength = bufferLength;
            bufferLength = 0;
            // If only the closing frame arrived, nothing was erased and a failure is reported.
            if (receivedLength > 6) {
                byte[] frame = new byte[receivedLength - 6];
                System.arraycopy(bigBuffer, 0, frame, 0, frame.length);
                scanOffset = 0;
                // Needs index scanOffset + 3 to read the length byte. Example: sub-frames of 7 and
                // 6 bytes are read at offsets 0 and 7, and the loop stops at 13.
                while (scanOffset + 3 < frame.length) {
                    // Total sub-frame length is the length byte plus 5, the same rule as
                    // parseStream.
                    frameLength = 5 + (frame[scanOffset + 3] & 0xFF);
                    // A zero length byte (total 5) or a sub-frame running past the end stops the
                    // scan, so trailing garbage is skipped rather than throwing.
                    if (frameLength < 6 || !fits(frame, scanOffset, frameLength)) {
                        break;
                    }
                    byte[] byteFrame = new byte[frameLength];
                    System.arraycopy(frame, scanOffset, byteFrame, 0, byteFrame.length);
                    // Success needs status 0 and a tag status of 0x00 or 0xFF; the failure text
                    // includes both bytes in hex.
                    if (byteFrame[4] == 0 && (byteFrame[5] == 0x00 | byteFrame[5] == (byte) 0xFF)) {
                        if (resultCallback != null) {
                            resultCallback.callback(true, "擦除标签成功");
                        }
                    } else {
                        resultCallback.callback(false, "擦除标签失败" + "Status异常码：" + HexUtils.toHex(byteFrame[4]) + "TagStatus异常码：" + HexUtils.toHex(byteFrame[5]));
                    }
                    // The offset advances by the full sub-frame, checksum included, to reach the
                    // next header.
                    scanOffset += frameLength;
                }
            } else {
                if (resultCallback != null) {
                    resultCallback.callback(false, "擦除标签失败");
                }
            }
        }
    }

    /**
     * Sets lock mode for lock and kill replies and clears pendingObjects.
     */
    private void startLock() {
        this.pendingObjects.clear();
        this.mode = 2;
    }

    /**
     * Decodes lock and kill replies: 0x60 (96, lockTagBank), 0x61 (97, killTagWithPassword), 0x41
     * (65, lockTag) and 0x42 (66, killTag). Every branch reports through resultCallback, so it
     * must be set beforehand; success needs status 0 and tag status 0xFF.
     */
    private void handleLockResponse(byte[] data) {
        if (data == null) return;
        byte[] frame = new byte[data.length];
        System.arraycopy(data,0,frame,0,data.length);
        byte recCmd = frame[2];
        // Unlike the read handler, each branch here also reports failure when the length check
        // fails.
        if(recCmd == 96)
        {
            // Signed length byte again: lengths of 0x80 or more go to the failure branch.
            int checkLen = frame[3] + 5;
            if(checkLen == frame.length)
            {
                if (frame[4] == 0) {
                    if (frame[5] == -1) {
                        resultCallback.callback(true, "锁定解锁成功");
                    } else {
                        resultCallback.callback(false, "锁定解锁失败");
                    }
                } else {
                    resultCallback.callback(false, "锁定解锁失败");
                }
            } else {
                resultCallback.callback(false, "锁定解锁失败");
            }
        } else if (recCmd == 97) {
            // Kill reply; same status rules as the lock branch but with kill messages.
            int checkLen = frame[3] + 5;
            if(checkLen == frame.length)
            {
                if (frame[4] == 0) {
                    if (frame[5] == -1) {
                        resultCallback.callback(true, "灭活成功");
                    } else {
                        resultCallback.callback(false, "灭活失败");
                    }
                } else {
                    resultCallback.callback(false, "灭活失败");
                }
            } else {
                resultCallback.callback(false, "灭活失败");
            }
        } else if (recCmd == 65) {
            // Lock reply for the 0x41 request built by lockTag.
            int checkLen = frame[3] + 5;
            if(checkLen == frame.length)
            {
                if (frame[4] == 0) {
                    if (frame[5] == -1) {
                        resultCallback.callback(true, "锁定解锁成功");
                    } else {
                        resultCallback.callback(false, "锁定解锁失败");
                    }
                } else {
                    resultCallback.callback(false, "锁定解锁失败");
                }
            } else {
                resultCallback.callback(false, "锁定解锁失败");
            }
        }else if (recCmd == 66) {
            // Kill reply for the 0x42 request built by killTag.
            int checkLen = frame[3] + 5;
            if(checkLen == frame.length)
            {
                if (frame[4] == 0) {
                    if (frame[5] == -1) {
                        resultCallback.callback(true, "灭活成功");
                    } else {
                        resultCallback.callback(false, "灭活失败");
                    }
                } else {
                    resultCallback.callback(false, "灭活失败");
                }
            } else {
                resultCallback.callback(false, "灭活失败");
            }
        }
        else {
            // Any other command byte arriving in lock mode is reported as a lock, unlock or kill
            // failure.
            resultCallback.callback(false, "锁定解锁灭活失败");
        }
        // Pauses the reader thread for 2 ms after each reply while it still holds the parseStream
        // lock.
        SystemClock.sleep(2L);
    }

    /**
     * Sets write mode and clears pendingStrings before a write request.
     */
    private void startWrite() {
        this.pendingStrings.clear();
        this.mode = 3;
    }
    /**
     * Decodes write replies for 0x5F (95, writeTagBlock) and 0x3F (63, writeTagData); success
     * needs status 0 and tag status 0xFF, and any other command byte is reported as a write
     * failure.
     */
    private void handleWriteResponse(byte[] data) {
        if (data == null) return;
        byte[] frame = new byte[data.length];
        System.arraycopy(data,0,frame,0,data.length);
        byte recCmd = frame[2];
        if (recCmd == 95) {
            int checkLen = frame[3] + 5;
            if (checkLen == frame.length) {
                if (frame[4] == 0) {
                    if (frame[5] == -1) {
                        resultCallback.callback(true, "写入成功");
                    } else {
                        resultCallback.callback(false, "写入失败");
                    }
                } else {
                    resultCallback.callback(false, "写入失败");
                }
            } else {
                resultCallback.callback(false, "写入失败");
            }
        } else if (recCmd == 63) {
            // Same checks as the 0x5F branch, for the request built by writeTagData.
            int checkLen = frame[3] + 5;
            if (checkLen == frame.length) {
                if (frame[4] == 0) {
                    if (frame[5] == -1) {
                        resultCallback.callback(true, "写入成功");
                    } else {
                        resultCallback.callback(false, "写入失败");
                    }
                } else {
                    resultCallback.callback(false, "写入失败");
                }
            } else {
                resultCallback.callback(false, "写入失败");
            }
        } else {
            // Any unrelated frame received in write mode is reported as a failed write.
            resultCallback.callback(false, "写入失败");
        }
        // Same 2 ms pause as in the lock handler, taken on the reader thread.
        SystemClock.sleep(2);
    }

    /**
     * Called by config commands before sending so the reply is routed to handleConfigResponse; a
     * fresh buffer also drops any earlier reply copy.
     */
    private void resetResponse() {
        responseBuffer = new byte[10240];
        responseLength = 0;
        mode = 0;
    }

    /**
     * Decodes replies to configuration and query commands, switching on the signed command byte.
     * Many cases call resultCallback without a null check, and some statuses or sub-values produce
     * no callback.
     */
    private void handleConfigResponse(byte[] data) {
        if (data == null) return;
        // Frames come from parseStream, at most 260 bytes, so they fit the 10240-byte buffer.
        System.arraycopy(data, 0, responseBuffer, 0, data.length);
        AppLogger.log("ContentValues","调试: "+HexUtils.toHex(data));
        responseLength = data.length;
        AppLogger.log("ContentValues","RecieveData: " + responseLength + " " + responseBuffer[3]);
        // parseStream already enforces this length rule, so the check passes for any frame it
        // delivers.
        if (responseLength == HexUtils.toUnsigned(responseBuffer[3]) + 5) {
            byte[] frame = new byte[responseLength];
            System.arraycopy(responseBuffer, 0, frame, 0, frame.length);
            // Cases use signed values: -125 is 0x83, -35 is 0xDD, -26 is 0xE6 (sent by
            // setSessionMode), -7 is 0xF9 (setPollConfig) and -6 is 0xFA (queryPollConfig).
            switch (frame[2]) {
                // Protocol setting reply: a sub-code outside 0 to 2 gives no callback.
                case -125:
                    if (frame[4] != 0) {
                        resultCallback.callback(false, "设置链路参数" + getErrorMessage(frame[4]));
                    }
                    else if (frame[5] == 0) {
                        resultCallback.callback(true, "设置成功，协议代码：ISO 18000-63");
                    }else if (frame[5] == 1) {
                        resultCallback.callback(true, "设置成功，协议代码：GB/T 29768");
                    }else if (frame[5] == 2) {
                        resultCallback.callback(true, "设置成功，协议代码：GJB 7377.1");
                    }
                    break;
                // Protocol and link-mode query: protocol code at index 5, link-mode index at index
                // 6; combinations not listed give no callback.
                case -124:
                    if (frame[4] == 0) {
                        switch (frame[5]) {
                            case 0:
                                switch (frame[6]) {
                                    case 0:
                                        resultCallback.callback(true, "协议代码：ISO 18000-63"+ "链路模式索引:160 KHz, FM0，Tari = 12.5 us");
                                        break;
                                    case 1:
                                        resultCallback.callback(true, "协议代码：ISO 18000-63"+ "链路模式索引:160 Khz Miller8，Tari = 12.5 us");
                                        break;
                                    case 2:
                                        resultCallback.callback(true, "协议代码：ISO 18000-63"+ "链路模式索引:250 Khz FM0，Tari = 12.5 us");
                                        break;
                                    case 3:
                                        resultCallback.callback(true, "协议代码：ISO 18000-63"+ "链路模式索引:320 Khz Miller4，Tari = 6.25 us");
                                        break;
                                    default:
                                        break;
                                }
                                break;
                            case 2:
                                switch (frame[6]) {
                                    case 0:
                                        resultCallback.callback(true, "协议代码：GJB 7737.1"+ "链路模式索引:160KHz,FM0，Tari=6.25us");
                                        break;
                                    case 1:
                                        resultCallback.callback(true, "协议代码：GJB 7737.1"+ "链路模式索引:320KHz,Miller4，Tari=12.5us");
                                        break;
                                    default:
                                        break;
                                }
                                break;
                            default:
                                break;
                        }
                    }else {
                        resultCallback.callback(false, "获取链路参数" + getErrorMessage(frame[4]));
                    }
                    break;
                // Status -1 (0xFF) means no more entries; status 0 carries a length at index 5 and
                // that many bytes from index 6.
                case -35:
                    if (frame[4] == -1) {
                        if (resultCallback != null) {
                            resultCallback.callback(true, " 日志没有更多日志数据了");
                        }
                    } else if (frame[4] == 0) {
                        if (resultCallback != null) {
                            byte logLength = frame[5];
                            // The length byte is signed, so a value of 0x80 or more is negative
                            // and fits rejects it.
                            if (fits(frame, 6, logLength)) {
                                byte[] logData = new byte[logLength];
                                System.arraycopy(frame, 6, logData, 0, logLength);
                                resultCallback.callback(true, " 日志" + HexUtils.toHex(logData));
                            } else {
                                resultCallback.callback(false, " 日志参数值错误或越界");
                            }
                        }
                    } else if (frame[4] == 1) {
                        if (resultCallback != null) {
                            resultCallback.callback(true, " 日志参数值错误或越界");
                        }
                    }
                    break;
                // 读取回波损耗
                case -26:
                    // Reply to setSessionMode's 0xE6 request; the two bytes at 5 and 6 are
                    // converted by HexUtils.toInt and reported as a decimal string.
                    if (frame[4] == 0) {
                        byte[] info = new byte[2];
                        System.arraycopy(frame, 5, info, 0, info.length);
                        resultCallback.callback(true, String.valueOf(HexUtils.toInt(info, 2)));
                    } else {
                        resultCallback.callback(false, "回波损耗获取失败");
                    }
                    break;
                // Reply to stopOperation's 0x01 request: 32 bytes at index 5, 32 at 37 and 20 at
                // 69, decoded as ASCII, so the frame must be at least 89 bytes or arraycopy
                // throws.
                case 1:
                    if(frame[4] == 0)
                    {
                        byte[] infoHardVer = new byte[32];
                        System.arraycopy(frame,5,infoHardVer,0,infoHardVer.length);
                        byte[] infoFirmVer = new byte[32];
                        System.arraycopy(frame,37,infoFirmVer,0,infoFirmVer.length);
                        byte[] infoSNCode = new byte[20];
                        System.arraycopy(frame,69,infoSNCode,0,infoSNCode.length);
                        byte[] infoMac = new byte[6];
                        String hardVer = new String(HexUtils.decode(infoHardVer), StandardCharsets.US_ASCII);
                        String firmVer = new String(HexUtils.decode(infoFirmVer), StandardCharsets.US_ASCII);
                        String SNCode = new String(HexUtils.decode(infoSNCode), StandardCharsets.US_ASCII);
                        String Mac = HexUtils.toHex(infoMac);
                        resultCallback.callback(true,"HardVer:" + hardVer + ",FirmVer:" +firmVer + ",SN_code:" + SNCode + ",MAC:" + Mac);
                    }else {
                        resultCallback.callback(false,"读取模块INFO"+getErrorMessage(frame[4]));
                    }
                    break;
                // Reply to setPowerSaving (sub-code 1 at index 5) and queryPower (sub-code 2); the
                // query reports the signed byte at index 6.
                case 11:
                    if (frame[5] == 1) {
                        if (frame[4] == 0) {
                            if (resultCallback != null) {
                                resultCallback.callback(true, "协议掩码设置成功");
                            }
                        } else {
                            resultCallback.callback(false, "协议掩码设置失败");
                        }
                    } else if (frame[5] == 2) {
                        if (frame[4] == 0) {
                            resultCallback.callback(true, "" + frame[6]);
                        } else {
                            resultCallback.callback(false, "协议掩码获取失败");
                        }
                    }
                    break;
                // Reply to queryBuzzer's 0x1F request: the unsigned byte at index 5.
                case 31:
                    if (frame[4] == 0) {
                        resultCallback.callback(true, "盘点模式:" + (frame[5] & 0xFF));
                    } else {
                        resultCallback.callback(false, "盘点模式获取失败");
                    }
                    break;
                // Shared by selectTag (0x4B) and writeAccessPassword (0x6B).
                case 75:
                case 107:
                    if (frame[4] == 0) {
                        if (resultCallback != null) {
                            resultCallback.callback(true, "选择标签成功");
                        }
                    } else {
                        // Each failed reply inverts busy rather than setting it, so two
                        // consecutive failures return it to its earlier value.
                        this.busy = !busy;
                        resultCallback.callback(false, "操作标签" + getErrorMessage(frame[4]));
                    }
                    break;
                // Only a successful reply produces a callback.
                case 93:
                    if (frame[4] == 0) {
                        resultCallback.callback(true, "已停止");
                    }
                    break;
                // Reply to setPollConfig; status only.
                case -7:
                    if (frame[4] == 0) {
                        resultCallback.callback(true, "设置成功");
                    } else {
                        resultCallback.callback(false, "设置失败");
                    }
                    break;
                // Reply to queryPollConfig: six unsigned bytes at 5 to 10, comma-separated.
                case -6:
                    if (frame[4] == 0) {
                        resultCallback.callback(true, (frame[5] & 0xFF) + "," + (frame[6] & 0xFF) + "," + (frame[7] & 0xFF) + "," + (frame[8] & 0xFF) + "," + (frame[9] & 0xFF) + "," + (frame[10] & 0xFF));
                    } else {
                        resultCallback.callback(false, "获取失败");
                    }
                    break;
                // Reply to setInventoryParams' 0x16 request.
                case 22:
                    if (frame[4] == 0) {
                        resultCallback.callback(true, "占空比设置成功");
                    } else {
                        resultCallback.callback(false, "占空比设置失败");
                    }
                    break;
                // Reply to queryRfStatus' 0x17 request; the two 2-byte values are read from
                // responseBuffer, which holds the same bytes as frame.
                case 23:
                    if (frame[4] == 0) {
                        byte[] periodic = new byte[2];
                        byte[] occupancy = new byte[2];
                        System.arraycopy(responseBuffer, 5, periodic, 0, 2);
                        System.arraycopy(responseBuffer, 7, occupancy, 0, 2);
                        String period = String.valueOf(HexUtils.toInt(periodic, 2));
                        String occupation = String.valueOf(HexUtils.toInt(occupancy, 2));
                        resultCallback.callback(true, period + "," + occupation);
                    } else {
                        resultCallback.callback(false, "占空比获取失败");
                    }
                    break;
                // Reply to setRfParams' 0x21 request.
                case 33:
                    if (frame[4] == 0) {
                        resultCallback.callback(true, "盘点返回数据设置成功");
                    } else {
                        resultCallback.callback(false, "盘点返回数据设置失败");
                    }
                    break;
                // Reply to resetModule's 0x22 request: the unsigned byte at index 5.
                case 34:
                    if (frame[4] == 0) {
                        resultCallback.callback(true, "盘点返回数据:" + String.valueOf(frame[5] & 0xFF));
                    } else {
                        resultCallback.callback(false, "盘点返回数据获取失败");
                    }
                    break;
                // -121 is 0x87 (writeSelectFilter) and -119 is 0x89 (setQueryParams); both report
                // status only.
                case -121:
                case -119:
                    if (frame[4] == 0) {
                        resultCallback.callback(true, "成功");
                    } else {
                        resultCallback.callback(false, "失败");
                    }
                    break;
                // -120 is 0x88 (setSelectMode): five unsigned bytes at 5 to 9.
                case -120:
                    if (frame[4] == 0) {
                        resultCallback.callback(true, String.valueOf(frame[5] & 0xFF) + "," + String.valueOf(frame[6] & 0xFF) + "," + String.valueOf(frame[7] & 0xFF) + "," + String.valueOf(frame[8] & 0xFF) + "," + String.valueOf(frame[9] & 0xFF));
                    } else {
                        resultCallback.callback(false, "失败");
                    }
                    break;
                // -118 is 0x8A (setSelectTarget): four unsigned bytes at 5 to 8.
                case -118:
                    if (frame[4] == 0) {
                        resultCallback.callback(true, String.valueOf(frame[5] & 0xFF) + "," + (frame[6] & 0xFF) + "," + (frame[7] & 0xFF) + "," + (frame[8] & 0xFF));
                    } else {
                        resultCallback.callback(false, "失败");
                    }
                    break;
                // Status replies from here on share one pattern: 0 reports the success text, other
                // codes go through getErrorMessage.
                case 3:
                    if (frame[4] == 0) {
                        if (resultCallback != null) {
                            resultCallback.callback(true, "重启成功");
                        }
                    } else {
                        resultCallback.callback(false, "重启" + getErrorMessage(frame[4]));
                    }
                    break;
                // Reply to setTxPower's 0x04 request.
                case 4:
                    if (frame[4] == 0) {
                        if (resultCallback != null) {
                            resultCallback.callback(true, " 设置天线功率成功");
                        }
                    } else {
                        resultCallback.callback(false, "设置天线" + getErrorMessage(frame[4]));
                    }
                    break;
                // Reply to queryTxPower's 0x05 request; the power byte is printed signed.
                case 5:
                    if (frame[4] == 0x00) {
                        byte power = frame[5];
                        if (resultCallback != null) {
                            resultCallback.callback(true, "功率为:" + power);
                        }
                    } else {
                        resultCallback.callback(false, "获取天线功率" + getErrorMessage(frame[4]));
                    }
                    break;
                // Reply to setMultiFrequency's 0x06 request.
                case 6:
                    if (frame[4] == 0) {
                        if (resultCallback != null) {
                            resultCallback.callback(true, " 设置射频工作频率成功");
                        }
                    } else {
                        resultCallback.callback(false, "设置射频工作频率" + getErrorMessage(frame[4]));
                    }
                    break;
                // Reply to queryFrequency's 0x07 request; region codes 2 and 3 and any above 6
                // give no callback.
                case 7:
                    if (frame[4] == 0) {
                        if (resultCallback != null) {
                            switch (frame[5]) {
                                case 0:
                                    resultCallback.callback(true, "地域索引：CHINA-2");
                                    break;
                                case 1:
                                    resultCallback.callback(true, "地域索引：FCC");
                                    break;
                                case 4:
                                    resultCallback.callback(true, "地域索引：ETSI");
                                    break;
                                case 5:
                                    resultCallback.callback(true, "地域索引：CHINA-1");
                                    break;
                                case 6:
                                    resultCallback.callback(true, "地域索引：自定义");
                                    break;
                                default:
                                    break;
                            }
                        }
                    } else {
                        resultCallback.callback(false, "读取射频工作频率" + getErrorMessage(frame[4]));
                    }
                    break;
                // Two command codes share one success message.
                case 8:
                case 9:
                    if (frame[4] == 0) {
                        if (resultCallback != null) {
                            resultCallback.callback(true, " 天线操作成功");
                        }
                    } else {
                        resultCallback.callback(false, "天线操作" + getErrorMessage(frame[4]));
                    }
                    break;
                // Save-parameters reply.
                case 14:
                    if (frame[4] == 0) {
                        if (resultCallback != null) {
                            resultCallback.callback(true, "保存参数成功");
                        }
                    } else {
                        resultCallback.callback(false, "保存参数" + getErrorMessage(frame[4]));
                    }
                    break;
                // Factory-reset reply.
                case 15:
                    if (frame[4] == 0) {
                        if (resultCallback != null) {
                            resultCallback.callback(true, "恢复出厂设置成功");
                        }
                    } else {
                        resultCallback.callback(false, "恢复出厂设置" + getErrorMessage(frame[4]));
                    }
                    break;
                // Inventory duty-cycle setting reply.
                case 16:
                    if (frame[4] == 0) {
                        resultCallback.callback(true, "盘点占空比设置成功");
                    } else {
                        resultCallback.callback(false, "设置盘点占空比" + getErrorMessage(frame[4]));
                    }
                    break;
                // Example for the delay: bytes 00 00 01 F4 at 6 to 9 give 500 ms; the count at
                // index 5 is printed signed.
                case 17:
                    if (frame[4] == 0) {
                        // 延时为大端序 4 字节
                        int delay = ((frame[6] & 0xFF) << 24) + ((frame[7] & 0xFF) << 16) + ((frame[8] & 0xFF) << 8) + (frame[9] & 0xFF);
                        // The null check here protects only the success path; the failure branch
                        // calls resultCallback directly.
                        if (resultCallback != null) {
                            resultCallback.callback(true, "盘点轮空间隔次数:" + frame[5] + "\r\n盘点轮空延时:" + delay + "ms");
                        }
                    } else {
                        resultCallback.callback(false, "获取盘点占空比" + getErrorMessage(frame[4]));
                    }
                    break;
                // Success flag is status == 0; the text comes from getFirmwareErrorText.
                case 18:
                    if (resultCallback != null) {
                        // Unknown status codes fall back to the general error text.
                        resultCallback.callback(frame[4] == 0," 固件"+getFirmwareErrorText(frame[4]));
                    }
                    break;
                // Temperature setting reply.
                case 19:
                    if (frame[4] == 0) {
                        if (resultCallback != null) {
                            resultCallback.callback(true, " 温度设置成功");
                        }
                    } else {
                        resultCallback.callback(false, "温度设置失败，模块不支持该值");
                    }
                    break;
                // Reply to queryPollingMode's 0x14 request: the byte at index 5 printed signed; a
                // nonzero status gives no callback.
                case 20:
                    if(frame[4] == 0)
                    {
                        if(resultCallback != null){

                            resultCallback.callback(true, "获取温度:" +String.valueOf(frame[5]));
                        }
                    }
                    break;
                // Reply to setFrequencyPoints' 0x1B request.
                case 27:
                    if(frame[4] == 0)
                    {
                        resultCallback.callback(true,"频点设置成功");
                    }else {
                        resultCallback.callback(false,"频点设置失败");
                    }
                    break;
                // Reply to queryAntennaStatus' 0x1C request: a list of 4-byte frequency points.
                case 28:
                    if(frame[4] == 0)
                    {
                        // One byte of the payload is the status, the rest is 4 bytes per point.
                        // Example: length byte 9 gives (9 - 1) / 4 = 2 points at 5 to 8 and 9 to
                        // 12.
                        int frequencyPointLen = (HexUtils.toUnsigned(frame[3]) - 1) / 4;
                        String hoppingFrequencyPoints = "";
                        for(int i = 0;i < frequencyPointLen;i++)
                        {
                            byte[] dataL = new byte[2];
                            byte[] dataM = new byte[2];
                            System.arraycopy(frame,5 + i * 4,dataL,0,dataL.length);
                            System.arraycopy(frame,7 + i * 4,dataM,0,dataM.length);
                            String dataLF = String.valueOf((HexUtils.toInt(dataL,2)));
                            String dataMF = String.valueOf((HexUtils.toInt(dataM,2)));
                            // The two decimal values of a point are joined with no separator and
                            // each point ends with a comma; values 920 and 625 give "920625,".
                            hoppingFrequencyPoints = hoppingFrequencyPoints + dataLF + dataMF + ",";
                        }
                        resultCallback.callback(true,hoppingFrequencyPoints);
                    }else {
                        resultCallback.callback(false,"频点获取失败");
                    }
                    break;
                // Reply to setBuzzer's 0x1D request.
                case 29:
                    if (frame[4] == 0) {
                        resultCallback.callback(true, "设置成功");
                    } else {
                        resultCallback.callback(false, "设置失败");
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Texts for status codes 0 to 5 of a firmware reply; any other code uses the general table in
     * getErrorMessage.
     */
    private String getFirmwareErrorText(byte code) {
        switch (code) {
            case 0:
                return "固件升级成功";
            case 1:
                return "固件太大";
            case 2:
                return "固件写入错误";
            case 3:
                return "传输已取消";
            case 4:
                return "传输数据丢失";
            case 5:
                return "固件接收失败";
            default:
                return getErrorMessage(code);
        }
    }

    /**
     * Two lowercase hex digits for a byte; masking first turns -67 into 189, printed "bd", and a
     * value under 16 gets a leading zero.
     */
    public static String byteToHex(byte b) {
        String hex = Integer.toHexString(b & 0xFF);
        return hex.length() < 2 ? "0" + hex : hex;
    }

    /**
     * XOR of all bytes; used both to build outgoing frames and to check incoming ones. The array
     * must be non-empty, since data[0] is read unconditionally. Example: BD ^ 00 ^ 3D ^ 00 = 80.
     */
    public static byte computeChecksum(byte[] data) {
        byte checksum = data[0];
        for (int i = 1; i < data.length; i++) {
            checksum ^= data[i];
        }
        AppLogger.log("校验","getXor: "+byteToHex(checksum));
        return checksum;
    }

    /**
     * General status-code texts; codes not listed fall back to a generic error message.
     */
    private String getErrorMessage(byte code) {
        switch (code) {
            case 0:
                return "成功";
            case 1:
                return "失败：参数值错误";
            case 2:
                return "失败：硬件平台内部错误";
            case 18:
                return "命令执行完成";
            case 22:
                return "失败：模块未连接";
            case 23:
                return "失败：数据超出串口最大传输长度";
            default:
                return "错误参数异常";
        }
    }

    // 开始盘点
    public void setCarrierChannel(int type, int port, RFID_Callbacklistener rfid_callbacklistener) {
        // Starts inventory with command 0x3C, whose records handleInventoryResponse decodes
        // without a TID. Type 0 sends 00 plus port as four bytes; type 1 sends a fixed payload;
        // any other type sets inventory mode but sends nothing.
        startInventory();
        rfidCallback = rfid_callbacklistener;
        // Integer.toHexString never returns more than 8 digits, and a negative port already has 8,
        // so the default branch needs no padding.
        String hex = Integer.toHexString(port);
        switch (type) {
            case 0:
                // Pads to 8 hex digits so the payload is exactly 5 bytes, matching the length byte
                // 05. Example: port 1000 is 3e8 and is sent as 000003e8.
                switch (hex.length()) {
                    case 1:
                        hex = "0000000" + hex;
                        break;
                    case 2:
                        hex = "000000" + hex;
                        break;
                    case 3:
                        hex = "00000" + hex;
                        break;
                    case 4:
                        hex = "0000" + hex;
                        break;
                    case 5:
                        hex = "000" + hex;
                        break;
                    case 6:
                        hex = "00" + hex;
                        break;
                    case 7:
                        hex = "0" + hex;
                        break;
                    default:
                        break;
                }
                // The callback was set above, before sending, so the first reply cannot arrive
                // with a stale rfidCallback.
                sendHex("BD003C0500" + hex);
               break;
            case 1:
                // Fixed payload 03 followed by four zero bytes.
                sendHex("BD003C050300000000");
                break;
        }
    }

    /**
     * Moves through every mode via the start* helpers, clearing the pending lists on the way, ends
     * in inventory mode, clears any half-built frame under the parser lock, then sends 0x3D with
     * no payload.
     */
    public void resetReader() {
        // resetResponse also gives a fresh response buffer; the mode it sets is overwritten by the
        // calls that follow.
        resetResponse();
        startReadTag();
        startWrite();
        startLock();
        startInventory();

        // Same lock as parseStream, so the clear cannot happen in the middle of a frame being
        // assembled on the reader thread.
        synchronized (this) {
            this.frameBuffer.clear();
            this.parseState = 1;
        }
        // Inventory mode is set again after the lock so the reply to 0x3D goes to
        // handleInventoryResponse.
        this.mode = 1;
        // The length byte 00 gives a 5-byte frame once the checksum is added.
        sendHex("BD003D00");
    }

    // 选择标签
    public void selectTag(String password, int memBank, CallbackListener selectCallback) {
        // Config mode routes the 0x4B reply to handleConfigResponse, where failure also inverts
        // busy.
        resetResponse();
        this.busy = true;
        resultCallback = selectCallback;
        // Byte count of the hex string, used both for the mask bit count and the frame length.
        // Example: "11223344" is 4 bytes, so the bit count is 32 (hex 20) and the length byte is 4
        // + 3 = 07.
        int startAddress = password.length() / 2;

        // The bit count is padded to two hex digits; more than 31 bytes gives three digits and a
        // longer frame than the length byte states.
        String hexLenStr = Integer.toHexString(startAddress * 8 * 1);
        if (Integer.toHexString(startAddress * 8 * 1).length() == 1) {
            hexLenStr = "0" + Integer.toHexString(startAddress * 8 * 1);
        } else {
            hexLenStr = Integer.toHexString(startAddress * 8 * 1);
        }

        // The three extra bytes are the leading 00, the bank byte and the bit-count byte.
        String length = Integer.toHexString(startAddress + 3);
        if (length.length() == 1) {
            length = "0" + length;
        }
        String hexAddress = Integer.toHexString(memBank);
        if (hexAddress.length() == 1) {
            hexAddress = "0" + hexAddress;
        }

        // An empty password sends only the three fixed bytes with a bit count of 00.
        if (startAddress * 8 * 1 == 0) {
            sendHex("BD004B" + length + "00" + hexAddress + hexLenStr);
        } else {
            sendHex("BD004B" + length + "00" + hexAddress + hexLenStr + password);
        }
        return;
    }

    // 读取标签数据
    public void readTagData(String accessPwd, int memBank, int startAddress, int length, Read_Callbacklistener readCallback) {
        // Assigns the static read callback before switching to read mode and sending.
        RfidReader2.readCallback = readCallback;
        startReadTag();

        String memBankStr = "";
        String hexAddress = Integer.toHexString(startAddress);
        // Bank codes: 0 to "00", 1 to "10", 2 to "20", and 3 or more to "3" plus hex of memBank -
        // 3 (5 gives "32"). A negative bank leaves the string empty and the frame a byte short.
        if (memBank == 0){
            memBankStr = "00";
        } else if (memBank == 1){
            memBankStr = "10";
        } else if (memBank == 2){
            memBankStr = "20";
        }else if (memBank >= 3){
            memBankStr = "3" + Integer.toHexString(memBank - 3);
        }
        // Start address padded to four hex digits, two bytes; addresses above 0xFFFF give more
        // digits and a longer frame.
        for (int i = hexAddress.length() ; i < 4; i++)
            hexAddress = "0" + hexAddress;

        String hexLenStr = Integer.toHexString(length);

        if (hexLenStr.length() == 1)
            hexLenStr = "0" + hexLenStr;

        // The fixed length 09 counts 00, four password bytes, bank, two address bytes and the word
        // count, so the frame is consistent only when accessPwd has eight hex digits.
        sendHex("BD003E0900" + accessPwd + memBankStr + hexAddress + hexLenStr);
        return;
    }

    // 写入数据至标签
    public void writeTagData(String accessPwd, int memBank, int startAddress, int length, String writeData, CallbackListener writeCallback) {
        // Write mode routes the 0x3F reply to handleWriteResponse.
        startWrite();
        resultCallback = writeCallback;
        // The payload is the hex text produced by HexUtils.asciiToHex; its byte count is half its
        // character count.
        String wordString = HexUtils.asciiToHex(writeData);
        int dataLength = wordString.length() / 2;
        // The 9 fixed payload bytes are 00, four password bytes, bank, two address bytes and the
        // length byte. Example: 4 data bytes give length 13, hex 0d.
        int wordLength = dataLength + 9;
        String hexWordLength = Integer.toHexString(wordLength);
        if (Integer.toHexString(wordLength).length() == 1) {
            hexWordLength = "0" + Integer.toHexString(wordLength);
        }else {
            hexWordLength = Integer.toHexString(wordLength);
        }

        String memBankStr = "";
        if (memBank == 0){
            memBankStr = "00";
        } else if (memBank == 1){
            memBankStr = "10";
        } else if (memBank == 2){
            memBankStr = "20";
        }else if (memBank >= 3){
            memBankStr = "3" + Integer.toHexString(memBank - 3);
        }
        String hexAddress = Integer.toHexString(startAddress);
        for (int i = hexAddress.length(); i < 4; i++)
            hexAddress = "0" + hexAddress;
        String hexLenStr = Integer.toHexString(length);
        if (hexLenStr.length() == 1)
            hexLenStr = "0" + hexLenStr;

        // The length argument is sent as given; it is not derived from writeData.
        String WriteComd = "BD003F" + hexWordLength + "00" + accessPwd + memBankStr + hexAddress + hexLenStr + wordString;

        // A full frame before the checksum has 13 fixed bytes plus data, so a password that is not
        // eight hex digits or an address wider than four digits fails here with an error callback
        // and nothing is sent.
        int expectedLength = dataLength + 13;
        if (expectedLength != WriteComd.length() / 2) {
            resultCallback.callback(false, "写入参数传入错误");
            AppLogger.log("ContentValues", "HSURM_WRITEISO_TAG: " + WriteComd + "len+4=" + wordLength + "WriteComd.length() = " + WriteComd.length());
            return;
        }
        sendHex(WriteComd);
    }

    // 锁定或解锁标签存储区
    public void lockTag(String accessPwd, int memBank, int district, int action, CallbackListener lockCallback) {
        // Lock mode routes the 0x41 reply to handleLockResponse.
        startLock();
        resultCallback = lockCallback;

        String hexLenStr = "";
        // Same bank mapping as readTagData; a negative bank leaves the string empty and the check
        // below rejects the command.
        if (memBank == 0)
            hexLenStr = "00";
        else if (memBank == 1)
            hexLenStr = "10";
        else if (memBank == 2)
            hexLenStr = "20";
        else if (memBank >= 3)
            hexLenStr = "3" + Integer.toHexString(memBank - 3);
        String hexAddress = "";
        // Only district 0 or 1 is accepted; any other value leaves the string empty and the
        // command is rejected.
        if (district == 0)
            hexAddress = "00";
        else if (district == 1)
            hexAddress = "01";
        String actionStr = Integer.toHexString(action);
        if (actionStr.length() == 1)
            actionStr = "0" + actionStr;
        // Expected total is 11 bytes: four fixed bytes, four password bytes, bank, district and
        // action.
        String lockCommand = "BD004107" + accessPwd + hexLenStr + hexAddress + actionStr;
        // The length test also catches a password that is not eight hex digits or an action above
        // 0xFF; rejection calls back at once and sends nothing.
        if (lockCommand.length() / 2 != 11 || TextUtils.isEmpty(hexAddress) || TextUtils.isEmpty(actionStr) || TextUtils.isEmpty(hexLenStr)) {
            resultCallback.callback(false, "锁定解锁失败");
            return;
        }
        sendHex(lockCommand);
        return;
    }

    // 将标签灭活
    public void killTag(String password, CallbackListener pKilltagcallback) {
        // Lock mode also handles kill replies (0x42).
        startLock();
        resultCallback = pKilltagcallback;
        String command = "BD004204" + password;
        // Eight bytes means four fixed bytes plus a four-byte password, so the password must be
        // eight hex digits.
        if (command.length() / 2 != 8) {
            resultCallback.callback(false, "灭活失败");
            return;
        }
        sendHex(command);
        return;
    }

    /**
     * Sets no callback and does not change mode, so the reply is decoded by whatever mode the
     * previous command left.
     */
    public void setWorkMode(int mode) {
        String s = HexUtils.toHex(mode, 1);
        sendHex("BD002001" + s);
    }

    // 设置盘点返回数据
    public void setRfParams(int power, int protocol, int workFreq, CallbackListener callback){
        // Command 0x21 with three one-byte fields (length 03); the reply is handled under case 33
        // of handleConfigResponse.
        resetResponse();
        resultCallback = callback;
        String s = "BD002103" + HexUtils.toHex(power, 1) + HexUtils.toHex(protocol,1) + HexUtils.toHex(workFreq,1);
        sendHex(s);
    }

    // 查询盘点返回数据
    public void resetModule(CallbackListener onResetMoule){
        // Command 0x22 with no payload; the reply is handled under case 34.
        resetResponse();
        resultCallback = onResetMoule;
        String s = "BD002200";
        sendHex(s);
    }

    // 固件升级
    public void startFirmwareUpgrade(String path,String portPath,CallbackListener firmwareUpgradeListener){
        // The local copies add nothing; path and port are passed straight into the builder.
        String firmwarePath = path;
        String portPath1 = portPath;
        // Set before the upgrader starts, so every byte read from now on goes to it instead of the
        // parser.
        this.upgrading = true;
        resultCallback = firmwareUpgradeListener;
        // The builder receives a null Context and the portPath argument, not this reader's own
        // portPath field.
        this.upgrader = new FirmwareUpgrader.UpgradeBuilder().setContext((Context) null)
        .setFilePath(firmwarePath)
        .setPortPath(portPath1)
        .setFirmwareName("")
        .setListener(new UpgradeListener() {
            @Override
            public void onProgress(int total, int current) {}

            @Override
            public void onData(byte[] data) {
                // Upgrade data leaves through sendRaw, so sendHex's checksum is not added.
                RfidReader2.this.sendRaw(data);

            }

            @Override
            public void onFailure(String error) {
                // Clearing the flag on failure or success hands input back to parseStream;
                // resultCallback is read when the outcome arrives, so a command issued meanwhile
                // would replace it.
                RfidReader2.this.upgrading = false;

                resultCallback.callback(false,"升级失败");
            }

            @Override
            public void onSuccess() {
                RfidReader2.this.upgrading = false;
                AppLogger.log("ContentValues", "onSuccess: success");
                resultCallback.callback(true, "升级成功");
            }
        })
        .build();
        // Started after the builder and the upgrading flag are ready; the method returns once
        // start() does and the outcome arrives through the listener.
        this.upgrader.start();
    }

    // 获取回波损耗
    public void setSessionMode(int sessionMode, CallbackListener sessionCallback){
        // The callback is set before resetResponse here; the order does not matter, since both run
        // before sending.
        resultCallback = sessionCallback;
        resetResponse();
        // One byte, padded to two hex digits; the 0xE6 reply carries a 2-byte value decoded under
        // case -26.
        String hex = Integer.toHexString(sessionMode);
        String s = "BD00E601" + (hex.length() == 1 ? "0" + hex : hex);
        sendHex(s);
    }

    /**
     * Command 0xF9 with six one-byte fields, matching length byte 06; any value above 0xFF widens
     * the frame beyond what the length byte states.
     */
    public void setPollConfig(int QueryParam, int session, int tagPopulation, int holdTime, int interval, int mode, CallbackListener callback) {
        resultCallback = callback;
        resetResponse();
        String queryParamHex = Integer.toHexString(QueryParam);
        String queryParamStr = queryParamHex.length() == 1 ? "0" + queryParamHex : queryParamHex;
        String sessionHex = Integer.toHexString(session);
        String sessionStr = sessionHex.length() == 1 ? "0" + sessionHex : sessionHex;
        String tagPopulationHex = Integer.toHexString(tagPopulation);
        String tagPopulationStr = tagPopulationHex.length() == 1 ? "0" + tagPopulationHex : tagPopulationHex;
        String holdTimeHex = Integer.toHexString(holdTime);
        String holdTimeStr = holdTimeHex.length() == 1 ? "0" + holdTimeHex : holdTimeHex;
        String intervalHex = Integer.toHexString(interval);
        String intervalStr = intervalHex.length() == 1 ? "0" + intervalHex : intervalHex;
        String modeHex = Integer.toHexString(mode);
        // The last field is padded inline, like the others above.
        String s = "BD00F906" + queryParamStr + sessionStr + tagPopulationStr + holdTimeStr + intervalStr + (modeHex.length() == 1 ? "0" + modeHex : modeHex);
        sendHex(s);
    }

    /**
     * Command 0xFA with no payload; the six values come back under case -6.
     */
    public void queryPollConfig(CallbackListener callback) {
        resultCallback = callback;
        resetResponse();
        String s = "BD00FA00";
        sendHex(s);
    }

    /**
     * Command 0x1D with one byte; the reply is decoded under case 29.
     */
    public void setBuzzer(int buzzer, CallbackListener callback) {
        resultCallback = callback;
        resetResponse();
        String s = Integer.toHexString(buzzer);
        String value =(s.length() == 1 ? "0" + s : s) ;
        sendHex("BD001D01" + value);
    }

    // 查询盘点模式
    public void queryBuzzer(CallbackListener callback) {
        // Command 0x1F with no payload; the reply is decoded under case 31.
        resultCallback = callback;
        resetResponse();

        sendHex("BD001F00");
    }

    /**
     * Builds command 0x87 from one-byte fields, a two-byte field, a mask-length byte and the mask
     * itself. The fixed 8 bytes are target, action, memBank, bitPointer, maskLeng, two bytes of
     * truncMask and the mask-length byte.
     */
    public void writeSelectFilter(int target, int action, int memBank, int bitPointer, int maskLeng, int truncMask, String mask, CallbackListener callback) {
        resultCallback = callback;
        resetResponse();

        String Target = HexUtils.toHex(target, 1);
        String Action = HexUtils.toHex(action, 1);
        String MemBank = HexUtils.toHex(memBank, 1);
        String BitPointer = HexUtils.toHex(bitPointer, 1);
        String MaskLength = HexUtils.toHex(maskLeng, 1);
        String TruncMask = HexUtils.toHex(truncMask, 2);

        String s = "BD0087";
        // Example: mask "E200" has 4 hex digits, so the mask-length byte is 16 bits and dataLength
        // becomes 8 + 2 = 10.
        int dataLength = 8;
        String Mask;
        if (TextUtils.isEmpty(mask)) {
            Mask = "00"; // 允许空 mask
            mask = "";
        } else {
            // mask is hex text: each character is 4 bits and each pair one byte, so an odd-length
            // mask gives a bit count that does not match the bytes sent.
            Mask = HexUtils.toHex(mask.length() * 4, 1); // bit 数
            dataLength += mask.length() / 2; // byte 数
        }

        // An empty mask sends mask length 00 with no mask bytes.
        String command = s + HexUtils.toHex(dataLength, 1) + Target + Action + MemBank + BitPointer + MaskLength + TruncMask + Mask + mask;
        sendHex(command);
    }

    /**
     * Command 0x88 with one byte; the reply brings back five values under case -120.
     */
    public void setSelectMode(int selectMode, CallbackListener callback) {
        resultCallback = callback;
        resetResponse();
        String selectModeStr = "BD008801" + HexUtils.toHex(selectMode, 1);
        sendHex(selectModeStr);
    }

    /**
     * Command 0x89 with four one-byte fields, matching length 04.
     */
    public void setQueryParams(int dr, int m, int trext, int sel, CallbackListener callback) {
        resultCallback = callback;
        resetResponse();

        String s = "BD008904" + HexUtils.toHex(dr, 1) + HexUtils.toHex(m, 1) + HexUtils.toHex(trext, 1) + HexUtils.toHex(sel, 1);
        sendHex(s);
    }

    /**
     * Command 0x8A with one byte; the reply brings back four values under case -118.
     */
    public void setSelectTarget(int session, CallbackListener callback) {
        resultCallback = callback;
        resetResponse();
        String s = "BD008A01" + HexUtils.toHex(session, 1);
        sendHex(s);
    }

    // 读取模块信息
    public void stopOperation(CallbackListener callback) {
        // Command 0x01 with no payload; the reply is decoded under case 1 as two version strings
        // and an ASCII code.
        resultCallback = callback;
        resetResponse();
        String s = "BD000100";
        sendHex(s);
    }

    // 设置占空比
    public void setInventoryParams(int rounds, int emptyRounds, boolean checkDepth, CallbackListener callback) {
        // Command 0x16: two 2-byte counts and a flag byte, matching length 05.
        resultCallback = callback;
        resetResponse();

        // Pads to four hex digits; values above 0xFFFF are left longer and the frame grows past
        // its declared length.
        String roundsHex = Integer.toHexString(rounds);
        switch (roundsHex.length()) {
            case 1:
                roundsHex = "000" + roundsHex;
                break;
            case 2:
                roundsHex = "00" + roundsHex;
                break;
            case 3:
                roundsHex = "0" + roundsHex;
        }
        String emptyRoundsHex = Integer.toHexString(emptyRounds);
        switch (emptyRoundsHex.length()) {
            case 1:
                emptyRoundsHex = "000" + emptyRoundsHex;
                break;
            case 2:
                emptyRoundsHex = "00" + emptyRoundsHex;
                break;
            case 3:
                emptyRoundsHex = "0" + emptyRoundsHex;
        }
        // Example: rounds 10 and emptyRounds 300 give 000a, 012c and then 00 or 01.
        String str = "BD001605" + roundsHex + emptyRoundsHex + (checkDepth ? "01" : "00");
        sendHex(str);
    }

    // 获取占空比
    public void queryRfStatus(CallbackListener callback) {
        // Command 0x17 with no payload; two 2-byte values come back under case 23.
        resultCallback = callback;
        resetResponse();
        String s = "BD001700";
        sendHex(s);
    }

    /**
     * Command 0x0B with sub-code 01 and one value byte (length 02); the reply is matched by that
     * sub-code in case 11.
     */
    public void setPowerSaving(int flag, CallbackListener callback) {
        resultCallback = callback;
        resetResponse();
        String s = Integer.toHexString(flag);
        String value =(s.length() == 1 ? "0" + s : s) ;
        sendHex("BD000B0201" + value);
    }

    /**
     * Same 0x0B command with sub-code 02 and no value (length 01); the value returned is read from
     * index 6.
     */
    public void queryPower(CallbackListener callback) {
        resetResponse();
        resultCallback = callback;
        sendHex("BD000B0102");
    }

    // 开始盘点
    public void startMultiRead(int type, int port, RFID_Callbacklistener rfid_callbacklistener) {
        // Starts inventory with command 0x5C, whose records may carry a TID. Types 0 and 1 prefix
        // the 8-digit port with 00 or 01; type 2 sends a fixed payload; any other type sends
        // nothing but still sets inventory mode and the callback.
        startInventory();
        rfidCallback = rfid_callbacklistener;
        String hex = Integer.toHexString(port);
        // The padding switch is the same as in setCarrierChannel, keeping the payload at five
        // bytes.
        switch (type) {
            case 0:
                switch (hex.length()) {
                    case 1:
                        hex = "0000000" + hex;
                        break;
                    case 2:
                        hex = "000000" + hex;
                        break;
                    case 3:
                        hex = "00000" + hex;
                        break;
                    case 4:
                        hex = "0000" + hex;
                        break;
                    case 5:
                        hex = "000" + hex;
                        break;
                    case 6:
                        hex = "00" + hex;
                        break;
                    case 7:
                        hex = "0" + hex;
                        break;
                    default:
                        break;
                }
                sendHex("BD005C0500" + hex);
                break;
            case 1:
                switch (hex.length()) {
                    case 1:
                        hex = "0000000" + hex;
                        break;
                    case 2:
                        hex = "000000" + hex;
                        break;
                    case 3:
                        hex = "00000" + hex;
                        break;
                    case 4:
                        hex = "0000" + hex;
                        break;
                    case 5:
                        hex = "000" + hex;
                        break;
                    case 6:
                        hex = "00" + hex;
                        break;
                    case 7:
                        hex = "0" + hex;
                        break;
                    default:
                        break;
                }
                // Type 1 differs from type 0 only in its first payload byte.
                sendHex("BD005C0501" + hex);
                break;
            case 2:
                // Fixed payload 03 followed by four zero bytes, as in setCarrierChannel type 1.
                sendHex("BD005C050300000000");
                break;
        }
    }

    // 停止盘点
    public void stopMultiRead() {
        // Same reset sequence as resetReader, ending with command 0x5D instead of 0x3D.
        resetResponse();
        startReadTag();
        startWrite();
        startLock();
        startInventory();

        synchronized (this) {
            this.frameBuffer.clear();
            this.parseState = 1;
        }
        // Inventory mode routes the reply to handleInventoryResponse, where a 0x5D command byte
        // matches no branch.
        this.mode = 1;
        sendHex("BD005D00");
    }

    /**
     * Accepts 10 to 33 only; out-of-range values report failure at once and send nothing.
     */
    public void setTxPower(int power, CallbackListener callback) {
        resetResponse();
        resultCallback = callback;
        String s = Integer.toHexString(power);
        // In that range the hex is one digit for 10 to 15 (10 gives "a", padded to "0a") and two
        // digits for 16 to 33, so both branches below cover every accepted value. Example: 30
        // sends 1e then 00.
        if (power>9&&power<34) {
            if (s.length() == 1) {
                String padded = "0" + s;
                sendHex("BD000402" + padded + "00");
            } else if (s.length() == 2) {
                sendHex("BD000402" + s + "00");
            }
        } else {
            // resultCallback was set above, so the rejection goes to this call's callback.
            resultCallback.callback(false, "设置功率超出范围值");
        }
    }

    /**
     * Command 0x05 with no payload; the power byte comes back under case 5.
     */
    public void queryTxPower(CallbackListener callback) {
        resetResponse();
        resultCallback = callback;
        sendHex("BD000500");
    }

    /**
     * Builds command 0x06 with length 08: region byte, whole MHz as 2 bytes, fraction as 2 bytes,
     * interval as 2 bytes and count as 1 byte. The result must be 24 hex characters; otherwise the
     * command is only logged, nothing is sent and no callback is made.
     */
    public void setMultiFrequency(int regionType, String frequencyStr, int interval, int count, CallbackListener callback) {
        resultCallback = callback;
        resetResponse();

        // A single "0" is prefixed, so a region above 15 gives three digits and fails the length
        // check.
        String regionHex = "0" + Integer.toHexString(regionType);
        int freqNumber;
        String intervalStr = null;
        String freqNumberStr = null;
        String freqNumberStr2 = null;
        // The fraction digits are read as kHz: "920.5" and "920.500" both give 500. Parts are
        // padded only from 1-3 hex digits, so each must be 0-4095.
        if (frequencyStr.contains(".")) {
            // Only the first dot splits; a value such as "abc" or an empty part makes
            // Integer.parseInt throw, and that is not caught here.
            String[] parts = frequencyStr.split("\\.", 2);
            freqNumber = Integer.parseInt(parts[0]);
            String s = Integer.toHexString(freqNumber);
            if (s.length() == 1) {
                freqNumberStr = "000" + s;
            } else if (s.length() == 2) {
                freqNumberStr = "00" + s;
            } else if (s.length() == 3) {
                freqNumberStr = "0" + s;
            }
            // Example: "920.5" pads the fraction to "500", which is hex 1f4 sent as 01f4, and 920
            // is hex 398 sent as 0398.
            freqNumber = Integer.parseInt(parts[1].length() < 3 ? (parts[1] + "000").substring(0, 3) : parts[1]);
            s = Integer.toHexString(freqNumber);
            if (s.length() == 1) {
                freqNumberStr2 = "000" + s;
            } else if (s.length() == 2) {
                freqNumberStr2 = "00" + s;
            } else if (s.length() == 3) {
                freqNumberStr2 = "0" + s;
            }
        } else {
            freqNumber = Integer.parseInt(frequencyStr);
            String s = Integer.toHexString(freqNumber);
            if (s.length() == 1) {
                freqNumberStr = "000" + s;
            } else if (s.length() == 2) {
                freqNumberStr = "00" + s;
            } else if (s.length() == 3) {
                freqNumberStr = "0" + s;
            }
            // A value without a dot sends a zero fraction.
            freqNumberStr2 = "0000";
        }
        String intervalHex = Integer.toHexString(interval);
        if (intervalHex.length() == 1) {
            intervalStr = "000" + intervalHex;
        } else if (intervalHex.length() == 2) {
            intervalStr = "00" + intervalHex;
        } else if (intervalHex.length() == 3) {
            intervalStr = "0" + intervalHex;
        }
        String countHex = Integer.toHexString(count);
        // A part of four or more hex digits leaves its string null, which concatenates as "null"
        // and fails the 24-character check.
        String command = "BD000608" + regionHex + freqNumberStr + freqNumberStr2 + intervalStr + (countHex.length() == 1 ? "0" + countHex : countHex);
        AppLogger.log("ContentValues", "HSURM_Multi_Set_Fre: " + command);
        // Example: region 1, "920.5", interval 2, count 4 give BD000608 01 0398 01f4 0002 04,
        // exactly 24 characters.
        if (command.length() != 24) {
            AppLogger.log("ContentValues", "HSURM_Multi_Set_Fre: 数据格式错误");
        } else {
            sendHex(command);
        }
    }

    // 查询频率
    public void queryFrequency(CallbackListener callback) {
        // Command 0x07 with no payload; the region index comes back under case 7.
        resultCallback = callback;
        resetResponse();
        sendHex("BD000700");
    }

    // 选择标签
    public void writeAccessPassword(String password, int memBank, CallbackListener setPwdCallback) {
        // Same frame layout and length rules as selectTag but with command 0x6B, whose reply
        // shares case 107 with 0x4B.
        resetResponse();
        this.busy = true;
        resultCallback = setPwdCallback;
        int startAddress = password.length() / 2;
        String hexLenStr = Integer.toHexString(startAddress * 8 * 1);
        if (Integer.toHexString(startAddress * 8 * 1).length() == 1) {
            hexLenStr = "0" + Integer.toHexString(startAddress * 8 * 1);
        } else {
            hexLenStr = Integer.toHexString(startAddress * 8 * 1);
        }
        String length = Integer.toHexString(startAddress + 3);
        if (length.length() == 1) {
            length = "0" + length;
        }
        String hexAddress = Integer.toHexString(memBank);
        if (hexAddress.length() == 1) {
            hexAddress = "0" + hexAddress;
        }
        if (startAddress * 8 * 1 == 0) {
            sendHex("BD006B" + length + "00" + hexAddress + hexLenStr);
        } else {
            sendHex("BD006B" + length + "00" + hexAddress + hexLenStr + password);
        }

    }

    // 查询频点
    public void queryAntennaStatus(CallbackListener connectStateCallback) {
        // Command 0x1C with no payload; the reply is a list of frequency points decoded under case
        // 28.
        resetResponse();
        resultCallback = connectStateCallback;
        sendHex("BD001C00");
    }

    // 设置频点，每个频点拆分为 MHz 与 KHz 两部分
    public void setFrequencyPoints(int[] frequencyPoints, int count, int interval, CallbackListener freqSetCallback) {
        // Builds command 0x1B: a count byte, four bytes per point and an interval byte, which is
        // the 2 + 4 * count length. count must not exceed the array length, or indexing throws.
        resetResponse();
        resultCallback = freqSetCallback;
        // Example: 3 points give 2 + 12 = 14, hex 0e.
        String strLength = Integer.toHexString((2 + 4 * count));
        if (strLength.length() == 1){
            strLength = "0" + strLength;
        }
        AppLogger.log("ContentValues", "HSURM_SETFREQUENCY_POINT: " + frequencyPoints);
        String frequencyData = "";
        for (int i = 0; i < count; i++) {
            String mhzHex;
            String khzHex;
            // Each point is in kHz and is split into whole MHz and remaining kHz. Example: 920625
            // gives 920 (0398) and 625 (0271), sent as 03980271.
            int mhz = frequencyPoints[i] / 1000;
            int khz = frequencyPoints[i] % 1000;
            mhzHex = Integer.toHexString(mhz);
            khzHex = Integer.toHexString(khz);
            switch (khzHex.length()){
                case 1:
                    khzHex = "000" + khzHex;
                    break;
                case 2:
                    khzHex = "00" + khzHex;
                    break;
                case 3:
                    khzHex = "0" + khzHex;
                    break;
            }
            switch (mhzHex.length()){
                case 1:
                    mhzHex = "000" + mhzHex;
                    break;
                case 2:
                    mhzHex = "00" + mhzHex;
                    break;
                case 3:
                    mhzHex = "0" + mhzHex;
                    break;
            }
            // MHz part first, then kHz, each padded to four hex digits.
            mhzHex += khzHex;
            if (i == 0) {
                frequencyData = mhzHex;
            } else {
                frequencyData += mhzHex;
            }
        }
        String hopFreNumStr = Integer.toHexString(count);
        hopFreNumStr =(hopFreNumStr.length() == 1 ? "0" + hopFreNumStr : hopFreNumStr) ;
        AppLogger.log("ContentValues", "HSURM_SETFREQUENCY_POINT: " + frequencyData);
        String intervalStr = Integer.toHexString(interval);
        intervalStr =(intervalStr.length() == 1 ? "0" + intervalStr : intervalStr) ;
        // The count byte comes before the point data and the interval byte after it.
        sendHex("BD001B" + strLength + hopFreNumStr + frequencyData + intervalStr);
    }

    // 读取标签数据
    public void readTagBlock(String accessPwd, int memBank, int startAddress, int length, Read_Callbacklistener readCallback) {
        // Same as readTagData but with command 0x5E, whose reply handleReadTagResponse decodes
        // under 94.
        RfidReader2.readCallback = readCallback;
        startReadTag();

        String hexAddress = Integer.toHexString(startAddress);
        // memBank is sent as its own hex byte here, without the 00/10/20/3x mapping that
        // readTagData uses.
        String memBankStr = Integer.toHexString(memBank);
        if (memBankStr.length() == 1){
            memBankStr = "0" + memBankStr;
        }
        for (int i = hexAddress.length() ; i < 4; i++)
            hexAddress = "0" + hexAddress;
        String hexLenStr = Integer.toHexString(length);
        if (hexLenStr.length() == 1)
            hexLenStr = "0" + hexLenStr;
        // Length 09 again assumes an eight-digit password, two-digit bank, four-digit address and
        // two-digit count.
        sendHex("BD005E0900" + accessPwd + memBankStr + hexAddress + hexLenStr);
        return;
    }

    // 写入标签
    public void writeTagBlock(String accessPwd, int memBank, int startAddress, int length, String writeData, CallbackListener writeCallback) {
        // Same frame rules and 13 + data length check as writeTagData, with command 0x5F and the
        // bank sent as a plain hex byte.
        startWrite();
        resultCallback = writeCallback;
        String wordString = HexUtils.asciiToHex(writeData);
        int dataLength = wordString.length()/2;


        // The nine fixed payload bytes are the same as in writeTagData.
        int wordLength = dataLength + 9;
        String hexWordLength = Integer.toHexString(wordLength);
        if (Integer.toHexString(wordLength).length() == 1) {
            hexWordLength = "0" + Integer.toHexString(wordLength);
        }else {
            hexWordLength = Integer.toHexString(wordLength);
        }
        String memBankStr = Integer.toHexString(memBank);
        if (memBankStr.length() == 1) {
            memBankStr = "0" + memBankStr;
        }
        String hexAddress = Integer.toHexString(startAddress);
        for (int i = hexAddress.length(); i < 4; i++)
            hexAddress = "0" + hexAddress;
        String hexLenStr = Integer.toHexString(length);
        if (hexLenStr.length() == 1) {
            hexLenStr = "0" + hexLenStr;
        }
        // The order matches writeTagData: 00, password, bank, address, length, data.
        String WriteComd = "BD005F" + hexWordLength + "00" + accessPwd + memBankStr + hexAddress + hexLenStr + wordString;
        // Any field of the wrong width fails this check, reporting an error without sending.
        int expectedLength = dataLength + 13;
        if (expectedLength != WriteComd.length() / 2) {
            resultCallback.callback(false, "写入参数传入错误");
            AppLogger.log("ContentValues", "HSURM_WRITEISO_TAG: " + WriteComd + "len+4=" + wordLength + "WriteComd.length() = " + WriteComd.length());
            return;
        }
        sendHex(WriteComd);
    }

    // 锁定或解锁标签
    public void lockTagBank(String accessPwd, int memBank, int accoutPwdLockAttr, CallbackListener lockCallback) {
        // Lock mode routes the 0x60 reply to handleLockResponse.
        startLock();
        resultCallback = lockCallback;

        // A single "0" is prefixed, so bank and attribute work only from 0 to 15; larger values
        // add a character and fail the length check.
        String hexAddress = "0" + (Integer.toHexString(memBank));
        String attrStr = "0" + (Integer.toHexString(accoutPwdLockAttr));

        String lockCommand = "BD006006" + accessPwd + hexAddress + attrStr;
        // Ten bytes are four fixed bytes, a four-byte password, bank and attribute.
        if (lockCommand.length() / 2 != 10) {
            resultCallback.callback(false, "锁定解锁失败");
            return;
        }
        sendHex(lockCommand);
    }

    // 带密码的灭活标签
    public void killTagWithPassword(String password, CallbackListener pKilltagcallback) {
        // Same check as killTag but with command 0x61, decoded under 97 in handleLockResponse.
        startLock();
        resultCallback = pKilltagcallback;
        String command = "BD006104" + password;
        if (command.length() / 2 != 8) {
            resultCallback.callback(false, "灭活失败");
            return;
        }
        sendHex(command);
    }

    // 获取温度
    public void queryPollingMode(CallbackListener pollConfigCallback) {
        // Command 0x14 with no payload; the reply is decoded under case 20 and reported as a
        // temperature.
        resetResponse();
        resultCallback = pollConfigCallback;
        sendHex("BD001400");
    }

    /**
     * Interface method with an empty body; results are delivered through the static callback
     * fields, not here.
     */
    @Override
    public void callback(boolean b, String s) {

    }

    /**
     * Interface method with an empty body, as for callback above.
     */
    @Override
    public void rfid_Callback(boolean b, String s) {

    }
}
