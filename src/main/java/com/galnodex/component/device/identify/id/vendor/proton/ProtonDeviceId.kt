package com.galnodex.component.device.identify.id.vendor.proton

import com.galnodex.component.device.identify.id.DeviceIdIdentifier
import com.galnodex.component.device.identify.id.HardwareDeviceId

internal class ProtonDeviceId(private val prefix: String) : HardwareDeviceId() {

    override suspend fun getQ(): DeviceIdIdentifier.DeviceId? = getFromProperties()?.takeIf { it.isNotEmpty() }
            ?.let { toDeviceId(it, DeviceIdIdentifier.Source.SYS_PROP_SERIAL, prefix) }

    override suspend fun getUsual(): DeviceIdIdentifier.DeviceId? = null

    // SystemProperties is a hidden API, so it is reached through reflection; only the first word of the value is the serial.
    private fun getFromProperties(): String? {
        // A missing class or method throws here, and getQ does not catch it.
        val systemPropertiesClass = Class.forName("android.os.SystemProperties")
        val get = systemPropertiesClass.getDeclaredMethod("get", String::class.java)
        // The method is static, so the receiver is null. For example, "X1 Y2" yields "X1".
        return (get.invoke(null, "vendor.gsm.serial") as? String)?.takeIf { it.isNotEmpty() }
            ?.split(" ")
            ?.firstOrNull()
    }
}
