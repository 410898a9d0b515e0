/*
 * Turns the checklist document screen's bottom-sheet events into sheets shown through one shared
 * AppBottomSheetState: a question about which step to open, editors for integer, text and float
 * values, photo grids for operations, nodes and units, and a failure notice that cannot be
 * cancelled. handle routes each event to a private show method. Each show method builds an
 * AppBottomSheetState.Content variant and wires its callbacks back to the
 * ChecklistDocActionHandler as ChecklistDocScreenAction values. The handler is passed into every
 * handle call rather than held as a field, so the callbacks capture whichever handler came with
 * that event.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation.handler

import androidx.compose.runtime.mutableStateOf

import com.galnodex.component.domain.FailureNotification
import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState
import com.galnodex.component.ui.element.bottomsheet.BottomSheetData
import com.galnodex.component.ui.element.bottomsheet.BottomSheetDataState
import com.galnodex.component.ui.element.bottomsheet.negativeBottomSheetButtonData
import com.galnodex.component.ui.element.bottomsheet.positiveBottomSheetButtonData
import com.galnodex.component.utils.KeyboardCorrector
import com.galnodex.component.utils.TypeCorrector
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.handlers.failure.FailureHandler
import com.galnodex.datamobile.toir.data.models.ImageData
import com.galnodex.datamobile.toir.domain.enums.ExchangeItemSource
import com.galnodex.datamobile.toir.ui.base.AppActivity
import com.galnodex.datamobile.toir.ui.base.view.ImagesGridBottomSheet
import com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation.ChecklistDocScreenAction
import com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation.ChecklistDocScreenEvent
import com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation.ChecklistDocScreenState
import com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation.ChecklistStepFormData

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The constructor dependencies are the screen state (read for isFromRepair), string lookup, the
 * sheet state this class shows and hides, a scope for work started from sheet callbacks, the
 * activity (asked whether a camera exists), and the converter that turns a Failure into a
 * displayable notification.
 */
