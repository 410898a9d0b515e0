/*
 * Renders the defect registration form for a unit or node and connects it to a Koin-supplied view
 * model built from the four incoming ids. The screen creates an action handler, and that handler
 * asks separate bottom-sheet and notification handlers for UI through coroutines launched in the
 * composition scope. Two long-lived collectors, one on the activity event bus and one on the view
 * model's event flow, turn outside events into screen actions. After setting up the toolbar and
 * scan flags, the screen dispatches Init once. Nested composables get the handler through a
 * composition local. Previews use stub view-model and state subclasses with fixed sample data.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.operation

import android.location.Location
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.galnodex.component.theme.AppTheme
import com.galnodex.component.theme.LocalResources
import com.galnodex.component.ui.element.button.AppButton
import com.galnodex.component.ui.element.card.AppCardBox
import com.galnodex.component.ui.element.card.CardListItem
import com.galnodex.component.ui.element.indicator.LoadDataIndicator
import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState
import com.galnodex.datamobile.toir.core.bus.ActivityEvent
import com.galnodex.datamobile.toir.core.bus.AppBackHandler
import com.galnodex.datamobile.toir.data.models.ImageData
import com.galnodex.datamobile.toir.data.models.toir.ClassMeasure
import com.galnodex.datamobile.toir.data.models.toir.DefectLog
import com.galnodex.datamobile.toir.data.models.toir.DefectType
import com.galnodex.datamobile.toir.data.models.toir.Measure
import com.galnodex.datamobile.toir.data.models.toir.Node
import com.galnodex.datamobile.toir.data.models.toir.NodeAttribute
import com.galnodex.datamobile.toir.data.models.toir.NodeAttributeValue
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
import androidx.compose.ui.tooling.preview.Preview
import com.galnodex.datamobile.toir.theme.preview.AppThemePreview
import com.galnodex.datamobile.toir.ui.base.ActionHandlerScreen
import com.galnodex.datamobile.toir.ui.presentation.main.toir.NodeCardView
import com.galnodex.datamobile.toir.ui.presentation.main.toir.UnitCardView
import com.galnodex.datamobile.toir.ui.presentation.main.toir.handleLocationErrorEvent
import com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.operation.handler.RegisterDefectScreenNotificationHandler
import com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.operation.handler.RegisterDefectViewModelEventHandler
import com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.operation.handler.RegisterDefectActionHandler
import com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.operation.handler.rememberRegisterDefectActionHandler
import com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.operation.handler.rememberRegisterDefectScreenBottomSheetHandler
import com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.operation.handler.rememberRegisterDefectScreenNotificationHandler
import com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.operation.handler.rememberRegisterDefectViewModelEventHandler
import com.galnodex.datamobile.toir.R
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Any read of this local outside the ActionHandlerScreen block that provides it fails at once with
 * this error. Every nested composable below that calls LocalRegisterDefectActionHandler.current
 * must therefore sit inside that block.
 */
private val LocalRegisterDefectActionHandler = staticCompositionLocalOf<RegisterDefectActionHandler> {
    error("RegisterDefectActionHandler is not provided")
}

/**
 * Any of the ids may be null. They reach Koin as positional parameters in the order unitId,
 * nodeId, operationId, checklistLogId, so reordering them here changes what the view model's
 * definition receives. The screenState parameter defaults to the view model's own state, so the
 * form always reads the state the view model writes.
 */
