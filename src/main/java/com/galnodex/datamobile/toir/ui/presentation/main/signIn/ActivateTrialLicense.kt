package com.galnodex.datamobile.toir.ui.presentation.main.signIn

import com.galnodex.datamobile.toir.domain.usecases.license.cloud.ActivateTrialLicenseUseCase

/**
 * The merchant id is read from the license settings each time this runs.
 */
suspend fun SignInViewModelImpl.activateTrialLicense() =
    activateTrialUseCase.run(
        ActivateTrialLicenseUseCase.Params(settingsManager.license.merchantId)
    )
