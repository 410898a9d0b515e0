/*
 * Supplies a Quariza terminal's ID only through getQ, reading it from the vendor SDK and wrapping
 * a non-empty value as an API-sourced DeviceId with the required prefix; getUsual always returns
 * null.
 */
package com.galnodex.component.device.identify.id.vendor.quariza

import com.galnodex.component.device.identify.id.DeviceIdIdentifier.DeviceId
import com.quariza.sdk.DeviceManager
import com.galnodex.component.device.identify.id.DeviceIdIdentifier
import com.galnodex.component.device.identify.id.HardwareDeviceId

internal class QuarizaDeviceId(
    private val prefix: String,
) : HardwareDeviceId() {

    override suspend fun getUsual(): DeviceId? = null

    override suspend fun getQ(): DeviceId? {
        return getValueFromSdk()
            ?.takeIf { it.isNotEmpty() }
            ?.let { serialNumber ->
                toDeviceId(
                    deviceId = serialNumber,
                    source = DeviceIdIdentifier.Source.API,
                    modelPrefix = prefix,
                )
            }
    }

    private fun getValueFromSdk(): String? {
        // A new DeviceManager is created on each call, and any exception it throws becomes null.
        return runCatching { DeviceManager().deviceId }.getOrNull()
    }
}
