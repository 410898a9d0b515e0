@file:OptIn(com.google.accompanist.permissions.ExperimentalPermissionsApi::class)

package com.galnodex.datamobile.toir.ui.presentation.splash

import com.google.accompanist.permissions.PermissionState
import com.galnodex.datamobile.toir.core.functional.Failure

/**
 * Sealed class representing different types of events that can occur on the Splash screen.
 * This includes bottom sheet interactions and failure notifications.
 */
sealed class SplashScreenEvent {

    /**
     * Sealed class for events related to bottom sheets on the Splash screen.
     */
    sealed class BottomSheet {

        /**
         * Event to show a bottom sheet prompting the user to request certain permissions.
         *
         * @param deniedPermissions List of permissions that have been denied by the user.
         */
        data class ShowRequestPermissionsBottomSheet(val deniedPermissions: List<PermissionState>) :
            SplashScreenEvent.BottomSheet()

        /**
         * Event to show a bottom sheet indicating that there are no necessary permissions to request.
         */
        data object ShowNoNecessaryPermissionsBottomSheet : SplashScreenEvent.BottomSheet()
    }

    /**
     * Sealed class for notifications related to failures on the Splash screen.
     */
    sealed class Notification {

        /**
         * Event to notify about a failure.
         *
         * @param failure The failure that occurred.
         */
        class Failed(val failure: Failure) : Notification()
    }
}
