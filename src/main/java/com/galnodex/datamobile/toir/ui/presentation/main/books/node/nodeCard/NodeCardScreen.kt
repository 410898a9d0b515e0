/*
 * Shows the card for one node: a header with the node and an optional image, then category buttons
 * that send screen actions. NodeCardScreen wires a view model, a screen state and four handlers
 * together. View model events go to the event handler, which passes screen actions back into the
 * action handler and notifications to the notification handler. The action handler can ask for
 * bottom sheets, which the bottom sheet handler shows in a coroutine. The action handler reaches
 * the content through a composition local, and the content switches between a loading indicator
 * and the data according to the screen state's content state.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books.node.nodeCard

import androidx.compose.material.ExperimentalMaterialApi
import java.io.File
import com.galnodex.datamobile.toir.ui.base.view.AppScaffold
import com.galnodex.datamobile.toir.data.models.toir.Node
import com.galnodex.datamobile.toir.data.models.ImageData
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.galnodex.component.theme.LocalResources
import com.galnodex.component.theme.AppTheme
import com.galnodex.component.ui.element.button.CategoryButton
import com.galnodex.component.ui.element.card.CardListItem
import com.galnodex.component.ui.element.refresh.AppPullRefreshIndicator
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.domain.enums.toir.ToirImagesLoadMode
import com.galnodex.datamobile.toir.theme.LocalScreenState
import com.galnodex.datamobile.toir.theme.LocalSettingsManager
import com.galnodex.datamobile.toir.theme.LocalToolbarState
import com.galnodex.datamobile.toir.theme.chipUsualGrayColor
import com.galnodex.datamobile.toir.theme.preview.AppThemePreview
import com.galnodex.datamobile.toir.ui.base.ActionHandlerScreen
import com.galnodex.datamobile.toir.ui.presentation.main.books.node.nodeCard.NodeCardScreenState.ContentState
import com.galnodex.datamobile.toir.ui.presentation.main.books.node.nodeCard.handler.NodeCardActionHandler
import com.galnodex.datamobile.toir.ui.presentation.main.books.node.nodeCard.handler.rememberNodeCardActionHandler
import com.galnodex.datamobile.toir.ui.presentation.main.books.node.nodeCard.handler.rememberNodeCardScreenBottomSheetHandler
import com.galnodex.datamobile.toir.ui.presentation.main.books.node.nodeCard.handler.rememberNodeCardScreenNotificationHandler
import com.galnodex.datamobile.toir.ui.presentation.main.books.node.nodeCard.handler.rememberNodeCardViewModelEventHandler
import com.galnodex.datamobile.toir.ui.presentation.main.toir.NodeCardView
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * The default factory throws, so reading this local anywhere outside the ActionHandlerScreen
 * provider in NodeCardScreen fails at runtime instead of falling back to a silent default handler.
 */
private val LocalNodeCardActionHandler = staticCompositionLocalOf<NodeCardActionHandler> {
    throw IllegalStateException("No NodeCardActionHandler provided")
}

/**
 * nodeId goes both to the Koin view model as a parameter and to the default screen state. Images
 * are enabled for every load mode except DISABLED, and that setting is read only when the default
 * screen state is used. Both defaults can be replaced, which is how the preview injects fakes.
 */
