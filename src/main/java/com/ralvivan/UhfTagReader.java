/*
 * Wraps an RfidOperator in a tag API for erase, read, write, lock, kill, password, power,
 * selection and inventory calls that report failure as null or false instead of throwing checked
 * exceptions. Public methods validate arguments and delegate to synchronized do* methods. When a
 * UII is given, those methods first call selectUii to load a tag mask and selection entries, then
 * issue one reader command whose EventDispatcher pairs a UII event with the TagAccessResult that
 * follows and keeps the first success in a one-element array. A MacErrorException leads to
 * recoverReader, which stops the radio, and a caught interrupt puts the thread's interrupt flag
 * back. Continuous inventory runs on its own thread held in inventoryThread, and
 * stopInventoryThread interrupts and joins it before a new one starts or the device is closed.
 */
package com.ralvivan;

import android.util.Pair;

import com.ralvivan.RfidOperator.RfidTypes.InventoryEntry;
import com.ralvivan.RfidOperator.RfidTypes.TagInventory;
import com.ralvivan.RfidOperator.RfidTypes.TagList;
import com.ralvivan.RfidOperator.RfidTypes.TagRecord;
import com.ralvivan.RfidOperator.RfidTypes.TargetAction.ActionType;
import com.ralvivan.RfidOperator.RfidTypes.TargetAction.InventoryTarget;
import com.ralvivan.UhfSupport.UhfUtil;
import com.ralvivan.UhfSupport.UhfUtil.LockParameterWriter;
import com.ralvivan.support.openapi.StUhf.AccessPassword;
import com.ralvivan.support.openapi.StUhf.Bank;
import com.ralvivan.support.openapi.StUhf.Frequency;
import com.ralvivan.support.openapi.StUhf.InterrogatorModelB.UmbSelectionRecord;
import com.ralvivan.support.openapi.StUhf.InterrogatorModelB.UmbSelectionRecord.SelectionCommand;
import com.ralvivan.support.openapi.StUhf.InterrogatorModelB.UmbUniqueIdentifier;
import com.ralvivan.support.openapi.StUhf.InterrogatorModelB.UmbUserTidReadDataLisener;
import com.ralvivan.support.openapi.StUhf.KillPassword;
import com.ralvivan.support.openapi.StUhf.LockParameter;
import com.ralvivan.support.openapi.StUhf.OnNewUiiInventoried;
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
import com.ralvivan.support.openapi.StUhf.UII;
import com.ralvivan.support.openapi.StUhf.Version;
import com.ralvivan.support.util.NumberUtils.BitOps;
import com.ralvivan.support.util.NumberUtils.ByteUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Package-private adapter. Every tag operation goes through the single reader field, and the do*
 * methods, selectUii, kill and recoverReader are synchronized on this instance, so one thread's
 * selection setup and the command that depends on it cannot interleave with another of these
 * calls.
 */
class UhfTagReader {
    /**
     * Operator that receives every command; its device is also used for settings and is closed by
     * stopReader.
     */
    final RfidOperator reader;
    /**
     * Thread running the continuous inventory started by startInventory, or null before the first
     * start. It is volatile so stopInventoryThread, called from another thread, sees the latest
     * value.
     */
    volatile Thread inventoryThread;

    UhfTagReader(RfidOperator reader) {
        this.reader = reader;
    }

