/*
 * Turns load-data screen notification events into user-visible messages on the notification bus.
 * Success and warning snackbars take localized text from the resources provider, and failures go
 * to the bus's error display. `handle` splits on the two top-level notification kinds and passes
 * loading outcomes to a private extension that picks one message per outcome. The in-process
 * loading notification shows nothing.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.loadData.handler

import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.core.bus.NotificationBus
import com.galnodex.datamobile.toir.ui.base.SnackbarParams
import com.galnodex.datamobile.toir.ui.presentation.main.loadData.LoadDataScreenEvent

class LoadDataScreenNotificationHandler(
    private val notificationBus: NotificationBus,
    private val resourcesProvider: ResourcesProvider
) {
    /**
     * The users-loaded logout notice is always a success snackbar. Every other notification is a
     * loading outcome and is handled by the extension below.
     */
    suspend fun handle(event: LoadDataScreenEvent.Notification) {
        when (event) {
            is LoadDataScreenEvent.Notification.LogoutAfterLoadUsers -> {
                notificationBus.showSnackbar(
                    SnackbarParams.bySuccess(
                        resourcesProvider.getString(R.string.notification_load_data_users_loaded)
                    )
                )
            }

            is LoadDataScreenEvent.Notification.Loading -> {
                event.handleLoadingNotificationEvent(resourcesProvider, notificationBus)
            }
        }
    }

    /**
     * Maps each loading outcome to one message: failure to `showError`, cancel and an empty finish
     * to warning snackbars, and a finish with data to a success snackbar.
     */
    private suspend fun LoadDataScreenEvent.Notification.Loading.handleLoadingNotificationEvent(
        resourcesProvider: ResourcesProvider,
        notificationBus: NotificationBus
    ) {
        when (this) {
            is LoadDataScreenEvent.Notification.Loading.Failed -> {
                // The failure object is passed on as is, so the bus decides how it is worded and
                // shown.
                notificationBus.showError(this.failure)
            }

            is LoadDataScreenEvent.Notification.Loading.Canceled -> {
                notificationBus.showSnackbar(
                    SnackbarParams.byWarning(resourcesProvider.getString(R.string.notification_load_data_process_canceled))
                )
            }

            is LoadDataScreenEvent.Notification.Loading.Finished.WithEmptyData -> {
                notificationBus.showSnackbar(
                    SnackbarParams.byWarning(
                        resourcesProvider.getString(
                            R.string.notification_load_data_process_finished_with_empty_data
                        )
                    )
                )
            }

            is LoadDataScreenEvent.Notification.Loading.Finished.WithSomeData -> {
                notificationBus.showSnackbar(
                    SnackbarParams.bySuccess(resourcesProvider.getString(R.string.notification_load_data_process_finished))
                )
            }

            is LoadDataScreenEvent.Notification.Loading.InProcess -> {
                // Nothing
            }
        }
    }
}
