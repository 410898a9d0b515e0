package com.ralvivan;

import com.ralvivan.BitFields.EnumMapper;
import com.ralvivan.BitFields.EnumMapper.Describable;
import com.ralvivan.BitFields.EnumMapper.Describable.Descriptor;
import com.ralvivan.support.util.BitUtils.BitOps.BitsMapper;

/**
 * Holds the register block classes; each block's getAddress() returns a constant of this type.
 */
enum BlockRegistry {
    ;

    // Register block groups with their numeric block ids.
    public enum BlockType {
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
         * Codes are not contiguous: 13 and 14 have no constant and the last jumps to 240, so
         * ordinal() stops matching getCode() here (ReservedCustomerBlock has ordinal 13 but code
         * 15); map between codes and constants through getCode() only.
         */
        ReservedCustomerBlock(15),
        HostCommandBlock(240);

        /**
         * Fixed per constant at declaration; this, not the declaration position, is the block id.
         */
        private final int code;

        BlockType(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * View of one 32-bit register as named bit fields. Build it from a raw word, read fields
     * through getters and get the word back with getValue().
     */
    public static final class PreambleCommandBlock extends RegisterBlock {
        /**
         * Built once per class from every field descriptor and shared by all instances; each
         * instance starts from it through createRegister() rather than writing to it directly.
         */
        private static final BitsMapper<PreambleCommandField> re_ = EnumMapper.buildIndex(PreambleCommandField.values());
        /**
         * Instance initializers run before the constructor body, so this mapper already exists
         * when the constructor calls withValue or putValue; moving this assignment into the
         * constructor after those calls would leave them working on null.
         */
        private final BitsMapper<PreambleCommandField> registerMapper_ = createRegister();


        /**
         * Loads a raw 32-bit register word; the getters decode their fields from it on each call.
         */
        PreambleCommandBlock(int value) {
            registerMapper_.withValue(value);
        }


        public int getCommand() {
            return registerMapper_.getIntValue(PreambleCommandField.F0_command);
        }


        /**
         * Returns the whole word, including any reserved bits, as currently held by the mapper.
         */
        @Override
        public int getValue() {
            return registerMapper_.getIntBits();
        }


        /**
         * Static and package-visible, so code in this package can get a mapper with this block's
         * layout without building a block.
         */
        static BitsMapper<PreambleCommandField> createRegister() {
            return re_.copy();
        }


        /**
         * Each block class is bound to exactly one register constant; several blocks share a class
         * shape and differ only here.
         */
        @Override
        public BlockRegistry getAddress() {
            return Ox0B75RftcBlock_MAC_RFTC_PROF_PREAMCMD_Banked;
        }


        /**
         * One constant per bit field; the descriptor fixes which bits the field occupies.
         */
        public static enum PreambleCommandField
                implements Describable {

            /**
             * One field spanning bits 0..31, so getCommand() and getValue() read the same 32 bits.
             */
            F0_command(Descriptor.of(0, 31)),//
            ;


            /**
             * The descriptor is fixed when the constant is created and never reassigned.
             */
            private PreambleCommandField(final Descriptor bitSpec) {
                this.bitSpec_ = bitSpec;
            }


            /**
             * Returns the bit range this field occupies in the 32-bit word.
             */
            @Override
            public Descriptor descriptor() {
                return this.bitSpec_;
            }


            private final Descriptor bitSpec_;
        }

    }
    /**
     * Same single full-width layout as PreambleCommandBlock; only the register returned by
     * getAddress() differs.
     */
    public static final class FrameSyncCommandBlock extends RegisterBlock {
        private static final BitsMapper<FrameSyncCommandField> re_ = EnumMapper.buildIndex(FrameSyncCommandField.values());
        private final BitsMapper<FrameSyncCommandField> registerMapper_ = createRegister();


        FrameSyncCommandBlock(int value) {
            registerMapper_.withValue(value);
        }


        public int getCommand() {
            return registerMapper_.getIntValue(FrameSyncCommandField.F0_command);
        }


        @Override
        public int getValue() {
            return registerMapper_.getIntBits();
        }


        static BitsMapper<FrameSyncCommandField> createRegister() {
            return re_.copy();
        }


        @Override
        public BlockRegistry getAddress() {
            return Ox0B76RftcBlock_MAC_RFTC_PROF_FSYNCCMD_Banked;
        }


        public static enum FrameSyncCommandField
                implements Describable {

            F0_command(Descriptor.of(0, 31)),//
            ;


            private FrameSyncCommandField(final Descriptor bitSpec) {
                this.bitSpec_ = bitSpec;
            }


            @Override
            public Descriptor descriptor() {
                return this.bitSpec_;
            }


            private final Descriptor bitSpec_;
        }

    }
    /**
     * Same single full-width layout as PreambleCommandBlock; only the register returned by
     * getAddress() differs.
     */
    public static final class T2WaitCommandBlock extends RegisterBlock {
        private static final BitsMapper<T2WaitCommandField> re_ = EnumMapper.buildIndex(T2WaitCommandField.values());
        private final BitsMapper<T2WaitCommandField> registerMapper_ = createRegister();


        T2WaitCommandBlock(int value) {
            registerMapper_.withValue(value);
        }


        public int getCommand() {
            return registerMapper_.getIntValue(T2WaitCommandField.F0_command);
        }


        @Override
        public int getValue() {
            return registerMapper_.getIntBits();
        }


        static BitsMapper<T2WaitCommandField> createRegister() {
            return re_.copy();
        }


        @Override
        public BlockRegistry getAddress() {
            return Ox0B77RftcBlock_MAC_RFTC_PROF_T2WAITCMD_Banked;
        }


        public static enum T2WaitCommandField
                implements Describable {

            F0_command(Descriptor.of(0, 31)),//
            ;


            private T2WaitCommandField(final Descriptor bitSpec) {
                this.bitSpec_ = bitSpec;
            }


            @Override
            public Descriptor descriptor() {
                return this.bitSpec_;
            }


            private final Descriptor bitSpec_;
        }

    }
    /**
     * One of three blocks, A2, A1 and A0, for the reverse-power group; each holds one full 32-bit
     * word at its own register.
     */
    public static final class RevPowerA2CalBlock extends RegisterBlock {
        private static final BitsMapper<RevPowerA2CalField> re_ = EnumMapper.buildIndex(RevPowerA2CalField.values());
        private final BitsMapper<RevPowerA2CalField> registerMapper_ = createRegister();


        RevPowerA2CalBlock(int value) {
            registerMapper_.withValue(value);
        }


        /**
         * Returns the whole word through the single full-width field, so it always equals
         * getValue().
         */
        public int getA2() {
            return registerMapper_.getIntValue(RevPowerA2CalField.F0_a2);
        }


        @Override
        public int getValue() {
            return registerMapper_.getIntBits();
        }


        static BitsMapper<RevPowerA2CalField> createRegister() {
            return re_.copy();
        }


        @Override
        public BlockRegistry getAddress() {
            return Ox0B80RftcBlock_HST_RFTC_CAL_RFREVPWR_A2;
        }


        public static enum RevPowerA2CalField
                implements Describable {

            /**
             * Covers the full 32 bits; a stored value with bit 31 set comes back from getA2() as a
             * negative int.
             */
            F0_a2(Descriptor.of(0, 31)),//
            ;


            private RevPowerA2CalField(final Descriptor bitSpec) {
                this.bitSpec_ = bitSpec;
            }


            @Override
            public Descriptor descriptor() {
                return this.bitSpec_;
            }


            private final Descriptor bitSpec_;
        }

    }
    public static final class RevPowerA1CalBlock extends RegisterBlock {
        private static final BitsMapper<RevPowerA1CalField> re_ = EnumMapper.buildIndex(RevPowerA1CalField.values());
        private final BitsMapper<RevPowerA1CalField> registerMapper_ = createRegister();


        RevPowerA1CalBlock(int value) {
            registerMapper_.withValue(value);
        }


        public int getA1() {
            return registerMapper_.getIntValue(RevPowerA1CalField.F0_a1);
        }


        @Override
        public int getValue() {
            return registerMapper_.getIntBits();
        }


        static BitsMapper<RevPowerA1CalField> createRegister() {
            return re_.copy();
        }


        @Override
        public BlockRegistry getAddress() {
            return Ox0B81RftcBlock_HST_RFTC_CAL_RFREVPWR_A1;
        }


        public static enum RevPowerA1CalField
                implements Describable {

            F0_a1(Descriptor.of(0, 31)),//
            ;


            private RevPowerA1CalField(final Descriptor bitSpec) {
                this.bitSpec_ = bitSpec;
            }


            @Override
            public Descriptor descriptor() {
                return this.bitSpec_;
            }


            private final Descriptor bitSpec_;
        }

    }
    public static final class RevPowerA0CalBlock extends RegisterBlock {
        private static final BitsMapper<RevPowerA0CalField> re_ = EnumMapper.buildIndex(RevPowerA0CalField.values());
        private final BitsMapper<RevPowerA0CalField> registerMapper_ = createRegister();


        RevPowerA0CalBlock(int value) {
            registerMapper_.withValue(value);
        }


        public int getA0() {
            return registerMapper_.getIntValue(RevPowerA0CalField.F0_a0);
        }


        @Override
        public int getValue() {
            return registerMapper_.getIntBits();
        }


        static BitsMapper<RevPowerA0CalField> createRegister() {
            return re_.copy();
        }


        @Override
        public BlockRegistry getAddress() {
            return Ox0B82RftcBlock_HST_RFTC_CAL_RFREVPWR_A0;
        }


        public static enum RevPowerA0CalField
                implements Describable {

            F0_a0(Descriptor.of(0, 31)),//
            ;


            private RevPowerA0CalField(final Descriptor bitSpec) {
                this.bitSpec_ = bitSpec;
            }


            @Override
            public Descriptor descriptor() {
                return this.bitSpec_;
            }


            private final Descriptor bitSpec_;
        }

    }
    /**
     * One of three blocks, A2, A1 and A0, for the ambient-temperature group, with the same
     * full-width layout as the reverse-power blocks.
     */
    public static final class AmbientTempA2CalBlock extends RegisterBlock {
        private static final BitsMapper<AmbientTempA2CalField> re_ = EnumMapper.buildIndex(AmbientTempA2CalField.values());
        private final BitsMapper<AmbientTempA2CalField> registerMapper_ = createRegister();


        AmbientTempA2CalBlock(int value) {
            registerMapper_.withValue(value);
        }


        public int getA2() {
            return registerMapper_.getIntValue(AmbientTempA2CalField.F0_a2);
        }


        @Override
        public int getValue() {
            return registerMapper_.getIntBits();
        }


        static BitsMapper<AmbientTempA2CalField> createRegister() {
            return re_.copy();
        }


        @Override
        public BlockRegistry getAddress() {
            return Ox0B83RftcBlock_HST_RFTC_CAL_AMBIENT_TEMP_A2;
        }


        public static enum AmbientTempA2CalField
                implements Describable {

            F0_a2(Descriptor.of(0, 31)),//
            ;


            private AmbientTempA2CalField(final Descriptor bitSpec) {
                this.bitSpec_ = bitSpec;
            }


            @Override
            public Descriptor descriptor() {
                return this.bitSpec_;
            }


            private final Descriptor bitSpec_;
        }

    }
    public static final class AmbientTempA1CalBlock extends RegisterBlock {
        private static final BitsMapper<AmbientTempA1CalField> re_ = EnumMapper.buildIndex(AmbientTempA1CalField.values());
        private final BitsMapper<AmbientTempA1CalField> registerMapper_ = createRegister();


        AmbientTempA1CalBlock(int value) {
            registerMapper_.withValue(value);
        }


        public int getA1() {
            return registerMapper_.getIntValue(AmbientTempA1CalField.F0_a1);
        }


        @Override
        public int getValue() {
            return registerMapper_.getIntBits();
        }


        static BitsMapper<AmbientTempA1CalField> createRegister() {
            return re_.copy();
        }


        @Override
        public BlockRegistry getAddress() {
            return Ox0B84RftcBlock_HST_RFTC_CAL_AMBIENT_TEMP_A1;
        }


        public static enum AmbientTempA1CalField
                implements Describable {

            F0_a1(Descriptor.of(0, 31)),//
            ;


            private AmbientTempA1CalField(final Descriptor bitSpec) {
                this.bitSpec_ = bitSpec;
            }


            @Override
            public Descriptor descriptor() {
                return this.bitSpec_;
            }


            private final Descriptor bitSpec_;
        }

    }
    public static final class AmbientTempA0CalBlock extends RegisterBlock {
        private static final BitsMapper<AmbientTempA0CalField> re_ = EnumMapper.buildIndex(AmbientTempA0CalField.values());
        private final BitsMapper<AmbientTempA0CalField> registerMapper_ = createRegister();


        AmbientTempA0CalBlock(int value) {
            registerMapper_.withValue(value);
        }


        public int getA0() {
            return registerMapper_.getIntValue(AmbientTempA0CalField.F0_a0);
        }


        @Override
        public int getValue() {
            return registerMapper_.getIntBits();
        }


        static BitsMapper<AmbientTempA0CalField> createRegister() {
            return re_.copy();
        }


        @Override
        public BlockRegistry getAddress() {
            return Ox0B85RftcBlock_HST_RFTC_CAL_AMBIENT_TEMP_A0;
        }


        public static enum AmbientTempA0CalField
                implements Describable {

            F0_a0(Descriptor.of(0, 31)),//
            ;


            private AmbientTempA0CalField(final Descriptor bitSpec) {
                this.bitSpec_ = bitSpec;
            }


            @Override
            public Descriptor descriptor() {
                return this.bitSpec_;
            }


            private final Descriptor bitSpec_;
        }

    }
    /**
     * One of three blocks, A2, A1 and A0, for the transceiver-temperature group, with the same
     * full-width layout.
     */
    public static final class XcvrTempA2CalBlock extends RegisterBlock {
        private static final BitsMapper<XcvrTempA2CalField> re_ = EnumMapper.buildIndex(XcvrTempA2CalField.values());
        private final BitsMapper<XcvrTempA2CalField> registerMapper_ = createRegister();


        XcvrTempA2CalBlock(int value) {
            registerMapper_.withValue(value);
        }


        public int getA2() {
            return registerMapper_.getIntValue(XcvrTempA2CalField.F0_a2);
        }


        @Override
        public int getValue() {
            return registerMapper_.getIntBits();
        }


        static BitsMapper<XcvrTempA2CalField> createRegister() {
            return re_.copy();
        }


        @Override
        public BlockRegistry getAddress() {
            return Ox0B86RftcBlock_HST_RFTC_CAL_XCVR_TEMP_A2;
        }


        public static enum XcvrTempA2CalField
                implements Describable {

            F0_a2(Descriptor.of(0, 31)),//
            ;


            private XcvrTempA2CalField(final Descriptor bitSpec) {
                this.bitSpec_ = bitSpec;
            }


            @Override
            public Descriptor descriptor() {
                return this.bitSpec_;
            }


            private final Descriptor bitSpec_;
        }

    }
    public static final class XcvrTempA1CalBlock extends RegisterBlock {
        private static final BitsMapper<XcvrTempA1CalField> re_ = EnumMapper.buildIndex(XcvrTempA1CalField.values());
        private final BitsMapper<XcvrTempA1CalField> registerMapper_ = createRegister();


        XcvrTempA1CalBlock(int value) {
            registerMapper_.withValue(value);
        }


        public int getA1() {
            return registerMapper_.getIntValue(XcvrTempA1CalField.F0_a1);
        }


        @Override
        public int getValue() {
            return registerMapper_.getIntBits();
        }


        static BitsMapper<XcvrTempA1CalField> createRegister() {
            return re_.copy();
        }


        @Override
        public BlockRegistry getAddress() {
            return Ox0B87RftcBlock_HST_RFTC_CAL_XCVR_TEMP_A1;
        }


        public static enum XcvrTempA1CalField
                implements Describable {

            F0_a1(Descriptor.of(0, 31)),//
            ;


            private XcvrTempA1CalField(final Descriptor bitSpec) {
                this.bitSpec_ = bitSpec;
            }


            @Override
            public Descriptor descriptor() {
                return this.bitSpec_;
            }


            private final Descriptor bitSpec_;
        }

    }
    public static final class XcvrTempA0CalBlock extends RegisterBlock {
        private static final BitsMapper<XcvrTempA0CalField> re_ = EnumMapper.buildIndex(XcvrTempA0CalField.values());
        private final BitsMapper<XcvrTempA0CalField> registerMapper_ = createRegister();


        XcvrTempA0CalBlock(int value) {
            registerMapper_.withValue(value);
        }


        public int getA0() {
            return registerMapper_.getIntValue(XcvrTempA0CalField.F0_a0);
        }


        @Override
        public int getValue() {
            return registerMapper_.getIntBits();
        }


        static BitsMapper<XcvrTempA0CalField> createRegister() {
            return re_.copy();
        }


        @Override
        public BlockRegistry getAddress() {
            return Ox0B88RftcBlock_HST_RFTC_CAL_XCVR_TEMP_A0;
        }


        public static enum XcvrTempA0CalField
                implements Describable {

            F0_a0(Descriptor.of(0, 31)),//
            ;


            private XcvrTempA0CalField(final Descriptor bitSpec) {
                this.bitSpec_ = bitSpec;
            }


            @Override
            public Descriptor descriptor() {
                return this.bitSpec_;
            }


            private final Descriptor bitSpec_;
        }

    }
    /**
     * One of three blocks, A2, A1 and A0, for the antenna-sense group, with the same full-width
     * layout.
     */
    public static final class AntSenseA2CalBlock extends RegisterBlock {
        private static final BitsMapper<AntSenseA2CalField> re_ = EnumMapper.buildIndex(AntSenseA2CalField.values());
        private final BitsMapper<AntSenseA2CalField> registerMapper_ = createRegister();


        AntSenseA2CalBlock(int value) {
            registerMapper_.withValue(value);
        }


        public int getA2() {
            return registerMapper_.getIntValue(AntSenseA2CalField.F0_a2);
        }


        @Override
        public int getValue() {
            return registerMapper_.getIntBits();
        }


        static BitsMapper<AntSenseA2CalField> createRegister() {
            return re_.copy();
        }


        @Override
        public BlockRegistry getAddress() {
            return Ox0B89RftcBlock_HST_RFTC_CAL_ANT_SENSE_A2;
        }


        public static enum AntSenseA2CalField
                implements Describable {

            F0_a2(Descriptor.of(0, 31)),//
            ;


            private AntSenseA2CalField(final Descriptor bitSpec) {
                this.bitSpec_ = bitSpec;
            }


            @Override
            public Descriptor descriptor() {
                return this.bitSpec_;
            }


            private final Descriptor bitSpec_;
        }

    }
    public static final class AntSenseA1CalBlock extends RegisterBlock {
        private static final BitsMapper<AntSenseA1CalField> re_ = EnumMapper.buildIndex(AntSenseA1CalField.values());
        private final BitsMapper<AntSenseA1CalField> registerMapper_ = createRegister();


        AntSenseA1CalBlock(int value) {
            registerMapper_.withValue(value);
        }


        public int getA1() {
            return registerMapper_.getIntValue(AntSenseA1CalField.F0_a1);
        }


        @Override
        public int getValue() {
            return registerMapper_.getIntBits();
        }


        static BitsMapper<AntSenseA1CalField> createRegister() {
            return re_.copy();
        }


        @Override
        public BlockRegistry getAddress() {
            return Ox0B8ARftcBlock_HST_RFTC_CAL_ANT_SENSE_A1;
        }


        public static enum AntSenseA1CalField
                implements Describable {

            F0_a1(Descriptor.of(0, 31)),//
            ;


            private AntSenseA1CalField(final Descriptor bitSpec) {
                this.bitSpec_ = bitSpec;
            }


            @Override
            public Descriptor descriptor() {
                return this.bitSpec_;
            }


            private final Descriptor bitSpec_;
        }

    }
    public static final class AntSenseA0CalBlock extends RegisterBlock {
        private static final BitsMapper<AntSenseA0CalField> re_ = EnumMapper.buildIndex(AntSenseA0CalField.values());
        private final BitsMapper<AntSenseA0CalField> registerMapper_ = createRegister();


        AntSenseA0CalBlock(int value) {
            registerMapper_.withValue(value);
        }


        public int getA0() {
            return registerMapper_.getIntValue(AntSenseA0CalField.F0_a0);
        }


        @Override
        public int getValue() {
            return registerMapper_.getIntBits();
        }


        static BitsMapper<AntSenseA0CalField> createRegister() {
            return re_.copy();
        }


        @Override
        public BlockRegistry getAddress() {
            return Ox0B8BRftcBlock_HST_RFTC_CAL_ANT_SENSE_A0;
        }


        public static enum AntSenseA0CalField
                implements Describable {

            F0_a0(Descriptor.of(0, 31)),//
            ;


            private AntSenseA0CalField(final Descriptor bitSpec) {
                this.bitSpec_ = bitSpec;
            }


            @Override
            public Descriptor descriptor() {
                return this.bitSpec_;
            }


            private final Descriptor bitSpec_;
        }

    }
    /**
     * The only shown block besides PaCurrentTrimBlock with more than one field, so it also has a
     * field-wise constructor next to the raw-word one.
     */
    public static final class SjcExternalThresholdBlock extends RegisterBlock {
        private static final BitsMapper<SjcExternalThresholdField> re_ = EnumMapper.buildIndex(SjcExternalThresholdField.values());
        private final BitsMapper<SjcExternalThresholdField> registerMapper_ = createRegister();


        /**
         * Raw-word constructor, used when the register was read as a whole; the reserved bits are
         * kept as they arrive.
         */
        SjcExternalThresholdBlock(int value) {
            registerMapper_.withValue(value);
        }


        /**
         * Writes every field, reserved ones included, so the caller decides each bit of the word.
         * With this layout, enable 1, threshold 64 and both reserved fields 0 give 1 | 64 << 8 =
         * 16385.
         */
        SjcExternalThresholdBlock(int enable, int reserved_7_1, int threshold, int reserved_31_16) {
            registerMapper_.putValue(SjcExternalThresholdField.F0_enable, enable);
            registerMapper_.putValue(SjcExternalThresholdField.F1_reserved_7_1, reserved_7_1);
            registerMapper_.putValue(SjcExternalThresholdField.F2_threshold, threshold);
            registerMapper_.putValue(SjcExternalThresholdField.F3_reserved_31_16,
                    reserved_31_16);
        }


        /**
         * Bit 0 only, so the result is always 0 or 1.
         */
        public int getEnable() {
            return registerMapper_.getIntValue(SjcExternalThresholdField.F0_enable);
        }


        /**
         * Returns bits 1..7 exactly as held, so a raw word read back from the register keeps
         * whatever those bits contained.
         */
        public int getReserved71() {
            return registerMapper_.getIntValue(SjcExternalThresholdField.F1_reserved_7_1);
        }


        public int getThreshold() {
            return registerMapper_.getIntValue(SjcExternalThresholdField.F2_threshold);
        }


        /**
         * Bits 16..31; a value with bit 31 set can make getValue() negative even though this
         * getter returns the upper half alone.
         */
        public int getReserved3116() {
            return registerMapper_.getIntValue(SjcExternalThresholdField.F3_reserved_31_16);
        }


        @Override
        public int getValue() {
            return registerMapper_.getIntBits();
        }


        static BitsMapper<SjcExternalThresholdField> createRegister() {
            return re_.copy();
        }


        @Override
        public BlockRegistry getAddress() {
            return Ox0B8CRftcBlock_HST_RFTC_SJC_EXTERNALLOTHRSH;
        }


        /**
         * Descriptor bounds read as inclusive bit positions: 0..0, 1..7, 8..15 and 16..31 tile the
         * 32-bit word with no gap or overlap, and any edit to one bound must shift its neighbour
         * to keep that.
         */
        public static enum SjcExternalThresholdField
                implements Describable {

            F0_enable(Descriptor.of(0, 0)),//
            F1_reserved_7_1(Descriptor.of(1, 7)),//
            /**
             * Eight bits wide, so the threshold can only hold 0..255.
             */
            F2_threshold(Descriptor.of(8, 15)),//
            F3_reserved_31_16(Descriptor.of(16, 31)),//
            ;


            private SjcExternalThresholdField(final Descriptor bitSpec) {
                this.bitSpec_ = bitSpec;
            }


            @Override
            public Descriptor descriptor() {
                return this.bitSpec_;
            }


            private final Descriptor bitSpec_;
        }

    }
    /**
     * Packs an enable bit and three bias settings into one register word; the reserved ranges are
     * still written by the field-wise constructor.
     */
    public static final class PaCurrentTrimBlock extends RegisterBlock {
        private static final BitsMapper<PaCurrentTrimField> re_ = EnumMapper.buildIndex(PaCurrentTrimField.values());
        private final BitsMapper<PaCurrentTrimField> registerMapper_ = createRegister();


        PaCurrentTrimBlock(int value) {
            registerMapper_.withValue(value);
        }


        /**
         * Arguments go to the fields in layout order. With this layout, enable 1, pa_dvrbias 3,
         * pa_bufbias 5, pa_pabias 7 and reserved 0 give 1 | 3 << 4 | 5 << 9 | 7 << 14 = 1 + 48 +
         * 2560 + 114688 = 117297.
         */
        PaCurrentTrimBlock(int enable, int reserved_3_1, int pa_dvrbias, int pa_bufbias,
                           int pa_pabias, int reserved_31_19) {
            registerMapper_.putValue(PaCurrentTrimField.F0_enable, enable);
            registerMapper_.putValue(PaCurrentTrimField.F1_reserved_3_1, reserved_3_1);
            registerMapper_.putValue(PaCurrentTrimField.F2_pa_dvrbias, pa_dvrbias);
            registerMapper_.putValue(PaCurrentTrimField.F3_pa_bufbias, pa_bufbias);
            registerMapper_.putValue(PaCurrentTrimField.F4_pa_pabias, pa_pabias);
            registerMapper_.putValue(PaCurrentTrimField.F5_reserved_31_19, reserved_31_19);
        }


        /**
         * Bit 0 only, so the result is always 0 or 1.
         */
        public int getEnable() {
            return registerMapper_.getIntValue(PaCurrentTrimField.F0_enable);
        }


        public int getReserved31() {
            return registerMapper_.getIntValue(PaCurrentTrimField.F1_reserved_3_1);
        }


        public int getPaDvrBias() {
            return registerMapper_.getIntValue(PaCurrentTrimField.F2_pa_dvrbias);
        }


        public int getPaBufBias() {
            return registerMapper_.getIntValue(PaCurrentTrimField.F3_pa_bufbias);
        }


        public int getPaPaBias() {
            return registerMapper_.getIntValue(PaCurrentTrimField.F4_pa_pabias);
        }


        public int getReserved3119() {
            return registerMapper_.getIntValue(PaCurrentTrimField.F5_reserved_31_19);
        }


        @Override
        public int getValue() {
            return registerMapper_.getIntBits();
        }


        static BitsMapper<PaCurrentTrimField> createRegister() {
            return re_.copy();
        }


        @Override
        public BlockRegistry getAddress() {
            return Ox0B8DRftcBlock_HST_RFTC_PA_CURRENT_TRIM;
        }


        /**
         * Bounds read as inclusive: 0..0, 1..3, 4..8, 9..13, 14..18 and 19..31 cover all 32 bits.
         * The three bias fields are each five bits wide, so each holds 0..31.
         */
        public static enum PaCurrentTrimField
                implements Describable {

            F0_enable(Descriptor.of(0, 0)),//
            F1_reserved_3_1(Descriptor.of(1, 3)),//
            F2_pa_dvrbias(Descriptor.of(4, 8)),//
            F3_pa_bufbias(Descriptor.of(9, 13)),//
            F4_pa_pabias(Descriptor.of(14, 18)),//
            /**
             * Thirteen bits wide, the largest field in this word.
             */
            F5_reserved_31_19(Descriptor.of(19, 31)),//
            ;


            private PaCurrentTrimField(final Descriptor bitSpec) {
                this.bitSpec_ = bitSpec;
            }


            @Override
            public Descriptor descriptor() {
                return this.bitSpec_;
            }


            private final Descriptor bitSpec_;
        }

    }
    /**
     * Same full-width layout as the other A2 blocks, read from its own register.
     */
    public static final class PaTempA2CalBlock extends RegisterBlock {
        private static final BitsMapper<PaTempA2CalField> re_ = EnumMapper.buildIndex(PaTempA2CalField.values());
        private final BitsMapper<PaTempA2CalField> registerMapper_ = createRegister();


        PaTempA2CalBlock(int value) {
            registerMapper_.withValue(value);
        }


        public int getA2() {
            return registerMapper_.getIntValue(PaTempA2CalField.F0_a2);
        }


        @Override
        public int getValue() {
            return registerMapper_.getIntBits();
        }


        static BitsMapper<PaTempA2CalField> createRegister() {
            return re_.copy();
        }


        @Override
        public BlockRegistry getAddress() {
            return Ox0B8ERftcBlock_HST_RFTC_CAL_PA_TEMP_A2;
        }


        public static enum PaTempA2CalField
                implements Describable {

            F0_a2(Descriptor.of(0, 31)),//
            ;


            private PaTempA2CalField(final Descriptor bitSpec) {
                this.bitSpec_ = bitSpec;
            }


            @Override
            public Descriptor descriptor() {
                return this.bitSpec_;
            }


            private final Descriptor bitSpec_;
        }

    }

}
