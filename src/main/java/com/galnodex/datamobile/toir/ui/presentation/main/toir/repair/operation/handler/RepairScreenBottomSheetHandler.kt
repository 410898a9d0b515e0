/*
 * Turns the repair screen's bottom-sheet events into sheets shown through a shared
 * AppBottomSheetState, and turns the user's answer in each sheet back into a RepairScreenAction
 * for the RepairActionHandler passed to handle. handle picks a show method by event type. Each
 * show method reads the values it needs from RepairScreenState, builds the sheet content with
 * localized texts from the ResourcesProvider, and suspends in bottomSheetState.show. Confirm
 * callbacks launch on the held coroutine scope. Inside that coroutine the sheet is hidden first,
 * and only then is the action handled, so the hide completes before the action runs.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.operation.handler

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.galnodex.component.domain.FailureNotification
import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.theme.LocalResources
import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState
import com.galnodex.component.ui.element.bottomsheet.BottomSheetData
import com.galnodex.component.ui.element.bottomsheet.BottomSheetDataState
import com.galnodex.component.ui.element.bottomsheet.EditValueBottomSheet
import com.galnodex.component.ui.element.bottomsheet.EditValueBottomSheetResult
import com.galnodex.component.ui.element.bottomsheet.FlowListBottomSheetResult
import com.galnodex.component.ui.element.bottomsheet.TitleBottomSheetContent
import com.galnodex.component.ui.element.bottomsheet.negativeBottomSheetButtonData
import com.galnodex.component.ui.element.bottomsheet.positiveBottomSheetButtonData
import com.galnodex.component.ui.element.divider.LineDivider
import com.galnodex.component.utils.KeyboardCorrector
import com.galnodex.component.utils.TypeCorrector
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.handlers.failure.FailureHandler
import com.galnodex.datamobile.toir.data.models.ImageData
import com.galnodex.datamobile.toir.data.models.toir.RepairMaterialDetail
import com.galnodex.datamobile.toir.data.models.toir.RepairType
import com.galnodex.datamobile.toir.data.validator.MoreCountDecimalThanNeedFloatValidator
import com.galnodex.datamobile.toir.domain.enums.ExchangeItemSource
import com.galnodex.datamobile.toir.extensions.orZero
import com.galnodex.datamobile.toir.theme.LocalActivity
import com.galnodex.datamobile.toir.theme.LocalBottomSheetState
import com.galnodex.datamobile.toir.theme.LocalFailureHandler
import com.galnodex.datamobile.toir.ui.base.AppActivity
import com.galnodex.datamobile.toir.ui.base.view.ImagesGridBottomSheet
import com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.RepairMaterialDetailHeadQtyIndicatorHorizontal
import com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.operation.RepairScreenAction
import com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.operation.RepairScreenEvent
import com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.operation.RepairScreenState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Builds the handler from the composition locals unless other values are passed in.
 */
@Composable
fun rememberRepairScreenBottomSheetHandler(
    screenState: RepairScreenState,
    coroutineScope: CoroutineScope,
    provider: ResourcesProvider = LocalResources.current,
    state: AppBottomSheetState = LocalBottomSheetState.current,
    activity: AppActivity = LocalActivity.current,
    handler: FailureHandler = LocalFailureHandler.current,
): RepairScreenBottomSheetHandler {

    // remember has no keys, so the handler keeps the screenState, scope, sheet state and activity
    // from the first composition even if later recompositions pass different arguments.
    return remember {
        RepairScreenBottomSheetHandler(
            screenState = screenState,
            bottomSheetState = state,
            coroutineScope = coroutineScope,
            failureHandler = handler,
            activity = activity,
            resourcesProvider = provider
        )
    }
}

/**
 * Keeps no state of its own beyond these references. What a sheet shows is read from screenState
 * when the sheet is opened, or when its composable content is composed.
 */
