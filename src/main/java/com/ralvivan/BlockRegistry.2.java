package com.ralvivan;

import com.ralvivan.support.util.check.Checks;

import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Maps each register address to the block it belongs to and the RegisterBlock subclass that
 * decodes its value. Each constant holds a block code, a register address and a descriptor class.
 */
enum BlockRegistry {
	;

	/**
	 * Keyed by register address (getAddress()). It is filled only by the static block below and
	 * never changed afterwards, so lookups after class initialization see every constant.
	 */
	private final static HashMap<Integer, BlockRegistry> byCode = new HashMap<Integer, BlockRegistry>();
	
	static {
		// Enum constants are created before this static block runs, so values() already holds all
		// of them here. A constructor could not use this map, because it is still null while the
		// constants are being built.
		for (BlockRegistry b : values()) {
			// If two constants share an address, the later one in declaration order replaces the
			// earlier one, and fromAddress can then only return the later one.
			byCode.put(b.getAddress(), b);
		}
	}

	/**
	 * Reverse lookup from descriptor class to constant. If two constants shared one class, the
	 * later one would win here too.
	 */
	private final static HashMap<Class<? extends RegisterBlock>, BlockRegistry> byDescriptorClass;
	static {
		byDescriptorClass = new HashMap<Class<? extends RegisterBlock>, BlockRegistry>();
		for(BlockRegistry b : values()) {
			byDescriptorClass.put(b.getValue(), b);
		}
	}
	
	
	/**
	 * Top-level register blocks. getBlock() matches a constant's blockCode against these codes.
	 * Codes 0xd and 0xe have no entry, so a blockCode with either value makes getBlock() throw.
	 */
	public static enum BlockType {
		GeneralBlock(0x0),
		TestBlock(0x1),
		PlatformControlBlock(0x2),
		ProtocolSchedulerBlock(0x3),
		MACBypassBlock(0x4),
		OEMConfigBlock(0x5),
		GPIOBlock(0x6),
		AntennaBlock(0x7),
		TagSelectBlock(0x8),
		InventoryBlock(0x9),
		TagAccessBlock(0xa),
		RFTCBlock(0xb),
		FrequencyBlock(0xc),
		ReservedCustomerBlock(0xf),
		HostCommandBlock(0xf0),
		;
		private final int code;
		private BlockType(int code) {
			this.code = code;
		}
		public int descriptor() {
			return code;
		}
	}

	public static abstract class RegisterBlock {
		/**
		 * Throws ClassCastException when this instance is not of the requested type; it never
		 * returns null.
		 */
		public final <TypeOfDescriptor extends RegisterBlock> TypeOfDescriptor castTo(Class<TypeOfDescriptor> clazz) {
			return clazz.cast(this);
		}

		/**
		 * An unknown address gives null from the map before the Checks.requireNonNull call, so an
		 * unregistered address never reaches reflection.
		 */
		public final static RegisterBlock createByCode(int blockAddress, int value) {
			return createByType(BlockRegistry.fromAddress(blockAddress), value);
		}

		/**
		 * The registered class must declare a constructor taking exactly one int. Any reflection
		 * failure, including an exception thrown inside that constructor, is printed to stderr.
		 * The caller then gets a new IllegalArgumentException with no message and no cause
		 * attached. A null blockRegistry throws NullPointerException at the field access, before
		 * the try has any effect.
		 */
		public final static RegisterBlock createByType(BlockRegistry blockRegistry, int value) {
			try {
				return blockRegistry.descriptorClass
						.getDeclaredConstructor(int.class)
						.newInstance(value);
			} catch (IllegalArgumentException e) {
				// This catch also covers an IllegalArgumentException raised by newInstance itself.
				// It is printed and then replaced by the bare one at the end.
				e.printStackTrace();
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			}
			// Reached only when a catch above ran, because every successful path returns inside
			// the try.
			throw new IllegalArgumentException();
		}

