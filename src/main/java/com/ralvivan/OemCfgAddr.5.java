package com.ralvivan;

import com.ralvivan.RegisterLayouts.Layout.Describable;
import com.ralvivan.RegisterLayouts.Layout.Describable.Descriptor;
import com.ralvivan.support.util.RequestDispatcher.BitOps.BitsMapper;

import static com.ralvivan.RegisterLayouts.Layout.Describable.Descriptor.of;
import static com.ralvivan.RegisterLayouts.Layout.buildIndex;

/**
 * Groups the OEM configuration register classes. Each nested class maps the 32-bit word at the
 * address returned by its address() onto named bit fields, with one constant per field in its own
 * Describable enum.
 */
enum OemCfgAddr {

	;

	/**
	 * Register at Ox0008_OEMCFGADDR_CHECKSUM: a single field spanning bits 0 to 31. Its members
	 * are named layout and fields instead of fieldValues and register, but they are built and used
	 * the same way as in the other classes.
	 */
	public static final class Checksum extends ConfigBase {

		public enum ChecksumField implements Describable {
			F0_checksum(of(0, 31));

			private final Descriptor range;

			ChecksumField(Descriptor range) {
				this.range = range;
			}

			@Override
			public Descriptor descriptor() {
				return range;
			}
		}

		/**
		 * Shared by every instance and built once when the class is initialized. Only createFields
		 * reads it, so no instance writes to this static mapper directly.
		 */
		private static final BitsMapper<Checksum.ChecksumField> layout = buildIndex(Checksum.ChecksumField.values());
		/**
		 * Instance field initializers run before the constructor body, so this mapper already
		 * exists when the constructor calls withValue on it.
		 */
		private final BitsMapper<ChecksumField> fields = createFields();

		/**
		 * Takes the whole raw register word at once. Each getter then reads its own bit range out
		 * of that word.
		 */
		Checksum(int value) {
			fields.withValue(value);
		}

		public int getChecksum() {
			return fields.getIntValue(ChecksumField.F0_checksum);
		}

		@Override
		public OemCfgAddr address() {
			return Ox0008_OEMCFGADDR_CHECKSUM;
		}

		@Override
		public int getSize() {
			return fields.getIntBits();
		}

		/**
		 * Hands each instance layout.copy() rather than the static layout itself. Writing through
		 * the static field would affect every Checksum at once.
		 */
		private static BitsMapper<ChecksumField> createFields() {
			return layout.copy();
		}
	}


	/**
	 * Register at Ox00A1_OEMCFGADDR_HW_OPTIONS2: two 4-bit fields in bits 0 to 7, with a reserved
	 * field taking the remaining bits 8 to 31.
	 */
	public static final class HwOptions2Descriptor extends ConfigBase {

		public enum HwOptions2Field implements Describable {
			/**
			 * The ranges as written, 0-3, 4-7 and 8-31, must stay disjoint and together span bits
			 * 0 to 31. A 4-bit field can hold only 0 to 15.
			 */
			F0_Forward_Power_Detector_Compensation(of(0, 3)),
			F1_PA_Bias_DAC_Control(of(4, 7)),
			F2_reserved_31_8(of(8, 31));

			private final Descriptor range;

			HwOptions2Field(Descriptor range) {
				this.range = range;
			}

			@Override
			public Descriptor descriptor() {
				return range;
			}
		}

		private static final BitsMapper<HwOptions2Field> fieldValues = buildIndex(HwOptions2Field.values());
		private final BitsMapper<HwOptions2Field> register = createRegister();

		HwOptions2Descriptor(int value) {
			register.withValue(value);
		}

		/**
		 * The reserved bits are passed in explicitly. A caller rebuilding the word from the
		 * getters can then carry bits 8 to 31 over unchanged instead of losing them.
		 */
		HwOptions2Descriptor(int forwardPowerDetectorCompensation, int paBiasDacControl, int reserved31To8) {
			register.putValue(HwOptions2Field.F0_Forward_Power_Detector_Compensation, forwardPowerDetectorCompensation);
			register.putValue(HwOptions2Field.F1_PA_Bias_DAC_Control, paBiasDacControl);
			register.putValue(HwOptions2Field.F2_reserved_31_8, reserved31To8);
		}

		@Override
		public OemCfgAddr address() {
			return Ox00A1_OEMCFGADDR_HW_OPTIONS2;
		}

		public int getForwardPowerDetectorCompensation() {
			return register.getIntValue(HwOptions2Field.F0_Forward_Power_Detector_Compensation);
		}

