/*
 * Drives the RFID search screen: the composable connects app-wide services to SearchRfidViewModel
 * and, from SearchRfidScreenState, draws either a card for the found element or a scan
 * placeholder. View-model events go through handleViewModelEvent. It may navigate, or open a
 * selection bottom sheet whose commit handler reports back to the view model, or pass the event to
 * the screen state. The screen state's notification callback turns progress, error and not-found
 * events into NotificationBus calls. Results from the unit and node choice screens arrive under
 * SavedStateHandle keys and are applied as the selected element, and the toolbar's Add button
 * opens a sheet for entering a barcode or picking from the books.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.operations.searchRfid

import android.os.Parcelable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.ImeAction
import com.galnodex.component.ui.element.textfield.AppTextField
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.SavedStateHandle
import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.theme.AppTheme
import com.galnodex.component.theme.style.button.ButtonSize
import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState
import com.galnodex.component.ui.element.bottomsheet.BottomSheetData
import com.galnodex.component.ui.element.bottomsheet.BottomSheetDataState
import com.galnodex.component.ui.element.bottomsheet.positiveBottomSheetButtonData
import com.galnodex.component.ui.element.button.AppButton
import com.galnodex.component.ui.element.card.AppCard
import com.galnodex.component.ui.element.card.AppCardBox
import com.galnodex.component.ui.element.indicator.ProgressParams
import com.galnodex.component.ui.element.placeholder.DoScanPlaceholder
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.core.bus.NotificationBus
import com.galnodex.datamobile.toir.navigation.Navigator
import com.galnodex.datamobile.toir.navigation.NavigatorResult
import com.galnodex.datamobile.toir.navigation.destinations.AppDestinations
import com.galnodex.datamobile.toir.theme.LocalActivityEventBus
import com.galnodex.datamobile.toir.theme.LocalBottomSheetState
import com.galnodex.datamobile.toir.theme.LocalNavigator
import com.galnodex.datamobile.toir.theme.LocalNotificationBus
import com.galnodex.datamobile.toir.theme.LocalScreenState
import com.galnodex.datamobile.toir.theme.LocalToolbarState
import com.galnodex.datamobile.toir.theme.preview.AppThemePreview
import com.galnodex.datamobile.toir.ui.base.AppToolbarState
import com.galnodex.datamobile.toir.ui.base.SnackbarParams
import com.galnodex.datamobile.toir.ui.presentation.main.operations.searchRfid.SearchRfidScreenState.ContentState
import com.galnodex.datamobile.toir.ui.presentation.main.operations.searchRfid.SearchRfidScreenState.NotificationEvent
import com.galnodex.component.theme.LocalResources
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

/**
 * Every setup step runs in a LaunchedEffect keyed on Unit, so each starts once when the screen
 * enters composition and is cancelled when it leaves; savedState may be null, and then the two
 * navigation-result collectors below do nothing.
 */
