/*
 * Supplies one reusable click callback whose invocation has no effect.
 */
package com.galnodex.component.ui.element.button

internal object LargeReliefButtonSampleClick : () -> Unit {
    override fun invoke() = Unit
}
