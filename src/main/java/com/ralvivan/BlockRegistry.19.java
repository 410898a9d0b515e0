package com.ralvivan;

import com.ralvivan.RegisterFields.EnumMapper;
import com.ralvivan.RegisterFields.EnumMapper.Describable;
import com.ralvivan.RegisterFields.EnumMapper.Describable.Descriptor;
import com.ralvivan.support.util.BitUtil.Mapping.BitsMapper;

enum BlockRegistry {
    /**
     * The lone semicolon ends an empty constant list; Java requires it before any members can
     * follow in an enum body.
     */
    ;

    /**
     * Each block type carries a fixed numeric code, which descriptor() returns. All codes are
     * unique. 0x0D and 0x0E are unassigned and HostCommandBlock sits at 0xF0, so codes are not
     * consecutive and cannot be taken from ordinal().
     */
    public static enum BlockType {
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
        /**
         * The comma before the semicolon is legal Java, so a constant can be appended above it
         * without editing this line.
         */
        HostCommandBlock(0xF0),;

        private final int code;

        private BlockType(int code) {
            this.code = code;
        }

        /**
         * Returns the fixed code, not the ordinal. For ReservedCustomerBlock the code is 0x0F
         * while its ordinal is 13, and for HostCommandBlock the code is 240 while its ordinal is
         * 14.
         */
        public int descriptor() {
            return code;
        }
    }


    /**
     * Wraps one register word as a single field. The constructor is package-private, so only code
     * in com.ralvivan creates instances.
     */
    public final static class RftcProfIdHigh extends RegisterBlock {

        public static enum IdHighField implements Describable {
            /**
             * One field covers the whole 32-bit word, so the int from getIdHigh also uses the sign
             * bit. Read it as an unsigned pattern, for example with Integer.toUnsignedLong.
             */
            F0_id_high(Descriptor.of(0, 31));
            private final Descriptor range;

            private IdHighField(Descriptor range) {
                this.range = range;
            }

            @Override
            public Descriptor descriptor() {
                return range;
            }
        }

        /**
         * Built once per class from IdHighField.values(). Nothing here writes to it directly;
         * instances only take copies through createFieldSet.
         */
        private final static BitsMapper<IdHighField> sharedFieldSet = EnumMapper.buildIndex(IdHighField.values());
        /**
         * Instance field initialisers run before the constructor body, so withValue in the
         * constructor always acts on this instance's copy.
         */
        private final BitsMapper<IdHighField> fields = createFieldSet();

        /**
         * No range check is needed, since every int fits the single 32-bit field.
         */
        RftcProfIdHigh(int value) {
            fields.withValue(value);
        }

        public int getIdHigh() {
            return fields.getIntValue(IdHighField.F0_id_high);
        }

        @Override
        public int getValue() {
            return fields.getIntBits();
        }

        // Each instance works on its own copy of the shared field layout.
        static BitsMapper<IdHighField> createFieldSet() {
            // Reads sharedFieldSet, so this must not be called from a static initializer declared
            // before sharedFieldSet; that call would see null.
            return sharedFieldSet.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            // Ties this class to one BlockRegistry constant. Each register class in this file
            // returns a different one, so the constant names must stay in step with the classes.
            return Ox0B63RftcBlock_MAC_RFTC_PROF_ID_HIGH_Banked;
        }
    }


    public final static class RftcProfIdLow extends RegisterBlock {

        public static enum IdLowField implements Describable {
            /**
             * Whole-word field; getIdLow may return a negative int when the top bit is set.
             */
            F0_id_low(Descriptor.of(0, 31));
            private final Descriptor range;

            private IdLowField(Descriptor range) {
                this.range = range;
            }

            @Override
            public Descriptor descriptor() {
                return range;
            }
        }

        private final static BitsMapper<IdLowField> sharedFieldSet = EnumMapper.buildIndex(IdLowField.values());
        /**
         * Per-instance copy of the shared layout, made the same way as in RftcProfIdHigh.
         */
        private final BitsMapper<IdLowField> fields = createFieldSet();

        RftcProfIdLow(int value) {
            fields.withValue(value);
        }

        public int getIdLow() {
            return fields.getIntValue(IdLowField.F0_id_low);
        }

        @Override
        public int getValue() {
            return fields.getIntBits();
        }

