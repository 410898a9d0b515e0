package com.ralvivan;

import com.ralvivan.BitFields.EnumMapper;
import com.ralvivan.BitFields.EnumMapper.Describable;
import com.ralvivan.support.util.RequestDispatcher.BitOps.BitsMapper;

/**
 * OEM configuration addresses and the bit layouts of their registers.
 */
public enum OemCfgAddr {
	;

	/** 0x0008: checksum */
	public static final class Checksum extends ConfigBase {
		/**
		 * The shared layout is only ever read, through copy(), in the code shown here. Each object
		 * writes only to its own mapper, so register values are kept per instance and not in this
		 * static field.
		 */
		private static final BitsMapper<ChecksumField> layout = EnumMapper.buildIndex(ChecksumField.values());
		/**
		 * Field initializers run after super() returns and before the constructor body, so fields
		 * already holds this object's own mapper when the constructor writes into it.
		 */
		private final BitsMapper<ChecksumField> fields = createFields();

		/**
		 * A single field spans the whole word, so the checksum is read as one 32-bit value with no
		 * sub-fields.
		 */
		public enum ChecksumField implements Describable {
			/**
			 * Checksum, bits 0-31
			 */
			F0_checksum(EnumMapper.Describable.Descriptor.of(0, 31)),
			;
			private final EnumMapper.Describable.Descriptor range;

			ChecksumField(EnumMapper.Describable.Descriptor range) {
				this.range = range;
			}

			@Override
			public EnumMapper.Describable.Descriptor descriptor() {
				return range;
			}
		}

		/**
		 * This constructor is package-private, so only code in com.ralvivan builds these views. It
		 * takes the whole register word at once.
		 */
		Checksum(int register) {
			super();
			fields.withValue(register);
		}

		/**
		 * 
		 * Get the value of field checksum
		 * 
		 * descriptor: ChecksumField.F0_checksum
		 * 
		 * @return int
		 */
		public int getChecksum() {
			return fields.getIntValue(ChecksumField.F0_checksum);
		}

		/**
		 * The size comes from the mapper rather than a constant, so it follows whatever the layout
		 * defines.
		 */
		@Override
		public int getSize() {
			return fields.getIntBits();
		}

		/** Fresh mapper built from the shared layout. */
		private static BitsMapper<ChecksumField> createFields() {
			return layout.copy();
		}

		/**
		 * Get the address of register Checksum
		 * 
		 * @return Ox0008_OEMCFGADDR_CHECKSUM
		 */
		@Override
		public OemCfgAddr descriptor() {
			return Ox0008_OEMCFGADDR_CHECKSUM;
		}
	}

	/**
	 * 0x0038: repeated product name string characters
	 */
	public static final class ProdNameEntry extends ConfigBase {
		private static final BitsMapper<ProdNameField> layout = EnumMapper.buildIndex(ProdNameField.values());
		/**
		 * The instance initializer runs before the constructor body, so register is ready for both
		 * constructors.
		 */
		private final BitsMapper<ProdNameField> register = createRegister();

		/**
		 * The four byte fields cover bits 0-31 with no gap or overlap. The names pair bytes 0 and
		 * 1 as CharacterN_1 and bytes 2 and 3 as CharacterN_2. For example, 0x04030201 gives
		 * getChar1 0x01 through getChar4 0x04, so the first character is the lowest byte.
		 */
		public enum ProdNameField implements Describable {
			/**
			 * Product name character, bits 0-7
			 */
			F0_ProdName_CharacterN_1(EnumMapper.Describable.Descriptor.of(0, 7)),
			/**
			 * Product name character, bits 8-15
			 */
			F1_ProdName_CharacterN_1(EnumMapper.Describable.Descriptor.of(8, 15)),
			/**
			 * Product name character, bits 16-23
			 */
			F2_ProdName_CharacterN_2(EnumMapper.Describable.Descriptor.of(16, 23)),
			/**
			 * Product name character, bits 24-31
			 */
			F3_ProdName_CharacterN_2(EnumMapper.Describable.Descriptor.of(24, 31)),
			;
			private final EnumMapper.Describable.Descriptor range;

			ProdNameField(EnumMapper.Describable.Descriptor range) {
				this.range = range;
			}

			@Override
			public EnumMapper.Describable.Descriptor descriptor() {
				return range;
			}
		}

		/**
		 * This takes the whole register word. The four-argument constructor below builds the same
		 * word byte by byte.
		 */
		ProdNameEntry(int serial) {
			super();
			this.register.withValue(serial);
		}

		/**
		 * char1 lands in the lowest byte and char4 in the highest, and each must fit in 0 to 255.
		 * Byte order here must match the getters, which read the same constants.
		 */
		ProdNameEntry(int char1, int char2, int char3, int char4) {
			super();
			register.putValue(ProdNameField.F0_ProdName_CharacterN_1, char1);
			register.putValue(ProdNameField.F1_ProdName_CharacterN_1, char2);
			register.putValue(ProdNameField.F2_ProdName_CharacterN_2, char3);
			register.putValue(ProdNameField.F3_ProdName_CharacterN_2, char4);
		}

		/**
		 * 
		 * Get the value of the first product name character
		 * 
		 * descriptor: ProdNameField.F0_ProdName_CharacterN_1
		 * 
		 * @return int
		 */
		public int getChar1() {
			return register.getIntValue(ProdNameField.F0_ProdName_CharacterN_1);
		}

		/**
		 * 
		 * Get the value of the second product name character
		 * 
		 * descriptor: ProdNameField.F1_ProdName_CharacterN_1
		 * 
		 * @return int
		 */
		public int getChar2() {
			return register.getIntValue(ProdNameField.F1_ProdName_CharacterN_1);
		}

