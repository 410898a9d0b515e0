package com.ralvivan;

import com.ralvivan.support.util.RequestDispatcher;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Each constant pairs a numeric code with the ConfigBase subclass built for that code. The code
 * equals the hex digits in the name, for example Ox03C3 is 963. Codes are not contiguous: entries
 * marked Repeat are followed by gaps, such as 17 through 54 after MFG_NAME_STRING_Repeat at 16.
 * Codes must stay unique, because the index below keeps only the last constant for a duplicate
 * code.
 */
enum OemCfgAddr {
    Ox0000_OEMCFGADDR_WW_YEAR(0, WwYear.class),
    Ox0001_OEMCFGADDR_MON_DAY_MIN_SEC(1, MonDayMinSecDescriptor.class),
    Ox0002_OEMCFGADDR_VEND_SITE_CODE1(2, VendSiteCode1.class),
    Ox0003_OEMCFGADDR_VEND_SITE_CODE2(3, VendSiteCode2.class),
    Ox0004_OEMCFGADDR_PBA_NUM_Repeat(4, PbaNum.class),
    Ox0008_OEMCFGADDR_CHECKSUM(8, Checksum.class),
    Ox0009_OEMCFGADDR_SKU_CAP_CODE(9, SkuCapCode.class),
    Ox000A_OEMCFGADDR_OEM_CODE(10, OemCode.class),
    Ox000B_OEMCFGADDR_OEM_VERSION(11, OemVersion.class),
    Ox000C_OEMCFGADDR_OEM_CONTENT_ID(12, OemContentId.class),
    Ox000D_OEMCFGADDR_USB_VID(13, UsbVid.class),
    Ox000E_OEMCFGADDR_USB_PID(14, UsbPid.class),
    Ox000F_OEMCFGADDR_MFG_NAME_HEADER(15, MfgNameHeader.class),
    Ox0010_OEMCFGADDR_MFG_NAME_STRING_Repeat(16, MfgNameString.class),
    Ox0037_OEMCFGADDR_PROD_NAME_HEADER(55, ProdNameHeader.class),
    Ox0038_OEMCFGADDR_PROD_NAME_STRING_Repeat(56, ProdNameEntry.class),
    Ox005F_OEMCFGADDR_SERIAL_NUM_HEADER(95, SerialHeaderEntry.class),
    Ox0060_OEMCFGADDR_SERIAL_NUM_STRING_Repeat(96, SerialNumStringRepeatDescriptor.class),
    Ox0087_OEMCFGADDR_ANT_AVAIL(135, AntAvailDescriptor.class),
    Ox0088_OEMCFGADDR_GPIO_AVAIL(136, GpioAvailDescriptor.class),
    Ox0089_OEMCFGADDR_LED_AVAIL(137, LedAvailDescriptor.class),
    Ox008A_OEMCFGADDR_DC_OFFSET_COEFF(138, DcOffsetCoeffDescriptor.class),
    Ox008B_OEMCFGADDR_PROTSCH_TXTIME_OVHD(139, ProtschTxtimeOvhdDescriptor.class),
    Ox008C_OEMCFGADDR_DEFAULT_LINK_PROFILE(140, DefaultLinkEntry.class),
    Ox008D_OEMCFGADDR_RESERVED_08D(141, Reserved08dDescriptor.class),
    Ox008E_OEMCFGADDR_RESERVED_08E(142, Reserved08eDescriptor.class),
    Ox008F_OEMCFGADDR_RESERVED_08F(143, Reserved08fDescriptor.class),
    Ox0090_OEMCFGADDR_RESERVED_090(144, Reserved090.class),
    Ox0091_OEMCFGADDR_RFCAL_FWDPWR_A2(145, RfcalFwdpwrA2.class),
    Ox0092_OEMCFGADDR_RFCAL_FWDPWR_A1(146, RfcalFwdpwrA1.class),
    Ox0093_OEMCFGADDR_RFCAL_FWDPWR_A0(147, RfcalFwdpwrA0.class),
    Ox0094_OEMCFGADDR_GGAIN_NEG7_X(148, GgainNeg7.class),
    Ox0095_OEMCFGADDR_GGAIN_NEG5_X(149, GgainNeg5.class),
    Ox0096_OEMCFGADDR_GGAIN_NEG3_X(150, GgainNeg3.class),
    Ox0097_OEMCFGADDR_GGAIN_NEG1_X(151, GgainNeg1.class),
    Ox0098_OEMCFGADDR_GGAIN_PLUS1_X(152, GgainPlus1.class),
    Ox0099_OEMCFGADDR_GGAIN_PLUS3_X(153, GgainPlus3.class),
    Ox009A_OEMCFGADDR_GGAIN_PLUS5_X(154, GgainPlus5.class),
    Ox009B_OEMCFGADDR_GGAIN_PLUS7_X(155, GgainPlus7.class),
    Ox009C_OEMCFGADDR_RSSI_THRESHOLD(156, RssiThreshold.class),
    Ox009D_OEMCFGADDR_REGULATORY_REGION(157, RegulatoryRegion.class),
    Ox009E_OEMCFGADDR_HW_OPTIONS_FORMAT(158, HwOptionsFormat.class),
    Ox009F_OEMCFGADDR_HW_OPTIONS0(159, HwOptions0.class),
    Ox00A0_OEMCFGADDR_HW_OPTIONS1(160, HwOptions1.class),
    Ox00A1_OEMCFGADDR_HW_OPTIONS2(161, HwOptions2Descriptor.class),
    Ox00A2_OEMCFGADDR_HW_OPTIONS3(162, HwOptions3Descriptor.class),
    Ox00A3_OEMCFGADDR_HW_OPTIONS4(163, HwOptions4Descriptor.class),
    Ox00A4_OEMCFGADDR_HW_OPTIONS5(164, HwOptions5Descriptor.class),
    Ox00A5_OEMCFGADDR_HW_OPTIONS6(165, HwOptions6Descriptor.class),
    Ox00A6_OEMCFGADDR_HW_OPTIONS7(166, HwOptions7Descriptor.class),
    Ox00A7_OEMCFGADDR_HW_OPTIONS8(167, HwOptions8Descriptor.class),
    Ox00A8_OEMCFGADDR_HW_OPTIONS9(168, HwOptions9Descriptor.class),
    Ox00A9_OEMCFGADDR_HW_OPTIONSA(169, HwOptionsADescriptor.class),
    Ox00AA_OEMCFGADDR_HW_OPTIONSB(170, HwOptionsBDescriptor.class),
    Ox00AB_OEMCFGADDR_HW_OPTIONSC(171, HwOptionsCDescriptor.class),
    Ox00AC_OEMCFGADDR_HW_OPTIONSD(172, HwOptionsDDescriptor.class),
    Ox00AD_OEMCFGADDR_HW_OPTIONSE(173, HwOptionsEDescriptor.class),
    Ox00AE_OEMCFGADDR_HW_OPTIONSF(174, HwOptionsFDescriptor.class),
    Ox00AF_OEMCFGADDR_RFCAL_FWDPWRTEMPCOMP_C0(175, FwdPwrTempCompC0Option.class),
    Ox00B0_OEMCFGADDR_RFCAL_FWDPWRTEMPCOMP_C1(176, FwdPwrTempCompC1Option.class),
    Ox00B1_OEMCFGADDR_RFCAL_FWDPWRTEMPCOMP_RFU(177, FwdPwrTempCompRfuOption.class),
    Ox00B2_OEMCFGADDR_RFCAL_FWDPWRFREQCOMP_C0(178, RfCalFwdPwrComp0Register.class),
    Ox00B3_OEMCFGADDR_RFCAL_FWDPWRFREQCOMP_C1(179, RfCalFwdPwrComp1Register.class),
    Ox00B4_OEMCFGADDR_RFCAL_FWDPWRFREQCOMP_RFU(180, RfCalFwdPwrCompRfuRegister.class),
    Ox00B5_OEMCFGADDR_PROTSCH_TXTIME(181, ProtSchTxTimeRegister.class),
    Ox00B6_OEMCFGADDR_PROTSCH_FTIME(182, ProtSchFallbackTimeRegister.class),
    Ox00B7_OEMCFGADDR_RESERVED_0B7(183, Reserved0B7Register.class),
    Ox00B8_OEMCFGADDR_RESERVED_0B8(184, Reserved0B8Register.class),
    Ox00B9_OEMCFGADDR_RESERVED_0B9(185, Reserved0B9Register.class),
    Ox00BA_OEMCFGADDR_RESERVED_0BA(186, Reserved0BaRegister.class),
    Ox00BB_OEMCFGADDR_RESERVED_0BB(187, Reserved0BbRegister.class),
    Ox00BC_OEMCFGADDR_FREQCFG_CHAN_INFO_Repeat(188, FreqCfgChanInfoRegister.class),
    Ox00BD_OEMCFGADDR_FREQCFG_PLLDIVMULT_Repeat(189, FreqCfgPllDivMultRegister.class),
    Ox00BE_OEMCFGADDR_FREQCFG_PLLDACCTL_Repeat(190, FreqCfgPllDacCtlRegister.class),
    Ox0152_OEMCFGADDR_LBT_CORDIC_Repeat(338, LbtCordicRegister.class),
    Ox0157_OEMCFGADDR_LBT_RFU1_Repeat(343, LbtRfu1Register.class),
    Ox015C_OEMCFGADDR_LBT_REGCFG_Repeat(348, LbtRegCfgRegister.class),
    Ox02D8_OEMCFGADDR_LBT_RFU2_Repeat(728, LbtRfu2RepeatDescriptor.class),
    Ox03C3_OEMCFGADDR_LBT_CFGOPTS1(963, LbtCfgopts1Descriptor.class),
    Ox03C4_OEMCFGADDR_BOOTOPTS(964, BootOptionsConfig.class),
    Ox03C5_OEMCFGADDR_SJC_CFG(965, SjcCfgDescriptor.class),
    Ox03C6_OEMCFGADDR_RFCAL_REVPWR_A2(966, RfcalRevpwrA2Config.class),
    Ox03C7_OEMCFGADDR_RFCAL_REVPWR_A1(967, RfcalRevpwrA1Config.class),
    Ox03C8_OEMCFGADDR_RFCAL_REVPWR_A0(968, RfcalRevpwrA0Config.class),
    Ox03C9_OEMCFGADDR_CAL_AMBIENT_TEMP_A2(969, CalAmbientTempA2Config.class),
    Ox03CA_OEMCFGADDR_CAL_AMBIENT_TEMP_A1(970, CalAmbientTempA1Config.class),
    Ox03CB_OEMCFGADDR_CAL_AMBIENT_TEMP_A0(971, CalAmbientTempA0Config.class),
    Ox03CC_OEMCFGADDR_CAL_XCVR_TEMP_A2(972, CalXcvrTempA2Config.class),
    Ox03CD_OEMCFGADDR_CAL_XCVR_TEMP_A1(973, CalXcvrTempA1Config.class),
    Ox03CE_OEMCFGADDR_CAL_XCVR_TEMP_A0(974, CalXcvrTempA0Config.class),
    Ox03CF_OEMCFGADDR_CAL_ANT_SENSE_A2(975, CalAntSenseA2Config.class),
    Ox03D0_OEMCFGADDR_CAL_ANT_SENSE_A1(976, CalAntSenseA1Config.class),
    Ox03D1_OEMCFGADDR_CAL_ANT_SENSE_A0(977, CalAntSenseA0Config.class),
    Ox03D2_OEMCFGADDR_XCVR_HEALTH_CHECK_CFG(978, XcvrHealthCheckCfgDescriptor.class),
    Ox03D3_OEMCFGADDR_CAL_PA_TEMP_A2(979, CalPaTempA2Descriptor.class),
    Ox03D4_OEMCFGADDR_CAL_PA_TEMP_A1(980, CalPaTempA1Descriptor.class),
    Ox03D5_OEMCFGADDR_CAL_PA_TEMP_A0(981, CalPaTempA0Descriptor.class),
    Ox03D6_OEMCFGADDR_CAL_PA_CURRENT_A2(982, CalPaCurrentA2Descriptor.class),
    Ox03D7_OEMCFGADDR_CAL_PA_CURRENT_A1(983, CalPaCurrentA1Descriptor.class),
    Ox03D8_OEMCFGADDR_CAL_PA_CURRENT_A0(984, CalPaCurrentA0Descriptor.class),
    Ox03D9_OEMCFGADDR_CAL_PA_BIAS_DAC(985, CalPaBiasDacDescriptor.class),
    Ox03DA_OEMCFGADDR_AUTO_LOW_POWER_CONFIG(986, AutoLowPowerConfigDescriptor.class),
    Ox03DB_OEMCFGADDR_AUTO_LOW_POWER_CMD_0(987, AutoLowPowerCmd0Descriptor.class),
    Ox03DC_OEMCFGADDR_AUTO_LOW_POWER_CMD_1(988, AutoLowPowerCmd1Descriptor.class),
    Ox03DD_OEMCFGADDR_AUTO_LOW_POWER_CMD_2(989, AutoLowPowerCmd2Descriptor.class),
    Ox03DE_OEMCFGADDR_CAL_EPC_RSSI(990, CalEpcRssiDescriptor.class),
    Ox03DF_OEMCFGADDR_EXPANSION_0_Repeat(991, ExpansionRepeat0Descriptor.class),
    Ox03FE_OEMCFGADDR_BL_SERIAL_NUMBER_OPTIONS(1022, BlSerialNumberOptionsDescriptor.class),
    Ox03FF_OEMCFGADDR_GROSSGAIN_CONFIG(1023, GrossgainConfigDescriptor.class),
    Ox0400_OEMCFGADDR_CAL_GROSSGAIN_VALUE_Repeat(1024, CalGrossgainValueRepeatDescriptor.class),
    Ox0420_OEMCFGADDR_EXPANSION_1_Repeat(1056, ExpansionRegister1.class),
    Ox0500_OEMCFGADDR_CUSTOMER_Repeat(1280, CustomerRegister.class),
    Ox0600_OEMCFGADDR_CUSTOM_LPROF0_HEADER_1(1536, CustomLprof0Header1Descriptor.class),
    Ox0601_OEMCFGADDR_CUSTOM_LPROF0_HEADER_2(1537, CustomLprof0Header2Descriptor.class),
    Ox0602_OEMCFGADDR_CUSTOM_LPROF0_MAC_Repeat(1538, CustomLprof0MacRepeatDescriptor.class),
    Ox0630_OEMCFGADDR_CUSTOM_LPROF0_INDY_Repeat(1584, CustomLprof0IndyRepeatDescriptor.class),
    Ox0930_OEMCFGADDR_CUSTOM_LPROF1_HEADER_1(2352, CustomLprof1Header1Descriptor.class),
    Ox0931_OEMCFGADDR_CUSTOM_LPROF1_HEADER_2(2353, CustomLprof1Header.class),
    Ox0932_OEMCFGADDR_CUSTOM_LPROF1_MAC_Repeat(2354, CustomLprof1Mac.class),
    Ox0960_OEMCFGADDR_CUSTOM_LPROF1_INDY_Repeat(2400, CustomLprof1Indy.class),
    Ox0C60_OEMCFGADDR_REG_INIT_CTRL_Repeat(3168, RegInitCtrl.class),
    Ox0C61_OEMCFGADDR_REG_INIT_DATA_Repeat(3169, RegInitData.class),
    Ox0E60_OEMCFGADDR_EXPANSION_2_Repeat(3680, Expansion2.class),
    Ox1FF6_OEMCFGADDR_OEM_AUTO_INIT_1(8182, OemAutoInit1.class),
    Ox1FF7_OEMCFGADDR_OEM_AUTO_INIT_2(8183, OemAutoInit2.class);

