/*
 * Passes migration settings from a flow to the settings manager, but only when they differ from
 * the manager's current migration value.
 */
package com.galnodex.datamobile.toir.data.managers

import com.galnodex.datamobile.toir.data.prefs.entities.MigrationSettingsEntity
import kotlinx.coroutines.flow.FlowCollector

internal class MigrationSettingsFlowCollector(private val settingsManager: SettingsManagerImpl) :
    FlowCollector<MigrationSettingsEntity> {
    override suspend fun emit(value: MigrationSettingsEntity) {
        // Compared with equals, so an emission equal to the current value never reaches the change
        // handler.
        if (settingsManager.migration != value) {
            settingsManager.onMigrationSettingsChanged(value)
        }
    }
}
