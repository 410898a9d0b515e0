package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation

import androidx.compose.runtime.Composable
import com.galnodex.datamobile.toir.domain.enums.toir.ChecklistStepDataType

/**
 * Screen preview for a defect step.
 */
internal val ChecklistDocDefectStepPreview: @Composable () -> Unit =
    {
        ChecklistDocScreen(
            "",
            false,
            null,
            null,
            getPreviewViewModel(
                getPreviewScreenState(
                    ChecklistDocScreenState.ContentState.CONTENT,
                    getPreviewStep(ChecklistStepDataType.DEFECT),
                    ChecklistStepFormData.DefectType(2),
                    1,
                    10
                )
            )
        )
    }
