/*
 * Shows a titled bottom sheet whose body is a fixed-column lazy grid of items, followed by an
 * error block and optional caller content, all inside TitleBottomSheetContent. The same
 * LazyGridState is passed as the sheet's scroll state and as the grid's state, so both work from
 * one scroll position. Item drawing, selection and validation are handed to
 * GridListBottomSheetItems, together with the shared dataState and selectedItemPositionState. The
 * SingleEventHandler is created inside remember, so one instance persists across recompositions
 * instead of being rebuilt on each one.
 */
package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.galnodex.component.utils.SingleEventHandler
import com.galnodex.component.utils.Validator

/**
 * Grid list bottom sheet content
 */
@Composable
fun GridListBottomSheetContent(
    // Dependencies
    state: LazyGridState = rememberLazyGridState(),
    dataState: MutableState<BottomSheetData>,
    selectedItemPositionState: MutableState<Int?>,
    // Values
    title: String,
    icon: (@Composable () -> Unit)? = null,
    columnCount: Int = 3,
    // Items
    values: List<BottomSheetGridItem>,
    validators: List<Validator<BottomSheetGridItem>>? = null,
    // Callbacks
    onDrawItem: (@Composable (
        index: Int,
        item: BottomSheetGridItem
    ) -> BottomSheetGridItemDetails)? = null,
    onSelect: ((
        index: Int,
        item: BottomSheetGridItem
    ) -> Unit)? = null,
    // Content
    content: (
        @Composable () -> Unit
        )? = null,
    topContent: (
        @Composable () -> Unit
        )? = null,
    bottomContent: (
        @Composable () -> Unit
        )? = null,
) {
    // Logic initialization
    val handler = remember { SingleEventHandler(300L) }

    // Content
    TitleBottomSheetContent(
        // Dependencies
        scrollState = state,
        // Values
        title = title,
        icon = icon,
        // Content
        topContent = topContent,
        bottomContent = bottomContent
    ) {
        // Stacks the grid, the error block and the extra content from top to bottom, aligned to
        // the start edge.
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Items
            LazyVerticalGrid(
                columns = GridCells.Fixed(columnCount),
                state = state,
            ) {
                // GridListBottomSheetItems returns something that is invoked with the grid scope
                // as this, which is how its items are added to the grid; a null validators list is
                // passed on as an empty list.
                GridListBottomSheetItems(
                    values = values,
                    selectedItemPositionState = selectedItemPositionState,
                    singleEventHandler = handler,
                    validators = validators.orEmpty(),
                    onSelect = onSelect,
                    dataState = dataState,
                    onDrawItem = onDrawItem
                ).invoke(this)
            }

            // Error
            if (dataState.value.state != BottomSheetDataState.SUCCESS) {
                // Appears for every BottomSheetDataState other than SUCCESS and reads its details
                // from the same dataState the items receive.
                ErrorContent(
                    modifier = Modifier.padding(top = 8.dp),
                    state = dataState
                )
            }

            // Content
            if (content != null) {
                // Spans the full sheet width and sits 8dp below the grid or the error block.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    content()
                }
            }
        }
    }
}
