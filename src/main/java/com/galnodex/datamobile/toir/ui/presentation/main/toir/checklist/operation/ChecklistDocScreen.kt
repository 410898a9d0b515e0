package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation

import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.staticCompositionLocalOf
import com.galnodex.component.theme.LocalResources
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.data.models.toir.ClassMeasure
import com.galnodex.datamobile.toir.data.models.toir.Measure
import com.galnodex.datamobile.toir.data.models.toir.Node
import com.galnodex.datamobile.toir.data.models.toir.NodeAttribute
import com.galnodex.datamobile.toir.data.models.toir.NodeAttributeValue
import com.galnodex.datamobile.toir.data.models.toir.Unit
import com.galnodex.datamobile.toir.data.models.toir.UnitAttribute
import com.galnodex.datamobile.toir.data.models.toir.UnitAttributeValue
import com.galnodex.datamobile.toir.data.models.toir.UnitGroup
import com.galnodex.datamobile.toir.theme.LocalActivityEventBus
import com.galnodex.datamobile.toir.theme.LocalBottomSheetState
import com.galnodex.datamobile.toir.theme.LocalScreenState
import com.galnodex.datamobile.toir.theme.LocalToolbarState
import com.galnodex.datamobile.toir.ui.base.ActionHandlerScreen
import com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation.handler.ChecklistDocActionHandler
import com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation.handler.rememberChecklistDocActionHandler
import com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation.handler.rememberChecklistDocScreenBottomSheetHandler
import com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation.handler.rememberChecklistDocScreenNotificationHandler
import com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation.handler.rememberChecklistDocViewModelEventHandler
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * parametersOf is positional, so the order docId, isFromRepair, repairUnitId, repairNodeId must
 * match the order the ViewModel definition reads them in.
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
    val state = viewModel.screenState
    val screenState = LocalScreenState.current
    val toolbarState = LocalToolbarState.current
    val bottomSheetState = LocalBottomSheetState.current
    val resources = LocalResources.current
    val eventBus = LocalActivityEventBus.current
    val coroutineScope = rememberCoroutineScope()
    val scrollState = rememberScrollState()

    val bottomSheetHandler = rememberChecklistDocScreenBottomSheetHandler(
        screenState = state,
        coroutineScope = coroutineScope,
    )
    val notificationHandler = rememberChecklistDocScreenNotificationHandler(
        isFromRepair = isFromRepair
    )
    val actionHandler = rememberChecklistDocActionHandler(
        model = viewModel,
        screenState = state,
        showBottomSheetHandler = { handler, event ->
            coroutineScope.launch {
                runBottomSheetEvent(bottomSheetHandler, event, handler)
            }
        },
        showSnackbar = {
            coroutineScope.launch {
                runSnackbar(notificationHandler, it)
            }
        }
    )
    val viewModelEventHandler = rememberChecklistDocViewModelEventHandler(
        screenState = state
    )

    // Keyed on currentStep only, so the title and scan flags are recomputed each time the step
    // changes or is cleared.
    LaunchedEffect(state.currentStep) {
        // An open step's title takes priority over the repair and regular document titles.
        toolbarState.title = if (state.currentStep != null)
            resources.getString(R.string.title_checklist_doc_perform_step)
        else if (isFromRepair) resources.getString(R.string.title_repair_checklist_doc_screen_name)
        else resources.getString(R.string.title_checklist_doc_screen_name)
        toolbarState.isVisible = true
        toolbarState.scrollState = scrollState

        // Hardware and soft scanning are enabled only while the step form expects a barcode, and
        // both are disabled otherwise.
        val canShowBarcodeInput = state.stepFormData is ChecklistStepFormData.BarcodeType
        screenState.canScan = canShowBarcodeInput
        screenState.hasSoftFloatingScanButton = canShowBarcodeInput
    }

    // Qualified as kotlin.Unit because Unit here is the imported model class. The key never
    // changes, so this runs once while the screen stays composed. collect never returns, so each
    // flow gets its own effect.
    LaunchedEffect(kotlin.Unit) {
        eventBus.eventFlow.collect(
            checklistDocScreenEventCollector(
                screenState = state,
                actionHandler = actionHandler,
                coroutineScope = coroutineScope,
                bottomSheetState = bottomSheetState,
                resources = resources
            )
        )
    }
    LaunchedEffect(kotlin.Unit) {
        viewModel.eventFlow.collect(
            checklistDocViewModelEventCollector(
                viewModelEventHandler = viewModelEventHandler,
                actionHandler = actionHandler,
                notificationHandler = notificationHandler
            )
        )
    }
    // Declared after both collectors, so their effects are launched before Init is handled.
    LaunchedEffect(kotlin.Unit) {
        actionHandler.handle(ChecklistDocScreenAction.Init)
    }

    // Content reads the handler through LocalChecklistDocActionHandler, which is only available
    // inside this provider.
    ActionHandlerScreen(LocalChecklistDocActionHandler provides actionHandler) {
        ChecklistDocScreenContent(state, scrollState)
    }
}

/**
 * Reading this outside a provider throws instead of falling back to a default handler.
 */
private val LocalChecklistDocActionHandler: ProvidableCompositionLocal<ChecklistDocActionHandler> =
    staticCompositionLocalOf { error("No ChecklistDocActionHandler provided") }

/**
 * Sample unit with two attributes.
 */
private val previewUnit = Unit(
    id = "unit_id",
    name = "Станок из группы",
    groupId = "group_id_123",
    group = UnitGroup(
        code = "1",
        name = "Группа 1",
    ),
    classId = "class_id_1",
    classMeasure = ClassMeasure(
        code = "1",
        name = "1",
        measure = Measure(
            code = "1",
            name = "шт",
        )
    ),
    attributes = listOf(
        UnitAttribute(
            code = "1",
            name = "Attr1",
            value = UnitAttributeValue(
                code = "1",
                value = "123",
                nodeClassCode = "1"
            )
        ),
        UnitAttribute(
            code = "2",
            name = "Attr2",
            value = UnitAttributeValue(
                code = "1",
                value = "321",
                nodeClassCode = "1"
            )
        )
    )
)

/**
 * Sample node with the same two-attribute shape as previewUnit.
 */
private val previewNode = Node(
    id = "node_id",
    name = "Узел станка",
    unitId = "unit_id_1",
    classId = "class_id_1",
    classMeasure = ClassMeasure(
        code = "1",
        name = "1",
        measure = Measure(
            code = "1",
            name = "шт",
        )
    ),
    attributes = listOf(
        NodeAttribute(
            code = "1",
            name = "Attr1",
            value = NodeAttributeValue(
                code = "1",
                value = "123",
                nodeClassCode = "1"
            )
        ),
        NodeAttribute(
            code = "2",
            name = "Attr2",
            value = NodeAttributeValue(
                code = "1",
                value = "321",
                nodeClassCode = "1"
            )
        )
    )
)
