package com.galnodex.datamobile.toir.ui.presentation.main.settings.category

import com.galnodex.datamobile.toir.data.models.settings.SettingsItem

/** Key lambda for LazyListScope.items: maps an index to the key of the item at that index.
 *
 * key = { index -> key(items[index]) }
 */
class ItemKeyAt(
    private val key: (SettingsItem) -> Any,
    private val items: List<SettingsItem>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        // This throws IndexOutOfBoundsException for an index outside items, and keys must be
        // unique within the list.
        return key(items[index])
    }
}
