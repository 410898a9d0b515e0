/*
 * Provides the D2 interrogator model as a lazily created singleton whose constructor adds SetPower
 * and GetPower to the inherited mSupportedFunctions list. getInterrogatorInterfaceAsModelD2
 * returns one ModelD2Delegate; most of its methods that take objects first pass them to
 * Preconditions.checkNotNull, then forward everything to the inherited api and return its result.
 * disableMaskSettings reuses the delegate's EPC match setter with a disable setting, so it goes
 * through the same check and api call. Unlike D1, output power values are forwarded without a
 * range check.
 */
package com.ralvivan;

import com.ralvivan.support.openapi.StUhf;

import java.util.HashSet;
import java.util.Set;

public class UhfInterrogatorModelD2 extends UhfInterrogatorBase {

    /**
     * Filled lazily by getInstance().
     */
    static UhfInterrogatorModelD2 instance;

    private final ModelD2Delegate delegate = new ModelD2Delegate();

    /**
     * Registers the two power functions in the list kept by the base class; the D1 constructor
     * adds none.
     */
    protected UhfInterrogatorModelD2() {
        mSupportedFunctions.add(StUhf.Function.SetPower);
        mSupportedFunctions.add(StUhf.Function.GetPower);
    }

    /**
     * Synchronized on the class so concurrent first calls share one instance.
     */
    public final static synchronized UhfInterrogatorModelD2 getInstance() {
        if (instance == null)
            instance = new UhfInterrogatorModelD2();
        return instance;
    }

    @Override
    public final StUhf.InterrogatorModel getInterrogatorModel() {
        return StUhf.InterrogatorModel.InterrogatorModelD2;
    }

    @Override
    protected final StUhf.InterrogatorModelDs.InterrogatorModelD2 getInterrogatorInterfaceAsModelD2() {
        return delegate;
    }

    /**
     * Synchronized on this instance so calls from different threads do not overlap;
     * newInstanceOfDisable makes a new setting object on each call.
     */
    @Override
    public synchronized Boolean disableMaskSettings() {
        return delegate.iso18k6cSetAccessEpcMatch(StUhf.InterrogatorModelDs.UmdEpcMatchSetting.newInstanceOfDisable());
    }

    @Override
    public Set<Class<?>> getInterrogatorInterfaces() {
        // A fresh set each call, so a caller changing it does not affect others.
        HashSet<Class<?>> set = new HashSet<Class<?>>();
        set.add(StUhf.InterrogatorModelDs.InterrogatorModelD2.class);
        return set;
    }

    final class ModelD2Delegate extends StUhf._StUhf_._InterrogatorModelD2_ {

        public ModelD2Delegate() {
        }

        @Override
        public Boolean reset() {

            return api.reset();
        }

        @Override
        public StUhf.InterrogatorModelDs.UmdFirmwareVersion getFirmwareVersion() {

            return api.getFirmwareVersion();
        }

        @Override
        public Integer getOutputPower() {

            return api.getOutputPower();
        }

        @Override
        public Boolean setOutputPower(int power) {

            return api.setOutputPower(power);
        }

        @Override
        public Boolean setOutputPowerTemporarily(int power) {

            return api.setOutputPowerTemporarily(power);
        }

        @Override
        public Integer getReadersTemperature() {

            return api.getReadersTemperature();
        }

        @Override
        public void iso18k6cInventory(StUhf.InterrogatorModelDs.UmdOnIso18k6cInventory inventory) {

            // The only method here with a callback that is not passed through Preconditions first.
            api.iso18k6cInventory(inventory);
        }

        @Override
        public void iso18k6cRead(StUhf.AccessPassword accessPassword, StUhf.Bank bank, int startWord, int wordCount,
                                 StUhf.InterrogatorModelDs.UmdOnIso18k6cRead cb) {

            // The three objects are checked in order before api sees anything; startWord and
            // wordCount go through as given.
            Preconditions.checkNotNull(accessPassword);
            Preconditions.checkNotNull(bank);
            Preconditions.checkNotNull(cb);

            api.iso18k6cRead(accessPassword, bank, startWord, wordCount, cb);
        }

        @Override
        public void iso18k6cWrite(StUhf.AccessPassword accessPassword, StUhf.Bank bank, int startWord, byte[] wordsOfData,
                                  StUhf.InterrogatorModelDs.UmdOnIso18k6cWrite cb) {

            Preconditions.checkNotNull(accessPassword);
            Preconditions.checkNotNull(bank);
            // wordsOfData is checked for null only; its length is not compared with anything here.
            Preconditions.checkNotNull(wordsOfData);
            Preconditions.checkNotNull(cb);

            api.iso18k6cWrite(accessPassword, bank, startWord, wordsOfData, cb);
        }

