/*
 * Renders a paged, pull-to-refresh list of checklist documents, with a footer button that unloads
 * every completed document when the completed filter has items. ChecklistDocumentsScreen reads the
 * shared screen, toolbar and bottom-bar states from composition locals and builds the action,
 * bottom-sheet, view-model-event and notification handlers. It then runs one-shot effects, exposes
 * the action handler to descendants through a composition local, and lays out the list above the
 * footer. Content collects the view model's paging flow and writes the loaded item count back into
 * the screen state, and the toolbar effect and the footer both read that count. The preview
 * helpers swap in a stub view model and state whose actions do nothing.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.documents

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Badge
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.paging.PagingData
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.theme.AppTheme
import com.galnodex.component.theme.LocalResources
import com.galnodex.component.ui.element.button.AppButton
import com.galnodex.component.ui.element.card.AppCardBox
import com.galnodex.component.ui.element.card.CardListItem
import com.galnodex.component.ui.element.divider.TitleSpacer
import com.galnodex.component.ui.element.placeholder.DataNotFoundPlaceholder
import com.galnodex.component.ui.element.refresh.AppPullRefresh
import com.galnodex.component.ui.element.text.HintSmallText
import com.galnodex.component.ui.element.text.SmallText
import com.galnodex.component.ui.element.text.TitleSubtitleView
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.data.models.toir.Node
import com.galnodex.datamobile.toir.data.models.toir.Unit as ToirUnit
import com.galnodex.datamobile.toir.data.models.toir.checklist.Checklist
import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistDoc
import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistPhoto
import com.galnodex.datamobile.toir.domain.enums.toir.ChecklistDocListFilterStatus
import com.galnodex.datamobile.toir.domain.enums.toir.ChecklistDocStatus
import com.galnodex.datamobile.toir.extensions.isLoading
import com.galnodex.datamobile.toir.extensions.isPrefetchLoading
import com.galnodex.datamobile.toir.extensions.isRefreshLoading
import com.galnodex.datamobile.toir.extensions.timestampInSeconds
import com.galnodex.datamobile.toir.extensions.toMaskString
import com.galnodex.datamobile.toir.extensions.tryRefresh
import com.galnodex.datamobile.toir.theme.LocalMainBottomBarState
import com.galnodex.datamobile.toir.theme.LocalScreenState
import com.galnodex.datamobile.toir.theme.LocalToolbarState
import com.galnodex.datamobile.toir.theme.docStatusBackgroundColors
import com.galnodex.datamobile.toir.theme.docStatusContentColors
import com.galnodex.datamobile.toir.theme.preview.AppThemePreview
import com.galnodex.datamobile.toir.theme.preview.PreviewHelper
import com.galnodex.datamobile.toir.ui.base.ActionHandlerScreen
import com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.documents.handler.ChecklistDocumentsActionHandler
import com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.documents.handler.rememberChecklistDocumentsActionHandler
import com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.documents.handler.rememberChecklistDocumentsScreenBottomSheetHandler
import com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.documents.handler.rememberChecklistDocumentsScreenNotificationHandler
import com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.documents.handler.rememberChecklistDocumentsViewModelEventHandler
import com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.documents.view.ChecklistDocItemMenuItem
import com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.documents.view.InWorkMenuItem
import com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.documents.view.setupChecklistDocumentsToolbar
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

/**
 * Entry composable for the screen. The view model comes from Koin, and the state defaults to the
 * view model's own screenState, so both normally refer to the same object. Effects keyed on Unit
 * run once each time the screen enters composition, and effects keyed on values run again when
 * those values change.
 */
