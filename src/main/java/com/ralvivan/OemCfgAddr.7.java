package com.ralvivan;

import com.ralvivan.RegisterFields.EnumMapper;
import com.ralvivan.RegisterFields.EnumMapper.Describable;
import com.ralvivan.RegisterFields.EnumMapper.Describable.Descriptor;
import com.ralvivan.support.util.RequestDispatcher.BitOps.BitsMapper;

/**
 * Groups the register classes. Each nested class maps one 32-bit word onto named bit fields
 * through its own field enum. All constructors are package-private, so only code in com.ralvivan can
 * create these registers.
 */
enum OemCfgAddr {
    ;

    /**
     * Register with one field over bits 0 to 31. It has only the raw-word constructor, so it is
     * always built from a whole value.
     */
    public static final class Checksum extends Register {
        /**
         * Built once per class from the field enum. The code here only reads it through copy() and
         * never writes to it.
         */
        private static final BitsMapper<ChecksumField> layout = EnumMapper.buildIndex(ChecksumField.values());
        private final BitsMapper<ChecksumField> fields;

        public enum ChecksumField implements Describable {
            /**
             * Descriptor.of takes the first and the last bit of a field, and both ends count. So 0
             * to 31 is the full 32 bits of an int, and a single-bit field is written as (n, n).
             */
            F0_checksum(Descriptor.of(0, 31));

            private final Descriptor range;

            ChecksumField(Descriptor range) {
                this.range = range;
            }

            @Override
            public Descriptor descriptor() {
                return this.range;
            }
        }

        /**
         * Each instance works on a result of copy() rather than on the static layout. withValue
         * and putValue are called only for their effect, with any result discarded. Writing into
         * the shared layout would let one register's value show up in every other instance of the
         * class.
         */
        private static BitsMapper<ChecksumField> createFields() {
            return layout.copy();
        }

        /**
         * Loads the raw word into the fresh copy. The one field spans the full width of an int.
         */
        Checksum(int value) {
            this.fields = createFields();
            this.fields.withValue(value);
        }

        public int getChecksum() {
            return this.fields.getIntValue(ChecksumField.F0_checksum);
        }

        /**
         * The width comes from the field layout, not from a constant, so it follows any change
         * made to the Descriptor ranges.
         */
        @Override
        public int getSize() {
            return this.fields.getIntBits();
        }

        /**
         * Ties this register class to its OemCfgAddr constant. Each class in this file returns a
         * different constant.
         */
        @Override
        public OemCfgAddr descriptor() {
            return Ox0008_OEMCFGADDR_CHECKSUM;
        }
    }

    /**
     * Register whose only field is reserved and spans bits 0 to 31. It has only the raw-word
     * constructor, so the value can be read but not composed field by field.
     */
    public static final class LbtRfu2RepeatDescriptor extends Register {
        private static final BitsMapper<ReservedField> FIELDS = EnumMapper.buildIndex(ReservedField.values());
        private final BitsMapper<ReservedField> state;

        public enum ReservedField implements Describable {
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
            return FIELDS.copy();
        }

        LbtRfu2RepeatDescriptor(int value) {
            this.state = createState();
            this.state.withValue(value);
        }

        public int getReserved31_0() {
            return this.state.getIntValue(ReservedField.F0_reserved_31_0);
        }

        @Override
        public int getSize() {
            return this.state.getIntBits();
        }

        @Override
        public OemCfgAddr descriptor() {
            return Ox02D8_OEMCFGADDR_LBT_RFU2_Repeat;
        }
    }

    /**
     * Register with one enable bit, one scan-mode bit, a two-bit listen channel and a one-bit gain
     * setting, with reserved bits between and above them.
     */
    public static final class LbtCfgopts1Descriptor extends Register {
        private static final BitsMapper<LbtField> FIELDS = EnumMapper.buildIndex(LbtField.values());
        private final BitsMapper<LbtField> state;

        /**
         * The ranges run upward from bit 0 and meet with no gap or overlap: 0, 1, 2, 3, 4–5, 6 and
         * 7–31. Together the seven fields cover exactly bits 0 to 31. The listen channel is two
         * bits wide (0 to 3), and the reserved tail is 25 bits.
         */
        public enum LbtField implements Describable {
            F0_Enable_LBT(Descriptor.of(0, 0)),
            F1_Enable_Scan_Mode(Descriptor.of(1, 1)),
            F2_reserved_2_2(Descriptor.of(2, 2)),
            F3_reserved_3_3(Descriptor.of(3, 3)),
            F4_LBT_Listen_Channel(Descriptor.of(4, 5)),
            F5_LBT_Gain_Setting(Descriptor.of(6, 6)),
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
            return FIELDS.copy();
        }

