package com.ralvivan;

import com.ralvivan.BitFields.EnumMapper;
import com.ralvivan.support.util.RequestDispatcher.BitOps.BitsMapper;

enum BlockRegistry {
    ;

    /**
     * Block groups, each carrying an explicit numeric code that does not have to be contiguous
     * with its neighbours.
     */
    public enum BlockType {
        GeneralBlock(0), TestBlock(1), PlatformControlBlock(2), ProtocolSchedulerBlock(3), MACBypassBlock(4), OEMConfigBlock(5),
        GPIOBlock(6), AntennaBlock(7), TagSelectBlock(8), InventoryBlock(9), TagAccessBlock(10), RFTCBlock(11),
        /**
         * Codes stop following declaration order here: ReservedCustomerBlock has ordinal 13 but
         * code 15, and HostCommandBlock has ordinal 14 but code 0xF0 (240). Use getCode() for the
         * numeric value, never ordinal(), and keep this in mind when inserting a constant.
         */
        FrequencyBlock(12), ReservedCustomerBlock(15),
        HostCommandBlock(0xF0),
        ;

        /**
         * Codes 13, 14 and 16 through 239 belong to no constant, so any mapping from a code back
         * to a BlockType must handle a code with no match.
         */
        private final int code;

        public int getCode() {
            return code;
        }

        private BlockType(int code) {
            this.code = code;

        }
    }

    /**
     * Wraps one 32-bit register word. Its constructor is package-private, so only code in
     * com.ralvivan can create one.
     */
    public static final class EngTestArgBlock extends RegisterBlock {
        public int getArg1() {
            return fields.getIntValue(EngTestArgBlock.ArgField.F0_arg1);
        }

        /**
         * Takes the whole register word at once; the getters then read it back through the
         * ArgField ranges.
         */
        EngTestArgBlock(int value) {
            fields.withValue(value);
        }

        @Override
        public int getValue() {
            // Builds the word from the current field values; getAddress tells where it belongs.
            return fields.getIntBits();
        }

        /**
         * Built once, when the class initializes, from ArgField.values() in declaration order. It
         * is shared by all instances; each instance works on its own copy from createFields.
         */
        private final static BitsMapper<ArgField> template = EnumMapper.buildIndex(EngTestArgBlock.ArgField.values());
        /**
         * Instance field initializers run before the constructor body, so fields already holds the
         * copied mapper when a constructor calls withValue or putValue on it.
         */
        private final BitsMapper<ArgField> fields = createFields();

        static BitsMapper<ArgField> createFields() {
            // Instances take a copy because putValue and withValue change the mapper they are
            // called on. Handing out template itself would let one block's writes reach every
            // other block of this class.
            return template.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            // Each block class always reports the same address, whatever its field contents.
            return Ox0101TestBlock_HST_ENGTEST_ARG1;
        }

        public enum ArgField implements EnumMapper.Describable {
            /**
             * One field covering bits 0 to 31 inclusive (31 - 0 + 1 = 32 bits), so getArg1 reads
             * the entire word.
             */
            F0_arg1(EnumMapper.Describable.Descriptor.of(0, 31)),
            ;
            private final EnumMapper.Describable.Descriptor range;

            private ArgField(EnumMapper.Describable.Descriptor range) {
                this.range = range;
            }

            @Override
            public EnumMapper.Describable.Descriptor descriptor() {
                return range;
            }
        }
    }

    //region DebugBlock

    /**
     * Debug flags register: bit 0 print access, bit 1 print protocol, bit 2 invert RN16,
     * bits 3..31 reserved. Each field is given by its first and last bit.
     */
    public static final class DebugBlock extends RegisterBlock {
        public int getPrintAccess() {
            return fields.getIntValue(DebugBlock.DebugField.F0_print_access);
        }

        public int getPrintProtocol() {
            return fields.getIntValue(DebugBlock.DebugField.F1_print_protocol);
        }

        public int getInvertRn16() {
            return fields.getIntValue(DebugBlock.DebugField.F2_invert_rn16);
        }

