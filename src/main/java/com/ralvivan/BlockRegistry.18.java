package com.ralvivan;

import com.ralvivan.support.util.RequestDispatcher.BitOps.BitsMapper;

/**
 * With no constants listed, the lone semicolon is needed so the enum can declare the nested types
 * that follow. The register classes' getAddress methods return BlockRegistry values.
 */
enum BlockRegistry {
    ;

    // Register block kinds with their numeric block codes
    public enum BlockType {
        /**
         * The codes are not contiguous. 13 and 14 are skipped and HostCommandBlock is 0xf0 (240),
         * so ordinal() matches the code only from GeneralBlock through FrequencyBlock. Encode with
         * descriptor(), never ordinal().
         */
        GeneralBlock(0),
        TestBlock(1),
        PlatformControlBlock(2),
        ProtocolSchedulerBlock(3),
        MACBypassBlock(4),
        OEMConfigBlock(5),
        GPIOBlock(6),
        AntennaBlock(7),
        TagSelectBlock(8),
        InventoryBlock(9),
        TagAccessBlock(10),
        RFTCBlock(11),
        FrequencyBlock(12),
        /**
         * Ordinal 13 but code 15. This is the first constant where ordinal() and descriptor()
         * differ.
         */
        ReservedCustomerBlock(15),
        /**
         * 0xf0 is 240. It sits far above the other codes, so storing a code in a small lookup
         * array would need 241 slots.
         */
        HostCommandBlock(0xf0);

        private final int code;

        BlockType(int code) {
            this.code = code;
        }

        /**
         * Returns the code given in the constant list. For example, HostCommandBlock gives 240
         * while its ordinal is 14.
         */
        public int descriptor() {
            return code;
        }
    }


    /**
     * Wraps one 32-bit register whose only field spans bits 0–31, so getReserved and getValue
     * cover the same bits.
     */
    public static final class FrequencyHopRandSeedRegister extends RegisterBlock {
        /**
         * Built once per class, during class initialisation, from every field constant in
         * declaration order. Adding or reordering a field constant changes the layout for all
         * instances.
         */
        private static final BitsMapper<FrequencyHopRandSeedField> layout =
                EnumBuilders.EnumMapper.buildIndex(FrequencyHopRandSeedField.values());
        /**
         * Per-instance mapper that holds this object's value. It is set once in the constructor
         * and never replaced.
         */
        private final BitsMapper<FrequencyHopRandSeedField> register;

        /**
         * Loads the whole 32-bit word at once; the field accessors then read it back through their
         * ranges.
         */
        FrequencyHopRandSeedRegister(int value) {
            // Must come before withValue. Writing through the static layout instead would put one
            // value in an object shared by every instance of this class.
            register = createLayout();
            register.withValue(value);
        }

        /**
         * Always the same constant for this class, whatever value the register holds.
         */
        @Override
        public BlockRegistry getAddress() {
            return Ox0B46RftcBlock_HST_RFTC_FRQHOPRANDSEED;
        }

        public int getReserved() {
            return register.getIntValue(FrequencyHopRandSeedField.F0_reserved_31_0);
        }


        /**
         * All 32 bits as held by the mapper, reserved bits included.
         */
        @Override
        public int getValue() {
            return register.getIntBits();
        }

        /**
         * Callers write into the returned mapper, never into the shared static layout.
         */
        static BitsMapper<FrequencyHopRandSeedField> createLayout() {
            return layout.copy();
        }

        /**
         * Each range is given low bit first. Because BankedProfileConfigField uses of(0, 0) for a
         * single bit, both ends are inclusive, so of(0, 31) covers the full word.
         */
        public enum FrequencyHopRandSeedField
                implements EnumBuilders.EnumMapper.Describable {
            F0_reserved_31_0(EnumBuilders.EnumMapper.Describable.Descriptor.of(0, 31));

            @Override
            public EnumBuilders.EnumMapper.Describable.Descriptor getRange() {
                return range;
            }

            private final EnumBuilders.EnumMapper.Describable.Descriptor range;

            FrequencyHopRandSeedField(EnumBuilders.EnumMapper.Describable.Descriptor range) {
                this.range = range;
            }

        }
    }

