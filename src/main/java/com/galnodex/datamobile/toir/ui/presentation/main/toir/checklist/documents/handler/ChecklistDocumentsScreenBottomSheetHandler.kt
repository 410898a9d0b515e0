/*
 * Turns bottom-sheet events from the checklist documents screen into modal sheets and sends the
 * user's choice back as a screen action. The single entry point, handle, picks one of four
 * builders by event type; each builder fills a sheet from string resources and hands it to the
 * shared AppBottomSheetState. Every button callback launches a coroutine on the injected scope
 * that first hides the sheet and only then, when the button has a follow-up, passes an action to
 * the ChecklistDocumentsActionHandler given with the event. The screen state is only read, to
 * preselect the current filter.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.documents.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf

import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.theme.AppTheme
import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState
import com.galnodex.component.ui.element.bottomsheet.BottomSheetButtonContent
import com.galnodex.component.ui.element.bottomsheet.BottomSheetData
import com.galnodex.component.ui.element.bottomsheet.BottomSheetDataState
import com.galnodex.component.ui.element.bottomsheet.ListBottomSheetResult
import com.galnodex.component.ui.element.bottomsheet.bottomSheetButtonData
import com.galnodex.component.ui.element.bottomsheet.negativeBottomSheetButtonData
import com.galnodex.component.ui.element.bottomsheet.positiveBottomSheetButtonData
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.handlers.failure.FailureHandler
import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistDoc
import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistPhoto
import com.galnodex.datamobile.toir.domain.enums.toir.ChecklistDocListFilterStatus
import com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.documents.ChecklistDocumentsScreenAction
import com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.documents.ChecklistDocumentsScreenEvent
import com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.documents.ChecklistDocumentsScreenState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The coroutine scope is needed because the sheet callbacks are plain lambdas, yet hiding the
 * sheet and dispatching the action must run one after the other inside a coroutine.
 */
