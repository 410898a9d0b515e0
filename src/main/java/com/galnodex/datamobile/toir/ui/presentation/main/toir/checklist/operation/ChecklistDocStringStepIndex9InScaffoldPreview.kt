package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation

import androidx.compose.runtime.Composable
import com.galnodex.datamobile.toir.theme.preview.PreviewHelper
import com.galnodex.datamobile.toir.ui.base.view.AppScaffold

/**
 * Preview экрана из [ChecklistDocStringStepIndex9Preview], размещённого в [AppScaffold].
 */
@Composable
internal fun PreviewHelper.PreviewHelperData.ChecklistDocStringStepIndex9InScaffoldPreview() {
    // All state comes from ChecklistDocStringStepIndex9Preview, so any change there also shows up in this
    // scaffolded version.
    AppScaffold(content = { ChecklistDocStringStepIndex9Preview() })
}