        static BitsMapper<IdLowField> createFieldSet() {
            return sharedFieldSet.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0B64RftcBlock_MAC_RFTC_PROF_ID_LOW_Banked;
        }
    }


    public final static class RftcProfIdVer extends RegisterBlock {

        public static enum IdVerField implements Describable {
            /**
             * Whole-word field; getIdVer may return a negative int when the top bit is set.
             */
            F0_id_ver(Descriptor.of(0, 31));
            private final Descriptor range;

            private IdVerField(Descriptor range) {
                this.range = range;
            }

            @Override
            public Descriptor descriptor() {
                return range;
            }
        }

        private final static BitsMapper<IdVerField> sharedFieldSet = EnumMapper.buildIndex(IdVerField.values());
        private final BitsMapper<IdVerField> fields = createFieldSet();

        RftcProfIdVer(int value) {
            fields.withValue(value);
        }

        public int getIdVer() {
            return fields.getIntValue(IdVerField.F0_id_ver);
        }

        @Override
        public int getValue() {
            return fields.getIntBits();
        }

        static BitsMapper<IdVerField> createFieldSet() {
            return sharedFieldSet.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0B65RftcBlock_MAC_RFTC_PROF_IDVER_Banked;
        }
    }


    public final static class RftcProfProtocol extends RegisterBlock {

        public static enum ProtocolField implements Describable {
            /**
             * The only field spans all 32 bits and is named as reserved. getProtocol returns it
             * unchanged, including the sign bit.
             */
            F0_reserved_31_0(Descriptor.of(0, 31));
            private final Descriptor range;

            private ProtocolField(Descriptor range) {
                this.range = range;
            }

            @Override
            public Descriptor descriptor() {
                return range;
            }
        }

        private final static BitsMapper<ProtocolField> sharedFieldSet = EnumMapper.buildIndex(ProtocolField.values());
        private final BitsMapper<ProtocolField> fields = createFieldSet();

        RftcProfProtocol(int value) {
            fields.withValue(value);
        }

        public int getProtocol() {
            return fields.getIntValue(ProtocolField.F0_reserved_31_0);
        }

        @Override
        public int getValue() {
            return fields.getIntBits();
        }

        static BitsMapper<ProtocolField> createFieldSet() {
            return sharedFieldSet.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0B66RftcBlock_MAC_RFTC_PROF_PROTOCOL_Banked;
        }
    }


    public final static class RftcProfR2tModType extends RegisterBlock {

        public static enum R2tModTypeField implements Describable {
            F0_r2t_mod_type(Descriptor.of(0, 31));
            private final Descriptor range;

            private R2tModTypeField(Descriptor range) {
                this.range = range;
            }

            @Override
            public Descriptor descriptor() {
                return range;
            }
        }

        private final static BitsMapper<R2tModTypeField> sharedFieldSet = EnumMapper.buildIndex(R2tModTypeField.values());
        private final BitsMapper<R2tModTypeField> fields = createFieldSet();

        RftcProfR2tModType(int value) {
            fields.withValue(value);
        }

        public int getR2tModType() {
            return fields.getIntValue(R2tModTypeField.F0_r2t_mod_type);
        }

        @Override
        public int getValue() {
            return fields.getIntBits();
        }

        static BitsMapper<R2tModTypeField> createFieldSet() {
            return sharedFieldSet.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0B67RftcBlock_MAC_RFTC_PROF_R2TMODTYPE_Banked;
        }
    }


    public final static class RftcProfTari extends RegisterBlock {

        public static enum TariField implements Describable {
            F0_tari(Descriptor.of(0, 31));
            private final Descriptor range;

            private TariField(Descriptor range) {
                this.range = range;
            }

            @Override
            public Descriptor descriptor() {
                return range;
            }
        }

        private final static BitsMapper<TariField> sharedFieldSet = EnumMapper.buildIndex(TariField.values());
        private final BitsMapper<TariField> fields = createFieldSet();

        RftcProfTari(int value) {
            fields.withValue(value);
        }

        public int getTari() {
            return fields.getIntValue(TariField.F0_tari);
        }

        @Override
        public int getValue() {
            return fields.getIntBits();
        }

        static BitsMapper<TariField> createFieldSet() {
            return sharedFieldSet.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0B68RftcBlock_MAC_RFTC_PROF_TARI_Banked;
        }
    }


    public final static class RftcProfX extends RegisterBlock {

