/*
 * Turns ChecklistDocViewModel events into two kinds of output: changes to the shared
 * ChecklistDocScreenState, and calls to two suspend callbacks. One callback takes UI actions such
 * as exit, blocking failures and image sheets; the other takes progress and failure notifications.
 * The composable factory keeps one handler per composition. The handle method is the single entry
 * point and either deals with an event inline or routes it to a private per-group method.
 * Image-sheet events read state written by earlier events, so a sheet requested before its unit,
 * node or step log is known is skipped. Each callback is awaited, so all effects of one event are
 * done before handle returns.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.domain.enums.ExchangeItemSource
import com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation.ChecklistDocScreenAction
import com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation.ChecklistDocScreenEvent
import com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation.ChecklistDocScreenState
import com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation.ChecklistDocViewModel

/**
 * remember is called without keys, so the handler is built once for this composition slot and
 * keeps the screenState it was first given; a different state object passed on a later
 * recomposition is ignored.
 */
@Composable
fun rememberChecklistDocViewModelEventHandler(
    screenState: ChecklistDocScreenState
) = remember { ChecklistDocViewModelEventHandler(screenState) }

/**
 * Обработчик событий для ChecklistDocViewModel.
 * Отвечает за обработку всех типов событий, поступающих из ViewModel.
 *
 * Обработчик событий разделен на:
 * - область действий UI (навигация)
 * - область обработки данных (изменение состояния)
 */
class ChecklistDocViewModelEventHandler(private val screenState: ChecklistDocScreenState) {

