package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.documents

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistDoc

// Unloads one document, reporting progress to the view model's listener flow.
internal class ChecklistDocumentsViewModelImplUnloadDoc(
    private val viewModel: ChecklistDocumentsViewModelImpl,
    private val doc: ChecklistDoc,
) {
    /**
     * Calls the unloader again on every run; the Boolean or Failure it returns is passed back
     * unchanged, with no mapping here.
     */
    suspend fun run(): Either<Failure, Boolean> =
        viewModel.checklistDocUnloader.run(viewModel.progressListenerFlow, doc)
}
