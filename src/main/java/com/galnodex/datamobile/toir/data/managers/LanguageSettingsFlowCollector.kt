/*
 * Passes language settings from a flow to the settings manager, but only when they differ from the
 * manager's current language value.
 */
package com.galnodex.datamobile.toir.data.managers

import com.galnodex.datamobile.toir.data.prefs.entities.LanguageSettingsEntity
import kotlinx.coroutines.flow.FlowCollector

internal class LanguageSettingsFlowCollector(private val settingsManager: SettingsManagerImpl) :
    FlowCollector<LanguageSettingsEntity> {
    override suspend fun emit(value: LanguageSettingsEntity) {
        // Compared with equals, so an emission equal to the current value never reaches the change
        // handler.
        if (settingsManager.language != value) {
            settingsManager.onLanguageSettingsChanged(value)
        }
    }
}
