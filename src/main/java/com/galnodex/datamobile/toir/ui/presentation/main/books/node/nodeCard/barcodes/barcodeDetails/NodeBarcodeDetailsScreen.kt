/*
 * Screen for adding or editing a node's barcode. NodeBarcodeDetailsScreen gets a view model from
 * Koin with the node id, barcode value and operation type, sets the scan flags and toolbar, and
 * starts collectors. View model events go to NodeBarcodeDetailsScreenState, which passes
 * notification events to handleNotificationEvent to show or hide progress, show errors or navigate
 * up. Activity events go to a collector bound to the same state. The shown value is read from
 * editingBarcode: tapping the card opens an edit-text bottom sheet whose commit goes to
 * EditBarcodeResultHandler, and Save sends the current editingBarcode to the view model.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books.node.nodeCard.barcodes.barcodeDetails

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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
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
import com.galnodex.datamobile.toir.R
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
import com.galnodex.datamobile.toir.ui.base.AppToolbarState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Экран штрих-кода узла.
 */
@Composable
fun NodeBarcodeDetailsScreen(
    nodeId: String,
    barcodeValue: String,
    operationType: TypeOpenBarcodeForm,
    viewModel: NodeBarcodeDetailsViewModel = koinViewModel(
        parameters = { parametersOf(nodeId, barcodeValue, operationType) },
    ),
) {
    // Composition locals are read here, during composition, because the effect lambdas and
    // handleNotificationEvent below need them and cannot read locals themselves.
    val navigator = LocalNavigator.current
    val resourcesProvider = LocalResources.current
    val notificationBus = LocalNotificationBus.current
    val toolbarState = LocalToolbarState.current
    val screenState = LocalScreenState.current
    val activityEventBus = LocalActivityEventBus.current
    val coroutineScope = rememberCoroutineScope()
    // Screen state is created from the incoming barcodeValue; it holds the editingBarcode that
    // both the card and the Save button read.
    val barcodeScreenState = rememberNodeBarcodeDetailsScreenState(barcodeValue)
    // One scroll state is shared by the scrolling column, the toolbar and the action bar's
    // elevation check.
    val scrollState = rememberScrollState()

    // Keyed on Unit, so it runs once when the screen enters composition and not on each
    // recomposition; it turns on scanning and the soft floating scan button in the shared screen
    // state.
    LaunchedEffect(Unit) {
        screenState.apply {
            isCanScan = true
            isHasSoftFloatingScanButton = true
        }
        setupToolbar(toolbarState, resourcesProvider, scrollState, operationType)
    }

    LaunchedEffect(Unit) {
        // Collection suspends for as long as the screen is composed and is cancelled with the
        // effect, so events are only handled while the screen is shown.
        viewModel.eventFlow.collect { event ->
            barcodeScreenState.handleEvent(event) { notificationEvent ->
                handleNotificationEvent(
                    notificationEvent = notificationEvent,
                    navigator = navigator,
                    notificationBus = notificationBus,
                    resourcesProvider = resourcesProvider,
                )
            }
        }
    }

    LaunchedEffect(Unit) {
        // Activity-level events are collected with a collector bound to barcodeScreenState, the
        // same state the view model events update.
        activityEventBus.eventFlow.collect(ActivityEventBarcodeCollector(barcodeScreenState))
    }

    LaunchedEffect(Unit) {
        // Loading runs in its own effect, declared after the collectors, so a long initialize does
        // not delay their setup.
        viewModel.initialize()
    }

    BarcodeDetailsScreenContent(
        scrollState,
        viewModel,
        coroutineScope,
        barcodeScreenState
    )
}

