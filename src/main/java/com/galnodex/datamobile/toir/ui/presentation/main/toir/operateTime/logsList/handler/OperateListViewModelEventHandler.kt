/*
 * Turns view-model events from the operate list into three kinds of effects: changes to the shared
 * screen state, one-off screen actions such as navigation or confirmation dialogs, and
 * notification events. The screen actions and notifications go through suspend callbacks that the
 * caller passes into handle. handle dispatches on the event type. Grouped progress events (loading
 * operates, checking and unloading unsynced photos, and the license check) go to private helpers,
 * each mapping its InProcess, Failed and Finished stages. The handler holds the screen state and
 * the activity event bus, and it uses the bus only when a license check fails.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.logsList.handler

import com.galnodex.datamobile.toir.core.bus.ActivityEvent
import com.galnodex.datamobile.toir.core.bus.ActivityEventBus
import com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.logsList.OperateListScreenAction
import com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.logsList.OperateListScreenEvent
import com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.logsList.OperateListScreenState
import com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.logsList.OperateListViewModel
import com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.logsList.OperateListViewModel.Event
import com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.logsList.OperateListViewModel.Event.CheckLicense
import com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.logsList.OperateListViewModel.Event.CheckUnsyncedPhotos
import com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.logsList.OperateListViewModel.Event.LoadOperates
import com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.logsList.OperateListViewModel.Event.UnloadPhotos

/**
 * Keeps no state of its own, so one instance can serve every event from the view model. Every
 * effect goes through the injected screen state, the activity bus or the callbacks given to
 * handle.
 */
