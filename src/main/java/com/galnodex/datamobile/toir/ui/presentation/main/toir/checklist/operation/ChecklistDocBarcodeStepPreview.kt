package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation

import androidx.compose.runtime.Composable
import com.galnodex.datamobile.toir.domain.enums.toir.ChecklistStepDataType

/**
 * Screen preview for a step with barcode.
 */
internal val ChecklistDocBarcodeStepPreview: @Composable () -> Unit =
    {
        ChecklistDocScreen(
            "",
            false,
            null,
            null,
            getPreviewViewModel(
                getPreviewScreenState(
                    ChecklistDocScreenState.ContentState.CONTENT,
                    getPreviewStep(ChecklistStepDataType.BARCODE),
                    ChecklistStepFormData.BarcodeType("111222333"),
                    1,
                    10
                )
            )
        )
    }
