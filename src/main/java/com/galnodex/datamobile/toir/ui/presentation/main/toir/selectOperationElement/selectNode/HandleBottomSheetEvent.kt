/*
 * Forwards one bottom-sheet event from the select-node screen to the bottom-sheet handler. The
 * action handler goes along with it, for that handler to use.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectNode

import com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectNode.handler.SelectNodeActionHandler
import com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectNode.handler.SelectNodeScreenBottomSheetHandler

internal suspend fun handleBottomSheetEvent(
    bottomSheetEventHandler: SelectNodeScreenBottomSheetHandler,
    event: SelectNodeScreenEvent.BottomSheet,
    actionHandler: SelectNodeActionHandler
) {
    bottomSheetEventHandler.handle(event, actionHandler)
}
