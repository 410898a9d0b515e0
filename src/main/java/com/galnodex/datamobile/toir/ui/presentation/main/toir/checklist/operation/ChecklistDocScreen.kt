/*
 * Renders the screen for working through a checklist document one step at a time.
 * ChecklistDocScreen gets its view model from Koin using the document id and the repair context.
 * It builds bottom-sheet, notification, action and view-model-event handlers over the view model's
 * screen state, starts collectors for activity events and view-model events, and sends the Init
 * action once. The action handler is published through a private composition local, and the
 * widgets below read it from there to turn taps into ChecklistDocScreenAction values rather than
 * changing state themselves. Once loaded, the content shows the unit or node card and the current
 * step's text above a pinned footer. The footer's input widget is chosen from the step's data
 * type, and its next button is gated on that input. Preview helpers build view model and screen
 * state objects that ignore all commands, so the layout can render without Koin or real data.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation

import android.location.Location
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.galnodex.component.device.terminal.barcode.BarcodeData
import com.galnodex.component.theme.AppTheme
import com.galnodex.component.theme.LocalResources
import com.galnodex.component.theme.style.button.ButtonSize
import com.galnodex.component.ui.element.button.AppButton
import com.galnodex.component.ui.element.button.ButtonIcon
import com.galnodex.component.ui.element.button.OutlinedEditValueButton
import com.galnodex.component.ui.element.card.AppCardBox
import com.galnodex.component.ui.element.card.CardListItem
import com.galnodex.component.ui.element.chip.AppChip
import com.galnodex.component.ui.element.chip.ChipSize
import com.galnodex.component.ui.element.indicator.LoadDataIndicator
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.data.models.ImageData
import com.galnodex.datamobile.toir.data.models.toir.ClassMeasure
import com.galnodex.datamobile.toir.data.models.toir.Measure
import com.galnodex.datamobile.toir.data.models.toir.Node
import com.galnodex.datamobile.toir.data.models.toir.NodeAttribute
import com.galnodex.datamobile.toir.data.models.toir.NodeAttributeValue
import com.galnodex.datamobile.toir.data.models.toir.Unit
import com.galnodex.datamobile.toir.data.models.toir.UnitAttribute
import com.galnodex.datamobile.toir.data.models.toir.UnitAttributeValue
import com.galnodex.datamobile.toir.data.models.toir.UnitGroup
import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistDoc
import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistLog
import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistStep
import com.galnodex.datamobile.toir.domain.entities.NfcData
import com.galnodex.datamobile.toir.domain.enums.ExchangeItemSource
import com.galnodex.datamobile.toir.domain.enums.toir.ChecklistDocStatus
import com.galnodex.datamobile.toir.domain.enums.toir.ChecklistStepDataType
import com.galnodex.datamobile.toir.extensions.orZero
import com.galnodex.datamobile.toir.extensions.timestampInSeconds
import com.galnodex.datamobile.toir.extensions.toStringWithoutExponent
import com.galnodex.datamobile.toir.theme.LocalActivityEventBus
import com.galnodex.datamobile.toir.theme.LocalBottomSheetState
import com.galnodex.datamobile.toir.theme.LocalScreenState
import com.galnodex.datamobile.toir.theme.LocalToolbarState
import com.galnodex.datamobile.toir.theme.preview.AppThemePreview
import com.galnodex.datamobile.toir.ui.base.ActionHandlerScreen
import com.galnodex.datamobile.toir.ui.presentation.main.toir.NodeCardView
import com.galnodex.datamobile.toir.ui.presentation.main.toir.UnitCardView
import com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation.handler.ChecklistDocActionHandler
import com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation.handler.rememberChecklistDocActionHandler
import com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation.handler.rememberChecklistDocScreenBottomSheetHandler
import com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation.handler.rememberChecklistDocScreenNotificationHandler
import com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation.handler.rememberChecklistDocViewModelEventHandler
import java.io.File
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import androidx.compose.runtime.Composer
import com.galnodex.datamobile.toir.theme.preview.PreviewHelper

/**
 * Entry composable for one checklist document. The default view model comes from Koin, with docId,
 * isFromRepair, repairUnitId and repairNodeId passed in that order as definition parameters;
 * previews pass their own view model, so Koin is not touched. Handler callbacks launch work in the
 * scope from rememberCoroutineScope, which is cancelled when the screen leaves composition.
 */
