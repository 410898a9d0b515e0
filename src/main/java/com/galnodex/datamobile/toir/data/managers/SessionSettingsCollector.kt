/*
 * Forwards each session settings value a flow emits to the manager, but only when it differs from
 * the manager's current session.
 */
package com.galnodex.datamobile.toir.data.managers

import com.galnodex.datamobile.toir.data.prefs.entities.SessionSettingsEntity

import kotlinx.coroutines.flow.FlowCollector

class SessionSettingsCollector(private val manager: SettingsManagerImpl) :
    FlowCollector<SessionSettingsEntity> {

    override suspend fun emit(value: SessionSettingsEntity) {
        if (manager.session != value) {
            manager.onSessionSettingsChanged(value)
        }
    }
}
