package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.documents

import androidx.compose.runtime.Composable
import com.galnodex.datamobile.toir.theme.preview.PreviewHelper
import com.galnodex.datamobile.toir.ui.base.view.AppScaffold

internal object ChecklistDocumentsCompletedScaffoldPreview {
    /**
     * Wraps completedPreview, the completed-documents preview, in AppScaffold for the second preview
     * variant.
     */
    val content: @Composable PreviewHelper.PreviewHelperData.() -> Unit = {
        AppScaffold(
            content = ChecklistDocumentsScreenPreviewContents.completedPreview,
        )
    }
}
