/*
 * After a save, reads the developer mode settings back from the manager's repository and hands
 * them to the manager.
 */
package com.galnodex.datamobile.toir.data.managers

import com.galnodex.datamobile.toir.data.repositories.settings.SettingsRepository

internal class DeveloperModeSettingsSavedListener(private val settingsManager: SettingsManagerImpl) :
    SettingsRepository.Listener {
    override suspend fun onSaved() {
        // There is no equality check here, so the handler runs on every save.
        settingsManager.onDeveloperModeSettingsChanged(settingsManager.developerModeSettingsRepository.settings())
    }
}
