/*
 * Holds count timestamp fields with one separator between each adjacent pair, and the year format
 * defaults to four digits. count must be at least 1, otherwise count - 1 is negative and creating
 * the array throws.
 */
package eltalia.rfid.device1800.config;

public class Timestamp {
	 public TimestampField[] Field;
	 public char[] Separator;
	 public YearFormat FormatOfYear;
	 
    public Timestamp(int count)
    {
        Field = new TimestampField[count];
        Separator = new char[count - 1];
        FormatOfYear = YearFormat.FourDigits;
    }
}
