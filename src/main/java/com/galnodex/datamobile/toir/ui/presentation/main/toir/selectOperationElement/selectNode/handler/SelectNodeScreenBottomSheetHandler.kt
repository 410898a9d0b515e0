/*
 * Builds and shows the select-node screen's bottom sheets and sends what the user picks in them
 * back to the screen's action handler. A composable remembers one handler holding the screen
 * state, string provider, shared sheet state and coroutine scope. handle matches each bottom-sheet
 * event to a show method. Each show method fills AppBottomSheetState with a content variant and
 * its callbacks. Those callbacks, or the helper action classes they build, hide the sheet and pass
 * a SelectNodeScreenAction to the SelectNodeActionHandler. The helpers read the internal fields,
 * so those fields must stay visible within the module.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectNode.handler

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.theme.AppTheme
import com.galnodex.component.theme.LocalResources
import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState
import com.galnodex.component.ui.element.bottomsheet.BottomSheetData
import com.galnodex.component.ui.element.bottomsheet.BottomSheetDataState
import com.galnodex.component.ui.element.bottomsheet.BottomSheetGridItem
import com.galnodex.component.ui.element.bottomsheet.negativeBottomSheetButtonData
import com.galnodex.component.ui.element.bottomsheet.positiveBottomSheetButtonData
import com.galnodex.component.ui.element.button.AppButton
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.data.models.toir.Node
import com.galnodex.datamobile.toir.domain.enums.toir.NodeRfidFilter
import com.galnodex.datamobile.toir.domain.enums.toir.ToirElementFilter
import com.galnodex.datamobile.toir.theme.LocalBottomSheetState
import com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectNode.NodeBookAdditionalMenuItem
import com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectNode.SelectNodeScreenEvent
import com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectNode.SelectNodeScreenState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Remembered object for [SelectNodeScreenBottomSheetHandler]
 */
@Composable
fun rememberSelectNodeScreenBottomSheetHandler(
    screenState: SelectNodeScreenState,
    provider: ResourcesProvider = LocalResources.current,
    state: AppBottomSheetState = LocalBottomSheetState.current,
    coroutineScope: CoroutineScope,
) = remember {
    // remember has no keys, so the handler is built once and keeps the screenState, provider,
    // sheet state and scope from the first composition; arguments passed on later recompositions
    // are ignored.
    SelectNodeScreenBottomSheetHandler(
        screenState = screenState,
        resourcesProvider = provider,
        bottomSheetState = state,
        coroutineScope = coroutineScope,
    )
}

/**
 * Обработчик нижнего уведомления для экрана выбора узла.
 *
 * Обрабатывает нажатия внутри нижних уведомлений, выполняя соответствующие действия.
 *
 * @property screenState Состояние экрана.
 * @property resourcesProvider Компонент получения строковых ресурсов.
 * @property bottomSheetState Состояние компонента нижнего уведомления.
 * @property coroutineScope Скоуп корутин, в котором выполняются действия.
 * @constructor Создание обработчика нижних уведомлений.
 */
