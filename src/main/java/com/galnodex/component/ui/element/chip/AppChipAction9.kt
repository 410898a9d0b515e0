package com.galnodex.component.ui.element.chip

/**
 * Click handler for the positive chip; invoking it does nothing at all.
 */
internal object AppChipAction9 : Function0<Unit> {
    override fun invoke() {
    }
}
