/*
 * Shows a form for adding or editing one barcode of a unit. The view model is built by Koin from
 * the unit id, the barcode and the operation type. The screen state is created from the incoming
 * barcode and holds editingBarcode, the value shared by the card, the edit bottom sheet and the
 * Save button. Events from the view model go through that state, and its notification events reach
 * handleNotificationEvent, which shows or hides progress, shows errors and navigates up after a
 * save. Tapping the card opens an edit-text sheet whose commit callback gets the screen state, and
 * Save passes the current editingBarcode to the view model.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books.unit.unitCard.barcodes.barcodeDetails

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import com.galnodex.component.ext.description
import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.theme.AppTheme
import com.galnodex.component.theme.LocalResources
import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState
import com.galnodex.component.ui.element.bottomsheet.BottomSheetData
import com.galnodex.component.ui.element.bottomsheet.BottomSheetDataState
import com.galnodex.component.ui.element.bottomsheet.positiveBottomSheetButtonData
import com.galnodex.component.ui.element.button.AppButton
import com.galnodex.component.ui.element.card.AppCardBox
import com.galnodex.component.ui.element.card.CardListItem
import com.galnodex.component.ui.element.indicator.ProgressParams
import com.galnodex.datamobile.toir.core.bus.NotificationBus
import com.galnodex.datamobile.toir.domain.enums.TypeOpenBarcodeForm
import com.galnodex.datamobile.toir.navigation.Navigator
import com.galnodex.datamobile.toir.theme.LocalActivityEventBus
import com.galnodex.datamobile.toir.theme.LocalBottomSheetState
import com.galnodex.datamobile.toir.theme.LocalNavigator
import com.galnodex.datamobile.toir.theme.LocalNotificationBus
import com.galnodex.datamobile.toir.theme.LocalScreenState
import com.galnodex.datamobile.toir.theme.LocalToolbarState
import com.galnodex.datamobile.toir.theme.preview.AppThemePreview
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.ui.base.AppToolbarState

/**
 * The parameters reach the view model factory in the order unitId, barcodeValue, operationType.
 * Each LaunchedEffect(Unit) below starts once when the screen enters composition and is cancelled
 * when it leaves.
 */
@Composable
fun UnitBarcodeDetailsScreen(
    unitId: String,
    barcodeValue: String,
    operationType: TypeOpenBarcodeForm,
    viewModel: UnitBarcodeDetailsViewModel = koinViewModel(
        parameters = { parametersOf(unitId, barcodeValue, operationType) }
    )
) {
    val navigator = LocalNavigator.current
    val resources = LocalResources.current
    val notificationBus = LocalNotificationBus.current
    val toolbarState = LocalToolbarState.current
    val screenState = LocalScreenState.current
    val activityEventBus = LocalActivityEventBus.current
    val coroutineScope = rememberCoroutineScope()
    // Remembered across recompositions, so edits made through the bottom sheet survive until the
    // screen is left.
    val barcodeScreenState = rememberUnitBarcodeDetailsScreenState(barcodeValue)
    val scrollState = rememberScrollState()

    // Marks the shared screen state as able to scan with a floating scan button, and fills the
    // toolbar for this screen.
    LaunchedEffect(Unit) {
        screenState.apply {
            isCanScan = true
            isHasSoftFloatingScanButton = true
        }
        setupToolbar(toolbarState, resources, scrollState, operationType)
    }

    // collect suspends for as long as the screen is shown, so this loop needs its own effect. Only
    // the events that handleEvent passes to the lambda reach handleNotificationEvent.
    LaunchedEffect(Unit) {
        viewModel.eventFlow.collect { event ->
            barcodeScreenState.handleEvent(event) { notificationEvent ->
                handleNotificationEvent(notificationEvent, navigator, notificationBus, resources)
            }
        }
    }

    // Activity-level events go to a collector bound to the same screen state.
    LaunchedEffect(Unit) {
        activityEventBus.eventFlow.collect(ActivityEventCollector(barcodeScreenState))
    }

    // Kept in a separate effect so it is not blocked by the collectors above, which never return
    // while the screen is active.
    LaunchedEffect(Unit) {
        viewModel.initialize()
    }

    BarcodeDetailsScreenContent(
        scrollState = scrollState,
        model = viewModel,
        scope = coroutineScope,
        screenState = barcodeScreenState
    )
}

