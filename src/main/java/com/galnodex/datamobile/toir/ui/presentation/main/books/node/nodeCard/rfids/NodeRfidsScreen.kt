/*
 * Shows the RFID tags bound to one node as a swipeable list, and drives deleting and binding them
 * through bottom sheets. NodeRfidsScreen gets its view model for nodeId and sets up the toolbar.
 * It also starts collectors for view-model events and activity RFID reads, and calls loadData once
 * when it enters composition. NodeRfidsScreenContent then draws the list from screenState.
 * Deleting goes from swipe to a confirm sheet to viewModel.deleteRfid. Binding goes from the
 * toolbar Add button to a scan prompt sheet, a scan read, an accept sheet showing the epcId, and
 * then bindRfid. handleNotificationEvent turns notification events into progress, snackbars,
 * errors and closed sheets, and a preview runs the screen on a fake view model with three sample
 * tags.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books.node.nodeCard.rfids

import kotlinx.coroutines.runBlocking
import com.galnodex.datamobile.toir.domain.enums.ExchangeStatus
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.theme.AppTheme
import com.galnodex.component.theme.LocalResources
import com.galnodex.component.theme.style.button.ButtonSize
import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState
import com.galnodex.component.ui.element.bottomsheet.bottomSheetButtonData
import com.galnodex.component.ui.element.bottomsheet.negativeBottomSheetButtonData
import com.galnodex.component.ui.element.bottomsheet.positiveBottomSheetButtonData
import com.galnodex.component.ui.element.button.AppButton
import com.galnodex.component.ui.element.card.CardListItem
import com.galnodex.component.ui.element.indicator.LoadDataIndicator
import com.galnodex.component.ui.element.indicator.ProgressParams
import com.galnodex.component.ui.element.placeholder.DataNotFoundPlaceholder
import com.galnodex.component.ui.element.rewealswipe.RevealSwipeCardListItem
import com.galnodex.component.ui.element.rewealswipe.RevealSwipeItem
import com.galnodex.component.ui.element.rewealswipe.rememberRevealSwipeState
import com.galnodex.component.ui.element.text.HintText
import com.galnodex.component.ui.element.text.TitleText
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.core.bus.ActivityEvent
import com.galnodex.datamobile.toir.core.bus.NotificationBus
import com.galnodex.datamobile.toir.data.models.toir.NodeRfid
import com.galnodex.datamobile.toir.theme.LocalActivityEventBus
import com.galnodex.datamobile.toir.theme.LocalBottomSheetState
import com.galnodex.datamobile.toir.theme.LocalNotificationBus
import com.galnodex.datamobile.toir.theme.LocalToolbarState
import com.galnodex.datamobile.toir.theme.preview.AppThemePreview
import com.galnodex.datamobile.toir.theme.toolbarActionsContent
import com.galnodex.datamobile.toir.ui.base.AppToolbarState
import com.galnodex.datamobile.toir.ui.base.SnackbarParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * nodeId reaches the Koin view-model factory through parametersOf, so the default view model is
 * built for this node. A caller may pass its own instance instead, as the preview does.
 */
@Composable
fun NodeRfidsScreen(
    nodeId: String,
    viewModel: NodeRfidsViewModel = koinViewModel { parametersOf(nodeId) }
) {
    val resources = LocalResources.current
    val notificationBus = LocalNotificationBus.current
    val toolbarState = LocalToolbarState.current
    val bottomSheetState = LocalBottomSheetState.current
    val activityEventBus = LocalActivityEventBus.current

    // This scope belongs to the composition and is passed to every sheet helper, so the show and
    // hide coroutines they launch are cancelled when the screen leaves composition.
    val coroutineScope = rememberCoroutineScope()
    // One list state is shared by the toolbar, through setupToolbarState, and by the LazyColumn,
    // so the toolbar follows the list's scroll position.
    val scrollState = rememberLazyListState()
    val screenState = rememberNodeRfidsScreenState()

    // Toolbar
    LaunchedEffect(Unit) {
        // Keyed on Unit, so the toolbar is set up only when the screen first enters composition,
        // not on each recomposition. The Add lambda captures this composition's scope and sheet
        // state.
        setupToolbarState(
            resources,
            toolbarState,
            scrollState,
            onCreateNewClicked = {
                showBindRfidPlaceholderBottomSheet(resources, bottomSheetState, coroutineScope)
            }
        )
    }

    // Event listeners
    LaunchedEffect(Unit) {
        // Collection lasts as long as the screen stays composed. Each event from the view model is
        // handled with the shared screen state, resources, notification bus and sheet state.
        viewModel.eventFlow.collect(
            NotificationEventCollector(screenState, resources, notificationBus, bottomSheetState)
        )
    }
    LaunchedEffect(Unit) {
        // Only RFID reads are handled and all others are ignored. Each read opens a confirm sheet
        // for the first tag's epcId, and bindRfid runs only if the user accepts.
        activityEventBus.eventFlow.collect(
            RfidReadCollector(resources, bottomSheetState, coroutineScope, viewModel)
        )
    }

    // Data loading
    LaunchedEffect(Unit) {
        // Also keyed on Unit, so data is requested once per entry into composition. Until results
        // arrive, the content shows whatever screenState holds, such as the loading indicator.
        viewModel.loadData()
    }

    // Content
    NodeRfidsScreenContent(screenState, scrollState, viewModel, coroutineScope)
}

