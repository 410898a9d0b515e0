package eltalia.rfid.device1800.config;

/**
 * Timestamp format.
 * d,y,m,h,min,s should not appear more than once.
 * If characters other than d,y,m,h,min,s appear in Arrange, they will be regarded as delimiter and insert into timestamp data.
 */
public class DeviceTimestampFormat {
	/**
	 * Up to five characters as Prefix.
	 */
	public byte[] Prefix;
	/**
	 * Up to five characters as Suffix.
	 */
	public byte[] Suffix;
	/**
	 * Arrangement of timestamp.
	 */
	public Timestamp Arrange;
}
