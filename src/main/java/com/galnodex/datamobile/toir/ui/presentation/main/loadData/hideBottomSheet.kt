/*
 * Suspends until the given bottom sheet's hide call returns; the helper is private to this file.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.loadData

import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState

/**
 * Хелпер для скрытия BottomSheet.
 */
private suspend fun hideBottomSheet(bottomSheetState: AppBottomSheetState) {
    bottomSheetState.hide()
}
