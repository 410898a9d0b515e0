package com.ralvivan;

import com.ralvivan.EnumBuilders.EnumMapper.Describable;
import com.ralvivan.EnumBuilders.EnumMapper.Describable.Descriptor;
import com.ralvivan.support.util.BitFields.Layouts.BitsMapper;

/**
 * Holds the OEM configuration register classes. Each nested class wraps one register word and
 * returns its own constant of this enum from descriptor(), so each class stays paired with exactly
 * one constant.
 */
enum OemCfgAddr {
	/**
	 * The lone semicolon closes the constant list, which lets the nested classes below be declared
	 * inside the enum body.
	 */
	;

	/**
	 * Register with a single field over bits 0 to 31, so getChecksum returns the whole stored
	 * word. It follows the same layout pattern as every other class here, only with different
	 * member names.
	 */
	public static final class Checksum extends ConfigBase {

		/**
		 * Package-private, so only code in com.ralvivan can build these. Java runs instance field
		 * initializers before the constructor body, so fields is already set when withValue is
		 * called. Moving that assignment below this call would throw a NullPointerException.
		 */
		Checksum(int initialValue) {
			fields.withValue(initialValue);
		}

		// --------------------------

		final private static BitsMapper<ChecksumField> fieldSet = EnumBuilders.EnumMapper
				.buildIndex(ChecksumField.values());

		/**
		 * Taken from the static template through createFields, so no instance ever writes through
		 * fieldSet itself.
		 */
		final private BitsMapper<ChecksumField> fields = createFields();

		// --------------------------

		final public int getChecksum() {
			return this.fields.getIntValue(ChecksumField.F0_checksum);
		}

		// --------------------------

		@Override
		public int getSize() {
			// Reports the width held by the mapper rather than a fixed number, so it follows any
			// change to the field ranges.
			return fields.getIntBits();
		}

		@Override
		public final OemCfgAddr descriptor() {
			// Identifies this register. No two classes in this enum return the same constant, so
			// copying a class without changing this line would make two registers look alike.
			return Ox0008_OEMCFGADDR_CHECKSUM;
		}

		// --------------------------

		private static BitsMapper<ChecksumField> createFields() {
			// Every instance gets its mapper from this copy call. withValue and putValue are only
			// applied to the result, never to the shared static template.
			return fieldSet.copy();
		}

		// --------------------------

		public static enum ChecksumField implements Describable {
			/**
			 * Fields throughout this file are written as Descriptor.of(low, high) with low <=
			 * high. Every register here ends at bit 31.
			 */
			F0_checksum(Descriptor.of(0, 31));
			private ChecksumField(Descriptor d) {
				this.descriptor = d;
			}

			@Override
			public Descriptor descriptor() {
				return this.descriptor;
			}

			private final Descriptor descriptor;
		}
	}

	public static final class Reserved090 extends ConfigBase {

		Reserved090(int initialValue) {
			bits.withValue(initialValue);
		}

		// --------------------------

		final private static BitsMapper<Reserved090Field> layout = EnumBuilders.EnumMapper.buildIndex(Reserved090Field
				.values());

		/**
		 * As in every class here, the static layout is declared and initialized before this
		 * instance field, so layout is ready before the first constructor runs.
		 */
		final private BitsMapper<Reserved090Field> bits = createFieldSet();

		// --------------------------

		final public int getReserved() {
			return this.bits.getIntValue(Reserved090Field.F0_reserved_31_0);

		}

		// --------------------------

		@Override
		public int getSize() {
			return bits.getIntBits();
		}

		@Override
		public final OemCfgAddr descriptor() {
			return Ox0090_OEMCFGADDR_RESERVED_090;
		}

		// --------------------------

		private static BitsMapper<Reserved090Field> createFieldSet() {
			return layout.copy();
		}

		// --------------------------

		public static enum Reserved090Field implements Describable {
			F0_reserved_31_0(Descriptor.of(0, 31));
			private Reserved090Field(Descriptor d) {
				this.descriptor = d;
			}

