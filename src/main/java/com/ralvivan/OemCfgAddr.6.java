package com.ralvivan;

import com.ralvivan.RegisterDefs.EnumMapper;
import com.ralvivan.RegisterDefs.EnumMapper.Describable;
import com.ralvivan.RegisterDefs.EnumMapper.Describable.Descriptor;
import com.ralvivan.support.util.RequestDispatcher.BitOps.BitsMapper;

enum OemCfgAddr {
    ;



    /**
     * View of a single 32-bit word, split into the fields its enum declares.
     */
    public static final class Checksum extends Register {
        public enum ChecksumField implements Describable {
            /**
             * One field spans the whole 32-bit word, so the checksum is the raw value passed in.
             */
            F0_checksum(Descriptor.of(0, 31)),;
            private final Descriptor range;

            private ChecksumField(Descriptor range) {
                this.range = range;
            }

            @Override
            public Descriptor descriptor() {
                return range;
            }
        }

        /**
         * The layout is built once per class from the enum's descriptors. Instances never write to
         * it directly; they write only to the mapper that createFields returns.
         */
        private static final BitsMapper<ChecksumField> layout = EnumMapper
                .buildIndex(ChecksumField.values());

        /**
         * Per-instance mapper. The constructors and getters of this object go through this one
         * only.
         */
        private final BitsMapper<ChecksumField> fields;

        /**
         * Built only from a raw word. There is no per-field constructor for this register.
         */
        Checksum(int bitValues) {
            fields = createFields();
            fields.withValue(bitValues);
        }

        public int getChecksum() {
            return fields.getIntValue(ChecksumField.F0_checksum);
        }

        /**
         * Reports the width from the mapper. Every layout here spans 32 bits.
         */
        @Override
        public int getSize() {
            return fields.getBits();
        }

        /**
         * Hands each instance a copy of the class-wide layout so the static mapper itself is never
         * the one written to.
         */
        private static BitsMapper<ChecksumField> createFields() {
            return layout.copy();
        }

        /**
         * Each register class returns its own fixed constant here. Two classes must never share
         * one.
         */
        @Override
        public OemCfgAddr descriptor() {
            return OemCfgAddr.Ox0008_OEMCFGADDR_CHECKSUM;
        }

    }

    public static final class RfCalFwdPwrComp0Register extends Register {
        public enum Coeff0Field implements Describable {
            /**
             * Bits 0 to 30 hold the magnitude and bit 31 holds the sign on its own, so getCoeff0
             * never carries the sign; callers must combine it with getSignBit. For example, the
             * word 0x80000005 reads as coeff0 5 and sign bit 1.
             */
            F0_coeff0(Descriptor.of(0, 30)),
            F1_Sign_Bit(Descriptor.of(31, 31)),
            ;
            private final Descriptor range;

            private Coeff0Field(Descriptor range) {
                this.range = range;
            }

            @Override
            public Descriptor descriptor() {
                return range;
            }
        }

        /**
         * Every layout in this file covers bits 0 through 31 with no gap and no overlap. Any
         * change to a Descriptor range has to keep that, or a neighbouring field loses or gains
         * bits.
         */
        private static final BitsMapper<Coeff0Field> sharedLayout = EnumMapper
                .buildIndex(Coeff0Field.values());

        private final BitsMapper<Coeff0Field> fields;

        RfCalFwdPwrComp0Register(int bitValues) {
            fields = createFields();
            fields.withValue(bitValues);
        }

        /**
         * Each argument must fit its field: coeff0 in 31 bits, 0 to 0x7FFFFFFF, and signBit in one
         * bit, 0 or 1. The magnitude is passed without a sign and the sign goes in separately.
         */
        RfCalFwdPwrComp0Register(int coeff0, int signBit) {
            fields = createFields();
            fields.putValue(Coeff0Field.F0_coeff0, coeff0);
            fields.putValue(Coeff0Field.F1_Sign_Bit, signBit);
        }

        public int getCoeff0() {
            return fields.getIntValue(Coeff0Field.F0_coeff0);
        }

        public int getSignBit() {
            return fields.getIntValue(Coeff0Field.F1_Sign_Bit);
        }

        @Override
        public int getSize() {
            return fields.getBits();
        }

        private static BitsMapper<Coeff0Field> createFields() {
            return sharedLayout.copy();
        }