		public int getPaBiasDacControl() {
			return register.getIntValue(HwOptions2Field.F1_PA_Bias_DAC_Control);
		}

		@Override
		public int getSize() {
			return register.getIntBits();
		}

		public int getReserved318() {
			return register.getIntValue(HwOptions2Field.F2_reserved_31_8);
		}

		private static BitsMapper<HwOptions2Field> createRegister() {
			return fieldValues.copy();
		}
	}

	/**
	 * Register at Ox00A2_OEMCFGADDR_HW_OPTIONS3: two 4-bit fields in bits 0 to 7, a single-bit
	 * field at bit 8, and reserved bits 9 to 31.
	 */
	public static final class HwOptions3Descriptor extends ConfigBase {

		public enum HwOptions3Field implements Describable {
			F0_Custom_Rx_LO_Selection_Enable(of(0, 3)),
			F1_Custom_Rx_LO_Selection_Value(of(4, 7)),
			/**
			 * One bit wide, so this field can hold only 0 or 1.
			 */
			F2_External_Low_Gain_Enable_GPO_Level_Option(of(8, 8)),
			F3_reserved_31_9(of(9, 31));

			private final Descriptor range;

			HwOptions3Field(Descriptor range) {
				this.range = range;
			}

			@Override
			public Descriptor descriptor() {
				return range;
			}
		}

		private static final BitsMapper<HwOptions3Field> fieldValues = buildIndex(HwOptions3Field.values());
		private final BitsMapper<HwOptions3Field> register = createRegister();

		HwOptions3Descriptor(int value) {
			register.withValue(value);
		}

		/**
		 * The arguments follow field order F0 to F3. The reserved value comes last and fills bits
		 * 9 to 31, which getReserved319 returns, so an existing word can be rebuilt without
		 * changing them.
		 */
		HwOptions3Descriptor(int customRxLoSelectionEnable, int customRxLoSelectionValue, int externalLowGainEnableGpoLevelOption, int reserved31To9) {
			register.putValue(HwOptions3Field.F0_Custom_Rx_LO_Selection_Enable, customRxLoSelectionEnable);
			register.putValue(HwOptions3Field.F1_Custom_Rx_LO_Selection_Value, customRxLoSelectionValue);
			register.putValue(HwOptions3Field.F2_External_Low_Gain_Enable_GPO_Level_Option, externalLowGainEnableGpoLevelOption);
			register.putValue(HwOptions3Field.F3_reserved_31_9, reserved31To9);
		}

		public int getCustomRxLoSelectionEnable() {
			return register.getIntValue(HwOptions3Field.F0_Custom_Rx_LO_Selection_Enable);
		}

		@Override
		public OemCfgAddr address() {
			return Ox00A2_OEMCFGADDR_HW_OPTIONS3;
		}

		public int getCustomRxLoSelectionValue() {
			return register.getIntValue(HwOptions3Field.F1_Custom_Rx_LO_Selection_Value);
		}

		@Override
		public int getSize() {
			return register.getIntBits();
		}

		public int getExternalLowGainEnableGpoLevelOption() {
			return register.getIntValue(HwOptions3Field.F2_External_Low_Gain_Enable_GPO_Level_Option);
		}

		public int getReserved319() {
			return register.getIntValue(HwOptions3Field.F3_reserved_31_9);
		}

		private static BitsMapper<HwOptions3Field> createRegister() {
			return fieldValues.copy();
		}
	}

	/**
	 * Register at Ox00A3_OEMCFGADDR_HW_OPTIONS4. Its single field spans all 32 bits, so
	 * getPlatform has no other field to share the word with. Only a raw-word constructor exists.
	 */
	public static final class HwOptions4Descriptor extends ConfigBase {

		public enum HwOptions4Field implements Describable {
			F0_platform(of(0, 31));

			private final Descriptor range;

			HwOptions4Field(Descriptor range) {
				this.range = range;
			}

			@Override
			public Descriptor descriptor() {
				return range;
			}
		}

		private static final BitsMapper<HwOptions4Field> fieldValues = buildIndex(HwOptions4Field.values());
		private final BitsMapper<HwOptions4Field> register = createRegister();

		HwOptions4Descriptor(int value) {
			register.withValue(value);
		}

		@Override
		public OemCfgAddr address() {
			return Ox00A3_OEMCFGADDR_HW_OPTIONS4;
		}

		public int getPlatform() {
			return register.getIntValue(HwOptions4Field.F0_platform);
		}

