package com.ralvivan;

import com.ralvivan.RegisterBits.FieldLayout;
import com.ralvivan.RegisterBits.FieldLayout.Describable;
import com.ralvivan.support.util.BitUtils.BitFields.BitsMapper;

/**
 * The lone semicolon closes the constant list, which Java requires before the nested types that
 * follow.
 */
enum BlockRegistry {;
    
    /**
     * The codes are fixed numbers, not ordinals: 13 and 14 are unused, ReservedCustomerBlock is 15
     * and HostCommandBlock is 0xf0 (240). Store and compare code(), never ordinal(), and keep each
     * code unique.
     */
    public enum BlockType {GeneralBlock(0), TestBlock(1), 
        PlatformControlBlock(2), ProtocolSchedulerBlock(3), MACBypassBlock(4),
        OEMConfigBlock(5), GPIOBlock(6), AntennaBlock(7),
        TagSelectBlock(8), InventoryBlock(9), TagAccessBlock(10),
        RFTCBlock(11), FrequencyBlock(12),
        ReservedCustomerBlock(15), HostCommandBlock(0xf0);
        private final int code;

        BlockType(int originCode) {this.code = originCode;}
        public int code() {return code;}
    }

    /**
     * Layout of the HST_CMNDIAGS word: bits 0 to 9 are one-bit flags in bit order, and bits 10 to
     * 31 are reserved.
     */
    public static final class PlatformControlCmdDiagsBlock extends RegisterBlock {
        public enum CmdDiagsField implements Describable {
            /**
             * Each descriptor gives a field's first and last bit, both included. Together the
             * fields cover bits 0 to 31 once each, with no gap or overlap, so the whole 32-bit
             * word is accounted for. A new field has to take its bits out of the reserved range,
             * not overlap a neighbour.
             */
            F0_en_diags(Describable.Descriptor.of(0, 0)),
            F1_en_status(Describable.Descriptor.of(1, 1)),
            F2_en_cycle(Describable.Descriptor.of(2, 2)),
            F3_en_round(Describable.Descriptor.of(3, 3)),
            F4_en_invresp(Describable.Descriptor.of(4, 4)),
            F5_en_cwdiags(Describable.Descriptor.of(5, 5)),
            F6_en_accessdiags(Describable.Descriptor.of(6, 6)),
            F7_en_randoncwdiags(Describable.Descriptor.of(7, 7)),
            F8_en_csmdiags(Describable.Descriptor.of(8, 8)),
            F9_en_commandactive(Describable.Descriptor.of(9, 9)),
            /**
             * Bits 10 to 31 are kept as a field so the per-field constructor can set them and
             * getReserved31To10 can read them, which lets a word be rebuilt in full from its
             * getters.
             */
            F10_reserved_31_10(Describable.Descriptor.of(10, 31));

            private final Describable.Descriptor descriptor;
            CmdDiagsField(Describable.Descriptor descriptor) {this.descriptor = descriptor;}
            @Override
            public Describable.Descriptor descriptor() {return descriptor;}
        }

        /**
         * Built once per class from the enum's descriptors. It holds the layout and serves as the
         * template that newFieldTable() hands out; blocks never write to it directly.
         */
        private static final BitsMapper<CmdDiagsField> fieldTable = FieldLayout.buildIndex(CmdDiagsField.values());
        /**
         * Each instance takes its own table from newFieldTable() and writes only to that, never to
         * the static fieldTable, so values set on one block cannot show up in another. Instance
         * initialisers run before the constructor body, so this table is in place when withValue
         * or putValue is called.
         */
        private final BitsMapper<CmdDiagsField> fields = newFieldTable();
        /**
         * Takes a raw register word as it stands; each getter then reads its own slice of
         * originValue.
         */
        PlatformControlCmdDiagsBlock(final int originValue) {
            this.fields.withValue(originValue);}

