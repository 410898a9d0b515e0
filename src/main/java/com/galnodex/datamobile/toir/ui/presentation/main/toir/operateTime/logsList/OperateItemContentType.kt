/*
 * Maps a lazy-list index to the content type of the item at that index.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.logsList

internal class OperateItemContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
