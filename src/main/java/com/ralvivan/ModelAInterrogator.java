/*
 * Drives a UHF tag reader through one shared instance and presents it to callers as the Model B
 * interface. The constructor registers the supported functions and builds one SyncInventoryCommand
 * per listed function in the base-class handlers map, then creates the single ModelBInterrogator
 * delegate. Most public overrides of the outer class forward to that delegate. The delegate looks
 * up a handler, fills a DataPartBuilder, sends it over the session, and turns the reply Frame's
 * status bits and payload into a result object. Remaining operations go to the base-class
 * operations object. init must open the UHF port and connect the session before any command can
 * get a reply.
 */
package com.ralvivan;

import android.os.SystemClock;

import com.ralvivan.InterrogatorSupport.UhfUtil;
import com.ralvivan.InterrogatorSupport.UhfUtil.LockParameterWriter;
import com.ralvivan.RfidProtocol.CommandRegistry.ResponseCallback;
import com.ralvivan.RfidProtocol.CommandRegistry.CommandHandlers.SyncCommandBase.SyncInventoryCommand;
import com.ralvivan.RfidProtocol.FrameBuilder.CommandPart.CommandFactory;
import com.ralvivan.RfidProtocol.FrameBuilder.DataPart.DataPartBuilder;
import com.ralvivan.RfidProtocol.Frame;

import com.ralvivan.support.openapi.StUhf;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Every identity query answers Model B: getInterrogatorModel, getInterrogatorInterfaces and
 * getInterrogatorInterfaceAsModelB all point to the Model B interface.
 */
public final class ModelAInterrogator extends RftcBlockHstRftcCalXcvrTempA0<SyncInventoryCommand> {
    
    /*package*/final ModelBInterrogator modelB;

    /**
     * Stays null until the first getInstance3 call, which creates the instance and stores it here.
     */
    static ModelAInterrogator instance3 = null;

    /**
     * Synchronized on the class, so concurrent first calls cannot both see null and construct two
     * instances. Every later call returns the same object.
     */
    public static final synchronized ModelAInterrogator getInstance3() {
        if (instance3 == null) {
            instance3 = new ModelAInterrogator();
        }
        return instance3;
    }

    /**
     * 按功能生成命令,未指定功能时使用固定的操作码
     */
    private final class OpCodeCommand extends CommandFactory {

        /**未指定功能时使用的操作码**/
        private final int opCode;

        public OpCodeCommand(StUhf.Function cmdEnum) {
            super(cmdEnum);
            opCode = Integer.MIN_VALUE;
        }

        public OpCodeCommand(int opCode) {
            // Passing null to the superclass leaves function null, so getOpCode falls through to
            // the stored code. For example, new OpCodeCommand(38) always answers 38.
            super(null);
            this.opCode = opCode;
        }

        @Override
        public int getOpCode() {
            // The lookup is repeated on each call rather than cached in opCode.
            if (function != null) return UhfUtil.getRlmOpCode(function);
            return opCode;
        }

    }

    /**
     * Private, so the only way to obtain an instance is getInstance3. The session is set to
     * non-strict before any handler or the delegate is built on it.
     */
    private ModelAInterrogator() {
        session.setStrict(false);

        mSupportedFunctions.add(StUhf.Function.AddFilter);
        mSupportedFunctions.add(StUhf.Function.DeleteFilterByIndex);
        mSupportedFunctions.add(StUhf.Function.EraseDataFromSingleTag);
        mSupportedFunctions.add(StUhf.Function.KillSingleTag);
        mSupportedFunctions.add(StUhf.Function.KillSingleTagWithKillPassword);
        mSupportedFunctions.add(StUhf.Function.LockMemFromSingleTag);
        mSupportedFunctions.add(StUhf.Function.SelectFilterByIndex);
        mSupportedFunctions.add(StUhf.Function.GetFilterByIndex);
        mSupportedFunctions.add(StUhf.Function.WriteBlockDataByUii);
        mSupportedFunctions.add(StUhf.Function.WriteBlockDataToSingleTag);
        mSupportedFunctions.add(StUhf.Function.EnterSleepMode);
        mSupportedFunctions.add(StUhf.Function.ReadUid);
        // The loop reads size() on every pass, but the list only grows after the loop. Only the
        // twelve functions above and those the base constructor added get a SyncInventoryCommand
        // handler. The ones added below are served without a handler of their own.
        for (int i = 0; i < mSupportedFunctions.size(); i++) {
            final StUhf.Function ff = mSupportedFunctions.get(i);
            // Each handler gets its own OpCodeCommand bound to its function. Its opcode therefore
            // comes from UhfUtil.getRlmOpCode, and ModelBInterrogator later fetches it by that
            // same function key through getHandler.
            handlers.put(ff, new SyncInventoryCommand(session, new OpCodeCommand(ff)));
        }
        // The two AfterIndex functions are served by the delegate through readDataByUii and
        // readDataFromSingleTag, which forward to operations, so no handler from the loop is
        // needed.
        mSupportedFunctions.add(StUhf.Function.ReadDataByUiiAfterIndex);
        mSupportedFunctions.add(StUhf.Function.ReadDataFromSingleTagAfterIndex);
        modelB = new ModelBInterrogator();
        //用于支持InterrogatorModelB接口的disableMaskSettings方法
        mSupportedFunctions.add(StUhf.Function.DisableMaskSettings);
    }

