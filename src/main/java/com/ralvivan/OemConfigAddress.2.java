package com.ralvivan;

import com.ralvivan.support.util.BitOps;

enum OemConfigAddress {
    ;

    public static final class Checksum extends ConfigBase {
        /**
         * Built once per class from values(), which lists the constants in declaration order. Here
         * that is also ascending bit order.
         */
        private static final BitOps.Fields.BitsMapper<ChecksumField> layout = EnumBuilders.EnumMapper.buildIndex(ChecksumField.values());
        private final BitOps.Fields.BitsMapper<ChecksumField> fields;

        /**
         * Takes the raw 32-bit word; the getter below returns a slice of it.
         */
        Checksum(int value) {
            // fields must be assigned before withValue runs on the next line; swapping the two
            // would call withValue on null.
            this.fields = createFields();

            fields.withValue(value);
        }

        public int getChecksum() {
            // The field spans the whole 32-bit word, so a checksum with bit 31 set comes back as a
            // negative int. For example, 0x80000000 reads as -2147483648. Use
            // Integer.toUnsignedLong where the magnitude matters.
            return fields.getIntValue(ChecksumField.F0_checksum);
        }

        @Override
        public int getSize() {
            // The size comes from the mapper rather than a constant, so it follows the field
            // layout if that changes.
            return fields.getIntBits();
        }

        private static BitOps.Fields.BitsMapper<ChecksumField> createFields() {
            // Every write in this class goes to the mapper returned here; the static layout itself
            // is never passed to withValue.
            BitOps.Fields.BitsMapper<ChecksumField> fields = layout.copy();
            return fields;
        }

        @Override
        public OemConfigAddress descriptor() {
            return Ox0008_OEMCFGADDR_CHECKSUM;
        }

        public enum ChecksumField implements EnumBuilders.EnumMapper.Describable {
            F0_checksum(Descriptor.of(0, 31));

            private final EnumBuilders.EnumMapper.Describable.Descriptor descriptor;

            ChecksumField(EnumBuilders.EnumMapper.Describable.Descriptor descriptor) {
                this.descriptor = descriptor;
            }

            @Override
            public EnumBuilders.EnumMapper.Describable.Descriptor descriptor() {
                return descriptor;
            }
        }
    }

    /**
     * One 32-bit word split into five fields. It can be built from the raw word or from each field
     * value.
     */
    public static final class XcvrHealthCheckCfgDescriptor extends ConfigBase {
        private static final BitOps.Fields.BitsMapper<XcvrHealthCheckCfgField> FIELDS = EnumBuilders.EnumMapper.buildIndex(XcvrHealthCheckCfgField.values());
        /**
         * Field initializers run before the constructor body, so state already exists when
         * withValue or withField is called below.
         */
        private final BitOps.Fields.BitsMapper<XcvrHealthCheckCfgField> state = createState();

        /**
         * Sets every field at once from the raw word; the getters below slice it back apart.
         */
        XcvrHealthCheckCfgDescriptor(int value) {
            state.withValue(value);
        }

        /**
         * Each call writes its own bit range, and the ranges do not overlap, so the order of these
         * writes does not change the result. The reserved bits also come from the caller's
         * argument rather than being left as they were.
         */
        XcvrHealthCheckCfgDescriptor(int enable, int healthCheckHandlerOption, int reserved, int healthCheckAddress, int healthCheckData) {
            state.withField(XcvrHealthCheckCfgField.F0_Enable, enable);
            state.withField(XcvrHealthCheckCfgField.F1_Health_Check_Handler_Option, healthCheckHandlerOption);
            state.withField(XcvrHealthCheckCfgField.F2_Reserved, reserved);
            state.withField(XcvrHealthCheckCfgField.F3_Health_Check_Address, healthCheckAddress);
            state.withField(XcvrHealthCheckCfgField.F4_Health_Check_Data_, healthCheckData);
        }

        public int getEnable() {
            return state.getIntValue(XcvrHealthCheckCfgField.F0_Enable);
        }

