package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.documents

import com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.documents.handler.ChecklistDocumentsActionHandler

/**
 * Default for the action handler; fails when none is provided.
 */
private object MissingChecklistDocumentsActionHandler : () -> ChecklistDocumentsActionHandler {
    override fun invoke(): ChecklistDocumentsActionHandler {
        // error() throws IllegalStateException, so if no handler is supplied, the first use fails
        // at once.
        error("No ChecklistDocumentsActionHandler provided")
    }
}
