/*
 * Declares sound operations: reloading active sounds and playing one by file name or settings
 * item.
 */
package com.galnodex.datamobile.toir.data.managers

import com.galnodex.datamobile.toir.domain.entities.settings.SoundItemSettingsEntity

interface SoundManager {

    fun updateActiveSounds()

    fun playSoundIfAllow(fileName: String)

    fun playSoundIfAllow(soundItem: SoundItemSettingsEntity)

}
