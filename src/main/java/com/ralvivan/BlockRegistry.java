package com.ralvivan;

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

}