        public int getReservedBits() {
            // Reads bits 3 to 31 as a single value 29 bits wide (31 - 3 + 1).
            return fields.getIntValue(DebugBlock.DebugField.F3_reserved_31_3);
        }

        DebugBlock(int value) {
            fields.withValue(value);
        }

        /**
         * The four ranges are disjoint, so the order of the putValue calls does not matter.
         * reserved_31_3 fills the 29 bits from 3 to 31.
         */
        DebugBlock(int print_access, int print_protocol, int invert_rn16, int reserved_31_3) {
            fields.putValue(DebugBlock.DebugField.F0_print_access, print_access);
            fields.putValue(DebugBlock.DebugField.F1_print_protocol, print_protocol);
            fields.putValue(DebugBlock.DebugField.F2_invert_rn16, invert_rn16);
            fields.putValue(DebugBlock.DebugField.F3_reserved_31_3, reserved_31_3);
        }

        @Override
        public int getValue() {
            return fields.getIntBits();
        }

        private final static BitsMapper<DebugBlock.DebugField> template = EnumMapper.buildIndex(DebugBlock.DebugField.values());

        private final BitsMapper<DebugBlock.DebugField> fields = createFields();

        static BitsMapper<DebugBlock.DebugField> createFields() {
            return template.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0102TestBlock_HST_DBG1;
        }

        /**
         * The ranges cover bits 0 to 31 with no gap or overlap. Keep them that way when adding or
         * resizing a field.
         */
        public enum DebugField implements EnumMapper.Describable {
            F0_print_access(EnumMapper.Describable.Descriptor.of(0, 0)),
            F1_print_protocol(EnumMapper.Describable.Descriptor.of(1, 1)),
            F2_invert_rn16(EnumMapper.Describable.Descriptor.of(2, 2)),
            F3_reserved_31_3(EnumMapper.Describable.Descriptor.of(3, 31)),
            ;
            private final EnumMapper.Describable.Descriptor range;

            private DebugField(EnumMapper.Describable.Descriptor range) {
                this.range = range;
            }

            @Override
            public EnumMapper.Describable.Descriptor descriptor() {
                return range;
            }
        }
    }

    //endregion

    public static final class RandomDataDurationBlock extends RegisterBlock {
        public int getDuration() {
            return fields.getIntValue(RandomDataDurationBlock.DurationField.F0_duration);
        }

        RandomDataDurationBlock(int value) {
            fields.withValue(value);

        }

        @Override
        public int getValue() {
            return fields.getIntBits();
        }

        private final static BitsMapper<RandomDataDurationBlock.DurationField> template = EnumMapper.buildIndex(RandomDataDurationBlock.DurationField.values());
        private final BitsMapper<RandomDataDurationBlock.DurationField> fields = createFields();

        static BitsMapper<RandomDataDurationBlock.DurationField> createFields() {
            return template.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0104TestBlock_HST_TX_RANDOM_DATA_DURATION;
        }

        public enum DurationField implements EnumMapper.Describable {
            F0_duration(EnumMapper.Describable.Descriptor.of(0, 31)),
            ;
            private final EnumMapper.Describable.Descriptor range;

            private DurationField(EnumMapper.Describable.Descriptor range) {
                this.range = range;
            }

            @Override
            public EnumMapper.Describable.Descriptor descriptor() {
                return range;
            }
        }
    }


    /**
     * Two single-bit fields plus 30 reserved bits.
     */
    public static final class RandomDataControlBlock extends RegisterBlock {
        public int getControl() {
            return fields.getIntValue(RandomDataControlBlock.ControlField.F0_control);
        }

        public int getRandom() {
            return fields.getIntValue(RandomDataControlBlock.ControlField.F1_random);
        }

        /**
         * Reads bits 2 to 31 as a single value 30 bits wide.
         */
        public int getReservedBits() {
            return fields.getIntValue(RandomDataControlBlock.ControlField.F2_reserved_31_2);
        }

        RandomDataControlBlock(int value) {
            fields.withValue(value);
        }

