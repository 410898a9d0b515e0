/*
 * Maps numeric OEM configuration addresses to classes that each split one 32-bit word into named
 * bit fields. Each enum constant pairs an address code with a ConfigBase subclass, and a static
 * map built at class load lets fromCode turn a code back into its constant. createByCode chains
 * that lookup into a reflective call of the class's (int) constructor, while the typed factories
 * in ConfigBase hand a fixed address and a positional argument list to createWithArgs, which picks
 * the constructor by argument count. Every register class builds one shared layout from its field
 * enum with buildIndex and copies it for each instance, so instances never share bit state.
 * Getters read single fields back through the copied mapper, and descriptor() returns the constant
 * that lists the class.
 */
package com.ralvivan;

import com.ralvivan.EnumBuilders.EnumMapper;
import com.ralvivan.EnumBuilders.EnumMapper.Describable;
import com.ralvivan.EnumBuilders.EnumMapper.Describable.Descriptor;
import com.ralvivan.support.util.BitOps;
import com.ralvivan.support.util.RequestDispatcher;
import com.ralvivan.support.util.RequestDispatcher.BitOps.BitsMapper;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.HashMap;

import static com.ralvivan.EnumBuilders.EnumMapper.Describable.Descriptor.of;
import static com.ralvivan.EnumBuilders.EnumMapper.buildIndex;

/**
 * OEM configuration addresses and the bit layouts of their registers.
 */
/**
 * Groups the OEM configuration register classes. Each nested class maps the 32-bit word at the
 * address returned by its descriptor() onto named bit fields, with one constant per field in its own
 * Describable enum.
 */
/**
 * Groups the register classes. Each nested class maps one 32-bit word onto named bit fields
 * through its own field enum. All constructors are package-private, so only code in com.ralvivan can
 * create these registers.
 */
/**
 * OEM configuration addresses. Each nested register class decodes one 32-bit word
 * into the bit fields listed by its field enum.
 */
enum OemCfgAddr {
    /**
     * Each constant's code equals the hex digits after Ox in its name, for example Ox0152 is 338
     * and Ox03C3 is 963; the class given here is what createFromAddress and createWithArgs
     * instantiate for that address.
     */
    Ox0000_OEMCFGADDR_WW_YEAR(0, WwYear.class),
    Ox0001_OEMCFGADDR_MON_DAY_MIN_SEC(1, MonDayMinSecDescriptor.class),
    Ox0002_OEMCFGADDR_VEND_SITE_CODE1(2, VendSiteCode1.class),
    Ox0003_OEMCFGADDR_VEND_SITE_CODE2(3, VendSiteCode2.class),
    /**
     * Only the first word of a _Repeat run has a constant: codes 5, 6 and 7, between this entry's
     * 4 and the checksum's 8, are not keys of descriptorsByCode and cannot be resolved by
     * fromCode.
     */
    Ox0004_OEMCFGADDR_PBA_NUM_Repeat(4, PbaNum.class),
    /**
     * Code 8 is the only address in the table whose class has no per-field constructor and only a
     * raw-word one.
     */
    Ox0008_OEMCFGADDR_CHECKSUM(8, Checksum.class),
    Ox0009_OEMCFGADDR_SKU_CAP_CODE(9, SkuCapCode.class),
    Ox000A_OEMCFGADDR_OEM_CODE(10, OemCode.class),
    Ox000B_OEMCFGADDR_OEM_VERSION(11, OemVersion.class),
    Ox000C_OEMCFGADDR_OEM_CONTENT_ID(12, OemContentId.class),
    Ox000D_OEMCFGADDR_USB_VID(13, UsbVid.class),
    Ox000E_OEMCFGADDR_USB_PID(14, UsbPid.class),
    /**
     * The header at 15 and the string run starting at 16 are separate constants with separate
     * classes, although both hold byte-wide fields.
     */
    Ox000F_OEMCFGADDR_MFG_NAME_HEADER(15, MfgNameHeader.class),
    /**
     * Codes 17 through 54 lie between this entry and the product name header at 55, so only 16
     * itself resolves through fromCode.
     */
    Ox0010_OEMCFGADDR_MFG_NAME_STRING_Repeat(16, MfgNameString.class),
    Ox0037_OEMCFGADDR_PROD_NAME_HEADER(55, ProdNameHeader.class),
    Ox0038_OEMCFGADDR_PROD_NAME_STRING_Repeat(56, ProdNameEntry.class),
    /**
     * The serial number header at 95 and its string run at 96 follow the same header-then-run
     * pattern as the manufacturer and product name entries above.
     */
    Ox005F_OEMCFGADDR_SERIAL_NUM_HEADER(95, SerialHeaderEntry.class),
    Ox0060_OEMCFGADDR_SERIAL_NUM_STRING_Repeat(96, SerialNumStringRepeatDescriptor.class),
    /**
     * From here to 190 the codes run without gaps, one constant per word.
     */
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
    /**
     * The three frequency configuration entries start runs at 188, 189 and 190; the next constant
     * is 338, so any code from 191 to 337 has no constant.
     */
    Ox00BC_OEMCFGADDR_FREQCFG_CHAN_INFO_Repeat(188, FreqCfgChanInfoRegister.class),
    Ox00BD_OEMCFGADDR_FREQCFG_PLLDIVMULT_Repeat(189, FreqCfgPllDivMultRegister.class),
    Ox00BE_OEMCFGADDR_FREQCFG_PLLDACCTL_Repeat(190, FreqCfgPllDacCtlRegister.class),
    /**
     * The three listen-before-talk runs start at 338, 343 and 348, five words apart; codes between
     * them are not keys.
     */
    Ox0152_OEMCFGADDR_LBT_CORDIC_Repeat(338, LbtCordicRegister.class),
    Ox0157_OEMCFGADDR_LBT_RFU1_Repeat(343, LbtRfu1Register.class),
    Ox015C_OEMCFGADDR_LBT_REGCFG_Repeat(348, LbtRegCfgRegister.class),
    /**
     * After 728 the next constant is 963, leaving 729 through 962 without entries.
     */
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
    /**
     * The expansion run starting at 991 is followed directly by 1022, so codes 992 through 1021
     * have no constant.
     */
    Ox03DF_OEMCFGADDR_EXPANSION_0_Repeat(991, ExpansionRepeat0Descriptor.class),
    Ox03FE_OEMCFGADDR_BL_SERIAL_NUMBER_OPTIONS(1022, BlSerialNumberOptionsDescriptor.class),
    Ox03FF_OEMCFGADDR_GROSSGAIN_CONFIG(1023, GrossgainConfigDescriptor.class),
    /**
     * The calibration run starts at 1024 and the next constant is 1056, 32 codes later.
     */
    Ox0400_OEMCFGADDR_CAL_GROSSGAIN_VALUE_Repeat(1024, CalGrossgainValueRepeatDescriptor.class),
    Ox0420_OEMCFGADDR_EXPANSION_1_Repeat(1056, ExpansionRegister1.class),
    /**
     * The customer run starts at 1280 and the next constant is 1536.
     */
    Ox0500_OEMCFGADDR_CUSTOMER_Repeat(1280, CustomerRegister.class),
    /**
     * Link profile 0 uses codes 1536, 1537, 1538 and 1584; link profile 1 repeats the same
     * four-part pattern at 2352, 2353, 2354 and 2400.
     */
    Ox0600_OEMCFGADDR_CUSTOM_LPROF0_HEADER_1(1536, CustomLprof0Header1Descriptor.class),
    Ox0601_OEMCFGADDR_CUSTOM_LPROF0_HEADER_2(1537, CustomLprof0Header2Descriptor.class),
    Ox0602_OEMCFGADDR_CUSTOM_LPROF0_MAC_Repeat(1538, CustomLprof0MacRepeatDescriptor.class),
    Ox0630_OEMCFGADDR_CUSTOM_LPROF0_INDY_Repeat(1584, CustomLprof0IndyRepeatDescriptor.class),
    Ox0930_OEMCFGADDR_CUSTOM_LPROF1_HEADER_1(2352, CustomLprof1Header1Descriptor.class),
    Ox0931_OEMCFGADDR_CUSTOM_LPROF1_HEADER_2(2353, CustomLprof1Header.class),
    Ox0932_OEMCFGADDR_CUSTOM_LPROF1_MAC_Repeat(2354, CustomLprof1Mac.class),
    Ox0960_OEMCFGADDR_CUSTOM_LPROF1_INDY_Repeat(2400, CustomLprof1Indy.class),
    /**
     * The control and data runs start at adjacent codes 3168 and 3169, each resolving to its own
     * class.
     */
    Ox0C60_OEMCFGADDR_REG_INIT_CTRL_Repeat(3168, RegInitCtrl.class),
    Ox0C61_OEMCFGADDR_REG_INIT_DATA_Repeat(3169, RegInitData.class),
    Ox0E60_OEMCFGADDR_EXPANSION_2_Repeat(3680, Expansion2.class),
    /**
     * The two auto-init words, 8182 and 8183, are the highest codes in the table.
     */
    Ox1FF6_OEMCFGADDR_OEM_AUTO_INIT_1(8182, OemAutoInit1.class),
    Ox1FF7_OEMCFGADDR_OEM_AUTO_INIT_2(8183, OemAutoInit2.class);

    /**
     * Wraps the single full-width word at address 8; it has only the raw-word constructor, so
     * createChecksum(w) and createByCode(8, w) reach the same constructor.
     */
    public static final class Checksum extends ConfigBase {
        /**
         * Built once when Checksum is initialised; instances never write to it and only take
         * copies of it through createFields.
         */
        private static final RequestDispatcher.BitOps.BitsMapper<ChecksumField> layout =
                EnumBuilders.EnumMapper.buildIndex(ChecksumField.values());
        /**
         * Per-instance copy, so two Checksum objects built from different words keep separate
         * values.
         */
        private final RequestDispatcher.BitOps.BitsMapper<ChecksumField> fields =
                createFields();

        /**
         * Loads the whole word into the copied mapper; with the single field spanning bits 0 to
         * 31, getChecksum reads back the full word as the mapper extracts it.
         */
        Checksum(final int value) {
            this.fields.withValue(value);
        }

        /**
         * Reads F0_checksum, the only field, so the result covers the whole word.
         */
        public int getChecksum() {
            return this.fields.getIntValue(ChecksumField.F0_checksum);
        }

        /**
         * The width comes from the mapper's getIntBits, not from any constant in this class.
         */
        public int getSize() {
            return this.fields.getIntBits();
        }

        /**
         * Called from the instance field initializer, which runs before the constructor body, so
         * fields is already set when withValue runs.
         */
        private static RequestDispatcher.BitOps.BitsMapper<ChecksumField> createFields() {
            return layout.copy();
        }

        /**
         * Fixed to the code-8 constant, the same one that names this class in the table.
         */
        public OemCfgAddr descriptor() {
            return Ox0008_OEMCFGADDR_CHECKSUM;
        }

        public enum ChecksumField implements EnumBuilders.EnumMapper.Describable{
            /**
             * 32 - 1 is 31, so the range is bits 0 through 31, the span the other classes write as
             * of(0, 31).
             */
            F0_checksum(EnumBuilders.EnumMapper.Describable.Descriptor.of(0, 32 - 1));

            /**
             * Set once per constant and never changed; buildIndex reads it through descriptor().
             */
            private final EnumBuilders.EnumMapper.Describable.Descriptor range;

            ChecksumField(EnumBuilders.EnumMapper.Describable.Descriptor range) {
                this.range = range;
            }

            /**
             * Returns the range given at construction; buildIndex uses these ranges to lay out the
             * shared mapper.
             */
            @Override
            public EnumBuilders.EnumMapper.Describable.Descriptor descriptor() {
                return this.range;
            }
        }

    }

    /**
     * Base of every register class: subclasses supply their bit width and their fixed address,
     * while the static methods here build instances either from a code and a raw word or from
     * field values for one known address.
     */
    public abstract static class ConfigBase {

        /**
         * Narrows a ConfigBase returned by createByCode to a concrete class; Class.cast throws
         * ClassCastException when the object is of another type, for example castTo(WwYear.class)
         * on a Checksum.
         */
        public final <TypeOfDescriptor extends ConfigBase> TypeOfDescriptor castTo(
                final Class<TypeOfDescriptor> type)
        {
            // Returns the same object, only retyped; no copy is made.
            return type.cast(this);
        }

        /**
         * Two steps: fromCode resolves the address constant, then createFromAddress calls that
         * constant's class with the raw word; createByCode(0x9C, w) yields an RssiThreshold
         * holding w.
         */
        public static final ConfigBase createByCode(final int code, final int value) {
            // A code with no constant, such as 5, never gets past fromCode, so the reflective call
            // is not attempted for it.
            return createFromAddress(fromCode(code), value);
        }

        /**
         * Builds an object from one raw word. Each class listed in the constants declares an (int)
         * constructor, so the lookup below finds one for any constant.
         */
        public final static ConfigBase createFromAddress(final OemCfgAddr address, final int value) {
            // Every reflective failure below is printed and then replaced by a bare
            // IllegalArgumentException, so callers get no cause attached and must read the printed
            // trace.
            try {
                // getDeclaredConstructor also finds the package-private (int) constructors of the
                // descriptor classes; newInstance unboxes the value boxed by the varargs call.
                return (ConfigBase) address.descriptorClass.getDeclaredConstructor(int.class).newInstance(value);
            } catch (IllegalArgumentException e1) {
                // Reached when the boxed argument does not fit the constructor's parameter.
                e1.printStackTrace();
            } catch (InstantiationException e1) {
                // Reached if the class cannot be instantiated at all.
                e1.printStackTrace();
            } catch (IllegalAccessException e1) {
                // Reached if reflection is refused access to the constructor.
                e1.printStackTrace();
            } catch (InvocationTargetException e1) {
                // Wraps any exception thrown inside the constructor body itself, including one
                // raised by the mapper while loading the word.
                e1.printStackTrace();
            } catch (NoSuchMethodException e1) {
                // Reached when the class has no constructor taking exactly one int.
                e1.printStackTrace();
            }
            // Only reached after one of the catches above, since the try block returns on success.
            throw new IllegalArgumentException();
        }

        // Looks up a constructor taking one int per argument and instantiates the descriptor reflectively.
        private final static<TypeOfDescriptor extends ConfigBase> TypeOfDescriptor createWithArgs(final Class<TypeOfDescriptor> type, final OemCfgAddr address, final int... args) {
            // The constructor is looked up on address.descriptorClass while the result is cast to
            // type; when the two differ the cast throws ClassCastException, which none of the
            // catch blocks below handle.
            try {
                // One int.class per argument, so the three values from createWwYear look up a
                // constructor of (int, int, int).
                final Class[] ctorTypes = new Class[args.length];
                // Five arguments give {int, int, int, int, int}; the array length alone decides
                // which constructor is looked up, so a factory and its class must agree on the
                // count.
                Arrays.fill(ctorTypes, int.class);
                // Arrays.stream(args).boxed().toArray() yields an Object[] of Integer, one per
                // parameter, which newInstance unboxes in order; {7, 1, 0} fills the first, second
                // and third int parameters respectively.
                return type.cast(address.descriptorClass.getDeclaredConstructor(ctorTypes).newInstance(Arrays.stream(args).boxed().toArray()));
            } catch (IllegalArgumentException e1) {
                // Reached when the boxed values do not fit the constructor's parameters.
                e1.printStackTrace();
            } catch (InstantiationException e1) {
                // Reached if the located class cannot be instantiated.
                e1.printStackTrace();
            } catch (IllegalAccessException e1) {
                // Reached if reflection is refused access to the located constructor.
                e1.printStackTrace();
            } catch (InvocationTargetException e1) {
                // Carries any exception thrown by the constructor body, for example from putValue.
                e1.printStackTrace();
            } catch (NoSuchMethodException e1) {
                // Reached when the class has no constructor with exactly args.length int
                // parameters.
                e1.printStackTrace();
            }
            // Like createFromAddress, failure surfaces as an IllegalArgumentException with no
            // message.
            throw new IllegalArgumentException();
        }

        /**
         * Each factory pairs a fixed address with a class, and that class must match the address's
         * descriptor class or the cast in createWithArgs fails. The argument count also fixes the
         * constructor shape, so three values here require three int parameters.
         */
        public static final WwYear createWwYear(final int value1, final int value2, final int value3) {
            // The constant fixed here decides which class the constructor is read from;
            // WwYear.class only types the result.
            final OemCfgAddr address = OemCfgAddr.Ox0000_OEMCFGADDR_WW_YEAR;
            // Order matters: value1 becomes the year in bits 0-15, value2 the work week in bits
            // 16-23, value3 the reserved bits 24-31.
            final int[] args = {value1, value2, value3};
            return createWithArgs(WwYear.class, address, args);
        }

        /**
         * Five values, so the descriptor class needs a constructor with five int parameters.
         */
        public static final MonDayMinSecDescriptor createMonDayMinSec(final int value1, final int value2, final int value3, final int value4, final int value5) {
            final OemCfgAddr address = OemCfgAddr.Ox0001_OEMCFGADDR_MON_DAY_MIN_SEC;
            // value1 through value5 land in month (bits 0-3), day (4-7), minute (8-19), second
            // (20-27) and reserved (28-31), in that order.
            final int[] args = {value1, value2, value3, value4, value5};
            return createWithArgs(MonDayMinSecDescriptor.class, address, args);
        }

        /**
         * One argument selects the (int) constructor, so value is taken as the whole word rather
         * than as a single field.
         */
        public static final VendSiteCode1 createVendSiteCode1(final int value) {
            final OemCfgAddr address = OemCfgAddr.Ox0002_OEMCFGADDR_VEND_SITE_CODE1;
            final int[] args = {value};
            return createWithArgs(VendSiteCode1.class, address, args);
        }

        /**
         * Same single-word path as createVendSiteCode1, fixed to code 3.
         */
        public static final VendSiteCode2 createVendSiteCode2(final int value) {
            final OemCfgAddr address = OemCfgAddr.Ox0003_OEMCFGADDR_VEND_SITE_CODE2;
            final int[] args = {value};
            return createWithArgs(VendSiteCode2.class, address, args);
        }

        /**
         * The result always reports the code-4 constant from descriptor(), whichever word of the
         * run the value came from.
         */
        public static final PbaNum createPbaNumRepeat(final int value) {
            final OemCfgAddr address = OemCfgAddr.Ox0004_OEMCFGADDR_PBA_NUM_Repeat;
            final int[] args = {value};
            return createWithArgs(PbaNum.class, address, args);
        }

        /**
         * Gives the same object as createByCode(8, value), but typed as Checksum without a castTo
         * call.
         */
        public static final Checksum createChecksum(final int value) {
            final OemCfgAddr address = OemCfgAddr.Ox0008_OEMCFGADDR_CHECKSUM;
            final int[] args = {value};
            return createWithArgs(Checksum.class, address, args);
        }

        /**
         * Whole-word value for code 9; the class has one field spanning bits 0-31.
         */
        public static final SkuCapCode createSkuCapCode(final int value) {
            final OemCfgAddr address = OemCfgAddr.Ox0009_OEMCFGADDR_SKU_CAP_CODE;
            final int[] args = {value};
            return createWithArgs(SkuCapCode.class, address, args);
        }

        /**
         * Whole-word value for code 10, read back unchanged through getOemCode.
         */
        public static final OemCode createOemCode(final int value) {
            final OemCfgAddr address = OemCfgAddr.Ox000A_OEMCFGADDR_OEM_CODE;
            final int[] args = {value};
            return createWithArgs(OemCode.class, address, args);
        }

        /**
         * Whole-word value for code 11.
         */
        public static final OemVersion createOemVersion(final int value) {
            final OemCfgAddr address = OemCfgAddr.Ox000B_OEMCFGADDR_OEM_VERSION;
            final int[] args = {value};
            return createWithArgs(OemVersion.class, address, args);
        }

        /**
         * Whole-word value for code 12.
         */
        public static final OemContentId createOemContentId(final int value) {
            final OemCfgAddr address = OemCfgAddr.Ox000C_OEMCFGADDR_OEM_CONTENT_ID;
            final int[] args = {value};
            return createWithArgs(OemContentId.class, address, args);
        }

        /**
         * Whole-word value for code 13; the class keeps all 32 bits in one field.
         */
        public static final UsbVid createUsbVid(final int value) {
            final OemCfgAddr address = OemCfgAddr.Ox000D_OEMCFGADDR_USB_VID;
            final int[] args = {value};
            return createWithArgs(UsbVid.class, address, args);
        }

        /**
         * Whole-word value for code 14, the same layout as the code-13 class.
         */
        public static final UsbPid createUsbPid(final int value) {
            final OemCfgAddr address = OemCfgAddr.Ox000E_OEMCFGADDR_USB_PID;
            final int[] args = {value};
            return createWithArgs(UsbPid.class, address, args);
        }

        /**
         * Four values become the length byte (bits 0-7), the string descriptor indicator byte
         * (8-15) and two name bytes at 16-23 and 24-31.
         */
        public static final MfgNameHeader createMfgNameHeader(final int value1, final int value2, final int value3, final int value4) {
            final OemCfgAddr address = OemCfgAddr.Ox000F_OEMCFGADDR_MFG_NAME_HEADER;
            final int[] args = {value1, value2, value3, value4};
            return createWithArgs(MfgNameHeader.class, address, args);
        }

        /**
         * value1 goes to bits 0-7 and value4 to bits 24-31, so byte order in the word follows
         * parameter order.
         */
        public static final MfgNameString createMfgNameString(final int value1, final int value2, final int value3, final int value4) {
            final OemCfgAddr address = OemCfgAddr.Ox0010_OEMCFGADDR_MFG_NAME_STRING_Repeat;
            final int[] args = {value1, value2, value3, value4};
            return createWithArgs(MfgNameString.class, address, args);
        }

        /**
         * Same header layout as the manufacturer name header, fixed to code 55.
         */
        public static final ProdNameHeader createProdNameHeader(final int value1, final int value2, final int value3, final int value4) {
            final OemCfgAddr address = OemCfgAddr.Ox0037_OEMCFGADDR_PROD_NAME_HEADER;
            final int[] args = {value1, value2, value3, value4};
            return createWithArgs(ProdNameHeader.class, address, args);
        }

        /**
         * Four bytes from low to high, value1 in bits 0-7; the class is the one for the run
         * starting at 56.
         */
        public static final ProdNameEntry createProdNameString(final int value1, final int value2, final int value3, final int value4) {
            final OemCfgAddr address = OemCfgAddr.Ox0038_OEMCFGADDR_PROD_NAME_STRING_Repeat;
            final int[] args = {value1, value2, value3, value4};
            return createWithArgs(ProdNameEntry.class, address, args);
        }

        /**
         * Length, indicator and two serial bytes, in that positional order.
         */
        public static final SerialHeaderEntry createSerialNumHeader(final int value1, final int value2, final int value3, final int value4) {
            final OemCfgAddr address = OemCfgAddr.Ox005F_OEMCFGADDR_SERIAL_NUM_HEADER;
            final int[] args = {value1, value2, value3, value4};
            return createWithArgs(SerialHeaderEntry.class, address, args);
        }

        /**
         * Four serial bytes, value1 lowest; the address is the start of the run at 96.
         */
        public static final SerialNumStringRepeatDescriptor createSerialNumString(final int value1, final int value2, final int value3, final int value4) {
            final OemCfgAddr address = OemCfgAddr.Ox0060_OEMCFGADDR_SERIAL_NUM_STRING_Repeat;
            final int[] args = {value1, value2, value3, value4};
            return createWithArgs(SerialNumStringRepeatDescriptor.class, address, args);
        }

        /**
         * Five values: four single-bit antenna flags for bits 0 to 3, then the 28-bit reserved
         * field in bits 4-31.
         */
        public static final AntAvailDescriptor createAntAvail(final int value1, final int value2, final int value3, final int value4, final int value5) {
            final OemCfgAddr address = OemCfgAddr.Ox0087_OEMCFGADDR_ANT_AVAIL;
            final int[] args = {value1, value2, value3, value4, value5};
            return createWithArgs(AntAvailDescriptor.class, address, args);
        }

        /**
         * Same shape as createAntAvail: four one-bit GPIO flags, then bits 4-31.
         */
        public static final GpioAvailDescriptor createGpioAvail(final int value1, final int value2, final int value3, final int value4, final int value5) {
            final OemCfgAddr address = OemCfgAddr.Ox0088_OEMCFGADDR_GPIO_AVAIL;
            final int[] args = {value1, value2, value3, value4, value5};
            return createWithArgs(GpioAvailDescriptor.class, address, args);
        }

        /**
         * Three one-bit LED flags for bits 0-2, then the reserved field in bits 3-31.
         */
        public static final LedAvailDescriptor createLedAvail(final int value1, final int value2, final int value3, final int value4) {
            final OemCfgAddr address = OemCfgAddr.Ox0089_OEMCFGADDR_LED_AVAIL;
            final int[] args = {value1, value2, value3, value4};
            return createWithArgs(LedAvailDescriptor.class, address, args);
        }

        /**
         * value1 is the 16-bit coefficient, value2 the enable bit 16, value3 the reserved bits
         * 17-31.
         */
        public static final DcOffsetCoeffDescriptor createDcOffsetCoeff(final int value1, final int value2, final int value3) {
            final OemCfgAddr address = OemCfgAddr.Ox008A_OEMCFGADDR_DC_OFFSET_COEFF;
            final int[] args = {value1, value2, value3};
            return createWithArgs(DcOffsetCoeffDescriptor.class, address, args);
        }

        /**
         * Values fill use-entry bit 0, TX_ON overhead bits 1-15, use-entry bit 16 and TX_OFF
         * overhead bits 17-31, in that order.
         */
        public static final ProtschTxtimeOvhdDescriptor createProtschTxtimeOvhd(final int value1, final int value2, final int value3, final int value4) {
            final OemCfgAddr address = OemCfgAddr.Ox008B_OEMCFGADDR_PROTSCH_TXTIME_OVHD;
            final int[] args = {value1, value2, value3, value4};
            return createWithArgs(ProtschTxtimeOvhdDescriptor.class, address, args);
        }

        /**
         * Values fill use-entry bit 0, reserved bits 1-7, the profile byte 8-15 and reserved bits
         * 16-31.
         */
        public static final DefaultLinkEntry createDefaultLinkProfile(final int value1, final int value2, final int value3, final int value4) {
            final OemCfgAddr address = OemCfgAddr.Ox008C_OEMCFGADDR_DEFAULT_LINK_PROFILE;
            final int[] args = {value1, value2, value3, value4};
            return createWithArgs(DefaultLinkEntry.class, address, args);
        }

        /**
         * Single whole-word value for the reserved word at 141.
         */
        public static final Reserved08dDescriptor createReserved08d(final int value) {
            final OemCfgAddr address = OemCfgAddr.Ox008D_OEMCFGADDR_RESERVED_08D;
            final int[] args = {value};
            return createWithArgs(Reserved08dDescriptor.class, address, args);
        }

        /**
         * Single whole-word value for the reserved word at 142.
         */
        public static final Reserved08eDescriptor createReserved08e(final int value) {
            final OemCfgAddr address = OemCfgAddr.Ox008E_OEMCFGADDR_RESERVED_08E;
            final int[] args = {value};
            return createWithArgs(Reserved08eDescriptor.class, address, args);
        }


        /**
         * The single int is the whole word; from here on the factories name their parameters only
         * by position.
         */
        public static final Reserved08fDescriptor reserved08F(int w0_without0x) {
            OemCfgAddr _oemConfigAddress = OemCfgAddr.Ox008F_OEMCFGADDR_RESERVED_08F;
            int[] ints = new int[]{w0_without0x};
            return ConfigBase.createWithArgs(Reserved08fDescriptor.class, _oemConfigAddress, ints);
        }

        /**
         * Whole-word value for code 144.
         */
        public static final Reserved090 reserved090(int w0_without0x) {
            OemCfgAddr _oemConfigAddress = OemCfgAddr.Ox0090_OEMCFGADDR_RESERVED_090;
            int[] ints = new int[]{w0_without0x};
            return ConfigBase.createWithArgs(Reserved090.class, _oemConfigAddress, ints);
        }

        /**
         * Whole-word value for code 145, read back through getRfcalFwdpwrA2.
         */
        public static final RfcalFwdpwrA2 rfCalFwdPwrA2(int w0_without0x) {
            OemCfgAddr _oemConfigAddress = OemCfgAddr.Ox0091_OEMCFGADDR_RFCAL_FWDPWR_A2;
            int[] ints = new int[]{w0_without0x};
            return ConfigBase.createWithArgs(RfcalFwdpwrA2.class, _oemConfigAddress, ints);
        }

        /**
         * Whole-word value for code 146.
         */
        public static final RfcalFwdpwrA1 rfCalFwdPwrA1(int w0_without0x) {
            OemCfgAddr _oemConfigAddress = OemCfgAddr.Ox0092_OEMCFGADDR_RFCAL_FWDPWR_A1;
            int[] ints = new int[]{w0_without0x};
            return ConfigBase.createWithArgs(RfcalFwdpwrA1.class, _oemConfigAddress, ints);
        }

        /**
         * Whole-word value for code 147.
         */
        public static final RfcalFwdpwrA0 rfCalFwdPwrA0(int w0_without0x) {
            OemCfgAddr _oemConfigAddress = OemCfgAddr.Ox0093_OEMCFGADDR_RFCAL_FWDPWR_A0;
            int[] ints = new int[]{w0_without0x};
            return ConfigBase.createWithArgs(RfcalFwdpwrA0.class, _oemConfigAddress, ints);
        }

        /**
         * Whole-word value for code 148; the class exposes the word only through getReserved.
         */
        public static final GgainNeg7 ggainNeg7(int w0_without0x) {
            OemCfgAddr _oemConfigAddress = OemCfgAddr.Ox0094_OEMCFGADDR_GGAIN_NEG7_X;
            int[] ints = new int[]{w0_without0x};
            return ConfigBase.createWithArgs(GgainNeg7.class, _oemConfigAddress, ints);
        }

        /**
         * Whole-word value for code 149.
         */
        public static final GgainNeg5 ggainNeg5(int w0_without0x) {
            OemCfgAddr _oemConfigAddress = OemCfgAddr.Ox0095_OEMCFGADDR_GGAIN_NEG5_X;
            int[] ints = new int[]{w0_without0x};
            return ConfigBase.createWithArgs(GgainNeg5.class, _oemConfigAddress, ints);
        }

        /**
         * Whole-word value for code 150.
         */
        public static final GgainNeg3 ggainNeg3(int w0_without0x) {
            OemCfgAddr _oemConfigAddress = OemCfgAddr.Ox0096_OEMCFGADDR_GGAIN_NEG3_X;
            int[] ints = new int[]{w0_without0x};
            return ConfigBase.createWithArgs(GgainNeg3.class, _oemConfigAddress, ints);
        }

        /**
         * Whole-word value for code 151.
         */
        public static final GgainNeg1 ggainNeg1(int w0_without0x) {
            OemCfgAddr _oemConfigAddress = OemCfgAddr.Ox0097_OEMCFGADDR_GGAIN_NEG1_X;
            int[] ints = new int[]{w0_without0x};
            return ConfigBase.createWithArgs(GgainNeg1.class, _oemConfigAddress, ints);
        }

        /**
         * Whole-word value for code 152.
         */
        public static final GgainPlus1 ggainPlus1(int w0_without0x) {
            OemCfgAddr _oemConfigAddress = OemCfgAddr.Ox0098_OEMCFGADDR_GGAIN_PLUS1_X;
            int[] ints = new int[]{w0_without0x};
            return ConfigBase.createWithArgs(GgainPlus1.class, _oemConfigAddress, ints);
        }

        /**
         * Whole-word value for code 153.
         */
        public static final GgainPlus3 ggainPlus3(int w0_without0x) {
            OemCfgAddr _oemConfigAddress = OemCfgAddr.Ox0099_OEMCFGADDR_GGAIN_PLUS3_X;
            int[] ints = new int[]{w0_without0x};
            return ConfigBase.createWithArgs(GgainPlus3.class, _oemConfigAddress, ints);
        }

        /**
         * Whole-word value for code 154.
         */
        public static final GgainPlus5 ggainPlus5(int w0_without0x) {
            OemCfgAddr _oemConfigAddress = OemCfgAddr.Ox009A_OEMCFGADDR_GGAIN_PLUS5_X;
            int[] ints = new int[]{w0_without0x};
            return ConfigBase.createWithArgs(GgainPlus5.class, _oemConfigAddress, ints);
        }

        /**
         * Whole-word value for code 155, the last of the eight single-field classes from 148 on.
         */
        public static final GgainPlus7 ggainPlus7(int w0_without0x) {
            OemCfgAddr _oemConfigAddress = OemCfgAddr.Ox009B_OEMCFGADDR_GGAIN_PLUS7_X;
            int[] ints = new int[]{w0_without0x};
            return ConfigBase.createWithArgs(GgainPlus7.class, _oemConfigAddress, ints);
        }

        /**
         * Two values, so the two-int constructor is used: w0 is the threshold byte in bits 0-7, w1
         * the reserved bits 8-31.
         */
        public static final RssiThreshold rssiThreshold(int w0_without0x, int w1_without0x) {
            OemCfgAddr _oemConfigAddress = OemCfgAddr.Ox009C_OEMCFGADDR_RSSI_THRESHOLD;
            int[] ints = new int[]{w0_without0x, w1_without0x};
            return ConfigBase.createWithArgs(RssiThreshold.class, _oemConfigAddress, ints);
        }

        /**
         * Whole-word value; the class's single field is read through getRegionSel.
         */
        public static final RegulatoryRegion regulatoryRegion(int w0_without0x) {
            OemCfgAddr _oemConfigAddress = OemCfgAddr.Ox009D_OEMCFGADDR_REGULATORY_REGION;
            int[] ints = new int[]{w0_without0x};
            return ConfigBase.createWithArgs(RegulatoryRegion.class, _oemConfigAddress, ints);
        }

        /**
         * Whole-word value for code 158.
         */
        public static final HwOptionsFormat hwOptionsFormat(int w0_without0x) {
            OemCfgAddr _oemConfigAddress = OemCfgAddr.Ox009E_OEMCFGADDR_HW_OPTIONS_FORMAT;
            int[] ints = new int[]{w0_without0x};
            return ConfigBase.createWithArgs(HwOptionsFormat.class, _oemConfigAddress, ints);
        }

        /**
         * Nine positional values in field order, from forward power control (bits 0-3) to enhanced
         * transmit gain programming (28-31); w2 fills the three-bit field 8-10 and w3 the single
         * bit 11.
         */
        public static final HwOptions0 hwOptions0(int w0_without0x, int w1_without0x, int w2_without0x, int w3_without0x, int w4_without0x, int w5_without0x, int w6_without0x, int w7_without0x, int w8_without0x) {
            OemCfgAddr _oemConfigAddress = OemCfgAddr.Ox009F_OEMCFGADDR_HW_OPTIONS0;
            int[] ints = new int[]{w0_without0x, w1_without0x, w2_without0x, w3_without0x, w4_without0x, w5_without0x, w6_without0x, w7_without0x, w8_without0x};
            return ConfigBase.createWithArgs(HwOptions0.class, _oemConfigAddress, ints);
        }

        /**
         * w0 is the 4-bit communication port (bits 0-3), w1 the reserved bits 4-31.
         */
        public static final HwOptions1 hwOptions1(int w0_without0x, int w1_without0x) {
            OemCfgAddr _oemConfigAddress = OemCfgAddr.Ox00A0_OEMCFGADDR_HW_OPTIONS1;
            int[] ints = new int[]{w0_without0x, w1_without0x};
            return ConfigBase.createWithArgs(HwOptions1.class, _oemConfigAddress, ints);
        }

        /**
         * w0 fills bits 0-3, w1 bits 4-7, w2 the reserved bits 8-31.
         */
        public static final HwOptions2Descriptor hwOptions2(int w0_without0x, int w1_without0x, int w2_without0x) {
            OemCfgAddr _oemConfigAddress = OemCfgAddr.Ox00A1_OEMCFGADDR_HW_OPTIONS2;
            int[] ints = new int[]{w0_without0x, w1_without0x, w2_without0x};
            return ConfigBase.createWithArgs(HwOptions2Descriptor.class, _oemConfigAddress, ints);
        }

        /**
         * w0 and w1 fill the 4-bit fields at 0-3 and 4-7, w2 the single bit 8, w3 the reserved
         * bits 9-31.
         */
        public static final HwOptions3Descriptor hwOptions3(int w0_without0x, int w1_without0x, int w2_without0x, int w3_without0x) {
            OemCfgAddr _oemConfigAddress = OemCfgAddr.Ox00A2_OEMCFGADDR_HW_OPTIONS3;
            int[] ints = new int[]{w0_without0x, w1_without0x, w2_without0x, w3_without0x};
            return ConfigBase.createWithArgs(HwOptions3Descriptor.class, _oemConfigAddress, ints);
        }

        /**
         * Whole-word value read back through getPlatform.
         */
        public static final HwOptions4Descriptor hwOptions4(int w0_without0x) {
            OemCfgAddr _oemConfigAddress = OemCfgAddr.Ox00A3_OEMCFGADDR_HW_OPTIONS4;
            int[] ints = new int[]{w0_without0x};
            return ConfigBase.createWithArgs(HwOptions4Descriptor.class, _oemConfigAddress, ints);
        }

        /**
         * Whole-word value read back through getBaudRate.
         */
        public static final HwOptions5Descriptor hwOptions5(int w0_without0x) {
            OemCfgAddr _oemConfigAddress = OemCfgAddr.Ox00A4_OEMCFGADDR_HW_OPTIONS5;
            int[] ints = new int[]{w0_without0x};
            return ConfigBase.createWithArgs(HwOptions5Descriptor.class, _oemConfigAddress, ints);
        }

        /**
         * Whole-word value for code 165, held in a single reserved field.
         */
        public static final HwOptions6Descriptor hwOptions6(int w0_without0x) {
            OemCfgAddr _oemConfigAddress = OemCfgAddr.Ox00A5_OEMCFGADDR_HW_OPTIONS6;
            int[] ints = new int[]{w0_without0x};
            return ConfigBase.createWithArgs(HwOptions6Descriptor.class, _oemConfigAddress, ints);
        }

        /**
         * Whole-word value for code 166.
         */
        public static final HwOptions7Descriptor hwOptions7(int w0_without0x) {
            OemCfgAddr _oemConfigAddress = OemCfgAddr.Ox00A6_OEMCFGADDR_HW_OPTIONS7;
            int[] ints = new int[]{w0_without0x};
            return ConfigBase.createWithArgs(HwOptions7Descriptor.class, _oemConfigAddress, ints);
        }

        /**
         * Whole-word value for code 167.
         */
        public static final HwOptions8Descriptor hwOptions8(int w0_without0x) {
            OemCfgAddr _oemConfigAddress = OemCfgAddr.Ox00A7_OEMCFGADDR_HW_OPTIONS8;
            int[] ints = new int[]{w0_without0x};
            return ConfigBase.createWithArgs(HwOptions8Descriptor.class, _oemConfigAddress, ints);
        }