    /**
     * Descriptor for code 8 (Ox0008), holding a single 32-bit field that is the checksum.
     */
    public static final class Checksum extends ConfigBase {
        /**
         * Built once for the class from the field enum. Instances do not write to it; each one
         * works on the mapper returned by createFields.
         */
        private static final RequestDispatcher.BitOps.BitsMapper<ChecksumField> layout =
                EnumBuilders.EnumMapper.buildIndex(ChecksumField.values());
        private final RequestDispatcher.BitOps.BitsMapper<ChecksumField> fields =
                createFields();

        Checksum(final int value) {
            // The raw value goes into this instance's mapper, not into the shared static layout.
            this.fields.withValue(value);
        }

        public int getChecksum() {
            return this.fields.getIntValue(ChecksumField.F0_checksum);
        }

        public int getSize() {
            return this.fields.getIntBits();
        }

        private static RequestDispatcher.BitOps.BitsMapper<ChecksumField> createFields() {
            return layout.copy();
        }

        /**
         * Must name the constant whose descriptor class is Checksum, which is Ox0008, so that the
         * descriptor and the enum table agree.
         */
        public OemCfgAddr descriptor() {
            return Ox0008_OEMCFGADDR_CHECKSUM;
        }

        public enum ChecksumField implements EnumBuilders.EnumMapper.Describable{
            /**
             * Bits 0 through 31, written as 32 - 1 for the upper bit, so the field covers the
             * whole int.
             */
            F0_checksum(EnumBuilders.EnumMapper.Describable.Descriptor.of(0, 32 - 1));

