package com.ralvivan;

import com.ralvivan.BitFieldSupport.EnumMapper;
import com.ralvivan.BitFieldSupport.EnumMapper.Describable;
import com.ralvivan.BitFieldSupport.EnumMapper.Describable.Descriptor;
import com.ralvivan.support.util.DebugLog;
import com.ralvivan.support.util.RequestDispatcher.BitOps.BitsMapper;

enum BlockRegistry {
	;

	/**
	 * Codes 0x00 to 0x0c run without gaps, then 0x0f and 0xf0; none of the constants uses 0x0d or
	 * 0x0e. The Ox08xx and Ox09xx address names used below carry the TagSelectBlock and
	 * InventoryBlock codes as their high byte.
	 */
	public enum BlockType {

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

		private final int code;

		BlockType(int code) {
			this.code = code;
		}

		/**
		 * Returns the raw code. There is no lookup from a code back to a constant, so a new code
		 * has to be added as a constant here.
		 */
		public int descriptor() {
			return code;
		}
	}

	/**
	 * Holds one 32-bit slice of the select mask. The 4_7 through 28_31 classes differ only in
	 * their field enum and the address returned by getAddress. There is no field-wise constructor,
	 * only the raw word.
	 */
	public static final class TagSelectMask4_7Descriptor extends RegisterBlock {
		/**
		 * Built once per class from every constant of the field enum. No instance writes to it;
		 * each one takes its own mapper from createFields.
		 */
		private static final BitsMapper<TagSelectMask4_7Field> sharedFields = EnumMapper.buildIndex(TagSelectMask4_7Field.values());

		public int getMaskData() {
			return fields.getIntValue(TagSelectMask4_7Field.F0_mask_data);
		}

		TagSelectMask4_7Descriptor(int value) {
			fields.withValue(value);
		}

		@Override
		public int getValue() {
			return fields.getIntBits();
		}

		/**
		 * Called once per instance through the field initializer below, so each descriptor reads
		 * and writes its own mapper and sharedFields is only ever copied.
		 */
		static BitsMapper<TagSelectMask4_7Field> createFields() {
			return sharedFields.copy();
		}

		/**
		 * Declared below the constructors but still assigned before any constructor body runs,
		 * because Java runs instance field initializers first. The withValue and putValue calls in
		 * the constructors depend on that order.
		 */
		private final BitsMapper<TagSelectMask4_7Field> fields = createFields();

		/**
		 * Each descriptor class names exactly one address constant. A class copied from this one
		 * without changing the return value would claim the same register.
		 */
		@Override
		public BlockRegistry getAddress() {
			return BlockRegistry.Ox0806TagSelectBlock_HST_TAGMSK_4_7_Banked;
		}

		public enum TagSelectMask4_7Field implements Describable {
			/**
			 * One field over bits 0 to 31, so getMaskData covers the whole word. When bit 31 is
			 * set the int is negative; use Integer.toUnsignedLong to compare or print it as
			 * unsigned.
			 */
			F0_mask_data(Descriptor.of(0, 31));

			private final Descriptor layout;

			TagSelectMask4_7Field(Descriptor layout) {
				this.layout = layout;
			}

			@Override
			public Descriptor descriptor() {
				return layout;
			}
		}
	}

	public static final class TagSelectMask8_11Descriptor extends RegisterBlock {
		private static final BitsMapper<TagSelectMask8_11Field> sharedFields = EnumMapper.buildIndex(TagSelectMask8_11Field.values());

		public int getMaskData() {
			return fields.getIntValue(TagSelectMask8_11Field.F0_mask_data);
		}

		TagSelectMask8_11Descriptor(int value) {
			fields.withValue(value);
		}

		@Override
		public int getValue() {
			return fields.getIntBits();
		}

		static BitsMapper<TagSelectMask8_11Field> createFields() {
			return sharedFields.copy();
		}

		private final BitsMapper<TagSelectMask8_11Field> fields = createFields();

