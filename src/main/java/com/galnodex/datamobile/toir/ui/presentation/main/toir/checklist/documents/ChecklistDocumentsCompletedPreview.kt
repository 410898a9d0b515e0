package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.documents

import androidx.compose.runtime.Composable
import com.galnodex.datamobile.toir.domain.enums.toir.ChecklistDocListFilterStatus

internal object ChecklistDocumentsCompletedPreview {
    /**
     * Same preview as inWorkPreview, but the state is filtered to completed documents instead.
     */
    val content: @Composable () -> Unit = {
        ChecklistDocumentsScreen(
            getPreviewViewModel(
                getPreviewScreenState(ChecklistDocListFilterStatus.COMPLETED)
            )
        )
    }
}
