/*
 * Shows repair documents on a Compose screen with a loading view, pull-to-refresh, a swipe menu on
 * each card and an optional footer button that unloads all of them. RepairListScreen gets its view
 * model from Koin, passing the checklist id as a parameter. It then builds the action,
 * bottom-sheet, view-model-event and notification handlers, and passes the action handler down
 * through a composition local that the footer and list composables read. Gestures become
 * RepairListScreenAction values sent to that handler. The view model's eventFlow is collected into
 * the other handlers for as long as the screen stays composed, and the toolbar is set up again
 * whenever the menu flag, filter or list size changes.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.logsList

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
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.constraintlayout.compose.ConstraintLayout
import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.theme.AppTheme
import com.galnodex.component.theme.LocalResources
import com.galnodex.component.ui.element.button.AppButton
import com.galnodex.component.ui.element.card.AppCardBox
import com.galnodex.component.ui.element.card.CardListItem
import com.galnodex.component.ui.element.indicator.LoadDataIndicator
import com.galnodex.component.ui.element.placeholder.DataNotFoundPlaceholder
import com.galnodex.component.ui.element.refresh.AppPullRefresh
import com.galnodex.component.ui.element.rewealswipe.RevealSwipeCardListItem
import com.galnodex.component.ui.element.rewealswipe.RevealSwipeItem
import com.galnodex.component.ui.element.rewealswipe.rememberRevealSwipeState
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.core.bus.AppBackHandler
import com.galnodex.datamobile.toir.data.models.toir.Node
import com.galnodex.datamobile.toir.data.models.toir.RepairDoc
import com.galnodex.datamobile.toir.data.models.toir.RepairPhoto
import com.galnodex.datamobile.toir.data.models.toir.Unit as ToirUnit
import com.galnodex.datamobile.toir.domain.enums.DocListFilterStatus
import com.galnodex.datamobile.toir.domain.enums.ExchangeStatus
import com.galnodex.datamobile.toir.domain.enums.toir.RepairDocStatus
import com.galnodex.datamobile.toir.extensions.timestampInSeconds
import com.galnodex.datamobile.toir.theme.LocalScreenState
import com.galnodex.datamobile.toir.theme.LocalToolbarState
import com.galnodex.datamobile.toir.theme.preview.AppThemePreview
import com.galnodex.datamobile.toir.ui.base.ActionHandlerScreen
import com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.logsList.handler.RepairListActionHandler
import com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.logsList.handler.rememberRepairListActionHandler
import com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.logsList.handler.rememberRepairListScreenBottomSheetHandler
import com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.logsList.handler.rememberRepairListScreenNotificationHandler
import com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.logsList.handler.rememberRepairListViewModelEventHandler
import com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.logsList.view.RepairListItemMenuItem
import com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.logsList.view.setupRepairsToolbar
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import kotlinx.coroutines.launch

/**
 * Content composables read the action handler from here instead of taking it as a parameter;
 * without a provider they get LocalRepairListActionHandlerDefault. A static local recomposes the
 * whole subtree when its value changes, so it suits a handler that is remembered and stays the
 * same.
 */
private val LocalRepairListActionHandler =
    staticCompositionLocalOf(LocalRepairListActionHandlerDefault)

// -------------------------------------------------------------------------------------------------