@Composable
fun SearchRfidScreen(
    viewModel: SearchRfidViewModel = koinViewModel(),
    savedState: SavedStateHandle?,
) {
    // Services come from CompositionLocals provided higher in the tree; they are read here because
    // the plain, non-composable helpers further down cannot read .current themselves and receive
    // them as parameters.
    val navigator = LocalNavigator.current
    val resourcesProvider = LocalResources.current
    val appEventBus = LocalActivityEventBus.current
    val toolbarState = LocalToolbarState.current
    val appBottomSheetState = LocalBottomSheetState.current
    val appScreenState = LocalScreenState.current
    val notificationBus = LocalNotificationBus.current
    // Scope bound to this composition; the bottom sheets and the toolbar click launch on it, so
    // their coroutines are cancelled when the screen leaves composition.
    val coroutineScope = rememberCoroutineScope()
    // Holds the content state, selected element, signal strength, RFID and the initialization flag
    // that the code below reads and sets.
    val screenState = rememberSearchRfidScreenState()

    // Marks the shared screen state so scanning is allowed here and a soft floating scan button is
    // offered.
    LaunchedEffect(Unit) {
        appScreenState.apply {
            isCanScan = true
            isHasSoftFloatingScanButton = true
        }
    }

    // The toolbar keeps the click handler built in setupToolbarState, so every object passed here
    // is captured and used later when Add is tapped.
    LaunchedEffect(Unit) {
        setupToolbarState(
            resourcesProvider = resourcesProvider,
            toolbarState = toolbarState,
            navigator = navigator,
            viewModel = viewModel,
            coroutineScope = coroutineScope,
            bottomSheetState = appBottomSheetState,
            screenState = screenState
        )
    }

    // Passes the activity-wide event flow together with the view model to
    // SearchRfidEventCollector.
    SearchRfidEventCollector(appEventBus.eventFlow, viewModel)

    LaunchedEffect(Unit) {
        // Collection lasts while the screen is composed; handleViewModelEvent is suspend, so one
        // event is handled fully before the next is taken from the flow.
        viewModel.eventFlow.collect { event ->
            handleViewModelEvent(
                event = event,
                screenState = screenState,
                notificationBus = notificationBus,
                coroutineScope = coroutineScope,
                navigator = navigator,
                appBottomSheetState = appBottomSheetState,
                resourcesProvider = resourcesProvider,
                viewModel = viewModel,
            )
        }
    }

    LaunchedEffect(Unit) {
        // getStateFlow starts at null when nothing is stored under the key, so that first emission
        // is skipped; only a non-null ChooseUnit value is handled.
        savedState?.getStateFlow<NavigatorResult.ChooseUnit?>("choose_unit", null)
            ?.collect { result ->
                if (result == null) return@collect
                handleChooseUnitResultState(
                    savedState = savedState,
                    chooseUnitResult = result,
                    viewModel = viewModel
                )
            }
    }
    // Same pattern as above for a ChooseNode result stored under its own key.
    LaunchedEffect(Unit) {
        savedState?.getStateFlow<NavigatorResult.ChooseNode?>("choose_node", null)
            ?.collect { result ->
                if (result == null) return@collect
                handleChooseNodeResultState(
                    savedState = savedState,
                    chooseNodeResult = result,
                    viewModel = viewModel
                )
            }
    }

    // The search logic is cleared when the screen leaves composition.
    SearchRfidClearSearchOnDispose(viewModel = viewModel)

    // The flag is kept in screenState, so initialize runs once for that state object even if this
    // effect starts again; the flag is set before the call, so a second start sees it already set.
    LaunchedEffect(Unit) {
        if (!screenState.isScreenAlreadyInitialized()) {
            screenState.setScreenAlreadyInitialized()
            viewModel.initialize()
        }
    }

    // Drawn on every recomposition; the effects above only change state that this call reads.
    SearchRfidScreenContent(screenState)
}

@Composable
internal fun SearchRfidScreenContent(screenState: SearchRfidScreenState) {
    // Only CONTENT and EMPTY draw anything; any other ContentState leaves the area blank.
    when (screenState.state) {
        // CONTENT with a null selectedElement also draws nothing, because SearchRfidCard returns
        // early.
        ContentState.CONTENT -> SearchRfidCard(
            bookElementItem = screenState.selectedElement,
            signalStrength = screenState.signalStrength,
            rfid = screenState.rfid
        )

        ContentState.EMPTY -> EmptyContent()
        else -> Unit
    }
}

@Composable
private fun EmptyContent() {
    // Scan prompt that fills the whole content area when there is nothing to show.
    DoScanPlaceholder(Modifier.fillMaxSize())
}

@Composable
private fun SearchRfidCard(
    bookElementItem: BookElement?,
    signalStrength: Int,
    rfid: String?,
) {
    // Early return before reading resources, so no card frame is drawn without an element.
    bookElementItem ?: return
    val resourcesProvider = LocalResources.current
    AppCard(Modifier.fillMaxWidth()) {
        AppCardBox {
            SearchRfidCardContent(
                element = bookElementItem,
                resourcesProvider = resourcesProvider,
                rfid = rfid,
                signalStrength = signalStrength
            )
        }
    }
}

