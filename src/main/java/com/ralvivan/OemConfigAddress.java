package com.ralvivan;

import com.ralvivan.BitFields.EnumMapper;
import com.ralvivan.BitFields.EnumMapper.Describable;
import com.ralvivan.BitFields.EnumMapper.Describable.Descriptor;
import com.ralvivan.support.util.BitUtils.Mapping.BitsMapper;

enum OemConfigAddress {
    ;


    public static final class Checksum extends ConfigBase {

        /**
         * Built once, at class initialization, from ChecksumField.values(), which returns the
         * constants in declaration order. Adding, removing or reordering a constant changes the
         * template for every instance created afterwards.
         */
        private static final BitsMapper<ChecksumField> layout = EnumMapper.buildIndex(ChecksumField.values());
        /**
         * Instance state goes through the mapper returned by layout.copy(), not through the static
         * layout itself, because the constructor writes into it with withValue. Writing straight
         * into layout would touch the one object every Checksum is built from.
         */
        private final BitsMapper<ChecksumField> fields = createFields();

        /**
         * Java runs field initializers before the constructor body, so fields already holds its
         * mapper when withValue is called here. The static layout is set up even earlier, at class
         * initialization. The whole int is handed to the mapper, and this class does no range
         * check of its own.
         */
        Checksum(int w0_without0x) {
            this.fields.withValue(w0_without0x);
        }

        public int getChecksum() {
            return fields.getIntValue(ChecksumField.F0_checksum);
        }

        @Override
        public int getSize() {
            // The size comes from the mapper's getIntBits. It therefore follows the field layout
            // copied from layout, not the value stored by the constructor.
            return fields.getIntBits();
        }

        private static BitsMapper<ChecksumField> createFields() {
            return layout.copy();
        }

        @Override
        public OemConfigAddress descriptor() {
            // Fixed address tag for this class. Every Checksum reports the same address, whatever
            // word it holds.
            return Ox0008_OEMCFGADDR_CHECKSUM;
        }

        /**
         * Field list for the checksum word. Each constant carries the range returned by
         * descriptor(), and the constants reach buildIndex through values() when layout is built.
         */
        public enum ChecksumField implements Describable {
            /**
             * Bounds 0 and 31 match the 32 bits of a Java int, so this single field is meant to
             * take the whole word given to the constructor. A second field would have to share or
             * split that range.
             */
            F0_checksum(Descriptor.of(0, 31))
            ;
            /**
             * Assigned once in the constructor and final, so the range of a constant cannot change
             * at run time.
             */
            private final Descriptor range;

            ChecksumField(Descriptor scope) {
                range = scope;
            }

            @Override
            public Descriptor descriptor() {
                return range;
            }
        }
    }


    /**
     * Holder of static factories, one per address constant. Each factory packs its word arguments
     * into an int[] in parameter order and passes that array to createWithArgs, together with the
     * target class and the address. The number of words for an address is fixed by the factory's
     * parameter list, so callers cannot pass more or fewer. The class is abstract, so ConfigBase
     * itself cannot be instantiated.
     */
    public static abstract class ConfigBase {

        /**
         * Each address constant below is used by exactly one factory, and the factories run in
         * ascending address order. Adding an address means adding one factory in its place in that
         * order. Static methods declared final cannot be hidden by a subclass static method with
         * the same signature.
         */
        public static final ReservedOption08F reserved08F(int w0_without0x) {
            OemConfigAddress _oemConfigAddress = OemConfigAddress.Ox008F_OEMCFGADDR_RESERVED_08F;
            // A fresh one-element array is built on every call, so two calls never pass the same
            // array instance to createWithArgs.
            int[] ints = new int[]{w0_without0x};
            // This method only packs the word. Any check of the value or of the array length has
            // to happen in createWithArgs or in the target class.
            return ConfigBase.createWithArgs(ReservedOption08F.class, _oemConfigAddress, ints);
        }

        public static final ReservedOption090 reserved090(int w0_without0x) {
            OemConfigAddress _oemConfigAddress = OemConfigAddress.Ox0090_OEMCFGADDR_RESERVED_090;
            int[] ints = new int[]{w0_without0x};
            return ConfigBase.createWithArgs(ReservedOption090.class, _oemConfigAddress, ints);
        }

        public static final RfCalFwdPwrA2Option rfCalFwdPwrA2(int w0_without0x) {
            OemConfigAddress _oemConfigAddress = OemConfigAddress.Ox0091_OEMCFGADDR_RFCAL_FWDPWR_A2;
            int[] ints = new int[]{w0_without0x};
            return ConfigBase.createWithArgs(RfCalFwdPwrA2Option.class, _oemConfigAddress, ints);
        }

        public static final RfCalFwdPwrA1Option rfCalFwdPwrA1(int w0_without0x) {
            OemConfigAddress _oemConfigAddress = OemConfigAddress.Ox0092_OEMCFGADDR_RFCAL_FWDPWR_A1;
            int[] ints = new int[]{w0_without0x};
            return ConfigBase.createWithArgs(RfCalFwdPwrA1Option.class, _oemConfigAddress, ints);
        }

        public static final RfCalFwdPwrA0Option rfCalFwdPwrA0(int w0_without0x) {
            OemConfigAddress _oemConfigAddress = OemConfigAddress.Ox0093_OEMCFGADDR_RFCAL_FWDPWR_A0;
            int[] ints = new int[]{w0_without0x};
            return ConfigBase.createWithArgs(RfCalFwdPwrA0Option.class, _oemConfigAddress, ints);
        }

