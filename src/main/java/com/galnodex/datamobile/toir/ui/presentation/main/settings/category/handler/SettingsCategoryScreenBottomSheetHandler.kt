/*
 * Routes the settings category screen's bottom-sheet events to sheet builders, and turns each
 * choice the user makes in a sheet into a save action on the supplied
 * SettingsCategoryActionHandler. handle is the single entry point, and it matches on the event
 * subtype. Some branches pass this handler's resourcesProvider, bottomSheetState and
 * coroutineScope to shared sheet functions. Others build Custom content and show it on the same
 * bottomSheetState. The sounds and key-remap callbacks launch on coroutineScope, hide the sheet,
 * then save.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.settings.category.handler

import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState
import com.galnodex.component.ui.element.bottomsheet.HintContent
import com.galnodex.datamobile.toir.data.models.settings.SettingsItem
import com.galnodex.datamobile.toir.domain.entities.BluetoothDevice
import com.galnodex.datamobile.toir.ui.presentation.main.settings.category.SettingsCategoryScreenAction
import com.galnodex.datamobile.toir.ui.presentation.main.settings.category.SettingsCategoryScreenComponent
import com.galnodex.datamobile.toir.ui.presentation.main.settings.category.SettingsCategoryScreenEvent
import com.galnodex.datamobile.toir.ui.presentation.main.settings.category.SettingsCategoryScreenState
import com.galnodex.datamobile.toir.ui.presentation.main.settings.sheets.getRemapingKeysBottomSheet
import com.galnodex.datamobile.toir.ui.presentation.main.settings.sheets.getSoundsBottomSheet
import com.galnodex.datamobile.toir.ui.presentation.main.settings.sheets.showMultiSelectFromFlowListBottomSheet
import com.galnodex.datamobile.toir.ui.presentation.main.settings.sheets.showSelectFromFlowListBottomSheet
import com.galnodex.datamobile.toir.ui.presentation.main.settings.sheets.showSettingsBottomSheet

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SettingsCategoryScreenBottomSheetHandler(
    val screenState: SettingsCategoryScreenState,
    private val resourcesProvider: ResourcesProvider,
    val bottomSheetState: AppBottomSheetState,
    private val coroutineScope: CoroutineScope,
    private val screenComponent: SettingsCategoryScreenComponent,
) {
    /**
     * Suspends while the chosen sheet is shown, because every branch except the hint one reaches a
     * suspend function.
     */
    suspend fun handle(
        event: SettingsCategoryScreenEvent.BottomSheet,
        actionHandler: SettingsCategoryActionHandler
    ) {
        // Any BottomSheet event not matched below falls into the else branch and does nothing.
        when (event) {
            is SettingsCategoryScreenEvent.BottomSheet.ShowChangeSetting -> {
                // String, Int and Float edits each get their own callback, and each wraps the
                // value in the matching Save action. The value may be null, and it is forwarded
                // unchanged, so deciding what a null means is left to the action handler.
                showSettingsBottomSheet(
                    resourcesProvider,
                    bottomSheetState,
                    coroutineScope,
                    event.item,
                    { item: SettingsItem.Detail.StringItem, value: String? ->
                        actionHandler.handle(
                            SettingsCategoryScreenAction.SaveString(
                                item,
                                value
                            )
                        )
                    },
                    { item: SettingsItem.Detail.IntItem, value: Int? ->
                        actionHandler.handle(
                            SettingsCategoryScreenAction.SaveInt(
                                item,
                                value
                            )
                        )
                    },
                    { item: SettingsItem.Detail.FloatItem, value: Float? ->
                        actionHandler.handle(
                            SettingsCategoryScreenAction.SaveFloat(
                                item,
                                value
                            )
                        )
                    }
                )
            }

            is SettingsCategoryScreenEvent.BottomSheet.ShowSettingHint -> {
                // Not suspending: the hint sheet is launched separately, so handle returns before
                // it appears.
                showSettingsHintBottomSheet(event.item)
            }

            is SettingsCategoryScreenEvent.BottomSheet.ShowChangeSettingsList<*> -> {
                // ListItem<*> is passed into the generic helper, which captures the element type
                // so the item and selection stay typed together.
                showSelectFromFlowListBottomSheet(actionHandler, event.item)
            }

            is SettingsCategoryScreenEvent.BottomSheet.ShowChangeSettingsMultiList<*> -> {
                showMultiSelectFromFlowListBottomSheet(actionHandler, event.item)
            }

            is SettingsCategoryScreenEvent.BottomSheet.ShowSounds -> {
                showSoundsBottomSheet(event.item, actionHandler)
            }

            is SettingsCategoryScreenEvent.BottomSheet.ShowRemapKey -> {
                showRemapKeyBottomSheet(event.item, actionHandler)
            }

            is SettingsCategoryScreenEvent.BottomSheet.ShowRfidDevices -> {
                showRfidDevices(actionHandler, event.selectedDeviceName, event.devices)
            }

            else -> Unit
        }
    }

    /**
     * Receives only the two arguments. The five-argument call inside does not fit this member, so
     * it resolves to the imported sheet function of the same name.
     */
    private suspend fun <T> showSelectFromFlowListBottomSheet(
        actionHandler: SettingsCategoryActionHandler,
        item: SettingsItem.Detail.ListItem<T>,
    ) {
        // The first lambda argument is ignored. The selection and its position are saved together
        // with the original item.
        showSelectFromFlowListBottomSheet(
            resourcesProvider,
            bottomSheetState,
            coroutineScope,
            item,
            { _, selectedItem, position ->
                actionHandler.handle(
                    SettingsCategoryScreenAction.SaveList(
                        item,
                        selectedItem,
                        position
                    )
                )
            }
        )
    }

    /**
     * Works the same way as the single-select helper, but with a MultiSelectListItem and a set of
     * selected positions.
     */
    private suspend fun <T> showMultiSelectFromFlowListBottomSheet(
        actionHandler: SettingsCategoryActionHandler,
        item: SettingsItem.Detail.MultiSelectListItem<T>,
    ) {
        // The ignored first argument mirrors the single-select callback. The selection and every
        // chosen position go into one SaveMultiList action.
        showMultiSelectFromFlowListBottomSheet(
            resourcesProvider,
            bottomSheetState,
            coroutineScope,
            item,
            { _, selectedItem, positions ->
                actionHandler.handle(
                    SettingsCategoryScreenAction.SaveMultiList(item, selectedItem, positions)
                )
            }
        )
    }

    // No bottom sheet is shown for RFID devices.
    private suspend fun showRfidDevices(
        actionHandler: SettingsCategoryActionHandler,
        selectedDeviceName: String?,
        devices: List<BluetoothDevice>,
    ) {
    }

    private suspend fun showSoundsBottomSheet(
        item: SettingsItem.Detail.ListItem<String>,
        actionHandler: SettingsCategoryActionHandler
    ) {
        // The sounds sheet is built from screenState and screenComponent as well, so it can read
        // screen state that the generic list sheets do not see.
        bottomSheetState.show(
            content = AppBottomSheetState.Content.Custom(
                content = getSoundsBottomSheet(
                    screenState,
                    screenComponent,
                    resourcesProvider,
                    item,
                    { selectedItem: String, position: Int ->
                        coroutineScope.launch {
                            // Hiding comes first, so the sheet is already closing when the save
                            // action runs.
                            bottomSheetState.hide()
                            // Clears the sounds state after the hide and before the save, so the
                            // sheet's sound state does not survive into the next opening.
                            screenState.updateSoundsState(null)
                            // Saved as a SaveList, the same action the generic single-select sheet
                            // produces for a ListItem.
                            actionHandler.handle(
                                SettingsCategoryScreenAction.SaveList(
                                    item,
                                    selectedItem,
                                    position
                                )
                            )
                        }
                    }
                )
            )
        )
    }

    private suspend fun showRemapKeyBottomSheet(
        item: SettingsItem.Detail.IntItem,
        actionHandler: SettingsCategoryActionHandler
    ) {
        // The remap sheet gets only the item and a callback, and it reports the chosen key as an
        // Int key code.
        bottomSheetState.show(
            content = AppBottomSheetState.Content.Custom(
                content = getRemapingKeysBottomSheet(
                    item,
                    { keyCode: Int ->
                        coroutineScope.launch {
                            bottomSheetState.hide()
                            // The key code is stored through the same SaveInt action that an Int
                            // edit in the generic settings sheet uses.
                            actionHandler.handle(SettingsCategoryScreenAction.SaveInt(item, keyCode))
                        }
                    }
                )
            )
        )
    }

    private fun showSettingsHintBottomSheet(
        item: SettingsItem
    ) {
        // An item without a hint returns here, so no coroutine is launched and no sheet is shown.
        val hint = item.hint ?: return
        // This is a plain function, so showing the sheet, which suspends, must run in a new
        // coroutine on coroutineScope.
        coroutineScope.launch {
            // The hint is captured as non-null before the launch, so the content lambda does not
            // read item.hint again.
            bottomSheetState.show(
                content = AppBottomSheetState.Content.Custom(
                    content = { HintContent(item.title, hint) }
                )
            )
        }
    }
}
