/*
 * Clears the cloud license state. It first runs ForgetCloudTokenUseCase and, if that fails,
 * returns its failure unchanged before touching anything else. Once the token is forgotten, it
 * clears the stored merchant id when the caller asks for it. It then deletes the lifetime and
 * cloud license files if they exist and switches the license provider to no license. From that
 * point the result is always Right(true).
 */
package com.galnodex.datamobile.toir.domain.usecases.license.cloud

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.providers.LicenseProvider
import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.extensions.deleteIfExist

class ResetCloudLicenseUseCase(
    private val licenseProvider: LicenseProvider,
    private val forgetCloudTokenUseCase: ForgetCloudTokenUseCase,
    private val settingsManager: SettingsManager,
    private val fileRepository: FileRepository
) : UseCase<Boolean, ResetCloudLicenseUseCase.Params>() {

    class Params(val isNeedResetMerchantId: Boolean)

    override suspend fun run(params: Params): Either<Failure, Boolean> {
        // Stop on a failure to forget the cloud token
        when (val forgetResult = forgetCloudTokenUseCase.run()) {
            is Either.Left -> return Either.Left(forgetResult.a)
            is Either.Right -> Unit
        }

        if (params.isNeedResetMerchantId) resetMerchantId()

        deleteLicenseFile()
        return resetLicense()
    }

    private suspend fun resetMerchantId() {
        // Saving null clears the stored merchant id instead of replacing it with another value.
        settingsManager.license().saveMerchantId(null)
    }

    private fun resetLicense(): Either<Failure, Boolean> {
        licenseProvider.setNoneLicense()
        return true.toRight()
    }

    private fun deleteLicenseFile() {
        // Both license files are removed, so neither a lifetime nor a cloud license file remains
        // after the reset.
        fileRepository.lifetimeLicenseFile().deleteIfExist()
        fileRepository.cloudLicenseFile().deleteIfExist()
    }
}
