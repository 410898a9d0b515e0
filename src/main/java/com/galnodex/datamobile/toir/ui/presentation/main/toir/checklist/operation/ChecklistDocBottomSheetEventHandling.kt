/*
 * Forwards a bottom-sheet screen event to its handler and passes the action handler along, so the
 * bottom-sheet logic can dispatch screen actions itself.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation

import com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation.handler.ChecklistDocActionHandler
import com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation.handler.ChecklistDocScreenBottomSheetHandler

suspend fun handleBottomSheetEvent(
    bottomSheetEventHandler: ChecklistDocScreenBottomSheetHandler,
    event: ChecklistDocScreenEvent.BottomSheet,
    actionHandler: ChecklistDocActionHandler
) {
    bottomSheetEventHandler.handle(event, actionHandler)
}