    /**
     * This and the following forwarding overrides lock the outer instance, and the delegate's
     * synchronized method then locks modelB. A call through here therefore holds both locks,
     * always taken outer first.
     */
    @Override
    public synchronized boolean addFilter(int filterNo, StUhf.InterrogatorModelB.UmbSelectionRecord.SelectionCommand selectionCommand) {
        return this.modelB.addFilter(filterNo, selectionCommand);
    }

    @Override
    public synchronized Boolean deleteFilterByIndex(int filterNo) {
        return this.modelB.deleteFilterByIndex(filterNo);
    }

    @Override
    public synchronized boolean enterSleepMode() throws IllegalStateException {
        return this.modelB.enterSleepMode();
    }

    @Override
    public synchronized StUhf.Result.EraseResult eraseDataFromSingleTag(StUhf.AccessPassword apwd, StUhf.Bank bank, int ptr, byte cnt) {
        return this.modelB.eraseDataFromSingleTag(apwd, bank, ptr, cnt);
    }

    @Override
    public synchronized StUhf.InterrogatorModelB.UmbSelectionRecord[] getFilterByIndex(int filterNo, int cnt) {
        return this.modelB.getFilterByIndex(filterNo, cnt);
    }

    @Override
    public synchronized StUhf.Result.KillResult killSingleTagWithKillPassword(StUhf.KillPassword kpwd) {
        return this.modelB.killSingleTagWithKillPassword(kpwd);
    }

    @Override
    public synchronized StUhf.Result.LockResult lockMemFromSingleTag(StUhf.AccessPassword apwd, StUhf.LockParameter lockParameter) {
        return this.modelB.lockMemFromSingleTag(apwd, lockParameter);
    }

    @Override
    public synchronized StUhf.Result.ReadResult readDataByUiiAfterIndex(StUhf.AccessPassword apwd, StUhf.Bank bank, int startFrom, StUhf.UII uii) throws IllegalStateException {
        return this.modelB.readDataByUiiAfterIndex(apwd, bank, startFrom, uii);
    }

    @Override
    public synchronized StUhf.Result.ReadResult readDataFromSingleTagAfterIndex(StUhf.AccessPassword apwd, StUhf.Bank bank, int startFrom) throws IllegalStateException {
        return this.modelB.readDataFromSingleTagAfterIndex(apwd, bank, startFrom);
    }

    @Override
    public synchronized Boolean selectFilterByIndex(int startFrom, int filterNum) {
        return this.modelB.selectFilterByIndex(startFrom, filterNum);
    }

    @Override
    public synchronized StUhf.Result.WriteResult writeBlockDataByUii(StUhf.AccessPassword apwd, StUhf.Bank bank, int startFrom, byte[] writtenData, StUhf.UII uii) {
        return this.modelB.writeBlockDataByUii(apwd, bank, startFrom, writtenData, uii);
    }

    @Override
    public synchronized StUhf.Result.WriteResult writeBlockDataToSingleTag(StUhf.AccessPassword apwd, StUhf.Bank bank, int startFrom, byte[] writtenData) {
        return this.modelB.writeBlockDataToSingleTag(apwd, bank, startFrom, writtenData);
    }

