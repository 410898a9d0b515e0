package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation

import androidx.compose.runtime.Composable
import com.galnodex.datamobile.toir.theme.preview.PreviewHelper
import com.galnodex.datamobile.toir.ui.base.view.AppScaffold

/**
 * Preview экрана с текущим шагом типа OPERATE, размещённого в [AppScaffold].
 */
@Composable
internal fun PreviewHelper.PreviewHelperData.ChecklistDocOperateStepInScaffoldPreview() {
    // All state comes from ChecklistDocOperateStepPreview, so any change there also shows up in this
    // scaffolded version.
    AppScaffold(content = { ChecklistDocOperateStepPreview() })
}
