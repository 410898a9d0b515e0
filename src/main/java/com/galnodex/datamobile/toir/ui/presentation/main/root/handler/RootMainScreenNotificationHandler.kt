/*
 * Turns screen notification events into calls on the notification bus. During a logout it shows a
 * progress indicator with a localized waiting title, hides it when the logout ends and also shows
 * an error when it fails. Only logout notifications are acted on, and any other notification is
 * ignored.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.root.handler

import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.ui.element.indicator.ProgressParams
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.core.bus.NotificationBus
import com.galnodex.datamobile.toir.ui.presentation.main.root.RootMainScreenEvent

class RootMainScreenNotificationHandler(
    private val notificationBus: NotificationBus,
    private val resourcesProvider: ResourcesProvider,
) {

    suspend fun handle(event: RootMainScreenEvent.Notification) {
        when (event) {
            is RootMainScreenEvent.Notification.Logout -> {
                handleLogoutNotificationEvent(event)
            }
            else -> Unit
        }
    }

    private suspend fun handleLogoutNotificationEvent(event: RootMainScreenEvent.Notification.Logout) {
        when (event) {
            RootMainScreenEvent.Notification.Logout.InProcess -> {
                // InProcess only shows progress, and the indicator stays until a Failed or
                // Finished event arrives.
                notificationBus.showProgress(
                    params = ProgressParams(
                        title = resourcesProvider.getString(R.string.state_load_data_wait_data),
                    )
                )
            }
            is RootMainScreenEvent.Notification.Logout.Failed -> {
                // Progress is hidden first, so the indicator is cleared before the error is
                // posted.
                notificationBus.hideProgress()
                notificationBus.showError(event.failure)
            }
            RootMainScreenEvent.Notification.Logout.Finished -> {
                notificationBus.hideProgress()
            }
            else -> Unit
        }
    }
}
