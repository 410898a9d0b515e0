/*
 * A no-op click handler object for the sample with the explicit default() style.
 */
package com.galnodex.component.ui.element.chip

internal object DefaultStyleChipSampleClick : Function0<Unit> {
    override fun invoke() {
    }
}