    /**
     * Обрабатывает событие из ViewModel.
     * Распределяет по разным действиям события, поступившие из ViewModel.
     * Каждое событие обрабатывается в соответствии с его типом:
     * - SelectOpenDocStep: Показывает выбор шага открытия документа
     * - ImagesBottomSheet: Показывает нижнюю панель с изображениями
     * - UpdateBottomSheet: Обновляет содержимое нижней панели
     * - LoadData: Обрабатывает загрузку данных
     * - WriteLog: Обрабатывает события записи
     * - FinishDoc: Обрабатывает завершение документа
     * - StepChanged: Обновляет состояние шага
     * - Другие события обрабатываются соответствующими методами
     * @param event Событие для обработки
     * @param onScreenAction Callback для действий UI
     * @param onNotificationEvent Callback для событий уведомлений
     */
    suspend fun handle(
        event: ChecklistDocViewModel.Event,
        onScreenAction: suspend (ChecklistDocScreenAction) -> Unit,
        onNotificationEvent: suspend (ChecklistDocScreenEvent.Notification) -> Unit
    ) {
        // Kotlin's when takes the first matching branch, so the specific
        // ImageClick.ImagesBottomSheet and LoadImages.UpdateBottomSheet branches must stay above
        // the general ImageClick and LoadImages branches; placed below them, those subtypes would
        // be routed to the group methods, whose branches for them are empty.
        when (event) {
            is ChecklistDocViewModel.Event.SelectOpenDocStep -> {
                // Forwarded as a UI action with no change to screenState.
                onScreenAction(ChecklistDocScreenAction.ShowSelectOpenDocStep)
            }

            is ChecklistDocViewModel.Event.ImageClick.ImagesBottomSheet -> {
                // The owning unit depends on the entry path: a repair flow uses the unit stored by
                // LoadData.UnitLoaded, any other flow uses the unit of the document stored by
                // LoadData.Finished; either may still be null.
                val unitId = if (screenState.isFromRepair) {
                    screenState.repairUnit?.id
                } else {
                    screenState.checklistDoc?.unit?.id
                }
                // The node is resolved the same way, from LoadData.NodeLoaded for repairs or from
                // the checklist document otherwise.
                val nodeId = if (screenState.isFromRepair) {
                    screenState.repairNode?.id
                } else {
                    screenState.checklistDoc?.node?.id
                }
                // Only the node and unit books open a sheet here and any other image source is
                // ignored; both actions read the same screenState.images property.
                when (event.imageSource) {
                    ExchangeItemSource.BookItem.NodeBook -> {
                        // A null id means the node has not been loaded yet, so no action is sent
                        // and the click has no visible effect.
                        nodeId?.let {
                            onScreenAction(
                                ChecklistDocScreenAction.ShowNodeImages(
                                    screenState.images, nodeId
                                )
                            )
                        }
                    }

                    ExchangeItemSource.BookItem.UnitBook -> {
                        // Same guard for the unit: with no unit id, nothing is shown.
                        unitId?.let {
                            onScreenAction(
                                ChecklistDocScreenAction.ShowUnitImages(
                                    screenState.images, unitId
                                )
                            )
                        }
                    }

                    else -> {}
                }
            }

            is ChecklistDocViewModel.Event.LoadImages.UpdateBottomSheet -> {
                // Resolves unit and node exactly as the click branch does, then re-sends the
                // matching show action with the current contents of screenState.
                val unitId = if (screenState.isFromRepair) {
                    screenState.repairUnit?.id
                } else {
                    screenState.checklistDoc?.unit?.id
                }
                val nodeId = if (screenState.isFromRepair) {
                    screenState.repairNode?.id
                } else {
                    screenState.checklistDoc?.node?.id
                }
                // Only the operation-photo branch uses this id; when no step log is current it is
                // null and that branch sends nothing.
                val stepLogId = screenState.currentStepLog?.id

                when (event.imageSource) {
                    ExchangeItemSource.BookItem.NodeBook -> {
                        nodeId?.let {
                            onScreenAction(
                                ChecklistDocScreenAction.ShowNodeImages(
                                    screenState.images, nodeId
                                )
                            )
                        }
                    }

                    ExchangeItemSource.BookItem.UnitBook -> {
                        unitId?.let {
                            onScreenAction(
                                ChecklistDocScreenAction.ShowUnitImages(
                                    screenState.images, unitId
                                )
                            )
                        }
                    }

                    // Unlike the book branches, operation photos come from
                    // screenState.operationPhotos rather than screenState.images, and the action
                    // is sent only when both the step log id and that list are non-null.
                    ExchangeItemSource.OperationItem.ToirChecklistLog -> {
                        stepLogId?.let {
                            screenState.operationPhotos?.let {
                                onScreenAction(
                                    ChecklistDocScreenAction.ShowOperationImages(
                                        it, stepLogId
                                    )
                                )
                            }
                        }
                    }

                    else -> {}
                }
            }

            is ChecklistDocViewModel.Event.LoadData -> {
                handleLoadDataEvent(event, onScreenAction, onNotificationEvent)
            }

            is ChecklistDocViewModel.Event.WriteLog -> {
                handleWriteLogEvent(event, onNotificationEvent)
            }

            is ChecklistDocViewModel.Event.FinishDoc -> {
                handleFinishDocEvent(event, onScreenAction, onNotificationEvent)
            }

            is ChecklistDocViewModel.Event.StepChanged -> {
                // The index, step and step log go into one updateStepData call; no notification or
                // UI action follows.
                screenState.updateStepData(event.index, event.step, event.stepLog)
            }

            is ChecklistDocViewModel.Event.LoadImages -> {
                handleLoadImagesEvent(event, onNotificationEvent)
            }

            is ChecklistDocViewModel.Event.LoadPreviews -> {
                handleLoadPreviewsEvent(event, onNotificationEvent)
            }

            is ChecklistDocViewModel.Event.DownloadImagesFromFtp -> {
                handleDownloadImagesFromFtpEvent(event, onNotificationEvent)
            }

            is ChecklistDocViewModel.Event.DownloadImagesFromYandexDisk -> {
                handleDownloadImagesFromYandexDiskEvent(event, onNotificationEvent)
            }

            is ChecklistDocViewModel.Event.ImageClick -> {
                handleImageClickEvent(event)
            }
        }
    }

