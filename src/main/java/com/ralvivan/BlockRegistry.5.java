package com.ralvivan;

import com.ralvivan.support.util.BitFields;

enum BlockRegistry {
    ;

    /**
     * Block codes run 0x00 to 0x0C, then 0x0F, then 0xF0. The register constants below repeat the
     * block code in their upper byte. Ox0005GeneralBlock pairs with GeneralBlock(0x00), and
     * Ox0100TestBlock pairs with TestBlock(0x01).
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
        HostCommandBlock(0xF0),
        ;

        private final int code;

        BlockType(int code) {
            this.code = code;
        }

        /**
         * Use this code rather than ordinal(). The codes have gaps, so the two differ:
         * ReservedCustomerBlock is the 14th constant but its code is 0x0F, and HostCommandBlock's
         * code is 0xF0. Reordering the constants leaves the codes unchanged.
         */
        public int descriptor() {
            return code;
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
        public BlockRegistry getRegAddr() {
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
        public BlockRegistry getRegAddr() {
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
        public BlockRegistry getRegAddr() {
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
        public BlockRegistry getRegAddr() {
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
        public BlockRegistry getRegAddr() {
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
        public BlockRegistry getRegAddr() {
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
        public BlockRegistry getRegAddr() {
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
        public BlockRegistry getRegAddr() {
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
        public BlockRegistry getRegAddr() {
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
        public BlockRegistry getRegAddr() {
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
        public BlockRegistry getRegAddr() {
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
        public BlockRegistry getRegAddr() {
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
        public BlockRegistry getRegAddr() {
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
        public BlockRegistry getRegAddr() {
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
        public BlockRegistry getRegAddr() {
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

}