@Composable
fun RegisterDefectScreen(
    checklistLogId: String?,
    unitId: String?,
    nodeId: String?,
    operationId: String?,
    viewModel: RegisterDefectViewModel = koinViewModel(parameters = { parametersOf(unitId, nodeId, operationId, checklistLogId) }),
    screenState: RegisterDefectScreenState = viewModel.screenState
) {

    val appScreenState = LocalScreenState.current
    val toolbarState = LocalToolbarState.current
    val bottomSheetState = LocalBottomSheetState.current
    val resourcesProvider = LocalResources.current
    val activityEventBus = LocalActivityEventBus.current

    val scope = rememberCoroutineScope()
    val scrollState = rememberScrollState()

    // The bottom-sheet handler is bound to the same screen state and to the composition's
    // coroutine scope, which the action handler's callbacks also use.
    val bottomSheetHandler = rememberRegisterDefectScreenBottomSheetHandler(screenState, scope)
    val notificationHandler = rememberRegisterDefectScreenNotificationHandler()

    // The sheet and notification callbacks launch coroutines instead of suspending, so handle()
    // returns without waiting for a sheet or message to finish. The action handler passes itself
    // to the sheet callback, so choices made in a sheet can be dispatched back as actions.
    val handler =
        rememberRegisterDefectActionHandler(
            screenState = screenState,
            viewModel = viewModel,
            onRequestBottomSheet = { actionHandler, event -> scope.launch { bottomSheetHandler.handle(event, actionHandler) } },
            onRequestNotification = { event -> scope.launch { notificationHandler.handle(event) } },
        )
    val viewModelEventHandler = rememberRegisterDefectViewModelEventHandler(screenState = screenState)

    // Back presses become a HandleBackPressed action, so leaving the screen goes through the same
    // handler as every other action. The block yields true.
    AppBackHandler {
        handler.handle(RegisterDefectScreenAction.HandleBackPressed)
        true
    }

    // Toolbar and FloatActionButton setup.
    LaunchedEffect(kotlin.Unit) {
        toolbarState.title = resourcesProvider.getString(R.string.title_defect_registration_screen_name)
        toolbarState.isVisible = true
        // The toolbar gets the same ScrollState that the form content scrolls with, which ties the
        // toolbar to the form's scroll position.
        toolbarState.scrollState = scrollState
    }

    LaunchedEffect(kotlin.Unit) {
        // Scanning and the floating scan button are turned off while this screen is shown.
        appScreenState.isCanScan = false
        appScreenState.isHasSoftFloatingScanButton = false
    }

    // Event listeners
    LaunchedEffect(kotlin.Unit) {
        // This collection lasts as long as the screen stays in composition and is cancelled with
        // it. Events that arrive after the screen leaves are not handled here.
        activityEventBus.eventFlow.collect { event ->
            handleActivityEvent(event, handler, scope, bottomSheetState, resourcesProvider)
        }
    }
    LaunchedEffect(kotlin.Unit) {
        viewModel.eventFlow.collect { event ->
            handleViewModelEvent(event, viewModelEventHandler, handler, notificationHandler)
        }
    }

    // Init is dispatched in its own one-time effect, separate from the collectors above.
    LaunchedEffect(kotlin.Unit) {
        handler.handle(RegisterDefectScreenAction.Init)
    }

    // Every composable inside this block can read the handler from
    // LocalRegisterDefectActionHandler.
    ActionHandlerScreen(value = LocalRegisterDefectActionHandler provides handler) {
        RegisterDefectScreenContent(state = screenState, scrollState = scrollState)
    }
}

/**
 * Location results end the location progress; a received location finishes the defect, a location
 * error opens its sheet with retry and stop.
 */
private suspend fun handleActivityEvent(
    event: ActivityEvent,
    handler: RegisterDefectActionHandler,
    scope: CoroutineScope,
    bottomSheetState: AppBottomSheetState,
    resourcesProvider: ResourcesProvider,
) {
    // Only the two location events are handled, and every other activity event is ignored. In both
    // cases the location progress is hidden first, so it is gone before a sheet opens or the
    // location is applied.
    when (event) {
        is ActivityEvent.LocationError -> {
            handler.handle(RegisterDefectScreenAction.HideLocationProgress)
            // The error sheet offers two choices. Retry dispatches StartGettingLocation again, and
            // stop dispatches StopGettingLocation.
            handleLocationErrorEvent(
                coroutineScope = scope,
                bottomSheetState = bottomSheetState,
                resourcesProvider = resourcesProvider,
                event = event,
                onRetryGetLocation = { handler.handle(RegisterDefectScreenAction.StartGettingLocation) },
                onStopGettingLocation = { handler.handle(RegisterDefectScreenAction.StopGettingLocation) },
            )
        }

        is ActivityEvent.LocationReceived -> {
            handler.handle(RegisterDefectScreenAction.HideLocationProgress)
            // The received location goes to the handler as an action, and the handler decides how
            // the finish proceeds with it.
            handler.handle(RegisterDefectScreenAction.ApplyReceivedLocation(event.location))
        }

        else -> Unit
    }
}

/**
 * View-model events go through the event handler, which passes screen actions to the action handler
 * and notifications to the notification handler.
 */
private suspend fun handleViewModelEvent(
    event: RegisterDefectViewModel.Event,
    viewModelEventHandler: RegisterDefectViewModelEventHandler,
    handler: RegisterDefectActionHandler,
    notificationHandler: RegisterDefectScreenNotificationHandler,
) {
    // The event handler gets the lambdas rather than the handlers themselves, so it only decides
    // which path each event takes.
    viewModelEventHandler.handle(
        event = event,
        onScreenAction = { handler.handle(it) },
        onNotificationEvent = { notificationHandler.handle(it) },
    )
}