        public int getHealthCheckHandlerOption() {
            return state.getIntValue(XcvrHealthCheckCfgField.F1_Health_Check_Handler_Option);
        }

        public int getReserved() {
            return state.getIntValue(XcvrHealthCheckCfgField.F2_Reserved);
        }

        public int getHealthCheckAddress() {
            return state.getIntValue(XcvrHealthCheckCfgField.F3_Health_Check_Address);
        }

        public int getHealthCheckData() {
            return state.getIntValue(XcvrHealthCheckCfgField.F4_Health_Check_Data_);
        }

        @Override
        public int getSize() {
            return state.getIntBits();
        }

        /**
         * Every write in this class goes to the mapper returned here; the static FIELDS layout is
         * never written.
         */
        private static BitOps.Fields.BitsMapper<XcvrHealthCheckCfgField> createState() {
            return FIELDS.copy();
        }

        @Override
        public OemConfigAddress descriptor() {
            return Ox03D2_OEMCFGADDR_XCVR_HEALTH_CHECK_CFG;
        }

        public enum XcvrHealthCheckCfgField implements EnumBuilders.EnumMapper.Describable {
            /**
             * The five ranges run low to high and cover bits 0 through 31 once each. If one range
             * is widened or narrowed, its neighbour must move with it, or bits will overlap or
             * belong to no field.
             */
            F0_Enable(EnumBuilders.EnumMapper.Describable.Descriptor.of(0, 0)),
            F1_Health_Check_Handler_Option(EnumBuilders.EnumMapper.Describable.Descriptor.of(1, 2)),
            F2_Reserved(EnumBuilders.EnumMapper.Describable.Descriptor.of(3, 3)),
            /**
             * Address covers bits 4 to 15, twelve bits, so its largest value is 0xFFF. With this
             * layout the raw word 0x12345671 reads as Enable 1, handler option 0, reserved 0,
             * address 0x567 and data 0x1234.
             */
            F3_Health_Check_Address(EnumBuilders.EnumMapper.Describable.Descriptor.of(4, 15)),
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
     * A single field spans the whole word, so the getter gives back the raw word unchanged.
     */
    public static final class CalPaTempA2Descriptor extends ConfigBase {
        private static final BitOps.Fields.BitsMapper<CalPaTempA2Field> FIELDS = EnumBuilders.EnumMapper.buildIndex(CalPaTempA2Field.values());
        private final BitOps.Fields.BitsMapper<CalPaTempA2Field> state = createState();

        CalPaTempA2Descriptor(int value) {
            state.withValue(value);
        }

        public int getCalPaTempA2() {
            // When bit 31 of the word is set, the full-word value comes back as a negative int.
            return state.getIntValue(CalPaTempA2Field.F0_cal_pa_temp_a2);
        }

        @Override
        public int getSize() {
            return state.getIntBits();
        }

        private static BitOps.Fields.BitsMapper<CalPaTempA2Field> createState() {
            return FIELDS.copy();
        }

        @Override
        public OemConfigAddress descriptor() {
            return Ox03D3_OEMCFGADDR_CAL_PA_TEMP_A2;
        }

        public enum CalPaTempA2Field implements EnumBuilders.EnumMapper.Describable {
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
     * A single field spans the whole word, so the getter gives back the raw word unchanged.
     */
    public static final class CalPaTempA1Descriptor extends ConfigBase {
        private static final BitOps.Fields.BitsMapper<CalPaTempA1Field> FIELDS = EnumBuilders.EnumMapper.buildIndex(CalPaTempA1Field.values());
        private final BitOps.Fields.BitsMapper<CalPaTempA1Field> state = createState();

        CalPaTempA1Descriptor(int value) {
            state.withValue(value);
        }

        public int getCalPaTempA1() {
            // When bit 31 of the word is set, the full-word value comes back as a negative int.
            return state.getIntValue(CalPaTempA1Field.F0_cal_pa_temp_a1);
        }

        @Override
        public int getSize() {
            return state.getIntBits();
        }

