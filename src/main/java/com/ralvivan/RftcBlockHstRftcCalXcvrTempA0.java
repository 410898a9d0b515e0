/*
 * Drives a UHF RFID interrogator: a static factory probes the attached hardware and picks a
 * concrete singleton, and instances open and close the shared UHF connection around a protocol
 * session. Each tag operation looks up the command object registered for its Function in handlers,
 * sends it with the CRC flag mIsCrcEnabled, and turns the response frame's status and payload into
 * UhfUtil result objects. The public overrides forward to an inner Operations object, which does
 * the frame work under its own lock. A caller gets an instance, calls init before any operation,
 * and calls uninit to close and release the connection.
 */
package com.ralvivan;

import android.os.SystemClock;

import com.ralvivan.RfidProtocol.CommandSender;
import com.ralvivan.RfidProtocol.Frame;
import com.ralvivan.RfidProtocol.FrameBuilder;
import com.ralvivan.RfidProtocol.FrameBuilder.DataPart;
import com.ralvivan.support.openapi.StUhf;
import com.ralvivan.support.openapi.StUhf.AccessPassword;
import com.ralvivan.support.openapi.StUhf.Bank;
import com.ralvivan.support.openapi.StUhf.Frequency;
import com.ralvivan.support.openapi.StUhf.Function;
import com.ralvivan.support.openapi.StUhf.InterrogatorModel;
import com.ralvivan.support.openapi.StUhf.KillPassword;
import com.ralvivan.support.openapi.StUhf.LockParameter;
import com.ralvivan.support.openapi.StUhf.OnNewUiiInventoried;
import com.ralvivan.support.openapi.StUhf.Q;
import com.ralvivan.support.openapi.StUhf.Result;
import com.ralvivan.support.openapi.StUhf.Result.ReadResult;
import com.ralvivan.support.openapi.StUhf.UII;
import com.ralvivan.support.openapi.StUhf.Version;

import java.io.IOException;
import java.util.EnumMap;

/**
 * ToE is any synchronous command type; this class uses only its send method and, for continuous
 * inventory, its setResponseCallback method.
 */
public abstract class RftcBlockHstRftcCalXcvrTempA0<ToE extends RfidProtocol.CommandSender.SyncCommand.SyncCommandBase<? extends FrameBuilder.LengthPart>> extends InterrogatorSupport {
    /**
     * Cached singleton for getInstance, guarded by that method's class lock; it stays null after a
     * failed probe, so the next call probes again.
     */
    static StUhf instance = null;

    /**
     * Command objects keyed by Function; getHandler reads this map, and a Function without an
     * entry is reported as unsupported.
     */
    protected final EnumMap<StUhf.Function, ToE> handlers
            = new EnumMap<StUhf.Function, ToE>(StUhf.Function.class);

    /**
     * Inner instance that does the frame work; as an inner class it reads this object's
     * mIsCrcEnabled and handlers directly.
     */
    protected final Operations operations = new Operations();

    /**
     * Protocol session over the UHF connection; init opens it through getBytes and uninit closes
     * it before the connection is closed.
     */
    protected final RfidProtocol.RfidConnector session
            = new RfidProtocol.RfidConnector();

    /**
     * Probes once: it opens ModelAInterrogator, reads its version and closes it again, then caches
     * a singleton chosen by the software version length. A 3-byte software version selects
     * ModelAInterrogator, and any other length, for example 4 bytes, selects ModelBInterrogator.
     * If init fails or either version lookup returns null, it returns null and caches nothing. The
     * returned object has been uninitialised after the probe, so the caller must still call init.
     */
    public static final synchronized StUhf getInstance() {

        if (instance == null) {


            ModelAInterrogator modelA = ModelAInterrogator.getInstance3();
            // A failed init has nothing to close, so it returns at once; the later failure paths
            // first call uninit so a retry finds the connection free.
            if (!modelA.init()) {
                return null;
            }
            Version version = modelA.getVersion();
            if (version == null) {
                modelA.uninit();
                return null;
            }
            byte[] softwareVersion;
            if ((softwareVersion = version.getSoftwareVersion()) == null) {
                modelA.uninit();
                return null;
            }
            // Closes the probe connection before choosing, because the chosen instance runs its
            // own init, and init refuses while the connection has users.
            modelA.uninit();

            if (softwareVersion.length == 3) {
                instance = ModelAInterrogator.getInstance3();
            } else {
                instance = ModelBInterrogator.getInstance2();
            }


        }
        return instance;
    }

    /**
     * Maps a requested model enum to one of the two singletons; no probe is made and init is not
     * called. Any other enum value throws IllegalArgumentException.
     */
    public static StUhf createForModel(InterrogatorModel model) throws IllegalAccessException {
        switch (model) {
            // The class names are not the models: ModelAInterrogator reports itself as model B.
            case InterrogatorModelA:
                return ModelBInterrogator.getInstance2();
            case InterrogatorModelB:
                return ModelAInterrogator.getInstance3();

            default: {
                throw new IllegalArgumentException();

            }
        }

    }

