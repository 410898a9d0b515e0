/*
 * Builds an API-sourced device id from the serial reported by device.sdk Information, with no
 * fallback source.
 */
package com.galnodex.component.device.identify.id.vendor.mobilebase

import com.galnodex.component.device.identify.id.DeviceIdIdentifier
import com.galnodex.component.device.identify.id.HardwareDeviceId
import device.sdk.Information

internal class MobileBaseDeviceId(private val prefix: String) : HardwareDeviceId() {

    /**
     * Here an empty serial is passed to toDeviceId as is, and exceptions from Information reach
     * the caller.
     */
    override suspend fun getQ(): DeviceIdIdentifier.DeviceId? = Information().serialNumber
            ?.let { toDeviceId(it, DeviceIdIdentifier.Source.API, prefix) }

    override suspend fun getUsual(): DeviceIdIdentifier.DeviceId? = null
}