        /**
         * Whole-word value for code 168.
         */
        public static final HwOptions9Descriptor hwOptions9(int w0_without0x) {
            OemCfgAddr _oemConfigAddress = OemCfgAddr.Ox00A8_OEMCFGADDR_HW_OPTIONS9;
            int[] ints = new int[]{w0_without0x};
            return ConfigBase.createWithArgs(HwOptions9Descriptor.class, _oemConfigAddress, ints);
        }

        /**
         * Whole-word value for code 169.
         */
        public static final HwOptionsADescriptor hwOptionsA(int w0_without0x) {
            OemCfgAddr _oemConfigAddress = OemCfgAddr.Ox00A9_OEMCFGADDR_HW_OPTIONSA;
            int[] ints = new int[]{w0_without0x};
            return ConfigBase.createWithArgs(HwOptionsADescriptor.class, _oemConfigAddress, ints);
        }

        /**
         * Whole-word value for code 170.
         */
        public static final HwOptionsBDescriptor hwOptionsB(int w0_without0x) {
            OemCfgAddr _oemConfigAddress = OemCfgAddr.Ox00AA_OEMCFGADDR_HW_OPTIONSB;
            int[] ints = new int[]{w0_without0x};
            return ConfigBase.createWithArgs(HwOptionsBDescriptor.class, _oemConfigAddress, ints);
        }

        /**
         * Whole-word value for code 171.
         */
        public static final HwOptionsCDescriptor hwOptionsC(int w0_without0x) {
            OemCfgAddr _oemConfigAddress = OemCfgAddr.Ox00AB_OEMCFGADDR_HW_OPTIONSC;
            int[] ints = new int[]{w0_without0x};
            return ConfigBase.createWithArgs(HwOptionsCDescriptor.class, _oemConfigAddress, ints);
        }

        /**
         * Whole-word value for code 172.
         */
        public static final HwOptionsDDescriptor hwOptionsD(int w0_without0x) {
            OemCfgAddr _oemConfigAddress = OemCfgAddr.Ox00AC_OEMCFGADDR_HW_OPTIONSD;
            int[] ints = new int[]{w0_without0x};
            return ConfigBase.createWithArgs(HwOptionsDDescriptor.class, _oemConfigAddress, ints);
        }

        /**
         * Whole-word value for code 173.
         */
        public static final HwOptionsEDescriptor hwOptionsE(int w0_without0x) {
            OemCfgAddr _oemConfigAddress = OemCfgAddr.Ox00AD_OEMCFGADDR_HW_OPTIONSE;
            int[] ints = new int[]{w0_without0x};
            return ConfigBase.createWithArgs(HwOptionsEDescriptor.class, _oemConfigAddress, ints);
        }

        /**
         * Whole-word value for code 174, the last of the single-field option words.
         */
        public static final HwOptionsFDescriptor hwOptionsF(int w0_without0x) {
            OemCfgAddr _oemConfigAddress = OemCfgAddr.Ox00AE_OEMCFGADDR_HW_OPTIONSF;
            int[] ints = new int[]{w0_without0x};
            return ConfigBase.createWithArgs(HwOptionsFDescriptor.class, _oemConfigAddress, ints);
        }

        /**
         * w0 is the 31-bit magnitude field (bits 0-30) and w1 the sign bit 31; the two are stored
         * separately, not as one signed int.
         */
        public static final FwdPwrTempCompC0Option rfCalFwdPwrTempCompC0(int w0_without0x, int w1_without0x) {
            OemCfgAddr _oemConfigAddress = OemCfgAddr.Ox00AF_OEMCFGADDR_RFCAL_FWDPWRTEMPCOMP_C0;
            int[] ints = new int[]{w0_without0x, w1_without0x};
            return ConfigBase.createWithArgs(FwdPwrTempCompC0Option.class, _oemConfigAddress, ints);
        }

        /**
         * Same two-field layout as the C0 factory, at code 176.
         */
        public static final FwdPwrTempCompC1Option rfCalFwdPwrTempCompC1(int w0_without0x, int w1_without0x) {
            OemCfgAddr _oemConfigAddress = OemCfgAddr.Ox00B0_OEMCFGADDR_RFCAL_FWDPWRTEMPCOMP_C1;
            int[] ints = new int[]{w0_without0x, w1_without0x};
            return ConfigBase.createWithArgs(FwdPwrTempCompC1Option.class, _oemConfigAddress, ints);
        }

        /**
         * Whole-word reserved value for code 177.
         */
        public static final FwdPwrTempCompRfuOption rfCalFwdPwrTempCompRfu(int w0_without0x) {
            OemCfgAddr _oemConfigAddress = OemCfgAddr.Ox00B1_OEMCFGADDR_RFCAL_FWDPWRTEMPCOMP_RFU;
            int[] ints = new int[]{w0_without0x};
            return ConfigBase.createWithArgs(FwdPwrTempCompRfuOption.class, _oemConfigAddress, ints);
        }

        /**
         * w0 fills bits 0-30 and w1 bit 31, the same split as the temperature compensation words.
         */
        public static final RfCalFwdPwrComp0Register rfCalFwdPwrFreqCompC0(int w0_without0x, int w1_without0x) {
            OemCfgAddr _oemConfigAddress = OemCfgAddr.Ox00B2_OEMCFGADDR_RFCAL_FWDPWRFREQCOMP_C0;
            int[] ints = new int[]{w0_without0x, w1_without0x};
            return ConfigBase.createWithArgs(RfCalFwdPwrComp0Register.class, _oemConfigAddress, ints);
        }

        /**
         * Same split as rfCalFwdPwrFreqCompC0, at code 179.
         */
        public static final RfCalFwdPwrComp1Register rfCalFwdPwrFreqCompC1(int w0_without0x, int w1_without0x) {
            OemCfgAddr _oemConfigAddress = OemCfgAddr.Ox00B3_OEMCFGADDR_RFCAL_FWDPWRFREQCOMP_C1;
            int[] ints = new int[]{w0_without0x, w1_without0x};
            return ConfigBase.createWithArgs(RfCalFwdPwrComp1Register.class, _oemConfigAddress, ints);
        }

        /**
         * Whole-word reserved value for code 180.
         */
        public static final RfCalFwdPwrCompRfuRegister rfCalFwdPwrFreqCompRfu(int w0_without0x) {
            OemCfgAddr _oemConfigAddress = OemCfgAddr.Ox00B4_OEMCFGADDR_RFCAL_FWDPWRFREQCOMP_RFU;
            int[] ints = new int[]{w0_without0x};
            return ConfigBase.createWithArgs(RfCalFwdPwrCompRfuRegister.class, _oemConfigAddress, ints);
        }

        /**
         * Four positional values fill bit 0, bits 1-15, bit 16 and bits 17-31.
         */
        public static final ProtSchTxTimeRegister protSchTxTime(int w0_without0x, int w1_without0x, int w2_without0x, int w3_without0x) {
            OemCfgAddr _oemConfigAddress = OemCfgAddr.Ox00B5_OEMCFGADDR_PROTSCH_TXTIME;
            int[] ints = new int[]{w0_without0x, w1_without0x, w2_without0x, w3_without0x};
            return ConfigBase.createWithArgs(ProtSchTxTimeRegister.class, _oemConfigAddress, ints);
        }

        /**
         * Whole-word value read back through getFallbackTime.
         */
        public static final ProtSchFallbackTimeRegister protSchFTime(int w0_without0x) {
            OemCfgAddr _oemConfigAddress = OemCfgAddr.Ox00B6_OEMCFGADDR_PROTSCH_FTIME;
            int[] ints = new int[]{w0_without0x};
            return ConfigBase.createWithArgs(ProtSchFallbackTimeRegister.class, _oemConfigAddress, ints);
        }

        /**
         * Whole-word reserved value for code 183.
         */
        public static final Reserved0B7Register reserved0B7(int w0_without0x) {
            OemCfgAddr _oemConfigAddress = OemCfgAddr.Ox00B7_OEMCFGADDR_RESERVED_0B7;
            int[] ints = new int[]{w0_without0x};
            return ConfigBase.createWithArgs(Reserved0B7Register.class, _oemConfigAddress, ints);
        }

        /**
         * Whole-word reserved value for code 184.
         */
        public static final Reserved0B8Register reserved0B8(int w0_without0x) {
            OemCfgAddr _oemConfigAddress = OemCfgAddr.Ox00B8_OEMCFGADDR_RESERVED_0B8;
            int[] ints = new int[]{w0_without0x};
            return ConfigBase.createWithArgs(Reserved0B8Register.class, _oemConfigAddress, ints);
        }

        /**
         * Whole-word reserved value for code 185.
         */
        public static final Reserved0B9Register reserved0B9(int w0_without0x) {
            OemCfgAddr _oemConfigAddress = OemCfgAddr.Ox00B9_OEMCFGADDR_RESERVED_0B9;
            int[] ints = new int[]{w0_without0x};
            return ConfigBase.createWithArgs(Reserved0B9Register.class, _oemConfigAddress, ints);
        }

        /**
         * Whole-word reserved value for code 186.
         */
        public static final Reserved0BaRegister reserved0BA(int w0_without0x) {
            OemCfgAddr _oemConfigAddress = OemCfgAddr.Ox00BA_OEMCFGADDR_RESERVED_0BA;
            int[] ints = new int[]{w0_without0x};
            return ConfigBase.createWithArgs(Reserved0BaRegister.class, _oemConfigAddress, ints);
        }

        /**
         * Whole-word reserved value for code 187.
         */
        public static final Reserved0BbRegister reserved0BB(int w0_without0x) {
            OemCfgAddr _oemConfigAddress = OemCfgAddr.Ox00BB_OEMCFGADDR_RESERVED_0BB;
            int[] ints = new int[]{w0_without0x};
            return ConfigBase.createWithArgs(Reserved0BbRegister.class, _oemConfigAddress, ints);
        }

        /**
         * w0 is the use-entry bit 0, w1 the channel enable bit 1, w2 the reserved bits 2-31.
         */
        public static final FreqCfgChanInfoRegister freqCfgChanInfo(int w0_without0x, int w1_without0x, int w2_without0x) {
            OemCfgAddr _oemConfigAddress = OemCfgAddr.Ox00BC_OEMCFGADDR_FREQCFG_CHAN_INFO_Repeat;
            int[] ints = new int[]{w0_without0x, w1_without0x, w2_without0x};
            return ConfigBase.createWithArgs(FreqCfgChanInfoRegister.class, _oemConfigAddress, ints);
        }

        /**
         * w0 is the 16-bit value in bits 0-15, w1 the 9-bit value in bits 16-24, w2 the reserved
         * bits 25-31.
         */
        public static final FreqCfgPllDivMultRegister freqCfgPllDivMult(int w0_without0x, int w1_without0x, int w2_without0x) {
            OemCfgAddr _oemConfigAddress = OemCfgAddr.Ox00BD_OEMCFGADDR_FREQCFG_PLLDIVMULT_Repeat;
            int[] ints = new int[]{w0_without0x, w1_without0x, w2_without0x};
            return ConfigBase.createWithArgs(FreqCfgPllDivMultRegister.class, _oemConfigAddress, ints);
        }

        /**
         * Four byte-wide values fill bits 0-7, 8-15, 16-23 and 24-31 in parameter order.
         */
        public static final FreqCfgPllDacCtlRegister freqCfgPllDacCtl(int w0_without0x, int w1_without0x, int w2_without0x, int w3_without0x) {
            OemCfgAddr _oemConfigAddress = OemCfgAddr.Ox00BE_OEMCFGADDR_FREQCFG_PLLDACCTL_Repeat;
            int[] ints = new int[]{w0_without0x, w1_without0x, w2_without0x, w3_without0x};
            return ConfigBase.createWithArgs(FreqCfgPllDacCtlRegister.class, _oemConfigAddress, ints);
        }

        /**
         * w0 is the low half (bits 0-15) and w1 the high half (bits 16-31) of the word.
         */
        public static final LbtCordicRegister lbtCordic(int w0_without0x, int w1_without0x) {
            OemCfgAddr _oemConfigAddress = OemCfgAddr.Ox0152_OEMCFGADDR_LBT_CORDIC_Repeat;
            int[] ints = new int[]{w0_without0x, w1_without0x};
            return ConfigBase.createWithArgs(LbtCordicRegister.class, _oemConfigAddress, ints);
        }

        /**
         * Whole-word reserved value for the run starting at 343.
         */
        public static final LbtRfu1Register lbtRfu1(int w0_without0x) {
            OemCfgAddr _oemConfigAddress = OemCfgAddr.Ox0157_OEMCFGADDR_LBT_RFU1_Repeat;
            int[] ints = new int[]{w0_without0x};
            return ConfigBase.createWithArgs(LbtRfu1Register.class, _oemConfigAddress, ints);
        }

        /**
         * w0 is the 16-bit data, w1 the 12-bit address in bits 16-27, w2 the reserved bits 28-30,
         * w3 the entry valid bit 31.
         */
        public static final LbtRegCfgRegister lbtRegCfg(int w0_without0x, int w1_without0x, int w2_without0x, int w3_without0x) {
            OemCfgAddr _oemConfigAddress = OemCfgAddr.Ox015C_OEMCFGADDR_LBT_REGCFG_Repeat;
            int[] ints = new int[]{w0_without0x, w1_without0x, w2_without0x, w3_without0x};
            return ConfigBase.createWithArgs(LbtRegCfgRegister.class, _oemConfigAddress, ints);
        }

        /**
         * Whole-word reserved value for the run starting at 728.
         */
        public static final LbtRfu2RepeatDescriptor lbtRfu2(int w0_without0x) {
            OemCfgAddr _oemConfigAddress = OemCfgAddr.Ox02D8_OEMCFGADDR_LBT_RFU2_Repeat;
            int[] ints = new int[]{w0_without0x};
            return ConfigBase.createWithArgs(LbtRfu2RepeatDescriptor.class, _oemConfigAddress, ints);
        }

        /**
         * Seven positional values for bits 0, 1, 2, 3, then the 2-bit field 4-5, bit 6 and the
         * reserved bits 7-31.
         */
        public static final LbtCfgopts1Descriptor lbtCfgOpts1(int w0_without0x, int w1_without0x, int w2_without0x, int w3_without0x, int w4_without0x, int w5_without0x, int w6_without0x) {
            OemCfgAddr _oemConfigAddress = OemCfgAddr.Ox03C3_OEMCFGADDR_LBT_CFGOPTS1;
            int[] ints = new int[]{w0_without0x, w1_without0x, w2_without0x, w3_without0x, w4_without0x, w5_without0x, w6_without0x};
            return ConfigBase.createWithArgs(LbtCfgopts1Descriptor.class, _oemConfigAddress, ints);
        }

        /**
         * w0 fills the 4-bit field 0-3, w1 bit 4, w2 bit 5, w3 the reserved bits 6-31.
         */
        public static final BootOptionsConfig bootOpts(int w0_without0x, int w1_without0x, int w2_without0x, int w3_without0x) {
            OemCfgAddr _oemConfigAddress = OemCfgAddr.Ox03C4_OEMCFGADDR_BOOTOPTS;
            int[] ints = new int[]{w0_without0x, w1_without0x, w2_without0x, w3_without0x};
            return ConfigBase.createWithArgs(BootOptionsConfig.class, _oemConfigAddress, ints);
        }

        /**
         * Seven positional values: bit 0, bits 1-3, three 4-bit fields from 4 to 15, bit 16, then
         * bits 17-31.
         */
        public static final SjcCfgDescriptor sjcCfg(int w0_without0x, int w1_without0x, int w2_without0x, int w3_without0x, int w4_without0x, int w5_without0x, int w6_without0x) {
            OemCfgAddr _oemConfigAddress = OemCfgAddr.Ox03C5_OEMCFGADDR_SJC_CFG;
            int[] ints = new int[]{w0_without0x, w1_without0x, w2_without0x, w3_without0x, w4_without0x, w5_without0x, w6_without0x};
            return ConfigBase.createWithArgs(SjcCfgDescriptor.class, _oemConfigAddress, ints);
        }

        /**
         * Whole-word value for code 966.
         */
        public static final RfcalRevpwrA2Config rfCalRevPwrA2(int w0_without0x) {
            OemCfgAddr _oemConfigAddress = OemCfgAddr.Ox03C6_OEMCFGADDR_RFCAL_REVPWR_A2;
            int[] ints = new int[]{w0_without0x};
            return ConfigBase.createWithArgs(RfcalRevpwrA2Config.class, _oemConfigAddress, ints);
        }

        /**
         * Whole-word value for code 967.
         */
        public static final RfcalRevpwrA1Config rfCalRevPwrA1(int w0_without0x) {
            OemCfgAddr _oemConfigAddress = OemCfgAddr.Ox03C7_OEMCFGADDR_RFCAL_REVPWR_A1;
            int[] ints = new int[]{w0_without0x};
            return ConfigBase.createWithArgs(RfcalRevpwrA1Config.class, _oemConfigAddress, ints);
        }

        /**
         * Whole-word value for code 968.
         */
        public static final RfcalRevpwrA0Config rfCalRevPwrA0(int w0_without0x) {
            OemCfgAddr _oemConfigAddress = OemCfgAddr.Ox03C8_OEMCFGADDR_RFCAL_REVPWR_A0;
            int[] ints = new int[]{w0_without0x};
            return ConfigBase.createWithArgs(RfcalRevpwrA0Config.class, _oemConfigAddress, ints);
        }

        /**
         * Whole-word value for code 969.
         */
        public static final CalAmbientTempA2Config calAmbientTempA2(int w0_without0x) {
            OemCfgAddr _oemConfigAddress = OemCfgAddr.Ox03C9_OEMCFGADDR_CAL_AMBIENT_TEMP_A2;
            int[] ints = new int[]{w0_without0x};
            return ConfigBase.createWithArgs(CalAmbientTempA2Config.class, _oemConfigAddress, ints);
        }

        /**
         * Whole-word value for code 970.
         */
        public static final CalAmbientTempA1Config calAmbientTempA1(int w0_without0x) {
            OemCfgAddr _oemConfigAddress = OemCfgAddr.Ox03CA_OEMCFGADDR_CAL_AMBIENT_TEMP_A1;
            int[] ints = new int[]{w0_without0x};
            return ConfigBase.createWithArgs(CalAmbientTempA1Config.class, _oemConfigAddress, ints);
        }

        /**
         * Whole-word value for code 971.
         */
        public static final CalAmbientTempA0Config calAmbientTempA0(int w0_without0x) {
            OemCfgAddr _oemConfigAddress = OemCfgAddr.Ox03CB_OEMCFGADDR_CAL_AMBIENT_TEMP_A0;
            int[] ints = new int[]{w0_without0x};
            return ConfigBase.createWithArgs(CalAmbientTempA0Config.class, _oemConfigAddress, ints);
        }

        /**
         * Whole-word value for code 972.
         */
        public static final CalXcvrTempA2Config calXcvrTempA2(int w0_without0x) {
            OemCfgAddr _oemConfigAddress = OemCfgAddr.Ox03CC_OEMCFGADDR_CAL_XCVR_TEMP_A2;
            int[] ints = new int[]{w0_without0x};
            return ConfigBase.createWithArgs(CalXcvrTempA2Config.class, _oemConfigAddress, ints);
        }

        /**
         * Whole-word value for code 973.
         */
        public static final CalXcvrTempA1Config calXcvrTempA1(int w0_without0x) {
            OemCfgAddr _oemConfigAddress = OemCfgAddr.Ox03CD_OEMCFGADDR_CAL_XCVR_TEMP_A1;
            int[] ints = new int[]{w0_without0x};
            return ConfigBase.createWithArgs(CalXcvrTempA1Config.class, _oemConfigAddress, ints);
        }

        /**
         * Whole-word value for code 974.
         */
        public static final CalXcvrTempA0Config calXcvrTempA0(int w0_without0x) {
            OemCfgAddr _oemConfigAddress = OemCfgAddr.Ox03CE_OEMCFGADDR_CAL_XCVR_TEMP_A0;
            int[] ints = new int[]{w0_without0x};
            return ConfigBase.createWithArgs(CalXcvrTempA0Config.class, _oemConfigAddress, ints);
        }

        /**
         * Whole-word value for code 975.
         */
        public static final CalAntSenseA2Config calAntSenseA2(int w0_without0x) {
            OemCfgAddr _oemConfigAddress = OemCfgAddr.Ox03CF_OEMCFGADDR_CAL_ANT_SENSE_A2;
            int[] ints = new int[]{w0_without0x};
            return ConfigBase.createWithArgs(CalAntSenseA2Config.class, _oemConfigAddress, ints);
        }

        /**
         * Whole-word value for code 976.
         */
        public static final CalAntSenseA1Config calAntSenseA1(int w0_without0x) {
            OemCfgAddr _oemConfigAddress = OemCfgAddr.Ox03D0_OEMCFGADDR_CAL_ANT_SENSE_A1;
            int[] ints = new int[]{w0_without0x};
            return ConfigBase.createWithArgs(CalAntSenseA1Config.class, _oemConfigAddress, ints);
        }

        /**
         * Whole-word value for code 977.
         */
        public static final CalAntSenseA0Config calAntSenseA0(int w0_without0x) {
            OemCfgAddr _oemConfigAddress = OemCfgAddr.Ox03D1_OEMCFGADDR_CAL_ANT_SENSE_A0;
            int[] ints = new int[]{w0_without0x};
            return ConfigBase.createWithArgs(CalAntSenseA0Config.class, _oemConfigAddress, ints);
        }

        /**
         * Five positional values: enable bit 0, the 2-bit option 1-2, reserved bit 3, the 12-bit
         * address 4-15 and the 16-bit data 16-31.
         */
        public static final XcvrHealthCheckCfgDescriptor xcvrHealthCheckCfg(int w0_without0x, int w1_without0x, int w2_without0x, int w3_without0x, int w4_without0x) {
            OemCfgAddr _oemConfigAddress = OemCfgAddr.Ox03D2_OEMCFGADDR_XCVR_HEALTH_CHECK_CFG;
            int[] ints = new int[]{w0_without0x, w1_without0x, w2_without0x, w3_without0x, w4_without0x};
            return ConfigBase.createWithArgs(XcvrHealthCheckCfgDescriptor.class, _oemConfigAddress, ints);
        }

        /**
         * Whole-word value for code 979.
         */
        public static final CalPaTempA2Descriptor calPaTempA2(int w0_without0x) {
            OemCfgAddr _oemConfigAddress = OemCfgAddr.Ox03D3_OEMCFGADDR_CAL_PA_TEMP_A2;
            int[] ints = new int[]{w0_without0x};
            return ConfigBase.createWithArgs(CalPaTempA2Descriptor.class, _oemConfigAddress, ints);
        }

        /**
         * Whole-word value for code 980.
         */
        public static final CalPaTempA1Descriptor calPaTempA1(int w0_without0x) {
            OemCfgAddr _oemConfigAddress = OemCfgAddr.Ox03D4_OEMCFGADDR_CAL_PA_TEMP_A1;
            int[] ints = new int[]{w0_without0x};
            return ConfigBase.createWithArgs(CalPaTempA1Descriptor.class, _oemConfigAddress, ints);
        }

        /**
         * Whole-word value for code 981.
         */
        public static final CalPaTempA0Descriptor calPaTempA0(int w0_without0x) {
            OemCfgAddr _oemConfigAddress = OemCfgAddr.Ox03D5_OEMCFGADDR_CAL_PA_TEMP_A0;
            int[] ints = new int[]{w0_without0x};
            return ConfigBase.createWithArgs(CalPaTempA0Descriptor.class, _oemConfigAddress, ints);
        }

        /**
         * Whole-word value for code 982.
         */
        public static final CalPaCurrentA2Descriptor calPaCurrentA2(int w0_without0x) {
            OemCfgAddr _oemConfigAddress = OemCfgAddr.Ox03D6_OEMCFGADDR_CAL_PA_CURRENT_A2;
            int[] ints = new int[]{w0_without0x};
            return ConfigBase.createWithArgs(CalPaCurrentA2Descriptor.class, _oemConfigAddress, ints);
        }

        /**
         * Whole-word value for code 983.
         */
        public static final CalPaCurrentA1Descriptor calPaCurrentA1(int w0_without0x) {
            OemCfgAddr _oemConfigAddress = OemCfgAddr.Ox03D7_OEMCFGADDR_CAL_PA_CURRENT_A1;
            int[] ints = new int[]{w0_without0x};
            return ConfigBase.createWithArgs(CalPaCurrentA1Descriptor.class, _oemConfigAddress, ints);
        }

        /**
         * Whole-word value for code 984.
         */
        public static final CalPaCurrentA0Descriptor calPaCurrentA0(int w0_without0x) {
            OemCfgAddr _oemConfigAddress = OemCfgAddr.Ox03D8_OEMCFGADDR_CAL_PA_CURRENT_A0;
            int[] ints = new int[]{w0_without0x};
            return ConfigBase.createWithArgs(CalPaCurrentA0Descriptor.class, _oemConfigAddress, ints);
        }

        /**
         * w0 is the 16-bit DAC value in bits 0-15, w1 the reserved bits 16-31.
         */
        public static final CalPaBiasDacDescriptor calPaBiasDac(int w0_without0x, int w1_without0x) {
            OemCfgAddr _oemConfigAddress = OemCfgAddr.Ox03D9_OEMCFGADDR_CAL_PA_BIAS_DAC;
            int[] ints = new int[]{w0_without0x, w1_without0x};
            return ConfigBase.createWithArgs(CalPaBiasDacDescriptor.class, _oemConfigAddress, ints);
        }

        /**
         * w0 is the boot bit 0, w1 the reserved bits 1-31.
         */
        public static final AutoLowPowerConfigDescriptor autoLowPowerConfig(int w0_without0x, int w1_without0x) {
            OemCfgAddr _oemConfigAddress = OemCfgAddr.Ox03DA_OEMCFGADDR_AUTO_LOW_POWER_CONFIG;
            int[] ints = new int[]{w0_without0x, w1_without0x};
            return ConfigBase.createWithArgs(AutoLowPowerConfigDescriptor.class, _oemConfigAddress, ints);
        }

        /**
         * Whole-word value read back through getCmd0.
         */
        public static final AutoLowPowerCmd0Descriptor autoLowPowerCmd0(int w0_without0x) {
            OemCfgAddr _oemConfigAddress = OemCfgAddr.Ox03DB_OEMCFGADDR_AUTO_LOW_POWER_CMD_0;
            int[] ints = new int[]{w0_without0x};
            return ConfigBase.createWithArgs(AutoLowPowerCmd0Descriptor.class, _oemConfigAddress, ints);
        }

        /**
         * Whole-word value read back through getCmd1.
         */
        public static final AutoLowPowerCmd1Descriptor autoLowPowerCmd1(int w0_without0x) {
            OemCfgAddr _oemConfigAddress = OemCfgAddr.Ox03DC_OEMCFGADDR_AUTO_LOW_POWER_CMD_1;
            int[] ints = new int[]{w0_without0x};
            return ConfigBase.createWithArgs(AutoLowPowerCmd1Descriptor.class, _oemConfigAddress, ints);
        }

        /**
         * Whole-word value read back through getCmd2.
         */
        public static final AutoLowPowerCmd2Descriptor autoLowPowerCmd2(int w0_without0x) {
            OemCfgAddr _oemConfigAddress = OemCfgAddr.Ox03DD_OEMCFGADDR_AUTO_LOW_POWER_CMD_2;
            int[] ints = new int[]{w0_without0x};
            return ConfigBase.createWithArgs(AutoLowPowerCmd2Descriptor.class, _oemConfigAddress, ints);
        }

        /**
         * Whole-word value read back through getEpcRssiRef.
         */
        public static final CalEpcRssiDescriptor calEpcRssi(int w0_without0x) {
            OemCfgAddr _oemConfigAddress = OemCfgAddr.Ox03DE_OEMCFGADDR_CAL_EPC_RSSI;
            int[] ints = new int[]{w0_without0x};
            return ConfigBase.createWithArgs(CalEpcRssiDescriptor.class, _oemConfigAddress, ints);
        }

        /**
         * Whole-word reserved value for the run starting at 991.
         */
        public static final ExpansionRepeat0Descriptor expansion0(int w0_without0x) {
            OemCfgAddr _oemConfigAddress = OemCfgAddr.Ox03DF_OEMCFGADDR_EXPANSION_0_Repeat;
            int[] ints = new int[]{w0_without0x};
            return ConfigBase.createWithArgs(ExpansionRepeat0Descriptor.class, _oemConfigAddress, ints);
        }

        /**
         * w0 is bit 0, w1 bit 1, w2 the reserved bits 2-31.
         */
        public static final BlSerialNumberOptionsDescriptor blSerialNumberOptions(int w0_without0x, int w1_without0x, int w2_without0x) {
            OemCfgAddr _oemConfigAddress = OemCfgAddr.Ox03FE_OEMCFGADDR_BL_SERIAL_NUMBER_OPTIONS;
            int[] ints = new int[]{w0_without0x, w1_without0x, w2_without0x};
            return ConfigBase.createWithArgs(BlSerialNumberOptionsDescriptor.class, _oemConfigAddress, ints);
        }

        /**
         * w0 is the byte in bits 0-7, w1 the byte in bits 8-15, w2 the reserved bits 16-31.
         */
        public static final GrossgainConfigDescriptor grossgainConfig(int w0_without0x, int w1_without0x, int w2_without0x) {
            OemCfgAddr _oemConfigAddress = OemCfgAddr.Ox03FF_OEMCFGADDR_GROSSGAIN_CONFIG;
            int[] ints = new int[]{w0_without0x, w1_without0x, w2_without0x};
            return ConfigBase.createWithArgs(GrossgainConfigDescriptor.class, _oemConfigAddress, ints);
        }

        /**
         * Whole-word value for the run starting at 1024.
         */
        public static final CalGrossgainValueRepeatDescriptor calGrossgainValue(int w0_without0x) {
            OemCfgAddr _oemConfigAddress = OemCfgAddr.Ox0400_OEMCFGADDR_CAL_GROSSGAIN_VALUE_Repeat;
            int[] ints = new int[]{w0_without0x};
            return ConfigBase.createWithArgs(CalGrossgainValueRepeatDescriptor.class, _oemConfigAddress, ints);
        }

        /**
         * Whole-word reserved value for the run starting at 1056.
         */
        public static final ExpansionRegister1 expansion1(int w0_without0x) {
            OemCfgAddr _oemConfigAddress = OemCfgAddr.Ox0420_OEMCFGADDR_EXPANSION_1_Repeat;
            int[] ints = new int[]{w0_without0x};
            return ConfigBase.createWithArgs(ExpansionRegister1.class, _oemConfigAddress, ints);
        }

        /**
         * Whole-word value for the run starting at 1280.
         */
        public static final CustomerRegister customer(int w0_without0x) {
            OemCfgAddr _oemConfigAddress = OemCfgAddr.Ox0500_OEMCFGADDR_CUSTOMER_Repeat;
            int[] ints = new int[]{w0_without0x};
            return ConfigBase.createWithArgs(CustomerRegister.class, _oemConfigAddress, ints);
        }

        /**
         * w0 is the 16-bit entry count, w1 the 15-bit count in bits 16-30, w2 the valid flag bit
         * 31.
         */
        public static final CustomLprof0Header1Descriptor customLprof0Header1(int w0_without0x, int w1_without0x, int w2_without0x) {
            OemCfgAddr _oemConfigAddress = OemCfgAddr.Ox0600_OEMCFGADDR_CUSTOM_LPROF0_HEADER_1;
            int[] ints = new int[]{w0_without0x, w1_without0x, w2_without0x};
            return ConfigBase.createWithArgs(CustomLprof0Header1Descriptor.class, _oemConfigAddress, ints);
        }

        /**
         * w0 and w1 fill the bytes at 0-7 and 8-15, w2 the reserved bits 16-31.
         */
        public static final CustomLprof0Header2Descriptor customLprof0Header2(int w0_without0x, int w1_without0x, int w2_without0x) {
            OemCfgAddr _oemConfigAddress = OemCfgAddr.Ox0601_OEMCFGADDR_CUSTOM_LPROF0_HEADER_2;
            int[] ints = new int[]{w0_without0x, w1_without0x, w2_without0x};
            return ConfigBase.createWithArgs(CustomLprof0Header2Descriptor.class, _oemConfigAddress, ints);
        }

        /**
         * Whole-word value for the run starting at 1538.
         */
        public static final CustomLprof0MacRepeatDescriptor customLprof0Mac(int w0_without0x) {
            OemCfgAddr _oemConfigAddress = OemCfgAddr.Ox0602_OEMCFGADDR_CUSTOM_LPROF0_MAC_Repeat;
            int[] ints = new int[]{w0_without0x};
            return ConfigBase.createWithArgs(CustomLprof0MacRepeatDescriptor.class, _oemConfigAddress, ints);
        }

        /**
         * w0 is the 16-bit value, w1 the 12-bit address in bits 16-27, w2 the reserved bits 28-31.
         */
        public static final CustomLprof0IndyRepeatDescriptor customLprof0Indy(int w0_without0x, int w1_without0x, int w2_without0x) {
            OemCfgAddr _oemConfigAddress = OemCfgAddr.Ox0630_OEMCFGADDR_CUSTOM_LPROF0_INDY_Repeat;
            int[] ints = new int[]{w0_without0x, w1_without0x, w2_without0x};
            return ConfigBase.createWithArgs(CustomLprof0IndyRepeatDescriptor.class, _oemConfigAddress, ints);
        }

        /**
         * Same header layout as customLprof0Header1, at code 2352.
         */
        public static final CustomLprof1Header1Descriptor customLprof1Header1(int w0_without0x, int w1_without0x, int w2_without0x) {
            OemCfgAddr _oemConfigAddress = OemCfgAddr.Ox0930_OEMCFGADDR_CUSTOM_LPROF1_HEADER_1;
            int[] ints = new int[]{w0_without0x, w1_without0x, w2_without0x};
            return ConfigBase.createWithArgs(CustomLprof1Header1Descriptor.class, _oemConfigAddress, ints);
        }

        /**
         * Each factory fixes the address and packs its arguments into fieldValues in parameter
         * order. createWithArgs receives them only as one array, by position. Reordering
         * parameters here, or fields in the target class, changes which value lands in which slot.
         */
        public static final CustomLprof1Header newCustomLprof1Header(int profileCount, int defaultLanguage, int indiaLoad) {
            // profileCount fills F0_Indy_chip_stepping (bits 0-7), defaultLanguage
            // F1_Indy_chip_revision (8-15) and indiaLoad the reserved bits 16-31, because only
            // position decides.
            OemCfgAddr address = OemCfgAddr.Ox0931_OEMCFGADDR_CUSTOM_LPROF1_HEADER_2;
            int[] fieldValues = {profileCount, defaultLanguage, indiaLoad};
            return createWithArgs(CustomLprof1Header.class, address, fieldValues);
        }

        /**
         * Whole-word value for the run starting at 2354.
         */
        public static final CustomLprof1Mac newCustomLprof1Mac(int value) {
            OemCfgAddr address = OemCfgAddr.Ox0932_OEMCFGADDR_CUSTOM_LPROF1_MAC_Repeat;
            int[] fieldValues = {value};
            return createWithArgs(CustomLprof1Mac.class, address, fieldValues);
        }

        /**
         * By position, newAon becomes the 16-bit register value, ownedByCustomer the address in
         * bits 16-27 and initInfo the reserved bits 28-31.
         */
        public static final CustomLprof1Indy newCustomLprof1Indy(int newAon, int ownedByCustomer, int initInfo) {
            OemCfgAddr address = OemCfgAddr.Ox0960_OEMCFGADDR_CUSTOM_LPROF1_INDY_Repeat;
            int[] fieldValues = {newAon, ownedByCustomer, initInfo};
            return createWithArgs(CustomLprof1Indy.class, address, fieldValues);
        }

        /**
         * By position, block fills F0_address (bits 0-11), reserved F1_type (12-14), operation
         * F2_bit_shift (15-19), addrHigh F3_bank (20-27) and addrLow F4_reserved (28-31).
         */
        public static final RegInitCtrl newRegInitCtrl(int block, int reserved, int operation, int addrHigh, int addrLow) {
            OemCfgAddr address = OemCfgAddr.Ox0C60_OEMCFGADDR_REG_INIT_CTRL_Repeat;
            int[] fieldValues = {block, reserved, operation, addrHigh, addrLow};
            return createWithArgs(RegInitCtrl.class, address, fieldValues);
        }

        /**
         * data fills F0_data_0 (bits 0-15) and reserved fills F1_data_1 (bits 16-31), by position.
         */
        public static final RegInitData newRegInitData(int data, int reserved) {
            OemCfgAddr address = OemCfgAddr.Ox0C61_OEMCFGADDR_REG_INIT_DATA_Repeat;
            int[] fieldValues = {data, reserved};
            return createWithArgs(RegInitData.class, address, fieldValues);
        }

        /**
         * Whole-word value for the run starting at 3680.
         */
        public static final Expansion2 newExpansion2(int value) {
            OemCfgAddr address = OemCfgAddr.Ox0E60_OEMCFGADDR_EXPANSION_2_Repeat;
            int[] fieldValues = {value};
            return createWithArgs(Expansion2.class, address, fieldValues);
        }

        /**
         * Whole-word value read back through getInitValue.
         */
        public static final OemAutoInit1 newOemAutoInit1(int value) {
            OemCfgAddr address = OemCfgAddr.Ox1FF6_OEMCFGADDR_OEM_AUTO_INIT_1;
            int[] fieldValues = {value};
            return createWithArgs(OemAutoInit1.class, address, fieldValues);
        }

        /**
         * Whole-word value for code 8183.
         */
        public static final OemAutoInit2 newOemAutoInit2(int value) {
            OemCfgAddr address = OemCfgAddr.Ox1FF7_OEMCFGADDR_OEM_AUTO_INIT_2;
            int[] fieldValues = {value};
            return createWithArgs(OemAutoInit2.class, address, fieldValues);
        }

        /**
         * Every subclass here returns its mapper's getIntBits, so the width comes from the mapper,
         * not from a constant.
         */
        public abstract int getSize();

        /**
         * Every subclass here returns one fixed constant, the same one that lists the subclass in
         * the table above.
         */
        public abstract OemCfgAddr descriptor();
    }

    /**
     * Filled once by the static block below and only read afterwards, by fromCode.
     */
    private static final HashMap<Integer, OemCfgAddr> descriptorsByCode =
            new HashMap<Integer, OemCfgAddr>();

    // Index every address constant by its numeric code.
    static {
        // Enum constants are created before any other static initializer of the enum runs, so
        // values() is complete here; no two constants share a code, so no put replaces another.
        for (final OemCfgAddr address : OemCfgAddr.values()) {
            descriptorsByCode.put(address.getCode(), address);
        }
    }

    /**
     * The numeric address, equal to the hex digits in the constant's name.
     */
    private final int code;

    /**
     * The class whose constructors the factories look up reflectively.
     */
    private final Class<? extends ConfigBase> descriptorClass;

