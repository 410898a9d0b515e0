package com.ralvivan;

import com.ralvivan.RegisterSupport.EnumMapper;
import com.ralvivan.support.util.BitUtils.Fields.BitsMapper;

/**
 * Register addresses; each nested block wraps the value of one register as bit fields.
 */
enum BlockRegistry {
    ;

    /**
     * Register block types with their block codes.
     */
    public enum BlockType {
        /**
         * The declaration order matches ascending code order. Code that relies on values() order
         * must still read descriptor() because of the jump from 0x0C to 0x0F and then to 0xF0.
         */
        GeneralBlock(0x00),

        TestBlock(0x01),

        PlatformControlBlock(0x02),

        ProtocolSchedulerBlock(0x03),

        MACBypassBlock(0x04),

        OEMConfigBlock(0x05),

        GPIOBlock(0x06),

        AntennaBlock(0x07),

        TagSelectBlock(0x08),

        InventoryBlock(0x09),

        TagAccessBlock(0x0A),

        RFTCBlock(0x0B),

        FrequencyBlock(0x0C),

        ReservedCustomerBlock(0x0F),

        HostCommandBlock(0xF0);

        private final int code;

        BlockType(int value) {
            code = value;
        }

        /**
         * Returns the block code given to the constant, e.g. 0x0B for RFTCBlock and 0xF0 for
         * HostCommandBlock. Every code fits in one unsigned byte.
         */
        public int descriptor() {
            return code;
        }

    }

    /**
     * RFTC calibration register GGNEG1 (read only).
     */
    public static final class RftcCalGgneg1Block extends BlockRegistry.RegisterBlock {

        /**
         * A read-only register with a single field spanning bits 0..31. Both ends are inclusive,
         * so the field is as wide as the int.
         */
        public enum RftcCalGgneg1Field implements EnumMapper.Describable {
            F0_reserved_31_0(EnumMapper.Describable.Descriptor.of(0, 31));
            private final Descriptor descriptor;

            RftcCalGgneg1Field(Descriptor desc) {
                descriptor = desc;
            }

            @Override
            public Descriptor descriptor() {
                return descriptor;
            }
        }

        /**
         * Built once per class from values(), which lists the constants in declaration order.
         * Instances only ever call copy() on it, so this class never writes to the shared index.
         */
        private static final BitsMapper<RftcCalGgneg1Field> registerSpec = EnumMapper.buildIndex(RftcCalGgneg1Field.values());
        /**
         * The instance field initializer runs before the constructor body, so registers already
         * holds its own mapper when withValue is called. registerSpec is static and is set when
         * the class is initialized, which happens before any instance exists.
         */
        private final BitsMapper<RftcCalGgneg1Field> registers = createRegisters();

        /**
         * This is the only constructor, and it takes the raw 32-bit value. No field-wise
         * constructor or setter exists, so a block of this type is only ever built from a whole
         * register word. It is package-private, so only code in com.ralvivan can build one.
         */
        RftcCalGgneg1Block(int value) {
            registers.withValue(value);
        }

        /**
         * The single field covers all 32 bits, so the returned int holds the whole word. When bit
         * 31 is set, the value is negative as a Java int.
         */
        public int getReserved() {
            return registers.getValue(RftcCalGgneg1Field.F0_reserved_31_0);
        }

        /**
         * Returns the whole register word held by registers, including any reserved bits.
         */
        @Override
        public int getValue() {
            return registers.getIntBits();
        }

        /**
         * Returns registerSpec.copy() rather than registerSpec itself. Writes made through one
         * block therefore go to that block's mapper and not to the index shared by every instance.
         */
        static BitsMapper<RftcCalGgneg1Field> createRegisters() {
            return registerSpec.copy();
        }

        // ---- ADDRESS ----
        @Override
        public BlockRegistry getAddress() {
            // The address is fixed for the class and is the same for every instance, whatever
            // value the block holds.
            return Ox0B23RftcBlock_HST_RFTC_CAL_GGNEG1_X_Ro;
        }
    }

    /**
     * RFTC calibration register GGPLUS1 (read only).
     */
    public static final class RftcCalGgplus1Block extends BlockRegistry.RegisterBlock {

