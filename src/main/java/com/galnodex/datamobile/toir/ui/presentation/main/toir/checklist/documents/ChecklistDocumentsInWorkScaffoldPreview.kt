package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.documents

import androidx.compose.runtime.Composable
import com.galnodex.datamobile.toir.theme.preview.PreviewHelper
import com.galnodex.datamobile.toir.ui.base.view.AppScaffold

internal object ChecklistDocumentsInWorkScaffoldPreview {
    /**
     * Wraps inWorkPreview, the in-work preview, in AppScaffold so it renders inside the scaffold.
     */
    val content: @Composable PreviewHelper.PreviewHelperData.() -> Unit = {
        AppScaffold(
            content = ChecklistDocumentsScreenPreviewContents.inWorkPreview,
        )
    }
}
