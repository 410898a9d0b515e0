/*
 * Renders a bottom sheet body that lays out a list of values as a fixed-column grid of tappable
 * text items inside a titled sheet. Tapping an item stores its index in the caller's selection
 * state and then passes it to the selection callback. Below the grid, an error block appears
 * whenever the sheet data is not in the success state, followed by any extra content. The same
 * grid scroll state object is handed to both the titled wrapper and the grid.
 */
package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.galnodex.component.utils.Validator

@Composable
fun <T> GridListChipBottomSheetContent(
    dataState: MutableState<BottomSheetData>,
    scrollState: LazyGridState = rememberLazyGridState(),
    selectedItemPositionState: MutableState<Int?>? = null,
    isItemsClickable: Boolean = true,
    title: String,
    columnCount: Int = 2,
    values: List<T>,
    canBeEmpty: Boolean = false,
    textItem: (Int, T) -> String,
    onSelect: ((Int, T) -> Unit)? = null,
    validators: List<Validator<T>>? = null,
    content: @Composable (() -> Unit)? = null,
    topContent: @Composable (() -> Unit)? = null,
    bottomContent: @Composable (() -> Unit)? = null,
) {
    TitleBottomSheetContent(
        scrollState = scrollState,
        title = title,
        topContent = topContent,
        bottomContent = bottomContent,
        content = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // GridCells.Fixed needs a column count above zero. Items fill rows left to right,
                // so 2 columns and 5 values give rows with indices 0-1, 2-3 and 4. An empty value
                // list leaves the grid with no items.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(columnCount),
                    state = scrollState,
                ) {
                    // Each value is shown as a selectable item of the grid
                    itemsIndexed(values) { index, item ->
                        BasicText(
                            text = textItem(index, item),
                            modifier = Modifier.clickable(enabled = isItemsClickable) {
                                // The selection is written before the callback runs, so a callback
                                // that reads the selection state already sees the new index. When
                                // no state is passed, only the callback is told.
                                selectedItemPositionState?.value = index
                                onSelect?.invoke(index, item)
                            }
                        )
                    }
                }

                // Reading dataState.value during composition means this block appears or
                // disappears when the state changes.
                if (dataState.value.state != BottomSheetDataState.SUCCESS) {
                    ErrorContent(
                        Modifier.padding(top = 8.dp),
                        dataState
                    )
                }

                // Extra content is drawn full width under the grid and the error block, and only
                // when it is provided.
                if (content != null)
                    Box(modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp)) {
                        content.invoke()
                    }
            }
        },
    )
}
