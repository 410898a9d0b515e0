package com.galnodex.datamobile.toir.ui.presentation.main.signIn

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.domain.usecases.license.cloud.RegisterInCloudUseCase

/**
 * Returns the registration use case result unchanged, so a Left from it reaches the caller as is.
 */
internal suspend fun SignInViewModelImpl.registerInCloudAndActivateTrial(email: String): Either<Failure, String> =
    registerInCloudUseCase.run(
        RegisterInCloudUseCase.Params(
            email
        )
    )
