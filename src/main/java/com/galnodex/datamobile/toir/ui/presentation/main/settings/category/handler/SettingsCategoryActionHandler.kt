/*
 * Turns settings category screen actions into work: view model calls for loading and saving,
 * activity and screen component calls for device setup, navigation for category items, and
 * bottom-sheet requests sent through onRequestBottomSheet. Item clicks are split by ClickMode:
 * BASIC clicks either navigate into a category or open the editor that matches the item's type.
 * CUSTOM clicks are matched by item id to special sheets, device loading or logger settings. Each
 * bottom-sheet request passes this handler along with the request.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.settings.category.handler

import com.galnodex.datamobile.toir.data.models.settings.SettingsItem
import com.galnodex.datamobile.toir.navigation.Navigator
import com.galnodex.datamobile.toir.navigation.destinations.SettingsDestinations
import com.galnodex.datamobile.toir.ui.base.AppActivity
import com.galnodex.datamobile.toir.ui.base.ScreenActionHandler
import com.galnodex.datamobile.toir.ui.presentation.main.settings.category.SettingsCategoryScreenAction
import com.galnodex.datamobile.toir.ui.presentation.main.settings.category.SettingsCategoryScreenComponent
import com.galnodex.datamobile.toir.ui.presentation.main.settings.category.SettingsCategoryScreenEvent
import com.galnodex.datamobile.toir.ui.presentation.main.settings.category.SettingsCategoryViewModel
import com.galnodex.datamobile.toir.ui.presentation.main.settings.sheets.getRemapKeysIds
import com.galnodex.datamobile.toir.ui.presentation.main.settings.sheets.getSoundsIds

/**
 * The handler shows no sheet itself; the onRequestBottomSheet callback receives this instance as
 * its first argument on every request.
 */
