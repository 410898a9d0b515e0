/*
 * Reacts to a confirmed RFID filter choice by hiding the bottom sheet and applying the filter only
 * when it differs from the one already on screen.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectNode.handler

import com.galnodex.datamobile.toir.domain.enums.toir.NodeRfidFilter
import com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectNode.SelectNodeScreenAction

import kotlinx.coroutines.launch

/**
 * Rfid filter selected action
 */
internal class RfidFilterSelectedAction(
    private val handler: SelectNodeScreenBottomSheetHandler,
    private val actionHandler: SelectNodeActionHandler,
) : (NodeRfidFilter) -> Unit {
    override fun invoke(selectedFilter: NodeRfidFilter) {
        handler.coroutineScope.launch { handler.bottomSheetState.hide() }
        // If the user picks the current filter again, the sheet closes and no action is sent.
        if (selectedFilter != handler.screenState.selectedRfidFilter) {
            actionHandler.handle(
                SelectNodeScreenAction.ApplyRfidFilter(
                    selectedFilter
                )
            )
        }
    }
}
