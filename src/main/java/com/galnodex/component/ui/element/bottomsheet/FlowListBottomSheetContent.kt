/*
 * Shows a list of items as chips in a wrapping row, lets the user pick one, and reports the pick
 * through a callback. FlowListBottomSheetContent builds the scrolling chip area. It passes that
 * area to TitleBottomSheetContent along with the title, the search state and the extra slots. A
 * chip tap goes to itemClickAction, which validates the item and writes the result into dataState
 * and selectedItemPositionState. Both of these states belong to the caller, and the chips and the
 * error block read them on the next recomposition.
 */
package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.galnodex.component.theme.LocalAppTheme
import com.galnodex.component.ui.element.chip.AppChip
import com.galnodex.component.utils.Validator

/**
 * Контент с выбором одного значения из списка
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun <T> FlowListBottomSheetContent(
    scrollState: ScrollState = rememberScrollState(),
    dataState: MutableState<BottomSheetData>,
    selectedItemPositionState: MutableState<Int?>? = null,
    isItemsClickable: Boolean = true,
    isHasSearch: Boolean = true,
    title: String,
    values: List<T>,
    canBeEmpty: Boolean = false,
    validators: List<Validator<T>>? = null,
    onSelect: ((itemPosition: Int, selectedItem: T) -> Unit)? = null,
    textItem: (itemPosition: Int, item: T) -> String,
    content: (@Composable () -> Unit)? = null,
    topContent: (@Composable () -> Unit)? = null,
    bottomContent: (@Composable () -> Unit)? = null,
) {
    // The search text starts as null, meaning no filter. It is handed to TitleBottomSheetContent,
    // and the chip filter below reads it.
    val searchValueState = remember { mutableStateOf<String?>(null) }
    val itemContent: @Composable () -> Unit = {
        Column(modifier = Modifier.verticalScroll(state = scrollState)) {
            FlowRow(horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp))
            {
                // Chips are filtered by a case-insensitive substring match on their textItem text.
                // The index i stays the item's position in the full values list, so the selection
                // and onSelect never use a filtered index.
                values.forEachIndexed { i, value ->
                    val valueText = textItem(i, value)
                    if (valueText.contains(searchValueState.value.orEmpty(), ignoreCase = true)
                    ) {
                        // A chip is styled as checked only when i equals the stored position, so
                        // no chip looks checked if no position state is passed.
                        AppChip(text = valueText,
                            isClickable = isItemsClickable,
                            style = LocalAppTheme.current.styles.chip.checkable(selectedItemPositionState?.value == i),
                            onClick = {
                                itemClickAction(
                                    canBeEmpty = canBeEmpty,
                                    selectedItemPositionState = selectedItemPositionState,
                                    itemIndex = i,
                                    onSelect = onSelect,
                                    values = values,
                                    validators = validators,
                                    state = dataState
                                )
                            })
                    }
                }
            }
            // Any state other than SUCCESS shows ErrorContent under the chips, inside the same
            // scroll area. This includes the ERROR state that a failed validation writes.
            if (dataState.value.state != BottomSheetDataState.SUCCESS) {
                ErrorContent(modifier = Modifier.padding(top = 8.dp), state = dataState)
            }
            if (content != null) {
                Box(modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp),
                    contentAlignment = Alignment.TopStart) {
                    content()
                }
            }
        }
    }

    // This scrollState already drives the Column's verticalScroll, and it is passed here with
    // isNeedApplyScrollState set to false.
    TitleBottomSheetContent(scrollState = scrollState,
        isNeedApplyScrollState = false,
        title = title,
        searchValueState = searchValueState,
        isHasSearch = isHasSearch,
        topContent = topContent,
        content = itemContent,
        bottomContent = bottomContent)
}

/**
 * Действие при выборе элемента на списке
 */
private fun <T> itemClickAction(
    canBeEmpty: Boolean = false,
    selectedItemPositionState: MutableState<Int?>?,
    itemIndex: Int,
    values: List<T>,
    onSelect: ((itemPosition: Int, selectedItem: T) -> Unit)?,
    validators: List<Validator<T>>?,
    state: MutableState<BottomSheetData>,
) {
    // Tapping the already selected chip when empty is allowed reports position -1 with the tapped
    // item and skips validation; the position state is cleared before onSelect runs.
    if (canBeEmpty && selectedItemPositionState?.value == itemIndex) {
        selectedItemPositionState.value = null
        state.value = BottomSheetData(BottomSheetDataState.SUCCESS)
        // For example, with canBeEmpty true and position 2 selected, tapping chip 2 leaves the
        // position null and calls onSelect(-1, values[2]).
        onSelect?.invoke(-1, values[itemIndex])
        return
    }
    // Each validator checks the tapped item; with no validators the click always counts as valid.
    val failedResult = validators
        ?.map { validator -> validator.validate(values[itemIndex]) }
        ?.firstOrNull { result -> !result.state.isSuccess }
    // map evaluates every validator before the first failure is picked. On failure the stored
    // position is left unchanged and onSelect is not called.
    if (failedResult != null) {
        state.value = BottomSheetData(BottomSheetDataState.ERROR, failedResult.error ?: "Incorrect value")
    } else {
        // With no position state the tap is not remembered, but dataState and onSelect still
        // update. The deselect branch above then never runs.
        selectedItemPositionState?.value = itemIndex
        state.value = BottomSheetData(BottomSheetDataState.SUCCESS)
        onSelect?.invoke(itemIndex, values[itemIndex])
    }
}
