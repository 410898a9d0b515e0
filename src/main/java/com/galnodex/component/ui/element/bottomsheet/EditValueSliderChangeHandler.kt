/*
 * Converts each slider Float to its string form, passes it to onValueChange and stores the result
 * in state.
 */
package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.runtime.MutableState

internal class EditValueSliderChangeHandler(
    private val state: MutableState<Any?>,
    private val onValueChange: (String) -> Any?
) : (Float) -> Unit {
    override fun invoke(value: Float) {
        state.value = onValueChange(value.toString())
    }
}