		@Override
		public BlockRegistry getAddress() {
			return BlockRegistry.Ox0807TagSelectBlock_HST_TAGMSK_8_11_Banked;
		}

		public enum TagSelectMask8_11Field implements Describable {
			F0_mask_data(Descriptor.of(0, 31));

			private final Descriptor layout;

			TagSelectMask8_11Field(Descriptor layout) {
				this.layout = layout;
			}

			@Override
			public Descriptor descriptor() {
				return layout;
			}
		}
	}

	public static final class TagSelectMask12_15Descriptor extends RegisterBlock {
		private static final BitsMapper<TagSelectMask12_15Field> sharedFields = EnumMapper.buildIndex(TagSelectMask12_15Field.values());

		public int getMaskData() {
			return fields.getIntValue(TagSelectMask12_15Field.F0_mask_data);
		}

		TagSelectMask12_15Descriptor(int value) {
			fields.withValue(value);
		}

		@Override
		public int getValue() {
			return fields.getIntBits();
		}

		static BitsMapper<TagSelectMask12_15Field> createFields() {
			return sharedFields.copy();
		}

		private final BitsMapper<TagSelectMask12_15Field> fields = createFields();

		@Override
		public BlockRegistry getAddress() {
			return BlockRegistry.Ox0808TagSelectBlock_HST_TAGMSK_12_15_Banked;
		}

		public enum TagSelectMask12_15Field implements Describable {
			F0_mask_data(Descriptor.of(0, 31));

			private final Descriptor layout;

			TagSelectMask12_15Field(Descriptor layout) {
				this.layout = layout;
			}

			@Override
			public Descriptor descriptor() {
				return layout;
			}
		}
	}

	public static final class TagSelectMask16_19Descriptor extends RegisterBlock {
		private static final BitsMapper<TagSelectMask16_19Field> sharedFields = EnumMapper.buildIndex(TagSelectMask16_19Field.values());

		public int getMaskData() {
			return fields.getIntValue(TagSelectMask16_19Field.F0_mask_data);
		}

		TagSelectMask16_19Descriptor(int value) {
			fields.withValue(value);
		}

		@Override
		public int getValue() {
			return fields.getIntBits();
		}

		static BitsMapper<TagSelectMask16_19Field> createFields() {
			return sharedFields.copy();
		}

		private final BitsMapper<TagSelectMask16_19Field> fields = createFields();

		@Override
		public BlockRegistry getAddress() {
			return BlockRegistry.Ox0809TagSelectBlock_HST_TAGMSK_16_19_Banked;
		}

		public enum TagSelectMask16_19Field implements Describable {
			F0_mask_data(Descriptor.of(0, 31));

			private final Descriptor layout;

			TagSelectMask16_19Field(Descriptor layout) {
				this.layout = layout;
			}

			@Override
			public Descriptor descriptor() {
				return layout;
			}
		}
	}

	public static final class TagSelectMask20_23Descriptor extends RegisterBlock {
		private static final BitsMapper<TagSelectMask20_23Field> sharedFields = EnumMapper.buildIndex(TagSelectMask20_23Field.values());

		public int getMaskData() {
			return fields.getIntValue(TagSelectMask20_23Field.F0_mask_data);
		}

		TagSelectMask20_23Descriptor(int value) {
			fields.withValue(value);
		}

		@Override
		public int getValue() {
			return fields.getIntBits();
		}

		static BitsMapper<TagSelectMask20_23Field> createFields() {
			return sharedFields.copy();
		}

		private final BitsMapper<TagSelectMask20_23Field> fields = createFields();

		@Override
		public BlockRegistry getAddress() {
			return BlockRegistry.Ox080ATagSelectBlock_HST_TAGMSK_20_23_Banked;
		}

		public enum TagSelectMask20_23Field implements Describable {
			F0_mask_data(Descriptor.of(0, 31));

			private final Descriptor layout;

