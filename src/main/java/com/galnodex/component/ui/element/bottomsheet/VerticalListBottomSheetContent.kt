/*
 * Builds bottom-sheet content made of a titled header, a lazy list of the given values, an error
 * line and optional extra content. One search-text state is created here and shared by the title
 * sheet and the list content. The same scroll state goes to both the title sheet and the list. The
 * data state is passed into the list content together with the validators and empty-allowed flag.
 * This composable also reads that state to decide whether to show the error.
 */
package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.galnodex.component.utils.Validator

@Composable
fun <T> VerticalListBottomSheetContent(
    scrollState: LazyListState = rememberLazyListState(),
    dataState: MutableState<BottomSheetData>,
    selectedItemPositionState: MutableState<Int?>? = null,
    isItemsClickable: Boolean = true,
    isHasSearch: Boolean = true,

    title: String,
    values: List<T>,
    canBeEmpty: Boolean = false,
    validators: List<Validator<T>>? = null,
    onSelect: ((position: Int, value: T) -> Unit)? = null,
    textItem: (position: Int, value: T) -> String,

    content: @Composable (() -> Unit)? = null,
    topContent: @Composable (() -> Unit)? = null,
    bottomContent: @Composable (() -> Unit)? = null,
) {

    // Starts as null and is remembered across recompositions, so the search text survives redraws
    // while this composable stays in the composition.
    val searchValueState = remember { mutableStateOf<String?>(null) }

    // The list scrolls itself, so the title sheet is told not to scroll its content.
    TitleBottomSheetContent(
        scrollState = scrollState,
        isNeedApplyScrollState = false,
        title = title,
        searchValueState = searchValueState,
        isHasSearch = isHasSearch,
        topContent = topContent,
        bottomContent = bottomContent,
    ) {
        Column(Modifier) {
            // Uses the same scroll state handed to the title sheet, so the list owns scrolling.
            LazyColumn(
                Modifier.fillMaxWidth(),
                scrollState,
                content = {
                    VerticalListLazyColumnContent(
                        values = values,
                        textItem = textItem,
                        searchValueState = searchValueState,
                        selectedItemPositionState = selectedItemPositionState,
                        isItemsClickable = isItemsClickable,
                        canBeEmpty = canBeEmpty,
                        onSelect = onSelect,
                        validators = validators,
                        dataState = dataState,
                    ).invoke(this)
                }
            )
            // Any state other than SUCCESS shows the error below the list. The error is placed
            // before any custom content.
            if (dataState.value.state != BottomSheetDataState.SUCCESS)
                ErrorContent(
                    modifier = Modifier.padding(
                        start = 0.dp,
                        end = 0.dp,
                        top = 8.dp,
                        bottom = 0.dp
                    ), state = dataState
                )
            // When content is null, nothing is added below the list or the error. Otherwise it
            // sits full width with an 8dp top gap, aligned to the top start.
            if (content != null)
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 0.dp,
                            end = 0.dp,
                            top = 8.dp,
                            bottom = 0.dp
                        ),
                    contentAlignment = Alignment.TopStart
                ) {
                    content()
                }
        }
    }
}
