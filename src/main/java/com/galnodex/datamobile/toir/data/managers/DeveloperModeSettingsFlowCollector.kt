/*
 * Passes developer mode settings from a flow to the settings manager, but only when they differ
 * from the manager's current value.
 */
package com.galnodex.datamobile.toir.data.managers

import com.galnodex.datamobile.toir.data.prefs.entities.DeveloperModeSettingsEntity
import kotlinx.coroutines.flow.FlowCollector

internal class DeveloperModeSettingsFlowCollector(private val settingsManager: SettingsManagerImpl) :
    FlowCollector<DeveloperModeSettingsEntity> {
    override suspend fun emit(value: DeveloperModeSettingsEntity) {
        // An emission equal to the current value is dropped, and no change handler runs.
        if (settingsManager.developerMode != value) {
            settingsManager.onDeveloperModeSettingsChanged(value)
        }
    }
}
