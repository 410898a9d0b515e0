package com.ralvivan;

import com.ralvivan.RegisterFields.Layout.Describable;
import com.ralvivan.RegisterFields.Layout.Describable.Descriptor;
import com.ralvivan.support.util.BitUtils.Bits.BitsMapper;

import static com.ralvivan.RegisterFields.Layout.buildPositionByIndex;

// Register definitions: the block numbers and the bit-field layouts of the
// GPIO, antenna and tag-select registers.
enum BlockRegistry {
    ;

    // Register block numbers.
    public enum BlockType {
        /**
         * Codes come from the constructor argument, not from declaration order, so reordering the
         * constants does not change getCode(). Use getCode(), not ordinal(), where the number is
         * needed. Codes 13 and 14 are not assigned, and HostCommandBlock jumps to 240 (0xF0).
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
        ReservedCustomerBlock(15),
        HostCommandBlock(240);

        private final int code;

        BlockType(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * One 32-bit register word, split into a 4-bit gpio_config field (bits 0-3) and a 28-bit
     * reserved field (bits 4-31). The 06 in the constant returned by getAddress matches
     * GPIOBlock(6) in BlockType.
     */
    public final static class GpioOutValBlock extends RegisterBlock {
        /**
         * Built once per class from the field enum's values(), in declaration order. The ranges in
         * GpioOutValField start at bit 0 and run upward with no gap or overlap, ending at bit 31.
         * A new or changed field has to keep that so the layout still covers the whole word. The
         * same rule holds for every field enum in this file.
         */
        private final static BitsMapper<GpioOutValField> layout = buildPositionByIndex(GpioOutValField.values());
        /**
         * Instance field initializers run before the constructor body, so fields is already set
         * when either constructor writes into it. Moving this assignment into only one constructor
         * would leave the other working on null.
         */
        private final BitsMapper<GpioOutValField> fields = createFields();
        /**
         * Loads a whole 32-bit word at once; the getters then read slices of it.
         */
        GpioOutValBlock(int $Value) {
            fields.withValue($Value);
        }

        /**
         * Sets each field from its own argument. No range check happens here: a value wider than
         * its field, say 16 for the 4-bit gpio_config whose largest value is 15, is passed to
         * putValue as is. The reserved argument is written like any other; nothing here forces it
         * to zero.
         */
        GpioOutValBlock(int $F0_gpio_config, int $F1_reserved_31_4) {
            fields.putValue(GpioOutValField.F0_gpio_config, $F0_gpio_config);
            fields.putValue(GpioOutValField.F1_reserved_31_4, $F1_reserved_31_4);
        }

        /**
         * Bits 0-3 of the word, so the result lies in 0 to 15.
         */
        public int getGpioConfig() {
            return fields.getIntValue(GpioOutValField.F0_gpio_config);
        }

        public int getReserved31_4() {
            return fields.getIntValue(GpioOutValField.F1_reserved_31_4);
        }

        /**
         * Returns the whole 32-bit word with all fields combined, reserved bits included.
         */
        @Override
        public int getValue() {
            return fields.getIntBits();
        }

        /**
         * Callers get the result of copy(), never the static layout reference itself. Each
         * instance calls this once, from its field initializer.
         */
        static BitsMapper<GpioOutValField> createFields() {
            return layout.copy();
        }

        /**
         * Each block class names exactly one register constant. When a block class is added or
         * renamed, this mapping has to be kept in step with it.
         */
        @Override
        public BlockRegistry getAddress() {
            return BlockRegistry.Ox0602GpioBlock_HST_GPIO_OUTVAL;
        }

        /**
         * Ranges are inclusive at both ends. Descriptor.of(0,3) covers four bits, 0 through 3, and
         * Descriptor.of(0,0) elsewhere covers the single bit 0. With exclusive ends, of(0,3)
         * followed by of(4,31) would leave bit 3 uncovered.
         */
        public enum GpioOutValField implements Describable{
            F0_gpio_config(Descriptor.of(0,3)),
            F1_reserved_31_4(Descriptor.of(4,31)),
            ;

