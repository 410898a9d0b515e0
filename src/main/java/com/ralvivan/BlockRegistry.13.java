package com.ralvivan;

import com.ralvivan.support.util.RequestDispatcher;

// Register definitions: each nested register class wraps one 32-bit value split into bit fields.
enum BlockRegistry {
    ;

    /**
     * Codes are not dense: 13 and 14 are unused, ReservedCustomerBlock is 15 and HostCommandBlock
     * is 0xF0 (240). Use descriptor(), not ordinal(). The two agree only through FrequencyBlock
     * (12); ReservedCustomerBlock has ordinal 13 and HostCommandBlock has ordinal 14.
     */
    public enum BlockType {
        GeneralBlock(0), TestBlock(1), PlatformControlBlock(2), ProtocolSchedulerBlock(3), MACBypassBlock(4), OEMConfigBlock(5),
        GPIOBlock(6), AntennaBlock(7), TagSelectBlock(8), InventoryBlock(9), TagAccessBlock(10), RFTCBlock(11), FrequencyBlock(12), ReservedCustomerBlock(15), HostCommandBlock(0xF0);
        private final int code;

        BlockType(int code) {
            this.code = code;
        }

        /**
         * Returns the code from the constant list, which is not the position in values().
         */
        public int descriptor() {
            return code;
        }
    }

    /**
     * This and the other stats classes up to LbtIntfCountStats have only the raw-value
     * constructor, and their address names end in Ro. Their single field spans the whole word.
     */
    public static final class InventoryDurationStats extends RegisterBlock {
        /**
         * This must stay static. Static fields are set during class initialization, before any
         * instance initializer calls createRegister(). As an instance field declared after
         * register, it would still be null when copy() is called.
         */
        private final static RequestDispatcher.BitOps.BitsMapper<DurationField> fieldDescriptors = EnumBuilders.EnumMapper.buildIndex(InventoryDurationStats.DurationField.values());
        /**
         * Each instance gets its mapper from createRegister(). withValue and putValue in this
         * class act only on register, never on the shared fieldDescriptors.
         */
        private final RequestDispatcher.BitOps.BitsMapper<InventoryDurationStats.DurationField> register = createRegister();

        /**
         * The whole 32-bit word goes in at once, and the getters then read their fields out of it.
         */
        InventoryDurationStats(int value) {
            register.withValue(value);
        }

        /**
         * The hex in the address name begins with the block code. 0x0930 starts with 0x09,
         * InventoryBlock's code 9, and the TagAccess addresses start with 0x0A, code 10.
         */
        @Override
        public BlockRegistry getAddress() {
            return Ox0930InventoryBlock_HST_INV_STATS_DURATION_Ro;
        }

        /**
         * This is static so a field initializer can call it. It is the only place the shared
         * fieldDescriptors is read.
         */
        static RequestDispatcher.BitOps.BitsMapper<DurationField> createRegister() {
            return fieldDescriptors.copy();
        }

        @Override
        public int getValue() {
            return register.getIntBits();
        }

        /**
         * The field covers bits 0–31 and comes back as a Java int. A raw word of 0x80000000 or
         * more cannot be a positive int here, so callers needing the full range must read the
         * result as unsigned.
         */
        public int getDurationMs() { return register.getIntValue(DurationField.F0_duration_ms); }

        /**
         * Descriptor.of(first, last) names bit positions. Across this file the numbers in each
         * field name match its descriptor, so of(0, 31) is the whole word.
         */
        public enum DurationField implements EnumBuilders.EnumMapper.Describable {
            F0_duration_ms(EnumBuilders.EnumMapper.Describable.Descriptor.of(0, 31));

            private final EnumBuilders.EnumMapper.Describable.Descriptor descriptor;

            DurationField(EnumBuilders.EnumMapper.Describable.Descriptor descriptor) {
                this.descriptor = descriptor;
            }

            @Override
            public EnumBuilders.EnumMapper.Describable.Descriptor descriptor() {
                return descriptor;
            }
        }
    }

