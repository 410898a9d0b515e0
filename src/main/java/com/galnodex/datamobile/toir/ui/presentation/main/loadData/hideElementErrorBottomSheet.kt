package com.galnodex.datamobile.toir.ui.presentation.main.loadData

import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState

/**
 * Callback для скрытия bottom sheet с ошибками, связанными с элементом
 */
private suspend fun hideElementErrorBottomSheet(bottomSheetState: AppBottomSheetState) {
    // Suspends until hide() completes, so it must be called from a coroutine.
    bottomSheetState.hide()
}
