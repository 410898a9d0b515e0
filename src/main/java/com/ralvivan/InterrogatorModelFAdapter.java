/*
 * Adapts an interrogator API (the inherited InterrogatorModelFBase contract) onto a DeviceLink.
 * Each public operation converts its arguments, calls one or more transport methods, and turns the
 * outcome into the API's result objects. Every operation is synchronized and also takes the shared
 * working flag, so only one runs at a time. Tag operations publish a CommandToken in currentCancel
 * so that cancel() and cancelAndWait(), which take no lock, can stop them from another thread. Tag
 * results arrive through TagCallback2 subclasses that pair the last inventoried UII with the
 * access result that follows, storing the first success in an AtomicReference read after the
 * transport call returns.
 */
package com.ralvivan;

import android.util.Pair;

import com.ralvivan.DeviceLink.DeviceLinkParams;
import com.ralvivan.Interrogators.InterrogatorModelFBase;
import com.ralvivan.TagCallback2.CommandToken;
import com.ralvivan.support.openapi.StUhf;
import com.ralvivan.support.openapi.StUhf.AccessPassword;
import com.ralvivan.support.openapi.StUhf.Bank;
import com.ralvivan.support.openapi.StUhf.KillPassword;
import com.ralvivan.support.openapi.StUhf.UII;
import com.ralvivan.support.openapi.StUhf.InterrogatorModelF.UmfAntennaConfig;
import com.ralvivan.support.openapi.StUhf.InterrogatorModelF.UmfInventoriedTagInfo;
import com.ralvivan.support.openapi.StUhf.InterrogatorModelF.UmfOnNewUiiInventoried;
import com.ralvivan.support.openapi.StUhf.InterrogatorModelF.UmfPostMatchCriteria;
import com.ralvivan.support.openapi.StUhf.InterrogatorModelF.UmfQueryTagGroup;
import com.ralvivan.support.openapi.StUhf.InterrogatorModelF.UmfResults;
import com.ralvivan.support.openapi.StUhf.InterrogatorModelF.UmfResults.ResultOfGettingAccessPassword;
import com.ralvivan.support.openapi.StUhf.InterrogatorModelF.UmfResults.ResultOfGettingKillPassword;
import com.ralvivan.support.openapi.StUhf.InterrogatorModelF.UmfResults.ResultOfKilling;
import com.ralvivan.support.openapi.StUhf.InterrogatorModelF.UmfResults.ResultOfLocking;
import com.ralvivan.support.openapi.StUhf.InterrogatorModelF.UmfResults.ResultOfReading;
import com.ralvivan.support.openapi.StUhf.InterrogatorModelF.UmfResults.ResultOfSettingAccessPassword;
import com.ralvivan.support.openapi.StUhf.InterrogatorModelF.UmfResults.ResultOfSettingKillPassword;
import com.ralvivan.support.openapi.StUhf.InterrogatorModelF.UmfResults.ResultOfWriting;
import com.ralvivan.support.openapi.StUhf.InterrogatorModelF.UmfSingluationAlgorithm;
import com.ralvivan.support.openapi.StUhf.InterrogatorModelF.UmfTagMemPerm;
import com.ralvivan.support.openapi.StUhf.InterrogatorModelF.UmfTagPwdPerm;
import com.ralvivan.support.openapi.StUhf.InterrogatorModelF.UmfTidUserReadResult;
import com.ralvivan.support.openapi.StUhf.InterrogatorModelF.UmfTidUserReadResultLisener;
import com.ralvivan.support.util.DataUtils.BitOps;
import com.ralvivan.support.util.DataUtils.ByteUtils;
import com.ralvivan.support.util.DebugLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Checked transport failures are printed and turned into a null (or false) result, and an
 * AccessException also stops the radio. The converters and result factories called without
 * qualification (toQueryTagGroup, toQueryKey, toPostMatchKey, toInventoriedTagInfo,
 * newResultOf...) are inherited, since this class declares none of them.
 */
public class InterrogatorModelFAdapter extends InterrogatorModelFBase {
    private static final String LOG_TAG = "AdaptorModelF";


    Thread workerThread;
    /**
     * Every operation goes through this link, stored as given by the constructor; getSettings,
     * setSettingsRaw and verifyPowerCalibration are always called with 0 as their first argument.
     */
    private final DeviceLink transport;

    InterrogatorModelFAdapter(DeviceLink r) {
        transport = r;
    }


    // set while an operation is running; only one operation may run at a time
    AtomicReference<Boolean> working = new AtomicReference<Boolean>(false);
    /**
     * Token of the tag operation in progress, or null between operations. Each tag operation sets
     * it right after creating its token and clears it in finally, which is how the unsynchronized
     * cancel methods reach the running command.
     */
    AtomicReference<CommandToken> currentCancel = new AtomicReference<>();


    /**
     * Not synchronized, so it can run from another thread while an operation holds this object's
     * monitor. With no token registered it only asks the device for its last error, discarding the
     * result and printing any IOException. Otherwise it marks the token Cancel and waits with no
     * time limit until the command is done, so it blocks for as long as the transport keeps that
     * command running.
     */
    @Override
    public void cancel() {
        CommandToken ct = this.currentCancel.get();
        if (ct == null) {
            try {
                transport.getDevice().readLastError();
            } catch (IOException e) {
                e.printStackTrace();
            }

        } else {
            if (!ct.isDone()) {
                ct.setState(CommandToken.StopMode.Cancel);
                ct.awaitQuietly(Long.MAX_VALUE);
            }
        }

    }

