/*
 * Shows a bottom sheet with a grid of chips for picking one value from a list. It wraps
 * GridListChipBottomSheetContent and adds commit, neutral and dismiss buttons plus key navigation.
 * The selected index lives in selectedValueState, which both the grid content and the commit path
 * share. On commit, that index is paired with the matching entry of the latest values list and
 * passed to onCommit. The buttons follow the data state and are drawn beneath any bottom content
 * the caller supplies.
 */
package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import com.galnodex.component.theme.LocalKeyCodes
import com.galnodex.component.ui.element.button.BottomSheetButtonsOrientation
import com.galnodex.component.utils.Validator

@Composable
fun <T> ChipGridListBottomSheet(
    state: MutableState<BottomSheetData> = rememberBottomSheetData(BottomSheetDataState.SUCCESS),
    scrollState: LazyGridState = rememberLazyGridState(),
    selectedValueState: MutableState<Int?>? = null,
    isItemsClickable: Boolean = true,
    title: String,
    columnCount: Int,
    values: List<T>,
    canBeEmpty: Boolean = false,
    textItem: (index: Int, value: T) -> String,
    onSelect: ((index: Int, value: T) -> Unit)? = null,
    validators: List<Validator<T>>? = null,
    question: String? = null,
    buttonsOrientation: BottomSheetButtonsOrientation = BottomSheetButtonsOrientation.AUTO,
    commitButton: BottomSheetButtonData? = null,
    dismissButton: BottomSheetButtonData? = null,
    neutralButton: BottomSheetButtonData? = null,
    onCommit: ((ListBottomSheetResult<T>) -> Unit)? = null,
    onDismiss: (() -> Unit)? = null,
    onNeutral: (() -> Unit)? = null,
    needListenKeys: Boolean = true,
    keyConfig: BottomSheetKeyConfig = BottomSheetKeyConfig.default(needListenKeys, LocalKeyCodes.current),
    content: @Composable (() -> Unit)? = null,
    topContent: @Composable (() -> Unit)? = null,
    bottomContent: @Composable (() -> Unit)? = null,
) {
    // The commit lambda is remembered only against onCommit, so reading values through this
    // updated state gives it the newest list rather than the one from the first composition.
    val currentValues by rememberUpdatedState(values)

    // getOrNull keeps out-of-range picks from throwing. A null index, or index 5 with three
    // values, yields a null value while the index is still reported. With no onCommit, nothing is
    // sent.
    val onCommitSelectedItem = remember(onCommit) {
        { idx: Int? ->
            onCommit?.invoke(
                ListBottomSheetResult(
                    idx,
                    idx?.let { currentValues.getOrNull(it) }
                )
            )
        }
    }

    // The commit action reads selectedValueState.value only when it runs, so it sends the current
    // selection even though the buttons are not rebuilt on selection changes.
    val buttons = remember(
        onCommit,
        onDismiss,
        onNeutral,
        commitButton,
        dismissButton,
        neutralButton
    ) {
        // Buttons are added in the order commit, neutral, dismiss, and any whose data is null is
        // skipped.
        buildList {
            commitButton?.let { btn ->
                add(BottomSheetButton(btn) { onCommitSelectedItem(selectedValueState?.value) })
            }
            neutralButton?.let { btn ->
                add(BottomSheetButton(btn) { onNeutral?.invoke() })
            }
            dismissButton?.let { btn ->
                add(BottomSheetButton(btn) { onDismiss?.invoke() })
            }
        }.let {
            BottomSheetButtons(it, buttonsOrientation)
        }
    }

    // This runs again on every data-state change. The positive button is disabled only for ERROR,
    // so SUCCESS re-enables it.
    LaunchedEffect(state.value.state) {
        buttons.setPositiveEnabled(state.value.state != BottomSheetDataState.ERROR)
    }

    // The key handlers call the same actions as the buttons, so a commit key sends the same result
    // as a commit click.
    ListenKeyNavigation(
        keyConfig,
        buttons,
        { onCommitSelectedItem(selectedValueState?.value) },
        { onDismiss?.invoke() },
        { onNeutral?.invoke() }
    )

    GridListChipBottomSheetContent(
        dataState = state,
        scrollState = scrollState,
        selectedItemPositionState = selectedValueState,
        isItemsClickable = isItemsClickable,
        title = title,
        columnCount = columnCount,
        values = values,
        canBeEmpty = canBeEmpty,
        textItem = textItem,
        onSelect = onSelect,
        validators = validators,
        content = content,
        topContent = topContent,
        bottomContent = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The caller's bottom content sits above the question and buttons, in a column
                // aligned to the top and start.
                bottomContent?.invoke()
                BottomContentSheet(question, buttons.list, buttons.orientation)
            }
        }
    )
}
