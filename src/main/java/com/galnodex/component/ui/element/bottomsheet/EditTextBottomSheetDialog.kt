/*
 * Shows a text-input bottom sheet and wires its buttons and hardware keys to the caller's
 * callbacks. The raw onCommit is wrapped into a commit function that puts the text in
 * EditValueBottomSheetResult. That function, onNeutral and onDismiss feed both the button list and
 * key navigation, so taps and keys trigger the same actions. Rendering goes to the lower-level
 * EditTextBottomSheet overload, with the question and buttons as its bottom content.
 */
package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.text.input.KeyboardType
import com.galnodex.component.theme.LocalKeyCodes
import com.galnodex.component.ui.element.button.BottomSheetButtonsOrientation
import com.galnodex.component.utils.Validator

/**
 * Bottom Sheet с полем ввода текста и кнопками подтверждения, отмены и нейтрального действия.
 */
@Composable
fun EditTextBottomSheet(
    dataState: MutableState<BottomSheetData> = rememberBottomSheetData(BottomSheetDataState.SUCCESS),
    isShowKeyboard: Boolean,
    valueState: MutableState<String>,
    title: String,
    placeholder: String? = null,
    question: String? = null,
    keyboardType: KeyboardType = KeyboardType.Text,
    singleLine: Boolean = false,
    maxLines: Int = Int.MAX_VALUE,
    maxLength: Int? = null,
    commitButton: BottomSheetButtonData? = null,
    dismissButton: BottomSheetButtonData? = null,
    neutralButton: BottomSheetButtonData? = null,
    onCommit: ((EditValueBottomSheetResult<String>) -> Unit)? = null,
    onDismiss: (() -> Unit)? = null,
    onNeutral: (() -> Unit)? = null,
    validators: List<Validator<String>>? = null,
    onValueChanged: ((String) -> String)? = null,
    isCanScan: Boolean = false,
    onScanByCameraClicked: (() -> Unit)? = null,
    needListenKeys: Boolean = true,
    keyConfig: BottomSheetKeyConfig = BottomSheetKeyConfig.default(needListenKeys, LocalKeyCodes.current),
    buttonsOrientation: BottomSheetButtonsOrientation = BottomSheetButtonsOrientation.AUTO,
    topContent: (@Composable () -> Unit)? = null,
) {
    // Remembered on onCommit so it keeps the same identity across recompositions; when onCommit is
    // null, committing does nothing.
    val commit: (String) -> Unit = remember(onCommit) {
        { value: String -> onCommit?.invoke(EditValueBottomSheetResult(value)) }
    }

    // Порядок кнопок: подтверждение, нейтральная, отмена
    val buttons = remember(onDismiss, onCommit, onNeutral, commitButton, dismissButton, neutralButton) {
        // The click lambdas read valueState.value when clicked, not when built, so the current
        // text is committed even though the list is rebuilt only when callbacks or button data
        // change.
        BottomSheetButtons(
            buildList {
                // A button is added only when its data is given. With just commit and dismiss
                // data, the list has two entries in that order.
                if (commitButton != null) {
                    add(BottomSheetButton(commitButton) { commit(valueState.value) })
                }
                if (neutralButton != null) {
                    // With neutralButton set but onNeutral null, the button is shown but clicking
                    // it does nothing.
                    add(BottomSheetButton(neutralButton) { onNeutral?.invoke() })
                }
                if (dismissButton != null) {
                    add(BottomSheetButton(dismissButton) { onDismiss?.invoke() })
                }
            },
            buttonsOrientation
        )
    }

    // Re-runs when the data state or the button set changes. The positive button is disabled for ERROR and
    // enabled for every other state.
    LaunchedEffect(dataState.value.state, buttons) {
        buttons.setPositiveEnabled(dataState.value.state != BottomSheetDataState.ERROR)
    }

    // The commit lambda reads valueState at call time, like the commit button, so a key press
    // submits the latest text.
    ListenKeyNavigation(
        keyConfig,
        buttons,
        remember(commit, valueState) { { commit(valueState.value) } },
        remember(onDismiss) { { onDismiss?.invoke() } },
        remember(onNeutral) { { onNeutral?.invoke() } },
    )

    // commit is also passed as the field's own onCommit, so submitting from the field yields the
    // same result as the commit button.
    EditTextBottomSheet(
        title = title,
        placeholder = placeholder,
        isShowKeyboard = isShowKeyboard,
        textState = valueState,
        dataState = dataState,
        keyboardType = keyboardType,
        singleLine = singleLine,
        maxLines = maxLines,
        maxLength = maxLength,
        onValueChangeCallback = onValueChanged,
        onCommit = commit,
        validators = validators,
        topContent = topContent,
        bottomContent = {
            BottomContentSheet(question, buttons.list, buttons.orientation)
        },
        isCanScan = isCanScan,
        onScanByCameraClicked = onScanByCameraClicked,
    )
}
