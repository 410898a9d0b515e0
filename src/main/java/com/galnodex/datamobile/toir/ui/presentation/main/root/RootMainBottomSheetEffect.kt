/*
 * Binds one bottom-sheet event to its handlers so that a caller can fire it later as a single
 * suspending call.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.root

import com.galnodex.datamobile.toir.ui.presentation.main.root.handler.RootMainActionHandler
import com.galnodex.datamobile.toir.ui.presentation.main.root.handler.RootMainScreenBottomSheetHandler

internal class RootMainBottomSheetEffect(
    private val bottomSheetEventHandler: RootMainScreenBottomSheetHandler,
    private val event: RootMainScreenEvent.BottomSheet,
    private val actionHandler: RootMainActionHandler,
) {
    /**
     * Passes the stored action handler along with the event and suspends for as long as handle
     * does.
     */
    suspend operator fun invoke() {
        bottomSheetEventHandler.handle(event, actionHandler)
    }
}
