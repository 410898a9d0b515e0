/*
 * Routes view-model events to one of three outcomes: navigation or bottom-sheet actions through
 * onScreenAction, user messages through onNotificationEvent, or writes into the shared
 * NodeCardScreenState. handle first matches the cases that need a screen action or node state.
 * Everything else falls to the else branch, where a nested when passes each event family to a
 * private helper. UpdateBottomSheet and ImagesBottomSheet show up in those helpers as empty
 * branches because handle has already matched them. Both callbacks are suspend, so handle must run
 * in a coroutine, and each event makes at most one callback call.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books.node.nodeCard.handler

import com.galnodex.datamobile.toir.ui.presentation.main.books.node.nodeCard.NodeCardScreenAction
import com.galnodex.datamobile.toir.ui.presentation.main.books.node.nodeCard.NodeCardScreenEvent
import com.galnodex.datamobile.toir.ui.presentation.main.books.node.nodeCard.NodeCardScreenState
import com.galnodex.datamobile.toir.ui.presentation.main.books.node.nodeCard.NodeCardViewModel

/**
 * Holds the screen state given by its creator and only writes to it through its update methods, so
 * the screen reads the results from that same object.
 */
class NodeCardViewModelEventHandler(private val screenState: NodeCardScreenState) {
    suspend fun handle(
        event: NodeCardViewModel.Event,
        onScreenAction: suspend (NodeCardScreenAction) -> Unit,
        onNotificationEvent: suspend (NodeCardScreenEvent.Notification) -> Unit,
    ) {
        // Order matters here: these specific subtypes are matched before the else branch.
        // LoadImages.UpdateBottomSheet becomes ShowImages here and never reaches the empty branch
        // in handleLoadImagesEvent.
        when (event) {
            is NodeCardViewModel.Event.NavigateTo.EnterOperateTime -> {
                // unitId and operationId are passed to the action in that order, the same as for
                // NavigateToDefect below.
                onScreenAction(
                    NodeCardScreenAction.NavigateToOperateTime(
                        event.unitId,
                        event.operationId
                    )
                )
            }

            is NodeCardViewModel.Event.NavigateTo.RegisterDefect -> {
                onScreenAction(
                    NodeCardScreenAction.NavigateToDefect(
                        event.unitId,
                        event.operationId
                    )
                )
            }

            is NodeCardViewModel.Event.NavigateTo.Repair -> {
                // Repair navigation carries only the unit id, with no operation id.
                onScreenAction(NodeCardScreenAction.NavigateToRepair(event.unitId))
            }

            is NodeCardViewModel.Event.LoadImages.UpdateBottomSheet -> {
                // Both this event and ImageClick.ImagesBottomSheet below lead to the same
                // ShowImages action.
                onScreenAction(NodeCardScreenAction.ShowImages)
            }

            is NodeCardViewModel.Event.ImageClick.ImagesBottomSheet -> {
                onScreenAction(NodeCardScreenAction.ShowImages)
            }

            is NodeCardViewModel.Event.LoadNode.Fail -> {
                // A failed node load becomes the generic Failed notification and does not touch
                // the screen state.
                onNotificationEvent(NodeCardScreenEvent.Notification.Failed(event.failure))
            }

            is NodeCardViewModel.Event.LoadNode.Loaded -> {
                // The node and its group name are written as two separate state updates, and no
                // notification is sent.
                screenState.updateNode(event.node)
                screenState.updateGroupName(event.groupName)
            }

            else -> {
                // Dispatches by event family. An event that reaches this point but belongs to none
                // of these five families does nothing.
                when (event) {
                    is NodeCardViewModel.Event.LoadImages -> handleLoadImagesEvent(
                        event,
                        onNotificationEvent
                    )

                    is NodeCardViewModel.Event.LoadPreviews -> handleLoadPreviewsEvent(
                        event,
                        onNotificationEvent
                    )

                    is NodeCardViewModel.Event.DownloadImagesFromFtp -> handleDownloadImagesFromFtpEvent(
                        event,
                        onNotificationEvent
                    )

                    is NodeCardViewModel.Event.DownloadImagesFromYandexDisk -> handleDownloadImagesFromYandexDiskEvent(
                        event,
                        onNotificationEvent
                    )

                    is NodeCardViewModel.Event.ImageClick -> handleImageClickEvent(event)
                }
            }
        }
    }