@Composable
fun ChecklistDocScreen(
    docId: String,
    isFromRepair: Boolean,
    repairUnitId: String?,
    repairNodeId: String?,
    viewModel: ChecklistDocViewModel = koinViewModel(
        parameters = { parametersOf(docId, isFromRepair, repairUnitId, repairNodeId) }
    )
) {
    // The same state object is handed to the handlers, both event collectors and the content, so
    // they all work on one screen state.
    val state = viewModel.screenState
    val screenState = LocalScreenState.current
    val toolbarState = LocalToolbarState.current
    val bottomSheetState = LocalBottomSheetState.current
    val resources = LocalResources.current
    val eventBus = LocalActivityEventBus.current
    val coroutineScope = rememberCoroutineScope()
    // This one ScrollState drives the scrollable step column and is also given to the toolbar in
    // the effect below, so both see the same scroll position.
    val scrollState = rememberScrollState()

    // The bottom-sheet and notification handlers are never called by the UI directly; they are
    // reached only through the callbacks given to the action handler below.
    val bottomSheetHandler = rememberChecklistDocScreenBottomSheetHandler(
        screenState = state,
        coroutineScope = coroutineScope,
    )
    val notificationHandler = rememberChecklistDocScreenNotificationHandler(isFromRepair)
    // Requests for a bottom sheet or a notification arrive as callbacks, and each one runs in a
    // new coroutine of the screen scope, so the action handler itself never has to suspend.
    val actionHandler = rememberChecklistDocActionHandler(
        viewModel = viewModel,
        screenState = state,
        onRequestBottomSheet = { handler, event ->
            coroutineScope.launch {
                handleBottomSheetEvent(bottomSheetHandler, event, handler)
            }
        },
        onRequestNotification = {
            coroutineScope.launch {
                handleNotificationEvent(notificationHandler, it)
            }
        }
    )
    val viewModelEventHandler = rememberChecklistDocViewModelEventHandler(
        screenState = state
    )

    // Keyed on the current step, so the toolbar title and scan flags are recomputed each time a
    // different step, or no step, is shown. If a current step exists, the perform-step title is
    // used; with no step, isFromRepair picks the repair title, otherwise the plain document title.
    LaunchedEffect(state.currentStep) {
        toolbarState.title = if (state.currentStep != null)
            resources.getString(R.string.title_checklist_doc_perform_step)
        else if (isFromRepair) resources.getString(R.string.title_repair_checklist_doc_screen_name)
        else resources.getString(R.string.title_checklist_doc_screen_name)
        toolbarState.isVisible = true
        toolbarState.scrollState = scrollState

        // Scanning and the floating scan button are on only while the form data is the barcode
        // variant; for any other step both flags are set to false. stepFormData is read when the
        // effect runs, that is, when currentStep changes.
        val canShowBarcodeInput = state.stepFormData is ChecklistStepFormData.BarcodeType
        screenState.isCanScan = canShowBarcodeInput
        screenState.isHasSoftFloatingScanButton = canShowBarcodeInput
    }

    // Keyed on kotlin.Unit, so this collector starts once when the screen enters composition and
    // keeps collecting activity events until it leaves. kotlin.Unit is spelled out because the
    // imported Unit model class shadows it in this file.
    LaunchedEffect(kotlin.Unit) {
        eventBus.eventFlow.collect(
            ChecklistDocActivityEventCollector(
                screenState = state,
                actionHandler = actionHandler,
                coroutineScope = coroutineScope,
                bottomSheetState = bottomSheetState,
                resourcesProvider = resources
            )
        )
    }
    // View-model events go to the view-model-event handler, the action handler and the
    // notification handler through one collector object, for as long as the screen is composed.
    LaunchedEffect(kotlin.Unit) {
        viewModel.eventFlow.collect(
            ChecklistDocViewModelEventCollector(
                viewModelEventHandler = viewModelEventHandler,
                actionHandler = actionHandler,
                notificationEventHandler = notificationHandler
            )
        )
    }
    // Sends Init once per entry into composition; recompositions do not resend it because the key
    // never changes.
    LaunchedEffect(kotlin.Unit) {
        actionHandler.handle(ChecklistDocScreenAction.Init)
    }

    // Everything inside ChecklistDocScreenContent reads the action handler from this local, so
    // that content must be composed within this provider.
    ActionHandlerScreen(LocalChecklistDocActionHandler provides actionHandler) {
        ChecklistDocScreenContent(state, scrollState)
    }
}

/**
 * A static local whose default throws, so reading it outside a provider fails at once with this
 * message instead of silently doing nothing.
 */
private val LocalChecklistDocActionHandler: ProvidableCompositionLocal<ChecklistDocActionHandler> =
    staticCompositionLocalOf { error("No ChecklistDocActionHandler provided") }

/**
 * Unit here is the imported model class, not kotlin.Unit. Preview unit with a group, a measure and
 * two attributes whose value records point back at the same unit id.
 */
