/*
 * Defines the closed set of actions the scanner settings screen can dispatch as a ScreenAction.
 * There are general actions (item click, exit, save, load) and typed update actions, each pairing
 * a specific detail item with its new value.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.settings.scanner

import com.galnodex.datamobile.toir.data.models.settings.SettingsItem
import com.galnodex.datamobile.toir.ui.base.ScreenAction

/**
 * Because the class is sealed, a `when` over these actions can be exhaustive without an else
 * branch.
 */
sealed class SettingsScannerScreenAction: ScreenAction {
    data class HandleItemClick(val item: SettingsItem): SettingsScannerScreenAction()
    data object Exit: SettingsScannerScreenAction()
    data object Save: SettingsScannerScreenAction()


    data class UpdateBoolean(
        val item: SettingsItem.Detail.BooleanItem,
        val value: Boolean
    ) : SettingsScannerScreenAction()

    /**
     * The new value is nullable here and in the float, string and list variants. Only the boolean
     * update always carries a value.
     */
    data class UpdateInt(
        val item: SettingsItem.Detail.IntItem,
        val value: Int?
    ) : SettingsScannerScreenAction()

    data class UpdateFloat(
        val item: SettingsItem.Detail.FloatItem,
        val value: Float?
    ) : SettingsScannerScreenAction()

    data class UpdateString(
        val item: SettingsItem.Detail.StringItem,
        val value: String?
    ) : SettingsScannerScreenAction()

    /**
     * T ties the chosen value to the list item's element type. The selected position travels
     * separately, and either one may be null.
     */
    data class UpdateList<T>(
        val item: SettingsItem.Detail.ListItem<T>,
        val value: T?,
        val selectedPosition: Int?
    ) : SettingsScannerScreenAction()

    /**
     * The values and indexes are separate lists, and nothing here keeps their sizes or order
     * matched.
     */
    data class UpdateMultiList<T>(
        val item: SettingsItem.Detail.MultiSelectListItem<T>,
        val values: List<T>?,
        val selectedIndexes: List<Int>?
    ) : SettingsScannerScreenAction()

    data object LoadSettings: SettingsScannerScreenAction()
}
