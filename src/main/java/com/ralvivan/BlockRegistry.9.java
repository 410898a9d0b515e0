package com.ralvivan;

import com.ralvivan.EnumBuilders.EnumMapper;
import com.ralvivan.EnumBuilders.EnumMapper.Describable;
import com.ralvivan.EnumBuilders.EnumMapper.Describable.Descriptor;
import com.ralvivan.support.util.RequestDispatcher.BitOps.BitsMapper;

enum BlockRegistry {
	;


	/**
	 * Codes are not contiguous: 0x0D and 0x0E have no constant and HostCommandBlock jumps to 0xF0.
	 * A code therefore cannot serve as an index into values(); find the constant whose
	 * descriptor() matches instead.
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
		TagAccessBlock(0x0A),
		RFTCBlock(0x0B),
		FrequencyBlock(0x0C), 
		ReservedCustomerBlock(0x0F), 
		HostCommandBlock(0xF0);

		private final int code;

		BlockType(int code) {
			this.code = code;
		}

		/**
		 * Returns the code given to the constant, e.g. 0x0A for TagAccessBlock.
		 */
		public int descriptor() {
			return code;
		}
	}


    //   - - -   此间开始是各具体register的实现

	public final static class TxOnOverheadBlock extends RB {
		/**
		 * Every register class below follows this pattern. TEMPLATE is built once per class from
		 * the Field ranges, and each instance takes its own mapper from newMapper() instead of
		 * writing into TEMPLATE.
		 */
		private static final BitsMapper<Field> TEMPLATE = EnumMapper.create(Field.values());
		/**
		 * Field initializers run before any constructor body, so both constructors can write into
		 * r directly.
		 */
		private final BitsMapper<Field> r = newMapper();

		/**
		 * Wraps a raw word; all 32 bits go into the mapper, reserved bits included.
		 */
		TxOnOverheadBlock(int bits) {
			r.setIntBits(bits);
		}

		/**
		 * The two fields cover every bit of the word, so the result depends only on the two
		 * arguments and not on what TEMPLATE held. They do not overlap, so the order of the two
		 * puts does not matter.
		 */
		TxOnOverheadBlock(int txOnOvhdMs, int reserved) {
			// Bits 0..14 give txOnOvhdMs room for 0..32767; e.g. 1000 with reserved 0 packs to the
			// word 0x3E8.
			r.putValue(Field.F0_tx_on_ovhd_ms, txOnOvhdMs);
			r.putValue(Field.F1_reserved_31_15, reserved);
		}

		public int getTxOnOvhdMs() {
            return r.getIntValue(Field.F0_tx_on_ovhd_ms);
        }
		public int getReserved() {
            return r.getIntValue(Field.F1_reserved_31_15);
        }
		/**
		 * Returns the packed word, the counterpart of the raw-word constructor.
		 */
		@Override
        public int getValue() {
			return r.getIntBits();
        }
		static BitsMapper<Field> newMapper() {
			return TEMPLATE.copy();
		}
		@Override
        public BlockRegistry getAddress() {
			return BlockRegistry.Ox030CProtocolSchedulerBlock_HST_PROTSCH_TXTIME_ON_OVHD;
        }

		public enum Field implements Describable {
			/**
			 * Ranges are inclusive bit positions. 0..14 plus 15..31 cover the whole 32-bit word
			 * with no gap, which is what the _31_15 suffix records.
			 */
			F0_tx_on_ovhd_ms(Descriptor.of(0,14)), 
			F1_reserved_31_15(Descriptor.of(15,31)); 

			private final Descriptor range;
			Field(Descriptor range) {
				this.range = range;
			}
			@Override
            public Descriptor descriptor() {
	           return range;
            }
		}
	}

	public final static class TxOffOverheadBlock extends RB {
		private static final BitsMapper<Field> TEMPLATE = EnumMapper.create(Field.values());
		private final BitsMapper<Field> r = newMapper();

		TxOffOverheadBlock(int bits) {
			r.setIntBits(bits);
		}

		/**
		 * Same layout as TxOnOverheadBlock: the overhead sits in bits 0..14 (0..32767), and the
		 * two fields together set every bit.
		 */
		TxOffOverheadBlock(int txOffOvhdMs, int reserved) {
			r.putValue(Field.F0_tx_off_ovhd_ms, txOffOvhdMs);
			r.putValue(Field.F1_reserved_31_15, reserved);
		}
		
		public int getTxOffOvhdMs() {
            return r.getIntValue(Field.F0_tx_off_ovhd_ms);
        }
		public int getReserved() {
            return r.getIntValue(Field.F1_reserved_31_15);
        }
		@Override
        public int getValue() {
			return r.getIntBits();
        }
		static BitsMapper<Field> newMapper() {
			return TEMPLATE.copy();
		}
		@Override
        public BlockRegistry getAddress() {
			return BlockRegistry.Ox030DProtocolSchedulerBlock_HST_PROTSCH_TXTIME_OFF_OVHD;
        }

		public enum Field implements Describable {
			F0_tx_off_ovhd_ms(Descriptor.of(0,14)), 
			F1_reserved_31_15(Descriptor.of(15,31)); 

			private final Descriptor range;
			Field(Descriptor range) {
				this.range = range;
			}
			@Override
            public Descriptor descriptor() {
	           return range;
            }
		}
	}

	public final static class LbtRssiBlock extends RB {
		private static final BitsMapper<Field> TEMPLATE = EnumMapper.create(Field.values());
		private final BitsMapper<Field> r = newMapper();

		LbtRssiBlock(int bits) {
			r.setIntBits(bits);
		}

		/**
		 * rssiThreshold occupies bits 0..7, so only 0..255 fits; reserved takes the other 24 bits.
		 */
		LbtRssiBlock(int rssiThreshold, int reserved) {
			r.putValue(Field.F0_rssi_threshold, rssiThreshold);
			r.putValue(Field.F1_reserved_31_8, reserved);
		}
		
		public int getRssiThreshold() {
            return r.getIntValue(Field.F0_rssi_threshold);
        }
		public int getReserved() {
            return r.getIntValue(Field.F1_reserved_31_8);
        }
		@Override
        public int getValue() {
			return r.getIntBits();
        }
		static BitsMapper<Field> newMapper() {
			return TEMPLATE.copy();
		}
		@Override
        public BlockRegistry getAddress() {
			return BlockRegistry.Ox030EProtocolSchedulerBlock_HST_PROTSCH_LBTRSSI;
        }

		public enum Field implements Describable {
			F0_rssi_threshold (Descriptor.of(0,7)), 
			F1_reserved_31_8(Descriptor.of(8,31)); 

			private final Descriptor range;
			Field(Descriptor range) {
				this.range = range;
			}
			@Override
            public Descriptor descriptor() {
	           return range;
            }
		}
	}

	public final static class MacBypassAddrBlock extends RB {
		private static final BitsMapper<Field> TEMPLATE = EnumMapper.create(Field.values());
		private final BitsMapper<Field> r = newMapper();

		MacBypassAddrBlock(int bits) {
			r.setIntBits(bits);
		}

		/**
		 * regAddr is 12 bits wide (0..4095). For a raw word 0x00012345, the fields hold regAddr
		 * 0x345 and reserved 0x12.
		 */
		MacBypassAddrBlock(int regAddr, int reserved) {
			r.putValue(Field.F0_reg_addr, regAddr);
			r.putValue(Field.F1_reserved_31_12, reserved);
		}

		public int getRegAddr() {
            return r.getIntValue(Field.F0_reg_addr);
        }
		public int getReserved() {
            return r.getIntValue(Field.F1_reserved_31_12);
        }
		@Override
        public int getValue() {
			return r.getIntBits();
        }
		static BitsMapper<Field> newMapper() {
			return TEMPLATE.copy();
		}
		@Override
        public BlockRegistry getAddress() {
			return BlockRegistry.Ox0400MacBypassBlock_HST_MBP_ADDR;
        }
		
		public enum Field implements Describable {
			F0_reg_addr (Descriptor.of(0,11)), 
			F1_reserved_31_12(Descriptor.of(12,31)); 

			private final Descriptor range;
			Field(Descriptor range) {
				this.range = range;
			}
			@Override
            public Descriptor descriptor() {
	           return range;
            }
		}
	}

	public final static class MacBypassDataBlock extends RB {
		private static final BitsMapper<Field> TEMPLATE = EnumMapper.create(Field.values());
		private final BitsMapper<Field> r = newMapper();

		/**
		 * Only built from a raw word. The single field spans bits 0..31, so getData() reads the
		 * same full word that getValue() returns.
		 */
		MacBypassDataBlock(int bits) {
			r.setIntBits(bits);
		}

		public int getData() {
            return r.getIntValue(Field.F0_data);
        }
		@Override
        public int getValue() {
			return r.getIntBits();
        }
		static BitsMapper<Field> newMapper() {
			return TEMPLATE.copy();
		}
		@Override
        public BlockRegistry getAddress() {
			return BlockRegistry.Ox0401MacBypassBlock_HST_MBP_DATA;
        }
		
		public enum Field implements Describable {
			F0_data (Descriptor.of(0,31)); 

			private final Descriptor range;
			Field(Descriptor range) {
				this.range = range;
			}
			@Override
            public Descriptor descriptor() {
	           return range;
            }
		}
	}

	public final static class LprofSelectBlock extends RB {
		private static final BitsMapper<Field> TEMPLATE = EnumMapper.create(Field.values());
		private final BitsMapper<Field> r = newMapper();

		LprofSelectBlock(int bits) {
			r.setIntBits(bits);
		}

		/**
		 * bank takes bits 0..7 (0..255); the upper 24 bits are reserved.
		 */
		LprofSelectBlock(int bank, int reserved) {
			r.putValue(Field.F0_bank, bank);
			r.putValue(Field.F1_reserved_31_8, reserved);
		}

		public int getBank() {
            return r.getIntValue(Field.F0_bank);
        }
		public int getReserved() {
            return r.getIntValue(Field.F1_reserved_31_8);
        }
		@Override
        public int getValue() {
			return r.getIntBits();
        }
		static BitsMapper<Field> newMapper() {
			return TEMPLATE.copy();
		}
		@Override
        public BlockRegistry getAddress() {
			return BlockRegistry.Ox0408MacBypassBlock_HST_LPROF_SEL;
        }
		
		public enum Field implements Describable {
			F0_bank (Descriptor.of(0,7)), 
			F1_reserved_31_8(Descriptor.of(8,31)); 

			private final Descriptor range;
			Field(Descriptor range) {
				this.range = range;
			}
			@Override
            public Descriptor descriptor() {
	           return range;
            }
		}
	}

	public final static class LprofAddrBlock extends RB {
		private static final BitsMapper<Field> TEMPLATE = EnumMapper.create(Field.values());
		private final BitsMapper<Field> r = newMapper();

		LprofAddrBlock(int bits) {
			r.setIntBits(bits);
		}

		/**
		 * addr takes bits 0..11 (0..4095), the same split as MacBypassAddrBlock.
		 */
		LprofAddrBlock(int addr, int reserved) {
			r.putValue(Field.F0_addr, addr);
			r.putValue(Field.F1_reserved_31_12, reserved);
		}

		public int getAddr() {
            return r.getIntValue(Field.F0_addr);
        }
		public int getReserved() {
            return r.getIntValue(Field.F1_reserved_31_12);
        }
		@Override
        public int getValue() {
			return r.getIntBits();
        }
		static BitsMapper<Field> newMapper() {
			return TEMPLATE.copy();
		}
		@Override
        public BlockRegistry getAddress() {
			return BlockRegistry.Ox0409MacBypassBlock_HST_LPROF_ADDR;
        }
		
		public enum Field implements Describable {
			F0_addr (Descriptor.of(0,11)), 
			F1_reserved_31_12(Descriptor.of(12,31)); 

			private final Descriptor range;
			Field(Descriptor range) {
				this.range = range;
			}
			@Override
            public Descriptor descriptor() {
	           return range;
            }
		}
	}

	public final static class LprofDataBlock extends RB {
		private static final BitsMapper<Field> TEMPLATE = EnumMapper.create(Field.values());
		private final BitsMapper<Field> r = newMapper();

		LprofDataBlock(int bits) {
			r.setIntBits(bits);
		}

		/**
		 * data takes the low half, bits 0..15 (0..65535); the upper half is reserved.
		 */
		LprofDataBlock(int data, int reserved) {
			r.putValue(Field.F0_data, data);
			r.putValue(Field.F1_reserved_31_16, reserved);
		}

		public int getData() {
            return r.getIntValue(Field.F0_data);
        }
		public int getReserved() {
            return r.getIntValue(Field.F1_reserved_31_16);
        }
		@Override
        public int getValue() {
			return r.getIntBits();
        }
		static BitsMapper<Field> newMapper() {
			return TEMPLATE.copy();
		}
		@Override
        public BlockRegistry getAddress() {
			return BlockRegistry.Ox040AMacBypassBlock_HST_LPROF_DATA;
        }
		
		public enum Field implements Describable {
			F0_data (Descriptor.of(0,15)), 
			F1_reserved_31_16(Descriptor.of(16,31)); 

			private final Descriptor range;
			Field(Descriptor range) {
				this.range = range;
			}
			@Override
            public Descriptor descriptor() {
	           return range;
            }
		}
	}

	public final static class OemAddrBlock extends RB {
		private static final BitsMapper<Field> TEMPLATE = EnumMapper.create(Field.values());
		private final BitsMapper<Field> r = newMapper();

		OemAddrBlock(int bits) {
			r.setIntBits(bits);
		}

		/**
		 * oemAddr takes bits 0..15, so addresses range over 0..65535.
		 */
		OemAddrBlock(int oemAddr, int reserved) {
			r.putValue(Field.F0_oem_addr, oemAddr);
			r.putValue(Field.F1_reserved_31_16, reserved);
		}

		public int getOemAddr() {
            return r.getIntValue(Field.F0_oem_addr);
        }
		public int getReserved() {
            return r.getIntValue(Field.F1_reserved_31_16);
        }
		@Override
        public int getValue() {
			return r.getIntBits();
        }
		static BitsMapper<Field> newMapper() {
			return TEMPLATE.copy();
		}
		@Override
        public BlockRegistry getAddress() {
			return BlockRegistry.Ox0500OemConfigBlock_HST_OEM_ADDR;
        }
		
		public enum Field implements Describable {
			F0_oem_addr (Descriptor.of(0,15)), 
			F1_reserved_31_16(Descriptor.of(16,31)); 

			private final Descriptor range;
			Field(Descriptor range) {
				this.range = range;
			}
			@Override
            public Descriptor descriptor() {
	           return range;
            }
		}
	}

	
	public final static class OemDataBlock extends RB {
		private static final BitsMapper<Field> TEMPLATE = EnumMapper.create(Field.values());
		private final BitsMapper<Field> r = newMapper();

		/**
		 * No field-wise constructor: instances come only from a raw word, and the one field covers
		 * all 32 bits.
		 */
		OemDataBlock(int bits) {
			r.setIntBits(bits);
		}

		public int getOemData() {
            return r.getIntValue(Field.F0_oem_data);
        }
		@Override
        public int getValue() {
			return r.getIntBits();
        }
		static BitsMapper<Field> newMapper() {
			return TEMPLATE.copy();
		}
		@Override
        public BlockRegistry getAddress() {
			return BlockRegistry.Ox0501OemConfigBlock_HST_OEM_DATA;
        }
		
		public enum Field implements Describable {
			F0_oem_data(Descriptor.of(0,31)); 

			private final Descriptor range;
			Field(Descriptor range) {
				this.range = range;
			}
			@Override
            public Descriptor descriptor() {
	           return range;
            }
		}
	}

	public final static class OemStringTypeBlock extends RB {
		private static final BitsMapper<Field> TEMPLATE = EnumMapper.create(Field.values());
		private final BitsMapper<Field> r = newMapper();

		/**
		 * Built only from a raw word; getType() spans the whole word.
		 */
		OemStringTypeBlock(int bits) {
			r.setIntBits(bits);
		}

		public int getType() {
            return r.getIntValue(Field.F0_type);
        }
		@Override
        public int getValue() {
			return r.getIntBits();
        }
		static BitsMapper<Field> newMapper() {
			return TEMPLATE.copy();
		}
		@Override
        public BlockRegistry getAddress() {
			return BlockRegistry.Ox0502OemConfigBlock_HST_OEM_STRING_TYPE;
        }
		
		public enum Field implements Describable {
			F0_type(Descriptor.of(0,31)); 

			private final Descriptor range;
			Field(Descriptor range) {
				this.range = range;
			}
			@Override
            public Descriptor descriptor() {
	           return range;
            }
		}
	}

	
	public final static class OemStringLengthBlock extends RB {
		private static final BitsMapper<Field> TEMPLATE = EnumMapper.create(Field.values());
		private final BitsMapper<Field> r = newMapper();

		/**
		 * Built only from a raw word; getLength() spans the whole word.
		 */
		OemStringLengthBlock(int bits) {
			r.setIntBits(bits);
		}

		public int getLength() {
            return r.getIntValue(Field.F0_length);
        }
		@Override
        public int getValue() {
			return r.getIntBits();
        }
		static BitsMapper<Field> newMapper() {
			return TEMPLATE.copy();
		}
		@Override
        public BlockRegistry getAddress() {
			return BlockRegistry.Ox0503OemConfigBlock_HST_OEM_STRING_LENGTH;
        }
		
		public enum Field implements Describable {
			F0_length(Descriptor.of(0,31)); 

			private final Descriptor range;
			Field(Descriptor range) {
				this.range = range;
			}
			@Override
            public Descriptor descriptor() {
	           return range;
            }
		}
	}

	/**
	 * getBank() here reads the whole 32-bit word, unlike LprofSelectBlock, whose bank is only bits
	 * 0..7.
	 */
	public final static class OemStringCharSelBlock extends RB {
		private static final BitsMapper<Field> TEMPLATE = EnumMapper.create(Field.values());
		private final BitsMapper<Field> r = newMapper();

		OemStringCharSelBlock(int bits) {
			r.setIntBits(bits);
		}

		public int getBank() {
            return r.getIntValue(Field.F0_bank);
        }
		@Override
        public int getValue() {
			return r.getIntBits();
        }
		static BitsMapper<Field> newMapper() {
			return TEMPLATE.copy();
		}
		@Override
        public BlockRegistry getAddress() {
			return BlockRegistry.Ox0504OemConfigBlock_HST_OEM_STRING_CHAR_SEL_Selector;
        }
		
		public enum Field implements Describable {
			F0_bank(Descriptor.of(0,31)); 

			private final Descriptor range;
			Field(Descriptor range) {
				this.range = range;
			}
			@Override
            public Descriptor descriptor() {
	           return range;
            }
		}
	}

	public final static class OemStringCharBlock extends RB {
		private static final BitsMapper<Field> TEMPLATE = EnumMapper.create(Field.values());
		private final BitsMapper<Field> r = newMapper();

		OemStringCharBlock(int bits) {
			r.setIntBits(bits);
		}

		/**
		 * character takes bits 0..15, so it fits 0..65535; reserved fills bits 16..31.
		 */
		OemStringCharBlock(int character, int reserved) {
			r.putValue(Field.F0_character, character);
			r.putValue(Field.F1_reserved_31_16, reserved);
		}

		public int getCharacter() {
            return r.getIntValue(Field.F0_character);
        }
		public int getReserved() {
            return r.getIntValue(Field.F1_reserved_31_16);
        }
		@Override
        public int getValue() {
			return r.getIntBits();
        }
		static BitsMapper<Field> newMapper() {
			return TEMPLATE.copy();
		}
		@Override
        public BlockRegistry getAddress() {
			return BlockRegistry.Ox0505OemConfigBlock_HST_OEM_STRING_CHAR_Banked;
        }
		
		public enum Field implements Describable {
			F0_character(Descriptor.of(0,15)), 
			F1_reserved_31_16(Descriptor.of(16,31)); 

			private final Descriptor range;
			Field(Descriptor range) {
				this.range = range;
			}
			@Override
            public Descriptor descriptor() {
	           return range;
            }
		}
	}

	public final static class GpioInMaskBlock extends RB {
		private static final BitsMapper<Field> TEMPLATE = EnumMapper.create(Field.values());
		private final BitsMapper<Field> r = newMapper();

		GpioInMaskBlock(int bits) {
			r.setIntBits(bits);
		}

		/**
		 * gpioConfig has only 4 bits (0..15); e.g. 0b0101 sets bits 0 and 2 of the word. reserved
		 * holds the other 28 bits.
		 */
		GpioInMaskBlock(int gpioConfig, int reserved) {
			r.putValue(Field.F0_gpio_config, gpioConfig);
			r.putValue(Field.F1_reserved_31_4, reserved);
		}

		public int getGpioConfig() {
            return r.getIntValue(Field.F0_gpio_config);
        }
		public int getReserved() {
            return r.getIntValue(Field.F1_reserved_31_4);
        }
		@Override
        public int getValue() {
			return r.getIntBits();
        }
		static BitsMapper<Field> newMapper() {
			return TEMPLATE.copy();
		}
		@Override
        public BlockRegistry getAddress() {
			return BlockRegistry.Ox0600GpioBlock_HST_GPIO_INMSK;
        }
		
		public enum Field implements Describable {
			F0_gpio_config(Descriptor.of(0,3)), 
			F1_reserved_31_4(Descriptor.of(4,31)); 

			private final Descriptor range;
			Field(Descriptor range) {
				this.range = range;
			}
			@Override
            public Descriptor descriptor() {
	           return range;
            }
		}
	}

	public final static class GpioOutMaskBlock extends RB {
		private static final BitsMapper<Field> TEMPLATE = EnumMapper.create(Field.values());
		private final BitsMapper<Field> r = newMapper();

		GpioOutMaskBlock(int bits) {
			r.setIntBits(bits);
		}

		/**
		 * Same 4-bit layout as GpioInMaskBlock; only the register returned by getAddress differs.
		 */
		GpioOutMaskBlock(int gpioConfig, int reserved) {
			r.putValue(Field.F0_gpio_config, gpioConfig);
			r.putValue(Field.F1_reserved_31_4, reserved);
		}

		public int getGpioConfig() {
            return r.getIntValue(Field.F0_gpio_config);
        }
		public int getReserved() {
            return r.getIntValue(Field.F1_reserved_31_4);
        }
		@Override
        public int getValue() {
			return r.getIntBits();
        }
		static BitsMapper<Field> newMapper() {
			return TEMPLATE.copy();
		}
		@Override
        public BlockRegistry getAddress() {
			return BlockRegistry.Ox0601GpioBlock_HST_GPIO_OUTMSK;
        }
		
		public enum Field implements Describable {
			F0_gpio_config(Descriptor.of(0,3)), 
			F1_reserved_31_4(Descriptor.of(4,31)); 

			private final Descriptor range;
			Field(Descriptor range) {
				this.range = range;
			}
			@Override
            public Descriptor descriptor() {
	           return range;
            }
		}
	}
}
