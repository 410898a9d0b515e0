/*
 * Turns events from the checklist documents ViewModel into two kinds of output the caller
 * supplies: screen actions through onScreenAction and notifications through onNotificationEvent.
 * The public handle method dispatches on the event type. It passes grouped events (document
 * unload, photo checks, completion, completed-doc lookup and unload, license) to private helpers.
 * Each helper maps InProcess, Finished and Failed style subtypes onto matching notifications. The
 * only state touched directly is the shared ChecklistDocumentsScreenState, where a filter change
 * also rebuilds the swipe menu items, and the activity event bus, which is used only when a
 * license check fails.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.documents.handler

import com.galnodex.datamobile.toir.core.bus.ActivityEvent
import com.galnodex.datamobile.toir.core.bus.ActivityEventBus
import com.galnodex.datamobile.toir.domain.enums.toir.ChecklistDocListFilterStatus
import com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.documents.ChecklistDocumentsScreenAction
import com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.documents.ChecklistDocumentsScreenEvent
import com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.documents.ChecklistDocumentsScreenState
import com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.documents.ChecklistDocumentsViewModel
import com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.documents.view.FinishedMenuItem
import com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.documents.view.InWorkMenuItem

/**
 * Holds no state of its own. screenState is shared with whoever built this handler, so filter and
 * menu updates made here are visible wherever that state is read.
 */
