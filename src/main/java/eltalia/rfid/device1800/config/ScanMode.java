/*
 * Scan modes carry the non-contiguous codes 6, 7 and 9; valueOf(int) returns SingleTag for 6 and
 * for any unmatched code, including 8.
 */
package eltalia.rfid.device1800.config;

public enum ScanMode 
{
	SingleTag(6), Test(7), MultiTag(9);
	private final int value; 

	ScanMode(int value) 
	{ 
		this.value = value; 
	} 
	
	public int getValue() 
    { 
    	return value; 
    } 

	public static ScanMode valueOf(int value) 
	{ 
		switch (value) 
		{ 
		case 9:
			return MultiTag;
		case 7:
			return Test;
		default: 
			return SingleTag; 
		} 
	} 
}
