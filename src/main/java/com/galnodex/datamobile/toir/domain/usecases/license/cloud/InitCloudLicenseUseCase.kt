/*
 * Initializes the app's cloud license as one chain of steps, each run only after the previous one
 * succeeds. First it checks the saved app validation data, but only in License work mode with an
 * offline cloud license. It stops early with no license if no merchant id is set. Next it drops an
 * expired offline cloud license, gets the device id, then fetches and applies a cloud license. Any
 * failure from the file check through the apply step goes to onFailure, which decides whether the
 * local license files survive, and validation data is saved only after a successful apply.
 */
package com.galnodex.datamobile.toir.domain.usecases.license.cloud

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.logger.Logger
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase.None
import com.galnodex.datamobile.toir.data.managers.DeviceIdManager
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.providers.BuildInfoProvider
import com.galnodex.datamobile.toir.data.providers.LicenseProvider
import com.galnodex.datamobile.toir.data.remote.cloud.mapper.response.CloudLicenseResponse
import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.domain.usecases.SaveAppValidateInformationUseCase
import com.galnodex.datamobile.toir.domain.usecases.VerifyAppValidateInformationUseCase
import com.galnodex.datamobile.toir.extensions.deleteIfExist
import com.galnodex.datamobile.toir.licensing.LicenseWorkMode
import com.galnodex.datamobile.toir.licensing.OfflineExpireState

/**
 * Builds on UseCase and takes no input; callers can use the parameterless run overload.
 */
