/*
 * Builds the display details for each cell of the additional menu grid. The colour comes from the
 * NodeBookAdditionalMenuItem at the same index in menuItems. The grid item itself is ignored.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectNode.handler

import androidx.compose.runtime.Composable

import com.galnodex.component.ui.element.bottomsheet.BottomSheetGridItem
import com.galnodex.component.ui.element.bottomsheet.BottomSheetGridItemDetails
import com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectNode.NodeBookAdditionalMenuItem

/**
 * Фабрика визуализации элементов дополнительного меню нижней панели.
 */
class SelectNodeMenuItemDetails(
    private val menuItems: List<NodeBookAdditionalMenuItem>
) {

    /**
     * The index must be within menuItems or the lookup throws. The grid must therefore be built
     * from this same list, in the same order.
     */
    @Composable
    operator fun invoke(
        index: Int,
        @Suppress("UNUSED_PARAMETER") item: BottomSheetGridItem
    ): BottomSheetGridItemDetails =
        BottomSheetGridItemDetails(
            menuItems[index].colorValue()
        )

}
