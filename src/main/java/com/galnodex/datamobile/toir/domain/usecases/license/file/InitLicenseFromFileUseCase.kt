/*
 * Loads a license from a given file and applies it to the license provider, after an
 * app-validation check that runs only when settings are in License work mode and the current
 * license is offline-cloud. A failure from either the check or the file load resets the provider
 * to no license and returns that failure; success returns None.
 */
package com.galnodex.datamobile.toir.domain.usecases.license.file

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.providers.LicenseProvider
import com.galnodex.datamobile.toir.domain.usecases.VerifyAppValidateInformationUseCase
import com.galnodex.datamobile.toir.licensing.LicenseWorkMode
import java.io.File

class InitLicenseFromFileUseCase(
    private val settingsManager: SettingsManager,
    private val licenseProvider: LicenseProvider,
    private val getLicenseFromFileUseCase: GetLicenseFromFileUseCase,
    private val verifyAppValidateInformationUseCase: VerifyAppValidateInformationUseCase
) : UseCase<UseCase.None, InitLicenseFromFileUseCase.Params>() {

    data class Params(val file: File)

    override suspend fun run(params: Params): Either<Failure, UseCase.None> {
        when (val verification = verifyAppValidateInformation()) {
            is Either.Left -> {
                // The license is cleared before the file is read, and the verification failure is
                // what gets returned.
                licenseProvider.setNoneLicense()
                return verification.a.toLeft()
            }
            is Either.Right -> Unit
        }
        val getParams = GetLicenseFromFileUseCase.Params(params.file)
        val result: Either<Failure, UseCase.None> = when (val licenseResult = getLicenseFromFileUseCase.run(getParams)) {
            is Either.Left -> Either.Left(licenseResult.a)
            is Either.Right -> {
                // Only a successful load reaches the provider; a Left passes through unchanged.
                licenseProvider.applyLicense(licenseResult.b)
                UseCase.None.toRight()
            }
        }
        // A failed load leaves the app without a license
        if (result is Either.Left) {
            licenseProvider.setNoneLicense()
        }
        return result
    }

    // Выполняет проверку
    private suspend fun verifyAppValidateInformation(): Either<Failure, Boolean> {
        // This reads the license already in place, before any new one is applied.
        val license = licenseProvider.license()
        val settings = settingsManager
        return if (settings.license.workMode == LicenseWorkMode.License && license.isOfflineCloud) {
            verifyAppValidateInformationUseCase.run()
        } else {
            // In every other mode this yields Right(true) without calling the validation use case.
            true.toRight()
        }
    }
}