		// Instantiates the descriptor class through its constructor taking one int per value
		private final static <TypeOfDescriptor extends RegisterBlock> TypeOfDescriptor createWithArgs(Class<TypeOfDescriptor> typeOfDescriptor, BlockRegistry blockRegistry, int... vals) {
			// Example: vals {1, 2, 3} gives parameter types (int, int, int) and arguments {Integer
			// 1, Integer 2, Integer 3}. Reflection unboxes the arguments back to int. The
			// constructor's arity must equal vals.length. An empty vals looks up a no-argument
			// constructor.
			try {
				Class[] argsClass = new Class[vals.length];
				Arrays.fill(argsClass, int.class);
				Object[] args = new Object[vals.length];
				for (int i = 0; i < args.length; i++) {
					// Each int is autoboxed to Integer, because newInstance takes Object
					// arguments.
					args[i] = vals[i];
				}
				// The cast happens outside the reflective call, so a mismatch between
				// typeOfDescriptor and the class registered for blockRegistry throws
				// ClassCastException. That exception is not caught below and reaches the caller
				// unchanged.
				return typeOfDescriptor.cast(blockRegistry.descriptorClass
						.getDeclaredConstructor(argsClass)
						.newInstance(args));
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				// The outer trace only shows the reflective call site. The lines below also print
				// the exception thrown inside the constructor. For InvocationTargetException,
				// getCause() and getTargetException() return that same throwable.
				e.printStackTrace();
				if (e.getCause() != null)
					e.getCause().printStackTrace();
				if (e.getTargetException() != null)
					e.getTargetException().printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			}
			// As in createByType, failures leave only stderr output. The caller sees an
			// IllegalArgumentException with no message.
			throw new IllegalArgumentException();
		}

		/**
		 * Each factory below passes its fieldN arguments in order to the descriptor's (int, ...,
		 * int) constructor. The argument count and order must match that constructor exactly, or
		 * creation fails with IllegalArgumentException. The class literal and the registry
		 * constant must also refer to the same descriptor class, or the call fails with
		 * ClassCastException.
		 */
		public static final MacDbg1Register createMacDebug1(
				int field0
		) {
			return RegisterBlock.createWithArgs(MacDbg1Register.class, BlockRegistry.Ox0003GeneralBlock_MAC_DBG1, 
					field0
				);
		}

		public static final MacDbg2Register createMacDebug2(
				int field0
		) {
			return RegisterBlock.createWithArgs(MacDbg2Register.class, BlockRegistry.Ox0004GeneralBlock_MAC_DBG2, 
					field0
				);
		}

		public static final MacErrorDiagnosticSelRegister createErrorDiagnosticSelector(
				int field0
		) {
			return RegisterBlock.createWithArgs(MacErrorDiagnosticSelRegister.class, BlockRegistry.Ox000BGeneralBlock_MAC_ERROR_DIAGNOSTIC_SEL_Selector, 
					field0
				);
		}

		public static final MacNvUpdateControlRegister createNvUpdateControl(
				int field0, 
				int field1, 
				int field2
		) {
			return RegisterBlock.createWithArgs(MacNvUpdateControlRegister.class, BlockRegistry.Ox000EGeneralBlock_MAC_NV_UPDATE_CONTROL, 
					field0, 
					field1, 
					field2
				);
		}

		public static final TestHstEngtestArg0Register createEngTestArg0(
				int field0, 
				int field1
		) {
			return RegisterBlock.createWithArgs(TestHstEngtestArg0Register.class, BlockRegistry.Ox0100TestBlock_HST_ENGTEST_ARG0, 
					field0, 
					field1
				);
		}

		/**
		 * Here the descriptor class differs in name from its register but is still looked up
		 * through the registry constant. The constant must be registered with EngTestArgBlock for
		 * the cast to succeed.
		 */
		public static final EngTestArgBlock createEngTestArg1(
				int field0
		) {
			return RegisterBlock.createWithArgs(EngTestArgBlock.class, BlockRegistry.Ox0101TestBlock_HST_ENGTEST_ARG1, 
					field0
				);
		}

		public static final DebugBlock createHstDebug1(
				int field0, 
				int field1, 
				int field2, 
				int field3
		) {
			return RegisterBlock.createWithArgs(DebugBlock.class, BlockRegistry.Ox0102TestBlock_HST_DBG1, 
					field0, 
					field1, 
					field2, 
					field3
				);
		}

		public static final RandomDataDurationBlock createTxRandomDataDuration(
				int field0
		) {
			return RegisterBlock.createWithArgs(RandomDataDurationBlock.class, BlockRegistry.Ox0104TestBlock_HST_TX_RANDOM_DATA_DURATION, 
					field0
				);
		}

		public static final RandomDataControlBlock createTxRandomDataControl(
				int field0, 
				int field1, 
				int field2
		) {
			return RegisterBlock.createWithArgs(RandomDataControlBlock.class, BlockRegistry.Ox0105TestBlock_HST_TX_RANDOM_DATA_CONTROL, 
					field0, 
					field1, 
					field2
				);
		}