@Composable
fun NodeCardScreen(
    nodeId: String,
    viewModel: NodeCardViewModel = koinViewModel { parametersOf(nodeId) },
    screenState: NodeCardScreenState = rememberNodeCardScreenState(
        nodeId = nodeId,
        isImagesEnabled = LocalSettingsManager.current.toir.toirImagesLoadMode != ToirImagesLoadMode.DISABLED,
    ),
) {
    val toolbarState = LocalToolbarState.current
    val resources = LocalResources.current
    val appScreenState = LocalScreenState.current
    // This one remembered ScrollState goes to both the toolbar state and the Data column, so the
    // toolbar and the content share one scroll position.
    val scrollState = rememberScrollState()
    // The scope belongs to the composition, so bottom sheet coroutines launched from it are
    // cancelled when the screen leaves composition.
    val scope = rememberCoroutineScope()

    // Bottom sheet handler
    val bottomSheetActionHandler = rememberNodeCardScreenBottomSheetHandler(
        screenState = screenState
    )
    // Action handler
    val actionHandler = rememberNodeCardActionHandler(
        screenState = screenState,
        viewModel = viewModel,
        onRequestBottomSheet = { handler, event ->
            scope.launch {
                // The sheet is handled inside launch, so the callback returns to the action
                // handler at once instead of waiting for the sheet.
                bottomSheetActionHandler.handle(event, handler)
            }
        },
    )
    // Handler for Viewmodel Events.
    val eventHandler = rememberNodeCardViewModelEventHandler(
        screenState = screenState
    )
    // Handler for Notification Events.
    val notificationEventHandler = rememberNodeCardScreenNotificationHandler()

    // Screen settings
    LaunchedEffect(Unit) {
        // Screen - Set properties of screen
        appScreenState.apply {
            // Scanning and the floating scan button are both turned off while this screen is
            // shown.
            isCanScan = false
            isHasSoftFloatingScanButton = false
        }
    }
    // Screen - Override Toolbar properties
    LaunchedEffect(Unit) {
        // Keyed on Unit, this runs once each time the screen enters composition; the title is read
        // from resources only at that moment.
        toolbarState.apply {
            this.title = resources.getString(R.string.title_node_card)
            this.isVisible = true
            this.scrollState = scrollState
        }
    }

    LaunchedEffect(Unit) {
        // collect never returns while the effect is active, which is why Init is sent from its own
        // effect; Init placed after this call in the same coroutine would never run. Events may be
        // routed back into actionHandler, so view model events can trigger further screen actions.
        viewModel.eventFlow.collect { event ->
            eventHandler.handle(
                event = event,
                onScreenAction = { actionHandler.handle(it) },
                onNotificationEvent = { notificationEventHandler.handle(it) },
            )
        }
    }

    // Trigger initialization
    LaunchedEffect(Unit) {
        // Init is sent once per entry into composition; the action handler uses it to start
        // loading through the view model.
        actionHandler.handle(NodeCardScreenAction.Init)
    }

    // Content inside this block reads the action handler from LocalNodeCardActionHandler instead
    // of receiving it as a parameter.
    ActionHandlerScreen(
        LocalNodeCardActionHandler provides actionHandler
    ) {
        NodeCardScreenContent(
            state = screenState,
            scrollState = scrollState,
        )
    }
}

@Composable
private fun NodeCardScreenContent(
    state: NodeCardScreenState,
    scrollState: ScrollState,
) {
    // The content animates whenever the content state changes, for example from LOADING
    // (indicator) to USUAL (data). Any other state draws nothing.
    AnimatedContent(
        targetState = state.contentState,
        label = "",
    ) { screenState ->
        when (screenState) {
            ContentState.LOADING -> Loading()
            ContentState.USUAL -> Data(state, scrollState)
            else -> Unit
        }
    }
}

