/*
 * Renders the checklist documents screen for previews, using a preview view model whose screen
 * state is filtered to the IN_WORK status.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.documents

import androidx.compose.runtime.Composable
import com.galnodex.datamobile.toir.domain.enums.toir.ChecklistDocListFilterStatus

internal object ChecklistDocumentsInWorkPreview {
    val content: @Composable () -> Unit = {
        ChecklistDocumentsScreen(
            getPreviewViewModel(
                getPreviewScreenState(ChecklistDocListFilterStatus.IN_WORK)
            )
        )
    }
}
