/*
 * Shows the RFID tags bound to one unit and lets the user bind a new tag or delete an existing
 * one. UnitRfidsScreen wires the view model's event flow and the activity-wide event bus into the
 * screen state and the shared bottom sheet, then asks the view model to load data.
 * UnitRfidsScreenContent renders from the screen state: a loading indicator, an empty placeholder,
 * or a swipeable list. Deleting goes through a confirmation sheet before the view model is called.
 * Binding opens a placeholder sheet, and a reader result replaces it with a sheet that confirms
 * the read EPC. The toolbar state, sheet state and notification bus are shared composition locals
 * that these functions change.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books.unit.unitCard.rfids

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
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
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
import com.galnodex.datamobile.toir.core.bus.ActivityEvent
import com.galnodex.datamobile.toir.core.bus.NotificationBus
import com.galnodex.datamobile.toir.data.models.toir.UnitRfid
import com.galnodex.datamobile.toir.domain.enums.ExchangeStatus
import kotlinx.coroutines.runBlocking
import com.galnodex.datamobile.toir.R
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
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * The view model comes from Koin with unitId as its parameter, so each unit gets a view model that
 * knows which unit to load. The preview passes its own stub in its place.
 */
@Composable
fun UnitRfidsScreen(unitId: String, viewModel: UnitRfidsViewModel = koinViewModel {
    parametersOf(unitId)
}) {
    // All of these are app-wide objects read from composition locals, so the screen changes shared
    // toolbar and sheet state and doesn't own them.
    val resourcesProvider = LocalResources.current
    val notificationBus = LocalNotificationBus.current
    val toolbarState = LocalToolbarState.current
    val bottomSheetState = LocalBottomSheetState.current
    val appEventBus = LocalActivityEventBus.current

    // Tied to this composition, so sheet animations and callbacks launched from it are cancelled
    // when the screen leaves.
    val scope = rememberCoroutineScope()

    val listState = rememberLazyListState()
    val screenState = rememberUnitRfidsScreenState()

    // Keyed on Unit, so the toolbar is configured once when the screen enters composition and not
    // again on recomposition.
    LaunchedEffect(Unit) {
        setupToolbarState(
            resourcesProvider = resourcesProvider,
            toolbarState = toolbarState,
            scrollState = listState,
            onCreateNewClicked = {
                showBindRfidPlaceholderBottomSheet(
                    resourcesProvider = resourcesProvider,
                    bottomSheetState = bottomSheetState,
                    coroutineScope = scope
                )
            }
        )
    }

    // Runs for as long as the screen is composed. Events go to the screen state, and the
    // notifications it produces are shown through the bus and the sheet.
    LaunchedEffect(Unit) {
        viewModel.eventFlow.collect(
            UnitRfidsEventCollector(screenState, resourcesProvider, notificationBus, bottomSheetState)
        )
    }

    // Reader results arrive on the activity-wide bus, not from the view model. A read offers the
    // first tag's EPC in the bind sheet, which binds it on confirm.
    LaunchedEffect(Unit) {
        appEventBus.eventFlow.collect(
            UnitRfidsActivityCollector(resourcesProvider, bottomSheetState, scope, viewModel)
        )
    }

    // Gets its own effect because the collect calls above suspend for as long as their flows run,
    // so nothing placed after them in the same effect would run.
    LaunchedEffect(Unit) {
        viewModel.loadData()
    }

    UnitRfidsScreenContent(
        state = screenState,
        scrollState = listState,
        model = viewModel,
        scope = scope
    )
}

/**
 * Reads the bottom sheet and resources here so the delete callback can open the confirmation sheet
 * without passing them down the tree. Any screen state other than Loading or Loaded draws nothing.
 */
