/*
 * Turns UnitCardViewModel events into one of three outcomes: a UnitCardScreenAction sent to
 * onScreenAction, a notification sent to onNotificationEvent, or a direct update of the shared
 * UnitCardScreenState. handle is the entry point. It resolves navigation, bottom-sheet and
 * unit-load events itself and passes the image, preview and download event families to private
 * helpers, chosen by event type. The screen state is the only state held; it is given once at
 * construction and changed by unit, image and preview results. The callbacks are suspend
 * functions, so they run in order inside the caller's coroutine.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books.unit.unitCard.handler

import com.galnodex.datamobile.toir.ui.presentation.main.books.unit.unitCard.UnitCardScreenAction
import com.galnodex.datamobile.toir.ui.presentation.main.books.unit.unitCard.UnitCardScreenEvent
import com.galnodex.datamobile.toir.ui.presentation.main.books.unit.unitCard.UnitCardScreenState
import com.galnodex.datamobile.toir.ui.presentation.main.books.unit.unitCard.UnitCardViewModel

class UnitCardViewModelEventHandler(
    private val screenState: UnitCardScreenState
) {

    /**
     * An event type matched by neither the outer nor the inner when is dropped, with no callback
     * and no state change.
     */
    suspend fun handle(
        event: UnitCardViewModel.Event,
        onScreenAction: suspend (UnitCardScreenAction) -> Unit,
        onNotificationEvent: suspend (UnitCardScreenEvent.Notification) -> Unit
    ) {

        when (event) {
            is UnitCardViewModel.Event.NavigateTo.EnterOperateTime -> {
                // The event's operationId is carried over unchanged into the navigation action.
                onScreenAction(UnitCardScreenAction.NavigateToOperateTime(event.operationId))
            }

            is UnitCardViewModel.Event.NavigateTo.RegisterDefect -> {
                onScreenAction(UnitCardScreenAction.NavigateToDefect(event.operationId))
            }

            is UnitCardViewModel.Event.LoadImages.UpdateBottomSheet -> {
                // Two different events lead to the same ShowImages action: the bottom-sheet update
                // from image loading and a click on the images bottom sheet.
                onScreenAction(UnitCardScreenAction.ShowImages)
            }

            is UnitCardViewModel.Event.ImageClick.ImagesBottomSheet -> {
                onScreenAction(UnitCardScreenAction.ShowImages)
            }

            is UnitCardViewModel.Event.LoadUnit.Fail -> {
                onNotificationEvent(UnitCardScreenEvent.Notification.Failed(event.failure))
            }

            is UnitCardViewModel.Event.LoadUnit.Loaded -> {
                // A loaded unit is written straight into the screen state, so neither an action
                // nor a notification is emitted.
                screenState.updateUnit(event.unit)
            }

            else -> {
                // The specific subtypes above are matched before this branch. The family helpers
                // below therefore get only the subtypes not already handled.
                when (event) {
                    is UnitCardViewModel.Event.LoadImages -> handleLoadImagesEvent(event, onNotificationEvent)
                    is UnitCardViewModel.Event.LoadPreviews -> handleLoadPreviewsEvent(
                        event,
                        onNotificationEvent
                    )

                    is UnitCardViewModel.Event.DownloadImagesFromFtp -> handleDownloadImagesFromFtpEvent(
                        event,
                        onNotificationEvent
                    )

                    is UnitCardViewModel.Event.DownloadImagesFromYandexDisk -> handleDownloadImagesFromYandexDiskEvent(
                        event,
                        onNotificationEvent
                    )

                    is UnitCardViewModel.Event.ImageClick -> handleImageClickEvent(event)

                    else -> {}
                }
            }
        }
    }

    /**
     * A failure becomes a notification that carries the failure. A finished load hands the loaded
     * images to the screen state.
     */
    private suspend fun handleLoadImagesEvent(
        event: UnitCardViewModel.Event.LoadImages,
        onNotificationEvent: suspend (UnitCardScreenEvent.Notification) -> Unit
    ) {
        when (event) {
            is UnitCardViewModel.Event.LoadImages.Failed -> {
                onNotificationEvent(UnitCardScreenEvent.Notification.Failed(event.failure))
            }

            is UnitCardViewModel.Event.LoadImages.Finished -> {
                screenState.updateImages(event.images)
            }

            UnitCardViewModel.Event.LoadImages.UpdateBottomSheet -> {
            }
        }
    }

    /**
     * A failure goes to a notification. A finished result hands the previews to the screen state.
     */
    private suspend fun handleLoadPreviewsEvent(
        event: UnitCardViewModel.Event.LoadPreviews,
        onNotificationEvent: suspend (UnitCardScreenEvent.Notification) -> Unit
    ) {
        when (event) {
            is UnitCardViewModel.Event.LoadPreviews.Failed -> {
                onNotificationEvent(UnitCardScreenEvent.Notification.Failed(event.failure))
            }

            is UnitCardViewModel.Event.LoadPreviews.Finished -> {
                screenState.updatePreviews(event.previews)
            }

        }
    }

    /**
     * Each download stage (start, failure, finish) maps to the matching Ftp notification. The
     * screen therefore learns of progress only through onNotificationEvent, and the screen state
     * is left untouched.
     */
    private suspend fun handleDownloadImagesFromFtpEvent(
        event: UnitCardViewModel.Event.DownloadImagesFromFtp,
        onNotificationEvent: suspend (UnitCardScreenEvent.Notification) -> Unit
    ) {
        when (event) {
            // InProcess and Finished are matched by value, without is, because they carry no data.
            // Failed is matched with is so that its failure can be read.
            UnitCardViewModel.Event.DownloadImagesFromFtp.InProcess -> {
                onNotificationEvent(UnitCardScreenEvent.Notification.DownloadImagesFromFtp.InProcess)
            }

            is UnitCardViewModel.Event.DownloadImagesFromFtp.Failed -> {
                onNotificationEvent(UnitCardScreenEvent.Notification.DownloadImagesFromFtp.Failed(event.failure))
            }

            UnitCardViewModel.Event.DownloadImagesFromFtp.Finished -> {
                onNotificationEvent(UnitCardScreenEvent.Notification.DownloadImagesFromFtp.Finished)
            }

        }
    }

    /**
     * Works like the Ftp helper but uses its own Yandex Disk notification family, so the screen
     * can tell which source a download stage came from.
     */
    private suspend fun handleDownloadImagesFromYandexDiskEvent(
        event: UnitCardViewModel.Event.DownloadImagesFromYandexDisk,
        onNotificationEvent: suspend (UnitCardScreenEvent.Notification) -> Unit
    ) {
        when (event) {
            UnitCardViewModel.Event.DownloadImagesFromYandexDisk.InProcess -> {
                onNotificationEvent(UnitCardScreenEvent.Notification.DownloadImagesFromYandexDisk.InProcess)
            }

            is UnitCardViewModel.Event.DownloadImagesFromYandexDisk.Failed -> {
                onNotificationEvent(UnitCardScreenEvent.Notification.DownloadImagesFromYandexDisk.Failed(event.failure))
            }

            UnitCardViewModel.Event.DownloadImagesFromYandexDisk.Finished -> {
                onNotificationEvent(UnitCardScreenEvent.Notification.DownloadImagesFromYandexDisk.Finished)
            }
        }
    }

    private fun handleImageClickEvent(event: UnitCardViewModel.Event.ImageClick) {
        when (event) {
            UnitCardViewModel.Event.ImageClick.ImagesBottomSheet -> {
            }
        }
    }

}
