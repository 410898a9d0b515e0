package com.ralvivan;

import com.ralvivan.EnumBuilders.EnumMapper.Describable;
import com.ralvivan.EnumBuilders.EnumMapper.Describable.Descriptor;
import com.ralvivan.support.util.BitFieldUtil.Layouts.BitsMapper;

/**
 * OEM configuration addresses. Each nested register class decodes one 32-bit word
 * into the bit fields listed by its field enum.
 */
enum OemConfigAddress {

	;

	/**
	 * Word at OEM config address 0x0008 (checksum).
	 */
	public static final class  Checksum extends ConfigBase{

		// shared field layout; every instance works on its own copy
		private static final BitsMapper<ChecksumField> layout =
				EnumBuilders.EnumMapper.buildIndex(ChecksumField.values());
		
		private final BitsMapper<ChecksumField> register = createFields();



		/**
		 * Takes an already packed word; no field is set one by one.
		 */
		Checksum(final int i) {
			register.withValue(i);
		}



		public int getChecksum() {
			return register.getIntValue(ChecksumField.F0_checksum);
		}



		@Override
        public int getSize() {
            return register.getIntBits();
        }

        /**
         * Called from the instance field initializer, which runs before the constructor body, so
         * register is already a private copy when withValue or putValue touches it.
         */
        private static BitsMapper<ChecksumField> createFields() {
            return layout.copy();
        }

        @Override
        public OemConfigAddress descriptor() {
            return Ox0008_OEMCFGADDR_CHECKSUM;
        }

        public static enum ChecksumField implements Describable {

			/**
			 * The single field spans all 32 bits of the word.
			 */
			F0_checksum(Descriptor.of(0, 31)),

			;
			private final Descriptor range;



			ChecksumField(final Descriptor range) {
				this.range = range;
			}



			@Override
			public Descriptor descriptor() {
				return range;
			}

		}

	}
	
	
	/**
	 * Word at OEM config address 0x0420 (expansion area 1).
	 */
	public static final class  ExpansionRegister1 extends ConfigBase {

		
		/**
		 * Built once when the class is initialized. The shown code only ever copies it and never
		 * writes to it directly.
		 */
		private static final BitsMapper<ExpansionRegister1Field> layout =
				EnumBuilders.EnumMapper.buildIndex(ExpansionRegister1Field.values());
		
		private final BitsMapper<ExpansionRegister1Field> register = createRegister();

		ExpansionRegister1(final int i) {
			register.withValue(i);
		}

		public int getReserved() {
			return register.getIntValue(ExpansionRegister1Field.F0_reserved_31_0);
		}


		@Override
		public int getSize() {
		    return register.getIntBits();
		}

        private static BitsMapper<ExpansionRegister1Field> createRegister() {
            return layout.copy();
        }

        @Override
        public OemConfigAddress descriptor() {
            return Ox0420_OEMCFGADDR_EXPANSION_1_Repeat;
        }

		public static enum ExpansionRegister1Field implements Describable {

			/**
			 * The single field spans all 32 bits; no part of this word is split out.
			 */
			F0_reserved_31_0(Descriptor.of(0, 31)),

			;
			private final Descriptor range;

			ExpansionRegister1Field(final Descriptor range) {
				this.range = range;
			}

			@Override
			public Descriptor descriptor() {
				return range;
			}

		}

	}


	/**
	 * Word at OEM config address 0x0500 (customer area).
	 */
	public static final class  CustomerRegister extends ConfigBase{

		
		private static final BitsMapper<CustomerRegisterField> layout =
				EnumBuilders.EnumMapper.buildIndex(CustomerRegisterField.values());
		
		private final BitsMapper<CustomerRegisterField> register = createRegister();

		
		CustomerRegister(final int p) {
			register.withValue(p);
		}

				
		public int getReserved() {
			return register.getIntValue(CustomerRegisterField.F0_reserved_31_0);
		}

        @Override
        public int getSize() {
            return register.getIntBits();
        }