        /**
         * Disjoint ranges, so these writes are independent of one another.
         */
        RandomDataControlBlock(int control, int random, int reserved_31_2) {
            fields.putValue(RandomDataControlBlock.ControlField.F0_control, control);
            fields.putValue(RandomDataControlBlock.ControlField.F1_random, random);
            fields.putValue(RandomDataControlBlock.ControlField.F2_reserved_31_2, reserved_31_2);
        }

        @Override
        public int getValue() {
            return fields.getIntBits();
        }

        private final static BitsMapper<RandomDataControlBlock.ControlField> template = EnumMapper.buildIndex(RandomDataControlBlock.ControlField.values());
        private final BitsMapper<RandomDataControlBlock.ControlField> fields = createFields();

        static BitsMapper<RandomDataControlBlock.ControlField> createFields() {
            return template.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0105TestBlock_HST_TX_RANDOM_DATA_CONTROL;
        }

        public enum ControlField implements EnumMapper.Describable {
            /**
             * control and random are one bit each, so each is 0 or 1. Bits 2 to 31 form one
             * reserved field 30 bits wide.
             */
            F0_control(EnumMapper.Describable.Descriptor.of(0, 0)),
            F1_random(EnumMapper.Describable.Descriptor.of(1, 1)),
            F2_reserved_31_2(EnumMapper.Describable.Descriptor.of(2, 31)),
            ;
            private final EnumMapper.Describable.Descriptor range;

            private ControlField(EnumMapper.Describable.Descriptor range) {
                this.range = range;
            }

            @Override
            public EnumMapper.Describable.Descriptor descriptor() {
                return range;
            }
        }
    }


    /**
     * The whole word is one field, so getOnTime covers all 32 bits.
     */
    public static final class RandomDataOnTimeBlock extends RegisterBlock {
        public int getOnTime() {
            return fields.getIntValue(RandomDataOnTimeBlock.OnTimeField.F0_on_time);
        }

        RandomDataOnTimeBlock(int value) {
            fields.withValue(value);
        }

        @Override
        public int getValue() {
            return fields.getIntBits();
        }

        private final static BitsMapper<RandomDataOnTimeBlock.OnTimeField> template = EnumMapper.buildIndex(RandomDataOnTimeBlock.OnTimeField.values());
        private final BitsMapper<RandomDataOnTimeBlock.OnTimeField> fields = createFields();

        static BitsMapper<RandomDataOnTimeBlock.OnTimeField> createFields() {
            return template.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0106TestBlock_HST_TX_RANDOM_DATA_ON_TIME;
        }

        public enum OnTimeField implements EnumMapper.Describable {
            F0_on_time(EnumMapper.Describable.Descriptor.of(0, 31)),
            ;
            private final EnumMapper.Describable.Descriptor range;

            private OnTimeField(EnumMapper.Describable.Descriptor range) {
                this.range = range;
            }

            @Override
            public EnumMapper.Describable.Descriptor descriptor() {
                return range;
            }
        }
    }

    /**
     * The whole word is one field, so getOffTime covers all 32 bits.
     */
    public static final class RandomDataOffTimeBlock extends RegisterBlock {
        public int getOffTime() {
            return fields.getIntValue(RandomDataOffTimeBlock.OffTimeField.F0_off_time);
        }

        RandomDataOffTimeBlock(int value) {
            fields.withValue(value);

        }

        @Override
        public int getValue() {
            return fields.getIntBits();
        }

        private final static BitsMapper<RandomDataOffTimeBlock.OffTimeField> template = EnumMapper.buildIndex(RandomDataOffTimeBlock.OffTimeField.values());
        private final BitsMapper<RandomDataOffTimeBlock.OffTimeField> fields = createFields();

        static BitsMapper<RandomDataOffTimeBlock.OffTimeField> createFields() {
            return template.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0107TestBlock_HST_TX_RANDOM_DATA_OFF_TIME;
        }

