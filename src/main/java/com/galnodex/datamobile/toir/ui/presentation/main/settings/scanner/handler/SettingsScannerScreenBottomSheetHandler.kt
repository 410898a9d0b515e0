/*
 * Shows the bottom sheet that matches a scanner settings sheet event, and feeds the value the user
 * commits there back into SettingsScannerActionHandler as an Update action. handle receives the
 * event together with the handler that raised it and picks a sheet by the event's class. Each
 * sheet callback builds an action from the item and value and calls actionHandler.handle, which
 * writes the result into the screen state. The resources provider, sheet state and coroutine scope
 * held here are passed unchanged to every sheet function.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.settings.scanner.handler

import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState
import com.galnodex.datamobile.toir.data.models.settings.SettingsItem
import com.galnodex.datamobile.toir.ui.presentation.main.settings.scanner.SettingsScannerScreenAction
import com.galnodex.datamobile.toir.ui.presentation.main.settings.scanner.SettingsScannerScreenEvent
import com.galnodex.datamobile.toir.ui.presentation.main.settings.sheets.showMultiSelectFromFlowListBottomSheet
import com.galnodex.datamobile.toir.ui.presentation.main.settings.sheets.showSelectFromFlowListBottomSheet
import com.galnodex.datamobile.toir.ui.presentation.main.settings.sheets.showSettingsBottomSheet

import kotlinx.coroutines.CoroutineScope

/**
 * Обработчик событий нижней шторки экрана настроек сканера.
 */
internal class SettingsScannerScreenBottomSheetHandler(
    private val resourcesProvider: ResourcesProvider,
    private val bottomSheetState: AppBottomSheetState,
    private val coroutineScope: CoroutineScope
) {
    /**
     * Обрабатывает событие нижней шторки экрана настроек сканера.
     */
    suspend fun handle(
        event: SettingsScannerScreenEvent.BottomSheet, actionHandler: SettingsScannerActionHandler
    ) {
        // Отображает нижнюю шторку для выбора настроек из списка.
        if (event is SettingsScannerScreenEvent.BottomSheet.ShowChangeSettingsList<*>) {
            // The event's star-projected item goes to the generic helper, which fixes T for the
            // item and its committed value.
            showSelectFromFlowList(actionHandler, event.item)
        }
        // The checks are separate ifs rather than else-if, so each one is tested for every event.
        if (event is SettingsScannerScreenEvent.BottomSheet.ShowChangeSettingsMultiList<*>) {
            showMultiSelectFromFlowList(actionHandler, event.item)
        }
        // The generic edit sheet reports through three callbacks, one per value kind. Each becomes
        // UpdateString, UpdateInt or UpdateFloat, and the action handler applies all three to the
        // item by its id.
        if (event is SettingsScannerScreenEvent.BottomSheet.ShowChangeSetting) {
            // Отображает нижнюю шторку для изменения значения настройки.
            showSettingsBottomSheet(
                resourcesProvider = resourcesProvider,
                bottomSheetState = bottomSheetState,
                coroutineScope = coroutineScope,
                item = event.item,
                onStringCommit = { item, value ->
                    actionHandler.handle(
                        SettingsScannerScreenAction.UpdateString(
                            item = item,
                            value = value
                        )
                    )
                },
                onIntCommit = { item, value ->
                    actionHandler.handle(
                        SettingsScannerScreenAction.UpdateInt(
                            item = item,
                            value = value
                        )
                    )
                },
                onFloatCommit = { item, value ->
                    actionHandler.handle(
                        SettingsScannerScreenAction.UpdateFloat(
                            item = item,
                            value = value
                        )
                    )
                },
            )
        }
    }

    /**
     * Показать нижнюю шторку для выбора настроек из списка.
     */
    private suspend fun <T> showSelectFromFlowList(
        actionHandler: SettingsScannerActionHandler, item: SettingsItem.Detail.ListItem<T>
    ) {
        // The item given to the callback is ignored in favour of the one passed in, and index
        // becomes selectedPosition. The action handler keeps the value only when it is a String.
        showSelectFromFlowListBottomSheet(
            resourcesProvider = resourcesProvider,
            bottomSheetState = bottomSheetState,
            coroutineScope = coroutineScope,
            item = item,
            onCommit = { _, value, index ->
                actionHandler.handle(
                    SettingsScannerScreenAction.UpdateList(
                        item = item, value = value, selectedPosition = index
                    )
                )
            },
        )
    }

    /**
     * The values and the selected indexes are sent together in one UpdateMultiList action, using
     * the item passed in.
     */
    private suspend fun <T> showMultiSelectFromFlowList(
        actionHandler: SettingsScannerActionHandler,
        item: SettingsItem.Detail.MultiSelectListItem<T>,
    ) {
        // values and selectedIndexes are forwarded exactly as the sheet reports them, with no
        // check here that their sizes match.
        showMultiSelectFromFlowListBottomSheet(
            resourcesProvider = resourcesProvider,
            bottomSheetState = bottomSheetState,
            coroutineScope = coroutineScope,
            item = item,
            onCommit = { _, values, selectedIndexes ->
                actionHandler.handle(
                    SettingsScannerScreenAction.UpdateMultiList(
                        item = item, values = values, selectedIndexes = selectedIndexes
                    )
                )
            },
        )
    }
}
