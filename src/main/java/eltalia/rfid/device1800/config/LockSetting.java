/*
 * Maps the four lock settings to codes 0 to 3 and back; valueOf(int) returns Unlock for any code
 * outside 1 to 3, including negative codes.
 */
package eltalia.rfid.device1800.config;

enum LockSetting
{
	Unlock(0), Reserved(1), PasswordAccess(2), PermanentLock(3);
	private final int value;
	
	private LockSetting(int value) 
	{ 
		this.value = value; 
	} 
    public int getValue() 
    { 
    	return value; 
    } 
    
	public static LockSetting valueOf(int value) 
	{ 
		switch (value) 
		{ 
		case 1: 
			return Reserved; 
		case 2: 
			return PasswordAccess; 
		case 3: 
			return PermanentLock; 
		default: 
			return Unlock; 
		} 
	} 
}
