package com.galnodex.datamobile.toir.ui.presentation.license

import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState

// Hide sheet, then run the scan click callback

internal class PinHideSheetCoroutine(
    private val bottomSheetState: AppBottomSheetState,
    private val onScanClick: () -> Unit
) : suspend () -> Unit {
    override suspend fun invoke() {
        bottomSheetState.hide()
        // Called only after hide() returns; swapping the two lines would run the callback first.
        onScanClick()
    }
}