        /**
         * Loads a raw 32-bit word. Each getter then reads its own range out of it.
         */
        LbtCfgopts1Descriptor(int value) {
            this.state = createState();
            this.state.withValue(value);
        }

        /**
         * Parameters follow the enum declaration order, from the lowest bits up. The reserved bits
         * are arguments too, so the caller gives every bit of the word. Each value is meant to fit
         * its field: 0 or 1 for the single-bit fields, and 0 to 3 for listenChannel.
         */
        LbtCfgopts1Descriptor(int enableLbt, int enableScanMode, int reserved2, int reserved3, int listenChannel, int gainSetting, int reserved31To7) {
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
            return this.state.getIntValue(LbtField.F0_Enable_LBT);
        }

        public int getEnableScanMode() {
            return this.state.getIntValue(LbtField.F1_Enable_Scan_Mode);
        }

        public int getReserved2_2() {
            return this.state.getIntValue(LbtField.F2_reserved_2_2);
        }

        public int getReserved3_3() {
            return this.state.getIntValue(LbtField.F3_reserved_3_3);
        }

        public int getListenChannel() {
            return this.state.getIntValue(LbtField.F4_LBT_Listen_Channel);
        }

        public int getGainSetting() {
            return this.state.getIntValue(LbtField.F5_LBT_Gain_Setting);
        }

        public int getReserved31_7() {
            return this.state.getIntValue(LbtField.F6_reserved_31_7);
        }

        @Override
        public int getSize() {
            return this.state.getIntBits();
        }

        @Override
        public OemCfgAddr descriptor() {
            return Ox03C3_OEMCFGADDR_LBT_CFGOPTS1;
        }
    }

    /**
     * Register with a four-bit shell delay, two single-bit debug flags and a reserved tail.
     */
    public static final class BootOptionsConfig extends Register {
        private static final BitsMapper<BootOptionsField> FIELDS = EnumMapper.buildIndex(BootOptionsField.values());
        private final BitsMapper<BootOptionsField> state;

        /**
         * Shell delay uses bits 0–3 (four bits, 0 to 15). Two single-bit flags sit at 4 and 5, and
         * the reserved field fills 6–31 (26 bits). Together they cover exactly bits 0 to 31.
         */
        public enum BootOptionsField implements Describable {
            F0_Debug_shell_delay(Descriptor.of(0, 3)),
            F1_Debug_UART_splash_screen_control(Descriptor.of(4, 4)),
            F2_Debug_Host_Access_Messages(Descriptor.of(5, 5)),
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
            return FIELDS.copy();
        }

        /**
         * Loads a raw 32-bit word. The fields split it as laid out in BootOptionsField.
         */
        BootOptionsConfig(int value) {
            this.state = createState();
            this.state.withValue(value);
        }

        /**
         * Parameters follow the enum order, from the lowest bits up. debugShellDelay is meant to
         * fit in 0 to 15, and the two flags in 0 or 1. The reserved bits 6–31 also come from the
         * caller.
         */
        BootOptionsConfig(int debugShellDelay, int debugUartSplashControl, int debugHostAccessMessages, int reserved31To6) {
            this.state = createState();
            this.state.putValue(BootOptionsField.F0_Debug_shell_delay, debugShellDelay);
            this.state.putValue(BootOptionsField.F1_Debug_UART_splash_screen_control, debugUartSplashControl);
            this.state.putValue(BootOptionsField.F2_Debug_Host_Access_Messages, debugHostAccessMessages);
            this.state.putValue(BootOptionsField.F3_reserved_31_6, reserved31To6);
        }

        public int getDebugShellDelay() {
            return this.state.getIntValue(BootOptionsField.F0_Debug_shell_delay);
        }

        public int getDebugUartSplashControl() {
            return this.state.getIntValue(BootOptionsField.F1_Debug_UART_splash_screen_control);
        }

        public int getDebugHostAccessMessages() {
            return this.state.getIntValue(BootOptionsField.F2_Debug_Host_Access_Messages);
        }

        public int getReserved31_6() {
            return this.state.getIntValue(BootOptionsField.F3_reserved_31_6);
        }

        @Override
        public int getSize() {
            return this.state.getIntBits();
        }

        @Override
        public OemCfgAddr descriptor() {
            return Ox03C4_OEMCFGADDR_BOOTOPTS;
        }
    }