class InitCloudLicenseUseCase(
    private val logger: Logger,
    private val settingsManager: SettingsManager,
    private val buildInfoProvider: BuildInfoProvider,
    private val licenseProvider: LicenseProvider,
    private val fileRepository: FileRepository,
    private val deviceIdManager: DeviceIdManager,
    private val getCloudLicenseUseCase: GetCloudLicenseUseCase,
    private val applyCloudLicenseUseCase: ApplyCloudLicenseUseCase,
    private val saveAppValidateInformationUseCase: SaveAppValidateInformationUseCase,
    private val verifyAppValidateInformationUseCase: VerifyAppValidateInformationUseCase,
) : UseCase<None, InitCloudLicenseUseCase.Params>() {

    /**
     * Holds no data; its single instance exists only to satisfy the UseCase type parameter.
     */
    object Params

    suspend fun run(): Either<Failure, None> = run(Params)

    override suspend fun run(params: Params): Either<Failure, None> {
        // The merchant id is read before verification but only checked after it, so a failed
        // verification wins even when the id is blank.
        val merchantId: String? = settingsManager.license.merchantId

        // 1. Verify app validate information
        val verifyResult = verifyAppValidateInformation()
        // A verification failure resets the license to none but returns without going through
        // onFailure, so the license files on disk are left in place.
        if (verifyResult is Either.Left) {
            licenseProvider.setNoneLicense()
            return verifyResult.a.toLeft()
        }

        // 2. Check that merchantId is set, otherwise terminate use case
        if (merchantId.isNullOrBlank()) {
            // A missing or blank merchant id counts as success with no license, and no device id
            // or network call is made.
            licenseProvider.setNoneLicense()
            return None.toRight()
        }

        // 3. Check local file license and delete it if expired
        val fileResult = checkFileLicense()
        // Each nested step runs only on Right, and the first Left is carried forward unchanged;
        // for example, a device id failure skips the cloud request and reaches onFailure as is.
        val cloudLicenseResult: Either<Failure, CloudLicenseResponse> = when (fileResult) {
            is Either.Left -> Either.Left(fileResult.a)
            is Either.Right -> {
                // 4. Get device id
                when (val deviceIdResult = getDeviceId()) {
                    is Either.Left -> Either.Left(deviceIdResult.a)
                    // 5. Get license from cloud
                    is Either.Right -> getCloudLicense(
                        merchantId = merchantId,
                        deviceId = deviceIdResult.b,
                    )
                }
            }
        }
        // 6. Write, parse and apply license
        val applyResult: Either<Failure, Boolean> = when (cloudLicenseResult) {
            is Either.Left -> Either.Left(cloudLicenseResult.a)
            is Either.Right -> applyLicense(cloudLicenseResult.b)
        }
        // The first failure of steps 3-6 is handled here
        if (applyResult is Either.Left) {
            // Whether the local files and license are kept depends on the failure type.
            return onFailure(applyResult.a)
        }
        // 7. Save app validate information
        saveAppValidateInformation()
        return None.toRight()
    }

    /**
     * Verifies the app validate information when the work mode is License and the
     * current license is an offline cloud one; otherwise the check passes.
     */
    private suspend fun verifyAppValidateInformation(): Either<Failure, Boolean> {
        val currentLicense = licenseProvider.license()

        // Any other work mode or license kind skips verification and returns Right(true).
        return when {
            settingsManager.license.workMode == LicenseWorkMode.License &&
                    currentLicense.isOfflineCloud -> {
                verifyAppValidateInformationUseCase.run()
            }

            else -> true.toRight()
        }
    }

    /**
     * Checks the local license from the file and concludes whether it is out of date
     */
    private fun checkFileLicense(): Either<Failure, None> {
        // Inside apply, isOfflineCloud and offlineExpireState refer to the current license object.
        licenseProvider.license().apply {
            return when {
                // expired offline cloud license - reset it and delete its files
                isOfflineCloud && offlineExpireState() == OfflineExpireState.EXPIRED -> {
                    // The license is reset before its files are deleted, and deleteLicenseFiles
                    // returns Right, so an expired license does not stop the flow; a fresh cloud
                    // license is then requested.
                    licenseProvider.setNoneLicense()
                    deleteLicenseFiles()
                }

                else -> None.toRight()
            }
        }
    }

    /**
     * Removes both the lifetime and cloud license files whether or not they exist, and its result
     * is always Right.
     */
    private fun deleteLicenseFiles(): Either<Failure, None> {
        // delete old files
        fileRepository.lifetimeLicenseFile().deleteIfExist()
        fileRepository.cloudLicenseFile().deleteIfExist()
        return None.toRight()
    }

    private suspend fun getCloudLicense(
        merchantId: String,
        deviceId: String,
    ) = getCloudLicenseUseCase.run(
        GetCloudLicenseUseCase.Params(
            deviceId = deviceId,
            merchantId = merchantId,
        )
    )

    /**
     * A Left from the device id manager ends the chain before any cloud request.
     */
    private suspend fun getDeviceId() = deviceIdManager.getIdOrFail()

    /**
     * Only Left versus Right of the result matters to run; the Boolean inside a Right is never
     * inspected.
     */
    private suspend fun applyLicense(cloudLicenseResponse: CloudLicenseResponse) =
        applyCloudLicenseUseCase.run(
            ApplyCloudLicenseUseCase.Params(
                cloudLicenseResponse = cloudLicenseResponse,
            )
        )

    private fun onFailure(failure: Failure): Either<Failure, None> {
        // The four listed cloud failures return unchanged and keep the current license and its
        // files; every other failure deletes both license files, then resets the license to none
        // before returning.
        return when (failure) {
            // network and server errors keep the local license files
            is Failure.License.Cloud.NoInternet,
            is Failure.License.Cloud.CloudServerIsDown,
            is Failure.License.Cloud.Exception,
            is Failure.License.Cloud.IncorrectNetworkRequest -> {
                failure.toLeft()
            }
            // any other failure deletes the local license files and resets the license
            else -> {
                deleteLicenseFiles()
                licenseProvider.setNoneLicense()
                failure.toLeft()
            }
        }
    }

    /**
     * Runs only after the license was applied successfully; run returns success without inspecting
     * this call's result.
     */
    private suspend fun saveAppValidateInformation() = saveAppValidateInformationUseCase.run()

}
