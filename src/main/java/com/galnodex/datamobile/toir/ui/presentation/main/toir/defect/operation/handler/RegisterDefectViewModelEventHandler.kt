/*
 * Turns RegisterDefectViewModel events into three kinds of effects. It changes the shared
 * RegisterDefectScreenState, it passes screen actions to onScreenAction, and it passes
 * notification events to onNotificationEvent, the type RegisterDefectScreenNotificationHandler
 * consumes. handle picks out the two bottom-sheet events first, then sends each event family to a
 * private method that maps its InProcess, Failed and Finished forms. Image lookups read ids from
 * screenState.defectLog as it is when the event arrives. They therefore find nothing until a
 * LoadData.Finished event has stored the defect log through setData.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.operation.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.domain.enums.ExchangeItemSource
import com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.operation.RegisterDefectScreenAction
import com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.operation.RegisterDefectScreenEvent
import com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.operation.RegisterDefectScreenState
import com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.operation.RegisterDefectViewModel

/**
 * remember has no key, so the first screenState passed in stays bound to the handler. Passing a
 * different state object later has no effect.
 */
@Composable
fun rememberRegisterDefectViewModelEventHandler(
    screenState: RegisterDefectScreenState,
) = remember {
    RegisterDefectViewModelEventHandler(
        screenState = screenState,
    )
}

/**
 * screenState is owned by the caller and shared with the screen. This handler only changes it
 * through setData, setUsualState, updateImages, updateOperationPhotos and updatePreviews.
 */