		/**
		 * 
		 * Get the value of the third product name character
		 * 
		 * descriptor: ProdNameField.F2_ProdName_CharacterN_2
		 * 
		 * @return int
		 */
		public int getChar3() {
			return register.getIntValue(ProdNameField.F2_ProdName_CharacterN_2);
		}

		/**
		 * 
		 * Get the value of the fourth product name character
		 * 
		 * descriptor: ProdNameField.F3_ProdName_CharacterN_2
		 * 
		 * @return int
		 */
		public int getChar4() {
			return register.getIntValue(ProdNameField.F3_ProdName_CharacterN_2);
		}

		@Override
		public int getSize() {
			return register.getIntBits();
		}

		/** Fresh mapper built from the shared layout. */
		private static BitsMapper<ProdNameField> createRegister() {
			return layout.copy();
		}

		/**
		 * Get the address of register Product Name String Repeat
		 * 
		 * @return Ox0038_OEMCFGADDR_PROD_NAME_STRING_Repeat
		 */
		@Override
		public OemCfgAddr descriptor() {
			return Ox0038_OEMCFGADDR_PROD_NAME_STRING_Repeat;
		}
	}

	/**
	 * 0x005F: serial number header (length, string descriptor indicator, first serial number characters)
	 */
	public static final class SerialHeaderEntry extends ConfigBase {
		private static final BitsMapper<SerialHeaderField> layout = EnumMapper.buildIndex(SerialHeaderField.values());
		private final BitsMapper<SerialHeaderField> register = createRegister();

		/**
		 * Length takes the lowest byte and the indicator the next one, and only the top two bytes
		 * carry serial characters. For example, 0x0403020A gives length 0x0A, indicator 0x02,
		 * getSerialCharA 0x03 and getSerialCharB 0x04.
		 */
		public enum SerialHeaderField implements Describable {
			/**
			 * Length, bits 0-7
			 */
			F0_Length(EnumMapper.Describable.Descriptor.of(0, 7)),
			/**
			 * String descriptor indicator, bits 8-15
			 */
			F1_String_Descriptor_Indicator(EnumMapper.Describable.Descriptor.of(8, 15)),
			/**
			 * Serial number character, bits 16-23
			 */
			F2_SerialNum_Character1(EnumMapper.Describable.Descriptor.of(16, 23)),
			/**
			 * Serial number character, bits 24-31
			 */
			F3_SerialNum_Character1(EnumMapper.Describable.Descriptor.of(24, 31)),
			;
			private final EnumMapper.Describable.Descriptor range;

			SerialHeaderField(EnumMapper.Describable.Descriptor range) {
				this.range = range;
			}

			@Override
			public EnumMapper.Describable.Descriptor descriptor() {
				return range;
			}
		}

		/**
		 * This takes the whole header word, from length in the low byte up to the second serial
		 * character in the top byte.
		 */
		SerialHeaderEntry(int headVal) {
			super();
			this.register.withValue(headVal);
		}

		/**
		 * CHAR1 and char1 are separate parameters that differ only in case. CHAR1 goes to bits
		 * 16-23 and char1 to bits 24-31, so swapping them swaps the two serial characters in the
		 * stored word.
		 */
		SerialHeaderEntry(int length, int string_Descriptor_Indicator, int CHAR1, int char1) {
			super();
			register.putValue(SerialHeaderField.F0_Length, length);
			register.putValue(SerialHeaderField.F1_String_Descriptor_Indicator, string_Descriptor_Indicator);
			register.putValue(SerialHeaderField.F2_SerialNum_Character1, CHAR1);
			register.putValue(SerialHeaderField.F3_SerialNum_Character1, char1);
		}

		/**
		 * 
		 * Get the value of field Length
		 * 
		 * descriptor: SerialHeaderField.F0_Length
		 * 
		 * @return int
		 */
		public int getLength() {
			return register.getIntValue(SerialHeaderField.F0_Length);
		}

		/**
		 * 
		 * Get the value of field String Descriptor Indicator
		 * 
		 * descriptor: SerialHeaderField.F1_String_Descriptor_Indicator
		 * 
		 * @return int
		 */
		public int getDescriptorIndicator() {
			return register.getIntValue(SerialHeaderField.F1_String_Descriptor_Indicator);
		}

		/**
		 * 
		 * Get the value of the serial number character in bits 16-23
		 * 
		 * descriptor: SerialHeaderField.F2_SerialNum_Character1
		 * 
		 * @return int
		 */
		public int getSerialCharA() {
			// CharA reads bits 16-23 and CharB reads bits 24-31, although both enum constants are
			// named Character1.
			return register.getIntValue(SerialHeaderField.F2_SerialNum_Character1);
		}

		/**
		 * 
		 * Get the value of the serial number character in bits 24-31
		 * 
		 * descriptor: SerialHeaderField.F3_SerialNum_Character1
		 * 
		 * @return int
		 */
		public int getSerialCharB() {
			return register.getIntValue(SerialHeaderField.F3_SerialNum_Character1);
		}

		@Override
		public int getSize() {
			return register.getIntBits();
		}

		/** Fresh mapper built from the shared layout. */
		private static BitsMapper<SerialHeaderField> createRegister() {
			return layout.copy();
		}

		/**
		 * Get the address of register Serial Header
		 * 
		 * @return Ox005F_OEMCFGADDR_SERIAL_NUM_HEADER
		 */
		@Override
		public OemCfgAddr descriptor() {
			return Ox005F_OEMCFGADDR_SERIAL_NUM_HEADER;
		}
	}

