/*
 * Reads the hardware serial from Build.getSerial and wraps it with the prefix as a system-property
 * serial device id, on the Q path only, while the usual path always returns null.
 */
package com.galnodex.component.device.identify.id.vendor.cilico

import android.os.Build

import com.galnodex.component.device.identify.id.DeviceIdIdentifier
import com.galnodex.component.device.identify.id.HardwareDeviceId

class CilicoDeviceId(private val prefix: String) : HardwareDeviceId() {

    override suspend fun getQ(): DeviceIdIdentifier.DeviceId? {
        return getValueFromSysProp()
    }

    override suspend fun getUsual(): DeviceIdIdentifier.DeviceId? {
        return null
    }

    private fun getValueFromSysProp(): DeviceIdIdentifier.DeviceId? {
        try {
            // Below API 26, or when the serial is empty, or when the call throws and the exception
            // is printed, the result is null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                return Build.getSerial()?.takeIf { it.isNotEmpty() }?.let {
                    it.toDeviceId(DeviceIdIdentifier.Source.SYS_PROP_SERIAL, prefix)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
}