			TagSelectMask20_23Field(Descriptor layout) {
				this.layout = layout;
			}

			@Override
			public Descriptor descriptor() {
				return layout;
			}
		}
	}

	public static final class TagSelectMask24_27Descriptor extends RegisterBlock {
		private static final BitsMapper<TagSelectMask24_27Field> sharedFields = EnumMapper.buildIndex(TagSelectMask24_27Field.values());

		public int getMaskData() {
			return fields.getIntValue(TagSelectMask24_27Field.F0_mask_data);
		}

		TagSelectMask24_27Descriptor(int value) {
			fields.withValue(value);
		}

		@Override
		public int getValue() {
			return fields.getIntBits();
		}

		static BitsMapper<TagSelectMask24_27Field> createFields() {
			return sharedFields.copy();
		}

		private final BitsMapper<TagSelectMask24_27Field> fields = createFields();

		@Override
		public BlockRegistry getAddress() {
			return BlockRegistry.Ox080BTagSelectBlock_HST_TAGMSK_24_27_Banked;
		}

		public enum TagSelectMask24_27Field implements Describable {
			F0_mask_data(Descriptor.of(0, 31));

			private final Descriptor layout;

			TagSelectMask24_27Field(Descriptor layout) {
				this.layout = layout;
			}

			@Override
			public Descriptor descriptor() {
				return layout;
			}
		}
	}

	public static final class TagSelectMask28_31Descriptor extends RegisterBlock {
		private static final BitsMapper<TagSelectMask28_31Field> sharedFields = EnumMapper.buildIndex(TagSelectMask28_31Field.values());

		public int getMaskData() {
			return fields.getIntValue(TagSelectMask28_31Field.F0_mask_data);
		}

		TagSelectMask28_31Descriptor(int value) {
			fields.withValue(value);
		}

		@Override
		public int getValue() {
			return fields.getIntBits();
		}

		static BitsMapper<TagSelectMask28_31Field> createFields() {
			return sharedFields.copy();
		}

		private final BitsMapper<TagSelectMask28_31Field> fields = createFields();

		@Override
		public BlockRegistry getAddress() {
			return BlockRegistry.Ox080CTagSelectBlock_HST_TAGMSK_28_31_Banked;
		}

		public enum TagSelectMask28_31Field implements Describable {
			F0_mask_data(Descriptor.of(0, 31));

			private final Descriptor layout;

			TagSelectMask28_31Field(Descriptor layout) {
				this.layout = layout;
			}

			@Override
			public Descriptor descriptor() {
				return layout;
			}
		}
	}

	public static final class QueryConfigDescriptor extends RegisterBlock {
		private static final BitsMapper<QueryConfigField> sharedFields = EnumMapper.buildIndex(QueryConfigField.values());

		public int getReserved3_0() {
			return fields.getIntValue(QueryConfigField.F0_reserved_3_0);
		}

		public int getQueryTarget() {
			return fields.getIntValue(QueryConfigField.F1_query_target);
		}

		public int getQuerySession() {
			return fields.getIntValue(QueryConfigField.F2_query_session);
		}

		public int getQuerySel() {
			return fields.getIntValue(QueryConfigField.F3_query_sel);
		}

		public int getReserved31_9() {
			return fields.getIntValue(QueryConfigField.F4_reserved_31_9);
		}

		/**
		 * Wraps a whole 32-bit word, and the getters slice it by the field ranges. The reserved
		 * fields have getters and constructor arguments, so a word can be taken apart and rebuilt
		 * with its reserved bits passed back as read.
		 */
		QueryConfigDescriptor(int value) {
			fields.withValue(value);
		}