    public static final class InventoryQueryStats extends RegisterBlock {
        private final static RequestDispatcher.BitOps.BitsMapper<QueryField> fieldDescriptors = EnumBuilders.EnumMapper.buildIndex(InventoryQueryStats.QueryField.values());
        private final RequestDispatcher.BitOps.BitsMapper<InventoryQueryStats.QueryField> register = createRegister();

        InventoryQueryStats(int value) {
            register.withValue(value);
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0931InventoryBlock_HST_INV_STATS_QUERY_Ro;
        }

        static RequestDispatcher.BitOps.BitsMapper<QueryField> createRegister() {
            return fieldDescriptors.copy();
        }

        @Override
        public int getValue() {
            return register.getIntBits();
        }

        /**
         * This uses the same full 32-bit layout as getDurationMs, and the same sign rule applies.
         */
        public int getCount() { return register.getIntValue(QueryField.F0_count); }

        public enum QueryField implements EnumBuilders.EnumMapper.Describable {
            F0_count(EnumBuilders.EnumMapper.Describable.Descriptor.of(0, 31));

            private final EnumBuilders.EnumMapper.Describable.Descriptor descriptor;

            QueryField(EnumBuilders.EnumMapper.Describable.Descriptor descriptor) {
                this.descriptor = descriptor;
            }

            @Override
            public EnumBuilders.EnumMapper.Describable.Descriptor descriptor() {
                return descriptor;
            }
        }
    }

    public static final class InventoryRn16RcvStats extends RegisterBlock {
        private final static RequestDispatcher.BitOps.BitsMapper<Rn16RcvField> fieldDescriptors = EnumBuilders.EnumMapper.buildIndex(InventoryRn16RcvStats.Rn16RcvField.values());
        private final RequestDispatcher.BitOps.BitsMapper<InventoryRn16RcvStats.Rn16RcvField> register = createRegister();

        InventoryRn16RcvStats(int value) {
            register.withValue(value);
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0932InventoryBlock_HST_INV_STATS_RN16RCV_Ro;
        }

        static RequestDispatcher.BitOps.BitsMapper<Rn16RcvField> createRegister() {
            return fieldDescriptors.copy();
        }

        @Override
        public int getValue() {
            return register.getIntBits();
        }

        public int getCount() { return register.getIntValue(Rn16RcvField.F0_count); }

        public enum Rn16RcvField implements EnumBuilders.EnumMapper.Describable {
            F0_count(EnumBuilders.EnumMapper.Describable.Descriptor.of(0, 31));

            private final EnumBuilders.EnumMapper.Describable.Descriptor descriptor;

            Rn16RcvField(EnumBuilders.EnumMapper.Describable.Descriptor descriptor) {
                this.descriptor = descriptor;
            }

            @Override
            public EnumBuilders.EnumMapper.Describable.Descriptor descriptor() {
                return descriptor;
            }
        }
    }

    public static final class InventoryRn16ToStats extends RegisterBlock {
        private final static RequestDispatcher.BitOps.BitsMapper<Rn16ToField> fieldDescriptors = EnumBuilders.EnumMapper.buildIndex(InventoryRn16ToStats.Rn16ToField.values());
        private final RequestDispatcher.BitOps.BitsMapper<InventoryRn16ToStats.Rn16ToField> register = createRegister();

        InventoryRn16ToStats(int value) {
            register.withValue(value);
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0933InventoryBlock_HST_INV_STATS_RN16TO_Ro;
        }

        static RequestDispatcher.BitOps.BitsMapper<Rn16ToField> createRegister() {
            return fieldDescriptors.copy();
        }

        @Override
        public int getValue() {
            return register.getIntBits();
        }

        public int getCount() { return register.getIntValue(Rn16ToField.F0_count); }

        public enum Rn16ToField implements EnumBuilders.EnumMapper.Describable {
            F0_count(EnumBuilders.EnumMapper.Describable.Descriptor.of(0, 31));

            private final EnumBuilders.EnumMapper.Describable.Descriptor descriptor;

            Rn16ToField(EnumBuilders.EnumMapper.Describable.Descriptor descriptor) {
                this.descriptor = descriptor;
            }