        /**
         * Arguments follow bit order from bit 0 upward. All are plain ints, so swapping two still
         * compiles and puts each value in the other's bits.
         */
        PlatformControlCmdDiagsBlock(
                final int en_diags, final int en_status,
                final int en_cycle, final int en_round,
                final int en_invresp, final int en_cwdiags,
                final int en_accessdiags, final int en_randoncwdiags,
                final int en_csmdiags, final int en_commandactive,
                final int reserved_31_10) {
            this.fields.putValue(CmdDiagsField.F0_en_diags, en_diags);
            this.fields.putValue(CmdDiagsField.F1_en_status, en_status);
            this.fields.putValue(CmdDiagsField.F2_en_cycle, en_cycle);
            this.fields.putValue(CmdDiagsField.F3_en_round, en_round);
            this.fields.putValue(CmdDiagsField.F4_en_invresp, en_invresp);
            this.fields.putValue(CmdDiagsField.F5_en_cwdiags, en_cwdiags);
            this.fields.putValue(CmdDiagsField.F6_en_accessdiags, en_accessdiags);
            this.fields.putValue(CmdDiagsField.F7_en_randoncwdiags, en_randoncwdiags);
            this.fields.putValue(CmdDiagsField.F8_en_csmdiags, en_csmdiags);
            this.fields.putValue(CmdDiagsField.F9_en_commandactive, en_commandactive);
            this.fields.putValue(CmdDiagsField.F10_reserved_31_10, reserved_31_10);
        }

        public int getEnDiags() {
            return this.fields.getIntValue(CmdDiagsField.F0_en_diags);}

        public int getEnStatus() {
            return this.fields.getIntValue(CmdDiagsField.F1_en_status);}

        public int getEnCycle() {
            return this.fields.getIntValue(CmdDiagsField.F2_en_cycle);}

        public int getEnRound() {
            return this.fields.getIntValue(CmdDiagsField.F3_en_round);}

        public int getEnInvresp() {
            return this.fields.getIntValue(CmdDiagsField.F4_en_invresp);}

        public int getEnCwdiags() {
            return this.fields.getIntValue(CmdDiagsField.F5_en_cwdiags);}

        public int getEnAccessdiags() {
            return this.fields.getIntValue(CmdDiagsField.F6_en_accessdiags);}

        public int getEnRandoncwdiags() {
            return this.fields.getIntValue(CmdDiagsField.F7_en_randoncwdiags);}

        public int getEnCsmdiags() {
            return this.fields.getIntValue(CmdDiagsField.F8_en_csmdiags);}

        public int getEnCommandactive() {
            return this.fields.getIntValue(CmdDiagsField.F9_en_commandactive);}

        /**
         * Exposes the reserved bits so a caller rebuilding this block through the per-field
         * constructor can carry them over.
         */
        public int getReserved31To10() {
            return this.fields.getIntValue(CmdDiagsField.F10_reserved_31_10);
        }

        /**
         * Returns the full 32-bit word, reserved fields included, not only the named flags.
         */
        @Override
        public int getValue() {
            return this.fields.getIntBits(); }

        static BitsMapper<CmdDiagsField> newFieldTable() { return fieldTable.copy(); }

        /**
         * Ties this layout to the HST_CMNDIAGS register. Every block class returns its own
         * constant, so a change to the bit layout and its address has to be made together.
         */
        @Override
        public BlockRegistry getAddress() {
            return BlockRegistry.Ox0201PlatformControlBlock_HST_CMNDIAGS; }
    }

    /**
     * Layout of the HST_TRACE word: bit 0 is en_trace, bits 1 to 3 are reserved, bits 4 to 13 are
     * ten one-bit flags, and bits 14 to 31 are reserved.
     */
    public static final class PlatformControlTraceBlock extends RegisterBlock {
        public enum TraceField implements Describable {
            F0_en_trace(Describable.Descriptor.of(0, 0)),
            F1_reserved_3_1(Describable.Descriptor.of(1, 3)),
            F2_en_vreg_local(Describable.Descriptor.of(4, 4)),
            F3_en_vreg_host(Describable.Descriptor.of(5, 5)),
            F4_en_vreg_pre_memdump(Describable.Descriptor.of(6, 6)),
            F5_en_vreg_post_memdump(Describable.Descriptor.of(7, 7)),
            F6_en_indy_local(Describable.Descriptor.of(8, 8)),
            F7_en_indy_host(Describable.Descriptor.of(9, 9)),
            F8_en_indy_pre_memdump(Describable.Descriptor.of(10, 10)),
            F9_en_indy_post_memdump(Describable.Descriptor.of(11, 11)),
            F10_en_indy_pre_protocol_memdump(Describable.Descriptor.of(12, 12)),
            F11_en_indy_pre_lbt_memdump(Describable.Descriptor.of(13, 13)),
            F12_reserved_31_14(Describable.Descriptor.of(14, 31));

