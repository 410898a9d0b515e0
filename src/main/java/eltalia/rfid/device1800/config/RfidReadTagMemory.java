/*
 * Tag memory read request whose defaults are 3 retries and a DataLength of 0x20 (32) from address
 * 0; its byte arrays start null.
 */
package eltalia.rfid.device1800.config;

class RfidReadTagMemory
{
	public byte Retry;
	public byte MemoryBank;
	public short StartingAddress;
	public short DataLength;
	public byte[] Identification;
	public byte[] Password;
	
	public RfidReadTagMemory()
	{
		Retry = 0x03;
		DataLength = 0x20;
		StartingAddress = 0x00;
	}
}
