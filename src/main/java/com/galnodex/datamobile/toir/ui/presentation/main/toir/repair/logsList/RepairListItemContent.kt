/*
 * Draws one lazy-list row for a repair document: the repair item view at full parent width,
 * followed by a spacer sized by the theme. The row index picks the document, and each row builds
 * its own swipe-menu and click callbacks from the action handler, the screen state and that
 * document.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.logsList

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.galnodex.component.theme.AppTheme
import com.galnodex.datamobile.toir.data.models.toir.RepairDoc
import com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.logsList.handler.RepairListActionHandler

internal class RepairListItemContent(
    private val items: List<RepairDoc>,
    private val screenState: RepairListScreenState,
    private val actionHandler: RepairListActionHandler,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        with(scope) {
            // The index must lie within items, the list captured when this object was made.
            val item = items[index]
            RepairItemView(
                modifier = Modifier.fillParentMaxWidth(),
                repair = item,
                checklistLogId = screenState.checklistLogId,
                onSwipeMenuItemClick = RepairListItemMenuSelect(actionHandler, item),
                onRepairClick = RepairOpenRequest(screenState, actionHandler, item),
            )

            Spacer(Modifier.height(AppTheme.sizes.listSpacer))
        }
    }
}
