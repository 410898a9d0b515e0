/*
 * Turns activity-wide events into actions for the settings category screen's action handler.
 * Language and settings changes ask for ReloadSettings, while an RFID reader that becomes
 * CONNECTED or WAS_DISCONNECTED, or a newly connected barcode scanner, asks for LoadSettings with
 * the search text currently held in the screen state. A language change also resets the toolbar
 * title. Every other event is ignored.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.settings.category

import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.core.bus.ActivityEvent
import com.galnodex.datamobile.toir.domain.enums.RfidDeviceStatus
import com.galnodex.datamobile.toir.ui.base.AppToolbarState
import com.galnodex.datamobile.toir.ui.presentation.main.settings.category.handler.SettingsCategoryActionHandler

import kotlinx.coroutines.flow.FlowCollector

/**
 * Коллектор событий от активити
 */
internal class SettingsContentScreenActivityEventCollector(
    private val actionHandler: SettingsCategoryActionHandler,
    private val screenState: SettingsCategoryScreenStateImpl,
    private val toolbarState: AppToolbarState,
    private val resourcesProvider: ResourcesProvider
) :
    FlowCollector<ActivityEvent> {
    /**
     * Each event emitted by the collected flow is handled here in turn, and the handler is called
     * from the collector's coroutine.
     */
    override suspend fun emit(event: ActivityEvent) {
        when (event) {
            is ActivityEvent.LanguageChanged -> {
                // The title always becomes the language category string, whatever category the
                // screen is showing.
                actionHandler.handle(SettingsCategoryScreenAction.ReloadSettings)
                // Т.к. изменился язык, надо установить актуальное название категории
                toolbarState.title = resourcesProvider
                    .getString(R.string.title_settings_language_category_item)
            }

            is ActivityEvent.SettingsChanged -> {
                actionHandler.handle(SettingsCategoryScreenAction.ReloadSettings)
            }

            is ActivityEvent.RfidReaderStatusChanged ->
                if (event.status in listOf(
                        RfidDeviceStatus.CONNECTED,
                        RfidDeviceStatus.WAS_DISCONNECTED
                    )
                ) {
                    // The search value is read when the event arrives, so the reloaded list keeps
                    // the filter the user typed. For example, with "scan" in the search field,
                    // LoadSettings("scan") is sent. Any other reader status does nothing.
                    actionHandler.handle(
                        SettingsCategoryScreenAction.LoadSettings(screenState.searchValue.value)
                    )
                }

            is ActivityEvent.BarcodeScannerConnected -> {
                // Unlike the RFID branch, this needs no status check: the event type alone
                // triggers the reload.
                actionHandler.handle(
                    SettingsCategoryScreenAction
                        .LoadSettings(screenState.searchValue.value)
                )
            }

            else -> Unit
        }
    }
}
