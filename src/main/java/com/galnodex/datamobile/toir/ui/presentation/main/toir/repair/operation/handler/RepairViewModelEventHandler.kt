/*
 * Turns RepairViewModel events into updates on RepairScreenState, plus screen actions and
 * notification events delivered through two suspend callbacks from the caller. handle dispatches
 * by event family to one helper each, and some image events are answered directly. The state
 * setters run before or after the callbacks in a fixed order per case. For example, loaded data is
 * stored before the loading state is cleared and the finish notification is sent. Image events
 * choose between unit, node and repair-document ids depending on the image source.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.operation.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.domain.enums.ExchangeItemSource
import com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.operation.RepairScreenAction
import com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.operation.RepairScreenEvent
import com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.operation.RepairScreenState
import com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.operation.RepairViewModel

/**
 * remember has no keys, so the screenState from the first composition is kept even if a different
 * one is passed later.
 */
@Composable
fun rememberRepairViewModelEventHandler(
    screenState: RepairScreenState
) = remember {
    RepairViewModelEventHandler(
        screenState = screenState
    )
}

/**
 * Handler для событий RepairViewModel: обновляет состояние экрана и передаёт действия и уведомления.
 */
class RepairViewModelEventHandler(
    private val screenState: RepairScreenState
) {
    /**
     * The two specific image branches must stay above the general LoadImages and ImageClick
     * branches. when takes the first match, and the helpers do nothing for these two subtypes.
     */
    suspend fun handle(
        event: RepairViewModel.Event,
        onScreenAction: suspend (RepairScreenAction) -> Unit,
        onNotificationEvent: suspend (RepairScreenEvent.Notification) -> Unit
    ) {
        when (event) {
            is RepairViewModel.Event.ImageClick.ImagesBottomSheet -> {
                // Показ bottom sheet с изображениями узла или единицы оборудования
                val unitId = screenState.repairDoc?.unit?.id
                // Both ids are read through repairDoc, so a missing document, unit or node means
                // no action is sent.
                val nodeId = screenState.repairDoc?.node?.id
                // Only the unit and node book sources open the sheet, and any other source is
                // ignored.
                when (event.imageSource) {
                    ExchangeItemSource.BookItem.UnitBook -> {
                        // The unit id becomes the itemId that the images sheet passes to its photo
                        // actions.
                        unitId?.let {
                            onScreenAction(
                                RepairScreenAction.ShowImages(
                                    screenState.images, it, ExchangeItemSource.BookItem.UnitBook
                                )
                            )
                        }
                    }
                    ExchangeItemSource.BookItem.NodeBook -> {
                        nodeId?.let {
                            onScreenAction(
                                RepairScreenAction.ShowImages(
                                    screenState.images, it, ExchangeItemSource.BookItem.NodeBook
                                )
                            )
                        }
                    }
                    else -> Unit
                }
            }
            is RepairViewModel.Event.LoadImages.UpdateBottomSheet -> {
                // Обновление открытого bottom sheet с изображениями
                val unitId = screenState.repairDoc?.unit?.id
                val nodeId = screenState.repairDoc?.node?.id
                // Needed only for repair-log photos, which are tied to the repair document rather
                // than to equipment.
                val repairDocId = screenState.repairDoc?.id
                when (event.imageSource) {
                    ExchangeItemSource.BookItem.NodeBook -> {
                        nodeId?.let {
                            onScreenAction(
                                RepairScreenAction.ShowImages(
                                    screenState.images, it, ExchangeItemSource.BookItem.NodeBook
                                )
                            )
                        }
                    }
                    ExchangeItemSource.BookItem.UnitBook -> {
                        unitId?.let {
                            onScreenAction(
                                RepairScreenAction.ShowImages(
                                    screenState.images, it, ExchangeItemSource.BookItem.UnitBook
                                )
                            )
                        }
                    }
                    // Repair-log photos use operationPhotos, while unit and node images share
                    // screenState.images.
                    ExchangeItemSource.OperationItem.ToirRepairLog -> {
                        repairDocId?.let {
                            onScreenAction(
                                RepairScreenAction.ShowImages(
                                    screenState.operationPhotos, it, ExchangeItemSource.OperationItem.ToirRepairLog
                                )
                            )
                        }
                    }
                    else -> Unit
                }
            }
            is RepairViewModel.Event.LoadData -> handleLoadDataEvent(event, onScreenAction, onNotificationEvent)
            is RepairViewModel.Event.ReloadData -> handleReloadDataEvent(event, onNotificationEvent)
            is RepairViewModel.Event.Save -> handleSaveEvent(event, onScreenAction, onNotificationEvent)
            is RepairViewModel.Event.UpdateMaterialQtyFailed -> {
                // Reported only as a notification, which hides progress and shows the failure.
                // Screen state is not changed.
                onNotificationEvent(RepairScreenEvent.Notification.MaterialQtyUpdateFailed(event.failure))
            }
            is RepairViewModel.Event.LoadImages -> handleLoadImagesEvent(event, onNotificationEvent)
            is RepairViewModel.Event.LoadPreviews -> handleLoadPreviewsEvent(event, onNotificationEvent)
            is RepairViewModel.Event.DownloadImagesFromFtp -> handleDownloadImagesFromFtpEvent(event, onNotificationEvent)
            is RepairViewModel.Event.DownloadImagesFromYandexDisk -> handleDownloadImagesFromYandexDiskEvent(event, onNotificationEvent)
            is RepairViewModel.Event.ImageClick -> handleImageClickEvent(event)
        }
    }

    /**
     * Drives the initial load. The screen shows loading content while InProcess lasts and returns
     * to usual content on Finished or Failed.
     */
    private suspend fun handleLoadDataEvent(
        event: RepairViewModel.Event.LoadData,
        onScreenAction: suspend (RepairScreenAction) -> Unit,
        onNotificationEvent: suspend (RepairScreenEvent.Notification) -> Unit
    ) {
        when (event) {
            is RepairViewModel.Event.LoadData.Failed -> {
                onNotificationEvent(RepairScreenEvent.Notification.LoadData.Failed(event.failure))
                // The failure notification is sent before the content state is reset, so progress
                // is hidden even though no data arrived.
                screenState.setUsualContentState()
            }
            is RepairViewModel.Event.LoadData.Finished -> {
                // Data is stored before switching away from the loading state, so the usual
                // content is composed with the loaded document.
                screenState.setLoadedData(event.repairDoc, event.repairTypes)
                screenState.setUsualContentState()
                onNotificationEvent(RepairScreenEvent.Notification.LoadData.Finished)
            }
            is RepairViewModel.Event.LoadData.InProcess -> {
                // The loading content is set first, and then progress is shown.
                screenState.setLoadingContentState()
                onNotificationEvent(RepairScreenEvent.Notification.LoadData.InProcess)
            }
            is RepairViewModel.Event.LoadData.RepairTypesNotLoaded -> {
                onNotificationEvent(RepairScreenEvent.Notification.RepairTypesNotLoaded)
                // The matching notification only hides progress. After that, a blocking sheet
                // requires the repair types to be downloaded.
                onScreenAction(RepairScreenAction.RequestShowBlockedFailure(Failure.Feature.Repair.RepairTypesDownloadRequired))
            }
            is RepairViewModel.Event.LoadData.UnitNotLoaded -> {
                onNotificationEvent(RepairScreenEvent.Notification.UnitNotLoaded)
                // Same pattern as above, but for a unit that has not been downloaded.
                onScreenAction(RepairScreenAction.RequestShowBlockedFailure(Failure.Feature.Repair.UnitDownloadRequired))
            }
            is RepairViewModel.Event.LoadData.ChecklistsLoaded -> {
                // Partial results update state without changing the content state or sending a
                // notification.
                screenState.updateChecklistDocs(event.checklistDocs)
            }
            is RepairViewModel.Event.LoadData.MaterialLogsLoaded -> {
                screenState.updateRepairMaterialDetailList(event.repairMaterialLogs)
            }
        }
    }

    /**
     * Unlike the initial load, a reload never switches the screen to loading content, so the
     * current data stays visible.
     */
    private suspend fun handleReloadDataEvent(
        event: RepairViewModel.Event.ReloadData,
        onNotificationEvent: suspend (RepairScreenEvent.Notification) -> Unit
    ) {
        when (event) {
            is RepairViewModel.Event.ReloadData.Failed -> {
                onNotificationEvent(RepairScreenEvent.Notification.ReloadData.Failed(event.failure))
            }
            is RepairViewModel.Event.ReloadData.Finished -> {
                // The reloaded data replaces the state before progress is hidden.
                screenState.setLoadedData(event.repairDoc, event.repairTypes)
                onNotificationEvent(RepairScreenEvent.Notification.ReloadData.Finished)
            }
            is RepairViewModel.Event.ReloadData.InProcess -> {
                onNotificationEvent(RepairScreenEvent.Notification.ReloadData.InProcess)
            }
        }
    }

    /**
     * Partial saves update one field of the state and send Completed, which only hides progress.
     * The final save leaves the screen.
     */
    private suspend fun handleSaveEvent(
        event: RepairViewModel.Event.Save,
        onScreenAction: suspend (RepairScreenAction) -> Unit,
        onNotificationEvent: suspend (RepairScreenEvent.Notification) -> Unit
    ) {
        when (event) {
            is RepairViewModel.Event.Save.Failed -> {
                onNotificationEvent(RepairScreenEvent.Notification.Save.Failed(event.failure))
            }
            is RepairViewModel.Event.Save.Finished -> {
                // Navigation is requested before the success snackbar is shown.
                onScreenAction(RepairScreenAction.NavigateUp)
                onNotificationEvent(RepairScreenEvent.Notification.Save.Finished)
            }
            is RepairViewModel.Event.Save.InProcess -> {
                onNotificationEvent(RepairScreenEvent.Notification.Save.InProcess)
            }
            is RepairViewModel.Event.Save.RepairTypeSaved -> {
                screenState.updateRepairType(event.repairType)
                onNotificationEvent(RepairScreenEvent.Notification.Save.Completed)
            }
            is RepairViewModel.Event.Save.CommentSaved -> {
                screenState.updateComment(event.comment)
                onNotificationEvent(RepairScreenEvent.Notification.Save.Completed)
            }
            is RepairViewModel.Event.Save.DefectSaved -> {
                screenState.updateDefectLog(event.defect)
                onNotificationEvent(RepairScreenEvent.Notification.Save.Completed)
            }
            is RepairViewModel.Event.Save.ChecklistCompleteFailed -> {
                // Opens the confirmation to complete without checklists, and Completed hides the
                // save progress.
                onScreenAction(RepairScreenAction.ShowConfirmCompleteRepairWithoutChecklists)
                onNotificationEvent(RepairScreenEvent.Notification.Save.Completed)
            }
            is RepairViewModel.Event.Save.Completed -> {
                onNotificationEvent(RepairScreenEvent.Notification.Save.Completed)
            }
        }
    }

    /**
     * Finished results are stored by source. Repair-log photos and book images go to separate
     * lists, and other sources are dropped.
     */
    private suspend fun handleLoadImagesEvent(
        event: RepairViewModel.Event.LoadImages,
        onNotificationEvent: suspend (RepairScreenEvent.Notification) -> Unit
    ) {
        when (event) {
            is RepairViewModel.Event.LoadImages.Failed -> {
                onNotificationEvent(RepairScreenEvent.Notification.Failed(event.failure))
            }
            is RepairViewModel.Event.LoadImages.Finished -> {
                when (event.imageSource) {
                    ExchangeItemSource.OperationItem.ToirRepairLog -> {
                        screenState.updateOperationPhotos(event.images)
                    }
                    // Unit and node images share one list, so loading one replaces the other.
                    ExchangeItemSource.BookItem.UnitBook,
                    ExchangeItemSource.BookItem.NodeBook -> {
                        screenState.updateImages(event.images)
                    }
                    else -> Unit
                }
            }
            is RepairViewModel.Event.LoadImages.UpdateBottomSheet -> Unit
        }
    }

    /**
     * Finished previews replace the stored previews, and failures go to the generic failure
     * notification.
     */
    private suspend fun handleLoadPreviewsEvent(
        event: RepairViewModel.Event.LoadPreviews,
        onNotificationEvent: suspend (RepairScreenEvent.Notification) -> Unit
    ) {
        when (event) {
            is RepairViewModel.Event.LoadPreviews.Failed -> {
                onNotificationEvent(RepairScreenEvent.Notification.Failed(event.failure))
            }
            is RepairViewModel.Event.LoadPreviews.Finished -> {
                screenState.updatePreviews(event.previews)
            }
        }
    }

    /**
     * InProcess passes imageSource on so that the progress text can name unit or node images.
     */
    private suspend fun handleDownloadImagesFromFtpEvent(
        event: RepairViewModel.Event.DownloadImagesFromFtp,
        onNotificationEvent: suspend (RepairScreenEvent.Notification) -> Unit
    ) {
        when (event) {
            is RepairViewModel.Event.DownloadImagesFromFtp.Failed -> {
                onNotificationEvent(RepairScreenEvent.Notification.DownloadImagesFromFtp.Failed(event.failure))
            }
            is RepairViewModel.Event.DownloadImagesFromFtp.Finished -> {
                onNotificationEvent(RepairScreenEvent.Notification.DownloadImagesFromFtp.Finished)
            }
            is RepairViewModel.Event.DownloadImagesFromFtp.InProcess -> {
                onNotificationEvent(RepairScreenEvent.Notification.DownloadImagesFromFtp.InProcess(event.imageSource))
            }
        }
    }

    /**
     * Same forwarding as the FTP download, for Yandex Disk.
     */
    private suspend fun handleDownloadImagesFromYandexDiskEvent(
        event: RepairViewModel.Event.DownloadImagesFromYandexDisk,
        onNotificationEvent: suspend (RepairScreenEvent.Notification) -> Unit
    ) {
        when (event) {
            is RepairViewModel.Event.DownloadImagesFromYandexDisk.Failed -> {
                onNotificationEvent(RepairScreenEvent.Notification.DownloadImagesFromYandexDisk.Failed(event.failure))
            }
            is RepairViewModel.Event.DownloadImagesFromYandexDisk.Finished -> {
                onNotificationEvent(RepairScreenEvent.Notification.DownloadImagesFromYandexDisk.Finished)
            }
            is RepairViewModel.Event.DownloadImagesFromYandexDisk.InProcess -> {
                onNotificationEvent(RepairScreenEvent.Notification.DownloadImagesFromYandexDisk.InProcess(event.imageSource))
            }
        }
    }

    private fun handleImageClickEvent(event: RepairViewModel.Event.ImageClick) {
        when (event) {
            is RepairViewModel.Event.ImageClick.ImagesBottomSheet -> Unit
        }
    }
}
