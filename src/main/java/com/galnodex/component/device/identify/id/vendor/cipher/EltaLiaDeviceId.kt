/*
 * Reads a serial number from system properties through reflection on android.os.SystemProperties,
 * only on models whose name starts with RS or RK. A non-empty serial is wrapped with the prefix as
 * a system-property serial device id, while the usual path always returns null.
 */
package com.galnodex.component.device.identify.id.vendor.cipher

import android.os.Build

import com.galnodex.component.device.identify.id.DeviceIdIdentifier
import com.galnodex.component.device.identify.id.HardwareDeviceId

class EltaLiaDeviceId(private val prefix: String) : HardwareDeviceId() {

    override suspend fun getQ(): DeviceIdIdentifier.DeviceId? {
        return getSnForQApi()?.takeIf { it.isNotEmpty() }?.let {
            it.toDeviceId(DeviceIdIdentifier.Source.SYS_PROP_SERIAL, prefix)
        }
    }

    override suspend fun getUsual(): DeviceIdIdentifier.DeviceId? {
        return null
    }

    private fun getSnForQApi(): String? {
        if (Build.MODEL.startsWith("RS").not() && Build.MODEL.startsWith("RK").not()) {
            return null
        } else {
            var serial = getSystemProperty("persist.sys.devceinfo.serialnumber")
            // The getter defaults to Build.UNKNOWN, so a missing first key yields that value and
            // the second key is read instead; whatever the second key gives is returned as is.
            if (arrayOf(null, "", Build.UNKNOWN).contains(serial)) {
                serial = getSystemProperty("persist.sys.deviceinfo.serialnumber")
            }
            return serial
        }
    }

    private fun getSystemProperty(key: String): String? {
        val systemPropertiesClass = Class.forName("android.os.SystemProperties")
        val method = systemPropertiesClass.getMethod("get", String::class.java, String::class.java)
        return method.invoke(systemPropertiesClass, key, Build.UNKNOWN) as? String
    }
}
