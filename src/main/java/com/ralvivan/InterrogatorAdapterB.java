/*
 * Adapts UhfTagReader to the model-B interrogator base, forwarding each overridden method to
 * exactly one reader call with its arguments unchanged and returning the reader's result. Besides
 * the model-A set of read, write, lock, erase, power and inventory calls, it maps the filter
 * methods onto the reader's selection calls and block writes onto write2. The reader is built here
 * from the DeviceLink and is the only state, so filter changes made through this adapter live in
 * that reader alone.
 */
package com.ralvivan;

import com.ralvivan.support.openapi.StUhf;

class InterrogatorAdapterB extends AbstractInterrogator.InterrogatorModelBBase {
    private final UhfTagReader delegate;

    InterrogatorAdapterB(DeviceLink device) {
        this.delegate = new UhfTagReader(device);
    }

    @Override
    public boolean addFilter(int matchMode, StUhf.InterrogatorModelB.UmbSelectionRecord.SelectionCommand selectingStepCommand) {
        return this.delegate.setSelection(matchMode, selectingStepCommand);
    }

    @Override
    public Boolean deleteFilterByIndex(int index) {
        return this.delegate.setFilter(index);
    }

    @Override
    public StUhf.Result.EraseResult eraseDataFromSingleTag(StUhf.AccessPassword accessPwd, StUhf.Bank bank, int offset, byte cnt) {
        return this.delegate.erase(accessPwd, bank, offset, cnt);
    }

    @Override
    public StUhf.InterrogatorModelB.UmbSelectionRecord[] getFilterByIndex(int start, int count) {
        return this.delegate.getSelectionRecords(start, count);
    }

    @Override
    public Boolean selectFilterByIndex(int offset, int matchMode) {
        return this.delegate.setSelectionRange(offset, matchMode);
    }

    @Override
    public StUhf.Result.WriteResult writeBlockDataByUii(StUhf.AccessPassword accessPwd, StUhf.Bank bank, int offset, byte[] buffer, StUhf.UII wantedTagUii) {
        return this.delegate.write2(accessPwd, bank, offset, buffer, wantedTagUii);
    }

    @Override
    public StUhf.Result.WriteResult writeBlockDataToSingleTag(StUhf.AccessPassword accessPwd, StUhf.Bank bank, int offset, byte[] buffer) {
        return this.delegate.write2(accessPwd, bank, offset, buffer);
    }

    @Override
    public StUhf.Result.SetKillPasswordResult setKillPasswordToSingleTag(StUhf.AccessPassword currentPwd, StUhf.KillPassword newkillPwd) {
        return this.delegate.setKillPassword(currentPwd, newkillPwd);
    }

    @Override
    public StUhf.Result.SetAccessPasswordResult setAccessPasswordToSingleTag(StUhf.AccessPassword currentPwd, StUhf.AccessPassword newAccessPwd) {
        return this.delegate.setAccessPassword(currentPwd, newAccessPwd);
    }

    @Override
    public StUhf.Result.LockResult lockMemFromSingleTag(StUhf.AccessPassword currentPwd, StUhf.LockParameter Parameter) {
        return this.delegate.lock(currentPwd, Parameter);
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
    public StUhf.Result.LockResult lockMemByUii(StUhf.AccessPassword currentPwd, StUhf.LockParameter Parameter, StUhf.UII wantedTagUii) {
        return this.delegate.lock(currentPwd, Parameter, wantedTagUii);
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

    @Deprecated
    @Override
    public boolean enterSleepMode() throws IllegalStateException {
        return this.delegate.isReady();
    }

    @Deprecated
    @Override
    public StUhf.Result.KillResult killSingleTagWithKillPassword(StUhf.KillPassword killPwd) {
        return this.delegate.kill(killPwd);
    }

    @Deprecated
    @Override
    public StUhf.Result.ReadResult readDataByUiiAfterIndex(StUhf.AccessPassword accessPwd, StUhf.Bank bank, int offset, StUhf.UII wantedTagUii) {
        return this.delegate.read(accessPwd, bank, offset, wantedTagUii);
    }

    @Deprecated
    @Override
    public StUhf.Result.ReadResult readDataFromSingleTagAfterIndex(StUhf.AccessPassword accessPwd, StUhf.Bank bank, int offset) {
        return this.delegate.read(accessPwd, bank, offset);
    }

    @Deprecated
    @Override
    public StUhf.InterrogatorModelB.UmbUniqueIdentifier readUniqueIdentifier() {
        return this.delegate.getUniqueIdentifier();
    }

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

    @Deprecated
    @Override
    public boolean startReadUserAndTidData(StUhf.Bank bankUser, int offsetUser, int cntUser, StUhf.Bank bankTid, Integer offsetTid, Integer cntTid, StUhf.Q qValue, StUhf.InterrogatorModelB.UmbUserTidReadDataLisener callback) {
        return this.delegate.startUmbUserTidRead(bankUser, offsetUser, cntUser, bankTid, offsetTid, cntTid, qValue, callback);
    }

}
