/*
 * Drives a UHF tag reader module through one byte channel and exposes it as a lazily created
 * singleton interrogator. Public calls pass from UhfReader to ModelEAdapter, then to
 * CommandClient, which looks up a per-command executor, wraps the request payload in a frame with
 * FrameBuilder and hands it to a RequestDispatcher. Incoming bytes are cut into frames by
 * ResponsePicker, validated into Response2 objects and returned to whichever executor registered
 * that response code; CommandClient then decodes the payload into result objects. init() must run
 * first, because it powers the channel and creates the CommandClient that every later call reads
 * through the shared session field. Continuous inventory returns at once and reports each tag
 * through a listener.
 */
package com.ralvivan;

import android.os.SystemClock;

import com.ralvivan.support.openapi.StUhf;
import com.ralvivan.support.util.CommandExecutors.AbortableExecutor.AbortMode;
import com.ralvivan.support.util.CommandExecutors.AbortableExecutor.AbortPolicy;
import com.ralvivan.support.util.CommandExecutors.ForwardingExecutor;
import com.ralvivan.support.util.CommandExecutors.TimedResponseExecutor;
import com.ralvivan.support.util.RequestDispatcher;
import com.ralvivan.support.util.RequestDispatcher.ByteUtils;
import com.ralvivan.support.util.RequestDispatcher.ByteUtils.ByteBuilder;
import com.ralvivan.support.util.RequestDispatcher.Constants2;
import com.ralvivan.support.util.RequestDispatcher.LogHelper;
import com.ralvivan.support.util.RequestDispatcher.RawCommand;
import com.ralvivan.support.util.RequestDispatcher.ResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Combines device power control, session lifetime and the model-E feature set behind the generic
 * interrogator API; most work is delegated to the nested adapter and client.
 */
public class UhfReader extends AbstractInterrogator {
    /**
     * Lazily created by getInstance(); the constructor is protected, so this class creates no
     * other instance itself.
     */
    static UhfReader instance;
    /**
     * 适配器
     */
    protected final ModelEAdapter model = new ModelEAdapter();
    /**
     * Null until the first init(). init() replaces it with a new client and uninit() closes it, so
     * every adapter call depends on a successful init() having run earlier.
     */
    protected CommandClient session;

    /**
     * Declares the four functions this reader advertises through the inherited mSupportedFunctions
     * set: reading and setting power, single-tag inventory, and stopping.
     */
    protected UhfReader() {
        mSupportedFunctions.add(StUhf.Function.GetPower);
        mSupportedFunctions.add(StUhf.Function.SetPower);
        mSupportedFunctions.add(StUhf.Function.StartInventorySingleTag);
        mSupportedFunctions.add(StUhf.Function.StopOperation);
    }

    /**
     * 获取超高频电子标签模块实例对象
     */
    public final static synchronized UhfReader getInstance() {
        // Class-level synchronization makes concurrent first calls share one instance instead of
        // racing to create two.
        if (instance == null) {
            instance = new UhfReader();
        }
        return instance;
    }

    @Override
    public final StUhf.InterrogatorModel getInterrogatorModel() {
        return StUhf.InterrogatorModel.InterrogatorModelE;
    }

    @Override
    protected final StUhf.InterrogatorModelE getInterrogatorInterfaceAsModelE() {
        return model;
    }

    /**
     * 开启超高频电子标签模块
     */
    @Override
    public final synchronized boolean init() {
        // Refuses to start while the channel still lists users, so the channel is never powered on
        // twice under an active user; returns false without changing anything.
        if (DeviceHub.getInstance().getUhfDevice().getChannel().getUsers().size() !=  0) {
            return false;
        }
        DeviceHub.getInstance().getUhfDevice().getChannel().powerOn();

        // Blocks the calling thread for 500 ms after power-on before the port is opened.
        SystemClock.sleep(500);
        // Any client left from an earlier init() is closed before a new one is built, so two
        // dispatchers never run on the same port.
        if (session != null) {
            session.close();
        }
        // A fresh CommandClient registers all executors against the channel's port; open() then
        // starts the dispatcher. On failure uninit() powers the channel down again and false is
        // returned.
        session = new CommandClient();
        if (!session.open()) {
            uninit();
            return false;
        }
        return true;
    }

    /**
     * 关闭超高频电子标签模块.
     */
    @Override
    public final synchronized void uninit() {
        // Runs only while the channel reports power, so a second uninit(), or one without a prior
        // power-on, does nothing. The session is stopped before power is removed and the channel
        // released.
        if (DeviceHub.getInstance().getUhfDevice().getChannel().isPoweredOn()) {
            session.close();
            DeviceHub.getInstance().getUhfDevice().getChannel().powerOff();
            DeviceHub.getInstance().getUhfDevice().getChannel().release();
        }
    }

    /**
     * 超高频停止指令
     */
    @Override
    public final synchronized boolean stopOperation() {
        // Sends the stop command for continuous inventory; the result is unboxed to boolean, so it
        // needs a non-null answer from the adapter.
        return model.stopContinuousInventory();
    }
    @Override
    public final synchronized boolean startInventorySingleTag(final StUhf.OnNewUiiInventoried listener) {
        // A null listener is rejected before any command is sent.
        if (listener == null) {
            throw new IllegalArgumentException();
        }
        // Long.MAX_VALUE selects the open-ended mode that inventoryContinously2 turns into a
        // device timeout of 0. The call returns once the command is sent, and tags arrive later on
        // the dispatcher's thread through this callback.
        model.inventoryContinously(Long.MAX_VALUE, new StUhf.InterrogatorModelE.UmeOnContinousInventory() {
            @Override
            public void onNewUiiReceived(StUhf.InterrogatorModelE.UmeInventoryTagInfo umeInventoryTagInfo) {
                // Null tag results are dropped, so the listener only ever sees real UII values.
                if (umeInventoryTagInfo != null) {
                    listener.onNewUiiReceived(umeInventoryTagInfo.getUii());
                }
            }
        });
        return true;
    }

    /**
     * 设置输出功率
     */
    @Override
    public final synchronized boolean setPower(int dbm) {
        // Uses the open loop, antenna index 0, the same value for read and write power, and asks
        // the device to keep the setting. For dbm = 26 the frame carries 2600 for both powers,
        // because setOutputPower3 multiplies by 100.
        return model.setOutputPower(StUhf.InterrogatorModelE.UmeOutputPower.Loop.Open, StUhf._StUhf_._InterrogatorModelE_._UmeOutputPower_._AntennaPower_.newAntennaPower_Default(0, dbm, dbm), true);
    }

    /**
     * 获取当前功率
     */
    @Override
    public synchronized Integer getPower() {
        // Returns null when the query fails or the reply has no default antenna entry, so callers
        // must handle a missing value.
        StUhf.InterrogatorModelE.UmeOutputPower power = model.getOutputPower();
        if (power == null) {
            return null;
        }

        if (power.getDefaultAntennasPower() == null) {
            return null;
        }

        // The float read power is truncated toward zero: a reported 26.75 becomes 26.
        return (int) (power.getDefaultAntennasPower().getReadPower());
    }

    @Override
    public Set<Class<?>> getInterrogatorInterfaces() {
        // A new set is built on each call, so callers may change it without affecting the reader.
        HashSet<Class<?>> interfaces = new HashSet<Class<?>>();
        interfaces.add(StUhf.InterrogatorModelE.class);
        return interfaces;
    }


    /**
     * 适配StUhf._StUhf_._InterrogatorModelE_抽象类，以便将功能对外导出
     */
    protected final class ModelEAdapter extends StUhf._StUhf_._InterrogatorModelE_ {

        /**
         * Each method below forwards to the outer reader's current session, reading the field at
         * call time, so the adapter follows whichever client the latest init() created. Most
         * methods are synchronized on the adapter, which serializes callers ahead of the client's
         * own lock.
         */
        public ModelEAdapter() {
        }

        @Override
        public StUhf.InterrogatorModelE.UmeHardwareVersion getHardwareVersion() {
            return session.getHardwareVersion2();
        }

        @Override
        public StUhf.InterrogatorModelE.UmeFirmwareVersion getFirmwareVersion() {
            return session.getFirmwareVersion3();
        }

        @Override
        public synchronized Boolean setOutputPower(StUhf.InterrogatorModelE.UmeOutputPower.Loop workingLoop, StUhf.InterrogatorModelE.UmeOutputPower.AntennaPower defaultAntennasPower, boolean isSaveResetForNextPowerTime) {
            return session.setOutputPower3(workingLoop, defaultAntennasPower, isSaveResetForNextPowerTime);
        }

        @Override
        public synchronized StUhf.InterrogatorModelE.UmeOutputPower getOutputPower() {
            return session.getOutputPower3();
        }

        @Override
        public synchronized Boolean setFrequncyHop(StUhf.InterrogatorModelE.UmeFrequncyHop[] hops) {
            return session.setFrequncyHop2(hops);
        }

        @Override
        public synchronized StUhf.InterrogatorModelE.UmeFrequncyHop[] getFrequncyHop() {
            return session.getFrequncyHop2();
        }

        @Override
        public synchronized Boolean setGen2(StUhf.InterrogatorModelE.UmeGen2 gen2) {
            return session.setGen22(gen2);
        }