    /**
     * Enum constructors are implicitly private; each constant passes its code and class here.
     */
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
     * fromCode(0x9F) returns Ox009F_OEMCFGADDR_HW_OPTIONS0; for a code with no constant, such as
     * 5, get returns null and that null is what requireNonNull receives.
     */
    public static final OemCfgAddr fromCode(final int code) {
        return RequestDispatcher.Preconditions.requireNonNull(descriptorsByCode.get(code));
    }

    /**
     * The number in the trailing comment matches the low hex digits of the address descriptor()
     * returns: 10 for Ox0010 here. The same holds for 37, 0, 1, 2, 3, 4, 9 and a through f in
     * the classes below.
     */
    public final static class MfgNameString extends ConfigBase {/** 10 */

        /**
         * Raw-word constructor used by createFromAddress; the four bytes are then read back
         * through the getters.
         */
        MfgNameString(int withValue) {
            fields.withValue(withValue);
        }

        /**
         * Per-field constructor reached through createMfgNameString; each int is placed by
         * putValue in its own byte range.
         */
        MfgNameString(//
                int characterN1_1, //
                int characterN1_0, //
                int characterN2_1, //
                int characterN2_0 //
        ) {
            // characterN1_1 goes to bits 0-7 and characterN1_0 to 8-15, so a word built as
            // 0x44434241 reads back 0x41, 0x42, 0x43 and 0x44 through the four getters in order.
            fields.putValue(MfgNameStringField.F0_MfgName_CharacterN_1, characterN1_1);
            fields.putValue(MfgNameStringField.F1_MfgName_CharacterN_1, characterN1_0);
            fields.putValue(MfgNameStringField.F2_MfgName_CharacterN_2, characterN2_1);
            // How putValue treats a value wider than 8 bits is up to the mapper, so callers should
            // pass bytes.
            fields.putValue(MfgNameStringField.F3_MfgName_CharacterN_2, characterN2_0);
        }

        /**
         * Bits 0-7 of the word.
         */
        public int getCharacterN1First() {
            return fields.getIntValue(MfgNameStringField.F0_MfgName_CharacterN_1);
        }

        /**
         * Bits 8-15 of the word.
         */
        public int getCharacterN1Second() {
            return fields.getIntValue(MfgNameStringField.F1_MfgName_CharacterN_1);
        }

        /**
         * Bits 16-23 of the word.
         */
        public int getCharacterN2First() {
            return fields.getIntValue(MfgNameStringField.F2_MfgName_CharacterN_2);
        }

        /**
         * Bits 24-31 of the word.
         */
        public int getCharacterN2Second() {
            return fields.getIntValue(MfgNameStringField.F3_MfgName_CharacterN_2);
        }

        /**
         * Width as reported by the copied mapper.
         */
        @Override
        public int getSize() {
            return fields.getIntBits();
        }

        /**
         * Static layout created at class initialisation; it is declared below the getters, but
         * static initialisation still finishes before any constructor runs.
         */
        private final static BitsMapper<MfgNameStringField> fieldSet = EnumBuilders.EnumMapper.buildIndex(MfgNameStringField.values());

        /**
         * Each call returns a fresh copy of the shared layout, so no two instances alias one
         * mapper.
         */
        private static BitsMapper<MfgNameStringField> createFields() {
            return fieldSet.copy();
        }

        /**
         * Four byte-wide fields in ascending bit order; declaration order is the order values()
         * hands to buildIndex.
         */
        public enum MfgNameStringField implements EnumBuilders.EnumMapper.Describable {
            F0_MfgName_CharacterN_1(Describable.Descriptor.of(0, 7)),    //
            F1_MfgName_CharacterN_1(Describable.Descriptor.of(8, 15)),    //
            F2_MfgName_CharacterN_2(Describable.Descriptor.of(16, 23)),    //
            /**
             * The four ranges cover bits 0 to 31 with no gaps or overlaps.
             */
            F3_MfgName_CharacterN_2(Describable.Descriptor.of(24, 31));

            @Override
            public Descriptor descriptor() {
                return range;
            }

            MfgNameStringField(final Describable.Descriptor range) {
                this.range = range;
            }

            /**
             * Assigned once per constant in the enum constructor.
             */
            private final Describable.Descriptor range;
        }

		/*
         * (non-Javadoc)
		 * 
		 * @see com.ralvivan.OemCfgAddr.ConfigBase#descriptor()
		 */

        @Override
        public OemCfgAddr descriptor() {
            // Fixed at the code-16 constant, whichever word of the run the value came from.
            return OemCfgAddr.Ox0010_OEMCFGADDR_MFG_NAME_STRING_Repeat;
        }

        /**
         * Declared last yet initialised before either constructor body runs, because instance
         * field initialisers execute before the constructor body.
         */
        private final BitsMapper<MfgNameStringField> fields = createFields();
    }

    /**
     * A lone semicolon is an empty declaration inside the enum body and has no effect.
     */
    ;

    /**
     * Header word at code 55: a length byte, a string descriptor indicator byte, then the first
     * two product name bytes.
     */
    public final static class ProdNameHeader extends ConfigBase {/** 37 */
        /**
         * Raw-word path used by createByCode(55, w).
         */
        ProdNameHeader(int withValue) {
            fields.withValue(withValue);
        }

        /**
         * Per-field path reached through createProdNameHeader with four values.
         */
        ProdNameHeader(//
                int length, //
                int stringDescriptorIndicator, //
                int prodNameCharacter1, //
                int prodNameCharacter2 //
        ) {
            // Length occupies bits 0-7, so at most 255 fits.
            fields.putValue(ProdNameHeaderField.F0_Length, length);
            fields.putValue(ProdNameHeaderField.F1_String_Descriptor_Indicator, stringDescriptorIndicator);
            fields.putValue(ProdNameHeaderField.F2_ProdName_Character1, prodNameCharacter1);
            // prodNameCharacter2 is stored in F3_ProdName_Character1, bits 24-31, and
            // getProdNameChar2 reads it back from there.
            fields.putValue(ProdNameHeaderField.F3_ProdName_Character1, prodNameCharacter2);
        }

        /**
         * Bits 0-7.
         */
        public int getLength() {
            return fields.getIntValue(ProdNameHeaderField.F0_Length);
        }

        /**
         * Bits 8-15.
         */
        public int getStringDescriptorIndicator() {
            return fields.getIntValue(ProdNameHeaderField.F1_String_Descriptor_Indicator);
        }

        /**
         * Bits 16-23.
         */
        public int getProdNameChar1() {
            return fields.getIntValue(ProdNameHeaderField.F2_ProdName_Character1);
        }

        /**
         * Bits 24-31, through the F3 constant.
         */
        public int getProdNameChar2() {
            return fields.getIntValue(ProdNameHeaderField.F3_ProdName_Character1);
        }

        /**
         * Width as reported by the copied mapper.
         */
        @Override
        public int getSize() {
            return fields.getIntBits();
        }

        /**
         * Shared layout; instances copy it through createFields.
         */
        private final static BitsMapper<ProdNameHeaderField> fieldSet = EnumBuilders.EnumMapper.buildIndex(ProdNameHeaderField.values());

        /**
         * Fresh copy for each new instance.
         */
        private static BitsMapper<ProdNameHeaderField> createFields() {
            return fieldSet.copy();
        }

        /**
         * Four byte fields with no gaps; F2 and F3 differ only in their F prefix and bit range.
         */
        public enum ProdNameHeaderField implements EnumBuilders.EnumMapper.Describable {
            F0_Length(Describable.Descriptor.of(0, 7)),    //
            F1_String_Descriptor_Indicator(Describable.Descriptor.of(8, 15)),    //
            F2_ProdName_Character1(Describable.Descriptor.of(16, 23)),    //
            F3_ProdName_Character1(Describable.Descriptor.of(24, 31));

            @Override
            public Descriptor descriptor() {
                return range;
            }

            ProdNameHeaderField(final Describable.Descriptor range) {
                this.range = range;
            }

            private final Describable.Descriptor range;
        }

		/*
         * (non-Javadoc)
		 * 
		 * @see com.ralvivan.OemCfgAddr.ConfigBase#descriptor()
		 */
        @Override
        public OemCfgAddr descriptor() {
            // Fixed at the code-55 constant.
            return OemCfgAddr.Ox0037_OEMCFGADDR_PROD_NAME_HEADER;
        }

        /**
         * Initialised before either constructor body runs.
         */
        private final BitsMapper<ProdNameHeaderField> fields = createFields();
    }

    ;


    /**
     * Code 0 word holding a 16-bit year, an 8-bit work week and 8 reserved bits.
     */
    public final static class WwYear extends ConfigBase {/** 0 */

        /**
         * For 0x12345678, getYear returns 0x5678, getWorkWeek 0x34 and getReserved31To24 0x12.
         */
        WwYear(int withValue) {
            fields.withValue(withValue);

        }

        /**
         * Per-field constructor reached through createWwYear with three values.
         */
        WwYear(int year, //
               int workWeek, //
               int reserved31To24) {
            // Bits 0-15 allow year values 0 to 65535.
            fields.putValue(WwYearField.F0_year, year);
            // Bits 16-23 allow work week values 0 to 255.
            fields.putValue(WwYearField.F1_work_week, workWeek);
            fields.putValue(WwYearField.F2_reserved_31_24, reserved31To24);
        }

        /**
         * Low 16 bits of the word.
         */
        public int getYear() {
            return fields.getIntValue(WwYearField.F0_year);
        }

        /**
         * Bits 16-23.
         */
        public int getWorkWeek() {
            return fields.getIntValue(WwYearField.F1_work_week);
        }

        /**
         * Top byte, bits 24-31.
         */
        public int getReserved31To24() {
            return fields.getIntValue(WwYearField.F2_reserved_31_24);
        }

        /**
         * Width as reported by the copied mapper.
         */
        @Override
        public int getSize() {
            return fields.getIntBits();
        }

        /**
         * Shared layout built once from the three field constants.
         */
        private final static BitsMapper<WwYearField> fieldSet = EnumBuilders.EnumMapper.buildIndex(WwYearField.values());

        /**
         * Fresh per-instance copy.
         */
        private static BitsMapper<WwYearField> createFields() {
            return fieldSet.copy();
        }

        public enum WwYearField implements EnumBuilders.EnumMapper.Describable {
            F0_year(Describable.Descriptor.of(0, 15)),    //
            F1_work_week(Describable.Descriptor.of(16, 23)),    //
            /**
             * The three ranges together cover all 32 bits.
             */
            F2_reserved_31_24(Describable.Descriptor.of(24, 31));

            @Override
            public Descriptor descriptor() {
                return range;
            }

            WwYearField(final Describable.Descriptor range) {
                this.range = range;
            }

            private final Describable.Descriptor range;
        }

		/*
         * (non-Javadoc)
		 * 
		 * @see com.ralvivan.OemCfgAddr.ConfigBase#descriptor()
		 */
        @Override
        public OemCfgAddr descriptor() {
            // Fixed at the code-0 constant.
            return OemCfgAddr.Ox0000_OEMCFGADDR_WW_YEAR;
        }

        /**
         * Initialised before either constructor body.
         */
        private final BitsMapper<WwYearField> fields = createFields();
    }

    ;

    /**
     * Five fields at code 1 with widths of 4, 4, 12, 8 and 4 bits.
     */
    public final static class MonDayMinSecDescriptor extends ConfigBase {/** 1 */

        /**
         * For 0x02D01E95, month is 5 (bits 0-3), day 9 (4-7), minute 0x01E = 30 (8-19) and second
         * 0x2D = 45 (20-27), with reserved 0.
         */
        MonDayMinSecDescriptor(int withValue) {
            fields.withValue(withValue);

        }

        /**
         * Per-field constructor reached through createMonDayMinSec with five values.
         */
        MonDayMinSecDescriptor(int month, //
                               int day, //
                               int minute, //
                               int second, //
                               int reserved31To28) {
            // Month and day each get 4 bits, so each field holds only 0 to 15.
            fields.putValue(MonDaySecondField.F0_month, month);
            fields.putValue(MonDaySecondField.F1_day, day);
            // Minute gets 12 bits (0 to 4095) and second 8 bits (0 to 255).
            fields.putValue(MonDaySecondField.F2_minute, minute);
            fields.putValue(MonDaySecondField.F3_second, second);
            // Reserved nibble in bits 28-31.
            fields.putValue(MonDaySecondField.F4_reserved_31_28, reserved31To28);
        }

        /**
         * Bits 0-3.
         */
        public int getMonth() {
            return fields.getIntValue(MonDaySecondField.F0_month);
        }

        /**
         * Bits 4-7.
         */
        public int getDay() {
            return fields.getIntValue(MonDaySecondField.F1_day);
        }

        /**
         * Bits 8-19.
         */
        public int getMinute() {
            return fields.getIntValue(MonDaySecondField.F2_minute);
        }

        /**
         * Bits 20-27.
         */
        public int getSecond() {
            return fields.getIntValue(MonDaySecondField.F3_second);
        }

        /**
         * Bits 28-31.
         */
        public int getReserved31To28() {
            return fields.getIntValue(MonDaySecondField.F4_reserved_31_28);
        }

        /**
         * Width as reported by the copied mapper.
         */
        @Override
        public int getSize() {
            return fields.getIntBits();
        }

        /**
         * Shared layout built once from the five field constants.
         */
        private final static BitsMapper<MonDaySecondField> fieldSet = EnumBuilders.EnumMapper.buildIndex(MonDaySecondField.values());

        /**
         * Fresh per-instance copy.
         */
        private static BitsMapper<MonDaySecondField> createFields() {
            return fieldSet.copy();
        }

        /**
         * Ranges follow one another from bit 0 to bit 31 with no gaps.
         */
        public enum MonDaySecondField implements EnumBuilders.EnumMapper.Describable {
            F0_month(Describable.Descriptor.of(0, 3)),    //
            F1_day(Describable.Descriptor.of(4, 7)),    //
            F2_minute(Describable.Descriptor.of(8, 19)),    //
            F3_second(Describable.Descriptor.of(20, 27)),    //
            F4_reserved_31_28(Describable.Descriptor.of(28, 31));

            @Override
            public Descriptor descriptor() {
                return range;
            }

            MonDaySecondField(final Describable.Descriptor range) {
                this.range = range;
            }

            private final Describable.Descriptor range;
        }

		/*
         * (non-Javadoc)
		 * 
		 * @see com.ralvivan.OemCfgAddr.ConfigBase#descriptor()
		 */
        @Override
        public OemCfgAddr descriptor() {
            // Fixed at the code-1 constant.
            return OemCfgAddr.Ox0001_OEMCFGADDR_MON_DAY_MIN_SEC;
        }

        /**
         * Initialised before either constructor body.
         */
        private final BitsMapper<MonDaySecondField> fields = createFields();
    }

    ;

    /**
     * Code 2 word held as one whole-word field, with no per-field constructor.
     */
    public final static class VendSiteCode1 extends ConfigBase {/** 2 */

        /**
         * Loads the entire word; getVendSiteCode1 then reads all 32 bits back.
         */
        VendSiteCode1(int withValue) {
            fields.withValue(withValue);

        }

        /**
         * Returns the full word as the mapper extracts bits 0-31.
         */
        public int getVendSiteCode1() {
            return fields.getIntValue(VendSiteCode1Field.F0_vend_site_code1);
        }

        /**
         * Width as reported by the copied mapper.
         */
        @Override
        public int getSize() {
            return fields.getIntBits();
        }

        /**
         * Shared one-field layout.
         */
        private final static BitsMapper<VendSiteCode1Field> fieldSet = EnumBuilders.EnumMapper.buildIndex(VendSiteCode1Field.values());

        /**
         * Fresh per-instance copy.
         */
        private static BitsMapper<VendSiteCode1Field> createFields() {
            return fieldSet.copy();
        }

        public enum VendSiteCode1Field implements EnumBuilders.EnumMapper.Describable {
            /**
             * Single range covering the whole word.
             */
            F0_vend_site_code1(Describable.Descriptor.of(0, 31));

            @Override
            public Descriptor descriptor() {
                return range;
            }

            VendSiteCode1Field(final Describable.Descriptor range) {
                this.range = range;
            }

            private final Describable.Descriptor range;
        }

		/*
         * (non-Javadoc)
		 * 
		 * @see com.ralvivan.OemCfgAddr.ConfigBase#descriptor()
		 */
        @Override
        public OemCfgAddr descriptor() {
            // Fixed at the code-2 constant.
            return OemCfgAddr.Ox0002_OEMCFGADDR_VEND_SITE_CODE1;
        }

        /**
         * Initialised before the constructor body.
         */
        private final BitsMapper<VendSiteCode1Field> fields = createFields();
    }

    ;

    /**
     * Code 3 word, laid out like the code-2 class as one whole-word field.
     */
    public final static class VendSiteCode2 extends ConfigBase {/** 3 */

        /**
         * Loads the entire word.
         */
        VendSiteCode2(int withValue) {
            fields.withValue(withValue);

        }

        /**
         * Returns bits 0-31.
         */
        public int getVendSiteCode2() {
            return fields.getIntValue(VendSiteCode2Field.F0_vend_site_code2);
        }

        /**
         * Width as reported by the copied mapper.
         */
        @Override
        public int getSize() {
            return fields.getIntBits();
        }

        /**
         * Shared one-field layout.
         */
        private final static BitsMapper<VendSiteCode2Field> fieldSet = EnumBuilders.EnumMapper.buildIndex(VendSiteCode2Field.values());

        /**
         * Fresh per-instance copy.
         */
        private static BitsMapper<VendSiteCode2Field> createFields() {
            return fieldSet.copy();
        }

        public enum VendSiteCode2Field implements EnumBuilders.EnumMapper.Describable {
            /**
             * Single range covering the whole word.
             */
            F0_vend_site_code2(Describable.Descriptor.of(0, 31));

            @Override
            public Descriptor descriptor() {
                return range;
            }

            VendSiteCode2Field(final Describable.Descriptor range) {
                this.range = range;
            }

            private final Describable.Descriptor range;
        }

		/*
         * (non-Javadoc)
		 *
		 * @see com.ralvivan.OemCfgAddr.ConfigBase#descriptor()
		 */
        @Override
        public OemCfgAddr descriptor() {
            // Fixed at the code-3 constant.
            return OemCfgAddr.Ox0003_OEMCFGADDR_VEND_SITE_CODE2;
        }

        /**
         * Initialised before the constructor body.
         */
        private final BitsMapper<VendSiteCode2Field> fields = createFields();
    }

    ;

    /**
     * Holds one word of the run starting at code 4, as a single whole-word field.
     */
    public final static class PbaNum extends ConfigBase {/** 4 */

        /**
         * Loads the entire word.
         */
        PbaNum(int withValue) {
            fields.withValue(withValue);

        }

        /**
         * Returns bits 0-31.
         */
        public int getPbaNum() {
            return fields.getIntValue(PbaNumField.F0_pba_num);
        }

        /**
         * Width as reported by the copied mapper.
         */
        @Override
        public int getSize() {
            return fields.getIntBits();
        }

        /**
         * Shared one-field layout.
         */
        private final static BitsMapper<PbaNumField> fieldSet = EnumBuilders.EnumMapper.buildIndex(PbaNumField.values());

        /**
         * Fresh per-instance copy.
         */
        private static BitsMapper<PbaNumField> createFields() {
            return fieldSet.copy();
        }

        public enum PbaNumField implements EnumBuilders.EnumMapper.Describable {
            /**
             * Single range covering the whole word.
             */
            F0_pba_num(Describable.Descriptor.of(0, 31));

            @Override
            public Descriptor descriptor() {
                return range;
            }

            PbaNumField(final Describable.Descriptor range) {
                this.range = range;
            }

            private final Describable.Descriptor range;
        }

		/*
         * (non-Javadoc)
		 *
		 * @see com.ralvivan.OemCfgAddr.ConfigBase#descriptor()
		 */
        @Override
        public OemCfgAddr descriptor() {
            // Always the code-4 constant, even for a word taken from later in the run.
            return OemCfgAddr.Ox0004_OEMCFGADDR_PBA_NUM_Repeat;
        }

        /**
         * Initialised before the constructor body.
         */
        private final BitsMapper<PbaNumField> fields = createFields();
    }

    ;

    /**
     * Code 9 word held as one whole-word field.
     */
    public final static class SkuCapCode extends ConfigBase {/** 9 */

        /**
         * Loads the entire word.
         */
        SkuCapCode(int withValue) {
            fields.withValue(withValue);

        }

        /**
         * Returns bits 0-31.
         */
        public int getSkuCapCode() {
            return fields.getIntValue(SkuCapCodeField.F0_sku_cap_code);
        }

        /**
         * Width as reported by the copied mapper.
         */
        @Override
        public int getSize() {
            return fields.getIntBits();
        }

        /**
         * Shared one-field layout.
         */
        private final static BitsMapper<SkuCapCodeField> fieldSet = EnumBuilders.EnumMapper.buildIndex(SkuCapCodeField.values());

        /**
         * Fresh per-instance copy.
         */
        private static BitsMapper<SkuCapCodeField> createFields() {
            return fieldSet.copy();
        }

        public enum SkuCapCodeField implements EnumBuilders.EnumMapper.Describable {
            /**
             * Single range covering the whole word.
             */
            F0_sku_cap_code(Describable.Descriptor.of(0, 31));

            @Override
            public Descriptor descriptor() {
                return range;
            }

            SkuCapCodeField(final Describable.Descriptor range) {
                this.range = range;
            }

            private final Describable.Descriptor range;
        }

		/*
         * (non-Javadoc)
		 *
		 * @see com.ralvivan.OemCfgAddr.ConfigBase#descriptor()
		 */
        @Override
        public OemCfgAddr descriptor() {
            // Fixed at the code-9 constant.
            return OemCfgAddr.Ox0009_OEMCFGADDR_SKU_CAP_CODE;
        }

        /**
         * Initialised before the constructor body.
         */
        private final BitsMapper<SkuCapCodeField> fields = createFields();
    }

    ;

    /**
     * Code 10 word held as one whole-word field.
     */
    public final static class OemCode extends ConfigBase {/** a */

        /**
         * Loads the entire word.
         */
        OemCode(int withValue) {
            fields.withValue(withValue);

        }

        /**
         * Returns bits 0-31.
         */
        public int getOemCode() {
            return fields.getIntValue(OemCodeField.F0_oem_code);
        }

        /**
         * Width as reported by the copied mapper.
         */
        @Override
        public int getSize() {
            return fields.getIntBits();
        }

        /**
         * Shared one-field layout.
         */
        private final static BitsMapper<OemCodeField> fieldSet = EnumBuilders.EnumMapper.buildIndex(OemCodeField.values());

        /**
         * Fresh per-instance copy.
         */
        private static BitsMapper<OemCodeField> createFields() {
            return fieldSet.copy();
        }

        public enum OemCodeField implements EnumBuilders.EnumMapper.Describable {
            /**
             * Single range covering the whole word.
             */
            F0_oem_code(Describable.Descriptor.of(0, 31));

            @Override
            public Descriptor descriptor() {
                return range;
            }

            OemCodeField(final Describable.Descriptor range) {
                this.range = range;
            }

            private final Describable.Descriptor range;
        }

		/*
         * (non-Javadoc)
		 *
		 * @see com.ralvivan.OemCfgAddr.ConfigBase#descriptor()
		 */
        @Override
        public OemCfgAddr descriptor() {
            // Fixed at the code-10 constant.
            return OemCfgAddr.Ox000A_OEMCFGADDR_OEM_CODE;
        }

        /**
         * Initialised before the constructor body.
         */
        private final BitsMapper<OemCodeField> fields = createFields();
    }

    ;

    /**
     * Code 11 word held as one whole-word field.
     */
    public final static class OemVersion extends ConfigBase {/** b */

        /**
         * Loads the entire word.
         */
        OemVersion(int withValue) {
            fields.withValue(withValue);

        }

        /**
         * Returns bits 0-31.
         */
        public int getOemVersion() {
            return fields.getIntValue(OemVersionField.F0_oem_version);
        }

        /**
         * Width as reported by the copied mapper.
         */
        @Override
        public int getSize() {
            return fields.getIntBits();
        }

        /**
         * Shared one-field layout.
         */
        private final static BitsMapper<OemVersionField> fieldSet = EnumBuilders.EnumMapper.buildIndex(OemVersionField.values());

        /**
         * Fresh per-instance copy.
         */
        private static BitsMapper<OemVersionField> createFields() {
            return fieldSet.copy();
        }

        public enum OemVersionField implements EnumBuilders.EnumMapper.Describable {
            /**
             * Single range covering the whole word.
             */
            F0_oem_version(Describable.Descriptor.of(0, 31));

            @Override
            public Descriptor descriptor() {
                return range;
            }

            OemVersionField(final Describable.Descriptor range) {
                this.range = range;
            }

            private final Describable.Descriptor range;
        }

		/*
         * (non-Javadoc)
		 *
		 * @see com.ralvivan.OemCfgAddr.ConfigBase#descriptor()
		 */
        @Override
        public OemCfgAddr descriptor() {
            // Fixed at the code-11 constant.
            return OemCfgAddr.Ox000B_OEMCFGADDR_OEM_VERSION;
        }

        /**
         * Initialised before the constructor body.
         */
        private final BitsMapper<OemVersionField> fields = createFields();
    }

    ;

    /**
     * Code 12 word held as one whole-word field.
     */
    public final static class OemContentId extends ConfigBase {/** c */

        /**
         * Loads the entire word.
         */
        OemContentId(int withValue) {
            fields.withValue(withValue);

        }

        /**
         * Returns bits 0-31.
         */
        public int getOemContentId() {
            return fields.getIntValue(OemContentIdField.F0_oem_content_id);
        }

        /**
         * Width as reported by the copied mapper.
         */
        @Override
        public int getSize() {
            return fields.getIntBits();
        }

        /**
         * Shared one-field layout.
         */
        private final static BitsMapper<OemContentIdField> fieldSet = EnumBuilders.EnumMapper.buildIndex(OemContentIdField.values());

        /**
         * Fresh per-instance copy.
         */
        private static BitsMapper<OemContentIdField> createFields() {
            return fieldSet.copy();
        }

        public enum OemContentIdField implements EnumBuilders.EnumMapper.Describable {
            /**
             * Single range covering the whole word.
             */
            F0_oem_content_id(Describable.Descriptor.of(0, 31));

            @Override
            public Descriptor descriptor() {
                return range;
            }

            OemContentIdField(final Describable.Descriptor range) {
                this.range = range;
            }

            private final Describable.Descriptor range;
        }

		/*
         * (non-Javadoc)
		 *
		 * @see com.ralvivan.OemCfgAddr.ConfigBase#descriptor()
		 */
        @Override
        public OemCfgAddr descriptor() {
            // Fixed at the code-12 constant.
            return OemCfgAddr.Ox000C_OEMCFGADDR_OEM_CONTENT_ID;
        }

        /**
         * Initialised before the constructor body.
         */
        private final BitsMapper<OemContentIdField> fields = createFields();
    }

    ;

    /**
     * Code 13 word held as one whole-word field.
     */
    public final static class UsbVid extends ConfigBase {/** d */

        /**
         * Loads the entire word; nothing narrows it to fewer bits.
         */
        UsbVid(int withValue) {
            fields.withValue(withValue);

        }

        /**
         * Returns bits 0-31.
         */
        public int getUsbVid() {
            return fields.getIntValue(UsbVidField.F0_usb_vid);
        }

        /**
         * Width as reported by the copied mapper.
         */
        @Override
        public int getSize() {
            return fields.getIntBits();
        }

        /**
         * Shared one-field layout.
         */
        private final static BitsMapper<UsbVidField> fieldSet = EnumBuilders.EnumMapper.buildIndex(UsbVidField.values());

        /**
         * Fresh per-instance copy.
         */
        private static BitsMapper<UsbVidField> createFields() {
            return fieldSet.copy();
        }

        public enum UsbVidField implements EnumBuilders.EnumMapper.Describable {
            /**
             * Single range covering the whole word.
             */
            F0_usb_vid(Describable.Descriptor.of(0, 31));

            @Override
            public Descriptor descriptor() {
                return range;
            }

            UsbVidField(final Describable.Descriptor range) {
                this.range = range;
            }

            private final Describable.Descriptor range;
        }

		/*
         * (non-Javadoc)
		 *
		 * @see com.ralvivan.OemCfgAddr.ConfigBase#descriptor()
		 */
        @Override
        public OemCfgAddr descriptor() {
            // Fixed at the code-13 constant.
            return OemCfgAddr.Ox000D_OEMCFGADDR_USB_VID;
        }

        /**
         * Initialised before the constructor body.
         */
        private final BitsMapper<UsbVidField> fields = createFields();
    }

    ;

    /**
     * Code 14 word with the same one-field layout as the code-13 class.
     */
    public final static class UsbPid extends ConfigBase {/** e */

        /**
         * Loads the entire word.
         */
        UsbPid(int withValue) {
            fields.withValue(withValue);

        }

        /**
         * Returns bits 0-31.
         */
        public int getUsbPid() {
            return fields.getIntValue(UsbPidField.F0_usb_pid);
        }

        /**
         * Width as reported by the copied mapper.
         */
        @Override
        public int getSize() {
            return fields.getIntBits();
        }

        /**
         * Shared one-field layout.
         */
        private final static BitsMapper<UsbPidField> fieldSet = EnumBuilders.EnumMapper.buildIndex(UsbPidField.values());

        /**
         * Fresh per-instance copy.
         */
        private static BitsMapper<UsbPidField> createFields() {
            return fieldSet.copy();
        }

        public enum UsbPidField implements EnumBuilders.EnumMapper.Describable {
            /**
             * Single range covering the whole word.
             */
            F0_usb_pid(Describable.Descriptor.of(0, 31));

            @Override
            public Descriptor descriptor() {
                return range;
            }

            UsbPidField(final Describable.Descriptor range) {
                this.range = range;
            }

            private final Describable.Descriptor range;
        }

		/*
         * (non-Javadoc)
		 *
		 * @see com.ralvivan.OemCfgAddr.ConfigBase#descriptor()
		 */
        @Override
        public OemCfgAddr descriptor() {
            // Fixed at the code-14 constant.
            return OemCfgAddr.Ox000E_OEMCFGADDR_USB_PID;
        }

        /**
         * Initialised before the constructor body.
         */
        private final BitsMapper<UsbPidField> fields = createFields();
    }

    ;

    /**
     * Code 15 header: length byte, string descriptor indicator byte, then two name bytes, the same
     * layout as the product name header.
     */
    public final static class MfgNameHeader extends ConfigBase {/** f */

        /**
         * Raw-word path used by createByCode(15, w).
         */
        MfgNameHeader(int withValue) {
            fields.withValue(withValue);

        }

        /**
         * Per-field path reached through createMfgNameHeader.
         */
        MfgNameHeader(int length, //
                      int stringDescriptorIndicator, //
                      int mfgNameCharacter1, //
                      int mfgNameCharacter2) {
            // Length occupies bits 0-7.
            fields.putValue(MfgNameHeaderField.F0_Length, length);
            fields.putValue(MfgNameHeaderField.F1_String_Descriptor_Indicator, stringDescriptorIndicator);
            fields.putValue(MfgNameHeaderField.F2_MfgName_Character1, mfgNameCharacter1);
            // mfgNameCharacter2 is stored in F3_MfgName_Character1, bits 24-31, where
            // getMfgNameChar2 reads it.
            fields.putValue(MfgNameHeaderField.F3_MfgName_Character1, mfgNameCharacter2);
        }

        /**
         * Bits 0-7.
         */
        public int getLength() {
            return fields.getIntValue(MfgNameHeaderField.F0_Length);
        }

        /**
         * Bits 8-15.
         */
        public int getStringDescriptorIndicator() {
            return fields.getIntValue(MfgNameHeaderField.F1_String_Descriptor_Indicator);
        }

        /**
         * Bits 16-23.
         */
        public int getMfgNameChar1() {
            return fields.getIntValue(MfgNameHeaderField.F2_MfgName_Character1);
        }

        /**
         * Bits 24-31, through the F3 constant.
         */
        public int getMfgNameChar2() {
            return fields.getIntValue(MfgNameHeaderField.F3_MfgName_Character1);
        }


        /**
         * Width as reported by the copied mapper.
         */
        @Override
        public int getSize() {
            return fields.getIntBits();
        }

        /**
         * Shared layout built once.
         */
        private final static BitsMapper<MfgNameHeaderField> fieldSet = EnumBuilders.EnumMapper.buildIndex(MfgNameHeaderField.values());

        /**
         * Fresh per-instance copy.
         */
        private static BitsMapper<MfgNameHeaderField> createFields() {
            return fieldSet.copy();
        }

        /**
         * Four byte fields covering bits 0-31 with no gaps.
         */
        public enum MfgNameHeaderField implements EnumBuilders.EnumMapper.Describable {
            F0_Length(Describable.Descriptor.of(0, 7)),    //
            F1_String_Descriptor_Indicator(Describable.Descriptor.of(8, 15)),    //
            F2_MfgName_Character1(Describable.Descriptor.of(16, 23)),    //
            F3_MfgName_Character1(Describable.Descriptor.of(24, 31));

            @Override
            public Descriptor descriptor() {
                return range;
            }

            MfgNameHeaderField(final Describable.Descriptor range) {
                this.range = range;
            }

            private final Describable.Descriptor range;
        }

		/*
         * (non-Javadoc)
		 *
		 * @see com.ralvivan.OemCfgAddr.ConfigBase#descriptor()
		 */
        @Override
        public OemCfgAddr descriptor() {
            // Fixed at the code-15 constant.
            return OemCfgAddr.Ox000F_OEMCFGADDR_MFG_NAME_HEADER;
        }

        /**
         * Initialised before either constructor body.
         */
        private final BitsMapper<MfgNameHeaderField> fields = createFields();
    }

    ;

	/**
	 * 0x0038: repeated product name string characters
	 */
	public static final class ProdNameEntry extends ConfigBase {
		/**
		 * Shared layout; built before any instance exists and only copied afterwards.
		 */
		private static final BitsMapper<ProdNameField> layout = EnumMapper.buildIndex(ProdNameField.values());
		/**
		 * Per-instance mapper taken from createRegister.
		 */
		private final BitsMapper<ProdNameField> register = createRegister();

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
			/**
			 * The trailing comma before this semicolon is legal and adds no constant.
			 */
			;
			/**
			 * Set once per constant; descriptor() hands it to buildIndex.
			 */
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
		 * Loads the whole word; the four getters then return its bytes from low to high.
		 */
		ProdNameEntry(int serial) {
			// Field initialisers run right after this super() call, so register is ready on the
			// next line.
			super();
			this.register.withValue(serial);
		}

		/**
		 * char1 lands in bits 0-7 and char4 in bits 24-31, so argument order is byte order.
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
			// For word 0x64636261 this returns 0x61 and getChar4 returns 0x64.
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
			// Width as reported by the copied mapper.
			return register.getIntBits();
		}

		/** Fresh mapper built from the shared layout. */
		private static BitsMapper<ProdNameField> createRegister() {
			// Fresh copy for each new instance.
			return layout.copy();
		}

		/**
		 * Get the address of register Product Name String Repeat
		 * 
		 * @return Ox0038_OEMCFGADDR_PROD_NAME_STRING_Repeat
		 */
		@Override
		public OemCfgAddr descriptor() {
			// Fixed at the code-56 constant for every word of the run.
			return Ox0038_OEMCFGADDR_PROD_NAME_STRING_Repeat;
		}
	}

	/**
	 * 0x005F: serial number header (length, string descriptor indicator, first serial number characters)
	 */
	public static final class SerialHeaderEntry extends ConfigBase {
		/**
		 * Shared layout; built once and only copied.
		 */
		private static final BitsMapper<SerialHeaderField> layout = EnumMapper.buildIndex(SerialHeaderField.values());
		/**
		 * Per-instance mapper.
		 */
		private final BitsMapper<SerialHeaderField> register = createRegister();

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
			/**
			 * The trailing comma is legal and adds no constant.
			 */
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
		 * Loads the whole header word.
		 */
		SerialHeaderEntry(int headVal) {
			// Field initialisers run right after super(), before withValue.
			super();
			this.register.withValue(headVal);
		}

		/**
		 * Per-field path reached through createSerialNumHeader.
		 */
		SerialHeaderEntry(int length, int string_Descriptor_Indicator, int CHAR1, int char1) {
			super();
			register.putValue(SerialHeaderField.F0_Length, length);
			register.putValue(SerialHeaderField.F1_String_Descriptor_Indicator, string_Descriptor_Indicator);
			// CHAR1 fills bits 16-23 and char1 bits 24-31; the two parameters differ only in case,
			// so swapping the arguments swaps the two bytes.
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
			// For header word 0x3433030A this returns 0x0A, and the next getter returns 0x03.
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
			// Bits 16-23; for 0x3433030A this is 0x33.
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
			// Bits 24-31; for 0x3433030A this is 0x34.
			return register.getIntValue(SerialHeaderField.F3_SerialNum_Character1);
		}

		@Override
		public int getSize() {
			// Width as reported by the copied mapper.
			return register.getIntBits();
		}

		/** Fresh mapper built from the shared layout. */
		private static BitsMapper<SerialHeaderField> createRegister() {
			// Fresh copy for each new instance.
			return layout.copy();
		}

		/**
		 * Get the address of register Serial Header
		 * 
		 * @return Ox005F_OEMCFGADDR_SERIAL_NUM_HEADER
		 */
		@Override
		public OemCfgAddr descriptor() {
			// Fixed at the code-95 constant.
			return Ox005F_OEMCFGADDR_SERIAL_NUM_HEADER;
		}
	}

	/**
	 * 0x0060: repeated serial number string characters
	 */
	public static final class SerialNumStringRepeatDescriptor extends ConfigBase {
		/**
		 * Shared layout; built once and only copied.
		 */
		private static final BitsMapper<SerialStringField> layout = EnumMapper.buildIndex(SerialStringField.values());
		/**
		 * Per-instance mapper.
		 */
		private final BitsMapper<SerialStringField> register = createRegister();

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
			/**
			 * The trailing comma is legal and adds no constant.
			 */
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
		 * Loads one word of the serial string run.
		 */
		SerialNumStringRepeatDescriptor(int serialVal) {
			// Field initialisers run after this call, before withValue.
			super();
			this.register.withValue(serialVal);
		}

		/**
		 * SerChar1 lands in bits 0-7 and SerChar4 in bits 24-31.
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
			// For word 0x44434241 this returns 0x41.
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
			// For word 0x44434241 this returns 0x44.
			return register.getIntValue(SerialStringField.F3_SerialNum_CharacterN_2);
		}

		@Override
		public int getSize() {
			// Width as reported by the copied mapper.
			return register.getIntBits();
		}

		/** Fresh mapper built from the shared layout. */
		private static BitsMapper<SerialStringField> createRegister() {
			// Fresh copy for each new instance.
			return layout.copy();
		}

		/**
		 * Get the address of register Serial String
		 * 
		 * @return Ox0060_OEMCFGADDR_SERIAL_NUM_STRING_Repeat
		 */
		@Override
		public OemCfgAddr descriptor() {
			// Fixed at the code-96 constant for every word of the run.
			return Ox0060_OEMCFGADDR_SERIAL_NUM_STRING_Repeat;
		}
	}

