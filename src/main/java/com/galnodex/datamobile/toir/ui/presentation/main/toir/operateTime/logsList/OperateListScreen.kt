/*
 * Shows a pull-to-refresh list of operate logs, with a swipe menu on each row and an optional
 * unload-all footer, driven by a view model created through Koin with the optional checklist id as
 * a parameter. View model events arrive on eventFlow, and a collector passes them to the event,
 * action and notification handlers. User input becomes OperateListScreenAction values sent to the
 * action handler, which can ask the bottom-sheet handler to run in the screen's coroutine scope.
 * The action handler is published through a composition local, so nested composables can reach it
 * without it being passed down. Preview stubs at the end replace the view model and state with
 * fixed data.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.logsList

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.DismissDirection
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.theme.AppTheme
import com.galnodex.component.theme.LocalResources
import com.galnodex.component.ui.element.button.AppButton
import com.galnodex.component.ui.element.card.CardListItem
import com.galnodex.component.ui.element.card.AppCardBox
import com.galnodex.component.ui.element.indicator.LoadDataIndicator
import com.galnodex.component.ui.element.placeholder.DataNotFoundPlaceholder
import com.galnodex.component.ui.element.refresh.AppPullRefresh
import com.galnodex.component.ui.element.rewealswipe.RevealSwipeItem
import com.galnodex.component.ui.element.rewealswipe.RevealSwipeCardListItem
import com.galnodex.component.ui.element.rewealswipe.rememberRevealSwipeState
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.core.bus.AppBackHandler
import com.galnodex.datamobile.toir.data.models.toir.OperateLog
import com.galnodex.datamobile.toir.data.models.toir.OperatePhoto
import com.galnodex.datamobile.toir.domain.enums.DocListFilterStatus
import com.galnodex.datamobile.toir.domain.enums.ExchangeStatus
import com.galnodex.datamobile.toir.extensions.timestampInSeconds
import com.galnodex.datamobile.toir.theme.LocalScreenState
import com.galnodex.datamobile.toir.theme.LocalToolbarState
import com.galnodex.datamobile.toir.theme.preview.AppThemePreview
import com.galnodex.datamobile.toir.ui.base.ActionHandlerScreen
import com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.logsList.handler.OperateListActionHandler
import com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.logsList.handler.rememberOperateListActionHandler
import com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.logsList.handler.rememberOperateListScreenBottomSheetHandler
import com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.logsList.handler.rememberOperateListScreenNotificationHandler
import com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.logsList.handler.rememberOperateListViewModelEventHandler
import com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.logsList.view.OperateListItemMenuItem
import com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.logsList.view.setupOperatesToolbar
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Holds the screen's action handler for the composables below OperateListScreen. It is provided
 * once at the ActionHandlerScreen call, so reading it from a composable outside that subtree
 * reaches the default factory and throws.
 */
private val LocalOperateListActionHandler =
    staticCompositionLocalOf<OperateListActionHandler> {
        error("No OperateListActionHandler provided")
    }

/**
 * Entry point of the screen. checklistLogId reaches the view model only through Koin's
 * parametersOf. screenState defaults to the view model's own state, so callers that pass a view
 * model, such as the previews, also get its state.
 */