@Composable
private fun BarcodeDetailsScreenContent(
    scrollState: ScrollState,
    model: NodeBarcodeDetailsViewModel,
    coroutineScope: CoroutineScope,
    barcodeScreenState: NodeBarcodeDetailsScreenState,
) {
    ConstraintLayout(
        modifier = Modifier.fillMaxSize()
    ) {
        // Two references: the scrolling content and the bottom action bar that the content must
        // stop above.
        val (contentViewRef, actionsViewRef) = createRefs()

        // Контент
        ContentView(
            modifier = Modifier
                .verticalScroll(scrollState)
                .padding(AppTheme.paddings.content.values())
                .constrainAs(contentViewRef) {
                    width = Dimension.matchParent
                    // fillToConstraints stretches the content from the parent top to the top of
                    // the action bar, so the scrolled column ends above the Save button instead of
                    // under it.
                    height = Dimension.fillToConstraints
                    top.linkTo(parent.top)
                    bottom.linkTo(actionsViewRef.top)
                },
            state = barcodeScreenState,
            scope = coroutineScope,
        )
        // Кнопки
        ActionsView(
            modifier = Modifier
                .constrainAs(actionsViewRef) {
                    width = Dimension.matchParent
                    // The action bar takes only the height of its row and is pinned to the parent
                    // bottom.
                    height = Dimension.wrapContent
                    bottom.linkTo(parent.bottom)
                },
            scrollState = scrollState,
            screenState = barcodeScreenState,
            model = model,
        )
    }
}

@Composable
private fun ContentView(
    modifier: Modifier,
    state: NodeBarcodeDetailsScreenState,
    scope: CoroutineScope,
) {
    val bottomSheetState = LocalBottomSheetState.current
    val resourcesProvider = LocalResources.current

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier,
    ) {
        // The card shows state.editingBarcode; the click opens the edit sheet with the current
        // value as its start text.
        EditBarcodeView(
            modifier = Modifier,
            barcode = state.editingBarcode,
            onEditClicked = {
                showEditBarcodeBottomSheet(
                    bottomSheetState = bottomSheetState,
                    screenState = state,
                    resourcesProvider = resourcesProvider,
                    coroutineScope = scope,
                )
            }
        )
    }
}

@Composable
private fun ActionsView(
    modifier: Modifier,
    scrollState: ScrollState,
    screenState: NodeBarcodeDetailsScreenState,
    model: NodeBarcodeDetailsViewModel,
) {
    val resourcesProvider = LocalResources.current

    // Кнопки действий
    Surface(
        modifier = modifier,
        shape = RectangleShape,
        color = AppTheme.colors.material.surface,
        elevation = if (scrollState.description?.isScrollStateOnTop == false) {
            // Shadow is used only when description is non-null and reports the list not at the
            // top; a null description or a scroll at the top gives 0.dp, so the bar looks flat
            // until content scrolls beneath it.
            AppTheme.sizes.elevation.button
        } else {
            0.dp
        },
    ) {
        // The single Save button takes the full weighted width; on click it reads editingBarcode
        // at that moment and passes it to model.save, whose Completed event later closes the
        // screen.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Кнопка сохранения
            AppButton(
                modifier = Modifier
                    .padding(4.dp)
                    .fillMaxWidth()
                    .weight(1f),
                text = resourcesProvider.getString(R.string.action_save),
                style = AppTheme.style.button.positiveFilled(),
                onClick = { model.save(screenState.editingBarcode) }
            )
        }
    }
}

/**
 * Настройка тулбара.
 */
private fun setupToolbar(
    toolbarState: AppToolbarState,
    resourcesProvider: ResourcesProvider,
    scrollState: ScrollableState?,
    operationType: TypeOpenBarcodeForm,
) {
    toolbarState.apply {
        // Title depends on the form type: ADD_NEW_BC gives the add-barcode text, and every other
        // value gives the edit-barcode text.
        title = resourcesProvider.getString(
            if (operationType == TypeOpenBarcodeForm.ADD_NEW_BC) {
                R.string.action_menu_add_barcode
            } else {
                R.string.action_menu_edit_barcode
            }
        )
        isVisible = true
        // The explicit this is needed because the scrollState parameter has the same name as the
        // toolbar property.
        this.scrollState = scrollState
        navigation.isShowBack = true
    }
}

/**
 * Обработка событий уведомлений.
 */