    /**
     * Same single 32-bit field pattern as FrequencyHopRandSeedRegister; only the address constant
     * differs.
     */
    public static final class FrequencyHopShiftRegValueRegister extends RegisterBlock {
        private static final BitsMapper<FrequencyHopShiftRegValueField> layout =
                EnumBuilders.EnumMapper.buildIndex(FrequencyHopShiftRegValueField.values());
        private final BitsMapper<FrequencyHopShiftRegValueField> register;

        /**
         * As in FrequencyHopRandSeedRegister, the per-instance mapper must exist before the raw
         * value is written.
         */
        FrequencyHopShiftRegValueRegister(int value) {
            register = createLayout();
            register.withValue(value);
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0B47RftcBlock_MAC_RFTC_FRQHOPSHFTREGVAL;
        }

        public int getReserved() {
            return register.getIntValue(FrequencyHopShiftRegValueField.F0_reserved_31_0);
        }


        @Override
        public int getValue() {
            return register.getIntBits();
        }

        static BitsMapper<FrequencyHopShiftRegValueField> createLayout() {
            return layout.copy();
        }

        public enum FrequencyHopShiftRegValueField
                implements EnumBuilders.EnumMapper.Describable {
            F0_reserved_31_0(EnumBuilders.EnumMapper.Describable.Descriptor.of(0, 31));

            @Override
            public EnumBuilders.EnumMapper.Describable.Descriptor getRange() {
                return range;
            }

            private final EnumBuilders.EnumMapper.Describable.Descriptor range;

            FrequencyHopShiftRegValueField(EnumBuilders.EnumMapper.Describable.Descriptor range) {
                this.range = range;
            }

        }
    }

    /**
     * Same single 32-bit field pattern as FrequencyHopRandSeedRegister; only the address constant
     * differs.
     */
    public static final class FrequencyHopRandNumCountRegister extends RegisterBlock {
        private static final BitsMapper<FrequencyHopRandNumCountField> layout =
                EnumBuilders.EnumMapper.buildIndex(FrequencyHopRandNumCountField.values());
        private final BitsMapper<FrequencyHopRandNumCountField> register;

        FrequencyHopRandNumCountRegister(int value) {
            register = createLayout();
            register.withValue(value);
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0B48RftcBlock_MAC_RFTC_FRQHOPRANDNUMCNT;
        }

        public int getReserved() {
            return register.getIntValue(FrequencyHopRandNumCountField.F0_reserved_31_0);
        }


        @Override
        public int getValue() {
            return register.getIntBits();
        }

        static BitsMapper<FrequencyHopRandNumCountField> createLayout() {
            return layout.copy();
        }

        public enum FrequencyHopRandNumCountField
                implements EnumBuilders.EnumMapper.Describable {
            F0_reserved_31_0(EnumBuilders.EnumMapper.Describable.Descriptor.of(0, 31));

            @Override
            public EnumBuilders.EnumMapper.Describable.Descriptor getRange() {
                return range;
            }

            private final EnumBuilders.EnumMapper.Describable.Descriptor range;

            FrequencyHopRandNumCountField(EnumBuilders.EnumMapper.Describable.Descriptor range) {
                this.range = range;
            }

        }
    }

    /**
     * Same single 32-bit field pattern as FrequencyHopRandSeedRegister; only the address constant
     * differs.
     */
    public static final class FrequencyChannelIndexRegister extends RegisterBlock {
        private static final BitsMapper<FrequencyChannelIndexField> layout =
                EnumBuilders.EnumMapper.buildIndex(FrequencyChannelIndexField.values());
        private final BitsMapper<FrequencyChannelIndexField> register;

        FrequencyChannelIndexRegister(int value) {
            register = createLayout();
            register.withValue(value);
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0B49RftcBlock_HST_RFTC_FRQCHINDEX;
        }

        public int getReserved() {
            return register.getIntValue(FrequencyChannelIndexField.F0_reserved_31_0);
        }


        @Override
        public int getValue() {
            return register.getIntBits();
        }

        static BitsMapper<FrequencyChannelIndexField> createLayout() {
            return layout.copy();
        }

