package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.documents

import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistDoc

internal class RequestUnloadDocAction(
    private val impl: ChecklistDocumentsViewModelImpl,
    private val doc: ChecklistDoc, private val needCompleteOnFail: Boolean
) {
    /**
     * needCompleteOnFail goes straight to unloadDoc, which decides what happens on failure.
     */
    suspend operator fun invoke() {
        impl.unloadDoc(doc, needCompleteOnFail)
    }
}