            private final EnumBuilders.EnumMapper.Describable.Descriptor range;

            ChecksumField(EnumBuilders.EnumMapper.Describable.Descriptor range) {
                this.range = range;
            }

            @Override
            public EnumBuilders.EnumMapper.Describable.Descriptor descriptor() {
                return this.range;
            }
        }

    }

    public abstract static class ConfigBase {

        /**
         * Class.cast does no conversion: it returns this same object, or throws ClassCastException
         * when the object is not of the requested type.
         */
        public final <TypeOfDescriptor extends ConfigBase> TypeOfDescriptor castTo(
                final Class<TypeOfDescriptor> type)
        {
            return type.cast(this);
        }

        /**
         * The code is resolved through fromCode first, so an unknown code fails there before any
         * reflection is attempted.
         */
        public static final ConfigBase createByCode(final int code, final int value) {
            return createFromAddress(fromCode(code), value);
        }

        /**
         * Never returns null. Every reflective failure is printed and then replaced by a bare
         * IllegalArgumentException that does not carry the original cause, and that includes an
         * exception thrown by the descriptor's own constructor, which arrives wrapped in
         * InvocationTargetException.
         */
        public final static ConfigBase createFromAddress(final OemCfgAddr address, final int value) {
            try {
                // getDeclaredConstructor also finds the package-private (int) constructors of the
                // descriptor classes; newInstance unboxes the value boxed by the varargs call.
                return (ConfigBase) address.descriptorClass.getDeclaredConstructor(int.class).newInstance(value);
            } catch (IllegalArgumentException e1) {
                e1.printStackTrace();
            } catch (InstantiationException e1) {
                e1.printStackTrace();
            } catch (IllegalAccessException e1) {
                e1.printStackTrace();
            } catch (InvocationTargetException e1) {
                e1.printStackTrace();
            } catch (NoSuchMethodException e1) {
                e1.printStackTrace();
            }
            // Reached only after one of the caught failures, since a successful construction
            // returns above.
            throw new IllegalArgumentException();
        }