            private final Describable.Descriptor descriptor;
            TraceField(Describable.Descriptor descriptor) {this.descriptor = descriptor;}
            @Override
            public Describable.Descriptor descriptor() {return descriptor;}
        }
        
        private static final BitsMapper<TraceField> fieldTable = FieldLayout.buildIndex(TraceField.values());
        private final BitsMapper<TraceField> fields = newFieldTable();
        PlatformControlTraceBlock(final int originValue) {
            this.fields.withValue(originValue);}

        /**
         * Thirteen ints in bit order. reserved_3_1 sits between en_trace and en_vreg_local, so
         * leaving it out would shift every later argument onto the wrong field.
         */
        PlatformControlTraceBlock(
                final int en_trace, final int reserved_3_1,
                final int en_vreg_local, final int en_vreg_host,
                final int en_vreg_pre_memdump, final int en_vreg_post_memdump,
                final int en_indy_local, final int en_indy_host,
                final int en_indy_pre_memdump, final int en_indy_post_memdump,
                final int en_indy_pre_protocol_memdump, final int en_indy_pre_lbt_memdump,
                final int reserved_31_14) {
            this.fields.putValue(TraceField.F0_en_trace, en_trace);
            this.fields.putValue(TraceField.F1_reserved_3_1, reserved_3_1);
            this.fields.putValue(TraceField.F2_en_vreg_local, en_vreg_local);
            this.fields.putValue(TraceField.F3_en_vreg_host, en_vreg_host);
            this.fields.putValue(TraceField.F4_en_vreg_pre_memdump, en_vreg_pre_memdump);
            this.fields.putValue(TraceField.F5_en_vreg_post_memdump, en_vreg_post_memdump);
            this.fields.putValue(TraceField.F6_en_indy_local, en_indy_local);
            this.fields.putValue(TraceField.F7_en_indy_host, en_indy_host);
            this.fields.putValue(TraceField.F8_en_indy_pre_memdump, en_indy_pre_memdump);
            this.fields.putValue(TraceField.F9_en_indy_post_memdump, en_indy_post_memdump);
            this.fields.putValue(TraceField.F10_en_indy_pre_protocol_memdump, en_indy_pre_protocol_memdump);
            this.fields.putValue(TraceField.F11_en_indy_pre_lbt_memdump, en_indy_pre_lbt_memdump);
            this.fields.putValue(TraceField.F12_reserved_31_14, reserved_31_14);
        }

        public int getEnTrace() {
            return this.fields.getIntValue(TraceField.F0_en_trace);
        }

        public int getReserved3To1() {
            return this.fields.getIntValue(TraceField.F1_reserved_3_1);
        }

        public int getEnVregLocal() {
            return this.fields.getIntValue(TraceField.F2_en_vreg_local);
        }

        public int getEnVregHost() {
            return this.fields.getIntValue(TraceField.F3_en_vreg_host);
        }

        public int getEnVregPreMemdump() {
            return this.fields.getIntValue(TraceField.F4_en_vreg_pre_memdump);
        }

        public int getEnVregPostMemdump() {
            return this.fields.getIntValue(TraceField.F5_en_vreg_post_memdump);
        }

        public int getEnIndyLocal() {
            return this.fields.getIntValue(TraceField.F6_en_indy_local);
        }

        public int getEnIndyHost() {
            return this.fields.getIntValue(TraceField.F7_en_indy_host);
        }

