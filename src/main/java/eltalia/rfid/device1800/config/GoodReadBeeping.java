/*
 * Byte pair for the good-read beep: frequency and duration.
 */
package eltalia.rfid.device1800.config;

class GoodReadBeeping
{
	public byte Frequency;
	public byte Duration;
}
