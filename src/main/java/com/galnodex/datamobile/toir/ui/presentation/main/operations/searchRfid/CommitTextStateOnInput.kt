/*
 * Works as a one-string handler, but ignores the given input and commits whatever text the state
 * holds at call time.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.operations.searchRfid

import androidx.compose.runtime.MutableState

internal class CommitTextStateOnInput(
    private val textState: MutableState<String>,
    private val onCommitButtonClicked: (String) -> Unit
) : (String) -> Unit {
    override fun invoke(input: String) {
        textState.value?.let { onCommitButtonClicked(it) }
    }
}