@Composable
fun RepairListScreen(
    checklistLogId: String? = null,
    model: RepairListViewModel = koinViewModel { parametersOf(checklistLogId) },
    state: RepairListScreenState = model.screenState,
) {
    // Screen and toolbar state come from composition locals, so they are shared with the
    // surrounding host rather than owned by this screen.
    val screenState = LocalScreenState.current
    val toolbarState = LocalToolbarState.current
    val resources = LocalResources.current
    val coroutineScope = rememberCoroutineScope()
    // Both the list and setupRepairsToolbar receive this same list state, so the toolbar can react
    // to the list's scroll position.
    val listState = rememberLazyListState()

    // Created before the action handler because the action handler's callback captures it.
    val bottomSheetHandler = rememberRepairListScreenBottomSheetHandler(
        screenState = state,
        coroutineScope = coroutineScope
    )

    // The trailing lambda receives the handler and an event, and launches handleBottomSheetEvent
    // on the screen's coroutine scope, so bottom-sheet work runs asynchronously and is cancelled
    // when the screen leaves composition.
    val eventHandler = rememberRepairListActionHandler(
        viewModel = model,
        screenState = state
    ) { actionHandler, event ->
        coroutineScope.launch { handleBottomSheetEvent(bottomSheetHandler, event, actionHandler) }
    }

    val viewModeEventHandler = rememberRepairListViewModelEventHandler(screenState = state)
    val notificationHandler = rememberRepairListScreenNotificationHandler()

    // Keyed on Unit, so it runs once when the screen enters composition and turns off scanning and
    // the floating scan button on the shared screen state.
    LaunchedEffect(Unit) {
        screenState.run {
            isCanScan = false
            isHasSoftFloatingScanButton = false
        }
    }

    // Restarts whenever any key changes; for example, a list growing from 3 to 4 items sets the
    // toolbar up again with size 4. A change to list contents that keeps the size does not restart
    // it.
    LaunchedEffect(
        state.hasToolbarMenu, state.filter, state.repairsList.size,
    ) {
        setupRepairsToolbar(
            toolbarState,
            resources.getString(R.string.title_repair_list),
            listState,
            resources,
            state.hasToolbarMenu,
            state.repairsList.size,
            state.filter,
            eventHandler
        )
    }

    // collect suspends for the life of this effect, so events are handled until the screen leaves
    // composition and the effect is cancelled; the collector object is built once.
    LaunchedEffect(Unit) {
        model.eventFlow.collect(
            RepairListEventCollector(
                viewModeEventHandler,
                eventHandler,
                notificationHandler
            )
        )
    }

    // Back presses are routed to the action handler as HandleBackPressed, and the lambda yields
    // true on every press.
    AppBackHandler { eventHandler.handle(RepairListScreenAction.HandleBackPressed); true }

    // Sent once on first composition. Effects start in composition order, so the eventFlow
    // collector above is launched before Init is handled.
    LaunchedEffect(Unit) { eventHandler.handle(RepairListScreenAction.Init) }

    // Everything inside reads eventHandler through LocalRepairListActionHandler.
    ActionHandlerScreen(LocalRepairListActionHandler provides eventHandler) {
        RepairListScreenContent(
            Modifier
                .fillMaxSize()
                .padding(AppTheme.paddings.content.values()),
            state,
            listState
        )
    }
}

// -------------------------------------------------------------------------------------------------

@Composable
private fun RepairListScreenContent(
    modifier: Modifier,
    state: RepairListScreenState,
    listState: LazyListState
) {
    // Two references are laid out here: the body above and the footer at the bottom.
    ConstraintLayout(
        modifier = modifier
    ) {
        val (body, footer) = createRefs()

        // RepairListFooterConstraints limits the body to the space above the footer, so the
        // list scrolls behind its own bounds and never goes under the button.
        BodyContent(
            Modifier.constrainAs(body, RepairListFooterConstraints(footer)), state, listState
        )
        // When canUnloadAll is false the footer column has no children, so it takes no height and
        // the body gets the whole space; the white background keeps the button area opaque.
        FooterContent(
            Modifier.fillMaxWidth()
                .background(Color.White)
                .constrainAs(footer, RepairListBottomConstraints), state
        )
    }
}

@Composable
private fun FooterContent(modifier: Modifier, state: RepairListScreenState) {
    val res = LocalResources.current
    val eventHandler = LocalRepairListActionHandler.current

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (state.canUnloadAll) {
            // The button does not unload anything itself; it sends an action asking for
            // confirmation first.
            AppButton(
                modifier = Modifier.fillMaxWidth(),
                text = res.getString(R.string.action_menu_repair_unload_all_button),
                onClick = {
                    eventHandler.handle(
                        RepairListScreenAction.ShowConfirmToUnloadAll
                    )
                },
                style = AppTheme.style.button.positiveFilled()
            )
        }
    }
}

@Composable
private fun BodyContent(modifier: Modifier, state: RepairListScreenState, listState: LazyListState) {
    // Animates the switch between content states; the label is only used by tooling.
    AnimatedContent(
        targetState = state.contentState,
        modifier = modifier,
        label = ""
    ) {
        // Branches on the target state that AnimatedContent passes in, not on state.contentState,
        // so outgoing content keeps its own branch while the transition plays.
        when (it) {
            RepairListScreenState.ContentState.CONTENT -> {
                DataContent(
                    Modifier
                        .fillMaxWidth(), state, listState
                )
            }

            // Only CONTENT and LOADING have a view; any other content state renders an empty slot.
            RepairListScreenState.ContentState.LOADING -> {
                LoadingContent()
            }

            else -> {
                // Other states show no content
            }
        }
    }
}

