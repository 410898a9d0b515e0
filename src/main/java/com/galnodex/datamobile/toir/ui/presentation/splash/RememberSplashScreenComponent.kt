@file:JvmName("SplashScreenComponentKt")

@file:OptIn(com.google.accompanist.permissions.ExperimentalPermissionsApi::class)

package com.galnodex.datamobile.toir.ui.presentation.splash

import android.content.Context

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

import com.google.accompanist.permissions.MultiplePermissionsState
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.managers.SoundManager
import com.galnodex.datamobile.toir.theme.LocalSettingsManager
import com.galnodex.datamobile.toir.theme.LocalSoundManager

/**
 * A Composable function that remembers and provides a [SplashScreenComponent].
 *
 * @param multiplePermissionResultLauncher A launcher for requesting multiple permissions at once.
 * @param permissionsState The state of the permissions that need to be requested.
 * @param context The context.
 * @param settingsManager A manager for application settings.
 * @param soundManager A manager for playing sounds.
 * @return A remembered instance of [SplashScreenComponent].
 */
@Composable
fun rememberSplashScreenComponent(
    multiplePermissionResultLauncher: ManagedActivityResultLauncher<Array<String>, Map<String, @JvmSuppressWildcards Boolean>>,
    permissionsState: MultiplePermissionsState,
    context: Context = LocalContext.current,
    settingsManager: SettingsManager = LocalSettingsManager.current,
    soundManager: SoundManager = LocalSoundManager.current,
) = remember {
    // remember has no keys, so the component is built once and keeps the first launcher,
    // permissions state, context and managers it got; new arguments on later recompositions are
    // ignored. The defaults come from composition locals at the call site.
    SplashScreenComponent(
        multiplePermissionResultLauncher,
        permissionsState,
        context,
        settingsManager,
        soundManager
    )
}