        private static BitsMapper<CustomerRegisterField> createRegister() {
            return layout.copy();
        }

        @Override
        public OemConfigAddress descriptor() {
            return Ox0500_OEMCFGADDR_CUSTOMER_Repeat;
        }

        public static enum CustomerRegisterField implements Describable {

			/**
			 * The single field spans all 32 bits; no part of this word is split out.
			 */
			F0_reserved_31_0(Descriptor.of(0, 31)),

			;

			private final Descriptor range;

			CustomerRegisterField(final Descriptor range) {
				this.range = range;
			}

			@Override
			public Descriptor descriptor() {
				return range;
			}

		}

	}


	/**
	 * Word at OEM config address 0x0600 (custom link profile 0, header 1).
	 */
	public static final class  CustomLprof0Header1Descriptor extends ConfigBase {

		
		private static final BitsMapper<Lprof0Header1Field> layout =
				EnumBuilders.EnumMapper.buildIndex(Lprof0Header1Field.values());
		
		private final BitsMapper<Lprof0Header1Field> register = createRegister();

		
		/**
		 * Takes an already packed word; the three-argument constructor builds one from field
		 * values instead.
		 */
		CustomLprof0Header1Descriptor(final int p) {
			register.withValue(p);
		}
				
		/**
		 * The three fields cover all 32 bits, so this constructor sets the whole word. Indy
		 * entries take 16 bits (0 to 65535), VREG entries 15 bits (0 to 32767) and the valid flag
		 * 1 bit (0 or 1).
		 */
		CustomLprof0Header1Descriptor(final int indyEntries, final int vregEntries, final int validFlag) {
			register.putValue(Lprof0Header1Field.F0_Number_of_Indy_register_Entries, indyEntries);
			register.putValue(Lprof0Header1Field.F1_Number_of_VREG_Entries, vregEntries);
			register.putValue(Lprof0Header1Field.F2_Valid_Flag, validFlag);
		}

		public int getIndyEntryCount() {
			return register.getIntValue(Lprof0Header1Field.F0_Number_of_Indy_register_Entries);
		}

		public int getVregEntryCount() {
			return register.getIntValue(Lprof0Header1Field.F1_Number_of_VREG_Entries);
		}

		public int getValidFlag() {
			return register.getIntValue(Lprof0Header1Field.F2_Valid_Flag);
		}

        @Override
        public int getSize() {
            return register.getIntBits();
        }

        private static BitsMapper<Lprof0Header1Field> createRegister() {
            return layout.copy();
        }

        @Override
        public OemConfigAddress descriptor() {
            return OemConfigAddress.Ox0600_OEMCFGADDR_CUSTOM_LPROF0_HEADER_1;
        }

        /**
         * Bounds are inclusive bit positions, low then high, so of(16, 30) is 15 bits wide. For
         * example, the word 0x80030005 reads as 5 Indy entries, 3 VREG entries and valid flag 1.
         */
        public static enum Lprof0Header1Field implements Describable {

			F0_Number_of_Indy_register_Entries(Descriptor.of(0, 15)),
			/**
			 * Bit 31 belongs to the valid flag, which leaves this count 15 bits wide (0 to 32767)
			 * rather than 16.
			 */
			F1_Number_of_VREG_Entries(Descriptor.of(16, 30)),
			/**
			 * A single bit at position 31, so it reads as 0 or 1.
			 */
			F2_Valid_Flag(Descriptor.of(31, 31)),

			;

			private final Descriptor range;

			Lprof0Header1Field(final Descriptor range) {
				this.range = range;
			}

			@Override
			public Descriptor descriptor() {
				return range;
			}

		}

	}


	/**
	 * Word at OEM config address 0x0601 (custom link profile 0, header 2).
	 */
	public static final class  CustomLprof0Header2Descriptor extends ConfigBase {
		
		
		private static final BitsMapper<Lprof0Header2Field> layout =
				EnumBuilders.EnumMapper.buildIndex(Lprof0Header2Field.values());
		
