/*
 * Shows the barcodes attached to one unit. From the list the user can open a barcode for editing,
 * add one through the toolbar button or a scan, and delete one after confirming.
 * UnitBarcodesScreen reads shared CompositionLocal state (navigator, toolbar, bottom sheet, screen
 * flags and event buses), starts one-shot effects, and hands rendering to
 * UnitBarcodesScreenContent, which switches on state.screenState. View model events pass through
 * handleViewModelEvent into UnitBarcodesScreenState.handleEvent. That call may hand back a
 * NotificationEvent, which handleNotificationEvent turns into a progress dialog, a success
 * snackbar or an error. Deletion runs from a swipe action to a confirmation sheet to
 * model.deleteBarcode, and its outcome returns through the same event path.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books.unit.unitCard.barcodes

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
import androidx.compose.material.ExperimentalMaterialApi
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
import com.galnodex.component.ui.element.rewealswipe.RevealSwipeCardListItem
import com.galnodex.component.ui.element.rewealswipe.RevealSwipeItem
import com.galnodex.component.ui.element.rewealswipe.rememberRevealSwipeState
import com.galnodex.component.ui.element.text.TitleText
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.core.bus.ActivityEvent
import com.galnodex.datamobile.toir.core.bus.NotificationBus
import com.galnodex.datamobile.toir.data.models.toir.UnitBarcode
import com.galnodex.datamobile.toir.domain.enums.TypeOpenBarcodeForm
import com.galnodex.datamobile.toir.navigation.destinations.AppDestinations
import com.galnodex.datamobile.toir.theme.LocalActivityEventBus
import com.galnodex.datamobile.toir.theme.LocalBottomSheetState
import com.galnodex.datamobile.toir.theme.LocalNavigator
import com.galnodex.datamobile.toir.theme.LocalNotificationBus
import com.galnodex.datamobile.toir.theme.LocalScreenState
import com.galnodex.datamobile.toir.theme.LocalToolbarState
import com.galnodex.datamobile.toir.theme.toolbarActionsContent
import com.galnodex.datamobile.toir.theme.preview.AppThemePreview
import com.galnodex.datamobile.toir.ui.base.AppToolbarState
import com.galnodex.datamobile.toir.ui.base.SnackbarParams
import com.galnodex.datamobile.toir.ui.base.view.AppScaffold
import com.galnodex.datamobile.toir.ui.presentation.main.books.unit.unitCard.barcodes.UnitBarcodesScreenState.NotificationEvent
import com.galnodex.datamobile.toir.ui.presentation.main.books.unit.unitCard.barcodes.UnitBarcodesScreenState.ScreenState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Экран штрих-кодов объекта.
 *
 * @param unitId Ид узла/объекта/оборудования.
 * @param model Вью модель @see [UnitBarcodesViewModel].
 * @param state Состояние экрана @see [UnitBarcodesScreenState].
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun UnitBarcodesScreen(
    unitId: String,
    model: UnitBarcodesViewModel = koinViewModel { parametersOf(unitId) },
    state: UnitBarcodesScreenState = rememberUnitBarcodesScreenState(),
) {
    // These locals are shared with the host and with other screens, so anything written to them
    // here, such as the toolbar or screen flags, stays visible outside this screen.
    val navigator = LocalNavigator.current
    val resources = LocalResources.current
    val notificationBus = LocalNotificationBus.current

    val toolbarState = LocalToolbarState.current
    val bottomSheetState = LocalBottomSheetState.current
    val screenState = LocalScreenState.current
    val activityEventBus = LocalActivityEventBus.current

    // This scope is tied to this composition and is passed to the rows, the bottom sheet and the
    // notification handlers, so work they launch is cancelled when the screen leaves composition.
    val coroutineScope = rememberCoroutineScope()
    // The list state is created here instead of inside BarcodesContent so that one instance can go
    // both to the toolbar and to the LazyColumn.
    val scrollState = rememberLazyListState()

    // Keyed on Unit, so it runs once per entry into composition and switches on scanning and the
    // floating scan button in the shared screen state.
    LaunchedEffect(Unit) {
        screenState.isCanScan = true
        screenState.isHasSoftFloatingScanButton = true
    }

    // The toolbar is shared through LocalToolbarState, so this replaces whatever title,
    // visibility, scroll state and actions a previous screen left there. The add action passes an
    // empty barcode with ADD_BC, which opens a blank add form.
    LaunchedEffect(Unit) {
        setupToolbarState(
            resourcesProvider = resources,
            toolbarState = toolbarState,
            scrollState = scrollState,
            onCreateNewClicked = {
                navigator.navigate(
                    AppDestinations.Main.Books.Units.UnitCard.UnitBarcodes.UnitBarcodeDetails.data(
                        unitId = unitId,
                        barcode = "",
                        operationTypeValue = TypeOpenBarcodeForm.ADD_NEW_BC.value
                    )
                )
            }
        )
    }

    // The collection lives as long as the composition. Events are handled one at a time, and
    // because handleViewModelEvent suspends, a slow handler delays the events behind it.
    LaunchedEffect(Unit) {
        model.eventFlow.collect { event ->
            handleViewModelEvent(
                event = event,
                screenState = state,
                resourcesProvider = resources,
                notificationBus = notificationBus,
                bottomSheetState = bottomSheetState,
                coroutineScope = coroutineScope,
            )
        }
    }

    // Отсканированный штрих-код открывает форму добавления
    LaunchedEffect(Unit) {
        // Only BarcodeScanned is acted on. It opens the same ADD_NEW_BC form as the toolbar
        // button, but with the scanned value filled in instead of an empty barcode.
        activityEventBus.eventFlow.collect { event ->
            when (event) {
                is ActivityEvent.BarcodeScanned -> {
                    navigator.navigate(
                        AppDestinations.Main.Books.Units.UnitCard.UnitBarcodes.UnitBarcodeDetails.data(
                            unitId = unitId,
                            barcode = event.barcodeData.value,
                            operationTypeValue = TypeOpenBarcodeForm.ADD_NEW_BC.value
                        )
                    )
                }

                else -> {}
            }
        }
    }

    // Requests the list once per entry into composition. Nothing is returned here; the UI renders
    // whatever state.screenState holds.
    LaunchedEffect(Unit) {
        model.loadData()
    }

    // The content receives the same scroll state and scope created above, so list scrolling and
    // row coroutines share them with the toolbar and the handlers.
    UnitBarcodesScreenContent(
        state = state,
        scrollState = scrollState,
        model = model,
        scope = coroutineScope,
        unitId = unitId
    )
}

//region менеджеры обработчики событий

/** Обработчик событий вью модели. */
internal suspend fun handleViewModelEvent(
    event: UnitBarcodesViewModel.Event,
    screenState: UnitBarcodesScreenState,
    resourcesProvider: ResourcesProvider,
    notificationBus: NotificationBus,
    bottomSheetState: AppBottomSheetState,
    coroutineScope: CoroutineScope,
) {
    // handleEvent receives the event together with a suspend callback. A notification appears only
    // when handleEvent invokes that callback with a NotificationEvent.
    screenState.handleEvent(event) { notificationEvent ->
        handleNotificationEvent(
            resourcesProvider = resourcesProvider,
            notificationEvent = notificationEvent,
            notificationBus = notificationBus,
            bottomSheetState = bottomSheetState,
            coroutineScope = coroutineScope,
        )
    }
}

