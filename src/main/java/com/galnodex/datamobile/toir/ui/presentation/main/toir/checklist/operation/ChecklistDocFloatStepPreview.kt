/*
 * Previews the checklist screen on a float step holding 10f, with the same content state, step
 * index 1 and step count 10 as the other step previews.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation

import androidx.compose.runtime.Composable
import com.galnodex.datamobile.toir.domain.enums.toir.ChecklistStepDataType

@PreviewAll
@Composable
internal fun ChecklistDocFloatStepPreview() {
    val step = getPreviewStep(ChecklistStepDataType.FLOAT)
    // The FloatType form data matches the FLOAT step type built above.
    val result = ChecklistStepFormData.FloatType(10f)
    val state = getPreviewScreenState(
        state = ChecklistDocScreenState.ContentState.CONTENT,
        currentStep = step,
        stepFormData = result,
        currentStepIndex = 1,
        stepCount = 10
    )
    val vm = getPreviewViewModel(state)

    ChecklistDocScreen("", false, null, null, vm)
}