@Composable
fun OperateListScreen(
    checklistLogId: String? = null,
    viewModel: OperateListViewModel = koinViewModel(parameters = { parametersOf(checklistLogId) }),
    screenState: OperateListScreenState = viewModel.screenState
) {
    val appScreenState = LocalScreenState.current
    val toolbarState = LocalToolbarState.current
    val provider = LocalResources.current
    val coroutineScope = rememberCoroutineScope()
    val lazyListState = rememberLazyListState()
    val viewModelEventHandler = rememberOperateListViewModelEventHandler(screenState)
    val notificationHandler = rememberOperateListScreenNotificationHandler()
    val bottomSheetHandler = rememberOperateListScreenBottomSheetHandler(screenState, coroutineScope)
    // The bottom-sheet callback receives the action handler back as an argument. It launches in
    // the remembered scope, so the sheet runs in a coroutine of its own and is cancelled when the
    // screen leaves composition.
    val actionHandler =
        rememberOperateListActionHandler(
            viewModel = viewModel,
            screenState = screenState,
            onRequestBottomSheet = { actionHandler, event ->
                coroutineScope.launch {
                    bottomSheetHandler.handle(event, actionHandler)
                }
            }
        )

    // Keyed on Unit, so it runs once when the screen enters composition and turns scanning and the
    // floating scan button off for as long as this screen is shown.
    LaunchedEffect(Unit) {
        appScreenState.isCanScan = false
        appScreenState.isHasSoftFloatingScanButton = false
    }

    // Rebuilds the toolbar whenever the menu flag, the filter or the list size changes. For
    // example, deleting one of five logs changes the count from 5 to 4, which re-runs this effect
    // so the toolbar shows the new count.
    LaunchedEffect(screenState.hasToolbarMenu, screenState.filter, screenState.operatesList.count()) {
        setupOperatesToolbar(
            toolbarState = toolbarState,
            title = provider.getString(R.string.title_operate_log_list),
            lazyListState = lazyListState,
            resourcesProvider = provider,
            countOfDocs = screenState.operatesList.count(),
            filter = screenState.filter,
            hasMenu = screenState.hasToolbarMenu,
            actionHandler = actionHandler
        )
    }

    // Collects view model events for as long as the screen stays in composition. One collector
    // object dispatches each event to the event, action and notification handlers.
    LaunchedEffect(Unit) {
        viewModel.eventFlow.collect(
            OperateListEventCollector(viewModelEventHandler, actionHandler, notificationHandler)
        )
    }

    // Back presses are turned into a HandleBackPressed action, so the action handler decides what
    // going back means on this screen.
    AppBackHandler {
        actionHandler.handle(OperateListScreenAction.HandleBackPressed)
        true
    }

    // Sends Init once on entry. It is declared after the effect that starts collecting eventFlow,
    // and effects are launched in composition order.
    LaunchedEffect(Unit) {
        actionHandler.handle(OperateListScreenAction.Init)
    }

    // Binds the action handler to LocalOperateListActionHandler for all content below. The footer,
    // the data list and the rows read it from here.
    ActionHandlerScreen(
        value = LocalOperateListActionHandler provides actionHandler
    ) {
        OperateListScreenContent(
            modifier = Modifier
                .fillMaxSize()
                .padding(AppTheme.paddings.content.values()),
            state = screenState,
            lazyListState = lazyListState
        )
    }
}

@Composable
private fun OperateListScreenContent(
    modifier: Modifier,
    state: OperateListScreenState,
    lazyListState: LazyListState
) {
    // The body is constrained between the top of the parent and the top of the footer, with
    // fillToConstraints height, so the list takes whatever space the footer leaves. When the
    // footer has no button it has no height, and the body reaches the bottom.
    ConstraintLayout(
        modifier = modifier
    ) {
        val (body, footer) = createRefs()

        BodyContent(
            modifier = Modifier.constrainAs(body) {
                top.linkTo(parent.top)
                bottom.linkTo(footer.top)
                height = Dimension.fillToConstraints
            },
            state = state,
            lazyListState = lazyListState
        )

        FooterContent(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = Color.White)
                .constrainAs(footer) {
                    bottom.linkTo(parent.bottom)
                },
            state = state
        )
    }
}

@Composable
private fun FooterContent(
    modifier: Modifier,
    state: OperateListScreenState
) {
    val provider = LocalResources.current
    val handler = LocalOperateListActionHandler.current

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The button appears only while the state allows unloading all logs. A tap asks for
        // confirmation and does not unload anything directly.
        if (state.canUnloadAll)
            AppButton(
                modifier = Modifier.fillMaxWidth(),
                text = provider.getString(R.string.action_menu_operate_log_unload_all_button),
                style = AppTheme.style.button.positiveFilled(),
                onClick = {
                    handler.handle(OperateListScreenAction.ShowConfirmToUnloadAllOperates)
                }
            )
    }
}

