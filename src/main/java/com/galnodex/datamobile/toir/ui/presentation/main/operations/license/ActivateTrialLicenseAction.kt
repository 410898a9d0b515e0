package com.galnodex.datamobile.toir.ui.presentation.main.operations.license

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.domain.usecases.license.cloud.ActivateTrialLicenseUseCase

internal class ActivateTrialLicenseAction(
    private val viewModel: LicenseViewModelImpl,
) {

    suspend fun execute(): Either<Failure, Boolean> {
        // The merchant id is read from the view model's license settings at execute time, not when
        // the action is built.
        val params = ActivateTrialLicenseUseCase.Params(viewModel.licenseSettings.merchantId)
        return viewModel.activateTrialUseCase.run(params)
    }

}
