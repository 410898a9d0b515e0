/*
 * Builds the unit card screen, which shows a unit's header with an optional image and buttons that
 * send actions for the log, repair, defect, barcode and node sections. UnitCardScreen wires a Koin
 * view model and a screen state to four handlers. View model events pass through the view model
 * event handler, which routes them on to the action handler or the notification handler. The
 * action handler can start bottom sheet handling in a coroutine. The action handler reaches the
 * content through a composition local, and the content switches on the state's content state, so
 * all data shown comes from UnitCardScreenState.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books.unit.unitCard

import androidx.compose.material.ExperimentalMaterialApi
import java.io.File
import com.galnodex.datamobile.toir.ui.base.view.AppScaffold
import com.galnodex.datamobile.toir.data.models.ImageData
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.galnodex.component.theme.AppTheme
import com.galnodex.component.theme.LocalResources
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
import com.galnodex.datamobile.toir.ui.presentation.main.books.unit.unitCard.handler.UnitCardActionHandler
import com.galnodex.datamobile.toir.ui.presentation.main.books.unit.unitCard.handler.rememberUnitCardActionHandler
import com.galnodex.datamobile.toir.ui.presentation.main.books.unit.unitCard.handler.rememberUnitCardScreenBottomSheetHandler
import com.galnodex.datamobile.toir.ui.presentation.main.books.unit.unitCard.handler.rememberUnitCardScreenNotificationHandler
import com.galnodex.datamobile.toir.ui.presentation.main.books.unit.unitCard.handler.rememberUnitCardViewModelEventHandler
import com.galnodex.datamobile.toir.ui.presentation.main.toir.UnitCardView
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import kotlinx.coroutines.launch

/**
 * Has no default: reading it outside a provider throws through error(). Data reads it, so Data
 * must stay inside the ActionHandlerScreen block below, which supplies the handler.
 */
private val LocalUnitCardActionHandler = staticCompositionLocalOf<UnitCardActionHandler> {
    error("No UnitCardActionHandler provided")
}

/**
 * The view model is resolved by Koin with unitId as its parameter. The default state enables
 * images for any images load mode except DISABLED. When both arguments are passed, as the preview
 * does, neither default is evaluated, so Koin and the settings manager are not touched.
 */
@Composable
fun UnitCardScreen(
    unitId: String,
    viewModel: UnitCardViewModel = koinViewModel(parameters = { parametersOf(unitId) }),
    screenState: UnitCardScreenState = rememberUnitCardScreenState(
        unitId = unitId,
        isImagesEnabled = LocalSettingsManager.current.toir
            .toirImagesLoadMode != ToirImagesLoadMode.DISABLED
    ),
) {
    //<editor-fold desc="Base components">
    // Toolbar, resources
    val toolbarState = LocalToolbarState.current
    val resources = LocalResources.current
    val appScreenState = LocalScreenState.current

    // Scroll state
    val scrollState = rememberScrollState()

    // Coroutine scope
    val coroutineScope = rememberCoroutineScope()
    // </editor-fold>


    //<editor-fold desc="Handlers">
    // Bottom sheet event handler
    val bottomSheetEventHandler = rememberUnitCardScreenBottomSheetHandler(screenState = screenState)

    // Action handler (composition local)
    val actionHandler = rememberUnitCardActionHandler(screenState = screenState, viewModel = viewModel) { handler, event ->
        coroutineScope.launch {
            // launch returns at once, so the action handler's callback does not wait for the
            // bottom sheet handling. The coroutine belongs to the composition's scope and is
            // cancelled when the screen leaves composition.
            bottomSheetEventHandler.handle(event, handler)
        }
    }

    // View model event handler
    val viewModelEventHandler = rememberUnitCardViewModelEventHandler(screenState = screenState)

    // Notification handler
    val notificationHandler = rememberUnitCardScreenNotificationHandler()
    // </editor-fold>


    //<editor-fold desc="Other">
    // Scan state
    LaunchedEffect(Unit) {
        // LaunchedEffect(Unit) runs once each time the screen enters composition, not on
        // recomposition. It turns off scanning and the soft floating scan button while this card
        // is shown.
        appScreenState.isCanScan = false
        appScreenState.isHasSoftFloatingScanButton = false
    }

    // Set title
    LaunchedEffect(Unit) {
        // The title, visibility and scroll state are set once per entry, like the scan flags
        // above.
        toolbarState.title = resources.getString(R.string.title_unit_card)
        toolbarState.isVisible = true
        // This is the same ScrollState that Data's verticalScroll uses, so the toolbar gets the
        // content's scroll position.
        toolbarState.scrollState = scrollState
    }
    // </editor-fold>


    //<editor-fold desc="Data flow collecting">
    // Various event flows collecting
    LaunchedEffect(Unit) {
        // collect suspends for as long as the screen is composed. Each event is handed to the view
        // model event handler together with two callbacks, so it can send a screen action back
        // through actionHandler or show a notification.
        viewModel.eventFlow.collect { event ->
            viewModelEventHandler.handle(
                event = event,
                onScreenAction = { actionHandler.handle(it) },
                onNotificationEvent = { notificationHandler.handle(it) }
            )
        }
    }
    // </editor-fold>


    //<editor-fold desc="Init actions">
    // Init
    LaunchedEffect(Unit) {
        // This is a separate effect declared after the collector, so it is launched after the
        // collector's effect. Init is sent once per entry into composition.
        actionHandler.handle(UnitCardScreenAction.Init)
    }
    // </editor-fold>


    //<editor-fold desc="Content">
    // Compose content
    ActionHandlerScreen(
        LocalUnitCardActionHandler provides actionHandler
    ) {
        // Wrapping the content in the provider is what lets Data read LocalUnitCardActionHandler
        // without hitting the error above.
        UnitCardScreenContent(scrollState = scrollState, screenState = screenState)
    }
    // </editor-fold>
}

