/*
 * Two raw bytes of output counter settings: an event and a pad.
 */
package eltalia.rfid.device1800.config;

class OutputCounterSetting
{
	public byte Event;
	public byte Pad;
}
