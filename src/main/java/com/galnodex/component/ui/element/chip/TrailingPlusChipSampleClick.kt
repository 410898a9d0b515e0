/*
 * A no-op click handler object for the trailing-plus chip sample.
 */
package com.galnodex.component.ui.element.chip

internal object TrailingPlusChipSampleClick : Function0<Unit> {
    override fun invoke() {
    }
}
