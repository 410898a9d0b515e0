package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation

import androidx.compose.runtime.Composable
import com.galnodex.datamobile.toir.domain.enums.toir.ChecklistStepDataType

/**
 * Screen preview for a step with photos.
 */
internal val ChecklistDocPhotoStepPreview: @Composable () -> Unit =
    {
        ChecklistDocScreen(
            "",
            false,
            null,
            null,
            getPreviewViewModel(
                getPreviewScreenState(
                    ChecklistDocScreenState.ContentState.CONTENT,
                    getPreviewStep(ChecklistStepDataType.PHOTO),
                    ChecklistStepFormData.PhotoType(
                        listOf(
                            "path/to/photo/01.jpg",
                            "path/to/photo/02.jpg"
                        )
                    ),
                    1,
                    10
                )
            )
        )
    }
