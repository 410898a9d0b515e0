package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation

import androidx.compose.runtime.Composable
import com.galnodex.datamobile.toir.theme.preview.PreviewHelper
import com.galnodex.datamobile.toir.ui.base.view.AppScaffold

/**
 * Shows ChecklistDocScreenPreview9 inside AppScaffold; the PreviewHelperData receiver is not used in the
 * body.
 */
internal val ComposableSingletonsChecklistDocScreenKt10: @Composable PreviewHelper.PreviewHelperData.() -> Unit =
    {
        AppScaffold {
            ChecklistDocScreenPreview9()
        }
    }
