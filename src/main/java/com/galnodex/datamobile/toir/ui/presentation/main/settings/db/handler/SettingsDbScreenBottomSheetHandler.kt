/*
 * Turns database-settings bottom-sheet events into sheets shown through the shared
 * AppBottomSheetState, and turns the user's answer into a SettingsDbScreenAction passed to the
 * given SettingsDbActionHandler. The clear sheet keeps its selected positions, select-all chip
 * state and clear button flag in Compose state created anew on each showing, so every opening
 * starts with nothing selected. The import and export sheets differ only in their texts and the
 * action they send. Each commit callback launches a coroutine in the injected scope that hides the
 * sheet and then forwards the action, because the sheet callbacks themselves cannot suspend.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.settings.db.handler

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.toMutableStateList

import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.theme.AppTheme
import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState
import com.galnodex.component.ui.element.bottomsheet.BottomSheetData
import com.galnodex.component.ui.element.bottomsheet.BottomSheetDataState
import com.galnodex.component.ui.element.bottomsheet.negativeBottomSheetButtonData
import com.galnodex.component.ui.element.bottomsheet.positiveBottomSheetButtonData
import com.galnodex.component.ui.element.chip.AppChip
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.domain.enums.ClearDatabaseElement
import com.galnodex.datamobile.toir.ui.presentation.main.settings.db.SettingsDbScreenAction
import com.galnodex.datamobile.toir.ui.presentation.main.settings.db.SettingsDbScreenEvent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * * Обработчик событий нижней панели [SettingsDbScreen]
 */
