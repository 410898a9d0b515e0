package com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectNode

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.PagingData

import com.galnodex.component.device.terminal.barcode.BarcodeData
import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.theme.AppTheme
import com.galnodex.component.theme.LocalResources
import com.galnodex.component.theme.style.button.ButtonSize
import com.galnodex.component.ui.element.button.AppButton
import com.galnodex.component.ui.element.placeholder.DataNotFoundPlaceholder
import com.galnodex.component.ui.element.refresh.AppPullRefresh
import com.galnodex.component.utils.ChangedEffect
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.core.bus.ActivityEvent
import com.galnodex.datamobile.toir.data.models.toir.ClassMeasure
import com.galnodex.datamobile.toir.data.models.toir.Measure
import com.galnodex.datamobile.toir.data.models.toir.Node
import com.galnodex.datamobile.toir.data.models.toir.NodeAttribute
import com.galnodex.datamobile.toir.data.models.toir.NodeAttributeValue
import com.galnodex.datamobile.toir.data.models.toir.Unit as ToirUnit
import com.galnodex.datamobile.toir.data.models.toir.UnitAttribute
import com.galnodex.datamobile.toir.data.models.toir.UnitAttributeValue
import com.galnodex.datamobile.toir.data.models.toir.UnitGroup
import com.galnodex.datamobile.toir.domain.entities.NfcData
import com.galnodex.datamobile.toir.domain.entities.RfidData
import com.galnodex.datamobile.toir.domain.enums.toir.NodeRfidFilter
import com.galnodex.datamobile.toir.domain.enums.toir.ToirElementFilter
import com.galnodex.datamobile.toir.domain.enums.toir.ToirRouteDestination
import com.galnodex.datamobile.toir.extensions.isLoading
import com.galnodex.datamobile.toir.extensions.isPrefetchLoading
import com.galnodex.datamobile.toir.extensions.isRefreshLoading
import com.galnodex.datamobile.toir.extensions.tryRefresh
import com.galnodex.datamobile.toir.theme.LocalActivityEventBus
import com.galnodex.datamobile.toir.theme.LocalScreenState
import com.galnodex.datamobile.toir.theme.LocalToolbarState
import com.galnodex.datamobile.toir.theme.preview.AppThemePreview
import com.galnodex.datamobile.toir.theme.preview.PreviewHelper
import com.galnodex.datamobile.toir.ui.base.ActionHandlerScreen
import com.galnodex.datamobile.toir.ui.base.AppToolbarState
import com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectNode.handler.SelectNodeActionHandler
import com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectNode.handler.rememberSelectNodeActionHandler
import com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectNode.handler.rememberSelectNodeScreenBottomSheetHandler
import com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectNode.handler.rememberSelectNodeScreenNotificationHandler
import com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectNode.handler.rememberSelectNodeViewModelEventHandler

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * The view model is keyed only by routeDestination and unitId; checklistLogId, unitGroupId,
 * isFilterVisible and isSelectMode reach only the action handler.
 */
