/*
 * A no-op click handler object for the chip sample with two icons.
 */
package com.galnodex.component.ui.element.chip

internal object BothIconsChipSampleClick : Function0<Unit> {
    override fun invoke() {
    }
}