class RegisterDefectViewModelEventHandler(
    private val screenState: RegisterDefectScreenState
) {
    /**
     * Both callbacks suspend, and handle awaits each one before going on, so within a branch the
     * callbacks run in the order written.
     */
    suspend fun handle(
        event: RegisterDefectViewModel.Event,
        onScreenAction: suspend (RegisterDefectScreenAction) -> Unit,
        onNotificationEvent: suspend (RegisterDefectScreenEvent.Notification) -> Unit
    ) {
        // when takes the first matching branch, so the specific subtypes must stay above their
        // parent types. For example, an UpdateBottomSheet event is also a LoadImages event, but it
        // matches the earlier branch and never reaches handleLoadImagesEvent.
        when (event) {
            is RegisterDefectViewModel.Event.ImageClick.ImagesBottomSheet -> {
                // Either id is null when no defect log has been loaded or the log has no unit or
                // node. In that case the let below is skipped and no sheet is requested.
                val unitId = screenState.defectLog?.unit?.id
                val nodeId = screenState.defectLog?.node?.id
                // Both book sources pass the same screenState.images list; only itemId and
                // imageSource differ. Any other source opens nothing.
                when (event.imageSource) {
                    ExchangeItemSource.BookItem.NodeBook -> {
                        nodeId?.let {
                            onScreenAction(
                                RegisterDefectScreenAction.ShowImages(
                                    images = screenState.images,
                                    itemId = nodeId,
                                    imageSource = ExchangeItemSource.BookItem.NodeBook
                                )
                            )
                        }
                    }

                    ExchangeItemSource.BookItem.UnitBook -> {
                        unitId?.let {
                            onScreenAction(
                                RegisterDefectScreenAction.ShowImages(
                                    images = screenState.images,
                                    itemId = unitId,
                                    imageSource = ExchangeItemSource.BookItem.UnitBook
                                )
                            )
                        }
                    }

                    else -> {}
                }
            }

            is RegisterDefectViewModel.Event.LoadImages.UpdateBottomSheet -> {
                val unitId = screenState.defectLog?.unit?.id
                val nodeId = screenState.defectLog?.node?.id
                // The defect log's own id serves as the item id for operation photos.
                val operationId = screenState.defectLog?.id
                when (event.imageSource) {
                    ExchangeItemSource.BookItem.NodeBook -> {
                        nodeId?.let {
                            onScreenAction(
                                RegisterDefectScreenAction.ShowImages(
                                    images = screenState.images,
                                    itemId = nodeId,
                                    imageSource = ExchangeItemSource.BookItem.NodeBook
                                )
                            )
                        }
                    }

                    ExchangeItemSource.BookItem.UnitBook -> {
                        unitId?.let {
                            onScreenAction(
                                RegisterDefectScreenAction.ShowImages(
                                    images = screenState.images,
                                    itemId = unitId,
                                    imageSource = ExchangeItemSource.BookItem.UnitBook
                                )
                            )
                        }
                    }

                    // Operation photos live apart from the book images and may be null. The sheet
                    // opens only when both the log id and the photo list are present.
                    ExchangeItemSource.OperationItem.ToirDefectLog -> {
                        val images = screenState.operationPhotos
                        if (operationId != null && images != null) {
                            onScreenAction(
                                RegisterDefectScreenAction.ShowImages(
                                    images = images,
                                    itemId = operationId,
                                    imageSource = ExchangeItemSource.OperationItem.ToirDefectLog
                                )
                            )
                        }
                    }

                    else -> {}
                }
            }

            is RegisterDefectViewModel.Event.LoadData -> {
                handleLoadDataEvent(event, onScreenAction, onNotificationEvent)
            }

            is RegisterDefectViewModel.Event.Finish -> {
                handleFinishEvent(event, onScreenAction, onNotificationEvent)
            }

            is RegisterDefectViewModel.Event.Update -> {
                handleUpdateEvent(event, onNotificationEvent)
            }

            is RegisterDefectViewModel.Event.LoadImages -> {
                handleLoadImagesEvent(event, onNotificationEvent)
            }

            is RegisterDefectViewModel.Event.LoadPreviews -> {
                handleLoadPreviewsEvent(event, onNotificationEvent)
            }

            is RegisterDefectViewModel.Event.DownloadImagesFromFtp -> {
                handleDownloadImagesFromFtpEvent(event, onNotificationEvent)
            }

            is RegisterDefectViewModel.Event.DownloadImagesFromYandexDisk -> {
                handleDownloadImagesFromYandexDiskEvent(event, onNotificationEvent)
            }

            is RegisterDefectViewModel.Event.ImageClick -> {
                handleImageClickEvent(event)
            }
        }
    }

    private suspend fun handleLoadDataEvent(
        event: RegisterDefectViewModel.Event.LoadData,
        onScreenAction: suspend (RegisterDefectScreenAction) -> Unit,
        onNotificationEvent: suspend (RegisterDefectScreenEvent.Notification) -> Unit
    ) {
        when (event) {
            // InProcess, DefectTypesNotLoaded and UnitNotLoaded are matched without is, so they
            // are single objects. Failed and Finished carry data and are matched by type.
            RegisterDefectViewModel.Event.LoadData.InProcess -> {
                onNotificationEvent(RegisterDefectScreenEvent.Notification.LoadData.InProcess)
            }

            is RegisterDefectViewModel.Event.LoadData.Failed -> {
                onNotificationEvent(RegisterDefectScreenEvent.Notification.LoadData.Failed(event.failure))
            }

            is RegisterDefectViewModel.Event.LoadData.Finished -> {
                // The data is stored and the screen switched to its usual state before Finished is
                // sent. By the time progress is hidden, the state already holds the defect log and
                // the defect types.
                screenState.apply {
                    setData(event.defectLog, event.defectTypes)
                    setUsualState()
                }
                onNotificationEvent(RegisterDefectScreenEvent.Notification.LoadData.Finished)
            }

            // The notification goes first and clears progress. The blocked failure then asks the
            // user to download the defect types.
            RegisterDefectViewModel.Event.LoadData.DefectTypesNotLoaded -> {
                onNotificationEvent(RegisterDefectScreenEvent.Notification.DefectTypesNotLoaded)
                onScreenAction(
                    RegisterDefectScreenAction.RequestShowBlockedFailure(
                        Failure.Feature.Defect.DefectTypesDownloadRequired
                    )
                )
            }

            // Same order as above, here asking the user to download the unit.
            RegisterDefectViewModel.Event.LoadData.UnitNotLoaded -> {
                onNotificationEvent(RegisterDefectScreenEvent.Notification.UnitNotLoaded)
                onScreenAction(
                    RegisterDefectScreenAction.RequestShowBlockedFailure(
                        Failure.Feature.Defect.UnitDownloadRequired
                    )
                )
            }
        }
    }

    private suspend fun handleFinishEvent(
        event: RegisterDefectViewModel.Event.Finish,
        onScreenAction: suspend (RegisterDefectScreenAction) -> Unit,
        onNotificationEvent: suspend (RegisterDefectScreenEvent.Notification) -> Unit
    ) {
        when (event) {
            RegisterDefectViewModel.Event.Finish.InProcess -> {
                onNotificationEvent(RegisterDefectScreenEvent.Notification.Finish.InProcess)
            }

            is RegisterDefectViewModel.Event.Finish.Failed -> {
                onNotificationEvent(RegisterDefectScreenEvent.Notification.Finish.Failed(event.failure))
            }

            // NavigateUp is awaited before the Finished notification, so the screen is asked to
            // leave first. The success snackbar is then shown through the notification bus.
            RegisterDefectViewModel.Event.Finish.Finished -> {
                onScreenAction(RegisterDefectScreenAction.NavigateUp)
                onNotificationEvent(RegisterDefectScreenEvent.Notification.Finish.Finished)
            }
        }
    }

    private suspend fun handleUpdateEvent(
        event: RegisterDefectViewModel.Event.Update,
        onNotificationEvent: suspend (RegisterDefectScreenEvent.Notification) -> Unit
    ) {
        when (event) {
            RegisterDefectViewModel.Event.Update.InProcess -> {
                onNotificationEvent(RegisterDefectScreenEvent.Notification.Update.InProcess)
            }

            is RegisterDefectViewModel.Event.Update.Failed -> {
                onNotificationEvent(RegisterDefectScreenEvent.Notification.Update.Failed(event.failure))
            }

            RegisterDefectViewModel.Event.Update.Finished -> {
                onNotificationEvent(RegisterDefectScreenEvent.Notification.Update.Finished)
            }
        }
    }

    /**
     * Image loading sends no InProcess notification, so no progress is shown for it. A failure
     * goes out as the generic Notification.Failed, which hides progress and shows the error.
     */
    private suspend fun handleLoadImagesEvent(
        event: RegisterDefectViewModel.Event.LoadImages,
        onNotificationEvent: suspend (RegisterDefectScreenEvent.Notification) -> Unit
    ) {
        when (event) {
            is RegisterDefectViewModel.Event.LoadImages.Failed -> {
                onNotificationEvent(RegisterDefectScreenEvent.Notification.Failed(event.failure))
            }

            is RegisterDefectViewModel.Event.LoadImages.Finished -> {
                // Node and unit images share one list in the state, and defect-log photos go to
                // operationPhotos. Images from any other source are dropped.
                when (event.imageSource) {
                    ExchangeItemSource.BookItem.NodeBook,
                    ExchangeItemSource.BookItem.UnitBook -> {
                        screenState.updateImages(event.images)
                    }

                    ExchangeItemSource.OperationItem.ToirDefectLog -> {
                        screenState.updateOperationPhotos(event.images)
                    }

                    else -> {}
                }
            }

            // Bottom sheet updates are handled in handle()
            is RegisterDefectViewModel.Event.LoadImages.UpdateBottomSheet -> {}

            else -> {}
        }
    }

    /**
     * Previews follow the same pattern: a failure becomes the generic Failed notification, a
     * finished load replaces the previews in the state, and other subtypes are ignored.
     */
    private suspend fun handleLoadPreviewsEvent(
        event: RegisterDefectViewModel.Event.LoadPreviews,
        onNotificationEvent: suspend (RegisterDefectScreenEvent.Notification) -> Unit
    ) {
        when (event) {
            is RegisterDefectViewModel.Event.LoadPreviews.Failed -> {
                onNotificationEvent(RegisterDefectScreenEvent.Notification.Failed(event.failure))
            }

            is RegisterDefectViewModel.Event.LoadPreviews.Finished -> {
                screenState.updatePreviews(event.previews)
            }

            else -> {}
        }
    }

    /**
     * imageSource is passed through on InProcess so that the notification handler can choose the
     * unit or node progress title.
     */
    private suspend fun handleDownloadImagesFromFtpEvent(
        event: RegisterDefectViewModel.Event.DownloadImagesFromFtp,
        onNotificationEvent: suspend (RegisterDefectScreenEvent.Notification) -> Unit
    ) {
        when (event) {
            is RegisterDefectViewModel.Event.DownloadImagesFromFtp.InProcess -> {
                onNotificationEvent(
                    RegisterDefectScreenEvent.Notification.DownloadImagesFromFtp.InProcess(
                        event.imageSource
                    )
                )
            }

            is RegisterDefectViewModel.Event.DownloadImagesFromFtp.Failed -> {
                onNotificationEvent(
                    RegisterDefectScreenEvent.Notification.DownloadImagesFromFtp.Failed(
                        event.failure
                    )
                )
            }

            RegisterDefectViewModel.Event.DownloadImagesFromFtp.Finished -> {
                onNotificationEvent(RegisterDefectScreenEvent.Notification.DownloadImagesFromFtp.Finished)
            }
        }
    }

    /**
     * Mirrors the FTP mapping, one to one, onto the DownloadImagesFromYandexDisk notifications.
     */
    private suspend fun handleDownloadImagesFromYandexDiskEvent(
        event: RegisterDefectViewModel.Event.DownloadImagesFromYandexDisk,
        onNotificationEvent: suspend (RegisterDefectScreenEvent.Notification) -> Unit
    ) {
        when (event) {
            is RegisterDefectViewModel.Event.DownloadImagesFromYandexDisk.InProcess -> {
                onNotificationEvent(
                    RegisterDefectScreenEvent.Notification.DownloadImagesFromYandexDisk.InProcess(
                        event.imageSource
                    )
                )
            }

            is RegisterDefectViewModel.Event.DownloadImagesFromYandexDisk.Failed -> {
                onNotificationEvent(
                    RegisterDefectScreenEvent.Notification.DownloadImagesFromYandexDisk.Failed(
                        event.failure
                    )
                )
            }

            RegisterDefectViewModel.Event.DownloadImagesFromYandexDisk.Finished -> {
                onNotificationEvent(RegisterDefectScreenEvent.Notification.DownloadImagesFromYandexDisk.Finished)
            }
        }
    }

    /**
     * Not suspend, and it has no effect. Its only listed subtype is already handled earlier in
     * handle.
     */
    private fun handleImageClickEvent(
        event: RegisterDefectViewModel.Event.ImageClick
    ) {
        when (event) {
            // Bottom sheet clicks are handled in handle()
            is RegisterDefectViewModel.Event.ImageClick.ImagesBottomSheet -> {}
        }
    }
}