        // Looks up a constructor taking one int per argument and instantiates the descriptor reflectively.
        private final static<TypeOfDescriptor extends ConfigBase> TypeOfDescriptor createWithArgs(final Class<TypeOfDescriptor> type, final OemCfgAddr address, final int... args) {
            try {
                // One int.class per argument, so the three values from createWwYear look up a
                // constructor of (int, int, int).
                final Class[] ctorTypes = new Class[args.length];
                Arrays.fill(ctorTypes, int.class);
                // type.cast runs after construction. If the address's descriptor class is not the
                // requested type, the ClassCastException is not among the caught exceptions, so it
                // reaches the caller instead of becoming an IllegalArgumentException.
                return type.cast(address.descriptorClass.getDeclaredConstructor(ctorTypes).newInstance(Arrays.stream(args).boxed().toArray()));
            } catch (IllegalArgumentException e1) {
                e1.printStackTrace();
            } catch (InstantiationException e1) {
                e1.printStackTrace();
            } catch (IllegalAccessException e1) {
                e1.printStackTrace();
            } catch (InvocationTargetException e1) {
                e1.printStackTrace();
            } catch (NoSuchMethodException e1) {
                e1.printStackTrace();
            }
            throw new IllegalArgumentException();
        }

        /**
         * Each factory pairs a fixed address with a class, and that class must match the address's
         * descriptor class or the cast in createWithArgs fails. The argument count also fixes the
         * constructor shape, so three values here require three int parameters.
         */
        public static final WwYear createWwYear(final int value1, final int value2, final int value3) {
            final OemCfgAddr address = OemCfgAddr.Ox0000_OEMCFGADDR_WW_YEAR;
            final int[] args = {value1, value2, value3};
            return createWithArgs(WwYear.class, address, args);
        }

