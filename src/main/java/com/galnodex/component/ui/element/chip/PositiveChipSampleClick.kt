/*
 * A no-op click handler object for the positive chip sample.
 */
package com.galnodex.component.ui.element.chip

internal object PositiveChipSampleClick : Function0<Unit> {
    override fun invoke() {
    }
}
