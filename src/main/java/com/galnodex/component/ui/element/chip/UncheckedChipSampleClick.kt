/*
 * A no-op click handler object for the unchecked checkable chip sample.
 */
package com.galnodex.component.ui.element.chip

internal object UncheckedChipSampleClick : Function0<Unit> {
    override fun invoke() {
    }
}
