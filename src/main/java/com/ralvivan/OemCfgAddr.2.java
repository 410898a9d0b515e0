package com.ralvivan;

import com.ralvivan.EnumBuilders.EnumMapper.Describable;
import com.ralvivan.support.util.BitFieldUtil.Bits.BitsMapper;

enum OemCfgAddr {

    ;

    /**
     * Base for one 32-bit configuration word at a single OemCfgAddr. Each subclass pairs a
     * bit-field layout with the constant its descriptor() returns.
     */
    public static abstract class ConfigBase {

        /**
         * Each factory fixes the address and packs its arguments into fieldValues in parameter
         * order. createDescriptor receives them only as one array, by position. Reordering
         * parameters here, or fields in the target class, changes which value lands in which slot.
         */
        public static final CustomLprof1Header newCustomLprof1Header(int profileCount, int defaultLanguage, int indiaLoad) {
            OemCfgAddr address = OemCfgAddr.Ox0931_OEMCFGADDR_CUSTOM_LPROF1_HEADER_2;
            int[] fieldValues = {profileCount, defaultLanguage, indiaLoad};
            return createDescriptor(CustomLprof1Header.class, address, fieldValues);
        }

        /**
         * Single-value factory: the array holds just the one argument.
         */
        public static final CustomLprof1Mac newCustomLprof1Mac(int value) {
            OemCfgAddr address = OemCfgAddr.Ox0932_OEMCFGADDR_CUSTOM_LPROF1_MAC_Repeat;
            int[] fieldValues = {value};
            return createDescriptor(CustomLprof1Mac.class, address, fieldValues);
        }

        public static final CustomLprof1Indy newCustomLprof1Indy(int newAon, int ownedByCustomer, int initInfo) {
            OemCfgAddr address = OemCfgAddr.Ox0960_OEMCFGADDR_CUSTOM_LPROF1_INDY_Repeat;
            int[] fieldValues = {newAon, ownedByCustomer, initInfo};
            return createDescriptor(CustomLprof1Indy.class, address, fieldValues);
        }

        /**
         * All five arguments, reserved included, are passed on. The caller supplies the reserved
         * value; it is not zeroed here.
         */
        public static final RegInitCtrl newRegInitCtrl(int block, int reserved, int operation, int addrHigh, int addrLow) {
            OemCfgAddr address = OemCfgAddr.Ox0C60_OEMCFGADDR_REG_INIT_CTRL_Repeat;
            int[] fieldValues = {block, reserved, operation, addrHigh, addrLow};
            return createDescriptor(RegInitCtrl.class, address, fieldValues);
        }

        public static final RegInitData newRegInitData(int data, int reserved) {
            OemCfgAddr address = OemCfgAddr.Ox0C61_OEMCFGADDR_REG_INIT_DATA_Repeat;
            int[] fieldValues = {data, reserved};
            return createDescriptor(RegInitData.class, address, fieldValues);
        }

        public static final Expansion2 newExpansion2(int value) {
            OemCfgAddr address = OemCfgAddr.Ox0E60_OEMCFGADDR_EXPANSION_2_Repeat;
            int[] fieldValues = {value};
            return createDescriptor(Expansion2.class, address, fieldValues);
        }

        public static final OemAutoInit1 newOemAutoInit1(int value) {
            OemCfgAddr address = OemCfgAddr.Ox1FF6_OEMCFGADDR_OEM_AUTO_INIT_1;
            int[] fieldValues = {value};
            return createDescriptor(OemAutoInit1.class, address, fieldValues);
        }

        public static final OemAutoInit2 newOemAutoInit2(int value) {
            OemCfgAddr address = OemCfgAddr.Ox1FF7_OEMCFGADDR_OEM_AUTO_INIT_2;
            int[] fieldValues = {value};
            return createDescriptor(OemAutoInit2.class, address, fieldValues);
        }