    /**
     * Register with an enable bit, three four-bit scan settings, an RSSI reporting bit and two RFU
     * fields.
     */
    public static final class SjcCfgDescriptor extends Register {
        private static final BitsMapper<SjcField> FIELDS = EnumMapper.buildIndex(SjcField.values());
        private final BitsMapper<SjcField> state;

        /**
         * Scan size, step size and matrix scan count each take four bits (4–7, 8–11 and 12–15), so
         * each holds 0 to 15. RFU_0 takes bits 1–3 (0 to 7), and RFU_1 takes bits 17–31 (15 bits).
         * With the single bits at 0 and 16, the fields cover bits 0 to 31 exactly once.
         */
        public enum SjcField implements Describable {
            F0_SJC_Enable(Descriptor.of(0, 0)),
            F1_RFU_0(Descriptor.of(1, 3)),
            F2_Full_Scan___Scan_Size(Descriptor.of(4, 7)),
            F3_Full_Scan___Step_Size(Descriptor.of(8, 11)),
            F4_Matrix_Scan_Count(Descriptor.of(12, 15)),
            F5_enable_rssi_reporting(Descriptor.of(16, 16)),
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
            return FIELDS.copy();
        }

        /**
         * Loads a raw 32-bit word. The fields split it as laid out in SjcField.
         */
        SjcCfgDescriptor(int value) {
            this.state = createState();
            this.state.withValue(value);
        }

        /**
         * Parameters follow the enum order, from the lowest bits up. The four-bit counts are meant
         * to fit in 0 to 15, rfu0 in 0 to 7, and the two flags in 0 or 1. Both RFU fields come
         * from the caller, so no bit of the word is left to the copy's starting state.
         */
        SjcCfgDescriptor(int sjcEnable, int rfu0, int fullScanSize, int fullScanStepSize, int matrixScanCount, int enableRssiReporting, int rfu1) {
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
            return this.state.getIntValue(SjcField.F0_SJC_Enable);
        }

        public int getRfu0() {
            return this.state.getIntValue(SjcField.F1_RFU_0);
        }

        public int getFullScanSize() {
            return this.state.getIntValue(SjcField.F2_Full_Scan___Scan_Size);
        }

        public int getFullScanStepSize() {
            return this.state.getIntValue(SjcField.F3_Full_Scan___Step_Size);
        }

        public int getMatrixScanCount() {
            return this.state.getIntValue(SjcField.F4_Matrix_Scan_Count);
        }

        public int getEnableRssiReporting() {
            return this.state.getIntValue(SjcField.F5_enable_rssi_reporting);
        }

        public int getRfu1() {
            return this.state.getIntValue(SjcField.F6_RFU_1);
        }

        @Override
        public int getSize() {
            return this.state.getIntBits();
        }

        @Override
        public OemCfgAddr descriptor() {
            return Ox03C5_OEMCFGADDR_SJC_CFG;
        }
    }

    /**
     * This class and the ones below follow the Checksum pattern: a single field over bits 0 to 31,
     * a raw-word constructor, one getter, and a size taken from the layout.
     */
    public static final class RfcalRevpwrA2Config extends Register {
        private static final BitsMapper<RfcalRevpwrA2Field> FIELDS = EnumMapper.buildIndex(RfcalRevpwrA2Field.values());
        private final BitsMapper<RfcalRevpwrA2Field> state;

        public enum RfcalRevpwrA2Field implements Describable {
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
            return FIELDS.copy();
        }

        RfcalRevpwrA2Config(int value) {
            this.state = createState();
            this.state.withValue(value);
        }

        public int getRfcalRevpwrA2() {
            return this.state.getIntValue(RfcalRevpwrA2Field.F0_rfcal_revpwr_a2);
        }

        @Override
        public int getSize() {
            return this.state.getIntBits();
        }

        @Override
        public OemCfgAddr descriptor() {
            return Ox03C6_OEMCFGADDR_RFCAL_REVPWR_A2;
        }
    }

    public static final class RfcalRevpwrA1Config extends Register {
        private static final BitsMapper<RfcalRevpwrA1Field> FIELDS = EnumMapper.buildIndex(RfcalRevpwrA1Field.values());
        private final BitsMapper<RfcalRevpwrA1Field> state;

        public enum RfcalRevpwrA1Field implements Describable {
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
            return FIELDS.copy();
        }

        RfcalRevpwrA1Config(int value) {
            this.state = createState();
            this.state.withValue(value);
        }

        public int getRfcalRevpwrA1() {
            return this.state.getIntValue(RfcalRevpwrA1Field.F0_rfcal_revpwr_a1);
        }

        @Override
        public int getSize() {
            return this.state.getIntBits();
        }

