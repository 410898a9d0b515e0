package eltalia.rfid.device1800.config;

/**
 * Options for power saving.
 */
public class DevicePowerSaving {
    /**
     * Entering Home screen from Sleep after this time period
     */
	public int Standby;	
	/**
	 * Shutdown device to save power.
	 */
	public int Shutdown;
	
}
