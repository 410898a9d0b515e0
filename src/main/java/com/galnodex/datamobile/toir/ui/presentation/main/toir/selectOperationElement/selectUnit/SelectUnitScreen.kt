/*
 * Builds the Compose screen that lists units from a paged flow and lets the user act on them.
 * SelectUnitScreen connects the view model, screen state and handlers. Barcode, NFC and RFID reads
 * from the activity event bus go to the view model. The view model's own events pass through a
 * view-model event handler, which routes them either to the action handler or to the notification
 * handler. The action handler is published through a composition local so list items reach it
 * without extra parameters, and setupToolbar configures the shared toolbar once when the screen
 * enters composition.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectUnit

import android.content.res.Configuration
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.paging.PagingData
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import com.galnodex.component.device.terminal.barcode.BarcodeData
import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.theme.AppTheme
import com.galnodex.component.theme.LocalResources
import com.galnodex.component.theme.style.button.ButtonSize
import com.galnodex.component.ui.element.button.AppButton
import com.galnodex.component.ui.element.placeholder.DataNotFoundPlaceholder
import com.galnodex.component.ui.element.progress.AppLoadingMoreIndicator
import com.galnodex.component.ui.element.refresh.AppPullRefresh
import com.galnodex.component.utils.ChangedEffect
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.core.bus.ActivityEvent
import com.galnodex.datamobile.toir.data.models.toir.ClassMeasure
import com.galnodex.datamobile.toir.data.models.toir.Measure
import com.galnodex.datamobile.toir.data.models.toir.Unit
import com.galnodex.datamobile.toir.data.models.toir.UnitAttribute
import com.galnodex.datamobile.toir.data.models.toir.UnitAttributeValue
import com.galnodex.datamobile.toir.data.models.toir.UnitGroup
import com.galnodex.datamobile.toir.domain.entities.NfcData
import com.galnodex.datamobile.toir.domain.entities.RfidData
import com.galnodex.datamobile.toir.domain.enums.toir.ToirElementFilter
import com.galnodex.datamobile.toir.domain.enums.toir.ToirRouteDestination
import com.galnodex.datamobile.toir.domain.enums.toir.UnitRfidFilter
import com.galnodex.datamobile.toir.extensions.isLoading
import com.galnodex.datamobile.toir.extensions.isPrefetchLoading
import com.galnodex.datamobile.toir.extensions.isRefreshLoading
import com.galnodex.datamobile.toir.extensions.tryRefresh
import com.galnodex.datamobile.toir.theme.LocalActivityEventBus
import com.galnodex.datamobile.toir.theme.LocalScreenState
import com.galnodex.datamobile.toir.theme.LocalToolbarState
import com.galnodex.datamobile.toir.ui.base.ActionHandlerScreen
import com.galnodex.datamobile.toir.ui.base.AppToolbarState
import com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectUnit.handler.SelectUnitActionHandler
import com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectUnit.handler.rememberSelectUnitActionHandler
import com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectUnit.handler.rememberSelectUnitScreenBottomSheetHandler
import com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectUnit.handler.rememberSelectUnitScreenNotificationHandler
import com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectUnit.handler.rememberSelectUnitViewModelEventHandler
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun SelectUnitScreen(
    routeDestination: ToirRouteDestination,
    checklistLogId: String?,
    unitGroupId: String?,
    isFilterVisible: Boolean,
    isSelectMode: Boolean,
    viewModel: SelectUnitViewModel = koinViewModel {
        // These parameters are used only when Koin creates the view model for this owner, so later
        // changes to routeDestination or unitGroupId do not reach an existing instance.
        parametersOf(routeDestination, unitGroupId)
    },
    screenState: SelectUnitScreenState = rememberSelectUnitScreenState(
        unitGroupId = unitGroupId,
        isSelectMode = isSelectMode,
        isFilterVisible = isFilterVisible
    )
) {
    // Shared app-level state is read from composition locals, and the screen mutates it below
    // rather than owning it.
    val activityEventBus = LocalActivityEventBus.current
    val appScreenState = LocalScreenState.current
    val appToolbarState = LocalToolbarState.current
    val resourcesProvider = LocalResources.current
    val scope = rememberCoroutineScope()

    val listState = rememberLazyListState()

    val sheetDialogsState = rememberSelectUnitScreenBottomSheetHandler(coroutineScope = scope)
    // The lambda names kotlin.Unit explicitly because the imported model class Unit shadows it in
    // this file. Each request launches its own coroutine in the screen scope, so handleBottomSheet
    // can suspend without blocking the caller.
    val bottomSheetHandler = { handler: SelectUnitActionHandler,
                               it: SelectUnitScreenEvent.BottomSheet ->
        scope.launch {
            handleBottomSheet(
                bottomSheetEventHandler = sheetDialogsState,
                event = it,
                actionHandler = handler
            )
        }
        kotlin.Unit
    }

    // The bottom-sheet lambda takes the handler as an argument, which lets it be built before the
    // action handler exists and still call back into it.
    val actionHandler = rememberSelectUnitActionHandler(
        screenState = screenState,
        viewModel = viewModel,
        routeDestination = routeDestination,
        checklistLogId = checklistLogId,
        onRequestBottomSheet = bottomSheetHandler
    )

    val actionEventHandler = rememberSelectUnitViewModelEventHandler(screenState = screenState)

    val stateEventHandler = rememberSelectUnitScreenNotificationHandler()

    // Keyed on kotlin.Unit, so it runs once per entry into composition. The scan flags, the filter
    // visibility, the search value and the menu items are captured at that moment, and later
    // changes to them are not reapplied to the toolbar.
    LaunchedEffect(kotlin.Unit) {
        appScreenState.isCanScan = true
        appScreenState.isHasSoftFloatingScanButton = true
        setupToolbar(
            resourcesProvider = resourcesProvider,
            toolbarState = appToolbarState,
            lazyListState = listState,
            searchValue = viewModel.searchValue,
            isToirElementFilterVisible = isFilterVisible,
            menuItems = viewModel.menuItems,
            actionHandler = actionHandler
        )
    }
    // This is read on every recomposition. When the toolbar has a search value, ChangedEffect
    // keyed on that value forwards it to changeSearchText. When there is no search, nothing is
    // forwarded.
    appToolbarState.search?.searchValue?.let { ChangedEffect(it) { viewModel.changeSearchText(it) } }


    // Подписка на глобальную шину событий
    LaunchedEffect(kotlin.Unit) {
        // collect suspends for as long as the screen stays in composition. Bus events other than
        // the three scan types are ignored.
        activityEventBus.eventFlow.collect { event ->
            when (event) {
                is ActivityEvent.BarcodeScanned -> viewModel.onBarcodeScanned(event.barcodeData)
                is ActivityEvent.NfcRead -> viewModel.onNfcRead(event.nfcData)
                is ActivityEvent.RfidRead -> viewModel.onRfidRead(event.rfidData)
                else -> {}
            }
        }
    }

    // Подписка на UI-события экрана
    LaunchedEffect(kotlin.Unit) {
        // Events are handled one at a time in the order they are emitted. The handler chooses
        // whether each event becomes a screen action or a notification.
        viewModel.eventFlow.collect { event ->
            actionEventHandler.handle(
                event = event,
                onScreenAction = actionHandler::handle,
                onNotificationEvent = stateEventHandler::handle
            )
        }
    }

    // Предоставляем обработчик действий для дочерних компонентов
    ActionHandlerScreen(
        value = LocalSelectUnitActionHandler provides actionHandler
    ) {
        // The content sits inside ActionHandlerScreen so that LocalSelectUnitActionHandler
        // resolves to this screen's handler instead of the fallback.
        SelectUnitElementScreenContent(
            listState = listState,
            viewModel = viewModel
        )
    }
}

/**
 * Основное содержимое экрана элементов TOIR
 */