@Composable
private fun UnitRfidsScreenContent(
    state: UnitRfidsScreenState,
    scrollState: LazyListState,
    model: UnitRfidsViewModel,
    scope: CoroutineScope
) {
    val bottomSheetState = LocalBottomSheetState.current
    val resourcesProvider = LocalResources.current

    when (val screenState = state.screenState) {
        UnitRfidsScreenState.ScreenState.Loading -> {
            Loading(modifier = Modifier.fillMaxSize())
        }

        is UnitRfidsScreenState.ScreenState.Loaded -> {
            RfidsContent(
                modifier = Modifier.fillMaxSize(),
                scope = scope,
                state = scrollState,
                rfids = screenState.rfids,
                onDeleteClicked = {
                    showConfirmDeleteRfidBottomSheet(
                        rfid = it,
                        bottomSheetState = bottomSheetState,
                        coroutineScope = scope,
                        onDeleteClicked = {
                            model.deleteRfid(it)
                        },
                        resourcesProvider = resourcesProvider
                    )
                }
            )
        }

        else -> {}
    }
}

/**
 * An empty list shows a placeholder instead of an empty LazyColumn, so the user sees a message
 * rather than a blank area.
 */
@Composable
private fun RfidsContent(
    modifier: Modifier,
    scope: CoroutineScope,
    state: LazyListState,
    rfids: List<UnitRfid>,
    onDeleteClicked: (rfid: UnitRfid) -> Unit
) {
    if (rfids.isEmpty()) {
        DataNotFoundPlaceholder(
            modifier = modifier,
            text = LocalResources.current.getString(R.string.state_rfids_is_empty)
        )
    } else {
        LazyColumn(
            modifier = modifier,
            state = state,
        ) {
            // Items are addressed by index only, so each row's remembered swipe state follows its
            // position in the list.
            items(rfids.size) {
                RfidsItem(
                    scope = scope,
                    rfid = rfids[it],
                    onDeleteClicked = onDeleteClicked
                )
            }
        }
    }
}

/**
 * Only an end-to-start swipe is allowed, which reveals a single delete action at the end of the
 * card.
 */
@Composable
internal fun RfidsItem(
    scope: CoroutineScope,
    rfid: UnitRfid,
    onDeleteClicked: (rfid: UnitRfid) -> Unit
) {
    val revealSwipeState = rememberRevealSwipeState(
        directions = setOf(DismissDirection.EndToStart)
    )

    RevealSwipeCardListItem(
        modifier = Modifier.fillMaxWidth(),
        state = revealSwipeState,
        hiddenItemsEnd = listOf(
            RevealSwipeItem(
                icon = R.drawable.icon_delete,
                color = AppTheme.colors.negativeBackground,
                iconTint = AppTheme.colors.material.error,
                onClick = {
                    scope.launch {
                        // The reset runs in its own coroutine, so the delete callback fires at
                        // once without waiting for the card to slide back.
                        revealSwipeState.animateReset()
                    }
                    onDeleteClicked.invoke(rfid)
                }
            )
        )
    ) {
        RfidsItemView(
            modifier = Modifier.fillMaxWidth(),
            rfid = rfid
        )
    }
}

/**
 * A tag with a null value shows an empty title rather than failing.
 */
@Composable
private fun RfidsItemView(
    modifier: Modifier,
    rfid: UnitRfid
) {
    CardListItem(
        modifier = modifier
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(AppTheme.paddings.cardContent.values()),
            verticalArrangement = Arrangement.Top
        ) {
            TitleText(modifier = Modifier.fillMaxWidth(), text = rfid.value ?: "")
        }
    }
}

@Composable
private fun Loading(modifier: Modifier) {
    val resourcesProvider = LocalResources.current
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        LoadDataIndicator(
            text = resourcesProvider.getString(R.string.dialog_getting_rfids),
        )
    }
}

/**
 * Changes the shared toolbar in place: title, visibility, the list's scroll state and an extra
 * actions row holding the Add button. It only sets these fields, so it must run while this screen
 * is shown.
 */
private fun setupToolbarState(
    resourcesProvider: ResourcesProvider,
    toolbarState: AppToolbarState,
    scrollState: LazyListState,
    onCreateNewClicked: () -> Unit
) {
    toolbarState.also {
        it.title = resourcesProvider.getString(R.string.title_form_rfids)
        it.isVisible = true
        it.scrollState = scrollState
        it.withAdditional {
            ActionsContent(onCreateNewClicked = onCreateNewClicked)
        }
    }
}

