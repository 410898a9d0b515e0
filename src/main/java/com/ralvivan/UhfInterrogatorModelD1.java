/*
 * Provides the D1 interrogator model as a lazily created singleton.
 * getInterrogatorInterfaceAsModelD1 hands out one ModelD1Delegate, whose methods pass their
 * arguments unchanged to the inherited api and return its result; setOutputPower alone checks its
 * argument first. getInterrogatorInterfaces reports only the D1 interface.
 */
package com.ralvivan;

import com.ralvivan.support.openapi.StUhf;

import java.util.HashSet;
import java.util.Set;

public final class UhfInterrogatorModelD1 extends UhfInterrogatorBase {

    /**
     * Filled lazily by getInstance().
     */
    static UhfInterrogatorModelD1 instance;

    /**
     * Built with the interrogator and returned on every getInterrogatorInterfaceAsModelD1 call, so
     * all callers share one delegate.
     */
    private final ModelD1Delegate delegate = new ModelD1Delegate();

    protected UhfInterrogatorModelD1() {
    }

    /**
     * Synchronized on the class so concurrent first calls share one instance.
     */
    public final static synchronized UhfInterrogatorModelD1 getInstance() {
        if (instance == null)
            instance = new UhfInterrogatorModelD1();
        return instance;
    }

    @Override
    public final StUhf.InterrogatorModel getInterrogatorModel() {
        return StUhf.InterrogatorModel.InterrogatorModelD1;
    }

    @Override
    protected StUhf.InterrogatorModelDs.InterrogatorModelD1 getInterrogatorInterfaceAsModelD1() {
        return delegate;
    }


    @Override
    public Set<Class<?>> getInterrogatorInterfaces() {
        // A fresh set each call, so a caller changing it does not affect others.
        HashSet<Class<?>> set = new HashSet<Class<?>>();
        set.add(StUhf.InterrogatorModelDs.InterrogatorModelD1.class);
        return set;
    }

    /**
     * 发射功率范围：[0,26]
     */
    final class ModelD1Delegate extends StUhf._StUhf_._InterrogatorModelD1_ {

        public ModelD1Delegate() {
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

            // Bounds are inclusive: 0 and 26 reach api, while 27 or -1 throw before any call to
            // it.
            if (power < 0 || power > 26) {
                throw new IllegalArgumentException("power should be [0,26]");
            }

            return api.setOutputPower(power);
        }

        @Override
        public void iso18k6cInventory(StUhf.InterrogatorModelDs.UmdOnIso18k6cInventory inventory) {

            // Callback-style operations return void here and pass the callback object to api
            // without a null check.
            api.iso18k6cInventory(inventory);
        }

        @Override
        public void iso18k6cRead(StUhf.AccessPassword password, StUhf.Bank bank, int startWord, int wordCount, StUhf.InterrogatorModelDs.UmdOnIso18k6cRead cb) {

            api.iso18k6cRead(password, bank, startWord, wordCount, cb);
        }

        @Override
        public void iso18k6cWrite(StUhf.AccessPassword password, StUhf.Bank bank, int startWord, byte[] wordsOfData, StUhf.InterrogatorModelDs.UmdOnIso18k6cWrite cb) {

            api.iso18k6cWrite(password, bank, startWord, wordsOfData, cb);

        }

        @Override
        public void iso18k6cLock(StUhf.AccessPassword password, StUhf.InterrogatorModelDs.UmdLockField memoryField, StUhf.InterrogatorModelDs.UmdLockType lockType, StUhf.InterrogatorModelDs.UmdOnIso18k6cLock cb) {

            api.iso18k6cLock(password, memoryField, lockType, cb);

        }

        @Override
        public void iso18k6cKill(StUhf.KillPassword password, StUhf.InterrogatorModelDs.UmdOnIso18k6cKill cb) {

            api.iso18k6cKill(password, cb);

        }

        @Override
        public void iso18k6cRealTimeInventory(int interval_100mS, StUhf.InterrogatorModelDs.UmdOnIso18k6cRealTimeInventory cb) {

            api.iso18k6cRealTimeInventory(interval_100mS, cb);

        }

        @Override
        public void iso18k6cCustomizedSessionTargetInventory(StUhf.InterrogatorModelDs.UmdSession session, StUhf.InterrogatorModelDs.UmdTarget target, StUhf.InterrogatorModelDs.UmdOnIso18k6cCustomizedSessionTargetInventory cb) {

            api.iso18k6cCustomizedSessionTargetInventory(session, target, cb);
        }

        @Override
        public void inventoryBufferGet(StUhf.InterrogatorModelDs.UmdOnGetInventoryBuffer cb) {

            api.inventoryBufferGet(cb);
        }

        /**
         * Differs from inventoryBufferGet only in which api method it calls.
         */
        @Override
        public void inventoryBufferGetAndReset(StUhf.InterrogatorModelDs.UmdOnGetInventoryBuffer cb) {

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

    }

}