@Composable
private fun BodyContent(
    modifier: Modifier,
    state: OperateListScreenState,
    lazyListState: LazyListState
) {
    // The branch is chosen from the lambda's own argument, not from state.contentState, so content
    // that is animating out keeps rendering its own state during the transition. Any content state
    // other than LOADING and CONTENT renders nothing.
    return AnimatedContent(
        targetState = state.contentState, modifier = modifier, label = ""
    ) {
        when (it) {
            OperateListScreenState.ContentState.LOADING -> LoadingContent()
            OperateListScreenState.ContentState.CONTENT -> DataContent(
                modifier = Modifier.fillMaxWidth(),
                state = state,
                lazyListState = lazyListState
            )

            else -> {}
        }
    }
}

@Composable
private fun LoadingContent() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(AppTheme.paddings.loadDataIndicator.values()),
        contentAlignment = Alignment.TopCenter
    ) {
        LoadDataIndicator()
    }
}

@Composable
private fun DataContent(
    modifier: Modifier,
    state: OperateListScreenState,
    lazyListState: LazyListState,
) {
    val handler = LocalOperateListActionHandler.current

    // The refresh indicator is driven by the LOADING content state, and a pull sends
    // RefreshOperateLogs. The view model is then expected to move the state back out of LOADING.
    AppPullRefresh(
        modifier = modifier,
        isRefreshing = state.contentState == OperateListScreenState.ContentState.LOADING,
        onRefresh = { handler.handle(OperateListScreenAction.RefreshOperateLogs) },
        content = {
            if (state.operatesList.isEmpty()) {
                val provider = LocalResources.current
                DataNotFoundPlaceholder(
                    Modifier.fillMaxSize(),
                    text = provider.getString(R.string.state_data_not_found),
                )
            } else {
                OperateListContent(
                    modifier = Modifier.fillMaxSize(),
                    state = state,
                    lazyListState = lazyListState,
                )
            }
        }
    )
}

@Composable
private fun OperateListContent(
    modifier: Modifier,
    state: OperateListScreenState,
    lazyListState: LazyListState,
) {
    val handler = LocalOperateListActionHandler.current

    LazyColumn(
        modifier = modifier,
        state = lazyListState,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Rows are addressed by index with no key. OperateItemContent builds a row renderer from
        // the list, state and handler, and it is invoked with the item scope as receiver and the
        // current index.
        items(state.operatesList.size) { index ->
            OperateItemContent(state.operatesList, state, handler)(this, index)
        }
    }
}

/**
 * One swipeable row. It reveals actions only on an end-to-start swipe, and the available actions
 * depend on the log's checklist, the screen's checklist and the log's exchange status.
 */
