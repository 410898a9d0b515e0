/*
 * Takes the serial number from the DeviceManager API and wraps a non-empty one with the prefix as
 * an API-sourced device id, while the usual path always returns null.
 */
package com.galnodex.component.device.identify.id.vendor.csi

import android.bld.DeviceManager

import com.galnodex.component.device.identify.id.DeviceIdIdentifier
import com.galnodex.component.device.identify.id.HardwareDeviceId

class CsiDeviceId(private val prefix: String) : HardwareDeviceId() {

    override suspend fun getQ(): DeviceIdIdentifier.DeviceId? {
        return DeviceManager().getSN()?.takeIf { it.isNotEmpty() }?.let {
            it.toDeviceId(DeviceIdIdentifier.Source.API, prefix)
        }
    }

    override suspend fun getUsual(): DeviceIdIdentifier.DeviceId? {
        return null
    }
}