        public int getEnIndyPreMemdump() {
            return this.fields.getIntValue(TraceField.F8_en_indy_pre_memdump);
        }

        public int getEnIndyPostMemdump() {
            return this.fields.getIntValue(TraceField.F9_en_indy_post_memdump);
        }

        public int getEnIndyPreProtocolMemdump() {
            return this.fields.getIntValue(TraceField.F10_en_indy_pre_protocol_memdump);
        }

        public int getEnIndyPreLbtMemdump() {
            return this.fields.getIntValue(TraceField.F11_en_indy_pre_lbt_memdump);
        }

        public int getReserved31To14() {
            return this.fields.getIntValue(TraceField.F12_reserved_31_14);
        }

        @Override
        public int getValue() {
            return this.fields.getIntBits(); }

        static BitsMapper<TraceField> newFieldTable() { return fieldTable.copy(); }

        @Override
        public BlockRegistry getAddress() {
            return BlockRegistry.Ox0202PlatformControlBlock_HST_TRACE; }
    }

    /**
     * Layout of the HST_IMPINJ_EXTENSIONS word: a four-bit mode, two one-bit flags, and reserved
     * bits 6 to 31.
     */
    public static final class PlatformControlImpinjBlock extends RegisterBlock {
        public enum ImpinjField implements Describable {
            /**
             * blockwrite_mode spans four bits (0 to 3, values 0 to 15), while tag_focus is bit 4
             * and fast_id bit 5. Raw 0x31 holds 1 in bits 0 to 3, 1 in bit 4 and 1 in bit 5.
             */
            F0_blockwrite_mode(Describable.Descriptor.of(0, 3)),
            F1_tag_focus(Describable.Descriptor.of(4, 4)),
            F2_fast_id(Describable.Descriptor.of(5, 5)),
            F3_reserved_31_6(Describable.Descriptor.of(6, 31));

            private final Describable.Descriptor descriptor;
            ImpinjField(Describable.Descriptor descriptor) {this.descriptor = descriptor;}
            @Override
            public Describable.Descriptor descriptor() {return descriptor;}
        }

        private static final BitsMapper<ImpinjField> fieldTable = FieldLayout.buildIndex(ImpinjField.values());
        private final BitsMapper<ImpinjField> fields = newFieldTable();
        PlatformControlImpinjBlock(final int originValue) {
            this.fields.withValue(originValue);}

        /**
         * Four ints in bit order; blockwrite_mode comes first because it occupies the lowest bits.
         */
        PlatformControlImpinjBlock(
                final int blockwrite_mode, final int tag_focus,
                final int fast_id, final int reserved_31_6
        ) {
            this.fields.putValue(ImpinjField.F0_blockwrite_mode, blockwrite_mode);
            this.fields.putValue(ImpinjField.F1_tag_focus, tag_focus);
            this.fields.putValue(ImpinjField.F2_fast_id, fast_id);
            this.fields.putValue(ImpinjField.F3_reserved_31_6, reserved_31_6);
        }

        public int getBlockwriteMode() {
            return this.fields.getIntValue(ImpinjField.F0_blockwrite_mode);
        }

        public int getTagFocus() {
            return this.fields.getIntValue(ImpinjField.F1_tag_focus);
        }

        public int getFastId() {
            return this.fields.getIntValue(ImpinjField.F2_fast_id);
        }

        public int getReserved31To6() {
            return this.fields.getIntValue(ImpinjField.F3_reserved_31_6);
        }

        @Override
        public int getValue() {
            return this.fields.getIntBits(); }

        static BitsMapper<ImpinjField> newFieldTable() { return fieldTable.copy(); }

        @Override
        public BlockRegistry getAddress() { return BlockRegistry.Ox0203PlatformControlBlock_HST_IMPINJ_EXTENSIONS; }
    }

    public static final class PlatformControlPwrMgmtBlock extends RegisterBlock {
        public enum PwrMgmtField implements Describable {
            /**
             * mode_status is three bits wide, so it holds 0 to 7; bits 3 to 31 are reserved.
             */
            F0_mode_status(Describable.Descriptor.of(0, 2)),
            F1_reserved_31_3(Describable.Descriptor.of(3, 31));