			@Override
			public Descriptor descriptor() {
				return this.descriptor;
			}

			private final Descriptor descriptor;
		}
	}

	public static final class RfcalFwdpwrA2 extends ConfigBase {

		RfcalFwdpwrA2(int initialValue) {
			bits.withValue(initialValue);
		}

		// --------------------------

		final private static BitsMapper<RfcalFwdpwrA2Field> layout = EnumBuilders.EnumMapper
				.buildIndex(RfcalFwdpwrA2Field.values());

		final private BitsMapper<RfcalFwdpwrA2Field> bits = createFieldSet();

		// --------------------------

		final public int getRfcalFwdpwrA2() {
			return this.bits.getIntValue(RfcalFwdpwrA2Field.F0_rfcal_fwdpwr_a2);

		}

		// --------------------------

		@Override
		public int getSize() {
			return bits.getIntBits();
		}

		@Override
		public final OemCfgAddr descriptor() {
			return Ox0091_OEMCFGADDR_RFCAL_FWDPWR_A2;
		}

		// --------------------------

		private static BitsMapper<RfcalFwdpwrA2Field> createFieldSet() {
			return layout.copy();
		}

		// --------------------------

		public static enum RfcalFwdpwrA2Field implements Describable {
			F0_rfcal_fwdpwr_a2(Descriptor.of(0, 31));
			private RfcalFwdpwrA2Field(Descriptor d) {
				this.descriptor = d;
			}

			@Override
			public Descriptor descriptor() {
				return this.descriptor;
			}

			private final Descriptor descriptor;
		}
	}

	public static final class RfcalFwdpwrA1 extends ConfigBase {

		RfcalFwdpwrA1(int initialValue) {
			bits.withValue(initialValue);
		}

		// --------------------------

		final private static BitsMapper<RfcalFwdpwrA1Field> layout = EnumBuilders.EnumMapper
				.buildIndex(RfcalFwdpwrA1Field.values());

		final private BitsMapper<RfcalFwdpwrA1Field> bits = createFieldSet();

		// --------------------------

		final public int getRfcalFwdpwrA1() {
			return this.bits.getIntValue(RfcalFwdpwrA1Field.F0_rfcal_fwdpwr_a1);

		}

		// --------------------------

		@Override
		public int getSize() {
			return bits.getIntBits();
		}

		@Override
		public final OemCfgAddr descriptor() {
			return Ox0092_OEMCFGADDR_RFCAL_FWDPWR_A1;
		}

		// --------------------------

		private static BitsMapper<RfcalFwdpwrA1Field> createFieldSet() {
			return layout.copy();
		}

		// --------------------------

		public static enum RfcalFwdpwrA1Field implements Describable {
			F0_rfcal_fwdpwr_a1(Descriptor.of(0, 31));
			private RfcalFwdpwrA1Field(Descriptor d) {
				this.descriptor = d;
			}

			@Override
			public Descriptor descriptor() {
				return this.descriptor;
			}

			private final Descriptor descriptor;
		}
	}

	public static final class RfcalFwdpwrA0 extends ConfigBase {

		RfcalFwdpwrA0(int initialValue) {
			bits.withValue(initialValue);
		}

		// --------------------------

		final private static BitsMapper<RfcalFwdpwrA0Field> layout = EnumBuilders.EnumMapper
				.buildIndex(RfcalFwdpwrA0Field.values());

		final private BitsMapper<RfcalFwdpwrA0Field> bits = createFieldSet();

		// --------------------------

		final public int getRfcalFwdpwrA0() {
			return this.bits.getIntValue(RfcalFwdpwrA0Field.F0_rfcal_fwdpwr_a0);

		}

		// --------------------------

		@Override
		public int getSize() {
			return bits.getIntBits();
		}

		@Override
		public final OemCfgAddr descriptor() {
			return Ox0093_OEMCFGADDR_RFCAL_FWDPWR_A0;
		}

		// --------------------------

