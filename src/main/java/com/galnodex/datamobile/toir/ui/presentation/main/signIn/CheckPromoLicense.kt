package com.galnodex.datamobile.toir.ui.presentation.main.signIn

import com.galnodex.datamobile.toir.domain.usecases.license.cloud.CheckTrialLicenseUseCase

/**
 * Checks the trial for the merchant id currently stored in license settings.
 */
suspend fun SignInViewModelImpl.checkPromoLicense() =
    checkTrialLicenseUseCase.run(
        CheckTrialLicenseUseCase.Params(settingsManager.license.merchantId)
    )
