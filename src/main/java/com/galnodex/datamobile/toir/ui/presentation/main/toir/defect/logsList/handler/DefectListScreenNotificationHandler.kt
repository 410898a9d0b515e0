/*
 * Turns defect-list screen notification events into calls on a shared NotificationBus, with
 * progress titles and messages read as localized strings from ResourcesProvider. Every InProcess
 * variant shows a progress indicator, and every Finished variant hides it. The Finished variants
 * for bulk unload, bulk delete, single-item unload and single-item delete also post a success
 * snackbar. Progress is only hidden when a later Finished or Fail event arrives, so callers must
 * send one after each InProcess or the indicator stays on screen. The composable factory builds
 * the handler from the ambient bus and resources and keeps it across recompositions.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.logsList.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.theme.LocalResources
import com.galnodex.component.ui.element.indicator.ProgressParams
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.core.bus.NotificationBus
import com.galnodex.datamobile.toir.theme.LocalNotificationBus
import com.galnodex.datamobile.toir.ui.base.SnackbarParams
import com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.logsList.DefectListScreenEvent

/**
 * Holds no state of its own beyond the two injected collaborators, so every visible effect goes
 * through the bus.
 */
class DefectListScreenNotificationHandler(
    private val notificationBus: NotificationBus,
    private val resourcesProvider: ResourcesProvider
) {
    /**
     * Grouped variants (photo check, photo unload, license check) go to helpers and the rest are
     * matched inline, so a new Notification subtype needs a branch here or in the matching helper.
     */
    suspend fun handle(event: DefectListScreenEvent.Notification) {
        when (event) {
            is DefectListScreenEvent.Notification.Fail -> {
                // Progress is hidden before the error is shown, so a failure after any InProcess
                // does not leave the indicator on screen behind the error.
                notificationBus.hideProgress()
                notificationBus.showError(event.failure)
            }
            is DefectListScreenEvent.Notification.CheckUnsyncedPhotos -> {
                // The helpers for photos take the bus and provider as parameters, while the
                // license helper reads the fields; both receive the same instances held by this
                // handler.
                handleCheckUnsyncedPhotosEvent(event, notificationBus, resourcesProvider)
            }
            is DefectListScreenEvent.Notification.UnloadPhotos -> {
                handleUnloadPhotosEvent(event, notificationBus, resourcesProvider)
            }
            DefectListScreenEvent.Notification.UnloadAll.InProcess -> {
                notificationBus.showProgress(
                    ProgressParams(
                        title = resourcesProvider.getString(R.string.state_defects_list_unload_all)
                    )
                )
            }
            DefectListScreenEvent.Notification.UnloadAll.Finished -> {
                // Hiding comes first, so the success snackbar appears only after the bulk unload
                // progress is removed; the other three success branches keep the same order.
                notificationBus.hideProgress()
                notificationBus.showSnackbar(
                    SnackbarParams.bySuccess(resourcesProvider.getString(R.string.notification_all_defects_unloaded))
                )
            }
            DefectListScreenEvent.Notification.DeleteAll.InProcess -> {
                notificationBus.showProgress(
                    ProgressParams(
                        title = resourcesProvider.getString(R.string.state_defects_list_delete_all)
                    )
                )
            }
            DefectListScreenEvent.Notification.DeleteAll.Finished -> {
                notificationBus.hideProgress()
                notificationBus.showSnackbar(
                    SnackbarParams.bySuccess(resourcesProvider.getString(R.string.notification_all_defects_deleted))
                )
            }
            DefectListScreenEvent.Notification.DefectMenuItem.Unload.InProcess -> {
                notificationBus.showProgress(
                    ProgressParams(
                        title = resourcesProvider.getString(R.string.state_defects_list_item_unload)
                    )
                )
            }
            DefectListScreenEvent.Notification.DefectMenuItem.Unload.Finished -> {
                notificationBus.hideProgress()
                notificationBus.showSnackbar(
                    SnackbarParams.bySuccess(resourcesProvider.getString(R.string.notification_defect_unloaded))
                )
            }
            DefectListScreenEvent.Notification.DefectMenuItem.Delete.InProcess -> {
                notificationBus.showProgress(
                    ProgressParams(
                        title = resourcesProvider.getString(R.string.state_defects_list_item_delete)
                    )
                )
            }
            DefectListScreenEvent.Notification.DefectMenuItem.Delete.Finished -> {
                notificationBus.hideProgress()
                notificationBus.showSnackbar(
                    SnackbarParams.bySuccess(resourcesProvider.getString(R.string.notification_defect_deleted))
                )
            }
            is DefectListScreenEvent.Notification.CheckLicense -> {
                handleCheckLicenseNotificationEvent(event)
            }
        }
    }

    /**
     * Shows or hides progress for the unsynced-photo check; its Finished branch posts no snackbar,
     * unlike the unload and delete completions.
     */
    private suspend fun handleCheckUnsyncedPhotosEvent(
        event: DefectListScreenEvent.Notification.CheckUnsyncedPhotos,
        notificationBus: NotificationBus,
        resourcesProvider: ResourcesProvider
    ) {
        when (event) {
            DefectListScreenEvent.Notification.CheckUnsyncedPhotos.InProcess -> {
                notificationBus.showProgress(
                    ProgressParams(
                        title = resourcesProvider.getString(R.string.state_toir_defect_list_check_unsynced_photos)
                    )
                )
            }
            // Only hides progress, so any result of the photo check must be reported by a separate
            // event.
            DefectListScreenEvent.Notification.CheckUnsyncedPhotos.Finished -> {
                notificationBus.hideProgress()
            }
        }
    }

    /**
     * Same show/hide pairing as the photo check, with its own progress title for uploading
     * unsynced photos.
     */
    private suspend fun handleUnloadPhotosEvent(
        event: DefectListScreenEvent.Notification.UnloadPhotos,
        notificationBus: NotificationBus,
        resourcesProvider: ResourcesProvider
    ) {
        when (event) {
            DefectListScreenEvent.Notification.UnloadPhotos.InProcess -> {
                notificationBus.showProgress(
                    ProgressParams(
                        title = resourcesProvider.getString(R.string.state_toir_defect_list_unload_unsynced_photos)
                    )
                )
            }
            DefectListScreenEvent.Notification.UnloadPhotos.Finished -> {
                notificationBus.hideProgress()
            }
        }
    }

    /**
     * Reads notificationBus and resourcesProvider from the class fields rather than from
     * parameters.
     */
    private suspend fun handleCheckLicenseNotificationEvent(
        event: DefectListScreenEvent.Notification.CheckLicense
    ) {
        when (event) {
            DefectListScreenEvent.Notification.CheckLicense.InProcess -> {
                notificationBus.showProgress(
                    ProgressParams(
                        title = resourcesProvider.getString(R.string.state_toir_register_defect_check_license)
                    )
                )
            }
            // Ends the license-check progress without a message; a failed check would arrive as a
            // Fail event, which also hides progress.
            DefectListScreenEvent.Notification.CheckLicense.Finished -> {
                notificationBus.hideProgress()
            }
        }
    }
}

/**
 * remember has no keys, so the handler is created once for this composition position; if
 * LocalNotificationBus or LocalResources later supply different instances, the handler keeps the
 * ones captured first.
 */
@Composable
fun rememberDefectListScreenNotificationHandler(
    bus: NotificationBus = LocalNotificationBus.current,
    provider: ResourcesProvider = LocalResources.current
): DefectListScreenNotificationHandler = remember {
    DefectListScreenNotificationHandler(bus, provider)
}
