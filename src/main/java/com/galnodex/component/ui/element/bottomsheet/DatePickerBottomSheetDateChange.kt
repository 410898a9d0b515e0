/*
 * Forwards each picked date, unchanged, to the wrapped callback as a named function object.
 */
package com.galnodex.component.ui.element.bottomsheet

import java.util.Date

internal class DatePickerBottomSheetDateChange(
    private val onDateChange: (Date) -> Unit
) : (Date) -> Unit {

    override fun invoke(newDate: Date) {
        onDateChange(newDate)
    }
}
