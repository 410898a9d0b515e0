/*
 * A no-op click handler object for the large gray chip sample.
 */
package com.galnodex.component.ui.element.chip

internal object LargeGrayChipSampleClick : Function0<Unit> {
    override fun invoke() {
    }
}
