package com.ralvivan;

import com.ralvivan.BitFields.EnumMapper;
import com.ralvivan.BitFields.EnumMapper.Describable.Descriptor;
import com.ralvivan.support.util.BitUtil.Fields.BitsMapper;

/**
 * Groups the block codes with one RegisterBlock subclass per 32-bit register. Each subclass splits
 * a word into named bit fields and names its register through getAddress.
 */
enum BlockRegistry {
    /**
     * Java needs this semicolon to close the constant list before the nested declarations that
     * follow it.
     */
    ;

    // Numeric identifiers of the register blocks.
    public enum BlockType {
        GeneralBlock(0x00),
        TestBlock(1),
        PlatformControlBlock(2),
        ProtocolSchedulerBlock(3),
        MACBypassBlock(4),
        OEMConfigBlock(5),
        GPIOBlock(6),
        AntennaBlock(7),
        TagSelectBlock(8),
        InventoryBlock(9),
        TagAccessBlock(0x0A),
        RFTCBlock(0x0B),
        FrequencyBlock(0x0C),
        /**
         * 15 is decimal, so this code is 0x0F and stays apart from HostCommandBlock at 0xF0.
         */
        ReservedCustomerBlock(15),
        HostCommandBlock(0xF0);

        private final int code;

        /**
         * The argument is stored unchanged, and descriptor() returns that same number.
         */
        BlockType(int descriptor) {
            this.code = descriptor;
        }

        public int descriptor() {
            return code;
        }
    }

    /**
     * TagQtBlock's eight fields cover bits 0 through 31 with no gap or overlap. The bounds in
     * Descriptor.of are inclusive at both ends, as the one-bit fields such as (4, 4) show.
     */
    public final static class TagQtBlock extends RegisterBlock {
        // Bit ranges of the register's fields.
        public enum TagQtField implements EnumMapper.Describable {
            /**
             * Bits 0 through 3 give four bits, so opt_access_cmd holds 0 to 15.
             */
            F0_opt_access_cmd(Descriptor.of(0, 3)),
            F1_qt_read_write(Descriptor.of(4, 4)),
            F2_qt_persistence(Descriptor.of(5, 5)),
            F3_qt_mem_map(Descriptor.of(6, 6)),
            F4_qt_short_range(Descriptor.of(7, 7)),
            /**
             * Seven bits, 8 through 14, matching the 14_8 in the field name.
             */
            F5_reserved_14_8(Descriptor.of(8, 14)),
            F6_qt_raw_enable(Descriptor.of(15, 15)),
            /**
             * The upper sixteen bits, so qt_raw_ctrl holds 0 to 65535.
             */
            F7_qt_raw_ctrl(Descriptor.of(16, 31));

            private final Descriptor bitRange;

            TagQtField(Descriptor range) {
                bitRange = range;
            }

            @Override
            public Descriptor obtainRange() {
                return bitRange;
            }
        }

        /**
         * Built once per class from the enum constants. Instances never use this index directly;
         * each one works on what fieldSet.copy() returns.
         */
        private static final BitsMapper<TagQtField> fieldSet = EnumMapper.buildIndex(TagQtField.values());

        /**
         * Field initializers run before any constructor body, so register exists by the time
         * withValue or putValue is called. The static fieldSet is initialized before the first
         * instance, so createRegister never sees it unset.
         */
        private final BitsMapper<TagQtField> register = createRegister();

        /**
         * Takes the whole 32-bit word at once; each getter then reads its own slice of it.
         */
        TagQtBlock(int value) {
            register.withValue(value);
        }

