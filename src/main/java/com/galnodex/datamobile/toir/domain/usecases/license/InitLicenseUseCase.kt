package com.galnodex.datamobile.toir.domain.usecases.license

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase.None
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.prefs.entities.LicenseSettingsEntity
import com.galnodex.datamobile.toir.data.providers.LicenseProvider
import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.domain.usecases.license.cloud.InitCloudLicenseUseCase
import com.galnodex.datamobile.toir.domain.usecases.license.file.InitLicenseFromFileUseCase
import com.galnodex.datamobile.toir.extensions.takeIfExists
import com.galnodex.datamobile.toir.licensing.LicenseWorkMode

/**
 * Use case to initialize app license by license file. Find file in predefined paths.
 *
 * @param settingsManager to get license settings.
 * @param licenseProvider to get current license and reset it.
 * @param [fileRepository] to get files info.
 * @param [initCloudLicenseUseCase] to init cloud license.
 * @param [initLicenseFromFileUseCase] to init license from file.
 * @param [checkAppLicenseAccessUseCase] to check app license access.
 */
class InitLicenseUseCase(
    private val settingsManager: SettingsManager,
    private val licenseProvider: LicenseProvider,
    private val fileRepository: FileRepository,
    private val initCloudLicenseUseCase: InitCloudLicenseUseCase,
    private val initLicenseFromFileUseCase: InitLicenseFromFileUseCase,
    private val checkAppLicenseAccessUseCase: CheckAppLicenseAccessUseCase,
) : UseCase<None, InitLicenseUseCase.Params>() {

    object Params

    //region Members ---------------------------------------------------------------------------------------------------

    private val licenseSettings: LicenseSettingsEntity get() = settingsManager.license

    //endregion

    //region UseCase implementation ------------------------------------------------------------------------------------

    override suspend fun run(params: Params): Either<Failure, None> = checkByLicense()

    /**
     * Params is a singleton object, so callers can omit it.
     */
    suspend fun run() = run(Params)

    //endregion

    //region Checkers (Private) ----------------------------------------------------------------------------------------

    private suspend fun checkByLicense(): Either<Failure, None> {
        return when (licenseSettings.workMode) {
            LicenseWorkMode.License -> initLicense()
            LicenseWorkMode.Demo -> initDemo()
        }
    }

    /**
     * Demo mode needs no license setup and always succeeds.
     */
    private fun initDemo() = None.toRight()

    private suspend fun initLicense(): Either<Failure, None> {
        var isCloudUsing = false
        // Cloud license file has priority over the lifetime one.
        val licenseFile = fileRepository.cloudLicenseFile()?.takeIfExists()
            ?: fileRepository.lifetimeLicenseFile()?.takeIfExists()
        // No license file at either path, so fall through to the cloud branch.
        if (licenseFile == null) {
            isCloudUsing = true
        } else {
            // A failure to load the file ends initialization; cloud is not tried as a fallback.
            when (val result = initLicenseFromFileUseCase.run(InitLicenseFromFileUseCase.Params(licenseFile))) {
                is Either.Left -> return result.a.toLeft()
                is Either.Right -> if (licenseProvider.license().isOfflineCloud) {
                    // A file that loaded but holds an offline cloud license still needs the cloud
                    // step below.
                    isCloudUsing = true
                }
            }
        }
        // A license loaded from file that is not offline cloud is final; nothing below runs.
        if (isCloudUsing.not()) {
            return None.toRight()
        }
        // With a merchant id set, the cloud use case decides the result, including any failure.
        if (!licenseSettings.merchantId.isNullOrBlank()) {
            return initCloudLicenseUseCase.run(InitCloudLicenseUseCase.Params)
        }
        // No merchant id: the license is reset to none only when access is confirmed; a failure is
        // passed on unchanged.
        return when (val result = checkAppLicenseAccessUseCase.run()) {
            is Either.Left -> Either.Left(result.a)
            is Either.Right -> {
                licenseProvider.setNoneLicense()
                None.toRight()
            }
        }
    }

    //endregion
}
