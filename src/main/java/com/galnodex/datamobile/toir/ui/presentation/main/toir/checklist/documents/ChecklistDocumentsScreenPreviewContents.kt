package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.documents

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.galnodex.datamobile.toir.theme.preview.PreviewHelper

/**
 * Each composable lambda is stored once here and reused on every access. inWorkScaffoldPreview and completedScaffoldPreview
 * read inWorkPreview and completedPreview through this object, so renaming those fields breaks both wrappers.
 */
object ChecklistDocumentsScreenPreviewContents {

    internal val pagingIndicatorItem: @Composable LazyItemScope.() -> Unit =
        ChecklistDocumentsPagingIndicatorItem.content

    internal val inWorkPreview: @Composable () -> Unit =
        ChecklistDocumentsInWorkPreview.content

    internal val inWorkScaffoldPreview: @Composable PreviewHelper.PreviewHelperData.() -> Unit =
        ChecklistDocumentsInWorkScaffoldPreview.content

    internal val completedPreview: @Composable () -> Unit =
        ChecklistDocumentsCompletedPreview.content

    internal val completedScaffoldPreview: @Composable PreviewHelper.PreviewHelperData.() -> Unit =
        ChecklistDocumentsCompletedScaffoldPreview.content
}
