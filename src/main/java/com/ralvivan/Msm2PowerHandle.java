/*
 * Power handle for the modem behind the ttyMSM2 port. activate and deactivate wrap the owner's
 * modemPowerOn and modemPowerOff, adding a UART3 supply step on the ST907 model. The active flag
 * only records resource ownership. Msm2VbatHandle calls activate and deactivate as part of its own
 * power sequence.
 */
package com.ralvivan;

import com.ralvivan.DeviceManager2.DeviceFunction;
import com.ralvivan.DeviceManager2.DeviceModel;
import com.ralvivan.DeviceManager2.IotHandle.PowerHandle;
import com.ralvivan.RftcBlockMacRftcProfR2tmodtypeBanked.NamedGpio;
import com.ralvivan.RftcBlockMacRftcProfR2tmodtypeBanked.NumberedGpio;
import com.ralvivan.RftcBlockMacRftcProfR2tmodtypeBanked.TtyDevice;

import java.util.HashSet;
import java.util.Set;

class Msm2PowerHandle extends PowerHandle {

	final PortHandleFactory factory;

	private boolean active;

	Msm2PowerHandle(PortHandleFactory factory) {
		this.factory = factory;
	}

	@Override
	public synchronized void activate() {
		// On ST907 the UART3 3.3 V supply is enabled and pin 130 driven low before the modem is
		// powered; Msm2SerialHandle.powerOn drives the same pin high.
		if (DeviceManager2.getInstance().getModel() == DeviceModel.ST907) {
			NamedGpio.UART3_3V3_EN.set(true);
			NumberedGpio.Pin130.set(false);
		}
		factory.owner.modemPowerOn();
	}

	@Override
	public synchronized void deactivate() {
		// Runs in the reverse order of activate: the modem goes off before the UART3 supply is
		// removed.
		factory.owner.modemPowerOff();
		if (DeviceManager2.getInstance().getModel() == DeviceModel.ST907)
			NamedGpio.UART3_3V3_EN.set(false);
	}

	@Override
	public String getPortName() {
		return TtyDevice.ttyMSM2.getPath();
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
