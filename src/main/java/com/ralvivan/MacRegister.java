package com.ralvivan;

import com.ralvivan.support.util.BitUtil;

/**
 * MAC registers. Each nested register type wraps one 32-bit register value
 * split into the bit fields listed in its {@code Fields} enum.
 */
enum MacRegister {
    ;

    /**
     * Register blocks, keyed by the upper byte of the register address.
     */
    public enum Block {
        /**
         * Codes are the upper byte of a register address, not the ordinal. ReservedCustomerBlock
         * has ordinal 13 but code 15, and HostCommandBlock has ordinal 14 but code 240, so look
         * blocks up by getCode. For example, address 0x0C01 has upper byte 0x0C, which is 12, so
         * it is FrequencyBlock.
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
         * Codes jump from 12 to 15 here, so a lookup by 13 or 14 matches no block.
         */
        ReservedCustomerBlock(15),
        /**
         * 240 is 0xF0, the upper byte of address 0xF000.
         */
        HostCommandBlock(240);

        private final int code;

        Block(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * Each register wrapper takes its own copy of the static TEMPLATE, so writing one register's
     * bits never touches the template or another instance. This layout is a single field over bits
     * 0 to 31, so getA1 and getValue read the same 32 bits.
     */
    public static final class RftcCalPaTempA1 extends Register {
        /**
         * Built once per class from the Fields constants. newFields copies it for every instance,
         * so any change to it would show up in every later instance.
         */
        private static final BitUtil.Packed.Word<Fields> TEMPLATE = RegisterFields.Layout.of(Fields.values());
        /**
         * Field initializers run before the constructor body, so fields already holds a fresh copy
         * when the constructor writes the value.
         */
        private final BitUtil.Packed.Word<Fields> fields = newFields();

        RftcCalPaTempA1(int value) {
            fields.setValue(value);
        }

        public int getA1() {
            return fields.getField(Fields.F0_a1);
        }

        /**
         * Returns the whole 32-bit word as set, including reserved bits.
         */
        @Override
        public int getValue() {
            return fields.getValue();
        }

        /**
         * Returns a new copy on each call. Handing out TEMPLATE itself would let one register's
         * writes reach every other instance of the same type.
         */
        static BitUtil.Packed.Word<Fields> newFields() {
            return TEMPLATE.copy();
        }

        @Override
        public MacRegister getRegister() {
            // The constant carries address 0x0B8F. Its upper byte 0x0B is 11, which is RFTCBlock.
            return MacRegister.Ox0B8FRftcBlock_HST_RFTC_CAL_PA_TEMP_A1;
        }

        /**
         * The ranges in each Fields enum are listed from low bits to high and together cover bits
         * 0 to 31 with no overlap. Keep that when adding or resizing a field.
         */
        public enum Fields implements RegisterFields.Layout.Field {
            F0_a1(RegisterFields.Layout.Field.BitRange.of(0, 31));

            private final RegisterFields.Layout.Field.BitRange range;

            Fields(RegisterFields.Layout.Field.BitRange range) {
                this.range = range;
            }

            @Override
            public RegisterFields.Layout.Field.BitRange range() {
                return range;
            }
        }
    }

    public static final class RftcCalPaTempA0 extends Register {
        private static final BitUtil.Packed.Word<Fields> TEMPLATE = RegisterFields.Layout.of(Fields.values());
        private final BitUtil.Packed.Word<Fields> fields = newFields();

        RftcCalPaTempA0(int value) {
            fields.setValue(value);
        }

        public int getA0() {
            return fields.getField(Fields.F0_a0);
        }

        @Override
        public int getValue() {
            return fields.getValue();
        }

        static BitUtil.Packed.Word<Fields> newFields() {
            return TEMPLATE.copy();
        }

        @Override
        public MacRegister getRegister() {
            return MacRegister.Ox0B90RftcBlock_HST_RFTC_CAL_PA_TEMP_A0;
        }

        public enum Fields implements RegisterFields.Layout.Field {
            F0_a0(RegisterFields.Layout.Field.BitRange.of(0, 31));

            private final RegisterFields.Layout.Field.BitRange range;

            Fields(RegisterFields.Layout.Field.BitRange range) {
                this.range = range;
            }

            @Override
            public RegisterFields.Layout.Field.BitRange range() {
                return range;
            }
        }
    }

    /**
     * The three PA current coefficients sit at consecutive addresses 0x0B91 to 0x0B93, with A2 at
     * the lowest.
     */
    public static final class RftcCalPaCurrentA2 extends Register {
        private static final BitUtil.Packed.Word<Fields> TEMPLATE = RegisterFields.Layout.of(Fields.values());
        private final BitUtil.Packed.Word<Fields> fields = newFields();

        RftcCalPaCurrentA2(int value) {
            fields.setValue(value);
        }

        public int getA2() {
            return fields.getField(Fields.F0_a2);
        }

        @Override
        public int getValue() {
            return fields.getValue();
        }

        static BitUtil.Packed.Word<Fields> newFields() {
            return TEMPLATE.copy();
        }

        @Override
        public MacRegister getRegister() {
            return MacRegister.Ox0B91RftcBlock_HST_RFTC_CAL_PA_CURRENT_A2;
        }

        public enum Fields implements RegisterFields.Layout.Field {
            F0_a2(RegisterFields.Layout.Field.BitRange.of(0, 31));

            private final RegisterFields.Layout.Field.BitRange range;

            Fields(RegisterFields.Layout.Field.BitRange range) {
                this.range = range;
            }

            @Override
            public RegisterFields.Layout.Field.BitRange range() {
                return range;
            }
        }
    }

    public static final class RftcCalPaCurrentA1 extends Register {
        private static final BitUtil.Packed.Word<Fields> TEMPLATE = RegisterFields.Layout.of(Fields.values());
        private final BitUtil.Packed.Word<Fields> fields = newFields();

        RftcCalPaCurrentA1(int value) {
            fields.setValue(value);
        }

        public int getA1() {
            return fields.getField(Fields.F0_a1);
        }

        @Override
        public int getValue() {
            return fields.getValue();
        }

        static BitUtil.Packed.Word<Fields> newFields() {
            return TEMPLATE.copy();
        }

        @Override
        public MacRegister getRegister() {
            return MacRegister.Ox0B92RftcBlock_HST_RFTC_CAL_PA_CURRENT_A1;
        }

        public enum Fields implements RegisterFields.Layout.Field {
            F0_a1(RegisterFields.Layout.Field.BitRange.of(0, 31));

            private final RegisterFields.Layout.Field.BitRange range;

            Fields(RegisterFields.Layout.Field.BitRange range) {
                this.range = range;
            }

            @Override
            public RegisterFields.Layout.Field.BitRange range() {
                return range;
            }
        }
    }

    public static final class RftcCalPaCurrentA0 extends Register {
        private static final BitUtil.Packed.Word<Fields> TEMPLATE = RegisterFields.Layout.of(Fields.values());
        private final BitUtil.Packed.Word<Fields> fields = newFields();

        RftcCalPaCurrentA0(int value) {
            fields.setValue(value);
        }

        public int getA0() {
            return fields.getField(Fields.F0_a0);
        }

        @Override
        public int getValue() {
            return fields.getValue();
        }

        static BitUtil.Packed.Word<Fields> newFields() {
            return TEMPLATE.copy();
        }

        @Override
        public MacRegister getRegister() {
            return MacRegister.Ox0B93RftcBlock_HST_RFTC_CAL_PA_CURRENT_A0;
        }

        public enum Fields implements RegisterFields.Layout.Field {
            F0_a0(RegisterFields.Layout.Field.BitRange.of(0, 31));

            private final RegisterFields.Layout.Field.BitRange range;

            Fields(RegisterFields.Layout.Field.BitRange range) {
                this.range = range;
            }

            @Override
            public RegisterFields.Layout.Field.BitRange range() {
                return range;
            }
        }
    }

    public static final class RftcCalEpcRssi extends Register {
        private static final BitUtil.Packed.Word<Fields> TEMPLATE = RegisterFields.Layout.of(Fields.values());
        private final BitUtil.Packed.Word<Fields> fields = newFields();

        RftcCalEpcRssi(int value) {
            fields.setValue(value);
        }

        public int getRssiRef() {
            return fields.getField(Fields.F0_rssi_ref);
        }

        @Override
        public int getValue() {
            return fields.getValue();
        }

        static BitUtil.Packed.Word<Fields> newFields() {
            return TEMPLATE.copy();
        }

        @Override
        public MacRegister getRegister() {
            return MacRegister.Ox0B94RftcBlock_HST_RFTC_CAL_EPC_RSSI;
        }

        public enum Fields implements RegisterFields.Layout.Field {
            F0_rssi_ref(RegisterFields.Layout.Field.BitRange.of(0, 31));

            private final RegisterFields.Layout.Field.BitRange range;

            Fields(RegisterFields.Layout.Field.BitRange range) {
                this.range = range;
            }

            @Override
            public RegisterFields.Layout.Field.BitRange range() {
                return range;
            }
        }
    }

    public static final class FrqchSel extends Register {
        private static final BitUtil.Packed.Word<Fields> TEMPLATE = RegisterFields.Layout.of(Fields.values());
        private final BitUtil.Packed.Word<Fields> fields = newFields();

        /**
         * Only this constructor and FrqchCfg(int) are public, so code outside com.ralvivan can build
         * only these two wrappers, and only from a raw value.
         */
        public FrqchSel(int value) {
            fields.setValue(value);
        }

        public int getFreqChannel() {
            return fields.getField(Fields.F0_freq_channel);
        }

        @Override
        public int getValue() {
            return fields.getValue();
        }

        static BitUtil.Packed.Word<Fields> newFields() {
            return TEMPLATE.copy();
        }

        @Override
        public MacRegister getRegister() {
            return MacRegister.Ox0C01FrequencyBlock_HST_RFTC_FRQCH_SEL_Selector;
        }

        public enum Fields implements RegisterFields.Layout.Field {
            F0_freq_channel(RegisterFields.Layout.Field.BitRange.of(0, 31));

            private final RegisterFields.Layout.Field.BitRange range;

            Fields(RegisterFields.Layout.Field.BitRange range) {
                this.range = range;
            }

            @Override
            public RegisterFields.Layout.Field.BitRange range() {
                return range;
            }
        }
    }

    public static final class FrqchCfg extends Register {
        private static final BitUtil.Packed.Word<Fields> TEMPLATE = RegisterFields.Layout.of(Fields.values());
        private final BitUtil.Packed.Word<Fields> fields = newFields();

        /**
         * Public raw-value constructor. The field-by-field form below is package-private.
         */
        public FrqchCfg(int value) {
            fields.setValue(value);
        }

        /**
         * Writes into a fresh template copy. Status is the single bit 0, so only 0 and 1 fit, and
         * reserved takes the other 31 bits, 1 to 31.
         */
        FrqchCfg(int status, int reserved) {
            fields.setField(Fields.F0_status, status);
            fields.setField(Fields.F1_reserved_31_1, reserved);
        }

        public int getStatus() {
            return fields.getField(Fields.F0_status);
        }

        public int getReserved31To1() {
            return fields.getField(Fields.F1_reserved_31_1);
        }

        @Override
        public int getValue() {
            return fields.getValue();
        }

        static BitUtil.Packed.Word<Fields> newFields() {
            return TEMPLATE.copy();
        }

        @Override
        public MacRegister getRegister() {
            return MacRegister.Ox0C02FrequencyBlock_HST_RFTC_FRQCH_CFG_Banked;
        }

        public enum Fields implements RegisterFields.Layout.Field {
            /**
             * One bit wide.
             */
            F0_status(RegisterFields.Layout.Field.BitRange.of(0, 0)),
            F1_reserved_31_1(RegisterFields.Layout.Field.BitRange.of(1, 31));

            private final RegisterFields.Layout.Field.BitRange range;

            Fields(RegisterFields.Layout.Field.BitRange range) {
                this.range = range;
            }

            @Override
            public RegisterFields.Layout.Field.BitRange range() {
                return range;
            }
        }
    }

    public static final class FrqchDescPllDivMult extends Register {
        private static final BitUtil.Packed.Word<Fields> TEMPLATE = RegisterFields.Layout.of(Fields.values());
        private final BitUtil.Packed.Word<Fields> fields = newFields();

        FrqchDescPllDivMult(int value) {
            fields.setValue(value);
        }

        /**
         * mult_rat spans bits 0 to 15 (0 to 65535), div_rat spans bits 16 to 24 (nine bits, 0 to
         * 511), and reserved takes the seven bits 25 to 31.
         */
        FrqchDescPllDivMult(int multRat, int divRat, int reserved) {
            fields.setField(Fields.F0_mult_rat, multRat);
            fields.setField(Fields.F1_div_rat, divRat);
            fields.setField(Fields.F2_reserved_31_25, reserved);
        }

        public int getMultRat() {
            return fields.getField(Fields.F0_mult_rat);
        }

        public int getDivRat() {
            return fields.getField(Fields.F1_div_rat);
        }

        public int getReserved31To25() {
            return fields.getField(Fields.F2_reserved_31_25);
        }

        @Override
        public int getValue() {
            return fields.getValue();
        }

        static BitUtil.Packed.Word<Fields> newFields() {
            return TEMPLATE.copy();
        }

        @Override
        public MacRegister getRegister() {
            return MacRegister.Ox0C03FrequencyBlock_HST_RFTC_FRQCH_DESC_PLLDIVMULT_Banked;
        }

        public enum Fields implements RegisterFields.Layout.Field {
            F0_mult_rat(RegisterFields.Layout.Field.BitRange.of(0, 15)),
            F1_div_rat(RegisterFields.Layout.Field.BitRange.of(16, 24)),
            F2_reserved_31_25(RegisterFields.Layout.Field.BitRange.of(25, 31));

            private final RegisterFields.Layout.Field.BitRange range;

            Fields(RegisterFields.Layout.Field.BitRange range) {
                this.range = range;
            }

            @Override
            public RegisterFields.Layout.Field.BitRange range() {
                return range;
            }
        }
    }

    public static final class FrqchDescPllDacCtl extends Register {
        private static final BitUtil.Packed.Word<Fields> TEMPLATE = RegisterFields.Layout.of(Fields.values());
        private final BitUtil.Packed.Word<Fields> fields = newFields();

        FrqchDescPllDacCtl(int value) {
            fields.setValue(value);
        }

        /**
         * Each argument fills one byte (0 to 255). minBand is the lowest byte, bits 0 to 7, and
         * guardBand the highest, bits 24 to 31.
         */
        FrqchDescPllDacCtl(int minBand, int bandAffinity, int maxBand, int guardBand) {
            fields.setField(Fields.F0_min_band, minBand);
            fields.setField(Fields.F1_band_affinity, bandAffinity);
            fields.setField(Fields.F2_max_band, maxBand);
            fields.setField(Fields.F3_guard_band, guardBand);
        }

        public int getMinBand() {
            return fields.getField(Fields.F0_min_band);
        }

        public int getBandAffinity() {
            return fields.getField(Fields.F1_band_affinity);
        }

        public int getMaxBand() {
            return fields.getField(Fields.F2_max_band);
        }

        public int getGuardBand() {
            return fields.getField(Fields.F3_guard_band);
        }

        @Override
        public int getValue() {
            return fields.getValue();
        }

        static BitUtil.Packed.Word<Fields> newFields() {
            return TEMPLATE.copy();
        }

        @Override
        public MacRegister getRegister() {
            return MacRegister.Ox0C04FrequencyBlock_HST_RFTC_FRQCH_DESC_PLLDACCTL_Banked;
        }

        public enum Fields implements RegisterFields.Layout.Field {
            F0_min_band(RegisterFields.Layout.Field.BitRange.of(0, 7)),
            F1_band_affinity(RegisterFields.Layout.Field.BitRange.of(8, 15)),
            F2_max_band(RegisterFields.Layout.Field.BitRange.of(16, 23)),
            F3_guard_band(RegisterFields.Layout.Field.BitRange.of(24, 31));

            private final RegisterFields.Layout.Field.BitRange range;

            Fields(RegisterFields.Layout.Field.BitRange range) {
                this.range = range;
            }

            @Override
            public RegisterFields.Layout.Field.BitRange range() {
                return range;
            }
        }
    }

    public static final class FrqchDescPllLockStat0 extends Register {
        private static final BitUtil.Packed.Word<Fields> TEMPLATE = RegisterFields.Layout.of(Fields.values());
        private final BitUtil.Packed.Word<Fields> fields = newFields();

        FrqchDescPllLockStat0(int value) {
            fields.setValue(value);
        }

        /**
         * pa_pabias is five bits (0 to 31), vco_band is three bits (0 to 7), vco_bias is four bits
         * (0 to 15), and reserved takes the remaining twenty bits, 12 to 31.
         */
        FrqchDescPllLockStat0(int paBias, int vcoBand, int vcoBias, int reserved) {
            fields.setField(Fields.F0_pa_pabias, paBias);
            fields.setField(Fields.F1_vco_band, vcoBand);
            fields.setField(Fields.F2_vco_bias, vcoBias);
            fields.setField(Fields.F3_reserved_31_12, reserved);
        }

        public int getPaPabias() {
            return fields.getField(Fields.F0_pa_pabias);
        }

        public int getVcoBand() {
            return fields.getField(Fields.F1_vco_band);
        }

        public int getVcoBias() {
            return fields.getField(Fields.F2_vco_bias);
        }

        public int getReserved31To12() {
            return fields.getField(Fields.F3_reserved_31_12);
        }

        @Override
        public int getValue() {
            return fields.getValue();
        }

        static BitUtil.Packed.Word<Fields> newFields() {
            return TEMPLATE.copy();
        }

        @Override
        public MacRegister getRegister() {
            // Unlike its neighbours, this constant and the next carry MAC_ rather than HST_ in
            // their names.
            return MacRegister.Ox0C05FrequencyBlock_MAC_RFTC_FRQCH_DESC_PLLLOCKSTAT0_Banked;
        }

        public enum Fields implements RegisterFields.Layout.Field {
            F0_pa_pabias(RegisterFields.Layout.Field.BitRange.of(0, 4)),
            F1_vco_band(RegisterFields.Layout.Field.BitRange.of(5, 7)),
            F2_vco_bias(RegisterFields.Layout.Field.BitRange.of(8, 11)),
            F3_reserved_31_12(RegisterFields.Layout.Field.BitRange.of(12, 31));

            private final RegisterFields.Layout.Field.BitRange range;

            Fields(RegisterFields.Layout.Field.BitRange range) {
                this.range = range;
            }

            @Override
            public RegisterFields.Layout.Field.BitRange range() {
                return range;
            }
        }
    }

    public static final class FrqchDescPllLockStat1 extends Register {
        private static final BitUtil.Packed.Word<Fields> TEMPLATE = RegisterFields.Layout.of(Fields.values());
        private final BitUtil.Packed.Word<Fields> fields = newFields();

        FrqchDescPllLockStat1(int value) {
            fields.setValue(value);
        }

        public int getDuration() {
            return fields.getField(Fields.F0_duration);
        }

        @Override
        public int getValue() {
            return fields.getValue();
        }

        static BitUtil.Packed.Word<Fields> newFields() {
            return TEMPLATE.copy();
        }

        @Override
        public MacRegister getRegister() {
            return MacRegister.Ox0C06FrequencyBlock_MAC_RFTC_FRQCH_DESC_PLLLOCKSTAT1_Banked;
        }

        public enum Fields implements RegisterFields.Layout.Field {
            F0_duration(RegisterFields.Layout.Field.BitRange.of(0, 31));

            private final RegisterFields.Layout.Field.BitRange range;

            Fields(RegisterFields.Layout.Field.BitRange range) {
                this.range = range;
            }

            @Override
            public RegisterFields.Layout.Field.BitRange range() {
                return range;
            }
        }
    }

    public static final class FrqchCmdStart extends Register {
        private static final BitUtil.Packed.Word<Fields> TEMPLATE = RegisterFields.Layout.of(Fields.values());
        private final BitUtil.Packed.Word<Fields> fields = newFields();

        FrqchCmdStart(int value) {
            fields.setValue(value);
        }

        /**
         * chanIdx fills bits 0 to 7 (0 to 255), enable is the single bit 8, and reserved takes
         * bits 9 to 31.
         */
        FrqchCmdStart(int chanIdx, int enable, int reserved) {
            fields.setField(Fields.F0_chan_idx, chanIdx);
            fields.setField(Fields.F1_enable, enable);
            fields.setField(Fields.F2_reserved_31_9, reserved);
        }

        public int getChanIdx() {
            return fields.getField(Fields.F0_chan_idx);
        }

        public int getEnable() {
            return fields.getField(Fields.F1_enable);
        }

        public int getReserved31To9() {
            return fields.getField(Fields.F2_reserved_31_9);
        }

        @Override
        public int getValue() {
            return fields.getValue();
        }

        static BitUtil.Packed.Word<Fields> newFields() {
            return TEMPLATE.copy();
        }

        @Override
        public MacRegister getRegister() {
            return MacRegister.Ox0C08FrequencyBlock_HST_RFTC_FRQCH_CMDSTART;
        }

        public enum Fields implements RegisterFields.Layout.Field {
            F0_chan_idx(RegisterFields.Layout.Field.BitRange.of(0, 7)),
            /**
             * One bit wide, so only 0 and 1 fit.
             */
            F1_enable(RegisterFields.Layout.Field.BitRange.of(8, 8)),
            F2_reserved_31_9(RegisterFields.Layout.Field.BitRange.of(9, 31));

            private final RegisterFields.Layout.Field.BitRange range;

            Fields(RegisterFields.Layout.Field.BitRange range) {
                this.range = range;
            }

            @Override
            public RegisterFields.Layout.Field.BitRange range() {
                return range;
            }
        }
    }

    public static final class PllLastLockFreq extends Register {
        private static final BitUtil.Packed.Word<Fields> TEMPLATE = RegisterFields.Layout.of(Fields.values());
        private final BitUtil.Packed.Word<Fields> fields = newFields();

        PllLastLockFreq(int value) {
            fields.setValue(value);
        }

        public int getFrequency() {
            return fields.getField(Fields.F0_frequency);
        }

        @Override
        public int getValue() {
            return fields.getValue();
        }

        static BitUtil.Packed.Word<Fields> newFields() {
            return TEMPLATE.copy();
        }

        @Override
        public MacRegister getRegister() {
            return MacRegister.Ox0C09FrequencyBlock_HST_RFTC_PLL_LAST_LOCK_FREQ;
        }

        public enum Fields implements RegisterFields.Layout.Field {
            F0_frequency(RegisterFields.Layout.Field.BitRange.of(0, 31));

            private final RegisterFields.Layout.Field.BitRange range;

            Fields(RegisterFields.Layout.Field.BitRange range) {
                this.range = range;
            }

            @Override
            public RegisterFields.Layout.Field.BitRange range() {
                return range;
            }
        }
    }

    public static final class ReservedCustomer extends Register {
        private static final BitUtil.Packed.Word<Fields> TEMPLATE = RegisterFields.Layout.of(Fields.values());
        private final BitUtil.Packed.Word<Fields> fields = newFields();

        ReservedCustomer(int value) {
            fields.setValue(value);
        }

        public int getReserved31To0() {
            return fields.getField(Fields.F0_reserved_31_0);
        }

        @Override
        public int getValue() {
            return fields.getValue();
        }

        static BitUtil.Packed.Word<Fields> newFields() {
            return TEMPLATE.copy();
        }

        @Override
        public MacRegister getRegister() {
            // Address 0x0F00 has upper byte 15, which is ReservedCustomerBlock.
            return MacRegister.Ox0F00ReservedCustomerBlock_RESERVED_CUSTOMER;
        }

        public enum Fields implements RegisterFields.Layout.Field {
            /**
             * The whole word is reserved, so getReserved31To0 returns the same bits as getValue.
             */
            F0_reserved_31_0(RegisterFields.Layout.Field.BitRange.of(0, 31));

            private final RegisterFields.Layout.Field.BitRange range;

            Fields(RegisterFields.Layout.Field.BitRange range) {
                this.range = range;
            }

            @Override
            public RegisterFields.Layout.Field.BitRange range() {
                return range;
            }
        }
    }

    public static final class HostCommand extends Register {
        private static final BitUtil.Packed.Word<Fields> TEMPLATE = RegisterFields.Layout.of(Fields.values());
        private final BitUtil.Packed.Word<Fields> fields = newFields();

        HostCommand(int value) {
            fields.setValue(value);
        }

        public int getCommand() {
            return fields.getField(Fields.F0_command);
        }

        @Override
        public int getValue() {
            return fields.getValue();
        }

        static BitUtil.Packed.Word<Fields> newFields() {
            return TEMPLATE.copy();
        }

        @Override
        public MacRegister getRegister() {
            // Address 0xF000 has upper byte 0xF0, which is 240, HostCommandBlock.
            return MacRegister.OxF000HostCommandBlock_HST_CMD;
        }

        public enum Fields implements RegisterFields.Layout.Field {
            F0_command(RegisterFields.Layout.Field.BitRange.of(0, 31));

            private final RegisterFields.Layout.Field.BitRange range;

            Fields(RegisterFields.Layout.Field.BitRange range) {
                this.range = range;
            }

            @Override
            public RegisterFields.Layout.Field.BitRange range() {
                return range;
            }
        }
    }

    public enum AccessMode {
        Normal,
        NormalReadOnly
    }
}
