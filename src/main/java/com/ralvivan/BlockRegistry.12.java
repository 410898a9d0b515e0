package com.ralvivan;

import com.ralvivan.support.util.RequestDispatcher;

// Register addresses of the reader module; each nested block class maps the bit fields of one register.
enum BlockRegistry {;

    /**
     * Register block groups with their codes.
     */
    public enum BlockType{
        /**
         * The codes are not contiguous: 0x0d and 0x0e have no constant, and HostCommandBlock jumps
         * to 0xf0. For that reason ordinal() cannot stand in for descriptor().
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
        TagAccessBlock(0x0a),
        RFTCBlock(0x0b),
        FrequencyBlock(0x0c),
        ReservedCustomerBlock(0x0f),
        HostCommandBlock(0xf0);

        final private int code;

        BlockType(int code) {
            this.code = code;
        }
        /**
         * Returns the code given in the constant list, for example 0x0a for TagAccessBlock, not
         * the enum position.
         */
        public int descriptor(){return this.code;}
    }

    /**
     * Bit layout of the RSSI filtering threshold register, 0x0908 in the inventory group.
     */
    public static final class RssiFilteringThresholdBlock extends RegisterBlock {
        /**
         * Built once per class from all ThresholdField constants. Only createFields reads it, so
         * it serves purely as the starting layout for new instances.
         */
        final private static RequestDispatcher.BitOps.BitsMapper<ThresholdField> registryOfFields =
                EnumBuilders.EnumMapper.buildIndex(ThresholdField.values());

        /**
         * This instance field initializer runs before the constructor body, so the constructors
         * can write into fields immediately. It reads registryOfFields, which is assigned during
         * class initialization and is therefore ready before any instance exists.
         */
        final private RequestDispatcher.BitOps.BitsMapper<ThresholdField> fields = createFields();

        /**
         * Builds the block from a raw 32-bit register value; the getters then split it by the
         * ranges in ThresholdField. Like every constructor here it is package-private, so blocks
         * are created only from code in com.ralvivan.
         */
        RssiFilteringThresholdBlock(int init) {
            fields.withValue(init);
        }

        /**
         * Sets both halves, which together cover the whole register, so nothing left over from the
         * template shows through in getValue.
         */
        RssiFilteringThresholdBlock(int threshold1, int threshold2) {
            fields.putValue(ThresholdField.F0_threshold_1, threshold1);
            fields.putValue(ThresholdField.F1_threshold_2, threshold2);
        }

        public int getThreshold1() {
            return fields.getIntValue(ThresholdField.F0_threshold_1);
        }

        public int getThreshold2() {
            return fields.getIntValue(ThresholdField.F1_threshold_2);
        }

        @Override
        public int getValue() {
            // Returns all fields packed back into one 32-bit int, the same layout the raw-value
            // constructor accepts.
            return fields.getIntBits();
        }

        /**
         * Each instance gets the result of copy() on the shared index instead of the index itself.
         * Per-instance writes therefore stay out of the static template that every new block
         * starts from.
         */
        static RequestDispatcher.BitOps.BitsMapper<ThresholdField> createFields() {
            return registryOfFields.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return BlockRegistry.Ox0908InventoryBlock_HST_INV_RSSI_FILTERING_THRESHOLD;
        }

        public enum ThresholdField implements EnumBuilders.EnumMapper.Describable {

            /**
             * The register holds two 16-bit halves: threshold 1 in bits 0-15 and threshold 2 in
             * bits 16-31, each ranging from 0 to 65535. Example: threshold1 0x0010 and threshold2
             * 0x0020 give the register value 0x00200010.
             */
            F0_threshold_1(EnumBuilders.EnumMapper.Describable.Descriptor.of(0, 15)),
            F1_threshold_2(EnumBuilders.EnumMapper.Describable.Descriptor.of(16, 31));

            final private EnumBuilders.EnumMapper.Describable.Descriptor range;

            ThresholdField(EnumBuilders.EnumMapper.Describable.Descriptor range) {
                this.range = range;
            }

            @Override
            public EnumBuilders.EnumMapper.Describable.Descriptor descriptor() {
                return range;
            }
        }
    }

    /**
     * Bit layout of the RSSI filtering count register, 0x0909 in the inventory group.
     */
    public static final class RssiFilteringCountBlock extends RegisterBlock {
        final private static RequestDispatcher.BitOps.BitsMapper<CountField> registryOfFields =
                EnumBuilders.EnumMapper.buildIndex(CountField.values());