		private static BitsMapper<RfcalFwdpwrA0Field> createFieldSet() {
			return layout.copy();
		}

		// --------------------------

		public static enum RfcalFwdpwrA0Field implements Describable {
			F0_rfcal_fwdpwr_a0(Descriptor.of(0, 31));
			private RfcalFwdpwrA0Field(Descriptor d) {
				this.descriptor = d;
			}

			@Override
			public Descriptor descriptor() {
				return this.descriptor;
			}

			private final Descriptor descriptor;
		}
	}

	/**
	 * GgainNeg7 through GgainPlus7 all share one shape: a single field over bits 0 to 31, read by
	 * getReserved. They differ only in the OemCfgAddr constant they return.
	 */
	public static final class GgainNeg7 extends ConfigBase {

		GgainNeg7(int initialValue) {
			bits.withValue(initialValue);
		}

		// --------------------------

		final private static BitsMapper<GgainNeg7Field> layout = EnumBuilders.EnumMapper
				.buildIndex(GgainNeg7Field.values());

		final private BitsMapper<GgainNeg7Field> bits = createFieldSet();

		// --------------------------

		final public int getReserved() {
			// The field spans bits 0 to 31, so this returns the whole stored word, even though the
			// getter is named getReserved.
			return this.bits.getIntValue(GgainNeg7Field.F0_reserved_31_0);

		}

		// --------------------------

		@Override
		public int getSize() {
			return bits.getIntBits();
		}

		@Override
		public final OemCfgAddr descriptor() {
			return Ox0094_OEMCFGADDR_GGAIN_NEG7_X;
		}

		// --------------------------

		private static BitsMapper<GgainNeg7Field> createFieldSet() {
			return layout.copy();
		}

		// --------------------------

		public static enum GgainNeg7Field implements Describable {
			F0_reserved_31_0(Descriptor.of(0, 31));
			private GgainNeg7Field(Descriptor d) {
				this.descriptor = d;
			}

			@Override
			public Descriptor descriptor() {
				return this.descriptor;
			}

			private final Descriptor descriptor;
		}
	}

	public static final class GgainNeg5 extends ConfigBase {

		GgainNeg5(int initialValue) {
			bits.withValue(initialValue);
		}

		// --------------------------

		final private static BitsMapper<GgainNeg5Field> layout = EnumBuilders.EnumMapper
				.buildIndex(GgainNeg5Field.values());

		final private BitsMapper<GgainNeg5Field> bits = createFieldSet();

		// --------------------------

		final public int getReserved() {
			return this.bits.getIntValue(GgainNeg5Field.F0_reserved_31_0);

		}

		// --------------------------

		@Override
		public int getSize() {
			return bits.getIntBits();
		}

		@Override
		public final OemCfgAddr descriptor() {
			return Ox0095_OEMCFGADDR_GGAIN_NEG5_X;
		}

		// --------------------------

		private static BitsMapper<GgainNeg5Field> createFieldSet() {
			return layout.copy();
		}

		// --------------------------

		public static enum GgainNeg5Field implements Describable {
			F0_reserved_31_0(Descriptor.of(0, 31));
			private GgainNeg5Field(Descriptor d) {
				this.descriptor = d;
			}

			@Override
			public Descriptor descriptor() {
				return this.descriptor;
			}

			private final Descriptor descriptor;
		}
	}

	public static final class GgainNeg3 extends ConfigBase {

		GgainNeg3(int initialValue) {
			bits.withValue(initialValue);
		}

		// --------------------------

		final private static BitsMapper<GgainNeg3Field> layout = EnumBuilders.EnumMapper
				.buildIndex(GgainNeg3Field.values());

		final private BitsMapper<GgainNeg3Field> bits = createFieldSet();

		// --------------------------

		final public int getReserved() {
			return this.bits.getIntValue(GgainNeg3Field.F0_reserved_31_0);

		}

		// --------------------------

		@Override
		public int getSize() {
			return bits.getIntBits();
		}