private val previewUnit = Unit(
    id = "unit_id",
    name = "Станок из группы",
    groupId = "group_id_123",
    group = UnitGroup(
        id = "1",
        name = "Группа 1",
    ),
    classId = "class_id_1",
    classMeasure = ClassMeasure(
        classId = "class_id_1",
        measureId = "1",
        measure = Measure(
            id = "1",
            name = "шт",
        )
    ),
    attributes = listOf(
        UnitAttribute(
            id = "1",
            name = "Attr1",
            value = UnitAttributeValue(
                unitId = "unit_id",
                attributeId = "1",
                value = "123",
            )
        ),
        UnitAttribute(
            id = "2",
            name = "Attr2",
            value = UnitAttributeValue(
                unitId = "unit_id",
                attributeId = "2",
                value = "321",
            )
        )
    )
)

/**
 * Preview node built the same way as previewUnit, with a class measure and two attributes whose
 * value records point back at this node id.
 */
private val previewNode = Node(
    id = "node_id",
    name = "Узел станка",
    unitId = "unit_id_1",
    classId = "class_id_1",
    classMeasure = ClassMeasure(
        classId = "class_id_1",
        measureId = "1",
        measure = Measure(
            id = "1",
            name = "шт",
        )
    ),
    attributes = listOf(
        NodeAttribute(
            id = "1",
            name = "Attr1",
            value = NodeAttributeValue(
                nodeId = "node_id",
                attributeId = "1",
                value = "123",
            )
        ),
        NodeAttribute(
            id = "2",
            name = "Attr2",
            value = NodeAttributeValue(
                nodeId = "node_id",
                attributeId = "2",
                value = "321",
            )
        )
    )
)

/**
 * Switches between the loader and the step UI with an animated transition when contentState
 * changes; any other content state renders nothing.
 */
@Composable
private fun ChecklistDocScreenContent(state: ChecklistDocScreenState, scrollState: ScrollState) {
    AnimatedContent(
        targetState = state.contentState, label = ""
    ) { contentState ->
        when (contentState) {
            ChecklistDocScreenState.ContentState.LOADING -> {
                LoadingContent()
            }

            ChecklistDocScreenState.ContentState.CONTENT -> {
                StepScreenContent(state, scrollState)
            }

            else -> {}
        }
    }
}

@Composable
private fun StepScreenContent(state: ChecklistDocScreenState, scrollState: ScrollState) {
    ConstraintLayout(modifier = Modifier.fillMaxSize()) {
        // contentRef is the scrolling step column and footerRef is the pinned footer.
        val (contentRef, footerRef) = createRefs()

        StepElementContent(
            modifier = Modifier
                .verticalScroll(state = scrollState)
                .padding(AppTheme.paddings.content.values())
                .constrainAs(contentRef) {
                    // Scrollable step content fills the space above the footer
                    top.linkTo(parent.top)
                    // fillToConstraints sets the column's height to exactly the gap between the
                    // parent top and the footer top. verticalScroll therefore gets a bounded
                    // viewport, and long step text scrolls instead of pushing the buttons off
                    // screen.
                    bottom.linkTo(footerRef.top)
                    height = Dimension.fillToConstraints
                },
            state = state
        )
        // Anchored only at the bottom, the footer keeps its own wrapped height, and the column
        // above adapts to whatever height that turns out to be.
        FooterContent(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .padding(AppTheme.paddings.content.values())
                .constrainAs(footerRef) {
                    bottom.linkTo(parent.bottom)
                },
            state = state,
            additionalTopContent = getAdditionalFormFooterContent(state)
        )
    }
}

/**
 * Контент загрузки
 */
@Composable
private fun LoadingContent() {
    // Fills the screen and pins the indicator to the top centre, offset by the theme's loader
    // padding.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(AppTheme.paddings.loadDataIndicator.values()),
        contentAlignment = Alignment.TopCenter

    ) {
        LoadDataIndicator()
    }
}

/**
 * String input is not edited inline. The field shows the current value, and a tap asks the action
 * handler to open an input for this form data. A null value is shown as empty text.
 */
@Composable
private fun StringDataTypeContent(type: ChecklistStepFormData.StringType) {
    val resources = LocalResources.current
    val handler = LocalChecklistDocActionHandler.current

    OutlinedEditValueButton(
        modifier = Modifier.fillMaxWidth(),
        text = type.value ?: "",
        placeholder = resources.getString(R.string.placeholder_textfield_input_value),
        onClick = { handler.handle(ChecklistDocScreenAction.ShowInputStringValue(type)) }
    )
}

/**
 * Same pattern as the string field. The number is formatted with toStringWithoutExponent, and null
 * is shown as empty text.
 */