        final private RequestDispatcher.BitOps.BitsMapper<CountField> fields = createFields();

        RssiFilteringCountBlock(int init) {
            fields.withValue(init);
        }

        public int getCount() {
            return fields.getIntValue(CountField.F0_count);
        }

        @Override
        public int getValue() {
            return fields.getIntBits();
        }

        static RequestDispatcher.BitOps.BitsMapper<CountField> createFields() {
            return registryOfFields.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return BlockRegistry.Ox0909InventoryBlock_HST_INV_RSSI_FILTERING_COUNT;
        }

        public enum CountField implements EnumBuilders.EnumMapper.Describable {
            /**
             * The count takes the whole register, bits 0-31, which is why this block offers only
             * the raw-value constructor.
             */
            F0_count(EnumBuilders.EnumMapper.Describable.Descriptor.of(0, 31));

            final private EnumBuilders.EnumMapper.Describable.Descriptor range;

            CountField(EnumBuilders.EnumMapper.Describable.Descriptor range) {
                this.range = range;
            }

            @Override
            public EnumBuilders.EnumMapper.Describable.Descriptor descriptor() {
                return range;
            }
        }
    }

    /**
     * Bit layout of the EPC match configuration register, 0x0911 in the inventory group. Its
     * fields are packed from bit 0 upward in the order listed in EpcMatchField.
     */
    public static final class EpcMatchConfigBlock extends RegisterBlock {
        final private static RequestDispatcher.BitOps.BitsMapper<EpcMatchField> registryOfFields =
                EnumBuilders.EnumMapper.buildIndex(EpcMatchField.values());

        final private RequestDispatcher.BitOps.BitsMapper<EpcMatchField> fields = createFields();

        EpcMatchConfigBlock(int init) {
            fields.withValue(init);
        }

        /**
         * Sets all five fields, and their ranges together cover bits 0 to 31, so the resulting
         * value depends only on these arguments and not on anything the copied template held.
         * Example: enabled 1, type 0, length 96, offset 32, reserved 0 gives 1 + (96 << 2) + (32
         * << 11) = 0x00010181.
         */
        EpcMatchConfigBlock(int matchEnabled, int matchType, int matchLength, int matchOffset, int reserved31_20) {
            fields.putValue(EpcMatchField.F0_match_enabled, matchEnabled);
            fields.putValue(EpcMatchField.F1_match_type, matchType);
            fields.putValue(EpcMatchField.F2_match_length, matchLength);
            fields.putValue(EpcMatchField.F3_match_offset, matchOffset);
            fields.putValue(EpcMatchField.F4_reserved_31_20, reserved31_20);
        }

        public int getMatchEnabled() {
            return fields.getIntValue(EpcMatchField.F0_match_enabled);
        }


        public int getMatchType() {
            return fields.getIntValue(EpcMatchField.F1_match_type);
        }


        public int getMatchLength() {
            return fields.getIntValue(EpcMatchField.F2_match_length);
        }


        public int getMatchOffset() {
            return fields.getIntValue(EpcMatchField.F3_match_offset);
        }

        /**
         * Returns bits 20-31 as they stand. Passing this value back into the five-argument
         * constructor keeps those bits unchanged when a block read from the reader is rebuilt with
         * new settings.
         */
        public int getReservedBits() {
            return fields.getIntValue(EpcMatchField.F4_reserved_31_20);
        }

        @Override
        public int getValue() {
            return fields.getIntBits();
        }

        static RequestDispatcher.BitOps.BitsMapper<EpcMatchField> createFields() {
            return registryOfFields.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return BlockRegistry.Ox0911InventoryBlock_HST_INV_EPC_MATCH_CFG;
        }

        public enum EpcMatchField implements EnumBuilders.EnumMapper.Describable {
            /**
             * Enable and type are single bits, so only 0 and 1 fit in them.
             */
            F0_match_enabled(EnumBuilders.EnumMapper.Describable.Descriptor.of(0, 0)),
            F1_match_type(EnumBuilders.EnumMapper.Describable.Descriptor.of(1, 1)),
            /**
             * Length and offset are each nine bits wide (bits 2-10 and 11-19), so each can hold 0
             * to 511. The five ranges add up to 1 + 1 + 9 + 9 + 12 = 32 bits with no gap or
             * overlap, and any change to one range must keep that.
             */
            F2_match_length(EnumBuilders.EnumMapper.Describable.Descriptor.of(2, 10)),
            F3_match_offset(EnumBuilders.EnumMapper.Describable.Descriptor.of(11, 19)),
            F4_reserved_31_20(EnumBuilders.EnumMapper.Describable.Descriptor.of(20, 31));

