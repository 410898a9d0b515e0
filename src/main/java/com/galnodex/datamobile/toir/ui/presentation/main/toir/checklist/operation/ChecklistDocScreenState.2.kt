package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation

/**
 * Starts in LOADING unless a content state is given; callers see only the abstract type.
 */
fun getChecklistDocScreenState(
    contentState: ChecklistDocScreenState.ContentState = ChecklistDocScreenState.ContentState.LOADING,
    isFromRepair: Boolean,
    isImagesEnabled: Boolean,
): ChecklistDocScreenState {
    return ChecklistDocScreenStateImpl(
        initialContentState = contentState,
        isFromRepair = isFromRepair,
        isImagesEnabled = isImagesEnabled
    )
}
