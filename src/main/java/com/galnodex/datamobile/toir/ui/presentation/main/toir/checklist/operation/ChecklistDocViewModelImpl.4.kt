package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation

import android.app.Application
import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistDoc
import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistLog
import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistStep
import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistToStep
import com.galnodex.datamobile.toir.data.providers.SessionProvider
import com.galnodex.datamobile.toir.domain.enums.ExchangeItemSource
import com.galnodex.datamobile.toir.domain.enums.toir.ChecklistStepDataType
import com.galnodex.datamobile.toir.domain.usecases.toir.checklist.InsertChecklistLogUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.checklist.RepairDocIdsInChecklistFinder
import com.galnodex.datamobile.toir.extensions.generateOperationId
import javax.inject.Inject

class ChecklistDocViewModelImpl
@Inject
constructor(
    application: Application,
    private val sessionProvider: SessionProvider,
    private val repairDocIdsInChecklistFinder: RepairDocIdsInChecklistFinder,
    private val insertChecklistLogUseCase: InsertChecklistLogUseCase,
) : ChecklistDocViewModel(application = application) {

    private var currentStep: ChecklistStep? = null
    private var currentStepLog: ChecklistLog? = null
    private lateinit var doc: ChecklistDoc
    private var steps: List<ChecklistToStep> = emptyList()

    private suspend fun fillStepDetails(step: ChecklistStep) {
        val stepLog = getDocLogByStepId(step.id)
        // Steps with extra data need a log to attach that data to, so one is created on first visit
        currentStepLog = if(stepLog == null && step.dataType in arrayOf(
                ChecklistStepDataType.PHOTO,
                ChecklistStepDataType.REPAIR,
                ChecklistStepDataType.DEFECT,
                ChecklistStepDataType.OPERATE
        )) {
            withIo {
               createDocStepLog(step = step)
            }
            // Re-read from doc.logs so the created log is used; if the doc has no checklist or the
            // insert failed, nothing was added and this stays null.
            getDocLogByStepId(step.id)
        } else {
            stepLog
        }
    }

    private suspend fun loadStepData() {
        when(currentStep?.dataType) {
            ChecklistStepDataType.PHOTO -> {
                // A photo step without a log loads no images.
                currentStepLog?.let {
                    loadImages(id = it.id, docId = doc.id, source = ExchangeItemSource.OperationItem.ToirChecklistLog)
                }
            }
            ChecklistStepDataType.REPAIR -> {
                loadRepairStepDetails()
            }
            ChecklistStepDataType.DEFECT -> {
                loadDefectStepDetails()
            }
            ChecklistStepDataType.OPERATE -> {
                loadOperateStepDetails()
            }
            else -> {}
        }
    }

    private fun getDocLogByStepId(stepId: String): ChecklistLog? {
        // If a step has several logs, the first one in list order is used.
        return doc.logs?.firstOrNull {log -> log.checklistStepId == stepId }
    }

    private fun getLastModifiedStepIndex(): Int? {
        // The newest log by date wins; sortedBy keeps list order, so among equal dates the later
        // entry is taken.
        val lastModifiedLog = doc.logs?.sortedBy { it.date }?.lastOrNull()
        if (lastModifiedLog != null) {
            val index = steps.indexOfFirst { it.checklistStepId == lastModifiedLog.checklistStepId }
            // A newest log whose step is not in steps gives null rather than -1.
            return if (index != -1) index else null
        }
        return null
    }

    // Always reports success; a failed insert only leaves the step without a log
    private suspend fun createDocStepLog(step: ChecklistStep): Either<Failure, UseCase.None> {
        // Without a checklist there is nothing to attach the log to, so no insert happens.
        val checklist = doc.checklist ?: return UseCase.None.toRight()
        val params = InsertChecklistLogUseCase.Params(
            id = generateOperationId(),
            checklistDocId = doc.id,
            checklistId = checklist.id,
            checklistStepId = step.id,
            repairStageId = null,
            userId = sessionProvider.getSignedUser()?.user?.id!!,
            replacedLogId = null
        )

        val insertResult = insertChecklistLogUseCase.run(params = params)
        if (insertResult is Either.Right) {
            reloadLogs()
        }
        return UseCase.None.toRight()
    }

    private suspend fun loadRepairStepDetails() {
        val useCaseResult = withIo {
            // A missing log id is turned into a StepIdIsNull failure, so the screen still gets a
            // Failed event.
            currentStepLog?.id?.let { repairDocIdsInChecklistFinder.run(it) } ?: Failure.Feature.Checklist.StepIdIsNull.toLeft()
        }
        if(useCaseResult is Either.Left)
            sendEvent(Event.LoadData.Failed(useCaseResult.a))
        if(useCaseResult is Either.Right)
            sendEvent(Event.LoadData.RepairDocIds(useCaseResult.b))
    }

}