            final private EnumBuilders.EnumMapper.Describable.Descriptor range;

            EpcMatchField(EnumBuilders.EnumMapper.Describable.Descriptor range) {
                this.range = range;
            }

            @Override
            public EnumBuilders.EnumMapper.Describable.Descriptor descriptor() {
                return range;
            }
        }
    }

    /**
     * The EPC data registers sit at consecutive addresses, from 0x0912 (indices 0-3) to 0x0921
     * (indices 60-63), with four indices per 32-bit register. The register for indices n to n+3 is
     * therefore 0x0912 + n/4; for 40-43 that is 0x0912 + 10 = 0x091C.
     */
    public static final class EpcData03Block extends RegisterBlock {
        final private static RequestDispatcher.BitOps.BitsMapper<DataField> registryOfFields =
                EnumBuilders.EnumMapper.buildIndex(DataField.values());

        final private RequestDispatcher.BitOps.BitsMapper<DataField> fields = createFields();

        /**
         * Only a raw-value constructor exists, because the single field is the whole register
         * word.
         */
        EpcData03Block(int init) {
            fields.withValue(init);
        }

        public int getData() {
            return fields.getIntValue(DataField.F0_data);
        }

        @Override
        public int getValue() {
            return fields.getIntBits();
        }

        static RequestDispatcher.BitOps.BitsMapper<DataField> createFields() {
            return registryOfFields.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return BlockRegistry.Ox0912InventoryBlock_HST_INV_EPCDAT_0_3;
        }

        /**
         * Each data block declares its own DataField, so its mapper is typed to that enum alone,
         * and a constant from another data block's enum will not compile against it.
         */
        public enum DataField implements EnumBuilders.EnumMapper.Describable {
            /**
             * One field spans bits 0 to 31, so getData and getValue read the same 32 bits.
             */
            F0_data(EnumBuilders.EnumMapper.Describable.Descriptor.of(0, 31));

            final private EnumBuilders.EnumMapper.Describable.Descriptor range;

            DataField(EnumBuilders.EnumMapper.Describable.Descriptor range) {
                this.range = range;
            }

            @Override
            public EnumBuilders.EnumMapper.Describable.Descriptor descriptor() {
                return range;
            }
        }
    }

    public static final class EpcData47Block extends RegisterBlock {
        final private static RequestDispatcher.BitOps.BitsMapper<DataField> registryOfFields =
                EnumBuilders.EnumMapper.buildIndex(DataField.values());

        final private RequestDispatcher.BitOps.BitsMapper<DataField> fields = createFields();

        EpcData47Block(int init) {
            fields.withValue(init);
        }

        public int getData() {
            return fields.getIntValue(DataField.F0_data);
        }

        @Override
        public int getValue() {
            return fields.getIntBits();
        }

        static RequestDispatcher.BitOps.BitsMapper<DataField> createFields() {
            return registryOfFields.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return BlockRegistry.Ox0913InventoryBlock_HST_INV_EPCDAT_4_7;
        }

        public enum DataField implements EnumBuilders.EnumMapper.Describable {
            F0_data(EnumBuilders.EnumMapper.Describable.Descriptor.of(0, 31));

            final private EnumBuilders.EnumMapper.Describable.Descriptor range;

            DataField(EnumBuilders.EnumMapper.Describable.Descriptor range) {
                this.range = range;
            }

            @Override
            public EnumBuilders.EnumMapper.Describable.Descriptor descriptor() {
                return range;
            }
        }
    }

    public static final class EpcData811Block extends RegisterBlock {
        final private static RequestDispatcher.BitOps.BitsMapper<DataField> registryOfFields =
                EnumBuilders.EnumMapper.buildIndex(DataField.values());

        final private RequestDispatcher.BitOps.BitsMapper<DataField> fields = createFields();

        EpcData811Block(int init) {
            fields.withValue(init);
        }

