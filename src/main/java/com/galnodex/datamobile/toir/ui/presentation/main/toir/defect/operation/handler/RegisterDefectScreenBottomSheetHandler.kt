/*
 * Turns the register-defect screen's bottom-sheet events into sheet content and shows it through
 * one shared AppBottomSheetState. A composable factory builds the handler once, taking the screen
 * state, a coroutine scope and composition-local resources, activity, sheet state and failure
 * handler. handle routes each event to a private builder that calls bottomSheetState.show with a
 * content object. Commit callbacks launch on the given scope, hide the sheet, then write the
 * result back into RegisterDefectScreenState. The image and failure sheets send actions back
 * through the RegisterDefectActionHandler passed to handle.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.operation.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.theme.LocalResources
import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState
import com.galnodex.component.ui.element.bottomsheet.BottomSheetData
import com.galnodex.component.ui.element.bottomsheet.BottomSheetDataState
import com.galnodex.component.ui.element.bottomsheet.EditValueBottomSheetResult
import com.galnodex.component.ui.element.bottomsheet.FlowListBottomSheetResult
import com.galnodex.component.ui.element.bottomsheet.positiveBottomSheetButtonData
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.handlers.failure.FailureHandler
import com.galnodex.datamobile.toir.data.models.ImageData
import com.galnodex.datamobile.toir.data.models.toir.DefectType
import com.galnodex.datamobile.toir.domain.enums.ExchangeItemSource
import com.galnodex.datamobile.toir.theme.LocalActivity
import com.galnodex.datamobile.toir.theme.LocalBottomSheetState
import com.galnodex.datamobile.toir.theme.LocalFailureHandler
import com.galnodex.datamobile.toir.ui.base.AppActivity
import com.galnodex.datamobile.toir.ui.base.view.ImagesGridBottomSheet
import com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.operation.RegisterDefectScreenAction
import com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.operation.RegisterDefectScreenEvent
import com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.operation.RegisterDefectScreenState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Handler for Register defect screen bottom sheets.
 */