        public static final GgainNeg7Option ggainNeg7(int w0_without0x) {
            OemConfigAddress _oemConfigAddress = OemConfigAddress.Ox0094_OEMCFGADDR_GGAIN_NEG7_X;
            int[] ints = new int[]{w0_without0x};
            return ConfigBase.createWithArgs(GgainNeg7Option.class, _oemConfigAddress, ints);
        }

        public static final GgainNeg5Option ggainNeg5(int w0_without0x) {
            OemConfigAddress _oemConfigAddress = OemConfigAddress.Ox0095_OEMCFGADDR_GGAIN_NEG5_X;
            int[] ints = new int[]{w0_without0x};
            return ConfigBase.createWithArgs(GgainNeg5Option.class, _oemConfigAddress, ints);
        }

        public static final GgainNeg3Option ggainNeg3(int w0_without0x) {
            OemConfigAddress _oemConfigAddress = OemConfigAddress.Ox0096_OEMCFGADDR_GGAIN_NEG3_X;
            int[] ints = new int[]{w0_without0x};
            return ConfigBase.createWithArgs(GgainNeg3Option.class, _oemConfigAddress, ints);
        }

        public static final GgainNeg1Option ggainNeg1(int w0_without0x) {
            OemConfigAddress _oemConfigAddress = OemConfigAddress.Ox0097_OEMCFGADDR_GGAIN_NEG1_X;
            int[] ints = new int[]{w0_without0x};
            return ConfigBase.createWithArgs(GgainNeg1Option.class, _oemConfigAddress, ints);
        }

        public static final EngTestResultSelector ggainPlus1(int w0_without0x) {
            OemConfigAddress _oemConfigAddress = OemConfigAddress.Ox0098_OEMCFGADDR_GGAIN_PLUS1_X;
            int[] ints = new int[]{w0_without0x};
            return ConfigBase.createWithArgs(EngTestResultSelector.class, _oemConfigAddress, ints);
        }

        public static final GgainPlus3Option ggainPlus3(int w0_without0x) {
            OemConfigAddress _oemConfigAddress = OemConfigAddress.Ox0099_OEMCFGADDR_GGAIN_PLUS3_X;
            int[] ints = new int[]{w0_without0x};
            return ConfigBase.createWithArgs(GgainPlus3Option.class, _oemConfigAddress, ints);
        }

        public static final GgainPlus5Option ggainPlus5(int w0_without0x) {
            OemConfigAddress _oemConfigAddress = OemConfigAddress.Ox009A_OEMCFGADDR_GGAIN_PLUS5_X;
            int[] ints = new int[]{w0_without0x};
            return ConfigBase.createWithArgs(GgainPlus5Option.class, _oemConfigAddress, ints);
        }

        public static final GgainPlus7Option ggainPlus7(int w0_without0x) {
            OemConfigAddress _oemConfigAddress = OemConfigAddress.Ox009B_OEMCFGADDR_GGAIN_PLUS7_X;
            int[] ints = new int[]{w0_without0x};
            return ConfigBase.createWithArgs(GgainPlus7Option.class, _oemConfigAddress, ints);
        }

        /**
         * Two words, stored in parameter order. For example, rssiThreshold(5, 9) passes {5, 9},
         * with w0 at index 0 and w1 at index 1.
         */
        public static final InjectRandomTxCount rssiThreshold(int w0_without0x, int w1_without0x) {
            OemConfigAddress _oemConfigAddress = OemConfigAddress.Ox009C_OEMCFGADDR_RSSI_THRESHOLD;
            int[] ints = new int[]{w0_without0x, w1_without0x};
            return ConfigBase.createWithArgs(InjectRandomTxCount.class, _oemConfigAddress, ints);
        }

        public static final RegulatoryRegionOption regulatoryRegion(int w0_without0x) {
            OemConfigAddress _oemConfigAddress = OemConfigAddress.Ox009D_OEMCFGADDR_REGULATORY_REGION;
            int[] ints = new int[]{w0_without0x};
            return ConfigBase.createWithArgs(RegulatoryRegionOption.class, _oemConfigAddress, ints);
        }

        public static final FormatOemConfiguration hwOptionsFormat(int w0_without0x) {
            OemConfigAddress _oemConfigAddress = OemConfigAddress.Ox009E_OEMCFGADDR_HW_OPTIONS_FORMAT;
            int[] ints = new int[]{w0_without0x};
            return ConfigBase.createWithArgs(FormatOemConfiguration.class, _oemConfigAddress, ints);
        }

        /**
         * Nine words, placed at indexes 0 to 8 in parameter order. Swapping two arguments swaps
         * their slots in the array, and nothing here detects it.
         */
        public static final FormatOemKeyCheck hwOptions0(int w0_without0x, int w1_without0x, int w2_without0x, int w3_without0x, int w4_without0x, int w5_without0x, int w6_without0x, int w7_without0x, int w8_without0x) {
            OemConfigAddress _oemConfigAddress = OemConfigAddress.Ox009F_OEMCFGADDR_HW_OPTIONS0;
            int[] ints = new int[]{w0_without0x, w1_without0x, w2_without0x, w3_without0x, w4_without0x, w5_without0x, w6_without0x, w7_without0x, w8_without0x};
            return ConfigBase.createWithArgs(FormatOemKeyCheck.class, _oemConfigAddress, ints);
        }

        /**
         * Two words, with w0 at index 0 and w1 at index 1.
         */
        public static final CalibrationControl hwOptions1(int w0_without0x, int w1_without0x) {
            OemConfigAddress _oemConfigAddress = OemConfigAddress.Ox00A0_OEMCFGADDR_HW_OPTIONS1;
            int[] ints = new int[]{w0_without0x, w1_without0x};
            return ConfigBase.createWithArgs(CalibrationControl.class, _oemConfigAddress, ints);
        }

