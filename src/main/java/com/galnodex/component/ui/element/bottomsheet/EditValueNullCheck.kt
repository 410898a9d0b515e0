/*
 * Predicate that is true only when the given Int is null.
 */
package com.galnodex.component.ui.element.bottomsheet

internal object EditValueNullCheck : (Int?) -> Boolean {
    override fun invoke(integer: Int?): Boolean {
        return integer == null
    }
}