		private final BitsMapper<Lprof0Header2Field> register = createRegister();

		
		/**
		 * Takes an already packed word; the three-argument constructor builds one from field
		 * values instead.
		 */
		CustomLprof0Header2Descriptor(final int p) {
			register.withValue(p);
		}
				
		/**
		 * Stepping and revision take 8 bits each (0 to 255) and reserved the upper 16, so the
		 * arguments set every bit of the word.
		 */
		CustomLprof0Header2Descriptor(final int stepping, final int revision, final int reserved) {
			register.putValue(Lprof0Header2Field.F0_Indy_chip_stepping, stepping);
			register.putValue(Lprof0Header2Field.F1_Indy_chip_revision, revision);
			register.putValue(Lprof0Header2Field.F2_reserved_31_16, reserved);
		}

		public int getStepping() {
			return register.getIntValue(Lprof0Header2Field.F0_Indy_chip_stepping);
		}

		public int getRevision() {
			return register.getIntValue(Lprof0Header2Field.F1_Indy_chip_revision);
		}

		public int getReserved() {
			return register.getIntValue(Lprof0Header2Field.F2_reserved_31_16);
		}

        @Override
        public int getSize() {
            return register.getIntBits();
        }

        private static BitsMapper<Lprof0Header2Field> createRegister() {
            return layout.copy();
        }

        @Override
        public OemConfigAddress descriptor() {
            return OemConfigAddress.Ox0601_OEMCFGADDR_CUSTOM_LPROF0_HEADER_2;
        }

        /**
         * For example, the word 0x00000201 reads as stepping 1, revision 2 and reserved 0.
         */
        public static enum Lprof0Header2Field implements Describable {

			F0_Indy_chip_stepping(Descriptor.of(0, 7)),
			F1_Indy_chip_revision(Descriptor.of(8, 15)),
			F2_reserved_31_16(Descriptor.of(16, 31)),

			;

			private final Descriptor range;

			Lprof0Header2Field(final Descriptor range) {
				this.range = range;
			}

			@Override
			public Descriptor descriptor() {
				return range;
			}

		}
		
	}

	


	/**
	 * Word at OEM config address 0x0602 (custom link profile 0, MAC register entries).
	 */
	public static final class  CustomLprof0MacRepeatDescriptor extends ConfigBase {

		
		private static final BitsMapper<Lprof0MacField> layout =
				EnumBuilders.EnumMapper.buildIndex(Lprof0MacField.values());
		
		private final BitsMapper<Lprof0MacField> register = createRegister();

		
		CustomLprof0MacRepeatDescriptor(final int p) {
			register.withValue(p);
		}
				
		public int getRegisterValue() {
			return register.getIntValue(Lprof0MacField.F0_Register_Value);
		}

		@Override
        public int getSize() {
            return register.getIntBits();
        }

        private static BitsMapper<Lprof0MacField> createRegister() {
            return layout.copy();
        }

        @Override
        public OemConfigAddress descriptor() {
            return OemConfigAddress.Ox0602_OEMCFGADDR_CUSTOM_LPROF0_MAC_Repeat;
        }

        public static enum Lprof0MacField implements Describable {

			/**
			 * The single field spans all 32 bits; there is no field-wise constructor, only the
			 * packed-word one.
			 */
			F0_Register_Value(Descriptor.of(0, 31)),

			;

			private final Descriptor range;


			Lprof0MacField(final Descriptor range) {
				this.range = range;
			}

			@Override
			public Descriptor descriptor() {
				return range;
			}

		}
	}


	/**
	 * Word at OEM config address 0x0630 (custom link profile 0, Indy register entries).
	 */
	public static final class  CustomLprof0IndyRepeatDescriptor extends ConfigBase {

		
		private static final BitsMapper<Lprof0IndyField> layout =
				EnumBuilders.EnumMapper.buildIndex(Lprof0IndyField.values());
		