        private static BitOps.Fields.BitsMapper<CalPaTempA1Field> createState() {
            return FIELDS.copy();
        }

        @Override
        public OemConfigAddress descriptor() {
            return Ox03D4_OEMCFGADDR_CAL_PA_TEMP_A1;
        }

        public enum CalPaTempA1Field implements EnumBuilders.EnumMapper.Describable {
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
     * A single field spans the whole word, so the getter gives back the raw word unchanged.
     */
    public static final class CalPaTempA0Descriptor extends ConfigBase {
        private static final BitOps.Fields.BitsMapper<CalPaTempA0Field> FIELDS = EnumBuilders.EnumMapper.buildIndex(CalPaTempA0Field.values());
        private final BitOps.Fields.BitsMapper<CalPaTempA0Field> state = createState();

        CalPaTempA0Descriptor(int value) {
            state.withValue(value);
        }

        public int getCalPaTempA0() {
            // When bit 31 of the word is set, the full-word value comes back as a negative int.
            return state.getIntValue(CalPaTempA0Field.F0_cal_pa_temp_a0);
        }

        @Override
        public int getSize() {
            return state.getIntBits();
        }

        private static BitOps.Fields.BitsMapper<CalPaTempA0Field> createState() {
            return FIELDS.copy();
        }

        @Override
        public OemConfigAddress descriptor() {
            return Ox03D5_OEMCFGADDR_CAL_PA_TEMP_A0;
        }

        public enum CalPaTempA0Field implements EnumBuilders.EnumMapper.Describable {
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
     * A single field spans the whole word, so the getter gives back the raw word unchanged.
     */
    public static final class CalPaCurrentA2Descriptor extends ConfigBase {
        private static final BitOps.Fields.BitsMapper<CalPaCurrentA2Field> FIELDS = EnumBuilders.EnumMapper.buildIndex(CalPaCurrentA2Field.values());
        private final BitOps.Fields.BitsMapper<CalPaCurrentA2Field> state = createState();

        CalPaCurrentA2Descriptor(int value) {
            state.withValue(value);
        }

        public int getCalPaCurrentA2() {
            // When bit 31 of the word is set, the full-word value comes back as a negative int.
            return state.getIntValue(CalPaCurrentA2Field.F0_cal_pa_current_a2);
        }

        @Override
        public int getSize() {
            return state.getIntBits();
        }

        private static BitOps.Fields.BitsMapper<CalPaCurrentA2Field> createState() {
            return FIELDS.copy();
        }

        @Override
        public OemConfigAddress descriptor() {
            return Ox03D6_OEMCFGADDR_CAL_PA_CURRENT_A2;
        }

        public enum CalPaCurrentA2Field implements EnumBuilders.EnumMapper.Describable {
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
     * A single field spans the whole word, so the getter gives back the raw word unchanged.
     */
    public static final class CalPaCurrentA1Descriptor extends ConfigBase {
        private static final BitOps.Fields.BitsMapper<CalPaCurrentA1Field> FIELDS = EnumBuilders.EnumMapper.buildIndex(CalPaCurrentA1Field.values());
        private final BitOps.Fields.BitsMapper<CalPaCurrentA1Field> state = createState();

        CalPaCurrentA1Descriptor(int value) {
            state.withValue(value);
        }

        public int getCalPaCurrentA1() {
            // When bit 31 of the word is set, the full-word value comes back as a negative int.
            return state.getIntValue(CalPaCurrentA1Field.F0_cal_pa_current_a1);
        }

        @Override
        public int getSize() {
            return state.getIntBits();
        }

        private static BitOps.Fields.BitsMapper<CalPaCurrentA1Field> createState() {
            return FIELDS.copy();
        }

        @Override
        public OemConfigAddress descriptor() {
            return Ox03D7_OEMCFGADDR_CAL_PA_CURRENT_A1;
        }

