/*
 * Shows the loading-state checklist preview inside AppScaffold, callable only through a
 * PreviewHelper.PreviewHelperData receiver.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation

import androidx.compose.runtime.Composable
import com.galnodex.datamobile.toir.theme.preview.PreviewHelper
import com.galnodex.datamobile.toir.ui.base.view.AppScaffold

/**
 * Preview экрана в состоянии загрузки, размещённого в [AppScaffold].
 */
@Composable
internal fun PreviewHelper.PreviewHelperData.ChecklistDocLoadingInScaffoldPreview() {
    // The loading state itself comes from ChecklistDocLoadingPreview.
    AppScaffold(content = { ChecklistDocLoadingPreview() })
}
