/*
 * Callable close handler that records the do-not-remind choice when the never-ask flag is set,
 * then runs the optional close callback.
 */
package com.galnodex.datamobile.toir.ui.presentation.license

import androidx.compose.runtime.MutableState

internal class PromoLicenseSheetCloseAction(
    private val isNeverAskState: MutableState<Boolean>,
    private val doNotRemindToCheckClick: () -> Unit,
    private val onCloseBottomSheet: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        // The flag is read at close time, so its latest value decides.
        if (isNeverAskState.value)
            doNotRemindToCheckClick()
        onCloseBottomSheet?.invoke()
    }
}