	/**
	 * 0x0060: repeated serial number string characters
	 */
	public static final class SerialNumStringRepeatDescriptor extends ConfigBase {
		private static final BitsMapper<SerialStringField> layout = EnumMapper.buildIndex(SerialStringField.values());
		private final BitsMapper<SerialStringField> register = createRegister();

		/**
		 * The byte order is the same as ProdNameField: bits 0-7 hold the first character and bits
		 * 24-31 the fourth. For example, 0x04030201 gives getSerialChar1 0x01 and getSerialChar4
		 * 0x04.
		 */
		public enum SerialStringField implements Describable {
			/**
			 * Serial number character, bits 0-7
			 */
			F0_SerialNum_CharacterN_1(EnumMapper.Describable.Descriptor.of(0, 7)),
			/**
			 * Serial number character, bits 8-15
			 */
			F1_SerialNum_CharacterN_1(EnumMapper.Describable.Descriptor.of(8, 15)),
			/**
			 * Serial number character, bits 16-23
			 */
			F2_SerialNum_CharacterN_2(EnumMapper.Describable.Descriptor.of(16, 23)),
			/**
			 * Serial number character, bits 24-31
			 */
			F3_SerialNum_CharacterN_2(EnumMapper.Describable.Descriptor.of(24, 31)),
			;
			private final EnumMapper.Describable.Descriptor range;

			SerialStringField(EnumMapper.Describable.Descriptor range) {
				this.range = range;
			}

			@Override
			public EnumMapper.Describable.Descriptor descriptor() {
				return range;
			}
		}

		/**
		 * This takes the whole word holding four serial characters, the lowest byte first.
		 */
		SerialNumStringRepeatDescriptor(int serialVal) {
			super();
			this.register.withValue(serialVal);
		}

		/**
		 * SerChar1 is written to bits 0-7 and SerChar4 to bits 24-31. Each value must fit in 0 to
		 * 255.
		 */
		SerialNumStringRepeatDescriptor(int SerChar1, int SerChar2, int SerChar3, int SerChar4) {
			super();
			register.putValue(SerialStringField.F0_SerialNum_CharacterN_1, SerChar1);
			register.putValue(SerialStringField.F1_SerialNum_CharacterN_1, SerChar2);
			register.putValue(SerialStringField.F2_SerialNum_CharacterN_2, SerChar3);
			register.putValue(SerialStringField.F3_SerialNum_CharacterN_2, SerChar4);
		}

		/**
		 * 
		 * Get the value of the first serial number character
		 * 
		 * descriptor: SerialStringField.F0_SerialNum_CharacterN_1
		 * 
		 * @return int
		 */
		public int getSerialChar1() {
			return register.getIntValue(SerialStringField.F0_SerialNum_CharacterN_1);
		}

		/**
		 * 
		 * Get the value of the second serial number character
		 * 
		 * descriptor: SerialStringField.F1_SerialNum_CharacterN_1
		 * 
		 * @return int
		 */
		public int getSerialChar2() {
			return register.getIntValue(SerialStringField.F1_SerialNum_CharacterN_1);
		}

		/**
		 * 
		 * Get the value of the third serial number character
		 * 
		 * descriptor: SerialStringField.F2_SerialNum_CharacterN_2
		 * 
		 * @return int
		 */
		public int getSerialChar3() {
			return register.getIntValue(SerialStringField.F2_SerialNum_CharacterN_2);
		}

		/**
		 * 
		 * Get the value of the fourth serial number character
		 * 
		 * descriptor: SerialStringField.F3_SerialNum_CharacterN_2
		 * 
		 * @return int
		 */
		public int getSerialChar4() {
			return register.getIntValue(SerialStringField.F3_SerialNum_CharacterN_2);
		}

		@Override
		public int getSize() {
			return register.getIntBits();
		}

		/** Fresh mapper built from the shared layout. */
		private static BitsMapper<SerialStringField> createRegister() {
			return layout.copy();
		}

		/**
		 * Get the address of register Serial String
		 * 
		 * @return Ox0060_OEMCFGADDR_SERIAL_NUM_STRING_Repeat
		 */
		@Override
		public OemCfgAddr descriptor() {
			return Ox0060_OEMCFGADDR_SERIAL_NUM_STRING_Repeat;
		}
	}

	/**
	 * 0x0087: antenna availability
	 */
	public static final class AntAvailDescriptor extends ConfigBase {
		private static final BitsMapper<AntennaField> layout = EnumMapper.buildIndex(AntennaField.values());
		private final BitsMapper<AntennaField> register = createRegister();

		/**
		 * There is one bit per antenna, with reserved bits above them. For example, 0x0000000A
		 * reads antennas 1 and 3 as 1, antennas 0 and 2 as 0, and reserved as 0.
		 */
		public enum AntennaField implements Describable {
			/**
			 * Antenna 0, bit 0
			 */
			F0_antenna_0(EnumMapper.Describable.Descriptor.of(0, 0)),
			/**
			 * Antenna 1, bit 1
			 */
			F1_antenna_1(EnumMapper.Describable.Descriptor.of(1, 1)),
			/**
			 * Antenna 2, bit 2
			 */
			F2_antenna_2(EnumMapper.Describable.Descriptor.of(2, 2)),
			/**
			 * Antenna 3, bit 3
			 */
			F3_antenna_3(EnumMapper.Describable.Descriptor.of(3, 3)),
			/**
			 * Reserved, bits 4-31
			 */
			F4_reserved_31_4(EnumMapper.Describable.Descriptor.of(4, 31)),
			;
			private final EnumMapper.Describable.Descriptor range;

			AntennaField(EnumMapper.Describable.Descriptor range) {
				this.range = range;
			}