    /**
     * Bounded form of cancel: after requesting Cancel it waits at most 3 * 1000 ms, then reports
     * whether the token is done, so false means the command was still running when the wait ended.
     * With no token registered it returns true after the readLastError call. The token is read
     * once, so a command started after that read is not affected.
     */
    public boolean cancelAndWait() {
        CommandToken ct = this.currentCancel.get();
        if (ct == null) {
            try {
                transport.getDevice().readLastError();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return true;
        } else {
            if (!ct.isDone()) {
                ct.setState(CommandToken.StopMode.Cancel);
                ct.awaitQuietly(3 * 1000);

            }
            return ct.isDone();

        }

    }

    @Override
    public synchronized StUhf.InterrogatorModelF.UmfAntennaConfig getAntennaConfig() {
        // Every method here that takes the flag is also synchronized, so another thread waits on
        // the monitor rather than failing here. The CAS fails when the thread already inside an
        // operation calls another one, for instance from a callback, because the monitor is
        // reentrant and would let it through.
        if (!working.compareAndSet(false, true)) {
            throw new IllegalStateException("only one method can work at a time");
        }
        try {

            try {
                // Power is kept in tenths: a stored 300 becomes 30.0f, the inverse of the *10f
                // used by setPower and setAntennaConfig.
                DeviceLinkParams.RadioSettings rs = transport.getSettings(0);
                // A missing settings object is returned as null, the same result the caught
                // failures give.
                if (rs == null) {
                    return null;
                } else {
                    // The masks widen dwell time and cycle count to long as unsigned 32-bit
                    // values, so a raw -1 becomes 4294967295 rather than a negative number.
                    return newUmfAntennaConfigWithoutCheck(0L, rs.power / 10f, 0xFFFFFFFFL & rs.dwellTime,
                            0xFFFFFFFFL & rs.inventoryCycles);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (TimeoutException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
                Thread.currentThread().interrupt();
            } catch (AccessException e) {
                e.printStackTrace();

                stopTransport();
            }
            return null;
        } finally {
            // Releasing with compareAndSet(true, false) rather than a plain set makes it visible
            // when the flag was already cleared during the operation; that case is only logged,
            // and the result computed above is still returned.
            if (!working.compareAndSet(true, false)) {
                DebugLog.logAssert(LOG_TAG, " finished,but the flag working is not true,there must be something wrong");
            }

        }
    }


    @Override
    public synchronized UmfQueryTagGroup getQueryTagGroup() {

        if (!working.compareAndSet(false, true)) {
            throw new IllegalStateException("only one method can work at a time");
        }
        try {

            try {
                // Only IOException and TimeoutException are caught here, so any other exception
                // propagates after finally has released the flag.
                return toQueryTagGroup(transport.getInventorySettings());

            } catch (IOException e) {
                e.printStackTrace();
            } catch (TimeoutException e) {
                e.printStackTrace();
            }
            return null;
        } finally {
            if (!working.compareAndSet(true, false)) {
                DebugLog.logAssert(LOG_TAG, " finished,but the flag working is not true,there must be something wrong");
            }

        }
    }

    @Override
    public synchronized UmfPostMatchCriteria getPostMatchCriteriaAvailable() {

        if (!working.compareAndSet(false, true)) {
            throw new IllegalStateException("only one method can work at a time");
        }
        try {
            try {
                DeviceLinkParams.TagList tl = transport.getTagEntries();
                // An empty tag list yields a fresh empty UmfPostMatchCriteria instead of going
                // through toPostMatchCriteria; null is returned only after a caught failure.
                if (tl.count == 0) {
                    return UmfPostMatchCriteria.newInstance();
                }
                return toPostMatchCriteria(tl);

            } catch (IOException e) {
                e.printStackTrace();
            } catch (TimeoutException e) {
                e.printStackTrace();
            }

            return null;

        } finally {
            if (!working.compareAndSet(true, false)) {
                DebugLog.logAssert(LOG_TAG, " finished,but the flag working is not true,there must be something wrong");
            }

        }
    }

    @Override
    public synchronized StUhf.InterrogatorModelF.UmfSingluationAlgorithm getSingulationAlgorithm() {

        if (!working.compareAndSet(false, true)) {
            throw new IllegalStateException("only one method can work at a time");
        }
        try {
            try {


                // Both parameter sets are read whatever the current mode, because the single
                // result carries fields from each. Start Q, retry, toggle, min and max Q and
                // timeout come from the dynamic set; only the repeat flag comes from the fixed
                // set. The current mode, read third, picks the algorithm type.
                DeviceLinkParams.FixedQParams fp = transport.readQParams(DeviceLinkParams.QMode.FixedQ).asFixed();
                DeviceLinkParams.DynamicQParams dp = transport.readQParams(DeviceLinkParams.QMode.DynamicQ).asDynamic();
                return StUhf.InterrogatorModelF.UmfSingluationAlgorithm.getInstance(
                        transport.getQMode() == DeviceLinkParams.QMode.FixedQ ? StUhf.InterrogatorModelF.UmfSingluationAlgorithm.AlgorithmType.Fixed : StUhf.InterrogatorModelF.UmfSingluationAlgorithm.AlgorithmType.Dynamic, StUhf.Q.ValueOf(dp.startQ),
                        dp.retry, dp.toggle, fp.flag, StUhf.Q.ValueOf(dp.minQ), StUhf.Q.ValueOf(dp.maxQ),
                        dp.timeout

                );
            } catch (IOException e) {
                e.printStackTrace();
            } catch (TimeoutException e) {
                e.printStackTrace();
            }

            return null;

        } finally {
            if (!working.compareAndSet(true, false)) {
                DebugLog.logAssert(LOG_TAG, " finished,but the flag working is not true,there must be something wrong");
            }

        }
    }

    @Override
    public synchronized UmfTidUserReadResult readUserDataAndTidFromSingleTag(StUhf.AccessPassword accessPassword, int wordPointer, int wordCount) {
        if (!working.compareAndSet(false, true)) {
            throw new IllegalStateException("only one method can work at a time");
        }
        try {
            try {
                // The token is created and published before any device call so cancel() can stop
                // this read; finally clears it again.
                final CommandToken cmdToken = CommandToken.create();
                currentCancel.set(cmdToken);
                // TID reading is switched on so inventory events carry the tag's TID alongside the
                // UII. Finally switches it off on every exit, including failures.
                this.transport.getDevice().getOptions().setTidReadEnabled(true);
                final AtomicReference<UmfTidUserReadResult> r = new AtomicReference<>();
                // Reads from the User bank starting at wordPointer. The pointer is truncated to 16
                // bits and the count to 8 bits, so a count of 300 becomes 44. The second argument
                // 1 is what every single-tag operation here passes, against 0 for inventory and
                // readUserDataAndTid.
                transport.readMemory(accessPassword,
                        (byte) 1,
                        null,
                        null,
                        /*mmemorybank*/StUhf.Bank.User,
                        /*word offset*/(short) wordPointer,
                        /*wordcount*/(byte) (wordCount & 0xff),
                        new TagCallback2(cmdToken) {
                            // Identity and TID of the tag most recently reported by an inventory
                            // event; the access result that follows is paired with them.
                            StUhf.UII uii;
                            byte[] data;

                            @Override
                            public void onEvent(Commands.TagInventory commandTagInventory) {
                                this.uii = commandTagInventory.getUii();
                                this.data = commandTagInventory.getTid();
                            }

                            @Override
                            public void onEvent(Commands.TagAccessResult commandTagResponse) {
                                // An access result with no preceding inventory event, or one whose
                                // inventory event carried no TID, is ignored.
                                if (uii == null) {
                                    return;
                                }
                                if (data == null) {
                                    return;
                                }
                                // Once a result is held, later access results are ignored after
                                // calling start() on this callback, so the first successful tag
                                // wins.
                                if (r.get() != null) {
                                    this.start();
                                    return;
                                }
                                Commands.TagAccessResult tar = commandTagResponse;
                                // On a tag or access error the pairing is dropped so no later
                                // access result can reuse this tag's identity, and the result goes
                                // to checkTagAccessErrors under this operation's name.
                                if (tar.hasTagError() || tar.hasAccessError()) {
                                    uii = null;
                                    data = null;
                                    UhfInterrogators.checkTagAccessErrors("readUserDataAndTidFromSingleTag", tar);
                                    return;
                                }
                                // Success combines the remembered UII and TID with the user data
                                // carried by this access result.
                                r.set(StUhf._StUhf_._InterrogatorModelF_.newUmfTidUserReadResult(true, (StUhf.UII) uii, tar.getReadData(), (byte[]) data));
                            }
                        });

                // The transport call has returned when this line runs, so the callback's result is
                // final. No successful tag gives a result flagged false with null fields, while a
                // null return from this method means a caught exception.
                return r.get() != null ? r.get() : StUhf._StUhf_._InterrogatorModelF_.newUmfTidUserReadResult(false, null, null, null);

            } catch (IOException e) {
                e.printStackTrace();
            } catch (TimeoutException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
                Thread.currentThread().interrupt();
            } catch (AccessException e) {
                e.printStackTrace();
                stopTransport();
            } catch (ReaderException e) {
                e.printStackTrace();
            }

            return null;

        } finally {
            currentCancel.set(null);
            if (!working.compareAndSet(true, false)) {
                DebugLog.logAssert(LOG_TAG, " finished,but the flag working is not true,there must be something wrong");
            }
            // Runs after the flag is released; its own failures are only printed, so they never
            // replace the method's return value.
            try {
                this.transport.getDevice().getOptions().setTidReadEnabled(false);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (TimeoutException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public synchronized Boolean setPower(float power) {

        if (!working.compareAndSet(false, true)) {
            throw new IllegalStateException("only one method can work at a time");
        }
        try {
            try {
                // Power is sent in tenths and the float-to-int cast truncates: 27.5f becomes 275
                // and 26.57f becomes 265. True is returned whenever the call completes without
                // exception, null after a caught failure.
                this.transport.verifyPowerCalibration(0, (int) (power * 10f));
                return true;
            } catch (IOException e) {
                e.printStackTrace();
            } catch (TimeoutException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
                Thread.currentThread().interrupt();
            } catch (AccessException e) {
                e.printStackTrace();
                stopTransport();
            }
            return null;
        } finally {
            if (!working.compareAndSet(true, false)) {
                DebugLog.logAssert(LOG_TAG, " finished,but the flag working is not true,there must be something wrong");
            }

        }
    }

    @Override
    public synchronized Boolean setAntennaConfig(UmfAntennaConfig antennaConfig) {
        if (antennaConfig == null) {
            throw new IllegalArgumentException();
        }
        // Conversions happen before the flag is taken, so a failure here leaves the flag
        // untouched. Power goes in tenths (30.0f becomes 300); the long cycle count and dwell time
        // are cast to int, keeping only their low 32 bits.
        final int outputPowerVerify = (int) (antennaConfig.getPower() * 10f);
        final int cycleVerify = (int) antennaConfig.getNumberInventoryCycles();
        final int dwellTimeBMsVerify = (int) antennaConfig.getDwellTimeByMs();
        if (!working.compareAndSet(false, true)) {
            throw new IllegalStateException("only one method can work at a time");
        }
        try {
            try {
                // Writes power, dwell time and cycle count into settings set 0, passing null for
                // the three remaining settings.
                this.transport.setSettingsRaw(0, outputPowerVerify, dwellTimeBMsVerify, cycleVerify, null, null, null);
                return true;
            } catch (IOException e) {
                e.printStackTrace();
            } catch (TimeoutException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
                Thread.currentThread().interrupt();
            } catch (AccessException e) {
                e.printStackTrace();
                stopTransport();
            }
            return null;
        } finally {
            if (!working.compareAndSet(true, false)) {
                DebugLog.logAssert(LOG_TAG, " finished,but the flag working is not true,there must be something wrong");
            }

        }
    }

    @Override
    public synchronized Boolean setQueryTagGroup(UmfQueryTagGroup arg) {
        // Argument checks sit before the flag is taken throughout this class, so rejected input
        // never leaves the adapter marked busy.
        if (arg == null) {
            throw new IllegalArgumentException();
        }

        if (!working.compareAndSet(false, true)) {
            throw new IllegalStateException("only one method can work at a time");
        }
        try {
            try {
                // The group is converted with toQueryKey and applied in a single transport call.
                this.transport.setInventorySettings(toQueryKey(arg));
                return true;
            } catch (IOException e) {
                e.printStackTrace();
            } catch (TimeoutException e) {
                e.printStackTrace();
            }

            return null;

        } finally {
            if (!working.compareAndSet(true, false)) {
                DebugLog.logAssert(LOG_TAG, " finished,but the flag working is not true,there must be something wrong");
            }

        }
    }

    @Override
    public synchronized Boolean setPostMatchCriteriaAvailable(UmfPostMatchCriteria arg) {

        if (!working.compareAndSet(false, true)) {
            throw new IllegalStateException("only one method can work at a time");
        }
        try {

            try {
                // Converted with toPostMatchKey and written as the transport's tag entries; true
                // on completion, null after a caught failure.
                this.transport.setTagEntries(toPostMatchKey(arg));
                return true;
            } catch (IOException e) {
                e.printStackTrace();
            } catch (TimeoutException e) {
                e.printStackTrace();
            }

            return null;

        } finally {
            if (!working.compareAndSet(true, false)) {
                DebugLog.logAssert(LOG_TAG, " finished,but the flag working is not true,there must be something wrong");
            }

        }
    }

    @Override
    public synchronized Boolean setSingulationAlgorithm(UmfSingluationAlgorithm arg) {
        // All values are read and both parameter sets are built before the flag is taken. The same
        // start Q, retry count and toggle go into both sets, and the retry count is cast to byte,
        // so 300 becomes 44.
        final StUhf.Q initQ = arg.getStartQ();
        final int retryCount = arg.getRetryTimes();
        final boolean targetToggle = arg.toggleTarget();
        final StUhf.Q minQ = arg.minQValueInDynamic();
        final StUhf.Q maxQ = arg.maxQValueInDynamic();
        final boolean flag = arg.repeatUntilNoTagsInStatic();
        final int timeout = arg.thresholdMultipliterInDynamic();
        final DeviceLinkParams.FixedQParams fixed = DeviceLinkParams.FixedQParams.of(initQ, (byte) retryCount, targetToggle, flag);
        final DeviceLinkParams.DynamicQParams dynamic = DeviceLinkParams.DynamicQParams.of(initQ, minQ, maxQ, (byte) retryCount, targetToggle, timeout);

        if (!working.compareAndSet(false, true)) {
            throw new IllegalStateException("only one method can work at a time");
        }
        try {
            try {
                // Both parameter sets are written before the mode, so whichever mode is selected
                // already has its parameters in place. Unlike the other setters, this method
                // returns false rather than null after a caught failure.
                this.transport.setFixedQParams(fixed);
                this.transport.setDynamicQParams(dynamic);
                this.transport.setQMode(arg.getAlgorithm() == UmfSingluationAlgorithm.AlgorithmType.Fixed ? DeviceLinkParams.QMode.FixedQ : DeviceLinkParams.QMode.DynamicQ);
                return true;
            } catch (IOException e) {
                e.printStackTrace();
            } catch (TimeoutException e) {
                e.printStackTrace();
            }
            return false;

        } finally {
            if (!working.compareAndSet(true, false)) {
                DebugLog.logAssert(LOG_TAG, " finished,but the flag working is not true,there must be something wrong");
            }

        }
    }

    @Override
    public synchronized void inventory(final UmfOnNewUiiInventoried arg) {
        if (arg == null) {
            throw new IllegalArgumentException();
        }

        if (!working.compareAndSet(false, true)) {
            throw new IllegalStateException("only one method can work at a time");
        }
        try {
            try {

                final CommandToken cmdToken = CommandToken.create();
                currentCancel.set(cmdToken);
                // Runs an inventory with mode argument 0 and forwards every reported tag,
                // converted with toInventoriedTagInfo, to the caller's listener, with no
                // deduplication here. The method returns only when the transport call does. A
                // cancel() from another thread marks the token passed in here.
                this.transport.inventory((byte) 0,
                        null,
                        null,
                        new TagCallback2(cmdToken) {
                            @Override
                            public void onEvent(Commands.TagInventory commandTagInventory) {
                                // The listener is called from inside the callback, on whatever
                                // thread the transport uses to deliver events.
                                UmfInventoriedTagInfo ti = toInventoriedTagInfo(commandTagInventory.getUii());
                                arg.onNewTagInventoried(ti);
                            }
                        }
                );
            } catch (IOException e) {
                e.printStackTrace();
            } catch (TimeoutException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
                Thread.currentThread().interrupt();
            } catch (AccessException e) {
                e.printStackTrace();
                stopTransport();
            } catch (ReaderException e) {
                e.printStackTrace();
            }
            return;
        } finally {
            currentCancel.set(null);
            if (!working.compareAndSet(true, false)) {
                DebugLog.logAssert(LOG_TAG, " finished,but the flag working is not true,there must be something wrong");
            }

        }
    }

    @Override
    public synchronized ResultOfGettingAccessPassword getAccessPasswordFromSingleTag(StUhf.AccessPassword password) {
        // In the Gen2 Reserved bank the access password occupies words 2 and 3, so two words are
        // read starting at word 2.
        final Bank bank = Bank.Reserved;
        final int wordPtr = 2;
        final int wordCount = 2;

        ArgumentChecks.require(password != null);
        if (bank == null) {
            throw new IllegalArgumentException();
        }
        if (!BitOps.isValidWordValue(wordPtr)) {
            throw new IllegalArgumentException();
        }

        if (!working.compareAndSet(false, true)) {
            throw new IllegalStateException("only one method can work at a time");
        }
        try {
            try {
                final CommandToken cmdToken = CommandToken.create();
                final UmfResults.ResultOfReading rr;
                currentCancel.set(cmdToken);
                // readData does the pairing of inventory and access events. Its outcome is
                // repackaged, so a failed read keeps its false flag and null fields in the
                // password result.
                rr = this.readData(password, bank, wordPtr, (byte) wordCount, cmdToken);
                if (rr == null) {
                    return null;
                } else {
                    return newResultOfGettingAccessPassword(rr.isSuccessful(), rr.getUii(), rr.getData());
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (TimeoutException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
                Thread.currentThread().interrupt();
            } catch (AccessException e) {
                e.printStackTrace();
                stopTransport();
            } catch (ReaderException e) {
                e.printStackTrace();
            }
            return null;
        } finally {
            currentCancel.set(null);
            if (!working.compareAndSet(true, false)) {
                DebugLog.logAssert(LOG_TAG, " finished,but the flag working is not true,there must be something wrong");
            }
        }

    }

    @Override
    public synchronized ResultOfGettingKillPassword getKillPasswordFromSingleTag(AccessPassword accessPassword) {
        // The kill password occupies Reserved words 0 and 1, so two words are read starting at
        // word 0.
        final Bank bank = Bank.Reserved;
        final int wordPtr = 0;
        final int wordCount = 2;

        ArgumentChecks.require(accessPassword != null);
        if (bank == null) {
            throw new IllegalArgumentException();
        }
        if (!BitOps.isValidWordValue(wordPtr)) {
            throw new IllegalArgumentException();
        }

        if (!working.compareAndSet(false, true)) {
            throw new IllegalStateException("only one method can work at a time");
        }
        try {
            try {

                final CommandToken cmdToken = CommandToken.create();
                currentCancel.set(cmdToken);
                final ResultOfReading rr = this.readData(accessPassword, bank, wordPtr, (byte) wordCount, cmdToken);
                if (rr == null) {
                    return null;
                } else {
                    return newResultOfGettingKillPassword(rr.isSuccessful(),
                            rr.getUii(),
                            rr.getData());
                }


            } catch (IOException e) {
                e.printStackTrace();
            } catch (TimeoutException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
                Thread.currentThread().interrupt();
            } catch (AccessException e) {
                e.printStackTrace();
                stopTransport();
            } catch (ReaderException e) {
                e.printStackTrace();
            }
            return null;
        } finally {
            currentCancel.set(null);
            if (!working.compareAndSet(true, false)) {
                DebugLog.logAssert(LOG_TAG, " finished,but the flag working is not true,there must be something wrong");
            }
        }

    }

    @Override
    public synchronized ResultOfSettingAccessPassword setAccessPasswordToSingleTag(AccessPassword accessPassword, AccessPassword newAccessPassword) {
        ArgumentChecks.require(accessPassword != null);
        if (newAccessPassword == null) {
            throw new IllegalArgumentException();
        }

        if (!working.compareAndSet(false, true)) {
            throw new IllegalStateException("only one method can work at a time");
        }
        try {
            try {

                final CommandToken cmdToken = CommandToken.create();
                currentCancel.set(cmdToken);
                // The new password's bytes are written over Reserved words 2 and 3; writeData
                // splits them into 16-bit words, and the target UII argument is passed as null.
                final UmfResults.ResultOfWriting rw = this.writeData(
                        (StUhf.AccessPassword) accessPassword,
                        Bank.Reserved,
                        2,
                        newAccessPassword.getBytes(),
                        null,
                        cmdToken);


                if (rw == null) {
                    return null;
                }
                // A null from writeData is passed through; otherwise the success flag, written
                // word count and UII are copied into the password-specific result.
                return newResultOfSettingAccessPassword(rw.isSuccessful(), rw.getWrittenWordsNum(), rw.getUii());


            } catch (IOException e) {
                e.printStackTrace();
            } catch (TimeoutException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
                Thread.currentThread().interrupt();
            } catch (AccessException e) {
                e.printStackTrace();
                stopTransport();
            } catch (ReaderException e) {
                e.printStackTrace();
            }
            return null;
        } finally {
            currentCancel.set(null);
            if (!working.compareAndSet(true, false)) {
                DebugLog.logAssert(LOG_TAG, " finished,but the flag working is not true,there must be something wrong");
            }
        }

    }

    @Override
    public synchronized UmfInventoriedTagInfo inventorySingleTag() {

        if (!working.compareAndSet(false, true)) {
            throw new IllegalStateException("only one method can work at a time");
        }
        try {
            try {
                final CommandToken cmdToken = CommandToken.create();
                currentCancel.set(cmdToken);
                // Each inventory event overwrites this reference, so the last tag reported wins. A
                // null return means either no tag was reported or a caught failure.
                final AtomicReference<UmfInventoriedTagInfo> rUtag = new AtomicReference<>(null);
                this.transport.inventory((byte) 1,
                        null,
                        null,
                        new TagCallback2(cmdToken) {
                            @Override
                            public void onEvent(Commands.TagInventory commandTagInventory) {
                                rUtag.set(toInventoriedTagInfo(commandTagInventory.getUii()));
                            }
                        }
                );
                return rUtag.get();


            } catch (IOException e) {
                e.printStackTrace();
            } catch (TimeoutException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
                Thread.currentThread().interrupt();
            } catch (AccessException e) {
                e.printStackTrace();
                stopTransport();
            } catch (ReaderException e) {
                e.printStackTrace();
            }
            return null;
        } finally {
            currentCancel.set(null);
            if (!working.compareAndSet(true, false)) {
                DebugLog.logAssert(LOG_TAG, " finished,but the flag working is not true,there must be something wrong");
            }
        }

    }

    @Override
    public synchronized StUhf.InterrogatorModelF.UmfResults.ResultOfKilling killSingleTag(AccessPassword accessPassword, KillPassword killPassword) {

        if (!working.compareAndSet(false, true)) {
            throw new IllegalStateException("only one method can work at a time");
        }
        try {
            try {


                final CommandToken cmdToken = CommandToken.create();
                currentCancel.set(cmdToken);
                // killTag validates the passwords and pairs the events; this method adds only the
                // token, the flag and the exception handling.
                return this.killTag(accessPassword, killPassword, cmdToken);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (TimeoutException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
                Thread.currentThread().interrupt();
            } catch (AccessException e) {
                e.printStackTrace();
                stopTransport();
            } catch (ReaderException e) {
                e.printStackTrace();
            }
            return null;
        } finally {
            currentCancel.set(null);
            if (!working.compareAndSet(true, false)) {
                DebugLog.logAssert(LOG_TAG, " finished,but the flag working is not true,there must be something wrong");
            }
        }

    }

    @Override
    public synchronized ResultOfReading readDataFromSingleTag(AccessPassword accessPassword, Bank bank, int wordPtr, int wordCount) {


        // Checks run before the flag is taken. wordPtr must pass isValidWordValue, while wordCount
        // is narrowed by the byte cast below, so 256 becomes 0.
        ArgumentChecks.require(accessPassword != null);
        if (bank == null) {
            throw new IllegalArgumentException();
        }
        if (!BitOps.isValidWordValue(wordPtr)) {
            throw new IllegalArgumentException();
        }

        if (!working.compareAndSet(false, true)) {
            throw new IllegalStateException("only one method can work at a time");
        }
        try {
            try {


                final CommandToken cmdToken = CommandToken.create();
                currentCancel.set(cmdToken);
                return this.readData(accessPassword, bank, wordPtr, (byte) wordCount, cmdToken);
            } catch (InterruptedException e) {
                e.printStackTrace();
                Thread.currentThread().interrupt();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (TimeoutException e) {
                e.printStackTrace();
            } catch (AccessException e) {
                e.printStackTrace();
                stopTransport();
            } catch (ReaderException e) {
                e.printStackTrace();
            }
            return null;
        } finally {
            currentCancel.set(null);
            if (!working.compareAndSet(true, false)) {
                DebugLog.logAssert(LOG_TAG, " finished,but the flag working is not true,there must be something wrong");
            }
        }

    }

    @Override
    public synchronized ResultOfSettingKillPassword setKillPasswordToSingleTag(AccessPassword accessPassword, KillPassword killPassword) {
        ArgumentChecks.require(accessPassword != null);
        if (killPassword == null) {
            throw new IllegalArgumentException();
        }

        // The kill password is written starting at Reserved word 0; four bytes fill words 0 and 1.
        final Bank writeBank = Bank.Reserved;
        final byte[] data = killPassword.getBytes();
        final int wordPtr = 0;

        ArgumentChecks.require(accessPassword != null);
        if (writeBank == null) {
            throw new IllegalArgumentException();
        }
        if (!BitOps.isValidWordValue(wordPtr))

        {
            throw new IllegalArgumentException();
        }

        if (data == null) {
            throw new IllegalArgumentException();
        }
        if (data.length == 0) {
            throw new IllegalArgumentException();
        }
        // Data is written as whole 16-bit words, so it must be non-empty with an even byte count;
        // 4 bytes make two words and 3 bytes are rejected.
        if (data.length % 2 != 0) {
            throw new IllegalArgumentException();
        }

        if (!working.compareAndSet(false, true)) {
            throw new IllegalStateException("only one method can work at a time");
        }
        try {
            try {


                final CommandToken cmdToken = CommandToken.create();
                currentCancel.set(cmdToken);
                final ResultOfWriting rw = this.writeData(accessPassword, writeBank, wordPtr, data,
                        null, cmdToken);

                if (rw == null) {
                    return null;
                } else {

                    return newResultOfSettingKillPassword(rw.isSuccessful(), rw.getWrittenWordsNum(), rw.getUii());
                }


            } catch (IOException e) {
                e.printStackTrace();
            } catch (TimeoutException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
                Thread.currentThread().interrupt();
            } catch (AccessException e) {
                e.printStackTrace();
                stopTransport();
            } catch (ReaderException e) {
                e.printStackTrace();
            }
            return null;
        } finally {
            currentCancel.set(null);
            if (!working.compareAndSet(true, false)) {
                DebugLog.logAssert(LOG_TAG, " finished,but the flag working is not true,there must be something wrong");
            }
        }

    }

    @Override
    public synchronized ResultOfWriting writeDataToSingleTag(AccessPassword accessPassword, Bank bank, int wordPtr, byte[] data) {
        ArgumentChecks.require(accessPassword != null);
        if (bank == null) {
            throw new IllegalArgumentException();
        }
        if (!BitOps.isValidWordValue(wordPtr)) {
            throw new IllegalArgumentException();
        }

        if (data == null) {
            throw new IllegalArgumentException();
        }
        // Same rule as for passwords: non-empty and an even number of bytes, written to
        // consecutive words from wordPtr.
        if (data.length == 0) {
            throw new IllegalArgumentException();
        }
        if (data.length % 2 != 0) {
            throw new IllegalArgumentException();
        }


        if (!working.compareAndSet(false, true)) {
            throw new IllegalStateException("only one method can work at a time");
        }
        try {
            try {


                final CommandToken cmdToken = CommandToken.create();
                currentCancel.set(cmdToken);
                return this.writeData(accessPassword, bank, wordPtr, data,
                        null, cmdToken);


            } catch (IOException e) {
                e.printStackTrace();
            } catch (TimeoutException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
                Thread.currentThread().interrupt();
            } catch (AccessException e) {
                e.printStackTrace();
                stopTransport();
            } catch (ReaderException e) {
                e.printStackTrace();
            }
            return null;
        } finally {
            currentCancel.set(null);
            if (!working.compareAndSet(true, false)) {
                DebugLog.logAssert(LOG_TAG, " finished,but the flag working is not true,there must be something wrong");
            }
        }

    }

    @Override
    public synchronized void readUserDataAndTid(StUhf.AccessPassword accessPassword, int wordPointerLe, int wordCount_LE8, UmfTidUserReadResultLisener listener) {
        ArgumentChecks.require(accessPassword != null);
        ArgumentChecks.require(wordPointerLe >= 0);
        ArgumentChecks.require(wordCount_LE8 >= 0);
        ArgumentChecks.require(listener != null);

        if (!working.compareAndSet(false, true)) {
            throw new IllegalStateException("only one method can work at a time");
        }
        try {
            try {
                final CommandToken cmdToken = CommandToken.create();
                currentCancel.set(cmdToken);
                // TID reading stays on for the whole run and is switched off in finally after the
                // flag is released.
                this.transport.getDevice().getOptions().setTidReadEnabled(true);

                this.transport.readMemory(accessPassword,
                        (byte) 0,
                        null,
                        null,
                        /*mmemorybank*/StUhf.Bank.User,
                        /*word offset*/(short) wordPointerLe,
                        /*wordcount*/(byte) (wordCount_LE8 & 0xff),
                        new TagCallback2(cmdToken) {
                            StUhf.UII uii;
                            byte[] data;

                            @Override
                            public void onEvent(Commands.TagInventory commandTagInventory) {
                                this.uii = commandTagInventory.getUii();
                                this.data = commandTagInventory.getTid();
                            }

                            @Override
                            public void onEvent(Commands.TagAccessResult commandTagResponse) {
                                // As in the single-tag variant, access results lacking a
                                // remembered UII or TID are skipped, and errors clear both values
                                // so they are not reused.
                                if (uii == null) {
                                    return;
                                }
                                if (data == null) {
                                    return;
                                }
                                Commands.TagAccessResult tar = commandTagResponse;
                                if (tar.hasTagError() || tar.hasAccessError()) {
                                    uii = null;
                                    data = null;
                                    UhfInterrogators.checkTagAccessErrors("startReadUserDataAndTid", tar);
                                    return;
                                }
                                // The listener receives a fresh success result for each access
                                // result, called from inside the transport's callback.
                                listener.onNewUmfTidUserReadResult(StUhf._StUhf_._InterrogatorModelF_.newUmfTidUserReadResult(true, uii, tar.getReadData(), data));
                            }
                        });

            } catch (IOException e) {
                e.printStackTrace();
            } catch (TimeoutException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
                Thread.currentThread().interrupt();
            } catch (AccessException e) {
                e.printStackTrace();
                stopTransport();
            } catch (ReaderException e) {
                e.printStackTrace();
            }
        } finally {
            currentCancel.set(null);
            if (!working.compareAndSet(true, false)) {
                DebugLog.logAssert(LOG_TAG, " finished,but the flag working is not true,there must be something wrong");
            }
            try {
                this.transport.getDevice().getOptions().setTidReadEnabled(false);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (TimeoutException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public synchronized ResultOfLocking lockMemSingleTag(AccessPassword accessPassword, UmfTagPwdPerm killPwdPerm, UmfTagPwdPerm accessPwdPerm, UmfTagMemPerm epcMemPerm, UmfTagMemPerm tidMemPerm,
                                                         UmfTagMemPerm userMemPerm) {
        ArgumentChecks.require(accessPassword != null);
        ArgumentChecks.require(killPwdPerm != null);
        ArgumentChecks.require(accessPwdPerm != null);
        ArgumentChecks.require(epcMemPerm != null);
        ArgumentChecks.require(tidMemPerm != null);
        ArgumentChecks.require(userMemPerm != null);
        // Result holder filled by the callback; it stays empty if no tag is locked successfully.
        final AtomicReference<ResultOfLocking> rrl = new AtomicReference<>();

        if (!working.compareAndSet(false, true)) {
            throw new IllegalStateException("only one method can work at a time");
        }
        try {
            try {

                final CommandToken cmdToken = CommandToken.create();
                currentCancel.set(cmdToken);
                // Each permission is split into a readable and a writable part by
                // UmfTagPermMapper, in this order: kill password and access password through the
                // password mappers, then EPC, TID and user memory through the memory mappers.
                this.transport.lock(accessPassword,
                        (byte) 1,
                        null,
                        null,
                        UmfTagPermMapper.toPwdReadable(killPwdPerm),
                        UmfTagPermMapper.toPwdWritable(killPwdPerm),
                        UmfTagPermMapper.toPwdReadable(accessPwdPerm),
                        UmfTagPermMapper.toPwdWritable(accessPwdPerm),
                        UmfTagPermMapper.toMemReadable(epcMemPerm),
                        UmfTagPermMapper.toMemWritable(epcMemPerm),
                        UmfTagPermMapper.toMemReadable(tidMemPerm),
                        UmfTagPermMapper.toMemWritable(tidMemPerm),
                        UmfTagPermMapper.toMemReadable(userMemPerm),
                        UmfTagPermMapper.toMemWritable(userMemPerm),
                        new TagCallback2(cmdToken) {
                            StUhf.UII uii;

                            @Override
                            public void onEvent(Commands.TagInventory commandTagInventory) {
                                this.uii = commandTagInventory.getUii();
                            }

                            @Override
                            public void onEvent(Commands.TagAccessResult commandTagResponse) {
                                if (uii == null) {
                                    return;
                                }
                                // First success wins; later access results only trigger start() on
                                // the callback.
                                if (rrl.get() != null) {
                                    this.start();
                                    return;
                                }
                                Commands.TagAccessResult tar = commandTagResponse;
                                // An error clears the remembered UII and leaves the result unset,
                                // so only a later inventory event can lead to success.
                                if (tar.hasTagError() || tar.hasAccessError()) {
                                    uii = null;
                                    UhfInterrogators.checkTagAccessErrors("lockMemFromSingleTag", tar);
                                } else {
                                    rrl.set(newResultOfLocking(true, uii));
                                }
                            }
                        });
                // With no successful lock the result is flagged false with a null UII.
                if (rrl.get() != null) {
                    return rrl.get();
                } else {
                    return newResultOfLocking(false, null);
                }

            } catch (IOException e) {
                e.printStackTrace();
            } catch (TimeoutException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
                Thread.currentThread().interrupt();
            } catch (AccessException e) {
                e.printStackTrace();
                stopTransport();
            } catch (ReaderException e) {
                e.printStackTrace();
            }
        } finally {
            currentCancel.set(null);
            if (!working.compareAndSet(true, false)) {
                DebugLog.logAssert(LOG_TAG, " finished,but the flag working is not true,there must be something wrong");
            }
        }
        // Reached only after one of the catches ran, since every normal path in the try returns.
        return null;
    }

    /**
     * Package-level erase helper that throws its checked failures instead of catching them. It
     * neither takes the working flag nor touches currentCancel; the token comes from the caller.
     * Password, bank, pointer and count are validated before the device call.
     */
    synchronized StUhf.Result.EraseResult eraseData(StUhf.AccessPassword accessPassword, StUhf.Bank bank, int wordPtr, byte wordCount, CommandToken finalCmdToken) throws InterruptedException, IOException, TimeoutException, AccessException, ReaderException {

        ArgumentChecks.require(accessPassword != null);
        if (bank == null) {
            throw new IllegalArgumentException();
        }
        if (!BitOps.isValidWordValue(wordPtr)) {
            throw new IllegalArgumentException();
        }
        if (!BitOps.isValidWordValue(wordCount)) {
            throw new IllegalArgumentException();
        }

        final AtomicReference<StUhf.Result.EraseResult> re = new AtomicReference<>();
        // The pointer is masked to 16 bits, so 65538 would become 2; the count is passed through
        // as the validated byte.
        this.transport.eraseMemory(accessPassword,
                (byte) 1,
                null,
                null,
                /*mmemorybank*/bank,
                /*word offset*/(short) (wordPtr & 0xffff),
                /*wordcount*/wordCount,
                new TagCallback2(finalCmdToken) {
                    StUhf.UII uii;

                    @Override
                    public void onEvent(Commands.TagInventory e) {
                        uii = e.getUii();
                    }

                    @Override
                    public void onEvent(Commands.TagAccessResult commandTagResponse) {
                        if (uii == null) {
                            return;
                        }
                        Commands.TagAccessResult tar = commandTagResponse;
                        if (tar.hasTagError() || tar.hasAccessError()) {
                            uii = null;
                            UhfInterrogators.checkTagAccessErrors("eraseData", tar);
                            return;
                        }
                        // Only a BlockErase result counts; any other kind drops the remembered UII
                        // so it cannot be paired later.
                        if (tar.getKind() != Commands.TagAccessResult.Kind.BlockErase) {
                            uii = null;
                            return;
                        }
                        // Here the duplicate check comes after the error and kind checks; either
                        // way the first success is kept.
                        if (re.get() != null) {
                            this.start();
                            return;
                        }
                        re.set(Interrogators.CommonResults.newEraseResult(true, null, uii));
                    }
                });
        if (re.get() != null) {
            return re.get();
        } else {
            // Without a successful erase the result is flagged false with null fields.
            return Interrogators.CommonResults.newEraseResult(false, null, null);
        }
    }

    /**
     * Called from the AccessException handlers. Thread.interrupted() reads and clears the caller's
     * interrupt flag before stopRadio, so an interrupt already pending cannot trigger stopRadio's
     * InterruptedException path immediately; the flag is set again afterwards if it was set.
     * stopRadio failures are printed and never propagate.
     */
    synchronized void stopTransport() {
        boolean interruptedFlag = Thread.interrupted();

        try {

            this.transport.stopRadio();
        } catch (TimeoutException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        } catch (AccessException e) {
            e.printStackTrace();
        }
        if (interruptedFlag) {
            Thread.currentThread().interrupt();
        }


    }

    /**
     * Package-level kill helper with the same contract as eraseData: it validates its arguments,
     * throws transport failures, and uses the caller's token without registering it.
     */
    synchronized UmfResults.ResultOfKilling killTag(StUhf.AccessPassword accessPassword, StUhf.KillPassword killPassword, CommandToken token) throws InterruptedException, IOException, TimeoutException, AccessException, ReaderException {

        ArgumentChecks.require(accessPassword != null);
        if (killPassword == null) {
            throw new IllegalArgumentException();
        }

        final AtomicReference<ResultOfKilling> rk = new AtomicReference<>();
        // A success needs an inventory event before the access result, so the UII in the result is
        // the tag that was killed.
        this.transport.kill(accessPassword,
                (byte) 1,
                null,
                null,
                /*killpassword*/killPassword,
                new TagCallback2(token) {
                    StUhf.UII uii;

                    @Override
                    public void onEvent(Commands.TagInventory m) {
                        uii = m.getUii();
                    }

                    @Override
                    public void onEvent(Commands.TagAccessResult commandTagResponse) {
                        if (uii == null) {
                            return;
                        }
                        // First success wins; later access results only trigger start() on the
                        // callback.
                        if (rk.get() != null) {
                            this.start();
                            return;
                        }
                        Commands.TagAccessResult tar = commandTagResponse;
                        if (tar.hasTagError() || tar.hasAccessError()) {
                            uii = null;
                            UhfInterrogators.checkTagAccessErrors("killTag", tar);
                            return;
                        }
                        rk.set(newResultOfKilling(true, uii));
                    }
                });
        if (rk.get() != null) {
            return rk.get();
        } else {
            // Without a successful kill the result is flagged false with a null UII.
            return newResultOfKilling(false, null
            );
        }


    }

    /**
     * Ties a pair of one-way channels to a single owner thread. start() makes the calling thread
     * the owner; only the owner may take senderSide() or call finish(), while any thread may take
     * receiverSide() during an open session. The owner's side receives Signal values and sends
     * StopReason values, and the other side does the reverse, so another thread can send terminate
     * and receive terminated.
     */
    public static final class CommandSession {
        public enum Signal {
            terminate,
        }

        public enum StopReason {
            terminated,
        }

        /**
         * A null owner means no session is open; receiverSide() uses this to return null.
         */
        private final AtomicReference<Thread> owner = new AtomicReference<>();
        private final AtomicReference<ChannelPair<Signal, StopReason>> channels = new AtomicReference<>();

        /**
         * Fails if any thread, including the caller, already owns a session. Each session gets a
         * new ChannelPair, so channels closed by an earlier finish() are never reused.
         */
        public synchronized void start() {

            if (this.owner.get() != null) {
                throw new IllegalStateException();
            }

            {
                final Thread t = Thread.currentThread();
                this.owner.set(t);
                this.channels.set(new ChannelPair<Signal, StopReason>());
            }
        }

        /**
         * Only the owner may finish. It closes the writing end of both channels and then clears
         * the owner, after which start() can be called again. If the channels are missing, the
         * owner is still cleared before throwing, so the session is not left held.
         */
        public synchronized void finish() {

            final Thread t = Thread.currentThread();
            if (this.owner.get() != t) {
                throw new IllegalStateException();
            }

            {
                final ChannelPair<Signal, StopReason> cp = this.channels.get();
                if (cp == null) {
                    this.owner.set(null);
                    throw new IllegalStateException();
                }
                cp.visitorToWorkerSide().close();
                cp.workerToVisitorSide().close();
                this.owner.set(null);
            }
        }

        /**
         * Owner-only access to the endpoint that reads Signal and writes StopReason.
         */
        public synchronized ChannelPair.Endpoint<Signal, StopReason> senderSide() {
            final Thread t = Thread.currentThread();
            if (this.owner.get() != t) {
                throw new IllegalStateException();
            }

            {
                final ChannelPair<Signal, StopReason> cp = this.channels.get();
                if (cp == null) {
                    throw new IllegalStateException();
                } else {
                    return cp.visitorToWorkerSide();
                }
            }
        }

        /**
         * Not restricted to the owner: any thread gets the endpoint that writes Signal and reads
         * StopReason, or null while no session is open.
         */
        public synchronized ChannelPair.Endpoint<StopReason, Signal> receiverSide() {
            if (this.owner.get() == null) {
                return null;
            }
            {
                final ChannelPair<Signal, StopReason> cp = this.channels.get();
                if (cp == null) {
                    throw new IllegalStateException();
                } else {
                    return cp.workerToVisitorSide();
                }
            }
        }


        /**
         * Two channels, each created by ChannelFactory.newChannel1(100L): visitorQueue carries
         * TUsedByVisitor values and workerQueue carries TUsedByWorker values. In CommandSession
         * these are Signal and StopReason respectively.
         */
        public static final class ChannelPair<TUsedByVisitor, TUsedByWorker> {
            private ChannelPair() {
            }

            private final ChannelFactory.Channel1<TUsedByVisitor> visitorQueue = ChannelFactory.newChannel1(100L);
            private final ChannelFactory.Channel1<TUsedByWorker> workerQueue = ChannelFactory.newChannel1(100L);

            /**
             * Reads from one channel and writes to the other; close() closes only the writer,
             * leaving this endpoint's reader as it was.
             */
            public static final class Endpoint<TOfReceiver, TOfSender> {
                public Endpoint(ChannelFactory.Channel1<TOfReceiver>.Reader1 l, ChannelFactory.Channel1<TOfSender>.Writer s) {
                    this.receiver = l;
                    this.sender = s;

                }

                private final ChannelFactory.Channel1<TOfReceiver>.Reader1 receiver;

                public boolean send(TOfSender toSend) throws InterruptedException {
                    return this.sender.send(toSend);
                }

                public TOfReceiver receive(long timeout) throws InterruptedException {
                    // Passes the timeout through, with null as the reader's second argument.
                    return this.receiver.receive(timeout, null);
                }

                public void close() {
                    this.sender.close();
                }

                public boolean hasPending() {
                    return this.receiver.isClosed();
                }

                private final ChannelFactory.Channel1<TOfSender>.Writer sender;

            }

            /**
             * The two endpoints are mirror images. workerToVisitor reads workerQueue and writes
             * visitorQueue, while visitorToWorker reads visitorQueue and writes workerQueue, so
             * what one sends the other receives.
             */
            private final Endpoint<TUsedByWorker, TUsedByVisitor> workerToVisitor = new Endpoint<TUsedByWorker, TUsedByVisitor>(this.workerQueue.reader(), this.visitorQueue.writer());
            private final Endpoint<TUsedByVisitor, TUsedByWorker> visitorToWorker = new Endpoint<TUsedByVisitor, TUsedByWorker>(this.visitorQueue.reader(), this.workerQueue.writer());

            private final Endpoint<TUsedByWorker, TUsedByVisitor> workerToVisitorSide() {
                return this.workerToVisitor;
            }

            private final Endpoint<TUsedByVisitor, TUsedByWorker> visitorToWorkerSide() {
                return this.visitorToWorker;
            }


        }
    }


    /**
     * Read helper behind the password getters and readDataFromSingleTag. It does no argument
     * checks of its own, since those callers validate first, and it throws transport failures. The
     * pointer is cast to short, so 65536 becomes 0; the count mask narrows back to the same byte
     * value.
     */
    synchronized UmfResults.ResultOfReading readData(StUhf.AccessPassword accessPassword, StUhf.Bank bank, int wordPtr, byte wordCount, CommandToken finalCmdToken) throws InterruptedException, IOException, TimeoutException, AccessException, ReaderException {

        final AtomicReference<ResultOfReading> rr = new AtomicReference<>();
        this.transport.readMemory(accessPassword,
                (byte) 1,
                null,
                null,
                /*mmemorybank*/bank,
                /*word offset*/(short) wordPtr,
                /*wordcount*/(byte) (wordCount & 0xff),
                new TagCallback2(finalCmdToken) {
                    StUhf.UII uii;

                    @Override
                    public void onEvent(Commands.TagInventory e) {
                        uii = e.getUii();
                    }

                    @Override
                    public void onEvent(Commands.TagAccessResult commandTagResponse) {
                        if (uii == null) {
                            return;
                        }
                        // First success wins; later access results only trigger start() on the
                        // callback.
                        if (rr.get() != null) {
                            this.start();
                            return;
                        }

                        {
                            Commands.TagAccessResult tar = commandTagResponse;
                            // An error clears the remembered UII and is passed to
                            // checkTagAccessErrors as "readData".
                            if (tar.hasTagError() || tar.hasAccessError()) {
                                uii = null;
                                UhfInterrogators.checkTagAccessErrors("readData", tar);
                                return;
                            }
                            rr.set(newResultOfReading(true, uii, tar.getReadData()));
                        }
                    }
                });
        if (rr.get() != null) {
            return rr.get();
        } else {

            // Without a successful read the result is flagged false with null UII and data.
            return newResultOfReading(false, (UII) null, (byte[]) null);
        }
    }

    /**
     * Write helper used by the public write and set-password operations; byte-count parity is
     * checked by those callers, not here.
     */
    synchronized UmfResults.ResultOfWriting writeData(StUhf.AccessPassword accessPassword, StUhf.Bank bank, int wordPtr, byte[] data, StUhf.UII targetUii, CommandToken finalCmdToken) throws IOException, TimeoutException, InterruptedException, AccessException, ReaderException {

        ArgumentChecks.require(accessPassword != null);
        if (bank == null) {
            throw new IllegalArgumentException();
        }
        if (!BitOps.isValidWordValue(wordPtr)) {
            throw new IllegalArgumentException();
        }

        if (data == null) {
            throw new IllegalArgumentException();
        }
        // ByteUtils.toShorts turns the bytes into 16-bit words, one per pair of bytes.
        final short[] words = ByteUtils.toShorts(data);

        {
            ArrayList<Pair<Short, Short>> byteSplits = new ArrayList<>();


            // Each word is paired with its own address wordPtr + k, masked to 16 bits. Four bytes
            // written at wordPtr 2 give the pairs (2, w0) and (3, w1).
            for (int k = 0; k < words.length; ++k) {
                byteSplits.add(new Pair<java.lang.Short, java.lang.Short>((short) ((wordPtr + k) & 0xffff), words[k]));
            }
            {
                final AtomicReference<ResultOfWriting> rsw = new AtomicReference<>();
                this.transport.writeMemory(/*password*/accessPassword,
                        (byte) 1,
                        null,
                        null,
                        /*mmemorybank*/bank,
                        /*word slices*/byteSplits,
                        new TagCallback2(finalCmdToken) {
                            StUhf.UII uii;

                            @Override
                            public void onEvent(Commands.TagInventory e) {
                                uii = e.getUii();
                            }

                            @Override
                            public void onEvent(Commands.TagAccessResult commandTagResponse) {
                                if (uii == null) {
                                    return;
                                }
                                {
                                    Commands.TagAccessResult tar = commandTagResponse;
                                    if (tar.hasTagError() || tar.hasAccessError()) {
                                        uii = null;
                                        UhfInterrogators.checkTagAccessErrors("writeData", tar);
                                        return;
                                    }
                                    // Only a Write result counts; any other kind drops the
                                    // remembered UII so it cannot be paired later.
                                    if (tar.getKind() != Commands.TagAccessResult.Kind.Write) {
                                        uii = null;
                                        return;
                                    }
                                }
                                // Unlike readData, the duplicate check follows the error and kind
                                // checks, so only a valid Write result can reach it.
                                if (rsw.get() != null) {
                                    this.start();
                                    return;
                                }
                                Commands.TagAccessResult tar = commandTagResponse;
                                // The written word count reported by the tag is narrowed to int
                                // for the result.
                                rsw.set(newResultOfWriting(true, (int) tar.getWrittenWords(), uii));
                            }
                        });

                if (rsw.get() != null) {
                    return rsw.get();
                } else {
                    // Without a successful write the result is flagged false with null count and
                    // UII.
                    return newResultOfWriting(false, (Integer) null, (UII) null);
                }

            }
        }

    }


}