        public static enum XField implements Describable {
            F0_x(Descriptor.of(0, 31));
            private final Descriptor range;

            private XField(Descriptor range) {
                this.range = range;
            }

            @Override
            public Descriptor descriptor() {
                return range;
            }
        }

        private final static BitsMapper<XField> sharedFieldSet = EnumMapper.buildIndex(XField.values());
        private final BitsMapper<XField> fields = createFieldSet();

        RftcProfX(int value) {
            fields.withValue(value);
        }

        public int getX() {
            return fields.getIntValue(XField.F0_x);
        }

        @Override
        public int getValue() {
            return fields.getIntBits();
        }

        static BitsMapper<XField> createFieldSet() {
            return sharedFieldSet.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0B69RftcBlock_MAC_RFTC_PROF_X_Banked;
        }
    }


    public final static class RftcProfPw extends RegisterBlock {

        public static enum PwField implements Describable {
            F0_pw(Descriptor.of(0, 31));
            private final Descriptor range;

            private PwField(Descriptor range) {
                this.range = range;
            }

            @Override
            public Descriptor descriptor() {
                return range;
            }
        }

        private final static BitsMapper<PwField> sharedFieldSet = EnumMapper.buildIndex(PwField.values());
        private final BitsMapper<PwField> fields = createFieldSet();

        RftcProfPw(int value) {
            fields.withValue(value);
        }

        public int getPw() {
            return fields.getIntValue(PwField.F0_pw);
        }

        @Override
        public int getValue() {
            return fields.getIntBits();
        }

        static BitsMapper<PwField> createFieldSet() {
            return sharedFieldSet.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0B6ARftcBlock_MAC_RFTC_PROF_PW_Banked;
        }
    }


    public final static class RftcProfRtcal extends RegisterBlock {

        public static enum RtcalField implements Describable {
            /**
             * The only field spans all 32 bits and is named as reserved. getRtcal returns it
             * unchanged, including the sign bit.
             */
            F0_reserved_31_0(Descriptor.of(0, 31));
            private final Descriptor range;

            private RtcalField(Descriptor range) {
                this.range = range;
            }

            @Override
            public Descriptor descriptor() {
                return range;
            }
        }

        private final static BitsMapper<RtcalField> sharedFieldSet = EnumMapper.buildIndex(RtcalField.values());
        private final BitsMapper<RtcalField> fields = createFieldSet();

        RftcProfRtcal(int value) {
            fields.withValue(value);
        }

        public int getRtcal() {
            return fields.getIntValue(RtcalField.F0_reserved_31_0);
        }

        @Override
        public int getValue() {
            return fields.getIntBits();
        }

        static BitsMapper<RtcalField> createFieldSet() {
            return sharedFieldSet.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0B6BRftcBlock_MAC_RFTC_PROF_RTCAL_Banked;
        }
    }


    public final static class RftcProfTrcal extends RegisterBlock {

        public static enum TrcalField implements Describable {
            F0_trcal(Descriptor.of(0, 31));
            private final Descriptor range;

            private TrcalField(Descriptor range) {
                this.range = range;
            }

            @Override
            public Descriptor descriptor() {
                return range;
            }
        }

        private final static BitsMapper<TrcalField> sharedFieldSet = EnumMapper.buildIndex(TrcalField.values());
        private final BitsMapper<TrcalField> fields = createFieldSet();

        RftcProfTrcal(int value) {
            fields.withValue(value);
        }

        public int getTrcal() {
            return fields.getIntValue(TrcalField.F0_trcal);
        }

        @Override
        public int getValue() {
            return fields.getIntBits();
        }

        static BitsMapper<TrcalField> createFieldSet() {
            return sharedFieldSet.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0B6CRftcBlock_MAC_RFTC_PROF_TRCAL_Banked;
        }
    }


    /**
     * The only class here besides RftcProfRssiAveCfg that splits the word into several fields. It
     * can be built from a raw word or from separate field values.
     */
    public final static class RftcProfDivideRatio extends RegisterBlock {

        public static enum DivideRatioField implements Describable {
            /**
             * Bounds are inclusive bit positions: of(0, 0) is the one-bit dr field. The three
             * ranges 0-0, 1-1 and 2-31 tile all 32 bits with no gap or overlap, so dr and trext
             * hold only 0 or 1.
             */
            F0_dr(Descriptor.of(0, 0)),
            F1_trext(Descriptor.of(1, 1)),
            F2_Reserved(Descriptor.of(2, 31));
            private final Descriptor range;