			@Override
			public EnumMapper.Describable.Descriptor descriptor() {
				return range;
			}
		}

		/**
		 * This takes the whole word, so reserved bits 4-31 arrive with the antenna bits.
		 */
		AntAvailDescriptor(int antennaVal) {
			super();
			this.register.withValue(antennaVal);
		}

		/**
		 * Arguments map by position, whatever the parameter names say. The first sets antenna 0,
		 * the second bit 1, the third bit 2, the fourth bit 3, and the fifth the reserved bits
		 * 4-31.
		 */
		AntAvailDescriptor(int sector0, int codeS, int symbolS, int nibbleSymbolS, int reserved) {
			super();
			register.putValue(AntennaField.F0_antenna_0, sector0);
			register.putValue(AntennaField.F1_antenna_1, codeS);
			register.putValue(AntennaField.F2_antenna_2, symbolS);
			register.putValue(AntennaField.F3_antenna_3, nibbleSymbolS);
			register.putValue(AntennaField.F4_reserved_31_4, reserved);
		}

		/**
		 * 
		 * Get the value of field antenna 0
		 * 
		 * descriptor: AntennaField.F0_antenna_0
		 * 
		 * @return int
		 */
		public int getAntenna0() {
			return register.getIntValue(AntennaField.F0_antenna_0);
		}

		/**
		 * 
		 * Get the value of field antenna 1
		 * 
		 * descriptor: AntennaField.F1_antenna_1
		 * 
		 * @return int
		 */
		public int getAntenna1() {
			return register.getIntValue(AntennaField.F1_antenna_1);
		}

		/**
		 * 
		 * Get the value of field antenna 2
		 * 
		 * descriptor: AntennaField.F2_antenna_2
		 * 
		 * @return int
		 */
		public int getAntenna2() {
			return register.getIntValue(AntennaField.F2_antenna_2);
		}

		/**
		 * 
		 * Get the value of field antenna 3
		 * 
		 * descriptor: AntennaField.F3_antenna_3
		 * 
		 * @return int
		 */
		public int getAntenna3() {
			return register.getIntValue(AntennaField.F3_antenna_3);
		}

		/**
		 * 
		 * Get the value of field Reserved
		 * 
		 * descriptor: AntennaField.F4_reserved_31_4
		 * 
		 * @return int
		 */
		public int getReserved() {
			// This reads bits 4-31 together as one 28-bit value.
			return register.getIntValue(AntennaField.F4_reserved_31_4);
		}

		@Override
		public int getSize() {
			return register.getIntBits();
		}

		/** Fresh mapper built from the shared layout. */
		private static BitsMapper<AntennaField> createRegister() {
			return layout.copy();
		}

		/**
		 * Get the address of register Antenna Available
		 * 
		 * @return Ox0087_OEMCFGADDR_ANT_AVAIL
		 */
		@Override
		public OemCfgAddr descriptor() {
			return Ox0087_OEMCFGADDR_ANT_AVAIL;
		}
	}

	/**
	 * 0x0088: gpio availability
	 */
	public static final class GpioAvailDescriptor extends ConfigBase {
		private static final BitsMapper<GpioField> layout = EnumMapper.buildIndex(GpioField.values());
		private final BitsMapper<GpioField> register = createRegister();

		/**
		 * There is one bit per gpio, laid out like AntennaField. For example, 0x00000005 reads
		 * gpio 0 and gpio 2 as 1, and gpio 1 and gpio 3 as 0.
		 */
		public enum GpioField implements Describable {
			/**
			 * Gpio 0, bit 0
			 */
			F0_gpio_0(EnumMapper.Describable.Descriptor.of(0, 0)),
			/**
			 * Gpio 1, bit 1
			 */
			F1_gpio_1(EnumMapper.Describable.Descriptor.of(1, 1)),
			/**
			 * Gpio 2, bit 2
			 */
			F2_gpio_2(EnumMapper.Describable.Descriptor.of(2, 2)),
			/**
			 * Gpio 3, bit 3
			 */
			F3_gpio_3(EnumMapper.Describable.Descriptor.of(3, 3)),
			/**
			 * Reserved, bits 4-31
			 */
			F4_reserved_31_4(EnumMapper.Describable.Descriptor.of(4, 31)),
			;
			private final EnumMapper.Describable.Descriptor range;

			GpioField(EnumMapper.Describable.Descriptor range) {
				this.range = range;
			}

			@Override
			public EnumMapper.Describable.Descriptor descriptor() {
				return range;
			}
		}

		/**
		 * This takes the whole word, so reserved bits 4-31 arrive with the gpio bits.
		 */
		GpioAvailDescriptor(int gpioVal) {
			super();
			this.register.withValue(gpioVal);
		}

		/**
		 * Each gpio argument must be 0 or 1, and reserved covers bits 4-31.
		 */
		GpioAvailDescriptor(int gpio0, int gpio1, int gpio2, int gpio3, int reserved) {
			super();
			register.putValue(GpioField.F0_gpio_0, gpio0);
			register.putValue(GpioField.F1_gpio_1, gpio1);
			register.putValue(GpioField.F2_gpio_2, gpio2);
			register.putValue(GpioField.F3_gpio_3, gpio3);
			register.putValue(GpioField.F4_reserved_31_4, reserved);
		}

		/**
		 * 
		 * Get the value of field gpio 0
		 * 
		 * descriptor: GpioField.F0_gpio_0
		 * 
		 * @return int
		 */
		public int getGpio0() {
			return register.getIntValue(GpioField.F0_gpio_0);
		}

		/**
		 * 
		 * Get the value of field gpio 1
		 * 
		 * descriptor: GpioField.F1_gpio_1
		 * 
		 * @return int
		 */
		public int getGpio1() {
			return register.getIntValue(GpioField.F1_gpio_1);
		}