		public static final RandomDataOnTimeBlock createTxRandomDataOnTime(
				int field0
		) {
			return RegisterBlock.createWithArgs(RandomDataOnTimeBlock.class, BlockRegistry.Ox0106TestBlock_HST_TX_RANDOM_DATA_ON_TIME, 
					field0
				);
		}

		public static final RandomDataOffTimeBlock createTxRandomDataOffTime(
				int field0
		) {
			return RegisterBlock.createWithArgs(RandomDataOffTimeBlock.class, BlockRegistry.Ox0107TestBlock_HST_TX_RANDOM_DATA_OFF_TIME, 
					field0
				);
		}

		public static final SetFrequencyCfgBlock createSetFrequencyCfg(
				int field0, 
				int field1, 
				int field2, 
				int field3
		) {
			return RegisterBlock.createWithArgs(SetFrequencyCfgBlock.class, BlockRegistry.Ox0108TestBlock_HST_SET_FREQUENCY_CFG, 
					field0, 
					field1, 
					field2, 
					field3
				);
		}

		public static final SetFrequencyChannelBlock createSetFrequencyChannel(
				int field0, 
				int field1
		) {
			return RegisterBlock.createWithArgs(SetFrequencyChannelBlock.class, BlockRegistry.Ox0109TestBlock_HST_SET_FREQUENCY_CHANNEL, 
					field0, 
					field1
				);
		}

		public static final SetFrequencyKhzBlock createSetFrequencyKhz(
				int field0, 
				int field1
		) {
			return RegisterBlock.createWithArgs(SetFrequencyKhzBlock.class, BlockRegistry.Ox010ATestBlock_HST_SET_FREQUENCY_KHZ, 
					field0, 
					field1
				);
		}

		public static final TestFrequencyPllDivMultBlock createTestFrequencyPllDivMult(
				int field0
		) {
			return RegisterBlock.createWithArgs(TestFrequencyPllDivMultBlock.class, BlockRegistry.Ox010DTestBlock_HST_TEST_FREQUENCY_PLLDIVMULT, 
					field0
				);
		}

		public static final TestFrequencyPllDacCtlBlock createTestFrequencyPllDacCtl(
				int field0
		) {
			return RegisterBlock.createWithArgs(TestFrequencyPllDacCtlBlock.class, BlockRegistry.Ox010ETestBlock_HST_TEST_FREQUENCY_PLLDACCTL, 
					field0
				);
		}

		public static final TestInventoryCfgBlock createTestInventoryCfg(
				int field0, 
				int field1
		) {
			return RegisterBlock.createWithArgs(TestInventoryCfgBlock.class, BlockRegistry.Ox0110TestBlock_HST_TEST_INVENTORY_CFG, 
					field0, 
					field1
				);
		}

		public static final EngTestResultSelBlock createEngTestResultSelector(
				int field0
		) {
			return RegisterBlock.createWithArgs(EngTestResultSelBlock.class, BlockRegistry.Ox0111TestBlock_HST_ENGTEST_RESULT_SEL_Selector, 
					field0
				);
		}

		public static final TestAntennaBlock createTestAntenna(
				int field0, 
				int field1
		) {
			return RegisterBlock.createWithArgs(TestAntennaBlock.class, BlockRegistry.Ox0113TestBlock_HST_TEST_ANTENNA, 
					field0, 
					field1
				);
		}

		public static final RfPowerBlock createTestRfPower(
				int field0
		) {
			return RegisterBlock.createWithArgs(RfPowerBlock.class, BlockRegistry.Ox0114TestBlock_HST_TEST_RFPOWER, 
					field0
				);
		}

		public static final InjectRandomTxCountBlock createInjectRandomTxCount(
				int field0
		) {
			return RegisterBlock.createWithArgs(InjectRandomTxCountBlock.class, BlockRegistry.Ox0115TestBlock_HST_INJECT_RANDOM_TX_COUNT, 
					field0
				);
		}

		public static final TestManualOverrideBlock createTestManualOverride(
				int field0, 
				int field1, 
				int field2, 
				int field3
		) {
			return RegisterBlock.createWithArgs(TestManualOverrideBlock.class, BlockRegistry.Ox0116TestBlock_HST_TEST_MANUAL_OVERRIDE, 
					field0, 
					field1, 
					field2, 
					field3
				);
		}

		public static final FormatOemConfigBlock createFormatOemConfiguration(
				int field0, 
				int field1, 
				int field2, 
				int field3, 
				int field4, 
				int field5, 
				int field6
		) {
			return RegisterBlock.createWithArgs(FormatOemConfigBlock.class, BlockRegistry.Ox0120TestBlock_HST_FORMAT_OEM_CONFIGURATION, 
					field0, 
					field1, 
					field2, 
					field3, 
					field4, 
					field5, 
					field6
				);
		}

