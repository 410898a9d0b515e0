/*
 * Builds one handle of each kind for the WK serial hardware: UhfPowerHandle for power, LfHandle
 * for Vbat, FarIrSerialHandle for serial and Vcc3v3PowerHandle as the auxiliary handle. Each
 * getter returns the same instance on every call.
 */
package com.ralvivan;

import com.ralvivan.DeviceManager2.IotHandle;

class WkPortFactory extends IotHandle {

	final RftcBlockMacRftcProfRtcalBanked owner;

	WkPortFactory(RftcBlockMacRftcProfRtcalBanked owner) {
		this.owner = owner;
	}
	

	/**
	 * Created in field initializers, before owner is assigned, so the handles must not read
	 * factory.owner while being constructed.
	 */
	private final PowerHandle powerHandle = new UhfPowerHandle(this);

	@Override
	public PowerHandle getPowerHandle() {
		return powerHandle;
	}


	private final VbatHandle lfHandle = new LfHandle(this);
	
	@Override
	public VbatHandle getVbatHandle() {
		return lfHandle;
	}
	
	
	private final SerialHandle scanSerialHandle = new FarIrSerialHandle(this);
	
	@Override
	public SerialHandle getSerialHandle() {
		return scanSerialHandle;
	}
	
	
	private final AuxSerialHandle vccHandle = new Vcc3v3PowerHandle(this);

	@Override
	public AuxSerialHandle getAuxSerialHandle() {
		return vccHandle;
	}


}
