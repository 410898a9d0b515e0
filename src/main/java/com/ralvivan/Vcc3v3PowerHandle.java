/*
 * Auxiliary handle that only switches the XT_VCC_3V3_EN supply line. getAttribution returns null,
 * so it carries no serial-port settings.
 */
package com.ralvivan;

import com.ralvivan.DeviceManager2.IotHandle.AuxSerialHandle;
import com.ralvivan.RftcBlockMacRftcProfRtcalBanked.ControlLine;
import com.ralvivan.support.util.SerialPort;

class Vcc3v3PowerHandle extends AuxSerialHandle {

	final WkPortFactory factory;

	Vcc3v3PowerHandle(WkPortFactory factory) {
		this.factory = factory;
	}

	@Override
	public synchronized void powerOn() {
		ControlLine.XT_VCC_3V3_EN.set(true);
	}


	@Override
	public synchronized void powerOff() {
		ControlLine.XT_VCC_3V3_EN.set(false);
	}

	@Override
	public SerialPort.Attribution getAttribution() {
		return null;
	}
}
