package com.galnodex.datamobile.toir.ui.presentation.main.operations.license

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.domain.usecases.license.cloud.BindCloudLicenseUseCase

internal class BindCloudLicenseAction(
    private val viewModel: LicenseViewModelImpl,
    private val certificate: String
) {

    /**
     * The certificate goes to the bind use case unchecked; its Left or Right is returned as is,
     * with no retry.
     */
    suspend fun execute(): Either<Failure, Boolean> {
        val params = BindCloudLicenseUseCase.Params(certificate)
        return viewModel.bindCloudLicenseUseCase.run(params)
    }

}