		@Override
		public final OemCfgAddr descriptor() {
			return Ox0096_OEMCFGADDR_GGAIN_NEG3_X;
		}

		// --------------------------

		private static BitsMapper<GgainNeg3Field> createFieldSet() {
			return layout.copy();
		}

		// --------------------------

		public static enum GgainNeg3Field implements Describable {
			F0_reserved_31_0(Descriptor.of(0, 31));
			private GgainNeg3Field(Descriptor d) {
				this.descriptor = d;
			}

			@Override
			public Descriptor descriptor() {
				return this.descriptor;
			}

			private final Descriptor descriptor;
		}
	}

	public static final class GgainNeg1 extends ConfigBase {

		GgainNeg1(int initialValue) {
			bits.withValue(initialValue);
		}

		// --------------------------

		final private static BitsMapper<GgainNeg1Field> layout = EnumBuilders.EnumMapper
				.buildIndex(GgainNeg1Field.values());

		final private BitsMapper<GgainNeg1Field> bits = createFieldSet();

		// --------------------------

		final public int getReserved() {
			return this.bits.getIntValue(GgainNeg1Field.F0_reserved_31_0);

		}

		// --------------------------

		@Override
		public int getSize() {
			return bits.getIntBits();
		}

		@Override
		public final OemCfgAddr descriptor() {
			return Ox0097_OEMCFGADDR_GGAIN_NEG1_X;
		}

		// --------------------------

		private static BitsMapper<GgainNeg1Field> createFieldSet() {
			return layout.copy();
		}

		// --------------------------

		public static enum GgainNeg1Field implements Describable {
			F0_reserved_31_0(Descriptor.of(0, 31));
			private GgainNeg1Field(Descriptor d) {
				this.descriptor = d;
			}

			@Override
			public Descriptor descriptor() {
				return this.descriptor;
			}

			private final Descriptor descriptor;
		}
	}

	public static final class GgainPlus1 extends ConfigBase {

		GgainPlus1(int initialValue) {
			bits.withValue(initialValue);
		}

		// --------------------------

		final private static BitsMapper<GgainPlus1Field> layout = EnumBuilders.EnumMapper
				.buildIndex(GgainPlus1Field.values());

		final private BitsMapper<GgainPlus1Field> bits = createFieldSet();

		// --------------------------

		final public int getReserved() {
			return this.bits.getIntValue(GgainPlus1Field.F0_reserved_31_0);

		}

		// --------------------------

		@Override
		public int getSize() {
			return bits.getIntBits();
		}

		@Override
		public final OemCfgAddr descriptor() {
			return Ox0098_OEMCFGADDR_GGAIN_PLUS1_X;
		}

		// --------------------------

		private static BitsMapper<GgainPlus1Field> createFieldSet() {
			return layout.copy();
		}

		// --------------------------

		public static enum GgainPlus1Field implements Describable {
			F0_reserved_31_0(Descriptor.of(0, 31));
			private GgainPlus1Field(Descriptor d) {
				this.descriptor = d;
			}

			@Override
			public Descriptor descriptor() {
				return this.descriptor;
			}

			private final Descriptor descriptor;
		}
	}

	public static final class GgainPlus3 extends ConfigBase {

		GgainPlus3(int initialValue) {
			bits.withValue(initialValue);
		}

		// --------------------------

		final private static BitsMapper<GgainPlus3Field> layout = EnumBuilders.EnumMapper
				.buildIndex(GgainPlus3Field.values());

		final private BitsMapper<GgainPlus3Field> bits = createFieldSet();

		// --------------------------

		final public int getReserved() {
			return this.bits.getIntValue(GgainPlus3Field.F0_reserved_31_0);

		}

		// --------------------------

		@Override
		public int getSize() {
			return bits.getIntBits();
		}

		@Override
		public final OemCfgAddr descriptor() {
			return Ox0099_OEMCFGADDR_GGAIN_PLUS3_X;
		}

		// --------------------------

