/*
 * Sound manager for previews that plays nothing: both playSoundIfAllow overloads and
 * updateActiveSounds return at once, whatever settings are passed.
 */
package com.galnodex.datamobile.toir.theme.preview

import com.galnodex.datamobile.toir.data.managers.SoundManager
import com.galnodex.datamobile.toir.domain.entities.settings.SoundItemSettingsEntity

class PreviewSoundManager : SoundManager {
    override fun updateActiveSounds() = Unit

    override fun playSoundIfAllow(soundItem: SoundItemSettingsEntity) = Unit

    override fun playSoundIfAllow(fileName: String) = Unit
}
