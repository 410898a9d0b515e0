/*
 * Turns view-model events into screen changes. A settings-loaded event writes the settings into
 * the shared screen state and switches it to usual content. An exit event is forwarded to the
 * caller's suspend callback as a screen action.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.settings.scanner.handler

import com.galnodex.datamobile.toir.ui.presentation.main.settings.scanner.SettingsScannerScreenAction
import com.galnodex.datamobile.toir.ui.presentation.main.settings.scanner.SettingsScannerScreenState
import com.galnodex.datamobile.toir.ui.presentation.main.settings.scanner.SettingsScannerViewModel

class SettingsScannerViewModelEventHandler(private val screenState: SettingsScannerScreenState) {

    suspend fun handle(
        event: SettingsScannerViewModel.Event,
        onScreenAction: suspend (SettingsScannerScreenAction) -> Unit
    ) {
        when (event) {
            is SettingsScannerViewModel.Event.SettingsLoaded -> {
                screenState.updateSettings(event.settings)
                screenState.setUsualContentState()
            }

            is SettingsScannerViewModel.Event.Exit -> {
                // The screen state is left unchanged here; how to exit is left to the caller's
                // callback.
                onScreenAction.invoke(SettingsScannerScreenAction.Exit)
            }
        }
    }
}
