/*
 * After a save, reads the device settings back from the manager's repository and passes them to
 * its change handler.
 */
package com.galnodex.datamobile.toir.data.managers

import com.galnodex.datamobile.toir.data.repositories.settings.SettingsRepository

internal class DeviceSettingsSavedListener(private val settingsManager: SettingsManagerImpl) :
    SettingsRepository.Listener {
    override suspend fun onSaved() {
        // Runs the handler even when the saved value is unchanged.
        settingsManager.onDeviceSettingsChanged(settingsManager.deviceSettingsRepository.settings())
    }
}
