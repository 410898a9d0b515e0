/*
 * Shows the load-data screen's bottom sheets through a shared AppBottomSheetState in response to
 * BottomSheet events. handle picks a sheet by event subtype: a yes/no sheet that asks whether to
 * cancel loading, or an error sheet for one book element. Button callbacks launch their work on
 * the injected coroutineScope, not in the caller's coroutine. On "yes", the sheet is hidden, the
 * exit flag may be set on the screen state, and CancelLoadData is then sent to the action handler
 * passed in with the event.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.loadData.handler

import com.galnodex.component.domain.FailureNotification
import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState
import com.galnodex.component.ui.element.bottomsheet.negativeBottomSheetButtonData
import com.galnodex.component.ui.element.bottomsheet.positiveBottomSheetButtonData
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.core.handlers.failure.FailureHandler
import com.galnodex.datamobile.toir.core.handlers.failure.FailureResult
import com.galnodex.datamobile.toir.ui.presentation.main.loadData.LoadDataScreenAction
import com.galnodex.datamobile.toir.ui.presentation.main.loadData.LoadDataScreenEvent
import com.galnodex.datamobile.toir.ui.presentation.main.loadData.LoadDataScreenState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LoadDataScreenBottomSheetHandler(
    private val screenState: LoadDataScreenState,
    private val resourcesProvider: ResourcesProvider,
    private val bottomSheetState: AppBottomSheetState,
    private val coroutineScope: CoroutineScope,
    private val failureHandler: FailureHandler
) {
    /**
     * Each known subtype is checked in turn, and a BottomSheet subtype not listed here does
     * nothing. The action handler is passed per call rather than held as a field, and only the
     * confirm sheet uses it.
     */
    suspend fun handle(
        event: LoadDataScreenEvent.BottomSheet,
        actionHandler: LoadDataActionHandler
    ) {
        if (event is LoadDataScreenEvent.BottomSheet.ShowConfirmCancelLoading) {
            showConfirmCancelLoadingBottomSheet(actionHandler = actionHandler, withExit = false)
        }
        if (event is LoadDataScreenEvent.BottomSheet.ShowConfirmCancelLoadingAndExit) {
            // Same sheet as the plain cancel case; withExit only changes what the "yes" callback
            // does.
            showConfirmCancelLoadingBottomSheet(actionHandler = actionHandler, withExit = true)
        }
        if (event is LoadDataScreenEvent.BottomSheet.ShowBookError) {
            showElementError(event.element, event.data)
        }
    }

    private suspend fun showConfirmCancelLoadingBottomSheet(
        actionHandler: LoadDataActionHandler,
        withExit: Boolean,
    ) {
        bottomSheetState.show(
            AppBottomSheetState.Content.Commit(
                title = resourcesProvider.getString(R.string.dialog_cancel_loading_title),
                text = resourcesProvider.getString(R.string.dialog_data_loading_do_cancel_message),
                question = resourcesProvider.getString(
                    R.string.dialog_data_loading_do_cancel_question
                ),
                commitButton = positiveBottomSheetButtonData(
                    resourcesProvider.getString(R.string.action_yes)
                ),
                dismissButton = negativeBottomSheetButtonData(
                    resourcesProvider.getString(R.string.action_no)
                ),
                onCommit = {
                    coroutineScope.launch {
                        // The sheet is hidden before the cancel action is dispatched.
                        bottomSheetState.hide()
                        if (withExit) {
                            // This is set before CancelLoadData is handled, so the screen state
                            // already carries the exit request when cancellation is processed.
                            screenState.updateExitAfterCancelLoading(true)
                        }
                        actionHandler.handle(LoadDataScreenAction.CancelLoadData)
                    }
                },
                onDismiss = {
                    coroutineScope.launch {
                        // "No" only closes the sheet, and loading goes on untouched.
                        bottomSheetState.hide()
                    }
                }
            )
        )
    }

    private fun showElementError(
        element: LoadDataScreenState.BookElement,
        data: LoadDataScreenState.BookData,
    ) {
        // When the book data has no failure, no sheet is shown at all.
        data.failure?.let { failure ->
            val failureResult = failureHandler.convertToFailureResult(failure)
            coroutineScope.launch {
                // The title and a non-blank description are joined by a newline, so "Error" and
                // "Timeout" give "Error\nTimeout". A null or blank description leaves just the
                // title.
                val message = StringBuilder().apply {
                    append(failureResult.title)
                    if (!failureResult.description.isNullOrBlank()) {
                        append('\n')
                        append(failureResult.description)
                    }
                }.toString()
                // The sheet heading is the element's own text, and the combined message goes in as
                // the title of a new FailureResult built for bottom-sheet display.
                bottomSheetState.show(
                    AppBottomSheetState.Content.FailureNotificationError(
                        title = element.stringValue(resourcesProvider),
                        failureNotification = FailureResult(
                            null,
                            title = message,
                            displayType = FailureNotification.DisplayType.BOTTOM_SHEET
                        ),
                        onCloseClicked = {
                            coroutineScope.launch {
                                // Closing the error sheet only hides it; the failure stays in the
                                // book data.
                                bottomSheetState.hide()
                            }
                        }
                    )
                )
            }
        }
    }
}
