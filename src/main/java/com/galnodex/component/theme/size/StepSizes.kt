package com.galnodex.component.theme.size

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Spacing steps for paddings and gaps between elements.
 */
data class StepSizes(
    val tiny: Dp,
    val regular: Dp,
)

val BasicStepSizes = StepSizes(
    tiny = 4.dp,
    regular = 16.dp,
)
