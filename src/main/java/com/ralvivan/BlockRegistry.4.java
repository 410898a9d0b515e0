package com.ralvivan;

import static com.ralvivan.RegisterBits.FieldSet.buildIndex;
import static com.ralvivan.RegisterBits.FieldSet.Describable.Descriptor.of;

import com.ralvivan.RegisterBits.FieldSet.Describable;
import com.ralvivan.RegisterBits.FieldSet.Describable.Descriptor;
import com.ralvivan.support.util.BitFieldUtil.Mapping.BitsMapper;

/**
 * Holds the register classes and the block codes. In every constant name used in this file, the
 * leading hex digits after "Ox" match a BlockType code, e.g. Ox0B62 under RFTCBlock 0x000B.
 */
enum BlockRegistry {
    /**
     * An enum body needs this semicolon before any field, method or nested type, even when no
     * constants precede it.
     */
    ;

    /**
     * Base of every register. A subclass reports its fixed address constant and its whole 32-bit
     * word as an int. Each static factory pairs one register class with one address constant and
     * passes the field values as an array, x0 first.
     */
    public static abstract class RegisterBlock {

        /**
         * The array keeps parameter order, so x0 lands in slot 0. When adding or reordering a
         * parameter, change the array in the same way, or values reach the wrong fields.
         */
        public static final BankedProfileConfigRegister createProfCfg(int x0, int x1, int x2, int x3) {
            return newRegister(BankedProfileConfigRegister.class, Ox0B62RftcBlock_MAC_RFTC_PROF_CFG_Banked, new int[]{x0, x1, x2, x3});
        }

        public static final RftcProfIdHigh createProfIdHigh(int x0) {
            return newRegister(RftcProfIdHigh.class, Ox0B63RftcBlock_MAC_RFTC_PROF_ID_HIGH_Banked, new int[]{x0});
        }

        public static final RftcProfIdLow createProfIdLow(int x0) {
            return newRegister(RftcProfIdLow.class, Ox0B64RftcBlock_MAC_RFTC_PROF_ID_LOW_Banked, new int[]{x0});
        }

        public static final RftcProfIdVer createProfIdVer(int x0) {
            return newRegister(RftcProfIdVer.class, Ox0B65RftcBlock_MAC_RFTC_PROF_IDVER_Banked, new int[]{x0});
        }

        public static final RftcProfProtocol createProfProtocol(int x0) {
            return newRegister(RftcProfProtocol.class, Ox0B66RftcBlock_MAC_RFTC_PROF_PROTOCOL_Banked, new int[]{x0});
        }

        public static final RftcProfR2tModType createProfR2tModType(int x0) {
            return newRegister(RftcProfR2tModType.class, Ox0B67RftcBlock_MAC_RFTC_PROF_R2TMODTYPE_Banked, new int[]{x0});
        }

        public static final RftcProfTari createProfTari(int x0) {
            return newRegister(RftcProfTari.class, Ox0B68RftcBlock_MAC_RFTC_PROF_TARI_Banked, new int[]{x0});
        }

        public static final RftcProfX createProfX(int x0) {
            return newRegister(RftcProfX.class, Ox0B69RftcBlock_MAC_RFTC_PROF_X_Banked, new int[]{x0});
        }

        public static final RftcProfPw createProfPw(int x0) {
            return newRegister(RftcProfPw.class, Ox0B6ARftcBlock_MAC_RFTC_PROF_PW_Banked, new int[]{x0});
        }

        public static final RftcProfRtcal createProfRtcal(int x0) {
            return newRegister(RftcProfRtcal.class, Ox0B6BRftcBlock_MAC_RFTC_PROF_RTCAL_Banked, new int[]{x0});
        }

        public static final RftcProfTrcal createProfTrcal(int x0) {
            return newRegister(RftcProfTrcal.class, Ox0B6CRftcBlock_MAC_RFTC_PROF_TRCAL_Banked, new int[]{x0});
        }

