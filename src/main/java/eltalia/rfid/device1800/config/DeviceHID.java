package eltalia.rfid.device1800.config;

/**
 * Information about Bluetooth HID profile.
 *
 */
public class DeviceHID {
	
    /**
     * Set the status of hiding HID.
     */
	public Boolean Visible;	
	/**
	 * Set the status of HID authentication.
	 */
	public Boolean Secured;	
    /**
     * Set PIN code.
     */
	public String Pin;

	/**
	 * Information about Bluetooth HID profile.
	 */
	public HID hid;

	/**
	 * Default constructor.
	 */
	public DeviceHID() {
		// hid is never null after construction, while Visible, Secured and Pin start as null.
		hid = new HID();
	}
}