		/**
		 * Arguments follow the field enum order, lowest bits first. query_target is one bit and
		 * query_session and query_sel are two bits each, so they hold 0..1 and 0..3.
		 */
		QueryConfigDescriptor(int reserved_3_0, int query_target, int query_session, int query_sel, int reserved_31_9) {
			fields.putValue(QueryConfigField.F0_reserved_3_0, reserved_3_0);
			fields.putValue(QueryConfigField.F1_query_target, query_target);
			fields.putValue(QueryConfigField.F2_query_session, query_session);
			fields.putValue(QueryConfigField.F3_query_sel, query_sel);
			fields.putValue(QueryConfigField.F4_reserved_31_9, reserved_31_9);
		}

		@Override
		public int getValue() {
			return fields.getIntBits();
		}

		static BitsMapper<QueryConfigField> createFields() {
			return sharedFields.copy();
		}

		/**
		 * Same ordering as in TagSelectMask4_7Descriptor: this mapper exists before the field-wise
		 * constructor's putValue calls run.
		 */
		private final BitsMapper<QueryConfigField> fields = createFields();

		@Override
		public BlockRegistry getAddress() {
			return BlockRegistry.Ox0900InventoryBlock_HST_QUERY_CFG;
		}

		public enum QueryConfigField implements Describable {
			/**
			 * Ranges are inclusive low..high bit positions, as the reserved field names show, and
			 * together they tile bits 0 to 31 without gaps or overlap. query_target=1,
			 * query_session=2 and query_sel=3 with reserved zero give 0x10 | 0x40 | 0x180 = 0x1D0.
			 */
			F0_reserved_3_0(Descriptor.of(0, 3)),
			F1_query_target(Descriptor.of(4, 4)),
			F2_query_session(Descriptor.of(5, 6)),
			F3_query_sel(Descriptor.of(7, 8)),
			F4_reserved_31_9(Descriptor.of(9, 31));

			private final Descriptor layout;

			QueryConfigField(Descriptor layout) {
				this.layout = layout;
			}

			@Override
			public Descriptor descriptor() {
				return layout;
			}
		}
	}

	public static final class InventoryConfigDescriptor extends RegisterBlock {
		private static final BitsMapper<InventoryConfigField> sharedFields = EnumMapper.buildIndex(InventoryConfigField.values());

		public int getInvAlgo() {
			return fields.getIntValue(InventoryConfigField.F0_inv_algo);
		}

		public int getMatchRep() {
			return fields.getIntValue(InventoryConfigField.F1_match_rep);
		}

		public int getAutoSel() {
			return fields.getIntValue(InventoryConfigField.F2_auto_sel);
		}

		public int getDisableInv() {
			return fields.getIntValue(InventoryConfigField.F3_disable_inv);
		}

		public int getReserved31_16() {
			return fields.getIntValue(InventoryConfigField.F4_reserved_31_16);
		}

		InventoryConfigDescriptor(int value) {
			fields.withValue(value);
		}

		/**
		 * This is the only public field-wise constructor in this file; the others are
		 * package-private. The two log lines bracket the five putValue calls.
		 */
		public InventoryConfigDescriptor(int inv_algo, int match_rep, int auto_sel, int disable_inv, int reserved_31_16) {
			DebugLog.logError("!!!!", "!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!DescriptorOfOx0901InventoryBlock_HST_INV_CFG begain");
			fields.putValue(InventoryConfigField.F0_inv_algo, inv_algo);
			fields.putValue(InventoryConfigField.F1_match_rep, match_rep);
			fields.putValue(InventoryConfigField.F2_auto_sel, auto_sel);
			fields.putValue(InventoryConfigField.F3_disable_inv, disable_inv);
			fields.putValue(InventoryConfigField.F4_reserved_31_16, reserved_31_16);
			DebugLog.logError("!!!!", "!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!DescriptorOfOx0901InventoryBlock_HST_INV_CFG completed");

		}

		@Override
		public int getValue() {
			return fields.getIntBits();
		}

		static BitsMapper<InventoryConfigField> createFields() {
			return sharedFields.copy();
		}

		private final BitsMapper<InventoryConfigField> fields = createFields();

