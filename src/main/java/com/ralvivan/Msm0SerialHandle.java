/*
 * Auxiliary serial handle for the ttyMSM0 port at 115200 baud with 8 data bits, one stop bit and a
 * null parity argument. Power is a single switch on GPIO pin 77.
 */
package com.ralvivan;

import com.ralvivan.DeviceManager2.IotHandle.AuxSerialHandle;
import com.ralvivan.RftcBlockMacRftcProfR2tmodtypeBanked.NumberedGpio;
import com.ralvivan.RftcBlockMacRftcProfR2tmodtypeBanked.TtyDevice;
import com.ralvivan.support.util.SerialPort;
import com.ralvivan.support.util.SerialPortOptions.Framing.CharSize;
import com.ralvivan.support.util.SerialPortOptions.Framing.StopBits;

class Msm0SerialHandle extends AuxSerialHandle {

	final PortHandleFactory factory;


	Msm0SerialHandle(PortHandleFactory factory) {
		this.factory = factory;
	}

	@Override
	public SerialPort.Attribution getAttribution() {
		return SerialPort.Attribution.newInstanceOf(
				TtyDevice.ttyMSM0.getPath(),
				115200, 
				258, 
				CharSize.CSize8, 
				null,
				StopBits.StopBits1);
	}

	@Override
	public synchronized void powerOn() {
		NumberedGpio.Pin77.set(true);
	}

	@Override
	public synchronized void powerOff() {
		// Only clears pin 77; nothing records whether powerOn ran first.
		NumberedGpio.Pin77.set(false);
	}

}
