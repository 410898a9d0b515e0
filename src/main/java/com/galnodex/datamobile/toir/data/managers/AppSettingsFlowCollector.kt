/*
 * Listens to a flow of app settings and passes each new value to the settings manager's change
 * handler.
 */
package com.galnodex.datamobile.toir.data.managers

import com.galnodex.datamobile.toir.data.prefs.entities.AppSettingsEntity
import kotlinx.coroutines.flow.FlowCollector

internal class AppSettingsFlowCollector(private val settingsManager: SettingsManagerImpl) :
    FlowCollector<AppSettingsEntity> {
    override suspend fun emit(value: AppSettingsEntity) {
        // Uses equals against the manager's current value, so a repeated emission is skipped.
        if (settingsManager.app != value) {
            settingsManager.onAppSettingsChanged(value)
        }
    }
}
