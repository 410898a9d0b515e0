package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.documents

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistPhoto

internal class CheckUnsyncedPhotosLambda(
    private val impl: ChecklistDocumentsViewModelImpl
) {
    /**
     * Delegates to the getter; an empty list or a Failure comes back unchanged to the caller.
     */
    suspend operator fun invoke(): Either<Failure, List<ChecklistPhoto>> {
        return impl.unsyncedChecklistPhotosGetter.run()
    }
}