        /**
         * Arguments follow field order from bit 0 upward. Since no two ranges overlap, the order
         * of the putValue calls does not change the result. Example: opt_access_cmd 2 and
         * qt_read_write 1, with the rest 0, give getValue() 0x12.
         */
        TagQtBlock(int opt_access_cmd, int qt_read_write, int qt_persistence, int qt_mem_map, int qt_short_range, int reserved_14_8, int qt_raw_enable, int qt_raw_ctrl) {
            register.putValue(TagQtField.F0_opt_access_cmd, opt_access_cmd);
            register.putValue(TagQtField.F1_qt_read_write, qt_read_write);
            register.putValue(TagQtField.F2_qt_persistence, qt_persistence);
            register.putValue(TagQtField.F3_qt_mem_map, qt_mem_map);
            register.putValue(TagQtField.F4_qt_short_range, qt_short_range);
            register.putValue(TagQtField.F5_reserved_14_8, reserved_14_8);
            register.putValue(TagQtField.F6_qt_raw_enable, qt_raw_enable);
            register.putValue(TagQtField.F7_qt_raw_ctrl, qt_raw_ctrl);
        }

        public int getOptAccessCmd() {
            return register.getIntValue(TagQtField.F0_opt_access_cmd);
        }

        public int getQtReadWrite() {
            return register.getIntValue(TagQtField.F1_qt_read_write);
        }

        public int getQtPersistence() {
            return register.getIntValue(TagQtField.F2_qt_persistence);
        }

        public int getQtMemMap() {
            return register.getIntValue(TagQtField.F3_qt_mem_map);
        }

        public int getQtShortRange() {
            return register.getIntValue(TagQtField.F4_qt_short_range);
        }

        public int getReserved14_8() {
            return register.getIntValue(TagQtField.F5_reserved_14_8);
        }

        public int getQtRawEnable() {
            return register.getIntValue(TagQtField.F6_qt_raw_enable);
        }

        public int getQtRawCtrl() {
            return register.getIntValue(TagQtField.F7_qt_raw_ctrl);
        }

        /**
         * Returns the packed word as a Java int. When qt_raw_ctrl is 0x8000 or more, bit 31 is set
         * and this value is negative.
         */
        @Override
        public int getValue() {
            return register.getIntBits();
        }

        static BitsMapper<TagQtField> createRegister() {
            return fieldSet.copy();
        }

        /**
         * The returned constant is fixed per class and does not depend on the register contents.
         */
        @Override
        public BlockRegistry getAddress() {
            return BlockRegistry.Ox0A19TagAccessBlock_HST_TAGQTDAT;
        }
    }

    /**
     * A single field spans all 32 bits, so getPowerLevel reads the same bits as getValue. Only the
     * whole-word constructor exists for this block.
     */
    public final static class PowerLevelBlock extends RegisterBlock {
        public enum PowerLevelField implements EnumMapper.Describable {
            F0_power_level(Descriptor.of(0, 31));

            private final Descriptor bitRange;

            PowerLevelField(Descriptor range) {
                bitRange = range;
            }

            @Override
            public Descriptor obtainRange() {
                return bitRange;
            }
        }

        /**
         * Same pattern as every block here: one static index per class, and each instance gets
         * register from fieldSet.copy().
         */
        private static final BitsMapper<PowerLevelField> fieldSet = EnumMapper.buildIndex(PowerLevelField.values());

        private final BitsMapper<PowerLevelField> register = createRegister();

        PowerLevelBlock(int value) {
            register.withValue(value);
        }

        public int getPowerLevel() {
            return register.getIntValue(PowerLevelField.F0_power_level);
        }

        @Override
        public int getValue() {
            return register.getIntBits();
        }

        static BitsMapper<PowerLevelField> createRegister() {
            return fieldSet.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return BlockRegistry.Ox0B00RftcBlock_MAC_RFTC_PAPWRLEV_Ro;
        }
    }

    /**
     * Bits 0 through 15 hold the gain and bit 16 holds the sign, as separate fields.
     * getPropotionalGain returns only the low sixteen bits and does not apply bit 16; callers that
     * need a signed gain must combine it with getSign.
     */
    public final static class PaPropGainBlock extends RegisterBlock {
        public enum PaPropGainField implements EnumMapper.Describable {
            F0_propotional_gain(Descriptor.of(0, 15)),
            F1_sign(Descriptor.of(16, 16)),
            F2_reserved_31_17(Descriptor.of(17, 31));