            private final Descriptor range;

            GpioOutValField(Descriptor descriptor) {
                range = descriptor;
            }

            @Override
            public Descriptor getRange() {
                return range;
            }
        }
    }

    /**
     * Same layout as GpioOutValBlock, a 4-bit gpio_config plus 28 reserved bits, but bound to the
     * HST_GPIO_CFG register constant.
     */
    public static final class GpioConfigBlock extends RegisterBlock {
        private final static BitsMapper<GpioConfigField> layout = buildPositionByIndex(GpioConfigField.values());
        private final BitsMapper<GpioConfigField> fields = createFields();
        GpioConfigBlock(int $Value) {
            fields.withValue($Value);
        }

        GpioConfigBlock(int $F0_gpio_config, int $F1_reserved_31_4) {
            fields.putValue(GpioConfigField.F0_gpio_config, $F0_gpio_config);
            fields.putValue(GpioConfigField.F1_reserved_31_4, $F1_reserved_31_4);
        }

        public int getGpioConfig() {
            return fields.getIntValue(GpioConfigField.F0_gpio_config);
        }

        public int getReserved31_4() {
            return fields.getIntValue(GpioConfigField.F1_reserved_31_4);
        }

        @Override
        public int getValue() {
            return fields.getIntBits();
        }

        static BitsMapper<GpioConfigField> createFields() {
            return layout.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return BlockRegistry.Ox0603GpioBlock_HST_GPIO_CFG;
        }

        public enum GpioConfigField implements Describable{
            F0_gpio_config(Descriptor.of(0,3)),
            F1_reserved_31_4(Descriptor.of(4,31)),
            ;

            private final Descriptor range;

            GpioConfigField(Descriptor descriptor) {
                range = descriptor;
            }

            @Override
            public Descriptor getRange() {
                return range;
            }
        }
    }

    /**
     * cycles takes bits 0-15, so it holds 0 to 65535; bits 16-31 are reserved. The 07 in the
     * address name matches AntennaBlock(7).
     */
    public static final class AntCyclesBlock extends RegisterBlock {
        private final static BitsMapper<AntCyclesField> layout = buildPositionByIndex(AntCyclesField.values());
        private final BitsMapper<AntCyclesField> fields = createFields();
        AntCyclesBlock(int $Value) {
            fields.withValue($Value);
        }

        AntCyclesBlock(int $F0_cycles, int $F1_reserved_31_16) {
            fields.putValue(AntCyclesField.F0_cycles, $F0_cycles);
            fields.putValue(AntCyclesField.F1_reserved_31_16, $F1_reserved_31_16);
        }

        public int getCycles() {
            return fields.getIntValue(AntCyclesField.F0_cycles);
        }

        public int getReserved31_16() {
            return fields.getIntValue(AntCyclesField.F1_reserved_31_16);
        }

        @Override
        public int getValue() {
            return fields.getIntBits();
        }

        static BitsMapper<AntCyclesField> createFields() {
            return layout.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return BlockRegistry.Ox0700AntennaBlock_HST_ANT_CYCLES;
        }

        public enum AntCyclesField implements Describable{
            F0_cycles(Descriptor.of(0,15)),
            F1_reserved_31_16(Descriptor.of(16,31)),
            ;

            private final Descriptor range;

            AntCyclesField(Descriptor descriptor) {
                range = descriptor;
            }

            @Override
            public Descriptor getRange() {
                return range;
            }
        }
    }

    /**
     * The only field, bank, spans all 32 bits. For that reason there is no field-wise constructor;
     * build it from the raw word.
     */
    public static final class AntDescSelBlock extends RegisterBlock {
        private final static BitsMapper<AntDescSelField> layout = buildPositionByIndex(AntDescSelField.values());
        private final BitsMapper<AntDescSelField> fields = createFields();
        AntDescSelBlock(int $Value) {
            fields.withValue($Value);
        }