        /**
         * Three words in order. For example, hwOptions2(1, 2, 3) passes {1, 2, 3}.
         */
        public static final CalPaBiasConfig hwOptions2(int w0_without0x, int w1_without0x, int w2_without0x) {
            OemConfigAddress _oemConfigAddress = OemConfigAddress.Ox00A1_OEMCFGADDR_HW_OPTIONS2;
            int[] ints = new int[]{w0_without0x, w1_without0x, w2_without0x};
            return ConfigBase.createWithArgs(CalPaBiasConfig.class, _oemConfigAddress, ints);
        }

        /**
         * Four words, placed at indexes 0 to 3 in parameter order.
         */
        public static final HwOptions3Option hwOptions3(int w0_without0x, int w1_without0x, int w2_without0x, int w3_without0x) {
            OemConfigAddress _oemConfigAddress = OemConfigAddress.Ox00A2_OEMCFGADDR_HW_OPTIONS3;
            int[] ints = new int[]{w0_without0x, w1_without0x, w2_without0x, w3_without0x};
            return ConfigBase.createWithArgs(HwOptions3Option.class, _oemConfigAddress, ints);
        }

        public static final CalPaBiasMeasurement hwOptions4(int w0_without0x) {
            OemConfigAddress _oemConfigAddress = OemConfigAddress.Ox00A3_OEMCFGADDR_HW_OPTIONS4;
            int[] ints = new int[]{w0_without0x};
            return ConfigBase.createWithArgs(CalPaBiasMeasurement.class, _oemConfigAddress, ints);
        }

        public static final CalPaBiasTargetCurrent hwOptions5(int w0_without0x) {
            OemConfigAddress _oemConfigAddress = OemConfigAddress.Ox00A4_OEMCFGADDR_HW_OPTIONS5;
            int[] ints = new int[]{w0_without0x};
            return ConfigBase.createWithArgs(CalPaBiasTargetCurrent.class, _oemConfigAddress, ints);
        }

        public static final CalPaBiasCurrentPerLsb hwOptions6(int w0_without0x) {
            OemConfigAddress _oemConfigAddress = OemConfigAddress.Ox00A5_OEMCFGADDR_HW_OPTIONS6;
            int[] ints = new int[]{w0_without0x};
            return ConfigBase.createWithArgs(CalPaBiasCurrentPerLsb.class, _oemConfigAddress, ints);
        }

        public static final HwOptions7Option hwOptions7(int w0_without0x) {
            OemConfigAddress _oemConfigAddress = OemConfigAddress.Ox00A6_OEMCFGADDR_HW_OPTIONS7;
            int[] ints = new int[]{w0_without0x};
            return ConfigBase.createWithArgs(HwOptions7Option.class, _oemConfigAddress, ints);
        }

        public static final CmnDiags hwOptions8(int w0_without0x) {
            OemConfigAddress _oemConfigAddress = OemConfigAddress.Ox00A7_OEMCFGADDR_HW_OPTIONS8;
            int[] ints = new int[]{w0_without0x};
            return ConfigBase.createWithArgs(CmnDiags.class, _oemConfigAddress, ints);
        }

        public static final HwOptions9Option hwOptions9(int w0_without0x) {
            OemConfigAddress _oemConfigAddress = OemConfigAddress.Ox00A8_OEMCFGADDR_HW_OPTIONS9;
            int[] ints = new int[]{w0_without0x};
            return ConfigBase.createWithArgs(HwOptions9Option.class, _oemConfigAddress, ints);
        }

        public static final HwOptionsAOption hwOptionsA(int w0_without0x) {
            OemConfigAddress _oemConfigAddress = OemConfigAddress.Ox00A9_OEMCFGADDR_HW_OPTIONSA;
            int[] ints = new int[]{w0_without0x};
            return ConfigBase.createWithArgs(HwOptionsAOption.class, _oemConfigAddress, ints);
        }

        public static final HwOptionsBOption hwOptionsB(int w0_without0x) {
            OemConfigAddress _oemConfigAddress = OemConfigAddress.Ox00AA_OEMCFGADDR_HW_OPTIONSB;
            int[] ints = new int[]{w0_without0x};
            return ConfigBase.createWithArgs(HwOptionsBOption.class, _oemConfigAddress, ints);
        }

        public static final HwOptionsCOption hwOptionsC(int w0_without0x) {
            OemConfigAddress _oemConfigAddress = OemConfigAddress.Ox00AB_OEMCFGADDR_HW_OPTIONSC;
            int[] ints = new int[]{w0_without0x};
            return ConfigBase.createWithArgs(HwOptionsCOption.class, _oemConfigAddress, ints);
        }

        public static final HwOptionsDOption hwOptionsD(int w0_without0x) {
            OemConfigAddress _oemConfigAddress = OemConfigAddress.Ox00AC_OEMCFGADDR_HW_OPTIONSD;
            int[] ints = new int[]{w0_without0x};
            return ConfigBase.createWithArgs(HwOptionsDOption.class, _oemConfigAddress, ints);
        }

        public static final HwOptionsEOption hwOptionsE(int w0_without0x) {
            OemConfigAddress _oemConfigAddress = OemConfigAddress.Ox00AD_OEMCFGADDR_HW_OPTIONSE;
            int[] ints = new int[]{w0_without0x};
            return ConfigBase.createWithArgs(HwOptionsEOption.class, _oemConfigAddress, ints);
        }

        public static final HwOptionsFOption hwOptionsF(int w0_without0x) {
            OemConfigAddress _oemConfigAddress = OemConfigAddress.Ox00AE_OEMCFGADDR_HW_OPTIONSF;
            int[] ints = new int[]{w0_without0x};
            return ConfigBase.createWithArgs(HwOptionsFOption.class, _oemConfigAddress, ints);
        }

