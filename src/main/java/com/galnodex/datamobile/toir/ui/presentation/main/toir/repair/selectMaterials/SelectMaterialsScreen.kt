/*
 * Renders the screen for picking materials for one repair document. The view model is created by
 * Koin with `repairDocId`, and its `screenState` drives a body and a footer: a loading indicator,
 * or the material list or a placeholder. Every user gesture becomes a
 * `SelectMaterialsScreenAction` passed to one action handler. Nested composables reach that
 * handler through `LocalSelectMaterialsActionHandler`, which `ActionHandlerScreen` provides, so
 * they must be composed inside that provider. Several `LaunchedEffect` blocks run once on entry:
 * they set up the scanner and toolbar, start the flow collectors and send `Init`. Preview helpers
 * below build stub state and a stub view model.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.selectMaterials

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

import com.galnodex.component.device.terminal.barcode.BarcodeData
import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.theme.AppTheme
import com.galnodex.component.theme.LocalResources
import com.galnodex.component.theme.style.button.ButtonSize
import com.galnodex.component.ui.element.button.AppButton
import com.galnodex.component.ui.element.card.AppCardBox
import com.galnodex.component.ui.element.card.CardListItem
import com.galnodex.component.ui.element.indicator.LoadDataIndicator
import com.galnodex.component.ui.element.placeholder.AppPlaceholder
import com.galnodex.component.ui.element.text.HintSmallText
import com.galnodex.component.ui.element.text.TitleText
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.core.bus.AppBackHandler
import com.galnodex.datamobile.toir.data.models.toir.Material
import com.galnodex.datamobile.toir.data.models.toir.RepairLog
import com.galnodex.datamobile.toir.data.models.toir.RepairMaterialDetail
import com.galnodex.datamobile.toir.data.models.toir.RepairMaterialLog
import com.galnodex.datamobile.toir.data.models.toir.RepairMaterialValue
import com.galnodex.datamobile.toir.data.models.toir.RepairType
import com.galnodex.datamobile.toir.domain.enums.ExchangeStatus
import com.galnodex.datamobile.toir.extensions.orZero
import com.galnodex.datamobile.toir.navigation.NavigatorResult
import com.galnodex.datamobile.toir.theme.LocalActivityEventBus
import com.galnodex.datamobile.toir.theme.LocalScreenState
import com.galnodex.datamobile.toir.theme.LocalToolbarState
import com.galnodex.datamobile.toir.theme.toolbarActionsContent
import com.galnodex.datamobile.toir.theme.preview.AppThemePreview
import com.galnodex.datamobile.toir.ui.base.ActionHandlerScreen
import com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.RepairMaterialDetailHeadQtyIndicatorVertical
import com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.selectMaterials.handler.SelectMaterialsActionHandler
import com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.selectMaterials.handler.rememberSelectMaterialsActionHandler
import com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.selectMaterials.handler.rememberSelectMaterialsScreenBottomSheetHandler
import com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.selectMaterials.handler.rememberSelectMaterialsScreenNotificationHandler
import com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.selectMaterials.handler.rememberSelectMaterialsViewModelEventHandler

/**
 * Has no usable default, so reading it outside the `provides` block in `SelectMaterialsScreen`
 * throws through `error`. Being static, replacing the provided handler recomposes the whole
 * provided subtree rather than only the readers.
 */
private val LocalSelectMaterialsActionHandler = staticCompositionLocalOf<SelectMaterialsActionHandler> {
    error("SelectMaterialsActionHandler is not provided")
}

/**
 * `screenState` defaults to the view model's own state, so previews pass only a stub view model
 * and the state follows it. `parametersOf(repairDocId)` hands the document id to the view model
 * when Koin creates it.
 */