        /**
         * Five values, so the descriptor class needs a constructor with five int parameters.
         */
        public static final MonDayMinSecDescriptor createMonDayMinSec(final int value1, final int value2, final int value3, final int value4, final int value5) {
            final OemCfgAddr address = OemCfgAddr.Ox0001_OEMCFGADDR_MON_DAY_MIN_SEC;
            final int[] args = {value1, value2, value3, value4, value5};
            return createWithArgs(MonDayMinSecDescriptor.class, address, args);
        }

        public static final VendSiteCode1 createVendSiteCode1(final int value) {
            final OemCfgAddr address = OemCfgAddr.Ox0002_OEMCFGADDR_VEND_SITE_CODE1;
            final int[] args = {value};
            return createWithArgs(VendSiteCode1.class, address, args);
        }

        public static final VendSiteCode2 createVendSiteCode2(final int value) {
            final OemCfgAddr address = OemCfgAddr.Ox0003_OEMCFGADDR_VEND_SITE_CODE2;
            final int[] args = {value};
            return createWithArgs(VendSiteCode2.class, address, args);
        }

        /**
         * Builds the descriptor for code 4 only; codes 5 to 7 have no constants of their own and
         * cannot be reached through fromCode.
         */
        public static final PbaNum createPbaNumRepeat(final int value) {
            final OemCfgAddr address = OemCfgAddr.Ox0004_OEMCFGADDR_PBA_NUM_Repeat;
            final int[] args = {value};
            return createWithArgs(PbaNum.class, address, args);
        }