    private suspend fun handleLoadImagesEvent(
        event: NodeCardViewModel.Event.LoadImages,
        onNotificationEvent: suspend (NodeCardScreenEvent.Notification) -> Unit,
    ) {
        when (event) {
            is NodeCardViewModel.Event.LoadImages.Failed -> {
                onNotificationEvent(NodeCardScreenEvent.Notification.Failed(event.failure))
            }

            is NodeCardViewModel.Event.LoadImages.Finished -> {
                // Only Finished writes images. Failed sends a notification and leaves the images
                // already in the state unchanged.
                screenState.updateImages(event.images)
            }

            // Bottom sheet update is handled in handle() as a screen action
            NodeCardViewModel.Event.LoadImages.UpdateBottomSheet -> {}
        }
    }

    private suspend fun handleLoadPreviewsEvent(
        event: NodeCardViewModel.Event.LoadPreviews,
        onNotificationEvent: suspend (NodeCardScreenEvent.Notification) -> Unit,
    ) {
        when (event) {
            is NodeCardViewModel.Event.LoadPreviews.Failed -> {
                onNotificationEvent(NodeCardScreenEvent.Notification.Failed(event.failure))
            }

            is NodeCardViewModel.Event.LoadPreviews.Finished -> {
                // As with images, only Finished replaces the previews, and Failed leaves the
                // current ones in place.
                screenState.updatePreviews(event.previews)
            }
        }
    }

    private suspend fun handleDownloadImagesFromFtpEvent(
        event: NodeCardViewModel.Event.DownloadImagesFromFtp,
        onNotificationEvent: suspend (NodeCardScreenEvent.Notification) -> Unit,
    ) {
        // Each FTP download stage maps to the notification of the same name. The screen state is
        // never changed, so download progress shows only through notifications.
        when (event) {
            NodeCardViewModel.Event.DownloadImagesFromFtp.InProcess -> {
                onNotificationEvent(NodeCardScreenEvent.Notification.DownloadImagesFromFtp.InProcess)
            }

            is NodeCardViewModel.Event.DownloadImagesFromFtp.Failed -> {
                onNotificationEvent(NodeCardScreenEvent.Notification.DownloadImagesFromFtp.Failed(event.failure))
            }

            NodeCardViewModel.Event.DownloadImagesFromFtp.Finished -> {
                onNotificationEvent(NodeCardScreenEvent.Notification.DownloadImagesFromFtp.Finished)
            }
        }
    }

    private suspend fun handleDownloadImagesFromYandexDiskEvent(
        event: NodeCardViewModel.Event.DownloadImagesFromYandexDisk,
        onNotificationEvent: suspend (NodeCardScreenEvent.Notification) -> Unit,
    ) {
        // This mirrors the FTP helper for the Yandex Disk download: InProcess, Failed and Finished
        // each become the matching notification.
        when (event) {
            NodeCardViewModel.Event.DownloadImagesFromYandexDisk.InProcess -> {
                onNotificationEvent(NodeCardScreenEvent.Notification.DownloadImagesFromYandexDisk.InProcess)
            }

            is NodeCardViewModel.Event.DownloadImagesFromYandexDisk.Failed -> {
                onNotificationEvent(NodeCardScreenEvent.Notification.DownloadImagesFromYandexDisk.Failed(event.failure))
            }

            NodeCardViewModel.Event.DownloadImagesFromYandexDisk.Finished -> {
                onNotificationEvent(NodeCardScreenEvent.Notification.DownloadImagesFromYandexDisk.Finished)
            }
        }
    }

    /**
     * Not suspend, because no branch calls a callback. The only case is already turned into
     * ShowImages by handle.
     */
    private fun handleImageClickEvent(event: NodeCardViewModel.Event.ImageClick) {
        when (event) {
            // Showing the bottom sheet is handled in handle() as a screen action
            NodeCardViewModel.Event.ImageClick.ImagesBottomSheet -> {}
        }
    }
}
