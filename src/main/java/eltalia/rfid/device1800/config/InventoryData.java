/*
 * One inventory result: EPC and TID text with their lengths, plus a Period created non-null.
 */
package eltalia.rfid.device1800.config;

import android.text.format.Time;

public class InventoryData
{
	public String EPCData;
	public int EPCDataLength;
	public String TIDData;
	public int TIDDataLength;
	public Time Period;
	
	public InventoryData()
	{
		this.Period = new Time();
	}	
}
