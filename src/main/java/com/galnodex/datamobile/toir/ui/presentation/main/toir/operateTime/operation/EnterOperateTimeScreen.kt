/*
 * Builds a Compose screen for entering an operating-time value on a unit or node log, shown as a
 * card with a pinned footer. The screen creates the bottom-sheet, notification, action and
 * view-model-event handlers once per composition. It also routes the activity event bus and the
 * view-model event flow through collectors into the action handler. Every UI element reads the
 * shared EnterOperateTimeScreenState and sends user input as EnterOperateTimeScreenAction values.
 * The action handler reaches those elements through a composition local. Screen setup and the Init
 * action run once, in launched effects, when the screen enters composition.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.operation

import android.location.Location
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.galnodex.component.ext.formatUi
import com.galnodex.component.theme.AppTheme
import com.galnodex.component.theme.LocalResources
import com.galnodex.component.ui.element.button.AppButton
import com.galnodex.component.ui.element.card.AppCardBox
import com.galnodex.component.ui.element.card.CardListItem
import com.galnodex.component.ui.element.indicator.LoadDataIndicator
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.core.bus.AppBackHandler
import com.galnodex.datamobile.toir.data.models.ImageData
import com.galnodex.datamobile.toir.data.models.toir.ClassMeasure
import com.galnodex.datamobile.toir.data.models.toir.Measure
import com.galnodex.datamobile.toir.data.models.toir.Node
import com.galnodex.datamobile.toir.data.models.toir.NodeAttribute
import com.galnodex.datamobile.toir.data.models.toir.NodeAttributeValue
import com.galnodex.datamobile.toir.data.models.toir.OperateLog
import com.galnodex.datamobile.toir.data.models.toir.Unit
import com.galnodex.datamobile.toir.data.models.toir.UnitAttribute
import com.galnodex.datamobile.toir.data.models.toir.UnitAttributeValue
import com.galnodex.datamobile.toir.data.models.toir.UnitGroup
import com.galnodex.datamobile.toir.domain.enums.ExchangeItemSource
import com.galnodex.datamobile.toir.domain.enums.ExchangeStatus
import com.galnodex.datamobile.toir.extensions.timestampInSeconds
import com.galnodex.datamobile.toir.theme.LocalActivityEventBus
import com.galnodex.datamobile.toir.theme.LocalBottomSheetState
import com.galnodex.datamobile.toir.theme.LocalScreenState
import com.galnodex.datamobile.toir.theme.LocalToolbarState
import com.galnodex.datamobile.toir.theme.preview.AppThemePreview
import com.galnodex.datamobile.toir.ui.base.ActionHandlerScreen
import com.galnodex.datamobile.toir.ui.presentation.main.toir.NodeCardView
import com.galnodex.datamobile.toir.ui.presentation.main.toir.UnitCardView
import com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.operation.handler.EnterOperateTimeActionHandler
import com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.operation.handler.EnterOperateTimeScreenNotificationHandler
import com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.operation.handler.EnterOperateTimeViewModelEventHandler
import com.galnodex.datamobile.toir.ui.presentation.main.toir.handleLocationErrorEvent
import com.galnodex.datamobile.toir.core.bus.ActivityEvent
import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.operation.handler.rememberEnterOperateTimeActionHandler
import com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.operation.handler.rememberEnterOperateTimeScreenBottomSheetHandler
import com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.operation.handler.rememberEnterOperateTimeScreenNotificationHandler
import com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.operation.handler.rememberEnterOperateTimeViewModelEventHandler
import java.io.File
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/** Экран ввода значения наработки */
@Composable
fun EnterOperateTimeScreen(
    checklistLogId: String?,
    unitId: String?,
    nodeId: String?,
    operationId: String?,
    model: EnterOperateTimeViewModel = koinViewModel<EnterOperateTimeViewModel> { parametersOf(unitId, nodeId, operationId, checklistLogId) },
    state: EnterOperateTimeScreenState = model.screenState
) {
    // These locals are app-wide holders; the screen writes its title, scroll state and scan flags
    // into them during initialization below.
    val screenStateData = LocalScreenState.current
    val toolbarStateData = LocalToolbarState.current
    val bottomSheet = LocalBottomSheetState.current
    val resources = LocalResources.current
    val eventBus = LocalActivityEventBus.current
    // Tied to this composition, so coroutines launched for bottom sheets and notifications are
    // cancelled when the screen leaves composition.
    val scope = rememberCoroutineScope()
    val scrollState = rememberScrollState()

    // obtaining screen handlers with state and coroutine scope
    val bottomSheetHandler =
        rememberEnterOperateTimeScreenBottomSheetHandler(screenState = state, coroutineScope = scope)
    val notificationHandler = rememberEnterOperateTimeScreenNotificationHandler()
    // Bottom-sheet and notification requests are launched on the composition scope because the
    // handlers' handle functions are called from plain callbacks, not from coroutines.
    val actionHandler = rememberEnterOperateTimeActionHandler(
        screenState = state,
        viewModel = model,
        onRequestBottomSheet = { event ->
            val handler = this
            scope.launch { bottomSheetHandler.handle(event, handler) }
        },
        onRequestNotification = { scope.launch { notificationHandler.handle(it) } }
    )
    // Turns view-model events into screen actions and notifications; it only needs the screen
    // state, and the wiring to the other handlers happens in
    // EnterOperateTimeViewModelEventCollector.
    val viewModelEventHandler = rememberEnterOperateTimeViewModelEventHandler(screenState = state)

    // back click handler
    AppBackHandler {
        // Back presses are not acted on directly; the action handler decides what
        // HandleBackPressed does, and the lambda then yields true to AppBackHandler.
        actionHandler.handle(EnterOperateTimeScreenAction.HandleBackPressed)
        true
    }

    // screen initialization
    LaunchedEffect(kotlin.Unit) {
        toolbarStateData.title = resources.getString(R.string.title_enter_operate_value_screen_name)
        toolbarStateData.isVisible = true
        // Hands the content's scroll state to the shared toolbar state, the same instance used by
        // verticalScroll on the content below.
        toolbarStateData.scrollState = scrollState
        // Scanning and the floating scan button are switched off while this screen is shown.
        screenStateData.isCanScan = false
        screenStateData.isHasSoftFloatingScanButton = false
    }

    // collecting activity event flow
    LaunchedEffect(kotlin.Unit) {
        // collect suspends for as long as the flow keeps running, so each flow gets its own
        // effect; putting both collections in one effect would make the second wait for the first
        // to finish.
        eventBus.eventFlow.collect(
            EnterOperateTimeActivityEventCollector(
                actionHandler,
                scope,
                bottomSheet,
                resources
            )
        )
    }

    // collecting view model event flow
    LaunchedEffect(kotlin.Unit) {
        model.eventFlow.collect(
            EnterOperateTimeViewModelEventCollector(
                eventHandler = viewModelEventHandler,
                actionHandler = actionHandler,
                notificationHandler = notificationHandler
            )
        )
    }

    // Init is sent once per entry into composition, in its own effect, after the effects that
    // start both collectors have been launched.
    LaunchedEffect(kotlin.Unit) { // send init event
        actionHandler.handle(EnterOperateTimeScreenAction.Init)
    }

    // Provides the action handler to every composable in the content tree, which reads it from
    // LocalEnterOperateTimeActionHandler instead of taking it as a parameter.
    ActionHandlerScreen(LocalEnterOperateTimeActionHandler provides actionHandler) {
        EnterOperateTimeScreenContent(state = state, scrollState = scrollState)
    }
}