            private final Describable.Descriptor descriptor;
            PwrMgmtField(Describable.Descriptor descriptor) {this.descriptor = descriptor;}
            @Override
            public Describable.Descriptor descriptor() {return descriptor;}
        }

        private static final BitsMapper<PwrMgmtField> fieldTable = FieldLayout.buildIndex(PwrMgmtField.values());
        private final BitsMapper<PwrMgmtField> fields = newFieldTable();
        PlatformControlPwrMgmtBlock(final int originValue) {
            this.fields.withValue(originValue);}

        PlatformControlPwrMgmtBlock(
                final int mode_status, final int reserved_31_3
        ) {
            this.fields.putValue(PwrMgmtField.F0_mode_status, mode_status);
            this.fields.putValue(PwrMgmtField.F1_reserved_31_3, reserved_31_3);
        }

        public int getModeStatus() {
            return this.fields.getIntValue(PwrMgmtField.F0_mode_status);
        }

        public int getReserved31To3() {
            return this.fields.getIntValue(PwrMgmtField.F1_reserved_31_3);
        }

        @Override
        public int getValue() { return this.fields.getIntBits(); }

        static BitsMapper<PwrMgmtField> newFieldTable() { return fieldTable.copy(); }

        @Override
        public BlockRegistry getAddress() {
            return BlockRegistry.Ox0204PlatformControlBlock_HST_PWRMGMT_STATUS_Ro; }
    }

    /**
     * Layout of the HST_INVENTORY_PACKET_CONTROL word: a 16-bit option field, a 2-bit phase, and
     * reserved bits 18 to 31.
     */
    public static final class PlatformControlInventoryPacketBlock extends RegisterBlock {
        public enum InventoryPacketField implements Describable {
            /**
             * info_option fills the low 16 bits (0 to 65535) and phase the next two (0 to 3). Raw
             * 0x00020005 has 5 in bits 0 to 15 and 2 in bits 16 and 17.
             */
            F0_info_option(Describable.Descriptor.of(0, 15)),
            F1_phase(Describable.Descriptor.of(16, 17)),
            F2_reserved_31_18(Describable.Descriptor.of(18, 31));

            private final Describable.Descriptor descriptor;
            InventoryPacketField(Describable.Descriptor descriptor) {this.descriptor = descriptor;}
            @Override
            public Describable.Descriptor descriptor() {return descriptor;}
        }

        private static final BitsMapper<InventoryPacketField> fieldTable = FieldLayout.buildIndex(InventoryPacketField.values());
        private final BitsMapper<InventoryPacketField> fields = newFieldTable();
        PlatformControlInventoryPacketBlock(final int originValue) {
            this.fields.withValue(originValue);}

        PlatformControlInventoryPacketBlock(
                final int info_option, final int phase,
                final int reserved_31_18
        ) {
            this.fields.putValue(InventoryPacketField.F0_info_option, info_option);
            this.fields.putValue(InventoryPacketField.F1_phase, phase);
            this.fields.putValue(InventoryPacketField.F2_reserved_31_18, reserved_31_18);
        }

        public int getInfoOption() {
            return this.fields.getIntValue(InventoryPacketField.F0_info_option);
        }

        public int getPhase() {
            return this.fields.getIntValue(InventoryPacketField.F1_phase);
        }

        public int getReserved31To18() {
            return this.fields.getIntValue(InventoryPacketField.F2_reserved_31_18);
        }

        @Override
        public int getValue() { return this.fields.getIntBits(); }

        static BitsMapper<InventoryPacketField> newFieldTable() { return fieldTable.copy(); }

        @Override
        public BlockRegistry getAddress() {
            return BlockRegistry.Ox0205PlatformControlBlock_HST_INVENTORY_PACKET_CONTROL; }
    }

