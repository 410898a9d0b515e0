/*
 * Describes the bottom-sheet requests the scanner settings screen can raise, one for each kind of
 * setting editor: single detail, single-choice list and multi-select list.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.settings.scanner

import com.galnodex.datamobile.toir.data.models.settings.SettingsItem

sealed class SettingsScannerScreenEvent {
    /**
     * This is nested inside the outer event class but does not extend it.
     */
    sealed class BottomSheet {
        data class ShowChangeSetting(
            val item: SettingsItem.Detail<*>,
        ) : BottomSheet()

        data class ShowChangeSettingsList<T>(
            val item: SettingsItem.Detail.ListItem<T>,
        ) : BottomSheet()

        data class ShowChangeSettingsMultiList<T>(
            val item: SettingsItem.Detail.MultiSelectListItem<T>,
        ) : BottomSheet()
    }
}