@Composable
fun ChecklistDocumentsScreen(
    model: ChecklistDocumentsViewModel = koinViewModel(),
    state: ChecklistDocumentsScreenState = model.screenState,
) {
    val screenState = LocalScreenState.current
    val toolbarState = LocalToolbarState.current
    val mainBottomBarState = LocalMainBottomBarState.current
    val resourceProvider = LocalResources.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val lazyListState = rememberLazyListState()
    // This scope is tied to the composition, so bottom-sheet coroutines launched in it are
    // cancelled when the screen leaves.
    val bottomSheetScope = rememberCoroutineScope()

    val bottomSheetHandler = rememberChecklistDocumentsScreenBottomSheetHandler(
        screenState = state,
        coroutineScope = bottomSheetScope,
    )

    // Bottom sheet events are handled asynchronously in the screen's coroutine scope
    val actionHandler =
        rememberChecklistDocumentsActionHandler(
            viewModel = model,
        ) { handler, event ->
            bottomSheetScope.launch {
                // Each event gets its own coroutine, so a suspending sheet operation does not
                // block the caller of the action handler.
                bottomSheetHandler.handle(event, handler)
            }
        }
    val viewModelEventHandler = rememberChecklistDocumentsViewModelEventHandler(
        screenState = state,
    )
    val notificationHandler = rememberChecklistDocumentsScreenNotificationHandler()

    // Turns off scanning and the floating scan button in the shared screen state while this screen
    // is shown.
    LaunchedEffect(Unit) {
        screenState.apply {
            isCanScan = false
            isHasSoftFloatingScanButton = false
        }
    }

    // Keyed on filter and countOfDocs, so the toolbar is rebuilt with the current values whenever
    // either changes. For example, a refresh that loads 3 items updates countOfDocs through
    // Content, and that change re-runs this effect.
    LaunchedEffect(state.filter, state.countOfDocs) {
        setupChecklistDocumentsToolbar(
            toolbarState = toolbarState,
            lazyListState = lazyListState,
            title = resourceProvider.getString(R.string.title_checklist_docs),
            filter = state.filter,
            countOfDocs = state.countOfDocs,
            resourcesProvider = resourceProvider,
            actionHandler = actionHandler,
        )
    }

    // collect suspends for as long as the screen stays composed. It sends every view-model event
    // to the collector, which routes it to the event, action or notification handler.
    LaunchedEffect(Unit) {
        model.eventFlow.collect(
            ChecklistDocumentsEventCollector<Unit>(viewModelEventHandler, actionHandler, notificationHandler)
        )
    }

    // A DisposableEffect body must end with a DisposableEffectResult, and ClearBottomBarTopContent
    // provides it. The effect is re-created only if the lifecycle object changes.
    DisposableEffect(lifecycleOwner.lifecycle) {
        ClearBottomBarTopContent(mainBottomBarState)
    }

    LaunchedEffect(Unit) {
        // Asks the view model to initialise through the same action path the UI uses, once per
        // entry into composition.
        actionHandler.handle(ChecklistDocumentsScreenAction.Init)
    }

    // Provides the action handler to every descendant. FooterContent, Content and the list items
    // read it from the local instead of taking it as a parameter.
    ActionHandlerScreen(LocalChecklistDocumentsActionHandler provides actionHandler) {
        ChecklistDocumentsScreenContent(
            modifier = Modifier
                .fillMaxSize()
                .padding(AppTheme.paddings.content.values()),
            model = model,
            state = state,
            lazyListState = lazyListState,
        )
    }
}

/**
 * Stacks the list above the footer in a ConstraintLayout.
 */
@Composable
private fun ChecklistDocumentsScreenContent(
    modifier: Modifier,
    model: ChecklistDocumentsViewModel,
    state: ChecklistDocumentsScreenState,
    lazyListState: LazyListState,
) {
    ConstraintLayout(
        modifier = modifier,
    ) {
        val (content, footer) = createRefs()

        Content(
            modifier = Modifier
                .constrainAs(content) {
                    top.linkTo(parent.top)
                    bottom.linkTo(footer.top)
                    // fillToConstraints limits the list height to the space between the parent top
                    // and the footer top, so the footer never covers the last items.
                    height = Dimension.fillToConstraints
                },
            model = model,
            state = state,
            lazyListState = lazyListState,
        )

        // Pinned to the parent bottom. When the footer is empty it has no height, and the list
        // then reaches the bottom edge.
        FooterContent(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .constrainAs(footer) { bottom.linkTo(parent.bottom) },
            state = state,
        )
    }
}

/**
 * Footer area. Its only child is the unload-all button.
 */
@Composable
private fun FooterContent(
    modifier: Modifier,
    state: ChecklistDocumentsScreenState,
) {
    val resources = LocalResources.current
    val actionHandler = LocalChecklistDocumentsActionHandler.current

    Column(
        modifier = modifier,
    ) {
        // The button appears only under the COMPLETED filter and when at least one item is loaded.
        // Any other filter, or a count of 0, leaves the column empty.
        if (state.filter == ChecklistDocListFilterStatus.COMPLETED
            && state.countOfDocs > 0
        ) {
            AppButton(
                modifier = Modifier.fillMaxWidth(),
                text = resources.getString(R.string.action_menu_checklist_docs_unload_all_button),
                onClick = {
                    actionHandler.handle(ChecklistDocumentsScreenAction.RequestUnloadAllCompletedDocs)
                },
                style = AppTheme.style.button.positiveFilled(),
            )
        }
    }
}

