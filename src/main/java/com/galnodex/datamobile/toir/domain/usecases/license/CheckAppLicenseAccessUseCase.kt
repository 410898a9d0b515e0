/*
 * Decides whether the app may be used under the current license and returns `Either`, where `Left`
 * carries the reason for denial. `run` first validates the app's information, but only in License
 * mode with an offline cloud license. It then branches on the work mode. Demo is always allowed,
 * lifetime licenses go straight to `CheckLicenseStateUseCase`, and other licenses go through cloud
 * initialization, optionally throttled by `IsCanCheckCloudLicenseByLastTimestampUseCase`. Each
 * state check reads the license from `licenseProvider` at that moment rather than reusing an
 * earlier copy.
 */
package com.galnodex.datamobile.toir.domain.usecases.license

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.providers.LicenseProvider
import com.galnodex.datamobile.toir.domain.usecases.VerifyAppValidateInformationUseCase
import com.galnodex.datamobile.toir.domain.usecases.license.cloud.InitCloudLicenseUseCase
import com.galnodex.datamobile.toir.domain.usecases.license.cloud.IsCanCheckCloudLicenseByLastTimestampUseCase
import com.galnodex.datamobile.toir.licensing.LicenseWorkMode

/**
 * Проверка доступа к приложению по лицензии
 */
class CheckAppLicenseAccessUseCase(
    private val settingsManager: SettingsManager,
    private val licenseProvider: LicenseProvider,
    private val initCloudLicenseUseCase: InitCloudLicenseUseCase,
    private val verifyAppValidateInformationUseCase: VerifyAppValidateInformationUseCase,
    private val checkLicenseStateUseCase: CheckLicenseStateUseCase,
    private val isCanCheckCloudLicenseByLastTimestampUseCase: IsCanCheckCloudLicenseByLastTimestampUseCase
) : UseCase<Boolean, CheckAppLicenseAccessUseCase.Params>() {

    /**
     * Uses default `Params`, so the cloud license is checked on every call without the timestamp
     * throttle.
     */
    suspend fun run() = run(Params())

    override suspend fun run(params: Params): Either<Failure, Boolean> {
        // Only a `Left` from the app check stops the flow; a `Right(false)` is ignored and the
        // license check still runs.
        return when (val appResult = checkByApp()) {
            is Either.Left -> Either.Left(appResult.a)
            is Either.Right -> checkByLicense(params)
        }
    }

    /**
     * Проверить лицензию по состоянию приложения
     */
    private suspend fun checkByApp(): Either<Failure, Boolean> {
        val license = licenseProvider.license()
        // In Demo mode, or for any license that is not offline cloud, app validation is skipped
        // and the check passes.
        return if (settingsManager.license.workMode == LicenseWorkMode.License && license.isOfflineCloud) {
            verifyAppValidateInformationUseCase.run()
        } else {
            true.toRight()
        }
    }

    /**
     * Проверить лицензию по типу
     * - демо
     * - оффлайн
     * - облачная
     */
    private suspend fun checkByLicense(params: Params): Either<Failure, Boolean> {
        // The `when` has no else branch, so a new `LicenseWorkMode` value will not compile until
        // it gets a branch here.
        return when (settingsManager.license.workMode) {
            LicenseWorkMode.Demo -> checkForDemo()
            LicenseWorkMode.License -> checkForLicense(params)
        }
    }

    /**
     * Проверить доступ к приложению по демо лицензии
     */
    private fun checkForDemo(): Either<Failure, Boolean> {
        // Demo access is granted without looking at any expiry state.
        return true.toRight()
    }

    /**
     * Проверить доступ к приложению по лицензии
     */
    private suspend fun checkForLicense(params: Params): Either<Failure, Boolean> {
        val license = licenseProvider.license()
        return when {
            // Lifetime licenses never contact the cloud; only their stored state is checked.
            license.isAnyLifetime -> checkForLifetime()
            else -> checkForCloud(params)
        }
    }

    /**
     * Проверить доступ к приложению по любой из пожизненных лицензий
     */
    private suspend fun checkForLifetime(): Either<Failure, Boolean> {
        return check()
    }

    /**
     * Проверить доступ к приложению по облачной лицензии
     */
    private suspend fun checkForCloud(params: Params): Either<Failure, Boolean> {
        // When throttling is requested, `Right(false)` from the timestamp check grants access
        // without initializing the cloud license. A `Left` from it is returned as is.
        return if (!params.isNeedCheckCloudLicenseByLastTimestamp) {
            checkForCloudDirectly()
        } else {
            when (val canCheckResult = isCanCheckCloudLicenseByLastTimestampUseCase.run()) {
                is Either.Left -> Either.Left(canCheckResult.a)
                is Either.Right -> {
                    if (!canCheckResult.b) {
                        true.toRight()
                    } else {
                        checkForCloudDirectly()
                    }
                }
            }
        }
    }

    /**
     * Проверить доступ к приложению по облачной лицензии.
     * Попытка инициализации облачной лицензии и последующая проверка состояния лицензии.
     */
    private suspend fun checkForCloudDirectly(): Either<Failure, Boolean> {
        // The `Right` value of initialization is ignored. `check()` reads the license from the
        // provider only after initialization has run. If initialization fails and the license is
        // not offline cloud, that init failure is returned.
        return when (val initResult = initCloudLicenseUseCase.run(InitCloudLicenseUseCase.Params)) {
            is Either.Left -> {
                // При ошибке инициализации оффлайн облачная лицензия проверяется по сохранённому состоянию
                if (licenseProvider.license().isOfflineCloud) {
                    check()
                } else {
                    initResult.a.toLeft()
                }
            }
            is Either.Right -> check()
        }
    }

    /**
     * Wraps the provider's current license into `Params` and returns the state check's result
     * unchanged.
     */
    private suspend fun check(): Either<Failure, Boolean> =
        checkLicenseStateUseCase.run(
            CheckLicenseStateUseCase.Params(
                license = licenseProvider.license()
            )
        )

    /**
     * `isNeedCheckCloudLicenseByLastTimestamp` defaults to false, so cloud checks are unthrottled
     * unless a caller opts in.
     */
    data class Params(
        val isNeedCheckCloudLicenseByLastTimestamp: Boolean = false
    )

}
