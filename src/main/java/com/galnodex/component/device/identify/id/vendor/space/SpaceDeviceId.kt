/*
 * Gives a Space device identifier only through getQ, while getUsual always returns null. getQ
 * reads the vendor.gsm.serial system property, cuts it at the first space and wraps it with
 * Source.SYS_PROP_SERIAL and the prefix.
 */
package com.galnodex.component.device.identify.id.vendor.space

import com.galnodex.component.device.SysProp
import com.galnodex.component.device.identify.id.DeviceIdIdentifier.DeviceId
import com.galnodex.component.device.identify.id.DeviceIdIdentifier.Source
import com.galnodex.component.device.identify.id.HardwareDeviceId

/**
 * [SpaceDeviceId] Идентификатор устройства для вендора Space. Эти устройства используют запрос к
 * SysProp для чтения серийного номера устройства.
 */
internal class SpaceDeviceId(private val prefix: String) : HardwareDeviceId() {
    override suspend fun getUsual(): DeviceId? {
        return null
    }

    override suspend fun getQ(): DeviceId? {
        return getValueFromSysProp()
    }

    private fun getValueFromSysProp(): DeviceId? {
        var deviceId: DeviceId? = null
        try {
            val value = SysProp.getString("vendor.gsm.serial")
            if (value != null) {
                // Берется только часть до первого пробела
                val shortValue = if (value.contains(" ")) value.substring(0, value.indexOf(" ")) else value
                // For example, "ABC123 XYZ" becomes "ABC123". A value that starts with a space,
                // such as " X", is cut to an empty string and rejected here, which leaves deviceId
                // null.
                val correctValue = shortValue?.takeIf { it.isNotEmpty() }
                if (correctValue != null) {
                    deviceId = this.toDeviceId(correctValue, Source.SYS_PROP_SERIAL, prefix)
                }
            }
        } catch (ex: Exception) {
            // A failing property read is only logged, so deviceId stays null and getQ returns
            // null.
            ex.printStackTrace()
        }
        return deviceId
    }
}
