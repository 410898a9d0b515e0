/*
 * Powers the UHF module on the ttysWK2_Uhf_FarIr port, claims it through the Uhf module switch,
 * and logs each step. activate raises XT_DC_IN_EN and XT_VBAT_OUT_EN, lines that LfHandle and
 * FarIrSerialHandle also drive. It also pulls XT_GPIO_112 low, the line FarIrSerialHandle.powerOn
 * drives high.
 */
package com.ralvivan;

import com.ralvivan.DeviceManager2.DeviceFunction;
import com.ralvivan.DeviceManager2.IotHandle.PowerHandle;
import com.ralvivan.RftcBlockMacRftcProfRtcalBanked.ControlLine;
import com.ralvivan.RftcBlockMacRftcProfRtcalBanked.ModuleSwitch;
import com.ralvivan.RftcBlockMacRftcProfRtcalBanked.TtyDevice;
import com.ralvivan.support.util.DebugLog;

import java.util.Set;

class UhfPowerHandle extends PowerHandle {

	final WkPortFactory factory;

	UhfPowerHandle(WkPortFactory factory) {
		this.factory = factory;
	}

	@Override
	public String getPortName() {
		return TtyDevice.ttysWK2_Uhf_FarIr.getPath();
	}

	@Override
	public synchronized void activate() {
		ControlLine.XT_DC_IN_EN.set(true);
		ControlLine.XT_VBAT_OUT_EN.set(true);
		ControlLine.XT_GPIO_112.set(false);
		DebugLog.logInfo("SystemCtlMsm8916St917", "uhfHandle:powerOn");
	}

	@Override
	public synchronized void deactivate() {

		// XT_GPIO_112 is not touched here, so it keeps the low level set by activate.
		ControlLine.XT_DC_IN_EN.set(false);
		ControlLine.XT_VBAT_OUT_EN.set(false);
		DebugLog.logInfo("SystemCtlMsm8916St917", "uhfHandle:powerOff");
	}

	@Override
	public synchronized Set<DeviceFunction> obtainResources() {
		Set<DeviceFunction> collisions = ModuleSwitch.Uhf.obtain();
		DebugLog.logInfo("SystemCtlMsm8916St917", "uhfHandle:obtainOrCollision:" + collisions);
		return collisions;
	}

	@Override
	public synchronized void releaseResources() {
		DebugLog.logInfo("SystemCtlMsm8916St917", "uhfHandle:relinquish");
		// Relinquishes only when this handle holds the switch; otherwise only a log line is
		// written.
		if (ModuleSwitch.Uhf.isObtainedHere()) {
			ModuleSwitch.Uhf.relinquish();
			DebugLog.logInfo("SystemCtlMsm8916St917", "uhfHandle:relinquish:isObtainedHere==true,relinquish");
		} else {
			DebugLog.logInfo("SystemCtlMsm8916St917", "uhfHandle:relinquish:isObtainedHere==false,do nothing");
		}
	}

	@Override
	public synchronized boolean isActive() {
		final boolean r = ModuleSwitch.Uhf.isObtainedHere();
		DebugLog.logInfo("SystemCtlMsm8916St917", "uhfHandle:isObtainedHere==" + r);
		return r;
	}

}
