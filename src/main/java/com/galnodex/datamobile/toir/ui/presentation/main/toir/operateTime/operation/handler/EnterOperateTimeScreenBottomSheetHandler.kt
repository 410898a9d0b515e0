/*
 * Turns bottom-sheet events from the operate-time entry screen into sheets on a shared
 * AppBottomSheetState: a measure picker, a positive-float editor for the operate value, a comment
 * editor, an image grid and a non-cancelable failure notice. Each editing sheet is seeded from the
 * current screen state. Its commit callback launches on the injected coroutine scope, hides the
 * sheet, and then writes the result back into the screen state. The image grid and the failure
 * sheet instead send user actions back through the action handler that comes with each event. The
 * remember helper builds the handler from composition locals.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.operation.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.galnodex.component.domain.FailureNotification
import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.theme.LocalResources
import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState
import com.galnodex.component.ui.element.bottomsheet.BottomSheetData
import com.galnodex.component.ui.element.bottomsheet.BottomSheetDataState
import com.galnodex.component.ui.element.bottomsheet.positiveBottomSheetButtonData
import com.galnodex.component.utils.KeyboardCorrector
import com.galnodex.component.utils.TypeCorrector
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.handlers.failure.FailureHandler
import com.galnodex.datamobile.toir.data.models.ImageData
import com.galnodex.datamobile.toir.domain.enums.ExchangeItemSource
import com.galnodex.datamobile.toir.theme.LocalActivity
import com.galnodex.datamobile.toir.theme.LocalBottomSheetState
import com.galnodex.datamobile.toir.theme.LocalFailureHandler
import com.galnodex.datamobile.toir.ui.base.AppActivity
import com.galnodex.datamobile.toir.ui.base.view.ImagesGridBottomSheet
import com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.operation.EnterOperateTimeScreenAction
import com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.operation.EnterOperateTimeScreenEvent
import com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.operation.EnterOperateTimeScreenState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Keeps everything the sheets need. Only the commit callbacks of the editing sheets change
 * screenState.
 */