        public enum CalPaCurrentA1Field implements EnumBuilders.EnumMapper.Describable {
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
     * A single field spans the whole word, so the getter gives back the raw word unchanged.
     */
    public static final class CalPaCurrentA0Descriptor extends ConfigBase {
        private static final BitOps.Fields.BitsMapper<CalPaCurrentA0Field> FIELDS = EnumBuilders.EnumMapper.buildIndex(CalPaCurrentA0Field.values());
        private final BitOps.Fields.BitsMapper<CalPaCurrentA0Field> state = createState();

        CalPaCurrentA0Descriptor(int value) {
            state.withValue(value);
        }

        public int getCalPaCurrentA0() {
            // When bit 31 of the word is set, the full-word value comes back as a negative int.
            return state.getIntValue(CalPaCurrentA0Field.F0_cal_pa_current_a0);
        }

        @Override
        public int getSize() {
            return state.getIntBits();
        }

        private static BitOps.Fields.BitsMapper<CalPaCurrentA0Field> createState() {
            return FIELDS.copy();
        }

        @Override
        public OemConfigAddress descriptor() {
            return Ox03D8_OEMCFGADDR_CAL_PA_CURRENT_A0;
        }

        public enum CalPaCurrentA0Field implements EnumBuilders.EnumMapper.Describable {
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
     * A 16-bit value sits in the low half of the word, and a reserved field keeps the high half.
     */
    public static final class CalPaBiasDacDescriptor extends ConfigBase {
        private static final BitOps.Fields.BitsMapper<CalPaBiasDacField> FIELDS = EnumBuilders.EnumMapper.buildIndex(CalPaBiasDacField.values());
        private final BitOps.Fields.BitsMapper<CalPaBiasDacField> state = createState();

        CalPaBiasDacDescriptor(int value) {
            state.withValue(value);
        }

        /**
         * Only two fields exist, so these two writes set the whole word. The order does not matter
         * because bits 0-15 and 16-31 are disjoint.
         */
        CalPaBiasDacDescriptor(int paBiasDac, int reserved31To16) {
            state.withField(CalPaBiasDacField.F0_pa_bias_dac, paBiasDac);
            state.withField(CalPaBiasDacField.F1_reserved_31_16, reserved31To16);
        }

        public int getPaBiasDac() {
            return state.getIntValue(CalPaBiasDacField.F0_pa_bias_dac);
        }

        public int getReserved31To16() {
            return state.getIntValue(CalPaBiasDacField.F1_reserved_31_16);
        }

        @Override
        public int getSize() {
            return state.getIntBits();
        }

        private static BitOps.Fields.BitsMapper<CalPaBiasDacField> createState() {
            return FIELDS.copy();
        }

        @Override
        public OemConfigAddress descriptor() {
            return Ox03D9_OEMCFGADDR_CAL_PA_BIAS_DAC;
        }

        public enum CalPaBiasDacField implements EnumBuilders.EnumMapper.Describable {
            /**
             * With this layout the raw word 0xABCD0123 reads as pa_bias_dac 0x0123 and reserved
             * 0xABCD.
             */
            F0_pa_bias_dac(Descriptor.of(0, 15)),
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
     * Only bit 0 carries a named setting; bits 1 to 31 are kept in a reserved field so that the
     * raw word survives a round trip.
     */
    public static final class AutoLowPowerConfigDescriptor extends ConfigBase {
        private static final BitOps.Fields.BitsMapper<AutoLowPowerConfigField> FIELDS = EnumBuilders.EnumMapper.buildIndex(AutoLowPowerConfigField.values());
        private final BitOps.Fields.BitsMapper<AutoLowPowerConfigField> state = createState();

        AutoLowPowerConfigDescriptor(int value) {
            state.withValue(value);
        }

        /**
         * boot fills bit 0 alone, so only 0 and 1 fit there; the remaining 31 bits belong to
         * reserved.
         */
        AutoLowPowerConfigDescriptor(int boot, int reserved) {
            state.withField(AutoLowPowerConfigField.F0_boot, boot);
            state.withField(AutoLowPowerConfigField.F1_reserved, reserved);
        }

        public int getBoot() {
            return state.getIntValue(AutoLowPowerConfigField.F0_boot);
        }

