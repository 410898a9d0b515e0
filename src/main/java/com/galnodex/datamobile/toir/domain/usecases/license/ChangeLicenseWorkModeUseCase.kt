/*
 * Switches the licensing work mode in a fixed order: drop demo data if the stored mode is Demo,
 * save the new mode, clear the saved cloud token and reset the cloud license when signed in,
 * initialise the license, then enable demo data if the new mode is Demo. The first Left from any
 * step ends run and its failure is passed through. Switching from Demo to Demo therefore disables
 * and then re-enables the demo data.
 */
package com.galnodex.datamobile.toir.domain.usecases.license

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.domain.usecases.DisableDemoLicenseDataUseCase
import com.galnodex.datamobile.toir.domain.usecases.EnableDemoLicenseDataUseCase
import com.galnodex.datamobile.toir.domain.usecases.license.cloud.ResetCloudLicenseUseCase
import com.galnodex.datamobile.toir.licensing.CloudAccountManager
import com.galnodex.datamobile.toir.licensing.LicenseWorkMode

/**
 * Изменение режима работы с лицензиями и сброс полей
 */
class ChangeLicenseWorkModeUseCase(
    private val disableDemoLicenseDataUseCase: DisableDemoLicenseDataUseCase,
    private val enableDemoLicenseDataUseCase: EnableDemoLicenseDataUseCase,
    private val initLicenseUseCase: InitLicenseUseCase,
    private val settingsManager: SettingsManager,
    private val cloudAccountManager: CloudAccountManager,
    private val resetCloudLicenseUseCase: ResetCloudLicenseUseCase,
) : UseCase<Boolean, ChangeLicenseWorkModeUseCase.Params>() {

    data class Params(
        val licenseWorkMode: LicenseWorkMode,
    )

    override suspend fun run(params: Params): Either<Failure, Boolean> {
        // Disable demo mode if it was enabled
        val disableResult = if (settingsManager.license.workMode == LicenseWorkMode.Demo) {
            disableDemoLicenseDataUseCase.run()
        } else {
            true.toRight()
        }
        if (disableResult is Either.Left) return Either.Left(disableResult.a)

        // Сохраняем новый режим
        val applyResult = applyWorkMode(params.licenseWorkMode)
        /**
         * The result is rebuilt as a new Either.Left with the same failure because its Right type
         * is None, not Boolean.
         */
        if (applyResult is Either.Left) return Either.Left(applyResult.a)

        // Сбрасываем сохранённые данные облачной лицензии
        val resetResult = resetSavedFields()
        if (resetResult is Either.Left) return Either.Left(resetResult.a)

        // Initialize new license after work mode changed
        val initResult = initLicense()
        if (initResult is Either.Left) return Either.Left(initResult.a)

        // Enable demo mode if selected
        return if (params.licenseWorkMode == LicenseWorkMode.Demo) {
            enableDemoLicenseDataUseCase.run()
        } else {
            true.toRight()
        }
    }

    private suspend fun applyWorkMode(workMode: LicenseWorkMode): Either<Failure, None> {
        settingsManager.license().saveWorkMode(workMode)
        return None.toRight()
    }

    private suspend fun resetSavedFields(): Either<Failure, None> {
        // The token is cleared on every mode change, whether or not the user is signed in. The
        // reset use case runs only for a signed-in account, and its result is not examined.
        settingsManager.license().saveCloudToken(null)
        if (cloudAccountManager.isSignedIn()) {
            resetCloudLicenseUseCase.run(ResetCloudLicenseUseCase.Params(true))
        }
        return None.toRight()
    }

    private suspend fun initLicense(): Either<Failure, None> {
        // The returned value is not examined, so this helper yields Right(None) unless the call
        // throws, in which case the exception leaves run.
        initLicenseUseCase.run()
        return None.toRight()
    }
}
