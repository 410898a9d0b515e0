package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation

import androidx.compose.runtime.Composable
import com.galnodex.datamobile.toir.theme.preview.PreviewHelper
import com.galnodex.datamobile.toir.ui.base.view.AppScaffold

// Theme preview content: integer step inside the app scaffold
@Composable
private fun PreviewHelper.PreviewHelperData.ChecklistDocIntegerStepInScaffoldPreview() {
    // Renders ChecklistDocIntegerStepPreview inside the scaffold, so ChecklistDocIntegerStepPreview must stay internal rather than private.
    AppScaffold {
        ChecklistDocIntegerStepPreview()
    }
}
