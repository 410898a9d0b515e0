/*
 * Passes a bottom-sheet screen event to the bottom-sheet handler, along with the action handler it
 * may use to react.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.logsList

import com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.logsList.handler.DefectListActionHandler
import com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.logsList.handler.DefectListScreenBottomSheetHandler

internal suspend fun handleBottomSheetEvent(
    handler: DefectListScreenBottomSheetHandler,
    event: DefectListScreenEvent.BottomSheet,
    actionHandler: DefectListActionHandler
) {
    handler.handle(event, actionHandler)
}