@Composable
private fun NodeRfidsScreenContent(
    screenState: NodeRfidsScreenState,
    scrollState: LazyListState,
    viewModel: NodeRfidsViewModel,
    coroutineScope: CoroutineScope
) {
    val resources = LocalResources.current
    // Loading shows the indicator and Loaded carries the tag list. Any other screen state draws
    // nothing here.
    when (val state = screenState.screenState) {
        NodeRfidsScreenState.ScreenState.Loading -> Loading(Modifier.fillMaxSize())
        is NodeRfidsScreenState.ScreenState.Loaded -> {
            // Read here because a CompositionLocal can only be read inside a composable, and the
            // delete lambda below is not one.
            val bottomSheetState = LocalBottomSheetState.current
            RfidsContent(
                modifier = Modifier.fillMaxSize(),
                coroutineScope = coroutineScope,
                scrollState = scrollState,
                rfids = state.rfids,
                onDeleteClicked = { rfidToDelete ->
                    showConfirmDeleteRfidBottomSheet(rfidToDelete, resources,
                        bottomSheetState, coroutineScope,
                        onDeleteClicked = { viewModel.deleteRfid(it) }
                    )
                }
            )
        }
        else -> {}
    }
}

@Composable
private fun RfidsContent(
    modifier: Modifier,
    coroutineScope: CoroutineScope,
    scrollState: LazyListState,
    rfids: List<NodeRfid>,
    onDeleteClicked: (NodeRfid) -> Unit,
) {
    when {
        // An empty list shows a not-found placeholder instead of an empty LazyColumn.
        rfids.isEmpty() -> {
            val resources = LocalResources.current
            DataNotFoundPlaceholder(
                modifier = modifier,
                text = resources.getString(R.string.state_rfids_is_empty)
            )
        }
        else -> {
            LazyColumn(
                modifier = modifier,
                state = scrollState,
            ) {
                // Items are given by count and index with no key, so Compose ties each row's
                // remembered swipe state to its position in rfids.
                items(
                    count = rfids.size,
                    itemContent = { index ->
                        RfidsItem(
                            coroutineScope = coroutineScope,
                            rfid = rfids[index],
                            onDeleteClicked = onDeleteClicked,
                        )
                    }
                )
            }
        }
    }
}

@Composable
internal fun RfidsItem(
    coroutineScope: CoroutineScope,
    rfid: NodeRfid,
    onDeleteClicked: (NodeRfid) -> Unit,
) {
    // Only EndToStart is allowed, so a row can be swiped from end to start only, which reveals the
    // delete action at its end.
    val state = rememberRevealSwipeState(setOf(DismissDirection.EndToStart))
    RevealSwipeCardListItem(
        modifier = Modifier.fillMaxWidth(),
        state = state,
        hiddenItemsEnd = listOf(
            RevealSwipeItem(
                icon = R.drawable.icon_delete,
                color = AppTheme.colors.negativeBackground,
                iconTint = AppTheme.colors.material.error,
                onClick = {
                    // Close the revealed actions before passing the item on
                    coroutineScope.launch {
                        // reset is launched in a new coroutine, so onDeleteClicked below is called
                        // in the same click without waiting for reset to finish.
                        state.reset()
                    }
                    onDeleteClicked(rfid)
                }
            ),
        )
    ) {
        RfidsItemView(
            modifier = Modifier
                .fillMaxWidth(),
            rfid = rfid
        )
    }
}

@Composable
private fun RfidsItemView(
    modifier: Modifier,
    rfid: NodeRfid
) {
    // rfid.value is nullable, and a null value shows an empty title.
    CardListItem(
        modifier = modifier,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(AppTheme.paddings.cardContent.values()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            content = {
                TitleText(
                    modifier = Modifier.fillMaxWidth(),
                    text = rfid.value ?: "",
                )
            }
        )
    }
}

