/*
 * Binds a context, a SettingsManager and a SoundManager into ScreenComponent and adds no behaviour
 * of its own, since the class body is empty.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.root

import android.content.Context

import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.managers.SoundManager
import com.galnodex.datamobile.toir.ui.base.ScreenComponent

class RootMainComponent(
    context: Context,
    settingsManager: SettingsManager,
    soundManager: SoundManager
) : ScreenComponent(context, settingsManager, soundManager)
