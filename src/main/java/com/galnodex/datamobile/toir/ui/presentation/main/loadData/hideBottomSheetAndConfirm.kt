/*
 * Hides the bottom sheet first, then runs the confirmation callback once hide returns.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.loadData

import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState

private suspend fun hideBottomSheetAndConfirm(
    bottomSheetState: AppBottomSheetState,
    onConfirmed: () -> Unit
) {
    bottomSheetState.hide()
    // If hide throws, onConfirmed is not called.
    onConfirmed()
}