            private DivideRatioField(Descriptor range) {
                this.range = range;
            }

            @Override
            public Descriptor descriptor() {
                return range;
            }
        }

        private final static BitsMapper<DivideRatioField> sharedFieldSet = EnumMapper.buildIndex(DivideRatioField.values());
        private final BitsMapper<DivideRatioField> fields = createFieldSet();

        /**
         * Takes the raw word as is. getDr and getTrext then read single bits out of it.
         */
        RftcProfDivideRatio(int value) {
            fields.withValue(value);
        }

        /**
         * Every bit of the word belongs to exactly one of these three fields, so the result does
         * not depend on what the copied layout held, and the three writes do not disturb each
         * other. Pass 0 or 1 for dr and trext, and a value of at most 30 bits for reserved.
         */
        RftcProfDivideRatio(int dr, int trext, int reserved) {
            fields.putValue(DivideRatioField.F0_dr, dr);
            fields.putValue(DivideRatioField.F1_trext, trext);
            fields.putValue(DivideRatioField.F2_Reserved, reserved);
        }

        public int getDr() {
            return fields.getIntValue(DivideRatioField.F0_dr);
        }

        public int getTrext() {
            return fields.getIntValue(DivideRatioField.F1_trext);
        }

        /**
         * A 30-bit field, so the result lies in 0 to 1073741823 (2^30 - 1) and cannot be negative.
         */
        public int getReserved() {
            return fields.getIntValue(DivideRatioField.F2_Reserved);
        }

        @Override
        public int getValue() {
            return fields.getIntBits();
        }

        static BitsMapper<DivideRatioField> createFieldSet() {
            return sharedFieldSet.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0B6DRftcBlock_MAC_RFTC_PROF_DIVIDERATIO_Banked;
        }
    }


    public final static class RftcProfMillerNum extends RegisterBlock {

        public static enum MillerNumField implements Describable {
            F0_miller_num(Descriptor.of(0, 31));
            private final Descriptor range;

            private MillerNumField(Descriptor range) {
                this.range = range;
            }

            @Override
            public Descriptor descriptor() {
                return range;
            }
        }

        private final static BitsMapper<MillerNumField> sharedFieldSet = EnumMapper.buildIndex(MillerNumField.values());
        private final BitsMapper<MillerNumField> fields = createFieldSet();

        RftcProfMillerNum(int value) {
            fields.withValue(value);
        }

        public int getMillerNum() {
            return fields.getIntValue(MillerNumField.F0_miller_num);
        }

        @Override
        public int getValue() {
            return fields.getIntBits();
        }

        static BitsMapper<MillerNumField> createFieldSet() {
            return sharedFieldSet.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0B6ERftcBlock_MAC_RFTC_PROF_MILLERNUM_Banked;
        }
    }


    public final static class RftcProfT2rLinkFreq extends RegisterBlock {

        public static enum T2rLinkFreqField implements Describable {
            /**
             * Whole-word field; getLinkFreq may return a negative int when the top bit is set.
             */
            F0_link_freq(Descriptor.of(0, 31));
            private final Descriptor range;

            private T2rLinkFreqField(Descriptor range) {
                this.range = range;
            }

            @Override
            public Descriptor descriptor() {
                return range;
            }
        }

        private final static BitsMapper<T2rLinkFreqField> sharedFieldSet = EnumMapper.buildIndex(T2rLinkFreqField.values());
        private final BitsMapper<T2rLinkFreqField> fields = createFieldSet();

        RftcProfT2rLinkFreq(int value) {
            fields.withValue(value);
        }

        public int getLinkFreq() {
            return fields.getIntValue(T2rLinkFreqField.F0_link_freq);
        }

        @Override
        public int getValue() {
            return fields.getIntBits();
        }

        static BitsMapper<T2rLinkFreqField> createFieldSet() {
            return sharedFieldSet.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0B6FRftcBlock_MAC_RFTC_PROF_T2RLINKFREQ_Banked;
        }
    }


    public final static class RftcProfVart2Delay extends RegisterBlock {

