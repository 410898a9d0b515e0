/*
 * Declares the one write for barcode scanner settings: a vendor together with the full list of its
 * setting entities.
 */
package com.galnodex.datamobile.toir.data.repositories.settings

import com.galnodex.component.device.terminal.barcode.BarcodeScannerVendor
import com.galnodex.datamobile.toir.data.prefs.entities.BarcodeScannerSettingEntity

interface BarcodeScannerSettingsSaver : SettingsSaver {
    suspend fun save(scannerVendor: BarcodeScannerVendor, items: List<BarcodeScannerSettingEntity>)
}