@Composable
private fun RegisterDefectScreenContent(state: RegisterDefectScreenState, scrollState: ScrollState) {
    // The switch between loading and form is animated whenever contentState changes.
    AnimatedContent(
        targetState = state.contentState,
        label = ""
    ) { contentState ->
        when (contentState) {
            // Only LOADING shows the indicator, and every other content state shows the form with
            // its footer.
            RegisterDefectScreenState.ContentState.LOADING -> LoadingContent()
            else -> ConstraintLayout(
                modifier = Modifier.fillMaxSize()
            ) {
                // The content is pinned between the parent's top and the footer's top, and
                // fillToConstraints gives it exactly the leftover height. That bounded height is
                // what lets verticalScroll work inside it. The footer keeps its wrapped height at
                // the bottom.
                val (content, footer) = createRefs()

                ElementWithDefectContent(
                    modifier = Modifier
                        .fillMaxWidth()
                        .constrainAs(content) {
                            top.linkTo(parent.top)
                            bottom.linkTo(footer.top)
                            height = Dimension.fillToConstraints
                        }
                        .verticalScroll(state = scrollState)
                        .padding(AppTheme.paddings.content.values()),
                    state = state,
                )

                FooterContent(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(AppTheme.colors.backgroundSecondary)
                        .constrainAs(footer) {
                            bottom.linkTo(parent.bottom)
                            height = Dimension.wrapContent
                        },
                    state = state
                )
            }
        }
    }
}

@Composable
private fun LoadingContent() {
    // The indicator sits at the top center of a full-size box, inset by the theme's indicator
    // padding.
    Box(modifier = Modifier.fillMaxSize().padding(AppTheme.paddings.loadDataIndicator.values()), contentAlignment = Alignment.TopCenter) {
        LoadDataIndicator()
    }
}

@Composable
private fun ElementWithDefectContent(modifier: Modifier, state: RegisterDefectScreenState) {
    val handler = LocalRegisterDefectActionHandler.current
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        val node = state.defectLog?.node
        val unit = state.defectLog?.unit
        // When images are enabled, the first preview is used, and the first stored image only if
        // there are no previews. For example, with previews empty and images [a, b], file a is
        // shown. When images are disabled, the value is null.
        val imageFile = if (state.isImagesEnabled) (state.previews.firstOrNull() ?: state.images.firstOrNull())?.imageFile else null

        // The node card wins when the defect has both a node and a unit. When it has neither, no
        // card is drawn, and the spacer and defect section still appear.
        if (node != null) {
            NodeCardView(
                modifier = Modifier.fillMaxWidth(),
                node = node,
                imageFile = imageFile,
                isShowImage = state.isImagesEnabled,
                onImageClick = { handler.handle(RegisterDefectScreenAction.HandleNodeImageClick(nodeId = node.id)) }
            )
        } else if (unit != null) {
            // The unit card is used only when there is no node. Its image click reports the unit
            // id instead of the node id.
            UnitCardView(
                modifier = Modifier.fillMaxWidth(),
                unit = unit,
                imageFile = imageFile,
                isShowImage = state.isImagesEnabled,
                onImageClick = { handler.handle(RegisterDefectScreenAction.HandleUnitImageClick(unitId = unit.id)) }
            )
        }
        Spacer(modifier = Modifier.height(AppTheme.sizes.listSpacer))

        DefectContent(state = state)

    }
}

@Composable
private fun FooterContent(modifier: Modifier, state: RegisterDefectScreenState) {
    val resources = LocalResources.current
    val handler = LocalRegisterDefectActionHandler.current


    // Finishing needs a selected defect type and a description of at least one character. A null
    // or "" description keeps the button disabled, while " " enables it. The comment is not
    // required.
    val enabled = state.selectedDefectType != null && state.description?.isNotEmpty() == true

    // The footer draws its own white background inside whatever modifier the caller passes in.
    Box(modifier = modifier.background(Color.White), contentAlignment = Alignment.Center) {
        AppButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(AppTheme.paddings.content.values()),
            text = resources.getString(R.string.action_finish),
            enabled = enabled,
            style = AppTheme.style.button.positiveFilled(isEnabled = enabled),
            onClick = {
                handler.handle(RegisterDefectScreenAction.RequestFinish)
            }
        )
    }
}

@Composable
private fun DefectContent(state: RegisterDefectScreenState) {
    val resourcesProvider = LocalResources.current
    val handler = LocalRegisterDefectActionHandler.current
    // The section receives the handler explicitly instead of reading the composition local itself.
    CardListItem(modifier = Modifier.fillMaxWidth()) {
        AppCardBox {
            DefectContentSection(
                resourcesProvider = resourcesProvider,
                screenState = state,
                actionHandler = handler
            )
        }
    }
}

@Composable
@Preview
private fun RegisterDefectScreenPreview() {
    AppThemePreview {
        // Because a view model is passed in, the Koin default is never evaluated, so the empty ids
        // are never used to build anything.
        RegisterDefectScreen(
            checklistLogId = "",
            unitId = "",
            nodeId = "",
            operationId = "",
            viewModel = getPreviewViewModel(getPreviewScreenState())
        )
    }
}

