package com.ralvivan;

import static com.ralvivan.RegisterBits.FieldSet.Describable.Descriptor.of;
import static com.ralvivan.RegisterBits.FieldSet.buildIndex;
import static com.ralvivan.RegisterFields.Layout.buildPositionByIndex;

import com.ralvivan.EnumBuilders.EnumMapper;
import com.ralvivan.EnumBuilders.EnumMapper.Describable;
import com.ralvivan.EnumBuilders.EnumMapper.Describable.Descriptor;
import com.ralvivan.RegisterBits.FieldLayout;
import com.ralvivan.support.util.BitFields;
import com.ralvivan.support.util.BitOps;
import com.ralvivan.support.util.BitUtil;
import com.ralvivan.support.util.DebugLog;
import com.ralvivan.support.util.RequestDispatcher;
import com.ralvivan.support.util.RequestDispatcher.BitOps.BitsMapper;
import com.ralvivan.support.util.check.Checks;

import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Each constant gives a block number, a register address and a class. The address is the block
 * number times 256 plus the register index within the block, so the block is always the high byte.
 * The constant name repeats the address in hex after "Ox". For example, Ox0B94 is 11 * 256 + 0x94
 * = 2816 + 148 = 2964. A new constant has to keep the block, the address and the name in
 * agreement. Constants run in ascending address order, within blocks and across them. Moving one
 * changes its ordinal() and its place in values(). Blocks 13 and 14 have no constants. The highest
 * address, block 240 at 0xF000 = 61440, is above Short.MAX_VALUE (32767), so addresses fit only as
 * unsigned 16-bit values.
 */
enum BlockRegistry {

	/***************************************************************************
	 * Block 0: 
	 * General Block
	 **************************************************************************/
	Ox0000GeneralBlock_MAC_VER_Ro	(0   ,   0   , ScannerConfig2.class  ),
	Ox0001GeneralBlock_MAC_INFO_Ro	(0   ,   1   , BarcodeScannerBase.class  ),
	Ox0002GeneralBlock_MAC_RFTRANSINFO_Ro	(0   ,   2   , GeneralBlockMacRftransinfoRo.class  ),
	Ox0003GeneralBlock_MAC_DBG1	(0   ,   3   , GeneralBlockMacDbg1.class  ),
	Ox0004GeneralBlock_MAC_DBG2	(0   ,   4   , GeneralBlockMacDbg2.class  ),
	Ox0005GeneralBlock_MAC_ERROR_Ro	(0   ,   5   , UhfCommander.class  ),
	Ox0006GeneralBlock_MAC_LAST_ERROR_Ro	(0   ,   6   , FingerprintManager.class  ),
	Ox0007GeneralBlock_MAC_STATE_Ro	(0   ,   7   , StatisticsReporter.class  ),
	Ox0008GeneralBlock_MAC_XCVR_HEALTH_CHECK_FAIL_COUNT_Ro	(0   ,   8   , GeneralBlockMacXcvrHealthCheckFailCountRo.class  ),
	Ox0009GeneralBlock_MAC_LAST_COMMAND_DURATION_Ro	(0   ,   9   , Reserved2.class  ),
	Ox000AGeneralBlock_MAC_KEY_Ro	(0   ,  10   , ClientBase.class  ),
	/**
	 * A Selector entry always sits at the address just below the run of Banked or BankedRo entries
	 * that follows it in the same block. Here 0x000B (11) comes before 0x000C (12), and that
	 * pattern repeats in every block that has banked entries.
	 */
	Ox000BGeneralBlock_MAC_ERROR_DIAGNOSTIC_SEL_Selector	(0   ,  11   , LocalSockets.class  ),
	Ox000CGeneralBlock_MAC_ERROR_DIAGNOSTIC_BankedRo	(0   ,  12   , LocalSocketProtocol.class  ),
	Ox000DGeneralBlock_MAC_FW_DEFAULT_VALUE_SOURCE_Ro	(0   ,  13   , LcMessaging.class  ),
	Ox000EGeneralBlock_MAC_NV_UPDATE_CONTROL	(0   ,  14   , SpeedTestThread.class  ),
	Ox000FGeneralBlock_MAC_BL_VER_Ro	(0   ,  15   , BandwidthSampler.class  ),
	Ox0010GeneralBlock_MAC_ACTIVE_FW_Ro	(0   ,  16   , ConnectivityProbe.class  ),
	Ox0011GeneralBlock_MAC_FW_CRC_Ro	(0   ,  17   , ErrorMessages.class  ),
	Ox0012GeneralBlock_MAC_MICROPROCESSOR_ID_Ro	(0   ,  18   , NetworkSettings.class  ),


	/***************************************************************************
	 * Block 1: 
	 * Test Block
	 **************************************************************************/
	Ox0100TestBlock_HST_ENGTEST_ARG0	(1   , 256   , DhcpFlow.class  ),
	Ox0101TestBlock_HST_ENGTEST_ARG1	(1   , 257   , PppoeDialer.class  ),
	Ox0102TestBlock_HST_DBG1	(1   , 258   , StaticIpSetter.class  ),
	/**
	 * There is no constant for 0x0103 (259). Addresses skip within blocks, so an ordinal cannot
	 * stand in for a register index or an address.
	 */
	Ox0104TestBlock_HST_TX_RANDOM_DATA_DURATION	(1   , 260   , NetworkFacade.class  ),
	Ox0105TestBlock_HST_TX_RANDOM_DATA_CONTROL	(1   , 261   , NCardManager.class  ),
	Ox0106TestBlock_HST_TX_RANDOM_DATA_ON_TIME	(1   , 262   , ScannerException2.class  ),
	Ox0107TestBlock_HST_TX_RANDOM_DATA_OFF_TIME	(1   , 263   , ReservedOption08F.class  ),
	Ox0108TestBlock_HST_SET_FREQUENCY_CFG	(1   , 264   , ReservedOption090.class  ),
	Ox0109TestBlock_HST_SET_FREQUENCY_CHANNEL	(1   , 265   , RfCalFwdPwrA2Option.class  ),
	Ox010ATestBlock_HST_SET_FREQUENCY_KHZ	(1   , 266   , RfCalFwdPwrA1Option.class  ),
	Ox010BTestBlock_HST_SET_FREQUENCY_PLLDIVMULT_Ro	(1   , 267   , RfCalFwdPwrA0Option.class  ),
	Ox010CTestBlock_HST_SET_FREQUENCY_PLLDACCTL_Ro	(1   , 268   , GgainNeg7Option.class  ),
	Ox010DTestBlock_HST_TEST_FREQUENCY_PLLDIVMULT	(1   , 269   , GgainNeg5Option.class  ),
	Ox010ETestBlock_HST_TEST_FREQUENCY_PLLDACCTL	(1   , 270   , GgainNeg3Option.class  ),
	Ox0110TestBlock_HST_TEST_INVENTORY_CFG	(1   , 272   , GgainNeg1Option.class  ),
	/**
	 * The selector 0x0111 (273) is followed by a single read-only banked entry at 0x0112 (274).
	 */
	Ox0111TestBlock_HST_ENGTEST_RESULT_SEL_Selector	(1   , 273   , EngTestResultSelector.class  ),
	Ox0112TestBlock_HST_ENGTEST_RESULT_BankedRo	(1   , 274   , GgainPlus3Option.class  ),
	Ox0113TestBlock_HST_TEST_ANTENNA	(1   , 275   , GgainPlus5Option.class  ),
	Ox0114TestBlock_HST_TEST_RFPOWER	(1   , 276   , GgainPlus7Option.class  ),
	Ox0115TestBlock_HST_INJECT_RANDOM_TX_COUNT	(1   , 277   , InjectRandomTxCount.class  ),
	Ox0116TestBlock_HST_TEST_MANUAL_OVERRIDE	(1   , 278   , RegulatoryRegionOption.class  ),
	/**
	 * The block jumps from 0x0116 (278) to 0x0120 (288). Indexes 0x17 through 0x1F have no
	 * constants.
	 */
	Ox0120TestBlock_HST_FORMAT_OEM_CONFIGURATION	(1   , 288   , FormatOemConfiguration.class  ),
	Ox0121TestBlock_HST_FORMAT_OEM_KEY_CHECK	(1   , 289   , FormatOemKeyCheck.class  ),
	Ox0123TestBlock_HST_CALIBRATION_CONTROL	(1   , 291   , CalibrationControl.class  ),
	Ox0124TestBlock_HST_CAL_PA_BIAS_CONFIG	(1   , 292   , CalPaBiasConfig.class  ),
	Ox0125TestBlock_HST_CAL_PA_BIAS_MEASUREMENT	(1   , 293   , CalPaBiasMeasurement.class  ),
	Ox0126TestBlock_HST_CAL_PA_BIAS_TARGET_CURRENT	(1   , 294   , CalPaBiasTargetCurrent.class  ),
	Ox0127TestBlock_HST_CAL_PA_BIAS_CURRENT_PER_LSB	(1   , 295   , CalPaBiasCurrentPerLsb.class  ),
	Ox0128TestBlock_HST_CAL_GROSSGAIN_CONFIG	(1   , 296   , CalGrossgainConfig.class  ),


	/***************************************************************************
	 * Block 2: 
	 * Platform Control Block
	 **************************************************************************/
	Ox0200PlatformControlBlock_HST_PWRMGMT	(2   , 512   , HwOptions7Option.class  ),
	Ox0201PlatformControlBlock_HST_CMNDIAGS	(2   , 513   , CmnDiags.class  ),
	Ox0202PlatformControlBlock_HST_TRACE	(2   , 514   , HwOptions9Option.class  ),
	Ox0203PlatformControlBlock_HST_IMPINJ_EXTENSIONS	(2   , 515   , HwOptionsAOption.class  ),
	Ox0204PlatformControlBlock_HST_PWRMGMT_STATUS_Ro	(2   , 516   , HwOptionsBOption.class  ),
	Ox0205PlatformControlBlock_HST_INVENTORY_PACKET_CONTROL	(2   , 517   , HwOptionsCOption.class  ),


	/***************************************************************************
	 * Block 3: 
	 * Protocol Scheduler Block
	 **************************************************************************/
	Ox0300ProtocolSchedulerBlock_HST_REGULATORY_REGION_Ro	(3   , 768   , HwOptionsDOption.class  ),
	Ox0301ProtocolSchedulerBlock_HST_PROTSCH_LBTCFG	(3   , 769   , HwOptionsEOption.class  ),
	/**
	 * 0x0302 (770) has no constant. 0x0304 and 0x0305 are also absent before TXTIME_ON at 0x0306.
	 */
	Ox0303ProtocolSchedulerBlock_HST_PROTSCH_FTIME	(3   , 771   , HwOptionsFOption.class  ),
	Ox0306ProtocolSchedulerBlock_HST_PROTSCH_TXTIME_ON	(3   , 774   , ProtocolSchedulerBlockHstProtschTxtimeOn.class  ),
	Ox0307ProtocolSchedulerBlock_HST_PROTSCH_TXTIME_OFF	(3   , 775   , ProtocolSchedulerBlockHstProtschTxtimeOff.class  ),
	Ox030AProtocolSchedulerBlock_HST_PROTSCH_ADJCW	(3   , 778   , ProtocolSchedulerBlockHstProtschAdjcw.class  ),
	Ox030CProtocolSchedulerBlock_HST_PROTSCH_TXTIME_ON_OVHD	(3   , 780   , ProtocolSchedulerBlockHstProtschTxtimeOnOvhd.class  ),
	Ox030DProtocolSchedulerBlock_HST_PROTSCH_TXTIME_OFF_OVHD	(3   , 781   , ProtocolSchedulerBlockHstProtschTxtimeOffOvhd.class  ),
	Ox030EProtocolSchedulerBlock_HST_PROTSCH_LBTRSSI	(3   , 782   , ProtocolSchedulerBlockHstProtschLbtrssi.class  ),


	/***************************************************************************
	 * Block 4: 
	 * MAC Bypass Block
	 **************************************************************************/
	Ox0400MacBypassBlock_HST_MBP_ADDR	(4   , 1024   , MacBypassBlockHstMbpAddr.class  ),
	Ox0401MacBypassBlock_HST_MBP_DATA	(4   , 1025   , MacBypassBlockHstMbpData.class  ),
	/**
	 * 0x0402 through 0x0407 have no constants. The LPROF entries start at 0x0408 (1032).
	 */
	Ox0408MacBypassBlock_HST_LPROF_SEL	(4   , 1032   , LprofSel.class  ),
	Ox0409MacBypassBlock_HST_LPROF_ADDR	(4   , 1033   , LprofAddr.class  ),
	Ox040AMacBypassBlock_HST_LPROF_DATA	(4   , 1034   , LprofData.class  ),


	/***************************************************************************
	 * Block 5: 
	 * OEM Config Block
	 **************************************************************************/
	Ox0500OemConfigBlock_HST_OEM_ADDR	(5   , 1280   , OemAddr.class  ),
	Ox0501OemConfigBlock_HST_OEM_DATA	(5   , 1281   , OemConfigBlockHstOemData.class  ),
	Ox0502OemConfigBlock_HST_OEM_STRING_TYPE	(5   , 1282   , FreqCfgChanInfoOption.class  ),
	Ox0503OemConfigBlock_HST_OEM_STRING_LENGTH	(5   , 1283   , FreqCfgPllDivMultOption.class  ),
	/**
	 * The selector 0x0504 (1284) is followed by one writable banked entry at 0x0505 (1285), which
	 * is the last constant in block 5.
	 */
	Ox0504OemConfigBlock_HST_OEM_STRING_CHAR_SEL_Selector	(5   , 1284   , FreqCfgPllDacCtlOption.class  ),
	Ox0505OemConfigBlock_HST_OEM_STRING_CHAR_Banked	(5   , 1285   , LbtCordicOption.class  ),


	/***************************************************************************
	 * Block 6: 
	 * GPIO Block
	 **************************************************************************/
	Ox0600GpioBlock_HST_GPIO_INMSK	(6   , 1536   , GpioBlockHstGpioInmsk.class  ),
	Ox0601GpioBlock_HST_GPIO_OUTMSK	(6   , 1537   , GpioBlockHstGpioOutmsk.class  ),
	Ox0602GpioBlock_HST_GPIO_OUTVAL	(6   , 1538   , GpioBlockHstGpioOutval.class  ),
	Ox0603GpioBlock_HST_GPIO_CFG	(6   , 1539   , GpioBlockHstGpioCfg.class  ),


	/***************************************************************************
	 * Block 7: 
	 * Antenna Block
	 **************************************************************************/
	Ox0700AntennaBlock_HST_ANT_CYCLES	(7   , 1792   , AntCycles.class  ),
	/**
	 * The selector 0x0701 (1793) is followed by six banked entries at 0x0702..0x0707 (1794..1799).
	 * Only 0x0703 among them is read-only.
	 */
	Ox0701AntennaBlock_HST_ANT_DESC_SEL_Selector	(7   , 1793   , AntDescSelector.class  ),
	Ox0702AntennaBlock_HST_ANT_DESC_CFG_Banked	(7   , 1794   , AntDescCfg.class  ),
	Ox0703AntennaBlock_MAC_ANT_DESC_STAT_BankedRo	(7   , 1795   , AntennaBlockMacAntDescStatBankedRo.class  ),
	Ox0704AntennaBlock_HST_ANT_DESC_PORTDEF_Banked	(7   , 1796   , AntDescPortdef.class  ),
	Ox0705AntennaBlock_HST_ANT_DESC_DWELL_Banked	(7   , 1797   , AntDescDwell.class  ),
	Ox0706AntennaBlock_HST_ANT_DESC_RFPOWER_Banked	(7   , 1798   , AntDescRfpower.class  ),
	Ox0707AntennaBlock_HST_ANT_DESC_INV_CNT_Banked	(7   , 1799   , AntDescInvCnt.class  ),


	/***************************************************************************
	 * Block 8: 
	 * Tag Select Block
	 **************************************************************************/
	Ox0800TagSelectBlock_HST_TAGMSK_DESC_SEL_Selector	(8   , 2048   , CalXcvrTempA2Option.class  ),
	/**
	 * This run's selector is 0x0800 (2048), at index 0 of the block, not index 1 as in block 7.
	 */
	Ox0801TagSelectBlock_HST_TAGMSK_DESC_CFG_Banked	(8   , 2049   , CalXcvrTempA1Option.class  ),
	Ox0802TagSelectBlock_HST_TAGMSK_BANK_Banked	(8   , 2050   , CalXcvrTempA0Option.class  ),
	Ox0803TagSelectBlock_HST_TAGMSK_PTR_Banked	(8   , 2051   , CalAntSenseA2Option.class  ),
	Ox0804TagSelectBlock_HST_TAGMSK_LEN_Banked	(8   , 2052   , CalAntSenseA1Option.class  ),
	/**
	 * The TAGMSK names carry index ranges of four, 0_3 through 28_31, at eight consecutive
	 * addresses 0x0805..0x080C (2053..2060). Together they span indexes 0 to 31.
	 */
	Ox0805TagSelectBlock_HST_TAGMSK_0_3_Banked	(8   , 2053   , CalAntSenseA0Option.class  ),
	Ox0806TagSelectBlock_HST_TAGMSK_4_7_Banked	(8   , 2054   , TagSelectBlockHstTagmsk47Banked.class  ),
	Ox0807TagSelectBlock_HST_TAGMSK_8_11_Banked	(8   , 2055   , CalPaTempA2Option.class  ),
	Ox0808TagSelectBlock_HST_TAGMSK_12_15_Banked	(8   , 2056   , CalPaTempA1Option.class  ),
	Ox0809TagSelectBlock_HST_TAGMSK_16_19_Banked	(8   , 2057   , CalPaTempA0Option.class  ),
	Ox080ATagSelectBlock_HST_TAGMSK_20_23_Banked	(8   , 2058   , CalPaCurrentA2Option.class  ),
	Ox080BTagSelectBlock_HST_TAGMSK_24_27_Banked	(8   , 2059   , CalPaCurrentA1Option.class  ),
	Ox080CTagSelectBlock_HST_TAGMSK_28_31_Banked	(8   , 2060   , CalPaCurrentA0Option.class  ),


	/***************************************************************************
	 * Block 9: 
	 * Inventory Block
	 **************************************************************************/
	Ox0900InventoryBlock_HST_QUERY_CFG	(9   , 2304   , CalPaBiasDacOption.class  ),
	Ox0901InventoryBlock_HST_INV_CFG	(9   , 2305   , AutoLowPowerConfigOption.class  ),
	/**
	 * The selector 0x0902 (2306) is followed by four banked ALG_PARM entries at 0x0903..0x0906
	 * (2307..2310).
	 */
	Ox0902InventoryBlock_HST_INV_SEL_Selector	(9   , 2306   , AutoLowPowerCmd0Option.class  ),
	Ox0903InventoryBlock_HST_INV_ALG_PARM_0_Banked	(9   , 2307   , AutoLowPowerCmd1Option.class  ),
	Ox0904InventoryBlock_HST_INV_ALG_PARM_1_Banked	(9   , 2308   , AutoLowPowerCmd2Option.class  ),
	Ox0905InventoryBlock_HST_INV_ALG_PARM_2_Banked	(9   , 2309   , CalEpcRssiOption.class  ),
	Ox0906InventoryBlock_HST_INV_ALG_PARM_3_Banked	(9   , 2310   , Expansion0Option.class  ),
	Ox0907InventoryBlock_HST_INV_RSSI_FILTERING_CONFIG	(9   , 2311   , BlSerialNumberOptionsOption.class  ),
	Ox0908InventoryBlock_HST_INV_RSSI_FILTERING_THRESHOLD	(9   , 2312   , GrossgainConfigOption.class  ),
	Ox0909InventoryBlock_HST_INV_RSSI_FILTERING_COUNT	(9   , 2313   , CalGrossgainValueOption.class  ),
	/**
	 * 0x090A through 0x0910 have no constants. EPC_MATCH_CFG at 0x0911 (2321) comes directly
	 * before the EPCDAT run.
	 */
	Ox0911InventoryBlock_HST_INV_EPC_MATCH_CFG	(9   , 2321   , Expansion1Option.class  ),
	/**
	 * The EPCDAT names carry index ranges of four, 0_3 through 60_63, at sixteen consecutive
	 * addresses 0x0912..0x0921 (2322..2337). That gives 16 * 4 = 64 indexes in all.
	 */
	Ox0912InventoryBlock_HST_INV_EPCDAT_0_3	(9   , 2322   , CustomerOption.class  ),
	Ox0913InventoryBlock_HST_INV_EPCDAT_4_7	(9   , 2323   , CustomLprof0Header1Option.class  ),
	Ox0914InventoryBlock_HST_INV_EPCDAT_8_11	(9   , 2324   , CustomLprof0Header2Option.class  ),
	Ox0915InventoryBlock_HST_INV_EPCDAT_12_15	(9   , 2325   , CustomLprof0MacOption.class  ),
	Ox0916InventoryBlock_HST_INV_EPCDAT_16_19	(9   , 2326   , CustomLprof0IndyOption.class  ),
	Ox0917InventoryBlock_HST_INV_EPCDAT_20_23	(9   , 2327   , CustomLprof1Header1Option.class  ),
	Ox0918InventoryBlock_HST_INV_EPCDAT_24_27	(9   , 2328   , InvEpcData24To27.class  ),
	Ox0919InventoryBlock_HST_INV_EPCDAT_28_31	(9   , 2329   , InvEpcData28To31.class  ),
	Ox091AInventoryBlock_HST_INV_EPCDAT_32_35	(9   , 2330   , InvEpcData32To35.class  ),
	Ox091BInventoryBlock_HST_INV_EPCDAT_36_39	(9   , 2331   , InvEpcData36To39.class  ),
	Ox091CInventoryBlock_HST_INV_EPCDAT_40_43	(9   , 2332   , InvEpcData40To43.class  ),
	Ox091DInventoryBlock_HST_INV_EPCDAT_44_47	(9   , 2333   , InvEpcData44To47.class  ),
	Ox091EInventoryBlock_HST_INV_EPCDAT_48_51	(9   , 2334   , InvEpcData48To51.class  ),
	Ox091FInventoryBlock_HST_INV_EPCDAT_52_55	(9   , 2335   , InvEpcData52To55.class  ),
	Ox0920InventoryBlock_HST_INV_EPCDAT_56_59	(9   , 2336   , InvEpcData56To59.class  ),
	Ox0921InventoryBlock_HST_INV_EPCDAT_60_63	(9   , 2337   , InvEpcData60To63.class  ),
	/**
	 * The statistics entries start at 0x0930 (2352), so 0x0922..0x092F have no constants. Every
	 * entry from here to the end of block 9 is read-only.
	 */
	Ox0930InventoryBlock_HST_INV_STATS_DURATION_Ro	(9   , 2352   , InventoryBlockHstInvStatsDurationRo.class  ),
	Ox0931InventoryBlock_HST_INV_STATS_QUERY_Ro	(9   , 2353   , InventoryBlockHstInvStatsQueryRo.class  ),
	Ox0932InventoryBlock_HST_INV_STATS_RN16RCV_Ro	(9   , 2354   , InventoryBlockHstInvStatsRn16rcvRo.class  ),
	Ox0933InventoryBlock_HST_INV_STATS_RN16TO_Ro	(9   , 2355   , InventoryBlockHstInvStatsRn16toRo.class  ),
	Ox0934InventoryBlock_HST_INV_STATS_EPCTO_Ro	(9   , 2356   , InventoryBlockHstInvStatsEpctoRo.class  ),
	Ox0935InventoryBlock_HST_INV_STATS_TAGREADS_Ro	(9   , 2357   , InventoryBlockHstInvStatsTagreadsRo.class  ),
	Ox0936InventoryBlock_HST_INV_STATS_EPCCRC_Ro	(9   , 2358   , InventoryBlockHstInvStatsEpccrcRo.class  ),
	Ox0937InventoryBlock_HST_LBT_STATS_INTF_DURATION_Ro	(9   , 2359   , InventoryBlockHstLbtStatsIntfDurationRo.class  ),
	Ox0938InventoryBlock_HST_LBT_STATS_INTF_COUNT_Ro	(9   , 2360   , InventoryBlockHstLbtStatsIntfCountRo.class  ),


	/***************************************************************************
	 * Block 10: 
	 * Tag Access Block
	 **************************************************************************/
	Ox0A01TagAccessBlock_HST_TAGACC_DESC_CFG	(10   , 2561   , TagAccDescCfg.class  ),
	Ox0A02TagAccessBlock_HST_TAGACC_BANK	(10   , 2562   , TagAccBank.class  ),
	Ox0A03TagAccessBlock_HST_TAGACC_PTR	(10   , 2563   , TagAccPtr.class  ),
	Ox0A04TagAccessBlock_HST_TAGACC_CNT	(10   , 2564   , TagAccCnt.class  ),
	Ox0A05TagAccessBlock_HST_TAGACC_LOCKCFG	(10   , 2565   , TagAccLockCfg.class  ),
	Ox0A06TagAccessBlock_HST_TAGACC_ACCPWD	(10   , 2566   , TagAccAccPwd.class  ),
	Ox0A07TagAccessBlock_HST_TAGACC_KILLPWD	(10   , 2567   , TagAccKillPwd.class  ),
	/**
	 * The selector 0x0A08 (2568) is followed by sixteen banked TAGWRDAT entries, 0 through 15, at
	 * 0x0A09..0x0A18 (2569..2584). TAGQTDAT at 0x0A19 (2585) comes next but is not banked.
	 */
	Ox0A08TagAccessBlock_HST_TAGWRDAT_SEL_Selector	(10   , 2568   , TagAccessBlockHstTagwrdatSelSelector.class  ),
	Ox0A09TagAccessBlock_HST_TAGWRDAT_0_Banked	(10   , 2569   , TagAccessBlockHstTagwrdat0Banked.class  ),
	Ox0A0ATagAccessBlock_HST_TAGWRDAT_1_Banked	(10   , 2570   , TagAccessBlockHstTagwrdat1Banked.class  ),
	Ox0A0BTagAccessBlock_HST_TAGWRDAT_2_Banked	(10   , 2571   , TagAccessBlockHstTagwrdat2Banked.class  ),
	Ox0A0CTagAccessBlock_HST_TAGWRDAT_3_Banked	(10   , 2572   , TagAccessBlockHstTagwrdat3Banked.class  ),
	Ox0A0DTagAccessBlock_HST_TAGWRDAT_4_Banked	(10   , 2573   , TagAccessBlockHstTagwrdat4Banked.class  ),
	Ox0A0ETagAccessBlock_HST_TAGWRDAT_5_Banked	(10   , 2574   , TagAccessBlockHstTagwrdat5Banked.class  ),
	Ox0A0FTagAccessBlock_HST_TAGWRDAT_6_Banked	(10   , 2575   , TagAccessBlockHstTagwrdat6Banked.class  ),
	Ox0A10TagAccessBlock_HST_TAGWRDAT_7_Banked	(10   , 2576   , TagAccessBlockHstTagwrdat7Banked.class  ),
	Ox0A11TagAccessBlock_HST_TAGWRDAT_8_Banked	(10   , 2577   , TagAccessBlockHstTagwrdat8Banked.class  ),
	Ox0A12TagAccessBlock_HST_TAGWRDAT_9_Banked	(10   , 2578   , TagAccessBlockHstTagwrdat9Banked.class  ),
	Ox0A13TagAccessBlock_HST_TAGWRDAT_10_Banked	(10   , 2579   , TagAccessBlockHstTagwrdat10Banked.class  ),
	Ox0A14TagAccessBlock_HST_TAGWRDAT_11_Banked	(10   , 2580   , TagAccessBlockHstTagwrdat11Banked.class  ),
	Ox0A15TagAccessBlock_HST_TAGWRDAT_12_Banked	(10   , 2581   , TagAccessBlockHstTagwrdat12Banked.class  ),
	Ox0A16TagAccessBlock_HST_TAGWRDAT_13_Banked	(10   , 2582   , TagAccessBlockHstTagwrdat13Banked.class  ),
	Ox0A17TagAccessBlock_HST_TAGWRDAT_14_Banked	(10   , 2583   , TagAccessBlockHstTagwrdat14Banked.class  ),
	Ox0A18TagAccessBlock_HST_TAGWRDAT_15_Banked	(10   , 2584   , TagAccessBlockHstTagwrdat15Banked.class  ),
	Ox0A19TagAccessBlock_HST_TAGQTDAT	(10   , 2585   , TagAccessBlockHstTagqtdat.class  ),


	/***************************************************************************
	 * Block 11: 
	 * RFTC Block
	 **************************************************************************/
	Ox0B00RftcBlock_MAC_RFTC_PAPWRLEV_Ro	(11   , 2816   , RftcBlockMacRftcPapwrlevRo.class  ),
	Ox0B01RftcBlock_HST_RFTC_PAPWRCTL_PGAIN	(11   , 2817   , RftcBlockHstRftcPapwrctlPgain.class  ),
	Ox0B02RftcBlock_HST_RFTC_PAPWRCTL_IGAIN	(11   , 2818   , RftcBlockHstRftcPapwrctlIgain.class  ),
	/**
	 * 0x0B03 (2819) has no constant. 0x0B0C is likewise absent between 0x0B0B and 0x0B0D.
	 */
	Ox0B04RftcBlock_MAC_RFTC_REVPWRLEV_Ro	(11   , 2820   , RftcBlockMacRftcRevpwrlevRo.class  ),
	Ox0B05RftcBlock_HST_RFTC_REVPWRTHRSH	(11   , 2821   , RftcBlockHstRftcRevpwrthrsh.class  ),
	Ox0B06RftcBlock_MAC_RFTC_AMBIENTTEMP_Ro	(11   , 2822   , RftcBlockMacRftcAmbienttempRo.class  ),
	Ox0B07RftcBlock_HST_RFTC_AMBIENTTEMPTHRSH	(11   , 2823   , RftcAmbientTempThresh.class  ),
	Ox0B08RftcBlock_MAC_RFTC_XCVRTEMP_Ro	(11   , 2824   , RftcBlockMacRftcXcvrtempRo.class  ),
	Ox0B09RftcBlock_HST_RFTC_XCVRTEMPTHRESH	(11   , 2825   , RftcBlockHstRftcXcvrtempthresh.class  ),
	Ox0B0ARftcBlock_MAC_RFTC_PATEMP_Ro	(11   , 2826   , RftcBlockMacRftcPatempRo.class  ),
	Ox0B0BRftcBlock_HST_RFTC_PATEMPTHRSH	(11   , 2827   , RftcBlockHstRftcPatempthrsh.class  ),
	Ox0B0DRftcBlock_HST_RFTC_PAPWRCTL_AIWDELAY	(11   , 2829   , RftcBlockHstRftcPapwrctlAiwdelay.class  ),
	Ox0B0ERftcBlock_MAC_RFTC_PAPWRCTL_STAT0	(11   , 2830   , RftcBlockMacRftcPapwrctlStat0.class  ),
	Ox0B0FRftcBlock_MAC_RFTC_PAPWRCTL_STAT1	(11   , 2831   , RftcBlockMacRftcPapwrctlStat1.class  ),
	Ox0B10RftcBlock_MAC_RFTC_PAPWRCTL_STAT2	(11   , 2832   , RftcBlockMacRftcPapwrctlStat2.class  ),
	Ox0B11RftcBlock_MAC_RFTC_PAPWRCTL_STAT3	(11   , 2833   , RftcBlockMacRftcPapwrctlStat3.class  ),
	Ox0B12RftcBlock_HST_RFTC_ANTSENSRESTHRSH	(11   , 2834   , RftcAntSensResThresh.class  ),
	Ox0B13RftcBlock_HST_RFTC_IFLNAAGCRANGE	(11   , 2835   , RftcBlockHstRftcIflnaagcrange.class  ),
	Ox0B14RftcBlock_MAC_RFTC_LAST_ANARXGAINNORM	(11   , 2836   , RftcBlockMacRftcLastAnarxgainnorm.class  ),
	Ox0B15RftcBlock_HST_RFTC_OPENLOOPPWRCTRL	(11   , 2837   , RftcBlockHstRftcOpenlooppwrctrl.class  ),
	Ox0B16RftcBlock_HST_RFTC_SJC_CFG	(11   , 2838   , RftcBlockHstRftcSjcCfg.class  ),
	/**
	 * 0x0B17 through 0x0B19 have no constants.
	 */
	Ox0B1ARftcBlock_HST_RFTC_DC_OFFSET_COEFF	(11   , 2842   , RftcBlockHstRftcDcOffsetCoeff.class  ),
	Ox0B1BRftcBlock_HST_RFTC_CAL_PA_BIAS_DAC	(11   , 2843   , RftcBlockHstRftcCalPaBiasDac.class  ),
	Ox0B1CRftcBlock_HST_RFTC_GROSSGAIN_CONFIG_Ro	(11   , 2844   , RftcBlockHstRftcGrossgainConfigRo.class  ),
	/**
	 * The selector 0x0B1D (2845) is followed by a single read-only banked entry at 0x0B1E (2846).
	 */
	Ox0B1DRftcBlock_HST_RFTC_CAL_GROSSGAIN_SEL_Selector	(11   , 2845   , RftcBlockHstRftcCalGrossgainSelSelector.class  ),
	Ox0B1ERftcBlock_HST_RFTC_CAL_GROSSGAIN_VALUE_BankedRo	(11   , 2846   , RftcBlockHstRftcCalGrossgainValueBankedRo.class  ),
	/**
	 * The GG entries run from -7 to +7 in steps of 2. They are eight read-only constants at
	 * consecutive addresses 0x0B20..0x0B27 (2848..2855), with none at 0x0B28.
	 */
	Ox0B20RftcBlock_HST_RFTC_CAL_GGNEG7_X_Ro	(11   , 2848   , RftcBlockHstRftcCalGgneg7XRo.class  ),
	Ox0B21RftcBlock_HST_RFTC_CAL_GGNEG5_X_Ro	(11   , 2849   , RftcBlockHstRftcCalGgneg5XRo.class  ),
	Ox0B22RftcBlock_HST_RFTC_CAL_GGNEG3_X_Ro	(11   , 2850   , RftcBlockHstRftcCalGgneg3XRo.class  ),
	Ox0B23RftcBlock_HST_RFTC_CAL_GGNEG1_X_Ro	(11   , 2851   , RftcBlockHstRftcCalGgneg1XRo.class  ),
	Ox0B24RftcBlock_HST_RFTC_CAL_GGPLUS1_X_Ro	(11   , 2852   , RftcBlockHstRftcCalGgplus1XRo.class  ),
	Ox0B25RftcBlock_HST_RFTC_CAL_GGPLUS3_X_Ro	(11   , 2853   , RftcBlockHstRftcCalGgplus3XRo.class  ),
	Ox0B26RftcBlock_HST_RFTC_CAL_GGPLUS5_X_Ro	(11   , 2854   , RftcBlockHstRftcCalGgplus5XRo.class  ),
	Ox0B27RftcBlock_HST_RFTC_CAL_GGPLUS7_X_Ro	(11   , 2855   , RftcBlockHstRftcCalGgplus7XRo.class  ),
	/**
	 * Calibration coefficients come in the order A2, A1, A0 at ascending addresses, so A2 always
	 * has the lowest address of its triple. Here that is 0x0B29, 0x0B2A, 0x0B2B (2857..2859). The
	 * same order holds for the triples at 0x0B80..0x0B93.
	 */
	Ox0B29RftcBlock_HST_RFTC_CAL_RFFWDPWR_A2	(11   , 2857   , RftcBlockHstRftcCalRffwdpwrA2.class  ),
	Ox0B2ARftcBlock_HST_RFTC_CAL_RFFWDPWR_A1	(11   , 2858   , RftcBlockHstRftcCalRffwdpwrA1.class  ),
	Ox0B2BRftcBlock_HST_RFTC_CAL_RFFWDPWR_A0	(11   , 2859   , RftcBlockHstRftcCalRffwdpwrA0.class  ),
	Ox0B2CRftcBlock_HST_RFTC_FWDPWRTHRSH	(11   , 2860   , RftcBlockHstRftcFwdpwrthrsh.class  ),
	Ox0B30RftcBlock_HST_RFTC_CLKDBLR_CFG	(11   , 2864   , RftcBlockHstRftcClkdblrCfg.class  ),
	/**
	 * The selector 0x0B31 (2865) is followed by one banked entry at 0x0B32 (2866).
	 */
	Ox0B31RftcBlock_HST_RFTC_CLKDBLR_SEL_Selector	(11   , 2865   , RftcBlockHstRftcClkdblrSelSelector.class  ),
	Ox0B32RftcBlock_HST_RFTC_CLKDBLR_LUTENTRY_Banked	(11   , 2866   , RftcBlockHstRftcClkdblrLutentryBanked.class  ),
	/**
	 * 0x0B33 through 0x0B3F have no constants. The hop settings start at 0x0B40 (2880).
	 */
	Ox0B40RftcBlock_HST_RFTC_FRQHOPMODE	(11   , 2880   , RftcBlockHstRftcFrqhopmode.class  ),
	Ox0B41RftcBlock_HST_RFTC_FRQHOPENTRYCNT	(11   , 2881   , RftcBlockHstRftcFrqhopentrycnt.class  ),
	Ox0B42RftcBlock_HST_RFTC_FRQHOPTABLEINDEX	(11   , 2882   , RftcBlockHstRftcFrqhoptableindex.class  ),
	Ox0B43RftcBlock_MAC_RFTC_HOPCNT	(11   , 2883   , RftcBlockMacRftcHopcnt.class  ),
	Ox0B44RftcBlock_HST_RFTC_MINHOPDUR	(11   , 2884   , RftcBlockHstRftcMinhopdur.class  ),
	Ox0B45RftcBlock_HST_RFTC_MAXHOPDUR	(11   , 2885   , RftcBlockHstRftcMaxhopdur.class  ),
	Ox0B46RftcBlock_HST_RFTC_FRQHOPRANDSEED	(11   , 2886   , RftcBlockHstRftcFrqhoprandseed.class  ),
	Ox0B47RftcBlock_MAC_RFTC_FRQHOPSHFTREGVAL	(11   , 2887   , RftcBlockMacRftcFrqhopshftregval.class  ),
	Ox0B48RftcBlock_MAC_RFTC_FRQHOPRANDNUMCNT	(11   , 2888   , RftcBlockMacRftcFrqhoprandnumcnt.class  ),
	Ox0B49RftcBlock_HST_RFTC_FRQCHINDEX	(11   , 2889   , RftcBlockHstRftcFrqchindex.class  ),
	Ox0B4ARftcBlock_HST_RFTC_PLLLOCKTIMEOUT	(11   , 2890   , RftcBlockHstRftcPlllocktimeout.class  ),
	Ox0B4ERftcBlock_HST_RFTC_BERREADDELAY	(11   , 2894   , RftcBerReadDelay.class  ),
	Ox0B50RftcBlock_MAC_RFTC_FWDRFPWRRAWADC	(11   , 2896   , RftcBlockMacRftcFwdrfpwrrawadc.class  ),
	Ox0B51RftcBlock_MAC_RFTC_REVRFPWRRAWADC	(11   , 2897   , RftcBlockMacRftcRevrfpwrrawadc.class  ),
	Ox0B52RftcBlock_MAC_RFTC_ANTSENSERAWADC	(11   , 2898   , RftcAntSenseRawAdc.class  ),
	Ox0B53RftcBlock_MAC_RFTC_AMBTEMPRAWADC	(11   , 2899   , RftcAmbTempRawAdc.class  ),
	Ox0B54RftcBlock_MAC_RFTC_PATEMPRAWADC	(11   , 2900   , RftcBlockMacRftcPatemprawadc.class  ),
	Ox0B55RftcBlock_MAC_RFTC_XCVRTEMPRAWADC	(11   , 2901   , RftcBlockMacRftcXcvrtemprawadc.class  ),
	Ox0B56RftcBlock_MAC_RFTC_PACURRENT_Ro	(11   , 2902   , RftcBlockMacRftcPacurrentRo.class  ),
	Ox0B57RftcBlock_MAC_RFTC_PACURRENTADC	(11   , 2903   , RftcBlockMacRftcPacurrentadc.class  ),
	/**
	 * ACTIVE_PROFILE at 0x0B5F (2911) is read-only. CURRENT_PROFILE at the next address is not.
	 */
	Ox0B5FRftcBlock_HST_RFTC_ACTIVE_PROFILE_Ro	(11   , 2911   , RftcBlockHstRftcActiveProfileRo.class  ),
	Ox0B60RftcBlock_HST_RFTC_CURRENT_PROFILE	(11   , 2912   , RftcBlockHstRftcCurrentProfile.class  ),
	/**
	 * The selector 0x0B61 (2913) is followed by twenty-two banked entries at 0x0B62..0x0B77
	 * (2914..2935), and none of them is read-only.
	 */
	Ox0B61RftcBlock_HST_RFTC_PROF_SEL_Selector	(11   , 2913   , PlatformControl.class  ),
	Ox0B62RftcBlock_MAC_RFTC_PROF_CFG_Banked	(11   , 2914   , PppoeSystemControl.class  ),
	Ox0B63RftcBlock_MAC_RFTC_PROF_ID_HIGH_Banked	(11   , 2915   , LocalMutex.class  ),
	Ox0B64RftcBlock_MAC_RFTC_PROF_ID_LOW_Banked	(11   , 2916   , InterProcessLock.class  ),
	Ox0B65RftcBlock_MAC_RFTC_PROF_IDVER_Banked	(11   , 2917   , CountedLocalMutex.class  ),
	Ox0B66RftcBlock_MAC_RFTC_PROF_PROTOCOL_Banked	(11   , 2918   , SystemCtlMsm7627.class  ),
	Ox0B67RftcBlock_MAC_RFTC_PROF_R2TMODTYPE_Banked	(11   , 2919   , RftcBlockMacRftcProfR2tmodtypeBanked.class  ),
	Ox0B68RftcBlock_MAC_RFTC_PROF_TARI_Banked	(11   , 2920   , RftcBlockMacRftcProfTariBanked.class  ),
	Ox0B69RftcBlock_MAC_RFTC_PROF_X_Banked	(11   , 2921   , SystemCtlMsm8916.class  ),
	Ox0B6ARftcBlock_MAC_RFTC_PROF_PW_Banked	(11   , 2922   , RftcBlockMacRftcProfPwBanked.class  ),
	Ox0B6BRftcBlock_MAC_RFTC_PROF_RTCAL_Banked	(11   , 2923   , RftcBlockMacRftcProfRtcalBanked.class  ),
	Ox0B6CRftcBlock_MAC_RFTC_PROF_TRCAL_Banked	(11   , 2924   , DeviceManager2.class  ),
	Ox0B6DRftcBlock_MAC_RFTC_PROF_DIVIDERATIO_Banked	(11   , 2925   , LfModelAController.class  ),
	Ox0B6ERftcBlock_MAC_RFTC_PROF_MILLERNUM_Banked	(11   , 2926   , LfModelBController.class  ),
	Ox0B6FRftcBlock_MAC_RFTC_PROF_T2RLINKFREQ_Banked	(11   , 2927   , LfModelCController.class  ),
	Ox0B70RftcBlock_MAC_RFTC_PROF_VART2DELAY_Banked	(11   , 2928   , LfModelDReader.class  ),
	Ox0B71RftcBlock_MAC_RFTC_PROF_RXDELAY_Banked	(11   , 2929   , LfModelDPlaceholder.class  ),
	Ox0B72RftcBlock_MAC_RFTC_PROF_MINTOTT2DELAY_Banked	(11   , 2930   , UhfCommanderFactory.class  ),
	Ox0B73RftcBlock_MAC_RFTC_PROF_TXPROPDELAY_Banked	(11   , 2931   , RfidDeviceTypes.class  ),
	Ox0B74RftcBlock_MAC_RFTC_PROF_RSSIAVECFG_Banked	(11   , 2932   , HikFrameProtocol.class  ),
	Ox0B75RftcBlock_MAC_RFTC_PROF_PREAMCMD_Banked	(11   , 2933   , RfidProtocol.class  ),
	Ox0B76RftcBlock_MAC_RFTC_PROF_FSYNCCMD_Banked	(11   , 2934   , Reserved.class  ),
	Ox0B77RftcBlock_MAC_RFTC_PROF_T2WAITCMD_Banked	(11   , 2935   , InterrogatorSupport.class  ),
	/**
	 * After the banked profile run, the block resumes at 0x0B80 (2944), so 0x0B78..0x0B7F have no
	 * constants.
	 */
	Ox0B80RftcBlock_HST_RFTC_CAL_RFREVPWR_A2	(11   , 2944   , UhfRmu900PlusInterrogator.class  ),
	Ox0B81RftcBlock_HST_RFTC_CAL_RFREVPWR_A1	(11   , 2945   , UhfModelBInterrogator.class  ),
	Ox0B82RftcBlock_HST_RFTC_CAL_RFREVPWR_A0	(11   , 2946   , MaskEncoder.class  ),
	Ox0B83RftcBlock_HST_RFTC_CAL_AMBIENT_TEMP_A2	(11   , 2947   , UhfInterrogatorBase.class  ),
	Ox0B84RftcBlock_HST_RFTC_CAL_AMBIENT_TEMP_A1	(11   , 2948   , UhfInterrogatorModelD1.class  ),
	Ox0B85RftcBlock_HST_RFTC_CAL_AMBIENT_TEMP_A0	(11   , 2949   , UhfInterrogatorModelD2.class  ),
	Ox0B86RftcBlock_HST_RFTC_CAL_XCVR_TEMP_A2	(11   , 2950   , UhfReader.class  ),
	Ox0B87RftcBlock_HST_RFTC_CAL_XCVR_TEMP_A1	(11   , 2951   , UhfInterrogator.class  ),
	Ox0B88RftcBlock_HST_RFTC_CAL_XCVR_TEMP_A0	(11   , 2952   , RftcBlockHstRftcCalXcvrTempA0.class  ),
	Ox0B89RftcBlock_HST_RFTC_CAL_ANT_SENSE_A2	(11   , 2953   , RfidReader2.class  ),
	Ox0B8ARftcBlock_HST_RFTC_CAL_ANT_SENSE_A1	(11   , 2954   , UhfReaderAdapter.class  ),
	Ox0B8BRftcBlock_HST_RFTC_CAL_ANT_SENSE_A0	(11   , 2955   , InterrogatorAdapterA.class  ),
	/**
	 * SJC_EXTERNALLOTHRSH and PA_CURRENT_TRIM at 0x0B8C and 0x0B8D sit between the ANT_SENSE and
	 * PA_TEMP triples.
	 */
	Ox0B8CRftcBlock_HST_RFTC_SJC_EXTERNALLOTHRSH	(11   , 2956   , UhfTagReader.class  ),
	Ox0B8DRftcBlock_HST_RFTC_PA_CURRENT_TRIM	(11   , 2957   , InterrogatorAdapterB.class  ),
	Ox0B8ERftcBlock_HST_RFTC_CAL_PA_TEMP_A2	(11   , 2958   , InterrogatorAdapterC.class  ),
	Ox0B8FRftcBlock_HST_RFTC_CAL_PA_TEMP_A1	(11   , 2959   , InterrogatorModelFAdapter.class  ),
	Ox0B90RftcBlock_HST_RFTC_CAL_PA_TEMP_A0	(11   , 2960   , UhfInterrogators.class  ),
	Ox0B91RftcBlock_HST_RFTC_CAL_PA_CURRENT_A2	(11   , 2961   , FrameEvent.class  ),
	Ox0B92RftcBlock_HST_RFTC_CAL_PA_CURRENT_A1	(11   , 2962   , RfidOperator.class  ),
	Ox0B93RftcBlock_HST_RFTC_CAL_PA_CURRENT_A0	(11   , 2963   , RftcBlockHstRftcCalPaCurrentA0.class  ),
	Ox0B94RftcBlock_HST_RFTC_CAL_EPC_RSSI	(11   , 2964   , EventDispatcher.class  ),


	/***************************************************************************
	 * Block 12: 
	 * Frequency Block
	 **************************************************************************/
	Ox0C01FrequencyBlock_HST_RFTC_FRQCH_SEL_Selector	(12   , 3073   , DeviceException.class  ),
	Ox0C02FrequencyBlock_HST_RFTC_FRQCH_CFG_Banked	(12   , 3074   , MacError.class  ),
	Ox0C03FrequencyBlock_HST_RFTC_FRQCH_DESC_PLLDIVMULT_Banked	(12   , 3075   , MacErrorException.class  ),
	Ox0C04FrequencyBlock_HST_RFTC_FRQCH_DESC_PLLDACCTL_Banked	(12   , 3076   , HostCommandFrame.class  ),
	Ox0C05FrequencyBlock_MAC_RFTC_FRQCH_DESC_PLLLOCKSTAT0_Banked	(12   , 3077   , MessageHandler.class  ),
	Ox0C06FrequencyBlock_MAC_RFTC_FRQCH_DESC_PLLLOCKSTAT1_Banked	(12   , 3078   , FrequencyBlockMacRftcFrqchDescPlllockstat1Banked.class  ),
	/**
	 * 0x0C07 (3079) has no constant.
	 */
	Ox0C08FrequencyBlock_HST_RFTC_FRQCH_CMDSTART	(12   , 3080   , EnumBuilders.class  ),
	Ox0C09FrequencyBlock_HST_RFTC_PLL_LAST_LOCK_FREQ	(12   , 3081   , FrequencyBlockHstRftcPllLastLockFreq.class  ),


	/***************************************************************************
	 * Block 15: 
	 * Reserved Customer Block
	 **************************************************************************/
	Ox0F00ReservedCustomerBlock_RESERVED_CUSTOMER	(15   , 3840   , ReservedCustomerBlockReservedCustomer.class  ),


	/***************************************************************************
	 * Block 240: 
	 * Host Command Block
	 **************************************************************************/
	OxF000HostCommandBlock_HST_CMD	(240   , 61440   , HostCommandBlockHstCmd.class );

/**
 * Maps each register address to the block it belongs to and the RegisterBlock subclass that
 * decodes its value. Each constant holds a block code, a register address and a descriptor class.
 */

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
     * Base of every register. A subclass reports its fixed address constant and its whole 32-bit
     * word as an int. Each static factory pairs one register class with one address constant and
     * passes the field values as an array, x0 first.
     */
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

	// Factory methods that build each register descriptor from its field values
		/**
		 * Every factory here works the same way. It passes the descriptor class, its register
		 * constant, and an int array of the field values in parameter order to createWithArgs.
		 * None of these methods checks ranges or widths, so each value is passed on exactly as
		 * given. A new array is built on every call. When editing, keep the class literal and the
		 * declared return type the same.
		 */
		public static final SelectorDescriptor invSelSelector(final int invSel)
				{
		return createWithArgs(
		SelectorDescriptor.class
		, Ox0902InventoryBlock_HST_INV_SEL_Selector
		, new int[]{invSel});
		}

		/**
		 * The five values go in the order sess, targ, qValInit, adjVal, upDn. All parameters are
		 * ints, so a call with two arguments swapped still compiles. Callers must follow this
		 * order exactly.
		 */
		public static final InvAlgParam0Descriptor invAlgParm0(final int sess, final int targ, final int qValInit, final int adjVal, final int upDn)
				{
		return createWithArgs(
		InvAlgParam0Descriptor.class
		, Ox0903InventoryBlock_HST_INV_ALG_PARM_0_Banked
		, new int[]{sess, targ, qValInit, adjVal, upDn});
		}
		/**
		 * initQ becomes the first array element and maxQ the second.
		 */
		public static final InvAlgParam1Descriptor invAlgParm1(final int initQ, final int maxQ)
				{
		return createWithArgs(
		InvAlgParam1Descriptor.class
		, Ox0904InventoryBlock_HST_INV_ALG_PARM_1_Banked
		, new int[]{initQ, maxQ});
		}
		/**
		 * retryCount comes first, then tgtL, then tgtM.
		 */
		public static final InvAlgParam2Descriptor invAlgParm2(final int retryCount, final int tgtL, final int tgtM)
				{
		return createWithArgs(
		InvAlgParam2Descriptor.class
		, Ox0905InventoryBlock_HST_INV_ALG_PARM_2_Banked
		, new int[]{retryCount, tgtL, tgtM});
		}
		public static final InvAlgParam3Descriptor invAlgParm3(final int invWinDur)
				{
		return createWithArgs(
		InvAlgParam3Descriptor.class
		, Ox0906InventoryBlock_HST_INV_ALG_PARM_3_Banked
		, new int[]{invWinDur});
		}

		/**
		 * rssiFiltEn, samRedOpt and pffAlpha fill the array in that order.
		 */
		public static final RssiFilteringConfigDescriptor invRssiFilterConfig(final int rssiFiltEn, final int samRedOpt, final int pffAlpha)
				{
		return createWithArgs(
		RssiFilteringConfigDescriptor.class
		, Ox0907InventoryBlock_HST_INV_RSSI_FILTERING_CONFIG
		, new int[]{rssiFiltEn, samRedOpt, pffAlpha});
		}

		/**
		 * The entry threshold always comes before the exit threshold in the array.
		 */
		public static final RssiFilteringThresholdBlock invRssiFilterThreshold(final int rssiEntryThres, final int rssiExitThres)
				{
		return createWithArgs(
		RssiFilteringThresholdBlock.class
		, Ox0908InventoryBlock_HST_INV_RSSI_FILTERING_THRESHOLD
		, new int[]{rssiEntryThres, rssiExitThres});
		}
		public static final RssiFilteringCountBlock invRssiFilterCount(final int rssiFiltCnt)
				{
		return createWithArgs(
		RssiFilteringCountBlock.class
		, Ox0909InventoryBlock_HST_INV_RSSI_FILTERING_COUNT
		, new int[]{rssiFiltCnt});
		}
		/**
		 * Timeout is the first of the five values and TagMatStart the last. TagMatLen sits just
		 * before TagMatStart, so swapping those two is easy to miss.
		 */
		public static final EpcMatchConfigBlock invEpcMatchCfg(final int Timeout, final int TruncEn, final int TagMatTgt, final int TagMatLen, final int TagMatStart)
				{
		return createWithArgs(
		EpcMatchConfigBlock.class
		, Ox0911InventoryBlock_HST_INV_EPC_MATCH_CFG
		, new int[]{Timeout, TruncEn, TagMatTgt, TagMatLen, TagMatStart});
		}
		/**
		 * This is the first of sixteen EPC data factories, covering 0_3 through 60_63, and each
		 * takes one int. Their constants run from Ox0912 through Ox0921 in step with the data
		 * ranges, so adding or reordering one means checking both names.
		 */
		public static final EpcData03Block invEpcData0To3(final int TagMatDat03)
				{
		return createWithArgs(
		EpcData03Block.class
		, Ox0912InventoryBlock_HST_INV_EPCDAT_0_3
		, new int[]{TagMatDat03});
		}
		public static final EpcData47Block invEpcData4To7(final int TagMatDat47)
				{
		return createWithArgs(
		EpcData47Block.class
		, Ox0913InventoryBlock_HST_INV_EPCDAT_4_7
		, new int[]{TagMatDat47});
		}
		public static final EpcData811Block invEpcData8To11(final int TagMatDat811)
				{
		return createWithArgs(
		EpcData811Block.class
		, Ox0914InventoryBlock_HST_INV_EPCDAT_8_11
		, new int[]{TagMatDat811});
		}
		public static final EpcData1215Block invEpcData12To15(final int TagMatDat1215)
				{
		return createWithArgs(
		EpcData1215Block.class
		, Ox0915InventoryBlock_HST_INV_EPCDAT_12_15
		, new int[]{TagMatDat1215});
		}
		public static final EpcData1619Block invEpcData16To19(final int TagMatDat1619)
				{
		return createWithArgs(
		EpcData1619Block.class
		, Ox0916InventoryBlock_HST_INV_EPCDAT_16_19
		, new int[]{TagMatDat1619});
		}
		public static final EpcData2023Block invEpcData20To23(final int TagMatDat2023)
				{
		return createWithArgs(
		EpcData2023Block.class
		, Ox0917InventoryBlock_HST_INV_EPCDAT_20_23
		, new int[]{TagMatDat2023});
		}
		public static final EpcData2427Block invEpcData24To27(final int TagMatDat2427)
				{
		return createWithArgs(
		EpcData2427Block.class
		, Ox0918InventoryBlock_HST_INV_EPCDAT_24_27
		, new int[]{TagMatDat2427});
		}
		public static final EpcData2831Block invEpcData28To31(final int TagMatDat2831)
				{
		return createWithArgs(
		EpcData2831Block.class
		, Ox0919InventoryBlock_HST_INV_EPCDAT_28_31
		, new int[]{TagMatDat2831});
		}
		public static final EpcData3235Block invEpcData32To35(final int TagMatDat3235)
				{
		return createWithArgs(
		EpcData3235Block.class
		, Ox091AInventoryBlock_HST_INV_EPCDAT_32_35
		, new int[]{TagMatDat3235});
		}
		public static final EpcData3639Block invEpcData36To39(final int TagMatDat3639)
				{
		return createWithArgs(
		EpcData3639Block.class
		, Ox091BInventoryBlock_HST_INV_EPCDAT_36_39
		, new int[]{TagMatDat3639});
		}
		public static final EpcData4043Block invEpcData40To43(final int TagMatDat4043)
				{
		return createWithArgs(
		EpcData4043Block.class
		, Ox091CInventoryBlock_HST_INV_EPCDAT_40_43
		, new int[]{TagMatDat4043});
		}
		public static final EpcData4447Block invEpcData44To47(final int TagMatDat4447)
				{
		return createWithArgs(
		EpcData4447Block.class
		, Ox091DInventoryBlock_HST_INV_EPCDAT_44_47
		, new int[]{TagMatDat4447});
		}
		public static final EpcData4851Block invEpcData48To51(final int TagMatDat4851)
				{
		return createWithArgs(
		EpcData4851Block.class
		, Ox091EInventoryBlock_HST_INV_EPCDAT_48_51
		, new int[]{TagMatDat4851});
		}
		public static final EpcData5255Block invEpcData52To55(final int TagMatDat5255)
				{
		return createWithArgs(
		EpcData5255Block.class
		, Ox091FInventoryBlock_HST_INV_EPCDAT_52_55
		, new int[]{TagMatDat5255});
		}
		public static final EpcData5659Block invEpcData56To59(final int TagMatDat5659)
				{
		return createWithArgs(
		EpcData5659Block.class
		, Ox0920InventoryBlock_HST_INV_EPCDAT_56_59
		, new int[]{TagMatDat5659});
		}
		public static final EpcData6063Block invEpcData60To63(final int TagMatDat6063)
				{
		return createWithArgs(
		EpcData6063Block.class
		, Ox0921InventoryBlock_HST_INV_EPCDAT_60_63
		, new int[]{TagMatDat6063});
		}
		/**
		 * accOpCode, accpwdRef and accBnk go in that order.
		 */
		public static final TagAccessDescCfg tagAccDescCfg(final int accOpCode, final int accpwdRef, final int accBnk)
				{
		return createWithArgs(
		TagAccessDescCfg.class
		, Ox0A01TagAccessBlock_HST_TAGACC_DESC_CFG
		, new int[]{accOpCode, accpwdRef, accBnk});
		}
		/**
		 * The high part is passed before the low part, the reverse of reading the names
		 * alphabetically.
		 */
		public static final TagAccessBank tagAccBank(final int WrdPtrHigh, final int WrdPtrLow)
				{
		return createWithArgs(
		TagAccessBank.class
		, Ox0A02TagAccessBlock_HST_TAGACC_BANK
		, new int[]{WrdPtrHigh, WrdPtrLow});
		}
		/**
		 * The single WrdPtr value is the whole array here. This differs from tagAccBank, which
		 * splits its pointer into high and low parts.
		 */
		public static final TagAccessPtr tagAccPtr(final int WrdPtr)
				{
		return createWithArgs(
		TagAccessPtr.class
		, Ox0A03TagAccessBlock_HST_TAGACC_PTR
		, new int[]{WrdPtr});
		}
		/**
		 * Mbz comes first and WrdCnt second. A call written as (count, 0) instead of (0, count)
		 * still compiles.
		 */
		public static final TagAccessLength tagAccCnt(final int Mbz, final int WrdCnt)
				{
		return createWithArgs(
		TagAccessLength.class
		, Ox0A04TagAccessBlock_HST_TAGACC_CNT
		, new int[]{Mbz, WrdCnt});
		}
		/**
		 * Action, Target and Mbz are passed in that order, so Mbz is last here but first in
		 * tagAccCnt.
		 */
		public static final TagAccessLockCfg tagAccLockCfg(final int Action, final int Target, final int Mbz)
				{
		return createWithArgs(
		TagAccessLockCfg.class
		, Ox0A05TagAccessBlock_HST_TAGACC_LOCKCFG
		, new int[]{Action, Target, Mbz});
		}
		/**
		 * AccPwd1 is passed before AccPwd0. tagAccKillPwd below uses the same order, KillPwd1 then
		 * KillPwd0.
		 */
		public static final TagAccessPassword tagAccAccPwd(final int AccPwd1, final int AccPwd0)
				{
		return createWithArgs(
		TagAccessPassword.class
		, Ox0A06TagAccessBlock_HST_TAGACC_ACCPWD
		, new int[]{AccPwd1, AccPwd0});
		}
		public static final TagKillPassword tagAccKillPwd(final int KillPwd1, final int KillPwd0)
				{
		return createWithArgs(
		TagKillPassword.class
		, Ox0A07TagAccessBlock_HST_TAGACC_KILLPWD
		, new int[]{KillPwd1, KillPwd0});
		}
		/**
		 * ID becomes the first array element and Mbz the second.
		 */
		public static final TagWordSelector tagWrdSelSelector(final int ID, final int Mbz)
				{
		return createWithArgs(
		TagWordSelector.class
		, Ox0A08TagAccessBlock_HST_TAGWRDAT_SEL_Selector
		, new int[]{ID, Mbz});
		}
		/**
		 * This is the first of sixteen word-data factories, numbered 0 through 15. All of them
		 * take Mbz then Data, and only the class and the constant differ between them. The
		 * constants run from Ox0A09 through Ox0A18.
		 */
		public static final TagAccessBank0 tagWrdDat0Banked(final int Mbz, final int Data)
				{
		return createWithArgs(
		TagAccessBank0.class
		, Ox0A09TagAccessBlock_HST_TAGWRDAT_0_Banked
		, new int[]{Mbz, Data});
		}
		public static final TagAccessBank1 tagWrdDat1Banked(final int Mbz, final int Data)
				{
		return createWithArgs(
		TagAccessBank1.class
		, Ox0A0ATagAccessBlock_HST_TAGWRDAT_1_Banked
		, new int[]{Mbz, Data});
		}
		public static final TagAccessBank2 tagWrdDat2Banked(final int Mbz, final int Data)
				{
		return createWithArgs(
		TagAccessBank2.class
		, Ox0A0BTagAccessBlock_HST_TAGWRDAT_2_Banked
		, new int[]{Mbz, Data});
		}
		public static final TagAccessBank3 tagWrdDat3Banked(final int Mbz, final int Data)
				{
		return createWithArgs(
		TagAccessBank3.class
		, Ox0A0CTagAccessBlock_HST_TAGWRDAT_3_Banked
		, new int[]{Mbz, Data});
		}
		public static final TagAccessBank4 tagWrdDat4Banked(final int Mbz, final int Data)
				{
		return createWithArgs(
		TagAccessBank4.class
		, Ox0A0DTagAccessBlock_HST_TAGWRDAT_4_Banked
		, new int[]{Mbz, Data});
		}
		public static final TagAccessBank5 tagWrdDat5Banked(final int Mbz, final int Data)
				{
		return createWithArgs(
		TagAccessBank5.class
		, Ox0A0ETagAccessBlock_HST_TAGWRDAT_5_Banked
		, new int[]{Mbz, Data});
		}
		public static final TagAccessBank6 tagWrdDat6Banked(final int Mbz, final int Data)
				{
		return createWithArgs(
		TagAccessBank6.class
		, Ox0A0FTagAccessBlock_HST_TAGWRDAT_6_Banked
		, new int[]{Mbz, Data});
		}
		public static final TagAccessBank7 tagWrdDat7Banked(final int Mbz, final int Data)
				{
		return createWithArgs(
		TagAccessBank7.class
		, Ox0A10TagAccessBlock_HST_TAGWRDAT_7_Banked
		, new int[]{Mbz, Data});
		}
		public static final TagAccessBank8 tagWrdDat8Banked(final int Mbz, final int Data)
				{
		return createWithArgs(
		TagAccessBank8.class
		, Ox0A11TagAccessBlock_HST_TAGWRDAT_8_Banked
		, new int[]{Mbz, Data});
		}
		public static final TagAccessBank9 tagWrdDat9Banked(final int Mbz, final int Data)
				{
		return createWithArgs(
		TagAccessBank9.class
		, Ox0A12TagAccessBlock_HST_TAGWRDAT_9_Banked
		, new int[]{Mbz, Data});
		}
		public static final TagAccessBank10 tagWrdDat10Banked(final int Mbz, final int Data)
				{
		return createWithArgs(
		TagAccessBank10.class
		, Ox0A13TagAccessBlock_HST_TAGWRDAT_10_Banked
		, new int[]{Mbz, Data});
		}
		public static final TagAccessBank11 tagWrdDat11Banked(final int Mbz, final int Data)
				{
		return createWithArgs(
		TagAccessBank11.class
		, Ox0A14TagAccessBlock_HST_TAGWRDAT_11_Banked
		, new int[]{Mbz, Data});
		}
		public static final TagAccessBank12 tagWrdDat12Banked(final int Mbz, final int Data)
				{
		return createWithArgs(
		TagAccessBank12.class
		, Ox0A15TagAccessBlock_HST_TAGWRDAT_12_Banked
		, new int[]{Mbz, Data});
		}
		public static final TagAccessBank13 tagWrdDat13Banked(final int Mbz, final int Data)
				{
		return createWithArgs(
		TagAccessBank13.class
		, Ox0A16TagAccessBlock_HST_TAGWRDAT_13_Banked
		, new int[]{Mbz, Data});
		}
		public static final TagAccessBank14 tagWrdDat14Banked(final int Mbz, final int Data)
				{
		return createWithArgs(
		TagAccessBank14.class
		, Ox0A17TagAccessBlock_HST_TAGWRDAT_14_Banked
		, new int[]{Mbz, Data});
		}
		public static final TagAccessBank15 tagWrdDat15Banked(final int Mbz, final int Data)
				{
		return createWithArgs(
		TagAccessBank15.class
		, Ox0A18TagAccessBlock_HST_TAGWRDAT_15_Banked
		, new int[]{Mbz, Data});
		}
		/**
		 * This method packs eight values into one array, OsFlg first and TagPcStor last. With this
		 * many int parameters, an out-of-order argument is hard to spot at a call site.
		 */
		public static final TagQtBlock tagQtDat(final int OsFlg, final int OsSl, final int Mbz, final int TagCmdStat, final int TagErrCode, final int TagPrtQtB, final int TagDatHighPrt, final int TagPcStor)
				{
		return createWithArgs(
		TagQtBlock.class
		, Ox0A19TagAccessBlock_HST_TAGQTDAT
		, new int[]{OsFlg, OsSl, Mbz, TagCmdStat, TagErrCode, TagPrtQtB, TagDatHighPrt, TagPcStor});
		}
		/**
		 * Mbz leads, then PreSat, then the gain. The integral-gain factory below has the same
		 * shape with PostSat in the middle.
		 */
		public static final PaPropGainBlock rftcPaPwrCtlPgain(final int Mbz, final int PreSat, final int PwrCtlPGain)
				{
		return createWithArgs(
		PaPropGainBlock.class
		, Ox0B01RftcBlock_HST_RFTC_PAPWRCTL_PGAIN
		, new int[]{Mbz, PreSat, PwrCtlPGain});
		}
		public static final PaIntegralGainBlock rftcPaPwrCtlIgain(final int Mbz, final int PostSat, final int PwrCtlIGain)
				{
		return createWithArgs(
		PaIntegralGainBlock.class
		, Ox0B02RftcBlock_HST_RFTC_PAPWRCTL_IGAIN
		, new int[]{Mbz, PostSat, PwrCtlIGain});
		}
		public static final ReversePowerThresholdBlock rftcRevPwrThresh(final int RevPwrThresh)
				{
		return createWithArgs(
		ReversePowerThresholdBlock.class
		, Ox0B05RftcBlock_HST_RFTC_REVPWRTHRSH
		, new int[]{RevPwrThresh});
		}
		public static final AmbientTempThresholdBlock rftcAmbientTempThresh(final int RftcAmbientTempThresh)
				{
		return createWithArgs(
		AmbientTempThresholdBlock.class
		, Ox0B07RftcBlock_HST_RFTC_AMBIENTTEMPTHRSH
		, new int[]{RftcAmbientTempThresh});
		}
		public static final XcvrTempThresholdBlock rftcXcvrTempThresh(final int RftcXcvrTempThresh)
				{
		return createWithArgs(
		XcvrTempThresholdBlock.class
		, Ox0B09RftcBlock_HST_RFTC_XCVRTEMPTHRESH
		, new int[]{RftcXcvrTempThresh});
		}
		public static final PaTempThresholdBlock rftcPaTempThresh(final int RftcPaTempThresh)
				{
		return createWithArgs(
		PaTempThresholdBlock.class
		, Ox0B0BRftcBlock_HST_RFTC_PATEMPTHRSH
		, new int[]{RftcPaTempThresh});
		}
		public static final AiwDelayBlock rftcPaPwrCtlAiwDelay(final int AiwDelay)
				{
		return createWithArgs(
		AiwDelayBlock.class
		, Ox0B0DRftcBlock_HST_RFTC_PAPWRCTL_AIWDELAY
		, new int[]{AiwDelay});
		}
		/**
		 * The STAT0 to STAT3 constants carry a MAC_ prefix where most others carry HST_. The
		 * factories here treat both prefixes the same way.
		 */
		public static final PowerCtrlStat0Block rftcPaPwrCtlStat0(final int Pregsat, final int Lut)
				{
		return createWithArgs(
		PowerCtrlStat0Block.class
		, Ox0B0ERftcBlock_MAC_RFTC_PAPWRCTL_STAT0
		, new int[]{Pregsat, Lut});
		}
		public static final PowerCtrlStat1Block rftcPaPwrCtlStat1(final int Ipwr, final int Postsat)
				{
		return createWithArgs(
		PowerCtrlStat1Block.class
		, Ox0B0FRftcBlock_MAC_RFTC_PAPWRCTL_STAT1
		, new int[]{Ipwr, Postsat});
		}
		/**
		 * Error is an ordinary int parameter here. Inside this method it refers to the argument,
		 * not to the java.lang.Error type.
		 */
		public static final PowerCtrlStat2Block rftcPaPwrCtlStat2(final int Yout, final int Error)
				{
		return createWithArgs(
		PowerCtrlStat2Block.class
		, Ox0B10RftcBlock_MAC_RFTC_PAPWRCTL_STAT2
		, new int[]{Yout, Error});
		}
		/**
		 * This method is named for STAT3 but returns UndershootBlock. Undershoot is the first
		 * value and Overshoot the second.
		 */
		public static final UndershootBlock rftcPaPwrCtlStat3(final int Undershoot, final int Overshoot)
				{
		return createWithArgs(
		UndershootBlock.class
		, Ox0B11RftcBlock_MAC_RFTC_PAPWRCTL_STAT3
		, new int[]{Undershoot, Overshoot});
		}
		public static final AntSensThresholdBlock rftcAntSensResThresh(final int AntSensResThresh)
				{
		return createWithArgs(
		AntSensThresholdBlock.class
		, Ox0B12RftcBlock_HST_RFTC_ANTSENSRESTHRSH
		, new int[]{AntSensResThresh});
		}
		/**
		 * The three range values are passed in index order, 0, 1, 2.
		 */
		public static final IflnaAgcRangeBlock rftcIflnaAgcRange(final int IflnaRange0, final int IflnaRange1, final int IflnaRange2)
				{
		return createWithArgs(
		IflnaAgcRangeBlock.class
		, Ox0B13RftcBlock_HST_RFTC_IFLNAAGCRANGE
		, new int[]{IflnaRange0, IflnaRange1, IflnaRange2});
		}
		/**
		 * AnarxGain comes first and Reserved last. Reserved still takes a slot, so the array
		 * always holds five values.
		 */
		public static final LastAnarxGainBlock rftcLastAnaRxGainNorm(final int AnarxGain, final int IflnaGain, final int IflnaStartGain, final int IflnaStopGain, final int Reserved)
				{
		return createWithArgs(
		LastAnarxGainBlock.class
		, Ox0B14RftcBlock_MAC_RFTC_LAST_ANARXGAINNORM
		, new int[]{AnarxGain, IflnaGain, IflnaStartGain, IflnaStopGain, Reserved});
		}
		/**
		 * Six values are passed, from Backoff to Reserved. Multiplier is the third value and
		 * IflnaAgcWaitTime the fourth.
		 */
		public static final OpenLoopPowerBlock rftcOpenLoopPwrCtrl(final int Backoff, final int Offset, final int Multiplier, final int IflnaAgcWaitTime, final int LoftDacValue, final int Reserved)
				{
		return createWithArgs(
		OpenLoopPowerBlock.class
		, Ox0B15RftcBlock_HST_RFTC_OPENLOOPPWRCTRL
		, new int[]{Backoff, Offset, Multiplier, IflnaAgcWaitTime, LoftDacValue, Reserved});
		}
		/**
		 * This method takes seven values, from SjcEnable to CalEdgeEn. CalEn and ZerothCalEn are
		 * adjacent, and both are ints.
		 */
		public static final SjcConfigBlock rftcSjcCfg(final int SjcEnable, final int CarSupFac, final int CalDelay, final int CalEn, final int ZerothCalEn, final int CalDuration, final int CalEdgeEn)
				{
		return createWithArgs(
		SjcConfigBlock.class
		, Ox0B16RftcBlock_HST_RFTC_SJC_CFG
		, new int[]{SjcEnable, CarSupFac, CalDelay, CalEn, ZerothCalEn, CalDuration, CalEdgeEn});
		}
		/**
		 * The three offsets are passed in phase order, 1, 2, 3.
		 */
		public static final DcOffsetBlock rftcDcOffsetCoeff(final int UnitBBphs1Offset, final int UnitBBphs2Offset, final int UnitBBphs3Offset)
				{
		return createWithArgs(
		DcOffsetBlock.class
		, Ox0B1ARftcBlock_HST_RFTC_DC_OFFSET_COEFF
		, new int[]{UnitBBphs1Offset, UnitBBphs2Offset, UnitBBphs3Offset});
		}
		/**
		 * AmbientTemp comes before PaBiaxDacValue.
		 */
		public static final PaBiasDacBlock rftcCalPaBiasDac(final int AmbientTemp, final int PaBiaxDacValue)
				{
		return createWithArgs(
		PaBiasDacBlock.class
		, Ox0B1BRftcBlock_HST_RFTC_CAL_PA_BIAS_DAC
		, new int[]{AmbientTemp, PaBiaxDacValue});
		}
		public static final GrossGainSelectBlock rftcCalGrossGainSel(final int GrossGainSel)
				{
		return createWithArgs(
		GrossGainSelectBlock.class
		, Ox0B1DRftcBlock_HST_RFTC_CAL_GROSSGAIN_SEL_Selector
		, new int[]{GrossGainSel});
		}
		public static final RftcCalRffwdpwrA2Block rftcCalRffwdpwrA2(final int RffwdpwrA2x)
				{
		return createWithArgs(
		RftcCalRffwdpwrA2Block.class
		, Ox0B29RftcBlock_HST_RFTC_CAL_RFFWDPWR_A2
		, new int[]{RffwdpwrA2x});
		}
		public static final RftcCalRffwdpwrA1Block rftcCalRffwdpwrA1(final int RffwdpwrA1x)
				{
		return createWithArgs(
		RftcCalRffwdpwrA1Block.class
		, Ox0B2ARftcBlock_HST_RFTC_CAL_RFFWDPWR_A1
		, new int[]{RffwdpwrA1x});
		}
		public static final RftcCalRffwdpwrA0Block rftcCalRffwdpwrA0(final int RffwdpwrA0x)
				{
		return createWithArgs(
		RftcCalRffwdpwrA0Block.class
		, Ox0B2BRftcBlock_HST_RFTC_CAL_RFFWDPWR_A0
		, new int[]{RffwdpwrA0x});
		}
		public static final RftcFwdpwrThreshBlock rftcFwdPwrThresh(final int FwdpwrThreshx)
				{
		return createWithArgs(
		RftcFwdpwrThreshBlock.class
		, Ox0B2CRftcBlock_HST_RFTC_FWDPWRTHRSH
		, new int[]{FwdpwrThreshx});
		}
		/**
		 * ClkMultLut0 is set through this factory. ClkMultLut1 to ClkMultLut3 go through
		 * rftcClkDblrLutEntry instead.
		 */
		public static final RftcClkdblrCfgBlock rftcClkDblrCfg(final int ClkMultLut0, final int DblrBypass, final int RefClkBypass)
				{
		return createWithArgs(
		RftcClkdblrCfgBlock.class
		, Ox0B30RftcBlock_HST_RFTC_CLKDBLR_CFG
		, new int[]{ClkMultLut0, DblrBypass, RefClkBypass});
		}
		public static final RftcClkdblrSelBlock rftcClkDblrSel(final int ClkSel, final int Reserved)
				{
		return createWithArgs(
		RftcClkdblrSelBlock.class
		, Ox0B31RftcBlock_HST_RFTC_CLKDBLR_SEL_Selector
		, new int[]{ClkSel, Reserved});
		}
		/**
		 * The LUT values run downward, ClkMultLut3, then 2, then 1, followed by Reserved. For
		 * example, a call with (30, 20, 10, 0) puts 30 in the first slot.
		 */
		public static final RftcClkdblrLutEntryBlock rftcClkDblrLutEntry(final int ClkMultLut3, final int ClkMultLut2, final int ClkMultLut1, final int Reserved)
				{
		return createWithArgs(
		RftcClkdblrLutEntryBlock.class
		, Ox0B32RftcBlock_HST_RFTC_CLKDBLR_LUTENTRY_Banked
		, new int[]{ClkMultLut3, ClkMultLut2, ClkMultLut1, Reserved});
		}
		public static final RftcFrqHopModeBlock rftcFrqHopMode(final int FrqHopMode)
				{
		return createWithArgs(
		RftcFrqHopModeBlock.class
		, Ox0B40RftcBlock_HST_RFTC_FRQHOPMODE
		, new int[]{FrqHopMode});
		}
		public static final RftcFrqHopEntryCntBlock rftcFrqHopEntryCnt(final int RftcFrqHopEntryCnt)
				{
		return createWithArgs(
		RftcFrqHopEntryCntBlock.class
		, Ox0B41RftcBlock_HST_RFTC_FRQHOPENTRYCNT
		, new int[]{RftcFrqHopEntryCnt});
		}
		public static final RftcFrqHopTableIndexBlock rftcFrqHopTableIndex(final int RftcFrqHopTableIndex)
				{
		return createWithArgs(
		RftcFrqHopTableIndexBlock.class
		, Ox0B42RftcBlock_HST_RFTC_FRQHOPTABLEINDEX
		, new int[]{RftcFrqHopTableIndex});
		}
		/**
		 * This method takes one count value, and its constant carries the MAC_ prefix.
		 */
		public static final RftcMacHopCntBlock rftcHopCnt(final int RftcHopCnt)
				{
		return createWithArgs(
		RftcMacHopCntBlock.class
		, Ox0B43RftcBlock_MAC_RFTC_HOPCNT
		, new int[]{RftcHopCnt});
		}
		public static final RftcMinHopDurBlock rftcMinHopDur(final int RftcMinHopDur)
				{
		return createWithArgs(
		RftcMinHopDurBlock.class
		, Ox0B44RftcBlock_HST_RFTC_MINHOPDUR
		, new int[]{RftcMinHopDur});
		}
		/**
		 * The trailing x in the parameter name does not change anything. This is still a
		 * single-value array, like rftcMinHopDur.
		 */
		public static final RftcMaxHopDurBlock rftcMaxHopDur(final int RftcMaxHopDurx)
				{
		return createWithArgs(
		RftcMaxHopDurBlock.class
		, Ox0B45RftcBlock_HST_RFTC_MAXHOPDUR
		, new int[]{RftcMaxHopDurx});
		}
		/**
		 * The frequency-hop factories from here on return types named Register rather than Block.
		 * They are built the same way as all the others.
		 */
		public static final FrequencyHopRandSeedRegister rftcFrqHopRandSeed(final int FrequencyHopRandSeed)
				{
		return createWithArgs(
		FrequencyHopRandSeedRegister.class
		, Ox0B46RftcBlock_HST_RFTC_FRQHOPRANDSEED
		, new int[]{FrequencyHopRandSeed});
		}
		public static final FrequencyHopShiftRegValueRegister rftcFrqHopShftRegVal(final int FrequencyHopShftRa)
				{
		return createWithArgs(
		FrequencyHopShiftRegValueRegister.class
		, Ox0B47RftcBlock_MAC_RFTC_FRQHOPSHFTREGVAL
		, new int[]{FrequencyHopShftRa});
		}
		public static final FrequencyHopRandNumCountRegister rftcFrqHopRandNumCnt(final int FrequencyHopRandNumCnt)
				{
		return createWithArgs(
		FrequencyHopRandNumCountRegister.class
		, Ox0B48RftcBlock_MAC_RFTC_FRQHOPRANDNUMCNT
		, new int[]{FrequencyHopRandNumCnt});
		}
		public static final FrequencyChannelIndexRegister rftcFrqChIndex(final int FrqchIndex)
				{
		return createWithArgs(
		FrequencyChannelIndexRegister.class
		, Ox0B49RftcBlock_HST_RFTC_FRQCHINDEX
		, new int[]{FrqchIndex});
		}
		public static final PllLockTimeoutRegister rftcPllLockTimeout(final int PllLockTimeout)
				{
		return createWithArgs(
		PllLockTimeoutRegister.class
		, Ox0B4ARftcBlock_HST_RFTC_PLLLOCKTIMEOUT
		, new int[]{PllLockTimeout});
		}
		public static final BerReadDelayRegister rftcBerReadDelay(final int BerReadDelay)
				{
		return createWithArgs(
		BerReadDelayRegister.class
		, Ox0B4ERftcBlock_HST_RFTC_BERREADDELAY
		, new int[]{BerReadDelay});
		}
		public static final FwdRfPowerRawAdcRegister rftcFwdRfPwrRawAdc(final int FwdRfPowerRawAdcValue)
				{
		return createWithArgs(
		FwdRfPowerRawAdcRegister.class
		, Ox0B50RftcBlock_MAC_RFTC_FWDRFPWRRAWADC
		, new int[]{FwdRfPowerRawAdcValue});
		}
		public static final RevRfPowerRawAdcRegister rftcRevRfPwrRawAdc(final int RevRfPowerRawAdcValue)
				{
		return createWithArgs(
		RevRfPowerRawAdcRegister.class
		, Ox0B51RftcBlock_MAC_RFTC_REVRFPWRRAWADC
		, new int[]{RevRfPowerRawAdcValue});
		}
		public static final AntennaSenseRawAdcRegister rftcAntSenseRawAdc(final int AntennaSenseRawAdcValue)
				{
		return createWithArgs(
		AntennaSenseRawAdcRegister.class
		, Ox0B52RftcBlock_MAC_RFTC_ANTSENSERAWADC
		, new int[]{AntennaSenseRawAdcValue});
		}
		public static final AmbientTempRawAdcRegister rftcAmbTempRawAdc(final int AmbientTempRawAdcValue)
				{
		return createWithArgs(
		AmbientTempRawAdcRegister.class
		, Ox0B53RftcBlock_MAC_RFTC_AMBTEMPRAWADC
		, new int[]{AmbientTempRawAdcValue});
		}
		public static final PaTempRawAdcRegister rftcPaTempRawAdc(final int PaTempRawAdcValue)
				{
		return createWithArgs(
		PaTempRawAdcRegister.class
		, Ox0B54RftcBlock_MAC_RFTC_PATEMPRAWADC
		, new int[]{PaTempRawAdcValue});
		}
		public static final XcvrTempRawAdcRegister rftcXcvrTempRawAdc(final int XcvrTempRawAdcValue)
				{
		return createWithArgs(
		XcvrTempRawAdcRegister.class
		, Ox0B55RftcBlock_MAC_RFTC_XCVRTEMPRAWADC
		, new int[]{XcvrTempRawAdcValue});
		}
		public static final PaCurrentAdcRegister rftcPaCurrentAdc(final int PaCurrentAdcValue)
				{
		return createWithArgs(
		PaCurrentAdcRegister.class
		, Ox0B57RftcBlock_MAC_RFTC_PACURRENTADC
		, new int[]{PaCurrentAdcValue});
		}
		/**
		 * CurrentCountryProfile comes first and ProfileOverrideRegionID second.
		 */
		public static final CurrentProfileRegister rftcCurrentProfile(final int CurrentCountryProfile, final int ProfileOverrideRegionID)
				{
		return createWithArgs(
		CurrentProfileRegister.class
		, Ox0B60RftcBlock_HST_RFTC_CURRENT_PROFILE
		, new int[]{CurrentCountryProfile, ProfileOverrideRegionID});
		}
		/**
		 * ProfileSelRegionID comes first and EnableProfileOverride second. This is the opposite of
		 * putting the enable flag first, as rftcSjcCfg does.
		 */
		public static final ProfileSelectorRegister rftcProfSelSelector(final int ProfileSelRegionID, final int EnableProfileOverride)
				{
		return createWithArgs(
		ProfileSelectorRegister.class
		, Ox0B61RftcBlock_HST_RFTC_PROF_SEL_Selector
		, new int[]{ProfileSelRegionID, EnableProfileOverride});
		}

        /**
         * The array keeps parameter order, so x0 lands in slot 0. When adding or reordering a
         * parameter, change the array in the same way, or values reach the wrong fields.
         */
        public static final BankedProfileConfigRegister createProfCfg(int x0, int x1, int x2, int x3) {
            return createWithArgs(BankedProfileConfigRegister.class, Ox0B62RftcBlock_MAC_RFTC_PROF_CFG_Banked, new int[]{x0, x1, x2, x3});
        }

        public static final RftcProfIdHigh createProfIdHigh(int x0) {
            return createWithArgs(RftcProfIdHigh.class, Ox0B63RftcBlock_MAC_RFTC_PROF_ID_HIGH_Banked, new int[]{x0});
        }

        public static final RftcProfIdLow createProfIdLow(int x0) {
            return createWithArgs(RftcProfIdLow.class, Ox0B64RftcBlock_MAC_RFTC_PROF_ID_LOW_Banked, new int[]{x0});
        }

        public static final RftcProfIdVer createProfIdVer(int x0) {
            return createWithArgs(RftcProfIdVer.class, Ox0B65RftcBlock_MAC_RFTC_PROF_IDVER_Banked, new int[]{x0});
        }

        public static final RftcProfProtocol createProfProtocol(int x0) {
            return createWithArgs(RftcProfProtocol.class, Ox0B66RftcBlock_MAC_RFTC_PROF_PROTOCOL_Banked, new int[]{x0});
        }

        public static final RftcProfR2tModType createProfR2tModType(int x0) {
            return createWithArgs(RftcProfR2tModType.class, Ox0B67RftcBlock_MAC_RFTC_PROF_R2TMODTYPE_Banked, new int[]{x0});
        }

        public static final RftcProfTari createProfTari(int x0) {
            return createWithArgs(RftcProfTari.class, Ox0B68RftcBlock_MAC_RFTC_PROF_TARI_Banked, new int[]{x0});
        }

        public static final RftcProfX createProfX(int x0) {
            return createWithArgs(RftcProfX.class, Ox0B69RftcBlock_MAC_RFTC_PROF_X_Banked, new int[]{x0});
        }

        public static final RftcProfPw createProfPw(int x0) {
            return createWithArgs(RftcProfPw.class, Ox0B6ARftcBlock_MAC_RFTC_PROF_PW_Banked, new int[]{x0});
        }

        public static final RftcProfRtcal createProfRtcal(int x0) {
            return createWithArgs(RftcProfRtcal.class, Ox0B6BRftcBlock_MAC_RFTC_PROF_RTCAL_Banked, new int[]{x0});
        }

        public static final RftcProfTrcal createProfTrcal(int x0) {
            return createWithArgs(RftcProfTrcal.class, Ox0B6CRftcBlock_MAC_RFTC_PROF_TRCAL_Banked, new int[]{x0});
        }

        public static final RftcProfDivideRatio createProfDivideRatio(int x0, int x1, int x2) {
            return createWithArgs(RftcProfDivideRatio.class, Ox0B6DRftcBlock_MAC_RFTC_PROF_DIVIDERATIO_Banked, new int[]{x0, x1, x2});
        }

        public static final RftcProfMillerNum createProfMillerNum(int x0) {
            return createWithArgs(RftcProfMillerNum.class, Ox0B6ERftcBlock_MAC_RFTC_PROF_MILLERNUM_Banked, new int[]{x0});
        }

        public static final RftcProfT2rLinkFreq createProfT2rLinkFreq(int x0) {
            return createWithArgs(RftcProfT2rLinkFreq.class, Ox0B6FRftcBlock_MAC_RFTC_PROF_T2RLINKFREQ_Banked, new int[]{x0});
        }

        public static final RftcProfVart2Delay createProfVarT2Delay(int x0) {
            return createWithArgs(RftcProfVart2Delay.class, Ox0B70RftcBlock_MAC_RFTC_PROF_VART2DELAY_Banked, new int[]{x0});
        }

        public static final RftcProfRxDelay createProfRxDelay(int x0) {
            return createWithArgs(RftcProfRxDelay.class, Ox0B71RftcBlock_MAC_RFTC_PROF_RXDELAY_Banked, new int[]{x0});
        }

        public static final RftcProfMinTotT2Delay createProfMinTotT2Delay(int x0) {
            return createWithArgs(RftcProfMinTotT2Delay.class, Ox0B72RftcBlock_MAC_RFTC_PROF_MINTOTT2DELAY_Banked, new int[]{x0});
        }

        public static final RftcProfTxPropDelay createProfTxPropDelay(int x0) {
            return createWithArgs(RftcProfTxPropDelay.class, Ox0B73RftcBlock_MAC_RFTC_PROF_TXPROPDELAY_Banked, new int[]{x0});
        }

        /**
         * Seven values, the most of any factory here. The array length must stay equal to the
         * parameter count.
         */
        public static final RftcProfRssiAveCfg createProfRssiAvgCfg(int x0, int x1, int x2, int x3, int x4, int x5, int x6) {
            return createWithArgs(RftcProfRssiAveCfg.class, Ox0B74RftcBlock_MAC_RFTC_PROF_RSSIAVECFG_Banked, new int[]{x0, x1, x2, x3, x4, x5, x6});
        }

        public static final PreambleCommandBlock createProfPreamCmd(int x0) {
            return createWithArgs(PreambleCommandBlock.class, Ox0B75RftcBlock_MAC_RFTC_PROF_PREAMCMD_Banked, new int[]{x0});
        }

        public static final FrameSyncCommandBlock createProfFsyncCmd(int x0) {
            return createWithArgs(FrameSyncCommandBlock.class, Ox0B76RftcBlock_MAC_RFTC_PROF_FSYNCCMD_Banked, new int[]{x0});
        }

        public static final T2WaitCommandBlock createProfT2WaitCmd(int x0) {
            return createWithArgs(T2WaitCommandBlock.class, Ox0B77RftcBlock_MAC_RFTC_PROF_T2WAITCMD_Banked, new int[]{x0});
        }

        /**
         * The A2, A1 and A0 factories of each calibration group use consecutive addresses by name,
         * A2 lowest: Ox0B80, Ox0B81, Ox0B82.
         */
        public static final RevPowerA2CalBlock createCalRfRevPwrA2(int x0) {
            return createWithArgs(RevPowerA2CalBlock.class, Ox0B80RftcBlock_HST_RFTC_CAL_RFREVPWR_A2, new int[]{x0});
        }

        public static final RevPowerA1CalBlock createCalRfRevPwrA1(int x0) {
            return createWithArgs(RevPowerA1CalBlock.class, Ox0B81RftcBlock_HST_RFTC_CAL_RFREVPWR_A1, new int[]{x0});
        }

        public static final RevPowerA0CalBlock createCalRfRevPwrA0(int x0) {
            return createWithArgs(RevPowerA0CalBlock.class, Ox0B82RftcBlock_HST_RFTC_CAL_RFREVPWR_A0, new int[]{x0});
        }

        public static final AmbientTempA2CalBlock createCalAmbientTempA2(int x0) {
            return createWithArgs(AmbientTempA2CalBlock.class, Ox0B83RftcBlock_HST_RFTC_CAL_AMBIENT_TEMP_A2, new int[]{x0});
        }

        public static final AmbientTempA1CalBlock createCalAmbientTempA1(int x0) {
            return createWithArgs(AmbientTempA1CalBlock.class, Ox0B84RftcBlock_HST_RFTC_CAL_AMBIENT_TEMP_A1, new int[]{x0});
        }

        public static final AmbientTempA0CalBlock createCalAmbientTempA0(int x0) {
            return createWithArgs(AmbientTempA0CalBlock.class, Ox0B85RftcBlock_HST_RFTC_CAL_AMBIENT_TEMP_A0, new int[]{x0});
        }

        public static final XcvrTempA2CalBlock createCalXcvrTempA2(int x0) {
            return createWithArgs(XcvrTempA2CalBlock.class, Ox0B86RftcBlock_HST_RFTC_CAL_XCVR_TEMP_A2, new int[]{x0});
        }

        public static final XcvrTempA1CalBlock createCalXcvrTempA1(int x0) {
            return createWithArgs(XcvrTempA1CalBlock.class, Ox0B87RftcBlock_HST_RFTC_CAL_XCVR_TEMP_A1, new int[]{x0});
        }

        public static final XcvrTempA0CalBlock createCalXcvrTempA0(int x0) {
            return createWithArgs(XcvrTempA0CalBlock.class, Ox0B88RftcBlock_HST_RFTC_CAL_XCVR_TEMP_A0, new int[]{x0});
        }

        public static final AntSenseA2CalBlock createCalAntSenseA2(int x0) {
            return createWithArgs(AntSenseA2CalBlock.class, Ox0B89RftcBlock_HST_RFTC_CAL_ANT_SENSE_A2, new int[]{x0});
        }

        public static final AntSenseA1CalBlock createCalAntSenseA1(int x0) {
            return createWithArgs(AntSenseA1CalBlock.class, Ox0B8ARftcBlock_HST_RFTC_CAL_ANT_SENSE_A1, new int[]{x0});
        }

        public static final AntSenseA0CalBlock createCalAntSenseA0(int x0) {
            return createWithArgs(AntSenseA0CalBlock.class, Ox0B8BRftcBlock_HST_RFTC_CAL_ANT_SENSE_A0, new int[]{x0});
        }

        public static final SjcExternalThresholdBlock createSjcExternalLotThresh(int x0, int x1, int x2, int x3) {
            return createWithArgs(SjcExternalThresholdBlock.class, Ox0B8CRftcBlock_HST_RFTC_SJC_EXTERNALLOTHRSH, new int[]{x0, x1, x2, x3});
        }

        public static final PaCurrentTrimBlock createPaCurrentTrim(int x0, int x1, int x2, int x3, int x4, int x5) {
            return createWithArgs(PaCurrentTrimBlock.class, Ox0B8DRftcBlock_HST_RFTC_PA_CURRENT_TRIM, new int[]{x0, x1, x2, x3, x4, x5});
        }

        public static final PaTempA2CalBlock createCalPaTempA2(int x0) {
            return createWithArgs(PaTempA2CalBlock.class, Ox0B8ERftcBlock_HST_RFTC_CAL_PA_TEMP_A2, new int[]{x0});
        }

        public static final PaTempA1Block createCalPaTempA1(int x0) {
            return createWithArgs(PaTempA1Block.class, Ox0B8FRftcBlock_HST_RFTC_CAL_PA_TEMP_A1, new int[]{x0});
        }

        public static final PaTempA0Block createCalPaTempA0(int x0) {
            return createWithArgs(PaTempA0Block.class, Ox0B90RftcBlock_HST_RFTC_CAL_PA_TEMP_A0, new int[]{x0});
        }

        public static final PaCurrentA2Block createCalPaCurrentA2(int x0) {
            return createWithArgs(PaCurrentA2Block.class, Ox0B91RftcBlock_HST_RFTC_CAL_PA_CURRENT_A2, new int[]{x0});
        }

        public static final PaCurrentA1Block createCalPaCurrentA1(int x0) {
            return createWithArgs(PaCurrentA1Block.class, Ox0B92RftcBlock_HST_RFTC_CAL_PA_CURRENT_A1, new int[]{x0});
        }

        public static final PaCurrentA0Block createCalPaCurrentA0(int x0) {
            return createWithArgs(PaCurrentA0Block.class, Ox0B93RftcBlock_HST_RFTC_CAL_PA_CURRENT_A0, new int[]{x0});
        }

        public static final EpcRssiBlock createCalEpcRssi(int x0) {
            return createWithArgs(EpcRssiBlock.class, Ox0B94RftcBlock_HST_RFTC_CAL_EPC_RSSI, new int[]{x0});
        }

        public static final FrequencySelectorBlock createFrqchSelSelector(int x0) {
            return createWithArgs(FrequencySelectorBlock.class, Ox0C01FrequencyBlock_HST_RFTC_FRQCH_SEL_Selector, new int[]{x0});
        }

        public static final FrequencyConfigBlock createFrqchCfg(int x0, int x1) {
            return createWithArgs(FrequencyConfigBlock.class, Ox0C02FrequencyBlock_HST_RFTC_FRQCH_CFG_Banked, new int[]{x0, x1});
        }

        public static final PllDividerBlock createFrqchPllDivMult(int x0, int x1, int x2) {
            return createWithArgs(PllDividerBlock.class, Ox0C03FrequencyBlock_HST_RFTC_FRQCH_DESC_PLLDIVMULT_Banked, new int[]{x0, x1, x2});
        }

        public static final PllDacCtlBlock createFrqchPllDacCtl(int x0, int x1, int x2, int x3) {
            return createWithArgs(PllDacCtlBlock.class, Ox0C04FrequencyBlock_HST_RFTC_FRQCH_DESC_PLLDACCTL_Banked, new int[]{x0, x1, x2, x3});
        }

        public static final PllLockStat0Block createFrqchPllLockStat0(int x0, int x1, int x2, int x3) {
            return createWithArgs(PllLockStat0Block.class, Ox0C05FrequencyBlock_MAC_RFTC_FRQCH_DESC_PLLLOCKSTAT0_Banked, new int[]{x0, x1, x2, x3});
        }

        public static final PllLockStat1Block createFrqchPllLockStat1(int x0) {
            return createWithArgs(PllLockStat1Block.class, Ox0C06FrequencyBlock_MAC_RFTC_FRQCH_DESC_PLLLOCKSTAT1_Banked, new int[]{x0});
        }

        public static final CmdStartBlock createFrqchCmdStart(int x0, int x1, int x2) {
            return createWithArgs(CmdStartBlock.class, Ox0C08FrequencyBlock_HST_RFTC_FRQCH_CMDSTART, new int[]{x0, x1, x2});
        }

        public static final PllLastLockFreqBlock createPllLastLockFreq(int x0) {
            return createWithArgs(PllLastLockFreqBlock.class, Ox0C09FrequencyBlock_HST_RFTC_PLL_LAST_LOCK_FREQ, new int[]{x0});
        }

        public static final CustomerReservedBlock createReservedCustomer(int x0) {
            return createWithArgs(CustomerReservedBlock.class, Ox0F00ReservedCustomerBlock_RESERVED_CUSTOMER, new int[]{x0});
        }

        public static final HostCommandRegBlock createHostCmd(int x0) {
            return createWithArgs(HostCommandRegBlock.class, OxF000HostCommandBlock_HST_CMD, new int[]{x0});
        }

        /**
         * Returns the constant this register type is bound to. In the subclasses below it never
         * depends on the register contents.
         */
        public abstract BlockRegistry getAddress();

        /**
         * The packed 32-bit word with every field in place.
         */
        public abstract int getValue();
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

/**
 * Holds the register classes and the block codes. In every constant name used in this file, the
 * leading hex digits after "Ox" match a BlockType code, e.g. Ox0B62 under RFTCBlock 0x000B.
 */

    /**
     * The version word. It splits into four one-byte fields, and every instance holds its own
     * layout.
     */
    public static final class ReadOnlyRegister extends RegisterBlock {
        /**
         * Built once, when the class initializes. That happens before any instance exists, so
         * newLayout() always has a template to copy.
         */
        private static final BitsMapper<VersionField> sharedLayout = buildIndex(VersionField.values());
        /**
         * Instance field initializers run before the constructor body, so layout is already set
         * when withValue or putValue is called.
         */
        private final BitsMapper<VersionField> layout = newLayout();

        /**
         * Takes a whole word as read, with no per-field setting.
         */
        ReadOnlyRegister(int value) {
            layout.withValue(value);
        }

        /**
         * Under the ranges in VersionField, release 4, maintenance 3, minor 2 and major 1 fill
         * bytes 0 to 3, so getValue() gives 0x01020304.
         */
        ReadOnlyRegister(int releaseNumber, int maintenanceVersion, int minorVersion, int majorVersion) {
            layout.putValue(VersionField.F0_release_number, releaseNumber);
            layout.putValue(VersionField.F1_maintenance_version, maintenanceVersion);
            layout.putValue(VersionField.F2_minor_version, minorVersion);
            layout.putValue(VersionField.F3_major_version, majorVersion);
        }

        public int getReleaseNumber() {
            return layout.getIntValue(VersionField.F0_release_number);
        }

        public int getMaintenanceVersion() {
            return layout.getIntValue(VersionField.F1_maintenance_version);
        }

        public int getMinorVersion() {
            return layout.getIntValue(VersionField.F2_minor_version);
        }

        public int getMajorVersion() {
            return layout.getIntValue(VersionField.F3_major_version);
        }

        @Override
        public int getValue() {
            // The inverse of the int constructor. Passing this result to the int constructor
            // yields the same fields.
            return layout.getIntBits();
        }

        /**
         * Instances get their mapper here, not from sharedLayout itself. A new register class
         * should follow the same pattern.
         */
        static BitsMapper<VersionField> newLayout() {
            return sharedLayout.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            // The same constant for every instance, whatever the field values.
            return Ox0000GeneralBlock_MAC_VER_Ro;
        }

        /**
         * Ranges give the low bit first and include both ends, as of(12, 12) in MacInfoField marks
         * a one-bit field. The four fields cover bits 0 to 31 once each, and values() hands them
         * to buildIndex in declaration order, which is also bit order.
         */
        public enum VersionField implements Describable {

            F0_release_number(of(0, 7)),
            F1_maintenance_version(of(8, 15)),
            F2_minor_version(of(16, 23)),
            F3_major_version(of(24, 31)),
            ;

            private final Descriptor range;

            VersionField(Descriptor range) {
                this.range = range;
            }

            @Override
            public Descriptor descriptor() {
                return range;
            }
        }
    }

    /**
     * The MAC info word, in nine fields. Like the other registers it keeps its own mapper copied
     * from a shared, class-level one.
     */
    public static final class ControlRegister extends RegisterBlock {
        private static final BitsMapper<MacInfoField> sharedLayout = buildIndex(MacInfoField.values());
        private final BitsMapper<MacInfoField> layout = newLayout();

        ControlRegister(int value) {
            layout.withValue(value);
        }

        /**
         * Parameters run in bit order, lowest field first, which is the same order as the enum
         * below.
         */
        ControlRegister(
                int target_build, int host_mac_interface_type, int debug_shell_boot_delay, int boot_splash_screen,
                int boot_loader_info, int reserved_15_14, int target_platform, int transceiver_chip,
                int reserved_31_24) {
            layout.putValue(MacInfoField.F0_target_build, target_build);
            layout.putValue(MacInfoField.F1_host_mac_interface_type, host_mac_interface_type);
            layout.putValue(MacInfoField.F2_debug_shell_boot_delay, debug_shell_boot_delay);
            layout.putValue(MacInfoField.F3_boot_splash_screen, boot_splash_screen);
            layout.putValue(MacInfoField.F4_boot_loader_info, boot_loader_info);
            layout.putValue(MacInfoField.F5_reserved_15_14, reserved_15_14);
            layout.putValue(MacInfoField.F6_target_platform, target_platform);
            layout.putValue(MacInfoField.F7_transceiver_chip, transceiver_chip);
            layout.putValue(MacInfoField.F8_reserved_31_24, reserved_31_24);
        }

        public int getTargetBuild() {
            return layout.getIntValue(MacInfoField.F0_target_build);
        }

        public int getHostMacInterfaceType() {
            return layout.getIntValue(MacInfoField.F1_host_mac_interface_type);
        }

        public int getDebugShellBootDelay() {
            return layout.getIntValue(MacInfoField.F2_debug_shell_boot_delay);
        }

        public int getBootSplashScreen() {
            return layout.getIntValue(MacInfoField.F3_boot_splash_screen);
        }

        public int getBootLoaderInfo() {
            return layout.getIntValue(MacInfoField.F4_boot_loader_info);
        }

        public int getReserved1514() {
            return layout.getIntValue(MacInfoField.F5_reserved_15_14);
        }

        public int getTargetPlatform() {
            return layout.getIntValue(MacInfoField.F6_target_platform);
        }

        public int getTransceiverChip() {
            return layout.getIntValue(MacInfoField.F7_transceiver_chip);
        }

        public int getReserved3124() {
            return layout.getIntValue(MacInfoField.F8_reserved_31_24);
        }

        @Override
        public int getValue() {
            return layout.getIntBits();
        }

        static BitsMapper<MacInfoField> newLayout() {
            return sharedLayout.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0001GeneralBlock_MAC_INFO_Ro;
        }

        /**
         * Widths are 4, 4, 4, 1, 1, 2, 4, 4 and 8 bits, which sum to 32. A 4-bit field holds 0 to
         * 15, and the two 1-bit fields hold 0 or 1. Changing one range means moving its neighbours
         * to keep full coverage without overlap.
         */
        public enum MacInfoField implements Describable {
            F0_target_build(of(0, 3)),
            F1_host_mac_interface_type(of(4, 7)),
            F2_debug_shell_boot_delay(of(8, 11)),
            F3_boot_splash_screen(of(12, 12)),
            F4_boot_loader_info(of(13, 13)),
            F5_reserved_15_14(of(14, 15)),
            F6_target_platform(of(16, 19)),
            F7_transceiver_chip(of(20, 23)),
            F8_reserved_31_24(of(24, 31)),
            ;
            private final Descriptor range;

            MacInfoField(Descriptor range) {
                this.range = range;
            }

            @Override
            public Descriptor descriptor() {
                return range;
            }
        }
    }

    /**
     * Two 16-bit halves, with chip_rev in the low half. For example, chipRev 0x0010 and ctlBlkRev
     * 0x0002 pack to 0x00020010.
     */
    public static final class RfTransInfoRegister extends RegisterBlock {
        private static final BitsMapper<RfTransInfoField> sharedLayout = buildIndex(RfTransInfoField.values());
        private final BitsMapper<RfTransInfoField> layout = newLayout();

        RfTransInfoRegister(int value) {
            layout.withValue(value);
        }

        RfTransInfoRegister(int chipRev, int ctlBlkRev) {
            layout.putValue(RfTransInfoField.F0_chip_rev, chipRev);
            layout.putValue(RfTransInfoField.F1_ctl_blk_rev, ctlBlkRev);
        }

        public int getChipRev() {
            return layout.getIntValue(RfTransInfoField.F0_chip_rev);
        }

        public int getCtlBlkRev() {
            return layout.getIntValue(RfTransInfoField.F1_ctl_blk_rev);
        }

        @Override
        public int getValue() {
            return layout.getIntBits();
        }

        static BitsMapper<RfTransInfoField> newLayout() {
            return sharedLayout.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0002GeneralBlock_MAC_RFTRANSINFO_Ro;
        }

        public enum RfTransInfoField implements Describable {

            F0_chip_rev(of(0, 15)),
            F1_ctl_blk_rev(of(16, 31)),
            ;

            private final Descriptor range;

            RfTransInfoField(Descriptor range) {
                this.range = range;
            }

            @Override
            public Descriptor descriptor() {
                return range;
            }
        }
    }

    /**
     * Has only the raw-word constructor. Its single field spans bits 0 to 31, so getReserved310()
     * and getValue() read the same bits.
     */
    public static final class ConfigRegister extends RegisterBlock {
        private static final BitsMapper<Dbg1Field> sharedLayout = buildIndex(Dbg1Field.values());
        private final BitsMapper<Dbg1Field> layout = newLayout();

        ConfigRegister(int value) {
            layout.withValue(value);
        }

        public int getReserved310() {
            return layout.getIntValue(Dbg1Field.F0_reserved_31_0);
        }

        @Override
        public int getValue() {
            return layout.getIntBits();
        }

        static BitsMapper<Dbg1Field> newLayout() {
            return sharedLayout.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0003GeneralBlock_MAC_DBG1;
        }

        public enum Dbg1Field implements Describable {
            F0_reserved_31_0(of(0, 31)),
            ;
            private final Descriptor range;

            Dbg1Field(Descriptor range) {
                this.range = range;
            }

            @Override
            public Descriptor descriptor() {
                return range;
            }
        }
    }

    /**
     * Same shape as ConfigRegister, with one 32-bit field and only the raw-word constructor. It
     * differs only in its address constant and its field enum.
     */
    public static final class CalibrationRegister extends RegisterBlock {
        private static final BitsMapper<Dbg2Field> sharedLayout = buildIndex(Dbg2Field.values());
        private final BitsMapper<Dbg2Field> layout = newLayout();

        CalibrationRegister(int value) {
            layout.withValue(value);
        }

        public int getReserved310() {
            return layout.getIntValue(Dbg2Field.F0_reserved_31_0);
        }

        @Override
        public int getValue() {
            return layout.getIntBits();
        }

        static BitsMapper<Dbg2Field> newLayout() {
            return sharedLayout.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0004GeneralBlock_MAC_DBG2;
        }

        public enum Dbg2Field implements Describable {
            F0_reserved_31_0(of(0, 31)),
            ;
            private final Descriptor range;

            Dbg2Field(Descriptor range) {
                this.range = range;
            }

            @Override
            public Descriptor descriptor() {
                return range;
            }
        }
    }

    public static final class MacErrorRegister
            extends RegisterBlock
    {
        // Shared field layout; every instance works on its own copy of it.
        private static final BitFields.Register.Word<MacErrorField> PROTOTYPE = RegisterFields.Layout.create(MacErrorField.values());
        /**
         * This is assigned before the constructor body runs, so both constructors write into the
         * word returned by newFields(), not into PROTOTYPE.
         */
        private final BitFields.Register.Word<MacErrorField> word = newFields();

        /**
         * Loads all 32 bits at once, reserved bits included, so getValue() gives back exactly this
         * raw value.
         */
        MacErrorRegister(int raw) {
            word.setRaw(raw);
        }

        /**
         * The two fields cover disjoint bit ranges, so setting them in either order gives the same
         * word.
         */
        MacErrorRegister(int code, int reserved_31_16) {
            word.set(MacErrorField.F0_code, code);
            word.set(MacErrorField.F1_reserved_31_16, reserved_31_16);
        }

        /**
         * Reads bits 0 to 15 only; the upper half is available through getReserved_31_16().
         */
        public int getCode() {
            return word.get(MacErrorField.F0_code);
        }

        public int getReserved_31_16() {
            return word.get(MacErrorField.F1_reserved_31_16);
        }

        /**
         * Returns the whole word, reserved bits included, exactly as they were loaded or set.
         */
        @Override
        public int getValue() {
            return word.raw();
        }

        /**
         * Every instance's word comes from here, so all registers of this class share PROTOTYPE's
         * field layout.
         */
        static BitFields.Register.Word<MacErrorField> newFields() {
            return PROTOTYPE.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0005GeneralBlock_MAC_ERROR_Ro;
        }

        /**
         * Bits 0 to 15 and 16 to 31 together cover the whole word with no gap or overlap; any
         * change to one range must keep that. For example, raw 0xABCD1234 gives code 0x1234 and
         * reserved_31_16 0xABCD.
         */
        public enum MacErrorField implements RegisterFields.Layout.Describable {
            F0_code(RegisterFields.Layout.Describable.Descriptor.of(0, 15)),
            F1_reserved_31_16(RegisterFields.Layout.Describable.Descriptor.of(16, 31));

            private final RegisterFields.Layout.Describable.Descriptor descriptor;

            MacErrorField(RegisterFields.Layout.Describable.Descriptor descriptor) {
                this.descriptor = descriptor;
            }

            @Override
            public RegisterFields.Layout.Describable.Descriptor descriptor() {
                return descriptor;
            }
        }
    }


    public static final class MacLastErrorRegister
            extends RegisterBlock
    {
        private static final BitFields.Register.Word<MacLastErrorField> PROTOTYPE = RegisterFields.Layout.create(MacLastErrorField.values());
        private final BitFields.Register.Word<MacLastErrorField> word = newFields();

        MacLastErrorRegister(int raw) {
            word.setRaw(raw);
        }

        /**
         * The two fields cover disjoint bit ranges, so the order of the two set calls does not
         * change the result.
         */
        MacLastErrorRegister(int code, int reserved_31_16) {
            word.set(MacLastErrorField.F0_code, code);
            word.set(MacLastErrorField.F1_reserved_31_16, reserved_31_16);
        }

        public int getCode() {
            return word.get(MacLastErrorField.F0_code);
        }

        public int getReserved_31_16() {
            return word.get(MacLastErrorField.F1_reserved_31_16);
        }

        @Override
        public int getValue() {
            return word.raw();
        }

        static BitFields.Register.Word<MacLastErrorField> newFields() {
            return PROTOTYPE.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0006GeneralBlock_MAC_LAST_ERROR_Ro;
        }

        /**
         * Same layout as MacErrorField. Raw 0x00020007 gives code 0x0007 and reserved_31_16
         * 0x0002.
         */
        public enum MacLastErrorField implements RegisterFields.Layout.Describable {
            F0_code(RegisterFields.Layout.Describable.Descriptor.of(0, 15)),
            F1_reserved_31_16(RegisterFields.Layout.Describable.Descriptor.of(16, 31));

            private final RegisterFields.Layout.Describable.Descriptor descriptor;

            MacLastErrorField(RegisterFields.Layout.Describable.Descriptor descriptor) {
                this.descriptor = descriptor;
            }

            @Override
            public RegisterFields.Layout.Describable.Descriptor descriptor() {
                return descriptor;
            }
        }
    }


    public static final class MacStateRegister
            extends RegisterBlock
    {
        private static final BitFields.Register.Word<MacStateField> PROTOTYPE = RegisterFields.Layout.create(MacStateField.values());
        private final BitFields.Register.Word<MacStateField> word = newFields();

        MacStateRegister(int raw) {
            word.setRaw(raw);
        }

        /**
         * state occupies bits 0 to 1 and reserved_31_2 bits 2 to 31; the two ranges are disjoint,
         * so the order of the calls does not matter.
         */
        MacStateRegister(int state, int reserved_31_2) {
            word.set(MacStateField.F0_state, state);
            word.set(MacStateField.F1_reserved_31_2, reserved_31_2);
        }

        public int getState() {
            return word.get(MacStateField.F0_state);
        }

        public int getReserved_31_2() {
            return word.get(MacStateField.F1_reserved_31_2);
        }

        @Override
        public int getValue() {
            return word.raw();
        }

        static BitFields.Register.Word<MacStateField> newFields() {
            return PROTOTYPE.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0007GeneralBlock_MAC_STATE_Ro;
        }

        /**
         * state is only two bits wide, so it reads as 0 to 3. Bits 2 to 31 are reserved_31_2. For
         * example, raw 0x00000006 gives state 2 and reserved_31_2 1.
         */
        public enum MacStateField implements RegisterFields.Layout.Describable {
            F0_state(RegisterFields.Layout.Describable.Descriptor.of(0, 1)),
            F1_reserved_31_2(RegisterFields.Layout.Describable.Descriptor.of(2, 31));

            private final RegisterFields.Layout.Describable.Descriptor descriptor;

            MacStateField(RegisterFields.Layout.Describable.Descriptor descriptor) {
                this.descriptor = descriptor;
            }

            @Override
            public RegisterFields.Layout.Describable.Descriptor descriptor() {
                return descriptor;
            }
        }
    }


    public static final class MacXcvrHealthCheckFailCountRegister
            extends RegisterBlock
    {
        private static final BitFields.Register.Word<MacXcvrHealthCheckFailCountField> PROTOTYPE = RegisterFields.Layout.create(MacXcvrHealthCheckFailCountField.values());
        private final BitFields.Register.Word<MacXcvrHealthCheckFailCountField> word = newFields();

        /**
         * This register has only a raw constructor, because its single field spans the whole word.
         */
        MacXcvrHealthCheckFailCountRegister(int raw) {
            word.setRaw(raw);
        }

        public int getFail_count() {
            return word.get(MacXcvrHealthCheckFailCountField.F0_fail_count);
        }

        @Override
        public int getValue() {
            return word.raw();
        }

        static BitFields.Register.Word<MacXcvrHealthCheckFailCountField> newFields() {
            return PROTOTYPE.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0008GeneralBlock_MAC_XCVR_HEALTH_CHECK_FAIL_COUNT_Ro;
        }

        /**
         * One field spans all 32 bits, so getFail_count() and getValue() read the same bits.
         */
        public enum MacXcvrHealthCheckFailCountField implements RegisterFields.Layout.Describable {
            F0_fail_count(RegisterFields.Layout.Describable.Descriptor.of(0, 31));

            private final RegisterFields.Layout.Describable.Descriptor descriptor;

            MacXcvrHealthCheckFailCountField(RegisterFields.Layout.Describable.Descriptor descriptor) {
                this.descriptor = descriptor;
            }

            @Override
            public RegisterFields.Layout.Describable.Descriptor descriptor() {
                return descriptor;
            }
        }
    }


    public static final class MacLastCommandDurationRegister
            extends RegisterBlock
    {
        private static final BitFields.Register.Word<MacLastCommandDurationField> PROTOTYPE = RegisterFields.Layout.create(MacLastCommandDurationField.values());
        private final BitFields.Register.Word<MacLastCommandDurationField> word = newFields();

        MacLastCommandDurationRegister(int raw) {
            word.setRaw(raw);
        }

        public int getDuration_ms() {
            return word.get(MacLastCommandDurationField.F0_duration_ms);
        }

        @Override
        public int getValue() {
            return word.raw();
        }

        static BitFields.Register.Word<MacLastCommandDurationField> newFields() {
            return PROTOTYPE.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0009GeneralBlock_MAC_LAST_COMMAND_DURATION_Ro;
        }

        /**
         * One field spans all 32 bits, so getDuration_ms() and getValue() read the same bits.
         */
        public enum MacLastCommandDurationField implements RegisterFields.Layout.Describable {
            F0_duration_ms(RegisterFields.Layout.Describable.Descriptor.of(0, 31));

            private final RegisterFields.Layout.Describable.Descriptor descriptor;

            MacLastCommandDurationField(RegisterFields.Layout.Describable.Descriptor descriptor) {
                this.descriptor = descriptor;
            }

            @Override
            public RegisterFields.Layout.Describable.Descriptor descriptor() {
                return descriptor;
            }
        }
    }


    public static final class MacKeyRegister
            extends RegisterBlock
    {
        private static final BitFields.Register.Word<MacKeyField> PROTOTYPE = RegisterFields.Layout.create(MacKeyField.values());
        private final BitFields.Register.Word<MacKeyField> word = newFields();

        MacKeyRegister(int raw) {
            word.setRaw(raw);
        }

        public int getKey() {
            return word.get(MacKeyField.F0_key);
        }

        @Override
        public int getValue() {
            return word.raw();
        }

        static BitFields.Register.Word<MacKeyField> newFields() {
            return PROTOTYPE.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox000AGeneralBlock_MAC_KEY_Ro;
        }

        /**
         * One field spans all 32 bits, so getKey() and getValue() read the same bits.
         */
        public enum MacKeyField implements RegisterFields.Layout.Describable {
            F0_key(RegisterFields.Layout.Describable.Descriptor.of(0, 31));

            private final RegisterFields.Layout.Describable.Descriptor descriptor;

            MacKeyField(RegisterFields.Layout.Describable.Descriptor descriptor) {
                this.descriptor = descriptor;
            }

            @Override
            public RegisterFields.Layout.Describable.Descriptor descriptor() {
                return descriptor;
            }
        }
    }


    public static final class MacErrorDiagnosticSelRegister
            extends RegisterBlock
    {
        private static final BitFields.Register.Word<MacErrorDiagnosticSelField> PROTOTYPE = RegisterFields.Layout.create(MacErrorDiagnosticSelField.values());
        private final BitFields.Register.Word<MacErrorDiagnosticSelField> word = newFields();

        MacErrorDiagnosticSelRegister(int raw) {
            word.setRaw(raw);
        }

        public int getBank() {
            return word.get(MacErrorDiagnosticSelField.F0_bank);
        }

        @Override
        public int getValue() {
            return word.raw();
        }

        static BitFields.Register.Word<MacErrorDiagnosticSelField> newFields() {
            return PROTOTYPE.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            // The constant name ends in _Selector rather than _Ro.
            return Ox000BGeneralBlock_MAC_ERROR_DIAGNOSTIC_SEL_Selector;
        }

        /**
         * One field spans all 32 bits, so getBank() and getValue() read the same bits.
         */
        public enum MacErrorDiagnosticSelField implements RegisterFields.Layout.Describable {
            F0_bank(RegisterFields.Layout.Describable.Descriptor.of(0, 31));

            private final RegisterFields.Layout.Describable.Descriptor descriptor;

            MacErrorDiagnosticSelField(RegisterFields.Layout.Describable.Descriptor descriptor) {
                this.descriptor = descriptor;
            }

            @Override
            public RegisterFields.Layout.Describable.Descriptor descriptor() {
                return descriptor;
            }
        }
    }


    public static final class MacErrorDiagnosticBankedRegister
            extends RegisterBlock
    {
        private static final BitFields.Register.Word<MacErrorDiagnosticBankedField> PROTOTYPE = RegisterFields.Layout.create(MacErrorDiagnosticBankedField.values());
        private final BitFields.Register.Word<MacErrorDiagnosticBankedField> word = newFields();

        MacErrorDiagnosticBankedRegister(int raw) {
            word.setRaw(raw);
        }

        public int getDiag_code() {
            return word.get(MacErrorDiagnosticBankedField.F0_diag_code);
        }

        @Override
        public int getValue() {
            return word.raw();
        }

        static BitFields.Register.Word<MacErrorDiagnosticBankedField> newFields() {
            return PROTOTYPE.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            // The constant name ends in _BankedRo rather than _Ro.
            return Ox000CGeneralBlock_MAC_ERROR_DIAGNOSTIC_BankedRo;
        }

        /**
         * One field spans all 32 bits, so getDiag_code() and getValue() read the same bits.
         */
        public enum MacErrorDiagnosticBankedField implements RegisterFields.Layout.Describable {
            F0_diag_code(RegisterFields.Layout.Describable.Descriptor.of(0, 31));

            private final RegisterFields.Layout.Describable.Descriptor descriptor;

            MacErrorDiagnosticBankedField(RegisterFields.Layout.Describable.Descriptor descriptor) {
                this.descriptor = descriptor;
            }

            @Override
            public RegisterFields.Layout.Describable.Descriptor descriptor() {
                return descriptor;
            }
        }
    }


    public static final class MacFwDefaultValueSourceRegister
            extends RegisterBlock
    {
        private static final BitFields.Register.Word<MacFwDefaultValueSourceField> PROTOTYPE = RegisterFields.Layout.create(MacFwDefaultValueSourceField.values());
        private final BitFields.Register.Word<MacFwDefaultValueSourceField> word = newFields();

        MacFwDefaultValueSourceRegister(int raw) {
            word.setRaw(raw);
        }

        /**
         * Each argument from rffwdpwr to gross_gain fills a one-bit field, so only 0 and 1
         * describe distinct states there. reserved_31_10 fills the remaining 22 bits.
         */
        MacFwDefaultValueSourceRegister(int rffwdpwr, int rfrevpwr, int ambient_temp, int xcvr_temp, int ant_sense, int pa_temp, int pa_current, int pa_bias_dac, int epc_rssi, int gross_gain, int reserved_31_10) {
            word.set(MacFwDefaultValueSourceField.F0_rftc_cal_rffwdpwr, rffwdpwr);
            word.set(MacFwDefaultValueSourceField.F1_rftc_cal_rfrevpwr, rfrevpwr);
            word.set(MacFwDefaultValueSourceField.F2_rftc_cal_ambient_temp, ambient_temp);
            word.set(MacFwDefaultValueSourceField.F3_rftc_cal_xcvr_temp, xcvr_temp);
            word.set(MacFwDefaultValueSourceField.F4_rftc_cal_ant_sense, ant_sense);
            word.set(MacFwDefaultValueSourceField.F5_rftc_cal_pa_temp, pa_temp);
            word.set(MacFwDefaultValueSourceField.F6_rftc_cal_pa_current, pa_current);
            word.set(MacFwDefaultValueSourceField.F7_rftc_cal_pa_bias_dac, pa_bias_dac);
            word.set(MacFwDefaultValueSourceField.F8_rftc_cal_epc_rssi, epc_rssi);
            word.set(MacFwDefaultValueSourceField.F9_rftc_cal_gross_gain, gross_gain);
            word.set(MacFwDefaultValueSourceField.F10_reserved_31_10, reserved_31_10);
        }

        public int getRffwdpwr() {
            return word.get(MacFwDefaultValueSourceField.F0_rftc_cal_rffwdpwr);
        }

        public int getRfrevpwr() {
            return word.get(MacFwDefaultValueSourceField.F1_rftc_cal_rfrevpwr);
        }

        public int getAmbient_temp() {
            return word.get(MacFwDefaultValueSourceField.F2_rftc_cal_ambient_temp);
        }

        public int getXcvr_temp() {
            return word.get(MacFwDefaultValueSourceField.F3_rftc_cal_xcvr_temp);
        }

        public int getAnt_sense() {
            return word.get(MacFwDefaultValueSourceField.F4_rftc_cal_ant_sense);
        }

        public int getPa_temp() {
            return word.get(MacFwDefaultValueSourceField.F5_rftc_cal_pa_temp);
        }

        public int getPa_current() {
            return word.get(MacFwDefaultValueSourceField.F6_rftc_cal_pa_current);
        }

        public int getPa_bias_dac() {
            return word.get(MacFwDefaultValueSourceField.F7_rftc_cal_pa_bias_dac);
        }

        public int getEpc_rssi() {
            return word.get(MacFwDefaultValueSourceField.F8_rftc_cal_epc_rssi);
        }

        public int getGross_gain() {
            return word.get(MacFwDefaultValueSourceField.F9_rftc_cal_gross_gain);
        }

        public int getReserved_31_10() {
            return word.get(MacFwDefaultValueSourceField.F10_reserved_31_10);
        }

        @Override
        public int getValue() {
            return word.raw();
        }

        static BitFields.Register.Word<MacFwDefaultValueSourceField> newFields() {
            return PROTOTYPE.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox000DGeneralBlock_MAC_FW_DEFAULT_VALUE_SOURCE_Ro;
        }

        /**
         * Bits 0 to 9 are ten one-bit fields, in the same order as the constructor parameters;
         * bits 10 to 31 are reserved. For example, raw 0x00000201 sets only rffwdpwr (bit 0) and
         * gross_gain (bit 9), and every other getter returns 0.
         */
        public enum MacFwDefaultValueSourceField implements RegisterFields.Layout.Describable {
            F0_rftc_cal_rffwdpwr(RegisterFields.Layout.Describable.Descriptor.of(0, 0)),
            F1_rftc_cal_rfrevpwr(RegisterFields.Layout.Describable.Descriptor.of(1, 1)),
            F2_rftc_cal_ambient_temp(RegisterFields.Layout.Describable.Descriptor.of(2, 2)),
            F3_rftc_cal_xcvr_temp(RegisterFields.Layout.Describable.Descriptor.of(3, 3)),
            F4_rftc_cal_ant_sense(RegisterFields.Layout.Describable.Descriptor.of(4, 4)),
            F5_rftc_cal_pa_temp(RegisterFields.Layout.Describable.Descriptor.of(5, 5)),
            F6_rftc_cal_pa_current(RegisterFields.Layout.Describable.Descriptor.of(6, 6)),
            F7_rftc_cal_pa_bias_dac(RegisterFields.Layout.Describable.Descriptor.of(7, 7)),
            F8_rftc_cal_epc_rssi(RegisterFields.Layout.Describable.Descriptor.of(8, 8)),
            F9_rftc_cal_gross_gain(RegisterFields.Layout.Describable.Descriptor.of(9, 9)),
            F10_reserved_31_10(RegisterFields.Layout.Describable.Descriptor.of(10, 31));

            private final RegisterFields.Layout.Describable.Descriptor descriptor;

            MacFwDefaultValueSourceField(RegisterFields.Layout.Describable.Descriptor descriptor) {
                this.descriptor = descriptor;
            }

            @Override
            public RegisterFields.Layout.Describable.Descriptor descriptor() {
                return descriptor;
            }
        }
    }


    public static final class MacNvUpdateControlRegister
            extends RegisterBlock
    {
        private static final BitFields.Register.Word<MacNvUpdateControlField> PROTOTYPE = RegisterFields.Layout.create(MacNvUpdateControlField.values());
        private final BitFields.Register.Word<MacNvUpdateControlField> word = newFields();

        MacNvUpdateControlRegister(int raw) {
            word.setRaw(raw);
        }

        /**
         * Parameters follow bit order from low to high; unlock_sector_0 goes into bits 16 to 31,
         * not next to update_mode.
         */
        MacNvUpdateControlRegister(int update_mode, int reserved_15_2, int unlock_sector_0) {
            word.set(MacNvUpdateControlField.F0_update_mode, update_mode);
            word.set(MacNvUpdateControlField.F1_reserved_15_2, reserved_15_2);
            word.set(MacNvUpdateControlField.F2_unlock_sector_0, unlock_sector_0);
        }

        public int getUpdate_mode() {
            return word.get(MacNvUpdateControlField.F0_update_mode);
        }

        public int getReserved_15_2() {
            return word.get(MacNvUpdateControlField.F1_reserved_15_2);
        }

        public int getUnlock_sector_0() {
            return word.get(MacNvUpdateControlField.F2_unlock_sector_0);
        }

        @Override
        public int getValue() {
            return word.raw();
        }

        static BitFields.Register.Word<MacNvUpdateControlField> newFields() {
            return PROTOTYPE.copy();
        }

        /**
         * Unlike the neighbouring registers, this constant name has no _Ro suffix.
         */
        @Override
        public BlockRegistry getAddress() {
            return Ox000EGeneralBlock_MAC_NV_UPDATE_CONTROL;
        }

        /**
         * update_mode is bits 0 to 1, reserved_15_2 is bits 2 to 15, and unlock_sector_0 is the
         * upper 16 bits. For example, raw 0x00010002 gives update_mode 2, reserved_15_2 0 and
         * unlock_sector_0 1.
         */
        public enum MacNvUpdateControlField implements RegisterFields.Layout.Describable {
            F0_update_mode(RegisterFields.Layout.Describable.Descriptor.of(0, 1)),
            F1_reserved_15_2(RegisterFields.Layout.Describable.Descriptor.of(2, 15)),
            F2_unlock_sector_0(RegisterFields.Layout.Describable.Descriptor.of(16, 31));

            private final RegisterFields.Layout.Describable.Descriptor descriptor;

            MacNvUpdateControlField(RegisterFields.Layout.Describable.Descriptor descriptor) {
                this.descriptor = descriptor;
            }

            @Override
            public RegisterFields.Layout.Describable.Descriptor descriptor() {
                return descriptor;
            }
        }
    }


    public static final class MacBlVerRegister
            extends RegisterBlock
    {
        private static final BitFields.Register.Word<MacBlVerField> PROTOTYPE = RegisterFields.Layout.create(MacBlVerField.values());
        private final BitFields.Register.Word<MacBlVerField> word = newFields();

        MacBlVerRegister(int raw) {
            word.setRaw(raw);
        }

        /**
         * Parameters run from the lowest byte to the highest, so major_version is the last
         * argument even though it is the top byte.
         */
        MacBlVerRegister(int release_number, int maintenance_version, int minor_version, int major_version) {
            word.set(MacBlVerField.F0_release_number, release_number);
            word.set(MacBlVerField.F1_maintenance_version, maintenance_version);
            word.set(MacBlVerField.F2_minor_version, minor_version);
            word.set(MacBlVerField.F3_major_version, major_version);
        }

        public int getRelease_number() {
            return word.get(MacBlVerField.F0_release_number);
        }

        public int getMaintenance_version() {
            return word.get(MacBlVerField.F1_maintenance_version);
        }

        public int getMinor_version() {
            return word.get(MacBlVerField.F2_minor_version);
        }

        public int getMajor_version() {
            return word.get(MacBlVerField.F3_major_version);
        }

        @Override
        public int getValue() {
            return word.raw();
        }

        static BitFields.Register.Word<MacBlVerField> newFields() {
            return PROTOTYPE.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox000FGeneralBlock_MAC_BL_VER_Ro;
        }

        /**
         * One byte per field, lowest byte first. For example, raw 0x01020304 gives major_version
         * 1, minor_version 2, maintenance_version 3 and release_number 4.
         */
        public enum MacBlVerField implements RegisterFields.Layout.Describable {
            F0_release_number(RegisterFields.Layout.Describable.Descriptor.of(0, 7)),
            F1_maintenance_version(RegisterFields.Layout.Describable.Descriptor.of(8, 15)),
            F2_minor_version(RegisterFields.Layout.Describable.Descriptor.of(16, 23)),
            F3_major_version(RegisterFields.Layout.Describable.Descriptor.of(24, 31));

            private final RegisterFields.Layout.Describable.Descriptor descriptor;

            MacBlVerField(RegisterFields.Layout.Describable.Descriptor descriptor) {
                this.descriptor = descriptor;
            }

            @Override
            public RegisterFields.Layout.Describable.Descriptor descriptor() {
                return descriptor;
            }
        }
    }


    public static final class MacActiveFwRegister
            extends RegisterBlock
    {
        private static final BitFields.Register.Word<MacActiveFwField> PROTOTYPE = RegisterFields.Layout.create(MacActiveFwField.values());
        private final BitFields.Register.Word<MacActiveFwField> word = newFields();

        MacActiveFwRegister(int raw) {
            word.setRaw(raw);
        }

        MacActiveFwRegister(int active_fw, int reserved_31_1) {
            word.set(MacActiveFwField.F0_active_fw, active_fw);
            word.set(MacActiveFwField.F1_reserved_31_1, reserved_31_1);
        }

        public int getActive_fw() {
            return word.get(MacActiveFwField.F0_active_fw);
        }

        public int getReserved_31_1() {
            return word.get(MacActiveFwField.F1_reserved_31_1);
        }

        @Override
        public int getValue() {
            return word.raw();
        }

        static BitFields.Register.Word<MacActiveFwField> newFields() {
            return PROTOTYPE.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0010GeneralBlock_MAC_ACTIVE_FW_Ro;
        }

        /**
         * active_fw is bit 0 alone, so it reads only as 0 or 1. Bits 1 to 31 are reserved. For
         * example, raw 0x00000003 gives active_fw 1 and reserved_31_1 1.
         */
        public enum MacActiveFwField implements RegisterFields.Layout.Describable {
            F0_active_fw(RegisterFields.Layout.Describable.Descriptor.of(0, 0)),
            F1_reserved_31_1(RegisterFields.Layout.Describable.Descriptor.of(1, 31));

            private final RegisterFields.Layout.Describable.Descriptor descriptor;

            MacActiveFwField(RegisterFields.Layout.Describable.Descriptor descriptor) {
                this.descriptor = descriptor;
            }

            @Override
            public RegisterFields.Layout.Describable.Descriptor descriptor() {
                return descriptor;
            }
        }
    }


    public static final class MacFwCrcRegister
            extends RegisterBlock
    {
        private static final BitFields.Register.Word<MacFwCrcField> PROTOTYPE = RegisterFields.Layout.create(MacFwCrcField.values());
        private final BitFields.Register.Word<MacFwCrcField> word = newFields();

        MacFwCrcRegister(int raw) {
            word.setRaw(raw);
        }

        public int getCrc() {
            return word.get(MacFwCrcField.F0_crc);
        }

        @Override
        public int getValue() {
            return word.raw();
        }

        static BitFields.Register.Word<MacFwCrcField> newFields() {
            return PROTOTYPE.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0011GeneralBlock_MAC_FW_CRC_Ro;
        }

        /**
         * One field spans all 32 bits, so getCrc() and getValue() read the same bits.
         */
        public enum MacFwCrcField implements RegisterFields.Layout.Describable {
            F0_crc(RegisterFields.Layout.Describable.Descriptor.of(0, 31));

            private final RegisterFields.Layout.Describable.Descriptor descriptor;

            MacFwCrcField(RegisterFields.Layout.Describable.Descriptor descriptor) {
                this.descriptor = descriptor;
            }

            @Override
            public RegisterFields.Layout.Describable.Descriptor descriptor() {
                return descriptor;
            }
        }
    }


    public static final class MacMicroprocessorIdRegister
            extends RegisterBlock
    {
        private static final BitFields.Register.Word<MacMicroprocessorIdField> PROTOTYPE = RegisterFields.Layout.create(MacMicroprocessorIdField.values());
        private final BitFields.Register.Word<MacMicroprocessorIdField> word = newFields();

        MacMicroprocessorIdRegister(int raw) {
            word.setRaw(raw);
        }

        public int getChip_id() {
            return word.get(MacMicroprocessorIdField.F0_chip_id);
        }

        @Override
        public int getValue() {
            return word.raw();
        }

        static BitFields.Register.Word<MacMicroprocessorIdField> newFields() {
            return PROTOTYPE.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0012GeneralBlock_MAC_MICROPROCESSOR_ID_Ro;
        }

        /**
         * One field spans all 32 bits, so getChip_id() and getValue() read the same bits.
         */
        public enum MacMicroprocessorIdField implements RegisterFields.Layout.Describable {
            F0_chip_id(RegisterFields.Layout.Describable.Descriptor.of(0, 31));

            private final RegisterFields.Layout.Describable.Descriptor descriptor;

            MacMicroprocessorIdField(RegisterFields.Layout.Describable.Descriptor descriptor) {
                this.descriptor = descriptor;
            }

            @Override
            public RegisterFields.Layout.Describable.Descriptor descriptor() {
                return descriptor;
            }
        }
    }


    /**
     * This is the only register shown here that takes its address from TestBlock rather than
     * GeneralBlock, and its field enum is named HstEngtestField rather than after the class.
     */
    public static final class TestHstEngtestArg0Register
            extends RegisterBlock
    {
        private static final BitFields.Register.Word<HstEngtestField> PROTOTYPE = RegisterFields.Layout.create(HstEngtestField.values());
        private final BitFields.Register.Word<HstEngtestField> word = newFields();

        TestHstEngtestArg0Register(int raw) {
            word.setRaw(raw);
        }

        /**
         * sub_command and arg0 occupy disjoint bit ranges, so the order of the two set calls does
         * not change the word.
         */
        TestHstEngtestArg0Register(int sub_command, int arg0) {
            word.set(HstEngtestField.F0_sub_command, sub_command);
            word.set(HstEngtestField.F1_arg0, arg0);
        }

        public int getSub_command() {
            return word.get(HstEngtestField.F0_sub_command);
        }

        public int getArg0() {
            return word.get(HstEngtestField.F1_arg0);
        }

        @Override
        public int getValue() {
            return word.raw();
        }

        static BitFields.Register.Word<HstEngtestField> newFields() {
            return PROTOTYPE.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0100TestBlock_HST_ENGTEST_ARG0;
        }

        /**
         * sub_command is the low byte and arg0 the upper 24 bits, so arg0 ranges from 0 to
         * 0xFFFFFF. For example, raw 0x00123405 gives sub_command 0x05 and arg0 0x001234.
         */
        public enum HstEngtestField implements RegisterFields.Layout.Describable {
            F0_sub_command(RegisterFields.Layout.Describable.Descriptor.of(0, 7)),
            F1_arg0(RegisterFields.Layout.Describable.Descriptor.of(8, 31));

            private final RegisterFields.Layout.Describable.Descriptor descriptor;

            HstEngtestField(RegisterFields.Layout.Describable.Descriptor descriptor) {
                this.descriptor = descriptor;
            }

            @Override
            public RegisterFields.Layout.Describable.Descriptor descriptor() {
                return descriptor;
            }
        }
    }

    /**
     * Wraps one 32-bit register word. Its constructor is package-private, so only code in
     * com.ralvivan can create one.
     */
    public static final class EngTestArgBlock extends RegisterBlock {
        public int getArg1() {
            return fields.getIntValue(EngTestArgBlock.ArgField.F0_arg1);
        }

        /**
         * Takes the whole register word at once; the getters then read it back through the
         * ArgField ranges.
         */
        EngTestArgBlock(int value) {
            fields.withValue(value);
        }

        @Override
        public int getValue() {
            // Builds the word from the current field values; getAddress tells where it belongs.
            return fields.getIntBits();
        }

        /**
         * Built once, when the class initializes, from ArgField.values() in declaration order. It
         * is shared by all instances; each instance works on its own copy from createFields.
         */
        private final static BitsMapper<ArgField> template = EnumMapper.buildIndex(EngTestArgBlock.ArgField.values());
        /**
         * Instance field initializers run before the constructor body, so fields already holds the
         * copied mapper when a constructor calls withValue or putValue on it.
         */
        private final BitsMapper<ArgField> fields = createFields();

        static BitsMapper<ArgField> createFields() {
            // Instances take a copy because putValue and withValue change the mapper they are
            // called on. Handing out template itself would let one block's writes reach every
            // other block of this class.
            return template.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            // Each block class always reports the same address, whatever its field contents.
            return Ox0101TestBlock_HST_ENGTEST_ARG1;
        }

        public enum ArgField implements EnumMapper.Describable {
            /**
             * One field covering bits 0 to 31 inclusive (31 - 0 + 1 = 32 bits), so getArg1 reads
             * the entire word.
             */
            F0_arg1(EnumMapper.Describable.Descriptor.of(0, 31)),
            ;
            private final EnumMapper.Describable.Descriptor range;

            private ArgField(EnumMapper.Describable.Descriptor range) {
                this.range = range;
            }

            @Override
            public EnumMapper.Describable.Descriptor descriptor() {
                return range;
            }
        }
    }

    //region DebugBlock

    /**
     * Debug flags register: bit 0 print access, bit 1 print protocol, bit 2 invert RN16,
     * bits 3..31 reserved. Each field is given by its first and last bit.
     */
    public static final class DebugBlock extends RegisterBlock {
        public int getPrintAccess() {
            return fields.getIntValue(DebugBlock.DebugField.F0_print_access);
        }

        public int getPrintProtocol() {
            return fields.getIntValue(DebugBlock.DebugField.F1_print_protocol);
        }

        public int getInvertRn16() {
            return fields.getIntValue(DebugBlock.DebugField.F2_invert_rn16);
        }

        public int getReservedBits() {
            // Reads bits 3 to 31 as a single value 29 bits wide (31 - 3 + 1).
            return fields.getIntValue(DebugBlock.DebugField.F3_reserved_31_3);
        }

        DebugBlock(int value) {
            fields.withValue(value);
        }

        /**
         * The four ranges are disjoint, so the order of the putValue calls does not matter.
         * reserved_31_3 fills the 29 bits from 3 to 31.
         */
        DebugBlock(int print_access, int print_protocol, int invert_rn16, int reserved_31_3) {
            fields.putValue(DebugBlock.DebugField.F0_print_access, print_access);
            fields.putValue(DebugBlock.DebugField.F1_print_protocol, print_protocol);
            fields.putValue(DebugBlock.DebugField.F2_invert_rn16, invert_rn16);
            fields.putValue(DebugBlock.DebugField.F3_reserved_31_3, reserved_31_3);
        }

        @Override
        public int getValue() {
            return fields.getIntBits();
        }

        private final static BitsMapper<DebugBlock.DebugField> template = EnumMapper.buildIndex(DebugBlock.DebugField.values());

        private final BitsMapper<DebugBlock.DebugField> fields = createFields();

        static BitsMapper<DebugBlock.DebugField> createFields() {
            return template.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0102TestBlock_HST_DBG1;
        }

        /**
         * The ranges cover bits 0 to 31 with no gap or overlap. Keep them that way when adding or
         * resizing a field.
         */
        public enum DebugField implements EnumMapper.Describable {
            F0_print_access(EnumMapper.Describable.Descriptor.of(0, 0)),
            F1_print_protocol(EnumMapper.Describable.Descriptor.of(1, 1)),
            F2_invert_rn16(EnumMapper.Describable.Descriptor.of(2, 2)),
            F3_reserved_31_3(EnumMapper.Describable.Descriptor.of(3, 31)),
            ;
            private final EnumMapper.Describable.Descriptor range;

            private DebugField(EnumMapper.Describable.Descriptor range) {
                this.range = range;
            }

            @Override
            public EnumMapper.Describable.Descriptor descriptor() {
                return range;
            }
        }
    }

    //endregion

    public static final class RandomDataDurationBlock extends RegisterBlock {
        public int getDuration() {
            return fields.getIntValue(RandomDataDurationBlock.DurationField.F0_duration);
        }

        RandomDataDurationBlock(int value) {
            fields.withValue(value);

        }

        @Override
        public int getValue() {
            return fields.getIntBits();
        }

        private final static BitsMapper<RandomDataDurationBlock.DurationField> template = EnumMapper.buildIndex(RandomDataDurationBlock.DurationField.values());
        private final BitsMapper<RandomDataDurationBlock.DurationField> fields = createFields();

        static BitsMapper<RandomDataDurationBlock.DurationField> createFields() {
            return template.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0104TestBlock_HST_TX_RANDOM_DATA_DURATION;
        }

        public enum DurationField implements EnumMapper.Describable {
            F0_duration(EnumMapper.Describable.Descriptor.of(0, 31)),
            ;
            private final EnumMapper.Describable.Descriptor range;

            private DurationField(EnumMapper.Describable.Descriptor range) {
                this.range = range;
            }

            @Override
            public EnumMapper.Describable.Descriptor descriptor() {
                return range;
            }
        }
    }


    /**
     * Two single-bit fields plus 30 reserved bits.
     */
    public static final class RandomDataControlBlock extends RegisterBlock {
        public int getControl() {
            return fields.getIntValue(RandomDataControlBlock.ControlField.F0_control);
        }

        public int getRandom() {
            return fields.getIntValue(RandomDataControlBlock.ControlField.F1_random);
        }

        /**
         * Reads bits 2 to 31 as a single value 30 bits wide.
         */
        public int getReservedBits() {
            return fields.getIntValue(RandomDataControlBlock.ControlField.F2_reserved_31_2);
        }

        RandomDataControlBlock(int value) {
            fields.withValue(value);
        }

        /**
         * Disjoint ranges, so these writes are independent of one another.
         */
        RandomDataControlBlock(int control, int random, int reserved_31_2) {
            fields.putValue(RandomDataControlBlock.ControlField.F0_control, control);
            fields.putValue(RandomDataControlBlock.ControlField.F1_random, random);
            fields.putValue(RandomDataControlBlock.ControlField.F2_reserved_31_2, reserved_31_2);
        }

        @Override
        public int getValue() {
            return fields.getIntBits();
        }

        private final static BitsMapper<RandomDataControlBlock.ControlField> template = EnumMapper.buildIndex(RandomDataControlBlock.ControlField.values());
        private final BitsMapper<RandomDataControlBlock.ControlField> fields = createFields();

        static BitsMapper<RandomDataControlBlock.ControlField> createFields() {
            return template.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0105TestBlock_HST_TX_RANDOM_DATA_CONTROL;
        }

        public enum ControlField implements EnumMapper.Describable {
            /**
             * control and random are one bit each, so each is 0 or 1. Bits 2 to 31 form one
             * reserved field 30 bits wide.
             */
            F0_control(EnumMapper.Describable.Descriptor.of(0, 0)),
            F1_random(EnumMapper.Describable.Descriptor.of(1, 1)),
            F2_reserved_31_2(EnumMapper.Describable.Descriptor.of(2, 31)),
            ;
            private final EnumMapper.Describable.Descriptor range;

            private ControlField(EnumMapper.Describable.Descriptor range) {
                this.range = range;
            }

            @Override
            public EnumMapper.Describable.Descriptor descriptor() {
                return range;
            }
        }
    }


    /**
     * The whole word is one field, so getOnTime covers all 32 bits.
     */
    public static final class RandomDataOnTimeBlock extends RegisterBlock {
        public int getOnTime() {
            return fields.getIntValue(RandomDataOnTimeBlock.OnTimeField.F0_on_time);
        }

        RandomDataOnTimeBlock(int value) {
            fields.withValue(value);
        }

        @Override
        public int getValue() {
            return fields.getIntBits();
        }

        private final static BitsMapper<RandomDataOnTimeBlock.OnTimeField> template = EnumMapper.buildIndex(RandomDataOnTimeBlock.OnTimeField.values());
        private final BitsMapper<RandomDataOnTimeBlock.OnTimeField> fields = createFields();

        static BitsMapper<RandomDataOnTimeBlock.OnTimeField> createFields() {
            return template.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0106TestBlock_HST_TX_RANDOM_DATA_ON_TIME;
        }

        public enum OnTimeField implements EnumMapper.Describable {
            F0_on_time(EnumMapper.Describable.Descriptor.of(0, 31)),
            ;
            private final EnumMapper.Describable.Descriptor range;

            private OnTimeField(EnumMapper.Describable.Descriptor range) {
                this.range = range;
            }

            @Override
            public EnumMapper.Describable.Descriptor descriptor() {
                return range;
            }
        }
    }

    /**
     * The whole word is one field, so getOffTime covers all 32 bits.
     */
    public static final class RandomDataOffTimeBlock extends RegisterBlock {
        public int getOffTime() {
            return fields.getIntValue(RandomDataOffTimeBlock.OffTimeField.F0_off_time);
        }

        RandomDataOffTimeBlock(int value) {
            fields.withValue(value);

        }

        @Override
        public int getValue() {
            return fields.getIntBits();
        }

        private final static BitsMapper<RandomDataOffTimeBlock.OffTimeField> template = EnumMapper.buildIndex(RandomDataOffTimeBlock.OffTimeField.values());
        private final BitsMapper<RandomDataOffTimeBlock.OffTimeField> fields = createFields();

        static BitsMapper<RandomDataOffTimeBlock.OffTimeField> createFields() {
            return template.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0107TestBlock_HST_TX_RANDOM_DATA_OFF_TIME;
        }

        public enum OffTimeField implements EnumMapper.Describable {
            F0_off_time(EnumMapper.Describable.Descriptor.of(0, 31)),
            ;
            private final EnumMapper.Describable.Descriptor range;

            private OffTimeField(EnumMapper.Describable.Descriptor range) {
                this.range = range;
            }

            @Override
            public EnumMapper.Describable.Descriptor descriptor() {
                return range;
            }
        }
    }

    /**
     * Splits one 32-bit word into four byte-wide fields. Each field can be read alone, or the word
     * can be built from all four parts at once.
     */
    public static final class SetFrequencyCfgBlock extends RegisterBlock {
        public int getAction() {
            return fields.getIntValue(SetFrequencyCfgBlock.CfgField.F0_action);
        }

        public int getFrequencyType() {
            return fields.getIntValue(SetFrequencyCfgBlock.CfgField.F1_type);
        }

        public int getIndex() {
            return fields.getIntValue(SetFrequencyCfgBlock.CfgField.F2_index);
        }

        /**
         * Bits 24 to 31, the top byte of the word.
         */
        public int getReservedBits() {
            return fields.getIntValue(SetFrequencyCfgBlock.CfgField.F3_reserved);
        }

        SetFrequencyCfgBlock(int value) {
            fields.withValue(value);
        }

        /**
         * Each argument fills its own byte. The ranges do not overlap, so the order of these
         * putValue calls does not change the packed word.
         */
        SetFrequencyCfgBlock(int action, int frequencyType, int index, int reserved) {
            fields.putValue(SetFrequencyCfgBlock.CfgField.F0_action, action);
            fields.putValue(SetFrequencyCfgBlock.CfgField.F1_type, frequencyType);
            fields.putValue(SetFrequencyCfgBlock.CfgField.F2_index, index);
            fields.putValue(SetFrequencyCfgBlock.CfgField.F3_reserved, reserved);
        }

        @Override
        public int getValue() {
            return fields.getIntBits();
        }

        private final static BitsMapper<SetFrequencyCfgBlock.CfgField> template = EnumMapper.buildIndex(SetFrequencyCfgBlock.CfgField.values());
        private final BitsMapper<SetFrequencyCfgBlock.CfgField> fields = createFields();

        static BitsMapper<SetFrequencyCfgBlock.CfgField> createFields() {
            return template.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0108TestBlock_HST_SET_FREQUENCY_CFG;
        }

        public enum CfgField implements EnumMapper.Describable {
            /**
             * Four fields of one byte each (for example 15 - 8 + 1 = 8 bits), so each holds 0 to
             * 255. With bit 0 as the least significant bit, the word 0x00030201 reads as action 1,
             * type 2, index 3 and reserved 0.
             */
            F0_action(EnumMapper.Describable.Descriptor.of(0, 7)),
            F1_type(EnumMapper.Describable.Descriptor.of(8, 15)),
            F2_index(EnumMapper.Describable.Descriptor.of(16, 23)),
            F3_reserved(EnumMapper.Describable.Descriptor.of(24, 31)),
            ;
            private final EnumMapper.Describable.Descriptor range;

            private CfgField(EnumMapper.Describable.Descriptor range) {
                this.range = range;
            }

            @Override
            public EnumMapper.Describable.Descriptor descriptor() {
                return range;
            }
        }
    }

    /**
     * Splits one 32-bit word into two 16-bit fields.
     */
    public static final class SetFrequencyChannelBlock extends RegisterBlock {

        public int getRegion() {
            return fields.getIntValue(SetFrequencyChannelBlock.ChannelField.F0_region);
        }

        public int getChannelIndex() {
            return fields.getIntValue(SetFrequencyChannelBlock.ChannelField.F1_channel_index);
        }

        SetFrequencyChannelBlock(int value) {
            fields.withValue(value);
        }

        /**
         * Region and channel index occupy separate halves of the word, so these calls can run in
         * either order.
         */
        SetFrequencyChannelBlock(int region, int channel_index) {
            fields.putValue(SetFrequencyChannelBlock.ChannelField.F0_region, region);
            fields.putValue(SetFrequencyChannelBlock.ChannelField.F1_channel_index, channel_index);
        }

        @Override
        public int getValue() {
            return fields.getIntBits();
        }

        private final static BitsMapper<SetFrequencyChannelBlock.ChannelField> template = EnumMapper.buildIndex(SetFrequencyChannelBlock.ChannelField.values());
        private final BitsMapper<SetFrequencyChannelBlock.ChannelField> fields = createFields();

        static BitsMapper<SetFrequencyChannelBlock.ChannelField> createFields() {
            return template.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0109TestBlock_HST_SET_FREQUENCY_CHANNEL;
        }

        public enum ChannelField implements EnumMapper.Describable {
            /**
             * Two 16-bit halves: region in bits 0 to 15 and channel index in bits 16 to 31, each
             * from 0 to 65535.
             */
            F0_region(EnumMapper.Describable.Descriptor.of(0, 15)),
            F1_channel_index(EnumMapper.Describable.Descriptor.of(16, 31)),
            ;
            private final EnumMapper.Describable.Descriptor range;

            private ChannelField(EnumMapper.Describable.Descriptor range) {
                this.range = range;
            }

            @Override
            public EnumMapper.Describable.Descriptor descriptor() {
                return range;
            }
        }
    }

    /**
     * Splits one 32-bit word into a 20-bit field and a 12-bit field.
     */
    public static final class SetFrequencyKhzBlock extends RegisterBlock {
        public int getFrequency() {
            return fields.getIntValue(SetFrequencyKhzBlock.KhzField.F0_frequency);
        }

        public int getResolution() {
            return fields.getIntValue(SetFrequencyKhzBlock.KhzField.F1_resolution);
        }

        SetFrequencyKhzBlock(int value) {
            fields.withValue(value);
        }

        /**
         * The two arguments land in disjoint ranges, so neither putValue call overwrites the
         * other.
         */
        SetFrequencyKhzBlock(int frequency, int resolution) {
            fields.putValue(SetFrequencyKhzBlock.KhzField.F0_frequency, frequency);
            fields.putValue(SetFrequencyKhzBlock.KhzField.F1_resolution, resolution);
        }

        @Override
        public int getValue() {
            return fields.getIntBits();
        }

        private final static BitsMapper<SetFrequencyKhzBlock.KhzField> template = EnumMapper.buildIndex(SetFrequencyKhzBlock.KhzField.values());
        private final BitsMapper<SetFrequencyKhzBlock.KhzField> fields = createFields();

        static BitsMapper<SetFrequencyKhzBlock.KhzField> createFields() {
            return template.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox010ATestBlock_HST_SET_FREQUENCY_KHZ;
        }

        public enum KhzField implements EnumMapper.Describable {
            /**
             * Frequency spans bits 0 to 19, which is 20 bits with a maximum of 1,048,575.
             * Resolution takes the remaining 12 bits, 20 to 31, with a maximum of 4095.
             */
            F0_frequency(EnumMapper.Describable.Descriptor.of(0, 19)),
            F1_resolution(EnumMapper.Describable.Descriptor.of(20, 31)),
            ;
            private final EnumMapper.Describable.Descriptor range;

            private KhzField(EnumMapper.Describable.Descriptor range) {
                this.range = range;
            }

            @Override
            public EnumMapper.Describable.Descriptor descriptor() {
                return range;
            }
        }
    }

    /**
     * The whole word is one field, so getPllDivMult covers all 32 bits. Only a value constructor
     * is offered.
     */
    public static final class SetFrequencyPllDivMultBlock extends RegisterBlock {
        public int getPllDivMult() {
            return fields.getIntValue(SetFrequencyPllDivMultBlock.PllDivMultField.F0_plldivmult);
        }

        SetFrequencyPllDivMultBlock(int value) {
            fields.withValue(value);
        }

        @Override
        public int getValue() {
            return fields.getIntBits();
        }

        private final static BitsMapper<SetFrequencyPllDivMultBlock.PllDivMultField> template = EnumMapper.buildIndex(SetFrequencyPllDivMultBlock.PllDivMultField.values());
        private final BitsMapper<SetFrequencyPllDivMultBlock.PllDivMultField> fields = createFields();

        static BitsMapper<SetFrequencyPllDivMultBlock.PllDivMultField> createFields() {
            return template.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox010BTestBlock_HST_SET_FREQUENCY_PLLDIVMULT_Ro;
        }

        public enum PllDivMultField implements EnumMapper.Describable {
            F0_plldivmult(EnumMapper.Describable.Descriptor.of(0, 31)),
            ;
            private final EnumMapper.Describable.Descriptor range;

            private PllDivMultField(EnumMapper.Describable.Descriptor range) {
                this.range = range;
            }

            @Override
            public EnumMapper.Describable.Descriptor descriptor() {
                return range;
            }
        }
    }

    /**
     * The whole word is one field, so getPllDacCtl covers all 32 bits. Only a value constructor is
     * offered.
     */
    public static final class SetFrequencyPllDacCtlBlock extends RegisterBlock {
        public int getPllDacCtl() {
            return fields.getIntValue(SetFrequencyPllDacCtlBlock.PllDacCtlField.F0_plldacctl);
        }

        SetFrequencyPllDacCtlBlock(int value) {
            fields.withValue(value);
        }

        @Override
        public int getValue() {
            return fields.getIntBits();
        }

        private final static BitsMapper<SetFrequencyPllDacCtlBlock.PllDacCtlField> template = EnumMapper.buildIndex(SetFrequencyPllDacCtlBlock.PllDacCtlField.values());
        private final BitsMapper<SetFrequencyPllDacCtlBlock.PllDacCtlField> fields = createFields();

        static BitsMapper<SetFrequencyPllDacCtlBlock.PllDacCtlField> createFields() {
            return template.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox010CTestBlock_HST_SET_FREQUENCY_PLLDACCTL_Ro;
        }

        public enum PllDacCtlField implements EnumMapper.Describable {
            F0_plldacctl(EnumMapper.Describable.Descriptor.of(0, 31)),
            ;
            private final EnumMapper.Describable.Descriptor range;

            private PllDacCtlField(EnumMapper.Describable.Descriptor range) {
                this.range = range;
            }

            @Override
            public EnumMapper.Describable.Descriptor descriptor() {
                return range;
            }
        }
    }

    /**
     * The whole word is one field, so getTestPllDivMult covers all 32 bits.
     */
    public static final class TestFrequencyPllDivMultBlock extends RegisterBlock {
        public int getTestPllDivMult() {
            return fields.getIntValue(TestFrequencyPllDivMultBlock.TestPllDivMultField.F0_test_plldivmult);
        }

        TestFrequencyPllDivMultBlock(int value) {
            fields.withValue(value);
        }

        @Override
        public int getValue() {
            return fields.getIntBits();
        }

        private final static BitsMapper<TestFrequencyPllDivMultBlock.TestPllDivMultField> template = EnumMapper.buildIndex(TestFrequencyPllDivMultBlock.TestPllDivMultField.values());
        private final BitsMapper<TestFrequencyPllDivMultBlock.TestPllDivMultField> fields = createFields();

        static BitsMapper<TestFrequencyPllDivMultBlock.TestPllDivMultField> createFields() {
            return template.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox010DTestBlock_HST_TEST_FREQUENCY_PLLDIVMULT;
        }

        public enum TestPllDivMultField implements EnumMapper.Describable {
            F0_test_plldivmult(EnumMapper.Describable.Descriptor.of(0, 31)),
            ;
            private final EnumMapper.Describable.Descriptor range;

            private TestPllDivMultField(EnumMapper.Describable.Descriptor range) {
                this.range = range;
            }

            @Override
            public EnumMapper.Describable.Descriptor descriptor() {
                return range;
            }
        }
    }

    /**
     * The whole word is one field, so getTestPllDacCtl covers all 32 bits.
     */
    public static final class TestFrequencyPllDacCtlBlock extends RegisterBlock {
        public int getTestPllDacCtl() {
            return fields.getIntValue(TestFrequencyPllDacCtlBlock.TestPllDacCtlField.F0_test_plldacctl);
        }

        TestFrequencyPllDacCtlBlock(int value) {
            fields.withValue(value);
        }

        @Override
        public int getValue() {
            return fields.getIntBits();
        }

        private final static BitsMapper<TestFrequencyPllDacCtlBlock.TestPllDacCtlField> template = EnumMapper.buildIndex(TestFrequencyPllDacCtlBlock.TestPllDacCtlField.values());
        private final BitsMapper<TestFrequencyPllDacCtlBlock.TestPllDacCtlField> fields = createFields();

        static BitsMapper<TestFrequencyPllDacCtlBlock.TestPllDacCtlField> createFields() {
            return template.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox010ETestBlock_HST_TEST_FREQUENCY_PLLDACCTL;
        }

        public enum TestPllDacCtlField implements EnumMapper.Describable {
            F0_test_plldacctl(EnumMapper.Describable.Descriptor.of(0, 31)),
            ;
            private final EnumMapper.Describable.Descriptor range;

            private TestPllDacCtlField(EnumMapper.Describable.Descriptor range) {
                this.range = range;
            }

            @Override
            public EnumMapper.Describable.Descriptor descriptor() {
                return range;
            }
        }
    }

    /**
     * One flag bit plus 31 reserved bits.
     */
    public static final class TestInventoryCfgBlock extends RegisterBlock {
        public int getContinuousTx() {
            return fields.getIntValue(TestInventoryCfgBlock.InventoryCfgField.F0_continous_tx);
        }

        public int getReservedBit() {
            return fields.getIntValue(TestInventoryCfgBlock.InventoryCfgField.F1_reserved_31_1);
        }

        TestInventoryCfgBlock(int value) {
            fields.withValue(value);
        }

        /**
         * continous_tx goes to bit 0 and reserved_31_1 to bits 1 to 31; the two never overlap.
         */
        TestInventoryCfgBlock(int continous_tx, int reserved_31_1) {
            fields.putValue(TestInventoryCfgBlock.InventoryCfgField.F0_continous_tx, continous_tx);
            fields.putValue(TestInventoryCfgBlock.InventoryCfgField.F1_reserved_31_1, reserved_31_1);
        }

        @Override
        public int getValue() {
            return fields.getIntBits();
        }

        private final static BitsMapper<TestInventoryCfgBlock.InventoryCfgField> template = EnumMapper.buildIndex(TestInventoryCfgBlock.InventoryCfgField.values());
        private final BitsMapper<TestInventoryCfgBlock.InventoryCfgField> fields = createFields();

        static BitsMapper<TestInventoryCfgBlock.InventoryCfgField> createFields() {
            return template.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0110TestBlock_HST_TEST_INVENTORY_CFG;
        }

        public enum InventoryCfgField implements EnumMapper.Describable {
            /**
             * A single-bit flag in bit 0. The other 31 bits, 1 to 31, form one reserved field.
             */
            F0_continous_tx(EnumMapper.Describable.Descriptor.of(0, 0)),
            F1_reserved_31_1(EnumMapper.Describable.Descriptor.of(1, 31)),
            ;
            private final EnumMapper.Describable.Descriptor range;

            private InventoryCfgField(EnumMapper.Describable.Descriptor range) {
                this.range = range;
            }

            @Override
            public EnumMapper.Describable.Descriptor descriptor() {
                return range;
            }
        }
    }

    /**
     * The whole word is one field, so getBank covers all 32 bits.
     */
    public static final class EngTestResultSelBlock extends RegisterBlock {
        public int getBank() {
            return fields.getIntValue(EngTestResultSelBlock.BankField.F0_bank);
        }

        EngTestResultSelBlock(int value) {
            fields.withValue(value);

        }

        @Override
        public int getValue() {
            return fields.getIntBits();
        }

        private final static BitsMapper<EngTestResultSelBlock.BankField> template = EnumMapper.buildIndex(EngTestResultSelBlock.BankField.values());
        private final BitsMapper<EngTestResultSelBlock.BankField> fields = createFields();

        static BitsMapper<EngTestResultSelBlock.BankField> createFields() {
            return template.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0111TestBlock_HST_ENGTEST_RESULT_SEL_Selector;
        }

        public enum BankField implements EnumMapper.Describable {
            F0_bank(EnumMapper.Describable.Descriptor.of(0, 31)),
            ;
            private final EnumMapper.Describable.Descriptor range;

            private BankField(EnumMapper.Describable.Descriptor range) {
                this.range = range;
            }

            @Override
            public EnumMapper.Describable.Descriptor descriptor() {
                return range;
            }
        }
    }

    /**
     * The whole word is one field, so getResult covers all 32 bits.
     */
    public static final class EngTestResultBlock extends RegisterBlock {
        public int getResult() {
            return fields.getIntValue(EngTestResultBlock.ResultField.F0_result);
        }

        EngTestResultBlock(int value) {
            fields.withValue(value);
        }

        @Override
        public int getValue() {
            return fields.getIntBits();
        }

        private final static BitsMapper<EngTestResultBlock.ResultField> template = EnumMapper.buildIndex(EngTestResultBlock.ResultField.values());
        private final BitsMapper<EngTestResultBlock.ResultField> fields = createFields();

        static BitsMapper<EngTestResultBlock.ResultField> createFields() {
            return template.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0112TestBlock_HST_ENGTEST_RESULT_BankedRo;
        }

        public enum ResultField implements EnumMapper.Describable {
            F0_result(EnumMapper.Describable.Descriptor.of(0, 31)),
            ;
            private final EnumMapper.Describable.Descriptor range;

            private ResultField(EnumMapper.Describable.Descriptor range) {
                this.range = range;
            }

            @Override
            public EnumMapper.Describable.Descriptor descriptor() {
                return range;
            }
        }
    }

    /**
     * A 2-bit port field plus 30 reserved bits.
     */
    public static final class TestAntennaBlock extends RegisterBlock {
        public int getTxRxPort() {
            return fields.getIntValue(TestAntennaBlock.AntennaField.F0_tx_rx_port);
        }

        public int getReservedBits() {
            return fields.getIntValue(TestAntennaBlock.AntennaField.F1_reserved_31_2);
        }

        TestAntennaBlock(int value) {
            fields.withValue(value);
        }

        /**
         * tx_rx_port is limited to bits 0 and 1. reserved_31_2 fills everything above them.
         */
        TestAntennaBlock(int tx_rx_port, int reserved_31_2) {
            fields.putValue(TestAntennaBlock.AntennaField.F0_tx_rx_port, tx_rx_port);
            fields.putValue(TestAntennaBlock.AntennaField.F1_reserved_31_2, reserved_31_2);
        }

        @Override
        public int getValue() {
            return fields.getIntBits();
        }

        private final static BitsMapper<TestAntennaBlock.AntennaField> template = EnumMapper.buildIndex(TestAntennaBlock.AntennaField.values());
        private final BitsMapper<TestAntennaBlock.AntennaField> fields = createFields();

        static BitsMapper<TestAntennaBlock.AntennaField> createFields() {
            return template.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0113TestBlock_HST_TEST_ANTENNA;
        }

        public enum AntennaField implements EnumMapper.Describable {
            /**
             * Two bits wide, so tx_rx_port ranges from 0 to 3. Bits 2 to 31 form a reserved field
             * 30 bits wide.
             */
            F0_tx_rx_port(EnumMapper.Describable.Descriptor.of(0, 1)),
            F1_reserved_31_2(EnumMapper.Describable.Descriptor.of(2, 31)),
            ;
            private final EnumMapper.Describable.Descriptor range;

            private AntennaField(EnumMapper.Describable.Descriptor range) {
                this.range = range;
            }

            @Override
            public EnumMapper.Describable.Descriptor descriptor() {
                return range;
            }
        }
    }

/**
 * Used as a namespace for block type codes and the typed register wrappers nested inside it.
 */

  /**
   * Typed view of one 32-bit register. The constructor loads a raw word, the getters read
   * individual fields, and getValue returns the whole word.
   */
  public static final class RfPowerBlock extends RegisterBlock {
    /**
     * Built once per class and shared by every instance, since the field is static. Constructors
     * write only to the per-instance register made from it by createRegister(), never to this
     * layout.
     */
    private static final BitsMapper<RfPowerField> fieldLayout = com.ralvivan.EnumBuilders.EnumMapper.buildIndex(RfPowerField.values());

    public int getPower() {
      return register.getIntValue(RfPowerField.F0_power);
    }

    @Override
    public int getValue() {
      // Returns all 32 bits, including reserved fields, so a value read and written back keeps
      // those bits as they were.
      return register.getIntBits();
    }

    public enum RfPowerField implements com.ralvivan.EnumBuilders.EnumMapper.Describable {
      /**
       * The single field spans bits 0 to 31, the whole register word. That is why this block has
       * only the raw-value constructor and no per-field one.
       */
      F0_power(Descriptor.of((int) 0, (int) 31)),
      ;
      private final Descriptor range;

      RfPowerField(Descriptor range) { this.range = range; }

      @Override
      public Descriptor descriptor() { return range; }
    }

    /**
     * Java runs this initializer before any constructor body, so withValue and putValue in the
     * constructors below always find a register. Every getter reads this field only.
     */
    private final BitsMapper<RfPowerField> register = createRegister();

    /**
     * Loads the raw register word as read from or destined for the device. Every bit lands in some
     * field because the layout covers 0 to 31.
     */
    RfPowerBlock(int value) {
      register.withValue(value);
    }

    static BitsMapper<RfPowerField> createRegister() { return fieldLayout.copy(); }

    @Override
    public BlockRegistry getAddress() { return BlockRegistry.Ox0114TestBlock_HST_TEST_RFPOWER; }
  }

  public static final class InjectRandomTxCountBlock extends RegisterBlock {
    private static final BitsMapper<InjectRandomTxCountField> fieldLayout = com.ralvivan.EnumBuilders.EnumMapper.buildIndex(InjectRandomTxCountField.values());

    public int getCount() {
      return register.getIntValue(InjectRandomTxCountField.F0_count);
    }

    @Override
    public int getValue() {
      return register.getIntBits();
    }

    public enum InjectRandomTxCountField implements com.ralvivan.EnumBuilders.EnumMapper.Describable {
      F0_count(Descriptor.of((int) 0, (int) 31)),
      ;
      private final Descriptor range;

      InjectRandomTxCountField(Descriptor range) { this.range = range; }

      @Override
      public Descriptor descriptor() { return range; }
    }

    private final BitsMapper<InjectRandomTxCountField> register = createRegister();

    InjectRandomTxCountBlock(int value) {
      register.withValue(value);
    }

    static BitsMapper<InjectRandomTxCountField> createRegister() { return fieldLayout.copy(); }

    @Override
    public BlockRegistry getAddress() { return BlockRegistry.Ox0115TestBlock_HST_INJECT_RANDOM_TX_COUNT; }
  }

  public static final class TestManualOverrideBlock extends RegisterBlock {
    private static final BitsMapper<TestManualOverrideField> fieldLayout = com.ralvivan.EnumBuilders.EnumMapper.buildIndex(TestManualOverrideField.values());

    public int getEnableExternalVco() {
      return register.getIntValue(TestManualOverrideField.F0_enable_external_vco);
    }

    public int getReserved3_1() {
      return register.getIntValue(TestManualOverrideField.F1_reserved_3_1);
    }

    public int getDisableTxfiltCap() {
      return register.getIntValue(TestManualOverrideField.F2_disable_txfilt_cap);
    }

    /**
     * Reserved bits are exposed so a caller can inspect or preserve them. Nothing here gives them
     * meaning.
     */
    public int getReserved31_5() {
      return register.getIntValue(TestManualOverrideField.F3_reserved_31_5);
    }

    @Override
    public int getValue() {
      return register.getIntBits();
    }

    public enum TestManualOverrideField implements com.ralvivan.EnumBuilders.EnumMapper.Describable {
      /**
       * Bits 0 and 4 are the two flags. Bits 1 to 3 and 5 to 31 are reserved and are still read
       * and written as ordinary fields.
       */
      F0_enable_external_vco(Descriptor.of((int) 0, (int) 0)),
      F1_reserved_3_1(Descriptor.of((int) 1, (int) 3)),
      F2_disable_txfilt_cap(Descriptor.of((int) 4, (int) 4)),
      F3_reserved_31_5(Descriptor.of((int) 5, (int) 31)),
      ;
      private final Descriptor range;

      TestManualOverrideField(Descriptor range) { this.range = range; }

      @Override
      public Descriptor descriptor() { return range; }
    }

    private final BitsMapper<TestManualOverrideField> register = createRegister();

    TestManualOverrideBlock(int value) {
      register.withValue(value);
    }

    /**
     * Argument order matches bit order: 1, 3, 1 and 27 bits wide. The flags take 0..1 and
     * reserved_3_1 takes 0..7.
     */
    TestManualOverrideBlock(int enable_external_vco, int reserved_3_1, int disable_txfilt_cap, int reserved_31_5) {
      this.register.putValue(TestManualOverrideField.F0_enable_external_vco, enable_external_vco);
      this.register.putValue(TestManualOverrideField.F1_reserved_3_1, reserved_3_1);
      this.register.putValue(TestManualOverrideField.F2_disable_txfilt_cap, disable_txfilt_cap);
      this.register.putValue(TestManualOverrideField.F3_reserved_31_5, reserved_31_5);
    }

    static BitsMapper<TestManualOverrideField> createRegister() { return fieldLayout.copy(); }

    @Override
    public BlockRegistry getAddress() { return BlockRegistry.Ox0116TestBlock_HST_TEST_MANUAL_OVERRIDE; }
  }

  public static final class FormatOemConfigBlock extends RegisterBlock {
    private static final BitsMapper<FormatOemConfigField> fieldLayout = com.ralvivan.EnumBuilders.EnumMapper.buildIndex(FormatOemConfigField.values());

    public int getEnable() {
      return register.getIntValue(FormatOemConfigField.F0_enable);
    }

    public int getReserved3_1() {
      return register.getIntValue(FormatOemConfigField.F1_reserved_3_1);
    }

    public int getHostif() {
      return register.getIntValue(FormatOemConfigField.F2_hostif);
    }

    public int getRegion() {
      return register.getIntValue(FormatOemConfigField.F3_region);
    }

    public int getPlatform() {
      return register.getIntValue(FormatOemConfigField.F4_platform);
    }

    public int getLbtEnable() {
      return register.getIntValue(FormatOemConfigField.F5_lbt_enable);
    }

    public int getReserved31_21() {
      return register.getIntValue(FormatOemConfigField.F6_reserved_31_21);
    }

    @Override
    public int getValue() {
      return register.getIntBits();
    }

    /**
     * Descriptor bounds are inclusive low and high bit positions: (0,0), (1,3), (4,7) ... (21,31)
     * tile bits 0 to 31 with no gap or overlap. Example raw 0x00120541 reads enable=1,
     * reserved_3_1=0, hostif=4, region=5, platform=2, lbt_enable=1.
     */
    public enum FormatOemConfigField implements com.ralvivan.EnumBuilders.EnumMapper.Describable {
      F0_enable(Descriptor.of((int) 0, (int) 0)),
      F1_reserved_3_1(Descriptor.of((int) 1, (int) 3)),
      F2_hostif(Descriptor.of((int) 4, (int) 7)),
      F3_region(Descriptor.of((int) 8, (int) 15)),
      F4_platform(Descriptor.of((int) 16, (int) 19)),
      F5_lbt_enable(Descriptor.of((int) 20, (int) 20)),
      F6_reserved_31_21(Descriptor.of((int) 21, (int) 31)),
      ;
      private final Descriptor range;

      FormatOemConfigField(Descriptor range) { this.range = range; }

      @Override
      public Descriptor descriptor() { return range; }
    }

    private final BitsMapper<FormatOemConfigField> register = createRegister();

    FormatOemConfigBlock(int value) {
      register.withValue(value);
    }

    /**
     * Arguments are written in ascending bit order. Each value is meant to fit its field: enable
     * and lbt_enable 0..1, reserved_3_1 0..7, hostif 0..15, region 0..255, platform 0..15,
     * reserved_31_21 0..2047.
     */
    FormatOemConfigBlock(int enable, int reserved_3_1, int hostif, int region, int platform, int lbt_enable, int reserved_31_21) {
      this.register.putValue(FormatOemConfigField.F0_enable, enable);
      this.register.putValue(FormatOemConfigField.F1_reserved_3_1, reserved_3_1);
      this.register.putValue(FormatOemConfigField.F2_hostif, hostif);
      this.register.putValue(FormatOemConfigField.F3_region, region);
      this.register.putValue(FormatOemConfigField.F4_platform, platform);
      this.register.putValue(FormatOemConfigField.F5_lbt_enable, lbt_enable);
      this.register.putValue(FormatOemConfigField.F6_reserved_31_21, reserved_31_21);
    }

    static BitsMapper<FormatOemConfigField> createRegister() { return fieldLayout.copy(); }

    @Override
    public BlockRegistry getAddress() { return BlockRegistry.Ox0120TestBlock_HST_FORMAT_OEM_CONFIGURATION; }
  }

  public static final class FormatOemKeyCheckBlock extends RegisterBlock {
    private static final BitsMapper<FormatOemKeyCheckField> fieldLayout = com.ralvivan.EnumBuilders.EnumMapper.buildIndex(FormatOemKeyCheckField.values());

    public int getKey() {
      return register.getIntValue(FormatOemKeyCheckField.F0_key);
    }

    @Override
    public int getValue() {
      return register.getIntBits();
    }

    public enum FormatOemKeyCheckField implements com.ralvivan.EnumBuilders.EnumMapper.Describable {
      F0_key(Descriptor.of((int) 0, (int) 31)),
      ;
      private final Descriptor range;

      FormatOemKeyCheckField(Descriptor range) { this.range = range; }

      @Override
      public Descriptor descriptor() { return range; }
    }

    private final BitsMapper<FormatOemKeyCheckField> register = createRegister();

    FormatOemKeyCheckBlock(int value) {
      register.withValue(value);
    }

    static BitsMapper<FormatOemKeyCheckField> createRegister() { return fieldLayout.copy(); }

    @Override
    public BlockRegistry getAddress() { return BlockRegistry.Ox0121TestBlock_HST_FORMAT_OEM_KEY_CHECK; }
  }

  public static final class CalibrationControlBlock extends RegisterBlock {
    private static final BitsMapper<CalibrationControlField> fieldLayout = com.ralvivan.EnumBuilders.EnumMapper.buildIndex(CalibrationControlField.values());

    public int getGrossGainOemWrite() {
      return register.getIntValue(CalibrationControlField.F0_gross_gain_oem_write);
    }

    public int getReserved3_1() {
      return register.getIntValue(CalibrationControlField.F1_reserved_3_1);
    }

    public int getDcOffsetOemWrite() {
      return register.getIntValue(CalibrationControlField.F2_dc_offset_oem_write);
    }

    public int getDcOffsetAdc() {
      return register.getIntValue(CalibrationControlField.F3_dc_offset_adc);
    }

    public int getLbtRssiThresholdOemWrite() {
      return register.getIntValue(CalibrationControlField.F4_lbt_rssi_threshold_oem_write);
    }

    public int getLbtRssiThresholdCordic() {
      return register.getIntValue(CalibrationControlField.F5_lbt_rssi_threshold_cordic);
    }

    public int getPaBiasDacOemWrite() {
      return register.getIntValue(CalibrationControlField.F6_pa_bias_dac_oem_write);
    }

    public int getPaCurrentCoeffWrite() {
      return register.getIntValue(CalibrationControlField.F7_pa_current_coeff_write);
    }

    public int getReserved15_13() {
      return register.getIntValue(CalibrationControlField.F8_reserved_15_13);
    }

    public int getReserved31_16() {
      return register.getIntValue(CalibrationControlField.F9_reserved_31_16);
    }

    @Override
    public int getValue() {
      return register.getIntBits();
    }

    /**
     * Single-bit write flags sit at bits 0, 4, 8, 12 and 13. The three-bit fields dc_offset_adc
     * and lbt_rssi_threshold_cordic fill bits 5 to 7 and 9 to 11.
     */
    public enum CalibrationControlField implements com.ralvivan.EnumBuilders.EnumMapper.Describable {
      F0_gross_gain_oem_write(Descriptor.of((int) 0, (int) 0)),
      F1_reserved_3_1(Descriptor.of((int) 1, (int) 3)),
      F2_dc_offset_oem_write(Descriptor.of((int) 4, (int) 4)),
      F3_dc_offset_adc(Descriptor.of((int) 5, (int) 7)),
      F4_lbt_rssi_threshold_oem_write(Descriptor.of((int) 8, (int) 8)),
      F5_lbt_rssi_threshold_cordic(Descriptor.of((int) 9, (int) 11)),
      F6_pa_bias_dac_oem_write(Descriptor.of((int) 12, (int) 12)),
      F7_pa_current_coeff_write(Descriptor.of((int) 13, (int) 13)),
      /**
       * The name says 15_13, but the descriptor covers bits 14 to 15 only. Bit 13 is
       * F7_pa_current_coeff_write, and the descriptor is what decides which bits are read.
       */
      F8_reserved_15_13(Descriptor.of((int) 14, (int) 15)),
      F9_reserved_31_16(Descriptor.of((int) 16, (int) 31)),
      ;
      private final Descriptor range;

      CalibrationControlField(Descriptor range) { this.range = range; }

      @Override
      public Descriptor descriptor() { return range; }
    }

    private final BitsMapper<CalibrationControlField> register = createRegister();

    CalibrationControlBlock(int value) {
      register.withValue(value);
    }

    /**
     * Field widths, in argument order: 1, 3, 1, 3, 1, 3, 1, 1, 2 and 16 bits. So the single-bit
     * write flags take 0..1, the three-bit fields 0..7, reserved_15_13 0..3 and reserved_31_16
     * 0..65535.
     */
    CalibrationControlBlock(int gross_gain_oem_write, int reserved_3_1, int dc_offset_oem_write, int dc_offset_adc, int lbt_rssi_threshold_oem_write, int lbt_rssi_threshold_cordic, int pa_bias_dac_oem_write, int pa_current_coeff_write, int reserved_15_13, int reserved_31_16) {
      this.register.putValue(CalibrationControlField.F0_gross_gain_oem_write, gross_gain_oem_write);
      this.register.putValue(CalibrationControlField.F1_reserved_3_1, reserved_3_1);
      this.register.putValue(CalibrationControlField.F2_dc_offset_oem_write, dc_offset_oem_write);
      this.register.putValue(CalibrationControlField.F3_dc_offset_adc, dc_offset_adc);
      this.register.putValue(CalibrationControlField.F4_lbt_rssi_threshold_oem_write, lbt_rssi_threshold_oem_write);
      this.register.putValue(CalibrationControlField.F5_lbt_rssi_threshold_cordic, lbt_rssi_threshold_cordic);
      this.register.putValue(CalibrationControlField.F6_pa_bias_dac_oem_write, pa_bias_dac_oem_write);
      this.register.putValue(CalibrationControlField.F7_pa_current_coeff_write, pa_current_coeff_write);
      this.register.putValue(CalibrationControlField.F8_reserved_15_13, reserved_15_13);
      this.register.putValue(CalibrationControlField.F9_reserved_31_16, reserved_31_16);
    }

    static BitsMapper<CalibrationControlField> createRegister() { return fieldLayout.copy(); }

    @Override
    public BlockRegistry getAddress() { return BlockRegistry.Ox0123TestBlock_HST_CALIBRATION_CONTROL; }
  }

  public static final class CalPaBiasConfigBlock extends RegisterBlock {
    private static final BitsMapper<CalPaBiasConfigField> fieldLayout = com.ralvivan.EnumBuilders.EnumMapper.buildIndex(CalPaBiasConfigField.values());

    public int getCalPaBiasDac() {
      return register.getIntValue(CalPaBiasConfigField.F0_cal_pa_bias_dac);
    }

    public int getCalPaCurrentCoeff() {
      return register.getIntValue(CalPaBiasConfigField.F1_cal_pa_current_coeff);
    }

    public int getReserved3_2() {
      return register.getIntValue(CalPaBiasConfigField.F2_reserved_3_2);
    }

    public int getSearch() {
      return register.getIntValue(CalPaBiasConfigField.F3_search);
    }

    public int getMaxDac() {
      return register.getIntValue(CalPaBiasConfigField.F4_max_dac);
    }

    public int getReserved31_16() {
      return register.getIntValue(CalPaBiasConfigField.F5_reserved_31_16);
    }

    @Override
    public int getValue() {
      return register.getIntBits();
    }

    public enum CalPaBiasConfigField implements com.ralvivan.EnumBuilders.EnumMapper.Describable {
      F0_cal_pa_bias_dac(Descriptor.of((int) 0, (int) 0)),
      F1_cal_pa_current_coeff(Descriptor.of((int) 1, (int) 1)),
      F2_reserved_3_2(Descriptor.of((int) 2, (int) 3)),
      F3_search(Descriptor.of((int) 4, (int) 7)),
      F4_max_dac(Descriptor.of((int) 8, (int) 15)),
      F5_reserved_31_16(Descriptor.of((int) 16, (int) 31)),
      ;
      private final Descriptor range;

      CalPaBiasConfigField(Descriptor range) { this.range = range; }

      @Override
      public Descriptor descriptor() { return range; }
    }

    private final BitsMapper<CalPaBiasConfigField> register = createRegister();

    CalPaBiasConfigBlock(int value) {
      register.withValue(value);
    }

    /**
     * Widths are 1, 1, 2, 4, 8 and 16 bits, so search takes 0..15 and max_dac 0..255. Bits 0 and 1
     * are independent single-bit fields.
     */
    CalPaBiasConfigBlock(int cal_pa_bias_dac, int cal_pa_current_coeff, int reserved_3_2, int search, int max_dac, int reserved_31_16) {
      this.register.putValue(CalPaBiasConfigField.F0_cal_pa_bias_dac, cal_pa_bias_dac);
      this.register.putValue(CalPaBiasConfigField.F1_cal_pa_current_coeff, cal_pa_current_coeff);
      this.register.putValue(CalPaBiasConfigField.F2_reserved_3_2, reserved_3_2);
      this.register.putValue(CalPaBiasConfigField.F3_search, search);
      this.register.putValue(CalPaBiasConfigField.F4_max_dac, max_dac);
      this.register.putValue(CalPaBiasConfigField.F5_reserved_31_16, reserved_31_16);
    }

    static BitsMapper<CalPaBiasConfigField> createRegister() { return fieldLayout.copy(); }

    @Override
    public BlockRegistry getAddress() { return BlockRegistry.Ox0124TestBlock_HST_CAL_PA_BIAS_CONFIG; }
  }

  public static final class CalPaBiasMeasurementBlock extends RegisterBlock {
    private static final BitsMapper<CalPaBiasMeasurementField> fieldLayout = com.ralvivan.EnumBuilders.EnumMapper.buildIndex(CalPaBiasMeasurementField.values());

    public int getAveraging() {
      return register.getIntValue(CalPaBiasMeasurementField.F0_averaging);
    }

    public int getTolerance() {
      return register.getIntValue(CalPaBiasMeasurementField.F1_tolerance);
    }

    public int getDelay() {
      return register.getIntValue(CalPaBiasMeasurementField.F2_delay);
    }

    @Override
    public int getValue() {
      return register.getIntBits();
    }

    /**
     * These three fields cover the whole word with no reserved bits. Averaging and tolerance are 8
     * bits each (0..255), and delay is the upper 16 bits (0..65535).
     */
    public enum CalPaBiasMeasurementField implements com.ralvivan.EnumBuilders.EnumMapper.Describable {
      F0_averaging(Descriptor.of((int) 0, (int) 7)),
      F1_tolerance(Descriptor.of((int) 8, (int) 15)),
      F2_delay(Descriptor.of((int) 16, (int) 31)),
      ;
      private final Descriptor range;

      CalPaBiasMeasurementField(Descriptor range) { this.range = range; }

      @Override
      public Descriptor descriptor() { return range; }
    }

    private final BitsMapper<CalPaBiasMeasurementField> register = createRegister();

    CalPaBiasMeasurementBlock(int value) {
      register.withValue(value);
    }

    /**
     * Example: averaging=4, tolerance=10, delay=100 packs to 0x00640A04, since delay sits at bit
     * 16 and tolerance at bit 8.
     */
    CalPaBiasMeasurementBlock(int averaging, int tolerance, int delay) {
      this.register.putValue(CalPaBiasMeasurementField.F0_averaging, averaging);
      this.register.putValue(CalPaBiasMeasurementField.F1_tolerance, tolerance);
      this.register.putValue(CalPaBiasMeasurementField.F2_delay, delay);
    }

    static BitsMapper<CalPaBiasMeasurementField> createRegister() { return fieldLayout.copy(); }

    @Override
    public BlockRegistry getAddress() { return BlockRegistry.Ox0125TestBlock_HST_CAL_PA_BIAS_MEASUREMENT; }
  }

  public static final class CalPaBiasTargetCurrentBlock extends RegisterBlock {
    private static final BitsMapper<CalPaBiasTargetCurrentField> fieldLayout = com.ralvivan.EnumBuilders.EnumMapper.buildIndex(CalPaBiasTargetCurrentField.values());

    public int getTargetCurrent() {
      return register.getIntValue(CalPaBiasTargetCurrentField.F0_target_current);
    }

    @Override
    public int getValue() {
      return register.getIntBits();
    }

    public enum CalPaBiasTargetCurrentField implements com.ralvivan.EnumBuilders.EnumMapper.Describable {
      F0_target_current(Descriptor.of((int) 0, (int) 31)),
      ;
      private final Descriptor range;

      CalPaBiasTargetCurrentField(Descriptor range) { this.range = range; }

      @Override
      public Descriptor descriptor() { return range; }
    }

    private final BitsMapper<CalPaBiasTargetCurrentField> register = createRegister();

    CalPaBiasTargetCurrentBlock(int value) {
      register.withValue(value);
    }

    static BitsMapper<CalPaBiasTargetCurrentField> createRegister() { return fieldLayout.copy(); }

    @Override
    public BlockRegistry getAddress() { return BlockRegistry.Ox0126TestBlock_HST_CAL_PA_BIAS_TARGET_CURRENT; }
  }

  public static final class CalPaBiasCurrentPerLsbBlock extends RegisterBlock {
    private static final BitsMapper<CalPaBiasCurrentPerLsbField> fieldLayout = com.ralvivan.EnumBuilders.EnumMapper.buildIndex(CalPaBiasCurrentPerLsbField.values());

    public int getCurrentPerLsb() {
      return register.getIntValue(CalPaBiasCurrentPerLsbField.F0_current_per_lsb);
    }

    @Override
    public int getValue() {
      return register.getIntBits();
    }

    public enum CalPaBiasCurrentPerLsbField implements com.ralvivan.EnumBuilders.EnumMapper.Describable {
      F0_current_per_lsb(Descriptor.of((int) 0, (int) 31)),
      ;
      private final Descriptor range;

      CalPaBiasCurrentPerLsbField(Descriptor range) { this.range = range; }

      @Override
      public Descriptor descriptor() { return range; }
    }

    private final BitsMapper<CalPaBiasCurrentPerLsbField> register = createRegister();

    CalPaBiasCurrentPerLsbBlock(int value) {
      register.withValue(value);
    }

    static BitsMapper<CalPaBiasCurrentPerLsbField> createRegister() { return fieldLayout.copy(); }

    @Override
    public BlockRegistry getAddress() { return BlockRegistry.Ox0127TestBlock_HST_CAL_PA_BIAS_CURRENT_PER_LSB; }
  }

  public static final class CalGrossgainConfigBlock extends RegisterBlock {
    private static final BitsMapper<CalGrossgainConfigField> fieldLayout = com.ralvivan.EnumBuilders.EnumMapper.buildIndex(CalGrossgainConfigField.values());

    public int getMinIndex() {
      return register.getIntValue(CalGrossgainConfigField.F0_min_index);
    }

    public int getMaxIndex() {
      return register.getIntValue(CalGrossgainConfigField.F1_max_index);
    }

    public int getPsSetPoint() {
      return register.getIntValue(CalGrossgainConfigField.F2_ps_set_point);
    }

    public int getReserved31_28() {
      return register.getIntValue(CalGrossgainConfigField.F3_reserved_31_28);
    }

    @Override
    public int getValue() {
      return register.getIntBits();
    }

    /**
     * ps_set_point spans 12 bits (16 to 27), so it takes 0..4095. The index fields are 8 bits
     * each.
     */
    public enum CalGrossgainConfigField implements com.ralvivan.EnumBuilders.EnumMapper.Describable {
      F0_min_index(Descriptor.of((int) 0, (int) 7)),
      F1_max_index(Descriptor.of((int) 8, (int) 15)),
      F2_ps_set_point(Descriptor.of((int) 16, (int) 27)),
      F3_reserved_31_28(Descriptor.of((int) 28, (int) 31)),
      ;
      private final Descriptor range;

      CalGrossgainConfigField(Descriptor range) { this.range = range; }

      @Override
      public Descriptor descriptor() { return range; }
    }

    private final BitsMapper<CalGrossgainConfigField> register = createRegister();

    CalGrossgainConfigBlock(int value) {
      register.withValue(value);
    }

    /**
     * Writes the four fields in ascending bit order. Values should fit their widths: 8, 8, 12 and
     * 4 bits.
     */
    CalGrossgainConfigBlock(int min_index, int max_index, int ps_set_point, int reserved_31_28) {
      this.register.putValue(CalGrossgainConfigField.F0_min_index, min_index);
      this.register.putValue(CalGrossgainConfigField.F1_max_index, max_index);
      this.register.putValue(CalGrossgainConfigField.F2_ps_set_point, ps_set_point);
      this.register.putValue(CalGrossgainConfigField.F3_reserved_31_28, reserved_31_28);
    }

    static BitsMapper<CalGrossgainConfigField> createRegister() { return fieldLayout.copy(); }

    @Override
    public BlockRegistry getAddress() { return BlockRegistry.Ox0128TestBlock_HST_CAL_GROSSGAIN_CONFIG; }
  }

  public static final class PlatformControlPwrmgmtBlock extends RegisterBlock {
    private static final BitsMapper<PlatformControlPwrmgmtField> fieldLayout = com.ralvivan.EnumBuilders.EnumMapper.buildIndex(PlatformControlPwrmgmtField.values());

    public int getModeSet() {
      return register.getIntValue(PlatformControlPwrmgmtField.F0_mode_set);
    }

    public int getReserved31_3() {
      return register.getIntValue(PlatformControlPwrmgmtField.F1_reserved_31_3);
    }

    @Override
    public int getValue() {
      return register.getIntBits();
    }

    /**
     * mode_set is the low 3 bits, so only values 0..7 are representable. Bits 3 to 31 are
     * reserved.
     */
    public enum PlatformControlPwrmgmtField implements com.ralvivan.EnumBuilders.EnumMapper.Describable {
      F0_mode_set(Descriptor.of((int) 0, (int) 2)),
      F1_reserved_31_3(Descriptor.of((int) 3, (int) 31)),
      ;
      private final Descriptor range;

      PlatformControlPwrmgmtField(Descriptor range) { this.range = range; }

      @Override
      public Descriptor descriptor() { return range; }
    }

    private final BitsMapper<PlatformControlPwrmgmtField> register = createRegister();

    PlatformControlPwrmgmtBlock(int value) {
      register.withValue(value);
    }

    /**
     * mode_set takes 0..7 and reserved_31_3 takes the remaining 29 bits.
     */
    PlatformControlPwrmgmtBlock(int mode_set, int reserved_31_3) {
      this.register.putValue(PlatformControlPwrmgmtField.F0_mode_set, mode_set);
      this.register.putValue(PlatformControlPwrmgmtField.F1_reserved_31_3, reserved_31_3);
    }

    static BitsMapper<PlatformControlPwrmgmtField> createRegister() { return fieldLayout.copy(); }

    @Override
    public BlockRegistry getAddress() { return BlockRegistry.Ox0200PlatformControlBlock_HST_PWRMGMT; }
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


    //   - - -   此间开始是各具体register的实现

	public final static class TxOnOverheadBlock extends RegisterBlock {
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

	public final static class TxOffOverheadBlock extends RegisterBlock {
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

	public final static class LbtRssiBlock extends RegisterBlock {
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

	public final static class MacBypassAddrBlock extends RegisterBlock {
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

	public final static class MacBypassDataBlock extends RegisterBlock {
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

	public final static class LprofSelectBlock extends RegisterBlock {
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

	public final static class LprofAddrBlock extends RegisterBlock {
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

	public final static class LprofDataBlock extends RegisterBlock {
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

	public final static class OemAddrBlock extends RegisterBlock {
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

	
	public final static class OemDataBlock extends RegisterBlock {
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

	public final static class OemStringTypeBlock extends RegisterBlock {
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

	
	public final static class OemStringLengthBlock extends RegisterBlock {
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
	public final static class OemStringCharSelBlock extends RegisterBlock {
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

	public final static class OemStringCharBlock extends RegisterBlock {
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

	public final static class GpioInMaskBlock extends RegisterBlock {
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

	public final static class GpioOutMaskBlock extends RegisterBlock {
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

// Register definitions: the block numbers and the bit-field layouts of the
// GPIO, antenna and tag-select registers.

    /**
     * One 32-bit register word, split into a 4-bit gpio_config field (bits 0-3) and a 28-bit
     * reserved field (bits 4-31). The 06 in the constant returned by getAddress matches
     * GPIOBlock(6) in BlockType.
     */
    public final static class GpioOutValBlock extends RegisterBlock {
        /**
         * Built once per class from the field enum's values(), in declaration order. The ranges in
         * GpioOutValField start at bit 0 and run upward with no gap or overlap, ending at bit 31.
         * A new or changed field has to keep that so the layout still covers the whole word. The
         * same rule holds for every field enum in this file.
         */
        private final static BitsMapper<GpioOutValField> layout = buildPositionByIndex(GpioOutValField.values());
        /**
         * Instance field initializers run before the constructor body, so fields is already set
         * when either constructor writes into it. Moving this assignment into only one constructor
         * would leave the other working on null.
         */
        private final BitsMapper<GpioOutValField> fields = createFields();
        /**
         * Loads a whole 32-bit word at once; the getters then read slices of it.
         */
        GpioOutValBlock(int $Value) {
            fields.withValue($Value);
        }

        /**
         * Sets each field from its own argument. No range check happens here: a value wider than
         * its field, say 16 for the 4-bit gpio_config whose largest value is 15, is passed to
         * putValue as is. The reserved argument is written like any other; nothing here forces it
         * to zero.
         */
        GpioOutValBlock(int $F0_gpio_config, int $F1_reserved_31_4) {
            fields.putValue(GpioOutValField.F0_gpio_config, $F0_gpio_config);
            fields.putValue(GpioOutValField.F1_reserved_31_4, $F1_reserved_31_4);
        }

        /**
         * Bits 0-3 of the word, so the result lies in 0 to 15.
         */
        public int getGpioConfig() {
            return fields.getIntValue(GpioOutValField.F0_gpio_config);
        }

        public int getReserved31_4() {
            return fields.getIntValue(GpioOutValField.F1_reserved_31_4);
        }

        /**
         * Returns the whole 32-bit word with all fields combined, reserved bits included.
         */
        @Override
        public int getValue() {
            return fields.getIntBits();
        }

        /**
         * Callers get the result of copy(), never the static layout reference itself. Each
         * instance calls this once, from its field initializer.
         */
        static BitsMapper<GpioOutValField> createFields() {
            return layout.copy();
        }

        /**
         * Each block class names exactly one register constant. When a block class is added or
         * renamed, this mapping has to be kept in step with it.
         */
        @Override
        public BlockRegistry getAddress() {
            return BlockRegistry.Ox0602GpioBlock_HST_GPIO_OUTVAL;
        }

        /**
         * Ranges are inclusive at both ends. Descriptor.of(0,3) covers four bits, 0 through 3, and
         * Descriptor.of(0,0) elsewhere covers the single bit 0. With exclusive ends, of(0,3)
         * followed by of(4,31) would leave bit 3 uncovered.
         */
        public enum GpioOutValField implements Describable{
            F0_gpio_config(Descriptor.of(0,3)),
            F1_reserved_31_4(Descriptor.of(4,31)),
            ;

            private final Descriptor range;

            GpioOutValField(Descriptor descriptor) {
                range = descriptor;
            }

            @Override
            public Descriptor getRange() {
                return range;
            }
        }
    }

    /**
     * Same layout as GpioOutValBlock, a 4-bit gpio_config plus 28 reserved bits, but bound to the
     * HST_GPIO_CFG register constant.
     */
    public static final class GpioConfigBlock extends RegisterBlock {
        private final static BitsMapper<GpioConfigField> layout = buildPositionByIndex(GpioConfigField.values());
        private final BitsMapper<GpioConfigField> fields = createFields();
        GpioConfigBlock(int $Value) {
            fields.withValue($Value);
        }

        GpioConfigBlock(int $F0_gpio_config, int $F1_reserved_31_4) {
            fields.putValue(GpioConfigField.F0_gpio_config, $F0_gpio_config);
            fields.putValue(GpioConfigField.F1_reserved_31_4, $F1_reserved_31_4);
        }

        public int getGpioConfig() {
            return fields.getIntValue(GpioConfigField.F0_gpio_config);
        }

        public int getReserved31_4() {
            return fields.getIntValue(GpioConfigField.F1_reserved_31_4);
        }

        @Override
        public int getValue() {
            return fields.getIntBits();
        }

        static BitsMapper<GpioConfigField> createFields() {
            return layout.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return BlockRegistry.Ox0603GpioBlock_HST_GPIO_CFG;
        }

        public enum GpioConfigField implements Describable{
            F0_gpio_config(Descriptor.of(0,3)),
            F1_reserved_31_4(Descriptor.of(4,31)),
            ;

            private final Descriptor range;

            GpioConfigField(Descriptor descriptor) {
                range = descriptor;
            }

            @Override
            public Descriptor getRange() {
                return range;
            }
        }
    }

    /**
     * cycles takes bits 0-15, so it holds 0 to 65535; bits 16-31 are reserved. The 07 in the
     * address name matches AntennaBlock(7).
     */
    public static final class AntCyclesBlock extends RegisterBlock {
        private final static BitsMapper<AntCyclesField> layout = buildPositionByIndex(AntCyclesField.values());
        private final BitsMapper<AntCyclesField> fields = createFields();
        AntCyclesBlock(int $Value) {
            fields.withValue($Value);
        }

        AntCyclesBlock(int $F0_cycles, int $F1_reserved_31_16) {
            fields.putValue(AntCyclesField.F0_cycles, $F0_cycles);
            fields.putValue(AntCyclesField.F1_reserved_31_16, $F1_reserved_31_16);
        }

        public int getCycles() {
            return fields.getIntValue(AntCyclesField.F0_cycles);
        }

        public int getReserved31_16() {
            return fields.getIntValue(AntCyclesField.F1_reserved_31_16);
        }

        @Override
        public int getValue() {
            return fields.getIntBits();
        }

        static BitsMapper<AntCyclesField> createFields() {
            return layout.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return BlockRegistry.Ox0700AntennaBlock_HST_ANT_CYCLES;
        }

        public enum AntCyclesField implements Describable{
            F0_cycles(Descriptor.of(0,15)),
            F1_reserved_31_16(Descriptor.of(16,31)),
            ;

            private final Descriptor range;

            AntCyclesField(Descriptor descriptor) {
                range = descriptor;
            }

            @Override
            public Descriptor getRange() {
                return range;
            }
        }
    }

    /**
     * The only field, bank, spans all 32 bits. For that reason there is no field-wise constructor;
     * build it from the raw word.
     */
    public static final class AntDescSelBlock extends RegisterBlock {
        private final static BitsMapper<AntDescSelField> layout = buildPositionByIndex(AntDescSelField.values());
        private final BitsMapper<AntDescSelField> fields = createFields();
        AntDescSelBlock(int $Value) {
            fields.withValue($Value);
        }

        public int getBank() {
            return fields.getIntValue(AntDescSelField.F0_bank);
        }

        @Override
        public int getValue() {
            return fields.getIntBits();
        }

        static BitsMapper<AntDescSelField> createFields() {
            return layout.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return BlockRegistry.Ox0701AntennaBlock_HST_ANT_DESC_SEL_Selector;
        }

        public enum AntDescSelField implements Describable{
            F0_bank(Descriptor.of(0,31)),
            ;

            private final Descriptor range;

            AntDescSelField(Descriptor descriptor) {
                range = descriptor;
            }

            @Override
            public Descriptor getRange() {
                return range;
            }
        }
    }

    /**
     * enable is the single bit 0, so it is 0 or 1; the other 31 bits are reserved.
     */
    public static final class AntDescCfgBlock extends RegisterBlock {
        private final static BitsMapper<AntDescCfgField> layout = buildPositionByIndex(AntDescCfgField.values());
        private final BitsMapper<AntDescCfgField> fields = createFields();
        AntDescCfgBlock(int $Value) {
            fields.withValue($Value);
        }

        AntDescCfgBlock(int $F0_enable, int $F1_reserved_31_1) {
            fields.putValue(AntDescCfgField.F0_enable, $F0_enable);
            fields.putValue(AntDescCfgField.F1_reserved_31_1, $F1_reserved_31_1);
        }

        public int getEnable() {
            return fields.getIntValue(AntDescCfgField.F0_enable);
        }

        public int getReserved31_1() {
            return fields.getIntValue(AntDescCfgField.F1_reserved_31_1);
        }

        @Override
        public int getValue() {
            return fields.getIntBits();
        }

        static BitsMapper<AntDescCfgField> createFields() {
            return layout.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return BlockRegistry.Ox0702AntennaBlock_HST_ANT_DESC_CFG_Banked;
        }

        public enum AntDescCfgField implements Describable{
            F0_enable(Descriptor.of(0,0)),
            F1_reserved_31_1(Descriptor.of(1,31)),
            ;

            private final Descriptor range;

            AntDescCfgField(Descriptor descriptor) {
                range = descriptor;
            }

            @Override
            public Descriptor getRange() {
                return range;
            }
        }
    }

    /**
     * ant_resistance is 20 bits wide, from 0 to 1048575; bits 20-31 are reserved.
     */
    public static final class AntStatBlock extends RegisterBlock {
        private final static BitsMapper<AntStatField> layout = buildPositionByIndex(AntStatField.values());
        private final BitsMapper<AntStatField> fields = createFields();
        AntStatBlock (int $Value) {
            fields.withValue($Value);
        }

        AntStatBlock (int $F0_ant_resistance, int $F1_reserved_31_20) {
            fields.putValue(AntStatField.F0_ant_resistance, $F0_ant_resistance);
            fields.putValue(AntStatField.F1_reserved_31_20, $F1_reserved_31_20);
        }

        public int getAntResistance() {
            return fields.getIntValue(AntStatField.F0_ant_resistance);
        }

        public int getReserved31_20() {
            return fields.getIntValue(AntStatField.F1_reserved_31_20);
        }

        @Override
        public int getValue() {
            return fields.getIntBits();
        }

        static BitsMapper<AntStatField> createFields() {
            return layout.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return BlockRegistry.Ox0703AntennaBlock_MAC_ANT_DESC_STAT_BankedRo;
        }

        public enum AntStatField implements Describable{
            F0_ant_resistance(Descriptor.of(0,19)),
            F1_reserved_31_20(Descriptor.of(20,31)),
            ;

            private final Descriptor range;

            AntStatField(Descriptor descriptor) {
                range = descriptor;
            }

            @Override
            public Descriptor getRange() {
                return range;
            }
        }
    }

    /**
     * Two 2-bit ports separated by reserved gaps: tx_port in bits 0-1 and rx_port in bits 16-17.
     * For example, tx_port 1 and rx_port 2 with all reserved bits zero give 2 << 16 | 1 =
     * 0x00020001.
     */
    public static final class AntPortDefBlock extends RegisterBlock {
        private final static BitsMapper<AntPortDefField> layout = buildPositionByIndex(AntPortDefField.values());
        private final BitsMapper<AntPortDefField> fields = createFields();
        AntPortDefBlock(int $Value) {
            fields.withValue($Value);
        }

        /**
         * Arguments follow the bit order, so reserved_15_2 sits between the two ports. All four
         * are int, so swapping tx and rx or shifting an argument by one still compiles and is not
         * caught.
         */
        AntPortDefBlock(int $F0_tx_port, int $F1_reserved_15_2, int $F2_rx_port, int $F3_reserved_31_18) {
            fields.putValue(AntPortDefField.F0_tx_port, $F0_tx_port);
            fields.putValue(AntPortDefField.F1_reserved_15_2, $F1_reserved_15_2);
            fields.putValue(AntPortDefField.F2_rx_port, $F2_rx_port);
            fields.putValue(AntPortDefField.F3_reserved_31_18, $F3_reserved_31_18);
        }

        public int getTxPort() {
            return fields.getIntValue(AntPortDefField.F0_tx_port);
        }

        public int getReserved15_2() {
            return fields.getIntValue(AntPortDefField.F1_reserved_15_2);
        }

        public int getRxPort() {
            return fields.getIntValue(AntPortDefField.F2_rx_port);
        }

        public int getReserved31_18() {
            return fields.getIntValue(AntPortDefField.F3_reserved_31_18);
        }

        @Override
        public int getValue() {
            return fields.getIntBits();
        }

        static BitsMapper<AntPortDefField> createFields() {
            return layout.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return BlockRegistry.Ox0704AntennaBlock_HST_ANT_DESC_PORTDEF_Banked;
        }

        public enum AntPortDefField implements Describable{
            F0_tx_port(Descriptor.of(0,1)),
            F1_reserved_15_2(Descriptor.of(2,15)),
            F2_rx_port(Descriptor.of(16,17)),
            F3_reserved_31_18(Descriptor.of(18,31)),
            ;

            private final Descriptor range;

            AntPortDefField(Descriptor descriptor) {
                range = descriptor;
            }

            @Override
            public Descriptor getRange() {
                return range;
            }
        }
    }

    /**
     * A single field spans all 32 bits, so only the raw-word constructor exists.
     */
    public static final class AntDwellBlock extends RegisterBlock {
        private final static BitsMapper<AntDwellField> layout = buildPositionByIndex(AntDwellField.values());
        private final BitsMapper<AntDwellField> fields = createFields();
        AntDwellBlock(int $Value) {
            fields.withValue($Value);
        }

        public int getTimeMs() {
            return fields.getIntValue(AntDwellField.F0_time_ms);
        }

        @Override
        public int getValue() {
            return fields.getIntBits();
        }

        static BitsMapper<AntDwellField> createFields() {
            return layout.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return BlockRegistry.Ox0705AntennaBlock_HST_ANT_DESC_DWELL_Banked;
        }

        public enum AntDwellField implements Describable{
            F0_time_ms(Descriptor.of(0,31)),
            ;

            private final Descriptor range;

            AntDwellField(Descriptor descriptor) {
                range = descriptor;
            }

            @Override
            public Descriptor getRange() {
                return range;
            }
        }
    }

    /**
     * A single field spans all 32 bits, so only the raw-word constructor exists.
     */
    public static final class AntRfPowerBlock extends RegisterBlock {
        private final static BitsMapper<AntRfPowerField> layout = buildPositionByIndex(AntRfPowerField.values());
        private final BitsMapper<AntRfPowerField> fields = createFields();
        AntRfPowerBlock(int $Value) {
            fields.withValue($Value);
        }

        public int getPower() {
            return fields.getIntValue(AntRfPowerField.F0_power);
        }

        @Override
        public int getValue() {
            return fields.getIntBits();
        }

        static BitsMapper<AntRfPowerField> createFields() {
            return layout.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return BlockRegistry.Ox0706AntennaBlock_HST_ANT_DESC_RFPOWER_Banked;
        }

        public enum AntRfPowerField implements Describable{
            F0_power(Descriptor.of(0,31)),
            ;

            private final Descriptor range;

            AntRfPowerField(Descriptor descriptor) {
                range = descriptor;
            }

            @Override
            public Descriptor getRange() {
                return range;
            }
        }
    }

    /**
     * A single field spans all 32 bits, so only the raw-word constructor exists.
     */
    public static final class AntInvCountBlock extends RegisterBlock {
        private final static BitsMapper<AntInvCountField> layout = buildPositionByIndex(AntInvCountField.values());
        private final BitsMapper<AntInvCountField> fields = createFields();
        AntInvCountBlock(int $Value) {
            fields.withValue($Value);
        }

        public int getCount() {
            return fields.getIntValue(AntInvCountField.F0_count);
        }

        @Override
        public int getValue() {
            return fields.getIntBits();
        }

        static BitsMapper<AntInvCountField> createFields() {
            return layout.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return BlockRegistry.Ox0707AntennaBlock_HST_ANT_DESC_INV_CNT_Banked;
        }

        public enum AntInvCountField implements Describable{
            F0_count(Descriptor.of(0,31)),
            ;

            private final Descriptor range;

            AntInvCountField(Descriptor descriptor) {
                range = descriptor;
            }

            @Override
            public Descriptor getRange() {
                return range;
            }
        }
    }

    /**
     * bank takes bits 0-2, so it holds 0 to 7. The 08 in the address name matches
     * TagSelectBlock(8).
     */
    public static final class TagMaskSelBlock extends RegisterBlock {
        private final static BitsMapper<TagMaskSelField> layout = buildPositionByIndex(TagMaskSelField.values());
        private final BitsMapper<TagMaskSelField> fields = createFields();
        TagMaskSelBlock(int $Value) {
            fields.withValue($Value);
        }

        TagMaskSelBlock(int $F0_bank, int $F1_reserved_31_3) {
            fields.putValue(TagMaskSelField.F0_bank, $F0_bank);
            fields.putValue(TagMaskSelField.F1_reserved_31_3, $F1_reserved_31_3);
        }

        public int getBank() {
            return fields.getIntValue(TagMaskSelField.F0_bank);
        }

        public int getReserved31_3() {
            return fields.getIntValue(TagMaskSelField.F1_reserved_31_3);
        }

        @Override
        public int getValue() {
            return fields.getIntBits();
        }

        static BitsMapper<TagMaskSelField> createFields() {
            return layout.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return BlockRegistry.Ox0800TagSelectBlock_HST_TAGMSK_DESC_SEL_Selector;
        }

        public enum TagMaskSelField implements Describable{
            F0_bank(Descriptor.of(0,2)),
            F1_reserved_31_3(Descriptor.of(3,31)),
            ;

            private final Descriptor range;

            TagMaskSelField(Descriptor descriptor) {
                range = descriptor;
            }

            @Override
            public Descriptor getRange() {
                return range;
            }
        }
    }

    /**
     * Four fields are packed into the low byte: enable at bit 0, sel_target at bits 1-3,
     * sel_action at bits 4-6 and trunk_en at bit 7. Bits 8-31 are reserved. For example, enable 1,
     * sel_target 4, sel_action 0 and trunk_en 0 give 1 | 4 << 1 = 0x09.
     */
    public static final class TagSelCfgBlock extends RegisterBlock {
        private final static BitsMapper<TagSelCfgField> layout = buildPositionByIndex(TagSelCfgField.values());
        private final BitsMapper<TagSelCfgField> fields = createFields();
        TagSelCfgBlock(int $Value) {
            fields.withValue($Value);
        }

        /**
         * This is the only field-wise block constructor here that is public; the others are
         * package-private. Its five int arguments are in bit order, and the compiler cannot catch
         * a mix-up between them.
         */
        public TagSelCfgBlock(int $F0_enable, int $F1_sel_target, int $F2_sel_action, int $F3_trunk_en, int $F4_reserved_31_8) {
            fields.putValue(TagSelCfgField.F0_enable, $F0_enable);
            fields.putValue(TagSelCfgField.F1_sel_target, $F1_sel_target);
            fields.putValue(TagSelCfgField.F2_sel_action, $F2_sel_action);
            fields.putValue(TagSelCfgField.F3_trunk_en, $F3_trunk_en);
            fields.putValue(TagSelCfgField.F4_reserved_31_8, $F4_reserved_31_8);
        }

        public int getEnable() {
            return fields.getIntValue(TagSelCfgField.F0_enable);
        }

        public int getSelTarget() {
            return fields.getIntValue(TagSelCfgField.F1_sel_target);
        }

        public int getSelAction() {
            return fields.getIntValue(TagSelCfgField.F2_sel_action);
        }

        public int getTrunkEn() {
            return fields.getIntValue(TagSelCfgField.F3_trunk_en);
        }

        public int getReserved31_8() {
            return fields.getIntValue(TagSelCfgField.F4_reserved_31_8);
        }

        @Override
        public int getValue() {
            return fields.getIntBits();
        }

        static BitsMapper<TagSelCfgField> createFields() {
            return layout.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return BlockRegistry.Ox0801TagSelectBlock_HST_TAGMSK_DESC_CFG_Banked;
        }

        public enum TagSelCfgField implements Describable{
            F0_enable(Descriptor.of(0,0)),
            F1_sel_target(Descriptor.of(1,3)),
            F2_sel_action(Descriptor.of(4,6)),
            F3_trunk_en(Descriptor.of(7,7)),
            F4_reserved_31_8(Descriptor.of(8,31)),
            ;

            private final Descriptor range;

            TagSelCfgField(Descriptor descriptor) {
                range = descriptor;
            }

            @Override
            public Descriptor getRange() {
                return range;
            }
        }
    }

    /**
     * mask_bank takes bits 0-1, so it holds 0 to 3; the other 30 bits are reserved.
     */
    public static final class TagMaskBankBlock extends RegisterBlock {
        private final static BitsMapper<TagMaskBankField> layout = buildPositionByIndex(TagMaskBankField.values());
        private final BitsMapper<TagMaskBankField> fields = createFields();
        TagMaskBankBlock(int $Value) {
            fields.withValue($Value);
        }

        TagMaskBankBlock(int $F0_mask_bank, int $F1_reserved_31_2) {
            fields.putValue(TagMaskBankField.F0_mask_bank, $F0_mask_bank);
            fields.putValue(TagMaskBankField.F1_reserved_31_2, $F1_reserved_31_2);
        }

        public int getMaskBank() {
            return fields.getIntValue(TagMaskBankField.F0_mask_bank);
        }

        public int getReserved31_2() {
            return fields.getIntValue(TagMaskBankField.F1_reserved_31_2);
        }

        @Override
        public int getValue() {
            return fields.getIntBits();
        }

        static BitsMapper<TagMaskBankField> createFields() {
            return layout.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return BlockRegistry.Ox0802TagSelectBlock_HST_TAGMSK_BANK_Banked;
        }

        public enum TagMaskBankField implements Describable{
            F0_mask_bank(Descriptor.of(0,1)),
            F1_reserved_31_2(Descriptor.of(2,31)),
            ;

            private final Descriptor range;

            TagMaskBankField(Descriptor descriptor) {
                range = descriptor;
            }

            @Override
            public Descriptor getRange() {
                return range;
            }
        }
    }

    /**
     * A single field spans all 32 bits, so only the raw-word constructor exists.
     */
    public static final class TagMaskPtrBlock extends RegisterBlock {
        private final static BitsMapper<TagMaskPtrField> layout = buildPositionByIndex(TagMaskPtrField.values());
        private final BitsMapper<TagMaskPtrField> fields = createFields();
        TagMaskPtrBlock(int $Value) {
            fields.withValue($Value);
        }

        public int getPtr() {
            return fields.getIntValue(TagMaskPtrField.F0_ptr);
        }

        @Override
        public int getValue() {
            return fields.getIntBits();
        }

        static BitsMapper<TagMaskPtrField> createFields() {
            return layout.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return BlockRegistry.Ox0803TagSelectBlock_HST_TAGMSK_PTR_Banked;
        }

        public enum TagMaskPtrField implements Describable{
            F0_ptr(Descriptor.of(0,31)),
            ;

            private final Descriptor range;

            TagMaskPtrField(Descriptor descriptor) {
                range = descriptor;
            }

            @Override
            public Descriptor getRange() {
                return range;
            }
        }
    }

    /**
     * length takes bits 0-7, so it holds 0 to 255; a larger length does not fit this field.
     */
    public static final class TagMaskLenBlock extends RegisterBlock {
        private final static BitsMapper<TagMaskLenField> layout = buildPositionByIndex(TagMaskLenField.values());
        private final BitsMapper<TagMaskLenField> fields = createFields();
        TagMaskLenBlock(int $Value) {
            fields.withValue($Value);
        }

        TagMaskLenBlock(int $F0_length, int $F1_reserved_31_8) {
            fields.putValue(TagMaskLenField.F0_length, $F0_length);
            fields.putValue(TagMaskLenField.F1_reserved_31_8, $F1_reserved_31_8);
        }

        public int getLength() {
            return fields.getIntValue(TagMaskLenField.F0_length);
        }

        public int getReserved31_8() {
            return fields.getIntValue(TagMaskLenField.F1_reserved_31_8);
        }

        @Override
        public int getValue() {
            return fields.getIntBits();
        }

        static BitsMapper<TagMaskLenField> createFields() {
            return layout.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return BlockRegistry.Ox0804TagSelectBlock_HST_TAGMSK_LEN_Banked;
        }

        public enum TagMaskLenField implements Describable{
            F0_length(Descriptor.of(0,7)),
            F1_reserved_31_8(Descriptor.of(8,31)),
            ;

            private final Descriptor range;

            TagMaskLenField(Descriptor descriptor) {
                range = descriptor;
            }

            @Override
            public Descriptor getRange() {
                return range;
            }
        }
    }

    /**
     * A single 32-bit field holds the mask data, so only the raw-word constructor exists.
     */
    public static final class TagMaskDataBlock extends RegisterBlock {
        private final static BitsMapper<TagMaskDataField> layout = buildPositionByIndex(TagMaskDataField.values());
        private final BitsMapper<TagMaskDataField> fields = createFields();
        TagMaskDataBlock(int $Value) {
            fields.withValue($Value);
        }

        public int getMaskData() {
            return fields.getIntValue(TagMaskDataField.F0_mask_data);
        }

        @Override
        public int getValue() {
            return fields.getIntBits();
        }

        static BitsMapper<TagMaskDataField> createFields() {
            return layout.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return BlockRegistry.Ox0805TagSelectBlock_HST_TAGMSK_0_3_Banked;
        }

        public enum TagMaskDataField implements Describable{
            F0_mask_data(Descriptor.of(0,31)),
            ;

            private final Descriptor range;

            TagMaskDataField(Descriptor descriptor) {
                range = descriptor;
            }

            @Override
            public Descriptor getRange() {
                return range;
            }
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

// Register addresses of the reader module; each nested block class maps the bit fields of one register.

    /**
     * Bit layout of the RSSI filtering threshold register, 0x0908 in the inventory group.
     */
    public static final class RssiFilteringThresholdBlock extends RegisterBlock {
        /**
         * Built once per class from all ThresholdField constants. Only createFields reads it, so
         * it serves purely as the starting layout for new instances.
         */
        final private static RequestDispatcher.BitOps.BitsMapper<ThresholdField> registryOfFields =
                EnumBuilders.EnumMapper.buildIndex(ThresholdField.values());

        /**
         * This instance field initializer runs before the constructor body, so the constructors
         * can write into fields immediately. It reads registryOfFields, which is assigned during
         * class initialization and is therefore ready before any instance exists.
         */
        final private RequestDispatcher.BitOps.BitsMapper<ThresholdField> fields = createFields();

        /**
         * Builds the block from a raw 32-bit register value; the getters then split it by the
         * ranges in ThresholdField. Like every constructor here it is package-private, so blocks
         * are created only from code in com.ralvivan.
         */
        RssiFilteringThresholdBlock(int init) {
            fields.withValue(init);
        }

        /**
         * Sets both halves, which together cover the whole register, so nothing left over from the
         * template shows through in getValue.
         */
        RssiFilteringThresholdBlock(int threshold1, int threshold2) {
            fields.putValue(ThresholdField.F0_threshold_1, threshold1);
            fields.putValue(ThresholdField.F1_threshold_2, threshold2);
        }

        public int getThreshold1() {
            return fields.getIntValue(ThresholdField.F0_threshold_1);
        }

        public int getThreshold2() {
            return fields.getIntValue(ThresholdField.F1_threshold_2);
        }

        @Override
        public int getValue() {
            // Returns all fields packed back into one 32-bit int, the same layout the raw-value
            // constructor accepts.
            return fields.getIntBits();
        }

        /**
         * Each instance gets the result of copy() on the shared index instead of the index itself.
         * Per-instance writes therefore stay out of the static template that every new block
         * starts from.
         */
        static RequestDispatcher.BitOps.BitsMapper<ThresholdField> createFields() {
            return registryOfFields.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return BlockRegistry.Ox0908InventoryBlock_HST_INV_RSSI_FILTERING_THRESHOLD;
        }

        public enum ThresholdField implements EnumBuilders.EnumMapper.Describable {

            /**
             * The register holds two 16-bit halves: threshold 1 in bits 0-15 and threshold 2 in
             * bits 16-31, each ranging from 0 to 65535. Example: threshold1 0x0010 and threshold2
             * 0x0020 give the register value 0x00200010.
             */
            F0_threshold_1(EnumBuilders.EnumMapper.Describable.Descriptor.of(0, 15)),
            F1_threshold_2(EnumBuilders.EnumMapper.Describable.Descriptor.of(16, 31));

            final private EnumBuilders.EnumMapper.Describable.Descriptor range;

            ThresholdField(EnumBuilders.EnumMapper.Describable.Descriptor range) {
                this.range = range;
            }

            @Override
            public EnumBuilders.EnumMapper.Describable.Descriptor descriptor() {
                return range;
            }
        }
    }

    /**
     * Bit layout of the RSSI filtering count register, 0x0909 in the inventory group.
     */
    public static final class RssiFilteringCountBlock extends RegisterBlock {
        final private static RequestDispatcher.BitOps.BitsMapper<CountField> registryOfFields =
                EnumBuilders.EnumMapper.buildIndex(CountField.values());

        final private RequestDispatcher.BitOps.BitsMapper<CountField> fields = createFields();

        RssiFilteringCountBlock(int init) {
            fields.withValue(init);
        }

        public int getCount() {
            return fields.getIntValue(CountField.F0_count);
        }

        @Override
        public int getValue() {
            return fields.getIntBits();
        }

        static RequestDispatcher.BitOps.BitsMapper<CountField> createFields() {
            return registryOfFields.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return BlockRegistry.Ox0909InventoryBlock_HST_INV_RSSI_FILTERING_COUNT;
        }

        public enum CountField implements EnumBuilders.EnumMapper.Describable {
            /**
             * The count takes the whole register, bits 0-31, which is why this block offers only
             * the raw-value constructor.
             */
            F0_count(EnumBuilders.EnumMapper.Describable.Descriptor.of(0, 31));

            final private EnumBuilders.EnumMapper.Describable.Descriptor range;

            CountField(EnumBuilders.EnumMapper.Describable.Descriptor range) {
                this.range = range;
            }

            @Override
            public EnumBuilders.EnumMapper.Describable.Descriptor descriptor() {
                return range;
            }
        }
    }

    /**
     * Bit layout of the EPC match configuration register, 0x0911 in the inventory group. Its
     * fields are packed from bit 0 upward in the order listed in EpcMatchField.
     */
    public static final class EpcMatchConfigBlock extends RegisterBlock {
        final private static RequestDispatcher.BitOps.BitsMapper<EpcMatchField> registryOfFields =
                EnumBuilders.EnumMapper.buildIndex(EpcMatchField.values());

        final private RequestDispatcher.BitOps.BitsMapper<EpcMatchField> fields = createFields();

        EpcMatchConfigBlock(int init) {
            fields.withValue(init);
        }

        /**
         * Sets all five fields, and their ranges together cover bits 0 to 31, so the resulting
         * value depends only on these arguments and not on anything the copied template held.
         * Example: enabled 1, type 0, length 96, offset 32, reserved 0 gives 1 + (96 << 2) + (32
         * << 11) = 0x00010181.
         */
        EpcMatchConfigBlock(int matchEnabled, int matchType, int matchLength, int matchOffset, int reserved31_20) {
            fields.putValue(EpcMatchField.F0_match_enabled, matchEnabled);
            fields.putValue(EpcMatchField.F1_match_type, matchType);
            fields.putValue(EpcMatchField.F2_match_length, matchLength);
            fields.putValue(EpcMatchField.F3_match_offset, matchOffset);
            fields.putValue(EpcMatchField.F4_reserved_31_20, reserved31_20);
        }

        public int getMatchEnabled() {
            return fields.getIntValue(EpcMatchField.F0_match_enabled);
        }


        public int getMatchType() {
            return fields.getIntValue(EpcMatchField.F1_match_type);
        }


        public int getMatchLength() {
            return fields.getIntValue(EpcMatchField.F2_match_length);
        }


        public int getMatchOffset() {
            return fields.getIntValue(EpcMatchField.F3_match_offset);
        }

        /**
         * Returns bits 20-31 as they stand. Passing this value back into the five-argument
         * constructor keeps those bits unchanged when a block read from the reader is rebuilt with
         * new settings.
         */
        public int getReservedBits() {
            return fields.getIntValue(EpcMatchField.F4_reserved_31_20);
        }

        @Override
        public int getValue() {
            return fields.getIntBits();
        }

        static RequestDispatcher.BitOps.BitsMapper<EpcMatchField> createFields() {
            return registryOfFields.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return BlockRegistry.Ox0911InventoryBlock_HST_INV_EPC_MATCH_CFG;
        }

        public enum EpcMatchField implements EnumBuilders.EnumMapper.Describable {
            /**
             * Enable and type are single bits, so only 0 and 1 fit in them.
             */
            F0_match_enabled(EnumBuilders.EnumMapper.Describable.Descriptor.of(0, 0)),
            F1_match_type(EnumBuilders.EnumMapper.Describable.Descriptor.of(1, 1)),
            /**
             * Length and offset are each nine bits wide (bits 2-10 and 11-19), so each can hold 0
             * to 511. The five ranges add up to 1 + 1 + 9 + 9 + 12 = 32 bits with no gap or
             * overlap, and any change to one range must keep that.
             */
            F2_match_length(EnumBuilders.EnumMapper.Describable.Descriptor.of(2, 10)),
            F3_match_offset(EnumBuilders.EnumMapper.Describable.Descriptor.of(11, 19)),
            F4_reserved_31_20(EnumBuilders.EnumMapper.Describable.Descriptor.of(20, 31));

            final private EnumBuilders.EnumMapper.Describable.Descriptor range;

            EpcMatchField(EnumBuilders.EnumMapper.Describable.Descriptor range) {
                this.range = range;
            }

            @Override
            public EnumBuilders.EnumMapper.Describable.Descriptor descriptor() {
                return range;
            }
        }
    }

    /**
     * The EPC data registers sit at consecutive addresses, from 0x0912 (indices 0-3) to 0x0921
     * (indices 60-63), with four indices per 32-bit register. The register for indices n to n+3 is
     * therefore 0x0912 + n/4; for 40-43 that is 0x0912 + 10 = 0x091C.
     */
    public static final class EpcData03Block extends RegisterBlock {
        final private static RequestDispatcher.BitOps.BitsMapper<DataField> registryOfFields =
                EnumBuilders.EnumMapper.buildIndex(DataField.values());

        final private RequestDispatcher.BitOps.BitsMapper<DataField> fields = createFields();

        /**
         * Only a raw-value constructor exists, because the single field is the whole register
         * word.
         */
        EpcData03Block(int init) {
            fields.withValue(init);
        }

        public int getData() {
            return fields.getIntValue(DataField.F0_data);
        }

        @Override
        public int getValue() {
            return fields.getIntBits();
        }

        static RequestDispatcher.BitOps.BitsMapper<DataField> createFields() {
            return registryOfFields.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return BlockRegistry.Ox0912InventoryBlock_HST_INV_EPCDAT_0_3;
        }

        /**
         * Each data block declares its own DataField, so its mapper is typed to that enum alone,
         * and a constant from another data block's enum will not compile against it.
         */
        public enum DataField implements EnumBuilders.EnumMapper.Describable {
            /**
             * One field spans bits 0 to 31, so getData and getValue read the same 32 bits.
             */
            F0_data(EnumBuilders.EnumMapper.Describable.Descriptor.of(0, 31));

            final private EnumBuilders.EnumMapper.Describable.Descriptor range;

            DataField(EnumBuilders.EnumMapper.Describable.Descriptor range) {
                this.range = range;
            }

            @Override
            public EnumBuilders.EnumMapper.Describable.Descriptor descriptor() {
                return range;
            }
        }
    }

    public static final class EpcData47Block extends RegisterBlock {
        final private static RequestDispatcher.BitOps.BitsMapper<DataField> registryOfFields =
                EnumBuilders.EnumMapper.buildIndex(DataField.values());

        final private RequestDispatcher.BitOps.BitsMapper<DataField> fields = createFields();

        EpcData47Block(int init) {
            fields.withValue(init);
        }

        public int getData() {
            return fields.getIntValue(DataField.F0_data);
        }

        @Override
        public int getValue() {
            return fields.getIntBits();
        }

        static RequestDispatcher.BitOps.BitsMapper<DataField> createFields() {
            return registryOfFields.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return BlockRegistry.Ox0913InventoryBlock_HST_INV_EPCDAT_4_7;
        }

        public enum DataField implements EnumBuilders.EnumMapper.Describable {
            F0_data(EnumBuilders.EnumMapper.Describable.Descriptor.of(0, 31));

            final private EnumBuilders.EnumMapper.Describable.Descriptor range;

            DataField(EnumBuilders.EnumMapper.Describable.Descriptor range) {
                this.range = range;
            }

            @Override
            public EnumBuilders.EnumMapper.Describable.Descriptor descriptor() {
                return range;
            }
        }
    }

    public static final class EpcData811Block extends RegisterBlock {
        final private static RequestDispatcher.BitOps.BitsMapper<DataField> registryOfFields =
                EnumBuilders.EnumMapper.buildIndex(DataField.values());

        final private RequestDispatcher.BitOps.BitsMapper<DataField> fields = createFields();

        EpcData811Block(int init) {
            fields.withValue(init);
        }

        public int getData() {
            return fields.getIntValue(DataField.F0_data);
        }

        @Override
        public int getValue() {
            return fields.getIntBits();
        }

        static RequestDispatcher.BitOps.BitsMapper<DataField> createFields() {
            return registryOfFields.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return BlockRegistry.Ox0914InventoryBlock_HST_INV_EPCDAT_8_11;
        }

        public enum DataField implements EnumBuilders.EnumMapper.Describable {
            F0_data(EnumBuilders.EnumMapper.Describable.Descriptor.of(0, 31));

            final private EnumBuilders.EnumMapper.Describable.Descriptor range;

            DataField(EnumBuilders.EnumMapper.Describable.Descriptor range) {
                this.range = range;
            }

            @Override
            public EnumBuilders.EnumMapper.Describable.Descriptor descriptor() {
                return range;
            }
        }
    }

    public static final class EpcData1215Block extends RegisterBlock {
        final private static RequestDispatcher.BitOps.BitsMapper<DataField> registryOfFields =
                EnumBuilders.EnumMapper.buildIndex(DataField.values());

        final private RequestDispatcher.BitOps.BitsMapper<DataField> fields = createFields();

        EpcData1215Block(int init) {
            fields.withValue(init);
        }

        public int getData() {
            return fields.getIntValue(DataField.F0_data);
        }

        @Override
        public int getValue() {
            return fields.getIntBits();
        }

        static RequestDispatcher.BitOps.BitsMapper<DataField> createFields() {
            return registryOfFields.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return BlockRegistry.Ox0915InventoryBlock_HST_INV_EPCDAT_12_15;
        }

        public enum DataField implements EnumBuilders.EnumMapper.Describable {
            F0_data(EnumBuilders.EnumMapper.Describable.Descriptor.of(0, 31));

            final private EnumBuilders.EnumMapper.Describable.Descriptor range;

            DataField(EnumBuilders.EnumMapper.Describable.Descriptor range) {
                this.range = range;
            }

            @Override
            public EnumBuilders.EnumMapper.Describable.Descriptor descriptor() {
                return range;
            }
        }
    }

    public static final class EpcData1619Block extends RegisterBlock {
        final private static RequestDispatcher.BitOps.BitsMapper<DataField> registryOfFields =
                EnumBuilders.EnumMapper.buildIndex(DataField.values());

        final private RequestDispatcher.BitOps.BitsMapper<DataField> fields = createFields();

        EpcData1619Block(int init) {
            fields.withValue(init);
        }

        public int getData() {
            return fields.getIntValue(DataField.F0_data);
        }

        @Override
        public int getValue() {
            return fields.getIntBits();
        }

        static RequestDispatcher.BitOps.BitsMapper<DataField> createFields() {
            return registryOfFields.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return BlockRegistry.Ox0916InventoryBlock_HST_INV_EPCDAT_16_19;
        }

        public enum DataField implements EnumBuilders.EnumMapper.Describable {
            F0_data(EnumBuilders.EnumMapper.Describable.Descriptor.of(0, 31));

            final private EnumBuilders.EnumMapper.Describable.Descriptor range;

            DataField(EnumBuilders.EnumMapper.Describable.Descriptor range) {
                this.range = range;
            }

            @Override
            public EnumBuilders.EnumMapper.Describable.Descriptor descriptor() {
                return range;
            }
        }
    }

    public static final class EpcData2023Block extends RegisterBlock {
        final private static RequestDispatcher.BitOps.BitsMapper<DataField> registryOfFields =
                EnumBuilders.EnumMapper.buildIndex(DataField.values());

        final private RequestDispatcher.BitOps.BitsMapper<DataField> fields = createFields();

        EpcData2023Block(int init) {
            fields.withValue(init);
        }

        public int getData() {
            return fields.getIntValue(DataField.F0_data);
        }

        @Override
        public int getValue() {
            return fields.getIntBits();
        }

        static RequestDispatcher.BitOps.BitsMapper<DataField> createFields() {
            return registryOfFields.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return BlockRegistry.Ox0917InventoryBlock_HST_INV_EPCDAT_20_23;
        }

        public enum DataField implements EnumBuilders.EnumMapper.Describable {
            F0_data(EnumBuilders.EnumMapper.Describable.Descriptor.of(0, 31));

            final private EnumBuilders.EnumMapper.Describable.Descriptor range;

            DataField(EnumBuilders.EnumMapper.Describable.Descriptor range) {
                this.range = range;
            }

            @Override
            public EnumBuilders.EnumMapper.Describable.Descriptor descriptor() {
                return range;
            }
        }
    }

    public static final class EpcData2427Block extends RegisterBlock {
        final private static RequestDispatcher.BitOps.BitsMapper<DataField> registryOfFields =
                EnumBuilders.EnumMapper.buildIndex(DataField.values());

        final private RequestDispatcher.BitOps.BitsMapper<DataField> fields = createFields();

        EpcData2427Block(int init) {
            fields.withValue(init);
        }

        public int getData() {
            return fields.getIntValue(DataField.F0_data);
        }

        @Override
        public int getValue() {
            return fields.getIntBits();
        }

        static RequestDispatcher.BitOps.BitsMapper<DataField> createFields() {
            return registryOfFields.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return BlockRegistry.Ox0918InventoryBlock_HST_INV_EPCDAT_24_27;
        }

        public enum DataField implements EnumBuilders.EnumMapper.Describable {
            F0_data(EnumBuilders.EnumMapper.Describable.Descriptor.of(0, 31));

            final private EnumBuilders.EnumMapper.Describable.Descriptor range;

            DataField(EnumBuilders.EnumMapper.Describable.Descriptor range) {
                this.range = range;
            }

            @Override
            public EnumBuilders.EnumMapper.Describable.Descriptor descriptor() {
                return range;
            }
        }
    }

    public static final class EpcData2831Block extends RegisterBlock {
        final private static RequestDispatcher.BitOps.BitsMapper<DataField> registryOfFields =
                EnumBuilders.EnumMapper.buildIndex(DataField.values());

        final private RequestDispatcher.BitOps.BitsMapper<DataField> fields = createFields();

        EpcData2831Block(int init) {
            fields.withValue(init);
        }

        public int getData() {
            return fields.getIntValue(DataField.F0_data);
        }

        @Override
        public int getValue() {
            return fields.getIntBits();
        }

        static RequestDispatcher.BitOps.BitsMapper<DataField> createFields() {
            return registryOfFields.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return BlockRegistry.Ox0919InventoryBlock_HST_INV_EPCDAT_28_31;
        }

        public enum DataField implements EnumBuilders.EnumMapper.Describable {
            F0_data(EnumBuilders.EnumMapper.Describable.Descriptor.of(0, 31));

            final private EnumBuilders.EnumMapper.Describable.Descriptor range;

            DataField(EnumBuilders.EnumMapper.Describable.Descriptor range) {
                this.range = range;
            }

            @Override
            public EnumBuilders.EnumMapper.Describable.Descriptor descriptor() {
                return range;
            }
        }
    }

    public static final class EpcData3235Block extends RegisterBlock {
        final private static RequestDispatcher.BitOps.BitsMapper<DataField> registryOfFields =
                EnumBuilders.EnumMapper.buildIndex(DataField.values());

        final private RequestDispatcher.BitOps.BitsMapper<DataField> fields = createFields();

        EpcData3235Block(int init) {
            fields.withValue(init);
        }

        public int getData() {
            return fields.getIntValue(DataField.F0_data);
        }

        @Override
        public int getValue() {
            return fields.getIntBits();
        }

        static RequestDispatcher.BitOps.BitsMapper<DataField> createFields() {
            return registryOfFields.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return BlockRegistry.Ox091AInventoryBlock_HST_INV_EPCDAT_32_35;
        }

        public enum DataField implements EnumBuilders.EnumMapper.Describable {
            F0_data(EnumBuilders.EnumMapper.Describable.Descriptor.of(0, 31));

            final private EnumBuilders.EnumMapper.Describable.Descriptor range;

            DataField(EnumBuilders.EnumMapper.Describable.Descriptor range) {
                this.range = range;
            }

            @Override
            public EnumBuilders.EnumMapper.Describable.Descriptor descriptor() {
                return range;
            }
        }
    }

    public static final class EpcData3639Block extends RegisterBlock {
        final private static RequestDispatcher.BitOps.BitsMapper<DataField> registryOfFields =
                EnumBuilders.EnumMapper.buildIndex(DataField.values());

        final private RequestDispatcher.BitOps.BitsMapper<DataField> fields = createFields();

        EpcData3639Block(int init) {
            fields.withValue(init);
        }

        public int getData() {
            return fields.getIntValue(DataField.F0_data);
        }

        @Override
        public int getValue() {
            return fields.getIntBits();
        }

        static RequestDispatcher.BitOps.BitsMapper<DataField> createFields() {
            return registryOfFields.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return BlockRegistry.Ox091BInventoryBlock_HST_INV_EPCDAT_36_39;
        }

        public enum DataField implements EnumBuilders.EnumMapper.Describable {
            F0_data(EnumBuilders.EnumMapper.Describable.Descriptor.of(0, 31));

            final private EnumBuilders.EnumMapper.Describable.Descriptor range;

            DataField(EnumBuilders.EnumMapper.Describable.Descriptor range) {
                this.range = range;
            }

            @Override
            public EnumBuilders.EnumMapper.Describable.Descriptor descriptor() {
                return range;
            }
        }
    }

    public static final class EpcData4043Block extends RegisterBlock {
        final private static RequestDispatcher.BitOps.BitsMapper<DataField> registryOfFields =
                EnumBuilders.EnumMapper.buildIndex(DataField.values());

        final private RequestDispatcher.BitOps.BitsMapper<DataField> fields = createFields();

        EpcData4043Block(int init) {
            fields.withValue(init);
        }

        public int getData() {
            return fields.getIntValue(DataField.F0_data);
        }

        @Override
        public int getValue() {
            return fields.getIntBits();
        }

        static RequestDispatcher.BitOps.BitsMapper<DataField> createFields() {
            return registryOfFields.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return BlockRegistry.Ox091CInventoryBlock_HST_INV_EPCDAT_40_43;
        }

        public enum DataField implements EnumBuilders.EnumMapper.Describable {
            F0_data(EnumBuilders.EnumMapper.Describable.Descriptor.of(0, 31));

            final private EnumBuilders.EnumMapper.Describable.Descriptor range;

            DataField(EnumBuilders.EnumMapper.Describable.Descriptor range) {
                this.range = range;
            }

            @Override
            public EnumBuilders.EnumMapper.Describable.Descriptor descriptor() {
                return range;
            }
        }
    }

    public static final class EpcData4447Block extends RegisterBlock {
        final private static RequestDispatcher.BitOps.BitsMapper<DataField> registryOfFields =
                EnumBuilders.EnumMapper.buildIndex(DataField.values());

        final private RequestDispatcher.BitOps.BitsMapper<DataField> fields = createFields();

        EpcData4447Block(int init) {
            fields.withValue(init);
        }

        public int getData() {
            return fields.getIntValue(DataField.F0_data);
        }

        @Override
        public int getValue() {
            return fields.getIntBits();
        }

        static RequestDispatcher.BitOps.BitsMapper<DataField> createFields() {
            return registryOfFields.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return BlockRegistry.Ox091DInventoryBlock_HST_INV_EPCDAT_44_47;
        }

        public enum DataField implements EnumBuilders.EnumMapper.Describable {
            F0_data(EnumBuilders.EnumMapper.Describable.Descriptor.of(0, 31));

            final private EnumBuilders.EnumMapper.Describable.Descriptor range;

            DataField(EnumBuilders.EnumMapper.Describable.Descriptor range) {
                this.range = range;
            }

            @Override
            public EnumBuilders.EnumMapper.Describable.Descriptor descriptor() {
                return range;
            }
        }
    }

    public static final class EpcData4851Block extends RegisterBlock {
        final private static RequestDispatcher.BitOps.BitsMapper<DataField> registryOfFields =
                EnumBuilders.EnumMapper.buildIndex(DataField.values());

        final private RequestDispatcher.BitOps.BitsMapper<DataField> fields = createFields();

        EpcData4851Block(int init) {
            fields.withValue(init);
        }

        public int getData() {
            return fields.getIntValue(DataField.F0_data);
        }

        @Override
        public int getValue() {
            return fields.getIntBits();
        }

        static RequestDispatcher.BitOps.BitsMapper<DataField> createFields() {
            return registryOfFields.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return BlockRegistry.Ox091EInventoryBlock_HST_INV_EPCDAT_48_51;
        }

        public enum DataField implements EnumBuilders.EnumMapper.Describable {
            F0_data(EnumBuilders.EnumMapper.Describable.Descriptor.of(0, 31));

            final private EnumBuilders.EnumMapper.Describable.Descriptor range;

            DataField(EnumBuilders.EnumMapper.Describable.Descriptor range) {
                this.range = range;
            }

            @Override
            public EnumBuilders.EnumMapper.Describable.Descriptor descriptor() {
                return range;
            }
        }
    }

    public static final class EpcData5255Block extends RegisterBlock {
        final private static RequestDispatcher.BitOps.BitsMapper<DataField> registryOfFields =
                EnumBuilders.EnumMapper.buildIndex(DataField.values());

        final private RequestDispatcher.BitOps.BitsMapper<DataField> fields = createFields();

        EpcData5255Block(int init) {
            fields.withValue(init);
        }

        public int getData() {
            return fields.getIntValue(DataField.F0_data);
        }

        @Override
        public int getValue() {
            return fields.getIntBits();
        }

        static RequestDispatcher.BitOps.BitsMapper<DataField> createFields() {
            return registryOfFields.copy();
        }
        @Override
        public BlockRegistry getAddress() {
            return BlockRegistry.Ox091FInventoryBlock_HST_INV_EPCDAT_52_55;
        }

        public enum DataField implements EnumBuilders.EnumMapper.Describable {
            F0_data(EnumBuilders.EnumMapper.Describable.Descriptor.of(0, 31));

            final private EnumBuilders.EnumMapper.Describable.Descriptor range;

            DataField(EnumBuilders.EnumMapper.Describable.Descriptor range) {
                this.range = range;
            }

            @Override
            public EnumBuilders.EnumMapper.Describable.Descriptor descriptor() {
                return range;
            }
        }
    }

    public static final class EpcData5659Block extends RegisterBlock {
        final private static RequestDispatcher.BitOps.BitsMapper<DataField> registryOfFields =
                EnumBuilders.EnumMapper.buildIndex(DataField.values());

        final private RequestDispatcher.BitOps.BitsMapper<DataField> fields = createFields();

        EpcData5659Block(int init) {
            fields.withValue(init);
        }

        public int getData() {
            return fields.getIntValue(DataField.F0_data);
        }

        @Override
        public int getValue() {
            return fields.getIntBits();
        }

        static RequestDispatcher.BitOps.BitsMapper<DataField> createFields() {
            return registryOfFields.copy();
        }
        @Override
        public BlockRegistry getAddress() {
            return BlockRegistry.Ox0920InventoryBlock_HST_INV_EPCDAT_56_59;
        }

        public enum DataField implements EnumBuilders.EnumMapper.Describable {
            F0_data(EnumBuilders.EnumMapper.Describable.Descriptor.of(0, 31));

            final private EnumBuilders.EnumMapper.Describable.Descriptor range;

            DataField(EnumBuilders.EnumMapper.Describable.Descriptor range) {
                this.range = range;
            }

            @Override
            public EnumBuilders.EnumMapper.Describable.Descriptor descriptor() {
                return range;
            }
        }
    }

    /**
     * The last of the sixteen EPC data registers, covering indices 60-63 at 0x0921.
     */
    public static final class EpcData6063Block extends RegisterBlock {
        final private static RequestDispatcher.BitOps.BitsMapper<DataField> registryOfFields =
                EnumBuilders.EnumMapper.buildIndex(DataField.values());

        final private RequestDispatcher.BitOps.BitsMapper<DataField> fields = createFields();

        EpcData6063Block(int init) {
            fields.withValue(init);
        }

        public int getData() {
            return fields.getIntValue(DataField.F0_data);
        }

        @Override
        public int getValue() {
            return fields.getIntBits();
        }

        static RequestDispatcher.BitOps.BitsMapper<DataField> createFields() {
            return registryOfFields.copy();
        }
        @Override
        public BlockRegistry getAddress() {
            return BlockRegistry.Ox0921InventoryBlock_HST_INV_EPCDAT_60_63;
        }

        public enum DataField implements EnumBuilders.EnumMapper.Describable {
            F0_data(EnumBuilders.EnumMapper.Describable.Descriptor.of(0, 31));

            final private EnumBuilders.EnumMapper.Describable.Descriptor range;

            DataField(EnumBuilders.EnumMapper.Describable.Descriptor range) {
                this.range = range;
            }

            @Override
            public EnumBuilders.EnumMapper.Describable.Descriptor descriptor() {
                return range;
            }
        }
    }

// Register definitions: each nested register class wraps one 32-bit value split into bit fields.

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

// Block type codes and the tag access write-data bank registers 0 to 15,
// each split into two 16-bit words.

    /**
     * Register for bank 0 of the tag access write data. It holds one 32-bit value that reads and
     * writes as two 16-bit words. The fifteen classes after it repeat this shape and differ only
     * in bank number, field enum and address constant.
     */
    public static final class TagAccessBlockHstTagwrdat0Banked extends RegisterBlock {

        /**
         * Field order here is declaration order, and values() hands it to buildIndex in that
         * order.
         */
        public enum TagAccessBank0Field implements Describable {
            /**
             * The two ranges together cover bits 0 through 31 with no gap and no overlap, so the
             * words account for the whole int. If bit 0 is the lowest bit, 0x12345678 gives word 0
             * as 0x5678 and word 1 as 0x1234.
             */
            F0_word_0(Descriptor.of(0, 15)),
            F1_word_1(Descriptor.of(16, 31));


            private final Descriptor range;

            private TagAccessBank0Field(Descriptor bits) {
                range = bits;
            }

            @Override
            public Descriptor descriptor() {
                return range;
            }
        }

        /**
         * Built once when the class initializes and shared by every instance. Instances never
         * write to it; each takes its own copy through newWords().
         */
        private static final BitsMapper<TagAccessBank0Field> layout = EnumMapper.<TagAccessBank0Field>buildIndex(TagAccessBank0Field.values());

        /**
         * Field initializers run before the constructor body, so words is already set when either
         * constructor writes to it.
         */
        private final BitsMapper<TagAccessBank0Field> words = newWords();

        /**
         * Takes the whole register as one int, as getValue() returns it, so a value read back can
         * be passed straight in.
         */
        TagAccessBlockHstTagwrdat0Banked(int value) {
            words.withValue(value);
        }

        /**
         * Sets each half separately. The two calls touch disjoint bit ranges, so their order does
         * not matter.
         */
        TagAccessBlockHstTagwrdat0Banked(int word_0, int word_1) {
            words.putValue(TagAccessBank0Field.F0_word_0, word_0);
            words.putValue(TagAccessBank0Field.F1_word_1, word_1);
        }

        public int getWord0() {
            return words.getIntValue(TagAccessBank0Field.F0_word_0);
        }

        public int getWord1() {
            return words.getIntValue(TagAccessBank0Field.F1_word_1);
        }

        /**
         * Each call starts a new instance from the static layout, so fields set on one register do
         * not go through the shared layout object.
         */
        static BitsMapper<TagAccessBank0Field> newWords() {
            return layout.copy();
        }

        /**
         * Each bank class returns its own constant. When a bank class is copied, change this
         * constant together with the field enum, because nothing here checks that they match.
         */
        @Override
        public BlockRegistry getAddress() {
            return Ox0A09TagAccessBlock_HST_TAGWRDAT_0_Banked;
        }

        /**
         * Both words packed back into one int, high word in bits 16 to 31, in the form the
         * single-int constructor accepts.
         */
        @Override
        public int getValue() {
            return words.getIntBits();
        }
    }

    /**
     * Bank 1, laid out like bank 0: word 0 in bits 0 to 15, word 1 in bits 16 to 31.
     */
    public static final class TagAccessBlockHstTagwrdat1Banked extends RegisterBlock {

        public enum TagAccessBank1Field implements Describable {
            F0_word_0(Descriptor.of(0, 15)),
            F1_word_1(Descriptor.of(16, 31));


            private final Descriptor range;

            private TagAccessBank1Field(Descriptor bits) {
                range = bits;
            }

            @Override
            public Descriptor descriptor() {
                return range;
            }
        }

        private static final BitsMapper<TagAccessBank1Field> layout = EnumMapper.<TagAccessBank1Field>buildIndex(TagAccessBank1Field.values());

        private final BitsMapper<TagAccessBank1Field> words = newWords();

        TagAccessBlockHstTagwrdat1Banked(int value) {
            words.withValue(value);
        }

        TagAccessBlockHstTagwrdat1Banked(int word_0, int word_1) {
            words.putValue(TagAccessBank1Field.F0_word_0, word_0);
            words.putValue(TagAccessBank1Field.F1_word_1, word_1);
        }

        public int getWord0() {
            return words.getIntValue(TagAccessBank1Field.F0_word_0);
        }

        public int getWord1() {
            return words.getIntValue(TagAccessBank1Field.F1_word_1);
        }

        static BitsMapper<TagAccessBank1Field> newWords() {
            return layout.copy();
        }

        /**
         * Must stay paired with bank 1. Bank 0 uses Ox0A09…, and this uses the name that follows
         * it.
         */
        @Override
        public BlockRegistry getAddress() {
            return Ox0A0ATagAccessBlock_HST_TAGWRDAT_1_Banked;
        }

        @Override
        public int getValue() {
            return words.getIntBits();
        }
    }

    /**
     * Bank 2, same two-word layout as bank 0.
     */
    public static final class TagAccessBlockHstTagwrdat2Banked extends RegisterBlock {

        public enum TagAccessBank2Field implements Describable {
            F0_word_0(Descriptor.of(0, 15)),
            F1_word_1(Descriptor.of(16, 31));


            private final Descriptor range;

            private TagAccessBank2Field(Descriptor bits) {
                range = bits;
            }

            @Override
            public Descriptor descriptor() {
                return range;
            }
        }

        private static final BitsMapper<TagAccessBank2Field> layout = EnumMapper.<TagAccessBank2Field>buildIndex(TagAccessBank2Field.values());

        private final BitsMapper<TagAccessBank2Field> words = newWords();

        TagAccessBlockHstTagwrdat2Banked(int value) {
            words.withValue(value);
        }

        TagAccessBlockHstTagwrdat2Banked(int word_0, int word_1) {
            words.putValue(TagAccessBank2Field.F0_word_0, word_0);
            words.putValue(TagAccessBank2Field.F1_word_1, word_1);
        }

        public int getWord0() {
            return words.getIntValue(TagAccessBank2Field.F0_word_0);
        }

        public int getWord1() {
            return words.getIntValue(TagAccessBank2Field.F1_word_1);
        }

        static BitsMapper<TagAccessBank2Field> newWords() {
            return layout.copy();
        }

        /**
         * Kept paired with bank 2, in the same sequence of constants as the other banks.
         */
        @Override
        public BlockRegistry getAddress() {
            return Ox0A0BTagAccessBlock_HST_TAGWRDAT_2_Banked;
        }

        @Override
        public int getValue() {
            return words.getIntBits();
        }
    }

    /**
     * Bank 3, same two-word layout as bank 0.
     */
    public static final class TagAccessBlockHstTagwrdat3Banked extends RegisterBlock {

        public enum TagAccessBank3Field implements Describable {
            F0_word_0(Descriptor.of(0, 15)),
            F1_word_1(Descriptor.of(16, 31));


            private final Descriptor range;

            private TagAccessBank3Field(Descriptor bits) {
                range = bits;
            }

            @Override
            public Descriptor descriptor() {
                return range;
            }
        }

        private static final BitsMapper<TagAccessBank3Field> layout = EnumMapper.<TagAccessBank3Field>buildIndex(TagAccessBank3Field.values());

        private final BitsMapper<TagAccessBank3Field> words = newWords();

        TagAccessBlockHstTagwrdat3Banked(int value) {
            words.withValue(value);
        }

        TagAccessBlockHstTagwrdat3Banked(int word_0, int word_1) {
            words.putValue(TagAccessBank3Field.F0_word_0, word_0);
            words.putValue(TagAccessBank3Field.F1_word_1, word_1);
        }

        public int getWord0() {
            return words.getIntValue(TagAccessBank3Field.F0_word_0);
        }

        public int getWord1() {
            return words.getIntValue(TagAccessBank3Field.F1_word_1);
        }

        static BitsMapper<TagAccessBank3Field> newWords() {
            return layout.copy();
        }

        /**
         * Kept paired with bank 3.
         */
        @Override
        public BlockRegistry getAddress() {
            return Ox0A0CTagAccessBlock_HST_TAGWRDAT_3_Banked;
        }

        @Override
        public int getValue() {
            return words.getIntBits();
        }
    }

    /**
     * Bank 4, same two-word layout as bank 0.
     */
    public static final class TagAccessBlockHstTagwrdat4Banked extends RegisterBlock {

        public enum TagAccessBank4Field implements Describable {
            F0_word_0(Descriptor.of(0, 15)),
            F1_word_1(Descriptor.of(16, 31));


            private final Descriptor range;

            private TagAccessBank4Field(Descriptor bits) {
                range = bits;
            }

            @Override
            public Descriptor descriptor() {
                return range;
            }
        }

        private static final BitsMapper<TagAccessBank4Field> layout = EnumMapper.<TagAccessBank4Field>buildIndex(TagAccessBank4Field.values());

        private final BitsMapper<TagAccessBank4Field> words = newWords();

        TagAccessBlockHstTagwrdat4Banked(int value) {
            words.withValue(value);
        }

        TagAccessBlockHstTagwrdat4Banked(int word_0, int word_1) {
            words.putValue(TagAccessBank4Field.F0_word_0, word_0);
            words.putValue(TagAccessBank4Field.F1_word_1, word_1);
        }

        public int getWord0() {
            return words.getIntValue(TagAccessBank4Field.F0_word_0);
        }

        public int getWord1() {
            return words.getIntValue(TagAccessBank4Field.F1_word_1);
        }

        static BitsMapper<TagAccessBank4Field> newWords() {
            return layout.copy();
        }

        /**
         * Kept paired with bank 4.
         */
        @Override
        public BlockRegistry getAddress() {
            return Ox0A0DTagAccessBlock_HST_TAGWRDAT_4_Banked;
        }

        @Override
        public int getValue() {
            return words.getIntBits();
        }
    }

    /**
     * Bank 5, same two-word layout as bank 0.
     */
    public static final class TagAccessBlockHstTagwrdat5Banked extends RegisterBlock {

        public enum TagAccessBank5Field implements Describable {
            F0_word_0(Descriptor.of(0, 15)),
            F1_word_1(Descriptor.of(16, 31));


            private final Descriptor range;

            private TagAccessBank5Field(Descriptor bits) {
                range = bits;
            }

            @Override
            public Descriptor descriptor() {
                return range;
            }
        }

        private static final BitsMapper<TagAccessBank5Field> layout = EnumMapper.<TagAccessBank5Field>buildIndex(TagAccessBank5Field.values());

        private final BitsMapper<TagAccessBank5Field> words = newWords();

        TagAccessBlockHstTagwrdat5Banked(int value) {
            words.withValue(value);
        }

        TagAccessBlockHstTagwrdat5Banked(int word_0, int word_1) {
            words.putValue(TagAccessBank5Field.F0_word_0, word_0);
            words.putValue(TagAccessBank5Field.F1_word_1, word_1);
        }

        public int getWord0() {
            return words.getIntValue(TagAccessBank5Field.F0_word_0);
        }

        public int getWord1() {
            return words.getIntValue(TagAccessBank5Field.F1_word_1);
        }

        static BitsMapper<TagAccessBank5Field> newWords() {
            return layout.copy();
        }

        /**
         * Kept paired with bank 5.
         */
        @Override
        public BlockRegistry getAddress() {
            return Ox0A0ETagAccessBlock_HST_TAGWRDAT_5_Banked;
        }

        @Override
        public int getValue() {
            return words.getIntBits();
        }
    }

    /**
     * Bank 6, same two-word layout as bank 0.
     */
    public static final class TagAccessBlockHstTagwrdat6Banked extends RegisterBlock {

        public enum TagAccessBank6Field implements Describable {
            F0_word_0(Descriptor.of(0, 15)),
            F1_word_1(Descriptor.of(16, 31));


            private final Descriptor range;

            private TagAccessBank6Field(Descriptor bits) {
                range = bits;
            }

            @Override
            public Descriptor descriptor() {
                return range;
            }
        }

        private static final BitsMapper<TagAccessBank6Field> layout = EnumMapper.<TagAccessBank6Field>buildIndex(TagAccessBank6Field.values());

        private final BitsMapper<TagAccessBank6Field> words = newWords();

        TagAccessBlockHstTagwrdat6Banked(int value) {
            words.withValue(value);
        }

        TagAccessBlockHstTagwrdat6Banked(int word_0, int word_1) {
            words.putValue(TagAccessBank6Field.F0_word_0, word_0);
            words.putValue(TagAccessBank6Field.F1_word_1, word_1);
        }

        public int getWord0() {
            return words.getIntValue(TagAccessBank6Field.F0_word_0);
        }

        public int getWord1() {
            return words.getIntValue(TagAccessBank6Field.F1_word_1);
        }

        static BitsMapper<TagAccessBank6Field> newWords() {
            return layout.copy();
        }

        /**
         * Kept paired with bank 6.
         */
        @Override
        public BlockRegistry getAddress() {
            return Ox0A0FTagAccessBlock_HST_TAGWRDAT_6_Banked;
        }

        @Override
        public int getValue() {
            return words.getIntBits();
        }
    }

    /**
     * Bank 7, same two-word layout as bank 0.
     */
    public static final class TagAccessBlockHstTagwrdat7Banked extends RegisterBlock {

        public enum TagAccessBank7Field implements Describable {
            F0_word_0(Descriptor.of(0, 15)),
            F1_word_1(Descriptor.of(16, 31));


            private final Descriptor range;

            private TagAccessBank7Field(Descriptor bits) {
                range = bits;
            }

            @Override
            public Descriptor descriptor() {
                return range;
            }
        }

        private static final BitsMapper<TagAccessBank7Field> layout = EnumMapper.<TagAccessBank7Field>buildIndex(TagAccessBank7Field.values());

        private final BitsMapper<TagAccessBank7Field> words = newWords();

        TagAccessBlockHstTagwrdat7Banked(int value) {
            words.withValue(value);
        }

        TagAccessBlockHstTagwrdat7Banked(int word_0, int word_1) {
            words.putValue(TagAccessBank7Field.F0_word_0, word_0);
            words.putValue(TagAccessBank7Field.F1_word_1, word_1);
        }

        public int getWord0() {
            return words.getIntValue(TagAccessBank7Field.F0_word_0);
        }

        public int getWord1() {
            return words.getIntValue(TagAccessBank7Field.F1_word_1);
        }

        static BitsMapper<TagAccessBank7Field> newWords() {
            return layout.copy();
        }

        /**
         * Kept paired with bank 7.
         */
        @Override
        public BlockRegistry getAddress() {
            return Ox0A10TagAccessBlock_HST_TAGWRDAT_7_Banked;
        }

        @Override
        public int getValue() {
            return words.getIntBits();
        }
    }

    /**
     * Bank 8, same two-word layout as bank 0.
     */
    public static final class TagAccessBlockHstTagwrdat8Banked extends RegisterBlock {

        public enum TagAccessBank8Field implements Describable {
            F0_word_0(Descriptor.of(0, 15)),
            F1_word_1(Descriptor.of(16, 31));


            private final Descriptor range;

            private TagAccessBank8Field(Descriptor bits) {
                range = bits;
            }

            @Override
            public Descriptor descriptor() {
                return range;
            }
        }

        private static final BitsMapper<TagAccessBank8Field> layout = EnumMapper.<TagAccessBank8Field>buildIndex(TagAccessBank8Field.values());

        private final BitsMapper<TagAccessBank8Field> words = newWords();

        TagAccessBlockHstTagwrdat8Banked(int value) {
            words.withValue(value);
        }

        TagAccessBlockHstTagwrdat8Banked(int word_0, int word_1) {
            words.putValue(TagAccessBank8Field.F0_word_0, word_0);
            words.putValue(TagAccessBank8Field.F1_word_1, word_1);
        }

        public int getWord0() {
            return words.getIntValue(TagAccessBank8Field.F0_word_0);
        }

        public int getWord1() {
            return words.getIntValue(TagAccessBank8Field.F1_word_1);
        }

        static BitsMapper<TagAccessBank8Field> newWords() {
            return layout.copy();
        }

        /**
         * Kept paired with bank 8.
         */
        @Override
        public BlockRegistry getAddress() {
            return Ox0A11TagAccessBlock_HST_TAGWRDAT_8_Banked;
        }

        @Override
        public int getValue() {
            return words.getIntBits();
        }
    }

    /**
     * Bank 9, same two-word layout as bank 0.
     */
    public static final class TagAccessBlockHstTagwrdat9Banked extends RegisterBlock {

        public enum TagAccessBank9Field implements Describable {
            F0_word_0(Descriptor.of(0, 15)),
            F1_word_1(Descriptor.of(16, 31));


            private final Descriptor range;

            private TagAccessBank9Field(Descriptor bits) {
                range = bits;
            }

            @Override
            public Descriptor descriptor() {
                return range;
            }
        }

        private static final BitsMapper<TagAccessBank9Field> layout = EnumMapper.<TagAccessBank9Field>buildIndex(TagAccessBank9Field.values());

        private final BitsMapper<TagAccessBank9Field> words = newWords();

        TagAccessBlockHstTagwrdat9Banked(int value) {
            words.withValue(value);
        }

        TagAccessBlockHstTagwrdat9Banked(int word_0, int word_1) {
            words.putValue(TagAccessBank9Field.F0_word_0, word_0);
            words.putValue(TagAccessBank9Field.F1_word_1, word_1);
        }

        public int getWord0() {
            return words.getIntValue(TagAccessBank9Field.F0_word_0);
        }

        public int getWord1() {
            return words.getIntValue(TagAccessBank9Field.F1_word_1);
        }

        static BitsMapper<TagAccessBank9Field> newWords() {
            return layout.copy();
        }

        /**
         * Kept paired with bank 9. From here the bank number in the name has two digits, but the
         * constant prefix keeps its four-character form.
         */
        @Override
        public BlockRegistry getAddress() {
            return Ox0A12TagAccessBlock_HST_TAGWRDAT_9_Banked;
        }

        @Override
        public int getValue() {
            return words.getIntBits();
        }
    }

    /**
     * Bank 10, same two-word layout as bank 0.
     */
    public static final class TagAccessBlockHstTagwrdat10Banked extends RegisterBlock {

        public enum TagAccessBank10Field implements Describable {
            F0_word_0(Descriptor.of(0, 15)),
            F1_word_1(Descriptor.of(16, 31));


            private final Descriptor range;

            private TagAccessBank10Field(Descriptor bits) {
                range = bits;
            }

            @Override
            public Descriptor descriptor() {
                return range;
            }
        }

        private static final BitsMapper<TagAccessBank10Field> layout = EnumMapper.<TagAccessBank10Field>buildIndex(TagAccessBank10Field.values());

        private final BitsMapper<TagAccessBank10Field> words = newWords();

        TagAccessBlockHstTagwrdat10Banked(int value) {
            words.withValue(value);
        }

        TagAccessBlockHstTagwrdat10Banked(int word_0, int word_1) {
            words.putValue(TagAccessBank10Field.F0_word_0, word_0);
            words.putValue(TagAccessBank10Field.F1_word_1, word_1);
        }

        public int getWord0() {
            return words.getIntValue(TagAccessBank10Field.F0_word_0);
        }

        public int getWord1() {
            return words.getIntValue(TagAccessBank10Field.F1_word_1);
        }

        static BitsMapper<TagAccessBank10Field> newWords() {
            return layout.copy();
        }

        /**
         * Kept paired with bank 10.
         */
        @Override
        public BlockRegistry getAddress() {
            return Ox0A13TagAccessBlock_HST_TAGWRDAT_10_Banked;
        }

        @Override
        public int getValue() {
            return words.getIntBits();
        }
    }

    /**
     * Bank 11, same two-word layout as bank 0.
     */
    public static final class TagAccessBlockHstTagwrdat11Banked extends RegisterBlock {

        public enum TagAccessBank11Field implements Describable {
            F0_word_0(Descriptor.of(0, 15)),
            F1_word_1(Descriptor.of(16, 31));


            private final Descriptor range;

            private TagAccessBank11Field(Descriptor bits) {
                range = bits;
            }

            @Override
            public Descriptor descriptor() {
                return range;
            }
        }

        private static final BitsMapper<TagAccessBank11Field> layout = EnumMapper.<TagAccessBank11Field>buildIndex(TagAccessBank11Field.values());

        private final BitsMapper<TagAccessBank11Field> words = newWords();

        TagAccessBlockHstTagwrdat11Banked(int value) {
            words.withValue(value);
        }

        TagAccessBlockHstTagwrdat11Banked(int word_0, int word_1) {
            words.putValue(TagAccessBank11Field.F0_word_0, word_0);
            words.putValue(TagAccessBank11Field.F1_word_1, word_1);
        }

        public int getWord0() {
            return words.getIntValue(TagAccessBank11Field.F0_word_0);
        }

        public int getWord1() {
            return words.getIntValue(TagAccessBank11Field.F1_word_1);
        }

        static BitsMapper<TagAccessBank11Field> newWords() {
            return layout.copy();
        }

        /**
         * Kept paired with bank 11.
         */
        @Override
        public BlockRegistry getAddress() {
            return Ox0A14TagAccessBlock_HST_TAGWRDAT_11_Banked;
        }

        @Override
        public int getValue() {
            return words.getIntBits();
        }
    }

    /**
     * Bank 12, same two-word layout as bank 0.
     */
    public static final class TagAccessBlockHstTagwrdat12Banked extends RegisterBlock {

        public enum TagAccessBank12Field implements Describable {
            F0_word_0(Descriptor.of(0, 15)),
            F1_word_1(Descriptor.of(16, 31));


            private final Descriptor range;

            private TagAccessBank12Field(Descriptor bits) {
                range = bits;
            }

            @Override
            public Descriptor descriptor() {
                return range;
            }
        }

        private static final BitsMapper<TagAccessBank12Field> layout = EnumMapper.<TagAccessBank12Field>buildIndex(TagAccessBank12Field.values());

        private final BitsMapper<TagAccessBank12Field> words = newWords();

        TagAccessBlockHstTagwrdat12Banked(int value) {
            words.withValue(value);
        }

        TagAccessBlockHstTagwrdat12Banked(int word_0, int word_1) {
            words.putValue(TagAccessBank12Field.F0_word_0, word_0);
            words.putValue(TagAccessBank12Field.F1_word_1, word_1);
        }

        public int getWord0() {
            return words.getIntValue(TagAccessBank12Field.F0_word_0);
        }

        public int getWord1() {
            return words.getIntValue(TagAccessBank12Field.F1_word_1);
        }

        static BitsMapper<TagAccessBank12Field> newWords() {
            return layout.copy();
        }

        /**
         * Kept paired with bank 12.
         */
        @Override
        public BlockRegistry getAddress() {
            return Ox0A15TagAccessBlock_HST_TAGWRDAT_12_Banked;
        }

        @Override
        public int getValue() {
            return words.getIntBits();
        }
    }

    /**
     * Bank 13, same two-word layout as bank 0.
     */
    public static final class TagAccessBlockHstTagwrdat13Banked extends RegisterBlock {

        public enum TagAccessBank13Field implements Describable {
            F0_word_0(Descriptor.of(0, 15)),
            F1_word_1(Descriptor.of(16, 31));


            private final Descriptor range;

            private TagAccessBank13Field(Descriptor bits) {
                range = bits;
            }

            @Override
            public Descriptor descriptor() {
                return range;
            }
        }

        private static final BitsMapper<TagAccessBank13Field> layout = EnumMapper.<TagAccessBank13Field>buildIndex(TagAccessBank13Field.values());

        private final BitsMapper<TagAccessBank13Field> words = newWords();

        TagAccessBlockHstTagwrdat13Banked(int value) {
            words.withValue(value);
        }

        TagAccessBlockHstTagwrdat13Banked(int word_0, int word_1) {
            words.putValue(TagAccessBank13Field.F0_word_0, word_0);
            words.putValue(TagAccessBank13Field.F1_word_1, word_1);
        }

        public int getWord0() {
            return words.getIntValue(TagAccessBank13Field.F0_word_0);
        }

        public int getWord1() {
            return words.getIntValue(TagAccessBank13Field.F1_word_1);
        }

        static BitsMapper<TagAccessBank13Field> newWords() {
            return layout.copy();
        }

        /**
         * Kept paired with bank 13.
         */
        @Override
        public BlockRegistry getAddress() {
            return Ox0A16TagAccessBlock_HST_TAGWRDAT_13_Banked;
        }

        @Override
        public int getValue() {
            return words.getIntBits();
        }
    }

    /**
     * Bank 14, same two-word layout as bank 0.
     */
    public static final class TagAccessBlockHstTagwrdat14Banked extends RegisterBlock {

        public enum TagAccessBank14Field implements Describable {
            F0_word_0(Descriptor.of(0, 15)),
            F1_word_1(Descriptor.of(16, 31));


            private final Descriptor range;

            private TagAccessBank14Field(Descriptor bits) {
                range = bits;
            }

            @Override
            public Descriptor descriptor() {
                return range;
            }
        }

        private static final BitsMapper<TagAccessBank14Field> layout = EnumMapper.<TagAccessBank14Field>buildIndex(TagAccessBank14Field.values());

        private final BitsMapper<TagAccessBank14Field> words = newWords();

        TagAccessBlockHstTagwrdat14Banked(int value) {
            words.withValue(value);
        }

        TagAccessBlockHstTagwrdat14Banked(int word_0, int word_1) {
            words.putValue(TagAccessBank14Field.F0_word_0, word_0);
            words.putValue(TagAccessBank14Field.F1_word_1, word_1);
        }

        public int getWord0() {
            return words.getIntValue(TagAccessBank14Field.F0_word_0);
        }

        public int getWord1() {
            return words.getIntValue(TagAccessBank14Field.F1_word_1);
        }

        static BitsMapper<TagAccessBank14Field> newWords() {
            return layout.copy();
        }

        /**
         * Kept paired with bank 14.
         */
        @Override
        public BlockRegistry getAddress() {
            return Ox0A17TagAccessBlock_HST_TAGWRDAT_14_Banked;
        }

        @Override
        public int getValue() {
            return words.getIntBits();
        }
    }

    /**
     * Bank 15, the last of the sixteen write-data registers, same two-word layout as bank 0.
     */
    public static final class TagAccessBlockHstTagwrdat15Banked extends RegisterBlock {

        public enum TagAccessBank15Field implements Describable {
            F0_word_0(Descriptor.of(0, 15)),
            F1_word_1(Descriptor.of(16, 31));


            private final Descriptor range;

            private TagAccessBank15Field(Descriptor bits) {
                range = bits;
            }

            @Override
            public Descriptor descriptor() {
                return range;
            }
        }

        private static final BitsMapper<TagAccessBank15Field> layout = EnumMapper.<TagAccessBank15Field>buildIndex(TagAccessBank15Field.values());

        private final BitsMapper<TagAccessBank15Field> words = newWords();

        TagAccessBlockHstTagwrdat15Banked(int value) {
            words.withValue(value);
        }

        TagAccessBlockHstTagwrdat15Banked(int word_0, int word_1) {
            words.putValue(TagAccessBank15Field.F0_word_0, word_0);
            words.putValue(TagAccessBank15Field.F1_word_1, word_1);
        }

        public int getWord0() {
            return words.getIntValue(TagAccessBank15Field.F0_word_0);
        }

        public int getWord1() {
            return words.getIntValue(TagAccessBank15Field.F1_word_1);
        }

        static BitsMapper<TagAccessBank15Field> newWords() {
            return layout.copy();
        }

        /**
         * Kept paired with bank 15, the last constant in the sequence that starts at Ox0A09 for
         * bank 0.
         */
        @Override
        public BlockRegistry getAddress() {
            return Ox0A18TagAccessBlock_HST_TAGWRDAT_15_Banked;
        }

        @Override
        public int getValue() {
            return words.getIntBits();
        }
    }

/**
 * Groups the block codes with one RegisterBlock subclass per 32-bit register. Each subclass splits
 * a word into named bit fields and names its register through getAddress.
 */

    /**
     * TagQtBlock's eight fields cover bits 0 through 31 with no gap or overlap. The bounds in
     * Descriptor.of are inclusive at both ends, as the one-bit fields such as (4, 4) show.
     */
    public final static class TagQtBlock extends RegisterBlock {
        // Bit ranges of the register's fields.
        public enum TagQtField implements EnumMapper.Describable {
            /**
             * Bits 0 through 3 give four bits, so opt_access_cmd holds 0 to 15.
             */
            F0_opt_access_cmd(Descriptor.of(0, 3)),
            F1_qt_read_write(Descriptor.of(4, 4)),
            F2_qt_persistence(Descriptor.of(5, 5)),
            F3_qt_mem_map(Descriptor.of(6, 6)),
            F4_qt_short_range(Descriptor.of(7, 7)),
            /**
             * Seven bits, 8 through 14, matching the 14_8 in the field name.
             */
            F5_reserved_14_8(Descriptor.of(8, 14)),
            F6_qt_raw_enable(Descriptor.of(15, 15)),
            /**
             * The upper sixteen bits, so qt_raw_ctrl holds 0 to 65535.
             */
            F7_qt_raw_ctrl(Descriptor.of(16, 31));

            private final Descriptor bitRange;

            TagQtField(Descriptor range) {
                bitRange = range;
            }

            @Override
            public Descriptor obtainRange() {
                return bitRange;
            }
        }

        /**
         * Built once per class from the enum constants. Instances never use this index directly;
         * each one works on what fieldSet.copy() returns.
         */
        private static final BitsMapper<TagQtField> fieldSet = EnumMapper.buildIndex(TagQtField.values());

        /**
         * Field initializers run before any constructor body, so register exists by the time
         * withValue or putValue is called. The static fieldSet is initialized before the first
         * instance, so createRegister never sees it unset.
         */
        private final BitsMapper<TagQtField> register = createRegister();

        /**
         * Takes the whole 32-bit word at once; each getter then reads its own slice of it.
         */
        TagQtBlock(int value) {
            register.withValue(value);
        }

        /**
         * Arguments follow field order from bit 0 upward. Since no two ranges overlap, the order
         * of the putValue calls does not change the result. Example: opt_access_cmd 2 and
         * qt_read_write 1, with the rest 0, give getValue() 0x12.
         */
        TagQtBlock(int opt_access_cmd, int qt_read_write, int qt_persistence, int qt_mem_map, int qt_short_range, int reserved_14_8, int qt_raw_enable, int qt_raw_ctrl) {
            register.putValue(TagQtField.F0_opt_access_cmd, opt_access_cmd);
            register.putValue(TagQtField.F1_qt_read_write, qt_read_write);
            register.putValue(TagQtField.F2_qt_persistence, qt_persistence);
            register.putValue(TagQtField.F3_qt_mem_map, qt_mem_map);
            register.putValue(TagQtField.F4_qt_short_range, qt_short_range);
            register.putValue(TagQtField.F5_reserved_14_8, reserved_14_8);
            register.putValue(TagQtField.F6_qt_raw_enable, qt_raw_enable);
            register.putValue(TagQtField.F7_qt_raw_ctrl, qt_raw_ctrl);
        }

        public int getOptAccessCmd() {
            return register.getIntValue(TagQtField.F0_opt_access_cmd);
        }

        public int getQtReadWrite() {
            return register.getIntValue(TagQtField.F1_qt_read_write);
        }

        public int getQtPersistence() {
            return register.getIntValue(TagQtField.F2_qt_persistence);
        }

        public int getQtMemMap() {
            return register.getIntValue(TagQtField.F3_qt_mem_map);
        }

        public int getQtShortRange() {
            return register.getIntValue(TagQtField.F4_qt_short_range);
        }

        public int getReserved14_8() {
            return register.getIntValue(TagQtField.F5_reserved_14_8);
        }

        public int getQtRawEnable() {
            return register.getIntValue(TagQtField.F6_qt_raw_enable);
        }

        public int getQtRawCtrl() {
            return register.getIntValue(TagQtField.F7_qt_raw_ctrl);
        }

        /**
         * Returns the packed word as a Java int. When qt_raw_ctrl is 0x8000 or more, bit 31 is set
         * and this value is negative.
         */
        @Override
        public int getValue() {
            return register.getIntBits();
        }

        static BitsMapper<TagQtField> createRegister() {
            return fieldSet.copy();
        }

        /**
         * The returned constant is fixed per class and does not depend on the register contents.
         */
        @Override
        public BlockRegistry getAddress() {
            return BlockRegistry.Ox0A19TagAccessBlock_HST_TAGQTDAT;
        }
    }

    /**
     * A single field spans all 32 bits, so getPowerLevel reads the same bits as getValue. Only the
     * whole-word constructor exists for this block.
     */
    public final static class PowerLevelBlock extends RegisterBlock {
        public enum PowerLevelField implements EnumMapper.Describable {
            F0_power_level(Descriptor.of(0, 31));

            private final Descriptor bitRange;

            PowerLevelField(Descriptor range) {
                bitRange = range;
            }

            @Override
            public Descriptor obtainRange() {
                return bitRange;
            }
        }

        /**
         * Same pattern as every block here: one static index per class, and each instance gets
         * register from fieldSet.copy().
         */
        private static final BitsMapper<PowerLevelField> fieldSet = EnumMapper.buildIndex(PowerLevelField.values());

        private final BitsMapper<PowerLevelField> register = createRegister();

        PowerLevelBlock(int value) {
            register.withValue(value);
        }

        public int getPowerLevel() {
            return register.getIntValue(PowerLevelField.F0_power_level);
        }

        @Override
        public int getValue() {
            return register.getIntBits();
        }

        static BitsMapper<PowerLevelField> createRegister() {
            return fieldSet.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return BlockRegistry.Ox0B00RftcBlock_MAC_RFTC_PAPWRLEV_Ro;
        }
    }

    /**
     * Bits 0 through 15 hold the gain and bit 16 holds the sign, as separate fields.
     * getPropotionalGain returns only the low sixteen bits and does not apply bit 16; callers that
     * need a signed gain must combine it with getSign.
     */
    public final static class PaPropGainBlock extends RegisterBlock {
        public enum PaPropGainField implements EnumMapper.Describable {
            F0_propotional_gain(Descriptor.of(0, 15)),
            F1_sign(Descriptor.of(16, 16)),
            F2_reserved_31_17(Descriptor.of(17, 31));

            private final Descriptor bitRange;

            PaPropGainField(Descriptor range) {
                bitRange = range;
            }

            @Override
            public Descriptor obtainRange() {
                return bitRange;
            }
        }

        private static final BitsMapper<PaPropGainField> fieldSet = EnumMapper.buildIndex(PaPropGainField.values());

        private final BitsMapper<PaPropGainField> register = createRegister();

        PaPropGainBlock(int value) {
            register.withValue(value);
        }

        /**
         * Example: a gain of 100 (0x64), sign 1 and reserved 0 pack to 0x00010064.
         */
        PaPropGainBlock(int propotional_gain, int sign, int reserved_31_17) {
            register.putValue(PaPropGainField.F0_propotional_gain, propotional_gain);
            register.putValue(PaPropGainField.F1_sign, sign);
            register.putValue(PaPropGainField.F2_reserved_31_17, reserved_31_17);
        }

        public int getPropotionalGain() {
            return register.getIntValue(PaPropGainField.F0_propotional_gain);
        }

        public int getSign() {
            return register.getIntValue(PaPropGainField.F1_sign);
        }

        public int getReserved31_17() {
            return register.getIntValue(PaPropGainField.F2_reserved_31_17);
        }

        @Override
        public int getValue() {
            return register.getIntBits();
        }

        static BitsMapper<PaPropGainField> createRegister() {
            return fieldSet.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return BlockRegistry.Ox0B01RftcBlock_HST_RFTC_PAPWRCTL_PGAIN;
        }
    }

    /**
     * Same layout as PaPropGainBlock: a 16-bit gain, a separate sign bit at 16, and reserved bits
     * 17 through 31. getIntegralGain does not apply the sign.
     */
    public final static class PaIntegralGainBlock extends RegisterBlock {
        public enum PaIntegralGainField implements EnumMapper.Describable {
            F0_integral_gain(Descriptor.of(0, 15)),
            F1_sign(Descriptor.of(16, 16)),
            F2_reserved_31_17(Descriptor.of(17, 31));

            private final Descriptor bitRange;

            PaIntegralGainField(Descriptor range) {
                bitRange = range;
            }

            @Override
            public Descriptor obtainRange() {
                return bitRange;
            }
        }

        private static final BitsMapper<PaIntegralGainField> fieldSet = EnumMapper.buildIndex(PaIntegralGainField.values());

        private final BitsMapper<PaIntegralGainField> register = createRegister();

        PaIntegralGainBlock(int value) {
            register.withValue(value);
        }

        /**
         * Example: an integral gain of 0x0200, sign 0 and reserved 0 pack to 0x00000200. With sign
         * 1 the word becomes 0x00010200.
         */
        PaIntegralGainBlock(int integral_gain, int sign, int reserved_31_17) {
            register.putValue(PaIntegralGainField.F0_integral_gain, integral_gain);
            register.putValue(PaIntegralGainField.F1_sign, sign);
            register.putValue(PaIntegralGainField.F2_reserved_31_17, reserved_31_17);
        }

        public int getIntegralGain() {
            return register.getIntValue(PaIntegralGainField.F0_integral_gain);
        }

        public int getSign() {
            return register.getIntValue(PaIntegralGainField.F1_sign);
        }

        public int getReserved31_17() {
            return register.getIntValue(PaIntegralGainField.F2_reserved_31_17);
        }

        @Override
        public int getValue() {
            return register.getIntBits();
        }

        static BitsMapper<PaIntegralGainField> createRegister() {
            return fieldSet.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return BlockRegistry.Ox0B02RftcBlock_HST_RFTC_PAPWRCTL_IGAIN;
        }
    }

    /**
     * A single 32-bit field, so getReversePower reads the same bits as getValue. Only the
     * whole-word constructor exists.
     */
    public final static class ReversePowerBlock extends RegisterBlock {
        public enum ReversePowerField implements EnumMapper.Describable {
            F0_reverse_power(Descriptor.of(0, 31));

            private final Descriptor bitRange;

            ReversePowerField(Descriptor range) {
                bitRange = range;
            }

            @Override
            public Descriptor obtainRange() {
                return bitRange;
            }
        }

        private static final BitsMapper<ReversePowerField> fieldSet = EnumMapper.buildIndex(ReversePowerField.values());

        private final BitsMapper<ReversePowerField> register = createRegister();

        ReversePowerBlock(int value) {
            register.withValue(value);
        }

        public int getReversePower() {
            return register.getIntValue(ReversePowerField.F0_reverse_power);
        }

        @Override
        public int getValue() {
            return register.getIntBits();
        }

        static BitsMapper<ReversePowerField> createRegister() {
            return fieldSet.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return BlockRegistry.Ox0B04RftcBlock_MAC_RFTC_REVPWRLEV_Ro;
        }
    }

    /**
     * A single 32-bit field, so getPowerThreshold reads the same bits as getValue.
     */
    public final static class ReversePowerThresholdBlock extends RegisterBlock {
        public enum ReversePowerThresholdField implements EnumMapper.Describable {
            F0_power_threshold(Descriptor.of(0, 31));

            private final Descriptor bitRange;

            ReversePowerThresholdField(Descriptor range) {
                bitRange = range;
            }

            @Override
            public Descriptor obtainRange() {
                return bitRange;
            }
        }

        private static final BitsMapper<ReversePowerThresholdField> fieldSet = EnumMapper.buildIndex(ReversePowerThresholdField.values());

        private final BitsMapper<ReversePowerThresholdField> register = createRegister();

        ReversePowerThresholdBlock(int value) {
            register.withValue(value);
        }

        public int getPowerThreshold() {
            return register.getIntValue(ReversePowerThresholdField.F0_power_threshold);
        }

        @Override
        public int getValue() {
            return register.getIntBits();
        }

        static BitsMapper<ReversePowerThresholdField> createRegister() {
            return fieldSet.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return BlockRegistry.Ox0B05RftcBlock_HST_RFTC_REVPWRTHRSH;
        }
    }

    /**
     * A single 32-bit field read back as an int. A word with bit 31 set comes out negative from
     * getValue.
     */
    public final static class AmbientTempBlock extends RegisterBlock {
        public enum AmbientTempField implements EnumMapper.Describable {
            F0_temperature(Descriptor.of(0, 31));

            private final Descriptor bitRange;

            AmbientTempField(Descriptor range) {
                bitRange = range;
            }

            @Override
            public Descriptor obtainRange() {
                return bitRange;
            }
        }

        private static final BitsMapper<AmbientTempField> fieldSet = EnumMapper.buildIndex(AmbientTempField.values());

        private final BitsMapper<AmbientTempField> register = createRegister();

        AmbientTempBlock(int value) {
            register.withValue(value);
        }

        public int getTemperature() {
            return register.getIntValue(AmbientTempField.F0_temperature);
        }

        @Override
        public int getValue() {
            return register.getIntBits();
        }

        static BitsMapper<AmbientTempField> createRegister() {
            return fieldSet.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return BlockRegistry.Ox0B06RftcBlock_MAC_RFTC_AMBIENTTEMP_Ro;
        }
    }

    /**
     * A single 32-bit field, so getThreshold reads the same bits as getValue.
     */
    public final static class AmbientTempThresholdBlock extends RegisterBlock {
        public enum AmbientTempThresholdField implements EnumMapper.Describable {
            F0_threshold(Descriptor.of(0, 31));

            private final Descriptor bitRange;

            AmbientTempThresholdField(Descriptor range) {
                bitRange = range;
            }

            @Override
            public Descriptor obtainRange() {
                return bitRange;
            }
        }

        private static final BitsMapper<AmbientTempThresholdField> fieldSet = EnumMapper.buildIndex(AmbientTempThresholdField.values());

        private final BitsMapper<AmbientTempThresholdField> register = createRegister();

        AmbientTempThresholdBlock(int value) {
            register.withValue(value);
        }

        public int getThreshold() {
            return register.getIntValue(AmbientTempThresholdField.F0_threshold);
        }

        @Override
        public int getValue() {
            return register.getIntBits();
        }

        static BitsMapper<AmbientTempThresholdField> createRegister() {
            return fieldSet.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return BlockRegistry.Ox0B07RftcBlock_HST_RFTC_AMBIENTTEMPTHRSH;
        }
    }

    /**
     * A single 32-bit field. As with the other temperature blocks, a word with bit 31 set is
     * negative from getValue.
     */
    public final static class XcvrTempBlock extends RegisterBlock {
        public enum XcvrTempField implements EnumMapper.Describable {
            F0_temperature(Descriptor.of(0, 31));

            private final Descriptor bitRange;

            XcvrTempField(Descriptor range) {
                bitRange = range;
            }

            @Override
            public Descriptor obtainRange() {
                return bitRange;
            }
        }

        private static final BitsMapper<XcvrTempField> fieldSet = EnumMapper.buildIndex(XcvrTempField.values());

        private final BitsMapper<XcvrTempField> register = createRegister();

        XcvrTempBlock(int value) {
            register.withValue(value);
        }

        public int getTemperature() {
            return register.getIntValue(XcvrTempField.F0_temperature);
        }

        @Override
        public int getValue() {
            return register.getIntBits();
        }

        static BitsMapper<XcvrTempField> createRegister() {
            return fieldSet.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return BlockRegistry.Ox0B08RftcBlock_MAC_RFTC_XCVRTEMP_Ro;
        }
    }

    /**
     * A single 32-bit field, so getThreshold reads the same bits as getValue.
     */
    public final static class XcvrTempThresholdBlock extends RegisterBlock {
        public enum XcvrTempThresholdField implements EnumMapper.Describable {
            F0_threshold(Descriptor.of(0, 31));

            private final Descriptor bitRange;

            XcvrTempThresholdField(Descriptor range) {
                bitRange = range;
            }

            @Override
            public Descriptor obtainRange() {
                return bitRange;
            }
        }

        private static final BitsMapper<XcvrTempThresholdField> fieldSet = EnumMapper.buildIndex(XcvrTempThresholdField.values());

        private final BitsMapper<XcvrTempThresholdField> register = createRegister();

        XcvrTempThresholdBlock(int value) {
            register.withValue(value);
        }

        public int getThreshold() {
            return register.getIntValue(XcvrTempThresholdField.F0_threshold);
        }

        @Override
        public int getValue() {
            return register.getIntBits();
        }

        static BitsMapper<XcvrTempThresholdField> createRegister() {
            return fieldSet.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return BlockRegistry.Ox0B09RftcBlock_HST_RFTC_XCVRTEMPTHRESH;
        }
    }

    /**
     * A single 32-bit field, built only from a whole word.
     */
    public final static class PaTempBlock extends RegisterBlock {
        public enum PaTempField implements EnumMapper.Describable {
            F0_temperature(Descriptor.of(0, 31));

            private final Descriptor bitRange;

            PaTempField(Descriptor range) {
                bitRange = range;
            }

            @Override
            public Descriptor obtainRange() {
                return bitRange;
            }
        }

        private static final BitsMapper<PaTempField> fieldSet = EnumMapper.buildIndex(PaTempField.values());

        private final BitsMapper<PaTempField> register = createRegister();

        PaTempBlock(int value) {
            register.withValue(value);
        }

        public int getTemperature() {
            return register.getIntValue(PaTempField.F0_temperature);
        }

        @Override
        public int getValue() {
            return register.getIntBits();
        }

        static BitsMapper<PaTempField> createRegister() {
            return fieldSet.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return BlockRegistry.Ox0B0ARftcBlock_MAC_RFTC_PATEMP_Ro;
        }
    }

    /**
     * A single 32-bit field, so getThreshold reads the same bits as getValue.
     */
    public final static class PaTempThresholdBlock extends RegisterBlock {
        public enum PaTempThresholdField implements EnumMapper.Describable {
            F0_threshold(Descriptor.of(0, 31));

            private final Descriptor bitRange;

            PaTempThresholdField(Descriptor range) {
                bitRange = range;
            }

            @Override
            public Descriptor obtainRange() {
                return bitRange;
            }
        }

        private static final BitsMapper<PaTempThresholdField> fieldSet = EnumMapper.buildIndex(PaTempThresholdField.values());

        private final BitsMapper<PaTempThresholdField> register = createRegister();

        PaTempThresholdBlock(int value) {
            register.withValue(value);
        }

        public int getThreshold() {
            return register.getIntValue(PaTempThresholdField.F0_threshold);
        }

        @Override
        public int getValue() {
            return register.getIntBits();
        }

        static BitsMapper<PaTempThresholdField> createRegister() {
            return fieldSet.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return BlockRegistry.Ox0B0BRftcBlock_HST_RFTC_PATEMPTHRSH;
        }
    }

    /**
     * A single 32-bit field, so getAiwDelay reads the same bits as getValue.
     */
    public final static class AiwDelayBlock extends RegisterBlock {
        public enum AiwDelayField implements EnumMapper.Describable {
            F0_aiw_delay(Descriptor.of(0, 31));

            private final Descriptor bitRange;

            AiwDelayField(Descriptor range) {
                bitRange = range;
            }

            @Override
            public Descriptor obtainRange() {
                return bitRange;
            }
        }

        private static final BitsMapper<AiwDelayField> fieldSet = EnumMapper.buildIndex(AiwDelayField.values());

        private final BitsMapper<AiwDelayField> register = createRegister();

        AiwDelayBlock(int value) {
            register.withValue(value);
        }

        public int getAiwDelay() {
            return register.getIntValue(AiwDelayField.F0_aiw_delay);
        }

        @Override
        public int getValue() {
            return register.getIntBits();
        }

        static BitsMapper<AiwDelayField> createRegister() {
            return fieldSet.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return BlockRegistry.Ox0B0DRftcBlock_HST_RFTC_PAPWRCTL_AIWDELAY;
        }
    }

    /**
     * The word splits into two 16-bit halves: ramp_step_count in the low half and time_to_90 in
     * the high half. Each half holds 0 to 65535.
     */
    public final static class PowerCtrlStat0Block extends RegisterBlock {
        public enum PowerCtrlStat0Field implements EnumMapper.Describable {
            F0_ramp_step_count(Descriptor.of(0, 15)),
            F1_time_to_90(Descriptor.of(16, 31));

            private final Descriptor bitRange;

            PowerCtrlStat0Field(Descriptor range) {
                bitRange = range;
            }

            @Override
            public Descriptor obtainRange() {
                return bitRange;
            }
        }

        private static final BitsMapper<PowerCtrlStat0Field> fieldSet = EnumMapper.buildIndex(PowerCtrlStat0Field.values());

        private final BitsMapper<PowerCtrlStat0Field> register = createRegister();

        PowerCtrlStat0Block(int value) {
            register.withValue(value);
        }

        /**
         * Example: ramp_step_count 5 and time_to_90 3 pack to 0x00030005.
         */
        PowerCtrlStat0Block(int ramp_step_count, int time_to_90) {
            register.putValue(PowerCtrlStat0Field.F0_ramp_step_count, ramp_step_count);
            register.putValue(PowerCtrlStat0Field.F1_time_to_90, time_to_90);
        }

        public int getRampStepCount() {
            return register.getIntValue(PowerCtrlStat0Field.F0_ramp_step_count);
        }

        public int getTimeTo90() {
            return register.getIntValue(PowerCtrlStat0Field.F1_time_to_90);
        }

        @Override
        public int getValue() {
            return register.getIntBits();
        }

        static BitsMapper<PowerCtrlStat0Field> createRegister() {
            return fieldSet.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return BlockRegistry.Ox0B0ERftcBlock_MAC_RFTC_PAPWRCTL_STAT0;
        }
    }

    /**
     * Two 16-bit halves: achieved_90 in bits 0 through 15 and time_to_settle in bits 16 through
     * 31.
     */
    public final static class PowerCtrlStat1Block extends RegisterBlock {
        public enum PowerCtrlStat1Field implements EnumMapper.Describable {
            F0_achieved_90(Descriptor.of(0, 15)),
            F1_time_to_settle(Descriptor.of(16, 31));

            private final Descriptor bitRange;

            PowerCtrlStat1Field(Descriptor range) {
                bitRange = range;
            }

            @Override
            public Descriptor obtainRange() {
                return bitRange;
            }
        }

        private static final BitsMapper<PowerCtrlStat1Field> fieldSet = EnumMapper.buildIndex(PowerCtrlStat1Field.values());

        private final BitsMapper<PowerCtrlStat1Field> register = createRegister();

        PowerCtrlStat1Block(int value) {
            register.withValue(value);
        }

        /**
         * Example: achieved_90 0x0010 and time_to_settle 0x0020 pack to 0x00200010.
         */
        PowerCtrlStat1Block(int achieved_90, int time_to_settle) {
            register.putValue(PowerCtrlStat1Field.F0_achieved_90, achieved_90);
            register.putValue(PowerCtrlStat1Field.F1_time_to_settle, time_to_settle);
        }

        public int getAchieved90() {
            return register.getIntValue(PowerCtrlStat1Field.F0_achieved_90);
        }

        public int getTimeToSettle() {
            return register.getIntValue(PowerCtrlStat1Field.F1_time_to_settle);
        }

        @Override
        public int getValue() {
            return register.getIntBits();
        }

        static BitsMapper<PowerCtrlStat1Field> createRegister() {
            return fieldSet.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return BlockRegistry.Ox0B0FRftcBlock_MAC_RFTC_PAPWRCTL_STAT1;
        }
    }

    /**
     * Two 16-bit halves: percent_overshoot low and time_max_overshoot high. A time_max_overshoot
     * of 0x8000 or more sets bit 31, which makes getValue negative.
     */
    public final static class PowerCtrlStat2Block extends RegisterBlock {
        public enum PowerCtrlStat2Field implements EnumMapper.Describable {
            F0_percent_overshoot(Descriptor.of(0, 15)),
            F1_time_max_overshoot(Descriptor.of(16, 31));

            private final Descriptor bitRange;

            PowerCtrlStat2Field(Descriptor range) {
                bitRange = range;
            }

            @Override
            public Descriptor obtainRange() {
                return bitRange;
            }
        }

        private static final BitsMapper<PowerCtrlStat2Field> fieldSet = EnumMapper.buildIndex(PowerCtrlStat2Field.values());

        private final BitsMapper<PowerCtrlStat2Field> register = createRegister();

        PowerCtrlStat2Block(int value) {
            register.withValue(value);
        }

        /**
         * Example: percent_overshoot 12 (0x0C) and time_max_overshoot 7 pack to 0x0007000C.
         */
        PowerCtrlStat2Block(int percent_overshoot, int time_max_overshoot) {
            register.putValue(PowerCtrlStat2Field.F0_percent_overshoot, percent_overshoot);
            register.putValue(PowerCtrlStat2Field.F1_time_max_overshoot, time_max_overshoot);
        }

        public int getPercentOvershoot() {
            return register.getIntValue(PowerCtrlStat2Field.F0_percent_overshoot);
        }

        public int getTimeMaxOvershoot() {
            return register.getIntValue(PowerCtrlStat2Field.F1_time_max_overshoot);
        }

        @Override
        public int getValue() {
            return register.getIntBits();
        }

        static BitsMapper<PowerCtrlStat2Field> createRegister() {
            return fieldSet.copy();
        }

        @Override
        public BlockRegistry getAddress() {
            return BlockRegistry.Ox0B10RftcBlock_MAC_RFTC_PAPWRCTL_STAT2;
        }
    }

    public static final class UndershootBlock extends RegisterBlock {
        /**
         * Built once when the class loads, from the declaration order of UndershootField. It is
         * only read through createFields() and is never stored in an instance; every block below
         * follows the same pattern.
         */
        private static final BitOps.Mapping.BitsMapper<UndershootField> sharedFields = FieldLayout.buildIndex(UndershootField.values());
        private final BitOps.Mapping.BitsMapper<UndershootField> fields;

        /**
         * Sets all fields at once from one packed 32-bit word.
         */
        UndershootBlock(int value) {
            this.fields = createFields();
            this.fields.withValue(value);
        }

        /**
         * Each argument lands in its own 16-bit field. Nothing in this constructor checks that a
         * value fits its width.
         */
        UndershootBlock(int percent_undershoot, int time_max_undershoot) {
            this.fields = createFields();
            this.fields.putValue(UndershootField.F0_percent_undershoot, percent_undershoot);
            this.fields.putValue(UndershootField.F1_time_max_undershoot, time_max_undershoot);
        }

        public int getPercentUndershoot() {
            return this.fields.getIntValue(UndershootField.F0_percent_undershoot);
        }

        public int getTimeMaxUndershoot() {
            return this.fields.getIntValue(UndershootField.F1_time_max_undershoot);
        }

        /**
         * Packs both halves back into one int. A time_max_undershoot of 0x8000 or more sets bit 31
         * and makes the result negative.
         */
        @Override
        public int getValue() {
            return this.fields.getIntBits();
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0B11RftcBlock_MAC_RFTC_PAPWRCTL_STAT3;
        }

        /**
         * Two 16-bit halves at bits 0-15 and 16-31. Example: raw 0x00140005 gives
         * percent_undershoot 5 and time_max_undershoot 20.
         */
        public enum UndershootField implements Describable {
            F0_percent_undershoot(Descriptor.of(0, 15)), F1_time_max_undershoot(Descriptor.of(16, 31));

            private final Descriptor range;

            UndershootField(Descriptor range) {
                this.range = range;
            }

            @Override
            public Descriptor descriptor() {
                return range;
            }
        }

        // Each instance works on its own copy of the shared field layout.
        static BitOps.Mapping.BitsMapper<UndershootField> createFields() {
            return sharedFields.copy();
        }
    }

    /**
     * Only a raw-word constructor exists, so this block is built from a complete 32-bit value
     * rather than from separate fields.
     */
    public static final class AntSensThresholdBlock extends RegisterBlock {
        private static final BitOps.Mapping.BitsMapper<AntSensThresholdField> sharedFields = FieldLayout.buildIndex(AntSensThresholdField.values());
        private final BitOps.Mapping.BitsMapper<AntSensThresholdField> fields;

        AntSensThresholdBlock(int value) {
            this.fields = createFields();
            this.fields.withValue(value);
        }

        public int getThreshold() {
            return this.fields.getIntValue(AntSensThresholdField.F0_threshold);
        }

        @Override
        public int getValue() {
            return this.fields.getIntBits();
        }

        @Override
        public BlockRegistry getAddress() {
            return BlockRegistry.Ox0B12RftcBlock_HST_RFTC_ANTSENSRESTHRSH;
        }

        /**
         * One field covers the whole word, so getThreshold() and getValue() read the same 32 bits.
         */
        public enum AntSensThresholdField implements Describable {
            F0_threshold(Descriptor.of(0, 31));

            private final Descriptor range;

            AntSensThresholdField(Descriptor range) {
                this.range = range;
            }

            @Override
            public Descriptor descriptor() {
                return range;
            }
        }

        static BitOps.Mapping.BitsMapper<AntSensThresholdField> createFields() {
            return sharedFields.copy();
        }
    }

    public static final class IflnaAgcRangeBlock extends RegisterBlock {
        private static final BitOps.Mapping.BitsMapper<IflnaAgcRangeField> sharedFields = FieldLayout.buildIndex(IflnaAgcRangeField.values());
        private final BitOps.Mapping.BitsMapper<IflnaAgcRangeField> fields;

        IflnaAgcRangeBlock(int value) {
            this.fields = createFields();
            this.fields.withValue(value);
        }

        /**
         * reserved_31_8 is written like any other field, so whatever is passed here ends up in
         * bits 8-31 of getValue().
         */
        IflnaAgcRangeBlock(int iflna_min_gain, int iflna_max_gain, int reserved_31_8) {
            this.fields = createFields();
            this.fields.putValue(IflnaAgcRangeField.F0_iflna_min_gain, iflna_min_gain);
            this.fields.putValue(IflnaAgcRangeField.F1_iflna_max_gain, iflna_max_gain);
            this.fields.putValue(IflnaAgcRangeField.F2_reserved_31_8, reserved_31_8);
        }

        public int getMinGain() {
            return this.fields.getIntValue(IflnaAgcRangeField.F0_iflna_min_gain);
        }

        public int getMaxGain() {
            return this.fields.getIntValue(IflnaAgcRangeField.F1_iflna_max_gain);
        }

        public int getReserved() {
            return this.fields.getIntValue(IflnaAgcRangeField.F2_reserved_31_8);
        }

        @Override
        public int getValue() {
            return this.fields.getIntBits();
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0B13RftcBlock_HST_RFTC_IFLNAAGCRANGE;
        }

        /**
         * min and max gain are 4 bits each, 0 to 15. Example: raw 0xA3 gives iflna_min_gain 3 and
         * iflna_max_gain 10.
         */
        public enum IflnaAgcRangeField implements Describable {
            F0_iflna_min_gain(Descriptor.of(0, 3)), F1_iflna_max_gain(Descriptor.of(4, 7)), F2_reserved_31_8(Descriptor.of(8, 31));

            private final Descriptor range;

            IflnaAgcRangeField(Descriptor range) {
                this.range = range;
            }

            @Override
            public Descriptor descriptor() {
                return range;
            }
        }

        static BitOps.Mapping.BitsMapper<IflnaAgcRangeField> createFields() {
            return sharedFields.copy();
        }
    }

    public static final class LastAnarxGainBlock extends RegisterBlock {
        private static final BitOps.Mapping.BitsMapper<LastAnarxGainField> sharedFields = FieldLayout.buildIndex(LastAnarxGainField.values());
        private final BitOps.Mapping.BitsMapper<LastAnarxGainField> fields;

        LastAnarxGainBlock(int value) {
            this.fields = createFields();
            this.fields.withValue(value);
        }

        /**
         * reserved_31_9 takes 23 bits and is packed into getValue() as passed, next to the four
         * gain fields.
         */
        LastAnarxGainBlock(int ifagc_gain, int iflna_gain, int rflna_gain, int rflna_high_comp, int reserved_31_9) {
            this.fields = createFields();
            this.fields.putValue(LastAnarxGainField.F0_ifagc_gain, ifagc_gain);
            this.fields.putValue(LastAnarxGainField.F1_iflna_gain, iflna_gain);
            this.fields.putValue(LastAnarxGainField.F2_rflna_gain, rflna_gain);
            this.fields.putValue(LastAnarxGainField.F3_rflna_high_comp, rflna_high_comp);
            this.fields.putValue(LastAnarxGainField.F4_reserved_31_9, reserved_31_9);
        }

        public int getIfagcGain() {
            return this.fields.getIntValue(LastAnarxGainField.F0_ifagc_gain);
        }

        public int getIflnaGain() {
            return this.fields.getIntValue(LastAnarxGainField.F1_iflna_gain);
        }

        public int getRflnaGain() {
            return this.fields.getIntValue(LastAnarxGainField.F2_rflna_gain);
        }

        public int getRflnaHighComp() {
            return this.fields.getIntValue(LastAnarxGainField.F3_rflna_high_comp);
        }

        public int getReserved() {
            return this.fields.getIntValue(LastAnarxGainField.F4_reserved_31_9);
        }

        @Override
        public int getValue() {
            return this.fields.getIntBits();
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0B14RftcBlock_MAC_RFTC_LAST_ANARXGAINNORM;
        }

        /**
         * Descriptor bounds are inclusive bit positions, as the single-bit field at (8, 8) shows.
         * Example: raw 0x1D5 gives ifagc_gain 5, iflna_gain 2, rflna_gain 3 and rflna_high_comp 1.
         */
        public enum LastAnarxGainField implements Describable {
            F0_ifagc_gain(Descriptor.of(0, 2)),
            F1_iflna_gain(Descriptor.of(3, 5)),
            F2_rflna_gain(Descriptor.of(6, 7)),
            F3_rflna_high_comp(Descriptor.of(8, 8)),
            F4_reserved_31_9(Descriptor.of(9, 31));

            private final Descriptor range;

            LastAnarxGainField(Descriptor range) {
                this.range = range;
            }

            @Override
            public Descriptor descriptor() {
                return range;
            }
        }

        static BitOps.Mapping.BitsMapper<LastAnarxGainField> createFields() {
            return sharedFields.copy();
        }
    }

    public static final class OpenLoopPowerBlock extends RegisterBlock {
        private static final BitOps.Mapping.BitsMapper<OpenLoopPowerField> sharedFields = FieldLayout.buildIndex(OpenLoopPowerField.values());
        private final BitOps.Mapping.BitsMapper<OpenLoopPowerField> fields;

        OpenLoopPowerBlock(int value) {
            this.fields = createFields();
            this.fields.withValue(value);
        }

        /**
         * Arguments follow bit order from the lowest field up. Their widths are 12, 4, 4, 6, 5 and
         * 1 bits, so pa_pwr fits 0 to 63 and pa_mid_match 0 to 31.
         */
        OpenLoopPowerBlock(int power_scalar_gain, int pa_ssb, int txmix_pwr, int pa_pwr, int pa_mid_match, int ext_pa_enable) {
            this.fields = createFields();
            this.fields.putValue(OpenLoopPowerField.F0_power_scalar_gain, power_scalar_gain);
            this.fields.putValue(OpenLoopPowerField.F1_pa_ssb, pa_ssb);
            this.fields.putValue(OpenLoopPowerField.F2_txmix_pwr, txmix_pwr);
            this.fields.putValue(OpenLoopPowerField.F3_pa_pwr, pa_pwr);
            this.fields.putValue(OpenLoopPowerField.F4_pa_mid_match, pa_mid_match);
            this.fields.putValue(OpenLoopPowerField.F5_ext_pa_enable, ext_pa_enable);
        }

        public int getPowerScalarGain() {
            return this.fields.getIntValue(OpenLoopPowerField.F0_power_scalar_gain);
        }

        public int getPaSsb() {
            return this.fields.getIntValue(OpenLoopPowerField.F1_pa_ssb);
        }

        public int getTxmixPwr() {
            return this.fields.getIntValue(OpenLoopPowerField.F2_txmix_pwr);
        }

        public int getPaPwr() {
            return this.fields.getIntValue(OpenLoopPowerField.F3_pa_pwr);
        }

        public int getPaMidMatch() {
            return this.fields.getIntValue(OpenLoopPowerField.F4_pa_mid_match);
        }

        public int getExtPaEnable() {
            return this.fields.getIntValue(OpenLoopPowerField.F5_ext_pa_enable);
        }

        @Override
        public int getValue() {
            return this.fields.getIntBits();
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0B15RftcBlock_HST_RFTC_OPENLOOPPWRCTRL;
        }

        /**
         * The fields tile bits 0-31 with no gaps or overlaps. Example: power_scalar_gain 0x100,
         * pa_ssb 2, txmix_pwr 3, pa_pwr 1 and the rest 0 pack to 0x00132100.
         */
        public enum OpenLoopPowerField implements Describable {
            F0_power_scalar_gain(Descriptor.of(0, 11)),
            F1_pa_ssb(Descriptor.of(12, 15)),
            F2_txmix_pwr(Descriptor.of(16, 19)),
            F3_pa_pwr(Descriptor.of(20, 25)),
            F4_pa_mid_match(Descriptor.of(26, 30)),
            /**
             * Bit 31 is the int sign bit, so any block with ext_pa_enable set returns a negative
             * getValue(). Compare or print it as unsigned, for example with
             * Integer.toUnsignedString.
             */
            F5_ext_pa_enable(Descriptor.of(31, 31));

            private final Descriptor range;

            OpenLoopPowerField(Descriptor range) {
                this.range = range;
            }

            @Override
            public Descriptor descriptor() {
                return range;
            }
        }

        static BitOps.Mapping.BitsMapper<OpenLoopPowerField> createFields() {
            return sharedFields.copy();
        }
    }

    public static final class SjcConfigBlock extends RegisterBlock {
        private static final BitOps.Mapping.BitsMapper<SjcConfigField> sharedFields = FieldLayout.buildIndex(SjcConfigField.values());
        private final BitOps.Mapping.BitsMapper<SjcConfigField> fields;

        SjcConfigBlock(int value) {
            this.fields = createFields();
            this.fields.withValue(value);
        }

        /**
         * Both reserved parameters are packed into getValue() like the named fields, at bits 1-3
         * and 17-31.
         */
        SjcConfigBlock(int sjc_enable, int reserved_3_1, int fullscan_scan_size, int fullscan_step_size, int matric_scan_cnt, int enable_rssi_reporting, int reserved_31_17) {
            this.fields = createFields();
            this.fields.putValue(SjcConfigField.F0_sjc_enable, sjc_enable);
            this.fields.putValue(SjcConfigField.F1_reserved_3_1, reserved_3_1);
            this.fields.putValue(SjcConfigField.F2_fullscan_scan_size, fullscan_scan_size);
            this.fields.putValue(SjcConfigField.F3_fullscan_step_size, fullscan_step_size);
            this.fields.putValue(SjcConfigField.F4_matric_scan_cnt, matric_scan_cnt);
            this.fields.putValue(SjcConfigField.F5_enable_rssi_reporting, enable_rssi_reporting);
            this.fields.putValue(SjcConfigField.F6_reserved_31_17, reserved_31_17);
        }

        public int getSjcEnable() {
            return this.fields.getIntValue(SjcConfigField.F0_sjc_enable);
        }

        public int getReserved() {
            return this.fields.getIntValue(SjcConfigField.F1_reserved_3_1);
        }

        public int getFullscanScanSize() {
            return this.fields.getIntValue(SjcConfigField.F2_fullscan_scan_size);
        }

        public int getFullscanStepSize() {
            return this.fields.getIntValue(SjcConfigField.F3_fullscan_step_size);
        }

        public int getMatricScanCnt() {
            return this.fields.getIntValue(SjcConfigField.F4_matric_scan_cnt);
        }

        public int getEnableRssiReporting() {
            return this.fields.getIntValue(SjcConfigField.F5_enable_rssi_reporting);
        }

        /**
         * Reads bits 17-31. getReserved() reads the lower reserved group at bits 1-3.
         */
        public int getReservedHigh() {
            return this.fields.getIntValue(SjcConfigField.F6_reserved_31_17);
        }

        @Override
        public int getValue() {
            return this.fields.getIntBits();
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0B16RftcBlock_HST_RFTC_SJC_CFG;
        }

        /**
         * Example: sjc_enable 1, fullscan_scan_size 4, fullscan_step_size 2, matric_scan_cnt 3 and
         * enable_rssi_reporting 1, with both reserved groups 0, pack to 0x00013241.
         */
        public enum SjcConfigField implements Describable {
            F0_sjc_enable(Descriptor.of(0, 0)),
            F1_reserved_3_1(Descriptor.of(1, 3)),
            F2_fullscan_scan_size(Descriptor.of(4, 7)),
            F3_fullscan_step_size(Descriptor.of(8, 11)),
            F4_matric_scan_cnt(Descriptor.of(12, 15)),
            F5_enable_rssi_reporting(Descriptor.of(16, 16)),
            F6_reserved_31_17(Descriptor.of(17, 31));

            private final Descriptor range;

            SjcConfigField(Descriptor range) {
                this.range = range;
            }

            @Override
            public Descriptor descriptor() {
                return range;
            }
        }

        static BitOps.Mapping.BitsMapper<SjcConfigField> createFields() {
            return sharedFields.copy();
        }
    }

    public static final class DcOffsetBlock extends RegisterBlock {
        private static final BitOps.Mapping.BitsMapper<DcOffsetField> sharedFields = FieldLayout.buildIndex(DcOffsetField.values());
        private final BitOps.Mapping.BitsMapper<DcOffsetField> fields;

        DcOffsetBlock(int value) {
            this.fields = createFields();
            this.fields.withValue(value);
        }

        DcOffsetBlock(int dc_offset_coeff, int enable, int reserved_31_17) {
            this.fields = createFields();
            this.fields.putValue(DcOffsetField.F0_dc_offset_coeff, dc_offset_coeff);
            this.fields.putValue(DcOffsetField.F1_enable, enable);
            this.fields.putValue(DcOffsetField.F2_reserved_31_17, reserved_31_17);
        }

        public int getDcOffsetCoeff() {
            return this.fields.getIntValue(DcOffsetField.F0_dc_offset_coeff);
        }

        public int getEnable() {
            return this.fields.getIntValue(DcOffsetField.F1_enable);
        }

        public int getReserved() {
            return this.fields.getIntValue(DcOffsetField.F2_reserved_31_17);
        }

        @Override
        public int getValue() {
            return this.fields.getIntBits();
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0B1ARftcBlock_HST_RFTC_DC_OFFSET_COEFF;
        }

        /**
         * Example: raw 0x00010080 gives dc_offset_coeff 0x80 with enable set. Bits 17-31 hold the
         * reserved field.
         */
        public enum DcOffsetField implements Describable {
            F0_dc_offset_coeff(Descriptor.of(0, 15)), F1_enable(Descriptor.of(16, 16)), F2_reserved_31_17(Descriptor.of(17, 31));

            private final Descriptor range;

            DcOffsetField(Descriptor range) {
                this.range = range;
            }

            @Override
            public Descriptor descriptor() {
                return range;
            }
        }

        static BitOps.Mapping.BitsMapper<DcOffsetField> createFields() {
            return sharedFields.copy();
        }
    }

    public static final class PaBiasDacBlock extends RegisterBlock {
        private static final BitOps.Mapping.BitsMapper<PaBiasDacField> sharedFields = FieldLayout.buildIndex(PaBiasDacField.values());
        private final BitOps.Mapping.BitsMapper<PaBiasDacField> fields;

        PaBiasDacBlock(int value) {
            this.fields = createFields();
            this.fields.withValue(value);
        }

        PaBiasDacBlock(int pa_bias_dac, int reserved_31_16) {
            this.fields = createFields();
            this.fields.putValue(PaBiasDacField.F0_pa_bias_dac, pa_bias_dac);
            this.fields.putValue(PaBiasDacField.F1_reserved_31_16, reserved_31_16);
        }

        public int getPaBiasDac() {
            return this.fields.getIntValue(PaBiasDacField.F0_pa_bias_dac);
        }

        public int getReserved() {
            return this.fields.getIntValue(PaBiasDacField.F1_reserved_31_16);
        }

        @Override
        public int getValue() {
            return this.fields.getIntBits();
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0B1BRftcBlock_HST_RFTC_CAL_PA_BIAS_DAC;
        }

        /**
         * Example: raw 0x00000400 gives pa_bias_dac 0x400 and reserved 0.
         */
        public enum PaBiasDacField implements Describable {
            F0_pa_bias_dac(Descriptor.of(0, 15)), F1_reserved_31_16(Descriptor.of(16, 31));

            private final Descriptor range;

            PaBiasDacField(Descriptor range) {
                this.range = range;
            }

            @Override
            public Descriptor descriptor() {
                return range;
            }
        }

        static BitOps.Mapping.BitsMapper<PaBiasDacField> createFields() {
            return sharedFields.copy();
        }
    }

    public static final class GrossGainConfigBlock extends RegisterBlock {
        private static final BitOps.Mapping.BitsMapper<GrossGainConfigField> sharedFields = FieldLayout.buildIndex(GrossGainConfigField.values());
        private final BitOps.Mapping.BitsMapper<GrossGainConfigField> fields;

        GrossGainConfigBlock(int value) {
            this.fields = createFields();
            this.fields.withValue(value);
        }

        GrossGainConfigBlock(int min_index, int max_index, int reserved_31_16) {
            this.fields = createFields();
            this.fields.putValue(GrossGainConfigField.F0_min_index, min_index);
            this.fields.putValue(GrossGainConfigField.F1_max_index, max_index);
            this.fields.putValue(GrossGainConfigField.F2_reserved_31_16, reserved_31_16);
        }

        public int getMinIndex() {
            return this.fields.getIntValue(GrossGainConfigField.F0_min_index);
        }

        public int getMaxIndex() {
            return this.fields.getIntValue(GrossGainConfigField.F1_max_index);
        }

        public int getReserved() {
            return this.fields.getIntValue(GrossGainConfigField.F2_reserved_31_16);
        }

        @Override
        public int getValue() {
            return this.fields.getIntBits();
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0B1CRftcBlock_HST_RFTC_GROSSGAIN_CONFIG_Ro;
        }

        /**
         * The indices are 8 bits each, 0 to 255. Example: raw 0x1F02 gives min_index 2 and
         * max_index 31.
         */
        public enum GrossGainConfigField implements Describable {
            F0_min_index(Descriptor.of(0, 7)), F1_max_index(Descriptor.of(8, 15)), F2_reserved_31_16(Descriptor.of(16, 31));

            private final Descriptor range;

            GrossGainConfigField(Descriptor range) {
                this.range = range;
            }

            @Override
            public Descriptor descriptor() {
                return range;
            }
        }

        static BitOps.Mapping.BitsMapper<GrossGainConfigField> createFields() {
            return sharedFields.copy();
        }
    }

    /**
     * Built only from a raw word. The single field spans all 32 bits, so getBank() and getValue()
     * read the same bits.
     */
    public static final class GrossGainSelectBlock extends RegisterBlock {
        private static final BitOps.Mapping.BitsMapper<GrossGainSelectField> sharedFields = FieldLayout.buildIndex(GrossGainSelectField.values());
        private final BitOps.Mapping.BitsMapper<GrossGainSelectField> fields;

        GrossGainSelectBlock(int value) {
            this.fields = createFields();
            this.fields.withValue(value);
        }

        public int getBank() {
            return this.fields.getIntValue(GrossGainSelectField.F0_bank);
        }

        @Override
        public int getValue() {
            return this.fields.getIntBits();
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0B1DRftcBlock_HST_RFTC_CAL_GROSSGAIN_SEL_Selector;
        }

        public enum GrossGainSelectField implements Describable {
            F0_bank(Descriptor.of(0, 31));

            private final Descriptor range;

            GrossGainSelectField(Descriptor range) {
                this.range = range;
            }

            @Override
            public Descriptor descriptor() {
                return range;
            }
        }

        static BitOps.Mapping.BitsMapper<GrossGainSelectField> createFields() {
            return sharedFields.copy();
        }
    }

    public static final class GrossGainValueBlock extends RegisterBlock {
        private static final BitOps.Mapping.BitsMapper<GrossGainValueField> sharedFields = FieldLayout.buildIndex(GrossGainValueField.values());
        private final BitOps.Mapping.BitsMapper<GrossGainValueField> fields;

        GrossGainValueBlock(int value) {
            this.fields = createFields();
            this.fields.withValue(value);
        }

        GrossGainValueBlock(int unity_pwr, int unity_minus_2db_pwr) {
            this.fields = createFields();
            this.fields.putValue(GrossGainValueField.F0_unity_pwr, unity_pwr);
            this.fields.putValue(GrossGainValueField.F1_unity_minus_2db_pwr, unity_minus_2db_pwr);
        }

        public int getUnityPwr() {
            return this.fields.getIntValue(GrossGainValueField.F0_unity_pwr);
        }

        public int getUnityMinus2dbPwr() {
            return this.fields.getIntValue(GrossGainValueField.F1_unity_minus_2db_pwr);
        }

        @Override
        public int getValue() {
            return this.fields.getIntBits();
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0B1ERftcBlock_HST_RFTC_CAL_GROSSGAIN_VALUE_BankedRo;
        }

        /**
         * Example: raw 0x00300040 gives unity_pwr 0x40 and unity_minus_2db_pwr 0x30.
         */
        public enum GrossGainValueField implements Describable {
            F0_unity_pwr(Descriptor.of(0, 15)), F1_unity_minus_2db_pwr(Descriptor.of(16, 31));

            private final Descriptor range;

            GrossGainValueField(Descriptor range) {
                this.range = range;
            }

            @Override
            public Descriptor descriptor() {
                return range;
            }
        }

        static BitOps.Mapping.BitsMapper<GrossGainValueField> createFields() {
            return sharedFields.copy();
        }
    }

    /**
     * This block and the two after it hold one reserved field over the whole word, so
     * getReserved() and getValue() read the same 32 bits.
     */
    public static final class GainNeg7Block extends RegisterBlock {
        private static final BitOps.Mapping.BitsMapper<GainNeg7Field> sharedFields = FieldLayout.buildIndex(GainNeg7Field.values());
        private final BitOps.Mapping.BitsMapper<GainNeg7Field> fields;

        GainNeg7Block(int value) {
            this.fields = createFields();
            this.fields.withValue(value);
        }

        public int getReserved() {
            return this.fields.getIntValue(GainNeg7Field.F0_reserved_31_0);
        }

        @Override
        public int getValue() {
            return this.fields.getIntBits();
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0B20RftcBlock_HST_RFTC_CAL_GGNEG7_X_Ro;
        }

        public enum GainNeg7Field implements Describable {
            F0_reserved_31_0(Descriptor.of(0, 31));

            private final Descriptor range;

            GainNeg7Field(Descriptor range) {
                this.range = range;
            }

            @Override
            public Descriptor descriptor() {
                return range;
            }
        }

        static BitOps.Mapping.BitsMapper<GainNeg7Field> createFields() {
            return sharedFields.copy();
        }
    }

    public static final class GainNeg5Block extends RegisterBlock {
        private static final BitOps.Mapping.BitsMapper<GainNeg5Field> sharedFields = FieldLayout.buildIndex(GainNeg5Field.values());
        private final BitOps.Mapping.BitsMapper<GainNeg5Field> fields;

        GainNeg5Block(int value) {
            this.fields = createFields();
            this.fields.withValue(value);
        }

        public int getReserved() {
            return this.fields.getIntValue(GainNeg5Field.F0_reserved_31_0);
        }

        @Override
        public int getValue() {
            return this.fields.getIntBits();
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0B21RftcBlock_HST_RFTC_CAL_GGNEG5_X_Ro;
        }

        public enum GainNeg5Field implements Describable {
            F0_reserved_31_0(Descriptor.of(0, 31));

            private final Descriptor range;

            GainNeg5Field(Descriptor range) {
                this.range = range;
            }

            @Override
            public Descriptor descriptor() {
                return range;
            }
        }

        static BitOps.Mapping.BitsMapper<GainNeg5Field> createFields() {
            return sharedFields.copy();
        }
    }

    public static final class GainNeg3Block extends RegisterBlock {
        private static final BitOps.Mapping.BitsMapper<GainNeg3Field> sharedFields = FieldLayout.buildIndex(GainNeg3Field.values());
        private final BitOps.Mapping.BitsMapper<GainNeg3Field> fields;

        GainNeg3Block(int value) {
            this.fields = createFields();
            this.fields.withValue(value);
        }

        public int getReserved() {
            return this.fields.getIntValue(GainNeg3Field.F0_reserved_31_0);
        }

        @Override
        public int getValue() {
            return this.fields.getIntBits();
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0B22RftcBlock_HST_RFTC_CAL_GGNEG3_X_Ro;
        }

        public enum GainNeg3Field implements Describable {
            F0_reserved_31_0(Descriptor.of(0, 31));

            private final Descriptor range;

            GainNeg3Field(Descriptor range) {
                this.range = range;
            }

            @Override
            public Descriptor descriptor() {
                return range;
            }
        }

        static BitOps.Mapping.BitsMapper<GainNeg3Field> createFields() {
            return sharedFields.copy();
        }
    }

/**
 * Register addresses; each nested block wraps the value of one register as bit fields.
 */

    /**
     * RFTC calibration register GGNEG1 (read only).
     */
    public static final class RftcCalGgneg1Block extends BlockRegistry.RegisterBlock {

        /**
         * A read-only register with a single field spanning bits 0..31. Both ends are inclusive,
         * so the field is as wide as the int.
         */
        public enum RftcCalGgneg1Field implements EnumMapper.Describable {
            F0_reserved_31_0(EnumMapper.Describable.Descriptor.of(0, 31));
            private final Descriptor descriptor;

            RftcCalGgneg1Field(Descriptor desc) {
                descriptor = desc;
            }

            @Override
            public Descriptor descriptor() {
                return descriptor;
            }
        }

        /**
         * Built once per class from values(), which lists the constants in declaration order.
         * Instances only ever call copy() on it, so this class never writes to the shared index.
         */
        private static final BitsMapper<RftcCalGgneg1Field> registerSpec = EnumMapper.buildIndex(RftcCalGgneg1Field.values());
        /**
         * The instance field initializer runs before the constructor body, so registers already
         * holds its own mapper when withValue is called. registerSpec is static and is set when
         * the class is initialized, which happens before any instance exists.
         */
        private final BitsMapper<RftcCalGgneg1Field> registers = createRegisters();

        /**
         * This is the only constructor, and it takes the raw 32-bit value. No field-wise
         * constructor or setter exists, so a block of this type is only ever built from a whole
         * register word. It is package-private, so only code in com.ralvivan can build one.
         */
        RftcCalGgneg1Block(int value) {
            registers.withValue(value);
        }

        /**
         * The single field covers all 32 bits, so the returned int holds the whole word. When bit
         * 31 is set, the value is negative as a Java int.
         */
        public int getReserved() {
            return registers.getValue(RftcCalGgneg1Field.F0_reserved_31_0);
        }

        /**
         * Returns the whole register word held by registers, including any reserved bits.
         */
        @Override
        public int getValue() {
            return registers.getIntBits();
        }

        /**
         * Returns registerSpec.copy() rather than registerSpec itself. Writes made through one
         * block therefore go to that block's mapper and not to the index shared by every instance.
         */
        static BitsMapper<RftcCalGgneg1Field> createRegisters() {
            return registerSpec.copy();
        }

        // ---- ADDRESS ----
        @Override
        public BlockRegistry getAddress() {
            // The address is fixed for the class and is the same for every instance, whatever
            // value the block holds.
            return Ox0B23RftcBlock_HST_RFTC_CAL_GGNEG1_X_Ro;
        }
    }

    /**
     * RFTC calibration register GGPLUS1 (read only).
     */
    public static final class RftcCalGgplus1Block extends BlockRegistry.RegisterBlock {

        public enum RftcCalGgplus1Field implements EnumMapper.Describable {
            F0_reserved_31_0(EnumMapper.Describable.Descriptor.of(0, 31));
            private final Descriptor descriptor;

            RftcCalGgplus1Field(Descriptor desc) {
                descriptor = desc;
            }

            @Override
            public Descriptor descriptor() {
                return descriptor;
            }
        }

        private static final BitsMapper<RftcCalGgplus1Field> registerSpec = EnumMapper.buildIndex(RftcCalGgplus1Field.values());
        private final BitsMapper<RftcCalGgplus1Field> registers = createRegisters();

        /**
         * As with the other read-only blocks, only a raw value can construct this block.
         */
        RftcCalGgplus1Block(int value) {
            registers.withValue(value);
        }

        public int getReserved() {
            return registers.getValue(RftcCalGgplus1Field.F0_reserved_31_0);
        }

        @Override
        public int getValue() {
            return registers.getIntBits();
        }

        static BitsMapper<RftcCalGgplus1Field> createRegisters() {
            return registerSpec.copy();
        }

        // ---- ADDRESS ----
        @Override
        public BlockRegistry getAddress() {
            return Ox0B24RftcBlock_HST_RFTC_CAL_GGPLUS1_X_Ro;
        }
    }

    /**
     * RFTC calibration register GGPLUS3 (read only).
     */
    public static final class RftcCalGgplus3Block extends BlockRegistry.RegisterBlock {

        public enum RftcCalGgplus3Field implements EnumMapper.Describable {
            F0_reserved_31_0(EnumMapper.Describable.Descriptor.of(0, 31));
            private final Descriptor descriptor;

            RftcCalGgplus3Field(Descriptor desc) {
                descriptor = desc;
            }

            @Override
            public Descriptor descriptor() {
                return descriptor;
            }
        }

        private static final BitsMapper<RftcCalGgplus3Field> registerSpec = EnumMapper.buildIndex(RftcCalGgplus3Field.values());
        private final BitsMapper<RftcCalGgplus3Field> registers = createRegisters();

        /**
         * As with the other read-only blocks, only a raw value can construct this block.
         */
        RftcCalGgplus3Block(int value) {
            registers.withValue(value);
        }

        public int getReserved() {
            return registers.getValue(RftcCalGgplus3Field.F0_reserved_31_0);
        }

        @Override
        public int getValue() {
            return registers.getIntBits();
        }

        static BitsMapper<RftcCalGgplus3Field> createRegisters() {
            return registerSpec.copy();
        }

        // ---- ADDRESS ----
        @Override
        public BlockRegistry getAddress() {
            return Ox0B25RftcBlock_HST_RFTC_CAL_GGPLUS3_X_Ro;
        }
    }

    /**
     * RFTC calibration register GGPLUS5 (read only).
     */
    public static final class RftcCalGgplus5Block extends BlockRegistry.RegisterBlock {

        public enum RftcCalGgplus5Field implements EnumMapper.Describable {
            F0_reserved_31_0(EnumMapper.Describable.Descriptor.of(0, 31));
            private final Descriptor descriptor;

            RftcCalGgplus5Field(Descriptor desc) {
                descriptor = desc;
            }

            @Override
            public Descriptor descriptor() {
                return descriptor;
            }
        }

        private static final BitsMapper<RftcCalGgplus5Field> registerSpec = EnumMapper.buildIndex(RftcCalGgplus5Field.values());
        private final BitsMapper<RftcCalGgplus5Field> registers = createRegisters();

        /**
         * As with the other read-only blocks, only a raw value can construct this block.
         */
        RftcCalGgplus5Block(int value) {
            registers.withValue(value);
        }

        public int getReserved() {
            return registers.getValue(RftcCalGgplus5Field.F0_reserved_31_0);
        }

        @Override
        public int getValue() {
            return registers.getIntBits();
        }

        static BitsMapper<RftcCalGgplus5Field> createRegisters() {
            return registerSpec.copy();
        }

        // ---- ADDRESS ----
        @Override
        public BlockRegistry getAddress() {
            return Ox0B26RftcBlock_HST_RFTC_CAL_GGPLUS5_X_Ro;
        }
    }

    /**
     * RFTC calibration register GGPLUS7 (read only).
     */
    public static final class RftcCalGgplus7Block extends BlockRegistry.RegisterBlock {

        public enum RftcCalGgplus7Field implements EnumMapper.Describable {
            F0_reserved_31_0(EnumMapper.Describable.Descriptor.of(0, 31));
            private final Descriptor descriptor;

            RftcCalGgplus7Field(Descriptor desc) {
                descriptor = desc;
            }

            @Override
            public Descriptor descriptor() {
                return descriptor;
            }
        }

        private static final BitsMapper<RftcCalGgplus7Field> registerSpec = EnumMapper.buildIndex(RftcCalGgplus7Field.values());
        private final BitsMapper<RftcCalGgplus7Field> registers = createRegisters();

        /**
         * As with the other read-only blocks, only a raw value can construct this block.
         */
        RftcCalGgplus7Block(int value) {
            registers.withValue(value);
        }

        public int getReserved() {
            return registers.getValue(RftcCalGgplus7Field.F0_reserved_31_0);
        }

        @Override
        public int getValue() {
            return registers.getIntBits();
        }

        static BitsMapper<RftcCalGgplus7Field> createRegisters() {
            return registerSpec.copy();
        }

        // ---- ADDRESS ----
        @Override
        public BlockRegistry getAddress() {
            return Ox0B27RftcBlock_HST_RFTC_CAL_GGPLUS7_X_Ro;
        }
    }

    /**
     * RFTC forward power calibration coefficient A2.
     */
    public static final class RftcCalRffwdpwrA2Block extends BlockRegistry.RegisterBlock {

        /**
         * A single coefficient field over bits 0..31. The block has only the raw-value
         * constructor.
         */
        public enum RftcCalRffwdpwrA2Field implements EnumMapper.Describable {
            F0_a2(EnumMapper.Describable.Descriptor.of(0, 31));
            private final Descriptor descriptor;

            RftcCalRffwdpwrA2Field(Descriptor desc) {
                descriptor = desc;
            }

            @Override
            public Descriptor descriptor() {
                return descriptor;
            }
        }

        private static final BitsMapper<RftcCalRffwdpwrA2Field> registerSpec = EnumMapper.buildIndex(RftcCalRffwdpwrA2Field.values());
        private final BitsMapper<RftcCalRffwdpwrA2Field> registers = createRegisters();

        RftcCalRffwdpwrA2Block(int value) {
            registers.withValue(value);
        }

        /**
         * A2 fills all 32 bits, so any value with bit 31 set comes back as a negative int. Convert
         * with Integer.toUnsignedLong where an unsigned reading is wanted.
         */
        public int getA2() {
            return registers.getValue(RftcCalRffwdpwrA2Field.F0_a2);
        }

        @Override
        public int getValue() {
            return registers.getIntBits();
        }

        static BitsMapper<RftcCalRffwdpwrA2Field> createRegisters() {
            return registerSpec.copy();
        }

        // ---- ADDRESS ----
        @Override
        public BlockRegistry getAddress() {
            return Ox0B29RftcBlock_HST_RFTC_CAL_RFFWDPWR_A2;
        }
    }

    /**
     * RFTC forward power calibration coefficient A1.
     */
    public static final class RftcCalRffwdpwrA1Block extends BlockRegistry.RegisterBlock {

        public enum RftcCalRffwdpwrA1Field implements EnumMapper.Describable {
            F0_a1(EnumMapper.Describable.Descriptor.of(0, 31));
            private final Descriptor descriptor;

            RftcCalRffwdpwrA1Field(Descriptor desc) {
                descriptor = desc;
            }

            @Override
            public Descriptor descriptor() {
                return descriptor;
            }
        }

        private static final BitsMapper<RftcCalRffwdpwrA1Field> registerSpec = EnumMapper.buildIndex(RftcCalRffwdpwrA1Field.values());
        private final BitsMapper<RftcCalRffwdpwrA1Field> registers = createRegisters();

        RftcCalRffwdpwrA1Block(int value) {
            registers.withValue(value);
        }

        /**
         * Same width as A2: all 32 bits, so the sign of the returned int follows bit 31.
         */
        public int getA1() {
            return registers.getValue(RftcCalRffwdpwrA1Field.F0_a1);
        }

        @Override
        public int getValue() {
            return registers.getIntBits();
        }

        static BitsMapper<RftcCalRffwdpwrA1Field> createRegisters() {
            return registerSpec.copy();
        }

        // ---- ADDRESS ----
        @Override
        public BlockRegistry getAddress() {
            return Ox0B2ARftcBlock_HST_RFTC_CAL_RFFWDPWR_A1;
        }
    }

    /**
     * RFTC forward power calibration coefficient A0.
     */
    public static final class RftcCalRffwdpwrA0Block extends BlockRegistry.RegisterBlock {

        public enum RftcCalRffwdpwrA0Field implements EnumMapper.Describable {
            F0_a0(EnumMapper.Describable.Descriptor.of(0, 31));
            private final Descriptor descriptor;

            RftcCalRffwdpwrA0Field(Descriptor desc) {
                descriptor = desc;
            }

            @Override
            public Descriptor descriptor() {
                return descriptor;
            }
        }

        private static final BitsMapper<RftcCalRffwdpwrA0Field> registerSpec = EnumMapper.buildIndex(RftcCalRffwdpwrA0Field.values());
        private final BitsMapper<RftcCalRffwdpwrA0Field> registers = createRegisters();

        RftcCalRffwdpwrA0Block(int value) {
            registers.withValue(value);
        }

        /**
         * Same width as A2: all 32 bits, so the sign of the returned int follows bit 31.
         */
        public int getA0() {
            return registers.getValue(RftcCalRffwdpwrA0Field.F0_a0);
        }

        @Override
        public int getValue() {
            return registers.getIntBits();
        }

        static BitsMapper<RftcCalRffwdpwrA0Field> createRegisters() {
            return registerSpec.copy();
        }

        // ---- ADDRESS ----
        @Override
        public BlockRegistry getAddress() {
            return Ox0B2BRftcBlock_HST_RFTC_CAL_RFFWDPWR_A0;
        }
    }

    /**
     * RFTC forward power threshold.
     */
    public static final class RftcFwdpwrThreshBlock extends BlockRegistry.RegisterBlock {

        /**
         * The threshold occupies the whole word. The only constructor takes a raw value.
         */
        public enum RftcFwdpwrThreshField implements EnumMapper.Describable {
            F0_power_threshold(EnumMapper.Describable.Descriptor.of(0, 31));
            private final Descriptor descriptor;

            RftcFwdpwrThreshField(Descriptor desc) {
                descriptor = desc;
            }

            @Override
            public Descriptor descriptor() {
                return descriptor;
            }
        }

        private static final BitsMapper<RftcFwdpwrThreshField> registerSpec = EnumMapper.buildIndex(RftcFwdpwrThreshField.values());
        private final BitsMapper<RftcFwdpwrThreshField> registers = createRegisters();

        RftcFwdpwrThreshBlock(int value) {
            registers.withValue(value);
        }

        /**
         * The threshold spans bits 0..31, so a value with bit 31 set is returned as a negative
         * int.
         */
        public int getPowerThreshold() {
            return registers.getValue(RftcFwdpwrThreshField.F0_power_threshold);
        }

        @Override
        public int getValue() {
            return registers.getIntBits();
        }

        static BitsMapper<RftcFwdpwrThreshField> createRegisters() {
            return registerSpec.copy();
        }

        // ---- ADDRESS ----
        @Override
        public BlockRegistry getAddress() {
            return Ox0B2CRftcBlock_HST_RFTC_FWDPWRTHRSH;
        }
    }

    /**
     * Clock Doubler Configuration
     */
    public static final class RftcClkdblrCfgBlock extends BlockRegistry.RegisterBlock {

        /**
         * The fields are listed in ascending bit order. Bits 0..7 and 8..15 are 8 bits each,
         * allowing values 0..255. The reserved part covers bits 16..31, which is 16 bits.
         */
        public enum RftcClkdblrCfgField implements EnumMapper.Describable {
            F0_table_entries_in_use(EnumMapper.Describable.Descriptor.of(0, 7)),
            F1_loop_cnt(EnumMapper.Describable.Descriptor.of(8, 15)),
            F2_reserved_31_16(EnumMapper.Describable.Descriptor.of(16, 31));
            private final Descriptor descriptor;

            RftcClkdblrCfgField(Descriptor desc) {
                descriptor = desc;
            }

            @Override
            public Descriptor descriptor() {
                return descriptor;
            }
        }

        private static final BitsMapper<RftcClkdblrCfgField> registerSpec = EnumMapper.buildIndex(RftcClkdblrCfgField.values());
        private final BitsMapper<RftcClkdblrCfgField> registers = createRegisters();

        /**
         * Raw-value constructor; sets all three fields at once from the given word.
         */
        RftcClkdblrCfgBlock(int value) {
            registers.withValue(value);
        }

        /**
         * Every field is written here, so the result does not depend on what the copied mapper
         * held beforehand. The widths are 8 + 8 + 16 = 32 bits, which covers the whole register
         * with no gap and no overlap.
         */
        RftcClkdblrCfgBlock(int tableEntriesInUse, int loopCount, int upperReserved) {
            registers.putValue(RftcClkdblrCfgField.F0_table_entries_in_use, tableEntriesInUse);
            registers.putValue(RftcClkdblrCfgField.F1_loop_cnt, loopCount);
            // Passing back getUpperReserved() from a block built from a raw value carries those
            // bits into the rebuilt block.
            registers.putValue(RftcClkdblrCfgField.F2_reserved_31_16, upperReserved);
        }

        /**
         * An 8-bit field (bits 0..7), so the result lies in 0..255.
         */
        public int getTableEntriesInUse() {
            return registers.getValue(RftcClkdblrCfgField.F0_table_entries_in_use);
        }

        /**
         * An 8-bit field (bits 8..15), so the result lies in 0..255.
         */
        public int getLoopCount() {
            return registers.getValue(RftcClkdblrCfgField.F1_loop_cnt);
        }

        /**
         * The upper 16 bits (16..31) form one field, so the result lies in 0..65535.
         */
        public int getUpperReserved() {
            return registers.getValue(RftcClkdblrCfgField.F2_reserved_31_16);
        }

        @Override
        public int getValue() {
            return registers.getIntBits();
        }

        static BitsMapper<RftcClkdblrCfgField> createRegisters() {
            return registerSpec.copy();
        }

        // ---- ADDRESS ----
        @Override
        public BlockRegistry getAddress() {
            return Ox0B30RftcBlock_HST_RFTC_CLKDBLR_CFG;
        }
    }

    /**
     * Clock Doubler LUT Selector
     */
    public static final class RftcClkdblrSelBlock extends BlockRegistry.RegisterBlock {

        /**
         * The bank field takes the low 16 bits (0..15), allowing values 0..65535. The remaining 16
         * bits form one reserved field.
         */
        public enum RftcClkdblrSelField implements EnumMapper.Describable {
            F0_bank(EnumMapper.Describable.Descriptor.of(0, 15)),
            F1_reserved_31_16(EnumMapper.Describable.Descriptor.of(16, 31));
            private final Descriptor descriptor;

            RftcClkdblrSelField(Descriptor desc) {
                descriptor = desc;
            }

            @Override
            public Descriptor descriptor() {
                return descriptor;
            }
        }

        private static final BitsMapper<RftcClkdblrSelField> registerSpec = EnumMapper.buildIndex(RftcClkdblrSelField.values());
        private final BitsMapper<RftcClkdblrSelField> registers = createRegisters();

        RftcClkdblrSelBlock(int value) {
            registers.withValue(value);
        }

        /**
         * Both fields are written, 16 + 16 = 32 bits, so no bit of the register is left unset by
         * this constructor.
         */
        RftcClkdblrSelBlock(int bank, int upperReserved) {
            registers.putValue(RftcClkdblrSelField.F0_bank, bank);
            registers.putValue(RftcClkdblrSelField.F1_reserved_31_16, upperReserved);
        }

        /**
         * A 16-bit field (bits 0..15), so the result lies in 0..65535.
         */
        public int getBank() {
            return registers.getValue(RftcClkdblrSelField.F0_bank);
        }

        public int getUpperReserved() {
            return registers.getValue(RftcClkdblrSelField.F1_reserved_31_16);
        }

        @Override
        public int getValue() {
            return registers.getIntBits();
        }

        static BitsMapper<RftcClkdblrSelField> createRegisters() {
            return registerSpec.copy();
        }

        // ---- ADDRESS ----
        @Override
        public BlockRegistry getAddress() {
            return Ox0B31RftcBlock_HST_RFTC_CLKDBLR_SEL_Selector;
        }
    }

    /**
     * Clock Doubler LUT Entry Banked Register
     */
    public static final class RftcClkdblrLutEntryBlock extends BlockRegistry.RegisterBlock {

        /**
         * Four 8-bit fields in ascending bit order: override at 0..7, reference at 8..15,
         * max_minus_min at 16..23, and reserved at 24..31.
         */
        public enum RftcClkdblrLutEntryField implements EnumMapper.Describable {
            F0_override(EnumMapper.Describable.Descriptor.of(0, 7)),
            F1_reference(EnumMapper.Describable.Descriptor.of(8, 15)),
            F2_max_minus_min(EnumMapper.Describable.Descriptor.of(16, 23)),
            F3_reserved_31_24(EnumMapper.Describable.Descriptor.of(24, 31));
            private final Descriptor descriptor;

            RftcClkdblrLutEntryField(Descriptor desc) {
                descriptor = desc;
            }

            @Override
            public Descriptor descriptor() {
                return descriptor;
            }
        }

        private static final BitsMapper<RftcClkdblrLutEntryField> registerSpec = EnumMapper.buildIndex(RftcClkdblrLutEntryField.values());
        private final BitsMapper<RftcClkdblrLutEntryField> registers = createRegisters();

        RftcClkdblrLutEntryBlock(int value) {
            registers.withValue(value);
        }

        /**
         * Every field is written, so nothing is left over from the copied mapper. The widths are 8
         * + 8 + 8 + 8 = 32 bits, each field a full byte-sized slot.
         */
        RftcClkdblrLutEntryBlock(int override, int reference, int maxMinusMin, int upperReserved) {
            registers.putValue(RftcClkdblrLutEntryField.F0_override, override);
            registers.putValue(RftcClkdblrLutEntryField.F1_reference, reference);
            registers.putValue(RftcClkdblrLutEntryField.F2_max_minus_min, maxMinusMin);
            registers.putValue(RftcClkdblrLutEntryField.F3_reserved_31_24, upperReserved);
        }

        /**
         * An 8-bit field, so the result lies in 0..255. The same holds for reference and
         * max_minus_min.
         */
        public int getOverride() {
            return registers.getValue(RftcClkdblrLutEntryField.F0_override);
        }

        public int getReference() {
            return registers.getValue(RftcClkdblrLutEntryField.F1_reference);
        }

        public int getMaxMinusMin() {
            return registers.getValue(RftcClkdblrLutEntryField.F2_max_minus_min);
        }

        /**
         * Bits 24..31, 8 bits wide, so the result lies in 0..255.
         */
        public int getUpperReserved() {
            return registers.getValue(RftcClkdblrLutEntryField.F3_reserved_31_24);
        }

        @Override
        public int getValue() {
            return registers.getIntBits();
        }

        static BitsMapper<RftcClkdblrLutEntryField> createRegisters() {
            return registerSpec.copy();
        }

        // ---- ADDRESS ----
        @Override
        public BlockRegistry getAddress() {
            return Ox0B32RftcBlock_HST_RFTC_CLKDBLR_LUTENTRY_Banked;
        }
    }

    /**
     * Frequency Hopping Mode
     */
    public static final class RftcFrqHopModeBlock extends BlockRegistry.RegisterBlock {

        /**
         * A single field covering bits 0..31. The block can only be built from a raw value.
         */
        public enum RftcFrqHopModeField implements EnumMapper.Describable {
            F0_reserved_31_0(EnumMapper.Describable.Descriptor.of(0, 31));
            private final Descriptor descriptor;

            RftcFrqHopModeField(Descriptor desc) {
                descriptor = desc;
            }

            @Override
            public Descriptor descriptor() {
                return descriptor;
            }
        }

        private static final BitsMapper<RftcFrqHopModeField> registerSpec = EnumMapper.buildIndex(RftcFrqHopModeField.values());
        private final BitsMapper<RftcFrqHopModeField> registers = createRegisters();

        RftcFrqHopModeBlock(int value) {
            registers.withValue(value);
        }

        /**
         * The whole word is exposed as one field, so the sign of the returned int follows bit 31.
         */
        public int getReserved() {
            return registers.getValue(RftcFrqHopModeField.F0_reserved_31_0);
        }

        @Override
        public int getValue() {
            return registers.getIntBits();
        }

        static BitsMapper<RftcFrqHopModeField> createRegisters() {
            return registerSpec.copy();
        }

        // ---- ADDRESS ----
        @Override
        public BlockRegistry getAddress() {
            return Ox0B40RftcBlock_HST_RFTC_FRQHOPMODE;
        }
    }

    /**
     * Frequency Hopping Entry Count
     */
    public static final class RftcFrqHopEntryCntBlock extends BlockRegistry.RegisterBlock {

        public enum RftcFrqHopEntryCntField implements EnumMapper.Describable {
            F0_reserved_31_0(EnumMapper.Describable.Descriptor.of(0, 31));
            private final Descriptor descriptor;

            RftcFrqHopEntryCntField(Descriptor desc) {
                descriptor = desc;
            }

            @Override
            public Descriptor descriptor() {
                return descriptor;
            }
        }

        private static final BitsMapper<RftcFrqHopEntryCntField> registerSpec = EnumMapper.buildIndex(RftcFrqHopEntryCntField.values());
        private final BitsMapper<RftcFrqHopEntryCntField> registers = createRegisters();

        /**
         * As with the other single-field blocks, only a raw value can construct this block.
         */
        RftcFrqHopEntryCntBlock(int value) {
            registers.withValue(value);
        }

        public int getReserved() {
            return registers.getValue(RftcFrqHopEntryCntField.F0_reserved_31_0);
        }

        @Override
        public int getValue() {
            return registers.getIntBits();
        }

        static BitsMapper<RftcFrqHopEntryCntField> createRegisters() {
            return registerSpec.copy();
        }

        // ---- ADDRESS ----
        @Override
        public BlockRegistry getAddress() {
            return Ox0B41RftcBlock_HST_RFTC_FRQHOPENTRYCNT;
        }
    }

    /**
     * Frequency Hopping Table Index
     */
    public static final class RftcFrqHopTableIndexBlock extends BlockRegistry.RegisterBlock {

        public enum RftcFrqHopTableIndexField implements EnumMapper.Describable {
            F0_reserved_31_0(EnumMapper.Describable.Descriptor.of(0, 31));
            private final Descriptor descriptor;

            RftcFrqHopTableIndexField(Descriptor desc) {
                descriptor = desc;
            }

            @Override
            public Descriptor descriptor() {
                return descriptor;
            }
        }

        private static final BitsMapper<RftcFrqHopTableIndexField> registerSpec = EnumMapper.buildIndex(RftcFrqHopTableIndexField.values());
        private final BitsMapper<RftcFrqHopTableIndexField> registers = createRegisters();

        /**
         * As with the other single-field blocks, only a raw value can construct this block.
         */
        RftcFrqHopTableIndexBlock(int value) {
            registers.withValue(value);
        }

        public int getReserved() {
            return registers.getValue(RftcFrqHopTableIndexField.F0_reserved_31_0);
        }

        @Override
        public int getValue() {
            return registers.getIntBits();
        }

        static BitsMapper<RftcFrqHopTableIndexField> createRegisters() {
            return registerSpec.copy();
        }

        // ---- ADDRESS ----
        @Override
        public BlockRegistry getAddress() {
            return Ox0B42RftcBlock_HST_RFTC_FRQHOPTABLEINDEX;
        }
    }

    /**
     * Frequency hop count
     */
    public static final class RftcMacHopCntBlock extends BlockRegistry.RegisterBlock {

        public enum RftcMacHopCntField implements EnumMapper.Describable {
            F0_reserved_31_0(EnumMapper.Describable.Descriptor.of(0, 31));
            private final Descriptor descriptor;

            RftcMacHopCntField(Descriptor desc) {
                descriptor = desc;
            }

            @Override
            public Descriptor descriptor() {
                return descriptor;
            }
        }

        private static final BitsMapper<RftcMacHopCntField> registerSpec = EnumMapper.buildIndex(RftcMacHopCntField.values());
        private final BitsMapper<RftcMacHopCntField> registers = createRegisters();

        /**
         * As with the other single-field blocks, only a raw value can construct this block.
         */
        RftcMacHopCntBlock(int value) {
            registers.withValue(value);
        }

        public int getReserved() {
            return registers.getValue(RftcMacHopCntField.F0_reserved_31_0);
        }

        @Override
        public int getValue() {
            return registers.getIntBits();
        }

        static BitsMapper<RftcMacHopCntField> createRegisters() {
            return registerSpec.copy();
        }

        // ---- ADDRESS ----
        @Override
        public BlockRegistry getAddress() {
            return Ox0B43RftcBlock_MAC_RFTC_HOPCNT;
        }
    }

    /**
     * Minimum Hop Duration.
     */
    public static final class RftcMinHopDurBlock extends BlockRegistry.RegisterBlock {

        public enum RftcMinHopDurField implements EnumMapper.Describable {
            F0_reserved_31_0(EnumMapper.Describable.Descriptor.of(0, 31));
            private final Descriptor descriptor;

            RftcMinHopDurField(Descriptor desc) {
                descriptor = desc;
            }

            @Override
            public Descriptor descriptor() {
                return descriptor;
            }
        }

        private static final BitsMapper<RftcMinHopDurField> registerSpec = EnumMapper.buildIndex(RftcMinHopDurField.values());
        private final BitsMapper<RftcMinHopDurField> registers = createRegisters();

        /**
         * As with the other single-field blocks, only a raw value can construct this block.
         */
        RftcMinHopDurBlock(int value) {
            registers.withValue(value);
        }

        public int getReserved() {
            return registers.getValue(RftcMinHopDurField.F0_reserved_31_0);
        }

        @Override
        public int getValue() {
            return registers.getIntBits();
        }

        static BitsMapper<RftcMinHopDurField> createRegisters() {
            return registerSpec.copy();
        }

        // ---- ADDRESS ----
        @Override
        public BlockRegistry getAddress() {
            return Ox0B44RftcBlock_HST_RFTC_MINHOPDUR;
        }
    }

    /**
     * Maximum Hop Duration
     */
    public static final class RftcMaxHopDurBlock extends BlockRegistry.RegisterBlock {

        public enum RftcMaxHopDurField implements EnumMapper.Describable {
            F0_reserved_31_0(EnumMapper.Describable.Descriptor.of(0, 31));
            private final Descriptor descriptor;

            RftcMaxHopDurField(Descriptor desc) {
                descriptor = desc;
            }

            @Override
            public Descriptor descriptor() {
                return descriptor;
            }
        }

        private static final BitsMapper<RftcMaxHopDurField> registerSpec = EnumMapper.buildIndex(RftcMaxHopDurField.values());
        private final BitsMapper<RftcMaxHopDurField> registers = createRegisters();

        /**
         * As with the other single-field blocks, only a raw value can construct this block.
         */
        RftcMaxHopDurBlock(int value) {
            registers.withValue(value);
        }

        public int getReserved() {
            return registers.getValue(RftcMaxHopDurField.F0_reserved_31_0);
        }

        @Override
        public int getValue() {
            return registers.getIntBits();
        }

        static BitsMapper<RftcMaxHopDurField> createRegisters() {
            return registerSpec.copy();
        }

        // ---- ADDRESS ----
        @Override
        public BlockRegistry getAddress() {
            return Ox0B45RftcBlock_HST_RFTC_MAXHOPDUR;
        }
    }

    // Register block kinds with their numeric block codes
    public enum BlockType {
        /**
         * The codes are not contiguous. 13 and 14 are skipped and HostCommandBlock is 0xf0 (240),
         * so ordinal() matches the code only from GeneralBlock through FrequencyBlock. Encode with
         * descriptor(), never ordinal().
         */
        GeneralBlock(0),
        TestBlock(1),
        PlatformControlBlock(2),
        ProtocolSchedulerBlock(3),
        MACBypassBlock(4),
        OEMConfigBlock(5),
        GPIOBlock(6),
        AntennaBlock(7),
        TagSelectBlock(8),
        InventoryBlock(9),
        TagAccessBlock(10),
        RFTCBlock(11),
        FrequencyBlock(12),
        /**
         * Ordinal 13 but code 15. This is the first constant where ordinal() and descriptor()
         * differ.
         */
        ReservedCustomerBlock(15),
        /**
         * 0xf0 is 240. It sits far above the other codes, so storing a code in a small lookup
         * array would need 241 slots.
         */
        HostCommandBlock(0xf0);

        private final int code;

        BlockType(int code) {
            this.code = code;
        }

        /**
         * Returns the code given in the constant list. For example, HostCommandBlock gives 240
         * while its ordinal is 14.
         */
        public int descriptor() {
            return code;
        }
    }


    /**
     * Wraps one 32-bit register whose only field spans bits 0–31, so getReserved and getValue
     * cover the same bits.
     */
    public static final class FrequencyHopRandSeedRegister extends RegisterBlock {
        /**
         * Built once per class, during class initialisation, from every field constant in
         * declaration order. Adding or reordering a field constant changes the layout for all
         * instances.
         */
        private static final BitsMapper<FrequencyHopRandSeedField> layout =
                EnumBuilders.EnumMapper.buildIndex(FrequencyHopRandSeedField.values());
        /**
         * Per-instance mapper that holds this object's value. It is set once in the constructor
         * and never replaced.
         */
        private final BitsMapper<FrequencyHopRandSeedField> register;

        /**
         * Loads the whole 32-bit word at once; the field accessors then read it back through their
         * ranges.
         */
        FrequencyHopRandSeedRegister(int value) {
            // Must come before withValue. Writing through the static layout instead would put one
            // value in an object shared by every instance of this class.
            register = createLayout();
            register.withValue(value);
        }

        /**
         * Always the same constant for this class, whatever value the register holds.
         */
        @Override
        public BlockRegistry getAddress() {
            return Ox0B46RftcBlock_HST_RFTC_FRQHOPRANDSEED;
        }

        public int getReserved() {
            return register.getIntValue(FrequencyHopRandSeedField.F0_reserved_31_0);
        }


        /**
         * All 32 bits as held by the mapper, reserved bits included.
         */
        @Override
        public int getValue() {
            return register.getIntBits();
        }

        /**
         * Callers write into the returned mapper, never into the shared static layout.
         */
        static BitsMapper<FrequencyHopRandSeedField> createLayout() {
            return layout.copy();
        }

        /**
         * Each range is given low bit first. Because BankedProfileConfigField uses of(0, 0) for a
         * single bit, both ends are inclusive, so of(0, 31) covers the full word.
         */
        public enum FrequencyHopRandSeedField
                implements EnumBuilders.EnumMapper.Describable {
            F0_reserved_31_0(EnumBuilders.EnumMapper.Describable.Descriptor.of(0, 31));

            @Override
            public EnumBuilders.EnumMapper.Describable.Descriptor getRange() {
                return range;
            }

            private final EnumBuilders.EnumMapper.Describable.Descriptor range;

            FrequencyHopRandSeedField(EnumBuilders.EnumMapper.Describable.Descriptor range) {
                this.range = range;
            }

        }
    }

    /**
     * Same single 32-bit field pattern as FrequencyHopRandSeedRegister; only the address constant
     * differs.
     */
    public static final class FrequencyHopShiftRegValueRegister extends RegisterBlock {
        private static final BitsMapper<FrequencyHopShiftRegValueField> layout =
                EnumBuilders.EnumMapper.buildIndex(FrequencyHopShiftRegValueField.values());
        private final BitsMapper<FrequencyHopShiftRegValueField> register;

        /**
         * As in FrequencyHopRandSeedRegister, the per-instance mapper must exist before the raw
         * value is written.
         */
        FrequencyHopShiftRegValueRegister(int value) {
            register = createLayout();
            register.withValue(value);
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0B47RftcBlock_MAC_RFTC_FRQHOPSHFTREGVAL;
        }

        public int getReserved() {
            return register.getIntValue(FrequencyHopShiftRegValueField.F0_reserved_31_0);
        }


        @Override
        public int getValue() {
            return register.getIntBits();
        }

        static BitsMapper<FrequencyHopShiftRegValueField> createLayout() {
            return layout.copy();
        }

        public enum FrequencyHopShiftRegValueField
                implements EnumBuilders.EnumMapper.Describable {
            F0_reserved_31_0(EnumBuilders.EnumMapper.Describable.Descriptor.of(0, 31));

            @Override
            public EnumBuilders.EnumMapper.Describable.Descriptor getRange() {
                return range;
            }

            private final EnumBuilders.EnumMapper.Describable.Descriptor range;

            FrequencyHopShiftRegValueField(EnumBuilders.EnumMapper.Describable.Descriptor range) {
                this.range = range;
            }

        }
    }

    /**
     * Same single 32-bit field pattern as FrequencyHopRandSeedRegister; only the address constant
     * differs.
     */
    public static final class FrequencyHopRandNumCountRegister extends RegisterBlock {
        private static final BitsMapper<FrequencyHopRandNumCountField> layout =
                EnumBuilders.EnumMapper.buildIndex(FrequencyHopRandNumCountField.values());
        private final BitsMapper<FrequencyHopRandNumCountField> register;

        FrequencyHopRandNumCountRegister(int value) {
            register = createLayout();
            register.withValue(value);
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0B48RftcBlock_MAC_RFTC_FRQHOPRANDNUMCNT;
        }

        public int getReserved() {
            return register.getIntValue(FrequencyHopRandNumCountField.F0_reserved_31_0);
        }


        @Override
        public int getValue() {
            return register.getIntBits();
        }

        static BitsMapper<FrequencyHopRandNumCountField> createLayout() {
            return layout.copy();
        }

        public enum FrequencyHopRandNumCountField
                implements EnumBuilders.EnumMapper.Describable {
            F0_reserved_31_0(EnumBuilders.EnumMapper.Describable.Descriptor.of(0, 31));

            @Override
            public EnumBuilders.EnumMapper.Describable.Descriptor getRange() {
                return range;
            }

            private final EnumBuilders.EnumMapper.Describable.Descriptor range;

            FrequencyHopRandNumCountField(EnumBuilders.EnumMapper.Describable.Descriptor range) {
                this.range = range;
            }

        }
    }

    /**
     * Same single 32-bit field pattern as FrequencyHopRandSeedRegister; only the address constant
     * differs.
     */
    public static final class FrequencyChannelIndexRegister extends RegisterBlock {
        private static final BitsMapper<FrequencyChannelIndexField> layout =
                EnumBuilders.EnumMapper.buildIndex(FrequencyChannelIndexField.values());
        private final BitsMapper<FrequencyChannelIndexField> register;

        FrequencyChannelIndexRegister(int value) {
            register = createLayout();
            register.withValue(value);
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0B49RftcBlock_HST_RFTC_FRQCHINDEX;
        }

        public int getReserved() {
            return register.getIntValue(FrequencyChannelIndexField.F0_reserved_31_0);
        }


        @Override
        public int getValue() {
            return register.getIntBits();
        }

        static BitsMapper<FrequencyChannelIndexField> createLayout() {
            return layout.copy();
        }

        public enum FrequencyChannelIndexField
                implements EnumBuilders.EnumMapper.Describable {
            F0_reserved_31_0(EnumBuilders.EnumMapper.Describable.Descriptor.of(0, 31));

            @Override
            public EnumBuilders.EnumMapper.Describable.Descriptor getRange() {
                return range;
            }

            private final EnumBuilders.EnumMapper.Describable.Descriptor range;

            FrequencyChannelIndexField(EnumBuilders.EnumMapper.Describable.Descriptor range) {
                this.range = range;
            }

        }
    }

    /**
     * Single 32-bit field pattern. The one field is named timeout here, so getTimeout and getValue
     * cover the same bits.
     */
    public static final class PllLockTimeoutRegister extends RegisterBlock {
        private static final BitsMapper<PllLockTimeoutField> layout =
                EnumBuilders.EnumMapper.buildIndex(PllLockTimeoutField.values());
        private final BitsMapper<PllLockTimeoutField> register;

        PllLockTimeoutRegister(int value) {
            register = createLayout();
            register.withValue(value);
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0B4ARftcBlock_HST_RFTC_PLLLOCKTIMEOUT;
        }

        /**
         * Covers bits 0–31, the whole word.
         */
        public int getTimeout() {
            return register.getIntValue(PllLockTimeoutField.F0_timeout);
        }


        @Override
        public int getValue() {
            return register.getIntBits();
        }

        static BitsMapper<PllLockTimeoutField> createLayout() {
            return layout.copy();
        }

        public enum PllLockTimeoutField
                implements EnumBuilders.EnumMapper.Describable {
            F0_timeout(EnumBuilders.EnumMapper.Describable.Descriptor.of(0, 31));

            @Override
            public EnumBuilders.EnumMapper.Describable.Descriptor getRange() {
                return range;
            }

            private final EnumBuilders.EnumMapper.Describable.Descriptor range;

            PllLockTimeoutField(EnumBuilders.EnumMapper.Describable.Descriptor range) {
                this.range = range;
            }

        }
    }

    /**
     * Single 32-bit field pattern. The one field is named delay, so getDelay and getValue cover
     * the same bits.
     */
    public static final class BerReadDelayRegister extends RegisterBlock {
        private static final BitsMapper<BerReadDelayField> layout =
                EnumBuilders.EnumMapper.buildIndex(BerReadDelayField.values());
        private final BitsMapper<BerReadDelayField> register;

        BerReadDelayRegister(int value) {
            register = createLayout();
            register.withValue(value);
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0B4ERftcBlock_HST_RFTC_BERREADDELAY;
        }

        public int getDelay() {
            return register.getIntValue(BerReadDelayField.F0_delay);
        }


        @Override
        public int getValue() {
            return register.getIntBits();
        }

        static BitsMapper<BerReadDelayField> createLayout() {
            return layout.copy();
        }

        public enum BerReadDelayField
                implements EnumBuilders.EnumMapper.Describable {
            F0_delay(EnumBuilders.EnumMapper.Describable.Descriptor.of(0, 31));

            @Override
            public EnumBuilders.EnumMapper.Describable.Descriptor getRange() {
                return range;
            }

            private final EnumBuilders.EnumMapper.Describable.Descriptor range;

            BerReadDelayField(EnumBuilders.EnumMapper.Describable.Descriptor range) {
                this.range = range;
            }

        }
    }

    /**
     * Single 32-bit field pattern. getAdcValue and getValue cover the same 32 bits.
     */
    public static final class FwdRfPowerRawAdcRegister extends RegisterBlock {
        private static final BitsMapper<FwdRfPowerRawAdcField> layout =
                EnumBuilders.EnumMapper.buildIndex(FwdRfPowerRawAdcField.values());
        private final BitsMapper<FwdRfPowerRawAdcField> register;

        FwdRfPowerRawAdcRegister(int value) {
            register = createLayout();
            register.withValue(value);
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0B50RftcBlock_MAC_RFTC_FWDRFPWRRAWADC;
        }

        public int getAdcValue() {
            return register.getIntValue(FwdRfPowerRawAdcField.F0_adc_val);
        }


        @Override
        public int getValue() {
            return register.getIntBits();
        }

        static BitsMapper<FwdRfPowerRawAdcField> createLayout() {
            return layout.copy();
        }

        public enum FwdRfPowerRawAdcField
                implements EnumBuilders.EnumMapper.Describable {
            F0_adc_val(EnumBuilders.EnumMapper.Describable.Descriptor.of(0, 31));

            @Override
            public EnumBuilders.EnumMapper.Describable.Descriptor getRange() {
                return range;
            }

            private final EnumBuilders.EnumMapper.Describable.Descriptor range;

            FwdRfPowerRawAdcField(EnumBuilders.EnumMapper.Describable.Descriptor range) {
                this.range = range;
            }

        }
    }

    /**
     * Single 32-bit field pattern like FwdRfPowerRawAdcRegister; only the address constant
     * differs.
     */
    public static final class RevRfPowerRawAdcRegister extends RegisterBlock {
        private static final BitsMapper<RevRfPowerRawAdcField> layout =
                EnumBuilders.EnumMapper.buildIndex(RevRfPowerRawAdcField.values());
        private final BitsMapper<RevRfPowerRawAdcField> register;

        RevRfPowerRawAdcRegister(int value) {
            register = createLayout();
            register.withValue(value);
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0B51RftcBlock_MAC_RFTC_REVRFPWRRAWADC;
        }

        public int getAdcValue() {
            return register.getIntValue(RevRfPowerRawAdcField.F0_adc_val);
        }


        @Override
        public int getValue() {
            return register.getIntBits();
        }

        static BitsMapper<RevRfPowerRawAdcField> createLayout() {
            return layout.copy();
        }

        public enum RevRfPowerRawAdcField
                implements EnumBuilders.EnumMapper.Describable {
            F0_adc_val(EnumBuilders.EnumMapper.Describable.Descriptor.of(0, 31));

            @Override
            public EnumBuilders.EnumMapper.Describable.Descriptor getRange() {
                return range;
            }

            private final EnumBuilders.EnumMapper.Describable.Descriptor range;

            RevRfPowerRawAdcField(EnumBuilders.EnumMapper.Describable.Descriptor range) {
                this.range = range;
            }

        }
    }

    /**
     * Single 32-bit field pattern like FwdRfPowerRawAdcRegister; only the address constant
     * differs.
     */
    public static final class AntennaSenseRawAdcRegister extends RegisterBlock {
        private static final BitsMapper<AntennaSenseRawAdcField> layout =
                EnumBuilders.EnumMapper.buildIndex(AntennaSenseRawAdcField.values());
        private final BitsMapper<AntennaSenseRawAdcField> register;

        AntennaSenseRawAdcRegister(int value) {
            register = createLayout();
            register.withValue(value);
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0B52RftcBlock_MAC_RFTC_ANTSENSERAWADC;
        }

        public int getAdcValue() {
            return register.getIntValue(AntennaSenseRawAdcField.F0_adc_val);
        }


        @Override
        public int getValue() {
            return register.getIntBits();
        }

        static BitsMapper<AntennaSenseRawAdcField> createLayout() {
            return layout.copy();
        }

        public enum AntennaSenseRawAdcField
                implements EnumBuilders.EnumMapper.Describable {
            F0_adc_val(EnumBuilders.EnumMapper.Describable.Descriptor.of(0, 31));

            @Override
            public EnumBuilders.EnumMapper.Describable.Descriptor getRange() {
                return range;
            }

            private final EnumBuilders.EnumMapper.Describable.Descriptor range;

            AntennaSenseRawAdcField(EnumBuilders.EnumMapper.Describable.Descriptor range) {
                this.range = range;
            }

        }
    }

    /**
     * Single 32-bit field pattern like FwdRfPowerRawAdcRegister; only the address constant
     * differs.
     */
    public static final class AmbientTempRawAdcRegister extends RegisterBlock {
        private static final BitsMapper<AmbientTempRawAdcField> layout =
                EnumBuilders.EnumMapper.buildIndex(AmbientTempRawAdcField.values());
        private final BitsMapper<AmbientTempRawAdcField> register;

        AmbientTempRawAdcRegister(int value) {
            register = createLayout();
            register.withValue(value);
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0B53RftcBlock_MAC_RFTC_AMBTEMPRAWADC;
        }

        public int getAdcValue() {
            return register.getIntValue(AmbientTempRawAdcField.F0_adc_val);
        }


        @Override
        public int getValue() {
            return register.getIntBits();
        }

        static BitsMapper<AmbientTempRawAdcField> createLayout() {
            return layout.copy();
        }

        public enum AmbientTempRawAdcField
                implements EnumBuilders.EnumMapper.Describable {
            F0_adc_val(EnumBuilders.EnumMapper.Describable.Descriptor.of(0, 31));

            @Override
            public EnumBuilders.EnumMapper.Describable.Descriptor getRange() {
                return range;
            }

            private final EnumBuilders.EnumMapper.Describable.Descriptor range;

            AmbientTempRawAdcField(EnumBuilders.EnumMapper.Describable.Descriptor range) {
                this.range = range;
            }

        }
    }

    /**
     * Single 32-bit field pattern like FwdRfPowerRawAdcRegister; only the address constant
     * differs.
     */
    public static final class PaTempRawAdcRegister extends RegisterBlock {
        private static final BitsMapper<PaTempRawAdcField> layout =
                EnumBuilders.EnumMapper.buildIndex(PaTempRawAdcField.values());
        private final BitsMapper<PaTempRawAdcField> register;

        PaTempRawAdcRegister(int value) {
            register = createLayout();
            register.withValue(value);
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0B54RftcBlock_MAC_RFTC_PATEMPRAWADC;
        }

        public int getAdcValue() {
            return register.getIntValue(PaTempRawAdcField.F0_adc_val);
        }


        @Override
        public int getValue() {
            return register.getIntBits();
        }

        static BitsMapper<PaTempRawAdcField> createLayout() {
            return layout.copy();
        }

        public enum PaTempRawAdcField
                implements EnumBuilders.EnumMapper.Describable {
            F0_adc_val(EnumBuilders.EnumMapper.Describable.Descriptor.of(0, 31));

            @Override
            public EnumBuilders.EnumMapper.Describable.Descriptor getRange() {
                return range;
            }

            private final EnumBuilders.EnumMapper.Describable.Descriptor range;

            PaTempRawAdcField(EnumBuilders.EnumMapper.Describable.Descriptor range) {
                this.range = range;
            }

        }
    }

    /**
     * Single 32-bit field pattern like FwdRfPowerRawAdcRegister; only the address constant
     * differs.
     */
    public static final class XcvrTempRawAdcRegister extends RegisterBlock {
        private static final BitsMapper<XcvrTempRawAdcField> layout =
                EnumBuilders.EnumMapper.buildIndex(XcvrTempRawAdcField.values());
        private final BitsMapper<XcvrTempRawAdcField> register;

        XcvrTempRawAdcRegister(int value) {
            register = createLayout();
            register.withValue(value);
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0B55RftcBlock_MAC_RFTC_XCVRTEMPRAWADC;
        }

        public int getAdcValue() {
            return register.getIntValue(XcvrTempRawAdcField.F0_adc_val);
        }


        @Override
        public int getValue() {
            return register.getIntBits();
        }

        static BitsMapper<XcvrTempRawAdcField> createLayout() {
            return layout.copy();
        }

        public enum XcvrTempRawAdcField
                implements EnumBuilders.EnumMapper.Describable {
            F0_adc_val(EnumBuilders.EnumMapper.Describable.Descriptor.of(0, 31));

            @Override
            public EnumBuilders.EnumMapper.Describable.Descriptor getRange() {
                return range;
            }

            private final EnumBuilders.EnumMapper.Describable.Descriptor range;

            XcvrTempRawAdcField(EnumBuilders.EnumMapper.Describable.Descriptor range) {
                this.range = range;
            }

        }
    }

    /**
     * Single 32-bit field pattern. getPaCurrent and getValue cover the same 32 bits.
     */
    public static final class PaCurrentRegister extends RegisterBlock {
        private static final BitsMapper<PaCurrentField> layout =
                EnumBuilders.EnumMapper.buildIndex(PaCurrentField.values());
        private final BitsMapper<PaCurrentField> register;

        PaCurrentRegister(int value) {
            register = createLayout();
            register.withValue(value);
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0B56RftcBlock_MAC_RFTC_PACURRENT_Ro;
        }

        public int getPaCurrent() {
            return register.getIntValue(PaCurrentField.F0_pa_current);
        }


        @Override
        public int getValue() {
            return register.getIntBits();
        }

        static BitsMapper<PaCurrentField> createLayout() {
            return layout.copy();
        }

        public enum PaCurrentField
                implements EnumBuilders.EnumMapper.Describable {
            F0_pa_current(EnumBuilders.EnumMapper.Describable.Descriptor.of(0, 31));

            @Override
            public EnumBuilders.EnumMapper.Describable.Descriptor getRange() {
                return range;
            }

            private final EnumBuilders.EnumMapper.Describable.Descriptor range;

            PaCurrentField(EnumBuilders.EnumMapper.Describable.Descriptor range) {
                this.range = range;
            }

        }
    }

    /**
     * Single 32-bit field pattern like FwdRfPowerRawAdcRegister; only the address constant
     * differs.
     */
    public static final class PaCurrentAdcRegister extends RegisterBlock {
        private static final BitsMapper<PaCurrentAdcField> layout =
                EnumBuilders.EnumMapper.buildIndex(PaCurrentAdcField.values());
        private final BitsMapper<PaCurrentAdcField> register;

        PaCurrentAdcRegister(int value) {
            register = createLayout();
            register.withValue(value);
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0B57RftcBlock_MAC_RFTC_PACURRENTADC;
        }

        public int getAdcValue() {
            return register.getIntValue(PaCurrentAdcField.F0_adc_val);
        }


        @Override
        public int getValue() {
            return register.getIntBits();
        }

        static BitsMapper<PaCurrentAdcField> createLayout() {
            return layout.copy();
        }

        public enum PaCurrentAdcField
                implements EnumBuilders.EnumMapper.Describable {
            F0_adc_val(EnumBuilders.EnumMapper.Describable.Descriptor.of(0, 31));

            @Override
            public EnumBuilders.EnumMapper.Describable.Descriptor getRange() {
                return range;
            }

            private final EnumBuilders.EnumMapper.Describable.Descriptor range;

            PaCurrentAdcField(EnumBuilders.EnumMapper.Describable.Descriptor range) {
                this.range = range;
            }

        }
    }

    /**
     * Two fields: profile in bits 0–7 and reserved in bits 8–31. For example, raw 0x00000103 holds
     * 0x03 in bits 0–7 and 0x01 in bits 8–31.
     */
    public static final class ActiveProfileRegister extends RegisterBlock {
        private static final BitsMapper<ActiveProfileField> layout =
                EnumBuilders.EnumMapper.buildIndex(ActiveProfileField.values());
        private final BitsMapper<ActiveProfileField> register;

        /**
         * Takes the whole word; the per-field constructor below builds the same word one field at
         * a time.
         */
        ActiveProfileRegister(int value) {
            register = createLayout();
            register.withValue(value);
        }

        /**
         * Starts from a fresh mapper and fills each field through its range. profile has 8 bits,
         * room for 0–255, and reserved has 24 bits. Keep both inside those widths.
         */
        ActiveProfileRegister(int profile, int reserved) {
            register = createLayout();
            register.putValue(ActiveProfileField.F0_profile, profile);
            register.putValue(ActiveProfileField.F1_reserved_31_8, reserved);
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0B5FRftcBlock_HST_RFTC_ACTIVE_PROFILE_Ro;
        }

        /**
         * Reads only bits 0–7, so the result cannot exceed 255.
         */
        public int getProfile() {
            return register.getIntValue(ActiveProfileField.F0_profile);
        }

        /**
         * Reads bits 8–31. For raw 0x00000103 these hold 0x01.
         */
        public int getReserved() {
            return register.getIntValue(ActiveProfileField.F1_reserved_31_8);
        }

        @Override
        public int getValue() {
            return register.getIntBits();
        }

        static BitsMapper<ActiveProfileField> createLayout() {
            return layout.copy();
        }

        /**
         * The two ranges meet at bit 8 without gap or overlap and together cover bits 0–31.
         */
        public enum ActiveProfileField
                implements EnumBuilders.EnumMapper.Describable {
            F0_profile(EnumBuilders.EnumMapper.Describable.Descriptor.of(0, 7)),
            F1_reserved_31_8(EnumBuilders.EnumMapper.Describable.Descriptor.of(8, 31));

            @Override
            public EnumBuilders.EnumMapper.Describable.Descriptor getRange() {
                return range;
            }

            private final EnumBuilders.EnumMapper.Describable.Descriptor range;

            ActiveProfileField(EnumBuilders.EnumMapper.Describable.Descriptor range) {
                this.range = range;
            }

        }
    }

    /**
     * Same two-field layout as ActiveProfileRegister: profile in bits 0–7, reserved in bits 8–31.
     */
    public static final class CurrentProfileRegister extends RegisterBlock {
        private static final BitsMapper<CurrentProfileField> layout =
                EnumBuilders.EnumMapper.buildIndex(CurrentProfileField.values());
        private final BitsMapper<CurrentProfileField> register;

        CurrentProfileRegister(int value) {
            register = createLayout();
            register.withValue(value);
        }

        /**
         * profile has 8 bits, room for 0–255, and reserved has 24 bits. Keep both inside those
         * widths.
         */
        CurrentProfileRegister(int profile, int reserved) {
            register = createLayout();
            register.putValue(CurrentProfileField.F0_profile, profile);
            register.putValue(CurrentProfileField.F1_reserved_31_8, reserved);
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0B60RftcBlock_HST_RFTC_CURRENT_PROFILE;
        }

        /**
         * Reads only bits 0–7, so the result cannot exceed 255.
         */
        public int getProfile() {
            return register.getIntValue(CurrentProfileField.F0_profile);
        }

        public int getReserved() {
            return register.getIntValue(CurrentProfileField.F1_reserved_31_8);
        }

        @Override
        public int getValue() {
            return register.getIntBits();
        }

        static BitsMapper<CurrentProfileField> createLayout() {
            return layout.copy();
        }

        /**
         * The two ranges meet at bit 8 and together cover bits 0–31.
         */
        public enum CurrentProfileField
                implements EnumBuilders.EnumMapper.Describable {
            F0_profile(EnumBuilders.EnumMapper.Describable.Descriptor.of(0, 7)),
            F1_reserved_31_8(EnumBuilders.EnumMapper.Describable.Descriptor.of(8, 31));

            @Override
            public EnumBuilders.EnumMapper.Describable.Descriptor getRange() {
                return range;
            }

            private final EnumBuilders.EnumMapper.Describable.Descriptor range;

            CurrentProfileField(EnumBuilders.EnumMapper.Describable.Descriptor range) {
                this.range = range;
            }

        }
    }

    /**
     * Two fields: bank in bits 0–7 and reserved in bits 8–31. This is the same shape as the
     * profile registers, with bank in place of profile.
     */
    public static final class ProfileSelectorRegister extends RegisterBlock {
        private static final BitsMapper<ProfileSelectorField> layout =
                EnumBuilders.EnumMapper.buildIndex(ProfileSelectorField.values());
        private final BitsMapper<ProfileSelectorField> register;

        ProfileSelectorRegister(int value) {
            register = createLayout();
            register.withValue(value);
        }

        /**
         * bank has 8 bits, room for 0–255, and reserved has 24 bits. Keep both inside those
         * widths.
         */
        ProfileSelectorRegister(int bank, int reserved) {
            register = createLayout();
            register.putValue(ProfileSelectorField.F0_bank, bank);
            register.putValue(ProfileSelectorField.F1_reserved_31_8, reserved);
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0B61RftcBlock_HST_RFTC_PROF_SEL_Selector;
        }

        /**
         * Reads only bits 0–7, so the result cannot exceed 255.
         */
        public int getBank() {
            return register.getIntValue(ProfileSelectorField.F0_bank);
        }

        public int getReserved() {
            return register.getIntValue(ProfileSelectorField.F1_reserved_31_8);
        }

        @Override
        public int getValue() {
            return register.getIntBits();
        }

        static BitsMapper<ProfileSelectorField> createLayout() {
            return layout.copy();
        }

        /**
         * The two ranges meet at bit 8 and together cover bits 0–31.
         */
        public enum ProfileSelectorField
                implements EnumBuilders.EnumMapper.Describable {
            F0_bank(EnumBuilders.EnumMapper.Describable.Descriptor.of(0, 7)),
            F1_reserved_31_8(EnumBuilders.EnumMapper.Describable.Descriptor.of(8, 31));

            @Override
            public EnumBuilders.EnumMapper.Describable.Descriptor getRange() {
                return range;
            }

            private final EnumBuilders.EnumMapper.Describable.Descriptor range;

            ProfileSelectorField(EnumBuilders.EnumMapper.Describable.Descriptor range) {
                this.range = range;
            }

        }
    }

    /**
     * Three one-bit flags at bits 0, 1 and 2, then reserved in bits 3–31. For example, raw 5
     * (binary 101) sets status and modified and leaves drm clear.
     */
    public static final class BankedProfileConfigRegister extends RegisterBlock {
        private static final BitsMapper<BankedProfileConfigField> layout =
                EnumBuilders.EnumMapper.buildIndex(BankedProfileConfigField.values());
        private final BitsMapper<BankedProfileConfigField> register;

        /**
         * Takes the whole word, including all three flags and the reserved bits.
         */
        BankedProfileConfigRegister(int value) {
            register = createLayout();
            register.withValue(value);
        }

        /**
         * status, drm and modified are one bit each, so only 0 and 1 fit. reserved spans the 29
         * bits 3–31.
         */
        BankedProfileConfigRegister(int status, int drm, int modified, int reserved) {
            register = createLayout();
            register.putValue(BankedProfileConfigField.F0_status, status);
            register.putValue(BankedProfileConfigField.F1_drm, drm);
            register.putValue(BankedProfileConfigField.F2_modified, modified);
            register.putValue(BankedProfileConfigField.F3_reserved_31_3, reserved);
        }

        @Override
        public BlockRegistry getAddress() {
            return Ox0B62RftcBlock_MAC_RFTC_PROF_CFG_Banked;
        }

        /**
         * Bit 0 only, so the result is 0 or 1.
         */
        public int getStatus() {
            return register.getIntValue(BankedProfileConfigField.F0_status);
        }

        /**
         * Bit 1 only, so the result is 0 or 1.
         */
        public int getDrm() {
            return register.getIntValue(BankedProfileConfigField.F1_drm);
        }

        /**
         * Bit 2 only, so the result is 0 or 1.
         */
        public int getModified() {
            return register.getIntValue(BankedProfileConfigField.F2_modified);
        }

        /**
         * Bits 3–31. For raw 5 these are all zero.
         */
        public int getReserved() {
            return register.getIntValue(BankedProfileConfigField.F3_reserved_31_3);
        }

        @Override
        public int getValue() {
            return register.getIntBits();
        }

        static BitsMapper<BankedProfileConfigField> createLayout() {
            return layout.copy();
        }

        /**
         * Each flag range names one bit with equal ends; together with reserved the ranges cover
         * bits 0–31 without overlap.
         */
        public enum BankedProfileConfigField
                implements EnumBuilders.EnumMapper.Describable {
            /**
             * of(0, 0) is a single bit, which shows that a range includes both of its ends.
             */
            F0_status(EnumBuilders.EnumMapper.Describable.Descriptor.of(0, 0)),
            F1_drm(EnumBuilders.EnumMapper.Describable.Descriptor.of(1, 1)),
            F2_modified(EnumBuilders.EnumMapper.Describable.Descriptor.of(2, 2)),
            F3_reserved_31_3(EnumBuilders.EnumMapper.Describable.Descriptor.of(3, 31));

            @Override
            public EnumBuilders.EnumMapper.Describable.Descriptor getRange() {
                return range;
            }

            private final EnumBuilders.EnumMapper.Describable.Descriptor range;

            BankedProfileConfigField(EnumBuilders.EnumMapper.Describable.Descriptor range) {
                this.range = range;
            }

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

/**
 * Holds the register block classes; each block's getAddress() returns a constant of this type.
 */

    /**
     * View of one 32-bit register as named bit fields. Build it from a raw word, read fields
     * through getters and get the word back with getValue().
     */
    public static final class PreambleCommandBlock extends RegisterBlock {
        /**
         * Built once per class from every field descriptor and shared by all instances; each
         * instance starts from it through createRegister() rather than writing to it directly.
         */
        private static final BitsMapper<PreambleCommandField> re_ = EnumMapper.buildIndex(PreambleCommandField.values());
        /**
         * Instance initializers run before the constructor body, so this mapper already exists
         * when the constructor calls withValue or putValue; moving this assignment into the
         * constructor after those calls would leave them working on null.
         */
        private final BitsMapper<PreambleCommandField> registerMapper_ = createRegister();


        /**
         * Loads a raw 32-bit register word; the getters decode their fields from it on each call.
         */
        PreambleCommandBlock(int value) {
            registerMapper_.withValue(value);
        }


        public int getCommand() {
            return registerMapper_.getIntValue(PreambleCommandField.F0_command);
        }


        /**
         * Returns the whole word, including any reserved bits, as currently held by the mapper.
         */
        @Override
        public int getValue() {
            return registerMapper_.getIntBits();
        }


        /**
         * Static and package-visible, so code in this package can get a mapper with this block's
         * layout without building a block.
         */
        static BitsMapper<PreambleCommandField> createRegister() {
            return re_.copy();
        }


        /**
         * Each block class is bound to exactly one register constant; several blocks share a class
         * shape and differ only here.
         */
        @Override
        public BlockRegistry getAddress() {
            return Ox0B75RftcBlock_MAC_RFTC_PROF_PREAMCMD_Banked;
        }


        /**
         * One constant per bit field; the descriptor fixes which bits the field occupies.
         */
        public static enum PreambleCommandField
                implements Describable {

            /**
             * One field spanning bits 0..31, so getCommand() and getValue() read the same 32 bits.
             */
            F0_command(Descriptor.of(0, 31)),//
            ;


            /**
             * The descriptor is fixed when the constant is created and never reassigned.
             */
            private PreambleCommandField(final Descriptor bitSpec) {
                this.bitSpec_ = bitSpec;
            }


            /**
             * Returns the bit range this field occupies in the 32-bit word.
             */
            @Override
            public Descriptor descriptor() {
                return this.bitSpec_;
            }


            private final Descriptor bitSpec_;
        }

    }
    /**
     * Same single full-width layout as PreambleCommandBlock; only the register returned by
     * getAddress() differs.
     */
    public static final class FrameSyncCommandBlock extends RegisterBlock {
        private static final BitsMapper<FrameSyncCommandField> re_ = EnumMapper.buildIndex(FrameSyncCommandField.values());
        private final BitsMapper<FrameSyncCommandField> registerMapper_ = createRegister();


        FrameSyncCommandBlock(int value) {
            registerMapper_.withValue(value);
        }


        public int getCommand() {
            return registerMapper_.getIntValue(FrameSyncCommandField.F0_command);
        }


        @Override
        public int getValue() {
            return registerMapper_.getIntBits();
        }


        static BitsMapper<FrameSyncCommandField> createRegister() {
            return re_.copy();
        }


        @Override
        public BlockRegistry getAddress() {
            return Ox0B76RftcBlock_MAC_RFTC_PROF_FSYNCCMD_Banked;
        }


        public static enum FrameSyncCommandField
                implements Describable {

            F0_command(Descriptor.of(0, 31)),//
            ;


            private FrameSyncCommandField(final Descriptor bitSpec) {
                this.bitSpec_ = bitSpec;
            }


            @Override
            public Descriptor descriptor() {
                return this.bitSpec_;
            }


            private final Descriptor bitSpec_;
        }

    }
    /**
     * Same single full-width layout as PreambleCommandBlock; only the register returned by
     * getAddress() differs.
     */
    public static final class T2WaitCommandBlock extends RegisterBlock {
        private static final BitsMapper<T2WaitCommandField> re_ = EnumMapper.buildIndex(T2WaitCommandField.values());
        private final BitsMapper<T2WaitCommandField> registerMapper_ = createRegister();


        T2WaitCommandBlock(int value) {
            registerMapper_.withValue(value);
        }


        public int getCommand() {
            return registerMapper_.getIntValue(T2WaitCommandField.F0_command);
        }


        @Override
        public int getValue() {
            return registerMapper_.getIntBits();
        }


        static BitsMapper<T2WaitCommandField> createRegister() {
            return re_.copy();
        }


        @Override
        public BlockRegistry getAddress() {
            return Ox0B77RftcBlock_MAC_RFTC_PROF_T2WAITCMD_Banked;
        }


        public static enum T2WaitCommandField
                implements Describable {

            F0_command(Descriptor.of(0, 31)),//
            ;


            private T2WaitCommandField(final Descriptor bitSpec) {
                this.bitSpec_ = bitSpec;
            }


            @Override
            public Descriptor descriptor() {
                return this.bitSpec_;
            }


            private final Descriptor bitSpec_;
        }

    }
    /**
     * One of three blocks, A2, A1 and A0, for the reverse-power group; each holds one full 32-bit
     * word at its own register.
     */
    public static final class RevPowerA2CalBlock extends RegisterBlock {
        private static final BitsMapper<RevPowerA2CalField> re_ = EnumMapper.buildIndex(RevPowerA2CalField.values());
        private final BitsMapper<RevPowerA2CalField> registerMapper_ = createRegister();


        RevPowerA2CalBlock(int value) {
            registerMapper_.withValue(value);
        }


        /**
         * Returns the whole word through the single full-width field, so it always equals
         * getValue().
         */
        public int getA2() {
            return registerMapper_.getIntValue(RevPowerA2CalField.F0_a2);
        }


        @Override
        public int getValue() {
            return registerMapper_.getIntBits();
        }


        static BitsMapper<RevPowerA2CalField> createRegister() {
            return re_.copy();
        }


        @Override
        public BlockRegistry getAddress() {
            return Ox0B80RftcBlock_HST_RFTC_CAL_RFREVPWR_A2;
        }


        public static enum RevPowerA2CalField
                implements Describable {

            /**
             * Covers the full 32 bits; a stored value with bit 31 set comes back from getA2() as a
             * negative int.
             */
            F0_a2(Descriptor.of(0, 31)),//
            ;


            private RevPowerA2CalField(final Descriptor bitSpec) {
                this.bitSpec_ = bitSpec;
            }


            @Override
            public Descriptor descriptor() {
                return this.bitSpec_;
            }


            private final Descriptor bitSpec_;
        }

    }
    public static final class RevPowerA1CalBlock extends RegisterBlock {
        private static final BitsMapper<RevPowerA1CalField> re_ = EnumMapper.buildIndex(RevPowerA1CalField.values());
        private final BitsMapper<RevPowerA1CalField> registerMapper_ = createRegister();


        RevPowerA1CalBlock(int value) {
            registerMapper_.withValue(value);
        }


        public int getA1() {
            return registerMapper_.getIntValue(RevPowerA1CalField.F0_a1);
        }


        @Override
        public int getValue() {
            return registerMapper_.getIntBits();
        }


        static BitsMapper<RevPowerA1CalField> createRegister() {
            return re_.copy();
        }


        @Override
        public BlockRegistry getAddress() {
            return Ox0B81RftcBlock_HST_RFTC_CAL_RFREVPWR_A1;
        }


        public static enum RevPowerA1CalField
                implements Describable {

            F0_a1(Descriptor.of(0, 31)),//
            ;


            private RevPowerA1CalField(final Descriptor bitSpec) {
                this.bitSpec_ = bitSpec;
            }


            @Override
            public Descriptor descriptor() {
                return this.bitSpec_;
            }


            private final Descriptor bitSpec_;
        }

    }
    public static final class RevPowerA0CalBlock extends RegisterBlock {
        private static final BitsMapper<RevPowerA0CalField> re_ = EnumMapper.buildIndex(RevPowerA0CalField.values());
        private final BitsMapper<RevPowerA0CalField> registerMapper_ = createRegister();


        RevPowerA0CalBlock(int value) {
            registerMapper_.withValue(value);
        }


        public int getA0() {
            return registerMapper_.getIntValue(RevPowerA0CalField.F0_a0);
        }


        @Override
        public int getValue() {
            return registerMapper_.getIntBits();
        }


        static BitsMapper<RevPowerA0CalField> createRegister() {
            return re_.copy();
        }


        @Override
        public BlockRegistry getAddress() {
            return Ox0B82RftcBlock_HST_RFTC_CAL_RFREVPWR_A0;
        }


        public static enum RevPowerA0CalField
                implements Describable {

            F0_a0(Descriptor.of(0, 31)),//
            ;


            private RevPowerA0CalField(final Descriptor bitSpec) {
                this.bitSpec_ = bitSpec;
            }


            @Override
            public Descriptor descriptor() {
                return this.bitSpec_;
            }


            private final Descriptor bitSpec_;
        }

    }
    /**
     * One of three blocks, A2, A1 and A0, for the ambient-temperature group, with the same
     * full-width layout as the reverse-power blocks.
     */
    public static final class AmbientTempA2CalBlock extends RegisterBlock {
        private static final BitsMapper<AmbientTempA2CalField> re_ = EnumMapper.buildIndex(AmbientTempA2CalField.values());
        private final BitsMapper<AmbientTempA2CalField> registerMapper_ = createRegister();


        AmbientTempA2CalBlock(int value) {
            registerMapper_.withValue(value);
        }


        public int getA2() {
            return registerMapper_.getIntValue(AmbientTempA2CalField.F0_a2);
        }


        @Override
        public int getValue() {
            return registerMapper_.getIntBits();
        }


        static BitsMapper<AmbientTempA2CalField> createRegister() {
            return re_.copy();
        }


        @Override
        public BlockRegistry getAddress() {
            return Ox0B83RftcBlock_HST_RFTC_CAL_AMBIENT_TEMP_A2;
        }


        public static enum AmbientTempA2CalField
                implements Describable {

            F0_a2(Descriptor.of(0, 31)),//
            ;


            private AmbientTempA2CalField(final Descriptor bitSpec) {
                this.bitSpec_ = bitSpec;
            }


            @Override
            public Descriptor descriptor() {
                return this.bitSpec_;
            }


            private final Descriptor bitSpec_;
        }

    }
    public static final class AmbientTempA1CalBlock extends RegisterBlock {
        private static final BitsMapper<AmbientTempA1CalField> re_ = EnumMapper.buildIndex(AmbientTempA1CalField.values());
        private final BitsMapper<AmbientTempA1CalField> registerMapper_ = createRegister();


        AmbientTempA1CalBlock(int value) {
            registerMapper_.withValue(value);
        }


        public int getA1() {
            return registerMapper_.getIntValue(AmbientTempA1CalField.F0_a1);
        }


        @Override
        public int getValue() {
            return registerMapper_.getIntBits();
        }


        static BitsMapper<AmbientTempA1CalField> createRegister() {
            return re_.copy();
        }


        @Override
        public BlockRegistry getAddress() {
            return Ox0B84RftcBlock_HST_RFTC_CAL_AMBIENT_TEMP_A1;
        }


        public static enum AmbientTempA1CalField
                implements Describable {

            F0_a1(Descriptor.of(0, 31)),//
            ;


            private AmbientTempA1CalField(final Descriptor bitSpec) {
                this.bitSpec_ = bitSpec;
            }


            @Override
            public Descriptor descriptor() {
                return this.bitSpec_;
            }


            private final Descriptor bitSpec_;
        }

    }
    public static final class AmbientTempA0CalBlock extends RegisterBlock {
        private static final BitsMapper<AmbientTempA0CalField> re_ = EnumMapper.buildIndex(AmbientTempA0CalField.values());
        private final BitsMapper<AmbientTempA0CalField> registerMapper_ = createRegister();


        AmbientTempA0CalBlock(int value) {
            registerMapper_.withValue(value);
        }


        public int getA0() {
            return registerMapper_.getIntValue(AmbientTempA0CalField.F0_a0);
        }


        @Override
        public int getValue() {
            return registerMapper_.getIntBits();
        }


        static BitsMapper<AmbientTempA0CalField> createRegister() {
            return re_.copy();
        }


        @Override
        public BlockRegistry getAddress() {
            return Ox0B85RftcBlock_HST_RFTC_CAL_AMBIENT_TEMP_A0;
        }


        public static enum AmbientTempA0CalField
                implements Describable {

            F0_a0(Descriptor.of(0, 31)),//
            ;


            private AmbientTempA0CalField(final Descriptor bitSpec) {
                this.bitSpec_ = bitSpec;
            }


            @Override
            public Descriptor descriptor() {
                return this.bitSpec_;
            }


            private final Descriptor bitSpec_;
        }

    }
    /**
     * One of three blocks, A2, A1 and A0, for the transceiver-temperature group, with the same
     * full-width layout.
     */
    public static final class XcvrTempA2CalBlock extends RegisterBlock {
        private static final BitsMapper<XcvrTempA2CalField> re_ = EnumMapper.buildIndex(XcvrTempA2CalField.values());
        private final BitsMapper<XcvrTempA2CalField> registerMapper_ = createRegister();


        XcvrTempA2CalBlock(int value) {
            registerMapper_.withValue(value);
        }


        public int getA2() {
            return registerMapper_.getIntValue(XcvrTempA2CalField.F0_a2);
        }


        @Override
        public int getValue() {
            return registerMapper_.getIntBits();
        }


        static BitsMapper<XcvrTempA2CalField> createRegister() {
            return re_.copy();
        }


        @Override
        public BlockRegistry getAddress() {
            return Ox0B86RftcBlock_HST_RFTC_CAL_XCVR_TEMP_A2;
        }


        public static enum XcvrTempA2CalField
                implements Describable {

            F0_a2(Descriptor.of(0, 31)),//
            ;


            private XcvrTempA2CalField(final Descriptor bitSpec) {
                this.bitSpec_ = bitSpec;
            }


            @Override
            public Descriptor descriptor() {
                return this.bitSpec_;
            }


            private final Descriptor bitSpec_;
        }

    }
    public static final class XcvrTempA1CalBlock extends RegisterBlock {
        private static final BitsMapper<XcvrTempA1CalField> re_ = EnumMapper.buildIndex(XcvrTempA1CalField.values());
        private final BitsMapper<XcvrTempA1CalField> registerMapper_ = createRegister();


        XcvrTempA1CalBlock(int value) {
            registerMapper_.withValue(value);
        }


        public int getA1() {
            return registerMapper_.getIntValue(XcvrTempA1CalField.F0_a1);
        }


        @Override
        public int getValue() {
            return registerMapper_.getIntBits();
        }


        static BitsMapper<XcvrTempA1CalField> createRegister() {
            return re_.copy();
        }


        @Override
        public BlockRegistry getAddress() {
            return Ox0B87RftcBlock_HST_RFTC_CAL_XCVR_TEMP_A1;
        }


        public static enum XcvrTempA1CalField
                implements Describable {

            F0_a1(Descriptor.of(0, 31)),//
            ;


            private XcvrTempA1CalField(final Descriptor bitSpec) {
                this.bitSpec_ = bitSpec;
            }


            @Override
            public Descriptor descriptor() {
                return this.bitSpec_;
            }


            private final Descriptor bitSpec_;
        }

    }
    public static final class XcvrTempA0CalBlock extends RegisterBlock {
        private static final BitsMapper<XcvrTempA0CalField> re_ = EnumMapper.buildIndex(XcvrTempA0CalField.values());
        private final BitsMapper<XcvrTempA0CalField> registerMapper_ = createRegister();


        XcvrTempA0CalBlock(int value) {
            registerMapper_.withValue(value);
        }


        public int getA0() {
            return registerMapper_.getIntValue(XcvrTempA0CalField.F0_a0);
        }


        @Override
        public int getValue() {
            return registerMapper_.getIntBits();
        }


        static BitsMapper<XcvrTempA0CalField> createRegister() {
            return re_.copy();
        }


        @Override
        public BlockRegistry getAddress() {
            return Ox0B88RftcBlock_HST_RFTC_CAL_XCVR_TEMP_A0;
        }


        public static enum XcvrTempA0CalField
                implements Describable {

            F0_a0(Descriptor.of(0, 31)),//
            ;


            private XcvrTempA0CalField(final Descriptor bitSpec) {
                this.bitSpec_ = bitSpec;
            }


            @Override
            public Descriptor descriptor() {
                return this.bitSpec_;
            }


            private final Descriptor bitSpec_;
        }

    }
    /**
     * One of three blocks, A2, A1 and A0, for the antenna-sense group, with the same full-width
     * layout.
     */
    public static final class AntSenseA2CalBlock extends RegisterBlock {
        private static final BitsMapper<AntSenseA2CalField> re_ = EnumMapper.buildIndex(AntSenseA2CalField.values());
        private final BitsMapper<AntSenseA2CalField> registerMapper_ = createRegister();


        AntSenseA2CalBlock(int value) {
            registerMapper_.withValue(value);
        }


        public int getA2() {
            return registerMapper_.getIntValue(AntSenseA2CalField.F0_a2);
        }


        @Override
        public int getValue() {
            return registerMapper_.getIntBits();
        }


        static BitsMapper<AntSenseA2CalField> createRegister() {
            return re_.copy();
        }


        @Override
        public BlockRegistry getAddress() {
            return Ox0B89RftcBlock_HST_RFTC_CAL_ANT_SENSE_A2;
        }


        public static enum AntSenseA2CalField
                implements Describable {

            F0_a2(Descriptor.of(0, 31)),//
            ;


            private AntSenseA2CalField(final Descriptor bitSpec) {
                this.bitSpec_ = bitSpec;
            }


            @Override
            public Descriptor descriptor() {
                return this.bitSpec_;
            }


            private final Descriptor bitSpec_;
        }

    }
    public static final class AntSenseA1CalBlock extends RegisterBlock {
        private static final BitsMapper<AntSenseA1CalField> re_ = EnumMapper.buildIndex(AntSenseA1CalField.values());
        private final BitsMapper<AntSenseA1CalField> registerMapper_ = createRegister();


        AntSenseA1CalBlock(int value) {
            registerMapper_.withValue(value);
        }


        public int getA1() {
            return registerMapper_.getIntValue(AntSenseA1CalField.F0_a1);
        }


        @Override
        public int getValue() {
            return registerMapper_.getIntBits();
        }


        static BitsMapper<AntSenseA1CalField> createRegister() {
            return re_.copy();
        }


        @Override
        public BlockRegistry getAddress() {
            return Ox0B8ARftcBlock_HST_RFTC_CAL_ANT_SENSE_A1;
        }


        public static enum AntSenseA1CalField
                implements Describable {

            F0_a1(Descriptor.of(0, 31)),//
            ;


            private AntSenseA1CalField(final Descriptor bitSpec) {
                this.bitSpec_ = bitSpec;
            }


            @Override
            public Descriptor descriptor() {
                return this.bitSpec_;
            }


            private final Descriptor bitSpec_;
        }

    }
    public static final class AntSenseA0CalBlock extends RegisterBlock {
        private static final BitsMapper<AntSenseA0CalField> re_ = EnumMapper.buildIndex(AntSenseA0CalField.values());
        private final BitsMapper<AntSenseA0CalField> registerMapper_ = createRegister();


        AntSenseA0CalBlock(int value) {
            registerMapper_.withValue(value);
        }


        public int getA0() {
            return registerMapper_.getIntValue(AntSenseA0CalField.F0_a0);
        }


        @Override
        public int getValue() {
            return registerMapper_.getIntBits();
        }


        static BitsMapper<AntSenseA0CalField> createRegister() {
            return re_.copy();
        }


        @Override
        public BlockRegistry getAddress() {
            return Ox0B8BRftcBlock_HST_RFTC_CAL_ANT_SENSE_A0;
        }


        public static enum AntSenseA0CalField
                implements Describable {

            F0_a0(Descriptor.of(0, 31)),//
            ;


            private AntSenseA0CalField(final Descriptor bitSpec) {
                this.bitSpec_ = bitSpec;
            }


            @Override
            public Descriptor descriptor() {
                return this.bitSpec_;
            }


            private final Descriptor bitSpec_;
        }

    }
    /**
     * The only shown block besides PaCurrentTrimBlock with more than one field, so it also has a
     * field-wise constructor next to the raw-word one.
     */
    public static final class SjcExternalThresholdBlock extends RegisterBlock {
        private static final BitsMapper<SjcExternalThresholdField> re_ = EnumMapper.buildIndex(SjcExternalThresholdField.values());
        private final BitsMapper<SjcExternalThresholdField> registerMapper_ = createRegister();


        /**
         * Raw-word constructor, used when the register was read as a whole; the reserved bits are
         * kept as they arrive.
         */
        SjcExternalThresholdBlock(int value) {
            registerMapper_.withValue(value);
        }


        /**
         * Writes every field, reserved ones included, so the caller decides each bit of the word.
         * With this layout, enable 1, threshold 64 and both reserved fields 0 give 1 | 64 << 8 =
         * 16385.
         */
        SjcExternalThresholdBlock(int enable, int reserved_7_1, int threshold, int reserved_31_16) {
            registerMapper_.putValue(SjcExternalThresholdField.F0_enable, enable);
            registerMapper_.putValue(SjcExternalThresholdField.F1_reserved_7_1, reserved_7_1);
            registerMapper_.putValue(SjcExternalThresholdField.F2_threshold, threshold);
            registerMapper_.putValue(SjcExternalThresholdField.F3_reserved_31_16,
                    reserved_31_16);
        }


        /**
         * Bit 0 only, so the result is always 0 or 1.
         */
        public int getEnable() {
            return registerMapper_.getIntValue(SjcExternalThresholdField.F0_enable);
        }


        /**
         * Returns bits 1..7 exactly as held, so a raw word read back from the register keeps
         * whatever those bits contained.
         */
        public int getReserved71() {
            return registerMapper_.getIntValue(SjcExternalThresholdField.F1_reserved_7_1);
        }


        public int getThreshold() {
            return registerMapper_.getIntValue(SjcExternalThresholdField.F2_threshold);
        }


        /**
         * Bits 16..31; a value with bit 31 set can make getValue() negative even though this
         * getter returns the upper half alone.
         */
        public int getReserved3116() {
            return registerMapper_.getIntValue(SjcExternalThresholdField.F3_reserved_31_16);
        }


        @Override
        public int getValue() {
            return registerMapper_.getIntBits();
        }


        static BitsMapper<SjcExternalThresholdField> createRegister() {
            return re_.copy();
        }


        @Override
        public BlockRegistry getAddress() {
            return Ox0B8CRftcBlock_HST_RFTC_SJC_EXTERNALLOTHRSH;
        }


        /**
         * Descriptor bounds read as inclusive bit positions: 0..0, 1..7, 8..15 and 16..31 tile the
         * 32-bit word with no gap or overlap, and any edit to one bound must shift its neighbour
         * to keep that.
         */
        public static enum SjcExternalThresholdField
                implements Describable {

            F0_enable(Descriptor.of(0, 0)),//
            F1_reserved_7_1(Descriptor.of(1, 7)),//
            /**
             * Eight bits wide, so the threshold can only hold 0..255.
             */
            F2_threshold(Descriptor.of(8, 15)),//
            F3_reserved_31_16(Descriptor.of(16, 31)),//
            ;


            private SjcExternalThresholdField(final Descriptor bitSpec) {
                this.bitSpec_ = bitSpec;
            }


            @Override
            public Descriptor descriptor() {
                return this.bitSpec_;
            }


            private final Descriptor bitSpec_;
        }

    }
    /**
     * Packs an enable bit and three bias settings into one register word; the reserved ranges are
     * still written by the field-wise constructor.
     */
    public static final class PaCurrentTrimBlock extends RegisterBlock {
        private static final BitsMapper<PaCurrentTrimField> re_ = EnumMapper.buildIndex(PaCurrentTrimField.values());
        private final BitsMapper<PaCurrentTrimField> registerMapper_ = createRegister();


        PaCurrentTrimBlock(int value) {
            registerMapper_.withValue(value);
        }


        /**
         * Arguments go to the fields in layout order. With this layout, enable 1, pa_dvrbias 3,
         * pa_bufbias 5, pa_pabias 7 and reserved 0 give 1 | 3 << 4 | 5 << 9 | 7 << 14 = 1 + 48 +
         * 2560 + 114688 = 117297.
         */
        PaCurrentTrimBlock(int enable, int reserved_3_1, int pa_dvrbias, int pa_bufbias,
                           int pa_pabias, int reserved_31_19) {
            registerMapper_.putValue(PaCurrentTrimField.F0_enable, enable);
            registerMapper_.putValue(PaCurrentTrimField.F1_reserved_3_1, reserved_3_1);
            registerMapper_.putValue(PaCurrentTrimField.F2_pa_dvrbias, pa_dvrbias);
            registerMapper_.putValue(PaCurrentTrimField.F3_pa_bufbias, pa_bufbias);
            registerMapper_.putValue(PaCurrentTrimField.F4_pa_pabias, pa_pabias);
            registerMapper_.putValue(PaCurrentTrimField.F5_reserved_31_19, reserved_31_19);
        }


        /**
         * Bit 0 only, so the result is always 0 or 1.
         */
        public int getEnable() {
            return registerMapper_.getIntValue(PaCurrentTrimField.F0_enable);
        }


        public int getReserved31() {
            return registerMapper_.getIntValue(PaCurrentTrimField.F1_reserved_3_1);
        }


        public int getPaDvrBias() {
            return registerMapper_.getIntValue(PaCurrentTrimField.F2_pa_dvrbias);
        }


        public int getPaBufBias() {
            return registerMapper_.getIntValue(PaCurrentTrimField.F3_pa_bufbias);
        }


        public int getPaPaBias() {
            return registerMapper_.getIntValue(PaCurrentTrimField.F4_pa_pabias);
        }


        public int getReserved3119() {
            return registerMapper_.getIntValue(PaCurrentTrimField.F5_reserved_31_19);
        }


        @Override
        public int getValue() {
            return registerMapper_.getIntBits();
        }


        static BitsMapper<PaCurrentTrimField> createRegister() {
            return re_.copy();
        }


        @Override
        public BlockRegistry getAddress() {
            return Ox0B8DRftcBlock_HST_RFTC_PA_CURRENT_TRIM;
        }


        /**
         * Bounds read as inclusive: 0..0, 1..3, 4..8, 9..13, 14..18 and 19..31 cover all 32 bits.
         * The three bias fields are each five bits wide, so each holds 0..31.
         */
        public static enum PaCurrentTrimField
                implements Describable {

            F0_enable(Descriptor.of(0, 0)),//
            F1_reserved_3_1(Descriptor.of(1, 3)),//
            F2_pa_dvrbias(Descriptor.of(4, 8)),//
            F3_pa_bufbias(Descriptor.of(9, 13)),//
            F4_pa_pabias(Descriptor.of(14, 18)),//
            /**
             * Thirteen bits wide, the largest field in this word.
             */
            F5_reserved_31_19(Descriptor.of(19, 31)),//
            ;


            private PaCurrentTrimField(final Descriptor bitSpec) {
                this.bitSpec_ = bitSpec;
            }


            @Override
            public Descriptor descriptor() {
                return this.bitSpec_;
            }


            private final Descriptor bitSpec_;
        }

    }
    /**
     * Same full-width layout as the other A2 blocks, read from its own register.
     */
    public static final class PaTempA2CalBlock extends RegisterBlock {
        private static final BitsMapper<PaTempA2CalField> re_ = EnumMapper.buildIndex(PaTempA2CalField.values());
        private final BitsMapper<PaTempA2CalField> registerMapper_ = createRegister();


        PaTempA2CalBlock(int value) {
            registerMapper_.withValue(value);
        }


        public int getA2() {
            return registerMapper_.getIntValue(PaTempA2CalField.F0_a2);
        }


        @Override
        public int getValue() {
            return registerMapper_.getIntBits();
        }


        static BitsMapper<PaTempA2CalField> createRegister() {
            return re_.copy();
        }


        @Override
        public BlockRegistry getAddress() {
            return Ox0B8ERftcBlock_HST_RFTC_CAL_PA_TEMP_A2;
        }


        public static enum PaTempA2CalField
                implements Describable {

            F0_a2(Descriptor.of(0, 31)),//
            ;


            private PaTempA2CalField(final Descriptor bitSpec) {
                this.bitSpec_ = bitSpec;
            }


            @Override
            public Descriptor descriptor() {
                return this.bitSpec_;
            }


            private final Descriptor bitSpec_;
        }

    }

/**
 * MAC registers. Each nested register type wraps one 32-bit register value
 * split into the bit fields listed in its {@code Fields} enum.
 */

    /**
     * Register blocks, keyed by the upper byte of the register address.
     */
    public enum Block {
        /**
         * Codes are the upper byte of a register address, not the ordinal. ReservedCustomerBlock
         * has ordinal 13 but code 15, and HostCommandBlock has ordinal 14 but code 240, so look
         * blocks up by getCode. For example, address 0x0C01 has upper byte 0x0C, which is 12, so
         * it is FrequencyBlock.
         */
        GeneralBlock(0),
        TestBlock(1),
        PlatformControlBlock(2),
        ProtocolSchedulerBlock(3),
        MACBypassBlock(4),
        OEMConfigBlock(5),
        GPIOBlock(6),
        AntennaBlock(7),
        TagSelectBlock(8),
        InventoryBlock(9),
        TagAccessBlock(10),
        RFTCBlock(11),
        FrequencyBlock(12),
        /**
         * Codes jump from 12 to 15 here, so a lookup by 13 or 14 matches no block.
         */
        ReservedCustomerBlock(15),
        /**
         * 240 is 0xF0, the upper byte of address 0xF000.
         */
        HostCommandBlock(240);

        private final int code;

        Block(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * Each register wrapper takes its own copy of the static TEMPLATE, so writing one register's
     * bits never touches the template or another instance. This layout is a single field over bits
     * 0 to 31, so getA1 and getValue read the same 32 bits.
     */
    public static final class RftcCalPaTempA1 extends Register {
        /**
         * Built once per class from the Fields constants. newFields copies it for every instance,
         * so any change to it would show up in every later instance.
         */
        private static final BitUtil.Packed.Word<Fields> TEMPLATE = RegisterFields.Layout.of(Fields.values());
        /**
         * Field initializers run before the constructor body, so fields already holds a fresh copy
         * when the constructor writes the value.
         */
        private final BitUtil.Packed.Word<Fields> fields = newFields();

        RftcCalPaTempA1(int value) {
            fields.setValue(value);
        }

        public int getA1() {
            return fields.getField(Fields.F0_a1);
        }

        /**
         * Returns the whole 32-bit word as set, including reserved bits.
         */
        @Override
        public int getValue() {
            return fields.getValue();
        }

        /**
         * Returns a new copy on each call. Handing out TEMPLATE itself would let one register's
         * writes reach every other instance of the same type.
         */
        static BitUtil.Packed.Word<Fields> newFields() {
            return TEMPLATE.copy();
        }

        @Override
        public BlockRegistry getRegister() {
            // The constant carries address 0x0B8F. Its upper byte 0x0B is 11, which is RFTCBlock.
            return BlockRegistry.Ox0B8FRftcBlock_HST_RFTC_CAL_PA_TEMP_A1;
        }

        /**
         * The ranges in each Fields enum are listed from low bits to high and together cover bits
         * 0 to 31 with no overlap. Keep that when adding or resizing a field.
         */
        public enum Fields implements RegisterFields.Layout.Field {
            F0_a1(RegisterFields.Layout.Field.BitRange.of(0, 31));

            private final RegisterFields.Layout.Field.BitRange range;

            Fields(RegisterFields.Layout.Field.BitRange range) {
                this.range = range;
            }

            @Override
            public RegisterFields.Layout.Field.BitRange range() {
                return range;
            }
        }
    }

    public static final class RftcCalPaTempA0 extends Register {
        private static final BitUtil.Packed.Word<Fields> TEMPLATE = RegisterFields.Layout.of(Fields.values());
        private final BitUtil.Packed.Word<Fields> fields = newFields();

        RftcCalPaTempA0(int value) {
            fields.setValue(value);
        }

        public int getA0() {
            return fields.getField(Fields.F0_a0);
        }

        @Override
        public int getValue() {
            return fields.getValue();
        }

        static BitUtil.Packed.Word<Fields> newFields() {
            return TEMPLATE.copy();
        }

        @Override
        public BlockRegistry getRegister() {
            return BlockRegistry.Ox0B90RftcBlock_HST_RFTC_CAL_PA_TEMP_A0;
        }

        public enum Fields implements RegisterFields.Layout.Field {
            F0_a0(RegisterFields.Layout.Field.BitRange.of(0, 31));

            private final RegisterFields.Layout.Field.BitRange range;

            Fields(RegisterFields.Layout.Field.BitRange range) {
                this.range = range;
            }

            @Override
            public RegisterFields.Layout.Field.BitRange range() {
                return range;
            }
        }
    }

    /**
     * The three PA current coefficients sit at consecutive addresses 0x0B91 to 0x0B93, with A2 at
     * the lowest.
     */
    public static final class RftcCalPaCurrentA2 extends Register {
        private static final BitUtil.Packed.Word<Fields> TEMPLATE = RegisterFields.Layout.of(Fields.values());
        private final BitUtil.Packed.Word<Fields> fields = newFields();

        RftcCalPaCurrentA2(int value) {
            fields.setValue(value);
        }

        public int getA2() {
            return fields.getField(Fields.F0_a2);
        }

        @Override
        public int getValue() {
            return fields.getValue();
        }

        static BitUtil.Packed.Word<Fields> newFields() {
            return TEMPLATE.copy();
        }

        @Override
        public BlockRegistry getRegister() {
            return BlockRegistry.Ox0B91RftcBlock_HST_RFTC_CAL_PA_CURRENT_A2;
        }

        public enum Fields implements RegisterFields.Layout.Field {
            F0_a2(RegisterFields.Layout.Field.BitRange.of(0, 31));

            private final RegisterFields.Layout.Field.BitRange range;

            Fields(RegisterFields.Layout.Field.BitRange range) {
                this.range = range;
            }

            @Override
            public RegisterFields.Layout.Field.BitRange range() {
                return range;
            }
        }
    }

    public static final class RftcCalPaCurrentA1 extends Register {
        private static final BitUtil.Packed.Word<Fields> TEMPLATE = RegisterFields.Layout.of(Fields.values());
        private final BitUtil.Packed.Word<Fields> fields = newFields();

        RftcCalPaCurrentA1(int value) {
            fields.setValue(value);
        }

        public int getA1() {
            return fields.getField(Fields.F0_a1);
        }

        @Override
        public int getValue() {
            return fields.getValue();
        }

        static BitUtil.Packed.Word<Fields> newFields() {
            return TEMPLATE.copy();
        }

        @Override
        public BlockRegistry getRegister() {
            return BlockRegistry.Ox0B92RftcBlock_HST_RFTC_CAL_PA_CURRENT_A1;
        }

        public enum Fields implements RegisterFields.Layout.Field {
            F0_a1(RegisterFields.Layout.Field.BitRange.of(0, 31));

            private final RegisterFields.Layout.Field.BitRange range;

            Fields(RegisterFields.Layout.Field.BitRange range) {
                this.range = range;
            }

            @Override
            public RegisterFields.Layout.Field.BitRange range() {
                return range;
            }
        }
    }

    public static final class RftcCalPaCurrentA0 extends Register {
        private static final BitUtil.Packed.Word<Fields> TEMPLATE = RegisterFields.Layout.of(Fields.values());
        private final BitUtil.Packed.Word<Fields> fields = newFields();

        RftcCalPaCurrentA0(int value) {
            fields.setValue(value);
        }

        public int getA0() {
            return fields.getField(Fields.F0_a0);
        }

        @Override
        public int getValue() {
            return fields.getValue();
        }

        static BitUtil.Packed.Word<Fields> newFields() {
            return TEMPLATE.copy();
        }

        @Override
        public BlockRegistry getRegister() {
            return BlockRegistry.Ox0B93RftcBlock_HST_RFTC_CAL_PA_CURRENT_A0;
        }

        public enum Fields implements RegisterFields.Layout.Field {
            F0_a0(RegisterFields.Layout.Field.BitRange.of(0, 31));

            private final RegisterFields.Layout.Field.BitRange range;

            Fields(RegisterFields.Layout.Field.BitRange range) {
                this.range = range;
            }

            @Override
            public RegisterFields.Layout.Field.BitRange range() {
                return range;
            }
        }
    }

    public static final class RftcCalEpcRssi extends Register {
        private static final BitUtil.Packed.Word<Fields> TEMPLATE = RegisterFields.Layout.of(Fields.values());
        private final BitUtil.Packed.Word<Fields> fields = newFields();

        RftcCalEpcRssi(int value) {
            fields.setValue(value);
        }

        public int getRssiRef() {
            return fields.getField(Fields.F0_rssi_ref);
        }

        @Override
        public int getValue() {
            return fields.getValue();
        }

        static BitUtil.Packed.Word<Fields> newFields() {
            return TEMPLATE.copy();
        }

        @Override
        public BlockRegistry getRegister() {
            return BlockRegistry.Ox0B94RftcBlock_HST_RFTC_CAL_EPC_RSSI;
        }

        public enum Fields implements RegisterFields.Layout.Field {
            F0_rssi_ref(RegisterFields.Layout.Field.BitRange.of(0, 31));

            private final RegisterFields.Layout.Field.BitRange range;

            Fields(RegisterFields.Layout.Field.BitRange range) {
                this.range = range;
            }

            @Override
            public RegisterFields.Layout.Field.BitRange range() {
                return range;
            }
        }
    }

    public static final class FrqchSel extends Register {
        private static final BitUtil.Packed.Word<Fields> TEMPLATE = RegisterFields.Layout.of(Fields.values());
        private final BitUtil.Packed.Word<Fields> fields = newFields();

        /**
         * Only this constructor and FrqchCfg(int) are public, so code outside com.ralvivan can build
         * only these two wrappers, and only from a raw value.
         */
        public FrqchSel(int value) {
            fields.setValue(value);
        }

        public int getFreqChannel() {
            return fields.getField(Fields.F0_freq_channel);
        }

        @Override
        public int getValue() {
            return fields.getValue();
        }

        static BitUtil.Packed.Word<Fields> newFields() {
            return TEMPLATE.copy();
        }

        @Override
        public BlockRegistry getRegister() {
            return BlockRegistry.Ox0C01FrequencyBlock_HST_RFTC_FRQCH_SEL_Selector;
        }

        public enum Fields implements RegisterFields.Layout.Field {
            F0_freq_channel(RegisterFields.Layout.Field.BitRange.of(0, 31));

            private final RegisterFields.Layout.Field.BitRange range;

            Fields(RegisterFields.Layout.Field.BitRange range) {
                this.range = range;
            }

            @Override
            public RegisterFields.Layout.Field.BitRange range() {
                return range;
            }
        }
    }

    public static final class FrqchCfg extends Register {
        private static final BitUtil.Packed.Word<Fields> TEMPLATE = RegisterFields.Layout.of(Fields.values());
        private final BitUtil.Packed.Word<Fields> fields = newFields();

        /**
         * Public raw-value constructor. The field-by-field form below is package-private.
         */
        public FrqchCfg(int value) {
            fields.setValue(value);
        }

        /**
         * Writes into a fresh template copy. Status is the single bit 0, so only 0 and 1 fit, and
         * reserved takes the other 31 bits, 1 to 31.
         */
        FrqchCfg(int status, int reserved) {
            fields.setField(Fields.F0_status, status);
            fields.setField(Fields.F1_reserved_31_1, reserved);
        }

        public int getStatus() {
            return fields.getField(Fields.F0_status);
        }

        public int getReserved31To1() {
            return fields.getField(Fields.F1_reserved_31_1);
        }

        @Override
        public int getValue() {
            return fields.getValue();
        }

        static BitUtil.Packed.Word<Fields> newFields() {
            return TEMPLATE.copy();
        }

        @Override
        public BlockRegistry getRegister() {
            return BlockRegistry.Ox0C02FrequencyBlock_HST_RFTC_FRQCH_CFG_Banked;
        }

        public enum Fields implements RegisterFields.Layout.Field {
            /**
             * One bit wide.
             */
            F0_status(RegisterFields.Layout.Field.BitRange.of(0, 0)),
            F1_reserved_31_1(RegisterFields.Layout.Field.BitRange.of(1, 31));

            private final RegisterFields.Layout.Field.BitRange range;

            Fields(RegisterFields.Layout.Field.BitRange range) {
                this.range = range;
            }

            @Override
            public RegisterFields.Layout.Field.BitRange range() {
                return range;
            }
        }
    }

    public static final class FrqchDescPllDivMult extends Register {
        private static final BitUtil.Packed.Word<Fields> TEMPLATE = RegisterFields.Layout.of(Fields.values());
        private final BitUtil.Packed.Word<Fields> fields = newFields();

        FrqchDescPllDivMult(int value) {
            fields.setValue(value);
        }

        /**
         * mult_rat spans bits 0 to 15 (0 to 65535), div_rat spans bits 16 to 24 (nine bits, 0 to
         * 511), and reserved takes the seven bits 25 to 31.
         */
        FrqchDescPllDivMult(int multRat, int divRat, int reserved) {
            fields.setField(Fields.F0_mult_rat, multRat);
            fields.setField(Fields.F1_div_rat, divRat);
            fields.setField(Fields.F2_reserved_31_25, reserved);
        }

        public int getMultRat() {
            return fields.getField(Fields.F0_mult_rat);
        }

        public int getDivRat() {
            return fields.getField(Fields.F1_div_rat);
        }

        public int getReserved31To25() {
            return fields.getField(Fields.F2_reserved_31_25);
        }

        @Override
        public int getValue() {
            return fields.getValue();
        }

        static BitUtil.Packed.Word<Fields> newFields() {
            return TEMPLATE.copy();
        }

        @Override
        public BlockRegistry getRegister() {
            return BlockRegistry.Ox0C03FrequencyBlock_HST_RFTC_FRQCH_DESC_PLLDIVMULT_Banked;
        }

        public enum Fields implements RegisterFields.Layout.Field {
            F0_mult_rat(RegisterFields.Layout.Field.BitRange.of(0, 15)),
            F1_div_rat(RegisterFields.Layout.Field.BitRange.of(16, 24)),
            F2_reserved_31_25(RegisterFields.Layout.Field.BitRange.of(25, 31));

            private final RegisterFields.Layout.Field.BitRange range;

            Fields(RegisterFields.Layout.Field.BitRange range) {
                this.range = range;
            }

            @Override
            public RegisterFields.Layout.Field.BitRange range() {
                return range;
            }
        }
    }

    public static final class FrqchDescPllDacCtl extends Register {
        private static final BitUtil.Packed.Word<Fields> TEMPLATE = RegisterFields.Layout.of(Fields.values());
        private final BitUtil.Packed.Word<Fields> fields = newFields();

        FrqchDescPllDacCtl(int value) {
            fields.setValue(value);
        }

        /**
         * Each argument fills one byte (0 to 255). minBand is the lowest byte, bits 0 to 7, and
         * guardBand the highest, bits 24 to 31.
         */
        FrqchDescPllDacCtl(int minBand, int bandAffinity, int maxBand, int guardBand) {
            fields.setField(Fields.F0_min_band, minBand);
            fields.setField(Fields.F1_band_affinity, bandAffinity);
            fields.setField(Fields.F2_max_band, maxBand);
            fields.setField(Fields.F3_guard_band, guardBand);
        }

        public int getMinBand() {
            return fields.getField(Fields.F0_min_band);
        }

        public int getBandAffinity() {
            return fields.getField(Fields.F1_band_affinity);
        }

        public int getMaxBand() {
            return fields.getField(Fields.F2_max_band);
        }

        public int getGuardBand() {
            return fields.getField(Fields.F3_guard_band);
        }

        @Override
        public int getValue() {
            return fields.getValue();
        }

        static BitUtil.Packed.Word<Fields> newFields() {
            return TEMPLATE.copy();
        }

        @Override
        public BlockRegistry getRegister() {
            return BlockRegistry.Ox0C04FrequencyBlock_HST_RFTC_FRQCH_DESC_PLLDACCTL_Banked;
        }

        public enum Fields implements RegisterFields.Layout.Field {
            F0_min_band(RegisterFields.Layout.Field.BitRange.of(0, 7)),
            F1_band_affinity(RegisterFields.Layout.Field.BitRange.of(8, 15)),
            F2_max_band(RegisterFields.Layout.Field.BitRange.of(16, 23)),
            F3_guard_band(RegisterFields.Layout.Field.BitRange.of(24, 31));

            private final RegisterFields.Layout.Field.BitRange range;

            Fields(RegisterFields.Layout.Field.BitRange range) {
                this.range = range;
            }

            @Override
            public RegisterFields.Layout.Field.BitRange range() {
                return range;
            }
        }
    }

    public static final class FrqchDescPllLockStat0 extends Register {
        private static final BitUtil.Packed.Word<Fields> TEMPLATE = RegisterFields.Layout.of(Fields.values());
        private final BitUtil.Packed.Word<Fields> fields = newFields();

        FrqchDescPllLockStat0(int value) {
            fields.setValue(value);
        }

        /**
         * pa_pabias is five bits (0 to 31), vco_band is three bits (0 to 7), vco_bias is four bits
         * (0 to 15), and reserved takes the remaining twenty bits, 12 to 31.
         */
        FrqchDescPllLockStat0(int paBias, int vcoBand, int vcoBias, int reserved) {
            fields.setField(Fields.F0_pa_pabias, paBias);
            fields.setField(Fields.F1_vco_band, vcoBand);
            fields.setField(Fields.F2_vco_bias, vcoBias);
            fields.setField(Fields.F3_reserved_31_12, reserved);
        }

        public int getPaPabias() {
            return fields.getField(Fields.F0_pa_pabias);
        }

        public int getVcoBand() {
            return fields.getField(Fields.F1_vco_band);
        }

        public int getVcoBias() {
            return fields.getField(Fields.F2_vco_bias);
        }

        public int getReserved31To12() {
            return fields.getField(Fields.F3_reserved_31_12);
        }

        @Override
        public int getValue() {
            return fields.getValue();
        }

        static BitUtil.Packed.Word<Fields> newFields() {
            return TEMPLATE.copy();
        }

        @Override
        public BlockRegistry getRegister() {
            // Unlike its neighbours, this constant and the next carry MAC_ rather than HST_ in
            // their names.
            return BlockRegistry.Ox0C05FrequencyBlock_MAC_RFTC_FRQCH_DESC_PLLLOCKSTAT0_Banked;
        }

        public enum Fields implements RegisterFields.Layout.Field {
            F0_pa_pabias(RegisterFields.Layout.Field.BitRange.of(0, 4)),
            F1_vco_band(RegisterFields.Layout.Field.BitRange.of(5, 7)),
            F2_vco_bias(RegisterFields.Layout.Field.BitRange.of(8, 11)),
            F3_reserved_31_12(RegisterFields.Layout.Field.BitRange.of(12, 31));

            private final RegisterFields.Layout.Field.BitRange range;

            Fields(RegisterFields.Layout.Field.BitRange range) {
                this.range = range;
            }

            @Override
            public RegisterFields.Layout.Field.BitRange range() {
                return range;
            }
        }
    }

    public static final class FrqchDescPllLockStat1 extends Register {
        private static final BitUtil.Packed.Word<Fields> TEMPLATE = RegisterFields.Layout.of(Fields.values());
        private final BitUtil.Packed.Word<Fields> fields = newFields();

        FrqchDescPllLockStat1(int value) {
            fields.setValue(value);
        }

        public int getDuration() {
            return fields.getField(Fields.F0_duration);
        }

        @Override
        public int getValue() {
            return fields.getValue();
        }

        static BitUtil.Packed.Word<Fields> newFields() {
            return TEMPLATE.copy();
        }

        @Override
        public BlockRegistry getRegister() {
            return BlockRegistry.Ox0C06FrequencyBlock_MAC_RFTC_FRQCH_DESC_PLLLOCKSTAT1_Banked;
        }

        public enum Fields implements RegisterFields.Layout.Field {
            F0_duration(RegisterFields.Layout.Field.BitRange.of(0, 31));

            private final RegisterFields.Layout.Field.BitRange range;

            Fields(RegisterFields.Layout.Field.BitRange range) {
                this.range = range;
            }

            @Override
            public RegisterFields.Layout.Field.BitRange range() {
                return range;
            }
        }
    }

    public static final class FrqchCmdStart extends Register {
        private static final BitUtil.Packed.Word<Fields> TEMPLATE = RegisterFields.Layout.of(Fields.values());
        private final BitUtil.Packed.Word<Fields> fields = newFields();

        FrqchCmdStart(int value) {
            fields.setValue(value);
        }

        /**
         * chanIdx fills bits 0 to 7 (0 to 255), enable is the single bit 8, and reserved takes
         * bits 9 to 31.
         */
        FrqchCmdStart(int chanIdx, int enable, int reserved) {
            fields.setField(Fields.F0_chan_idx, chanIdx);
            fields.setField(Fields.F1_enable, enable);
            fields.setField(Fields.F2_reserved_31_9, reserved);
        }

        public int getChanIdx() {
            return fields.getField(Fields.F0_chan_idx);
        }

        public int getEnable() {
            return fields.getField(Fields.F1_enable);
        }

        public int getReserved31To9() {
            return fields.getField(Fields.F2_reserved_31_9);
        }

        @Override
        public int getValue() {
            return fields.getValue();
        }

        static BitUtil.Packed.Word<Fields> newFields() {
            return TEMPLATE.copy();
        }

        @Override
        public BlockRegistry getRegister() {
            return BlockRegistry.Ox0C08FrequencyBlock_HST_RFTC_FRQCH_CMDSTART;
        }

        public enum Fields implements RegisterFields.Layout.Field {
            F0_chan_idx(RegisterFields.Layout.Field.BitRange.of(0, 7)),
            /**
             * One bit wide, so only 0 and 1 fit.
             */
            F1_enable(RegisterFields.Layout.Field.BitRange.of(8, 8)),
            F2_reserved_31_9(RegisterFields.Layout.Field.BitRange.of(9, 31));

            private final RegisterFields.Layout.Field.BitRange range;

            Fields(RegisterFields.Layout.Field.BitRange range) {
                this.range = range;
            }

            @Override
            public RegisterFields.Layout.Field.BitRange range() {
                return range;
            }
        }
    }

    public static final class PllLastLockFreq extends Register {
        private static final BitUtil.Packed.Word<Fields> TEMPLATE = RegisterFields.Layout.of(Fields.values());
        private final BitUtil.Packed.Word<Fields> fields = newFields();

        PllLastLockFreq(int value) {
            fields.setValue(value);
        }

        public int getFrequency() {
            return fields.getField(Fields.F0_frequency);
        }

        @Override
        public int getValue() {
            return fields.getValue();
        }

        static BitUtil.Packed.Word<Fields> newFields() {
            return TEMPLATE.copy();
        }

        @Override
        public BlockRegistry getRegister() {
            return BlockRegistry.Ox0C09FrequencyBlock_HST_RFTC_PLL_LAST_LOCK_FREQ;
        }

        public enum Fields implements RegisterFields.Layout.Field {
            F0_frequency(RegisterFields.Layout.Field.BitRange.of(0, 31));

            private final RegisterFields.Layout.Field.BitRange range;

            Fields(RegisterFields.Layout.Field.BitRange range) {
                this.range = range;
            }

            @Override
            public RegisterFields.Layout.Field.BitRange range() {
                return range;
            }
        }
    }

    public static final class ReservedCustomer extends Register {
        private static final BitUtil.Packed.Word<Fields> TEMPLATE = RegisterFields.Layout.of(Fields.values());
        private final BitUtil.Packed.Word<Fields> fields = newFields();

        ReservedCustomer(int value) {
            fields.setValue(value);
        }

        public int getReserved31To0() {
            return fields.getField(Fields.F0_reserved_31_0);
        }

        @Override
        public int getValue() {
            return fields.getValue();
        }

        static BitUtil.Packed.Word<Fields> newFields() {
            return TEMPLATE.copy();
        }

        @Override
        public BlockRegistry getRegister() {
            // Address 0x0F00 has upper byte 15, which is ReservedCustomerBlock.
            return BlockRegistry.Ox0F00ReservedCustomerBlock_RESERVED_CUSTOMER;
        }

        public enum Fields implements RegisterFields.Layout.Field {
            /**
             * The whole word is reserved, so getReserved31To0 returns the same bits as getValue.
             */
            F0_reserved_31_0(RegisterFields.Layout.Field.BitRange.of(0, 31));

            private final RegisterFields.Layout.Field.BitRange range;

            Fields(RegisterFields.Layout.Field.BitRange range) {
                this.range = range;
            }

            @Override
            public RegisterFields.Layout.Field.BitRange range() {
                return range;
            }
        }
    }

    public static final class HostCommand extends Register {
        private static final BitUtil.Packed.Word<Fields> TEMPLATE = RegisterFields.Layout.of(Fields.values());
        private final BitUtil.Packed.Word<Fields> fields = newFields();

        HostCommand(int value) {
            fields.setValue(value);
        }

        public int getCommand() {
            return fields.getField(Fields.F0_command);
        }

        @Override
        public int getValue() {
            return fields.getValue();
        }

        static BitUtil.Packed.Word<Fields> newFields() {
            return TEMPLATE.copy();
        }

        @Override
        public BlockRegistry getRegister() {
            // Address 0xF000 has upper byte 0xF0, which is 240, HostCommandBlock.
            return BlockRegistry.OxF000HostCommandBlock_HST_CMD;
        }

        public enum Fields implements RegisterFields.Layout.Field {
            F0_command(RegisterFields.Layout.Field.BitRange.of(0, 31));

            private final RegisterFields.Layout.Field.BitRange range;

            Fields(RegisterFields.Layout.Field.BitRange range) {
                this.range = range;
            }

            @Override
            public RegisterFields.Layout.Field.BitRange range() {
                return range;
            }
        }
    }

    public enum AccessMode {
        Normal,
        NormalReadOnly
    }
}
