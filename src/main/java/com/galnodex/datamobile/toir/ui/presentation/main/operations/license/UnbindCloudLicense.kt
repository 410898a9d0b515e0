package com.galnodex.datamobile.toir.ui.presentation.main.operations.license

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase

/**
 * Takes no params. On success, UseCase.None means the call finished and returns no data.
 */
suspend fun LicenseViewModelImpl.unbindCloudLicense(): Either<Failure, UseCase.None> {
    return unbindCloudLicenseUseCase.run()
}