@Composable
private fun ActionsContent(onCreateNewClicked: () -> Unit) {
    val resourcesProvider = LocalResources.current

    Row(
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Top
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = AppTheme.paddings.toolbarActionsContent.start,
                    top = AppTheme.paddings.toolbarActionsContent.top,
                    end = AppTheme.paddings.toolbarActionsContent.end,
                ),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top,
        ) {
            AppButton(
                text = resourcesProvider.getString(R.string.action_add),
                style = AppTheme.style.button.outlined(ButtonSize.SMALL),
                leadingIconId = R.drawable.icon_add,
                onClick = onCreateNewClicked
            )
        }
    }
}

/**
 * The sheet is not cancelable, so the user must answer yes or no. Yes hides the sheet and only
 * then calls onDeleteClicked. No only hides it, and nothing is deleted.
 */
private fun showConfirmDeleteRfidBottomSheet(
    rfid: UnitRfid,
    resourcesProvider: ResourcesProvider,
    bottomSheetState: AppBottomSheetState,
    coroutineScope: CoroutineScope,
    onDeleteClicked: (rfid: UnitRfid) -> Unit
) {
    coroutineScope.launch {
        bottomSheetState.show(
            content = AppBottomSheetState.Content.Commit(
                title = resourcesProvider.getString(R.string.dialog_delete_rfid_title),
                text = resourcesProvider.getString(
                    R.string.dialog_delete_rfid_message,
                    rfid.value ?: ""
                ),
                question = resourcesProvider.getString(R.string.dialog_delete_rfid_question),
                isCancelable = false,
                commitButton = positiveBottomSheetButtonData(text = resourcesProvider.getString(R.string.action_yes)),
                dismissButton = negativeBottomSheetButtonData(text = resourcesProvider.getString(R.string.action_no)),
                onCommit = {
                    coroutineScope.launch {
                        bottomSheetState.hide()
                        onDeleteClicked.invoke(rfid)
                    }
                },
                onDismiss = { coroutineScope.launch { bottomSheetState.hide() } }
            )
        )
    }
}

/**
 * Turns each notification event into UI feedback and is called from a suspend context because
 * hiding the sheet suspends. For example, a delete shows progress on RfidDeleteLoading, then
 * RfidDeleted hides the sheet and shows a success snackbar. A Failed event hides the sheet and
 * passes its failure to the bus. Events not listed here are ignored.
 */
internal suspend fun handleNotificationEvent(
    resourcesProvider: ResourcesProvider,
    notificationEvent: UnitRfidsScreenState.NotificationEvent,
    notificationBus: NotificationBus,
    bottomSheetState: AppBottomSheetState
) {
    when (notificationEvent) {
        is UnitRfidsScreenState.NotificationEvent.RfidDeleteLoading -> {
            notificationBus.showProgress(
                params = ProgressParams(
                    title = resourcesProvider.getString(R.string.dialog_rfid_delete_title)
                )
            )
        }

        is UnitRfidsScreenState.NotificationEvent.RfidDeleted -> {
            bottomSheetState.hide()
            notificationBus.showSnackbar(
                params = SnackbarParams.bySuccess(
                    message = resourcesProvider.getString(R.string.notification_rfid_remove_success)
                )
            )
        }

        is UnitRfidsScreenState.NotificationEvent.Failed -> {
            bottomSheetState.hide()
            notificationBus.showError(notificationEvent.failure)
        }

        UnitRfidsScreenState.NotificationEvent.RfidBinding.Loading -> {
            notificationBus.showProgress(
                params = ProgressParams(
                    title = resourcesProvider.getString(R.string.dialog_rfid_binding_title)
                )
            )
        }

        // Hides the bind sheet after a bind completes. This is the only place in this code that
        // closes the value sheet after a confirmed bind.
        UnitRfidsScreenState.NotificationEvent.RfidBinding.Finished -> {
            bottomSheetState.hide()
        }

        else -> {}
    }
}

/**
 * Opens the cancelable bind sheet that is shown before any tag is read. Its button and body come
 * from BindRfidSheetButton and BindRfidSheetContent, both built with the resources provider and
 * invoked in place. BindRfidSheetNoop is passed as the commit handler.
 */
