/*
 * Holds a shared click handler that does nothing when called.
 */
package com.galnodex.component.ui.element.button

internal object NegativeOutlinedButtonSampleClick : () -> Unit {
    override fun invoke() = Unit
}
