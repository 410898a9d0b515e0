/*
 * Converts a cloud license response into LicenseData for a given device. It turns the relative
 * offline allowance into an absolute deadline and picks the offline mode type.
 */
package com.galnodex.datamobile.toir.data.remote.cloud.mapper.response

import com.galnodex.datamobile.toir.extensions.timestampInSeconds
import com.galnodex.datamobile.toir.licensing.LicenseData
import com.galnodex.datamobile.toir.licensing.LicenseOfflineModeType
import com.galnodex.datamobile.toir.licensing.LicenseVariant

fun CloudLicenseResponse.toLicenseData(
    deviceId: String
): LicenseData {
    val currentTime = timestampInSeconds()
    // This is non-null only when offlineTime is positive; for example, currentTime 1000 plus
    // offlineTime 3600 gives 4600.
    val offlineTimeoutUntil = offlineTime
        ?.takeIf { it > 0 }
        ?.let { currentTime + it }
    // A null, zero or negative offlineTime turns offline mode off.
    val hasOfflineMode = (offlineTime ?: 0L) > 0L
    // isOffline picks USER over SYSTEM, but only when offline mode is on.
    val offlineModeType = when {
        !hasOfflineMode -> null
        isOffline -> LicenseOfflineModeType.USER
        else -> LicenseOfflineModeType.SYSTEM
    }

    return LicenseData(
        hasToir,
        isNfr,
        isRfid,
        subscriptionType,
        hasOfflineMode,
        offlineTimeoutUntil,
        licenseExpiredAt,
        supportExpiredAt,
        deviceId,
        null,
        false,
        LicenseVariant.Cloud,
        offlineModeType,
    )
}
