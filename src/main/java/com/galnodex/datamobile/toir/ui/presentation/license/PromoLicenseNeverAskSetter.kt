/*
 * Writes the never-ask choice into the shared MutableState that the later click handler reads.
 */
package com.galnodex.datamobile.toir.ui.presentation.license

import androidx.compose.runtime.MutableState

private class PromoLicenseNeverAskSetter(
    private val isNeverAskState: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(isNeverAsk: Boolean) {
        isNeverAskState.value = isNeverAsk
    }
}
