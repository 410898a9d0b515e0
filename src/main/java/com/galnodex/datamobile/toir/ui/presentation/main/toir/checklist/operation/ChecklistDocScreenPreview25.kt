package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation

import androidx.compose.runtime.Composable
import com.galnodex.datamobile.toir.theme.preview.PreviewHelper
import com.galnodex.datamobile.toir.ui.base.view.AppScaffold

/**
 * Preview экрана из [ChecklistDocScreenPreview23], размещённого в [AppScaffold].
 */
@Composable
internal fun PreviewHelper.PreviewHelperData.ChecklistDocScreenPreview25() {
    // All state comes from ChecklistDocScreenPreview23, so any change there also shows up in this
    // scaffolded version.
    AppScaffold(content = { ChecklistDocScreenPreview23() })
}