/**
 * Routes one view-model event. The navigation check and the three multiple-match events are
 * handled here because they need the navigator or the bottom sheet. Every other event goes to
 * screenState.handleEvent, which gets a callback for any notification event it produces.
 */
internal suspend fun handleViewModelEvent(
    event: SearchRfidViewModel.Event,
    screenState: SearchRfidScreenState,
    notificationBus: NotificationBus,
    coroutineScope: CoroutineScope,
    navigator: Navigator,
    appBottomSheetState: AppBottomSheetState,
    resourcesProvider: ResourcesProvider,
    viewModel: SearchRfidViewModel,
) {
    when (event) {
        SearchRfidViewModel.Event.BooksLoaded.CheckNeedNavigate -> {
            // Navigation to the unit choice screen happens only when screenState reports that only
            // units were loaded; otherwise this event has no effect.
            if (screenState.isOnlyUnitsLoaded()) {
                navigator.navigate(navigationData = AppDestinations.Main.ChooseUnit.data(true))
            }
        }

        is SearchRfidViewModel.Event.SearchElementsByScan.MultipleElementsOfOneTypeFound -> {
            // One book matched several elements; the event carries them as a single BookElement
            // wrapper, unpacked in the sheet builder.
            showSelectElementOfOneTypeFromListBottomSheet(
                coroutineScope = coroutineScope,
                appBottomSheetState = appBottomSheetState,
                resourcesProvider = resourcesProvider,
                viewModel = viewModel,
                bookElementList = event.elementList
            )
        }

        is SearchRfidViewModel.Event.SearchElementsByScan.MultipleElementsOfMultipleTypeFound -> {
            // Matches come from more than one book, so they are listed together in one sheet.
            showSelectElementOfMultipleTypeFromListBottomSheet(
                coroutineScope = coroutineScope,
                appBottomSheetState = appBottomSheetState,
                resourcesProvider = resourcesProvider,
                viewModel = viewModel,
                elements = event.elements
            )
        }

        is SearchRfidViewModel.Event.RfidSearch.ManyRfidsFound -> {
            // Several RFID values were found; the user picks one from a list of the raw strings.
            showSelectFromRfidsBottomSheet(
                coroutineScope = coroutineScope,
                appBottomSheetState = appBottomSheetState,
                resourcesProvider = resourcesProvider,
                viewModel = viewModel,
                rfids = event.rfids
            )
        }

        else -> screenState.handleEvent(
            event = event,
            notificationEvent = {
                handleNotificationEvent(
                    it, notificationBus, resourcesProvider
                )
            })
    }
}

/**
 * Maps notification events to NotificationBus calls; the three per-operation helpers pair a
 * progress show with a later hide, and unlisted events are ignored.
 */
private suspend fun handleNotificationEvent(
    notificationEvent: NotificationEvent,
    notificationBus: NotificationBus,
    resourcesProvider: ResourcesProvider,
) {
    when (notificationEvent) {
        is NotificationEvent.BarcodeScan -> handleBarcodeScanNotificationEvent(
            notificationEvent,
            notificationBus,
            resourcesProvider
        )

        is NotificationEvent.NfcRead -> handleNfcReadNotificationEvent(
            notificationEvent,
            notificationBus,
            resourcesProvider
        )

        is NotificationEvent.RfidSearch -> handleRfidSearchNotificationEvent(
            notificationEvent, notificationBus, resourcesProvider
        )

        is NotificationEvent.Failed -> {
            // Progress is hidden before the error is shown, so a failed operation does not leave
            // the progress indicator up.
            notificationBus.hideProgress()
            notificationBus.showError(notificationEvent.failure)
        }

        is NotificationEvent.SearchElementsByScan.NoElementsFound -> {
            // The searched value is formatted into the message, so the user sees which input found
            // no elements.
            notificationBus.showSnackbar(
                SnackbarParams.byError(
                    resourcesProvider.getString(
                        R.string.error_elements_by_barcode_not_found_with_data,
                        notificationEvent.value
                    )
                )
            )
        }

        else -> Unit
    }
}