    /**
     * Writes the new access password into the Reserved bank at word offset 2 through the
     * delegate's block write. A null write result gives null. Otherwise the success flag, written
     * word count and UII are copied, and the error code is always null. A 4-byte password that
     * succeeds reports 4 / 2 = 2 words written.
     */
    @Override
    public synchronized StUhf.Result.SetAccessPasswordResult setAccessPasswordToSingleTag(StUhf.AccessPassword apwdOld, StUhf.AccessPassword apwdNew) {
        StUhf.Result.WriteResult r = this.modelB.writeBlockDataToSingleTag(apwdOld, StUhf.Bank.Reserved, 2, apwdNew.getBytes());
        if (null == r) {
            return null;
        } else if (false == r.isSucceeded()) {
            return UhfUtil.newSetAccessPasswordResult(false, null, r.getWrittenWordsNum(), r.getUii());
        } else {
            return UhfUtil.newSetAccessPasswordResult(true, null, r.getWrittenWordsNum(), r.getUii());
        }
    }

    /**
     * Same flow as setAccessPasswordToSingleTag, but the new kill password goes to Reserved word
     * offset 0. Unlike the delegate's own version, no ArgumentChecks run here.
     */
    @Override
    public synchronized StUhf.Result.SetKillPasswordResult setKillPasswordToSingleTag(StUhf.AccessPassword apwd, StUhf.KillPassword kpwdNew) {
        StUhf.Result.WriteResult r = this.modelB.writeBlockDataToSingleTag(apwd, StUhf.Bank.Reserved, 0, kpwdNew.getBytes());
        if (null == r) {
            return null;
        } else if (false == r.isSucceeded()) {
            return UhfUtil.newSetKillPasswordResult(false, null, r.getWrittenWordsNum(), r.getUii());
        } else {
            return UhfUtil.newSetKillPasswordResult(true, null, r.getWrittenWordsNum(), r.getUii());
        }
    }

    //为支持InterrogatorModelB接口的disableMaskSettings方法
    @Override
    public synchronized Boolean disableMaskSettings() {
        // Sends a SelectFilterByIndex request for the range starting at filter 0 with count 1. It
        // returns whatever that call returns, which is false on a null frame, a failed status or
        // any exception.
        return this.modelB.selectFilterByIndex(0, 1);
    }

    /**
     * Reports Model B, consistent with getInterrogatorInterfaces and the delegate exposed below.
     */
    @Override
    public StUhf.InterrogatorModel getInterrogatorModel() {
        return StUhf.InterrogatorModel.InterrogatorModelB;
    }

    @Override
    public StUhf.InterrogatorModelB getInterrogatorInterfaceAsModelB() {
            return modelB;
    }

    /**
     * Fails without opening anything if the UHF port already has any user, so only one module
     * holds it at a time. After opening, it waits 100 ms before connecting. The result is whatever
     * session.connect() returns; a failed connect is undone by uninit.
     */
    @Override
    public synchronized boolean init() {
        /* 同一时间只有一个模块在使用 */
        if (DeviceManager2.getInstance().getPeripherals().getUhfPort().getUsers().size() != 0) return false;

        DeviceManager2.getInstance().getPeripherals().getUhfPort().open();
        SystemClock.sleep(100);
        boolean ok = session.connect();
        if (!ok) {
            this.uninit();
        }
        return ok;
    }

    /**
     * Builds a new set on each call, holding only the Model B interface class, so a caller
     * changing it affects no other caller.
     */
    @Override
    public Set<Class<?>> getInterrogatorInterfaces() {
        Set<Class<?>> r = new HashSet<Class<?>>();
        r.add(StUhf.InterrogatorModelB.class);
        return r;
    }

    /**
     * Implements the Model B operations against the outer session. The synchronized overrides here
     * share one pattern. They fetch the outer handler for their function before the try block, so
     * anything getHandler throws escapes. They send with the outer mIsCrcEnabled flag and map a
     * null frame to false or null. Any exception inside the try is printed and mapped to the same
     * failure value. Overrides further down that are not synchronized forward to the outer
     * operations object.
     */
    public class ModelBInterrogator extends StUhf._StUhf_._InterrogatorModelB_ {
        /**
         * 读取 User/TID 数据时使用的命令发送对象
         */
        protected final com.ralvivan.RfidProtocol.CommandRegistry.CommandHandlers.SyncCommandBase.SyncInventoryCommand sender;