        public enum RftcCalGgplus1Field implements EnumMapper.Describable {
            F0_reserved_31_0(EnumMapper.Describable.Descriptor.of(0, 31));
            private final Descriptor descriptor;

            RftcCalGgplus1Field(Descriptor desc) {
                descriptor = desc;
            }

            @Override
            public Descriptor descriptor() {
                return descriptor;
            }
        }

        private static final BitsMapper<RftcCalGgplus1Field> registerSpec = EnumMapper.buildIndex(RftcCalGgplus1Field.values());
        private final BitsMapper<RftcCalGgplus1Field> registers = createRegisters();

        /**
         * As with the other read-only blocks, only a raw value can construct this block.
         */
        RftcCalGgplus1Block(int value) {
            registers.withValue(value);
        }

        public int getReserved() {
            return registers.getValue(RftcCalGgplus1Field.F0_reserved_31_0);
        }

        @Override
        public int getValue() {
            return registers.getIntBits();
        }

        static BitsMapper<RftcCalGgplus1Field> createRegisters() {
            return registerSpec.copy();
        }

        // ---- ADDRESS ----
        @Override
        public BlockRegistry getAddress() {
            return Ox0B24RftcBlock_HST_RFTC_CAL_GGPLUS1_X_Ro;
        }
    }

    /**
     * RFTC calibration register GGPLUS3 (read only).
     */
    public static final class RftcCalGgplus3Block extends BlockRegistry.RegisterBlock {

        public enum RftcCalGgplus3Field implements EnumMapper.Describable {
            F0_reserved_31_0(EnumMapper.Describable.Descriptor.of(0, 31));
            private final Descriptor descriptor;

            RftcCalGgplus3Field(Descriptor desc) {
                descriptor = desc;
            }

            @Override
            public Descriptor descriptor() {
                return descriptor;
            }
        }

        private static final BitsMapper<RftcCalGgplus3Field> registerSpec = EnumMapper.buildIndex(RftcCalGgplus3Field.values());
        private final BitsMapper<RftcCalGgplus3Field> registers = createRegisters();

        /**
         * As with the other read-only blocks, only a raw value can construct this block.
         */
        RftcCalGgplus3Block(int value) {
            registers.withValue(value);
        }

        public int getReserved() {
            return registers.getValue(RftcCalGgplus3Field.F0_reserved_31_0);
        }

        @Override
        public int getValue() {
            return registers.getIntBits();
        }

        static BitsMapper<RftcCalGgplus3Field> createRegisters() {
            return registerSpec.copy();
        }

        // ---- ADDRESS ----
        @Override
        public BlockRegistry getAddress() {
            return Ox0B25RftcBlock_HST_RFTC_CAL_GGPLUS3_X_Ro;
        }
    }

    /**
     * RFTC calibration register GGPLUS5 (read only).
     */
    public static final class RftcCalGgplus5Block extends BlockRegistry.RegisterBlock {

        public enum RftcCalGgplus5Field implements EnumMapper.Describable {
            F0_reserved_31_0(EnumMapper.Describable.Descriptor.of(0, 31));
            private final Descriptor descriptor;

            RftcCalGgplus5Field(Descriptor desc) {
                descriptor = desc;
            }

            @Override
            public Descriptor descriptor() {
                return descriptor;
            }
        }

        private static final BitsMapper<RftcCalGgplus5Field> registerSpec = EnumMapper.buildIndex(RftcCalGgplus5Field.values());
        private final BitsMapper<RftcCalGgplus5Field> registers = createRegisters();

        /**
         * As with the other read-only blocks, only a raw value can construct this block.
         */
        RftcCalGgplus5Block(int value) {
            registers.withValue(value);
        }

        public int getReserved() {
            return registers.getValue(RftcCalGgplus5Field.F0_reserved_31_0);
        }

        @Override
        public int getValue() {
            return registers.getIntBits();
        }

        static BitsMapper<RftcCalGgplus5Field> createRegisters() {
            return registerSpec.copy();
        }

        // ---- ADDRESS ----
        @Override
        public BlockRegistry getAddress() {
            return Ox0B26RftcBlock_HST_RFTC_CAL_GGPLUS5_X_Ro;
        }
    }