/**
 * Location results end the location progress; a received location finishes the log, a location
 * error opens its sheet with retry and stop.
 */
private class EnterOperateTimeActivityEventCollector(
    private val actionHandler: EnterOperateTimeActionHandler,
    private val coroutineScope: CoroutineScope,
    private val bottomSheetState: AppBottomSheetState,
    private val resourcesProvider: ResourcesProvider,
) : FlowCollector<ActivityEvent> {
    override suspend fun emit(value: ActivityEvent) {
        // Only the two location events are handled; every other activity event falls through to
        // the else branch and is ignored.
        when (value) {
            is ActivityEvent.LocationError -> {
                // The progress indicator is hidden before the sheet opens; retrying from the sheet
                // sends StartGettingLocation again.
                actionHandler.handle(EnterOperateTimeScreenAction.HideLocationProgress)
                handleLocationErrorEvent(
                    coroutineScope = coroutineScope,
                    bottomSheetState = bottomSheetState,
                    resourcesProvider = resourcesProvider,
                    event = value,
                    onRetryGetLocation = { actionHandler.handle(EnterOperateTimeScreenAction.StartGettingLocation) },
                    onStopGettingLocation = { actionHandler.handle(EnterOperateTimeScreenAction.StopGettingLocation) },
                )
            }

            is ActivityEvent.LocationReceived -> {
                // Progress is hidden before the received location is applied, matching the error
                // branch so both outcomes end the waiting state first.
                actionHandler.handle(EnterOperateTimeScreenAction.HideLocationProgress)
                actionHandler.handle(EnterOperateTimeScreenAction.ApplyReceivedLocation(value.location))
            }

            else -> kotlin.Unit
        }
    }
}

