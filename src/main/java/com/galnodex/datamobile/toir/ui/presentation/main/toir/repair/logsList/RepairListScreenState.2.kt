package com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.logsList

import com.galnodex.datamobile.toir.data.models.toir.RepairDoc

/**
 * Starts LOADING with an empty list; checklistLogId must always be passed, even when null.
 */
fun createRepairListScreenState(
    contentState: RepairListScreenState.ContentState = RepairListScreenState.ContentState.LOADING,
    checklistLogId: String?,
    repairsList: List<RepairDoc> = listOf()
): RepairListScreenState =
    RepairListScreenStateImpl(
        checklistLogId = checklistLogId,
        contentState = contentState,
        repairsList = repairsList
    )
