/*
 * Raw tag access parameters: memory bank, start address, data length and Possword bytes.
 */
package eltalia.rfid.device1800.config;

class RfidAccessParameter
{
	public byte Bank;
	public byte[] StartAddress;
	public byte[] DataLength;
	public byte[] Possword;
}
