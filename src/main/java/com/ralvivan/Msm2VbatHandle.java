/*
 * Vbat handle on ttyMSM2 that chains to the factory's power handle. powerOn activates the modem
 * path and then raises VBAT_EN; powerOff deactivates it and then lowers VBAT_EN.
 */
package com.ralvivan;

import com.ralvivan.DeviceManager2.DeviceFunction;
import com.ralvivan.DeviceManager2.IotHandle.VbatHandle;
import com.ralvivan.RftcBlockMacRftcProfR2tmodtypeBanked.NamedGpio;
import com.ralvivan.RftcBlockMacRftcProfR2tmodtypeBanked.TtyDevice;

import java.util.HashSet;
import java.util.Set;

class Msm2VbatHandle extends VbatHandle {

	final PortHandleFactory factory;

	private boolean active;

	Msm2VbatHandle(PortHandleFactory factory) {
		this.factory = factory;
	}

	@Override
	public String getPortName() {
		return TtyDevice.ttyMSM2.getPath();
	}

	@Override
	public synchronized void powerOn(Model model) {
		factory.powerHandle.activate();
		NamedGpio.VBAT_EN.set(true);
	}

	@Override
	public synchronized void powerOff() {
		factory.powerHandle.deactivate();
		NamedGpio.VBAT_EN.set(false);
	}

	@Override
	public synchronized Set<DeviceFunction> obtainResources() {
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
