@file:JvmName("SplashScreenStateKt")

@file:OptIn(com.google.accompanist.permissions.ExperimentalPermissionsApi::class)

package com.galnodex.datamobile.toir.ui.presentation.splash

import android.Manifest

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.google.accompanist.permissions.PermissionState
import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.datamobile.toir.R

/**
 * Extension function for the [PermissionState] class to convert a permission into a string resource.
 *
 * @param resourcesProvider The resource provider for string resources.
 * @return The corresponding string resource for the permission, or null if not found.
 */
fun PermissionState.stringValue(resourcesProvider: ResourcesProvider) = when (permission) {
    // Permissions not listed here give null, so callers must skip or otherwise handle unmapped
    // entries.
    Manifest.permission.READ_EXTERNAL_STORAGE -> resourcesProvider.getString(R.string.title_runtime_permissions_read_storage)
    Manifest.permission.READ_PHONE_STATE -> resourcesProvider.getString(R.string.title_runtime_permissions_phone_state)
    Manifest.permission.CAMERA -> resourcesProvider.getString(R.string.title_runtime_permissions_camera)
    Manifest.permission.WRITE_EXTERNAL_STORAGE -> resourcesProvider.getString(R.string.title_runtime_permissions_write_storage)
    else -> null
}

/**
 * Creates and remembers a [SplashScreenState] for the Splash screen.
 *
 * @param resourcesProvider An instance of [ResourcesProvider] to manage resources.
 * @return A [SplashScreenState] object to manage the state of the Splash screen.
 */
@Composable
fun rememberSplashScreenState(resourcesProvider: ResourcesProvider): SplashScreenState {
    // Without keys, a new resourcesProvider is ignored after the first composition; the state
    // survives recomposition but, being plain remember, not a configuration change.
    return remember {
        SplashStateImpl(resourcesProvider)
    }
}