        public int getData() {
            return fields.getIntValue(DataField.F0_data);
        }

        @Override
        public int getValue() {
            return fields.getIntBits();
        }

        static RequestDispatcher.BitOps.BitsMapper<DataField> createFields() {
            return registryOfFields.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return BlockRegistry.Ox0914InventoryBlock_HST_INV_EPCDAT_8_11;
        }

        public enum DataField implements EnumBuilders.EnumMapper.Describable {
            F0_data(EnumBuilders.EnumMapper.Describable.Descriptor.of(0, 31));

            final private EnumBuilders.EnumMapper.Describable.Descriptor range;

            DataField(EnumBuilders.EnumMapper.Describable.Descriptor range) {
                this.range = range;
            }

            @Override
            public EnumBuilders.EnumMapper.Describable.Descriptor descriptor() {
                return range;
            }
        }
    }

    public static final class EpcData1215Block extends RegisterBlock {
        final private static RequestDispatcher.BitOps.BitsMapper<DataField> registryOfFields =
                EnumBuilders.EnumMapper.buildIndex(DataField.values());

        final private RequestDispatcher.BitOps.BitsMapper<DataField> fields = createFields();

        EpcData1215Block(int init) {
            fields.withValue(init);
        }

        public int getData() {
            return fields.getIntValue(DataField.F0_data);
        }

        @Override
        public int getValue() {
            return fields.getIntBits();
        }

        static RequestDispatcher.BitOps.BitsMapper<DataField> createFields() {
            return registryOfFields.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return BlockRegistry.Ox0915InventoryBlock_HST_INV_EPCDAT_12_15;
        }

        public enum DataField implements EnumBuilders.EnumMapper.Describable {
            F0_data(EnumBuilders.EnumMapper.Describable.Descriptor.of(0, 31));

            final private EnumBuilders.EnumMapper.Describable.Descriptor range;

            DataField(EnumBuilders.EnumMapper.Describable.Descriptor range) {
                this.range = range;
            }

            @Override
            public EnumBuilders.EnumMapper.Describable.Descriptor descriptor() {
                return range;
            }
        }
    }

    public static final class EpcData1619Block extends RegisterBlock {
        final private static RequestDispatcher.BitOps.BitsMapper<DataField> registryOfFields =
                EnumBuilders.EnumMapper.buildIndex(DataField.values());

        final private RequestDispatcher.BitOps.BitsMapper<DataField> fields = createFields();

        EpcData1619Block(int init) {
            fields.withValue(init);
        }

        public int getData() {
            return fields.getIntValue(DataField.F0_data);
        }

        @Override
        public int getValue() {
            return fields.getIntBits();
        }

        static RequestDispatcher.BitOps.BitsMapper<DataField> createFields() {
            return registryOfFields.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return BlockRegistry.Ox0916InventoryBlock_HST_INV_EPCDAT_16_19;
        }

        public enum DataField implements EnumBuilders.EnumMapper.Describable {
            F0_data(EnumBuilders.EnumMapper.Describable.Descriptor.of(0, 31));

            final private EnumBuilders.EnumMapper.Describable.Descriptor range;

            DataField(EnumBuilders.EnumMapper.Describable.Descriptor range) {
                this.range = range;
            }

            @Override
            public EnumBuilders.EnumMapper.Describable.Descriptor descriptor() {
                return range;
            }
        }
    }

    public static final class EpcData2023Block extends RegisterBlock {
        final private static RequestDispatcher.BitOps.BitsMapper<DataField> registryOfFields =
                EnumBuilders.EnumMapper.buildIndex(DataField.values());

        final private RequestDispatcher.BitOps.BitsMapper<DataField> fields = createFields();

        EpcData2023Block(int init) {
            fields.withValue(init);
        }

        public int getData() {
            return fields.getIntValue(DataField.F0_data);
        }

        @Override
        public int getValue() {
            return fields.getIntBits();
        }

        static RequestDispatcher.BitOps.BitsMapper<DataField> createFields() {
            return registryOfFields.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return BlockRegistry.Ox0917InventoryBlock_HST_INV_EPCDAT_20_23;
        }

        public enum DataField implements EnumBuilders.EnumMapper.Describable {
            F0_data(EnumBuilders.EnumMapper.Describable.Descriptor.of(0, 31));

            final private EnumBuilders.EnumMapper.Describable.Descriptor range;

