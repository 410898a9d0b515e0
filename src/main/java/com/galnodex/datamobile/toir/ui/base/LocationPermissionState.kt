package com.galnodex.datamobile.toir.ui.base

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

/**
 * Holds the state of the location permissions (coarse and fine) for [activity] and asks for them.
 *
 * Must be created before the activity is started (in onCreate), because it registers the
 * permission request launcher. [permissionResult] is called with this state after every answer to
 * [requestPermissions].
 */
class LocationPermissionState(
    private val activity: ComponentActivity,
    private val permissionResult: (LocationPermissionState) -> Unit
) {

    var accessCoarseLocationGranted: Boolean = false
        private set

    var accessFineLocationGranted: Boolean = false
        private set

    /**
     * True once the user has declined, so that asking again would not help and the caller goes
     * on without location.
     */
    var showDegradedExperience: Boolean = false
        private set

    private val permissionLauncher = activity.registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { _ ->
        updateState()
        // Declined: the rationale flags tell whether asking again can still help.
        showDegradedExperience = !hasPermission() && !shouldShowRationale()
        permissionResult(this)
    }

    init {
        updateState()
    }

    /**
     * Either location permission is enough.
     */
    fun hasPermission(): Boolean = accessCoarseLocationGranted || accessFineLocationGranted

    fun requestPermissions() {
        permissionLauncher.launch(permissions)
    }

    private fun updateState() {
        accessCoarseLocationGranted = isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)
        accessFineLocationGranted = isGranted(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    private fun isGranted(permission: String): Boolean =
        ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED

    private fun shouldShowRationale(): Boolean = permissions.any {
        activity.shouldShowRequestPermissionRationale(it)
    }

    private companion object {
        val permissions = arrayOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
    }
}
