/*
 * Six beeper settings as raw bytes: volume, alarms and per-event beep switches.
 */
package eltalia.rfid.device1800.config;

class SystemBeeper 
{
	public byte Volume;
	public byte LowVoltageAlarm;
	public byte MultiTagLstFullBeep;
	public byte GoodReadBeepEnable;
	public byte MultiTagRptBeep;
	public byte CommandBeeping;
}
