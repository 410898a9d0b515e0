/*
 * Passes a bottom-sheet screen event and the action handler on to the bottom-sheet handler, and
 * suspends until that handler's handle call finishes.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.logsList

import com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.logsList.handler.RepairListActionHandler
import com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.logsList.handler.RepairListScreenBottomSheetHandler

internal suspend fun handleBottomSheetEvent(
    bottomSheetEventHandler: RepairListScreenBottomSheetHandler,
    event: RepairListScreenEvent.BottomSheet,
    actionHandler: RepairListActionHandler,
) = bottomSheetEventHandler.handle(event, actionHandler)
