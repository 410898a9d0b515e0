/*
 * Keyboard action that passes the current state value to onCommit, ignoring the scope and
 * discarding whatever onCommit returns.
 */
package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState

internal class EditValueCommitAction(
    private val onCommit: (Any?) -> Any?,
    private val state: MutableState<Any?>
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        onCommit(state.value)
    }
}
