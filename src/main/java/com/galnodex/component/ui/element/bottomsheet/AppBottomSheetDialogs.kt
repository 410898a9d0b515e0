/*
 * Shows a multi-select list bottom sheet and wires its buttons, key handling and commit result
 * together. Selected positions live in the caller's SnapshotStateList, and on commit they are
 * mapped back onto values and passed to onCommit with the full list. One button set is built per
 * change of its inputs. Its positive button is enabled from the sheet's data state, and the same
 * set feeds both key navigation and the bottom area of the content.
 */
package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.galnodex.component.theme.LocalKeyCodes
import com.galnodex.component.ui.element.button.BottomSheetButtonsOrientation
import com.galnodex.component.utils.Validator

@Composable
fun <T> MultiFlowListBottomSheet(
    state: MutableState<BottomSheetData> = rememberBottomSheetData(BottomSheetDataState.SUCCESS),
    scrollState: ScrollState = rememberScrollState(),
    selectedValueState: SnapshotStateList<Int>?,
    isHasSearch: Boolean = true,
    title: String,
    values: List<T>,
    textItem: (index: Int, item: T) -> String,
    onSelect: ((index: Int, item: T) -> Unit)? = null,
    question: String? = null,
    validators: List<Validator<T>>? = null,
    buttonsOrientation: BottomSheetButtonsOrientation,
    commitButton: BottomSheetButtonData? = null,
    dismissButton: BottomSheetButtonData? = null,
    neutralButton: BottomSheetButtonData? = null,
    onCommit: ((MultiFlowListBottomSheetResult<T>) -> Unit)? = null,
    onDismiss: (() -> Unit)? = null,
    onNeutral: (() -> Unit)? = null,
    needListenKeys: Boolean = true,
    keyConfig: BottomSheetKeyConfig = BottomSheetKeyConfig.default(
        needListenKeys,
        LocalKeyCodes.current
    ),
    topContent: (@Composable () -> Unit)? = null,
    content: (@Composable () -> Unit)? = null
) {
    // Reads the selection only when invoked, so the result reflects the list at commit time.
    // Indices map into values: selection [0, 2] over ["a", "b", "c"] gives items ["a", "c"]. A
    // null state gives null indices and items.
    val onCommitAction: () -> Unit = remember(onCommit, selectedValueState, values) { {
        onCommit?.invoke(
            MultiFlowListBottomSheetResult(
                selectedValueState?.toList(),
                selectedValueState?.map { values[it] },
                values
            )
        )
    } }

    val buttons = remember(onCommitAction, commitButton, neutralButton, dismissButton, onNeutral, onDismiss, buttonsOrientation) {
        BottomSheetButtons.Builder().apply {
            // Neutral and dismiss buttons are added only inside this block, so without a commit
            // button the sheet has no buttons at all.
            commitButton?.let {
                button(it, onCommitAction)
                neutralButton?.let { button(it) { onNeutral?.invoke() } }
                dismissButton?.let { button(it) { onDismiss?.invoke() } }
            }
        }.orientation(buttonsOrientation).build()
    }

    // Reruns whenever the data state changes, disabling the positive button while it is ERROR.
    LaunchedEffect(buttons, state.value.state) {
        buttons.setPositiveEnabled(state.value.state != BottomSheetDataState.ERROR)
    }

    // Goes through the built buttons rather than onCommit, so keys trigger whatever the positive
    // button holds. It is recreated on every composition.
    val positiveAction: () -> Unit = { buttons.positive()?.onClick?.invoke() }
    val onDismissAction = remember(onDismiss) { { onDismiss?.invoke() } }
    val onNeutralAction = remember(onNeutral) { { onNeutral?.invoke() } }

    ListenKeyNavigation(keyConfig, buttons, positiveAction, onDismissAction, onNeutralAction)

    //Content
    FlowMultiListBottomSheetContent(
        scrollState = scrollState,
        dataState = state,
        selectedItemPositionState = selectedValueState,
        isHasSearch = isHasSearch,
        title = title,
        values = values,
        validators = validators,
        onSelect = onSelect,
        textItem = textItem,
        content = content,
        topContent = topContent
    ) {
        BottomContentSheet(question, buttons.list, buttons.orientation)
    }
}
