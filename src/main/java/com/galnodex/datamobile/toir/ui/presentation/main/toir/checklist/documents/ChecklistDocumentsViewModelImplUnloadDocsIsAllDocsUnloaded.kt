package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.documents

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistDoc

// Unloads one document of a batch, reporting progress to the view model's listener flow.
internal class ChecklistDocumentsViewModelImplUnloadDocsIsAllDocsUnloaded(
    private val viewModel: ChecklistDocumentsViewModelImpl,
    private val doc: ChecklistDoc,
) {
    /**
     * Same call as ChecklistDocumentsViewModelImplUnloadDoc; the unloader's Boolean or Failure is
     * returned as is, with no retry or mapping.
     */
    suspend fun run(): Either<Failure, Boolean> =
        viewModel.checklistDocUnloader.run(viewModel.progressListenerFlow, doc)
}