        /**
         * Each subclass answers with fields.getIntBits(), so the result comes from its mapper
         * rather than from a constant in the class.
         */
        public abstract int getSize();

        /**
         * Each subclass returns one fixed constant. Every instance of that class therefore reports
         * the same address whatever its field values.
         */
        public abstract OemCfgAddr descriptor();
    }

    /**
     * The number in the trailing comment matches the low hex digits of the address descriptor()
     * returns: 10 for Ox0010 here. The same holds for 37, 8, 0, 1, 2, 3, 4, 9 and a through f in
     * the classes below.
     */
    public final static class MfgNameString extends ConfigBase {/** 10 */

        /**
         * Loads the whole 32-bit word in one step. The getters then read their own bit ranges out
         * of it.
         */
        MfgNameString(int withValue) {
            fields.withValue(withValue);
        }

        /**
         * Argument order does not match the field names' suffixes. characterN1_1 goes into F0
         * (bits 0–7) and characterN1_0 into F1 (bits 8–15). Likewise characterN2_1 goes into F2
         * (bits 16–23) and characterN2_0 into F3 (bits 24–31). Read back, characterN1_1 comes out
         * of getCharacterN1First and characterN1_0 out of getCharacterN1Second.
         */
        MfgNameString(//
                int characterN1_1, //
                int characterN1_0, //
                int characterN2_1, //
                int characterN2_0 //
        ) {
            fields.putValue(MfgNameStringField.F0_MfgName_CharacterN_1, characterN1_1);
            fields.putValue(MfgNameStringField.F1_MfgName_CharacterN_1, characterN1_0);
            fields.putValue(MfgNameStringField.F2_MfgName_CharacterN_2, characterN2_1);
            fields.putValue(MfgNameStringField.F3_MfgName_CharacterN_2, characterN2_0);
        }

        /**
         * Reads only bits 0–7, the byte the four-argument constructor takes from characterN1_1.
         */
        public int getCharacterN1First() {
            return fields.getIntValue(MfgNameStringField.F0_MfgName_CharacterN_1);
        }

        /**
         * Reads bits 8–15, the byte the four-argument constructor takes from characterN1_0.
         */
        public int getCharacterN1Second() {
            return fields.getIntValue(MfgNameStringField.F1_MfgName_CharacterN_1);
        }

        public int getCharacterN2First() {
            return fields.getIntValue(MfgNameStringField.F2_MfgName_CharacterN_2);
        }

        public int getCharacterN2Second() {
            return fields.getIntValue(MfgNameStringField.F3_MfgName_CharacterN_2);
        }

        @Override
        public int getSize() {
            return fields.getIntBits();
        }

        /**
         * One mapper per class, built from the field enum's constants when the class is
         * initialized and shared by every instance. Per-instance writes must go to the instance's
         * fields member, never to this one.
         */
        private final static BitsMapper<MfgNameStringField> fieldSet = EnumBuilders.EnumMapper.buildIndex(MfgNameStringField.values());

        /**
         * Gives each instance a mapper taken through copy(), so the constructors write to fields
         * rather than to the shared fieldSet. Every sibling class repeats this pattern.
         */
        private static BitsMapper<MfgNameStringField> createFields() {
            return fieldSet.copy();
        }

        public enum MfgNameStringField implements EnumBuilders.EnumMapper.Describable {
            /**
             * Each range gives its first and last bit, matching the reserved_31_24 field that
             * WwYear places at 24..31. Here four 8-bit fields cover bits 0 to 31 with no gap or
             * overlap. Any new field must keep that tiling within the 32-bit word.
             */
            F0_MfgName_CharacterN_1(Describable.Descriptor.of(0, 7)),    //
            F1_MfgName_CharacterN_1(Describable.Descriptor.of(8, 15)),    //
            F2_MfgName_CharacterN_2(Describable.Descriptor.of(16, 23)),    //
            F3_MfgName_CharacterN_2(Describable.Descriptor.of(24, 31));