        @Override
        public OemCfgAddr descriptor() {
            return OemCfgAddr.Ox00B2_OEMCFGADDR_RFCAL_FWDPWRFREQCOMP_C0;
        }

    }

    public static final class RfCalFwdPwrComp1Register extends Register {
        public enum Coeff1Field implements Describable {
            /**
             * Same layout as Coeff0Field: a 31-bit magnitude in bits 0 to 30 and the sign in bit
             * 31. Keep the constant names as they stand, because the getters below refer to them.
             */
            F0_coeff0(Descriptor.of(0, 30)),
            F1_Sign_Bit(Descriptor.of(31, 31)),;
            private final Descriptor range;

            private Coeff1Field(Descriptor range) {
                this.range = range;
            }

            @Override
            public Descriptor descriptor() {
                return range;
            }
        }

        private static final BitsMapper<Coeff1Field> sharedLayout = EnumMapper
                .buildIndex(Coeff1Field.values());

        private final BitsMapper<Coeff1Field> fields;

        RfCalFwdPwrComp1Register(int bitValues) {
            fields = createFields();
            fields.withValue(bitValues);
        }

        RfCalFwdPwrComp1Register(int coeff0, int signBit) {
            fields = createFields();
            fields.putValue(Coeff1Field.F0_coeff0, coeff0);
            fields.putValue(Coeff1Field.F1_Sign_Bit, signBit);
        }

        public int getCoeff0() {
            return fields.getIntValue(Coeff1Field.F0_coeff0);
        }

        public int getSignBit() {
            return fields.getIntValue(Coeff1Field.F1_Sign_Bit);
        }

        @Override
        public int getSize() {
            return fields.getBits();
        }

        private static BitsMapper<Coeff1Field> createFields() {
            return sharedLayout.copy();
        }

        @Override
        public OemCfgAddr descriptor() {
            return OemCfgAddr.Ox00B3_OEMCFGADDR_RFCAL_FWDPWRFREQCOMP_C1;
        }

    }

    public static final class RfCalFwdPwrCompRfuRegister extends Register {
        public enum RfuField implements Describable {
            /**
             * One reserved field spans all 32 bits, so getReserved returns the whole word.
             */
            F0_reserved_31_0(Descriptor.of(0, 31)),;
            private final Descriptor range;

            private RfuField(Descriptor range) {
                this.range = range;
            }

            @Override
            public Descriptor descriptor() {
                return range;
            }
        }

        private static final BitsMapper<RfuField> sharedLayout = EnumMapper
                .buildIndex(RfuField.values());

        private final BitsMapper<RfuField> fields;

        /**
         * Built only from a raw word, like the other reserved registers in this file.
         */
        RfCalFwdPwrCompRfuRegister(int bitValues) {
            fields = createFields();
            fields.withValue(bitValues);
        }

        public int getReserved() {
            return fields.getIntValue(RfuField.F0_reserved_31_0);
        }

        @Override
        public int getSize() {
            return fields.getBits();
        }

        private static BitsMapper<RfuField> createFields() {
            return sharedLayout.copy();
        }

        @Override
        public OemCfgAddr descriptor() {
            return OemCfgAddr.Ox00B4_OEMCFGADDR_RFCAL_FWDPWRFREQCOMP_RFU;
        }

    }

    public static final class ProtSchTxTimeRegister extends Register {
        public enum TxTimeField implements Describable {
            /**
             * Two separate UseEntry flags, at bit 0 and bit 16, each sit just below a 15-bit time.
             * For example, UseEntry 1, on time 50, second UseEntry 1 and off time 100 give 1 |
             * 50<<1 = 0x65 in the low half and 1 | 100<<1 = 0xC9 in the high half, so the word is
             * 0x00C90065.
             */
            F0_UseEntry(Descriptor.of(0, 0)),
            F1_TX_ON_time_(Descriptor.of(1, 15)),
            F2_UseEntry(Descriptor.of(16, 16)),
            F3_TX_OFF_time_(Descriptor.of(17, 31)),;
            private final Descriptor range;

            private TxTimeField(Descriptor range) {
                this.range = range;
            }

            @Override
            public Descriptor descriptor() {
                return range;
            }
        }

        private static final BitsMapper<TxTimeField> sharedLayout = EnumMapper
                .buildIndex(TxTimeField.values());

        private final BitsMapper<TxTimeField> fields;

        ProtSchTxTimeRegister(int bitValues) {
            fields = createFields();
            fields.withValue(bitValues);
        }