        public static final RftcProfDivideRatio createProfDivideRatio(int x0, int x1, int x2) {
            return newRegister(RftcProfDivideRatio.class, Ox0B6DRftcBlock_MAC_RFTC_PROF_DIVIDERATIO_Banked, new int[]{x0, x1, x2});
        }

        public static final RftcProfMillerNum createProfMillerNum(int x0) {
            return newRegister(RftcProfMillerNum.class, Ox0B6ERftcBlock_MAC_RFTC_PROF_MILLERNUM_Banked, new int[]{x0});
        }

        public static final RftcProfT2rLinkFreq createProfT2rLinkFreq(int x0) {
            return newRegister(RftcProfT2rLinkFreq.class, Ox0B6FRftcBlock_MAC_RFTC_PROF_T2RLINKFREQ_Banked, new int[]{x0});
        }

        public static final RftcProfVart2Delay createProfVarT2Delay(int x0) {
            return newRegister(RftcProfVart2Delay.class, Ox0B70RftcBlock_MAC_RFTC_PROF_VART2DELAY_Banked, new int[]{x0});
        }

        public static final RftcProfRxDelay createProfRxDelay(int x0) {
            return newRegister(RftcProfRxDelay.class, Ox0B71RftcBlock_MAC_RFTC_PROF_RXDELAY_Banked, new int[]{x0});
        }

        public static final RftcProfMinTotT2Delay createProfMinTotT2Delay(int x0) {
            return newRegister(RftcProfMinTotT2Delay.class, Ox0B72RftcBlock_MAC_RFTC_PROF_MINTOTT2DELAY_Banked, new int[]{x0});
        }

        public static final RftcProfTxPropDelay createProfTxPropDelay(int x0) {
            return newRegister(RftcProfTxPropDelay.class, Ox0B73RftcBlock_MAC_RFTC_PROF_TXPROPDELAY_Banked, new int[]{x0});
        }

        /**
         * Seven values, the most of any factory here. The array length must stay equal to the
         * parameter count.
         */
        public static final RftcProfRssiAveCfg createProfRssiAvgCfg(int x0, int x1, int x2, int x3, int x4, int x5, int x6) {
            return newRegister(RftcProfRssiAveCfg.class, Ox0B74RftcBlock_MAC_RFTC_PROF_RSSIAVECFG_Banked, new int[]{x0, x1, x2, x3, x4, x5, x6});
        }

        public static final PreambleCommandBlock createProfPreamCmd(int x0) {
            return newRegister(PreambleCommandBlock.class, Ox0B75RftcBlock_MAC_RFTC_PROF_PREAMCMD_Banked, new int[]{x0});
        }

        public static final FrameSyncCommandBlock createProfFsyncCmd(int x0) {
            return newRegister(FrameSyncCommandBlock.class, Ox0B76RftcBlock_MAC_RFTC_PROF_FSYNCCMD_Banked, new int[]{x0});
        }

        public static final T2WaitCommandBlock createProfT2WaitCmd(int x0) {
            return newRegister(T2WaitCommandBlock.class, Ox0B77RftcBlock_MAC_RFTC_PROF_T2WAITCMD_Banked, new int[]{x0});
        }

        /**
         * The A2, A1 and A0 factories of each calibration group use consecutive addresses by name,
         * A2 lowest: Ox0B80, Ox0B81, Ox0B82.
         */
        public static final RevPowerA2CalBlock createCalRfRevPwrA2(int x0) {
            return newRegister(RevPowerA2CalBlock.class, Ox0B80RftcBlock_HST_RFTC_CAL_RFREVPWR_A2, new int[]{x0});
        }

        public static final RevPowerA1CalBlock createCalRfRevPwrA1(int x0) {
            return newRegister(RevPowerA1CalBlock.class, Ox0B81RftcBlock_HST_RFTC_CAL_RFREVPWR_A1, new int[]{x0});
        }