		private final BitsMapper<Lprof0IndyField> register = createRegister();

		
		/**
		 * Takes an already packed word; the three-argument constructor builds one from field
		 * values instead.
		 */
		CustomLprof0IndyRepeatDescriptor(final int p) {
			register.withValue(p);
		}
				
		/**
		 * Value takes 16 bits, address 12 bits and reserved the top 4, so the three arguments
		 * together fill the whole word.
		 */
		CustomLprof0IndyRepeatDescriptor(final int value, final int address, final int reserved) {
			register.putValue(Lprof0IndyField.F0_Indy_Register_Value, value);
			register.putValue(Lprof0IndyField.F1_Indy_Register_Address, address);
			register.putValue(Lprof0IndyField.F2_reserved_31_28, reserved);
		}

		public int getIndyValue() {
			return register.getIntValue(Lprof0IndyField.F0_Indy_Register_Value);
		}

		public int getIndyAddress() {
			return register.getIntValue(Lprof0IndyField.F1_Indy_Register_Address);
		}

		public int getReserved() {
			return register.getIntValue(Lprof0IndyField.F2_reserved_31_28);
		}

		@Override
        public int getSize() {
            return register.getIntBits();
        }

        private static BitsMapper<Lprof0IndyField> createRegister() {
            return layout.copy();
        }

        @Override
        public OemConfigAddress descriptor() {
            return OemConfigAddress.Ox0630_OEMCFGADDR_CUSTOM_LPROF0_INDY_Repeat;
        }

        /**
         * For example, the word 0x01231234 reads as value 0x1234, address 0x123 and reserved 0.
         */
        public static enum Lprof0IndyField implements Describable {

			F0_Indy_Register_Value(Descriptor.of(0, 15)),
			/**
			 * 12 bits wide, so an address above 0xFFF does not fit this field.
			 */
			F1_Indy_Register_Address(Descriptor.of(16, 27)),
			F2_reserved_31_28(Descriptor.of(28, 31)),

			;

			private final Descriptor range;


			Lprof0IndyField(final Descriptor range) {
				this.range = range;
			}

			@Override
			public Descriptor descriptor() {
				return range;
			}

		}
	}

	
	

	/**
	 * Word at OEM config address 0x0930 (custom link profile 1, header 1).
	 */
	public static final class  CustomLprof1Header1Descriptor extends ConfigBase {

		
		private static final BitsMapper<Lprof1Header1Field> layout =
				EnumBuilders.EnumMapper.buildIndex(Lprof1Header1Field.values());
		
		private final BitsMapper<Lprof1Header1Field> register = createRegister();

		
		CustomLprof1Header1Descriptor(final int p) {
			register.withValue(p);
		}
				
		/**
		 * Field widths match the profile 0 header: 16, 15 and 1 bits, together filling the word.
		 */
		CustomLprof1Header1Descriptor(final int indyEntries, final int vregEntries, final int validFlag) {
			register.putValue(Lprof1Header1Field.F0_Number_of_Indy_register_Entries, indyEntries);
			register.putValue(Lprof1Header1Field.F1_Number_of_VREG_Entries, vregEntries);
			register.putValue(Lprof1Header1Field.F2_Valid_Flag, validFlag);
		}

		public int getIndyEntryCount() {
			return register.getIntValue(Lprof1Header1Field.F0_Number_of_Indy_register_Entries);
		}

		public int getVregEntryCount() {
			return register.getIntValue(Lprof1Header1Field.F1_Number_of_VREG_Entries);
		}

		public int getValidFlag() {
			return register.getIntValue(Lprof1Header1Field.F2_Valid_Flag);
		}


		@Override
		public int getSize() {
		    return register.getIntBits();
		}

        private static BitsMapper<Lprof1Header1Field> createRegister() {
            return layout.copy();
        }

        @Override
        public OemConfigAddress descriptor() {
            return OemConfigAddress.Ox0930_OEMCFGADDR_CUSTOM_LPROF1_HEADER_1;
        }