        public static final Checksum createChecksum(final int value) {
            final OemCfgAddr address = OemCfgAddr.Ox0008_OEMCFGADDR_CHECKSUM;
            final int[] args = {value};
            return createWithArgs(Checksum.class, address, args);
        }

        public static final SkuCapCode createSkuCapCode(final int value) {
            final OemCfgAddr address = OemCfgAddr.Ox0009_OEMCFGADDR_SKU_CAP_CODE;
            final int[] args = {value};
            return createWithArgs(SkuCapCode.class, address, args);
        }

        public static final OemCode createOemCode(final int value) {
            final OemCfgAddr address = OemCfgAddr.Ox000A_OEMCFGADDR_OEM_CODE;
            final int[] args = {value};
            return createWithArgs(OemCode.class, address, args);
        }

        public static final OemVersion createOemVersion(final int value) {
            final OemCfgAddr address = OemCfgAddr.Ox000B_OEMCFGADDR_OEM_VERSION;
            final int[] args = {value};
            return createWithArgs(OemVersion.class, address, args);
        }

        public static final OemContentId createOemContentId(final int value) {
            final OemCfgAddr address = OemCfgAddr.Ox000C_OEMCFGADDR_OEM_CONTENT_ID;
            final int[] args = {value};
            return createWithArgs(OemContentId.class, address, args);
        }

