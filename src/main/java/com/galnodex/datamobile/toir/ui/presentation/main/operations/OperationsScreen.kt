/*
 * Renders the operations menu as a card of category buttons and wires it to a view model through
 * three remembered handler objects. On first composition three effects start: one configures the
 * shared screen and toolbar state, one collects the view model's event flow, and one dispatches
 * LoadOperationList through the action handler. Each collected event goes to the view-model event
 * handler together with references to the action and notification handlers' handle functions. Rows
 * are drawn from OperationsScreenState.operations, and row clicks pass through a single-event
 * handler before becoming RequestOpenOperation actions. Stub state and view model objects feed the
 * previews.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.operations

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import org.koin.androidx.compose.koinViewModel

import com.galnodex.component.theme.AppTheme
import com.galnodex.component.theme.LocalResources
import com.galnodex.component.ui.element.button.CategoryButton
import com.galnodex.component.ui.element.card.AppCard
import com.galnodex.component.utils.rememberSingleEventHandler
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.theme.chipUsualGrayColor
import com.galnodex.datamobile.toir.theme.LocalActivityEventBus
import com.galnodex.datamobile.toir.theme.LocalNavigator
import com.galnodex.datamobile.toir.theme.LocalNotificationBus
import com.galnodex.datamobile.toir.theme.LocalScreenState
import com.galnodex.datamobile.toir.theme.LocalToolbarState
import com.galnodex.datamobile.toir.theme.preview.AppThemePreview
import com.galnodex.datamobile.toir.ui.presentation.main.operations.handler.OperationsActionHandler
import com.galnodex.datamobile.toir.ui.presentation.main.operations.handler.rememberOperationsActionHandler
import com.galnodex.datamobile.toir.ui.presentation.main.operations.handler.rememberOperationsScreenNotificationHandler
import com.galnodex.datamobile.toir.ui.presentation.main.operations.handler.rememberOperationsViewModelEventHandler

@Composable
fun OperationsScreen(
    model: OperationsViewModel = koinViewModel(),
    state: OperationsScreenState = rememberOperationsScreenState(),
) {
    val navigator = LocalNavigator.current
    val res = LocalResources.current
    val toolbarState = LocalToolbarState.current
    val screenState = LocalScreenState.current
    val notificationBus = LocalNotificationBus.current
    val activityEventBus = LocalActivityEventBus.current
    val scrollState = rememberLazyListState()
    // The same action handler serves row clicks, the initial load and any actions the view-model
    // event handler produces from events.
    val actionHandler = rememberOperationsActionHandler(model, navigator, activityEventBus)
    val viewModelEventHandler = rememberOperationsViewModelEventHandler(state)
    val notificationHandler = rememberOperationsScreenNotificationHandler(notificationBus, res)

    // Инициализация ScreenState
    LaunchedEffect(Unit) {
        // Keyed on Unit, so this runs once per entry into composition. It disables scanning and
        // the soft scan button, shows the floating indicators, and gives the toolbar this screen's
        // list state.
        screenState.isCanScan = false
        screenState.isHasSoftFloatingScanButton = false
        screenState.isHasFloatingIndicators = true
        toolbarState.title = res.getString(R.string.title_operations)
        toolbarState.isVisible = true
        toolbarState.scrollState = scrollState
    }

    // Обрабатываем события ViewModel
    LaunchedEffect(Unit) {
        // collect suspends for as long as the effect lives and is cancelled when the screen leaves
        // composition.
        model.eventFlow.collect { event ->
            viewModelEventHandler.handle(event, actionHandler::handle, notificationHandler::handle)
        }
    }

    // Загрузка списка операций
    LaunchedEffect(Unit) {
        // The load runs in its own effect because the collector above never returns, so a dispatch
        // placed after it would never be reached.
        actionHandler.handle(OperationsScreenAction.LoadOperationList)
    }

    OperationsScreenContent(state, actionHandler)
}

@Composable
private fun OperationsScreenContent(
    state: OperationsScreenState,
    actionHandler: OperationsActionHandler,
) {
    // A single handler is created for the whole list, so its 500L argument applies to clicks on
    // every row together, not to each row separately.
    val clickHandler = rememberSingleEventHandler(500L)
    AppCard(
        Modifier
            .fillMaxWidth()
            .padding(AppTheme.paddings.content.values()),
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Every row except the last gets a separator. With three items, indices 0 and 1 draw
            // one and index 2 does not. An empty list draws an empty card.
            state.operations.forEachIndexed { index, operationItem ->
                OperationItem(
                    Modifier.fillMaxWidth(),
                    operationItem,
                    index != state.operations.size - 1
                ) {
                    clickHandler.processEvent {
                        actionHandler.handle(
                            OperationsScreenAction.RequestOpenOperation(
                                operationItem
                            )
                        )
                    }
                }
            }
        }
    }
}

@Composable
internal fun OperationItem(
    modifier: Modifier,
    item: OperationDataItem,
    withSeparator: Boolean,
    onClick: () -> Unit
) {
    val res = LocalResources.current
    // Title and subtitle are resolved from the item's type through the current resources. The
    // arrow is always shown, and the icon sits on the gray chip color.
    CategoryButton(
        modifier = modifier,
        title = item.type.titleValue(res),
        subtitle = item.type.subtitleValue(res),
        icon = item.icon,
        iconBackground = AppTheme.colors.chipUsualGrayColor,
        withSeparator = withSeparator,
        withArrow = true,
        onClick = onClick,
    )
}

// --- Preview ---

@Preview(showSystemUi = false, showBackground = true)
@Composable
private fun OperationsScreenContentPreview() = AppThemePreview {
    // Only the content is previewed, so none of the screen-state, event or loading effects run
    // here.
    OperationsScreenContent(
        getPreviewScreenState(),
        rememberOperationsActionHandler(getPreviewViewModel(), LocalNavigator.current, LocalActivityEventBus.current)
    )
}

@Preview(showSystemUi = false, showBackground = true)
@Composable
private fun OperationItemPreview() = AppThemePreview {
    OperationItem(
        Modifier,
        OperationsMenu.SCANNER.let { OperationDataItem(it.getIcon(), it) },
        true,
        {}
    )
}

/**
 * The stub lists every OperationsMenu entry. updateOperations does nothing, so the preview list
 * stays fixed.
 */
internal fun getPreviewScreenState(): OperationsScreenState = object : OperationsScreenState() {
    override val operations: List<OperationDataItem> =
        OperationsMenu.entries.map { OperationDataItem(it.getIcon(), it) }

    override fun updateOperations(list: List<OperationsMenu>) {}
}

/**
 * Both overrides are empty, so a load or open request routed to this model does nothing in the
 * preview.
 */
internal fun getPreviewViewModel() = object : OperationsViewModel() {
    override fun loadOperationList() {}
    override fun handleOperationAction(operationDataItem: OperationDataItem) {}
}
