/*
 * Byte pair for the good-read indicator: an enable flag and duration.
 */
package eltalia.rfid.device1800.config;

class GoodReadIndicator
{
	public byte Enable;
	public byte Duration;
}