@Composable
fun SelectMaterialsScreen(
    repairDocId: String,
    savedState: SavedStateHandle? = null,
    viewModel: SelectMaterialsViewModel = koinViewModel { parametersOf(repairDocId) },
    screenState: SelectMaterialsScreenState = viewModel.screenState,
) {
    val appScreenState = LocalScreenState.current
    val toolbarState = LocalToolbarState.current
    val resources = LocalResources.current
    val activityEventBus = LocalActivityEventBus.current
    // Coroutines launched here for bottom sheet requests are cancelled when the screen leaves
    // composition.
    val scope = rememberCoroutineScope()
    val scrollState = rememberScrollState()

    /* ====== Handlers ====== */
    val bottomSheetHandler = rememberSelectMaterialsScreenBottomSheetHandler(coroutineScope = scope)
    // Each bottom sheet request launches a new coroutine whose block is a
    // `SelectMaterialsBottomSheetAction` built from the sheet handler, the event and the
    // requesting handler. Two quick requests can therefore run at the same time.
    val actionHandler = rememberSelectMaterialsActionHandler(
        viewModel = viewModel,
        onRequestBottomSheet = { handler, event ->
            scope.launch(block = SelectMaterialsBottomSheetAction(bottomSheetHandler, event, handler))
        },
    )
    val eventHandler = rememberSelectMaterialsViewModelEventHandler(screenState = screenState)
    val notificationHandler = rememberSelectMaterialsScreenNotificationHandler()

    /* ====== Effects ====== */
    LaunchedEffect(Unit) {
        // Turns on hardware scanning and the soft floating scan button in the shared app screen
        // state once per entry into composition.
        appScreenState.apply {
            isCanScan = true
            isHasSoftFloatingScanButton = true
        }
    }

    LaunchedEffect(Unit) {
        // The toolbar is shared state, so this screen sets the title, visibility and scroll state
        // and adds its extra content on entry. The `Unit` key means these values are not reapplied
        // on recomposition.
        toolbarState.apply {
            title = resources.getString(R.string.title_select_materials_screen_name)
            isVisible = true
            this.scrollState = scrollState

            withAdditional { SelectMaterialsToolbarContent(actionHandler)() }
        }
    }

    // Подписывается на обновление `material` переданного через [NavigatorResult.ChooseMaterial].
    LaunchedEffect(Unit) {
        // When `savedState` is null no result is ever received. The flow starts as null while no
        // result is stored, so the collector also receives null values.
        savedState?.getStateFlow<NavigatorResult.ChooseMaterial?>("choose_material", null)
            ?.collect(SelectMaterialsChooseMaterialCollector(savedState, actionHandler))
    }

    // On back, the handler is first asked to drop the selected materials. The lambda's `false`
    // result is then returned to `AppBackHandler`.
    AppBackHandler {
        actionHandler.handle(SelectMaterialsScreenAction.DeleteSelectedMaterials)
        false
    }

    // Коллектим события из viewModel для обработки UI действий и уведомлений
    LaunchedEffect(Unit) {
        // View model events are routed to three handlers: state updates, further actions and user
        // notifications.
        viewModel.eventFlow.collect(SelectMaterialsEventCollector(eventHandler, actionHandler, notificationHandler))
    }

    // Коллектим all activity(app) events
    LaunchedEffect(Unit) {
        // Forwards app-wide events from the activity bus into the same action handler that the UI
        // uses.
        activityEventBus.eventFlow.collect(SelectMaterialsActivityEventCollector(actionHandler))
    }

    // Sends `Init` once when the screen enters composition. This is the only place that asks the
    // view model to start loading.
    LaunchedEffect(Unit) { actionHandler.handle(SelectMaterialsScreenAction.Init) }

    /* ====== ViewState ====== */
    ActionHandlerScreen(
        LocalSelectMaterialsActionHandler provides actionHandler
    ) {
        SelectMaterialsScreenContent(
            modifier = Modifier.fillMaxSize(),
            state = screenState,
        )
    }
}

/**
 * Shows a right-aligned row with a small outlined Add button that sends `ShowInputBarcode`. The
 * toolbar paddings are applied to the start, top and end only, so the row has no bottom padding.
 */
