/*
 * Supplies the shared no-op click callback used by the round back button.
 */
package com.galnodex.component.ui.element.button

internal object RoundBackButtonSampleClick : () -> Unit {
    override fun invoke() = Unit
}