    /**
     * Обрабатывает события загрузки данных.
     */
    private suspend fun handleLoadDataEvent(
        event: ChecklistDocViewModel.Event.LoadData,
        onScreenAction: suspend (ChecklistDocScreenAction) -> Unit,
        onNotificationEvent: suspend (ChecklistDocScreenEvent.Notification) -> Unit
    ) {
        // Progress and failure states only notify; Finished and the unit, node and id results
        // write into screenState, and the two not-loaded results also block the screen.
        when (event) {
            ChecklistDocViewModel.Event.LoadData.InProcess -> {
                onNotificationEvent(ChecklistDocScreenEvent.Notification.LoadData.InProcess)
            }

            is ChecklistDocViewModel.Event.LoadData.Failed -> {
                onNotificationEvent(
                    ChecklistDocScreenEvent.Notification.LoadData.Failed(
                        event.failure
                    )
                )
            }

            is ChecklistDocViewModel.Event.LoadData.Finished -> {
                // The document and step count are stored before the content state is switched, so
                // the usual content is set only once its data is in place; the Finished
                // notification goes last.
                screenState.updateChecklistDoc(event.doc)
                screenState.updateStepCount(event.stepCount)
                screenState.setUsualContentState()
                onNotificationEvent(
                    ChecklistDocScreenEvent.Notification.LoadData.Finished
                )
            }

            is ChecklistDocViewModel.Event.LoadData.ChecklistNotLoaded -> {
                // The notification is sent first, then the blocking failure is requested.
                onNotificationEvent(
                    ChecklistDocScreenEvent.Notification.LoadData.ChecklistNotLoaded
                )
                // The blocking failure depends on the entry path: with isFromRepair true this
                // requests RepairChecklist.ChecklistDownloadRequired, otherwise
                // Checklist.ChecklistDownloadRequired.
                onScreenAction(
                    ChecklistDocScreenAction.RequestShowBlockedFailure(
                    if (screenState.isFromRepair) {
                        Failure.Feature.RepairChecklist.ChecklistDownloadRequired
                    } else {
                        Failure.Feature.Checklist.ChecklistDownloadRequired
                    }
                    )
                )
            }

            // Same pattern as ChecklistNotLoaded, using the steps-download failures instead.
            ChecklistDocViewModel.Event.LoadData.StepsNotLoaded -> {
                onNotificationEvent(
                    ChecklistDocScreenEvent.Notification.LoadData.StepsNotLoaded
                )
                onScreenAction(
                    ChecklistDocScreenAction.RequestShowBlockedFailure(
                    if (screenState.isFromRepair) {
                        Failure.Feature.RepairChecklist.StepsDownloadRequired
                    } else {
                        Failure.Feature.Checklist.StepsDownloadRequired
                    }
                    )
                )
            }

            is ChecklistDocViewModel.Event.LoadData.UnitLoaded -> {
                // The unit and node stored here are what the image-sheet branches in handle read
                // when isFromRepair is true.
                screenState.updateRepairUnit(event.unit)
            }

            is ChecklistDocViewModel.Event.LoadData.NodeLoaded -> {
                screenState.updateRepairNode(event.node)
            }

            is ChecklistDocViewModel.Event.LoadData.DefectLogIds -> {
                // The three id lists are stored as received, each through its own update call and
                // with no notification.
                screenState.updateDefectLogIds(event.operationIds)
            }

            is ChecklistDocViewModel.Event.LoadData.OperateLogIds -> {
                screenState.updateOperateLogIds(event.operationIds)
            }

            is ChecklistDocViewModel.Event.LoadData.RepairDocIds -> {
                screenState.updateRepairDocIds(event.operationIds)
            }
        }
    }

    /**
     * Обрабатывает события записи логов.
     */
    private suspend fun handleWriteLogEvent(
        event: ChecklistDocViewModel.Event.WriteLog,
        onNotificationEvent: suspend (ChecklistDocScreenEvent.Notification) -> Unit
    ) {
        // Each write-log state maps one to one onto its notification; screenState is not touched.
        when (event) {
            ChecklistDocViewModel.Event.WriteLog.InProcess -> {
                onNotificationEvent(
                    ChecklistDocScreenEvent.Notification.WriteLog.InProcess
                )
            }

            is ChecklistDocViewModel.Event.WriteLog.Failed -> {
                onNotificationEvent(
                    ChecklistDocScreenEvent.Notification.WriteLog.Failed(
                        event.failure
                    )
                )
            }

            ChecklistDocViewModel.Event.WriteLog.Finished -> {
                onNotificationEvent(
                    ChecklistDocScreenEvent.Notification.WriteLog.Finished
                )
            }
        }
    }

    /**
     * Обрабатывает события завершения документа.
     */
    private suspend fun handleFinishDocEvent(
        event: ChecklistDocViewModel.Event.FinishDoc,
        onScreenAction: suspend (ChecklistDocScreenAction) -> Unit,
        onNotificationEvent: suspend (ChecklistDocScreenEvent.Notification) -> Unit
    ) {
        // Only Finished has a UI effect; the other two states are only notified.
        when (event) {
            ChecklistDocViewModel.Event.FinishDoc.InProcess -> {
                onNotificationEvent(
                    ChecklistDocScreenEvent.Notification.FinishDoc.InProcess
                )
            }

            is ChecklistDocViewModel.Event.FinishDoc.Failed -> {
                onNotificationEvent(
                    ChecklistDocScreenEvent.Notification.FinishDoc.Failed(
                        event.failure
                    )
                )
            }

            is ChecklistDocViewModel.Event.FinishDoc.Finished -> {
                // Exit is requested before the Finished notification, and because each callback is
                // awaited, the notification is sent only after the exit action returns.
                onScreenAction(ChecklistDocScreenAction.Exit)
                onNotificationEvent(
                    ChecklistDocScreenEvent.Notification.FinishDoc.Finished
                )
            }
        }
    }