@Composable
fun SelectNodeScreen(
    routeDestination: ToirRouteDestination,
    checklistLogId: String?,
    unitGroupId: String?,
    unitId: String?,
    isFilterVisible: Boolean,
    isSkipButtonVisible: Boolean,
    isSelectMode: Boolean,
    viewModel: SelectNodeViewModel = koinViewModel(parameters = {
        parametersOf(
            routeDestination,
            unitId
        )
    }),
    screenState: SelectNodeScreenState = rememberSelectNodeScreenState(isSkipButtonVisible)
) {
    //======================================================
    //region INIT
    val bus = LocalActivityEventBus.current
    val appScreenState = LocalScreenState.current
    val appToolbarState = LocalToolbarState.current
    val resourcesProvider = LocalResources.current
    val coroutineScope = rememberCoroutineScope()
    val lazyListState = rememberLazyListState()
    //endregion

    //=================== HANDLERS =========================
    //region HANDLERS
    val bottomSheetHandler = rememberSelectNodeScreenBottomSheetHandler(
        screenState = screenState,
        scope = coroutineScope
    )

    val actionHandler = rememberSelectNodeActionHandler(
        model = viewModel,
        destination = routeDestination,
        checklistLogId = checklistLogId,
        unitGroupId = unitGroupId,
        unitId = unitId,
        isFilterVisible = isFilterVisible,
        isSelectMode = isSelectMode,
        showModalBottomSheet = { handler, event ->
            coroutineScope.launch {
                // The sheet is shown from a coroutine on the composition scope, so a pending show
                // is cancelled if the screen leaves composition.
                bottomSheetHandler.handle(event, handler)
            }
        }
    )

    val modelEventHandler = rememberSelectNodeViewModelEventHandler(
        screenState = screenState
    )

    val notificationHandler = rememberSelectNodeScreenNotificationHandler()
    //endregion

    LaunchedEffect(Unit) {
        // Scanning and the floating scan button are switched on once, when the screen enters
        // composition.
        appScreenState.apply {
            canScan = true
            hasSoftFloatingScanButton = true
        }
        // Runs once per entry into composition, so searchValue and menuItems are read at that
        // moment; later changes to them do not reach the toolbar unless setupToolbar runs again.
        setupToolbar(
            resourcesProvider,
            appToolbarState,
            lazyListState,
            viewModel.searchValue,
            isFilterVisible,
            routeDestination == ToirRouteDestination.SEARCH_RFID,
            screenState,
            viewModel.menuItems,
            actionHandler
        )
    }

    // search is null when the toolbar has no search field, and then no text is forwarded to the
    // view model.
    appToolbarState.search?.let {
        ChangedEffect(it.searchValue) { newValue ->
            viewModel.changeSearchText(newValue)
        }
    }
    //==========================================================

    //============ ACTIVITY EVENT BUS COLLECTOR =============
    LaunchedEffect(Unit) {
        // Collects for as long as the screen is composed; scanner, NFC and RFID events are
        // forwarded, and every other activity event is ignored here.
        bus.eventFlow.collect { event ->
            when (event) {
                is ActivityEvent.OnBarcodeScanned -> viewModel.onBarcodeScanned(event.barcodeData)
                is ActivityEvent.OnNfcRead -> viewModel.onNfcRead(event.nfcData)
                is ActivityEvent.OnRfidRead -> viewModel.onRfidRead(event.rfidData)
                else -> Unit
            }
        }
    }
    //==========================================================

    //============== MODEL EVENTS COLLECTOR ====================
    LaunchedEffect(Unit) {
        // Every view model event is routed through the event handler, which receives the action
        // and notification handlers so an event can trigger an action or a message.
        viewModel.eventFlow.collect { event ->
            modelEventHandler.handle(
                event,
                actionHandler,
                notificationHandler
            )
        }
    }
    //==========================================================

    ActionHandlerScreen(
        LocalSelectNodeActionHandler provides actionHandler
    ) {
        // Content must stay inside ActionHandlerScreen: LocalSelectNodeActionHandler has no usable
        // default and throws if read outside this provider.
        SelectNodeElementScreenContent(
            screenState = screenState,
            lazyListState = lazyListState,
            model = viewModel
        )
    }
}
//endregion SCREEN

//===============================================================
//region CONTENTS

@Composable
private fun SelectNodeElementScreenContent(
    screenState: SelectNodeScreenState,
    lazyListState: LazyListState,
    model: SelectNodeViewModel
) {
    //======================================================
    //region PAGING LOGIC
    val nodePager = remember { model.nodePagerFlow }
    val pagerItems = nodePager.collectAsLazyPagingItems()
    // The remember key is the refresh load state, so the derived state is rebuilt on every refresh
    // state change and the pull indicator follows it.
    val isRefreshing by remember(pagerItems.loadState.refresh) {
        derivedStateOf {
            pagerItems.loadState.isRefreshLoading
        }
    }
    //endregion PAGING LOGIC
    //======================================================

    val actionHandler = LocalSelectNodeActionHandler.current

    //========================= VIEW ==========================
    //region VIEW
    AppPullRefresh(
        modifier = Modifier
            .fillMaxSize()
            .padding(AppTheme.paddings.content.values()),
        refreshing = isRefreshing,
        onRefresh = { pagerItems.tryRefresh() }
    ) {
        // An empty pager shows either nothing or the placeholder, never the list, so the skip
        // button is only reachable when at least one node is present.
        if (pagerItems.itemCount > 0) {
            ConstraintLayout(
                modifier = Modifier.fillMaxSize()
            ) {
                val (elementsRef, footerRef) = createRefs()
                // The list ends above the skip button when skipping is allowed
                val canSkip = screenState.canSkip
                ElementsContent(
                    modifier = Modifier.constrainAs(elementsRef) {
                        top.linkTo(parent.top)
                        // With skipping allowed the list stops at the top of the footer; otherwise
                        // it runs to the bottom of the parent, and fillToConstraints makes its
                        // height exactly that span.
                        if (canSkip) {
                            bottom.linkTo(footerRef.top)
                        } else {
                            bottom.linkTo(parent.bottom)
                        }
                        height = Dimension.fillToConstraints
                    },
                    items = pagerItems,
                    lazyListState = lazyListState
                )
                if (canSkip) {
                    FooterSkipButton(
                        modifier = Modifier.constrainAs(footerRef) {
                            bottom.linkTo(parent.bottom)
                        },
                        onSkipClick = {
                            actionHandler.handle(SelectNodeScreenAction.Skip)
                        }
                    )
                }
            }
        } else {
            // The placeholder waits until no load is in progress, so "not found" does not flash
            // during the first load or a refresh.
            if (!pagerItems.loadState.isLoading) {
                DataNotFoundPlaceholder(
                    modifier = Modifier.fillMaxSize(),
                    text = LocalResources.current.getString(R.string.state_data_not_found)
                )
            }
        }
    }
    //endregion VIEW
    //==========================================================
}