    public static final class ProtocolSchedulerRegionBlock extends RegisterBlock {
        public enum RegionField implements Describable {
            /**
             * One field spans the whole word, so getRegion and getValue carry the same bits. Java
             * ints are signed: a word with bit 31 set comes back negative, and (value &
             * 0xFFFFFFFFL) gives the unsigned reading.
             */
            F0_region(Describable.Descriptor.of(0, 31));

            private final Describable.Descriptor descriptor;
            RegionField(Describable.Descriptor descriptor) {this.descriptor = descriptor;}
            @Override
            public Describable.Descriptor descriptor() {return descriptor;}
        }

        private static final BitsMapper<RegionField> fieldTable = FieldLayout.buildIndex(RegionField.values());
        private final BitsMapper<RegionField> fields = newFieldTable();
        /**
         * Built only from a raw word. This register has no per-field constructor, since its one
         * field is the word itself.
         */
        ProtocolSchedulerRegionBlock(final int originValue) {
            this.fields.withValue(originValue);}

        public int getRegion() {
            return this.fields.getIntValue(RegionField.F0_region);
        }

        @Override
        public int getValue() { return this.fields.getIntBits(); }

        static BitsMapper<RegionField> newFieldTable() { return fieldTable.copy(); }

        @Override
        public BlockRegistry getAddress() {
            return BlockRegistry.Ox0300ProtocolSchedulerBlock_HST_REGULATORY_REGION_Ro; }
    }

    public static final class ProtocolSchedulerLbtBlock extends RegisterBlock {
        public enum LbtField implements Describable {
            F0_en_lbt(Describable.Descriptor.of(0, 0)),
            F1_en_scan(Describable.Descriptor.of(1, 1)),
            /**
             * Bits 2 and 3 are kept as two separate one-bit reserved fields rather than one
             * two-bit field, so each has its own constructor argument and getter.
             */
            F2_reserved_2_2(Describable.Descriptor.of(2, 2)),
            F3_reserved_3_3(Describable.Descriptor.of(3, 3)),
            /**
             * lbt_chans is two bits wide (bits 4 and 5) and holds 0 to 3. Raw 0x30 sets lbt_chans
             * to 3 and leaves every one-bit flag clear.
             */
            F4_lbt_chans(Describable.Descriptor.of(4, 5)),
            F5_lbt_gain(Describable.Descriptor.of(6, 6)),
            F6_reserved_31_7(Describable.Descriptor.of(7, 31));

            private final Describable.Descriptor descriptor;
            LbtField(Describable.Descriptor descriptor) {this.descriptor = descriptor;}
            @Override
            public Describable.Descriptor descriptor() {return descriptor;}
        }

        private static final BitsMapper<LbtField> fieldTable = FieldLayout.buildIndex(LbtField.values());
        private final BitsMapper<LbtField> fields = newFieldTable();
        ProtocolSchedulerLbtBlock(final int originValue) {
            this.fields.withValue(originValue);}

        /**
         * Seven ints in bit order. The two reserved single bits come before lbt_chans, so they
         * must be passed even when unused, or lbt_chans and lbt_gain land in the wrong bits.
         */
        ProtocolSchedulerLbtBlock(
                final int en_lbt, final int en_scan,
                final int reserved_2_2, final int reserved_3_3,
                final int lbt_chans, final int lbt_gain,
                final int reserved_31_7
        ) {
            this.fields.putValue(LbtField.F0_en_lbt, en_lbt);
            this.fields.putValue(LbtField.F1_en_scan, en_scan);
            this.fields.putValue(LbtField.F2_reserved_2_2, reserved_2_2);
            this.fields.putValue(LbtField.F3_reserved_3_3, reserved_3_3);
            this.fields.putValue(LbtField.F4_lbt_chans, lbt_chans);
            this.fields.putValue(LbtField.F5_lbt_gain, lbt_gain);
            this.fields.putValue(LbtField.F6_reserved_31_7, reserved_31_7);
        }

        public int getEnLbt() {
            return this.fields.getIntValue(LbtField.F0_en_lbt);
        }

        public int getEnScan() {
            return this.fields.getIntValue(LbtField.F1_en_scan);
        }

        public int getReserved2To2() {
            return this.fields.getIntValue(LbtField.F2_reserved_2_2);
        }

