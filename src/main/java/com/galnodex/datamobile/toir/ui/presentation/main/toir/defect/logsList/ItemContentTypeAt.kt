/*
 * Turns a per-item content-type function into an index lookup over items.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.logsList

internal class ItemContentTypeAt<T>(val contentType: (T) -> Any?, val items: List<T>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
