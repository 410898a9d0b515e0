/*
 * After a save, reads the migration settings back from the manager's repository and passes them to
 * its change handler.
 */
package com.galnodex.datamobile.toir.data.managers

import com.galnodex.datamobile.toir.data.repositories.settings.SettingsRepository

internal class MigrationSettingsSavedListener(private val settingsManager: SettingsManagerImpl) :
    SettingsRepository.Listener {
    override suspend fun onSaved() {
        // There is no comparison here, so the handler runs after every save.
        settingsManager.onMigrationSettingsChanged(settingsManager.migrationSettingsRepository.settings())
    }
}
