/*
 * Welcome-screen component built on ScreenComponent. Opening sign-in starts MainActivity, then
 * calls finishActivity on the current one.
 */
package com.galnodex.datamobile.toir.ui.presentation.welcome

import android.content.Context
import android.content.Intent
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.managers.SoundManager
import com.galnodex.datamobile.toir.ui.base.ScreenComponent
import com.galnodex.datamobile.toir.ui.presentation.main.MainActivity

class WelcomeScreenComponent(
    context: Context,
    settingsManager: SettingsManager,
    soundManager: SoundManager
) : ScreenComponent(context, settingsManager, soundManager) {

    fun openSignInActivity() {
        startActivity(Intent(context, MainActivity::class.java))
        finishActivity()
    }
}