            /**
             * Returns the range fixed when the constant was declared. Field positions cannot
             * change at run time.
             */
            @Override
            public Descriptor descriptor() {
                return range;
            }

            MfgNameStringField(final Describable.Descriptor range) {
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
            // This class maps to the _Repeat address. Every MfgNameString, whatever its
            // characters, reports that same address.
            return OemCfgAddr.Ox0010_OEMCFGADDR_MFG_NAME_STRING_Repeat;
        }

        /**
         * Declared at the end of the class, but instance field initializers run before any
         * constructor body. The putValue and withValue calls in the constructors above depend on
         * that order. The same holds for the fields member of every class in this enum.
         */
        private final BitsMapper<MfgNameStringField> fields = createFields();
    }

    ;

    public final static class ProdNameHeader extends ConfigBase {/** 37 */
        /**
         * Whole-word constructor. Length, indicator and both characters then come out of bits 0–7,
         * 8–15, 16–23 and 24–31 of this one value.
         */
        ProdNameHeader(int withValue) {
            fields.withValue(withValue);
        }

        ProdNameHeader(//
                int length, //
                int stringDescriptorIndicator, //
                int prodNameCharacter1, //
                int prodNameCharacter2 //
        ) {
            fields.putValue(ProdNameHeaderField.F0_Length, length);
            fields.putValue(ProdNameHeaderField.F1_String_Descriptor_Indicator, stringDescriptorIndicator);
            fields.putValue(ProdNameHeaderField.F2_ProdName_Character1, prodNameCharacter1);
            // prodNameCharacter2 is stored under F3_ProdName_Character1 (bits 24–31), and
            // getProdNameChar2 reads it from that same constant. The two Character1 names
            // therefore hold different characters, told apart by bit range.
            fields.putValue(ProdNameHeaderField.F3_ProdName_Character1, prodNameCharacter2);
        }

        public int getLength() {
            return fields.getIntValue(ProdNameHeaderField.F0_Length);
        }

        public int getStringDescriptorIndicator() {
            return fields.getIntValue(ProdNameHeaderField.F1_String_Descriptor_Indicator);
        }

        public int getProdNameChar1() {
            return fields.getIntValue(ProdNameHeaderField.F2_ProdName_Character1);
        }

        public int getProdNameChar2() {
            return fields.getIntValue(ProdNameHeaderField.F3_ProdName_Character1);
        }

        @Override
        public int getSize() {
            return fields.getIntBits();
        }

        private final static BitsMapper<ProdNameHeaderField> fieldSet = EnumBuilders.EnumMapper.buildIndex(ProdNameHeaderField.values());

        private static BitsMapper<ProdNameHeaderField> createFields() {
            return fieldSet.copy();
        }

        public enum ProdNameHeaderField implements EnumBuilders.EnumMapper.Describable {
            /**
             * The length takes bits 0–7, so it holds 0 to 255; the string descriptor indicator
             * takes bits 8–15.
             */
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
            return OemCfgAddr.Ox0037_OEMCFGADDR_PROD_NAME_HEADER;
        }

        private final BitsMapper<ProdNameHeaderField> fields = createFields();
    }

    ;

    public final static class Checksum extends ConfigBase {/** 8 */

        /**
         * Only a whole-word constructor exists, because the layout has one field spanning all 32
         * bits.
         */
        Checksum(int withValue) {
            fields.withValue(withValue);

        }

        public int getChecksum() {
            return fields.getIntValue(ChecksumField.F0_checksum);
        }

        @Override
        public int getSize() {
            return fields.getIntBits();
        }

        private final static BitsMapper<ChecksumField> fieldSet = EnumBuilders.EnumMapper.buildIndex(ChecksumField.values());

        private static BitsMapper<ChecksumField> createFields() {
            return fieldSet.copy();
        }