    /**
     * Обрабатывает события загрузки изображений.
     */
    private suspend fun handleLoadImagesEvent(
        event: ChecklistDocViewModel.Event.LoadImages,
        onNotificationEvent: suspend (ChecklistDocScreenEvent.Notification) -> Unit
    ) {
        // A failure here is reported through the generic Notification.Failed, not through a
        // notification specific to image loading.
        when (event) {
            is ChecklistDocViewModel.Event.LoadImages.Failed -> {
                onNotificationEvent(
                    ChecklistDocScreenEvent.Notification.Failed(
                        event.failure
                    )
                )
            }

            is ChecklistDocViewModel.Event.LoadImages.Finished -> {
                // Nothing is shown at this point; the book-sheet branches in handle read
                // screenState.images when a sheet is requested later.
                screenState.updateImages(event.images, event.imageSource)
            }

            is ChecklistDocViewModel.Event.LoadImages.UpdateBottomSheet -> {
                // Обрабатывается в handle методе
            }
        }
    }

    /**
     * Обрабатывает события загрузки превью.
     */
    private suspend fun handleLoadPreviewsEvent(
        event: ChecklistDocViewModel.Event.LoadPreviews,
        onNotificationEvent: suspend (ChecklistDocScreenEvent.Notification) -> Unit
    ) {
        // Preview failures also go to the generic Notification.Failed, and a successful load only
        // calls updatePreviews, with no notification.
        when (event) {
            is ChecklistDocViewModel.Event.LoadPreviews.Failed -> {
                onNotificationEvent(
                    ChecklistDocScreenEvent.Notification.Failed(
                        event.failure
                    )
                )
            }

            is ChecklistDocViewModel.Event.LoadPreviews.Finished -> {
                screenState.updatePreviews(event.previews)
            }
        }
    }

    /**
     * Обрабатывает события загрузки изображений с FTP.
     */
    private suspend fun handleDownloadImagesFromFtpEvent(
        event: ChecklistDocViewModel.Event.DownloadImagesFromFtp,
        onNotificationEvent: suspend (ChecklistDocScreenEvent.Notification) -> Unit
    ) {
        // InProcess forwards the event's image source into its notification, Failed forwards its
        // failure, and Finished carries no data; screenState is not changed.
        when (event) {
            is ChecklistDocViewModel.Event.DownloadImagesFromFtp.InProcess -> {
                onNotificationEvent(
                    ChecklistDocScreenEvent.Notification.DownloadImagesFromFtp.InProcess(
                        event.imageSource
                    )
                )
            }

            is ChecklistDocViewModel.Event.DownloadImagesFromFtp.Failed -> {
                onNotificationEvent(
                    ChecklistDocScreenEvent.Notification.DownloadImagesFromFtp.Failed(
                        event.failure
                    )
                )
            }

            ChecklistDocViewModel.Event.DownloadImagesFromFtp.Finished -> {
                onNotificationEvent(
                    ChecklistDocScreenEvent.Notification.DownloadImagesFromFtp.Finished
                )
            }
        }
    }

    /**
     * Обрабатывает события загрузки изображений с Яндекс.Диска.
     */
    private suspend fun handleDownloadImagesFromYandexDiskEvent(
        event: ChecklistDocViewModel.Event.DownloadImagesFromYandexDisk,
        onNotificationEvent: suspend (ChecklistDocScreenEvent.Notification) -> Unit
    ) {
        // Mirrors the FTP method for the DownloadImagesFromYandexDisk events, forwarding the same
        // fields and leaving screenState unchanged.
        when (event) {
            is ChecklistDocViewModel.Event.DownloadImagesFromYandexDisk.InProcess -> {
                onNotificationEvent(
                    ChecklistDocScreenEvent.Notification.DownloadImagesFromYandexDisk.InProcess(
                        event.imageSource
                    )
                )
            }

            is ChecklistDocViewModel.Event.DownloadImagesFromYandexDisk.Failed -> {
                onNotificationEvent(
                    ChecklistDocScreenEvent.Notification.DownloadImagesFromYandexDisk.Failed(
                        event.failure
                    )
                )
            }

            ChecklistDocViewModel.Event.DownloadImagesFromYandexDisk.Finished -> {
                onNotificationEvent(
                    ChecklistDocScreenEvent.Notification.DownloadImagesFromYandexDisk.Finished
                )
            }
        }
    }

    /**
     * Обрабатывает события клика по изображению.
     * Обрабатывается в handle методе при прямом доступе к screenState.
     */
    private fun handleImageClickEvent(event: ChecklistDocViewModel.Event.ImageClick) {
        when (event) {
            is ChecklistDocViewModel.Event.ImageClick.ImagesBottomSheet -> {
                // Обрабатывается в handle методе при прямом доступе к screenState
            }
        }
    }
}