        @Override
        public synchronized StUhf.InterrogatorModelE.UmeGen2 getGen2() {
            return session.getGen22();
        }

        @Override
        public synchronized Boolean enableCW(boolean enable) {
            return session.enableCW2(enable);
        }

        @Override
        public synchronized Boolean isCWEnabled() {
            return session.isCWEnabled2();
        }

        @Override
        public synchronized Boolean setRegion(StUhf.InterrogatorModelE.UmeRegion umeRegion, boolean rightNow) {
            return session.setRegion2(umeRegion, rightNow);
        }

        @Override
        public synchronized StUhf.InterrogatorModelE.UmeRegion getRegion() {
            return session.getRegion2();
        }

        @Override
        public synchronized Float getBW() {
            return session.getBW2();
        }

        @Override
        public synchronized Float getTemperature() {
            return session.getTemperature2();
        }

        @Override
        public synchronized Boolean enableTemperatureProtection(boolean enable) {
            return session.enableTemperatureProtection2(enable);
        }

        @Override
        public synchronized Boolean isTemperatureProtectionEnabled() {
            return session.isTemperatureProtectionEnabled2();
        }

        @Override
        public synchronized Boolean setWaitingTimeOfContinousSearchingTag(int periodLessThan65535InUnitMs) {
            return session.setWaitingTimeOfContinousSearchingTag2(periodLessThan65535InUnitMs);
        }

        @Override
        public synchronized Integer getWaitingTimeOfContinousSearchingTag() {
            return session.getWaitingTimeOfContinousSearchingTag2();
        }

        @Override
        public synchronized Integer getError() {
            return session.getError2();
        }

        @Override
        public synchronized Boolean clearError() {
            return session.clearError2();
        }

        @Override
        public synchronized Boolean setSuggestedRfLink(StUhf.InterrogatorModelE.UmeLinkProfile profile, boolean needReset) {
            return session.setSuggestedRfLink2(profile, needReset);
        }

        @Override
        public synchronized StUhf.InterrogatorModelE.UmeLinkProfile getSuggestedRfLink() {
            return session.getSuggestedRfLink2();
        }

        /**
         * The timeout is checked against the executor's limit inside inventorySingleTag, which
         * throws when it is too long.
         */
        @Override
        public synchronized StUhf.InterrogatorModelE.UmeInventoryTagInfo inventorySingleStep(int timeout) {
            return session.inventorySingleTag(timeout);
        }

        @Override
        public synchronized void inventoryContinously(long timeout, StUhf.InterrogatorModelE.UmeOnContinousInventory onContinousInventory) {
            // The accepted timeouts are 1 to 65535, which fit in the two bytes sent to the device,
            // or exactly Long.MAX_VALUE for the open-ended mode. For example, 70000 is rejected
            // here rather than cut short when encoded.
            if (timeout <= 0) {
                throw new IllegalArgumentException();
            }
            if (timeout > 65535 && timeout != Long.MAX_VALUE) {
                throw new IllegalArgumentException();
            }
            // Only starts the inventory; results arrive through onContinousInventory until
            // stopContinuousInventory is called or the device timeout ends.
            session.inventoryContinously2(timeout, onContinousInventory);
        }

        @Override
        public synchronized Boolean stopContinuousInventory() {
            return session.stopContinuousInventory2();
        }

        /**
         * The mask argument is forwarded as readMemory's umeMask; address and length are each sent
         * as two bytes.
         */
        @Override
        public synchronized byte[] read(StUhf.AccessPassword accessPassword, StUhf.InterrogatorModelE.UmeMask why, StUhf.Bank bank, int address, int length) {
            return session.readMemory(accessPassword, why, bank, address, length);
        }

        /**
         * The write length sent to the device is the byte count of dataToWrite, encoded in two
         * bytes.
         */
        @Override
        public synchronized Boolean write(StUhf.AccessPassword accessPassword, StUhf.InterrogatorModelE.UmeMask why, StUhf.Bank bank, int address, byte[] dataToWrite) {
            return session.writeMemory(accessPassword, why, bank, address, dataToWrite);
        }

        @Override
        public synchronized Boolean lock(StUhf.AccessPassword password, StUhf.InterrogatorModelE.UmeMask why, StUhf.LockParameter parameter) {
            return session.lock2(password, why, parameter);
        }

        @Override
        public synchronized Boolean kill(StUhf.KillPassword killPassword, StUhf.InterrogatorModelE.UmeMask why) {
            return session.kill2(killPassword, why);
        }

        @Override
        public synchronized byte[] fastReadTid(int startInUnitWords, int lengthInUnitWords) {
            return session.fastReadTid2(startInUnitWords, lengthInUnitWords);
        }
    }

    /**
     * Holds one dispatcher for the module's port and one executor per command code. Every public
     * method is synchronized on the client, so one request/response exchange runs at a time and
     * the shared frame builders are not filled by two threads at once.
     */
    protected static final class CommandClient {

        /**
         * 响应解析器，从字节流中拆出完整的帧并转换为应答对象。
         */
        private final ResponsePicker picker = new ResponsePicker();
        /**
         * 请求分发器，负责字节的发送与接收。
         */
        private final RequestDispatcher<CommandCode, ResponseCode, Response2> port = RequestDispatcher.create(
                DeviceHub.getInstance().getUhfDevice().getChannel().getPort(),
                115200);

