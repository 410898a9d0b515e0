/*
 * Forwards each barcode scanner settings list a flow emits to the manager, but only when it
 * differs from the list the manager holds.
 */
package com.galnodex.datamobile.toir.data.managers

import com.galnodex.datamobile.toir.data.prefs.entities.BarcodeScannerSettingEntity

import kotlinx.coroutines.flow.FlowCollector

class BarcodeScannerSettingsCollector(private val manager: SettingsManagerImpl) :
    FlowCollector<List<BarcodeScannerSettingEntity>?> {

    override suspend fun emit(value: List<BarcodeScannerSettingEntity>?) {
        // Null counts as a value here, so a repeated null emission is dropped too.
        if (manager.barcodeScannerSettings != value) {
            manager.onBarcodeScannerSettingsChanged(value)
        }
    }
}
