/*
 * Shows the defect log list screen, either for a given checklist log or, when checklistLogId is
 * null, on its own. A view model from Koin owns a DefectListScreenState, and the composables below
 * only read that state. User input goes back up as DefectListScreenAction values through a
 * DefectListActionHandler, which is published through a composition local so nested items can
 * reach it without extra parameters. View model events are collected once and passed to the event,
 * action and notification handlers. Pure helpers decide which swipe menu entries and labelled info
 * rows a defect gets, and preview stubs supply a fixed, inert state.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.logsList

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
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.DismissDirection
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.runtime.rememberCoroutineScope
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
import com.galnodex.datamobile.toir.data.models.toir.DefectLog
import com.galnodex.datamobile.toir.data.models.toir.DefectPhoto
import com.galnodex.datamobile.toir.domain.enums.DocListFilterStatus
import com.galnodex.datamobile.toir.domain.enums.ExchangeStatus
import com.galnodex.datamobile.toir.domain.enums.ExchangeStatus.DOWNLOADED
import com.galnodex.datamobile.toir.domain.enums.ExchangeStatus.UNLOADED
import com.galnodex.datamobile.toir.extensions.timestampInSeconds
import com.galnodex.datamobile.toir.theme.LocalScreenState
import com.galnodex.datamobile.toir.theme.LocalToolbarState
import com.galnodex.datamobile.toir.theme.preview.AppThemePreview
import com.galnodex.datamobile.toir.ui.base.AppScreenState
import com.galnodex.datamobile.toir.ui.base.AppToolbarState
import com.galnodex.datamobile.toir.ui.base.ActionHandlerScreen
import com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.logsList.handler.DefectListActionHandler
import com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.logsList.handler.DefectListScreenBottomSheetHandler
import com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.logsList.handler.DefectListScreenNotificationHandler
import com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.logsList.handler.DefectListViewModelEventHandler
import com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.logsList.handler.rememberDefectListActionHandler
import com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.logsList.handler.rememberDefectListScreenBottomSheetHandler
import com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.logsList.handler.rememberDefectListScreenNotificationHandler
import com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.logsList.handler.rememberDefectListViewModelEventHandler
import com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.logsList.view.DefectListItemMenuItem
import com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.logsList.view.setupDefectsToolbar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * The state parameter defaults to the model's own screenState, so callers normally pass neither;
 * previews pass a stub model instead, and then the Koin lookup in the default is never evaluated.
 */
@Composable
fun DefectListScreen(
    checklistLogId: String? = null,
    model: DefectListViewModel = koinViewModel {
        // Hands the checklist log id, possibly null, to the view model's Koin definition as its
        // construction parameter.
        parametersOf(checklistLogId)
    },
    state: DefectListScreenState = model.screenState,
) {
    val appScreenState: AppScreenState = LocalScreenState.current
    val toolbarState: AppToolbarState = LocalToolbarState.current
    val resources: ResourcesProvider = LocalResources.current
    val coroutineScope: CoroutineScope = rememberCoroutineScope()
    // One list state is shared by setupDefectsToolbar and the LazyColumn, so both refer to the
    // same scroll position.
    val lazyListState: LazyListState = rememberLazyListState()
    val bottomSheetScreenHandler: DefectListScreenBottomSheetHandler =
        rememberDefectListScreenBottomSheetHandler(screenState = state, coroutineScope = coroutineScope)
    // The trailing lambda gets the handler and a bottom sheet event and launches
    // handleBottomSheetEvent on the screen's remembered scope, so that work is cancelled when the
    // screen leaves composition.
    val actionHandler: DefectListActionHandler = rememberDefectListActionHandler(
        viewModel = model,
        screenState = state,
    ) { handler, event ->
        coroutineScope.launch {
            handleBottomSheetEvent(
                handler = bottomSheetScreenHandler,
                event = event,
                actionHandler = handler,
            )
        }
    }
    val viewModelEventHandler: DefectListViewModelEventHandler =
        rememberDefectListViewModelEventHandler(screenState = state)
    val notificationHandler: DefectListScreenNotificationHandler =
        rememberDefectListScreenNotificationHandler()

    // Keyed on Unit, so scanning and the soft floating scan button are switched off once on entry
    // and not again on recomposition.
    LaunchedEffect(Unit) {
        appScreenState.apply {
            isCanScan = false
            isHasSoftFloatingScanButton = false
        }
    }
    // The toolbar is rebuilt only when the menu flag, the filter or the list size changes; a list
    // whose contents change while its size stays the same does not rerun this block.
    LaunchedEffect(
        key1 = state.hasToolbarMenu,
        key2 = state.filter,
        key3 = state.defectsList.size
    ) {
        setupDefectsToolbar(
            toolbarState = toolbarState,
            title = resources.getString(R.string.title_defect_list),
            lazyListState = lazyListState,
            resourcesProvider = resources,
            hasMenu = state.hasToolbarMenu,
            countOfDocs = state.defectsList.size,
            filter = state.filter,
            actionHandler = actionHandler
        )
    }
    // collect suspends for as long as the screen is composed, so this effect never finishes, which
    // is why Init is sent from a separate LaunchedEffect rather than after this call.
    LaunchedEffect(key1 = Unit) {
        model.eventFlow.collect(
            DefectListEventCollector(
                viewModelEventHandler,
                actionHandler,
                notificationHandler
            )
        )
    }

    // Back presses go to the action handler as HandleBackPressed, and the lambda then returns
    // true.
    AppBackHandler {
        actionHandler.handle(DefectListScreenAction.HandleBackPressed)
        true
    }
    // Init is sent once, on first composition only, because the key is Unit.
    LaunchedEffect(
        key1 = Unit,
        block = {
            actionHandler.handle(DefectListScreenAction.Init)
        }
    )
    // Makes actionHandler the value of LocalDefectListActionHandler for the whole content tree;
    // the footer, data content and list items read it from there.
    ActionHandlerScreen(LocalDefectListActionHandler provides actionHandler) {
        DefectListScreenContent(
            modifier = Modifier
                .fillMaxSize()
                .padding(AppTheme.paddings.content.values()),
            state = state,
            lazyListState = lazyListState
        )
    }
}