/**
 * InProcess shows progress with the data-processing title and Finished hides it; the when needs no
 * else because only these two cases are handled here.
 */
private suspend fun handleBarcodeScanNotificationEvent(
    notificationEvent: NotificationEvent.BarcodeScan,
    notificationBus: NotificationBus,
    resourcesProvider: ResourcesProvider,
) {
    when (notificationEvent) {
        NotificationEvent.BarcodeScan.InProcess -> notificationBus.showProgress(
            ProgressParams(
                title = resourcesProvider.getString(R.string.state_search_rfid_screen_data_processing)
            )
        )

        NotificationEvent.BarcodeScan.Finished -> notificationBus.hideProgress()
    }
}

/**
 * Same show/hide pairing and title as the barcode handler, for NFC reads.
 */
private suspend fun handleNfcReadNotificationEvent(
    notificationEvent: NotificationEvent.NfcRead,
    notificationBus: NotificationBus,
    resourcesProvider: ResourcesProvider,
) {
    when (notificationEvent) {
        NotificationEvent.NfcRead.InProcess -> notificationBus.showProgress(
            ProgressParams(
                title = resourcesProvider.getString(R.string.state_search_rfid_screen_data_processing)
            )
        )

        NotificationEvent.NfcRead.Finished -> notificationBus.hideProgress()
    }
}

/**
 * RFID search has a third case: NotFound only shows a warning snackbar and does not touch
 * progress, which is hidden by Finished.
 */
private suspend fun handleRfidSearchNotificationEvent(
    notificationEvent: NotificationEvent.RfidSearch,
    notificationBus: NotificationBus,
    resourcesProvider: ResourcesProvider,
) {
    when (notificationEvent) {
        NotificationEvent.RfidSearch.Finished -> notificationBus.hideProgress()
        NotificationEvent.RfidSearch.NotFound -> notificationBus.showSnackbar(
            SnackbarParams.byWarning(
                resourcesProvider.getString(R.string.dialog_not_found_rfid_title)
            )
        )

        NotificationEvent.RfidSearch.InProcess -> notificationBus.showProgress(
            ProgressParams(
                resourcesProvider.getString(R.string.dialog_search_rfid_title)
            )
        )
    }
}

/**
 * Builds a sheet that lists the elements of one book. The selection state is created outside the
 * coroutine and starts at index 0, so the first row starts selected.
 */
private fun showSelectElementOfOneTypeFromListBottomSheet(
    coroutineScope: CoroutineScope,
    appBottomSheetState: AppBottomSheetState,
    resourcesProvider: ResourcesProvider,
    viewModel: SearchRfidViewModel,
    bookElementList: BookElement,
) {
    val selection = mutableStateOf<Int?>(0)
    coroutineScope.launch {
        val bottomSheetDataState = mutableStateOf(BottomSheetData(state = BottomSheetDataState.SUCCESS))
        // The title follows the book the wrapper belongs to; the when has no else, so it relies on
        // UnitBook and NodeBook being the only branches the compiler accepts as exhaustive.
        val listTitle = when (bookElementList) {
            is BookElement.UnitBook -> resourcesProvider.getString(R.string.dialog_search_rfid_screen_select_unit_title)
            is BookElement.NodeBook -> resourcesProvider.getString(R.string.dialog_search_rfid_screen_select_node_title)
        }
        // Only the ElementList subtypes carry items; for example a UnitBook.ElementList of three
        // units gives three rows, while any other BookElement gives an empty list and a sheet with
        // no rows.
        val bookItems = when (bookElementList) {
            is BookElement.UnitBook.ElementList -> bookElementList.list
            is BookElement.NodeBook.ElementList -> bookElementList.list
            else -> emptyList()
        }
        // The explicit Parcelable type argument lets either a unit or a node list be passed as
        // values. Commit goes to OneTypeSelectionResultHandler, which receives the scope, sheet
        // state and view model, and each row's text comes from OneTypeElementNameFormatter.
        appBottomSheetState.show(
            content = AppBottomSheetState.Content.SelectFromFlowList<Parcelable>(
                dataState = bottomSheetDataState,
                title = listTitle,
                values = bookItems,
                selectedValueState = selection,
                onCommit = OneTypeSelectionResultHandler(
                    coroutineScope = coroutineScope,
                    appBottomSheetState = appBottomSheetState,
                    viewModel = viewModel
                ),
                commitButton = positiveBottomSheetButtonData(
                    text = resourcesProvider.getString(R.string.action_select)
                ),
                textItem = OneTypeElementNameFormatter
            )
        )
    }
}

