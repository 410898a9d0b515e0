/*
 * Forwards a bottom-sheet screen event to the given bottom-sheet handler and hands it the action
 * handler as well; the function adds no logic of its own and only delegates.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.documents

import com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.documents.handler.ChecklistDocumentsActionHandler
import com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.documents.handler.ChecklistDocumentsScreenBottomSheetHandler

internal suspend fun handleBottomSheetEvent(
    bottomSheetEventHandler: ChecklistDocumentsScreenBottomSheetHandler,
    event: ChecklistDocumentsScreenEvent.BottomSheet,
    actionHandler: ChecklistDocumentsActionHandler,
) {
    bottomSheetEventHandler.handle(event, actionHandler)
}
