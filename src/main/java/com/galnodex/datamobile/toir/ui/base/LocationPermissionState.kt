package com.galnodex.datamobile.toir.ui.base

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

/**
 * Состояние разрешения на получение местоположения.
 *
 * Must be built before the activity is started (in onCreate), because it registers its result
 * launcher then. Each answer to the request is passed to [permissionResult].
 */
class LocationPermissionState(
    private val activity: ComponentActivity,
    private val permissionResult: (LocationPermissionState) -> Unit,
) {
    /**
     * Set once the user has answered a request without granting any location permission, so the
     * caller can stop asking.
     */
    var showDegradedExperience: Boolean = false
        private set

    private val launcher = activity.registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { result ->
        showDegradedExperience = result.values.none { it }
        permissionResult(this)
    }

    fun hasPermission(): Boolean = permissions.any {
        ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED
    }

    fun requestPermissions() {
        launcher.launch(permissions)
    }

    private companion object {
        val permissions = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
        )
    }
}