        public static final UsbVid createUsbVid(final int value) {
            final OemCfgAddr address = OemCfgAddr.Ox000D_OEMCFGADDR_USB_VID;
            final int[] args = {value};
            return createWithArgs(UsbVid.class, address, args);
        }

        public static final UsbPid createUsbPid(final int value) {
            final OemCfgAddr address = OemCfgAddr.Ox000E_OEMCFGADDR_USB_PID;
            final int[] args = {value};
            return createWithArgs(UsbPid.class, address, args);
        }

        public static final MfgNameHeader createMfgNameHeader(final int value1, final int value2, final int value3, final int value4) {
            final OemCfgAddr address = OemCfgAddr.Ox000F_OEMCFGADDR_MFG_NAME_HEADER;
            final int[] args = {value1, value2, value3, value4};
            return createWithArgs(MfgNameHeader.class, address, args);
        }

        public static final MfgNameString createMfgNameString(final int value1, final int value2, final int value3, final int value4) {
            final OemCfgAddr address = OemCfgAddr.Ox0010_OEMCFGADDR_MFG_NAME_STRING_Repeat;
            final int[] args = {value1, value2, value3, value4};
            return createWithArgs(MfgNameString.class, address, args);
        }

        public static final ProdNameHeader createProdNameHeader(final int value1, final int value2, final int value3, final int value4) {
            final OemCfgAddr address = OemCfgAddr.Ox0037_OEMCFGADDR_PROD_NAME_HEADER;
            final int[] args = {value1, value2, value3, value4};
            return createWithArgs(ProdNameHeader.class, address, args);
        }

        public static final ProdNameEntry createProdNameString(final int value1, final int value2, final int value3, final int value4) {
            final OemCfgAddr address = OemCfgAddr.Ox0038_OEMCFGADDR_PROD_NAME_STRING_Repeat;
            final int[] args = {value1, value2, value3, value4};
            return createWithArgs(ProdNameEntry.class, address, args);
        }

        public static final SerialHeaderEntry createSerialNumHeader(final int value1, final int value2, final int value3, final int value4) {
            final OemCfgAddr address = OemCfgAddr.Ox005F_OEMCFGADDR_SERIAL_NUM_HEADER;
            final int[] args = {value1, value2, value3, value4};
            return createWithArgs(SerialHeaderEntry.class, address, args);
        }

        public static final SerialNumStringRepeatDescriptor createSerialNumString(final int value1, final int value2, final int value3, final int value4) {
            final OemCfgAddr address = OemCfgAddr.Ox0060_OEMCFGADDR_SERIAL_NUM_STRING_Repeat;
            final int[] args = {value1, value2, value3, value4};
            return createWithArgs(SerialNumStringRepeatDescriptor.class, address, args);
        }

        public static final AntAvailDescriptor createAntAvail(final int value1, final int value2, final int value3, final int value4, final int value5) {
            final OemCfgAddr address = OemCfgAddr.Ox0087_OEMCFGADDR_ANT_AVAIL;
            final int[] args = {value1, value2, value3, value4, value5};
            return createWithArgs(AntAvailDescriptor.class, address, args);
        }

