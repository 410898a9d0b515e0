/*
 * Yields a device ID only from getQ, built from Build.getSerial upper-cased with the default
 * locale and tagged BUILD_SERIAL with the prefix; getUsual always returns null.
 */
package com.galnodex.component.device.identify.id.vendor.amber

import com.galnodex.component.device.identify.id.DeviceIdIdentifier.DeviceId
import android.os.Build

import com.galnodex.component.device.identify.id.DeviceIdIdentifier
import com.galnodex.component.device.identify.id.HardwareDeviceId

import java.util.Locale

class AmberDeviceId(
    private val prefix: String
) : HardwareDeviceId() {
    override suspend fun getUsual(): DeviceId? = null

    /**
     * Build.getSerial only exists from API 26 (O), so older releases return null without calling
     * it, and an empty serial also gives null.
     */
    override suspend fun getQ(): DeviceId? =
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) null else
            Build.getSerial()?.uppercase(Locale.getDefault())?.takeIf { it.isNotEmpty() }?.toDeviceId(
                source = DeviceIdIdentifier.Source.BUILD_SERIAL,
                prefix = prefix,
            )
}