		public static final FormatOemKeyCheckBlock createFormatOemKeyCheck(
				int field0
		) {
			return RegisterBlock.createWithArgs(FormatOemKeyCheckBlock.class, BlockRegistry.Ox0121TestBlock_HST_FORMAT_OEM_KEY_CHECK, 
					field0
				);
		}

		/**
		 * Ten values, passed in field0..field9 order. CalibrationControlBlock must declare a
		 * ten-int constructor.
		 */
		public static final CalibrationControlBlock createCalibrationControl(
				int field0, 
				int field1, 
				int field2, 
				int field3, 
				int field4, 
				int field5, 
				int field6, 
				int field7, 
				int field8, 
				int field9
		) {
			return RegisterBlock.createWithArgs(CalibrationControlBlock.class, BlockRegistry.Ox0123TestBlock_HST_CALIBRATION_CONTROL, 
					field0, 
					field1, 
					field2, 
					field3, 
					field4, 
					field5, 
					field6, 
					field7, 
					field8, 
					field9
				);
		}

		public static final CalPaBiasConfigBlock createCalPaBiasConfig(
				int field0, 
				int field1, 
				int field2, 
				int field3, 
				int field4, 
				int field5
		) {
			return RegisterBlock.createWithArgs(CalPaBiasConfigBlock.class, BlockRegistry.Ox0124TestBlock_HST_CAL_PA_BIAS_CONFIG, 
					field0, 
					field1, 
					field2, 
					field3, 
					field4, 
					field5
				);
		}

		public static final CalPaBiasMeasurementBlock createCalPaBiasMeasurement(
				int field0, 
				int field1, 
				int field2
		) {
			return RegisterBlock.createWithArgs(CalPaBiasMeasurementBlock.class, BlockRegistry.Ox0125TestBlock_HST_CAL_PA_BIAS_MEASUREMENT, 
					field0, 
					field1, 
					field2
				);
		}

		public static final CalPaBiasTargetCurrentBlock createCalPaBiasTargetCurrent(
				int field0
		) {
			return RegisterBlock.createWithArgs(CalPaBiasTargetCurrentBlock.class, BlockRegistry.Ox0126TestBlock_HST_CAL_PA_BIAS_TARGET_CURRENT, 
					field0
				);
		}

		public static final CalPaBiasCurrentPerLsbBlock createCalPaBiasCurrentPerLsb(
				int field0
		) {
			return RegisterBlock.createWithArgs(CalPaBiasCurrentPerLsbBlock.class, BlockRegistry.Ox0127TestBlock_HST_CAL_PA_BIAS_CURRENT_PER_LSB, 
					field0
				);
		}

		public static final CalGrossgainConfigBlock createCalGrossgainConfig(
				int field0, 
				int field1, 
				int field2, 
				int field3
		) {
			return RegisterBlock.createWithArgs(CalGrossgainConfigBlock.class, BlockRegistry.Ox0128TestBlock_HST_CAL_GROSSGAIN_CONFIG, 
					field0, 
					field1, 
					field2, 
					field3
				);
		}

		public static final PlatformControlPwrmgmtBlock createPwrMgmt(
				int field0, 
				int field1
		) {
			return RegisterBlock.createWithArgs(PlatformControlPwrmgmtBlock.class, BlockRegistry.Ox0200PlatformControlBlock_HST_PWRMGMT, 
					field0, 
					field1
				);
		}

		/**
		 * Eleven values. PlatformControlCmdDiagsBlock must declare an eleven-int constructor.
		 */
		public static final PlatformControlCmdDiagsBlock createCmnDiags(
				int field0, 
				int field1, 
				int field2, 
				int field3, 
				int field4, 
				int field5, 
				int field6, 
				int field7, 
				int field8, 
				int field9, 
				int field10
		) {
			return RegisterBlock.createWithArgs(PlatformControlCmdDiagsBlock.class, BlockRegistry.Ox0201PlatformControlBlock_HST_CMNDIAGS, 
					field0, 
					field1, 
					field2, 
					field3, 
					field4, 
					field5, 
					field6, 
					field7, 
					field8, 
					field9, 
					field10
				);
		}

