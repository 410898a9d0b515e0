/*
 * Turns screen notification events into calls on NotificationBus: success snackbars with text
 * looked up through ResourcesProvider, error display, and showing or hiding a progress indicator.
 * handle dispatches on the event type and hands connection-check events to handleCheckConnection.
 * Progress shown for CheckConnection.InProcess is hidden by the matching Success or Failed event,
 * and the failure branches also hide progress before showing the error. Event types that match no
 * branch fall into the else branches and do nothing.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.settings.exchange.handler

import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.ui.element.indicator.ProgressParams
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.core.bus.NotificationBus
import com.galnodex.datamobile.toir.ui.base.SnackbarParams
import com.galnodex.datamobile.toir.ui.presentation.main.settings.exchange.SettingsExchangeScreenEvent

class SettingsExchangeScreenNotificationHandler(
    private val notificationBus: NotificationBus,
    private val resourcesProvider: ResourcesProvider,
) {

    /**
     * Обрабатывает уведомления.
     * Уведомление — это событие, которое не требует ответа от пользователя.
     * Как например показать сообщение, прогресс бар, закрыть текущий.
     */
    // Функция окрашена в контекст suspend т.к. сотрудничает с корутинной шиной
    suspend fun handle(
        event: SettingsExchangeScreenEvent.Notification,
    ) {
        // A token-received event only shows a success snackbar; unlike the failure branches, it
        // does not call hideProgress.
        when (event) {
            is SettingsExchangeScreenEvent.Notification.YandexDiskTokenReceived -> {
                notificationBus.showSnackbar(
                    SnackbarParams.bySuccess(
                        resourcesProvider.getString(R.string.notification_yandex_disk_token_received)
                    )
                )
            }

            is SettingsExchangeScreenEvent.Notification.YandexDiskAuth.Failed -> {
                // Hides any progress indicator first, then passes the failure object to showError
                // as it stands.
                notificationBus.hideProgress()
                notificationBus.showError(event.failure)
            }

            is SettingsExchangeScreenEvent.Notification.Fail -> {
                // Generic failures take the same hide-then-show-error path as the authorization
                // failure above.
                notificationBus.hideProgress()
                notificationBus.showError(event.failure)
            }

            is SettingsExchangeScreenEvent.Notification.CheckConnection -> {
                handleCheckConnection(event)
            }

            else -> {}
        }
    }

    /**
     * Treats the three connection-check stages as one progress cycle: InProcess opens the progress
     * indicator, and Success or Failed closes it before showing the snackbar or the error.
     */
    private suspend fun handleCheckConnection(
        event: SettingsExchangeScreenEvent.Notification.CheckConnection,
    ) {
        when (event) {
            is SettingsExchangeScreenEvent.Notification.CheckConnection.InProcess -> {
                notificationBus.showProgress(
                    ProgressParams(
                        title = resourcesProvider.getString(R.string.dialog_check_connection)
                    )
                )
            }

            is SettingsExchangeScreenEvent.Notification.CheckConnection.Success -> {
                notificationBus.hideProgress()
                notificationBus.showSnackbar(
                    SnackbarParams.bySuccess(
                        resourcesProvider.getString(R.string.dialog_settings_checking_profile_success_message)
                    )
                )
            }

            is SettingsExchangeScreenEvent.Notification.CheckConnection.Failed -> {
                notificationBus.hideProgress()
                notificationBus.showError(event.failure)
            }

            else -> {}
        }
    }
}
