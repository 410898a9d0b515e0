/*
 * A no-op click handler object for the small relief chip sample.
 */
package com.galnodex.component.ui.element.chip

internal object SmallReliefChipSampleClick : Function0<Unit> {
    override fun invoke() {
    }
}
