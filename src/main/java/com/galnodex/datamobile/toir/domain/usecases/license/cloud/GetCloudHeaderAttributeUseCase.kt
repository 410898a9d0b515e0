/*
 * Returns a header value for cloud licensing requests, taken from the firmware number the system
 * reports for one device type; on any other device, or when that number is null or empty, it
 * returns a HeaderAttributeNotFound failure.
 */
package com.galnodex.datamobile.toir.domain.usecases.license.cloud

import com.galnodex.component.device.identify.type.DeviceType
import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.managers.DeviceManager

class GetCloudHeaderAttributeUseCase(
    private val deviceManager: DeviceManager,
) : UseCase<String, GetCloudHeaderAttributeUseCase.Params>() {

    object Params

    override suspend fun run(params: Params): Either<Failure, String> {
        val deviceType = deviceManager.deviceType
        // Only the DT40Lite branch yields a value. Every other device type falls through to null
        // and so to the failure below.
        val headerAttr = when (deviceType) {
            DeviceType.Urovo.Broadcast.DT40Lite -> {
                DeviceType.Urovo.Broadcast.DT40Lite.firmwareNumberFromSystem
            }
            else -> null
        }

        return if (headerAttr.isNullOrEmpty()) {
            Failure.License.Cloud.HeaderAttributeNotFound.toLeft()
        } else {
            headerAttr.toRight()
        }
    }
}
