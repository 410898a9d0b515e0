/*
 * Turns root main screen actions into one of three effects: passing a bottom sheet request to a
 * callback, posting a logout event on the activity event bus, or navigating to sign-in or the
 * processes screen with the back stack cleared. The composable factory builds the handler once per
 * composition and keeps it across recompositions.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.root.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.galnodex.datamobile.toir.core.bus.ActivityEvent
import com.galnodex.datamobile.toir.core.bus.ActivityEventBus
import com.galnodex.datamobile.toir.navigation.Navigator
import com.galnodex.datamobile.toir.navigation.destinations.AppDestinations
import com.galnodex.datamobile.toir.theme.LocalActivityEventBus
import com.galnodex.datamobile.toir.theme.LocalNavigator
import com.galnodex.datamobile.toir.ui.base.ScreenActionHandler
import com.galnodex.datamobile.toir.ui.presentation.main.root.RootMainScreenAction
import com.galnodex.datamobile.toir.ui.presentation.main.root.RootMainScreenEvent

class RootMainActionHandler(
    private val navigator: Navigator,
    private val activityEventBus: ActivityEventBus,
    private val onRequestBottomSheet: (RootMainActionHandler, RootMainScreenEvent.BottomSheet) -> Unit
) : ScreenActionHandler<RootMainScreenAction> {
    override fun handle(action: RootMainScreenAction) {
        when (action) {
            is RootMainScreenAction.ShowConfirmExit ->
                onRequestBottomSheet(
                    this, RootMainScreenEvent.BottomSheet.ShowConfirmLogout
                )

            is RootMainScreenAction.LogoutUser -> activityEventBus.sendEvent(ActivityEvent.LogoutUser)
            is RootMainScreenAction.OpenSignIn -> {
                // Clear the whole back stack before opening the destination
                navigator.navigate(AppDestinations.SignIn.data()) {
                    popUpTo(0) {
                        inclusive = false
                        // With saveState false, the popped screens' state is dropped rather than
                        // kept for a later restore.
                        saveState = false
                    }
                }
            }

            is RootMainScreenAction.ShowLicenseWarning ->
                onRequestBottomSheet(
                    this, RootMainScreenEvent.BottomSheet.ShowLicenseWarning(action.cloudState)
                )

            is RootMainScreenAction.OpenMain -> {
                // Same clearing as for sign-in, so back from the processes screen leaves the stack
                // rather than returning to earlier screens.
                navigator.navigate(AppDestinations.Main.Processes.data()) {
                    popUpTo(0) {
                        inclusive = false
                        saveState = false
                    }
                }
            }
        }
    }
}

@Composable
fun rememberRootMainActionHandler(
    navigator: Navigator = LocalNavigator.current,
    bus: ActivityEventBus = LocalActivityEventBus.current,
    onRequestBottomSheet: (RootMainActionHandler, RootMainScreenEvent.BottomSheet) -> Unit
): RootMainActionHandler = remember {
    // remember has no keys, so the navigator, bus and callback from the first composition stay in
    // use even if later calls pass different ones.
    RootMainActionHandler(navigator, bus, onRequestBottomSheet)
}
