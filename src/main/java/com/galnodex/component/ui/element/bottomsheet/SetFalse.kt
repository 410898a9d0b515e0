/*
 * Reports false to onValueChange each time it is invoked.
 */
package com.galnodex.component.ui.element.bottomsheet

internal class SetFalse(private val onValueChange: (Boolean) -> Unit) : () -> Unit {
    override fun invoke() {
        onValueChange(false)
    }
}
