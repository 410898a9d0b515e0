/*
 * On each call, stores in state the result of applying add to its current value.
 */
package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.runtime.MutableState

internal class EditValueAddAction(
    private val state: MutableState<Any?>,
    private val add: (Any?) -> Any?
) : () -> Unit {
    override fun invoke() {
            state.value = add(state.value)
    }
}