class SettingsDbScreenBottomSheetHandler(
    private val resourcesProvider: ResourcesProvider,
    private val bottomSheetState: AppBottomSheetState,
    private val coroutineScope: CoroutineScope
) {
    /**
     * * Обработчик событий нижней панели экрана Настройки БД
     */
    suspend fun handle(
        event: SettingsDbScreenEvent.BottomSheet,
        actionHandler: SettingsDbActionHandler
    ) {
        // Export and clear selection are awaited here through suspending calls, while import only
        // launches a coroutine, so handle returns before that sheet is shown.
        when (event) {
            is SettingsDbScreenEvent.BottomSheet.SelectElementsToClear -> showSelectDbElementsToClear(
                actionHandler
            )

            is SettingsDbScreenEvent.BottomSheet.ShowConfirmExportDb -> showCommitExportDb(
                actionHandler
            )

            is SettingsDbScreenEvent.BottomSheet.ShowConfirmImportDb -> showCommitImportDb(
                actionHandler
            )
        }
    }

    /**
     * Shows every ClearDatabaseElement entry as a multi-select list with a select-all chip above
     * it, and sends ClearDbElements with the chosen entries on commit.
     */
    private suspend fun showSelectDbElementsToClear(actionHandler: SettingsDbActionHandler) {
        val options = ClearDatabaseElement.entries
        // Holds positions in options, not elements; the sheet reads and changes it as
        // selectedValueState, and onCommit maps the positions back through options.
        val selectedIndexes = emptyList<Int>().toMutableStateList()
        // Checked state of the select-all chip; onSelect sets it true only when the count of
        // selected positions equals the number of entries.
        val isChecked = mutableStateOf(false)
        // Kept at SUCCESS because the entries are known up front; nothing in this method changes
        // it.
        val bottomSheetData = mutableStateOf<BottomSheetData>(
            BottomSheetData(BottomSheetDataState.SUCCESS)
        )
        // The clear button is enabled while something is selected, so it follows each change of
        // the selection.
        val commitButton = positiveBottomSheetButtonData(
            text = resourcesProvider.getString(R.string.action_do_clear),
            isEnabled = selectedIndexes.isNotEmpty()
        )
        // onSelect recomputes the chip and the button from the current size of selectedIndexes:
        // with four entries, selecting all four checks the chip, and deselecting one unchecks it
        // while the button stays enabled until none remain. The chip's onClick clears the list,
        // refills it with positions 0 to size minus one when turned on, leaves it empty when
        // turned off, then updates the button.
        bottomSheetState.show(
            content = AppBottomSheetState.Content.MultiSelectFromFlowList<ClearDatabaseElement>(
                dataState = bottomSheetData,
                selectedValueState = selectedIndexes,
                title = resourcesProvider.getString(R.string.title_settings_service_db_clear_db),
                values = options,
                onSelect = { position, _ ->
                    isChecked.value = options.size == selectedIndexes.size
                    commitButton.isEnabled.value = selectedIndexes.isNotEmpty()
                },
                commitButton = commitButton,
                textItem = { _, label ->
                    label.stringValue(resourcesProvider)
                },
                onCommit = { result ->
                    coroutineScope.launch {
                        // The sheet closes before the clear action runs, in the same coroutine.
                        bottomSheetState.hide()
                        // Each selected position becomes its entry; a null selection stays null.
                        val list =
                            result.selectedIndexes?.map { options[it] }
                        // A null or empty selection sends nothing, so committing without choices
                        // has no effect.
                        if (list?.isNotEmpty() == true) {
                            actionHandler.handle(
                                SettingsDbScreenAction.ClearDbElements(
                                    elements = list
                                )
                            )
                        }
                    }
                },
                topContent = {
                    AppChip(
                        text = resourcesProvider.getString(R.string.action_settings_db_clear_select_all),
                        style = AppTheme.style.chip.checkable(
                            isChecked = isChecked.value,
                        ),
                        onClick = {
                            isChecked.value = !isChecked.value
                            selectedIndexes.clear()
                            if (isChecked.value)
                                options.forEachIndexed { index, element ->
                                    selectedIndexes.add(index)
                                }
                            commitButton.isEnabled.value = selectedIndexes.isNotEmpty()
                        },
                    )
                }
            )
        )
    }

    /**
     * Not suspending, unlike export: it returns the Job of a coroutine that shows the import
     * confirmation, so the caller does not wait for the sheet.
     */
    private fun showCommitImportDb(
        actionHandler: SettingsDbActionHandler
    ) = coroutineScope.launch {
        // Yes commits the import, while No only closes the sheet.
        bottomSheetState.show(
            AppBottomSheetState.Content.Commit(
                title = resourcesProvider.getString(R.string.dialog_settings_service_import_title),
                text = resourcesProvider.getString(R.string.dialog_settings_service_import_message),
                question = resourcesProvider.getString(R.string.dialog_settings_service_import_question),
                commitButton = positiveBottomSheetButtonData(
                    text = resourcesProvider.getString(R.string.action_yes),
                ),
                dismissButton = negativeBottomSheetButtonData(
                    text = resourcesProvider.getString(R.string.action_no),
                ),
                onCommit = {
                    coroutineScope.launch {
                        // ImportDb is dispatched only after hide returns, so the import never
                        // starts under an open sheet.
                        bottomSheetState.hide()
                        actionHandler.handle(SettingsDbScreenAction.ImportDb)
                    }
                },
                onDismiss = {
                    coroutineScope.launch {
                        // Dismissal sends no action.
                        bottomSheetState.hide()
                    }
                }
            )
        )
    }

    /**
     * Suspends in the caller's coroutine until show returns; otherwise it mirrors the import sheet
     * but sends ExportDb.
     */
    private suspend fun showCommitExportDb(
        actionHandler: SettingsDbActionHandler
    ) {
        bottomSheetState.show(
            AppBottomSheetState.Content.Commit(
                title = resourcesProvider.getString(R.string.dialog_settings_service_export_title),
                text = resourcesProvider.getString(R.string.dialog_settings_service_export_message),
                question = resourcesProvider.getString(R.string.dialog_settings_service_export_question),
                commitButton = positiveBottomSheetButtonData(
                    text = resourcesProvider.getString(R.string.action_yes),
                ),
                dismissButton = negativeBottomSheetButtonData(
                    text = resourcesProvider.getString(R.string.action_no),
                ),
                onCommit = {
                    coroutineScope.launch {
                        // Hide completes before ExportDb is handled.
                        bottomSheetState.hide()
                        actionHandler.handle(SettingsDbScreenAction.ExportDb)
                    }
                },
                onDismiss = {
                    coroutineScope.launch {
                        // Closing with No leaves the database untouched, since no action is sent.
                        bottomSheetState.hide()
                    }
                }
            )
        )
    }
}
