/*
 * Shows an editable integer value in a bottom sheet. It builds the optional commit, neutral and
 * dismiss buttons, and it routes key navigation to the same actions. It keeps the positive button
 * in step with the sheet's data state. Drawing and editing go to another EditValueBottomSheet
 * overload, whose bottom slot holds the question and the buttons.
 */
package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.galnodex.component.theme.LocalKeyCodes
import com.galnodex.component.ui.element.button.BottomSheetButtonsOrientation
import com.galnodex.component.utils.KeyboardCorrector
import com.galnodex.component.utils.Validator

/**
 * The default keyConfig reads LocalKeyCodes.current, so that default is resolved during
 * composition.
 */
@Composable
fun EditValueBottomSheet(
    dataState: MutableState<BottomSheetData> = rememberBottomSheetData(
        BottomSheetDataState.SUCCESS
    ),
    isShowKeyboard: Boolean,
    valueState: MutableState<Int>,
    title: String,
    step: Int = 1,
    minValue: Int = 0,
    maxValue: Int = Int.MAX_VALUE,
    question: String? = null,
    buttonsOrientation: BottomSheetButtonsOrientation = BottomSheetButtonsOrientation.AUTO,
    commitButton: BottomSheetButtonData? = null,
    dismissButton: BottomSheetButtonData? = null,
    neutralButton: BottomSheetButtonData? = null,
    onCommit: ((EditValueBottomSheetResult<Int>) -> Unit)? = null,
    onDismiss: (() -> Unit)? = null,
    onNeutral: (() -> Unit)? = null,
    validators: List<Validator<Int>>? = null,
    keyboardCorrector: KeyboardCorrector,
    needListenKeys: Boolean = true,
    keyConfig: BottomSheetKeyConfig = BottomSheetKeyConfig.default(
        needListenKeys,
        LocalKeyCodes.current
    ),
) {
    // The value is committed only while the sheet data is in the SUCCESS state.
    val onCommitClick = remember(onCommit) {
        { value: Int ->
            if (dataState.value.state == BottomSheetDataState.SUCCESS) {
                // If onCommit is null, a click in the SUCCESS state does nothing.
                onCommit?.invoke(EditValueBottomSheetResult(value))
            }
        }
    }

    // The buttons are rebuilt whenever any callback or any button data changes. They are added in
    // the order commit, neutral, dismiss, and a null data entry leaves its button out, so passing
    // all three as null gives an empty list.
    val buttons = remember(
        onDismiss,
        onCommit,
        onNeutral,
        commitButton,
        dismissButton,
        neutralButton
    ) {
        BottomSheetButtons(
            list = buildList {
                // valueState.value is read at click time rather than build time, so the latest
                // edited value is the one committed.
                commitButton?.let { add(BottomSheetButton(it) { onCommitClick(valueState.value) }) }
                neutralButton?.let { add(BottomSheetButton(it) { onNeutral?.invoke() }) }
                dismissButton?.let { add(BottomSheetButton(it) { onDismiss?.invoke() }) }
            },
            orientation = buttonsOrientation,
        )
    }

    // Key-driven commits go through onCommitClick too, so they obey the same state check as the
    // button.
    val onCommitAction = remember(onCommitClick, valueState) {
        { onCommitClick(valueState.value) }
    }
    val onDismissAction: () -> Unit = remember(onDismiss) {
        { onDismiss?.invoke() }
    }
    val onNeutralAction: () -> Unit = remember(onNeutral) {
        { onNeutral?.invoke() }
    }

    ListenKeyNavigation(
        keyConfig,
        buttons,
        onCommitAction,
        onDismissAction,
        onNeutralAction,
    )

    // The positive button is disabled while the sheet data is in the ERROR state.
    LaunchedEffect(dataState.value.state) {
        // Any state other than ERROR, SUCCESS included, enables the button again.
        buttons.positiveEnabled = dataState.value.state != BottomSheetDataState.ERROR
    }

    // The overload gets onCommitClick, so its own commit path keeps the same state check.
    EditValueBottomSheet(
        title,
        isShowKeyboard,
        valueState,
        dataState,
        step,
        onCommitClick,
        validators,
        keyboardCorrector,
        {
            BottomContentSheet(question, buttons.list, buttons.orientation)
        },
    )
}