        public static final RevPowerA0CalBlock createCalRfRevPwrA0(int x0) {
            return newRegister(RevPowerA0CalBlock.class, Ox0B82RftcBlock_HST_RFTC_CAL_RFREVPWR_A0, new int[]{x0});
        }

        public static final AmbientTempA2CalBlock createCalAmbientTempA2(int x0) {
            return newRegister(AmbientTempA2CalBlock.class, Ox0B83RftcBlock_HST_RFTC_CAL_AMBIENT_TEMP_A2, new int[]{x0});
        }

        public static final AmbientTempA1CalBlock createCalAmbientTempA1(int x0) {
            return newRegister(AmbientTempA1CalBlock.class, Ox0B84RftcBlock_HST_RFTC_CAL_AMBIENT_TEMP_A1, new int[]{x0});
        }

        public static final AmbientTempA0CalBlock createCalAmbientTempA0(int x0) {
            return newRegister(AmbientTempA0CalBlock.class, Ox0B85RftcBlock_HST_RFTC_CAL_AMBIENT_TEMP_A0, new int[]{x0});
        }

        public static final XcvrTempA2CalBlock createCalXcvrTempA2(int x0) {
            return newRegister(XcvrTempA2CalBlock.class, Ox0B86RftcBlock_HST_RFTC_CAL_XCVR_TEMP_A2, new int[]{x0});
        }

        public static final XcvrTempA1CalBlock createCalXcvrTempA1(int x0) {
            return newRegister(XcvrTempA1CalBlock.class, Ox0B87RftcBlock_HST_RFTC_CAL_XCVR_TEMP_A1, new int[]{x0});
        }

        public static final XcvrTempA0CalBlock createCalXcvrTempA0(int x0) {
            return newRegister(XcvrTempA0CalBlock.class, Ox0B88RftcBlock_HST_RFTC_CAL_XCVR_TEMP_A0, new int[]{x0});
        }

        public static final AntSenseA2CalBlock createCalAntSenseA2(int x0) {
            return newRegister(AntSenseA2CalBlock.class, Ox0B89RftcBlock_HST_RFTC_CAL_ANT_SENSE_A2, new int[]{x0});
        }

        public static final AntSenseA1CalBlock createCalAntSenseA1(int x0) {
            return newRegister(AntSenseA1CalBlock.class, Ox0B8ARftcBlock_HST_RFTC_CAL_ANT_SENSE_A1, new int[]{x0});
        }

        public static final AntSenseA0CalBlock createCalAntSenseA0(int x0) {
            return newRegister(AntSenseA0CalBlock.class, Ox0B8BRftcBlock_HST_RFTC_CAL_ANT_SENSE_A0, new int[]{x0});
        }

        public static final SjcExternalThresholdBlock createSjcExternalLotThresh(int x0, int x1, int x2, int x3) {
            return newRegister(SjcExternalThresholdBlock.class, Ox0B8CRftcBlock_HST_RFTC_SJC_EXTERNALLOTHRSH, new int[]{x0, x1, x2, x3});
        }

        public static final PaCurrentTrimBlock createPaCurrentTrim(int x0, int x1, int x2, int x3, int x4, int x5) {
            return newRegister(PaCurrentTrimBlock.class, Ox0B8DRftcBlock_HST_RFTC_PA_CURRENT_TRIM, new int[]{x0, x1, x2, x3, x4, x5});
        }

        public static final PaTempA2CalBlock createCalPaTempA2(int x0) {
            return newRegister(PaTempA2CalBlock.class, Ox0B8ERftcBlock_HST_RFTC_CAL_PA_TEMP_A2, new int[]{x0});
        }

        public static final PaTempA1Block createCalPaTempA1(int x0) {
            return newRegister(PaTempA1Block.class, Ox0B8FRftcBlock_HST_RFTC_CAL_PA_TEMP_A1, new int[]{x0});
        }

        public static final PaTempA0Block createCalPaTempA0(int x0) {
            return newRegister(PaTempA0Block.class, Ox0B90RftcBlock_HST_RFTC_CAL_PA_TEMP_A0, new int[]{x0});
        }

