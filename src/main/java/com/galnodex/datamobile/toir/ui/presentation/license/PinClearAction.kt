/*
 * Clears the PIN entry by writing an empty string into the shared PIN state.
 */
package com.galnodex.datamobile.toir.ui.presentation.license

import androidx.compose.runtime.MutableState

internal class PinClearAction(
    private val pinState: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        pinState.value = ""
    }
}
