package com.ralvivan;

/**
 * An enum with no constants can never be instantiated or subclassed, so this type only holds the
 * nested factory class.
 */
enum BlockRegistry {
	/**
	 * This semicolon ends the empty constant list. Java requires it before any member can be
	 * declared in an enum body.
	 */
	;
	// Factory methods that build each register descriptor from its field values
	public abstract static class RegisterBlock{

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
	}
}