            private final Descriptor bitRange;

            PaPropGainField(Descriptor range) {
                bitRange = range;
            }

            @Override
            public Descriptor obtainRange() {
                return bitRange;
            }
        }

        private static final BitsMapper<PaPropGainField> fieldSet = EnumMapper.buildIndex(PaPropGainField.values());

        private final BitsMapper<PaPropGainField> register = createRegister();

        PaPropGainBlock(int value) {
            register.withValue(value);
        }

        /**
         * Example: a gain of 100 (0x64), sign 1 and reserved 0 pack to 0x00010064.
         */
        PaPropGainBlock(int propotional_gain, int sign, int reserved_31_17) {
            register.putValue(PaPropGainField.F0_propotional_gain, propotional_gain);
            register.putValue(PaPropGainField.F1_sign, sign);
            register.putValue(PaPropGainField.F2_reserved_31_17, reserved_31_17);
        }

        public int getPropotionalGain() {
            return register.getIntValue(PaPropGainField.F0_propotional_gain);
        }

        public int getSign() {
            return register.getIntValue(PaPropGainField.F1_sign);
        }

        public int getReserved31_17() {
            return register.getIntValue(PaPropGainField.F2_reserved_31_17);
        }

        @Override
        public int getValue() {
            return register.getIntBits();
        }

        static BitsMapper<PaPropGainField> createRegister() {
            return fieldSet.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return BlockRegistry.Ox0B01RftcBlock_HST_RFTC_PAPWRCTL_PGAIN;
        }
    }

    /**
     * Same layout as PaPropGainBlock: a 16-bit gain, a separate sign bit at 16, and reserved bits
     * 17 through 31. getIntegralGain does not apply the sign.
     */
    public final static class PaIntegralGainBlock extends RegisterBlock {
        public enum PaIntegralGainField implements EnumMapper.Describable {
            F0_integral_gain(Descriptor.of(0, 15)),
            F1_sign(Descriptor.of(16, 16)),
            F2_reserved_31_17(Descriptor.of(17, 31));

            private final Descriptor bitRange;

            PaIntegralGainField(Descriptor range) {
                bitRange = range;
            }

            @Override
            public Descriptor obtainRange() {
                return bitRange;
            }
        }

        private static final BitsMapper<PaIntegralGainField> fieldSet = EnumMapper.buildIndex(PaIntegralGainField.values());

        private final BitsMapper<PaIntegralGainField> register = createRegister();

        PaIntegralGainBlock(int value) {
            register.withValue(value);
        }

        /**
         * Example: an integral gain of 0x0200, sign 0 and reserved 0 pack to 0x00000200. With sign
         * 1 the word becomes 0x00010200.
         */
        PaIntegralGainBlock(int integral_gain, int sign, int reserved_31_17) {
            register.putValue(PaIntegralGainField.F0_integral_gain, integral_gain);
            register.putValue(PaIntegralGainField.F1_sign, sign);
            register.putValue(PaIntegralGainField.F2_reserved_31_17, reserved_31_17);
        }

        public int getIntegralGain() {
            return register.getIntValue(PaIntegralGainField.F0_integral_gain);
        }

        public int getSign() {
            return register.getIntValue(PaIntegralGainField.F1_sign);
        }

        public int getReserved31_17() {
            return register.getIntValue(PaIntegralGainField.F2_reserved_31_17);
        }

        @Override
        public int getValue() {
            return register.getIntBits();
        }

        static BitsMapper<PaIntegralGainField> createRegister() {
            return fieldSet.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return BlockRegistry.Ox0B02RftcBlock_HST_RFTC_PAPWRCTL_IGAIN;
        }
    }

    /**
     * A single 32-bit field, so getReversePower reads the same bits as getValue. Only the
     * whole-word constructor exists.
     */
    public final static class ReversePowerBlock extends RegisterBlock {
        public enum ReversePowerField implements EnumMapper.Describable {
            F0_reverse_power(Descriptor.of(0, 31));