    /**
     * RFTC calibration register GGPLUS7 (read only).
     */
    public static final class RftcCalGgplus7Block extends BlockRegistry.RegisterBlock {

        public enum RftcCalGgplus7Field implements EnumMapper.Describable {
            F0_reserved_31_0(EnumMapper.Describable.Descriptor.of(0, 31));
            private final Descriptor descriptor;

            RftcCalGgplus7Field(Descriptor desc) {
                descriptor = desc;
            }

            @Override
            public Descriptor descriptor() {
                return descriptor;
            }
        }

        private static final BitsMapper<RftcCalGgplus7Field> registerSpec = EnumMapper.buildIndex(RftcCalGgplus7Field.values());
        private final BitsMapper<RftcCalGgplus7Field> registers = createRegisters();

        /**
         * As with the other read-only blocks, only a raw value can construct this block.
         */
        RftcCalGgplus7Block(int value) {
            registers.withValue(value);
        }

        public int getReserved() {
            return registers.getValue(RftcCalGgplus7Field.F0_reserved_31_0);
        }

        @Override
        public int getValue() {
            return registers.getIntBits();
        }

        static BitsMapper<RftcCalGgplus7Field> createRegisters() {
            return registerSpec.copy();
        }

        // ---- ADDRESS ----
        @Override
        public BlockRegistry getAddress() {
            return Ox0B27RftcBlock_HST_RFTC_CAL_GGPLUS7_X_Ro;
        }
    }

    /**
     * RFTC forward power calibration coefficient A2.
     */
    public static final class RftcCalRffwdpwrA2Block extends BlockRegistry.RegisterBlock {

        /**
         * A single coefficient field over bits 0..31. The block has only the raw-value
         * constructor.
         */
        public enum RftcCalRffwdpwrA2Field implements EnumMapper.Describable {
            F0_a2(EnumMapper.Describable.Descriptor.of(0, 31));
            private final Descriptor descriptor;

            RftcCalRffwdpwrA2Field(Descriptor desc) {
                descriptor = desc;
            }

            @Override
            public Descriptor descriptor() {
                return descriptor;
            }
        }

        private static final BitsMapper<RftcCalRffwdpwrA2Field> registerSpec = EnumMapper.buildIndex(RftcCalRffwdpwrA2Field.values());
        private final BitsMapper<RftcCalRffwdpwrA2Field> registers = createRegisters();

        RftcCalRffwdpwrA2Block(int value) {
            registers.withValue(value);
        }

        /**
         * A2 fills all 32 bits, so any value with bit 31 set comes back as a negative int. Convert
         * with Integer.toUnsignedLong where an unsigned reading is wanted.
         */
        public int getA2() {
            return registers.getValue(RftcCalRffwdpwrA2Field.F0_a2);
        }

        @Override
        public int getValue() {
            return registers.getIntBits();
        }

        static BitsMapper<RftcCalRffwdpwrA2Field> createRegisters() {
            return registerSpec.copy();
        }

        // ---- ADDRESS ----
        @Override
        public BlockRegistry getAddress() {
            return Ox0B29RftcBlock_HST_RFTC_CAL_RFFWDPWR_A2;
        }
    }

    /**
     * RFTC forward power calibration coefficient A1.
     */
    public static final class RftcCalRffwdpwrA1Block extends BlockRegistry.RegisterBlock {

        public enum RftcCalRffwdpwrA1Field implements EnumMapper.Describable {
            F0_a1(EnumMapper.Describable.Descriptor.of(0, 31));
            private final Descriptor descriptor;

            RftcCalRffwdpwrA1Field(Descriptor desc) {
                descriptor = desc;
            }

            @Override
            public Descriptor descriptor() {
                return descriptor;
            }
        }

        private static final BitsMapper<RftcCalRffwdpwrA1Field> registerSpec = EnumMapper.buildIndex(RftcCalRffwdpwrA1Field.values());
        private final BitsMapper<RftcCalRffwdpwrA1Field> registers = createRegisters();

        RftcCalRffwdpwrA1Block(int value) {
            registers.withValue(value);
        }