@Composable
private fun BarcodeDetailsScreenContent(
    scrollState: ScrollState,
    model: UnitBarcodeDetailsViewModel,
    scope: CoroutineScope,
    screenState: UnitBarcodeDetailsScreenState
) {
    // The content fills the space from the top down to the actions bar, and the actions bar is
    // pinned to the bottom.
    ConstraintLayout(
        modifier = Modifier.fillMaxSize()
    ) {
        val (content, actions) = createRefs()
        ContentView(
            modifier = Modifier
                .verticalScroll(scrollState)
                .padding(AppTheme.paddings.content.values())
                .constrainAs(content) {
                    // With fillToConstraints, the scrolling column ends at the top of the actions
                    // bar instead of running underneath the Save button.
                    height = Dimension.fillToConstraints
                    width = Dimension.fillToConstraints
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                    bottom.linkTo(actions.top)
                },
            state = screenState,
            scope = scope
        )
        ActionsView(
            modifier = Modifier.constrainAs(actions) {
                width = Dimension.fillToConstraints
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                bottom.linkTo(parent.bottom)
            },
            scrollState = scrollState,
            screenState = screenState,
            model = model
        )
    }
}

@Composable
private fun ContentView(
    modifier: Modifier,
    state: UnitBarcodeDetailsScreenState,
    scope: CoroutineScope,
) {
    // The bottom sheet state comes from a composition local, so the sheet is shown by a host
    // outside this screen.
    val bottomSheetState = LocalBottomSheetState.current
    val resources = LocalResources.current

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Shows the current editingBarcode and opens the edit sheet when tapped.
        EditBarcodeView(
            modifier = Modifier,
            barcode = state.editingBarcode
        ) {
            showEditBarcodeBottomSheet(
                bottomSheetState = bottomSheetState,
                screenState = state,
                resourcesProvider = resources,
                coroutineScope = scope
            )
        }
    }
}

@Composable
private fun ActionsView(
    modifier: Modifier,
    scrollState: ScrollState,
    screenState: UnitBarcodeDetailsScreenState,
    model: UnitBarcodeDetailsViewModel
) {
    val resources = LocalResources.current
    Surface(
        modifier = modifier,
        elevation = if (scrollState.description?.isScrollStateOnTop == false) {
            AppTheme.sizes.elevation.button
        } else 0.dp,
        color = AppTheme.colors.material.surface,
        shape = RectangleShape
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The click reads editingBarcode at that moment, so an unedited form saves the initial
            // barcode value.
            AppButton(
                modifier = Modifier
                    .padding(4.dp)
                    .fillMaxWidth()
                    .weight(1f),
                text = resources.getString(R.string.action_save),
                onClick = {
                    model.save(screenState.editingBarcode)
                },
                style = AppTheme.style.button.positiveFilled()
            )
        }
    }
}

@Composable
private fun EditBarcodeView(
    modifier: Modifier,
    barcode: String,
    onEditClicked: () -> Unit
) {
    val resources = LocalResources.current
    CardListItem(
        modifier = modifier
    ) {
        AppCardBox {
            // The whole row is the click target, not only the text.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = onEditClicked),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(modifier = Modifier.weight(1f)) {
                    Text(text = resources.getString(R.string.title_barcode))
                    Text(text = barcode)
                }
            }
        }
    }
}

/**
 * ADD_NEW_BC gives the add-barcode title, and every other operation type gives the edit title. The
 * toolbar also receives the content's scroll state and shows a back button.
 */
