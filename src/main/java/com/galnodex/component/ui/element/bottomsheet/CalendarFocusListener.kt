package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

// Collapses the calendar once the text field gains focus.
internal class CalendarFocusListener(private val isExpanded: MutableState<Boolean>) : (FocusState) -> Unit {
    override fun invoke(state: FocusState) {
        // Writes only while expanded, so focus events on a collapsed calendar change no state.
        if (state.isFocused && isExpanded.value) {
            isExpanded.value = false
        }
    }
}
