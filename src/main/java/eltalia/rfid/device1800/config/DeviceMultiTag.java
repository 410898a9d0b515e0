package eltalia.rfid.device1800.config;

/**
 * Settings for MultiTag event in continuous mode.
 */
public class DeviceMultiTag {
	/**
	 * Tag counter value where MultiTag event occurs.
	 */
	public int CounterLimit;
	/**
	 * Time delay after reaching counter limit for next reset.
	 */
	public ScanDelay DelayTime;
	/**
	 * Warn by limit reach.
	 */
	public boolean WarnLimitReached;
}