        /**
         * The UseEntry arguments take 0 or 1. Each time takes 15 bits, so 0 to 32767.
         */
        ProtSchTxTimeRegister(final int field_f0_UseEntry,
                              final int field_f1_TX_ON_time_,
                              final int field_f2_UseEntry,
                              final int field_f3_TX_OFF_time_) {
            fields = createFields();
            fields.putValue(TxTimeField.F0_UseEntry, field_f0_UseEntry);
            fields.putValue(TxTimeField.F1_TX_ON_time_, field_f1_TX_ON_time_);
            fields.putValue(TxTimeField.F2_UseEntry, field_f2_UseEntry);
            fields.putValue(TxTimeField.F3_TX_OFF_time_, field_f3_TX_OFF_time_);
        }

        public int getUseEntry() {
            return fields.getIntValue(TxTimeField.F0_UseEntry);
        }

        public int getTxOnTime() {
            return fields.getIntValue(TxTimeField.F1_TX_ON_time_);
        }

        /**
         * Reads bit 16, the flag that sits below the TX off time, and not the one at bit 0.
         */
        public int getSecondUseEntry() {
            return fields.getIntValue(TxTimeField.F2_UseEntry);
        }

        public int getTxOffTime() {
            return fields.getIntValue(TxTimeField.F3_TX_OFF_time_);
        }

        @Override
        public int getSize() {
            return fields.getBits();
        }

        private static BitsMapper<TxTimeField> createFields() {
            return sharedLayout.copy();
        }

        @Override
        public OemCfgAddr descriptor() {
            return OemCfgAddr.Ox00B5_OEMCFGADDR_PROTSCH_TXTIME;
        }

    }

    public static final class ProtSchFallbackTimeRegister extends Register {
        public enum FallbackTimeField implements Describable {
            F0_fallback_time(Descriptor.of(0, 31)),;
            private final Descriptor range;

            private FallbackTimeField(Descriptor range) {
                this.range = range;
            }

            @Override
            public Descriptor descriptor() {
                return range;
            }
        }

        private static final BitsMapper<FallbackTimeField> sharedLayout = EnumMapper
                .buildIndex(FallbackTimeField.values());

        private final BitsMapper<FallbackTimeField> fields;

        ProtSchFallbackTimeRegister(int bitValues) {
            fields = createFields();
            fields.withValue(bitValues);
        }

        public int getFallbackTime() {
            return fields.getIntValue(FallbackTimeField.F0_fallback_time);
        }

        @Override
        public int getSize() {
            return fields.getBits();
        }

        private static BitsMapper<FallbackTimeField> createFields() {
            return sharedLayout.copy();
        }

        @Override
        public OemCfgAddr descriptor() {
            return OemCfgAddr.Ox00B6_OEMCFGADDR_PROTSCH_FTIME;
        }

    }

    public static final class Reserved0B7Register extends Register {
        public enum Reserved0B7Field implements Describable {
            F0_reserved_31_0(Descriptor.of(0, 31)),;
            private final Descriptor range;

            private Reserved0B7Field(Descriptor range) {
                this.range = range;
            }

            @Override
            public Descriptor descriptor() {
                return range;
            }
        }

        private static final BitsMapper<Reserved0B7Field> sharedLayout = EnumMapper
                .buildIndex(Reserved0B7Field.values());

        private final BitsMapper<Reserved0B7Field> fields;

        Reserved0B7Register(int bitValues) {
            fields = createFields();
            fields.withValue(bitValues);
        }

        public int getReserved() {
            return fields.getIntValue(Reserved0B7Field.F0_reserved_31_0);
        }

        @Override
        public int getSize() {
            return fields.getBits();
        }

        private static BitsMapper<Reserved0B7Field> createFields() {
            return sharedLayout.copy();
        }

        @Override
        public OemCfgAddr descriptor() {
            return OemCfgAddr.Ox00B7_OEMCFGADDR_RESERVED_0B7;
        }

    }

    public static final class Reserved0B8Register extends Register {
        public enum Reserved0B8Field implements Describable {
            F0_reserved_31_0(Descriptor.of(0, 31)),;
            private final Descriptor range;

            private Reserved0B8Field(Descriptor range) {
                this.range = range;
            }

            @Override
            public Descriptor descriptor() {
                return range;
            }
        }

        private static final BitsMapper<Reserved0B8Field> sharedLayout = EnumMapper
                .buildIndex(Reserved0B8Field.values());