            @Override
            public EnumBuilders.EnumMapper.Describable.Descriptor descriptor() {
                return descriptor;
            }
        }
    }

    public static final class InventoryEpcToStats extends RegisterBlock {
        private final static RequestDispatcher.BitOps.BitsMapper<EpcToField> fieldDescriptors = EnumBuilders.EnumMapper.buildIndex(InventoryEpcToStats.EpcToField.values());
        private final RequestDispatcher.BitOps.BitsMapper<InventoryEpcToStats.EpcToField> register = createRegister();

        InventoryEpcToStats(int value) {
            register.withValue(value);
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0934InventoryBlock_HST_INV_STATS_EPCTO_Ro;
        }

        static RequestDispatcher.BitOps.BitsMapper<EpcToField> createRegister() {
            return fieldDescriptors.copy();
        }

        @Override
        public int getValue() {
            return register.getIntBits();
        }

        public int getCount() { return register.getIntValue(EpcToField.F0_count); }

        public enum EpcToField implements EnumBuilders.EnumMapper.Describable {
            F0_count(EnumBuilders.EnumMapper.Describable.Descriptor.of(0, 31));

            private final EnumBuilders.EnumMapper.Describable.Descriptor descriptor;

            EpcToField(EnumBuilders.EnumMapper.Describable.Descriptor descriptor) {
                this.descriptor = descriptor;
            }

            @Override
            public EnumBuilders.EnumMapper.Describable.Descriptor descriptor() {
                return descriptor;
            }
        }
    }

    public static final class InventoryTagReadsStats extends RegisterBlock {
        private final static RequestDispatcher.BitOps.BitsMapper<TagReadsField> fieldDescriptors = EnumBuilders.EnumMapper.buildIndex(InventoryTagReadsStats.TagReadsField.values());
        private final RequestDispatcher.BitOps.BitsMapper<InventoryTagReadsStats.TagReadsField> register = createRegister();

        InventoryTagReadsStats(int value) {
            register.withValue(value);
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0935InventoryBlock_HST_INV_STATS_TAGREADS_Ro;
        }

        static RequestDispatcher.BitOps.BitsMapper<TagReadsField> createRegister() {
            return fieldDescriptors.copy();
        }

        @Override
        public int getValue() {
            return register.getIntBits();
        }

        public int getCount() { return register.getIntValue(TagReadsField.F0_count); }

        public enum TagReadsField implements EnumBuilders.EnumMapper.Describable {
            F0_count(EnumBuilders.EnumMapper.Describable.Descriptor.of(0, 31));

            private final EnumBuilders.EnumMapper.Describable.Descriptor descriptor;

            TagReadsField(EnumBuilders.EnumMapper.Describable.Descriptor descriptor) {
                this.descriptor = descriptor;
            }

            @Override
            public EnumBuilders.EnumMapper.Describable.Descriptor descriptor() {
                return descriptor;
            }
        }
    }

    public static final class InventoryEpcCrcStats extends RegisterBlock {
        private final static RequestDispatcher.BitOps.BitsMapper<EpcCrcField> fieldDescriptors = EnumBuilders.EnumMapper.buildIndex(InventoryEpcCrcStats.EpcCrcField.values());
        private final RequestDispatcher.BitOps.BitsMapper<InventoryEpcCrcStats.EpcCrcField> register = createRegister();

        InventoryEpcCrcStats(int value) {
            register.withValue(value);
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0936InventoryBlock_HST_INV_STATS_EPCCRC_Ro;
        }

        static RequestDispatcher.BitOps.BitsMapper<EpcCrcField> createRegister() {
            return fieldDescriptors.copy();
        }

        @Override
        public int getValue() {
            return register.getIntBits();
        }

        public int getCount() { return register.getIntValue(EpcCrcField.F0_count); }

        public enum EpcCrcField implements EnumBuilders.EnumMapper.Describable {
            F0_count(EnumBuilders.EnumMapper.Describable.Descriptor.of(0, 31));

            private final EnumBuilders.EnumMapper.Describable.Descriptor descriptor;

            EpcCrcField(EnumBuilders.EnumMapper.Describable.Descriptor descriptor) {
                this.descriptor = descriptor;
            }