            DataField(EnumBuilders.EnumMapper.Describable.Descriptor range) {
                this.range = range;
            }

            @Override
            public EnumBuilders.EnumMapper.Describable.Descriptor descriptor() {
                return range;
            }
        }
    }

    public static final class EpcData2427Block extends RegisterBlock {
        final private static RequestDispatcher.BitOps.BitsMapper<DataField> registryOfFields =
                EnumBuilders.EnumMapper.buildIndex(DataField.values());

        final private RequestDispatcher.BitOps.BitsMapper<DataField> fields = createFields();

        EpcData2427Block(int init) {
            fields.withValue(init);
        }

        public int getData() {
            return fields.getIntValue(DataField.F0_data);
        }

        @Override
        public int getValue() {
            return fields.getIntBits();
        }

        static RequestDispatcher.BitOps.BitsMapper<DataField> createFields() {
            return registryOfFields.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return BlockRegistry.Ox0918InventoryBlock_HST_INV_EPCDAT_24_27;
        }

        public enum DataField implements EnumBuilders.EnumMapper.Describable {
            F0_data(EnumBuilders.EnumMapper.Describable.Descriptor.of(0, 31));

            final private EnumBuilders.EnumMapper.Describable.Descriptor range;

            DataField(EnumBuilders.EnumMapper.Describable.Descriptor range) {
                this.range = range;
            }

            @Override
            public EnumBuilders.EnumMapper.Describable.Descriptor descriptor() {
                return range;
            }
        }
    }

    public static final class EpcData2831Block extends RegisterBlock {
        final private static RequestDispatcher.BitOps.BitsMapper<DataField> registryOfFields =
                EnumBuilders.EnumMapper.buildIndex(DataField.values());

        final private RequestDispatcher.BitOps.BitsMapper<DataField> fields = createFields();

        EpcData2831Block(int init) {
            fields.withValue(init);
        }

        public int getData() {
            return fields.getIntValue(DataField.F0_data);
        }

        @Override
        public int getValue() {
            return fields.getIntBits();
        }

        static RequestDispatcher.BitOps.BitsMapper<DataField> createFields() {
            return registryOfFields.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return BlockRegistry.Ox0919InventoryBlock_HST_INV_EPCDAT_28_31;
        }

        public enum DataField implements EnumBuilders.EnumMapper.Describable {
            F0_data(EnumBuilders.EnumMapper.Describable.Descriptor.of(0, 31));

            final private EnumBuilders.EnumMapper.Describable.Descriptor range;

            DataField(EnumBuilders.EnumMapper.Describable.Descriptor range) {
                this.range = range;
            }

            @Override
            public EnumBuilders.EnumMapper.Describable.Descriptor descriptor() {
                return range;
            }
        }
    }

    public static final class EpcData3235Block extends RegisterBlock {
        final private static RequestDispatcher.BitOps.BitsMapper<DataField> registryOfFields =
                EnumBuilders.EnumMapper.buildIndex(DataField.values());

        final private RequestDispatcher.BitOps.BitsMapper<DataField> fields = createFields();

        EpcData3235Block(int init) {
            fields.withValue(init);
        }

        public int getData() {
            return fields.getIntValue(DataField.F0_data);
        }

        @Override
        public int getValue() {
            return fields.getIntBits();
        }

        static RequestDispatcher.BitOps.BitsMapper<DataField> createFields() {
            return registryOfFields.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return BlockRegistry.Ox091AInventoryBlock_HST_INV_EPCDAT_32_35;
        }

        public enum DataField implements EnumBuilders.EnumMapper.Describable {
            F0_data(EnumBuilders.EnumMapper.Describable.Descriptor.of(0, 31));

            final private EnumBuilders.EnumMapper.Describable.Descriptor range;

            DataField(EnumBuilders.EnumMapper.Describable.Descriptor range) {
                this.range = range;
            }

            @Override
            public EnumBuilders.EnumMapper.Describable.Descriptor descriptor() {
                return range;
            }
        }
    }

    public static final class EpcData3639Block extends RegisterBlock {
        final private static RequestDispatcher.BitOps.BitsMapper<DataField> registryOfFields =
                EnumBuilders.EnumMapper.buildIndex(DataField.values());

        final private RequestDispatcher.BitOps.BitsMapper<DataField> fields = createFields();

        EpcData3639Block(int init) {
            fields.withValue(init);
        }