@Composable
private fun SelectUnitElementScreenContent(
    listState: LazyListState,
    viewModel: SelectUnitViewModel
) {
    // remember without a key keeps the first flow instance, so a recomposition does not start a
    // new paging collection.
    val itemsPagerFlow = remember { viewModel.unitsPagerFlow }
    val listItems = itemsPagerFlow.collectAsLazyPagingItems()
    // The derived state is rebuilt whenever the refresh load state object changes, and it only
    // reports whether a refresh is in progress.
    val isRefreshing by remember(listItems.loadState.refresh) {
        derivedStateOf { listItems.loadState.isRefreshLoading() }
    }

    AppPullRefresh(
        modifier = Modifier
            .fillMaxSize()
            .padding(AppTheme.paddings.content.values()),
        isRefreshing = isRefreshing,
        onRefresh = { listItems.tryRefresh() },
        content = {
            if (listItems.itemCount > 0) {
                // The list is shown as soon as at least one item is loaded, even while a refresh
                // is still running.
                ElementsContent(
                    modifier = Modifier.fillMaxSize(),
                    items = listItems,
                    state = listState
                )
            } else if (listItems.loadState.isLoading().not()) {
                // The placeholder appears only when there are zero items and nothing is loading.
                // During the first empty load, only the refresh indicator is visible.
                DataNotFoundPlaceholder(
                    modifier = Modifier.fillMaxSize(),
                    text = LocalResources.current.getString(R.string.state_data_not_found)
                )
            }
        },
    )
}