@Composable
private fun LoadingContent() {
    // Aligned to the top centre with its own theme padding, so the indicator sits near the top
    // instead of in the middle of the screen.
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
private fun DataContent(modifier: Modifier, state: RepairListScreenState, listState: LazyListState) {
    val eventHandler = LocalRepairListActionHandler.current
    val resources = LocalResources.current

    // The empty-list placeholder is also inside the refresh container, so a pull still sends
    // RefreshRepairs when there are no repairs.
    AppPullRefresh(
        modifier = modifier,
        isRefreshing = state.contentState == RepairListScreenState.ContentState.LOADING,
        onRefresh = { eventHandler.handle(RepairListScreenAction.RefreshRepairs) },
        content = {
            if (state.repairsList.isEmpty()) DataNotFoundPlaceholder(
                Modifier.fillMaxSize(),
                resources.getString(R.string.state_data_not_found)
            ) else RepairListContent(Modifier.fillMaxSize(), listState, state)
        }
    )
}

@Composable
private fun RepairListContent(
    modifier: Modifier, state: LazyListState, modelState: RepairListScreenState
) {
    val eventHandler = LocalRepairListActionHandler.current

    // Receives the scroll state from RepairListScreen, which keeps the position across
    // recompositions and lets the toolbar observe it.
    LazyColumn(
        modifier = modifier,
        state = state,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The list is read once per build of the lazy content, and the item lambdas index into
        // that same list.
        val repairsList = modelState.repairsList
        // Items have no keys, so remembered state inside an item is tied to its index rather than
        // to a repair. Each entry is produced by invoking the value from RepairListItemContent
        // with the item scope and index.
        items(count = repairsList.size) { index ->
            RepairListItemContent(repairsList, modelState, eventHandler)(this, index)
        }
    }
}

@Composable
internal fun RepairItemView(
    modifier: Modifier,
    repair: RepairDoc,
    checklistLogId: String?,
    onSwipeMenuItemClick: (RepairListItemMenuItem) -> Unit,
    onRepairClick: () -> Unit
) {
    // Launched jobs use a scope that is cancelled when this item leaves composition.
    val coroutineScope = rememberCoroutineScope()
    val resources = LocalResources.current
    // Only an end-to-start swipe is allowed, which matches the menu being given only as
    // hiddenItemsEnd.
    val swipeState = rememberRevealSwipeState(setOf(DismissDirection.EndToStart))
    // A non-null checklistLogId means the list was opened for one checklist.
    val isOpenChecklist = checklistLogId != null
    val isRelatedToChecklist = isOpenChecklist && repair.checklistLogId == checklistLogId
    // UNLOAD is offered only for a COMPLETED repair that has no checklist link, and only when the
    // list is not opened for a checklist.
    val canUnload = repair.docStatus == RepairDocStatus.COMPLETED
            && repair.checklistLogId == null
            && !isOpenChecklist

    // The order of additions fixes the order of revealed buttons. Example: with no checklist open
    // and a COMPLETED repair with no link, the menu is [UNLOAD, DELETE]. With checklist "A" open
    // and a repair linked to "A", it is [DELETE]. With no checklist open and a repair linked to
    // "B", it is empty.
    val menuItems = buildList {
        if (canUnload) add(RepairListItemMenuItem.UNLOAD)
        // With a checklist open, only repairs linked to that checklist can be deleted; otherwise
        // only repairs linked to no checklist can be.
        val canDelete = if (isOpenChecklist) isRelatedToChecklist else repair.checklistLogId == null
        if (canDelete) add(RepairListItemMenuItem.DELETE)
    }

    RevealSwipeCardListItem(
        modifier = modifier,
        state = swipeState,
        hiddenItemsEnd = buildList {
            // Each menu item becomes one revealed button whose background and tint come from its
            // colour pair.
            menuItems.forEach { menuItem ->
                add(
                    RevealSwipeItem(
                        icon = menuItem.icon,
                        color = menuItem.colorValue().secondary,
                        iconTint = menuItem.colorValue().primary,
                        onClick = {
                            coroutineScope.launch {
                                // Runs in the item's coroutine scope, so the swipe handling after
                                // a click continues past the click callback, and it is passed the
                                // menu item that was tapped.
                                repairItemSwipeClose(swipeState, onSwipeMenuItemClick, menuItem)
                            }
                        }
                    )
                )
            }
        },
        content = { RepairItemContent(resources, repair, onRepairClick) }
    )
}

@Composable
private fun RepairItemContent(resources: ResourcesProvider, repair: RepairDoc, onClick: () -> Unit) {
    // Tapping the card calls onRepairClick; the swipe buttons are handled separately in
    // RepairItemView.
    CardListItem(
        modifier = Modifier.fillMaxWidth(),
        onClick = onClick,
        content = {
            AppCardBox { RepairItemCardContent(repair, resources) }
        }
    )
}

// -------------------------------------------------------------------------------------------------

internal fun RepairDoc.getRepairInfoList(): MutableList<Pair<Int, String>> {
    // Each entry pairs a string resource id for the title with the text to show, in a fixed order:
    // unit, node, repair type, comment. Null or empty values are skipped. Example: unit "Unit 1",
    // node null, type name "" and comment "c" give [(title_repair_info_unit, "Unit 1"),
    // (title_repair_info_comment, "c")].
    val result = mutableListOf<Pair<Int, String>>()
    if (!unit?.name.isNullOrEmpty()) {
        // The !! relies on the check just above, which ruled out a null or empty name.
        result.add(R.string.title_repair_info_unit to unit?.name!!)
    }
    if (!node?.name.isNullOrEmpty()) {
        result.add(R.string.title_repair_info_node to node?.name!!)
    }
    if (!repairType?.name.isNullOrEmpty()) {
        result.add(R.string.title_repair_info_type to repairType?.name!!)
    }
    if (!comment.isNullOrEmpty()) {
        result.add(R.string.title_repair_info_comment to comment)
    }
    return result
}

// -------------------------------------------------------------------------------------------------

@Composable
@Preview(device = Devices.NEXUS_5, showBackground = true, showSystemUi = true)
private fun RepairListScreenPreview() {
    // The preview gives a model explicitly, so the koinViewModel default is never evaluated, and
    // the state argument falls back to the preview model's screenState.
    AppThemePreview {
        RepairListScreen(
            checklistLogId = null,
            model = getPreviewViewModel(getPreviewScreenState())
        )
    }
}

/**
 * Anonymous subclass whose actions all do nothing, so the screen can render in a preview without
 * data access or dependency injection.
 */
internal fun getPreviewViewModel(state: RepairListScreenState) = object : RepairListViewModel() {
    override val screenState: RepairListScreenState = state
    override fun init() {}
    override fun refreshRepairs() {}
    override fun requestCreateNewRepair() {}
    override fun deleteAllRepairs() {}
    override fun requestOpenRepair(repair: RepairDoc) {}
    override fun unloadPhotos(photos: MutableList<RepairPhoto>) {}
    override fun deleteRepair(repairDoc: RepairDoc) {}
    override fun handleMenuItemSelect(repairDoc: RepairDoc, menuItem: RepairListItemMenuItem) {}
    override fun requestUnloadAllRepairs() {}
    override fun changeFilter(filter: DocListFilterStatus) {}
}

/**
 * A fixed state showing CONTENT with five sample docs, the IN_WORK filter, the toolbar menu and
 * the unload-all button. Its update functions do nothing, so preview interactions never change
 * what is shown.
 */
internal fun getPreviewScreenState() = object : RepairListScreenState() {
    override var checklistLogId: String? = null
    override val contentState = RepairListScreenState.ContentState.CONTENT
    // Kept as a snapshot state list so the screen reads it as observable Compose state.
    override val repairsList = previewRepairDocs.toMutableStateList()
    override val filter: DocListFilterStatus = DocListFilterStatus.IN_WORK
    override fun setContentStateUsual() {}
    override fun setContentStateLoading() {}
    override val hasToolbarMenu: Boolean = true
    override fun updateFiler(filter: DocListFilterStatus) {}
    override fun updateRepairsList(repairsList: List<RepairDoc>) {}
    override val canUnloadAll: Boolean = true
}

/**
 * dateFinish is date plus 86400 seconds, which is one day. Each timestampInSeconds()
 * call is evaluated separately, so neighbouring values can differ by a second. Every sample is
 * NEW, so no UNLOAD entry appears. The fifth has no comment and shows three info lines.
 */
private val previewRepairDocs = listOf(
    RepairDoc(
        id = "111-a204688d-d547-11e9-902b3454f96d",
        hasTask = false,
        number = "DMR-12",
        date = timestampInSeconds(),
        dateFinish = timestampInSeconds() + 86400,
        unitId = "unit id 01",
        unit = ToirUnit(id = "unit id 01", name = "Unit 1", groupId = null, classId = null),
        nodeId = "node id 01",
        node = Node(id = "node id 01", name = "Node 1", unitId = "", classId = null),
        repairTypeId = "type id 01",
        defectLogId = "repair defectId 1",
        comment = "repair comment 1",
        exchangeStatus = ExchangeStatus.DOWNLOADED,
        docStatus = RepairDocStatus.NEW,
        createdAt = timestampInSeconds(),
        updatedAt = timestampInSeconds(),
        userId = "user id 01",
        startedAt = null,
        finishedAt = null
    ),
    RepairDoc(
        id = "222-a204688d-d547-11e9-902b3454f96d",
        hasTask = false,
        number = "DMR-13",
        date = timestampInSeconds(),
        dateFinish = timestampInSeconds() + 86400,
        unitId = "unit id 02",
        unit = ToirUnit(id = "unit id 02", name = "Unit 2", groupId = null, classId = null),
        nodeId = null,
        node = Node(id = "node id 02", name = "Node 2", unitId = "", classId = null),
        repairTypeId = "type id 02",
        defectLogId = "repair defectId 2",
        comment = "repair comment 2",
        exchangeStatus = ExchangeStatus.DOWNLOADED,
        docStatus = RepairDocStatus.NEW,
        createdAt = timestampInSeconds(),
        updatedAt = timestampInSeconds(),
        userId = null,
        startedAt = null,
        finishedAt = null
    ),
    RepairDoc(
        id = "333-a204688d-d547-11e9-902b3454f96d",
        hasTask = false,
        number = "DMR-14",
        date = timestampInSeconds(),
        dateFinish = timestampInSeconds() + 86400,
        unitId = "unit id 03",
        unit = ToirUnit(id = "unit id 03", name = "Unit 3", groupId = null, classId = null),
        nodeId = "node id 03",
        node = Node(id = "node id 02", name = "Node 2", unitId = "", classId = null),
        repairTypeId = "type id 03",
        defectLogId = "repair defectId 3",
        comment = "repair comment 3",
        exchangeStatus = ExchangeStatus.DOWNLOADED,
        docStatus = RepairDocStatus.NEW,
        createdAt = timestampInSeconds(),
        updatedAt = timestampInSeconds(),
        userId = "user id 03",
        startedAt = null,
        finishedAt = null
    ),
    RepairDoc(
        id = "444-a204688d-d547-11e9-902b3454f96d",
        hasTask = false,
        number = "DMR-15",
        date = timestampInSeconds(),
        dateFinish = timestampInSeconds() + 86400,
        unitId = "unit id 04",
        unit = ToirUnit(id = "unit id 04", name = "Unit 4", groupId = null, classId = null),
        nodeId = "node id 04",
        node = Node(id = "node id 04", name = "Node 4", unitId = "", classId = null),
        repairTypeId = "type id 04",
        defectLogId = "repair defectId 4",
        comment = "repair comment 4",
        exchangeStatus = ExchangeStatus.DOWNLOADED,
        docStatus = RepairDocStatus.NEW,
        createdAt = timestampInSeconds(),
        updatedAt = timestampInSeconds(),
        userId = "user id 04",
        startedAt = null,
        finishedAt = null
    ),
    RepairDoc(
        id = "555-a204688d-d547-11e9-902b3454f96d",
        hasTask = false,
        number = "DMR-16",
        date = timestampInSeconds(),
        dateFinish = timestampInSeconds() + 86400,
        unitId = "unit id 05",
        unit = ToirUnit(id = "unit id 05", name = "Unit 5", groupId = null, classId = null),
        nodeId = "node id 05",
        node = Node(id = "node id 05", name = "Node 5", unitId = "", classId = null),
        repairTypeId = "type id 05",
        defectLogId = "repair defectId 5",
        comment = null,
        exchangeStatus = ExchangeStatus.DOWNLOADED,
        docStatus = RepairDocStatus.NEW,
        createdAt = timestampInSeconds(),
        updatedAt = timestampInSeconds(),
        userId = "user id 05",
        startedAt = null,
        finishedAt = null
    )
)