class SettingsCategoryActionHandler(
    private val viewModel: SettingsCategoryViewModel,
    private val navigator: Navigator,
    private val screenComponent: SettingsCategoryScreenComponent,
    private val activity: AppActivity,
    private val onRequestBottomSheet: (
        handler: SettingsCategoryActionHandler,
        request: SettingsCategoryScreenEvent.BottomSheet
    ) -> Unit,
) : ScreenActionHandler<SettingsCategoryScreenAction> {

    /**
     * The when is exhaustive over the action type and evaluates to Unit. Most branches forward one
     * call, while click and list-save actions go through the private helpers below.
     */
    override fun handle(action: SettingsCategoryScreenAction) = when (action) {
        is SettingsCategoryScreenAction.Init -> viewModel.init(action.categoryId, action.categoryName)
        is SettingsCategoryScreenAction.LoadSettings -> viewModel.loadSettings(action.searchValue)
        is SettingsCategoryScreenAction.ReloadSettings -> viewModel.reloadSettings()
        is SettingsCategoryScreenAction.RequestActivityChangeLanguage -> activity.changeLanguage()
        is SettingsCategoryScreenAction.ReconnectToScanner -> activity.reconnectToBarcodeScanner()
        is SettingsCategoryScreenAction.UpdateScannerSettings -> activity.updateScannerSettings()
        is SettingsCategoryScreenAction.RequestActivitySetupPowerSavingModeBySettings -> screenComponent.setupPowerSavingModeBySettings()
        is SettingsCategoryScreenAction.RequestActivityRfidSettingsChanged -> screenComponent.onRfidSettingsChanged()
        is SettingsCategoryScreenAction.ShowRfidDevices -> onRequestBottomSheet(
            this,
            SettingsCategoryScreenEvent.BottomSheet.ShowRfidDevices(
                devices = action.devices,
                selectedDeviceName = action.selectedDeviceName,
            )
        )

        is SettingsCategoryScreenAction.ShowSettingHint -> onRequestBottomSheet(
            this,
            SettingsCategoryScreenEvent.BottomSheet.ShowSettingHint(item = action.item)
        )

        is SettingsCategoryScreenAction.HandleClick -> handleSettingsItemClick(action.item)
        is SettingsCategoryScreenAction.SaveBoolean -> viewModel.save(action.item, action.value)
        is SettingsCategoryScreenAction.SaveFloat -> viewModel.save(action.item, action.value)
        is SettingsCategoryScreenAction.SaveInt -> viewModel.save(action.item, action.value)
        is SettingsCategoryScreenAction.SaveList<*> -> saveFromList(action)
        is SettingsCategoryScreenAction.SaveMultiList<*> -> saveFromMultiList(action)
        is SettingsCategoryScreenAction.SaveString -> viewModel.save(action.item, action.value)
    }

    /**
     * The type parameter captures the star-projected type from SaveList<*>, so item and value
     * reach the view model with one matching T.
     */
    private fun <T> saveFromList(action: SettingsCategoryScreenAction.SaveList<T>) {
        viewModel.saveFromList(
            item = action.item,
            value = action.value,
            selectedPosition = action.selectedPosition
        )
    }

    /**
     * This uses the same type capture as saveFromList for multi-select; values and selectedIndexes
     * are forwarded unchanged.
     */
    private fun <T> saveFromMultiList(action: SettingsCategoryScreenAction.SaveMultiList<T>) {
        viewModel.saveFromMultiList(
            item = action.item,
            values = action.values,
            selectedIndexes = action.selectedIndexes
        )
    }

    private fun handleSettingsItemClick(clickedItem: SettingsItem) {
        // Click modes other than BASIC and CUSTOM ignore the click.
        when (clickedItem.clickMode) {
            SettingsItem.ClickMode.BASIC -> {
                // CategoryItem is checked first, so category rows always navigate and never open
                // an editor sheet.
                when (clickedItem) {
                    is SettingsItem.CategoryItem -> navigate(clickedItem)
                    else -> handleItemBasicClick(clickedItem)
                }
            }

            SettingsItem.ClickMode.CUSTOM -> handleItemCustomClick(clickedItem)
            else -> {}
        }
    }

    private fun handleItemCustomClick(
        item: SettingsItem
    ) {
        // Branches are tried in order, so an id found in both the sounds and remap-key sets takes
        // the sounds path. A matching id whose item has another subtype does nothing, and ids not
        // listed here are ignored.
        when (item.id) {
            in getSoundsIds() -> if (item is SettingsItem.Detail.ListItem<*>) {
                // Sounds are requested from the view model before the sheet is requested. The cast
                // to ListItem<String> is unchecked because of erasure, so sound items are expected
                // to hold String values.
                viewModel.loadSounds()
                onRequestBottomSheet(
                    this,
                    @Suppress("UNCHECKED_CAST")
                    SettingsCategoryScreenEvent.BottomSheet.ShowSounds(item = item as SettingsItem.Detail.ListItem<String>)
                )
            }

            in getRemapKeysIds() -> if (item is SettingsItem.Detail.IntItem) {
                onRequestBottomSheet(
                    this,
                    SettingsCategoryScreenEvent.BottomSheet.ShowRemapKey(item = item)
                )
            }

            "DEVICE_SCAN_GROUP_RFID_DEVICE" -> {
                // No sheet is requested for this id; only the view model's Bluetooth device
                // loading runs.
                viewModel.loadRfidBluetoothDevices()
            }

            "SERVICE_LOGGER_GROUP_IS_LOGGER_ENABLED" -> {
                // The logger switches pass the item's isChecked to dedicated view model setters
                // rather than the generic save.
                if (item is SettingsItem.Detail.BooleanItem) {
                    viewModel.setIsLoggerEnabledSetting(item.isChecked)
                }
            }

            "SERVICE_LOGGER_GROUP_IS_NEED_NETWORK_LOG" -> {
                if (item is SettingsItem.Detail.BooleanItem) {
                    viewModel.setIsWriteNetworkLogSetting(item.isChecked)
                }
            }

            "SERVICE_LOGGER_GROUP_KEEP_DATA_IN_DAYS" -> if (item is SettingsItem.Detail.IntItem) {
                // The edited value is routed to the logger setting instead of the default save
                onRequestBottomSheet(
                    this,
                    SettingsCategoryScreenEvent.BottomSheet.ShowChangeSetting(
                        item.copy(
                            save = { _, newValue ->
                                viewModel.setLoggerKeepDataInDaysSetting(newValue)
                            }
                        )
                    )
                )
            }

            else -> {}
        }
    }

    private fun handleItemBasicClick(item: SettingsItem) {
        when {
            // The LIST check comes before the type checks, so list items never fall through to the
            // generic ShowChangeSetting branch. A LIST item that is neither ListItem nor
            // MultiSelectListItem does nothing.
            item.elementType == SettingsItem.Type.LIST -> {
                if (item is SettingsItem.Detail.ListItem<*>) {
                    onRequestBottomSheet(
                        this,
                        SettingsCategoryScreenEvent.BottomSheet.ShowChangeSettingsList(item)
                    )
                } else if (item is SettingsItem.Detail.MultiSelectListItem<*>) {
                    onRequestBottomSheet(
                        this,
                        SettingsCategoryScreenEvent.BottomSheet.ShowChangeSettingsMultiList(item)
                    )
                }
            }

            // Booleans are saved at once, with the isChecked value the item carries and no sheet.
            item is SettingsItem.Detail.BooleanItem -> {
                viewModel.save(item, item.isChecked)
            }

            // Every other Detail subtype opens the generic single-value editor; items that are not
            // Detail are ignored.
            item is SettingsItem.Detail<*> -> {
                onRequestBottomSheet(
                    this,
                    SettingsCategoryScreenEvent.BottomSheet.ShowChangeSetting(item)
                )
            }

            else -> {}
        }
    }

    /**
     * Three category ids open their own dedicated destinations; every other category goes to the
     * shared Settings destination built from the item.
     */
    private fun navigate(item: SettingsItem.CategoryItem) = when (item.id) {
        "EXCHANGE_PROFILE_COMMON" -> {
            navigator.navigate(SettingsDestinations.Settings.Exchange.data())
        }

        "DEVICE_SCAN_GROUP_SCANNER_SETTINGS" -> {
            navigator.navigate(SettingsDestinations.Settings.Scanner.data())
        }

        "SERVICE_DB" -> {
            navigator.navigate(SettingsDestinations.Settings.Database.data())
        }

        else -> navigator.navigate(
            SettingsDestinations.Settings.data(item = item)
        ) {
            // launchSingleTop is turned off, so opening a nested category from a category screen
            // stacks a new Settings entry instead of reusing the one on top.
            launchSingleTop = false
        }
    }

}
