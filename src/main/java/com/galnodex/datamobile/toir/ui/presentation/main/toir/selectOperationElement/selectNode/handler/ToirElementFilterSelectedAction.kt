/*
 * Reacts to a confirmed element filter choice by hiding the bottom sheet and forwarding any filter
 * other than NODES as an apply action.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectNode.handler

import com.galnodex.datamobile.toir.domain.enums.toir.ToirElementFilter
import com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectNode.SelectNodeScreenAction

import kotlinx.coroutines.launch

/**
 * Toir element filter selected action
 */
internal class ToirElementFilterSelectedAction(
    private val handler: SelectNodeScreenBottomSheetHandler,
    private val actionHandler: SelectNodeActionHandler,
) : (ToirElementFilter) -> Unit {
    override fun invoke(selectedFilter: ToirElementFilter) {
        // Hiding runs in its own coroutine, so the action below is dispatched without waiting for
        // the sheet to close.
        handler.coroutineScope.launch { handler.bottomSheetState.hide() }
        if (selectedFilter != ToirElementFilter.NODES) {
            actionHandler.handle(SelectNodeScreenAction.ApplyToirElementFilter(selectedFilter))
        }
    }
}
