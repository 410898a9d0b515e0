/*
 * Bundles the style sets for the calendar, button, text field, chip and snackbar components into
 * one immutable value, so a theme can pass them around together.
 */
package com.galnodex.component.theme.style

import com.galnodex.component.theme.style.button.ButtonStyles
import com.galnodex.component.theme.style.calendar.CalendarStyles
import com.galnodex.component.theme.style.chip.ChipStyles
import com.galnodex.component.theme.style.snackbar.SnackbarStyles
import com.galnodex.component.theme.style.textfield.TextFieldStyles

data class ComponentStyles(
    val calendar: CalendarStyles,
    val button: ButtonStyles,
    val textField: TextFieldStyles,
    val chip: ChipStyles,
    val snackbarStyles: SnackbarStyles
)