/** Обработчик нотификаций из события. */
private suspend fun handleNotificationEvent(
    resourcesProvider: ResourcesProvider,
    notificationEvent: UnitBarcodesScreenState.NotificationEvent,
    notificationBus: NotificationBus,
    bottomSheetState: AppBottomSheetState,
    coroutineScope: CoroutineScope,
) {
    // Three kinds are handled and any other NotificationEvent is ignored. BarcodeDeleteLoading
    // shows a progress dialog titled with the delete title, BarcodeDeleted closes it and reports
    // success, and Failed closes the sheet and shows the failure.
    when (notificationEvent) {
        is UnitBarcodesScreenState.NotificationEvent.BarcodeDeleteLoading -> {
            notificationBus.showProgress(
                params = ProgressParams(
                    title = resourcesProvider.getString(
                        R.string.dialog_barcode_delete_title
                    )
                )
            )
        }

        is UnitBarcodesScreenState.NotificationEvent.BarcodeDeleted -> {
            // Launched rather than run inline, so the event collector is not held while the
            // snackbar shows. If the scope is cancelled first, the progress may stay up and the
            // snackbar may not appear.
            coroutineScope.launch {
                notificationBus.hideProgress()

                notificationBus.showSnackbar(
                    SnackbarParams.bySuccess(
                        message = resourcesProvider.getString(R.string.notification_barcode_remove_success),
                    )
                )
            }
        }

        is UnitBarcodesScreenState.NotificationEvent.Failed -> {
            // hide() is awaited before showError, so the error appears only after the confirmation
            // sheet is closed.
            bottomSheetState.hide()
            notificationBus.showError(notificationEvent.failure)
        }

        else -> {}
    }
}

