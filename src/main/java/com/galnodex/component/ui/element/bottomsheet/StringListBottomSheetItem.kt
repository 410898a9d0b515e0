/*
 * Item-to-text mapper for string lists that ignores the index and returns each item unchanged.
 */
package com.galnodex.component.ui.element.bottomsheet

internal object StringListBottomSheetItem : (Int, String) -> String {

    override fun invoke(index: Int, item: String): String {
        return item
    }
}