		private static BitsMapper<GgainPlus3Field> createFieldSet() {
			return layout.copy();
		}

		// --------------------------

		public static enum GgainPlus3Field implements Describable {
			F0_reserved_31_0(Descriptor.of(0, 31));
			private GgainPlus3Field(Descriptor d) {
				this.descriptor = d;
			}

			@Override
			public Descriptor descriptor() {
				return this.descriptor;
			}

			private final Descriptor descriptor;
		}
	}

	public static final class GgainPlus5 extends ConfigBase {

		GgainPlus5(int initialValue) {
			bits.withValue(initialValue);
		}

		// --------------------------

		final private static BitsMapper<GgainPlus5Field> layout = EnumBuilders.EnumMapper
				.buildIndex(GgainPlus5Field.values());

		final private BitsMapper<GgainPlus5Field> bits = createFieldSet();

		// --------------------------

		final public int getReserved() {
			return this.bits.getIntValue(GgainPlus5Field.F0_reserved_31_0);

		}

		// --------------------------

		@Override
		public int getSize() {
			return bits.getIntBits();
		}

		@Override
		public final OemCfgAddr descriptor() {
			return Ox009A_OEMCFGADDR_GGAIN_PLUS5_X;
		}

		// --------------------------

		private static BitsMapper<GgainPlus5Field> createFieldSet() {
			return layout.copy();
		}

		// --------------------------

		public static enum GgainPlus5Field implements Describable {
			F0_reserved_31_0(Descriptor.of(0, 31));
			private GgainPlus5Field(Descriptor d) {
				this.descriptor = d;
			}

			@Override
			public Descriptor descriptor() {
				return this.descriptor;
			}

			private final Descriptor descriptor;
		}
	}

	public static final class GgainPlus7 extends ConfigBase {

		GgainPlus7(int initialValue) {
			bits.withValue(initialValue);
		}

		// --------------------------

		final private static BitsMapper<GgainPlus7Field> layout = EnumBuilders.EnumMapper
				.buildIndex(GgainPlus7Field.values());

		final private BitsMapper<GgainPlus7Field> bits = createFieldSet();

		// --------------------------

		final public int getReserved() {
			return this.bits.getIntValue(GgainPlus7Field.F0_reserved_31_0);

		}

		// --------------------------

		@Override
		public int getSize() {
			return bits.getIntBits();
		}

		@Override
		public final OemCfgAddr descriptor() {
			return Ox009B_OEMCFGADDR_GGAIN_PLUS7_X;
		}

		// --------------------------

		private static BitsMapper<GgainPlus7Field> createFieldSet() {
			return layout.copy();
		}

		// --------------------------

		public static enum GgainPlus7Field implements Describable {
			F0_reserved_31_0(Descriptor.of(0, 31));
			private GgainPlus7Field(Descriptor d) {
				this.descriptor = d;
			}

			@Override
			public Descriptor descriptor() {
				return this.descriptor;
			}

			private final Descriptor descriptor;
		}
	}

	/**
	 * Register split into a low field over bits 0 to 7 and a reserved field over bits 8 to 31.
	 */
	public static final class RssiThreshold extends ConfigBase {

		RssiThreshold(int initialValue) {
			bits.withValue(initialValue);
		}

		/**
		 * Builds the word field by field, without calling withValue first, so any bit neither
		 * field covers would keep whatever the copied template holds. Here the ranges 0-7 and 8-31
		 * together cover all of 0 to 31.
		 */
		RssiThreshold(int rssiThreshold, int reserved) {
			bits.putValue(RssiThresholdField.F0_rssi_threshold, rssiThreshold);
			bits.putValue(RssiThresholdField.F1_reserved_31_8, reserved);
		}

		// --------------------------

		final private static BitsMapper<RssiThresholdField> layout = EnumBuilders.EnumMapper
				.buildIndex(RssiThresholdField.values());

		final private BitsMapper<RssiThresholdField> bits = createFieldSet();

		// --------------------------

