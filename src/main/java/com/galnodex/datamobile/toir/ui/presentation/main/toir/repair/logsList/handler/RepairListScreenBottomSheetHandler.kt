/*
 * Turns the repair list screen's bottom-sheet events into sheets shown on one shared
 * AppBottomSheetState, and turns the user's answer in each sheet back into a
 * RepairListScreenAction for the caller's action handler. handle picks one private builder per
 * event subtype. Each builder fills the sheet's texts from resourcesProvider and passes callbacks
 * into show. Every commit, dismiss or select callback launches a coroutine on coroutineScope that
 * first hides the sheet and then, if an action applies, hands it to the actionHandler. The filter
 * sheet is the only one that reads screenState, and it uses it to preselect the current filter.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.logsList.handler

import androidx.compose.runtime.mutableStateOf
import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState
import com.galnodex.component.ui.element.bottomsheet.BottomSheetData
import com.galnodex.component.ui.element.bottomsheet.BottomSheetDataState
import com.galnodex.component.ui.element.bottomsheet.BottomSheetGridItem
import com.galnodex.component.ui.element.bottomsheet.BottomSheetGridItemDetails
import com.galnodex.component.ui.element.bottomsheet.negativeBottomSheetButtonData
import com.galnodex.component.ui.element.bottomsheet.positiveBottomSheetButtonData
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.data.models.toir.RepairDoc
import com.galnodex.datamobile.toir.data.models.toir.RepairPhoto
import com.galnodex.datamobile.toir.domain.enums.DocListFilterStatus
import com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.logsList.RepairListScreenAction
import com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.logsList.RepairListScreenEvent
import com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.logsList.RepairListScreenState
import com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.logsList.view.RepairListAdditionalMenuItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * screenState is only read when the filter sheet is built. coroutineScope runs the hide-then-act
 * work started from sheet callbacks, and the filter sheet's show call.
 */