            private final Descriptor bitRange;

            ReversePowerField(Descriptor range) {
                bitRange = range;
            }

            @Override
            public Descriptor obtainRange() {
                return bitRange;
            }
        }

        private static final BitsMapper<ReversePowerField> fieldSet = EnumMapper.buildIndex(ReversePowerField.values());

        private final BitsMapper<ReversePowerField> register = createRegister();

        ReversePowerBlock(int value) {
            register.withValue(value);
        }

        public int getReversePower() {
            return register.getIntValue(ReversePowerField.F0_reverse_power);
        }

        @Override
        public int getValue() {
            return register.getIntBits();
        }

        static BitsMapper<ReversePowerField> createRegister() {
            return fieldSet.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return BlockRegistry.Ox0B04RftcBlock_MAC_RFTC_REVPWRLEV_Ro;
        }
    }

    /**
     * A single 32-bit field, so getPowerThreshold reads the same bits as getValue.
     */
    public final static class ReversePowerThresholdBlock extends RegisterBlock {
        public enum ReversePowerThresholdField implements EnumMapper.Describable {
            F0_power_threshold(Descriptor.of(0, 31));

            private final Descriptor bitRange;

            ReversePowerThresholdField(Descriptor range) {
                bitRange = range;
            }

            @Override
            public Descriptor obtainRange() {
                return bitRange;
            }
        }

        private static final BitsMapper<ReversePowerThresholdField> fieldSet = EnumMapper.buildIndex(ReversePowerThresholdField.values());

        private final BitsMapper<ReversePowerThresholdField> register = createRegister();

        ReversePowerThresholdBlock(int value) {
            register.withValue(value);
        }

        public int getPowerThreshold() {
            return register.getIntValue(ReversePowerThresholdField.F0_power_threshold);
        }

        @Override
        public int getValue() {
            return register.getIntBits();
        }

        static BitsMapper<ReversePowerThresholdField> createRegister() {
            return fieldSet.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return BlockRegistry.Ox0B05RftcBlock_HST_RFTC_REVPWRTHRSH;
        }
    }

    /**
     * A single 32-bit field read back as an int. A word with bit 31 set comes out negative from
     * getValue.
     */
    public final static class AmbientTempBlock extends RegisterBlock {
        public enum AmbientTempField implements EnumMapper.Describable {
            F0_temperature(Descriptor.of(0, 31));

            private final Descriptor bitRange;

            AmbientTempField(Descriptor range) {
                bitRange = range;
            }

            @Override
            public Descriptor obtainRange() {
                return bitRange;
            }
        }

        private static final BitsMapper<AmbientTempField> fieldSet = EnumMapper.buildIndex(AmbientTempField.values());

        private final BitsMapper<AmbientTempField> register = createRegister();

        AmbientTempBlock(int value) {
            register.withValue(value);
        }

        public int getTemperature() {
            return register.getIntValue(AmbientTempField.F0_temperature);
        }

        @Override
        public int getValue() {
            return register.getIntBits();
        }

        static BitsMapper<AmbientTempField> createRegister() {
            return fieldSet.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return BlockRegistry.Ox0B06RftcBlock_MAC_RFTC_AMBIENTTEMP_Ro;
        }
    }

    /**
     * A single 32-bit field, so getThreshold reads the same bits as getValue.
     */
    public final static class AmbientTempThresholdBlock extends RegisterBlock {
        public enum AmbientTempThresholdField implements EnumMapper.Describable {
            F0_threshold(Descriptor.of(0, 31));

            private final Descriptor bitRange;

            AmbientTempThresholdField(Descriptor range) {
                bitRange = range;
            }

            @Override
            public Descriptor obtainRange() {
                return bitRange;
            }
        }

        private static final BitsMapper<AmbientTempThresholdField> fieldSet = EnumMapper.buildIndex(AmbientTempThresholdField.values());

        private final BitsMapper<AmbientTempThresholdField> register = createRegister();