        /**
         * Two words in parameter order for this address. The next factory follows the same pattern
         * for the neighbouring address.
         */
        public static final ProtocolSchedulerBlockHstProtschTxtimeOn rfCalFwdPwrTempCompC0(int w0_without0x, int w1_without0x) {
            OemConfigAddress _oemConfigAddress = OemConfigAddress.Ox00AF_OEMCFGADDR_RFCAL_FWDPWRTEMPCOMP_C0;
            int[] ints = new int[]{w0_without0x, w1_without0x};
            return ConfigBase.createWithArgs(ProtocolSchedulerBlockHstProtschTxtimeOn.class, _oemConfigAddress, ints);
        }

        public static final ProtocolSchedulerBlockHstProtschTxtimeOff rfCalFwdPwrTempCompC1(int w0_without0x, int w1_without0x) {
            OemConfigAddress _oemConfigAddress = OemConfigAddress.Ox00B0_OEMCFGADDR_RFCAL_FWDPWRTEMPCOMP_C1;
            int[] ints = new int[]{w0_without0x, w1_without0x};
            return ConfigBase.createWithArgs(ProtocolSchedulerBlockHstProtschTxtimeOff.class, _oemConfigAddress, ints);
        }

        public static final ProtocolSchedulerBlockHstProtschAdjcw rfCalFwdPwrTempCompRfu(int w0_without0x) {
            OemConfigAddress _oemConfigAddress = OemConfigAddress.Ox00B1_OEMCFGADDR_RFCAL_FWDPWRTEMPCOMP_RFU;
            int[] ints = new int[]{w0_without0x};
            return ConfigBase.createWithArgs(ProtocolSchedulerBlockHstProtschAdjcw.class, _oemConfigAddress, ints);
        }

        /**
         * Two words, w0 first, then w1.
         */
        public static final ProtocolSchedulerBlockHstProtschTxtimeOnOvhd rfCalFwdPwrFreqCompC0(int w0_without0x, int w1_without0x) {
            OemConfigAddress _oemConfigAddress = OemConfigAddress.Ox00B2_OEMCFGADDR_RFCAL_FWDPWRFREQCOMP_C0;
            int[] ints = new int[]{w0_without0x, w1_without0x};
            return ConfigBase.createWithArgs(ProtocolSchedulerBlockHstProtschTxtimeOnOvhd.class, _oemConfigAddress, ints);
        }

        public static final ProtocolSchedulerBlockHstProtschTxtimeOffOvhd rfCalFwdPwrFreqCompC1(int w0_without0x, int w1_without0x) {
            OemConfigAddress _oemConfigAddress = OemConfigAddress.Ox00B3_OEMCFGADDR_RFCAL_FWDPWRFREQCOMP_C1;
            int[] ints = new int[]{w0_without0x, w1_without0x};
            return ConfigBase.createWithArgs(ProtocolSchedulerBlockHstProtschTxtimeOffOvhd.class, _oemConfigAddress, ints);
        }

        public static final ProtocolSchedulerBlockHstProtschLbtrssi rfCalFwdPwrFreqCompRfu(int w0_without0x) {
            OemConfigAddress _oemConfigAddress = OemConfigAddress.Ox00B4_OEMCFGADDR_RFCAL_FWDPWRFREQCOMP_RFU;
            int[] ints = new int[]{w0_without0x};
            return ConfigBase.createWithArgs(ProtocolSchedulerBlockHstProtschLbtrssi.class, _oemConfigAddress, ints);
        }

        /**
         * Four words, w0 through w3, at indexes 0 to 3.
         */
        public static final MacBypassBlockHstMbpAddr protSchTxTime(int w0_without0x, int w1_without0x, int w2_without0x, int w3_without0x) {
            OemConfigAddress _oemConfigAddress = OemConfigAddress.Ox00B5_OEMCFGADDR_PROTSCH_TXTIME;
            int[] ints = new int[]{w0_without0x, w1_without0x, w2_without0x, w3_without0x};
            return ConfigBase.createWithArgs(MacBypassBlockHstMbpAddr.class, _oemConfigAddress, ints);
        }

        public static final MacBypassBlockHstMbpData protSchFTime(int w0_without0x) {
            OemConfigAddress _oemConfigAddress = OemConfigAddress.Ox00B6_OEMCFGADDR_PROTSCH_FTIME;
            int[] ints = new int[]{w0_without0x};
            return ConfigBase.createWithArgs(MacBypassBlockHstMbpData.class, _oemConfigAddress, ints);
        }

        public static final LprofSel reserved0B7(int w0_without0x) {
            OemConfigAddress _oemConfigAddress = OemConfigAddress.Ox00B7_OEMCFGADDR_RESERVED_0B7;
            int[] ints = new int[]{w0_without0x};
            return ConfigBase.createWithArgs(LprofSel.class, _oemConfigAddress, ints);
        }

        public static final LprofAddr reserved0B8(int w0_without0x) {
            OemConfigAddress _oemConfigAddress = OemConfigAddress.Ox00B8_OEMCFGADDR_RESERVED_0B8;
            int[] ints = new int[]{w0_without0x};
            return ConfigBase.createWithArgs(LprofAddr.class, _oemConfigAddress, ints);
        }

        public static final LprofData reserved0B9(int w0_without0x) {
            OemConfigAddress _oemConfigAddress = OemConfigAddress.Ox00B9_OEMCFGADDR_RESERVED_0B9;
            int[] ints = new int[]{w0_without0x};
            return ConfigBase.createWithArgs(LprofData.class, _oemConfigAddress, ints);
        }