        public static final PaCurrentA2Block createCalPaCurrentA2(int x0) {
            return newRegister(PaCurrentA2Block.class, Ox0B91RftcBlock_HST_RFTC_CAL_PA_CURRENT_A2, new int[]{x0});
        }

        public static final PaCurrentA1Block createCalPaCurrentA1(int x0) {
            return newRegister(PaCurrentA1Block.class, Ox0B92RftcBlock_HST_RFTC_CAL_PA_CURRENT_A1, new int[]{x0});
        }

        public static final PaCurrentA0Block createCalPaCurrentA0(int x0) {
            return newRegister(PaCurrentA0Block.class, Ox0B93RftcBlock_HST_RFTC_CAL_PA_CURRENT_A0, new int[]{x0});
        }

        public static final EpcRssiBlock createCalEpcRssi(int x0) {
            return newRegister(EpcRssiBlock.class, Ox0B94RftcBlock_HST_RFTC_CAL_EPC_RSSI, new int[]{x0});
        }

        public static final FrequencySelectorBlock createFrqchSelSelector(int x0) {
            return newRegister(FrequencySelectorBlock.class, Ox0C01FrequencyBlock_HST_RFTC_FRQCH_SEL_Selector, new int[]{x0});
        }

        public static final FrequencyConfigBlock createFrqchCfg(int x0, int x1) {
            return newRegister(FrequencyConfigBlock.class, Ox0C02FrequencyBlock_HST_RFTC_FRQCH_CFG_Banked, new int[]{x0, x1});
        }

        public static final PllDividerBlock createFrqchPllDivMult(int x0, int x1, int x2) {
            return newRegister(PllDividerBlock.class, Ox0C03FrequencyBlock_HST_RFTC_FRQCH_DESC_PLLDIVMULT_Banked, new int[]{x0, x1, x2});
        }

        public static final PllDacCtlBlock createFrqchPllDacCtl(int x0, int x1, int x2, int x3) {
            return newRegister(PllDacCtlBlock.class, Ox0C04FrequencyBlock_HST_RFTC_FRQCH_DESC_PLLDACCTL_Banked, new int[]{x0, x1, x2, x3});
        }

        public static final PllLockStat0Block createFrqchPllLockStat0(int x0, int x1, int x2, int x3) {
            return newRegister(PllLockStat0Block.class, Ox0C05FrequencyBlock_MAC_RFTC_FRQCH_DESC_PLLLOCKSTAT0_Banked, new int[]{x0, x1, x2, x3});
        }

        public static final PllLockStat1Block createFrqchPllLockStat1(int x0) {
            return newRegister(PllLockStat1Block.class, Ox0C06FrequencyBlock_MAC_RFTC_FRQCH_DESC_PLLLOCKSTAT1_Banked, new int[]{x0});
        }

        public static final CmdStartBlock createFrqchCmdStart(int x0, int x1, int x2) {
            return newRegister(CmdStartBlock.class, Ox0C08FrequencyBlock_HST_RFTC_FRQCH_CMDSTART, new int[]{x0, x1, x2});
        }

        public static final PllLastLockFreqBlock createPllLastLockFreq(int x0) {
            return newRegister(PllLastLockFreqBlock.class, Ox0C09FrequencyBlock_HST_RFTC_PLL_LAST_LOCK_FREQ, new int[]{x0});
        }

        public static final CustomerReservedBlock createReservedCustomer(int x0) {
            return newRegister(CustomerReservedBlock.class, Ox0F00ReservedCustomerBlock_RESERVED_CUSTOMER, new int[]{x0});
        }

        public static final HostCommandRegBlock createHostCmd(int x0) {
            return newRegister(HostCommandRegBlock.class, OxF000HostCommandBlock_HST_CMD, new int[]{x0});
        }