@Composable
private fun FloatDataTypeContent(type: ChecklistStepFormData.FloatType) {
    val resources = LocalResources.current
    val handler = LocalChecklistDocActionHandler.current

    OutlinedEditValueButton(
        modifier = Modifier.fillMaxWidth(),
        text = type.value?.toStringWithoutExponent() ?: "",
        placeholder = resources.getString(R.string.placeholder_textfield_input_value),
        onClick = {
            handler.handle(ChecklistDocScreenAction.ShowInputFloatValue(type))
        }
    )
}

/**
 * Same pattern for integers. The string template turns null into empty text and any other value
 * into its decimal form.
 */
@Composable
private fun IntegerDataTypeContent(type: ChecklistStepFormData.IntegerType) {
    val resources = LocalResources.current
    val handler = LocalChecklistDocActionHandler.current

    OutlinedEditValueButton(
        modifier = Modifier.fillMaxWidth(),
        text = "${type.value ?: ""}",
        placeholder = resources.getString(R.string.placeholder_textfield_input_value),
        onClick = {
            handler.handle(ChecklistDocScreenAction.ShowInputIntValue(type))
        }
    )
}

/**
 * Two equal-width chips, no on the left and yes on the right. A chip is checked only when value
 * equals its own boolean, so a null value leaves both unchecked. A tap sends a copy of the form
 * data holding the chosen value; this composable never writes state itself.
 */
@Composable
private fun BooleanDataTypeContent(type: ChecklistStepFormData.BooleanType) {
    val resources = LocalResources.current
    val handler = LocalChecklistDocActionHandler.current

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        AppChip(
            modifier = Modifier.weight(1f),
            text = resources.getString(R.string.action_no),
            style = AppTheme.style.chip.checkable(
                isChecked = type.value == false,
                size = ChipSize.LARGE
            ),
            onClick = {
                handler.handle(
                    ChecklistDocScreenAction.InputBooleanValue(
                        type.copy(value = false)
                    )
                )
            }
        )

        Spacer(modifier = Modifier.width(4.dp))

        AppChip(
            modifier = Modifier.weight(1f),
            text = resources.getString(R.string.action_yes),
            style = AppTheme.style.chip.checkable(
                isChecked = type.value == true,
                size = ChipSize.LARGE
            ),
            onClick = {
                handler.handle(
                    ChecklistDocScreenAction.InputBooleanValue(
                        type.copy(value = true)
                    )
                )
            }
        )
    }
}

// ========== Data Types UI Components - START ==========

@Composable
private fun PhotoDataTypeContent(state: ChecklistDocScreenState, type: ChecklistStepFormData.PhotoType) {
    val resources = LocalResources.current
    val actionHandler = LocalChecklistDocActionHandler.current
    val buttonStyle = AppTheme.style.button.outlined(size = ButtonSize.SMALL)

    // The button opens the operation images for the current step's log. Without a current log
    // there is no operation id, and the tap does nothing.
    AppButton(
        modifier = Modifier.fillMaxWidth(),
        text = resources.getString(R.string.title_checklist_log_photo),
        onClick = {
            val checklistLogId: String? = state.currentStepLog?.id
            if (checklistLogId != null) {
                // Missing operation photos fall back to an empty list, so the image action is
                // still sent for the log.
                val operationPhotos = state.operationPhotos ?: emptyList()
                actionHandler.handle(
                    ChecklistDocScreenAction.ShowOperationImages(
                        images = operationPhotos,
                        operationId = checklistLogId
                    )
                )
            }
        },
        leadingContent = { ButtonIcon(R.drawable.icon_add_image_no_background, buttonStyle.textColor, buttonStyle.iconBackground, buttonStyle.size) },
        trailingContent = {
            val count = type.photoPaths?.size.orZero()
            AnimatedVisibility(count > 0) {
                // The count chip appears only when photoPaths holds at least one entry. orZero
                // maps a null list to 0, so a step with no photo list shows no chip.
                with(PhotoDataTypeContentChip(count)) { invoke() }
            }
        }
    )
}

/**
 * Read-only chip with no click handler, so its value changes only through state updates such as a
 * scan. The effect in ChecklistDocScreen turns scanning on while this form type is active. A null
 * value is rendered as empty text, next to the scan placeholder.
 */
@Composable
private fun BarcodeDataTypeContent(type: ChecklistStepFormData.BarcodeType) {
    val resources = LocalResources.current

    AppChip(
        modifier = Modifier.fillMaxWidth(),
        text = type.value.orEmpty(),
        placeholder = resources.getString(R.string.placeholder_chip_scan_value),
        style = AppTheme.style.chip.outlined(ChipSize.LARGE).copy(
            textStyle = AppTheme.typography.h4,
            paddings = PaddingValues(start = 8.dp, end = 8.dp, top = 14.dp, bottom = 14.dp)
        )
    )
}