        public static final OemAddr reserved0BA(int w0_without0x) {
            OemConfigAddress _oemConfigAddress = OemConfigAddress.Ox00BA_OEMCFGADDR_RESERVED_0BA;
            int[] ints = new int[]{w0_without0x};
            return ConfigBase.createWithArgs(OemAddr.class, _oemConfigAddress, ints);
        }

        public static final OemConfigBlockHstOemData reserved0BB(int w0_without0x) {
            OemConfigAddress _oemConfigAddress = OemConfigAddress.Ox00BB_OEMCFGADDR_RESERVED_0BB;
            int[] ints = new int[]{w0_without0x};
            return ConfigBase.createWithArgs(OemConfigBlockHstOemData.class, _oemConfigAddress, ints);
        }

        /**
         * Three words, w0 through w2, in parameter order.
         */
        public static final FreqCfgChanInfoOption freqCfgChanInfo(int w0_without0x, int w1_without0x, int w2_without0x) {
            OemConfigAddress _oemConfigAddress = OemConfigAddress.Ox00BC_OEMCFGADDR_FREQCFG_CHAN_INFO_Repeat;
            int[] ints = new int[]{w0_without0x, w1_without0x, w2_without0x};
            return ConfigBase.createWithArgs(FreqCfgChanInfoOption.class, _oemConfigAddress, ints);
        }

        /**
         * Three words, placed at indexes 0 to 2.
         */
        public static final FreqCfgPllDivMultOption freqCfgPllDivMult(int w0_without0x, int w1_without0x, int w2_without0x) {
            OemConfigAddress _oemConfigAddress = OemConfigAddress.Ox00BD_OEMCFGADDR_FREQCFG_PLLDIVMULT_Repeat;
            int[] ints = new int[]{w0_without0x, w1_without0x, w2_without0x};
            return ConfigBase.createWithArgs(FreqCfgPllDivMultOption.class, _oemConfigAddress, ints);
        }

        /**
         * Four words, w0 through w3, at indexes 0 to 3.
         */
        public static final FreqCfgPllDacCtlOption freqCfgPllDacCtl(int w0_without0x, int w1_without0x, int w2_without0x, int w3_without0x) {
            OemConfigAddress _oemConfigAddress = OemConfigAddress.Ox00BE_OEMCFGADDR_FREQCFG_PLLDACCTL_Repeat;
            int[] ints = new int[]{w0_without0x, w1_without0x, w2_without0x, w3_without0x};
            return ConfigBase.createWithArgs(FreqCfgPllDacCtlOption.class, _oemConfigAddress, ints);
        }

        /**
         * Two words, w0 at index 0 and w1 at index 1.
         */
        public static final LbtCordicOption lbtCordic(int w0_without0x, int w1_without0x) {
            OemConfigAddress _oemConfigAddress = OemConfigAddress.Ox0152_OEMCFGADDR_LBT_CORDIC_Repeat;
            int[] ints = new int[]{w0_without0x, w1_without0x};
            return ConfigBase.createWithArgs(LbtCordicOption.class, _oemConfigAddress, ints);
        }

        public static final GpioBlockHstGpioInmsk lbtRfu1(int w0_without0x) {
            OemConfigAddress _oemConfigAddress = OemConfigAddress.Ox0157_OEMCFGADDR_LBT_RFU1_Repeat;
            int[] ints = new int[]{w0_without0x};
            return ConfigBase.createWithArgs(GpioBlockHstGpioInmsk.class, _oemConfigAddress, ints);
        }

        /**
         * Four words, placed at indexes 0 to 3 in parameter order.
         */
        public static final GpioBlockHstGpioOutmsk lbtRegCfg(int w0_without0x, int w1_without0x, int w2_without0x, int w3_without0x) {
            OemConfigAddress _oemConfigAddress = OemConfigAddress.Ox015C_OEMCFGADDR_LBT_REGCFG_Repeat;
            int[] ints = new int[]{w0_without0x, w1_without0x, w2_without0x, w3_without0x};
            return ConfigBase.createWithArgs(GpioBlockHstGpioOutmsk.class, _oemConfigAddress, ints);
        }

        public static final GpioBlockHstGpioOutval lbtRfu2(int w0_without0x) {
            OemConfigAddress _oemConfigAddress = OemConfigAddress.Ox02D8_OEMCFGADDR_LBT_RFU2_Repeat;
            int[] ints = new int[]{w0_without0x};
            return ConfigBase.createWithArgs(GpioBlockHstGpioOutval.class, _oemConfigAddress, ints);
        }

        /**
         * Seven words, w0 through w6, placed at indexes 0 to 6. A caller holding the words in an
         * array must spell out all seven arguments, because no array overload exists here.
         */
        public static final GpioBlockHstGpioCfg lbtCfgOpts1(int w0_without0x, int w1_without0x, int w2_without0x, int w3_without0x, int w4_without0x, int w5_without0x, int w6_without0x) {
            OemConfigAddress _oemConfigAddress = OemConfigAddress.Ox03C3_OEMCFGADDR_LBT_CFGOPTS1;
            int[] ints = new int[]{w0_without0x, w1_without0x, w2_without0x, w3_without0x, w4_without0x, w5_without0x, w6_without0x};
            return ConfigBase.createWithArgs(GpioBlockHstGpioCfg.class, _oemConfigAddress, ints);
        }

        /**
         * Four words, w0 through w3, at indexes 0 to 3.
         */
        public static final AntCycles bootOpts(int w0_without0x, int w1_without0x, int w2_without0x, int w3_without0x) {
            OemConfigAddress _oemConfigAddress = OemConfigAddress.Ox03C4_OEMCFGADDR_BOOTOPTS;
            int[] ints = new int[]{w0_without0x, w1_without0x, w2_without0x, w3_without0x};
            return ConfigBase.createWithArgs(AntCycles.class, _oemConfigAddress, ints);
        }

