/*
 * Gives the load-data screen a holder for screen-level operations. It passes the context and the
 * two managers to ScreenComponent and keeps the AppActivity for its own use. Its exit method calls
 * finishAffinity and then starts MainActivity with an intent built from the context. Its
 * power-saving methods forward straight to the activity. The composable factory builds the
 * component from composition locals.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.loadData

import android.content.Context
import android.content.Intent
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.managers.SoundManager
import com.galnodex.datamobile.toir.ui.base.AppActivity
import com.galnodex.datamobile.toir.ui.base.ScreenComponent
import com.galnodex.datamobile.toir.ui.presentation.main.MainActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.galnodex.datamobile.toir.theme.LocalActivity
import com.galnodex.datamobile.toir.theme.LocalSettingsManager
import com.galnodex.datamobile.toir.theme.LocalSoundManager

class LoadDataScreenComponent(
    private val activity: AppActivity,
    context: Context,
    settingsManager: SettingsManager,
    soundManager: SoundManager
) :
    ScreenComponent(context, settingsManager, soundManager) {

    fun exitToSignInScreen() {
        finishAffinity()
        startActivity(Intent(context, MainActivity::class.java))
    }

    /**
     * Forwards to the activity so that it applies the power-saving mode its settings choose.
     */
    fun setupPowerSavingModeBySettings() {
        activity.setupPowerSavingModeBySettings()
    }

    fun setNoSleepPowerSavingMode() {
        activity.setNoSleepPowerSavingMode()
    }
}

/**
 * Because remember has no keys, the component is created once per composition and keeps the first
 * activity, context and managers it received, even if the locals later change.
 */
@Composable
fun rememberLoadDataScreenComponent(
    activity: AppActivity = LocalActivity.current,
    context: Context = LocalContext.current,
    settingsManager: SettingsManager = LocalSettingsManager.current,
    soundManager: SoundManager = LocalSoundManager.current
): LoadDataScreenComponent = remember {
    LoadDataScreenComponent(
        activity = activity,
        context = context,
        settingsManager = settingsManager,
        soundManager = soundManager
    )
}
