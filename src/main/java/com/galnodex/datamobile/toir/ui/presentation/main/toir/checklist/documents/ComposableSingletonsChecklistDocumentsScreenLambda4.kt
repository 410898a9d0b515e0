package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.documents

import androidx.compose.runtime.Composable
import com.galnodex.datamobile.toir.domain.enums.toir.ChecklistDocListFilterStatus

internal object ComposableSingletonsChecklistDocumentsScreenLambda4 {
    /**
     * Same preview as lambda_2, but the state is filtered to completed documents instead.
     */
    val content: @Composable () -> Unit = {
        ChecklistDocumentsScreen(
            getPreviewViewModel(
                getPreviewScreenState(ChecklistDocListFilterStatus.COMPLETED)
            )
        )
    }
}