@Composable
private fun Loading(modifier: Modifier) {
    val resources = LocalResources.current
    // The indicator sits at the top, centred horizontally, with text saying RFIDs are being
    // fetched.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        content = {
            LoadDataIndicator(text = resources.getString(R.string.dialog_getting_rfids))
        }
    )
}

/**
 * Each event maps to one UI reaction. The two loading events only show a progress dialog and leave
 * any sheet open. Delete success, failure and binding finish all hide the current sheet first.
 * Success then shows a success snackbar, and failure passes its failure to showError. Binding
 * finish only hides the sheet, which is how the accept sheet from showBindRfidValueBottomSheet
 * gets closed.
 */
internal suspend fun handleNotificationEvent(
    resourcesProvider: ResourcesProvider,
    notificationEvent: NodeRfidsScreenState.NotificationEvent,
    notificationBus: NotificationBus,
    bottomSheetState: AppBottomSheetState
) {
    when (notificationEvent) {
        is NodeRfidsScreenState.NotificationEvent.RfidDeleteLoading -> {
            notificationBus.showProgress(ProgressParams(
                title = resourcesProvider.getString(R.string.dialog_rfid_delete_title)
            ))
        }
        is NodeRfidsScreenState.NotificationEvent.RfidDeleted -> {
            bottomSheetState.hide()
            notificationBus.showSnackbar(SnackbarParams.bySuccess(
                message = resourcesProvider.getString(R.string.notification_rfid_remove_success)
            ))
        }
        is NodeRfidsScreenState.NotificationEvent.Failed -> {
            bottomSheetState.hide()
            notificationBus.showError(notificationEvent.failure)
        }
        is NodeRfidsScreenState.NotificationEvent.RfidBinding.Loading -> {
            notificationBus.showProgress(ProgressParams(
                title = resourcesProvider.getString(R.string.dialog_rfid_binding_title),
            ))
        }
        is NodeRfidsScreenState.NotificationEvent.RfidBinding.Finished -> {
            bottomSheetState.hide()
        }
    }
}

/**
 * The sheet is not cancelable, so it closes only through Yes or No. The tag's value, or an empty
 * string if null, is formatted into the message.
 */
private fun showConfirmDeleteRfidBottomSheet(
    rfid: NodeRfid,
    resourcesProvider: ResourcesProvider,
    bottomSheetState: AppBottomSheetState,
    coroutineScope: CoroutineScope,
    onDeleteClicked: (NodeRfid) -> Unit,
) {
    coroutineScope.launch {
        bottomSheetState.show(AppBottomSheetState.Content.Commit(
            title = resourcesProvider.getString(R.string.dialog_delete_rfid_title),
            text = resourcesProvider.getString(R.string.dialog_delete_rfid_message, rfid.value ?: ""),
            question = resourcesProvider.getString(R.string.dialog_delete_rfid_question),
            isCancelable = false,
            commitButton = positiveBottomSheetButtonData(
                resourcesProvider.getString(R.string.action_yes),
            ),
            dismissButton = negativeBottomSheetButtonData(
                resourcesProvider.getString(R.string.action_no),
            ),
            onCommit = {
                coroutineScope.launch {
                    // Both steps run in order inside one coroutine, so the hide call is made
                    // before delete starts. No closes the sheet and deletes nothing.
                    bottomSheetState.hide()
                    onDeleteClicked(rfid)
                }
            },
            onDismiss = {
                coroutineScope.launch {
                    bottomSheetState.hide()
                }
            },
        ))
    }
}

private fun setupToolbarState(
    resourcesProvider: ResourcesProvider,
    toolbarState: AppToolbarState,
    scrollState: LazyListState,
    onCreateNewClicked: () -> Unit,
) {
    // Title, visibility and the scroll link are set directly on the shared toolbar state.
    // withAdditional puts the Add button into the toolbar's extra content.
    toolbarState.title = resourcesProvider.getString(R.string.title_form_rfids)
    toolbarState.isVisible = true
    toolbarState.scrollState = scrollState
    toolbarState.withAdditional {
        ActionsContent(onCreateNewClicked)
    }
}

@Composable
private fun ActionsContent(onCreateNewClicked: () -> Unit) {
    // The inner row fills the width and arranges its content to the end, so the button sits at the
    // right. Its padding uses the theme's start, top and end values, with no bottom padding.
    val paddings = AppTheme.paddings.toolbarActionsContent
    // Place buttons
    Row(
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.End,
        content = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = paddings.start, top = paddings.top, end = paddings.end),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.End,
                content = {
                    val resources = LocalResources.current
                    AppButton(
                        text = resources.getString(R.string.action_add),
                        style = AppTheme.style.button.outlined(ButtonSize.SMALL),
                        leadingIconId = R.drawable.icon_add,
                        onClick = onCreateNewClicked
                    )
                }
            )
        }
    )
}

