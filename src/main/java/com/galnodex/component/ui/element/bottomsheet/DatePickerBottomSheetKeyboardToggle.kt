/*
 * Flips the shared expanded flag on each click and hides the soft keyboard when the flag has just
 * become expanded.
 */
package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController

/**
 * Тогл показа клавиатуры
 */
internal class DatePickerBottomSheetKeyboardToggle(
    private val keyboardController: SoftwareKeyboardController?,
    private val isExpanded: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        isExpanded.value = !isExpanded.value
        // The flag is checked after the flip, so a click that collapses leaves the keyboard as it
        // is.
        if (isExpanded.value) {
            keyboardController?.hide()
        }
    }
}