        @Override
        public void iso18k6cLock(StUhf.AccessPassword password, StUhf.InterrogatorModelDs.UmdLockField memoryField, StUhf.InterrogatorModelDs.UmdLockType lockType,
                                 StUhf.InterrogatorModelDs.UmdOnIso18k6cLock cb) {

            Preconditions.checkNotNull(password);
            Preconditions.checkNotNull(memoryField);
            Preconditions.checkNotNull(lockType);
            Preconditions.checkNotNull(cb);

            api.iso18k6cLock(password, memoryField, lockType, cb);
        }

        @Override
        public void iso18k6cKill(StUhf.KillPassword password, StUhf.InterrogatorModelDs.UmdOnIso18k6cKill cb) {

            Preconditions.checkNotNull(password);
            Preconditions.checkNotNull(cb);

            api.iso18k6cKill(password, cb);
        }

        @Override
        public void iso18k6cRealTimeInventory(int powerDbm, StUhf.InterrogatorModelDs.UmdOnIso18k6cRealTimeInventory cb) {

            Preconditions.checkNotNull(cb);

            // The int is passed on as is; only the callback is checked.
            api.iso18k6cRealTimeInventory(powerDbm, cb);
        }

        @Override
        public void iso18k6cCustomizedSessionTargetInventory(StUhf.InterrogatorModelDs.UmdSession session, StUhf.InterrogatorModelDs.UmdTarget target,
                                                             StUhf.InterrogatorModelDs.UmdOnIso18k6cCustomizedSessionTargetInventory cb) {

            Preconditions.checkNotNull(session);
            Preconditions.checkNotNull(target);
            Preconditions.checkNotNull(cb);

            api.iso18k6cCustomizedSessionTargetInventory(session, target, cb);
        }

        @Override
        public void inventoryBufferGet(StUhf.InterrogatorModelDs.UmdOnGetInventoryBuffer cb) {

            Preconditions.checkNotNull(cb);

            api.inventoryBufferGet(cb);
        }

        @Override
        public void inventoryBufferGetAndReset(StUhf.InterrogatorModelDs.UmdOnGetInventoryBuffer cb) {

            Preconditions.checkNotNull(cb);

            api.inventoryBufferGetAndReset(cb);
        }

        @Override
        public Integer inventoryBufferGetCount() {

            return api.inventoryBufferGetCount();
        }

        @Override
        public Boolean inventoryBufferReset() {

            return api.inventoryBufferReset();
        }

        @Override
        public Boolean iso18k6cSetAccessEpcMatch(StUhf.InterrogatorModelDs.UmdEpcMatchSetting memoryField) {

            // disableMaskSettings calls this method too, so its setting gets the same check.
            Preconditions.checkNotNull(memoryField);

            return api.iso18k6cSetAccessEpcMatch(memoryField);
        }

        @Override
        public StUhf.InterrogatorModelDs.UmdEpcMatchSetting iso18k6cGetAccessEpcMatch() {

            return api.iso18k6cGetAccessEpcMatch();
        }

        @Override
        public void iso18k6bInventory(StUhf.InterrogatorModelDs.UmdOnIso18k6bInventory cb) {

            Preconditions.checkNotNull(cb);

            api.iso18k6bInventory(cb);
        }

        @Override
        public StUhf.InterrogatorModelDs.UmdIso18k6bReadResult iso18k6bRead(StUhf.UID uid, int startByte, int byteCount) {

            Preconditions.checkNotNull(uid);

            // The 6B read, write, lock and query-lock methods return their result directly instead
            // of through a callback; only uid is checked, and the byte and block numbers go
            // through as given.
            return api.iso18k6bRead(uid, startByte, byteCount);
        }

        @Override
        public StUhf.InterrogatorModelDs.UmdIso18k6bWriteResult iso18k6bWrite(StUhf.UID uid, int startByte, byte[] bytesToWrite) {

            Preconditions.checkNotNull(uid);

            return api.iso18k6bWrite(uid, startByte, bytesToWrite);
        }

        @Override
        public StUhf.InterrogatorModelDs.UmdIso18k6bLockResult iso18k6bLock(StUhf.UID uid, int block) {

            Preconditions.checkNotNull(uid);

            return api.iso18k6bLock(uid, block);
        }

        @Override
        public StUhf.InterrogatorModelDs.UmdIso18k6bQueryLockResult iso18k6bQueryLock(StUhf.UID uid, int startBlock) {

            Preconditions.checkNotNull(uid);

            return api.iso18k6bQueryLock(uid, startBlock);
        }

        @Override
        public Integer getSwr(StUhf.InterrogatorModelDs.UmdFrequencyPoint frequencyPoint) {

            // frequencyPoint is checked before the api call.
            Preconditions.checkNotNull(frequencyPoint);

            return api.getSwr(frequencyPoint);
        }

        @Override
        public StUhf.InterrogatorModelDs.UmdLinkProfile getLinkProfile() {

            return api.getLinkProfile();
        }

        @Override
        public Boolean setLinkProfile(StUhf.InterrogatorModelDs.UmdLinkProfile linkProfile) {

            Preconditions.checkNotNull(linkProfile);

            return api.setLinkProfile(linkProfile);
        }
    }


}
