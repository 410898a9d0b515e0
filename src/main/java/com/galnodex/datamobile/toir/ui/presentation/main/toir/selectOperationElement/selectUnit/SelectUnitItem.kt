/*
 * Renders one row of a paged unit list as a full-width card followed by a spacer. Taps on the card
 * become a unit-click action for the action handler.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectUnit

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems

import com.galnodex.component.theme.AppTheme
import com.galnodex.component.utils.rememberSingleEventHandler
import com.galnodex.datamobile.toir.data.models.toir.Unit
import com.galnodex.datamobile.toir.ui.presentation.main.toir.UnitCardView
import com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectUnit.handler.SelectUnitActionHandler

@Composable
fun LazyItemScope.SelectUnitItem(
    index: Int,
    lazyItems: LazyPagingItems<Unit>,
    actionHandler: SelectUnitActionHandler,
) {
    // The paging list returns null for a placeholder that is not loaded yet. In that case nothing
    // is emitted for this index, not even the spacer.
    lazyItems[index]?.let { unit ->
        val handler = actionHandler
        // Each click goes through this remembered single-event handler, created with a 500 ms
        // delay, before it reaches the action handler.
        val singleEventHandler =
            rememberSingleEventHandler(delay = 500L)
        UnitCardView(
            modifier = Modifier.fillMaxWidth(),
            unit = unit,
            onClick = {
                singleEventHandler.processEvent {
                    // The action carries the unit captured for this row, so the click does not
                    // look the unit up by index again.
                    handler.handle(
                        SelectUnitScreenAction.HandleUnitItemClick(
                            unit = unit
                        )
                    )
                }
            }
        )
        Spacer(Modifier.height(AppTheme.sizes.listSpacer))
    }
}
