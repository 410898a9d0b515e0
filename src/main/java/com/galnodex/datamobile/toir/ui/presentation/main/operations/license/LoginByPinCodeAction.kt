package com.galnodex.datamobile.toir.ui.presentation.main.operations.license

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.domain.usecases.license.cloud.LoginCloudByPinCodeUseCase

internal class LoginByPinCodeAction(
    private val viewModel: LicenseViewModelImpl,
    private val pinCode: String
) {

    /**
     * The pin is passed through unvalidated; the String on success is whatever the login use case
     * yields.
     */
    suspend fun execute(): Either<Failure, String> {
        val params = LoginCloudByPinCodeUseCase.Params(pinCode)
        return viewModel.loginCloudByPinCodeUseCase.run(params)
    }

}