        AmbientTempThresholdBlock(int value) {
            register.withValue(value);
        }

        public int getThreshold() {
            return register.getIntValue(AmbientTempThresholdField.F0_threshold);
        }

        @Override
        public int getValue() {
            return register.getIntBits();
        }

        static BitsMapper<AmbientTempThresholdField> createRegister() {
            return fieldSet.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return BlockRegistry.Ox0B07RftcBlock_HST_RFTC_AMBIENTTEMPTHRSH;
        }
    }

    /**
     * A single 32-bit field. As with the other temperature blocks, a word with bit 31 set is
     * negative from getValue.
     */
    public final static class XcvrTempBlock extends RegisterBlock {
        public enum XcvrTempField implements EnumMapper.Describable {
            F0_temperature(Descriptor.of(0, 31));

            private final Descriptor bitRange;

            XcvrTempField(Descriptor range) {
                bitRange = range;
            }

            @Override
            public Descriptor obtainRange() {
                return bitRange;
            }
        }

        private static final BitsMapper<XcvrTempField> fieldSet = EnumMapper.buildIndex(XcvrTempField.values());

        private final BitsMapper<XcvrTempField> register = createRegister();

        XcvrTempBlock(int value) {
            register.withValue(value);
        }

        public int getTemperature() {
            return register.getIntValue(XcvrTempField.F0_temperature);
        }

        @Override
        public int getValue() {
            return register.getIntBits();
        }

        static BitsMapper<XcvrTempField> createRegister() {
            return fieldSet.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return BlockRegistry.Ox0B08RftcBlock_MAC_RFTC_XCVRTEMP_Ro;
        }
    }

    /**
     * A single 32-bit field, so getThreshold reads the same bits as getValue.
     */
    public final static class XcvrTempThresholdBlock extends RegisterBlock {
        public enum XcvrTempThresholdField implements EnumMapper.Describable {
            F0_threshold(Descriptor.of(0, 31));

            private final Descriptor bitRange;

            XcvrTempThresholdField(Descriptor range) {
                bitRange = range;
            }

            @Override
            public Descriptor obtainRange() {
                return bitRange;
            }
        }

        private static final BitsMapper<XcvrTempThresholdField> fieldSet = EnumMapper.buildIndex(XcvrTempThresholdField.values());

        private final BitsMapper<XcvrTempThresholdField> register = createRegister();

        XcvrTempThresholdBlock(int value) {
            register.withValue(value);
        }

        public int getThreshold() {
            return register.getIntValue(XcvrTempThresholdField.F0_threshold);
        }

        @Override
        public int getValue() {
            return register.getIntBits();
        }

        static BitsMapper<XcvrTempThresholdField> createRegister() {
            return fieldSet.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return BlockRegistry.Ox0B09RftcBlock_HST_RFTC_XCVRTEMPTHRESH;
        }
    }

    /**
     * A single 32-bit field, built only from a whole word.
     */
    public final static class PaTempBlock extends RegisterBlock {
        public enum PaTempField implements EnumMapper.Describable {
            F0_temperature(Descriptor.of(0, 31));

            private final Descriptor bitRange;

            PaTempField(Descriptor range) {
                bitRange = range;
            }

            @Override
            public Descriptor obtainRange() {
                return bitRange;
            }
        }

        private static final BitsMapper<PaTempField> fieldSet = EnumMapper.buildIndex(PaTempField.values());

        private final BitsMapper<PaTempField> register = createRegister();

        PaTempBlock(int value) {
            register.withValue(value);
        }

        public int getTemperature() {
            return register.getIntValue(PaTempField.F0_temperature);
        }

        @Override
        public int getValue() {
            return register.getIntBits();
        }

        static BitsMapper<PaTempField> createRegister() {
            return fieldSet.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return BlockRegistry.Ox0B0ARftcBlock_MAC_RFTC_PATEMP_Ro;
        }
    }

