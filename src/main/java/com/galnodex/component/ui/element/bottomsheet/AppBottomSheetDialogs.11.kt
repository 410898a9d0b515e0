package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.galnodex.component.theme.LocalKeyCodes
import com.galnodex.component.ui.element.button.BottomSheetButtonsOrientation
import com.galnodex.component.utils.Validator

typealias EditValueBottomSheetError = BottomSheetError

typealias EditValueBottomSheetErrorList = BottomSheetErrorList

@Composable
fun HoldKeysDownBottomSheet(dataState: MutableState<BottomSheetData>, onDismiss: () -> Unit) {
    BottomSheetShow(dataState, default = { HoldKeysDownContent(onDismiss) })
}

@Composable
fun EditValueWithSliderBottomSheet(
    title: String,
    editValueConfigContent: (@Composable () -> Unit)? = null,
    question: StringValue? = null,
    dataState: MutableState<BottomSheetData> = rememberBottomSheetData(),
    value: Int,
    minValue: Int,
    maxValue: Int,
    step: Int = 1,
    validators: List<Validator<Int>>? = null,
    commitButton: BottomSheetButtonData? = null,
    dismissButton: BottomSheetButtonData? = null,
    neutralButton: BottomSheetButtonData? = null,
    orientation: BottomSheetButtonsOrientation = BottomSheetButtonsOrientation.AUTO,
    onCommit: ((EditValueBottomSheetResult<Int>) -> Unit)? = null,
    onDismiss: (() -> Unit)? = null,
    onNeutral: (() -> Unit)? = null,
) {
    // Keyed on value so a new value from the caller resets the edited state, while recompositions
    // with the same value keep the user's edit.
    val valueState = remember(value) { mutableStateOf(value) }

    EditValueWithSliderBottomSheet(
        title = title,
        isShowKeyboard = editValueConfigContent == null,
        valueState = valueState,
        minValue = minValue,
        maxValue = maxValue,
        step = step,
        question = question?.let { str.of(it) },
        dataState = dataState,
        validators = validators,
        commitButton = commitButton,
        dismissButton = dismissButton,
        neutralButton = neutralButton,
        buttonsOrientation = orientation,
        onCommit = onCommit,
        onDismiss = onDismiss,
        onNeutral = onNeutral,
    )
}

@Composable
fun EditValueWithSliderBottomSheet(
    dataState: MutableState<BottomSheetData> = rememberBottomSheetData(BottomSheetDataState.SUCCESS),
    isShowKeyboard: Boolean,
    valueState: MutableState<Int>,
    title: String,
    step: Int = 1,
    minValue: Int,
    maxValue: Int,
    question: String? = null,
    validators: List<Validator<Int>>? = null,
    buttonsOrientation: BottomSheetButtonsOrientation = BottomSheetButtonsOrientation.AUTO,
    commitButton: BottomSheetButtonData? = null,
    dismissButton: BottomSheetButtonData? = null,
    neutralButton: BottomSheetButtonData? = null,
    onCommit: ((EditValueBottomSheetResult<Int>) -> Unit)? = null,
    onDismiss: (() -> Unit)? = null,
    onNeutral: (() -> Unit)? = null,
    needListenKeys: Boolean = true,
    keyConfig: BottomSheetKeyConfig = BottomSheetKeyConfig.default(
        needListen = needListenKeys,
        keyConfig = LocalKeyCodes.current
    ),
) {
    // Does nothing when onCommit is null; otherwise wraps the value in EditValueBottomSheetResult.
    val commit: (Int) -> Unit = remember(onCommit) { { value -> onCommit?.invoke(EditValueBottomSheetResult(value)) } }

    val buttons = remember(onCommit, onDismiss, onNeutral, commitButton, dismissButton, neutralButton) {
        // Buttons keep the order commit, neutral, dismiss; any button whose data is null is left
        // out.
        BottomSheetButtons(
            list = listOfNotNull(
                commitButton?.let { BottomSheetButton(commitButton) { commit(valueState.value) } },
                neutralButton?.let { BottomSheetButton(neutralButton) { onNeutral?.invoke() } },
                dismissButton?.let { BottomSheetButton(dismissButton) { onDismiss?.invoke() } },
            ),
            orientation = buttonsOrientation
        )
    }

    val onCommitClick = remember(commit, valueState) { { commit(valueState.value) } }
    val onDismissClick = remember(onDismiss) { { onDismiss?.invoke() } }
    val onNeutralClick = remember(onNeutral) { { onNeutral?.invoke() } }

    // Key presses go to the same commit, dismiss and neutral actions as the buttons, with commit
    // also reading the current value.
    ListenKeyNavigation(keyConfig, buttons, onCommitClick, onDismissClick, onNeutralClick)

    // Re-runs on every data state change, so the positive button is disabled while the state is
    // ERROR and enabled again once it leaves ERROR.
    LaunchedEffect(dataState.value.state) {
        buttons.positiveEnabled = dataState.value.state != BottomSheetDataState.ERROR
    }

    EditValueWithSliderBottomSheet(
        title = title,
        isShowKeyboard = isShowKeyboard,
        valueState = valueState,
        dataState = dataState,
        minValue = minValue,
        maxValue = maxValue,
        step = step,
        onDismiss = commit,
        validators = validators,
        bottomContent = { BottomContentSheet(question, buttons.list, buttons.orientation) }
    )
}
