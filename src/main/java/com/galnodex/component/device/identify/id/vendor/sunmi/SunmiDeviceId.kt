/*
 * Picks the Sunmi serial by API level. From Android 11 (R) it reads the ro.sunmi.serial system
 * property. On 8 to 10 it uses Build.getSerial, and below that it uses Build.SERIAL unless that
 * equals Build.UNKNOWN. getUsual and getQ share this lookup and differ only in whether the prefix
 * is passed to toDeviceId.
 */
package com.galnodex.component.device.identify.id.vendor.sunmi

import android.os.Build

import com.galnodex.component.device.SysProp
import com.galnodex.component.device.identify.id.DeviceIdIdentifier.DeviceId
import com.galnodex.component.device.identify.id.DeviceIdIdentifier.Source
import com.galnodex.component.device.identify.id.HardwareDeviceId

internal class SunmiDeviceId(private val prefix: String) : HardwareDeviceId() {
    override suspend fun getUsual(): DeviceId? {
        return getId(false)
    }

    override suspend fun getQ(): DeviceId? {
        return getId(true)
    }

    private fun getId(withPrefix: Boolean): DeviceId? {
        var deviceId: DeviceId? = null
        // Only getQ passes true, so identifiers from getUsual never carry the prefix.
        val correctPrefix = if (withPrefix) prefix else null
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val sysPropValue = getSnForRApi()
                if (sysPropValue != null) {
                    deviceId = this.toDeviceId(sysPropValue, Source.SYS_PROP_SERIAL, correctPrefix)
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Build.getSerial throws SecurityException when the app lacks the permission it
                // needs. The catch below turns that into a null result.
                val serial = getSnForOApi()
                if (serial != null) {
                    deviceId = this.toDeviceId(serial, Source.BUILD_SERIAL, correctPrefix)
                }
            } else {
                val serial = getSnForOldApi()
                if (serial != null) {
                    deviceId = this.toDeviceId(serial, Source.BUILD_SERIAL, correctPrefix)
                }
            }
        } catch (ex: Exception) {
            // Exceptions are logged and leave deviceId null, so both getUsual and getQ return null
            // on failure.
            ex.printStackTrace()
        }
        return deviceId
    }

    @Suppress("DEPRECATION")
    private fun getSnForOldApi(): String? {
        val serial = Build.SERIAL
        return if (serial != null && serial != Build.UNKNOWN) serial else null
    }

    private fun getSnForOApi(): String? = Build.getSerial()

    private fun getSnForRApi(): String? {
        return SysProp.getString("ro.sunmi.serial")
    }
}
