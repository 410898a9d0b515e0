package eltalia.rfid.device1800.config;

/**
 * Conditions and timing when to reset tag counter.
 */
public class DeviceCounterOptions {
	/**
	 * Reset Tag counter when BT is reconnected.
	 */
	public boolean ResetByBTreconnected;
	/**
	 * Reset Tag counter when issuing "Reset Tag Counter" command.
	 */
	public boolean ResetByCommand;
	/**
	 * Reset Tag counter when power on.
	 */
	public boolean ResetByPowerOn;
	
}
