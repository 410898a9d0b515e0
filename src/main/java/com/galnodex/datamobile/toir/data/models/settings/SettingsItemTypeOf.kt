package com.galnodex.datamobile.toir.data.models.settings

// Runs the block only when the item is a list item
@Suppress("UNCHECKED_CAST")
inline fun <T> SettingsItem.typeOf(block: (SettingsItem.Detail.ListItem<T>) -> Unit) {
    // T is erased at runtime, so it goes unchecked here; a wrong T only fails when the list item's
    // values are read.
    if (this is SettingsItem.Detail.ListItem<*>) block(this as SettingsItem.Detail.ListItem<T>)
}
