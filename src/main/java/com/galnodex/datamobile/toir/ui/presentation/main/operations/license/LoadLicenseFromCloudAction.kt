package com.galnodex.datamobile.toir.ui.presentation.main.operations.license

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.domain.usecases.license.cloud.InitCloudLicenseUseCase

internal class LoadLicenseFromCloudAction(
    private val viewModel: LicenseViewModelImpl,
) {

    suspend fun execute(): Either<Failure, UseCase.None> {
        // The stored cloud token is dropped first; the cloud license is only initialised if that succeeds
        val tokenCleanerResult = viewModel.forgetCloudTokenUseCase.run()
        // A token failure is carried into a fresh Left, so the caller sees that error and cloud
        // init never runs.
        return when (tokenCleanerResult) {
            is Either.Left -> Either.Left(tokenCleanerResult.a)
            is Either.Right -> {
                tokenCleanerResult.b
                // On success the caller gets whatever the init use case returns, its own failure
                // included.
                viewModel.initCloudLicenseUseCase.run(InitCloudLicenseUseCase.Params)
            }
        }
    }

}
