/*
 * Compose screen that lists the barcodes of one node and lets the user add, open and delete them.
 * NodeBarcodesScreen reads the shared CompositionLocal services, starts its one-time effects and
 * renders NodeBarcodesScreenContent from the state object, which switches between a loading
 * indicator and the list or an empty placeholder. View model events go through
 * handleViewModelEvent: NodeBarcodesScreenState updates itself and reports notification events,
 * which become progress, snackbar and error messages. A delete tap opens a confirmation bottom
 * sheet, and only its commit button asks the view model to delete. The preview section drives the
 * screen with fixed states and a view model that does nothing.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books.node.nodeCard.barcodes

import com.galnodex.datamobile.toir.ui.base.view.AppScaffold
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.DismissDirection
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.theme.AppTheme
import com.galnodex.component.theme.LocalResources
import com.galnodex.component.theme.style.button.ButtonSize
import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState
import com.galnodex.component.ui.element.bottomsheet.negativeBottomSheetButtonData
import com.galnodex.component.ui.element.bottomsheet.positiveBottomSheetButtonData
import com.galnodex.component.ui.element.button.AppButton
import com.galnodex.component.ui.element.card.CardListItem
import com.galnodex.component.ui.element.indicator.LoadDataIndicator
import com.galnodex.component.ui.element.indicator.ProgressParams
import com.galnodex.component.ui.element.placeholder.DataNotFoundPlaceholder
import com.galnodex.component.ui.element.rewealswipe.RevealSwipeItem
import com.galnodex.component.ui.element.rewealswipe.RevealSwipeCardListItem
import com.galnodex.component.ui.element.rewealswipe.rememberRevealSwipeState
import com.galnodex.component.ui.element.text.TitleText
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.core.bus.NotificationBus
import com.galnodex.datamobile.toir.data.models.toir.NodeBarcode
import com.galnodex.datamobile.toir.domain.enums.TypeOpenBarcodeForm
import com.galnodex.datamobile.toir.navigation.destinations.AppDestinations
import com.galnodex.datamobile.toir.theme.LocalActivityEventBus
import com.galnodex.datamobile.toir.theme.LocalBottomSheetState
import com.galnodex.datamobile.toir.theme.LocalNavigator
import com.galnodex.datamobile.toir.theme.LocalNotificationBus
import com.galnodex.datamobile.toir.theme.LocalScreenState
import com.galnodex.datamobile.toir.theme.LocalToolbarState
import com.galnodex.datamobile.toir.theme.preview.AppThemePreview
import com.galnodex.datamobile.toir.theme.toolbarActionsContent
import com.galnodex.datamobile.toir.ui.base.AppToolbarState
import com.galnodex.datamobile.toir.ui.base.SnackbarParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Entry composable. The view model is resolved through Koin with nodeId passed as a parameter.
 * Both the view model and screenState can be replaced by the caller, which the previews use to
 * avoid Koin and real loading.
 */
@Composable
fun NodeBarcodesScreen(
    nodeId: String,
    viewModel: NodeBarcodesViewModel = koinViewModel { parametersOf(nodeId) },
    screenState: NodeBarcodesScreenState = rememberNodeBarcodesScreenState(),
) {
    val navigator = LocalNavigator.current
    val resourcesProvider = LocalResources.current
    val notificationBus = LocalNotificationBus.current
    val toolbarState = LocalToolbarState.current
    val bottomSheetState = LocalBottomSheetState.current
    val appContentState = LocalScreenState.current
    val activityEventBus = LocalActivityEventBus.current
    // Scope bound to this composition. It is handed to the list rows, the delete sheet and the
    // notification handler, so work they launch is cancelled when the screen leaves composition.
    val coroutineScope = rememberCoroutineScope()
    // The same list state is given to the toolbar in setupToolbarState and to the LazyColumn, so
    // both observe one scroll position.
    val listScrollState = rememberLazyListState()

    // Turns on scanning and the floating scan button for this screen. Keyed on Unit, it runs once
    // per entry into composition, and nothing here switches the flags back off.
    LaunchedEffect(Unit) {
        appContentState.isCanScan = true
        appContentState.isHasSoftFloatingScanButton = true
    }

    // The add action opens barcode details in ADD_NEW_BC mode with an empty barcode value, which
    // creates a new barcode for this node.
    LaunchedEffect(Unit) {
        setupToolbarState(
            resourcesProvider, toolbarState, listScrollState,
            onCreateNewClicked = openAddBarcodeForm(navigator, nodeId)
        )
    }
    // Passes every view model event to handleViewModelEvent for the life of the composition.
    // collect suspends until the flow completes, so it needs its own effect; code after it in the
    // same block would not run while collecting.
    LaunchedEffect(Unit) {
        viewModel.eventFlow.collect { event ->
            handleViewModelEvent(
                event, screenState, resourcesProvider, notificationBus, bottomSheetState, coroutineScope
            )
        }
    }
    // Listens to activity-wide events for as long as the screen is composed. A scanned barcode or
    // an NFC read opens the add form prefilled with its value; every other event is ignored.
    LaunchedEffect(Unit) {
        activityEventBus.eventFlow.collect(NodeBarcodesActivityEventCollector(navigator, nodeId))
    }
    // Loading is started in a separate effect declared after the collectors, so it does not wait
    // behind their collect calls.
    LaunchedEffect(Unit) {
        viewModel.loadData()
    }

    // Rendering depends only on the state object, so the body changes when handleEvent changes
    // that object's screen state.
    NodeBarcodesScreenContent(screenState, listScrollState, viewModel, coroutineScope, nodeId)
}

