/*
 * Defines the closed set of splash screen actions; sealing it lets a when over them be exhaustive,
 * and the file-level opt-in is needed because PermissionState is experimental Accompanist API.
 */
@file:OptIn(com.google.accompanist.permissions.ExperimentalPermissionsApi::class)

package com.galnodex.datamobile.toir.ui.presentation.splash

import com.google.accompanist.permissions.PermissionState
import com.galnodex.datamobile.toir.ui.base.ScreenAction

sealed class SplashScreenAction : ScreenAction {
    data object Init : SplashScreenAction()
    /**
     * The only action with a payload: the list of permission states to present.
     */
    data class ShowRequestPermissionsBottomSheet(val deniedPermissions: List<PermissionState>) :
        SplashScreenAction()

    data object ShowNoNecessaryPermissionsBottomSheet : SplashScreenAction()
    data object LaunchMultiplePermissionRequest : SplashScreenAction()
    data object OpenAppSettings : SplashScreenAction()
    data object OpenApplication : SplashScreenAction()
    data object OpenWelcomePage : SplashScreenAction()
}
