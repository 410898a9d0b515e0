/*
 * Turns a cloud license response into LicenseData bound to this device, then passes it to
 * SaveLicenseDataToLicenseFileUseCase to be encrypted and written to the given file. The device id
 * is fetched first, and the conversion needs it. The first Left, from either the device id lookup
 * or the conversion, is returned as is, and the later steps are skipped. On success, the result is
 * whatever the save use case returns.
 */
package com.galnodex.datamobile.toir.domain.usecases.license.cloud

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.managers.DeviceIdManager
import com.galnodex.datamobile.toir.data.remote.cloud.mapper.response.CloudLicenseResponse
import com.galnodex.datamobile.toir.data.remote.cloud.mapper.response.toLicenseData
import com.galnodex.datamobile.toir.licensing.LicenseData

import java.io.File

class SaveCloudLicenseToLicenseFileUseCase(
    private val saveLicenseToLicenseFileUseCase: SaveLicenseDataToLicenseFileUseCase,
    private val deviceIdManager: DeviceIdManager
) : UseCase<Boolean, SaveCloudLicenseToLicenseFileUseCase.Params>() {

    data class Params(
        val cloudLicenseResponse: CloudLicenseResponse,
        val file: File
    )

    override suspend fun run(params: Params): Either<Failure, Boolean> {
        val licenseDataResult: Either<Failure, LicenseData> = when (val deviceIdResult = getDeviceId()) {
            is Either.Left -> Either.Left(deviceIdResult.a)
            is Either.Right -> getLicenseData(params.cloudLicenseResponse, deviceIdResult.b)
        }
        /**
         * Unwraps the LicenseData or returns early, so the save step only ever receives converted
         * data.
         */
        val licenseData = when (licenseDataResult) {
            is Either.Left -> return Either.Left(licenseDataResult.a)
            is Either.Right -> licenseDataResult.b
        }

        return saveLicenseToLicenseFileUseCase.run(
            SaveLicenseDataToLicenseFileUseCase.Params(
                licenseData = licenseData,
                file = params.file
            )
        )
    }

    /**
     * Any exception thrown by toLicenseData is caught, its stack trace is printed, and it becomes
     * BadLicenseConvert, so a malformed response yields a Left and is not propagated.
     */
    private fun getLicenseData(
        cloudLicenseResponse: CloudLicenseResponse,
        deviceId: String
    ): Either<Failure, LicenseData> = try {
        cloudLicenseResponse.toLicenseData(deviceId).toRight()
    } catch (e: Exception) {
        e.printStackTrace()
        Failure.License.Cloud.BadLicenseConvert.toLeft()
    }

    /**
     * The Left from getIdOrFail reaches the caller of run without being remapped.
     */
    private suspend fun getDeviceId(): Either<Failure, String> {
        return deviceIdManager.getIdOrFail()
    }
}