internal fun showBindRfidPlaceholderBottomSheet(
    resources: ResourcesProvider,
    bottomSheetState: AppBottomSheetState,
    coroutineScope: CoroutineScope,
) {
    coroutineScope.launch {
        // The positive slot holds a Cancel button that only closes the sheet. This sheet
        // only prompts for a scan, and binding starts from the scan event, not from here.
        bottomSheetState.show(AppBottomSheetState.Content.CommitWithContent(
            title = resources.getString(R.string.dialog_bind_rfid_title),
            commitButton = bottomSheetButtonData(
                content = { modifier, onClick ->
                    AppButton(
                        modifier = modifier.fillMaxWidth(),
                        text = resources.getString(R.string.action_cancel),
                        onClick = onClick
                    )
                },
            ),
            onCommit = {
                coroutineScope.launch {
                    // The button only hides the prompt sheet and sends nothing to the view model.
                    bottomSheetState.hide()
                }
            },
            content = {
                BindRfidPlaceholder(
                    title = resources.getString(R.string.dialog_initiating_bind_rfid_title),
                    subTitle = resources.getString(R.string.dialog_initiating_bind_rfid_message),
                )
            },
        ))
    }
}

@Composable
internal fun BindRfidPlaceholder(title: String, subTitle: String) {
    // The icon sits on the left and the texts on the right, with 14 dp between them and 8 dp below
    // the row.
    Row(
        modifier = Modifier.padding(bottom = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null contentDescription marks the icon as decorative for accessibility.
        Image(
            painter = painterResource(R.drawable.icon_bind_rfid),
            contentDescription = null
        )
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            TitleText(
                text = title.uppercase(),
                color = AppTheme.colors.material.primary,
                fontSize = 14.sp,
            )
            HintText(
                text = subTitle,
                style = AppTheme.typography.h5,
            )
        }
    }
}

/**
 * Shown after a scan read. The epcId is formatted into the message so the user sees which tag will
 * be bound. Accept is the only button given, and it calls onConfirmBindRfid.
 */
internal fun showBindRfidValueBottomSheet(
    resources: ResourcesProvider,
    bottomSheetState: AppBottomSheetState,
    coroutineScope: CoroutineScope,
    epcId: String,
    onConfirmBindRfid: () -> Unit,
) {
    coroutineScope.launch {
        bottomSheetState.show(AppBottomSheetState.Content.CommitWithContent(
            title = resources.getString(R.string.dialog_bind_rfid_title),
            commitButton = positiveBottomSheetButtonData(
                resources.getString(R.string.action_accept),
            ),
            onCommit = {
                coroutineScope.launch {
                    // Runs in a new coroutine from the click handler. Closing the sheet is left to
                    // the later RfidBinding.Finished event.
                    onConfirmBindRfid()
                }
            },
            content = {
                BindRfidPlaceholder(
                    title = resources.getString(R.string.dialog_bind_rfid_value_title),
                    subTitle = resources.getString(R.string.dialog_bind_rfid_value_message, epcId),
                )
            },
        ))
    }
}

//region Preview
@Preview
@Composable
private fun NodeRfidsScreenPreview() {
    AppThemePreview {
        // An anonymous subclass overrides loadData, bindRfid and deleteRfid, so the preview needs
        // neither Koin nor real data.
        val viewModel = object :
            NodeRfidsViewModel() {
            override fun loadData() {
                // loadData is a plain function, so runBlocking gives it a coroutine to call
                // sendEvent from and returns only once sendEvent does. The event carries three
                // sample tags, all with UNLOADED status.
                runBlocking {
                    sendEvent(
                        Event.RfidReceiving.Rfids(
                            listOf(
                                NodeRfid(
                                    value = "123",
                                    nodeId = "qwe",
                                    exchangeStatus = ExchangeStatus.UNLOADED
                                ),
                                NodeRfid(
                                    value = "11223",
                                    nodeId = "qwerty",
                                    exchangeStatus = ExchangeStatus.UNLOADED
                                ),
                                NodeRfid(
                                    value = "qqqq123",
                                    nodeId = "qweqwe",
                                    exchangeStatus = ExchangeStatus.UNLOADED
                                )
                            )
                        )
                    )
                }
            }

            // No-op in preview.
            override fun bindRfid(rfidTicketEpcId: String) {
            }

            // No-op in preview.
            override fun deleteRfid(rfid: NodeRfid) {
            }

        }
        // Passing the fake view model replaces the Koin default, so "nodeId" here only fills the
        // parameter.
        NodeRfidsScreen(
            "nodeId",
            viewModel
        )
    }
}
//endregion Preview