@Composable
private fun ElementsContent(
    modifier: Modifier,
    items: LazyPagingItems<Node>,
    lazyListState: LazyListState,
) {
    val actionHandler = LocalSelectNodeActionHandler.current
    LazyColumn(
        state = lazyListState,
        modifier = modifier
    ) {
        items(items.itemCount) { index ->
            elementsContentItem(items, actionHandler, index)
        }
        // While the pager is prefetching, a loading row is appended after the last node; it is not
        // counted in itemCount.
        if (items.loadState.isPrefetchLoading) {
            item {
                prefetchLoadingItem()
            }
        }
    }
}

@Composable
internal fun FooterSkipButton(
    modifier: Modifier,
    onSkipClick: () -> Unit
) {
    val resources = LocalResources.current
    Box(
        modifier = modifier.background(Color.White),
        contentAlignment = Alignment.Center
    ) {
        AppButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(AppTheme.paddings.content.values()),
            text = resources.getString(R.string.action_skip_node_choice),
            style = AppTheme.style.button.primaryFilled(),
            onClick = onSkipClick
        )
    }
}

//endregion CONTENTS
//===============================================================

//========================= TOOLBAR ==========================
//region TOOLBAR
private fun setupToolbar(
    resourcesProvider: ResourcesProvider,
    toolbarState: AppToolbarState,
    lazyListState: LazyListState,
    searchValue: String?,
    isToirElementFilterVisible: Boolean,
    isRfidFilterVisible: Boolean,
    screenState: SelectNodeScreenState,
    menuItems: List<NodeBookAdditionalMenuItem>,
    actionHandler: SelectNodeActionHandler
) {
    toolbarState.apply {
        title = ToirElementFilter.NODES.stringValue(resourcesProvider)
        visible = true
        // Ties the toolbar to the node list's scroll position.
        scrollState = lazyListState

        // Search opens immediately, and the clear button is shown only when a non-empty search
        // value already exists.
        setupSearch(
            startSearchMode = true,
            clearVisible = searchValue.isNullOrEmpty().not(),
            initValue = searchValue
        )

        navigation.onBackClick = {
            actionHandler.handle(SelectNodeScreenAction.NavigateBack)
            true
        }

        withAdditional {
            val filterButtonStyle = AppTheme.style.button.outlined(
                size = ButtonSize.SMALL
            )
            // Element filter wins over the RFID filter: when both flags are true only the element
            // filter button is shown.
            if (isToirElementFilterVisible) {
                AppButton(
                    modifier = Modifier.padding(
                        horizontal = AppTheme.paddings.content.start
                    ),
                    text = ToirElementFilter.NODES.stringValue(resourcesProvider),
                    isAutoSize = true,
                    onClick = { onToirElementFilterClick(actionHandler) },
                    textContent = {
                        setupToolbarFilterContent(filterButtonStyle)
                    },
                    style = filterButtonStyle
                )
            } else if (isRfidFilterVisible) {
                AppButton(
                    modifier = Modifier.padding(
                        horizontal = AppTheme.paddings.content.start
                    ),
                    text = screenState.selectedRfidFilter.stringValue(resourcesProvider),
                    isAutoSize = true,
                    onClick = { onRfidFilterClick(actionHandler) },
                    textContent = {
                        setupToolbarRfidContent(filterButtonStyle)
                    },
                    style = filterButtonStyle
                )
            }
        }

        // The menu is disabled when there are no menu items; the click passes the same list
        // captured here.
        setupMenu(
            AppToolbarState.MenuData(
                isEnabled = menuItems.isNotEmpty(),
                onMenuClick = {
                    actionHandler.handle(SelectNodeScreenAction.ShowMenuItems(menuItems))
                }
            )
        )
    }
}
//endregion TOOLBAR
//============================================================

