/*
 * Plain holder of three raw byte transmission settings, exposed as public fields with no logic.
 */
package eltalia.rfid.device1800.config;

class SystemTransmission {

	public byte TransmissionEnable;
	public byte TransmissionTime;
	public byte TransmissionCtrl;
}
