package eltalia.rfid.device1800.config;

public enum RFIDMemoryBank
{
	Reserved(0), EPC(1), TID(2), User(3);
	private final int value; 
 
	RFIDMemoryBank(int value) 
	{
		this.value = value; 
	} 
	
	public int getValue() 
    { 
    	return value; 
    } 
	
	/**
	 * To return the enum instance corresponding the integer input parameter
	 * @param value corresponding enum componented stored memory bank code.
	 * @return enum componented. 
	 */
    public static RFIDMemoryBank valueOf(int value) 
	{ 
		// Codes 0 to 3 match getValue. Any other code maps to Reserved, so the result is never
		// null.
		switch (value) 
		{ 
		case 1: 
			return EPC; 
		case 2:
			return TID;
		case 3:
			return User;
		default: 
			return Reserved; 
		} 
	} 
}