            @Override
            public EnumBuilders.EnumMapper.Describable.Descriptor descriptor() {
                return descriptor;
            }
        }
    }

    /**
     * The name says LBT, but the address sits in the InventoryBlock range (0x0937), next to the
     * inventory stats.
     */
    public static final class LbtIntfDurationStats extends RegisterBlock {
        private final static RequestDispatcher.BitOps.BitsMapper<LbtDurationField> fieldDescriptors = EnumBuilders.EnumMapper.buildIndex(LbtIntfDurationStats.LbtDurationField.values());
        private final RequestDispatcher.BitOps.BitsMapper<LbtIntfDurationStats.LbtDurationField> register = createRegister();

        LbtIntfDurationStats(int value) {
            register.withValue(value);
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0937InventoryBlock_HST_LBT_STATS_INTF_DURATION_Ro;
        }

        static RequestDispatcher.BitOps.BitsMapper<LbtDurationField> createRegister() {
            return fieldDescriptors.copy();
        }

        @Override
        public int getValue() {
            return register.getIntBits();
        }

        public int getDurationMs() { return register.getIntValue(LbtIntfDurationStats.LbtDurationField.F0_duration_ms); }

        public enum LbtDurationField implements EnumBuilders.EnumMapper.Describable {
            F0_duration_ms(EnumBuilders.EnumMapper.Describable.Descriptor.of(0, 31));

            private final EnumBuilders.EnumMapper.Describable.Descriptor descriptor;

            LbtDurationField(EnumBuilders.EnumMapper.Describable.Descriptor descriptor) {
                this.descriptor = descriptor;
            }

            @Override
            public EnumBuilders.EnumMapper.Describable.Descriptor descriptor() {
                return descriptor;
            }
        }
    }

    public static final class LbtIntfCountStats extends RegisterBlock {
        private final static RequestDispatcher.BitOps.BitsMapper<LbtCountField> fieldDescriptors = EnumBuilders.EnumMapper.buildIndex(LbtIntfCountStats.LbtCountField.values());
        private final RequestDispatcher.BitOps.BitsMapper<LbtIntfCountStats.LbtCountField> register = createRegister();

        LbtIntfCountStats(int value) {
            register.withValue(value);
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0938InventoryBlock_HST_LBT_STATS_INTF_COUNT_Ro;
        }

        static RequestDispatcher.BitOps.BitsMapper<LbtCountField> createRegister() {
            return fieldDescriptors.copy();
        }

        @Override
        public int getValue() {
            return register.getIntBits();
        }

        public int getCount() { return register.getIntValue(LbtCountField.F0_count); }

        public enum LbtCountField implements EnumBuilders.EnumMapper.Describable {
            F0_count(EnumBuilders.EnumMapper.Describable.Descriptor.of(0, 31));

            private final EnumBuilders.EnumMapper.Describable.Descriptor descriptor;

            LbtCountField(EnumBuilders.EnumMapper.Describable.Descriptor descriptor) {
                this.descriptor = descriptor;
            }

            @Override
            public EnumBuilders.EnumMapper.Describable.Descriptor descriptor() {
                return descriptor;
            }
        }
    }

    /**
     * Layout: bit 0 is reserved, bits 1–3 hold retry (0..7) and bits 4–31 are reserved. Example:
     * raw 0x0000000A gives reserved0 = 0, retry = (0xA >> 1) & 0x7 = 5 and reserved31_4 = 0.
     */
    public static final class TagAccessDescCfg extends RegisterBlock {
        private final static RequestDispatcher.BitOps.BitsMapper<DescCfgField> fieldDescriptors = EnumBuilders.EnumMapper.buildIndex(TagAccessDescCfg.DescCfgField.values());
        private final RequestDispatcher.BitOps.BitsMapper<TagAccessDescCfg.DescCfgField> register = createRegister();

        TagAccessDescCfg(int value) {
            register.withValue(value);
        }