        public enum FrequencyChannelIndexField
                implements EnumBuilders.EnumMapper.Describable {
            F0_reserved_31_0(EnumBuilders.EnumMapper.Describable.Descriptor.of(0, 31));

            @Override
            public EnumBuilders.EnumMapper.Describable.Descriptor getRange() {
                return range;
            }

            private final EnumBuilders.EnumMapper.Describable.Descriptor range;

            FrequencyChannelIndexField(EnumBuilders.EnumMapper.Describable.Descriptor range) {
                this.range = range;
            }

        }
    }

    /**
     * Single 32-bit field pattern. The one field is named timeout here, so getTimeout and getValue
     * cover the same bits.
     */
    public static final class PllLockTimeoutRegister extends RegisterBlock {
        private static final BitsMapper<PllLockTimeoutField> layout =
                EnumBuilders.EnumMapper.buildIndex(PllLockTimeoutField.values());
        private final BitsMapper<PllLockTimeoutField> register;

        PllLockTimeoutRegister(int value) {
            register = createLayout();
            register.withValue(value);
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0B4ARftcBlock_HST_RFTC_PLLLOCKTIMEOUT;
        }

        /**
         * Covers bits 0–31, the whole word.
         */
        public int getTimeout() {
            return register.getIntValue(PllLockTimeoutField.F0_timeout);
        }


        @Override
        public int getValue() {
            return register.getIntBits();
        }

        static BitsMapper<PllLockTimeoutField> createLayout() {
            return layout.copy();
        }

        public enum PllLockTimeoutField
                implements EnumBuilders.EnumMapper.Describable {
            F0_timeout(EnumBuilders.EnumMapper.Describable.Descriptor.of(0, 31));

            @Override
            public EnumBuilders.EnumMapper.Describable.Descriptor getRange() {
                return range;
            }

            private final EnumBuilders.EnumMapper.Describable.Descriptor range;

            PllLockTimeoutField(EnumBuilders.EnumMapper.Describable.Descriptor range) {
                this.range = range;
            }

        }
    }

    /**
     * Single 32-bit field pattern. The one field is named delay, so getDelay and getValue cover
     * the same bits.
     */
    public static final class BerReadDelayRegister extends RegisterBlock {
        private static final BitsMapper<BerReadDelayField> layout =
                EnumBuilders.EnumMapper.buildIndex(BerReadDelayField.values());
        private final BitsMapper<BerReadDelayField> register;

        BerReadDelayRegister(int value) {
            register = createLayout();
            register.withValue(value);
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0B4ERftcBlock_HST_RFTC_BERREADDELAY;
        }

        public int getDelay() {
            return register.getIntValue(BerReadDelayField.F0_delay);
        }


        @Override
        public int getValue() {
            return register.getIntBits();
        }

        static BitsMapper<BerReadDelayField> createLayout() {
            return layout.copy();
        }

        public enum BerReadDelayField
                implements EnumBuilders.EnumMapper.Describable {
            F0_delay(EnumBuilders.EnumMapper.Describable.Descriptor.of(0, 31));

            @Override
            public EnumBuilders.EnumMapper.Describable.Descriptor getRange() {
                return range;
            }

            private final EnumBuilders.EnumMapper.Describable.Descriptor range;

            BerReadDelayField(EnumBuilders.EnumMapper.Describable.Descriptor range) {
                this.range = range;
            }

        }
    }

    /**
     * Single 32-bit field pattern. getAdcValue and getValue cover the same 32 bits.
     */
    public static final class FwdRfPowerRawAdcRegister extends RegisterBlock {
        private static final BitsMapper<FwdRfPowerRawAdcField> layout =
                EnumBuilders.EnumMapper.buildIndex(FwdRfPowerRawAdcField.values());
        private final BitsMapper<FwdRfPowerRawAdcField> register;

        FwdRfPowerRawAdcRegister(int value) {
            register = createLayout();
            register.withValue(value);
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0B50RftcBlock_MAC_RFTC_FWDRFPWRRAWADC;
        }

        public int getAdcValue() {
            return register.getIntValue(FwdRfPowerRawAdcField.F0_adc_val);
        }