        /**
         * Returns the constant this register type is bound to. In the subclasses below it never
         * depends on the register contents.
         */
        public abstract BlockRegistry getAddress();

        /**
         * The packed 32-bit word with every field in place.
         */
        public abstract int getValue();

    }

    /**
     * Block codes are not contiguous. 0x000D and 0x000E have no constant, and HostCommandBlock
     * jumps to 0x00F0, so ordinal() cannot stand in for the code.
     */
    public enum BlockType {
        GeneralBlock(0x0000),
        TestBlock(0x0001),
        PlatformControlBlock(0x0002),
        ProtocolSchedulerBlock(0x0003),
        MACBypassBlock(0x0004),
        OEMConfigBlock(0x0005),
        GPIOBlock(0x0006),
        AntennaBlock(0x0007),
        TagSelectBlock(0x0008),
        InventoryBlock(0x0009),
        TagAccessBlock(0x000A),
        RFTCBlock(0x000B),
        FrequencyBlock(0x000C),

        ReservedCustomerBlock(0x000F),
        /**
         * Matches the OxF000 address, whose high byte is F0.
         */
        HostCommandBlock(0x00F0),
        ;

        private final int code;

        BlockType(int code) {
            this.code = code;
        }

        /**
         * Returns the code exactly as declared in the constant.
         */
        public int descriptor() {
            return code;
        }
    }

    /**
     * The version word. It splits into four one-byte fields, and every instance holds its own
     * layout.
     */
    public static final class ReadOnlyRegister extends RegisterBlock {
        /**
         * Built once, when the class initializes. That happens before any instance exists, so
         * newLayout() always has a template to copy.
         */
        private static final BitsMapper<VersionField> sharedLayout = buildIndex(VersionField.values());
        /**
         * Instance field initializers run before the constructor body, so layout is already set
         * when withValue or putValue is called.
         */
        private final BitsMapper<VersionField> layout = newLayout();

        /**
         * Takes a whole word as read, with no per-field setting.
         */
        ReadOnlyRegister(int value) {
            layout.withValue(value);
        }

        /**
         * Under the ranges in VersionField, release 4, maintenance 3, minor 2 and major 1 fill
         * bytes 0 to 3, so getValue() gives 0x01020304.
         */
        ReadOnlyRegister(int releaseNumber, int maintenanceVersion, int minorVersion, int majorVersion) {
            layout.putValue(VersionField.F0_release_number, releaseNumber);
            layout.putValue(VersionField.F1_maintenance_version, maintenanceVersion);
            layout.putValue(VersionField.F2_minor_version, minorVersion);
            layout.putValue(VersionField.F3_major_version, majorVersion);
        }

        public int getReleaseNumber() {
            return layout.getIntValue(VersionField.F0_release_number);
        }

        public int getMaintenanceVersion() {
            return layout.getIntValue(VersionField.F1_maintenance_version);
        }

        public int getMinorVersion() {
            return layout.getIntValue(VersionField.F2_minor_version);
        }

        public int getMajorVersion() {
            return layout.getIntValue(VersionField.F3_major_version);
        }

        @Override
        public int getValue() {
            // The inverse of the int constructor. Passing this result to the int constructor
            // yields the same fields.
            return layout.getIntBits();
        }

        /**
         * Instances get their mapper here, not from sharedLayout itself. A new register class
         * should follow the same pattern.
         */
        static BitsMapper<VersionField> newLayout() {
            return sharedLayout.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            // The same constant for every instance, whatever the field values.
            return Ox0000GeneralBlock_MAC_VER_Ro;
        }

        /**
         * Ranges give the low bit first and include both ends, as of(12, 12) in MacInfoField marks
         * a one-bit field. The four fields cover bits 0 to 31 once each, and values() hands them
         * to buildIndex in declaration order, which is also bit order.
         */
        public enum VersionField implements Describable {

            F0_release_number(of(0, 7)),
            F1_maintenance_version(of(8, 15)),
            F2_minor_version(of(16, 23)),
            F3_major_version(of(24, 31)),
            ;

