/*
 * Forwards a later click together with the never-ask flag, which is read at click time so the
 * value most recently written by the setter is passed.
 */
package com.galnodex.datamobile.toir.ui.presentation.license

import androidx.compose.runtime.MutableState

private class PromoLicenseLaterClick(
    private val onLaterClick: (Boolean) -> Unit,
    private val isNeverAskState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        onLaterClick(isNeverAskState.value)
    }
}
