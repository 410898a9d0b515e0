/*
 * Renders the checklist screen in preview with a boolean step whose answer is false, passing a
 * fixed content state through a preview view model.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation

import androidx.compose.runtime.Composable
import com.galnodex.datamobile.toir.domain.enums.toir.ChecklistStepDataType

/**
 * Kept internal, not private, because ChecklistDocBooleanFalseStepInScaffoldPreview reuses it inside the app
 * scaffold.
 */
@PreviewAll
@Composable
internal fun ChecklistDocBooleanFalseStepPreview() {
    val step = getPreviewStep(ChecklistStepDataType.BOOLEAN)
    // False, rather than null or true, picks the negative-answer case among the three boolean
    // previews.
    val result = ChecklistStepFormData.BooleanType(false)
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
