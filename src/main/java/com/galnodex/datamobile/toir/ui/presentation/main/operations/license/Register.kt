package com.galnodex.datamobile.toir.ui.presentation.main.operations.license

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.domain.usecases.license.cloud.RegisterInCloudUseCase

/**
 * The email goes to the cloud registration use case exactly as given. It is not validated or
 * trimmed here.
 */
suspend fun LicenseViewModelImpl.register(email: String): Either<Failure, String> =
    registerInCloudUseCase.run(
        params = RegisterInCloudUseCase.Params(email = email)
    )