        public enum ChecksumField implements EnumBuilders.EnumMapper.Describable {
            /**
             * The single field covers bits 0..31, so getChecksum reads the full word that was
             * passed in.
             */
            F0_checksum(Describable.Descriptor.of(0, 31));

            @Override
            public Descriptor descriptor() {
                return range;
            }

            ChecksumField(final Describable.Descriptor range) {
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
            return OemCfgAddr.Ox0008_OEMCFGADDR_CHECKSUM;
        }

        private final BitsMapper<ChecksumField> fields = createFields();
    }

    ;

    public final static class WwYear extends ConfigBase {/** 0 */

        /**
         * Whole-word form of the constructor. Year, work week and reserved byte are then read from
         * bits 0–15, 16–23 and 24–31.
         */
        WwYear(int withValue) {
            fields.withValue(withValue);

        }

        WwYear(int year, //
               int workWeek, //
               int reserved31To24) {
            fields.putValue(WwYearField.F0_year, year);
            fields.putValue(WwYearField.F1_work_week, workWeek);
            // The reserved byte is written exactly as passed in; this constructor does not force
            // it to zero.
            fields.putValue(WwYearField.F2_reserved_31_24, reserved31To24);
        }

        public int getYear() {
            return fields.getIntValue(WwYearField.F0_year);
        }

        public int getWorkWeek() {
            return fields.getIntValue(WwYearField.F1_work_week);
        }

        public int getReserved31To24() {
            return fields.getIntValue(WwYearField.F2_reserved_31_24);
        }

        @Override
        public int getSize() {
            return fields.getIntBits();
        }

        private final static BitsMapper<WwYearField> fieldSet = EnumBuilders.EnumMapper.buildIndex(WwYearField.values());

        private static BitsMapper<WwYearField> createFields() {
            return fieldSet.copy();
        }

        public enum WwYearField implements EnumBuilders.EnumMapper.Describable {
            /**
             * The year takes the low 16 bits (0 to 65535), the work week the next 8 (0 to 255),
             * and bits 24..31 are reserved.
             */
            F0_year(Describable.Descriptor.of(0, 15)),    //
            F1_work_week(Describable.Descriptor.of(16, 23)),    //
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
            return OemCfgAddr.Ox0000_OEMCFGADDR_WW_YEAR;
        }

        private final BitsMapper<WwYearField> fields = createFields();
    }

    ;

    public final static class MonDayMinSecDescriptor extends ConfigBase {/** 1 */

        /**
         * Whole-word form of the constructor. The five getters read its 4-, 4-, 12-, 8- and 4-bit
         * slices.
         */
        MonDayMinSecDescriptor(int withValue) {
            fields.withValue(withValue);

        }

        /**
         * Parameters come in the same order as the field ranges, low bits first. The constructor
         * therefore fills the word from bit 0 upward.
         */
        MonDayMinSecDescriptor(int month, //
                               int day, //
                               int minute, //
                               int second, //
                               int reserved31To28) {
            fields.putValue(MonDaySecondField.F0_month, month);
            fields.putValue(MonDaySecondField.F1_day, day);
            fields.putValue(MonDaySecondField.F2_minute, minute);
            fields.putValue(MonDaySecondField.F3_second, second);
            // The reserved top nibble is written as passed, like every other field, and is not
            // cleared here.
            fields.putValue(MonDaySecondField.F4_reserved_31_28, reserved31To28);
        }

        public int getMonth() {
            return fields.getIntValue(MonDaySecondField.F0_month);
        }

        public int getDay() {
            return fields.getIntValue(MonDaySecondField.F1_day);
        }

        public int getMinute() {
            return fields.getIntValue(MonDaySecondField.F2_minute);
        }

        public int getSecond() {
            return fields.getIntValue(MonDaySecondField.F3_second);
        }

        public int getReserved31To28() {
            return fields.getIntValue(MonDaySecondField.F4_reserved_31_28);
        }

