/*
 * Gets the serial from the deviceSerial of the SettingManager system service and returns it from
 * getQ tagged API with the prefix; getUsual always returns null.
 */
package com.galnodex.component.device.identify.id.vendor.bluebird

import com.galnodex.component.device.identify.id.DeviceIdIdentifier.DeviceId
import android.content.Context
import android.os.Build

import com.veldazo.system.SettingManager
import com.galnodex.component.device.identify.id.DeviceIdIdentifier
import com.galnodex.component.device.identify.id.HardwareDeviceId

class BluebirdDeviceId(
    private val context: Context,
    private val prefix: String,
) : HardwareDeviceId() {
    override suspend fun getQ(): DeviceId? =
        getFromService()?.takeIf { it.isNotEmpty() }?.toDeviceId(
            source = DeviceIdIdentifier.Source.API,
            prefix = prefix,
        )

    override suspend fun getUsual(): DeviceId? = null

    /**
     * A blank serial, such as one of only whitespace, is treated as missing.
     */
    private fun getFromService() = getSettingsService()?.deviceSerial?.takeIf { it.isNotBlank() }

    @Suppress("DEPRECATION")
    private fun getSettingsService() =
        try {
            // getSystemService with a Class argument exists from API 23 (M); below that, or if the
            // lookup throws, no service is used and the result is null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                context.getSystemService(SettingManager::class.java)
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }
}