@Composable
private fun UnitCardScreenContent(
    scrollState: ScrollState,
    screenState: UnitCardScreenState
) {
    // The key is contentState, so moving between LOADING and USUAL animates the swap. Any other
    // state value renders nothing.
    AnimatedContent(screenState.contentState, label = "") { contentState ->
        when (contentState) {
            UnitCardScreenState.ContentState.LOADING ->
                Loading(modifier = Modifier.fillMaxWidth())

            UnitCardScreenState.ContentState.USUAL ->
                Data(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(scrollState)
                        .padding(AppTheme.paddings.content.values()),
                    state = screenState
                )

            else -> {}
        }
    }
}

//<editor-fold desc="States">
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun Loading(modifier: Modifier) = Column(
    modifier = modifier,
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.CenterHorizontally
) {
    // The indicator is fixed at refreshing = true with an empty onRefresh, so it only works as a
    // loading spinner and cannot be pulled to refresh.
    AppPullRefreshIndicator(
        refreshing = true,
        state = rememberPullRefreshState(
            refreshing = true,
            onRefresh = {}
        ),
        modifier = Modifier
            .padding(AppTheme.paddings.content.values()),
    )
}

/**
 * Renders the loaded card from the state. Every button only sends a UnitCardScreenAction to the
 * handler from the composition local; the handler decides what happens next.
 */