		final public int getRssiThreshold() {
			return this.bits.getIntValue(RssiThresholdField.F0_rssi_threshold);

		}

		final public int getReserved() {
			return this.bits.getIntValue(RssiThresholdField.F1_reserved_31_8);

		}

		// --------------------------

		@Override
		public int getSize() {
			return bits.getIntBits();
		}

		@Override
		public final OemCfgAddr descriptor() {
			return Ox009C_OEMCFGADDR_RSSI_THRESHOLD;
		}

		// --------------------------

		private static BitsMapper<RssiThresholdField> createFieldSet() {
			return layout.copy();
		}

		// --------------------------

		public static enum RssiThresholdField implements Describable {
			/**
			 * The two ranges meet between bit 7 and bit 8 with no gap or overlap. Changing one
			 * bound means moving the other to keep bits 0 to 31 covered.
			 */
			F0_rssi_threshold(Descriptor.of(0, 7)),
			F1_reserved_31_8(Descriptor.of(8, 31));
			private RssiThresholdField(Descriptor d) {
				this.descriptor = d;
			}

			@Override
			public Descriptor descriptor() {
				return this.descriptor;
			}

			private final Descriptor descriptor;
		}
	}

	/**
	 * Single field over bits 0 to 31, so getRegionSel returns the whole stored word.
	 */
	public static final class RegulatoryRegion extends ConfigBase {

		RegulatoryRegion(int initialValue) {
			bits.withValue(initialValue);
		}

		// --------------------------

		final private static BitsMapper<RegulatoryRegionField> layout = EnumBuilders.EnumMapper
				.buildIndex(RegulatoryRegionField.values());

		final private BitsMapper<RegulatoryRegionField> bits = createFieldSet();

		// --------------------------

		final public int getRegionSel() {
			return this.bits.getIntValue(RegulatoryRegionField.F0_region_sel);

		}

		// --------------------------

		@Override
		public int getSize() {
			return bits.getIntBits();
		}

		@Override
		public final OemCfgAddr descriptor() {
			return Ox009D_OEMCFGADDR_REGULATORY_REGION;
		}

		// --------------------------

		private static BitsMapper<RegulatoryRegionField> createFieldSet() {
			return layout.copy();
		}

		// --------------------------

		public static enum RegulatoryRegionField implements Describable {
			F0_region_sel(Descriptor.of(0, 31));
			private RegulatoryRegionField(Descriptor d) {
				this.descriptor = d;
			}

			@Override
			public Descriptor descriptor() {
				return this.descriptor;
			}

			private final Descriptor descriptor;
		}
	}

	/**
	 * Single field over bits 0 to 31, so getHwOptionsFormat returns the whole stored word.
	 */
	public static final class HwOptionsFormat extends ConfigBase {

		HwOptionsFormat(int initialValue) {
			bits.withValue(initialValue);
		}

		// --------------------------

		final private static BitsMapper<HwOptionsFormatField> layout = EnumBuilders.EnumMapper
				.buildIndex(HwOptionsFormatField.values());

		final private BitsMapper<HwOptionsFormatField> bits = createFieldSet();

		// --------------------------

		final public int getHwOptionsFormat() {
			return this.bits.getIntValue(HwOptionsFormatField.F0_hw_options_format);

		}

		// --------------------------

		@Override
		public int getSize() {
			return bits.getIntBits();
		}

		@Override
		public final OemCfgAddr descriptor() {
			return Ox009E_OEMCFGADDR_HW_OPTIONS_FORMAT;
		}

		// --------------------------

		private static BitsMapper<HwOptionsFormatField> createFieldSet() {
			return layout.copy();
		}

		// --------------------------

		public static enum HwOptionsFormatField implements Describable {
			F0_hw_options_format(Descriptor.of(0, 31));
			private HwOptionsFormatField(Descriptor d) {
				this.descriptor = d;
			}

			@Override
			public Descriptor descriptor() {
				return this.descriptor;
			}

			private final Descriptor descriptor;
		}
	}