@Composable
private fun DefectListScreenContent(
    modifier: Modifier,
    state: DefectListScreenState,
    lazyListState: LazyListState
) = ConstraintLayout(modifier = modifier) {
    // The body spans from the parent's top to the footer's top with fillToConstraints, so the list
    // gets shorter when the footer shows its button and gets the full height when the footer
    // column is empty.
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

@Composable
private fun FooterContent(
    modifier: Modifier,
    state: DefectListScreenState,
) {
    val resources = LocalResources.current
    val actionHandler = LocalDefectListActionHandler.current
    Column(
        modifier = modifier,
    ) {
        // The unload-all button appears only when canUnloadAll is set, and pressing it asks for
        // confirmation instead of unloading right away.
        if (state.canUnloadAll) {
            AppButton(
                modifier = Modifier.fillMaxWidth(),
                text = resources.getString(id = R.string.action_menu_defect_unload_all_button),
                style = AppTheme.style.button.positiveFilled(),
                onClick = {
                    actionHandler.handle(
                        DefectListScreenAction.ShowConfirmToUnloadAllDefects
                    )
                }
            )
        }
    }
}

/**
 * AnimatedContent animates changes of contentState; any state other than LOADING and CONTENT shows
 * nothing.
 */
@Composable
private fun BodyContent(
    modifier: Modifier,
    state: DefectListScreenState,
    lazyListState: LazyListState
) = AnimatedContent(
    targetState = state.contentState,
    modifier = modifier,
    label = String()
) { contentState ->
    when (contentState) {
        DefectListScreenState.ContentState.LOADING -> LoadingContent()
        DefectListScreenState.ContentState.CONTENT -> DataContent(
            modifier = Modifier.fillMaxWidth(),
            state = state,
            lazyListState = lazyListState
        )

        else -> Unit
    }
}

@Composable
private fun LoadingContent() {
    // The loading indicator sits at the top centre, inset by the theme's own indicator padding
    // rather than the content padding.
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
    state: DefectListScreenState,
    lazyListState: LazyListState
) {
    val actionHandler = LocalDefectListActionHandler.current
    // A pull to refresh sends RefreshDefects through the shared action handler.
    AppPullRefresh(
        modifier = modifier,
        isRefreshing = state.contentState == DefectListScreenState.ContentState.LOADING,
        onRefresh = { actionHandler.handle(DefectListScreenAction.RefreshDefects) },
        content = {
            if (state.defectsList.isEmpty()) {
                // An empty defect list shows the not-found placeholder instead of an empty
                // LazyColumn.
                DataNotFoundPlaceholder(
                    modifier = Modifier.fillMaxSize(),
                    text = LocalResources.current.getString(R.string.state_data_not_found),
                )
            } else {
                DefectListContent(
                    modifier = Modifier.fillMaxSize(),
                    state = state,
                    lazyListState = lazyListState,
                )
            }
        }
    )
}

@Composable
internal fun DefectListContent(
    modifier: Modifier,
    state: DefectListScreenState,
    lazyListState: LazyListState
) {
    val actionHandler: DefectListActionHandler = LocalDefectListActionHandler.current
    val resources: ResourcesProvider = LocalResources.current
    LazyColumn(
        modifier = modifier,
        state = lazyListState,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        val items: List<DefectLog> = state.defectsList
        // With key set to null, items are identified by their position, so anything remembered
        // inside an item, such as its swipe state, stays at that index when the list changes.
        items(
            count = items.count(),
            key = null,
            contentType = { null }
        ) { index ->
            DefectListItemContent(items, resources, state, actionHandler)(this, index)
        }
    }
}

@Composable
internal fun DefectItemView(
    modifier: Modifier,
    provider: ResourcesProvider,
    listItem: DefectLog,
    list: List<DefectListItemMenuItem>,
    onSwipeMenuItemClick: (DefectListItemMenuItem) -> Unit,
    onItemClick: () -> Unit
) {
    // Each item keeps its own remembered coroutine scope and swipe state, so opening one card's
    // menu does not affect the others.
    val coroutineScope = rememberCoroutineScope()
    // Only an end-to-start swipe is allowed, which matches the menu being built as hiddenItemsEnd.
    val swipeState = rememberRevealSwipeState(
        directions = setOf(element = DismissDirection.EndToStart),
    )
    RevealSwipeCardListItem(
        modifier = modifier,
        state = swipeState,
        hiddenItemsEnd = buildList {
            // Adds one revealed button per menu item, in list order; the secondary colour is the
            // background and the primary colour tints the icon, and a click goes through
            // closeSwipeThenSelect with this item's swipe state and menu item.
            list.forEach { menuItem ->
                add(
                    RevealSwipeItem(
                        icon = menuItem.getIcon(),
                        color = menuItem.colorValue().secondary,
                        iconTint = menuItem.colorValue().primary,
                        onClick = {
                            coroutineScope.closeSwipeThenSelect(
                                swipeState = swipeState,
                                onSwipeMenuItemClick = onSwipeMenuItemClick,
                                menuItem = menuItem,
                            )
                        }
                    )
                )
            }
        },
        content = {
            DefectItemContent(
                resources = provider,
                defect = listItem,
                onClick = onItemClick
            )
        }
    )
}

/**
 * Wraps the card body in a clickable list card, and a tap calls onClick.
 */
@Composable
private fun DefectItemContent(
    resources: ResourcesProvider,
    defect: DefectLog,
    onClick: () -> Unit
) = CardListItem(
    modifier = Modifier.fillMaxWidth(),
    onClick = onClick,
) { AppCardBox { DefectItemCardBody(defect, resources) } }

internal fun getDefectMenuItems(
    defect: DefectLog,
    checklistLogId: String?,
): List<DefectListItemMenuItem> = buildList {
    val hasChecklistLogId = checklistLogId != null
    // Unloading is offered only outside a checklist; deletion only for defects of the current checklist (or unbound ones)
    val canUnload =
        defect.exchangeStatus == ExchangeStatus.FINISHED &&
                defect.checklistLogId == null &&
                !hasChecklistLogId
    // Because && binds tighter than ||, this reads as (bound to this checklist) or (no checklist
    // and unbound defect). For example, on a screen with checklist "A", a defect with
    // checklistLogId "A" gets [DELETE]. Outside a checklist, an unbound FINISHED defect gets
    // [UNLOAD, DELETE]. A defect bound to "B" gets an empty list in both cases.
    val canDelete = hasChecklistLogId && defect.checklistLogId == checklistLogId ||
            !hasChecklistLogId && defect.checklistLogId == null

    if (canUnload) add(DefectListItemMenuItem.UNLOAD)
    if (canDelete) add(DefectListItemMenuItem.DELETE)
}

/**
 * Builds labelled rows in a fixed order (unit, node, description, comment), pairing a string
 * resource id with the value and leaving out values that are null or empty. For example, the fifth
 * preview defect has comment null, so it gets no comment row.
 */
internal fun getDefectInfoList(defect: DefectLog): List<Pair<Int, String>> =
    mutableListOf<Pair<Int, String>>().apply {
        if (!defect.unit?.name.isNullOrEmpty()) {
            add(R.string.title_defect_info_unit to defect.unit?.name!!)
        }
        if (!defect.node?.name.isNullOrEmpty()) {
            add(R.string.title_defect_info_node to defect.node?.name!!)
        }
        if (!defect.description.isNullOrEmpty()) {
            add(R.string.title_defect_info_description to defect.description)
        }
        if (!defect.comment.isNullOrEmpty()) {
            add(R.string.title_defect_info_comment to defect.comment)
        }
    }

/**
 * Composes the whole screen with a stub view model built from the preview state, so no Koin lookup
 * happens.
 */
@Preview
@Composable
private fun DefectListScreenPreview() = AppThemePreview(
    content = { DefectListScreen(checklistLogId = null, model = getPreviewViewModel(getPreviewScreenState())) }
)

/**
 * Previews only the list, using the fixed preview state and a fresh list state.
 */
@Preview
@Composable
private fun DefectsContentPreview() = AppThemePreview(
    content = { DefectListContent(
        modifier = Modifier.fillMaxSize(),
        state = getPreviewScreenState(),
        lazyListState = rememberLazyListState(),
    ) }
)

/**
 * An anonymous subclass whose screenState is the given state and whose every operation does
 * nothing, so actions sent from a preview have no effect.
 */
internal fun getPreviewViewModel(state: DefectListScreenState) =
    object : DefectListViewModel() {
        override val screenState: DefectListScreenState = state
        override fun deleteAllDefects() = Unit
        override fun requestUnloadAllDefects() = Unit
        override fun handleMenuItemSelect(defect: DefectLog, menuItem: DefectListItemMenuItem) = Unit
        override fun deleteDefect(defect: DefectLog) = Unit
        override fun unloadPhotos(photos: List<DefectPhoto>) = Unit
        override fun init() = Unit
        override fun changeFilter(filter: DocListFilterStatus) = Unit
        override fun refreshDefects() = Unit
        override fun requestOpenDefect(defect: DefectLog) = Unit
        override fun requestCreateNewDefect() = Unit
    }

/**
 * A fixed state: content shown, toolbar menu on, filter IN_WORK and the unload-all footer hidden.
 * Its setters and update methods do nothing, so the preview never changes state.
 */
internal fun getPreviewScreenState() = object : DefectListScreenState() {
    override var checklistLogId: String? = null
    override val contentState: DefectListScreenState.ContentState = DefectListScreenState.ContentState.CONTENT
    override val hasToolbarMenu = true
    override val defectsList: List<DefectLog> = previewDefects
    override val filter: DocListFilterStatus = DocListFilterStatus.IN_WORK
    override var canUnloadAll = false
    override fun setLoadingContentState() = Unit
    override fun setUsualContentState() = Unit
    override fun updateDefectsList(defectsList: List<DefectLog>) = Unit
    override fun updateFilter(filter: DocListFilterStatus) = Unit
}

/**
 * Five sample defects with mixed DOWNLOADED and UNLOADED statuses, one with null node and user and
 * one with a null comment; createdAt is taken when this list is first initialised.
 */
private val previewDefects = listOf(
    DefectLog(
        id = "111-a204688d-d547-11e9-902b3454f96d",
        description = "defect description 1",
        comment = "defect comment 1",
        exchangeStatus = DOWNLOADED,
        unitId = "unit id 01",
        typeId = "type id 01",
        nodeId = "node id 01",
        userId = "user id 01",
        createdAt = timestampInSeconds(),
    ),
    DefectLog(
        id = "222-a204688d-d547-11e9-902b3454f96d",
        description = "defect description 2",
        comment = "defect comment 2",
        exchangeStatus = DOWNLOADED,
        unitId = "unit id 02",
        typeId = "type id 02",
        nodeId = null,
        userId = null,
        createdAt = timestampInSeconds(),
    ),
    DefectLog(
        id = "333-a204688d-d547-11e9-902b3454f96d",
        description = "defect description 3",
        comment = "defect comment 3",
        exchangeStatus = UNLOADED,
        unitId = "unit id 03",
        typeId = "type id 03",
        nodeId = "node id 03",
        userId = "user id 03",
        createdAt = timestampInSeconds(),
    ),
    DefectLog(
        id = "444-a204688d-d547-11e9-902b3454f96d",
        description = "defect description 4",
        comment = "defect comment 4",
        exchangeStatus = DOWNLOADED,
        unitId = "unit id 04",
        typeId = "type id 04",
        nodeId = "node id 04",
        userId = "user id 04",
        createdAt = timestampInSeconds(),
    ),
    DefectLog(
        id = "555-a204688d-d547-11e9-902b3454f96d",
        description = "defect description 5",
        comment = null,
        exchangeStatus = DOWNLOADED,
        unitId = "unit id 05",
        typeId = "type id 05",
        nodeId = "node id 05",
        userId = "user id 05",
        createdAt = timestampInSeconds(),
    ),
)

/**
 * staticCompositionLocalOf does not track reads, so providing a different handler recomposes the
 * whole provided subtree. Code composed outside the provider gets a new NoDefectListActionHandler.
 */
private val LocalDefectListActionHandler: ProvidableCompositionLocal<DefectListActionHandler> =
    staticCompositionLocalOf { NoDefectListActionHandler() }
