/*
 * Builds the body of a bottom sheet from a flat list of values, passing the title, search state,
 * shared scroll state and top/bottom slots to TitleBottomSheetContent. Text typed into the search
 * ends up in local state that decides which chips are composed. Selection is read from the
 * caller's index list and reported back through onSelect, so the caller must update that list for
 * a chip's checked look to change. Under the chips, an error block appears whenever the data state
 * is not SUCCESS, followed by any extra content.
 */
package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.galnodex.component.theme.LocalAppTheme
import com.galnodex.component.ui.element.chip.AppChip
import com.galnodex.component.utils.Validator

/**
 * Searchable multi-select list of chips laid out in a flow row.
 * A chip is shown as checked when its index is in [selectedItemPositionState].
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun <T> FlowMultiListBottomSheetContent(
    scrollState: ScrollState = rememberScrollState(),
    dataState: MutableState<BottomSheetData>,
    selectedItemPositionState: SnapshotStateList<Int>?,
    isHasSearch: Boolean = true,
    title: String,
    values: List<T>,
    validators: List<Validator<T>>? = null,
    onSelect: ((index: Int, item: T) -> Unit)? = null,
    textItem: (index: Int, item: T) -> String,
    content: @Composable (() -> Unit)? = null,
    topContent: @Composable (() -> Unit)? = null,
    bottomContent: @Composable (() -> Unit)? = null,
) {
    // Starts as null, which shows every chip. The value survives recomposition but resets when
    // this content leaves composition.
    val searchValueState = remember { mutableStateOf<String?>(null) }

    TitleBottomSheetContent(
        scrollState = scrollState,
        title = title,
        searchValueState = searchValueState,
        isHasSearch = isHasSearch,
        topContent = topContent,
        bottomContent = bottomContent,
    ) {
        Column(
            modifier = Modifier.verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top
        ) {
            FlowRow(
                modifier = Modifier,
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // The index is the position in values, not among the visible chips. With values
                // [Apple, Banana, Cherry] and search "an", only Banana is shown, still with index
                // 1, so selection and onSelect stay aligned after filtering.
                values.forEachIndexed { index, item ->
                    val text = textItem(index, item)

                    // Case-insensitive substring match on the displayed text, not on the item
                    // itself.
                    if (text.contains(
                            searchValueState.value ?: "",
                            ignoreCase = true
                        )
                    ) {
                        // A null selection list leaves every chip unchecked. A click only calls
                        // onSelect and does not toggle anything here.
                        AppChip(
                            text = text,
                            style = LocalAppTheme.current.styles.chip.checkable(
                                isChecked = selectedItemPositionState?.find { index == it } != null
                            ),
                            onClick = { onSelect?.invoke(index, item) },
                        )
                    }
                }
            }
            // Any state other than SUCCESS shows the error block, which gets the whole dataState.
            if (dataState.value.state != BottomSheetDataState.SUCCESS) {
                ErrorContent(
                    Modifier.padding(top = 8.dp),
                    dataState,
                )
            }

            // Extra content goes in a full-width box below the chips and any error.
            content?.let {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp),
                    contentAlignment = Alignment.TopStart,
                ) {
                    it.invoke()
                }
            }
        }
    }
}