private fun showSelectElementOfMultipleTypeFromListBottomSheet(
    coroutineScope: CoroutineScope,
    appBottomSheetState: AppBottomSheetState,
    resourcesProvider: ResourcesProvider,
    viewModel: SearchRfidViewModel,
    elements: List<BookElement>,
) {
    // Same preselection of the first row as in the one-type sheet.
    val selection = mutableStateOf<Int?>(0)
    coroutineScope.launch {
        val bottomSheetDataState =
            mutableStateOf(BottomSheetData(state = BottomSheetDataState.SUCCESS))
        // Rows mix unit and node elements; the textItem lambda shows element.name for the two
        // Element subtypes and falls back to toString for anything else.
        appBottomSheetState.show(
            content = AppBottomSheetState.Content.SelectFromFlowList(
                dataState = bottomSheetDataState,
                title = resourcesProvider.getString(R.string.dialog_search_rfid_screen_select_element),
                values = elements,
                selectedValueState = selection,
                onCommit = MultipleTypeSelectionResultHandler(
                    coroutineScope = coroutineScope,
                    appBottomSheetState = appBottomSheetState,
                    viewModel = viewModel
                ),
                commitButton = positiveBottomSheetButtonData(
                    text = resourcesProvider.getString(R.string.action_select)
                ),
                textItem = { _, element ->
                    when (element) {
                        is BookElement.UnitBook.Element -> element.element.name
                        is BookElement.NodeBook.Element -> element.element.name
                        else -> element.toString()
                    }
                }
            )
        )
    }
}

private fun showSelectFromRfidsBottomSheet(
    coroutineScope: CoroutineScope,
    appBottomSheetState: AppBottomSheetState,
    resourcesProvider: ResourcesProvider,
    viewModel: SearchRfidViewModel,
    rfids: List<String>,
) {
    // First RFID starts selected; each row is the raw string passed through RfidValueFormatter.
    val selection = mutableStateOf<Int?>(0)
    coroutineScope.launch {
        val bottomSheetDataState =
            mutableStateOf(BottomSheetData(state = BottomSheetDataState.SUCCESS))
        appBottomSheetState.show(
            content = AppBottomSheetState.Content.SelectFromFlowList(
                dataState = bottomSheetDataState,
                title = resourcesProvider.getString(R.string.dialog_choice_rfid_title),
                values = rfids,
                selectedValueState = selection,
                onCommit = RfidSelectionResultHandler(
                    coroutineScope = coroutineScope,
                    appBottomSheetState = appBottomSheetState,
                    viewModel = viewModel
                ),
                commitButton = positiveBottomSheetButtonData(
                    text = resourcesProvider.getString(R.string.action_select)
                ),
                textItem = RfidValueFormatter
            )
        )
    }
}

/**
 * Called by the choose_unit collector for each non-null result; the key is removed first, then the
 * unit is wrapped as a UnitBook.Element and applied.
 */
