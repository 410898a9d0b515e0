/*
 * Sends each view-model event to one of three places: list updates go straight into the screen
 * state given at construction, navigation and license warnings become screen actions, and
 * license-check progress becomes screen notifications. The two callbacks are passed on every call,
 * so the caller decides where actions and notifications end up, and each callback is awaited
 * before handle returns.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.operations.handler

import com.galnodex.datamobile.toir.ui.presentation.main.operations.OperationsScreenAction
import com.galnodex.datamobile.toir.ui.presentation.main.operations.OperationsScreenEvent
import com.galnodex.datamobile.toir.ui.presentation.main.operations.OperationsScreenState
import com.galnodex.datamobile.toir.ui.presentation.main.operations.OperationsViewModel

class OperationsViewModelEventHandler(
    private val screenState: OperationsScreenState
) {
    suspend fun handle(
        event: OperationsViewModel.Event,
        onScreenAction: suspend (OperationsScreenAction) -> Unit,
        onNotificationEvent: suspend (OperationsScreenEvent.Notification) -> Unit
    ) {
        when (event) {
            is OperationsViewModel.Event.NavigateToOperation.RfidSearch -> {
                onScreenAction(OperationsScreenAction.OpenRfidSearch)
            }
            is OperationsViewModel.Event.NavigateToOperation.Scanner -> {
                onScreenAction(OperationsScreenAction.OpenScanner)
            }
            is OperationsViewModel.Event.OperationListUpdated -> {
                // This is the only branch that changes state, and it invokes no callback.
                screenState.updateOperations(event.operations)
            }
            is OperationsViewModel.Event.CheckLicense -> {
                handleCheckLicenseEvent(event, onScreenAction, onNotificationEvent)
            }
        }
    }

    private suspend fun handleCheckLicenseEvent(
        event: OperationsViewModel.Event.CheckLicense,
        onScreenAction: suspend (OperationsScreenAction) -> Unit,
        onNotificationEvent: suspend (OperationsScreenEvent.Notification) -> Unit
    ) {
        // Each license-check stage yields a matching notification, and only Failed also raises an
        // action.
        when (event) {
            is OperationsViewModel.Event.CheckLicense.InProcess -> {
                onNotificationEvent(OperationsScreenEvent.Notification.CheckLicense.InProcess)
            }
            is OperationsViewModel.Event.CheckLicense.Failed -> {
                // On failure both callbacks fire in order. The warning action is awaited first,
                // then the Failed notification, which hides the progress indicator in
                // OperationsScreenNotificationHandler. The failure value is passed through
                // unchanged.
                onScreenAction(OperationsScreenAction.ShowLicenseWarning)
                onNotificationEvent(OperationsScreenEvent.Notification.CheckLicense.Failed(event.failure))
            }
            is OperationsViewModel.Event.CheckLicense.Finished -> {
                onNotificationEvent(OperationsScreenEvent.Notification.CheckLicense.Finished)
            }
        }
    }
}
