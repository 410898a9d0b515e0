/*
 * Controls the low-frequency module, whose port and power line depend on the current
 * LfConfiguration. Normal uses the ttysWK3_LfOnly port and XT_LF_EN. Configuartion1 shares the
 * ttysWK2_Uhf_FarIr port and powers the module through XT_VBAT_OUT_EN or XT_DC_IN_EN, depending on
 * the model. currentModel records the powered model so powerOff can clear the matching line. The
 * active flag tracks resource ownership separately from power.
 */
package com.ralvivan;

import com.ralvivan.DeviceManager2.DeviceFunction;
import com.ralvivan.DeviceManager2.IotHandle.VbatHandle;
import com.ralvivan.RftcBlockMacRftcProfRtcalBanked.ControlLine;
import com.ralvivan.RftcBlockMacRftcProfRtcalBanked.LfConfiguration;
import com.ralvivan.RftcBlockMacRftcProfRtcalBanked.TtyDevice;
import com.ralvivan.support.util.DebugLog;

import java.util.HashSet;
import java.util.Set;

class LfHandle extends VbatHandle {

	final WkPortFactory factory;

	private boolean active;


	LfHandle(WkPortFactory factory) {
		this.factory = factory;
	}


	@Override
	public String getPortName() {
		DebugLog.logInfo("SystemCtlMsm8916St917", "当前低频配置为：" + LfConfiguration.getCurrent());

		// Any configuration other than these two falls through to the
		// UnsupportedOperationException below.
		switch (LfConfiguration.getCurrent()) {
			case Normal:
				return TtyDevice.ttysWK3_LfOnly.getPath();
			case Configuartion1:
				return TtyDevice.ttysWK2_Uhf_FarIr.getPath();
		}

		throw new UnsupportedOperationException();
	}


	/**
	 * Holds the model passed to the last powerOn, or null when powered off; powerOff relies on it
	 * to pick which line to clear.
	 */
	private Model currentModel;

	@Override
	public synchronized void powerOn(Model model) {
		if (null == model)
			throw new IllegalArgumentException();

		// Powers off the previous model first. Under Configuartion1, switching from
		// TransceiverModelD to TransceiverModelA therefore clears XT_DC_IN_EN before
		// XT_VBAT_OUT_EN is set.
		if (null != currentModel)
			this.powerOff();

		this.currentModel = model;

		DebugLog.logInfo("SystemCtlMsm8916St917", "当前低频配置为：" + LfConfiguration.getCurrent());
		switch (LfConfiguration.getCurrent()) {
			case Normal:
				ControlLine.XT_LF_EN.set(true);
				break;
			case Configuartion1:
				switch (this.currentModel) {
					case TransceiverModelA:
						ControlLine.XT_VBAT_OUT_EN.set(true);
						break;
					case TransceiverModelB:
						ControlLine.XT_VBAT_OUT_EN.set(true);
						break;
					case TransceiverModelB2:
						ControlLine.XT_VBAT_OUT_EN.set(true);
						break;
					case TransceiverModelC:
						ControlLine.XT_VBAT_OUT_EN.set(true);
						break;
					case TransceiverModelD:
						ControlLine.XT_DC_IN_EN.set(true);
						break;
					default:
						throw new IllegalStateException("unknown lf model");
				}
				break;
			default:
				throw new UnsupportedOperationException("unknown lf configuration");
		}
	}

	@Override
	public synchronized void powerOff() {
		// Returns early when nothing is powered, so a repeated powerOff touches no lines.
		if (null == currentModel)
			return;

		DebugLog.logInfo("SystemCtlMsm8916St917", "当前低频配置为：" + LfConfiguration.getCurrent());

		switch (LfConfiguration.getCurrent()) {
			case Normal:
				ControlLine.XT_LF_EN.set(false);
				break;
			case Configuartion1:
				// Models A–C switch off XT_VBAT_OUT_EN, and model D switches off XT_DC_IN_EN.
				switch (this.currentModel) {
					case TransceiverModelA:
						ControlLine.XT_VBAT_OUT_EN.set(false);
						break;
					case TransceiverModelB:
						ControlLine.XT_VBAT_OUT_EN.set(false);
						break;
					case TransceiverModelB2:
						ControlLine.XT_VBAT_OUT_EN.set(false);
						break;
					case TransceiverModelC:
						ControlLine.XT_VBAT_OUT_EN.set(false);
						break;
					case TransceiverModelD:
						ControlLine.XT_DC_IN_EN.set(false);
						break;
					default:
						throw new IllegalStateException("unknown lf model");
				}
				break;
			default:
				throw new UnsupportedOperationException("unknown lf configuration");
		}

		// Cleared only after the line has been switched off; if a branch above throws,
		// currentModel stays set.
		currentModel = null;
	}

	@Override
	public synchronized Set<DeviceFunction> obtainResources() {
		// Always succeeds and returns an empty set; only the active flag records the claim, and no
		// module switch is involved.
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
