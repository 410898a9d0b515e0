package eltalia.rfid.device1800.config;

/**
 * Tag counter setting.
 */
public class DeviceCounterFormat {
	/**
	 * Character used for left padding. Up to one character.
	 */
	public char LeftPaddingChar;
	/**
	 * Prefix before tag counter. Enter "NONE" to indicate no using this parameter or Up to 5 characters.
	 */
	public byte[] Prefix;	
	/**
	 * Suffix after tag counter. Enter "NONE" to indicate no using this parameter  or Up to 5 characters.
	 */
	public byte[] Suffix;
}
