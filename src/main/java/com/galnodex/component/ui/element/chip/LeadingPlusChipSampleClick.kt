/*
 * A no-op click handler object for the leading-plus chip sample with no style.
 */
package com.galnodex.component.ui.element.chip

internal object LeadingPlusChipSampleClick : Function0<Unit> {
    override fun invoke() {
    }
}
