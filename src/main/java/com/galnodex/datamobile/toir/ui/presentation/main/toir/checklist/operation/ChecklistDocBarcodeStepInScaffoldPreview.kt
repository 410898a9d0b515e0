package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation

import androidx.compose.runtime.Composable
import com.galnodex.datamobile.toir.theme.preview.PreviewHelper
import com.galnodex.datamobile.toir.ui.base.view.AppScaffold

/**
 * Shows the barcode-step preview from ChecklistDocBarcodeStepPreview inside AppScaffold; the PreviewHelperData receiver is
 * not used.
 */
internal val ChecklistDocBarcodeStepInScaffoldPreview: @Composable PreviewHelper.PreviewHelperData.() -> Unit =
    {
        AppScaffold {
            ChecklistDocBarcodeStepPreview()
        }
    }