		/**
		 * 
		 * Get the value of field gpio 2
		 * 
		 * descriptor: GpioField.F2_gpio_2
		 * 
		 * @return int
		 */
		public int getGpio2() {
			return register.getIntValue(GpioField.F2_gpio_2);
		}

		/**
		 * 
		 * Get the value of field gpio 3
		 * 
		 * descriptor: GpioField.F3_gpio_3
		 * 
		 * @return int
		 */
		public int getGpio3() {
			return register.getIntValue(GpioField.F3_gpio_3);
		}

		/**
		 * 
		 * Get the value of field Reserved
		 * 
		 * descriptor: GpioField.F4_reserved_31_4
		 * 
		 * @return int
		 */
		public int getReserved() {
			return register.getIntValue(GpioField.F4_reserved_31_4);
		}

		@Override
		public int getSize() {
			return register.getIntBits();
		}

		/** Fresh mapper built from the shared layout. */
		private static BitsMapper<GpioField> createRegister() {
			return layout.copy();
		}

		/**
		 * Get the address of register Gpio Available
		 * 
		 * @return Ox0088_OEMCFGADDR_GPIO_AVAIL
		 */
		@Override
		public OemCfgAddr descriptor() {
			return Ox0088_OEMCFGADDR_GPIO_AVAIL;
		}
	}

	/**
	 * 0x0089: led availability
	 */
	public static final class LedAvailDescriptor extends ConfigBase {
		private static final BitsMapper<LedField> layout = EnumMapper.buildIndex(LedField.values());
		private final BitsMapper<LedField> register = createRegister();

		/**
		 * There are only three LED bits, so the reserved field starts at bit 3, not at bit 4 as in
		 * the antenna and gpio layouts. For example, 0x00000006 reads LED 1 and LED 2 as 1 and LED
		 * 0 as 0.
		 */
		public enum LedField implements Describable {
			/**
			 * Led 0, bit 0
			 */
			F0_LED_0(EnumMapper.Describable.Descriptor.of(0, 0)),
			/**
			 * Led 1, bit 1
			 */
			F1_LED_1(EnumMapper.Describable.Descriptor.of(1, 1)),
			/**
			 * Led 2, bit 2
			 */
			F2_LED_2(EnumMapper.Describable.Descriptor.of(2, 2)),
			/**
			 * Reserved, bits 3-31
			 */
			F3_reserved_31_3(EnumMapper.Describable.Descriptor.of(3, 31)),
			;
			private final EnumMapper.Describable.Descriptor range;

			LedField(EnumMapper.Describable.Descriptor range) {
				this.range = range;
			}

			@Override
			public EnumMapper.Describable.Descriptor descriptor() {
				return range;
			}
		}

		/**
		 * This takes the whole word, so reserved bits 3-31 arrive with the LED bits.
		 */
		LedAvailDescriptor(int ledV) {
			super();
			this.register.withValue(ledV);
		}

		/**
		 * Led0 through led2 must each be 0 or 1, and reserved covers bits 3-31.
		 */
		LedAvailDescriptor(int Led0, int led1, int led2, int reserved) {
			super();
			register.putValue(LedField.F0_LED_0, Led0);
			register.putValue(LedField.F1_LED_1, led1);
			register.putValue(LedField.F2_LED_2, led2);
			register.putValue(LedField.F3_reserved_31_3, reserved);
		}

		/**
		 * 
		 * Get the value of field led 0
		 * 
		 * descriptor: LedField.F0_LED_0
		 * 
		 * @return int
		 */
		public int getLed0() {
			return register.getIntValue(LedField.F0_LED_0);
		}

		/**
		 * 
		 * Get the value of field led 1
		 * 
		 * descriptor: LedField.F1_LED_1
		 * 
		 * @return int
		 */
		public int getLed1() {
			return register.getIntValue(LedField.F1_LED_1);
		}

		/**
		 * 
		 * Get the value of field led 2
		 * 
		 * descriptor: LedField.F2_LED_2
		 * 
		 * @return int
		 */
		public int getLed2() {
			return register.getIntValue(LedField.F2_LED_2);
		}

		/**
		 * 
		 * Get the value of field Reserved
		 * 
		 * descriptor: LedField.F3_reserved_31_3
		 * 
		 * @return int
		 */
		public int getReserved() {
			// This reads bits 3-31 together as one 29-bit value.
			return register.getIntValue(LedField.F3_reserved_31_3);
		}

		@Override
		public int getSize() {
			return register.getIntBits();
		}

		/** Fresh mapper built from the shared layout. */
		private static BitsMapper<LedField> createRegister() {
			return layout.copy();
		}

		/**
		 * Get the address of register Led Available
		 * 
		 * @return Ox0089_OEMCFGADDR_LED_AVAIL
		 */
		@Override
		public OemCfgAddr descriptor() {
			return Ox0089_OEMCFGADDR_LED_AVAIL;
		}
	}

	/**
	 * 0x008A: dc offset coefficient
	 */
	public static final class DcOffsetCoeffDescriptor extends ConfigBase {
		private static final BitsMapper<DcOffsetField> layout = EnumMapper.buildIndex(DcOffsetField.values());
		private final BitsMapper<DcOffsetField> register = createRegister();

