/*
 * Base for screen helpers that route service and activity calls through the given Context and
 * forward sound playback to SoundManager. Subclasses use the protected start and stop helpers; the
 * finish methods take effect only when that Context is an Activity.
 */
package com.galnodex.datamobile.toir.ui.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.managers.SoundManager
import com.galnodex.datamobile.toir.domain.entities.settings.SoundItemSettingsEntity

/**
 *  Компонент.
 */
open class ScreenComponent(
    protected val context: Context,
    protected val settingsManager: SettingsManager,
    protected val soundManager: SoundManager,
) {

    protected fun startService(intent: Intent) {
        // From Android O onward the service is started as a foreground service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent)
        } else {
            context.startService(intent)
        }
    }

    protected fun stopService(intent: Intent) {
        context.stopService(intent)
    }

    protected fun startActivity(intent: Intent) {
        context.startActivity(intent)
    }

    /**
     * Does nothing when the context is not an Activity, such as an application context.
     */
    fun finishActivity() {
        (context as? Activity)?.finish()
    }

    fun finishAffinity() {
        (context as? Activity)?.finishAffinity()
    }

    /**
     * SoundManager decides whether the sound may play.
     */
    fun playSoundIfAllow(soundItem: SoundItemSettingsEntity) {
        soundManager.playSoundIfAllow(soundItem)
    }

    fun playSoundIfAllow(fileName: String) {
        soundManager.playSoundIfAllow(fileName)
    }
}