        /**
         * This starts from a mapper fresh from createRegister() and sets each field. The ranges do
         * not overlap, so the order of the putValue calls does not change the result. Example: (0,
         * 3, 0) gives getValue() = 3 << 1 = 6. A retry above 7 does not fit in 3 bits; what
         * happens to it is up to BitsMapper.
         */
        TagAccessDescCfg(int reserved0, int retry, int reserved31_4) {
            register.putValue(DescCfgField.F0_reserved_0_0, reserved0);
            register.putValue(DescCfgField.F1_retry, retry);
            register.putValue(DescCfgField.F2_reserved_31_4, reserved31_4);
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0A01TagAccessBlock_HST_TAGACC_DESC_CFG;
        }

        static RequestDispatcher.BitOps.BitsMapper<DescCfgField> createRegister() {
            return fieldDescriptors.copy();
        }

        @Override
        public int getValue() {
            return register.getIntBits();
        }

        public int getReserved0() { return register.getIntValue(DescCfgField.F0_reserved_0_0); }

        public int getRetry() { return register.getIntValue(DescCfgField.F1_retry); }

        public int getReserved31_4() { return register.getIntValue(DescCfgField.F2_reserved_31_4); }

        public enum DescCfgField implements EnumBuilders.EnumMapper.Describable {
            /**
             * The ranges 0–0, 1–3 and 4–31 cover the word edge to edge. Moving one boundary means
             * moving the neighbouring field's boundary too, or bits will overlap or be left out.
             */
            F0_reserved_0_0(EnumBuilders.EnumMapper.Describable.Descriptor.of(0, 0)), F1_retry(EnumBuilders.EnumMapper.Describable.Descriptor.of(1, 3)), F2_reserved_31_4(EnumBuilders.EnumMapper.Describable.Descriptor.of(4, 31));

            private final EnumBuilders.EnumMapper.Describable.Descriptor descriptor;

            DescCfgField(EnumBuilders.EnumMapper.Describable.Descriptor descriptor) {
                this.descriptor = descriptor;
            }

            @Override
            public EnumBuilders.EnumMapper.Describable.Descriptor descriptor() {
                return descriptor;
            }
        }
    }

    /**
     * Bank is two bits here (0..3), while TagWordSelector uses three bits for its bank.
     */
    public static final class TagAccessBank extends RegisterBlock {
        private final static RequestDispatcher.BitOps.BitsMapper<BankField> fieldDescriptors = EnumBuilders.EnumMapper.buildIndex(TagAccessBank.BankField.values());
        private final RequestDispatcher.BitOps.BitsMapper<TagAccessBank.BankField> register = createRegister();

        TagAccessBank(int value) {
            register.withValue(value);
        }

        /**
         * Example: (2, 0) gives getValue() = 2. A value of 1 in reserved31_2 lands at bit 2 and
         * gives 4 | bank.
         */
        TagAccessBank(int bank, int reserved31_2) {
            register.putValue(BankField.F0_acc_bank, bank);
            register.putValue(BankField.F1_reserved_31_2, reserved31_2);
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0A02TagAccessBlock_HST_TAGACC_BANK;
        }

        static RequestDispatcher.BitOps.BitsMapper<BankField> createRegister() {
            return fieldDescriptors.copy();
        }

        @Override
        public int getValue() {
            return register.getIntBits();
        }

        public int getBank() { return register.getIntValue(BankField.F0_acc_bank); }

        public int getReserved31_2() { return register.getIntValue(BankField.F1_reserved_31_2); }

        public enum BankField implements EnumBuilders.EnumMapper.Describable {
            F0_acc_bank(EnumBuilders.EnumMapper.Describable.Descriptor.of(0, 1)), F1_reserved_31_2(EnumBuilders.EnumMapper.Describable.Descriptor.of(2, 31));

            private final EnumBuilders.EnumMapper.Describable.Descriptor descriptor;

            BankField(EnumBuilders.EnumMapper.Describable.Descriptor descriptor) {
                this.descriptor = descriptor;
            }

            @Override
            public EnumBuilders.EnumMapper.Describable.Descriptor descriptor() {
                return descriptor;
            }
        }
    }