        /**
         * Each command is registered with its own response code and, for all but continuous
         * inventory, the shared failure code, so a failure frame also completes a pending request.
         */
        public CommandClient() {

            port.registerExecutor(CommandCode.Cmd01_GetHardwareVersion, new Command2(CommandCode.Cmd01_GetHardwareVersion,
                    ResponseCode.Rsp01_GetHardwareVersion, ResponseCode.Rsp39_OperationFailed));
            port.registerExecutor(CommandCode.Cmd02_GetFirmwareVersion, new Command2(CommandCode.Cmd02_GetFirmwareVersion,
                    ResponseCode.Rsp02_GetFirmwareVersion, ResponseCode.Rsp39_OperationFailed));
            port.registerExecutor(CommandCode.Cmd0201_GetSn, new Command2(CommandCode.Cmd0201_GetSn,
                    ResponseCode.Rsp0201_GetSn, ResponseCode.Rsp39_OperationFailed));
            port.registerExecutor(CommandCode.Cmd03_SetOutputPower, new Command2(CommandCode.Cmd03_SetOutputPower,
                    ResponseCode.Rsp03_SetOutputPower, ResponseCode.Rsp39_OperationFailed));
            port.registerExecutor(CommandCode.Cmd04_GetOutputPower, new Command2(CommandCode.Cmd04_GetOutputPower,
                    ResponseCode.Rsp04_GetOutputPower, ResponseCode.Rsp39_OperationFailed));
            port.registerExecutor(CommandCode.Cmd05_SetFrequncyHop, new Command2(CommandCode.Cmd05_SetFrequncyHop,
                    ResponseCode.Rsp05_SetFrequncyHop, ResponseCode.Rsp39_OperationFailed));
            port.registerExecutor(CommandCode.Cmd06_GetFrequncyHop, new Command2(CommandCode.Cmd06_GetFrequncyHop,
                    ResponseCode.Rsp06_GetFrequncyHop, ResponseCode.Rsp39_OperationFailed));
            port.registerExecutor(CommandCode.Cmd07_SetGen2, new Command2(CommandCode.Cmd07_SetGen2,
                    ResponseCode.Rsp07_SetGen2, ResponseCode.Rsp39_OperationFailed));
            port.registerExecutor(CommandCode.Cmd08_GetGen2, new Command2(CommandCode.Cmd08_GetGen2,
                    ResponseCode.Rsp08_GetGen2, ResponseCode.Rsp39_OperationFailed));
            port.registerExecutor(CommandCode.Cmd09_SetCW, new Command2(CommandCode.Cmd09_SetCW,
                    ResponseCode.Rsp09_SetCW, ResponseCode.Rsp39_OperationFailed));
            port.registerExecutor(CommandCode.Cmd10_GetCW, new Command2(CommandCode.Cmd10_GetCW,
                    ResponseCode.Rsp10_GetCW, ResponseCode.Rsp39_OperationFailed));
            port.registerExecutor(CommandCode.Cmd11_SetAntSettings, new Command2(CommandCode.Cmd11_SetAntSettings,
                    ResponseCode.Rsp11_SetAntSettings, ResponseCode.Rsp39_OperationFailed));
            port.registerExecutor(CommandCode.Cmd12_GetAntSettings, new Command2(CommandCode.Cmd12_GetAntSettings,
                    ResponseCode.Rsp12_GetAntSettings, ResponseCode.Rsp39_OperationFailed));
            port.registerExecutor(CommandCode.Cmd13_SetRegion, new Command2(CommandCode.Cmd13_SetRegion,
                    ResponseCode.Rsp13_SetRegion, ResponseCode.Rsp39_OperationFailed));
            port.registerExecutor(CommandCode.Cmd14_GetRegion, new Command2(CommandCode.Cmd14_GetRegion,
                    ResponseCode.Rsp14_GetRegion, ResponseCode.Rsp39_OperationFailed));
            port.registerExecutor(CommandCode.Cmd15_GetBW, new Command2(CommandCode.Cmd15_GetBW,
                    ResponseCode.Rsp15_GetBW, ResponseCode.Rsp39_OperationFailed));
            port.registerExecutor(CommandCode.Cmd16_GetTemporary, new Command2(CommandCode.Cmd16_GetTemporary,
                    ResponseCode.Rsp16_GetTemporary, ResponseCode.Rsp39_OperationFailed));
            port.registerExecutor(CommandCode.Cmd17_SetTemporaryProtection, new Command2(CommandCode.Cmd17_SetTemporaryProtection,
                    ResponseCode.Rsp17_SetTemporaryProtection, ResponseCode.Rsp39_OperationFailed));
            port.registerExecutor(CommandCode.Cmd18_GetTemporaryProtection, new Command2(CommandCode.Cmd18_GetTemporaryProtection,
                    ResponseCode.Rsp18_GetTemporaryProtection, ResponseCode.Rsp39_OperationFailed));
            port.registerExecutor(CommandCode.Cmd19_SetWaitingTimeOfContinousSearchingTag, new Command2(CommandCode.Cmd19_SetWaitingTimeOfContinousSearchingTag,
                    ResponseCode.Rsp19_SetWaitingTimeOfContinousSearchingTag, ResponseCode.Rsp39_OperationFailed));
            port.registerExecutor(CommandCode.Cmd20_GetWaitingTimeOfContinousSearchingTag, new Command2(CommandCode.Cmd20_GetWaitingTimeOfContinousSearchingTag,
                    ResponseCode.Rsp20_GetWaitingTimeOfContinousSearchingTag, ResponseCode.Rsp39_OperationFailed));
            port.registerExecutor(CommandCode.Cmd21_GetError, new Command2(CommandCode.Cmd21_GetError,
                    ResponseCode.Rsp21_GetError, ResponseCode.Rsp39_OperationFailed));
            port.registerExecutor(CommandCode.Cmd22_ClearError, new Command2(CommandCode.Cmd22_ClearError,
                    ResponseCode.Rsp22_ClearError, ResponseCode.Rsp39_OperationFailed));
            port.registerExecutor(CommandCode.Cmd23_SetGpio, new Command2(CommandCode.Cmd23_SetGpio,
                    ResponseCode.Rsp23_SetGpio, ResponseCode.Rsp39_OperationFailed));
            port.registerExecutor(CommandCode.Cmd24_GetGpio, new Command2(CommandCode.Cmd24_GetGpio,
                    ResponseCode.Rsp24_GetGpio, ResponseCode.Rsp39_OperationFailed));
            port.registerExecutor(CommandCode.Cmd25_SetAntWrokingTime, new Command2(CommandCode.Cmd25_SetAntWrokingTime,
                    ResponseCode.Rsp25_SetAntWrokingTime, ResponseCode.Rsp39_OperationFailed));
            port.registerExecutor(CommandCode.Cmd26_GetAntWorkingTime, new Command2(CommandCode.Cmd26_GetAntWorkingTime,
                    ResponseCode.Rsp26_GetAntWorkingTime, ResponseCode.Rsp39_OperationFailed));
            port.registerExecutor(CommandCode.Cmd27_SetMultiAntGapTime, new Command2(CommandCode.Cmd27_SetMultiAntGapTime,
                    ResponseCode.Rsp27_SetMultiAntGapTime, ResponseCode.Rsp39_OperationFailed));
            port.registerExecutor(CommandCode.Cmd28_GetMultiAntGapTime, new Command2(CommandCode.Cmd28_GetMultiAntGapTime,
                    ResponseCode.Rsp28_GetMultiAntGapTime, ResponseCode.Rsp39_OperationFailed));
            port.registerExecutor(CommandCode.Cmd29_SetSuggestedRfLink, new Command2(CommandCode.Cmd29_SetSuggestedRfLink,
                    ResponseCode.Rsp29_SetSuggestedRfLink, ResponseCode.Rsp39_OperationFailed));
            port.registerExecutor(CommandCode.Cmd30_GetSuggestedRfLink, new Command2(CommandCode.Cmd30_GetSuggestedRfLink,
                    ResponseCode.Rsp30_GetSuggestedRfLink, ResponseCode.Rsp39_OperationFailed));
            port.registerExecutor(CommandCode.Cmd31_InventorySingleTag, new Command2(CommandCode.Cmd31_InventorySingleTag,
                    ResponseCode.Rsp31_InventorySingleTag, ResponseCode.Rsp39_OperationFailed));
            // Continuous inventory uses a forwarding executor that is registered only for its own
            // response code, so each matching frame goes to the listener instead of completing a
            // single request.
            port.registerExecutor(CommandCode.Cmd32_InventoryContinously, new ContinuousCommand(CommandCode.Cmd32_InventoryContinously,
                    ResponseCode.Rsp32_InventoryContinously));
            port.registerExecutor(CommandCode.Cmd33_StopInventoryContinously, new Command2(CommandCode.Cmd33_StopInventoryContinously,
                    ResponseCode.Rsp33_StopInventoryContinously, ResponseCode.Rsp39_OperationFailed));
            port.registerExecutor(CommandCode.Cmd34_Read, new Command2(CommandCode.Cmd34_Read,
                    ResponseCode.Rsp34_Read, ResponseCode.Rsp39_OperationFailed));
            port.registerExecutor(CommandCode.Cmd35_Write, new Command2(CommandCode.Cmd35_Write,
                    ResponseCode.Rsp35_Write, ResponseCode.Rsp39_OperationFailed));
            port.registerExecutor(CommandCode.Cmd36_Lock, new Command2(CommandCode.Cmd36_Lock,
                    ResponseCode.Rsp36_Lock, ResponseCode.Rsp39_OperationFailed));
            port.registerExecutor(CommandCode.Cmd37_Kill, new Command2(CommandCode.Cmd37_Kill,
                    ResponseCode.Rsp37_Kill, ResponseCode.Rsp39_OperationFailed));
            port.registerExecutor(CommandCode.Cmd38_FastReadTid, new Command2(CommandCode.Cmd38_FastReadTid,
                    ResponseCode.Rsp38_FastReadTid, ResponseCode.Rsp39_OperationFailed));

            // The parser is installed after all executors are registered.
            port.setResponseParser(picker);
        }

        /**
         * An IOException from start3 is printed and reported as false; init() then undoes the
         * power-on.
         */
        public synchronized boolean open() {
            try {
                port.start3();
                return true;
            } catch (final IOException e) {
                e.printStackTrace();
            }
            return false;
        }

        /**
         * Stops the dispatcher; the executors stay registered, but the port is not started again
         * by this class, which builds a new client instead.
         */
        public synchronized void close() {
            port.stop();
        }

        /**
         * Like the other query methods, sends a frame with an empty payload and returns null on no
         * response, on the failure code or on an IOException.
         */
        public synchronized StUhf.InterrogatorModelE.UmeHardwareVersion getHardwareVersion2() {
            Command2 cmd = (Command2) port.getExecutor(CommandCode.Cmd01_GetHardwareVersion);
            try {
                // A null argument becomes an empty payload in FrameBuilder.setPayload, so the
                // frame is 8 bytes long.
                Response2 r = (Response2) cmd.execute((byte[]) null);
                if (r == null) {
                    return null;
                }
                if (r.isOperationFailed()) {
                    return null;
                }

                // The first three payload bytes are converted one by one into the three version
                // fields.
                byte[] payload = r.getPayload();
                return StUhf._StUhf_._InterrogatorModelE_.newUmeHardwareVersion(
                        ByteUtils.toInt(new byte[]{payload[0]}),
                        ByteUtils.toInt(new byte[]{payload[1]}),
                        ByteUtils.toInt(new byte[]{payload[2]})
                );
            } catch (IOException e) {
                e.printStackTrace();
            }

            return null;
        }

        /**
         * Decoded the same way as the hardware version: three single-byte fields from the start of
         * the payload.
         */
        public synchronized StUhf.InterrogatorModelE.UmeFirmwareVersion getFirmwareVersion3() {
            Command2 cmd = (Command2) port.getExecutor(CommandCode.Cmd02_GetFirmwareVersion);
            try {
                Response2 r = (Response2) cmd.execute((byte[]) null);
                if (r == null) {
                    return null;
                }
                if (r.isOperationFailed()) {
                    return null;
                }
                byte[] payload = r.getPayload();
                return StUhf._StUhf_._InterrogatorModelE_.newUmeFirmwareVersion(
                        ByteUtils.toInt(new byte[]{payload[0]}),
                        ByteUtils.toInt(new byte[]{payload[1]}),
                        ByteUtils.toInt(new byte[]{payload[2]})
                );
            } catch (IOException e) {
                e.printStackTrace();
            }

            return null;
        }