        @Override
        public int getSize() {
            return fields.getIntBits();
        }

        private final static BitsMapper<MonDaySecondField> fieldSet = EnumBuilders.EnumMapper.buildIndex(MonDaySecondField.values());

        private static BitsMapper<MonDaySecondField> createFields() {
            return fieldSet.copy();
        }

        public enum MonDaySecondField implements EnumBuilders.EnumMapper.Describable {
            /**
             * Field widths follow the ranges: month 4 bits (0..3), day 4 bits (4..7), minute 12
             * bits (8..19), second 8 bits (20..27). The top 4 bits (28..31) are reserved. For
             * example, a minute argument can span at most 12 bits, that is 0 to 4095.
             */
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
            return OemCfgAddr.Ox0001_OEMCFGADDR_MON_DAY_MIN_SEC;
        }

        private final BitsMapper<MonDaySecondField> fields = createFields();
    }

    ;

    public final static class VendSiteCode1 extends ConfigBase {/** 2 */

        VendSiteCode1(int withValue) {
            fields.withValue(withValue);

        }

        public int getVendSiteCode1() {
            return fields.getIntValue(VendSiteCode1Field.F0_vend_site_code1);
        }

        @Override
        public int getSize() {
            return fields.getIntBits();
        }

        private final static BitsMapper<VendSiteCode1Field> fieldSet = EnumBuilders.EnumMapper.buildIndex(VendSiteCode1Field.values());

        private static BitsMapper<VendSiteCode1Field> createFields() {
            return fieldSet.copy();
        }

        public enum VendSiteCode1Field implements EnumBuilders.EnumMapper.Describable {
            /**
             * One field spanning all 32 bits. The same single-field layout is repeated for
             * VendSiteCode2, PbaNum, SkuCapCode, OemCode, OemVersion, OemContentId, UsbVid and
             * UsbPid.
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
            return OemCfgAddr.Ox0002_OEMCFGADDR_VEND_SITE_CODE1;
        }

        private final BitsMapper<VendSiteCode1Field> fields = createFields();
    }

    ;

    public final static class VendSiteCode2 extends ConfigBase {/** 3 */

        VendSiteCode2(int withValue) {
            fields.withValue(withValue);

        }

        public int getVendSiteCode2() {
            return fields.getIntValue(VendSiteCode2Field.F0_vend_site_code2);
        }

        @Override
        public int getSize() {
            return fields.getIntBits();
        }

        private final static BitsMapper<VendSiteCode2Field> fieldSet = EnumBuilders.EnumMapper.buildIndex(VendSiteCode2Field.values());

        private static BitsMapper<VendSiteCode2Field> createFields() {
            return fieldSet.copy();
        }

        public enum VendSiteCode2Field implements EnumBuilders.EnumMapper.Describable {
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
            return OemCfgAddr.Ox0003_OEMCFGADDR_VEND_SITE_CODE2;
        }

        private final BitsMapper<VendSiteCode2Field> fields = createFields();
    }

    ;

    public final static class PbaNum extends ConfigBase {/** 4 */

        PbaNum(int withValue) {
            fields.withValue(withValue);

        }

        public int getPbaNum() {
            return fields.getIntValue(PbaNumField.F0_pba_num);
        }

        @Override
        public int getSize() {
            return fields.getIntBits();
        }

        private final static BitsMapper<PbaNumField> fieldSet = EnumBuilders.EnumMapper.buildIndex(PbaNumField.values());

        private static BitsMapper<PbaNumField> createFields() {
            return fieldSet.copy();
        }

        public enum PbaNumField implements EnumBuilders.EnumMapper.Describable {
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
            // PbaNum maps to a _Repeat address, unlike the other single-field classes around it.
            return OemCfgAddr.Ox0004_OEMCFGADDR_PBA_NUM_Repeat;
        }

