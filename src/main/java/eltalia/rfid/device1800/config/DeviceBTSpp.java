package eltalia.rfid.device1800.config;

/**
 *  BT SPP settings.
 */
public class DeviceBTSpp {
	
	/**
	 * BT SPP authentication with PIN.
	 */
	public boolean BluetoothAuthentication;
	/**
	 * Enable or disable making BT SPP visible.
	 */
	public boolean BluetoothDiscover;
	/**
	 * PIN number for BT SPP authentication.
	 */
	public String BluetoothPin;
	
}