	/**
	 * 0x0087: antenna availability
	 */
	public static final class AntAvailDescriptor extends ConfigBase {
		/**
		 * Shared layout of four one-bit flags and a reserved tail.
		 */
		private static final BitsMapper<AntennaField> layout = EnumMapper.buildIndex(AntennaField.values());
		/**
		 * Per-instance mapper.
		 */
		private final BitsMapper<AntennaField> register = createRegister();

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
			/**
			 * The trailing comma is legal and adds no constant.
			 */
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
		 * For 0b0101, antennas 0 and 2 read 1 while antennas 1 and 3 read 0.
		 */
		AntAvailDescriptor(int antennaVal) {
			// Field initialisers run right after this call.
			super();
			this.register.withValue(antennaVal);
		}

		/**
		 * By position: sector0 fills the antenna 0 bit, codeS antenna 1, symbolS antenna 2,
		 * nibbleSymbolS antenna 3 and reserved bits 4-31.
		 */
		AntAvailDescriptor(int sector0, int codeS, int symbolS, int nibbleSymbolS, int reserved) {
			super();
			register.putValue(AntennaField.F0_antenna_0, sector0);
			register.putValue(AntennaField.F1_antenna_1, codeS);
			register.putValue(AntennaField.F2_antenna_2, symbolS);
			register.putValue(AntennaField.F3_antenna_3, nibbleSymbolS);
			// Each flag field is one bit wide, so only 0 and 1 fit in bits 0-3.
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
			// Bit 0, so the result is 0 or 1.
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
			// Bits 4-31; zero when only the antenna flags are set.
			return register.getIntValue(AntennaField.F4_reserved_31_4);
		}

		@Override
		public int getSize() {
			// Width as reported by the copied mapper.
			return register.getIntBits();
		}

		/** Fresh mapper built from the shared layout. */
		private static BitsMapper<AntennaField> createRegister() {
			// Fresh copy for each new instance.
			return layout.copy();
		}

		/**
		 * Get the address of register Antenna Available
		 * 
		 * @return Ox0087_OEMCFGADDR_ANT_AVAIL
		 */
		@Override
		public OemCfgAddr descriptor() {
			// Fixed at the code-135 constant.
			return Ox0087_OEMCFGADDR_ANT_AVAIL;
		}
	}

	/**
	 * 0x0088: gpio availability
	 */
	public static final class GpioAvailDescriptor extends ConfigBase {
		/**
		 * Shared layout of four one-bit flags and a reserved tail.
		 */
		private static final BitsMapper<GpioField> layout = EnumMapper.buildIndex(GpioField.values());
		/**
		 * Per-instance mapper.
		 */
		private final BitsMapper<GpioField> register = createRegister();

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
			/**
			 * The trailing comma is legal and adds no constant.
			 */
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
		 * For 0b1001, GPIO 0 and 3 read 1 and GPIO 1 and 2 read 0.
		 */
		GpioAvailDescriptor(int gpioVal) {
			// Field initialisers run right after this call.
			super();
			this.register.withValue(gpioVal);
		}

		/**
		 * gpio0 to gpio3 fill bits 0-3 in order and reserved fills bits 4-31.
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
			// Bit 0, so the result is 0 or 1.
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
			// Bits 4-31.
			return register.getIntValue(GpioField.F4_reserved_31_4);
		}

		@Override
		public int getSize() {
			// Width as reported by the copied mapper.
			return register.getIntBits();
		}

		/** Fresh mapper built from the shared layout. */
		private static BitsMapper<GpioField> createRegister() {
			// Fresh copy for each new instance.
			return layout.copy();
		}

		/**
		 * Get the address of register Gpio Available
		 * 
		 * @return Ox0088_OEMCFGADDR_GPIO_AVAIL
		 */
		@Override
		public OemCfgAddr descriptor() {
			// Fixed at the code-136 constant.
			return Ox0088_OEMCFGADDR_GPIO_AVAIL;
		}
	}

	/**
	 * 0x0089: led availability
	 */
	public static final class LedAvailDescriptor extends ConfigBase {
		/**
		 * Shared layout: three one-bit flags and a 29-bit reserved tail.
		 */
		private static final BitsMapper<LedField> layout = EnumMapper.buildIndex(LedField.values());
		/**
		 * Per-instance mapper.
		 */
		private final BitsMapper<LedField> register = createRegister();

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
			/**
			 * The trailing comma is legal and adds no constant.
			 */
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
		 * For 0b110, LED 1 and 2 read 1 and LED 0 reads 0.
		 */
		LedAvailDescriptor(int ledV) {
			// Field initialisers run right after this call.
			super();
			this.register.withValue(ledV);
		}

		/**
		 * Led0, led1 and led2 fill bits 0-2 in order and reserved fills bits 3-31.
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
			// Bit 0.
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
			// Bits 3-31, one bit lower than the reserved field of the antenna and GPIO words.
			return register.getIntValue(LedField.F3_reserved_31_3);
		}

		@Override
		public int getSize() {
			// Width as reported by the copied mapper.
			return register.getIntBits();
		}

		/** Fresh mapper built from the shared layout. */
		private static BitsMapper<LedField> createRegister() {
			// Fresh copy for each new instance.
			return layout.copy();
		}

		/**
		 * Get the address of register Led Available
		 * 
		 * @return Ox0089_OEMCFGADDR_LED_AVAIL
		 */
		@Override
		public OemCfgAddr descriptor() {
			// Fixed at the code-137 constant.
			return Ox0089_OEMCFGADDR_LED_AVAIL;
		}
	}

	/**
	 * 0x008A: dc offset coefficient
	 */
	public static final class DcOffsetCoeffDescriptor extends ConfigBase {
		/**
		 * Shared layout: 16-bit coefficient, one enable bit, 15 reserved bits.
		 */
		private static final BitsMapper<DcOffsetField> layout = EnumMapper.buildIndex(DcOffsetField.values());
		/**
		 * Per-instance mapper.
		 */
		private final BitsMapper<DcOffsetField> register = createRegister();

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
			/**
			 * The trailing comma is legal and adds no constant.
			 */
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
		 * For 0x00010200 the coefficient is 0x0200 and enable is 1.
		 */
		DcOffsetCoeffDescriptor(int Cohefficient) {
			// Field initialisers run right after this call.
			super();
			this.register.withValue(Cohefficient);
		}

		/**
		 * coef fills bits 0-15, enable bit 16, reserved bits 17-31.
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
			// Bits 0-15 as the mapper returns them; nothing here treats the field as signed.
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
			// Bit 16, so the result is 0 or 1.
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
			// Bits 17-31.
			return register.getIntValue(DcOffsetField.F2_reserved_31_17);
		}

		@Override
		public int getSize() {
			// Width as reported by the copied mapper.
			return register.getIntBits();
		}

		/** Fresh mapper built from the shared layout. */
		private static BitsMapper<DcOffsetField> createRegister() {
			// Fresh copy for each new instance.
			return layout.copy();
		}

		/**
		 * Get the address of register Dc Offset Coeff
		 * 
		 * @return Ox008A_OEMCFGADDR_DC_OFFSET_COEFF
		 */
		@Override
		public OemCfgAddr descriptor() {
			// Fixed at the code-138 constant.
			return Ox008A_OEMCFGADDR_DC_OFFSET_COEFF;
		}
	}

	/**
	 * 0x008B: protocol scheduler tx time overhead
	 */
	public static final class ProtschTxtimeOvhdDescriptor extends ConfigBase {
		/**
		 * Shared layout of two use-entry bits, each followed by a 15-bit overhead.
		 */
		private static final BitsMapper<TxTimeField> layout = EnumMapper.buildIndex(TxTimeField.values());
		/**
		 * Per-instance mapper.
		 */
		private final BitsMapper<TxTimeField> register = createRegister();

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
			/**
			 * The trailing comma is legal and adds no constant.
			 */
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
		 * For 0x00030005: bit 0 is 1, bits 1-15 give 2, bit 16 is 1 and bits 17-31 give 1.
		 */
		ProtschTxtimeOvhdDescriptor(int txtimeVal) {
			// Field initialisers run right after this call.
			super();
			this.register.withValue(txtimeVal);
		}

		/**
		 * useEn0 fills bit 0, txOn bits 1-15, useEn1 bit 16 and txOff bits 17-31.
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
			// Bit 0 only, the use-entry flag for the lower half.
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
			// Bits 1-15, one bit above the flag, so a 15-bit value from 0 to 32767.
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
			// Bit 16, the use-entry flag for the upper half.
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
			// Bits 17-31.
			return register.getIntValue(TxTimeField.F3_TX_OFF_time_overhead);
		}

		@Override
		public int getSize() {
			// Width as reported by the copied mapper.
			return register.getIntBits();
		}

		/** Fresh mapper built from the shared layout. */
		private static BitsMapper<TxTimeField> createRegister() {
			// Fresh copy for each new instance.
			return layout.copy();
		}

		/**
		 * Get the address of register TxTime Overhead
		 * 
		 * @return Ox008B_OEMCFGADDR_PROTSCH_TXTIME_OVHD
		 */
		@Override
		public OemCfgAddr descriptor() {
			// Fixed at the code-139 constant.
			return Ox008B_OEMCFGADDR_PROTSCH_TXTIME_OVHD;
		}
	}

	/**
	 * 0x008C: default link profile
	 */
	public static final class DefaultLinkEntry extends ConfigBase {
		/**
		 * Shared layout: use-entry bit, 7 reserved bits, profile byte, 16 reserved bits.
		 */
		private static final BitsMapper<DefaultLinkField> layout = EnumMapper.buildIndex(DefaultLinkField.values());
		/**
		 * Per-instance mapper.
		 */
		private final BitsMapper<DefaultLinkField> register = createRegister();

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
			/**
			 * The trailing comma is legal and adds no constant.
			 */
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
		 * For 0x00000301 the use-entry bit is 1, bits 1-7 are 0 and the profile byte is 3.
		 */
		DefaultLinkEntry(int linkentry) {
			// Field initialisers run right after this call.
			super();
			this.register.withValue(linkentry);
		}

		/**
		 * useEntr fills bit 0, resvd bits 1-7, profile bits 8-15 and resvdAll bits 16-31.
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
			// Bit 0.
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
			// Bits 1-7.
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
			// Bits 8-15.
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
			// Bits 16-31.
			return register.getIntValue(DefaultLinkField.F3_reserved_31_16);
		}

		@Override
		public int getSize() {
			// Width as reported by the copied mapper.
			return register.getIntBits();
		}

		/** Fresh mapper built from the shared layout. */
		private static BitsMapper<DefaultLinkField> createRegister() {
			// Fresh copy for each new instance.
			return layout.copy();
		}

		/**
		 * Get the address of register Default Link
		 * 
		 * @return Ox008C_OEMCFGADDR_DEFAULT_LINK_PROFILE
		 */
		@Override
		public OemCfgAddr descriptor() {
			// Fixed at the code-140 constant.
			return Ox008C_OEMCFGADDR_DEFAULT_LINK_PROFILE;
		}
	}

	/**
	 * 0x008D: reserved
	 */
	public static final class Reserved08dDescriptor extends ConfigBase {
		/**
		 * Shared one-field layout.
		 */
		private static final BitsMapper<Reserved08dField> layout = EnumMapper.buildIndex(Reserved08dField.values());
		/**
		 * Per-instance mapper.
		 */
		private final BitsMapper<Reserved08dField> register = createRegister();

		public enum Reserved08dField implements Describable {
			/**
			 * Reserved, bits 0-31
			 */
			F0_reserved_31_0(EnumMapper.Describable.Descriptor.of(0, 31)),
			/**
			 * Ends the single-constant list.
			 */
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

		/**
		 * Loads the whole word; there is no per-field constructor.
		 */
		Reserved08dDescriptor(int res) {
			// Field initialisers run right after this call.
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
			// Returns all 32 bits.
			return register.getIntValue(Reserved08dField.F0_reserved_31_0);
		}

		@Override
		public int getSize() {
			// Width as reported by the copied mapper.
			return register.getIntBits();
		}

		/** Fresh mapper built from the shared layout. */
		private static BitsMapper<Reserved08dField> createRegister() {
			// Fresh copy for each new instance.
			return layout.copy();
		}

		/**
		 * Get the address of register Reserved 08d
		 * 
		 * @return Ox008D_OEMCFGADDR_RESERVED_08D
		 */
		@Override
		public OemCfgAddr descriptor() {
			// Fixed at the code-141 constant.
			return Ox008D_OEMCFGADDR_RESERVED_08D;
		}
	}

	/**
	 * 0x008E: reserved
	 */
	public static final class Reserved08eDescriptor extends ConfigBase {
		/**
		 * Shared one-field layout.
		 */
		private static final BitsMapper<Reserved08eField> layout = EnumMapper.buildIndex(Reserved08eField.values());
		/**
		 * Per-instance mapper.
		 */
		private final BitsMapper<Reserved08eField> register = createRegister();

		public enum Reserved08eField implements Describable {
			/**
			 * Reserved, bits 0-31
			 */
			F0_reserved_31_0(EnumMapper.Describable.Descriptor.of(0, 31)),
			/**
			 * Ends the single-constant list.
			 */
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

		/**
		 * Loads the whole word.
		 */
		Reserved08eDescriptor(int res) {
			// Field initialisers run right after this call.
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
			// Returns all 32 bits.
			return register.getIntValue(Reserved08eField.F0_reserved_31_0);
		}

		@Override
		public int getSize() {
			// Width as reported by the copied mapper.
			return register.getIntBits();
		}

		/** Fresh mapper built from the shared layout. */
		private static BitsMapper<Reserved08eField> createRegister() {
			// Fresh copy for each new instance.
			return layout.copy();
		}

		/**
		 * Get the address of register Reserved 08e
		 * 
		 * @return Ox008E_OEMCFGADDR_RESERVED_08E
		 */
		@Override
		public OemCfgAddr descriptor() {
			// Fixed at the code-142 constant.
			return Ox008E_OEMCFGADDR_RESERVED_08E;
		}
	}

	/**
	 * 0x008F: reserved
	 */
	public static final class Reserved08fDescriptor extends ConfigBase {
		/**
		 * Shared one-field layout.
		 */
		private static final BitsMapper<Reserved08fField> layout = EnumMapper.buildIndex(Reserved08fField.values());
		/**
		 * Per-instance mapper.
		 */
		private final BitsMapper<Reserved08fField> register = createRegister();

		public enum Reserved08fField implements Describable {
			/**
			 * Reserved, bits 0-31
			 */
			F0_reserved_31_0(EnumMapper.Describable.Descriptor.of(0, 31)),
			/**
			 * Ends the single-constant list.
			 */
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

		/**
		 * Loads the whole word.
		 */
		Reserved08fDescriptor(int res) {
			// Field initialisers run right after this call.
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
			// Returns all 32 bits.
			return register.getIntValue(Reserved08fField.F0_reserved_31_0);
		}

		@Override
		public int getSize() {
			// Width as reported by the copied mapper.
			return register.getIntBits();
		}

		/** Fresh mapper built from the shared layout. */
		private static BitsMapper<Reserved08fField> createRegister() {
			// Fresh copy for each new instance.
			return layout.copy();
		}

		/**
		 * Get the address of register Reserved 08f
		 * 
		 * @return Ox008F_OEMCFGADDR_RESERVED_08F
		 */
		@Override
		public OemCfgAddr descriptor() {
			// Fixed at the code-143 constant.
			return Ox008F_OEMCFGADDR_RESERVED_08F;
		}
	}

	/**
	 * Whole-word reserved register at code 144.
	 */
	public static final class Reserved090 extends ConfigBase {

		/**
		 * The initialiser for bits runs before this body even though bits is declared further
		 * down.
		 */
		Reserved090(int initialValue) {
			bits.withValue(initialValue);
		}

		// --------------------------

		final private static BitsMapper<Reserved090Field> layout = EnumBuilders.EnumMapper.buildIndex(Reserved090Field
				.values());

		/**
		 * Per-instance copy of the shared layout above.
		 */
		final private BitsMapper<Reserved090Field> bits = createFieldSet();

		// --------------------------

		final public int getReserved() {
			// Returns all 32 bits.
			return this.bits.getIntValue(Reserved090Field.F0_reserved_31_0);

		}

		// --------------------------

		@Override
		public int getSize() {
			// Width as reported by the copied mapper.
			return bits.getIntBits();
		}

		@Override
		public final OemCfgAddr descriptor() {
			// Fixed at the code-144 constant; final, like the getter, although the class is
			// already final.
			return Ox0090_OEMCFGADDR_RESERVED_090;
		}

		// --------------------------

		private static BitsMapper<Reserved090Field> createFieldSet() {
			// Fresh copy for each new instance.
			return layout.copy();
		}

		// --------------------------

		public static enum Reserved090Field implements Describable {
			/**
			 * Single range covering the whole word.
			 */
			F0_reserved_31_0(Descriptor.of(0, 31));
			private Reserved090Field(Descriptor d) {
				this.descriptor = d;
			}

			@Override
			public Descriptor descriptor() {
				// Returns the range set in the constructor.
				return this.descriptor;
			}

			/**
			 * Set once per constant.
			 */
			private final Descriptor descriptor;
		}
	}

	/**
	 * Whole-word value at code 145.
	 */
	public static final class RfcalFwdpwrA2 extends ConfigBase {

		/**
		 * Loads the word; bits is already set by its initialiser.
		 */
		RfcalFwdpwrA2(int initialValue) {
			bits.withValue(initialValue);
		}

		// --------------------------

		final private static BitsMapper<RfcalFwdpwrA2Field> layout = EnumBuilders.EnumMapper
				.buildIndex(RfcalFwdpwrA2Field.values());

		/**
		 * Per-instance copy of the shared layout.
		 */
		final private BitsMapper<RfcalFwdpwrA2Field> bits = createFieldSet();

		// --------------------------

		final public int getRfcalFwdpwrA2() {
			// Returns all 32 bits as one field.
			return this.bits.getIntValue(RfcalFwdpwrA2Field.F0_rfcal_fwdpwr_a2);

		}

		// --------------------------

		@Override
		public int getSize() {
			// Width as reported by the copied mapper.
			return bits.getIntBits();
		}

		@Override
		public final OemCfgAddr descriptor() {
			// Fixed at the code-145 constant.
			return Ox0091_OEMCFGADDR_RFCAL_FWDPWR_A2;
		}

		// --------------------------

		private static BitsMapper<RfcalFwdpwrA2Field> createFieldSet() {
			// Fresh copy for each new instance.
			return layout.copy();
		}

		// --------------------------

		public static enum RfcalFwdpwrA2Field implements Describable {
			/**
			 * Single range covering the whole word.
			 */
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

	/**
	 * Whole-word value at code 146.
	 */
	public static final class RfcalFwdpwrA1 extends ConfigBase {

		/**
		 * Loads the word.
		 */
		RfcalFwdpwrA1(int initialValue) {
			bits.withValue(initialValue);
		}

		// --------------------------

		final private static BitsMapper<RfcalFwdpwrA1Field> layout = EnumBuilders.EnumMapper
				.buildIndex(RfcalFwdpwrA1Field.values());

		/**
		 * Per-instance copy of the shared layout.
		 */
		final private BitsMapper<RfcalFwdpwrA1Field> bits = createFieldSet();

		// --------------------------

		final public int getRfcalFwdpwrA1() {
			// Returns all 32 bits.
			return this.bits.getIntValue(RfcalFwdpwrA1Field.F0_rfcal_fwdpwr_a1);

		}

		// --------------------------

		@Override
		public int getSize() {
			// Width as reported by the copied mapper.
			return bits.getIntBits();
		}

		@Override
		public final OemCfgAddr descriptor() {
			// Fixed at the code-146 constant.
			return Ox0092_OEMCFGADDR_RFCAL_FWDPWR_A1;
		}

		// --------------------------

		private static BitsMapper<RfcalFwdpwrA1Field> createFieldSet() {
			// Fresh copy for each new instance.
			return layout.copy();
		}

		// --------------------------

		public static enum RfcalFwdpwrA1Field implements Describable {
			/**
			 * Single range covering the whole word.
			 */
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

	/**
	 * Whole-word value at code 147.
	 */
	public static final class RfcalFwdpwrA0 extends ConfigBase {

		/**
		 * Loads the word.
		 */
		RfcalFwdpwrA0(int initialValue) {
			bits.withValue(initialValue);
		}

		// --------------------------

		final private static BitsMapper<RfcalFwdpwrA0Field> layout = EnumBuilders.EnumMapper
				.buildIndex(RfcalFwdpwrA0Field.values());

		/**
		 * Per-instance copy of the shared layout.
		 */
		final private BitsMapper<RfcalFwdpwrA0Field> bits = createFieldSet();

		// --------------------------

		final public int getRfcalFwdpwrA0() {
			// Returns all 32 bits.
			return this.bits.getIntValue(RfcalFwdpwrA0Field.F0_rfcal_fwdpwr_a0);

		}

		// --------------------------

		@Override
		public int getSize() {
			// Width as reported by the copied mapper.
			return bits.getIntBits();
		}

		@Override
		public final OemCfgAddr descriptor() {
			// Fixed at the code-147 constant.
			return Ox0093_OEMCFGADDR_RFCAL_FWDPWR_A0;
		}

		// --------------------------

		private static BitsMapper<RfcalFwdpwrA0Field> createFieldSet() {
			// Fresh copy for each new instance.
			return layout.copy();
		}

		// --------------------------

		public static enum RfcalFwdpwrA0Field implements Describable {
			/**
			 * Single range covering the whole word.
			 */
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
	 * Single-field word at code 148, the first of eight classes through code 155 with the same
	 * shape.
	 */
	public static final class GgainNeg7 extends ConfigBase {

		/**
		 * Loads the word.
		 */
		GgainNeg7(int initialValue) {
			bits.withValue(initialValue);
		}

		// --------------------------

		final private static BitsMapper<GgainNeg7Field> layout = EnumBuilders.EnumMapper
				.buildIndex(GgainNeg7Field.values());

		/**
		 * Per-instance copy of the shared layout.
		 */
		final private BitsMapper<GgainNeg7Field> bits = createFieldSet();

		// --------------------------

		final public int getReserved() {
			// Returns all 32 bits under the reserved field name.
			return this.bits.getIntValue(GgainNeg7Field.F0_reserved_31_0);

		}

		// --------------------------

		@Override
		public int getSize() {
			// Width as reported by the copied mapper.
			return bits.getIntBits();
		}

		@Override
		public final OemCfgAddr descriptor() {
			// Fixed at the code-148 constant.
			return Ox0094_OEMCFGADDR_GGAIN_NEG7_X;
		}

		// --------------------------

		private static BitsMapper<GgainNeg7Field> createFieldSet() {
			// Fresh copy for each new instance.
			return layout.copy();
		}

		// --------------------------

		public static enum GgainNeg7Field implements Describable {
			/**
			 * Single range covering the whole word.
			 */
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

	/**
	 * Single-field word at code 149.
	 */
	public static final class GgainNeg5 extends ConfigBase {

		/**
		 * Loads the word.
		 */
		GgainNeg5(int initialValue) {
			bits.withValue(initialValue);
		}

		// --------------------------

		final private static BitsMapper<GgainNeg5Field> layout = EnumBuilders.EnumMapper
				.buildIndex(GgainNeg5Field.values());

		/**
		 * Per-instance copy of the shared layout.
		 */
		final private BitsMapper<GgainNeg5Field> bits = createFieldSet();

		// --------------------------

		final public int getReserved() {
			// Returns all 32 bits.
			return this.bits.getIntValue(GgainNeg5Field.F0_reserved_31_0);

		}

		// --------------------------

		@Override
		public int getSize() {
			// Width as reported by the copied mapper.
			return bits.getIntBits();
		}

		@Override
		public final OemCfgAddr descriptor() {
			// Fixed at the code-149 constant.
			return Ox0095_OEMCFGADDR_GGAIN_NEG5_X;
		}

		// --------------------------

		private static BitsMapper<GgainNeg5Field> createFieldSet() {
			// Fresh copy for each new instance.
			return layout.copy();
		}

		// --------------------------

		public static enum GgainNeg5Field implements Describable {
			/**
			 * Single range covering the whole word.
			 */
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

	/**
	 * Single-field word at code 150.
	 */
	public static final class GgainNeg3 extends ConfigBase {

		/**
		 * Loads the word.
		 */
		GgainNeg3(int initialValue) {
			bits.withValue(initialValue);
		}

		// --------------------------

		final private static BitsMapper<GgainNeg3Field> layout = EnumBuilders.EnumMapper
				.buildIndex(GgainNeg3Field.values());

		/**
		 * Per-instance copy of the shared layout.
		 */
		final private BitsMapper<GgainNeg3Field> bits = createFieldSet();

		// --------------------------

		final public int getReserved() {
			// Returns all 32 bits.
			return this.bits.getIntValue(GgainNeg3Field.F0_reserved_31_0);

		}

		// --------------------------

		@Override
		public int getSize() {
			// Width as reported by the copied mapper.
			return bits.getIntBits();
		}

		@Override
		public final OemCfgAddr descriptor() {
			// Fixed at the code-150 constant.
			return Ox0096_OEMCFGADDR_GGAIN_NEG3_X;
		}

		// --------------------------

		private static BitsMapper<GgainNeg3Field> createFieldSet() {
			// Fresh copy for each new instance.
			return layout.copy();
		}

		// --------------------------

		public static enum GgainNeg3Field implements Describable {
			/**
			 * Single range covering the whole word.
			 */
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

	/**
	 * Single-field word at code 151.
	 */
	public static final class GgainNeg1 extends ConfigBase {

		/**
		 * Loads the word.
		 */
		GgainNeg1(int initialValue) {
			bits.withValue(initialValue);
		}

		// --------------------------

		final private static BitsMapper<GgainNeg1Field> layout = EnumBuilders.EnumMapper
				.buildIndex(GgainNeg1Field.values());

		/**
		 * Per-instance copy of the shared layout.
		 */
		final private BitsMapper<GgainNeg1Field> bits = createFieldSet();

		// --------------------------

		final public int getReserved() {
			// Returns all 32 bits.
			return this.bits.getIntValue(GgainNeg1Field.F0_reserved_31_0);

		}

		// --------------------------

		@Override
		public int getSize() {
			// Width as reported by the copied mapper.
			return bits.getIntBits();
		}

		@Override
		public final OemCfgAddr descriptor() {
			// Fixed at the code-151 constant.
			return Ox0097_OEMCFGADDR_GGAIN_NEG1_X;
		}

		// --------------------------

		private static BitsMapper<GgainNeg1Field> createFieldSet() {
			// Fresh copy for each new instance.
			return layout.copy();
		}

		// --------------------------

		public static enum GgainNeg1Field implements Describable {
			/**
			 * Single range covering the whole word.
			 */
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

	/**
	 * Single-field word at code 152.
	 */
	public static final class GgainPlus1 extends ConfigBase {

		/**
		 * Loads the word.
		 */
		GgainPlus1(int initialValue) {
			bits.withValue(initialValue);
		}

		// --------------------------

		final private static BitsMapper<GgainPlus1Field> layout = EnumBuilders.EnumMapper
				.buildIndex(GgainPlus1Field.values());

		/**
		 * Per-instance copy of the shared layout.
		 */
		final private BitsMapper<GgainPlus1Field> bits = createFieldSet();

		// --------------------------

		final public int getReserved() {
			// Returns all 32 bits.
			return this.bits.getIntValue(GgainPlus1Field.F0_reserved_31_0);

		}

		// --------------------------

		@Override
		public int getSize() {
			// Width as reported by the copied mapper.
			return bits.getIntBits();
		}

		@Override
		public final OemCfgAddr descriptor() {
			// Fixed at the code-152 constant.
			return Ox0098_OEMCFGADDR_GGAIN_PLUS1_X;
		}

		// --------------------------

		private static BitsMapper<GgainPlus1Field> createFieldSet() {
			// Fresh copy for each new instance.
			return layout.copy();
		}

		// --------------------------

		public static enum GgainPlus1Field implements Describable {
			/**
			 * Single range covering the whole word.
			 */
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

	/**
	 * Single-field word at code 153.
	 */
	public static final class GgainPlus3 extends ConfigBase {

		/**
		 * Loads the word.
		 */
		GgainPlus3(int initialValue) {
			bits.withValue(initialValue);
		}

		// --------------------------

		final private static BitsMapper<GgainPlus3Field> layout = EnumBuilders.EnumMapper
				.buildIndex(GgainPlus3Field.values());

		/**
		 * Per-instance copy of the shared layout.
		 */
		final private BitsMapper<GgainPlus3Field> bits = createFieldSet();

		// --------------------------

		final public int getReserved() {
			// Returns all 32 bits.
			return this.bits.getIntValue(GgainPlus3Field.F0_reserved_31_0);

		}

		// --------------------------

		@Override
		public int getSize() {
			// Width as reported by the copied mapper.
			return bits.getIntBits();
		}

		@Override
		public final OemCfgAddr descriptor() {
			// Fixed at the code-153 constant.
			return Ox0099_OEMCFGADDR_GGAIN_PLUS3_X;
		}

		// --------------------------

		private static BitsMapper<GgainPlus3Field> createFieldSet() {
			// Fresh copy for each new instance.
			return layout.copy();
		}

		// --------------------------

		public static enum GgainPlus3Field implements Describable {
			/**
			 * Single range covering the whole word.
			 */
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

	/**
	 * Single-field word at code 154.
	 */
	public static final class GgainPlus5 extends ConfigBase {

		/**
		 * Loads the word.
		 */
		GgainPlus5(int initialValue) {
			bits.withValue(initialValue);
		}

		// --------------------------

		final private static BitsMapper<GgainPlus5Field> layout = EnumBuilders.EnumMapper
				.buildIndex(GgainPlus5Field.values());

		/**
		 * Per-instance copy of the shared layout.
		 */
		final private BitsMapper<GgainPlus5Field> bits = createFieldSet();

		// --------------------------

		final public int getReserved() {
			// Returns all 32 bits.
			return this.bits.getIntValue(GgainPlus5Field.F0_reserved_31_0);

		}

		// --------------------------

		@Override
		public int getSize() {
			// Width as reported by the copied mapper.
			return bits.getIntBits();
		}

		@Override
		public final OemCfgAddr descriptor() {
			// Fixed at the code-154 constant.
			return Ox009A_OEMCFGADDR_GGAIN_PLUS5_X;
		}

		// --------------------------

		private static BitsMapper<GgainPlus5Field> createFieldSet() {
			// Fresh copy for each new instance.
			return layout.copy();
		}

		// --------------------------

		public static enum GgainPlus5Field implements Describable {
			/**
			 * Single range covering the whole word.
			 */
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

	/**
	 * Single-field word at code 155, the last of the eight.
	 */
	public static final class GgainPlus7 extends ConfigBase {

		/**
		 * Loads the word.
		 */
		GgainPlus7(int initialValue) {
			bits.withValue(initialValue);
		}

		// --------------------------

		final private static BitsMapper<GgainPlus7Field> layout = EnumBuilders.EnumMapper
				.buildIndex(GgainPlus7Field.values());

		/**
		 * Per-instance copy of the shared layout.
		 */
		final private BitsMapper<GgainPlus7Field> bits = createFieldSet();

		// --------------------------

		final public int getReserved() {
			// Returns all 32 bits.
			return this.bits.getIntValue(GgainPlus7Field.F0_reserved_31_0);

		}

		// --------------------------

		@Override
		public int getSize() {
			// Width as reported by the copied mapper.
			return bits.getIntBits();
		}

		@Override
		public final OemCfgAddr descriptor() {
			// Fixed at the code-155 constant.
			return Ox009B_OEMCFGADDR_GGAIN_PLUS7_X;
		}

		// --------------------------

		private static BitsMapper<GgainPlus7Field> createFieldSet() {
			// Fresh copy for each new instance.
			return layout.copy();
		}

		// --------------------------

		public static enum GgainPlus7Field implements Describable {
			/**
			 * Single range covering the whole word.
			 */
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
	 * Code 156 word: a threshold byte in bits 0-7 and 24 reserved bits.
	 */
	public static final class RssiThreshold extends ConfigBase {

		/**
		 * For 0x000000B4, getRssiThreshold returns 0xB4 and getReserved returns 0.
		 */
		RssiThreshold(int initialValue) {
			bits.withValue(initialValue);
		}

		/**
		 * Per-field path reached through rssiThreshold(w0, w1); the threshold goes first.
		 */
		RssiThreshold(int rssiThreshold, int reserved) {
			bits.putValue(RssiThresholdField.F0_rssi_threshold, rssiThreshold);
			// Reserved value for bits 8-31.
			bits.putValue(RssiThresholdField.F1_reserved_31_8, reserved);
		}

		// --------------------------

		final private static BitsMapper<RssiThresholdField> layout = EnumBuilders.EnumMapper
				.buildIndex(RssiThresholdField.values());

		/**
		 * Initialised before either constructor body, despite being declared after both.
		 */
		final private BitsMapper<RssiThresholdField> bits = createFieldSet();

		// --------------------------

		final public int getRssiThreshold() {
			// Bits 0-7, so 0 to 255.
			return this.bits.getIntValue(RssiThresholdField.F0_rssi_threshold);

		}

		final public int getReserved() {
			// Bits 8-31.
			return this.bits.getIntValue(RssiThresholdField.F1_reserved_31_8);

		}

		// --------------------------

		@Override
		public int getSize() {
			// Width as reported by the copied mapper.
			return bits.getIntBits();
		}

		@Override
		public final OemCfgAddr descriptor() {
			// Fixed at the code-156 constant.
			return Ox009C_OEMCFGADDR_RSSI_THRESHOLD;
		}

		// --------------------------

		private static BitsMapper<RssiThresholdField> createFieldSet() {
			// Fresh copy for each new instance.
			return layout.copy();
		}

		// --------------------------

		public static enum RssiThresholdField implements Describable {
			F0_rssi_threshold(Descriptor.of(0, 7)),
			/**
			 * Begins right after the threshold byte and runs to bit 31.
			 */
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
	 * Code 157 word held as one whole-word region selector.
	 */
	public static final class RegulatoryRegion extends ConfigBase {

		/**
		 * Loads the word.
		 */
		RegulatoryRegion(int initialValue) {
			bits.withValue(initialValue);
		}

		// --------------------------

		final private static BitsMapper<RegulatoryRegionField> layout = EnumBuilders.EnumMapper
				.buildIndex(RegulatoryRegionField.values());

		/**
		 * Per-instance copy of the shared layout.
		 */
		final private BitsMapper<RegulatoryRegionField> bits = createFieldSet();

		// --------------------------

		final public int getRegionSel() {
			// Returns all 32 bits; no decoding into named regions happens here.
			return this.bits.getIntValue(RegulatoryRegionField.F0_region_sel);

		}

		// --------------------------

		@Override
		public int getSize() {
			// Width as reported by the copied mapper.
			return bits.getIntBits();
		}

		@Override
		public final OemCfgAddr descriptor() {
			// Fixed at the code-157 constant.
			return Ox009D_OEMCFGADDR_REGULATORY_REGION;
		}

		// --------------------------

		private static BitsMapper<RegulatoryRegionField> createFieldSet() {
			// Fresh copy for each new instance.
			return layout.copy();
		}

		// --------------------------

		public static enum RegulatoryRegionField implements Describable {
			/**
			 * Single range covering the whole word.
			 */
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
	 * Code 158 word held as one whole-word field.
	 */
	public static final class HwOptionsFormat extends ConfigBase {

		/**
		 * Loads the word.
		 */
		HwOptionsFormat(int initialValue) {
			bits.withValue(initialValue);
		}

		// --------------------------

		final private static BitsMapper<HwOptionsFormatField> layout = EnumBuilders.EnumMapper
				.buildIndex(HwOptionsFormatField.values());

		/**
		 * Per-instance copy of the shared layout.
		 */
		final private BitsMapper<HwOptionsFormatField> bits = createFieldSet();

		// --------------------------

		final public int getHwOptionsFormat() {
			// Returns all 32 bits.
			return this.bits.getIntValue(HwOptionsFormatField.F0_hw_options_format);

		}

		// --------------------------

		@Override
		public int getSize() {
			// Width as reported by the copied mapper.
			return bits.getIntBits();
		}

		@Override
		public final OemCfgAddr descriptor() {
			// Fixed at the code-158 constant.
			return Ox009E_OEMCFGADDR_HW_OPTIONS_FORMAT;
		}

		// --------------------------

		private static BitsMapper<HwOptionsFormatField> createFieldSet() {
			// Fresh copy for each new instance.
			return layout.copy();
		}

		// --------------------------

		public static enum HwOptionsFormatField implements Describable {
			/**
			 * Single range covering the whole word.
			 */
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
	 * Code 159 word split into nine option fields, most four bits wide.
	 */
	public static final class HwOptions0 extends ConfigBase {

		/**
		 * For 0x00000905: forward power 5, reverse power 0, DRM filter (bits 8-10) 1 and bit 11
		 * set to 1.
		 */
		HwOptions0(int initialValue) {
			bits.withValue(initialValue);
		}

		/**
		 * Per-field path reached through hwOptions0 with nine values in field order.
		 */
		HwOptions0(int forwardPowerControl, int reversePowerDetection, int drmFilter,
				int externalDrmFilterGpoLevel, int paTemperatureSensor,
				int ambientTemperatureSensor, int transceiverTemperatureSensor,
				int antennaSenseDetection, int enhancedTransmitGainProgramming) {
			bits.putValue(HwOptions0Field.F0_Forward_power_control_options, forwardPowerControl);
			bits.putValue(HwOptions0Field.F1_Reverse_power_detection_options, reversePowerDetection);
			// The DRM filter field is three bits, 8-10, so it holds 0 to 7.
			bits.putValue(HwOptions0Field.F2_DRM_Filter_options, drmFilter);
			// One-bit field at bit 11, between the three-bit filter and the next nibble.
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
			// Top nibble, bits 28-31.
			bits.putValue(
					HwOptions0Field.F8_Enhanced_Transmit_Gain_Programming_options,
					enhancedTransmitGainProgramming);
		}

		// --------------------------

		final private static BitsMapper<HwOptions0Field> layout = EnumBuilders.EnumMapper
				.buildIndex(HwOptions0Field.values());

		/**
		 * Initialised before either constructor body.
		 */
		final private BitsMapper<HwOptions0Field> bits = createFieldSet();

		// --------------------------

		final public int getForwardPowerControlOptions() {
			// Bits 0-3.
			return this.bits
					.getIntValue(HwOptions0Field.F0_Forward_power_control_options);

		}

		final public int getReversePowerDetectionOptions() {
			// Bits 4-7.
			return this.bits
					.getIntValue(HwOptions0Field.F1_Reverse_power_detection_options);

		}

		final public int getDrmFilterOptions() {
			// Bits 8-10.
			return this.bits
					.getIntValue(HwOptions0Field.F2_DRM_Filter_options);

		}

		final public int getExternalDrmFilterGpoLevelOption() {
			// Bit 11.
			return this.bits
					.getIntValue(HwOptions0Field.F3_External_DRM_Filter_GPO_Level_Option);

		}

