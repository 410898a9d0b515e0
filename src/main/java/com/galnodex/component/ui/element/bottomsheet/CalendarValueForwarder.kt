/*
 * Passes each calendar text value straight to onValueChange, unchanged.
 */
package com.galnodex.component.ui.element.bottomsheet

internal class CalendarValueForwarder(private val onValueChange: (String) -> Unit) : (String) -> Unit {
    override fun invoke(value: String) {
        onValueChange.invoke(value)
    }
}