/**
 * Collects the paged documents and chooses between the list and the empty placeholder.
 */
@Composable
private fun Content(
    modifier: Modifier,
    model: ChecklistDocumentsViewModel,
    state: ChecklistDocumentsScreenState,
    lazyListState: LazyListState,
) {
    val actionHandler = LocalChecklistDocumentsActionHandler.current

    // Remembering the flow keeps the same instance across recompositions. Reading a new flow each
    // time would restart collection and paging.
    val pagingFlow = remember { model.documentsPagerFlow }
    val docItems = pagingFlow.collectAsLazyPagingItems()

    // Recomputed only when the refresh load state changes, and drives the pull-refresh indicator.
    val isRefreshing by remember(docItems.loadState.refresh) {
        derivedStateOf { docItems.loadState.isRefreshLoading() }
    }

    // Copies the loaded item count into the screen state each time it changes. The toolbar effect
    // and the footer condition depend on this value.
    LaunchedEffect(docItems.itemCount) {
        state.updateCountOfDocs(docItems.itemCount)
    }

    AppPullRefresh(
        modifier = modifier,
        isRefreshing = isRefreshing,
        onRefresh = { docItems.tryRefresh() },
        content = {
            if (docItems.itemCount > 0) {
                // Every row uses the same click callback, which opens the tapped document through
                // the action handler.
                ChecklistDocContent(
                    modifier = Modifier.fillMaxSize(),
                    lazyItems = docItems,
                    state = lazyListState,
                    onDocClick = OpenDocumentOnClick(actionHandler),
                )
            } else {
                // With no items, the placeholder is shown only once loading has finished. While a
                // load is running nothing is drawn, so the empty message does not flash before the
                // data arrives.
                if (!docItems.loadState.isLoading()) {
                    DataNotFoundPlaceholder(
                        modifier = Modifier.fillMaxSize(),
                        text = state.filter.stringValueEmptyMessage(LocalResources.current),
                    )
                }
            }
        },
    )
}

/**
 * Lazy list of paged documents. Row i is rendered by ChecklistDocListItemContent's Item(i), and
 * reading an index through LazyPagingItems is what lets paging load further pages.
 */
@Composable
private fun ChecklistDocContent(
    modifier: Modifier,
    lazyItems: LazyPagingItems<ChecklistDoc>,
    state: LazyListState,
    onDocClick: (doc: ChecklistDoc) -> Unit,
) {
    LazyColumn(
        modifier = modifier,
        state = state,
    ) {
        items(lazyItems.itemCount) { index ->
            with(ChecklistDocListItemContent(lazyItems, onDocClick)) { Item(index) }
        }

        // A full-width progress bar is added as the last row while the prefetch-loading extension
        // reports a load in progress.
        if (lazyItems.loadState.isPrefetchLoading()) {
            item {
                LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
            }
        }
    }
}

/**
 * Clickable card for one document. It is disabled for UNLOADED documents, so their clicks never
 * reach onDocClick.
 */
@Composable
internal fun DocumentItemView(
    modifier: Modifier,
    doc: ChecklistDoc,
    onDocClick: (doc: ChecklistDoc) -> Unit,
) {
    CardListItem(
        modifier = modifier,
        onClick = { onDocClick(doc) },
        enabled = doc.status != ChecklistDocStatus.UNLOADED
    ) {
        AppCardBox {
            ChecklistDocItemContent(
                modifier = Modifier.fillMaxWidth(),
                doc = doc,
            )
        }
    }
}

/**
 * Document body: the header, then unit and node sections, each with a spacer above it.
 */
@Composable
internal fun ChecklistDocItemContent(
    modifier: Modifier,
    doc: ChecklistDoc,
) {
    val resourceProvider = LocalResources.current

    Column(modifier) {
        DocHeaderView(
            modifier = Modifier.fillMaxWidth(),
            resourceProvider = resourceProvider,
            doc = doc,
        )

        // The unit section is drawn only when the document has a unit. A null unit skips both the
        // spacer and the title.
        doc.unit?.also {
            TitleSpacer()
            TitleSubtitleView(
                modifier = Modifier.padding(top = AppTheme.paddings.content.top),
                title = resourceProvider.getString(R.string.title_checklist_doc_unit),
                subtitle = it.name,
            )
        }

        // Same rule for the node. With both unit and node null, only the header is drawn.
        doc.node?.also {
            TitleSpacer()
            TitleSubtitleView(
                modifier = Modifier.padding(top = AppTheme.paddings.content.top),
                title = resourceProvider.getString(R.string.title_checklist_doc_node),
                subtitle = it.name,
            )
        }
    }
}