        /**
         * Seven words at indexes 0 to 6, in the same order as the parameters.
         */
        public static final AntDescSelector sjcCfg(int w0_without0x, int w1_without0x, int w2_without0x, int w3_without0x, int w4_without0x, int w5_without0x, int w6_without0x) {
            OemConfigAddress _oemConfigAddress = OemConfigAddress.Ox03C5_OEMCFGADDR_SJC_CFG;
            int[] ints = new int[]{w0_without0x, w1_without0x, w2_without0x, w3_without0x, w4_without0x, w5_without0x, w6_without0x};
            return ConfigBase.createWithArgs(AntDescSelector.class, _oemConfigAddress, ints);
        }

        public static final AntDescCfg rfCalRevPwrA2(int w0_without0x) {
            OemConfigAddress _oemConfigAddress = OemConfigAddress.Ox03C6_OEMCFGADDR_RFCAL_REVPWR_A2;
            int[] ints = new int[]{w0_without0x};
            return ConfigBase.createWithArgs(AntDescCfg.class, _oemConfigAddress, ints);
        }

        public static final AntennaBlockMacAntDescStatBankedRo rfCalRevPwrA1(int w0_without0x) {
            OemConfigAddress _oemConfigAddress = OemConfigAddress.Ox03C7_OEMCFGADDR_RFCAL_REVPWR_A1;
            int[] ints = new int[]{w0_without0x};
            return ConfigBase.createWithArgs(AntennaBlockMacAntDescStatBankedRo.class, _oemConfigAddress, ints);
        }

        public static final AntDescPortdef rfCalRevPwrA0(int w0_without0x) {
            OemConfigAddress _oemConfigAddress = OemConfigAddress.Ox03C8_OEMCFGADDR_RFCAL_REVPWR_A0;
            int[] ints = new int[]{w0_without0x};
            return ConfigBase.createWithArgs(AntDescPortdef.class, _oemConfigAddress, ints);
        }

        public static final AntDescDwell calAmbientTempA2(int w0_without0x) {
            OemConfigAddress _oemConfigAddress = OemConfigAddress.Ox03C9_OEMCFGADDR_CAL_AMBIENT_TEMP_A2;
            int[] ints = new int[]{w0_without0x};
            return ConfigBase.createWithArgs(AntDescDwell.class, _oemConfigAddress, ints);
        }

        public static final AntDescRfpower calAmbientTempA1(int w0_without0x) {
            OemConfigAddress _oemConfigAddress = OemConfigAddress.Ox03CA_OEMCFGADDR_CAL_AMBIENT_TEMP_A1;
            int[] ints = new int[]{w0_without0x};
            return ConfigBase.createWithArgs(AntDescRfpower.class, _oemConfigAddress, ints);
        }

        public static final AntDescInvCnt calAmbientTempA0(int w0_without0x) {
            OemConfigAddress _oemConfigAddress = OemConfigAddress.Ox03CB_OEMCFGADDR_CAL_AMBIENT_TEMP_A0;
            int[] ints = new int[]{w0_without0x};
            return ConfigBase.createWithArgs(AntDescInvCnt.class, _oemConfigAddress, ints);
        }

        public static final CalXcvrTempA2Option calXcvrTempA2(int w0_without0x) {
            OemConfigAddress _oemConfigAddress = OemConfigAddress.Ox03CC_OEMCFGADDR_CAL_XCVR_TEMP_A2;
            int[] ints = new int[]{w0_without0x};
            return ConfigBase.createWithArgs(CalXcvrTempA2Option.class, _oemConfigAddress, ints);
        }

        public static final CalXcvrTempA1Option calXcvrTempA1(int w0_without0x) {
            OemConfigAddress _oemConfigAddress = OemConfigAddress.Ox03CD_OEMCFGADDR_CAL_XCVR_TEMP_A1;
            int[] ints = new int[]{w0_without0x};
            return ConfigBase.createWithArgs(CalXcvrTempA1Option.class, _oemConfigAddress, ints);
        }

        public static final CalXcvrTempA0Option calXcvrTempA0(int w0_without0x) {
            OemConfigAddress _oemConfigAddress = OemConfigAddress.Ox03CE_OEMCFGADDR_CAL_XCVR_TEMP_A0;
            int[] ints = new int[]{w0_without0x};
            return ConfigBase.createWithArgs(CalXcvrTempA0Option.class, _oemConfigAddress, ints);
        }

        public static final CalAntSenseA2Option calAntSenseA2(int w0_without0x) {
            OemConfigAddress _oemConfigAddress = OemConfigAddress.Ox03CF_OEMCFGADDR_CAL_ANT_SENSE_A2;
            int[] ints = new int[]{w0_without0x};
            return ConfigBase.createWithArgs(CalAntSenseA2Option.class, _oemConfigAddress, ints);
        }

        public static final CalAntSenseA1Option calAntSenseA1(int w0_without0x) {
            OemConfigAddress _oemConfigAddress = OemConfigAddress.Ox03D0_OEMCFGADDR_CAL_ANT_SENSE_A1;
            int[] ints = new int[]{w0_without0x};
            return ConfigBase.createWithArgs(CalAntSenseA1Option.class, _oemConfigAddress, ints);
        }

        public static final CalAntSenseA0Option calAntSenseA0(int w0_without0x) {
            OemConfigAddress _oemConfigAddress = OemConfigAddress.Ox03D1_OEMCFGADDR_CAL_ANT_SENSE_A0;
            int[] ints = new int[]{w0_without0x};
            return ConfigBase.createWithArgs(CalAntSenseA0Option.class, _oemConfigAddress, ints);
        }