    /**
     * A single 32-bit field, so getThreshold reads the same bits as getValue.
     */
    public final static class PaTempThresholdBlock extends RegisterBlock {
        public enum PaTempThresholdField implements EnumMapper.Describable {
            F0_threshold(Descriptor.of(0, 31));

            private final Descriptor bitRange;

            PaTempThresholdField(Descriptor range) {
                bitRange = range;
            }

            @Override
            public Descriptor obtainRange() {
                return bitRange;
            }
        }

        private static final BitsMapper<PaTempThresholdField> fieldSet = EnumMapper.buildIndex(PaTempThresholdField.values());

        private final BitsMapper<PaTempThresholdField> register = createRegister();

        PaTempThresholdBlock(int value) {
            register.withValue(value);
        }

        public int getThreshold() {
            return register.getIntValue(PaTempThresholdField.F0_threshold);
        }

        @Override
        public int getValue() {
            return register.getIntBits();
        }

        static BitsMapper<PaTempThresholdField> createRegister() {
            return fieldSet.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return BlockRegistry.Ox0B0BRftcBlock_HST_RFTC_PATEMPTHRSH;
        }
    }

    /**
     * A single 32-bit field, so getAiwDelay reads the same bits as getValue.
     */
    public final static class AiwDelayBlock extends RegisterBlock {
        public enum AiwDelayField implements EnumMapper.Describable {
            F0_aiw_delay(Descriptor.of(0, 31));

            private final Descriptor bitRange;

            AiwDelayField(Descriptor range) {
                bitRange = range;
            }

            @Override
            public Descriptor obtainRange() {
                return bitRange;
            }
        }

        private static final BitsMapper<AiwDelayField> fieldSet = EnumMapper.buildIndex(AiwDelayField.values());

        private final BitsMapper<AiwDelayField> register = createRegister();

        AiwDelayBlock(int value) {
            register.withValue(value);
        }

        public int getAiwDelay() {
            return register.getIntValue(AiwDelayField.F0_aiw_delay);
        }

        @Override
        public int getValue() {
            return register.getIntBits();
        }

        static BitsMapper<AiwDelayField> createRegister() {
            return fieldSet.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return BlockRegistry.Ox0B0DRftcBlock_HST_RFTC_PAPWRCTL_AIWDELAY;
        }
    }

    /**
     * The word splits into two 16-bit halves: ramp_step_count in the low half and time_to_90 in
     * the high half. Each half holds 0 to 65535.
     */
    public final static class PowerCtrlStat0Block extends RegisterBlock {
        public enum PowerCtrlStat0Field implements EnumMapper.Describable {
            F0_ramp_step_count(Descriptor.of(0, 15)),
            F1_time_to_90(Descriptor.of(16, 31));

            private final Descriptor bitRange;

            PowerCtrlStat0Field(Descriptor range) {
                bitRange = range;
            }

            @Override
            public Descriptor obtainRange() {
                return bitRange;
            }
        }

        private static final BitsMapper<PowerCtrlStat0Field> fieldSet = EnumMapper.buildIndex(PowerCtrlStat0Field.values());

        private final BitsMapper<PowerCtrlStat0Field> register = createRegister();

        PowerCtrlStat0Block(int value) {
            register.withValue(value);
        }

        /**
         * Example: ramp_step_count 5 and time_to_90 3 pack to 0x00030005.
         */
        PowerCtrlStat0Block(int ramp_step_count, int time_to_90) {
            register.putValue(PowerCtrlStat0Field.F0_ramp_step_count, ramp_step_count);
            register.putValue(PowerCtrlStat0Field.F1_time_to_90, time_to_90);
        }

        public int getRampStepCount() {
            return register.getIntValue(PowerCtrlStat0Field.F0_ramp_step_count);
        }

        public int getTimeTo90() {
            return register.getIntValue(PowerCtrlStat0Field.F1_time_to_90);
        }

        @Override
        public int getValue() {
            return register.getIntBits();
        }

        static BitsMapper<PowerCtrlStat0Field> createRegister() {
            return fieldSet.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return BlockRegistry.Ox0B0ERftcBlock_MAC_RFTC_PAPWRCTL_STAT0;
        }
    }