//=========================== DI ==============================
//region DI
private val LocalSelectNodeActionHandler: ProvidableCompositionLocal<SelectNodeActionHandler> =
    staticCompositionLocalOf { error("SelectNodeActionHandler is not provided") }

//endregion DI
//========================== DI ENDS ==========================

//=========================== PREVIEW =============================
//region PREVIEW
@PreviewLightDark
@Composable
private fun SelectNodeScreenPreview() {
    AppThemePreview {
        // With SEARCH_RFID and isFilterVisible true, the preview shows the element filter button
        // rather than the RFID one.
        SelectNodeScreen(
            routeDestination = ToirRouteDestination.SEARCH_RFID,
            checklistLogId = null,
            unitGroupId = null,
            unitId = null,
            isFilterVisible = true,
            isSkipButtonVisible = true,
            isSelectMode = false,
            viewModel = getPreviewViewModel(),
            screenState = getPreviewScreenState()
        )
    }
}

/**
 * Every action is a no-op; only the pager, backed by previewNodes, feeds the preview.
 */
private fun getPreviewViewModel() = object : SelectNodeViewModel() {
    override val searchValue: String? = null
    override val nodePagerFlow: Flow<PagingData<Node>> =
        PreviewHelper.getPagerAdapter(previewNodes).flow
    override val menuItems: List<NodeBookAdditionalMenuItem>
        get() = listOf()

    override fun applyToirElementFilter(filter: ToirElementFilter) = Unit
    override fun applyRfidFilter(filter: NodeRfidFilter) = Unit
    override fun selectNodeItem(node: Node) = Unit
    override fun selectNodeFromList(node: Node) = Unit
    override fun onBarcodeScanned(barcodeData: BarcodeData) = Unit
    override fun changeSearchText(searchValue: String?) = Unit
    override fun onNfcRead(nfcData: NfcData) = Unit
    override fun onRfidRead(rfidData: RfidData) = Unit
    override fun updateList() = Unit
    override fun unloadImages() = Unit
}

private fun getPreviewScreenState() =
    object : SelectNodeScreenState {
        // canSkip is true so the preview also renders the footer skip button.
        override val canSkip: Boolean = true
        override val selectedRfidFilter: NodeRfidFilter = NodeRfidFilter.ALL_DATA
        override fun updateSelectedRfidFilter(filter: NodeRfidFilter) = Unit
    }

private val previewUnit = ToirUnit(
    id = "unit_id_1",
    name = "Станок из группы",
    unitGroupId = "group_id_123",
    unitGroup = UnitGroup(
        id = "1",
        name = "Группа 1"
    ),
    classId = "class_id_1",
    classMeasure = ClassMeasure(
        id = "1",
        classId = "1",
        measure = Measure(
            id = "1",
            name = "шт"
        )
    ),
    attributes = listOf(
        UnitAttribute(
            id = "1",
            name = "Attr1",
            attributeValue = UnitAttributeValue(
                id = "1",
                classAttributeId = "1",
                value = "123"
            )
        ),
        UnitAttribute(
            id = "2",
            name = "Attr2",
            attributeValue = UnitAttributeValue(
                id = "1",
                classAttributeId = "1",
                value = "321"
            )
        )
    )
)

/**
 * One node is enough to make itemCount greater than zero, so the preview renders the list branch
 * instead of the placeholder.
 */
private val previewNodes = listOf(
    Node(
        id = "node_id_1",
        name = "Узел станка",
        unitId = "unit_id_1",
        unit = previewUnit,
        classId = "class_id_1",
        classMeasure = ClassMeasure(
            id = "1",
            classId = "1",
            measure = Measure(
                id = "1",
                name = "шт"
            )
        ),
        attributes = listOf(
            NodeAttribute(
                id = "1",
                name = "Attr1",
                attributeValue = NodeAttributeValue(
                    id = "1",
                    classAttributeId = "1",
                    numberValue = "123"
                )
            ),
            NodeAttribute(
                id = "2",
                name = "Attr2",
                attributeValue = NodeAttributeValue(
                    id = "1",
                    classAttributeId = "1",
                    numberValue = "321"
                )
            )
        )
    )
)
//endregion PREVIEW
//=========================== PREVIEW ENDS =============================
