/*
 * Turns a (position, item) key function into an index-only one by looking the item up in the list.
 */
package com.galnodex.component.ui.element.bottomsheet

class ListBottomSheetItemKey<V>(private val key: (Int, V) -> Any, private val items: List<V>) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(
            index,
            items[index],
        )
    }
}