    /**
     * Two 16-bit halves: achieved_90 in bits 0 through 15 and time_to_settle in bits 16 through
     * 31.
     */
    public final static class PowerCtrlStat1Block extends RegisterBlock {
        public enum PowerCtrlStat1Field implements EnumMapper.Describable {
            F0_achieved_90(Descriptor.of(0, 15)),
            F1_time_to_settle(Descriptor.of(16, 31));

            private final Descriptor bitRange;

            PowerCtrlStat1Field(Descriptor range) {
                bitRange = range;
            }

            @Override
            public Descriptor obtainRange() {
                return bitRange;
            }
        }

        private static final BitsMapper<PowerCtrlStat1Field> fieldSet = EnumMapper.buildIndex(PowerCtrlStat1Field.values());

        private final BitsMapper<PowerCtrlStat1Field> register = createRegister();

        PowerCtrlStat1Block(int value) {
            register.withValue(value);
        }

        /**
         * Example: achieved_90 0x0010 and time_to_settle 0x0020 pack to 0x00200010.
         */
        PowerCtrlStat1Block(int achieved_90, int time_to_settle) {
            register.putValue(PowerCtrlStat1Field.F0_achieved_90, achieved_90);
            register.putValue(PowerCtrlStat1Field.F1_time_to_settle, time_to_settle);
        }

        public int getAchieved90() {
            return register.getIntValue(PowerCtrlStat1Field.F0_achieved_90);
        }

        public int getTimeToSettle() {
            return register.getIntValue(PowerCtrlStat1Field.F1_time_to_settle);
        }

        @Override
        public int getValue() {
            return register.getIntBits();
        }

        static BitsMapper<PowerCtrlStat1Field> createRegister() {
            return fieldSet.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return BlockRegistry.Ox0B0FRftcBlock_MAC_RFTC_PAPWRCTL_STAT1;
        }
    }

    /**
     * Two 16-bit halves: percent_overshoot low and time_max_overshoot high. A time_max_overshoot
     * of 0x8000 or more sets bit 31, which makes getValue negative.
     */
    public final static class PowerCtrlStat2Block extends RegisterBlock {
        public enum PowerCtrlStat2Field implements EnumMapper.Describable {
            F0_percent_overshoot(Descriptor.of(0, 15)),
            F1_time_max_overshoot(Descriptor.of(16, 31));

            private final Descriptor bitRange;

            PowerCtrlStat2Field(Descriptor range) {
                bitRange = range;
            }

            @Override
            public Descriptor obtainRange() {
                return bitRange;
            }
        }

        private static final BitsMapper<PowerCtrlStat2Field> fieldSet = EnumMapper.buildIndex(PowerCtrlStat2Field.values());

        private final BitsMapper<PowerCtrlStat2Field> register = createRegister();

        PowerCtrlStat2Block(int value) {
            register.withValue(value);
        }

        /**
         * Example: percent_overshoot 12 (0x0C) and time_max_overshoot 7 pack to 0x0007000C.
         */
        PowerCtrlStat2Block(int percent_overshoot, int time_max_overshoot) {
            register.putValue(PowerCtrlStat2Field.F0_percent_overshoot, percent_overshoot);
            register.putValue(PowerCtrlStat2Field.F1_time_max_overshoot, time_max_overshoot);
        }

        public int getPercentOvershoot() {
            return register.getIntValue(PowerCtrlStat2Field.F0_percent_overshoot);
        }

        public int getTimeMaxOvershoot() {
            return register.getIntValue(PowerCtrlStat2Field.F1_time_max_overshoot);
        }

        @Override
        public int getValue() {
            return register.getIntBits();
        }

        static BitsMapper<PowerCtrlStat2Field> createRegister() {
            return fieldSet.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return BlockRegistry.Ox0B10RftcBlock_MAC_RFTC_PAPWRCTL_STAT2;
        }
    }
}
