package com.galnodex.datamobile.toir.ui.presentation.main.loadData

import android.content.Context
import android.content.Intent
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.managers.SoundManager
import com.galnodex.datamobile.toir.ui.base.AppActivity
import com.galnodex.datamobile.toir.ui.base.ScreenComponent
import com.galnodex.datamobile.toir.ui.presentation.main.MainActivity

class LoadDataScreenComponent(
    private val activity: AppActivity,
    context: Context,
    settingsManager: SettingsManager,
    soundManager: SoundManager
) :
    ScreenComponent(context, settingsManager, soundManager) {

    /**
     * Finishing the task's activities before the start means Back from MainActivity does not
     * return to this screen.
     */
    fun exitToSignInScreen() {
        finishAffinity()
        startActivity(Intent(context, MainActivity::class.java))
    }

    /**
     * Both power-mode calls delegate to the activity passed to the constructor, not to context.
     */
    fun setupPowerSavingModeBySettings() {
        activity.setupPowerSavingModeBySettings()
    }

    fun setNoSleepPowerSavingMode() {
        activity.setNoSleepPowerSavingMode()
    }
}