class RegisterDefectScreenBottomSheetHandler(
    private val screenState: RegisterDefectScreenState,
    private val resourcesProvider: ResourcesProvider,
    private val bottomSheetState: AppBottomSheetState,
    private val activity: AppActivity,
    private val failureHandler: FailureHandler,
    private val coroutineScope: CoroutineScope,
) {
    /**
     * Each event subtype maps to one builder; the call suspends until bottomSheetState.show
     * returns. actionHandler is passed per call rather than held as a field, so only the image and
     * failure sheets use it.
     */
    suspend fun handle(
        event: RegisterDefectScreenEvent.BottomSheet,
        actionHandler: RegisterDefectActionHandler,
    ) {
        when (event) {
            is RegisterDefectScreenEvent.BottomSheet.ShowImages ->
                showImages(actionHandler, event.itemId, event.images, event.imageSource)

            is RegisterDefectScreenEvent.BottomSheet.ShowEditComment ->
                showEditComment()

            is RegisterDefectScreenEvent.BottomSheet.ShowEditDescription ->
                showEditDescription()

            is RegisterDefectScreenEvent.BottomSheet.ShowSelectDefectType ->
                showSelectDefectType()

            is RegisterDefectScreenEvent.BottomSheet.ShowBlockedFailure ->
                showBlockedFailure(actionHandler, event.failure)
        }
    }

    /**
     * The initial selection is the index of the current type in the list: with types [A, B, C] and
     * B selected it starts at 1. If defectTypes is null the initial index is null and the list
     * shown is empty; a selected type missing from the list gives -1.
     */
    private suspend fun showSelectDefectType() {
        bottomSheetState.show(
            AppBottomSheetState.Content.SelectFromFlowList(
                mutableStateOf(BottomSheetData(BottomSheetDataState.SUCCESS)),
                mutableStateOf(
                    screenState.defectTypes?.indexOf(screenState.selectedDefectType)
                ),
                title = resourcesProvider.getString(R.string.title_register_defect_defect_type),
                values = screenState.defectTypes ?: emptyList(),
                commitButton = positiveBottomSheetButtonData(
                    text = resourcesProvider.getString(R.string.action_select),
                ),
                textItem = { _, defectType -> defectType.name },
                onCommit = { result: FlowListBottomSheetResult<DefectType> ->
                    coroutineScope.launch {
                        // onCommit is not a suspend lambda, so hide and the update run in a
                        // coroutine on the screen's scope; the sheet closes before the state
                        // changes.
                        bottomSheetState.hide()
                        // A commit with no chosen item closes the sheet but keeps the previous
                        // defect type.
                        result.data?.let {
                            screenState.updateDefectType(it)
                        }
                    }
                },
            )
        )
    }

    /**
     * The text field starts with the current comment, or an empty string when it is null. The
     * sheet's data state starts as SUCCESS, so no loading step comes before the edit.
     */
    private suspend fun showEditComment() {
        bottomSheetState.show(
            AppBottomSheetState.Content.EditText(
                mutableStateOf(BottomSheetData(BottomSheetDataState.SUCCESS)),
                title = resourcesProvider.getString(R.string.title_enter_comment),
                valueState = mutableStateOf(screenState.comment.orEmpty()),
                placeholder = resourcesProvider.getString(R.string.placeholder_textfield_input_value),
                commitButton = positiveBottomSheetButtonData(
                    text = resourcesProvider.getString(R.string.action_accept),
                ),
                onCommit = { result: EditValueBottomSheetResult<String> ->
                    coroutineScope.launch {
                        bottomSheetState.hide()
                        // The committed text is stored as returned by the sheet, with no trimming
                        // or empty check here.
                        screenState.updateComment(result.data)
                    }
                },
            )
        )
    }

    /**
     * Works like showEditComment, but reads and writes the description field and uses a different
     * title.
     */
    private suspend fun showEditDescription() {
        bottomSheetState.show(
            AppBottomSheetState.Content.EditText(
                mutableStateOf(BottomSheetData(BottomSheetDataState.SUCCESS)),
                title = resourcesProvider.getString(R.string.title_register_defect_defect_description),
                valueState = mutableStateOf(screenState.description.orEmpty()),
                placeholder = resourcesProvider.getString(R.string.placeholder_textfield_input_value),
                commitButton = positiveBottomSheetButtonData(
                    text = resourcesProvider.getString(R.string.action_accept),
                ),
                onCommit = { result: EditValueBottomSheetResult<String> ->
                    coroutineScope.launch {
                        bottomSheetState.hide()
                        // Runs after hide in the same coroutine, so the description updates only
                        // once the sheet is closing.
                        screenState.updateDescription(result.data)
                    }
                },
            )
        )
    }

    /**
     * itemId and imageSource are captured by both photo callbacks, so any photo request goes back
     * to the item that opened the grid.
     */
    private suspend fun showImages(
        actionHandler: RegisterDefectActionHandler,
        itemId: String,
        images: List<ImageData>,
        imageSource: ExchangeItemSource,
    ) {
        bottomSheetState.show(
            AppBottomSheetState.Content.Custom(true) {
                // activity.hasCamera() is evaluated each time this content composes and is handed
                // to the grid as a flag.
                ImagesGridBottomSheet(
                    images,
                    imageSource,
                    activity.hasCamera(),
                    { context, launcher ->
                        actionHandler.handle(
                            RegisterDefectScreenAction.RequestCreatePhoto(
                                itemId,
                                imageSource,
                                context,
                                launcher,
                            )
                        )
                    },
                    {
                        // The second callback takes no arguments and sends CreatePhoto, while the
                        // first passes the grid's context and launcher along in
                        // RequestCreatePhoto.
                        actionHandler.handle(
                            RegisterDefectScreenAction.CreatePhoto(
                                itemId,
                                imageSource,
                            )
                        )
                    },
                )
            }
        )
    }

    /**
     * The failure is converted to a notification by failureHandler before display. With
     * isCancelable false the close button is the way out, and it sends NavigateUp instead of only
     * hiding the sheet.
     */
    private suspend fun showBlockedFailure(
        actionHandler: RegisterDefectActionHandler,
        failure: Failure,
    ) {
        bottomSheetState.show(
            AppBottomSheetState.Content.FailureNotificationError(
                isCancelable = false,
                failureNotification = failureHandler.convertToFailureResult(failure),
                onCloseClicked = { actionHandler.handle(RegisterDefectScreenAction.NavigateUp) }
            )
        )
    }
}

/**
 * Defaults come from composition locals, so callers usually pass only the screen state and scope.
 */
@Composable
fun rememberRegisterDefectScreenBottomSheetHandler(
    screenState: RegisterDefectScreenState,
    coroutineScope: CoroutineScope,
    provider: ResourcesProvider = LocalResources.current,
    state: AppBottomSheetState = LocalBottomSheetState.current,
    activity: AppActivity = LocalActivity.current,
    handler: FailureHandler = LocalFailureHandler.current,
) = remember {
    // remember has no keys, so one handler is built per composition slot; later calls with a
    // different screenState or coroutineScope keep returning the first handler and its captured
    // values.
    RegisterDefectScreenBottomSheetHandler(
        screenState = screenState,
        resourcesProvider = provider,
        bottomSheetState = state,
        activity = activity,
        failureHandler = handler,
        coroutineScope = coroutineScope,
    )
}
