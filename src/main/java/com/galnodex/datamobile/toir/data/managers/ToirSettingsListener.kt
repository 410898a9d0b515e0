/*
 * On every save, reloads toir settings from the manager's repository and hands them to the
 * manager, even if they are unchanged.
 */
package com.galnodex.datamobile.toir.data.managers

import com.galnodex.datamobile.toir.data.repositories.settings.SettingsRepository

class ToirSettingsListener(private val manager: SettingsManagerImpl) : SettingsRepository.Listener {
    override suspend fun onSaved() {
        val settings = manager.toirSettingsRepository.settings()
        manager.onToirSettingsChanged(settings)
    }
}