@Composable
private fun Data(modifier: Modifier, state: UnitCardScreenState) {
    //<editor-fold desc="Data">
    // Resources, action handler
    val resources = LocalResources.current
    val actionHandler = LocalUnitCardActionHandler.current
    // </editor-fold>

    //<editor-fold desc="Layout">
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A preview is preferred over a full image, and only the first of each is used. For
        // example, with previews empty and images [a, b], a is picked. With both lists empty, or
        // with images disabled, the result is null and UnitCardView gets no file.
        val image = when {
            state.isImagesEnabled -> {
                state.previews.firstOrNull() ?: state.images.firstOrNull()
            }

            else -> null
        }
        // If the unit is not loaded yet, the header is skipped while the spacer and both cards
        // still render.
        state.unit?.let { unit ->
            UnitCardView(
                modifier = Modifier.fillMaxWidth(),
                unit = unit,
                imageFile = image?.imageFile,
                isImageClickEnabled = state.isImagesEnabled,
                isShowImage = state.isImagesEnabled,
                onImageClick = { actionHandler.handle(UnitCardScreenAction.RequestShowImages) }
            )
        }
        Spacer(Modifier.height(AppTheme.sizes.listSpacer))
        // The first card groups the operate log, repair and defect entries. Note that the operate
        // log button sends RequestNavigateToEnterOperateTime.
        CardListItem(modifier = Modifier.fillMaxWidth()) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                CategoryButton(
                    modifier = Modifier.fillMaxWidth(),
                    iconBackground = AppTheme.colors.chipUsualGrayColor,
                    icon = R.drawable.icon_unit_card_log,
                    title = resources.getString(R.string.title_operate_log_list),
                    subtitle = resources.getString(R.string.hint_unit_card_operate_log_list_category),
                    withSeparator = true,
                    withArrow = true,
                    onClick = {
                        actionHandler.handle(UnitCardScreenAction.RequestNavigateToEnterOperateTime)
                    }
                )
                CategoryButton(
                    modifier = Modifier.fillMaxWidth(),
                    iconBackground = AppTheme.colors.chipUsualGrayColor,
                    icon = R.drawable.icon_unit_card_repair,
                    title = resources.getString(R.string.action_navigate_to_repair),
                    subtitle = resources.getString(R.string.hint_unit_card_repair_category),
                    withSeparator = true,
                    withArrow = true,
                    onClick = {
                        actionHandler.handle(UnitCardScreenAction.NavigateToRepair)
                    }
                )
                CategoryButton(
                    modifier = Modifier.fillMaxWidth(),
                    iconBackground = AppTheme.colors.chipUsualGrayColor,
                    icon = R.drawable.icon_unit_card_defect,
                    title = resources.getString(R.string.title_defect),
                    subtitle = resources.getString(R.string.hint_unit_card_defect_category),
                    withSeparator = true,
                    withArrow = true,
                    onClick = {
                        actionHandler.handle(UnitCardScreenAction.RequestNavigateToRegisterDefect)
                    }
                )
            }
        }
        Spacer(Modifier.height(AppTheme.sizes.listSpacer))
        // The second card holds the barcodes and nodes entries. These buttons pass no
        // iconBackground, so CategoryButton's own default applies.
        CardListItem(modifier = Modifier.fillMaxWidth()) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                CategoryButton(
                    modifier = Modifier.fillMaxWidth(),
                    icon = R.drawable.icon_art_card_barcodes,
                    title = resources.getString(R.string.title_unit_barcodes),
                    subtitle = resources.getString(R.string.hint_unit_card_barcodes_category),
                    withSeparator = true,
                    withArrow = true,
                    onClick = {
                        actionHandler.handle(UnitCardScreenAction.NavigateToBarcodes)
                    }
                )
                CategoryButton(
                    modifier = Modifier.fillMaxWidth(),
                    icon = R.drawable.icon_art_card_barcodes,
                    title = resources.getString(R.string.title_node_book),
                    subtitle = resources.getString(R.string.hint_unit_card_nodes_category),
                    withSeparator = true,
                    withArrow = true,
                    onClick = {
                        actionHandler.handle(UnitCardScreenAction.NavigateToNodes)
                    }
                )
            }
        }
    }
    // </editor-fold>
}

//<editor-fold desc="Previews">
@Composable
@Preview
private fun UnitCardScreenPreview() = AppThemePreview {
    AppScaffold {
        // The preview passes its own stub view model and state, so no Koin lookup or settings read
        // happens. The unit id is empty.
        UnitCardScreen(
            "",
            object : UnitCardViewModel() {
                // The stub overrides return empty or no-op results, so actions sent by the screen
                // have no effect in the preview.
                override fun getFileToTakePicture(): File = File("")

                override fun createPhoto() {}

                override fun handleImageClick() {}

                override fun initialize() {}

                override fun performEnterOperateTime() {}

                override fun performRegisterDefect() {}
            },
            object : UnitCardScreenState() {
                // A fixed USUAL state makes the preview render Data directly, without the loading
                // spinner.
                override val contentState: ContentState = ContentState.USUAL
                override val unitId: String = ""
                override val isImagesEnabled: Boolean = true
                // A non-null unit makes the UnitCardView header appear in the preview.
                override val unit: com.galnodex.datamobile.toir.data.models.toir.Unit = com.galnodex.datamobile.toir.data.models.toir.Unit(
                    id = "unit id 123",
                    name = "unit name",
                    groupId = null,
                    classId = null,
                )
                // Both image lists are empty, so although isImagesEnabled is true, the image
                // resolves to null and the header shows no file.
                override val images: List<ImageData> = emptyList()
                override val previews: List<ImageData> = emptyList()

                // The state stubs ignore updates, so Init or any event cannot change what the
                // preview shows.
                override fun setLoadingState() {}

                override fun setUsualState() {}

                override fun updateImages(images: List<ImageData>?) {}

                override fun updatePreviews(previews: List<ImageData>?) {}

                override fun updateUnit(unit: com.galnodex.datamobile.toir.data.models.toir.Unit) {}
            },
        )
    }
}
//</editor-fold>
// </editor-fold>