//endregion

//region реализация UI экрана

//region основное состояние

@Composable
private fun UnitBarcodesScreenContent(
    state: UnitBarcodesScreenState,
    scrollState: LazyListState,
    model: UnitBarcodesViewModel,
    scope: CoroutineScope,
    unitId: String
) {
    val bottomSheetState = LocalBottomSheetState.current
    val resources = LocalResources.current
    val navigator = LocalNavigator.current

    // Reading screenState into a local lets the Loaded branch smart-cast to reach barcodes. Any
    // state other than Loading and Loaded renders nothing.
    when (val screenState = state.screenState) {
        ScreenState.Loading -> Loading(modifier = Modifier.fillMaxSize())

        is ScreenState.Loaded -> {
            // A delete swipe only opens the confirmation sheet; model.deleteBarcode runs only on
            // commit. Tapping a row opens the UPDATE_BC form, and a row whose value is null passes
            // an empty string as the barcode.
            BarcodesContent(
                modifier = Modifier.fillMaxSize(),
                scope = scope,
                state = scrollState,
                list = screenState.barcodes,
                onDeleteClicked = { barcodeToDelete ->
                    showConfirmDeleteBarcodeBottomSheet(
                        barcode = barcodeToDelete,
                        resourcesProvider = resources,
                        bottomSheetState = bottomSheetState,
                        coroutineScope = scope,
                        onDeleteClicked = { barcode -> model.deleteBarcode(barcode) }
                    )
                },
                onClicked = { clickedBarcode ->
                    navigator.navigate(
                        navigationData = AppDestinations.Main.Books.Units.UnitCard.UnitBarcodes.UnitBarcodeDetails.data(
                            unitId = unitId,
                            barcode = clickedBarcode.value ?: "",
                            operationTypeValue = TypeOpenBarcodeForm.UPDATE_BC.value
                        )
                    )
                }
            )
        }

        else -> {}
    }
}

//endregion

//region тулбар

/**
 * Настройка тулбара.
 */
private fun setupToolbarState(
    resourcesProvider: ResourcesProvider,
    toolbarState: AppToolbarState,
    scrollState: LazyListState,
    onCreateNewClicked: () -> Unit,
) {
    // This mutates the shared toolbar object in place. The explicit this is needed because the
    // scrollState parameter shadows the property of the same name.
    toolbarState.apply {
        title = resourcesProvider.getString(id = R.string.title_form_barcodes)
        isVisible = true
        this.scrollState = scrollState
        // The lambda is stored for the toolbar host to compose later, so ActionsContent is
        // composed in the toolbar, not in this screen's content.
        withAdditional {
            ActionsContent(onCreateNewClicked = onCreateNewClicked)
        }
    }
}