internal fun showBindRfidPlaceholderBottomSheet(
    resourcesProvider: ResourcesProvider,
    bottomSheetState: AppBottomSheetState,
    coroutineScope: CoroutineScope
) {
    coroutineScope.launch {
        bottomSheetState.show(
            content = AppBottomSheetState.Content.CommitWithContent(
                title = resourcesProvider.getString(R.string.dialog_bind_rfid_title),
                isCancelable = true,
                commitButton = bottomSheetButtonData(
                    content = { modifier, onClick -> BindRfidSheetButton(resourcesProvider)(modifier, onClick) }
                ),
                content = { BindRfidSheetContent(resourcesProvider)() },
                onCommit = BindRfidSheetNoop
            )
        )
    }
}

/**
 * Shown after the reader returns a tag. It puts epcId into the message, for example an EPC of 123
 * fills the placeholder in dialog_bind_rfid_value_message. Accept launches onConfirmBindRfid and
 * does not hide the sheet itself. The sheet closes later, when handleNotificationEvent gets
 * RfidBinding.Finished or Failed.
 */
internal fun showBindRfidValueBottomSheet(
    resourcesProvider: ResourcesProvider,
    bottomSheetState: AppBottomSheetState,
    coroutineScope: CoroutineScope,
    epcId: String,
    onConfirmBindRfid: () -> Unit
) {
    coroutineScope.launch {
        bottomSheetState.show(
            content = AppBottomSheetState.Content.CommitWithContent(
                title = resourcesProvider.getString(R.string.dialog_bind_rfid_title),
                isCancelable = true,
                commitButton = positiveBottomSheetButtonData(
                    text = resourcesProvider.getString(R.string.action_accept),
                ),
                content = {
                    BindRfidPlaceholder(
                        title = resourcesProvider.getString(R.string.dialog_bind_rfid_value_title),
                        subTitle = resourcesProvider.getString(R.string.dialog_bind_rfid_value_message, epcId)
                    )
                },
                onCommit = {
                    coroutineScope.launch {
                        onConfirmBindRfid.invoke()
                    }
                }
            )
        )
    }
}

/**
 * Shared layout for the bind sheets: an icon beside a title shown in upper case and a smaller hint
 * line underneath.
 */
@Composable
internal fun BindRfidPlaceholder(title: String, subTitle: String) {
    Row(
        modifier = Modifier.padding(bottom = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(14.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The content description is null, so accessibility services treat the icon as decorative.
        Image(
            painter = painterResource(R.drawable.icon_bind_rfid),
            contentDescription = null
        )

        Column {
            TitleText(
                text = title.uppercase(),
                color = AppTheme.colors.material.primary,
                fontSize = 14.sp
            )
            HintText(
                text = subTitle,
                style = AppTheme.typography.h5
            )
        }
    }
}

/**
 * Lets the screen render at design time without Koin or data, by passing in a view model whose
 * methods are stubbed.
 */
@Preview
@Composable
private fun UnitRfidsScreenPreview() {
    AppThemePreview {
        // Preview content: screen backed by a stub view model with fixed RFID tags
        UnitRfidsScreen(
            unitId = "unitId",
            viewModel = object : UnitRfidsViewModel() {
                // Sends three fixed tags through the normal event path, so the preview shows the
                // same list the real flow would build. runBlocking makes the send finish before
                // loadData returns.
                override fun loadData() {
                    runBlocking {
                        sendEvent(
                            Event.RfidReceiving.Rfids(
                                rfids = listOf(
                                    UnitRfid(
                                        value = "123",
                                        unitId = "qwe",
                                        exchangeStatus = ExchangeStatus.UNLOADED
                                    ),
                                    UnitRfid(
                                        value = "11223",
                                        unitId = "qwerty",
                                        exchangeStatus = ExchangeStatus.UNLOADED
                                    ),
                                    UnitRfid(
                                        value = "qqqq123",
                                        unitId = "qweqwe",
                                        exchangeStatus = ExchangeStatus.UNLOADED
                                    )
                                )
                            )
                        )
                    }
                }

                // Left empty, so binding or deleting in the preview changes nothing and sends no
                // events.
                override fun bindRfid(rfidTicketEpcId: String) {
                }

                override fun deleteRfid(rfid: UnitRfid) {
                }
            }
        )
    }
}
