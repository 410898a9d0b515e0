/*
 * Builds the ID in getQ from the first word of vendor.gsm.serial, or from persist.quectel.sn when
 * that is missing, tagged SYS_PROP_SERIAL with the prefix; getUsual always returns null.
 */
package com.galnodex.component.device.identify.id.vendor.chainway

import com.galnodex.component.device.identify.id.DeviceIdIdentifier.DeviceId
import com.galnodex.component.device.identify.id.DeviceIdIdentifier
import com.galnodex.component.device.identify.id.HardwareDeviceId

class ChainwayDeviceId(
    private val prefix: String,
) : HardwareDeviceId() {
    override suspend fun getUsual(): DeviceId? = null

    override suspend fun getQ(): DeviceId? =
        getSnForQApi()?.takeIf { it.isNotEmpty() }?.toDeviceId(
            source = DeviceIdIdentifier.Source.SYS_PROP_SERIAL,
            prefix = prefix,
        )

    private fun getSnForQApi() = (getFromVendorSerial() ?: getFromPersist())?.takeIf { it.isNotEmpty() }

    /**
     * A value with no space is kept whole and "SN01 x" gives "SN01"; a leading space gives "",
     * which is not null and so blocks the persist fallback.
     */
    private fun getFromVendorSerial() = getSystemProperties("vendor.gsm.serial")?.let {
        it.substringBefore(" ")
    }

    private fun getFromPersist() = getSystemProperties("persist.quectel.sn")

    /**
     * Calls the hidden SystemProperties.get(String) reflectively; errors are printed and yield
     * null, as do empty values.
     */
    private fun getSystemProperties(
        properties: String,
    ) = try {
        Class.forName("android.os.SystemProperties")
            .getDeclaredMethod("get", String::class.java)
            .invoke(null, properties) as? String
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }?.takeIf { it.isNotEmpty() }
}