        public enum OffTimeField implements EnumMapper.Describable {
            F0_off_time(EnumMapper.Describable.Descriptor.of(0, 31)),
            ;
            private final EnumMapper.Describable.Descriptor range;

            private OffTimeField(EnumMapper.Describable.Descriptor range) {
                this.range = range;
            }

            @Override
            public EnumMapper.Describable.Descriptor descriptor() {
                return range;
            }
        }
    }

    /**
     * Splits one 32-bit word into four byte-wide fields. Each field can be read alone, or the word
     * can be built from all four parts at once.
     */
    public static final class SetFrequencyCfgBlock extends RegisterBlock {
        public int getAction() {
            return fields.getIntValue(SetFrequencyCfgBlock.CfgField.F0_action);
        }

        public int getFrequencyType() {
            return fields.getIntValue(SetFrequencyCfgBlock.CfgField.F1_type);
        }

        public int getIndex() {
            return fields.getIntValue(SetFrequencyCfgBlock.CfgField.F2_index);
        }

        /**
         * Bits 24 to 31, the top byte of the word.
         */
        public int getReservedBits() {
            return fields.getIntValue(SetFrequencyCfgBlock.CfgField.F3_reserved);
        }

        SetFrequencyCfgBlock(int value) {
            fields.withValue(value);
        }

        /**
         * Each argument fills its own byte. The ranges do not overlap, so the order of these
         * putValue calls does not change the packed word.
         */
        SetFrequencyCfgBlock(int action, int frequencyType, int index, int reserved) {
            fields.putValue(SetFrequencyCfgBlock.CfgField.F0_action, action);
            fields.putValue(SetFrequencyCfgBlock.CfgField.F1_type, frequencyType);
            fields.putValue(SetFrequencyCfgBlock.CfgField.F2_index, index);
            fields.putValue(SetFrequencyCfgBlock.CfgField.F3_reserved, reserved);
        }

        @Override
        public int getValue() {
            return fields.getIntBits();
        }

        private final static BitsMapper<SetFrequencyCfgBlock.CfgField> template = EnumMapper.buildIndex(SetFrequencyCfgBlock.CfgField.values());
        private final BitsMapper<SetFrequencyCfgBlock.CfgField> fields = createFields();

        static BitsMapper<SetFrequencyCfgBlock.CfgField> createFields() {
            return template.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0108TestBlock_HST_SET_FREQUENCY_CFG;
        }

        public enum CfgField implements EnumMapper.Describable {
            /**
             * Four fields of one byte each (for example 15 - 8 + 1 = 8 bits), so each holds 0 to
             * 255. With bit 0 as the least significant bit, the word 0x00030201 reads as action 1,
             * type 2, index 3 and reserved 0.
             */
            F0_action(EnumMapper.Describable.Descriptor.of(0, 7)),
            F1_type(EnumMapper.Describable.Descriptor.of(8, 15)),
            F2_index(EnumMapper.Describable.Descriptor.of(16, 23)),
            F3_reserved(EnumMapper.Describable.Descriptor.of(24, 31)),
            ;
            private final EnumMapper.Describable.Descriptor range;

            private CfgField(EnumMapper.Describable.Descriptor range) {
                this.range = range;
            }

            @Override
            public EnumMapper.Describable.Descriptor descriptor() {
                return range;
            }
        }
    }

    /**
     * Splits one 32-bit word into two 16-bit fields.
     */
    public static final class SetFrequencyChannelBlock extends RegisterBlock {

        public int getRegion() {
            return fields.getIntValue(SetFrequencyChannelBlock.ChannelField.F0_region);
        }

        public int getChannelIndex() {
            return fields.getIntValue(SetFrequencyChannelBlock.ChannelField.F1_channel_index);
        }

        SetFrequencyChannelBlock(int value) {
            fields.withValue(value);
        }

        /**
         * Region and channel index occupy separate halves of the word, so these calls can run in
         * either order.
         */
        SetFrequencyChannelBlock(int region, int channel_index) {
            fields.putValue(SetFrequencyChannelBlock.ChannelField.F0_region, region);
            fields.putValue(SetFrequencyChannelBlock.ChannelField.F1_channel_index, channel_index);
        }