		@Override
		public BlockRegistry getAddress() {
			return BlockRegistry.Ox0901InventoryBlock_HST_INV_CFG;
		}

		public enum InventoryConfigField implements Describable {
			/**
			 * inv_algo takes 6 bits (0..63) and match_rep takes 8 bits (0..255). auto_sel and
			 * disable_inv are the single bits 14 and 15, so setting only disable_inv=1 yields
			 * 0x8000.
			 */
			F0_inv_algo(Descriptor.of(0, 5)),
			F1_match_rep(Descriptor.of(6, 13)),
			F2_auto_sel(Descriptor.of(14, 14)),
			F3_disable_inv(Descriptor.of(15, 15)),
			F4_reserved_31_16(Descriptor.of(16, 31));

			private final Descriptor layout;

			InventoryConfigField(Descriptor layout) {
				this.layout = layout;
			}

			@Override
			public Descriptor descriptor() {
				return layout;
			}
		}
	}

	public static final class SelectorDescriptor extends RegisterBlock {
		private static final BitsMapper<SelectorField> sharedFields = EnumMapper.buildIndex(SelectorField.values());

		public int getBank() {
			return fields.getIntValue(SelectorField.F0_bank);
		}

		SelectorDescriptor(int value) {
			fields.withValue(value);
		}

		@Override
		public int getValue() {
			return fields.getIntBits();
		}

		static BitsMapper<SelectorField> createFields() {
			return sharedFields.copy();
		}

		private final BitsMapper<SelectorField> fields = createFields();

		@Override
		public BlockRegistry getAddress() {
			return BlockRegistry.Ox0902InventoryBlock_HST_INV_SEL_Selector;
		}

		public enum SelectorField implements Describable {
			/**
			 * bank spans all 32 bits, so the raw word and getBank carry the same bits, including a
			 * negative int when bit 31 is set.
			 */
			F0_bank(Descriptor.of(0, 31));

			private final Descriptor layout;

			SelectorField(Descriptor layout) {
				this.layout = layout;
			}

			@Override
			public Descriptor descriptor() {
				return layout;
			}
		}
	}

	public static final class InvAlgParam0Descriptor extends RegisterBlock {
		private static final BitsMapper<InvAlgParam0Field> sharedFields = EnumMapper.buildIndex(InvAlgParam0Field.values());

		public int getStartQ() {
			return fields.getIntValue(InvAlgParam0Field.F0_start_q);
		}

		public int getMaxQ() {
			return fields.getIntValue(InvAlgParam0Field.F1_max_q);
		}

		public int getMinQ() {
			return fields.getIntValue(InvAlgParam0Field.F2_min_q);
		}

		public int getTmult() {
			return fields.getIntValue(InvAlgParam0Field.F3_tmult);
		}

		public int getReserved31_20() {
			return fields.getIntValue(InvAlgParam0Field.F4_reserved_31_20);
		}

		InvAlgParam0Descriptor(int value) {
			fields.withValue(value);
		}

		/**
		 * Arguments follow the field enum order from bit 0 upward, matching the getters above.
		 */
		InvAlgParam0Descriptor(int start_q, int max_q, int min_q, int tmult, int reserved_31_20) {
			fields.putValue(InvAlgParam0Field.F0_start_q, start_q);
			fields.putValue(InvAlgParam0Field.F1_max_q, max_q);
			fields.putValue(InvAlgParam0Field.F2_min_q, min_q);
			fields.putValue(InvAlgParam0Field.F3_tmult, tmult);
			fields.putValue(InvAlgParam0Field.F4_reserved_31_20, reserved_31_20);
		}

		@Override
		public int getValue() {
			return fields.getIntBits();
		}

		static BitsMapper<InvAlgParam0Field> createFields() {
			return sharedFields.copy();
		}

		private final BitsMapper<InvAlgParam0Field> fields = createFields();

		@Override
		public BlockRegistry getAddress() {
			return BlockRegistry.Ox0903InventoryBlock_HST_INV_ALG_PARM_0_Banked;
		}

