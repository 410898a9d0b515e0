/*
 * On every save, reloads barcode scanner settings from the manager's repository and passes them on
 * without checking whether they changed.
 */
package com.galnodex.datamobile.toir.data.managers

import com.galnodex.datamobile.toir.data.repositories.settings.SettingsRepository

class BarcodeScannerSettingsListener(private val manager: SettingsManagerImpl) :
    SettingsRepository.Listener {
    override suspend fun onSaved() {
        val settings = manager.barcodeScannerSettingsRepository.settings()
        manager.onBarcodeScannerSettingsChanged(settings)
    }
}
