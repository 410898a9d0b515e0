package eltalia.rfid.device1800.config;

/**
 * Device information.
 */
public class DeviceInfo {
	
    /**
     * Mac Address 
     */
	public String MacAddress;	
    /**
     * Device model. (ReadOnly)
     */
	public String Model;	
    /**
     * Serial number. (ReadOnly)
     */
	public String SerialNumber;
	/**
	 * Kernel version. (ReadOnly)
	 */
	public String KernelVersion;
	/**
	 * User version. (ReadOnly)
	 */
	public String UserVersion;

}
