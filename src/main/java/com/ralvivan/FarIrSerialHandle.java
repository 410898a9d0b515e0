/*
 * Drives the far-infrared serial module on the ttysWK2_Uhf_FarIr port. getAttribution supplies
 * 1200-baud framing with 8 data bits, Parity.Event and one stop bit. powerOn and powerOff switch
 * control lines that other modules also use. The resource methods claim and release the FarIr
 * module switch, so isActive reports whether this handle currently holds it.
 */
package com.ralvivan;

import com.ralvivan.DeviceManager2.DeviceFunction;
import com.ralvivan.DeviceManager2.IotHandle.SerialHandle;
import com.ralvivan.RftcBlockMacRftcProfRtcalBanked.ControlLine;
import com.ralvivan.RftcBlockMacRftcProfRtcalBanked.ModuleSwitch;
import com.ralvivan.RftcBlockMacRftcProfRtcalBanked.ScanGuard;
import com.ralvivan.RftcBlockMacRftcProfRtcalBanked.TtyDevice;
import com.ralvivan.support.util.SerialPort;
import com.ralvivan.support.util.SerialPortOptions.Framing.CharSize;
import com.ralvivan.support.util.SerialPortOptions.Framing.Parity;
import com.ralvivan.support.util.SerialPortOptions.Framing.StopBits;

import java.util.Set;

class FarIrSerialHandle extends SerialHandle {

	final WkPortFactory factory;

	FarIrSerialHandle(WkPortFactory factory) {
		this.factory = factory;
	}


	@Override
	public SerialPort.Attribution getAttribution() {
		return SerialPort.Attribution.newInstanceOf(TtyDevice.ttysWK2_Uhf_FarIr.getPath(),
				1200,
				386,
				CharSize.CSize8,
				Parity.Event,
				StopBits.StopBits1);
	}

	@Override
	public synchronized void powerOn() {
		ControlLine.XT_SCAN_EN.set(true);
		ControlLine.XT_VBAT_OUT_EN.set(true);
		ControlLine.XT_GPIO_112.set(true);
	}

	@Override
	public synchronized void powerOff() {
		ScanGuard.lock();
		try {
			// XT_SCAN_EN also serves the barcode module, so it is cleared only when Barcode is
			// off, and that check and the write both happen while ScanGuard is held.
			// XT_VBAT_OUT_EN is left on here.
			if (!ModuleSwitch.Barcode.isOn())
				ControlLine.XT_SCAN_EN.set(false);
			ControlLine.XT_GPIO_112.set(false);
		} finally {
			ScanGuard.unlock();
		}
	}

	@Override
	public synchronized Set<DeviceFunction> obtainResources() {
		return ModuleSwitch.FarIr.obtain();
	}

	@Override
	public synchronized void releaseResources() {
		// Relinquishes only when this handle holds the switch, so a release without a prior
		// successful obtain does nothing.
		if (ModuleSwitch.FarIr.isObtainedHere())
			ModuleSwitch.FarIr.relinquish();
	}

	@Override
	public synchronized boolean isActive() {
		return ModuleSwitch.FarIr.isObtainedHere();
	}

}