        /**
         * Five words, w0 through w4, at indexes 0 to 4.
         */
        public static final TagSelectBlockHstTagmsk47Banked xcvrHealthCheckCfg(int w0_without0x, int w1_without0x, int w2_without0x, int w3_without0x, int w4_without0x) {
            OemConfigAddress _oemConfigAddress = OemConfigAddress.Ox03D2_OEMCFGADDR_XCVR_HEALTH_CHECK_CFG;
            int[] ints = new int[]{w0_without0x, w1_without0x, w2_without0x, w3_without0x, w4_without0x};
            return ConfigBase.createWithArgs(TagSelectBlockHstTagmsk47Banked.class, _oemConfigAddress, ints);
        }

        public static final CalPaTempA2Option calPaTempA2(int w0_without0x) {
            OemConfigAddress _oemConfigAddress = OemConfigAddress.Ox03D3_OEMCFGADDR_CAL_PA_TEMP_A2;
            int[] ints = new int[]{w0_without0x};
            return ConfigBase.createWithArgs(CalPaTempA2Option.class, _oemConfigAddress, ints);
        }

        public static final CalPaTempA1Option calPaTempA1(int w0_without0x) {
            OemConfigAddress _oemConfigAddress = OemConfigAddress.Ox03D4_OEMCFGADDR_CAL_PA_TEMP_A1;
            int[] ints = new int[]{w0_without0x};
            return ConfigBase.createWithArgs(CalPaTempA1Option.class, _oemConfigAddress, ints);
        }

        public static final CalPaTempA0Option calPaTempA0(int w0_without0x) {
            OemConfigAddress _oemConfigAddress = OemConfigAddress.Ox03D5_OEMCFGADDR_CAL_PA_TEMP_A0;
            int[] ints = new int[]{w0_without0x};
            return ConfigBase.createWithArgs(CalPaTempA0Option.class, _oemConfigAddress, ints);
        }

        public static final CalPaCurrentA2Option calPaCurrentA2(int w0_without0x) {
            OemConfigAddress _oemConfigAddress = OemConfigAddress.Ox03D6_OEMCFGADDR_CAL_PA_CURRENT_A2;
            int[] ints = new int[]{w0_without0x};
            return ConfigBase.createWithArgs(CalPaCurrentA2Option.class, _oemConfigAddress, ints);
        }

        public static final CalPaCurrentA1Option calPaCurrentA1(int w0_without0x) {
            OemConfigAddress _oemConfigAddress = OemConfigAddress.Ox03D7_OEMCFGADDR_CAL_PA_CURRENT_A1;
            int[] ints = new int[]{w0_without0x};
            return ConfigBase.createWithArgs(CalPaCurrentA1Option.class, _oemConfigAddress, ints);
        }

        public static final CalPaCurrentA0Option calPaCurrentA0(int w0_without0x) {
            OemConfigAddress _oemConfigAddress = OemConfigAddress.Ox03D8_OEMCFGADDR_CAL_PA_CURRENT_A0;
            int[] ints = new int[]{w0_without0x};
            return ConfigBase.createWithArgs(CalPaCurrentA0Option.class, _oemConfigAddress, ints);
        }

        /**
         * Two words, w0 first, then w1.
         */
        public static final CalPaBiasDacOption calPaBiasDac(int w0_without0x, int w1_without0x) {
            OemConfigAddress _oemConfigAddress = OemConfigAddress.Ox03D9_OEMCFGADDR_CAL_PA_BIAS_DAC;
            int[] ints = new int[]{w0_without0x, w1_without0x};
            return ConfigBase.createWithArgs(CalPaBiasDacOption.class, _oemConfigAddress, ints);
        }

        /**
         * Two words, stored in parameter order.
         */
        public static final AutoLowPowerConfigOption autoLowPowerConfig(int w0_without0x, int w1_without0x) {
            OemConfigAddress _oemConfigAddress = OemConfigAddress.Ox03DA_OEMCFGADDR_AUTO_LOW_POWER_CONFIG;
            int[] ints = new int[]{w0_without0x, w1_without0x};
            return ConfigBase.createWithArgs(AutoLowPowerConfigOption.class, _oemConfigAddress, ints);
        }

        public static final AutoLowPowerCmd0Option autoLowPowerCmd0(int w0_without0x) {
            OemConfigAddress _oemConfigAddress = OemConfigAddress.Ox03DB_OEMCFGADDR_AUTO_LOW_POWER_CMD_0;
            int[] ints = new int[]{w0_without0x};
            return ConfigBase.createWithArgs(AutoLowPowerCmd0Option.class, _oemConfigAddress, ints);
        }

        public static final AutoLowPowerCmd1Option autoLowPowerCmd1(int w0_without0x) {
            OemConfigAddress _oemConfigAddress = OemConfigAddress.Ox03DC_OEMCFGADDR_AUTO_LOW_POWER_CMD_1;
            int[] ints = new int[]{w0_without0x};
            return ConfigBase.createWithArgs(AutoLowPowerCmd1Option.class, _oemConfigAddress, ints);
        }

        public static final AutoLowPowerCmd2Option autoLowPowerCmd2(int w0_without0x) {
            OemConfigAddress _oemConfigAddress = OemConfigAddress.Ox03DD_OEMCFGADDR_AUTO_LOW_POWER_CMD_2;
            int[] ints = new int[]{w0_without0x};
            return ConfigBase.createWithArgs(AutoLowPowerCmd2Option.class, _oemConfigAddress, ints);
        }

