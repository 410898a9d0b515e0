/*
 * Adapts a DeviceLink to the model C interrogator API: each public method turns its arguments into
 * link calls and turns what the link reports back into StUhf result objects. Single-tag operations
 * pass an EventDispatcher that remembers the UII from the latest InventoryEvent. The dispatcher
 * stores the first successful TagAccessResult for that UII in an AtomicReference, which is read
 * once the link call returns. Continuous operations run on one worker thread that startThread
 * creates and joinThread interrupts and waits for, so starting a new one, or calling cancel, ends
 * the previous one first. Settings methods read or write radio, inventory, mask and Q parameters
 * directly on the link.
 */
package com.ralvivan;

import android.util.Pair;

import com.ralvivan.DeviceLink.DeviceLinkParams;
import com.ralvivan.support.openapi.StUhf;
import com.ralvivan.support.openapi.StUhf.AccessPassword;
import com.ralvivan.support.openapi.StUhf.Bank;
import com.ralvivan.support.openapi.StUhf.InterrogatorModelC.UmcMask;
import com.ralvivan.support.openapi.StUhf.InterrogatorModelC.UmcSession;
import com.ralvivan.support.openapi.StUhf.InterrogatorModelC.UmcSingluationAlgorithm.AlgorithmType;
import com.ralvivan.support.openapi.StUhf.KillPassword;
import com.ralvivan.support.openapi.StUhf.Q;
import com.ralvivan.support.openapi.StUhf.Result.EraseResult;
import com.ralvivan.support.openapi.StUhf.Result.GetAccessPasswordResult;
import com.ralvivan.support.openapi.StUhf.Result.GetKillPasswordResult;
import com.ralvivan.support.openapi.StUhf.Result.KillResult;
import com.ralvivan.support.openapi.StUhf.Result.LockResult;
import com.ralvivan.support.openapi.StUhf.Result.ReadResult;
import com.ralvivan.support.openapi.StUhf.Result.SetAccessPasswordResult;
import com.ralvivan.support.openapi.StUhf.Result.SetKillPasswordResult;
import com.ralvivan.support.openapi.StUhf.Result.WriteResult;
import com.ralvivan.support.openapi.StUhf._StUhf_;
import com.ralvivan.support.util.DataUtils.BitOps;
import com.ralvivan.support.util.DataUtils.ByteUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

/**
 * In most methods failures come back as return values rather than exceptions. I/O, timeout,
 * interrupt and MAC errors are printed and become null, or false in setMaskDisable and
 * setSingulationAlgorithm. An interrupt is re-asserted on the current thread, and a MAC error also
 * stops the radio through stopRadio. Argument checks throw before any link call is made.
 */
class InterrogatorAdapterC extends AbstractInterrogator.InterrogatorModelCBase {

    /**
     * Every device operation goes through this link; each of its calls can fail with IOException
     * or TimeoutException, which the methods here catch or pass on.
     */
    private final DeviceLink link;

    /**
     * Background thread for continuous inventory or reads. It is set by startThread and not
     * cleared afterwards, so it may refer to a finished thread, which joinThread skips because
     * isAlive is false.
     */
    Thread worker = null;

    InterrogatorAdapterC(DeviceLink link) {
        this.link = link;
    }

    @Override
    public void cancel() {
        // Cancelling means ending the worker thread: abort interrupts it and waits for it, while a
        // single-tag call running on another thread is not touched.
        abort();
    }

