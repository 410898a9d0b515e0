/*
 * Serves as the single entry point for the settings screens: get(categoryId) finds a source in
 * routes and returns that source's list, or an empty list for an unmapped id. Most CategoryItem
 * ids listed by the MAIN source are also keys here, so picking an item can open its section by
 * passing its id back to get. Each save overload only forwards the value to the item's own
 * callback.
 */
package com.galnodex.datamobile.toir.data.repositories.settings.app

import com.galnodex.datamobile.toir.data.models.settings.SettingsItem
import com.galnodex.datamobile.toir.data.repositories.settings.app.base.SettingsBaseCommonItems
import com.galnodex.datamobile.toir.data.repositories.settings.app.base.SettingsBaseHotkeysRemapItems
import com.galnodex.datamobile.toir.data.repositories.settings.app.developerMode.SettingsDeveloperModeItems
import com.galnodex.datamobile.toir.data.repositories.settings.app.device.SettingsDeviceScanItems
import com.galnodex.datamobile.toir.data.repositories.settings.app.language.SettingsLanguageItems
import com.galnodex.datamobile.toir.data.repositories.settings.app.notification.SettingsNotificationSoundsItems
import com.galnodex.datamobile.toir.data.repositories.settings.app.service.SettingsServiceLoggerItems
import com.galnodex.datamobile.toir.data.repositories.settings.app.toir.SettingsToirItems

class ApplicationSettingsRepository(
    private val mainItems: SettingsMainItems,
    private val baseCommonItems: SettingsBaseCommonItems,
    private val baseHotkeysRemapItems: SettingsBaseHotkeysRemapItems,
    private val deviceScanItems: SettingsDeviceScanItems,
    private val toirItems: SettingsToirItems,
    private val notificationSoundItems: SettingsNotificationSoundsItems,
    private val serviceLoggerItems: SettingsServiceLoggerItems,
    private val languageItems: SettingsLanguageItems,
    private val developerModeItems: SettingsDeveloperModeItems
) {
    /**
     * Maps each category id to the source whose get() supplies that section's items, with MAIN
     * giving the top-level list.
     */
    private val routes: HashMap<String, DataSettingsItem> = hashMapOf(
        "MAIN" to mainItems,
        "BASE_COMMON" to baseCommonItems,
        "BASE_KEYS" to baseHotkeysRemapItems,
        "DEVICE_SCAN" to deviceScanItems,
        "DATA_TOIR" to toirItems,
        "USER_NOTIFICATIONS_SOUNDS" to notificationSoundItems,
        "SERVICE_LOGGER" to serviceLoggerItems,
        "LANGUAGE_LANGUAGE_GROUP" to languageItems,
        "DEVELOPER_MODE_COMMON" to developerModeItems
    )

    /**
     * The list overloads pass the selected index ahead of the value. A null save callback makes
     * any save a no-op.
     */
    suspend fun <T> save(
        item: SettingsItem.Detail.ListItem<T>,
        value: T,
        index: Int?
    ) {
        item.save?.invoke(index, value)
    }

    /**
     * This overload is not suspend, so the callback it invokes cannot be a suspend function.
     */
    fun <T> save(
        item: SettingsItem.Detail.MultiSelectListItem<T>,
        value: List<T>?,
        index: List<Int>?
    ) {
        item.save?.invoke(index, value)
    }

    /**
     * The scalar overloads pass the item itself to its callback along with the value, which may be
     * null except for BooleanItem.
     */
    suspend fun save(
        item: SettingsItem.Detail.IntItem,
        value: Int?
    ) {
        item.save?.invoke(item, value)
    }

    suspend fun save(
        item: SettingsItem.Detail.FloatItem,
        value: Float?
    ) {
        item.save?.invoke(item, value)
    }

    suspend fun save(
        item: SettingsItem.Detail.StringItem,
        value: String?
    ) {
        item.save?.invoke(item, value)
    }

    suspend fun save(
        item: SettingsItem.Detail.BooleanItem,
        value: Boolean
    ) {
        item.save?.invoke(item, value)
    }

    fun getByMatch(
        value: String
    ): List<SettingsItem> {
        // Drops CATEGORY entries, then keeps items whose title or subtitle contains value,
        // ignoring case. A null subtitle counts as no match.
        return getAll()
            .filter { it.elementType !in arrayOf(SettingsItem.Type.CATEGORY) }
            .filter {
                it.title.contains(value, ignoreCase = true) ||
                        (it.subtitle?.contains(value, ignoreCase = true) ?: false)
            }
    }

    private fun getAll(): ArrayList<SettingsItem> {
        val result = arrayListOf<SettingsItem>()
        // Calls every source's get(), so each search rebuilds all lists. HashMap key order is
        // unspecified, so the result does not follow the order in which routes is declared.
        result.addAll(routes.keys.flatMap { route -> get(route) })
        return result
    }

    fun get(
        categoryId: String
    ): List<SettingsItem> {
        // An id with no entry in routes yields an empty list instead of an error.
        return routes[categoryId]?.get() ?: listOf()
    }
}
