package com.galnodex.datamobile.toir.ui.presentation.main.settings.category

import com.galnodex.datamobile.toir.data.models.settings.SettingsItem

/** ContentType lambda for LazyListScope.items: maps an index to the content type
 * of the item at that index.
 *
 * contentType = { index -> contentType(items[index]) }
 */
class ItemContentTypeAt(
    private val contentType: (SettingsItem) -> Any?,
    private val items: List<SettingsItem>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // The index must come from this same items list; otherwise it throws
        // IndexOutOfBoundsException.
        return contentType(items[index])
    }
}
