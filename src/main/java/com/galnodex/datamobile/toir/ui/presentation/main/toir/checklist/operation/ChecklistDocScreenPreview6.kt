package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation

import androidx.compose.runtime.Composable
import com.galnodex.datamobile.toir.theme.preview.PreviewHelper
import com.galnodex.datamobile.toir.ui.base.view.AppScaffold

// Theme preview content: boolean step answered "false" inside the app scaffold
@Composable
private fun PreviewHelper.PreviewHelperData.ChecklistDocScreenPreview6() {
    // Renders Preview5 inside the scaffold, so Preview5 must stay internal rather than private.
    AppScaffold {
        ChecklistDocScreenPreview5()
    }
}
