/*
 * Builds one OthersScreenComponent for each composition position and keeps it. By default the
 * context, settings manager and sound manager come from composition locals. The JvmName annotation
 * sets the JVM class name for this file's top-level function.
 */
@file:JvmName("OthersScreenComponentKt")

package com.galnodex.datamobile.toir.ui.presentation.main.others

import android.content.Context

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.managers.SoundManager
import com.galnodex.datamobile.toir.theme.LocalSettingsManager
import com.galnodex.datamobile.toir.theme.LocalSoundManager

/**
 * remember has no keys, so arguments that change later are ignored and the first component is
 * kept.
 */
@Composable
fun rememberOthersScreenComponent(
    context: Context = LocalContext.current,
    settingsManager: SettingsManager = LocalSettingsManager.current,
    soundManager: SoundManager = LocalSoundManager.current,
) = remember {
    OthersScreenComponent(
        context = context,
        settingsManager = settingsManager,
        soundManager = soundManager,
    )
}