        public int getReserved3To3() {
            return this.fields.getIntValue(LbtField.F3_reserved_3_3);
        }

        public int getLbtChans() {
            return this.fields.getIntValue(LbtField.F4_lbt_chans);
        }

        public int getLbtGain() {
            return this.fields.getIntValue(LbtField.F5_lbt_gain);
        }

        public int getReserved31To7() {
            return this.fields.getIntValue(LbtField.F6_reserved_31_7);
        }

        @Override
        public int getValue() { return this.fields.getIntBits(); }

        static BitsMapper<LbtField> newFieldTable() { return fieldTable.copy(); }

        @Override
        public BlockRegistry getAddress() {
            return BlockRegistry.Ox0301ProtocolSchedulerBlock_HST_PROTSCH_LBTCFG; }
    }

    public static final class ProtocolSchedulerFallbackBlock extends RegisterBlock {
        public enum FallbackField implements Describable {
            /**
             * fallback_time takes all 32 bits. As with any Java int, a value at or above 2^31
             * reads back negative unless it is widened with & 0xFFFFFFFFL.
             */
            F0_fallback_time(Describable.Descriptor.of(0, 31));

            private final Describable.Descriptor descriptor;
            FallbackField(Describable.Descriptor descriptor) {this.descriptor = descriptor;}
            @Override
            public Describable.Descriptor descriptor() {return descriptor;}
        }

        private static final BitsMapper<FallbackField> fieldTable = FieldLayout.buildIndex(FallbackField.values());
        private final BitsMapper<FallbackField> fields = newFieldTable();
        /**
         * Built only from a raw word; there is no per-field constructor, because the single field
         * already covers all 32 bits.
         */
        ProtocolSchedulerFallbackBlock(final int originValue) {
            this.fields.withValue(originValue);}

        public int getFallbackTime() {
            return this.fields.getIntValue(FallbackField.F0_fallback_time);
        }

        @Override
        public int getValue() { return this.fields.getIntBits(); }

        static BitsMapper<FallbackField> newFieldTable() { return fieldTable.copy(); }

        @Override
        public BlockRegistry getAddress() {
            return BlockRegistry.Ox0303ProtocolSchedulerBlock_HST_PROTSCH_FTIME; }
    }

    public static final class ProtocolSchedulerTxOnBlock extends RegisterBlock {
        public enum TxOnField implements Describable {
            /**
             * tx_on_ms has 15 bits, so the largest time it can hold is 32767. As an example, 1000
             * ms is 0x3E8 in the low bits; bit 15 and up stay reserved.
             */
            F0_tx_on_ms(Describable.Descriptor.of(0, 14)),
            F1_reserved_31_15(Describable.Descriptor.of(15, 31));

            private final Describable.Descriptor descriptor;
            TxOnField(Describable.Descriptor descriptor) {this.descriptor = descriptor;}
            @Override
            public Describable.Descriptor descriptor() {return descriptor;}
        }

        private static final BitsMapper<TxOnField> fieldTable = FieldLayout.buildIndex(TxOnField.values());
        private final BitsMapper<TxOnField> fields = newFieldTable();
        ProtocolSchedulerTxOnBlock(final int originValue) {
            this.fields.withValue(originValue);}

        /**
         * Two ints: the time first, then the reserved upper bits, matching bit order.
         */
        ProtocolSchedulerTxOnBlock(
                final int tx_on_ms,
                final int reserved_31_15
        ) {
            this.fields.putValue(TxOnField.F0_tx_on_ms, tx_on_ms);
            this.fields.putValue(TxOnField.F1_reserved_31_15, reserved_31_15);
        }

        public int getTxOnMs() {
            return this.fields.getIntValue(TxOnField.F0_tx_on_ms);
        }

        public int getReserved31To15() {
            return this.fields.getIntValue(TxOnField.F1_reserved_31_15);
        }

        @Override
        public int getValue() { return this.fields.getIntBits(); }

        static BitsMapper<TxOnField> newFieldTable() { return fieldTable.copy(); }

