/*
 * Shows a bottom sheet for picking one item from a grid and reports the choice as an index plus
 * the matching item. The selected index lives in selectedValueState, which is read at the moment
 * of commit, whether that comes from the commit button or from a key. Commit, neutral and dismiss
 * buttons are built once per set of callbacks and button data, and the same handlers are shared
 * with keyboard navigation. Layout is handed to GridListBottomSheetContent, with the extra bottom
 * content and the button row placed in its bottom slot.
 */
package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import com.galnodex.component.bus.KeyCodes
import com.galnodex.component.theme.LocalKeyCodes
import com.galnodex.component.ui.element.button.BottomSheetButtonsOrientation
import com.galnodex.component.utils.Validator

//region List/Grid
/**
 * BottomSheet диалог выбора значения из списка в виде сетки
 */
@Composable
fun GridListBottomSheet(
    dataState: MutableState<BottomSheetData> = rememberBottomSheetData(BottomSheetDataState.SUCCESS),
    scrollState: LazyGridState = rememberLazyGridState(),
    selectedValueState: MutableState<Int?>,
    title: String,
    icon: (@Composable () -> Unit)? = null,
    columnCount: Int,
    values: List<BottomSheetGridItem>,
    onSelect: ((Int, BottomSheetGridItem) -> Unit)? = null,
    onDrawItem: (@Composable (Int, BottomSheetGridItem) -> BottomSheetGridItemDetails)? = null,
    question: String? = null,
    validators: List<Validator<BottomSheetGridItem>>? = null,
    buttonsOrientation: BottomSheetButtonsOrientation = BottomSheetButtonsOrientation.AUTO,
    commitButton: BottomSheetButtonData? = null,
    dismissButton: BottomSheetButtonData? = null,
    neutralButton: BottomSheetButtonData? = null,
    onCommit: ((ListBottomSheetResult<BottomSheetGridItem>) -> Unit)? = null,
    onDismiss: (() -> Unit)? = null,
    onNeutral: (() -> Unit)? = null,
    needListenKeys: Boolean = true,
    keyConfig: BottomSheetKeyConfig = BottomSheetKeyConfig.default(
        needListenKeys,
        LocalKeyCodes.current
    ),
    content: (@Composable () -> Unit)? = null,
    topContent: (@Composable () -> Unit)? = null,
    bottomContent: (@Composable () -> Unit)? = null
) {
    // Recreated only when onCommit changes. The values list is read at commit time, so the
    // result maps the index against the current list.
    val currentValues = rememberUpdatedState(values)
    // Builds the result from a nullable index. A null index gives null data, and an index past the
    // end also gives null data while keeping the index. For example, index 3 with three values
    // yields index 3 and data null.
    val onCommitInternal = remember(onCommit) {
        { index: Int? ->
            val result = ListBottomSheetResult(
                index = index,
                data = if (index == null) null else currentValues.value.getOrNull(index)
            )
            // With no onCommit, the result is built and then dropped.
            onCommit?.invoke(result)
        }
    }

    // The buttons are remembered, so they keep their handlers across recompositions until one of
    // these keys changes.
    val buttons = remember(
        onCommit, onDismiss, onNeutral,
        commitButton, dismissButton, neutralButton
    ) {
        // Only the button data that was supplied becomes a button, in the order commit, neutral,
        // dismiss.
        BottomSheetButtons(
            list = listOfNotNull(
                commitButton?.let {
                    // The selection is read on click rather than when the buttons are built, so
                    // the latest choice is committed.
                    BottomSheetButton(it) { onCommitInternal(selectedValueState.value) }
                },
                neutralButton?.let {
                    BottomSheetButton(it) { onNeutral?.invoke() }
                },
                dismissButton?.let {
                    BottomSheetButton(it) { onDismiss?.invoke() }
                }
            ),
            orientation = buttonsOrientation,
        )
    }

    // This reruns only when the data state changes. The positive button is enabled for every state
    // except ERROR.
    LaunchedEffect(dataState.value.state) {
        buttons.setPositiveEnabled(
            dataState.value.state != BottomSheetDataState.ERROR
        )
    }

    //KEY: Слушаем клавиатуру
    ListenKeyNavigation(
        keyConfig,
        buttons,
        { onCommitInternal(selectedValueState.value) },
        { onDismiss?.invoke() }
    ) { onNeutral?.invoke() }

    // The trailing lambda fills the bottom slot of the content.
    GridListBottomSheetContent(
        scrollState,
        dataState,
        selectedValueState,
        title,
        icon,
        columnCount,
        values,
        validators,
        onDrawItem,
        onSelect,
        content,
        topContent,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            bottomContent?.invoke()
            // The question and the buttons sit below any custom bottom content, in the order and
            // orientation chosen above.
            BottomContentSheet(question, buttons.list, buttons.orientation)
        }
    }
}
//endregion
