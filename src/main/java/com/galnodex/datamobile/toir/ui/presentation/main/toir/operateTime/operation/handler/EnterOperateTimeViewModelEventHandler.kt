/*
 * Receives events from EnterOperateTimeViewModel and turns each one into up to three effects: a
 * change to EnterOperateTimeScreenState, a screen action passed to onScreenAction, and a
 * notification passed to onNotificationEvent. That notification usually ends up in the
 * notification handler. handle matches two bottom-sheet sub-events first. It then delegates each
 * event family to a private method. Most lifecycle events become the matching Notification one to
 * one. Finished events for loading data, images and previews are where the state gets written, and
 * these are the only state changes the handler makes. Image bottom sheets are built from the state
 * current at the time of the event, so loads must update the state before a sheet is requested.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.operation.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.domain.enums.ExchangeItemSource
import com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.operation.EnterOperateTimeScreenAction
import com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.operation.EnterOperateTimeScreenEvent
import com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.operation.EnterOperateTimeScreenState
import com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.operation.EnterOperateTimeViewModel

/**
 * Created once per composition position. Without remember keys, a different screenState passed
 * later is ignored and the first one keeps being used.
 */
@Composable
fun rememberEnterOperateTimeViewModelEventHandler(
    screenState: EnterOperateTimeScreenState,
): EnterOperateTimeViewModelEventHandler = remember {
    EnterOperateTimeViewModelEventHandler(screenState)
}

/**
 * Holds only the screen state. Both callbacks are passed on every call, so the caller decides
 * where actions and notifications go.
 */