        private final BitsMapper<Reserved0B8Field> fields;

        Reserved0B8Register(int bitValues) {
            fields = createFields();
            fields.withValue(bitValues);
        }

        public int getReserved() {
            return fields.getIntValue(Reserved0B8Field.F0_reserved_31_0);
        }

        @Override
        public int getSize() {
            return fields.getBits();
        }

        private static BitsMapper<Reserved0B8Field> createFields() {
            return sharedLayout.copy();
        }

        @Override
        public OemCfgAddr descriptor() {
            return OemCfgAddr.Ox00B8_OEMCFGADDR_RESERVED_0B8;
        }

    }

    public static final class Reserved0B9Register extends Register {
        public enum Reserved0B9Field implements Describable {
            F0_reserved_31_0(Descriptor.of(0, 31)),;
            private final Descriptor range;

            private Reserved0B9Field(Descriptor range) {
                this.range = range;
            }

            @Override
            public Descriptor descriptor() {
                return range;
            }
        }

        private static final BitsMapper<Reserved0B9Field> sharedLayout = EnumMapper
                .buildIndex(Reserved0B9Field.values());

        private final BitsMapper<Reserved0B9Field> fields;

        Reserved0B9Register(int bitValues) {
            fields = createFields();
            fields.withValue(bitValues);
        }

        public int getReserved() {
            return fields.getIntValue(Reserved0B9Field.F0_reserved_31_0);
        }

        @Override
        public int getSize() {
            return fields.getBits();
        }

        private static BitsMapper<Reserved0B9Field> createFields() {
            return sharedLayout.copy();
        }

        @Override
        public OemCfgAddr descriptor() {
            return OemCfgAddr.Ox00B9_OEMCFGADDR_RESERVED_0B9;
        }

    }

    public static final class Reserved0BaRegister extends Register {
        public enum Reserved0BaField implements Describable {
            F0_reserved_31_0(Descriptor.of(0, 31)),;
            private final Descriptor range;

            private Reserved0BaField(Descriptor range) {
                this.range = range;
            }

            @Override
            public Descriptor descriptor() {
                return range;
            }
        }

        private static final BitsMapper<Reserved0BaField> sharedLayout = EnumMapper
                .buildIndex(Reserved0BaField.values());

        private final BitsMapper<Reserved0BaField> fields;

        Reserved0BaRegister(int bitValues) {
            fields = createFields();
            fields.withValue(bitValues);
        }

        public int getReserved() {
            return fields.getIntValue(Reserved0BaField.F0_reserved_31_0);
        }

        @Override
        public int getSize() {
            return fields.getBits();
        }

        private static BitsMapper<Reserved0BaField> createFields() {
            return sharedLayout.copy();
        }

        @Override
        public OemCfgAddr descriptor() {
            return OemCfgAddr.Ox00BA_OEMCFGADDR_RESERVED_0BA;
        }

    }

    public static final class Reserved0BbRegister extends Register {
        public enum Reserved0BbField implements Describable {
            F0_reserved_31_0(Descriptor.of(0, 31)),;
            private final Descriptor range;

            private Reserved0BbField(Descriptor range) {
                this.range = range;
            }

            @Override
            public Descriptor descriptor() {
                return range;
            }
        }

        private static final BitsMapper<Reserved0BbField> sharedLayout = EnumMapper
                .buildIndex(Reserved0BbField.values());

        private final BitsMapper<Reserved0BbField> fields;

        Reserved0BbRegister(int bitValues) {
            fields = createFields();
            fields.withValue(bitValues);
        }

        public int getReserved() {
            return fields.getIntValue(Reserved0BbField.F0_reserved_31_0);
        }

        @Override
        public int getSize() {
            return fields.getBits();
        }

        private static BitsMapper<Reserved0BbField> createFields() {
            return sharedLayout.copy();
        }

        @Override
        public OemCfgAddr descriptor() {
            return OemCfgAddr.Ox00BB_OEMCFGADDR_RESERVED_0BB;
        }

    }


    public static final class FreqCfgChanInfoRegister extends Register {
        public enum FreqCfgChanInfoField implements Describable {
            /**
             * Bit 0 is UseEntry and bit 1 is Channel_Enable. The remaining 30 bits, 2 to 31, are
             * reserved. For example, 0x3 sets both flags.
             */
            F0_UseEntry(Descriptor.of(0, 0)),
            F1_Channel_Enable(Descriptor.of(1, 1)),
            F2_reserved_31_2(Descriptor.of(2, 31)),;
            private final Descriptor range;

