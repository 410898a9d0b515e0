package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.documents

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistDoc
import com.galnodex.datamobile.toir.domain.enums.toir.ChecklistDocListFilterStatus
import com.galnodex.datamobile.toir.domain.usecases.toir.checklist.GetChecklistDocsByFilterListUseCase

internal class RequestUnloadAllCompletedDocsLambda(
    private val impl: ChecklistDocumentsViewModelImpl
) {
    /**
     * Only fetches docs with COMPLETED status; nothing is unloaded here, so the caller gets the
     * list, possibly empty, or a Failure.
     */
    suspend operator fun invoke(): Either<Failure, List<ChecklistDoc>> {
        return impl.getChecklistDocsByFilterListUseCase.run(
            GetChecklistDocsByFilterListUseCase.Params(ChecklistDocListFilterStatus.COMPLETED)
        )
    }
}