        public int getReserved() {
            return state.getIntValue(AutoLowPowerConfigField.F1_reserved);
        }

        @Override
        public int getSize() {
            return state.getIntBits();
        }

        private static BitOps.Fields.BitsMapper<AutoLowPowerConfigField> createState() {
            return FIELDS.copy();
        }

        @Override
        public OemConfigAddress descriptor() {
            return Ox03DA_OEMCFGADDR_AUTO_LOW_POWER_CONFIG;
        }

        public enum AutoLowPowerConfigField implements EnumBuilders.EnumMapper.Describable {
            /**
             * With this layout the raw word 0x5 reads as boot 1 and reserved 2, because bit 2 of
             * the word is bit 1 of the reserved field.
             */
            F0_boot(Descriptor.of(0, 0)),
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
     * A single field spans the whole word, so the getter gives back the raw word unchanged.
     */
    public static final class AutoLowPowerCmd0Descriptor extends ConfigBase {
        private static final BitOps.Fields.BitsMapper<AutoLowPowerCmd0Field> FIELDS = EnumBuilders.EnumMapper.buildIndex(AutoLowPowerCmd0Field.values());
        private final BitOps.Fields.BitsMapper<AutoLowPowerCmd0Field> state = createState();

        AutoLowPowerCmd0Descriptor(int value) {
            state.withValue(value);
        }

        public int getCmd0() {
            return state.getIntValue(AutoLowPowerCmd0Field.F0_cmd_0);
        }

        @Override
        public int getSize() {
            return state.getIntBits();
        }

        private static BitOps.Fields.BitsMapper<AutoLowPowerCmd0Field> createState() {
            return FIELDS.copy();
        }

        @Override
        public OemConfigAddress descriptor() {
            return Ox03DB_OEMCFGADDR_AUTO_LOW_POWER_CMD_0;
        }

        public enum AutoLowPowerCmd0Field implements EnumBuilders.EnumMapper.Describable {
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
     * A single field spans the whole word, so the getter gives back the raw word unchanged.
     */
    public static final class AutoLowPowerCmd1Descriptor extends ConfigBase {
        private static final BitOps.Fields.BitsMapper<AutoLowPowerCmd1Field> FIELDS = EnumBuilders.EnumMapper.buildIndex(AutoLowPowerCmd1Field.values());
        private final BitOps.Fields.BitsMapper<AutoLowPowerCmd1Field> state = createState();

        AutoLowPowerCmd1Descriptor(int value) {
            state.withValue(value);
        }

        public int getCmd1() {
            return state.getIntValue(AutoLowPowerCmd1Field.F0_cmd_1);
        }

        @Override
        public int getSize() {
            return state.getIntBits();
        }

        private static BitOps.Fields.BitsMapper<AutoLowPowerCmd1Field> createState() {
            return FIELDS.copy();
        }

        @Override
        public OemConfigAddress descriptor() {
            return Ox03DC_OEMCFGADDR_AUTO_LOW_POWER_CMD_1;
        }

        public enum AutoLowPowerCmd1Field implements EnumBuilders.EnumMapper.Describable {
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
     * A single field spans the whole word, so the getter gives back the raw word unchanged.
     */
    public static final class AutoLowPowerCmd2Descriptor extends ConfigBase {
        private static final BitOps.Fields.BitsMapper<AutoLowPowerCmd2Field> FIELDS = EnumBuilders.EnumMapper.buildIndex(AutoLowPowerCmd2Field.values());
        private final BitOps.Fields.BitsMapper<AutoLowPowerCmd2Field> state = createState();

        AutoLowPowerCmd2Descriptor(int value) {
            state.withValue(value);
        }

        public int getCmd2() {
            return state.getIntValue(AutoLowPowerCmd2Field.F0_cmd_2);
        }

        @Override
        public int getSize() {
            return state.getIntBits();
        }

        private static BitOps.Fields.BitsMapper<AutoLowPowerCmd2Field> createState() {
            return FIELDS.copy();
        }