	/**
	 * Register packing nine option fields that tile bits 0 to 31 in the order F0 to F8.
	 */
	public static final class HwOptions0 extends ConfigBase {

		HwOptions0(int initialValue) {
			bits.withValue(initialValue);
		}

		/**
		 * Parameters follow field order F0 to F8, lowest bits first: forwardPowerControl lands in
		 * bits 0-3 and enhancedTransmitGainProgramming in bits 28-31. Every parameter is an int,
		 * so swapped arguments still compile; callers must keep this order by hand.
		 */
		HwOptions0(int forwardPowerControl, int reversePowerDetection, int drmFilter,
				int externalDrmFilterGpoLevel, int paTemperatureSensor,
				int ambientTemperatureSensor, int transceiverTemperatureSensor,
				int antennaSenseDetection, int enhancedTransmitGainProgramming) {
			// Each argument goes to its own field, and the ranges are disjoint and together cover
			// 0 to 31, so no bit is left at its template value.
			bits.putValue(HwOptions0Field.F0_Forward_power_control_options, forwardPowerControl);
			bits.putValue(HwOptions0Field.F1_Reverse_power_detection_options, reversePowerDetection);
			bits.putValue(HwOptions0Field.F2_DRM_Filter_options, drmFilter);
			bits.putValue(
					HwOptions0Field.F3_External_DRM_Filter_GPO_Level_Option, externalDrmFilterGpoLevel);
			bits.putValue(HwOptions0Field.F4_PA_Temperature_Sensor_options, paTemperatureSensor);
			bits.putValue(
					HwOptions0Field.F5_Ambient_temperature_sensor_options, ambientTemperatureSensor);
			bits.putValue(
					HwOptions0Field.F6_Transceiver_temperature_sensor_options,
					transceiverTemperatureSensor);
			bits.putValue(HwOptions0Field.F7_Antenna_sense_detection_options,
					antennaSenseDetection);
			bits.putValue(
					HwOptions0Field.F8_Enhanced_Transmit_Gain_Programming_options,
					enhancedTransmitGainProgramming);
		}

		// --------------------------

		final private static BitsMapper<HwOptions0Field> layout = EnumBuilders.EnumMapper
				.buildIndex(HwOptions0Field.values());

		final private BitsMapper<HwOptions0Field> bits = createFieldSet();

		// --------------------------

		final public int getForwardPowerControlOptions() {
			return this.bits
					.getIntValue(HwOptions0Field.F0_Forward_power_control_options);

		}

		final public int getReversePowerDetectionOptions() {
			return this.bits
					.getIntValue(HwOptions0Field.F1_Reverse_power_detection_options);

		}

		final public int getDrmFilterOptions() {
			return this.bits
					.getIntValue(HwOptions0Field.F2_DRM_Filter_options);

		}

		final public int getExternalDrmFilterGpoLevelOption() {
			return this.bits
					.getIntValue(HwOptions0Field.F3_External_DRM_Filter_GPO_Level_Option);

		}

		final public int getPaTemperatureSensorOptions() {
			return this.bits
					.getIntValue(HwOptions0Field.F4_PA_Temperature_Sensor_options);

		}

		final public int getAmbientTemperatureSensorOptions() {
			return this.bits
					.getIntValue(HwOptions0Field.F5_Ambient_temperature_sensor_options);

		}

		final public int getTransceiverTemperatureSensorOptions() {
			return this.bits
					.getIntValue(HwOptions0Field.F6_Transceiver_temperature_sensor_options);

		}

		final public int getAntennaSenseDetectionOptions() {
			return this.bits
					.getIntValue(HwOptions0Field.F7_Antenna_sense_detection_options);

		}

		final public int getEnhancedTransmitGainProgrammingOptions() {
			return this.bits
					.getIntValue(HwOptions0Field.F8_Enhanced_Transmit_Gain_Programming_options);

		}

		// --------------------------

		@Override
		public int getSize() {
			return bits.getIntBits();
		}