        @Override
        public int getValue() {
            return register.getIntBits();
        }

        static BitsMapper<FwdRfPowerRawAdcField> createLayout() {
            return layout.copy();
        }

        public enum FwdRfPowerRawAdcField
                implements EnumBuilders.EnumMapper.Describable {
            F0_adc_val(EnumBuilders.EnumMapper.Describable.Descriptor.of(0, 31));

            @Override
            public EnumBuilders.EnumMapper.Describable.Descriptor getRange() {
                return range;
            }

            private final EnumBuilders.EnumMapper.Describable.Descriptor range;

            FwdRfPowerRawAdcField(EnumBuilders.EnumMapper.Describable.Descriptor range) {
                this.range = range;
            }

        }
    }

    /**
     * Single 32-bit field pattern like FwdRfPowerRawAdcRegister; only the address constant
     * differs.
     */
    public static final class RevRfPowerRawAdcRegister extends RegisterBlock {
        private static final BitsMapper<RevRfPowerRawAdcField> layout =
                EnumBuilders.EnumMapper.buildIndex(RevRfPowerRawAdcField.values());
        private final BitsMapper<RevRfPowerRawAdcField> register;

        RevRfPowerRawAdcRegister(int value) {
            register = createLayout();
            register.withValue(value);
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0B51RftcBlock_MAC_RFTC_REVRFPWRRAWADC;
        }

        public int getAdcValue() {
            return register.getIntValue(RevRfPowerRawAdcField.F0_adc_val);
        }


        @Override
        public int getValue() {
            return register.getIntBits();
        }

        static BitsMapper<RevRfPowerRawAdcField> createLayout() {
            return layout.copy();
        }

        public enum RevRfPowerRawAdcField
                implements EnumBuilders.EnumMapper.Describable {
            F0_adc_val(EnumBuilders.EnumMapper.Describable.Descriptor.of(0, 31));

            @Override
            public EnumBuilders.EnumMapper.Describable.Descriptor getRange() {
                return range;
            }

            private final EnumBuilders.EnumMapper.Describable.Descriptor range;

            RevRfPowerRawAdcField(EnumBuilders.EnumMapper.Describable.Descriptor range) {
                this.range = range;
            }

        }
    }

    /**
     * Single 32-bit field pattern like FwdRfPowerRawAdcRegister; only the address constant
     * differs.
     */
    public static final class AntennaSenseRawAdcRegister extends RegisterBlock {
        private static final BitsMapper<AntennaSenseRawAdcField> layout =
                EnumBuilders.EnumMapper.buildIndex(AntennaSenseRawAdcField.values());
        private final BitsMapper<AntennaSenseRawAdcField> register;

        AntennaSenseRawAdcRegister(int value) {
            register = createLayout();
            register.withValue(value);
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0B52RftcBlock_MAC_RFTC_ANTSENSERAWADC;
        }

        public int getAdcValue() {
            return register.getIntValue(AntennaSenseRawAdcField.F0_adc_val);
        }


        @Override
        public int getValue() {
            return register.getIntBits();
        }

        static BitsMapper<AntennaSenseRawAdcField> createLayout() {
            return layout.copy();
        }

        public enum AntennaSenseRawAdcField
                implements EnumBuilders.EnumMapper.Describable {
            F0_adc_val(EnumBuilders.EnumMapper.Describable.Descriptor.of(0, 31));

            @Override
            public EnumBuilders.EnumMapper.Describable.Descriptor getRange() {
                return range;
            }

            private final EnumBuilders.EnumMapper.Describable.Descriptor range;

            AntennaSenseRawAdcField(EnumBuilders.EnumMapper.Describable.Descriptor range) {
                this.range = range;
            }

        }
    }

    /**
     * Single 32-bit field pattern like FwdRfPowerRawAdcRegister; only the address constant
     * differs.
     */
    public static final class AmbientTempRawAdcRegister extends RegisterBlock {
        private static final BitsMapper<AmbientTempRawAdcField> layout =
                EnumBuilders.EnumMapper.buildIndex(AmbientTempRawAdcField.values());
        private final BitsMapper<AmbientTempRawAdcField> register;