        private final BitsMapper<PbaNumField> fields = createFields();
    }

    ;

    public final static class SkuCapCode extends ConfigBase {/** 9 */

        SkuCapCode(int withValue) {
            fields.withValue(withValue);

        }

        public int getSkuCapCode() {
            return fields.getIntValue(SkuCapCodeField.F0_sku_cap_code);
        }

        @Override
        public int getSize() {
            return fields.getIntBits();
        }

        private final static BitsMapper<SkuCapCodeField> fieldSet = EnumBuilders.EnumMapper.buildIndex(SkuCapCodeField.values());

        private static BitsMapper<SkuCapCodeField> createFields() {
            return fieldSet.copy();
        }

        public enum SkuCapCodeField implements EnumBuilders.EnumMapper.Describable {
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
            return OemCfgAddr.Ox0009_OEMCFGADDR_SKU_CAP_CODE;
        }

        private final BitsMapper<SkuCapCodeField> fields = createFields();
    }

    ;

    public final static class OemCode extends ConfigBase {/** a */

        OemCode(int withValue) {
            fields.withValue(withValue);

        }

        public int getOemCode() {
            return fields.getIntValue(OemCodeField.F0_oem_code);
        }

        @Override
        public int getSize() {
            return fields.getIntBits();
        }

        private final static BitsMapper<OemCodeField> fieldSet = EnumBuilders.EnumMapper.buildIndex(OemCodeField.values());

        private static BitsMapper<OemCodeField> createFields() {
            return fieldSet.copy();
        }

        public enum OemCodeField implements EnumBuilders.EnumMapper.Describable {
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
            return OemCfgAddr.Ox000A_OEMCFGADDR_OEM_CODE;
        }

        private final BitsMapper<OemCodeField> fields = createFields();
    }

    ;

    public final static class OemVersion extends ConfigBase {/** b */

        OemVersion(int withValue) {
            fields.withValue(withValue);

        }

        public int getOemVersion() {
            return fields.getIntValue(OemVersionField.F0_oem_version);
        }

        @Override
        public int getSize() {
            return fields.getIntBits();
        }

        private final static BitsMapper<OemVersionField> fieldSet = EnumBuilders.EnumMapper.buildIndex(OemVersionField.values());

        private static BitsMapper<OemVersionField> createFields() {
            return fieldSet.copy();
        }

        public enum OemVersionField implements EnumBuilders.EnumMapper.Describable {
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
            return OemCfgAddr.Ox000B_OEMCFGADDR_OEM_VERSION;
        }

        private final BitsMapper<OemVersionField> fields = createFields();
    }

    ;

    public final static class OemContentId extends ConfigBase {/** c */

        OemContentId(int withValue) {
            fields.withValue(withValue);

        }

        public int getOemContentId() {
            return fields.getIntValue(OemContentIdField.F0_oem_content_id);
        }

        @Override
        public int getSize() {
            return fields.getIntBits();
        }

        private final static BitsMapper<OemContentIdField> fieldSet = EnumBuilders.EnumMapper.buildIndex(OemContentIdField.values());

        private static BitsMapper<OemContentIdField> createFields() {
            return fieldSet.copy();
        }

        public enum OemContentIdField implements EnumBuilders.EnumMapper.Describable {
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
            return OemCfgAddr.Ox000C_OEMCFGADDR_OEM_CONTENT_ID;
        }

        private final BitsMapper<OemContentIdField> fields = createFields();
    }

    ;

    public final static class UsbVid extends ConfigBase {/** d */

        UsbVid(int withValue) {
            fields.withValue(withValue);

        }

        public int getUsbVid() {
            return fields.getIntValue(UsbVidField.F0_usb_vid);
        }

        @Override
        public int getSize() {
            return fields.getIntBits();
        }

        private final static BitsMapper<UsbVidField> fieldSet = EnumBuilders.EnumMapper.buildIndex(UsbVidField.values());

