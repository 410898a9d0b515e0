/*
 * Validates a `License` in a fixed order: it must be available, its license and support expiry
 * must not both be unknown, the license must not be expired, the offline period must not be
 * expired, and support must not be expired. Each stage runs only if the previous one returned
 * `Right`, so the first failure is what the caller gets. When every stage passes, the result is
 * `Right(true)`.
 */
package com.galnodex.datamobile.toir.domain.usecases.license

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.extensions.orZero
import com.galnodex.datamobile.toir.licensing.License
import com.galnodex.datamobile.toir.licensing.LicenseExpireState
import com.galnodex.datamobile.toir.licensing.OfflineExpireState
import com.galnodex.datamobile.toir.licensing.SupportExpireState

/**
 * Проверка состояния лицензии для доступа к основному функционалу приложения.
 * Проверка срока действия.
 */
class CheckLicenseStateUseCase : UseCase<Boolean, CheckLicenseStateUseCase.Params>() {

    override suspend fun run(params: Params): Either<Failure, Boolean> {
        return check(params.license)
    }

    private fun check(license: License): Either<Failure, Boolean> {
        // An unavailable license fails with `IsNone` before any expiry state is read. For example,
        // license state UNKNOWN with support OK passes this step, while both UNKNOWN fails with
        // `ExpireStateUnknown`.
        val unknownStatesResult: Either<Failure, Boolean> = when (val availableResult = checkIsLicenseAvailable(license)) {
            is Either.Left -> Either.Left(availableResult.a)
            is Either.Right -> checkUnknownExpireStates(license.licenseExpireState(), license.supportExpireState())
        }
        // A single UNKNOWN state passes here, because only EXPIRED fails in
        // `checkLicenseExpireState`.
        val licenseExpireResult: Either<Failure, Boolean> = when (unknownStatesResult) {
            is Either.Left -> Either.Left(unknownStatesResult.a)
            is Either.Right -> checkLicenseExpireState(license.licenseExpireState())
        }
        // The offline expiry is checked only for offline cloud licenses whose
        // `offlineExpiredAt.orZero()` is greater than 0; all other licenses pass this step.
        val offlineExpireResult: Either<Failure, Boolean> = when (licenseExpireResult) {
            is Either.Left -> Either.Left(licenseExpireResult.a)
            is Either.Right -> {
                /** Проверка оффлайн лицензии */
                if (license.isOfflineCloud && license.offlineExpiredAt.orZero() > 0) {
                    checkOfflineExpireState(license.offlineExpireState())
                } else true.toRight()
            }
        }
        // Support is checked last, so a license that is both license-expired and support-expired
        // reports `LicenseExpired`.
        return when (offlineExpireResult) {
            is Either.Left -> Either.Left(offlineExpireResult.a)
            is Either.Right -> checkSupportExpireState(license.supportExpireState())
        }
    }

    private fun checkIsLicenseAvailable(license: License): Either<Failure, Boolean> {
        return if (!license.isAvailable) {
            Failure.License.IsNone.toLeft()
        } else {
            true.toRight()
        }
    }

    /**
     * Only EXPIRED is a failure; OK and UNKNOWN both pass.
     */
    private fun checkOfflineExpireState(offlineExpireState: OfflineExpireState): Either<Failure, Boolean> {
        return when (offlineExpireState) {
            OfflineExpireState.OK -> true.toRight()
            OfflineExpireState.EXPIRED -> Failure.License.OfflineExpired.toLeft()
            OfflineExpireState.UNKNOWN -> true.toRight() //TODO не очень очевидно
        }
    }

    private fun checkLicenseExpireState(licenseExpireState: LicenseExpireState): Either<Failure, Boolean> {
        return when (licenseExpireState) {
            LicenseExpireState.OK -> true.toRight()
            LicenseExpireState.EXPIRED -> Failure.License.LicenseExpired.toLeft()
            LicenseExpireState.UNKNOWN -> true.toRight()
        }
    }

    private fun checkSupportExpireState(supportExpireState: SupportExpireState): Either<Failure, Boolean> {
        return when (supportExpireState) {
            SupportExpireState.OK -> true.toRight()
            SupportExpireState.EXPIRED -> Failure.License.SupportExpired.toLeft()
            SupportExpireState.UNKNOWN -> true.toRight()
        }
    }

    /**
     * Fails only when both states are UNKNOWN; one known state is enough to continue.
     */
    private fun checkUnknownExpireStates(
        licenseExpireState: LicenseExpireState,
        supportExpireState: SupportExpireState
    ): Either<Failure, Boolean> {
        return if (licenseExpireState == LicenseExpireState.UNKNOWN
            && supportExpireState == SupportExpireState.UNKNOWN
        ) {
            Failure.License.ExpireStateUnknown.toLeft()
        } else {
            true.toRight()
        }
    }

    /**
     * Carries the license to check. Callers in this package pass the provider's current license.
     */
    data class Params(val license: License)

}
