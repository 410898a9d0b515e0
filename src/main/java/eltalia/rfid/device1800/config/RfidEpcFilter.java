package eltalia.rfid.device1800.config;

class RfidEpcFilter
{
	/** 0 = disable 1 = enable */
	public byte Enable;

	/** 0x30 = SGTIN (Default.) */
	public byte Scheme;

	/** Filter bank start position */
	public byte Startbit_LSB;
	/**
	 * Each LSB/MSB pair forms one 16-bit value: (MSB & 0xFF) << 8 | (LSB & 0xFF). For example,
	 * start bit 32 is LSB 0x20 and MSB 0x00.
	 */
	public byte Startbit_MSB;

	/** Filter bank length */
	public byte PatternLength_LSB;
	public byte PatternLength_MSB;

	/**
	 * Pattern value.
	 * Ex:"10A123C760C96B045AD3288A"
	 */
	public String EPCPattern1;
	public String EPCPattern2;
	
	public RfidEpcFilter()
	{
		this.Scheme = 0x30;
	}
}