@Composable
internal fun OperateItemView(
    modifier: Modifier,
    log: OperateLog,
    checklistLogId: String?,
    onSwipeMenuItemClick: (OperateListItemMenuItem) -> Unit,
    onOperateClick: () -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    val swipeState = rememberRevealSwipeState(
        setOf(
            DismissDirection.EndToStart
        )
    )
    val provider = LocalResources.current

    // Inside a checklist only its own logs can be deleted; outside, only logs without a checklist.
    // Unloading is offered only for finished logs without a checklist when no checklist is open.
    val menuItems = buildList {
        // Worked cases: with screen checklist "A", a log in "A" gets DELETE only, while a log in
        // "B" or in no checklist gets nothing. With no screen checklist, a log without a checklist
        // gets DELETE, plus UNLOAD if it is FINISHED, and a log in "A" gets nothing.
        val isSelectedChecklist = checklistLogId != null && log.checklistLogId == checklistLogId
        val isNoChecklistLog = log.checklistLogId == null
        val canUnload = log.exchangeStatus == ExchangeStatus.FINISHED
                && isNoChecklistLog && checklistLogId == null

        // let returns a non-null Boolean here, so the elvis fallback applies only when the screen
        // has no checklist id. DELETE is added before UNLOAD, which fixes the order of the
        // revealed buttons.
        if (checklistLogId?.let { isSelectedChecklist } ?: isNoChecklistLog)
            add(OperateListItemMenuItem.DELETE)
        if (canUnload) add(OperateListItemMenuItem.UNLOAD)
    }
    // Each menu item becomes one revealed button. Its background uses the secondary color of the
    // item's color pair and its icon uses the primary color.
    val swipeActions = menuItems.map { menuItem ->
        RevealSwipeItem(
            icon = menuItem.icon,
            color = menuItem.colorValue().secondary,
            iconTint = menuItem.colorValue().primary,
            onClick = {
                coroutineScope.launch {
                    // The row closes first, then the menu action runs.
                    selectSwipeMenuItem(swipeState, onSwipeMenuItemClick, menuItem)
                }
            }
        )
    }

    // The actions are placed at the end edge, which is the side exposed by the single allowed
    // EndToStart swipe direction.
    RevealSwipeCardListItem(
        modifier = modifier,
        state = swipeState,
        hiddenItemsEnd = swipeActions,
        content = {
            OperateItemCard(
                provider = provider,
                log = log,
                onClick = onOperateClick
            )
        },
    )
}

@Composable
private fun OperateItemCard(
    provider: ResourcesProvider,
    log: OperateLog,
    onClick: () -> Unit
) {
    CardListItem(
        modifier = Modifier.fillMaxWidth(),
        onClick = onClick,
        content = {
            AppCardBox {
                OperateItemCardContent(operateLog = log, resourcesProvider = provider)
            }
        }
    )
}

/**
 * Builds the card's label and value pairs in the fixed order unit, node, comment, skipping any
 * value that is null or empty. The calls use plain let rather than ?.let, so a missing unit or
 * node reaches isNullOrEmpty as null and is skipped there. Example: a unit named "U1", no node and
 * the comment "" give a single pair with the unit label.
 */
internal fun getOperateInfoList(
    operateLog: OperateLog
): List<Pair<Int, String>> {
    return buildList {
        operateLog.unit?.name.let { unitName ->
            if (!unitName.isNullOrEmpty())
                add(
                    (R.string.title_operate_log_info_unit to unitName)
                )
        }

        operateLog.node?.name.let { nodeName ->
            if (!nodeName.isNullOrEmpty())
                add(
                    (R.string.title_operate_log_info_node to nodeName)
                )
        }

        operateLog.comment.let { comment ->
            if (!comment.isNullOrEmpty())
                add(
                    (R.string.title_operate_log_info_comment to comment)
                )
        }
    }
}

/**
 * A view model is passed in, so koinViewModel is not called and checklistLogId does not reach any
 * view model. Here it only affects which swipe actions each row offers.
 */
@Preview(showBackground = true)
@Composable
private fun OperateListScreenPreview() {
    AppThemePreview {
        OperateListScreen(
            checklistLogId = "",
            viewModel = getPreviewViewModel(
                state = getPreviewScreenState(
                    list = previewOperates.toMutableStateList()
                )
            )
        )
    }
}

/**
 * An empty list with CONTENT state exercises the not-found placeholder branch of DataContent.
 */
@Preview(showBackground = true)
@Composable
private fun OperateListScreenEmptyPreview() {
    AppThemePreview {
        OperateListScreen(
            checklistLogId = "",
            viewModel = getPreviewViewModel(
                state = getPreviewScreenState(
                    list = mutableStateListOf()
                )
            )
        )
    }
}

/**
 * Stub view model whose state is fixed and whose operations all do nothing, so actions from the
 * previewed screen have no effect.
 */
