/*
 * Shows a paged, pull-to-refresh list of nodes to choose from and sends scanner reads to a view
 * model. SelectNodeScreen gets a Koin view model and its handlers, sets the shared screen and
 * toolbar state once, then starts two collectors. Barcode, NFC and RFID events from the activity
 * bus go to the view model. View-model events go to the model event handler, which is given the
 * action and notification handlers to call. The action handler is placed in a static composition
 * local, and the content composables read it for row clicks and the skip button, so they must be
 * composed inside ActionHandlerScreen.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectNode

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import com.galnodex.component.ui.element.indicator.PagingLoadDataIndicator
import com.galnodex.datamobile.toir.ui.presentation.main.toir.NodeCardView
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
 * Entry composable for node selection. The default view model is built from routeDestination and
 * unitId only. checklistLogId, unitGroupId and isSelectMode go only to the action handler.
 * isSkipButtonVisible only seeds the default screenState, so a caller that passes its own
 * screenState must set the skip flag there.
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
    // This scope is tied to this composition, so bottom-sheet coroutines started through it are
    // cancelled when the screen leaves composition.
    val coroutineScope = rememberCoroutineScope()
    val lazyListState = rememberLazyListState()
    //endregion

    //=================== HANDLERS =========================
    //region HANDLERS
    val bottomSheetHandler = rememberSelectNodeScreenBottomSheetHandler(
        screenState = screenState,
        coroutineScope = coroutineScope
    )

    // Bottom-sheet requests from the action handler are run in a new coroutine, so
    // handleBottomSheetEvent can suspend without blocking the caller of onRequestBottomSheet.
    val actionHandler = rememberSelectNodeActionHandler(
        viewModel = viewModel,
        routeDestination = routeDestination,
        checklistLogId = checklistLogId,
        unitGroupId = unitGroupId,
        unitId = unitId,
        isFilterVisible = isFilterVisible,
        isSelectMode = isSelectMode,
        onRequestBottomSheet = { handler, event ->
            coroutineScope.launch {
                handleBottomSheetEvent(bottomSheetHandler, event, handler)
            }
        }
    )

    val modelEventHandler = rememberSelectNodeViewModelEventHandler(
        screenState = screenState
    )

    // The method references of these handlers are passed to the view-model event collector below.
    // That lets one view-model event lead to a screen action, a notification, or both.
    val notificationHandler = rememberSelectNodeScreenNotificationHandler()
    //endregion

    LaunchedEffect(Unit) {
        // The Unit key means this block runs once each time the screen enters composition. So
        // these flags and the toolbar setup are applied only once, not on every recomposition.
        appScreenState.apply {
            isCanScan = true
            isHasSoftFloatingScanButton = true
        }
        // searchValue and menuItems are read from the view model once, when this effect starts.
        // Later changes to them do not reach the toolbar through this call.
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

    // The search-change hook only exists while the toolbar has a search object. Each new search
    // value it reports is passed to the view model, which is expected to drive the paged query.
    appToolbarState.search?.let {
        ChangedEffect(it.searchValue) { newValue ->
            viewModel.changeSearchText(newValue)
        }
    }
    //==========================================================

    //============ ACTIVITY EVENT BUS COLLECTOR =============
    LaunchedEffect(Unit) {
        // Only barcode, NFC and RFID events are passed on. Every other bus event is ignored here.
        // The collection runs until the screen leaves composition.
        bus.eventFlow.collect { event ->
            when (event) {
                is ActivityEvent.BarcodeScanned -> viewModel.onBarcodeScanned(event.barcodeData)
                is ActivityEvent.NfcRead -> viewModel.onNfcRead(event.nfcData)
                is ActivityEvent.RfidRead -> viewModel.onRfidRead(event.rfidData)
                else -> Unit
            }
        }
    }
    //==========================================================

    //============== MODEL EVENTS COLLECTOR ====================
    LaunchedEffect(Unit) {
        // Every view-model event goes through the model event handler, and it decides which of the
        // two handler callbacks to call.
        viewModel.eventFlow.collect { event ->
            modelEventHandler.handle(
                event,
                actionHandler::handle,
                notificationHandler::handle
            )
        }
    }
    //==========================================================

    ActionHandlerScreen(
        LocalSelectNodeActionHandler provides actionHandler
    ) {
        // Composed inside ActionHandlerScreen so that LocalSelectNodeActionHandler resolves for
        // the list rows and the skip button. Reading it outside this provider fails with the error
        // in its default factory.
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
    // The flow is remembered without a key, so recompositions keep collecting the same pager
    // instead of restarting it.
    val pagerItems = nodePager.collectAsLazyPagingItems()
    // The state is rebuilt only when the refresh load state changes. It drives the pull-refresh
    // indicator and does not track append loading.
    val isRefreshing by remember(pagerItems.loadState.refresh) {
        derivedStateOf {
            pagerItems.loadState.isRefreshLoading()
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
        isRefreshing = isRefreshing,
        onRefresh = { pagerItems.tryRefresh() },
        content = {
        if (pagerItems.itemCount > 0) {
            // The list layout is used only when at least one item is loaded. With zero items the
            // screen shows either nothing or the not-found placeholder.
            ConstraintLayout(
                modifier = Modifier.fillMaxSize()
            ) {
                val (elementsRef, footerRef) = createRefs()
                // The list ends above the skip button when skipping is allowed
                val canSkip = screenState.canSkip
                ElementsContent(
                    modifier = Modifier.constrainAs(elementsRef) {
                        top.linkTo(parent.top)
                        if (canSkip) {
                            bottom.linkTo(footerRef.top)
                        } else {
                            bottom.linkTo(parent.bottom)
                        }
                        // With fillToConstraints, the list height is the span between its top and
                        // bottom anchors. When skipping is allowed, the last rows therefore scroll
                        // above the footer button instead of under it.
                        height = Dimension.fillToConstraints
                    },
                    items = pagerItems,
                    lazyListState = lazyListState
                )
                // The footer is composed only when canSkip is true. Its reference still exists
                // when canSkip is false, but the list is then tied to parent.bottom and does not
                // depend on it.
                if (canSkip) {
                    FooterSkipButton(
                        modifier = Modifier.constrainAs(footerRef) {
                            bottom.linkTo(parent.bottom)
                        },
                        onSkipClick = {
                            actionHandler.handle(SelectNodeScreenAction.SkipThisStep)
                        }
                    )
                }
            }
        } else {
            // While isLoading reports a load in progress and no items exist, nothing is drawn
            // except the pull-refresh indicator. The placeholder appears only after loading ends
            // with zero items.
            if (!pagerItems.loadState.isLoading()) {
                DataNotFoundPlaceholder(
                    modifier = Modifier.fillMaxSize(),
                    text = LocalResources.current.getString(R.string.state_data_not_found)
                )
            }
        }
    })
    //endregion VIEW
    //==========================================================
}

@Composable
private fun ElementsContent(
    modifier: Modifier,
    items: LazyPagingItems<Node>,
    lazyListState: LazyListState,
) {
    // This is read here and passed down as a parameter, so each row does not look up the
    // composition local itself.
    val actionHandler = LocalSelectNodeActionHandler.current
    LazyColumn(
        state = lazyListState,
        modifier = modifier
    ) {
        // One slot is created per current item count. Slots whose data is not loaded yet still
        // exist but render empty, as SelectNodeItem shows.
        items(items.itemCount) { index ->
            SelectNodeItem(index, items, actionHandler)
        }
        // While the prefetch check reports a load, a loading row is added after the last item. It
        // disappears when the next page arrives.
        if (items.loadState.isPrefetchLoading()) {
            item {
                PagingLoadDataIndicator(modifier = Modifier.fillMaxWidth())
            }
        }
    }
}

/**
 * One node row; nothing is drawn while its page is still loading.
 */
