/*
 * Turns bottom-sheet events from the unit-selection screen into sheets shown through one shared
 * AppBottomSheetState, and sends the user's choice back as SelectUnitScreenAction values to the
 * SelectUnitActionHandler passed in with each event. handle picks one of four private show
 * functions by event subtype, and each one builds a sheet content description and calls show. The
 * commit, select and dismiss callbacks launch on the injected CoroutineScope and call hide before
 * they forward any action. The filter sheet's body is a composable inside the class, and a
 * remember-based factory builds the handler from composition locals.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectUnit.handler

import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.theme.AppTheme
import com.galnodex.component.theme.LocalResources
import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState
import com.galnodex.component.ui.element.bottomsheet.BottomSheetData
import com.galnodex.component.ui.element.bottomsheet.BottomSheetDataState
import com.galnodex.component.ui.element.bottomsheet.BottomSheetGridItem
import com.galnodex.component.ui.element.bottomsheet.BottomSheetGridItemDetails
import com.galnodex.component.ui.element.bottomsheet.negativeBottomSheetButtonData
import com.galnodex.component.ui.element.bottomsheet.positiveBottomSheetButtonData
import com.galnodex.component.ui.element.button.AppButton
import com.galnodex.component.ui.element.chip.AppChip
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.domain.enums.toir.ToirElementFilter
import com.galnodex.datamobile.toir.theme.LocalBottomSheetState
import com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectUnit.SelectUnitScreenAction
import com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectUnit.SelectUnitScreenEvent
import com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectUnit.UnitBookAdditionalMenuItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Keeps its three collaborators for its whole lifetime. The sheet callbacks are plain lambdas, so
 * any work that must call hide or the action handler is launched on coroutineScope instead of
 * running in the caller's coroutine.
 */