            private FreqCfgChanInfoField(Descriptor range) {
                this.range = range;
            }

            @Override
            public Descriptor descriptor() {
                return range;
            }
        }

        private static final BitsMapper<FreqCfgChanInfoField> sharedLayout = EnumMapper
                .buildIndex(FreqCfgChanInfoField.values());

        private final BitsMapper<FreqCfgChanInfoField> fields;

        FreqCfgChanInfoRegister(int bitValues) {
            fields = createFields();
            fields.withValue(bitValues);
        }

        /**
         * The two flag arguments take 0 or 1. field_f2_reserved_31_2 fills the remaining 30 bits.
         */
        FreqCfgChanInfoRegister(final int field_f0_UseEntry,
                                final int field_f1_Channel_Enable,
                                final int field_f2_reserved_31_2) {
            fields = createFields();
            fields.putValue(FreqCfgChanInfoField.F0_UseEntry, field_f0_UseEntry);
            fields.putValue(FreqCfgChanInfoField.F1_Channel_Enable, field_f1_Channel_Enable);
            fields.putValue(FreqCfgChanInfoField.F2_reserved_31_2, field_f2_reserved_31_2);
        }

        public int getUseEntry() {
            return fields.getIntValue(FreqCfgChanInfoField.F0_UseEntry);
        }

        public int getChannelEnable() {
            return fields.getIntValue(FreqCfgChanInfoField.F1_Channel_Enable);
        }

        public int getReserved() {
            return fields.getIntValue(FreqCfgChanInfoField.F2_reserved_31_2);
        }

        @Override
        public int getSize() {
            return fields.getBits();
        }

        private static BitsMapper<FreqCfgChanInfoField> createFields() {
            return sharedLayout.copy();
        }

        @Override
        public OemCfgAddr descriptor() {
            return OemCfgAddr.Ox00BC_OEMCFGADDR_FREQCFG_CHAN_INFO_Repeat;
        }

    }

    public static final class FreqCfgPllDivMultRegister extends Register {
        public enum FreqCfgPllDivMultField implements Describable {
            /**
             * mult_rat is 16 bits (0 to 65535), div_rat is 9 bits (0 to 511) and bits 25 to 31 are
             * reserved. For example, 0x00030064 gives mult_rat 100 and div_rat 3.
             */
            F0_mult_rat(Descriptor.of(0, 15)),
            F1_div_rat(Descriptor.of(16, 24)),
            F2_reserved_31_25(Descriptor.of(25, 31)),;
            private final Descriptor range;

            private FreqCfgPllDivMultField(Descriptor range) {
                this.range = range;
            }

            @Override
            public Descriptor descriptor() {
                return range;
            }
        }

        private static final BitsMapper<FreqCfgPllDivMultField> sharedLayout = EnumMapper
                .buildIndex(FreqCfgPllDivMultField.values());

        private final BitsMapper<FreqCfgPllDivMultField> fields;

        FreqCfgPllDivMultRegister(int bitValues) {
            fields = createFields();
            fields.withValue(bitValues);
        }

        /**
         * field_f1_div_rat must fit in 9 bits, so 0 to 511. field_f2_reserved_31_25 covers 7 bits.
         */
        FreqCfgPllDivMultRegister(final int field_f0_mult_rat,
                                  final int field_f1_div_rat,
                                  final int field_f2_reserved_31_25) {
            fields = createFields();
            fields.putValue(FreqCfgPllDivMultField.F0_mult_rat, field_f0_mult_rat);
            fields.putValue(FreqCfgPllDivMultField.F1_div_rat, field_f1_div_rat);
            fields.putValue(FreqCfgPllDivMultField.F2_reserved_31_25, field_f2_reserved_31_25);
        }

        public int getMultRat() {
            return fields.getIntValue(FreqCfgPllDivMultField.F0_mult_rat);
        }

        public int getDivRat() {
            return fields.getIntValue(FreqCfgPllDivMultField.F1_div_rat);
        }

        public int getReserved() {
            return fields.getIntValue(FreqCfgPllDivMultField.F2_reserved_31_25);
        }

        @Override
        public int getSize() {
            return fields.getBits();
        }

        private static BitsMapper<FreqCfgPllDivMultField> createFields() {
            return sharedLayout.copy();
        }