		@Override
		public int getSize() {
			return register.getIntBits();
		}

		private static BitsMapper<HwOptions4Field> createRegister() {
			return fieldValues.copy();
		}
	}

	/**
	 * Register at Ox00A4_OEMCFGADDR_HW_OPTIONS5. The baud-rate field takes the whole 32-bit word,
	 * and, as with HwOptions4, the only constructor takes the raw word.
	 */
	public static final class HwOptions5Descriptor extends ConfigBase {

		public enum HwOptions5Field implements Describable {
			F0_baud_rate(of(0, 31));

			private final Descriptor range;

			HwOptions5Field(Descriptor range) {
				this.range = range;
			}

			@Override
			public Descriptor descriptor() {
				return range;
			}
		}

		private static final BitsMapper<HwOptions5Field> fieldValues = buildIndex(HwOptions5Field.values());
		private final BitsMapper<HwOptions5Field> register = createRegister();

		HwOptions5Descriptor(int value) {
			register.withValue(value);
		}

		@Override
		public OemCfgAddr address() {
			return Ox00A4_OEMCFGADDR_HW_OPTIONS5;
		}

		public int getBaudRate() {
			return register.getIntValue(HwOptions5Field.F0_baud_rate);
		}

		@Override
		public int getSize() {
			return register.getIntBits();
		}

		private static BitsMapper<HwOptions5Field> createRegister() {
			return fieldValues.copy();
		}
	}

	/**
	 * The registers from Ox00A5 through Ox00AE each hold one reserved field over bits 0 to 31.
	 * Each offers only a raw-word constructor and getReserved, so the value is carried through as
	 * a whole word.
	 */
	public static final class HwOptions6Descriptor extends ConfigBase {

		public enum HwOptions6Field implements Describable {
			F0_reserved_31_0(of(0, 31));

			private final Descriptor range;

			HwOptions6Field(Descriptor range) {
				this.range = range;
			}

			@Override
			public Descriptor descriptor() {
				return range;
			}
		}

		private static final BitsMapper<HwOptions6Field> fieldValues = buildIndex(HwOptions6Field.values());
		private final BitsMapper<HwOptions6Field> register = createRegister();

		HwOptions6Descriptor(int value) {
			register.withValue(value);
		}

		@Override
		public OemCfgAddr address() {
			return Ox00A5_OEMCFGADDR_HW_OPTIONS6;
		}

		public int getReserved() {
			return register.getIntValue(HwOptions6Field.F0_reserved_31_0);
		}

		@Override
		public int getSize() {
			return register.getIntBits();
		}

		private static BitsMapper<HwOptions6Field> createRegister() {
			return fieldValues.copy();
		}
	}

	public static final class HwOptions7Descriptor extends ConfigBase {

		public enum HwOptions7Field implements Describable {
			F0_reserved_31_0(of(0, 31));

			private final Descriptor range;

			HwOptions7Field(Descriptor range) {
				this.range = range;
			}

			@Override
			public Descriptor descriptor() {
				return range;
			}
		}

		private static final BitsMapper<HwOptions7Field> fieldValues = buildIndex(HwOptions7Field.values());
		private final BitsMapper<HwOptions7Field> register = createRegister();

		HwOptions7Descriptor(int value) {
			register.withValue(value);
		}

		@Override
		public OemCfgAddr address() {
			return Ox00A6_OEMCFGADDR_HW_OPTIONS7;
		}

		public int getReserved() {
			return register.getIntValue(HwOptions7Field.F0_reserved_31_0);
		}

		@Override
		public int getSize() {
			return register.getIntBits();
		}

		private static BitsMapper<HwOptions7Field> createRegister() {
			return fieldValues.copy();
		}
	}

	public static final class HwOptions8Descriptor extends ConfigBase {

		public enum HwOptions8Field implements Describable {
			F0_reserved_31_0(of(0, 31));

			private final Descriptor range;

			HwOptions8Field(Descriptor range) {
				this.range = range;
			}

			@Override
			public Descriptor descriptor() {
				return range;
			}
		}

		private static final BitsMapper<HwOptions8Field> fieldValues = buildIndex(HwOptions8Field.values());
		private final BitsMapper<HwOptions8Field> register = createRegister();

		HwOptions8Descriptor(int value) {
			register.withValue(value);
		}

		@Override
		public OemCfgAddr address() {
			return Ox00A7_OEMCFGADDR_HW_OPTIONS8;
		}

