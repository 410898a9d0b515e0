/*
 * Builds the date field's trailing button. A click runs the keyboard toggle, which flips the
 * shared expanded flag, and the icon drawn inside reads that same flag, so it changes with each
 * click.
 */
package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.SoftwareKeyboardController

internal class DatePickerBottomSheetIconButton(
    private val keyboardController: SoftwareKeyboardController?,
    private val isExpanded: MutableState<Boolean>
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Keyed only on the keyboard controller, so the same toggle instance is kept across
        // recompositions until the controller changes.
        val keyboardToggle = remember(keyboardController) {
            DatePickerBottomSheetKeyboardToggle(
                keyboardController = keyboardController,
                isExpanded = isExpanded
            )
        }
        IconButton(
            onClick = keyboardToggle,
            content = DatePickerBottomSheetIcon(isExpanded = isExpanded)
        )
    }
}