@Composable
private fun ActionsContent(
    onCreateNewClicked: () -> Unit,
) {
    // Both rows use Arrangement.End, and the inner row fills the width, so the add button sits at
    // the right edge inside the toolbar action paddings.
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Top
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = AppTheme.paddings.toolbarActionsContent.start,
                    end = AppTheme.paddings.toolbarActionsContent.end,
                    top = AppTheme.paddings.toolbarActionsContent.top
                ),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {
            // onClick is the navigation lambda from UnitBarcodesScreen, which opens a blank add
            // form.
            AppButton(
                text = LocalResources.current.getString(id = R.string.action_add),
                style = AppTheme.style.button.outlined(ButtonSize.SMALL),
                leadingIconId = R.drawable.icon_add,
                onClick = onCreateNewClicked
            )
        }
    }
}

//endregion

//region хранение и загрузка данных

@Composable
private fun Loading(modifier: Modifier) {
    val resources = LocalResources.current

    // The indicator is centred both ways within whatever size the caller gives; the caller passes
    // fillMaxSize.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        LoadDataIndicator(
            text = resources.getString(id = R.string.dialog_getting_barcodes)
        )
    }
}

//endregion

//region список штрих-кодов

@Composable
private fun BarcodesContent(
    modifier: Modifier,
    scope: CoroutineScope,
    state: LazyListState,
    list: List<UnitBarcode>,
    onDeleteClicked: (UnitBarcode) -> Unit,
    onClicked: (UnitBarcode) -> Unit,
) {
    // An empty list shows the placeholder at full size. The modifier passed in is applied only to
    // the non-empty list.
    if (list.isEmpty()) {
        EmptyContent(modifier = Modifier.fillMaxSize())
    } else {
        LazyColumn(modifier = modifier, state = state) {
            // Rows are keyed by position only, so remembered per-row state, such as each row's
            // swipe state, follows the index rather than the barcode.
            items(count = list.size) { index ->
                BarcodeItem(
                    scope = scope,
                    barcode = list[index],
                    onDeleteClicked = onDeleteClicked,
                    onClicked = onClicked
                )
            }
        }
    }
}

//endregion

//region пустой список

@Composable
private fun EmptyContent(modifier: Modifier) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        DataNotFoundPlaceholder(
            text = LocalResources.current.getString(id = R.string.state_barcodes_is_empty),
        )
    }
}

//endregion

//region карточка штрих-кода

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun BarcodeItem(
    scope: CoroutineScope,
    barcode: UnitBarcode,
    onDeleteClicked: (UnitBarcode) -> Unit,
    onClicked: (UnitBarcode) -> Unit,
) {
    // Only an end-to-start swipe is allowed, which reveals the delete action held in
    // hiddenItemsEnd.
    val swipeableState = rememberRevealSwipeState(directions = setOf(DismissDirection.EndToStart))

    RevealSwipeCardListItem(
        modifier = Modifier.fillMaxWidth(),
        state = swipeableState,
        hiddenItemsEnd = listOf(
            RevealSwipeItem(
                icon = R.drawable.icon_delete,
                color = AppTheme.colors.negativeBackground,
                iconTint = AppTheme.colors.material.error,
                onClick = {
                    scope.launch {
                        // The reset is launched, so the row slides closed while onDeleteClicked
                        // runs at once and opens the confirmation sheet without waiting.
                        swipeableState.reset()
                    }

                    onDeleteClicked(barcode)
                }
            )
        ),
        content = {
            BarcodeItemView(
                modifier = Modifier.fillMaxWidth(),
                barcode = barcode,
                onClick = { onClicked(barcode) }
            )
        },
    )
}

@Composable
private fun BarcodeItemView(modifier: Modifier, barcode: UnitBarcode, onClick: () -> Unit) {
    CardListItem(
        modifier = modifier,
        content = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(AppTheme.paddings.cardContent.values()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // A null value is shown as an empty title, but the row can still be tapped and
                // opened.
                TitleText(
                    text = barcode.value ?: "",
                    modifier = Modifier.fillMaxWidth()
                )
            }
        },
        onClick = onClick,
    )
}

//endregion

//endregion

//region вспомогательные методы