    /**
     * Package-private, so only classes in this package can subclass it; it registers the functions
     * this family advertises and marks CRC as supportable. Whether CRC is used per frame is
     * decided by mIsCrcEnabled, which each send passes along.
     */
    RftcBlockHstRftcCalXcvrTempA0() {
        mSupportedFunctions.add(Function.IsReady);
        mSupportedFunctions.add(Function.GetPower);
        mSupportedFunctions.add(Function.SetPower);
        mSupportedFunctions.add(Function.GetFrequency);
        mSupportedFunctions.add(Function.SetFrequency);
        mSupportedFunctions.add(Function.StartInventorySingleTag);
        mSupportedFunctions.add(Function.StartInventoryWithAntiCollision);
        mSupportedFunctions.add(Function.InventorySingleStep);
        mSupportedFunctions.add(Function.StopOperation);
        mSupportedFunctions.add(Function.ReadDataByUii);
        mSupportedFunctions.add(Function.ReadDataFromSingleTag);
        mSupportedFunctions.add(Function.WriteWordDataByUii);
        mSupportedFunctions.add(Function.WriteWordDataToSingleTag);
        mSupportedFunctions.add(Function.EraseDataByUii);
        mSupportedFunctions.add(Function.LockMemByUii);
        mSupportedFunctions.add(Function.KillTagByUii);
        mSupportedFunctions.add(Function.KillTagByUiiWithKillPassword);
        mSupportedFunctions.add(Function.GetVersion);
        this.mIsCrcSupportable = true;
    }

    /**
     * Opens the connection, waits 500 ms, then starts the session with getBytes. If the session
     * does not start, uninit closes and releases the connection again, so a failed init leaves
     * nothing open and returns false.
     */
    @Override
    public synchronized boolean init() {

        // Refuse to open while the connection is already in use.
        if (DeviceManager2.getInstance().getUhfModule().getConnection().getUsers().size() != 0) {
            return false;
        }

        DeviceManager2.getInstance().getUhfModule().getConnection().open();
        SystemClock.sleep(500);
        boolean ok = this.session.getBytes();
        if (!ok) {
            this.uninit();
        }
        return ok;

    }

    @Override
    public synchronized void uninit() {
        // Acts only when the connection is open, so a second uninit, or one after a failed probe,
        // does nothing. The session is closed first, then the connection is closed and released,
        // which clears the user count that init checks.
        if (DeviceManager2.getInstance().getUhfModule().getConnection().isOpen()) {
            this.session.close();
            DeviceManager2.getInstance().getUhfModule().getConnection().close();
            DeviceManager2.getInstance().getUhfModule().getConnection().release();
        }

    }

