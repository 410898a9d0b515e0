package com.galnodex.datamobile.toir.ui.presentation.main.operations.license

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.domain.usecases.license.cloud.ActivateCloudCertificateUseCase

internal class ActivateCertificateAction(
    private val viewModel: LicenseViewModelImpl,
    private val certificate: String
) {

    /**
     * The certificate is passed on unchecked, so a blank value reaches the use case; its result
     * comes back unchanged.
     */
    suspend fun execute(): Either<Failure, Boolean> {
        val params = ActivateCloudCertificateUseCase.Params(certificate)
        return viewModel.activateCloudCertificateUseCase.run(params)
    }

}
