/*
 * Handles the node list result: the sheet is hidden first, and once that suspending call returns,
 * a chosen node is dispatched.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectNode.handler

import com.galnodex.component.ui.element.bottomsheet.FlowListBottomSheetResult
import com.galnodex.datamobile.toir.data.models.toir.Node
import com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectNode.SelectNodeScreenAction

/**
 * Hides the bottom sheet and passes the selected node, if any, to [actionHandler]
 */
internal suspend fun SelectNodeScreenBottomSheetHandler.hideAndHandleSelectedNode(
    result: FlowListBottomSheetResult<Node>,
    actionHandler: SelectNodeActionHandler,
) {
    bottomSheetState.hide()
    // Null data means no node was chosen, so only the sheet closes.
    result.data?.let {
        actionHandler.handle(SelectNodeScreenAction.SelectNodeFromList(it))
    }
}
