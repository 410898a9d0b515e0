package com.galnodex.datamobile.toir.ui.presentation.main.signIn

import com.galnodex.datamobile.toir.domain.usecases.license.cloud.LoginCloudByPinCodeUseCase

/**
 * The pin code is passed as given, with no trimming or empty check.
 */
suspend fun SignInViewModelImpl.loginByPinCodeAndActivateTrialLicense(pinCode: String) =
    loginCloudByPinCodeUseCase.run(
        LoginCloudByPinCodeUseCase.Params(pinCode)
    )
