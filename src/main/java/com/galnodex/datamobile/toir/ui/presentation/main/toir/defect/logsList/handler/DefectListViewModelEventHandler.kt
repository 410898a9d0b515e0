/*
 * Turns DefectListViewModel events into three kinds of effect for the defect list screen. The
 * first is changes to the DefectListScreenState it was given. The second is one-off screen actions
 * such as navigation or confirmation dialogs. The third is notifications. Actions and
 * notifications go back through suspend callbacks that the caller supplies. handle is the single
 * entry point, and event groups with InProcess, Failed and Finished stages are passed to private
 * helpers. A failed license check skips the callbacks and goes to the activity-wide event bus
 * instead.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.logsList.handler

import com.galnodex.datamobile.toir.core.bus.ActivityEvent
import com.galnodex.datamobile.toir.core.bus.ActivityEventBus
import com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.logsList.DefectListScreenAction
import com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.logsList.DefectListScreenEvent
import com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.logsList.DefectListScreenState
import com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.logsList.DefectListViewModel
import com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.logsList.DefectListViewModel.Event

/**
 * Keeps no state of its own; the screenState it changes is the same instance its creator passed
 * in.
 */
class DefectListViewModelEventHandler(
    private val screenState: DefectListScreenState,
    private val activityEventBus: ActivityEventBus
) {
    /**
     * Each callback is awaited in line, so handle returns only after the caller's action or
     * notification handler has finished.
     */
    suspend fun handle(
        event: DefectListViewModel.Event,
        onScreenAction: suspend (DefectListScreenAction) -> Unit,
        onNotificationEvent: suspend (DefectListScreenEvent.Notification) -> Unit
    ) {
        when (event) {
            is Event.LoadDefects -> {
                handleLoadDefectsEvent(event, onNotificationEvent)
            }

            is Event.CheckUnsyncedPhotos -> {
                handleCheckUnsyncedPhotosEvent(event, onScreenAction, onNotificationEvent)
            }

            is Event.UnloadPhotos -> {
                handleUnloadPhotosEvent(event, onNotificationEvent)
            }

            is Event.CreateNewDefect -> {
                onScreenAction(DefectListScreenAction.NavigateCreateNewDefect)
            }

            is Event.OpenDefect -> {
                onScreenAction(DefectListScreenAction.OpenDefect(event.defect))
            }

            // Bulk unload, bulk delete and single-defect menu operations only report progress here
            // and leave screenState untouched.
            Event.UnloadAll.Started -> {
                onNotificationEvent(DefectListScreenEvent.Notification.UnloadAll.InProcess)
            }

            Event.UnloadAll.Finished -> {
                onNotificationEvent(DefectListScreenEvent.Notification.UnloadAll.Finished)
            }

            Event.DeleteAll.Started -> {
                onNotificationEvent(DefectListScreenEvent.Notification.DeleteAll.InProcess)
            }

            Event.DeleteAll.Finished -> {
                onNotificationEvent(DefectListScreenEvent.Notification.DeleteAll.Finished)
            }

            Event.DefectMenuItem.Unload.Started -> {
                onNotificationEvent(DefectListScreenEvent.Notification.DefectMenuItem.Unload.InProcess)
            }

            Event.DefectMenuItem.Unload.Finished -> {
                onNotificationEvent(DefectListScreenEvent.Notification.DefectMenuItem.Unload.Finished)
            }

            Event.DefectMenuItem.Delete.Started -> {
                onNotificationEvent(DefectListScreenEvent.Notification.DefectMenuItem.Delete.InProcess)
            }

            Event.DefectMenuItem.Delete.Finished -> {
                onNotificationEvent(DefectListScreenEvent.Notification.DefectMenuItem.Delete.Finished)
            }

            is Event.Fail -> {
                // The content state is reset before notifying, so the screen has already left any
                // loading state when the failure is reported.
                screenState.setUsualContentState()
                onNotificationEvent(DefectListScreenEvent.Notification.Fail(event.failure))
            }

            is Event.DefectMenuItem.Delete.ConfirmDelete -> {
                onScreenAction(DefectListScreenAction.ShowConfirmToDeleteDefect(event.defect))
            }

            is Event.FilterChanged -> {
                // A filter change only updates state; this handler starts no reload for it.
                screenState.updateFilter(event.filter)
            }

            Event.CreateNewDefect -> {}

            is Event.CheckLicense -> {
                handleCheckLicenseEvent(event, onNotificationEvent)
            }
        }
    }

    private suspend fun handleLoadDefectsEvent(
        event: Event.LoadDefects,
        onNotificationEvent: suspend (DefectListScreenEvent.Notification) -> Unit
    ) {
        when (event) {
            Event.LoadDefects.InProcess -> {
                // This loading state lasts until a Failed or Finished stage arrives or a generic
                // Fail event resets it.
                screenState.setLoadingContentState()
            }

            is Event.LoadDefects.Failed -> {
                // Unlike the generic Fail branch, this one sends the notification before it clears
                // the loading state.
                val fail = DefectListScreenEvent.Notification.Fail(event.failure)
                onNotificationEvent(fail)
                screenState.setUsualContentState()
            }

            is Event.LoadDefects.Finished -> {
                // The list is replaced before the loading state ends, so the usual content state
                // never shows the previous list.
                screenState.updateDefectsList(event.defects)
                screenState.setUsualContentState()
            }
        }
    }

    private suspend fun handleCheckUnsyncedPhotosEvent(
        event: Event.CheckUnsyncedPhotos,
        onScreenAction: suspend (DefectListScreenAction) -> Unit,
        onNotificationEvent: suspend (DefectListScreenEvent.Notification) -> Unit
    ) {
        when (event) {
            Event.CheckUnsyncedPhotos.InProcess -> {
                onNotificationEvent(DefectListScreenEvent.Notification.CheckUnsyncedPhotos.InProcess)
            }

            is Event.CheckUnsyncedPhotos.Failed -> {
                // A failed photo check leaves screenState unchanged and is reported with the same
                // generic Fail notification as other failures.
                onNotificationEvent(DefectListScreenEvent.Notification.Fail(event.failure))
            }

            Event.CheckUnsyncedPhotos.Finished -> {
                onNotificationEvent(DefectListScreenEvent.Notification.CheckUnsyncedPhotos.Finished)
            }

            is Event.CheckUnsyncedPhotos.Exists -> {
                // When unsynced photos exist, the user is asked to confirm unloading them, and the
                // found photos are carried in the action.
                onScreenAction(DefectListScreenAction.ShowConfirmToUnloadPhotos(event.photos))
            }
        }
    }

    private suspend fun handleUnloadPhotosEvent(
        event: Event.UnloadPhotos,
        onNotificationEvent: suspend (DefectListScreenEvent.Notification) -> Unit,
    ) {
        when (event) {
            Event.UnloadPhotos.InProcess -> {
                onNotificationEvent(DefectListScreenEvent.Notification.UnloadPhotos.InProcess)
            }

            is Event.UnloadPhotos.Failed -> {
                onNotificationEvent(DefectListScreenEvent.Notification.Fail(event.failure))
            }

            Event.UnloadPhotos.Finished -> {
                onNotificationEvent(DefectListScreenEvent.Notification.UnloadPhotos.Finished)
            }
        }
    }

    private suspend fun handleCheckLicenseEvent(
        event: Event.CheckLicense,
        onNotificationEvent: suspend (DefectListScreenEvent.Notification) -> Unit,
    ) {
        when (event) {
            Event.CheckLicense.InProcess -> {
                onNotificationEvent(DefectListScreenEvent.Notification.CheckLicense.InProcess)
            }

            is Event.CheckLicense.Failed -> {
                // A failed license check is sent on the activity bus instead of as a screen
                // notification, and this branch sends no CheckLicense.Finished notification.
                activityEventBus.sendEvent(ActivityEvent.ShowLicenseWarning)
            }

            Event.CheckLicense.Finished -> {
                onNotificationEvent(DefectListScreenEvent.Notification.CheckLicense.Finished)
            }
        }
    }
}
