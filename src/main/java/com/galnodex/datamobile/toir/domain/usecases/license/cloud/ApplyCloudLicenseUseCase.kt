/*
 * Applies a cloud license response by first deleting any stored license files and then taking one
 * of three routes. Lifetime and offline-capable licenses are saved to a file and then initialized
 * from that file. All other licenses are converted to license data bound to the device id and
 * handed directly to the license provider. Every step returns Either, and the first Left stops the
 * chain and is passed back unchanged.
 */
package com.galnodex.datamobile.toir.domain.usecases.license.cloud

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.managers.DeviceIdManager
import com.galnodex.datamobile.toir.data.providers.LicenseProvider
import com.galnodex.datamobile.toir.data.remote.cloud.mapper.response.CloudLicenseResponse
import com.galnodex.datamobile.toir.data.remote.cloud.mapper.response.toLicenseData
import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.domain.usecases.license.file.InitLicenseFromFileUseCase
import com.galnodex.datamobile.toir.extensions.deleteIfExist
import com.galnodex.datamobile.toir.licensing.License
import com.galnodex.datamobile.toir.licensing.LicenseData
import com.galnodex.datamobile.toir.licensing.LicenseSource
import com.galnodex.datamobile.toir.licensing.LicenseSubscriptionType
import java.io.File

/**
 * Dependencies are injected, and the use case keeps no state of its own between runs.
 */
class ApplyCloudLicenseUseCase(
    private val deviceIdManager: DeviceIdManager,
    private val fileRepository: FileRepository,
    private val getLicenseFromDataEntityUseCase: GetLicenseFromDataEntityUseCase,
    private val licenseProvider: LicenseProvider,
    private val saveCloudLicenseToLicenseFileUseCase: SaveCloudLicenseToLicenseFileUseCase,
    private val initLicenseFromFileUseCase: InitLicenseFromFileUseCase,
) : UseCase<Boolean, ApplyCloudLicenseUseCase.Params>() {
    data class Params(val cloudLicenseResponse: CloudLicenseResponse)

    override suspend fun run(params: Params): Either<Failure, Boolean> {
        /**
         * Both license files are removed before the response is processed, so afterwards at most
         * the file written by this run exists, and a virtual license leaves no file behind.
         */
        val processResult: Either<Failure, None> = when (val deleteResult = deleteLicenseFiles()) {
            is Either.Left -> Either.Left(deleteResult.a)
            is Either.Right -> processCloudLicenseResponse(params.cloudLicenseResponse)
        }
        /**
         * Every successful route yields None, which is replaced by true for the caller.
         */
        return processResult.map { true }
    }

    // Lifetime licenses and licenses with offline time are stored as files, others are applied virtually
    private suspend fun processCloudLicenseResponse(cloudLicenseResponse: CloudLicenseResponse): Either<Failure, None> {
        // Lifetime is checked first, so a lifetime response that also has offline time still goes
        // to the lifetime file. A null offline time counts as 0: null or 0 leads to the virtual
        // route, while 3600 leads to the cloud license file.
        return when {
            cloudLicenseResponse.subscriptionType == LicenseSubscriptionType.Lifetime -> applyAsLifetimeFileLicense(
                cloudLicenseResponse
            )

            (cloudLicenseResponse.offlineTime
                ?: 0L) > 0L -> applyAsOfflineFileLicense(cloudLicenseResponse)

            else -> applyAsVirtualLicense(cloudLicenseResponse)
        }
    }

    private suspend fun applyAsLifetimeFileLicense(
        cloudLicenseResponse: CloudLicenseResponse
    ): Either<Failure, None> {
        return applyAsFileLicense(
            cloudLicenseResponse = cloudLicenseResponse,
            file = fileRepository.lifetimeLicenseFile()
        )
    }

    private suspend fun applyAsOfflineFileLicense(
        cloudLicenseResponse: CloudLicenseResponse
    ): Either<Failure, None> {
        return applyAsFileLicense(
            cloudLicenseResponse = cloudLicenseResponse,
            file = fileRepository.cloudLicenseFile()
        )
    }

    /**
     * The license is read back only from the file that was just written, and initialization is
     * skipped if saving returns a Left.
     */
    private suspend fun applyAsFileLicense(
        cloudLicenseResponse: CloudLicenseResponse,
        file: File
    ): Either<Failure, None> {
        val saveResult = saveCloudLicenseToLicenseFileUseCase.run(
            SaveCloudLicenseToLicenseFileUseCase.Params(
                cloudLicenseResponse,
                file
            )
        )
        return when (saveResult) {
            is Either.Left -> Either.Left(saveResult.a)
            is Either.Right -> initLicenseFromFileUseCase.run(
                InitLicenseFromFileUseCase.Params(file)
            )
        }
    }

    /**
     * The device-bound license data is built first and then turned into a License, and only a
     * Right at both stages reaches the license provider.
     */
    private suspend fun applyAsVirtualLicense(
        cloudLicenseResponse: CloudLicenseResponse
    ): Either<Failure, None> {
        val licenseResult: Either<Failure, License> =
            when (val licenseDataResult = getLicenseDataFromResponse(cloudLicenseResponse)) {
                is Either.Left -> Either.Left(licenseDataResult.a)
                is Either.Right -> getLicenseFromData(licenseDataResult.b)
            }
        return when (licenseResult) {
            is Either.Left -> Either.Left(licenseResult.a)
            is Either.Right -> applyLicense(licenseResult.b)
        }
    }

    /**
     * Deletes the lifetime and the cloud license file where each exists, and reports Right(true)
     * on every call.
     */
    private fun deleteLicenseFiles(): Either<Failure, Boolean> {
        fileRepository.lifetimeLicenseFile().deleteIfExist()

        fileRepository.cloudLicenseFile().deleteIfExist()
        return true.toRight()
    }

    private suspend fun getLicenseDataFromResponse(
        cloudLicenseResponse: CloudLicenseResponse,
    ): Either<Failure, LicenseData> {
        // A Left from the device id lookup is returned as it is. Any exception thrown by the
        // lookup or the conversion is printed and reported as BadLicenseConvert.
        return try {
            when (val deviceIdResult = deviceIdManager.getIdOrFail()) {
                is Either.Left -> Either.Left(deviceIdResult.a)
                is Either.Right -> cloudLicenseResponse.toLicenseData(deviceIdResult.b).toRight()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Failure.License.Cloud.BadLicenseConvert.toLeft()
        }
    }

    private suspend fun getLicenseFromData(
        licenseData: LicenseData,
    ): Either<Failure, License> {
        // The license is built with source Virtual, which marks it as applied without a backing
        // file.
        return getLicenseFromDataEntityUseCase.run(
            GetLicenseFromDataEntityUseCase.Params(licenseData, LicenseSource.Virtual)
        )
    }

    /**
     * Installs the license in the provider and reports None as success.
     */
    private fun applyLicense(license: License): Either<Failure, None> {
        licenseProvider.applyLicense(license)
        return None.toRight()
    }
}