        @Override
        public int getValue() {
            return fields.getIntBits();
        }

        private final static BitsMapper<SetFrequencyChannelBlock.ChannelField> template = EnumMapper.buildIndex(SetFrequencyChannelBlock.ChannelField.values());
        private final BitsMapper<SetFrequencyChannelBlock.ChannelField> fields = createFields();

        static BitsMapper<SetFrequencyChannelBlock.ChannelField> createFields() {
            return template.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0109TestBlock_HST_SET_FREQUENCY_CHANNEL;
        }

        public enum ChannelField implements EnumMapper.Describable {
            /**
             * Two 16-bit halves: region in bits 0 to 15 and channel index in bits 16 to 31, each
             * from 0 to 65535.
             */
            F0_region(EnumMapper.Describable.Descriptor.of(0, 15)),
            F1_channel_index(EnumMapper.Describable.Descriptor.of(16, 31)),
            ;
            private final EnumMapper.Describable.Descriptor range;

            private ChannelField(EnumMapper.Describable.Descriptor range) {
                this.range = range;
            }

            @Override
            public EnumMapper.Describable.Descriptor descriptor() {
                return range;
            }
        }
    }

    /**
     * Splits one 32-bit word into a 20-bit field and a 12-bit field.
     */
    public static final class SetFrequencyKhzBlock extends RegisterBlock {
        public int getFrequency() {
            return fields.getIntValue(SetFrequencyKhzBlock.KhzField.F0_frequency);
        }

        public int getResolution() {
            return fields.getIntValue(SetFrequencyKhzBlock.KhzField.F1_resolution);
        }

        SetFrequencyKhzBlock(int value) {
            fields.withValue(value);
        }

        /**
         * The two arguments land in disjoint ranges, so neither putValue call overwrites the
         * other.
         */
        SetFrequencyKhzBlock(int frequency, int resolution) {
            fields.putValue(SetFrequencyKhzBlock.KhzField.F0_frequency, frequency);
            fields.putValue(SetFrequencyKhzBlock.KhzField.F1_resolution, resolution);
        }

        @Override
        public int getValue() {
            return fields.getIntBits();
        }

        private final static BitsMapper<SetFrequencyKhzBlock.KhzField> template = EnumMapper.buildIndex(SetFrequencyKhzBlock.KhzField.values());
        private final BitsMapper<SetFrequencyKhzBlock.KhzField> fields = createFields();

        static BitsMapper<SetFrequencyKhzBlock.KhzField> createFields() {
            return template.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox010ATestBlock_HST_SET_FREQUENCY_KHZ;
        }

        public enum KhzField implements EnumMapper.Describable {
            /**
             * Frequency spans bits 0 to 19, which is 20 bits with a maximum of 1,048,575.
             * Resolution takes the remaining 12 bits, 20 to 31, with a maximum of 4095.
             */
            F0_frequency(EnumMapper.Describable.Descriptor.of(0, 19)),
            F1_resolution(EnumMapper.Describable.Descriptor.of(20, 31)),
            ;
            private final EnumMapper.Describable.Descriptor range;

            private KhzField(EnumMapper.Describable.Descriptor range) {
                this.range = range;
            }

            @Override
            public EnumMapper.Describable.Descriptor descriptor() {
                return range;
            }
        }
    }

    /**
     * The whole word is one field, so getPllDivMult covers all 32 bits. Only a value constructor
     * is offered.
     */
    public static final class SetFrequencyPllDivMultBlock extends RegisterBlock {
        public int getPllDivMult() {
            return fields.getIntValue(SetFrequencyPllDivMultBlock.PllDivMultField.F0_plldivmult);
        }

        SetFrequencyPllDivMultBlock(int value) {
            fields.withValue(value);
        }

        @Override
        public int getValue() {
            return fields.getIntBits();
        }