        public static final GpioAvailDescriptor createGpioAvail(final int value1, final int value2, final int value3, final int value4, final int value5) {
            final OemCfgAddr address = OemCfgAddr.Ox0088_OEMCFGADDR_GPIO_AVAIL;
            final int[] args = {value1, value2, value3, value4, value5};
            return createWithArgs(GpioAvailDescriptor.class, address, args);
        }

        public static final LedAvailDescriptor createLedAvail(final int value1, final int value2, final int value3, final int value4) {
            final OemCfgAddr address = OemCfgAddr.Ox0089_OEMCFGADDR_LED_AVAIL;
            final int[] args = {value1, value2, value3, value4};
            return createWithArgs(LedAvailDescriptor.class, address, args);
        }

        public static final DcOffsetCoeffDescriptor createDcOffsetCoeff(final int value1, final int value2, final int value3) {
            final OemCfgAddr address = OemCfgAddr.Ox008A_OEMCFGADDR_DC_OFFSET_COEFF;
            final int[] args = {value1, value2, value3};
            return createWithArgs(DcOffsetCoeffDescriptor.class, address, args);
        }

        public static final ProtschTxtimeOvhdDescriptor createProtschTxtimeOvhd(final int value1, final int value2, final int value3, final int value4) {
            final OemCfgAddr address = OemCfgAddr.Ox008B_OEMCFGADDR_PROTSCH_TXTIME_OVHD;
            final int[] args = {value1, value2, value3, value4};
            return createWithArgs(ProtschTxtimeOvhdDescriptor.class, address, args);
        }

        public static final DefaultLinkEntry createDefaultLinkProfile(final int value1, final int value2, final int value3, final int value4) {
            final OemCfgAddr address = OemCfgAddr.Ox008C_OEMCFGADDR_DEFAULT_LINK_PROFILE;
            final int[] args = {value1, value2, value3, value4};
            return createWithArgs(DefaultLinkEntry.class, address, args);
        }

        public static final Reserved08dDescriptor createReserved08d(final int value) {
            final OemCfgAddr address = OemCfgAddr.Ox008D_OEMCFGADDR_RESERVED_08D;
            final int[] args = {value};
            return createWithArgs(Reserved08dDescriptor.class, address, args);
        }

        public static final Reserved08eDescriptor createReserved08e(final int value) {
            final OemCfgAddr address = OemCfgAddr.Ox008E_OEMCFGADDR_RESERVED_08E;
            final int[] args = {value};
            return createWithArgs(Reserved08eDescriptor.class, address, args);
        }

    }

    /**
     * Written only by the static block below and never changed afterwards. It must be initialized
     * before that block runs, which textual order guarantees.
     */
    private static final HashMap<Integer, OemCfgAddr> descriptorsByCode =
            new HashMap<Integer, OemCfgAddr>();

    // Index every address constant by its numeric code.
    static {
        // All enum constants are constructed before this block runs, so values() is complete here.
        // A duplicate code would silently replace the earlier constant in the map.
        for (final OemCfgAddr address : OemCfgAddr.values()) {
            descriptorsByCode.put(address.getCode(), address);
        }
    }

    private final int code;

    private final Class<? extends ConfigBase> descriptorClass;

    private OemCfgAddr(final int code, final Class<? extends ConfigBase> descriptorClass) {
        this.code = code;
        this.descriptorClass = descriptorClass;
    }

    public int getCode() {
        return code;
    }

    public Class<? extends ConfigBase> getDescriptorClass() {
        return descriptorClass;
    }

    /**
     * Only codes that start an entry are indexed. A code between two constants, such as 5 (between
     * PBA_NUM_Repeat at 4 and CHECKSUM at 8), or any unlisted code finds no entry, and the null
     * from get goes straight to requireNonNull.
     */
    public static final OemCfgAddr fromCode(final int code) {
        return RequestDispatcher.Preconditions.requireNonNull(descriptorsByCode.get(code));
    }

}
