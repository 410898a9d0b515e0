package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation

import androidx.compose.runtime.Composable
import com.galnodex.datamobile.toir.theme.preview.PreviewHelper
import com.galnodex.datamobile.toir.ui.base.view.AppScaffold

// Theme preview content: boolean step answered "true" inside the app scaffold
@Composable
private fun PreviewHelper.PreviewHelperData.ChecklistDocBooleanTrueStepInScaffoldPreview() {
    // Renders ChecklistDocBooleanTrueStepPreview inside the scaffold, so ChecklistDocBooleanTrueStepPreview must stay internal rather than private.
    AppScaffold {
        ChecklistDocBooleanTrueStepPreview()
    }
}