internal fun handleChooseUnitResultState(
    savedState: SavedStateHandle?,
    chooseUnitResult: NavigatorResult.ChooseUnit,
    viewModel: SearchRfidViewModel,
) {
    // Consume the navigation result so it is not applied again
    savedState?.remove<NavigatorResult.ChooseUnit>("choose_unit")
    viewModel.applySelectedElement(BookElement.UnitBook.Element(chooseUnitResult.unit))
}

/**
 * Node counterpart of the unit handler, called by the choose_node collector and wrapping the node
 * as a NodeBook.Element.
 */
internal fun handleChooseNodeResultState(
    savedState: SavedStateHandle?,
    chooseNodeResult: NavigatorResult.ChooseNode,
    viewModel: SearchRfidViewModel,
) {
    // Consume the navigation result so it is not applied again
    savedState?.remove<NavigatorResult.ChooseNode>("choose_node")
    viewModel.applySelectedElement(BookElement.NodeBook.Element(chooseNodeResult.node))
}

/**
 * Configures the shared toolbar: the title, visibility and an extra block under it that holds a
 * single Add button. The click lambda captures all parameters, so it can open the barcode sheet
 * whenever it is tapped.
 */
private fun setupToolbarState(
    resourcesProvider: ResourcesProvider,
    toolbarState: AppToolbarState,
    navigator: Navigator,
    viewModel: SearchRfidViewModel,
    coroutineScope: CoroutineScope,
    bottomSheetState: AppBottomSheetState,
    screenState: SearchRfidScreenState,
) {
    toolbarState.apply {
        title = resourcesProvider.getString(R.string.title_menu_rfid_search)
        isVisible = true
        // withAdditional receives composable content that the toolbar draws, so AppTheme paddings
        // and styles are read when that content composes, not when this function runs.
        withAdditional {
            val startPadding = AppTheme.paddings.content.start
            Column(
                modifier = Modifier.padding(horizontal = startPadding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // A full-width box with CenterEnd alignment pushes the button to the end edge
                    // of the row.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 4.dp),
                        contentAlignment = Alignment.CenterEnd
                    ) {
                        // The button is always enabled; a click goes through onAddRfidClick to
                        // ShowEnterBarcodeSheetAction.
                        AppButton(
                            text = resourcesProvider.getString(R.string.action_add),
                            enabled = true,
                            leadingIconId = R.drawable.icon_add,
                            style = AppTheme.style.button.outlined(ButtonSize.SMALL),
                            onClick = {
                                onAddRfidClick(
                                    resourcesProvider = resourcesProvider,
                                    bottomSheetState = bottomSheetState,
                                    coroutineScope = coroutineScope,
                                    screenState = screenState,
                                    viewModel = viewModel,
                                    navigator = navigator,
                                )
                            }
                        )
                    }
                }
            }
        }
    }
}

/**
 * show is suspend, so it is launched on the given scope and this function returns at once; the
 * sheet body comes from enterBarcodeOrSelectFromDbContent, and the three callbacks are passed
 * through unchanged.
 */
internal fun showEnterBarcodeOrSelectFromDbBottomSheet(
    resourcesProvider: ResourcesProvider,
    bottomSheetState: AppBottomSheetState,
    coroutineScope: CoroutineScope,
    screenState: SearchRfidScreenState,
    onCommitButtonClicked: (String) -> Unit,
    onSelectFromUnitDbClicked: () -> Unit,
    onSelectFromNodeDbClicked: () -> Unit,
) {
    coroutineScope.launch {
        bottomSheetState.show(
            content = AppBottomSheetState.Content.Custom(
                content = enterBarcodeOrSelectFromDbContent(
                    resourcesProvider = resourcesProvider,
                    screenState = screenState,
                    onCommitButtonClicked = onCommitButtonClicked,
                    onSelectFromUnitDbClicked = onSelectFromUnitDbClicked,
                    onSelectFromNodeDbClicked = onSelectFromNodeDbClicked,
                ),
            )
        )
    }
}