		/**
		 * Thirteen values, the most of any factory here. PlatformControlTraceBlock must declare a
		 * thirteen-int constructor.
		 */
		public static final PlatformControlTraceBlock createTrace(
				int field0, 
				int field1, 
				int field2, 
				int field3, 
				int field4, 
				int field5, 
				int field6, 
				int field7, 
				int field8, 
				int field9, 
				int field10, 
				int field11, 
				int field12
		) {
			return RegisterBlock.createWithArgs(PlatformControlTraceBlock.class, BlockRegistry.Ox0202PlatformControlBlock_HST_TRACE, 
					field0, 
					field1, 
					field2, 
					field3, 
					field4, 
					field5, 
					field6, 
					field7, 
					field8, 
					field9, 
					field10, 
					field11, 
					field12
				);
		}

		public static final PlatformControlImpinjBlock createImpinjExtensions(
				int field0, 
				int field1, 
				int field2, 
				int field3
		) {
			return RegisterBlock.createWithArgs(PlatformControlImpinjBlock.class, BlockRegistry.Ox0203PlatformControlBlock_HST_IMPINJ_EXTENSIONS, 
					field0, 
					field1, 
					field2, 
					field3
				);
		}

		public static final PlatformControlInventoryPacketBlock createInventoryPacketControl(
				int field0, 
				int field1, 
				int field2
		) {
			return RegisterBlock.createWithArgs(PlatformControlInventoryPacketBlock.class, BlockRegistry.Ox0205PlatformControlBlock_HST_INVENTORY_PACKET_CONTROL, 
					field0, 
					field1, 
					field2
				);
		}

		public static final ProtocolSchedulerLbtBlock createProtschLbtCfg(
				int field0, 
				int field1, 
				int field2, 
				int field3, 
				int field4, 
				int field5, 
				int field6
		) {
			return RegisterBlock.createWithArgs(ProtocolSchedulerLbtBlock.class, BlockRegistry.Ox0301ProtocolSchedulerBlock_HST_PROTSCH_LBTCFG, 
					field0, 
					field1, 
					field2, 
					field3, 
					field4, 
					field5, 
					field6
				);
		}

		public static final ProtocolSchedulerFallbackBlock createProtschFtime(
				int field0
		) {
			return RegisterBlock.createWithArgs(ProtocolSchedulerFallbackBlock.class, BlockRegistry.Ox0303ProtocolSchedulerBlock_HST_PROTSCH_FTIME, 
					field0
				);
		}

		public static final ProtocolSchedulerTxOnBlock createProtschTxtimeOn(
				int field0, 
				int field1
		) {
			return RegisterBlock.createWithArgs(ProtocolSchedulerTxOnBlock.class, BlockRegistry.Ox0306ProtocolSchedulerBlock_HST_PROTSCH_TXTIME_ON, 
					field0, 
					field1
				);
		}

		public static final ProtocolSchedulerTxOffBlock createProtschTxtimeOff(
				int field0, 
				int field1
		) {
			return RegisterBlock.createWithArgs(ProtocolSchedulerTxOffBlock.class, BlockRegistry.Ox0307ProtocolSchedulerBlock_HST_PROTSCH_TXTIME_OFF, 
					field0, 
					field1
				);
		}

		public static final ProtocolSchedulerAdjCwBlock createProtschAdjcw(
				int field0, 
				int field1
		) {
			return RegisterBlock.createWithArgs(ProtocolSchedulerAdjCwBlock.class, BlockRegistry.Ox030AProtocolSchedulerBlock_HST_PROTSCH_ADJCW, 
					field0, 
					field1
				);
		}

		public static final TxOnOverheadBlock createProtschTxtimeOnOvhd(
				int field0, 
				int field1
		) {
			return RegisterBlock.createWithArgs(TxOnOverheadBlock.class, BlockRegistry.Ox030CProtocolSchedulerBlock_HST_PROTSCH_TXTIME_ON_OVHD, 
					field0, 
					field1
				);
		}

		public static final TxOffOverheadBlock createProtschTxtimeOffOvhd(
				int field0, 
				int field1
		) {
			return RegisterBlock.createWithArgs(TxOffOverheadBlock.class, BlockRegistry.Ox030DProtocolSchedulerBlock_HST_PROTSCH_TXTIME_OFF_OVHD, 
					field0, 
					field1
				);
		}

		public static final LbtRssiBlock createProtschLbtRssi(
				int field0, 
				int field1
		) {
			return RegisterBlock.createWithArgs(LbtRssiBlock.class, BlockRegistry.Ox030EProtocolSchedulerBlock_HST_PROTSCH_LBTRSSI, 
					field0, 
					field1
				);
		}

