/*
 * Maps view-model events to either screen actions or screen notification events and hands them to
 * suspend callbacks supplied by the caller, keeping navigation apart from notification display.
 * License warning, main and sign-in events become RootMainScreenAction values passed to
 * onScreenAction. Logout events are translated one-to-one into the matching
 * RootMainScreenEvent.Notification.Logout values passed to onNotificationEvent. The handler holds
 * no state, so one instance can serve every event.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.root.handler

import com.galnodex.datamobile.toir.ui.presentation.main.root.RootMainScreenAction
import com.galnodex.datamobile.toir.ui.presentation.main.root.RootMainScreenEvent
import com.galnodex.datamobile.toir.ui.presentation.main.root.RootMainViewModel

class RootMainViewModelEventHandler {

    suspend fun handle(
        event: RootMainViewModel.Event,
        onScreenAction: suspend (action: RootMainScreenAction) -> Unit,
        onNotificationEvent: suspend (event: RootMainScreenEvent.Notification) -> Unit,
    ) {
        when (event) {
            is RootMainViewModel.Event.ShowLicenseWarning -> {
                // The cloud state is passed through unchanged to the warning action.
                onScreenAction(RootMainScreenAction.ShowLicenseWarning(event.cloudState))
            }

            RootMainViewModel.Event.OpenMainScreen -> {
                onScreenAction(RootMainScreenAction.OpenMain)
            }

            RootMainViewModel.Event.OpenSignInScreen -> {
                onScreenAction(RootMainScreenAction.OpenSignIn)
            }

            is RootMainViewModel.Event.Logout -> {
                handleLogoutEvent(event, onNotificationEvent)
            }

            else -> Unit
        }
    }

    // ===========================================================
    // == Private Methods ==
    // ===========================================================

    private suspend fun handleLogoutEvent(
        event: RootMainViewModel.Event.Logout,
        onNotificationEvent: suspend (event: RootMainScreenEvent.Notification) -> Unit,
    ) {
        // Failed carries its failure into the notification, while InProcess and Finished map to
        // the objects of the same name. Logout subtypes not listed here produce no call.
        when (event) {
            RootMainViewModel.Event.Logout.InProcess -> {
                onNotificationEvent(RootMainScreenEvent.Notification.Logout.InProcess)
            }

            is RootMainViewModel.Event.Logout.Failed -> {
                onNotificationEvent(RootMainScreenEvent.Notification.Logout.Failed(event.failure))
            }

            RootMainViewModel.Event.Logout.Finished -> {
                onNotificationEvent(RootMainScreenEvent.Notification.Logout.Finished)
            }

            else -> Unit
        }
    }
}
