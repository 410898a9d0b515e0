/*
 * Implements the RfidReader2 operations by forwarding each one to a single DeviceLink, either
 * directly or through its getDevice() object. Arguments are narrowed with the UShort and UInt
 * toShort, toInt and toByte methods or mapped by the nested Converter classes, and results are
 * wrapped with the matching of(...) factories. Every overridden method is synchronized on the
 * adapter, so calls made through it reach the link one at a time. An AccessException from the link
 * is printed and usually becomes null, false or the exception's MAC error, depending on the return
 * type. The tag-access methods that return Status turn a ReaderException into an AssertionError.
 * The adapter holds no state besides the link, is built only through create, and release closes
 * that link.
 */
package com.ralvivan;

import android.util.Pair;

import com.ralvivan.RfidReader2.Types.UInt;
import com.ralvivan.RfidReader2.Types.UShort;
import com.ralvivan.support.openapi.StUhf;
import com.ralvivan.support.util.RequestDispatcher;

import java.io.IOException;
import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Adapter între driver si SDK.
 */
public class UhfReaderAdapter extends RfidReader2 {

    /**
     * The single link that every operation forwards to; it is set once in the constructor and
     * closed by release.
     */
    private final DeviceLink driver;

    /**
     * The only way to build an adapter, since the constructor is private. The link is stored as
     * given with no null check, so a null link fails only on the first call that uses it.
     */
    public static final UhfReaderAdapter create(DeviceLink driver) {
        return new UhfReaderAdapter(driver);
    }

    private UhfReaderAdapter(DeviceLink driver) {
        this.driver = driver;
    }

    /**
     * Reports only the link's connection flag; compare isReady, which runs the device
     * initialization instead.
     */
    public synchronized boolean isReady2() {
        return driver.isConnected();
    }

    /**
     * Not synchronized, so code that uses the returned link directly is not serialized by this
     * adapter's lock.
     */
    public DeviceLink getDriver() {
        return driver;
    }

    /**
     * Closes the shared link; final, so subclasses cannot override it. Later calls still go to the
     * same, now closed, link.
     */
    public final synchronized void release() {
        driver.close();
    }

    /**
     * Builds the status from the link's last result through RfidStatus.of.
     */
    @Override
    public synchronized RfidStatus readOp() {
        return RfidStatus.of(driver.getLastResult());
    }

    /**
     * The unsigned wrappers are narrowed to short and int before the call; register access goes to
     * the link's device object rather than to the link itself.
     */
    @Override
    public synchronized void writeRegister(UShort register, UInt value) throws IOException {
        driver.getDevice().writeRegister(register.toShort(), value.toInt());
    }

    @Override
    public synchronized Integer readRegister(UShort register) throws IOException, TimeoutException {
        return driver.getDevice().readRegister(register.toShort());
    }

    /**
     * Returns true once the device call completes; a failure arrives as an exception, never as
     * false.
     */
    @Override
    public synchronized Boolean writeRegisterMasked(UShort register, UShort bits, UInt value) throws IOException, TimeoutException {
        driver.getDevice().writeRegisterMasked(register.toShort(), bits.toShort(), value.toInt());
        return true;
    }

    @Override
    public synchronized Integer readRegisterField(UShort register, UShort bits) throws IOException, TimeoutException {
        return driver.getDevice().readRegisterField(register.toShort(), bits.toShort());
    }

    /**
     * Reads the raw entry for the narrowed register number and wraps it with RegisterEntry.of.
     */
    @Override
    public synchronized RegisterEntry readRegisterEntry(UShort register) throws IOException, TimeoutException {
        return RegisterEntry.of(driver.getDevice().readRegisterEntry(register.toShort()));
    }

    /**
     * Converts the mode with RadioOperationMode.Converter and passes it to the link's
     * transmit-mode setter; true only means that no exception was thrown.
     */
    @Override
    public synchronized Boolean setRadioOperationMode(RadioOperationMode mode) throws IOException {
        driver.setTransmitMode(RadioOperationMode.Converter.toNative(mode));
        return true;
    }