/**
 * View-model events go through the event handler, which passes screen actions to the action handler
 * and notifications to the notification handler.
 */
private class EnterOperateTimeViewModelEventCollector(
    private val eventHandler: EnterOperateTimeViewModelEventHandler,
    private val actionHandler: EnterOperateTimeActionHandler,
    private val notificationHandler: EnterOperateTimeScreenNotificationHandler,
) : FlowCollector<EnterOperateTimeViewModel.Event> {
    override suspend fun emit(value: EnterOperateTimeViewModel.Event) {
        eventHandler.handle(
            event = value,
            onScreenAction = { actionHandler.handle(it) },
            onNotificationEvent = { notificationHandler.handle(it) },
        )
    }
}

/**
 * Static local with no default. Reading it outside the ActionHandlerScreen provider in
 * EnterOperateTimeScreen throws through error(), so every composable that reads it must sit under
 * that provider.
 */
private val LocalEnterOperateTimeActionHandler =
    staticCompositionLocalOf<EnterOperateTimeActionHandler> { error("EnterOperateTimeActionHandler is not provided") }


@Composable
private fun EnterOperateTimeScreenContent(
    state: EnterOperateTimeScreenState,
    scrollState: ScrollState
) {
    // Every state other than LOADING shows the constrained content-and-footer layout; switching
    // between the two is animated.
    AnimatedContent(targetState = state.contentState, label = "") { contentState ->
        when (contentState) {
            EnterOperateTimeScreenState.ContentState.LOADING -> LoadingContent()
            else -> ConstraintLayout(modifier = Modifier.fillMaxSize()) {
                // The content is constrained between the parent top and the footer top, with its
                // height set to fill those constraints. The scroll viewport therefore ends exactly
                // where the pinned footer begins.
                val (contentRef, footerRef) = createRefs()
                // scrollable content above the pinned footer
                ElementWithOperateValueContent(
                    modifier = Modifier
                        .constrainAs(contentRef) {
                            top.linkTo(parent.top)
                            bottom.linkTo(footerRef.top)
                            height = Dimension.fillToConstraints
                        }
                        .verticalScroll(scrollState)
                        .padding(AppTheme.paddings.content.values()),
                    state = state
                )
                FooterContent(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(AppTheme.colors.backgroundSecondary)
                        .constrainAs(footerRef) {
                        // Only the bottom edge is linked, so the footer keeps its measured height
                        // and stays at the parent bottom whatever the content height.
                        bottom.linkTo(parent.bottom)
                    },
                    state = state
                )
            }
        }
    }
}

@Composable
private fun LoadingContent() {
    // The indicator sits at the top centre inside the padded full-size box rather than in the
    // middle of the screen.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(AppTheme.paddings.loadDataIndicator.values()),
        contentAlignment = Alignment.TopCenter,
        content = { LoadDataIndicator() }
    )
}

@Composable
private fun ElementWithOperateValueContent(
    modifier: Modifier,
    state: EnterOperateTimeScreenState
) {
    val handler = LocalEnterOperateTimeActionHandler.current
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top, // From top to bottom
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val node: Node? = state.operateLog?.node
        val unit: Unit? = state.operateLog?.unit
        // The image is chosen only when images are enabled, and the first preview takes priority
        // over the first full image. With previews empty and images [a, b], a is used. With both
        // lists empty, the card gets a null file.
        val image: ImageData? = if (state.isImagesEnabled) {
            state.previews.firstOrNull() ?: state.images.firstOrNull()
        } else {
            null
        }

        // A node takes priority over a unit, so a log with both shows only the node card. A log
        // with neither shows no card, but the spacer and operate-time card still appear.
        if (node != null) {
            NodeCardView(
                modifier = Modifier.fillMaxWidth(),
                node = node,
                imageFile = image?.imageFile,
                isShowImage = state.isImagesEnabled,
                onImageClick = { handler.handle(EnterOperateTimeScreenAction.HandleNodeImageClick(node.id)) }
            )
        } else if (unit != null) {
            UnitCardView(
                modifier = Modifier.fillMaxWidth(),
                unit = unit,
                imageFile = image?.imageFile,
                isShowImage = state.isImagesEnabled,
                onImageClick = { handler.handle(EnterOperateTimeScreenAction.HandleUnitImageClick(unit.id)) }
            )
        }

        Spacer(modifier = Modifier.height(AppTheme.sizes.listSpacer))

        // The entry card is always shown below the element card, also when the log is still null.
        OperateTimeContent(state = state)
    }
}

