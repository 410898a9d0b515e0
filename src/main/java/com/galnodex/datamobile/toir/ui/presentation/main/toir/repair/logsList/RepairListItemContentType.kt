/*
 * Turns a content-type function that takes a document into the index-based form a lazy list uses,
 * by looking each index up in items.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.logsList

import com.galnodex.datamobile.toir.data.models.toir.RepairDoc

internal class RepairListItemContentType(
    private val contentType: (RepairDoc) -> Any?,
    private val items: List<RepairDoc>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
