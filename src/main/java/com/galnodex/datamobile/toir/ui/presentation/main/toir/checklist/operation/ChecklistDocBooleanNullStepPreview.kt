/*
 * Previews the checklist screen on a boolean step whose answer is null, using the same step, index
 * and count as the true and false previews, so only the answer differs.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation

import androidx.compose.runtime.Composable
import com.galnodex.datamobile.toir.domain.enums.toir.ChecklistStepDataType

@PreviewAll
@Composable
internal fun ChecklistDocBooleanNullStepPreview() {
    val step = getPreviewStep(ChecklistStepDataType.BOOLEAN)
    val result = ChecklistStepFormData.BooleanType(null)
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
