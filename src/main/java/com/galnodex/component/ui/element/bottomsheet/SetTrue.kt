/*
 * Reports true to onValueChange each time it is invoked.
 */
package com.galnodex.component.ui.element.bottomsheet

internal class SetTrue(private val onValueChange: (Boolean) -> Unit) : () -> Unit {
    override fun invoke() {
        onValueChange.invoke(true)
    }
}
