/*
 * Shows the bottom sheets of the material selection screen: barcode entry, picking a material from
 * a list, entering a material quantity and a blocking failure. Each sheet goes through the single
 * AppBottomSheetState given at construction. Each sheet reports the user's choice back as a
 * SelectMaterialsScreenAction to the action handler passed along with the event. The commit and
 * neutral callbacks start a coroutine in the shared scope that first hides the sheet and then
 * dispatches the action. The failure sheet is the exception: it cannot be dismissed, and its close
 * button only dispatches NavigateUp.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.selectMaterials.handler

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState
import com.galnodex.component.ui.element.bottomsheet.BottomSheetData
import com.galnodex.component.ui.element.bottomsheet.BottomSheetDataState
import com.galnodex.component.ui.element.bottomsheet.EditValueBottomSheet
import com.galnodex.component.ui.element.bottomsheet.EditValueBottomSheetResult
import com.galnodex.component.ui.element.bottomsheet.FlowListBottomSheetResult
import com.galnodex.component.ui.element.bottomsheet.TitleBottomSheetContent
import com.galnodex.component.ui.element.bottomsheet.neutralBottomSheetButtonData
import com.galnodex.component.ui.element.bottomsheet.positiveBottomSheetButtonData
import com.galnodex.component.ui.element.divider.LineDivider
import com.galnodex.component.utils.KeyboardCorrector
import com.galnodex.component.utils.TypeCorrector
import com.galnodex.component.utils.Validator
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.handlers.failure.FailureHandler
import com.galnodex.datamobile.toir.data.models.toir.Material
import com.galnodex.datamobile.toir.data.models.toir.RepairMaterialDetail
import com.galnodex.datamobile.toir.data.validator.EmptyStringValidator
import com.galnodex.datamobile.toir.data.validator.MoreCountDecimalThanNeedFloatValidator
import com.galnodex.datamobile.toir.data.validator.ValueCannotBeZeroFloatValidator
import com.galnodex.datamobile.toir.extensions.orZero
import com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.RepairMaterialDetailHeadQtyIndicatorHorizontal
import com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.selectMaterials.SelectMaterialsScreenAction
import com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.selectMaterials.SelectMaterialsScreenEvent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Holds no state of its own. It gets strings from resourcesProvider and turns failures into
 * notifications with failureHandler. Callbacks run in coroutineScope, so the hide and the dispatch
 * happen in order within one coroutine.
 */