        /**
         * Same layout as Lprof0Header1Field but a separate type, so a change to one enum does not
         * carry over to the other.
         */
        public static enum Lprof1Header1Field implements Describable {
			F0_Number_of_Indy_register_Entries(Descriptor.of(0, 15)),
			F1_Number_of_VREG_Entries(Descriptor.of(16, 30)),
			F2_Valid_Flag(Descriptor.of(31, 31)),

			;

			private final Descriptor range;

			Lprof1Header1Field(final Descriptor range) {
				this.range = range;
			}

			@Override
			public Descriptor descriptor() {
				return range;
			}

		}

	}



	/**
	 * Word at OEM config address 0x0931 (custom link profile 1, header 2).
	 */
	public static final class  CustomLprof1Header extends ConfigBase {

		
		private static final BitsMapper<Lprof1Header2Field> layout =
				EnumBuilders.EnumMapper.buildIndex(Lprof1Header2Field.values());
		
		private final BitsMapper<Lprof1Header2Field> register = createRegister();

		
		CustomLprof1Header(final int p) {
			register.withValue(p);
		}

		/**
		 * Field widths match the profile 0 header 2: 8, 8 and 16 bits, together filling the word.
		 */
		CustomLprof1Header(final int stepping, final int revision, final int reserved) {
			register.putValue(Lprof1Header2Field.F0_Indy_chip_stepping, stepping);
			register.putValue(Lprof1Header2Field.F1_Indy_chip_revision, revision);
			register.putValue(Lprof1Header2Field.F2_reserved_31_16, reserved);
		}

		public int getStepping() {
			return register.getIntValue(Lprof1Header2Field.F0_Indy_chip_stepping);
		}

		public int getRevision() {
			return register.getIntValue(Lprof1Header2Field.F1_Indy_chip_revision);
		}

		public int getReserved() {
			return register.getIntValue(Lprof1Header2Field.F2_reserved_31_16);
		}
		
		
       @Override
        public int getSize() {
            return register.getIntBits();
        }

        private static BitsMapper<Lprof1Header2Field> createRegister() {
            return layout.copy();
        }

        @Override
        public OemConfigAddress descriptor() {
            return OemConfigAddress.Ox0931_OEMCFGADDR_CUSTOM_LPROF1_HEADER_2;
        }

        /**
         * Same layout as Lprof0Header2Field but a separate type, so a change to one enum does not
         * carry over to the other.
         */
        public static enum Lprof1Header2Field implements Describable {

			F0_Indy_chip_stepping(Descriptor.of(0, 7)),
			F1_Indy_chip_revision(Descriptor.of(8, 15)),
			F2_reserved_31_16(Descriptor.of(16, 31)),

			;

			private final Descriptor range;

			Lprof1Header2Field(final Descriptor range) {
				this.range = range;
			}

			@Override
			public Descriptor descriptor() {
				return range;
			}
		}

	}


	
	/**
	 * Word at OEM config address 0x0932 (custom link profile 1, MAC register entries).
	 */
	public static final class  CustomLprof1Mac extends ConfigBase {

		
		private static final BitsMapper<Lprof1MacField> layout =
				EnumBuilders.EnumMapper.buildIndex(Lprof1MacField.values());
		
		private final BitsMapper<Lprof1MacField> register = createRegister();

		
		CustomLprof1Mac(final int p) {
			register.withValue(p);
		}
				
		public int getRegisterValue() {
			return register.getIntValue(Lprof1MacField.F0_Register_Value);
		}


		@Override
		public int getSize() {
		    return register.getIntBits();
		}

        private static BitsMapper<Lprof1MacField> createRegister() {
            return layout.copy();
        }

        @Override
        public OemConfigAddress descriptor() {
            return OemConfigAddress.Ox0932_OEMCFGADDR_CUSTOM_LPROF1_MAC_Repeat;
        }

		
        public static enum Lprof1MacField implements Describable {
			/**
			 * The single field spans all 32 bits; there is no field-wise constructor, only the
			 * packed-word one.
			 */
			F0_Register_Value(Descriptor.of(0, 31)),

