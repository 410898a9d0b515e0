/*
 * Applies load-data view-model events to the shared `LoadDataScreenState`, and emits screen
 * actions and notification events through callbacks the caller passes on each call. Loading
 * lifecycle events update the state first and then notify. The finished branch depends on this
 * order because it reads `bookProgressItems` to choose its message. Progress events only write to
 * the state, per book type or as whole FTP and Yandex Disk progress values. The only state read
 * back is `exitAfterCancelLoading` and `bookProgressItems`.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.loadData.handler

import com.galnodex.datamobile.toir.domain.entities.LoadingProgress
import com.galnodex.datamobile.toir.ui.presentation.main.loadData.LoadDataScreenAction
import com.galnodex.datamobile.toir.ui.presentation.main.loadData.LoadDataScreenEvent
import com.galnodex.datamobile.toir.ui.presentation.main.loadData.LoadDataScreenState
import com.galnodex.datamobile.toir.ui.presentation.main.loadData.LoadDataViewModel

class LoadDataViewModelEventHandler(
    private val screenState: LoadDataScreenState
) {
    /**
     * Dispatches on the event type. Confirmation events map one-to-one to dialog actions, and
     * loading and progress events go to the private extensions below.
     */
    suspend fun handle(
        event: LoadDataViewModel.Event,
        onScreenAction: suspend (LoadDataScreenAction) -> Unit,
        onNotificationEvent: suspend (LoadDataScreenEvent.Notification) -> Unit
    ) {
        when (event) {
            is LoadDataViewModel.Event.RequestLogoutAfterLoadingUsers -> {
                // The users-loaded notification is sent first, and the `Logout` action follows in
                // the same call.
                onNotificationEvent(LoadDataScreenEvent.Notification.LogoutAfterLoadUsers)
                onScreenAction(LoadDataScreenAction.Logout)
            }

            is LoadDataViewModel.Event.ConfirmCancelLoading -> {
                onScreenAction(LoadDataScreenAction.ShowConfirmCancelLoading)
            }

            is LoadDataViewModel.Event.ConfirmCancelLoadingAndNavigateBack -> {
                onScreenAction(LoadDataScreenAction.ShowConfirmCancelLoadingAndExit)
            }

            is LoadDataViewModel.Event.Loading -> {
                event.handleLoadingEvent(onScreenAction, onNotificationEvent)
            }

            is LoadDataViewModel.Event.FileProgress -> {
                event.handleFileProgressEvent()
            }

            is LoadDataViewModel.Event.OnlineProgress -> {
                event.handleOnlineProgressEvent()
            }

            is LoadDataViewModel.Event.FtpProgress -> {
                event.handleFtpProgressEvent()
            }

            is LoadDataViewModel.Event.YandexDiskProgress -> {
                event.handleYandexDiskProgressEvent()
            }
        }
    }

    private suspend fun LoadDataViewModel.Event.Loading.handleLoadingEvent(
        onScreenAction: suspend (LoadDataScreenAction) -> Unit,
        onNotificationEvent: suspend (LoadDataScreenEvent.Notification) -> Unit
    ) {
        // Every branch updates the screen state before emitting its notification, so the state
        // already reflects the outcome when the notification is handled.
        when (this) {
            is LoadDataViewModel.Event.Loading.InProcess -> {
                // Puts the state into its before-loading form as soon as loading starts. The
                // matching notification produces no message.
                screenState.setBeforeLoadingState()
                onNotificationEvent(LoadDataScreenEvent.Notification.Loading.InProcess)
            }

            is LoadDataViewModel.Event.Loading.Failed -> {
                screenState.setFinishedState()
                onNotificationEvent(LoadDataScreenEvent.Notification.Loading.Failed(failure))
            }

            is LoadDataViewModel.Event.Loading.Canceled -> {
                screenState.setFinishedState()
                onNotificationEvent(LoadDataScreenEvent.Notification.Loading.Canceled)
                // After a cancel, the screen exits only when this flag is set in the state.
                // Otherwise it stays, showing only the cancel warning.
                if (screenState.exitAfterCancelLoading) {
                    onScreenAction(LoadDataScreenAction.Exit)
                }
            }

            is LoadDataViewModel.Event.Loading.Finished -> {
                screenState.setFinishedState()
                // The outcome depends only on whether any book progress was recorded. With zero
                // items, the user gets the empty-data warning. With one or more items, for example
                // a single book type, the user gets the finished success message.
                if (screenState.bookProgressItems.isEmpty()) {
                    onNotificationEvent(LoadDataScreenEvent.Notification.Loading.Finished.WithEmptyData)
                } else {
                    onNotificationEvent(LoadDataScreenEvent.Notification.Loading.Finished.WithSomeData)
                }
            }
        }
    }

    /**
     * Progress is keyed by `fileType`. A running update stores the loaded amount for that type,
     * and a failure stores the failure against the same type.
     */
    private fun LoadDataViewModel.Event.FileProgress.handleFileProgressEvent() {
        when (loadingProgress) {
            is LoadingProgress.FileProgress.InProcess -> {
                screenState.setBookProgress(loadingProgress.fileType, loadingProgress.loaded)
            }

            is LoadingProgress.FileProgress.Failed -> {
                screenState.setBookProgressError(
                    loadingProgress.fileType,
                    loadingProgress.failure
                )
            }
        }
    }

    /**
     * Handled like file progress, writing to the same per-type book progress in the state.
     */
    private fun LoadDataViewModel.Event.OnlineProgress.handleOnlineProgressEvent() {
        when (loadingProgress) {
            is LoadingProgress.OnlineProgress.InProcess -> {
                screenState.setBookProgress(loadingProgress.fileType, loadingProgress.loaded)
            }

            is LoadingProgress.OnlineProgress.Failed -> {
                screenState.setBookProgressError(
                    loadingProgress.fileType,
                    loadingProgress.failure
                )
            }
        }
    }

    /**
     * The whole FTP progress value is handed to the state without inspection.
     */
    private fun LoadDataViewModel.Event.FtpProgress.handleFtpProgressEvent() {
        screenState.setFtpProgress(loadingProgress)
    }

    /**
     * The whole Yandex Disk progress value is handed to the state without inspection.
     */
    private fun LoadDataViewModel.Event.YandexDiskProgress.handleYandexDiskProgressEvent() {
        screenState.setYaDiskProgress(loadingProgress)
    }
}