    /**
     * There is no per-field constructor; the pointer is the whole word. As with the stats
     * counters, a value with bit 31 set comes back negative.
     */
    public static final class TagAccessPtr extends RegisterBlock {
        private final static RequestDispatcher.BitOps.BitsMapper<PtrField> fieldDescriptors = EnumBuilders.EnumMapper.buildIndex(TagAccessPtr.PtrField.values());
        private final RequestDispatcher.BitOps.BitsMapper<TagAccessPtr.PtrField> register = createRegister();

        TagAccessPtr(int value) {
            register.withValue(value);
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0A03TagAccessBlock_HST_TAGACC_PTR;
        }

        static RequestDispatcher.BitOps.BitsMapper<PtrField> createRegister() {
            return fieldDescriptors.copy();
        }

        @Override
        public int getValue() {
            return register.getIntBits();
        }

        public int getPtr() { return register.getIntValue(PtrField.F0_ptr); }

        public enum PtrField implements EnumBuilders.EnumMapper.Describable {
            F0_ptr(EnumBuilders.EnumMapper.Describable.Descriptor.of(0, 31));

            private final EnumBuilders.EnumMapper.Describable.Descriptor descriptor;

            PtrField(EnumBuilders.EnumMapper.Describable.Descriptor descriptor) {
                this.descriptor = descriptor;
            }

            @Override
            public EnumBuilders.EnumMapper.Describable.Descriptor descriptor() {
                return descriptor;
            }
        }
    }

    /**
     * Layout: bits 0–7 hold length (0..255) and bits 8–31 are reserved. Example: raw 0x00000120
     * gives length = 0x20 = 32 and reserved31_8 = 1.
     */
    public static final class TagAccessLength extends RegisterBlock {
        private final static RequestDispatcher.BitOps.BitsMapper<LengthField> fieldDescriptors = EnumBuilders.EnumMapper.buildIndex(TagAccessLength.LengthField.values());
        private final RequestDispatcher.BitOps.BitsMapper<TagAccessLength.LengthField> register = createRegister();

        TagAccessLength(int value) {
            register.withValue(value);
        }

        /**
         * Both fields are set on a fresh mapper. A length above 255 does not fit in 8 bits.
         */
        TagAccessLength(int length, int reserved31_8) {
            register.putValue(LengthField.F0_length, length);
            register.putValue(LengthField.F1_reserved_31_8, reserved31_8);
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0A04TagAccessBlock_HST_TAGACC_CNT;
        }

        static RequestDispatcher.BitOps.BitsMapper<LengthField> createRegister() {
            return fieldDescriptors.copy();
        }

        @Override
        public int getValue() {
            return register.getIntBits();
        }

        public int getLength() { return register.getIntValue(LengthField.F0_length); }

        public int getReserved31_8() { return register.getIntValue(LengthField.F1_reserved_31_8); }

        public enum LengthField implements EnumBuilders.EnumMapper.Describable {
            F0_length(EnumBuilders.EnumMapper.Describable.Descriptor.of(0, 7)), F1_reserved_31_8(EnumBuilders.EnumMapper.Describable.Descriptor.of(8, 31));

            private final EnumBuilders.EnumMapper.Describable.Descriptor descriptor;

            LengthField(EnumBuilders.EnumMapper.Describable.Descriptor descriptor) {
                this.descriptor = descriptor;
            }

            @Override
            public EnumBuilders.EnumMapper.Describable.Descriptor descriptor() {
                return descriptor;
            }
        }
    }

    /**
     * Layout: action in bits 0–9 and mask in bits 10–19, each 10 bits wide (0..1023); bits 20–31
     * are reserved. Example: action 0x001 and mask 0x001 give raw 0x401, since the mask is shifted
     * left by 10.
     */
    public static final class TagAccessLockCfg extends RegisterBlock {
        private final static RequestDispatcher.BitOps.BitsMapper<LockCfgField> fieldDescriptors = EnumBuilders.EnumMapper.buildIndex(TagAccessLockCfg.LockCfgField.values());
        private final RequestDispatcher.BitOps.BitsMapper<TagAccessLockCfg.LockCfgField> register = createRegister();

        TagAccessLockCfg(int value) {
            register.withValue(value);
        }