/**
 * Style and the enabled flag both follow isEnabled, so a disabled button also looks disabled.
 */
@Composable
internal fun CommitBarcodeButton(
    modifier: Modifier,
    onClick: () -> Unit,
    isEnabled: Boolean,
) {
    val resourcesProvider = LocalResources.current
    AppButton(
        modifier = modifier,
        text = resourcesProvider.getString(R.string.action_accept),
        style = AppTheme.style.button.positiveFilled(isEnabled = isEnabled),
        onClick = onClick,
        enabled = isEnabled
    )
}

@Composable
@Preview
private fun EmptyContentPreview() {
    // Preview of the placeholder used for the EMPTY state.
    AppThemePreview {
        EmptyContent()
    }
}

@Composable
@Preview
private fun FoundContentPreview() {
    AppThemePreview {
        // Shows the card layout without a view model, using a mock unit with signal strength 40
        // and no RFID.
        SearchRfidCard(bookElementItem = mockUnit(), signalStrength = 40, rfid = null)
    }
}

/**
 * Fixed unit element used only by the preview above.
 */
private fun mockUnit() = BookElement.UnitBook.Element(
    com.galnodex.datamobile.toir.data.models.toir.Unit(
        id = "101",
        name = "Объект номер 1",
        groupId = "group_id",
        classId = "class_id"
    )
)

/**
 * The Add button opens the sheet to enter a barcode; it offers selection from the unit and node
 * books only for the books that exist.
 */
private fun onAddRfidClick(
    resourcesProvider: ResourcesProvider,
    bottomSheetState: AppBottomSheetState,
    coroutineScope: CoroutineScope,
    screenState: SearchRfidScreenState,
    viewModel: SearchRfidViewModel,
    navigator: Navigator,
) {
    // A new action object is built with all parameters on each click and invoked at once.
    ShowEnterBarcodeSheetAction(
        resourcesProvider = resourcesProvider,
        bottomSheetState = bottomSheetState,
        coroutineScope = coroutineScope,
        screenState = screenState,
        viewModel = viewModel,
        navigator = navigator,
    ).invoke()
}

/**
 * Barcode field with the accept button, then the buttons to select from the books.
 */
private fun enterBarcodeOrSelectFromDbContent(
    resourcesProvider: ResourcesProvider,
    screenState: SearchRfidScreenState,
    onCommitButtonClicked: (String) -> Unit,
    onSelectFromUnitDbClicked: () -> Unit,
    onSelectFromNodeDbClicked: () -> Unit,
): @Composable () -> Unit = {
    val textState = remember { mutableStateOf("") }
    Column(
        modifier = Modifier.padding(AppTheme.paddings.content.values()),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // textState is remembered inside the sheet content, so it starts empty each time the
        // content enters composition and keeps its value across recompositions while the sheet is
        // open; the keyboard Done action commits through CommitTextStateOnConfirm with the same
        // state and callback.
        AppTextField(
            value = textState.value,
            onValueChange = { textState.value = it },
            modifier = Modifier.fillMaxWidth(),
            placeholder = resourcesProvider.getString(R.string.title_barcode),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = { CommitTextStateOnConfirm(textState, onCommitButtonClicked)() }),
            singleLine = true,
        )
        // Enabled only while the field holds text, so the button cannot commit an empty barcode;
        // its click goes through CommitTextStateOnClick with the same state and callback.
        CommitBarcodeButton(
            modifier = Modifier.fillMaxWidth(),
            onClick = CommitTextStateOnClick(textState, onCommitButtonClicked),
            isEnabled = textState.value.isNotEmpty(),
        )
        // SelectFromDbButtons returns composable content that is invoked at once here; it receives
        // screenState along with both book callbacks.
        SelectFromDbButtons(screenState, onSelectFromUnitDbClicked, onSelectFromNodeDbClicked)()
    }
}
