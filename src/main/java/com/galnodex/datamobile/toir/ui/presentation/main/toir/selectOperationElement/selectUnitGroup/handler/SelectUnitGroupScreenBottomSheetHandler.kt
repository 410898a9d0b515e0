/*
 * Turns bottom-sheet events from the unit-group selection screen into a modal filter picker and
 * passes the user's choice on. handle sends each event to showSelectFilter. showSelectFilter opens
 * a titled sheet holding a two-column grid of chips, one for each ToirElementFilter entry, and an
 * accept button. A single LazyGridState is created for each showing and is used both by the grid
 * and as the sheet's scrollState. On accept, a coroutine on the injected scope hides the sheet
 * first, then sends any filter other than UNIT_GROUPS to the action handler as ApplyFilter.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectUnitGroup.handler

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.theme.AppTheme
import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState
import com.galnodex.component.ui.element.button.AppButton
import com.galnodex.component.ui.element.chip.AppChip
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.domain.enums.toir.ToirElementFilter
import com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectUnitGroup.SelectUnitGroupScreenAction
import com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectUnitGroup.SelectUnitGroupScreenEvent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The handler keeps no state between sheets, because each showing builds fresh grid state and a
 * fresh selection.
 */
class SelectUnitGroupScreenBottomSheetHandler(
    private val resourcesProvider: ResourcesProvider,
    private val bottomSheetState: AppBottomSheetState,
    private val coroutineScope: CoroutineScope
) {
    suspend fun handle(
        event: SelectUnitGroupScreenEvent.BottomSheet,
        actionHandler: SelectUnitGroupActionHandler
    ) {
        when (event) {
            is SelectUnitGroupScreenEvent.BottomSheet.ShowSelectFilter -> {
                showSelectFilter(actionHandler)
            }
        }
    }

    /**
     * The accept callback runs from a click, outside this suspending call, so it starts a
     * coroutine on coroutineScope for the sheet and action calls.
     */
    private suspend fun showSelectFilter(actionHandler: SelectUnitGroupActionHandler) {
        val gridState = LazyGridState()
        bottomSheetState.show(
            AppBottomSheetState.Content.Titled(
                content = {
                    SelectToirElementFilterBottomSheetContent(gridState) { selectedFilter ->
                        coroutineScope.launch {
                            bottomSheetState.hide()
                            // UNIT_GROUPS is the starting selection, so accepting it closes the
                            // sheet and dispatches nothing. For example, choosing a different chip
                            // and accepting sends ApplyFilter with that filter.
                            if (selectedFilter != ToirElementFilter.UNIT_GROUPS) {
                                actionHandler.handle(SelectUnitGroupScreenAction.ApplyFilter(selectedFilter))
                            }
                        }
                    }
                },
                title = resourcesProvider.getString(R.string.title_filter_settings),
                scrollState = gridState,
            )
        )
    }

    @Composable
    private fun SelectToirElementFilterBottomSheetContent(
        state: LazyGridState,
        onCommit: (ToirElementFilter) -> Unit
    ) {
        // Selection starts at UNIT_GROUPS when the content is first composed and is kept across
        // recompositions by remember. It is only read when the button is pressed.
        val selectedItem = remember { mutableStateOf(ToirElementFilter.UNIT_GROUPS) }

        Column {
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                state = state,
            ) {
                // Chips follow enum declaration order. Only the chip equal to selectedItem gets
                // the checked style, so exactly one chip appears checked.
                items(ToirElementFilter.entries.toTypedArray()) { item ->
                    AppChip(
                        modifier = Modifier.padding(4.dp),
                        text = item.stringValue(resourcesProvider),
                        style = AppTheme.style.chip.checkable(selectedItem.value == item),
                        onClick = remember(item) { { selectedItem.value = item } }
                    )
                }
            }
            Spacer(modifier = Modifier.height(AppTheme.sizes.listSpacer))
            // The click lambda is remembered per onCommit and reads selectedItem at click time, so
            // the latest chip tapped is the one committed.
            AppButton(
                modifier = Modifier.fillMaxWidth(),
                text = resourcesProvider.getString(R.string.action_accept),
                style = AppTheme.style.button.positiveFilled(),
                onClick = remember(onCommit) { { onCommit(selectedItem.value) } }
            )
        }
    }
}
