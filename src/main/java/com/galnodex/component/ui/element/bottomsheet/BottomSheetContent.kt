/*
 * Lays out a bottom sheet's body as a column of up to three optional sections. Each section is
 * inset horizontally by the theme's bottom-sheet card start and end paddings. The middle section
 * takes the height left over by the other two, so it can shrink and scroll while the top and
 * bottom sections keep their natural height. Scrolling is added only when the caller's state is a
 * ScrollState and the flag allows it.
 */
package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.galnodex.component.theme.LocalAppTheme

/*
 * Arranges an optional top slot, an optional scrollable main slot and an
 * optional bottom slot inside a column, with spacing between them.
 */
@Composable
fun BottomSheetContent(
    modifier: Modifier = Modifier,
    scrollState: ScrollableState = rememberScrollState(),
    isNeedApplyScrollState: Boolean = true,
    topContent: (@Composable () -> Unit)? = null,
    bottomContent: (@Composable () -> Unit)? = null,
    content: (@Composable () -> Unit)? = null,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val bottomSheetCard = LocalAppTheme.current.paddings.bottomSheetCard
        // Only the start and end values are taken from the card padding, so any vertical padding
        // comes from the caller's modifier.
        val paddings = PaddingValues(
            start = bottomSheetCard.start,
            end = bottomSheetCard.end
        )
        topContent?.let { top ->
            Column(
                modifier = Modifier.padding(paddings),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                top()
                // The 4 dp gap sits inside the top section's own column, so it is absent whenever
                // topContent is null.
                Spacer(modifier = Modifier.height(4.dp))
            }
        }
        // Weight 1 with fill = false measures the body after the top and bottom sections and caps
        // it at the remaining height without stretching it, so a short body just wraps its
        // content.
        content?.let { body ->
            val contentModifier = Modifier
                .padding(paddings)
                .fillMaxWidth()
                .wrapContentHeight()
                .weight(
                    weight = 1f,
                    fill = false
                )
                .run {
                    // Any other ScrollableState, such as a lazy list's, is not attached here and
                    // must be used by the body itself; passing false leaves scrolling to the body
                    // as well.
                    if (isNeedApplyScrollState && scrollState is ScrollState) {
                        verticalScroll(scrollState)
                    } else {
                        this
                    }
                }
            Box(
                modifier = contentModifier,
                contentAlignment = Alignment.TopStart
            ) {
                body()
            }
        }
        bottomContent?.let { bottom ->
            Column(
                modifier = Modifier.padding(paddings),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // This mirrors the top gap, placing it above the bottom section and only when that
                // section exists.
                Spacer(modifier = Modifier.height(4.dp))
                bottom()
            }
        }
    }
}
