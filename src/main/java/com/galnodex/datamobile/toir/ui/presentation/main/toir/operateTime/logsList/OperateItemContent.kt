/*
 * Renders one operate log row of a lazy list by index, wiring the swipe-menu and click callbacks
 * to the shared action handler, and follows it with a fixed spacer.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.logsList

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.galnodex.component.theme.AppTheme
import com.galnodex.datamobile.toir.data.models.toir.OperateLog
import com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.logsList.handler.OperateListActionHandler

internal class OperateItemContent(
    private val items: List<OperateLog>,
    private val screenState: OperateListScreenState,
    private val actionHandler: OperateListActionHandler
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must be within items, or the list access throws.
        val item = items[index]

        OperateItemView(
            modifier = with(scope) { Modifier.fillParentMaxWidth() },
            log = item,
            checklistLogId = screenState.checklistLogId,
            onSwipeMenuItemClick = MenuItemSelectAction(actionHandler, item),
            onOperateClick = OpenOperateAction(screenState, actionHandler, item)
        )
        // Added after every row, including the last, to separate items.
        Spacer(modifier = Modifier.height(height = AppTheme.sizes.listSpacer))
    }

}