        /**
         * Same width as A2: all 32 bits, so the sign of the returned int follows bit 31.
         */
        public int getA1() {
            return registers.getValue(RftcCalRffwdpwrA1Field.F0_a1);
        }

        @Override
        public int getValue() {
            return registers.getIntBits();
        }

        static BitsMapper<RftcCalRffwdpwrA1Field> createRegisters() {
            return registerSpec.copy();
        }

        // ---- ADDRESS ----
        @Override
        public BlockRegistry getAddress() {
            return Ox0B2ARftcBlock_HST_RFTC_CAL_RFFWDPWR_A1;
        }
    }

    /**
     * RFTC forward power calibration coefficient A0.
     */
    public static final class RftcCalRffwdpwrA0Block extends BlockRegistry.RegisterBlock {

        public enum RftcCalRffwdpwrA0Field implements EnumMapper.Describable {
            F0_a0(EnumMapper.Describable.Descriptor.of(0, 31));
            private final Descriptor descriptor;

            RftcCalRffwdpwrA0Field(Descriptor desc) {
                descriptor = desc;
            }

            @Override
            public Descriptor descriptor() {
                return descriptor;
            }
        }

        private static final BitsMapper<RftcCalRffwdpwrA0Field> registerSpec = EnumMapper.buildIndex(RftcCalRffwdpwrA0Field.values());
        private final BitsMapper<RftcCalRffwdpwrA0Field> registers = createRegisters();

        RftcCalRffwdpwrA0Block(int value) {
            registers.withValue(value);
        }

        /**
         * Same width as A2: all 32 bits, so the sign of the returned int follows bit 31.
         */
        public int getA0() {
            return registers.getValue(RftcCalRffwdpwrA0Field.F0_a0);
        }

        @Override
        public int getValue() {
            return registers.getIntBits();
        }

        static BitsMapper<RftcCalRffwdpwrA0Field> createRegisters() {
            return registerSpec.copy();
        }

        // ---- ADDRESS ----
        @Override
        public BlockRegistry getAddress() {
            return Ox0B2BRftcBlock_HST_RFTC_CAL_RFFWDPWR_A0;
        }
    }

    /**
     * RFTC forward power threshold.
     */
    public static final class RftcFwdpwrThreshBlock extends BlockRegistry.RegisterBlock {

        /**
         * The threshold occupies the whole word. The only constructor takes a raw value.
         */
        public enum RftcFwdpwrThreshField implements EnumMapper.Describable {
            F0_power_threshold(EnumMapper.Describable.Descriptor.of(0, 31));
            private final Descriptor descriptor;

            RftcFwdpwrThreshField(Descriptor desc) {
                descriptor = desc;
            }

            @Override
            public Descriptor descriptor() {
                return descriptor;
            }
        }

        private static final BitsMapper<RftcFwdpwrThreshField> registerSpec = EnumMapper.buildIndex(RftcFwdpwrThreshField.values());
        private final BitsMapper<RftcFwdpwrThreshField> registers = createRegisters();

        RftcFwdpwrThreshBlock(int value) {
            registers.withValue(value);
        }

        /**
         * The threshold spans bits 0..31, so a value with bit 31 set is returned as a negative
         * int.
         */
        public int getPowerThreshold() {
            return registers.getValue(RftcFwdpwrThreshField.F0_power_threshold);
        }

        @Override
        public int getValue() {
            return registers.getIntBits();
        }

        static BitsMapper<RftcFwdpwrThreshField> createRegisters() {
            return registerSpec.copy();
        }

        // ---- ADDRESS ----
        @Override
        public BlockRegistry getAddress() {
            return Ox0B2CRftcBlock_HST_RFTC_FWDPWRTHRSH;
        }
    }

    /**
     * Clock Doubler Configuration
     */
    public static final class RftcClkdblrCfgBlock extends BlockRegistry.RegisterBlock {

