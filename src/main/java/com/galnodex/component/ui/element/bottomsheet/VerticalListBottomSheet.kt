/*
 * Shows a bottom sheet listing values with optional search, validation and up to three action
 * buttons, and maps hardware keys to the same actions. On commit, the index held in
 * selectedValueState is read at that moment, looked up in the latest values list, and both are
 * passed to onCommit. The button set is remembered against the callbacks and button data. Its
 * positive button is disabled while dataState reports ERROR.
 */
package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import com.galnodex.component.theme.LocalKeyCodes
import com.galnodex.component.ui.element.button.BottomSheetButtonsOrientation
import com.galnodex.component.utils.Validator

/**
 * List sheet with optional commit, dismiss and neutral buttons and hardware key navigation.
 */
@Composable
fun <T> VerticalListBottomSheet(
    dataState: MutableState<BottomSheetData> = rememberBottomSheetData(BottomSheetDataState.SUCCESS),
    scrollState: LazyListState = rememberLazyListState(),
    selectedValueState: MutableState<Int?>? = null,
    isItemsClickable: Boolean = true,
    isHasSearch: Boolean = true,
    title: String,
    values: List<T>,
    canBeEmpty: Boolean = false,
    textItem: (Int, T) -> String,
    onSelect: ((Int, T) -> Unit)? = null,
    question: String? = null,
    validators: List<Validator<T>>? = null,
    buttonsOrientation: BottomSheetButtonsOrientation = BottomSheetButtonsOrientation.AUTO,
    commitButton: BottomSheetButtonData? = null,
    dismissButton: BottomSheetButtonData? = null,
    neutralButton: BottomSheetButtonData? = null,
    onCommit: ((ListBottomSheetResult<T>) -> Unit)? = null,
    onDismiss: (() -> Unit)? = null,
    onNeutral: (() -> Unit)? = null,
    needListenKeys: Boolean = true,
    keyConfig: BottomSheetKeyConfig = BottomSheetKeyConfig.default(needListenKeys, LocalKeyCodes.current),
    content: (@Composable () -> Unit)? = null,
    topContent: (@Composable () -> Unit)? = null,
) {
    // Resolves the selected index to its value and reports it
    val currentValues = rememberUpdatedState(values)
    // The lambda is remembered only against onCommit, but it reads values through
    // rememberUpdatedState, so lookups always use the newest list. With a two-item list, index 2
    // yields a result of index 2 and a null value, and a null index yields null for both.
    val commit: (Int?) -> Unit = remember(onCommit) {
        { index ->
            onCommit?.invoke(ListBottomSheetResult(index, index?.let { currentValues.value.getOrNull(it) }))
        }
    }

    // Buttons are added in the order commit, neutral, dismiss, and any button whose data is null
    // is left out.
    val buttons = remember(onCommit, onDismiss, onNeutral, commitButton, dismissButton, neutralButton) {
        BottomSheetButtons(
            buildList {
                if (commitButton != null) {
                    // The selection is read when the button is clicked, not when it is built.
                    // Without a selection state, null is committed.
                    add(BottomSheetButton(commitButton) { commit(selectedValueState?.value) })
                }
                if (neutralButton != null) {
                    add(BottomSheetButton(neutralButton) { onNeutral?.invoke() })
                }
                if (dismissButton != null) {
                    add(BottomSheetButton(dismissButton) { onDismiss?.invoke() })
                }
            },
            buttonsOrientation
        )
    }

    // This re-runs on every state change. ERROR disables the positive button and any other state
    // enables it.
    LaunchedEffect(dataState.value.state) {
        buttons.setPositiveEnabled(dataState.value.state != BottomSheetDataState.ERROR)
    }

    // Keys trigger the same commit, dismiss and neutral actions as the buttons.
    ListenKeyNavigation(
        keyConfig,
        buttons,
        remember(commit, selectedValueState) { { commit(selectedValueState?.value) } },
        remember(onDismiss) { { onDismiss?.invoke() } },
        remember(onNeutral) { { onNeutral?.invoke() } }
    )

    VerticalListBottomSheetContent(
        scrollState,
        dataState,
        selectedValueState,
        isItemsClickable,
        isHasSearch,
        title,
        values,
        canBeEmpty,
        validators,
        onSelect,
        textItem,
        content,
        topContent
    ) {
        // The question and button row fill the content's bottom slot.
        BottomContentSheet(question, buttons.list, buttons.orientation)
    }
}