		final public int getPaTemperatureSensorOptions() {
			// Bits 12-15.
			return this.bits
					.getIntValue(HwOptions0Field.F4_PA_Temperature_Sensor_options);

		}

		final public int getAmbientTemperatureSensorOptions() {
			// Bits 16-19.
			return this.bits
					.getIntValue(HwOptions0Field.F5_Ambient_temperature_sensor_options);

		}

		final public int getTransceiverTemperatureSensorOptions() {
			// Bits 20-23.
			return this.bits
					.getIntValue(HwOptions0Field.F6_Transceiver_temperature_sensor_options);

		}

		final public int getAntennaSenseDetectionOptions() {
			// Bits 24-27.
			return this.bits
					.getIntValue(HwOptions0Field.F7_Antenna_sense_detection_options);

		}

		final public int getEnhancedTransmitGainProgrammingOptions() {
			// Bits 28-31.
			return this.bits
					.getIntValue(HwOptions0Field.F8_Enhanced_Transmit_Gain_Programming_options);

		}

		// --------------------------

		@Override
		public int getSize() {
			// Width as reported by the copied mapper.
			return bits.getIntBits();
		}

		@Override
		public final OemCfgAddr descriptor() {
			// Fixed at the code-159 constant.
			return Ox009F_OEMCFGADDR_HW_OPTIONS0;
		}

		// --------------------------

		private static BitsMapper<HwOptions0Field> createFieldSet() {
			// Fresh copy for each new instance.
			return layout.copy();
		}

		// --------------------------

		public static enum HwOptions0Field implements Describable {
			/**
			 * Widths 4, 4, 3, 1, then five fields of 4 add up to 32, covering the word with no
			 * gaps.
			 */
			F0_Forward_power_control_options(Descriptor.of(0, 3)),
			F1_Reverse_power_detection_options(Descriptor.of(4, 7)),
			/**
			 * Only field here narrower than four bits apart from the single bit after it.
			 */
			F2_DRM_Filter_options(Descriptor.of(8, 10)),
			F3_External_DRM_Filter_GPO_Level_Option(Descriptor.of(11, 11)),
			F4_PA_Temperature_Sensor_options(Descriptor.of(12, 15)),
			F5_Ambient_temperature_sensor_options(Descriptor.of(16, 19)),
			F6_Transceiver_temperature_sensor_options(Descriptor.of(20, 23)),
			F7_Antenna_sense_detection_options(Descriptor.of(24, 27)),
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
	 * Code 160 word: a 4-bit port field and 28 reserved bits.
	 */
	public static final class HwOptions1 extends ConfigBase {

		/**
		 * For 0x12, getCommunicationPort returns 2 and getReserved returns 1.
		 */
		HwOptions1(int initialValue) {
			bits.withValue(initialValue);
		}

		/**
		 * Per-field path reached through hwOptions1(w0, w1).
		 */
		HwOptions1(int communicationPort, int reserved) {
			bits.putValue(HwOptions1Field.F0_Communication_Port, communicationPort);
			bits.putValue(HwOptions1Field.F1_reserved_31_4, reserved);
		}

		// --------------------------

		final private static BitsMapper<HwOptions1Field> layout = EnumBuilders.EnumMapper
				.buildIndex(HwOptions1Field.values());

		/**
		 * Initialised before either constructor body.
		 */
		final private BitsMapper<HwOptions1Field> bits = createFieldSet();

		// --------------------------

		final public int getCommunicationPort() {
			// Bits 0-3.
			return this.bits.getIntValue(HwOptions1Field.F0_Communication_Port);

		}

		final public int getReserved() {
			// Bits 4-31.
			return this.bits.getIntValue(HwOptions1Field.F1_reserved_31_4);

		}

		// --------------------------

		@Override
		public int getSize() {
			// Width as reported by the copied mapper.
			return bits.getIntBits();
		}

		@Override
		public final OemCfgAddr descriptor() {
			// Fixed at the code-160 constant.
			return Ox00A0_OEMCFGADDR_HW_OPTIONS1;
		}

		// --------------------------

		private static BitsMapper<HwOptions1Field> createFieldSet() {
			// Fresh copy for each new instance.
			return layout.copy();
		}

		// --------------------------

		public static enum HwOptions1Field implements Describable {
			/**
			 * Nibble at bits 0-3, followed by the reserved remainder.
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

	/**
	 * Code 161 word: two 4-bit fields and 24 reserved bits.
	 */
	public static final class HwOptions2Descriptor extends ConfigBase {

		public enum HwOptions2Field implements Describable {
			/**
			 * of is the static import of Descriptor.of, so of(0, 3) is the same inclusive range
			 * form as elsewhere.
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

		/**
		 * Shared layout; instances copy it through createRegister.
		 */
		private static final BitsMapper<HwOptions2Field> fieldValues = buildIndex(HwOptions2Field.values());
		/**
		 * Per-instance mapper.
		 */
		private final BitsMapper<HwOptions2Field> register = createRegister();

		/**
		 * For 0x00000021, the first field reads 1 and the second reads 2.
		 */
		HwOptions2Descriptor(int value) {
			register.withValue(value);
		}

		/**
		 * Per-field path reached through hwOptions2 with three values.
		 */
		HwOptions2Descriptor(int forwardPowerDetectorCompensation, int paBiasDacControl, int reserved31To8) {
			register.putValue(HwOptions2Field.F0_Forward_Power_Detector_Compensation, forwardPowerDetectorCompensation);
			register.putValue(HwOptions2Field.F1_PA_Bias_DAC_Control, paBiasDacControl);
			register.putValue(HwOptions2Field.F2_reserved_31_8, reserved31To8);
		}

		@Override
		public OemCfgAddr descriptor() {
			// Fixed at the code-161 constant.
			return Ox00A1_OEMCFGADDR_HW_OPTIONS2;
		}

		public int getForwardPowerDetectorCompensation() {
			// Bits 0-3.
			return register.getIntValue(HwOptions2Field.F0_Forward_Power_Detector_Compensation);
		}

		public int getPaBiasDacControl() {
			// Bits 4-7.
			return register.getIntValue(HwOptions2Field.F1_PA_Bias_DAC_Control);
		}

		@Override
		public int getSize() {
			// Width as reported by the copied mapper.
			return register.getIntBits();
		}

		public int getReserved318() {
			// Bits 8-31.
			return register.getIntValue(HwOptions2Field.F2_reserved_31_8);
		}

		private static BitsMapper<HwOptions2Field> createRegister() {
			// Fresh copy for each new instance.
			return fieldValues.copy();
		}
	}

	/**
	 * Code 162 word: two nibbles, one single bit, then 23 reserved bits.
	 */
	public static final class HwOptions3Descriptor extends ConfigBase {

		public enum HwOptions3Field implements Describable {
			/**
			 * Bits 0-3 despite the enable name, so values 0 to 15 fit.
			 */
			F0_Custom_Rx_LO_Selection_Enable(of(0, 3)),
			F1_Custom_Rx_LO_Selection_Value(of(4, 7)),
			/**
			 * Single bit 8.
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

		/**
		 * Shared layout.
		 */
		private static final BitsMapper<HwOptions3Field> fieldValues = buildIndex(HwOptions3Field.values());
		/**
		 * Per-instance mapper.
		 */
		private final BitsMapper<HwOptions3Field> register = createRegister();

		/**
		 * For 0x00000153, the first nibble is 3, the second 5 and bit 8 is 1.
		 */
		HwOptions3Descriptor(int value) {
			register.withValue(value);
		}

		/**
		 * Per-field path reached through hwOptions3 with four values.
		 */
		HwOptions3Descriptor(int customRxLoSelectionEnable, int customRxLoSelectionValue, int externalLowGainEnableGpoLevelOption, int reserved31To9) {
			register.putValue(HwOptions3Field.F0_Custom_Rx_LO_Selection_Enable, customRxLoSelectionEnable);
			register.putValue(HwOptions3Field.F1_Custom_Rx_LO_Selection_Value, customRxLoSelectionValue);
			register.putValue(HwOptions3Field.F2_External_Low_Gain_Enable_GPO_Level_Option, externalLowGainEnableGpoLevelOption);
			register.putValue(HwOptions3Field.F3_reserved_31_9, reserved31To9);
		}

		public int getCustomRxLoSelectionEnable() {
			// Bits 0-3.
			return register.getIntValue(HwOptions3Field.F0_Custom_Rx_LO_Selection_Enable);
		}

		@Override
		public OemCfgAddr descriptor() {
			// Fixed at the code-162 constant.
			return Ox00A2_OEMCFGADDR_HW_OPTIONS3;
		}

		public int getCustomRxLoSelectionValue() {
			// Bits 4-7.
			return register.getIntValue(HwOptions3Field.F1_Custom_Rx_LO_Selection_Value);
		}

		@Override
		public int getSize() {
			// Width as reported by the copied mapper.
			return register.getIntBits();
		}

		public int getExternalLowGainEnableGpoLevelOption() {
			// Bit 8.
			return register.getIntValue(HwOptions3Field.F2_External_Low_Gain_Enable_GPO_Level_Option);
		}

		public int getReserved319() {
			// Bits 9-31.
			return register.getIntValue(HwOptions3Field.F3_reserved_31_9);
		}

		private static BitsMapper<HwOptions3Field> createRegister() {
			// Fresh copy for each new instance.
			return fieldValues.copy();
		}
	}

	/**
	 * Code 163 word held as one whole-word field.
	 */
	public static final class HwOptions4Descriptor extends ConfigBase {

		public enum HwOptions4Field implements Describable {
			/**
			 * Single range covering the whole word.
			 */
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

		/**
		 * Shared layout.
		 */
		private static final BitsMapper<HwOptions4Field> fieldValues = buildIndex(HwOptions4Field.values());
		/**
		 * Per-instance mapper.
		 */
		private final BitsMapper<HwOptions4Field> register = createRegister();

		/**
		 * Loads the word; there is no per-field constructor.
		 */
		HwOptions4Descriptor(int value) {
			register.withValue(value);
		}

		@Override
		public OemCfgAddr descriptor() {
			// Fixed at the code-163 constant.
			return Ox00A3_OEMCFGADDR_HW_OPTIONS4;
		}

		public int getPlatform() {
			// Returns all 32 bits.
			return register.getIntValue(HwOptions4Field.F0_platform);
		}

		@Override
		public int getSize() {
			// Width as reported by the copied mapper.
			return register.getIntBits();
		}

		private static BitsMapper<HwOptions4Field> createRegister() {
			// Fresh copy for each new instance.
			return fieldValues.copy();
		}
	}

	/**
	 * Code 164 word held as one whole-word field.
	 */
	public static final class HwOptions5Descriptor extends ConfigBase {

		public enum HwOptions5Field implements Describable {
			/**
			 * Single range covering the whole word.
			 */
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

		/**
		 * Shared layout.
		 */
		private static final BitsMapper<HwOptions5Field> fieldValues = buildIndex(HwOptions5Field.values());
		/**
		 * Per-instance mapper.
		 */
		private final BitsMapper<HwOptions5Field> register = createRegister();

		/**
		 * Loads the word unchanged.
		 */
		HwOptions5Descriptor(int value) {
			register.withValue(value);
		}

		@Override
		public OemCfgAddr descriptor() {
			// Fixed at the code-164 constant.
			return Ox00A4_OEMCFGADDR_HW_OPTIONS5;
		}

		public int getBaudRate() {
			// Returns all 32 bits as stored; no unit conversion happens here.
			return register.getIntValue(HwOptions5Field.F0_baud_rate);
		}

		@Override
		public int getSize() {
			// Width as reported by the copied mapper.
			return register.getIntBits();
		}

		private static BitsMapper<HwOptions5Field> createRegister() {
			// Fresh copy for each new instance.
			return fieldValues.copy();
		}
	}

	/**
	 * Code 165 reserved word, the first of ten single-field option classes through code 174.
	 */
	public static final class HwOptions6Descriptor extends ConfigBase {

		public enum HwOptions6Field implements Describable {
			/**
			 * Single range covering the whole word.
			 */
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

		/**
		 * Shared layout.
		 */
		private static final BitsMapper<HwOptions6Field> fieldValues = buildIndex(HwOptions6Field.values());
		/**
		 * Per-instance mapper.
		 */
		private final BitsMapper<HwOptions6Field> register = createRegister();

		/**
		 * Loads the word.
		 */
		HwOptions6Descriptor(int value) {
			register.withValue(value);
		}

		@Override
		public OemCfgAddr descriptor() {
			// Fixed at the code-165 constant.
			return Ox00A5_OEMCFGADDR_HW_OPTIONS6;
		}

		public int getReserved() {
			// Returns all 32 bits.
			return register.getIntValue(HwOptions6Field.F0_reserved_31_0);
		}

		@Override
		public int getSize() {
			// Width as reported by the copied mapper.
			return register.getIntBits();
		}

		private static BitsMapper<HwOptions6Field> createRegister() {
			// Fresh copy for each new instance.
			return fieldValues.copy();
		}
	}

	/**
	 * Code 166 reserved word.
	 */
	public static final class HwOptions7Descriptor extends ConfigBase {

		public enum HwOptions7Field implements Describable {
			/**
			 * Single range covering the whole word.
			 */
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

		/**
		 * Shared layout.
		 */
		private static final BitsMapper<HwOptions7Field> fieldValues = buildIndex(HwOptions7Field.values());
		/**
		 * Per-instance mapper.
		 */
		private final BitsMapper<HwOptions7Field> register = createRegister();

		/**
		 * Loads the word.
		 */
		HwOptions7Descriptor(int value) {
			register.withValue(value);
		}

		@Override
		public OemCfgAddr descriptor() {
			// Fixed at the code-166 constant.
			return Ox00A6_OEMCFGADDR_HW_OPTIONS7;
		}

		public int getReserved() {
			// Returns all 32 bits.
			return register.getIntValue(HwOptions7Field.F0_reserved_31_0);
		}

		@Override
		public int getSize() {
			// Width as reported by the copied mapper.
			return register.getIntBits();
		}

		private static BitsMapper<HwOptions7Field> createRegister() {
			// Fresh copy for each new instance.
			return fieldValues.copy();
		}
	}

	/**
	 * Code 167 reserved word.
	 */
	public static final class HwOptions8Descriptor extends ConfigBase {

		public enum HwOptions8Field implements Describable {
			/**
			 * Single range covering the whole word.
			 */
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

		/**
		 * Shared layout.
		 */
		private static final BitsMapper<HwOptions8Field> fieldValues = buildIndex(HwOptions8Field.values());
		/**
		 * Per-instance mapper.
		 */
		private final BitsMapper<HwOptions8Field> register = createRegister();

		/**
		 * Loads the word.
		 */
		HwOptions8Descriptor(int value) {
			register.withValue(value);
		}

		@Override
		public OemCfgAddr descriptor() {
			// Fixed at the code-167 constant.
			return Ox00A7_OEMCFGADDR_HW_OPTIONS8;
		}

		public int getReserved() {
			// Returns all 32 bits.
			return register.getIntValue(HwOptions8Field.F0_reserved_31_0);
		}

		@Override
		public int getSize() {
			// Width as reported by the copied mapper.
			return register.getIntBits();
		}

		private static BitsMapper<HwOptions8Field> createRegister() {
			// Fresh copy for each new instance.
			return fieldValues.copy();
		}
	}

	/**
	 * Code 168 reserved word.
	 */
	public static final class HwOptions9Descriptor extends ConfigBase {

		public enum HwOptions9Field implements Describable {
			/**
			 * Single range covering the whole word.
			 */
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

		/**
		 * Shared layout.
		 */
		private static final BitsMapper<HwOptions9Field> fieldValues = buildIndex(HwOptions9Field.values());
		/**
		 * Per-instance mapper.
		 */
		private final BitsMapper<HwOptions9Field> register = createRegister();

		/**
		 * Loads the word.
		 */
		HwOptions9Descriptor(int value) {
			register.withValue(value);
		}

		@Override
		public OemCfgAddr descriptor() {
			// Fixed at the code-168 constant.
			return Ox00A8_OEMCFGADDR_HW_OPTIONS9;
		}

		public int getReserved() {
			// Returns all 32 bits.
			return register.getIntValue(HwOptions9Field.F0_reserved_31_0);
		}

		@Override
		public int getSize() {
			// Width as reported by the copied mapper.
			return register.getIntBits();
		}

		private static BitsMapper<HwOptions9Field> createRegister() {
			// Fresh copy for each new instance.
			return fieldValues.copy();
		}
	}

	/**
	 * Code 169 reserved word.
	 */
	public static final class HwOptionsADescriptor extends ConfigBase {

		public enum HwOptionsAField implements Describable {
			/**
			 * Single range covering the whole word.
			 */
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

		/**
		 * Shared layout.
		 */
		private static final BitsMapper<HwOptionsAField> fieldValues = buildIndex(HwOptionsAField.values());
		/**
		 * Per-instance mapper.
		 */
		private final BitsMapper<HwOptionsAField> register = createRegister();

		/**
		 * Loads the word.
		 */
		HwOptionsADescriptor(int value) {
			register.withValue(value);
		}

		@Override
		public OemCfgAddr descriptor() {
			// Fixed at the code-169 constant.
			return Ox00A9_OEMCFGADDR_HW_OPTIONSA;
		}

		public int getReserved() {
			// Returns all 32 bits.
			return register.getIntValue(HwOptionsAField.F0_reserved_31_0);
		}

		@Override
		public int getSize() {
			// Width as reported by the copied mapper.
			return register.getIntBits();
		}

		private static BitsMapper<HwOptionsAField> createRegister() {
			// Fresh copy for each new instance.
			return fieldValues.copy();
		}
	}

	/**
	 * Code 170 reserved word.
	 */
	public static final class HwOptionsBDescriptor extends ConfigBase {

		public enum HwOptionsBField implements Describable {
			/**
			 * Single range covering the whole word.
			 */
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

		/**
		 * Shared layout.
		 */
		private static final BitsMapper<HwOptionsBField> fieldValues = buildIndex(HwOptionsBField.values());
		/**
		 * Per-instance mapper.
		 */
		private final BitsMapper<HwOptionsBField> register = createRegister();

		/**
		 * Loads the word.
		 */
		HwOptionsBDescriptor(int value) {
			register.withValue(value);
		}

		@Override
		public OemCfgAddr descriptor() {
			// Fixed at the code-170 constant.
			return Ox00AA_OEMCFGADDR_HW_OPTIONSB;
		}

		public int getReserved() {
			// Returns all 32 bits.
			return register.getIntValue(HwOptionsBField.F0_reserved_31_0);
		}

		@Override
		public int getSize() {
			// Width as reported by the copied mapper.
			return register.getIntBits();
		}

		private static BitsMapper<HwOptionsBField> createRegister() {
			// Fresh copy for each new instance.
			return fieldValues.copy();
		}
	}

	/**
	 * Code 171 reserved word.
	 */
	public static final class HwOptionsCDescriptor extends ConfigBase {

		public enum HwOptionsCField implements Describable {
			/**
			 * Single range covering the whole word.
			 */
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

		/**
		 * Shared layout.
		 */
		private static final BitsMapper<HwOptionsCField> fieldValues = buildIndex(HwOptionsCField.values());
		/**
		 * Per-instance mapper.
		 */
		private final BitsMapper<HwOptionsCField> register = createRegister();

		/**
		 * Loads the word.
		 */
		HwOptionsCDescriptor(int value) {
			register.withValue(value);
		}

		@Override
		public OemCfgAddr descriptor() {
			// Fixed at the code-171 constant.
			return Ox00AB_OEMCFGADDR_HW_OPTIONSC;
		}

		public int getReserved() {
			// Returns all 32 bits.
			return register.getIntValue(HwOptionsCField.F0_reserved_31_0);
		}

		@Override
		public int getSize() {
			// Width as reported by the copied mapper.
			return register.getIntBits();
		}

		private static BitsMapper<HwOptionsCField> createRegister() {
			// Fresh copy for each new instance.
			return fieldValues.copy();
		}
	}

	/**
	 * Code 172 reserved word.
	 */
	public static final class HwOptionsDDescriptor extends ConfigBase {

		public enum HwOptionsDField implements Describable {
			/**
			 * Single range covering the whole word.
			 */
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

		/**
		 * Shared layout.
		 */
		private static final BitsMapper<HwOptionsDField> fieldValues = buildIndex(HwOptionsDField.values());
		/**
		 * Per-instance mapper.
		 */
		private final BitsMapper<HwOptionsDField> register = createRegister();

		/**
		 * Loads the word.
		 */
		HwOptionsDDescriptor(int value) {
			register.withValue(value);
		}

		@Override
		public OemCfgAddr descriptor() {
			// Fixed at the code-172 constant.
			return Ox00AC_OEMCFGADDR_HW_OPTIONSD;
		}

		public int getReserved() {
			// Returns all 32 bits.
			return register.getIntValue(HwOptionsDField.F0_reserved_31_0);
		}

		@Override
		public int getSize() {
			// Width as reported by the copied mapper.
			return register.getIntBits();
		}

		private static BitsMapper<HwOptionsDField> createRegister() {
			// Fresh copy for each new instance.
			return fieldValues.copy();
		}
	}

	/**
	 * Code 173 reserved word.
	 */
	public static final class HwOptionsEDescriptor extends ConfigBase {

		public enum HwOptionsEField implements Describable {
			/**
			 * Single range covering the whole word.
			 */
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

		/**
		 * Shared layout.
		 */
		private static final BitsMapper<HwOptionsEField> fieldValues = buildIndex(HwOptionsEField.values());
		/**
		 * Per-instance mapper.
		 */
		private final BitsMapper<HwOptionsEField> register = createRegister();

		/**
		 * Loads the word.
		 */
		HwOptionsEDescriptor(int value) {
			register.withValue(value);
		}

		@Override
		public OemCfgAddr descriptor() {
			// Fixed at the code-173 constant.
			return Ox00AD_OEMCFGADDR_HW_OPTIONSE;
		}

		public int getReserved() {
			// Returns all 32 bits.
			return register.getIntValue(HwOptionsEField.F0_reserved_31_0);
		}

		@Override
		public int getSize() {
			// Width as reported by the copied mapper.
			return register.getIntBits();
		}

		private static BitsMapper<HwOptionsEField> createRegister() {
			// Fresh copy for each new instance.
			return fieldValues.copy();
		}
	}

	/**
	 * Code 174 reserved word, the last of the ten.
	 */
	public static final class HwOptionsFDescriptor extends ConfigBase {

		public enum HwOptionsFField implements Describable {
			/**
			 * Single range covering the whole word.
			 */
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

		/**
		 * Shared layout.
		 */
		private static final BitsMapper<HwOptionsFField> fieldValues = buildIndex(HwOptionsFField.values());
		/**
		 * Per-instance mapper.
		 */
		private final BitsMapper<HwOptionsFField> register = createRegister();

		/**
		 * Loads the word.
		 */
		HwOptionsFDescriptor(int value) {
			register.withValue(value);
		}

		@Override
		public OemCfgAddr descriptor() {
			// Fixed at the code-174 constant.
			return Ox00AE_OEMCFGADDR_HW_OPTIONSF;
		}

		public int getReserved() {
			// Returns all 32 bits.
			return register.getIntValue(HwOptionsFField.F0_reserved_31_0);
		}

		@Override
		public int getSize() {
			// Width as reported by the copied mapper.
			return register.getIntBits();
		}

		private static BitsMapper<HwOptionsFField> createRegister() {
			// Fresh copy for each new instance.
			return fieldValues.copy();
		}
	}

	/**
	 * Code 175 word split into a 31-bit magnitude and a separate sign bit.
	 */
	public static final class FwdPwrTempCompC0Option extends ConfigBase {

		public enum FwdPwrTempCompC0Field implements Describable {
			/**
			 * Bits 0-30, so magnitudes from 0 up to 2^31 - 1.
			 */
			F0_coeff0(of(0, 30)),
			/**
			 * Top bit on its own; the class never folds it into the magnitude.
			 */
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

		/**
		 * Shared layout.
		 */
		private static final BitsMapper<FwdPwrTempCompC0Field> fieldValues = buildIndex(FwdPwrTempCompC0Field.values());
		/**
		 * Per-instance mapper.
		 */
		private final BitsMapper<FwdPwrTempCompC0Field> register = createRegister();

		/**
		 * For 0x80000003, getCoeff0 returns 3 and getSignBit returns 1; callers combine the two
		 * themselves.
		 */
		FwdPwrTempCompC0Option(int value) {
			register.withValue(value);
		}

		/**
		 * coeff0 fills bits 0-30 and signBit bit 31.
		 */
		FwdPwrTempCompC0Option(int coeff0, int signBit) {
			register.putValue(FwdPwrTempCompC0Field.F0_coeff0, coeff0);
			register.putValue(FwdPwrTempCompC0Field.F1_Sign_Bit, signBit);
		}

		@Override
		public OemCfgAddr descriptor() {
			// Fixed at the code-175 constant.
			return Ox00AF_OEMCFGADDR_RFCAL_FWDPWRTEMPCOMP_C0;
		}

		public int getCoeff0() {
			// Bits 0-30 only, never negative as read here.
			return register.getIntValue(FwdPwrTempCompC0Field.F0_coeff0);
		}

		@Override
		public int getSize() {
			// Width as reported by the copied mapper.
			return register.getIntBits();
		}

		public int getSignBit() {
			// Bit 31, 0 or 1.
			return register.getIntValue(FwdPwrTempCompC0Field.F1_Sign_Bit);
		}

		private static BitsMapper<FwdPwrTempCompC0Field> createRegister() {
			// Fresh copy for each new instance.
			return fieldValues.copy();
		}
	}

	/**
	 * Code 176 word with the same magnitude-plus-sign layout as the C0 class.
	 */
	public static final class FwdPwrTempCompC1Option extends ConfigBase {

		public enum FwdPwrTempCompC1Field implements Describable {
			/**
			 * Bits 0-30.
			 */
			F0_coeff0(of(0, 30)),
			/**
			 * Bit 31.
			 */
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

		/**
		 * Shared layout.
		 */
		private static final BitsMapper<FwdPwrTempCompC1Field> fieldValues = buildIndex(FwdPwrTempCompC1Field.values());
		/**
		 * Per-instance mapper.
		 */
		private final BitsMapper<FwdPwrTempCompC1Field> register = createRegister();

		/**
		 * For 0x0000000A, getCoeff0 returns 10 and getSignBit returns 0.
		 */
		FwdPwrTempCompC1Option(int value) {
			register.withValue(value);
		}

		/**
		 * coeff0 fills bits 0-30 and signBit bit 31.
		 */
		FwdPwrTempCompC1Option(int coeff0, int signBit) {
			register.putValue(FwdPwrTempCompC1Field.F0_coeff0, coeff0);
			register.putValue(FwdPwrTempCompC1Field.F1_Sign_Bit, signBit);
		}

		@Override
		public OemCfgAddr descriptor() {
			// Fixed at the code-176 constant.
			return Ox00B0_OEMCFGADDR_RFCAL_FWDPWRTEMPCOMP_C1;
		}

		public int getCoeff0() {
			// Bits 0-30.
			return register.getIntValue(FwdPwrTempCompC1Field.F0_coeff0);
		}

		@Override
		public int getSize() {
			// Width as reported by the copied mapper.
			return register.getIntBits();
		}

		public int getSignBit() {
			// Bit 31.
			return register.getIntValue(FwdPwrTempCompC1Field.F1_Sign_Bit);
		}

		private static BitsMapper<FwdPwrTempCompC1Field> createRegister() {
			// Fresh copy for each new instance.
			return fieldValues.copy();
		}
	}

	/**
	 * Code 177 reserved word.
	 */
	public static final class FwdPwrTempCompRfuOption extends ConfigBase {

		public enum FwdPwrTempCompRfuField implements Describable {
			/**
			 * Single range covering the whole word.
			 */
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

		/**
		 * Shared layout.
		 */
		private static final BitsMapper<FwdPwrTempCompRfuField> fieldValues = buildIndex(FwdPwrTempCompRfuField.values());
		/**
		 * Per-instance mapper.
		 */
		private final BitsMapper<FwdPwrTempCompRfuField> register = createRegister();

		/**
		 * Loads the word.
		 */
		FwdPwrTempCompRfuOption(int value) {
			register.withValue(value);
		}

		@Override
		public OemCfgAddr descriptor() {
			// Fixed at the code-177 constant.
			return Ox00B1_OEMCFGADDR_RFCAL_FWDPWRTEMPCOMP_RFU;
		}

		public int getReserved() {
			// Returns all 32 bits.
			return register.getIntValue(FwdPwrTempCompRfuField.F0_reserved_31_0);
		}

		@Override
		public int getSize() {
			// Width as reported by the copied mapper.
			return register.getIntBits();
		}

		private static BitsMapper<FwdPwrTempCompRfuField> createRegister() {
			// Fresh copy for each new instance.
			return fieldValues.copy();
		}
	}

    /**
     * Code 178 word with a 31-bit magnitude and a sign bit; here the mapper is a blank final
     * assigned in each constructor instead of by an initialiser.
     */
    public static final class RfCalFwdPwrComp0Register extends ConfigBase {
        public enum Coeff0Field implements Describable {
            /**
             * Bits 0-30.
             */
            F0_coeff0(Descriptor.of(0, 30)),
            /**
             * Bit 31.
             */
            F1_Sign_Bit(Descriptor.of(31, 31)),
            /**
             * The trailing comma before this semicolon adds no constant.
             */
            ;
            private final Descriptor range;

            private Coeff0Field(Descriptor range) {
                this.range = range;
            }

            @Override
            public Descriptor descriptor() {
                return range;
            }
        }

        /**
         * Shared layout; copied in each constructor.
         */
        private static final BitsMapper<Coeff0Field> sharedLayout = EnumMapper
                .buildIndex(Coeff0Field.values());

        /**
         * Blank final: every constructor must assign it exactly once, before any putValue or
         * withValue call.
         */
        private final BitsMapper<Coeff0Field> fields;

        /**
         * For 0x80000007, getCoeff0 returns 7 and getSignBit returns 1.
         */
        RfCalFwdPwrComp0Register(int bitValues) {
            // Must come first; the field has no value until this assignment.
            fields = createFields();
            fields.withValue(bitValues);
        }

        /**
         * coeff0 fills bits 0-30 and signBit bit 31.
         */
        RfCalFwdPwrComp0Register(int coeff0, int signBit) {
            // Assigned before the two putValue calls that use it.
            fields = createFields();
            fields.putValue(Coeff0Field.F0_coeff0, coeff0);
            fields.putValue(Coeff0Field.F1_Sign_Bit, signBit);
        }

        public int getCoeff0() {
            // Bits 0-30.
            return fields.getIntValue(Coeff0Field.F0_coeff0);
        }

        public int getSignBit() {
            // Bit 31.
            return fields.getIntValue(Coeff0Field.F1_Sign_Bit);
        }

        @Override
        public int getSize() {
            // Width as reported by the copied mapper.
            return fields.getIntBits();
        }

        private static BitsMapper<Coeff0Field> createFields() {
            // Fresh copy per constructor call.
            return sharedLayout.copy();
        }

        @Override
        public OemCfgAddr descriptor() {
            // Fixed at the code-178 constant.
            return OemCfgAddr.Ox00B2_OEMCFGADDR_RFCAL_FWDPWRFREQCOMP_C0;
        }

    }

    /**
     * Code 179 word with the same layout and construction pattern as the code-178 class.
     */
    public static final class RfCalFwdPwrComp1Register extends ConfigBase {
        public enum Coeff1Field implements Describable {
            /**
             * Bits 0-30.
             */
            F0_coeff0(Descriptor.of(0, 30)),
            /**
             * Bit 31; the trailing comma adds no constant.
             */
            F1_Sign_Bit(Descriptor.of(31, 31)),;
            private final Descriptor range;

            private Coeff1Field(Descriptor range) {
                this.range = range;
            }

            @Override
            public Descriptor descriptor() {
                return range;
            }
        }

        /**
         * Shared layout; copied in each constructor.
         */
        private static final BitsMapper<Coeff1Field> sharedLayout = EnumMapper
                .buildIndex(Coeff1Field.values());

        /**
         * Blank final assigned in each constructor.
         */
        private final BitsMapper<Coeff1Field> fields;

        /**
         * Loads the whole word after creating the mapper.
         */
        RfCalFwdPwrComp1Register(int bitValues) {
            // Must precede withValue.
            fields = createFields();
            fields.withValue(bitValues);
        }

        /**
         * coeff0 fills bits 0-30 and signBit bit 31.
         */
        RfCalFwdPwrComp1Register(int coeff0, int signBit) {
            // Must precede the putValue calls.
            fields = createFields();
            fields.putValue(Coeff1Field.F0_coeff0, coeff0);
            fields.putValue(Coeff1Field.F1_Sign_Bit, signBit);
        }

        public int getCoeff0() {
            // Bits 0-30.
            return fields.getIntValue(Coeff1Field.F0_coeff0);
        }

        public int getSignBit() {
            // Bit 31.
            return fields.getIntValue(Coeff1Field.F1_Sign_Bit);
        }

        @Override
        public int getSize() {
            // Width as reported by the copied mapper.
            return fields.getIntBits();
        }

        private static BitsMapper<Coeff1Field> createFields() {
            // Fresh copy per constructor call.
            return sharedLayout.copy();
        }

        @Override
        public OemCfgAddr descriptor() {
            // Fixed at the code-179 constant.
            return OemCfgAddr.Ox00B3_OEMCFGADDR_RFCAL_FWDPWRFREQCOMP_C1;
        }

    }

    /**
     * Code 180 reserved word.
     */
    public static final class RfCalFwdPwrCompRfuRegister extends ConfigBase {
        public enum RfuField implements Describable {
            /**
             * Single range covering the whole word.
             */
            F0_reserved_31_0(Descriptor.of(0, 31)),;
            private final Descriptor range;

            private RfuField(Descriptor range) {
                this.range = range;
            }

            @Override
            public Descriptor descriptor() {
                return range;
            }
        }

        /**
         * Shared layout.
         */
        private static final BitsMapper<RfuField> sharedLayout = EnumMapper
                .buildIndex(RfuField.values());

        /**
         * Blank final assigned in the constructor.
         */
        private final BitsMapper<RfuField> fields;

        /**
         * Loads the word.
         */
        RfCalFwdPwrCompRfuRegister(int bitValues) {
            // Must precede withValue.
            fields = createFields();
            fields.withValue(bitValues);
        }

        public int getReserved() {
            // Returns all 32 bits.
            return fields.getIntValue(RfuField.F0_reserved_31_0);
        }

        @Override
        public int getSize() {
            // Width as reported by the copied mapper.
            return fields.getIntBits();
        }

        private static BitsMapper<RfuField> createFields() {
            // Fresh copy per constructor call.
            return sharedLayout.copy();
        }

        @Override
        public OemCfgAddr descriptor() {
            // Fixed at the code-180 constant.
            return OemCfgAddr.Ox00B4_OEMCFGADDR_RFCAL_FWDPWRFREQCOMP_RFU;
        }

    }

    /**
     * Code 181 word with the same four-field layout as the code-139 overhead word: two flag bits,
     * each followed by a 15-bit time.
     */
    public static final class ProtSchTxTimeRegister extends ConfigBase {
        public enum TxTimeField implements Describable {
            /**
             * Bit 0.
             */
            F0_UseEntry(Descriptor.of(0, 0)),
            /**
             * Bits 1-15, values 0 to 32767.
             */
            F1_TX_ON_time_(Descriptor.of(1, 15)),
            /**
             * Bit 16.
             */
            F2_UseEntry(Descriptor.of(16, 16)),
            /**
             * Bits 17-31.
             */
            F3_TX_OFF_time_(Descriptor.of(17, 31)),;
            private final Descriptor range;

            private TxTimeField(Descriptor range) {
                this.range = range;
            }

            @Override
            public Descriptor descriptor() {
                return range;
            }
        }

        /**
         * Shared layout.
         */
        private static final BitsMapper<TxTimeField> sharedLayout = EnumMapper
                .buildIndex(TxTimeField.values());

        /**
         * Blank final assigned in each constructor.
         */
        private final BitsMapper<TxTimeField> fields;

        /**
         * For 0x00050003: bit 0 is 1, bits 1-15 give 1, bit 16 is 1 and bits 17-31 give 2.
         */
        ProtSchTxTimeRegister(int bitValues) {
            // Must precede withValue.
            fields = createFields();
            fields.withValue(bitValues);
        }

        /**
         * Per-field path reached through protSchTxTime with four values in field order.
         */
        ProtSchTxTimeRegister(final int field_f0_UseEntry,
                              final int field_f1_TX_ON_time_,
                              final int field_f2_UseEntry,
                              final int field_f3_TX_OFF_time_) {
            // Must precede the putValue calls.
            fields = createFields();
            fields.putValue(TxTimeField.F0_UseEntry, field_f0_UseEntry);
            fields.putValue(TxTimeField.F1_TX_ON_time_, field_f1_TX_ON_time_);
            fields.putValue(TxTimeField.F2_UseEntry, field_f2_UseEntry);
            fields.putValue(TxTimeField.F3_TX_OFF_time_, field_f3_TX_OFF_time_);
        }

        public int getUseEntry() {
            // Bit 0.
            return fields.getIntValue(TxTimeField.F0_UseEntry);
        }

        public int getTxOnTime() {
            // Bits 1-15.
            return fields.getIntValue(TxTimeField.F1_TX_ON_time_);
        }

        public int getSecondUseEntry() {
            // Bit 16.
            return fields.getIntValue(TxTimeField.F2_UseEntry);
        }

        public int getTxOffTime() {
            // Bits 17-31.
            return fields.getIntValue(TxTimeField.F3_TX_OFF_time_);
        }

        @Override
        public int getSize() {
            // Width as reported by the copied mapper.
            return fields.getIntBits();
        }

        private static BitsMapper<TxTimeField> createFields() {
            // Fresh copy per constructor call.
            return sharedLayout.copy();
        }

        @Override
        public OemCfgAddr descriptor() {
            // Fixed at the code-181 constant.
            return OemCfgAddr.Ox00B5_OEMCFGADDR_PROTSCH_TXTIME;
        }

    }

    /**
     * Code 182 word held as one whole-word field.
     */
    public static final class ProtSchFallbackTimeRegister extends ConfigBase {
        public enum FallbackTimeField implements Describable {
            /**
             * Single range covering the whole word.
             */
            F0_fallback_time(Descriptor.of(0, 31)),;
            private final Descriptor range;

            private FallbackTimeField(Descriptor range) {
                this.range = range;
            }

            @Override
            public Descriptor descriptor() {
                return range;
            }
        }

        /**
         * Shared layout.
         */
        private static final BitsMapper<FallbackTimeField> sharedLayout = EnumMapper
                .buildIndex(FallbackTimeField.values());

        /**
         * Blank final assigned in the constructor.
         */
        private final BitsMapper<FallbackTimeField> fields;

        /**
         * Loads the word.
         */
        ProtSchFallbackTimeRegister(int bitValues) {
            // Must precede withValue.
            fields = createFields();
            fields.withValue(bitValues);
        }

        public int getFallbackTime() {
            // Returns all 32 bits; no unit conversion happens here.
            return fields.getIntValue(FallbackTimeField.F0_fallback_time);
        }

