/*
 * Builds the common TOIR data block of the app settings as three SettingsItem models: a list
 * choice of ToirImagesLoadMode between two boolean switches. get() reads each current value from
 * settingsManager.toir and writes changes through the matching save call on
 * settingsManager.toir(). Titles, hints and option labels come from ResourcesProvider.
 */
package com.galnodex.datamobile.toir.data.repositories.settings.app.toir

import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.core.consts.SettingsItemConst
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.models.settings.SettingsItem
import com.galnodex.datamobile.toir.data.repositories.settings.app.DataSettingsItem
import com.galnodex.datamobile.toir.domain.enums.toir.ToirImagesLoadMode

class SettingsToirItems(
    private val resourcesProvider: ResourcesProvider,
    private val settingsManager: SettingsManager
) : DataSettingsItem {
    val idConst = SettingsItemConst.Data.Toir.Common

    /**
     * Rebuilds the list on every call, so each item holds the settingsManager.toir value read at
     * that moment. The order is fixed: repair materials, image load mode, then location.
     */
    override fun get(): List<SettingsItem> {
        return listOf(
            SettingsItem.Detail.BooleanItem(
                id = "DATA_TOIR_GROUP_COMMON_GROUP_NEED_TO_GET_REPAIR_MATERIALS",
                isChecked = settingsManager.toir.needToGetRepairMaterials,
                title = resourcesProvider.getString(R.string.title_settings_data_category_item_toir_need_to_get_repair_materials),
                hint = resourcesProvider.getString(R.string.subtitle_settings_data_category_item_toir_need_to_get_repair_materials),
                save = { _, value -> settingsManager.toir().saveNeedToGetRepairMaterials(value) }
            ),
            SettingsItem.Detail.ListItem(
                id = "DATA_TOIR_GROUP_COMMON_GROUP_IMAGES_LOAD_MODE",
                title = resourcesProvider.getString(R.string.title_settings_data_category_item_toir_image_load_mode),
                hint = resourcesProvider.getString(R.string.subtitle_settings_data_category_item_toir_image_load_mode),
                data = ToirImagesLoadMode.entries,
                value = settingsManager.toir.toirImagesLoadMode,
                selectedIndex = settingsManager.toir.toirImagesLoadMode.ordinal,
                valueTitle = settingsManager.toir.toirImagesLoadMode.stringValue(resourcesProvider),
                textItem = { _, item -> item.stringValue(resourcesProvider) },
                save = { _, value ->
                    if (value != null) settingsManager.toir().saveImagesLoadMode(value)
                }
            ),
            SettingsItem.Detail.BooleanItem(
                id = "DATA_TOIR_GROUP_COMMON_GROUP_IS_USE_LOCATION",
                isChecked = settingsManager.toir.isUseLocation,
                title = resourcesProvider.getString(R.string.title_settings_data_category_item_toir_is_use_location),
                hint = resourcesProvider.getString(R.string.subtitle_settings_data_category_item_toir_is_use_location),
                save = { _, value -> settingsManager.toir().saveIsUseLocation(value) }
            )
        )
    }
}