/* Показ диалогового окна удаления штрихкода. */
private fun showConfirmDeleteBarcodeBottomSheet(
    barcode: UnitBarcode,
    resourcesProvider: ResourcesProvider,
    bottomSheetState: AppBottomSheetState,
    coroutineScope: CoroutineScope,
    onDeleteClicked: (UnitBarcode) -> Unit,
) {
    // show() is a suspend call, so it is launched on the screen scope. The message embeds the
    // barcode value, or an empty string when it is null.
    coroutineScope.launch {
        bottomSheetState.show(
            AppBottomSheetState.Content.Commit(
                title = resourcesProvider.getString(R.string.dialog_delete_barcode_title),
                text = resourcesProvider.getString(
                    R.string.dialog_delete_barcode_message,
                    barcode.value ?: ""
                ),

                question = resourcesProvider.getString(
                    R.string.dialog_delete_barcode_question
                ),
                isCancelable = false,

                commitButton = positiveBottomSheetButtonData(
                    text = resourcesProvider.getString(R.string.action_yes)
                ),
                dismissButton = negativeBottomSheetButtonData(
                    text = resourcesProvider.getString(R.string.action_no)
                ),

                onCommit = {
                    coroutineScope.launch {
                        // The hide is launched, and onDeleteClicked runs right after without
                        // waiting for the sheet to close, so the delete request starts while the
                        // sheet is still animating.
                        bottomSheetState.hide()
                    }
                    onDeleteClicked(barcode)
                },
                onDismiss = {
                    coroutineScope.launch {
                        // Dismissing only closes the sheet; nothing is passed back and nothing is
                        // deleted.
                        bottomSheetState.hide()
                    }
                },
            )
        )
    }
}

//endregion

//region previews

@Preview
@Composable
private fun UnitBarcodesScreenLoadingPreview() {
    AppThemePreview {
        AppScaffold {
            // Each preview passes a stub view model and a fixed state. The screen's effects still
            // run, but loadData does nothing, so the chosen state never changes.
            UnitBarcodesScreen("unitId", getPreviewViewModel(), getPreviewScreenState(ScreenState.Loading))
        }
    }
}

/**
 * Loaded with an empty list renders the empty-list placeholder instead of the LazyColumn.
 */
@Preview
@Composable
private fun UnitBarcodesScreenEmptyPreview() {
    AppThemePreview {
        AppScaffold {
            UnitBarcodesScreen("unitId", getPreviewViewModel(), getPreviewScreenState(ScreenState.Loaded(emptyList())))
        }
    }
}

/**
 * Loaded with three sample barcodes renders one swipeable card per barcode.
 */
@Preview
@Composable
private fun NodeBarcodesScreenFilledPreview() {
    AppThemePreview {
        AppScaffold {
            UnitBarcodesScreen("unitId", getPreviewViewModel(), getPreviewScreenState(ScreenState.Loaded(getPreviewUnitBarcodes())))
        }
    }
}

/**
 * Overrides loadData and deleteBarcode with no-ops, so previews never load or delete data.
 */
private fun getPreviewViewModel() = object : UnitBarcodesViewModel() {
    override fun loadData() {}
    override fun deleteBarcode(barcode: UnitBarcode) {}
}

/**
 * screenState is fixed at construction and handleEvent ignores every event, so the preview never
 * leaves the state it was given and never shows a notification.
 */
private fun getPreviewScreenState(state: ScreenState) = object : UnitBarcodesScreenState() {
    override val screenState: ScreenState = state
    override suspend fun handleEvent(
        event: UnitBarcodesViewModel.Event,
        notificationEvent: suspend (NotificationEvent) -> Unit
    ) {}
}

/**
 * Three sample barcodes that share one unitId and differ only in value.
 */
private fun getPreviewUnitBarcodes(): List<UnitBarcode> {
    return listOf(
        UnitBarcode(unitId = "123", value = "123"),
        UnitBarcode(unitId = "123", value = "123456"),
        UnitBarcode(unitId = "123", value = "000")
    )
}

//endregion