@Composable
internal fun ToolbarAdditionalContent(actionHandler: SelectMaterialsActionHandler) {
    Row(
        horizontalArrangement = Arrangement.End,
    ) {
        val paddings = AppTheme.paddings.toolbarActionsContent

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = paddings.start, top = paddings.top, end = paddings.end),
            horizontalArrangement = Arrangement.End,
        ) {
            val resources = LocalResources.current

            // Кнопка [Добавить]
            AppButton(
                text = resources.getString(R.string.action_add),
                style = AppTheme.style.button.outlined(size = ButtonSize.SMALL),
                leadingIconId = R.drawable.icon_add,
                onClick = { actionHandler.handle(SelectMaterialsScreenAction.ShowInputBarcode) },
            )
        }
    }
}

/**
 * Удаляет результат выбора материала из [SavedStateHandle] и передаёт выбранный материал в [onSelectMaterial].
 */
internal fun SavedStateHandle.handleChooseMaterialResultState(
    chooseMaterialResult: NavigatorResult.ChooseMaterial,
    onSelectMaterial: (Material) -> Unit,
) {
    // The stored result is removed before the callback, so it is consumed once. Calling back first
    // would leave it in saved state, where it could be read again.
    remove<NavigatorResult.ChooseMaterial>("choose_material")
    onSelectMaterial(chooseMaterialResult.material)
}

/* ====== Main Content ====== */

@Composable
private fun SelectMaterialsScreenContent(
    modifier: Modifier,
    state: SelectMaterialsScreenState,
) {
    // `body` and `footer` refs tie the list area to the footer; the footer's own constraints come
    // from `BottomFillConstraints`.
    ConstraintLayout(modifier = modifier) {
        val (body, footer) = createRefs()

        // The body ends at the footer's top and fills exactly that height, so the list never
        // runs under the buttons.
        BodyContent(
            modifier = Modifier
                .padding(AppTheme.paddings.content.values())
                .constrainAs(body, SelectMaterialsFooterConstraints(footer)),
            state = state,
        )

        FooterContent(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .constrainAs(footer, BottomFillConstraints),
            state = state,
        )
    }
}

/* ====== Body Content ====== */

@Composable
private fun BodyContent(
    modifier: Modifier,
    state: SelectMaterialsScreenState,
) {
    // Animates between pages whenever `contentState` changes. Any state other than `Loading` or
    // `Content` renders an empty body.
    AnimatedContent(
        targetState = state.contentState,
        modifier = modifier,
        label = "",
    ) { page ->
        when (page) {
            SelectMaterialsScreenState.ContentState.Loading -> LoadingContent()
            SelectMaterialsScreenState.ContentState.Content -> DataContent(state = state)
            else -> {}
        }
    }
}

/**
 * Данные не загружены.
 */
@Composable
private fun LoadingContent() {
    Box(
        modifier = Modifier.fillMaxSize().padding(AppTheme.paddings.loadDataIndicator.values()),
        contentAlignment = Alignment.TopCenter,
    ) {
        LoadDataIndicator()
    }
}

/**
 * Основной контент.
 * Если список материалов пустой то показываем заглушку, иначе показываем список материалов.
 */
@Composable
private fun DataContent(
    state: SelectMaterialsScreenState,
) {
    // An empty list shows the placeholder instead of the list. The footer still renders in this
    // case, with both buttons disabled.
    if (state.repairMaterialList.isEmpty()) {
        val resources = LocalResources.current

        AppPlaceholder(
            iconId = R.drawable.placeholder_materials_not_found,
            text = resources.getString(R.string.title_select_materials_screen_materials_not_found),
        )
    } else {
        SelectMaterialsContent(state = state)
    }
}

/* ====== Content ====== */

/**
 * Контент со списком подобранных материалов.
 */
@Composable
private fun SelectMaterialsContent(
    state: SelectMaterialsScreenState,
) {
    val resources = LocalResources.current
    val actionHandler = LocalSelectMaterialsActionHandler.current

    LazyColumn(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Данные
        item { SelectMaterialsHeader(resources = resources) }
        // The header occupies lazy slot 0, so the material at list index i sits at lazy position
        // i+1. Rows are addressed only by index, with no stable keys.
        val items = state.repairMaterialList
        // `SelectMaterialsItemContent(items, actionHandler)` returns an item-scope lambda, which
        // is invoked here with the item scope and the list index.
        items(count = items.size) { index ->
            SelectMaterialsItemContent(items, actionHandler)(this, index)
        }
    }
}