@Composable
private fun FooterContent(
    modifier: Modifier,
    state: EnterOperateTimeScreenState
) {
    val resources = LocalResources.current
    val enterOperateTimeActionHandler = LocalEnterOperateTimeActionHandler.current

    // Finish is enabled only when both a value and a measure are present. With value 12.34 and a
    // selected measure it is enabled; with a null value it is disabled, even if a measure is set.
    val isFinishButtonEnabled = state.operateValue != null && state.selectedMeasure != null

    Box(
        modifier = modifier.background(Color.White),
        contentAlignment = Alignment.Center
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .padding(AppTheme.paddings.content.values()),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            AppButton(
                modifier = Modifier.weight(1f),
                text = (state.operateValue ?: 0.0f).toBigDecimal().formatUi(),
                trailingIconId = R.drawable.icon_edit_pencil_indicator,
                style = AppTheme.style.button.outlined(),
                onClick = {
                    enterOperateTimeActionHandler.handle(EnterOperateTimeScreenAction.ShowInputOperateTime)
                }
            )
            // Both buttons have weight 1f, so they split the row width equally around this fixed 4
            // dp gap.
            Spacer(modifier = Modifier.width(4.dp))
            AppButton(
                modifier = Modifier.weight(1f),
                text = resources.getString(R.string.action_finish),
                style = AppTheme.style.button.positiveFilled(
                    isEnabled = isFinishButtonEnabled
                ),
                onClick = {
                    enterOperateTimeActionHandler.handle(EnterOperateTimeScreenAction.RequestFinish)
                }
            )
        }
    }
}

@Composable
private fun OperateTimeContent(
    state: EnterOperateTimeScreenState
) {
    val resources = LocalResources.current
    val handler = LocalEnterOperateTimeActionHandler.current

    // The card contents receive the same action handler read from the local, passed in as
    // eventHandler.
    CardListItem(
        modifier = Modifier.fillMaxWidth(),
        content = {
            AppCardBox(
                content = {
                    EnterOperateTimeScreenCardContent(
                        resources = resources,
                        state = state,
                        eventHandler = handler
                    )
                }
            )
        }
    )
}

/*
* Preview
* */

private val previewUnit: Unit = Unit(
    id = "unit_id_1",
    name = "Станок из группы",
    groupId = "group_id_123",
    group = UnitGroup(id = "1", name = "Группа 1"),
    classId = "class_id_1",
    classMeasure = ClassMeasure(classId = "class_id_1", measureId = "1", measure = Measure(id = "1", name = "шт")),
    attributes = listOf(
        UnitAttribute(
            id = "1",
            name = "Attr1",
            value = UnitAttributeValue(unitId = "unit_id_1", attributeId = "1", value = "123")
        ),
        UnitAttribute(
            id = "2",
            name = "Attr2",
            value = UnitAttributeValue(unitId = "unit_id_1", attributeId = "1", value = "321")
        )
    )
)

/**
 * The preview node links to the preview unit through unitId and uses the same class and measure,
 * so both cards render comparable data.
 */
private val previewNode: Node = Node(
    id = "node_id_1",
    name = "Узел станка",
    unitId = previewUnit.id,
    classId = "class_id_1",
    classMeasure = ClassMeasure(classId = "class_id_1", measureId = "1", measure = Measure(id = "1", name = "шт")),
    attributes = listOf(
        NodeAttribute(
            id = "1",
            name = "Attr1",
            value = NodeAttributeValue(nodeId = "node_id_1", attributeId = "1", value = "123")
        ),
        NodeAttribute(
            id = "2",
            name = "Attr2",
            value = NodeAttributeValue(nodeId = "node_id_1", attributeId = "1", value = "321")
        )
    ),
)

/**
 * Only the first measure is used, as the preview state's selected measure; the preview state's
 * measures list itself stays empty.
 */
private val previewMeasuresList: List<Measure> = listOf(
    Measure(id = "msr_id_1", name = "колбаса"),
    Measure(id = "msr_id_2", name = "час"),
)

/**
 * createdAt is taken from timestampInSeconds when this property is first initialized, not each
 * time a preview renders.
 */
