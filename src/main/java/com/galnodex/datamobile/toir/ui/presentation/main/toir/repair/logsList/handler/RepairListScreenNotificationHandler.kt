/*
 * Turns repair-list screen notification events into calls on a shared notification bus, and looks
 * up the user-visible text through a resources provider. Each long operation arrives as a pair of
 * events. The in-process event opens a progress indicator whose title comes from a string
 * resource, and the finished event closes it, in some cases followed by a success snackbar. A
 * failure closes any open progress before it shows the error. A composable factory builds one
 * handler per composition and by default takes the bus and the provider from composition locals.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.logsList.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.theme.LocalResources
import com.galnodex.component.ui.element.indicator.ProgressParams
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.core.bus.NotificationBus
import com.galnodex.datamobile.toir.theme.LocalNotificationBus
import com.galnodex.datamobile.toir.ui.base.SnackbarParams
import com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.logsList.RepairListScreenEvent

/**
 * Keeps no state beyond the bus and the provider, so everything the user sees lives in the bus. A
 * progress indicator stays up until a matching Finished or Fail event hides it.
 */
class RepairListScreenNotificationHandler(
    private val notificationBus: NotificationBus,
    private val resourcesProvider: ResourcesProvider,
) {

    /**
     * Suspends while the bus calls run, so events handled from one coroutine reach the bus in the
     * order they were emitted.
     */
    suspend fun handle(event: RepairListScreenEvent.Notification) {
        when (event) {
            is RepairListScreenEvent.Notification.Fail -> {
                // Hides progress first so an error raised in the middle of an operation is not
                // left under a running indicator.
                notificationBus.hideProgress()
                notificationBus.showError(event.failure)
            }
            is RepairListScreenEvent.Notification.CheckUnsyncedPhotos -> {
                // The photo check, photo unload and license check groups go to helpers that match
                // only their InProcess and Finished cases; any other subtype of these groups does
                // nothing.
                handleCheckUnsyncedPhotosEvent(event, notificationBus, resourcesProvider)
            }
            is RepairListScreenEvent.Notification.UnloadPhotos -> {
                handleUnloadPhotosEvent(event, notificationBus, resourcesProvider)
            }
            is RepairListScreenEvent.Notification.UnloadAll.InProcess -> {
                notificationBus.showProgress(
                    ProgressParams(
                        title = resourcesProvider.getString(R.string.state_repairs_list_unload_all)
                    )
                )
            }
            is RepairListScreenEvent.Notification.UnloadAll.Finished -> {
                // Unlike the delete and single-item cases, finishing unload-all only hides
                // progress. The success snackbar comes from the separate Success event, so
                // Finished alone shows no success message.
                notificationBus.hideProgress()
            }
            is RepairListScreenEvent.Notification.UnloadAll.Success -> {
                notificationBus.showSnackbar(
                    SnackbarParams.bySuccess(
                        resourcesProvider.getString(R.string.notification_all_repairs_unloaded)
                    )
                )
            }
            is RepairListScreenEvent.Notification.DeleteAll.InProcess -> {
                notificationBus.showProgress(
                    ProgressParams(
                        title = resourcesProvider.getString(R.string.state_repairs_list_delete_all)
                    )
                )
            }
            is RepairListScreenEvent.Notification.DeleteAll.Finished -> {
                // Hides progress and then shows the snackbar, so every delete-all Finished event
                // reports success; delete-all has no separate Success event.
                notificationBus.hideProgress()
                notificationBus.showSnackbar(
                    SnackbarParams.bySuccess(
                        resourcesProvider.getString(R.string.notification_all_repairs_deleted)
                    )
                )
            }
            is RepairListScreenEvent.Notification.RepairMenuItem.Unload.InProcess -> {
                notificationBus.showProgress(
                    ProgressParams(
                        title = resourcesProvider.getString(R.string.state_repairs_list_item_unload)
                    )
                )
            }
            is RepairListScreenEvent.Notification.RepairMenuItem.Unload.Finished -> {
                notificationBus.hideProgress()
                notificationBus.showSnackbar(
                    SnackbarParams.bySuccess(
                        resourcesProvider.getString(R.string.notification_repair_unloaded)
                    )
                )
            }
            is RepairListScreenEvent.Notification.RepairMenuItem.Delete.InProcess -> {
                notificationBus.showProgress(
                    ProgressParams(
                        title = resourcesProvider.getString(R.string.state_repairs_list_item_delete)
                    )
                )
            }
            is RepairListScreenEvent.Notification.RepairMenuItem.Delete.Finished -> {
                notificationBus.hideProgress()
                notificationBus.showSnackbar(
                    SnackbarParams.bySuccess(
                        resourcesProvider.getString(R.string.notification_repair_deleted)
                    )
                )
            }
            is RepairListScreenEvent.Notification.CheckLicense -> {
                handleCheckLicenseNotificationEvent(event)
            }
        }
    }

    private suspend fun handleCheckUnsyncedPhotosEvent(
        event: RepairListScreenEvent.Notification.CheckUnsyncedPhotos,
        notificationBus: NotificationBus,
        resourcesProvider: ResourcesProvider,
    ) {
        // Compares by equality with InProcess and Finished rather than by type check, so an event
        // equal to neither leaves the bus untouched.
        if (event == RepairListScreenEvent.Notification.CheckUnsyncedPhotos.InProcess) {
            notificationBus.showProgress(
                ProgressParams(
                    title = resourcesProvider.getString(R.string.state_toir_repair_list_check_unsynced_photos)
                )
            )
        } else if (event == RepairListScreenEvent.Notification.CheckUnsyncedPhotos.Finished) {
            notificationBus.hideProgress()
        }
    }

    private suspend fun handleUnloadPhotosEvent(
        event: RepairListScreenEvent.Notification.UnloadPhotos,
        notificationBus: NotificationBus,
        resourcesProvider: ResourcesProvider,
    ) {
        if (event == RepairListScreenEvent.Notification.UnloadPhotos.InProcess) {
            notificationBus.showProgress(
                ProgressParams(
                    title = resourcesProvider.getString(R.string.state_toir_repair_list_unload_unsynced_photos)
                )
            )
        } else if (event == RepairListScreenEvent.Notification.UnloadPhotos.Finished) {
            notificationBus.hideProgress()
        }
    }

    private suspend fun handleCheckLicenseNotificationEvent(event: RepairListScreenEvent.Notification.CheckLicense) {
        // Uses type checks, unlike the photo helpers, so any instance of InProcess or Finished
        // matches whatever data it carries.
        if (event is RepairListScreenEvent.Notification.CheckLicense.InProcess) {
            notificationBus.showProgress(
                ProgressParams(
                    title = resourcesProvider.getString(R.string.state_toir_repair_check_license),
                )
            )
        } else if (event is RepairListScreenEvent.Notification.CheckLicense.Finished) {
            notificationBus.hideProgress()
        }
    }
}

/**
 * Gives Compose screens a handler bound to the nearest NotificationBus and resources provider.
 */
@Composable
fun rememberRepairListScreenNotificationHandler(
    bus: NotificationBus = LocalNotificationBus.current,
    provider: ResourcesProvider = LocalResources.current
): RepairListScreenNotificationHandler {
    // remember has no keys, so the handler is built once and keeps the bus and the provider from
    // the first composition even if the locals change later.
    return remember {
        RepairListScreenNotificationHandler(bus, provider)
    }
}
