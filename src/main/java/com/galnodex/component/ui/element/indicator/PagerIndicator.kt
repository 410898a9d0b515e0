package com.galnodex.component.ui.element.indicator

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Row of dots for a pager: the current page's dot is pageDotWidth wide and selectedPageColor, the
 * others are round and unselectedPageColor.
 */
@Composable
fun PagerIndicator(
    state: PagerState,
    modifier: Modifier = Modifier,
    pageCount: Int = state.pageCount,
    selectedPageColor: Color,
    unselectedPageColor: Color,
    pageDotSize: Dp = 8.dp,
    pageDotWidth: Dp = pageDotSize,
    spacing: Dp = 6.dp,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(spacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        repeat(pageCount) { page ->
            val isSelected = state.currentPage == page
            val width by animateDpAsState(if (isSelected) pageDotWidth else pageDotSize, label = "dot")
            val color by animateColorAsState(
                if (isSelected) selectedPageColor else unselectedPageColor,
                label = "dotColor"
            )
            Box(
                modifier = Modifier
                    .height(pageDotSize)
                    .width(width)
                    .background(color, CircleShape)
            )
        }
    }
}
