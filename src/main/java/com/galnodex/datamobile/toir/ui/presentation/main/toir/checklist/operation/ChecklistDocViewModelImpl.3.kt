package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistLog
import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistStep
import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistToStep
import com.galnodex.datamobile.toir.domain.usecases.toir.GetNodeByIdUseCase

class ChecklistDocViewModelImpl(
    private val getNodeByIdUseCase: GetNodeByIdUseCase
) : ChecklistDocViewModel() {

    // Domain Data
    private lateinit var steps: List<ChecklistToStep>
    private var currentStepIndex = 0
    private var currentStep: ChecklistStep? = null
    private var currentStepLog: ChecklistLog? = null


    private suspend fun loadNodeById(nodeId: String) {

        val result = withIo { getNodeByIdUseCase.run(GetNodeByIdUseCase.Params(nodeId)) }
        if (result is Either.Left) {
            sendEvent(ChecklistDocViewModel.Event.LoadData.Failed(result.a))
        }
        if (result is Either.Right) {
            val node = result.b
            sendEvent(ChecklistDocViewModel.Event.LoadData.NodeLoaded(node))
        }
    }


    // Public

    override fun requestNextStep() {
        launchOnMain {
            selectNextStep()
        }
    }

    override fun requestPreviousStep() {
        launchOnMain {
            selectPreviousStep()
        }
    }

    override fun requestFirstStep() {
        launchOnMain {
            selectFirstStep()
        }
    }

    override fun requestLastLogStep() {
        launchOnMain {
            val lastModifiedStepIndex = getLastModifiedStepIndex()
            // With no modified step, navigation falls back to the first step.
            if (lastModifiedStepIndex != null) {
                selectStepByIndex(lastModifiedStepIndex)
            } else {
                selectFirstStep()
            }
        }
    }


    // Private

    private suspend fun selectFirstStep() {
        // The index is set to 0 before the lookup, so it stays 0 even when entry 0 has no step and
        // nothing gets selected.
        currentStepIndex = 0
        selectStepByIndex(currentStepIndex)
    }

    private suspend fun selectNextStep() {
        val nextIndex = currentStepIndex + 1
        // Stops at the last index. An empty list selects nothing, and steps must be assigned
        // before any navigation.
        if (nextIndex <= steps.size - 1) {
            selectStepByIndex(nextIndex)
        }
    }

    private suspend fun selectPreviousStep() {
        if (currentStepIndex > 0) {
            selectStepByIndex(currentStepIndex - 1)
        }
    }

    private suspend fun selectStepByIndex(stepIndex: Int) {
        // An index outside steps, or an entry without a step, returns here and leaves currentStep
        // and currentStepIndex unchanged, so next and previous stay where they are.
        val toStep = steps.getOrNull(stepIndex) ?: return
        val step = toStep.step ?: return
        currentStep = step
        currentStepIndex = stepIndex

        fillStepDetails(step)

        // Sent after fillStepDetails, so the event carries currentStepLog as that call left it.
        sendEvent(ChecklistDocViewModel.Event.StepChanged(stepIndex, step, currentStepLog))

        loadStepData()
    }

    private fun isLastStep(): Boolean = currentStepIndex == steps.size - 1

}