		/**
		 * The coefficient takes the low 16 bits, the enable flag bit 16, and the reserved field
		 * the remaining 15 bits. For example, 0x00011234 gives coefficient 0x1234, enable 1 and
		 * reserved 0.
		 */
		public enum DcOffsetField implements Describable {
			/**
			 * Dc offset coefficient, bits 0-15
			 */
			F0_DC_Offset_Coefficient(EnumMapper.Describable.Descriptor.of(0, 15)),
			/**
			 * Dc offset adjustment enable, bit 16
			 */
			F1_DC_Offset_Adjustment_Enable(EnumMapper.Describable.Descriptor.of(16, 16)),
			/**
			 * Reserved, bits 17-31
			 */
			F2_reserved_31_17(EnumMapper.Describable.Descriptor.of(17, 31)),
			;
			private final EnumMapper.Describable.Descriptor range;

			DcOffsetField(EnumMapper.Describable.Descriptor range) {
				this.range = range;
			}

			@Override
			public EnumMapper.Describable.Descriptor descriptor() {
				return range;
			}
		}

		/**
		 * This takes the whole word, so the enable flag and reserved bits arrive along with the
		 * coefficient.
		 */
		DcOffsetCoeffDescriptor(int Cohefficient) {
			super();
			this.register.withValue(Cohefficient);
		}

		/**
		 * coef must fit in 0 to 65535, enable in 0 or 1, and reserved in 15 bits, 0 to 32767. A
		 * caller who only wants to change the enable flag still has to pass all three values.
		 */
		DcOffsetCoeffDescriptor(int coef, int enable, int reserved) {
			super();
			register.putValue(DcOffsetField.F0_DC_Offset_Coefficient, coef);
			register.putValue(DcOffsetField.F1_DC_Offset_Adjustment_Enable, enable);
			register.putValue(DcOffsetField.F2_reserved_31_17, reserved);
		}

		/**
		 * 
		 * Get the value of field Dc Offset Coefficient
		 * 
		 * descriptor: DcOffsetField.F0_DC_Offset_Coefficient
		 * 
		 * @return int
		 */
		public int getCoefficient() {
			return register.getIntValue(DcOffsetField.F0_DC_Offset_Coefficient);
		}

		/**
		 * 
		 * Get the value of field Dc Offset Adjustment Enable
		 * 
		 * descriptor: DcOffsetField.F1_DC_Offset_Adjustment_Enable
		 * 
		 * @return int
		 */
		public int getEnable() {
			return register.getIntValue(DcOffsetField.F1_DC_Offset_Adjustment_Enable);
		}

		/**
		 * 
		 * Get the value of field reserved
		 * 
		 * descriptor: DcOffsetField.F2_reserved_31_17
		 * 
		 * @return int
		 */
		public int getReserved() {
			// This reads bits 17-31 together as one 15-bit value.
			return register.getIntValue(DcOffsetField.F2_reserved_31_17);
		}

		@Override
		public int getSize() {
			return register.getIntBits();
		}

		/** Fresh mapper built from the shared layout. */
		private static BitsMapper<DcOffsetField> createRegister() {
			return layout.copy();
		}

		/**
		 * Get the address of register Dc Offset Coeff
		 * 
		 * @return Ox008A_OEMCFGADDR_DC_OFFSET_COEFF
		 */
		@Override
		public OemCfgAddr descriptor() {
			return Ox008A_OEMCFGADDR_DC_OFFSET_COEFF;
		}
	}

	/**
	 * 0x008B: protocol scheduler tx time overhead
	 */
	public static final class ProtschTxtimeOvhdDescriptor extends ConfigBase {
		private static final BitsMapper<TxTimeField> layout = EnumMapper.buildIndex(TxTimeField.values());
		private final BitsMapper<TxTimeField> register = createRegister();

		/**
		 * Each 15-bit overhead sits directly above its own one-bit UseEntry flag, and the two
		 * halves of the word mirror each other. For example, 0x00030005 gives UseEntry 1 and TX_ON
		 * 2 in the low half, and UseEntry 1 and TX_OFF 1 in the high half.
		 */
		public enum TxTimeField implements Describable {
			/**
			 * Use entry, bit 0
			 */
			F0_UseEntry(EnumMapper.Describable.Descriptor.of(0, 0)),
			/**
			 * TX_ON time overhead, bits 1-15
			 */
			F1_TX_ON_time_overhead(EnumMapper.Describable.Descriptor.of(1, 15)),
			/**
			 * Use entry, bit 16
			 */
			F2_UseEntry(EnumMapper.Describable.Descriptor.of(16, 16)),
			/**
			 * TX_OFF time overhead, bits 17-31
			 */
			F3_TX_OFF_time_overhead(EnumMapper.Describable.Descriptor.of(17, 31)),
			;
			private final EnumMapper.Describable.Descriptor range;

			TxTimeField(EnumMapper.Describable.Descriptor range) {
				this.range = range;
			}

			@Override
			public EnumMapper.Describable.Descriptor descriptor() {
				return range;
			}
		}

		/**
		 * This takes the whole word, holding both UseEntry flags and both overheads.
		 */
		ProtschTxtimeOvhdDescriptor(int txtimeVal) {
			super();
			this.register.withValue(txtimeVal);
		}

		/**
		 * Two 15-bit overheads each hold 0 to 32767, and each UseEntry holds 0 or 1. Arguments
		 * alternate flag, overhead, flag, overhead from bit 0 upward.
		 */
		ProtschTxtimeOvhdDescriptor(int useEn0, int txOn, int useEn1, int txOff) {
			super();
			register.putValue(TxTimeField.F0_UseEntry, useEn0);
			register.putValue(TxTimeField.F1_TX_ON_time_overhead, txOn);
			register.putValue(TxTimeField.F2_UseEntry, useEn1);
			register.putValue(TxTimeField.F3_TX_OFF_time_overhead, txOff);
		}

