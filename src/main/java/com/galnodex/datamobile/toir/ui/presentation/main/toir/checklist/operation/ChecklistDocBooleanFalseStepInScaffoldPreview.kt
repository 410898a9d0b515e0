package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation

import androidx.compose.runtime.Composable
import com.galnodex.datamobile.toir.theme.preview.PreviewHelper
import com.galnodex.datamobile.toir.ui.base.view.AppScaffold

// Theme preview content: boolean step answered "false" inside the app scaffold
@Composable
private fun PreviewHelper.PreviewHelperData.ChecklistDocBooleanFalseStepInScaffoldPreview() {
    // Renders ChecklistDocBooleanFalseStepPreview inside the scaffold, so ChecklistDocBooleanFalseStepPreview must stay internal rather than private.
    AppScaffold {
        ChecklistDocBooleanFalseStepPreview()
    }
}
