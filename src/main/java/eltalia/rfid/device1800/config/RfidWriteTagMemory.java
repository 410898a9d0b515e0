package eltalia.rfid.device1800.config;

class RfidWriteTagMemory
{
	/**
	 * How many times wish to try writing tag memory.
	 */
	public byte Retry;
	
	/**
	 * Which memory bank .  {@link RFIDMemoryBank}
	 */
	public byte MemoryBank;
	
	/**
	 * Starting Address.
	 */
	public short StartingAddress;
	public byte[] Identification;
	public byte[] Password;
	public byte[] ModifyData;
	
	public RfidWriteTagMemory()
	{
		// Retry defaults to 3 and StartingAddress to 0. The byte arrays stay null until assigned.
		Retry = 0x03;
		StartingAddress = 0x00;
	}
}