    /**
     * Sends IsReady with no data parts and returns true only for a non-null response whose status
     * reports success. A null response, a failure status or any caught exception all return false.
     */
    @Override
    public synchronized boolean isReady() {

        ToE command = this.getHandler(Function.IsReady);

        try {
            RfidProtocol.Frame response = command.send(mIsCrcEnabled, new DataPart.DataPartBuilder[0]);

            if (response == null) {
                return false;
            } else if (!response.getStatus().isSucceeded()) {
                return false;
            } else {
                return true;
            }

        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * This method and the forwarding overrides after it, through writeWordDataToSingleTag, pass
     * their arguments unchanged to operations. Those calls lock the Operations object, not this
     * one, so they do not wait on init or uninit.
     */
    @Override
    public Result.EraseResult eraseDataByUii(AccessPassword apwd, Bank bank, int startWordAddress, byte wordCount, UII uii) {
        return this.operations.eraseDataByUii(apwd, bank, startWordAddress, wordCount, uii);
    }

    @Override
    public Frequency getFrequency() {
        return this.operations.getFrequency();
    }

    @Override
    public Integer getPower() {
        return this.operations.getPower();
    }

    @Override
    public Version getVersion() {
        return this.operations.getVersion();
    }

    @Override
    public UII inventorySingleStep() {
        return this.operations.inventorySingleStep();
    }

    @Override
    public Result.KillResult killTagByUiiWithKillPassword(KillPassword killPwd, UII uii) {
        return this.operations.killTagByUiiWithKillPassword(killPwd, uii);
    }

    @Override
    public Result.LockResult lockMemByUii(AccessPassword apwd, LockParameter lockParameter, UII uii) {
        return this.operations.lockMemByUii(apwd, lockParameter, uii);
    }

    @Override
    public Result.ReadResult readDataByUii(AccessPassword apwd, Bank bank, int startWordAddress, byte wordCount, UII uii) {
        return this.operations.readDataByUii(apwd, bank, startWordAddress, wordCount, uii);
    }

    @Override
    public Result.ReadResult readDataFromSingleTag(AccessPassword apwd, Bank bank, int startWordAddress, int wordCount) {
        return this.operations.readDataFromSingleTag(apwd, bank, startWordAddress, wordCount);
    }

    @Override
    public boolean setFrequency(Frequency frequency) {
        return this.operations.setFrequency(frequency);
    }

    @Override
    public boolean setPower(int milliDbm) {
        return this.operations.setPower(milliDbm);
    }

    @Override
    public boolean startInventorySingleTag(OnNewUiiInventoried listener) {
        return this.operations.startInventorySingleTag(listener);
    }

    @Override
    public boolean startInventoryWithAntiCollision(Q q, OnNewUiiInventoried listener) {
        return this.operations.startInventoryWithAntiCollision(q, listener);
    }

    @Override
    public boolean stopOperation() {
        return this.operations.stopOperation();
    }

    @Override
    public Result.WriteResult writeWordDataByUii(AccessPassword apwd, Bank bank, int startWordAddress, byte[] wordDataToWriteInOrder, UII uii) {
        return this.operations.writeWordDataByUii(apwd, bank, startWordAddress, wordDataToWriteInOrder, uii);
    }

    @Override
    public Result.WriteResult writeWordDataToSingleTag(AccessPassword apwd, Bank bank, int startWordAddress, byte[] wordDataToWriteInOrder) {
        return this.operations.writeWordDataToSingleTag(apwd, bank, startWordAddress, wordDataToWriteInOrder);
    }

    /**
     * Reads two words starting at word 2 of the Reserved bank, which is 4 bytes, through
     * operations. A null read result gives null, and a failed read or data that is not exactly 4
     * bytes gives a failure result. Otherwise the result carries the tag's UII and the 4 bytes.
     */
    @Override
    public synchronized Result.GetAccessPasswordResult getAccessPasswordFromSingleTag(AccessPassword apwd) {


        ReadResult resultTemp;
        if ((resultTemp = this.operations.readDataFromSingleTag(apwd, Bank.Reserved, 2, 2)) == null) {
            return null;
        } else if (!resultTemp.isSucceeded()) {
            return UhfUtil.newGetAccessPasswordResult(false, null, null, null);
        } else if (resultTemp.getData() == null || resultTemp.getData().length != 4) {
            return UhfUtil.newGetAccessPasswordResult(false, null, null, null);
        } else {
            return UhfUtil.newGetAccessPasswordResult(true, null, resultTemp.getUii(), resultTemp.getData());
        }
    }

    /**
     * Same steps as the access password read, but it starts at word 0 of the Reserved bank, so it
     * returns words 0 and 1.
     */
    @Override
    public synchronized Result.GetKillPasswordResult getKillPasswordFromSingleTag(AccessPassword apwd) {

        ReadResult resultTemp;
        if ((resultTemp = this.operations.readDataFromSingleTag(apwd, Bank.Reserved, 0, 2)) == null) {
            return null;
        } else if (!resultTemp.isSucceeded()) {
            return UhfUtil.newGetKillPasswordResult(false, null, null, null);
        } else if (resultTemp.getData() == null || resultTemp.getData().length != 4) {
            return UhfUtil.newGetKillPasswordResult(false, null, null, null);
        } else {
            return UhfUtil.newGetKillPasswordResult(true, null, resultTemp.getUii(), resultTemp.getData());
        }
    }


    /**
     * Every tag operation starts here, so a Function with no registered command goes to
     * _throwUnsupportedFunctionException before any frame is built.
     */
    protected final ToE getHandler(Function function) {
        ToE hdlr = this.handlers.get(function);
        if (hdlr == null) {
            this._throwUnsupportedFunctionException();
        }
        return hdlr;
    }

    /**
     * Each method is synchronized on this object, so only one command exchange runs at a time. The
     * methods share one reply pattern: a null response gives null or false, a success status gives
     * the result, and on failure status flag bit 0 means the first payload byte holds a reason
     * code. Exceptions are printed and turned into the method's failure value.
     */
    public class Operations extends StUhf._StUhf_._InterrogatorModelA_ {
        protected Operations() {
            super();
        }

        @Override
        public synchronized Result.EraseResult eraseDataByUii(AccessPassword apwd, Bank bank, int startWordAddress, byte wordCount, UII uii) {
            RfidProtocol.Frame response;

            ToE command = getHandler(Function.EraseDataByUii);
            DataPart.DataPartBuilder dp;

            try {

                dp = new DataPart.DataPartBuilder()
                        .forEraseByUii(apwd.getBytes(),
                                bank.getByte(),
                                startWordAddress,
                                wordCount,
                                uii.getBytes());

                if ((response = command.send(RftcBlockHstRftcCalXcvrTempA0.this.mIsCrcEnabled, dp)) == null) {
                    return null;

                } else {

                    boolean ok;
                    Integer reasonMbr;
                    if ((ok = response.getStatus().isSucceeded()) == true) {
                        reasonMbr = null;
                    } else {
                        // The reason byte is widened with & 0xFF so it reads as 0 to 255, for
                        // example a payload byte of -1 gives 255 rather than -1.
                        if (response.getStatus().isFlagSet(0)) {
                            reasonMbr = response.getPayload()[0] & 0xFF;

                        } else {
                            reasonMbr = null;
                        }

                    }

                    // Both branches pass the caller's uii; a success result always carries a null
                    // reason.
                    return ok ? UhfUtil.newEraseResult(ok, null, uii) : UhfUtil.newEraseResult(ok, reasonMbr, uii);

                }

            } catch (IllegalArgumentException iae) {
                iae.printStackTrace();

            } catch (IOException ioe) {
                ioe.printStackTrace();

            } catch (Exception ee) {
                ee.printStackTrace();

            }

            return null;
        }


        /**
         * Null when there is no reply or the status is not success; otherwise the whole payload,
         * read from offset 0, is decoded by UhfUtil.newFrequency.
         */
        @Override
        public synchronized Frequency getFrequency() {

            ToE command = getHandler(Function.GetFrequency);
            RfidProtocol.Frame response;

            try {

                if ((response = command.send(RftcBlockHstRftcCalXcvrTempA0.this.mIsCrcEnabled, new DataPart.DataPartBuilder[0])) == null || !response.getStatus().isSucceeded()) {
                    return null;

                } else {
                    return UhfUtil.newFrequency(response.getPayload(), 0);
                }

            } catch (IOException ioe) {
                ioe.printStackTrace();

            } catch (Exception ee) {
                ee.printStackTrace();

            }

            return null;
        }

        /**
         * Returns the first payload byte with its top bit cleared: 0xff >> 1 is 0x7F, so a byte of
         * 0x9E gives 30. A refused reply or an empty payload gives null, while a caught exception
         * gives -1.
         */
        @Override
        public synchronized Integer getPower() {
            ToE command = getHandler(Function.GetPower);
            RfidProtocol.Frame response;
            byte[] res;

            try {

                if ((response = command.send(RftcBlockHstRftcCalXcvrTempA0.this.mIsCrcEnabled, new DataPart.DataPartBuilder[0])) == null || !response.getStatus().isSucceeded()) {
                    return null;

                } else if ((res = response.getPayload()) == null || res.length <= 0) {
                    return null;

                } else {
                    return res[0] & (0xff >> 1);
                }

            } catch (IllegalArgumentException iae) {
                iae.printStackTrace();
            } catch (IOException ioe) {
                ioe.printStackTrace();

            } catch (Exception ee) {
                ee.printStackTrace();

            }

            return -1;
        }

        /**
         * The payload must hold at least 7 bytes. The first 6 become the version id and the rest
         * become the revision, so a 9-byte payload gives 6 id bytes and 3 revision bytes. A null
         * payload throws inside the try, and that returns null.
         */
        @Override
        public synchronized Version getVersion() {


            ToE command = getHandler(Function.GetVersion);
            RfidProtocol.Frame response;
            byte[] allBytes;
            byte[] libVersionIdBytes;
            byte[] libRevisionBytes;

            try {

                if ((response = command.send(RftcBlockHstRftcCalXcvrTempA0.this.mIsCrcEnabled, new DataPart.DataPartBuilder[0])) == null || !response.getStatus().isSucceeded()) {
                    return null;

                } else if ((allBytes = response.getPayload()).length < 6 + 1) {
                    return null;

                } else {

                    libVersionIdBytes = new byte[6];
                    libRevisionBytes = new byte[allBytes.length - libVersionIdBytes.length];

                    for (int i = 0, readLocation = 0; i < libVersionIdBytes.length; i++, readLocation++)
                        libVersionIdBytes[i] = allBytes[readLocation];

                    for (int i = 0, readLocation = libVersionIdBytes.length; i < libRevisionBytes.length; i++, readLocation++)
                        libRevisionBytes[i] = allBytes[readLocation];

                    // 获取版本
                    return UhfUtil.newVersion(libVersionIdBytes, libRevisionBytes);

                }

            } catch (IOException ioe) {
                ioe.printStackTrace();

            } catch (Exception ee) {
                ee.printStackTrace();

            }

            return null;
        }

        /**
         * Returns null when the reply is missing or refused, or when status flag bit 0 is set.
         * Otherwise it parses a UII from the payload at offset 0, and a parse failure is printed
         * and also yields null.
         */
        @Override
        public synchronized UII inventorySingleStep() {
            ToE command = getHandler(Function.InventorySingleStep);
            RfidProtocol.Frame response;

            byte[] res;

            try {

                if ((response = command.send(RftcBlockHstRftcCalXcvrTempA0.this.mIsCrcEnabled, new DataPart.DataPartBuilder[0])) == null || !response.getStatus().isSucceeded()) {
                    return null;

                } else if (response.getStatus().isFlagSet(0)) {
                    return null;

                } else {

                    try {
                        return UII.getNewInstanceByBytes((res = response.getPayload()), 0);

                    } catch (IllegalArgumentException iae2) {
                        iae2.printStackTrace();
                    }

                }

            } catch (IllegalArgumentException iae1) {
                iae1.printStackTrace();

            } catch (IOException ioe) {
                ioe.printStackTrace();

            } catch (Exception ee) {
                ee.printStackTrace();

            }

            return null;
        }

        /**
         * Builds the kill data part from the kill password and UII bytes. The result carries the
         * caller's uii and, on failure with flag bit 0, the first payload byte as the reason.
         */
        @Override
        public synchronized Result.KillResult killTagByUiiWithKillPassword(KillPassword killPwd, UII uii) {

            RfidProtocol.Frame response;

            ToE command = getHandler(Function.KillTagByUiiWithKillPassword);

            DataPart.DataPartBuilder dp;

            try {

                dp = new DataPart.DataPartBuilder().forKillByUii(killPwd.getBytes(), uii.getBytes());

                if ((response = command.send(RftcBlockHstRftcCalXcvrTempA0.this.mIsCrcEnabled, dp)) == null) {
                    return null;

                } else {

                    boolean ok;
                    Integer reasonMbr;

                    if ((ok = response.getStatus().isSucceeded()) == true) {
                        reasonMbr = null;

                    } else if (response.getStatus().isFlagSet(0)) {
                        reasonMbr = response.getPayload()[0] & 0xFF;

                    } else {
                        reasonMbr = null;

                    }

                    return UhfUtil.newKillResult(ok, reasonMbr, uii);

                }

            } catch (IllegalArgumentException iae) {
                iae.printStackTrace();

            } catch (IOException ioe) {
                ioe.printStackTrace();

            } catch (Exception ee) {
                ee.printStackTrace();

            }

            return null;
        }

        /**
         * The lock parameter is encoded by UhfUtil.LockParameterWriter before it goes into the
         * data part with the password and UII bytes. The reply is handled like erase and kill.
         */
        @Override
        public synchronized Result.LockResult lockMemByUii(AccessPassword apwd, LockParameter lockParameter, UII uii) {
            RfidProtocol.Frame response;

            ToE command = getHandler(Function.LockMemByUii);
            DataPart.DataPartBuilder dp;

            try {

                dp = new DataPart.DataPartBuilder().forLockByUii(apwd.getBytes(),
                        UhfUtil.LockParameterWriter.from(lockParameter).toBytes(),
                        uii.getBytes());

                if ((response = command.send(RftcBlockHstRftcCalXcvrTempA0.this.mIsCrcEnabled, dp)) == null) {
                    return null;

                } else {

                    boolean ok;
                    Integer reasonMbr;
                    if ((ok = response.getStatus().isSucceeded()) == true) {
                        reasonMbr = null;
                    } else {
                        if (response.getStatus().isFlagSet(0)) {
                            reasonMbr = response.getPayload()[0] & 0xFF;

                        } else {
                            reasonMbr = null;
                        }
                    }

                    return UhfUtil.newLockResult(ok, reasonMbr, uii);
                }

            } catch (IllegalArgumentException iae) {
                iae.printStackTrace();

            } catch (IOException ioe) {
                ioe.printStackTrace();

            } catch (Exception ee) {
                ee.printStackTrace();

            }

            return null;
        }

        /**
         * On success the data comes from the payload, and the result carries the caller's uii. On
         * failure both the data and the uii in the result are null, and the reason comes from flag
         * bit 0 as in the other methods.
         */
        @Override
        public synchronized Result.ReadResult readDataByUii(AccessPassword apwd, Bank bank, int startWordAddress, byte wordCount, UII uii) {
            RfidProtocol.Frame response;

            ToE command = getHandler(Function.ReadDataByUii);

            DataPart.DataPartBuilder dp;

            byte[] allBytes;
            byte[] dataBytes;

            try {

                dp = new DataPart.DataPartBuilder();
                dp.forReadByUii(apwd.getBytes(), bank.getByte(), startWordAddress, wordCount, uii.getBytes());
                if ((response = command.send(RftcBlockHstRftcCalXcvrTempA0.this.mIsCrcEnabled, dp)) == null) {
                    return null;

                } else {

                    allBytes = response.getPayload();
                    boolean ok;
                    Integer reasonMbr;

                    if ((ok = response.getStatus().isSucceeded()) == true) {

                        // Prepare data byte stream

                        if (wordCount == 0) {
                            // With wordCount 0 the tag returns its own length, so the first two
                            // payload bytes are skipped and the rest is taken as data; a 10-byte
                            // payload gives 8 data bytes.
                            dataBytes = new byte[allBytes.length - 2];
                            for (int i = 0, j = 2; i < dataBytes.length; i++, j++) dataBytes[i] = allBytes[j];
                        } else {
                            // With a nonzero count exactly wordCount * 2 bytes are copied from the
                            // payload's start, so 3 words copy 6 bytes. A shorter payload throws,
                            // and that returns null.
                            dataBytes = new byte[wordCount * 2];
                            for (int i = 0, j = 0; i < dataBytes.length; i++, j++) dataBytes[i] = allBytes[j];
                        }

                        reasonMbr = null;

                    } else {

                        if (response.getStatus().isFlagSet(0)) {
                            reasonMbr = allBytes[0] & 0xFF;

                        } else {
                            reasonMbr = null;
                        }

                        dataBytes = null;

                    }

                    return UhfUtil.newReadResult(ok, reasonMbr, ok ? uii : null, dataBytes);

                }

            } catch (IllegalArgumentException iae) {
                iae.printStackTrace();

            } catch (IOException ioe) {
                ioe.printStackTrace();

            } catch (Exception ee) {
                ee.printStackTrace();

            }

            return null;
        }

        /**
         * The word count goes out as a single byte through the (byte) cast. On success the reply
         * carries the data followed by the UII of the tag that answered, and that UII goes into
         * the result. On failure the UII and the data are null.
         */
        @Override
        public synchronized Result.ReadResult readDataFromSingleTag(AccessPassword apwd, Bank bank, int startWordAddress, int wordCount) {
            RfidProtocol.Frame response;

            ToE command = getHandler(Function.ReadDataFromSingleTag);

            DataPart.DataPartBuilder dp;

            byte[] allBytes;
            byte[] dataBytes;
            UII uii;

            try {

                dp = new DataPart.DataPartBuilder()
                        .forReadFromSingleTag(apwd.getBytes(),
                                bank.getByte(),
                                startWordAddress,
                                (byte) wordCount);

                if ((response = command.send(RftcBlockHstRftcCalXcvrTempA0.this.mIsCrcEnabled, dp)) == null) {
                    return null;
                } else {

                    allBytes = response.getPayload();
                    boolean ok;
                    Integer reasonMbr;

                    if ((ok = response.getStatus().isSucceeded()) == true) {

                        if (wordCount == 0) {
                            // Big-endian data length precedes the data, the UII follows it
                            int dataLength = (allBytes[1] & 0xFF) + ((allBytes[0] & 0xFF) << 8);
                            // For example, a payload starting 0x00 0x08 gives dataLength 8, so
                            // bytes 2 to 9 are the data and the UII is parsed from offset 10.
                            dataBytes = new byte[dataLength];
                            for (int i = 0, j = 2; i < dataLength; i++, j++) dataBytes[i] = allBytes[j];
                            uii = UII.getNewInstanceByBytes(allBytes, 2 + dataLength);
                        } else {
                            // With a nonzero count the data is the first wordCount * 2 bytes, and
                            // the UII starts right after it; 2 words put the UII at offset 4.
                            dataBytes = new byte[wordCount * 2];
                            for (int i = 0, j = 0; i < dataBytes.length; i++, j++) dataBytes[i] = allBytes[j];
                            uii = UII.getNewInstanceByBytes(allBytes, wordCount * 2);
                        }

                        reasonMbr = null;

                    } else {

                        uii = null;

                        if (response.getStatus().isFlagSet(0)) {
                            reasonMbr = allBytes[0] & 0xFF;

                        } else {
                            reasonMbr = null;
                        }

                        dataBytes = null;
                    }

                    return UhfUtil.newReadResult(ok, reasonMbr, uii, dataBytes);

                }

            } catch (IllegalArgumentException iae) {
                iae.printStackTrace();

            } catch (IOException ioe) {
                ioe.printStackTrace();

            } catch (Exception ee) {
                ee.printStackTrace();

            }

            return null;
        }

        /**
         * The frequency's bytes form the only part of the data part. It returns true only on a
         * success status; a missing reply, a refusal or an exception gives false.
         */
        @Override
        public synchronized boolean setFrequency(Frequency frequency) {
            RfidProtocol.Frame response;

            ToE command = getHandler(Function.SetFrequency);
            DataPart.DataPartBuilder dp;

            try {

                dp = new DataPart.DataPartBuilder();
                ((DataPart) dp).setParts(new byte[][]{frequency.getBytes()});

                if ((response = command.send(RftcBlockHstRftcCalXcvrTempA0.this.mIsCrcEnabled, dp)) == null || !response.getStatus().isSucceeded()) {
                    return false;

                } else {
                    return true;
                }

            } catch (IOException ioe) {
                ioe.printStackTrace();

            } catch (Exception ee) {
                ee.printStackTrace();

            }

            return false;
        }

        /**
         * The only data part is the two bytes {1, (byte) milliDbm}, so only the low 8 bits of
         * milliDbm are sent: 30 sends 0x1E, and 300 sends 0x2C. It returns true only on a success
         * status.
         */
        @Override
        public synchronized boolean setPower(int milliDbm) {
            RfidProtocol.Frame response;

            ToE command = getHandler(Function.SetPower);
            DataPart.DataPartBuilder dp;

            try {

                dp = new DataPart.DataPartBuilder();
                ((DataPart) dp).setParts(new byte[][]{new byte[]{1, (byte) milliDbm}});

                if ((response = command.send(RftcBlockHstRftcCalXcvrTempA0.this.mIsCrcEnabled, dp)) == null || !response.getStatus().isSucceeded()) {
                    return false;

                } else {
                    return true;

                }

            } catch (IOException ioe) {
                ioe.printStackTrace();

            } catch (Exception ee) {
                ee.printStackTrace();

            }

            return false;
        }

        /**
         * Installs the response callback before sending the start command. The callback parses
         * each later frame's payload as a UII from offset 0 and passes it to the listener, and a
         * frame that fails to parse is printed and dropped. Every failure path clears the callback
         * again, so a failed start leaves no listener attached. After a successful start the
         * callback stays installed.
         */
        @Override
        public synchronized boolean startInventorySingleTag(OnNewUiiInventoried listener) {

            ToE command;

            command = getHandler(Function.StartInventorySingleTag);

            try {

                command.setResponseCallback(new CommandSender.ResponseCallback() {
                    @Override
                    public void onResponse(Frame response) {
                        try {
                            listener.onNewUiiReceived(UII.getNewInstanceByBytes(response.getPayload(), 0));
                        } catch (Exception ee) {
                            ee.printStackTrace();
                        }
                    }
                });

                RfidProtocol.Frame response;
                if ((response = command.send(RftcBlockHstRftcCalXcvrTempA0.this.mIsCrcEnabled, new DataPart.DataPartBuilder[0])) == null || !response.getStatus().isSucceeded()) {

                    command.setResponseCallback(null);
                    return false;

                } else {
                    return true;
                }

            } catch (IllegalArgumentException iae) {

                command.setResponseCallback(null);
                iae.printStackTrace();

            } catch (IOException ioe) {

                command.setResponseCallback(null);
                ioe.printStackTrace();

            } catch (Exception ee) {

                command.setResponseCallback(null);
                ee.printStackTrace();
            }

            return false;
        }

        /**
         * Works like the single-tag start, but sends the Q value as a one-byte data part. The
         * callback is cleared on every failure path and left in place on success.
         */
        @Override
        public synchronized boolean startInventoryWithAntiCollision(Q q, OnNewUiiInventoried listener) {

            ToE command;

            command = getHandler(Function.StartInventoryWithAntiCollision);

            try {

                command.setResponseCallback(new CommandSender.ResponseCallback() {
                    @Override
                    public void onResponse(Frame response) {
                        try {
                            listener.onNewUiiReceived(UII.getNewInstanceByBytes(response.getPayload(), 0));
                        } catch (Exception ee) {
                            ee.printStackTrace();
                        }
                    }
                });

                RfidProtocol.Frame response;
                DataPart.DataPartBuilder dpb = new DataPart.DataPartBuilder();
                ((DataPart) dpb).setParts(new byte[][]{{q.getByte()}});
                if ((response = command.send(RftcBlockHstRftcCalXcvrTempA0.this.mIsCrcEnabled, dpb)) == null || !response.getStatus().isSucceeded()) {
                    command.setResponseCallback(null);
                    return false;
                } else {
                    return true;
                }

            } catch (IllegalArgumentException iae) {
                command.setResponseCallback(null);
                iae.printStackTrace();

            } catch (IOException ioe) {
                command.setResponseCallback(null);
                ioe.printStackTrace();

            } catch (Exception ee) {
                command.setResponseCallback(null);
                ee.printStackTrace();

            }

            return false;
        }

        /**
         * Sends StopOperation with no data and returns true only on a success status. It does not
         * touch any response callback set by the inventory starts.
         */
        @Override
        public synchronized boolean stopOperation() {

            ToE command = getHandler(Function.StopOperation);
            RfidProtocol.Frame response;

            try {

                if ((response = command.send(RftcBlockHstRftcCalXcvrTempA0.this.mIsCrcEnabled, new DataPart.DataPartBuilder[0])) == null || !response.getStatus().isSucceeded()) {
                    return false;

                } else {
                    return true;
                }

            } catch (IllegalArgumentException iae) {
                iae.printStackTrace();

            } catch (IOException ioe) {
                ioe.printStackTrace();

            } catch (Exception ee) {
                ee.printStackTrace();

            }

            return false;
        }

        /**
         * A success status gives a null reason and error word 1. A failure gives error word 0 and
         * a reason taken from the first payload byte when flag bit 0 is set and the payload is not
         * empty, otherwise 0. The result carries the caller's uii either way.
         */
        @Override
        public synchronized Result.WriteResult writeWordDataByUii(AccessPassword apwd, Bank bank, int startWordAddress, byte[] wordDataToWriteInOrder, UII uii) {


            ToE command = getHandler(Function.WriteWordDataByUii);
            RfidProtocol.Frame response;
            DataPart.DataPartBuilder dp;
            byte[] allBytes;

            try {

                dp = new DataPart.DataPartBuilder()
                        .forWriteByUii(apwd.getBytes(),
                                bank.getByte(),
                                startWordAddress,
                                wordDataToWriteInOrder,
                                uii.getBytes());
                if ((response = command.send(RftcBlockHstRftcCalXcvrTempA0.this.mIsCrcEnabled, dp)) == null) {
                    return null;
                } else {

                    allBytes = response.getPayload();

                    Integer reasonId;
                    Integer errorWord;

                    if (response.getStatus().isSucceeded()) {

                        reasonId = null;
                        errorWord = 1;

                    } else {

                        reasonId = response.getStatus().isFlagSet(0) && allBytes.length > 0 ? allBytes[0] & 0xFF : 0;
                        errorWord = 0;

                    }

                    return UhfUtil.newWriteResult(response.getStatus().isSucceeded(), reasonId, errorWord, uii);

                }

            } catch (IllegalArgumentException iae) {
                iae.printStackTrace();

            } catch (IOException ioe) {
                ioe.printStackTrace();

            } catch (Exception ee) {
                ee.printStackTrace();

            }

            return null;
        }

        /**
         * Unlike the by-UII write, it builds no UII into the request. On success the UII of the
         * tag that was written is parsed from the start of the reply payload.
         */
        @Override
        public synchronized Result.WriteResult writeWordDataToSingleTag(AccessPassword apwd, Bank bank, int startWordAddress, byte[] wordDataToWriteInOrder) {

            RfidProtocol.Frame response;

            ToE command = getHandler(Function.WriteWordDataToSingleTag);

            DataPart.DataPartBuilder dp;

            byte[] allBytes;
            UII uii;
            try {

                dp = new DataPart.DataPartBuilder()
                        .forWriteToSingleTag(apwd.getBytes(),
                                bank.getByte(),
                                startWordAddress,
                                wordDataToWriteInOrder);
                if ((response = command.send(RftcBlockHstRftcCalXcvrTempA0.this.mIsCrcEnabled, dp)) == null) {
                    return null;
                } else {

                    allBytes = response.getPayload();
                    Integer reasoneId;
                    Integer errorword;

                    if (response.getStatus().isSucceeded()) {

                        reasoneId = null;
                        errorword = 1;
                        uii = UII.getNewInstanceByBytes(allBytes, 0);

                    } else {

                        reasoneId = response.getStatus().isFlagSet(0) && allBytes.length > 0 ? allBytes[0] & 0xFF : null;   //if haven't data back,reasoneID should be null,not 0
                        errorword = 0;
                        uii = null;
                    }

                    return UhfUtil.newWriteResult(response.getStatus().isSucceeded(), reasoneId, errorword, uii);
                }

            } catch (IOException ioe) {
                ioe.printStackTrace();

            } catch (Exception ee) {
                ee.printStackTrace();

            }
            return null;
        }

        /**
         * Reads words 2 and 3 of the Reserved bank through this object's own
         * readDataFromSingleTag. Both methods lock the same Operations instance, so the nested
         * call re-enters the lock it already holds. The result rules match the outer method: null,
         * a failure result, or success with the UII and 4 bytes.
         */
        @Override
        public synchronized Result.GetAccessPasswordResult getAccessPasswordFromSingleTag(AccessPassword apwd) {

            ReadResult resultTemp;

            kb.a(apwd != null, "apwd cannot be null");

            if ((resultTemp = this.readDataFromSingleTag(apwd, Bank.Reserved, 2, 2)) == null) {
                return null;
            } else if (!resultTemp.isSucceeded()) {
                return UhfUtil.newGetAccessPasswordResult(false, null, null, null);
            } else if (resultTemp.getData() == null || resultTemp.getData().length != 4) {
                return UhfUtil.newGetAccessPasswordResult(false, null, null, null);
            } else {
                return UhfUtil.newGetAccessPasswordResult(true, null, resultTemp.getUii(), resultTemp.getData());
            }

        }

        /**
         * Same as the access password read, but it starts at Reserved word 0, so the 4 bytes
         * returned are words 0 and 1.
         */
        @Override
        public synchronized Result.GetKillPasswordResult getKillPasswordFromSingleTag(AccessPassword apwd) {
            ReadResult resultTemp;

            if ((resultTemp = this.readDataFromSingleTag(apwd, Bank.Reserved, 0, 2)) == null) {
                return null;
            } else if (!resultTemp.isSucceeded()) {
                return UhfUtil.newGetKillPasswordResult(false, null, null, null);
            } else if (resultTemp.getData() == null || resultTemp.getData().length != 4) {
                return UhfUtil.newGetKillPasswordResult(false, null, null, null);
            } else {
                return UhfUtil.newGetKillPasswordResult(true, null, resultTemp.getUii(), resultTemp.getData());
            }
        }

    }

}
