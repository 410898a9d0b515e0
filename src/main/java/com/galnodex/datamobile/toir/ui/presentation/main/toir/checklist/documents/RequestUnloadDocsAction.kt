package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.documents

internal class RequestUnloadDocsAction(
    private val impl: ChecklistDocumentsViewModelImpl
) {
    /**
     * Moves the view model's unload sequence on by one step.
     */
    suspend operator fun invoke() {
        impl.performNextStep()
    }
}