        public int getData() {
            return fields.getIntValue(DataField.F0_data);
        }

        @Override
        public int getValue() {
            return fields.getIntBits();
        }

        static RequestDispatcher.BitOps.BitsMapper<DataField> createFields() {
            return registryOfFields.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return BlockRegistry.Ox091BInventoryBlock_HST_INV_EPCDAT_36_39;
        }

        public enum DataField implements EnumBuilders.EnumMapper.Describable {
            F0_data(EnumBuilders.EnumMapper.Describable.Descriptor.of(0, 31));

            final private EnumBuilders.EnumMapper.Describable.Descriptor range;

            DataField(EnumBuilders.EnumMapper.Describable.Descriptor range) {
                this.range = range;
            }

            @Override
            public EnumBuilders.EnumMapper.Describable.Descriptor descriptor() {
                return range;
            }
        }
    }

    public static final class EpcData4043Block extends RegisterBlock {
        final private static RequestDispatcher.BitOps.BitsMapper<DataField> registryOfFields =
                EnumBuilders.EnumMapper.buildIndex(DataField.values());

        final private RequestDispatcher.BitOps.BitsMapper<DataField> fields = createFields();

        EpcData4043Block(int init) {
            fields.withValue(init);
        }

        public int getData() {
            return fields.getIntValue(DataField.F0_data);
        }

        @Override
        public int getValue() {
            return fields.getIntBits();
        }

        static RequestDispatcher.BitOps.BitsMapper<DataField> createFields() {
            return registryOfFields.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return BlockRegistry.Ox091CInventoryBlock_HST_INV_EPCDAT_40_43;
        }

        public enum DataField implements EnumBuilders.EnumMapper.Describable {
            F0_data(EnumBuilders.EnumMapper.Describable.Descriptor.of(0, 31));

            final private EnumBuilders.EnumMapper.Describable.Descriptor range;

            DataField(EnumBuilders.EnumMapper.Describable.Descriptor range) {
                this.range = range;
            }

            @Override
            public EnumBuilders.EnumMapper.Describable.Descriptor descriptor() {
                return range;
            }
        }
    }

    public static final class EpcData4447Block extends RegisterBlock {
        final private static RequestDispatcher.BitOps.BitsMapper<DataField> registryOfFields =
                EnumBuilders.EnumMapper.buildIndex(DataField.values());

        final private RequestDispatcher.BitOps.BitsMapper<DataField> fields = createFields();

        EpcData4447Block(int init) {
            fields.withValue(init);
        }

        public int getData() {
            return fields.getIntValue(DataField.F0_data);
        }

        @Override
        public int getValue() {
            return fields.getIntBits();
        }

        static RequestDispatcher.BitOps.BitsMapper<DataField> createFields() {
            return registryOfFields.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return BlockRegistry.Ox091DInventoryBlock_HST_INV_EPCDAT_44_47;
        }

        public enum DataField implements EnumBuilders.EnumMapper.Describable {
            F0_data(EnumBuilders.EnumMapper.Describable.Descriptor.of(0, 31));

            final private EnumBuilders.EnumMapper.Describable.Descriptor range;

            DataField(EnumBuilders.EnumMapper.Describable.Descriptor range) {
                this.range = range;
            }

            @Override
            public EnumBuilders.EnumMapper.Describable.Descriptor descriptor() {
                return range;
            }
        }
    }

    public static final class EpcData4851Block extends RegisterBlock {
        final private static RequestDispatcher.BitOps.BitsMapper<DataField> registryOfFields =
                EnumBuilders.EnumMapper.buildIndex(DataField.values());

        final private RequestDispatcher.BitOps.BitsMapper<DataField> fields = createFields();

        EpcData4851Block(int init) {
            fields.withValue(init);
        }

        public int getData() {
            return fields.getIntValue(DataField.F0_data);
        }

        @Override
        public int getValue() {
            return fields.getIntBits();
        }

        static RequestDispatcher.BitOps.BitsMapper<DataField> createFields() {
            return registryOfFields.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return BlockRegistry.Ox091EInventoryBlock_HST_INV_EPCDAT_48_51;
        }

        public enum DataField implements EnumBuilders.EnumMapper.Describable {
            F0_data(EnumBuilders.EnumMapper.Describable.Descriptor.of(0, 31));

            final private EnumBuilders.EnumMapper.Describable.Descriptor range;