		public static final MacBypassAddrBlock createMbpAddr(
				int field0, 
				int field1
		) {
			return RegisterBlock.createWithArgs(MacBypassAddrBlock.class, BlockRegistry.Ox0400MacBypassBlock_HST_MBP_ADDR, 
					field0, 
					field1
				);
		}

		public static final MacBypassDataBlock createMbpData(
				int field0
		) {
			return RegisterBlock.createWithArgs(MacBypassDataBlock.class, BlockRegistry.Ox0401MacBypassBlock_HST_MBP_DATA, 
					field0
				);
		}

		public static final LprofSelectBlock createLprofSel(
				int field0, 
				int field1
		) {
			return RegisterBlock.createWithArgs(LprofSelectBlock.class, BlockRegistry.Ox0408MacBypassBlock_HST_LPROF_SEL, 
					field0, 
					field1
				);
		}

		public static final LprofAddrBlock createLprofAddr(
				int field0, 
				int field1
		) {
			return RegisterBlock.createWithArgs(LprofAddrBlock.class, BlockRegistry.Ox0409MacBypassBlock_HST_LPROF_ADDR, 
					field0, 
					field1
				);
		}

		public static final LprofDataBlock createLprofData(
				int field0, 
				int field1
		) {
			return RegisterBlock.createWithArgs(LprofDataBlock.class, BlockRegistry.Ox040AMacBypassBlock_HST_LPROF_DATA, 
					field0, 
					field1
				);
		}

		public static final OemAddrBlock createOemAddr(
				int field0, 
				int field1
		) {
			return RegisterBlock.createWithArgs(OemAddrBlock.class, BlockRegistry.Ox0500OemConfigBlock_HST_OEM_ADDR, 
					field0, 
					field1
				);
		}

		public static final OemDataBlock createOemData(
				int field0
		) {
			return RegisterBlock.createWithArgs(OemDataBlock.class, BlockRegistry.Ox0501OemConfigBlock_HST_OEM_DATA, 
					field0
				);
		}

		public static final OemStringTypeBlock createOemStringType(
				int field0
		) {
			return RegisterBlock.createWithArgs(OemStringTypeBlock.class, BlockRegistry.Ox0502OemConfigBlock_HST_OEM_STRING_TYPE, 
					field0
				);
		}

		public static final OemStringLengthBlock createOemStringLength(
				int field0
		) {
			return RegisterBlock.createWithArgs(OemStringLengthBlock.class, BlockRegistry.Ox0503OemConfigBlock_HST_OEM_STRING_LENGTH, 
					field0
				);
		}

		public static final OemStringCharSelBlock createOemStringCharSelector(
				int field0
		) {
			return RegisterBlock.createWithArgs(OemStringCharSelBlock.class, BlockRegistry.Ox0504OemConfigBlock_HST_OEM_STRING_CHAR_SEL_Selector, 
					field0
				);
		}

		public static final OemStringCharBlock createOemStringChar(
				int field0, 
				int field1
		) {
			return RegisterBlock.createWithArgs(OemStringCharBlock.class, BlockRegistry.Ox0505OemConfigBlock_HST_OEM_STRING_CHAR_Banked, 
					field0, 
					field1
				);
		}

		public static final GpioInMaskBlock createGpioInmsk(
				int field0, 
				int field1
		) {
			return RegisterBlock.createWithArgs(GpioInMaskBlock.class, BlockRegistry.Ox0600GpioBlock_HST_GPIO_INMSK, 
					field0, 
					field1
				);
		}

		public static final GpioOutMaskBlock createGpioOutmsk(
				int field0, 
				int field1
		) {
			return RegisterBlock.createWithArgs(GpioOutMaskBlock.class, BlockRegistry.Ox0601GpioBlock_HST_GPIO_OUTMSK, 
					field0, 
					field1
				);
		}

		public static final GpioOutValBlock createGpioOutval(
				int field0, 
				int field1
		) {
			return RegisterBlock.createWithArgs(GpioOutValBlock.class, BlockRegistry.Ox0602GpioBlock_HST_GPIO_OUTVAL, 
					field0, 
					field1
				);
		}

		public static final GpioConfigBlock createGpioCfg(
				int field0, 
				int field1
		) {
			return RegisterBlock.createWithArgs(GpioConfigBlock.class, BlockRegistry.Ox0603GpioBlock_HST_GPIO_CFG, 
					field0, 
					field1
				);
		}

		public static final AntCyclesBlock createAntCycles(
				int field0, 
				int field1
		) {
			return RegisterBlock.createWithArgs(AntCyclesBlock.class, BlockRegistry.Ox0700AntennaBlock_HST_ANT_CYCLES, 
					field0, 
					field1
				);
		}