        public int getBank() {
            return fields.getIntValue(AntDescSelField.F0_bank);
        }

        @Override
        public int getValue() {
            return fields.getIntBits();
        }

        static BitsMapper<AntDescSelField> createFields() {
            return layout.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return BlockRegistry.Ox0701AntennaBlock_HST_ANT_DESC_SEL_Selector;
        }

        public enum AntDescSelField implements Describable{
            F0_bank(Descriptor.of(0,31)),
            ;

            private final Descriptor range;

            AntDescSelField(Descriptor descriptor) {
                range = descriptor;
            }

            @Override
            public Descriptor getRange() {
                return range;
            }
        }
    }

    /**
     * enable is the single bit 0, so it is 0 or 1; the other 31 bits are reserved.
     */
    public static final class AntDescCfgBlock extends RegisterBlock {
        private final static BitsMapper<AntDescCfgField> layout = buildPositionByIndex(AntDescCfgField.values());
        private final BitsMapper<AntDescCfgField> fields = createFields();
        AntDescCfgBlock(int $Value) {
            fields.withValue($Value);
        }

        AntDescCfgBlock(int $F0_enable, int $F1_reserved_31_1) {
            fields.putValue(AntDescCfgField.F0_enable, $F0_enable);
            fields.putValue(AntDescCfgField.F1_reserved_31_1, $F1_reserved_31_1);
        }

        public int getEnable() {
            return fields.getIntValue(AntDescCfgField.F0_enable);
        }

        public int getReserved31_1() {
            return fields.getIntValue(AntDescCfgField.F1_reserved_31_1);
        }

        @Override
        public int getValue() {
            return fields.getIntBits();
        }

        static BitsMapper<AntDescCfgField> createFields() {
            return layout.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return BlockRegistry.Ox0702AntennaBlock_HST_ANT_DESC_CFG_Banked;
        }

        public enum AntDescCfgField implements Describable{
            F0_enable(Descriptor.of(0,0)),
            F1_reserved_31_1(Descriptor.of(1,31)),
            ;

            private final Descriptor range;

            AntDescCfgField(Descriptor descriptor) {
                range = descriptor;
            }

            @Override
            public Descriptor getRange() {
                return range;
            }
        }
    }

    /**
     * ant_resistance is 20 bits wide, from 0 to 1048575; bits 20-31 are reserved.
     */
    public static final class AntStatBlock extends RegisterBlock {
        private final static BitsMapper<AntStatField> layout = buildPositionByIndex(AntStatField.values());
        private final BitsMapper<AntStatField> fields = createFields();
        AntStatBlock (int $Value) {
            fields.withValue($Value);
        }

        AntStatBlock (int $F0_ant_resistance, int $F1_reserved_31_20) {
            fields.putValue(AntStatField.F0_ant_resistance, $F0_ant_resistance);
            fields.putValue(AntStatField.F1_reserved_31_20, $F1_reserved_31_20);
        }

        public int getAntResistance() {
            return fields.getIntValue(AntStatField.F0_ant_resistance);
        }

        public int getReserved31_20() {
            return fields.getIntValue(AntStatField.F1_reserved_31_20);
        }

        @Override
        public int getValue() {
            return fields.getIntBits();
        }

        static BitsMapper<AntStatField> createFields() {
            return layout.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return BlockRegistry.Ox0703AntennaBlock_MAC_ANT_DESC_STAT_BankedRo;
        }

        public enum AntStatField implements Describable{
            F0_ant_resistance(Descriptor.of(0,19)),
            F1_reserved_31_20(Descriptor.of(20,31)),
            ;

            private final Descriptor range;

            AntStatField(Descriptor descriptor) {
                range = descriptor;
            }

            @Override
            public Descriptor getRange() {
                return range;
            }
        }
    }

