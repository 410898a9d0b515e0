package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation

import android.location.Location
import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.core.logger.Logger
import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistDoc
import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistLog
import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistStep
import com.galnodex.datamobile.toir.data.providers.SessionProvider
import com.galnodex.datamobile.toir.domain.enums.toir.ChecklistStepDataType
import com.galnodex.datamobile.toir.domain.usecases.toir.checklist.InsertChecklistLogUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.checklist.UpdateChecklistLogUseCase
import com.galnodex.datamobile.toir.extensions.generateOperationId

class ChecklistDocViewModelImpl(
    private val insertChecklistLogUseCase: InsertChecklistLogUseCase,
    private val updateChecklistLogUseCase: UpdateChecklistLogUseCase,
    private val sessionProvider: SessionProvider,
    private val logger: Logger,
) : ChecklistDocViewModel() {

    private var currentStep: ChecklistStep? = null
    /**
     * When null, the current step has no log yet, so writeLog inserts one instead of updating.
     */
    private var currentStepLog: ChecklistLog? = null

    /**
     * Must be assigned before writeLogAndCommitStep runs, or reading doc.id throws.
     */
    lateinit var doc: ChecklistDoc

    // Запись лога и конец операции
    override fun writeLogAndCommitStep(stepFormData: ChecklistStepFormData, location: Location?) {
        launchOnMain {
            sendEvent(Event.WriteLog.InProcess)

            val writeResult = writeLog(stepFormData, location)
            when (writeResult) {
                is Either.Left -> {
                    logger.writeActionIfEnabled("$componentName Ошибка записи лога по причине: ${writeResult.a}")
                    // On failure the step is not committed, so the user stays on the current step.
                    sendEvent(Event.WriteLog.Failed(writeResult.a))
                }

                is Either.Right -> {
                    // Runs only after a successful write. WriteLog.Finished is sent before
                    // commitStep, so on the last step the FinishDoc events come after it.
                    reloadLogs()
                    sendEvent(Event.WriteLog.Finished)
                    commitStep()
                }
            }
        }
    }

    private suspend fun writeLog(
        stepFormData: ChecklistStepFormData,
        location: Location?
    ): Either<Failure, UseCase.None> {
        return withIo {
            val log = currentStepLog
            val step = currentStep

            return@withIo when {
                // Steps without a data type store nothing, but count as a successful write so the
                // step is still committed.
                step?.dataType == ChecklistStepDataType.WITHOUT_TYPE -> UseCase.None.toRight()
                log == null -> {
                    // Needs the doc's checklist, the current step and the signed user to be set; a
                    // null in any of them throws here.
                    insertChecklistLogUseCase.run(
                        params = InsertChecklistLogUseCase.Params(
                            id = generateOperationId(),
                            docId = doc.id,
                            checklistId = doc.checklist?.id!!,
                            stepId = currentStep?.id!!,
                            value = stepFormData.toDbStringValue(),
                            userId = sessionProvider.signedUser?.user?.id!!,
                            location = location
                        )
                    )
                }

                else -> {
                    // Rewrites the existing log of this step by its id rather than adding a second
                    // one.
                    updateChecklistLogUseCase.run(
                        params = UpdateChecklistLogUseCase.Params(
                            id = log.id,
                            value = stepFormData.toDbStringValue(),
                            userId = sessionProvider.signedUser?.user?.id!!,
                            location = location
                        )
                    )
                }
            }
        }
    }

    private suspend fun commitStep() {
        when {
            isLastStep() -> finishDocAndExit()
            else -> selectNextStep()
        }
    }

    private suspend fun finishDocAndExit() {
        sendEvent(Event.FinishDoc.InProcess)

        // Only the work runs in withIo; the events are sent from the caller's context.
        val result = withIo { finishDocAndExitWork() }
        when (result) {
            is Either.Left -> {
                logger.writeActionIfEnabled("$componentName Ошибка завершения документа по причине: ${result.a}")
                sendEvent(Event.FinishDoc.Failed(result.a))
            }

            is Either.Right -> {
                sendEvent(Event.FinishDoc.Finished)
            }
        }
    }

}