        /**
         * The fields are listed in ascending bit order. Bits 0..7 and 8..15 are 8 bits each,
         * allowing values 0..255. The reserved part covers bits 16..31, which is 16 bits.
         */
        public enum RftcClkdblrCfgField implements EnumMapper.Describable {
            F0_table_entries_in_use(EnumMapper.Describable.Descriptor.of(0, 7)),
            F1_loop_cnt(EnumMapper.Describable.Descriptor.of(8, 15)),
            F2_reserved_31_16(EnumMapper.Describable.Descriptor.of(16, 31));
            private final Descriptor descriptor;

            RftcClkdblrCfgField(Descriptor desc) {
                descriptor = desc;
            }

            @Override
            public Descriptor descriptor() {
                return descriptor;
            }
        }

        private static final BitsMapper<RftcClkdblrCfgField> registerSpec = EnumMapper.buildIndex(RftcClkdblrCfgField.values());
        private final BitsMapper<RftcClkdblrCfgField> registers = createRegisters();

        /**
         * Raw-value constructor; sets all three fields at once from the given word.
         */
        RftcClkdblrCfgBlock(int value) {
            registers.withValue(value);
        }

        /**
         * Every field is written here, so the result does not depend on what the copied mapper
         * held beforehand. The widths are 8 + 8 + 16 = 32 bits, which covers the whole register
         * with no gap and no overlap.
         */
        RftcClkdblrCfgBlock(int tableEntriesInUse, int loopCount, int upperReserved) {
            registers.putValue(RftcClkdblrCfgField.F0_table_entries_in_use, tableEntriesInUse);
            registers.putValue(RftcClkdblrCfgField.F1_loop_cnt, loopCount);
            // Passing back getUpperReserved() from a block built from a raw value carries those
            // bits into the rebuilt block.
            registers.putValue(RftcClkdblrCfgField.F2_reserved_31_16, upperReserved);
        }

        /**
         * An 8-bit field (bits 0..7), so the result lies in 0..255.
         */
        public int getTableEntriesInUse() {
            return registers.getValue(RftcClkdblrCfgField.F0_table_entries_in_use);
        }

        /**
         * An 8-bit field (bits 8..15), so the result lies in 0..255.
         */
        public int getLoopCount() {
            return registers.getValue(RftcClkdblrCfgField.F1_loop_cnt);
        }

        /**
         * The upper 16 bits (16..31) form one field, so the result lies in 0..65535.
         */
        public int getUpperReserved() {
            return registers.getValue(RftcClkdblrCfgField.F2_reserved_31_16);
        }

        @Override
        public int getValue() {
            return registers.getIntBits();
        }

        static BitsMapper<RftcClkdblrCfgField> createRegisters() {
            return registerSpec.copy();
        }

        // ---- ADDRESS ----
        @Override
        public BlockRegistry getAddress() {
            return Ox0B30RftcBlock_HST_RFTC_CLKDBLR_CFG;
        }
    }

    /**
     * Clock Doubler LUT Selector
     */
    public static final class RftcClkdblrSelBlock extends BlockRegistry.RegisterBlock {

        /**
         * The bank field takes the low 16 bits (0..15), allowing values 0..65535. The remaining 16
         * bits form one reserved field.
         */
        public enum RftcClkdblrSelField implements EnumMapper.Describable {
            F0_bank(EnumMapper.Describable.Descriptor.of(0, 15)),
            F1_reserved_31_16(EnumMapper.Describable.Descriptor.of(16, 31));
            private final Descriptor descriptor;

            RftcClkdblrSelField(Descriptor desc) {
                descriptor = desc;
            }

            @Override
            public Descriptor descriptor() {
                return descriptor;
            }
        }

        private static final BitsMapper<RftcClkdblrSelField> registerSpec = EnumMapper.buildIndex(RftcClkdblrSelField.values());
        private final BitsMapper<RftcClkdblrSelField> registers = createRegisters();

        RftcClkdblrSelBlock(int value) {
            registers.withValue(value);
        }

        /**
         * Both fields are written, 16 + 16 = 32 bits, so no bit of the register is left unset by
         * this constructor.
         */
        RftcClkdblrSelBlock(int bank, int upperReserved) {
            registers.putValue(RftcClkdblrSelField.F0_bank, bank);
            registers.putValue(RftcClkdblrSelField.F1_reserved_31_16, upperReserved);
        }