			;

			private final Descriptor range;

			Lprof1MacField(final Descriptor range) {
				this.range = range;
			}

			@Override
			public Descriptor descriptor() {
				return range;
			}

		}
	}


	
	/**
	 * Word at OEM config address 0x0960 (custom link profile 1, Indy register entries).
	 */
	public static final class  CustomLprof1Indy extends ConfigBase {

		
		private static final BitsMapper<Lprof1IndyField> layout =
				EnumBuilders.EnumMapper.buildIndex(Lprof1IndyField.values());
		
		private final BitsMapper<Lprof1IndyField> register = createRegister();

		
		CustomLprof1Indy(final int p) {
			register.withValue(p);
		}
				
		/**
		 * Field widths match the profile 0 Indy entry: 16, 12 and 4 bits, together filling the
		 * word.
		 */
		CustomLprof1Indy(final int value, final int address, final int reserved) {
			register.putValue(Lprof1IndyField.F0_Indy_Register_Value, value);
			register.putValue(Lprof1IndyField.F1_Indy_Register_Address, address);
			register.putValue(Lprof1IndyField.F2_reserved_31_28, reserved);
		}

		public int getIndyValue() {
			return register.getIntValue(Lprof1IndyField.F0_Indy_Register_Value);
		}

		public int getIndyAddress() {
			return register.getIntValue(Lprof1IndyField.F1_Indy_Register_Address);
		}

		public int getReserved() {
			return register.getIntValue(Lprof1IndyField.F2_reserved_31_28);
		}
		
    	@Override
		public int getSize() {
		    return register.getIntBits();
		}

        private static BitsMapper<Lprof1IndyField> createRegister() {
            return layout.copy();
        }

        @Override
        public OemConfigAddress descriptor() {
            return OemConfigAddress.Ox0960_OEMCFGADDR_CUSTOM_LPROF1_INDY_Repeat;
        }


		
		/**
		 * Same layout as Lprof0IndyField but a separate type, so a change to one enum does not
		 * carry over to the other.
		 */
		public static enum Lprof1IndyField implements Describable {
			F0_Indy_Register_Value(Descriptor.of(0, 15)),
			F1_Indy_Register_Address(Descriptor.of(16, 27)),
			F2_reserved_31_28(Descriptor.of(28, 31)),

			;

			private final Descriptor range;

			Lprof1IndyField(final Descriptor range) {
				this.range = range;
			}

			@Override
			public Descriptor descriptor() {
				return range;
			}

		}

	}



	/**
	 * Word at OEM config address 0x0C60 (register init control entries).
	 */
	public static final class  RegInitCtrl extends ConfigBase {

		
		private static final BitsMapper<RegInitCtrlField> layout =
				EnumBuilders.EnumMapper.buildIndex(RegInitCtrlField.values());
		
		private final BitsMapper<RegInitCtrlField> register = createRegister();

		
		/**
		 * Takes an already packed word; the five-argument constructor builds one from field values
		 * instead.
		 */
		RegInitCtrl(final int p) {
			register.withValue(p);
		}
				
		/**
		 * Each argument fills one field. Address takes 12 bits (0 to 4095), type 3 bits (0 to 7),
		 * bit shift 5 bits (0 to 31), bank 8 bits (0 to 255) and reserved the top 4. For example,
		 * address 0x010, type 2, shift 4, bank 1 and reserved 0 pack to 0x00122010.
		 */
		RegInitCtrl(final int address, final int type, final int shiftbit, final int bank, final int reserved) {
			register.putValue(RegInitCtrlField.F0_address, address);
			register.putValue(RegInitCtrlField.F1_type, type);
			register.putValue(RegInitCtrlField.F2_bit_shift, shiftbit);
			register.putValue(RegInitCtrlField.F3_bank, bank);
			register.putValue(RegInitCtrlField.F4_reserved, reserved);
		}