        public static enum Vart2DelayField implements Describable {
            /**
             * The only field spans all 32 bits and is named as reserved. getVart2Delay returns it
             * unchanged, including the sign bit.
             */
            F0_reserved_31_0(Descriptor.of(0, 31));
            private final Descriptor range;

            private Vart2DelayField(Descriptor range) {
                this.range = range;
            }

            @Override
            public Descriptor descriptor() {
                return range;
            }
        }

        private final static BitsMapper<Vart2DelayField> sharedFieldSet = EnumMapper.buildIndex(Vart2DelayField.values());
        private final BitsMapper<Vart2DelayField> fields = createFieldSet();

        RftcProfVart2Delay(int value) {
            fields.withValue(value);
        }

        public int getVart2Delay() {
            return fields.getIntValue(Vart2DelayField.F0_reserved_31_0);
        }

        @Override
        public int getValue() {
            return fields.getIntBits();
        }

        static BitsMapper<Vart2DelayField> createFieldSet() {
            return sharedFieldSet.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0B70RftcBlock_MAC_RFTC_PROF_VART2DELAY_Banked;
        }
    }


    public final static class RftcProfRxDelay extends RegisterBlock {

        public static enum RxDelayField implements Describable {
            /**
             * Whole-word field; getRxDelay may return a negative int when the top bit is set.
             */
            F0_delay(Descriptor.of(0, 31));
            private final Descriptor range;

            private RxDelayField(Descriptor range) {
                this.range = range;
            }

            @Override
            public Descriptor descriptor() {
                return range;
            }
        }

        private final static BitsMapper<RxDelayField> sharedFieldSet = EnumMapper.buildIndex(RxDelayField.values());
        private final BitsMapper<RxDelayField> fields = createFieldSet();

        RftcProfRxDelay(int value) {
            fields.withValue(value);
        }

        public int getRxDelay() {
            return fields.getIntValue(RxDelayField.F0_delay);
        }

        @Override
        public int getValue() {
            return fields.getIntBits();
        }

        static BitsMapper<RxDelayField> createFieldSet() {
            return sharedFieldSet.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0B71RftcBlock_MAC_RFTC_PROF_RXDELAY_Banked;
        }
    }


    public final static class RftcProfMinTotT2Delay extends RegisterBlock {

        public static enum MinTotT2DelayField implements Describable {
            /**
             * Whole-word field; getMinTotT2Delay may return a negative int when the top bit is
             * set.
             */
            F0_delay(Descriptor.of(0, 31));
            private final Descriptor range;

            private MinTotT2DelayField(Descriptor range) {
                this.range = range;
            }

            @Override
            public Descriptor descriptor() {
                return range;
            }
        }

        private final static BitsMapper<MinTotT2DelayField> sharedFieldSet = EnumMapper.buildIndex(MinTotT2DelayField.values());
        private final BitsMapper<MinTotT2DelayField> fields = createFieldSet();

        RftcProfMinTotT2Delay(int value) {
            fields.withValue(value);
        }

        public int getMinTotT2Delay() {
            return fields.getIntValue(MinTotT2DelayField.F0_delay);
        }

        @Override
        public int getValue() {
            return fields.getIntBits();
        }

        static BitsMapper<MinTotT2DelayField> createFieldSet() {
            return sharedFieldSet.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0B72RftcBlock_MAC_RFTC_PROF_MINTOTT2DELAY_Banked;
        }
    }


    public final static class RftcProfTxPropDelay extends RegisterBlock {

        public static enum TxPropDelayField implements Describable {
            /**
             * Whole-word field; getTxPropDelay may return a negative int when the top bit is set.
             */
            F0_delay(Descriptor.of(0, 31));
            private final Descriptor range;

            private TxPropDelayField(Descriptor range) {
                this.range = range;
            }

            @Override
            public Descriptor descriptor() {
                return range;
            }
        }

        private final static BitsMapper<TxPropDelayField> sharedFieldSet = EnumMapper.buildIndex(TxPropDelayField.values());
        private final BitsMapper<TxPropDelayField> fields = createFieldSet();

        RftcProfTxPropDelay(int value) {
            fields.withValue(value);
        }

        public int getTxPropDelay() {
            return fields.getIntValue(TxPropDelayField.F0_delay);
        }

        @Override
        public int getValue() {
            return fields.getIntBits();
        }

        static BitsMapper<TxPropDelayField> createFieldSet() {
            return sharedFieldSet.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0B73RftcBlock_MAC_RFTC_PROF_TXPROPDELAY_Banked;
        }
    }