        @Override
        public OemCfgAddr descriptor() {
            return Ox03C7_OEMCFGADDR_RFCAL_REVPWR_A1;
        }
    }

    public static final class RfcalRevpwrA0Config extends Register {
        private static final BitsMapper<RfcalRevpwrA0Field> FIELDS = EnumMapper.buildIndex(RfcalRevpwrA0Field.values());
        private final BitsMapper<RfcalRevpwrA0Field> state;

        public enum RfcalRevpwrA0Field implements Describable {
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
            return FIELDS.copy();
        }

        RfcalRevpwrA0Config(int value) {
            this.state = createState();
            this.state.withValue(value);
        }

        public int getRfcalRevpwrA0() {
            return this.state.getIntValue(RfcalRevpwrA0Field.F0_rfcal_revpwr_a0);
        }

        @Override
        public int getSize() {
            return this.state.getIntBits();
        }

        @Override
        public OemCfgAddr descriptor() {
            return Ox03C8_OEMCFGADDR_RFCAL_REVPWR_A0;
        }
    }

    /**
     * One 32-bit field. It has only the raw-word constructor, with no field-by-field form.
     */
    public static final class CalAmbientTempA2Config extends Register {
        private static final BitsMapper<CalAmbientTempA2Field> FIELDS = EnumMapper.buildIndex(CalAmbientTempA2Field.values());
        private final BitsMapper<CalAmbientTempA2Field> state;

        public enum CalAmbientTempA2Field implements Describable {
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
            return FIELDS.copy();
        }

        CalAmbientTempA2Config(int value) {
            this.state = createState();
            this.state.withValue(value);
        }

        public int getCalAmbientTempA2() {
            return this.state.getIntValue(CalAmbientTempA2Field.F0_cal_ambient_temp_a2);
        }

        @Override
        public int getSize() {
            return this.state.getIntBits();
        }

        @Override
        public OemCfgAddr descriptor() {
            return Ox03C9_OEMCFGADDR_CAL_AMBIENT_TEMP_A2;
        }
    }

    public static final class CalAmbientTempA1Config extends Register {
        private static final BitsMapper<CalAmbientTempA1Field> FIELDS = EnumMapper.buildIndex(CalAmbientTempA1Field.values());
        private final BitsMapper<CalAmbientTempA1Field> state;

        public enum CalAmbientTempA1Field implements Describable {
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
            return FIELDS.copy();
        }

        CalAmbientTempA1Config(int value) {
            this.state = createState();
            this.state.withValue(value);
        }

        public int getCalAmbientTempA1() {
            return this.state.getIntValue(CalAmbientTempA1Field.F0_cal_ambient_temp_a1);
        }

        @Override
        public int getSize() {
            return this.state.getIntBits();
        }

        @Override
        public OemCfgAddr descriptor() {
            return Ox03CA_OEMCFGADDR_CAL_AMBIENT_TEMP_A1;
        }
    }

    public static final class CalAmbientTempA0Config extends Register {
        private static final BitsMapper<CalAmbientTempA0Field> FIELDS = EnumMapper.buildIndex(CalAmbientTempA0Field.values());
        private final BitsMapper<CalAmbientTempA0Field> state;

        public enum CalAmbientTempA0Field implements Describable {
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
            return FIELDS.copy();
        }

        CalAmbientTempA0Config(int value) {
            this.state = createState();
            this.state.withValue(value);
        }

        public int getCalAmbientTempA0() {
            return this.state.getIntValue(CalAmbientTempA0Field.F0_cal_ambient_temp_a0);
        }

        @Override
        public int getSize() {
            return this.state.getIntBits();
        }

        @Override
        public OemCfgAddr descriptor() {
            return Ox03CB_OEMCFGADDR_CAL_AMBIENT_TEMP_A0;
        }
    }

    /**
     * One 32-bit field. It has only the raw-word constructor, with no field-by-field form.
     */
    public static final class CalXcvrTempA2Config extends Register {
        private static final BitsMapper<CalXcvrTempA2Field> FIELDS = EnumMapper.buildIndex(CalXcvrTempA2Field.values());
        private final BitsMapper<CalXcvrTempA2Field> state;

        public enum CalXcvrTempA2Field implements Describable {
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
            return FIELDS.copy();
        }

        CalXcvrTempA2Config(int value) {
            this.state = createState();
            this.state.withValue(value);
        }

        public int getCalXcvrTempA2() {
            return this.state.getIntValue(CalXcvrTempA2Field.F0_cal_xcvr_temp_a2);
        }

        @Override
        public int getSize() {
            return this.state.getIntBits();
        }

