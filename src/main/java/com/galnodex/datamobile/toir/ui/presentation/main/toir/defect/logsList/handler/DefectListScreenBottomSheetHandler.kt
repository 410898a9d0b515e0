/*
 * Turns bottom-sheet events from the defect list screen into sheets shown through a shared
 * AppBottomSheetState: yes/no confirmations, a filter chip grid and a toolbar action grid. handle
 * sends each event kind to a private show method. That method builds the sheet content from
 * ResourcesProvider strings and awaits show. Button and selection callbacks launch on the injected
 * scope. They hide the sheet first, then pass a DefectListScreenAction to the
 * DefectListActionHandler that came with the event. The only screen data read is the current
 * filter, taken from screenState when the filter sheet opens.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.logsList.handler

import androidx.compose.runtime.MutableState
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
import com.galnodex.datamobile.toir.data.models.toir.DefectLog
import com.galnodex.datamobile.toir.data.models.toir.DefectPhoto
import com.galnodex.datamobile.toir.domain.enums.DocListFilterStatus
import com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.logsList.DefectListScreenAction
import com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.logsList.DefectListScreenEvent
import com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.logsList.DefectListScreenState
import com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.logsList.view.DefectListAdditionalMenuItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Holds no mutable state of its own. Every sheet goes through the single bottomSheetState, so
 * showing one sheet replaces whatever content that state held before.
 */