		/**
		 * 
		 * Get the value of field UseEntry in bit 0
		 * 
		 * descriptor: TxTimeField.F0_UseEntry
		 * 
		 * @return int
		 */
		public int getUseEntry0() {
			return register.getIntValue(TxTimeField.F0_UseEntry);
		}

		/**
		 * 
		 * Get the value of field TX_ON time overhead
		 * 
		 * descriptor: TxTimeField.F1_TX_ON_time_overhead
		 * 
		 * @return int
		 */
		public int getTxOnOverhead() {
			return register.getIntValue(TxTimeField.F1_TX_ON_time_overhead);
		}

		/**
		 * 
		 * Get the value of field UseEntry in bit 16
		 * 
		 * descriptor: TxTimeField.F2_UseEntry
		 * 
		 * @return int
		 */
		public int getUseEntry2() {
			// The 2 in the name follows the constant F2_UseEntry. The bit read is bit 16, the flag
			// paired with TX_OFF.
			return register.getIntValue(TxTimeField.F2_UseEntry);
		}

		/**
		 * 
		 * Get the value of field TX_OFF time overhead
		 * 
		 * descriptor: TxTimeField.F3_TX_OFF_time_overhead
		 * 
		 * @return int
		 */
		public int getTxOffOverhead() {
			// TX_OFF uses bits 17-31, 15 bits, the same width as TX_ON at bits 1-15.
			return register.getIntValue(TxTimeField.F3_TX_OFF_time_overhead);
		}

		@Override
		public int getSize() {
			return register.getIntBits();
		}

		/** Fresh mapper built from the shared layout. */
		private static BitsMapper<TxTimeField> createRegister() {
			return layout.copy();
		}

		/**
		 * Get the address of register TxTime Overhead
		 * 
		 * @return Ox008B_OEMCFGADDR_PROTSCH_TXTIME_OVHD
		 */
		@Override
		public OemCfgAddr descriptor() {
			return Ox008B_OEMCFGADDR_PROTSCH_TXTIME_OVHD;
		}
	}

	/**
	 * 0x008C: default link profile
	 */
	public static final class DefaultLinkEntry extends ConfigBase {
		private static final BitsMapper<DefaultLinkField> layout = EnumMapper.buildIndex(DefaultLinkField.values());
		private final BitsMapper<DefaultLinkField> register = createRegister();

		/**
		 * The profile takes the second byte, with a one-bit flag below it and reserved bits around
		 * it. For example, 0x00000501 gives UseEntry 1, reserved 0, profile 5 and upper reserved
		 * 0.
		 */
		public enum DefaultLinkField implements Describable {
			/**
			 * Use entry, bit 0
			 */
			F0_UseEntry(EnumMapper.Describable.Descriptor.of(0, 0)),
			/**
			 * Reserved, bits 1-7
			 */
			F1_reserved_7_1(EnumMapper.Describable.Descriptor.of(1, 7)),
			/**
			 * Default link profile, bits 8-15
			 */
			F2_Default_Link_Profile(EnumMapper.Describable.Descriptor.of(8, 15)),
			/**
			 * Reserved, bits 16-31
			 */
			F3_reserved_31_16(EnumMapper.Describable.Descriptor.of(16, 31)),
			;
			private final EnumMapper.Describable.Descriptor range;

			DefaultLinkField(EnumMapper.Describable.Descriptor range) {
				this.range = range;
			}

			@Override
			public EnumMapper.Describable.Descriptor descriptor() {
				return range;
			}
		}

		/**
		 * This takes the whole word, including both reserved ranges around the profile.
		 */
		DefaultLinkEntry(int linkentry) {
			super();
			this.register.withValue(linkentry);
		}

		/**
		 * useEntr must be 0 or 1, resvd must fit in 0 to 127 for bits 1-7, profile in 0 to 255,
		 * and resvdAll in 16 bits. Both reserved fields are written explicitly rather than left as
		 * they are.
		 */
		DefaultLinkEntry(int useEntr, int resvd, int profile, int resvdAll) {
			super();
			register.putValue(DefaultLinkField.F0_UseEntry, useEntr);
			register.putValue(DefaultLinkField.F1_reserved_7_1, resvd);
			register.putValue(DefaultLinkField.F2_Default_Link_Profile, profile);
			register.putValue(DefaultLinkField.F3_reserved_31_16, resvdAll);
		}

		/**
		 * 
		 * Get the value of field UseEntry
		 * 
		 * descriptor: DefaultLinkField.F0_UseEntry
		 * 
		 * @return int
		 */
		public int getUseEntry() {
			return register.getIntValue(DefaultLinkField.F0_UseEntry);
		}

		/**
		 * 
		 * Get the value of field reserved in bits 1-7
		 * 
		 * descriptor: DefaultLinkField.F1_reserved_7_1
		 * 
		 * @return int
		 */
		public int getReserved1() {
			return register.getIntValue(DefaultLinkField.F1_reserved_7_1);
		}

		/**
		 * 
		 * Get the value of field Default Link Profile
		 * 
		 * descriptor: DefaultLinkField.F2_Default_Link_Profile
		 * 
		 * @return int
		 */
		public int getDefaultLinkProfile() {
			return register.getIntValue(DefaultLinkField.F2_Default_Link_Profile);
		}

		/**
		 * 
		 * Get the value of field reserved in bits 16-31
		 * 
		 * descriptor: DefaultLinkField.F3_reserved_31_16
		 * 
		 * @return int
		 */
		public int getReserved2() {
			return register.getIntValue(DefaultLinkField.F3_reserved_31_16);
		}

		@Override
		public int getSize() {
			return register.getIntBits();
		}

		/** Fresh mapper built from the shared layout. */
		private static BitsMapper<DefaultLinkField> createRegister() {
			return layout.copy();
		}

