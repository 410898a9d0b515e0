/*
 * Previews the checklist screen on an integer step whose form data holds 10, in a content state at
 * step index 1 of 10.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation

import androidx.compose.runtime.Composable
import com.galnodex.datamobile.toir.domain.enums.toir.ChecklistStepDataType

/**
 * Kept internal, not private, because ChecklistDocIntegerStepInScaffoldPreview reuses it inside the app
 * scaffold.
 */
@PreviewAll
@Composable
internal fun ChecklistDocIntegerStepPreview() {
    val step = getPreviewStep(ChecklistStepDataType.INTEGER)
    val result = ChecklistStepFormData.IntegerType(10)
    val state = getPreviewScreenState(
        state = ChecklistDocScreenState.ContentState.CONTENT,
        currentStep = step,
        stepFormData = result,
        currentStepIndex = 1,
        stepCount = 10
    )
    val vm = getPreviewViewModel(state)

    // Only the view model carries the step state, and the other four arguments are the same
    // constants in every preview here.
    ChecklistDocScreen("", false, null, null, vm)
}
