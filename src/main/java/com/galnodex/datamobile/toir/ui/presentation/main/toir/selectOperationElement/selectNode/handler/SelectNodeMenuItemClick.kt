/*
 * Handles a tap on an item in the bottom sheet's additional menu. It closes the sheet and turns
 * the tapped position into a screen action. The position is looked up in menuItems, so the grid
 * must list the items in the same order.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectNode.handler

import com.galnodex.component.ui.element.bottomsheet.BottomSheetGridItem
import com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectNode.NodeBookAdditionalMenuItem
import com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectNode.SelectNodeScreenAction

import kotlinx.coroutines.launch

/**
 * Реакция на нажатие на элемент дополнительного меню нижней панели.
 */
class SelectNodeMenuItemClick(
    private val handler: SelectNodeScreenBottomSheetHandler,
    private val menuItems: List<NodeBookAdditionalMenuItem>,
    private val actionHandler: SelectNodeActionHandler
) : (Int?, BottomSheetGridItem) -> Unit {

    override fun invoke(index: Int?, item: BottomSheetGridItem) {
        // A null index does nothing: the sheet stays open and no action is sent.
        index?.let { position ->
            handler.coroutineScope.launch {
                // Hiding is launched without waiting, so the action below is sent while the sheet
                // may still be closing.
                handler.bottomSheetState.hide()
            }
            // An index outside menuItems throws. Only EXPORT_IMAGES sends an action; any other
            // item just closes the sheet.
            when (menuItems[position]) {
                NodeBookAdditionalMenuItem.EXPORT_IMAGES -> {
                    // Asks for confirmation instead of sending UnloadImages directly.
                    actionHandler.handle(SelectNodeScreenAction.ShowConfirmToUnloadAllImages)
                }

                else -> {}
            }
        }
    }

}
