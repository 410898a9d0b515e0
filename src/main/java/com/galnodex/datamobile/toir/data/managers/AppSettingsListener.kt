/*
 * Reacts to a save of app settings by reading the current settings back from the manager's
 * repository and passing them to the manager.
 */
package com.galnodex.datamobile.toir.data.managers

import com.galnodex.datamobile.toir.data.repositories.settings.SettingsRepository

class AppSettingsListener(private val manager: SettingsManagerImpl) : SettingsRepository.Listener {
    override suspend fun onSaved() {
        val settings = manager.appSettingsRepository.settings()
        manager.onAppSettingsChanged(settings)
    }
}
