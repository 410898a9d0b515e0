package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistLog
import com.galnodex.datamobile.toir.domain.enums.ExchangeItemSource
import com.galnodex.datamobile.toir.domain.usecases.photos.GetImagesUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.checklist.DefectLogIdsInChecklistFinder
import com.galnodex.datamobile.toir.domain.usecases.toir.checklist.OperateLogIdsInChecklistFinder

class ChecklistDocViewModelImpl(
    private val getImagesUseCase: GetImagesUseCase,
    private val defectLogIdsInChecklistFinder: DefectLogIdsInChecklistFinder,
    private val operateLogIdsInChecklistFinder: OperateLogIdsInChecklistFinder
) : ChecklistDocViewModel() {
    /**
     * Текущий шаг чек листа.
     */
    private var currentStepLog: ChecklistLog? = null

    /**
     * Загрузка идентификаторов журналов дефектов текущего шага чек листа.
     */
    private suspend fun loadDefectStepDetails() {
        val defectIdsEither = withIo {
            // A missing step or a step without an id becomes a StepIdIsNull failure instead of a
            // finder call, so the caller still gets a Failed event rather than no event.
            currentStepLog?.id?.let { defectLogIdsInChecklistFinder.run(it) }
                ?: Failure.Feature.Checklist.StepIdIsNull.toLeft()
        }
        // Exactly one event is sent per call, either Failed or the found ids.
        when (defectIdsEither) {
            is Either.Left -> sendEvent(Event.LoadData.Failed(defectIdsEither.a))
            is Either.Right -> sendEvent(Event.LoadData.DefectLogIds(defectIdsEither.b))
        }
    }

    /**
     * Загрузка идентификаторов журналов операций текущего шага чек листа.
     */
    private suspend fun loadOperateStepDetails() {
        val operateIdsEither = withIo {
            // Same rule as for defect ids: a null step or id yields StepIdIsNull.
            currentStepLog?.id?.let { operateLogIdsInChecklistFinder.run(it) }
                ?: Failure.Feature.Checklist.StepIdIsNull.toLeft()
        }
        when (operateIdsEither) {
            is Either.Left -> sendEvent(Event.LoadData.Failed(operateIdsEither.a))
            is Either.Right -> sendEvent(Event.LoadData.OperateLogIds(operateIdsEither.b))
        }
    }

    /**
     * Загрузка изображений документа.
     * @param sourceId - Идентификатор источника
     * @param docId - Идентификатор документа
     * @param imageSource - Источник изображения
     * @param isRefreshBottomSheet - Обновить данные в Bottom Sheet
     */
    private suspend fun loadImages(
        sourceId: String, docId: String? = null, imageSource: ExchangeItemSource,
        isRefreshBottomSheet: Boolean = false
    ) {
        val imagesEither = withIo {
            // docId stays null unless the caller passes one.
            val params = GetImagesUseCase.Params(imageSource = imageSource, sourceId = sourceId, docId = docId)
            getImagesUseCase.run(params)
        }
        when (imagesEither) {
            is Either.Left -> {
                sendEvent(Event.LoadImages.Failed(imagesEither.a))
                // Returning here means a failed load never sends UpdateBottomSheet, so the bottom
                // sheet is refreshed only after images have actually loaded.
                return
            }
            is Either.Right -> sendEvent(Event.LoadImages.Finished(imagesEither.b, imageSource))
        }
        // Sent after Finished, so listeners get the new images before being told to refresh the
        // bottom sheet for the same source.
        if (isRefreshBottomSheet) sendEvent(Event.LoadImages.UpdateBottomSheet(imageSource))
    }
}