    /**
     * Erases wordCnt words starting at wordPtr in bank on the tag with the given UII. Null
     * arguments are rejected here and range checks happen in doErase. Returns null when a checked
     * exception occurs or no tag reported a successful block erase.
     */
    public EraseResult erase(AccessPassword accessPwd, Bank bank, int wordPtr, byte wordCnt, UII uii) {
        ArgumentChecks.check(accessPwd != null);
        ArgumentChecks.check(bank != null);
        ArgumentChecks.check(uii != null);
        try {
            return doErase(accessPwd, bank, wordPtr, wordCnt, uii);
        } catch (InterruptedException e) {
            e.printStackTrace();
            // The interrupt is swallowed here, so the flag is set again to let callers further up
            // still see it.
            Thread.currentThread().interrupt();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (TimeoutException e) {
            e.printStackTrace();
        } catch (MacErrorException e) {
            e.printStackTrace();
            // On a MAC error the radio is stopped through recoverReader before null is returned.
            recoverReader();
        }
        return null;
    }

    public GetAccessPasswordResult getAccessPassword(AccessPassword password) {
        ArgumentChecks.check(password != null);

        try {
            // Reads two words from word 2 of the reserved bank with no UII, so the data comes from
            // the first tag whose read succeeds. That data and the tag's UII are repackaged as the
            // access password result.
            ReadResult rr = doRead(password, Bank.Reserved, 2, (byte) 2, null);
            if (rr == null) return null;
            return UhfUtil.newGetAccessPasswordResult(true, null, rr.getUii(), rr.getData());
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (TimeoutException e) {
            e.printStackTrace();
        } catch (MacErrorException e) {
            e.printStackTrace();
            recoverReader();
        }
        return null;
    }

    public Integer getOutputPower() {
        try {
            // Reads antenna port 0's power level and divides it by 10, which reverses setPower's
            // scaling. For example, a stored level of 300 gives 30, and integer division drops the
            // remainder, so 305 also gives 30.
            return reader.getAntennaPortConfig(0).powerLevel / 10;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (TimeoutException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        } catch (MacErrorException e) {
            e.printStackTrace();
            recoverReader();
        }
        return null;
    }

    @Deprecated
    public Version getVersion() {
        // Builds a version from two empty byte arrays without querying the device.
        return UhfUtil.newVersion(new byte[]{}, new byte[]{});
    }

    public UII inventorySingle() {
        try {
            // AtomicReference gives the anonymous dispatcher a holder it can write to, since it
            // can only capture effectively final locals. Each UII event overwrites it, so the last
            // UII delivered before inventory returns is the one returned, and null is returned if
            // none arrived.
            final AtomicReference<UII> value = new AtomicReference<UII>(null);
            reader.inventory(
                    (byte) 1
                    , null
                    , null
                    , new EventDispatcher() {
                        @Override
                        public void onEvent(FrameEvent.UiiEvent e) {
                            value.set(e.getUii());
                        }
                    }
            );
            return value.get();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (TimeoutException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        } catch (MacErrorException e) {
            e.printStackTrace();
            recoverReader();
        } catch (DeviceException e) {
            e.printStackTrace();
            // A DeviceException here becomes an AssertionError, so it reaches the caller instead
            // of turning into null.
            throw new AssertionError("MacCommandAbortException never thrown here");
        }
        return null;
    }

    public LockResult lock(AccessPassword password, LockParameter param, UII uii) {
        ArgumentChecks.check(password != null);
        // param is checked directly with IllegalArgumentException, while the password and UII go
        // through ArgumentChecks.
        if (param == null) throw new IllegalArgumentException();
        ArgumentChecks.check(uii != null);
        try {
            return doLock(password, param, uii);
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (TimeoutException e) {
            e.printStackTrace();
        } catch (MacErrorException e) {
            e.printStackTrace();
            recoverReader();
        }
        return null;
    }

    @Deprecated
    public ReadResult read(AccessPassword password, Bank bank,
                           int wordPtr) {
        // Returns null without touching the reader.
        return null;
    }

    /**
     * Reads from the first tag that answers, with no UII selection. wordPtr must fit an unsigned
     * 16-bit value, while wordCnt is cast to byte, so only its low 8 bits reach doRead; for
     * example, 258 becomes 2.
     */
    public ReadResult read(AccessPassword password, Bank bank,
                           int wordPtr, int wordCnt) {
        ArgumentChecks.check(password != null);
        ArgumentChecks.check(bank != null);
        if (!BitOps.fitsUnsignedShort(wordPtr)) {
            throw new IllegalArgumentException();
        }
        try {
            return doRead(password, bank, wordPtr, (byte) wordCnt, null);
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (TimeoutException e) {
            e.printStackTrace();
        } catch (MacErrorException e) {
            e.printStackTrace();
            recoverReader();
        }
        return null;
    }

    @Deprecated
    public ReadResult read(AccessPassword password, Bank bank,
                           int wordPtr, UII uii) {
        // Returns null without touching the reader.
        return null;
    }

    /**
     * Same as the four-argument read but restricted to the given UII. Besides the selection,
     * doRead also skips UII events from other tags.
     */
    public ReadResult read(AccessPassword password, Bank bank,
                           int wordPtr, byte wordCnt, UII uii) {
        ArgumentChecks.check(password != null);
        ArgumentChecks.check(bank != null);
        ArgumentChecks.check(uii != null);
        if (!BitOps.fitsUnsignedShort(wordPtr)) throw new IllegalArgumentException();

        try {
            return doRead(password, bank, wordPtr, wordCnt, uii);
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (TimeoutException e) {
            e.printStackTrace();
        } catch (MacErrorException e) {
            e.printStackTrace();
            recoverReader();
        }
        return null;
    }

    @Deprecated
    public boolean setFrequency(Frequency frequency) {
        // Returns false without changing the device.
        return false;
    }

    public boolean setPower(int power) {
        try {
            // Stores power times 10 on antenna port 0, so setPower(30) writes 300, which
            // getOutputPower reads back as 30. Returns true only if this call completes without a
            // checked exception.
            reader.setAntennaPower(0, power * 10);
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
            recoverReader();
        }
        return false;
    }

    public boolean startInventory(OnNewUiiInventoried l) {
        if (l == null) throw new IllegalArgumentException();
        // Uses Q.Q0 as the first Q parameter of the continuous inventory.
        return startInventory(Q.Q0, l);
    }

    /**
     * Starts a continuous inventory whose UIIs are passed to l. It returns true once the thread
     * has started, not when inventory succeeds, and failures inside the thread are only printed.
     */
    public boolean startInventory(final Q q, final OnNewUiiInventoried l) {
        if (l == null) throw new IllegalArgumentException();
        if (q == null) throw new IllegalArgumentException();
        // If the wait for the old thread was interrupted, that thread may still be running, so no
        // second thread is started and false is returned.
        if (!stopInventoryThread()) return false;
        Thread t = new Thread() {
            @Override
            public void run() {
                try {
                    // The repeat count, session and Q values are written on the inventory thread
                    // just before inventory runs. A failure here skips inventory and ends the
                    // thread through the catch blocks below.
                    UhfTagReader.this.reader.getDevice().settings().setRepeatCount((short) -1);
                    UhfTagReader.this.reader.getDevice().settings().setSession(0);
                    UhfTagReader.this.reader.getDevice().settings().setQParameters(q, Q.Q0, Q.Q0, 0);
                    UhfTagReader.this.reader.inventory(
                            (byte) 0
                            , Boolean.FALSE
                            , false
                            , new EventDispatcher() {
                                @Override
                                public void onEvent(FrameEvent.UiiEvent e) {
                                    // The listener runs on the inventory thread, not the thread
                                    // that called startInventory.
                                    l.onNewUiiReceived(e.getUii());
                                }
                            }
                    );
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (TimeoutException e) {
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    // An interrupt from stopInventoryThread arrives here when inventory throws
                    // InterruptedException; run then returns, which lets the join finish.
                    e.printStackTrace();
                } catch (MacErrorException e) {
                    e.printStackTrace();
                    recoverReader();
                } catch (DeviceException e) {
                    e.printStackTrace();
                    throw new AssertionError("MacCommandAbortException never thrown here");
                }
            }
        };
        // The field is set before start(), so stopInventoryThread sees the new thread from the
        // moment it runs.
        this.inventoryThread = t;
        t.start();
        return true;
    }

    public boolean stop() {
        // Same as stopReader: stops the inventory thread and closes the device.
        return stopReader();
    }

    public WriteResult write(AccessPassword accessPwd, Bank bank,
                             int wordPtr, byte[] data, UII uii) {
        ArgumentChecks.check(accessPwd != null);
        ArgumentChecks.check(bank != null);
        // data must be non-null with an even, nonzero length because each pair of bytes becomes
        // one 16-bit word; for example, 6 bytes write 3 words starting at wordPtr.
        UhfHelpers.checkEvenLength(data);
        if (!BitOps.fitsUnsignedShort(wordPtr)) {
            throw new IllegalArgumentException();
        }
        ArgumentChecks.check(uii != null);
        try {
            return doWrite(accessPwd, bank, wordPtr, data, uii);
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (TimeoutException e) {
            e.printStackTrace();
        } catch (MacErrorException e) {
            e.printStackTrace();
            recoverReader();
        }
        return null;
    }

    public WriteResult write(AccessPassword accessPwd, Bank bank,
                             int wordPtr, byte[] data) {
        ArgumentChecks.check(accessPwd != null);
        ArgumentChecks.check(bank != null);
        UhfHelpers.checkEvenLength(data);
        if (!BitOps.fitsUnsignedShort(wordPtr)) {
            throw new IllegalArgumentException();
        }
        try {
            // With no UII, the result comes from the first tag whose write succeeds.
            return doWrite(accessPwd, bank, wordPtr, data, null);
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (TimeoutException e) {
            e.printStackTrace();
        } catch (MacErrorException e) {
            e.printStackTrace();
            recoverReader();
        }
        return null;
    }

    @Deprecated
    public KillResult kill(KillPassword password) {
        // Returns null without sending a kill command.
        return null;
    }

    @Deprecated
    public final KillResult kill(KillPassword password, UII uii) {
        // Returns null without sending a kill command.
        return null;
    }

    public GetKillPasswordResult getKillPassword(AccessPassword password) {
        ArgumentChecks.check(password != null);

        ReadResult rr = null;
        try {
            // Reads two words from word 0 of the reserved bank of the first tag whose read
            // succeeds. The null check below covers both a caught exception and a read that
            // produced no result.
            rr = doRead(password, Bank.Reserved, 0, (byte) 2, null);
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (TimeoutException e) {
            e.printStackTrace();
        } catch (MacErrorException e) {
            e.printStackTrace();
            recoverReader();
        }

        if (rr == null) return null;
        return UhfUtil.newGetKillPasswordResult(true, null, rr.getUii(), rr.getData());
    }

    public boolean setSelection(int pos, SelectionCommand command) {
        // Copies the command's fields into an InventoryEntry and stores it at slot pos. A null
        // command throws NullPointerException here, before the reader is touched.
        SelectionCommand.Action action = command.getAction();
        Bank bank = command.getBank();
        byte[] matchingBytes = command.getMask();
        int maskLength = command.getMaskLength();
        int bitPtr = command.getPointer();
        SelectionCommand.Target target = command.getTarget();
        // Whether the entry truncates is worked out by UhfUtil from the whole command rather than
        // read from a single field.
        boolean truncate = UhfUtil.isTruncateCommand(command);

        InventoryEntry inventoryEntry = InventoryEntry.of(
                bank,
                bitPtr,
                maskLength,
                matchingBytes,
                UhfHelpers.toProtocolTarget(target),
                UhfHelpers.toProtocolAction(action),
                truncate);
        try {
            reader.setTagEntry(pos, inventoryEntry, false);
            return true;
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (TimeoutException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Disables the entry at pos and returns true. On a checked exception it returns null rather
     * than false.
     */
    public Boolean setFilter(int pos) {
        try {
            reader.setTagEntryEnabled(pos, false);
            return true;
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (TimeoutException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * This overload skips the null checks of the UII overload, but doErase still checks password
     * and bank. With no UII, the first tag that reports a successful block erase supplies the
     * result.
     */
    public EraseResult erase(AccessPassword accessPwd, Bank bank,
                             int wordPtr, byte wordCnt) {
        try {
            return doErase(accessPwd, bank, wordPtr, wordCnt, null);
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (TimeoutException e) {
            e.printStackTrace();
        } catch (MacErrorException e) {
            e.printStackTrace();
            recoverReader();
        }
        return null;
    }

    @Deprecated
    public UmbUniqueIdentifier getUniqueIdentifier() {
        // Returns null without querying the device.
        return null;
    }

    @Deprecated
    public boolean isReady() throws IllegalStateException {

        // Returns false without checking the device.
        return false;
    }

    /**
     * Static conversions between the SelectionCommand API and the reader's protocol types, plus a
     * check on write data length.
     */
    private static final class UhfHelpers {

        public static ActionType toProtocolAction(SelectionCommand.Action action) {
            // Maps by position: the action with ordinal n becomes ActionType.values()[n], so both
            // enums must keep matching order. An ordinal past ActionType's length throws
            // ArrayIndexOutOfBoundsException.
            return ActionType.values()[action.ordinal()];
        }

        public static InventoryEntry[] toSelectionCommands(UII uii) {
            // Uses target RFID_18K6C_TARGET_INVENTORY_S2 and action
            // RFID_18K6C_ACTION_ASLINVA_DSLINVB for the UII selection built by selectUii.
            return toSelectionCommands(uii, InventoryTarget.RFID_18K6C_TARGET_INVENTORY_S2, ActionType.RFID_18K6C_ACTION_ASLINVA_DSLINVB);
        }

        // Builds EPC selection entries matching the UII in chunks of at most 32 bytes.
        public static InventoryEntry[] toSelectionCommands(UII uii, InventoryTarget target, ActionType action) {
            // Each entry's mask length is its byte count times 8, and the bit pointer advances by
            // that amount. A 40-byte UII gives two entries: 32 bytes at bit 16 with a 256-bit
            // mask, then 8 bytes at bit 272 with a 64-bit mask. An empty UII gives an empty array.
            ArrayList<InventoryEntry> result = new ArrayList<InventoryEntry>();

            byte[] uiiBytes = uii.getBytes();
            // The pointer counts bits, not bytes or words, and starts at 16 in the EPC bank.
            int uiiPtr = 16;

            int next;
            // next is assigned in the loop body before the update expression reads it.
            for (int ii = 0; ii < uiiBytes.length; ii = next) {
                int partBytes = Math.min(uiiBytes.length - ii, 32);
                next = ii + partBytes;
                byte[] theBytes = Arrays.copyOfRange(uiiBytes, ii, next);
                InventoryEntry element = InventoryEntry.of(
                        Bank.Epc,
                        uiiPtr,
                        partBytes * 8,
                        theBytes,
                        target,
                        action,
                        false);
                result.add(element);
                uiiPtr += partBytes * 8;
            }

            return result.toArray(new InventoryEntry[0]);
        }

        public static InventoryTarget toProtocolTarget(SelectionCommand.Target target) {
            // Same position-based mapping as toProtocolAction, so SelectionCommand.Target and
            // InventoryTarget must keep the same order.
            return InventoryTarget.values()[target.ordinal()];
        }


        public static void checkEvenLength(byte[] data) {
            // Rejects null, empty or odd-length data with IllegalArgumentException.
            if (data == null || data.length == 0 || data.length % 2 != 0) {
                throw new IllegalArgumentException();
            }
        }

    }

    public boolean stopReader() {
        // The inventory thread is stopped before the device is closed. Its result is ignored, so
        // the close happens even if the join was interrupted. Returns true only if close completes
        // without IOException.
        stopInventoryThread();
        try {
            reader.getDevice().close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Checks ranges, selects the UII if one is given, then sends one block erase. Both boolean
     * flags are true only when a UII is given. Returns the first successful BlockErase result that
     * follows a UII event, or null if none arrived.
     */
    synchronized EraseResult doErase(AccessPassword password, Bank bank, int wordPtr, byte wordCnt, UII uii) throws InterruptedException, IOException, TimeoutException, MacErrorException {
        ArgumentChecks.check(password != null);
        ArgumentChecks.check(bank != null);
        if (!BitOps.fitsUnsignedShort(wordPtr)) throw new IllegalArgumentException();
        if (!BitOps.fitsUnsignedShort(wordCnt)) throw new IllegalArgumentException();

        // One-element array lets the anonymous dispatcher hand back its result, since captured
        // locals must be effectively final.
        final EraseResult[] er = new EraseResult[1];

        if (uii != null) selectUii(uii);
        try {
            // wordPtr & 0xFFFF cast to short keeps the low 16 bits; for example, 40000 becomes
            // short -25536 with the same bit pattern.
            reader.eraseBlock(
                    password
                    , (byte) 1
                    , uii != null
                    , uii != null
                    , bank, (short) (wordPtr & 0xFFFF), wordCnt
                    , new EventDispatcher() {
                // UII of the tag being accessed. Each UII event sets it, and an error or a
                // different operation type clears it, so an access result is only used after a
                // fresh UII event.
                UII uii;

                @Override
                public void onEvent(FrameEvent.UiiEvent e) {
                    uii = e.getUii();
                }

                @Override
                public void onEvent(FrameEvent.TagAccessResult e) {
                    if (uii == null) return;
                    // The UII is cleared before TagAccessErrors.check runs, so the next access
                    // result needs a new UII event to count.
                    if (e.hasAccessError() || e.hasTagError()) {
                        uii = null;
                        TagAccessErrors.check("eraseData", e);
                        return;
                    }

                    // Access results for any operation other than BlockErase are dropped.
                    if (e.getOperation() != FrameEvent.TagAccessResult.OpType.BlockErase) {
                        uii = null;
                        return;
                    }

                    // Only the first success is kept. Inside the anonymous class, this refers to
                    // the dispatcher, so getFrequency here is the dispatcher's method, not the
                    // outer one.
                    if (er[0] != null) {
                        this.getFrequency();
                        return;
                    }
                    er[0] = UhfUtil.newEraseResult(
                            true
                            , null
                            , uii);
                }
            }
            );
        } catch (DeviceException e) {
            e.printStackTrace();
            throw new AssertionError("MacCommandAbortException never thrown here");
        }

        return er[0];
    }

    @Deprecated
    public Frequency getFrequency() {
        // Returns null without querying the device.
        return null;
    }


    /**
     * Sends one lock command built from param. The first successful access result after a UII
     * event becomes the result. The duplicate check comes before the error check, and the
     * operation type is not checked.
     */
    synchronized LockResult doLock(AccessPassword password, LockParameter param, UII uii) throws InterruptedException, IOException, TimeoutException, MacErrorException {
        if (param == null) throw new IllegalArgumentException();

        final LockResult[] ret = new LockResult[1];
        if (uii != null) selectUii(uii);

        EventDispatcher b = new EventDispatcher() {
            UII uii;

            @Override
            public void onEvent(FrameEvent.UiiEvent e) {
                uii = e.getUii();
            }

            @Override
            public void onEvent(FrameEvent.TagAccessResult e) {
                if (uii == null) return;
                if (ret[0] != null) {
                    this.getFrequency();
                    return;
                }
                if (e.hasAccessError() || e.hasTagError()) {
                    uii = null;
                    TagAccessErrors.check("lockMem", e);
                    return;
                }

                ret[0] = UhfUtil.newLockResult(
                        true
                        , null
                        , uii);
            }
        };

        // The writer splits param into the settings its getters name, one read/write or write
        // setting and one permalock setting each for the kill password, access password, UII, TID
        // and user areas, passed to lock in that order.
        LockParameterWriter lpw = LockParameterWriter.of(param);

        try {
            reader.lock(
                    password
                    , (byte) 1
                    , uii != null
                    , uii != null
                    , lpw.getKillPwdRW()
                    , lpw.getKillPermaLock()
                    , lpw.getAccessPwdRw()
                    , lpw.getAccessPermaLock()
                    , lpw.getUiiPwdW()
                    , lpw.getUiiPermaLock()
                    , lpw.getTidPwdW()
                    , lpw.getTidPermaLock()
                    , lpw.getUserPwdW()
                    , lpw.getUserPermaLock()
                    , b);
        } catch (DeviceException e) {
            e.printStackTrace();
            throw new AssertionError("MacCommandAbortException never thrown here");
        }

        return ret[0];
    }

    /**
     * Range checks are left to the public callers. wordPtr is cast to short and wordCnt masked to
     * its low 8 bits before the command is sent. Returns the first successful read after an
     * accepted UII event, or null.
     */
    synchronized ReadResult doRead(AccessPassword accessPwd, Bank bank, int wordPtr, byte wordCnt, final UII uii) throws InterruptedException, IOException, TimeoutException, MacErrorException {
        if (uii != null) selectUii(uii);

        final ReadResult[] rr = new ReadResult[1];
        try {
            reader.readMemory(
                    accessPwd
                    , (byte) 1
                    , uii != null
                    , uii != null
                    , bank, (short) wordPtr, (byte) (wordCnt & 0xFF)
                    , new EventDispatcher() {
                // Last accepted tag, separate from the captured uii, which is the requested tag.
                UII uii_;

                @Override
                public void onEvent(FrameEvent.UiiEvent e) {
                    final UII u = e.getUii();
                    // When a UII was requested, events for other tags are skipped and leave uii_
                    // unchanged.
                    if (uii != null) {
                        if (!u.equals(uii)) {
                            return;
                        }
                    }

                    uii_ = u;
                }

                @Override
                public void onEvent(FrameEvent.TagAccessResult e) {
                    if (uii_ == null) return;
                    if (rr[0] != null) {
                        this.getFrequency();
                        return;
                    }
                    if (e.hasAccessError() || e.hasTagError()) {
                        uii_ = null;
                        TagAccessErrors.check("readData", e);
                        return;
                    }

                    // The result carries the data from the access event together with the accepted
                    // UII.
                    rr[0] = UhfUtil.newReadResult(
                            true
                            , null
                            , uii_
                            , e.getData());
                }
            });
        } catch (DeviceException e) {
            e.printStackTrace();
            throw new AssertionError("MacCommandAbortException never thrown here");
        }
        return rr[0];
    }

    synchronized void recoverReader() {
        // Thread.interrupted() reads and clears the flag, and the flag is set again at the end.
        // The caller's interrupt status is kept, while stopRadio runs with a cleared flag.
        boolean interrupted = Thread.interrupted();
        try {
            reader.stopRadio();
        } catch (TimeoutException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        } catch (MacErrorException e1) {
            e1.printStackTrace();
        }
        if (interrupted) Thread.currentThread().interrupt();
    }

    /**
     * Returns true if there is no thread, it has already finished, or it stopped after the
     * interrupt. Returns false if this thread was interrupted while joining, in which case the
     * inventory thread may still be running.
     */
    boolean stopInventoryThread() {
        Thread t = this.inventoryThread;
        if (t == null || !t.isAlive()) return true;
        t.interrupt();
        try {
            // join waits until run returns, so the device is no longer used by inventory once this
            // returns true.
            t.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    // Restricts the following tag operation to the tag with the given UII.
    synchronized void selectUii(UII uii) throws InterruptedException, IOException, TimeoutException {
        // First sets the inventory to a single record covering the EPC from bit 0 with length
        // equal to its bytes times 8, so a 12-byte EPC gives 96 bits. Then it replaces the tag
        // entries with the chunked selection entries built from uii.getBytes(), starting at bit
        // 16.
        reader.setInventory(TagList.of(TagRecord.of(true, (short) 0, (short) (uii.getEpc().getBytesLength() * 8), uii.getEpc().getBytes()
        )));
        reader.setTagEntries(TagInventory.of(UhfHelpers.toSelectionCommands(uii)));
    }

    /**
     * Sends a kill with the access and kill passwords after selecting the UII if one is given. The
     * first successful access result after a UII event becomes the result, or null if none
     * arrived.
     */
    synchronized KillResult kill(AccessPassword password, KillPassword killPassword, UII uii) throws InterruptedException, IOException, TimeoutException, MacErrorException {
        ArgumentChecks.check(password != null);
        if (killPassword == null) throw new IllegalArgumentException();

        final KillResult[] kr = new KillResult[1];
        if (uii != null) selectUii(uii);

        try {
            reader.kill(password, (byte) 1, null, null,
                    killPassword, new EventDispatcher() {
                        UII uii;

                        @Override
                        public void onEvent(FrameEvent.UiiEvent e) {
                            uii = e.getUii();
                        }

                        @Override
                        public void onEvent(FrameEvent.TagAccessResult e) {
                            if (uii == null) return;
                            if (kr[0] != null) {
                                this.getFrequency();
                                return;
                            }
                            if (e.hasAccessError() || e.hasTagError()) {
                                uii = null;
                                TagAccessErrors.check("killTag", e);
                                return;
                            }
                            kr[0] = UhfUtil.newKillResult(
                                    true
                                    , null
                                    , uii);
                        }
                    }
            );
        } catch (DeviceException e) {
            e.printStackTrace();
            throw new AssertionError("MacCommandAbortException never thrown here");
        }

        return kr[0];
    }

    /**
     * Checks arguments, selects the UII if one is given, then sends one write of all words. The
     * result counts wData.length as the number of words written, and only Write-type access
     * results are used.
     */
    synchronized WriteResult doWrite(AccessPassword accessPwd, Bank bank, int wordPtr, byte[] data, UII uii) throws InterruptedException, IOException, TimeoutException, MacErrorException {
        ArgumentChecks.check(accessPwd != null);
        ArgumentChecks.check(bank != null);
        if (!BitOps.fitsUnsignedShort(wordPtr)) throw new IllegalArgumentException();
        if (data == null) throw new IllegalArgumentException();

        final WriteResult[] wr = new WriteResult[1];
        if (uii != null) selectUii(uii);

        // ByteUtils turns each pair of bytes into one 16-bit word, and each word is paired with
        // its address wordPtr + index; for example, 4 bytes at wordPtr 2 become (2, w0) and (3,
        // w1).
        final short[] wData = ByteUtils.toShorts(data);
        ArrayList<Pair<Short, Short>> wDataPairs = new ArrayList<Pair<Short, Short>>();
        for (int ii = 0; ii < wData.length; ii++) {
            // The address is cast to short, so a sum above 32767 becomes negative but keeps its
            // low 16 bits.
            wDataPairs.add(new Pair<Short, Short>((short) (wordPtr + ii), wData[ii]));
        }

        try {
            reader.writeMemory(
                    accessPwd
                    , (byte) 1
                    , uii != null
                    , uii != null
                    , bank
                    , wDataPairs
                    , new EventDispatcher() {
                        UII uii;

                        @Override
                        public void onEvent(FrameEvent.UiiEvent e) {
                            uii = e.getUii();
                        }

                        @Override
                        public void onEvent(FrameEvent.TagAccessResult e) {
                            if (uii == null) return;
                            if (e.hasAccessError() || e.hasTagError()) {
                                uii = null;
                                TagAccessErrors.check("writeData", e);
                                return;
                            }

                            // Access results for other operation types clear the UII and are
                            // ignored.
                            if (e.getOperation() != FrameEvent.TagAccessResult.OpType.Write) {
                                uii = null;
                                return;
                            }
                            if (wr[0] != null) {
                                this.getFrequency();
                                return;
                            }
                            wr[0] = UhfUtil.newWriteResult(
                                    true
                                    , null
                                    , wData.length
                                    , uii);
                        }
                    }
            );
        } catch (DeviceException e) {
            e.printStackTrace();
            throw new AssertionError("MacCommandAbortException never thrown here");
        }

        return wr[0];
    }

    /**
     * Reads entries startIndex to startIndex + recordCount - 1 and wraps each with its own index.
     * For example, start 2 and count 3 read entries 2, 3 and 4 into slots 0, 1 and 2. Only bank,
     * pointer, mask length and mask are copied into the SelectionCommand. A negative recordCount
     * throws NegativeArraySizeException, and IOException or TimeoutException give null.
     */
    public UmbSelectionRecord[] getSelectionRecords(int startIndex, int recordCount) {
        try {
            int amount = startIndex + recordCount;
            UmbSelectionRecord[] myResult = new UmbSelectionRecord[recordCount];
            for (int i1 = startIndex; i1 < amount; i1++) {
                InventoryEntry inventoryEntry = reader.getTagEntry(i1);
                SelectionCommand selectionCommand = SelectionCommand.getNewInstance(inventoryEntry.tagData.bank,
                        inventoryEntry.tagData.pointer, inventoryEntry.tagData.maskLength, inventoryEntry.tagData.mask);

                myResult[i1 - startIndex] = UmbSelectionRecord.getNewInstance(i1, selectionCommand);
            }
            return myResult;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (TimeoutException e) {
            e.printStackTrace();
        }


        return null;
    }

    public Boolean setSelectionRange(int from, int count) {
        // Enables entries from to to - 1 and disables every other entry up to the device's record
        // count. For example, from 1 and count 2 with 4 records disable 0, enable 1 and 2, and
        // disable 3.
        int to = from + count;
        try {
            int recordCount = reader.getDevice().settings().getSelectionRecordCount();
            // The bound is checked before any entry changes, and the IllegalArgumentException is
            // not caught, so it reaches the caller. A later failure leaves the entries already set
            // as they are and returns null.
            if (to > recordCount) throw new IllegalArgumentException();

            for (int ii = 0; ii < from; ii++) {
                reader.setTagEntryEnabled(ii, false);
            }
            for (int ii = from; ii < to; ii++) {
                reader.setTagEntryEnabled(ii, true);
            }
            for (int ii = to; ii < recordCount; ii++) {
                reader.setTagEntryEnabled(ii, false);
            }
            return true;
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (TimeoutException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same checks and delegation as write with a UII, holding the result in a local before
     * returning it.
     */
    public WriteResult write2(AccessPassword accessPwd, Bank bank, int wordPtr, byte[] data, UII uii) {
        ArgumentChecks.check(accessPwd != null);
        ArgumentChecks.check(bank != null);
        UhfHelpers.checkEvenLength(data);
        if (BitOps.fitsUnsignedShort(wordPtr) == false) {
            throw new IllegalArgumentException();
        }
        ArgumentChecks.check(uii != null);
        WriteResult ret = null;
        try {
            ret = doWrite(accessPwd, bank, wordPtr, data, uii);
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (TimeoutException e) {

            e.printStackTrace();
        } catch (MacErrorException e) {

            e.printStackTrace();
            recoverReader();
        }

        return ret;
    }

    /**
     * Same as write without a UII: the first tag whose write succeeds supplies the result.
     */
    public WriteResult write2(AccessPassword accessPwd, Bank bank, int wordPtr, byte[] data) {
        ArgumentChecks.check(accessPwd != null);
        ArgumentChecks.check(bank != null);
        UhfHelpers.checkEvenLength(data);
        if (BitOps.fitsUnsignedShort(wordPtr) == false) {
            throw new IllegalArgumentException();
        }


        WriteResult ret = null;

        try {
            ret = doWrite(accessPwd, bank, wordPtr, data, null);
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (TimeoutException e) {
            e.printStackTrace();
        } catch (MacErrorException e) {
            e.printStackTrace();
            recoverReader();
        }
        return ret;
    }

    /**
     * Writes the new kill password bytes from word 0 of the reserved bank of the first tag whose
     * write succeeds. Success, error code, words written and UII are copied into a
     * SetKillPasswordResult, and null is returned if the write produced no result.
     */
    public SetKillPasswordResult setKillPassword(AccessPassword password, KillPassword killPassword) {
        ArgumentChecks.check(password != null);
        if (killPassword == null) throw new IllegalArgumentException();

        Bank pwdBank = Bank.Reserved;
        byte[] pwd = killPassword.getBytes();

        ArgumentChecks.check(password != null);
        ArgumentChecks.check(pwdBank != null);
        // The kill password occupies words 0-1 of the reserved bank.
        if (!BitOps.fitsUnsignedShort(0)) throw new IllegalArgumentException();
        if (pwd == null) throw new IllegalArgumentException();
        if (pwd.length == 0) throw new IllegalArgumentException();
        if (pwd.length % 2 != 0) throw new IllegalArgumentException();

        WriteResult wr = null;
        try {
            wr = doWrite(password, pwdBank, 0, pwd, null);
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (TimeoutException e) {
            e.printStackTrace();
        } catch (MacErrorException e) {
            e.printStackTrace();
            recoverReader();
        }

        if (wr == null) return null;
        return UhfUtil.newSetKillPasswordResult(wr.isSucceeded(), wr.getErrorCode(), wr.getWrittenWordsNum(), wr.getUii());
    }

    /**
     * Writes the new access password bytes from word 2 of the reserved bank of the first tag whose
     * write succeeds, and copies the write's outcome into a SetAccessPasswordResult. Returns null
     * if the write produced no result.
     */
    public SetAccessPasswordResult setAccessPassword(AccessPassword password, AccessPassword newPassword) {
        ArgumentChecks.check(password != null);
        if (newPassword == null) throw new IllegalArgumentException();

        Bank pwdBank = Bank.Reserved;
        byte[] pwd = newPassword.getBytes();

        ArgumentChecks.check(password != null);
        ArgumentChecks.check(pwdBank != null);
        if (!BitOps.fitsUnsignedShort(2))
            throw new IllegalArgumentException();
        if (pwd == null) throw new IllegalArgumentException();
        if (pwd.length == 0) throw new IllegalArgumentException();
        if (pwd.length % 2 != 0) throw new IllegalArgumentException();

        WriteResult wr = null;
        try {
            wr = doWrite(password, pwdBank, 2, pwd, null);
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (TimeoutException e) {
            e.printStackTrace();
        } catch (MacErrorException e) {
            e.printStackTrace();
            recoverReader();
        }

        if (wr == null) return null;
        return UhfUtil.newSetAccessPasswordResult(wr.isSucceeded(), wr.getErrorCode(), wr.getWrittenWordsNum(), wr.getUii());

    }

    /**
     * Locks the first tag that returns a successful access result, with no UII selection.
     */
    public LockResult lock(AccessPassword password, LockParameter param) {
        ArgumentChecks.check(password != null);
        if (param == null) throw new IllegalArgumentException();
        try {
            return doLock(password, param, null);
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (TimeoutException e) {
            e.printStackTrace();
        } catch (MacErrorException e) {
            e.printStackTrace();
            recoverReader();
        }
        return null;
    }

    @Deprecated
    public boolean startUmbUserTidRead(Bank bank1, int wordPtr1, int wordCnt1,
                                       Bank bank2, Integer wordPtr2, Integer wordCnt2,
                                       Q qValue,
                                       UmbUserTidReadDataLisener lisener) {
        // Returns false without starting any read.
        return false;
    }
}
