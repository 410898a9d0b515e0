package com.galnodex.component.device.identify.id.vendor.kaicom

import com.galnodex.component.device.identify.id.DeviceIdIdentifier
import com.galnodex.component.device.identify.id.HardwareDeviceId

/**
 * Implementation of [HardwareDeviceId] for identifying Kaicom devices.
 * This implementation specifically uses the Android ID for device identification.
 */
class KaicomDeviceId : HardwareDeviceId() {

    /**
     * Attempts to retrieve the Android ID.
     * It handles cases where the ID might be null or empty.
     *
     * @return A [DeviceIdIdentifier.DeviceId] instance containing the Android ID if available and valid,
     *         otherwise `null`.
     */
    override suspend fun getUsual(): DeviceIdIdentifier.DeviceId? {
        return getAndroidId(true)
            ?.takeIf { it.isNotEmpty() }
            ?.toDeviceId(DeviceIdIdentifier.Source.ANDROID_ID)
    }

    /**
     * Not used for Kaicom devices; identification is handled by [getUsual].
     *
     * @return Always returns `null`.
     */
    override suspend fun getQ(): DeviceIdIdentifier.DeviceId? = null
}
