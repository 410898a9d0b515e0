/*
 * Bundles one bottom-sheet event with the handlers it needs, so the event can be run later as a
 * single suspend call.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectUnitGroup

import com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectUnitGroup.handler.SelectUnitGroupActionHandler
import com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectUnitGroup.handler.SelectUnitGroupScreenBottomSheetHandler

internal class SelectUnitGroupBottomSheetAction(
    private val bottomSheetEventHandler: SelectUnitGroupScreenBottomSheetHandler,
    private val event: SelectUnitGroupScreenEvent.BottomSheet,
    private val actionHandler: SelectUnitGroupActionHandler
) {
    suspend operator fun invoke() {
        // The stored event and action handler are passed on unchanged. Because invoke suspends, it
        // must be called from a coroutine.
        bottomSheetEventHandler.handle(event, actionHandler)
    }
}
