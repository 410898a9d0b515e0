/*
 * Adapts UhfTagReader to the model-A interrogator base: every overridden method passes its
 * arguments unchanged to one reader call and returns that call's result, so success flags, result
 * objects and nulls all come from the reader. The adapter holds no state besides the reader, which
 * it creates itself from the DeviceLink, so two adapters on one link each drive their own reader.
 */
package com.ralvivan;

import com.ralvivan.support.openapi.StUhf;

class InterrogatorAdapterA extends AbstractInterrogator.InterrogatorModelABase {
    /**
     * Sole collaborator; final and set once in the constructor, so every call on this adapter goes
     * to the same reader.
     */
    private final UhfTagReader delegate;

    InterrogatorAdapterA(DeviceLink device) {
        this.delegate = new UhfTagReader(device);
    }

    @Override
    public StUhf.Result.EraseResult eraseDataByUii(StUhf.AccessPassword accessPwd, StUhf.Bank bank, int offset, byte cnt, StUhf.UII wantedTagUii) {
        return this.delegate.erase(accessPwd, bank, offset, cnt, wantedTagUii);
    }

    @Override
    public StUhf.Result.GetAccessPasswordResult getAccessPasswordFromSingleTag(StUhf.AccessPassword currentPwd) {
        return this.delegate.getAccessPassword(currentPwd);
    }

    @Override
    public Integer getPower() {
        return this.delegate.getOutputPower();
    }

    @Override
    public StUhf.UII inventorySingleStep() {
        return this.delegate.inventorySingle();
    }

    @Override
    public StUhf.Result.LockResult lockMemByUii(StUhf.AccessPassword currentPwd, StUhf.LockParameter parameter, StUhf.UII wantedTagUii) {
        return this.delegate.lock(currentPwd, parameter, wantedTagUii);
    }

    @Override
    public StUhf.Result.ReadResult readDataFromSingleTag(StUhf.AccessPassword accessPwd, StUhf.Bank bank, int offset, int cnt) {
        return this.delegate.read(accessPwd, bank, offset, cnt);
    }

    @Override
    public StUhf.Result.ReadResult readDataByUii(StUhf.AccessPassword accessPwd, StUhf.Bank bank, int offset, byte cnt, StUhf.UII wantedTagUii) {
        return this.delegate.read(accessPwd, bank, offset, cnt, wantedTagUii);
    }

    @Override
    public boolean setPower(int outputPower) {
        return this.delegate.setPower(outputPower);
    }

    @Override
    public boolean startInventorySingleTag(StUhf.OnNewUiiInventoried callback) {
        return this.delegate.startInventory(callback);
    }

    @Override
    public boolean startInventoryWithAntiCollision(StUhf.Q qValue, StUhf.OnNewUiiInventoried callback) {
        return this.delegate.startInventory(qValue, callback);
    }

    @Override
    public boolean stopOperation() {
        return this.delegate.stop();
    }

    @Override
    public StUhf.Result.WriteResult writeWordDataByUii(StUhf.AccessPassword accessPwd, StUhf.Bank bank, int offset, byte[] buffer, StUhf.UII wantedTagUii) {
        return this.delegate.write(accessPwd, bank, offset, buffer, wantedTagUii);
    }

    @Override
    public StUhf.Result.WriteResult writeWordDataToSingleTag(StUhf.AccessPassword accessPwd, StUhf.Bank bank, int offset, byte[] buffer) {
        return this.delegate.write(accessPwd, bank, offset, buffer);
    }

    @Override
    public StUhf.Result.GetKillPasswordResult getKillPasswordFromSingleTag(StUhf.AccessPassword currentPwd) {
        return this.delegate.getKillPassword(currentPwd);
    }

    /**
     * Deprecated members still forward to live reader calls, so using them keeps reaching the
     * device.
     */
    @Deprecated
    @Override
    public StUhf.Frequency getFrequency() {
        return this.delegate.getFrequency();
    }

    @Deprecated
    @Override
    public StUhf.Version getVersion() {
        return this.delegate.getVersion();
    }

    @Deprecated
    @Override
    public StUhf.Result.KillResult killTagByUiiWithKillPassword(StUhf.KillPassword killPwd, StUhf.UII wantedTagUii) {
        return this.delegate.kill(killPwd, wantedTagUii);
    }

    @Deprecated
    @Override
    public boolean setFrequency(StUhf.Frequency frequency) {
        return this.delegate.setFrequency(frequency);
    }

}
