/*
 * Builds and remembers a RootMainScreenComponent, which can restart at MainActivity. The context
 * and both managers come from composition locals unless the caller passes them in.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.root

import android.content.Context

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.managers.SoundManager
import com.galnodex.datamobile.toir.theme.LocalSettingsManager
import com.galnodex.datamobile.toir.theme.LocalSoundManager

@Composable
fun rememberRootMainScreenComponent(
    context: Context = LocalContext.current,
    settingsManager: SettingsManager = LocalSettingsManager.current,
    soundManager: SoundManager = LocalSoundManager.current
): RootMainScreenComponent {
    // Because remember has no keys, later argument changes leave the first component in place.
    return remember { RootMainScreenComponent(context, settingsManager, soundManager) }
}