		public int getAddress() {
			return register.getIntValue(RegInitCtrlField.F0_address);
		}

		public int getType() {
			return register.getIntValue(RegInitCtrlField.F1_type);
		}

		public int getBitShift() {
			return register.getIntValue(RegInitCtrlField.F2_bit_shift);
		}

		public int getBank() {
			return register.getIntValue(RegInitCtrlField.F3_bank);
		}

		public int getReserved() {
			return register.getIntValue(RegInitCtrlField.F4_reserved);
		}

       @Override
        public int getSize() {
            return register.getIntBits();
        }

        private static BitsMapper<RegInitCtrlField> createRegister() {
            return layout.copy();
        }

        @Override
        public OemConfigAddress descriptor() {
            return OemConfigAddress.Ox0C60_OEMCFGADDR_REG_INIT_CTRL_Repeat;
        }

        
        /**
         * The five ranges tile bits 0 to 31 with no gap or overlap, so the field-wise constructor
         * sets every bit of the word. Keep that true when moving a boundary, or some bits will be
         * left to whatever the copied layout held.
         */
        public static enum RegInitCtrlField implements Describable {

			F0_address(Descriptor.of(0, 11)),
			/**
			 * 3 bits wide, so the type runs from 0 to 7.
			 */
			F1_type(Descriptor.of(12, 14)),
			/**
			 * 5 bits wide, so the shift runs from 0 to 31.
			 */
			F2_bit_shift(Descriptor.of(15, 19)),
			F3_bank(Descriptor.of(20, 27)),
			F4_reserved(Descriptor.of(28, 31)),

			;

			private final Descriptor range;


			RegInitCtrlField(final Descriptor range) {
				this.range = range;
			}

			@Override
			public Descriptor descriptor() {
				return range;
			}

		}
	}



	/**
	 * Word at OEM config address 0x0C61 (register init data entries).
	 */
	public static final class  RegInitData extends ConfigBase{

		
		private static final BitsMapper<RegInitDataField> layout =
				EnumBuilders.EnumMapper.buildIndex(RegInitDataField.values());
		
		private final BitsMapper<RegInitDataField> register = createRegister();

		
		/**
		 * Takes an already packed word; the two-argument constructor builds one from field values
		 * instead.
		 */
		RegInitData(final int p) {
			register.withValue(p);
		}
				
		/**
		 * Data0 fills the low 16 bits and data1 the high 16, so data0 1 and data1 2 pack to
		 * 0x00020001.
		 */
		RegInitData(final int data0, final int data1) {
			register.putValue(RegInitDataField.F0_data_0, data0);
			register.putValue(RegInitDataField.F1_data_1, data1);
		}

		public int getData0() {
			return register.getIntValue(RegInitDataField.F0_data_0);
		}

		public int getData1() {
			return register.getIntValue(RegInitDataField.F1_data_1);
		}

       @Override
        public int getSize() {
            return register.getIntBits();
        }

        private static BitsMapper<RegInitDataField> createRegister() {
            return layout.copy();
        }

        @Override
        public OemConfigAddress descriptor() {
            return OemConfigAddress.Ox0C61_OEMCFGADDR_REG_INIT_DATA_Repeat;
        }

        /**
         * Two 16-bit halves, each 0 to 65535, covering the word with no reserved bits.
         */
        public static enum RegInitDataField implements Describable {

			F0_data_0(Descriptor.of(0, 15)),
			F1_data_1(Descriptor.of(16, 31)),

			;

			private final Descriptor range;


			RegInitDataField(final Descriptor range) {
				this.range = range;
			}

			@Override
			public Descriptor descriptor() {
				return range;
			}

		}
	}

	
	
	/**
	 * Word at OEM config address 0x0E60 (expansion area 2).
	 */
	public static final class  Expansion2 extends ConfigBase{

		
		private static final BitsMapper<ExpansionRegister2Field> layout =
				EnumBuilders.EnumMapper.buildIndex(ExpansionRegister2Field.values());
		