        /**
         * Returns the raw payload without interpreting it; getPayload already hands out a copy.
         */
        public synchronized byte[] getSn() {
            Command2 cmd = (Command2) port.getExecutor(CommandCode.Cmd0201_GetSn);
            try {
                Response2 r = (Response2) cmd.execute((byte[]) null);
                if (r == null) {
                    return null;
                }
                if (r.isOperationFailed()) {
                    return null;
                }
                byte[] payload = r.getPayload();
                return payload;
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Builds a 6-byte payload: mode byte, a zero byte, then read and write power in
         * hundredths, each as two bytes.
         */
        public synchronized Boolean setOutputPower3(StUhf.InterrogatorModelE.UmeOutputPower.Loop workingLoop, StUhf.InterrogatorModelE.UmeOutputPower.AntennaPower defaultAntennasPower, boolean isSaveResetForNextPowerTime) {
            Command2 cmd = (Command2) port.getExecutor(CommandCode.Cmd03_SetOutputPower);
            try {
                ByteBuilder append = ByteUtils.newMapperBuilder();
                // The loop id is combined with 2 when the setting should be kept, so loop id 1
                // with saving becomes 3 and without saving stays 1.
                byte saveModeAndLoop = (byte) (workingLoop.getId() + (isSaveResetForNextPowerTime ? 2 : 0));
                append.append2(saveModeAndLoop);
                append.append2((byte) 0);
                // Power is scaled by 100 and truncated: 26.555 becomes 2655 before encoding.
                append.appendAll(ByteUtils.toBytesBigEndian((long) (defaultAntennasPower.getReadPower() * 100), 2));
                append.appendAll(ByteUtils.toBytesBigEndian((long) (defaultAntennasPower.getWritePower() * 100), 2));
                byte[] payload =
                        append.toByteArray();

                // As in the other setters, null means no answer or an I/O error, the failure code
                // gives false, and otherwise the device's status is passed on.
                Response2 r = (Response2) cmd.execute(payload);
                if (r == null) {
                    return null;
                }
                if (r.isOperationFailed()) {
                    return false;
                }
                return r.getFlag();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Reply layout: one loop byte, then 5-byte entries holding an antenna byte, read power and
         * write power in hundredths.
         */
        public synchronized StUhf.InterrogatorModelE.UmeOutputPower getOutputPower3() {
            Command2 cmd = (Command2) port.getExecutor(CommandCode.Cmd04_GetOutputPower);
            try {
                Response2 r = (Response2) cmd.execute((byte[]) null);
                if (r == null) {
                    return null;
                }
                if (r.isOperationFailed()) {
                    return null;
                }
                byte[] payload = r.getPayload();

                // An unknown loop byte makes the whole reply unusable, so null is returned.
                StUhf.InterrogatorModelE.UmeOutputPower.Loop workingLoop = StUhf._StUhf_._InterrogatorModelE_._UmeOutputPower_._Loop_.ValueOf(payload[0]);
                if (workingLoop == null) {
                    return null;
                }

                List<StUhf.InterrogatorModelE.UmeOutputPower.AntennaPower> antennasPower = new ArrayList<>();
                // Integer division drops a trailing partial entry; an 11-byte payload gives
                // (11-1)/5 = 2 entries taken from bytes 1-5 and 6-10.
                for (int i = 0; i < (payload.length - 1) / 5; i++) {
                    byte[] bytes = ByteUtils.copyRange(payload, 1 + i * 5, 6 + i * 5);

                    // Two power bytes of 0x0A,0x5A read as 2650 become 26.5 after dividing by 100.
                    StUhf.InterrogatorModelE.UmeOutputPower.AntennaPower power = StUhf._StUhf_._InterrogatorModelE_._UmeOutputPower_._AntennaPower_.newAntennaPower_Default(
                            bytes[0],
                            ByteUtils.toInt(new byte[]{bytes[1], bytes[2]}) / 100f,
                            ByteUtils.toInt(new byte[]{bytes[3], bytes[4]}) / 100f
                    );
                    antennasPower.add(power);
                }

                // Entries keep the order in which they appear in the reply.
                StUhf.InterrogatorModelE.UmeOutputPower o = StUhf._StUhf_._InterrogatorModelE_.newUmeOutputPower_DefaultInstance(
                        workingLoop,
                        antennasPower.toArray(new StUhf.InterrogatorModelE.UmeOutputPower.AntennaPower[0])
                );

                return o;
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Payload is a count byte followed by each frequency in kHz as three bytes; three hops
         * give 1 + 3 * 3 = 10 bytes.
         */
        public synchronized Boolean setFrequncyHop2(StUhf.InterrogatorModelE.UmeFrequncyHop[] hops) {
            Command2 cmd = (Command2) port.getExecutor(CommandCode.Cmd05_SetFrequncyHop);
            try {
                ByteBuilder builder = ByteUtils.newMapperBuilder();
                // The count is cast to a byte, so the array length is carried only in its low
                // eight bits.
                builder.append2((byte) hops.length);
                for (int i = 0; i < hops.length; i++) {
                    builder.appendAll(ByteUtils.toBytesBigEndian(hops[i].getFrequncyByKHz(), 3));
                }
                byte[] payload = builder.toByteArray();

                Response2 r = (Response2) cmd.execute(payload);
                if (r == null) {
                    return null;
                }
                if (r.isOperationFailed()) {
                    return false;
                }
                return r.getBooleanResult();
            } catch (IOException e) {
                e.printStackTrace();
            }

            return null;
        }

        /**
         * Reads a count byte and then that many 3-byte frequencies, combining each triple into a
         * kHz value.
         */
        public synchronized StUhf.InterrogatorModelE.UmeFrequncyHop[] getFrequncyHop2() {
            Command2 cmd = (Command2) port.getExecutor(CommandCode.Cmd06_GetFrequncyHop);
            try {
                Response2 r = (Response2) cmd.execute((byte[]) null);
                if (r == null) {
                    return null;
                }
                if (r.isOperationFailed()) {
                    return null;
                }
                byte[] payload = r.getPayload();

                // The count is a signed byte, so array size and loop bound both come from
                // payload[0]; a count of 2 reads bytes 1-3 and 4-6.
                byte count = payload[0];
                StUhf.InterrogatorModelE.UmeFrequncyHop[] results = new StUhf.InterrogatorModelE.UmeFrequncyHop[count];
                for (int i = 0; i < count; i++) {
                    results[i] = StUhf._StUhf_._InterrogatorModelE_.ValueOfUmeFrequncyHop(ByteUtils.toInteger(payload[1 + i * 3], payload[2 + i * 3], payload[3 + i * 3]).intValue());
                }

                return results;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }

        /**
         * Packs the Gen2 settings into four bit-field bytes, followed by four zero bytes.
         */
        public synchronized Boolean setGen22(StUhf.InterrogatorModelE.UmeGen2 gen2) {
            // Byte 0 bit layout: select target from bit 5, action from bit 2, truncate at bit 1,
            // algorithm at bit 0; getGen22 unpacks the same positions.
            byte c07_0 = (byte) (gen2.getSTarget().getByte() << 5 | gen2.getAction().getByte() << 2 | gen2.gettTruncate().getByte() << 1 | gen2.getaAlgorithm().getByte());
            byte c07_1 = (byte) (gen2.getStartQ().getByte() << 4 | gen2.getMinQ().getByte());
            byte c07_2 = (byte) (gen2.getMaxQ().getByte() << 4 | gen2.getDr().getByte() << 3 | gen2.getcCoding().getByte() << 1 | gen2.getTRext().getByte());
            // Byte 3 holds link frequency in bits 0-2, target at bit 3, session in bits 4-5 and
            // sel in bits 6-7.
            byte c07_3 = (byte) (gen2.getLinkFrequency().getByte() | (gen2.getSel().getByte() << 6 | gen2.getSession().getByte() << 4 | gen2.getTarget().getByte() << 3));

            Command2 cmd = (Command2) port.getExecutor(CommandCode.Cmd07_SetGen2);
            try {
                // The payload is always 8 bytes long, whatever the settings.
                byte[] payload = new byte[]{
                        c07_0,
                        c07_1,
                        c07_2,
                        c07_3,
                        0,
                        0,
                        0,
                        0
                };
                Response2 r = (Response2) cmd.execute(payload);
                if (r == null) {
                    return null;
                }
                if (r.isOperationFailed()) {
                    return false;
                }
                return r.getBooleanResult();
            } catch (IOException e) {
                e.printStackTrace();
            }

            return null;
        }

        /**
         * Decodes four bit-field bytes with the same layout that setGen22 writes.
         */
        public synchronized StUhf.InterrogatorModelE.UmeGen2 getGen22() {
            Command2 cmd = (Command2) port.getExecutor(CommandCode.Cmd08_GetGen2);

            try {
                Response2 r = (Response2) cmd.execute((byte[]) null);
                if (r == null) {
                    return null;
                }
                if (r.isOperationFailed()) {
                    return null;
                }
                if (r.isOperationFailed()) {
                    return null;
                }
                byte[] payload = r.getPayload();

                // Each field is shifted down and masked to its width, e.g. (payload[1] >> 4) & 0xf
                // is start Q and payload[1] & 0xf is min Q. Masking after the shift removes sign
                // bits that the signed byte brings in.
                StUhf.InterrogatorModelE.UmeGen2 gen2 = StUhf.InterrogatorModelE.UmeGen2.getNewInstance(
                        StUhf._StUhf_._InterrogatorModelE_._UmeGen2_.ValueOfSTarget((byte) ((payload[0] >> 5) & 0x7)), StUhf._StUhf_._InterrogatorModelE_._UmeGen2_.ValueOfAction((byte) ((payload[0] >> 2) & 0x7)), StUhf._StUhf_._InterrogatorModelE_._UmeGen2_.ValueOfTruncate((byte) ((payload[0] >> 1) & 0x1)), StUhf._StUhf_._InterrogatorModelE_._UmeGen2_.ValueOfAlgorithm((byte) (payload[0] & 0x1)),
                        StUhf.Q.ValueOf((byte) ((payload[1] >> 4) & 0xf)), StUhf.Q.ValueOf((byte) (payload[1] & 0xf)), StUhf.Q.ValueOf((byte) ((payload[2] >> 4) & 0xf)),
                        StUhf._StUhf_._InterrogatorModelE_._UmeGen2_.ValueOfDR((byte) ((payload[2] >> 3) & 0x1)), StUhf._StUhf_._InterrogatorModelE_._UmeGen2_.ValueOfCoding((byte) ((payload[2] >> 1) & 0x3)), StUhf._StUhf_._InterrogatorModelE_._UmeGen2_.ValueOfTRext((byte) (payload[2] & 0x1)),
                        StUhf._StUhf_._InterrogatorModelE_._UmeGen2_.ValueOfSel((byte) ((payload[3] >> 6) & 0x3)), StUhf._StUhf_._InterrogatorModelE_._UmeGen2_.ValueOfSession((byte) ((payload[3] >> 4) & 0x3)), StUhf._StUhf_._InterrogatorModelE_._UmeGen2_.ValueOfTarget((byte) ((payload[3] >> 3) & 0x1)), StUhf._StUhf_._InterrogatorModelE_._UmeGen2_.ValueOfLinkFrequency((byte) (payload[3] & 0x7))
                );
                return gen2;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }

        public synchronized Boolean enableCW2(boolean enable) {
            Command2 cmd = (Command2) port.getExecutor(CommandCode.Cmd09_SetCW);
            try {
                // enable 参数不下发，只发送空数据
                Response2 r = (Response2) cmd.execute(new byte[]{});
                if (r == null) {
                    return null;
                }
                if (r.isOperationFailed()) {
                    return false;
                }
                return r.getBooleanResult();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Unlike the getters that return null on failure, a failure frame here gives false.
         */
        public synchronized Boolean isCWEnabled2() {
            Command2 cmd = (Command2) port.getExecutor(CommandCode.Cmd10_GetCW);
            try {
                Response2 r = (Response2) cmd.execute((byte[]) null);
                if (r == null) {
                    return null;
                }
                if (r.isOperationFailed()) {
                    return false;
                }
                return r.getBooleanResult();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Deprecated
        public synchronized void setAntSettings() {
        }

        @Deprecated
        public synchronized void getAntSettings() {
        }

        /**
         * Payload is two bytes: 1 or 0 for the flag, then the region byte. The adapter passes its
         * rightNow argument in as isTemporary.
         */
        public synchronized Boolean setRegion2(StUhf.InterrogatorModelE.UmeRegion umeRegion, boolean isTemporary) {
            Command2 cmd = (Command2) port.getExecutor(CommandCode.Cmd13_SetRegion);
            try {
                byte[] payload = ByteUtils.newMapperBuilder()
                        .append2(isTemporary ? (byte) 1 : (byte) 0)
                        .append2(umeRegion.getByte())
                        .toByteArray();
                Response2 r = (Response2) cmd.execute(payload);
                if (r == null) {
                    return null;
                }
                if (r.isOperationFailed()) {
                    return false;
                }
                return r.getBooleanResult();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * The reply must carry status 1 in its first payload byte; the region is then decoded from
         * the second byte.
         */
        public synchronized StUhf.InterrogatorModelE.UmeRegion getRegion2() {
            Command2 cmd = (Command2) port.getExecutor(CommandCode.Cmd14_GetRegion);
            try {
                Response2 r = (Response2) cmd.execute((byte[]) null);
                if (r == null) {
                    return null;
                }
                if (r.isOperationFailed()) {
                    return null;
                }
                // A null or false status means the device did not report a region, so null is
                // returned.
                if (r.getFlag() == null) {
                    return null;
                }
                if (!r.getFlag()) {
                    return null;
                }
                byte[] payload = r.getPayload();
                return StUhf._StUhf_._InterrogatorModelE_.ValueOfRegion(payload[1]);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Status in byte 0, then a two-byte value in hundredths: bytes 0x0A,0x28 read as 2600 give
         * 26.0.
         */
        public synchronized java.lang.Float getBW2() {
            Command2 cmd = (Command2) port.getExecutor(CommandCode.Cmd15_GetBW);
            try {
                Response2 r = (Response2) cmd.execute((byte[]) null);
                if (r == null) {
                    return null;
                }
                if (r.isOperationFailed()) {
                    return null;
                }
                if (r.getFlag() == null) {
                    return null;
                }
                if (!r.getFlag()) {
                    return null;
                }
                byte[] payload = r.getPayload();

                return ByteUtils.toInt(new byte[]{payload[1], payload[2]}) / 100f;
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Same layout as getBW2: status byte, then two bytes in hundredths.
         */
        public synchronized java.lang.Float getTemperature2() {
            Command2 cmd = (Command2) port.getExecutor(CommandCode.Cmd16_GetTemporary);
            try {
                Response2 r = (Response2) cmd.execute((byte[]) null);
                if (r == null) {
                    return null;
                }
                if (r.isOperationFailed()) {
                    return null;
                }
                byte[] payload = r.getPayload();

                if (r.getFlag() == null) {
                    return null;
                }
                if (!r.getFlag()) {
                    return null;
                }

                return ByteUtils.toInt(new byte[]{payload[1], payload[2]}) / 100f;
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Like enableCW2, the boolean argument is not used in the frame.
         */
        public synchronized Boolean enableTemperatureProtection2(boolean enable) {
            Command2 cmd = (Command2) port.getExecutor(CommandCode.Cmd17_SetTemporaryProtection);
            try {
                // enable 参数不下发，只发送空数据
                Response2 r = (Response2) cmd.execute(new byte[]{});
                if (r == null) {
                    return null;
                }
                if (r.isOperationFailed()) {
                    return false;
                }
                return r.getBooleanResult();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * After a true status, byte 1 gives the answer: 1 is true, 0 is false, and any other value
         * gives null.
         */
        public synchronized Boolean isTemperatureProtectionEnabled2() {
            Command2 cmd = (Command2) port.getExecutor(CommandCode.Cmd18_GetTemporaryProtection);
            try {
                Response2 r = (Response2) cmd.execute((byte[]) null);
                if (r == null) {
                    return null;
                }
                if (r.isOperationFailed()) {
                    return null;
                }
                byte[] payload = r.getPayload();

                if (r.getFlag() == null) {
                    return null;
                }
                if (!r.getFlag()) {
                    return null;
                }

                if (payload[1] == 1) {
                    return true;
                } else if (payload[1] == 0) {
                    return false;
                } else {
                    return null;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * The period is sent as two bytes; the adapter's parameter name marks the range that fits,
         * up to 65535.
         */
        public synchronized Boolean setWaitingTimeOfContinousSearchingTag2(int periodLessThan65535InUnitMs) {
            Command2 cmd = (Command2) port.getExecutor(CommandCode.Cmd19_SetWaitingTimeOfContinousSearchingTag);
            try {
                Response2 r = (Response2) cmd.execute(ByteUtils.toBytesBigEndian((long) periodLessThan65535InUnitMs, 2));
                if (r == null) {
                    return null;
                }
                if (r.isOperationFailed()) {
                    return false;
                }
                return r.getBooleanResult();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Status byte first, then the period from bytes 1-2 as an int.
         */
        public synchronized Integer getWaitingTimeOfContinousSearchingTag2() {
            Command2 cmd = (Command2) port.getExecutor(CommandCode.Cmd20_GetWaitingTimeOfContinousSearchingTag);
            try {
                Response2 r = (Response2) cmd.execute((byte[]) null);
                if (r == null) {
                    return null;
                }
                if (r.isOperationFailed()) {
                    return null;
                }
                byte[] payload = r.getPayload();

                if (r.getFlag() == null) {
                    return null;
                }
                if (!r.getFlag()) {
                    return null;
                }

                return ByteUtils.toInt(new byte[]{payload[1], payload[2]});
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Status byte first, then the code from bytes 1-2 as an int.
         */
        public synchronized Integer getError2() {
            Command2 cmd = (Command2) port.getExecutor(CommandCode.Cmd21_GetError);
            try {
                Response2 r = (Response2) cmd.execute((byte[]) null);
                if (r == null) {
                    return null;
                }
                if (r.isOperationFailed()) {
                    return null;
                }
                byte[] payload = r.getPayload();

                if (r.getFlag() == null) {
                    return null;
                }
                if (!r.getFlag()) {
                    return null;
                }

                return ByteUtils.toInt(new byte[]{payload[1], payload[2]});
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Result comes from getBooleanResult, so only a one-byte payload of 0 or 1 gives a
         * non-null answer.
         */
        public synchronized Boolean clearError2() {
            Command2 cmd = (Command2) port.getExecutor(CommandCode.Cmd22_ClearError);
            try {
                Response2 r = (Response2) cmd.execute((byte[]) null);
                if (r == null) {
                    return null;
                }
                if (r.isOperationFailed()) {
                    return false;
                }
                return r.getBooleanResult();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Deprecated
        public synchronized void setGpio() {
        }

        @Deprecated
        public synchronized void getGpio() {
        }

        @Deprecated
        public synchronized void setAntWorkingTime() {
        }

        @Deprecated
        public synchronized void getAntWorkingTime() {
        }

        @Deprecated
        public synchronized void setMultiAntGapTime() {
        }

        @Deprecated
        public synchronized void getMultiAntGapTime() {
        }

        /**
         * Payload is three bytes: a leading 0, the 1/0 flag and the profile byte.
         */
        public synchronized Boolean setSuggestedRfLink2(StUhf.InterrogatorModelE.UmeLinkProfile profile, boolean isTemporary) {
            Command2 cmd = (Command2) port.getExecutor(CommandCode.Cmd29_SetSuggestedRfLink);
            try {
                byte[] payload = ByteUtils.newMapperBuilder()
                        .append2((byte) 0)
                        .append2((byte) (isTemporary ? 1 : 0))
                        .append2(profile.getByte())
                        .toByteArray();
                Response2 r = (Response2) cmd.execute(payload);
                if (r == null) {
                    return null;
                }
                if (r.isOperationFailed()) {
                    return false;
                }
                return r.getBooleanResult();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Sends two zero bytes as request data and reads the profile from payload byte 2 after a
         * true status byte.
         */
        public synchronized StUhf.InterrogatorModelE.UmeLinkProfile getSuggestedRfLink2() {
            Command2 cmd = (Command2) port.getExecutor(CommandCode.Cmd30_GetSuggestedRfLink);
            try {
                byte[] payload = ByteUtils.newMapperBuilder()
                        .append2((byte) 0)
                        .append2((byte) 0)
                        .toByteArray();
                Response2 r = (Response2) cmd.execute(payload);
                if (r == null) {
                    return null;
                }
                if (r.isOperationFailed()) {
                    return null;
                }
                if (r.getFlag() == null) {
                    return null;
                }
                if (!r.getFlag()) {
                    return null;
                }

                return StUhf._StUhf_._InterrogatorModelE_.ValueOfUmeLinkProfile(r.getPayload()[2]);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * The requested timeout is sent as two bytes; it must not exceed the executor's own wait,
         * 4000 ms from the default Command2 constructor, or the client would stop waiting before
         * the device answers.
         */
        public synchronized StUhf.InterrogatorModelE.UmeInventoryTagInfo inventorySingleTag(int timeout) {
            Command2 cmd = (Command2) port.getExecutor(CommandCode.Cmd31_InventorySingleTag);

            if (timeout > cmd.getTimeoutMs()) {
                throw new IllegalArgumentException("the timeout is too long to work");
            }
            try {
                Response2 r = (Response2) cmd.execute(ByteUtils.toBytesBigEndian((long) timeout, 2));
                if (r == null) {
                    return null;
                }
                if (r.isOperationFailed()) {
                    return null;
                }
                // A failure frame gives null; a success frame is decoded into UII, optional extra
                // data and the trailing values.
                StUhf.InterrogatorModelE.UmeInventoryTagInfo result = r.parseInventoryTag();
                return result;
            } catch (final IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Fire-and-forget: installs the listener, sends the start frame and returns without
         * waiting. I/O errors are only printed, so the caller gets no failure signal.
         */
        public synchronized void inventoryContinously2(long timeout, final StUhf.InterrogatorModelE.UmeOnContinousInventory listener) {
            final CommandCode cmdCode = CommandCode.Cmd32_InventoryContinously;

            // Changing the parameter in place means the two bytes sent below are 0x00,0x00 for the
            // open-ended request.
            if (timeout == Long.MAX_VALUE) {
                //设备上，最超长时间为max_uint16
                timeout = 0;
            }
            ContinuousCommand cmd = (ContinuousCommand) port.getExecutor(cmdCode);

            try {
                // Replaces any earlier listener on the shared executor, so only the latest caller
                // receives tags; the callback runs for every Rsp32 frame the parser delivers.
                cmd.setResponseListener(new ForwardingExecutor.ResponseListener<Response2>() {
                    @Override
                    protected void onResponse(final Response2 response) {
                        StUhf.InterrogatorModelE.UmeInventoryTagInfo result = response.parseInventoryTag();
                        listener.onNewUiiReceived(result);
                    }
                });
                cmd.transmit(ByteUtils.toBytesBigEndian((long) timeout, 2));

            } catch (final IOException e) {
                e.printStackTrace();
            }
        }

        /**
         * Uses a normal timed command, so it waits for either the stop response or the failure
         * code.
         */
        public synchronized Boolean stopContinuousInventory2() {
            Command2 cmd = (Command2) port.getExecutor(CommandCode.Cmd33_StopInventoryContinously);
            try {
                Response2 r = (Response2) cmd.execute((byte[]) null);
                if (r == null) {
                    return null;
                }
                if (r.isOperationFailed()) {
                    return false;
                }
                return r.getBooleanResult();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Request payload: password bytes, mask bytes, bank byte, then address and length as two
         * bytes each.
         */
        public synchronized byte[] readMemory(StUhf.AccessPassword password, StUhf.InterrogatorModelE.UmeMask umeMask, StUhf.Bank bank, int address, int length) {
            Command2 cmd = (Command2) port.getExecutor(CommandCode.Cmd34_Read);

            try {
                ByteBuilder append = ByteUtils.newMapperBuilder();
                append.appendAll(password.getBytes());
                append.appendAll(umeMask.getBytes());
                append.append2(bank.getByte());
                append.appendAll(ByteUtils.toBytesBigEndian((long) address, 2));
                append.appendAll(ByteUtils.toBytesBigEndian((long) length, 2));
                byte[] payload =
                        append.toByteArray();

                Response2 r = (Response2) cmd.execute(payload);
                if (r == null) {
                    return null;
                }
                if (r.isOperationFailed()) {
                    return null;
                }
                byte[] payload2 = r.getPayload();
                if (r.getFlag() == null) {
                    return null;
                }
                if (!r.getFlag()) {
                    return null;
                }
                // The first four reply bytes are skipped and the rest is returned as tag data; a
                // 12-byte payload yields 8 data bytes.
                return ByteUtils.copyRange(payload2, 4, payload2.length);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Same header as readMemory, but the count field is the byte length of dataToWrite and the
         * data follows it.
         */
        public synchronized Boolean writeMemory(StUhf.AccessPassword password, StUhf.InterrogatorModelE.UmeMask umeMask, StUhf.Bank bank, int address, byte[] dataToWrite) {
            Command2 cmd = (Command2) port.getExecutor(CommandCode.Cmd35_Write);

            try {
                ByteBuilder append = ByteUtils.newMapperBuilder();
                append.appendAll(password.getBytes());
                append.appendAll(umeMask.getBytes());
                append.append2(bank.getByte());
                append.appendAll(ByteUtils.toBytesBigEndian((long) address, 2));
                append.appendAll(ByteUtils.toBytesBigEndian((long) dataToWrite.length, 2));
                append.appendAll(dataToWrite);
                byte[] payload =
                        append.toByteArray();

                Response2 r = (Response2) cmd.execute(payload);

                if (r == null) {
                    return null;
                }
                if (r.isOperationFailed()) {
                    return false;
                }
                return r.getFlag();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Payload is the password bytes, the mask bytes, then the lock parameter encoded by
         * LockParameterWriter.
         */
        public synchronized Boolean lock2(StUhf.AccessPassword password, StUhf.InterrogatorModelE.UmeMask umeMask, StUhf.LockParameter parameter) {
            Command2 cmd = (Command2) port.getExecutor(CommandCode.Cmd36_Lock);
            try {
                byte[] payload =
                        ByteUtils.newMapperBuilder()
                                .appendAll(password.getBytes())
                                .appendAll(umeMask.getBytes())
                                .appendAll(AbstractInterrogator.UhfUtil.LockParameterWriter.from(parameter).toBytes())
                                .toByteArray();
                Response2 r = (Response2) cmd.execute(payload);
                if (r == null) {
                    return null;
                }
                if (r.isOperationFailed()) {
                    return false;
                }
                return r.getFlag();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Payload is only the kill password bytes followed by the mask bytes.
         */
        public synchronized Boolean kill2(StUhf.KillPassword killPassword, StUhf.InterrogatorModelE.UmeMask umeMask) {
            Command2 cmd = (Command2) port.getExecutor(CommandCode.Cmd37_Kill);
            try {
                ByteBuilder append = ByteUtils.newMapperBuilder();
                append.appendAll(killPassword.getBytes());
                append.appendAll(umeMask.getBytes());
                byte[] payload = append.toByteArray();

                Response2 r = (Response2) cmd.execute(payload);
                if (r == null) {
                    return null;
                }
                if (r.isOperationFailed()) {
                    return false;
                }
                return r.getFlag();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Start and length in words go out as two bytes each; after a true status, reply bytes
         * from index 4 onward are returned.
         */
        public synchronized byte[] fastReadTid2(int startInUnitWords, int lengthInUnitWords) {
            Command2 cmd = (Command2) port.getExecutor(CommandCode.Cmd38_FastReadTid);
            try {
                byte[] payload = ByteUtils.newMapperBuilder()
                        .appendAll(ByteUtils.toBytesBigEndian((long) startInUnitWords, 2))
                        .appendAll(ByteUtils.toBytesBigEndian((long) lengthInUnitWords, 2))
                        .toByteArray();
                Response2 r = (Response2) cmd.execute(payload);
                if (r == null) {
                    return null;
                }
                if (r.isOperationFailed()) {
                    return null;
                }
                if (!r.getFlag()) {
                    return null;
                }
                byte[] payload2 = r.getPayload();

                return ByteUtils.copyRange(payload2, 4, payload2.length);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Turns the dispatcher's shared byte buffer into whole frames, removing consumed and
         * rejected bytes from the buffer so that partial frames stay for the next call.
         */
        static final class ResponsePicker extends ResponseParser<Response2> {
            private final static String TAG = "UhfModelD0Abstract.CommonCommander.ResponsePicker";

            @Override
            public void parse(List<Byte> buffer, List<Response2> responseList) {
                LogHelper.BytesLog.logErrorBuffer(
                        TAG, "当前缓冲区字节：", buffer
                );

                // Runs until the buffer holds too little for a header or for the length it
                // announces; every other path either removes bytes or emits a frame, so the loop
                // always shrinks the buffer.
                for (; ; ) {
                    // Resynchronizes one byte at a time: any byte that does not start the
                    // 0xa5,0x5a header is dropped. Given 0x00,0xa5,0x5a,… the 0x00 goes and the
                    // scan restarts at 0xa5.
                    if (buffer.size() > 2) {
                        if (buffer.get(0) != (byte) 0xa5) {
                            LogHelper.BytesLog.logError(
                                    TAG, "舍弃一个不成帧的字节：", new byte[]{
                                            buffer.get(0)
                                    }
                            );
                            buffer.remove(0);
                            continue;
                        }
                        if (buffer.get(1) != (byte) 0x5a) {
                            LogHelper.BytesLog.logError(
                                    TAG, "舍弃一个不成帧的字节：", new byte[]{
                                            buffer.get(0)
                                    }
                            );
                            buffer.remove(0);
                            continue;
                        }
                    }
                    // Eight bytes is the smallest frame, two header bytes, two length bytes, a
                    // code, a checksum and two trailer bytes, so anything shorter waits for more
                    // data.
                    if (buffer.size() < 8) {
                        break;
                    }

                    // The announced length covers the whole frame. A value under 8 cannot be a
                    // frame, so the first header byte is dropped and scanning resumes.
                    int packageLength = ByteUtils.toInt(new byte[]{buffer.get(2), buffer.get(3)});
                    if (packageLength < 8) {
                        buffer.remove(0);
                        continue;
                    }
                    if (buffer.size() < packageLength) {
                        //数据长度不足一个包，且包头未移除
                        break;
                    }

                    // The frame is copied out before its bytes are cleared from the live buffer,
                    // so the Response2 keeps its own array.
                    byte[] bytes = ByteUtils.toArray(buffer, 0, packageLength);
                    buffer.subList(0, packageLength).clear();

                    // A frame with an unknown code or a bad checksum throws from the Response2
                    // constructor; it is logged and dropped and parsing continues with the bytes
                    // after it.
                    try {
                        Response2 r = new Response2(bytes);
                        responseList.add(r);

                        LogHelper.BytesLog.logError(
                                TAG, "", bytes
                        );
                    } catch (final RuntimeException e) {
                        e.printStackTrace();
                        LogHelper.BytesLog.logError(
                                TAG, "舍弃一个异常的帧：", bytes
                        );
                    }
                }
            }
        }

        /**
         * Immutable view of one received frame: the announced length, the decoded response code
         * and the bytes between the code and the checksum.
         */
        static final class Response2 extends RequestDispatcher.Response2 {
            private final int length;
            private final ResponseCode code;
            private final byte[] payload;

            @Override
            public Object getType() {
                return getCode();
            }

            /**
             * Checks header bytes, response code and checksum; any mismatch throws, which
             * ResponsePicker treats as a frame to drop.
             */
            public Response2(final byte[] bytes) {
                if (bytes == null) {
                    throw new NullPointerException();
                }

                if (bytes[0] != (byte) 0xa5 || bytes[1] != (byte) 0x5a) {
                    throw new IllegalArgumentException();
                }
                // The stored length is the announced value from bytes 2-3, not the array length.
                length = ByteUtils.toInt(new byte[]{bytes[2], bytes[3]});

                // Code bytes not listed in ResponseCode are rejected here, so getCode never
                // returns null.
                code = ResponseCode.fromCode(bytes[4]);
                if (code == null) {
                    throw new IllegalArgumentException();
                }

                // Payload runs from index 5 up to the checksum: a 9-byte frame a5 5a 00 09 25 01
                // cs 0d 0a yields {0x01}.
                payload = ByteUtils.copyRange(bytes, 5, bytes.length - 3);
                if (!verifyChecksum(bytes)) {
                    throw new IllegalArgumentException();
                }
            }

            public int getLength() {
                return length;
            }

            public ResponseCode getCode() {
                return code;
            }

            /**
             * Returns a copy, so decoders may not change the stored payload.
             */
            public byte[] getPayload() {
                return payload.clone();
            }

            /**
             * 获取带Boolean结果的应答
             *
             * @return 无->null，有 ->true/false
             */
            public java.lang.Boolean getBooleanResult() {
                // Only a payload of exactly one byte is accepted; replies carrying extra bytes
                // after the status give null here, so their methods use getFlag instead.
                if (payload == null || payload.length != 1) {
                    return null;
                }

                if (payload[0] == 1) {
                    return true;
                }
                if (payload[0] == 0) {
                    return false;
                }
                return null;
            }

            /**
             * Looks only at the first payload byte: 1 gives true, 0 false, anything else null,
             * whatever follows it.
             */
            public Boolean getFlag() {
                if (payload == null) {
                    return null;
                }

                if (payload[0] == 1) {
                    return true;
                }
                if (payload[0] == 0) {
                    return false;
                }
                return null;
            }

            /**
             * True only for the 0xff failure code that timed commands register as a second
             * acceptable response.
             */
            public boolean isOperationFailed() {
                return this.getCode() == ResponseCode.Rsp39_OperationFailed;
            }

            /**
             * XOR of every byte from index 3 up to the checksum, that is the low length byte, the
             * code and the payload. For a5 5a 00 09 25 01 the sum is 0x09 ^ 0x25 ^ 0x01 = 0x2D.
             */
            private final static boolean verifyChecksum(final byte[] bytes) {
                byte sum = 0;
                for (int i = 3; i < bytes.length - 3; i++) {
                    sum ^= bytes[i];
                }
                return sum == bytes[bytes.length - 3];
            }

            /**
             * Accepts only single and continuous inventory frames; any other code throws instead
             * of returning a result.
             */
            private StUhf.InterrogatorModelE.UmeInventoryTagInfo parseInventoryTag() {
                if (this.code == ResponseCode.Rsp31_InventorySingleTag || this.code == ResponseCode.Rsp32_InventoryContinously) {
                } else {
                    throw new IllegalStateException("this frame is not a inventory result");
                }
                if (payload == null || payload.length == 0) {
                    return null;
                }

                // The UII is read from the start of the payload and its length tells where the
                // extra data begins.
                StUhf.UII uii = StUhf.UII.getNewInstanceByBytes(payload, 0);
                int readyPreambleCount = uii.getUiiLength();

                // The last three payload bytes hold two signal bytes and one trailing byte;
                // everything between the UII and them is extra data, and none means null.
                int payloadRemainLength = payload.length - 3;
                byte[] data;
                if (readyPreambleCount != payloadRemainLength) {
                    data = ByteUtils.copyRange(payload, readyPreambleCount, payloadRemainLength);
                } else {
                    data = null;
                }

                // The two signal bytes have their upper 16 bits forced on, giving a negative int
                // before dividing by 10. A pair read as 65436 (0xFF9C) becomes -100 and then
                // -10.0; the last byte is passed on as an int.
                StUhf.InterrogatorModelE.UmeInventoryTagInfo result = StUhf._StUhf_._InterrogatorModelE_.newUmeInventorySingleTagResult(
                        uii,
                        data,
                        (0xFFFF0000 | ByteUtils.toInt(new byte[]{payload[payload.length - 3],
                                payload[payload.length - 2]})) / 10.f,
                        ByteUtils.toInt(new byte[]{payload[payload.length - 1]})
                );

                return result;
            }
        }

        /**
         * Request/response executor: builds a frame from a byte[] payload, waits up to its timeout
         * for one of the registered response codes, and returns the Response2 unchanged.
         */
        private static final class Command2 extends TimedResponseExecutor {
            FrameBuilder frameBuilder;

            /**
             * Uses a 4000 ms timeout with no abort; the tags are the response codes that complete
             * this command.
             */
            public Command2(final CommandCode cmd, final ResponseCode... tags) {
                super(4000, AbortMode.Unabort, AbortPolicy.Unabortable, tags);
                frameBuilder = new FrameBuilder(cmd);
            }

            /**
             * Same as the default constructor but with a caller-chosen timeout; the constructor in
             * this class uses only the default.
             */
            public Command2(final long timeoutInMs, final CommandCode cmd, final ResponseCode... tags) {
                super(timeoutInMs, AbortMode.Unabort, AbortPolicy.Unabortable, tags);
                frameBuilder = new FrameBuilder(cmd);
            }

            /**
             * Writes into the shared FrameBuilder before serializing; the CommandClient lock keeps
             * two requests from interleaving between these two steps.
             */
            protected byte[] buildFrame(final byte[] request) {
                frameBuilder.setPayload(request);
                return frameBuilder.toBytes();
            }

            /**
             * Hook for command-specific checks; here every response passes through unchanged.
             */
            protected Response2 filterResponse(final Response2 response) {
                return response;
            }

            /**
             * The cast holds because ResponsePicker only ever produces Response2 objects.
             */
            @Override
            protected Object parseResponse(RequestDispatcher.Response2 response) {
                return filterResponse((Response2) response);
            }

            /**
             * Requests are always raw payload bytes or null.
             */
            @Override
            protected byte[] buildRequest(Object request) {
                return buildFrame((byte[]) request);
            }
        }

        /**
         * Serializes one command code and a payload into a complete frame: header, length, code,
         * payload, checksum, trailer.
         */
        private static final class FrameBuilder extends RawCommand {

            private final byte address;

            /**
             * Starts empty so that a frame can be built even before setPayload is called.
             */
            private byte[] payload = new byte[0];

            public FrameBuilder(final CommandCode cmd) {
                this.address = cmd.getCode();
            }

            /**
             * Keeps the caller's array by reference; null becomes an empty payload, giving an
             * 8-byte frame.
             */
            public void setPayload(final byte[] request) {
                if (request != null) {
                    this.payload = request;
                } else {
                    this.payload = new byte[0];
                }
            }

            @Override
            public byte[] toBytes() {
                ByteBuilder append = ByteUtils.newMapperBuilder();
                append.append2((byte) 0xa5).append2((byte) 0x5a);
                append.appendAll(lengthBytes(payload));
                append.append2(address);
                append.appendAll(payload);
                append.append2(checksum(payload));
                append.append2((byte) 0x0d).append2((byte) 0x0a);

                return append.toByteArray();
            }

            /**
             * XOR over both length bytes, the command code and the payload: 0x00 ^ 0x09 ^ 0x24 ^
             * 0x01 = 0x2C in the example above.
             */
            private byte checksum(final byte[] payload) {
                byte[] bytes = ByteUtils.newMapperBuilder()
                        .appendAll(
                                lengthBytes(payload)
                        )
                        .appendAll(new byte[]{address})
                        .appendAll(
                                payload
                        )
                        .toByteArray();

                byte result = 0;
                for (int i = 0; i < bytes.length; i++) {
                    result ^= bytes[i];
                }
                return result;
            }

            /**
             * Frame length is the payload plus 8 framing bytes, sent high byte first; a 300-byte
             * payload gives 308, i.e. 0x01,0x34.
             */
            private final static byte[] lengthBytes(final byte[] payload) {
                int length = payload.length + 8;
                return new byte[]{(byte) (length >> 8), (byte) (length),};
            }
        }

        /**
         * Sends frames without waiting; matching responses are forwarded to the listener set on
         * it, one call per frame, for as long as they arrive.
         */
        private static final class ContinuousCommand extends ForwardingExecutor<ResponseCode, Response2, byte[], Constants2> {

            FrameBuilder frameBuilder;

            public ContinuousCommand(final CommandCode cmd, final ResponseCode... tags) {
                super(tags);
                frameBuilder = new FrameBuilder(cmd);
            }

            @Override
            public Constants2 transmit(final byte[] request) throws IOException {
                // reset() clears the forwarding state before each new start; the frame is then
                // built and sent straight out and null is returned as there is no reply to wait
                // for.
                reset();
                frameBuilder.setPayload(request);
                sendBytes(frameBuilder.toBytes());
                return null;
            }

        }

        /**
         * Maps each command to its code byte, which FrameBuilder writes after the length field.
         */
        private static enum CommandCode {

            Cmd01_GetHardwareVersion(0x00),
            Cmd02_GetFirmwareVersion(0x02),
            Cmd0201_GetSn(0x04),
            Cmd03_SetOutputPower(0x10),
            Cmd04_GetOutputPower(0x12),
            Cmd05_SetFrequncyHop(0x14),
            Cmd06_GetFrequncyHop(0x16),
            Cmd07_SetGen2(0x20),
            Cmd08_GetGen2(0x22),
            Cmd09_SetCW(0x24),
            Cmd10_GetCW(0x26),
            @Deprecated
            Cmd11_SetAntSettings(0x28),
            @Deprecated
            Cmd12_GetAntSettings(0x2a),
            Cmd13_SetRegion(0x2c),
            Cmd14_GetRegion(0x2e),
            Cmd15_GetBW(0x32),
            Cmd16_GetTemporary(0x34),
            Cmd17_SetTemporaryProtection(0x38),
            Cmd18_GetTemporaryProtection(0x3a),
            Cmd19_SetWaitingTimeOfContinousSearchingTag(0x3c),
            Cmd20_GetWaitingTimeOfContinousSearchingTag(0x3e),
            Cmd21_GetError(0x40),
            Cmd22_ClearError(0x42),
            Cmd23_SetGpio(0x46),
            Cmd24_GetGpio(0x48),
            @Deprecated
            Cmd25_SetAntWrokingTime(0x4a),
            @Deprecated
            Cmd26_GetAntWorkingTime(0x4c),
            @Deprecated
            Cmd27_SetMultiAntGapTime(0x4e),
            @Deprecated
            Cmd28_GetMultiAntGapTime(0x50),
            Cmd29_SetSuggestedRfLink(0x52),
            Cmd30_GetSuggestedRfLink(0x54),
            Cmd31_InventorySingleTag(0x80),
            Cmd32_InventoryContinously(0x82),
            Cmd33_StopInventoryContinously(0x8c),
            Cmd34_Read(0x84),
            Cmd35_Write(0x86),
            Cmd36_Lock(0x88),
            Cmd37_Kill(0x8a),
            Cmd38_FastReadTid(0x8e);


            private final byte code;

            /**
             * The int constructor argument is narrowed to a byte, so 0x8c becomes the signed byte
             * -116 and matches the same bit pattern on the wire.
             */
            private CommandCode(final int code) {
                this.code = (byte) code;
            }

            public byte getCode() {
                return this.code;
            }
        }

        /**
         * Each success code is its command code plus one, e.g. 0x80 answered by 0x81; 0xff is
         * shared by all timed commands as the failure answer.
         */
        private static enum ResponseCode {

            Rsp01_GetHardwareVersion(0x01),
            Rsp02_GetFirmwareVersion(0x03),
            Rsp0201_GetSn(0x05),
            Rsp03_SetOutputPower(0x11),
            Rsp04_GetOutputPower(0x13),
            Rsp05_SetFrequncyHop(0x15),
            Rsp06_GetFrequncyHop(0x17),
            Rsp07_SetGen2(0x21),
            Rsp08_GetGen2(0x23),
            Rsp09_SetCW(0x25),
            Rsp10_GetCW(0x27),
            Rsp11_SetAntSettings(0x29),
            Rsp12_GetAntSettings(0x2b),
            Rsp13_SetRegion(0x2d),
            Rsp14_GetRegion(0x2f),
            Rsp15_GetBW(0x33),
            Rsp16_GetTemporary(0x35),
            Rsp17_SetTemporaryProtection(0x39),
            Rsp18_GetTemporaryProtection(0x3b),
            Rsp19_SetWaitingTimeOfContinousSearchingTag(0x3d),
            Rsp20_GetWaitingTimeOfContinousSearchingTag(0x3f),
            Rsp21_GetError(0x41),
            Rsp22_ClearError(0x43),
            Rsp23_SetGpio(0x47),
            Rsp24_GetGpio(0x49),
            Rsp25_SetAntWrokingTime(0x4b),
            Rsp26_GetAntWorkingTime(0x4d),
            Rsp27_SetMultiAntGapTime(0x4f),
            Rsp28_GetMultiAntGapTime(0x51),
            Rsp29_SetSuggestedRfLink(0x53),
            Rsp30_GetSuggestedRfLink(0x55),
            Rsp31_InventorySingleTag(0x81),
            Rsp32_InventoryContinously(0x83),
            Rsp33_StopInventoryContinously(0x8d),
            Rsp34_Read(0x85),
            Rsp35_Write(0x87),
            Rsp36_Lock(0x89),
            Rsp37_Kill(0x8b),
            Rsp38_FastReadTid(0x8f),
            Rsp39_OperationFailed(0xff),
            ;

            private final byte code;

            private ResponseCode(final int code) {
                this.code = (byte) code;
            }

            public byte getCode() {
                return this.code;
            }

            /**
             * Linear search over all constants comparing signed bytes; an unmatched code returns
             * null, which makes the Response2 constructor reject the frame.
             */
            public static final ResponseCode fromCode(final byte code) {
                final ResponseCode[] values = values();
                for (int i = 0; i < values.length; i++) {
                    if (values[i].getCode() == code) {
                        return values[i];
                    }
                }
                return null;
            }
        }
    }
}
