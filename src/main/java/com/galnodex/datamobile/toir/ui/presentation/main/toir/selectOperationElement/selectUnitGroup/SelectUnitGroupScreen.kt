/*
 * Builds a paged, pull-to-refresh list of unit groups with a toolbar that has a search box and a
 * filter button. SelectUnitGroupScreen creates a bottom-sheet handler and an action handler, then
 * starts three one-time effects: toolbar setup, turning off scanning, and collecting view-model
 * events into the action handler. Text typed in the toolbar search is pushed to the view model on
 * each change. The action handler reaches the content tree through a static composition local
 * rather than through parameters. The content reads paging load state to show the list, a
 * not-found placeholder, or nothing.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectUnitGroup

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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems

import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.theme.AppTheme
import com.galnodex.component.theme.LocalResources
import com.galnodex.component.theme.style.button.ButtonSize
import com.galnodex.component.ui.element.button.AppButton
import com.galnodex.component.ui.element.card.AppCardBox
import com.galnodex.component.ui.element.card.CardListItem
import com.galnodex.component.ui.element.placeholder.DataNotFoundPlaceholder
import com.galnodex.component.ui.element.progress.AppLoadingMoreIndicator
import com.galnodex.component.ui.element.refresh.AppPullRefresh
import com.galnodex.component.utils.ChangedEffect
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.data.models.toir.UnitGroup
import com.galnodex.datamobile.toir.domain.enums.toir.ToirElementFilter
import com.galnodex.datamobile.toir.domain.enums.toir.ToirRouteDestination
import com.galnodex.datamobile.toir.extensions.isLoading
import com.galnodex.datamobile.toir.extensions.isPrefetchLoading
import com.galnodex.datamobile.toir.extensions.isRefreshLoading
import com.galnodex.datamobile.toir.extensions.tryRefresh
import com.galnodex.datamobile.toir.theme.LocalScreenState
import com.galnodex.datamobile.toir.theme.LocalToolbarState
import com.galnodex.datamobile.toir.ui.base.ActionHandlerScreen
import com.galnodex.datamobile.toir.ui.base.AppToolbarState
import com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectUnitGroup.handler.SelectUnitGroupActionHandler
import com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectUnitGroup.handler.rememberSelectUnitGroupActionHandler
import com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectUnitGroup.handler.rememberSelectUnitGroupScreenBottomSheetHandler
import com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectUnitGroup.handler.rememberSelectUnitGroupViewModelEventHandler

import org.koin.androidx.compose.koinViewModel

import kotlinx.coroutines.launch

/**
 * Entry composable: checklistLogId may be null and, like routeDestination, is only passed to the
 * action handler; the view model comes from Koin unless one is supplied.
 */
@Composable
fun SelectUnitGroupScreen(
    routeDestination: ToirRouteDestination,
    checklistLogId: String?,
    viewModel: SelectUnitGroupViewModel = koinViewModel()
) {
    val screenState = LocalScreenState.current
    val toolbarState = LocalToolbarState.current
    val resourcesProvider = LocalResources.current
    val coroutineScope = rememberCoroutineScope()
    val lazyListState = rememberLazyListState()

    val bottomSheetHandler = rememberSelectUnitGroupScreenBottomSheetHandler(coroutineScope = coroutineScope)

    // Each bottom-sheet request is launched in the remembered composition scope, so the suspending
    // handle call runs after this lambda returns, and it is cancelled if the screen leaves
    // composition.
    val onBottomSheetEvent: (SelectUnitGroupActionHandler, SelectUnitGroupScreenEvent.BottomSheet) -> Unit =
        { actionHandler, event ->
            coroutineScope.launch {
                bottomSheetHandler.handle(event, actionHandler)
            }
        }

    // Passing onBottomSheetEvent here closes the loop: actions that need a sheet come back through
    // bottomSheetHandler together with this same action handler.
    val actionHandler = rememberSelectUnitGroupActionHandler(
        viewModel = viewModel,
        checklistLogId = checklistLogId,
        routeDestination = routeDestination,
        onRequestBottomSheet = onBottomSheetEvent
    )
    // Turns view-model events into calls on the action handler; it is used only by the collector
    // below.
    val viewModelEventHandler = rememberSelectUnitGroupViewModelEventHandler()

    // Инициализация тулбара
    LaunchedEffect(Unit) {
        // Runs once per composition because the key is Unit, so viewModel.searchValue is read only
        // at entry to decide whether search starts expanded.
        setupToolbar(resourcesProvider, toolbarState, lazyListState, viewModel.searchValue, actionHandler)
    }
    // Обновление поиска по тексту
    toolbarState.search?.also { searchState ->
        ChangedEffect(searchState.searchValue) { value ->
            viewModel.changeSearchText(value)
        }
    }
    // Инициализация состояния сканирования запрещена на этом экране
    LaunchedEffect(Unit) {
        // Both flags are shared screen state and are set once on entry; this screen does not
        // restore them.
        screenState.isCanScan = false
        screenState.isHasSoftFloatingScanButton = false
    }
    // Инициализация обработчика событий ViewModel
    LaunchedEffect(Unit) {
        // collect suspends for as long as the effect lives; each event is handled with
        // actionHandler::handle as the callback, so events that need an action are routed as
        // actions.
        viewModel.eventFlow.collect { event ->
            viewModelEventHandler.handle(event, actionHandler::handle)
        }
    }

    // Descendants such as ElementsContent read the handler from the composition local provided
    // here; outside this provider they get the default from the local's factory.
    ActionHandlerScreen(value = LocalSelectUnitGroupActionHandler provides actionHandler) {
        SelectUnitGroupElementScreenContent(
            listState = lazyListState,
            model = viewModel
        )
    }

}

