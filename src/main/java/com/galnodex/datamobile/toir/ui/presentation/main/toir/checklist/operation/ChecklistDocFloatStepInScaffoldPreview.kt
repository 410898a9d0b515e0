/*
 * Shows the float-step checklist preview inside AppScaffold, declared as an extension on
 * PreviewHelper.PreviewHelperData.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation

import androidx.compose.runtime.Composable
import com.galnodex.datamobile.toir.theme.preview.PreviewHelper
import com.galnodex.datamobile.toir.ui.base.view.AppScaffold

/**
 * Preview экрана из [ChecklistDocFloatStepPreview], размещённого в [AppScaffold].
 */
@Composable
internal fun PreviewHelper.PreviewHelperData.ChecklistDocFloatStepInScaffoldPreview() {
    // Any state change belongs in ChecklistDocFloatStepPreview, since this wrapper adds none of
    // its own.
    AppScaffold(content = { ChecklistDocFloatStepPreview() })
}