        private final static BitsMapper<SetFrequencyPllDivMultBlock.PllDivMultField> template = EnumMapper.buildIndex(SetFrequencyPllDivMultBlock.PllDivMultField.values());
        private final BitsMapper<SetFrequencyPllDivMultBlock.PllDivMultField> fields = createFields();

        static BitsMapper<SetFrequencyPllDivMultBlock.PllDivMultField> createFields() {
            return template.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox010BTestBlock_HST_SET_FREQUENCY_PLLDIVMULT_Ro;
        }

        public enum PllDivMultField implements EnumMapper.Describable {
            F0_plldivmult(EnumMapper.Describable.Descriptor.of(0, 31)),
            ;
            private final EnumMapper.Describable.Descriptor range;

            private PllDivMultField(EnumMapper.Describable.Descriptor range) {
                this.range = range;
            }

            @Override
            public EnumMapper.Describable.Descriptor descriptor() {
                return range;
            }
        }
    }

    /**
     * The whole word is one field, so getPllDacCtl covers all 32 bits. Only a value constructor is
     * offered.
     */
    public static final class SetFrequencyPllDacCtlBlock extends RegisterBlock {
        public int getPllDacCtl() {
            return fields.getIntValue(SetFrequencyPllDacCtlBlock.PllDacCtlField.F0_plldacctl);
        }

        SetFrequencyPllDacCtlBlock(int value) {
            fields.withValue(value);
        }

        @Override
        public int getValue() {
            return fields.getIntBits();
        }

        private final static BitsMapper<SetFrequencyPllDacCtlBlock.PllDacCtlField> template = EnumMapper.buildIndex(SetFrequencyPllDacCtlBlock.PllDacCtlField.values());
        private final BitsMapper<SetFrequencyPllDacCtlBlock.PllDacCtlField> fields = createFields();

        static BitsMapper<SetFrequencyPllDacCtlBlock.PllDacCtlField> createFields() {
            return template.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox010CTestBlock_HST_SET_FREQUENCY_PLLDACCTL_Ro;
        }

        public enum PllDacCtlField implements EnumMapper.Describable {
            F0_plldacctl(EnumMapper.Describable.Descriptor.of(0, 31)),
            ;
            private final EnumMapper.Describable.Descriptor range;

            private PllDacCtlField(EnumMapper.Describable.Descriptor range) {
                this.range = range;
            }

            @Override
            public EnumMapper.Describable.Descriptor descriptor() {
                return range;
            }
        }
    }

    /**
     * The whole word is one field, so getTestPllDivMult covers all 32 bits.
     */
    public static final class TestFrequencyPllDivMultBlock extends RegisterBlock {
        public int getTestPllDivMult() {
            return fields.getIntValue(TestFrequencyPllDivMultBlock.TestPllDivMultField.F0_test_plldivmult);
        }

        TestFrequencyPllDivMultBlock(int value) {
            fields.withValue(value);
        }

        @Override
        public int getValue() {
            return fields.getIntBits();
        }

        private final static BitsMapper<TestFrequencyPllDivMultBlock.TestPllDivMultField> template = EnumMapper.buildIndex(TestFrequencyPllDivMultBlock.TestPllDivMultField.values());
        private final BitsMapper<TestFrequencyPllDivMultBlock.TestPllDivMultField> fields = createFields();

        static BitsMapper<TestFrequencyPllDivMultBlock.TestPllDivMultField> createFields() {
            return template.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox010DTestBlock_HST_TEST_FREQUENCY_PLLDIVMULT;
        }

        public enum TestPllDivMultField implements EnumMapper.Describable {
            F0_test_plldivmult(EnumMapper.Describable.Descriptor.of(0, 31)),
            ;
            private final EnumMapper.Describable.Descriptor range;

            private TestPllDivMultField(EnumMapper.Describable.Descriptor range) {
                this.range = range;
            }

            @Override
            public EnumMapper.Describable.Descriptor descriptor() {
                return range;
            }
        }
    }