		public static final AntDescSelBlock createAntDescSelector(
				int field0
		) {
			return RegisterBlock.createWithArgs(AntDescSelBlock.class, BlockRegistry.Ox0701AntennaBlock_HST_ANT_DESC_SEL_Selector, 
					field0
				);
		}

		public static final AntDescCfgBlock createAntDescCfg(
				int field0, 
				int field1
		) {
			return RegisterBlock.createWithArgs(AntDescCfgBlock.class, BlockRegistry.Ox0702AntennaBlock_HST_ANT_DESC_CFG_Banked, 
					field0, 
					field1
				);
		}

		public static final AntPortDefBlock createAntDescPortdef(
				int field0, 
				int field1, 
				int field2, 
				int field3
		) {
			return RegisterBlock.createWithArgs(AntPortDefBlock.class, BlockRegistry.Ox0704AntennaBlock_HST_ANT_DESC_PORTDEF_Banked, 
					field0, 
					field1, 
					field2, 
					field3
				);
		}

		public static final AntDwellBlock createAntDescDwell(
				int field0
		) {
			return RegisterBlock.createWithArgs(AntDwellBlock.class, BlockRegistry.Ox0705AntennaBlock_HST_ANT_DESC_DWELL_Banked, 
					field0
				);
		}

		public static final AntRfPowerBlock createAntDescRfpower(
				int field0
		) {
			return RegisterBlock.createWithArgs(AntRfPowerBlock.class, BlockRegistry.Ox0706AntennaBlock_HST_ANT_DESC_RFPOWER_Banked, 
					field0
				);
		}

		public static final AntInvCountBlock createAntDescInvCnt(
				int field0
		) {
			return RegisterBlock.createWithArgs(AntInvCountBlock.class, BlockRegistry.Ox0707AntennaBlock_HST_ANT_DESC_INV_CNT_Banked, 
					field0
				);
		}

		public static final TagMaskSelBlock createTagmskDescSelector(
				int field0, 
				int field1
		) {
			return RegisterBlock.createWithArgs(TagMaskSelBlock.class, BlockRegistry.Ox0800TagSelectBlock_HST_TAGMSK_DESC_SEL_Selector, 
					field0, 
					field1
				);
		}

		public static final TagSelCfgBlock createTagmskDescCfg(
				int field0, 
				int field1, 
				int field2, 
				int field3, 
				int field4
		) {
			return RegisterBlock.createWithArgs(TagSelCfgBlock.class, BlockRegistry.Ox0801TagSelectBlock_HST_TAGMSK_DESC_CFG_Banked, 
					field0, 
					field1, 
					field2, 
					field3, 
					field4
				);
		}

		public static final TagMaskBankBlock createTagmskBank(
				int field0, 
				int field1
		) {
			return RegisterBlock.createWithArgs(TagMaskBankBlock.class, BlockRegistry.Ox0802TagSelectBlock_HST_TAGMSK_BANK_Banked, 
					field0, 
					field1
				);
		}

		public static final TagMaskPtrBlock createTagmskPtr(
				int field0
		) {
			return RegisterBlock.createWithArgs(TagMaskPtrBlock.class, BlockRegistry.Ox0803TagSelectBlock_HST_TAGMSK_PTR_Banked, 
					field0
				);
		}

		public static final TagMaskLenBlock createTagmskLen(
				int field0, 
				int field1
		) {
			return RegisterBlock.createWithArgs(TagMaskLenBlock.class, BlockRegistry.Ox0804TagSelectBlock_HST_TAGMSK_LEN_Banked, 
					field0, 
					field1
				);
		}

		public static final TagMaskDataBlock createTagmsk03(
				int field0
		) {
			return RegisterBlock.createWithArgs(TagMaskDataBlock.class, BlockRegistry.Ox0805TagSelectBlock_HST_TAGMSK_0_3_Banked, 
					field0
				);
		}

		/**
		 * The mask-data registers from 4_7 through 28_31 each have their own descriptor class, so
		 * they get separate entries in byDescriptorClass rather than sharing TagMaskDataBlock.
		 */
		public static final TagSelectMask4_7Descriptor createTagmsk47(
				int field0
		) {
			return RegisterBlock.createWithArgs(TagSelectMask4_7Descriptor.class, BlockRegistry.Ox0806TagSelectBlock_HST_TAGMSK_4_7_Banked, 
					field0
				);
		}

