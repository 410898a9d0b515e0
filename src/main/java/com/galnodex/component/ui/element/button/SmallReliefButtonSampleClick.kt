/*
 * Provides a singleton click callback that does nothing when invoked.
 */
package com.galnodex.component.ui.element.button

internal object SmallReliefButtonSampleClick : () -> Unit {
    override fun invoke() = Unit
}