class EnterOperateTimeScreenBottomSheetHandler(
    private val screenState: EnterOperateTimeScreenState,
    private val resourcesProvider: ResourcesProvider,
    private val bottomSheetState: AppBottomSheetState,
    private val coroutineScope: CoroutineScope,
    private val activity: AppActivity,
    private val failureHandler: FailureHandler,
) {

    /**
     * Maps each bottom-sheet event to one sheet and suspends for as long as that sheet's show call
     * does. The action handler is passed per call instead of stored. Only the image and failure
     * branches use it.
     */
    suspend fun handle(
        event: EnterOperateTimeScreenEvent.BottomSheet,
        actionHandler: EnterOperateTimeActionHandler
    ) {
        when (event) {
            is EnterOperateTimeScreenEvent.BottomSheet.ShowSelectMeasure -> {
                showSelectMeasure()
            }

            is EnterOperateTimeScreenEvent.BottomSheet.ShowInputOperateTime -> {
                showInputOperateTime()
            }

            is EnterOperateTimeScreenEvent.BottomSheet.ShowInputComment -> {
                showInputComment()
            }

            is EnterOperateTimeScreenEvent.BottomSheet.ShowImages -> {
                showImages(
                    actionHandler = actionHandler,
                    itemId = event.itemId,
                    images = event.images,
                    imageSource = event.imageSource
                )
            }

            is EnterOperateTimeScreenEvent.BottomSheet.ShowBlockedFailure -> {
                showBlockedFailure(actionHandler, event.failure)
            }
        }
    }

    private suspend fun showSelectMeasure() {
        // The picker lists screenState.measures, or nothing when that is null.
        bottomSheetState.show(
            AppBottomSheetState.Content.SelectFromFlowList(
                dataState = mutableStateOf(BottomSheetData(BottomSheetDataState.SUCCESS)),
                values = screenState.measures ?: emptyList(),
                selectedValueState = mutableStateOf(screenState.measures?.indexOf(screenState.selectedMeasure)),
                title = resourcesProvider.getString(R.string.subtitle_enter_operate_select_measure),
                commitButton = positiveBottomSheetButtonData(
                    text = resourcesProvider.getString(R.string.action_select)
                ),
                textItem = { _, item -> item.name },
                onCommit = {
                    coroutineScope.launch {
                        // The sheet is hidden before the state update, so the new measure is
                        // applied after the sheet closes.
                        bottomSheetState.hide()
                        // A commit with null data leaves the current measure unchanged.
                        it.data?.let { screenState.updateMeasure(it) }
                    }
                },
            )
        )
    }

    private suspend fun showInputComment() {
        bottomSheetState.show(
            AppBottomSheetState.Content.EditText(
                dataState = mutableStateOf(BottomSheetData(BottomSheetDataState.SUCCESS)),
                valueState = mutableStateOf(screenState.comment.orEmpty()),
                title = resourcesProvider.getString(R.string.title_enter_comment),
                placeholder = resourcesProvider.getString(R.string.placeholder_textfield_input_value),
                commitButton = positiveBottomSheetButtonData(
                    text = resourcesProvider.getString(R.string.action_accept)
                ),
                onCommit = {
                    coroutineScope.launch {
                        bottomSheetState.hide()
                        // Unlike the other sheets, the committed data is passed on as is, with no
                        // null check before the update.
                        screenState.updateComment(it.data)
                    }
                }
            )
        )
    }

    private suspend fun showInputOperateTime() {
        bottomSheetState.show(
            AppBottomSheetState.Content.EditFloat(
                dataState = mutableStateOf(BottomSheetData(BottomSheetDataState.SUCCESS)),
                valueState = mutableStateOf(screenState.operateValue ?: 0f),
                title = resourcesProvider.getString(R.string.subtitle_enter_operate_value),
                commitButton = positiveBottomSheetButtonData(
                    text = resourcesProvider.getString(R.string.action_accept)
                ),
                onCommit = {
                    coroutineScope.launch {
                        bottomSheetState.hide()
                        // A null commit keeps the existing operate value. The keyboard corrector
                        // below limits input to positive floats.
                        it.data?.let { screenState.updateOperateValue(it) }
                    }
                },
                keyboardCorrector = KeyboardCorrector(TypeCorrector.FLOAT_POSITIVE),
            )
        )
    }

    private suspend fun showImages(
        actionHandler: EnterOperateTimeActionHandler,
        itemId: String,
        images: List<ImageData>,
        imageSource: ExchangeItemSource
    ) {
        // The grid shows the images from the event. Photo taking is offered only when
        // activity.hasCamera() is true at the moment the content composes.
        bottomSheetState.show(
            AppBottomSheetState.Content.Custom(
                content = {
                    ImagesGridBottomSheet(
                        images = images,
                        imageSource = imageSource,
                        canTakePhoto = activity.hasCamera(),
                        onRequestCreatePhoto = { context, launcher ->
                            actionHandler.handle(
                                EnterOperateTimeScreenAction.RequestCreatePhoto(
                                    itemId,
                                    imageSource,
                                    context,
                                    launcher
                                )
                            )
                        },
                        onCreatePhoto = {
                            actionHandler.handle(
                                EnterOperateTimeScreenAction.CreatePhoto(
                                    itemId,
                                    imageSource
                                )
                            )
                        }
                    )
                },
            )
        )
    }

    private suspend fun showBlockedFailure(
        actionHandler: EnterOperateTimeActionHandler,
        failure: Failure
    ) {
        // The raw failure is converted into the notification model the failure sheet displays.
        val result = failureHandler.convertToFailureResult(failure)

        // Because isCancelable is false, the user cannot dismiss the sheet the usual way. Closing
        // it goes through NavigateUp, which leaves the screen rather than returning to it.
        bottomSheetState.show(
            AppBottomSheetState.Content.FailureNotificationError(
                isCancelable = false,
                failureNotification = result,
                onCloseClicked = {
                    actionHandler.handle(EnterOperateTimeScreenAction.NavigateUp)
                }
            )
        )
    }
}

/**
 * remember has no keys, so the handler is built once for this composition position. Later changes
 * to screenState, coroutineScope or the local defaults do not reach an existing handler.
 */
@Composable
fun rememberEnterOperateTimeScreenBottomSheetHandler(
    screenState: EnterOperateTimeScreenState,
    coroutineScope: CoroutineScope,
    provider: ResourcesProvider = LocalResources.current,
    state: AppBottomSheetState = LocalBottomSheetState.current,
    activity: AppActivity = LocalActivity.current,
    handler: FailureHandler = LocalFailureHandler.current,
): EnterOperateTimeScreenBottomSheetHandler = remember {
    // The argument order here must match the constructor order: state is passed as
    // bottomSheetState and handler as failureHandler.
    EnterOperateTimeScreenBottomSheetHandler(
        screenState, provider, state, coroutineScope, activity, handler
    )
}
