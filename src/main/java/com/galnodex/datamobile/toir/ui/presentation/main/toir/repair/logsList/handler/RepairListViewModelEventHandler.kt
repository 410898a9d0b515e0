/*
 * Turns each repair-list view-model event into one of four effects: a change to the shared
 * RepairListScreenState, a one-off screen action such as navigation or a confirm dialog, a
 * notification passed back to the caller, or an event on the activity-wide bus. handle is the
 * single entry point. Multi-phase events (loading repairs, checking unsynced photos, unloading
 * photos, checking the license) go to private helpers that branch on their phase, while simple
 * events are mapped inline. The two callbacks are supplied on every call, so the handler itself
 * holds only the screen state and the bus. Each callback is a suspend call, so it finishes before
 * handle returns.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.logsList.handler

import com.galnodex.datamobile.toir.core.bus.ActivityEvent
import com.galnodex.datamobile.toir.core.bus.ActivityEventBus
import com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.logsList.RepairListScreenAction
import com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.logsList.RepairListScreenEvent
import com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.logsList.RepairListScreenState
import com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.logsList.RepairListViewModel

/**
 * Holds the screen state it mutates and the bus used only for the license warning; neither is
 * replaced after construction.
 */
class RepairListViewModelEventHandler(
    private val screenState: RepairListScreenState,
    private val activityEventBus: ActivityEventBus,
) {

    /**
     * Must run in a coroutine, because the callbacks and the bus send are suspend calls.
     */
    suspend fun handle(
        event: RepairListViewModel.Event,
        onScreenAction: suspend (RepairListScreenAction) -> Unit,
        onNotificationEvent: suspend (RepairListScreenEvent.Notification) -> Unit
    ) {
        when (event) {
            is RepairListViewModel.Event.LoadRepairs -> {
                handleLoadRepairsEvent(event, onNotificationEvent)
            }

            is RepairListViewModel.Event.CheckUnsyncedPhotos -> {
                handleCheckUnsyncedPhotosEvent(event, onScreenAction, onNotificationEvent)
            }

            is RepairListViewModel.Event.UnloadPhotos -> {
                handleUnloadPhotosEvent(event, onNotificationEvent)
            }

            is RepairListViewModel.Event.CreateNewRepair -> {
                onScreenAction(RepairListScreenAction.NavigateCreateNewRepair)
            }

            is RepairListViewModel.Event.OpenRepair -> {
                onScreenAction(RepairListScreenAction.OpenRepair(event.repair))
            }

            // These cases match singleton phases by equality; they carry no data and only forward
            // the matching notification without touching the screen state.
            RepairListViewModel.Event.UnloadAll.Started -> {
                onNotificationEvent(RepairListScreenEvent.Notification.UnloadAll.InProcess)
            }

            RepairListViewModel.Event.UnloadAll.Finished -> {
                onNotificationEvent(RepairListScreenEvent.Notification.UnloadAll.Finished)
            }

            RepairListViewModel.Event.UnloadAll.Success -> {
                onNotificationEvent(RepairListScreenEvent.Notification.UnloadAll.Success)
            }

            RepairListViewModel.Event.DeleteAll.Started -> {
                onNotificationEvent(RepairListScreenEvent.Notification.DeleteAll.InProcess)
            }

            RepairListViewModel.Event.DeleteAll.Finished -> {
                onNotificationEvent(RepairListScreenEvent.Notification.DeleteAll.Finished)
            }

            RepairListViewModel.Event.RepairMenuItem.Unload.Started -> {
                onNotificationEvent(RepairListScreenEvent.Notification.RepairMenuItem.Unload.InProcess)
            }

            RepairListViewModel.Event.RepairMenuItem.Unload.Finished -> {
                onNotificationEvent(RepairListScreenEvent.Notification.RepairMenuItem.Unload.Finished)
            }

            RepairListViewModel.Event.RepairMenuItem.Delete.Started -> {
                onNotificationEvent(RepairListScreenEvent.Notification.RepairMenuItem.Delete.InProcess)
            }

            RepairListViewModel.Event.RepairMenuItem.Delete.Finished -> {
                onNotificationEvent(RepairListScreenEvent.Notification.RepairMenuItem.Delete.Finished)
            }

            is RepairListViewModel.Event.Fail -> {
                // A general failure first returns the content state to usual, so a loading state
                // set earlier does not outlast the error notification.
                screenState.setContentStateUsual()
                onNotificationEvent(RepairListScreenEvent.Notification.Fail(event.failure))
            }

            is RepairListViewModel.Event.RepairMenuItem.Delete.ConfirmDelete -> {
                // Only asks the screen to confirm deleting this repair; no deletion happens in
                // this handler.
                onScreenAction(RepairListScreenAction.ShowConfirmToDeleteRepair(event.repair))
            }

            is RepairListViewModel.Event.FilterChanged -> {
                // Only the filter stored in the screen state changes here; this branch does not
                // reload the list.
                screenState.updateFiler(event.filter)
            }

            is RepairListViewModel.Event.CheckLicense -> {
                handleCheckLicenseEvent(event, onNotificationEvent)
            }
        }
    }

    /**
     * Drives the content state through a load: InProcess sets loading, and both Failed and
     * Finished set it back to usual, so a load that ends in either phase leaves the screen out of
     * loading.
     */
    private suspend fun handleLoadRepairsEvent(
        event: RepairListViewModel.Event.LoadRepairs,
        onNotificationEvent: suspend (RepairListScreenEvent.Notification) -> Unit
    ) {
        when (event) {
            RepairListViewModel.Event.LoadRepairs.InProcess -> {
                screenState.setContentStateLoading()
            }

            is RepairListViewModel.Event.LoadRepairs.Failed -> {
                screenState.setContentStateUsual()
                onNotificationEvent(RepairListScreenEvent.Notification.Fail(event.failure))
            }

            is RepairListViewModel.Event.LoadRepairs.Finished -> {
                // The new list is stored before leaving the loading state, so the usual state is
                // entered with the fresh repairs already in place.
                screenState.updateRepairsList(event.repairs)
                screenState.setContentStateUsual()
            }
        }
    }

    /**
     * Unlike the load helper, none of these phases touch the screen state; a failure becomes the
     * shared Fail notification.
     */
    private suspend fun handleCheckUnsyncedPhotosEvent(
        event: RepairListViewModel.Event.CheckUnsyncedPhotos,
        onScreenAction: suspend (RepairListScreenAction) -> Unit,
        onNotificationEvent: suspend (RepairListScreenEvent.Notification) -> Unit
    ) {
        when (event) {
            RepairListViewModel.Event.CheckUnsyncedPhotos.InProcess -> {
                onNotificationEvent(RepairListScreenEvent.Notification.CheckUnsyncedPhotos.InProcess)
            }

            is RepairListViewModel.Event.CheckUnsyncedPhotos.Failed -> {
                onNotificationEvent(RepairListScreenEvent.Notification.Fail(event.failure))
            }

            RepairListViewModel.Event.CheckUnsyncedPhotos.Finished -> {
                onNotificationEvent(RepairListScreenEvent.Notification.CheckUnsyncedPhotos.Finished)
            }

            is RepairListViewModel.Event.CheckUnsyncedPhotos.Exists -> {
                // When unsynced photos are found, they are handed to the screen so it can ask the
                // user before unloading them.
                onScreenAction(RepairListScreenAction.ShowConfirmToUnloadPhotos(event.photos))
            }
        }
    }

    /**
     * Uses the same three-phase mapping as the photo check and reuses the general Fail
     * notification for errors.
     */
    private suspend fun handleUnloadPhotosEvent(
        event: RepairListViewModel.Event.UnloadPhotos,
        onNotificationEvent: suspend (RepairListScreenEvent.Notification) -> Unit
    ) {
        when (event) {
            RepairListViewModel.Event.UnloadPhotos.InProcess -> {
                onNotificationEvent(RepairListScreenEvent.Notification.UnloadPhotos.InProcess)
            }

            is RepairListViewModel.Event.UnloadPhotos.Failed -> {
                onNotificationEvent(RepairListScreenEvent.Notification.Fail(event.failure))
            }

            RepairListViewModel.Event.UnloadPhotos.Finished -> {
                onNotificationEvent(RepairListScreenEvent.Notification.UnloadPhotos.Finished)
            }
        }
    }

    /**
     * Progress is reported through notifications, but a failure goes to the activity-wide bus as
     * ShowLicenseWarning rather than to a screen notification, so the warning is shown outside
     * this screen.
     */
    private suspend fun handleCheckLicenseEvent(
        event: RepairListViewModel.Event.CheckLicense,
        onNotificationEvent: suspend (RepairListScreenEvent.Notification) -> Unit
    ) {
        when (event) {
            RepairListViewModel.Event.CheckLicense.InProcess -> {
                onNotificationEvent(RepairListScreenEvent.Notification.CheckLicense.InProcess)
            }

            is RepairListViewModel.Event.CheckLicense.Failed -> {
                activityEventBus.sendEvent(ActivityEvent.ShowLicenseWarning)
            }

            RepairListViewModel.Event.CheckLicense.Finished -> {
                onNotificationEvent(RepairListScreenEvent.Notification.CheckLicense.Finished)
            }
        }
    }

}