/**
 * Содержимое списка элементов TOIR
 */
@Composable
internal fun ElementsContent(
    modifier: Modifier,
    items: LazyPagingItems<Unit>,
    state: LazyListState,
) {
    // Each row gets the same handler, read once here from the composition local.
    val actionHandler = LocalSelectUnitActionHandler.current
    LazyColumn(
        modifier = modifier,
        state = state,
    ) {
        // The row count follows the items already loaded. SelectUnitItem receives the whole
        // LazyPagingItems plus an index rather than a resolved item.
        items(
            count = items.itemCount
        ) { index ->
            SelectUnitItem(
                index = index,
                lazyItems = items,
                actionHandler = actionHandler
            )
        }

        // Показываем индикатор предзагрузки если нужно
        if (items.loadState.isPrefetchLoading()) {
            // The footer is added after the last row only while a prefetch load is in progress, so
            // it disappears once the next page arrives or the load fails.
            item { AppLoadingMoreIndicator(Modifier.fillMaxWidth()) }
        }
    }
}

/**
 * This is a plain function, not a composable. It only writes into toolbar state and is meant to be
 * called from the one-shot effect above.
 */
private fun setupToolbar(
    resourcesProvider: ResourcesProvider,
    toolbarState: AppToolbarState,
    lazyListState: LazyListState,
    searchValue: String?,
    isToirElementFilterVisible: Boolean,
    menuItems: List<UnitBookAdditionalMenuItem>,
    actionHandler: SelectUnitActionHandler
) {
    // The title uses the same string as the filter button text below.
    toolbarState.title = ToirElementFilter.UNITS.stringValue(resourcesProvider)
    toolbarState.isVisible = true
    // Giving the toolbar the list state lets it react to scrolling of this screen's list.
    toolbarState.scrollState = lazyListState
    // Поиск сразу раскрыт, если уже есть введённое значение
    toolbarState.setupSearch(
        hasSearch = true,
        isExpanded = !searchValue.isNullOrEmpty(),
        value = searchValue
    )
    // The callback dispatches the navigate-back action and then returns true.
    toolbarState.navigation.onBackClick = {
        actionHandler.handle(SelectUnitScreenAction.NavigateToPreviousScreen)
        true
    }
    // The style is computed inside this lambda because AppTheme can only be read during
    // composition. When isToirElementFilterVisible is false, the additional slot stays empty.
    toolbarState.withAdditional {
        val style = AppTheme.style.button.outlined(ButtonSize.SMALL)
        if (isToirElementFilterVisible) {
            AppButton(
                modifier = Modifier.padding(horizontal = AppTheme.paddings.content.start),
                text = ToirElementFilter.UNITS.stringValue(resourcesProvider),
                enabled = true,
                onClick = SelectUnitToolbarFilterClick(actionHandler),
                trailingContent = { SelectUnitToolbarFilterIcon(style) },
                style = style
            )
        }
    }
    // The menu is enabled only when menuItems is not empty. The click passes the list captured at
    // setup time, not the view model's current list.
    toolbarState.setupMenu(
        AppToolbarState.MenuData(menuItems.isNotEmpty()) {
            actionHandler.handle(SelectUnitScreenAction.ShowMenuItems(menuItems))
        }
    )
}

/**
 * staticCompositionLocalOf recomposes the whole provided subtree when the value changes. Code read
 * outside ActionHandlerScreen gets the fallback handler.
 */
private val LocalSelectUnitActionHandler = staticCompositionLocalOf<SelectUnitActionHandler> {
    SelectUnitActionHandlerFallback()
}