		/**
		 * Get the address of register Default Link
		 * 
		 * @return Ox008C_OEMCFGADDR_DEFAULT_LINK_PROFILE
		 */
		@Override
		public OemCfgAddr descriptor() {
			return Ox008C_OEMCFGADDR_DEFAULT_LINK_PROFILE;
		}
	}

	/**
	 * 0x008D: reserved
	 */
	public static final class Reserved08dDescriptor extends ConfigBase {
		private static final BitsMapper<Reserved08dField> layout = EnumMapper.buildIndex(Reserved08dField.values());
		private final BitsMapper<Reserved08dField> register = createRegister();

		/**
		 * This one field spans the whole word, so getReserved returns every bit as stored. Only
		 * the whole-word constructor exists for this register.
		 */
		public enum Reserved08dField implements Describable {
			/**
			 * Reserved, bits 0-31
			 */
			F0_reserved_31_0(EnumMapper.Describable.Descriptor.of(0, 31)),
			;
			private final EnumMapper.Describable.Descriptor range;

			Reserved08dField(EnumMapper.Describable.Descriptor range) {
				this.range = range;
			}

			@Override
			public EnumMapper.Describable.Descriptor descriptor() {
				return range;
			}
		}

		Reserved08dDescriptor(int res) {
			super();
			this.register.withValue(res);
		}

		/**
		 * 
		 * Get the value of field reserved
		 * 
		 * descriptor: Reserved08dField.F0_reserved_31_0
		 * 
		 * @return int
		 */
		public int getReserved() {
			return register.getIntValue(Reserved08dField.F0_reserved_31_0);
		}

		@Override
		public int getSize() {
			return register.getIntBits();
		}

		/** Fresh mapper built from the shared layout. */
		private static BitsMapper<Reserved08dField> createRegister() {
			return layout.copy();
		}

		/**
		 * Get the address of register Reserved 08d
		 * 
		 * @return Ox008D_OEMCFGADDR_RESERVED_08D
		 */
		@Override
		public OemCfgAddr descriptor() {
			return Ox008D_OEMCFGADDR_RESERVED_08D;
		}
	}

	/**
	 * 0x008E: reserved
	 */
	public static final class Reserved08eDescriptor extends ConfigBase {
		private static final BitsMapper<Reserved08eField> layout = EnumMapper.buildIndex(Reserved08eField.values());
		private final BitsMapper<Reserved08eField> register = createRegister();

		/**
		 * This field spans bits 0-31, and, as with 0x008D, only the whole-word constructor is
		 * provided.
		 */
		public enum Reserved08eField implements Describable {
			/**
			 * Reserved, bits 0-31
			 */
			F0_reserved_31_0(EnumMapper.Describable.Descriptor.of(0, 31)),
			;
			private final EnumMapper.Describable.Descriptor range;

			Reserved08eField(EnumMapper.Describable.Descriptor range) {
				this.range = range;
			}

			@Override
			public EnumMapper.Describable.Descriptor descriptor() {
				return range;
			}
		}

		Reserved08eDescriptor(int res) {
			super();
			this.register.withValue(res);
		}

		/**
		 * 
		 * Get the value of field reserved
		 * 
		 * descriptor: Reserved08eField.F0_reserved_31_0
		 * 
		 * @return int
		 */
		public int getReserved() {
			return register.getIntValue(Reserved08eField.F0_reserved_31_0);
		}

		@Override
		public int getSize() {
			return register.getIntBits();
		}

		/** Fresh mapper built from the shared layout. */
		private static BitsMapper<Reserved08eField> createRegister() {
			return layout.copy();
		}

		/**
		 * Get the address of register Reserved 08e
		 * 
		 * @return Ox008E_OEMCFGADDR_RESERVED_08E
		 */
		@Override
		public OemCfgAddr descriptor() {
			return Ox008E_OEMCFGADDR_RESERVED_08E;
		}
	}

	/**
	 * 0x008F: reserved
	 */
	public static final class Reserved08fDescriptor extends ConfigBase {
		private static final BitsMapper<Reserved08fField> layout = EnumMapper.buildIndex(Reserved08fField.values());
		private final BitsMapper<Reserved08fField> register = createRegister();

		/**
		 * This field spans bits 0-31, and, as with 0x008D, only the whole-word constructor is
		 * provided.
		 */
		public enum Reserved08fField implements Describable {
			/**
			 * Reserved, bits 0-31
			 */
			F0_reserved_31_0(EnumMapper.Describable.Descriptor.of(0, 31)),
			;
			private final EnumMapper.Describable.Descriptor range;

			Reserved08fField(EnumMapper.Describable.Descriptor range) {
				this.range = range;
			}

			@Override
			public EnumMapper.Describable.Descriptor descriptor() {
				return range;
			}
		}

		Reserved08fDescriptor(int res) {
			super();
			this.register.withValue(res);
		}

		/**
		 * 
		 * Get the value of field reserved
		 * 
		 * descriptor: Reserved08fField.F0_reserved_31_0
		 * 
		 * @return int
		 */
		public int getReserved() {
			return register.getIntValue(Reserved08fField.F0_reserved_31_0);
		}

		@Override
		public int getSize() {
			return register.getIntBits();
		}

		/** Fresh mapper built from the shared layout. */
		private static BitsMapper<Reserved08fField> createRegister() {
			return layout.copy();
		}

		/**
		 * Get the address of register Reserved 08f
		 * 
		 * @return Ox008F_OEMCFGADDR_RESERVED_08F
		 */
		@Override
		public OemCfgAddr descriptor() {
			return Ox008F_OEMCFGADDR_RESERVED_08F;
		}
	}
}
