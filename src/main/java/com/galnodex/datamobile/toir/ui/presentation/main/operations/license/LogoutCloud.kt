package com.galnodex.datamobile.toir.ui.presentation.main.operations.license

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.domain.usecases.license.cloud.ResetCloudLicenseUseCase

suspend fun LicenseViewModelImpl.logoutCloud(): Either<Failure, Boolean> {
    // Always sets withCloudLogout to true. The Boolean or Failure result goes back to the caller
    // unchanged.
    return resetCloudLicenseUseCase.run(
        params = ResetCloudLicenseUseCase.Params(withCloudLogout = true)
    )
}