class EnterOperateTimeViewModelEventHandler(
    private val screenState: EnterOperateTimeScreenState
) {
    /**
     * Dispatches one view-model event. Both callbacks are suspend functions and are awaited in
     * order, so an event that triggers two effects runs them sequentially within the caller's
     * coroutine.
     */
    suspend fun handle(
        event: EnterOperateTimeViewModel.Event,
        onScreenAction: suspend (EnterOperateTimeScreenAction) -> Unit,
        onNotificationEvent: suspend (EnterOperateTimeScreenEvent.Notification) -> Unit
    ) {
        // Kotlin takes the first matching branch. If ImagesBottomSheet were placed below the
        // ImageClick branch, it would reach handleImageClickEvent, which does nothing. Likewise,
        // UpdateBottomSheet below LoadImages would hit its empty branch there, and no sheet would
        // ever open.
        when (event) {
            // Specific sub-events must be matched before their parent event types
            is EnterOperateTimeViewModel.Event.ImageClick.ImagesBottomSheet -> {
                // Ids are read from the current operate log. When the log has not loaded yet, both
                // are null and no sheet is shown.
                val unitId = screenState.operateLog?.unit?.id
                val nodeId = screenState.operateLog?.node?.id
                // A node sheet and a unit sheet both receive the same screenState.images list.
                // Only the id and source passed with it differ. Any other image source, or a
                // missing id, produces no action.
                if (event.imageSource == ExchangeItemSource.BookItem.NodeBook) nodeId?.let {
                    onScreenAction(
                        EnterOperateTimeScreenAction.ShowImages(
                            screenState.images, nodeId,
                            ExchangeItemSource.BookItem.NodeBook
                        )
                    )
                }
                else if (event.imageSource == ExchangeItemSource.BookItem.UnitBook) unitId?.let {
                    onScreenAction(
                        EnterOperateTimeScreenAction.ShowImages(
                            screenState.images, unitId,
                            ExchangeItemSource.BookItem.UnitBook
                        )
                    )
                }
            }

            is EnterOperateTimeViewModel.Event.LoadImages.UpdateBottomSheet -> {
                // Reopens or refreshes the sheet after images load. Unlike a click, it also
                // supports the operate log's own photos, so the operate log id is read as well.
                val unitId = screenState.operateLog?.unit?.id
                val nodeId = screenState.operateLog?.node?.id
                val operateLogId = screenState.operateLog?.id
                if (event.imageSource == ExchangeItemSource.BookItem.NodeBook) nodeId?.let {
                    onScreenAction(
                        EnterOperateTimeScreenAction.ShowImages(
                            screenState.images, nodeId,
                            ExchangeItemSource.BookItem.NodeBook
                        )
                    )
                }
                else if (event.imageSource == ExchangeItemSource.BookItem.UnitBook) unitId?.let {
                    onScreenAction(
                        EnterOperateTimeScreenAction.ShowImages(
                            screenState.images, unitId,
                            ExchangeItemSource.BookItem.UnitBook
                        )
                    )
                }
                else if (event.imageSource == ExchangeItemSource.OperationItem.ToirOperateLog) operateLogId?.let {
                    // Operation photos are held separately from book images. The sheet is shown
                    // only when both the operate log id and operationPhotos are non-null.
                    screenState.operationPhotos?.let { operationPhotos ->
                        onScreenAction(
                            EnterOperateTimeScreenAction.ShowImages(
                                operationPhotos, operateLogId,
                                ExchangeItemSource.OperationItem.ToirOperateLog
                            )
                        )
                    }
                }
            }

            //GENERAL
            is EnterOperateTimeViewModel.Event.LoadData ->
                handleLoadDataEvent(event, onScreenAction, onNotificationEvent)
            is EnterOperateTimeViewModel.Event.Finish ->
                handleFinishEvent(event, onScreenAction, onNotificationEvent)
            is EnterOperateTimeViewModel.Event.Update ->
                handleUpdateEvent(event, onNotificationEvent)
            is EnterOperateTimeViewModel.Event.LoadImages ->
                handleLoadImagesEvent(event, onNotificationEvent)
            is EnterOperateTimeViewModel.Event.LoadPreviews ->
                handleLoadPreviewsEvent(event, onNotificationEvent)
            is EnterOperateTimeViewModel.Event.DownloadImagesFromFtp ->
                handleDownloadImagesFromFtpEvent(event, onNotificationEvent)
            is EnterOperateTimeViewModel.Event.DownloadImagesFromYandexDisk ->
                handleDownloadImagesFromYandexDiskEvent(event, onNotificationEvent)
            is EnterOperateTimeViewModel.Event.ImageClick ->
                handleImageClickEvent(event)
        }
    }

    /**
     * Maps loading outcomes. Only Finished writes to the state, and the two not-loaded cases add a
     * blocking failure on top of the notification.
     */
    private suspend fun handleLoadDataEvent(
        event: EnterOperateTimeViewModel.Event.LoadData,
        onScreenAction: suspend (EnterOperateTimeScreenAction) -> Unit,
        onNotificationEvent: suspend (EnterOperateTimeScreenEvent.Notification) -> Unit
    ) {
        when (event) {
            is EnterOperateTimeViewModel.Event.LoadData.InProcess -> {
                onNotificationEvent(EnterOperateTimeScreenEvent.Notification.LoadData.InProcess)
            }
            is EnterOperateTimeViewModel.Event.LoadData.Failed -> {
                onNotificationEvent(
                    EnterOperateTimeScreenEvent.Notification.LoadData.Failed(event.failure)
                )
            }
            is EnterOperateTimeViewModel.Event.LoadData.Finished -> {
                // Data is stored and the usual state restored before the Finished notification
                // hides the progress. As a result, the screen content is already in place when the
                // spinner disappears.
                screenState.setData(event.operateLog, event.measures)
                screenState.setUsualState()
                onNotificationEvent(
                    EnterOperateTimeScreenEvent.Notification.LoadData.Finished
                )
            }
            is EnterOperateTimeViewModel.Event.LoadData.MeasuresNotLoaded -> {
                // The notification first hides the progress. The blocking failure is requested
                // afterwards, which tells the user that measures must be downloaded before this
                // screen can be used. UnitNotLoaded follows the same order, with a unit-download
                // failure.
                onNotificationEvent(
                    EnterOperateTimeScreenEvent.Notification.LoadData.MeasuresNotLoaded
                )
                onScreenAction(
                    EnterOperateTimeScreenAction.RequestShowBlockedFailure(
                        Failure.Feature.OperateTime.MeasuresDownloadRequired
                    )
                )
            }
            is EnterOperateTimeViewModel.Event.LoadData.UnitNotLoaded -> {
                onNotificationEvent(
                    EnterOperateTimeScreenEvent.Notification.LoadData.UnitNotLoaded
                )
                onScreenAction(
                    EnterOperateTimeScreenAction.RequestShowBlockedFailure(
                        Failure.Feature.OperateTime.UnitDownloadRequired
                    )
                )
            }
        }
    }

    private suspend fun handleFinishEvent(
        event: EnterOperateTimeViewModel.Event.Finish,
        onScreenAction: suspend (EnterOperateTimeScreenAction) -> Unit,
        onNotificationEvent: suspend (EnterOperateTimeScreenEvent.Notification) -> Unit
    ) {
        when (event) {
            is EnterOperateTimeViewModel.Event.Finish.InProcess -> {
                onNotificationEvent(EnterOperateTimeScreenEvent.Notification.Finish.InProcess)
            }
            is EnterOperateTimeViewModel.Event.Finish.Finished -> {
                // Navigation is requested before the Finished notification, so the hide-progress
                // and success-snackbar calls go to the notification bus after the screen has
                // already asked to leave.
                onScreenAction(EnterOperateTimeScreenAction.NavigateUp)
                onNotificationEvent(EnterOperateTimeScreenEvent.Notification.Finish.Finished)
            }
            is EnterOperateTimeViewModel.Event.Finish.Failed -> {
                onNotificationEvent(
                    EnterOperateTimeScreenEvent.Notification.Finish.Failed(event.failure)
                )
            }
        }
    }

    private suspend fun handleUpdateEvent(
        event: EnterOperateTimeViewModel.Event.Update,
        onNotificationEvent: suspend (EnterOperateTimeScreenEvent.Notification) -> Unit
    ) {
        // Pure one-to-one mapping, since an update changes no screen state here.
        when (event) {
            is EnterOperateTimeViewModel.Event.Update.InProcess -> {
                onNotificationEvent(EnterOperateTimeScreenEvent.Notification.Update.InProcess)
            }
            is EnterOperateTimeViewModel.Event.Update.Finished -> {
                onNotificationEvent(EnterOperateTimeScreenEvent.Notification.Update.Finished)
            }
            is EnterOperateTimeViewModel.Event.Update.Failed -> {
                onNotificationEvent(
                    EnterOperateTimeScreenEvent.Notification.Update.Failed(event.failure)
                )
            }
        }
    }

    private suspend fun handleLoadImagesEvent(
        event: EnterOperateTimeViewModel.Event.LoadImages,
        onNotificationEvent: suspend (EnterOperateTimeScreenEvent.Notification) -> Unit
    ) {
        when (event) {
            is EnterOperateTimeViewModel.Event.LoadImages.Failed -> {
                // Image load errors use the generic Failed notification, which hides any progress
                // and shows the error.
                onNotificationEvent(
                    EnterOperateTimeScreenEvent.Notification.Failed(event.failure)
                )
            }

            is EnterOperateTimeViewModel.Event.LoadImages.Finished -> {
                // Loaded images are routed by source. ToirOperateLog results go to
                // operationPhotos, while unit and node results share the single images list, so a
                // later load from one book replaces the other. Other sources are dropped, and
                // Finished sends no notification.
                when (event.imageSource) {
                    ExchangeItemSource.OperationItem.ToirOperateLog ->
                        screenState.updateOperationPhotos(event.images)

                    ExchangeItemSource.BookItem.UnitBook, ExchangeItemSource.BookItem.NodeBook ->
                        screenState.updateImages(event.images)

                    else -> {}
                }
            }

            // Handled in handle()
            is EnterOperateTimeViewModel.Event.LoadImages.UpdateBottomSheet -> {}
        }
    }

    private suspend fun handleLoadPreviewsEvent(
        event: EnterOperateTimeViewModel.Event.LoadPreviews,
        onNotificationEvent: suspend (EnterOperateTimeScreenEvent.Notification) -> Unit
    ) {
        when (event) {
            is EnterOperateTimeViewModel.Event.LoadPreviews.Failed -> {
                onNotificationEvent(
                    EnterOperateTimeScreenEvent.Notification.Failed(event.failure)
                )
            }

            is EnterOperateTimeViewModel.Event.LoadPreviews.Finished -> {
                // Previews are stored without any notification, because no progress was shown for
                // them here.
                screenState.updatePreviews(event.previews)
            }
        }
    }

    private suspend fun handleDownloadImagesFromFtpEvent(
        event: EnterOperateTimeViewModel.Event.DownloadImagesFromFtp,
        onNotificationEvent: suspend (EnterOperateTimeScreenEvent.Notification) -> Unit
    ) {
        when (event) {
            is EnterOperateTimeViewModel.Event.DownloadImagesFromFtp.InProcess -> {
                // The image source is passed through unchanged, because the notification handler
                // picks the progress title from it and shows nothing for sources other than the
                // two books.
                onNotificationEvent(
                    EnterOperateTimeScreenEvent.Notification.DownloadImagesFromFtp.InProcess(
                        event.imageSource
                    )
                )
            }
            is EnterOperateTimeViewModel.Event.DownloadImagesFromFtp.Failed -> {
                onNotificationEvent(
                    EnterOperateTimeScreenEvent.Notification.DownloadImagesFromFtp.Failed(event.failure)
                )
            }
            is EnterOperateTimeViewModel.Event.DownloadImagesFromFtp.Finished -> {
                onNotificationEvent(
                    EnterOperateTimeScreenEvent.Notification.DownloadImagesFromFtp.Finished
                )
            }
        }
    }

    private suspend fun handleDownloadImagesFromYandexDiskEvent(
        event: EnterOperateTimeViewModel.Event.DownloadImagesFromYandexDisk,
        onNotificationEvent: suspend (EnterOperateTimeScreenEvent.Notification) -> Unit
    ) {
        // Same mapping as the FTP handler, applied to Yandex Disk downloads.
        when (event) {
            is EnterOperateTimeViewModel.Event.DownloadImagesFromYandexDisk.InProcess -> {
                onNotificationEvent(
                    EnterOperateTimeScreenEvent.Notification.DownloadImagesFromYandexDisk.InProcess(
                        event.imageSource
                    )
                )
            }
            is EnterOperateTimeViewModel.Event.DownloadImagesFromYandexDisk.Failed -> {
                onNotificationEvent(
                    EnterOperateTimeScreenEvent.Notification.DownloadImagesFromYandexDisk.Failed(
                        event.failure
                    )
                )
            }
            is EnterOperateTimeViewModel.Event.DownloadImagesFromYandexDisk.Finished -> {
                onNotificationEvent(
                    EnterOperateTimeScreenEvent.Notification.DownloadImagesFromYandexDisk.Finished
                )
            }
        }
    }

    private fun handleImageClickEvent(
        event: EnterOperateTimeViewModel.Event.ImageClick
    ) {

    }
}
