/*
 * A shared callback object that does nothing when invoked.
 */
package com.galnodex.component.ui.element.bottomsheet

private object ShowEmptyAction: () -> Unit {
    override fun invoke() = Unit
}