        @Override
        public int getSize() {
            // Width as reported by the copied mapper.
            return fields.getIntBits();
        }

        private static BitsMapper<FallbackTimeField> createFields() {
            // Fresh copy per constructor call.
            return sharedLayout.copy();
        }

        @Override
        public OemCfgAddr descriptor() {
            // Fixed at the code-182 constant.
            return OemCfgAddr.Ox00B6_OEMCFGADDR_PROTSCH_FTIME;
        }

    }

    /**
     * Code 183 reserved word, the first of five reserved classes through code 187.
     */
    public static final class Reserved0B7Register extends ConfigBase {
        public enum Reserved0B7Field implements Describable {
            /**
             * Single range covering the whole word.
             */
            F0_reserved_31_0(Descriptor.of(0, 31)),;
            private final Descriptor range;

            private Reserved0B7Field(Descriptor range) {
                this.range = range;
            }

            @Override
            public Descriptor descriptor() {
                return range;
            }
        }

        /**
         * Shared layout.
         */
        private static final BitsMapper<Reserved0B7Field> sharedLayout = EnumMapper
                .buildIndex(Reserved0B7Field.values());

        /**
         * Blank final assigned in the constructor.
         */
        private final BitsMapper<Reserved0B7Field> fields;

        /**
         * Loads the word.
         */
        Reserved0B7Register(int bitValues) {
            // Must precede withValue.
            fields = createFields();
            fields.withValue(bitValues);
        }

        public int getReserved() {
            // Returns all 32 bits.
            return fields.getIntValue(Reserved0B7Field.F0_reserved_31_0);
        }

        @Override
        public int getSize() {
            // Width as reported by the copied mapper.
            return fields.getIntBits();
        }

        private static BitsMapper<Reserved0B7Field> createFields() {
            // Fresh copy per constructor call.
            return sharedLayout.copy();
        }

        @Override
        public OemCfgAddr descriptor() {
            // Fixed at the code-183 constant.
            return OemCfgAddr.Ox00B7_OEMCFGADDR_RESERVED_0B7;
        }

    }

    /**
     * Code 184 reserved word.
     */
    public static final class Reserved0B8Register extends ConfigBase {
        public enum Reserved0B8Field implements Describable {
            /**
             * Single range covering the whole word.
             */
            F0_reserved_31_0(Descriptor.of(0, 31)),;
            private final Descriptor range;

            private Reserved0B8Field(Descriptor range) {
                this.range = range;
            }

            @Override
            public Descriptor descriptor() {
                return range;
            }
        }

        /**
         * Shared layout.
         */
        private static final BitsMapper<Reserved0B8Field> sharedLayout = EnumMapper
                .buildIndex(Reserved0B8Field.values());

        /**
         * Blank final assigned in the constructor.
         */
        private final BitsMapper<Reserved0B8Field> fields;

        /**
         * Loads the word.
         */
        Reserved0B8Register(int bitValues) {
            // Must precede withValue.
            fields = createFields();
            fields.withValue(bitValues);
        }

        public int getReserved() {
            // Returns all 32 bits.
            return fields.getIntValue(Reserved0B8Field.F0_reserved_31_0);
        }

        @Override
        public int getSize() {
            // Width as reported by the copied mapper.
            return fields.getIntBits();
        }

        private static BitsMapper<Reserved0B8Field> createFields() {
            // Fresh copy per constructor call.
            return sharedLayout.copy();
        }

        @Override
        public OemCfgAddr descriptor() {
            // Fixed at the code-184 constant.
            return OemCfgAddr.Ox00B8_OEMCFGADDR_RESERVED_0B8;
        }

    }

    /**
     * Code 185 reserved word.
     */
    public static final class Reserved0B9Register extends ConfigBase {
        public enum Reserved0B9Field implements Describable {
            /**
             * Single range covering the whole word.
             */
            F0_reserved_31_0(Descriptor.of(0, 31)),;
            private final Descriptor range;

            private Reserved0B9Field(Descriptor range) {
                this.range = range;
            }

            @Override
            public Descriptor descriptor() {
                return range;
            }
        }

        /**
         * Shared layout.
         */
        private static final BitsMapper<Reserved0B9Field> sharedLayout = EnumMapper
                .buildIndex(Reserved0B9Field.values());

        /**
         * Blank final assigned in the constructor.
         */
        private final BitsMapper<Reserved0B9Field> fields;

        /**
         * Loads the word.
         */
        Reserved0B9Register(int bitValues) {
            // Must precede withValue.
            fields = createFields();
            fields.withValue(bitValues);
        }

        public int getReserved() {
            // Returns all 32 bits.
            return fields.getIntValue(Reserved0B9Field.F0_reserved_31_0);
        }

        @Override
        public int getSize() {
            // Width as reported by the copied mapper.
            return fields.getIntBits();
        }

        private static BitsMapper<Reserved0B9Field> createFields() {
            // Fresh copy per constructor call.
            return sharedLayout.copy();
        }

        @Override
        public OemCfgAddr descriptor() {
            // Fixed at the code-185 constant.
            return OemCfgAddr.Ox00B9_OEMCFGADDR_RESERVED_0B9;
        }

    }

    /**
     * Code 186 reserved word.
     */
    public static final class Reserved0BaRegister extends ConfigBase {
        public enum Reserved0BaField implements Describable {
            /**
             * Single range covering the whole word.
             */
            F0_reserved_31_0(Descriptor.of(0, 31)),;
            private final Descriptor range;

            private Reserved0BaField(Descriptor range) {
                this.range = range;
            }

            @Override
            public Descriptor descriptor() {
                return range;
            }
        }

        /**
         * Shared layout.
         */
        private static final BitsMapper<Reserved0BaField> sharedLayout = EnumMapper
                .buildIndex(Reserved0BaField.values());

        /**
         * Blank final assigned in the constructor.
         */
        private final BitsMapper<Reserved0BaField> fields;

        /**
         * Loads the word.
         */
        Reserved0BaRegister(int bitValues) {
            // Must precede withValue.
            fields = createFields();
            fields.withValue(bitValues);
        }

        public int getReserved() {
            // Returns all 32 bits.
            return fields.getIntValue(Reserved0BaField.F0_reserved_31_0);
        }

        @Override
        public int getSize() {
            // Width as reported by the copied mapper.
            return fields.getIntBits();
        }

        private static BitsMapper<Reserved0BaField> createFields() {
            // Fresh copy per constructor call.
            return sharedLayout.copy();
        }

        @Override
        public OemCfgAddr descriptor() {
            // Fixed at the code-186 constant.
            return OemCfgAddr.Ox00BA_OEMCFGADDR_RESERVED_0BA;
        }

    }

    /**
     * Code 187 reserved word, the last of the five.
     */
    public static final class Reserved0BbRegister extends ConfigBase {
        public enum Reserved0BbField implements Describable {
            /**
             * Single range covering the whole word.
             */
            F0_reserved_31_0(Descriptor.of(0, 31)),;
            private final Descriptor range;

            private Reserved0BbField(Descriptor range) {
                this.range = range;
            }

            @Override
            public Descriptor descriptor() {
                return range;
            }
        }

        /**
         * Shared layout.
         */
        private static final BitsMapper<Reserved0BbField> sharedLayout = EnumMapper
                .buildIndex(Reserved0BbField.values());

        /**
         * Blank final assigned in the constructor.
         */
        private final BitsMapper<Reserved0BbField> fields;

        /**
         * Loads the word.
         */
        Reserved0BbRegister(int bitValues) {
            // Must precede withValue.
            fields = createFields();
            fields.withValue(bitValues);
        }

        public int getReserved() {
            // Returns all 32 bits.
            return fields.getIntValue(Reserved0BbField.F0_reserved_31_0);
        }

        @Override
        public int getSize() {
            // Width as reported by the copied mapper.
            return fields.getIntBits();
        }

        private static BitsMapper<Reserved0BbField> createFields() {
            // Fresh copy per constructor call.
            return sharedLayout.copy();
        }

        @Override
        public OemCfgAddr descriptor() {
            // Fixed at the code-187 constant.
            return OemCfgAddr.Ox00BB_OEMCFGADDR_RESERVED_0BB;
        }

    }


    /**
     * One word of the run starting at code 188: a use-entry bit, a channel enable bit and 30
     * reserved bits.
     */
    public static final class FreqCfgChanInfoRegister extends ConfigBase {
        public enum FreqCfgChanInfoField implements Describable {
            /**
             * Bit 0.
             */
            F0_UseEntry(Descriptor.of(0, 0)),
            /**
             * Bit 1.
             */
            F1_Channel_Enable(Descriptor.of(1, 1)),
            /**
             * Bits 2-31.
             */
            F2_reserved_31_2(Descriptor.of(2, 31)),;
            private final Descriptor range;

            private FreqCfgChanInfoField(Descriptor range) {
                this.range = range;
            }

            @Override
            public Descriptor descriptor() {
                return range;
            }
        }

        /**
         * Shared layout.
         */
        private static final BitsMapper<FreqCfgChanInfoField> sharedLayout = EnumMapper
                .buildIndex(FreqCfgChanInfoField.values());

        /**
         * Blank final assigned in each constructor.
         */
        private final BitsMapper<FreqCfgChanInfoField> fields;

        /**
         * For 0x00000003 both flags read 1 and the reserved field reads 0.
         */
        FreqCfgChanInfoRegister(int bitValues) {
            // Must precede withValue.
            fields = createFields();
            fields.withValue(bitValues);
        }

        /**
         * Per-field path reached through freqCfgChanInfo with three values in field order.
         */
        FreqCfgChanInfoRegister(final int field_f0_UseEntry,
                                final int field_f1_Channel_Enable,
                                final int field_f2_reserved_31_2) {
            // Must precede the putValue calls.
            fields = createFields();
            fields.putValue(FreqCfgChanInfoField.F0_UseEntry, field_f0_UseEntry);
            fields.putValue(FreqCfgChanInfoField.F1_Channel_Enable, field_f1_Channel_Enable);
            fields.putValue(FreqCfgChanInfoField.F2_reserved_31_2, field_f2_reserved_31_2);
        }

        public int getUseEntry() {
            // Bit 0.
            return fields.getIntValue(FreqCfgChanInfoField.F0_UseEntry);
        }

        public int getChannelEnable() {
            // Bit 1.
            return fields.getIntValue(FreqCfgChanInfoField.F1_Channel_Enable);
        }

        public int getReserved() {
            // Bits 2-31.
            return fields.getIntValue(FreqCfgChanInfoField.F2_reserved_31_2);
        }

        @Override
        public int getSize() {
            // Width as reported by the copied mapper.
            return fields.getIntBits();
        }

        private static BitsMapper<FreqCfgChanInfoField> createFields() {
            // Fresh copy per constructor call.
            return sharedLayout.copy();
        }

        @Override
        public OemCfgAddr descriptor() {
            // Always the code-188 constant, whichever word of the run was read.
            return OemCfgAddr.Ox00BC_OEMCFGADDR_FREQCFG_CHAN_INFO_Repeat;
        }

    }

    /**
     * One word of the run starting at code 189: a 16-bit value, a 9-bit value and 7 reserved bits.
     */
    public static final class FreqCfgPllDivMultRegister extends ConfigBase {
        public enum FreqCfgPllDivMultField implements Describable {
            /**
             * Bits 0-15, values 0 to 65535.
             */
            F0_mult_rat(Descriptor.of(0, 15)),
            /**
             * Bits 16-24, nine bits, values 0 to 511.
             */
            F1_div_rat(Descriptor.of(16, 24)),
            /**
             * Bits 25-31.
             */
            F2_reserved_31_25(Descriptor.of(25, 31)),;
            private final Descriptor range;

            private FreqCfgPllDivMultField(Descriptor range) {
                this.range = range;
            }

            @Override
            public Descriptor descriptor() {
                return range;
            }
        }

        /**
         * Shared layout.
         */
        private static final BitsMapper<FreqCfgPllDivMultField> sharedLayout = EnumMapper
                .buildIndex(FreqCfgPllDivMultField.values());

        /**
         * Blank final assigned in each constructor.
         */
        private final BitsMapper<FreqCfgPllDivMultField> fields;

        /**
         * For 0x01230040, getMultRat returns 0x0040 and getDivRat returns 0x123, with reserved 0.
         */
        FreqCfgPllDivMultRegister(int bitValues) {
            // Must precede withValue.
            fields = createFields();
            fields.withValue(bitValues);
        }

        /**
         * Per-field path reached through freqCfgPllDivMult with three values in field order.
         */
        FreqCfgPllDivMultRegister(final int field_f0_mult_rat,
                                  final int field_f1_div_rat,
                                  final int field_f2_reserved_31_25) {
            // Must precede the putValue calls.
            fields = createFields();
            fields.putValue(FreqCfgPllDivMultField.F0_mult_rat, field_f0_mult_rat);
            fields.putValue(FreqCfgPllDivMultField.F1_div_rat, field_f1_div_rat);
            fields.putValue(FreqCfgPllDivMultField.F2_reserved_31_25, field_f2_reserved_31_25);
        }

        public int getMultRat() {
            // Bits 0-15.
            return fields.getIntValue(FreqCfgPllDivMultField.F0_mult_rat);
        }

        public int getDivRat() {
            // Bits 16-24.
            return fields.getIntValue(FreqCfgPllDivMultField.F1_div_rat);
        }

        public int getReserved() {
            // Bits 25-31.
            return fields.getIntValue(FreqCfgPllDivMultField.F2_reserved_31_25);
        }

        @Override
        public int getSize() {
            // Width as reported by the copied mapper.
            return fields.getIntBits();
        }

        private static BitsMapper<FreqCfgPllDivMultField> createFields() {
            // Fresh copy per constructor call.
            return sharedLayout.copy();
        }

        @Override
        public OemCfgAddr descriptor() {
            // Always the code-189 constant.
            return OemCfgAddr.Ox00BD_OEMCFGADDR_FREQCFG_PLLDIVMULT_Repeat;
        }

    }

    /**
     * One word of the run starting at code 190, split into four bytes.
     */
    public static final class FreqCfgPllDacCtlRegister extends ConfigBase {
        public enum FreqCfgPllDacCtlField implements Describable {
            /**
             * Bits 0-7.
             */
            F0_min_band(Descriptor.of(0, 7)),
            /**
             * Bits 8-15.
             */
            F1_band_affinity(Descriptor.of(8, 15)),
            /**
             * Bits 16-23.
             */
            F2_max_band(Descriptor.of(16, 23)),
            /**
             * Bits 24-31.
             */
            F3_guard_band(Descriptor.of(24, 31)),;
            private final Descriptor range;

            private FreqCfgPllDacCtlField(Descriptor range) {
                this.range = range;
            }

            @Override
            public Descriptor descriptor() {
                return range;
            }
        }

        /**
         * Shared layout.
         */
        private static final BitsMapper<FreqCfgPllDacCtlField> sharedLayout = EnumMapper
                .buildIndex(FreqCfgPllDacCtlField.values());

        /**
         * Blank final assigned in each constructor.
         */
        private final BitsMapper<FreqCfgPllDacCtlField> fields;

        /**
         * For 0x04302010 the four getters return 0x10, 0x20, 0x30 and 0x04, low byte first.
         */
        FreqCfgPllDacCtlRegister(int bitValues) {
            // Must precede withValue.
            fields = createFields();
            fields.withValue(bitValues);
        }

        /**
         * Per-field path reached through freqCfgPllDacCtl with four byte values in field order.
         */
        FreqCfgPllDacCtlRegister(final int field_f0_min_band,
                                 final int field_f1_band_affinity,
                                 final int field_f2_max_band,
                                 final int field_f3_guard_band) {
            // Must precede the putValue calls.
            fields = createFields();
            fields.putValue(FreqCfgPllDacCtlField.F0_min_band, field_f0_min_band);
            fields.putValue(FreqCfgPllDacCtlField.F1_band_affinity, field_f1_band_affinity);
            fields.putValue(FreqCfgPllDacCtlField.F2_max_band, field_f2_max_band);
            fields.putValue(FreqCfgPllDacCtlField.F3_guard_band, field_f3_guard_band);
        }

        public int getMinBand() {
            // Bits 0-7.
            return fields.getIntValue(FreqCfgPllDacCtlField.F0_min_band);
        }

        public int getBandAffinity() {
            // Bits 8-15.
            return fields.getIntValue(FreqCfgPllDacCtlField.F1_band_affinity);
        }

        public int getMaxBand() {
            // Bits 16-23.
            return fields.getIntValue(FreqCfgPllDacCtlField.F2_max_band);
        }

        public int getGuardBand() {
            // Bits 24-31.
            return fields.getIntValue(FreqCfgPllDacCtlField.F3_guard_band);
        }

        @Override
        public int getSize() {
            // Width as reported by the copied mapper.
            return fields.getIntBits();
        }

        private static BitsMapper<FreqCfgPllDacCtlField> createFields() {
            // Fresh copy per constructor call.
            return sharedLayout.copy();
        }

        @Override
        public OemCfgAddr descriptor() {
            // Always the code-190 constant.
            return OemCfgAddr.Ox00BE_OEMCFGADDR_FREQCFG_PLLDACCTL_Repeat;
        }

    }


    /**
     * One word of the run starting at code 338, split into two 16-bit halves.
     */
    public static final class LbtCordicRegister extends ConfigBase {
        public enum LbtCordicField implements Describable {
            /**
             * Bits 0-15.
             */
            F0_CORDIC_Low_Value(Descriptor.of(0, 15)),
            /**
             * Bits 16-31.
             */
            F1_CORDIC_High_Value(Descriptor.of(16, 31)),;
            private final Descriptor range;

            private LbtCordicField(Descriptor range) {
                this.range = range;
            }

            @Override
            public Descriptor descriptor() {
                return range;
            }
        }

        /**
         * Shared layout.
         */
        private static final BitsMapper<LbtCordicField> sharedLayout = EnumMapper
                .buildIndex(LbtCordicField.values());

        /**
         * Blank final assigned in each constructor.
         */
        private final BitsMapper<LbtCordicField> fields;

        /**
         * For 0x00100008, getCordicLowValue returns 8 and getCordicHighValue returns 16.
         */
        LbtCordicRegister(int bitValues) {
            // Must precede withValue.
            fields = createFields();
            fields.withValue(bitValues);
        }

        /**
         * Per-field path reached through lbtCordic; the low half comes first.
         */
        LbtCordicRegister(final int field_f0_CORDIC_Low_Value,
                          final int field_f1_CORDIC_High_Value) {
            // Must precede the putValue calls.
            fields = createFields();
            fields.putValue(LbtCordicField.F0_CORDIC_Low_Value, field_f0_CORDIC_Low_Value);
            fields.putValue(LbtCordicField.F1_CORDIC_High_Value, field_f1_CORDIC_High_Value);
        }

        public int getCordicLowValue() {
            // Bits 0-15.
            return fields.getIntValue(LbtCordicField.F0_CORDIC_Low_Value);
        }

        public int getCordicHighValue() {
            // Bits 16-31.
            return fields.getIntValue(LbtCordicField.F1_CORDIC_High_Value);
        }

        @Override
        public int getSize() {
            // Width as reported by the copied mapper.
            return fields.getIntBits();
        }

        private static BitsMapper<LbtCordicField> createFields() {
            // Fresh copy per constructor call.
            return sharedLayout.copy();
        }

        @Override
        public OemCfgAddr descriptor() {
            // Always the code-338 constant.
            return OemCfgAddr.Ox0152_OEMCFGADDR_LBT_CORDIC_Repeat;
        }

    }

    /**
     * One reserved word of the run starting at code 343.
     */
    public static final class LbtRfu1Register extends ConfigBase {
        public enum LbtRfu1Field implements Describable {
            /**
             * Single range covering the whole word.
             */
            F0_reserved_31_0(Descriptor.of(0, 31)),;
            private final Descriptor range;

            private LbtRfu1Field(Descriptor range) {
                this.range = range;
            }

            @Override
            public Descriptor descriptor() {
                return range;
            }
        }

        /**
         * Shared layout.
         */
        private static final BitsMapper<LbtRfu1Field> sharedLayout = EnumMapper
                .buildIndex(LbtRfu1Field.values());

        /**
         * Blank final assigned in the constructor.
         */
        private final BitsMapper<LbtRfu1Field> fields;

        /**
         * Loads the word.
         */
        LbtRfu1Register(int bitValues) {
            // Must precede withValue.
            fields = createFields();
            fields.withValue(bitValues);
        }

        public int getReserved() {
            // Returns all 32 bits.
            return fields.getIntValue(LbtRfu1Field.F0_reserved_31_0);
        }

        @Override
        public int getSize() {
            // Width as reported by the copied mapper.
            return fields.getIntBits();
        }

        private static BitsMapper<LbtRfu1Field> createFields() {
            // Fresh copy per constructor call.
            return sharedLayout.copy();
        }

        @Override
        public OemCfgAddr descriptor() {
            // Always the code-343 constant.
            return OemCfgAddr.Ox0157_OEMCFGADDR_LBT_RFU1_Repeat;
        }

    }

    /**
     * One word of the run starting at code 348: 16-bit data, 12-bit address, 3 reserved bits and a
     * valid bit.
     */
    public static final class LbtRegCfgRegister extends ConfigBase {
        public enum LbtRegCfgField implements Describable {
            /**
             * Bits 0-15.
             */
            F0_Indy_Register_Data(Descriptor.of(0, 15)),
            /**
             * Bits 16-27, values 0 to 4095.
             */
            F1_Indy_Register_Address(Descriptor.of(16, 27)),
            /**
             * Bits 28-30.
             */
            F2_reserved_30_28(Descriptor.of(28, 30)),
            /**
             * Bit 31.
             */
            F3_Entry_Valid(Descriptor.of(31, 31)),;
            private final Descriptor range;

            private LbtRegCfgField(Descriptor range) {
                this.range = range;
            }

            @Override
            public Descriptor descriptor() {
                return range;
            }
        }

        /**
         * Shared layout.
         */
        private static final BitsMapper<LbtRegCfgField> sharedLayout = EnumMapper
                .buildIndex(LbtRegCfgField.values());

        /**
         * Blank final assigned in each constructor.
         */
        private final BitsMapper<LbtRegCfgField> fields;

        /**
         * For 0x81234567: data 0x4567, address 0x123, reserved 0 and entry valid 1.
         */
        LbtRegCfgRegister(int bitValues) {
            // Must precede withValue.
            fields = createFields();
            fields.withValue(bitValues);
        }

        /**
         * Per-field path reached through lbtRegCfg with four values in field order.
         */
        LbtRegCfgRegister(final int field_f0_Indy_Register_Data,
                          final int field_f1_Indy_Register_Address,
                          final int field_f2_reserved_30_28,
                          final int field_f3_Entry_Valid) {
            // Must precede the putValue calls.
            fields = createFields();
            fields.putValue(LbtRegCfgField.F0_Indy_Register_Data, field_f0_Indy_Register_Data);
            fields.putValue(LbtRegCfgField.F1_Indy_Register_Address, field_f1_Indy_Register_Address);
            fields.putValue(LbtRegCfgField.F2_reserved_30_28, field_f2_reserved_30_28);
            fields.putValue(LbtRegCfgField.F3_Entry_Valid, field_f3_Entry_Valid);
        }

        public int getIndyRegisterData() {
            // Bits 0-15.
            return fields.getIntValue(LbtRegCfgField.F0_Indy_Register_Data);
        }

        public int getIndyRegisterAddress() {
            // Bits 16-27.
            return fields.getIntValue(LbtRegCfgField.F1_Indy_Register_Address);
        }

        public int getReserved() {
            // Bits 28-30.
            return fields.getIntValue(LbtRegCfgField.F2_reserved_30_28);
        }

        public int getEntryValid() {
            // Bit 31.
            return fields.getIntValue(LbtRegCfgField.F3_Entry_Valid);
        }

        @Override
        public int getSize() {
            // Width as reported by the copied mapper.
            return fields.getIntBits();
        }

        private static BitsMapper<LbtRegCfgField> createFields() {
            // Fresh copy per constructor call.
            return sharedLayout.copy();
        }

        @Override
        public OemCfgAddr descriptor() {
            // Always the code-348 constant.
            return OemCfgAddr.Ox015C_OEMCFGADDR_LBT_REGCFG_Repeat;
        }

    }

    /**
     * One reserved word of the run starting at code 728.
     */
    public static final class LbtRfu2RepeatDescriptor extends ConfigBase {
        /**
         * Shared layout, copied by createState.
         */
        private static final BitsMapper<ReservedField> FIELDS = EnumMapper.buildIndex(ReservedField.values());
        /**
         * Blank final assigned in the constructor.
         */
        private final BitsMapper<ReservedField> state;

        public enum ReservedField implements Describable {
            /**
             * Single range covering the whole word.
             */
            F0_reserved_31_0(Descriptor.of(0, 31));

            private final Descriptor range;

            ReservedField(Descriptor range) {
                this.range = range;
            }

            @Override
            public Descriptor descriptor() {
                return this.range;
            }
        }

        private static BitsMapper<ReservedField> createState() {
            // Fresh copy per constructor call.
            return FIELDS.copy();
        }

        /**
         * Loads the word.
         */
        LbtRfu2RepeatDescriptor(int value) {
            // Must precede withValue.
            this.state = createState();
            this.state.withValue(value);
        }

        public int getReserved31_0() {
            // Returns all 32 bits.
            return this.state.getIntValue(ReservedField.F0_reserved_31_0);
        }

        @Override
        public int getSize() {
            // Width as reported by the copied mapper.
            return this.state.getIntBits();
        }

        @Override
        public OemCfgAddr descriptor() {
            // Always the code-728 constant.
            return Ox02D8_OEMCFGADDR_LBT_RFU2_Repeat;
        }
    }

    /**
     * Code 963 word with single-bit flags, a 2-bit channel field and a reserved tail.
     */
    public static final class LbtCfgopts1Descriptor extends ConfigBase {
        /**
         * Shared layout, copied by createState.
         */
        private static final BitsMapper<LbtField> FIELDS = EnumMapper.buildIndex(LbtField.values());
        /**
         * Blank final assigned in each constructor.
         */
        private final BitsMapper<LbtField> state;

        public enum LbtField implements Describable {
            F0_Enable_LBT(Descriptor.of(0, 0)),
            F1_Enable_Scan_Mode(Descriptor.of(1, 1)),
            F2_reserved_2_2(Descriptor.of(2, 2)),
            F3_reserved_3_3(Descriptor.of(3, 3)),
            /**
             * Bits 4-5, so 0 to 3.
             */
            F4_LBT_Listen_Channel(Descriptor.of(4, 5)),
            F5_LBT_Gain_Setting(Descriptor.of(6, 6)),
            /**
             * Bits 7-31.
             */
            F6_reserved_31_7(Descriptor.of(7, 31));

            private final Descriptor range;

            LbtField(Descriptor range) {
                this.range = range;
            }

            @Override
            public Descriptor descriptor() {
                return this.range;
            }
        }

        private static BitsMapper<LbtField> createState() {
            // Fresh copy per constructor call.
            return FIELDS.copy();
        }

        /**
         * For 0x23: enable 1, scan mode 1, bits 2 and 3 are 0, listen channel 2 and gain setting
         * 0.
         */
        LbtCfgopts1Descriptor(int value) {
            // Must precede withValue.
            this.state = createState();
            this.state.withValue(value);
        }

        /**
         * Per-field path reached through lbtCfgOpts1 with seven values in field order.
         */
        LbtCfgopts1Descriptor(int enableLbt, int enableScanMode, int reserved2, int reserved3, int listenChannel, int gainSetting, int reserved31To7) {
            // Must precede the putValue calls.
            this.state = createState();
            this.state.putValue(LbtField.F0_Enable_LBT, enableLbt);
            this.state.putValue(LbtField.F1_Enable_Scan_Mode, enableScanMode);
            this.state.putValue(LbtField.F2_reserved_2_2, reserved2);
            this.state.putValue(LbtField.F3_reserved_3_3, reserved3);
            this.state.putValue(LbtField.F4_LBT_Listen_Channel, listenChannel);
            this.state.putValue(LbtField.F5_LBT_Gain_Setting, gainSetting);
            this.state.putValue(LbtField.F6_reserved_31_7, reserved31To7);
        }

        public int getEnableLbt() {
            // Bit 0.
            return this.state.getIntValue(LbtField.F0_Enable_LBT);
        }

        public int getEnableScanMode() {
            // Bit 1.
            return this.state.getIntValue(LbtField.F1_Enable_Scan_Mode);
        }

        public int getReserved2_2() {
            // Bit 2.
            return this.state.getIntValue(LbtField.F2_reserved_2_2);
        }

        public int getReserved3_3() {
            // Bit 3.
            return this.state.getIntValue(LbtField.F3_reserved_3_3);
        }

        public int getListenChannel() {
            // Bits 4-5.
            return this.state.getIntValue(LbtField.F4_LBT_Listen_Channel);
        }

        public int getGainSetting() {
            // Bit 6.
            return this.state.getIntValue(LbtField.F5_LBT_Gain_Setting);
        }

        public int getReserved31_7() {
            // Bits 7-31.
            return this.state.getIntValue(LbtField.F6_reserved_31_7);
        }

        @Override
        public int getSize() {
            // Width as reported by the copied mapper.
            return this.state.getIntBits();
        }

        @Override
        public OemCfgAddr descriptor() {
            // Fixed at the code-963 constant.
            return Ox03C3_OEMCFGADDR_LBT_CFGOPTS1;
        }
    }

    /**
     * Code 964 word: a 4-bit delay, two flag bits and 26 reserved bits.
     */
    public static final class BootOptionsConfig extends ConfigBase {
        /**
         * Shared layout, copied by createState.
         */
        private static final BitsMapper<BootOptionsField> FIELDS = EnumMapper.buildIndex(BootOptionsField.values());
        /**
         * Blank final assigned in each constructor.
         */
        private final BitsMapper<BootOptionsField> state;

        public enum BootOptionsField implements Describable {
            /**
             * Bits 0-3, values 0 to 15.
             */
            F0_Debug_shell_delay(Descriptor.of(0, 3)),
            F1_Debug_UART_splash_screen_control(Descriptor.of(4, 4)),
            F2_Debug_Host_Access_Messages(Descriptor.of(5, 5)),
            /**
             * Bits 6-31.
             */
            F3_reserved_31_6(Descriptor.of(6, 31));

            private final Descriptor range;

            BootOptionsField(Descriptor range) {
                this.range = range;
            }

            @Override
            public Descriptor descriptor() {
                return this.range;
            }
        }

        private static BitsMapper<BootOptionsField> createState() {
            // Fresh copy per constructor call.
            return FIELDS.copy();
        }

        /**
         * For 0x35: shell delay 5, splash control 1, host access messages 1.
         */
        BootOptionsConfig(int value) {
            // Must precede withValue.
            this.state = createState();
            this.state.withValue(value);
        }

        /**
         * Per-field path reached through bootOpts with four values in field order.
         */
        BootOptionsConfig(int debugShellDelay, int debugUartSplashControl, int debugHostAccessMessages, int reserved31To6) {
            // Must precede the putValue calls.
            this.state = createState();
            this.state.putValue(BootOptionsField.F0_Debug_shell_delay, debugShellDelay);
            this.state.putValue(BootOptionsField.F1_Debug_UART_splash_screen_control, debugUartSplashControl);
            this.state.putValue(BootOptionsField.F2_Debug_Host_Access_Messages, debugHostAccessMessages);
            this.state.putValue(BootOptionsField.F3_reserved_31_6, reserved31To6);
        }

        public int getDebugShellDelay() {
            // Bits 0-3; no unit conversion happens here.
            return this.state.getIntValue(BootOptionsField.F0_Debug_shell_delay);
        }

        public int getDebugUartSplashControl() {
            // Bit 4.
            return this.state.getIntValue(BootOptionsField.F1_Debug_UART_splash_screen_control);
        }

        public int getDebugHostAccessMessages() {
            // Bit 5.
            return this.state.getIntValue(BootOptionsField.F2_Debug_Host_Access_Messages);
        }

        public int getReserved31_6() {
            // Bits 6-31.
            return this.state.getIntValue(BootOptionsField.F3_reserved_31_6);
        }

        @Override
        public int getSize() {
            // Width as reported by the copied mapper.
            return this.state.getIntBits();
        }

        @Override
        public OemCfgAddr descriptor() {
            // Fixed at the code-964 constant.
            return Ox03C4_OEMCFGADDR_BOOTOPTS;
        }
    }

    /**
     * Code 965 word: an enable bit, a 3-bit RFU field, three 4-bit fields, one more flag and a
     * 15-bit RFU tail.
     */
    public static final class SjcCfgDescriptor extends ConfigBase {
        /**
         * Shared layout, copied by createState.
         */
        private static final BitsMapper<SjcField> FIELDS = EnumMapper.buildIndex(SjcField.values());
        /**
         * Blank final assigned in each constructor.
         */
        private final BitsMapper<SjcField> state;

        public enum SjcField implements Describable {
            F0_SJC_Enable(Descriptor.of(0, 0)),
            /**
             * Bits 1-3.
             */
            F1_RFU_0(Descriptor.of(1, 3)),
            F2_Full_Scan___Scan_Size(Descriptor.of(4, 7)),
            F3_Full_Scan___Step_Size(Descriptor.of(8, 11)),
            /**
             * Bits 12-15.
             */
            F4_Matrix_Scan_Count(Descriptor.of(12, 15)),
            F5_enable_rssi_reporting(Descriptor.of(16, 16)),
            /**
             * Bits 17-31.
             */
            F6_RFU_1(Descriptor.of(17, 31));

            private final Descriptor range;

            SjcField(Descriptor range) {
                this.range = range;
            }

            @Override
            public Descriptor descriptor() {
                return this.range;
            }
        }

        private static BitsMapper<SjcField> createState() {
            // Fresh copy per constructor call.
            return FIELDS.copy();
        }

        /**
         * For 0x00012341: enable 1, RFU 0, scan size 4, step size 3, matrix count 2 and RSSI
         * reporting 1.
         */
        SjcCfgDescriptor(int value) {
            // Must precede withValue.
            this.state = createState();
            this.state.withValue(value);
        }

        /**
         * Per-field path reached through sjcCfg with seven values in field order.
         */
        SjcCfgDescriptor(int sjcEnable, int rfu0, int fullScanSize, int fullScanStepSize, int matrixScanCount, int enableRssiReporting, int rfu1) {
            // Must precede the putValue calls.
            this.state = createState();
            this.state.putValue(SjcField.F0_SJC_Enable, sjcEnable);
            this.state.putValue(SjcField.F1_RFU_0, rfu0);
            this.state.putValue(SjcField.F2_Full_Scan___Scan_Size, fullScanSize);
            this.state.putValue(SjcField.F3_Full_Scan___Step_Size, fullScanStepSize);
            this.state.putValue(SjcField.F4_Matrix_Scan_Count, matrixScanCount);
            this.state.putValue(SjcField.F5_enable_rssi_reporting, enableRssiReporting);
            this.state.putValue(SjcField.F6_RFU_1, rfu1);
        }

        public int getSjcEnable() {
            // Bit 0.
            return this.state.getIntValue(SjcField.F0_SJC_Enable);
        }

        public int getRfu0() {
            // Bits 1-3.
            return this.state.getIntValue(SjcField.F1_RFU_0);
        }

        public int getFullScanSize() {
            // Bits 4-7.
            return this.state.getIntValue(SjcField.F2_Full_Scan___Scan_Size);
        }

        public int getFullScanStepSize() {
            // Bits 8-11.
            return this.state.getIntValue(SjcField.F3_Full_Scan___Step_Size);
        }

        public int getMatrixScanCount() {
            // Bits 12-15.
            return this.state.getIntValue(SjcField.F4_Matrix_Scan_Count);
        }

        public int getEnableRssiReporting() {
            // Bit 16.
            return this.state.getIntValue(SjcField.F5_enable_rssi_reporting);
        }

        public int getRfu1() {
            // Bits 17-31.
            return this.state.getIntValue(SjcField.F6_RFU_1);
        }

        @Override
        public int getSize() {
            // Width as reported by the copied mapper.
            return this.state.getIntBits();
        }

        @Override
        public OemCfgAddr descriptor() {
            // Fixed at the code-965 constant.
            return Ox03C5_OEMCFGADDR_SJC_CFG;
        }
    }

    /**
     * Code 966 word held as one whole-word field, the first of twelve such calibration classes
     * through code 977.
     */
    public static final class RfcalRevpwrA2Config extends ConfigBase {
        /**
         * Shared layout, copied by createState.
         */
        private static final BitsMapper<RfcalRevpwrA2Field> FIELDS = EnumMapper.buildIndex(RfcalRevpwrA2Field.values());
        /**
         * Blank final assigned in the constructor.
         */
        private final BitsMapper<RfcalRevpwrA2Field> state;

        public enum RfcalRevpwrA2Field implements Describable {
            /**
             * Single range covering the whole word.
             */
            F0_rfcal_revpwr_a2(Descriptor.of(0, 31));

            private final Descriptor range;

            RfcalRevpwrA2Field(Descriptor range) {
                this.range = range;
            }

            @Override
            public Descriptor descriptor() {
                return this.range;
            }
        }

        private static BitsMapper<RfcalRevpwrA2Field> createState() {
            // Fresh copy per constructor call.
            return FIELDS.copy();
        }

        /**
         * Loads the word.
         */
        RfcalRevpwrA2Config(int value) {
            // Must precede withValue.
            this.state = createState();
            this.state.withValue(value);
        }

        public int getRfcalRevpwrA2() {
            // Returns all 32 bits; no scaling happens here.
            return this.state.getIntValue(RfcalRevpwrA2Field.F0_rfcal_revpwr_a2);
        }

        @Override
        public int getSize() {
            // Width as reported by the copied mapper.
            return this.state.getIntBits();
        }

        @Override
        public OemCfgAddr descriptor() {
            // Fixed at the code-966 constant.
            return Ox03C6_OEMCFGADDR_RFCAL_REVPWR_A2;
        }
    }

    /**
     * Code 967 whole-word field.
     */
    public static final class RfcalRevpwrA1Config extends ConfigBase {
        /**
         * Shared layout.
         */
        private static final BitsMapper<RfcalRevpwrA1Field> FIELDS = EnumMapper.buildIndex(RfcalRevpwrA1Field.values());
        /**
         * Blank final assigned in the constructor.
         */
        private final BitsMapper<RfcalRevpwrA1Field> state;

        public enum RfcalRevpwrA1Field implements Describable {
            /**
             * Single range covering the whole word.
             */
            F0_rfcal_revpwr_a1(Descriptor.of(0, 31));

            private final Descriptor range;

            RfcalRevpwrA1Field(Descriptor range) {
                this.range = range;
            }

            @Override
            public Descriptor descriptor() {
                return this.range;
            }
        }

        private static BitsMapper<RfcalRevpwrA1Field> createState() {
            // Fresh copy per constructor call.
            return FIELDS.copy();
        }

        /**
         * Loads the word.
         */
        RfcalRevpwrA1Config(int value) {
            // Must precede withValue.
            this.state = createState();
            this.state.withValue(value);
        }