		public int getReserved() {
			return register.getIntValue(HwOptions8Field.F0_reserved_31_0);
		}

		@Override
		public int getSize() {
			return register.getIntBits();
		}

		private static BitsMapper<HwOptions8Field> createRegister() {
			return fieldValues.copy();
		}
	}

	public static final class HwOptions9Descriptor extends ConfigBase {

		public enum HwOptions9Field implements Describable {
			F0_reserved_31_0(of(0, 31));

			private final Descriptor range;

			HwOptions9Field(Descriptor range) {
				this.range = range;
			}

			@Override
			public Descriptor descriptor() {
				return range;
			}
		}

		private static final BitsMapper<HwOptions9Field> fieldValues = buildIndex(HwOptions9Field.values());
		private final BitsMapper<HwOptions9Field> register = createRegister();

		HwOptions9Descriptor(int value) {
			register.withValue(value);
		}

		@Override
		public OemCfgAddr address() {
			return Ox00A8_OEMCFGADDR_HW_OPTIONS9;
		}

		public int getReserved() {
			return register.getIntValue(HwOptions9Field.F0_reserved_31_0);
		}

		@Override
		public int getSize() {
			return register.getIntBits();
		}

		private static BitsMapper<HwOptions9Field> createRegister() {
			return fieldValues.copy();
		}
	}

	public static final class HwOptionsADescriptor extends ConfigBase {

		public enum HwOptionsAField implements Describable {
			F0_reserved_31_0(of(0, 31));

			private final Descriptor range;

			HwOptionsAField(Descriptor range) {
				this.range = range;
			}

			@Override
			public Descriptor descriptor() {
				return range;
			}
		}

		private static final BitsMapper<HwOptionsAField> fieldValues = buildIndex(HwOptionsAField.values());
		private final BitsMapper<HwOptionsAField> register = createRegister();

		HwOptionsADescriptor(int value) {
			register.withValue(value);
		}

		@Override
		public OemCfgAddr address() {
			return Ox00A9_OEMCFGADDR_HW_OPTIONSA;
		}

		public int getReserved() {
			return register.getIntValue(HwOptionsAField.F0_reserved_31_0);
		}

		@Override
		public int getSize() {
			return register.getIntBits();
		}

		private static BitsMapper<HwOptionsAField> createRegister() {
			return fieldValues.copy();
		}
	}

	public static final class HwOptionsBDescriptor extends ConfigBase {

		public enum HwOptionsBField implements Describable {
			F0_reserved_31_0(of(0, 31));

			private final Descriptor range;

			HwOptionsBField(Descriptor range) {
				this.range = range;
			}

			@Override
			public Descriptor descriptor() {
				return range;
			}
		}

		private static final BitsMapper<HwOptionsBField> fieldValues = buildIndex(HwOptionsBField.values());
		private final BitsMapper<HwOptionsBField> register = createRegister();

		HwOptionsBDescriptor(int value) {
			register.withValue(value);
		}

		@Override
		public OemCfgAddr address() {
			return Ox00AA_OEMCFGADDR_HW_OPTIONSB;
		}

		public int getReserved() {
			return register.getIntValue(HwOptionsBField.F0_reserved_31_0);
		}

		@Override
		public int getSize() {
			return register.getIntBits();
		}

		private static BitsMapper<HwOptionsBField> createRegister() {
			return fieldValues.copy();
		}
	}

	public static final class HwOptionsCDescriptor extends ConfigBase {

		public enum HwOptionsCField implements Describable {
			F0_reserved_31_0(of(0, 31));

			private final Descriptor range;

			HwOptionsCField(Descriptor range) {
				this.range = range;
			}

			@Override
			public Descriptor descriptor() {
				return range;
			}
		}

		private static final BitsMapper<HwOptionsCField> fieldValues = buildIndex(HwOptionsCField.values());
		private final BitsMapper<HwOptionsCField> register = createRegister();

		HwOptionsCDescriptor(int value) {
			register.withValue(value);
		}

		@Override
		public OemCfgAddr address() {
			return Ox00AB_OEMCFGADDR_HW_OPTIONSC;
		}

		public int getReserved() {
			return register.getIntValue(HwOptionsCField.F0_reserved_31_0);
		}

		@Override
		public int getSize() {
			return register.getIntBits();
		}

		private static BitsMapper<HwOptionsCField> createRegister() {
			return fieldValues.copy();
		}
	}

	public static final class HwOptionsDDescriptor extends ConfigBase {

