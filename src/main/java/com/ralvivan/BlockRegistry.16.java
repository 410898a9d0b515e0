package com.ralvivan;

import com.ralvivan.RegisterFields.FieldLayout;
import com.ralvivan.RegisterFields.FieldLayout.Describable;
import com.ralvivan.RegisterFields.FieldLayout.Describable.Descriptor;
import com.ralvivan.support.util.BitOps;

enum BlockRegistry {
    ;

    // Register block groups with their numeric block ids.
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
        HostCommandBlock(0x00F0),
        ;

        private final int address;

        BlockType(int address) {
            this.address = address;
        }

        public int getAddress() {
            return address;
        }

    }

    public static final class UndershootBlock extends RegisterBlock {
        /**
         * Built once when the class loads, from the declaration order of UndershootField. It is
         * only read through createFields() and is never stored in an instance; every block below
         * follows the same pattern.
         */
        private static final BitOps.Mapping.BitsMapper<UndershootField> sharedFields = FieldLayout.buildIndex(UndershootField.values());
        private final BitOps.Mapping.BitsMapper<UndershootField> fields;

        /**
         * Sets all fields at once from one packed 32-bit word.
         */
        UndershootBlock(int value) {
            this.fields = createFields();
            this.fields.withValue(value);
        }

        /**
         * Each argument lands in its own 16-bit field. Nothing in this constructor checks that a
         * value fits its width.
         */
        UndershootBlock(int percent_undershoot, int time_max_undershoot) {
            this.fields = createFields();
            this.fields.putValue(UndershootField.F0_percent_undershoot, percent_undershoot);
            this.fields.putValue(UndershootField.F1_time_max_undershoot, time_max_undershoot);
        }

        public int getPercentUndershoot() {
            return this.fields.getIntValue(UndershootField.F0_percent_undershoot);
        }

        public int getTimeMaxUndershoot() {
            return this.fields.getIntValue(UndershootField.F1_time_max_undershoot);
        }

        /**
         * Packs both halves back into one int. A time_max_undershoot of 0x8000 or more sets bit 31
         * and makes the result negative.
         */
        @Override
        public int getValue() {
            return this.fields.getIntBits();
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0B11RftcBlock_MAC_RFTC_PAPWRCTL_STAT3;
        }

        /**
         * Two 16-bit halves at bits 0-15 and 16-31. Example: raw 0x00140005 gives
         * percent_undershoot 5 and time_max_undershoot 20.
         */
        public enum UndershootField implements Describable {
            F0_percent_undershoot(Descriptor.of(0, 15)), F1_time_max_undershoot(Descriptor.of(16, 31));

            private final Descriptor range;

            UndershootField(Descriptor range) {
                this.range = range;
            }

            @Override
            public Descriptor descriptor() {
                return range;
            }
        }

        // Each instance works on its own copy of the shared field layout.
        static BitOps.Mapping.BitsMapper<UndershootField> createFields() {
            return sharedFields.copy();
        }
    }

    /**
     * Only a raw-word constructor exists, so this block is built from a complete 32-bit value
     * rather than from separate fields.
     */
    public static final class AntSensThresholdBlock extends RegisterBlock {
        private static final BitOps.Mapping.BitsMapper<AntSensThresholdField> sharedFields = FieldLayout.buildIndex(AntSensThresholdField.values());
        private final BitOps.Mapping.BitsMapper<AntSensThresholdField> fields;

        AntSensThresholdBlock(int value) {
            this.fields = createFields();
            this.fields.withValue(value);
        }

        public int getThreshold() {
            return this.fields.getIntValue(AntSensThresholdField.F0_threshold);
        }

        @Override
        public int getValue() {
            return this.fields.getIntBits();
        }

        @Override
        public BlockRegistry getAddress() {
            return BlockRegistry.Ox0B12RftcBlock_HST_RFTC_ANTSENSRESTHRSH;
        }

        /**
         * One field covers the whole word, so getThreshold() and getValue() read the same 32 bits.
         */
        public enum AntSensThresholdField implements Describable {
            F0_threshold(Descriptor.of(0, 31));

            private final Descriptor range;

            AntSensThresholdField(Descriptor range) {
                this.range = range;
            }

            @Override
            public Descriptor descriptor() {
                return range;
            }
        }

        static BitOps.Mapping.BitsMapper<AntSensThresholdField> createFields() {
            return sharedFields.copy();
        }
    }

    public static final class IflnaAgcRangeBlock extends RegisterBlock {
        private static final BitOps.Mapping.BitsMapper<IflnaAgcRangeField> sharedFields = FieldLayout.buildIndex(IflnaAgcRangeField.values());
        private final BitOps.Mapping.BitsMapper<IflnaAgcRangeField> fields;

        IflnaAgcRangeBlock(int value) {
            this.fields = createFields();
            this.fields.withValue(value);
        }

        /**
         * reserved_31_8 is written like any other field, so whatever is passed here ends up in
         * bits 8-31 of getValue().
         */
        IflnaAgcRangeBlock(int iflna_min_gain, int iflna_max_gain, int reserved_31_8) {
            this.fields = createFields();
            this.fields.putValue(IflnaAgcRangeField.F0_iflna_min_gain, iflna_min_gain);
            this.fields.putValue(IflnaAgcRangeField.F1_iflna_max_gain, iflna_max_gain);
            this.fields.putValue(IflnaAgcRangeField.F2_reserved_31_8, reserved_31_8);
        }

        public int getMinGain() {
            return this.fields.getIntValue(IflnaAgcRangeField.F0_iflna_min_gain);
        }

        public int getMaxGain() {
            return this.fields.getIntValue(IflnaAgcRangeField.F1_iflna_max_gain);
        }

        public int getReserved() {
            return this.fields.getIntValue(IflnaAgcRangeField.F2_reserved_31_8);
        }

        @Override
        public int getValue() {
            return this.fields.getIntBits();
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0B13RftcBlock_HST_RFTC_IFLNAAGCRANGE;
        }

        /**
         * min and max gain are 4 bits each, 0 to 15. Example: raw 0xA3 gives iflna_min_gain 3 and
         * iflna_max_gain 10.
         */
        public enum IflnaAgcRangeField implements Describable {
            F0_iflna_min_gain(Descriptor.of(0, 3)), F1_iflna_max_gain(Descriptor.of(4, 7)), F2_reserved_31_8(Descriptor.of(8, 31));

            private final Descriptor range;

            IflnaAgcRangeField(Descriptor range) {
                this.range = range;
            }

            @Override
            public Descriptor descriptor() {
                return range;
            }
        }

        static BitOps.Mapping.BitsMapper<IflnaAgcRangeField> createFields() {
            return sharedFields.copy();
        }
    }

    public static final class LastAnarxGainBlock extends RegisterBlock {
        private static final BitOps.Mapping.BitsMapper<LastAnarxGainField> sharedFields = FieldLayout.buildIndex(LastAnarxGainField.values());
        private final BitOps.Mapping.BitsMapper<LastAnarxGainField> fields;

        LastAnarxGainBlock(int value) {
            this.fields = createFields();
            this.fields.withValue(value);
        }

        /**
         * reserved_31_9 takes 23 bits and is packed into getValue() as passed, next to the four
         * gain fields.
         */
        LastAnarxGainBlock(int ifagc_gain, int iflna_gain, int rflna_gain, int rflna_high_comp, int reserved_31_9) {
            this.fields = createFields();
            this.fields.putValue(LastAnarxGainField.F0_ifagc_gain, ifagc_gain);
            this.fields.putValue(LastAnarxGainField.F1_iflna_gain, iflna_gain);
            this.fields.putValue(LastAnarxGainField.F2_rflna_gain, rflna_gain);
            this.fields.putValue(LastAnarxGainField.F3_rflna_high_comp, rflna_high_comp);
            this.fields.putValue(LastAnarxGainField.F4_reserved_31_9, reserved_31_9);
        }

        public int getIfagcGain() {
            return this.fields.getIntValue(LastAnarxGainField.F0_ifagc_gain);
        }

        public int getIflnaGain() {
            return this.fields.getIntValue(LastAnarxGainField.F1_iflna_gain);
        }

        public int getRflnaGain() {
            return this.fields.getIntValue(LastAnarxGainField.F2_rflna_gain);
        }

        public int getRflnaHighComp() {
            return this.fields.getIntValue(LastAnarxGainField.F3_rflna_high_comp);
        }

        public int getReserved() {
            return this.fields.getIntValue(LastAnarxGainField.F4_reserved_31_9);
        }

        @Override
        public int getValue() {
            return this.fields.getIntBits();
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0B14RftcBlock_MAC_RFTC_LAST_ANARXGAINNORM;
        }

        /**
         * Descriptor bounds are inclusive bit positions, as the single-bit field at (8, 8) shows.
         * Example: raw 0x1D5 gives ifagc_gain 5, iflna_gain 2, rflna_gain 3 and rflna_high_comp 1.
         */
        public enum LastAnarxGainField implements Describable {
            F0_ifagc_gain(Descriptor.of(0, 2)),
            F1_iflna_gain(Descriptor.of(3, 5)),
            F2_rflna_gain(Descriptor.of(6, 7)),
            F3_rflna_high_comp(Descriptor.of(8, 8)),
            F4_reserved_31_9(Descriptor.of(9, 31));

            private final Descriptor range;

            LastAnarxGainField(Descriptor range) {
                this.range = range;
            }

            @Override
            public Descriptor descriptor() {
                return range;
            }
        }

        static BitOps.Mapping.BitsMapper<LastAnarxGainField> createFields() {
            return sharedFields.copy();
        }
    }

    public static final class OpenLoopPowerBlock extends RegisterBlock {
        private static final BitOps.Mapping.BitsMapper<OpenLoopPowerField> sharedFields = FieldLayout.buildIndex(OpenLoopPowerField.values());
        private final BitOps.Mapping.BitsMapper<OpenLoopPowerField> fields;

        OpenLoopPowerBlock(int value) {
            this.fields = createFields();
            this.fields.withValue(value);
        }

        /**
         * Arguments follow bit order from the lowest field up. Their widths are 12, 4, 4, 6, 5 and
         * 1 bits, so pa_pwr fits 0 to 63 and pa_mid_match 0 to 31.
         */
        OpenLoopPowerBlock(int power_scalar_gain, int pa_ssb, int txmix_pwr, int pa_pwr, int pa_mid_match, int ext_pa_enable) {
            this.fields = createFields();
            this.fields.putValue(OpenLoopPowerField.F0_power_scalar_gain, power_scalar_gain);
            this.fields.putValue(OpenLoopPowerField.F1_pa_ssb, pa_ssb);
            this.fields.putValue(OpenLoopPowerField.F2_txmix_pwr, txmix_pwr);
            this.fields.putValue(OpenLoopPowerField.F3_pa_pwr, pa_pwr);
            this.fields.putValue(OpenLoopPowerField.F4_pa_mid_match, pa_mid_match);
            this.fields.putValue(OpenLoopPowerField.F5_ext_pa_enable, ext_pa_enable);
        }

        public int getPowerScalarGain() {
            return this.fields.getIntValue(OpenLoopPowerField.F0_power_scalar_gain);
        }

        public int getPaSsb() {
            return this.fields.getIntValue(OpenLoopPowerField.F1_pa_ssb);
        }

        public int getTxmixPwr() {
            return this.fields.getIntValue(OpenLoopPowerField.F2_txmix_pwr);
        }

        public int getPaPwr() {
            return this.fields.getIntValue(OpenLoopPowerField.F3_pa_pwr);
        }

        public int getPaMidMatch() {
            return this.fields.getIntValue(OpenLoopPowerField.F4_pa_mid_match);
        }

        public int getExtPaEnable() {
            return this.fields.getIntValue(OpenLoopPowerField.F5_ext_pa_enable);
        }

        @Override
        public int getValue() {
            return this.fields.getIntBits();
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0B15RftcBlock_HST_RFTC_OPENLOOPPWRCTRL;
        }

        /**
         * The fields tile bits 0-31 with no gaps or overlaps. Example: power_scalar_gain 0x100,
         * pa_ssb 2, txmix_pwr 3, pa_pwr 1 and the rest 0 pack to 0x00132100.
         */
        public enum OpenLoopPowerField implements Describable {
            F0_power_scalar_gain(Descriptor.of(0, 11)),
            F1_pa_ssb(Descriptor.of(12, 15)),
            F2_txmix_pwr(Descriptor.of(16, 19)),
            F3_pa_pwr(Descriptor.of(20, 25)),
            F4_pa_mid_match(Descriptor.of(26, 30)),
            /**
             * Bit 31 is the int sign bit, so any block with ext_pa_enable set returns a negative
             * getValue(). Compare or print it as unsigned, for example with
             * Integer.toUnsignedString.
             */
            F5_ext_pa_enable(Descriptor.of(31, 31));

            private final Descriptor range;

            OpenLoopPowerField(Descriptor range) {
                this.range = range;
            }

            @Override
            public Descriptor descriptor() {
                return range;
            }
        }

        static BitOps.Mapping.BitsMapper<OpenLoopPowerField> createFields() {
            return sharedFields.copy();
        }
    }

    public static final class SjcConfigBlock extends RegisterBlock {
        private static final BitOps.Mapping.BitsMapper<SjcConfigField> sharedFields = FieldLayout.buildIndex(SjcConfigField.values());
        private final BitOps.Mapping.BitsMapper<SjcConfigField> fields;

        SjcConfigBlock(int value) {
            this.fields = createFields();
            this.fields.withValue(value);
        }

        /**
         * Both reserved parameters are packed into getValue() like the named fields, at bits 1-3
         * and 17-31.
         */
        SjcConfigBlock(int sjc_enable, int reserved_3_1, int fullscan_scan_size, int fullscan_step_size, int matric_scan_cnt, int enable_rssi_reporting, int reserved_31_17) {
            this.fields = createFields();
            this.fields.putValue(SjcConfigField.F0_sjc_enable, sjc_enable);
            this.fields.putValue(SjcConfigField.F1_reserved_3_1, reserved_3_1);
            this.fields.putValue(SjcConfigField.F2_fullscan_scan_size, fullscan_scan_size);
            this.fields.putValue(SjcConfigField.F3_fullscan_step_size, fullscan_step_size);
            this.fields.putValue(SjcConfigField.F4_matric_scan_cnt, matric_scan_cnt);
            this.fields.putValue(SjcConfigField.F5_enable_rssi_reporting, enable_rssi_reporting);
            this.fields.putValue(SjcConfigField.F6_reserved_31_17, reserved_31_17);
        }

        public int getSjcEnable() {
            return this.fields.getIntValue(SjcConfigField.F0_sjc_enable);
        }

        public int getReserved() {
            return this.fields.getIntValue(SjcConfigField.F1_reserved_3_1);
        }

        public int getFullscanScanSize() {
            return this.fields.getIntValue(SjcConfigField.F2_fullscan_scan_size);
        }

        public int getFullscanStepSize() {
            return this.fields.getIntValue(SjcConfigField.F3_fullscan_step_size);
        }

        public int getMatricScanCnt() {
            return this.fields.getIntValue(SjcConfigField.F4_matric_scan_cnt);
        }

        public int getEnableRssiReporting() {
            return this.fields.getIntValue(SjcConfigField.F5_enable_rssi_reporting);
        }

        /**
         * Reads bits 17-31. getReserved() reads the lower reserved group at bits 1-3.
         */
        public int getReservedHigh() {
            return this.fields.getIntValue(SjcConfigField.F6_reserved_31_17);
        }

        @Override
        public int getValue() {
            return this.fields.getIntBits();
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0B16RftcBlock_HST_RFTC_SJC_CFG;
        }

        /**
         * Example: sjc_enable 1, fullscan_scan_size 4, fullscan_step_size 2, matric_scan_cnt 3 and
         * enable_rssi_reporting 1, with both reserved groups 0, pack to 0x00013241.
         */
        public enum SjcConfigField implements Describable {
            F0_sjc_enable(Descriptor.of(0, 0)),
            F1_reserved_3_1(Descriptor.of(1, 3)),
            F2_fullscan_scan_size(Descriptor.of(4, 7)),
            F3_fullscan_step_size(Descriptor.of(8, 11)),
            F4_matric_scan_cnt(Descriptor.of(12, 15)),
            F5_enable_rssi_reporting(Descriptor.of(16, 16)),
            F6_reserved_31_17(Descriptor.of(17, 31));

            private final Descriptor range;

            SjcConfigField(Descriptor range) {
                this.range = range;
            }

            @Override
            public Descriptor descriptor() {
                return range;
            }
        }

        static BitOps.Mapping.BitsMapper<SjcConfigField> createFields() {
            return sharedFields.copy();
        }
    }

    public static final class DcOffsetBlock extends RegisterBlock {
        private static final BitOps.Mapping.BitsMapper<DcOffsetField> sharedFields = FieldLayout.buildIndex(DcOffsetField.values());
        private final BitOps.Mapping.BitsMapper<DcOffsetField> fields;

        DcOffsetBlock(int value) {
            this.fields = createFields();
            this.fields.withValue(value);
        }

        DcOffsetBlock(int dc_offset_coeff, int enable, int reserved_31_17) {
            this.fields = createFields();
            this.fields.putValue(DcOffsetField.F0_dc_offset_coeff, dc_offset_coeff);
            this.fields.putValue(DcOffsetField.F1_enable, enable);
            this.fields.putValue(DcOffsetField.F2_reserved_31_17, reserved_31_17);
        }

        public int getDcOffsetCoeff() {
            return this.fields.getIntValue(DcOffsetField.F0_dc_offset_coeff);
        }

        public int getEnable() {
            return this.fields.getIntValue(DcOffsetField.F1_enable);
        }

        public int getReserved() {
            return this.fields.getIntValue(DcOffsetField.F2_reserved_31_17);
        }

        @Override
        public int getValue() {
            return this.fields.getIntBits();
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0B1ARftcBlock_HST_RFTC_DC_OFFSET_COEFF;
        }

        /**
         * Example: raw 0x00010080 gives dc_offset_coeff 0x80 with enable set. Bits 17-31 hold the
         * reserved field.
         */
        public enum DcOffsetField implements Describable {
            F0_dc_offset_coeff(Descriptor.of(0, 15)), F1_enable(Descriptor.of(16, 16)), F2_reserved_31_17(Descriptor.of(17, 31));

            private final Descriptor range;

            DcOffsetField(Descriptor range) {
                this.range = range;
            }

            @Override
            public Descriptor descriptor() {
                return range;
            }
        }

        static BitOps.Mapping.BitsMapper<DcOffsetField> createFields() {
            return sharedFields.copy();
        }
    }

    public static final class PaBiasDacBlock extends RegisterBlock {
        private static final BitOps.Mapping.BitsMapper<PaBiasDacField> sharedFields = FieldLayout.buildIndex(PaBiasDacField.values());
        private final BitOps.Mapping.BitsMapper<PaBiasDacField> fields;

        PaBiasDacBlock(int value) {
            this.fields = createFields();
            this.fields.withValue(value);
        }

        PaBiasDacBlock(int pa_bias_dac, int reserved_31_16) {
            this.fields = createFields();
            this.fields.putValue(PaBiasDacField.F0_pa_bias_dac, pa_bias_dac);
            this.fields.putValue(PaBiasDacField.F1_reserved_31_16, reserved_31_16);
        }

        public int getPaBiasDac() {
            return this.fields.getIntValue(PaBiasDacField.F0_pa_bias_dac);
        }

        public int getReserved() {
            return this.fields.getIntValue(PaBiasDacField.F1_reserved_31_16);
        }

        @Override
        public int getValue() {
            return this.fields.getIntBits();
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0B1BRftcBlock_HST_RFTC_CAL_PA_BIAS_DAC;
        }

        /**
         * Example: raw 0x00000400 gives pa_bias_dac 0x400 and reserved 0.
         */
        public enum PaBiasDacField implements Describable {
            F0_pa_bias_dac(Descriptor.of(0, 15)), F1_reserved_31_16(Descriptor.of(16, 31));

            private final Descriptor range;

            PaBiasDacField(Descriptor range) {
                this.range = range;
            }

            @Override
            public Descriptor descriptor() {
                return range;
            }
        }

        static BitOps.Mapping.BitsMapper<PaBiasDacField> createFields() {
            return sharedFields.copy();
        }
    }

    public static final class GrossGainConfigBlock extends RegisterBlock {
        private static final BitOps.Mapping.BitsMapper<GrossGainConfigField> sharedFields = FieldLayout.buildIndex(GrossGainConfigField.values());
        private final BitOps.Mapping.BitsMapper<GrossGainConfigField> fields;

        GrossGainConfigBlock(int value) {
            this.fields = createFields();
            this.fields.withValue(value);
        }

        GrossGainConfigBlock(int min_index, int max_index, int reserved_31_16) {
            this.fields = createFields();
            this.fields.putValue(GrossGainConfigField.F0_min_index, min_index);
            this.fields.putValue(GrossGainConfigField.F1_max_index, max_index);
            this.fields.putValue(GrossGainConfigField.F2_reserved_31_16, reserved_31_16);
        }

        public int getMinIndex() {
            return this.fields.getIntValue(GrossGainConfigField.F0_min_index);
        }

        public int getMaxIndex() {
            return this.fields.getIntValue(GrossGainConfigField.F1_max_index);
        }

        public int getReserved() {
            return this.fields.getIntValue(GrossGainConfigField.F2_reserved_31_16);
        }

        @Override
        public int getValue() {
            return this.fields.getIntBits();
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0B1CRftcBlock_HST_RFTC_GROSSGAIN_CONFIG_Ro;
        }

        /**
         * The indices are 8 bits each, 0 to 255. Example: raw 0x1F02 gives min_index 2 and
         * max_index 31.
         */
        public enum GrossGainConfigField implements Describable {
            F0_min_index(Descriptor.of(0, 7)), F1_max_index(Descriptor.of(8, 15)), F2_reserved_31_16(Descriptor.of(16, 31));

            private final Descriptor range;

            GrossGainConfigField(Descriptor range) {
                this.range = range;
            }

            @Override
            public Descriptor descriptor() {
                return range;
            }
        }

        static BitOps.Mapping.BitsMapper<GrossGainConfigField> createFields() {
            return sharedFields.copy();
        }
    }

    /**
     * Built only from a raw word. The single field spans all 32 bits, so getBank() and getValue()
     * read the same bits.
     */
    public static final class GrossGainSelectBlock extends RegisterBlock {
        private static final BitOps.Mapping.BitsMapper<GrossGainSelectField> sharedFields = FieldLayout.buildIndex(GrossGainSelectField.values());
        private final BitOps.Mapping.BitsMapper<GrossGainSelectField> fields;

        GrossGainSelectBlock(int value) {
            this.fields = createFields();
            this.fields.withValue(value);
        }

        public int getBank() {
            return this.fields.getIntValue(GrossGainSelectField.F0_bank);
        }

        @Override
        public int getValue() {
            return this.fields.getIntBits();
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0B1DRftcBlock_HST_RFTC_CAL_GROSSGAIN_SEL_Selector;
        }

        public enum GrossGainSelectField implements Describable {
            F0_bank(Descriptor.of(0, 31));

            private final Descriptor range;

            GrossGainSelectField(Descriptor range) {
                this.range = range;
            }

            @Override
            public Descriptor descriptor() {
                return range;
            }
        }

        static BitOps.Mapping.BitsMapper<GrossGainSelectField> createFields() {
            return sharedFields.copy();
        }
    }

    public static final class GrossGainValueBlock extends RegisterBlock {
        private static final BitOps.Mapping.BitsMapper<GrossGainValueField> sharedFields = FieldLayout.buildIndex(GrossGainValueField.values());
        private final BitOps.Mapping.BitsMapper<GrossGainValueField> fields;

        GrossGainValueBlock(int value) {
            this.fields = createFields();
            this.fields.withValue(value);
        }

        GrossGainValueBlock(int unity_pwr, int unity_minus_2db_pwr) {
            this.fields = createFields();
            this.fields.putValue(GrossGainValueField.F0_unity_pwr, unity_pwr);
            this.fields.putValue(GrossGainValueField.F1_unity_minus_2db_pwr, unity_minus_2db_pwr);
        }

        public int getUnityPwr() {
            return this.fields.getIntValue(GrossGainValueField.F0_unity_pwr);
        }

        public int getUnityMinus2dbPwr() {
            return this.fields.getIntValue(GrossGainValueField.F1_unity_minus_2db_pwr);
        }

        @Override
        public int getValue() {
            return this.fields.getIntBits();
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0B1ERftcBlock_HST_RFTC_CAL_GROSSGAIN_VALUE_BankedRo;
        }

        /**
         * Example: raw 0x00300040 gives unity_pwr 0x40 and unity_minus_2db_pwr 0x30.
         */
        public enum GrossGainValueField implements Describable {
            F0_unity_pwr(Descriptor.of(0, 15)), F1_unity_minus_2db_pwr(Descriptor.of(16, 31));

            private final Descriptor range;

            GrossGainValueField(Descriptor range) {
                this.range = range;
            }

            @Override
            public Descriptor descriptor() {
                return range;
            }
        }

        static BitOps.Mapping.BitsMapper<GrossGainValueField> createFields() {
            return sharedFields.copy();
        }
    }

    /**
     * This block and the two after it hold one reserved field over the whole word, so
     * getReserved() and getValue() read the same 32 bits.
     */
    public static final class GainNeg7Block extends RegisterBlock {
        private static final BitOps.Mapping.BitsMapper<GainNeg7Field> sharedFields = FieldLayout.buildIndex(GainNeg7Field.values());
        private final BitOps.Mapping.BitsMapper<GainNeg7Field> fields;

        GainNeg7Block(int value) {
            this.fields = createFields();
            this.fields.withValue(value);
        }

        public int getReserved() {
            return this.fields.getIntValue(GainNeg7Field.F0_reserved_31_0);
        }

        @Override
        public int getValue() {
            return this.fields.getIntBits();
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0B20RftcBlock_HST_RFTC_CAL_GGNEG7_X_Ro;
        }

        public enum GainNeg7Field implements Describable {
            F0_reserved_31_0(Descriptor.of(0, 31));

            private final Descriptor range;

            GainNeg7Field(Descriptor range) {
                this.range = range;
            }

            @Override
            public Descriptor descriptor() {
                return range;
            }
        }

        static BitOps.Mapping.BitsMapper<GainNeg7Field> createFields() {
            return sharedFields.copy();
        }
    }

    public static final class GainNeg5Block extends RegisterBlock {
        private static final BitOps.Mapping.BitsMapper<GainNeg5Field> sharedFields = FieldLayout.buildIndex(GainNeg5Field.values());
        private final BitOps.Mapping.BitsMapper<GainNeg5Field> fields;

        GainNeg5Block(int value) {
            this.fields = createFields();
            this.fields.withValue(value);
        }

        public int getReserved() {
            return this.fields.getIntValue(GainNeg5Field.F0_reserved_31_0);
        }

        @Override
        public int getValue() {
            return this.fields.getIntBits();
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0B21RftcBlock_HST_RFTC_CAL_GGNEG5_X_Ro;
        }

        public enum GainNeg5Field implements Describable {
            F0_reserved_31_0(Descriptor.of(0, 31));

            private final Descriptor range;

            GainNeg5Field(Descriptor range) {
                this.range = range;
            }

            @Override
            public Descriptor descriptor() {
                return range;
            }
        }

        static BitOps.Mapping.BitsMapper<GainNeg5Field> createFields() {
            return sharedFields.copy();
        }
    }

    public static final class GainNeg3Block extends RegisterBlock {
        private static final BitOps.Mapping.BitsMapper<GainNeg3Field> sharedFields = FieldLayout.buildIndex(GainNeg3Field.values());
        private final BitOps.Mapping.BitsMapper<GainNeg3Field> fields;

        GainNeg3Block(int value) {
            this.fields = createFields();
            this.fields.withValue(value);
        }

        public int getReserved() {
            return this.fields.getIntValue(GainNeg3Field.F0_reserved_31_0);
        }

        @Override
        public int getValue() {
            return this.fields.getIntBits();
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0B22RftcBlock_HST_RFTC_CAL_GGNEG3_X_Ro;
        }

        public enum GainNeg3Field implements Describable {
            F0_reserved_31_0(Descriptor.of(0, 31));

            private final Descriptor range;

            GainNeg3Field(Descriptor range) {
                this.range = range;
            }

            @Override
            public Descriptor descriptor() {
                return range;
            }
        }

        static BitOps.Mapping.BitsMapper<GainNeg3Field> createFields() {
            return sharedFields.copy();
        }
    }
}
