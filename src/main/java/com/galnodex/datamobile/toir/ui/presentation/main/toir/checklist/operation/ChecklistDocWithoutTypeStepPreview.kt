package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation

import androidx.compose.runtime.Composable
import com.galnodex.datamobile.toir.domain.enums.toir.ChecklistStepDataType

/**
 * Screen preview for a step without type.
 */
internal val ChecklistDocWithoutTypeStepPreview: @Composable () -> Unit =
    {
        ChecklistDocScreen(
            "",
            false,
            null,
            null,
            getPreviewViewModel(
                getPreviewScreenState(
                    ChecklistDocScreenState.ContentState.CONTENT,
                    getPreviewStep(ChecklistStepDataType.WITHOUT_TYPE),
                    ChecklistStepFormData.None,
                    1,
                    10
                )
            )
        )
    }
