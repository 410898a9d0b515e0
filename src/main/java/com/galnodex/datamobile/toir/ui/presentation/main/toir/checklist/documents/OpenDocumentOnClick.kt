/*
 * Turns a tap on a document into a RequestOpenDoc screen action for that document and hands it to
 * the action handler, so the click callback is a plain function value.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.documents

import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistDoc
import com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.documents.handler.ChecklistDocumentsActionHandler

internal class OpenDocumentOnClick(
    private val actionHandler: ChecklistDocumentsActionHandler,
) : (ChecklistDoc) -> Unit {
    override fun invoke(document: ChecklistDoc) {
        actionHandler.handle(
            ChecklistDocumentsScreenAction.RequestOpenDoc(
                doc = document
            )
        )
    }
}
