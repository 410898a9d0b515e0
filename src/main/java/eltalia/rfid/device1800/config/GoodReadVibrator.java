/*
 * Byte pair for the good-read vibrator: an enable flag and duration.
 */
package eltalia.rfid.device1800.config;

class GoodReadVibrator
{
	public byte Enable;
	public byte Duration;
}