class ChecklistDocScreenBottomSheetHandler(
    private val screenState: ChecklistDocScreenState,
    private val resourcesProvider: ResourcesProvider,
    private val bottomSheetState: AppBottomSheetState,
    private val coroutineScope: CoroutineScope,
    private val activity: AppActivity,
    private val failureHandler: FailureHandler,
) {
    /**
     * Suspends only while the chosen show call runs. Anything the user does later happens in the
     * callbacks, which outlive this call.
     */
    suspend fun handle(
        event: ChecklistDocScreenEvent.BottomSheet,
        actionHandler: ChecklistDocActionHandler,
    ) {
        // Only the eight listed BottomSheet subtypes open a sheet. Any other subtype falls into
        // the empty else branch and shows nothing, so a new event type needs its own branch here.
        when (event) {
            is ChecklistDocScreenEvent.BottomSheet.ShowSelectOpenDocStep -> {
                showSelectOpenDocStep(actionHandler = actionHandler)
            }

            is ChecklistDocScreenEvent.BottomSheet.ShowNodeImages -> {
                showNodeImages(actionHandler, event.itemId, event.images)
            }

            is ChecklistDocScreenEvent.BottomSheet.ShowOperationImages -> {
                showOperationImages(actionHandler, event.operationId, event.images)
            }

            is ChecklistDocScreenEvent.BottomSheet.ShowUnitImages -> {
                showUnitImages(actionHandler, event.itemId, event.images)
            }

            is ChecklistDocScreenEvent.BottomSheet.ShowInputStringValue -> {
                showInputText(actionHandler, event.formData)
            }

            is ChecklistDocScreenEvent.BottomSheet.ShowInputIntValue -> {
                showInputInteger(actionHandler, event.formData)
            }

            is ChecklistDocScreenEvent.BottomSheet.ShowInputFloatValue -> {
                showInputFloat(actionHandler, event.formData)
            }

            is ChecklistDocScreenEvent.BottomSheet.ShowBlockedFailure -> {
                showBlockedFailure(actionHandler, event.failure)
            }

            else -> {}
        }
    }

    //Ручной выбор шага
    private suspend fun showSelectOpenDocStep(
        actionHandler: ChecklistDocActionHandler,
    ) {
        // Only the title and message change with screenState.isFromRepair. The question and both
        // button labels are the same for both flows. Whichever button is pressed, a step is
        // requested: the positive button sends RequestLastLogStep and the negative one sends
        // RequestFirstStep.
        bottomSheetState.show(
            AppBottomSheetState.Content.Commit(
                title = if (screenState.isFromRepair) {
                    resourcesProvider.getString(R.string.dialog_repair_checklist_select_open_step_title)
                } else {
                    resourcesProvider.getString(R.string.dialog_checklist_select_open_step_title)
                },
                text = if (screenState.isFromRepair) {
                    resourcesProvider.getString(R.string.dialog_repair_checklist_select_open_step_message)
                } else {
                    resourcesProvider.getString(R.string.dialog_checklist_select_open_step_message)
                },
                question = resourcesProvider.getString(R.string.dialog_checklist_select_open_step_question),
                commitButton = positiveBottomSheetButtonData(
                    resourcesProvider.getString(R.string.dialog_checklist_select_open_step_action_positive)
                ),
                dismissButton = negativeBottomSheetButtonData(
                    resourcesProvider.getString(R.string.dialog_checklist_select_open_step_action_negative)
                ),
                onCommit = {
                    coroutineScope.launch {
                        // The callbacks are plain lambdas, so the work runs in a new coroutine in
                        // coroutineScope. The sheet is hidden first, so the requested step action
                        // starts only after the sheet has closed.
                        bottomSheetState.hide()
                        actionHandler.handle(ChecklistDocScreenAction.RequestLastLogStep)
                    }
                },
                onDismiss = {
                    coroutineScope.launch {
                        bottomSheetState.hide()
                        // Same ordering as the commit path: hide first, then request the first
                        // step.
                        actionHandler.handle(ChecklistDocScreenAction.RequestFirstStep)
                    }
                }
            )
        )
    }

    /**
     * Opens an integer editor with an empty title, and its data state starts as SUCCESS. A null
     * formData.value starts the field at 0. For example, value null shows 0; if the user enters
     * 42, InputIntValue gets a copy of formData with value 42 and every other field unchanged.
     */
    private suspend fun showInputInteger(
        actionHandler: ChecklistDocActionHandler,
        formData: ChecklistStepFormData.IntegerType,
    ) {
        // TypeCorrector.INT_ALL_VALUES is passed to KeyboardCorrector to shape what the keyboard
        // accepts for this field.
        bottomSheetState.show(
            AppBottomSheetState.Content.EditInt(
                dataState = mutableStateOf(BottomSheetData(BottomSheetDataState.SUCCESS)),
                title = "",
                valueState = mutableStateOf(formData.value ?: 0),
                commitButton = positiveBottomSheetButtonData(resourcesProvider.getString(R.string.action_accept)),
                onCommit = { result ->
                    coroutineScope.launch {
                        // Hiding before dispatching keeps this in the same order as the other
                        // sheets: the action never runs while the editor is still open.
                        bottomSheetState.hide()
                        actionHandler.handle(
                            ChecklistDocScreenAction.InputIntValue(
                                formData = formData.copy(
                                    value = result.data
                                )
                            )
                        )
                    }
                },
                keyboardCorrector = KeyboardCorrector(TypeCorrector.INT_ALL_VALUES),
            )
        )
    }

    /**
     * Text editor. It has no keyboard corrector and shows a placeholder. A null formData.value
     * opens as an empty string, so committing without typing sends whatever result.data holds at
     * that point, not the original null.
     */
    private suspend fun showInputText(
        actionHandler: ChecklistDocActionHandler,
        formData: ChecklistStepFormData.StringType,
    ) {
        // As with the number editors, the commit result replaces only the value in a copy of
        // formData before InputStringValue is sent.
        bottomSheetState.show(
            AppBottomSheetState.Content.EditText(
                dataState = mutableStateOf(BottomSheetData(BottomSheetDataState.SUCCESS)),
                title = "",
                valueState = mutableStateOf(formData.value.orEmpty()),
                placeholder = resourcesProvider.getString(R.string.placeholder_textfield_input_value),
                commitButton = positiveBottomSheetButtonData(resourcesProvider.getString(R.string.action_accept)),
                onCommit = { result ->
                    coroutineScope.launch {
                        bottomSheetState.hide()
                        actionHandler.handle(
                            ChecklistDocScreenAction.InputStringValue(
                                formData = formData.copy(
                                    value = result.data
                                )
                            )
                        )
                    }
                },
            )
        )
    }

    /**
     * Float editor. A null value starts the field at 0f, and FLOAT_ALL_VALUES is the keyboard
     * rule. For example, value 3.5f opens showing 3.5; committing 4.25 sends InputFloatValue with
     * value 4.25 in a copy of formData.
     */
    private suspend fun showInputFloat(
        actionHandler: ChecklistDocActionHandler,
        formData: ChecklistStepFormData.FloatType,
    ) {
        bottomSheetState.show(
            AppBottomSheetState.Content.EditFloat(
                dataState = mutableStateOf(BottomSheetData(BottomSheetDataState.SUCCESS)),
                title = "",
                valueState = mutableStateOf(formData.value ?: 0f),
                commitButton = positiveBottomSheetButtonData(resourcesProvider.getString(R.string.action_accept)),
                onCommit = { result ->
                    coroutineScope.launch {
                        // The sheet is closed before InputFloatValue is handled, following the
                        // same order as the other editors.
                        bottomSheetState.hide()
                        actionHandler.handle(
                            ChecklistDocScreenAction.InputFloatValue(
                                formData = formData.copy(
                                    value = result.data
                                )
                            )
                        )
                    }
                },
                keyboardCorrector = KeyboardCorrector(TypeCorrector.FLOAT_ALL_VALUES),
            )
        )
    }

    //Просмотр/добавление фото в операции
    private suspend fun showOperationImages(
        actionHandler: ChecklistDocActionHandler,
        operationId: String,
        images: List<ImageData>,
    ) {
        // Shows the given images in a grid with source ToirChecklistLog. The list is the one
        // carried by the event, so photos added later appear only when a new event reopens the
        // sheet. The camera option depends on activity.hasCamera(), checked when the content is
        // composed. The sheet is not hidden here; the photo callbacks only send actions.
        bottomSheetState.show(
            AppBottomSheetState.Content.Custom(
                content = {
                    ImagesGridBottomSheet(
                        images = images,
                        imageSource = ExchangeItemSource.OperationItem.ToirChecklistLog,
                        canTakePhoto = activity.hasCamera(),
                        onRequestCreatePhoto = { context, intent ->
                            actionHandler.handle(
                                ChecklistDocScreenAction.RequestCreatePhoto(
                                    operationId,
                                    ExchangeItemSource.OperationItem.ToirChecklistLog,
                                    context,
                                    intent
                                )
                            )
                        },
                        onCreatePhoto = {
                            actionHandler.handle(
                                ChecklistDocScreenAction.CreateOperationPhoto(
                                    operationId
                                )
                            )
                        }
                    )
                }
            )
        )
    }

    //Просмотр/добавление фото в узле
    private suspend fun showNodeImages(
        actionHandler: ChecklistDocActionHandler,
        itemId: String,
        images: List<ImageData>,
    ) {
        // Same grid as for operations, but with source NodeBook. Both callbacks carry itemId: the
        // request callback sends RequestCreatePhoto with that source plus the context and intent,
        // and the create callback sends CreateNodePhoto.
        bottomSheetState.show(
            AppBottomSheetState.Content.Custom(
                content = {
                    ImagesGridBottomSheet(
                        images = images,
                        imageSource = ExchangeItemSource.BookItem.NodeBook,
                        canTakePhoto = activity.hasCamera(),
                        onRequestCreatePhoto = { context, intent ->
                            actionHandler.handle(
                                ChecklistDocScreenAction.RequestCreatePhoto(
                                    itemId,
                                    ExchangeItemSource.BookItem.NodeBook,
                                    context,
                                    intent
                                )
                            )
                        },
                        onCreatePhoto = {
                            actionHandler.handle(
                                ChecklistDocScreenAction.CreateNodePhoto(
                                    itemId
                                )
                            )
                        }
                    )
                }
            )
        )
    }

    /**
     * Unit variant of the photo grid, with source UnitBook. The create callback sends
     * CreateUnitPhoto. As in the other two grids, the id and the source given to
     * RequestCreatePhoto must match the source shown in the grid.
     */
    private suspend fun showUnitImages(
        actionHandler: ChecklistDocActionHandler,
        itemId: String,
        images: List<ImageData>,
    ) {
        bottomSheetState.show(
            AppBottomSheetState.Content.Custom(
                content = {
                    ImagesGridBottomSheet(
                        images = images,
                        imageSource = ExchangeItemSource.BookItem.UnitBook,
                        canTakePhoto = activity.hasCamera(),
                        onRequestCreatePhoto = { context, intent ->
                            actionHandler.handle(
                                ChecklistDocScreenAction.RequestCreatePhoto(
                                    itemId,
                                    ExchangeItemSource.BookItem.UnitBook,
                                    context,
                                    intent
                                )
                            )
                        },
                        onCreatePhoto = {
                            actionHandler.handle(
                                ChecklistDocScreenAction.CreateUnitPhoto(
                                    itemId
                                )
                            )
                        }
                    )
                }
            )
        )
    }

    /**
     * Shows a failure that blocks the screen. The Failure is first converted to a
     * FailureNotification, and that is what the sheet displays.
     */
    private suspend fun showBlockedFailure(
        actionHandler: ChecklistDocActionHandler,
        failure: Failure,
    ) {
        // The conversion runs before the sheet opens, so the sheet only receives the finished
        // notification.
        val failureNotification: FailureNotification =
            failureHandler.convertToFailureResult(failure)

        // isCancelable is false, so the close button is the intended way out. Close sends Exit
        // without hiding the sheet here, which leaves closing the sheet to whatever Exit does.
        bottomSheetState.show(
            AppBottomSheetState.Content.FailureNotificationError(
                isCancelable = false,
                failureNotification = failureNotification,
                onCloseClicked = {
                    actionHandler.handle(
                        ChecklistDocScreenAction.Exit
                    )
                }
            )
        )
    }

}
