/*
 * Forwards a bottom-sheet screen event to the bottom-sheet handler, together with the action
 * handler.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.logsList

import com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.logsList.handler.OperateListActionHandler
import com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.logsList.handler.OperateListScreenBottomSheetHandler

internal suspend fun handleBottomSheetEvent(
    bottomSheetEventHandler: OperateListScreenBottomSheetHandler,
    event: OperateListScreenEvent.BottomSheet,
    actionHandler: OperateListActionHandler
) {
    // Suspends until the handler's handle call returns.
    bottomSheetEventHandler.handle(event, actionHandler)
}