/* ====== Items ====== */

/**
 * Карточка материала. Показывает всю основную информацию по материалу.
 */
@Composable
internal fun MaterialItemContent(
    detail: RepairMaterialDetail,
    onClick: () -> Unit,
) {
    CardListItem(
        modifier = Modifier.fillMaxWidth(),
        onClick = onClick,
    ) {
        AppCardBox {
            MaterialItemCardContent(detail = detail)
        }
    }
}

/**
 * Заголовок списка подобранных материалов.
 */
@Composable
private fun SelectMaterialsHeader(resources: ResourcesProvider) {
    HintSmallText(
        modifier = Modifier.padding(bottom = 8.dp),
        text = resources.getString(R.string.title_select_materials_screen_name),
    )
}

/**
 * Тело карточки материала: название, выбранное и требуемое количество.
 */
@Composable
private fun MaterialItemCardContent(detail: RepairMaterialDetail) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The title prefers the required material's name and falls back to the selected material's
        // name. For example, with no requirement and a selection of "Material 2 Name", that name
        // is shown; with neither, the text is empty.
        TitleText(
            modifier = Modifier.weight(1f),
            text = detail.requiredMaterial?.material?.name
                ?: detail.selectedMaterial?.material?.name.orEmpty(),
        )
        // `logQty` stays null when nothing is selected, while a missing requirement shows as a
        // planned quantity of 0.
        RepairMaterialDetailHeadQtyIndicatorVertical(
            logQty = detail.selectedMaterial?.selectedQty,
            taskQty = detail.requiredMaterial?.quantity.orZero(),
        )
    }
}

/* ====== Footer ====== */

@Composable
private fun FooterContent(
    modifier: Modifier,
    state: SelectMaterialsScreenState,
) {
    AnimatedContent(
        targetState = state.contentState,
        modifier = modifier,
        label = "",
    ) { page ->
        when (page) {
            SelectMaterialsScreenState.ContentState.Content -> {
                val resources = LocalResources.current
                val actionHandler = LocalSelectMaterialsActionHandler.current
                // Take all is enabled whenever at least one row exists.
                val allowTakeAll = state.repairMaterialList.isNotEmpty()
                // Proceed needs at least one row with a positive selected quantity, and a missing
                // selection counts as 0. For example, selected quantities [0, 0, 2.5] enable it,
                // while all zeros disable it.
                val allowProceed = state.repairMaterialList.any { it.selectedMaterial?.selectedQty.orZero() > 0f }

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color.White)
                        .padding(AppTheme.paddings.content.values()),
                    horizontalArrangement = Arrangement.Start,
                ) {
                    // Кнопка [Забрать все]
                    AppButton(
                        modifier = Modifier.weight(1f),
                        text = resources.getString(R.string.action_select_materials_screen_take_all),
                        enabled = allowTakeAll,
                        style = AppTheme.style.button.outlined(isEnabled = allowTakeAll),
                        onClick = { actionHandler.handle(SelectMaterialsScreenAction.TakeAllMaterials) },
                    )

                    Spacer(modifier = Modifier.size(8.dp))

                    // Кнопка [Продолжить]
                    AppButton(
                        modifier = Modifier.weight(1f),
                        text = resources.getString(R.string.action_select_materials_screen_proceed),
                        enabled = allowProceed,
                        style = AppTheme.style.button.positiveFilled(isEnabled = allowProceed),
                        onClick = { actionHandler.handle(SelectMaterialsScreenAction.ProceedSelectedMaterials) },
                    )
                }
            }

            else -> {}
        }
    }
}

/* ====== Preview ====== */

@PreviewLightDark
@Composable
private fun SelectMaterialsScreenPreview() {
    // An empty document id is harmless here because the stub view model replaces the Koin one.
    AppThemePreview {
        SelectMaterialsScreen(
            repairDocId = "",
            viewModel = getPreviewViewModel(state = getPreviewScreenState(previewRepairMaterialDetailList)),
        )
    }
}

