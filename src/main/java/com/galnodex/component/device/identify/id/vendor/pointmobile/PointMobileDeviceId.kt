/*
 * Reads the serial from device.sdk Information and wraps it as an API-sourced device id with the
 * given prefix; there is no second source.
 */
package com.galnodex.component.device.identify.id.vendor.pointmobile

import com.galnodex.component.device.identify.id.DeviceIdIdentifier
import com.galnodex.component.device.identify.id.HardwareDeviceId
import device.sdk.Information

internal class PointMobileDeviceId(private val prefix: String) : HardwareDeviceId() {

    /**
     * runCatching turns any SDK error into null, and an empty serial is treated as absent.
     */
    override suspend fun getQ(): DeviceIdIdentifier.DeviceId? = runCatching {
        Information().serialNumber?.takeIf { it.isNotEmpty() }
            ?.let { toDeviceId(it, DeviceIdIdentifier.Source.API, prefix) }
    }.getOrNull()

    override suspend fun getUsual(): DeviceIdIdentifier.DeviceId? = null
}
