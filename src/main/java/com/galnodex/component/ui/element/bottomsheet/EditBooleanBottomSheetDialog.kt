package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.galnodex.component.theme.LocalKeyCodes
import com.galnodex.component.ui.element.button.BottomSheetButtonsOrientation

////////////////////////////////////////////////////////////////////////////////////////////////
// Bool type dialog
/**
 * Show modal bottom sheet with bool type editor, scrim and defined state
 * @param dataState The dialog data state.
 * @param valueState MutableState with the value.
 * @param title The Dialog title.
 * @param question The question text.
 * @param buttonsOrientation The buttons orientation.
 * @param commitButton The commit button config.
 * @param dismissButton The cancel button config.
 * @param neutralButton The neutral button config.
 * @param onCommit The commit button callback.
 * @param onDismiss The dismiss button callback.
 * @param onNeutral The neutral button callback.
 * @param onValueChanged The editor value changed callback.
 * @param needListenKeys To add a key listener for the dialog.
 * @param keyConfig Keys to handle the buttons with.
 */
@Composable
fun EditBooleanBottomSheet(
    dataState: MutableState<BottomSheetData> = rememberBottomSheetData(BottomSheetDataState.SUCCESS),
    valueState: MutableState<Boolean>,
    title: String,
    question: String? = null,
    buttonsOrientation: BottomSheetButtonsOrientation = BottomSheetButtonsOrientation.AUTO,
    commitButton: BottomSheetButtonData? = null,
    dismissButton: BottomSheetButtonData? = null,
    neutralButton: BottomSheetButtonData? = null,
    onCommit: ((EditValueBottomSheetResult<Boolean>) -> Unit)? = null,
    onDismiss: (() -> Unit)? = null,
    onNeutral: (() -> Unit)? = null,
    onValueChanged: ((Boolean) -> Boolean)? = null,
    needListenKeys: Boolean = true,
    keyConfig: BottomSheetKeyConfig = BottomSheetKeyConfig.default(needListenKeys, LocalKeyCodes.current),
) {
    // Commit func
    val commit = remember(onCommit) {
        { value: Boolean ->
            onCommit?.invoke(EditValueBottomSheetResult(value))
        }
    }
    // Collect buttons
    val buttons = remember(
        onNeutral, onCommit, onDismiss,
        commitButton, dismissButton, neutralButton
    ) {
        // Buttons are listed in a fixed order: commit, neutral, dismiss. A button appears only
        // when its config is non-null. With a null callback it still shows but does nothing on
        // click.
        val sheetButtons = buildList {
            if (commitButton !== null) {
                // The click reads valueState.value at that moment, so the current value is
                // committed, not the one present when this list was remembered.
                add(
                    BottomSheetButton(commitButton) { commit(valueState.value) }
                )
            }
            if (neutralButton !== null) {
                add(
                    BottomSheetButton(neutralButton) { onNeutral?.invoke() }
                )
            }
            if (dismissButton !== null) {
                add(
                    BottomSheetButton(dismissButton) { onDismiss?.invoke() }
                )
            }
        }
        BottomSheetButtons(list = sheetButtons, orientation = buttonsOrientation)
    }

    // Disable the positive button while the data is in error state
    LaunchedEffect(dataState.value.state) {
        // This re-runs only when the state changes. Every state except ERROR re-enables the
        // positive button.
        buttons.setPositiveEnabled(dataState.value.state != BottomSheetDataState.ERROR)
    }

    // This is keyed on valueState as well as commit, so a key press commits the current value of
    // the state passed now.
    val commitAction = remember(commit, valueState) {
        {
            commit(valueState.value)
        }
    }
    // Remembering keeps the same lambda across recompositions until onDismiss changes, so
    // ListenKeyNavigation gets a stable callback.
    val dismissAction = remember(onDismiss) {
        { onDismiss?.invoke() }
    }
    val neutralAction = remember(onNeutral) {
        { onNeutral?.invoke() }
    }
    // Listen keys
    ListenKeyNavigation(
        config = keyConfig,
        buttons = buttons,
        onCommit = commitAction,
        onDismiss = dismissAction,
        onNeutral = neutralAction
    )
    // The buttons are drawn inside the sheet content, so the key handler and the visible buttons
    // share one BottomSheetButtons instance.
    EditBooleanBottomSheet(
        title = title,
        valueState = valueState,
        dataState = dataState,
        onValueChangeCallback = onValueChanged,
        bottomContent = { BottomContentSheet(question, buttons.list, buttons.orientation) }
    )
}