            private final Descriptor range;

            VersionField(Descriptor range) {
                this.range = range;
            }

            @Override
            public Descriptor descriptor() {
                return range;
            }
        }
    }

    /**
     * The MAC info word, in nine fields. Like the other registers it keeps its own mapper copied
     * from a shared, class-level one.
     */
    public static final class ControlRegister extends RegisterBlock {
        private static final BitsMapper<MacInfoField> sharedLayout = buildIndex(MacInfoField.values());
        private final BitsMapper<MacInfoField> layout = newLayout();

        ControlRegister(int value) {
            layout.withValue(value);
        }

        /**
         * Parameters run in bit order, lowest field first, which is the same order as the enum
         * below.
         */
        ControlRegister(
                int target_build, int host_mac_interface_type, int debug_shell_boot_delay, int boot_splash_screen,
                int boot_loader_info, int reserved_15_14, int target_platform, int transceiver_chip,
                int reserved_31_24) {
            layout.putValue(MacInfoField.F0_target_build, target_build);
            layout.putValue(MacInfoField.F1_host_mac_interface_type, host_mac_interface_type);
            layout.putValue(MacInfoField.F2_debug_shell_boot_delay, debug_shell_boot_delay);
            layout.putValue(MacInfoField.F3_boot_splash_screen, boot_splash_screen);
            layout.putValue(MacInfoField.F4_boot_loader_info, boot_loader_info);
            layout.putValue(MacInfoField.F5_reserved_15_14, reserved_15_14);
            layout.putValue(MacInfoField.F6_target_platform, target_platform);
            layout.putValue(MacInfoField.F7_transceiver_chip, transceiver_chip);
            layout.putValue(MacInfoField.F8_reserved_31_24, reserved_31_24);
        }

        public int getTargetBuild() {
            return layout.getIntValue(MacInfoField.F0_target_build);
        }

        public int getHostMacInterfaceType() {
            return layout.getIntValue(MacInfoField.F1_host_mac_interface_type);
        }

        public int getDebugShellBootDelay() {
            return layout.getIntValue(MacInfoField.F2_debug_shell_boot_delay);
        }

        public int getBootSplashScreen() {
            return layout.getIntValue(MacInfoField.F3_boot_splash_screen);
        }

        public int getBootLoaderInfo() {
            return layout.getIntValue(MacInfoField.F4_boot_loader_info);
        }

        public int getReserved1514() {
            return layout.getIntValue(MacInfoField.F5_reserved_15_14);
        }

        public int getTargetPlatform() {
            return layout.getIntValue(MacInfoField.F6_target_platform);
        }

        public int getTransceiverChip() {
            return layout.getIntValue(MacInfoField.F7_transceiver_chip);
        }

        public int getReserved3124() {
            return layout.getIntValue(MacInfoField.F8_reserved_31_24);
        }

        @Override
        public int getValue() {
            return layout.getIntBits();
        }

        static BitsMapper<MacInfoField> newLayout() {
            return sharedLayout.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0001GeneralBlock_MAC_INFO_Ro;
        }

        /**
         * Widths are 4, 4, 4, 1, 1, 2, 4, 4 and 8 bits, which sum to 32. A 4-bit field holds 0 to
         * 15, and the two 1-bit fields hold 0 or 1. Changing one range means moving its neighbours
         * to keep full coverage without overlap.
         */
        public enum MacInfoField implements Describable {
            F0_target_build(of(0, 3)),
            F1_host_mac_interface_type(of(4, 7)),
            F2_debug_shell_boot_delay(of(8, 11)),
            F3_boot_splash_screen(of(12, 12)),
            F4_boot_loader_info(of(13, 13)),
            F5_reserved_15_14(of(14, 15)),
            F6_target_platform(of(16, 19)),
            F7_transceiver_chip(of(20, 23)),
            F8_reserved_31_24(of(24, 31)),
            ;
            private final Descriptor range;

