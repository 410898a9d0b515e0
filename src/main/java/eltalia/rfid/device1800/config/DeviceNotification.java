package eltalia.rfid.device1800.config;

/**
 *  Notification setting of device indicator.
 */
public class DeviceNotification {
	/**
	 * LED duration.
	 */
	public int LEDDuration;
	/**
	 * LED enable/disable.
	 */
	public boolean LEDEnabled;
	/**
	 * Beep during scanning.
	 */
	public boolean GoodReadBeeperEnabled;
	/**
	 * Low battery alert.
	 */
	public boolean LowBatteryAlertEnabled;
	/**
	 * Volume level of the speaker on device.
	 */
	public BeepVolume SystemBeeperVolume;
	/**
	 * Vibrator enable/disable.
	 */
	public boolean VibratorEnabled;
	/**
	 * Vibrator duration.
	 */
	public int VibratorDuration;
	/**
	 * Scan beep duration.
	 */
	public BeepDuration GoodReadBeeperDuration;
	/**
	 * Scan beep frequency.
	 */
	public BeepFrequency GoodReadBeeperFrequency;
}