class ChecklistDocumentsScreenBottomSheetHandler(
    private val screenState: ChecklistDocumentsScreenState,
    private val resourcesProvider: ResourcesProvider,
    private val bottomSheetState: AppBottomSheetState,
    private val coroutineScope: CoroutineScope,
    private val failureHandler: FailureHandler
) {

    /**
     * The action handler comes in with each call rather than being stored, so every callback of a
     * sheet reports to the handler that came with the event that opened it.
     */
    suspend fun handle(
        event: ChecklistDocumentsScreenEvent.BottomSheet,
        actionHandler: ChecklistDocumentsActionHandler
    ) {
        when (event) {
            is ChecklistDocumentsScreenEvent.BottomSheet.ShowConfirmToUnloadPhotos -> showConfirmToUnloadPhotos(
                actionHandler,
                event.photos
            )

            is ChecklistDocumentsScreenEvent.BottomSheet.ShowCommitCompleteUnloadDoc -> showCommitCompleteUnloadDoc(
                actionHandler,
                event.doc,
                event.failure
            )

            is ChecklistDocumentsScreenEvent.BottomSheet.ShowUnloadCompletedDocs -> showUnloadCompletedDocs(
                actionHandler,
                event.docs
            )

            is ChecklistDocumentsScreenEvent.BottomSheet.ShowSelectFilter -> showSelectFilter(
                actionHandler
            )
        }
    }

    /**
     * Asks whether to unload the given photos; the same list, captured by the commit callback, is
     * what gets unloaded.
     */
    private suspend fun showConfirmToUnloadPhotos(
        actionHandler: ChecklistDocumentsActionHandler,
        photos: List<ChecklistPhoto>
    ) {
        bottomSheetState.show(
            AppBottomSheetState.Content.Commit(
                title = resourcesProvider.getString(R.string.dialog_question_checklist_unload_photos_title),
                text = resourcesProvider.getString(R.string.dialog_question_checklist_unload_photos_message),
                question = resourcesProvider.getString(R.string.dialog_question_checklist_unload_photos_question),
                isCancelable = true,
                commitButton = positiveBottomSheetButtonData(
                    resourcesProvider.getString(R.string.dialog_question_checklist_unload_photos_action_positive)
                ),
                dismissButton = negativeBottomSheetButtonData(
                    resourcesProvider.getString(R.string.dialog_question_checklist_unload_photos_action_negative)
                ),
                onCommit = {
                    coroutineScope.launch {
                        // Hiding before dispatching means the action starts only after the hide
                        // call returns, so the sheet is closed by the time unloading begins.
                        bottomSheetState.hide()
                        actionHandler.handle(
                            ChecklistDocumentsScreenAction.UnloadPhotos(
                                photos = photos,
                            )
                        )
                    }
                },
                onDismiss = {
                    coroutineScope.launch {
                        // Declining only closes the sheet; no action is sent, so nothing is
                        // unloaded.
                        bottomSheetState.hide()
                    }
                }
            )
        )
    }

    /**
     * Offers to unload the completed documents now or later.
     */
    private suspend fun showUnloadCompletedDocs(
        actionHandler: ChecklistDocumentsActionHandler,
        docs: List<ChecklistDoc>
    ) {
        bottomSheetState.show(
            AppBottomSheetState.Content.Commit(
                title = resourcesProvider.getString(R.string.dialog_unload_completed_docs_title),
                text = resourcesProvider.getString(R.string.dialog_unload_completed_docs_message),
                question = resourcesProvider.getString(R.string.dialog_unload_completed_docs_question),
                isCancelable = true,
                commitButton = positiveBottomSheetButtonData(
                    resourcesProvider.getString(R.string.action_unload_completed_docs_unload)
                ),
                dismissButton = negativeBottomSheetButtonData(
                    resourcesProvider.getString(R.string.action_unload_completed_docs_later)
                ),
                onCommit = {
                    coroutineScope.launch {
                        bottomSheetState.hide()
                        // The whole list from the event is sent in a single request rather than
                        // one action per document.
                        actionHandler.handle(
                            ChecklistDocumentsScreenAction.RequestUnloadDocs(docs = docs)
                        )
                    }
                },
                onDismiss = {
                    coroutineScope.launch {
                        // Unlike the photo sheet, postponing still moves the flow on:
                        // PerformNextStep is sent, so the screen continues whether the user
                        // unloads now or later.
                        bottomSheetState.hide()
                        actionHandler.handle(ChecklistDocumentsScreenAction.PerformNextStep)
                    }
                }
            )
        )
    }

    /**
     * Reports that unloading one document failed and offers two ways out: try the same document
     * again or set its completed status.
     */
    private suspend fun showCommitCompleteUnloadDoc(
        actionHandler: ChecklistDocumentsActionHandler,
        doc: ChecklistDoc,
        failure: Failure
    ) {
        // The sheet is shown from a launched coroutine, so this function, and handle with it,
        // returns without waiting for show, while the other two sheets are shown directly in the
        // calling coroutine.
        coroutineScope.launch {
            // The detail line is the title of the converted failure; when that title is null, the
            // generic error string is shown instead.
            bottomSheetState.show(
                AppBottomSheetState.Content.CommitWithDetail(
                    title = resourcesProvider.getString(R.string.dialog_doc_unload_title),
                    text = resourcesProvider.getString(R.string.dialog_doc_unload_message),
                    detail = failureHandler.convertToFailureResult(failure).title
                        ?: resourcesProvider.getString(R.string.error_something_wrong),
                    question = resourcesProvider.getString(R.string.dialog_doc_unload_question),
                    isCancelable = true,
                    commitButton = bottomSheetButtonData(
                        content = @Composable { modifier, onClick ->
                            BottomSheetButtonContent(
                                text = resourcesProvider.getString(R.string.action_try_again),
                                style = AppTheme.style.button.positiveFilled(),
                                modifier = modifier,
                                onClick = onClick,
                            )
                        }
                    ),
                    neutralButton = bottomSheetButtonData(
                        content = @Composable { modifier, onClick ->
                            BottomSheetButtonContent(
                                text = resourcesProvider.getString(R.string.action_checklist_doc_complete),
                                style = AppTheme.style.button.outlined(),
                                modifier = modifier,
                                onClick = onClick,
                            )
                        }
                    ),
                    onCommit = {
                        coroutineScope.launch {
                            bottomSheetState.hide()
                            // Retrying sends the same document again with the flag set to true.
                            actionHandler.handle(
                                ChecklistDocumentsScreenAction.RequestUnloadDoc(
                                    doc,
                                    true
                                )
                            )
                        }
                    },
                    onNeutral = {
                        coroutineScope.launch {
                            bottomSheetState.hide()
                            // The neutral button does not retry: it asks the action handler to set
                            // the completed status on the document that failed to unload.
                            actionHandler.handle(ChecklistDocumentsScreenAction.SetCompletedDocStatus(doc))
                        }
                    }
                )
            )
        }
    }

    /**
     * Builds a two-column chip grid with every filter status and preselects the one currently held
     * by the screen state.
     */
    private fun showSelectFilter(
        actionHandler: ChecklistDocumentsActionHandler
    ) {
        // The entries come in declaration order, and that order is both the grid order and the
        // index space used by the selection state.
        val items = ChecklistDocListFilterStatus.entries
        // The position of the current filter among the entries. For example, if it is the third
        // declared status, index 2 is highlighted when the sheet opens.
        val initialIdx = items.indexOf(screenState.filter)
        val selectedItemPositionState = mutableStateOf<Int?>(initialIdx)
        val selectedFilterState = mutableStateOf(screenState.filter)
        // Like the failure sheet, the sheet is shown from a launched coroutine, which is why this
        // function can be non-suspending.
        coroutineScope.launch {
            bottomSheetState.show(
                AppBottomSheetState.Content.SelectFromChipGridList<ChecklistDocListFilterStatus>(
                    dataState = mutableStateOf(BottomSheetData(state = BottomSheetDataState.SUCCESS)),
                    selectedValueState = selectedItemPositionState,
                    title = resourcesProvider.getString(R.string.title_filter_settings),
                    columnCount = 2,
                    values = items,
                    textItem = { _, value ->
                        value.stringValue(resourcesProvider)
                    },
                    onSelect = { _, item ->
                        selectedFilterState.value = item
                    },
                    commitButton = positiveBottomSheetButtonData(
                        text = resourcesProvider.getString(R.string.action_accept),
                    ),
                    onCommit = { result: ListBottomSheetResult<ChecklistDocListFilterStatus> ->
                        coroutineScope.launch {
                            // The sheet is hidden on accept even when there is no result.
                            bottomSheetState.hide()
                            // A SetFilter action is sent only when the result carries a status;
                            // with a null result the sheet just closes and the filter stays as it
                            // was.
                            result.data?.let { data ->
                                actionHandler.handle(
                                    ChecklistDocumentsScreenAction.SetFilter(data),
                                )
                            }
                        }
                    }
                )
            )
        }
    }
}