		public enum InvAlgParam0Field implements Describable {
			/**
			 * start_q, max_q and min_q are 4 bits each (0..15) and tmult is 8 bits. start_q=4,
			 * max_q=15, min_q=0 and tmult=4 give 0x4 | 0xF0 | 0x4000 = 0x40F4.
			 */
			F0_start_q(Descriptor.of(0, 3)),
			F1_max_q(Descriptor.of(4, 7)),
			F2_min_q(Descriptor.of(8, 11)),
			F3_tmult(Descriptor.of(12, 19)),
			F4_reserved_31_20(Descriptor.of(20, 31));

			private final Descriptor layout;

			InvAlgParam0Field(Descriptor layout) {
				this.layout = layout;
			}

			@Override
			public Descriptor descriptor() {
				return layout;
			}
		}
	}

	public static final class InvAlgParam1Descriptor extends RegisterBlock {
		private static final BitsMapper<InvAlgParam1Field> sharedFields = EnumMapper.buildIndex(InvAlgParam1Field.values());

		public int getRetry() {
			return fields.getIntValue(InvAlgParam1Field.F0_retry);
		}

		public int getReserved31_8() {
			return fields.getIntValue(InvAlgParam1Field.F1_reserved_31_8);
		}

		InvAlgParam1Descriptor(int value) {
			fields.withValue(value);
		}

		InvAlgParam1Descriptor(int retry, int reserved_31_8) {
			fields.putValue(InvAlgParam1Field.F0_retry, retry);
			fields.putValue(InvAlgParam1Field.F1_reserved_31_8, reserved_31_8);
		}

		@Override
		public int getValue() {
			return fields.getIntBits();
		}

		static BitsMapper<InvAlgParam1Field> createFields() {
			return sharedFields.copy();
		}

		private final BitsMapper<InvAlgParam1Field> fields = createFields();

		@Override
		public BlockRegistry getAddress() {
			return BlockRegistry.Ox0904InventoryBlock_HST_INV_ALG_PARM_1_Banked;
		}

		public enum InvAlgParam1Field implements Describable {
			/**
			 * retry occupies the low byte, 0..255. The remaining 24 bits are reserved.
			 */
			F0_retry(Descriptor.of(0, 7)),
			F1_reserved_31_8(Descriptor.of(8, 31));

			private final Descriptor layout;

			InvAlgParam1Field(Descriptor layout) {
				this.layout = layout;
			}

			@Override
			public Descriptor descriptor() {
				return layout;
			}
		}
	}

	public static final class InvAlgParam2Descriptor extends RegisterBlock {
		private static final BitsMapper<InvAlgParam2Field> sharedFields = EnumMapper.buildIndex(InvAlgParam2Field.values());

		public int getAbFlip() {
			return fields.getIntValue(InvAlgParam2Field.F0_ab_flip);
		}

		public int getRunTillZero() {
			return fields.getIntValue(InvAlgParam2Field.F1_run_till_zero);
		}

		public int getReserved31_2() {
			return fields.getIntValue(InvAlgParam2Field.F2_reserved_31_2);
		}

		InvAlgParam2Descriptor(int value) {
			fields.withValue(value);
		}

		InvAlgParam2Descriptor(int ab_flip, int run_till_zero, int reserved_31_2) {
			fields.putValue(InvAlgParam2Field.F0_ab_flip, ab_flip);
			fields.putValue(InvAlgParam2Field.F1_run_till_zero, run_till_zero);
			fields.putValue(InvAlgParam2Field.F2_reserved_31_2, reserved_31_2);
		}

		@Override
		public int getValue() {
			return fields.getIntBits();
		}

		static BitsMapper<InvAlgParam2Field> createFields() {
			return sharedFields.copy();
		}

		private final BitsMapper<InvAlgParam2Field> fields = createFields();

