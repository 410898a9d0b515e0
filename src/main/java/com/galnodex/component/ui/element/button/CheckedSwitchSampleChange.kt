/*
 * Supplies a shared stateless switch callback that ignores the new checked value.
 */
package com.galnodex.component.ui.element.button

internal object CheckedSwitchSampleChange : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) = Unit
}
