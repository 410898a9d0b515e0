/*
 * A no-op click handler object for the checked checkable chip sample.
 */
package com.galnodex.component.ui.element.chip

internal object CheckedChipSampleClick : Function0<Unit> {
    override fun invoke() {
    }
}
