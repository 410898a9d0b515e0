package eltalia.rfid.device1800.config;

/**
 * RFID data structure.
 */
public class DeviceRFIDDataFormat {
	/**
	 * Prefix to RFID content. Enter "NONE" to indicate no using this parameter or Up to 5 characters.
	 */
	public byte[] Prefix;
	
	/**
	 * Suffix to RFID content. Enter "NONE" to indicate no using this parameter or Up to 5 characters.
	 */
	public byte[] Suffix;	
	
	/**
	 * RFID data composition.
	 */
	public RFIDData Arrange;
}