/**
 * Chooses the body from the current screen state: Loading shows the indicator, Loaded shows the
 * list or the placeholder, and any other state renders nothing.
 */
@Composable
private fun NodeBarcodesScreenContent(
    state: NodeBarcodesScreenState,
    listScrollState: LazyListState,
    model: NodeBarcodesViewModel,
    coroutineScope: CoroutineScope,
    nodeId: String
) {
    val bottomSheetState = LocalBottomSheetState.current
    val resourcesProvider = LocalResources.current
    val navigator = LocalNavigator.current

    when (val screenState = state.screenState) {
        NodeBarcodesScreenState.ScreenState.Loading -> {
            Loading(modifier = Modifier.fillMaxSize())
        }

        is NodeBarcodesScreenState.ScreenState.Loaded -> {
            // A delete tap only opens the confirmation sheet; model.deleteBarcode is reached from
            // the sheet's commit button alone. A row tap opens barcode details for this node in
            // UPDATE_BC mode, and a null barcode value is sent as an empty string.
            BarcodesContent(
                modifier = Modifier.fillMaxSize(),
                coroutineScope = coroutineScope,
                state = listScrollState,
                barcodes = screenState.barcodes,
                onDeleteClicked = {
                    showConfirmDeleteBarcodeBottomSheet(
                        barcodeToDelete = it,
                        resourcesProvider = resourcesProvider,
                        bottomSheetState = bottomSheetState,
                        coroutineScope = coroutineScope,
                        onDeleteClicked = { barcode -> model.deleteBarcode(barcode) }
                    )
                },
                onClicked = {
                    val barcode = it.value ?: ""
                    navigator.navigate(
                        AppDestinations.Main.Books.Units.UnitCard.Nodes.NodeCard.Barcodes.BarcodeDetails.data(
                            nodeId,
                            barcode,
                            TypeOpenBarcodeForm.UPDATE_BC.value
                        )
                    )
                }
            )
        }

        else -> {}
    }
}

/**
 * Shows the placeholder when the list is empty; otherwise it shows one swipeable row per barcode,
 * in list order, using the shared scroll state.
 */
@Composable
private fun BarcodesContent(
    modifier: Modifier,
    coroutineScope: CoroutineScope,
    state: LazyListState,
    barcodes: List<NodeBarcode>,
    onDeleteClicked: (NodeBarcode) -> Unit,
    onClicked: (NodeBarcode) -> Unit,
) {
    if (barcodes.isEmpty()) {
        EmptyContent(modifier = Modifier.fillMaxSize())
    } else {
        LazyColumn(modifier = modifier, state = state) {
            // Items are addressed by index with no key, so remembered per-row state such as the
            // swipe state follows the position rather than the barcode when the list changes.
            items(count = barcodes.size) {
                BarcodeItem(
                    coroutineScope = coroutineScope,
                    barcode = barcodes[it],
                    onDeleteClicked = onDeleteClicked,
                    onClicked = onClicked
                )
            }
        }
    }
}

/**
 * Centred placeholder with the empty-barcodes message.
 */
@Composable
private fun EmptyContent(modifier: Modifier) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        val resourcesProvider = LocalResources.current
        DataNotFoundPlaceholder(
            text = resourcesProvider.getString(R.string.state_barcodes_is_empty)
        )
    }
}

/**
 * One row that can be swiped only from end to start, revealing a single delete action behind the
 * card.
 */