class ChecklistDocumentsViewModelEventHandler(
    private val screenState: ChecklistDocumentsScreenState,
    private val activityEventBus: ActivityEventBus
) {

    /**
     * Each branch makes at most one callback call, and FilterChanged makes none because it only
     * mutates screenState. Most failures that carry a failure object are forwarded as the generic
     * Notification.Fail. Because the callbacks are suspend functions, each output is awaited
     * before the next step runs.
     */
    suspend fun handle(
        event: ChecklistDocumentsViewModel.Event,
        onScreenAction: suspend (ChecklistDocumentsScreenAction) -> Unit,
        onNotificationEvent: suspend (ChecklistDocumentsScreenEvent.Notification) -> Unit
    ) {
        // Branch order matters here. FailWithCommitComplete is a subtype of DocMenuItem.Unload, so
        // it has to be tested first. Placed below the Unload branch, it would fall into
        // handleEventUnload, which ignores it, and ShowCommitCompleteUnloadDoc would never be
        // sent.
        when (event) {
            is ChecklistDocumentsViewModel.Event.DocMenuItem.Unload.FailWithCommitComplete -> {
                // This failed unload goes out as a screen action carrying both the document and
                // the failure, rather than as a bare failure notification.
                onScreenAction.invoke(
                    ChecklistDocumentsScreenAction.ShowCommitCompleteUnloadDoc(
                        event.doc,
                        event.failure
                    )
                )
                return
            }

            is ChecklistDocumentsViewModel.Event.DocMenuItem.Unload -> {
                handleEventUnload(event, onNotificationEvent)
            }

            is ChecklistDocumentsViewModel.Event.UnloadCompletedDocs -> {
                handleUnloadCompletedDocsEvent(event, onNotificationEvent)
            }

            is ChecklistDocumentsViewModel.Event.GetCompletedDocsToUnload -> {
                handleGetCompletedDocsToUnloadEvent(event, onNotificationEvent)
            }

            is ChecklistDocumentsViewModel.Event.CompleteDoc -> {
                handleCompleteDocEvent(event, onNotificationEvent)
            }

            is ChecklistDocumentsViewModel.Event.CheckUnsyncedPhotos -> {
                handleCheckUnsyncedPhotosEvent(event, onScreenAction, onNotificationEvent)
            }

            is ChecklistDocumentsViewModel.Event.UnloadPhotos -> {
                handleUnloadPhotosEvent(event, onNotificationEvent)
            }

            // === Общие события ===
            is ChecklistDocumentsViewModel.Event.FilterChanged -> {
                // The filter must be stored before updateSwipeItems runs, because that method
                // reads screenState.filter to pick the menu set. For example, switching to
                // COMPLETED first stores COMPLETED and then installs the FinishedMenuItem entries.
                screenState.updateFilter(event.filter)
                updateSwipeItems()
            }

            is ChecklistDocumentsViewModel.Event.NeedUnloadDocs -> {
                onScreenAction.invoke(
                    ChecklistDocumentsScreenAction.ShowUnloadCompletedDocs(event.docs)
                )
            }

            is ChecklistDocumentsViewModel.Event.OpenDoc -> {
                // The screen action receives only the document id, not the whole document from the
                // event.
                onScreenAction.invoke(
                    ChecklistDocumentsScreenAction.OpenDoc(event.document.id)
                )
            }

            is ChecklistDocumentsViewModel.Event.Fail -> {
                onNotificationEvent.invoke(
                    ChecklistDocumentsScreenEvent.Notification.Fail(event.failure)
                )
            }

            is ChecklistDocumentsViewModel.Event.CheckLicense -> {
                handleCheckLicenseEvent(event, onNotificationEvent)
            }
        }
    }

    /**
     * Of the four subtypes, only Exists becomes a screen action, carrying the found photos to
     * ShowConfirmToUnloadPhotos. Progress, completion and failure become notifications, with
     * failure wrapped in the generic Fail.
     */
    private suspend fun handleCheckUnsyncedPhotosEvent(
        event: ChecklistDocumentsViewModel.Event.CheckUnsyncedPhotos,
        onScreenAction: suspend (ChecklistDocumentsScreenAction) -> Unit,
        onNotificationEvent: suspend (ChecklistDocumentsScreenEvent.Notification) -> Unit
    ) {
        when (event) {
            is ChecklistDocumentsViewModel.Event.CheckUnsyncedPhotos.InProcess -> {
                onNotificationEvent.invoke(
                    ChecklistDocumentsScreenEvent.Notification.CheckUnsyncedPhotos.InProcess
                )
            }

            is ChecklistDocumentsViewModel.Event.CheckUnsyncedPhotos.Failed -> {
                onNotificationEvent.invoke(
                    ChecklistDocumentsScreenEvent.Notification.Fail(event.failure)
                )
            }

            is ChecklistDocumentsViewModel.Event.CheckUnsyncedPhotos.Finished -> {
                onNotificationEvent.invoke(
                    ChecklistDocumentsScreenEvent.Notification.CheckUnsyncedPhotos.Finished
                )
            }

            is ChecklistDocumentsViewModel.Event.CheckUnsyncedPhotos.Exists -> {
                onScreenAction.invoke(
                    ChecklistDocumentsScreenAction.ShowConfirmToUnloadPhotos(event.photos)
                )
            }
        }
    }

    /**
     * Maps the photo upload lifecycle one to one onto notifications: InProcess and Finished go to
     * their UnloadPhotos counterparts, and Failed goes to the generic Fail with the failure.
     */
    private suspend fun handleUnloadPhotosEvent(
        event: ChecklistDocumentsViewModel.Event.UnloadPhotos,
        onNotificationEvent: suspend (ChecklistDocumentsScreenEvent.Notification) -> Unit
    ) {
        when (event) {
            is ChecklistDocumentsViewModel.Event.UnloadPhotos.InProcess -> {
                onNotificationEvent.invoke(
                    ChecklistDocumentsScreenEvent.Notification.UnloadPhotos.InProcess
                )
            }

            is ChecklistDocumentsViewModel.Event.UnloadPhotos.Failed -> {
                onNotificationEvent.invoke(
                    ChecklistDocumentsScreenEvent.Notification.Fail(event.failure)
                )
            }

            is ChecklistDocumentsViewModel.Event.UnloadPhotos.Finished -> {
                onNotificationEvent.invoke(
                    ChecklistDocumentsScreenEvent.Notification.UnloadPhotos.Finished
                )
            }
        }
    }

    /**
     * Only progress and finished states are handled in this method; there is no failure subtype
     * here.
     */
    private suspend fun handleCompleteDocEvent(
        event: ChecklistDocumentsViewModel.Event.CompleteDoc,
        onNotificationEvent: suspend (ChecklistDocumentsScreenEvent.Notification) -> Unit
    ) {
        when (event) {
            is ChecklistDocumentsViewModel.Event.CompleteDoc.Finished -> {
                onNotificationEvent.invoke(
                    ChecklistDocumentsScreenEvent.Notification.CompleteDoc.Finished
                )
            }

            is ChecklistDocumentsViewModel.Event.CompleteDoc.InProcess -> {
                onNotificationEvent.invoke(
                    ChecklistDocumentsScreenEvent.Notification.CompleteDoc.InProcess
                )
            }
        }
    }

    /**
     * NoDocumentsForUnload is reported separately from Finished, so an empty lookup can be told
     * apart from a successful one. None of these subtypes passes documents on; within this class,
     * a list to unload reaches the screen only through NeedUnloadDocs in handle.
     */
    private suspend fun handleGetCompletedDocsToUnloadEvent(
        event: ChecklistDocumentsViewModel.Event.GetCompletedDocsToUnload,
        onNotificationEvent: suspend (ChecklistDocumentsScreenEvent.Notification) -> Unit
    ) {
        when (event) {
            is ChecklistDocumentsViewModel.Event.GetCompletedDocsToUnload.InProcess -> {
                onNotificationEvent.invoke(
                    ChecklistDocumentsScreenEvent.Notification.GetCompletedDocsToUnload.InProcess
                )
            }

            is ChecklistDocumentsViewModel.Event.GetCompletedDocsToUnload.Failed -> {
                onNotificationEvent.invoke(
                    ChecklistDocumentsScreenEvent.Notification.Fail(event.failure)
                )
            }

            is ChecklistDocumentsViewModel.Event.GetCompletedDocsToUnload.Finished -> {
                onNotificationEvent.invoke(
                    ChecklistDocumentsScreenEvent.Notification.GetCompletedDocsToUnload.Finished
                )
            }

            is ChecklistDocumentsViewModel.Event.GetCompletedDocsToUnload.NoDocumentsForUnload -> {
                onNotificationEvent.invoke(
                    ChecklistDocumentsScreenEvent.Notification.GetCompletedDocsToUnload.NoDocumentsForUnload
                )
            }
        }
    }

    private suspend fun handleUnloadCompletedDocsEvent(
        event: ChecklistDocumentsViewModel.Event.UnloadCompletedDocs,
        onNotificationEvent: suspend (ChecklistDocumentsScreenEvent.Notification) -> Unit
    ) {
        when (event) {
            is ChecklistDocumentsViewModel.Event.UnloadCompletedDocs.InProcess -> {
                onNotificationEvent.invoke(
                    ChecklistDocumentsScreenEvent.Notification.UnloadCompletedDocs.InProcess
                )
            }

            is ChecklistDocumentsViewModel.Event.UnloadCompletedDocs.Failed -> {
                // Unlike the other helpers, failure here maps to a dedicated
                // UnloadCompletedDocs.Failed notification that carries no failure object, rather
                // than to the generic Fail.
                onNotificationEvent.invoke(
                    ChecklistDocumentsScreenEvent.Notification.UnloadCompletedDocs.Failed
                )
            }

            is ChecklistDocumentsViewModel.Event.UnloadCompletedDocs.Finished -> {
                onNotificationEvent.invoke(
                    ChecklistDocumentsScreenEvent.Notification.UnloadCompletedDocs.Finished
                )
            }
        }
    }

    /**
     * InProcess is reported as UnloadDoc.Started, so the event and notification names differ for
     * the same stage.
     */
    private suspend fun handleEventUnload(
        event: ChecklistDocumentsViewModel.Event.DocMenuItem.Unload,
        onNotificationEvent: suspend (ChecklistDocumentsScreenEvent.Notification) -> Unit
    ) {
        when (event) {
            is ChecklistDocumentsViewModel.Event.DocMenuItem.Unload.Finished -> {
                onNotificationEvent.invoke(
                    ChecklistDocumentsScreenEvent.Notification.UnloadDoc.Finished
                )
            }

            is ChecklistDocumentsViewModel.Event.DocMenuItem.Unload.InProcess -> {
                onNotificationEvent.invoke(
                    ChecklistDocumentsScreenEvent.Notification.UnloadDoc.Started
                )
            }

            // Shown as a screen action by handle()
            is ChecklistDocumentsViewModel.Event.DocMenuItem.Unload.FailWithCommitComplete -> {}
        }
    }

    /**
     * Builds the swipe menu from the current filter. Each call passes a fresh mutable list of all
     * entries of the matching enum: InWorkMenuItem for IN_WORK and FinishedMenuItem for COMPLETED.
     */
    private fun updateSwipeItems() {
        when (screenState.filter) {
            ChecklistDocListFilterStatus.IN_WORK -> {
                screenState.updateAvailableMenuItems(
                    InWorkMenuItem.entries.toMutableList()
                )
            }

            ChecklistDocListFilterStatus.COMPLETED -> {
                screenState.updateAvailableMenuItems(
                    FinishedMenuItem.entries.toMutableList()
                )
            }
        }
    }

    private suspend fun handleCheckLicenseEvent(
        event: ChecklistDocumentsViewModel.Event.CheckLicense,
        onNotificationEvent: suspend (ChecklistDocumentsScreenEvent.Notification) -> Unit
    ) {
        when (event) {
            // InProcess and Finished are matched by equality rather than with is. Failed carries a
            // failure, so it needs a type check.
            ChecklistDocumentsViewModel.Event.CheckLicense.InProcess -> {
                onNotificationEvent.invoke(
                    ChecklistDocumentsScreenEvent.Notification.CheckLicense.InProcess
                )
            }

            is ChecklistDocumentsViewModel.Event.CheckLicense.Failed -> {
                onNotificationEvent.invoke(
                    ChecklistDocumentsScreenEvent.Notification.CheckLicense.Failed(event.failure)
                )
                // After the notification, the license warning is also posted on the activity event
                // bus. This is the only use of activityEventBus in the class, so a failed license
                // check is the only path that sends output beyond the two screen callbacks.
                activityEventBus.sendEvent(ActivityEvent.ShowLicenseWarning)
            }

            ChecklistDocumentsViewModel.Event.CheckLicense.Finished -> {
                onNotificationEvent.invoke(
                    ChecklistDocumentsScreenEvent.Notification.CheckLicense.Finished
                )
            }
        }
    }
}
