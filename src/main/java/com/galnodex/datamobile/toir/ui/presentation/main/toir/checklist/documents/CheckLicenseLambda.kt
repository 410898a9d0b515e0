package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.documents

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure

internal class CheckLicenseLambda(
    private val impl: ChecklistDocumentsViewModelImpl
) {
    /**
     * Returns the license check result as is; failures are left to the caller.
     */
    suspend operator fun invoke(): Either<Failure, Boolean> {
        return impl.checkAppLicenseAccessUseCase.run()
    }
}