/**
 * With no documents yet, the step offers one filled button that opens the repair document list.
 * Once docsCount is non-zero, the button becomes outlined with a list icon and a count chip. Both
 * variants send the same OpenRepairDocList action.
 */
@Composable
private fun RepairDataTypeContent(type: ChecklistStepFormData.RepairType) {
    val resources = LocalResources.current
    val actionHandler = LocalChecklistDocActionHandler.current

    if (type.docsCount == 0) {
        AppButton(
            modifier = Modifier.fillMaxWidth(),
            text = resources.getString(R.string.title_checklist_log_operation_open_document),
            onClick = { actionHandler.handle(ChecklistDocScreenAction.OpenRepairDocList) },
            style = AppTheme.style.button.primaryFilled()
        )
    } else {
        val buttonStyle = AppTheme.style.button.outlined(size = ButtonSize.SMALL)

        AppButton(
            modifier = Modifier.fillMaxWidth(),
            text = resources.getString(R.string.title_checklist_log_operation_documents),
            onClick = { actionHandler.handle(ChecklistDocScreenAction.OpenRepairDocList) },
            leadingContent = { ButtonIcon(R.drawable.icon_list_indicator, buttonStyle.textColor, buttonStyle.iconBackground, buttonStyle.size) },
            trailingContent = {
                AnimatedVisibility(true) {
                    // Visibility is fixed to true, so the chip always shows in this branch, which
                    // is reached only when docsCount is not 0.
                    with(RepairDataTypeContentChip(type)) { invoke() }
                }
            }
        )
    }
}

// ========== Data Types UI Components - END ==========

// ========== Composition Locals - START ==========

// ========== Composition Locals - END ==========

@Composable
private fun DefectDataTypeContent(type: ChecklistStepFormData.DefectType) {
    // Same two-state layout as the repair step, but for the defect log list. The early return
    // after the first button keeps the outlined variant from also being composed when docsCount is
    // 0.
    val resources = LocalResources.current
    val actionHandler = LocalChecklistDocActionHandler.current

    // Контент компонента, когда для пункта нет еще ни одного документа
    if (type.docsCount == 0) {
        AppButton(
            modifier = Modifier.fillMaxWidth(),
            text = resources.getString(R.string.title_checklist_log_operation_open_document),
            style = AppTheme.style.button.primaryFilled(),
            onClick = { actionHandler.handle(ChecklistDocScreenAction.OpenDefectLogList) }
        )
        return
    }

    // Документы уже созданы - показываем индикатор
    val btnStyle = AppTheme.style.button.outlined(ButtonSize.SMALL)
    AppButton(
        modifier = Modifier.fillMaxWidth(),
        text = resources.getString(R.string.title_checklist_log_operation_documents),
        onClick = { actionHandler.handle(ChecklistDocScreenAction.OpenDefectLogList) },
        leadingContent = {
            ButtonIcon(
                R.drawable.icon_list_indicator,
                btnStyle.textColor,
                btnStyle.iconBackground,
                btnStyle.size
            )
        },
        trailingContent = {
            AnimatedVisibility(visible = true) {
                DefectDataTypeChip(type)
            }
        }
    )
}

@Composable
private fun OperateDataTypeContent(type: ChecklistStepFormData.OperateType) {
    // Mirrors the defect step but sends OpenOperateLogList, and both button variants open the same
    // list.
    val resources = LocalResources.current
    val actionHandler = LocalChecklistDocActionHandler.current

    // Контент компонента, когда для пункта нет еще ни одного документа
    if (type.docsCount == 0) {
        AppButton(
            modifier = Modifier.fillMaxWidth(),
            text = resources.getString(R.string.title_checklist_log_operation_open_document),
            style = AppTheme.style.button.primaryFilled(),
            onClick = { actionHandler.handle(ChecklistDocScreenAction.OpenOperateLogList) }
        )
        return
    }

    // Документы уже созданы - показываем индикатор
    val btnStyle = AppTheme.style.button.outlined(ButtonSize.SMALL)
    AppButton(
        modifier = Modifier.fillMaxWidth(),
        text = resources.getString(R.string.title_checklist_log_operation_documents),
        onClick = { actionHandler.handle(ChecklistDocScreenAction.OpenOperateLogList) },
        leadingContent = {
            ButtonIcon(
                R.drawable.icon_list_indicator,
                btnStyle.textColor,
                btnStyle.iconBackground,
                btnStyle.size
            )
        },
        trailingContent = {
            AnimatedVisibility(visible = true) {
                with(OperateDataTypeContentChip(type)) { invoke() }
            }
        }
    )
}

