/*
 * A settings-category screen component that passes the context and managers to ScreenComponent and
 * forwards power-saving and RFID updates to the hosting activity.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.settings.category

import android.content.Context
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.managers.SoundManager
import com.galnodex.datamobile.toir.ui.base.AppActivity
import com.galnodex.datamobile.toir.ui.base.ScreenComponent

class SettingsCategoryScreenComponent(
    context: Context,
    settingsManager: SettingsManager,
    soundManager: SoundManager,
    private val activity: AppActivity
) : ScreenComponent(context, settingsManager, soundManager) {
    /**
     * Each call delegates straight to the activity captured at construction, which is the one
     * remember kept from first composition.
     */
    fun setupPowerSavingModeBySettings() = activity.setupPowerSavingModeBySettings()
    fun onRfidSettingsChanged() = activity.onRfidSettingsChanged()
}