        /**
         * The three ranges are disjoint, so the putValue order is free. Example: (0x3FF, 0, 0)
         * gives 0x3FF, and (0, 0x3FF, 0) gives 0xFFC00.
         */
        TagAccessLockCfg(int action, int mask, int reserved31_20) {
            register.putValue(LockCfgField.F0_action, action);
            register.putValue(LockCfgField.F1_mask, mask);
            register.putValue(LockCfgField.F2_reserved_31_20, reserved31_20);
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0A05TagAccessBlock_HST_TAGACC_LOCKCFG;
        }

        static RequestDispatcher.BitOps.BitsMapper<LockCfgField> createRegister() {
            return fieldDescriptors.copy();
        }

        @Override
        public int getValue() {
            return register.getIntBits();
        }

        public int getAction() { return register.getIntValue(LockCfgField.F0_action); }

        public int getMask() { return register.getIntValue(LockCfgField.F1_mask); }

        public int getReserved31_20() { return register.getIntValue(LockCfgField.F2_reserved_31_20); }

        public enum LockCfgField implements EnumBuilders.EnumMapper.Describable {
            F0_action(EnumBuilders.EnumMapper.Describable.Descriptor.of(0, 9)), F1_mask(EnumBuilders.EnumMapper.Describable.Descriptor.of(10, 19)), F2_reserved_31_20(EnumBuilders.EnumMapper.Describable.Descriptor.of(20, 31));

            private final EnumBuilders.EnumMapper.Describable.Descriptor descriptor;

            LockCfgField(EnumBuilders.EnumMapper.Describable.Descriptor descriptor) {
                this.descriptor = descriptor;
            }

            @Override
            public EnumBuilders.EnumMapper.Describable.Descriptor descriptor() {
                return descriptor;
            }
        }
    }

    /**
     * The 32-bit password is split into halves. access_word_0 is the low 16 bits and access_word_1
     * the high 16 bits. Example: raw 0x12345678 gives getAccessWord0() = 0x5678 and
     * getAccessWord1() = 0x1234.
     */
    public static final class TagAccessPassword extends RegisterBlock {
        private final static RequestDispatcher.BitOps.BitsMapper<AccessPwdField> fieldDescriptors = EnumBuilders.EnumMapper.buildIndex(TagAccessPassword.AccessPwdField.values());
        private final RequestDispatcher.BitOps.BitsMapper<TagAccessPassword.AccessPwdField> register = createRegister();

        TagAccessPassword(int value) {
            register.withValue(value);
        }

        /**
         * The word order is low half first. (0x5678, 0x1234) rebuilds 0x12345678; swapping the
         * arguments gives 0x56781234. Each word must fit 0..0xFFFF.
         */
        TagAccessPassword(int accessWord0, int accessWord1) {
            register.putValue(AccessPwdField.F0_access_word_0, accessWord0);
            register.putValue(AccessPwdField.F1_access_word_1, accessWord1);
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0A06TagAccessBlock_HST_TAGACC_ACCPWD;
        }

        static RequestDispatcher.BitOps.BitsMapper<AccessPwdField> createRegister() {
            return fieldDescriptors.copy();
        }

        @Override
        public int getValue() {
            return register.getIntBits();
        }

        public int getAccessWord0() { return register.getIntValue(AccessPwdField.F0_access_word_0); }

        public int getAccessWord1() { return register.getIntValue(AccessPwdField.F1_access_word_1); }

        public enum AccessPwdField implements EnumBuilders.EnumMapper.Describable {
            F0_access_word_0(EnumBuilders.EnumMapper.Describable.Descriptor.of(0, 15)), F1_access_word_1(EnumBuilders.EnumMapper.Describable.Descriptor.of(16, 31));

            private final EnumBuilders.EnumMapper.Describable.Descriptor descriptor;

            AccessPwdField(EnumBuilders.EnumMapper.Describable.Descriptor descriptor) {
                this.descriptor = descriptor;
            }

            @Override
            public EnumBuilders.EnumMapper.Describable.Descriptor descriptor() {
                return descriptor;
            }
        }
    }

