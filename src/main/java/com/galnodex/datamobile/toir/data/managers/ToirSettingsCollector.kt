/*
 * Forwards each toir settings value a flow emits to the manager, but only when it differs from the
 * manager's current toir value.
 */
package com.galnodex.datamobile.toir.data.managers

import com.galnodex.datamobile.toir.data.prefs.entities.ToirSettingsEntity

import kotlinx.coroutines.flow.FlowCollector

class ToirSettingsCollector(private val manager: SettingsManagerImpl) :
    FlowCollector<ToirSettingsEntity> {

    override suspend fun emit(value: ToirSettingsEntity) {
        if (manager.toir != value) {
            manager.onToirSettingsChanged(value)
        }
    }
}
