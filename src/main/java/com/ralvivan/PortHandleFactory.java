/*
 * Builds one handle of each kind for the ttyMSM2 and ttyMSM0 hardware and returns them from the
 * getters. Each handle keeps a reference back to this factory, through which Msm2PowerHandle
 * reaches the owner's modem power calls.
 */
package com.ralvivan;

import com.ralvivan.DeviceManager2.IotHandle;
import com.ralvivan.DeviceManager2.IotHandle.VbatHandle;

class  PortHandleFactory extends IotHandle {

    final RftcBlockMacRftcProfR2tmodtypeBanked owner;

    /**
     * Field initializers run before the constructor assigns owner, so handle constructors must not
     * read factory.owner.
     */
    final PowerHandle powerHandle = new Msm2PowerHandle(this);

    @Override
    public PowerHandle getPowerHandle() {
        return powerHandle;
    }


    private final VbatHandle vbatHandle = new Msm2VbatHandle(this);

    @Override
    public VbatHandle getVbatHandle() {
        return vbatHandle;
    }


    private final SerialHandle serialHandle = new Msm2SerialHandle(this);

    @Override
    public SerialHandle getSerialHandle() {
        // Only ST908, ST917 and ST907 receive the serial handle; any other model gets
        // IllegalStateException.
        switch (DeviceManager2.getInstance().getModel())
		{
			case ST908:
			case ST917:
			case ST907:
				return serialHandle;
		}

        throw new IllegalStateException();
    }


    private final AuxSerialHandle auxSerialHandle = new Msm0SerialHandle(this);

    @Override
    public AuxSerialHandle getAuxSerialHandle() {
        return auxSerialHandle;
    }

    PortHandleFactory(RftcBlockMacRftcProfR2tmodtypeBanked owner) {
        this.owner = owner;
    }


}
