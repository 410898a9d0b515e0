package com.galnodex.datamobile.toir.ui.presentation.main.processes

import androidx.compose.runtime.Composable
import com.galnodex.datamobile.toir.theme.preview.PreviewHelper
import com.galnodex.datamobile.toir.ui.base.view.AppScaffold

// Preview content: the processes screen inside a default scaffold, fed with preview data.
val processesScreenPreviewContent: @Composable PreviewHelper.PreviewHelperData.() -> Unit = @Composable {
    AppScaffold {
        // Both casts throw at preview time unless the preview data holds these exact types.
        ProcessesScreen(previewViewModel as ProcessesViewModel, previewScreenState as ProcessesScreenState)
    }
}