// region Previews

@Composable
@Preview
private fun ChecklistDocScreenStepNonePreview() {
    AppThemePreview {
        ChecklistDocWithoutTypeStepPreview()
    }
}

@Composable
@Preview
private fun ChecklistDocScreenStepStringPreview() {
    AppThemePreview {
        ChecklistDocStringStepIndex1Preview()
    }
}

// endregion

@Preview
@Composable
private fun ChecklistDocScreenLoadingPreview() {
    // Renders the whole screen in the loading state. A preview view model is passed so the Koin
    // default is not used, and checklistDoc is null because the loader needs no data.
    AppThemePreview {
        ChecklistDocScreen(
            docId = "",
            isFromRepair = false,
            repairUnitId = null,
            repairNodeId = null,
            viewModel = getPreviewViewModel(
                getPreviewScreenState(
                    state = ChecklistDocScreenState.ContentState.LOADING,
                    checklistDoc = null,
                )
            )
        )
    }
}

/**
 * Anonymous ChecklistDocViewModel that exposes the given state as screenState and ignores every
 * command, so actions sent while previewing change nothing.
 */
internal fun getPreviewViewModel(
    state: ChecklistDocScreenState,
): ChecklistDocViewModel {
    return object : ChecklistDocViewModel() {

        override val screenState: ChecklistDocScreenState = state

        override fun init() {
            // Ignored
        }

        override fun requestLastLogStep() {
            // Ignored
        }

        override fun requestPreviousStep() {
            // Ignored
        }

        override fun requestFirstStep() {
            // Ignored
        }

        override fun requestNextStep() {
            // Ignored
        }

        override fun writeLogAndCommitStep(
            stepFormData: ChecklistStepFormData, location: Location?
        ) {
            // Ignored
        }

        override fun handleUnitImageClick(unitId: String) {
            // Ignored
        }

        override fun handleNodeImageClick(nodeId: String) {
            // Ignored
        }

        override fun createUnitPhoto(imageId: String) {
            // Ignored
        }

        override fun createOperationPhoto(imageId: String) {
            // Ignored
        }

        override fun createNodePhoto(imageId: String) {
            // Ignored
        }

        override fun getFileToTakePicture(
            imageId: String,
            imageSource: ExchangeItemSource,
        ): File {
            // Only builds a File object; the File constructor does not touch the disk, so nothing
            // is created.
            return File("")
        }
    }
}

/**
 * Creates a screen state stub for Compose previews. All update calls are ignored.
 */
internal fun getPreviewScreenState(
    state: ChecklistDocScreenState.ContentState = ChecklistDocScreenState.ContentState.CONTENT,
    currentStep: ChecklistStep? = null,
    stepFormData: ChecklistStepFormData? = null,
    currentStepIndex: Int? = null,
    stepCount: Int = 0,
    checklistDoc: ChecklistDoc? = ChecklistDoc(
        id = "cl_doc_id",
        number = "number-001",
        date = timestampInSeconds(),
        unitId = "unit_id",
        unit = previewUnit,
        nodeId = "node_id",
        node = previewNode,
        checklistId = "cl_id",
        status = ChecklistDocStatus.NEW,
    ),
): ChecklistDocScreenState {
    // isFromRepair is fixed to true while repairUnit and repairNode are null. StepElementContent
    // therefore takes the repair branch and shows no unit or node card, even though the default
    // checklistDoc carries both.
    return object : ChecklistDocScreenState() {
        override val contentState: ChecklistDocScreenState.ContentState = state
        override val isImagesEnabled: Boolean = true
        override val isFromRepair: Boolean = true
        override val checklistDoc: ChecklistDoc? = checklistDoc
        /**
         * Nothing? narrows the declared type, so these two overrides can only ever be null.
         */
        override val repairUnit: Nothing? = null
        override val repairNode: Nothing? = null
        override val currentStep: ChecklistStep? = currentStep
        override val currentStepLog: ChecklistLog? = null
        /**
         * With the defaults, stepCount is 0 and currentStepIndex is null. The footer then shows
         * the previous button, because null is not 0, and the next label, because null is not -1.
         */
        override val stepCount: Int = stepCount
        override val currentStepIndex: Int? = currentStepIndex
        override val stepFormData: ChecklistStepFormData? = stepFormData
        override val images: List<ImageData> = emptyList()
        override val previews: List<ImageData> = emptyList()
        override val operationPhotos: List<ImageData> = emptyList()

        override fun updateStepData(stepIndex: Int, step: ChecklistStep, stepLog: ChecklistLog?) {
            // Ignore operation
        }

        override fun updateStepCount(count: Int) {
            // Ignore operation
        }

        override fun updateRepairUnit(repairUnit: Unit?) {
            // Ignore operation
        }

        override fun updateRepairNode(repairNode: Node?) {
            // Ignore operation
        }

        override fun updateOperateLogIds(operationIds: List<String>) {
            // Ignore operation
        }

        override fun updateImages(images: List<ImageData>) {
            // Ignore operation
        }

        override fun updateImages(
            images: List<ImageData>,
            imageSource: ExchangeItemSource,
        ) {
            // Ignore operation
        }

        override fun updateStepFormData(data: ChecklistStepFormData) {
            // Ignore operation
        }

        override fun updatePreviews(previews: List<ImageData>) {
            // Ignore operation
        }

        override fun updateNfcRead(nfcData: NfcData) {
            // Ignore operation
        }

        override fun updateDefectLogIds(operationIds: List<String>) {
            // Ignore operation
        }

        override fun updateRepairDocIds(operationIds: List<String>) {
            // Ignore operation
        }

        override fun updateChecklistDoc(checklistDoc: ChecklistDoc?) {
            // Ignore operation
        }

        override fun updateBarcodeScanned(data: BarcodeData) {
            // Ignore operation
        }

        override fun setLoadingContentState() {
            // Ignore operation
        }

        override fun setUsualContentState() {
            // Ignore operation
        }
    }
}

