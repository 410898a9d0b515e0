@file:OptIn(com.google.accompanist.permissions.ExperimentalPermissionsApi::class)

package com.galnodex.datamobile.toir.ui.presentation.splash

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

import androidx.activity.compose.ManagedActivityResultLauncher

import com.google.accompanist.permissions.MultiplePermissionsState
import com.google.accompanist.permissions.PermissionStatus
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.managers.SoundManager
import com.galnodex.datamobile.toir.ui.base.ScreenComponent
import com.galnodex.datamobile.toir.ui.presentation.main.MainActivity
import com.galnodex.datamobile.toir.ui.presentation.welcome.WelcomePageActivity

/**
 * A component class for the Splash screen, responsible for managing navigation and interaction with
 * the splash screen.
 *
 * @param multiplePermissionResultLauncher A launcher for requesting multiple permissions at once.
 * @param permissionsState The state of the permissions that need to be requested.
 * @param context The context.
 * @param settingsManager A manager for application settings.
 * @param soundManager A manager for playing sounds.
 */
class SplashScreenComponent(
    private val multiplePermissionResultLauncher: ManagedActivityResultLauncher<Array<String>, Map<String, @JvmSuppressWildcards Boolean>>,
    private val permissionsState: MultiplePermissionsState,
    context: Context,
    settingsManager: SettingsManager,
    soundManager: SoundManager
) : ScreenComponent(context, settingsManager, soundManager) {

    /**
     * Opens the Welcome Page, finishing the current activity.
     */
    fun openWelcomePage() {
        finishActivity()
        startActivity(Intent(context, WelcomePageActivity::class.java))
    }

    /**
     * Opens the application, finishing the current activity and starting the main one.
     */
    fun openApp() {
        finishActivity()
        startActivity(Intent(context, MainActivity::class.java))
    }

    /**
     * Opens the system details settings of this application.
     */
    fun openAppSettings() {
        val intent = Intent().apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            // Uri.fromParts builds a "package:<name>" URI, which makes the details-settings action
            // open this app's own page rather than a general list.
            data = Uri.fromParts("package", context.packageName, null)
        }
        // Unlike the open methods, the current activity is not finished here, so the splash screen
        // remains to come back to.
        startActivity(intent)
    }

    /**
     *  Run the launcher for multiple permissions.
     */
    fun launchMultiplePermissionRequest() = multiplePermissionResultLauncher.launch(
        deniedPermissions().map { it.permission }.toTypedArray()
    )

    /**
     * Retrieves the list of denied permissions.
     */
    fun deniedPermissions() = permissionsState.permissions.filter {
        // The when is exhaustive over the sealed PermissionStatus, so no else branch is needed;
        // every Denied state counts, whether or not a rationale should be shown.
        when (it.status) {
            PermissionStatus.Granted -> false
            is PermissionStatus.Denied -> true
        }
    }
}