        @Override
        public OemCfgAddr descriptor() {
            return Ox03CC_OEMCFGADDR_CAL_XCVR_TEMP_A2;
        }
    }

    public static final class CalXcvrTempA1Config extends Register {
        private static final BitsMapper<CalXcvrTempA1Field> FIELDS = EnumMapper.buildIndex(CalXcvrTempA1Field.values());
        private final BitsMapper<CalXcvrTempA1Field> state;

        public enum CalXcvrTempA1Field implements Describable {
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
            return FIELDS.copy();
        }

        CalXcvrTempA1Config(int value) {
            this.state = createState();
            this.state.withValue(value);
        }

        public int getCalXcvrTempA1() {
            return this.state.getIntValue(CalXcvrTempA1Field.F0_cal_xcvr_temp_a1);
        }

        @Override
        public int getSize() {
            return this.state.getIntBits();
        }

        @Override
        public OemCfgAddr descriptor() {
            return Ox03CD_OEMCFGADDR_CAL_XCVR_TEMP_A1;
        }
    }

    public static final class CalXcvrTempA0Config extends Register {
        private static final BitsMapper<CalXcvrTempA0Field> FIELDS = EnumMapper.buildIndex(CalXcvrTempA0Field.values());
        private final BitsMapper<CalXcvrTempA0Field> state;

        public enum CalXcvrTempA0Field implements Describable {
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
            return FIELDS.copy();
        }

        CalXcvrTempA0Config(int value) {
            this.state = createState();
            this.state.withValue(value);
        }

        public int getCalXcvrTempA0() {
            return this.state.getIntValue(CalXcvrTempA0Field.F0_cal_xcvr_temp_a0);
        }

        @Override
        public int getSize() {
            return this.state.getIntBits();
        }

        @Override
        public OemCfgAddr descriptor() {
            return Ox03CE_OEMCFGADDR_CAL_XCVR_TEMP_A0;
        }
    }

    /**
     * One 32-bit field. It has only the raw-word constructor, with no field-by-field form.
     */
    public static final class CalAntSenseA2Config extends Register {
        private static final BitsMapper<CalAntSenseA2Field> FIELDS = EnumMapper.buildIndex(CalAntSenseA2Field.values());
        private final BitsMapper<CalAntSenseA2Field> state;

        public enum CalAntSenseA2Field implements Describable {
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
            return FIELDS.copy();
        }

        CalAntSenseA2Config(int value) {
            this.state = createState();
            this.state.withValue(value);
        }

        public int getCalAntSenseA2() {
            return this.state.getIntValue(CalAntSenseA2Field.F0_cal_ant_sense_a2);
        }

        @Override
        public int getSize() {
            return this.state.getIntBits();
        }

        @Override
        public OemCfgAddr descriptor() {
            return Ox03CF_OEMCFGADDR_CAL_ANT_SENSE_A2;
        }
    }

    public static final class CalAntSenseA1Config extends Register {
        private static final BitsMapper<CalAntSenseA1Field> FIELDS = EnumMapper.buildIndex(CalAntSenseA1Field.values());
        private final BitsMapper<CalAntSenseA1Field> state;

        public enum CalAntSenseA1Field implements Describable {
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
            return FIELDS.copy();
        }

        CalAntSenseA1Config(int value) {
            this.state = createState();
            this.state.withValue(value);
        }

        public int getCalAntSenseA1() {
            return this.state.getIntValue(CalAntSenseA1Field.F0_cal_ant_sense_a1);
        }

        @Override
        public int getSize() {
            return this.state.getIntBits();
        }

        @Override
        public OemCfgAddr descriptor() {
            return Ox03D0_OEMCFGADDR_CAL_ANT_SENSE_A1;
        }
    }

    public static final class CalAntSenseA0Config extends Register {
        private static final BitsMapper<CalAntSenseA0Field> FIELDS = EnumMapper.buildIndex(CalAntSenseA0Field.values());
        private final BitsMapper<CalAntSenseA0Field> state;

        public enum CalAntSenseA0Field implements Describable {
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
            return FIELDS.copy();
        }

        CalAntSenseA0Config(int value) {
            this.state = createState();
            this.state.withValue(value);
        }

        public int getCalAntSenseA0() {
            return this.state.getIntValue(CalAntSenseA0Field.F0_cal_ant_sense_a0);
        }

        @Override
        public int getSize() {
            return this.state.getIntBits();
        }

        @Override
        public OemCfgAddr descriptor() {
            return Ox03D1_OEMCFGADDR_CAL_ANT_SENSE_A0;
        }
    }
}
