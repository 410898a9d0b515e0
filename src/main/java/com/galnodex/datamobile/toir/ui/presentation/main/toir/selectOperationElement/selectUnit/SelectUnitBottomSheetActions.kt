/*
 * Passes a bottom-sheet screen event and the action handler on to the bottom-sheet handler, and
 * suspends until that handler's handle call returns.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectUnit

import com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectUnit.handler.SelectUnitActionHandler
import com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectUnit.handler.SelectUnitScreenBottomSheetHandler

internal suspend fun handleBottomSheet(
    bottomSheetEventHandler: SelectUnitScreenBottomSheetHandler,
    event: SelectUnitScreenEvent.BottomSheet,
    actionHandler: SelectUnitActionHandler
) {
    bottomSheetEventHandler.handle(event, actionHandler)
}