/**
 * The opt-in is required because the Material pull-refresh API used by rememberPullRefreshState is
 * experimental.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun Loading() {
    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // refreshing is fixed at true and onRefresh does nothing, so the indicator spins only as a
        // loading spinner and is never driven by a pull gesture.
        AppPullRefreshIndicator(
            refreshing = true,
            state = rememberPullRefreshState(
                refreshing = true,
                onRefresh = { }
            ),
            modifier = Modifier.padding(AppTheme.paddings.content.values())
        )
    }
}

@Composable
private fun Data(
    state: NodeCardScreenState,
    scrollState: ScrollState,
) {
    val resources = LocalResources.current
    val actionHandler = LocalNodeCardActionHandler.current
    // The whole card scrolls with the shared scrollState, and the content padding is applied
    // inside the scroll area.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scrollState)
            .padding(AppTheme.paddings.content.values()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A preview is preferred over a full image. For example, with no previews and images [a,
        // b], a's file is used; with both lists empty the result is null; when images are disabled
        // the result is always null.
        val imageFile = when {
            state.isImagesEnabled -> (state.previews.firstOrNull() ?: state.images.firstOrNull())?.imageFile

            else -> null
        }

        // If the node is not loaded yet, the header is skipped but the buttons below still render
        // and still send actions.
        state.node?.let { node ->
            NodeCardView(
                modifier = Modifier.fillMaxWidth(),
                node = node,
                groupName = state.groupName,
                imageFile = imageFile,
                isImageClickEnabled = state.isImagesEnabled,
                isShowImage = state.isImagesEnabled,
                onImageClick = { actionHandler.handle(NodeCardScreenAction.RequestShowImages) }
            )
        }

        // A spacer separates the header from the operations card; a second one below separates the
        // operations card from the additional card.
        Spacer(Modifier.height(AppTheme.sizes.listSpacer))
        // Операции

        CardListItem(
            modifier = Modifier.fillMaxWidth(),
        ) {
            // Each of the three buttons sends its own request action to the action handler; all
            // navigation or follow-up work happens there, not in this composable.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {

                // Кнопка - Быстрый ввод времени работ
                CategoryButton(
                    modifier = Modifier.fillMaxWidth(),
                    title = resources.getString(R.string.title_operate_log_list),
                    subtitle = resources.getString(R.string.hint_unit_card_operate_log_list_category),
                    icon = R.drawable.icon_unit_card_log,
                    iconBackground = AppTheme.colors.chipUsualGrayColor,
                    withSeparator = true,
                    withArrow = true,
                    onClick = {
                        actionHandler.handle(
                            NodeCardScreenAction.RequestNavigateToEnterOperateTime,
                        )
                    },
                )

                // Кнопка - Ремонт
                CategoryButton(
                    modifier = Modifier.fillMaxWidth(),
                    title = resources.getString(R.string.action_navigate_to_repair),
                    subtitle = resources.getString(R.string.hint_unit_card_repair_category),
                    icon = R.drawable.icon_unit_card_repair,
                    iconBackground = AppTheme.colors.chipUsualGrayColor,
                    withSeparator = true,
                    withArrow = true,
                    onClick = {
                        actionHandler.handle(NodeCardScreenAction.RequestNavigateToRepair)
                    },
                )

                // Кнопка - Зарегистрировать дефект
                CategoryButton(
                    modifier = Modifier.fillMaxWidth(),
                    title = resources.getString(R.string.title_defect),
                    subtitle = resources.getString(R.string.hint_unit_card_defect_category),
                    icon = R.drawable.icon_unit_card_defect,
                    iconBackground = AppTheme.colors.chipUsualGrayColor,
                    withSeparator = true,
                    withArrow = true,
                    onClick = {
                        actionHandler.handle(
                            NodeCardScreenAction.RequestNavigateToRegisterDefect,
                        )
                    },
                )
            }
        }

        Spacer(Modifier.height(AppTheme.sizes.listSpacer))
        // Дополнительно

        CardListItem(
            modifier = Modifier.fillMaxWidth(),
        ) {
            // Unlike the operation buttons, the barcodes button passes no iconBackground, so
            // CategoryButton's own default applies, and it sends NavigateToBarcodes.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {

                // Кнопка - Штрихкоды
                CategoryButton(
                    modifier = Modifier.fillMaxWidth(),
                    title = resources.getString(R.string.title_unit_barcodes),
                    subtitle = resources.getString(R.string.hint_unit_card_barcodes_category),
                    icon = R.drawable.icon_art_card_barcodes,
                    withSeparator = true,
                    withArrow = true,
                    onClick = {
                        actionHandler.handle(NodeCardScreenAction.NavigateToBarcodes)
                    },
                )
            }
        }
    }
}

// Preview
@Suppress("UnusedPrivateMember")
@Composable
@Preview
private fun NodeCardScreenPreview() = AppThemePreview {
    // AppScaffold gives the previewed screen the scaffold context it runs in within the app.
    AppScaffold {
            // Both viewModel and screenState are supplied, so their default expressions never run
            // and the preview needs neither Koin nor LocalSettingsManager.
            NodeCardScreen(
                "",
                viewModel =
                    object : NodeCardViewModel() {
                        // The fake view model stubs every abstract member with a no-op, so the
                        // actions triggered by Init or by clicks have no effect in the preview.
                        override val fileToTakePicture: File = File("")

                        override fun initialize() = Unit

                        override fun createPhoto() = Unit

                        override fun handleImageClick() = Unit

                        override fun performRegisterDefect() = Unit

                        override fun performEnterOperateTime() = Unit

                        override fun performRepair() = Unit
                    },
                screenState =
                    object : NodeCardScreenState() {
                        // contentState is fixed at USUAL, so the preview renders Data directly and
                        // never shows the loading indicator.
                        override val contentState = ContentState.USUAL
                        override val nodeId: String = ""
                        override val node: Node =
                            Node(
                                id = "node id 123",
                                name = "node name",
                                unitId = "unit id 123",
                                classId = null,
                            )
                        override val groupName = ""
                        // Images are enabled but both lists are empty, so imageFile resolves to
                        // null while isShowImage is still true.
                        override val isImagesEnabled = true
                        override val images = emptyList<ImageData>()
                        override val previews = emptyList<ImageData>()

                        // The update and state-change methods are no-ops, so the preview state
                        // stays fixed even when handlers try to change it.
                        override fun updateImages(images: List<ImageData>?) = Unit

                        override fun updatePreviews(previews: List<ImageData>?) = Unit

                        override fun updateGroupName(groupName: String?) = Unit

                        override fun updateNode(node: Node) = Unit

                        override fun setLoadingState() = Unit

                        override fun setUsualState() = Unit
                    },
            )
    }
}
