/*
 * Builds the body of a bottom sheet: a title, a lazy list of values, an error area when needed,
 * and optional extra content under the list. The same scrollState goes to TitleBottomSheetContent
 * and to the LazyColumn, so both follow one scroll position. Rendering, selection and validation
 * of the rows are handed to ListBottomSheetLazyContent, which gets dataState, the validators and
 * onSelect. This function itself reads only dataState.value.state, to decide whether to show
 * ErrorContent.
 */
package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.galnodex.component.utils.Validator

/**
 * Bottom sheet with list items (title, content, [LazyColumn])
 * @param scrollState: Initial scroll state
 * @param dataState bottomsheet data state
 * @param title title text
 * @param values list of values
 * @param validators value validators
 * @param textItem lambda for emitting text value into cell
 */
@Composable
fun <T> ListBottomSheetContent(
    scrollState: LazyListState = rememberLazyListState(),
    dataState: MutableState<BottomSheetData>,
    selectedItemPositionState: MutableState<Int?>?,
    title: String,
    values: List<T>,
    validators: List<Validator<T>>? = null,
    onSelect: ((position: Int, item: T) -> Unit)? = null,
    textItem: (position: Int, item: T) -> String,
    content: (@Composable () -> Unit)? = null, // Content below the list
    bottomContent: (@Composable () -> Unit)? = null
) {
    TitleBottomSheetContent(
        scrollState = scrollState,
        title = title,
        bottomContent = bottomContent
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // ListBottomSheetLazyContent returns a value that is invoked with the LazyListScope
            // receiver, so the rows it declares are added to this LazyColumn.
            LazyColumn(
                state = scrollState,
                content = {
                    ListBottomSheetLazyContent(
                        values = values,
                        selectedItemPositionState = selectedItemPositionState,
                        onSelect = onSelect,
                        validators = validators,
                        dataState = dataState,
                        textItem = textItem
                    ).invoke(this)
                }
            )
            // Any state other than SUCCESS shows ErrorContent under the list, 8 dp below it.
            // ErrorContent gets the whole MutableState, not just its value.
            if (dataState.value.state != BottomSheetDataState.SUCCESS) {
                ErrorContent(
                    modifier = Modifier.padding(top = 8.dp),
                    state = dataState
                )
            }
            // The extra content appears only when it is given. The Box stretches it to full width,
            // pins it top-start and puts it 8 dp below the list, or below the error when one is
            // shown.
            if (content != null) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    content.invoke()
                }
            }
        }
    }
}
