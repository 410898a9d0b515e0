/*
 * Renders ChecklistDocScreen in the CONTENT state with a current step of type OPERATE for preview.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation

import androidx.compose.runtime.Composable
import com.galnodex.datamobile.toir.domain.enums.toir.ChecklistStepDataType

/**
 * Preview успешной версии экрана с текущим шагом типа OPERATE.
 */
@Composable
internal fun ChecklistDocOperateStepPreview() {
    // OperateType(2) is the form value, and the numbers 1 and 10 match those in the first
    // string-step preview.
    ChecklistDocScreen("", false, null, null, getPreviewViewModel(getPreviewScreenState(ChecklistDocScreenState.ContentState.CONTENT, getPreviewStep(ChecklistStepDataType.OPERATE), ChecklistStepFormData.OperateType(2), 1, 10)))
}
