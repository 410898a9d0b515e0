/*
 * Holds one reusable click handler with no effect when called.
 */
package com.galnodex.component.ui.element.button

internal object UsualReliefButtonSampleClick : () -> Unit {
    override fun invoke() = Unit
}
