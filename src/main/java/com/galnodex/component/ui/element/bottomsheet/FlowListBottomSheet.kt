package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import com.galnodex.component.theme.LocalKeyCodes
import com.galnodex.component.ui.element.button.BottomSheetButtonsOrientation
import com.galnodex.component.utils.Validator

/**
 * Sheet with a list of elements.
 *
 * @param dataState         The state of the data.
 * @param scrollState       The scroll state of the content.
 * @param selectedValueState The value of the selected element.
 * @param isItemsClickable  Whether the elements of the list are clickable.
 * @param isHasSearch       Flag is used to enable search.
 * @param title             Title of the sheet.
 * @param values            The values of the list of items.
 * @param textItem          Lambda for defining the text required to display the element.
 * @param onSelect          Lambda to process the selection of an element.
 * @param question          Text for the dialog window question.
 * @param commitButton      The button confirming the completion of the dialog.
 * @param dismissButton     The button of the "Cancel" type.
 * @param neutralButton     The "Neutral" button.
 * @param onCommit          Lambda processing the result of dialog processing.
 * @param onDismiss         Lambda to process the dialog in the "Cancel" option.
 * @param onNeutral         Lambda to process the dialog in the "Neutral" option.
 * @param needListenKeys    Whether key navigation is listened for.
 * @param keyConfig         The keys config.
 * @param content           Lambda with arbitrary content.
 * @param topContent        Lambda with arbitrary content at the top.
 */
@Composable
fun <T> FlowListBottomSheet(
    dataState: MutableState<BottomSheetData> = rememberBottomSheetData(BottomSheetDataState.SUCCESS),
    scrollState: ScrollState = rememberScrollState(),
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
    onCommit: ((FlowListBottomSheetResult<T>) -> Unit)? = null,
    onDismiss: (() -> Unit)? = null,
    onNeutral: (() -> Unit)? = null,
    needListenKeys: Boolean = true,
    keyConfig: BottomSheetKeyConfig = BottomSheetKeyConfig.default(needListenKeys, LocalKeyCodes.current),
    content: @Composable (() -> Unit)? = null,
    topContent: @Composable (() -> Unit)? = null
) {
    // The position is mapped to its element when commit runs, and an index outside the list gives
    // a null element. With three values, position 5 yields a result of (5, null), and no selection
    // yields (null, null).
    val valuesState = rememberUpdatedState(values)
    val commit = remember(onCommit) {
        { position: Int? ->
            onCommit?.invoke(
                FlowListBottomSheetResult(
                    position, position?.let { valuesState.value.getOrNull(position) }
                )
            )
        }
    }
    // The selected position is read when the button is clicked, so a change of selection does not
    // rebuild the buttons.
    val buttons = remember(
        onCommit, onDismiss, onNeutral, commitButton, dismissButton, neutralButton
    ) {
        BottomSheetButtons(
            list = buildList {
                // Buttons are added in the order commit, neutral, dismiss, and only for non-null
                // data. If all three are null, the list is empty.
                commitButton?.let { data ->
                    add(
                        BottomSheetButton(
                            data = data, onClick = { commit(selectedValueState?.value) }
                        )
                    )
                }
                neutralButton?.let { data ->
                    add(BottomSheetButton(data = data, onClick = { onNeutral?.invoke() }))
                }
                dismissButton?.let { data ->
                    add(BottomSheetButton(data = data, onClick = { onDismiss?.invoke() }))
                }
            }, orientation = buttonsOrientation
        )
    }
    // The positive button stays disabled only while the data state is ERROR. This effect re-runs
    // only when that state changes.
    LaunchedEffect(dataState.value.state) {
        buttons.positiveEnabled = dataState.value.state != BottomSheetDataState.ERROR
    }
    // Keys reach the same commit path as the button, so a key press and a click report the same
    // position.
    ListenKeyNavigation(
        config = keyConfig,
        buttons = buttons,
        onCommit = { commit(selectedValueState?.value) },
        onDismiss = { onDismiss?.invoke() },
        onNeutral = { onNeutral?.invoke() })
    FlowListBottomSheetContent(
        scrollState = scrollState,
        dataState = dataState,
        selectedItemPositionState = selectedValueState,
        isItemsClickable = isItemsClickable,
        isHasSearch = isHasSearch,
        title = title,
        values = values,
        canBeEmpty = canBeEmpty,
        validators = validators,
        onSelect = onSelect,
        textItem = textItem,
        content = content,
        topContent = topContent,
        bottomContent = {
            BottomContentSheet(
                question, buttons.list, buttons.orientation
            )
        })
}
