/*
 * Turns the bottom-sheet events of the operate-log list screen into sheets, and turns the user's
 * answers back into screen actions. handle picks one builder per event. Each builder fills an
 * AppBottomSheetState content with strings from ResourcesProvider and shows it through the shared
 * bottomSheetState. Results go to the OperateListActionHandler passed in with the event. Every
 * commit or grid-selection callback runs in coroutineScope, hides the sheet first and only then
 * dispatches its action, while dismiss callbacks only hide. Four builders suspend until show
 * returns; the unload-all and delete-all builders launch show and return at once.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.logsList.handler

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
import com.galnodex.datamobile.toir.data.models.toir.OperateLog
import com.galnodex.datamobile.toir.data.models.toir.OperatePhoto
import com.galnodex.datamobile.toir.domain.enums.DocListFilterStatus
import com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.logsList.OperateListScreenAction
import com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.logsList.OperateListScreenEvent
import com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.logsList.OperateListScreenState
import com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.logsList.view.OperateListAdditionalMenuItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Keeps no state of its own between calls. screenState is read only for the current filter when
 * the filter sheet is built. coroutineScope lets the non-suspending sheet callbacks call the
 * suspending hide and handle.
 */
class OperateListScreenBottomSheetHandler(
    private val screenState: OperateListScreenState,
    private val resourcesProvider: ResourcesProvider,
    private val bottomSheetState: AppBottomSheetState,
    private val coroutineScope: CoroutineScope,
) {
    /**
     * For the suspending builders, handle returns only after bottomSheetState.show returns. For
     * the unload-all and delete-all confirmations, it returns as soon as their coroutine is
     * launched.
     */
    suspend fun handle(event: OperateListScreenEvent.BottomSheet, actionHandler: OperateListActionHandler) {
        when (event) {
            is OperateListScreenEvent.BottomSheet.ShowConfirmToUnloadPhotos -> showConfirmToUnloadPhotos(actionHandler, event.photos)
            is OperateListScreenEvent.BottomSheet.ShowConfirmToDeleteOperate -> showConfirmToDeleteOperate(actionHandler, event.operate)
            is OperateListScreenEvent.BottomSheet.ShowConfirmToUnloadAllOperates -> showConfirmToUnloadAllOperates(actionHandler)
            // Unlike the other branches, this event is matched by equality, not by type, and the
            // builder reads no fields from it.
            OperateListScreenEvent.BottomSheet.ShowSelectFilter -> showSelectFilter(actionHandler)
            is OperateListScreenEvent.BottomSheet.ShowToolbarMenuOptions -> showToolbarMenuOptions(actionHandler)
            is OperateListScreenEvent.BottomSheet.ShowConfirmToDeleteAllOperateLogs -> showConfirmToDeleteAllOperateLogs(
                actionHandler
            )
        }
    }

    /**
     * The photo list is captured by the commit callback and passed unchanged to UnloadPhotos. It
     * is the list the event carried, not one read again when the user taps.
     */
    private suspend fun showConfirmToUnloadPhotos(
        actionHandler: OperateListActionHandler,
        photos: List<OperatePhoto>
    ) {
        bottomSheetState.show(
            AppBottomSheetState.Content.Commit(
                title = resourcesProvider.getString(R.string.dialog_question_operate_unload_photos_title),
                text = resourcesProvider.getString(R.string.dialog_question_operate_unload_photos_message),
                question = resourcesProvider.getString(R.string.dialog_question_operate_unload_photos_question),
                isCancelable = true,
                commitButton = positiveBottomSheetButtonData(
                    resourcesProvider.getString(R.string.dialog_question_operate_unload_photos_action_positive)
                ),
                dismissButton = negativeBottomSheetButtonData(
                    resourcesProvider.getString(R.string.dialog_question_operate_unload_photos_action_negative)
                ),
                onCommit = {
                    coroutineScope.launch {
                        // hide finishes before the action is handed over, so the sheet is already
                        // closed when UnloadPhotos starts.
                        bottomSheetState.hide()
                        actionHandler.handle(OperateListScreenAction.UnloadPhotos(photos))
                    }
                },
                onDismiss = {
                    coroutineScope.launch {
                        // Dismissing only closes the sheet; no action reaches the handler.
                        bottomSheetState.hide()
                    }
                })
        )
    }

    /**
     * Uses the same Commit layout as the photo confirmation, but the captured OperateLog is sent
     * as DeleteOperate when the user confirms. Cancelling sends nothing.
     */
    private suspend fun showConfirmToDeleteOperate(
        actionHandler: OperateListActionHandler,
        operate: OperateLog
    ) {
        bottomSheetState.show(
            AppBottomSheetState.Content.Commit(
                title = resourcesProvider.getString(R.string.dialog_question_operate_delete_title),
                text = resourcesProvider.getString(R.string.dialog_question_operate_delete_message),
                question = resourcesProvider.getString(R.string.dialog_question_operate_delete_question),
                isCancelable = true,
                commitButton = positiveBottomSheetButtonData(
                    resourcesProvider.getString(R.string.dialog_question_operate_delete_action_positive)
                ),
                dismissButton = negativeBottomSheetButtonData(
                    resourcesProvider.getString(R.string.dialog_question_operate_delete_action_negative)
                ),
                onCommit = {
                    coroutineScope.launch {
                        // Hiding comes first, so the confirmation is already gone even if the
                        // delete handler runs long or throws.
                        bottomSheetState.hide()
                        actionHandler.handle(OperateListScreenAction.DeleteOperate(operate))
                    }
                },
                onDismiss = {
                    coroutineScope.launch {
                        bottomSheetState.hide()
                    }
                })
        )
    }

    /**
     * Unlike the per-item confirmations, this builder does not suspend. show runs in a launched
     * coroutine, so handle returns before the sheet is up, and later events are not made to wait
     * for it. It reuses the generic yes and no strings.
     */
    private fun showConfirmToUnloadAllOperates(actionHandler: OperateListActionHandler) {
        coroutineScope.launch {
            bottomSheetState.show(
                AppBottomSheetState.Content.Commit(
                    title = resourcesProvider.getString(R.string.dialog_operate_logs_list_unload_title),
                    text = resourcesProvider.getString(R.string.dialog_operate_logs_list_unload_message),
                    question = resourcesProvider.getString(R.string.dialog_operate_logs_list_unload_question),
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
                            // UnloadAll carries no data, so which logs are unloaded is decided by
                            // the handler, not here.
                            actionHandler.handle(OperateListScreenAction.UnloadAll)
                        }
                    },
                    onDismiss = {
                        coroutineScope.launch {
                            bottomSheetState.hide()
                        }
                    })
            )
        }
    }

    private suspend fun showToolbarMenuOptions(actionHandler: OperateListActionHandler) {
        // The array is read three times: mapped into grid items in order, then indexed in
        // onDrawItem and in onSelect. Grid position i therefore always names actions[i]. Building
        // the items from a different order would mismatch icons, colours and actions.
        val actions = OperateListAdditionalMenuItem.entries.toTypedArray()

        bottomSheetState.show(
            AppBottomSheetState.Content.SelectFromGridList(
                dataState = mutableStateOf(BottomSheetData(BottomSheetDataState.SUCCESS)),
                selectedValueState = mutableStateOf<Int?>(null),
                title = resourcesProvider.getString(R.string.dialog_additional_actions_title),
                columnCount = 3,
                values = actions.map { action ->
                    BottomSheetGridItem(
                        icon = action.icon,
                        text = action.stringValue(
                            resourcesProvider = resourcesProvider
                        )
                    )
                },
                onDrawItem = { index, _ ->
                    BottomSheetGridItemDetails(
                        colors = actions[index].colorValue()
                    )
                },
                onSelect = { index, _ ->
                    // The click lambda is not suspending, so hiding and dispatching run in a
                    // launched coroutine.
                    coroutineScope.launch {
                        bottomSheetState.hide()
                        // Only DELETE leads anywhere. It dispatches
                        // ShowConfirmToDeleteAllOperateLogs rather than DeleteAll, so nothing is
                        // deleted directly from this menu. Any other item only closes the sheet.
                        when (actions[index]) {
                            OperateListAdditionalMenuItem.DELETE -> {
                                actionHandler.handle(OperateListScreenAction.ShowConfirmToDeleteAllOperateLogs)
                            }
                            else -> {}
                        }
                    }
                },
            )
        )
    }

    /**
     * Second step of the toolbar delete. It is launched like the unload-all sheet, and only its
     * commit sends DeleteAll; dismissing just hides.
     */
    private fun showConfirmToDeleteAllOperateLogs(actionHandler: OperateListActionHandler) {
        coroutineScope.launch {
            bottomSheetState.show(
                AppBottomSheetState.Content.Commit(
                    title = resourcesProvider.getString(R.string.dialog_operate_logs_delete_title),
                    text = resourcesProvider.getString(R.string.dialog_operate_logs_delete_message),
                    question = resourcesProvider.getString(R.string.dialog_operate_logs_delete_question),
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
                            // DeleteAll carries no data; the handler decides which logs it covers.
                            actionHandler.handle(OperateListScreenAction.DeleteAll)
                        }
                    },
                    onDismiss = {
                        coroutineScope.launch {
                            bottomSheetState.hide()
                        }
                    })
            )
        }
    }

    private suspend fun showSelectFilter(actionHandler: OperateListActionHandler) {
        // UNLOADED is never offered as a filter. The remaining values keep enum declaration order,
        // so chip positions follow DocListFilterStatus.entries with that one value removed.
        val source = DocListFilterStatus.entries.filter { it != DocListFilterStatus.UNLOADED }
        val sourceValues = source.toList()
        // The preselected chip is the index of the current filter in the reduced list. For
        // example, with entries [A, UNLOADED, B] and a current filter of B, B sits at index 1
        // here, not 2. If the current filter is UNLOADED, indexOf yields -1.
        val currentlyItemSelected = mutableStateOf<Int?>(sourceValues.indexOf(screenState.filter))
        val selectedFilter = mutableStateOf(screenState.filter)
        // Chips are laid out in two columns. Only an accept button is supplied, with no dismiss
        // button.
        bottomSheetState.show(
            AppBottomSheetState.Content.SelectFromChipGridList(
                title = resourcesProvider.getString(R.string.title_filter_settings),
                columnCount = 2,
                values = sourceValues,
                selectedValueState = currentlyItemSelected,
                dataState = mutableStateOf(BottomSheetData(BottomSheetDataState.SUCCESS)),
                textItem = { _, item -> item.stringValue(resourcesProvider) },
                commitButton = positiveBottomSheetButtonData(
                    resourcesProvider.getString(R.string.action_accept)
                ),
                onSelect = { _, item ->
                    selectedFilter.value = item
                },
                onCommit = { resultData ->
                    coroutineScope.launch {
                        // The sheet is hidden on every commit, whether or not a value came back.
                        bottomSheetState.hide()
                        // The new filter is taken from resultData.data. When it is null, no
                        // ChangeFilter is sent and this code changes nothing.
                        resultData.data?.let {
                            actionHandler.handle(
                                OperateListScreenAction.ChangeFilter(it)
                            )
                        }
                    }
                }
            )
        )
    }
}
