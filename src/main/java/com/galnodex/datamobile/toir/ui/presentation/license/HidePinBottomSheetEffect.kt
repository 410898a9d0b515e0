/*
 * Suspending extension `invoke` on `CoroutineScope` that hides the supplied bottom sheet when
 * called from a coroutine.
 */
package com.galnodex.datamobile.toir.ui.presentation.license

import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState

import kotlinx.coroutines.CoroutineScope

private class HidePinBottomSheetEffect(
    private val bottomSheetState: AppBottomSheetState
) {
    suspend operator fun CoroutineScope.invoke() {
        bottomSheetState.hide()
    }
}