@Composable
internal fun BarcodeItem(
    coroutineScope: CoroutineScope,
    barcode: NodeBarcode,
    onDeleteClicked: (NodeBarcode) -> Unit,
    onClicked: (NodeBarcode) -> Unit
) {
    val revealSwipeState = rememberRevealSwipeState(setOf(DismissDirection.EndToStart))

    RevealSwipeCardListItem(
        modifier = Modifier.fillMaxWidth(),
        state = revealSwipeState,
        hiddenItemsEnd = buildList {
            // The delete action closes the revealed swipe in a new coroutine and calls
            // onDeleteClicked right away, without waiting for reset to return.
            add(
                RevealSwipeItem(
                    icon = R.drawable.icon_delete,
                    color = AppTheme.colors.negativeBackground,
                    iconTint = AppTheme.colors.material.error,
                    onClick = {
                        coroutineScope.launch {
                            revealSwipeState.reset()
                        }
                        onDeleteClicked(barcode)
                    }
                )
            )
        },
        content = {
            BarcodeItemView(
                modifier = Modifier.fillMaxWidth(),
                barcode = barcode,
                onClick = { onClicked(barcode) }
            )
        }
    )
}

/**
 * Card content of a row: the barcode value as a title, with null shown as an empty string. Tapping
 * the card calls onClick.
 */
@Composable
private fun BarcodeItemView(
    modifier: Modifier,
    barcode: NodeBarcode,
    onClick: () -> Unit
) {
    CardListItem(
        modifier = modifier,
        onClick = onClick,
        content = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(AppTheme.paddings.cardContent.values()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                TitleText(
                    text = barcode.value ?: "",
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }
    )
}

/**
 * Top-aligned column holding the loading indicator and its message.
 */
@Composable
private fun Loading(modifier: Modifier) {
    val resourcesProvider = LocalResources.current

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        LoadDataIndicator(
            text = resourcesProvider.getString(R.string.dialog_getting_barcodes)
        )
    }
}

//region ====================================== View Model Handlers =========================================
internal suspend fun handleViewModelEvent(
    event: NodeBarcodesViewModel.Event,
    screenState: NodeBarcodesScreenState,
    resourcesProvider: ResourcesProvider,
    notificationBus: NotificationBus,
    bottomSheetState: AppBottomSheetState,
    coroutineScope: CoroutineScope
) {
    // NodeBarcodesScreenState decides how the event changes it and which notification events
    // follow. Each notification it reports through this lambda is shown by
    // handleNotificationEvent.
    screenState.handleEvent(event) {
        handleNotificationEvent(
            resourcesProvider,
            it,
            notificationBus,
            bottomSheetState,
            coroutineScope
        )
    }
}

/**
 * Maps notification events to shared UI: a progress dialog while a delete runs, a success snackbar
 * once it has finished, and an error for a failure. All other event kinds are ignored.
 */
private suspend fun handleNotificationEvent(
    resourcesProvider: ResourcesProvider,
    it: NodeBarcodesScreenState.NotificationEvent,
    notificationBus: NotificationBus,
    bottomSheetState: AppBottomSheetState,
    coroutineScope: CoroutineScope
) {
    when (it) {
        is NodeBarcodesScreenState.NotificationEvent.BarcodeDeleteLoading -> {
            notificationBus.showProgress(
                ProgressParams(
                    title = resourcesProvider.getString(R.string.dialog_barcode_delete_title)
                )
            )
        }

        is NodeBarcodesScreenState.NotificationEvent.BarcodeDeleted -> {
            // Hiding the progress and showing the snackbar run in a new coroutine on the screen
            // scope, so this handler returns without waiting on them. Inside that coroutine, the
            // progress is hidden before the snackbar is requested.
            coroutineScope.launch {
                notificationBus.hideProgress()
                notificationBus.showSnackbar(
                    SnackbarParams.bySuccess(
                        resourcesProvider.getString(R.string.notification_barcode_remove_success)
                    )
                )
            }
        }

        is NodeBarcodesScreenState.NotificationEvent.Failed -> {
            // A failure first hides any open bottom sheet, then hands the failure object to the
            // notification bus.
            bottomSheetState.hide()
            notificationBus.showError(it.failure)
        }

        else -> Unit
    }
}
//endregion ===================================================================================

//region ====================================== Helpers =========================================
private fun setupToolbarState(
    resourcesProvider: ResourcesProvider,
    toolbarState: AppToolbarState,
    listScrollState: LazyListState,
    onCreateNewClicked: () -> Unit,
) {
    // Configures the shared toolbar for this screen: the title, visibility, the list's scroll
    // state and the add button as extra content. It is called once from a LaunchedEffect, so later
    // recompositions do not apply it again.
    toolbarState.title = resourcesProvider.getString(R.string.title_form_barcodes)
    toolbarState.isVisible = true
    toolbarState.scrollState = listScrollState
    toolbarState.withAdditional { ActionsContent(onCreateNewClicked) }
}

/**
 * Toolbar action area holding a single small outlined add button.
 */
