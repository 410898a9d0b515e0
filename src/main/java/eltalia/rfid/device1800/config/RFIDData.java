/*
 * Holds data fields with one separator between each adjacent pair.
 */
package eltalia.rfid.device1800.config;

public class RFIDData
{
	public RFIDDataField[] Field;
	public char[] Separator;
	
	public RFIDData(int numFields)
	{
		this.Field = new RFIDDataField[numFields];
		// A numFields of 0 gives a size of -1 and throws NegativeArraySizeException.
		this.Separator = new char[numFields - 1];
	}
}