        public int getRfcalRevpwrA1() {
            // Returns all 32 bits.
            return this.state.getIntValue(RfcalRevpwrA1Field.F0_rfcal_revpwr_a1);
        }

        @Override
        public int getSize() {
            // Width as reported by the copied mapper.
            return this.state.getIntBits();
        }

        @Override
        public OemCfgAddr descriptor() {
            // Fixed at the code-967 constant.
            return Ox03C7_OEMCFGADDR_RFCAL_REVPWR_A1;
        }
    }

    /**
     * Code 968 whole-word field.
     */
    public static final class RfcalRevpwrA0Config extends ConfigBase {
        /**
         * Shared layout.
         */
        private static final BitsMapper<RfcalRevpwrA0Field> FIELDS = EnumMapper.buildIndex(RfcalRevpwrA0Field.values());
        /**
         * Blank final assigned in the constructor.
         */
        private final BitsMapper<RfcalRevpwrA0Field> state;

        public enum RfcalRevpwrA0Field implements Describable {
            /**
             * Single range covering the whole word.
             */
            F0_rfcal_revpwr_a0(Descriptor.of(0, 31));

            private final Descriptor range;

            RfcalRevpwrA0Field(Descriptor range) {
                this.range = range;
            }

            @Override
            public Descriptor descriptor() {
                return this.range;
            }
        }

        private static BitsMapper<RfcalRevpwrA0Field> createState() {
            // Fresh copy per constructor call.
            return FIELDS.copy();
        }

        /**
         * Loads the word.
         */
        RfcalRevpwrA0Config(int value) {
            // Must precede withValue.
            this.state = createState();
            this.state.withValue(value);
        }

        public int getRfcalRevpwrA0() {
            // Returns all 32 bits.
            return this.state.getIntValue(RfcalRevpwrA0Field.F0_rfcal_revpwr_a0);
        }

        @Override
        public int getSize() {
            // Width as reported by the copied mapper.
            return this.state.getIntBits();
        }

        @Override
        public OemCfgAddr descriptor() {
            // Fixed at the code-968 constant.
            return Ox03C8_OEMCFGADDR_RFCAL_REVPWR_A0;
        }
    }

    /**
     * Code 969 whole-word field.
     */
    public static final class CalAmbientTempA2Config extends ConfigBase {
        /**
         * Shared layout.
         */
        private static final BitsMapper<CalAmbientTempA2Field> FIELDS = EnumMapper.buildIndex(CalAmbientTempA2Field.values());
        /**
         * Blank final assigned in the constructor.
         */
        private final BitsMapper<CalAmbientTempA2Field> state;

        public enum CalAmbientTempA2Field implements Describable {
            /**
             * Single range covering the whole word.
             */
            F0_cal_ambient_temp_a2(Descriptor.of(0, 31));

            private final Descriptor range;

            CalAmbientTempA2Field(Descriptor range) {
                this.range = range;
            }

            @Override
            public Descriptor descriptor() {
                return this.range;
            }
        }

        private static BitsMapper<CalAmbientTempA2Field> createState() {
            // Fresh copy per constructor call.
            return FIELDS.copy();
        }

        /**
         * Loads the word.
         */
        CalAmbientTempA2Config(int value) {
            // Must precede withValue.
            this.state = createState();
            this.state.withValue(value);
        }

        public int getCalAmbientTempA2() {
            // Returns all 32 bits.
            return this.state.getIntValue(CalAmbientTempA2Field.F0_cal_ambient_temp_a2);
        }

        @Override
        public int getSize() {
            // Width as reported by the copied mapper.
            return this.state.getIntBits();
        }

        @Override
        public OemCfgAddr descriptor() {
            // Fixed at the code-969 constant.
            return Ox03C9_OEMCFGADDR_CAL_AMBIENT_TEMP_A2;
        }
    }

    /**
     * Code 970 whole-word field.
     */
    public static final class CalAmbientTempA1Config extends ConfigBase {
        /**
         * Shared layout.
         */
        private static final BitsMapper<CalAmbientTempA1Field> FIELDS = EnumMapper.buildIndex(CalAmbientTempA1Field.values());
        /**
         * Blank final assigned in the constructor.
         */
        private final BitsMapper<CalAmbientTempA1Field> state;

        public enum CalAmbientTempA1Field implements Describable {
            /**
             * Single range covering the whole word.
             */
            F0_cal_ambient_temp_a1(Descriptor.of(0, 31));

            private final Descriptor range;

            CalAmbientTempA1Field(Descriptor range) {
                this.range = range;
            }

            @Override
            public Descriptor descriptor() {
                return this.range;
            }
        }

        private static BitsMapper<CalAmbientTempA1Field> createState() {
            // Fresh copy per constructor call.
            return FIELDS.copy();
        }

        /**
         * Loads the word.
         */
        CalAmbientTempA1Config(int value) {
            // Must precede withValue.
            this.state = createState();
            this.state.withValue(value);
        }

        public int getCalAmbientTempA1() {
            // Returns all 32 bits.
            return this.state.getIntValue(CalAmbientTempA1Field.F0_cal_ambient_temp_a1);
        }

        @Override
        public int getSize() {
            // Width as reported by the copied mapper.
            return this.state.getIntBits();
        }

        @Override
        public OemCfgAddr descriptor() {
            // Fixed at the code-970 constant.
            return Ox03CA_OEMCFGADDR_CAL_AMBIENT_TEMP_A1;
        }
    }

    /**
     * Code 971 whole-word field.
     */
    public static final class CalAmbientTempA0Config extends ConfigBase {
        /**
         * Shared layout.
         */
        private static final BitsMapper<CalAmbientTempA0Field> FIELDS = EnumMapper.buildIndex(CalAmbientTempA0Field.values());
        /**
         * Blank final assigned in the constructor.
         */
        private final BitsMapper<CalAmbientTempA0Field> state;

        public enum CalAmbientTempA0Field implements Describable {
            /**
             * Single range covering the whole word.
             */
            F0_cal_ambient_temp_a0(Descriptor.of(0, 31));

            private final Descriptor range;

            CalAmbientTempA0Field(Descriptor range) {
                this.range = range;
            }

            @Override
            public Descriptor descriptor() {
                return this.range;
            }
        }

        private static BitsMapper<CalAmbientTempA0Field> createState() {
            // Fresh copy per constructor call.
            return FIELDS.copy();
        }

        /**
         * Loads the word.
         */
        CalAmbientTempA0Config(int value) {
            // Must precede withValue.
            this.state = createState();
            this.state.withValue(value);
        }

        public int getCalAmbientTempA0() {
            // Returns all 32 bits.
            return this.state.getIntValue(CalAmbientTempA0Field.F0_cal_ambient_temp_a0);
        }

        @Override
        public int getSize() {
            // Width as reported by the copied mapper.
            return this.state.getIntBits();
        }

        @Override
        public OemCfgAddr descriptor() {
            // Fixed at the code-971 constant.
            return Ox03CB_OEMCFGADDR_CAL_AMBIENT_TEMP_A0;
        }
    }

    /**
     * Code 972 whole-word field.
     */
    public static final class CalXcvrTempA2Config extends ConfigBase {
        /**
         * Shared layout.
         */
        private static final BitsMapper<CalXcvrTempA2Field> FIELDS = EnumMapper.buildIndex(CalXcvrTempA2Field.values());
        /**
         * Blank final assigned in the constructor.
         */
        private final BitsMapper<CalXcvrTempA2Field> state;

        public enum CalXcvrTempA2Field implements Describable {
            /**
             * Single range covering the whole word.
             */
            F0_cal_xcvr_temp_a2(Descriptor.of(0, 31));

            private final Descriptor range;

            CalXcvrTempA2Field(Descriptor range) {
                this.range = range;
            }

            @Override
            public Descriptor descriptor() {
                return this.range;
            }
        }

        private static BitsMapper<CalXcvrTempA2Field> createState() {
            // Fresh copy per constructor call.
            return FIELDS.copy();
        }

        /**
         * Loads the word.
         */
        CalXcvrTempA2Config(int value) {
            // Must precede withValue.
            this.state = createState();
            this.state.withValue(value);
        }

        public int getCalXcvrTempA2() {
            // Returns all 32 bits.
            return this.state.getIntValue(CalXcvrTempA2Field.F0_cal_xcvr_temp_a2);
        }

        @Override
        public int getSize() {
            // Width as reported by the copied mapper.
            return this.state.getIntBits();
        }

        @Override
        public OemCfgAddr descriptor() {
            // Fixed at the code-972 constant.
            return Ox03CC_OEMCFGADDR_CAL_XCVR_TEMP_A2;
        }
    }

    /**
     * Code 973 whole-word field.
     */
    public static final class CalXcvrTempA1Config extends ConfigBase {
        /**
         * Shared layout.
         */
        private static final BitsMapper<CalXcvrTempA1Field> FIELDS = EnumMapper.buildIndex(CalXcvrTempA1Field.values());
        /**
         * Blank final assigned in the constructor.
         */
        private final BitsMapper<CalXcvrTempA1Field> state;

        public enum CalXcvrTempA1Field implements Describable {
            /**
             * Single range covering the whole word.
             */
            F0_cal_xcvr_temp_a1(Descriptor.of(0, 31));

            private final Descriptor range;

            CalXcvrTempA1Field(Descriptor range) {
                this.range = range;
            }

            @Override
            public Descriptor descriptor() {
                return this.range;
            }
        }

        private static BitsMapper<CalXcvrTempA1Field> createState() {
            // Fresh copy per constructor call.
            return FIELDS.copy();
        }

        /**
         * Loads the word.
         */
        CalXcvrTempA1Config(int value) {
            // Must precede withValue.
            this.state = createState();
            this.state.withValue(value);
        }

        public int getCalXcvrTempA1() {
            // Returns all 32 bits.
            return this.state.getIntValue(CalXcvrTempA1Field.F0_cal_xcvr_temp_a1);
        }

        @Override
        public int getSize() {
            // Width as reported by the copied mapper.
            return this.state.getIntBits();
        }

        @Override
        public OemCfgAddr descriptor() {
            // Fixed at the code-973 constant.
            return Ox03CD_OEMCFGADDR_CAL_XCVR_TEMP_A1;
        }
    }

    /**
     * Code 974 whole-word field.
     */
    public static final class CalXcvrTempA0Config extends ConfigBase {
        /**
         * Shared layout.
         */
        private static final BitsMapper<CalXcvrTempA0Field> FIELDS = EnumMapper.buildIndex(CalXcvrTempA0Field.values());
        /**
         * Blank final assigned in the constructor.
         */
        private final BitsMapper<CalXcvrTempA0Field> state;

        public enum CalXcvrTempA0Field implements Describable {
            /**
             * Single range covering the whole word.
             */
            F0_cal_xcvr_temp_a0(Descriptor.of(0, 31));

            private final Descriptor range;

            CalXcvrTempA0Field(Descriptor range) {
                this.range = range;
            }

            @Override
            public Descriptor descriptor() {
                return this.range;
            }
        }

        private static BitsMapper<CalXcvrTempA0Field> createState() {
            // Fresh copy per constructor call.
            return FIELDS.copy();
        }

        /**
         * Loads the word.
         */
        CalXcvrTempA0Config(int value) {
            // Must precede withValue.
            this.state = createState();
            this.state.withValue(value);
        }

        public int getCalXcvrTempA0() {
            // Returns all 32 bits.
            return this.state.getIntValue(CalXcvrTempA0Field.F0_cal_xcvr_temp_a0);
        }

        @Override
        public int getSize() {
            // Width as reported by the copied mapper.
            return this.state.getIntBits();
        }

        @Override
        public OemCfgAddr descriptor() {
            // Fixed at the code-974 constant.
            return Ox03CE_OEMCFGADDR_CAL_XCVR_TEMP_A0;
        }
    }

    /**
     * Code 975 whole-word field.
     */
    public static final class CalAntSenseA2Config extends ConfigBase {
        /**
         * Shared layout.
         */
        private static final BitsMapper<CalAntSenseA2Field> FIELDS = EnumMapper.buildIndex(CalAntSenseA2Field.values());
        /**
         * Blank final assigned in the constructor.
         */
        private final BitsMapper<CalAntSenseA2Field> state;

        public enum CalAntSenseA2Field implements Describable {
            /**
             * Single range covering the whole word.
             */
            F0_cal_ant_sense_a2(Descriptor.of(0, 31));

            private final Descriptor range;

            CalAntSenseA2Field(Descriptor range) {
                this.range = range;
            }

            @Override
            public Descriptor descriptor() {
                return this.range;
            }
        }

        private static BitsMapper<CalAntSenseA2Field> createState() {
            // Fresh copy per constructor call.
            return FIELDS.copy();
        }

        /**
         * Loads the word.
         */
        CalAntSenseA2Config(int value) {
            // Must precede withValue.
            this.state = createState();
            this.state.withValue(value);
        }

        public int getCalAntSenseA2() {
            // Returns all 32 bits.
            return this.state.getIntValue(CalAntSenseA2Field.F0_cal_ant_sense_a2);
        }

        @Override
        public int getSize() {
            // Width as reported by the copied mapper.
            return this.state.getIntBits();
        }

        @Override
        public OemCfgAddr descriptor() {
            // Fixed at the code-975 constant.
            return Ox03CF_OEMCFGADDR_CAL_ANT_SENSE_A2;
        }
    }

    /**
     * Code 976 whole-word field.
     */
    public static final class CalAntSenseA1Config extends ConfigBase {
        /**
         * Shared layout.
         */
        private static final BitsMapper<CalAntSenseA1Field> FIELDS = EnumMapper.buildIndex(CalAntSenseA1Field.values());
        /**
         * Blank final assigned in the constructor.
         */
        private final BitsMapper<CalAntSenseA1Field> state;

        public enum CalAntSenseA1Field implements Describable {
            /**
             * Single range covering the whole word.
             */
            F0_cal_ant_sense_a1(Descriptor.of(0, 31));

            private final Descriptor range;

            CalAntSenseA1Field(Descriptor range) {
                this.range = range;
            }

            @Override
            public Descriptor descriptor() {
                return this.range;
            }
        }

        private static BitsMapper<CalAntSenseA1Field> createState() {
            // Fresh copy per constructor call.
            return FIELDS.copy();
        }

        /**
         * Loads the word.
         */
        CalAntSenseA1Config(int value) {
            // Must precede withValue.
            this.state = createState();
            this.state.withValue(value);
        }

        public int getCalAntSenseA1() {
            // Returns all 32 bits.
            return this.state.getIntValue(CalAntSenseA1Field.F0_cal_ant_sense_a1);
        }

        @Override
        public int getSize() {
            // Width as reported by the copied mapper.
            return this.state.getIntBits();
        }

        @Override
        public OemCfgAddr descriptor() {
            // Fixed at the code-976 constant.
            return Ox03D0_OEMCFGADDR_CAL_ANT_SENSE_A1;
        }
    }

    /**
     * Code 977 whole-word field, the last of the twelve.
     */
    public static final class CalAntSenseA0Config extends ConfigBase {
        /**
         * Shared layout.
         */
        private static final BitsMapper<CalAntSenseA0Field> FIELDS = EnumMapper.buildIndex(CalAntSenseA0Field.values());
        /**
         * Blank final assigned in the constructor.
         */
        private final BitsMapper<CalAntSenseA0Field> state;

        public enum CalAntSenseA0Field implements Describable {
            /**
             * Single range covering the whole word.
             */
            F0_cal_ant_sense_a0(Descriptor.of(0, 31));

            private final Descriptor range;

            CalAntSenseA0Field(Descriptor range) {
                this.range = range;
            }

            @Override
            public Descriptor descriptor() {
                return this.range;
            }
        }

        private static BitsMapper<CalAntSenseA0Field> createState() {
            // Fresh copy per constructor call.
            return FIELDS.copy();
        }

        /**
         * Loads the word.
         */
        CalAntSenseA0Config(int value) {
            // Must precede withValue.
            this.state = createState();
            this.state.withValue(value);
        }

        public int getCalAntSenseA0() {
            // Returns all 32 bits.
            return this.state.getIntValue(CalAntSenseA0Field.F0_cal_ant_sense_a0);
        }

        @Override
        public int getSize() {
            // Width as reported by the copied mapper.
            return this.state.getIntBits();
        }

        @Override
        public OemCfgAddr descriptor() {
            // Fixed at the code-977 constant.
            return Ox03D1_OEMCFGADDR_CAL_ANT_SENSE_A0;
        }
    }

    /**
     * Code 978 word: enable bit, 2-bit option, reserved bit, 12-bit address and 16-bit data; its
     * mapper type comes through BitOps.Fields rather than RequestDispatcher.BitOps.
     */
    public static final class XcvrHealthCheckCfgDescriptor extends ConfigBase {
        /**
         * Shared layout built from the field enum declared at the end of the class.
         */
        private static final BitOps.Fields.BitsMapper<XcvrHealthCheckCfgField> FIELDS = EnumBuilders.EnumMapper.buildIndex(XcvrHealthCheckCfgField.values());
        /**
         * Initialised before either constructor body, so both constructors can use it directly.
         */
        private final BitOps.Fields.BitsMapper<XcvrHealthCheckCfgField> state = createState();

        /**
         * For 0xABCD1235: enable 1, handler option 2, reserved 0, address 0x123 and data 0xABCD.
         */
        XcvrHealthCheckCfgDescriptor(int value) {
            state.withValue(value);
        }

        /**
         * Per-field path reached through xcvrHealthCheckCfg; fields are set with withField rather
         * than putValue, and what withField does is the mapper's behavior.
         */
        XcvrHealthCheckCfgDescriptor(int enable, int healthCheckHandlerOption, int reserved, int healthCheckAddress, int healthCheckData) {
            state.withField(XcvrHealthCheckCfgField.F0_Enable, enable);
            // Bits 1-2, so 0 to 3.
            state.withField(XcvrHealthCheckCfgField.F1_Health_Check_Handler_Option, healthCheckHandlerOption);
            state.withField(XcvrHealthCheckCfgField.F2_Reserved, reserved);
            // Bits 4-15, values 0 to 4095.
            state.withField(XcvrHealthCheckCfgField.F3_Health_Check_Address, healthCheckAddress);
            // Bits 16-31.
            state.withField(XcvrHealthCheckCfgField.F4_Health_Check_Data_, healthCheckData);
        }

        public int getEnable() {
            // Bit 0.
            return state.getIntValue(XcvrHealthCheckCfgField.F0_Enable);
        }

        public int getHealthCheckHandlerOption() {
            // Bits 1-2.
            return state.getIntValue(XcvrHealthCheckCfgField.F1_Health_Check_Handler_Option);
        }

        public int getReserved() {
            // Bit 3.
            return state.getIntValue(XcvrHealthCheckCfgField.F2_Reserved);
        }

        public int getHealthCheckAddress() {
            // Bits 4-15.
            return state.getIntValue(XcvrHealthCheckCfgField.F3_Health_Check_Address);
        }

        public int getHealthCheckData() {
            // Bits 16-31.
            return state.getIntValue(XcvrHealthCheckCfgField.F4_Health_Check_Data_);
        }

        @Override
        public int getSize() {
            // Width as reported by the copied mapper.
            return state.getIntBits();
        }

        private static BitOps.Fields.BitsMapper<XcvrHealthCheckCfgField> createState() {
            // Fresh copy for each new instance.
            return FIELDS.copy();
        }

        @Override
        public OemCfgAddr descriptor() {
            // Fixed at the code-978 constant.
            return Ox03D2_OEMCFGADDR_XCVR_HEALTH_CHECK_CFG;
        }

        public enum XcvrHealthCheckCfgField implements EnumBuilders.EnumMapper.Describable {
            F0_Enable(EnumBuilders.EnumMapper.Describable.Descriptor.of(0, 0)),
            F1_Health_Check_Handler_Option(EnumBuilders.EnumMapper.Describable.Descriptor.of(1, 2)),
            F2_Reserved(EnumBuilders.EnumMapper.Describable.Descriptor.of(3, 3)),
            F3_Health_Check_Address(EnumBuilders.EnumMapper.Describable.Descriptor.of(4, 15)),
            /**
             * The five ranges cover bits 0 to 31 with no gaps.
             */
            F4_Health_Check_Data_(EnumBuilders.EnumMapper.Describable.Descriptor.of(16, 31));

            private final EnumBuilders.EnumMapper.Describable.Descriptor descriptor;

            XcvrHealthCheckCfgField(EnumBuilders.EnumMapper.Describable.Descriptor descriptor) {
                this.descriptor = descriptor;
            }

            @Override
            public EnumBuilders.EnumMapper.Describable.Descriptor descriptor() {
                return descriptor;
            }
        }
    }

    /**
     * Code 979 whole-word field, the first of six such classes through code 984.
     */
    public static final class CalPaTempA2Descriptor extends ConfigBase {
        /**
         * Shared layout.
         */
        private static final BitOps.Fields.BitsMapper<CalPaTempA2Field> FIELDS = EnumBuilders.EnumMapper.buildIndex(CalPaTempA2Field.values());
        /**
         * Initialised before the constructor body.
         */
        private final BitOps.Fields.BitsMapper<CalPaTempA2Field> state = createState();

        /**
         * Loads the word.
         */
        CalPaTempA2Descriptor(int value) {
            state.withValue(value);
        }

        public int getCalPaTempA2() {
            // Returns all 32 bits.
            return state.getIntValue(CalPaTempA2Field.F0_cal_pa_temp_a2);
        }

        @Override
        public int getSize() {
            // Width as reported by the copied mapper.
            return state.getIntBits();
        }

        private static BitOps.Fields.BitsMapper<CalPaTempA2Field> createState() {
            // Fresh copy for each new instance.
            return FIELDS.copy();
        }

        @Override
        public OemCfgAddr descriptor() {
            // Fixed at the code-979 constant.
            return Ox03D3_OEMCFGADDR_CAL_PA_TEMP_A2;
        }

        public enum CalPaTempA2Field implements EnumBuilders.EnumMapper.Describable {
            /**
             * Single range covering the whole word.
             */
            F0_cal_pa_temp_a2(Descriptor.of(0, 31));

            private final EnumBuilders.EnumMapper.Describable.Descriptor descriptor;

            CalPaTempA2Field(EnumBuilders.EnumMapper.Describable.Descriptor descriptor) {
                this.descriptor = descriptor;
            }

            @Override
            public Descriptor descriptor() {
                return descriptor;
            }
        }
    }

    /**
     * Code 980 whole-word field.
     */
    public static final class CalPaTempA1Descriptor extends ConfigBase {
        /**
         * Shared layout.
         */
        private static final BitOps.Fields.BitsMapper<CalPaTempA1Field> FIELDS = EnumBuilders.EnumMapper.buildIndex(CalPaTempA1Field.values());
        /**
         * Initialised before the constructor body.
         */
        private final BitOps.Fields.BitsMapper<CalPaTempA1Field> state = createState();

        /**
         * Loads the word.
         */
        CalPaTempA1Descriptor(int value) {
            state.withValue(value);
        }

        public int getCalPaTempA1() {
            // Returns all 32 bits.
            return state.getIntValue(CalPaTempA1Field.F0_cal_pa_temp_a1);
        }

        @Override
        public int getSize() {
            // Width as reported by the copied mapper.
            return state.getIntBits();
        }

        private static BitOps.Fields.BitsMapper<CalPaTempA1Field> createState() {
            // Fresh copy for each new instance.
            return FIELDS.copy();
        }

        @Override
        public OemCfgAddr descriptor() {
            // Fixed at the code-980 constant.
            return Ox03D4_OEMCFGADDR_CAL_PA_TEMP_A1;
        }

        public enum CalPaTempA1Field implements EnumBuilders.EnumMapper.Describable {
            /**
             * Single range covering the whole word.
             */
            F0_cal_pa_temp_a1(Descriptor.of(0, 31));

            private final Descriptor descriptor;

            CalPaTempA1Field(Descriptor descriptor) {
                this.descriptor = descriptor;
            }

            @Override
            public Descriptor descriptor() {
                return descriptor;
            }
        }
    }

    /**
     * Code 981 whole-word field.
     */
    public static final class CalPaTempA0Descriptor extends ConfigBase {
        /**
         * Shared layout.
         */
        private static final BitOps.Fields.BitsMapper<CalPaTempA0Field> FIELDS = EnumBuilders.EnumMapper.buildIndex(CalPaTempA0Field.values());
        /**
         * Initialised before the constructor body.
         */
        private final BitOps.Fields.BitsMapper<CalPaTempA0Field> state = createState();

        /**
         * Loads the word.
         */
        CalPaTempA0Descriptor(int value) {
            state.withValue(value);
        }

        public int getCalPaTempA0() {
            // Returns all 32 bits.
            return state.getIntValue(CalPaTempA0Field.F0_cal_pa_temp_a0);
        }

        @Override
        public int getSize() {
            // Width as reported by the copied mapper.
            return state.getIntBits();
        }

        private static BitOps.Fields.BitsMapper<CalPaTempA0Field> createState() {
            // Fresh copy for each new instance.
            return FIELDS.copy();
        }

        @Override
        public OemCfgAddr descriptor() {
            // Fixed at the code-981 constant.
            return Ox03D5_OEMCFGADDR_CAL_PA_TEMP_A0;
        }

        public enum CalPaTempA0Field implements EnumBuilders.EnumMapper.Describable {
            /**
             * Single range covering the whole word.
             */
            F0_cal_pa_temp_a0(Descriptor.of(0, 31));

            private final EnumBuilders.EnumMapper.Describable.Descriptor descriptor;

            CalPaTempA0Field(EnumBuilders.EnumMapper.Describable.Descriptor descriptor) {
                this.descriptor = descriptor;
            }

            @Override
            public EnumBuilders.EnumMapper.Describable.Descriptor descriptor() {
                return descriptor;
            }
        }
    }

    /**
     * Code 982 whole-word field.
     */
    public static final class CalPaCurrentA2Descriptor extends ConfigBase {
        /**
         * Shared layout.
         */
        private static final BitOps.Fields.BitsMapper<CalPaCurrentA2Field> FIELDS = EnumBuilders.EnumMapper.buildIndex(CalPaCurrentA2Field.values());
        /**
         * Initialised before the constructor body.
         */
        private final BitOps.Fields.BitsMapper<CalPaCurrentA2Field> state = createState();

        /**
         * Loads the word.
         */
        CalPaCurrentA2Descriptor(int value) {
            state.withValue(value);
        }

        public int getCalPaCurrentA2() {
            // Returns all 32 bits.
            return state.getIntValue(CalPaCurrentA2Field.F0_cal_pa_current_a2);
        }

        @Override
        public int getSize() {
            // Width as reported by the copied mapper.
            return state.getIntBits();
        }

        private static BitOps.Fields.BitsMapper<CalPaCurrentA2Field> createState() {
            // Fresh copy for each new instance.
            return FIELDS.copy();
        }

        @Override
        public OemCfgAddr descriptor() {
            // Fixed at the code-982 constant.
            return Ox03D6_OEMCFGADDR_CAL_PA_CURRENT_A2;
        }

        public enum CalPaCurrentA2Field implements EnumBuilders.EnumMapper.Describable {
            /**
             * Single range covering the whole word.
             */
            F0_cal_pa_current_a2(Descriptor.of(0, 31));

            private final EnumBuilders.EnumMapper.Describable.Descriptor descriptor;

            CalPaCurrentA2Field(EnumBuilders.EnumMapper.Describable.Descriptor descriptor) {
                this.descriptor = descriptor;
            }

            @Override
            public EnumBuilders.EnumMapper.Describable.Descriptor descriptor() {
                return descriptor;
            }
        }
    }

    /**
     * Code 983 whole-word field.
     */
    public static final class CalPaCurrentA1Descriptor extends ConfigBase {
        /**
         * Shared layout.
         */
        private static final BitOps.Fields.BitsMapper<CalPaCurrentA1Field> FIELDS = EnumBuilders.EnumMapper.buildIndex(CalPaCurrentA1Field.values());
        /**
         * Initialised before the constructor body.
         */
        private final BitOps.Fields.BitsMapper<CalPaCurrentA1Field> state = createState();

        /**
         * Loads the word.
         */
        CalPaCurrentA1Descriptor(int value) {
            state.withValue(value);
        }

        public int getCalPaCurrentA1() {
            // Returns all 32 bits.
            return state.getIntValue(CalPaCurrentA1Field.F0_cal_pa_current_a1);
        }

        @Override
        public int getSize() {
            // Width as reported by the copied mapper.
            return state.getIntBits();
        }

        private static BitOps.Fields.BitsMapper<CalPaCurrentA1Field> createState() {
            // Fresh copy for each new instance.
            return FIELDS.copy();
        }

        @Override
        public OemCfgAddr descriptor() {
            // Fixed at the code-983 constant.
            return Ox03D7_OEMCFGADDR_CAL_PA_CURRENT_A1;
        }

        public enum CalPaCurrentA1Field implements EnumBuilders.EnumMapper.Describable {
            /**
             * Single range covering the whole word.
             */
            F0_cal_pa_current_a1(Descriptor.of(0, 31));

            private final EnumBuilders.EnumMapper.Describable.Descriptor descriptor;

            CalPaCurrentA1Field(EnumBuilders.EnumMapper.Describable.Descriptor descriptor) {
                this.descriptor = descriptor;
            }

            @Override
            public EnumBuilders.EnumMapper.Describable.Descriptor descriptor() {
                return descriptor;
            }
        }
    }

    /**
     * Code 984 whole-word field, the last of the six.
     */
    public static final class CalPaCurrentA0Descriptor extends ConfigBase {
        /**
         * Shared layout.
         */
        private static final BitOps.Fields.BitsMapper<CalPaCurrentA0Field> FIELDS = EnumBuilders.EnumMapper.buildIndex(CalPaCurrentA0Field.values());
        /**
         * Initialised before the constructor body.
         */
        private final BitOps.Fields.BitsMapper<CalPaCurrentA0Field> state = createState();

        /**
         * Loads the word.
         */
        CalPaCurrentA0Descriptor(int value) {
            state.withValue(value);
        }

        public int getCalPaCurrentA0() {
            // Returns all 32 bits.
            return state.getIntValue(CalPaCurrentA0Field.F0_cal_pa_current_a0);
        }

        @Override
        public int getSize() {
            // Width as reported by the copied mapper.
            return state.getIntBits();
        }

        private static BitOps.Fields.BitsMapper<CalPaCurrentA0Field> createState() {
            // Fresh copy for each new instance.
            return FIELDS.copy();
        }

        @Override
        public OemCfgAddr descriptor() {
            // Fixed at the code-984 constant.
            return Ox03D8_OEMCFGADDR_CAL_PA_CURRENT_A0;
        }

        public enum CalPaCurrentA0Field implements EnumBuilders.EnumMapper.Describable {
            /**
             * Single range covering the whole word.
             */
            F0_cal_pa_current_a0(Descriptor.of(0, 31));

            private final EnumBuilders.EnumMapper.Describable.Descriptor descriptor;

            CalPaCurrentA0Field(EnumBuilders.EnumMapper.Describable.Descriptor descriptor) {
                this.descriptor = descriptor;
            }

            @Override
            public EnumBuilders.EnumMapper.Describable.Descriptor descriptor() {
                return descriptor;
            }
        }
    }

    /**
     * Code 985 word: a 16-bit DAC value and 16 reserved bits.
     */
    public static final class CalPaBiasDacDescriptor extends ConfigBase {
        /**
         * Shared layout.
         */
        private static final BitOps.Fields.BitsMapper<CalPaBiasDacField> FIELDS = EnumBuilders.EnumMapper.buildIndex(CalPaBiasDacField.values());
        /**
         * Initialised before either constructor body.
         */
        private final BitOps.Fields.BitsMapper<CalPaBiasDacField> state = createState();

        /**
         * For 0x00000400, getPaBiasDac returns 0x400 and the reserved half reads 0.
         */
        CalPaBiasDacDescriptor(int value) {
            state.withValue(value);
        }

        /**
         * Per-field path reached through calPaBiasDac; set with withField.
         */
        CalPaBiasDacDescriptor(int paBiasDac, int reserved31To16) {
            state.withField(CalPaBiasDacField.F0_pa_bias_dac, paBiasDac);
            state.withField(CalPaBiasDacField.F1_reserved_31_16, reserved31To16);
        }

        public int getPaBiasDac() {
            // Bits 0-15.
            return state.getIntValue(CalPaBiasDacField.F0_pa_bias_dac);
        }

        public int getReserved31To16() {
            // Bits 16-31.
            return state.getIntValue(CalPaBiasDacField.F1_reserved_31_16);
        }

        @Override
        public int getSize() {
            // Width as reported by the copied mapper.
            return state.getIntBits();
        }

        private static BitOps.Fields.BitsMapper<CalPaBiasDacField> createState() {
            // Fresh copy for each new instance.
            return FIELDS.copy();
        }

        @Override
        public OemCfgAddr descriptor() {
            // Fixed at the code-985 constant.
            return Ox03D9_OEMCFGADDR_CAL_PA_BIAS_DAC;
        }

        public enum CalPaBiasDacField implements EnumBuilders.EnumMapper.Describable {
            F0_pa_bias_dac(Descriptor.of(0, 15)),
            /**
             * Upper half of the word.
             */
            F1_reserved_31_16(Descriptor.of(16, 31));

            private final Descriptor descriptor;

            CalPaBiasDacField(Descriptor descriptor) {
                this.descriptor = descriptor;
            }

            @Override
            public Descriptor descriptor() {
                return descriptor;
            }
        }
    }

    /**
     * Code 986 word: a boot bit and 31 reserved bits.
     */
    public static final class AutoLowPowerConfigDescriptor extends ConfigBase {
        /**
         * Shared layout.
         */
        private static final BitOps.Fields.BitsMapper<AutoLowPowerConfigField> FIELDS = EnumBuilders.EnumMapper.buildIndex(AutoLowPowerConfigField.values());
        /**
         * Initialised before either constructor body.
         */
        private final BitOps.Fields.BitsMapper<AutoLowPowerConfigField> state = createState();

        /**
         * For 0x00000001, getBoot returns 1 and getReserved 0.
         */
        AutoLowPowerConfigDescriptor(int value) {
            state.withValue(value);
        }

        /**
         * Per-field path reached through autoLowPowerConfig; set with withField.
         */
        AutoLowPowerConfigDescriptor(int boot, int reserved) {
            state.withField(AutoLowPowerConfigField.F0_boot, boot);
            state.withField(AutoLowPowerConfigField.F1_reserved, reserved);
        }

        public int getBoot() {
            // Bit 0.
            return state.getIntValue(AutoLowPowerConfigField.F0_boot);
        }

        public int getReserved() {
            // Bits 1-31.
            return state.getIntValue(AutoLowPowerConfigField.F1_reserved);
        }

        @Override
        public int getSize() {
            // Width as reported by the copied mapper.
            return state.getIntBits();
        }

        private static BitOps.Fields.BitsMapper<AutoLowPowerConfigField> createState() {
            // Fresh copy for each new instance.
            return FIELDS.copy();
        }

        @Override
        public OemCfgAddr descriptor() {
            // Fixed at the code-986 constant.
            return Ox03DA_OEMCFGADDR_AUTO_LOW_POWER_CONFIG;
        }

        public enum AutoLowPowerConfigField implements EnumBuilders.EnumMapper.Describable {
            F0_boot(Descriptor.of(0, 0)),
            /**
             * Everything above bit 0.
             */
            F1_reserved(Descriptor.of(1, 31));

            private final EnumBuilders.EnumMapper.Describable.Descriptor descriptor;

            AutoLowPowerConfigField(EnumBuilders.EnumMapper.Describable.Descriptor descriptor) {
                this.descriptor = descriptor;
            }

            @Override
            public EnumBuilders.EnumMapper.Describable.Descriptor descriptor() {
                return descriptor;
            }
        }
    }

    /**
     * Code 987 whole-word command field, the first of three through code 989.
     */
    public static final class AutoLowPowerCmd0Descriptor extends ConfigBase {
        /**
         * Shared layout.
         */
        private static final BitOps.Fields.BitsMapper<AutoLowPowerCmd0Field> FIELDS = EnumBuilders.EnumMapper.buildIndex(AutoLowPowerCmd0Field.values());
        /**
         * Initialised before the constructor body.
         */
        private final BitOps.Fields.BitsMapper<AutoLowPowerCmd0Field> state = createState();

        /**
         * Loads the word.
         */
        AutoLowPowerCmd0Descriptor(int value) {
            state.withValue(value);
        }

        public int getCmd0() {
            // Returns all 32 bits.
            return state.getIntValue(AutoLowPowerCmd0Field.F0_cmd_0);
        }

        @Override
        public int getSize() {
            // Width as reported by the copied mapper.
            return state.getIntBits();
        }

        private static BitOps.Fields.BitsMapper<AutoLowPowerCmd0Field> createState() {
            // Fresh copy for each new instance.
            return FIELDS.copy();
        }

        @Override
        public OemCfgAddr descriptor() {
            // Fixed at the code-987 constant.
            return Ox03DB_OEMCFGADDR_AUTO_LOW_POWER_CMD_0;
        }

        public enum AutoLowPowerCmd0Field implements EnumBuilders.EnumMapper.Describable {
            /**
             * Single range covering the whole word.
             */
            F0_cmd_0(Descriptor.of(0, 31));

            private final EnumBuilders.EnumMapper.Describable.Descriptor descriptor;

            AutoLowPowerCmd0Field(EnumBuilders.EnumMapper.Describable.Descriptor descriptor) {
                this.descriptor = descriptor;
            }

            @Override
            public EnumBuilders.EnumMapper.Describable.Descriptor descriptor() {
                return descriptor;
            }
        }
    }

    /**
     * Code 988 whole-word command field.
     */
    public static final class AutoLowPowerCmd1Descriptor extends ConfigBase {
        /**
         * Shared layout.
         */
        private static final BitOps.Fields.BitsMapper<AutoLowPowerCmd1Field> FIELDS = EnumBuilders.EnumMapper.buildIndex(AutoLowPowerCmd1Field.values());
        /**
         * Initialised before the constructor body.
         */
        private final BitOps.Fields.BitsMapper<AutoLowPowerCmd1Field> state = createState();

        /**
         * Loads the word.
         */
        AutoLowPowerCmd1Descriptor(int value) {
            state.withValue(value);
        }

        public int getCmd1() {
            // Returns all 32 bits.
            return state.getIntValue(AutoLowPowerCmd1Field.F0_cmd_1);
        }

        @Override
        public int getSize() {
            // Width as reported by the copied mapper.
            return state.getIntBits();
        }

        private static BitOps.Fields.BitsMapper<AutoLowPowerCmd1Field> createState() {
            // Fresh copy for each new instance.
            return FIELDS.copy();
        }

        @Override
        public OemCfgAddr descriptor() {
            // Fixed at the code-988 constant.
            return Ox03DC_OEMCFGADDR_AUTO_LOW_POWER_CMD_1;
        }

        public enum AutoLowPowerCmd1Field implements EnumBuilders.EnumMapper.Describable {
            /**
             * Single range covering the whole word.
             */
            F0_cmd_1(Descriptor.of(0, 31));

