/*
 * Reloads session settings from the repository after each save and passes them to the settings
 * manager's change handler.
 */
package com.galnodex.datamobile.toir.data.managers

import com.galnodex.datamobile.toir.data.repositories.settings.SettingsRepository

internal class SessionSettingsListener constructor(private val impl: SettingsManagerImpl) :
    SettingsRepository.Listener {
    override suspend fun onSaved() {
        impl.onSessionSettingsChanged(impl.sessionSettingsRepository.settings())
    }
}