    /**
     * Splits the word into seven packed fields. Like RftcProfDivideRatio, it can be built from a
     * raw word or from per-field values.
     */
    public final static class RftcProfRssiAveCfg extends RegisterBlock {

        public static enum RssiAveCfgField implements Describable {
            /**
             * The fields tile bits 0 to 31 in order: two 3-bit fields (0-2, 3-5), one enable bit
             * (6), three more 3-bit fields (7-9, 10-12, 13-15) and a 16-bit reserved field
             * (16-31). Moving one bound means shifting every later field and keeping the tiling
             * free of gaps and overlaps.
             */
            F0_ave_normal_wb(Descriptor.of(0, 2)),
            F1_ave_normal_nb(Descriptor.of(3, 5)),
            F2_enable_rt_rssi(Descriptor.of(6, 6)),
            F3_ave_rt_wb(Descriptor.of(7, 9)),
            F4_ave_rt_nb(Descriptor.of(10, 12)),
            F5_ave_shift_on_to(Descriptor.of(13, 15)),
            F6_reserved_31_16(Descriptor.of(16, 31));
            private final Descriptor range;

            private RssiAveCfgField(Descriptor range) {
                this.range = range;
            }

            @Override
            public Descriptor descriptor() {
                return range;
            }
        }

        private final static BitsMapper<RssiAveCfgField> sharedFieldSet = EnumMapper.buildIndex(RssiAveCfgField.values());
        private final BitsMapper<RssiAveCfgField> fields = createFieldSet();

        /**
         * Takes the raw word as is. The getters then read each packed field out of it.
         */
        RftcProfRssiAveCfg(int value) {
            fields.withValue(value);
        }

        /**
         * Arguments follow the field order of RssiAveCfgField. Each 3-bit value must be 0 to 7,
         * enableRtRssi 0 or 1, and reservedHigh 0 to 65535. Because the seven fields cover every
         * bit, these writes set the whole word.
         */
        RftcProfRssiAveCfg(int aveNormalWb, int aveNormalNb, int enableRtRssi, int aveRtWb, int aveRtNb, int aveShiftOnTo, int reservedHigh) {
            fields.putValue(RssiAveCfgField.F0_ave_normal_wb, aveNormalWb);
            fields.putValue(RssiAveCfgField.F1_ave_normal_nb, aveNormalNb);
            fields.putValue(RssiAveCfgField.F2_enable_rt_rssi, enableRtRssi);
            fields.putValue(RssiAveCfgField.F3_ave_rt_wb, aveRtWb);
            fields.putValue(RssiAveCfgField.F4_ave_rt_nb, aveRtNb);
            fields.putValue(RssiAveCfgField.F5_ave_shift_on_to, aveShiftOnTo);
            fields.putValue(RssiAveCfgField.F6_reserved_31_16, reservedHigh);
        }

        /**
         * 3-bit field, as are the other averaging fields below, so each getter returns 0 to 7.
         */
        public int getAveNormalWb() {
            return fields.getIntValue(RssiAveCfgField.F0_ave_normal_wb);
        }

        public int getAveNormalNb() {
            return fields.getIntValue(RssiAveCfgField.F1_ave_normal_nb);
        }

        /**
         * One-bit field, so the result is only 0 or 1.
         */
        public int getEnableRtRssi() {
            return fields.getIntValue(RssiAveCfgField.F2_enable_rt_rssi);
        }

        public int getAveRtWb() {
            return fields.getIntValue(RssiAveCfgField.F3_ave_rt_wb);
        }

        public int getAveRtNb() {
            return fields.getIntValue(RssiAveCfgField.F4_ave_rt_nb);
        }

        public int getAveShiftOnTo() {
            return fields.getIntValue(RssiAveCfgField.F5_ave_shift_on_to);
        }

        /**
         * 16-bit field, so the result is 0 to 65535.
         */
        public int getReservedHigh() {
            return fields.getIntValue(RssiAveCfgField.F6_reserved_31_16);
        }

        @Override
        public int getValue() {
            return fields.getIntBits();
        }

        static BitsMapper<RssiAveCfgField> createFieldSet() {
            return sharedFieldSet.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0B74RftcBlock_MAC_RFTC_PROF_RSSIAVECFG_Banked;
        }
    }


}
