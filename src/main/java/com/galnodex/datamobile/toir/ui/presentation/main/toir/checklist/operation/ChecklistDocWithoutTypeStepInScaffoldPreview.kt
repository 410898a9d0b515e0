package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation

import androidx.compose.runtime.Composable
import com.galnodex.datamobile.toir.theme.preview.PreviewHelper
import com.galnodex.datamobile.toir.ui.base.view.AppScaffold

/**
 * Shows the untyped-step preview from ChecklistDocWithoutTypeStepPreview, with form data None, inside AppScaffold.
 */
internal val ChecklistDocWithoutTypeStepInScaffoldPreview: @Composable PreviewHelper.PreviewHelperData.() -> Unit =
    {
        AppScaffold {
            ChecklistDocWithoutTypeStepPreview()
        }
    }
