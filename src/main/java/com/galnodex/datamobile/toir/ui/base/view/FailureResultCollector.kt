/*
 * Turns each emitted FailureResult into user feedback. Results with the BOTTOM_SHEET display type
 * open a cancelable error sheet on the shared ContentBottomSheetState. Other results become
 * snackbars sent through NotificationBus, with the style chosen by error level. emit does no UI
 * work itself: it launches on the injected scope and returns at once, so the collecting flow is
 * never held up by showing or hiding a sheet.
 */
package com.galnodex.datamobile.toir.ui.base.view

import com.galnodex.component.domain.FailureNotification.DisplayType
import com.galnodex.component.domain.FailureNotification.ErrorLevel
import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.core.bus.NotificationBus
import com.galnodex.datamobile.toir.core.handlers.failure.FailureResult
import com.galnodex.datamobile.toir.ui.base.SnackbarParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class FailureResultCollector(
    private val coroutineScope: CoroutineScope,
    private val contentBottomSheetState: ContentBottomSheetState,
    private val notificationManager: NotificationBus,
    private val resourcesProvider: ResourcesProvider
) : FlowCollector<FailureResult?> {

    override suspend fun emit(value: FailureResult?) {
        // The null check runs inside the launched coroutine, so emit returns before anything is
        // shown; if coroutineScope is already cancelled, the failure is silently lost.
        coroutineScope.launch {
            // A null emission means there is nothing to report and is skipped.
            value ?: return@launch
            when (value.displayType) {
                DisplayType.BOTTOM_SHEET -> {
                    contentBottomSheetState.show(
                        AppBottomSheetState.Content.FailureNotificationError(
                            isCancelable = true, failureNotification = value,
                            onCloseClicked = {
                                coroutineScope.launch { contentBottomSheetState.hide() }
                            }
                        )
                    )
                }

                else -> {
                    // Only CRITICAL and MINOR produce a snackbar; any other level falls into the
                    // empty branch and shows nothing.
                    when (value.errorLevel) {
                        ErrorLevel.CRITICAL -> {
                            // A missing title falls back to the generic error text; for example, a
                            // null title with description "Timeout" gives the generic message,
                            // "Timeout" as its description, and a details action.
                            val title = value.title ?: resourcesProvider.getString(R.string.error_something_wrong)
                            val description = value.description
                            val params = SnackbarParams.byError(
                                message = title, description = description,
                                action = when {
                                    // A details action is attached only when there is non-blank
                                    // description text to expand; otherwise the action is null.
                                    !description.isNullOrBlank() -> {
                                        {
                                            coroutineScope.launch {
                                                // Sends a copy re-typed as BOTTOM_SHEET through
                                                // showError so the description can be shown in full;
                                                // the original value is left unchanged.
                                                notificationManager.showError(
                                                    value.copy(
                                                        displayType = DisplayType.BOTTOM_SHEET
                                                    )
                                                )
                                            }
                                        }
                                    }

                                    else -> null
                                },
                            )
                            notificationManager.showSnackbar(params)
                        }

                        // Matches the CRITICAL branch except that byWarning gives the snackbar
                        // warning styling.
                        ErrorLevel.MINOR -> {
                            val title = value.title ?: resourcesProvider.getString(R.string.error_something_wrong)
                            val description = value.description
                            val params = SnackbarParams.byWarning(
                                message = title, description = description,
                                action = when {
                                    !description.isNullOrBlank() -> {
                                        {
                                            coroutineScope.launch {
                                                notificationManager.showError(
                                                    value.copy(
                                                        displayType = DisplayType.BOTTOM_SHEET
                                                    )
                                                )
                                            }
                                        }
                                    }

                                    else -> null
                                },
                            )
                            notificationManager.showSnackbar(params)
                        }

                        else -> {}
                    }
                }
            }
        }
    }

}