		public enum HwOptionsDField implements Describable {
			F0_reserved_31_0(of(0, 31));

			private final Descriptor range;

			HwOptionsDField(Descriptor range) {
				this.range = range;
			}

			@Override
			public Descriptor descriptor() {
				return range;
			}
		}

		private static final BitsMapper<HwOptionsDField> fieldValues = buildIndex(HwOptionsDField.values());
		private final BitsMapper<HwOptionsDField> register = createRegister();

		HwOptionsDDescriptor(int value) {
			register.withValue(value);
		}

		@Override
		public OemCfgAddr address() {
			return Ox00AC_OEMCFGADDR_HW_OPTIONSD;
		}

		public int getReserved() {
			return register.getIntValue(HwOptionsDField.F0_reserved_31_0);
		}

		@Override
		public int getSize() {
			return register.getIntBits();
		}

		private static BitsMapper<HwOptionsDField> createRegister() {
			return fieldValues.copy();
		}
	}

	public static final class HwOptionsEDescriptor extends ConfigBase {

		public enum HwOptionsEField implements Describable {
			F0_reserved_31_0(of(0, 31));

			private final Descriptor range;

			HwOptionsEField(Descriptor range) {
				this.range = range;
			}

			@Override
			public Descriptor descriptor() {
				return range;
			}
		}

		private static final BitsMapper<HwOptionsEField> fieldValues = buildIndex(HwOptionsEField.values());
		private final BitsMapper<HwOptionsEField> register = createRegister();

		HwOptionsEDescriptor(int value) {
			register.withValue(value);
		}

		@Override
		public OemCfgAddr address() {
			return Ox00AD_OEMCFGADDR_HW_OPTIONSE;
		}

		public int getReserved() {
			return register.getIntValue(HwOptionsEField.F0_reserved_31_0);
		}

		@Override
		public int getSize() {
			return register.getIntBits();
		}

		private static BitsMapper<HwOptionsEField> createRegister() {
			return fieldValues.copy();
		}
	}

	public static final class HwOptionsFDescriptor extends ConfigBase {

		public enum HwOptionsFField implements Describable {
			F0_reserved_31_0(of(0, 31));

			private final Descriptor range;

			HwOptionsFField(Descriptor range) {
				this.range = range;
			}

			@Override
			public Descriptor descriptor() {
				return range;
			}
		}

		private static final BitsMapper<HwOptionsFField> fieldValues = buildIndex(HwOptionsFField.values());
		private final BitsMapper<HwOptionsFField> register = createRegister();

		HwOptionsFDescriptor(int value) {
			register.withValue(value);
		}

		@Override
		public OemCfgAddr address() {
			return Ox00AE_OEMCFGADDR_HW_OPTIONSF;
		}

		public int getReserved() {
			return register.getIntValue(HwOptionsFField.F0_reserved_31_0);
		}

		@Override
		public int getSize() {
			return register.getIntBits();
		}

		private static BitsMapper<HwOptionsFField> createRegister() {
			return fieldValues.copy();
		}
	}

	/**
	 * Register at Ox00AF_OEMCFGADDR_RFCAL_FWDPWRTEMPCOMP_C0. The word is split into a 31-bit
	 * coefficient field and a separate one-bit field at bit 31. The raw int is therefore never
	 * read as a two's-complement number, and combining the two fields into one signed quantity is
	 * left to the caller.
	 */
	public static final class FwdPwrTempCompC0Option extends ConfigBase {

		public enum FwdPwrTempCompC0Field implements Describable {
			/**
			 * Bits 0 to 30 and bit 31 cover all 32 bits without overlap. For a raw word of
			 * 0x80000005, bits 0 to 30 hold 5 and bit 31 holds 1, whereas the same word read as an
			 * int is -2147483643.
			 */
			F0_coeff0(of(0, 30)),
			F1_Sign_Bit(of(31, 31));

			private final Descriptor range;

			FwdPwrTempCompC0Field(Descriptor range) {
				this.range = range;
			}

			@Override
			public Descriptor descriptor() {
				return range;
			}
		}

		private static final BitsMapper<FwdPwrTempCompC0Field> fieldValues = buildIndex(FwdPwrTempCompC0Field.values());
		private final BitsMapper<FwdPwrTempCompC0Field> register = createRegister();

		FwdPwrTempCompC0Option(int value) {
			register.withValue(value);
		}

