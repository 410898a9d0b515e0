package com.galnodex.datamobile.toir.ui.presentation.main.operations.license

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase

internal class DeleteCloudUserAccountAction(
    private val viewModel: LicenseViewModelImpl,
) {

    /**
     * Takes no params; the deleter's result, including any failure, is passed straight back.
     */
    suspend fun execute(): Either<Failure, UseCase.None> {
        return viewModel.cloudUserAccountDeleter.run()
    }

}
