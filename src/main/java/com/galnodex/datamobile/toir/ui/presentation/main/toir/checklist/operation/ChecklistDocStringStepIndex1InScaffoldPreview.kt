package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation

import androidx.compose.runtime.Composable
import com.galnodex.datamobile.toir.theme.preview.PreviewHelper
import com.galnodex.datamobile.toir.ui.base.view.AppScaffold

/**
 * Preview экрана из [ChecklistDocStringStepIndex1Preview], размещённого в [AppScaffold].
 */
@Composable
internal fun PreviewHelper.PreviewHelperData.ChecklistDocStringStepIndex1InScaffoldPreview() {
    // All state comes from ChecklistDocStringStepIndex1Preview, so any change there also shows up in this
    // scaffolded version.
    AppScaffold(content = { ChecklistDocStringStepIndex1Preview() })
}