    /**
     * Reads the link's transmit mode and maps it back with the Converter used by
     * setRadioOperationMode, so the two form a set/get pair.
     */
    @Override
    public synchronized RadioOperationMode getAntennaState() throws IOException, TimeoutException {
        DeviceLink.DeviceLinkParams.TransmitMode mode = driver.getTransmitMode();
        return RadioOperationMode.Converter.fromNative(mode);
    }

    /**
     * An AccessException from the power-mode setter is printed and becomes a null result, so
     * callers must tell null from true. IOException, TimeoutException and InterruptedException
     * still propagate.
     */
    @Override
    public synchronized Boolean setRadioPowerState(RadioPowerState state) throws IOException, TimeoutException, InterruptedException {
        try {
            driver.setPowerMode(RadioPowerState.Converter.toNative(state));
            return true;
        } catch (AccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads the link's power mode and maps it back with RadioPowerState.Converter, pairing with
     * setRadioPowerState.
     */
    @Override
    public synchronized RadioPowerState getSingulation() throws IOException, TimeoutException {
        DeviceLink.DeviceLinkParams.PowerMode mode = driver.getPowerMode();
        return RadioPowerState.Converter.fromNative(mode);
    }

    /**
     * Unlike the Boolean setters, this one returns primitive false on AccessException rather than
     * null.
     */
    @Override
    public synchronized boolean setLinkProfile(UInt linkProfile) throws IOException, TimeoutException, InterruptedException {
        try {
            driver.setLinkProfile(linkProfile.toByte());
            return true;
        } catch (AccessException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns the link's transmit power value unchanged.
     */
    @Override
    public synchronized Integer getTagCount() throws IOException, TimeoutException {
        return driver.getTxPower();
    }

    /**
     * Reads tag info for the byte-narrowed profile and wraps it with RadioConfigFull.of; null on
     * AccessException.
     */
    @Override
    public synchronized RadioConfigFull readRadioConfig(UInt linkProfile) throws IOException, TimeoutException, InterruptedException {
        try {
            return RadioConfigFull.of(driver.readTagInfo(linkProfile.toByte()));
        } catch (AccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the link's own result, so false can come from the link while null marks an
     * AccessException. The read counterpart below follows the same pattern.
     */
    @Override
    public synchronized Boolean writeTransceiverRegister(UInt linkProfile, UShort address, UShort value) throws IOException, TimeoutException, InterruptedException {
        try {
            return driver.writeTransceiverRegister(linkProfile.toByte(), address.toByte(), value.toShort());
        } catch (AccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public synchronized Short readTransceiverRegister(UInt linkProfile, UShort address) throws IOException, TimeoutException, InterruptedException {
        try {
            return driver.readTransceiverRegister(linkProfile.toByte(), address.toByte());
        } catch (AccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Looks up the antenna by the int form of antennaSet and wraps it with AntennaPort.of; null
     * when the link raises AccessException.
     */
    @Override
    public synchronized AntennaPort getAntennaPort(UInt antennaSet) throws IOException, TimeoutException, InterruptedException {
        try {
            return AntennaPort.of(driver.getAntenna(antennaSet.toInt()));
        } catch (AccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The state is mapped with AntennaPort.State.Converter, and the link's own result is returned;
     * null on AccessException.
     */
    @Override
    public synchronized Boolean setAntennaPortState(UInt antennaSet, AntennaPort.State state) throws IOException, TimeoutException, InterruptedException {
        try {
            return driver.setAntennaState(antennaSet.toInt(), AntennaPort.State.Converter.toNative(state));
        } catch (AccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * config.toState() converts the SDK config into the link's form before the call; null on
     * AccessException.
     */
    @Override
    public synchronized Boolean setAntennaConfig(UInt antennaSet, AntennaConfig config) throws IOException, TimeoutException, InterruptedException {
        try {
            return driver.setAntennaConfig(antennaSet.toInt(), config.toState());
        } catch (AccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public synchronized AntennaConfig getAntennaConfig(UInt antennaSet) throws IOException, TimeoutException, InterruptedException {
        try {
            return AntennaConfig.of(driver.getSettings(antennaSet.toInt()));
        } catch (AccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The dummy argument is ignored. The list is converted with toEntries, the link's result is
     * returned, and no exception is caught here.
     */
    @Override
    public synchronized Boolean setSelectionList(SelectionList set, Void dummy) throws InterruptedException, IOException, TimeoutException {
        return driver.setTagEntries(set.toEntries());
    }

    @Override
    public synchronized SelectionList getTagSession() throws IOException, TimeoutException {
        return SelectionList.of(driver.getTagEntries());
    }

    /**
     * Not an override. Reads one tag entry by index and wraps it with SelectionEntry.of;
     * isAntennaEnabled below reads the enabled flag of an entry by the same kind of index.
     */
    public synchronized SelectionEntry readAntennaInfo(int idx) throws IOException, TimeoutException {
        return SelectionEntry.of(driver.getTagEntry(idx));
    }

    public synchronized boolean isAntennaEnabled(int id) throws IOException, TimeoutException {
        return driver.isTagEntryEnabled(id);
    }

    /**
     * params.toSettings() feeds the link's inventory-settings setter, while getTagAccess reads the
     * link's inventory back through InventoryParams.of.
     */
    @Override
    public synchronized Boolean setInventoryParams(InventoryParams params, Void dummy) throws IOException, TimeoutException {
        return driver.setInventorySettings(params.toSettings());
    }

    @Override
    public synchronized InventoryParams getTagAccess() throws IOException, TimeoutException {
        return InventoryParams.of(driver.getInventory());
    }

    /**
     * settings.toInventory() feeds the link's inventory setter, while getTagMemory reads the
     * link's inventory settings back through InventorySession.of.
     */
    @Override
    public synchronized Boolean setInventorySession(InventorySession settings) throws IOException, TimeoutException {
        return driver.setInventory(settings.toInventory());
    }

    @Override
    public synchronized InventorySession getTagMemory() throws IOException, TimeoutException {
        return InventorySession.of(driver.getInventorySettings());
    }

    /**
     * The algorithm is mapped with Converter.toNative on the way in, while getTagPermission maps
     * back with SingulationAlgorithm.of.
     */
    @Override
    public synchronized Boolean setSingulationAlgorithm(SingulationAlgorithm algo) throws IOException, TimeoutException {
        return driver.setQMode(SingulationAlgorithm.Converter.toNative(algo));
    }

    @Override
    public synchronized SingulationAlgorithm getTagPermission() throws IOException, TimeoutException {
        return SingulationAlgorithm.of(driver.getQMode());
    }

    /**
     * Only the referenced SingulationBase reaches the link, and algo is not passed on. The
     * reference must still hold its object, because get() is called without a null check.
     */
    @Override
    public synchronized Boolean setSingulationParams(SingulationAlgorithm algo, Reference<SingulationBase> singulationBaseReference) throws IOException, TimeoutException {
        return driver.setQParams(singulationBaseReference.get().toQParams());
    }

    /**
     * Fills the caller's AtomicReference on success. When the link returns null, the method
     * returns false and leaves the reference holding its previous value, so callers should check
     * the result before they read it.
     */
    @Override
    public synchronized Boolean readSingulationParams(SingulationAlgorithm algo, AtomicReference<SingulationBase> singulationBaseAtomicReference) throws IOException, TimeoutException {
        DeviceLink.DeviceLinkParams.QParams native_ = driver.readQParams(SingulationAlgorithm.Converter.toNative(algo));

        if (native_ == null) {
            return false;
        }

        singulationBaseAtomicReference.set(SingulationBase.of(native_));

        return true;
    }

    /**
     * Shared shape of the tag-access methods: the link call gets the header handle as a byte, the
     * two Flags booleans and the header callback. Success yields MACERR_SUCCESS, an
     * AccessException yields its own MAC error, and a ReaderException is printed before the final
     * throw raises an AssertionError. Here the operation issued is the link's inventory call.
     */
    @Override
    public synchronized Status lockTag(TagLock params, Flags ext) throws IOException, TimeoutException, InterruptedException {
        try {
            driver.inventory(params.header.handle.toByte(), ext.enabled, ext.inverted, params.header.callback);
            return Status.MACERR_SUCCESS;
        } catch (AccessException e) {
            e.printStackTrace();
            return e.getMacError();
        } catch (ReaderException e) {
            e.printStackTrace();
        }
        // Reached only after a ReaderException, because every other path returns or propagates.
        throw new AssertionError("MacCommandAbortException never thrown here");
    }

    /**
     * Builds the access password inline, in the same way as AccessHelpers.toAccessPassword. It
     * then writes set.value.data, narrowed with toByte, at set.value.offset in the bank chosen by
     * toBank.
     */
    @Override
    public synchronized Status writeRegisterEntry(RegisterWrite set, Flags ext) throws IOException, TimeoutException, InterruptedException {
        try {
            driver.writeTypeRegister(StUhf.AccessPassword.getNewInstance(RequestDispatcher.ByteUtils.toFixedLength(set.password.toInt(), 4)),
                    set.header.handle.toByte(), ext.enabled, ext.inverted,
                    AccessHelpers.toBank(set.value.bank), set.value.offset.toShort(), set.value.data.toByte(),
                    set.header.callback);
            return Status.MACERR_SUCCESS;
        } catch (AccessException e) {
            e.printStackTrace();
            return e.getMacError();
        } catch (ReaderException e) {
            e.printStackTrace();
        }
        throw new AssertionError("MacCommandAbortException never thrown here");
    }

    /**
     * Flattens either write type into (offset, value) pairs and sends them in a single link call;
     * the switch decides how the offsets are produced.
     */
    @Override
    public synchronized Status writeMemory(WriteParams params, Flags ext) throws IOException, TimeoutException, InterruptedException {
        // stuff all entries into a list of (offset, value) pairs
        ArrayList<Pair<Short, Short>> pairs = new ArrayList<Pair<Short, Short>>();

        // A write type matching neither case leaves the list empty, and the empty list is still
        // sent.
        switch (params.writeType) {
            // Sequential offsets count up from the start, one per value. For example, offset 10
            // with values [a, b, c] gives (10, a), (11, b), (12, c).
            case RFID_18K6C_WRITE_TYPE_SEQUENTIAL: {
                int offset = params.data.sequential.offset.toInt();
                for (int i = 0; i < params.data.sequential.values.size(); i++, offset++) {
                    pairs.add(new Pair<Short, Short>(UShort.of(offset).toShort(), params.data.sequential.values.get(i).toShort()));
                }
                break;
            }
            // Random offsets[i] is paired with values[i]. The loop runs over the values list, so
            // the offsets list needs at least as many entries or get(i) throws.
            case RFID_18K6C_WRITE_TYPE_RANDOM: {
                for (int i = 0; i < params.data.random.values.size(); i++) {
                    pairs.add(new Pair<Short, Short>(params.data.random.offsets.get(i).toShort(), params.data.random.values.get(i).toShort()));
                }
                break;
            }
        }

        try {
            driver.writeMemory(AccessHelpers.toAccessPassword(params.accessPassword), params.header.handle.toByte(), ext.enabled, ext.inverted,
                    AccessHelpers.toBank(params.data.sequential.bank), pairs, params.header.callback);
            return Status.MACERR_SUCCESS;
        } catch (AccessException e) {
            e.printStackTrace();
            return e.getMacError();
        } catch (ReaderException e) {
            e.printStackTrace();
        }
        throw new AssertionError("MacCommandAbortException never thrown here");
    }

    /**
     * Issues the link's kill call with both the access and kill passwords in four-byte form; error
     * handling follows lockTag.
     */
    @Override
    public synchronized Status lockAllTags(TagLockAll set, Flags ext) throws IOException, TimeoutException, InterruptedException {
        try {
            driver.kill(AccessHelpers.toAccessPassword(set.accessPassword), set.header.handle.toByte(), ext.enabled, ext.inverted,
                    AccessHelpers.toKillPassword(set.lockPasswords.killPassword), set.header.callback);
            return Status.MACERR_SUCCESS;
        } catch (AccessException e) {
            e.printStackTrace();
            return e.getMacError();
        } catch (ReaderException e) {
            e.printStackTrace();
        }
        throw new AssertionError("MacCommandAbortException never thrown here");
    }

    /**
     * Each of five areas (kill password, access password, EPC, TID, user) supplies a locked flag
     * and then a perma-locked flag. The order of these ten booleans must match the link's lock
     * parameters.
     */
    @Override
    public synchronized Status writePermissions(TagPermissionWrite set, Flags ext) throws IOException, TimeoutException, InterruptedException {
        try {
            driver.lock(AccessHelpers.toAccessPassword(set.password), set.header.handle.toByte(), ext.enabled, ext.inverted,
                    set.permissions.actions.killPassword.isLocked(), set.permissions.actions.killPassword.isPermaLocked(),
                    set.permissions.actions.accessPassword.isLocked(), set.permissions.actions.accessPassword.isPermaLocked(),
                    set.permissions.actions.epc.isLocked(), set.permissions.actions.epc.isPermaLocked(),
                    set.permissions.actions.tid.isLocked(), set.permissions.actions.tid.isPermaLocked(),
                    set.permissions.actions.user.isLocked(), set.permissions.actions.user.isPermaLocked(), set.header.callback);
            return Status.MACERR_SUCCESS;
        } catch (AccessException e) {
            e.printStackTrace();
            return e.getMacError();
        } catch (ReaderException e) {
            e.printStackTrace();
        }
        throw new AssertionError("MacCommandAbortException never thrown here");
    }

    /**
     * The UShort values are converted by AccessHelpers.toShortList and written as a block from
     * set.data.offset in the bank mapped by toBank.
     */
    @Override
    public synchronized Status writeTag(TagWrite set, Flags ext) throws IOException, TimeoutException, InterruptedException {
        try {
            driver.writeBlock(AccessHelpers.toAccessPassword(set.password), set.header.handle.toByte(), ext.enabled, ext.inverted,
                    AccessHelpers.toBank(set.data.bank), set.data.offset.toShort(), AccessHelpers.toShortList(set.data.values),
                    set.header.callback);
            return Status.MACERR_SUCCESS;
        } catch (AccessException e) {
            e.printStackTrace();
            return e.getMacError();
        } catch (ReaderException e) {
            e.printStackTrace();
        }
        throw new AssertionError("MacCommandAbortException never thrown here");
    }

    /**
     * Calls the link's eraseBlock over set.range, with set.mask converted as the access password.
     * The bank goes through MemoryBank.Converter rather than toBank, and the length is narrowed
     * with toByte.
     */
    @Override
    public synchronized Status selectTag(TagSelect set, Flags ext) throws IOException, TimeoutException, InterruptedException {
        try {
            driver.eraseBlock(AccessHelpers.toAccessPassword(set.mask), set.header.handle.toByte(), ext.enabled, ext.inverted,
                    MemoryBank.Converter.toNative(set.range.bank), set.range.offset.toShort(), set.range.length.toByte(),
                    set.header.callback);
            return Status.MACERR_SUCCESS;
        } catch (AccessException e) {
            e.printStackTrace();
            return e.getMacError();
        } catch (ReaderException e) {
            e.printStackTrace();
        }
        throw new AssertionError("MacCommandAbortException never thrown here");
    }

    /**
     * All four options share the first eight setQt arguments; only the trailing memory arguments
     * differ, and they select which setQt overload runs.
     */
    @Override
    public synchronized Status configureQuery(QueryConfig set, Flags ext) throws IOException, TimeoutException, InterruptedException {
        try {
            switch (set.option) {
                // No memory arguments are added.
                case RFID_18K6C_QT_OPT_NONE:
                    driver.setQt(AccessHelpers.toAccessPassword(set.accessPassword), set.header.handle.toByte(), ext.enabled, ext.inverted,
                            RadioConfig.Mode.Converter.toNative(set.query.mode), RadioConfig.Radio.Converter.toNative(set.query.radio),
                            RadioConfig.Persistence.Converter.toNative(set.query.persistence), RadioConfig.MemMap.Converter.toNative(set.query.memMap),
                            set.header.callback);
                    break;
                // Adds the bank, the offset and a byte-narrowed length from the read block.
                case RFID_18K6C_QT_OPT_READ:
                    driver.setQt(AccessHelpers.toAccessPassword(set.accessPassword), set.header.handle.toByte(), ext.enabled, ext.inverted,
                            RadioConfig.Mode.Converter.toNative(set.query.mode), RadioConfig.Radio.Converter.toNative(set.query.radio),
                            RadioConfig.Persistence.Converter.toNative(set.query.persistence), RadioConfig.MemMap.Converter.toNative(set.query.memMap),
                            MemoryBank.Converter.toNative(set.writeType.read.bank), set.writeType.read.offset.toShort(), set.writeType.read.length.toByte(),
                            set.header.callback);
                    break;
                // Adds the bank, the offset and the count wrapped with UShort.of.
                case RFID_18K6C_QT_OPT_WRITE_TYPE_SEQUENTIAL:
                    driver.setQt(AccessHelpers.toAccessPassword(set.accessPassword), set.header.handle.toByte(), ext.enabled, ext.inverted,
                            RadioConfig.Mode.Converter.toNative(set.query.mode), RadioConfig.Radio.Converter.toNative(set.query.radio),
                            RadioConfig.Persistence.Converter.toNative(set.query.persistence), RadioConfig.MemMap.Converter.toNative(set.query.memMap),
                            MemoryBank.Converter.toNative(set.writeType.sequential.bank), set.writeType.sequential.offset.toShort(), UShort.of(set.writeType.sequential.count),
                            set.header.callback);
                    break;
                // Adds the bank plus one offset and one value, each wrapped with UShort.of.
                case RFID_18K6C_QT_OPT_WRITE_TYPE_RANDOM:
                    driver.setQt(AccessHelpers.toAccessPassword(set.accessPassword), set.header.handle.toByte(), ext.enabled, ext.inverted,
                            RadioConfig.Mode.Converter.toNative(set.query.mode), RadioConfig.Radio.Converter.toNative(set.query.radio),
                            RadioConfig.Persistence.Converter.toNative(set.query.persistence), RadioConfig.MemMap.Converter.toNative(set.query.memMap),
                            MemoryBank.Converter.toNative(set.writeType.random.bank), UShort.of(set.writeType.random.offset), UShort.of(set.writeType.random.value),
                            set.header.callback);
                    break;
                // Any other option sends nothing to the link, and the method still returns
                // MACERR_SUCCESS below.
                default:
                    break;
            }
            return Status.MACERR_SUCCESS;
        } catch (AccessException e) {
            e.printStackTrace();
            return e.getMacError();
        } catch (ReaderException e) {
            e.printStackTrace();
        }
        throw new AssertionError("MacCommandAbortException never thrown here");
    }

    /**
     * Flushes the device queue. The dummy argument is ignored, and true only means that no
     * IOException occurred.
     */
    @Override
    public synchronized Boolean clearQueue(Void dummy) throws IOException {
        driver.getDevice().flushQueue();
        return true;
    }

    /**
     * Deprecated stub that does nothing and returns null, as do the legacy methods further down.
     */
    @Override
    @Deprecated
    public synchronized Boolean unsupportedVoid(Void dummy) throws IOException {
        return null;
    }

    /**
     * Only the auto mode is converted and sent; the override argument is used neither here nor in
     * getResponseMode.
     */
    @Override
    public synchronized Boolean setResponseMode(ResponseType override, ResponseMode auto) throws IOException {
        return driver.setLinkMode(ResponseMode.Converter.toNative(auto));
    }

    @Override
    public synchronized ResponseMode getResponseMode(ResponseType override) throws IOException, TimeoutException {
        return ResponseMode.Converter.fromNative(driver.getLinkMode());
    }

    /**
     * Throws on every call instead of returning a value.
     */
    @Override
    @Deprecated
    public synchronized Boolean readRecord(UInt id, Reference<ReadRecord> recordReference, UInt flags) {
        throw new UnsupportedOperationException();
    }

    /**
     * Copies t1 to t4 from the device's modulation config into a new Timing, wrapping each with
     * UInt.of. getTiming does the same from the timing config, so both return the same shape from
     * different sources.
     */
    @Override
    public synchronized Timing getModulation() throws IOException, TimeoutException {
        DeviceLink.DeviceLinkParams.ModulationConfig config = driver.getDevice().getModulation();
        Timing timing = new Timing();
        timing.t3 = UInt.of(config.t3);
        timing.t1 = UInt.of(config.t1);
        timing.t2 = UInt.of(config.t2);
        timing.t4 = UInt.of(config.t4);
        return timing;
    }

    @Override
    public synchronized Timing getTiming() throws IOException, TimeoutException {
        DeviceLink.DeviceLinkParams.TimingConfig config = driver.getDevice().getTiming();
        Timing timing = new Timing();
        timing.t3 = UInt.of(config.t3);
        timing.t1 = UInt.of(config.t1);
        timing.t2 = UInt.of(config.t2);
        timing.t4 = UInt.of(config.t4);
        return timing;
    }

    /**
     * The result's length follows the device's array, not len, and each int is boxed into the
     * Integer array; null on AccessException.
     */
    @Override
    public synchronized Integer[] readRegisters(UInt rfReg, int len) throws IOException, TimeoutException, InterruptedException {
        try {
            int[] ints = driver.getDevice().readRegisters(rfReg.toInt(), len);
            Integer[] res = new Integer[ints.length];
            for (int i = 0; i < res.length; i++) {
                res[i] = ints[i];
            }
            return res;
        } catch (AccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The int array goes to the device as given; true on success, null on AccessException.
     */
    @Override
    public synchronized Boolean writeRegisters(UInt rfReg, int[] set) throws IOException, TimeoutException, InterruptedException {
        try {
            driver.getDevice().writeRegisters(rfReg.toInt(), set);
            return true;
        } catch (AccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    @Deprecated
    public synchronized Boolean legacyReset(ResetType resetType) {
        return null;
    }

    /**
     * Runs the device initialization and returns true when it completes, or null on
     * AccessException. Unlike isReady2, this calls the device instead of reading the connection
     * flag.
     */
    @Override
    public synchronized Boolean isReady() throws TimeoutException, IOException, InterruptedException {
        try {
            driver.getDevice().initialize();
            return true;
        } catch (AccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Both status getters return the device's Status unchanged: this one its status,
     * getRadioStatus its error.
     */
    @Override
    public synchronized Status getRadioInfo() throws IOException, TimeoutException {
        return driver.getDevice().getStatus();
    }

    @Override
    public synchronized Status getRadioStatus() throws IOException, TimeoutException {
        return driver.getDevice().getError();
    }

    /**
     * Only AccessException is caught and mapped to its MAC error; with no ReaderException branch,
     * no trailing throw is needed.
     */
    @Override
    public synchronized Status setRegisterBits(UShort rfFlags, UShort rfRegister) throws IOException, TimeoutException, InterruptedException {
        try {
            driver.getDevice().writeRegisterBits(rfFlags.toShort(), rfRegister.toShort());
            return Status.MACERR_SUCCESS;
        } catch (AccessException e) {
            e.printStackTrace();
            return e.getMacError();
        }
    }

    /**
     * Wraps the device's bit value with UShort.of when the read succeeds.
     */
    @Override
    public synchronized UShort getRegisterBits(UShort rfFlags) throws IOException, TimeoutException, InterruptedException {
        try {
            return UShort.of(driver.getDevice().readRegisterBits(rfFlags.toShort()));
        } catch (AccessException e) {
            e.printStackTrace();
        }
        return rfFlags; // on failure the requested register is handed back unchanged
    }

    /**
     * Reads the device's region profile and maps it with MacRegion.Converter.
     */
    @Override
    public synchronized MacRegion getMacRegion(Void dummy) throws IOException, TimeoutException {
        DeviceLink.DeviceLinkParams.RegionProfile region = driver.getDevice().getRegion();
        return MacRegion.Converter.fromNative(region);
    }

    @Override
    @Deprecated
    public synchronized Boolean legacyAssign(UInt register, UInt value) {
        return null;
    }

    @Override
    @Deprecated
    public synchronized Boolean legacyRead(Reference<UInt> ref) {
        return null;
    }

    @Override
    @Deprecated
    public synchronized Boolean legacyReadInto(UInt register, Reference<Integer> ref) {
        return null;
    }

    @Override
    @Deprecated
    public synchronized Boolean legacyCompare(UInt register, UInt value) {
        return null;
    }

    /**
     * startInventory and stopInventory switch the link's carrier wave on and off. Each returns
     * true on success and null on AccessException.
     */
    @Override
    public synchronized Boolean startInventory() throws IOException, TimeoutException, InterruptedException {
        try {
            driver.setCarrierWave(true);
            return true;
        } catch (AccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public synchronized Boolean stopInventory() throws IOException, TimeoutException, InterruptedException {
        try {
            driver.setCarrierWave(false);
            return true;
        } catch (AccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Passes the int form of the record's handle to the link; null on AccessException.
     */
    @Override
    public synchronized Boolean sendRandomData(TagHandleRecord record) throws IOException, TimeoutException, InterruptedException {
        try {
            driver.sendRandomData(record.handle.toInt());
            return true;
        } catch (AccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    @Deprecated
    public synchronized Boolean legacyHandle(Reference<TagHandle> handle) {
        return null;
    }

    @Override
    @Deprecated
    public synchronized Boolean legacyBlock(Reference<AccessBlock> ref) {
        return null;
    }

    @Override
    @Deprecated
    public synchronized Boolean legacyBlockAlt(Reference<AccessBlock> standby) {
        return null;
    }

    /**
     * Conversions shared by the tag-access methods above.
     */
    private static final class AccessHelpers {
        /**
         * Turns the unsigned password into the four-byte array built by toFixedLength and wraps it
         * in the SDK password type; toKillPassword does the same for the kill password.
         */
        public static StUhf.AccessPassword toAccessPassword(UInt accessPassword) {
            return StUhf.AccessPassword.getNewInstance(RequestDispatcher.ByteUtils.toFixedLength(accessPassword.toInt(), 4));
        }

        public static StUhf.KillPassword toKillPassword(UInt killPassword) {
            return StUhf.KillPassword.getNewInstance(RequestDispatcher.ByteUtils.toFixedLength(killPassword.toInt(), 4));
        }

        /**
         * Copies element by element into a new list, so the result keeps the size and order of
         * values.
         */
        public static ArrayList<Short> toShortList(ArrayList<UShort> values) {
            ArrayList<Short> converted = new ArrayList<Short>();
            for (int i = 0; i < values.size(); i++) {
                converted.add(values.get(i).toShort());
            }
            return converted;
        }

        /**
         * Maps by position: the bank with ordinal 2 becomes StUhf.Bank.values()[2]. Both enums
         * must declare their banks in the same order, and an ordinal past the end of StUhf.Bank
         * throws ArrayIndexOutOfBoundsException.
         */
        public static StUhf.Bank toBank(MemoryBank bank) {
            return StUhf.Bank.values()[bank.ordinal()];
        }
    }
}