@Composable
private fun LazyItemScope.SelectNodeItem(
    index: Int,
    lazyItems: LazyPagingItems<Node>,
    actionHandler: SelectNodeActionHandler,
) {
    // Indexing the paging items also tells the pager which position is being shown, and that is
    // what triggers loading the next pages as the user scrolls. The spacer sits inside the let
    // block, so unloaded slots take no height.
    lazyItems[index]?.let { node ->
        NodeCardView(
            modifier = Modifier.fillMaxWidth(),
            node = node,
            onClick = { actionHandler.handle(SelectNodeScreenAction.HandleSelectNode(node)) }
        )
        Spacer(Modifier.height(AppTheme.sizes.listSpacer))
    }
}

/**
 * A full-width primary button on a white box. It is only shown when screenState.canSkip is true,
 * and its click is sent as SkipThisStep.
 */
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
    // This is a plain function that changes the shared toolbar state, and it runs once from the
    // screen's launched effect. The composable lambdas passed to withAdditional and setupMenu
    // capture the arguments given at that moment.
    toolbarState.apply {
        title = ToirElementFilter.NODES.stringValue(resourcesProvider)
        isVisible = true
        // The scroll state is tied to this list, so the toolbar can react to scrolling of the node
        // list.
        scrollState = lazyListState

        // Search is expanded only when there is already a non-empty value. For example, null or ""
        // starts collapsed, while "abc" opens the search with that text.
        setupSearch(
            hasSearch = true,
            isExpanded = searchValue.isNullOrEmpty().not(),
            value = searchValue
        )

        // The lambda returns true after sending NavigateBack to the action handler.
        navigation.onBackClick = {
            actionHandler.handle(SelectNodeScreenAction.NavigateBack)
            true
        }

        withAdditional {
            // The same style is used for the button and its trailing icon, so both share the small
            // outlined look.
            val filterButtonStyle = AppTheme.style.button.outlined(
                size = ButtonSize.SMALL
            )
            // The two filter buttons exclude each other. If both flags are true, only the element
            // filter is shown. The RFID flag comes from routeDestination being SEARCH_RFID.
            if (isToirElementFilterVisible) {
                AppButton(
                    modifier = Modifier.padding(
                        horizontal = AppTheme.paddings.content.start
                    ),
                    text = ToirElementFilter.NODES.stringValue(resourcesProvider),
                    onClick = ToirElementFilterClick(actionHandler),
                    trailingContent = {
                        ToirFilterIcon(filterButtonStyle)
                    },
                    style = filterButtonStyle
                )
            } else if (isRfidFilterVisible) {
                // The label is read from screenState.selectedRfidFilter each time this content
                // composes, so it reflects the filter currently selected in the screen state.
                AppButton(
                    modifier = Modifier.padding(
                        horizontal = AppTheme.paddings.content.start
                    ),
                    text = screenState.selectedRfidFilter.stringValue(resourcesProvider),
                    onClick = RfidFilterClick(actionHandler),
                    trailingContent = {
                        RfidFilterIcon(filterButtonStyle)
                    },
                    style = filterButtonStyle
                )
            }
        }

        // The menu shows only when the list captured at setup is non-empty, and a click sends that
        // same list in ShowMenuItems.
        setupMenu(
            AppToolbarState.MenuData(
                isVisible = menuItems.isNotEmpty(),
                onClick = {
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