private fun setupToolbar(
    toolbarState: AppToolbarState,
    resourcesProvider: ResourcesProvider,
    scrollState: ScrollableState,
    operationType: TypeOpenBarcodeForm
) {
    toolbarState.apply {
        title = resourcesProvider.getString(
            if (operationType == TypeOpenBarcodeForm.ADD_NEW_BC)
                R.string.action_menu_add_barcode
            else R.string.action_menu_edit_barcode
        )
        isVisible = true
        // this is needed because the parameter has the same name as the toolbar property; without
        // it the parameter would be assigned to itself.
        this.scrollState = scrollState
        navigation.isShowBack = true
    }
}


private fun showEditBarcodeBottomSheet(
    bottomSheetState: AppBottomSheetState,
    screenState: UnitBarcodeDetailsScreenState,
    resourcesProvider: ResourcesProvider,
    coroutineScope: CoroutineScope
) {
    // The sheet is shown from a coroutine in the passed scope, which is the composition-bound
    // scope from the screen, so it is cancelled when the screen leaves.
    coroutineScope.launch {
        // The text field starts from the current editingBarcode, and the data state starts as
        // SUCCESS. The commit callback receives the scope, the sheet state and the screen state to
        // act on the entered value.
        bottomSheetState.show(
            AppBottomSheetState.Content.EditText(
                dataState = mutableStateOf(BottomSheetData(BottomSheetDataState.SUCCESS)),
                valueState = mutableStateOf(screenState.editingBarcode),
                title = resourcesProvider.getString(R.string.title_barcode),
                placeholder = resourcesProvider.getString(R.string.title_barcode_generate_barcode),
                commitButton = positiveBottomSheetButtonData(resourcesProvider.getString(R.string.action_accept)),
                // Dismissing the sheet any other way leaves the value unchanged.
                onCommit = UnitBarcodeDetailsSheetCallback(coroutineScope, bottomSheetState, screenState)
            )
        )
    }
}

@Composable
private fun UnitBarcodeDetailsScreenPreview() {
    // The screen backed by a view model that does nothing.
    AppThemePreview {
        UnitBarcodeDetailsScreen(
            unitId = "unitId",
            barcodeValue = "barcode",
            operationType = TypeOpenBarcodeForm.ADD_NEW_BC,
            viewModel = object : UnitBarcodeDetailsViewModel() {
                override fun initialize() {}

                override fun save(barcode: String) {}
            },
        )
    }
}

/**
 * Runs inside the event collector's coroutine, so each event is handled before the next one is
 * collected.
 */
internal suspend fun handleNotificationEvent(
    notificationEvent: UnitBarcodeDetailsScreenState.NotificationEvent,
    navigator: Navigator,
    notificationBus: NotificationBus,
    resourcesProvider: ResourcesProvider,
) {
    // Both Loading events show the same progress title. Loaded, Failed and save Completed hide it,
    // and any event not listed is ignored.
    when (notificationEvent) {
        is UnitBarcodeDetailsScreenState.NotificationEvent.Failed -> {
            // Progress is hidden first so the indicator does not stay up behind the error.
            notificationBus.hideProgress()
            notificationBus.showError(notificationEvent.failure)
        }

        is UnitBarcodeDetailsScreenState.NotificationEvent.BarcodeSave.Completed -> {
            notificationBus.hideProgress()
            // A completed save closes this screen after the progress indicator is removed.
            navigator.navigateUp()
        }

        is UnitBarcodeDetailsScreenState.NotificationEvent.LoadBarcode.Loading -> {
            notificationBus.showProgress(
                ProgressParams(
                    title = resourcesProvider.getString(R.string.dialog_barcode_doing_operations_title),
                )
            )
        }

        is UnitBarcodeDetailsScreenState.NotificationEvent.LoadBarcode.Loaded -> {
            notificationBus.hideProgress()
        }

        is UnitBarcodeDetailsScreenState.NotificationEvent.BarcodeSave.Loading -> {
            notificationBus.showProgress(
                ProgressParams(
                    title = resourcesProvider.getString(R.string.dialog_barcode_doing_operations_title),
                )
            )
        }

        else -> Unit
    }
}
