/*
 * Drives a UHF RFID reader through a shared RfidCore by reading and writing its registers. The
 * outer class offers raw and banked register access, version, model, status and region queries,
 * bulk memory transfer and two opcode-based register commands. The nested RegisterWriter maps
 * typed settings onto named register groups, and both reach the device through the same RfidCore
 * registers object. Banked access first resolves metadata with getRegisterInfo and then writes the
 * bank selector before touching the data register. Most RegisterWriter setters treat null as
 * leave-unchanged, and multi-field setters read the current record, replace only the supplied
 * fields and write it back.
 */
package com.ralvivan;

import android.os.SystemClock;

import com.ralvivan.support.openapi.StUhf;
import com.ralvivan.support.util.ByteConversions;
import com.ralvivan.support.util.DebugLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;

public class RftcBlockHstRftcCalPaCurrentA0 {

    static final int RETRY_LIMIT = 8;
    static final int PORT_COUNT = 4;
    static final int BLOCK_SIZE = 32;
    static final int SLOT_BITS = 3;
    static final int BANK_COUNT = 10;
    public static final int WORD_BITS = 32;
    public static final int MAX_POWER_LEVEL = 62;
    public static final int HEADER_LENGTH = 6;
    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;
    public static final int MODE_DEFAULT = 1;
    public static final int STATUS_OK = 0;
    /**
     * Public and not final, unlike its neighbours, so any caller can change this shared value at
     * runtime and every instance sees the change.
     */
    public static int queryRounds = 16;
    public static final int DEFAULT_TIMEOUT_MS = 3000;
    static final int MAX_FRAME_SIZE = 8;

    private RfidCore core;
    private RegisterWriter writer;
    private RfidCore.Registers registers;
    private RfidCore.Registers.RegisterBus.BusTransport transport;

    /**
     * Static factory and the only way to obtain an instance, since the constructor is private;
     * each call builds a new wrapper, but all of them share the one core returned by
     * RfidCore.getInstance.
     */
    static final RftcBlockHstRftcCalPaCurrentA0 create() {
        return new RftcBlockHstRftcCalPaCurrentA0();
    }

    private RftcBlockHstRftcCalPaCurrentA0() {
        // Caches the core, a writer bound to it, its registers and the bus transport once; later
        // methods use these fields without fetching them again, so they keep referring to the
        // objects that existed when this instance was built.
        this.core = RfidCore.getInstance();
        this.writer = new RegisterWriter(core);
        this.registers = core.registers;
        this.transport = core.registers.bus.transport;
    }

    /**
     * Starts the device reader, pauses a fixed 500 ms, then resets and reconnects the core; the
     * returned boolean is whatever connect reports.
     */
    public synchronized boolean restart() {
        Device.getInstance().getUhf().getReader().start();
        SystemClock.sleep(500);
        core.reset();
        return core.connect();
    }

    /**
     * Reverses restart: the core is reset while the reader is still running, and only then is the
     * reader stopped.
     */
    public final synchronized void close() {
        core.reset();
        Device.getInstance().getUhf().getReader().stop();
    }

    public RfidCore getCore() {
        return core;
    }

    public RegisterWriter getWriter() {
        return writer;
    }

    /**
     * Masking widens the short address as unsigned, so (short) 0x8001 is passed as 0x8001 rather
     * than as a negative int; the value goes through unchanged.
     */
    public synchronized void writeRegister(short address, int value) throws IOException {
        transport.write(address & 0xffff, value);
    }

    /**
     * Like writeRegister, but the value is masked too, so (short) -1 is sent as 0xFFFF instead of
     * -1 after widening to int.
     */
    public synchronized void writeRegisterWord(short address, short value) throws IOException {
        transport.write(address & 0xffff, value & 0xffff);
    }

    public synchronized void flush() throws IOException {
        transport.flush();
    }

    public synchronized int readRegister(short address) throws IOException, TimeoutException {
        return transport.read(address);
    }

    /**
     * Validates against metadata from getRegisterInfo, which itself performs several bus reads,
     * and then writes two registers: the bank selector at info.end first, then the data at
     * address. The data write therefore happens only after the requested bank has been selected. A
     * non-banked address fails before anything is written.
     */
    public synchronized void writeBankedRegister(short address, short bankSelector, int data) throws IOException, TimeoutException {
        DeviceLink.DeviceLinkParams.RegisterInfo regInfo = getRegisterInfo(address);
        if (regInfo.type != DeviceLink.DeviceLinkParams.BankType.Banked) {
            DebugLog.logWarn("IndyImpl", "Reject request to set banked register on non-banked address");
            throw new IllegalArgumentException();
        }
        // Masking both sides makes the comparison unsigned: with a bank size of 4, selectors 0 to
        // 3 pass, 4 is rejected, and (short) -1 becomes 65535 and is rejected instead of slipping
        // under the limit.
        if ((bankSelector & 0xffff) >= (regInfo.size & 0xffff)) {
            throw new IllegalArgumentException("Reject request to set banked register, over indexed bank selector=%d, bankSize=%d");
        }
        writeRegisterWord(regInfo.end, bankSelector);
        writeRegister(address, data);
    }