    /**
     * The whole word is one field, so getTestPllDacCtl covers all 32 bits.
     */
    public static final class TestFrequencyPllDacCtlBlock extends RegisterBlock {
        public int getTestPllDacCtl() {
            return fields.getIntValue(TestFrequencyPllDacCtlBlock.TestPllDacCtlField.F0_test_plldacctl);
        }

        TestFrequencyPllDacCtlBlock(int value) {
            fields.withValue(value);
        }

        @Override
        public int getValue() {
            return fields.getIntBits();
        }

        private final static BitsMapper<TestFrequencyPllDacCtlBlock.TestPllDacCtlField> template = EnumMapper.buildIndex(TestFrequencyPllDacCtlBlock.TestPllDacCtlField.values());
        private final BitsMapper<TestFrequencyPllDacCtlBlock.TestPllDacCtlField> fields = createFields();

        static BitsMapper<TestFrequencyPllDacCtlBlock.TestPllDacCtlField> createFields() {
            return template.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox010ETestBlock_HST_TEST_FREQUENCY_PLLDACCTL;
        }

        public enum TestPllDacCtlField implements EnumMapper.Describable {
            F0_test_plldacctl(EnumMapper.Describable.Descriptor.of(0, 31)),
            ;
            private final EnumMapper.Describable.Descriptor range;

            private TestPllDacCtlField(EnumMapper.Describable.Descriptor range) {
                this.range = range;
            }

            @Override
            public EnumMapper.Describable.Descriptor descriptor() {
                return range;
            }
        }
    }

    /**
     * One flag bit plus 31 reserved bits.
     */
    public static final class TestInventoryCfgBlock extends RegisterBlock {
        public int getContinuousTx() {
            return fields.getIntValue(TestInventoryCfgBlock.InventoryCfgField.F0_continous_tx);
        }

        public int getReservedBit() {
            return fields.getIntValue(TestInventoryCfgBlock.InventoryCfgField.F1_reserved_31_1);
        }

        TestInventoryCfgBlock(int value) {
            fields.withValue(value);
        }

        /**
         * continous_tx goes to bit 0 and reserved_31_1 to bits 1 to 31; the two never overlap.
         */
        TestInventoryCfgBlock(int continous_tx, int reserved_31_1) {
            fields.putValue(TestInventoryCfgBlock.InventoryCfgField.F0_continous_tx, continous_tx);
            fields.putValue(TestInventoryCfgBlock.InventoryCfgField.F1_reserved_31_1, reserved_31_1);
        }

        @Override
        public int getValue() {
            return fields.getIntBits();
        }

        private final static BitsMapper<TestInventoryCfgBlock.InventoryCfgField> template = EnumMapper.buildIndex(TestInventoryCfgBlock.InventoryCfgField.values());
        private final BitsMapper<TestInventoryCfgBlock.InventoryCfgField> fields = createFields();

        static BitsMapper<TestInventoryCfgBlock.InventoryCfgField> createFields() {
            return template.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0110TestBlock_HST_TEST_INVENTORY_CFG;
        }

        public enum InventoryCfgField implements EnumMapper.Describable {
            /**
             * A single-bit flag in bit 0. The other 31 bits, 1 to 31, form one reserved field.
             */
            F0_continous_tx(EnumMapper.Describable.Descriptor.of(0, 0)),
            F1_reserved_31_1(EnumMapper.Describable.Descriptor.of(1, 31)),
            ;
            private final EnumMapper.Describable.Descriptor range;

            private InventoryCfgField(EnumMapper.Describable.Descriptor range) {
                this.range = range;
            }

            @Override
            public EnumMapper.Describable.Descriptor descriptor() {
                return range;
            }
        }
    }

    /**
     * The whole word is one field, so getBank covers all 32 bits.
     */
    public static final class EngTestResultSelBlock extends RegisterBlock {
        public int getBank() {
            return fields.getIntValue(EngTestResultSelBlock.BankField.F0_bank);
        }

        EngTestResultSelBlock(int value) {
            fields.withValue(value);

        }

        @Override
        public int getValue() {
            return fields.getIntBits();
        }