        /**
         * A 16-bit field (bits 0..15), so the result lies in 0..65535.
         */
        public int getBank() {
            return registers.getValue(RftcClkdblrSelField.F0_bank);
        }

        public int getUpperReserved() {
            return registers.getValue(RftcClkdblrSelField.F1_reserved_31_16);
        }

        @Override
        public int getValue() {
            return registers.getIntBits();
        }

        static BitsMapper<RftcClkdblrSelField> createRegisters() {
            return registerSpec.copy();
        }

        // ---- ADDRESS ----
        @Override
        public BlockRegistry getAddress() {
            return Ox0B31RftcBlock_HST_RFTC_CLKDBLR_SEL_Selector;
        }
    }

    /**
     * Clock Doubler LUT Entry Banked Register
     */
    public static final class RftcClkdblrLutEntryBlock extends BlockRegistry.RegisterBlock {

        /**
         * Four 8-bit fields in ascending bit order: override at 0..7, reference at 8..15,
         * max_minus_min at 16..23, and reserved at 24..31.
         */
        public enum RftcClkdblrLutEntryField implements EnumMapper.Describable {
            F0_override(EnumMapper.Describable.Descriptor.of(0, 7)),
            F1_reference(EnumMapper.Describable.Descriptor.of(8, 15)),
            F2_max_minus_min(EnumMapper.Describable.Descriptor.of(16, 23)),
            F3_reserved_31_24(EnumMapper.Describable.Descriptor.of(24, 31));
            private final Descriptor descriptor;

            RftcClkdblrLutEntryField(Descriptor desc) {
                descriptor = desc;
            }

            @Override
            public Descriptor descriptor() {
                return descriptor;
            }
        }

        private static final BitsMapper<RftcClkdblrLutEntryField> registerSpec = EnumMapper.buildIndex(RftcClkdblrLutEntryField.values());
        private final BitsMapper<RftcClkdblrLutEntryField> registers = createRegisters();

        RftcClkdblrLutEntryBlock(int value) {
            registers.withValue(value);
        }

        /**
         * Every field is written, so nothing is left over from the copied mapper. The widths are 8
         * + 8 + 8 + 8 = 32 bits, each field a full byte-sized slot.
         */
        RftcClkdblrLutEntryBlock(int override, int reference, int maxMinusMin, int upperReserved) {
            registers.putValue(RftcClkdblrLutEntryField.F0_override, override);
            registers.putValue(RftcClkdblrLutEntryField.F1_reference, reference);
            registers.putValue(RftcClkdblrLutEntryField.F2_max_minus_min, maxMinusMin);
            registers.putValue(RftcClkdblrLutEntryField.F3_reserved_31_24, upperReserved);
        }

        /**
         * An 8-bit field, so the result lies in 0..255. The same holds for reference and
         * max_minus_min.
         */
        public int getOverride() {
            return registers.getValue(RftcClkdblrLutEntryField.F0_override);
        }

        public int getReference() {
            return registers.getValue(RftcClkdblrLutEntryField.F1_reference);
        }

        public int getMaxMinusMin() {
            return registers.getValue(RftcClkdblrLutEntryField.F2_max_minus_min);
        }

        /**
         * Bits 24..31, 8 bits wide, so the result lies in 0..255.
         */
        public int getUpperReserved() {
            return registers.getValue(RftcClkdblrLutEntryField.F3_reserved_31_24);
        }

        @Override
        public int getValue() {
            return registers.getIntBits();
        }

        static BitsMapper<RftcClkdblrLutEntryField> createRegisters() {
            return registerSpec.copy();
        }

        // ---- ADDRESS ----
        @Override
        public BlockRegistry getAddress() {
            return Ox0B32RftcBlock_HST_RFTC_CLKDBLR_LUTENTRY_Banked;
        }
    }

    /**
     * Frequency Hopping Mode
     */
    public static final class RftcFrqHopModeBlock extends BlockRegistry.RegisterBlock {

        /**
         * A single field covering bits 0..31. The block can only be built from a raw value.
         */
        public enum RftcFrqHopModeField implements EnumMapper.Describable {
            F0_reserved_31_0(EnumMapper.Describable.Descriptor.of(0, 31));
            private final Descriptor descriptor;

