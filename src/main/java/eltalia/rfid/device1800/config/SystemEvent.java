/*
 * Three event bytes named LSB, MSB and USB.
 */
package eltalia.rfid.device1800.config;

class SystemEvent 
{
	public byte Event_LSB;
	public byte Event_MSB;
	public byte Event_USB;
}
