/*
 * Turns each typed string into a value through onValueChange, stores it in state, then validates
 * it into dataState.
 */
package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.runtime.MutableState
import com.galnodex.component.utils.Validator

internal class EditValueTextChangeHandler(
    private val onValueChange: (String) -> Any?,
    private val state: MutableState<Any?>,
    private val validators: List<Validator<Any?>>,
    private val dataState: MutableState<BottomSheetData>
) : (String) -> Unit {
    override fun invoke(stringValue: String) {
        val value = onValueChange(stringValue)
        // Set before validating, because validateEditValue is given the state rather than the new
        // value.
        state.value = value
        validateEditValue(state, validators, dataState)
    }
}