class SelectUnitScreenBottomSheetHandler(
    private val resourcesProvider: ResourcesProvider,
    private val bottomSheetState: AppBottomSheetState,
    private val coroutineScope: CoroutineScope,
) {
    /**
     * The actionHandler is not stored. Each sheet's callbacks capture it, so a sheet always
     * reports to the handler that came with the event that opened it.
     */
    suspend fun handle(
        event: SelectUnitScreenEvent.BottomSheet,
        actionHandler: SelectUnitActionHandler,
    ) {
        when (event) {
            is SelectUnitScreenEvent.BottomSheet.ShowSelectUnit -> {
                showSelectUnit(actionHandler, event.units)
            }

            is SelectUnitScreenEvent.BottomSheet.ShowSelectToirElementFilter -> {
                showSelectToirElementFilter(actionHandler)
            }

            is SelectUnitScreenEvent.BottomSheet.ShowMenuItems -> {
                showMenuItems(actionHandler, event.menuItems)
            }

            is SelectUnitScreenEvent.BottomSheet.ShowConfirmToUnloadAllImages -> {
                showConfirmToUnloadAllImages(actionHandler)
            }
        }
    }

    /**
     * Shows a searchable list of units labelled by their name. The list reports the committed unit
     * as result.data.
     */
    private suspend fun showSelectUnit(
        actionHandler: SelectUnitActionHandler,
        units: List<com.galnodex.datamobile.toir.data.models.toir.Unit>,
    ) {
        bottomSheetState.show(
            AppBottomSheetState.Content.SelectFromFlowList(
                dataState = mutableStateOf(BottomSheetData(BottomSheetDataState.SUCCESS)),
                selectedValueState = mutableStateOf(0),
                title = resourcesProvider.getString(R.string.dialog_choice_unit_title),
                values = units,
                textItem = { _, item -> item.name },
                commitButton = positiveBottomSheetButtonData(resourcesProvider.getString(R.string.action_select)),
                onCommit = { result ->
                    coroutineScope.launch {
                        bottomSheetState.hide()
                        // A commit with no data only closes the sheet and sends no action.
                        result.data?.also { data ->
                            actionHandler.handle(SelectUnitScreenAction.SelectUnitFromList(data))
                        }
                    }
                },
                isHasSearch = true,
            )
        )
    }

    private suspend fun showSelectToirElementFilter(
        actionHandler: SelectUnitActionHandler,
    ) {
        // A new grid state is made on each call and given to both the Titled content and the chip
        // grid. The sheet and the grid therefore share one scroll state, and it starts fresh every
        // time the sheet opens.
        val chipListState = LazyGridState()
        bottomSheetState.show(
            AppBottomSheetState.Content.Titled(
                chipListState,
                title = resourcesProvider.getString(R.string.title_filter_settings),
                isCancelable = true,
                content = {
                    SelectToirElementFilterContent(
                        lazyGridState = chipListState,
                        provider = resourcesProvider,
                        onCommit = { selectedFilter ->
                            coroutineScope.launch {
                                bottomSheetState.hide()
                                // UNITS is the initial filter, so only other selections are applied
                                if (selectedFilter != ToirElementFilter.UNITS) {
                                    // Choosing UNITS on purpose sends nothing either. It does not
                                    // undo a filter that was applied before.
                                    actionHandler.handle(SelectUnitScreenAction.ApplyFilter(selectedFilter))
                                }
                            }
                        }
                    )
                }
            )
        )
    }

    /**
     * The grid items are mapped from menuItems in the same order, so a position reported by the
     * sheet indexes straight back into menuItems. This holds for both onSelect and onDrawItem.
     */
    private suspend fun showMenuItems(
        actionHandler: SelectUnitActionHandler,
        menuItems: List<UnitBookAdditionalMenuItem>,
    ) {
        bottomSheetState.show(
            AppBottomSheetState.Content.SelectFromGridList(
                dataState = mutableStateOf(BottomSheetData(BottomSheetDataState.SUCCESS)),
                selectedValueState = mutableStateOf(null),
                title = resourcesProvider.getString(R.string.dialog_additional_actions_title),
                columnCount = 3,
                values = menuItems.map { menuItem ->
                    BottomSheetGridItem(
                        icon = menuItem.getIcon(),
                        text = menuItem.stringValue(resourcesProvider),
                    )
                },
                onSelect = { position, _ ->
                    if (position != null) {
                        // A null position is ignored, and the sheet stays open.
                        coroutineScope.launch {
                            bottomSheetState.hide()
                            // Only EXPORT_IMAGES leads to an action. It asks for the confirmation
                            // sheet through the action handler rather than opening it here, and
                            // every other item just closes the sheet.
                            when(menuItems[position]) {
                                UnitBookAdditionalMenuItem.EXPORT_IMAGES -> {
                                    actionHandler.handle(SelectUnitScreenAction.ShowConfirmToUnloadAllImages)
                                }
                                else -> {}
                            }
                        }
                    }
                },
                onDrawItem = { position, _ ->
                    BottomSheetGridItemDetails(
                        colors = menuItems[position].colorValue(),
                    )
                }
            )
        )
    }

    /**
     * Asks a yes/no question before exporting all images. Both answers hide the sheet, but only
     * the positive one sends UnloadAllImages.
     */
    private suspend fun showConfirmToUnloadAllImages(
        actionHandler: SelectUnitActionHandler,
    ) {
        bottomSheetState.show(
            AppBottomSheetState.Content.Commit(
                title = resourcesProvider.getString(R.string.dialog_unit_book_export_images_title),
                text = resourcesProvider.getString(R.string.dialog_unit_book_export_images_message),
                question = resourcesProvider.getString(R.string.dialog_unit_book_export_images_question),
                isCancelable = true,
                commitButton = positiveBottomSheetButtonData(resourcesProvider.getString(R.string.action_yes)),
                dismissButton = negativeBottomSheetButtonData(resourcesProvider.getString(R.string.action_no)),
                onCommit = {
                    coroutineScope.launch {
                        bottomSheetState.hide()
                        actionHandler.handle(SelectUnitScreenAction.UnloadAllImages)
                    }
                },
                onDismiss = {
                    coroutineScope.launch {
                        bottomSheetState.hide()
                    }
                },
            )
        )
    }

    /**
     * The current pick is held in remember, so it lasts across recompositions of this content. It
     * starts again at UNITS whenever the content enters composition anew, so each time the sheet
     * opens the filter shows UNITS and not the last applied filter.
     */
    @Composable
    private fun SelectToirElementFilterContent(
        lazyGridState: LazyGridState,
        provider: ResourcesProvider,
        onCommit: (ToirElementFilter) -> Unit,
    ) {
        var selectedItem: ToirElementFilter by remember { mutableStateOf(ToirElementFilter.UNITS) }
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                state = lazyGridState
            ) {
                // Lays out every ToirElementFilter entry in declaration order, two to a row. Only
                // one chip is checked at a time, because each chip compares itself with the single
                // selectedItem. The click lambdas are remembered per filter, so they stay the same
                // object across recompositions.
                items(ToirElementFilter.entries.toTypedArray()) { filter ->
                    AppChip(
                        modifier = Modifier.padding(4.dp),
                        text = filter.stringValue(provider),
                        style = AppTheme.style.chip.checkable(
                            isChecked = selectedItem == filter,
                        ),
                        isClickable = true,
                        onClick = remember(filter) { { selectedItem = filter } },
                    )
                }
            }

            Spacer(modifier = Modifier.height(height = AppTheme.sizes.listSpacer))

            // The click lambda is remembered only by onCommit, but selectedItem is a delegated
            // state read. The click therefore passes the filter chosen at that moment, not the one
            // chosen when the lambda was made.
            AppButton(
                modifier = Modifier.fillMaxWidth(),
                text = provider.getString(R.string.action_accept),
                style = AppTheme.style.button.positiveFilled(),
                onClick = remember(onCommit) { { onCommit(selectedItem) } },
            )
        }
    }
}

/**
 * remember has no keys, so the handler is built once per composition position. Later changes to
 * provider, state or coroutineScope do not reach it. The first two default to the composition
 * locals for resources and the app's bottom sheet.
 */
@Composable
fun rememberSelectUnitScreenBottomSheetHandler(
    provider: ResourcesProvider = LocalResources.current,
    state: AppBottomSheetState = LocalBottomSheetState.current,
    coroutineScope: CoroutineScope
) = remember {
    SelectUnitScreenBottomSheetHandler(provider, state, coroutineScope)
}
