package eltalia.rfid.device1800.config;

/**
 * Defines the value of CapsLock state.
 */
public enum CapsLockState {
	
	/**
	 * Disable CapsLock.
	 */
	Off(0x0),
	/**
	 * Enable CapsLock.
	 */
	On(0x01),
	/**
	 * CapsLock state depends on device input character
	 */
	Auto(0x02);
	
	private final int value;
	
	private CapsLockState(int value) {
		this.value = value;
	}
	public int getValue()
	{
		return value;
	}
	
	/**
	 * Any value other than 1 or 2, including unknown values, maps to Off.
	 */
	public static CapsLockState valueOf(int value) {
		switch (value) {
		case 1:
			return On;
		case 2:
			return Auto;
		default:
			return Off;
		}
	}
}