class OperateListViewModelEventHandler(
    private val screenState: OperateListScreenState,
    private val activityEventBus: ActivityEventBus
) {
    /**
     * Because the callbacks are suspend functions and are awaited, handle returns only after the
     * action or notification for this event has been delivered. The event's effects therefore
     * finish before the next event is handled in the same coroutine.
     */
    suspend fun handle(
        event: OperateListViewModel.Event,
        onScreenAction: suspend (OperateListScreenAction) -> Unit,
        onNotificationEvent: suspend (OperateListScreenEvent.Notification) -> Unit
    ) {
        when (event) {
            is OperateListViewModel.Event.LoadOperates -> {
                handleLoadOperatesEvent(event, onNotificationEvent)
            }

            is OperateListViewModel.Event.CheckUnsyncedPhotos -> {
                handleCheckUnsyncedPhotosEvent(event, onScreenAction, onNotificationEvent)
            }
            is OperateListViewModel.Event.UnloadPhotos -> {
                handleUnloadPhotosEvent(event, onNotificationEvent)
            }
            Event.CreateNewOperate -> {
                onScreenAction.invoke(OperateListScreenAction.NavigateCreateNewOperate)
            }
            is Event.OpenOperate -> {
                // Only the operate's id is handed to the screen action, not the operate itself.
                onScreenAction.invoke(OperateListScreenAction.OpenOperate(id = event.operate.id))
            }

            // ---UnloadAll
            Event.UnloadAll.Started -> {
                onNotificationEvent.invoke(OperateListScreenEvent.Notification.UnloadAll.Started)
            }
            Event.UnloadAll.Finished -> {
                onNotificationEvent.invoke(OperateListScreenEvent.Notification.UnloadAll.Finished)
            }

            // ---DeleteAll
            Event.DeleteAll.Started -> {
                onNotificationEvent.invoke(OperateListScreenEvent.Notification.DeleteAll.Started)
            }
            Event.DeleteAll.Finished -> {
                onNotificationEvent.invoke(OperateListScreenEvent.Notification.DeleteAll.Finished)
            }

            // ---OperateMenuItem.Unload
            Event.OperateMenuItem.Unload.Started -> {
                onNotificationEvent.invoke(
                    OperateListScreenEvent.Notification.OperateMenuItem.Unload.Started
                )
            }

            Event.OperateMenuItem.Unload.Finished -> {
                onNotificationEvent.invoke(
                    OperateListScreenEvent.Notification.OperateMenuItem.Unload.Finished
                )
            }

            // ---OperateMenuItem.Delete
            Event.OperateMenuItem.Delete.Started -> {
                onNotificationEvent.invoke(
                    OperateListScreenEvent.Notification.OperateMenuItem.Delete.Started
                )
            }

            Event.OperateMenuItem.Delete.Finished -> {
                onNotificationEvent.invoke(
                    OperateListScreenEvent.Notification.OperateMenuItem.Delete.Finished
                )
            }
            // --- is Fail
            is Event.Fail -> {
                // A general failure is reported and the screen then leaves any loading content
                // state. Without this step, a failure after LoadOperates.InProcess would leave the
                // screen stuck in loading.
                onNotificationEvent.invoke(OperateListScreenEvent.Notification.Fail(event.failure))
                screenState.setUsualContentState()
            }

            // --- OperateMenuItem.Delete.ConfirmDelete
            is Event.OperateMenuItem.Delete.ConfirmDelete -> {
                onScreenAction.invoke(
                    OperateListScreenAction.ShowConfirmToDeleteOperate(
                        event.operate
                    )
                )
            }

            // --- CheckLicense
            is Event.CheckLicense -> handleCheckLicenseEvent(event, onNotificationEvent)

            // --- FilterChanged
            is Event.FilterChanged -> {
                // A filter change only updates the screen state; no reload or notification is
                // triggered here.
                screenState.updateFilter(event.filter)
            }

            else -> {}
        }
    }

    private suspend fun handleLoadOperatesEvent(
        event: OperateListViewModel.Event.LoadOperates,
        onNotificationEvent: suspend (OperateListScreenEvent.Notification) -> Unit
    ) {
        when (event) {
            LoadOperates.InProcess -> {
                // The screen stays in the loading state until a Failed or Finished event for
                // loading arrives and switches it back to usual content.
                screenState.setLoadingContentState()
            }

            is LoadOperates.Failed -> {
                // The operates list is left untouched on failure, so the previously shown operates
                // remain visible.
                onNotificationEvent.invoke(OperateListScreenEvent.Notification.Fail(event.failure))
                screenState.setUsualContentState()
            }

            is LoadOperates.Finished -> {
                // The list is replaced before leaving the loading state, so the usual content
                // appears already holding the new operates.
                screenState.updateOperatesList(event.operates)
                screenState.setUsualContentState()
            }
        }
    }

    /**
     * Unlike loading, these stages never change the screen state. Progress is shown only through
     * notifications, and a found photo set leads to a screen action.
     */
    private suspend fun handleCheckUnsyncedPhotosEvent(
        event: OperateListViewModel.Event.CheckUnsyncedPhotos,
        onScreenAction: suspend (OperateListScreenAction) -> Unit,
        onNotificationEvent: suspend (OperateListScreenEvent.Notification) -> Unit
    ) {
        when (event) {
            CheckUnsyncedPhotos.InProcess -> {
                onNotificationEvent.invoke(OperateListScreenEvent.Notification.CheckUnsyncedPhotos.InProcess)
            }

            is CheckUnsyncedPhotos.Failed -> {
                // Failure uses the general Fail notification, not a CheckUnsyncedPhotos-specific
                // one, and no Finished notification is sent for it.
                onNotificationEvent.invoke(OperateListScreenEvent.Notification.Fail(event.failure))
            }

            is CheckUnsyncedPhotos.Exists -> {
                // When unsynced photos exist, the screen is asked to confirm unloading them, and
                // the found photos are passed along with the request.
                onScreenAction.invoke(OperateListScreenAction.ShowConfirmToUnloadPhotos(event.photos))
            }

            CheckUnsyncedPhotos.Finished -> {
                onNotificationEvent.invoke(OperateListScreenEvent.Notification.CheckUnsyncedPhotos.Finished)
            }
        }
    }

    private suspend fun handleUnloadPhotosEvent(
        event: OperateListViewModel.Event.UnloadPhotos,
        onNotificationEvent: suspend (OperateListScreenEvent.Notification) -> Unit
    ) {
        when (event) {
            UnloadPhotos.InProcess -> {
                onNotificationEvent.invoke(OperateListScreenEvent.Notification.UnloadPhotos.InProcess)
            }

            is UnloadPhotos.Failed -> {
                // As with the photo check, a failure is reported with the general Fail
                // notification and the screen state is left unchanged.
                onNotificationEvent.invoke(OperateListScreenEvent.Notification.Fail(event.failure))
            }

            UnloadPhotos.Finished -> {
                onNotificationEvent.invoke(OperateListScreenEvent.Notification.UnloadPhotos.Finished)
            }
        }
    }

    private suspend fun handleCheckLicenseEvent(
        event: OperateListViewModel.Event.CheckLicense,
        onNotificationEvent: suspend (OperateListScreenEvent.Notification) -> Unit
    ) {
        when (event) {
            CheckLicense.InProcess -> {
                onNotificationEvent.invoke(OperateListScreenEvent.Notification.CheckLicense.InProcess)
            }

            is CheckLicense.Failed -> {
                // A failed license check is not shown as a screen notification; instead, the
                // activity-level bus is asked to show a license warning. The failure carried by
                // the event is not forwarded.
                activityEventBus.sendEvent(ActivityEvent.ShowLicenseWarning)
            }

            CheckLicense.Finished -> {
                onNotificationEvent.invoke(OperateListScreenEvent.Notification.CheckLicense.Finished)
            }
        }
    }
}