		@Override
		public BlockRegistry getAddress() {
			return BlockRegistry.Ox0905InventoryBlock_HST_INV_ALG_PARM_2_Banked;
		}

		public enum InvAlgParam2Field implements Describable {
			/**
			 * Two single-bit flags. Both set gives 0x3; only run_till_zero set gives 0x2.
			 */
			F0_ab_flip(Descriptor.of(0, 0)),
			F1_run_till_zero(Descriptor.of(1, 1)),
			F2_reserved_31_2(Descriptor.of(2, 31));

			private final Descriptor layout;

			InvAlgParam2Field(Descriptor layout) {
				this.layout = layout;
			}

			@Override
			public Descriptor descriptor() {
				return layout;
			}
		}
	}

	public static final class InvAlgParam3Descriptor extends RegisterBlock {
		private static final BitsMapper<InvAlgParam3Field> sharedFields = EnumMapper.buildIndex(InvAlgParam3Field.values());

		public int getReserved31_0() {
			return fields.getIntValue(InvAlgParam3Field.F0_reserved_31_0);
		}

		InvAlgParam3Descriptor(int value) {
			fields.withValue(value);
		}

		@Override
		public int getValue() {
			return fields.getIntBits();
		}

		static BitsMapper<InvAlgParam3Field> createFields() {
			return sharedFields.copy();
		}

		private final BitsMapper<InvAlgParam3Field> fields = createFields();

		@Override
		public BlockRegistry getAddress() {
			return BlockRegistry.Ox0906InventoryBlock_HST_INV_ALG_PARM_3_Banked;
		}

		public enum InvAlgParam3Field implements Describable {
			/**
			 * The whole word is reserved, so the raw-word constructor is the only one.
			 */
			F0_reserved_31_0(Descriptor.of(0, 31));

			private final Descriptor layout;

			InvAlgParam3Field(Descriptor layout) {
				this.layout = layout;
			}

			@Override
			public Descriptor descriptor() {
				return layout;
			}
		}
	}

	/**
	 * type and option are 4 bits each (0..15), and bits 8 to 31 are reserved. type=1 with option=2
	 * gives 0x21.
	 */
	public static final class RssiFilteringConfigDescriptor extends RegisterBlock {
		private static final BitsMapper<RssiFilteringConfigField> sharedFields = EnumMapper.buildIndex(RssiFilteringConfigField.values());

		public int getType() {
			return fields.getIntValue(RssiFilteringConfigField.F0_type);
		}

		public int getOption() {
			return fields.getIntValue(RssiFilteringConfigField.F1_option);
		}

		public int getReserved() {
			return fields.getIntValue(RssiFilteringConfigField.F2_reserved);
		}

		RssiFilteringConfigDescriptor(int value) {
			fields.withValue(value);
		}

		RssiFilteringConfigDescriptor(int type, int option, int reserved) {
			fields.putValue(RssiFilteringConfigField.F0_type, type);
			fields.putValue(RssiFilteringConfigField.F1_option, option);
			fields.putValue(RssiFilteringConfigField.F2_reserved, reserved);
		}

		@Override
		public int getValue() {
			return fields.getIntBits();
		}

		static BitsMapper<RssiFilteringConfigField> createFields() {
			return sharedFields.copy();
		}

		private final BitsMapper<RssiFilteringConfigField> fields = createFields();

		@Override
		public BlockRegistry getAddress() {
			return BlockRegistry.Ox0907InventoryBlock_HST_INV_RSSI_FILTERING_CONFIG;
		}

		public enum RssiFilteringConfigField implements Describable {
			F0_type(Descriptor.of(0, 3)), // [0,3]
			F1_option(Descriptor.of(4, 7)), // [4,7]
			F2_reserved(Descriptor.of(8, 31)); // [8,31]

			private final Descriptor layout;

			RssiFilteringConfigField(Descriptor layout) {
				this.layout = layout;
			}

			@Override
			public Descriptor descriptor() {
				return layout;
			}
		}
	}

}
