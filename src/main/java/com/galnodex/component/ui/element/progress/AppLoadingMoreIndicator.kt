package com.galnodex.component.ui.element.progress

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.galnodex.component.ui.element.indicator.AppCircularIndicator

/**
 * Sizes of the loading indicators: the circle's diameter and its stroke.
 */
enum class AppIndicatorSize(val diameter: Dp, val strokeWidth: Dp) {
    S(16.dp, 2.dp),
    M(24.dp, 3.dp),
    L(36.dp, 4.dp),
}

/**
 * Indicator shown at the end of a list while its next page loads, centered in the given width.
 */
@Composable
fun AppLoadingMoreIndicator(
    modifier: Modifier = Modifier,
    size: AppIndicatorSize = AppIndicatorSize.M,
) {
    Box(modifier = modifier.padding(vertical = 8.dp), contentAlignment = Alignment.Center) {
        AppCircularIndicator(
            strokeWidth = size.strokeWidth,
            circularIndicatorDiameter = size.diameter,
        )
    }
}