        AmbientTempRawAdcRegister(int value) {
            register = createLayout();
            register.withValue(value);
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0B53RftcBlock_MAC_RFTC_AMBTEMPRAWADC;
        }

        public int getAdcValue() {
            return register.getIntValue(AmbientTempRawAdcField.F0_adc_val);
        }


        @Override
        public int getValue() {
            return register.getIntBits();
        }

        static BitsMapper<AmbientTempRawAdcField> createLayout() {
            return layout.copy();
        }

        public enum AmbientTempRawAdcField
                implements EnumBuilders.EnumMapper.Describable {
            F0_adc_val(EnumBuilders.EnumMapper.Describable.Descriptor.of(0, 31));

            @Override
            public EnumBuilders.EnumMapper.Describable.Descriptor getRange() {
                return range;
            }

            private final EnumBuilders.EnumMapper.Describable.Descriptor range;

            AmbientTempRawAdcField(EnumBuilders.EnumMapper.Describable.Descriptor range) {
                this.range = range;
            }

        }
    }

    /**
     * Single 32-bit field pattern like FwdRfPowerRawAdcRegister; only the address constant
     * differs.
     */
    public static final class PaTempRawAdcRegister extends RegisterBlock {
        private static final BitsMapper<PaTempRawAdcField> layout =
                EnumBuilders.EnumMapper.buildIndex(PaTempRawAdcField.values());
        private final BitsMapper<PaTempRawAdcField> register;

        PaTempRawAdcRegister(int value) {
            register = createLayout();
            register.withValue(value);
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0B54RftcBlock_MAC_RFTC_PATEMPRAWADC;
        }

        public int getAdcValue() {
            return register.getIntValue(PaTempRawAdcField.F0_adc_val);
        }


        @Override
        public int getValue() {
            return register.getIntBits();
        }

        static BitsMapper<PaTempRawAdcField> createLayout() {
            return layout.copy();
        }

        public enum PaTempRawAdcField
                implements EnumBuilders.EnumMapper.Describable {
            F0_adc_val(EnumBuilders.EnumMapper.Describable.Descriptor.of(0, 31));

            @Override
            public EnumBuilders.EnumMapper.Describable.Descriptor getRange() {
                return range;
            }

            private final EnumBuilders.EnumMapper.Describable.Descriptor range;

            PaTempRawAdcField(EnumBuilders.EnumMapper.Describable.Descriptor range) {
                this.range = range;
            }

        }
    }

    /**
     * Single 32-bit field pattern like FwdRfPowerRawAdcRegister; only the address constant
     * differs.
     */
    public static final class XcvrTempRawAdcRegister extends RegisterBlock {
        private static final BitsMapper<XcvrTempRawAdcField> layout =
                EnumBuilders.EnumMapper.buildIndex(XcvrTempRawAdcField.values());
        private final BitsMapper<XcvrTempRawAdcField> register;

        XcvrTempRawAdcRegister(int value) {
            register = createLayout();
            register.withValue(value);
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0B55RftcBlock_MAC_RFTC_XCVRTEMPRAWADC;
        }

        public int getAdcValue() {
            return register.getIntValue(XcvrTempRawAdcField.F0_adc_val);
        }


        @Override
        public int getValue() {
            return register.getIntBits();
        }

        static BitsMapper<XcvrTempRawAdcField> createLayout() {
            return layout.copy();
        }

        public enum XcvrTempRawAdcField
                implements EnumBuilders.EnumMapper.Describable {
            F0_adc_val(EnumBuilders.EnumMapper.Describable.Descriptor.of(0, 31));

            @Override
            public EnumBuilders.EnumMapper.Describable.Descriptor getRange() {
                return range;
            }

            private final EnumBuilders.EnumMapper.Describable.Descriptor range;

            XcvrTempRawAdcField(EnumBuilders.EnumMapper.Describable.Descriptor range) {
                this.range = range;
            }

        }
    }

    /**
     * Single 32-bit field pattern. getPaCurrent and getValue cover the same 32 bits.
     */
    public static final class PaCurrentRegister extends RegisterBlock {
        private static final BitsMapper<PaCurrentField> layout =
                EnumBuilders.EnumMapper.buildIndex(PaCurrentField.values());
        private final BitsMapper<PaCurrentField> register;