internal fun getPreviewViewModel(
    state: OperateListScreenState
): OperateListViewModel {
    return object : OperateListViewModel() {
        override val screenState: OperateListScreenState = state

        override fun init() = Unit

        override fun requestOpenOperateLog(operate: OperateLog) = Unit

        override fun requestCreateNewOperateLog() = Unit

        override fun handleMenuItemSelect(operate: OperateLog, menuItem: OperateListItemMenuItem) =
            Unit

        override fun changeFilter(filter: DocListFilterStatus) = Unit

        override fun refreshOperateLogs() = Unit

        override fun requestUnloadAllOperateLogs() = Unit

        override fun deleteOperateLog(operateLog: OperateLog) = Unit

        override fun deleteAllOperateLogs() = Unit

        override fun unloadPhotos(photos: List<OperatePhoto>) = Unit
    }
}

/**
 * Stub state fixed to CONTENT, with the toolbar menu and the unload-all button enabled. Its update
 * methods do nothing, so the previewed screen never leaves this state.
 */
internal fun getPreviewScreenState(
    list: SnapshotStateList<OperateLog>
): OperateListScreenState {
    return object : OperateListScreenState() {
        override val contentState = OperateListScreenState.ContentState.CONTENT
        override val operatesList = list
        override val filter: DocListFilterStatus = DocListFilterStatus.IN_WORK
        override val hasToolbarMenu = true
        override val canUnloadAll: Boolean = true

        override val checklistLogId: String? = null

        override fun setLoadingContentState() = Unit

        override fun setUsualContentState() = Unit

        override fun updateFilter(filter: DocListFilterStatus) = Unit

        override fun updateOperatesList(operatesList: List<OperateLog>) = Unit
    }
}

/**
 * Sample logs mix DOWNLOADED and UNLOADED statuses, and none is FINISHED, so previews never offer
 * UNLOAD. The second log has no node id and the fifth has no comment. createdAt is evaluated once,
 * when this list is first initialized.
 */
internal val previewOperates = listOf(
    OperateLog(
        id = "111-a204688d-d547-11e9-902b3454f96d",
        userId = "user id 01",
        exchangeStatus = ExchangeStatus.DOWNLOADED,
        createdAt = timestampInSeconds(),
        comment = "Operate Log Comment 1",
        unitId = "unit id 01",
        nodeId = "node id 01",
        measureId = "measure id 01",
        operateValue = 15.3f,
    ),
    OperateLog(
        id = "222-a204688d-d547-11e9-902b3454f96d",
        userId = null,
        exchangeStatus = ExchangeStatus.DOWNLOADED,
        createdAt = timestampInSeconds(),
        comment = "Operate Log Comment 2",
        unitId = "unit id 02",
        nodeId = null,
        measureId = "measure id 02",
        operateValue = 6f,
    ),
    OperateLog(
        id = "333-a204688d-d547-11e9-902b3454f96d",
        userId = "user id 03",
        exchangeStatus = ExchangeStatus.UNLOADED,
        createdAt = timestampInSeconds(),
        comment = "Operate Log Comment 3",
        unitId = "unit id 03",
        nodeId = "node id 03",
        measureId = "measure id 03",
        operateValue = 18f,
    ),
    OperateLog(
        id = "444-a204688d-d547-11e9-902b3454f96d",
        userId = "user id 04",
        exchangeStatus = ExchangeStatus.DOWNLOADED,
        createdAt = timestampInSeconds(),
        comment = "Operate Log Comment 4",
        unitId = "unit id 04",
        nodeId = "node id 04",
        measureId = "measure id 04",
        operateValue = 22.5f,
    ),
    OperateLog(
        id = "555-a204688d-d547-11e9-902b3454f96d",
        userId = "user id 05",
        exchangeStatus = ExchangeStatus.DOWNLOADED,
        createdAt = timestampInSeconds(),
        comment = null,
        unitId = "unit id 05",
        nodeId = "node id 05",
        measureId = "measure id 05",
        operateValue = 199.99f,
    )
)
