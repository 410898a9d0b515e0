package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.documents

import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistDoc

internal class RequestUnloadDocsListAction(
    private val impl: ChecklistDocumentsViewModelImpl,
    private val docs: List<ChecklistDoc>
) {
    /**
     * Unloads exactly the docs captured at construction, not a fresh query.
     */
    suspend operator fun invoke() {
        impl.unloadDocs(docs)
    }
}