            RftcFrqHopModeField(Descriptor desc) {
                descriptor = desc;
            }

            @Override
            public Descriptor descriptor() {
                return descriptor;
            }
        }

        private static final BitsMapper<RftcFrqHopModeField> registerSpec = EnumMapper.buildIndex(RftcFrqHopModeField.values());
        private final BitsMapper<RftcFrqHopModeField> registers = createRegisters();

        RftcFrqHopModeBlock(int value) {
            registers.withValue(value);
        }

        /**
         * The whole word is exposed as one field, so the sign of the returned int follows bit 31.
         */
        public int getReserved() {
            return registers.getValue(RftcFrqHopModeField.F0_reserved_31_0);
        }

        @Override
        public int getValue() {
            return registers.getIntBits();
        }

        static BitsMapper<RftcFrqHopModeField> createRegisters() {
            return registerSpec.copy();
        }

        // ---- ADDRESS ----
        @Override
        public BlockRegistry getAddress() {
            return Ox0B40RftcBlock_HST_RFTC_FRQHOPMODE;
        }
    }

    /**
     * Frequency Hopping Entry Count
     */
    public static final class RftcFrqHopEntryCntBlock extends BlockRegistry.RegisterBlock {

        public enum RftcFrqHopEntryCntField implements EnumMapper.Describable {
            F0_reserved_31_0(EnumMapper.Describable.Descriptor.of(0, 31));
            private final Descriptor descriptor;

            RftcFrqHopEntryCntField(Descriptor desc) {
                descriptor = desc;
            }

            @Override
            public Descriptor descriptor() {
                return descriptor;
            }
        }

        private static final BitsMapper<RftcFrqHopEntryCntField> registerSpec = EnumMapper.buildIndex(RftcFrqHopEntryCntField.values());
        private final BitsMapper<RftcFrqHopEntryCntField> registers = createRegisters();

        /**
         * As with the other single-field blocks, only a raw value can construct this block.
         */
        RftcFrqHopEntryCntBlock(int value) {
            registers.withValue(value);
        }

        public int getReserved() {
            return registers.getValue(RftcFrqHopEntryCntField.F0_reserved_31_0);
        }

        @Override
        public int getValue() {
            return registers.getIntBits();
        }

        static BitsMapper<RftcFrqHopEntryCntField> createRegisters() {
            return registerSpec.copy();
        }

        // ---- ADDRESS ----
        @Override
        public BlockRegistry getAddress() {
            return Ox0B41RftcBlock_HST_RFTC_FRQHOPENTRYCNT;
        }
    }

    /**
     * Frequency Hopping Table Index
     */
    public static final class RftcFrqHopTableIndexBlock extends BlockRegistry.RegisterBlock {

        public enum RftcFrqHopTableIndexField implements EnumMapper.Describable {
            F0_reserved_31_0(EnumMapper.Describable.Descriptor.of(0, 31));
            private final Descriptor descriptor;

            RftcFrqHopTableIndexField(Descriptor desc) {
                descriptor = desc;
            }

            @Override
            public Descriptor descriptor() {
                return descriptor;
            }
        }

        private static final BitsMapper<RftcFrqHopTableIndexField> registerSpec = EnumMapper.buildIndex(RftcFrqHopTableIndexField.values());
        private final BitsMapper<RftcFrqHopTableIndexField> registers = createRegisters();

        /**
         * As with the other single-field blocks, only a raw value can construct this block.
         */
        RftcFrqHopTableIndexBlock(int value) {
            registers.withValue(value);
        }

        public int getReserved() {
            return registers.getValue(RftcFrqHopTableIndexField.F0_reserved_31_0);
        }

        @Override
        public int getValue() {
            return registers.getIntBits();
        }

        static BitsMapper<RftcFrqHopTableIndexField> createRegisters() {
            return registerSpec.copy();
        }

        // ---- ADDRESS ----
        @Override
        public BlockRegistry getAddress() {
            return Ox0B42RftcBlock_HST_RFTC_FRQHOPTABLEINDEX;
        }
    }