    /**
     * Two 2-bit ports separated by reserved gaps: tx_port in bits 0-1 and rx_port in bits 16-17.
     * For example, tx_port 1 and rx_port 2 with all reserved bits zero give 2 << 16 | 1 =
     * 0x00020001.
     */
    public static final class AntPortDefBlock extends RegisterBlock {
        private final static BitsMapper<AntPortDefField> layout = buildPositionByIndex(AntPortDefField.values());
        private final BitsMapper<AntPortDefField> fields = createFields();
        AntPortDefBlock(int $Value) {
            fields.withValue($Value);
        }

        /**
         * Arguments follow the bit order, so reserved_15_2 sits between the two ports. All four
         * are int, so swapping tx and rx or shifting an argument by one still compiles and is not
         * caught.
         */
        AntPortDefBlock(int $F0_tx_port, int $F1_reserved_15_2, int $F2_rx_port, int $F3_reserved_31_18) {
            fields.putValue(AntPortDefField.F0_tx_port, $F0_tx_port);
            fields.putValue(AntPortDefField.F1_reserved_15_2, $F1_reserved_15_2);
            fields.putValue(AntPortDefField.F2_rx_port, $F2_rx_port);
            fields.putValue(AntPortDefField.F3_reserved_31_18, $F3_reserved_31_18);
        }

        public int getTxPort() {
            return fields.getIntValue(AntPortDefField.F0_tx_port);
        }

        public int getReserved15_2() {
            return fields.getIntValue(AntPortDefField.F1_reserved_15_2);
        }

        public int getRxPort() {
            return fields.getIntValue(AntPortDefField.F2_rx_port);
        }

        public int getReserved31_18() {
            return fields.getIntValue(AntPortDefField.F3_reserved_31_18);
        }

        @Override
        public int getValue() {
            return fields.getIntBits();
        }

        static BitsMapper<AntPortDefField> createFields() {
            return layout.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return BlockRegistry.Ox0704AntennaBlock_HST_ANT_DESC_PORTDEF_Banked;
        }

        public enum AntPortDefField implements Describable{
            F0_tx_port(Descriptor.of(0,1)),
            F1_reserved_15_2(Descriptor.of(2,15)),
            F2_rx_port(Descriptor.of(16,17)),
            F3_reserved_31_18(Descriptor.of(18,31)),
            ;

            private final Descriptor range;

            AntPortDefField(Descriptor descriptor) {
                range = descriptor;
            }

            @Override
            public Descriptor getRange() {
                return range;
            }
        }
    }

    /**
     * A single field spans all 32 bits, so only the raw-word constructor exists.
     */
    public static final class AntDwellBlock extends RegisterBlock {
        private final static BitsMapper<AntDwellField> layout = buildPositionByIndex(AntDwellField.values());
        private final BitsMapper<AntDwellField> fields = createFields();
        AntDwellBlock(int $Value) {
            fields.withValue($Value);
        }

        public int getTimeMs() {
            return fields.getIntValue(AntDwellField.F0_time_ms);
        }

        @Override
        public int getValue() {
            return fields.getIntBits();
        }

        static BitsMapper<AntDwellField> createFields() {
            return layout.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return BlockRegistry.Ox0705AntennaBlock_HST_ANT_DESC_DWELL_Banked;
        }

        public enum AntDwellField implements Describable{
            F0_time_ms(Descriptor.of(0,31)),
            ;

            private final Descriptor range;

            AntDwellField(Descriptor descriptor) {
                range = descriptor;
            }

            @Override
            public Descriptor getRange() {
                return range;
            }
        }
    }

    /**
     * A single field spans all 32 bits, so only the raw-word constructor exists.
     */
    public static final class AntRfPowerBlock extends RegisterBlock {
        private final static BitsMapper<AntRfPowerField> layout = buildPositionByIndex(AntRfPowerField.values());
        private final BitsMapper<AntRfPowerField> fields = createFields();
        AntRfPowerBlock(int $Value) {
            fields.withValue($Value);
        }

