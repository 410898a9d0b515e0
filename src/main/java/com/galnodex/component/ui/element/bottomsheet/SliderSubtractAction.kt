/*
 * Replaces the state's value with subtract applied to it; nothing is validated or formatted here.
 */
package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.runtime.MutableState

internal class SliderSubtractAction<T>(
    private val state: MutableState<T>, private val subtract: (T) -> T
) : () -> Unit {
    override fun invoke() {
        state.value = subtract.invoke(state.value)
    }
}
