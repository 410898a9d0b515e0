/*
 * Supplies the two entries of the common base settings section: a free-text terminal name, and a
 * power-saving mode chosen from every PowerSavingMode entry. Each get() call reads the current
 * values from settingsManager.app, while each item's save lambda writes back through
 * settingsManager.app().
 */
package com.galnodex.datamobile.toir.data.repositories.settings.app.base

import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.core.consts.SettingsItemConst
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.models.settings.SettingsItem
import com.galnodex.datamobile.toir.data.repositories.settings.app.DataSettingsItem
import com.galnodex.datamobile.toir.domain.enums.PowerSavingMode

class SettingsBaseCommonItems(
    private val resourcesProvider: ResourcesProvider,
    private val settingsManager: SettingsManager
) : DataSettingsItem {
    private val idConst = SettingsItemConst.Base.Common

    /**
     * The items are rebuilt on every call, so the displayed values are the ones stored at call
     * time.
     */
    override fun get(): List<SettingsItem> {
        val appSettings = settingsManager.app
        // This is read once, so the item's data and its displayed valueTitle are the same string.
        val terminalName = appSettings.terminalName

        // The list item preselects by the current mode's id. Both its valueTitle and each option's
        // text (textItem) come from stringValue.
        return listOf(
            SettingsItem.Detail.StringItem(
                id = "BASE_COMMON_GROUP_DEVICE_ID",
                title = resourcesProvider.getString(R.string.title_settings_base_common_terminal_name),
                data = terminalName,
                valueTitle = terminalName,
                hint = resourcesProvider.getString(R.string.hint_settings_base_common_terminal_name),
                save = { _, value ->
                    settingsManager.app().saveTerminalName(value ?: "")
                }
            ),
            SettingsItem.Detail.ListItem(
                id = "BASE_COMMON_GROUP_POWER_SAVING_MODE",
                title = resourcesProvider.getString(R.string.title_settings_base_common_power_saving_mode),
                value = settingsManager.app.powerSavingMode,
                selectedIndex = settingsManager.app.powerSavingMode.id,
                valueTitle = settingsManager.app.powerSavingMode.stringValue(resourcesProvider),
                hint = resourcesProvider.getString(R.string.hint_settings_base_common_power_saving_mode),
                data = PowerSavingMode.entries,
                save = { _, value ->
                    value?.let {
                        // A null selection leaves the stored mode unchanged, whereas a null
                        // terminal name is saved as an empty string.
                        settingsManager.app().savePowerSavingMode(value)
                    }
                },
                textItem = { _, value ->
                    value.stringValue(resourcesProvider)
                }
            )
        )
    }
}
