/*
 * Clears the value by reporting null to onValueChange.
 */
package com.galnodex.component.ui.element.bottomsheet

internal class ClearText(private val onValueChange: (String?) -> Unit) : () -> Unit {
    override fun invoke() {
        onValueChange(null)
    }
}
