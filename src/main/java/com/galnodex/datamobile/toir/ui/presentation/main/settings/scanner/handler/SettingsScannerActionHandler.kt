/*
 * Turns scanner settings screen actions into view model calls, navigation or edits of the screen
 * state, and asks for a bottom sheet when a clicked setting needs input. A click goes to
 * handleSettingsItemClick, which passes the handler itself with a sheet event to
 * onRequestBottomSheet. The sheet handler later calls handle back with an Update action once a
 * value is committed. Update actions write into screenState by item id, and Save sends a list
 * built from screenState.settings to the view model.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.settings.scanner.handler

import com.galnodex.datamobile.toir.data.models.settings.SettingsItem
import com.galnodex.datamobile.toir.navigation.Navigator
import com.galnodex.datamobile.toir.ui.base.ScreenActionHandler
import com.galnodex.datamobile.toir.ui.presentation.main.settings.scanner.SettingsScannerScreenAction
import com.galnodex.datamobile.toir.ui.presentation.main.settings.scanner.SettingsScannerScreenEvent
import com.galnodex.datamobile.toir.ui.presentation.main.settings.scanner.SettingsScannerScreenState
import com.galnodex.datamobile.toir.ui.presentation.main.settings.scanner.SettingsScannerViewModel

/**
 * Обработчик событий экрана настроек сканера.
 */
internal class SettingsScannerActionHandler(
    private val screenState: SettingsScannerScreenState,
    private val viewModel: SettingsScannerViewModel,
    private val navigator: Navigator,
    private val onRequestBottomSheet: (SettingsScannerActionHandler, SettingsScannerScreenEvent.BottomSheet) -> Unit,
) : ScreenActionHandler<SettingsScannerScreenAction> {

    /**
     * Single entry point for both the screen and the sheet callbacks, with one branch per action
     * type. Save passes toList() of the current settings, so the view model gets a separate list
     * that later edits of screenState do not resize or reorder.
     */
    override fun handle(action: SettingsScannerScreenAction) {
        when (action) {
            is SettingsScannerScreenAction.LoadSettings -> viewModel.loadSettings()
            is SettingsScannerScreenAction.Save -> viewModel.save(screenState.settings.toList())
            is SettingsScannerScreenAction.Exit -> navigator.navigateUp()
            is SettingsScannerScreenAction.HandleItemClick -> handleSettingsItemClick(action.item)
            is SettingsScannerScreenAction.UpdateBoolean -> screenState.updateItem(action.item.id, action.value)
            is SettingsScannerScreenAction.UpdateString -> screenState.updateItem(action.item.id, action.value)
            is SettingsScannerScreenAction.UpdateInt -> screenState.updateItem(action.item.id, action.value)
            is SettingsScannerScreenAction.UpdateFloat -> screenState.updateItem(action.item.id, action.value)
            is SettingsScannerScreenAction.UpdateList<*> -> updateFromList(action)
            is SettingsScannerScreenAction.UpdateMultiList<*> -> {
                // Изменения множественного выбора здесь не применяются.
            }
        }
    }

    /**
     * Обновляет элемент настроек, если выбранное значение списка является строкой.
     */
    private fun <T> updateFromList(action: SettingsScannerScreenAction.UpdateList<T>) {
        // Only String selections are written. For example, a list of Int choices committing 5
        // changes nothing, and selectedPosition is never read here.
        if (action.value is String) {
            screenState.updateItem(action.item.id, action.value)
        }
    }

    /**
     * Обработка нажатия на элемент настроек.
     */
    private fun handleSettingsItemClick(item: SettingsItem) {
        // LIST-type items are routed by their concrete class to the single-choice or multi-choice
        // sheet, and a LIST item of any other class is ignored. The BooleanItem check comes before
        // the general Detail check, so a boolean item never opens the edit sheet.
        if (item.elementType == SettingsItem.Type.LIST) {
            when (item) {
                is SettingsItem.Detail.ListItem<*> -> onRequestBottomSheet(
                    this,
                    SettingsScannerScreenEvent.BottomSheet.ShowChangeSettingsList(item)
                )

                is SettingsItem.Detail.MultiSelectListItem<*> -> onRequestBottomSheet(
                    this,
                    SettingsScannerScreenEvent.BottomSheet.ShowChangeSettingsMultiList(item)
                )

                else -> Unit
            }
        } else if (item is SettingsItem.Detail.BooleanItem) {
            // The boolean is written straight from the clicked item's isChecked, without any
            // sheet.
            screenState.updateItem(item.id, item.isChecked)
        } else if (item is SettingsItem.Detail<*>) {
            // Any other Detail item gets the generic edit sheet, and items that are neither Detail
            // nor LIST-type do nothing.
            onRequestBottomSheet(
                this,
                SettingsScannerScreenEvent.BottomSheet.ShowChangeSetting(item)
            )
        }
    }
}