class RepairListScreenBottomSheetHandler(
    private val screenState: RepairListScreenState,
    val resourcesProvider: ResourcesProvider,
    val bottomSheetState: AppBottomSheetState,
    val coroutineScope: CoroutineScope
) {
    /**
     * The actionHandler passed in here is captured by that sheet's callbacks rather than stored,
     * so each sheet reports to the handler given with its own event.
     */
    suspend fun handle(
        event: RepairListScreenEvent.BottomSheet,
        actionHandler: RepairListActionHandler,
    ) {
        when (event) {
            is RepairListScreenEvent.BottomSheet.ShowConfirmToUnloadPhotos -> {
                showConfirmToUnloadPhotos(actionHandler, event.photos)
            }
            is RepairListScreenEvent.BottomSheet.ShowConfirmToDeleteRepair -> {
                showConfirmToDeleteRepair(actionHandler, event.repair)
            }
            is RepairListScreenEvent.BottomSheet.ShowConfirmToDeleteAll -> {
                showConfirmToDeleteAllRepairs(actionHandler)
            }
            is RepairListScreenEvent.BottomSheet.ShowConfirmToUnloadAll -> {
                showConfirmToUnloadAllRepairs(actionHandler)
            }
            is RepairListScreenEvent.BottomSheet.ShowSelectFilter -> {
                showSelectFilter(actionHandler)
            }
            is RepairListScreenEvent.BottomSheet.ShowToolbarMenuOptions -> {
                showToolbarMenuOptions(actionHandler)
            }
            else -> {
                null
            }
        }
    }

    /**
     * Shows a cancelable confirm sheet; the photos list is captured by onCommit and passed to
     * UnloadPhotos when the user confirms.
     */
    private suspend fun showConfirmToUnloadPhotos(actionHandler: RepairListActionHandler, photos: List<RepairPhoto>) {
        bottomSheetState.show(
            AppBottomSheetState.Content.Commit(
                title = resourcesProvider.getString(R.string.dialog_question_repair_unload_photos_title),
                text = resourcesProvider.getString(R.string.dialog_question_repair_unload_photos_message),
                question = resourcesProvider.getString(R.string.dialog_question_repair_unload_photos_question),
                isCancelable = true,
                commitButton = positiveBottomSheetButtonData(
                    text = resourcesProvider.getString(R.string.dialog_question_repair_unload_photos_action_positive),
                ),
                dismissButton = negativeBottomSheetButtonData(
                    text = resourcesProvider.getString(R.string.dialog_question_repair_unload_photos_action_negative),
                ),
                onCommit = {
                    coroutineScope.launch {
                        // hide and handle run in one launched coroutine, so the action is handled
                        // only after hide returns, and never if the user dismisses instead.
                        bottomSheetState.hide()
                        actionHandler.handle(RepairListScreenAction.UnloadPhotos(photos))
                    }
                },
                onDismiss = {
                    coroutineScope.launch {
                        // Dismissing only closes the sheet; no action is sent.
                        bottomSheetState.hide()
                    }
                },
            )
        )
    }

    /**
     * Same confirm pattern as the photo sheet; the single repair document is captured and sent
     * with DeleteRepair on commit.
     */
    private suspend fun showConfirmToDeleteRepair(actionHandler: RepairListActionHandler, repair: RepairDoc) {
        bottomSheetState.show(
            AppBottomSheetState.Content.Commit(
                title = resourcesProvider.getString(R.string.dialog_question_repair_delete_title),
                text = resourcesProvider.getString(R.string.dialog_question_repair_delete_message),
                question = resourcesProvider.getString(R.string.dialog_question_repair_delete_question),
                isCancelable = true,
                commitButton = positiveBottomSheetButtonData(
                    text = resourcesProvider.getString(R.string.dialog_question_repair_delete_action_positive),
                ),
                dismissButton = negativeBottomSheetButtonData(
                    text = resourcesProvider.getString(R.string.dialog_question_repair_delete_action_negative),
                ),
                onCommit = {
                    coroutineScope.launch {
                        bottomSheetState.hide()
                        actionHandler.handle(RepairListScreenAction.DeleteRepair(repair))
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
     * Confirms unloading every repair, using the shared yes/no labels instead of dialog-specific
     * button texts; commit sends UnloadAll, which carries no data.
     */
    private suspend fun showConfirmToUnloadAllRepairs(actionHandler: RepairListActionHandler) {
        bottomSheetState.show(
            AppBottomSheetState.Content.Commit(
                title = resourcesProvider.getString(R.string.dialog_repairs_list_unload_title),
                text = resourcesProvider.getString(R.string.dialog_repairs_list_unload_message),
                question = resourcesProvider.getString(R.string.dialog_repairs_list_unload_question),
                isCancelable = true,
                commitButton = positiveBottomSheetButtonData(
                    text = resourcesProvider.getString(R.string.action_yes),
                ),
                dismissButton = negativeBottomSheetButtonData(
                    text = resourcesProvider.getString(R.string.action_no),
                ),
                onCommit = {
                    coroutineScope.launch {
                        bottomSheetState.hide()
                        actionHandler.handle(RepairListScreenAction.UnloadAll)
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

    private suspend fun showSelectFilter(actionHandler: RepairListActionHandler) {
        // UNLOADED is never offered as a chip, so the grid lists all other DocListFilterStatus
        // entries in declaration order.
        val filters = DocListFilterStatus.entries.filter { it != DocListFilterStatus.UNLOADED }
        // The position is an index into the filtered list. If screenState.filter is UNLOADED,
        // indexOf returns -1, so the initial position is -1 rather than null.
        val selectedPosition = mutableStateOf<Int?>(filters.indexOf(screenState.filter))
        val selectedItem = mutableStateOf<DocListFilterStatus?>(screenState.filter)
        // Unlike the other builders, show is launched here instead of awaited, so showSelectFilter
        // and handle return while the sheet is still opening.
        coroutineScope.launch {
            bottomSheetState.show(
                AppBottomSheetState.Content.SelectFromChipGridList(
                    mutableStateOf(BottomSheetData(BottomSheetDataState.SUCCESS)),
                    selectedValueState = selectedPosition,
                    title = resourcesProvider.getString(R.string.title_filter_settings),
                    columnCount = 2,
                    values = filters,
                    textItem = { _, item -> item.stringValue(resourcesProvider) },
                    onSelect = { _, item -> selectedItem.value = item },
                    commitButton = positiveBottomSheetButtonData(
                        resourcesProvider.getString(R.string.action_accept),
                    ),
                    onCommit = { result ->
                        coroutineScope.launch {
                            // The sheet is hidden before the filter change is sent, matching the
                            // order used by the confirm sheets.
                            bottomSheetState.hide()
                            // A null result.data means no filter came back with the commit, so the
                            // sheet just closes and the filter stays as it was.
                            result.data?.let {
                                actionHandler.handle(
                                    RepairListScreenAction.ChangeFilter(it)
                                )
                            }
                        }
                    },
                )
            )
        }
    }

    private suspend fun showToolbarMenuOptions(actionHandler: RepairListActionHandler) {
        // The order of this array fixes the index mapping used by values, onSelect and onDrawItem;
        // they all index into the same items.
        val items = RepairListAdditionalMenuItem.values()
        // The data state starts as SUCCESS because the items are local enum values with nothing to
        // load.
        val state = mutableStateOf(BottomSheetData(BottomSheetDataState.SUCCESS))
        // No menu item starts selected.
        val selectedPosition = mutableStateOf<Int?>(null)

        bottomSheetState.show(
            AppBottomSheetState.Content.SelectFromGridList(
                state,
                selectedValueState = selectedPosition,
                title = resourcesProvider.getString(R.string.dialog_additional_actions_title),
                columnCount = 3,
                values = items.map { BottomSheetGridItem(it.icon, it.stringValue(resourcesProvider)) },
                onSelect = { idx, _ ->
                    if (idx != null) {
                        // A tap with a null index is ignored; any real index closes the sheet
                        // before the item is acted on.
                        coroutineScope.launch {
                            bottomSheetState.hide()
                            // Only DELETE leads to an action. Tapping any other item just closes
                            // the sheet.
                            when (items[idx]) {
                                RepairListAdditionalMenuItem.DELETE -> {
                                    // Delete-all is not confirmed here. It goes back through the
                                    // action handler as ShowConfirmToDeleteAll, so whatever that
                                    // handler does decides whether the confirm sheet from
                                    // showConfirmToDeleteAllRepairs appears.
                                    actionHandler.handle(RepairListScreenAction.ShowConfirmToDeleteAll)
                                }
                                else -> Unit
                            }
                        }
                    }
                },
                onDrawItem = { idx, _ ->
                    BottomSheetGridItemDetails(items[idx].colorValue())
                },
            )
        )
    }

    /**
     * This is the final delete-all confirmation. DeleteAll is sent only from onCommit after the
     * sheet hides, and dismissing sends nothing.
     */
    private suspend fun showConfirmToDeleteAllRepairs(actionHandler: RepairListActionHandler) {
        bottomSheetState.show(
            AppBottomSheetState.Content.Commit(
                title = resourcesProvider.getString(R.string.dialog_repairs_list_delete_title),
                text = resourcesProvider.getString(R.string.dialog_repairs_list_delete_message),
                question = resourcesProvider.getString(R.string.dialog_repairs_list_delete_question),
                isCancelable = true,
                commitButton = positiveBottomSheetButtonData(
                    text = resourcesProvider.getString(R.string.action_yes),
                ),
                dismissButton = negativeBottomSheetButtonData(
                    text = resourcesProvider.getString(R.string.action_no),
                ),
                onCommit = {
                    coroutineScope.launch {
                        bottomSheetState.hide()
                        actionHandler.handle(RepairListScreenAction.DeleteAll)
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
}
