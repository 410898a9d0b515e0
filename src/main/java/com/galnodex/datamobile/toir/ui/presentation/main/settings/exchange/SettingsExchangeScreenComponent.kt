package com.galnodex.datamobile.toir.ui.presentation.main.settings.exchange

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.managers.SoundManager
import com.galnodex.datamobile.toir.theme.LocalSettingsManager
import com.galnodex.datamobile.toir.theme.LocalSoundManager

/**
 * Defaults come from composition locals, so callers usually pass nothing.
 */
@Composable
fun rememberSettingsExchangeScreenComponent(
    context: Context = LocalContext.current,
    settingsManager: SettingsManager = LocalSettingsManager.current,
    soundManager: SoundManager = LocalSoundManager.current,
): SettingsExchangeScreenComponent {
    // No keys are given, so the component is built once per call site; later changes to the
    // context or managers are ignored.
    return remember {
        SettingsExchangeScreenComponent(context, settingsManager, soundManager)
    }
}
