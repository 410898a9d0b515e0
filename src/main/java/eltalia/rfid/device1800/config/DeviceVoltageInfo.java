package eltalia.rfid.device1800.config;

/**
 * Battery information.
 */
public class DeviceVoltageInfo {
    /**
     * Remaining battery
     */
	public int Percentage;	
    /**
     * Charging status, true means charging.
     */
	public boolean ChargeStatus;
	
}
