/*
 * Forwards a bottom-sheet event and the action handler to the bottom-sheet handler, and suspends
 * until its handle call returns.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.loadData

import com.galnodex.datamobile.toir.ui.presentation.main.loadData.handler.LoadDataActionHandler
import com.galnodex.datamobile.toir.ui.presentation.main.loadData.handler.LoadDataScreenBottomSheetHandler

/**
 * Обрабатывает события отображения BottomSheet для LoadDataScreen
 */
internal suspend fun handleBottomSheetEvent(
    bottomSheetEventHandler: LoadDataScreenBottomSheetHandler,
    sheet: LoadDataScreenEvent.BottomSheet,
    actionHandler: LoadDataActionHandler
) {
    // Any exception from handle reaches the caller.
    bottomSheetEventHandler.handle(sheet, actionHandler)
}
