/*
 * Lock request: memory bank, lock setting, and EPC and password bytes, with Retry defaulting to 3.
 */
package eltalia.rfid.device1800.config;

class RfidLockTag
{
	public byte Retry;
	public byte MemoryBank;
	public byte LockSetting;
	public byte[] EPCData;
	public byte[] Password;
	
	public RfidLockTag()
	{
		this.Retry = 0x03;
	}
}