@Composable
private fun ActionsContent(onCreateNewClicked: () -> Unit) {
    val resources = LocalResources.current

    Row(horizontalArrangement = Arrangement.End) {
        // The inner row fills the width and arranges to the end, which keeps the button at the
        // trailing edge, inset by the toolbar action paddings.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = AppTheme.paddings.toolbarActionsContent.start,
                    top = AppTheme.paddings.toolbarActionsContent.top,
                    end = AppTheme.paddings.toolbarActionsContent.end,
                ),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {
            AppButton(
                text = resources.getString(R.string.action_add),
                style = AppTheme.style.button.outlined(ButtonSize.SMALL),
                trailingIconId = R.drawable.icon_add,
                onClick = onCreateNewClicked
            )
        }
    }
}

/**
 * Asks for confirmation before deleting, with isCancelable set to false. Both buttons close the
 * sheet, and only the commit button passes the barcode to onDeleteClicked.
 */
private fun showConfirmDeleteBarcodeBottomSheet(
    barcodeToDelete: NodeBarcode,
    resourcesProvider: ResourcesProvider,
    bottomSheetState: AppBottomSheetState,
    coroutineScope: CoroutineScope,
    onDeleteClicked: (NodeBarcode) -> Unit,
) {
    // The message inserts the barcode value, with null replaced by an empty string.
    coroutineScope.launch {
        bottomSheetState.show(
            AppBottomSheetState.Content.Commit(
                title = resourcesProvider.getString(R.string.dialog_delete_barcode_title),
                text = resourcesProvider.getString(
                    R.string.dialog_delete_barcode_message,
                    barcodeToDelete.value ?: ""
                ),
                question = resourcesProvider.getString(R.string.dialog_delete_barcode_question),
                isCancelable = false,
                commitButton = positiveBottomSheetButtonData(
                    resourcesProvider.getString(R.string.action_yes)
                ),
                dismissButton = negativeBottomSheetButtonData(
                    resourcesProvider.getString(R.string.action_no)
                ),
                onCommit = {
                    coroutineScope.launch { bottomSheetState.hide() }
                    onDeleteClicked(barcodeToDelete)
                },
                onDismiss = {
                    coroutineScope.launch { bottomSheetState.hide() }
                }
            )
        )
    }
}
//endregion ===================================================================================

//region ====================================== Previews =========================================
private fun getPreviewNodeBarcodes(): List<NodeBarcode> = listOf(
    NodeBarcode(nodeId = "", value = "123"),
    NodeBarcode(nodeId = "", value = "123456"),
    NodeBarcode(nodeId = "", value = "000")
)

/**
 * Preview-only state that always reports the given screen state. Its handleEvent does nothing, so
 * events never change it.
 */
private fun getPreviewScreenState(state: NodeBarcodesScreenState.ScreenState) =
    object : NodeBarcodesScreenState() {
        override val screenState: NodeBarcodesScreenState.ScreenState = state

        override suspend fun handleEvent(
            event: NodeBarcodesViewModel.Event,
            notificationEvent: suspend (NodeBarcodesScreenState.NotificationEvent) -> Unit
        ) {}
    }

/**
 * Preview-only view model in which loading and deleting do nothing, so the screen stays in
 * whatever state the preview supplies.
 */
private fun getPreviewViewModel() = object : NodeBarcodesViewModel() {
    override fun loadData() {}
    override fun deleteBarcode(barcode: NodeBarcode) {}
}

/**
 * Preview of the loading indicator.
 */
@Preview(showSystemUi = true, showBackground = true, heightDp = 500)
@Composable
private fun NodeBarcodesScreenLoadingPreview() {
    AppThemePreview {
        AppScaffold {
            NodeBarcodesScreen(
                nodeId = "",
                viewModel = getPreviewViewModel(),
                screenState = getPreviewScreenState(NodeBarcodesScreenState.ScreenState.Loading)
            )
        }
    }
}

/**
 * Preview of the Loaded state with no barcodes, which shows the empty placeholder.
 */
@Preview(showSystemUi = true, showBackground = true, heightDp = 500)
@Composable
private fun NodeBarcodesScreenEmptyPreview() {
    AppThemePreview {
        AppScaffold {
            NodeBarcodesScreen(
                nodeId = "",
                viewModel = getPreviewViewModel(),
                screenState = getPreviewScreenState(NodeBarcodesScreenState.ScreenState.Loaded(listOf()))
            )
        }
    }
}

/**
 * Preview of the Loaded state with three sample barcodes.
 */
@Preview(showSystemUi = true, showBackground = true, heightDp = 500)
@Composable
private fun NodeBarcodesScreenFilledPreview() {
    AppThemePreview {
        AppScaffold {
            NodeBarcodesScreen(
                nodeId = "",
                viewModel = getPreviewViewModel(),
                screenState = getPreviewScreenState(
                    NodeBarcodesScreenState.ScreenState.Loaded(
                        barcodes = getPreviewNodeBarcodes()
                    )
                )
            )
        }
    }
}
//endregion ===================================================================================
