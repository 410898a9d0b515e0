package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation

import androidx.compose.runtime.Composable
import com.galnodex.datamobile.toir.domain.enums.toir.ChecklistStepDataType

/**
 * Preview успешной версии экрана с текущим шагом строкового типа.
 */
@Composable
internal fun ChecklistDocStringStepIndex1Preview() {
    // Same as ChecklistDocStringStepIndex5Preview and ChecklistDocStringStepIndex9Preview except for the first
    // number: 1 here, 5 and 9 there, each with 10.
    ChecklistDocScreen("", false, null, null, getPreviewViewModel(getPreviewScreenState(ChecklistDocScreenState.ContentState.CONTENT, getPreviewStep(ChecklistStepDataType.STRING), ChecklistStepFormData.StringType("form step value"), 1, 10)))
}
