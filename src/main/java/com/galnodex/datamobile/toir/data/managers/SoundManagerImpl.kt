/*
 * Loads one sound per sound type into a SoundPool and plays it when both the global sound setting
 * and the item's own flag allow it. The pool is built on construction. updateActiveSounds must run
 * before playback, since play only uses ids stored in the map.
 */
package com.galnodex.datamobile.toir.data.managers

import android.media.SoundPool

import com.galnodex.datamobile.toir.data.sources.FileStorage
import com.galnodex.datamobile.toir.domain.entities.settings.SoundItemSettingsEntity
import com.galnodex.datamobile.toir.domain.enums.SoundType

/**
 * Менеджер звуков
 */
class SoundManagerImpl constructor(
    private val settingsManager: SettingsManager,
    private val fileStorage: FileStorage,
) : SoundManager {

    private var soundPool: SoundPool? = null
    private val soundIds = mutableMapOf<SoundType, Int>()

    init {
        initSoundPool()
    }

    override fun updateActiveSounds() {
        with(soundIds) {
            clear()
            SoundType.entries.forEach { soundType ->
                val soundId = soundPool?.load(fileStorage.soundsPath() + "/" + soundType.defaultSoundName(), 1) ?: 1
                put(soundType, soundId)
            }
        }
    }

    override fun playSoundIfAllow(soundItem: SoundItemSettingsEntity) {
        if (settingsManager.sound.useSounds && soundItem.isEnabled) {
            // Types missing from the map, as before updateActiveSounds runs, play nothing.
            soundIds[soundItem.type]?.let { soundId ->
                try {
                    soundPool?.play(soundId, 1f, 1f, 1, 0, 1f)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun playSoundIfAllow(fileName: String) {
        // TODO :запустить воспроизведение звука
    }

    @Throws(Exception::class)
    fun initSoundPool() {
        soundPool?.release()
        soundPool = SoundPool.Builder()
            .setMaxStreams(20)
            .build()
    }

}
