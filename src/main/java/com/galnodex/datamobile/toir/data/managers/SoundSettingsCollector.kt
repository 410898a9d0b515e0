/*
 * Forwards each sound settings value a flow emits to the manager, but only when it differs from
 * the sound settings the manager holds.
 */
package com.galnodex.datamobile.toir.data.managers

import com.galnodex.datamobile.toir.domain.entities.settings.SoundSettingsEntity

import kotlinx.coroutines.flow.FlowCollector

class SoundSettingsCollector(private val manager: SettingsManagerImpl) :
    FlowCollector<SoundSettingsEntity> {

    override suspend fun emit(value: SoundSettingsEntity) {
        if (manager.sound != value) {
            manager.onSoundSettingsChanged(value)
        }
    }
}
