/*
 * Flow collector that forwards every DeviceSettingsEntity emitted by the collected flow to the
 * given BaseActivity's onDeviceSettingsChanged handler, one value at a time.
 */
package com.galnodex.datamobile.toir.ui.base

import com.galnodex.datamobile.toir.data.prefs.entities.DeviceSettingsEntity
import kotlinx.coroutines.flow.FlowCollector

internal class DeviceSettingsCollector<T>(
    private val activity: BaseActivity
) : FlowCollector<DeviceSettingsEntity> {
    override suspend fun emit(value: DeviceSettingsEntity) {
        activity.onDeviceSettingsChanged(value)
    }
}
