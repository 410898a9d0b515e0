/*
 * Builds the service-logger block of the app settings as a list of SettingsItem models, which
 * get() returns under the DataSettingsItem contract. Each call reads the current logger and
 * emulation values from settingsManager.app and takes titles, hints and value texts from
 * ResourcesProvider string resources. Changes go back through the save methods on
 * settingsManager.app(), which is a separate accessor from the property used for reading. Nothing
 * is cached, so the list is rebuilt on every call.
 */
package com.galnodex.datamobile.toir.data.repositories.settings.app.service

import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.core.consts.SettingsItemConst
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.models.settings.SettingsItem
import com.galnodex.datamobile.toir.data.repositories.settings.app.DataSettingsItem

/**
 * Holds only its two injected dependencies, so get() keeps no state between calls and builds each
 * result from scratch.
 */
class SettingsServiceLoggerItems(
    private val resourcesProvider: ResourcesProvider,
    private val settingsManager: SettingsManager
) : DataSettingsItem {
    private val idConst = SettingsItemConst.Service.Logger

    /**
     * The three logging options are subItems of the logger-enabled switch, while exchange
     * emulation sits beside it at the top level. Items with ClickMode.CUSTOM carry no
     * save callback here; only the barcode-log and emulation switches save through a callback.
     */
    override fun get(): List<SettingsItem> {
        // Read once into a local so that the zero check and the formatted subtitle below use the
        // same number. The item's data field reads the setting again on its own.
        val keepDataInDays = settingsManager.app.loggerKeepDataInDays

        // Every id is a fixed string literal. The save lambdas ignore their first argument and act
        // only on the new Boolean value.
        return listOf(
            SettingsItem.Detail.BooleanItem(
                id = "SERVICE_LOGGER_GROUP_IS_LOGGER_ENABLED",
                isChecked = settingsManager.app.isLoggerEnabled,
                title = resourcesProvider.getString(R.string.title_settings_service_logger_is_enabled),
                clickMode = SettingsItem.ClickMode.CUSTOM,
                hint = resourcesProvider.getString(R.string.hint_settings_service_logger_is_enabled),
                subItems = listOf(
                    SettingsItem.Detail.BooleanItem(
                        id = "SERVICE_LOGGER_GROUP_IS_NEED_BARCODE_SCAN_LOG",
                        isChecked = settingsManager.app.isWriteBarcodeLog,
                        title = resourcesProvider.getString(R.string.title_settings_service_logger_is_need_barcode_scan_log),
                        hint = resourcesProvider.getString(R.string.hint_settings_service_logger_is_need_barcode_scan_log),
                        save = { _, value -> settingsManager.app().saveIsWriteBarcodeLog(value) }
                    ),
                    SettingsItem.Detail.BooleanItem(
                        id = "SERVICE_LOGGER_GROUP_IS_NEED_NETWORK_LOG",
                        isChecked = settingsManager.app.isWriteNetworkLog,
                        title = resourcesProvider.getString(R.string.title_settings_service_logger_is_need_network_log),
                        clickMode = SettingsItem.ClickMode.CUSTOM
                    ),
                    SettingsItem.Detail.IntItem(
                        id = "SERVICE_LOGGER_GROUP_KEEP_DATA_IN_DAYS",
                        data = settingsManager.app.loggerKeepDataInDays,
                        title = resourcesProvider.getString(R.string.title_settings_service_logger_keep_data_in_days),
                        valueTitle = if (keepDataInDays == 0) {
                            // A retention of zero days selects the disabled subtitle, so a stored
                            // 0 shows that text with no number in it.
                            resourcesProvider.getString(R.string.subtitle_settings_service_logger_keep_data_in_days_disabled)
                        } else {
                            // Any other value is passed as the format argument of the with_data
                            // string, so a stored 7 is inserted as 7. The IntRule below limits
                            // choices to whole days from 0 to 30 in steps of 1.
                            resourcesProvider.getString(
                                R.string.subtitle_settings_service_logger_keep_data_in_days_with_data,
                                keepDataInDays
                            )
                        },
                        hint = resourcesProvider.getString(R.string.hint_settings_service_logger_keep_data_in_days),
                        clickMode = SettingsItem.ClickMode.CUSTOM,
                        rule = SettingsItem.SelectableRule.IntRule(
                            step = 1,
                            range = 0..30
                        )
                    )
                )
            ),
            SettingsItem.Detail.BooleanItem(
                id = "SERVICE_LOGGER_GROUP_USE_EXCHANGE_EMULATION",
                isChecked = settingsManager.app.useExchangeEmulation,
                title = resourcesProvider.getString(R.string.title_settings_service_logger_is_use_exchange_emulation),
                hint = resourcesProvider.getString(R.string.hint_settings_service_logger_is_use_exchange_emulation),
                save = { _, value -> settingsManager.app().saveUseExchangeEmulation(value) }
            )
        )
    }
}