        public int getPower() {
            return fields.getIntValue(AntRfPowerField.F0_power);
        }

        @Override
        public int getValue() {
            return fields.getIntBits();
        }

        static BitsMapper<AntRfPowerField> createFields() {
            return layout.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return BlockRegistry.Ox0706AntennaBlock_HST_ANT_DESC_RFPOWER_Banked;
        }

        public enum AntRfPowerField implements Describable{
            F0_power(Descriptor.of(0,31)),
            ;

            private final Descriptor range;

            AntRfPowerField(Descriptor descriptor) {
                range = descriptor;
            }

            @Override
            public Descriptor getRange() {
                return range;
            }
        }
    }

    /**
     * A single field spans all 32 bits, so only the raw-word constructor exists.
     */
    public static final class AntInvCountBlock extends RegisterBlock {
        private final static BitsMapper<AntInvCountField> layout = buildPositionByIndex(AntInvCountField.values());
        private final BitsMapper<AntInvCountField> fields = createFields();
        AntInvCountBlock(int $Value) {
            fields.withValue($Value);
        }

        public int getCount() {
            return fields.getIntValue(AntInvCountField.F0_count);
        }

        @Override
        public int getValue() {
            return fields.getIntBits();
        }

        static BitsMapper<AntInvCountField> createFields() {
            return layout.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return BlockRegistry.Ox0707AntennaBlock_HST_ANT_DESC_INV_CNT_Banked;
        }

        public enum AntInvCountField implements Describable{
            F0_count(Descriptor.of(0,31)),
            ;

            private final Descriptor range;

            AntInvCountField(Descriptor descriptor) {
                range = descriptor;
            }

            @Override
            public Descriptor getRange() {
                return range;
            }
        }
    }

    /**
     * bank takes bits 0-2, so it holds 0 to 7. The 08 in the address name matches
     * TagSelectBlock(8).
     */
    public static final class TagMaskSelBlock extends RegisterBlock {
        private final static BitsMapper<TagMaskSelField> layout = buildPositionByIndex(TagMaskSelField.values());
        private final BitsMapper<TagMaskSelField> fields = createFields();
        TagMaskSelBlock(int $Value) {
            fields.withValue($Value);
        }

        TagMaskSelBlock(int $F0_bank, int $F1_reserved_31_3) {
            fields.putValue(TagMaskSelField.F0_bank, $F0_bank);
            fields.putValue(TagMaskSelField.F1_reserved_31_3, $F1_reserved_31_3);
        }

        public int getBank() {
            return fields.getIntValue(TagMaskSelField.F0_bank);
        }

        public int getReserved31_3() {
            return fields.getIntValue(TagMaskSelField.F1_reserved_31_3);
        }

        @Override
        public int getValue() {
            return fields.getIntBits();
        }

        static BitsMapper<TagMaskSelField> createFields() {
            return layout.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return BlockRegistry.Ox0800TagSelectBlock_HST_TAGMSK_DESC_SEL_Selector;
        }

        public enum TagMaskSelField implements Describable{
            F0_bank(Descriptor.of(0,2)),
            F1_reserved_31_3(Descriptor.of(3,31)),
            ;

            private final Descriptor range;

            TagMaskSelField(Descriptor descriptor) {
                range = descriptor;
            }

            @Override
            public Descriptor getRange() {
                return range;
            }
        }
    }

    /**
     * Four fields are packed into the low byte: enable at bit 0, sel_target at bits 1-3,
     * sel_action at bits 4-6 and trunk_en at bit 7. Bits 8-31 are reserved. For example, enable 1,
     * sel_target 4, sel_action 0 and trunk_en 0 give 1 | 4 << 1 = 0x09.
     */
    public static final class TagSelCfgBlock extends RegisterBlock {
        private final static BitsMapper<TagSelCfgField> layout = buildPositionByIndex(TagSelCfgField.values());
        private final BitsMapper<TagSelCfgField> fields = createFields();
        TagSelCfgBlock(int $Value) {
            fields.withValue($Value);
        }