class DefectListScreenBottomSheetHandler(
    private val screenState: DefectListScreenState,
    private val resourcesProvider: ResourcesProvider,
    internal val bottomSheetState: AppBottomSheetState,
    internal val coroutineScope: CoroutineScope
) {
    /**
     * The action handler is passed on each call rather than stored. The callbacks of each sheet
     * capture the handler given with the event that opened it.
     */
    suspend fun handle(
        event: DefectListScreenEvent.BottomSheet,
        actionHandler: DefectListActionHandler
    ) {
        when (event) {
            is DefectListScreenEvent.BottomSheet.ShowSelectFilter -> {
                showSelectFilter(actionHandler)
            }

            is DefectListScreenEvent.BottomSheet.ShowConfirmToUnloadPhotos -> {
                showConfirmToUnloadPhotos(actionHandler, event.photos)
            }

            is DefectListScreenEvent.BottomSheet.ShowConfirmToDeleteDefect -> {
                showConfirmToDeleteDefect(actionHandler, event.defect)
            }

            is DefectListScreenEvent.BottomSheet.ShowConfirmToUnloadAllDefects -> {
                showConfirmToUnloadAllDefects(actionHandler)
            }

            is DefectListScreenEvent.BottomSheet.ShowToolbarMenuOptions -> {
                showToolbarMenuOptions(actionHandler)
            }
            is DefectListScreenEvent.BottomSheet.ShowConfirmToDeleteAllDefects -> {
                showConfirmToDeleteAllDefects(actionHandler)
            }
        }
    }

    /**
     * The photos list is captured by onCommit and handed unchanged to UnloadPhotos. An empty list
     * is forwarded as is, with no check here.
     */
    private suspend fun showConfirmToUnloadPhotos(
        actionHandler: DefectListActionHandler,
        photos: List<DefectPhoto>
    ) {
        bottomSheetState.show(
            AppBottomSheetState.Content.Commit(
                title = resourcesProvider.getString(R.string.dialog_question_defect_unload_photos_title),
                text = resourcesProvider.getString(R.string.dialog_question_defect_unload_photos_message),
                question = resourcesProvider.getString(R.string.dialog_question_defect_unload_photos_question),
                isCancelable = true,
                commitButton = positiveBottomSheetButtonData(
                    resourcesProvider.getString(R.string.dialog_question_defect_unload_photos_action_positive)
                ),
                dismissButton = negativeBottomSheetButtonData(
                    resourcesProvider.getString(R.string.dialog_question_defect_unload_photos_action_negative)
                ),
                onCommit = {
                    coroutineScope.launch {
                        // hide is a suspending call awaited before the action is handled, so the
                        // sheet has finished closing before the unload starts.
                        bottomSheetState.hide()
                        actionHandler.handle(DefectListScreenAction.UnloadPhotos(photos))
                    }
                },
                onDismiss = {
                    coroutineScope.launch {
                        // Dismissing only closes the sheet and sends no action. The same holds for
                        // the other confirmation sheets.
                        bottomSheetState.hide()
                    }
                }
            )
        )
    }

    /**
     * Same confirm pattern as the photo unload, for one defect. The DefectLog object is captured
     * at show time and sent with DeleteDefect only if the user commits.
     */
    private suspend fun showConfirmToDeleteDefect(
        actionHandler: DefectListActionHandler,
        defect: DefectLog
    ) {
        bottomSheetState.show(
            AppBottomSheetState.Content.Commit(
                title = resourcesProvider.getString(R.string.dialog_question_defect_delete_title),
                text = resourcesProvider.getString(R.string.dialog_question_defect_delete_message),
                question = resourcesProvider.getString(R.string.dialog_question_defect_delete_question),
                isCancelable = true,
                commitButton = positiveBottomSheetButtonData(
                    resourcesProvider.getString(R.string.dialog_question_defect_delete_action_positive)
                ),
                dismissButton = negativeBottomSheetButtonData(
                    resourcesProvider.getString(R.string.dialog_question_defect_delete_action_negative)
                ),
                onCommit = {
                    coroutineScope.launch {
                        bottomSheetState.hide()
                        actionHandler.handle(DefectListScreenAction.DeleteDefect(defect))
                    }
                },
                onDismiss = {
                    coroutineScope.launch {
                        bottomSheetState.hide()
                    }
                }
            )
        )
    }

    /**
     * Asks before unloading every defect, using the shared yes/no button labels instead of
     * dialog-specific ones.
     */
    private suspend fun showConfirmToUnloadAllDefects(
        actionHandler: DefectListActionHandler
    ) {
        bottomSheetState.show(
            AppBottomSheetState.Content.Commit(
                title = resourcesProvider.getString(R.string.dialog_defects_list_unload_title),
                text = resourcesProvider.getString(R.string.dialog_defects_list_unload_message),
                question = resourcesProvider.getString(R.string.dialog_defects_list_unload_question),
                isCancelable = true,
                commitButton = positiveBottomSheetButtonData(
                    resourcesProvider.getString(R.string.action_yes)
                ),
                dismissButton = negativeBottomSheetButtonData(
                    resourcesProvider.getString(R.string.action_no)
                ),
                onCommit = {
                    coroutineScope.launch {
                        bottomSheetState.hide()
                        actionHandler.handle(DefectListScreenAction.UnloadAllDefects)
                    }
                },
                onDismiss = {
                    coroutineScope.launch {
                        bottomSheetState.hide()
                    }
                }
            )
        )
    }

    private suspend fun showSelectFilter(actionHandler: DefectListActionHandler) {
        // UNLOADED is dropped from the choices, so it can never be picked as a new filter from
        // this sheet. The remaining entries keep their enum declaration order.
        val items = DocListFilterStatus.entries.filter {
            it != DocListFilterStatus.UNLOADED
        }.toList()

        // The initial chip comes from the current filter's position in the filtered list. If the
        // current filter is UNLOADED, indexOf returns -1, which is not a valid position, so no
        // chip starts selected.
        val selectedIndex: MutableState<Int?> =
            mutableStateOf(items.indexOf(screenState.filter))
        val selectedValue = mutableStateOf(screenState.filter)

        // Builds a two-column chip grid. Because dataState is created as SUCCESS, the sheet skips
        // any loading phase.
        bottomSheetState.show(
            AppBottomSheetState.Content.SelectFromChipGridList(
                dataState = mutableStateOf(BottomSheetData(BottomSheetDataState.SUCCESS)),
                selectedValueState = selectedIndex,
                title = resourcesProvider.getString(R.string.title_filter_settings),
                columnCount = 2,
                values = items,
                textItem = { _, item ->
                    item.stringValue(resourcesProvider)
                },
                onSelect = { _, selectedItem ->
                    selectedValue.value = selectedItem
                },
                commitButton = positiveBottomSheetButtonData(
                    resourcesProvider.getString(R.string.action_accept)
                ),
                onCommit = {
                    coroutineScope.launch {
                        bottomSheetState.hide()
                        // The new filter is taken from the committed result. When that result
                        // carries no data, the sheet just closes and no ChangeFilter action is
                        // sent.
                        it.data?.let { newFilter ->
                            actionHandler.handle(DefectListScreenAction.ChangeFilter(newFilter))
                        }
                    }
                }
            )
        )
    }

    /**
     * Unlike the other show methods, this one launches a new coroutine for show. It therefore
     * returns without waiting for the sheet to appear.
     */
    private suspend fun showToolbarMenuOptions(
        actionHandler: DefectListActionHandler
    ) {
        // The array fixes the order of the grid items. The index given to onSelect and onDrawItem
        // is mapped back through this same array, so items and actions must stay built from it.
        val actions = DefectListAdditionalMenuItem.entries.toTypedArray()
        coroutineScope.launch {
            val dataState: MutableState<BottomSheetData> =
                mutableStateOf(BottomSheetData(BottomSheetDataState.SUCCESS))
            // Starts with no item selected, so any tap counts as a fresh choice.
            val selectedState: MutableState<Int?> = mutableStateOf(null)
            val title = resourcesProvider.getString(R.string.dialog_additional_actions_title)
            val items = actions.map {
                // Each grid cell gets the icon and localized label of the matching menu entry.
                BottomSheetGridItem(it.getIcon(), it.stringValue(resourcesProvider))
            }
            bottomSheetState.show(
                AppBottomSheetState.Content.SelectFromGridList(
                    dataState = dataState,
                    selectedValueState = selectedState,
                    title = title,
                    columnCount = 3,
                    values = items,
                    onSelect = { selectedIndex, _ ->
                        run {
                            // Picking an item acts at once; this sheet has no commit button. The
                            // sheet is hidden before the chosen action is dispatched.
                            coroutineScope.launch {
                                bottomSheetState.hide()
                                // Only DELETE triggers an action. Picking any other entry just
                                // closes the sheet.
                                when (actions[selectedIndex]) {
                                    DefectListAdditionalMenuItem.DELETE -> {
                                        // DELETE does not delete anything directly. It sends
                                        // ShowConfirmToDeleteAllDefects, so the deletion still has
                                        // to pass the confirmation sheet built below.
                                        actionHandler.handle(DefectListScreenAction.ShowConfirmToDeleteAllDefects)
                                    }

                                    else -> {}
                                }
                            }
                        }
                    },
                    onDrawItem = { index, _ ->
                        BottomSheetGridItemDetails(actions[index].colorValue())
                    }
                )
            )
        }
    }

    /**
     * Final confirmation before every defect is deleted. DeleteAllDefects is sent only from its
     * commit button.
     */
    private suspend fun showConfirmToDeleteAllDefects(
        actionHandler: DefectListActionHandler
    ) {
        bottomSheetState.show(
            AppBottomSheetState.Content.Commit(
                title = resourcesProvider.getString(R.string.dialog_defects_list_delete_title),
                text = resourcesProvider.getString(R.string.dialog_defects_list_delete_message),
                question = resourcesProvider.getString(R.string.dialog_defects_list_delete_question),
                isCancelable = true,
                commitButton = positiveBottomSheetButtonData(
                    resourcesProvider.getString(R.string.action_yes)
                ),
                dismissButton = negativeBottomSheetButtonData(
                    resourcesProvider.getString(R.string.action_no)
                ),
                onCommit = {
                    coroutineScope.launch {
                        // The sheet is hidden before the delete-all action is handled, matching
                        // the order used by the other confirmations.
                        bottomSheetState.hide()
                        actionHandler.handle(DefectListScreenAction.DeleteAllDefects)
                    }
                },
                onDismiss = {
                    coroutineScope.launch {
                        bottomSheetState.hide()
                    }
                }
            )
        )
    }

}