        private static BitsMapper<UsbVidField> createFields() {
            return fieldSet.copy();
        }

        public enum UsbVidField implements EnumBuilders.EnumMapper.Describable {
            /**
             * The field spans all 32 bits. getUsbVid returns whatever full word the constructor
             * received; nothing here narrows it to fewer bits.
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
            return OemCfgAddr.Ox000D_OEMCFGADDR_USB_VID;
        }

        private final BitsMapper<UsbVidField> fields = createFields();
    }

    ;

    public final static class UsbPid extends ConfigBase {/** e */

        UsbPid(int withValue) {
            fields.withValue(withValue);

        }

        public int getUsbPid() {
            return fields.getIntValue(UsbPidField.F0_usb_pid);
        }

        @Override
        public int getSize() {
            return fields.getIntBits();
        }

        private final static BitsMapper<UsbPidField> fieldSet = EnumBuilders.EnumMapper.buildIndex(UsbPidField.values());

        private static BitsMapper<UsbPidField> createFields() {
            return fieldSet.copy();
        }

        public enum UsbPidField implements EnumBuilders.EnumMapper.Describable {
            /**
             * Spans all 32 bits like UsbVidField. Any narrower width would have to come from the
             * caller, not from this table.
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
            return OemCfgAddr.Ox000E_OEMCFGADDR_USB_PID;
        }

        private final BitsMapper<UsbPidField> fields = createFields();
    }

    ;

    public final static class MfgNameHeader extends ConfigBase {/** f */

        MfgNameHeader(int withValue) {
            fields.withValue(withValue);

        }

        /**
         * Same layout as ProdNameHeader: length in bits 0–7, indicator in 8–15, then two character
         * bytes in 16–23 and 24–31.
         */
        MfgNameHeader(int length, //
                      int stringDescriptorIndicator, //
                      int mfgNameCharacter1, //
                      int mfgNameCharacter2) {
            fields.putValue(MfgNameHeaderField.F0_Length, length);
            fields.putValue(MfgNameHeaderField.F1_String_Descriptor_Indicator, stringDescriptorIndicator);
            fields.putValue(MfgNameHeaderField.F2_MfgName_Character1, mfgNameCharacter1);
            // mfgNameCharacter2 goes into F3_MfgName_Character1 (bits 24–31), which
            // getMfgNameChar2 reads back. F2 and F3 share a name stem but hold separate bytes.
            fields.putValue(MfgNameHeaderField.F3_MfgName_Character1, mfgNameCharacter2);
        }

        public int getLength() {
            return fields.getIntValue(MfgNameHeaderField.F0_Length);
        }

        public int getStringDescriptorIndicator() {
            return fields.getIntValue(MfgNameHeaderField.F1_String_Descriptor_Indicator);
        }

        public int getMfgNameChar1() {
            return fields.getIntValue(MfgNameHeaderField.F2_MfgName_Character1);
        }

        public int getMfgNameChar2() {
            return fields.getIntValue(MfgNameHeaderField.F3_MfgName_Character1);
        }


        @Override
        public int getSize() {
            return fields.getIntBits();
        }

        private final static BitsMapper<MfgNameHeaderField> fieldSet = EnumBuilders.EnumMapper.buildIndex(MfgNameHeaderField.values());

        private static BitsMapper<MfgNameHeaderField> createFields() {
            return fieldSet.copy();
        }

        public enum MfgNameHeaderField implements EnumBuilders.EnumMapper.Describable {
            /**
             * Length is one byte (0 to 255). A longer value cannot be held in these eight bits.
             */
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
            // Header word at Ox000F, while the characters themselves live in MfgNameString at
            // Ox0010.
            return OemCfgAddr.Ox000F_OEMCFGADDR_MFG_NAME_HEADER;
        }

        private final BitsMapper<MfgNameHeaderField> fields = createFields();
    }

    ;

}
