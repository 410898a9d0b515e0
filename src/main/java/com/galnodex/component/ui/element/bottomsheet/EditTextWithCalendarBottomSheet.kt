/*
 * Shows a date-entry bottom sheet: a text field configured by mask, dateRange and validators, with
 * a question and up to three buttons below it. The caller owns valueState and dataState. The sheet
 * reads the text from valueState whenever a commit fires, and it reads dataState's state to enable
 * or disable the positive button. A commit can come from the commit button, from a key handled by
 * ListenKeyNavigation, or from the content's own onCommit. All three go through one wrapper that
 * hands the text to onCommit as an EditValueBottomSheetResult.
 */
package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.text.input.KeyboardType
import com.galnodex.component.theme.LocalKeyCodes
import com.galnodex.component.ui.element.button.BottomSheetButtonsOrientation
import com.galnodex.component.utils.Validator
import java.util.Date
import kotlin.ranges.ClosedRange

/**
 * Bottom sheet with edit text with calendar field and commit, neutral and dismiss buttons
 */
@Composable
fun EditTextWithCalendarBottomSheet(
    scrollState: ScrollableState = rememberScrollState(),
    title: String,
    placeholder: String? = null,
    isShowKeyboard: Boolean,
    dataState: MutableState<BottomSheetData>,
    keyboardType: KeyboardType = KeyboardType.Text,
    singleLine: Boolean = false,
    maxLines: Int = Int.MAX_VALUE,
    onValueChangeCallback: ((String) -> String)? = null,
    valueState: MutableState<String>,
    mask: String,
    question: String?,
    dateRange: ClosedRange<Date>,
    validators: List<Validator<String>>? = null,
    buttonsOrientation: BottomSheetButtonsOrientation = BottomSheetButtonsOrientation.AUTO,
    commitButton: BottomSheetButtonData? = null,
    dismissButton: BottomSheetButtonData? = null,
    neutralButton: BottomSheetButtonData? = null,
    onCommit: ((EditValueBottomSheetResult<String>) -> Unit)? = null,
    onDismiss: (() -> Unit)? = null,
    onNeutral: (() -> Unit)? = null,
    needListenKeys: Boolean = true,
    keyConfig: BottomSheetKeyConfig = BottomSheetKeyConfig.default(
        needListenKeys = needListenKeys,
        keyCodes = LocalKeyCodes.current
    ),
    content: (@Composable () -> Unit)? = null
) {
    // Shared by the commit button, the commit key and the content, so each reports the value the
    // same way; when onCommit is null, a commit does nothing.
    val commit: (String) -> Unit = { value ->
        onCommit?.invoke(EditValueBottomSheetResult(value))
    }

    // Rebuilt only when a callback or a button's data changes. valueState is not among the keys
    // because the click lambdas read valueState.value when invoked, so typing does not recreate
    // the buttons, yet the latest text is still committed.
    val buttons = remember(
        onCommit,
        onDismiss,
        onNeutral,
        commitButton,
        dismissButton,
        neutralButton
    ) {
        // Buttons are listed as commit, neutral, dismiss, and null button data leaves that entry
        // out; passing only dismissButton gives a one-item list.
        BottomSheetButtons(
            buildList {
                commitButton?.let { button ->
                    add(
                        BottomSheetButton(button) {
                            commit(valueState.value)
                        }
                    )
                }
                neutralButton?.let { button ->
                    add(
                        BottomSheetButton(button) {
                            onNeutral?.invoke()
                        }
                    )
                }
                dismissButton?.let { button ->
                    add(
                        BottomSheetButton(button) {
                            onDismiss?.invoke()
                        }
                    )
                }
            }, buttonsOrientation
        )
    }

    // Key handling gets the same buttons object, so key presses reach the same callbacks as taps.
    ListenKeyNavigation(
        config = keyConfig, buttons = buttons,
        onCommit = { commit(valueState.value) },
        onDismiss = { onDismiss?.invoke() },
        onNeutral = { onNeutral?.invoke() }
    )

    // Runs again each time the state changes, so moving to ERROR disables the positive button and
    // any other state enables it again.
    LaunchedEffect(dataState.value.state) {
        val enabled = dataState.value.state != BottomSheetDataState.ERROR
        buttons.setPositiveEnabled(enabled)
    }

    // The question and the remembered buttons go in bottomContent, and commit is passed so that
    // the field's own commit action also reports through onCommit.
    EditTextWithCalendarBottomSheetContent(
        scrollState = scrollState,
        title = title,
        placeholder = placeholder,
        isShowKeyboard = isShowKeyboard,
        dataState = dataState,
        keyboardType = keyboardType,
        singleLine = singleLine,
        maxLines = maxLines,
        onValueChangeCallback = onValueChangeCallback,
        onCommit = commit,
        textState = valueState,
        mask = mask,
        dateRange = dateRange,
        validators = validators,
        bottomContent = {
            BottomContentSheet(
                question = question,
                buttons = buttons.list,
                buttonsOrientation = buttons.orientation
            )
        },
        content = content
    )
}