        PaCurrentRegister(int value) {
            register = createLayout();
            register.withValue(value);
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0B56RftcBlock_MAC_RFTC_PACURRENT_Ro;
        }

        public int getPaCurrent() {
            return register.getIntValue(PaCurrentField.F0_pa_current);
        }


        @Override
        public int getValue() {
            return register.getIntBits();
        }

        static BitsMapper<PaCurrentField> createLayout() {
            return layout.copy();
        }

        public enum PaCurrentField
                implements EnumBuilders.EnumMapper.Describable {
            F0_pa_current(EnumBuilders.EnumMapper.Describable.Descriptor.of(0, 31));

            @Override
            public EnumBuilders.EnumMapper.Describable.Descriptor getRange() {
                return range;
            }

            private final EnumBuilders.EnumMapper.Describable.Descriptor range;

            PaCurrentField(EnumBuilders.EnumMapper.Describable.Descriptor range) {
                this.range = range;
            }

        }
    }

    /**
     * Single 32-bit field pattern like FwdRfPowerRawAdcRegister; only the address constant
     * differs.
     */
    public static final class PaCurrentAdcRegister extends RegisterBlock {
        private static final BitsMapper<PaCurrentAdcField> layout =
                EnumBuilders.EnumMapper.buildIndex(PaCurrentAdcField.values());
        private final BitsMapper<PaCurrentAdcField> register;

        PaCurrentAdcRegister(int value) {
            register = createLayout();
            register.withValue(value);
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0B57RftcBlock_MAC_RFTC_PACURRENTADC;
        }

        public int getAdcValue() {
            return register.getIntValue(PaCurrentAdcField.F0_adc_val);
        }


        @Override
        public int getValue() {
            return register.getIntBits();
        }

        static BitsMapper<PaCurrentAdcField> createLayout() {
            return layout.copy();
        }

        public enum PaCurrentAdcField
                implements EnumBuilders.EnumMapper.Describable {
            F0_adc_val(EnumBuilders.EnumMapper.Describable.Descriptor.of(0, 31));

            @Override
            public EnumBuilders.EnumMapper.Describable.Descriptor getRange() {
                return range;
            }

            private final EnumBuilders.EnumMapper.Describable.Descriptor range;

            PaCurrentAdcField(EnumBuilders.EnumMapper.Describable.Descriptor range) {
                this.range = range;
            }

        }
    }

    /**
     * Two fields: profile in bits 0–7 and reserved in bits 8–31. For example, raw 0x00000103 holds
     * 0x03 in bits 0–7 and 0x01 in bits 8–31.
     */
    public static final class ActiveProfileRegister extends RegisterBlock {
        private static final BitsMapper<ActiveProfileField> layout =
                EnumBuilders.EnumMapper.buildIndex(ActiveProfileField.values());
        private final BitsMapper<ActiveProfileField> register;

        /**
         * Takes the whole word; the per-field constructor below builds the same word one field at
         * a time.
         */
        ActiveProfileRegister(int value) {
            register = createLayout();
            register.withValue(value);
        }

        /**
         * Starts from a fresh mapper and fills each field through its range. profile has 8 bits,
         * room for 0–255, and reserved has 24 bits. Keep both inside those widths.
         */
        ActiveProfileRegister(int profile, int reserved) {
            register = createLayout();
            register.putValue(ActiveProfileField.F0_profile, profile);
            register.putValue(ActiveProfileField.F1_reserved_31_8, reserved);
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0B5FRftcBlock_HST_RFTC_ACTIVE_PROFILE_Ro;
        }

        /**
         * Reads only bits 0–7, so the result cannot exceed 255.
         */
        public int getProfile() {
            return register.getIntValue(ActiveProfileField.F0_profile);
        }

        /**
         * Reads bits 8–31. For raw 0x00000103 these hold 0x01.
         */
        public int getReserved() {
            return register.getIntValue(ActiveProfileField.F1_reserved_31_8);
        }

        @Override
        public int getValue() {
            return register.getIntBits();
        }