    /**
     * Same type check, range check and selector write as writeBankedRegister, followed by a read
     * of the data register instead of a write; the selector register is left holding the requested
     * bank afterwards.
     */
    public synchronized int readBankedRegister(short address, short bankSelector) throws IOException, TimeoutException {
        DeviceLink.DeviceLinkParams.RegisterInfo metadata = getRegisterInfo(address);
        if (DeviceLink.DeviceLinkParams.BankType.Banked != metadata.type) {
            DebugLog.logWarn("IndyImpl", "Reject request to set banked register on non-banked address");
            throw new IllegalArgumentException();
        }
        if ((bankSelector & 0xffff) >= (metadata.size & 0xffff)) {
            throw new IllegalArgumentException("Reject request to set banked register, over indexed bank selector=%d, bankSize=%d");
        }
        writeRegisterWord(metadata.end, bankSelector);
        int value = transport.read(address);
        return value;
    }

    /**
     * Builds register metadata from the transport's info reply. Type and access are mapped by
     * ordinal, so the Commands response enums and the DeviceLinkParams enums must keep their
     * constants in the same order. For a non-banked register, size is the reply's start field and
     * end and selectorValue stay 0.
     */
    public synchronized DeviceLink.DeviceLinkParams.RegisterInfo getRegisterInfo(short address) throws IOException, TimeoutException {
        DeviceLink.DeviceLinkParams.RegisterInfo info = new DeviceLink.DeviceLinkParams.RegisterInfo();
        Commands.Command2.CommandResponse commandResponse = transport.readInfo(address & 0xffff);
        info.type = DeviceLink.DeviceLinkParams.BankType.values()[commandResponse.getKind().ordinal()];
        info.access = DeviceLink.DeviceLinkParams.AccessMode.values()[commandResponse.getAccess().ordinal()];
        info.step = 0;
        info.size = (short) commandResponse.getStart();
        info.end = 0;
        info.selectorValue = 0;
        if (commandResponse.getKind() == Commands.Command2.CommandResponse.Kind.Banked) {
            // the bank selector register lives in the same 0xF00 block as the banked register
            info.end = (short) ((address & 0xF00) | commandResponse.getOffset());
            info.selectorValue = (short) transport.read(info.end);
            info.size = (short) transport.readInfo(info.end).getStart();
        } else if (commandResponse.getKind() == Commands.Command2.CommandResponse.Kind.Selector) {
            info.selectorValue = 0;
        }
        return info;
    }

    /**
     * Reads the four version fields and passes them to create from fourth down to first. Only a
     * reading of 0xFF in all four fields is treated as invalid and raises IllegalStateException;
     * any other combination, including a partial 0xFF, is accepted.
     */
    public synchronized DeviceLink.DeviceLinkParams.MacVersion getMacVersion() throws IOException, TimeoutException {
        RfidCore.Registers.SystemGroup.MacVersionRecord version = registers.system.macVersion.read();
        if (version.getFourth() == 0xFF &&
                version.getThird() == 0xFF &&
                version.getSecond() == 0xFF &&
                version.getFirst() == 0xFF) {
            throw new IllegalStateException("Invalid MAC Firmware Version");
        }
        return DeviceLink.DeviceLinkParams.MacVersion.create(version.getFourth(),
                version.getThird(),
                version.getSecond(),
                version.getFirst());
    }

    /**
     * Same rule as getMacVersion applied to the boot loader record: only all four fields at 0xFF
     * are rejected.
     */
    public synchronized DeviceLink.DeviceLinkParams.BootLoaderVersion getBootLoaderVersion() throws IOException, TimeoutException {
        RfidCore.Registers.SystemGroup.BootLoaderRecord version = registers.system.bootLoader.read();
        if (version.getFourth() == 0xFF &&
                version.getThird() == 0xFF &&
                version.getSecond() == 0xFF &&
                version.getFirst() == 0xFF) {
            throw new IllegalStateException("Invalid BootLoader Version");
        }
        return DeviceLink.DeviceLinkParams.BootLoaderVersion.create(version.getFourth(),
                version.getThird(),
                version.getSecond(),
                version.getFirst());
    }

    /**
     * Maps the first field of the model record: 1 to R1000, 2 to R2000, 3 to R500. Any other
     * value, including 0, throws IllegalStateException with the raw number in its message.
     */
    public synchronized Commands.Model getModel() throws IOException, TimeoutException {
        int value = core.registers.system.model.read().getFirst();
        switch (value) {
            case 1:
                return Commands.Model.R1000;
            case 2:
                return Commands.Model.R2000;
            case 3:
                return Commands.Model.R500;
            default:
                throw new IllegalStateException("unknown impinj model,mac info:target_build:" + value);
        }
    }

