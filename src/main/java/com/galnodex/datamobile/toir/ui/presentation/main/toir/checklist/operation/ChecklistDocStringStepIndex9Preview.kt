package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation

import androidx.compose.runtime.Composable
import com.galnodex.datamobile.toir.domain.enums.toir.ChecklistStepDataType

/**
 * Preview успешной версии экрана с текущим шагом строкового типа.
 */
@Composable
internal fun ChecklistDocStringStepIndex9Preview() {
    // Same step type and form value as ChecklistDocStringStepIndex1Preview. Only the first number differs:
    // 9 instead of 1, still with 10.
    ChecklistDocScreen("", false, null, null, getPreviewViewModel(getPreviewScreenState(ChecklistDocScreenState.ContentState.CONTENT, getPreviewStep(ChecklistStepDataType.STRING), ChecklistStepFormData.StringType("form step value"), 9, 10)))
}
