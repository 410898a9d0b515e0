/*
 * Resolves the device ID through DeviceIdIdentifier, passing the barcode scanner vendor from
 * settings, and keeps the first non-null result. getId and getIdOrFail are both derived from that
 * single cached lookup.
 */
package com.galnodex.datamobile.toir.data.managers

import com.galnodex.component.device.identify.id.DeviceIdIdentifier
import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.functional.toRight

class DeviceIdManagerImpl(
    private val deviceIdIdentifier: DeviceIdIdentifier,
    private val settingsManager: SettingsManager,
) : DeviceIdManager {
    private var cachedDeviceId: DeviceIdIdentifier.DeviceId? = null


    override suspend fun getIdDetails(): DeviceIdIdentifier.DeviceId? {
        // A null result is not stored, so a failed lookup is retried on the next call. A later
        // change of scannerVendor in settings does not affect an ID that is already cached.
        if (cachedDeviceId == null) {
            val scannerVendor = settingsManager.device.scannerVendor
            cachedDeviceId = deviceIdIdentifier.getDeviceId(selectedBarcodeScannerVendor = scannerVendor)
        }
        return cachedDeviceId
    }

    override suspend fun getId(): String? {
        return getIdDetails()?.get()
    }

    override suspend fun getIdOrFail(): Either<Failure, String> {
        // A null ID becomes Failure.App.DeviceIdIsNull on the left side; any non-null string is
        // returned on the right side.
        return getId()?.toRight() ?: Failure.App.DeviceIdIsNull.toLeft()
    }
}
