/*
 * Kill request holding EPC and password bytes, with Retry defaulting to 3.
 */
package eltalia.rfid.device1800.config;

class RfidKillTag
{
	public byte Retry;
	public byte[] EPCData;
	public byte[] Password;
	
	public RfidKillTag()
	{
		this.Retry = 0x03;
	}
}
