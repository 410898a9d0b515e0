/*
 * Output settings whose time-date and separation fields start as zeroed 5-byte and 4-byte arrays.
 */
package eltalia.rfid.device1800.config;

class OutputDataSetting 
{
	public byte DataLengthType;
	public byte[] TimeDateField;
	public byte[] SeparationField;
	
	public OutputDataSetting()
	{
		this.TimeDateField = new byte[5];
		this.SeparationField = new byte[4];
	}
}