        @Override
        public OemCfgAddr descriptor() {
            return OemCfgAddr.Ox00BD_OEMCFGADDR_FREQCFG_PLLDIVMULT_Repeat;
        }

    }

    public static final class FreqCfgPllDacCtlRegister extends Register {
        public enum FreqCfgPllDacCtlField implements Describable {
            /**
             * Four byte-wide fields, lowest byte first. For example, 0x04030201 gives min_band 1,
             * band_affinity 2, max_band 3 and guard_band 4.
             */
            F0_min_band(Descriptor.of(0, 7)),
            F1_band_affinity(Descriptor.of(8, 15)),
            F2_max_band(Descriptor.of(16, 23)),
            F3_guard_band(Descriptor.of(24, 31)),;
            private final Descriptor range;

            private FreqCfgPllDacCtlField(Descriptor range) {
                this.range = range;
            }

            @Override
            public Descriptor descriptor() {
                return range;
            }
        }

        private static final BitsMapper<FreqCfgPllDacCtlField> sharedLayout = EnumMapper
                .buildIndex(FreqCfgPllDacCtlField.values());

        private final BitsMapper<FreqCfgPllDacCtlField> fields;

        FreqCfgPllDacCtlRegister(int bitValues) {
            fields = createFields();
            fields.withValue(bitValues);
        }

        /**
         * Each argument must fit in 8 bits, 0 to 255.
         */
        FreqCfgPllDacCtlRegister(final int field_f0_min_band,
                                 final int field_f1_band_affinity,
                                 final int field_f2_max_band,
                                 final int field_f3_guard_band) {
            fields = createFields();
            fields.putValue(FreqCfgPllDacCtlField.F0_min_band, field_f0_min_band);
            fields.putValue(FreqCfgPllDacCtlField.F1_band_affinity, field_f1_band_affinity);
            fields.putValue(FreqCfgPllDacCtlField.F2_max_band, field_f2_max_band);
            fields.putValue(FreqCfgPllDacCtlField.F3_guard_band, field_f3_guard_band);
        }

        public int getMinBand() {
            return fields.getIntValue(FreqCfgPllDacCtlField.F0_min_band);
        }

        public int getBandAffinity() {
            return fields.getIntValue(FreqCfgPllDacCtlField.F1_band_affinity);
        }

        public int getMaxBand() {
            return fields.getIntValue(FreqCfgPllDacCtlField.F2_max_band);
        }

        public int getGuardBand() {
            return fields.getIntValue(FreqCfgPllDacCtlField.F3_guard_band);
        }

        @Override
        public int getSize() {
            return fields.getBits();
        }

        private static BitsMapper<FreqCfgPllDacCtlField> createFields() {
            return sharedLayout.copy();
        }

        @Override
        public OemCfgAddr descriptor() {
            return OemCfgAddr.Ox00BE_OEMCFGADDR_FREQCFG_PLLDACCTL_Repeat;
        }

    }


    public static final class LbtCordicRegister extends Register {
        public enum LbtCordicField implements Describable {
            /**
             * The low and high values each take one 16-bit half. For example, 0x00640032 gives a
             * low value of 50 and a high value of 100.
             */
            F0_CORDIC_Low_Value(Descriptor.of(0, 15)),
            F1_CORDIC_High_Value(Descriptor.of(16, 31)),;
            private final Descriptor range;

            private LbtCordicField(Descriptor range) {
                this.range = range;
            }

            @Override
            public Descriptor descriptor() {
                return range;
            }
        }

        private static final BitsMapper<LbtCordicField> sharedLayout = EnumMapper
                .buildIndex(LbtCordicField.values());

        private final BitsMapper<LbtCordicField> fields;

        LbtCordicRegister(int bitValues) {
            fields = createFields();
            fields.withValue(bitValues);
        }

        /**
         * Each value must fit in 16 bits, 0 to 65535.
         */
        LbtCordicRegister(final int field_f0_CORDIC_Low_Value,
                          final int field_f1_CORDIC_High_Value) {
            fields = createFields();
            fields.putValue(LbtCordicField.F0_CORDIC_Low_Value, field_f0_CORDIC_Low_Value);
            fields.putValue(LbtCordicField.F1_CORDIC_High_Value, field_f1_CORDIC_High_Value);
        }

        public int getCordicLowValue() {
            return fields.getIntValue(LbtCordicField.F0_CORDIC_Low_Value);
        }

        public int getCordicHighValue() {
            return fields.getIntValue(LbtCordicField.F1_CORDIC_High_Value);
        }

