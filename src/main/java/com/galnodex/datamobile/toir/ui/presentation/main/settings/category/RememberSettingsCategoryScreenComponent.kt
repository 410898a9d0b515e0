/*
 * Creates a SettingsCategoryScreenComponent during composition. It takes the activity, context,
 * settings manager and sound manager from composition locals unless a caller passes them in. The
 * file annotation sets the JVM facade class name to SettingsCategoryScreenComponentKt.
 */
@file:JvmName("SettingsCategoryScreenComponentKt")

package com.galnodex.datamobile.toir.ui.presentation.main.settings.category

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.managers.SoundManager
import com.galnodex.datamobile.toir.theme.LocalActivity
import com.galnodex.datamobile.toir.theme.LocalSettingsManager
import com.galnodex.datamobile.toir.theme.LocalSoundManager
import com.galnodex.datamobile.toir.ui.base.AppActivity

@Composable
fun rememberSettingsCategoryScreenComponent(
    activity: AppActivity = LocalActivity.current,
    context: Context = LocalContext.current,
    settingsManager: SettingsManager = LocalSettingsManager.current,
    soundManager: SoundManager = LocalSoundManager.current,
): SettingsCategoryScreenComponent {
    // remember is given no keys, so the component is built once while this call stays in
    // composition and keeps the first activity, context and managers even if the locals change
    // later.
    return remember {
        SettingsCategoryScreenComponent(context, settingsManager, soundManager, activity)
    }
}
