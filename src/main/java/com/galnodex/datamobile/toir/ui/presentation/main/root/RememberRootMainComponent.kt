/*
 * Builds and remembers a RootMainComponent. The context and both managers come from composition
 * locals unless the caller passes them in.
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
fun rememberRootMainComponent(
    context: Context = LocalContext.current,
    settingsManager: SettingsManager = LocalSettingsManager.current,
    soundManager: SoundManager = LocalSoundManager.current
): RootMainComponent {
    // No keys are given, so a different context or manager on a later recomposition does not
    // rebuild the component.
    return remember { RootMainComponent(context, settingsManager, soundManager) }
}
