/*
 * Maps three output formats to codes 0 to 2; valueOf(int) falls back to PacketData for any other
 * code, so an unknown value never throws.
 */
package eltalia.rfid.device1800.config;

public enum OutputDataFormat 
{
	PacketData(0), Hexadecimal(1), RawData(2);
	private final int value; 

	OutputDataFormat(int value) 
	{
		this.value = value; 
	} 

	public int getValue() 
    { 
    	return value; 
    } 

    public static OutputDataFormat valueOf(int value) 
	{ 
		switch (value) 
		{ 
		case 1: 
			return Hexadecimal; 
		case 2:
			return RawData;
		default: 
			return PacketData; 
		} 
	} 
}
