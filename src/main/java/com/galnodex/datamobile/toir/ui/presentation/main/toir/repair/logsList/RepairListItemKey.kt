/*
 * Turns a list index into an item key by applying the key function to the document at that index.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.logsList

import com.galnodex.datamobile.toir.data.models.toir.RepairDoc

internal class RepairListItemKey(
    private val key: (RepairDoc) -> Any,
    private val items: List<RepairDoc>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
