/*
 * Submit callback that passes the current PIN to the commit function; unlike the keyboard handler,
 * it does not check the error state.
 */
package com.galnodex.datamobile.toir.ui.presentation.license

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Job

internal class PinSubmitAction(
    private val onCommit: (String) -> Job,
    private val pinState: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        onCommit(pinState.value)
    }
}