/**
 * Header row with the title on the left, the status badge on the right, and an optional date line
 * below.
 */
@Composable
private fun DocHeaderView(modifier: Modifier, resourceProvider: ResourcesProvider, doc: ChecklistDoc) {
    Column(modifier = modifier) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the title all the width left after the spacer and badge, so a long
            // title wraps instead of pushing the badge off the row.
            Box(modifier = Modifier.weight(1f)) {
                // The checklist name is used when a checklist is attached, and the document number
                // only when checklist is null. Each preview document has a checklist, so the
                // previews show the checklist name rather than the number.
                val docNum = doc.checklist?.name ?: doc.number
                Text(
                    text = docNum,
                    style = TextStyle(
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Normal,
                        letterSpacing = 0.sp
                    ),
                )
            }
            Spacer(modifier = Modifier.width(8.dp))
            Box() {
                // The badge background and text colours are looked up by the document status, so
                // each status has its own colour pair.
                Badge(
                    modifier = Modifier.clip(CircleShape),
                    backgroundColor = AppTheme.colors.docStatusBackgroundColors[doc.status],
                    contentColor = AppTheme.colors.docStatusContentColors[doc.status],
                ) {
                    val docStatus = doc.status.stringValue(resourceProvider)
                    HintSmallText(
                        text = docStatus,
                        modifier = Modifier.padding(4.dp),
                        color = AppTheme.colors.docStatusContentColors[doc.status],
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }
        // The date line is omitted when the date is null. If toMaskString returns null, the raw
        // toString value is shown instead of the formatted text.
        doc.date?.also {
            SmallText(
                modifier = Modifier.fillMaxWidth(),
                text = it.toMaskString("dd.MM.yyyy, HH:mm:ss") ?: it.toString(),
                color = AppTheme.colors.hint,
            )
        }
    }
}

//Preview--------------------------------------------------

private val previewDocs = listOf(
    ChecklistDoc(
        id = "111-a204688d-d547-11e9-902b3454f96d",
        number = "ТД00000000042",
        unitId = "123",
        unit = ToirUnit(id = "123", name = "Объект № 5", groupId = null, classId = null),
        nodeId = "123",
        node = Node(id = "123", name = "Узел № 5", unitId = "123", classId = null),
        checklistId = "123",
        checklist = Checklist(id = "123", name = "Чеклист № 5"),
        status = ChecklistDocStatus.NEW,
        date = timestampInSeconds(),
    ),
    ChecklistDoc(
        id = "222-a204688d-d547-11e9-902b3454f96d",
        number = "ТД00000000043",
        unitId = "123",
        unit = ToirUnit(id = "123", name = "Объект № 5", groupId = null, classId = null),
        nodeId = "123",
        node = Node(id = "123", name = "Узел № 5", unitId = "123", classId = null),
        checklistId = "123",
        checklist = Checklist(id = "123", name ="Чеклист № 5"),
        status = ChecklistDocStatus.VIEWED,
        date = timestampInSeconds(),
    ),
    ChecklistDoc(
        id = "333-a204688d-d547-11e9-902b3454f96d",
        number = "ТД00000000044",
        unitId = "123",
        unit = ToirUnit(id = "123", name = "Объект № 5", groupId = null, classId = null),
        nodeId = "123",
        node = Node(id = "123", name = "Узел № 5", unitId = "123", classId = null),
        checklistId = "123",
        checklist = Checklist(id = "123", name ="Чеклист № 5"),
        status = ChecklistDocStatus.IN_WORK,
        date = timestampInSeconds(),
    ),
    ChecklistDoc(
        id = "444-a204688d-d547-11e9-902b3454f96d",
        number = "ТД00000000045",
        unitId = "123",
        unit = ToirUnit(id = "123", name = "Объект № 5", groupId = null, classId = null),
        nodeId = "123",
        node = Node(id = "123", name = "Узел № 5", unitId = "123", classId = null),
        checklistId = "123",
        checklist = Checklist(id = "123", name ="Чеклист № 5"),
        status = ChecklistDocStatus.COMPLETED,
        date = timestampInSeconds(),
    ),
    ChecklistDoc(
        id = "555-0e168700-6c6a-11e3-1225400011",
        number = "ТД00000000046",
        unitId = "123",
        unit = ToirUnit(id = "123", name = "Объект № 5", groupId = null, classId = null),
        nodeId = "123",
        node = Node(id = "123", name = "Узел № 5", unitId = "123", classId = null),
        checklistId = "123",
        checklist = Checklist(id = "123", name ="Чеклист № 5"),
        status = ChecklistDocStatus.UNLOADED,
        date = timestampInSeconds(),
    ),
)

/**
 * Preview under the IN_WORK filter. The footer stays empty because the filter is not COMPLETED.
 */
@Composable
@Preview
private fun ChecklistDocumentsScreenContentPreview() {
    AppThemePreview {
        // The model and the state each get their own stub state object. Both have the same fixed
        // values, so the rendering is the same either way.
        ChecklistDocumentsScreenContent(
            modifier = Modifier
                .fillMaxSize()
                .padding(AppTheme.paddings.content.values()),
            model = getPreviewViewModel(
                getPreviewScreenState(ChecklistDocListFilterStatus.IN_WORK)
            ),
            state = getPreviewScreenState(ChecklistDocListFilterStatus.IN_WORK),
            lazyListState = rememberLazyListState(),
        )
    }
}

/**
 * Preview under the COMPLETED filter. The stub count is fixed at 5, so the unload-all footer
 * button is shown.
 */
@Composable
@Preview
private fun ChecklistDocumentsScreenEmptyContentFinished() {
    AppThemePreview {
        ChecklistDocumentsScreenContent(
            modifier = Modifier
                .fillMaxSize()
                .padding(AppTheme.paddings.content.values()),
            model = getPreviewViewModel(
                getPreviewScreenState(ChecklistDocListFilterStatus.COMPLETED)
            ),
            state = getPreviewScreenState(ChecklistDocListFilterStatus.COMPLETED),
            lazyListState = rememberLazyListState(),
        )
    }
}

/**
 * Stub view model for previews. Every action is a no-op, and the paging flow serves the fixed
 * previewDocs list, one document for each status.
 */
internal fun getPreviewViewModel(
    state: ChecklistDocumentsScreenState,
): ChecklistDocumentsViewModel {
    // Overriding each member lets the preview build the view model without Koin or any data layer.
    return object : ChecklistDocumentsViewModel() {
        override val screenState: ChecklistDocumentsScreenState = state
        override fun initialize() {}
        override fun performNextStep() {}
        override fun changeFilter(filter: ChecklistDocListFilterStatus) {}
        override fun unloadPhotos(photos: List<ChecklistPhoto>) {}

        override fun setCompletedDocStatus(doc: ChecklistDoc) {}

        override fun requestOpenDoc(doc: ChecklistDoc) {}
        override fun requestUnloadDoc(doc: ChecklistDoc, needCompleteOnFail: Boolean) {}
        override fun requestUnloadDocs(docs: List<ChecklistDoc>) {}
        override fun requestUnloadAllCompletedDocs() {}

        /**
         * The flow comes from a preview pager over the static list, so the list renders without a
         * network or database.
         */
        override val documentsPagerFlow: Flow<PagingData<ChecklistDoc>> =
            PreviewHelper.getPagerAdapter(previewDocs).flow
    }
}

/**
 * Stub screen state with a fixed count of 5 and the given filter.
 */
internal fun getPreviewScreenState(
    status: ChecklistDocListFilterStatus,
): ChecklistDocumentsScreenState {
    return object : ChecklistDocumentsScreenState() {
        /**
         * entries lists every InWorkMenuItem constant in declaration order.
         */
        override val availableMenuItems: List<ChecklistDocItemMenuItem> = InWorkMenuItem.entries
        override val countOfDocs: Int = 5
        override val filter: ChecklistDocListFilterStatus = status

        override fun updateAvailableMenuItems(availableMenuItems: List<ChecklistDocItemMenuItem>) {}
        /**
         * A no-op, so Content's updateCountOfDocs call leaves the preview count at 5 whatever the
         * list loads.
         */
        override fun updateCountOfDocs(countOfDocs: Int) {}
        override fun updateFilter(filter: ChecklistDocListFilterStatus) {}
    }
}

/**
 * The default throws, so reading this local outside the provider in ChecklistDocumentsScreen fails
 * at composition time. As a static local, a new value recomposes the whole provided subtree
 * instead of tracking individual reads.
 */
private val LocalChecklistDocumentsActionHandler: ProvidableCompositionLocal<ChecklistDocumentsActionHandler> =
    staticCompositionLocalOf { error("No ChecklistDocumentsActionHandler provided") }
