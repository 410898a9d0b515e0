package com.ralvivan;

import com.ralvivan.support.util.BitUtil.Fields.BitsMapper;

/**
 * Used as a namespace for block type codes and the typed register wrappers nested inside it.
 */
enum BlockRegistry {
  ;

  /**
   * Each type carries an explicit code that is not its ordinal. Codes 13 and 14 are skipped and
   * the last jumps to 240, so use getCode() rather than ordinal() when mapping to or from the wire
   * value.
   */
  public enum BlockType {
    GeneralBlock((int) 0),
    TestBlock((int) 1),
    PlatformControlBlock((int) 2),
    ProtocolSchedulerBlock((int) 3),
    MACBypassBlock((int) 4),
    OEMConfigBlock((int) 5),
    GPIOBlock((int) 6),
    AntennaBlock((int) 7),
    TagSelectBlock((int) 8),
    InventoryBlock((int) 9),
    TagAccessBlock((int) 10),
    RFTCBlock((int) 11),
    FrequencyBlock((int) 12),
    ReservedCustomerBlock((int) 15),
    HostCommandBlock((int) 240);

    private final int code;

    private BlockType(int code) { this.code = code; }

    /**
     * The numeric block code, independent of declaration order.
     */
    public  int getCode() { return code; }
  }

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
}