        @Override
        public OemConfigAddress descriptor() {
            return Ox03DD_OEMCFGADDR_AUTO_LOW_POWER_CMD_2;
        }

        public enum AutoLowPowerCmd2Field implements EnumBuilders.EnumMapper.Describable {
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
     * A single field spans the whole word, so the getter gives back the raw word unchanged.
     */
    public static final class CalEpcRssiDescriptor extends ConfigBase {
        private static final BitOps.Fields.BitsMapper<CalEpcRssiField> FIELDS = EnumBuilders.EnumMapper.buildIndex(CalEpcRssiField.values());
        private final BitOps.Fields.BitsMapper<CalEpcRssiField> state = createState();

        CalEpcRssiDescriptor(int value) {
            state.withValue(value);
        }

        public int getEpcRssiRef() {
            // When bit 31 of the word is set, the full-word value comes back as a negative int.
            return state.getIntValue(CalEpcRssiField.F0_epc_rssi_ref);
        }

        @Override
        public int getSize() {
            return state.getIntBits();
        }

        private static BitOps.Fields.BitsMapper<CalEpcRssiField> createState() {
            return FIELDS.copy();
        }

        @Override
        public OemConfigAddress descriptor() {
            return Ox03DE_OEMCFGADDR_CAL_EPC_RSSI;
        }

        public enum CalEpcRssiField implements EnumBuilders.EnumMapper.Describable {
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
     * The whole word is one reserved field, so the getter returns the raw word unchanged.
     */
    public static final class ExpansionRepeat0Descriptor extends ConfigBase {
        private static final BitOps.Fields.BitsMapper<ExpansionRepeat0Field> FIELDS = EnumBuilders.EnumMapper.buildIndex(ExpansionRepeat0Field.values());
        private final BitOps.Fields.BitsMapper<ExpansionRepeat0Field> state = createState();

        ExpansionRepeat0Descriptor(int value) {
            state.withValue(value);
        }

        public int getReserved31To0() {
            return state.getIntValue(ExpansionRepeat0Field.F0_reserved_31_0);
        }

        @Override
        public int getSize() {
            return state.getIntBits();
        }

        private static BitOps.Fields.BitsMapper<ExpansionRepeat0Field> createState() {
            return FIELDS.copy();
        }

        @Override
        public OemConfigAddress descriptor() {
            return Ox03DF_OEMCFGADDR_EXPANSION_0_Repeat;
        }

        public enum ExpansionRepeat0Field implements EnumBuilders.EnumMapper.Describable {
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
     * Two one-bit settings sit in bits 0 and 1, and a reserved field keeps the upper 30 bits.
     */
    public static final class BlSerialNumberOptionsDescriptor extends ConfigBase {
        private static final BitOps.Fields.BitsMapper<BlSerialNumberOptionsField> FIELDS = EnumBuilders.EnumMapper.buildIndex(BlSerialNumberOptionsField.values());
        private final BitOps.Fields.BitsMapper<BlSerialNumberOptionsField> state = createState();

        BlSerialNumberOptionsDescriptor(int value) {
            state.withValue(value);
        }

        /**
         * Source and prepend are one bit each, so each holds only 0 or 1; all other bits go to
         * reserved31To2.
         */
        BlSerialNumberOptionsDescriptor(int stringSource, int stringPrepend, int reserved31To2) {
            state.withField(BlSerialNumberOptionsField.F0_string_source, stringSource);
            state.withField(BlSerialNumberOptionsField.F1_string_prepend, stringPrepend);
            state.withField(BlSerialNumberOptionsField.F2_reserved_31_2, reserved31To2);
        }

        public int getStringSource() {
            return state.getIntValue(BlSerialNumberOptionsField.F0_string_source);
        }

        public int getStringPrepend() {
            return state.getIntValue(BlSerialNumberOptionsField.F1_string_prepend);
        }

        public int getReserved31To2() {
            return state.getIntValue(BlSerialNumberOptionsField.F2_reserved_31_2);
        }

