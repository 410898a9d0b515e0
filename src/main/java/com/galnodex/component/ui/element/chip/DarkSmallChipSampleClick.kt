/*
 * A no-op click handler object for the dark small chip sample.
 */
package com.galnodex.component.ui.element.chip

internal object DarkSmallChipSampleClick : Function0<Unit> {
    override fun invoke() {
    }
}
