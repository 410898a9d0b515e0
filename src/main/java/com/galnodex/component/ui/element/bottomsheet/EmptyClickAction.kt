/*
 * Zero-argument click action whose invoke does nothing when called.
 */
package com.galnodex.component.ui.element.bottomsheet

internal object EmptyClickAction : Function0<Unit> {
    override fun invoke() {
    }
}