        @Override
        public BlockRegistry getAddress() {
            return BlockRegistry.Ox0306ProtocolSchedulerBlock_HST_PROTSCH_TXTIME_ON; }
    }

    public static final class ProtocolSchedulerTxOffBlock extends RegisterBlock {
        public enum TxOffField implements Describable {
            /**
             * Same 15-bit layout as the TX-on register: the off time can be at most 32767, in bits
             * 0 to 14.
             */
            F0_tx_off_ms(Describable.Descriptor.of(0, 14)),
            F1_reserved_31_15(Describable.Descriptor.of(15, 31));

            private final Describable.Descriptor descriptor;
            TxOffField(Describable.Descriptor descriptor) {this.descriptor = descriptor;}
            @Override
            public Describable.Descriptor descriptor() {return descriptor;}
        }

        private static final BitsMapper<TxOffField> fieldTable = FieldLayout.buildIndex(TxOffField.values());
        private final BitsMapper<TxOffField> fields = newFieldTable();
        ProtocolSchedulerTxOffBlock(final int originValue) {
            this.fields.withValue(originValue);}

        /**
         * Two ints: the time first, then the reserved upper bits, matching bit order.
         */
        ProtocolSchedulerTxOffBlock(
                final int tx_off_ms,
                final int reserved_31_15
        ) {
            this.fields.putValue(TxOffField.F0_tx_off_ms, tx_off_ms);
            this.fields.putValue(TxOffField.F1_reserved_31_15, reserved_31_15);
        }

        public int getTxOffMs() {
            return this.fields.getIntValue(TxOffField.F0_tx_off_ms);
        }

        public int getReserved31To15() {
            return this.fields.getIntValue(TxOffField.F1_reserved_31_15);
        }

        @Override
        public int getValue() { return this.fields.getIntBits(); }

        static BitsMapper<TxOffField> newFieldTable() { return fieldTable.copy(); }

        @Override
        public BlockRegistry getAddress() {
            return BlockRegistry.Ox0307ProtocolSchedulerBlock_HST_PROTSCH_TXTIME_OFF; }
    }

    public static final class ProtocolSchedulerAdjCwBlock extends RegisterBlock {
        public enum AdjCwField implements Describable {
            /**
             * adj_ms is the low byte and holds 0 to 255. Raw 0x12C has 0x2C (44) in bits 0 to 7
             * and 1 in bit 8, which falls in the reserved field.
             */
            F0_adj_ms(Describable.Descriptor.of(0, 7)),
            F1_reserved_31_8(Describable.Descriptor.of(8, 31));

            private final Describable.Descriptor descriptor;
            AdjCwField(Describable.Descriptor descriptor) {this.descriptor = descriptor;}
            @Override
            public Describable.Descriptor descriptor() {return descriptor;}
        }

        private static final BitsMapper<AdjCwField> fieldTable = FieldLayout.buildIndex(AdjCwField.values());
        private final BitsMapper<AdjCwField> fields = newFieldTable();
        ProtocolSchedulerAdjCwBlock(final int originValue) {
            this.fields.withValue(originValue);}

        /**
         * Two ints: the adjustment first, then the reserved upper 24 bits.
         */
        ProtocolSchedulerAdjCwBlock(
                final int adj_ms,
                final int reserved_31_8
        ) {
            this.fields.putValue(AdjCwField.F0_adj_ms, adj_ms);
            this.fields.putValue(AdjCwField.F1_reserved_31_8, reserved_31_8);
        }

        public int getAdjMs() {
            return this.fields.getIntValue(AdjCwField.F0_adj_ms);
        }

        public int getReserved31To8() {
            return this.fields.getIntValue(AdjCwField.F1_reserved_31_8);
        }

        @Override
        public int getValue() { return this.fields.getIntBits(); }

        static BitsMapper<AdjCwField> newFieldTable() { return fieldTable.copy(); }

        @Override
        public BlockRegistry getAddress() {
            return BlockRegistry.Ox030AProtocolSchedulerBlock_HST_PROTSCH_ADJCW; }
    }

}
