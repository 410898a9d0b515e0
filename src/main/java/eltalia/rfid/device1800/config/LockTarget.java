/*
 * Maps the five lock targets to codes 0 to 4 and back; valueOf(int) returns KillPassword for 0 and
 * for any code outside 1 to 4.
 */
package eltalia.rfid.device1800.config;

enum LockTarget
{
	KillPassword(0), AccessPassword(1), EPCBank(2), TIDBank(3), UserBank(4);
	private final int value;

	private LockTarget(int value) 
	{ 
		this.value = value; 
	} 
	    
    public int getValue() 
    { 
    	return value; 
    } 

	public static LockTarget valueOf(int value) 
	{ 
		switch (value) 
		{
		case 1:
			return AccessPassword;
		case 2:
			return EPCBank;
		case 3:
			return TIDBank;
		case 4:
			return UserBank;
		default:
			return KillPassword;
		}
	}
}