		private final BitsMapper<ExpansionRegister2Field> register = createRegister();

		
		Expansion2(final int p) {
			register.withValue(p);
		}
				
		public int getReserved() {
			return register.getIntValue(ExpansionRegister2Field.F0_reserved_31_0);
		}

		@Override
		public int getSize() {
		    return register.getIntBits();
		}

        private static BitsMapper<ExpansionRegister2Field> createRegister() {
            return layout.copy();
        }

        @Override
        public OemConfigAddress descriptor() {
            return OemConfigAddress.Ox0E60_OEMCFGADDR_EXPANSION_2_Repeat;
        }

        public static enum ExpansionRegister2Field implements Describable {

			/**
			 * The single field spans all 32 bits; no part of this word is split out.
			 */
			F0_reserved_31_0(Descriptor.of(0, 31)),
			;

			private final Descriptor range;

			ExpansionRegister2Field(final Descriptor range) {
				this.range = range;
			}

			@Override
			public Descriptor descriptor() {
				return range;
			}

		}
		
	}

	/**
	 * Word at OEM config address 0x1FF6 (OEM auto init 1).
	 */
	public static final class  OemAutoInit1 extends ConfigBase{

		
		private static final BitsMapper<OemAutoInit1Field> layout =
				EnumBuilders.EnumMapper.buildIndex(OemAutoInit1Field.values());
		
		private final BitsMapper<OemAutoInit1Field> register = createRegister();

		
		OemAutoInit1(final int p) {
			register.withValue(p);
		}

		public int getInitValue() {
			return register.getIntValue(OemAutoInit1Field.F0_oem_auto_init_1);
		}


		@Override
		public int getSize() {
		    return register.getIntBits();
		}

        private static BitsMapper<OemAutoInit1Field> createRegister() {
            return layout.copy();
        }

        @Override
        public OemConfigAddress descriptor() {
            return OemConfigAddress.Ox1FF6_OEMCFGADDR_OEM_AUTO_INIT_1;
        }
		

		public static enum OemAutoInit1Field implements Describable {

			/**
			 * The single field spans all 32 bits of the word.
			 */
			F0_oem_auto_init_1(Descriptor.of(0, 31)),

			;

			private final Descriptor range;

			OemAutoInit1Field(final Descriptor range) {
				this.range = range;
			}

			@Override
			public Descriptor descriptor() {
				return range;
			}

		}

	}

	/**
	 * Word at OEM config address 0x1FF7 (OEM auto init 2).
	 */
	public static final class  OemAutoInit2 extends ConfigBase{

		
		private static final BitsMapper<OemAutoInit2Field> layout =
				EnumBuilders.EnumMapper.buildIndex(OemAutoInit2Field.values());
		
		private final BitsMapper<OemAutoInit2Field> register = createRegister();

		
		OemAutoInit2(final int p) {
			register.withValue(p);
		}

		public int getInitValue() {
			return register.getIntValue(OemAutoInit2Field.F0_oem_auto_init_2);
		}

		@Override
		public int getSize() {
		    return register.getIntBits();
		}

        private static BitsMapper<OemAutoInit2Field> createRegister() {
            return layout.copy();
        }

        @Override
        public OemConfigAddress descriptor() {
            return OemConfigAddress.Ox1FF7_OEMCFGADDR_OEM_AUTO_INIT_2;
        }
		

		public static enum OemAutoInit2Field implements Describable {

			/**
			 * The single field spans all 32 bits of the word.
			 */
			F0_oem_auto_init_2(Descriptor.of(0, 31)),

			;

			private final Descriptor range;

			OemAutoInit2Field(final Descriptor range) {
				this.range = range;
			}

			@Override
			public Descriptor descriptor() {
				return range;
			}

		}

	}
	
	
	public static enum AccessMode {
		Normal, NormalReadOnly,
	}

}