class RepairScreenBottomSheetHandler(
    private val screenState: RepairScreenState,
    val resourcesProvider: ResourcesProvider,
    val bottomSheetState: AppBottomSheetState,
    val coroutineScope: CoroutineScope,
    private val failureHandler: FailureHandler,
    val activity: AppActivity,
) {

    /**
     * Suspends until the chosen sheet's show call returns. The one exception is the repair-type
     * confirmation, which starts its own coroutine and returns at once.
     */
    suspend fun handle(
        event: RepairScreenEvent.BottomSheet,
        actionHandler: RepairActionHandler,
    ) {
        // The material-quantity branch passes needToGetRepairMaterials as showSelectedQty, and
        // that flag decides which reference quantity the input sheet starts from.
        when (event) {
            is RepairScreenEvent.BottomSheet.ShowSelectRepairTypes -> showRepairTypes(actionHandler)
            is RepairScreenEvent.BottomSheet.ShowImages -> showImages(
                actionHandler = actionHandler,
                itemId = event.itemId,
                images = event.images,
                imageSource = event.imageSource,
            )

            is RepairScreenEvent.BottomSheet.ShowConfirmChangeRepairTypeWithDeletingChecklists -> {
                // This call does not suspend. It launches the show on coroutineScope, so handle
                // can return before the sheet is visible.
                showConfirmChangeRepairTypeWithDeletingChecklists(actionHandler, event.repairType)
            }

            is RepairScreenEvent.BottomSheet.ShowConfirmCompleteRepairWithoutChecklists -> showConfirmCompleteRepairWithoutChecklists(
                actionHandler
            )

            is RepairScreenEvent.BottomSheet.ShowInputComment -> showEditTextBottomSheet(
                actionHandler
            )

            is RepairScreenEvent.BottomSheet.ShowInputMaterialDetailQty -> showInputMaterialDetailQty(
                actionHandler,
                event.materialDetail,
                screenState.needToGetRepairMaterials
            )

            is RepairScreenEvent.BottomSheet.ShowBlockedFailure -> showBlockedFailure(
                actionHandler,
                event.failure
            )
        }
    }

    /**
     * Offers screenState.repairTypes as a single-choice list with the current type preselected.
     */
    private suspend fun showRepairTypes(actionHandler: RepairActionHandler) {
        // Captured once, so the commit callback compares against the type that was selected when
        // the sheet opened, not against a later value.
        val initialRepairType = screenState.selectedRepairType
        // indexOfFirst gives -1 when no item matches, and that -1 is stored unchanged as the
        // initial selection.
        val initSelectedIndex =
            screenState.repairTypes.indexOfFirst { it.id == initialRepairType?.id }
        // The list is already in screenState, so the data state starts as SUCCESS and the sheet
        // has no loading phase.
        val bsContent = AppBottomSheetState.Content.SelectFromFlowList(
            dataState = mutableStateOf(BottomSheetData(state = BottomSheetDataState.SUCCESS)),
            selectedValueState = mutableStateOf<Int?>(initSelectedIndex),
            title = resourcesProvider.getString(R.string.title_select_repair_type),
            values = screenState.repairTypes,
            textItem = { _, item -> item.name },
            commitButton = positiveBottomSheetButtonData(
                text = resourcesProvider.getString(R.string.action_select)
            ),
            onCommit = { evt: FlowListBottomSheetResult<RepairType> ->
                coroutineScope.launch {
                    // The sheet is hidden before any action is dispatched. If nothing was picked,
                    // it is only hidden.
                    bottomSheetState.hide()
                    // A null result means no item was chosen, and then no action is sent.
                    val selRepairType = evt.data
                    // A first choice selects the type, a different one changes it
                    if (selRepairType != null) {
                        if (initialRepairType == null) {
                            actionHandler.handle(
                                RepairScreenAction.SelectRepairType(selRepairType)
                            )
                        } else if (selRepairType != initialRepairType) {
                            // Picking the current type again sends nothing. This check uses
                            // RepairType equality, while the preselection above matches by id.
                            actionHandler.handle(
                                RepairScreenAction.ChangeRepairType(selRepairType)
                            )
                        }
                    }
                }
            },
        )
        // Suspends in show until the sheet state has taken the new content.
        bottomSheetState.show(bsContent)
    }

    /**
     * Opens a text editor prefilled with the current comment; a null comment starts as an empty
     * field.
     */
    private suspend fun showEditTextBottomSheet(
        actionHandler: RepairActionHandler,
    ) {
        val bsContent = AppBottomSheetState.Content.EditText(
            dataState = mutableStateOf(BottomSheetData(state = BottomSheetDataState.SUCCESS)),
            valueState = mutableStateOf(screenState.comment.orEmpty()),
            title = resourcesProvider.getString(R.string.title_enter_comment),
            placeholder = resourcesProvider.getString(R.string.placeholder_textfield_input_value),
            commitButton = positiveBottomSheetButtonData(
                text = resourcesProvider.getString(R.string.action_accept)
            ),
            onCommit = { evt: EditValueBottomSheetResult<String> ->
                coroutineScope.launch {
                    bottomSheetState.hide()
                    // The text the sheet reports is applied as is, with no trimming or empty check
                    // here.
                    actionHandler.handle(RepairScreenAction.ApplyComment(evt.data))
                }
            }
        )
        bottomSheetState.show(bsContent)
    }

    /**
     * Opens a numeric editor for one material line. A header shows the logged quantity next to a
     * reference quantity, and a positive-float input sits below it.
     */
    private suspend fun showInputMaterialDetailQty(
        actionHandler: RepairActionHandler,
        materialDetail: RepairMaterialDetail,
        showSelectedQty: Boolean,
    ) {
        // The logged quantity; it stays null when no material has been selected yet.
        val selectedQty = materialDetail.selectedMaterial?.qty
        // The reference quantity is the already selected quantity when showSelectedQty is true,
        // and the task's required quantity otherwise. Either one falls back through orZero when
        // the value is missing.
        val requiredQty =
            if (showSelectedQty) materialDetail.selectedMaterial?.selectedQty.orZero()
            else materialDetail.requiredMaterial?.quantity.orZero()
        // Start from the logged quantity when it is positive, otherwise from the reference quantity
        val initialValue = if (selectedQty != null && selectedQty > 0) {
            selectedQty
        } else requiredQty
        // Input is checked by this validator with its error message, and the keyboard corrector
        // below limits typing to positive floats.
        val validators = listOf(
            MoreCountDecimalThanNeedFloatValidator(
                resourcesProvider.getString(R.string.error_enter_num_more_decimal_symbols_than_need),
                3
            )
        )
        // This composable lambda runs when the sheet host composes it, not when this method runs,
        // so the name below is read at composition time.
        val bsContent = AppBottomSheetState.Content.Custom {
            // Uses the required material's name first, then the selected material's name, then an
            // empty title.
            val materialName = materialDetail.requiredMaterial?.material?.name
                ?: materialDetail.selectedMaterial?.material?.name.orEmpty()
            // The header gets the raw logged quantity, which may be null, and the reference
            // quantity. Inside content, the editor's value state is remembered so typed edits
            // survive recomposition, and it starts from initialValue captured when the sheet was
            // built.
            TitleBottomSheetContent(
                isNeedApplyScrollState = false,
                title = materialName,
                topContent = {
                    RepairMaterialDetailHeadQtyIndicatorHorizontal(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(4.dp),
                        logQty = selectedQty,
                        taskQty = requiredQty
                    )
                    LineDivider(modifier = Modifier.fillMaxWidth())
                },
                content = {
                    EditValueBottomSheet(
                        valueState = remember { mutableStateOf(initialValue) },
                        isShowKeyboard = true,
                        title = null,
                        step = 0.1f,
                        commitButton = positiveBottomSheetButtonData(
                            text = resourcesProvider.getString(R.string.action_accept)
                        ),
                        onCommit = { event: EditValueBottomSheetResult<Float> ->
                            coroutineScope.launch {
                                // The sheet is closed before the change is dispatched.
                                bottomSheetState.hide()
                                // Sends the materialDetail object captured when the sheet opened,
                                // together with the float from the editor, which can step by 0.1.
                                actionHandler.handle(
                                    RepairScreenAction.ChangeMaterialQty(
                                        materialDetail = materialDetail,
                                        qty = event.data,
                                    )
                                )
                            }
                        },
                        validators = validators,
                        keyboardCorrector = KeyboardCorrector(
                            typeCorrector = TypeCorrector.FLOAT_POSITIVE
                        ),
                    )
                }
            )
        }
        // Suspends until the sheet state accepts the custom content.
        bottomSheetState.show(bsContent)
    }

    /**
     * Asks whether to complete the repair without checklists. Yes hides the sheet and completes;
     * No or a cancel only hides it.
     */
    private suspend fun showConfirmCompleteRepairWithoutChecklists(actionHandler: RepairActionHandler) {
        bottomSheetState.show(
            content = AppBottomSheetState.Content.Commit(
                title = resourcesProvider.getString(R.string.dialog_repair_complete_without_checklist_title),
                text = resourcesProvider.getString(R.string.dialog_repair_complete_without_checklist_message),
                question = resourcesProvider.getString(R.string.dialog_repair_complete_without_checklist_question),
                isCancelable = true,
                commitButton = positiveBottomSheetButtonData(
                    text = resourcesProvider.getString(R.string.action_yes),
                ),
                dismissButton = negativeBottomSheetButtonData(
                    text = resourcesProvider.getString(R.string.action_no),
                ),
                onCommit = {
                    coroutineScope.launch {
                        // Hides first, so the completion action runs with the sheet already
                        // closed.
                        bottomSheetState.hide()
                        actionHandler.handle(
                            RepairScreenAction.CompleteRepairWithoutChecklists
                        )
                    }
                },
                onDismiss = {
                    coroutineScope.launch { bottomSheetState.hide() }

                },
            )
        )
    }

    /**
     * Asks for confirmation before a type change that deletes checklists. Only Yes sends
     * ChangeRepairType.
     */
    private fun showConfirmChangeRepairTypeWithDeletingChecklists(
        actionHandler: RepairActionHandler,
        repairType: RepairType,
    ) {
        // show suspends and this method does not, so the sheet is opened in a new coroutine on the
        // held scope.
        coroutineScope.launch {
            bottomSheetState.show(
                content = AppBottomSheetState.Content.Commit(
                    title = resourcesProvider.getString(R.string.dialog_repair_change_repair_type_delete_checklists_title),
                    text = resourcesProvider.getString(R.string.dialog_repair_change_repair_type_delete_checklists_message),
                    question = resourcesProvider.getString(R.string.dialog_repair_change_repair_type_delete_checklists_question),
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
                            // Uses the repairType carried by the event, not the type currently in
                            // screenState.
                            actionHandler.handle(RepairScreenAction.ChangeRepairType(repairType))
                        }
                    },
                    onDismiss = {
                        coroutineScope.launch { bottomSheetState.hide() }

                    },
                )
            )
        }
    }

    /**
     * itemId is passed to both photo actions as is. Camera availability is read each time the grid
     * is composed.
     */
    private suspend fun showImages(
        actionHandler: RepairActionHandler,
        itemId: String,
        images: List<ImageData>,
        imageSource: ExchangeItemSource,
    ) {
        // The grid gets the images list as it was when the event was built, and the sheet can be
        // dismissed by the user.
        bottomSheetState.show(
            AppBottomSheetState.Content.Custom(
                isCancelable = true,
            ) {
                // Unlike the other sheets, neither photo callback hides the sheet or launches on
                // coroutineScope, so the grid stays open while photo actions run.
                ImagesGridBottomSheet(
                    images = images,
                    imageSource = imageSource,
                    canTakePhoto = activity.hasCamera(),
                    onRequestCreatePhoto = { context, launcher ->
                        actionHandler.handle(
                            RepairScreenAction.RequestCreatePhoto(
                                id = itemId,
                                imageSource = imageSource,
                                context = context,
                                intent = launcher,
                            )
                        )
                    },
                    onCreatePhoto = {
                        actionHandler.handle(
                            RepairScreenAction.CreatePhoto(id = itemId, imageSource = imageSource)
                        )
                    },
                )
            }
        )
    }

    /**
     * Shows a failure the user cannot dismiss. The only way out is the close button, which sends
     * NavigateUp.
     */
    private suspend fun showBlockedFailure(
        actionHandler: RepairActionHandler,
        failure: Failure,
    ) {
        // failureHandler turns the Failure into the notification model that the sheet renders.
        bottomSheetState.show(
            AppBottomSheetState.Content.FailureNotificationError(
                isCancelable = false,
                failureNotification = failureHandler.convertToFailureResult(
                    failure = failure,
                ) as FailureNotification,
                onCloseClicked = { actionHandler.handle(RepairScreenAction.NavigateUp) },
            )
        )
    }
}
