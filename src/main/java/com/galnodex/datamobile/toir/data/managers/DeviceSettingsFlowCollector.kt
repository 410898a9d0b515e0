/*
 * Passes device settings from a flow to the settings manager, but only when they differ from the
 * manager's current device value.
 */
package com.galnodex.datamobile.toir.data.managers

import com.galnodex.datamobile.toir.data.prefs.entities.DeviceSettingsEntity
import kotlinx.coroutines.flow.FlowCollector

internal class DeviceSettingsFlowCollector(private val settingsManager: SettingsManagerImpl) :
    FlowCollector<DeviceSettingsEntity> {
    override suspend fun emit(value: DeviceSettingsEntity) {
        // An equal value is ignored, which keeps repeated emissions from re-running the handler.
        if (settingsManager.device != value) {
            settingsManager.onDeviceSettingsChanged(value)
        }
    }
}