        protected ModelBInterrogator() {
            super();
            sender = new com.ralvivan.RfidProtocol.CommandRegistry.CommandHandlers.SyncCommandBase.SyncInventoryCommand(session, new OpCodeCommand(38));
        }

        @Override
        public synchronized boolean addFilter(int startFrom, StUhf.InterrogatorModelB.UmbSelectionRecord.SelectionCommand sc) {
            com.ralvivan.RfidProtocol.CommandRegistry.CommandHandlers.SyncCommandBase.SyncInventoryCommand cmd = ModelAInterrogator.this.getHandler(StUhf.Function.AddFilter);
            try {
                DataPartBuilder b = new DataPartBuilder().withFilter((byte) startFrom, sc);

                Frame r = cmd.send(mIsCrcEnabled, new DataPartBuilder[]{b});
                if (null == r) return false;
                if (r.getStatus().isSuccess()) return true;
                return false;
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                return false;
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        @Override
        public synchronized Boolean deleteFilterByIndex(int filterNo) {
            com.ralvivan.RfidProtocol.CommandRegistry.CommandHandlers.SyncCommandBase.SyncInventoryCommand cmd = ModelAInterrogator.this.getHandler(StUhf.Function.DeleteFilterByIndex);
            try {
                DataPartBuilder b = new DataPartBuilder().withFilterIndex((byte) filterNo);
                Frame r = cmd.send(mIsCrcEnabled, new DataPartBuilder[]{b});
                if (null == r) return false;
                if (r.getStatus().isSuccess()) return true;
                return false;
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                return false;
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        @Override
        public synchronized boolean enterSleepMode() throws IllegalStateException {
            com.ralvivan.RfidProtocol.CommandRegistry.CommandHandlers.SyncCommandBase.SyncInventoryCommand cmd = ModelAInterrogator.this.getHandler(StUhf.Function.EnterSleepMode);
            try {
                Frame cmdR = cmd.send(mIsCrcEnabled, new DataPartBuilder[0]);
                if (null == cmdR) return false;
                return cmdR.getStatus().isSuccess() && !cmdR.getStatus().isBitSet(0);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        @Override
        public synchronized StUhf.Result.EraseResult eraseDataFromSingleTag(StUhf.AccessPassword apwd, StUhf.Bank bank, int ptr, byte cnt) {
            SyncInventoryCommand cmd = ModelAInterrogator.this.getHandler(StUhf.Function.EraseDataFromSingleTag);
            try {
                DataPartBuilder b = new DataPartBuilder().withErase(apwd.getBytes(), bank.getByte(), ptr, cnt);

                Frame r = cmd.send(mIsCrcEnabled, new DataPartBuilder[]{b});
                if (null == r) return null;
                boolean cmdSucceed = r.getStatus().isSuccess();

                if (cmdSucceed) return UhfUtil.newEraseResult(cmdSucceed, null, StUhf.UII.getNewInstanceByBytes(r.getPayload(), 0));
                else
                    return UhfUtil.newEraseResult(cmdSucceed, r.getStatus().isBitSet(0) ? Integer.valueOf(r.getPayload()[0] & 0xff) : null, null);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public synchronized StUhf.InterrogatorModelB.UmbSelectionRecord[] getFilterByIndex(int filterNo, int cnt) {
            com.ralvivan.RfidProtocol.CommandRegistry.CommandHandlers.SyncCommandBase.SyncInventoryCommand cmd = ModelAInterrogator.this.getHandler(StUhf.Function.GetFilterByIndex);
            final ArrayList<StUhf.InterrogatorModelB.UmbSelectionRecord> sr = new ArrayList<StUhf.InterrogatorModelB.UmbSelectionRecord>();

            try {

                cmd.setResponseCallback(new ResponseCallback() {
                    @Override
                    public void onResponse(Frame frame) {

                        if (frame.getStatus().isSuccess()) {

                            byte[] pl = frame.getPayload();

                            try {
                                // A frame whose payload fails to parse is printed and skipped, and
                                // a null record is dropped, so the array holds only parsed
                                // records.
                                StUhf.InterrogatorModelB.UmbSelectionRecord r = StUhf._StUhf_._InterrogatorModelB_.newSelectionRecord(pl);
                                if (null != r) sr.add(r);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
                DataPartBuilder b = new DataPartBuilder().withFilterRange((byte) filterNo, (byte) cnt);

                Frame r = cmd.send(mIsCrcEnabled, new DataPartBuilder[]{b});
                if (null == r) return null;
                if (r.getStatus().isSuccess()) {
                    android.os.SystemClock.sleep(2000);
                    final int i = sr.size();
                    final StUhf.InterrogatorModelB.UmbSelectionRecord ss[] = new StUhf.InterrogatorModelB.UmbSelectionRecord[i];
                    for (int idx = 0; idx != i; idx++) ss[idx] = sr.get(idx);
                    return ss;
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public synchronized StUhf.Result.KillResult killSingleTagWithKillPassword(StUhf.KillPassword pwd) {
            SyncInventoryCommand cmd = ModelAInterrogator.this.getHandler(StUhf.Function.KillSingleTagWithKillPassword);
            try {

                DataPartBuilder b = new DataPartBuilder().withKillPassword(pwd.getBytes());


                Frame r = cmd.send(mIsCrcEnabled, new DataPartBuilder[]{b});
                if (null == r) return null;
                final boolean cmdSucceed = r.getStatus().isSuccess();

                if (cmdSucceed) return UhfUtil.newKillResult(cmdSucceed, null, StUhf.UII.getNewInstanceByBytes(r.getPayload(), 0));
                else
                    return UhfUtil.newKillResult(cmdSucceed, r.getStatus().isBitSet(0) ? Integer.valueOf(r.getPayload()[0] & 0xff) : null, null);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public synchronized StUhf.Result.LockResult lockMemFromSingleTag(StUhf.AccessPassword apwd, StUhf.LockParameter masks) {
            SyncInventoryCommand cmd = ModelAInterrogator.this.getHandler(StUhf.Function.LockMemFromSingleTag);
            try {
                DataPartBuilder b = new DataPartBuilder().withLock(apwd.getBytes(), LockParameterWriter.from(masks).build());

                Frame r = cmd.send(mIsCrcEnabled, new DataPartBuilder[]{b});
                if (null == r) return null;
                boolean cmdSucceed = r.getStatus().isSuccess();

                if (cmdSucceed) return UhfUtil.newLockResult(cmdSucceed, null, StUhf.UII.getNewInstanceByBytes(r.getPayload(), 0));
                else
                    return UhfUtil.newLockResult(cmdSucceed, r.getStatus().isBitSet(0) ? Integer.valueOf(r.getPayload()[0] & 0xff) : null, null);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public synchronized StUhf.Result.ReadResult readDataByUiiAfterIndex(StUhf.AccessPassword apwd, StUhf.Bank bank, int startFrom, StUhf.UII uii) throws IllegalStateException {
            return this.readDataByUii(apwd, bank, startFrom, (byte) 0, uii);
        }

        @Override
        public synchronized StUhf.Result.ReadResult readDataFromSingleTagAfterIndex(StUhf.AccessPassword apwd, StUhf.Bank bank, int startFrom) throws IllegalStateException {
            return this.readDataFromSingleTag(apwd, bank, startFrom, 0);
        }

        @Override
        public synchronized StUhf.InterrogatorModelB.UmbUniqueIdentifier readUniqueIdentifier() throws IllegalStateException {

            SyncInventoryCommand cmd = ModelAInterrogator.this.getHandler(StUhf.Function.ReadUid);
            try {
                Frame f = cmd.send(mIsCrcEnabled, new DataPartBuilder[0]);
                if (f != null && f.getStatus().isSuccess() && f.getStatus().isBitSet(0)) {
                    return StUhf._StUhf_._InterrogatorModelB_.newUmbUniqueIdentifier(f.getPayload());
                } else {
                    return null;
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public synchronized Boolean selectFilterByIndex(int filterNo, int filterNum) {
            com.ralvivan.RfidProtocol.CommandRegistry.CommandHandlers.SyncCommandBase.SyncInventoryCommand cmd = ModelAInterrogator.this.getHandler(StUhf.Function.SelectFilterByIndex);
            try {
                DataPartBuilder b = new DataPartBuilder().withFilterRange((byte) filterNo, (byte) filterNum);
                Frame r = cmd.send(mIsCrcEnabled, new DataPartBuilder[]{b});
                if (null == r) return false;
                if (r.getStatus().isSuccess()) return true;
                return false;
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        @Override
        public synchronized StUhf.Result.WriteResult writeBlockDataByUii(StUhf.AccessPassword apwd, StUhf.Bank bank, final int startFrom, byte[] writtenData, StUhf.UII u) {
            SyncInventoryCommand cmd = ModelAInterrogator.this.getHandler(StUhf.Function.WriteBlockDataByUii);
            try {

                DataPartBuilder b = new DataPartBuilder().withWriteByUii(apwd.getBytes(), bank.getByte(), startFrom, writtenData, u.getBytes());


                Frame r = cmd.send(mIsCrcEnabled, new DataPartBuilder[]{b});
                if (null == r) return null;
                final byte[] pl = r.getPayload();

                if (false == r.getStatus().isSuccess()) {
                    return UhfUtil.newWriteResult(false, r.getStatus().isBitSet(0) && pl.length > 0 ? Integer.valueOf(pl[0] & 0xff) : Integer.valueOf(0), pl.length >= 2 ? pl[1] & 0xff : 0, u);
                } else {
                    return UhfUtil.newWriteResult(true, null, writtenData.length / 2, u);
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public synchronized StUhf.Result.WriteResult writeBlockDataToSingleTag(StUhf.AccessPassword apwd, StUhf.Bank bank, int startFrom, byte[] writtenData) {
            SyncInventoryCommand cmd = ModelAInterrogator.this.getHandler(StUhf.Function.WriteBlockDataToSingleTag);
            try {
                final DataPartBuilder b = new DataPartBuilder().withWrite(apwd.getBytes(), bank.getByte(), startFrom, writtenData);

                final Frame r = cmd.send(mIsCrcEnabled, new DataPartBuilder[]{b});
                if (null == r) return null;
                final byte[] pl = r.getPayload();
                final StUhf.UII u = StUhf.UII.getNewInstanceByBytes(pl, 0);
                if (false == r.getStatus().isSuccess()) {
                    return UhfUtil.newWriteResult(false, r.getStatus().isBitSet(0) && pl.length > u.getUiiLength() ? Integer.valueOf(pl[u.getUiiLength()] & 0xff) : Integer.valueOf(0), pl.length >= 2 ? pl[1] & 0xff : 0, u);
                } else {
                    return UhfUtil.newWriteResult(true, null, writtenData.length / 2, u);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public boolean startReadUserAndTidData(StUhf.Bank bank1, int ptr1, int cnt1, StUhf.Bank bank2,
                                               Integer ptr2, Integer cnt2, StUhf.Q q, StUhf.InterrogatorModelB.UmbUserTidReadDataLisener listener) {
            ArgumentChecks.checkArgument(bank1 != null, "bank1 cannot be null");
            ArgumentChecks.checkArgument(listener != null, "lisener cannot be null");
            // With no second bank, ptr2 must be null. With one, both ptr2 and cnt2 must be
            // non-null before they are unboxed below.
            if (null == bank2) {
                ArgumentChecks.checkArgument(ptr2 == null, "bank2==null,so index2 must be null");
                ArgumentChecks.checkArgument(ptr2 == null, "length2==null,so index2 must be null");
            } else {
                ArgumentChecks.checkArgument(ptr2 != null, "bank2!=null,so index2 must not be null");
                ArgumentChecks.checkArgument(cnt2 != null, "length2!=null,so index2 must not be null");
            }
            try {
                sender.setResponseCallback(new ResponseCallback() {

                    @Override
                    public void onResponse(Frame frame) {
                        // Frames with a failed status or an empty payload produce no listener
                        // call.
                        if (!frame.getStatus().isSuccess()) return;
                        byte[] pl = frame.getPayload();

                        if (pl == null || pl.length <= 0) return;
                        // 数据1的长度在第1字节,数据从第2字节开始;数据2的长度在数据1之后隔一个字节处
                        int dataLen = pl[1] & 0xff;
                        int index = 2 + dataLen;
                        byte[] data1 = ByteArrays.subArray(pl, 2, index);
                        byte[] data2;
                        if (!frame.getStatus().isBitSet(0)) {
                            data2 = null;
                        } else {
                            int start2 = dataLen + 4;
                            index = start2 + (pl[dataLen + 3] & 0xff);
                            data2 = ByteArrays.subArray(pl, start2, index);
                        }
                        final StUhf.UII uii = StUhf.UII.getNewInstanceByBytes(pl, index);
                        listener.onNewUserTidDataRead(new UserTidData.UserTidReadDataImpl(uii, bank1, data1, bank2, data2));
                    }
                });
                StUhf.AccessPassword pwd = StUhf.AccessPassword.getNewInstance((byte) 0, (byte) 0, (byte) 0, (byte) 0);
                final DataPartBuilder p = new DataPartBuilder();
                // A second bank switches to the paired read request. Both counts are narrowed to
                // bytes, so a value above 255 loses its high bits.
                if (bank2 == null) {
                    p.withReadData(pwd, bank1, ptr1, (byte) cnt1, q);
                } else {
                    // ptr2 and cnt2 are checked non-null above before being unboxed here.
                    p.withReadDataPair(pwd, bank1, ptr1, (byte) cnt1, bank2, ptr2.intValue(), (byte) cnt2.intValue(), q);
                }
                Frame f = sender.send(mIsCrcEnabled, new DataPartBuilder[]{p});
                // Clearing the callback on failure stops any later frames on sender from reaching
                // this listener.
                if (f == null || !f.getStatus().isSuccess()) {
                    sender.setResponseCallback((ResponseCallback) null);
                } else {
                    return true;
                }
            } catch (IllegalArgumentException e) {
                sender.setResponseCallback((ResponseCallback) null);
                e.printStackTrace();
            } catch (IOException e) {
                sender.setResponseCallback((ResponseCallback) null);
                e.printStackTrace();
            } catch (Exception e) {
                sender.setResponseCallback((ResponseCallback) null);
                e.printStackTrace();
            }
            return false;
        }

        /**
         * These forwarding overrides lock nothing themselves. They reach the outer operations
         * object directly rather than any handler from the map.
         */
        @Override
        public StUhf.Result.EraseResult eraseDataByUii(StUhf.AccessPassword apwd, StUhf.Bank bank, int ptr, byte cnt, StUhf.UII u) {
            return operations.eraseDataByUii(apwd, bank, ptr, cnt, u);
        }

        @Override
        public StUhf.Frequency getFrequency() {
            return operations.getFrequency();
        }

        @Override
        public Integer getPower() {
            return operations.getPower();
        }

        @Override
        public StUhf.Version getVersion() {
            return operations.getVersion();
        }

        @Override
        public StUhf.UII inventorySingleStep() {
            return operations.inventorySingleStep();
        }

        @Override
        public StUhf.Result.KillResult killTagByUiiWithKillPassword(StUhf.KillPassword kpwd, StUhf.UII u) {
            return operations.killTagByUiiWithKillPassword(kpwd, u);
        }

        @Override
        public StUhf.Result.LockResult lockMemByUii(StUhf.AccessPassword apwd, StUhf.LockParameter lockParameter,
                                              StUhf.UII u) {
            return operations.lockMemByUii(apwd, lockParameter, u);
        }

        @Override
        public StUhf.Result.ReadResult readDataByUii(StUhf.AccessPassword apwd, StUhf.Bank bank, int ptr, byte cnt,
                                               StUhf.UII u) {
            return operations.readDataByUii(apwd, bank, ptr, cnt, u);
        }

        @Override
        public StUhf.Result.ReadResult readDataFromSingleTag(StUhf.AccessPassword apwd, StUhf.Bank bank, int ptr, int cnt) {
            return operations.readDataFromSingleTag(apwd, bank, ptr, cnt);
        }

        @Override
        public boolean setFrequency(StUhf.Frequency frequency) {
            return operations.setFrequency(frequency);
        }

        @Override
        public boolean setPower(int power) {
            return operations.setPower(power);
        }

        @Override
        public boolean startInventorySingleTag(StUhf.OnNewUiiInventoried onNewUiiInventoried) {
            return operations.startInventorySingleTag(onNewUiiInventoried);
        }

        @Override
        public boolean startInventoryWithAntiCollision(StUhf.Q q, StUhf.OnNewUiiInventoried onNewUiiInventoried) {
            return operations.startInventoryWithAntiCollision(q, onNewUiiInventoried);
        }

        @Override
        public boolean stopOperation() {
            return operations.stopOperation();
        }

        @Override
        public StUhf.Result.WriteResult writeWordDataByUii(StUhf.AccessPassword apwd, StUhf.Bank bank, int ptr,
                                                     byte[] wdatas, StUhf.UII u) {
            return operations.writeWordDataByUii(apwd, bank, ptr, wdatas, u);
        }

        @Override
        public StUhf.Result.WriteResult writeWordDataToSingleTag(StUhf.AccessPassword apwd, StUhf.Bank bank, int ptr,
                                                           byte[] wdatas) {
            return operations.writeWordDataToSingleTag(apwd, bank, ptr, wdatas);
        }

        @Override
        public StUhf.Result.GetAccessPasswordResult getAccessPasswordFromSingleTag(StUhf.AccessPassword kpwd) {
            return operations.getAccessPasswordFromSingleTag(kpwd);
        }

        @Override
        public StUhf.Result.GetKillPasswordResult getKillPasswordFromSingleTag(StUhf.AccessPassword apwd) {
            return operations.getKillPasswordFromSingleTag(apwd);
        }

        @Override
        public synchronized StUhf.Result.SetAccessPasswordResult setAccessPasswordToSingleTag(
                StUhf.AccessPassword apwdOld, StUhf.AccessPassword apwdNew) {
            ArgumentChecks.checkArgument(apwdOld != null, "apwd cannot be null");
            ArgumentChecks.checkArgument(apwdNew != null, "kpwd cannot be null");
            StUhf.Result.WriteResult r = writeBlockDataToSingleTag(apwdOld, StUhf.Bank.Reserved, 2, apwdNew.getBytes());
            if (null == r) {
                return null;
            } else if (false == r.isSucceeded()) {
                return UhfUtil.newSetAccessPasswordResult(false, null, r.getWrittenWordsNum(), r.getUii());
            } else {
                return UhfUtil.newSetAccessPasswordResult(true, null, r.getWrittenWordsNum(), r.getUii());
            }
        }

        @Override
        public synchronized StUhf.Result.SetKillPasswordResult setKillPasswordToSingleTag(StUhf.AccessPassword apwd, StUhf.KillPassword kpwdNew) {
            ArgumentChecks.checkArgument(apwd != null, "apwd cannot be null");
            ArgumentChecks.checkArgument(kpwdNew != null, "kpwd cannot be null");
            StUhf.Result.WriteResult r = writeBlockDataToSingleTag(apwd, StUhf.Bank.Reserved, 0, kpwdNew.getBytes());
            if (null == r) {
                return null;
            } else if (false == r.isSucceeded()) {
                return UhfUtil.newSetKillPasswordResult(false, null, r.getWrittenWordsNum(), r.getUii());
            } else {
                return UhfUtil.newSetKillPasswordResult(true, null, r.getWrittenWordsNum(), r.getUii());
            }
        }
    }

    /**
     * Holder for the value type handed to UmbUserTidReadDataLisener by startReadUserAndTidData.
     */
    protected static class UserTidData {
        /**
         * Keeps its own copies of both data arrays and returns a fresh copy from each getter, so
         * neither the parsing code nor a listener can change stored bytes afterwards. The UII is
         * kept by reference.
         */
        public static final class UserTidReadDataImpl extends StUhf._StUhf_._InterrogatorModelB_.UserTidReadData {
            private final StUhf.UII uii;
            private final byte[] data1;
            private final byte[] data2;

            /**
             * Private, yet the parsing callback can construct it because both belong to the same
             * top-level class. The bank arguments are accepted but not stored, and either data
             * array may be null, as data2 is when status bit 0 was clear.
             */
            private UserTidReadDataImpl(StUhf.UII uii2, StUhf.Bank bank, byte[] data1, StUhf.Bank bank2, byte[] data2) {
                uii = uii2;
                this.data1 = data1 != null ? (byte[]) data1.clone() : null;
                this.data2 = data2 != null ? (byte[]) data2.clone() : null;
            }

            @Override
            public byte[] getData1() {
                byte[] bs = this.data1;
                return bs != null ? (byte[]) bs.clone() : null;
            }

            @Override
            public byte[] getData2() {
                byte[] bs = this.data2;
                return bs != null ? (byte[]) bs.clone() : null;
            }

            @Override
            public StUhf.UII getUii() {
                return uii;
            }
        }
    }
}