class SelectMaterialsScreenBottomSheetHandler(
    private val resourcesProvider: ResourcesProvider,
    private val bottomSheetState: AppBottomSheetState,
    private val coroutineScope: CoroutineScope,
    private val failureHandler: FailureHandler,
) {

    /**
     * The action handler is passed with each call rather than stored, so the callbacks of each
     * sheet report to the handler given with the event that opened it. The call returns once the
     * selected show method returns.
     */
    suspend fun handle(
        event: SelectMaterialsScreenEvent.BottomSheet,
        actionHandler: SelectMaterialsActionHandler
    ) {
        when (event) {
            // ShowInputBarcode carries no data and is matched by equality; the other events are
            // matched by type so their payload can be read.
            SelectMaterialsScreenEvent.BottomSheet.ShowInputBarcode -> showInputBarcode(actionHandler)
            is SelectMaterialsScreenEvent.BottomSheet.ShowSelectMaterialFromList -> showSelectMaterialFromList(actionHandler, event.materials)
            is SelectMaterialsScreenEvent.BottomSheet.ShowInputMaterialDetailQty -> showInputMaterialDetailQty(actionHandler, event.materialDetail)
            is SelectMaterialsScreenEvent.BottomSheet.ShowBlockedFailure -> showBlockedFailure(actionHandler, event.failure)
        }
    }

    /**
     * Окно ввода кода материала: ручной ввод или выбор из справочника.
     */
    private suspend fun showInputBarcode(actionHandler: SelectMaterialsActionHandler) {
        // The edited barcode starts empty, which the empty-string validator treats as not yet
        // entered.
        val state = mutableStateOf("")
        // The edited text is bound to state. The empty-string validator stops an empty code from
        // being committed, and the neutral button leads to the material catalog instead of manual
        // entry.
        bottomSheetState.show(
            AppBottomSheetState.Content.EditText(
                dataState = mutableStateOf(BottomSheetData(BottomSheetDataState.SUCCESS)),
                valueState = state,
                title = resourcesProvider.getString(R.string.title_select_materials_screen_barcode_dialog),
                commitButton = positiveBottomSheetButtonData(
                    text = resourcesProvider.getString(R.string.action_select_materials_screen_barcode_input),
                    isEnabled = !state.value.isNullOrEmpty(),
                ),
                neutralButton = neutralBottomSheetButtonData(
                    text = resourcesProvider.getString(R.string.action_select_materials_screen_barcode_from_book),
                ),
                onCommit = { event: EditValueBottomSheetResult<String> ->
                    coroutineScope.launch {
                        // The sheet closes before the code is processed, so any sheet the handler
                        // opens next does not meet this one still on screen.
                        bottomSheetState.hide()
                        // If the result has no data, the sheet just closes and nothing is
                        // dispatched.
                        event.data?.let {
                            // Only the raw entered code is passed on; finding the matching
                            // material happens in the action handler.
                            actionHandler.handle(SelectMaterialsScreenAction.HandleInputBarcode(it))
                        }
                    }
                },
                onNeutral = {
                    coroutineScope.launch {
                        // The sheet is hidden first, so it is already closed when the handler
                        // navigates away to the catalog.
                        bottomSheetState.hide()
                        actionHandler.handle(SelectMaterialsScreenAction.NavigateToSelectMaterial)
                    }
                },
                validators = listOf(EmptyStringValidator(resourcesProvider.getString(R.string.error_barcode_data_cant_be_empty))),
                maxLines = 3,
            )
        )
    }

    /**
     * Окно выбора материала из списка
     */
    private suspend fun showSelectMaterialFromList(
        actionHandler: SelectMaterialsActionHandler,
        materials: List<Material>?
    ) {
        // The first item is preselected. A null list shows an empty sheet.
        bottomSheetState.show(
            AppBottomSheetState.Content.SelectFromFlowList(
                dataState = mutableStateOf(BottomSheetData(BottomSheetDataState.SUCCESS)),
                selectedValueState = mutableStateOf(0),
                title = resourcesProvider.getString(R.string.title_select_materials_screen_select_material_dialog),
                values = materials.orEmpty(),
                textItem = { _, item -> item.name },
                commitButton = positiveBottomSheetButtonData(
                    text = resourcesProvider.getString(R.string.action_select)
                ),
                onCommit = { event: FlowListBottomSheetResult<Material> ->
                    coroutineScope.launch {
                        // The sheet is hidden before the chosen material is passed on, in the same
                        // way as for the barcode sheet.
                        bottomSheetState.hide()
                        // A result without data closes the sheet without selecting anything.
                        event.data?.let { actionHandler.handle(SelectMaterialsScreenAction.SelectMaterial(it)) }
                    }
                },
            )
        )
    }

    /**
     * Ввод количества для MaterialDetail
     */
    private suspend fun showInputMaterialDetailQty(
        actionHandler: SelectMaterialsActionHandler,
        materialDetail: RepairMaterialDetail
    ) {
        // logQty is the quantity already chosen for this detail. It is null when no material has
        // been selected, and when present it takes priority as the starting value.
        val logQty = materialDetail.selectedMaterial?.selectedQty
        // taskQty is the quantity the task requires, falling back through orZero when the required
        // material or its quantity is missing. For example, logQty null and taskQty 2.5 start the
        // field at 2.5, while logQty 1.0 starts it at 1.0.
        val taskQty = materialDetail.requiredMaterial?.quantity.orZero()
        // The validators reject a zero quantity and a value with too many decimal places; the
        // decimal validator is given the limit 3. The list is built once per call, outside the
        // composable content, so recompositions reuse it.
        val validators = listOf<Validator<Float>>(
            ValueCannotBeZeroFloatValidator(
                resourcesProvider.getString(R.string.error_enter_num_cannot_be_zero)
            ),
            MoreCountDecimalThanNeedFloatValidator(
                resourcesProvider.getString(R.string.error_enter_num_more_decimal_symbols_than_need),
                3
            ),
        )

        // The title is the required material's name, falling back to the selected material's name
        // and then to an empty string. The header compares logQty with taskQty. The quantity state
        // is remembered so that it survives recomposition, the keyboard accepts only positive
        // floats, and the stepper moves by 0.1.
        bottomSheetState.show(
            AppBottomSheetState.Content.Custom(
                content = {
                    TitleBottomSheetContent(
                        isNeedApplyScrollState = false,
                        title = materialDetail.requiredMaterial?.material?.name
                            ?: materialDetail.selectedMaterial?.material?.name.orEmpty(),
                        topContent = {
                            RepairMaterialDetailHeadQtyIndicatorHorizontal(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(4.dp),
                                logQty = logQty,
                                taskQty = taskQty,
                            )

                            LineDivider(modifier = Modifier.fillMaxWidth())
                        },
                        content = {
                            val qty = remember { mutableStateOf(logQty ?: taskQty) }
                            EditValueBottomSheet(
                                isShowKeyboard = true,
                                state = qty,
                                dataState = remember { mutableStateOf(BottomSheetData(BottomSheetDataState.SUCCESS)) },
                                title = null,
                                step = 0.1f,
                                keyboardCorrector = KeyboardCorrector(TypeCorrector.FLOAT_POSITIVE),
                                validators = validators,
                                onCommit = { value: Float ->
                                    coroutineScope.launch {
                                        // The sheet is hidden before the new quantity is
                                        // dispatched.
                                        bottomSheetState.hide()
                                        // The action carries the same materialDetail object that
                                        // opened the sheet, together with the committed value, so
                                        // the handler can tell which row to update.
                                        actionHandler.handle(
                                            SelectMaterialsScreenAction.ChangeMaterialQty(
                                                materialDetail,
                                                value
                                            )
                                        )
                                    }
                                },
                            )
                        }
                    )
                },
            ),
        )
    }

    /**
     * Окно "блокирующей" ошибки
     */
    private suspend fun showBlockedFailure(
        actionHandler: SelectMaterialsActionHandler,
        failure: Failure
    ) {
        // The sheet is not cancelable, so the user can only leave it through the close button, and
        // that button leaves the screen through NavigateUp. The failure is shown in the form that
        // failureHandler converts it into.
        bottomSheetState.show(
            AppBottomSheetState.Content.FailureNotificationError(
                isCancelable = false,
                failureNotification = failureHandler.convertToFailureResult(failure),
                onCloseClicked = { actionHandler.handle(SelectMaterialsScreenAction.NavigateUp) }
            )
        )
    }
}
