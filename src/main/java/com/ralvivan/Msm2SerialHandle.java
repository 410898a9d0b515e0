/*
 * Serial handle for ttyMSM2 at 1200 baud with 8 data bits, Parity.Event and one stop bit. powerOn
 * raises VBAT_EN, the UART3 3.3 V supply and pin 130, while powerOff lowers only the last two. The
 * resource methods flip a local active flag and report an empty set.
 */
package com.ralvivan;

import com.ralvivan.DeviceManager2.DeviceFunction;
import com.ralvivan.DeviceManager2.IotHandle.SerialHandle;
import com.ralvivan.RftcBlockMacRftcProfR2tmodtypeBanked.NamedGpio;
import com.ralvivan.RftcBlockMacRftcProfR2tmodtypeBanked.NumberedGpio;
import com.ralvivan.RftcBlockMacRftcProfR2tmodtypeBanked.TtyDevice;
import com.ralvivan.support.util.SerialPort;
import com.ralvivan.support.util.SerialPortOptions.Framing.CharSize;
import com.ralvivan.support.util.SerialPortOptions.Framing.Parity;
import com.ralvivan.support.util.SerialPortOptions.Framing.StopBits;

import java.util.HashSet;
import java.util.Set;

class Msm2SerialHandle extends SerialHandle {

	final PortHandleFactory factory;

	private boolean active;

	Msm2SerialHandle(PortHandleFactory factory) {
		this.factory = factory;
	}

	@Override
	public SerialPort.Attribution getAttribution() {
		return SerialPort.Attribution.newInstanceOf(
				TtyDevice.ttyMSM2.getPath(),
				1200, 
				386, 
				CharSize.CSize8, 
				Parity.Event, 
				StopBits.StopBits1);
	}

	@Override
	public synchronized void powerOn() {
		NamedGpio.VBAT_EN.set(true);
		NamedGpio.UART3_3V3_EN.set(true);
		NumberedGpio.Pin130.set(true);
	}


	@Override
	public synchronized void powerOff() {
		// VBAT_EN stays on here; Msm2VbatHandle drives the same line and its powerOff clears it.
		NamedGpio.UART3_3V3_EN.set(false);
		NumberedGpio.Pin130.set(false);
	}

	@Override
	public synchronized Set<DeviceFunction> obtainResources() {
		// Repeated calls are harmless: the flag is set once and every call returns a new empty
		// set.
		if (!active) {
			active = true;
		}
		return new HashSet<DeviceFunction>();
	}

	@Override
	public synchronized void releaseResources() {
		if (active) {
			active = false;
		}
	}

	@Override
	public synchronized boolean isActive() {
		return active;
	}

}
