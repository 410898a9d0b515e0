/*
 * Exposes barcode scanner settings as a nullable entity list, plus vendor-scoped saving.
 */
package com.galnodex.datamobile.toir.data.repositories.settings

import com.galnodex.datamobile.toir.data.prefs.entities.BarcodeScannerSettingEntity

interface BarcodeScannerSettingsRepository : SettingsRepository<List<BarcodeScannerSettingEntity>?>,
    BarcodeScannerSettingsSaver {
}
