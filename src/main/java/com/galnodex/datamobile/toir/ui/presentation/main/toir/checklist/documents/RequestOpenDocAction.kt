package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.documents

import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistDoc

// sendEvent is private to the view model, so the view model hands it in
internal class RequestOpenDocAction(
    private val sendEvent: suspend (ChecklistDocumentsViewModel.Event) -> Unit,
    private val doc: ChecklistDoc
) {
    /**
     * Only emits the OpenDoc event; whoever collects the view model's events does the opening.
     */
    suspend operator fun invoke() {
        sendEvent(ChecklistDocumentsViewModel.Event.OpenDoc(doc))
    }
}
