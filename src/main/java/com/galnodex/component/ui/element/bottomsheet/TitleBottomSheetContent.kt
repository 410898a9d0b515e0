package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.galnodex.component.ui.element.text.TitleText

/**
 * Draws a sheet with a header containing an optional title, optional icon and search block, additional top or bottom blocks, and main content.
 * @param modifier Root modifier for the sheet.
 * @param scrollState Scroll state passed on to the sheet body.
 * @param isNeedApplyScrollState Sets whether the main content applies the scroll state.
 * @param icon Optional icon displayed after the title in the header row.
 * @param title Header title text.
 * @param searchValueState Mutable search value bound to the search field.
 * @param isHasSearch Sets whether the header shows the search trigger and expandable search field.
 * @param topContent Optional composable placed below the header row.
 * @param bottomContent Optional composable placed below the main content.
 * @param content Main bottom sheet content slot.
 */
@Composable
fun TitleBottomSheetContent(
    modifier: Modifier = Modifier,
    scrollState: ScrollableState = rememberScrollState(),
    isNeedApplyScrollState: Boolean = true,
    icon: @Composable (() -> Unit)? = null,
    title: String? = null,
    searchValueState: MutableState<String?>? = null,
    isHasSearch: Boolean = false,
    topContent: @Composable (() -> Unit)? = null,
    bottomContent: @Composable (() -> Unit)? = null,
    content: @Composable (() -> Unit)? = null,
) {
    // Kept local to this call and starts collapsed. One flag both shows the search field and hides
    // the title and icon, so they swap places in the same row.
    val isSearchExpanded = remember { mutableStateOf(false) }

    // The header is only built when there is a title, a search or top content to show.
    val headerContent: @Composable (() -> Unit)? = if (title.isNullOrEmpty() && !isHasSearch && topContent == null) null
    else {
        {
            // Header height changes when the search field or top content appears. The 100 ms tween
            // animates that instead of jumping.
            Column(
                modifier = Modifier.animateContentSize(animationSpec = tween(100)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Row(
                    modifier = Modifier
                        .padding(top = 8.dp, bottom = 12.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // An empty title passes this null check and is still drawn, although the
                    // header is skipped when the title is empty and nothing else is shown. The
                    // weight makes the title take the free width, pushing the icon and search
                    // trigger to the row's end.
                    if (!isSearchExpanded.value && title != null) TitleText(
                        title,
                        Modifier.weight(1f)
                    )
                    if (!isSearchExpanded.value && icon != null) icon()
                    if (isHasSearch) {
                        // Drawn in both states and given the same expanded flag as the field.
                        SearchBottomSheetContent(
                            isSearchExpanded,
                            searchValueState
                        )
                    }
                }

                if (topContent != null) {
                    topContent()
                    // Adds a 12 dp gap below the top content.
                    Spacer(modifier = Modifier.padding(bottom = 12.dp))
                }
            }
        }
    }

    // A null header is passed when there is no title, search or top content.
    return BottomSheetContent(
        modifier,
        scrollState,
        isNeedApplyScrollState,
        headerContent,
        bottomContent,
        content,
    )
}
