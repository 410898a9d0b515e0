/*
 * Maps an index to the key of that item in items.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.logsList

internal class ItemKeyAt<T>(val key: (T) -> Any, val items: List<T>) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
