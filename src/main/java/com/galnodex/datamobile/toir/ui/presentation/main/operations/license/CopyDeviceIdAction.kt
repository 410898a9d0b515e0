package com.galnodex.datamobile.toir.ui.presentation.main.operations.license

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure

internal class CopyDeviceIdAction(
    private val viewModel: LicenseViewModelImpl,
) {

    /**
     * Only returns the id or the manager's failure; nothing is copied here.
     */
    suspend fun execute(): Either<Failure, String> {
        return viewModel.deviceIdManager.getIdOrFail()
    }

}
