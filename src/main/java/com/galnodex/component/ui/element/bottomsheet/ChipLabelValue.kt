/*
 * Label mapper that returns each value unchanged and ignores the index.
 */
package com.galnodex.component.ui.element.bottomsheet

internal object ChipLabelValue : Function2<Int, String, String> {
    override fun invoke(index: Int, value: String): String = value
}
