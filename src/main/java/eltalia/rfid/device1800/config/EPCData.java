/*
 * Holds one tag read: raw bytes, text data, its length and a time.
 */
package eltalia.rfid.device1800.config;

import android.text.format.Time;

public class EPCData
{
	public byte[] Original;
	public String TagData;
	public int TagDataLength;
	public Time Period;
}
