package com.ralvivan;

import com.ralvivan.BitFields.EnumMapper;
import com.ralvivan.BitFields.EnumMapper.Describable;
import com.ralvivan.BitFields.EnumMapper.Describable.Descriptor;
import com.ralvivan.support.util.RequestDispatcher.BitOps.BitsMapper;

// Block type codes and the tag access write-data bank registers 0 to 15,
// each split into two 16-bit words.
enum BlockRegistry {
    ;

    /**
     * Codes are not contiguous. Nothing uses 13 or 14, ReservedCustomerBlock is 15 and
     * HostCommandBlock is 240, so a code must never be taken from a constant's position in this
     * list.
     */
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
        ReservedCustomerBlock(15),
        HostCommandBlock(240);

        private final int code;

        private BlockType(int code) {
            this.code = code;
        }

        /**
         * Use this and not ordinal(). The two agree from GeneralBlock through FrequencyBlock, but
         * ReservedCustomerBlock has ordinal 13 and code 15, and HostCommandBlock has ordinal 14
         * and code 240.
         */
        public int descriptor() {
            return code;
        }
    }

    /**
     * Register for bank 0 of the tag access write data. It holds one 32-bit value that reads and
     * writes as two 16-bit words. The fifteen classes after it repeat this shape and differ only
     * in bank number, field enum and address constant.
     */
    public static final class TagAccessBlockHstTagwrdat0Banked extends RegisterBlock {

        /**
         * Field order here is declaration order, and values() hands it to buildIndex in that
         * order.
         */
        public enum TagAccessBank0Field implements Describable {
            /**
             * The two ranges together cover bits 0 through 31 with no gap and no overlap, so the
             * words account for the whole int. If bit 0 is the lowest bit, 0x12345678 gives word 0
             * as 0x5678 and word 1 as 0x1234.
             */
            F0_word_0(Descriptor.of(0, 15)),
            F1_word_1(Descriptor.of(16, 31));


            private final Descriptor range;

            private TagAccessBank0Field(Descriptor bits) {
                range = bits;
            }

            @Override
            public Descriptor descriptor() {
                return range;
            }
        }

        /**
         * Built once when the class initializes and shared by every instance. Instances never
         * write to it; each takes its own copy through newWords().
         */
        private static final BitsMapper<TagAccessBank0Field> layout = EnumMapper.<TagAccessBank0Field>buildIndex(TagAccessBank0Field.values());

        /**
         * Field initializers run before the constructor body, so words is already set when either
         * constructor writes to it.
         */
        private final BitsMapper<TagAccessBank0Field> words = newWords();

        /**
         * Takes the whole register as one int, as getValue() returns it, so a value read back can
         * be passed straight in.
         */
        TagAccessBlockHstTagwrdat0Banked(int value) {
            words.withValue(value);
        }

        /**
         * Sets each half separately. The two calls touch disjoint bit ranges, so their order does
         * not matter.
         */
        TagAccessBlockHstTagwrdat0Banked(int word_0, int word_1) {
            words.putValue(TagAccessBank0Field.F0_word_0, word_0);
            words.putValue(TagAccessBank0Field.F1_word_1, word_1);
        }

        public int getWord0() {
            return words.getIntValue(TagAccessBank0Field.F0_word_0);
        }

        public int getWord1() {
            return words.getIntValue(TagAccessBank0Field.F1_word_1);
        }

        /**
         * Each call starts a new instance from the static layout, so fields set on one register do
         * not go through the shared layout object.
         */
        static BitsMapper<TagAccessBank0Field> newWords() {
            return layout.copy();
        }

        /**
         * Each bank class returns its own constant. When a bank class is copied, change this
         * constant together with the field enum, because nothing here checks that they match.
         */
        @Override
        public BlockRegistry getAddress() {
            return Ox0A09TagAccessBlock_HST_TAGWRDAT_0_Banked;
        }

        /**
         * Both words packed back into one int, high word in bits 16 to 31, in the form the
         * single-int constructor accepts.
         */
        @Override
        public int getValue() {
            return words.getIntBits();
        }
    }

    /**
     * Bank 1, laid out like bank 0: word 0 in bits 0 to 15, word 1 in bits 16 to 31.
     */
    public static final class TagAccessBlockHstTagwrdat1Banked extends RegisterBlock {

        public enum TagAccessBank1Field implements Describable {
            F0_word_0(Descriptor.of(0, 15)),
            F1_word_1(Descriptor.of(16, 31));


            private final Descriptor range;

            private TagAccessBank1Field(Descriptor bits) {
                range = bits;
            }

            @Override
            public Descriptor descriptor() {
                return range;
            }
        }

        private static final BitsMapper<TagAccessBank1Field> layout = EnumMapper.<TagAccessBank1Field>buildIndex(TagAccessBank1Field.values());

        private final BitsMapper<TagAccessBank1Field> words = newWords();

        TagAccessBlockHstTagwrdat1Banked(int value) {
            words.withValue(value);
        }

        TagAccessBlockHstTagwrdat1Banked(int word_0, int word_1) {
            words.putValue(TagAccessBank1Field.F0_word_0, word_0);
            words.putValue(TagAccessBank1Field.F1_word_1, word_1);
        }

        public int getWord0() {
            return words.getIntValue(TagAccessBank1Field.F0_word_0);
        }

        public int getWord1() {
            return words.getIntValue(TagAccessBank1Field.F1_word_1);
        }

        static BitsMapper<TagAccessBank1Field> newWords() {
            return layout.copy();
        }

        /**
         * Must stay paired with bank 1. Bank 0 uses Ox0A09…, and this uses the name that follows
         * it.
         */
        @Override
        public BlockRegistry getAddress() {
            return Ox0A0ATagAccessBlock_HST_TAGWRDAT_1_Banked;
        }

        @Override
        public int getValue() {
            return words.getIntBits();
        }
    }

    /**
     * Bank 2, same two-word layout as bank 0.
     */
    public static final class TagAccessBlockHstTagwrdat2Banked extends RegisterBlock {

        public enum TagAccessBank2Field implements Describable {
            F0_word_0(Descriptor.of(0, 15)),
            F1_word_1(Descriptor.of(16, 31));


            private final Descriptor range;

            private TagAccessBank2Field(Descriptor bits) {
                range = bits;
            }

            @Override
            public Descriptor descriptor() {
                return range;
            }
        }

        private static final BitsMapper<TagAccessBank2Field> layout = EnumMapper.<TagAccessBank2Field>buildIndex(TagAccessBank2Field.values());

        private final BitsMapper<TagAccessBank2Field> words = newWords();

        TagAccessBlockHstTagwrdat2Banked(int value) {
            words.withValue(value);
        }

        TagAccessBlockHstTagwrdat2Banked(int word_0, int word_1) {
            words.putValue(TagAccessBank2Field.F0_word_0, word_0);
            words.putValue(TagAccessBank2Field.F1_word_1, word_1);
        }

        public int getWord0() {
            return words.getIntValue(TagAccessBank2Field.F0_word_0);
        }

        public int getWord1() {
            return words.getIntValue(TagAccessBank2Field.F1_word_1);
        }

        static BitsMapper<TagAccessBank2Field> newWords() {
            return layout.copy();
        }

        /**
         * Kept paired with bank 2, in the same sequence of constants as the other banks.
         */
        @Override
        public BlockRegistry getAddress() {
            return Ox0A0BTagAccessBlock_HST_TAGWRDAT_2_Banked;
        }

        @Override
        public int getValue() {
            return words.getIntBits();
        }
    }

    /**
     * Bank 3, same two-word layout as bank 0.
     */
    public static final class TagAccessBlockHstTagwrdat3Banked extends RegisterBlock {

        public enum TagAccessBank3Field implements Describable {
            F0_word_0(Descriptor.of(0, 15)),
            F1_word_1(Descriptor.of(16, 31));


            private final Descriptor range;

            private TagAccessBank3Field(Descriptor bits) {
                range = bits;
            }

            @Override
            public Descriptor descriptor() {
                return range;
            }
        }

        private static final BitsMapper<TagAccessBank3Field> layout = EnumMapper.<TagAccessBank3Field>buildIndex(TagAccessBank3Field.values());

        private final BitsMapper<TagAccessBank3Field> words = newWords();

        TagAccessBlockHstTagwrdat3Banked(int value) {
            words.withValue(value);
        }

        TagAccessBlockHstTagwrdat3Banked(int word_0, int word_1) {
            words.putValue(TagAccessBank3Field.F0_word_0, word_0);
            words.putValue(TagAccessBank3Field.F1_word_1, word_1);
        }

        public int getWord0() {
            return words.getIntValue(TagAccessBank3Field.F0_word_0);
        }

        public int getWord1() {
            return words.getIntValue(TagAccessBank3Field.F1_word_1);
        }

        static BitsMapper<TagAccessBank3Field> newWords() {
            return layout.copy();
        }

        /**
         * Kept paired with bank 3.
         */
        @Override
        public BlockRegistry getAddress() {
            return Ox0A0CTagAccessBlock_HST_TAGWRDAT_3_Banked;
        }

        @Override
        public int getValue() {
            return words.getIntBits();
        }
    }

    /**
     * Bank 4, same two-word layout as bank 0.
     */
    public static final class TagAccessBlockHstTagwrdat4Banked extends RegisterBlock {

        public enum TagAccessBank4Field implements Describable {
            F0_word_0(Descriptor.of(0, 15)),
            F1_word_1(Descriptor.of(16, 31));


            private final Descriptor range;

            private TagAccessBank4Field(Descriptor bits) {
                range = bits;
            }

            @Override
            public Descriptor descriptor() {
                return range;
            }
        }

        private static final BitsMapper<TagAccessBank4Field> layout = EnumMapper.<TagAccessBank4Field>buildIndex(TagAccessBank4Field.values());

        private final BitsMapper<TagAccessBank4Field> words = newWords();

        TagAccessBlockHstTagwrdat4Banked(int value) {
            words.withValue(value);
        }

        TagAccessBlockHstTagwrdat4Banked(int word_0, int word_1) {
            words.putValue(TagAccessBank4Field.F0_word_0, word_0);
            words.putValue(TagAccessBank4Field.F1_word_1, word_1);
        }

        public int getWord0() {
            return words.getIntValue(TagAccessBank4Field.F0_word_0);
        }

        public int getWord1() {
            return words.getIntValue(TagAccessBank4Field.F1_word_1);
        }

        static BitsMapper<TagAccessBank4Field> newWords() {
            return layout.copy();
        }

        /**
         * Kept paired with bank 4.
         */
        @Override
        public BlockRegistry getAddress() {
            return Ox0A0DTagAccessBlock_HST_TAGWRDAT_4_Banked;
        }

        @Override
        public int getValue() {
            return words.getIntBits();
        }
    }

    /**
     * Bank 5, same two-word layout as bank 0.
     */
    public static final class TagAccessBlockHstTagwrdat5Banked extends RegisterBlock {

        public enum TagAccessBank5Field implements Describable {
            F0_word_0(Descriptor.of(0, 15)),
            F1_word_1(Descriptor.of(16, 31));


            private final Descriptor range;

            private TagAccessBank5Field(Descriptor bits) {
                range = bits;
            }

            @Override
            public Descriptor descriptor() {
                return range;
            }
        }

        private static final BitsMapper<TagAccessBank5Field> layout = EnumMapper.<TagAccessBank5Field>buildIndex(TagAccessBank5Field.values());

        private final BitsMapper<TagAccessBank5Field> words = newWords();

        TagAccessBlockHstTagwrdat5Banked(int value) {
            words.withValue(value);
        }

        TagAccessBlockHstTagwrdat5Banked(int word_0, int word_1) {
            words.putValue(TagAccessBank5Field.F0_word_0, word_0);
            words.putValue(TagAccessBank5Field.F1_word_1, word_1);
        }

        public int getWord0() {
            return words.getIntValue(TagAccessBank5Field.F0_word_0);
        }

        public int getWord1() {
            return words.getIntValue(TagAccessBank5Field.F1_word_1);
        }

        static BitsMapper<TagAccessBank5Field> newWords() {
            return layout.copy();
        }

        /**
         * Kept paired with bank 5.
         */
        @Override
        public BlockRegistry getAddress() {
            return Ox0A0ETagAccessBlock_HST_TAGWRDAT_5_Banked;
        }

        @Override
        public int getValue() {
            return words.getIntBits();
        }
    }

    /**
     * Bank 6, same two-word layout as bank 0.
     */
    public static final class TagAccessBlockHstTagwrdat6Banked extends RegisterBlock {

        public enum TagAccessBank6Field implements Describable {
            F0_word_0(Descriptor.of(0, 15)),
            F1_word_1(Descriptor.of(16, 31));


            private final Descriptor range;

            private TagAccessBank6Field(Descriptor bits) {
                range = bits;
            }

            @Override
            public Descriptor descriptor() {
                return range;
            }
        }

        private static final BitsMapper<TagAccessBank6Field> layout = EnumMapper.<TagAccessBank6Field>buildIndex(TagAccessBank6Field.values());

        private final BitsMapper<TagAccessBank6Field> words = newWords();

        TagAccessBlockHstTagwrdat6Banked(int value) {
            words.withValue(value);
        }

        TagAccessBlockHstTagwrdat6Banked(int word_0, int word_1) {
            words.putValue(TagAccessBank6Field.F0_word_0, word_0);
            words.putValue(TagAccessBank6Field.F1_word_1, word_1);
        }

        public int getWord0() {
            return words.getIntValue(TagAccessBank6Field.F0_word_0);
        }

        public int getWord1() {
            return words.getIntValue(TagAccessBank6Field.F1_word_1);
        }

        static BitsMapper<TagAccessBank6Field> newWords() {
            return layout.copy();
        }

        /**
         * Kept paired with bank 6.
         */
        @Override
        public BlockRegistry getAddress() {
            return Ox0A0FTagAccessBlock_HST_TAGWRDAT_6_Banked;
        }

        @Override
        public int getValue() {
            return words.getIntBits();
        }
    }

    /**
     * Bank 7, same two-word layout as bank 0.
     */
    public static final class TagAccessBlockHstTagwrdat7Banked extends RegisterBlock {

        public enum TagAccessBank7Field implements Describable {
            F0_word_0(Descriptor.of(0, 15)),
            F1_word_1(Descriptor.of(16, 31));


            private final Descriptor range;

            private TagAccessBank7Field(Descriptor bits) {
                range = bits;
            }

            @Override
            public Descriptor descriptor() {
                return range;
            }
        }

        private static final BitsMapper<TagAccessBank7Field> layout = EnumMapper.<TagAccessBank7Field>buildIndex(TagAccessBank7Field.values());

        private final BitsMapper<TagAccessBank7Field> words = newWords();

        TagAccessBlockHstTagwrdat7Banked(int value) {
            words.withValue(value);
        }

        TagAccessBlockHstTagwrdat7Banked(int word_0, int word_1) {
            words.putValue(TagAccessBank7Field.F0_word_0, word_0);
            words.putValue(TagAccessBank7Field.F1_word_1, word_1);
        }

        public int getWord0() {
            return words.getIntValue(TagAccessBank7Field.F0_word_0);
        }

        public int getWord1() {
            return words.getIntValue(TagAccessBank7Field.F1_word_1);
        }

        static BitsMapper<TagAccessBank7Field> newWords() {
            return layout.copy();
        }

        /**
         * Kept paired with bank 7.
         */
        @Override
        public BlockRegistry getAddress() {
            return Ox0A10TagAccessBlock_HST_TAGWRDAT_7_Banked;
        }

        @Override
        public int getValue() {
            return words.getIntBits();
        }
    }

    /**
     * Bank 8, same two-word layout as bank 0.
     */
    public static final class TagAccessBlockHstTagwrdat8Banked extends RegisterBlock {

        public enum TagAccessBank8Field implements Describable {
            F0_word_0(Descriptor.of(0, 15)),
            F1_word_1(Descriptor.of(16, 31));


            private final Descriptor range;

            private TagAccessBank8Field(Descriptor bits) {
                range = bits;
            }

            @Override
            public Descriptor descriptor() {
                return range;
            }
        }

        private static final BitsMapper<TagAccessBank8Field> layout = EnumMapper.<TagAccessBank8Field>buildIndex(TagAccessBank8Field.values());

        private final BitsMapper<TagAccessBank8Field> words = newWords();

        TagAccessBlockHstTagwrdat8Banked(int value) {
            words.withValue(value);
        }

        TagAccessBlockHstTagwrdat8Banked(int word_0, int word_1) {
            words.putValue(TagAccessBank8Field.F0_word_0, word_0);
            words.putValue(TagAccessBank8Field.F1_word_1, word_1);
        }

        public int getWord0() {
            return words.getIntValue(TagAccessBank8Field.F0_word_0);
        }

        public int getWord1() {
            return words.getIntValue(TagAccessBank8Field.F1_word_1);
        }

        static BitsMapper<TagAccessBank8Field> newWords() {
            return layout.copy();
        }

        /**
         * Kept paired with bank 8.
         */
        @Override
        public BlockRegistry getAddress() {
            return Ox0A11TagAccessBlock_HST_TAGWRDAT_8_Banked;
        }

        @Override
        public int getValue() {
            return words.getIntBits();
        }
    }

    /**
     * Bank 9, same two-word layout as bank 0.
     */
    public static final class TagAccessBlockHstTagwrdat9Banked extends RegisterBlock {

        public enum TagAccessBank9Field implements Describable {
            F0_word_0(Descriptor.of(0, 15)),
            F1_word_1(Descriptor.of(16, 31));


            private final Descriptor range;

            private TagAccessBank9Field(Descriptor bits) {
                range = bits;
            }

            @Override
            public Descriptor descriptor() {
                return range;
            }
        }

        private static final BitsMapper<TagAccessBank9Field> layout = EnumMapper.<TagAccessBank9Field>buildIndex(TagAccessBank9Field.values());

        private final BitsMapper<TagAccessBank9Field> words = newWords();

        TagAccessBlockHstTagwrdat9Banked(int value) {
            words.withValue(value);
        }

        TagAccessBlockHstTagwrdat9Banked(int word_0, int word_1) {
            words.putValue(TagAccessBank9Field.F0_word_0, word_0);
            words.putValue(TagAccessBank9Field.F1_word_1, word_1);
        }

        public int getWord0() {
            return words.getIntValue(TagAccessBank9Field.F0_word_0);
        }

        public int getWord1() {
            return words.getIntValue(TagAccessBank9Field.F1_word_1);
        }

        static BitsMapper<TagAccessBank9Field> newWords() {
            return layout.copy();
        }

        /**
         * Kept paired with bank 9. From here the bank number in the name has two digits, but the
         * constant prefix keeps its four-character form.
         */
        @Override
        public BlockRegistry getAddress() {
            return Ox0A12TagAccessBlock_HST_TAGWRDAT_9_Banked;
        }

        @Override
        public int getValue() {
            return words.getIntBits();
        }
    }

    /**
     * Bank 10, same two-word layout as bank 0.
     */
    public static final class TagAccessBlockHstTagwrdat10Banked extends RegisterBlock {

        public enum TagAccessBank10Field implements Describable {
            F0_word_0(Descriptor.of(0, 15)),
            F1_word_1(Descriptor.of(16, 31));


            private final Descriptor range;

            private TagAccessBank10Field(Descriptor bits) {
                range = bits;
            }

            @Override
            public Descriptor descriptor() {
                return range;
            }
        }

        private static final BitsMapper<TagAccessBank10Field> layout = EnumMapper.<TagAccessBank10Field>buildIndex(TagAccessBank10Field.values());

        private final BitsMapper<TagAccessBank10Field> words = newWords();

        TagAccessBlockHstTagwrdat10Banked(int value) {
            words.withValue(value);
        }

        TagAccessBlockHstTagwrdat10Banked(int word_0, int word_1) {
            words.putValue(TagAccessBank10Field.F0_word_0, word_0);
            words.putValue(TagAccessBank10Field.F1_word_1, word_1);
        }

        public int getWord0() {
            return words.getIntValue(TagAccessBank10Field.F0_word_0);
        }

        public int getWord1() {
            return words.getIntValue(TagAccessBank10Field.F1_word_1);
        }

        static BitsMapper<TagAccessBank10Field> newWords() {
            return layout.copy();
        }

        /**
         * Kept paired with bank 10.
         */
        @Override
        public BlockRegistry getAddress() {
            return Ox0A13TagAccessBlock_HST_TAGWRDAT_10_Banked;
        }

        @Override
        public int getValue() {
            return words.getIntBits();
        }
    }

    /**
     * Bank 11, same two-word layout as bank 0.
     */
    public static final class TagAccessBlockHstTagwrdat11Banked extends RegisterBlock {

        public enum TagAccessBank11Field implements Describable {
            F0_word_0(Descriptor.of(0, 15)),
            F1_word_1(Descriptor.of(16, 31));


            private final Descriptor range;

            private TagAccessBank11Field(Descriptor bits) {
                range = bits;
            }

            @Override
            public Descriptor descriptor() {
                return range;
            }
        }

        private static final BitsMapper<TagAccessBank11Field> layout = EnumMapper.<TagAccessBank11Field>buildIndex(TagAccessBank11Field.values());

        private final BitsMapper<TagAccessBank11Field> words = newWords();

        TagAccessBlockHstTagwrdat11Banked(int value) {
            words.withValue(value);
        }

        TagAccessBlockHstTagwrdat11Banked(int word_0, int word_1) {
            words.putValue(TagAccessBank11Field.F0_word_0, word_0);
            words.putValue(TagAccessBank11Field.F1_word_1, word_1);
        }

        public int getWord0() {
            return words.getIntValue(TagAccessBank11Field.F0_word_0);
        }

        public int getWord1() {
            return words.getIntValue(TagAccessBank11Field.F1_word_1);
        }

        static BitsMapper<TagAccessBank11Field> newWords() {
            return layout.copy();
        }

        /**
         * Kept paired with bank 11.
         */
        @Override
        public BlockRegistry getAddress() {
            return Ox0A14TagAccessBlock_HST_TAGWRDAT_11_Banked;
        }

        @Override
        public int getValue() {
            return words.getIntBits();
        }
    }

    /**
     * Bank 12, same two-word layout as bank 0.
     */
    public static final class TagAccessBlockHstTagwrdat12Banked extends RegisterBlock {

        public enum TagAccessBank12Field implements Describable {
            F0_word_0(Descriptor.of(0, 15)),
            F1_word_1(Descriptor.of(16, 31));


            private final Descriptor range;

            private TagAccessBank12Field(Descriptor bits) {
                range = bits;
            }

            @Override
            public Descriptor descriptor() {
                return range;
            }
        }

        private static final BitsMapper<TagAccessBank12Field> layout = EnumMapper.<TagAccessBank12Field>buildIndex(TagAccessBank12Field.values());

        private final BitsMapper<TagAccessBank12Field> words = newWords();

        TagAccessBlockHstTagwrdat12Banked(int value) {
            words.withValue(value);
        }

        TagAccessBlockHstTagwrdat12Banked(int word_0, int word_1) {
            words.putValue(TagAccessBank12Field.F0_word_0, word_0);
            words.putValue(TagAccessBank12Field.F1_word_1, word_1);
        }

        public int getWord0() {
            return words.getIntValue(TagAccessBank12Field.F0_word_0);
        }

        public int getWord1() {
            return words.getIntValue(TagAccessBank12Field.F1_word_1);
        }

        static BitsMapper<TagAccessBank12Field> newWords() {
            return layout.copy();
        }

        /**
         * Kept paired with bank 12.
         */
        @Override
        public BlockRegistry getAddress() {
            return Ox0A15TagAccessBlock_HST_TAGWRDAT_12_Banked;
        }

        @Override
        public int getValue() {
            return words.getIntBits();
        }
    }

    /**
     * Bank 13, same two-word layout as bank 0.
     */
    public static final class TagAccessBlockHstTagwrdat13Banked extends RegisterBlock {

        public enum TagAccessBank13Field implements Describable {
            F0_word_0(Descriptor.of(0, 15)),
            F1_word_1(Descriptor.of(16, 31));


            private final Descriptor range;

            private TagAccessBank13Field(Descriptor bits) {
                range = bits;
            }

            @Override
            public Descriptor descriptor() {
                return range;
            }
        }

        private static final BitsMapper<TagAccessBank13Field> layout = EnumMapper.<TagAccessBank13Field>buildIndex(TagAccessBank13Field.values());

        private final BitsMapper<TagAccessBank13Field> words = newWords();

        TagAccessBlockHstTagwrdat13Banked(int value) {
            words.withValue(value);
        }

        TagAccessBlockHstTagwrdat13Banked(int word_0, int word_1) {
            words.putValue(TagAccessBank13Field.F0_word_0, word_0);
            words.putValue(TagAccessBank13Field.F1_word_1, word_1);
        }

        public int getWord0() {
            return words.getIntValue(TagAccessBank13Field.F0_word_0);
        }

        public int getWord1() {
            return words.getIntValue(TagAccessBank13Field.F1_word_1);
        }

        static BitsMapper<TagAccessBank13Field> newWords() {
            return layout.copy();
        }

        /**
         * Kept paired with bank 13.
         */
        @Override
        public BlockRegistry getAddress() {
            return Ox0A16TagAccessBlock_HST_TAGWRDAT_13_Banked;
        }

        @Override
        public int getValue() {
            return words.getIntBits();
        }
    }

    /**
     * Bank 14, same two-word layout as bank 0.
     */
    public static final class TagAccessBlockHstTagwrdat14Banked extends RegisterBlock {

        public enum TagAccessBank14Field implements Describable {
            F0_word_0(Descriptor.of(0, 15)),
            F1_word_1(Descriptor.of(16, 31));


            private final Descriptor range;

            private TagAccessBank14Field(Descriptor bits) {
                range = bits;
            }

            @Override
            public Descriptor descriptor() {
                return range;
            }
        }

        private static final BitsMapper<TagAccessBank14Field> layout = EnumMapper.<TagAccessBank14Field>buildIndex(TagAccessBank14Field.values());

        private final BitsMapper<TagAccessBank14Field> words = newWords();

        TagAccessBlockHstTagwrdat14Banked(int value) {
            words.withValue(value);
        }

        TagAccessBlockHstTagwrdat14Banked(int word_0, int word_1) {
            words.putValue(TagAccessBank14Field.F0_word_0, word_0);
            words.putValue(TagAccessBank14Field.F1_word_1, word_1);
        }

        public int getWord0() {
            return words.getIntValue(TagAccessBank14Field.F0_word_0);
        }

        public int getWord1() {
            return words.getIntValue(TagAccessBank14Field.F1_word_1);
        }

        static BitsMapper<TagAccessBank14Field> newWords() {
            return layout.copy();
        }

        /**
         * Kept paired with bank 14.
         */
        @Override
        public BlockRegistry getAddress() {
            return Ox0A17TagAccessBlock_HST_TAGWRDAT_14_Banked;
        }

        @Override
        public int getValue() {
            return words.getIntBits();
        }
    }

    /**
     * Bank 15, the last of the sixteen write-data registers, same two-word layout as bank 0.
     */
    public static final class TagAccessBlockHstTagwrdat15Banked extends RegisterBlock {

        public enum TagAccessBank15Field implements Describable {
            F0_word_0(Descriptor.of(0, 15)),
            F1_word_1(Descriptor.of(16, 31));


            private final Descriptor range;

            private TagAccessBank15Field(Descriptor bits) {
                range = bits;
            }

            @Override
            public Descriptor descriptor() {
                return range;
            }
        }

        private static final BitsMapper<TagAccessBank15Field> layout = EnumMapper.<TagAccessBank15Field>buildIndex(TagAccessBank15Field.values());

        private final BitsMapper<TagAccessBank15Field> words = newWords();

        TagAccessBlockHstTagwrdat15Banked(int value) {
            words.withValue(value);
        }

        TagAccessBlockHstTagwrdat15Banked(int word_0, int word_1) {
            words.putValue(TagAccessBank15Field.F0_word_0, word_0);
            words.putValue(TagAccessBank15Field.F1_word_1, word_1);
        }

        public int getWord0() {
            return words.getIntValue(TagAccessBank15Field.F0_word_0);
        }

        public int getWord1() {
            return words.getIntValue(TagAccessBank15Field.F1_word_1);
        }

        static BitsMapper<TagAccessBank15Field> newWords() {
            return layout.copy();
        }

        /**
         * Kept paired with bank 15, the last constant in the sequence that starts at Ox0A09 for
         * bank 0.
         */
        @Override
        public BlockRegistry getAddress() {
            return Ox0A18TagAccessBlock_HST_TAGWRDAT_15_Banked;
        }

        @Override
        public int getValue() {
            return words.getIntBits();
        }
    }
}