@Composable
private fun SelectUnitGroupElementScreenContent(
    listState: LazyListState,
    model: SelectUnitGroupViewModel
) {
    // remember keeps one flow instance across recompositions, so paging collection is not
    // restarted on every recomposition.
    val pagingFlow = remember { model.unitGroupsPagerFlow }
    val lazyItems = pagingFlow.collectAsLazyPagingItems()

    // Keyed on the refresh load state, so a new derived state is built whenever that state object
    // changes; it drives the pull-refresh indicator.
    val isRefreshing by remember(lazyItems.loadState.refresh) {
        derivedStateOf { lazyItems.loadState.isRefreshLoading() }
    }

    AppPullRefresh(
        modifier = Modifier
            .fillMaxSize()
            .padding(AppTheme.paddings.content.values()),
        isRefreshing = isRefreshing,
        onRefresh = { lazyItems.tryRefresh() },
        content = {
            when {
                // Order matters: any loaded items win, even during a refresh; with zero items and
                // loading still in progress neither branch matches and the area stays empty apart
                // from the refresh indicator.
                lazyItems.itemCount > 0 -> ElementsContent(Modifier.fillMaxSize(), lazyItems, listState)
                // The placeholder appears only when there are zero items and isLoading reports
                // false, so an empty result never flashes the placeholder mid-load.
                lazyItems.loadState.isLoading().not() -> {
                    DataNotFoundPlaceholder(
                        modifier = Modifier.fillMaxSize(),
                        text = LocalResources.current.getString(R.string.state_data_not_found)
                    )
                }
            }
        }
    )
}

@Composable
private fun ElementsContent(
    modifier: Modifier,
    lazyItems: LazyPagingItems<UnitGroup>,
    listState: LazyListState,
) {
    val actionHandler = LocalSelectUnitGroupActionHandler.current
    LazyColumn(modifier, listState) {
        // Row count follows the paging item count; each row is drawn by SelectUnitGroupItemContent
        // with the index and the action handler.
        items(count = lazyItems.itemCount) { index ->
            with(SelectUnitGroupItemContent(lazyItems, actionHandler)) { invoke(index) }
        }
        // Adds one extra footer row while isPrefetchLoading reports true, so the indicator sits
        // after the last loaded item.
        if (lazyItems.loadState.isPrefetchLoading()) {
            item { AppLoadingMoreIndicator(Modifier.fillMaxWidth()) }
        }
    }
}

/**
 * Single card row for a unit group; the caller supplies the click action, and the title is drawn
 * by UnitGroupTitleContent.
 */
@Composable
internal fun UnitGroupItem(modifier: Modifier, group: UnitGroup, onClick: () -> Unit) {
    CardListItem(modifier = modifier, onClick = onClick) {
        AppCardBox {
            with(UnitGroupTitleContent(group)) { invoke() }
        }
    }
}

// region Setup
private fun setupToolbar(
    resourcesProvider: ResourcesProvider,
    toolbarState: AppToolbarState,
    lazyListState: LazyListState,
    searchValue: String?,
    actionHandler: SelectUnitGroupActionHandler
) {
    // The title and the filter button text come from the same enum value, so they always match.
    toolbarState.title = ToirElementFilter.UNIT_GROUPS.stringValue(resourcesProvider)
    toolbarState.isVisible = true
    toolbarState.scrollState = lazyListState
    // Back presses are dispatched as a NavigateBack action, and the lambda then returns true.
    toolbarState.navigation.onBackClick = { actionHandler.handle(SelectUnitGroupScreenAction.NavigateBack);true }
    toolbarState.withAdditional {
        // Search starts expanded only for a non-empty value: null or an empty string gives
        // collapsed, and a value such as "pump" gives expanded with that text filled in.
        toolbarState.setupSearch(
            hasSearch = true,
            isExpanded = searchValue.isNullOrEmpty().not(),
            value = searchValue
        )
        Column(
            modifier = Modifier.padding(
                start = AppTheme.paddings.content.start,
                end = AppTheme.paddings.content.end
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                val buttonSize = ButtonSize.SMALL
                // The style is built once and shared by the button and its trailing content, so
                // both use the same small outlined size.
                val buttonStyle = AppTheme.style.button.outlined(size = buttonSize)
                // Clicking goes through ShowSelectFilterClick with the action handler.
                AppButton(
                    text = ToirElementFilter.UNIT_GROUPS.stringValue(resourcesProvider),
                    enabled = true,
                    onClick = ShowSelectFilterClick(actionHandler),
                    trailingContent = { FilterButtonContent(buttonStyle)() },
                    style = buttonStyle
                )
            }
        }
    }
}
// endregion


private val LocalSelectUnitGroupActionHandler = staticCompositionLocalOf<SelectUnitGroupActionHandler> {
    // Factory used only when a read happens with no provided handler above it; being a static
    // local, a new provided value recomposes the whole provided subtree.
    MissingSelectUnitGroupActionHandlerProvider()
}