        @Override
        public int getSize() {
            return state.getIntBits();
        }

        private static BitOps.Fields.BitsMapper<BlSerialNumberOptionsField> createState() {
            return FIELDS.copy();
        }

        @Override
        public OemConfigAddress descriptor() {
            return Ox03FE_OEMCFGADDR_BL_SERIAL_NUMBER_OPTIONS;
        }

        public enum BlSerialNumberOptionsField implements EnumBuilders.EnumMapper.Describable {
            /**
             * With this layout the raw word 0x6 reads as string_source 0, string_prepend 1 and
             * reserved 1.
             */
            F0_string_source(Descriptor.of(0, 0)),
            F1_string_prepend(Descriptor.of(1, 1)),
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
     * Two eight-bit indices fill the low half of the word, and a reserved field keeps the upper 16
     * bits.
     */
    public static final class GrossgainConfigDescriptor extends ConfigBase {
        private static final BitOps.Fields.BitsMapper<GrossgainConfigField> FIELDS = EnumBuilders.EnumMapper.buildIndex(GrossgainConfigField.values());
        private final BitOps.Fields.BitsMapper<GrossgainConfigField> state = createState();

        GrossgainConfigDescriptor(int value) {
            state.withValue(value);
        }

        /**
         * Min and max are eight bits each. Nothing in this constructor compares minIndex with
         * maxIndex, so any pair of values is stored as given.
         */
        GrossgainConfigDescriptor(int minIndex, int maxIndex, int reserved31To16) {
            state.withField(GrossgainConfigField.F0_min_index, minIndex);
            state.withField(GrossgainConfigField.F1_max_index, maxIndex);
            state.withField(GrossgainConfigField.F2_reserved_31_16, reserved31To16);
        }

        public int getMinIndex() {
            return state.getIntValue(GrossgainConfigField.F0_min_index);
        }

        public int getMaxIndex() {
            return state.getIntValue(GrossgainConfigField.F1_max_index);
        }

        public int getReserved31To16() {
            return state.getIntValue(GrossgainConfigField.F2_reserved_31_16);
        }

        @Override
        public int getSize() {
            return state.getIntBits();
        }

        private static BitOps.Fields.BitsMapper<GrossgainConfigField> createState() {
            return FIELDS.copy();
        }

        @Override
        public OemConfigAddress descriptor() {
            return Ox03FF_OEMCFGADDR_GROSSGAIN_CONFIG;
        }

        public enum GrossgainConfigField implements EnumBuilders.EnumMapper.Describable {
            /**
             * With this layout the raw word 0x0000FF10 reads as min_index 0x10, which is 16, and
             * max_index 0xFF, which is 255.
             */
            F0_min_index(Descriptor.of(0, 7)),
            F1_max_index(Descriptor.of(8, 15)),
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
     * A single field spans the whole word, so the getter gives back the raw word unchanged.
     */
    public static final class CalGrossgainValueRepeatDescriptor extends ConfigBase {
        private static final BitOps.Fields.BitsMapper<CalGrossgainValueRepeatField> FIELDS = EnumBuilders.EnumMapper.buildIndex(CalGrossgainValueRepeatField.values());
        private final BitOps.Fields.BitsMapper<CalGrossgainValueRepeatField> state = createState();

        CalGrossgainValueRepeatDescriptor(int value) {
            state.withValue(value);
        }

        public int getCalValues() {
            // When bit 31 of the word is set, the full-word value comes back as a negative int.
            return state.getIntValue(CalGrossgainValueRepeatField.F0_cal_values);
        }

        @Override
        public int getSize() {
            return state.getIntBits();
        }

        private static BitOps.Fields.BitsMapper<CalGrossgainValueRepeatField> createState() {
            return FIELDS.copy();
        }

        @Override
        public OemConfigAddress descriptor() {
            return Ox0400_OEMCFGADDR_CAL_GROSSGAIN_VALUE_Repeat;
        }

        public enum CalGrossgainValueRepeatField implements EnumBuilders.EnumMapper.Describable {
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
}