        static BitsMapper<ActiveProfileField> createLayout() {
            return layout.copy();
        }

        /**
         * The two ranges meet at bit 8 without gap or overlap and together cover bits 0–31.
         */
        public enum ActiveProfileField
                implements EnumBuilders.EnumMapper.Describable {
            F0_profile(EnumBuilders.EnumMapper.Describable.Descriptor.of(0, 7)),
            F1_reserved_31_8(EnumBuilders.EnumMapper.Describable.Descriptor.of(8, 31));

            @Override
            public EnumBuilders.EnumMapper.Describable.Descriptor getRange() {
                return range;
            }

            private final EnumBuilders.EnumMapper.Describable.Descriptor range;

            ActiveProfileField(EnumBuilders.EnumMapper.Describable.Descriptor range) {
                this.range = range;
            }

        }
    }

    /**
     * Same two-field layout as ActiveProfileRegister: profile in bits 0–7, reserved in bits 8–31.
     */
    public static final class CurrentProfileRegister extends RegisterBlock {
        private static final BitsMapper<CurrentProfileField> layout =
                EnumBuilders.EnumMapper.buildIndex(CurrentProfileField.values());
        private final BitsMapper<CurrentProfileField> register;

        CurrentProfileRegister(int value) {
            register = createLayout();
            register.withValue(value);
        }

        /**
         * profile has 8 bits, room for 0–255, and reserved has 24 bits. Keep both inside those
         * widths.
         */
        CurrentProfileRegister(int profile, int reserved) {
            register = createLayout();
            register.putValue(CurrentProfileField.F0_profile, profile);
            register.putValue(CurrentProfileField.F1_reserved_31_8, reserved);
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0B60RftcBlock_HST_RFTC_CURRENT_PROFILE;
        }

        /**
         * Reads only bits 0–7, so the result cannot exceed 255.
         */
        public int getProfile() {
            return register.getIntValue(CurrentProfileField.F0_profile);
        }

        public int getReserved() {
            return register.getIntValue(CurrentProfileField.F1_reserved_31_8);
        }

        @Override
        public int getValue() {
            return register.getIntBits();
        }

        static BitsMapper<CurrentProfileField> createLayout() {
            return layout.copy();
        }

        /**
         * The two ranges meet at bit 8 and together cover bits 0–31.
         */
        public enum CurrentProfileField
                implements EnumBuilders.EnumMapper.Describable {
            F0_profile(EnumBuilders.EnumMapper.Describable.Descriptor.of(0, 7)),
            F1_reserved_31_8(EnumBuilders.EnumMapper.Describable.Descriptor.of(8, 31));

            @Override
            public EnumBuilders.EnumMapper.Describable.Descriptor getRange() {
                return range;
            }

            private final EnumBuilders.EnumMapper.Describable.Descriptor range;

            CurrentProfileField(EnumBuilders.EnumMapper.Describable.Descriptor range) {
                this.range = range;
            }

        }
    }

    /**
     * Two fields: bank in bits 0–7 and reserved in bits 8–31. This is the same shape as the
     * profile registers, with bank in place of profile.
     */
    public static final class ProfileSelectorRegister extends RegisterBlock {
        private static final BitsMapper<ProfileSelectorField> layout =
                EnumBuilders.EnumMapper.buildIndex(ProfileSelectorField.values());
        private final BitsMapper<ProfileSelectorField> register;

        ProfileSelectorRegister(int value) {
            register = createLayout();
            register.withValue(value);
        }

        /**
         * bank has 8 bits, room for 0–255, and reserved has 24 bits. Keep both inside those
         * widths.
         */
        ProfileSelectorRegister(int bank, int reserved) {
            register = createLayout();
            register.putValue(ProfileSelectorField.F0_bank, bank);
            register.putValue(ProfileSelectorField.F1_reserved_31_8, reserved);
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0B61RftcBlock_HST_RFTC_PROF_SEL_Selector;
        }

        /**
         * Reads only bits 0–7, so the result cannot exceed 255.
         */
        public int getBank() {
            return register.getIntValue(ProfileSelectorField.F0_bank);
        }

        public int getReserved() {
            return register.getIntValue(ProfileSelectorField.F1_reserved_31_8);
        }

