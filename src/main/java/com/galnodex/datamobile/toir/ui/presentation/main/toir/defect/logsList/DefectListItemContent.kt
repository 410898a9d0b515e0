/*
 * Renders one defect log row of a lazy list. It looks up the item by index, builds the item's
 * swipe-menu entries and shows a DefectItemView whose swipe and click callbacks hold the action
 * handler and that item. A spacer follows the row, and instances are called like a function with
 * the lazy item scope and the index.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.logsList

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.theme.AppTheme
import com.galnodex.datamobile.toir.data.models.toir.DefectLog
import com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.logsList.handler.DefectListActionHandler

class DefectListItemContent(
    private val items: List<DefectLog>,
    private val resourcesProvider: ResourcesProvider,
    private val screenState: DefectListScreenState,
    private val actionHandler: DefectListActionHandler
) {
    @Composable
    private fun LazyItemScope.DefectItems(index: Int) {
        // Index must lie within items, or this throws IndexOutOfBoundsException.
        val item = items[index]
        // The menu entries depend on the screen's checklistLogId as well as on the item itself.
        val menuItemsListProvider = getDefectMenuItems(item, screenState.checklistLogId)

        DefectItemView(
            modifier = Modifier.fillParentMaxWidth(),
            provider = resourcesProvider,
            listItem = item,
            list = menuItemsListProvider,
            onSwipeMenuItemClick = DefectListMenuItemSelect(actionHandler, item),
            onItemClick = DefectOpenRequest(screenState, actionHandler, item)
        )
        // Every row, including the last, is followed by this spacer, which provides the gap
        // between rows.
        Spacer(modifier = Modifier.height(AppTheme.sizes.listSpacer))
    }

    /**
     * Invoke lets callers pass the LazyItemScope explicitly while the private extension does the
     * rendering.
     */
    @Composable
    operator fun invoke(
        lazyItemScope: LazyItemScope,
        index: Int
    ) = lazyItemScope.DefectItems(index)
}
