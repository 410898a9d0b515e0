/*
 * Forwards each remap-buttons settings value a flow emits to the manager, but only when it differs
 * from the manager's current value.
 */
package com.galnodex.datamobile.toir.data.managers

import com.galnodex.datamobile.toir.data.prefs.entities.RemapButtonsSettingsEntity

import kotlinx.coroutines.flow.FlowCollector

class RemapButtonsSettingsCollector(private val manager: SettingsManagerImpl) :
    FlowCollector<RemapButtonsSettingsEntity> {

    override suspend fun emit(value: RemapButtonsSettingsEntity) {
        // Stops equal values from reaching the change handler again.
        if (manager.remapButtons != value) {
            manager.onRemapButtonsChanged(value)
        }
    }
}
