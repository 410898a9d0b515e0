/*
 * On every save, reloads remap-buttons settings from the manager's repository and hands them to
 * the manager, with no equality check.
 */
package com.galnodex.datamobile.toir.data.managers

import com.galnodex.datamobile.toir.data.repositories.settings.SettingsRepository

class RemapButtonsSettingsListener(private val manager: SettingsManagerImpl) :
    SettingsRepository.Listener {
    override suspend fun onSaved() {
        val settings = manager.remapButtonsSettingsRepository.settings()
        manager.onRemapButtonsChanged(settings)
    }
}