        public static final CalEpcRssiOption calEpcRssi(int w0_without0x) {
            OemConfigAddress _oemConfigAddress = OemConfigAddress.Ox03DE_OEMCFGADDR_CAL_EPC_RSSI;
            int[] ints = new int[]{w0_without0x};
            return ConfigBase.createWithArgs(CalEpcRssiOption.class, _oemConfigAddress, ints);
        }

        public static final Expansion0Option expansion0(int w0_without0x) {
            OemConfigAddress _oemConfigAddress = OemConfigAddress.Ox03DF_OEMCFGADDR_EXPANSION_0_Repeat;
            int[] ints = new int[]{w0_without0x};
            return ConfigBase.createWithArgs(Expansion0Option.class, _oemConfigAddress, ints);
        }

        /**
         * Three words, w0 through w2, at indexes 0 to 2.
         */
        public static final BlSerialNumberOptionsOption blSerialNumberOptions(int w0_without0x, int w1_without0x, int w2_without0x) {
            OemConfigAddress _oemConfigAddress = OemConfigAddress.Ox03FE_OEMCFGADDR_BL_SERIAL_NUMBER_OPTIONS;
            int[] ints = new int[]{w0_without0x, w1_without0x, w2_without0x};
            return ConfigBase.createWithArgs(BlSerialNumberOptionsOption.class, _oemConfigAddress, ints);
        }

        /**
         * Three words in order. For example, grossgainConfig(4, 0, 7) passes {4, 0, 7}.
         */
        public static final GrossgainConfigOption grossgainConfig(int w0_without0x, int w1_without0x, int w2_without0x) {
            OemConfigAddress _oemConfigAddress = OemConfigAddress.Ox03FF_OEMCFGADDR_GROSSGAIN_CONFIG;
            int[] ints = new int[]{w0_without0x, w1_without0x, w2_without0x};
            return ConfigBase.createWithArgs(GrossgainConfigOption.class, _oemConfigAddress, ints);
        }

        public static final CalGrossgainValueOption calGrossgainValue(int w0_without0x) {
            OemConfigAddress _oemConfigAddress = OemConfigAddress.Ox0400_OEMCFGADDR_CAL_GROSSGAIN_VALUE_Repeat;
            int[] ints = new int[]{w0_without0x};
            return ConfigBase.createWithArgs(CalGrossgainValueOption.class, _oemConfigAddress, ints);
        }

        public static final Expansion1Option expansion1(int w0_without0x) {
            OemConfigAddress _oemConfigAddress = OemConfigAddress.Ox0420_OEMCFGADDR_EXPANSION_1_Repeat;
            int[] ints = new int[]{w0_without0x};
            return ConfigBase.createWithArgs(Expansion1Option.class, _oemConfigAddress, ints);
        }

        public static final CustomerOption customer(int w0_without0x) {
            OemConfigAddress _oemConfigAddress = OemConfigAddress.Ox0500_OEMCFGADDR_CUSTOMER_Repeat;
            int[] ints = new int[]{w0_without0x};
            return ConfigBase.createWithArgs(CustomerOption.class, _oemConfigAddress, ints);
        }

        /**
         * Three words, placed at indexes 0 to 2 in parameter order.
         */
        public static final CustomLprof0Header1Option customLprof0Header1(int w0_without0x, int w1_without0x, int w2_without0x) {
            OemConfigAddress _oemConfigAddress = OemConfigAddress.Ox0600_OEMCFGADDR_CUSTOM_LPROF0_HEADER_1;
            int[] ints = new int[]{w0_without0x, w1_without0x, w2_without0x};
            return ConfigBase.createWithArgs(CustomLprof0Header1Option.class, _oemConfigAddress, ints);
        }

        /**
         * Three words, placed in the same order as the previous factory.
         */
        public static final CustomLprof0Header2Option customLprof0Header2(int w0_without0x, int w1_without0x, int w2_without0x) {
            OemConfigAddress _oemConfigAddress = OemConfigAddress.Ox0601_OEMCFGADDR_CUSTOM_LPROF0_HEADER_2;
            int[] ints = new int[]{w0_without0x, w1_without0x, w2_without0x};
            return ConfigBase.createWithArgs(CustomLprof0Header2Option.class, _oemConfigAddress, ints);
        }

        public static final CustomLprof0MacOption customLprof0Mac(int w0_without0x) {
            OemConfigAddress _oemConfigAddress = OemConfigAddress.Ox0602_OEMCFGADDR_CUSTOM_LPROF0_MAC_Repeat;
            int[] ints = new int[]{w0_without0x};
            return ConfigBase.createWithArgs(CustomLprof0MacOption.class, _oemConfigAddress, ints);
        }

        /**
         * Three words, w0 through w2, at indexes 0 to 2.
         */
        public static final CustomLprof0IndyOption customLprof0Indy(int w0_without0x, int w1_without0x, int w2_without0x) {
            OemConfigAddress _oemConfigAddress = OemConfigAddress.Ox0630_OEMCFGADDR_CUSTOM_LPROF0_INDY_Repeat;
            int[] ints = new int[]{w0_without0x, w1_without0x, w2_without0x};
            return ConfigBase.createWithArgs(CustomLprof0IndyOption.class, _oemConfigAddress, ints);
        }

        /**
         * Three words in parameter order. This is the highest address among the factories shown.
         */
        public static final CustomLprof1Header1Option customLprof1Header1(int w0_without0x, int w1_without0x, int w2_without0x) {
            OemConfigAddress _oemConfigAddress = OemConfigAddress.Ox0930_OEMCFGADDR_CUSTOM_LPROF1_HEADER_1;
            int[] ints = new int[]{w0_without0x, w1_without0x, w2_without0x};
            return ConfigBase.createWithArgs(CustomLprof1Header1Option.class, _oemConfigAddress, ints);
        }
    }
}