		@Override
		public final OemCfgAddr descriptor() {
			return Ox009F_OEMCFGADDR_HW_OPTIONS0;
		}

		// --------------------------

		private static BitsMapper<HwOptions0Field> createFieldSet() {
			return layout.copy();
		}

		// --------------------------

		public static enum HwOptions0Field implements Describable {
			/**
			 * Tiling check, counting both bounds: 4 + 4 + 3 + 1 + 4 + 4 + 4 + 4 + 4 = 32 bits,
			 * from 0 through 31, each field starting one past the previous end. Widening any field
			 * means shifting every later bound.
			 */
			F0_Forward_power_control_options(Descriptor.of(0, 3)),
			F1_Reverse_power_detection_options(Descriptor.of(4, 7)),
			/**
			 * Spans bits 8 to 10, three bits counting both bounds, which is why F3 starts at 11.
			 */
			F2_DRM_Filter_options(Descriptor.of(8, 10)),
			/**
			 * Both bounds name the same bit, so this field is a single bit.
			 */
			F3_External_DRM_Filter_GPO_Level_Option(Descriptor.of(11, 11)),
			F4_PA_Temperature_Sensor_options(Descriptor.of(12, 15)),
			F5_Ambient_temperature_sensor_options(Descriptor.of(16, 19)),
			F6_Transceiver_temperature_sensor_options(Descriptor.of(20, 23)),
			F7_Antenna_sense_detection_options(Descriptor.of(24, 27)),
			/**
			 * Ends at 31, the top bit every register in this enum uses. Nothing may be placed past
			 * it.
			 */
			F8_Enhanced_Transmit_Gain_Programming_options(Descriptor.of(28, 31));
			private HwOptions0Field(Descriptor d) {
				this.descriptor = d;
			}

			@Override
			public Descriptor descriptor() {
				return this.descriptor;
			}

			private final Descriptor descriptor;
		}
	}

	/**
	 * Register with a port field over bits 0 to 3 and a reserved field over bits 4 to 31.
	 */
	public static final class HwOptions1 extends ConfigBase {

		HwOptions1(int initialValue) {
			bits.withValue(initialValue);
		}

		/**
		 * Like the other multi-field constructors, this writes each field without calling
		 * withValue first. Ranges 0-3 and 4-31 together cover 0 to 31.
		 */
		HwOptions1(int communicationPort, int reserved) {
			bits.putValue(HwOptions1Field.F0_Communication_Port, communicationPort);
			bits.putValue(HwOptions1Field.F1_reserved_31_4, reserved);
		}

		// --------------------------

		final private static BitsMapper<HwOptions1Field> layout = EnumBuilders.EnumMapper
				.buildIndex(HwOptions1Field.values());

		final private BitsMapper<HwOptions1Field> bits = createFieldSet();

		// --------------------------

		final public int getCommunicationPort() {
			return this.bits.getIntValue(HwOptions1Field.F0_Communication_Port);

		}

		final public int getReserved() {
			return this.bits.getIntValue(HwOptions1Field.F1_reserved_31_4);

		}

		// --------------------------

		@Override
		public int getSize() {
			return bits.getIntBits();
		}

		@Override
		public final OemCfgAddr descriptor() {
			return Ox00A0_OEMCFGADDR_HW_OPTIONS1;
		}

		// --------------------------

		private static BitsMapper<HwOptions1Field> createFieldSet() {
			return layout.copy();
		}

		// --------------------------

		public static enum HwOptions1Field implements Describable {
			/**
			 * The two ranges meet between bit 3 and bit 4. Moving one bound requires moving the
			 * other to keep the word fully covered.
			 */
			F0_Communication_Port(Descriptor.of(0, 3)),
			F1_reserved_31_4(Descriptor.of(4, 31));
			private HwOptions1Field(Descriptor d) {
				this.descriptor = d;
			}

			@Override
			public Descriptor descriptor() {
				return this.descriptor;
			}

			private final Descriptor descriptor;
		}
	}

}
