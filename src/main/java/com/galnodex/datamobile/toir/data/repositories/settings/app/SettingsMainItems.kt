/*
 * Builds the top-level settings list that ApplicationSettingsRepository serves under MAIN. get()
 * assembles Category entries in a fixed order and queries licenseProvider and buildInfoProvider on
 * every call, so the set shown follows the current license and build state. Each category builder
 * wraps one item builder. The item builder makes CategoryItem links whose title and subtitle come
 * from resourcesProvider, and most of their ids are route keys in ApplicationSettingsRepository.
 */
package com.galnodex.datamobile.toir.data.repositories.settings.app

import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.core.consts.SettingsItemConst
import com.galnodex.datamobile.toir.data.models.settings.SettingsItem
import com.galnodex.datamobile.toir.data.providers.BuildInfoProvider
import com.galnodex.datamobile.toir.data.providers.LicenseProvider

class SettingsMainItems(
    val resourcesProvider: ResourcesProvider,
    val licenseProvider: LicenseProvider,
    val buildInfoProvider: BuildInfoProvider,
) : DataSettingsItem {
    /**
     * Fixed order: BASE, DEVICE, EXCHANGE_PROFILE, DATA, USER_NOTIFICATIONS, SERVICE, LANGUAGE,
     * DEVELOPER_MODE, with the conditional ones left out in place. With no license, no demo, no
     * exchange or service permission and developer mode off, only BASE, DEVICE, USER_NOTIFICATIONS
     * and LANGUAGE remain. With every check true, all eight categories appear.
     */
    override fun get(): List<SettingsItem> {
        val result = mutableListOf<SettingsItem>()

        result.add(getBaseCategory(SettingsItemConst.Base))
        result.add(getDeviceCategory(SettingsItemConst.Device))
        // The exchange-profile section is shown only when the license permits exchange profiles.
        if (licenseProvider.isAllowExchangeProfiles()) {
            result.add(getProfilesCategory(SettingsItemConst.ExchangeProfile))
        }
        // The data section appears when either a license is available or demo mode is on, so demo
        // users see it without a full license.
        if(licenseProvider.isAvailable() || licenseProvider.isDemoMode()) {
            result.add(getToirCategory(SettingsItemConst.Data))
        }
        result.add(getNotificationCategory(SettingsItemConst.UserNotification))
        // The service section depends on the service-database permission, the same check
        // getServiceCategoryItems makes again for its first entry.
        if(licenseProvider.isAllowServiceDataBase()) {
            result.add(getServiceCategory(SettingsItemConst.Service))
        }
        result.add(getLanguageCategory(SettingsItemConst.Language))
        // This gate uses a build-time flag, not the license.
        if(buildInfoProvider.isDeveloperModeEnabled()) {
            result.add(getDeveloperModeCategory(SettingsItemConst.DeveloperMode))
        }
        return result
    }

    /**
     * Every category builder follows this shape. It fixes the category id and takes its subItems
     * from the matching item builder, so changing a section's links means editing only the item
     * builder.
     */
    private fun getBaseCategory(
        idConst: SettingsItemConst.Base
    ): SettingsItem {
        return SettingsItem.Category(
            id = "BASE",
            subItems = getBaseCategoryItems(idConst)
        )
    }

    private fun getDeviceCategory(
        idConst: SettingsItemConst.Device
    ): SettingsItem {
        return SettingsItem.Category(
            id = "DEVICE",
            subItems = getDeviceCategoryItems(idConst)
        )
    }

    private fun getProfilesCategory(
        idConst: SettingsItemConst.ExchangeProfile
    ): SettingsItem {
        return SettingsItem.Category(
            id = "EXCHANGE_PROFILE",
            subItems = getProfilesCategoryItems(idConst)
        )
    }

    private fun getToirCategory(
        idConst: SettingsItemConst.Data,
    ): SettingsItem {
        return SettingsItem.Category(
            id = "DATA",
            subItems = getToirCategoryItems(idConst)
        )
    }

    private fun getNotificationCategory(
        idConst: SettingsItemConst.UserNotification
    ): SettingsItem {
        return SettingsItem.Category(
            id = "USER_NOTIFICATIONS",
            subItems = getNotificationCategoryItems(idConst)
        )
    }

    private fun getServiceCategory(
        idConst: SettingsItemConst.Service
    ): SettingsItem {
        return SettingsItem.Category(
            id = "SERVICE",
            subItems = getServiceCategoryItems(idConst)
        )
    }

    private fun getLanguageCategory(
        idConst: SettingsItemConst.Language
    ): SettingsItem {
        return SettingsItem.Category(
            id = "LANGUAGE",
            subItems = getLanguageCategoryItems(idConst)
        )
    }

    private fun getDeveloperModeCategory(
        idConst: SettingsItemConst.DeveloperMode
    ): SettingsItem {
        return SettingsItem.Category(
            id = "DEVELOPER_MODE",
            subItems = getDeveloperModeCategoryItems(idConst)
        )
    }

    /**
     * Two entries in this order. BASE_COMMON and BASE_KEYS are the keys routes uses to reach the
     * common and hotkey-remap detail lists.
     */
    private fun getBaseCategoryItems(
        idConst: SettingsItemConst.Base,
    ): List<SettingsItem> {
        val result = mutableListOf<SettingsItem>()
        result.add(
            SettingsItem.CategoryItem(
                id = "BASE_COMMON",
                title = resourcesProvider.getString(R.string.title_settings_base_category_item_commons),
                subtitle = resourcesProvider.getString(R.string.subtitle_settings_base_category_item_commons),
            )
        )
        result.add(
            SettingsItem.CategoryItem(
                id = "BASE_KEYS",
                title = resourcesProvider.getString(R.string.title_settings_base_category_item_keys),
                subtitle = resourcesProvider.getString(R.string.subtitle_settings_base_category_item_keys),
            )
        )
        return result
    }

    /**
     * There is a single link, and its id DEVICE_SCAN selects the device-scan source in routes.
     */
    private fun getDeviceCategoryItems(
        idConst: SettingsItemConst.Device,
    ): List<SettingsItem> {
        val result = mutableListOf<SettingsItem>()
        result.add(
            SettingsItem.CategoryItem(
                id = "DEVICE_SCAN",
                title = resourcesProvider.getString(R.string.title_settings_device_category_item_scan),
                subtitle = resourcesProvider.getString(R.string.subtitle_settings_device_category_item_scan),
            )
        )
        return result
    }

    /**
     * EXCHANGE_PROFILE_COMMON is not among the keys of routes, so
     * ApplicationSettingsRepository.get returns an empty list for it.
     */
    private fun getProfilesCategoryItems(
        idConst: SettingsItemConst.ExchangeProfile
    ): List<SettingsItem> {
        val result = mutableListOf<SettingsItem>()
        result.add(
            SettingsItem.CategoryItem(
                id = "EXCHANGE_PROFILE_COMMON",
                title = resourcesProvider.getString(R.string.title_settings_profiles_category_item_exchange),
                subtitle = resourcesProvider.getString(R.string.subtitle_settings_profiles_category_item_exchange),
            )
        )
        return result
    }

    /**
     * DATA_TOIR matches the routes key that maps to the toir items source.
     */
    private fun getToirCategoryItems(
        idConst: SettingsItemConst.Data
    ): List<SettingsItem> {
        val result = mutableListOf<SettingsItem>()
        result.add(
            SettingsItem.CategoryItem(
                id = "DATA_TOIR",
                title = resourcesProvider.getString(R.string.title_settings_data_category_item_toir),
                subtitle = resourcesProvider.getString(R.string.subtitle_settings_data_category_item_toir),
            )
        )
        return result
    }

    /**
     * USER_NOTIFICATIONS_SOUNDS matches the routes key for the notification-sound items.
     */
    private fun getNotificationCategoryItems(
        idConst: SettingsItemConst.UserNotification
    ): List<SettingsItem> {
        val result = mutableListOf<SettingsItem>()
        result.add(
            SettingsItem.CategoryItem(
                id = "USER_NOTIFICATIONS_SOUNDS",
                title = resourcesProvider.getString(R.string.title_settings_user_notifications_sounds),
                subtitle = resourcesProvider.getString(R.string.subtitle_settings_user_notifications_sounds),
            )
        )
        return result
    }

    /**
     * It can produce one or two entries: SERVICE_DB only when the service-database permission
     * holds, and SERVICE_LOGGER always, last.
     */
    private fun getServiceCategoryItems(
        idConst: SettingsItemConst.Service
    ): List<SettingsItem> {
        val result = mutableListOf<SettingsItem>()
        // When reached through get(), this same check has just passed, so there SERVICE_DB always
        // precedes SERVICE_LOGGER.
        if(licenseProvider.isAllowServiceDataBase()) {
            result.add(
                SettingsItem.CategoryItem(
                    id = "SERVICE_DB",
                    title = resourcesProvider.getString(R.string.title_settings_service_category_db),
                    subtitle = resourcesProvider.getString(R.string.subtitle_settings_service_category_db)
                )
            )
        }
        result.add(
            SettingsItem.CategoryItem(
                id = "SERVICE_LOGGER",
                title = resourcesProvider.getString(R.string.title_settings_service_category_logger),
                subtitle = resourcesProvider.getString(R.string.subtitle_settings_service_category_logger)
            )
        )
        return result
    }

    /**
     * LANGUAGE_LANGUAGE_GROUP is the routes key for the language items. Its subtitle uses a string
     * resource named differently from the other sections' pattern.
     */
    private fun getLanguageCategoryItems(
        idConst: SettingsItemConst.Language
    ): List<SettingsItem> {
        val result = mutableListOf<SettingsItem>()
        result.add(
            SettingsItem.CategoryItem(
                id = "LANGUAGE_LANGUAGE_GROUP",
                title = resourcesProvider.getString(R.string.title_settings_language_category_item),
                subtitle = resourcesProvider.getString(R.string.subtitle_settings_language)
            )
        )
        return result
    }

    /**
     * This is the only entry built without a subtitle argument. Its id DEVELOPER_MODE_COMMON
     * matches the routes key for the developer-mode items.
     */
    private fun getDeveloperModeCategoryItems(
        idConst: SettingsItemConst.DeveloperMode
    ): List<SettingsItem> {
        val result = mutableListOf<SettingsItem>()
        result.add(
            SettingsItem.CategoryItem(
                id = "DEVELOPER_MODE_COMMON",
                title = resourcesProvider.getString(R.string.title_settings_developer_settings_item)
            )
        )
        return result
    }
}