private val previewOperateLogDbEntity = OperateLog(
    id = "opl_id_1",
    userId = "usr_id_1",
    unitId = previewUnit.id,
    nodeId = previewNode.id,
    measureId = "msr_id_1",
    operateValue = 123.45f,
    comment = "Комментарий к введённой наработке",
    exchangeStatus = ExchangeStatus.DOWNLOADED,
    createdAt = timestampInSeconds()
)

@Preview
@Composable
private fun EnterOperateTimeScreenPreview() {
    AppThemePreview {
        // Passing model explicitly means the Koin default argument is never evaluated, so previews
        // do not need Koin. The log id is reused for every id argument; the ids reach only that
        // unevaluated default.
        EnterOperateTimeScreen(
            unitId = previewOperateLogDbEntity.id,
            nodeId = previewOperateLogDbEntity.id,
            operationId = previewOperateLogDbEntity.id,
            checklistLogId = previewOperateLogDbEntity.id,
            model = getPreviewViewModel(
                getPreviewScreenState(
                    state = EnterOperateTimeScreenState.ContentState.CONTENT
                )
            )
        )
    }
}

/**
 * Same arguments as the screen preview, but the preview state starts in LOADING.
 */
@Preview
@Composable
private fun EnterOperateTimeScreenLoadingPreview() {
    AppThemePreview {
        // Positional arguments follow the declared order: checklistLogId, unitId, nodeId,
        // operationId, then model.
        EnterOperateTimeScreen(
            null,
            "",
            null,
            "",
            getPreviewViewModel(
                getPreviewScreenState(
                    EnterOperateTimeScreenState.ContentState.LOADING
                )
            )
        )
    }
}

@Preview
@Composable
private fun EnterOperateTimeContentPreview() {
    AppThemePreview {
        // Renders only the content composable, without the screen's handler setup, toolbar
        // initialization or event collection.
        EnterOperateTimeScreenContent(
            state = getPreviewScreenState(state = EnterOperateTimeScreenState.ContentState.CONTENT),
            scrollState = rememberScrollState()
        )
    }
}

/**
 * Anonymous view model that exposes the given state. Every overridden method does nothing, so
 * actions from the preview's handlers reach no storage or camera code.
 */
private fun getPreviewViewModel(state: EnterOperateTimeScreenState) =
    object : EnterOperateTimeViewModel() {
        override val screenState: EnterOperateTimeScreenState = state
        override fun init() {}
        override fun handleUnitImageClick(unitId: String) {}
        override fun handleNodeImageClick(nodeId: String) {}
        override fun updateOperateLog(
            measure: Measure?,
            value: Float?,
            comment: String?
        ) {
        }

        override fun finishOperateLog(
            measure: Measure?,
            value: Float?,
            comment: String?,
            location: Location?
        ) {
        }

        override fun createPhoto(imageId: String, imageSource: ExchangeItemSource) {}
        override fun getFileToTakePicture(imageId: String, imageSource: ExchangeItemSource): File =
            File("")
    }

/**
 * Fixed-value state whose update methods do nothing, so the values never change in a preview.
 * Value 12.34 with a selected measure makes Finish enabled. Images are enabled, but both image
 * lists are empty, so the card gets no image file.
 */
private fun getPreviewScreenState(
    state: EnterOperateTimeScreenState.ContentState = EnterOperateTimeScreenState.ContentState.CONTENT
) = object : EnterOperateTimeScreenState() {
    override val checklistLogId: String? = null
    override val contentState: EnterOperateTimeScreenState.ContentState = state
    override val isImagesEnabled: Boolean = true
    override fun setData(operateLog: OperateLog, measures: List<Measure>) {}
    override val operateLog: OperateLog? = previewOperateLogDbEntity
    override val selectedMeasure: Measure? = previewMeasuresList.first()
    override val measures: List<Measure> = listOf()
    override val operateValue: Float = 12.34f
    override val comment: String? = "комментарий наработки"
    override val images: List<ImageData> = emptyList()
    override val previews: List<ImageData> = emptyList()
    override val operationPhotos: List<ImageData> = emptyList()
    override fun setUsualState() {}
    override fun setLoadingState() {}
    override fun updateComment(comment: String?) {}
    override fun updateMeasure(measure: Measure) {}
    override fun updateOperateValue(value: Float?) {}
    override fun updateImages(images: List<ImageData>?) {}
    override fun updatePreviews(previews: List<ImageData>?) {}
    override fun updateOperationPhotos(operationPhotos: List<ImageData>?) {}
}
