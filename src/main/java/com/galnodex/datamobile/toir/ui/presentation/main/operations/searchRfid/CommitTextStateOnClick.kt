/*
 * Each time it is called as a no-argument click handler, it passes the text currently held in the
 * state to the commit callback.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.operations.searchRfid

import androidx.compose.runtime.MutableState

internal class CommitTextStateOnClick(
    private val textState: MutableState<String>,
    private val onCommitButtonClicked: (String) -> Unit
) : () -> Unit {
    override fun invoke() {
        textState.value?.let { onCommitButtonClicked(it) }
    }
}