        /**
         * This is the only field-wise block constructor here that is public; the others are
         * package-private. Its five int arguments are in bit order, and the compiler cannot catch
         * a mix-up between them.
         */
        public TagSelCfgBlock(int $F0_enable, int $F1_sel_target, int $F2_sel_action, int $F3_trunk_en, int $F4_reserved_31_8) {
            fields.putValue(TagSelCfgField.F0_enable, $F0_enable);
            fields.putValue(TagSelCfgField.F1_sel_target, $F1_sel_target);
            fields.putValue(TagSelCfgField.F2_sel_action, $F2_sel_action);
            fields.putValue(TagSelCfgField.F3_trunk_en, $F3_trunk_en);
            fields.putValue(TagSelCfgField.F4_reserved_31_8, $F4_reserved_31_8);
        }

        public int getEnable() {
            return fields.getIntValue(TagSelCfgField.F0_enable);
        }

        public int getSelTarget() {
            return fields.getIntValue(TagSelCfgField.F1_sel_target);
        }

        public int getSelAction() {
            return fields.getIntValue(TagSelCfgField.F2_sel_action);
        }

        public int getTrunkEn() {
            return fields.getIntValue(TagSelCfgField.F3_trunk_en);
        }

        public int getReserved31_8() {
            return fields.getIntValue(TagSelCfgField.F4_reserved_31_8);
        }

        @Override
        public int getValue() {
            return fields.getIntBits();
        }

        static BitsMapper<TagSelCfgField> createFields() {
            return layout.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return BlockRegistry.Ox0801TagSelectBlock_HST_TAGMSK_DESC_CFG_Banked;
        }

        public enum TagSelCfgField implements Describable{
            F0_enable(Descriptor.of(0,0)),
            F1_sel_target(Descriptor.of(1,3)),
            F2_sel_action(Descriptor.of(4,6)),
            F3_trunk_en(Descriptor.of(7,7)),
            F4_reserved_31_8(Descriptor.of(8,31)),
            ;

            private final Descriptor range;

            TagSelCfgField(Descriptor descriptor) {
                range = descriptor;
            }

            @Override
            public Descriptor getRange() {
                return range;
            }
        }
    }

    /**
     * mask_bank takes bits 0-1, so it holds 0 to 3; the other 30 bits are reserved.
     */
    public static final class TagMaskBankBlock extends RegisterBlock {
        private final static BitsMapper<TagMaskBankField> layout = buildPositionByIndex(TagMaskBankField.values());
        private final BitsMapper<TagMaskBankField> fields = createFields();
        TagMaskBankBlock(int $Value) {
            fields.withValue($Value);
        }

        TagMaskBankBlock(int $F0_mask_bank, int $F1_reserved_31_2) {
            fields.putValue(TagMaskBankField.F0_mask_bank, $F0_mask_bank);
            fields.putValue(TagMaskBankField.F1_reserved_31_2, $F1_reserved_31_2);
        }

        public int getMaskBank() {
            return fields.getIntValue(TagMaskBankField.F0_mask_bank);
        }

        public int getReserved31_2() {
            return fields.getIntValue(TagMaskBankField.F1_reserved_31_2);
        }

        @Override
        public int getValue() {
            return fields.getIntBits();
        }

        static BitsMapper<TagMaskBankField> createFields() {
            return layout.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return BlockRegistry.Ox0802TagSelectBlock_HST_TAGMSK_BANK_Banked;
        }

        public enum TagMaskBankField implements Describable{
            F0_mask_bank(Descriptor.of(0,1)),
            F1_reserved_31_2(Descriptor.of(2,31)),
            ;

            private final Descriptor range;

            TagMaskBankField(Descriptor descriptor) {
                range = descriptor;
            }

