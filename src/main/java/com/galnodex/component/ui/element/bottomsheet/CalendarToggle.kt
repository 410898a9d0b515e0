package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager

// Toggles the calendar and drops text focus while it is open.
internal class CalendarToggle(
    private val focusManager: FocusManager,
    private val isExpanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        isExpanded.value = !isExpanded.value
        // Reads the toggled value, so focus clears on opening only, never on closing.
        if (isExpanded.value) focusManager.clearFocus()
    }
}