/**
 * The id is derived from the data type, so each preview step gets a distinct id per type.
 */
internal fun getPreviewStep(stepType: ChecklistStepDataType) = ChecklistStep(
    id = stepType.toString(),
    name = "Name $stepType",
    description = "Description: $stepType",
    dataType = stepType,
)

/**
 * Top part of the step screen: a card for the node or unit, then a spacer, then the current step's
 * name and description.
 */
@Composable
private fun StepElementContent(
    modifier: Modifier,
    state: ChecklistDocScreenState
) {
    val actionHandler = LocalChecklistDocActionHandler.current

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The card source depends on isFromRepair: repair mode uses the separately held repairUnit
        // and repairNode, otherwise the document's own unit and node.
        val repairUnit = if (state.isFromRepair) state.repairUnit else state.checklistDoc?.unit
        val repairNode = if (state.isFromRepair) state.repairNode else state.checklistDoc?.node
        // The first preview is preferred; the first full image is the fallback.
        val firstImage = if (state.isImagesEnabled) {
            (state.previews.firstOrNull() ?: state.images.firstOrNull())?.imageFile
        } else null

        // A node wins over a unit: when both exist, only NodeCardView is drawn, and its image tap
        // sends the node id. With neither, no card is drawn but the spacer still is. The same
        // firstImage goes to whichever card is shown.
        if (repairNode != null) {
            NodeCardView(
                modifier = Modifier.fillMaxWidth(),
                node = repairNode,
                imageFile = firstImage,
                isShowImage = state.isImagesEnabled,
                onImageClick = {
                    actionHandler.handle(ChecklistDocScreenAction.HandleNodeImageClick(repairNode.id))
                }
            )
        } else if (repairUnit != null) {
            UnitCardView(
                modifier = Modifier.fillMaxWidth(),
                unit = repairUnit,
                imageFile = firstImage,
                isShowImage = state.isImagesEnabled,
                onImageClick = {
                    actionHandler.handle(ChecklistDocScreenAction.HandleUnitImageClick(repairUnit.id))
                }
            )
        }

        Spacer(modifier = Modifier.height(AppTheme.sizes.listSpacer))
        // The name card is skipped when there is no current step, or when both name and
        // description are null; either one alone is enough to show it.
        state.currentStep?.let { step ->
            if (step.name != null || step.description != null) {
                ChecklistStepNameAndDescription(
                    name = step.name,
                    description = step.description
                )
            }
        }
    }
}

@Composable
private fun ChecklistStepNameAndDescription(
    name: String?,
    description: String?
) {
    CardListItem(
        modifier = Modifier.fillMaxWidth()
    ) {
        AppCardBox {
            ChecklistStepNameAndDescriptionContent(
                name = name,
                description = description
            )
        }
    }
}

/**
 * Returns a lambda instead of composing directly, so FooterContent decides where it goes, and the
 * state is read only when the lambda runs. A widget is drawn only when the step's dataType and the
 * form data variant agree. For example, a STRING step with IntegerType form data draws nothing,
 * and so does a step with no data type.
 */