@PreviewLightDark
@Composable
private fun SelectMaterialsScreenEmptyPreview() {
    AppThemePreview {
        SelectMaterialsScreen(
            repairDocId = "",
            viewModel = getPreviewViewModel(state = getPreviewScreenState(emptyList())),
        )
    }
}

/**
 * This stub returns the given state unchanged, and every operation is a no-op. Buttons and scans
 * in a preview therefore change nothing.
 */
internal fun getPreviewViewModel(
    state: SelectMaterialsScreenState,
) = object : SelectMaterialsViewModel() {
    override val screenState: SelectMaterialsScreenState = state

    override fun init() {}

    override fun onBarcodeScanned(barcodeData: BarcodeData) {}

    override fun selectMaterial(material: Material) {}

    override fun updateMaterialQty(materialDetail: RepairMaterialDetail, qty: Float) {}

    override fun takeAllMaterials() {}

    override fun deleteSelectedMaterials() {}
}

/**
 * The content state is fixed to `Content`, so previews never show the loading page. Its setters
 * and `updateMaterials` ignore their calls.
 */
internal fun getPreviewScreenState(
    list: List<RepairMaterialDetail>,
) = object : SelectMaterialsScreenState() {
    override val contentState: SelectMaterialsScreenState.ContentState =
        SelectMaterialsScreenState.ContentState.Content
    override val repairMaterialList: List<RepairMaterialDetail> = list

    override fun setContentStateLoading() {}

    override fun setContentStateUsual() {}

    override fun updateMaterials(materials: List<RepairMaterialDetail>) {}
}

/**
 * Five sample rows with ids 1 to 5. Each has `selectedQty` 0, so the full preview shows Take all
 * enabled and Proceed disabled.
 */
internal val previewRepairMaterialDetailList = listOf(
    getRepairMaterialDetail(1),
    getRepairMaterialDetail(2),
    getRepairMaterialDetail(3),
    getRepairMaterialDetail(4),
    getRepairMaterialDetail(5),
)

/**
 * Ids are built by putting "0" before the number, so id 3 yields "mat_03_id" and "rep_log_03_id".
 * The repair log and the material log share that log id.
 */
private fun getRepairMaterialDetail(id: Int): RepairMaterialDetail {
    val repType = RepairType(
        id = "rep_type_0${id}_id",
        name = "Repair Type $id Name",
        unitGroupId = "unit_group_0${id}_id",
    )
    val material = Material(
        id = "mat_0${id}_id",
        name = "Material $id Name",
    )

    // The planned quantity is random in [0, 1000) and is redrawn each time the list is built. The
    // logged quantity equals it for even ids and is drawn separately for odd ids.
    val qty = (Math.random() * 1000).toFloat()
    // Для чётных фактическое количество совпадает с плановым
    val logQty = if (id % 2 == 0) qty else (Math.random() * 1000).toFloat()

    val repairMaterialValue = RepairMaterialValue(
        repairTypeId = repType.id,
        repairType = repType,
        materialId = material.id,
        material = material,
        quantity = qty,
    )

    val repairLog = RepairLog(
        id = "rep_log_0${id}_id",
        repairId = "rep_id_0$id",
        userId = null,
        unitId = "unit_id_0$id",
        nodeId = null,
        repairTypeId = repType.id,
        repairType = repType,
        defectLogId = null,
        comment = null,
        exchangeStatus = ExchangeStatus.IN_WORK,
    )

    val repairMaterialLog = RepairMaterialLog(
        repairLogId = "rep_log_0${id}_id",
        repairLog = repairLog,
        materialId = material.id,
        material = material,
        qty = logQty,
        selectedQty = 0f,
    )

    // Every sample pairs a required value with a log for the same material, so the card title
    // always comes from `requiredMaterial`.
    return RepairMaterialDetail(
        requiredMaterial = repairMaterialValue,
        selectedMaterial = repairMaterialLog,
    )
}