/**
 * The sample node's class measure and attributes fill the node card with values in the preview.
 */
private val previewNode = Node(
    id = "node_id_1",
    name = "Узел станка",
    classId = "class_id_1",
    unitId = "unit_id_1",
    classMeasure = ClassMeasure(classId = "class_id_1", measureId = "1", measure = Measure(id = "1", name = "шт")),
    attributes = listOf(
        NodeAttribute(id = "1", name = "Attr1", value = NodeAttributeValue(nodeId = "node_id_1", attributeId = "1", value = "123")),
        NodeAttribute(id = "2", name = "Attr2", value = NodeAttributeValue(nodeId = "node_id_1", attributeId = "1", value = "321"))
    )
)

/**
 * The sample unit is only reachable through the defect log. The screen shows it only when the log
 * has no node.
 */
private val previewUnit = Unit(
    id = "unit_id_1",
    name = "Станок из группы",
    groupId = "group_id_123",
    group = UnitGroup(id = "1", name = "Группа 1"),
    classId = "class_id_1",
    classMeasure = ClassMeasure(classId = "class_id_1", measureId = "1", measure = Measure(id = "1", name = "шт")),
    attributes = listOf(
        UnitAttribute(id = "1", name = "Attr1", value = UnitAttributeValue(unitId = "unit_id_1", attributeId = "1", value = "123")),
        UnitAttribute(id = "2", name = "Attr2", value = UnitAttributeValue(unitId = "unit_id_1", attributeId = "1", value = "321"))
    )
)

/**
 * The sample log has both a node and a unit, so the preview shows the node card. createdAt takes
 * the current time each time the preview is loaded.
 */
private val previewDefectLog = DefectLog(
    id = "1",
    userId = null,
    checklistLogId = null,
    typeId = "type5",
    description = "description message",
    comment = "comment message",
    unitId = "unit111",
    unit = previewUnit,
    nodeId = "node111",
    node = previewNode,
    exchangeStatus = ExchangeStatus.DOWNLOADED,
    createdAt = timestampInSeconds()
)

/**
 * Each override here does nothing, so clicks in the preview change no state. The screen state is
 * fixed to the one passed in.
 */
private fun getPreviewViewModel(state: RegisterDefectScreenState) = object : RegisterDefectViewModel() {
    override fun init() {

    }

    override fun getFileToTakePicture(imageId: String, imageSource: ExchangeItemSource): File {
        return File("")
    }

    override fun handleUnitImageClick(unitId: String) {

    }

    override fun handleNodeImageClick(nodeId: String) {

    }

    override fun createPhoto(imageId: String, imageSource: ExchangeItemSource) {

    }

    override fun updateDefect(defectType: DefectType?, description: String?, comment: String?, checklistLogId: String?) {

    }

    override fun finishDefect(defectType: DefectType?, description: String?, comment: String?, location: Location?) {

    }

    override val screenState: RegisterDefectScreenState = state
}

/**
 * The preview defaults to CONTENT, so the form renders instead of the loading indicator. Every
 * setter is a no-op, so the fields below never change.
 */
private fun getPreviewScreenState(
    initialState: RegisterDefectScreenState.ContentState = RegisterDefectScreenState.ContentState.CONTENT
) =
    object : RegisterDefectScreenState() {
        override fun setLoadingState() {

        }

        override fun setUsualState() {

        }

        override fun setData(defectLog: DefectLog, defectTypes: List<DefectType>) {

        }

        override fun updateDefectType(defectType: DefectType) {

        }

        override fun updateDescription(description: String?) {

        }

        override fun updateComment(comment: String?) {

        }

        override fun updateImages(images: List<ImageData>?) {

        }

        override fun updatePreviews(previews: List<ImageData>?) {

        }

        override fun updateOperationPhotos(operationPhotos: List<ImageData>?) {

        }

        override val checklistLogId: String? = null

        override val contentState: RegisterDefectScreenState.ContentState = initialState
        // Images are enabled, but all image lists are empty, so the node card gets a null image
        // file.
        override val isImagesEnabled: Boolean = true
        override val defectLog: DefectLog? = previewDefectLog
        // A selected type and a non-empty description are both set, so the finish button appears
        // enabled in the preview.
        override val selectedDefectType: DefectType? = DefectType(id = "2", name = "Разрушение")
        override val defectTypes: List<DefectType> =emptyList()
        override val description: String? = "Описание, чтобы сказать, что именно сломалось"
        override val comment: String? = "Комментарий, чтобы сказать, кто сломал трактор"
        override val images: List<ImageData> =emptyList()
        override val operationPhotos: List<ImageData> = emptyList()
        override val previews: List<ImageData> = emptyList()
    }