private fun getAdditionalFormFooterContent(
    screenState: ChecklistDocScreenState
): @Composable () -> kotlin.Unit = {
    val step = screenState.currentStep
    val dataType = step?.dataType
    val stepFormData = screenState.stepFormData

    when {
        dataType == ChecklistStepDataType.STRING && stepFormData is ChecklistStepFormData.StringType ->
            StringDataTypeContent(stepFormData)

        dataType == ChecklistStepDataType.FLOAT && stepFormData is ChecklistStepFormData.FloatType ->
            FloatDataTypeContent(stepFormData)

        dataType == ChecklistStepDataType.INTEGER && stepFormData is ChecklistStepFormData.IntegerType ->
            IntegerDataTypeContent(stepFormData)

        dataType == ChecklistStepDataType.BOOLEAN && stepFormData is ChecklistStepFormData.BooleanType ->
            BooleanDataTypeContent(stepFormData)

        dataType == ChecklistStepDataType.PHOTO && stepFormData is ChecklistStepFormData.PhotoType ->
            PhotoDataTypeContent(screenState, stepFormData)

        dataType == ChecklistStepDataType.BARCODE && stepFormData is ChecklistStepFormData.BarcodeType ->
            BarcodeDataTypeContent(stepFormData)

        dataType == ChecklistStepDataType.REPAIR && stepFormData is ChecklistStepFormData.RepairType ->
            RepairDataTypeContent(stepFormData)

        dataType == ChecklistStepDataType.DEFECT && stepFormData is ChecklistStepFormData.DefectType ->
            DefectDataTypeContent(stepFormData)

        dataType == ChecklistStepDataType.OPERATE && stepFormData is ChecklistStepFormData.OperateType ->
            OperateDataTypeContent(stepFormData)

        else -> {
        }
    }
}

/**
 * The optional input widget sits above a row holding the previous and next buttons.
 */
@Composable
private fun FooterContent(modifier: Modifier, state: ChecklistDocScreenState, additionalTopContent: @Composable (() -> kotlin.Unit)?) {
    val resources = LocalResources.current
    val actionHandler = LocalChecklistDocActionHandler.current
    val currentStepIndex = state.currentStepIndex
    // The "next" button is enabled only once the current step has a value
    val isCurrentStepValid = when (val formData = state.stepFormData) {
        // Worked cases: a string of only spaces is blank and keeps next disabled. A BooleanType
        // set to false is valid, since only null is rejected, and a FloatType of 0.0 is valid too.
        // A step with None or with no form data can always move on.
        null, is ChecklistStepFormData.None -> true
        is ChecklistStepFormData.StringType -> !formData.value.isNullOrBlank()
        is ChecklistStepFormData.FloatType -> formData.value != null
        is ChecklistStepFormData.IntegerType -> formData.value != null
        is ChecklistStepFormData.BooleanType -> formData.value != null
        is ChecklistStepFormData.PhotoType -> !formData.photoPaths.isNullOrEmpty()
        is ChecklistStepFormData.BarcodeType -> !formData.value.isNullOrBlank()
        is ChecklistStepFormData.RepairType -> formData.docsCount > 0
        is ChecklistStepFormData.DefectType -> formData.docsCount > 0
        is ChecklistStepFormData.OperateType -> formData.docsCount > 0
    }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // getAdditionalFormFooterContent never returns null, so this row is always composed at
            // this call site, even when the lambda draws nothing.
            if (additionalTopContent != null) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    additionalTopContent.invoke()
                }
            }

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Hidden only at index 0. A null index is not 0, so the button is shown when no
                // index is known.
                if (currentStepIndex != 0) {
                    AppButton(
                        modifier = Modifier.weight(1f),
                        text = resources.getString(R.string.action_checklist_go_previous),
                        style = AppTheme.style.button.outlined(),
                        onClick = {
                            actionHandler.handle(ChecklistDocScreenAction.ShowPrevious)
                        }
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                }
                // The label is finish when currentStepIndex equals stepCount - 1, otherwise next.
                // With stepCount 5, index 4 shows finish and index 3 shows next, and a null index
                // never matches. Both the enabled flag and the style come from isCurrentStepValid,
                // so look and behaviour agree. The tap always sends ShowNext, leaving the finish
                // case to the action handler.
                AppButton(
                    modifier = Modifier.weight(1f),
                    text = if (state.currentStepIndex != state.stepCount - 1) {
                        resources.getString(R.string.action_checklist_go_next)
                    } else {
                        resources.getString(R.string.action_checklist_finish)
                    },
                    style = AppTheme.style.button.positiveFilled(isEnabled = isCurrentStepValid),
                    enabled = isCurrentStepValid,
                    onClick = {
                        actionHandler.handle(ChecklistDocScreenAction.ShowNext)
                    }
                )
            }
        }
    }
}

