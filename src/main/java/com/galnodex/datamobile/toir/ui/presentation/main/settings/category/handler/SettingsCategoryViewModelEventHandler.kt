/*
 * Turns SettingsCategoryViewModel events into one of three effects: a SettingsCategoryScreenAction
 * given to onScreenAction, a Notification given to onNotificationEvent, or a direct change to the
 * held SettingsCategoryScreenState. handle maps setting-change events itself and hands
 * RFID-device, settings-loading and sounds events to private helpers. Of these helpers, only the
 * RFID one uses the callbacks. The screen state is the only state kept, and it is changed in
 * place. Events that match no branch are dropped without effect.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.settings.category.handler

import com.galnodex.datamobile.toir.ui.presentation.main.settings.category.SettingsCategoryScreenAction
import com.galnodex.datamobile.toir.ui.presentation.main.settings.category.SettingsCategoryScreenEvent
import com.galnodex.datamobile.toir.ui.presentation.main.settings.category.SettingsCategoryScreenState
import com.galnodex.datamobile.toir.ui.presentation.main.settings.category.SettingsCategoryViewModel
import com.galnodex.datamobile.toir.ui.presentation.main.settings.category.SettingsCategoryViewModel.Event

class SettingsCategoryViewModelEventHandler(
    private val screenState: SettingsCategoryScreenState,
) {
    /**
     * Suspends only while a callback suspends, and the state-updating branches run synchronously.
     * Each callback is awaited, so an event's effect has been delivered before handle returns.
     */
    suspend fun handle(
        event: SettingsCategoryViewModel.Event,
        onScreenAction: suspend (SettingsCategoryScreenAction) -> Unit,
        onNotificationEvent: suspend (SettingsCategoryScreenEvent.Notification) -> Unit,
    ) {
        with(event) {
            when (this) {
                Event.SettingChanged.PowerSavingMode -> {
                    onScreenAction(SettingsCategoryScreenAction.RequestActivitySetupPowerSavingModeBySettings)
                }

                Event.SettingChanged.Language -> {
                    onScreenAction(SettingsCategoryScreenAction.RequestActivityChangeLanguage)
                }

                Event.SettingChanged.ScannerVendor -> {
                    onScreenAction(SettingsCategoryScreenAction.ReconnectToScanner)
                }

                Event.SettingChanged.ScannerSettings -> {
                    onScreenAction(SettingsCategoryScreenAction.UpdateScannerSettings)
                }

                // A vendor change and a Bluetooth MAC change both produce the same action, so the
                // receiver cannot tell which of the two changed.
                Event.SettingChanged.RfidVendor, Event.SettingChanged.RfidDeviceBtMac -> {
                    onScreenAction(SettingsCategoryScreenAction.RequestActivityRfidSettingsChanged)
                }

                is Event.RfidDevices -> handleRfidDevicesEvent(
                    this,
                    onScreenAction,
                    onNotificationEvent
                )

                is Event.LoadSettings -> handleLoadSettingsEvent(this)
                is Event.Sounds -> handleSoundsEvent(this)
                else -> Unit
            }
        }
    }

    private suspend fun handleRfidDevicesEvent(
        event: Event.RfidDevices,
        onScreenAction: suspend (SettingsCategoryScreenAction) -> Unit,
        onNotificationEvent: suspend (SettingsCategoryScreenEvent.Notification) -> Unit,
    ) {
        with(event) {
            // RfidDevices subtypes other than the three matched below fall through to else and
            // trigger no callback.
            when (this) {
                is Event.RfidDevices.Finished.Empty -> {
                    onNotificationEvent(SettingsCategoryScreenEvent.Notification.NoPairedBluetoothDevices)
                }

                is Event.RfidDevices.Finished.Success -> {
                    onScreenAction(SettingsCategoryScreenAction.ShowRfidDevices(devices, selectedDeviceName))
                }

                is Event.RfidDevices.Failed -> {
                    onNotificationEvent(SettingsCategoryScreenEvent.Notification.Failed(failure))
                }

                else -> Unit
            }
        }
    }

    private fun handleSoundsEvent(event: Event.Sounds) {
        when (event) {
            Event.Sounds.InProcess -> {
                // Only the state is passed, so sounds keeps the SoundsState default while
                // loading.
                screenState.updateSoundsState(
                    SettingsCategoryScreenState.SoundsState(
                        SettingsCategoryScreenState.ContentState.LOADING
                    )
                )
            }

            is Event.Sounds.Loaded -> {
                // Loaded sets the content state to USUAL and stores event.sounds in the same new
                // SoundsState, so both change together.
                screenState.updateSoundsState(
                    SettingsCategoryScreenState.SoundsState(
                        initialState = SettingsCategoryScreenState.ContentState.USUAL,
                        initialSounds = event.sounds,
                    )
                )
            }
        }
    }

    /**
     * Settings loading drives the screen's general loading state, which is separate from the
     * sounds content state.
     */
    private fun handleLoadSettingsEvent(event: Event.LoadSettings) {
        with(event) {
            when (this) {
                is Event.LoadSettings.InProcess -> {
                    screenState.setLoadingState()
                }

                is Event.LoadSettings.Finished -> {
                    // Settings are stored before leaving the loading state, so the usual content
                    // is never shown with the old settings.
                    screenState.updateSettings(settings)
                    screenState.setUsualState()
                }

                else -> Unit
            }
        }
    }
}