            DataField(EnumBuilders.EnumMapper.Describable.Descriptor range) {
                this.range = range;
            }

            @Override
            public EnumBuilders.EnumMapper.Describable.Descriptor descriptor() {
                return range;
            }
        }
    }

    public static final class EpcData5255Block extends RegisterBlock {
        final private static RequestDispatcher.BitOps.BitsMapper<DataField> registryOfFields =
                EnumBuilders.EnumMapper.buildIndex(DataField.values());

        final private RequestDispatcher.BitOps.BitsMapper<DataField> fields = createFields();

        EpcData5255Block(int init) {
            fields.withValue(init);
        }

        public int getData() {
            return fields.getIntValue(DataField.F0_data);
        }

        @Override
        public int getValue() {
            return fields.getIntBits();
        }

        static RequestDispatcher.BitOps.BitsMapper<DataField> createFields() {
            return registryOfFields.copy();
        }
        @Override
        public BlockRegistry getAddress() {
            return BlockRegistry.Ox091FInventoryBlock_HST_INV_EPCDAT_52_55;
        }

        public enum DataField implements EnumBuilders.EnumMapper.Describable {
            F0_data(EnumBuilders.EnumMapper.Describable.Descriptor.of(0, 31));

            final private EnumBuilders.EnumMapper.Describable.Descriptor range;

            DataField(EnumBuilders.EnumMapper.Describable.Descriptor range) {
                this.range = range;
            }

            @Override
            public EnumBuilders.EnumMapper.Describable.Descriptor descriptor() {
                return range;
            }
        }
    }

    public static final class EpcData5659Block extends RegisterBlock {
        final private static RequestDispatcher.BitOps.BitsMapper<DataField> registryOfFields =
                EnumBuilders.EnumMapper.buildIndex(DataField.values());

        final private RequestDispatcher.BitOps.BitsMapper<DataField> fields = createFields();

        EpcData5659Block(int init) {
            fields.withValue(init);
        }

        public int getData() {
            return fields.getIntValue(DataField.F0_data);
        }

        @Override
        public int getValue() {
            return fields.getIntBits();
        }

        static RequestDispatcher.BitOps.BitsMapper<DataField> createFields() {
            return registryOfFields.copy();
        }
        @Override
        public BlockRegistry getAddress() {
            return BlockRegistry.Ox0920InventoryBlock_HST_INV_EPCDAT_56_59;
        }

        public enum DataField implements EnumBuilders.EnumMapper.Describable {
            F0_data(EnumBuilders.EnumMapper.Describable.Descriptor.of(0, 31));

            final private EnumBuilders.EnumMapper.Describable.Descriptor range;

            DataField(EnumBuilders.EnumMapper.Describable.Descriptor range) {
                this.range = range;
            }

            @Override
            public EnumBuilders.EnumMapper.Describable.Descriptor descriptor() {
                return range;
            }
        }
    }

    /**
     * The last of the sixteen EPC data registers, covering indices 60-63 at 0x0921.
     */
    public static final class EpcData6063Block extends RegisterBlock {
        final private static RequestDispatcher.BitOps.BitsMapper<DataField> registryOfFields =
                EnumBuilders.EnumMapper.buildIndex(DataField.values());

        final private RequestDispatcher.BitOps.BitsMapper<DataField> fields = createFields();

        EpcData6063Block(int init) {
            fields.withValue(init);
        }

        public int getData() {
            return fields.getIntValue(DataField.F0_data);
        }

        @Override
        public int getValue() {
            return fields.getIntBits();
        }

        static RequestDispatcher.BitOps.BitsMapper<DataField> createFields() {
            return registryOfFields.copy();
        }
        @Override
        public BlockRegistry getAddress() {
            return BlockRegistry.Ox0921InventoryBlock_HST_INV_EPCDAT_60_63;
        }

        public enum DataField implements EnumBuilders.EnumMapper.Describable {
            F0_data(EnumBuilders.EnumMapper.Describable.Descriptor.of(0, 31));

            final private EnumBuilders.EnumMapper.Describable.Descriptor range;

            DataField(EnumBuilders.EnumMapper.Describable.Descriptor range) {
                this.range = range;
            }

            @Override
            public EnumBuilders.EnumMapper.Describable.Descriptor descriptor() {
                return range;
            }
        }
    }
}
