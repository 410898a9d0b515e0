/*
 * Builds a License from already-parsed LicenseData and a given source. run first gathers the
 * module list and stops with its Left if that step fails. It then copies the variant, flags,
 * expiry values, subscription type and offline mode type into License.getAvailable. Whatever that
 * factory picks is returned, so once the modules are obtained, no failure comes from this use
 * case.
 */
package com.galnodex.datamobile.toir.domain.usecases.license.cloud

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.licensing.License
import com.galnodex.datamobile.toir.licensing.LicenseData
import com.galnodex.datamobile.toir.licensing.LicenseModules
import com.galnodex.datamobile.toir.licensing.LicenseSource

class GetLicenseFromDataEntityUseCase(
) : UseCase<License, GetLicenseFromDataEntityUseCase.Params>() {

    class Params(
        val licenseData: LicenseData,
        val source: LicenseSource,
    )

    override suspend fun run(params: Params): Either<Failure, License> {
        val licenseData = params.licenseData

        /**
         * A Left from takeLicenseModules skips getLicense and is returned as is.
         */
        val modulesResult = takeLicenseModules(licenseData)
        return when (modulesResult) {
            is Either.Left -> Either.Left(modulesResult.a)
            is Either.Right -> getLicense(licenseData, modulesResult.b, params.source)
        }
    }

    private fun takeLicenseModules(
        licenseData: LicenseData,
    ): Either<Failure, List<LicenseModules>> {

        val modules = arrayListOf<LicenseModules>()

        return modules.toRight()
    }

    private fun getLicense(
        licenseData: LicenseData,
        modules: List<LicenseModules>,
        source: LicenseSource,
    ): Either<Failure, License> {
        // The three expiry values are passed through as read, with no check against the current
        // time in this use case.
        val licenseVariant = licenseData.variant
        val offlineExpiredAt = licenseData.offlineExpiredAt
        val licenseExpiredAt = licenseData.licenseExpiredAt
        val supportExpiredAt = licenseData.supportExpiredAt

        // The result is always wrapped as Right.
        return License.getAvailable(
            variant = licenseVariant,
            source = source,
            modules = modules,
            hasToir = licenseData.hasToir,
            isNFR = licenseData.isNfr,
            isDuplicate = licenseData.isDuplicate,
            offlineExpiredAt = offlineExpiredAt,
            licenseExpiredAt = licenseExpiredAt,
            supportExpiredAt = supportExpiredAt,
            isOffline = licenseData.isOffline,
            subscriptionType = licenseData.subscriptionType,
            offlineModeType = licenseData.offlineModeType,
        ).toRight()
    }
}