		/**
		 * The two putValue calls write disjoint bit ranges, so their order does not change the
		 * result. The sign goes in as its own argument rather than being taken from the sign of
		 * coeff0.
		 */
		FwdPwrTempCompC0Option(int coeff0, int signBit) {
			register.putValue(FwdPwrTempCompC0Field.F0_coeff0, coeff0);
			register.putValue(FwdPwrTempCompC0Field.F1_Sign_Bit, signBit);
		}

		@Override
		public OemCfgAddr address() {
			return Ox00AF_OEMCFGADDR_RFCAL_FWDPWRTEMPCOMP_C0;
		}

		public int getCoeff0() {
			return register.getIntValue(FwdPwrTempCompC0Field.F0_coeff0);
		}

		@Override
		public int getSize() {
			return register.getIntBits();
		}

		/**
		 * Returns the bit-31 field alone, 0 or 1. getCoeff0 does not apply it to the coefficient.
		 */
		public int getSignBit() {
			return register.getIntValue(FwdPwrTempCompC0Field.F1_Sign_Bit);
		}

		private static BitsMapper<FwdPwrTempCompC0Field> createRegister() {
			return fieldValues.copy();
		}
	}

	/**
	 * Register at Ox00B0_OEMCFGADDR_RFCAL_FWDPWRTEMPCOMP_C1, with the same split as the C0
	 * register: a coefficient in bits 0 to 30 and a one-bit field at bit 31. The coefficient field
	 * is named F0_coeff0 here as well.
	 */
	public static final class FwdPwrTempCompC1Option extends ConfigBase {

		public enum FwdPwrTempCompC1Field implements Describable {
			F0_coeff0(of(0, 30)),
			F1_Sign_Bit(of(31, 31));

			private final Descriptor range;

			FwdPwrTempCompC1Field(Descriptor range) {
				this.range = range;
			}

			@Override
			public Descriptor descriptor() {
				return range;
			}
		}

		private static final BitsMapper<FwdPwrTempCompC1Field> fieldValues = buildIndex(FwdPwrTempCompC1Field.values());
		private final BitsMapper<FwdPwrTempCompC1Field> register = createRegister();

		FwdPwrTempCompC1Option(int value) {
			register.withValue(value);
		}

		FwdPwrTempCompC1Option(int coeff0, int signBit) {
			register.putValue(FwdPwrTempCompC1Field.F0_coeff0, coeff0);
			register.putValue(FwdPwrTempCompC1Field.F1_Sign_Bit, signBit);
		}

		@Override
		public OemCfgAddr address() {
			return Ox00B0_OEMCFGADDR_RFCAL_FWDPWRTEMPCOMP_C1;
		}

		public int getCoeff0() {
			return register.getIntValue(FwdPwrTempCompC1Field.F0_coeff0);
		}

		@Override
		public int getSize() {
			return register.getIntBits();
		}

		public int getSignBit() {
			return register.getIntValue(FwdPwrTempCompC1Field.F1_Sign_Bit);
		}

		private static BitsMapper<FwdPwrTempCompC1Field> createRegister() {
			return fieldValues.copy();
		}
	}

	/**
	 * Register at Ox00B1_OEMCFGADDR_RFCAL_FWDPWRTEMPCOMP_RFU, following the two coefficient
	 * registers. It has the same single reserved field over bits 0 to 31 as the HwOptions6 to
	 * HwOptionsF registers, and only a raw-word constructor.
	 */
	public static final class FwdPwrTempCompRfuOption extends ConfigBase {

		public enum FwdPwrTempCompRfuField implements Describable {
			F0_reserved_31_0(of(0, 31));

			private final Descriptor range;

			FwdPwrTempCompRfuField(Descriptor range) {
				this.range = range;
			}

			@Override
			public Descriptor descriptor() {
				return range;
			}
		}

		private static final BitsMapper<FwdPwrTempCompRfuField> fieldValues = buildIndex(FwdPwrTempCompRfuField.values());
		private final BitsMapper<FwdPwrTempCompRfuField> register = createRegister();

		FwdPwrTempCompRfuOption(int value) {
			register.withValue(value);
		}

		@Override
		public OemCfgAddr address() {
			return Ox00B1_OEMCFGADDR_RFCAL_FWDPWRTEMPCOMP_RFU;
		}

		public int getReserved() {
			return register.getIntValue(FwdPwrTempCompRfuField.F0_reserved_31_0);
		}

		@Override
		public int getSize() {
			return register.getIntBits();
		}

		private static BitsMapper<FwdPwrTempCompRfuField> createRegister() {
			return fieldValues.copy();
		}
	}
}