    /**
     * Frequency hop count
     */
    public static final class RftcMacHopCntBlock extends BlockRegistry.RegisterBlock {

        public enum RftcMacHopCntField implements EnumMapper.Describable {
            F0_reserved_31_0(EnumMapper.Describable.Descriptor.of(0, 31));
            private final Descriptor descriptor;

            RftcMacHopCntField(Descriptor desc) {
                descriptor = desc;
            }

            @Override
            public Descriptor descriptor() {
                return descriptor;
            }
        }

        private static final BitsMapper<RftcMacHopCntField> registerSpec = EnumMapper.buildIndex(RftcMacHopCntField.values());
        private final BitsMapper<RftcMacHopCntField> registers = createRegisters();

        /**
         * As with the other single-field blocks, only a raw value can construct this block.
         */
        RftcMacHopCntBlock(int value) {
            registers.withValue(value);
        }

        public int getReserved() {
            return registers.getValue(RftcMacHopCntField.F0_reserved_31_0);
        }

        @Override
        public int getValue() {
            return registers.getIntBits();
        }

        static BitsMapper<RftcMacHopCntField> createRegisters() {
            return registerSpec.copy();
        }

        // ---- ADDRESS ----
        @Override
        public BlockRegistry getAddress() {
            return Ox0B43RftcBlock_MAC_RFTC_HOPCNT;
        }
    }

    /**
     * Minimum Hop Duration.
     */
    public static final class RftcMinHopDurBlock extends BlockRegistry.RegisterBlock {

        public enum RftcMinHopDurField implements EnumMapper.Describable {
            F0_reserved_31_0(EnumMapper.Describable.Descriptor.of(0, 31));
            private final Descriptor descriptor;

            RftcMinHopDurField(Descriptor desc) {
                descriptor = desc;
            }

            @Override
            public Descriptor descriptor() {
                return descriptor;
            }
        }

        private static final BitsMapper<RftcMinHopDurField> registerSpec = EnumMapper.buildIndex(RftcMinHopDurField.values());
        private final BitsMapper<RftcMinHopDurField> registers = createRegisters();

        /**
         * As with the other single-field blocks, only a raw value can construct this block.
         */
        RftcMinHopDurBlock(int value) {
            registers.withValue(value);
        }

        public int getReserved() {
            return registers.getValue(RftcMinHopDurField.F0_reserved_31_0);
        }

        @Override
        public int getValue() {
            return registers.getIntBits();
        }

        static BitsMapper<RftcMinHopDurField> createRegisters() {
            return registerSpec.copy();
        }

        // ---- ADDRESS ----
        @Override
        public BlockRegistry getAddress() {
            return Ox0B44RftcBlock_HST_RFTC_MINHOPDUR;
        }
    }

    /**
     * Maximum Hop Duration
     */
    public static final class RftcMaxHopDurBlock extends BlockRegistry.RegisterBlock {

        public enum RftcMaxHopDurField implements EnumMapper.Describable {
            F0_reserved_31_0(EnumMapper.Describable.Descriptor.of(0, 31));
            private final Descriptor descriptor;

            RftcMaxHopDurField(Descriptor desc) {
                descriptor = desc;
            }

            @Override
            public Descriptor descriptor() {
                return descriptor;
            }
        }

        private static final BitsMapper<RftcMaxHopDurField> registerSpec = EnumMapper.buildIndex(RftcMaxHopDurField.values());
        private final BitsMapper<RftcMaxHopDurField> registers = createRegisters();

        /**
         * As with the other single-field blocks, only a raw value can construct this block.
         */
        RftcMaxHopDurBlock(int value) {
            registers.withValue(value);
        }

        public int getReserved() {
            return registers.getValue(RftcMaxHopDurField.F0_reserved_31_0);
        }

        @Override
        public int getValue() {
            return registers.getIntBits();
        }

        static BitsMapper<RftcMaxHopDurField> createRegisters() {
            return registerSpec.copy();
        }

        // ---- ADDRESS ----
        @Override
        public BlockRegistry getAddress() {
            return Ox0B45RftcBlock_HST_RFTC_MAXHOPDUR;
        }
    }
}
