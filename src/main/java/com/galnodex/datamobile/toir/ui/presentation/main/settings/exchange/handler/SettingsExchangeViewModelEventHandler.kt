/*
 * Translates SettingsExchangeViewModel events into one of three outcomes: a change to the shared
 * SettingsExchangeScreenState, a SettingsExchangeScreenAction passed to onScreenAction, or a
 * SettingsExchangeScreenEvent.Notification passed to onNotificationEvent. handle dispatches on the
 * event type and delegates the connection-check and authorization families to private helpers.
 * Both callbacks are suspend functions supplied on each call, so screenState is the only state the
 * handler holds. Event types that match no branch are dropped by the else branches.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.settings.exchange.handler

import com.galnodex.datamobile.toir.ui.presentation.main.settings.exchange.SettingsExchangeScreenAction
import com.galnodex.datamobile.toir.ui.presentation.main.settings.exchange.SettingsExchangeScreenEvent
import com.galnodex.datamobile.toir.ui.presentation.main.settings.exchange.SettingsExchangeScreenState
import com.galnodex.datamobile.toir.ui.presentation.main.settings.exchange.SettingsExchangeViewModel

class SettingsExchangeViewModelEventHandler(
    private val screenState: SettingsExchangeScreenState,
) {
    /**
     * Each branch awaits its suspend callback, so handle returns only after the action or
     * notification callback has returned.
     */
    suspend fun handle(
        event: SettingsExchangeViewModel.Event,
        onScreenAction: suspend (action: SettingsExchangeScreenAction) -> Unit,
        onNotificationEvent: suspend (event: SettingsExchangeScreenEvent.Notification) -> Unit,
    ) {
        when (event) {
            is SettingsExchangeViewModel.Event.Fail -> {
                onNotificationEvent(SettingsExchangeScreenEvent.Notification.Fail(event.failure))
            }

            is SettingsExchangeViewModel.Event.CheckConnection -> {
                handleCheckConnectionEvent(event, onNotificationEvent)
            }

            is SettingsExchangeViewModel.Event.Exit.CloseScreen -> {
                // Closing the screen and a successful save both end in NavigateBack, while
                // ShowExitBottomSheet instead asks the user to confirm leaving.
                onScreenAction(SettingsExchangeScreenAction.NavigateBack)
            }

            is SettingsExchangeViewModel.Event.Exit.ShowExitBottomSheet -> {
                onScreenAction(SettingsExchangeScreenAction.ShowConfirmNavigateBack)
            }

            is SettingsExchangeViewModel.Event.Save.InProcess -> {

            }

            is SettingsExchangeViewModel.Event.Save.Success -> {
                onScreenAction(SettingsExchangeScreenAction.NavigateBack)
            }

            is SettingsExchangeViewModel.Event.Loading -> {
                // Loading and Loaded switch screenState between the loading and usual states;
                // Save.InProcess above causes no change at all.
                screenState.setLoadingState()
            }

            is SettingsExchangeViewModel.Event.Loaded -> {
                // The local path and settings are written before setUsualState, so the state
                // already holds the loaded values when it leaves the loading state.
                screenState.updateExchangeLocalPath(event.exchangeLocalPath)
                screenState.updateExchangeSettings(event.exchangeSettings)
                screenState.setUsualState()
            }

            is SettingsExchangeViewModel.Event.YandexDiskAuth -> {
                handleYandexDiskAuthEvent(event, onNotificationEvent)
            }

            is SettingsExchangeViewModel.Event.RequireYandexDiskAuthorization -> {
                // The need for authorization reaches the screen as an action rather than a
                // notification, so the screen decides how to ask for confirmation.
                onScreenAction(SettingsExchangeScreenAction.ShowConfirmYandexDiskAuth)
            }

            else -> {}
        }
    }

    /**
     * Maps each connection-check stage one to one onto the notification event of the same name,
     * and passes the failure object through unchanged for Failed.
     */
    private suspend fun handleCheckConnectionEvent(
        event: SettingsExchangeViewModel.Event.CheckConnection,
        onNotificationEvent: suspend (event: SettingsExchangeScreenEvent.Notification) -> Unit,
    ) {
        when (event) {
            is SettingsExchangeViewModel.Event.CheckConnection.InProcess -> {
                onNotificationEvent(SettingsExchangeScreenEvent.Notification.CheckConnection.InProcess)
            }

            is SettingsExchangeViewModel.Event.CheckConnection.Success -> {
                onNotificationEvent(SettingsExchangeScreenEvent.Notification.CheckConnection.Success)
            }

            is SettingsExchangeViewModel.Event.CheckConnection.Failed -> {
                onNotificationEvent(SettingsExchangeScreenEvent.Notification.CheckConnection.Failed(event.failure))
            }

            else -> {}
        }
    }

    /**
     * Success stores the token in screen state before emitting YandexDiskTokenReceived, so the
     * notification follows the state update; Failed is only forwarded as a notification.
     */
    private suspend fun handleYandexDiskAuthEvent(
        event: SettingsExchangeViewModel.Event.YandexDiskAuth,
        onNotificationEvent: suspend (event: SettingsExchangeScreenEvent.Notification) -> Unit,
    ) {
        when (event) {
            is SettingsExchangeViewModel.Event.YandexDiskAuth.Success -> {
                screenState.updateYandexDiskToken(event.token)
                onNotificationEvent(SettingsExchangeScreenEvent.Notification.YandexDiskTokenReceived)
            }

            is SettingsExchangeViewModel.Event.YandexDiskAuth.Failed -> {
                onNotificationEvent(SettingsExchangeScreenEvent.Notification.YandexDiskAuth.Failed(event.failure))
            }

            else -> {}
        }
    }
}
