/*
 * Hands each new Date straight to onDateChange without checks.
 */
package com.galnodex.component.ui.element.bottomsheet

import java.util.Date

internal class DateForwarder(private val onDateChange: (Date) -> Unit) : (Date) -> Unit {
    override fun invoke(newDate: Date) {
        onDateChange.invoke(newDate)
    }
}
