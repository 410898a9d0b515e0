/*
 * Four Bluetooth interface settings as raw bytes: discoverable, authentication, SPP mode and sniff
 * mode.
 */
package eltalia.rfid.device1800.config;

class InterfaceBTSetting
{
	public byte Discoverable;
	public byte Authentication;
	public byte SPPMode;
	public byte SniffMode;
}
