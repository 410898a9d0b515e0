/*
 * Plain holder of four raw byte settings, exposed as public fields with no logic.
 */
package eltalia.rfid.device1800.config;

class SystemMemoryScanner {
	public byte FSizeLSB;
	public byte FSizeMSB;
	public byte Delay;
	public byte Enable;
}