            private final EnumBuilders.EnumMapper.Describable.Descriptor descriptor;

            AutoLowPowerCmd1Field(EnumBuilders.EnumMapper.Describable.Descriptor descriptor) {
                this.descriptor = descriptor;
            }

            @Override
            public EnumBuilders.EnumMapper.Describable.Descriptor descriptor() {
                return descriptor;
            }
        }
    }

    /**
     * Code 989 whole-word command field.
     */
    public static final class AutoLowPowerCmd2Descriptor extends ConfigBase {
        /**
         * Shared layout.
         */
        private static final BitOps.Fields.BitsMapper<AutoLowPowerCmd2Field> FIELDS = EnumBuilders.EnumMapper.buildIndex(AutoLowPowerCmd2Field.values());
        /**
         * Initialised before the constructor body.
         */
        private final BitOps.Fields.BitsMapper<AutoLowPowerCmd2Field> state = createState();

        /**
         * Loads the word.
         */
        AutoLowPowerCmd2Descriptor(int value) {
            state.withValue(value);
        }

        public int getCmd2() {
            // Returns all 32 bits.
            return state.getIntValue(AutoLowPowerCmd2Field.F0_cmd_2);
        }

        @Override
        public int getSize() {
            // Width as reported by the copied mapper.
            return state.getIntBits();
        }

        private static BitOps.Fields.BitsMapper<AutoLowPowerCmd2Field> createState() {
            // Fresh copy for each new instance.
            return FIELDS.copy();
        }

        @Override
        public OemCfgAddr descriptor() {
            // Fixed at the code-989 constant.
            return Ox03DD_OEMCFGADDR_AUTO_LOW_POWER_CMD_2;
        }

        public enum AutoLowPowerCmd2Field implements EnumBuilders.EnumMapper.Describable {
            /**
             * Single range covering the whole word.
             */
            F0_cmd_2(Descriptor.of(0, 31));

            private final EnumBuilders.EnumMapper.Describable.Descriptor descriptor;

            AutoLowPowerCmd2Field(EnumBuilders.EnumMapper.Describable.Descriptor descriptor) {
                this.descriptor = descriptor;
            }

            @Override
            public EnumBuilders.EnumMapper.Describable.Descriptor descriptor() {
                return descriptor;
            }
        }
    }

    /**
     * Code 990 whole-word field.
     */
    public static final class CalEpcRssiDescriptor extends ConfigBase {
        /**
         * Shared layout.
         */
        private static final BitOps.Fields.BitsMapper<CalEpcRssiField> FIELDS = EnumBuilders.EnumMapper.buildIndex(CalEpcRssiField.values());
        /**
         * Initialised before the constructor body.
         */
        private final BitOps.Fields.BitsMapper<CalEpcRssiField> state = createState();

        /**
         * Loads the word.
         */
        CalEpcRssiDescriptor(int value) {
            state.withValue(value);
        }

        public int getEpcRssiRef() {
            // Returns all 32 bits; no scaling happens here.
            return state.getIntValue(CalEpcRssiField.F0_epc_rssi_ref);
        }

        @Override
        public int getSize() {
            // Width as reported by the copied mapper.
            return state.getIntBits();
        }

        private static BitOps.Fields.BitsMapper<CalEpcRssiField> createState() {
            // Fresh copy for each new instance.
            return FIELDS.copy();
        }

        @Override
        public OemCfgAddr descriptor() {
            // Fixed at the code-990 constant.
            return Ox03DE_OEMCFGADDR_CAL_EPC_RSSI;
        }

        public enum CalEpcRssiField implements EnumBuilders.EnumMapper.Describable {
            /**
             * Single range covering the whole word.
             */
            F0_epc_rssi_ref(Descriptor.of(0, 31));

            private final EnumBuilders.EnumMapper.Describable.Descriptor descriptor;

            CalEpcRssiField(EnumBuilders.EnumMapper.Describable.Descriptor descriptor) {
                this.descriptor = descriptor;
            }

            @Override
            public Descriptor descriptor() {
                return descriptor;
            }
        }
    }

    /**
     * One reserved word of the run starting at code 991.
     */
    public static final class ExpansionRepeat0Descriptor extends ConfigBase {
        /**
         * Shared layout.
         */
        private static final BitOps.Fields.BitsMapper<ExpansionRepeat0Field> FIELDS = EnumBuilders.EnumMapper.buildIndex(ExpansionRepeat0Field.values());
        /**
         * Initialised before the constructor body.
         */
        private final BitOps.Fields.BitsMapper<ExpansionRepeat0Field> state = createState();

        /**
         * Loads the word.
         */
        ExpansionRepeat0Descriptor(int value) {
            state.withValue(value);
        }

        public int getReserved31To0() {
            // Returns all 32 bits.
            return state.getIntValue(ExpansionRepeat0Field.F0_reserved_31_0);
        }

        @Override
        public int getSize() {
            // Width as reported by the copied mapper.
            return state.getIntBits();
        }

        private static BitOps.Fields.BitsMapper<ExpansionRepeat0Field> createState() {
            // Fresh copy for each new instance.
            return FIELDS.copy();
        }

        @Override
        public OemCfgAddr descriptor() {
            // Always the code-991 constant.
            return Ox03DF_OEMCFGADDR_EXPANSION_0_Repeat;
        }

        public enum ExpansionRepeat0Field implements EnumBuilders.EnumMapper.Describable {
            /**
             * Single range covering the whole word.
             */
            F0_reserved_31_0(Descriptor.of(0, 31));

            private final EnumBuilders.EnumMapper.Describable.Descriptor descriptor;

            ExpansionRepeat0Field(EnumBuilders.EnumMapper.Describable.Descriptor descriptor) {
                this.descriptor = descriptor;
            }

            @Override
            public EnumBuilders.EnumMapper.Describable.Descriptor descriptor() {
                return descriptor;
            }
        }
    }

    /**
     * Code 1022 word: two flag bits and 30 reserved bits.
     */
    public static final class BlSerialNumberOptionsDescriptor extends ConfigBase {
        /**
         * Shared layout.
         */
        private static final BitOps.Fields.BitsMapper<BlSerialNumberOptionsField> FIELDS = EnumBuilders.EnumMapper.buildIndex(BlSerialNumberOptionsField.values());
        /**
         * Initialised before either constructor body.
         */
        private final BitOps.Fields.BitsMapper<BlSerialNumberOptionsField> state = createState();

        /**
         * For 0b10, getStringSource returns 0 and getStringPrepend returns 1.
         */
        BlSerialNumberOptionsDescriptor(int value) {
            state.withValue(value);
        }

        /**
         * Per-field path reached through blSerialNumberOptions; set with withField.
         */
        BlSerialNumberOptionsDescriptor(int stringSource, int stringPrepend, int reserved31To2) {
            state.withField(BlSerialNumberOptionsField.F0_string_source, stringSource);
            state.withField(BlSerialNumberOptionsField.F1_string_prepend, stringPrepend);
            state.withField(BlSerialNumberOptionsField.F2_reserved_31_2, reserved31To2);
        }

        public int getStringSource() {
            // Bit 0.
            return state.getIntValue(BlSerialNumberOptionsField.F0_string_source);
        }

        public int getStringPrepend() {
            // Bit 1.
            return state.getIntValue(BlSerialNumberOptionsField.F1_string_prepend);
        }

        public int getReserved31To2() {
            // Bits 2-31.
            return state.getIntValue(BlSerialNumberOptionsField.F2_reserved_31_2);
        }

        @Override
        public int getSize() {
            // Width as reported by the copied mapper.
            return state.getIntBits();
        }

        private static BitOps.Fields.BitsMapper<BlSerialNumberOptionsField> createState() {
            // Fresh copy for each new instance.
            return FIELDS.copy();
        }

        @Override
        public OemCfgAddr descriptor() {
            // Fixed at the code-1022 constant.
            return Ox03FE_OEMCFGADDR_BL_SERIAL_NUMBER_OPTIONS;
        }

        public enum BlSerialNumberOptionsField implements EnumBuilders.EnumMapper.Describable {
            F0_string_source(Descriptor.of(0, 0)),
            F1_string_prepend(Descriptor.of(1, 1)),
            /**
             * Everything above the two flags.
             */
            F2_reserved_31_2(Descriptor.of(2, 31));

            private final EnumBuilders.EnumMapper.Describable.Descriptor descriptor;

            BlSerialNumberOptionsField(EnumBuilders.EnumMapper.Describable.Descriptor descriptor) {
                this.descriptor = descriptor;
            }

            @Override
            public EnumBuilders.EnumMapper.Describable.Descriptor descriptor() {
                return descriptor;
            }
        }
    }

    /**
     * Code 1023 word: two byte fields and 16 reserved bits.
     */
    public static final class GrossgainConfigDescriptor extends ConfigBase {
        /**
         * Shared layout.
         */
        private static final BitOps.Fields.BitsMapper<GrossgainConfigField> FIELDS = EnumBuilders.EnumMapper.buildIndex(GrossgainConfigField.values());
        /**
         * Initialised before either constructor body.
         */
        private final BitOps.Fields.BitsMapper<GrossgainConfigField> state = createState();

        /**
         * For 0x00001F02, getMinIndex returns 2 and getMaxIndex returns 0x1F.
         */
        GrossgainConfigDescriptor(int value) {
            state.withValue(value);
        }

        /**
         * Per-field path reached through grossgainConfig; set with withField, minimum first.
         */
        GrossgainConfigDescriptor(int minIndex, int maxIndex, int reserved31To16) {
            state.withField(GrossgainConfigField.F0_min_index, minIndex);
            state.withField(GrossgainConfigField.F1_max_index, maxIndex);
            state.withField(GrossgainConfigField.F2_reserved_31_16, reserved31To16);
        }

        public int getMinIndex() {
            // Bits 0-7.
            return state.getIntValue(GrossgainConfigField.F0_min_index);
        }

        public int getMaxIndex() {
            // Bits 8-15.
            return state.getIntValue(GrossgainConfigField.F1_max_index);
        }

        public int getReserved31To16() {
            // Bits 16-31.
            return state.getIntValue(GrossgainConfigField.F2_reserved_31_16);
        }

        @Override
        public int getSize() {
            // Width as reported by the copied mapper.
            return state.getIntBits();
        }

        private static BitOps.Fields.BitsMapper<GrossgainConfigField> createState() {
            // Fresh copy for each new instance.
            return FIELDS.copy();
        }

        @Override
        public OemCfgAddr descriptor() {
            // Fixed at the code-1023 constant.
            return Ox03FF_OEMCFGADDR_GROSSGAIN_CONFIG;
        }

        public enum GrossgainConfigField implements EnumBuilders.EnumMapper.Describable {
            F0_min_index(Descriptor.of(0, 7)),
            F1_max_index(Descriptor.of(8, 15)),
            /**
             * Upper half of the word.
             */
            F2_reserved_31_16(Descriptor.of(16, 31));

            private final EnumBuilders.EnumMapper.Describable.Descriptor descriptor;

            GrossgainConfigField(EnumBuilders.EnumMapper.Describable.Descriptor descriptor) {
                this.descriptor = descriptor;
            }

            @Override
            public EnumBuilders.EnumMapper.Describable.Descriptor descriptor() {
                return descriptor;
            }
        }
    }

    /**
     * One word of the run starting at code 1024, held as a single whole-word field.
     */
    public static final class CalGrossgainValueRepeatDescriptor extends ConfigBase {
        /**
         * Shared layout.
         */
        private static final BitOps.Fields.BitsMapper<CalGrossgainValueRepeatField> FIELDS = EnumBuilders.EnumMapper.buildIndex(CalGrossgainValueRepeatField.values());
        /**
         * Initialised before the constructor body.
         */
        private final BitOps.Fields.BitsMapper<CalGrossgainValueRepeatField> state = createState();

        /**
         * Loads the word.
         */
        CalGrossgainValueRepeatDescriptor(int value) {
            state.withValue(value);
        }

        public int getCalValues() {
            // Returns all 32 bits; any split into smaller values is left to the caller.
            return state.getIntValue(CalGrossgainValueRepeatField.F0_cal_values);
        }

        @Override
        public int getSize() {
            // Width as reported by the copied mapper.
            return state.getIntBits();
        }

        private static BitOps.Fields.BitsMapper<CalGrossgainValueRepeatField> createState() {
            // Fresh copy for each new instance.
            return FIELDS.copy();
        }

        @Override
        public OemCfgAddr descriptor() {
            // Always the code-1024 constant.
            return Ox0400_OEMCFGADDR_CAL_GROSSGAIN_VALUE_Repeat;
        }

        public enum CalGrossgainValueRepeatField implements EnumBuilders.EnumMapper.Describable {
            /**
             * Single range covering the whole word.
             */
            F0_cal_values(Descriptor.of(0, 31));

            private final EnumBuilders.EnumMapper.Describable.Descriptor descriptor;

            CalGrossgainValueRepeatField(EnumBuilders.EnumMapper.Describable.Descriptor descriptor) {
                this.descriptor = descriptor;
            }

            @Override
            public EnumBuilders.EnumMapper.Describable.Descriptor descriptor() {
                return descriptor;
            }
        }
    }

	/**
	 * Word at OEM config address 0x0420 (expansion area 1).
	 */
	public static final class  ExpansionRegister1 extends ConfigBase {

		
		/**
		 * Shared layout built once at class initialisation.
		 */
		private static final BitsMapper<ExpansionRegister1Field> layout =
				EnumBuilders.EnumMapper.buildIndex(ExpansionRegister1Field.values());
		
		/**
		 * Initialised before the constructor body.
		 */
		private final BitsMapper<ExpansionRegister1Field> register = createRegister();

		/**
		 * Loads the whole word.
		 */
		ExpansionRegister1(final int i) {
			register.withValue(i);
		}

		public int getReserved() {
			// Returns all 32 bits.
			return register.getIntValue(ExpansionRegister1Field.F0_reserved_31_0);
		}


		@Override
		public int getSize() {
		    // Width as reported by the copied mapper.
		    return register.getIntBits();
		}

        private static BitsMapper<ExpansionRegister1Field> createRegister() {
            // Fresh copy for each new instance.
            return layout.copy();
        }

        @Override
        public OemCfgAddr descriptor() {
            // Always the code-1056 constant.
            return Ox0420_OEMCFGADDR_EXPANSION_1_Repeat;
        }

		public static enum ExpansionRegister1Field implements Describable {

			/**
			 * Single range covering the whole word.
			 */
			F0_reserved_31_0(Descriptor.of(0, 31)),

			/**
			 * The trailing comma before this semicolon adds no constant.
			 */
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

		
		/**
		 * Shared layout built once at class initialisation.
		 */
		private static final BitsMapper<CustomerRegisterField> layout =
				EnumBuilders.EnumMapper.buildIndex(CustomerRegisterField.values());
		
		/**
		 * Initialised before the constructor body.
		 */
		private final BitsMapper<CustomerRegisterField> register = createRegister();

		
		/**
		 * Loads the whole word.
		 */
		CustomerRegister(final int p) {
			register.withValue(p);
		}

				
		public int getReserved() {
			// Returns all 32 bits.
			return register.getIntValue(CustomerRegisterField.F0_reserved_31_0);
		}

        @Override
        public int getSize() {
            // Width as reported by the copied mapper.
            return register.getIntBits();
        }

        private static BitsMapper<CustomerRegisterField> createRegister() {
            // Fresh copy for each new instance.
            return layout.copy();
        }

        @Override
        public OemCfgAddr descriptor() {
            // Always the code-1280 constant.
            return Ox0500_OEMCFGADDR_CUSTOMER_Repeat;
        }

        public static enum CustomerRegisterField implements Describable {

			/**
			 * Single range covering the whole word.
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

		
		/**
		 * Shared layout built once.
		 */
		private static final BitsMapper<Lprof0Header1Field> layout =
				EnumBuilders.EnumMapper.buildIndex(Lprof0Header1Field.values());
		
		/**
		 * Initialised before either constructor body.
		 */
		private final BitsMapper<Lprof0Header1Field> register = createRegister();

		
		/**
		 * For 0x80030010: Indy entry count 0x10, VREG entry count 3 and valid flag 1.
		 */
		CustomLprof0Header1Descriptor(final int p) {
			register.withValue(p);
		}
				
		/**
		 * Per-field path reached through customLprof0Header1 with three values in field order.
		 */
		CustomLprof0Header1Descriptor(final int indyEntries, final int vregEntries, final int validFlag) {
			// Bits 0-15, counts up to 65535.
			register.putValue(Lprof0Header1Field.F0_Number_of_Indy_register_Entries, indyEntries);
			// Bits 16-30, 15 bits wide.
			register.putValue(Lprof0Header1Field.F1_Number_of_VREG_Entries, vregEntries);
			// Bit 31.
			register.putValue(Lprof0Header1Field.F2_Valid_Flag, validFlag);
		}

		public int getIndyEntryCount() {
			// Bits 0-15.
			return register.getIntValue(Lprof0Header1Field.F0_Number_of_Indy_register_Entries);
		}

		public int getVregEntryCount() {
			// Bits 16-30.
			return register.getIntValue(Lprof0Header1Field.F1_Number_of_VREG_Entries);
		}

		public int getValidFlag() {
			// Bit 31.
			return register.getIntValue(Lprof0Header1Field.F2_Valid_Flag);
		}

        @Override
        public int getSize() {
            // Width as reported by the copied mapper.
            return register.getIntBits();
        }

        private static BitsMapper<Lprof0Header1Field> createRegister() {
            // Fresh copy for each new instance.
            return layout.copy();
        }

        @Override
        public OemCfgAddr descriptor() {
            // Fixed at the code-1536 constant.
            return OemCfgAddr.Ox0600_OEMCFGADDR_CUSTOM_LPROF0_HEADER_1;
        }

        public static enum Lprof0Header1Field implements Describable {

			F0_Number_of_Indy_register_Entries(Descriptor.of(0, 15)),
			F1_Number_of_VREG_Entries(Descriptor.of(16, 30)),
			/**
			 * Top bit, directly above the 15-bit count.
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
		
		
		/**
		 * Shared layout built once.
		 */
		private static final BitsMapper<Lprof0Header2Field> layout =
				EnumBuilders.EnumMapper.buildIndex(Lprof0Header2Field.values());
		
		/**
		 * Initialised before either constructor body.
		 */
		private final BitsMapper<Lprof0Header2Field> register = createRegister();

		
		/**
		 * For 0x00000201, getStepping returns 1 and getRevision returns 2.
		 */
		CustomLprof0Header2Descriptor(final int p) {
			register.withValue(p);
		}
				
		/**
		 * Per-field path reached through customLprof0Header2; stepping fills bits 0-7, revision
		 * 8-15, reserved 16-31.
		 */
		CustomLprof0Header2Descriptor(final int stepping, final int revision, final int reserved) {
			register.putValue(Lprof0Header2Field.F0_Indy_chip_stepping, stepping);
			register.putValue(Lprof0Header2Field.F1_Indy_chip_revision, revision);
			register.putValue(Lprof0Header2Field.F2_reserved_31_16, reserved);
		}

		public int getStepping() {
			// Bits 0-7.
			return register.getIntValue(Lprof0Header2Field.F0_Indy_chip_stepping);
		}

		public int getRevision() {
			// Bits 8-15.
			return register.getIntValue(Lprof0Header2Field.F1_Indy_chip_revision);
		}

		public int getReserved() {
			// Bits 16-31.
			return register.getIntValue(Lprof0Header2Field.F2_reserved_31_16);
		}

        @Override
        public int getSize() {
            // Width as reported by the copied mapper.
            return register.getIntBits();
        }

        private static BitsMapper<Lprof0Header2Field> createRegister() {
            // Fresh copy for each new instance.
            return layout.copy();
        }

        @Override
        public OemCfgAddr descriptor() {
            // Fixed at the code-1537 constant.
            return OemCfgAddr.Ox0601_OEMCFGADDR_CUSTOM_LPROF0_HEADER_2;
        }

        public static enum Lprof0Header2Field implements Describable {

			F0_Indy_chip_stepping(Descriptor.of(0, 7)),
			F1_Indy_chip_revision(Descriptor.of(8, 15)),
			/**
			 * Upper half of the word.
			 */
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

		
		/**
		 * Shared layout built once.
		 */
		private static final BitsMapper<Lprof0MacField> layout =
				EnumBuilders.EnumMapper.buildIndex(Lprof0MacField.values());
		
		/**
		 * Initialised before the constructor body.
		 */
		private final BitsMapper<Lprof0MacField> register = createRegister();

		
		/**
		 * Loads one whole word of the run.
		 */
		CustomLprof0MacRepeatDescriptor(final int p) {
			register.withValue(p);
		}
				
		public int getRegisterValue() {
			// Returns all 32 bits.
			return register.getIntValue(Lprof0MacField.F0_Register_Value);
		}

		@Override
        public int getSize() {
            // Width as reported by the copied mapper.
            return register.getIntBits();
        }

        private static BitsMapper<Lprof0MacField> createRegister() {
            // Fresh copy for each new instance.
            return layout.copy();
        }

        @Override
        public OemCfgAddr descriptor() {
            // Always the code-1538 constant.
            return OemCfgAddr.Ox0602_OEMCFGADDR_CUSTOM_LPROF0_MAC_Repeat;
        }

        public static enum Lprof0MacField implements Describable {

			/**
			 * Single range covering the whole word.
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

		
		/**
		 * Shared layout built once.
		 */
		private static final BitsMapper<Lprof0IndyField> layout =
				EnumBuilders.EnumMapper.buildIndex(Lprof0IndyField.values());
		
		/**
		 * Initialised before either constructor body.
		 */
		private final BitsMapper<Lprof0IndyField> register = createRegister();

		
		/**
		 * For 0x0123ABCD: value 0xABCD, address 0x123 and reserved 0.
		 */
		CustomLprof0IndyRepeatDescriptor(final int p) {
			register.withValue(p);
		}
				
		/**
		 * Per-field path reached through customLprof0Indy; value fills bits 0-15, address 16-27,
		 * reserved 28-31.
		 */
		CustomLprof0IndyRepeatDescriptor(final int value, final int address, final int reserved) {
			register.putValue(Lprof0IndyField.F0_Indy_Register_Value, value);
			register.putValue(Lprof0IndyField.F1_Indy_Register_Address, address);
			register.putValue(Lprof0IndyField.F2_reserved_31_28, reserved);
		}

		public int getIndyValue() {
			// Bits 0-15.
			return register.getIntValue(Lprof0IndyField.F0_Indy_Register_Value);
		}

		public int getIndyAddress() {
			// Bits 16-27.
			return register.getIntValue(Lprof0IndyField.F1_Indy_Register_Address);
		}

		public int getReserved() {
			// Bits 28-31.
			return register.getIntValue(Lprof0IndyField.F2_reserved_31_28);
		}

		@Override
        public int getSize() {
            // Width as reported by the copied mapper.
            return register.getIntBits();
        }

        private static BitsMapper<Lprof0IndyField> createRegister() {
            // Fresh copy for each new instance.
            return layout.copy();
        }

        @Override
        public OemCfgAddr descriptor() {
            // Always the code-1584 constant.
            return OemCfgAddr.Ox0630_OEMCFGADDR_CUSTOM_LPROF0_INDY_Repeat;
        }

        public static enum Lprof0IndyField implements Describable {

			F0_Indy_Register_Value(Descriptor.of(0, 15)),
			/**
			 * 12 bits, values 0 to 4095.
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

		
		/**
		 * Shared layout built once; the same ranges as the profile 0 header.
		 */
		private static final BitsMapper<Lprof1Header1Field> layout =
				EnumBuilders.EnumMapper.buildIndex(Lprof1Header1Field.values());
		
		/**
		 * Initialised before either constructor body.
		 */
		private final BitsMapper<Lprof1Header1Field> register = createRegister();

		
		/**
		 * For 0x80020008: Indy entry count 8, VREG entry count 2 and valid flag 1.
		 */
		CustomLprof1Header1Descriptor(final int p) {
			register.withValue(p);
		}
				
		/**
		 * Per-field path reached through customLprof1Header1 with three values in field order.
		 */
		CustomLprof1Header1Descriptor(final int indyEntries, final int vregEntries, final int validFlag) {
			// Bits 0-15.
			register.putValue(Lprof1Header1Field.F0_Number_of_Indy_register_Entries, indyEntries);
			// Bits 16-30.
			register.putValue(Lprof1Header1Field.F1_Number_of_VREG_Entries, vregEntries);
			// Bit 31.
			register.putValue(Lprof1Header1Field.F2_Valid_Flag, validFlag);
		}

		public int getIndyEntryCount() {
			// Bits 0-15.
			return register.getIntValue(Lprof1Header1Field.F0_Number_of_Indy_register_Entries);
		}

		public int getVregEntryCount() {
			// Bits 16-30.
			return register.getIntValue(Lprof1Header1Field.F1_Number_of_VREG_Entries);
		}

		public int getValidFlag() {
			// Bit 31.
			return register.getIntValue(Lprof1Header1Field.F2_Valid_Flag);
		}


		@Override
		public int getSize() {
		    // Width as reported by the copied mapper.
		    return register.getIntBits();
		}

        private static BitsMapper<Lprof1Header1Field> createRegister() {
            // Fresh copy for each new instance.
            return layout.copy();
        }

        @Override
        public OemCfgAddr descriptor() {
            // Fixed at the code-2352 constant.
            return OemCfgAddr.Ox0930_OEMCFGADDR_CUSTOM_LPROF1_HEADER_1;
        }

        public static enum Lprof1Header1Field implements Describable {
			F0_Number_of_Indy_register_Entries(Descriptor.of(0, 15)),
			F1_Number_of_VREG_Entries(Descriptor.of(16, 30)),
			/**
			 * Top bit, directly above the 15-bit count.
			 */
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

		
		/**
		 * Shared layout built once.
		 */
		private static final BitsMapper<Lprof1Header2Field> layout =
				EnumBuilders.EnumMapper.buildIndex(Lprof1Header2Field.values());
		
		/**
		 * Initialised before either constructor body.
		 */
		private final BitsMapper<Lprof1Header2Field> register = createRegister();

		
		/**
		 * For 0x00000302, getStepping returns 2 and getRevision returns 3.
		 */
		CustomLprof1Header(final int p) {
			register.withValue(p);
		}

		/**
		 * Reached through newCustomLprof1Header, whose three arguments arrive here as stepping,
		 * revision and reserved by position.
		 */
		CustomLprof1Header(final int stepping, final int revision, final int reserved) {
			register.putValue(Lprof1Header2Field.F0_Indy_chip_stepping, stepping);
			register.putValue(Lprof1Header2Field.F1_Indy_chip_revision, revision);
			register.putValue(Lprof1Header2Field.F2_reserved_31_16, reserved);
		}

		public int getStepping() {
			// Bits 0-7.
			return register.getIntValue(Lprof1Header2Field.F0_Indy_chip_stepping);
		}

		public int getRevision() {
			// Bits 8-15.
			return register.getIntValue(Lprof1Header2Field.F1_Indy_chip_revision);
		}

		public int getReserved() {
			// Bits 16-31.
			return register.getIntValue(Lprof1Header2Field.F2_reserved_31_16);
		}
		
		
       @Override
        public int getSize() {
            // Width as reported by the copied mapper.
            return register.getIntBits();
        }

        private static BitsMapper<Lprof1Header2Field> createRegister() {
            // Fresh copy for each new instance.
            return layout.copy();
        }

        @Override
        public OemCfgAddr descriptor() {
            // Fixed at the code-2353 constant.
            return OemCfgAddr.Ox0931_OEMCFGADDR_CUSTOM_LPROF1_HEADER_2;
        }

        public static enum Lprof1Header2Field implements Describable {

			F0_Indy_chip_stepping(Descriptor.of(0, 7)),
			F1_Indy_chip_revision(Descriptor.of(8, 15)),
			/**
			 * Upper half of the word.
			 */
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

		
		/**
		 * Shared layout built once.
		 */
		private static final BitsMapper<Lprof1MacField> layout =
				EnumBuilders.EnumMapper.buildIndex(Lprof1MacField.values());
		
		/**
		 * Initialised before the constructor body.
		 */
		private final BitsMapper<Lprof1MacField> register = createRegister();

		
		/**
		 * Loads one whole word of the run.
		 */
		CustomLprof1Mac(final int p) {
			register.withValue(p);
		}
				
		public int getRegisterValue() {
			// Returns all 32 bits.
			return register.getIntValue(Lprof1MacField.F0_Register_Value);
		}


		@Override
		public int getSize() {
		    // Width as reported by the copied mapper.
		    return register.getIntBits();
		}

        private static BitsMapper<Lprof1MacField> createRegister() {
            // Fresh copy for each new instance.
            return layout.copy();
        }

        @Override
        public OemCfgAddr descriptor() {
            // Always the code-2354 constant.
            return OemCfgAddr.Ox0932_OEMCFGADDR_CUSTOM_LPROF1_MAC_Repeat;
        }

		
        public static enum Lprof1MacField implements Describable {
			/**
			 * Single range covering the whole word.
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

		
		/**
		 * Shared layout built once.
		 */
		private static final BitsMapper<Lprof1IndyField> layout =
				EnumBuilders.EnumMapper.buildIndex(Lprof1IndyField.values());
		
		/**
		 * Initialised before either constructor body.
		 */
		private final BitsMapper<Lprof1IndyField> register = createRegister();

		
		/**
		 * For 0x0456000F: value 0x000F, address 0x456 and reserved 0.
		 */
		CustomLprof1Indy(final int p) {
			register.withValue(p);
		}
				
		/**
		 * Reached through newCustomLprof1Indy; its three arguments arrive here as value, address
		 * and reserved by position.
		 */
		CustomLprof1Indy(final int value, final int address, final int reserved) {
			register.putValue(Lprof1IndyField.F0_Indy_Register_Value, value);
			register.putValue(Lprof1IndyField.F1_Indy_Register_Address, address);
			register.putValue(Lprof1IndyField.F2_reserved_31_28, reserved);
		}

		public int getIndyValue() {
			// Bits 0-15.
			return register.getIntValue(Lprof1IndyField.F0_Indy_Register_Value);
		}

		public int getIndyAddress() {
			// Bits 16-27.
			return register.getIntValue(Lprof1IndyField.F1_Indy_Register_Address);
		}

		public int getReserved() {
			// Bits 28-31.
			return register.getIntValue(Lprof1IndyField.F2_reserved_31_28);
		}
		
    	@Override
		public int getSize() {
		    // Width as reported by the copied mapper.
		    return register.getIntBits();
		}

        private static BitsMapper<Lprof1IndyField> createRegister() {
            // Fresh copy for each new instance.
            return layout.copy();
        }

        @Override
        public OemCfgAddr descriptor() {
            // Always the code-2400 constant.
            return OemCfgAddr.Ox0960_OEMCFGADDR_CUSTOM_LPROF1_INDY_Repeat;
        }


		
		public static enum Lprof1IndyField implements Describable {
			F0_Indy_Register_Value(Descriptor.of(0, 15)),
			/**
			 * 12 bits, values 0 to 4095.
			 */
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

		
		/**
		 * Shared layout built once.
		 */
		private static final BitsMapper<RegInitCtrlField> layout =
				EnumBuilders.EnumMapper.buildIndex(RegInitCtrlField.values());
		
		/**
		 * Initialised before either constructor body.
		 */
		private final BitsMapper<RegInitCtrlField> register = createRegister();

		
		/**
		 * For 0x01234567: address 0x567, type 4, bit shift 6, bank 0x12 and reserved 0.
		 */
		RegInitCtrl(final int p) {
			register.withValue(p);
		}
				
		/**
		 * Reached through newRegInitCtrl, whose five arguments arrive here as address, type,
		 * shiftbit, bank and reserved by position.
		 */
		RegInitCtrl(final int address, final int type, final int shiftbit, final int bank, final int reserved) {
			// Bits 0-11, values 0 to 4095.
			register.putValue(RegInitCtrlField.F0_address, address);
			// Bits 12-14, values 0 to 7.
			register.putValue(RegInitCtrlField.F1_type, type);
			// Bits 15-19, values 0 to 31.
			register.putValue(RegInitCtrlField.F2_bit_shift, shiftbit);
			// Bits 20-27, one byte.
			register.putValue(RegInitCtrlField.F3_bank, bank);
			// Bits 28-31.
			register.putValue(RegInitCtrlField.F4_reserved, reserved);
		}

		public int getAddress() {
			// Bits 0-11.
			return register.getIntValue(RegInitCtrlField.F0_address);
		}

		public int getType() {
			// Bits 12-14.
			return register.getIntValue(RegInitCtrlField.F1_type);
		}

		public int getBitShift() {
			// Bits 15-19.
			return register.getIntValue(RegInitCtrlField.F2_bit_shift);
		}

		public int getBank() {
			// Bits 20-27.
			return register.getIntValue(RegInitCtrlField.F3_bank);
		}

		public int getReserved() {
			// Bits 28-31.
			return register.getIntValue(RegInitCtrlField.F4_reserved);
		}

       @Override
        public int getSize() {
            // Width as reported by the copied mapper.
            return register.getIntBits();
        }

        private static BitsMapper<RegInitCtrlField> createRegister() {
            // Fresh copy for each new instance.
            return layout.copy();
        }

        @Override
        public OemCfgAddr descriptor() {
            // Always the code-3168 constant.
            return OemCfgAddr.Ox0C60_OEMCFGADDR_REG_INIT_CTRL_Repeat;
        }

        
        public static enum RegInitCtrlField implements Describable {

			F0_address(Descriptor.of(0, 11)),
			F1_type(Descriptor.of(12, 14)),
			F2_bit_shift(Descriptor.of(15, 19)),
			F3_bank(Descriptor.of(20, 27)),
			/**
			 * The widths 12, 3, 5, 8 and 4 add up to 32.
			 */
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

		
		/**
		 * Shared layout built once.
		 */
		private static final BitsMapper<RegInitDataField> layout =
				EnumBuilders.EnumMapper.buildIndex(RegInitDataField.values());
		
		/**
		 * Initialised before either constructor body.
		 */
		private final BitsMapper<RegInitDataField> register = createRegister();

		
		/**
		 * For 0x56781234, getData0 returns 0x1234 and getData1 returns 0x5678.
		 */
		RegInitData(final int p) {
			register.withValue(p);
		}
				
		/**
		 * data0 fills the low half and data1 the high half; newRegInitData passes its arguments
		 * here in that order.
		 */
		RegInitData(final int data0, final int data1) {
			register.putValue(RegInitDataField.F0_data_0, data0);
			register.putValue(RegInitDataField.F1_data_1, data1);
		}

		public int getData0() {
			// Bits 0-15.
			return register.getIntValue(RegInitDataField.F0_data_0);
		}

		public int getData1() {
			// Bits 16-31.
			return register.getIntValue(RegInitDataField.F1_data_1);
		}

       @Override
        public int getSize() {
            // Width as reported by the copied mapper.
            return register.getIntBits();
        }

        private static BitsMapper<RegInitDataField> createRegister() {
            // Fresh copy for each new instance.
            return layout.copy();
        }

        @Override
        public OemCfgAddr descriptor() {
            // Always the code-3169 constant.
            return OemCfgAddr.Ox0C61_OEMCFGADDR_REG_INIT_DATA_Repeat;
        }

        public static enum RegInitDataField implements Describable {

			F0_data_0(Descriptor.of(0, 15)),
			/**
			 * High half, directly above data_0.
			 */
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

		
		/**
		 * Shared layout built once.
		 */
		private static final BitsMapper<ExpansionRegister2Field> layout =
				EnumBuilders.EnumMapper.buildIndex(ExpansionRegister2Field.values());
		
		/**
		 * Initialised before the constructor body.
		 */
		private final BitsMapper<ExpansionRegister2Field> register = createRegister();

		
		/**
		 * Loads one whole word of the run.
		 */
		Expansion2(final int p) {
			register.withValue(p);
		}
				
		public int getReserved() {
			// Returns all 32 bits.
			return register.getIntValue(ExpansionRegister2Field.F0_reserved_31_0);
		}

		@Override
		public int getSize() {
		    // Width as reported by the copied mapper.
		    return register.getIntBits();
		}

        private static BitsMapper<ExpansionRegister2Field> createRegister() {
            // Fresh copy for each new instance.
            return layout.copy();
        }

        @Override
        public OemCfgAddr descriptor() {
            // Always the code-3680 constant.
            return OemCfgAddr.Ox0E60_OEMCFGADDR_EXPANSION_2_Repeat;
        }

        public static enum ExpansionRegister2Field implements Describable {

			/**
			 * Single range covering the whole word.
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

		
		/**
		 * Shared layout built once.
		 */
		private static final BitsMapper<OemAutoInit1Field> layout =
				EnumBuilders.EnumMapper.buildIndex(OemAutoInit1Field.values());
		
		/**
		 * Initialised before the constructor body.
		 */
		private final BitsMapper<OemAutoInit1Field> register = createRegister();

		
		/**
		 * Loads the whole word.
		 */
		OemAutoInit1(final int p) {
			register.withValue(p);
		}

		public int getInitValue() {
			// Returns all 32 bits.
			return register.getIntValue(OemAutoInit1Field.F0_oem_auto_init_1);
		}


		@Override
		public int getSize() {
		    // Width as reported by the copied mapper.
		    return register.getIntBits();
		}

        private static BitsMapper<OemAutoInit1Field> createRegister() {
            // Fresh copy for each new instance.
            return layout.copy();
        }

        @Override
        public OemCfgAddr descriptor() {
            // Fixed at the code-8182 constant.
            return OemCfgAddr.Ox1FF6_OEMCFGADDR_OEM_AUTO_INIT_1;
        }
		

		public static enum OemAutoInit1Field implements Describable {

			/**
			 * Single range covering the whole word.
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

		
		/**
		 * Shared layout built once.
		 */
		private static final BitsMapper<OemAutoInit2Field> layout =
				EnumBuilders.EnumMapper.buildIndex(OemAutoInit2Field.values());
		
		/**
		 * Initialised before the constructor body.
		 */
		private final BitsMapper<OemAutoInit2Field> register = createRegister();

		
		/**
		 * Loads the whole word.
		 */
		OemAutoInit2(final int p) {
			register.withValue(p);
		}

		public int getInitValue() {
			// Returns all 32 bits.
			return register.getIntValue(OemAutoInit2Field.F0_oem_auto_init_2);
		}

		@Override
		public int getSize() {
		    // Width as reported by the copied mapper.
		    return register.getIntBits();
		}

        private static BitsMapper<OemAutoInit2Field> createRegister() {
            // Fresh copy for each new instance.
            return layout.copy();
        }

        @Override
        public OemCfgAddr descriptor() {
            // Fixed at the code-8183 constant.
            return OemCfgAddr.Ox1FF7_OEMCFGADDR_OEM_AUTO_INIT_2;
        }
		

		public static enum OemAutoInit2Field implements Describable {

			/**
			 * Single range covering the whole word.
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
	
	
	/**
	 * Two access modes declared alongside the addresses; the constants carry no code or data of
	 * their own.
	 */
	public static enum AccessMode {
		/**
		 * The trailing comma after the last constant is legal and adds nothing.
		 */
		Normal, NormalReadOnly,
	}

}
