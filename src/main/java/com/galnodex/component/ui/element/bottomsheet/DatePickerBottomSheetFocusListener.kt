/*
 * Collapses the shared expanded flag when the date text field gains focus.
 */
package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

internal class DatePickerBottomSheetFocusListener(
    private val isExpanded: MutableState<Boolean>
) : (FocusState) -> Unit {
    override fun invoke(state: FocusState) {
        // Writes only when the flag is still expanded, so focus events while collapsed leave the
        // state untouched.
        if (state.isFocused && isExpanded.value) {
            isExpanded.value = false
        }
    }
}