    @Override
    public StUhf.InterrogatorModelC.UmcAntennaParamResult getAntennaParam() {
        try {
            // Settings of antenna 0 only. Power is stored in tenths, so a stored 305 is reported
            // as 30.5; dwell and step are passed through unchanged.
            DeviceLinkParams.RadioSettings radioSettings = link.getSettings(0);
            if (radioSettings != null) {
                return StUhf._StUhf_._InterrogatorModelC_.newUmcAntennaParamResultFromAck(0,
                        radioSettings.power / 10.0F, radioSettings.dwell,
                        radioSettings.step);

            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (TimeoutException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
            // Restores the interrupt status that catching InterruptedException cleared, so callers
            // up the stack still see it.
            Thread.currentThread().interrupt();
        } catch (MacErrorException e) {
            e.printStackTrace();
            stopRadio();
        }
        return null;
    }

    @Override
    public UmcSession getGroupSession() {
        try {
            DeviceLinkParams.InventorySettings inventorySettings = link.getInventorySettings();
            if (inventorySettings != null) {
                // Maps by ordinal, so the link's session types and UmcSession must be declared in
                // the same order. A device session whose ordinal is past the end of UmcSession
                // throws ArrayIndexOutOfBoundsException, which is not caught.
                return StUhf.InterrogatorModelC.UmcSession.values()[inventorySettings.session.ordinal()];
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (TimeoutException e) {
            e.printStackTrace();
        }
        // Null both when the link reports no settings and when the call fails.
        return null;
    }

    @Override
    public StUhf.InterrogatorModelC.UmcMaskResult getMaskSetting() {
        try {
            DeviceLinkParams.TagList tagList = link.getInventory();
            // An empty list means no mask is set; otherwise only the first record is reported. Its
            // index and length are widened through & 0xFFFFL so the low 16 bits read as an
            // unsigned value, e.g. bits 0xFFFF give 65535 rather than -1.
            if (tagList.count == 0) {
                return AbstractInterrogator.InterrogatorModelCBase.newUmcMaskResultFromAck(false, null, null, null, null);
            } else {
                return AbstractInterrogator.InterrogatorModelCBase.newUmcMaskResultFromAck(true, tagList.tags[0].crcValid, tagList.tags[0].payload.index & 0xFFFFL, tagList.tags[0].payload.length & 0xFFFFL, tagList.tags[0].payload.value);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (TimeoutException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public StUhf.InterrogatorModelC.UmcSingluationAlgorithm getSingulationAlgorithm() {
        final DeviceLinkParams.FixedQParams sq;
        final DeviceLinkParams.DynamicQParams dq;
        try {
            // Both parameter sets are read and mixed: start Q, retry, toggle, min Q, max Q and
            // timeout come from the dynamic set, and only the repeat flag comes from the fixed
            // set.
            sq = link.readQParams(DeviceLinkParams.QMode.FixedQ).asFixed();
            dq = link.readQParams(DeviceLinkParams.QMode.DynamicQ).asDynamic();
            // The active mode read from the link picks Static for FixedQ and Dynamic for any other
            // mode.
            return StUhf.InterrogatorModelC.UmcSingluationAlgorithm.getInstance(link.getQMode() == DeviceLinkParams.QMode.FixedQ ? AlgorithmType.Static : AlgorithmType.Dynamic, StUhf.Q.ValueOf(dq.startQ),
                    dq.retry, dq.toggle, sq.flag, StUhf.Q.ValueOf(dq.minQ), StUhf.Q.ValueOf(dq.maxQ), dq.timeout);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (TimeoutException e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public StUhf.InterrogatorModelC.UmcTidUserReadResult readUserDataAndTidFromSingleTag(StUhf.AccessPassword accessPassword, int startWordAdr, int length) {
        try {
            try {
                // Marks the device helper busy for the whole read; the outer finally clears it
                // again after success, a caught failure or the AssertionError path.
                link.getDevice().getHelper().setBusy(true);
                // Filled by the callback with the first successful result; stays null if no tag
                // answers or every access fails.
                final AtomicReference<StUhf.InterrogatorModelC.UmcTidUserReadResult> holder = new AtomicReference<StUhf.InterrogatorModelC.UmcTidUserReadResult>();
                // Reads length words from the User bank starting at startWordAdr, masked to the
                // link's widths. A start of 70000 becomes 70000 & 0xFFFF = 4464, and a length of
                // 300 becomes 300 & 0xFF = 44 words.
                link.readMemory(accessPassword, (byte) 1, null, null, Bank.User, (short) (0xFFFF & startWordAdr), (byte) (0xFF & length), new EventDispatcher() {

                    // UII and InventoryEvent data, kept as pc, of the tag most recently
                    // inventoried; the access result that follows is paired with them.
                    StUhf.UII uii;
                    byte[] pc;

                    @Override
                    public void onEvent(FrameEvent.InventoryEvent event) {
                        uii = event.getUii();
                        pc = event.getData();
                    }

                    @Override
                    public void onEvent(FrameEvent.TagAccessResult event) {
                        // Access results with no inventoried tag to pair with are ignored,
                        // including those that arrive after an error has cleared the pair.
                        if (uii == null) return;
                        if (pc == null) return;
                        // Once a result is held, later access results only call start() and
                        // return, so the first successful read is the one returned.
                        if (holder.get() != null) {
                            start();
                            return;
                        }
                        // On failure the pair is cleared so no later result is credited to this
                        // tag, and the event goes to TagAccessChecker under this operation's name.
                        if (event.isMacError() || event.isTagError()) {
                            uii = null;
                            pc = null;
                            TagAccessChecker.checkTagAccessErrors("readUserDataAndTidFromSingleTag", event);
                        } else {
                            StUhf.InterrogatorModelC.UmcTidUserReadResult it = _StUhf_._InterrogatorModelC_.newUmcTidUserReadResult(true, 0, uii, event.getData(), pc);
                            holder.set(it);
                        }
                    }

                });
                // Read only after readMemory has returned, so only results delivered during that
                // call count; a caught failure returns null even if a result was already held.
                return holder.get();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (TimeoutException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
                Thread.currentThread().interrupt();
            } catch (MacErrorException e) {
                e.printStackTrace();
                stopRadio();
            } catch (DeviceException ignored) {
                ignored.printStackTrace();
                // Any DeviceException not caught above is turned into an AssertionError, which
                // leaves the method instead of producing a null return.
                throw new AssertionError("MacCommandAbortException never thrown here");
            }

            return null;

        } finally {
            try {
                // Runs even when the read failed, so a failed read still clears the busy flag;
                // failures of this call are only printed.
                link.getDevice().getHelper().setBusy(false);

            } catch (IOException e) {
                e.printStackTrace();
            } catch (TimeoutException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public Float autoSetPower(float startPower) {
        try {
            // Checks the calibration of antenna 0 at startPower in tenths, so 27.5 becomes 275,
            // and on success returns startPower unchanged. The cast truncates toward zero, so
            // 27.56 also becomes 275.
            link.verifyPowerCalibration(0, (int) (startPower * 10.0F));
            return startPower;

        } catch (IOException e) {
            e.printStackTrace();
        } catch (TimeoutException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        } catch (MacErrorException e) {
            e.printStackTrace();
            stopRadio();
        }
        return null;
    }

    @Override
    public Boolean setPower(float powerByDbm) {
        try {
            // Same call as autoSetPower; success returns true, and every caught failure returns
            // null rather than false.
            link.verifyPowerCalibration(0, (int) (powerByDbm * 10.0F));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (TimeoutException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        } catch (MacErrorException e) {
            e.printStackTrace();
            stopRadio();
        }
        return null;
    }

    @Override
    public Boolean setAntennaParam(StUhf.InterrogatorModelC.UmcAntennaParam param) {
        if (null == param) {
            throw new IllegalArgumentException();
        }
        int powerInt = 0;
        // Power goes to the device in tenths: 30.0 becomes 300.
        powerInt = (int) (param.getPower() * 10.0F);
        int Int = (int) param.getNumberInventoryCycles();
        int Ms = (int) param.getDwellTimeByMs();
        try {
            // Arguments go in the order antenna 0, power, dwell time, inventory cycles; the last
            // three are left null.
            link.setSettingsRaw(0, powerInt, Ms, Int, null, null, null);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (TimeoutException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        } catch (MacErrorException e) {
            e.printStackTrace();
            stopRadio();
        }
        return null;
    }

    @Override
    public Boolean setGroupSession(UmcSession groupSession) {
        try {
            // Read-modify-write: the current select and target are kept and only the session is
            // replaced, so the current settings must be readable first.
            DeviceLinkParams.InventorySettings inventorySettings = link.getInventorySettings();
            if (inventorySettings == null) {
                // Returns false, not null, when no current settings are available, so callers can
                // tell this case from an I/O or timeout failure.
                return false;
            }
            // Session is mapped by ordinal, the reverse of getGroupSession; a UmcSession with no
            // matching SessionType throws ArrayIndexOutOfBoundsException.
            link.setInventorySettings(DeviceLinkParams.InventorySettings.create(inventorySettings.select, DeviceLinkParams.InventorySettings.SessionType.values()[groupSession.ordinal()], inventorySettings.target));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (TimeoutException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public Boolean setMaskDisable() {
        try {
            // Failures here return false rather than the null used by setMaskEnable.
            link.setEnabled(false);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (TimeoutException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public Boolean setMaskEnable(StUhf.InterrogatorModelC.UmcMask umcMask) {
        try {
            // Stores a one-record list whose flag is true only for MaskMode.Match. Index and
            // length are narrowed with shortValue, so 40000 is sent as -25536, the same 16 bits
            // that getMaskSetting's & 0xFFFFL reads as 40000.
            link.setInventory(DeviceLinkParams.TagList.of(DeviceLinkParams.TagRecord.of(umcMask.getMaskMode() == UmcMask.MaskMode.Match, umcMask.getIndex().shortValue(), umcMask.getMaskLength().shortValue(), umcMask.getMaskValue())));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (TimeoutException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public Boolean setSingulationAlgorithm(StUhf.InterrogatorModelC.UmcSingluationAlgorithm singluationAlgorithm) {
        final StUhf.Q startQ = singluationAlgorithm.getStartQ();
        final int retry = singluationAlgorithm.getRetryTimes();
        final boolean toggle = singluationAlgorithm.toggleTarget();
        final Q minQ = singluationAlgorithm.minQValueInDynamic();
        final Q maxQ = singluationAlgorithm.maxQValueInDynamic();
        final boolean flag = singluationAlgorithm.repeatUntilNoTagsInStatic();
        final int timeout = singluationAlgorithm.thresholdMultipliterInDynamic();
        // The same start Q, retry and toggle go into both parameter sets; retry is narrowed to a
        // byte, so 300 becomes 44.
        final DeviceLinkParams.FixedQParams fixedQParams = DeviceLinkParams.FixedQParams.of(startQ, (byte) retry, toggle, flag);
        final DeviceLinkParams.DynamicQParams dynamicQParams = DeviceLinkParams.DynamicQParams.of(startQ, minQ, maxQ, (byte) retry, toggle, timeout);
        try {
            // Both sets are written before the mode is switched. If the second write or the mode
            // change fails, the earlier writes stay on the device and false is returned.
            link.setQParams(fixedQParams);
            link.setQParams(dynamicQParams);
            link.setQMode(singluationAlgorithm.getAlgorithm() == AlgorithmType.Static ? DeviceLinkParams.QMode.FixedQ : DeviceLinkParams.QMode.DynamicQ);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (TimeoutException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean startInventorySingleTag(final StUhf.InterrogatorModelC.UmcOnNewUiiInventoried listener) {

        if (null == listener) {
            throw new IllegalArgumentException();
        }

        // joinThread here, and again inside startThread, ends any running worker before a new one
        // starts.
        joinThread();
        startThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Runs inventory in RepeatUntilEmpty mode on the worker thread and hands each
                    // inventoried UII to the listener as it arrives. Failures are only printed,
                    // because the method has already returned.
                    link.inventory(RepeatUntilEmpty, null, null, new EventDispatcher() {
                        @Override
                        public void onEvent(FrameEvent.InventoryEvent event) {
                            listener.onNewTagInventoried(event.getUii());
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (TimeoutException e) {
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    Thread.currentThread().interrupt();
                } catch (MacErrorException e) {
                    e.printStackTrace();
                    stopRadio();
                } catch (DeviceException ignored) {
                    ignored.printStackTrace();
                    throw new AssertionError("MacCommandAbortException never thrown here");
                }
            }
        });
        // True only means the worker was started, not that any tag was found.
        return true;
    }

    @Override
    public GetAccessPasswordResult getAccessPasswordFromSingleTag(AccessPassword epc_lenth) {

        // In the Reserved bank of an EPC Gen2 tag the access password occupies words 2 and 3, so
        // two words are read from word 2.
        final short startWordAdrFromWord = 2;

        Preconditions.checkArgument(null != epc_lenth);
        Bank bank = Bank.Reserved;
        if (null == bank) {
            throw new IllegalArgumentException();
        }
        if (!BitOps.fitsUnsignedShort(startWordAdrFromWord)) {
            throw new IllegalArgumentException();
        }
        try {
            // readBlock returns null when no tag answered successfully, and that becomes a null
            // result here.
            ReadResult readResult = readBlock(epc_lenth, bank, startWordAdrFromWord, (byte) 2);
            if (null == readResult) {
                return null;
            }
            return AbstractInterrogator.ResultFactory.newGetAccessPasswordResult(true, null, readResult.getUii(), readResult.getData());
        } catch (IOException e) {
            e.printStackTrace();
        } catch (TimeoutException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        } catch (MacErrorException e) {
            e.printStackTrace();
            stopRadio();
        }
        return null;
    }

    @Override
    public GetKillPasswordResult getKillPasswordFromSingleTag(AccessPassword accessPassword) {
        // The kill password occupies words 0 and 1 of the Reserved bank.
        final short startWordAdrFromWord = 0;

        Preconditions.checkArgument(null != accessPassword);
        Bank bank = Bank.Reserved;
        if (null == bank) {
            throw new IllegalArgumentException();
        }
        if (!BitOps.fitsUnsignedShort(startWordAdrFromWord)) {
            throw new IllegalArgumentException();
        }
        try {
            ReadResult readResult = readBlock(accessPassword, bank, startWordAdrFromWord, (byte) 2);
            if (null == readResult) {
                return null;
            }
            return AbstractInterrogator.ResultFactory.newGetKillPasswordResult(true, null, readResult.getUii(), readResult.getData());
        } catch (IOException e) {
            e.printStackTrace();
        } catch (TimeoutException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        } catch (MacErrorException e) {
            e.printStackTrace();
            stopRadio();
        }
        return null;
    }

    @Override
    public SetAccessPasswordResult setAccessPasswordToSingleTag(AccessPassword originalAccessPassword, AccessPassword newAccessPassword) {
        Preconditions.checkArgument(originalAccessPassword != null);
        if (null == newAccessPassword) {
            throw new IllegalArgumentException();
        }
        try {
            // Writes the new access password over words 2 and 3 of the Reserved bank, authorised
            // by the original password. The status, error code, word count and UII are copied from
            // the write result.
            WriteResult writeResult = writeBlock(originalAccessPassword, Bank.Reserved, 2, newAccessPassword.getBytes(), null);
            if (null == writeResult) {
                return null;
            }
            return AbstractInterrogator.ResultFactory.newSetAccessPasswordResult(writeResult.isSucceeded(), writeResult.getErrorCode(), writeResult.getWrittenWordsNum(), writeResult.getUii());
        } catch (IOException e) {
            e.printStackTrace();
        } catch (TimeoutException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        } catch (MacErrorException e) {
            e.printStackTrace();
            stopRadio();
        }
        return null;
    }

    @Override
    public StUhf.UII inventorySingleStep() {
        try {
            // Keeps the last UII delivered: if several tags answer only the last is returned, and
            // null if none answers.
            final AtomicReference<StUhf.UII> uii = new AtomicReference<>(null);
            // Uses InventorySingleStep mode; the UII is read after inventory returns.
            link.inventory(InventorySingleStep, null, null, new EventDispatcher() {
                @Override
                public void onEvent(FrameEvent.InventoryEvent event) {
                    uii.set(event.getUii());
                }
            });
            return uii.get();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (TimeoutException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        } catch (MacErrorException e) {
            e.printStackTrace();
            stopRadio();
        } catch (DeviceException ignored) {
            ignored.printStackTrace();
            throw new AssertionError("MacCommandAbortException never thrown here");
        }
        return null;
    }

    @Override
    public KillResult killSingleTagWithAccessPasswordAndKillPassword(AccessPassword accessPassword, KillPassword killPassword) {
        try {
            // killTag validates both passwords and does the work; its checked exceptions are
            // mapped to a null result here.
            return killTag(accessPassword, killPassword);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (TimeoutException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        } catch (MacErrorException e) {
            e.printStackTrace();
            stopRadio();
        }
        return null;
    }

    @Override
    public ReadResult readDataFromSingleTag(AccessPassword accessPassword, Bank bank, int startWordAddress, int length) {
        Preconditions.checkArgument(null != accessPassword);
        if (null == bank) {
            throw new IllegalArgumentException();
        }
        if (!BitOps.fitsUnsignedShort(startWordAddress)) {
            throw new IllegalArgumentException();
        }
        // Length is truncated to a byte with no range check, so 256 words becomes 0, and 200
        // becomes the byte -56, which readBlock passes on as the bit pattern 0xC8.
        final byte lenthInWord = (byte) length;
        try {
            return readBlock(accessPassword, bank, startWordAddress, lenthInWord);
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (TimeoutException e) {
            e.printStackTrace();
        } catch (MacErrorException e) {
            e.printStackTrace();
            stopRadio();
        }
        return null;
    }

    @Override
    public SetKillPasswordResult setKillPasswordToSingleTag(AccessPassword accessPassword, KillPassword newKillPassword) {
        Preconditions.checkArgument(null != accessPassword);
        if (null == newKillPassword) {
            throw new IllegalArgumentException();
        }
        // The kill password goes to word 0 of the Reserved bank, and the checks below reject null,
        // empty or odd-length password bytes before writing.
        final Bank bank = Bank.Reserved;
        final short writtenStorageAddressInWord = 0;
        final byte[] data = newKillPassword.getBytes();

        Preconditions.checkArgument(accessPassword != null);
        if (null == bank) {
            throw new IllegalArgumentException();
        }
        if (!BitOps.fitsUnsignedShort(writtenStorageAddressInWord)) {
            throw new IllegalArgumentException();
        }
        if (data == null) {
            throw new IllegalArgumentException();
        }
        if (data.length == 0) {
            throw new IllegalArgumentException();
        }
        if (data.length % 2 != 0) {
            throw new IllegalArgumentException();
        }
        try {
            WriteResult writeResult = writeBlock(accessPassword, bank, writtenStorageAddressInWord, data, null);
            if (null == writeResult) {
                return null;
            }
            return AbstractInterrogator.ResultFactory.newSetKillPasswordResult(writeResult.isSucceeded(), writeResult.getErrorCode(), writeResult.getWrittenWordsNum(), writeResult.getUii());
        } catch (IOException e) {
            e.printStackTrace();
        } catch (TimeoutException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        } catch (MacErrorException e) {
            e.printStackTrace();
            stopRadio();
        }
        return null;
    }

    @Override
    public WriteResult writeDataToSingleTag(AccessPassword accessPassword, Bank bank, int startWordAddress, byte[] newData) {
        Preconditions.checkArgument(null != accessPassword);
        if (null == bank) {
            throw new IllegalArgumentException();
        }
        if (!BitOps.fitsUnsignedShort(startWordAddress)) {
            throw new IllegalArgumentException();
        }
        if (newData == null) {
            throw new IllegalArgumentException();
        }
        if (newData.length == 0) {
            throw new IllegalArgumentException();
        }
        // Data must be whole 16-bit words: 4 bytes pass as two words, while 3 bytes throw.
        if (newData.length % 2 != 0) {
            throw new IllegalArgumentException();
        }
        try {
            return writeBlock(accessPassword, bank, startWordAddress, newData, null);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (TimeoutException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        } catch (MacErrorException e) {
            e.printStackTrace();
            stopRadio();
        }
        return null;
    }

    @Override
    public Boolean startReadUserDataAndTid(final AccessPassword accessPassword, final int startWordAddressInUser, final int lenthInWord, final StUhf.InterrogatorModelC.UmcTidUserReadResultLisener listener) {
        Preconditions.checkArgument(null != accessPassword);
        // Negative start or length is rejected; larger values are masked below to 16 and 8 bits.
        Preconditions.checkArgument(startWordAddressInUser >= 0);
        Preconditions.checkArgument(lenthInWord >= 0);
        Preconditions.checkArgument(listener != null);
        joinThread();
        startThread(new Runnable() {
            @Override
            public void run() {
                // a MAC error already reported onEnd(-1), so onEnd(0) is skipped then
                boolean macError = false;
                try {
                    try {
                        // Busy covers only the worker's read; the finally below clears it before
                        // either onEnd call.
                        link.getDevice().getHelper().setBusy(true);
                        final AtomicReference<StUhf.InterrogatorModelC.UmcTidUserReadResult> holder = new AtomicReference<StUhf.InterrogatorModelC.UmcTidUserReadResult>();
                        // The second argument is 0 here, where the single-tag read passes 1; each
                        // successful access result is handed to the listener instead of being
                        // held.
                        link.readMemory(accessPassword, (byte) 0, null, null, Bank.User, (short) (0xFFFF & startWordAddressInUser), (byte) (0xFF & lenthInWord), new EventDispatcher() {

                            StUhf.UII uii;
                            byte[] pc;

                            @Override
                            public void onEvent(FrameEvent.InventoryEvent event) {
                                uii = event.getUii();
                                pc = event.getData();
                            }

                            @Override
                            public void onEvent(FrameEvent.TagAccessResult event) {
                                if (uii == null) return;
                                if (pc == null) return;
                                // holder is never set in this method, so this branch does not fire
                                // and every successful result reaches the listener.
                                if (holder.get() != null) {
                                    start();
                                    return;
                                }
                                if (event.isMacError() || event.isTagError()) {
                                    uii = null;
                                    pc = null;
                                    TagAccessChecker.checkTagAccessErrors("startReadUserDataAndTid", event);
                                } else {
                                    StUhf.InterrogatorModelC.UmcTidUserReadResult it = _StUhf_._InterrogatorModelC_.newUmcTidUserReadResult(true, 0, uii, event.getData(), pc);
                                    // Called on the worker thread, once for each successful access
                                    // result.
                                    listener.onNewUmcTidUserReadResult(it);
                                }
                            }

                        });
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (TimeoutException e) {
                        e.printStackTrace();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        // Thread.interrupted() clears the worker's interrupt status instead of
                        // restoring it; the worker then clears busy, reports onEnd(0) and ends.
                        Thread.interrupted();
                    } catch (MacErrorException e) {
                        e.printStackTrace();
                        stopRadio();
                        // The radio is stopped before the listener hears -1.
                        listener.onEnd(-1);
                        macError = true;
                    } catch (DeviceException ignored) {
                        ignored.printStackTrace();
                        // Neither onEnd call is made on this path, though the finally still clears
                        // busy.
                        throw new AssertionError("MacCommandAbortException never thrown here");
                    }


                } finally {
                    try {
                        link.getDevice().getHelper().setBusy(false);

                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (TimeoutException e) {
                        e.printStackTrace();
                    }
                }
                // onEnd(0) follows both success and the printed I/O, timeout or interrupt
                // failures.
                if (!macError) {
                    listener.onEnd(0);
                }
            }
        });
        // Returns as soon as the worker starts; results and the end signal arrive through the
        // listener.
        return true;
    }

    @Override
    public LockResult lockMemFromSingleTag(AccessPassword accessPassword, StUhf.InterrogatorModelC.UmcLockParamter userMemLockParamter, StUhf.InterrogatorModelC.UmcLockParamter tidMemlockParamter, StUhf.InterrogatorModelC.UmcLockParamter accessLockParamter, StUhf.InterrogatorModelC.UmcLockParamter killLockParamter, StUhf.InterrogatorModelC.UmcLockParamter epcMemlockParamter) {
        Preconditions.checkArgument(accessPassword != null);
        Preconditions.checkArgument(userMemLockParamter != null);
        Preconditions.checkArgument(tidMemlockParamter != null);
        Preconditions.checkArgument(accessLockParamter != null);
        Preconditions.checkArgument(killLockParamter != null);
        Preconditions.checkArgument(epcMemlockParamter != null);
        // Holds the first successful lock result; null if none arrives.
        final AtomicReference<LockResult> holder = new AtomicReference<LockResult>();
        try {
            // Each memory area contributes an access flag and a perma-lock flag, passed in the
            // order user, TID, access password, kill password, EPC.
            link.lock(accessPassword, (byte) 1, null, null, UmcLockMapper.toAccessFlag(userMemLockParamter), UmcLockMapper.toPermaLockFlag(userMemLockParamter), UmcLockMapper.toAccessFlag(tidMemlockParamter), UmcLockMapper.toPermaLockFlag(tidMemlockParamter), UmcLockMapper.toAccessFlag(accessLockParamter), UmcLockMapper.toPermaLockFlag(accessLockParamter), UmcLockMapper.toAccessFlag(killLockParamter), UmcLockMapper.toPermaLockFlag(killLockParamter), UmcLockMapper.toAccessFlag(epcMemlockParamter), UmcLockMapper.toPermaLockFlag(epcMemlockParamter), new EventDispatcher() {
                @Override
                public void onEvent(FrameEvent.InventoryEvent event) {
                    uii = event.getUii();
                }

                // UII from the latest InventoryEvent, the tag the next access result belongs to.
                StUhf.UII uii;

                @Override
                public void onEvent(FrameEvent.TagAccessResult event) {
                    if (uii == null) return;
                    if (holder.get() != null) {
                        start();
                        return;
                    }

                    if (event.isMacError() || event.isTagError()) {
                        uii = null;
                        TagAccessChecker.checkTagAccessErrors("lockMemFromSingleTag", event);
                    } else {
                        final LockResult it = AbstractInterrogator.ResultFactory.newLockResult(true, null, uii);
                        holder.set(it);
                    }
                }

            });
        } catch (IOException e) {
            e.printStackTrace();
        } catch (TimeoutException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        } catch (MacErrorException e) {
            e.printStackTrace();
            stopRadio();
        } catch (DeviceException ignored) {
            ignored.printStackTrace();
            throw new AssertionError("MacCommandAbortException never thrown here");
        }

        // Also reached after caught failures, so a success recorded before a later exception is
        // still returned.
        return holder.get();
    }

    /**
     * Erases lengthInWord words of bank from startWordAdr on one tag and returns the first
     * successful erase result, or null. Checked exceptions propagate to the caller, and the method
     * is synchronized on this object like the other block helpers.
     */
    synchronized StUhf.Result.EraseResult eraseBlock(final AccessPassword accessPassword, Bank bank, int startWordAdr, byte lengthInWord) throws InterruptedException, IOException, TimeoutException, MacErrorException {
        Preconditions.checkArgument(null != accessPassword);
        if (null == bank) {
            throw new IllegalArgumentException();
        }
        if (!BitOps.fitsUnsignedShort(startWordAdr)) {
            throw new IllegalArgumentException();
        }
        if (!BitOps.fitsUnsignedShort(lengthInWord)) {
            throw new IllegalArgumentException();
        }


        final AtomicReference<EraseResult> holder = new AtomicReference<EraseResult>();
        try {
            link.eraseBlock(accessPassword, (byte) 1, null, null, bank, (short) (0xFFFF & startWordAdr), lengthInWord, new EventDispatcher() {
                @Override
                public void onEvent(FrameEvent.InventoryEvent event) {
                    uii = event.getUii();
                }

                StUhf.UII uii;

                @Override
                public void onEvent(FrameEvent.TagAccessResult event) {
                    if (uii == null) return;
                    // Errors clear the UII and go to TagAccessChecker. Results of any operation
                    // type other than BlockErase also clear it without being reported, so only a
                    // block erase counts.
                    if (event.isMacError() || event.isTagError()) {
                        uii = null;
                        TagAccessChecker.checkTagAccessErrors("eraseData", event);
                    } else if (event.getOpType() != FrameEvent.TagAccessResult.OpType.BlockErase) {
                        uii = null;
                    } else {
                        // Checked only after a confirmed erase, so a repeated success calls
                        // start() and the first result is kept.
                        if (holder.get() != null) {
                            start();
                            return;
                        }
                        final EraseResult result = AbstractInterrogator.ResultFactory.newEraseResult(true, null, uii);
                        holder.set(result);
                    }
                }

            });
        } catch (DeviceException ignored) {
            ignored.printStackTrace();
            throw new AssertionError("MacCommandAbortException never thrown here");
        }

        return holder.get();
    }

    /**
     * Does no argument checks of its own, so callers validate bank, password and start address.
     * The start address is cast straight to short, so 65535 is sent as -1 with the same 16 bits.
     */
    synchronized StUhf.Result.ReadResult readBlock(final AccessPassword accessPassword, Bank bank, int startWordAdr, byte lengthInWord) throws InterruptedException, IOException, TimeoutException, MacErrorException {
        final AtomicReference<ReadResult> holder = new AtomicReference<ReadResult>();
        try {
            link.readMemory(accessPassword, (byte) 1, null, null, bank, (short) startWordAdr, (byte) ((0xFF & lengthInWord)), new EventDispatcher() {
                @Override
                public void onEvent(FrameEvent.InventoryEvent event) {
                    uii = event.getUii();
                }

                StUhf.UII uii;

                @Override
                public void onEvent(FrameEvent.TagAccessResult event) {
                    if (uii == null) return;
                    if (holder.get() != null) {
                        start();
                        return;
                    }
                    if (event.isMacError() || event.isTagError()) {
                        uii = null;
                        TagAccessChecker.checkTagAccessErrors("readData", event);
                    } else {
                        final ReadResult it = AbstractInterrogator.ResultFactory.newReadResult(true, null, uii, event.getData());
                        holder.set(it);
                    }
                }

            });
        } catch (DeviceException ignored) {
            ignored.printStackTrace();
            throw new AssertionError("MacCommandAbortException never thrown here");
        }

        // Null if no successful result arrived; I/O, timeout, interrupt and MAC errors are thrown
        // to the caller instead.
        return holder.get();
    }

    /**
     * Always returns true, and only after the worker, if any, has ended.
     */
    public boolean abort() {
        joinThread();
        return true;
    }

    /**
     * Writes data as 16-bit words starting at startWordAdrInBank and returns the first successful
     * write result, or null; checked exceptions propagate to the caller.
     */
    synchronized
    StUhf.Result.WriteResult writeBlock(final AccessPassword accessPassword, Bank bank, int startWordAdrInBank, byte[] data, StUhf.UII willBeOpUIIIf2SetNULL) throws IOException, TimeoutException, InterruptedException, MacErrorException {
        Preconditions.checkArgument(accessPassword != null);
        if (null == bank) {
            throw new IllegalArgumentException();
        }
        if (!BitOps.fitsUnsignedShort(startWordAdrInBank)) {
            throw new IllegalArgumentException();
        }
        if (data == null) {
            throw new IllegalArgumentException();
        }
        final AtomicReference<WriteResult> holder = new AtomicReference<WriteResult>();
        // Each word is paired with its own address, start + i, so with start 2 the words go to
        // addresses 2, 3 and so on. The (short) cast wraps, so a word placed past 65535 goes to
        // address 0.
        short[] srcData = ByteUtils.toShorts(data);
        ArrayList<Pair<Short, Short>> writeData = new ArrayList<Pair<Short, Short>>();
        for (int i = 0; i < srcData.length; i++) {
            writeData.add(new Pair<Short, Short>((short) (startWordAdrInBank + i), srcData[i]));
        }
        try {
            link.writeMemory(accessPassword, (byte) 1, null, null, bank, writeData, new EventDispatcher() {
                @Override
                public void onEvent(FrameEvent.InventoryEvent event) {
                    uii = event.getUii();
                }

                StUhf.UII uii;

                @Override
                public void onEvent(FrameEvent.TagAccessResult event) {
                    if (uii == null) return;
                    // As in eraseBlock, failures clear the UII and non-Write results are ignored;
                    // the written word count is taken from the event.
                    if (event.isMacError() || event.isTagError()) {
                        uii = null;
                        TagAccessChecker.checkTagAccessErrors("writeData", event);
                    } else if (event.getOpType() != FrameEvent.TagAccessResult.OpType.Write) {
                        uii = null;
                    } else {
                        if (holder.get() != null) {
                            start();
                            return;
                        }
                        final WriteResult it = AbstractInterrogator.ResultFactory.newWriteResult(true, null, event.getWrittenWords(), uii);
                        holder.set(it);
                    }
                }

            });
        } catch (DeviceException ignored) {
            ignored.printStackTrace();
            throw new AssertionError("MacCommandAbortException never thrown here");
        }

        return holder.get();

    }

    /**
     * Stops the radio, keeping the caller's interrupt status.
     */
    void stopRadio() {
        // Clears the interrupt status first so link.stopRadio starts without a pending interrupt,
        // then sets it again at the end if it had been set.
        boolean interrupted = Thread.interrupted();
        try {
            link.stopRadio();
        } catch (TimeoutException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        } catch (MacErrorException e) {
            e.printStackTrace();
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Interrupts the worker and waits until it has ended, holding this object's lock meanwhile, so
     * startThread and the synchronized block helpers wait too. The caller's own interrupt status
     * is cleared first so join does not throw at once. The status is re-asserted at the end if it
     * was set before or during the wait.
     */
    synchronized
    void joinThread() {
        if (worker != null && worker.isAlive()) {
            worker.interrupt();
            Thread current = Thread.currentThread();
            boolean itrptd1 = false;
            itrptd1 = Thread.interrupted();
            boolean itrptd2 = itrptd1;
            // Loops until join returns normally; each InterruptedException only records that an
            // interrupt arrived.
            do try {
                worker.join();
                break;
            } catch (InterruptedException e) {
                e.printStackTrace();
                itrptd2 = true;
            }
            while (true);
            if (itrptd2) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Ends any running worker, then starts a new thread for the runnable; always returns true.
     */
    synchronized
    boolean startThread(Runnable it) {
        joinThread();
        worker = new Thread(it);
        worker.start();
        return true;
    }

    /**
     * Kills one tag with killPassword, authorised by accessPassword, and returns the first
     * successful kill result, or null; checked exceptions propagate to the caller.
     */
    synchronized
    StUhf.Result.KillResult killTag(final AccessPassword accessPassword, KillPassword killPassword) throws InterruptedException, IOException, TimeoutException, MacErrorException {

        Preconditions.checkArgument(null != accessPassword);
        if (null == killPassword) {
            throw new IllegalArgumentException();
        }

        final AtomicReference<KillResult> holder = new AtomicReference<KillResult>();
        try {
            link.kill(accessPassword, (byte) 1, null, null, killPassword, new EventDispatcher() {
                @Override
                public void onEvent(FrameEvent.InventoryEvent event) {
                    uii = event.getUii();
                }

                StUhf.UII uii;

                @Override
                public void onEvent(FrameEvent.TagAccessResult event) {
                    if (uii == null) return;
                    if (holder.get() != null) {
                        start();
                        return;
                    }

                    if (event.isMacError() || event.isTagError()) {
                        uii = null;
                        TagAccessChecker.checkTagAccessErrors("killTag", event);
                    } else {
                        final KillResult it = AbstractInterrogator.ResultFactory.newKillResult(true, null, uii);
                        holder.set(it);
                    }
                }

            });
        } catch (DeviceException ignored) {
            ignored.printStackTrace();
            throw new AssertionError("MacCommandAbortException never thrown here");
        }

        return holder.get();
    }

    /*
     * Inventory modes
     */
    private static final byte RepeatUntilEmpty = 0;
    /**
     * Passed by inventorySingleStep to link.inventory, while the continuous worker in
     * startInventorySingleTag uses RepeatUntilEmpty.
     */
    private static final byte InventorySingleStep = 1;

}