        @Override
        public int getSize() {
            return fields.getBits();
        }

        private static BitsMapper<LbtCordicField> createFields() {
            return sharedLayout.copy();
        }

        @Override
        public OemCfgAddr descriptor() {
            return OemCfgAddr.Ox0152_OEMCFGADDR_LBT_CORDIC_Repeat;
        }

    }

    public static final class LbtRfu1Register extends Register {
        public enum LbtRfu1Field implements Describable {
            F0_reserved_31_0(Descriptor.of(0, 31)),;
            private final Descriptor range;

            private LbtRfu1Field(Descriptor range) {
                this.range = range;
            }

            @Override
            public Descriptor descriptor() {
                return range;
            }
        }

        private static final BitsMapper<LbtRfu1Field> sharedLayout = EnumMapper
                .buildIndex(LbtRfu1Field.values());

        private final BitsMapper<LbtRfu1Field> fields;

        LbtRfu1Register(int bitValues) {
            fields = createFields();
            fields.withValue(bitValues);
        }

        public int getReserved() {
            return fields.getIntValue(LbtRfu1Field.F0_reserved_31_0);
        }

        @Override
        public int getSize() {
            return fields.getBits();
        }

        private static BitsMapper<LbtRfu1Field> createFields() {
            return sharedLayout.copy();
        }

        @Override
        public OemCfgAddr descriptor() {
            return OemCfgAddr.Ox0157_OEMCFGADDR_LBT_RFU1_Repeat;
        }

    }

    public static final class LbtRegCfgRegister extends Register {
        public enum LbtRegCfgField implements Describable {
            /**
             * Data takes 16 bits, the address 12 bits (0 to 4095), the reserved part 3 bits, and
             * Entry_Valid is the top bit. For example, 0x8123ABCD gives data 0xABCD, address
             * 0x123, reserved 0 and Entry_Valid 1.
             */
            F0_Indy_Register_Data(Descriptor.of(0, 15)),
            F1_Indy_Register_Address(Descriptor.of(16, 27)),
            F2_reserved_30_28(Descriptor.of(28, 30)),
            F3_Entry_Valid(Descriptor.of(31, 31)),;
            private final Descriptor range;

            private LbtRegCfgField(Descriptor range) {
                this.range = range;
            }

            @Override
            public Descriptor descriptor() {
                return range;
            }
        }

        private static final BitsMapper<LbtRegCfgField> sharedLayout = EnumMapper
                .buildIndex(LbtRegCfgField.values());

        private final BitsMapper<LbtRegCfgField> fields;

        LbtRegCfgRegister(int bitValues) {
            fields = createFields();
            fields.withValue(bitValues);
        }

        /**
         * field_f1_Indy_Register_Address must fit in 12 bits and field_f3_Entry_Valid in one bit.
         */
        LbtRegCfgRegister(final int field_f0_Indy_Register_Data,
                          final int field_f1_Indy_Register_Address,
                          final int field_f2_reserved_30_28,
                          final int field_f3_Entry_Valid) {
            fields = createFields();
            fields.putValue(LbtRegCfgField.F0_Indy_Register_Data, field_f0_Indy_Register_Data);
            fields.putValue(LbtRegCfgField.F1_Indy_Register_Address, field_f1_Indy_Register_Address);
            fields.putValue(LbtRegCfgField.F2_reserved_30_28, field_f2_reserved_30_28);
            fields.putValue(LbtRegCfgField.F3_Entry_Valid, field_f3_Entry_Valid);
        }

        public int getIndyRegisterData() {
            return fields.getIntValue(LbtRegCfgField.F0_Indy_Register_Data);
        }

        public int getIndyRegisterAddress() {
            return fields.getIntValue(LbtRegCfgField.F1_Indy_Register_Address);
        }

        public int getReserved() {
            return fields.getIntValue(LbtRegCfgField.F2_reserved_30_28);
        }

        public int getEntryValid() {
            return fields.getIntValue(LbtRegCfgField.F3_Entry_Valid);
        }

        @Override
        public int getSize() {
            return fields.getBits();
        }

        private static BitsMapper<LbtRegCfgField> createFields() {
            return sharedLayout.copy();
        }

        @Override
        public OemCfgAddr descriptor() {
            return OemCfgAddr.Ox015C_OEMCFGADDR_LBT_REGCFG_Repeat;
        }

    }


}