    /**
     * This uses the same split as TagAccessPassword: kill_word_0 is bits 0–15 and kill_word_1 is
     * bits 16–31.
     */
    public static final class TagKillPassword extends RegisterBlock {
        private final static RequestDispatcher.BitOps.BitsMapper<KillPwdField> fieldDescriptors = EnumBuilders.EnumMapper.buildIndex(TagKillPassword.KillPwdField.values());
        private final RequestDispatcher.BitOps.BitsMapper<TagKillPassword.KillPwdField> register = createRegister();

        TagKillPassword(int value) {
            register.withValue(value);
        }

        /**
         * The low half comes first. (0x5678, 0x1234) gives getValue() = 0x12345678.
         */
        TagKillPassword(int killWord0, int killWord1) {
            register.putValue(KillPwdField.F0_kill_word_0, killWord0);
            register.putValue(KillPwdField.F1_kill_word_1, killWord1);
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0A07TagAccessBlock_HST_TAGACC_KILLPWD;
        }

        static RequestDispatcher.BitOps.BitsMapper<KillPwdField> createRegister() {
            return fieldDescriptors.copy();
        }

        @Override
        public int getValue() {
            return register.getIntBits();
        }

        public int getKillWord0() { return register.getIntValue(KillPwdField.F0_kill_word_0); }

        public int getKillWord1() { return register.getIntValue(KillPwdField.F1_kill_word_1); }

        public enum KillPwdField implements EnumBuilders.EnumMapper.Describable {
            F0_kill_word_0(EnumBuilders.EnumMapper.Describable.Descriptor.of(0, 15)), F1_kill_word_1(EnumBuilders.EnumMapper.Describable.Descriptor.of(16, 31));

            private final EnumBuilders.EnumMapper.Describable.Descriptor descriptor;

            KillPwdField(EnumBuilders.EnumMapper.Describable.Descriptor descriptor) {
                this.descriptor = descriptor;
            }

            @Override
            public EnumBuilders.EnumMapper.Describable.Descriptor descriptor() {
                return descriptor;
            }
        }
    }

    /**
     * Layout: bits 0–2 hold bank (0..7) and bits 3–31 are reserved. This is one bit wider than
     * TagAccessBank's bank field, so a value valid here may not fit there.
     */
    public static final class TagWordSelector extends RegisterBlock {
        private final static RequestDispatcher.BitOps.BitsMapper<SelectorField> fieldDescriptors = EnumBuilders.EnumMapper.buildIndex(TagWordSelector.SelectorField.values());
        private final RequestDispatcher.BitOps.BitsMapper<TagWordSelector.SelectorField> register = createRegister();

        TagWordSelector(int value) {
            register.withValue(value);
        }

        /**
         * Example: (5, 0) gives getValue() = 5, and reserved31_3 = 1 adds 8.
         */
        TagWordSelector(int bank, int reserved31_3) {
            register.putValue(SelectorField.F0_bank, bank);
            register.putValue(SelectorField.F1_reserved_31_3, reserved31_3);
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0A08TagAccessBlock_HST_TAGWRDAT_SEL_Selector;
        }

        static RequestDispatcher.BitOps.BitsMapper<SelectorField> createRegister() {
            return fieldDescriptors.copy();
        }

        @Override
        public int getValue() {
            return register.getIntBits();
        }

        public int getBank() { return register.getIntValue(SelectorField.F0_bank); }

        public int getReserved31_3() { return register.getIntValue(SelectorField.F1_reserved_31_3); }

        public enum SelectorField implements EnumBuilders.EnumMapper.Describable {
            F0_bank(EnumBuilders.EnumMapper.Describable.Descriptor.of(0, 2)), F1_reserved_31_3(EnumBuilders.EnumMapper.Describable.Descriptor.of(3, 31));

            private final EnumBuilders.EnumMapper.Describable.Descriptor descriptor;

            SelectorField(EnumBuilders.EnumMapper.Describable.Descriptor descriptor) {
                this.descriptor = descriptor;
            }

            @Override
            public EnumBuilders.EnumMapper.Describable.Descriptor descriptor() {
                return descriptor;
            }
        }
    }
}
