package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistDoc
import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistStep
import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistToStep
import com.galnodex.datamobile.toir.domain.enums.ExchangeItemSource
import com.galnodex.datamobile.toir.domain.enums.toir.ToirImagesLoadMode
import com.galnodex.datamobile.toir.domain.usecases.toir.GetUnitByIdUseCase
import com.galnodex.datamobile.toir.extensions.orZero
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ChecklistDocViewModelImpl @Inject constructor(
    private val settingsManager: SettingsManager,
    private val getUnitByIdUseCase: GetUnitByIdUseCase
) : ChecklistDocViewModel() {

    private val isFromRepair: Boolean = false
    private val repairUnitId: String? = null
    private val repairNodeId: String? = null

    // Current Doc ================================================================
    lateinit var doc: ChecklistDoc
    // Steps of Checklist ======================================================
    private lateinit var steps: List<ChecklistToStep>
    private var currentStepIndex: Int = 0
    private var currentStep: ChecklistStep? = null

    private suspend fun handleLoadChecklistDocResult(checklistDoc: ChecklistDoc) {
        doc = checklistDoc
        // Steps without a step are dropped and the rest ordered by order, so index 0 is the
        // lowest-ordered real step.
        steps = doc.checklist?.steps
            ?.filter { it.step != null }
            ?.sortedBy { it.order }
            .orEmpty()

        // Checked before the empty-steps check because a null checklist also leaves steps empty,
        // and it must report ChecklistNotLoaded rather than StepsNotLoaded.
        if (doc.checklist == null) {
            sendEvent(
                Event.LoadData.ChecklistNotLoaded
            )
            return
        }

        if (steps.isEmpty()) {
            sendEvent(
                Event.LoadData.StepsNotLoaded
            )
            return
        }

        // Finished is sent before images load and before a step is selected.
        sendEvent(
            Event.LoadData.Finished(checklistDoc, steps.size.orZero())
        )

        val unitId = if (isFromRepair) repairUnitId else doc.unit?.id
        val nodeId = if (isFromRepair) repairNodeId else doc.node?.id

        // Node images take precedence; unit images load only when there is no node id.
        if (nodeId == null) {
            unitId?.let {
                if (isFromRepair) loadUnitById(it)
                downloadBookImages(ExchangeItemSource.BookItem.UnitBook, it)
            }
        } else {
            if (isFromRepair) loadNodeById(nodeId)
            downloadBookImages(ExchangeItemSource.BookItem.NodeBook, nodeId)
        }

        // At the first step or with no step chosen, existing logs mean the doc was already worked
        // on, so the user picks the step to open instead of jumping to the first one.
        if (currentStepIndex == 0 || currentStep == null) {
            doc.logs
                ?.let { logs ->
                    if (logs.isNotEmpty()) {
                        sendEvent(
                            Event.SelectOpenDocStep
                        )
                        return
                    }
                }
            selectFirstStep()
        } else {
            selectStepByIndex(currentStepIndex)
        }
    }

    private suspend fun downloadBookImages(
        imageSource: ExchangeItemSource.BookItem, sourceId: String
    ) {
        // PRELOAD fetches previews only; LOCAL and FULL_LOAD fetch previews and then full images;
        // any other mode loads nothing.
        when (settingsManager.toir.toirImagesLoadMode) {
            ToirImagesLoadMode.PRELOAD -> {
                loadPreviews(sourceId, imageSource)
            }

            ToirImagesLoadMode.LOCAL,
            ToirImagesLoadMode.FULL_LOAD -> {
                loadPreviews(sourceId, imageSource)
                loadImages(sourceId, source = imageSource)
            }

            else -> {}
        }
    }

    private suspend fun loadUnitById(unitId: String) {
        val result = withIo {
            getUnitByIdUseCase.run(GetUnitByIdUseCase.Params(unitId))
        }
        if (result is Either.Left) {
            sendEvent(
                Event.LoadData.Failed(result.a)
            )
        }
        if (result is Either.Right) {
            sendEvent(
                Event.LoadData.UnitLoaded(result.b)
            )
        }
    }

}
