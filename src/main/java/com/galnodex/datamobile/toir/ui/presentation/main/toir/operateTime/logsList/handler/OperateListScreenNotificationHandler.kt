/*
 * Turns the operate-logs list screen's notification events into calls on a shared notification
 * bus. A started or in-process stage shows a progress overlay with a localized title, and a
 * finished stage hides it. Bulk and per-item unload and delete also show a success snackbar when
 * they finish, and a failure shows an error. The public handle method dispatches on the event and
 * passes the photo-check, photo-unload and license-check families to private helpers that only
 * show or hide progress. The composable factory at the end builds the handler from the bus and
 * resources supplied by composition locals.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.logsList.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.theme.LocalResources
import com.galnodex.component.ui.element.indicator.ProgressParams
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.core.bus.NotificationBus
import com.galnodex.datamobile.toir.theme.LocalNotificationBus
import com.galnodex.datamobile.toir.ui.base.SnackbarParams
import com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.logsList.OperateListScreenEvent

/**
 * Обработчик нотификаций экрана списка журналов наработки.
 */
class OperateListScreenNotificationHandler(
    private val notificationBus: NotificationBus,
    private val resourcesProvider: ResourcesProvider,
) {
    /**
     * Each branch pairs with another: an in-process or started event shows progress, and the
     * matching finished event hides it on the same bus. A stage therefore has to send its start
     * event before its finish event, or the overlay never appears or is left on screen.
     */
    suspend fun handle(event: OperateListScreenEvent.Notification) {
        when (event) {
            is OperateListScreenEvent.Notification.Fail -> {
                // Progress is hidden before the error is shown, so a failure at any stage clears a
                // progress overlay left by that stage's start event. hideProgress is called even
                // if no progress is visible.
                notificationBus.hideProgress()
                notificationBus.showError(event.failure)
            }

            is OperateListScreenEvent.Notification.CheckUnsyncedPhotos -> {
                // The helper receives the handler's own fields as arguments. Its parameters shadow
                // those fields with the same values.
                handleCheckUnsyncedPhotosEvent(
                    event = event,
                    notificationBus = notificationBus,
                    resourcesProvider = resourcesProvider
                )
            }

            is OperateListScreenEvent.Notification.UnloadPhotos -> {
                handleUnloadPhotosEvent(
                    event = event,
                    notificationBus = notificationBus,
                    resourcesProvider = resourcesProvider
                )
            }

            // These events are matched by equality rather than with is, so they are single objects
            // with no payload, and every message comes from string resources.
            OperateListScreenEvent.Notification.UnloadAll.Started -> {
                notificationBus.showProgress(
                    params = ProgressParams(
                        title = resourcesProvider.getString(R.string.state_operate_logs_list_unload_all)
                    )
                )
            }

            // The overlay is hidden first, then the success snackbar is shown, so the snackbar
            // replaces the overlay that Started put up.
            OperateListScreenEvent.Notification.UnloadAll.Finished -> {
                notificationBus.hideProgress()
                notificationBus.showSnackbar(
                    params = SnackbarParams.bySuccess(
                        message = resourcesProvider.getString(R.string.notification_all_operate_logs_unloaded)
                    )
                )
            }

            // Bulk deletion follows the same start and finish pattern as bulk unload, with its own
            // title and message strings.
            OperateListScreenEvent.Notification.DeleteAll.Started -> {
                notificationBus.showProgress(
                    params = ProgressParams(
                        title = resourcesProvider.getString(R.string.state_operate_logs_list_delete_all)
                    )
                )
            }

            OperateListScreenEvent.Notification.DeleteAll.Finished -> {
                notificationBus.hideProgress()
                notificationBus.showSnackbar(
                    params = SnackbarParams.bySuccess(
                        message = resourcesProvider.getString(R.string.notification_all_operate_logs_deleted)
                    )
                )
            }

            // Unloading or deleting one item from its menu shows progress and a snackbar with
            // strings for a single log. The rest matches the bulk actions.
            OperateListScreenEvent.Notification.OperateMenuItem.Unload.Started -> {
                notificationBus.showProgress(
                    params = ProgressParams(
                        title = resourcesProvider.getString(R.string.state_operate_logs_list_item_unload)
                    )
                )
            }

            OperateListScreenEvent.Notification.OperateMenuItem.Unload.Finished -> {
                notificationBus.hideProgress()
                notificationBus.showSnackbar(
                    params = SnackbarParams.bySuccess(
                        message = resourcesProvider.getString(R.string.notification_operate_log_unloaded)
                    )
                )
            }

            OperateListScreenEvent.Notification.OperateMenuItem.Delete.Started -> {
                notificationBus.showProgress(
                    params = ProgressParams(
                        title = resourcesProvider.getString(R.string.state_operate_logs_list_item_delete)
                    )
                )
            }

            OperateListScreenEvent.Notification.OperateMenuItem.Delete.Finished -> {
                notificationBus.hideProgress()
                notificationBus.showSnackbar(
                    params = SnackbarParams.bySuccess(
                        message = resourcesProvider.getString(R.string.notification_operate_log_deleted)
                    )
                )
            }

            is OperateListScreenEvent.Notification.CheckLicense -> {
                // Unlike the two photo helpers, this helper reads the class fields directly
                // instead of taking them as parameters.
                handleCheckLicenseNotificationEvent(event)
            }
        }
    }

    /**
     * Обработать событие [OperateListScreenEvent.Notification.CheckUnsyncedPhotos].
     */
    private suspend fun handleCheckUnsyncedPhotosEvent(
        event: OperateListScreenEvent.Notification.CheckUnsyncedPhotos,
        notificationBus: NotificationBus,
        resourcesProvider: ResourcesProvider
    ) {
        // A finished check only hides progress and shows no success message, so any outcome has to
        // be reported by other events.
        when (event) {

            OperateListScreenEvent.Notification.CheckUnsyncedPhotos.InProcess -> {
                notificationBus.showProgress(
                    params = ProgressParams(
                        title = resourcesProvider.getString(R.string.state_toir_operate_list_check_unsynced_photos)
                    )
                )
            }

            OperateListScreenEvent.Notification.CheckUnsyncedPhotos.Finished -> {
                notificationBus.hideProgress()
            }
        }
    }

    /**
     * Обработать событие [OperateListScreenEvent.Notification.UnloadPhotos].
     */
    private suspend fun handleUnloadPhotosEvent(
        event: OperateListScreenEvent.Notification.UnloadPhotos,
        notificationBus: NotificationBus,
        resourcesProvider: ResourcesProvider
    ) {
        // A finished unload only hides the overlay. Unlike the log unload branches, it shows no
        // success snackbar.
        when (event) {

            OperateListScreenEvent.Notification.UnloadPhotos.InProcess -> {
                notificationBus.showProgress(
                    params = ProgressParams(
                        title = resourcesProvider.getString(R.string.state_toir_operate_list_unload_unsynced_photos)
                    )
                )
            }

            OperateListScreenEvent.Notification.UnloadPhotos.Finished -> {
                notificationBus.hideProgress()
            }
        }
    }

    /**
     * Обработать событие [OperateListScreenEvent.Notification.CheckLicense].
     */
    private suspend fun handleCheckLicenseNotificationEvent(
        event: OperateListScreenEvent.Notification.CheckLicense,
    ) {
        // The license check shows a progress title from the operate-entry string set. The rest
        // matches the photo helpers.
        when (event) {

            OperateListScreenEvent.Notification.CheckLicense.InProcess -> {
                notificationBus.showProgress(
                    params = ProgressParams(
                        title = resourcesProvider.getString(R.string.state_toir_enter_operate_check_license)
                    )
                )
            }

            OperateListScreenEvent.Notification.CheckLicense.Finished -> {
                notificationBus.hideProgress()
            }
        }
    }
}

/**
 * remember has no keys, so one handler is created when the caller enters the composition and is
 * kept across recompositions. If the bus or resources local changes later, the remembered handler
 * keeps the instances it was built with.
 */
@Composable
fun rememberOperateListScreenNotificationHandler(
    bus: NotificationBus = LocalNotificationBus.current,
    provider: ResourcesProvider = LocalResources.current
) = remember {
    OperateListScreenNotificationHandler(
        notificationBus = bus,
        resourcesProvider = provider
    )
}
