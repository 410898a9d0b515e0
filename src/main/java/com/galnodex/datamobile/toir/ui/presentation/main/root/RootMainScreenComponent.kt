/*
 * Extends ScreenComponent with a single exit path. It calls the inherited finishAffinity, then
 * starts MainActivity from the stored context.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.root

import android.content.Context
import android.content.Intent

import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.managers.SoundManager
import com.galnodex.datamobile.toir.ui.base.ScreenComponent
import com.galnodex.datamobile.toir.ui.presentation.main.MainActivity

class RootMainScreenComponent(
    context: Context,
    settingsManager: SettingsManager,
    soundManager: SoundManager
) : ScreenComponent(context, settingsManager, soundManager) {

    fun exitToSignInScreen() {
        // The Intent has no extras or flags, so MainActivity starts with its default launch
        // settings.
        finishAffinity()
        startActivity(Intent(context, MainActivity::class.java))
    }
}
