package com.galnodex.datamobile.toir.ui.presentation.main.operations.license

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.domain.usecases.license.cloud.LoginCloudByPinCodeUseCase

/**
 * Only passes the pin code to the cloud use case. The caller must handle a Failure on the Left
 * side.
 */
suspend fun LicenseViewModelImpl.loginByPinCode(pinCode: String): Either<Failure, String> =
    loginCloudByPinCodeUseCase.run(
        params = LoginCloudByPinCodeUseCase.Params(pinCode = pinCode)
    )
