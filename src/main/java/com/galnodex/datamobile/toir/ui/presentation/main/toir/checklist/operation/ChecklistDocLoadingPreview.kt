/*
 * Renders ChecklistDocScreen in the LOADING content state for preview.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation

import androidx.compose.runtime.Composable

/**
 * Preview экрана в состоянии загрузки.
 */
@Composable
internal fun ChecklistDocLoadingPreview() {
    // getPreviewScreenState gets only the content state, with no step or form data.
    ChecklistDocScreen("", false, null, null, getPreviewViewModel(getPreviewScreenState(ChecklistDocScreenState.ContentState.LOADING)))
}