class SelectNodeScreenBottomSheetHandler(
    internal val screenState: SelectNodeScreenState,
    private val resourcesProvider: ResourcesProvider,
    internal val bottomSheetState: AppBottomSheetState,
    internal val coroutineScope: CoroutineScope,
) {

    /**
     * Обрабатывает событие нижнего уведомления.
     *
     * @param event Событие Bottom Sheet для обработки.
     * @param actionHandler Обработчик действий.
     */
    suspend fun handle(
        event: SelectNodeScreenEvent.BottomSheet,
        actionHandler: SelectNodeActionHandler,
    ) {
        // Only the five listed events open a sheet; any other BottomSheet event falls into the
        // empty else branch and does nothing. handle suspends for as long as the chosen show
        // method does, except for the menu sheet, which is launched separately.
        when (event) {
            is SelectNodeScreenEvent.BottomSheet.ShowSelectToirElementFilter -> {
                showSelectToirElementFilter(actionHandler)
            }

            is SelectNodeScreenEvent.BottomSheet.ShowSelectRfidFilter -> {
                showSelectRfidFilter(actionHandler)
            }

            is SelectNodeScreenEvent.BottomSheet.ShowSelectNode -> {
                showSelectNode(actionHandler, event.nodes)
            }

            is SelectNodeScreenEvent.BottomSheet.ShowConfirmToUnloadAllImages -> {
                showConfirmToUnloadAllImages(actionHandler)
            }

            is SelectNodeScreenEvent.BottomSheet.ShowMenuItems -> {
                showMenuItems(actionHandler, event.menuItems)
            }

            else -> {}
        }
    }

    /**
     * Показывает диалоговое окно для выбора узла из списка.
     *
     * @param actionHandler Обработчик действий.
     * @param nodes Список узлов.
     */
    private suspend fun showSelectNode(
        actionHandler: SelectNodeActionHandler,
        nodes: List<Node>
    ) {
        // The list sheet opens with its data state already set to SUCCESS and the given nodes as
        // values; each row's text comes from NodeNameSelector.
        bottomSheetState.show(
            AppBottomSheetState.Content.SelectFromFlowList(
                mutableStateOf(BottomSheetData(BottomSheetDataState.SUCCESS)),
                mutableStateOf(0),
                title = resourcesProvider.getString(R.string.dialog_choice_node_title),
                values = nodes,
                textItem = NodeNameSelector,
                commitButton = positiveBottomSheetButtonData(resourcesProvider.getString(R.string.action_select)),
                onCommit = { result ->
                    coroutineScope.launch {
                        // The commit callback launches a coroutine in the handler's scope, where
                        // hideAndHandleSelectedNode waits for the sheet to hide before dispatching
                        // the chosen node.
                        hideAndHandleSelectedNode(result, actionHandler)
                    }
                },
                isCancelable = true,
            )
        )
    }

    /**
     * Показывает диалоговое окно для выбора фильтра ТОиР элемента.
     *
     * @param actionHandler Обработчик действий.
     */
    private suspend fun showSelectToirElementFilter(actionHandler: SelectNodeActionHandler) {
        // One grid state object is passed both to the Titled sheet as its scrollState and to the
        // grid inside the content. A new one is made on every call, so each opening starts with a
        // fresh grid state.
        val gridState = LazyGridState()
        // The commit lambda drops a null selection; a non-null one goes to a new
        // ToirElementFilterSelectedAction, which hides the sheet and may dispatch the filter.
        bottomSheetState.show(
            AppBottomSheetState.Content.Titled(
                scrollState = gridState,
                title = resourcesProvider.getString(R.string.title_filter_settings),
                isCancelable = true,
                content = {
                    SelectToirElementFilterContent(
                        state = gridState,
                        provider = resourcesProvider,
                        onCommit = { selected -> selected?.let(ToirElementFilterSelectedAction(this@SelectNodeScreenBottomSheetHandler, actionHandler)) }
                    )
                }
            )
        )
    }

    /**
     * Показывает диалоговое окно для выбора фильтра RFID.
     *
     * @param actionHandler Обработчик действий.
     */
    private suspend fun showSelectRfidFilter(actionHandler: SelectNodeActionHandler) {
        // Unlike the element filter sheet, no scrollState is passed here, and the grid's state is
        // remembered inside the content. The initial choice is the screen's current RFID filter,
        // read when the content composes. A null commit is dropped, so nothing hides the sheet in
        // that case.
        bottomSheetState.show(
            AppBottomSheetState.Content.Titled(
                title = resourcesProvider.getString(R.string.title_filter_settings),
                isCancelable = true,
                content = {
                    SelectRfidFilterBottomSheetContent(
                        state = rememberLazyGridState(),
                        provider = resourcesProvider,
                        filter = screenState.selectedRfidFilter,
                        onCommit = { selected -> selected?.let(RfidFilterSelectedAction(this@SelectNodeScreenBottomSheetHandler, actionHandler)) }
                    )
                }
            )
        )
    }

    /**
     * Содержимое нижнего уведомления для фильтра ТОиР элемента.
     *
     * @param state Состояние сетки фильтров ТОиР элемента.
     * @param provider Компонент получения строковых ресурсов.
     * @param onCommit Функция, вызываемая при подтверждении выбора ТОиР элемента.
     */
    @Composable
    private fun SelectToirElementFilterContent(
        state: LazyGridState,
        provider: ResourcesProvider,
        onCommit: (ToirElementFilter?) -> Unit,
    ) {
        // The selection always starts at NODES, not at the screen's current filter. Pressing
        // accept without tapping a cell therefore commits NODES, which
        // ToirElementFilterSelectedAction does not forward. remember keeps the choice across
        // recompositions of this content.
        val selectedOption = remember { mutableStateOf(ToirElementFilter.NODES) }
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Two fixed columns list every ToirElementFilter value; tapping a cell only changes
            // selectedOption and dispatches nothing.
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                modifier = Modifier,
                state = state,
            ) {
                // Выбранный вариант фиксируется только после нажатия кнопки подтверждения
                items(ToirElementFilter.values()) { item ->
                    BasicText(
                        text = item.stringValue(provider),
                        modifier = Modifier.selectable(
                            selected = selectedOption.value == item,
                            onClick = { selectedOption.value = item },
                        ),
                    )
                }
            }

            Spacer(modifier = Modifier.height(AppTheme.sizes.listSpacer))

            val acceptButtonText = provider.getString(R.string.action_accept)
            // The accept button is the only place onCommit is called. It passes whatever
            // selectedOption holds at click time.
            AppButton(
                modifier = Modifier.fillMaxWidth(),
                text = acceptButtonText,
                style = AppTheme.style.button.positiveFilled(),
                onClick = { onCommit(selectedOption.value) }
            )
        }
    }

    /**
     * Содержимое нижнего уведомления для фильтра RFID.
     *
     * @param state Состояние сетки фильтров RFID.
     * @param provider Компонент получения строковых ресурсов.
     * @param filter Текущее значение фильтра RFID.
     * @param onCommit Функция, вызываемая при подтверждении выбора фильтра RFID.
     */
    @Composable
    private fun SelectRfidFilterBottomSheetContent(
        state: LazyGridState,
        provider: ResourcesProvider,
        filter: NodeRfidFilter?,
        onCommit: (NodeRfidFilter?) -> Unit,
    ) {

        // The selection starts from the current filter, and remember keeps it, so a later change
        // to filter does not reset a choice the user is making. If filter is null and no cell is
        // tapped, accept commits null.
        val selectedOption = remember { mutableStateOf(filter) }
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The same two-column layout as the element filter sheet, listing every NodeRfidFilter
            // value.
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                modifier = Modifier,
                state = state,
            ) {
                // Выбранный вариант фиксируется только после нажатия кнопки подтверждения
                items(NodeRfidFilter.values()) { item ->
                    BasicText(
                        text = item.stringValue(provider),
                        modifier = Modifier.selectable(
                            selected = selectedOption.value == item,
                            onClick = { selectedOption.value = item },
                        ),
                    )
                }
            }

            Spacer(modifier = Modifier.height(AppTheme.sizes.listSpacer))

            val acceptButtonText = provider.getString(R.string.action_accept)
            // Example: the current filter is A, and the user taps A again and accepts.
            // RfidFilterSelectedAction hides the sheet and dispatches nothing, because the value
            // equals screenState.selectedRfidFilter.
            AppButton(
                modifier = Modifier.fillMaxWidth(),
                text = acceptButtonText,
                style = AppTheme.style.button.positiveFilled(),
                onClick = { onCommit(selectedOption.value) }
            )
        }
    }

    /**
     * Показывает диалоговое окно для подтверждения выгрузки всех изображений.
     *
     * @param actionHandler Обработчик действий.
     */
    private suspend fun showConfirmToUnloadAllImages(actionHandler: SelectNodeActionHandler) {
        // A yes/no confirmation sheet. Both callbacks launch in the handler's scope and invoke a
        // helper built with this handler: UnloadAllImagesConfirm on yes, HideBottomSheet on no.
        bottomSheetState.show(
            AppBottomSheetState.Content.Commit(
                title = resourcesProvider.getString(R.string.dialog_node_book_export_images_title),
                text = resourcesProvider.getString(R.string.dialog_node_book_export_images_message),
                question = resourcesProvider.getString(R.string.dialog_node_book_export_images_question),
                isCancelable = true,
                commitButton = positiveBottomSheetButtonData(resourcesProvider.getString(R.string.action_yes)),
                dismissButton = negativeBottomSheetButtonData(resourcesProvider.getString(R.string.action_no)),
                onCommit = {
                    coroutineScope.launch {
                        UnloadAllImagesConfirm(this@SelectNodeScreenBottomSheetHandler, actionHandler)()
                    }
                },
                onDismiss = {
                    coroutineScope.launch {
                        HideBottomSheet(this@SelectNodeScreenBottomSheetHandler)()
                    }
                },
            )
        )
    }

    /**
     * Показывает диалоговое окно для выбора дополнительных действий в меню.
     *
     * @param actionHandler Обработчик действий.
     * @param menuItems Список элементов меню.
     */
    private suspend fun showMenuItems(
        actionHandler: SelectNodeActionHandler,
        menuItems: List<NodeBookAdditionalMenuItem>
    ) {
        // The show call runs in a separate coroutine, so showMenuItems, and with it handle,
        // returns without waiting for bottomSheetState.show.
        coroutineScope.launch {
            // map keeps order, so each grid cell at index i is built from menuItems[i], three
            // cells per row. SelectNodeMenuItemClick and SelectNodeMenuItemDetails both receive
            // the original list, so their indices match the cells.
            bottomSheetState.show(
                AppBottomSheetState.Content.SelectFromGridList(
                    mutableStateOf(BottomSheetData(BottomSheetDataState.SUCCESS)),
                    mutableStateOf(null),
                    title = resourcesProvider.getString(R.string.dialog_additional_actions_title),
                    columnCount = 3,
                    values = menuItems.map { item ->
                        BottomSheetGridItem(
                            icon = item.icon,
                            text = item.stringValue(resourcesProvider)
                        )
                    },
                    onSelect = SelectNodeMenuItemClick(this@SelectNodeScreenBottomSheetHandler, menuItems, actionHandler),
                    onDrawItem = { index, item -> SelectNodeMenuItemDetails(menuItems)(index, item) },
                )
            )
        }
    }
}
