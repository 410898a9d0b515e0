package eltalia.rfid.device1800.config;

public enum ScanDelay
{
	Delay_20ms(0), Delay_50ms(1), Delay_100ms(2), Delay_250ms(3), Delay_500ms(4);
	private final int value; 
 
	ScanDelay(int value) 
	{
		this.value = value; 
	} 
	
	public int getValue() 
    { 
    	return value; 
    } 
	
	/**
	 * To return the enum instance corresponding the integer input parameter
	 * @param value corresponding enum componented stored setting code.
	 * @return enum componented. 
	 */
    public static ScanDelay valueOf(int value) 
	{ 
		// getValue is the setting code, not milliseconds: Delay_250ms.getValue() is 3. Codes
		// outside 1 to 4 map to Delay_20ms.
		switch (value) 
		{ 
		case 1: 
			return Delay_50ms; 
		case 2:
			return Delay_100ms;
		case 3:
			return Delay_250ms;
		case 4:
			return Delay_500ms;
		default: 
			return Delay_20ms; 
		} 
	} 
}