            MacInfoField(Descriptor range) {
                this.range = range;
            }

            @Override
            public Descriptor descriptor() {
                return range;
            }
        }
    }

    /**
     * Two 16-bit halves, with chip_rev in the low half. For example, chipRev 0x0010 and ctlBlkRev
     * 0x0002 pack to 0x00020010.
     */
    public static final class RfTransInfoRegister extends RegisterBlock {
        private static final BitsMapper<RfTransInfoField> sharedLayout = buildIndex(RfTransInfoField.values());
        private final BitsMapper<RfTransInfoField> layout = newLayout();

        RfTransInfoRegister(int value) {
            layout.withValue(value);
        }

        RfTransInfoRegister(int chipRev, int ctlBlkRev) {
            layout.putValue(RfTransInfoField.F0_chip_rev, chipRev);
            layout.putValue(RfTransInfoField.F1_ctl_blk_rev, ctlBlkRev);
        }

        public int getChipRev() {
            return layout.getIntValue(RfTransInfoField.F0_chip_rev);
        }

        public int getCtlBlkRev() {
            return layout.getIntValue(RfTransInfoField.F1_ctl_blk_rev);
        }

        @Override
        public int getValue() {
            return layout.getIntBits();
        }

        static BitsMapper<RfTransInfoField> newLayout() {
            return sharedLayout.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0002GeneralBlock_MAC_RFTRANSINFO_Ro;
        }

        public enum RfTransInfoField implements Describable {

            F0_chip_rev(of(0, 15)),
            F1_ctl_blk_rev(of(16, 31)),
            ;

            private final Descriptor range;

            RfTransInfoField(Descriptor range) {
                this.range = range;
            }

            @Override
            public Descriptor descriptor() {
                return range;
            }
        }
    }

    /**
     * Has only the raw-word constructor. Its single field spans bits 0 to 31, so getReserved310()
     * and getValue() read the same bits.
     */
    public static final class ConfigRegister extends RegisterBlock {
        private static final BitsMapper<Dbg1Field> sharedLayout = buildIndex(Dbg1Field.values());
        private final BitsMapper<Dbg1Field> layout = newLayout();

        ConfigRegister(int value) {
            layout.withValue(value);
        }

        public int getReserved310() {
            return layout.getIntValue(Dbg1Field.F0_reserved_31_0);
        }

        @Override
        public int getValue() {
            return layout.getIntBits();
        }

        static BitsMapper<Dbg1Field> newLayout() {
            return sharedLayout.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0003GeneralBlock_MAC_DBG1;
        }

        public enum Dbg1Field implements Describable {
            F0_reserved_31_0(of(0, 31)),
            ;
            private final Descriptor range;

            Dbg1Field(Descriptor range) {
                this.range = range;
            }

            @Override
            public Descriptor descriptor() {
                return range;
            }
        }
    }

    /**
     * Same shape as ConfigRegister, with one 32-bit field and only the raw-word constructor. It
     * differs only in its address constant and its field enum.
     */
    public static final class CalibrationRegister extends RegisterBlock {
        private static final BitsMapper<Dbg2Field> sharedLayout = buildIndex(Dbg2Field.values());
        private final BitsMapper<Dbg2Field> layout = newLayout();

        CalibrationRegister(int value) {
            layout.withValue(value);
        }

        public int getReserved310() {
            return layout.getIntValue(Dbg2Field.F0_reserved_31_0);
        }

        @Override
        public int getValue() {
            return layout.getIntBits();
        }

        static BitsMapper<Dbg2Field> newLayout() {
            return sharedLayout.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0004GeneralBlock_MAC_DBG2;
        }

        public enum Dbg2Field implements Describable {
            F0_reserved_31_0(of(0, 31)),
            ;
            private final Descriptor range;

            Dbg2Field(Descriptor range) {
                this.range = range;
            }

            @Override
            public Descriptor descriptor() {
                return range;
            }
        }
    }

}
