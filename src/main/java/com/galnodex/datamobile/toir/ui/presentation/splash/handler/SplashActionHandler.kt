/*
 * Routes each Splash screen action to the object that carries it out. Initialization goes to the
 * view model, and navigation and permission requests go to the component. The two bottom-sheet
 * actions become BottomSheet events and are passed to onRequestBottomSheet along with this
 * handler. Passing the handler lets the sheet's commit button later send a follow-up action back
 * through handle. The file opts into the Accompanist experimental permissions API.
 */
@file:OptIn(com.google.accompanist.permissions.ExperimentalPermissionsApi::class)

package com.galnodex.datamobile.toir.ui.presentation.splash.handler

import com.galnodex.datamobile.toir.ui.base.ScreenActionHandler
import com.galnodex.datamobile.toir.ui.presentation.splash.SplashScreenAction
import com.galnodex.datamobile.toir.ui.presentation.splash.SplashScreenComponent
import com.galnodex.datamobile.toir.ui.presentation.splash.SplashScreenEvent
import com.galnodex.datamobile.toir.ui.presentation.splash.SplashViewModel

/**
 * Обработчик действий на экране Splash.
 */
internal class SplashActionHandler(
    private val viewModel: SplashViewModel,
    private val component: SplashScreenComponent,
    private val onRequestBottomSheet: (SplashActionHandler, SplashScreenEvent.BottomSheet) -> Unit,
) : ScreenActionHandler<SplashScreenAction> {

    override fun handle(action: SplashScreenAction) {
        // ShowRequestPermissionsBottomSheet is the only branch matched with is, because it is a
        // class that carries deniedPermissions. The other branches are compared by equality.
        when (action) {
            SplashScreenAction.Init -> viewModel.initialize()
            SplashScreenAction.OpenWelcomePage -> component.openWelcomePage()
            SplashScreenAction.OpenApplication -> component.openApp()
            SplashScreenAction.OpenAppSettings -> component.openAppSettings()
            SplashScreenAction.LaunchMultiplePermissionRequest -> component.launchMultiplePermissionRequest()
            // No sheet is shown here. The callback gets this handler so the sheet's button can
            // later dispatch OpenAppSettings or LaunchMultiplePermissionRequest back through
            // handle.
            SplashScreenAction.ShowNoNecessaryPermissionsBottomSheet -> onRequestBottomSheet(
                this,
                SplashScreenEvent.BottomSheet.ShowNoNecessaryPermissionsBottomSheet
            )
            is SplashScreenAction.ShowRequestPermissionsBottomSheet -> onRequestBottomSheet(
                this,
                SplashScreenEvent.BottomSheet.ShowRequestPermissionsBottomSheet(action.deniedPermissions)
            )
        }
    }
}