internal suspend fun handleNotificationEvent(
    notificationEvent: NodeBarcodeDetailsScreenState.NotificationEvent,
    navigator: Navigator,
    notificationBus: NotificationBus,
    resourcesProvider: ResourcesProvider,
) {
    // Both Loading variants show the same progress text; Loaded only hides it, while Completed
    // hides it and navigates up, so the screen closes only after a save finishes.
    when (notificationEvent) {
        is NodeBarcodeDetailsScreenState.NotificationEvent.LoadBarcode -> {
            when (notificationEvent) {
                is NodeBarcodeDetailsScreenState.NotificationEvent.LoadBarcode.Loading -> {
                    notificationBus.showProgress(
                        params = ProgressParams(
                            text = resourcesProvider.run {
                                getString(R.string.dialog_barcode_doing_operations_title)
                            }
                        )
                    )
                }

                is NodeBarcodeDetailsScreenState.NotificationEvent.LoadBarcode.Loaded -> {
                    notificationBus.hideProgress()
                }
            }
        }

        is NodeBarcodeDetailsScreenState.NotificationEvent.BarcodeSave -> {
            when (notificationEvent) {
                is NodeBarcodeDetailsScreenState.NotificationEvent.BarcodeSave.Loading -> {
                    notificationBus.showProgress(
                        params = ProgressParams(
                            text = resourcesProvider.run {
                                getString(R.string.dialog_barcode_doing_operations_title)
                            }
                        )
                    )
                }

                is NodeBarcodeDetailsScreenState.NotificationEvent.BarcodeSave.Completed -> {
                    notificationBus.hideProgress()
                    // Navigation happens after hideProgress so the progress indicator is not left
                    // on screen after leaving.
                    navigator.navigateUp()
                }
            }
        }

        is NodeBarcodeDetailsScreenState.NotificationEvent.Failed -> {
            // Скрываем прогресс
            notificationBus.hideProgress()
            // Выводим ошибку
            notificationBus.showError(failure = notificationEvent.failure)
        }
    }
}

@Composable
private fun EditBarcodeView(
    modifier: Modifier,
    barcode: String,
    onEditClicked: () -> Unit,
) {
    val resourcesProvider = LocalResources.current
    // The whole column, label and value together, is one click target that opens the editor.
    CardListItem(modifier = modifier) {
        AppCardBox {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = onEditClicked)
            ) {
                Text(text = resourcesProvider.getString(R.string.title_barcode))
                Text(text = barcode)
            }
        }
    }
}

/**
 * Отображает диалог редактирования штрих-кода.
 */
private fun showEditBarcodeBottomSheet(
    bottomSheetState: AppBottomSheetState,
    screenState: NodeBarcodeDetailsScreenState,
    resourcesProvider: ResourcesProvider,
    coroutineScope: CoroutineScope,
) {
    // The sheet is shown from a coroutine in the given scope because this function is called from
    // a click lambda, outside composition.
    coroutineScope.launch {
        // A new value state is built from the current editingBarcode each time, so the field
        // starts from the latest value and typing does not change the screen state until the
        // commit handler runs.
        val modalParams = AppBottomSheetState.Content.EditText(
            dataState = mutableStateOf(
                BottomSheetData(
                    state = BottomSheetDataState.SUCCESS,
                )
            ),
            valueState = mutableStateOf(screenState.editingBarcode),
            title = resourcesProvider.run {
                // The same label text as the card title is reused as the sheet title; the
                // placeholder below appears while the field is empty.
                getString(R.string.title_barcode)
            },
            placeholder = resourcesProvider.run { getString(R.string.title_barcode_generate_barcode) },
            commitButton = positiveBottomSheetButtonData(
                text = resourcesProvider.run { getString(R.string.action_accept) }
            ),
            onCommit = EditBarcodeResultHandler(coroutineScope, bottomSheetState, screenState)
        )
        // Показываем диалог редактирования
        bottomSheetState.show(content = modalParams)
    }
}

@Preview
@Composable
private fun NodeBarcodeDetailsScreenPreview() {
    // Passing a stub object replaces the Koin default, so the preview needs no dependency graph.
    AppThemePreview {
        // The screen opened for a new barcode with a stub view model.
        NodeBarcodeDetailsScreen("nodeId", "barcode", TypeOpenBarcodeForm.ADD_NEW_BC,
            object : NodeBarcodeDetailsViewModel() {
                // Both overrides are empty, so the preview emits no load or save events.
                override fun initialize() {}
                override fun save(barcode: String) {}
            })
    }
}

@Preview
@Composable
private fun NodeBarcodeDetailsCardPreview() {
    // Previews the barcode card alone with a fixed sample value and a no-op click.
    AppThemePreview {
        Row(
            modifier = Modifier.fillMaxSize(),
        ) {
            EditBarcodeView(
                modifier = Modifier,
                barcode = "1234567890",
                onEditClicked = {}
            )
        }
    }
}