        @Override
        public int getValue() {
            return register.getIntBits();
        }

        static BitsMapper<ProfileSelectorField> createLayout() {
            return layout.copy();
        }

        /**
         * The two ranges meet at bit 8 and together cover bits 0–31.
         */
        public enum ProfileSelectorField
                implements EnumBuilders.EnumMapper.Describable {
            F0_bank(EnumBuilders.EnumMapper.Describable.Descriptor.of(0, 7)),
            F1_reserved_31_8(EnumBuilders.EnumMapper.Describable.Descriptor.of(8, 31));

            @Override
            public EnumBuilders.EnumMapper.Describable.Descriptor getRange() {
                return range;
            }

            private final EnumBuilders.EnumMapper.Describable.Descriptor range;

            ProfileSelectorField(EnumBuilders.EnumMapper.Describable.Descriptor range) {
                this.range = range;
            }

        }
    }

    /**
     * Three one-bit flags at bits 0, 1 and 2, then reserved in bits 3–31. For example, raw 5
     * (binary 101) sets status and modified and leaves drm clear.
     */
    public static final class BankedProfileConfigRegister extends RegisterBlock {
        private static final BitsMapper<BankedProfileConfigField> layout =
                EnumBuilders.EnumMapper.buildIndex(BankedProfileConfigField.values());
        private final BitsMapper<BankedProfileConfigField> register;

        /**
         * Takes the whole word, including all three flags and the reserved bits.
         */
        BankedProfileConfigRegister(int value) {
            register = createLayout();
            register.withValue(value);
        }

        /**
         * status, drm and modified are one bit each, so only 0 and 1 fit. reserved spans the 29
         * bits 3–31.
         */
        BankedProfileConfigRegister(int status, int drm, int modified, int reserved) {
            register = createLayout();
            register.putValue(BankedProfileConfigField.F0_status, status);
            register.putValue(BankedProfileConfigField.F1_drm, drm);
            register.putValue(BankedProfileConfigField.F2_modified, modified);
            register.putValue(BankedProfileConfigField.F3_reserved_31_3, reserved);
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0B62RftcBlock_MAC_RFTC_PROF_CFG_Banked;
        }

        /**
         * Bit 0 only, so the result is 0 or 1.
         */
        public int getStatus() {
            return register.getIntValue(BankedProfileConfigField.F0_status);
        }

        /**
         * Bit 1 only, so the result is 0 or 1.
         */
        public int getDrm() {
            return register.getIntValue(BankedProfileConfigField.F1_drm);
        }

        /**
         * Bit 2 only, so the result is 0 or 1.
         */
        public int getModified() {
            return register.getIntValue(BankedProfileConfigField.F2_modified);
        }

        /**
         * Bits 3–31. For raw 5 these are all zero.
         */
        public int getReserved() {
            return register.getIntValue(BankedProfileConfigField.F3_reserved_31_3);
        }

        @Override
        public int getValue() {
            return register.getIntBits();
        }

        static BitsMapper<BankedProfileConfigField> createLayout() {
            return layout.copy();
        }

        /**
         * Each flag range names one bit with equal ends; together with reserved the ranges cover
         * bits 0–31 without overlap.
         */
        public enum BankedProfileConfigField
                implements EnumBuilders.EnumMapper.Describable {
            /**
             * of(0, 0) is a single bit, which shows that a range includes both of its ends.
             */
            F0_status(EnumBuilders.EnumMapper.Describable.Descriptor.of(0, 0)),
            F1_drm(EnumBuilders.EnumMapper.Describable.Descriptor.of(1, 1)),
            F2_modified(EnumBuilders.EnumMapper.Describable.Descriptor.of(2, 2)),
            F3_reserved_31_3(EnumBuilders.EnumMapper.Describable.Descriptor.of(3, 31));

            @Override
            public EnumBuilders.EnumMapper.Describable.Descriptor getRange() {
                return range;
            }

            private final EnumBuilders.EnumMapper.Describable.Descriptor range;

            BankedProfileConfigField(EnumBuilders.EnumMapper.Describable.Descriptor range) {
                this.range = range;
            }

        }
    }

}