            @Override
            public Descriptor getRange() {
                return range;
            }
        }
    }

    /**
     * A single field spans all 32 bits, so only the raw-word constructor exists.
     */
    public static final class TagMaskPtrBlock extends RegisterBlock {
        private final static BitsMapper<TagMaskPtrField> layout = buildPositionByIndex(TagMaskPtrField.values());
        private final BitsMapper<TagMaskPtrField> fields = createFields();
        TagMaskPtrBlock(int $Value) {
            fields.withValue($Value);
        }

        public int getPtr() {
            return fields.getIntValue(TagMaskPtrField.F0_ptr);
        }

        @Override
        public int getValue() {
            return fields.getIntBits();
        }

        static BitsMapper<TagMaskPtrField> createFields() {
            return layout.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return BlockRegistry.Ox0803TagSelectBlock_HST_TAGMSK_PTR_Banked;
        }

        public enum TagMaskPtrField implements Describable{
            F0_ptr(Descriptor.of(0,31)),
            ;

            private final Descriptor range;

            TagMaskPtrField(Descriptor descriptor) {
                range = descriptor;
            }

            @Override
            public Descriptor getRange() {
                return range;
            }
        }
    }

    /**
     * length takes bits 0-7, so it holds 0 to 255; a larger length does not fit this field.
     */
    public static final class TagMaskLenBlock extends RegisterBlock {
        private final static BitsMapper<TagMaskLenField> layout = buildPositionByIndex(TagMaskLenField.values());
        private final BitsMapper<TagMaskLenField> fields = createFields();
        TagMaskLenBlock(int $Value) {
            fields.withValue($Value);
        }

        TagMaskLenBlock(int $F0_length, int $F1_reserved_31_8) {
            fields.putValue(TagMaskLenField.F0_length, $F0_length);
            fields.putValue(TagMaskLenField.F1_reserved_31_8, $F1_reserved_31_8);
        }

        public int getLength() {
            return fields.getIntValue(TagMaskLenField.F0_length);
        }

        public int getReserved31_8() {
            return fields.getIntValue(TagMaskLenField.F1_reserved_31_8);
        }

        @Override
        public int getValue() {
            return fields.getIntBits();
        }

        static BitsMapper<TagMaskLenField> createFields() {
            return layout.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return BlockRegistry.Ox0804TagSelectBlock_HST_TAGMSK_LEN_Banked;
        }

        public enum TagMaskLenField implements Describable{
            F0_length(Descriptor.of(0,7)),
            F1_reserved_31_8(Descriptor.of(8,31)),
            ;

            private final Descriptor range;

            TagMaskLenField(Descriptor descriptor) {
                range = descriptor;
            }

            @Override
            public Descriptor getRange() {
                return range;
            }
        }
    }

    /**
     * A single 32-bit field holds the mask data, so only the raw-word constructor exists.
     */
    public static final class TagMaskDataBlock extends RegisterBlock {
        private final static BitsMapper<TagMaskDataField> layout = buildPositionByIndex(TagMaskDataField.values());
        private final BitsMapper<TagMaskDataField> fields = createFields();
        TagMaskDataBlock(int $Value) {
            fields.withValue($Value);
        }

        public int getMaskData() {
            return fields.getIntValue(TagMaskDataField.F0_mask_data);
        }

        @Override
        public int getValue() {
            return fields.getIntBits();
        }

        static BitsMapper<TagMaskDataField> createFields() {
            return layout.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return BlockRegistry.Ox0805TagSelectBlock_HST_TAGMSK_0_3_Banked;
        }

        public enum TagMaskDataField implements Describable{
            F0_mask_data(Descriptor.of(0,31)),
            ;

            private final Descriptor range;

            TagMaskDataField(Descriptor descriptor) {
                range = descriptor;
            }

            @Override
            public Descriptor getRange() {
                return range;
            }
        }
    }
}
