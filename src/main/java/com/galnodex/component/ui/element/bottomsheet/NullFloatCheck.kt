/*
 * Predicate that returns true only when the given float is null.
 */
package com.galnodex.component.ui.element.bottomsheet

internal object NullFloatCheck : (Float?) -> Boolean {
    override fun invoke(value: Float?) = value == null
}
