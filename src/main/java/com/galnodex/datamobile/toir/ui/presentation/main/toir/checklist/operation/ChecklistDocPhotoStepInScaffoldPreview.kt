package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation

import androidx.compose.runtime.Composable
import com.galnodex.datamobile.toir.theme.preview.PreviewHelper
import com.galnodex.datamobile.toir.ui.base.view.AppScaffold

/**
 * Shows the photo-step preview from ChecklistDocPhotoStepPreview, with two sample photo paths, inside AppScaffold.
 */
internal val ChecklistDocPhotoStepInScaffoldPreview: @Composable PreviewHelper.PreviewHelperData.() -> Unit =
    {
        AppScaffold {
            ChecklistDocPhotoStepPreview()
        }
    }