    /**
     * Issues one raw read per word at address, address + 1 and so on, so n words cost n transport
     * calls. A count of 0 or below skips the loop and returns an empty array; an exception from
     * any read discards the words already collected.
     */
    public synchronized int[] readMemory(int address, int count) throws IOException, TimeoutException, InterruptedException, AccessException {
        List<Integer> data = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            int value = transport.readRaw(address + i);
            data.add(value);
        }
        int[] integers = new int[data.size()];
        for (int i = 0; i < integers.length; i++) {
            integers[i] = data.get(i);
        }
        return integers;
    }

    public synchronized void writeMemory(int addr, int[] value) throws IOException, TimeoutException, InterruptedException, AccessException {
        // Converting to an unsigned long keeps the address non-negative and lets address + i pass
        // 32 bits: an addr of -1 becomes 4294967295, and the next word goes to 4294967296 instead
        // of wrapping to 0. An empty array writes nothing.
        long address = addr & 0xffffffffL;
        for (int i = 0; i < value.length; i++) {
            transport.write(address + i, value[i]);
        }
    }

    public synchronized void saveConfig() throws TimeoutException, IOException, InterruptedException, AccessException {
        transport.commit();
    }

    public synchronized Status getStatus() throws IOException, TimeoutException {
        return transport.readStatus();
    }

    /**
     * Unlike getStatus, which asks the transport directly, this decodes the first field of the
     * system status register through Status.fromCodeLinear.
     */
    public synchronized Status getTagStatus() throws IOException, TimeoutException {
        return Status.fromCodeLinear(registers.system.status.read().getFirst());
    }

    /**
     * Stages the address through the writer's setBaudRate and the value through its setDataRate,
     * then sends CMD_MBPWRREG, so the opcode goes out only after both link registers hold the
     * operands. The call holds this instance's lock and takes the writer's lock inside each
     * staging call.
     */
    public synchronized void writeMbpRegister(final short address, short value) throws IOException, TimeoutException, InterruptedException, AccessException {
        writer.setBaudRate(address);
        writer.setDataRate(value);
        transport.send(Opcode.CMD_MBPWRREG);
    }

    /**
     * Stages the address the same way as writeMbpRegister, sends CMD_MBPRDREG and collects the
     * reply through a callback. Only events whose address equals the requested one, compared as
     * unsigned 16 bits, are kept, and if several match the last one wins. If none match, the
     * holder keeps its initial 0 and 0 is returned.
     */
    public synchronized short readMbpRegister(final short address) throws IOException, TimeoutException, InterruptedException, AccessException {
        writer.setBaudRate(address);
        // The anonymous callback cannot assign a captured local, so an AtomicInteger serves as the
        // mutable holder it sets.
        final AtomicInteger result = new AtomicInteger();
        try {
            transport.send(Opcode.CMD_MBPRDREG, new TagCallback2() {
                @Override
                public void onEvent(Commands.TagEvent evt) {
                    if ((address & 0xffff) == evt.getAddress()) {
                        // The payload is decoded little-endian and later cut to 16 bits by the
                        // short cast, so data bytes 0x34 0x12 give 0x1234.
                        result.set(ByteConversions.ByteUtils.toIntLittleEndian(evt.getData()));
                    }
                }
            }.getAdapter());
        } catch (ReaderException e) {
            // The ReaderException is printed and replaced by a plain IllegalStateException, so
            // callers see only the unchecked type.
            e.printStackTrace();
            throw new IllegalStateException();
        }
        return (short) result.get();
    }

    /**
     * The record's first field is used as an index into the Region constants; anything above
     * EtsiLbt's index is rejected with IllegalStateException, so EtsiLbt is the highest region
     * this method returns.
     */
    public synchronized DeviceLink.DeviceLinkParams.Region getRegion() throws IOException, TimeoutException {
        RfidCore.Registers.RegionGroup.RegionRecord record = registers.region.profile.read();
        if (DeviceLink.DeviceLinkParams.Region.EtsiLbt.getIndex() < record.getFirst()) {
            throw new IllegalStateException("RFID_ERROR_UNEXPECTED_VALUE");
        }
        return DeviceLink.DeviceLinkParams.Region.values()[record.getFirst()];
    }

    /**
     * Typed setters and getters over the core's register groups. Setters with boxed arguments
     * treat null as no change: single-value setters return without writing, and multi-field
     * setters read the record and replace only the supplied fields.
     */
    public static class RegisterWriter {
        private final RfidCore core;
        private final RfidCore.Registers registers;

        private RegisterWriter(RfidCore core) {
            this.core = core;
            this.registers = core.registers;
        }

        public final RfidCore getCore() {
            return core;
        }

        /**
         * Returns with no bus traffic when all four are null; otherwise reads the record once and
         * writes it back with supplied fields replaced. Example: tagFocus = true with the rest
         * null writes 1 into the first field and copies the other four. The fifth field is always
         * copied from the read.
         */
        public synchronized void setInventoryParams(Boolean tagFocus, Byte filter,
                                                    Boolean fastId, Boolean tidFlag) throws IOException, TimeoutException {
            if (tagFocus == null && filter == null && fastId == null && tidFlag == null) {
                return;
            }
            RfidCore.Registers.InventoryGroup.InventoryParams params = registers.inventory.inventoryParams.read();
            registers.inventory.inventoryParams.write(RfidCore.Registers.InventoryGroup.InventoryParams.create(
                    tagFocus != null
                            ? tagFocus ? 1 : 0 : params.getFirst(),
                    filter != null
                            ? (byte) filter : params.getSecond(),
                    fastId != null
                            ? fastId ? 1 : 0 : params.getThird(),
                    tidFlag != null
                            ? tidFlag ? 1 : 0 : params.getFourth(),
                    params.getFifth()));
        }

        /**
         * The primitive position and mask are boxed on the way, so only bank can be null; the
         * registers are written in the order bank, pointer, mask.
         */
        public synchronized void setBankPointer(StUhf.Bank bank, short position, byte mask) throws IOException {
            setBank(bank);
            setPointer(position);
            setMaskLength(mask);
        }

        public synchronized void setBank(StUhf.Bank bank) throws IOException {
            if (bank == null) {
                return;
            }
            // Written as the enum ordinal, so register values follow the declaration order of
            // StUhf.Bank.
            registers.select.bank.write(RfidCore.Registers.SelectGroup.BankValue.create(bank.ordinal(), 0));
        }

        public synchronized void setPointer(Short pointer) throws IOException {
            if (pointer == null) {
                return;
            }
            // Widened as unsigned: (short) 0xFFFF is written as 65535.
            registers.select.pointer.write(RfidCore.Registers.SelectGroup.PointerValue.create(pointer & 0xffff));
        }

        public synchronized void setMaskLength(Byte mask) throws IOException {
            if (mask == null) {
                return;
            }
            // Widened as unsigned: (byte) -1 is written as 255, with a second field of 0.
            registers.select.mask.write(RfidCore.Registers.SelectGroup.MaskValue.create(mask & 0xff, 0));
        }

        /**
         * Shared by the access and kill password setters, so both split their 32-bit value in the
         * same way.
         */
        private static int passwordToInt(StUhf.Password password) {
            return ByteConversions.ByteUtils.toInt(password.getBytes());
        }

        public synchronized void setAccessPassword(StUhf.AccessPassword password) throws IOException {
            if (password == null) {
                return;
            }
            int accessPasswordInt = passwordToInt(password);
            // Splits the 32-bit password into its low and high 16-bit halves: 0x12345678 is
            // written as 0x5678, then 0x1234. The arithmetic shift copies in sign bits, but the &
            // 0xffff removes them.
            registers.select.accessPassword.write(RfidCore.Registers.SelectGroup.AccessPasswordValue.create(accessPasswordInt & 0xffff,
                    (accessPasswordInt >> 16) & 0xffff));
        }

        /**
         * Parameters cross over: target is written into the third field and session into the
         * fourth, the reverse of their order in the signature. The fifth field is always kept from
         * the read, and all four null returns without touching the bus.
         */
        public synchronized void setSessionParams(Boolean enabled, Boolean selected, Short session, Short target) throws IOException, TimeoutException {
            if (enabled == null && selected == null && session == null && target == null) {
                return;
            }
            RfidCore.Registers.InventoryGroup.SessionParams params = registers.inventory.sessionParams.read();
            registers.inventory.sessionParams.write(
                    RfidCore.Registers.InventoryGroup.SessionParams.create(
                            enabled != null ?
                                    enabled ? 1 : 0 :
                                    params.getFirst(),
                            selected != null ?
                                    selected ? 1 : 0 :
                                    params.getSecond(),
                            target != null ?
                                    target & 0xffff :
                                    params.getThird(),
                            session != null ?
                                    session & 0xffff :
                                    params.getFourth(),
                            params.getFifth()));
        }

        public synchronized void setSelected(Boolean selected) throws IOException, TimeoutException {
            if (selected == null) {
                return;
            }
            // Forwards selected as the first argument of setSessionParams, so it sets the first
            // session field, the same field isEnabled reads.
            setSessionParams(selected, null, null, null);
        }

        public boolean isEnabled() throws IOException, TimeoutException {
            // Any non-zero value in the first session field counts as enabled, not only 1.
            return registers.inventory.sessionParams.read().getFirst() != 0;
        }

        public synchronized void setPacketSize(Integer size) throws IOException {
            if (size == null) {
                return;
            }
            registers.select.packetSize.write(RfidCore.Registers.SelectGroup.PacketSizeValue.create(size, 0));
        }

        public synchronized void setKillPassword(StUhf.KillPassword password) throws IOException {
            if (password == null) {
                return;
            }
            int killPasswordInt = passwordToInt(password);
            // Same 16-bit split as setAccessPassword, written to the kill password register.
            registers.select.killPassword.write(RfidCore.Registers.SelectGroup.KillPasswordValue.create(killPasswordInt & 0xffff,
                    (killPasswordInt >> 16) & 0xffff));
        }

        public synchronized void setTagMode(Byte mode) throws IOException {
            if (mode == null) {
                return;
            }
            registers.radio.tagMode.write(RfidCore.Registers.RadioGroup.TagModeValue.create(mode, 0));
        }

        /**
         * bankSize goes into the first field and value into the second, both widened as unsigned
         * 16-bit values; the target is chosen by bankAddress within the select group rather than
         * by a named register.
         */
        public synchronized void writeBankRegister(short bankAddress, short value, short bankSize) throws IOException {
            registers.select.write(bankAddress, RfidCore.Registers.SelectGroup.BankRegisterValue.create(
                    bankSize & 0xffff, value & 0xffff));
        }

        public synchronized void setRounds(Integer rounds) throws IOException {
            if (rounds == null) {
                return;
            }
            registers.tagOps.rounds.write(RfidCore.Registers.TagOpsGroup.RoundsValue.create(rounds, 0));
        }

        public synchronized void setSearchMode(DeviceLink.DeviceLinkParams.InventorySettings.SelectType selectType,
                                               DeviceLink.DeviceLinkParams.InventorySettings.SessionType sessionType,
                                               DeviceLink.DeviceLinkParams.InventorySettings.SessionTarget sessionTarget) throws IOException, TimeoutException {
            if (selectType == null && sessionType == null && sessionTarget == null) {
                return;
            }
            // Arguments land in reverse order: sessionTarget in the second field, sessionType in
            // the third and selectType in the fourth, each as its enum ordinal. The first and
            // fifth fields are written as 0 every time rather than copied from the read.
            RfidCore.Registers.InventoryGroup.SearchModeValue searchMode = registers.inventory.searchMode.read();
            registers.inventory.searchMode.write(RfidCore.Registers.InventoryGroup.SearchModeValue.create(
                    0,
                    sessionTarget != null ? sessionTarget.ordinal() : searchMode.getSecond(),
                    sessionType != null ? sessionType.ordinal() : searchMode.getThird(),
                    selectType != null ? selectType.ordinal() : searchMode.getFourth(),
                    0
            ));
        }

        public synchronized void setAccessParams(Boolean firstFlag,
                                                 DeviceLink.DeviceLinkParams.TagAccessSettings.OperationType operationType,
                                                 DeviceLink.DeviceLinkParams.TagAccessSettings.OperationMode operationMode,
                                                 Boolean secondFlag) throws IOException, TimeoutException {
            if (firstFlag == null && operationType == null && operationMode == null && secondFlag == null) {
                return;
            }
            // The two flags become 1 or 0 and the two enums become their ordinals when supplied;
            // otherwise each field is copied, and the fifth field is always copied.
            RfidCore.Registers.TagOpsGroup.AccessParamsValue params = registers.tagOps.accessParams.read();
            registers.tagOps.accessParams.write(RfidCore.Registers.TagOpsGroup.AccessParamsValue.create(
                    firstFlag != null
                            ? firstFlag ? 1 : 0 : params.getFirst(),
                    operationType != null ? operationType.ordinal() : params.getSecond(),
                    operationMode != null ? operationMode.ordinal() : params.getThird(),
                    secondFlag != null
                            ? secondFlag ? 1 : 0 : params.getFourth(),
                    params.getFifth()));
        }

        public synchronized void writeBlock(int address, byte[] data) throws IOException {
            registers.tagOps.write(address, data);
        }

        public synchronized void setSpeed(Integer speed) throws IOException {
            if (speed == null) {
                return;
            }
            registers.tagOps.speed.write(RfidCore.Registers.TagOpsGroup.SpeedValue.create(speed, 0));
        }

        public synchronized void setHoldTime(Integer holdTime) throws IOException {
            if (holdTime == null) {
                return;
            }
            registers.tagOps.holdTime.write(RfidCore.Registers.TagOpsGroup.HoldValue.create(holdTime));
        }

        public synchronized void setBankSelect(StUhf.Bank bank) throws IOException {
            if (bank == null) {
                return;
            }
            // Written as the bank ordinal into the tag-ops group, a separate register from the
            // select-group bank that setBank writes.
            registers.tagOps.bankSelect.write(RfidCore.Registers.TagOpsGroup.BankSelectValue.create(bank.ordinal(), 0));
        }

        public synchronized void activate() throws IOException, TimeoutException {
            // Read-modify-write that forces the first field to 1 and keeps the second and third,
            // so calling it twice writes the same record.
            RfidCore.Registers.SelectGroup.SelectValue selectValue = registers.select.selectOp.read();
            registers.select.selectOp.write(RfidCore.Registers.SelectGroup.SelectValue.create(1,
                    selectValue.getSecond(),
                    selectValue.getThird()));
        }

        public synchronized void setTimeout(Integer timeout) throws IOException {
            if (timeout == null) {
                return;
            }
            registers.session.timeout.write(RfidCore.Registers.SessionGroup.TimeoutValue.create(timeout));
        }

        public synchronized void setSyncFlag(Boolean syncFlag) throws IOException, TimeoutException {
            if (syncFlag == null) {
                return;
            }
            // Reading first preserves the second field while the first becomes 1 or 0.
            RfidCore.Registers.SessionGroup.SyncValue value = registers.session.syncFlag.read();
            registers.session.syncFlag.write(RfidCore.Registers.SessionGroup.SyncValue.create(
                    syncFlag != null ?
                            syncFlag ? 1 : 0 :
                            value.getFirst(), value.getSecond()));
        }

        public synchronized void setCarrierHoldTime(Integer ms) throws IOException {
            if (ms == null) {
                return;
            }
            registers.carrier.holdTime.write(RfidCore.Registers.CarrierGroup.HoldTimeValue.create(ms, 0));
        }

        public synchronized void setWordLength(Short wordLength) throws IOException {
            if (wordLength == null) {
                return;
            }
            // Widened as unsigned 16 bits, with a second field of 0.
            registers.session.wordLength.write(RfidCore.Registers.SessionGroup.WordLengthValue.create(wordLength & 0xffff, 0));
        }

        public boolean isActive() throws IOException, TimeoutException {
            // Locking this here has the same effect as a synchronized method; the third autoMode
            // field read here is the one setAutoMode writes.
            synchronized (this) {
                return registers.carrier.autoMode.read().getThird() != 0;
            }
        }

        public synchronized void setAutoMode(Boolean autoMode) throws IOException, TimeoutException {
            if (autoMode == null) {
                return;
            }
            // Only the third field changes; fields one, two and four are carried over from the
            // read.
            RfidCore.Registers.CarrierGroup.AutoModeValue carrierValue = registers.carrier.autoMode.read();
            registers.carrier.autoMode.write(RfidCore.Registers.CarrierGroup.AutoModeValue.create(
                    carrierValue.getFirst(),
                    carrierValue.getSecond(),
                    autoMode ? 1 : 0,
                    carrierValue.getFourth()));
        }

        public synchronized void setDelay(Integer delay) throws IOException {
            if (delay == null) {
                return;
            }
            registers.inventory.delay.write(RfidCore.Registers.InventoryGroup.DelayValue.create(delay));
        }

        public synchronized int getTagCount() throws IOException, TimeoutException {
            // Returns the first field of the same register that setDelay writes.
            return registers.inventory.delay.read().getFirst();
        }

        /**
         * Writes Q constants as their ordinals, while setQueryParams writes raw integers into the
         * same register. Both keep unsupplied fields from the read, except the fifth, which is
         * always written as 0.
         */
        public synchronized void setSelectMode(StUhf.Q minQ, StUhf.Q startingQ, StUhf.Q maxQ, Integer toggle) throws IOException, TimeoutException {
            if (minQ == null && startingQ == null && maxQ == null && toggle == null) {
                return;
            }
            RfidCore.Registers.InventoryGroup.QueryParams params = registers.inventory.queryParams.read();
            registers.inventory.queryParams.write(RfidCore.Registers.InventoryGroup.QueryParams.create(
                    minQ != null ? minQ.ordinal() : params.getFirst(),
                    startingQ != null ? startingQ.ordinal() : params.getSecond(),
                    maxQ != null ?
                            maxQ.ordinal() : params.getThird(),
                    toggle != null ? toggle : params.getFourth(),
                    0));
        }

        public synchronized void setQueryParams(Integer minQ, Integer startingQ, Integer maxQ, Integer toggle) throws IOException, TimeoutException {
            if (minQ == null && startingQ == null && maxQ == null && toggle == null) {
                return;
            }
            RfidCore.Registers.InventoryGroup.QueryParams params = registers.inventory.queryParams.read();
            registers.inventory.queryParams.write(RfidCore.Registers.InventoryGroup.QueryParams.create(
                    minQ != null ? minQ : params.getFirst(),
                    startingQ != null ? startingQ : params.getSecond(),
                    maxQ != null ?
                            maxQ : params.getThird(),
                    toggle != null ? toggle : params.getFourth(),
                    0));
        }

        /**
         * Turns each nullable flag into a present/value pair spread across the twenty parameters
         * of setFlagBits. With the packing there, all ten values land in the first word and all
         * ten presence bits in the second, mode at bit 9 down to shiftFlag at bit 0. Example: mode
         * = true, shiftFlag = false and the rest null give a first word of 0x200 and a second of
         * 0x201, so the second word records which flags were supplied.
         */
        public synchronized void setFlags(Boolean mode, Boolean mac,
                                          Boolean rfid, Boolean tagCollision,
                                          Boolean antennaFlag, Boolean cwFlag,
                                          Boolean rfcFlag, Boolean rfftFlag,
                                          Boolean modulationFlag, Boolean shiftFlag) throws IOException {
            setFlagBits(mode != null, mode != null ? mode : false,
                    mac != null, mac != null ? mac : false,
                    rfid != null, rfid != null ? rfid : false,
                    tagCollision != null, tagCollision != null ? tagCollision : false,
                    antennaFlag != null, antennaFlag != null ? antennaFlag : false,
                    cwFlag != null, cwFlag != null ? cwFlag : false,
                    rfcFlag != null, rfcFlag != null ? rfcFlag : false,
                    rfftFlag != null, rfftFlag != null ? rfftFlag : false,
                    modulationFlag != null, modulationFlag != null ? modulationFlag : false,
                    shiftFlag != null, shiftFlag != null ? shiftFlag : false);
        }

        /**
         * Each word is built by shifting left one bit before OR-ing in the next flag, so the first
         * flag listed for a word ends at bit 9 and the last at bit 0. Each word therefore stays
         * within 0 to 0x3FF, and no read precedes the write.
         */
        public synchronized void setFlagBits(boolean mode, boolean mac,
                                             boolean rfid, boolean tagCollision,
                                             boolean antennaFlag, boolean cwFlag,
                                             boolean rfcFlag, boolean rfftFlag,
                                             boolean modulationFlag, boolean shiftFlag,
                                             boolean dummyClock, boolean linkFlag,
                                             boolean repeatFlag, boolean dwellFlag,
                                             boolean firstFlag, boolean secondFlag,
                                             boolean minFlag, boolean maxFlag,
                                             boolean millisFlag, boolean wordFlag) throws IOException {
            // first word packs the odd-numbered arguments, second word the even-numbered ones
            setRegisterPair((((((((((mac ? 1 : 0) << 1 | (tagCollision ? 1 : 0)) << 1 | (cwFlag ? 1 : 0)) << 1
                            | (rfftFlag ? 1 : 0)) << 1 | (shiftFlag ? 1 : 0)) << 1 | (linkFlag ? 1 : 0)) << 1
                            | (dwellFlag ? 1 : 0)) << 1 | (secondFlag ? 1 : 0)) << 1 | (maxFlag ? 1 : 0)) << 1
                            | (wordFlag ? 1 : 0),
                    (((((((((mode ? 1 : 0) << 1 | (rfid ? 1 : 0)) << 1 | (antennaFlag ? 1 : 0)) << 1
                            | (rfcFlag ? 1 : 0)) << 1 | (modulationFlag ? 1 : 0)) << 1 | (dummyClock ? 1 : 0)) << 1
                            | (repeatFlag ? 1 : 0)) << 1 | (firstFlag ? 1 : 0)) << 1 | (minFlag ? 1 : 0)) << 1
                            | (millisFlag ? 1 : 0));
        }

        public synchronized void setRegisterPair(int high, int low) throws IOException {
            // high goes to the first field and low to the second of the select range register,
            // with a third field of 0.
            registers.select.range.write(RfidCore.Registers.SelectGroup.RangeValue.create(high, low, 0));
        }

        public synchronized void setQueryAdvanced(Boolean selected, Boolean withSelect) throws IOException, TimeoutException {
            if (selected == null && withSelect == null) {
                return;
            }
            // Replaces the first two flag fields only when supplied and always keeps the third
            // from the read.
            RfidCore.Registers.InventoryGroup.QueryFlags flags = registers.inventory.queryFlags.read();
            registers.inventory.queryFlags.write(RfidCore.Registers.InventoryGroup.QueryFlags.create(
                    selected != null ?
                            selected ? 1 : 0 : flags.getFirst(),
                    withSelect != null ?
                            withSelect ? 1 : 0 : flags.getSecond(),
                    flags.getThird()));
        }

        public synchronized void clearSelect() throws IOException {
            // Writes a zero record on every call, with no read first.
            registers.inventory.flush.write(RfidCore.Registers.InventoryGroup.FlushValue.create(0));
        }

        public synchronized void setMultiplier(Byte multiplier) throws IOException, TimeoutException {
            if (multiplier == null) {
                return;
            }
            // Only the first field changes, taking the multiplier byte as given; the second field
            // is kept from the read.
            RfidCore.Registers.InventoryGroup.MultiplierValue value = registers.inventory.multiplier.read();
            registers.inventory.multiplier.write(RfidCore.Registers.InventoryGroup.MultiplierValue.create(multiplier, value.getSecond()));
        }

        public synchronized void setAntenna(Byte reflectedPower, Byte forwardPower) throws IOException, TimeoutException {
            if (reflectedPower == null && forwardPower == null) {
                return;
            }
            // reflectedPower fills the first field and forwardPower the third, each masked to
            // 0..255, so (byte) -56 becomes 200; the second and fourth fields are always kept.
            RfidCore.Registers.SessionGroup.AntennaPairValue antennaPair = registers.session.antennaPair.read();
            registers.session.antennaPair.write(RfidCore.Registers.SessionGroup.AntennaPairValue.create(
                    reflectedPower != null ? reflectedPower & 0xff : antennaPair.getFirst(),
                    antennaPair.getSecond(),
                    forwardPower != null ? forwardPower & 0xff : antennaPair.getThird(),
                    antennaPair.getFourth()));
        }

        public synchronized void setMillis(Integer millis) throws IOException {
            if (millis == null) {
                return;
            }
            registers.session.millis.write(RfidCore.Registers.SessionGroup.MillisValue.create(millis));
        }

        public synchronized void setAntennaNumber(Integer number) throws IOException {
            if (number == null) {
                return;
            }
            registers.session.antennaNumber.write(RfidCore.Registers.SessionGroup.AntennaNumberValue.create(number));
        }

        public synchronized void setBaudRate(Short baudRate) throws IOException {
            if (baudRate == null) {
                return;
            }
            // Masked to unsigned 16 bits with a second field of 0; writeMbpRegister and
            // readMbpRegister also call this setter to stage a register address.
            registers.link.baudRate.write(RfidCore.Registers.LinkGroup.BaudRateValue.create(baudRate & 0xffff, 0));
        }

        public synchronized void setSlotCount(Integer slotCount) throws IOException {
            if (slotCount == null) {
                return;
            }
            registers.session.slotCount.write(RfidCore.Registers.SessionGroup.SlotCountValue.create(slotCount));
        }

        public synchronized void setPayloadSize(Integer payloadSize) throws IOException {
            if (payloadSize == null) {
                return;
            }
            registers.radio.payloadSize.write(RfidCore.Registers.RadioGroup.PayloadSizeValue.create(payloadSize));
        }

        public synchronized void setDataRate(Short dataRate) throws IOException {
            if (dataRate == null) {
                return;
            }
            // writeMbpRegister stages its register value through this setter.
            registers.link.dataRate.write(RfidCore.Registers.LinkGroup.DataRateValue.create(dataRate));
        }

        public synchronized void setModulation(Byte modulation) throws IOException {
            if (modulation == null) {
                return;
            }
            registers.radio.modulation.write(RfidCore.Registers.RadioGroup.ModulationValue.create(modulation & 0xff, 0));
        }

        public synchronized void setShift(Byte shift) throws IOException {
            if (shift == null) {
                return;
            }
            registers.link.shift.write(RfidCore.Registers.LinkGroup.ShiftValue.create(shift & 0xff, 0));
        }

        public synchronized void setMask(Byte mask) throws IOException {
            if (mask == null) {
                return;
            }
            // Keeps only the low 7 bits: (byte) 0xFF is written as 127 and (byte) 0x80 as 0.
            registers.link.mask.write(RfidCore.Registers.LinkGroup.MaskByteValue.create(mask & 0x7f, 0));
        }

        public synchronized void setRepeat(Short repeat) throws IOException {
            if (repeat == null) {
                return;
            }
            registers.link.repeat.write(RfidCore.Registers.LinkGroup.RepeatValue.create(repeat & 0xffff, 0));
        }

        public synchronized void setDwell(Integer dwell) throws IOException {
            if (dwell == null) {
                return;
            }
            registers.misc.dwell.write(RfidCore.Registers.MiscGroup.DwellValue.create(dwell));
        }

        public synchronized int getRssi() throws IOException, TimeoutException {
            // Uses readLatest rather than read and takes the third field of the rounds register
            // that setRounds writes.
            return registers.tagOps.rounds.readLatest().getThird();
        }

        public synchronized void setOptions(boolean mask,
                                            boolean tidOnly,
                                            boolean continuous,
                                            boolean sselDisabled,
                                            boolean antennaDisabled,
                                            boolean squelchEnabled,
                                            boolean autoModeEnabled,
                                            boolean holdEnabled,
                                            boolean retuning,
                                            boolean sstate) throws IOException {
            // Writes all ten flags on every call with no read first, so no flag can be left
            // unchanged: each boolean becomes 1 or 0, and an eleventh field is written as 0.
            registers.carrier.options.write(RfidCore.Registers.CarrierGroup.OptionsValue.create(
                    mask ? 1 : 0,
                    tidOnly ? 1 : 0,
                    continuous ? 1 : 0,
                    sselDisabled ? 1 : 0,
                    antennaDisabled ? 1 : 0,
                    squelchEnabled ? 1 : 0,
                    autoModeEnabled ? 1 : 0,
                    holdEnabled ? 1 : 0,
                    retuning ? 1 : 0,
                    sstate ? 1 : 0,
                    0));
        }

        public synchronized void setFrequency(Integer frequency) throws IOException {
            if (frequency == null) {
                return;
            }
            registers.mode.frequency.write(RfidCore.Registers.ModeGroup.FrequencyValue.create(frequency));
        }

        public synchronized void setSelectFlag(Boolean selectFlag) throws IOException {
            if (selectFlag == null) {
                return;
            }
            registers.mode.selectFlag.write(RfidCore.Registers.ModeGroup.SelectFlagValue.create(selectFlag ? 1 : 0, 0));
        }

        public synchronized void setRange(short startingBank, short sourceBank) throws IOException {
            // Both shorts are widened as unsigned 16-bit values into the first two fields of the
            // mode limit register, with a third field of 0.
            registers.mode.limit.write(RfidCore.Registers.ModeGroup.LimitValue.create(
                    startingBank & 0xffff, sourceBank & 0xffff, 0));
        }

        public synchronized int getBlockSize() throws IOException, TimeoutException {
            // Each of the three getters here returns the first field of its radio register without
            // scaling or range checks.
            return registers.radio.blockSize.read().getFirst();
        }

        public synchronized int getMaxPower() throws IOException, TimeoutException {
            return registers.radio.maxPower.read().getFirst();
        }

        public synchronized int getMinPower() throws IOException, TimeoutException {
            return registers.radio.minPower.read().getFirst();
        }
    }
}