        private final static BitsMapper<EngTestResultSelBlock.BankField> template = EnumMapper.buildIndex(EngTestResultSelBlock.BankField.values());
        private final BitsMapper<EngTestResultSelBlock.BankField> fields = createFields();

        static BitsMapper<EngTestResultSelBlock.BankField> createFields() {
            return template.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0111TestBlock_HST_ENGTEST_RESULT_SEL_Selector;
        }

        public enum BankField implements EnumMapper.Describable {
            F0_bank(EnumMapper.Describable.Descriptor.of(0, 31)),
            ;
            private final EnumMapper.Describable.Descriptor range;

            private BankField(EnumMapper.Describable.Descriptor range) {
                this.range = range;
            }

            @Override
            public EnumMapper.Describable.Descriptor descriptor() {
                return range;
            }
        }
    }

    /**
     * The whole word is one field, so getResult covers all 32 bits.
     */
    public static final class EngTestResultBlock extends RegisterBlock {
        public int getResult() {
            return fields.getIntValue(EngTestResultBlock.ResultField.F0_result);
        }

        EngTestResultBlock(int value) {
            fields.withValue(value);
        }

        @Override
        public int getValue() {
            return fields.getIntBits();
        }

        private final static BitsMapper<EngTestResultBlock.ResultField> template = EnumMapper.buildIndex(EngTestResultBlock.ResultField.values());
        private final BitsMapper<EngTestResultBlock.ResultField> fields = createFields();

        static BitsMapper<EngTestResultBlock.ResultField> createFields() {
            return template.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0112TestBlock_HST_ENGTEST_RESULT_BankedRo;
        }

        public enum ResultField implements EnumMapper.Describable {
            F0_result(EnumMapper.Describable.Descriptor.of(0, 31)),
            ;
            private final EnumMapper.Describable.Descriptor range;

            private ResultField(EnumMapper.Describable.Descriptor range) {
                this.range = range;
            }

            @Override
            public EnumMapper.Describable.Descriptor descriptor() {
                return range;
            }
        }
    }

    /**
     * A 2-bit port field plus 30 reserved bits.
     */
    public static final class TestAntennaBlock extends RegisterBlock {
        public int getTxRxPort() {
            return fields.getIntValue(TestAntennaBlock.AntennaField.F0_tx_rx_port);
        }

        public int getReservedBits() {
            return fields.getIntValue(TestAntennaBlock.AntennaField.F1_reserved_31_2);
        }

        TestAntennaBlock(int value) {
            fields.withValue(value);
        }

        /**
         * tx_rx_port is limited to bits 0 and 1. reserved_31_2 fills everything above them.
         */
        TestAntennaBlock(int tx_rx_port, int reserved_31_2) {
            fields.putValue(TestAntennaBlock.AntennaField.F0_tx_rx_port, tx_rx_port);
            fields.putValue(TestAntennaBlock.AntennaField.F1_reserved_31_2, reserved_31_2);
        }

        @Override
        public int getValue() {
            return fields.getIntBits();
        }

        private final static BitsMapper<TestAntennaBlock.AntennaField> template = EnumMapper.buildIndex(TestAntennaBlock.AntennaField.values());
        private final BitsMapper<TestAntennaBlock.AntennaField> fields = createFields();

        static BitsMapper<TestAntennaBlock.AntennaField> createFields() {
            return template.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0113TestBlock_HST_TEST_ANTENNA;
        }

        public enum AntennaField implements EnumMapper.Describable {
            /**
             * Two bits wide, so tx_rx_port ranges from 0 to 3. Bits 2 to 31 form a reserved field
             * 30 bits wide.
             */
            F0_tx_rx_port(EnumMapper.Describable.Descriptor.of(0, 1)),
            F1_reserved_31_2(EnumMapper.Describable.Descriptor.of(2, 31)),
            ;
            private final EnumMapper.Describable.Descriptor range;

            private AntennaField(EnumMapper.Describable.Descriptor range) {
                this.range = range;
            }

            @Override
            public EnumMapper.Describable.Descriptor descriptor() {
                return range;
            }
        }
    }

}
