/*
 * Supplies a ChangelogComponent to Compose, taking the context and managers from composition
 * locals by default and keeping one instance across recompositions; the JvmName puts this file's
 * top-level members in the JVM class ChangelogComponentKt.
 */
@file:JvmName("ChangelogComponentKt")

package com.galnodex.datamobile.toir.ui.presentation.main.others.about

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.managers.SoundManager
import com.galnodex.datamobile.toir.theme.LocalSettingsManager
import com.galnodex.datamobile.toir.theme.LocalSoundManager

internal const val CHANGELOG_ASSET_URL = "app/changelog/html"

/**
 * Composable для создания ChangelogComponent
 */
@Composable
fun rememberChangelogComponent(
    context: Context = LocalContext.current,
    settingsManager: SettingsManager = LocalSettingsManager.current,
    soundManager: SoundManager = LocalSoundManager.current
): ChangelogComponent {
    // remember has no keys, so a different context or manager passed later does not create a new
    // component.
    return remember {
        ChangelogComponent(
            context = context,
            settingsManager = settingsManager,
            soundManager = soundManager
        )
    }
}