		public static final TagSelectMask8_11Descriptor createTagmsk811(
				int field0
		) {
			return RegisterBlock.createWithArgs(TagSelectMask8_11Descriptor.class, BlockRegistry.Ox0807TagSelectBlock_HST_TAGMSK_8_11_Banked, 
					field0
				);
		}

		public static final TagSelectMask12_15Descriptor createTagmsk1215(
				int field0
		) {
			return RegisterBlock.createWithArgs(TagSelectMask12_15Descriptor.class, BlockRegistry.Ox0808TagSelectBlock_HST_TAGMSK_12_15_Banked, 
					field0
				);
		}

		public static final TagSelectMask16_19Descriptor createTagmsk1619(
				int field0
		) {
			return RegisterBlock.createWithArgs(TagSelectMask16_19Descriptor.class, BlockRegistry.Ox0809TagSelectBlock_HST_TAGMSK_16_19_Banked, 
					field0
				);
		}

		public static final TagSelectMask20_23Descriptor createTagmsk2023(
				int field0
		) {
			return RegisterBlock.createWithArgs(TagSelectMask20_23Descriptor.class, BlockRegistry.Ox080ATagSelectBlock_HST_TAGMSK_20_23_Banked, 
					field0
				);
		}

		public static final TagSelectMask24_27Descriptor createTagmsk2427(
				int field0
		) {
			return RegisterBlock.createWithArgs(TagSelectMask24_27Descriptor.class, BlockRegistry.Ox080BTagSelectBlock_HST_TAGMSK_24_27_Banked, 
					field0
				);
		}

		public static final TagSelectMask28_31Descriptor createTagmsk2831(
				int field0
		) {
			return RegisterBlock.createWithArgs(TagSelectMask28_31Descriptor.class, BlockRegistry.Ox080CTagSelectBlock_HST_TAGMSK_28_31_Banked, 
					field0
				);
		}

		public static final QueryConfigDescriptor createQueryCfg(
				int field0, 
				int field1, 
				int field2, 
				int field3, 
				int field4
		) {
			return RegisterBlock.createWithArgs(QueryConfigDescriptor.class, BlockRegistry.Ox0900InventoryBlock_HST_QUERY_CFG, 
					field0, 
					field1, 
					field2, 
					field3, 
					field4
				);
		}

		public static final InventoryConfigDescriptor createInvCfg(
				int field0, 
				int field1, 
				int field2, 
				int field3, 
				int field4
		) {
			return RegisterBlock.createWithArgs(InventoryConfigDescriptor.class, BlockRegistry.Ox0901InventoryBlock_HST_INV_CFG, 
					field0, 
					field1, 
					field2, 
					field3, 
					field4
				);
		}
	}

	/**
	 * Matched against BlockType codes by getBlock(). It is not used as a map key.
	 */
	private final int blockCode;
	/**
	 * The register address. This is the key of byCode and the value returned by getAddress().
	 */
	private final int code;
	/**
	 * Key of byDescriptorClass. It must have the constructor shape that the matching create method
	 * or createByType uses.
	 */
	private final Class<? extends RegisterBlock> descriptorClass;

	private BlockRegistry(int blockCode, int code, Class<? extends RegisterBlock> descriptorClass) {
		this.blockCode = blockCode;
		this.code = code;
		this.descriptorClass = descriptorClass;
	}

	/**
	 * Returns the register address, not the block code.
	 */
	public int getAddress() {
		return code;
	}

	/**
	 * A null from the map means no constant has this address. The result is passed through
	 * Checks.requireNonNull rather than returned directly.
	 */
	public static BlockRegistry fromAddress(int address) {
		return Checks.requireNonNull(byCode.get(address));
	}

	/**
	 * Returns the descriptor class that createByType instantiates for this constant.
	 */
	public Class<? extends RegisterBlock> getValue() {
		return descriptorClass;
	}

	/**
	 * Only exact class matches are found; a subclass of a registered descriptor class has no
	 * entry.
	 */
	public static BlockRegistry fromDescriptorClass(Class<? extends RegisterBlock> clazz) {
		return Checks.requireNonNull(byDescriptorClass.get(clazz));
	}

	/**
	 * A linear scan over the fifteen BlockType constants. A blockCode with no matching BlockType,
	 * such as 0xd, throws IllegalArgumentException and never returns null.
	 */
	public BlockType getBlock() {
		for(BlockType b : BlockType.values()) {
			// This reads the private field of the nested enum directly, which is allowed within
			// the same top-level type. It compares the same value that descriptor() returns.
			if(b.code == this.blockCode) {
				return b;
			}
		}
		throw new IllegalArgumentException();
	}

}
