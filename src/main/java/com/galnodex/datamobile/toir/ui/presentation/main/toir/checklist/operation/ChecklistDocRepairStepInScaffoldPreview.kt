package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation

import androidx.compose.runtime.Composable
import com.galnodex.datamobile.toir.theme.preview.PreviewHelper
import com.galnodex.datamobile.toir.ui.base.view.AppScaffold

/**
 * Shows the repair-step preview from ChecklistDocRepairStepPreview inside AppScaffold; the PreviewHelperData receiver is
 * not used.
 */
internal val ChecklistDocRepairStepInScaffoldPreview: @Composable PreviewHelper.PreviewHelperData.() -> Unit =
    {
        AppScaffold {
            ChecklistDocRepairStepPreview()
        }
    }
